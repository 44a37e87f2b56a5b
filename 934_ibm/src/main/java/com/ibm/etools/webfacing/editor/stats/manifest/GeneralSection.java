/*
 * Shows a read-only summary of the project: its name and its DDS and UIM counts. createClient
 * builds three non-editable text fields in a two-column grid and then fills them through
 * initialize, which ignores its argument and reads the editor's statistics. update forwards to
 * update(Object) only when updateNeeded is set.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormText;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.model.StatInfo;
import com.ibm.etools.webfacing.messages.Editor;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class GeneralSection extends StatFormSection implements IModelListener {
	
	private static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$

	/**
	 * Gates update(); it starts false.
	 */
	private boolean updateNeeded;
	private boolean fragment;
	
	private FormText projectNameText;
	private FormText totalDSPFText;
	private FormText totalUIMText;
	
	public GeneralSection(ManifestFormPage page) {
		
		super(page);
		
		setHeaderText(Editor.GeneralSection_title); 
		setDescription(Editor.GeneralSection_desc); 
		
		getFormPage().getEditor().addListener(this);
	}
	
	public void commitChanges(boolean onSave) {
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		
		// CONTAINER
		Composite container = factory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 7;	
		layout.horizontalSpacing = 6;
		container.setLayout(layout);
	
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 450;
		container.setLayoutData(gd);
		
		projectNameText = new FormText(createText(container, Editor.GeneralSection_text1, factory)); 
		projectNameText.setEditable(false);
		
		totalDSPFText = new FormText(createText(container, Editor.GeneralSection_text2, factory)); 
		totalDSPFText.setEditable(false);
		
		totalUIMText = new FormText(createText(container, Editor.GeneralSection_text3, factory)); 
		totalUIMText.setEditable(false);	
		
		factory.paintBordersFor(container);
		
		// Called last because it writes into the three fields created above.
		initialize(null);
		
		return container;
	}

public void dispose() {
}

/**
 * Values come from the editor's StatInfo; counts are turned into text, so 12 becomes "12".
 */
public void initialize(Object input) {
	StatInfo st = getFormPage().getEditor().getStats().getStatInfo();
	getFormPage().getEditor().getStats().getRuntimeInfo();

	projectNameText.setValue(st.getProjectName());
	totalDSPFText.setValue(new Integer(st.getNumberDDS()).toString());
	totalUIMText.setValue(new Integer(st.getNumberUIM()).toString());
}

public boolean isFragment() {
	return fragment;
}

public void setFocus() {
}

public void setFragment(boolean newFragment) {
	fragment = newFragment;
}

/**
 * Both overloads leave the field unchanged when the value is null.
 */
private void setIfDefined(FormText formText, String value) {
	if (value != null) {
		formText.setValue(value, true);
	}
}

private void setIfDefined(Text text, String value) {
	if (value != null) {
		text.setText(value);
	}
}

/**
 * Only acts when updateNeeded is true, passing the form page's model on.
 */
public void update() {
	if (updateNeeded) {
		update(getFormPage().getModel());
	}
}

public void update(Object input) {
}
}
