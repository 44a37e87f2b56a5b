/*
 * Wizard page for defining a result algorithm. It builds one PatternControl listing the known
 * result-algorithm pattern names, bound to the wizard's data model and that model's project. A key
 * map tells the control which model properties hold the type, name, class name and required and
 * optional properties. Validation also covers the job type, which is not one of the control's
 * mapped properties.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.WCGModuleConstants;
import com.ibm.etools.wcg.core.datamodel.IWCGResultsAlgorithmDataModelProperties;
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

public class ResultAlgorithmPage extends DataModelWizardPage implements IWCGResultsAlgorithmDataModelProperties, WCGModuleConstants{
	/**
	 * Set once in createGroup and not read again on this page. The control keeps itself in sync
	 * with the model.
	 */
	private PatternControl dataStremCombo;
	
	public ResultAlgorithmPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.RESULT_ALGO_WIZARD);
		setDescription(Messages.RESULTALGO_DESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	public ResultAlgorithmPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
		super(model, pageName, title, titleImage);
		// Unlike the other constructor, the title comes from the caller and no description is set
		// here.
		setImageDescriptor(getDefaultPageImageDescriptor());
	}
	protected ImageDescriptor getDefaultPageImageDescriptor() {
		Bundle bundle = WCGUIPlugin.getDefault().getBundle();
		URL url = bundle.getEntry("icons/wizban/result-algo.png");	
		return ImageDescriptor.createFromURL(url);
	}
	
	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent,SWT.NONE);
		top.setLayout(new GridLayout());
		top.setLayoutData(new GridData(GridData.FILL_BOTH|GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));
		setInfopopID("com.ibm.etools.wcg.ui.RESULT_ALGORITHM_PAGE");
		createGroup(top);
		Dialog.applyDialogFont(parent);
		return top;
	}
	private void createGroup(Composite composite) {
		// maps the pattern control's UI properties to this data model's properties
		HashMap<String, String> propertiesMap = new HashMap<String, String>(); 
		propertiesMap.put(PatternControl.UI_PROPERTIES[0], "type");
		propertiesMap.put(PatternControl.UI_PROPERTIES[1], "name");
		// Index 2 maps to "classname", where the output stream page uses "impl-class".
		propertiesMap.put(PatternControl.UI_PROPERTIES[2], "classname");
		propertiesMap.put(PatternControl.UI_PROPERTIES[3], "RequiredProps");
		propertiesMap.put(PatternControl.UI_PROPERTIES[4], "OptionalProps");
		dataStremCombo = new PatternControl(composite, getShell(), getPatternsName(), PatternUtil.PatternType.RESULTS, Messages.RESULTSALGO, getDataModel(), (IProject)getDataModel().getProperty("project"), propertiesMap);
	}
	
	protected List<String> getPatternsName(){
		// Only the keys are listed, with no none entry and no sorting, so the order follows the
		// key set's iteration order.
		ArrayList list = new ArrayList(PatternUtil.getResultAlgo().keySet());
		return list;
	}
	protected void addSeparator(Composite composite, int horSpan) {
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 300;
		Label separator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The separator spans horSpan grid columns and fills the row horizontally.
		data.horizontalSpan = horSpan;
		separator.setLayoutData(data);
	}
	protected String[] getValidationPropertyNames() {
		// jobType is validated alongside the control's properties, so a bad job type can keep the
		// page incomplete even when the pattern fields are filled.
		return new String[]{"jobType", "type", "name", "classname", "RequiredProps"};
	}

}
