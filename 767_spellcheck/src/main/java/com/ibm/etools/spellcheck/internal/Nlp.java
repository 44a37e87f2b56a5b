package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.SpellCheckException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * NLP services. All methods associated with dictionary services are aquired
 * via the Nlp class.
 */
public class Nlp {

	// Service area, passed between POE interface, must be managed carefully.
	private int serviceArea;
	
	// Default code page is Windows Latin-1
	private int codePage = 1252;
	
	// Default language code
	private int langCode = 6011;
	
	protected Nlp() {
	}

	/**
	 * Checks return code, transforms to java exceptions.
	 * 
	 * @param lx_cb Control block, contains return code. Do not examine here,
	 * but throw appropriate exception for caller handling.
	 */
	private void check(LX_CB lx_cb) throws SpellCheckException {
		check(lx_cb.lx_rc);
	}

	/**
	 * Checks return code, transforms to java exceptions.
	 * 
	 * @param rc Return code. Do not examine here, but throw appropriate
	 *             exception for caller handling.
	 */
	private void check(int rc) throws SpellCheckException {
		// Any return code outside this set is an error.
		if (rc!=73 && rc!=74 && rc!=75 && rc!=72 && rc!=76 && rc!=87 && rc!=62 && rc!=37) { 
			throw new SpellCheckException(rc);
		}
	}

	/**
	 * Must be called first, initializes POE service area.
	 */
	public void initialize() throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_func_code = 512;
		lx_cb.lx_rqst_type = 0;  
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
	}

	/**
	 * Call this before exiting plugin, frees POE service area.
	 */
	public void terminate() throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_func_code = 513;
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
	}

	/**
	 * Activates dictionaries with algorithmic hyphenation requested.
	 * @param dictNames Names of the dictionaries to activate.
	 * @return The activation reply, holding the dictionary token needed for
	 * all dictionary operations.
	 */
	public LX_ACTIVATE_REPLY activateDict(String dictNames) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_alg_hyph_f = 1;  
		lx_cb.lx_dict_names_p = dictNames.getBytes();
		lx_cb.lx_func_code = 9;   
		lx_cb.lx_reply_p_as_activate_reply = new LX_ACTIVATE_REPLY();
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;  
		return lx_cb.lx_reply_p_as_activate_reply;
	}

	/**
	 * Deactivates a dictionary.
	 * @param dict_token Dictionary token obtained from activation.
	 */
	public void deactivateDict(char dict_token) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_dict_tkns = new char[] { dict_token };
		lx_cb.lx_dict_tkns_ct = 1;
		lx_cb.lx_func_code = 10;
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
	}

	/**
	 * Creates a new addenda dictionary.
	 * @param dictName Name to use for created dictionary.
	 * @return The activation reply, holding the dictionary token needed for
	 * all dictionary operations.
	 */
	public LX_ACTIVATE_REPLY createAddenda(String dictName) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_dict_names_p = dictName.getBytes();
		lx_cb.lx_func_code = 11;
		lx_cb.lx_reply_p_as_activate_reply = new LX_ACTIVATE_REPLY();
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
		return lx_cb.lx_reply_p_as_activate_reply;
	}

	/**
	 * Adds a word to addenda dictionary.
	 * @param dict_token Dictionary token obtained from activation.
	 * @param word Word to add.
	 */
	public void addWord2Addenda(char dict_token, String word) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_ADDINFO lx_addinfo = new LX_ADDINFO();
		LX_ELEMENT lx_element = new LX_ELEMENT();
		lx_element.lx_data_p = word.getBytes();
		lx_element.lx_data_len = lx_element.lx_data_p.length;
		lx_element.lx_info_p = lx_addinfo;
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_conf_res = 0;
		lx_cb.lx_dict_tkns = new char[] { dict_token };
		lx_cb.lx_dict_tkns_ct = 1;
		lx_cb.lx_elt_format = '\u0001';
		lx_cb.lx_elements_ct = 1;
		lx_cb.lx_elements_p = new LX_ELEMENT[] { lx_element };
		lx_cb.lx_func_code = 13; 
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
	}

	/**
	 * Removes a word from addenda dictionary.
	 * @param dict_token Dictionary token obtained from activation.
	 * @param word Word to remove.
	 */
	public void removeAddWord(char dict_token, String word) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_ELEMENT lx_element = new LX_ELEMENT();
		lx_element.lx_data_p = word.getBytes();
		lx_element.lx_data_len = lx_element.lx_data_p.length;
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_dict_tkns = new char[] { dict_token };
		lx_cb.lx_dict_tkns_ct = 1;
		lx_cb.lx_elt_format = '\u0001';
		lx_cb.lx_elements_ct = 1;
		lx_cb.lx_elements_p = new LX_ELEMENT[] { lx_element };
		lx_cb.lx_func_code = 21;
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
	}

	/**
	 * Lists all words from an addenda dictionary.
	 * @param dict_token Dictionary token obtained from activation.
	 * @return Returns the list of words in the specified dictionary.
	 */
	public String[] listAddWord(char dict_token) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_dict_tkns = new char[] { dict_token };
		lx_cb.lx_dict_tkns_ct = 1;
		lx_cb.lx_func_code = 22;
		lx_cb.lx_reply_p_as_words = null;
		lx_cb.lx_rqst_type = 0;
		boolean reentrant = false;
		ArrayList words = new ArrayList();
		do {
			POE.NlpEntry(lx_cb);
			check(lx_cb);
			// More results are pending; continue with a reentrant call.
			reentrant = lx_cb.lx_rc==76 && lx_cb.lx_cont_reply_f==1;
			if (reentrant) lx_cb.lx_rqst_type = 1;   
			int n = (int)lx_cb.lx_delivered_out_units;
			for (int i=0; i<n; i++) {
				String word = new String(lx_cb.lx_reply_p_as_words[i].word);
				words.add(word);
			}
		} while (reentrant);
		serviceArea = lx_cb.lx_serv_area_p;
		Object[] words_p = words.toArray();
		if (words_p.length==0) return null;
		String[] words_p_as_stringarray = new String[words_p.length];
		for (int i=0; i<words_p.length; i++) {
			words_p_as_stringarray[i] = (String)words_p[i];
		}
		return words_p_as_stringarray;		
	}

	public char lookupWord(char[] dict_tokens, String word) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_ELEMENT lx_element = new LX_ELEMENT();
		try {
			lx_element.lx_data_p = word.getBytes("UTF-16BE");
		}
		catch(UnsupportedEncodingException e) {
			Logger.log(e);
		}
		lx_element.lx_data_len = lx_element.lx_data_p.length;
		LX_CB lx_cb = new LX_CB(serviceArea, 13488, langCode);
		lx_cb.lx_dict_tkns = dict_tokens;
		lx_cb.lx_dict_tkns_ct = dict_tokens.length;
		lx_cb.lx_func_code = 24;
		lx_cb.lx_elt_format = '\u0001';
		lx_cb.lx_elements_ct = 1;
		lx_cb.lx_elements_p = new LX_ELEMENT[] { lx_element };
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
		return lx_cb.lx_dict_found_in;
	}

	public void saveAddenda(char dict_token, String filename) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, codePage, langCode);
		lx_cb.lx_func_code = 23;
		lx_cb.lx_rqst_type = 0;
		lx_cb.lx_dict_tkns = new char[] { dict_token };
		lx_cb.lx_dict_tkns_ct = 1;
		lx_cb.lx_dict_names_p = filename.getBytes();
		lx_cb.lx_add_form_f = 2;
		lx_cb.lx_add_type_f = 1;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
	}

	/**
	 * Determines if the provided element contains a word that is in the
	 * specified dictionaries.
	 * @param dict_tokens Dictionaries to search.
	 * @param lx_element Element to verify.
	 * @return Returns the verified element, whose rc code is 87 if there is
	 * some problem with the spelling, or null if no element was returned.
	 */
	public LX_ELEMENT spellVerify(char[] dict_tokens, LX_ELEMENT lx_element) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, 13488, langCode);
		lx_cb.lx_dict_tkns = dict_tokens;
		lx_cb.lx_dict_tkns_ct = dict_tokens.length;
		lx_cb.lx_elements_ct = 1;
		lx_cb.lx_elements_p = new LX_ELEMENT[] { lx_element };
		lx_cb.lx_elt_format = '\u0001';
		lx_cb.lx_func_code = 1;
		lx_cb.lx_rqst_type = 0;
		lx_cb.lx_spell_ver_f = 1;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		// Mark the element as a spelling error.
		if (lx_cb.lx_rc==37&&lx_cb.lx_elements_p!=null) {
			lx_cb.lx_elements_p[0].lx_rc = 87;
		}
		serviceArea = lx_cb.lx_serv_area_p;
		return lx_cb.lx_elements_p!=null ? lx_cb.lx_elements_p[0] : null;
	}

	/**
	 * Returns a list of possible correct spellings for the word provided. 
	 * @param dict_tokens Dictionaries to search.
	 * @param lx_element Element returned with rc code 87 by a call to
	 * spellVerify.
	 * @return List of possible correct spellings, or null if there are none.
	 */
	public String[] spellAid(char[] dict_tokens, LX_ELEMENT lx_element) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_CB lx_cb = new LX_CB(serviceArea, 13488, langCode);
		lx_cb.lx_dict_tkns = dict_tokens;
		lx_cb.lx_dict_tkns_ct = dict_tokens.length;
		lx_cb.lx_elements_ct = 1;
		lx_cb.lx_elements_p = new LX_ELEMENT[] { lx_element };
		lx_cb.lx_elt_format = '\u0001';
		lx_cb.lx_func_code = 2;
		lx_cb.lx_rqst_type = 0;
		POE.NlpEntry(lx_cb);
		check(lx_cb);
		serviceArea = lx_cb.lx_serv_area_p;
		if (lx_cb.lx_reply_p_as_words==null||lx_cb.lx_reply_p_as_words.length==0)
			return null;
		String[] correct_spellings = new String[lx_cb.lx_reply_p_as_words.length];
		for (int i=0; i<correct_spellings.length; i++) {
			try {
				correct_spellings[i] = new String(lx_cb.lx_reply_p_as_words[i].word, "UTF-16BE");
			}
			catch(UnsupportedEncodingException e) { // Should not get
				Logger.log(e);
			}
		}
		return correct_spellings;
	}

	/**
	 * Creates a list of elements from the provided string.
	 * @param str String to break into elements.
	 * @return List of elements.
	 * @see IElement
	 */
	public LX_ELEMENT[] dataElementList(String str) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		LX_ELEMENT lx_element = new LX_ELEMENT();
		try {
			lx_element.lx_data_p = str.getBytes("UTF-16BE");
		}
		catch(UnsupportedEncodingException e) {  // Should not get
			Logger.log(e);
		}
		lx_element.lx_data_len = lx_element.lx_data_p.length;
		lx_element.lx_type = '\u0001';
		LX_CB lx_cb = new LX_CB(serviceArea, 13488, langCode);
		lx_cb.lx_elements_ct = 1;
		lx_cb.lx_elements_p = new LX_ELEMENT[] { lx_element };
		lx_cb.lx_elt_format = '\0';  
		lx_cb.lx_func_code = 256;
		lx_cb.lx_rqst_type = 0;
		boolean reentrant = false;
		ArrayList elements = new ArrayList();
		do {
			POE.NlpEntry(lx_cb);
			check(lx_cb);
			// More results are pending; continue with a reentrant call.
			reentrant = lx_cb.lx_rc==76 && lx_cb.lx_cont_reply_f==1;
			if (reentrant) lx_cb.lx_rqst_type = 1;
			int n = (int)lx_cb.lx_delivered_out_units;
			for (int i=0; i<n; i++) {
				elements.add(lx_cb.lx_reply_p_as_elements[i]);
			}
		} while (reentrant);
		serviceArea = lx_cb.lx_serv_area_p;
		Object[] elements_p = elements.toArray();
		if (elements_p.length==0) return null;
		LX_ELEMENT[] elements_p_as_lx_element_array = new LX_ELEMENT[ elements_p.length ];
		for (int i=0; i<elements_p.length; i++) {
			elements_p_as_lx_element_array[i] = (LX_ELEMENT)elements_p[i];
		}
		return elements_p_as_lx_element_array;
	}

	/**
	 * Sets the path for dictionary lookup.
	 * @param path Dictionary search path.
	 */
	public void setSearchPath(String path) throws SpellCheckException {
		if (!POE.isOk())
			throw new SpellCheckException(86);
		int rc = POE.NlpSetSearchPath(serviceArea, path.getBytes());
		check( rc );
	}

	public void setCodePage(int code_page) {
		this.codePage = code_page;
	}

	public int getCodePage() {
		return codePage;
	}

	public void setLangCode(int lang_code) {
		this.langCode = lang_code;
	}
	
	public int getLangCode() {
		return langCode;
	}
}
