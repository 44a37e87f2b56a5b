/*
 * Wizard page for defining an output stream. It builds one PatternControl that lists the known
 * output-stream pattern names plus a none entry, bound to the wizard's data model and to the
 * model's project. The control reads and writes model properties through a key map that is set up
 * when the page's controls are created. The page passes SUB_PROPS changes back to the control so
 * its value combos follow the model. Validation covers type, name, implementation class and
 * required properties, but not optional properties.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.WCGModuleConstants;
import com.ibm.etools.wcg.core.datamodel.IWCGStreamDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.PatternUtil;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.osgi.framework.Bundle;

public class OutputStreamPage extends DataModelWizardPage implements IWCGStreamDataModelProperties, WCGModuleConstants{
	/**
	 * Null until createGroup runs during control creation. Events that arrive earlier are handled
	 * by the null check in propertyChanged.
	 */
	private PatternControl patternControl;

	public OutputStreamPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.STREAM_TITLE);
		setDescription(Messages.STREAM_OUTDESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	public OutputStreamPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
		super(model, pageName, title, titleImage);
		setTitle(Messages.STREAM_TITLE);
		setDescription(Messages.STREAM_OUTDESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}
	protected ImageDescriptor getDefaultPageImageDescriptor() {
		Bundle bundle = WCGUIPlugin.getDefault().getBundle();
		// The banner image is resolved from this plugin's bundle, not the workspace.
		URL url = bundle.getEntry("icons/wizban/outputstream.png");	
		return ImageDescriptor.createFromURL(url);
	}
	
	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent,SWT.NONE);
		top.setLayout(new GridLayout());
		top.setLayoutData(new GridData(GridData.FILL_BOTH|GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));
		setInfopopID("com.ibm.etools.wcg.ui.OUTPUT_STREAM_PAGE");
		createGroup(top);
		// Applied after the children exist, so the pattern control's widgets also get the dialog
		// font.
		Dialog.applyDialogFont(parent);
		return top;
	}
	private void createGroup(Composite composite) {
		// maps the pattern control's UI properties to this data model's properties
		HashMap<String, String> propertiesMap = new HashMap<String, String>(); 
		// Each PatternControl UI property index maps to a data model key. Index 2 maps to
		// "impl-class" here, while ResultAlgorithmPage maps the same index to "classname".
		propertiesMap.put(PatternControl.UI_PROPERTIES[0], "type");
		propertiesMap.put(PatternControl.UI_PROPERTIES[1], "name");
		propertiesMap.put(PatternControl.UI_PROPERTIES[2], "impl-class");
		propertiesMap.put(PatternControl.UI_PROPERTIES[3], "RequiredProps");
		propertiesMap.put(PatternControl.UI_PROPERTIES[4], "OptionalProps");
		patternControl = new PatternControl(composite, getShell(), getStreamPatternsName(), PatternUtil.PatternType.IO, Messages.OUTPUTSTREAMS, model, (IProject)getDataModel().getProperty("project"), propertiesMap);
	}
	
	
	protected List<String> getStreamPatternsName(){
		// The key set is copied into a new list, so adding the none entry does not touch
		// PatternUtil's map.
		ArrayList<String> list= new ArrayList<String>(PatternUtil.getOutputStreams().keySet());
		list.add(Messages.NONE_PATTERN);
		// A Collator orders the list by locale, so the none entry is sorted in among the pattern
		// names rather than placed first. In an English locale "apple" comes before "Banana",
		// whereas String.compareTo would put "Banana" first.
		Collections.sort(list, new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {
				Collator collator = Collator.getInstance();
		        return collator.compare(o1, o2);
			}
        });
		return list;		
	}

	protected String[] getValidationPropertyNames() {
		// Only these properties are validated for this page. A change to optional properties does
		// not trigger revalidation here.
		return new String[]{"type", "name", "impl-class", "RequiredProps"};
	}
	@Override
	public void propertyChanged(DataModelEvent event) {
		String propertyName = event.getPropertyName();
		if (propertyName.equals("SUB_PROPS")) {
			// refresh the value combos on a value change (1) or valid values change (4)
			if (event.getFlag() == 1 || event.getFlag() == 4) {
				if (patternControl != null) {
					patternControl.updateValueCombos((HashSet<String>)getDataModel().getProperty("SUB_PROPS"));
				}
			}
		}
		// Called after the combo refresh, so the base page's validation and widget syncing still
		// run for every event, including SUB_PROPS.
		super.propertyChanged(event);
	}
}
