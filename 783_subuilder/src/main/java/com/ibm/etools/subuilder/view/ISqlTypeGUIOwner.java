package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;

/**
 * Interface ISqlTypeGUIOwner.
 */
public interface ISqlTypeGUIOwner {
	/**
	 * Validates the SQL type.
	 */
	public void validateSqlType();
	/**
	 * Changes the selection to the given parameter type.
	 * @param pType Parameter Type
	 */
	public void changeSelection(ParameterType pType);
}
