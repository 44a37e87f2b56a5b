/*
 * Holds one error key, given to the constructor and returned unchanged by getKey.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import java.io.Serializable;

public class ActionError implements Serializable {
	private static final long serialVersionUID = -3088583046980339152L;
	
	private String key = null;
	
	public ActionError(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

}
