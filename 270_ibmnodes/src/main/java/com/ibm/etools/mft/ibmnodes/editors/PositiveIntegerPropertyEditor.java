package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.osgi.util.NLS;

/**
 * The editor of a node's integer property that may not be negative: the integer editor's checks
 * (required, format), then a negative number is refused.
 */
public class PositiveIntegerPropertyEditor extends IntegerPropertyEditor {

	public String isValid() {
		String message = super.isValid();
		if (message == null && text != null && !text.isDisposed()) {
			String value = text.getText().trim();
			if (value.startsWith("-") && Integer.parseInt(value) < 0) { //$NON-NLS-1$
				return NLS.bind(IBMNodesResources.PositiveIntegerPropertyEditor_negativeNumber, displayName);
			}
		}
		return message;
	}
}
