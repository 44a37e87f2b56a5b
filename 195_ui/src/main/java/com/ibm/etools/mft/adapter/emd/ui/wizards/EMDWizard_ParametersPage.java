/*
 * Decides which wizard page follows the discovery parameters page. When the page is modified, it
 * finishes the page, initializes the wizard's resource writer and builds a publishing set from the
 * import result. It then routes to the first page with something to show: writer initialize
 * properties, per-object configuration parameters, publishing properties, resolution properties,
 * or none when the set passes its publish check. An unmodified page picks its next page from the
 * inherited has*_ flags set by an earlier pass, without rebuilding anything.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.ccl.discovery.ui.api.IDiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discovery.ui.plugin.DiscUIPlugin;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_ParametersPage;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_ResourceWriterInitiailzePropertiesPage;
import com.ibm.ccl.discovery.ui.wizards.PublishingObjectConfigurationParametersPage;
import com.ibm.ccl.discovery.ui.wizards.PublishingPropertiesPage;
import com.ibm.ccl.discovery.ui.wizards.ResolutionPropertiesPage;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.propertygroup.IPropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class EMDWizard_ParametersPage extends DiscWizard_ParametersPage {

	/**
	 * The constructor.
	 */
	public EMDWizard_ParametersPage(String pageName, DiscUIMessageBundle messageBundle) {
		super(pageName, messageBundle);		
	}
	
	public IWizardPage getNextPage() {
		// Starts as this page, so a failure before another page is chosen leaves the user here. A
		// failure after a page is assigned returns that page instead.
		IWizardPage nextPage = this;
		
		EMDWizard wizard = (EMDWizard) this.getWizard();
		if (isModified()) {
			
			Cursor cursor = null; 
			try {
				// A wait cursor appears only when the page has a shell. The finally block disposes
				// it and resets the shell cursor on every path, including the early returns from
				// the catch blocks.
				if ((this.getShell() != null)) {
					Display display = this.getShell().getDisplay(); 
					cursor = new Cursor(display, SWT.CURSOR_WAIT);   
					this.getShell().setCursor(cursor); 
				}
				
				// When this returns false, nothing below runs, and the method returns this page
				// and still clears the modified flag.
				if (performPageFinish(wizard)) {  
					writer_.initializeContext(wizard.getContext());
					IPropertyGroup initializeProperties = writer_.getInitializeProperties();  
					// A writer that needs no initialize properties is initialized with null and
					// used at once. Otherwise the user goes to the initialize-properties page
					// first, which receives the import result and writer.
					if(initializeProperties == null){
						// ==============================================
						// 			writer_.initializeContext(wizard.getContext())
						//			has already been called above
						// ==============================================
						writer_.initialize(wizard.getImportEnvironment(), initializeProperties);  

						IPublishingSet publishingSet = writer_.createPublishingSet(importResult_);
						wizard.setPublishingSet(publishingSet);
						
						IPublishingObject[] publishingObjects = publishingSet.getPublishingObjects();
						
						HashMap<IPublishingObject, IPropertyGroup> publishingObjectConfigurationParameters = 
								new HashMap<IPublishingObject, IPropertyGroup>();

						// Reset before the scan so that a rerun with no configurable objects does
						// not keep an earlier true.
						hasConfigParams_ = false;
						// Each object whose createConfigurationParameters returns a group gets
						// those values applied and is recorded in the map. Objects that return
						// null are left out of the map and of the next page.
						for (int index = 0; index < publishingObjects.length; index++) {
							IPublishingObject po = publishingObjects[index];
							IPropertyGroup propertyGroup = po.createConfigurationParameters();
							
							if (propertyGroup != null) {
								hasConfigParams_ = true;
								po.applyConfigurationParameters(propertyGroup);
								
								publishingObjectConfigurationParameters.put(po, propertyGroup);
							}
						}
								
						// When the wizard was started from iterative discovery, configuration
						// parameters are not shown and control falls through to publishing
						// properties.
						if (hasConfigParams_ && !wizard.initFromIterativeDiscovery) {
							PublishingObjectConfigurationParametersPage publishingObjectConfigurationParametersPage = wizard.getPublishingObjectConfigurationParametersPage(); 
							nextPage = publishingObjectConfigurationParametersPage; 
							publishingObjectConfigurationParametersPage.initPage(writer_, publishingSet, publishingObjectConfigurationParameters);
						} else {
							IPropertyGroup publishingProperties = publishingSet.createPublishingProperties();
							
							if (publishingProperties != null) {
								hasPublishingProperties_ = true;
								publishingSet.applyPublishingProperties(publishingProperties);
								
								PublishingPropertiesPage publishingPropertiesPage = wizard.getPublishingPropertiesPage();
								publishingPropertiesPage.initPage(writer_, publishingSet, publishingProperties); 
								nextPage = publishingPropertiesPage; 
							} else {
								// Without publishing properties, a passing publishCheck leaves
								// nothing to ask, so null ends the page chain. A failing check
								// creates resolution properties, applies them and shows them.
								if (publishingSet.publishCheck()) {
									nextPage = null;
								} else {
									hasResolutionProperties_ = true;
									IPropertyGroup resolutionProperties = publishingSet.createResolutionProperties();
									publishingSet.applyResolutionProperties(resolutionProperties);
							
									ResolutionPropertiesPage resolutionPropertiesPage = wizard.getResolutionPropertiesPage();
									resolutionPropertiesPage.initPage(writer_, publishingSet, resolutionProperties);
									nextPage = resolutionPropertiesPage; 
								}
							}
						}
					} else {  
						hasInitializeProperties_ = true;
			
						DiscWizard_ResourceWriterInitiailzePropertiesPage resourceWriterInitializePropertiesPage = wizard.getResourceWriterInitiailzePropertiesPage(); 
						nextPage = resourceWriterInitializePropertiesPage; 
						resourceWriterInitializePropertiesPage.initPage(importResult_, writer_, initializeProperties);  
					}
				}
			} catch (BaseException be) { 
				// Both handlers show the error and return early, which skips isModified(false).
				// The page therefore stays modified, and the next call runs the whole sequence
				// again.
				DiscUIHelper.getDiscUIHelper().showExceptionMessage(be, this.getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), DiscUIHelper.getDiscUIHelper().getMessageFromCoreException(be)); 
				return nextPage;
			} 		
			catch (Exception e) { 
				DiscUIHelper.getDiscUIHelper().showExceptionMessage(e, this.getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), e.getMessage());    
				return nextPage;
			} finally {
				if (cursor != null) cursor.dispose();
				if ((this.getShell() != null)) {
					this.getShell().setCursor(null);	
				}
			}
		} else {
			// Flags are checked in the same priority as the modified path, and the
			// iterative-discovery check is repeated for configuration parameters. With no flag
			// set, null means there is no next page.
			if (hasInitializeProperties_) {
				nextPage = wizard.getResourceWriterInitiailzePropertiesPage();
			} else if (hasConfigParams_ && !((EMDWizard) getWizard()).initFromIterativeDiscovery) {
				nextPage = wizard.getPublishingObjectConfigurationParametersPage();
			} else if (hasPublishingProperties_) { 
				nextPage = wizard.getPublishingPropertiesPage(); 
			} else if (hasResolutionProperties_) {
				nextPage = wizard.getResolutionPropertiesPage();
			} else {
				nextPage = null; 
			}
		}
		// Reached on every path except the two exception returns.
		isModified(false);
		return nextPage;
	}
	
	/**
	 * Loads publishing property values saved as a string in the flow model and restores sensitive
	 * values into them. It then runs a preview write of the set inside a workspace operation.
	 * Nothing happens without a flow model.
	 */
	@SuppressWarnings("restriction")
	private void initPage(final IPublishingSet publishingSet, IPropertyGroup publishingProperties) throws InvocationTargetException, InterruptedException, CoreException {

		final UICoreImportEnvironment env = ((UICoreImportEnvironment)((DiscWizard)getWizard()).getImportEnvironment());
		IDiscoveryFlowModel flowModel = ((DiscWizard)getWizard()).getFlowModel();
		if (flowModel != null)
		{
			final IPropertyGroup fPublishingProperties = publishingProperties;
			// A final copy of the set is needed so the anonymous operation below can capture it.
			final IPublishingSet set = publishingSet;
			publishingProperties.populateFromString(flowModel.getPublishingPropertiesPagePropertyGroup());
			((DiscWizard)this.getWizard()).restoreSensitiveProperties(fPublishingProperties, flowModel);

			WorkspaceModifyOperation wmo = new WorkspaceModifyOperation()
			{
				protected void execute(IProgressMonitor pm) throws CoreException, InvocationTargetException, InterruptedException
				{
					try {
						// The preview flag is turned on before the write and left on afterwards.
						AdapterUtils.setPreviewWrite(true);
						writer_.performWrite(env, set);
					} catch (CoreException e) {
						// A CoreException from the write is logged to the plug-in log and not
						// rethrown, so the operation still completes normally.
						DiscUIPlugin.getInstance().getLog().log(e.getStatus());
					}
				}
			};
			// Runs the operation forked and cancelable in the wizard container. Invocation and
			// interruption exceptions from the container propagate to the caller.
			getContainer().run(true, true, wmo);
		}	
	}

	
}
