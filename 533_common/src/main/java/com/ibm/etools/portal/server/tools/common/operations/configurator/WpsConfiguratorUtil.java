package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Helpers of the portal configurators: the portlet components a portal project refers to, whether a portlet is placed
 * on a page of the portal topology, and the WAR export of a portlet component.
 */
public class WpsConfiguratorUtil {

	private WpsConfiguratorUtil() {
	}

	/**
	 * The workspace components that hold the portlets the portal component's application tree refers to (never
	 * null; references no workspace component holds are left out).
	 */
	public static Set getPortletComponentList(IVirtualComponent component) {
		Set components = new HashSet();
		for (Iterator i = ProjectUtil.getPortletRefList(component).iterator(); i.hasNext();) {
			IVirtualComponent portletComponent = ProjectUtil.getPortletComponent(component, (String) i.next());
			if (portletComponent != null)
				components.add(portletComponent);
		}
		return components;
	}

	/** Whether a window of any container of the layout tree, at any depth, refers to the portlet. */
	public static boolean checkIfPortletIsUsed(PortalArtifactEdit model, String portletName) {
		return checkIfPortletIsUsed(model.getIbmPortalTopology(), portletName);
	}

	public static boolean checkIfPortletIsUsed(IbmPortalTopology topology, String portletName) {
		for (Iterator layouts = topology.getLayoutTree().getLayoutElement().iterator(); layouts.hasNext();) {
			for (Iterator containers = ((LayoutElement) layouts.next()).getContainer().iterator(); containers.hasNext();) {
				if (isUsedIn((Container) containers.next(), portletName))
					return true;
			}
		}
		return false;
	}

	private static boolean isUsedIn(Container container, String portletName) {
		for (Iterator children = container.getContainer().iterator(); children.hasNext();) {
			if (isUsedIn((Container) children.next(), portletName))
				return true;
		}
		for (Iterator windows = container.getWindow().iterator(); windows.hasNext();) {
			if (portletName.equals(((Window) windows.next()).getApplicationElementRef()))
				return true;
		}
		return false;
	}

	/** Exports the web component as a WAR file (without source files), replacing an existing file. */
	public static void exportWar(IVirtualComponent component, IPath warFile) throws ExecutionException {
		IDataModel model = DataModelFactory.createDataModel(new WebComponentExportDataModelProvider());
		model.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", component.getProject().getName()); //$NON-NLS-1$
		model.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", warFile.toString()); //$NON-NLS-1$
		model.setProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", Boolean.FALSE); //$NON-NLS-1$
		model.setProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", Boolean.TRUE); //$NON-NLS-1$
		model.getDefaultOperation().execute(null, null);
	}
}
