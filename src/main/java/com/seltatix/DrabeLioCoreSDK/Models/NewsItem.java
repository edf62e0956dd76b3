package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * One news item. It declares no members, since no screen shows news.
 */
public class NewsItem {
}
