/*
 * Facet uninstall delegate that removes the jsf.extended, jsf.odc and jsf.rte meta properties from
 * the project's virtual component. Each is set to null only when the properties read at the start
 * contain it.
 */
package com.ibm.etools.jsf.internal.wizard;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/*
 * Delegate on uninstall of a JSF Extended Facet.
 * Clears the extended, ODC and RTE meta properties.
 */
public class JsfExtendedFacetUninstallDelegate implements IDelegate {
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		// Read once before any change, so all three checks see the properties as they were on
		// entry.
		Properties props = component.getMetaProperties();
		if (props.getProperty("jsf.extended") != null) //$NON-NLS-1$
			component.setMetaProperty("jsf.extended", null); //$NON-NLS-1$
		if (props.getProperty("jsf.odc") != null) //$NON-NLS-1$
			component.setMetaProperty("jsf.odc", null); //$NON-NLS-1$
		if (props.getProperty("jsf.rte") != null) //$NON-NLS-1$
			component.setMetaProperty("jsf.rte", null); //$NON-NLS-1$
	}
}
