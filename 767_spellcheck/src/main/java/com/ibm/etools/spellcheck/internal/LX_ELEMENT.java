/*
 * One unit of text passed to and from the native entry. It carries data bytes, a return code and
 * flags, and is exposed through IElement.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.IElement;

import java.io.UnsupportedEncodingException;

public class LX_ELEMENT implements IElement {
// lx_data_p holds lx_data_len bytes of element data.
    public int lx_data_len;
    public byte[] lx_data_p;
    public LX_ADDINFO lx_info_p;
    public char lx_type;
    
    // 87 marks a spelling error.
    public int lx_rc;
    
    public char lx_input_f; 
    public char lx_trail;
    public char lx_databyte;
    
    /**
     * Nlp.spellVerify sets lx_rc to 87 when its call returns rc 37, so those elements also report
     * true here.
     */
    public boolean isSpellError() {
    	return (lx_rc==87);
    }
    
    public String getString() {
    	String p_as_str = "";
    	try {
    		// Decodes as UTF-16BE, matching how Nlp.lookupWord and dataElementList encode.
    		// lx_data_p must be non-null or the String constructor throws.
    		p_as_str = new String(lx_data_p, "UTF-16BE");
    	}
    	catch(UnsupportedEncodingException e) {  	
    	}
    	return p_as_str;
    }
}
