/*
 * Mutable control block that Nlp fills before each native entry call and reads back afterwards. It
 * reads the return code, the service area and the reply from whichever lx_reply_p_as field
 * applies.
 */
package com.ibm.etools.spellcheck.internal;

/**
 * Control block passed to the native NLP entry point.
 */
public class LX_CB {
    public int lx_serv_area_p;
    public byte[] lx_dict_names_p;    // Dictionary names
    public LX_ELEMENT[] lx_elements_p;
    /**
     * Number of entries in lx_elements_p; every Nlp call that sets it uses 1.
     */
    public int lx_elements_ct;
    public LX_ACTIVATE_REPLY lx_reply_p_as_activate_reply;
    public LX_ELEMENT[] lx_reply_p_as_elements;
    public LX_WORD[] lx_reply_p_as_words;
    public long lx_reply_size;
    public long lx_reply_used;
    public long lx_delivered_out_units;
    public int lx_func_code;
    public int lx_rqst_type;
    public int lx_rc;
    public char[] lx_dict_tkns;
    public int lx_dict_tkns_ct;
    public int lx_lang_code;
    public char lx_dict_found_in;
    public int lx_conf_res;
    public char lx_elt_format;
    public short lx_spell_ver_f;
    public int lx_add_form_f;
    public int lx_add_type_f;
    public short lx_alg_hyph_f;
    public int lx_num_cpg;
    public int lx_version_num;
    /**
     * Nlp reads 1 here together with rc 76 as more output pending. It then repeats the call with
     * lx_rqst_type set to 1.
     */
    public short lx_cont_reply_f;
    
    /**
     * Only these three fields are set here. All others keep Java defaults (0, null or '\0') until
     * the caller fills them.
     */
    public LX_CB( int serv_area, int cpage, int lang) {
    	lx_serv_area_p = serv_area;
    	lx_num_cpg = cpage;
    	lx_lang_code = lang;
    }
}
