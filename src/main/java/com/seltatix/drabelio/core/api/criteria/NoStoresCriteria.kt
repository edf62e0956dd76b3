/*
 * Field-free Cacheable criteria; every reference is the same singleton instance.
 */
package com.seltatix.drabelio.core.api.criteria

import com.seltatix.drabelio.core.api.Cacheable

object NoStoresCriteria : Cacheable
