/*
 * Describes a team by name, logo and a nested Rank whose only value is a total.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;

/**
 * A team of a note's match.
 */
public class NoteTeam implements Serializable {
    private String name;
    private String logo;
    /**
     * Null until set, so reading the total needs a null check on getRank() before calling
     * getTotal().
     */
    private Rank rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Rank getRank() {
        return rank;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }

    /**
     * The team's place in the table.
     */
    public static class Rank implements Serializable {
        /**
         * Boxed, so it is null when no place has been set.
         */
        private Integer total;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }
}
