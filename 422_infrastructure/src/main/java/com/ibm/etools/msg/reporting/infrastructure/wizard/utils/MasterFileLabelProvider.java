/*
 * Labels each MasterFile in a viewer with its name without the extension.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import org.eclipse.jface.viewers.LabelProvider;

public class MasterFileLabelProvider extends LabelProvider {
	
	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";
	
	public MasterFileLabelProvider() {
	}

	@Override
	public String getText(Object element) {

		MasterFile masterFile = (MasterFile) element;
		String result;
		// A null element gives an empty label; a file whose name lacks the extension has a null
		// name, which is returned as it is.
		if (element == null) {
			result = "";
		}
		else {
			result = masterFile.getName();
		}
		return result;
	}
}
