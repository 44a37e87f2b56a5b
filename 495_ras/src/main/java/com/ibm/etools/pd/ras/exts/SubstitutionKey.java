/*
 * Holds one placeholder name, as PropertyFileCatalogProvider takes from between braces in a
 * message; the no-argument constructor leaves it null.
 */
package com.ibm.etools.pd.ras.exts;

public class SubstitutionKey {
	protected String substitutionKey = null;
	
	public SubstitutionKey(){
		super();
	}

	public SubstitutionKey(String key){
		substitutionKey = key;
	}

	public String getKeyValue() {
		return substitutionKey;
	}

	public void setKeyValue(String key) {
		substitutionKey = key;
	}

}
