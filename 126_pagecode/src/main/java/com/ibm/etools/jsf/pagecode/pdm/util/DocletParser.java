package com.ibm.etools.jsf.pagecode.pdm.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.sse.core.utils.StringUtils;

/**
 * Parses a doclet string made of '/'-separated key=value pairs into a map
 * so that the code can act easily upon the values
 */
public class DocletParser {

	private String docletString;
	private Map parsedValues = new HashMap();
	public DocletParser(String docletString){
		this.docletString = docletString;
	}

	/**
	 * create a map of the key=value pairs in the doclet string
	 * @return map
	 */
	public Map parse() {
		String[] toks = StringUtils.asArray(docletString, "/"); //$NON-NLS-1$
		for(int i=0;i<toks.length;i++){
			String tok = toks[i];
			String[] keyValue = StringUtils.asArray(tok, "="); //$NON-NLS-1$
			// Pairs without exactly one '=' are dropped silently, as are empty or bare tokens.
			if(keyValue.length == 2) {
				String key = keyValue[0].trim();
				String value = keyValue[1].trim();
				// A duplicate key keeps its last value; repeated calls to parse add to the same
				// map.
				parsedValues.put(key, value);
			}
		}
		return parsedValues;
	}
}
