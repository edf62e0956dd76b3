package com.seltatix.DrabeLioCoreSDK.Models;

import kotlin.jvm.functions.Function1;

// Runs ProductModifier.removeTrademarks on the given name and returns the name itself.
public final class ProductModifierNameFunction implements Function1 {
   public static final ProductModifierNameFunction INSTANCE = new ProductModifierNameFunction();

   private ProductModifierNameFunction() {
   }

   @Override
   public final Object invoke(Object o) {
      // Any non-String argument fails this cast with ClassCastException; a null value passes
      // through it.
      String it = (String) o;
      ProductModifier.removeTrademarks(it);
      return it;
   }
}
