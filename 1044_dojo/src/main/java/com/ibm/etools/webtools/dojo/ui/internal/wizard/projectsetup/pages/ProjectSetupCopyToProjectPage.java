/*
 * Builds the wizard page where the user names the project folder that the Dojo files are copied
 * into. A text field is bound to the target-folder property through synchHelper, and
 * DojoSourceCompositeFactory adds controls that share the same model and helper. The page
 * validates five model properties and shows their errors as soon as it opens.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories.DojoSourceCompositeFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ProjectSetupCopyToProjectPage extends DataModelWizardPage {

	public ProjectSetupCopyToProjectPage(IDataModel model) {
		super(model, "dojo.project.copy.to.project"); //$NON-NLS-1$
		// Every project-setup page shown here loads this same banner image from the plug-in's
		// icons folder.
		this.setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin(
				"com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		this.setDescription(Messages.ProjectSetupCopyToProjectPage_0);
		this.setTitle(Messages.ProjectSetupCopyToProjectPage_1);

	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {		
		Composite area = new Composite(parent, SWT.NONE);
		// There are two columns so the folder label and its text field share a row.
		GridLayout areaLayout = new GridLayout(2, false);
		areaLayout.verticalSpacing = 8;
		area.setLayout(areaLayout);
		
		Label deployedLocationLabel = new Label(area, SWT.NONE);
		deployedLocationLabel.setText(Messages.ProjectSetupCopyToProjectPage_2);
		GridData gd = new GridData();
		// Spanning both columns puts the heading on its own row above the label and field pair.
		gd.horizontalSpan = 2;
		deployedLocationLabel.setLayoutData(gd);
		
		Label folderLabel = new Label(area, SWT.NONE);
		folderLabel.setText(Messages.ProjectSetupCopyToProjectPage_3);
		
		Text deployedLocationText = new Text(area, SWT.BORDER);
		deployedLocationText.setLayoutData(new GridData (GridData.FILL_HORIZONTAL));
		// The text field and the target-folder property stay in step in both directions. Passing
		// null ties no other controls to the field.
		synchHelper.synchText(deployedLocationText, "ProjectSetupProperties.dojo.target.folder", null); //$NON-NLS-1$
		
		// The factory adds its controls to the same two-column area and uses this page's model and
		// synchHelper, so its values are validated along with the folder.
		DojoSourceCompositeFactory.createContents(area, this.model, this.synchHelper);
		
		return area;
	}

	/**
	 * Only the first property is bound in createTopLevelComposite itself; the other four are not
	 * bound in this class.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[ ] { "ProjectSetupProperties.dojo.target.folder", //$NON-NLS-1$
							  "ProjectSetupProperties.dojo.on.disk.path", //$NON-NLS-1$
							  "ProjectSetupProperties.dojo.modules.installed", //$NON-NLS-1$
							  "ProjectSetupProperties.dojo.distribution.validation", //$NON-NLS-1$
							  "ProjectSetupProperties.dojo.includes.tests" }; //$NON-NLS-1$
	}
	
    /**
     * Returning true makes validation errors appear as soon as the page is entered, rather than
     * after the first edit.
     */
    protected boolean showValidationErrorsOnEnter() {
    	return true;
    }

}
