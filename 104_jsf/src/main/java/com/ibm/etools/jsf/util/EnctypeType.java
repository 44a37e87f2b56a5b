package com.ibm.etools.jsf.util;

import java.util.HashSet;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;

/**
 * Written for the build (in no part under this name; the struts page tools have the same list): the form
 * enctype choices, the enctypes the document already uses followed by text/plain.
 */
public class EnctypeType extends ComboDataType {
	private static final String ENCTYPE_TEXT_PLAIN = "text/plain"; //$NON-NLS-1$

	public EnctypeType(DocumentUtil du) {
		super(du);
	}

	public String getDisplayString(String value) {
		String displayString = super.getDisplayString(value);
		return displayString == NOT_FOUND_STRING ? value : displayString;
	}

	public String getValueString(String displayString) {
		if (type != TYPE_STRING)
			return NOT_FOUND_STRING;
		String valueString = super.getValueString(displayString);
		return valueString == NOT_FOUND_STRING ? displayString : valueString;
	}

	protected void initData() {
		initTable(-1);
		HashSet seen = new HashSet();
		seen.add(ENCTYPE_TEXT_PLAIN);
		if (docUtil != null) {
			String[] types = CollectionUtil.collectEnctypes(docUtil.getModel().getDocument());
			for (int i = 0; types != null && i < types.length; i++)
				if (seen.add(types[i]))
					add(types[i]);
		}
		add(ENCTYPE_TEXT_PLAIN, ENCTYPE_TEXT_PLAIN);
	}
}
