/*
 * Identifies an odds company by cid and an optional rq, with a display name and a selected flag.
 * The of factories build instances, and equals and hashCode compare only cid and rq. So the name
 * and the selection never affect identity in sets or maps.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * An odds company (and, for handicap odds, the handicap rq). Two are the same company when cid and
 * rq match.
 */
public class OddsCompanyModel implements Serializable {
    private Integer cid;
    private String cname;
    private String rq;
    private boolean selected;

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Leaves rq null, and two such models with the same cid are equal because Objects.equals
     * treats two nulls as equal; for example, of(3, "A") equals of(3, "B").
     */
    public static OddsCompanyModel of(Integer cid, String cname) {
        return of(cid, cname, null);
    }

    public static OddsCompanyModel of(Integer cid, String cname, String rq) {
        OddsCompanyModel model = new OddsCompanyModel();
        model.setCid(cid);
        model.setCname(cname);
        model.setRq(rq);
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, a subclass instance is never equal to an OddsCompanyModel.
        if (o == null || getClass() != o.getClass()) return false;
        OddsCompanyModel that = (OddsCompanyModel) o;
        return Objects.equals(cid, that.cid) && Objects.equals(rq, that.rq);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cid, rq);
    }
}
