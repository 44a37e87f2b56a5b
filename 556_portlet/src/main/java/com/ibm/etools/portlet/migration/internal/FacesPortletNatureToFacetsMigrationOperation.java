/*
 * Adds a faces portlet facet to projects that carry the JSF nature, then adds a web.xml
 * context-param that turns the portlet bridge's render parameter setting off. The value "WP4" for
 * the portlet type picks the IBM faces facet, and any other type picks the JSR one. migrate stores
 * the faceted project in facetedProject before addFacet reads it. The context-param step runs
 * whether or not a facet was added, but a CoreException during the facet steps skips it.
 */
package com.ibm.etools.portlet.migration.internal;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.jsf.facesconfig.util.AddOrModifyJ2EEContextParamRunnable;
import com.ibm.etools.jsf.facesconfig.util.AddOrModifyJEEContextParamRunnable;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.migration.nls.MigrationMsg;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Adds the IBM or JSR faces portlet facet to faces portlet projects and defines
 * the portlet bridge render parameter setting in web.xml.
 */
public class FacesPortletNatureToFacetsMigrationOperation extends AbstractMigration {

	/**
	 * Assigned at the start of each migrate call and read by addFacet, so addFacet is only usable
	 * after migrate has set it.
	 */
	private IFacetedProject facetedProject;

	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			// The true argument converts the project to a faceted project if it is not one
			// already, so the facet install below has a target.
			facetedProject = ProjectFacetsManager.create(project, true, new NullProgressMonitor());
			IProjectFacet ibmFacesFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.faces"); //$NON-NLS-1$
			IProjectFacetVersion ibmFacesFacetVersion = ibmFacesFacet.getVersion("1.0");	 //$NON-NLS-1$		
			IProjectFacet jsrFacesFacet = ProjectFacetsManager.getProjectFacet("jsr.faces"); //$NON-NLS-1$
			IProjectFacetVersion jsrFacesFacetVersion = jsrFacesFacet.getVersion("1.0"); //$NON-NLS-1$	

			IVirtualComponent module= ComponentCore.createComponent(project);
			// A "WP4" portlet type gets the IBM faces facet. Any other type, or a missing portlet
			// model, gets the JSR faces facet.
			if (isIBMPortletProject(module)) {
				// Projects without the JSF nature get no facet on either branch.
				if (project.hasNature("com.ibm.etools.jsf.JSFNature")){ //$NON-NLS-1$
					addFacet(ibmFacesFacetVersion);
				}
			} else { 
				if (project.hasNature("com.ibm.etools.jsf.JSFNature")){ //$NON-NLS-1$
					addFacet(jsrFacesFacetVersion);
				}
			}
			// Add in context param to be sure.
			defineContextParam(project, RENDER_PARAM_SETTING, "false", MigrationMsg.Portlet_Bridge_Render_Parameters, false); //$NON-NLS-1$
		} catch (CoreException e) {
			// The exception is only printed, and any step after the failing call, including the
			// context-param step, is skipped.
			e.printStackTrace();
		}
		// The status is OK on every path, including after a CoreException.
		return new MigrationStatus(org.eclipse.core.runtime.Status.OK_STATUS);
	}

	/**
	 * Defines a web.xml's context-param, if paramName and paramValue are not null
	 * An empty paramDescription is allowed
	 * 
	 * @param project
	 * @param paramName
	 * @param paramValue
	 * @param paramDescription
	 * @param overwriteExisting true means to overwrite any other value that may exist
	 */
	private void defineContextParam(IProject project, String paramName, String paramValue, String paramDescription, boolean overwriteExisting) {
		// A missing name or value leaves web.xml untouched. A null description is passed through
		// to the runnable as is.
		if (paramName == null || paramValue == null) {
			return;
		}
		// Only Java EE or legacy J2EE projects are edited, and other project kinds return with no
		// change.
		if (J2EEProjectUtilities.isJEEProject(project) || J2EEProjectUtilities.isLegacyJ2EEProject(project)) {
			IModelProvider provider = ModelProviderManager.getModelProvider(project);
			if (provider == null) {
				return;
			}
			// The model is either a J2EE WebApp or a Java EE WebApp, and each needs its own
			// runnable type. Any other model type is ignored.
			Object webAppObj = provider.getModelObject();
			if (webAppObj == null) {
				return;
			}
			/* Ensure that web.xml can be edited or abort! */
			if (provider.validateEdit(null, null).isOK()) {
				// This runs only after validateEdit reports OK. Otherwise the descriptor is left
				// unedited and no error is raised.
				if (webAppObj instanceof WebApp) {
					WebApp webApp = (WebApp) webAppObj;
					// With overwriteExisting false, as migrate passes, a value the project already
					// defines for this name is kept rather than replaced.
					provider.modify(new AddOrModifyJ2EEContextParamRunnable(webApp, paramName, paramDescription, paramValue, overwriteExisting), null);
				} else if (webAppObj instanceof org.eclipse.jst.javaee.web.WebApp) {
					org.eclipse.jst.javaee.web.WebApp webApp = (org.eclipse.jst.javaee.web.WebApp) webAppObj;
					provider.modify(new AddOrModifyJEEContextParamRunnable(webApp, paramName, paramDescription, paramValue, overwriteExisting), null);
				}
			}
		}

	}
	
	/**
	 * The facet is installed only if absent, so running the migration again on the same project
	 * installs nothing twice.
	 */
	private void addFacet(IProjectFacetVersion facetVersion) throws CoreException
	{
		if (!facetedProject.hasProjectFacet(facetVersion))
		{
			facetedProject.installProjectFacet(facetVersion, null, new NullProgressMonitor());			
		}
	}
	
	/**
	 * The portlet model is opened for read and disposed in the finally block, which releases it on
	 * every path, including an exception from getPortletType.
	 */
	private boolean isIBMPortletProject(IVirtualComponent module)
	{
		PortletArtifactEdit editModel = PortletArtifactEdit
		.getPortletArtifactEditForRead(module);		
		try {
			if (editModel == null) return false;
			return ("WP4".equals(editModel.getPortletType())); //$NON-NLS-1$
		} finally {
			if (editModel != null) editModel.dispose();
		}		
	}

	/**
	 * The list holds the three project metadata files that facet installation changes.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List files = new ArrayList();
		files.add(project.getFile(".project")); //$NON-NLS-1$
		files.add(project.getFile(".classpath")); //$NON-NLS-1$
		files.add(project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml")); //$NON-NLS-1$
		return files;
	}
	
	/**
	 * The context-param name that migrate defines with the value "false".
	 */
	private static final String RENDER_PARAM_SETTING = "com.ibm.faces.portlet.USE_RENDER_PARAMETERS"; //$NON-NLS-1$
	
}
