package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class PackageWizardAdvancedSiteSettingsPage extends WizardPage {

	private Text featureCopyright;

	private Text featureLicense;

	private Text featureDescription;

	private Text featureVersion;

	private Button versionQualifier;

	/**
	 * The description set here is the same one the validation listeners restore once the version
	 * becomes acceptable again.
	 */
	PackageWizardAdvancedSiteSettingsPage(PackageWizard wizard, String pageName) {
		super(pageName);
		
		this.setTitle(NodeToolingStrings.Package_FinalizeUpdate_Title);
		this.setDescription(NodeToolingStrings.Package_FinalizeUpdate_Description);
	}

	/**
	 * A non-static inner class, so each instance belongs to a page; getData creates and fills a
	 * new one on every call.
	 */
	public class AdvancedSiteSettingsData {
		
		public String featureVersion;
		public String featureCopyright;
		public String featureLicense;
		public String featureDescription;
		/**
		 * Mirrors the checkbox state at the moment getData runs.
		 */
		public boolean qualifiedVersionNumber;
		
	}

	public void createControl(Composite parent) {

		// Create container
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label3 = new Label(composite, SWT.NONE);
		label3.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureDescription);
				
		featureDescription = new Text(composite, SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
		GridData gdTmp = new GridData();
		// The width and height hints size the multi-line areas, which otherwise have no grid fill
		// of their own.
		gdTmp.widthHint = 600;
		gdTmp.heightHint = 80;
		featureDescription.setLayoutData(gdTmp);
		featureDescription.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureDescription_Init);

		Label label = new Label(composite, SWT.NONE);
		label.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureCopyright);

		featureCopyright = new Text(composite, SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
		gdTmp = new GridData();
		gdTmp.widthHint = 600;
		gdTmp.heightHint = 80;
		featureCopyright.setLayoutData(gdTmp);
		featureCopyright.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureCopyright_Init);

		Label label1 = new Label(composite, SWT.NONE);
		label1.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureLicense);

		featureLicense = new Text(composite, SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
		gdTmp = new GridData();
		gdTmp.widthHint = 600;
		gdTmp.heightHint = 80;
		featureLicense.setLayoutData(gdTmp);
		featureLicense.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureLicense_Init);

		// A nested three-column grid puts the version label, the version field and the qualifier
		// checkbox on a single row.
		Composite composite_1 = new Composite(composite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite_1.setLayout(gridLayout);
		composite_1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label2 = new Label(composite_1, SWT.NONE);
		label2.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureVersion);

		featureVersion = new Text(composite_1, SWT.SINGLE | SWT.BORDER);
		// The text is set before the modify listener is attached, so no event fires while
		// versionQualifier is still null.
		featureVersion.setText("1.0.0"); //$NON-NLS-1$
		featureVersion.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		featureVersion.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// With the box unticked, any text completes the page. With it ticked, text that
				// fails the PackageWizardUtil check swaps in the error description and blocks
				// completion.
				if(versionQualifier.getSelection() && (!(PackageWizardUtil.isValidVersionNumberToBeQualified(featureVersion.getText())))){
					PackageWizardAdvancedSiteSettingsPage.this.setDescription(NodeToolingStrings.Package_InvalidQualifiedVersionNumber);
					PackageWizardAdvancedSiteSettingsPage.this.setPageComplete(false);
				}else{
					PackageWizardAdvancedSiteSettingsPage.this.setDescription(NodeToolingStrings.Package_FinalizeUpdate_Description);
					PackageWizardAdvancedSiteSettingsPage.this.setPageComplete(true);
				}
			}
		});
		
		
		
		versionQualifier = new Button(composite_1,SWT.CHECK);
		versionQualifier.setLayoutData(new GridData());
		// Because the box starts unticked, the default "1.0.0" is not tested until the user edits
		// the version or ticks the box.
		versionQualifier.setSelection(false);
		versionQualifier.setText(NodeToolingStrings.Package_FinalizeUpdate_FeatureVersionQualifier);
		
		
		versionQualifier.addSelectionListener(new SelectionListener(){
			// Check boxes report toggles through widgetSelected, so nothing is done here.
			public void	widgetDefaultSelected(SelectionEvent e){
				
			}
			public void widgetSelected(SelectionEvent e){
				// This repeats the modify listener's test, so ticking or unticking re-judges the
				// current version text; the two conditions must stay identical or the page state
				// will depend on which widget changed last.
				if(versionQualifier.getSelection() && (!(PackageWizardUtil.isValidVersionNumberToBeQualified(featureVersion.getText())))){
					PackageWizardAdvancedSiteSettingsPage.this.setDescription(NodeToolingStrings.Package_InvalidQualifiedVersionNumber);
					PackageWizardAdvancedSiteSettingsPage.this.setPageComplete(false);
				}else{
					PackageWizardAdvancedSiteSettingsPage.this.setDescription(NodeToolingStrings.Package_FinalizeUpdate_Description);
					PackageWizardAdvancedSiteSettingsPage.this.setPageComplete(true);
				}
			}
		});
			
		

		// Set the composite as the control for this page
		setControl(composite);

		// Context help for this page
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(composite, "com.ibm.etools.mft.node.PackageFinalizeUpdate"); //$NON-NLS-1$

	}
	/**
	 * Reads the widgets directly, so it must be called after createControl and before the controls
	 * are disposed.
	 */
	public AdvancedSiteSettingsData getData(){
		AdvancedSiteSettingsData data = new AdvancedSiteSettingsData();
		data.featureVersion = this.featureVersion.getText();
	
		data.featureCopyright = this.featureCopyright.getText();

		data.featureLicense = this.featureLicense.getText();
		data.featureDescription = this.featureDescription.getText();
		data.qualifiedVersionNumber = this.versionQualifier.getSelection();
		return data;
	}

}
