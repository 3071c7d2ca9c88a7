package com.pribetor.ouhe.api.request;

/**
 * One page of the experts' leader board: type 1 the last 7 days, 2 the last 30 days.
 */
public class NoteLeaderBoardRequest extends PagedRequest {
    private int type;

    public NoteLeaderBoardRequest(int type, int page, int size) {
        this.type = type;
        setPage(page);
        setSize(size);
    }

    public int getType() {
        return type;
    }
}
