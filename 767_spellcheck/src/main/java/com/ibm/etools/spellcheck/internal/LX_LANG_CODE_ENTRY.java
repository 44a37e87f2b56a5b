/*
 * Plain data holder of a dictionary type, language code and name bytes.
 */
package com.ibm.etools.spellcheck.internal;

public class LX_LANG_CODE_ENTRY {
    public char dict_type;
	public int lang_code;
	public byte[] dict_name;
}
