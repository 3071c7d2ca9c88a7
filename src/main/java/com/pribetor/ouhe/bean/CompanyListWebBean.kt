package com.pribetor.ouhe.bean

import com.pribetor.ouhe.models.OddsCompanyModel
import java.io.Serializable

/**
 * Serializable needs every nested OddsCompanyModel and OddsCompanyPlan to be serializable too.
 */
data class CompanyListWebBean(
        // Without wildcards in its signature, so the JSON parser fills the lists with OddsCompanyModel.
        val companyList: @JvmSuppressWildcards Map<String, List<OddsCompanyModel>>,
        val oddsCompanyPlan: List<OddsCompanyPlan>?
) : Serializable
