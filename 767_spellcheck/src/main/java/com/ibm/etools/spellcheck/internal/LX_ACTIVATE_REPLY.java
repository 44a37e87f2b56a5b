/*
 * Plain data holder with public fields and no behavior. Nlp.activateDict and createAddenda return
 * it after the native call.
 */
package com.ibm.etools.spellcheck.internal;

public class LX_ACTIVATE_REPLY {
    public char dict_token;
    public char dict_type;
    public char dict_content;
    public char dict_version;
    public int lang_code;
    public byte[] dict_name;
}
