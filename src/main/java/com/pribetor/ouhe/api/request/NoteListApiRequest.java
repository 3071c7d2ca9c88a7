package com.pribetor.ouhe.api.request;

/**
 * One page of notes: free or paid ones only (null: both), of one match (null: all), or with
 * collect 1 the user's collected notes.
 */
public class NoteListApiRequest extends PagedRequest {
    private Boolean free;
    private Long matchId;
    private Integer collect;

    public NoteListApiRequest(Boolean free, Long matchId) {
        this.free = free;
        this.matchId = matchId;
    }

    public NoteListApiRequest(Boolean free, Long matchId, int collect) {
        this.free = free;
        this.matchId = matchId;
        this.collect = collect;
    }

    public Boolean getFree() {
        return free;
    }

    public Long getMatchId() {
        return matchId;
    }

    public Integer getCollect() {
        return collect;
    }
}
