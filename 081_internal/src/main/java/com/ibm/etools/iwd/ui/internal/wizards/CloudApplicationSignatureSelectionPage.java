/*
 * Hosts a signature selection composite and passes the chosen signature to the wizard's
 * associations page. When the wizard moves past this page, getNextPage reads the signature id,
 * pattern type and version from the composite. It hands them to the associations page together
 * with an application model skeleton built for the new file's path. Page completion follows the
 * error message, so the composite's state decides whether Next and Finish are enabled.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.signature.IWDPatternTypeProvider;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.ui.internal.common.ui.IErrorMessageSupport;
import com.ibm.etools.iwd.ui.internal.common.ui.SignatureSelectionComposite;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CloudApplicationSignatureSelectionPage extends WizardPage implements IErrorMessageSupport
{
	
	/**
	 * Assigned only in createControl; the three getters read through it, so they need the control
	 * to have been created first.
	 */
	private SignatureSelectionComposite signatureComposite; 

	public CloudApplicationSignatureSelectionPage(String pageName, String title, String description, ImageDescriptor titleImage) {
		super(pageName);
		
		setTitle(title);
		setDescription(description);
		setImageDescriptor(titleImage);
		
	}

	@Override
	public void createControl(Composite parent) {
		//enablement checked by the wizard already. Create this page only if enabled
		
		signatureComposite = new SignatureSelectionComposite(this, parent, SWT.NONE, null, true,true);
		setControl(signatureComposite);
		
	}
	
	public String getSignatureSelection() {
		return signatureComposite.getSelectedSignatureID();
	}
	
	public String getCloudAppModelVersion() {
		return signatureComposite.getCloudAppModelVersion();
	}
	
	public String getCloudAppModelPatternType() {
		return signatureComposite.getCloudAppModelPatternType();
	}
	
	@Override
	public IWizardPage  getNextPage() {
		
		// Runs each time the wizard asks for the following page, so the associations page always
		// gets the current selection before it is shown.
		CloudApplicationWizardAssociationsPage page = ((CloudApplicationWizard)getWizard()).getWizardAssociationsPage();
		String patternType = this.getCloudAppModelPatternType() ;
		String version =  this.getCloudAppModelVersion();
		String sig = this.getSignatureSelection() ;
		page.setSignatureId(sig);
		page.setPatternType(patternType);
		page.setVersion(version);
		IWizard wizard = this.getWizard();
		if (wizard instanceof CloudApplicationWizard) {
			IPath appFile =((CloudApplicationWizard)wizard).getNewFilePath();
			// The skeleton text comes from the provider registered for this pattern type and
			// version; the file name without extension is the name argument, e.g.
			// /p/models/app.json gives "app".
			IWDPatternTypeProvider ptProvider = IWDSignatureRegistry.getInstance().getSupportedPatternTypeProviders(patternType, version);
			String apiVersion = null;
			IWDSignature signature  = IWDSignatureRegistry.getInstance().getSignature(sig);
			// When no signature is registered for the id, apiVersion stays null and is passed on
			// as null.
			if (signature != null) {
				apiVersion = signature.getVersion();
			}
	        
			page.setApplicationInformation(	appFile, ptProvider.getApplicationModelSkeletonString(patternType, version, appFile.removeFileExtension().lastSegment(), null,apiVersion));
		}
		
		
		return super.getNextPage();
	}
	@Override
	public void setErrorMessage(String errorMsg) {		
		super.setErrorMessage(errorMsg);
		// A null message marks the page complete; any non-null message, even an empty one, marks
		// it incomplete.
		if(errorMsg != null){			
			setPageComplete(false);
		}else{
			setPageComplete(true);
		}
	}// end setErrorMessage()

}
