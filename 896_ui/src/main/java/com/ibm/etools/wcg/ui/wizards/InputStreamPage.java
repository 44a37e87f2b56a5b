/*
 * Builds the wizard page where the user chooses an input stream pattern and its properties.
 * createTopLevelComposite builds one PatternControl, fed with a collator-sorted list of input
 * stream names plus a NONE choice, and binds its slots to model properties. When the model's
 * SUB_PROPS property changes with flag 1 or 4, propertyChanged pushes the new set into that
 * control so its value combos refresh. The base page handles the event afterwards.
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

public class InputStreamPage extends DataModelWizardPage
		implements IWCGStreamDataModelProperties, WCGModuleConstants {

	/**
	 * Null until createTopLevelComposite runs, which is why propertyChanged tests it before use.
	 */
	private PatternControl patternControl;

	public InputStreamPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.STREAM_TITLE);
		setDescription(Messages.STREAM_INDESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	public InputStreamPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
		super(model, pageName, title, titleImage);
		setTitle(Messages.STREAM_TITLE);
		setDescription(Messages.STREAM_INDESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	protected ImageDescriptor getDefaultPageImageDescriptor() {
		Bundle bundle = WCGUIPlugin.getDefault().getBundle();
		URL url = bundle.getEntry("icons/wizban/inputstream.png"); //$NON-NLS-1$
		return ImageDescriptor.createFromURL(url);
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());
		top.setLayoutData(new GridData(GridData.FILL_BOTH));
		setInfopopID("com.ibm.etools.wcg.ui.INPUT_STREAM_PAGE"); //$NON-NLS-1$

		createGroup(top);

		Dialog.applyDialogFont(parent);
		return top;
	}

	private void createGroup(Composite composite) {
		HashMap<String, String> propertiesMap = new HashMap<String, String>();
		propertiesMap.put(PatternControl.UI_PROPERTIES[0], "type"); //$NON-NLS-1$
		propertiesMap.put(PatternControl.UI_PROPERTIES[1], "name"); //$NON-NLS-1$
		// Slot 2 is bound to impl-class here, where the checkpoint page binds it to classname.
		propertiesMap.put(PatternControl.UI_PROPERTIES[2], "impl-class"); //$NON-NLS-1$
		propertiesMap.put(PatternControl.UI_PROPERTIES[3], "RequiredProps"); //$NON-NLS-1$
		propertiesMap.put(PatternControl.UI_PROPERTIES[4], "OptionalProps"); //$NON-NLS-1$
		patternControl = new PatternControl(composite, this.getShell(), getStreamPatternsName(),
				PatternUtil.PatternType.IO, Messages.INPUTSTREAMS, model,
				(IProject) getDataModel().getProperty("project"), propertiesMap); //$NON-NLS-1$
	}

	protected List<String> getStreamPatternsName() {
		List<String> list = new ArrayList<String>(PatternUtil.getInputStreams().keySet());
		// The NONE label is then sorted with the stream names, so its position depends on its
		// label text rather than being fixed first.
		list.add(Messages.NONE_PATTERN); // add NONE as content of patternsName
		// Uses the default-locale Collator instead of String.compareTo, so "apple" sorts before
		// "Banana", whereas compareTo would put "Banana" first because uppercase code points are
		// lower. A new Collator is fetched on every comparison.
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				Collator collator = Collator.getInstance();
				return collator.compare(o1, o2);
			}
		});
		return list;
	}

	@Override
	protected String[] getValidationPropertyNames() {
		// Unlike the checkpoint page, no jobType entry is validated here.
		return new String[] { "type", "name", "impl-class", "RequiredProps" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Override
	public void propertyChanged(DataModelEvent event) {
		String propertyName = event.getPropertyName();
		// Only SUB_PROPS events with flag 1 or 4 refresh the combos. Every other event goes
		// straight to the base handling below.
		if (propertyName.equals("SUB_PROPS")) { //$NON-NLS-1$
			if (event.getFlag() == 1
					|| event.getFlag() == 4) {
				if (patternControl != null) {
					// The value is cast to a raw HashSet, so a SUB_PROPS value of any other type
					// would throw ClassCastException here.
					HashSet map = (HashSet) getDataModel().getProperty("SUB_PROPS"); //$NON-NLS-1$
					patternControl.updateValueCombos(map);
				}
			}
		}
		// Runs for every event, after any combo refresh, so base page handling still sees each
		// change.
		super.propertyChanged(event);
	}
}
