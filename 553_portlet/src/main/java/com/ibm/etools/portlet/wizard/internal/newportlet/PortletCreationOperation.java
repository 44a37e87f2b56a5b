/*
 * Installs the facets a new portlet needs on the target project, then runs the operation of the
 * nested portlet API model. execute must call installFacets first, and the nested operation runs
 * only if that step did not throw. The facets to install come from the model's
 * INTERNAL_MAIN_FACETS property and are filtered against those the project already has. undo and
 * redo return null.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Main portlet creation operation
 */
public class PortletCreationOperation extends AbstractDataModelOperation {

	/**
	 * Constructor
	 */
	public PortletCreationOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Installs the required facets on the target project, then runs the
	 * default operation of the nested portlet API model.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		IStatus ret = null;
		try {
			installFacets(monitor);
		} catch (CoreException e) {
			// A facet install failure becomes an ExecutionException, so the nested API operation
			// is not run after a failed install.
			throw new ExecutionException(
					WizardMsg.PortletCreationOperation_ERR_InstallFacets, e);
		}

		IDataModel apiExtensionModel = model
				.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API"); //$NON-NLS-1$
		// A null status from the nested operation counts as success and is replaced by an OK
		// status carrying the success message.
		ret = apiExtensionModel.getDefaultOperation().execute(monitor, info);
		if (ret == null) {
			return new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID, 0,
					WizardMsg.PortletCreationOperation_SuccessInfo, null);
		}
		return ret;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void installFacets(IProgressMonitor monitor) throws CoreException {

		IProjectFacetVersion[] mainFacets = (IProjectFacetVersion[]) PortletDataModelUtil
				.getProperty(model,
						IPortletCreationDataModelProperties.INTERNAL_MAIN_FACETS);

		IProject project = PortletDataModelUtil.getTargetProject(model);
		// If no faceted project is obtained, the whole install step is skipped.
		IFacetedProject fProject = ProjectFacetsManager.create(project);
		if (fProject != null) {
			Set<IProjectFacetVersion> existingFacets = fProject
					.getProjectFacets();
			// Only an exact "jst.jsf" id with version string "2.0" sets this flag, so a project
			// with jst.jsf 2.1 does not count.
			boolean jsf20Found = false;
			for (IProjectFacetVersion iter : existingFacets) {
				if (iter.getProjectFacet().getId().equals("jst.jsf") //$NON-NLS-1$
						&& iter.getVersionString().equals("2.0")) { //$NON-NLS-1$
					jsf20Found = true;
					break;
				}
			}
			List actions = new ArrayList();
			for (int i = 0; i < mainFacets.length; i++) {
				// A facet counts as existing by id alone, whatever its version. For example, a
				// project with jst.jsf 1.1 blocks installing jst.jsf 1.2.
				boolean existing = false;
				Iterator itr = existingFacets.iterator();
				while (itr.hasNext() && !existing) {
					IProjectFacetVersion ver = (IProjectFacetVersion) itr.next();
					if (ver.getProjectFacet()
							.getId()
							.equals(mainFacets[i].getProjectFacet().getId())) {
						existing = true;
					}
				}
				// If JSF 2.0 is present, an older JSF facet is skipped even when its id is not yet
				// installed. This covers jsf.ibm 7.0, whose id differs from jst.jsf.
				if (jsf20Found
						&& mainFacets[i].getProjectFacet().getId().equals(
								"jst.jsf") //$NON-NLS-1$
						&& mainFacets[i].getVersionString().equals("1.2")) { //$NON-NLS-1$
					// NOOP - don't install JSF 1.2 if JSF 2.0 is already
					// installed
				} else if (jsf20Found
						&& mainFacets[i].getProjectFacet().getId().equals(
						"jsf.ibm") //$NON-NLS-1$
						&& mainFacets[i].getVersionString().equals("7.0")) { //$NON-NLS-1$
					// NOOP - don't install jsf.ibm v7.0 if JSF 2.0 is already
					// installed
				} else if (existing) {
					// NOOP - facet is already installed
				} else {
					IFacetedProject.Action action = new IFacetedProject.Action(
							IFacetedProject.Action.Type.INSTALL,
							mainFacets[i], null);
					actions.add(action);
				}
			}

			// When every facet is already present or filtered out, the project is left untouched.
			if (actions.size() > 0) {
				// The install actions are ordered against the existing facets before modify
				// applies them.
				ProjectFacetsManager.sort(existingFacets, actions);
				fProject.modify(new HashSet(actions), monitor);
			}
		}
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}
}
