package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Recomendation: Root Level EditPart to implement this interface and have
 * access to context Object.
 */
public interface ISQLEditPart {
	/**
	 * Return the context Object instance
	 */
	IDataModel getStatement();
}
