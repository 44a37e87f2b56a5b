/*
 * Lets a table editor pair rename its part, which must be a JsfTableEditorPart.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;

public class JsfTableEditorPair extends JsfPair {
	
	public void setName(String title) {
		((JsfTableEditorPart) part).setName(title);
	}
}
