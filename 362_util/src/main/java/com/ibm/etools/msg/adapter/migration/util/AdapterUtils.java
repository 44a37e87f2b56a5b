package com.ibm.etools.msg.adapter.migration.util;

import com.ibm.etools.mft.util.connector.ConnectorProjectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.jca.Connector;
import org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class AdapterUtils {

	/**
	 * Test if the specified project is a Connector project.
	 * 
	 * @param aProject
	 *            the project to test.
	 * @return false if the project is null or <b>not</b> a Connector project,
	 *         true otherwise.
	 */
	public static boolean isConnectorProject(IProject aProject) {
		// Verify arguments.
		if (null == aProject) {
			return false;
		}
		// The helper signals a non-connector project by returning null; any non-null result counts
		// as a connector project.
		if (null == ConnectorProjectHelper.isConnectorProject(aProject)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns null when the project is null or not a connector project; otherwise the connector is
	 * read through a read-only artifact edit.
	 */
	public static Connector getConnectorFromConnectorProject(IProject aProject) {
		if (isConnectorProject(aProject)) {
			IVirtualComponent component = ComponentCore.createComponent(aProject);
			ConnectorArtifactEdit cArtifactEdit = ConnectorArtifactEdit.getConnectorArtifactEditForRead(component);
			cArtifactEdit.getConnector();
			return cArtifactEdit.getConnector();
		}
		return null;
	}

 	public static boolean isConnectorProjectPreV7(IProject aProject) {
		Connector connector = getConnectorFromConnectorProject(aProject);
		return connector.getVersion().trim().replace(".", "").substring(0, 4).startsWith("70");		
	}
 	
}
