/*
 * Cacheable criteria holding one id; instances with equal ids are equal.
 */
package com.seltatix.drabelio.core.api.criteria

import com.seltatix.drabelio.core.api.Cacheable

data class StoreByIdCriteria(val id: String) : Cacheable
