// Stand-in for com.zhihu.matisse.internal.entity.IncapableCause (Matisse, not served): why a Filter
// refused a picked file; the message is shown to the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int DIALOG = 0x01;

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
