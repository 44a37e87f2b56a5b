/*
 * Runs after a basic portlet has been created to apply optional extras to it. execute reads two
 * flags from the data model. If either flag is set, it opens the portlet descriptor for writing,
 * finds the new portlet, optionally enables the credential vault on the portlet's class and JSPs,
 * optionally sets a preferences validator, and then saves and disposes the descriptor. Whatever
 * the flags, registerDefaultPage afterwards records the first revealed non-Java resource as the
 * portlet's DEFAULT_PAGE meta property. Undo and redo do no work.
 */
package com.ibm.etools.portlet.wizard.internal.basic;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.credentialvault.CredentialVaultEnableOperation;
import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;
import com.ibm.etools.portlet.credentialvault.model.IPortletJSPFileEntry;
import com.ibm.etools.portlet.properties.PortletMetaProperties;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.CVUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.CredentialVaultEntryInfo;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardUI;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletCreationDataModelOperation extends AbstractDataModelOperation {

	public BasicPortletCreationDataModelOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
	    // When the plug-in is in debug mode, this flag turns on the console tracing throughout
	    // execute.
	    boolean log = PortletWizardPlugin.getDefault().isDebugging();
	    if (log)
	        System.out.println("===> Entering "+this.getClass().getName()+".execute()");
		// The component for the target project is used both to edit the descriptor and to look up
		// the meta properties in registerDefaultPage.
		IVirtualComponent module = ComponentCore
				.createComponent(PortletDataModelUtil.getTargetProject(model));
		
	    boolean enableCV = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.CV_ENABLE"); //$NON-NLS-1$
	    boolean addPrefValidator = PortletDataModelUtil.getBooleanProperty(model, "IBasicJSRPortletCreationDataModelProperties.PREF_VAL"); //$NON-NLS-1$
	    
	    // The descriptor is opened for writing only when at least one of the two changes is
	    // requested.
	    if (enableCV || addPrefValidator){
		    PortletArtifactEdit portletModel = null;
		    try {
		    	portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
		        if (log)
		            System.out.println("===> PortletArtifactEdit: "+portletModel);
		        Object[] portlets = portletModel.getPortletAppModel()
		                .getPortletObjects();
		
		        /* find the target portlet */
		        PortletType targetPortlet = null;
		        String portletname = PortletDataModelUtil.getStringProperty(model,
		                        "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
		        // Portlets are matched against the identifier form of the entered name, not the
		        // raw name.
		        String namePrefix = PortletNameUtil
		                .getValidPortletIdentifier(portletname);
		
		        // The loop does not break, so if several portlets share the name, the last one
		        // becomes the target.
		        for (int i = 0; i < portlets.length; i++) {
		        	if (log)
		        		System.out.print(" "+((PortletType) portlets[i]).getPortletName());
		            PortletType candidate = (PortletType) portlets[i];
		            if (candidate.getPortletName().getValue().equals(namePrefix)) {
		                targetPortlet = candidate;
		            }
		        }
		        // If no portlet matches, neither change is applied, but saveIfNecessary is still
		        // called below.
		        if (targetPortlet != null) {
		        	String baseClassname = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
		            AbstractOperation operation = null;
		            if (enableCV){
		            	if (log)
		            		System.out.println("===> CV enabled, setting up the operaiton.");
		            	// Turns the class name into a source path, for example com.x.MyPortlet
		            	// becomes com/x/MyPortlet. With a source folder of src, the file is then
		            	// src/com/x/MyPortlet.java.
		            	String path = baseClassname.replaceAll("\\.", "/"); //$NON-NLS-1$ //$NON-NLS-2$
		            	IFile portletClass = module.getProject().getFile(CVUtil.getJavaSourceFolder(module.getProject()) + "/" + path + ".java"); //$NON-NLS-1$ //$NON-NLS-2$
		            	// The vault operation receives exactly one entry, built from the slot name
		            	// and slot type chosen in the wizard.
		            	ICVEntryInfo cvInfo[] = new ICVEntryInfo[1];
		            	String slotname = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME"); //$NON-NLS-1$
		            	int type = PortletDataModelUtil.getIntProperty(model, "IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE"); //$NON-NLS-1$
		            	cvInfo[0] = new CredentialVaultEntryInfo(slotname, type);
		            	String classPfx = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
		            	IPortletJSPFileEntry jspFiles[] = CVUtil.getJSPFiles(model, classPfx); 
		            	boolean password = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD"); //$NON-NLS-1$
		            	operation = new CredentialVaultEnableOperation(WizardUI.BasicPortletCreationDataModelOperation_9, cvInfo, portletClass,
		            			jspFiles, targetPortlet, module.getProject(), password);
		            	if (log) {
		            		System.out.println("\n===> Executing cv operation.");
		            		System.out.print("\tCVInfo:");
		            		for (int i=0; i<cvInfo.length; i++) {
		            			System.out.print(" "+cvInfo[i].getSlotName()+"("+cvInfo[i].getSlotType()+")");
		            		}
		            		System.out.println("\n\tPortlet class: "+portletClass);
		            		System.out.print("\tJSP files:");
		            		for (int i=0; i<jspFiles.length; i++) {
		            			System.out.print(" "+jspFiles[i].getJSPFile());
		            		}
		            		System.out.println("\n\tTarget portlet: "+targetPortlet);
		            		System.out.println("\tTarget project: "+module.getProject());
		            	}
		            	// The vault operation runs inline with the same monitor and info, before
		            	// the validator step and before the descriptor is saved.
		            	operation.execute(monitor, info);
		            }
		            if (addPrefValidator){
		            	JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
		            	PortletPreferencesType pdt = targetPortlet.getPortletPreferences();
		            	// A portlet without a preferences element gets a new one attached, so the
		            	// validator always has somewhere to be set.
		            	if (pdt==null){
		            		pdt = factory.createPortletPreferencesType();
		            		targetPortlet.setPortletPreferences(pdt);
		            	}
		            	// The validator class name is derived from the portlet's base class name
		            	// by the naming-convention helper.
		            	pdt.setPreferencesValidator(BasicPortletNamingConventions.getPreferenceValidatorClassName(baseClassname));
		            }
		        }
		        // Writes the descriptor only if it was modified, so when no portlet matched this
		        // normally writes nothing.
		        portletModel.saveIfNecessary(monitor);
		    } finally {
		        // The null check covers the case where opening the edit threw an exception.
		        // Disposing in finally releases the write edit even when the vault operation
		        // fails.
		        if (portletModel != null)
		            portletModel.dispose();
		    }
	    }
	    // Runs whether or not either flag was set.
	    registerDefaultPage(module);
    	// Always returns an OK status with code -1 and an empty message; failures surface only as
    	// thrown exceptions.
    	return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Redo does nothing and returns null.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	/**
	 * Undo does nothing and returns null, so the vault and validator changes are not rolled back.
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}
	
	/**
	 * Stores the target path of the first eligible resource entry as the portlet's DEFAULT_PAGE
	 * meta property. It returns silently if the model, module, resource entries, eligible entry,
	 * portlet name or meta properties are missing.
	 */
	private void registerDefaultPage(IVirtualComponent module) {
		if (model == null || module == null) 
			return;
		
		PortletCreationResourceEntry[] resourceEntries = (PortletCreationResourceEntry[]) model.getProperty("IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES"); //$NON-NLS-1$
		if (resourceEntries == null) 
			return;
		
		String defaultPage = null;
		for (int i=0; i<resourceEntries.length; i++) {
			PortletCreationResourceEntry entry = resourceEntries[i];
			// Java sources are skipped and the loop stops at the first entry flagged
			// reveal-on-finish. For entries ordered [Java class, view JSP (revealed), edit JSP
			// (revealed)], the view JSP is chosen.
			if (!entry.isJavaSource() && entry.isRevealOnFinish()) {
				defaultPage = entry.getTargetFilePath();
				break;
			}
		}
		
		if (defaultPage == null) return;
		
		String portletName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
		if (portletName == null) return;
		
		// The meta properties are looked up by the raw portlet name, unlike execute, which matches
		// by the identifier form.
		PortletMetaProperties properties = PortletMetaProperties.getPortletMetaProperties(module, portletName);
		if (properties != null) {
			properties.setProperty("DEFAULT_PAGE", defaultPage); //$NON-NLS-1$
		}
	}
}
