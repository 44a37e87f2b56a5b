/*
 * A page-less data-model wizard for adding a portlet resource URL. Its finish step reads the
 * portlet id and an RSWizardUtil helper from the data model, queries that helper's module for
 * portlet info, and opens the project's portlet deployment descriptor for read to look up the
 * portlet by that id. It then hands off to the superclass finish.
 */
package com.ibm.etools.portlet.resource.serving;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.resource.serving.trigger.ResourceServingDataModelProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class RSWizard extends DataModelWizard {

	public RSWizard(IDataModel model) {
		super(model);
		setWindowTitle(" Add portlet resource URL"); //$NON-NLS-1$
	}

	/**
	 * The provider returned here defines the data model properties that prePerformFinish reads,
	 * namely the portlet id and the RSWizardUtil instance.
	 */
	protected IDataModelProvider getDefaultProvider() {
		return new ResourceServingDataModelProvider();
	}

	/**
	 * No pages are added, so finishing uses whatever values the data model already holds.
	 */
	public void doAddPages() {
	}

	protected boolean prePerformFinish() {
		IDataModel model = (IDataModel)getDataModel();
		String id  = (String)model.getStringProperty("IResourceServingDataModelProperties.portlet_id"); //$NON-NLS-1$
		RSWizardUtil util = (RSWizardUtil)model.getProperty("IResourceServingDataModelProperties.RSWizardUtil"); //$NON-NLS-1$
		util.getModule().getRootFolder().getUnderlyingFolder();
		util.getRSPortletEnabler().getPortletInfo(id);
		IVirtualComponent module = util.getModule();
		IProject project = module.getProject();
		// The component is rebuilt from the module's project, so the descriptor is read through
		// that project's component rather than the helper's module object.
		IVirtualComponent comp = ComponentCore.createComponent(project);
		PortletArtifactEdit portletModel = null;
		try {
			// A read edit holds the shared model open, so the finally block disposes it even when
			// the lookup throws.
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(comp);	
			Portlet20Util.getPortlet(id, (PortletAppType)portletModel.getPortletAppModel());
		}
		finally{
			portletModel.dispose();
		}
		
		return super.prePerformFinish();
	}
	
}
