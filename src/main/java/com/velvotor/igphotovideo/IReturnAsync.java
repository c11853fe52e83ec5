/*
 * Callback pair for DecodeLink: getDialog before its work starts, then getLink with a result that
 * may be null or empty.
 */
package com.velvotor.igphotovideo;

import com.velvotor.igphotovideo.models.LinkBilgisi;

import java.util.ArrayList;

public interface IReturnAsync {
    void getDialog();
    void getLink(ArrayList<LinkBilgisi> list);
}
