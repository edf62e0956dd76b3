package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.RealmObject;

/**
 * The size of a MenuProduct; MenuProduct only links to it.
 */
public class ProductSize extends RealmObject {
}
