/*
 * Supplies the String that ConfigModule.getOloKey reads through the given Context; a null value
 * throws NullPointerException with the message below.
 */
package com.seltatix.apps.stock;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextStringTertiaryProvider {
  public static String provideTertiaryContextString(ConfigModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getOloKey(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
