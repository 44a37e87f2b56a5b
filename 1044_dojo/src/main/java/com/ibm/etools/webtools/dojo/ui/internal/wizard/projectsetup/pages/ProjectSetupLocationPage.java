/*
 * Builds the first choice page of the Dojo project setup. Three radio buttons in one group pick
 * where Dojo comes from: part of this project, from another project, or from a remote CDN. Each
 * button is bound through synchHelper to its own boolean model property. The page declares no
 * properties to validate.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ProjectSetupLocationPage extends DataModelWizardPage {

	public ProjectSetupLocationPage(IDataModel model) {
		super(model, "dojo.project.setup.location"); //$NON-NLS-1$
		this.setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin(
				"com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		this.setDescription(Messages.ProjectSetupLocationPage_0);
		this.setTitle(Messages.ProjectSetupLocationPage_1);
	}
	
	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout(1, true));
		
		// The group draws a labelled border around the three choices. Its FILL_HORIZONTAL layout
		// data stretches it across the page.
		Group locationGroup = new Group(area, SWT.NONE);
		locationGroup.setText(Messages.ProjectSetupLocationPage_2);
		locationGroup.setLayout(new GridLayout(1, true));
		locationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The three radio buttons share one parent, so SWT keeps only one of them selected at a
		// time.
		Button partOfThisProjectButton = new Button(locationGroup, SWT.RADIO);
		partOfThisProjectButton.setText(Messages.ProjectSetupLocationPage_3);
		// Each button is bound to a separate boolean property rather than to one choice value. The
		// button passes its selected state to its own flag, and null ties no other controls to it.
		synchHelper.synchRadio(partOfThisProjectButton, "ProjectSetupProperties.deploy.as.part.of.this.project", null); //$NON-NLS-1$
		
		Button inAnotherProjectButton = new Button(locationGroup, SWT.RADIO);
		inAnotherProjectButton.setText(Messages.ProjectSetupLocationPage_4);
		synchHelper.synchRadio(inAnotherProjectButton, "ProjectSetupProperties.deploy.from.another.project", null);		 //$NON-NLS-1$
				
		Button remotelyDeployedButton = new Button(locationGroup, SWT.RADIO);
		remotelyDeployedButton.setText(Messages.ProjectSetupLocationPage_5);
		synchHelper.synchRadio(remotelyDeployedButton, "ProjectSetupProperties.deploy.another.remote.cdn", null); //$NON-NLS-1$
		
		return area;
	}
		
	@Override
	protected String[] getValidationPropertyNames() {
		// no validation
		return new String[ ] { };
	}

}
