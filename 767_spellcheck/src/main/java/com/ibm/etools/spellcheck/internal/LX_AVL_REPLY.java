/*
 * Plain data holder of public fields describing a dictionary, with no behavior.
 */
package com.ibm.etools.spellcheck.internal;

public class LX_AVL_REPLY {
    public char dict_type;
    public char dict_content;
    public char dict_version;
    public int lang_code;
    public byte[] dict_name;
}
