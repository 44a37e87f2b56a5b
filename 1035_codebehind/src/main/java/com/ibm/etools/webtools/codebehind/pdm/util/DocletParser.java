package com.ibm.etools.webtools.codebehind.pdm.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.sse.core.utils.StringUtils;

/**
 * Turns one doclet string into a map of trimmed keys to trimmed values.
 */
public class DocletParser {

	private String docletString;
	/**
	 * Shared across calls, so calling parse() again adds to the same map, and a later pair with a
	 * repeated key replaces the earlier value.
	 */
	private Map parsedValues = new HashMap();

	public DocletParser(String docletString){
		this.docletString = docletString;		
	}
	
	// Splits the doclet string into "/"-separated "key=value" pairs; tokens that are not exactly one pair are skipped
	public Map parse(){
		String[] toks = StringUtils.asArray(docletString,"/");
		for(int i=0;i<toks.length;i++){
			String tok = toks[i];
			String[] key_val = StringUtils.asArray(tok,"=");
			if(key_val.length == 2){
				parsedValues.put(key_val[0].trim(),key_val[1].trim());
			}
		}
		return parsedValues;
	}
}
