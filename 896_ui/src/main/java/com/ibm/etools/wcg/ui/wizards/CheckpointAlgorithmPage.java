/*
 * Builds a wizard page where the user picks a checkpoint algorithm pattern and fills in its
 * properties. The page's top composite holds one PatternControl. That control is given the
 * checkpoint pattern names, the page's data model, the project read from that model, and a map
 * from the control's UI_PROPERTIES slots to data model property names. The base page then
 * validates the properties listed by getValidationPropertyNames.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.WCGModuleConstants;
import com.ibm.etools.wcg.core.datamodel.IWCGCheckPointAlgorithmDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.PatternUtil;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.osgi.framework.Bundle;

public class CheckpointAlgorithmPage extends DataModelWizardPage
		implements IWCGCheckPointAlgorithmDataModelProperties, WCGModuleConstants {

	/**
	 * Stays null until createTopLevelComposite runs createGroup.
	 */
	private PatternControl dataStremCombo;

	public CheckpointAlgorithmPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.CHECKPOINT_ALGORITHM_PAGE);
		setDescription(Messages.CHECKPOINTALGO_DESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	/**
	 * Unlike the two-argument constructor, this one leaves title and description to the values
	 * passed to the base page.
	 */
	public CheckpointAlgorithmPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
		super(model, pageName, title, titleImage);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	protected ImageDescriptor getDefaultPageImageDescriptor() {
		Bundle bundle = WCGUIPlugin.getDefault().getBundle();
		// The banner image is read from the UI plug-in's own bundle, so the path is relative to
		// that bundle's root.
		URL url = bundle.getEntry("icons/wizban/checkpoint-algo.png"); //$NON-NLS-1$
		return ImageDescriptor.createFromURL(url);
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());
		top.setLayoutData(new GridData(GridData.FILL_BOTH));
		setInfopopID("com.ibm.etools.wcg.ui.CHECKPOINT_ALGORITHM_PAGE"); //$NON-NLS-1$

		createGroup(top);

		// Applied after createGroup so the dialog font reaches every control just built under
		// parent.
		Dialog.applyDialogFont(parent);
		return top;
	}

	private void createGroup(Composite composite) {
		// Keys are the control's UI_PROPERTIES slots 0 to 4, and values are the data model
		// property names bound to each slot. Here slot 2 is bound to "classname", while the input
		// stream page binds it to "impl-class".
		HashMap<String, String> propertiesMap = new HashMap<String, String>();
		propertiesMap.put(PatternControl.UI_PROPERTIES[0], "type"); //$NON-NLS-1$
		propertiesMap.put(PatternControl.UI_PROPERTIES[1], "name"); //$NON-NLS-1$
		propertiesMap.put(PatternControl.UI_PROPERTIES[2], "classname"); //$NON-NLS-1$
		propertiesMap.put(PatternControl.UI_PROPERTIES[3], "RequiredProps"); //$NON-NLS-1$
		propertiesMap.put(PatternControl.UI_PROPERTIES[4], "OptionalProps"); //$NON-NLS-1$
		dataStremCombo = new PatternControl(composite, this.getShell(), getPatternsName(),
				PatternUtil.PatternType.CHECKPOINT, Messages.CHECKPOINTALGO, getDataModel(),
				(IProject) getDataModel().getProperty("project"), //$NON-NLS-1$
				propertiesMap);
	}

	protected List<String> getPatternsName() {
		// Copies the key set of the checkpoint algorithm map in the order that key set yields. No
		// NONE entry is added and no sort is done, unlike the input stream page.
		List<String> list = new ArrayList<String>(PatternUtil.getCheckPointAlgo().keySet());
		return list;
	}

	/**
	 * Adds a horizontal separator line that fills across horSpan grid columns of the given
	 * composite.
	 */
	protected void addSeparator(Composite composite, int horSpan) {
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 300;
		Label separator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = horSpan;
		separator.setLayoutData(data);
	}

	@Override
	protected String[] getValidationPropertyNames() {
		// jobType is validated here on top of four pattern properties. OptionalProps is bound to
		// the control but is not validated.
		return new String[] { "jobType", "type", "name", "classname", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"RequiredProps" }; //$NON-NLS-1$
	}

}
