package com.ibm.etools.struts.internal.util;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IPluginContribution;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.ITriggerPoint;
import org.eclipse.ui.activities.WorkbenchActivityHelper;
import org.eclipse.ui.progress.UIJob;

/** Struts project helpers of the navigator. */
public class StrutsProjectUtil {

	/**
	 * Enables the Struts capabilities (activities) through the project natures trigger point, in
	 * the UI thread.
	 */
	public static void enabledStrutsCapabilities() {
		final ITriggerPoint point = PlatformUI.getWorkbench().getActivitySupport().getTriggerPointManager()
				.getTriggerPoint("org.eclipse.ui.ide.natures"); //$NON-NLS-1$
		if (point == null)
			return;
		new UIJob(ResourceHandler.StrutsFacetInstallDelegate_EnableStrutsCapability) {
			public IStatus runInUIThread(IProgressMonitor monitor) {
				WorkbenchActivityHelper.allowUseOf(point, new IPluginContribution() {
					public String getPluginId() {
						return StrutsPlugin.getPluginId();
					}

					public String getLocalId() {
						return StrutsPlugin.getPluginId();
					}
				});
				return Status.OK_STATUS;
			}
		}.schedule();
	}

	private static final String SPF168_FACET_ID = "jsr168.struts"; //$NON-NLS-1$
	private static final String IBMPORTLET_FACET_ID = "ibmportlet.struts"; //$NON-NLS-1$

	/** The first project of the workspace that is a Struts project, or null. */
	public static org.eclipse.core.resources.IProject getFirstStrutsProject() {
		org.eclipse.core.resources.IProject[] ps = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < ps.length; i++)
			if (ps[i].isAccessible() && com.ibm.etools.struts.core.util.StrutsProjectCoreUtil.isStruts(ps[i]))
				return ps[i];
		return null;
	}

	/**
	 * Whether the project is a Struts portlet: it has a Struts portlet facet (of the given facet
	 * ids, or of the project's own when null), or, when asked, a WEB-INF/portlet.xml.
	 */
	public static boolean isStrutsPortlet(org.eclipse.core.resources.IProject project, boolean checkPortletDescriptor,
			java.util.Set<String> facetIds) {
		if (project == null)
			return false;
		if (facetIds == null) {
			org.eclipse.wst.common.componentcore.resources.IVirtualComponent vc = org.eclipse.wst.common.componentcore.ComponentCore
					.createComponent(project);
			facetIds = vc == null ? java.util.Collections.<String> emptySet() : com.ibm.etools.model2.base.util.Model2Util.getAllFacetIds(vc);
		}
		if (facetIds.contains(SPF168_FACET_ID) || facetIds.contains(IBMPORTLET_FACET_ID))
			return true;
		return checkPortletDescriptor && project.getFolder("WebContent/WEB-INF").getFile("portlet.xml").exists() //$NON-NLS-1$ //$NON-NLS-2$
				|| checkPortletDescriptor && org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project) != null
						&& org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project).getRootFolder()
								.getFile("WEB-INF/portlet.xml").exists(); //$NON-NLS-1$
	}
}
