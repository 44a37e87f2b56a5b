/*
 * One reply word with its length and a contents flag.
 */
package com.ibm.etools.spellcheck.internal;

public class LX_WORD {
    public char length;
    public byte[] word;
    public int contents_flag;
}
