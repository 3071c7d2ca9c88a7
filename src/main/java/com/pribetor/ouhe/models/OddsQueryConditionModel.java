/*
 * Lists what an odds search can be narrowed by: companies, each with three lists of searchable
 * odds, and leagues with their match counts. Both nested types implement Serializable, so a whole
 * instance can be serialized as long as its lists can be too.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.List;

/**
 * What the odds search can be narrowed by.
 */
public class OddsQueryConditionModel implements Serializable {
    /**
     * The field is spelled compants, and getCompants and setCompants keep that spelling, so any
     * name-based mapping sees it.
     */
    private List<Company> compants;
    private List<League> leagues;

    public List<Company> getCompants() {
        return compants;
    }

    public void setCompants(List<Company> compants) {
        this.compants = compants;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<League> leagues) {
        this.leagues = leagues;
    }

    /**
     * A company with the odds it can be searched at (win, draw and loss).
     */
    public static class Company implements Serializable {
        private Integer cid;
        private String cname;
        /**
         * Three String lists. The accessors keep the lowercase first letter (getsOddsList, not
         * getSOddsList), so JavaBeans introspection sees properties named sOddsList, pOddsList and
         * fOddsList, and renaming the accessors changes those names.
         */
        private List<String> sOddsList;
        private List<String> pOddsList;
        private List<String> fOddsList;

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

        public List<String> getsOddsList() {
            return sOddsList;
        }

        public void setsOddsList(List<String> sOddsList) {
            this.sOddsList = sOddsList;
        }

        public List<String> getpOddsList() {
            return pOddsList;
        }

        public void setpOddsList(List<String> pOddsList) {
            this.pOddsList = pOddsList;
        }

        public List<String> getfOddsList() {
            return fOddsList;
        }

        public void setfOddsList(List<String> fOddsList) {
            this.fOddsList = fOddsList;
        }
    }

    /**
     * A league to search in, with its match count.
     */
    public static class League implements Serializable {
        private Integer leagueId;
        private String leagueName;
        /**
         * A primitive int, so a league with no count set reads 0, while leagueId is null until
         * set.
         */
        private int count;

        public Integer getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(Integer leagueId) {
            this.leagueId = leagueId;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
