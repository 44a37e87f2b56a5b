/*
 * Extends the J2C publishing properties page so that opening it fills the source property group
 * from the discovery wizard's flow model, then runs a preview write of the publishing set before
 * showing the properties. initPage must be called after the page is attached to a DiscWizard,
 * because it casts getWizard() and uses getContainer(). The writer and publishing set stored there
 * are the same ones the preview operation later reads. The deployment button is always hidden, and
 * the property UI uses radio buttons with borderless nested groups.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.ccl.discovery.ui.api.IDiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.plugin.DiscUIPlugin;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.ccl.discovery.ui.wizards.PublishingPropertiesPage;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_PublishingPropertiesPage;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class EMDWizard_PublishingPropertiesPage extends
		J2CWizard_PublishingPropertiesPage {

	public EMDWizard_PublishingPropertiesPage(String pageName,
			J2CUIMessageBundle messageBundle) {
		super(pageName, messageBundle);
	}

	public void initPage(IResourceWriter writer, IPublishingSet publishingSet,
			IPropertyGroup sourcePG) {
		writer_ = writer;
		publishingSet_ = publishingSet;

		FirstOpens_ = true;

		DiscWizard wiz = (DiscWizard) getWizard();
		IDiscoveryFlowModel model = wiz.getFlowModel();
		// The restore-and-preview step runs only when a flow model exists and the first-open check
		// passes; a null model skips straight to displaying the page.
		if (model != null && firstOpens()) {
			try {
				sourcePG.populateFromString(model
						.getPublishingPropertiesPagePropertyGroup());
				// Saved property text is loaded first, so that sensitive values restored
				// afterwards are not overwritten by it.
				wiz.restoreSensitiveProperties(sourcePG, model);

				WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
					protected void execute(IProgressMonitor monitor)
							throws CoreException, InvocationTargetException,
							InterruptedException {

						try {
							// The preview flag is set on AdapterUtils before performWrite runs, so
							// the write happens in preview mode.
							AdapterUtils.setPreviewWrite(true);
							writer_.performWrite(
								((DiscWizard) getWizard()).getImportEnvironment(), publishingSet_);
						} catch (CoreException e) {
							DiscUIPlugin.getInstance().getLog().log(
									e.getStatus());
						}
					}
				};
				// The write runs in a forked, cancelable operation of the wizard container, and
				// its progress shows in the container.
				getContainer().run(true, true, op);
			} catch (CoreException e) {
				DiscUIPlugin.getInstance().getLog().log(e.getStatus());
			} catch (InvocationTargetException e) {
			} catch (InterruptedException e) {
			}
			// The first-open state is cleared so that a later call to initPage skips the restore
			// and preview.
			firstOpens(false);
		}
	    displayPage(sourcePG);
		isModified(true);
	}

	@Override
	public PropertyUIFactory getPropertyUIFactory() {
		PropertyUIFactory factory = super.getPropertyUIFactory();
		factory.generateRadioButton(true);
		factory.setNestedGroupStyle(SWT.NONE);
		return factory;
	}
	
	public void displayPage(final IPropertyGroup pg) {
		super.displayPage(pg);
		
	    // The button may be null, so it is disabled and hidden only when the superclass has
	    // created it.
	    if (deploymentButton_ !=null) {
            deploymentButton_.setEnabled(false);
            deploymentButton_.setVisible(false);
        }
	}
}
