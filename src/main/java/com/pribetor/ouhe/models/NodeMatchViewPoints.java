package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The opinions of a note: spf and rqspf hold "3" (win), "1" (draw) or "0" (loss); the odds maps
 * are keyed the same way.
 */
public class NodeMatchViewPoints implements Serializable {
    private List<String> spf;
    private List<String> rqspf;
    private List<Map<String, String>> spfOdds;
    private List<Map<String, String>> rqspfOdds;

    public List<String> getSpf() {
        return spf;
    }

    public void setSpf(List<String> spf) {
        this.spf = spf;
    }

    public List<String> getRqspf() {
        return rqspf;
    }

    public void setRqspf(List<String> rqspf) {
        this.rqspf = rqspf;
    }

    public List<Map<String, String>> getSpfOdds() {
        return spfOdds;
    }

    public void setSpfOdds(List<Map<String, String>> spfOdds) {
        this.spfOdds = spfOdds;
    }

    public List<Map<String, String>> getRqspfOdds() {
        return rqspfOdds;
    }

    public void setRqspfOdds(List<Map<String, String>> rqspfOdds) {
        this.rqspfOdds = rqspfOdds;
    }
}
