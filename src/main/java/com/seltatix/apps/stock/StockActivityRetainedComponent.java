package com.seltatix.apps.stock;

import h.b.b.a.b;
import h.b.b.b.c.a_2;

/**
 * Has no members of its own, only the interfaces listed here.
 */
public abstract class StockActivityRetainedComponent implements b, a_2.a_3, h.b.c.a_2 {}
