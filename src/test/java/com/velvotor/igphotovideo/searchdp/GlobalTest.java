/*
 * Checks Global.md5 against a fixed hex digest for a text that holds an accented letter.
 */
package com.velvotor.igphotovideo.searchdp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Global's MD5 of a text.
 */
public class GlobalTest {

    @Test
    public void md5HashesEveryByteOfATextWithAccents() {
        assertEquals("07117fe4a1ebd544965dc19573183da2", Global.md5("café"));
    }
}
