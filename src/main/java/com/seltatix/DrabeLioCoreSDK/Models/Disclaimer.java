package com.seltatix.DrabeLioCoreSDK.Models;

import java.io.Serializable;
import java.util.Map;

/**
 * A menu disclaimer of a store. images maps an image group name (e.g. "mobile-app") to its URL.
 */
public class Disclaimer implements Serializable {
    private String code;
    private String disclaimer;
    private Map<String, String> images;

    public Disclaimer() {
        // empty constructor needed for the parceler
    }

    public Disclaimer(String code, String disclaimer, Map<String, String> images) {
        this.code = code;
        this.disclaimer = disclaimer;
        this.images = images;
    }

    public String getCode() {
        return code;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public Map<String, String> getImages() {
        return images;
    }
}
