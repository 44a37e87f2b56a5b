/*
 * A wizard page for one batch step. A PatternControl binds the step type, name, class and property
 * fields to model properties. Below it, an algorithms group has checkpoint and results combos
 * whose choices are written into the model. The algorithm controls are enabled only for the Batch
 * or Mixed job types. propertyChanged reloads the step list and algorithm state when jobType
 * changes, and updates the value combos when SUB_PROPS changes. The page blocks Next while the
 * step type equals the NONE pattern.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.WCGModuleConstants;
import com.ibm.etools.wcg.core.datamodel.IWCGStepDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.PatternUtil;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.osgi.framework.Bundle;

public class WCGBatchStepPage extends DataModelWizardPage implements
		IWCGStepDataModelProperties, WCGModuleConstants {

	/**
	 * This stays null until createStepGroup runs, so propertyChanged checks it before use.
	 */
	private PatternControl dataStremCombo;

	protected Group algoGroup;

	protected Label checkpointLabel;

	protected Label resultsLabel;

	protected Combo checkpointAlgoCombo;

	protected Combo resultsAlgoCombo;

	public WCGBatchStepPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.BATCH_STEP_CREATION);
		setDescription(Messages.BATCH_STEP_DESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	public WCGBatchStepPage(IDataModel model, String pageName, String title,
			ImageDescriptor titleImage) {
		super(model, pageName, title, titleImage);
		setImageDescriptor(getDefaultPageImageDescriptor());

	}

	protected ImageDescriptor getDefaultPageImageDescriptor() {
		Bundle bundle = WCGUIPlugin.getDefault().getBundle();
		URL url = bundle.getEntry("icons/wizban/step.png"); //$NON-NLS-1$;
		return ImageDescriptor.createFromURL(url);
	}

	/**
	 * The algorithm widgets must exist before toggleAlgorithms runs, or their enabled state would
	 * not be set. The group has three columns: label, combo and a placeholder.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		top.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		top.setLayoutData(data);

		setInfopopID("com.ibm.etools.wcg.ui.JOB_STEP_PAGE");

		createStepGroup(top);

		GridData gd0 = new GridData(GridData.FILL_HORIZONTAL);
		gd0.horizontalSpan = 3;
		algoGroup = new Group(top, SWT.NONE);
		algoGroup.setLayout(new GridLayout(3, false));
		algoGroup.setLayoutData(gd0);
		algoGroup.setText(Messages.ALGORITHMS);
		createCheckPointAlgorithmGroup(algoGroup);
		createResultsAlgorithmGroup(algoGroup);
		toggleAlgorithms(enableAlgo());

		// This is a hook that does nothing here.
		createSubstitutionPropsLink(top);

		Dialog.applyDialogFont(parent);

		return top;
	}

	private void createStepGroup(Composite composite) {
		// Slots 0 to 4 of PatternControl.UI_PROPERTIES map to the model's type, name, classname,
		// RequiredProps and OptionalProps.
		HashMap<String, String> propertiesMap = new HashMap<String, String>();
		propertiesMap.put(PatternControl.UI_PROPERTIES[0],
				"type");
		propertiesMap.put(PatternControl.UI_PROPERTIES[1],
				"name");
		propertiesMap.put(PatternControl.UI_PROPERTIES[2],
				"classname");
		propertiesMap.put(PatternControl.UI_PROPERTIES[3],
				"RequiredProps");
		propertiesMap.put(PatternControl.UI_PROPERTIES[4],
				"OptionalProps");
		dataStremCombo = new PatternControl(composite, getShell(),
				getPatternsName(), PatternUtil.PatternType.BATCH_STEP,
				Messages.JOBSTEPS, getDataModel(),
				(IProject) getDataModel().getProperty(
						"project"), propertiesMap);

	}

	/**
	 * Mixed returns the Batch step names followed by the compute-intensive ones; a name found in
	 * both maps appears twice. Any other job type returns null.
	 */
	protected List<String> getPatternsName() {
		String jobType = model.getStringProperty(
				"jobType");
		if (jobType.equals("Batch")) {
			ArrayList<String> list = new ArrayList<String>(PatternUtil
					.getJobSteps().keySet());
			return list;
		}
		if (jobType.equals("Compute Intensive")) {
			ArrayList<String> list = new ArrayList<String>(PatternUtil
					.getCIJobSteps().keySet());
			return list;
		}
		if (jobType.equals("Mixed")) {
			ArrayList<String> list = new ArrayList<String>(PatternUtil
					.getJobSteps().keySet());
			list.addAll(new ArrayList<String>(PatternUtil.getCIJobSteps()
					.keySet()));
			return list;
		}
		return null;
	}

	/**
	 * The separator spans horSpan columns and fills them horizontally.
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

	/**
	 * OptionalProps is left out, so the page's validation never looks at it.
	 */
	protected String[] getValidationPropertyNames() {

		return new String[] {
				"type",
				"name",
				"classname",
				"RequiredProps" };

	}

	protected void createCheckPointAlgorithmGroup(Composite top) {
		checkpointLabel = new Label(top, SWT.NULL);
		checkpointLabel.setText(Messages.CHECKPOINTALGO_CREATION);
		GridData gd1 = new GridData();
		checkpointLabel.setLayoutData(gd1);

		checkpointAlgoCombo = new Combo(top, SWT.READ_ONLY);

		// Each selection writes the combo text into selectedCheckpontAlgo. Nothing is preselected,
		// so that property stays unset until the user picks an item.
		checkpointAlgoCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				String uiString = checkpointAlgoCombo.getText();
				model.setStringProperty(
						"selectedCheckpontAlgo",
						uiString);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// no-op
			}
		});
		String[] items = null;
		// The items come from a HashSet, so their order in the combo is whatever order the set
		// gives.
		HashSet<String> set = (HashSet<String>) model
				.getProperty("checkpontAlgoList");
		items = set.toArray(new String[set.size()]);

		checkpointAlgoCombo.setItems(items);
		GridData gd2 = new GridData(1809);
		checkpointAlgoCombo.setLayoutData(gd2);

		// add place holder
		new Label(top, SWT.NONE);
	}

	protected void createResultsAlgorithmGroup(Composite top) {
		resultsLabel = new Label(top, SWT.NULL);
		resultsLabel.setText(Messages.RESULTGO_CREATION);
		GridData gd1 = new GridData();
		resultsLabel.setLayoutData(gd1);

		resultsAlgoCombo = new Combo(top, SWT.READ_ONLY);
		// This works like the checkpoint combo but writes to selectedResultAlgo.
		resultsAlgoCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				String uiString = resultsAlgoCombo.getText();
				model.setStringProperty(
						"selectedResultAlgo",
						uiString);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// no-op
			}
		});

		String[] items = null;

		HashSet<String> list = (HashSet<String>) model
				.getProperty("resultsAlgoList");
		items = list.toArray(new String[list.size()]);

		resultsAlgoCombo.setItems(items);
		GridData gd2 = new GridData(769);
		resultsAlgoCombo.setLayoutData(gd2);

		// add place holder
		new Label(top, SWT.NONE);
	}

	/**
	 * If type is unset or is not NONE, the parent page's rule decides.
	 */
	public boolean canFlipToNextPage() {
		// enforce that user should not pick "NONE" as the final step
		// type name.
		if (model
				.isPropertySet("type")) {
			String name = model.getStringProperty(
					"type");
			if (name.equals(Messages.NONE_PATTERN))
				return false;
		}
		return super.canFlipToNextPage();

	}

	/**
	 * Only flags 1 and 4 trigger a refresh; the event is always passed on to the base page
	 * afterwards.
	 */
	@Override
	public void propertyChanged(DataModelEvent event) {
		String propertyName = event.getPropertyName();
		if (propertyName
				.equals("jobType")) {
			if (event.getFlag() == 1
					|| event.getFlag() == 4) {
				// refresh step list
				if (dataStremCombo != null) {
					dataStremCombo.setPatterns(getPatternsName());
				}
				// enable or disable Algo UI
				toggleAlgorithms(enableAlgo());
			}
		}
		if (propertyName.equals("SUB_PROPS")) {
			if (event.getFlag() == 1
					|| event.getFlag() == 4) {
				if (dataStremCombo != null) {
					dataStremCombo
							.updateValueCombos((HashSet<String>) getDataModel()
									.getProperty(
											"SUB_PROPS"));
				}
			}
		}
		super.propertyChanged(event);
	}

	protected void createSubstitutionPropsLink(Composite aGroup) {
		// no substitution properties link on this page
	}

	/**
	 * The buttons are refreshed only while this page is showing, so canFlipToNextPage's NONE check
	 * takes effect at once.
	 */
	protected void validatePage(boolean showMessage) {
		super.validatePage(showMessage);
		if (isCurrentPage()) {
			getContainer().updateButtons();
		}
	}

	/**
	 * Batch and Mixed give true. Any other job type, such as Compute Intensive, gives false.
	 */
	protected boolean enableAlgo() {
		String jobType = model.getStringProperty(
				"jobType");
		boolean enable = false;
		if (jobType.equals("Batch")
				|| jobType.equals("Mixed")) {
			enable = true;
		}
		return enable;
	}

	/**
	 * The null and disposed checks allow this to run from propertyChanged before the widgets exist
	 * or after they are gone.
	 */
	protected void toggleAlgorithms(boolean enable) {

		if (algoGroup != null && !algoGroup.isDisposed()) {
			algoGroup.setEnabled(enable);
		}

		if (checkpointLabel != null && !checkpointLabel.isDisposed()) {
			checkpointLabel.setEnabled(enable);
		}

		if (checkpointAlgoCombo != null && !checkpointAlgoCombo.isDisposed()) {
			checkpointAlgoCombo.setEnabled(enable);
		}

		if (resultsLabel != null && !resultsLabel.isDisposed()) {
			resultsLabel.setEnabled(enable);
		

	}

		if (resultsAlgoCombo != null && !resultsAlgoCombo.isDisposed()) {
			resultsAlgoCombo.setEnabled(enable);
		}

	}
}
