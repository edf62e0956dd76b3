/*
 * Cacheable criteria wrapping one LocationFilter; equality and hashing follow that filter's.
 */
package com.seltatix.drabelio.core.api.criteria

import com.seltatix.drabelio.core.api.Cacheable
import com.seltatix.drabelio.core.api.LocationFilter

data class AreaStoreCriteria(val area: LocationFilter) : Cacheable
