/*
 * Applies optional settings from the wizard data model to the portlet deployment descriptor after
 * creation, then records a default page for the portlet. execute reads the credential-vault and
 * preference-validator flags; only when at least one is set does it open the portlet artifact
 * model for writing. It then finds the portlet whose name equals the identifier derived from the
 * user-given name, runs a credential-vault operation and/or sets a preferences validator, saves,
 * and disposes the edit in a finally block. After that, registerDefaultPage stores the first
 * revealed non-Java resource as the DEFAULT_PAGE meta property. undo and redo return null.
 */
package com.ibm.etools.portlet.wizard.internal.basic.jsr286;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.credentialvault.CredentialVaultEnableOperation;
import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;
import com.ibm.etools.portlet.credentialvault.model.IPortletJSPFileEntry;
import com.ibm.etools.portlet.properties.PortletMetaProperties;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.CVUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.CredentialVaultEntryInfo;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardUI;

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

public class BasicPortletCreationDataModelOperation extends AbstractDataModelOperation 
{
	public BasicPortletCreationDataModelOperation( IDataModel model )
	{
		super(model);
	}

	public IStatus execute(final IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		// The flag gates the trace output written to standard output.
		final boolean debugging = PortletWizardPlugin.getDefault().isDebugging();
		if (debugging)
			System.out.println("===> Entering " + getClass().getName() + ".execute()");
		// The component wraps the target project and is used for the artifact edit, for project
		// file lookup and for the meta properties.
		final IVirtualComponent module = 
			ComponentCore.createComponent(
					PortletDataModelUtil.getTargetProject(model));
		boolean enableCV = PortletDataModelUtil.getBooleanProperty(
				model, "IPortletAPIExtensionDataModelProperties.CV_ENABLE"); //$NON-NLS-1$
		boolean addPrefValidator = PortletDataModelUtil.getBooleanProperty(
				model, "IBasicJSRPortletCreationDataModelProperties.PREF_VAL"); //$NON-NLS-1$
		// With neither flag set, the descriptor is never opened and execution goes straight to
		// registerDefaultPage.
		if (enableCV || addPrefValidator) 
		{
			PortletArtifactEdit portletModel = null; 
			try {
				// An edit opened for write must be disposed; if this call throws, portletModel
				// stays null and the finally block skips dispose.
				portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
				if (debugging)
					System.out.println("===> PortletArtifactEdit: " + portletModel);
				Object[] portlets = portletModel.getPortletAppModel().getPortletObjects();
				// portlet name is provided by user.
				String portletname = PortletDataModelUtil.getStringProperty(model, 
						"IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
				// portlet name prefix is what appears in the XML
				String namePrefix = PortletNameUtil.getValidPortletIdentifier(portletname);
				PortletType targetPortlet = null;
				// Every portlet is scanned and the last matching one is kept, so with duplicate
				// names the later entry is the one changed.
				for (int i=0; i<portlets.length; i++) 
				{
					if (debugging)
						System.out.print(" " + ((PortletType) portlets[i]).getPortletName());
					PortletType one = (PortletType) portlets[i];
					if (one.getPortletName().getValue().equals(namePrefix))
						targetPortlet = one;
				}
				// With no match both steps are skipped, yet the model is still saved and disposed
				// below.
				if (targetPortlet != null) 
				{
					// portlet class
					String baseClassname = PortletDataModelUtil.getStringProperty(model, 
							"IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
					// Credential Vault
					if (enableCV) 
					{
						System.out.println("===> CV enabled, setting up the operaiton."); //$NON-NLS-1$
						// Turns a qualified class name into a source path, e.g.
						// "com.example.MyPortlet" becomes "com/example/MyPortlet", then joined to
						// the Java source folder and ".java".
						String path = baseClassname.replaceAll("\\.", "/"); //$NON-NLS-1$ //$NON-NLS-2$
						IFile portletClass = module.getProject().getFile(
								CVUtil.getJavaSourceFolder(module.getProject()) + "/" + path + ".java"); //$NON-NLS-1$ //$NON-NLS-2$
						// Exactly one vault entry is built, from the slot name and slot type in
						// the model.
						ICVEntryInfo[] cvInfo = new ICVEntryInfo[] {
								new CredentialVaultEntryInfo(PortletDataModelUtil.getStringProperty(model,
										"IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME"), PortletDataModelUtil.getIntProperty(model, //$NON-NLS-1$
												"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE")) //$NON-NLS-1$
						};
						// JSP file
						String classPfx = PortletDataModelUtil.getStringProperty(model, 
								"IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
						// The JSP files come from the model and the class prefix, and the vault
						// operation receives them.
						IPortletJSPFileEntry[] jspFiles = CVUtil.getJSPFiles(model, classPfx);
						boolean password = PortletDataModelUtil.getBooleanProperty(model, 
								"IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD"); //$NON-NLS-1$
						// create the operation
						AbstractOperation op = new CredentialVaultEnableOperation(
								WizardUI.BasicPortletCreationDataModelOperation_9, 
								cvInfo, portletClass, jspFiles, targetPortlet, module.getProject(), password);
						if (debugging)
						{
							System.out.println(""); //$NON-NLS-1$
							System.out.println("===> Executing cv operation."); //$NON-NLS-1$
							System.out.print("\tCVInfo:"); //$NON-NLS-1$
							for (int i=0; i<cvInfo.length; i++)
								System.out.print(" " + cvInfo[i].getSlotName() + "(" + cvInfo[i].getSlotType() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							System.out.println("\n\tPortlet class: " + portletClass); //$NON-NLS-1$
							System.out.print("\tJSP files:"); //$NON-NLS-1$
							for (int i=0; i<jspFiles.length; i++)
								System.out.print(" " + jspFiles[i].getJSPFile()); //$NON-NLS-1$
							System.out.println(""); //$NON-NLS-1$
							System.out.println("\tTarget portlet: " + targetPortlet); //$NON-NLS-1$
							System.out.println("\tTarget project: " + module.getProject()); //$NON-NLS-1$
						}
						// The vault operation runs synchronously with the same monitor and info,
						// and its returned status is not checked.
						op.execute(monitor, info);
					}
					// preference validator
					if (addPrefValidator) 
					{
						JSRPortlet20Factory factory = JSRPortlet20Factory.eINSTANCE;
						PortletPreferencesType prefs = targetPortlet.getPortletPreferences();
						// A portlet without a preferences element gets a new one, since the
						// validator can only be set on an existing preferences object.
						if (prefs == null) 
						{
							prefs = factory.createPortletPreferencesType();
							targetPortlet.setPortletPreferences(prefs);
						}
						// The validator class name is derived from the portlet class name by
						// naming convention, so it follows any change to CLASSNAME.
						prefs.setPreferencesValidator(BasicPortletNamingConventions.getPreferenceValidatorClassName(baseClassname));
					}
				}
				// One save covers both the vault and validator changes, and runs only when the
				// model is dirty.
				portletModel.saveIfNecessary(monitor);
			} finally {
				if (portletModel != null)
					portletModel.dispose();
			}
		}
		registerDefaultPage( module );
        
		// Success status with the plugin id, code -1 and an empty message.
		return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * No redo or undo support; both return null.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

    /**
     * Registers the first non-Java file revealed on finish for this portlet
     * as the portlet's default page.
     * 
     * @param component the portlet project
     */
    private void registerDefaultPage(IVirtualComponent component)
    {
        // A missing model or component, missing entries, no qualifying file or no portlet name
        // each end the method without storing anything.
        if (model == null || component == null)
            return;
        
        PortletCreationResourceEntry[] resourceEntries = 
            (PortletCreationResourceEntry[]) 
            model.getProperty("IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES"); //$NON-NLS-1$
        
        if (resourceEntries == null)
            return;
        
        String defaultPage = null;
        
        // The first non-Java entry marked reveal-on-finish wins: for entries [Java class, revealed
        // JSP A, revealed JSP B], JSP A becomes the default page.
        for (int i=0; i < resourceEntries.length; i++)
        {
            PortletCreationResourceEntry e = resourceEntries[i];
            
            if (!e.isJavaSource() && e.isRevealOnFinish())
            {
                defaultPage = e.getTargetFilePath();
                break;
            }
        }
        
        // No such non-Java file; exit.
        if (defaultPage == null)
            return;
        
        String portletName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
        
        if (portletName == null)
            return;
               
        // When no meta properties are found for this component and portlet name, the default page
        // is not recorded.
        PortletMetaProperties properties = PortletMetaProperties.getPortletMetaProperties(component,portletName);
        if( properties != null)
        {
            properties.setProperty("DEFAULT_PAGE",defaultPage); //$NON-NLS-1$
        }
    }
}
