/*
 * Supplies table cell text for JAAS authentication entries. Column 0 shows the alias and column 1
 * the user ID. Any other column, or any element that is not a JAASAuthData, yields an empty
 * string.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseLabelProvider;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

public class JaasEntryLabelProvider extends BaseLabelProvider {
	///////////////////////////////////////////
	// Accessible methods
	///////////////////////////////////////////
	public String getColumnText(Object element, int columnIndex) {
		if (element != null && element instanceof JAASAuthData) {
			JAASAuthData data = (JAASAuthData) element;

			if (columnIndex == 0) // column1=alias
				return getString(data.getAlias());
			else if (columnIndex == 1) // column2=user id
				return getString(data.getUserId());
			else
				return ""; //$NON-NLS-1$
		} else
			return ""; //$NON-NLS-1$
	}

	/**
	 * Maps null to an empty string so a missing alias or user ID still produces a blank cell
	 * instead of null text.
	 */
	protected static String getString(String s) {
		if (s == null)
			return ""; //$NON-NLS-1$
		else
			return s;
	}

}
