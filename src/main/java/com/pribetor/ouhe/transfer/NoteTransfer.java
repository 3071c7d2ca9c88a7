package com.pribetor.ouhe.transfer;

import com.pribetor.ouhe.models.NoteShortModel;
import com.pribetor.ouhe.models.Status;

/**
 * Texts of a note for its list item and its page.
 */
public class NoteTransfer {
    /** Leaves room at the start of the title for the rebate mark drawn over it. */
    private static final String REBATE_MARK_ROOM = "\u3000\u3000\u3000 ";

    /**
     * Whether the item shows a label instead of its price: private notes, free notes, and paid
     * notes whose result is known (any state but 5).
     */
    public static boolean isShowFree(NoteShortModel item) {
        if (item == null) {
            return false;
        }
        if (!Boolean.TRUE.equals(item.getIsOpen())) {
            return true;
        }
        if (item.getPrice() == null || item.getPrice().intValue() <= 0) {
            return true;
        }
        Status state = item.getState();
        return state != null && state.getValue() != 5;
    }

    /** The label shown instead of the price (see isShowFree): private, free, or the note's state. */
    public static String getNoteState(NoteShortModel item) {
        if (item == null) {
            return "";
        }
        if (!Boolean.TRUE.equals(item.getIsOpen())) {
            return "仅对自己可见";
        }
        if (item.getPrice() == null || item.getPrice().intValue() <= 0) {
            return "免费";
        }
        Status state = item.getState();
        if (state == null || state.getValue() == 5) {
            return item.getPrice().intValue() / 100 + "红钻";
        }
        return state.getName();
    }

    /** The title, with room before it for the rebate mark when the note pays back (payback 1). */
    public static String getNoteTitle(Integer payback, String title) {
        String text = title == null ? "" : title;
        return payback != null && payback == 1 ? REBATE_MARK_ROOM + text : text;
    }
}
