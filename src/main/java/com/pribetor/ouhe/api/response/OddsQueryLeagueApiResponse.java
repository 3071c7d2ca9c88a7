package com.pribetor.ouhe.api.response;

import com.pribetor.ouhe.models.OddsMatchModel;

import java.util.List;

/**
 * The answer of the league odds search.
 */
public class OddsQueryLeagueApiResponse {
    /**
     * The matches found.
     */
    public static class Data {
        private List<OddsMatchModel> list;

        public List<OddsMatchModel> getList() {
            return list;
        }

        public void setList(List<OddsMatchModel> list) {
            this.list = list;
        }
    }
}
