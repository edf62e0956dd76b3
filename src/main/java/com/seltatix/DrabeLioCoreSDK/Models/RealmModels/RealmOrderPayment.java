package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.RealmObject;

/**
 * A payment of a RealmOrder; RealmOrder only lists them.
 */
public class RealmOrderPayment extends RealmObject {
}
