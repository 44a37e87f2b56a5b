package com.ibm.etools.wdz.devtools.wizards;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.composites.FeatureCodeGenComposite;
import com.ibm.etools.wdz.devtools.features.Feature;
import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.etools.wdz.devtools.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * <p>WizardVerifyFeatureGenPage shows the verification code combined from all
 * Features checked on the Choose Features page of the New COBOL Program Wizard.</p>
 */


public class WizardVerifyFeatureGenPage extends WizardPage
{
	private FeatureCodeGenComposite pageComposite;
	private static final String VERIFY_FEATURE_NAME = "*VERIFY*";
	public static final String VERIFIED_PROPERTY = "showed-verify";
	
	// New feature constructed from all checked features
	private Feature combinedFeature = newFeature();
	
/**
 * <p>WizardVerifyFeatureGenPage Constructor
 * @param pageName The name of the WizardVerifyFeatureGenPage
 */
	public WizardVerifyFeatureGenPage(String pageName)
	{
		super(pageName);
		initialize();
	}
	
	/**
	 * <p>WizardVerifyFeatureGenPage Constructor
	 * @param pageName The name of WizardVerifyFeatureGenPage
	 * @param title The title of the Page
	 * @param titleImage The image used for the header of the page
	 */
	public WizardVerifyFeatureGenPage(String pageName, String title,
			ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
		initialize();
	}

	/**
	 * Creates the main, editable portion of the page.
	 */
	public void createControl(final Composite parent)
	{
		pageComposite = new FeatureCodeGenComposite(parent, SWT.NONE);
		UIUtils.updateBackgroundColor(pageComposite);
		dialogChanged();
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.wdz.devtools.cshelp.cobol_wizard_verifyfeature");
		setControl(pageComposite);
	}
	
	private void initialize()
	{
		setTitle(Messages.WizardVerifyFeatureGenPage_PAGE_TITLE);
		setDescription(Messages.WizardVerifyFeatureGenPage_DESCRIPTION);
		// The page starts out complete, since it only shows code and has nothing to validate.
		setPageComplete(true);
	}
	
	/**
	 * We override the setVisible method so we can use the current checked
	 * Features from the Choose Features page to generate the test code.
	 * 
	 */
	public void setVisible(boolean isVisible)
	{
		if (isVisible) {
			// Each time the page is shown, listeners learn that the verification code has been
			// seen; the fixed values "0" and "1" carry no other meaning.
			firePropertyChange(VERIFIED_PROPERTY, "0", "1");
			// Whenever the page is displayed, we need to update the checked
			// features
			IWizard wizard = getWizard();
			// This cast and lookup assume the page belongs to a NewCobolProgramWizard and that the
			// choose page's control already exists.
			Object[] checkedFeatures = ((NewCobolProgramWizard)wizard).getChoosepage().getPageComposite().getFeaturesViewer().getCheckedElements();
			
			// When nothing is checked, the code from the previous display stays as it was.
			if (checkedFeatures.length > 0)
				setCheckedFeatures(checkedFeatures);
		}
		super.setVisible(isVisible);
	}
	
	private void dialogChanged()
	{
		updateStatus(null);
	}
	
	private void updateStatus(String message)
	{
		setErrorMessage(message);
		setPageComplete(message == null);
	}
	
	public FeatureCodeGenComposite getPageComposite()
	{
		return pageComposite;
	}
	
/**
 * Sets the current set of checked Features for the program, which is used
 * to generate the test code for those Features.
 * 
 * @param checkedFeatures The array of checked Features.
 */
	public void setCheckedFeatures(Object[] checkedFeatures)
	{
		Ras.trace("VerifyFeatureGenPage.setCheckedFeatures()");
		// The combined feature is rebuilt from scratch, so a feature that is unchecked drops out
		// instead of being added twice.
		combinedFeature = newFeature();
		if (checkedFeatures!=null)
		{
			for(Object checkedFeature : checkedFeatures)
			{
				Feature f = (Feature)checkedFeature;
				// Append each of the six feature parts
				for(int partnum = 0; partnum < 6; ++partnum)
				{
					combinedFeature.appendFeaturePart(partnum, f.getFeaturePart(partnum));
				}
			}
		}
		pageComposite.setFeature(combinedFeature);
	}
	
	public Feature getFeature()
	{
		// A fresh empty feature is returned when none is set, so callers never get null.
		return pageComposite.getFeature()!=null ? pageComposite.getFeature() : newFeature();
	}
	
	public static Feature newFeature()
	{
		return new Feature(VERIFY_FEATURE_NAME, true, null);
	}
	
	List listeners = null;
	
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener == null) return;
		
		if (listeners == null)
			listeners = new ArrayList(1);
		
		listeners.add(listener);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		if (listener == null || listeners == null) return;		
		listeners.remove(listener);
		
		
	}
	
	public void firePropertyChange(String property, Object oldValue, Object newValue) {
		
		if (listeners != null) {
			PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
			
			for (Object listener : listeners.toArray()) {
				((IPropertyChangeListener)listener).propertyChange(event);
			}
		}
	}
}
