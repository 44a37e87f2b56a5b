/*
 * Records which generated page a new script portlet shows by default. execute builds the virtual
 * component for the model's target project and passes it to registerDefaultPage. That method picks
 * the first non-Java resource entry marked to reveal on finish and stores its target path as the
 * portlet's DEFAULT_PAGE meta property.
 */
package com.ibm.etools.portlet.wizard.internal.scriptportlet;

import com.ibm.etools.portlet.properties.PortletMetaProperties;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletCreationDataModelOperation extends AbstractDataModelOperation{

	public ScriptPortletCreationDataModelOperation(IDataModel model) {
		super(model);
	}


	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The entry trace goes to standard output only while the plugin runs in debug mode.
		boolean debugging = PortletWizardPlugin.getDefault().isDebugging();
		if(debugging){
			System.out.println("===> Entering "+getClass().getName()+".execute()"); //$NON-NLS-1$//$NON-NLS-2$
		}
		IVirtualComponent module= ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
        registerDefaultPage(module);
		// Reached whenever nothing throws, so the result is OK even when registerDefaultPage
		// skipped every step.
		return new Status(IStatus.OK,"com.ibm.etools.portlet.wizard.ibm",-1,"",null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}
	
	/**
	 * Each missing input ends the method silently and leaves DEFAULT_PAGE unset: model, component,
	 * resource entries, a matching entry, portlet name or meta properties.
	 */
	private void registerDefaultPage(IVirtualComponent component) {
		if (model == null || component == null) {
			return;
		}
		PortletCreationResourceEntry[] resourceEntries = 
			(PortletCreationResourceEntry[])model.getProperty("IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES"); //$NON-NLS-1$
		if (resourceEntries == null) {
			return;
		}
		
		String defaultPage = null;
		// Only the first match counts. With the entry list ScriptPortletCreationDataModelProvider
		// builds, that is the HTML view page, or the WML view when HTML markup is not supported.
		for (int i=0; i<resourceEntries.length; i++) {
			PortletCreationResourceEntry e = resourceEntries[i];
			if (!e.isJavaSource() && e.isRevealOnFinish()) {
				defaultPage = e.getTargetFilePath();
				break;
			}
		}
		if (defaultPage == null) {
			return;
		}
		
		String portletName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
		if (portletName == null) {
			return;
		}
		PortletMetaProperties properties = PortletMetaProperties.getPortletMetaProperties(component, portletName);
		if (properties != null) {
			properties.setProperty("DEFAULT_PAGE", defaultPage); //$NON-NLS-1$
		}
	}
}
