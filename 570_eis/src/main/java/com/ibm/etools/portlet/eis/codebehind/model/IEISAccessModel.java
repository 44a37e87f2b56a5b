package com.ibm.etools.portlet.eis.codebehind.model;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Interface for the EIS access "model"
 */
public interface IEISAccessModel {

	/**
	 * @return the import statements that are required.
	 */
	public abstract String[] getImportStatements();

	/**
	 * @return the fields that would be added.
	 */
	public abstract Field[] getFields();

	/**
	 * @return the methods we should generate.
	 */
	public abstract Method[] getMethods();

	/**
	 * Returns an array of Operations that should be run before creating
	 * the "model". For example, doing a name change on fields or methods
	 * that were previously generated
	 */
	public abstract MethodModifyOperation[] getPrepareOperations();

	/**
	 * Should be set prior to calling <b>generate</b>
	 * @param action the action code
	 */
	public abstract void setAction(short action);

	/**
	 * Should be set prior to calling <b>generate</b>
	 * @param connectionName
	 */
	public abstract void setConnectionName(String connectionName) throws CoreException,IOException ;
	/**
	 * Should be set prior to calling <b>generate</b>
	 * @param map
	 */
	public abstract void setConnectionPropsMap(Map map);

	/**
	 * Should be set prior to calling <b>generate</b>
	 * @param map
	 */
	public abstract void setParametersMap(Map map);
}
