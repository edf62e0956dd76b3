package com.seltatix.DrabeLioCoreSDK.Models;

import kotlin.jvm.functions.Function1;

// Runs Product.removeTrademarks on the given name and returns the name itself.
public final class ProductNameFunction implements Function1 {
   public static final ProductNameFunction INSTANCE = new ProductNameFunction();

   private ProductNameFunction() {
   }

   @Override
   public final Object invoke(Object o) {
      // A non-String argument fails this cast with ClassCastException; null passes through.
      String it = (String) o;
      Product.removeTrademarks(it);
      return it;
   }
}
