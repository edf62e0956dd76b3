/*
 * Implements ReferralRepository, which declares no members, so nothing is overridden.
 */
package com.seltatix.drabelio.core.api.impl

import com.seltatix.drabelio.core.api.repository.ReferralRepository

class ReferralRepositoryImpl : ReferralRepository
