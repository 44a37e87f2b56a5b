package com.ibm.etools.portal.server.tools.common.deploy;

import java.util.Set;

import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * EAR export data model that also names the portal component (PORTAL_COMPONENT_NAME); its operation is the
 * PortalEarExportOperation, which exports the EAR with the portal component's archive.
 */
public class PortalEARExportDataModelProvider extends EARComponentExportDataModelProvider {

	/** Name of the portal component exported with the EAR (String). */
	public static final String PORTAL_COMPONENT_NAME = "PortalEarExportDataModel.PORTAL_COMPONENT_NAME"; //$NON-NLS-1$

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(PORTAL_COMPONENT_NAME);
		return names;
	}

	public IDataModelOperation getDefaultOperation() {
		return new PortalEarExportOperation(model);
	}
}
