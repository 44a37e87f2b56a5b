package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.ibmnodes.editors.lang.mixed.MixedXPathESQLReadWriteCellPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Value cell of the registry lookup nodes' user property table, whose type column says how the
 * value is read: a plain string, or an XPath or ESQL expression. Expressions are checked as the
 * project's mixed XPath/ESQL editors check them; a plain string is always valid.
 * Held by no part; written with the members WSRRNodesValidator uses.
 */
public class WSRRPropertyValueMixedTypeEditor extends MixedXPathESQLReadWriteCellPropertyEditor {

	private String type;

	/** The value type of the row: "XPath", "ESQL" or another (plain) type. */
	public void setType(String type) {
		this.type = type;
	}

	public IStatus isValid(String value) {
		if ("XPath".equals(type) || "ESQL".equals(type)) { //$NON-NLS-1$ //$NON-NLS-2$
			return isXPathExpressionValid(value, getXPathPropertyEditorId());
		}
		return Status.OK_STATUS;
	}
}
