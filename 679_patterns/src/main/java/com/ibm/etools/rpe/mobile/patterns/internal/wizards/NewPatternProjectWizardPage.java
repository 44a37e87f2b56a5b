/*
 * Single wizard page that binds a project name field to the data model and lets each registered
 * toolkit installer add its own controls and nested model. createTopLevelComposite stores the
 * installer set under the TOOKIT_INSTALLERS property, and getValidationPropertyNames reads that
 * property back. The page therefore has to be built before validation names are asked for. The
 * names are the project name followed by every installer's own list.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.wizards;

import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;
import com.ibm.etools.rpe.mobile.patterns.ui.IToolkitInstaller;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class NewPatternProjectWizardPage extends DataModelWizardPage {
	protected NewPatternProjectWizardPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.NewPatternProjectWizardPage_ui_pattern_project_page_title);
		this.setDescription(Messages.NewPatternProjectWizardPage_new_pattern_project_page_desc);
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite baseComposite = new Composite(parent, SWT.NONE);
		baseComposite.setLayout(new GridLayout(2, false));

		Label projectNameLabel = new Label(baseComposite, SWT.NONE);
		projectNameLabel
				.setText(Messages.NewPatternProjectWizardPage_project_name);

		Text projectNameText = new Text(baseComposite, SWT.BORDER);
		projectNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Binds the text to the PROJECT_NAME property, so edits flow into the data model that the
		// provider validates.
		this.synchHelper.synchText(projectNameText,
                "INewPatternProjectDataModelProperties.PROJECT_NAME", null); //$NON-NLS-1$
		
		Set<IToolkitInstaller> toolkitInstallers = ToolkitInstallersRegistryReader.getToolkitInstallers();
		// Stored on the model so getValidationPropertyNames walks the same installer instances
		// that created controls here, instead of reading the registry again.
		this.model.setProperty(
                "INewPatternProjectDataModelProperties.TOOKIT_INSTALLERS", toolkitInstallers); //$NON-NLS-1$
		for (IToolkitInstaller installer : toolkitInstallers) {
			installer.createControls(baseComposite);
			// Each installer's model is nested under its name inside the page's model, so its
			// properties join the page's validation.
			this.getDataModel().addNestedModel(installer.getName(), installer.getDataModel());
		}

		projectNameText.setFocus();

		return baseComposite;
	}

	protected String[] getValidationPropertyNames() {
		List<String> names = new ArrayList<String>();
		names.add("INewPatternProjectDataModelProperties.PROJECT_NAME"); //$NON-NLS-1$
		Set<IToolkitInstaller> toolkitInstallers = (Set<IToolkitInstaller>) this.model
				.getProperty("INewPatternProjectDataModelProperties.TOOKIT_INSTALLERS"); //$NON-NLS-1$
		// Installer names follow PROJECT_NAME in whatever order the stored Set iterates.
		for (IToolkitInstaller installer : toolkitInstallers) {
			String[] ss = installer.getValidationPropertyNames();
			for (int idx = 0; idx < ss.length; idx++) {
				names.add(ss[idx]);
			}
		}
		return names.toArray(new String[0]);
	}
}
