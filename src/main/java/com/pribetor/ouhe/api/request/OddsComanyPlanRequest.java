/*
 * Mutable request filled through setters that carries a named plan as a list of odds companies.
 * The id and status fields then choose between creating, changing and deleting that plan.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.models.OddsCompanyModel;
import java.util.List;

/**
 * Saves an odds-company plan: a new one (no oddsCompanyPlanId), a change of one, or with
 * status 1 its deletion.
 */
public class OddsComanyPlanRequest extends ApiRequest {
    private String planName;
    private List<OddsCompanyModel> plan;
    /**
     * Null for a new plan; an existing plan's id means the plan is changed, or deleted when status
     * is 1.
     */
    private Long oddsCompanyPlanId;
    /**
     * Boxed, so a status that was never set stays null rather than reading 0.
     */
    private Integer status;

    public OddsComanyPlanRequest() {
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<OddsCompanyModel> getPlan() {
        return plan;
    }

    public void setPlan(List<OddsCompanyModel> plan) {
        this.plan = plan;
    }

    public Long getOddsCompanyPlanId() {
        return oddsCompanyPlanId;
    }

    public void setOddsCompanyPlanId(Long oddsCompanyPlanId) {
        this.oddsCompanyPlanId = oddsCompanyPlanId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
