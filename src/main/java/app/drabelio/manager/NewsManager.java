/*
 * Exposes a static accessor for a shared NewsManager, and declares a news read that takes a
 * DataSource and a refresh.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Models.NewsItem;

import app.order.DataSource;

import java.util.List;

public class NewsManager {
    private static NewsManager instance;

    public static NewsManager getInstance() {
        return instance;
    }

    public List<NewsItem> getNews(DataSource source) {
        throw null;
    }

    public void refresh() {
        throw null;
    }
}
