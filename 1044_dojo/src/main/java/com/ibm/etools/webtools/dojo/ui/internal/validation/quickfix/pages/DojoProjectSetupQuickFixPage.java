/*
 * Builds the single page of the Dojo setup quick fix wizard, where the user picks source metadata
 * either from a provided distribution or from a path on disk. The picker widgets come from
 * ProvidedOrOnDiskPickerFactory and are bound through synchHelper to the same data model keys that
 * DojoProjectSetupQuickFixHelper later reads. That way the choices made here reach the persisted
 * settings without extra copying. Only the on-disk path property is named for validation.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix.pages;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories.ProvidedOrOnDiskPickerFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class DojoProjectSetupQuickFixPage extends DataModelWizardPage {

	public DojoProjectSetupQuickFixPage(IDataModel model) {
		// The page name is the wizard's PAGE_DOJO_QUICK_FIX constant, so the wizard and the page
		// refer to the same id.
		super(model, DojoProjectSetupQuickFixWizard.PAGE_DOJO_QUICK_FIX); 
		
		setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(Messages.ProjectSetupRemoteDeployPage_0);
		setTitle(Messages.ProjectSetupRemoteDeployPage_1); 
		
		isFirstTimeToPage = false;
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout areaLayout = new GridLayout(1, false);
		area.setLayout(areaLayout);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.heightHint = 3;
		
		// Source build group
		Group sourceBuildGroup = new Group(area, SWT.NONE);
		sourceBuildGroup.setText(Messages.ProjectSetupRemoteDeployPage_5);
		GridLayout sourceBuildGroupLayout = new GridLayout(1, false);
		sourceBuildGroup.setLayout(sourceBuildGroupLayout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		sourceBuildGroup.setLayoutData(gd);
		Label sourceExplain = new Label(sourceBuildGroup, SWT.WRAP);
		sourceExplain.setText(Messages.ProjectSetupRemoteDeployPage_6); 

		
		ProvidedOrOnDiskPickerFactory pf = new ProvidedOrOnDiskPickerFactory(getShell());
		
		pf.setAllowArchiveFile(false);
		pf.createProvidedOrOnDiskPicker(sourceBuildGroup);
		
		// These bindings come after createProvidedOrOnDiskPicker because they need the widgets it
		// built; each widget stays in step with its model key in both directions.
		synchHelper.synchCombo(pf.getProvidedCombo(), "ProjectSetupProperties.provided.metadata", null);
		synchHelper.synchRadio(pf.getProvidedRadioButton(), "ProjectSetupProperties.is.provided.metadata", null); 
		synchHelper.synchRadio(pf.getOnDiskRadioButton(), "ProjectSetupProperties.is.on.disk.metadata", null); 
		// The file-system and workspace buttons are passed with the text field so that synchHelper
		// ties them to the same path property.
		synchHelper.synchText(pf.getOnDiskText(), "ProjectSetupProperties.path.to.metadata", new Control[] { pf.getFileSystemButton(), pf.getWorkspaceButton() } ); 

		int width = area.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = width;
		sourceExplain.setLayoutData(gd);
		
		return area; 
	}

	/**
	 * Only the on-disk metadata path is named here, so it is the one property this page asks the
	 * model to validate.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { "ProjectSetupProperties.path.to.metadata" };
	}
	
}
