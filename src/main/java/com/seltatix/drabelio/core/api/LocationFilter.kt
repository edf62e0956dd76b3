/*
 * A GeoPoint predicate: implementations are called as functions that return a Boolean for each
 * point.
 */
package com.seltatix.drabelio.core.api

interface LocationFilter: (GeoPoint) -> Boolean
