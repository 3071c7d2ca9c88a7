/*
 * Built empty by the no-argument constructor and then filled through setters, so each field keeps
 * its Java default until set: 0 for matchId and type, false for the two flags, and null for the
 * rest. The caller fills in the match, text, kind, price and picks field by field.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.models.NodeMatchViewPoints;
import java.util.List;

/**
 * Publishes a note about one match: type 0 European (胜平负), 1 Asian (with the handicap);
 * price in cents (0: free); open: shown to others; payback 1: refunded if it misses; images: the
 * uploaded images' URLs; viewpoints: the picks.
 */
public class NoteAddApiRequest extends ApiRequest {
    private long matchId;
    private String title;
    private String content;
    private int type;
    /**
     * Stored by reference, as are viewpoints, so edits to the caller's list after setImages still
     * show.
     */
    private List<String> images;
    /**
     * Boxed, so an unset null stays distinct from 0, which marks a free note.
     */
    private Long price;
    /**
     * Starts false, so a note stays hidden from others unless setOpen(true) is called.
     */
    private boolean open;
    private boolean needSyncBBS;
    /**
     * Boxed and null until set; 1 asks for a refund if the note misses.
     */
    private Integer payback;
    /**
     * Carries the handicap for type 1 Asian notes; type 0 European notes need none.
     */
    private String handicap;
    private NodeMatchViewPoints viewpoints;

    public NoteAddApiRequest() {
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isNeedSyncBBS() {
        return needSyncBBS;
    }

    public void setNeedSyncBBS(boolean needSyncBBS) {
        this.needSyncBBS = needSyncBBS;
    }

    public Integer getPayback() {
        return payback;
    }

    public void setPayback(Integer payback) {
        this.payback = payback;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public NodeMatchViewPoints getViewpoints() {
        return viewpoints;
    }

    public void setViewpoints(NodeMatchViewPoints viewpoints) {
        this.viewpoints = viewpoints;
    }
}
