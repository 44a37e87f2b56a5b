/*
 * Supplies enctype choices for a combo: text/plain plus each distinct enctype the document
 * collector finds. Lookups fall back to the raw string when no mapping exists.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.DocumentCollector;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.HashSet;

public class EnctypeType extends ComboDataType {
	private static final String ENCTYPE_TEXT_PLAIN = "text/plain";

	public EnctypeType(DocumentUtil du) {
		super(du);
	}
	
	public String getDisplayString(String value) {
		String displayString = super.getDisplayString(value);
		// An unmapped value is shown as typed instead of the not-found marker.
		return displayString == NOT_FOUND_STRING ? value : displayString;
	}	

	public String getValueString(String displayString) {
		// Any type other than 2 yields NOT_FOUND_STRING before the fallback is tried.
		if (type != 2)
			return NOT_FOUND_STRING;
		
		String valueString = super.getValueString(displayString);
		return valueString == NOT_FOUND_STRING ? displayString : valueString;
	}	

	protected void initData() {
		initTable(-1);

		// Seeding the set with text/plain makes a collected text/plain a duplicate, so it is
		// skipped in the loop and added once at the end as its own value/display pair.
		HashSet targetSet = new HashSet();

		targetSet.add(ENCTYPE_TEXT_PLAIN);

		if (docUtil != null) {
			DocumentCollector dc = docUtil.getDocumentCollector();
			String[] types = dc.collectEnctypes();
			if (types != null) {
				for (int i = 0; i < types.length; i++) {
					if (targetSet.add(types[i]))
						add(types[i]);
				}
			}
		}

		add(ENCTYPE_TEXT_PLAIN, ENCTYPE_TEXT_PLAIN);
	}
}
