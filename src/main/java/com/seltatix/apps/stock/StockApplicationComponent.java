package com.seltatix.apps.stock;

import h.b.b.b.c.b;
import h.b.c.a_2;

/**
 * Being abstract, it leaves injectApplication and the other interface methods to subclasses.
 */
public abstract class StockApplicationComponent implements ApplicationInjector, b.c, a_2 {}
