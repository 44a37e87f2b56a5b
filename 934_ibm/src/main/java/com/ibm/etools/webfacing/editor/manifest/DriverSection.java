/*
 * Shows read-only runtime driver information (version, fixpack and date stamp) taken from the
 * RuntimeInfo in the editor's statistics. createClient builds three non-editable fields and fills
 * them at once through initialize, which can be called again later to reload the values. The
 * section registers itself with the editor as a model listener.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.editor.IModelListener;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormText;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.model.RuntimeInfo;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class DriverSection extends StatFormSection implements IModelListener {

	/**
	 * Checked by update(), which passes the page model to update(Object) only while this flag is
	 * true.
	 */
	private boolean updateNeeded;

	/**
	 * Stored and returned by the accessors only.
	 */
	private boolean fragment;

	private FormText driverVersionText;

	private FormText driverFixpackText;

	private FormText driverTimestampText;

	public DriverSection(ManifestFormPage page) {
		super(page);
		setHeaderText(getFormPage().getEditor().getResourceBundle().getString(
				"DriverSection.title")); //$NON-NLS-1$
		setDescription(getFormPage().getEditor().getResourceBundle().getString(
				"DriverSection.desc")); //$NON-NLS-1$
		getFormPage().getEditor().addListener(this);
	}

	public void commitChanges(boolean onSave) {
	}

	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		Composite container = factory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 7;
		layout.horizontalSpacing = 6;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 450;
		container.setLayoutData(gd);

		driverVersionText = new FormText(createText(
				container,getFormPage().getEditor().getResourceBundle().getString(
				 ("DriverSection.text1")), factory)); //$NON-NLS-1$
		// Each field is display-only, so commitChanges has nothing to write back.
		driverVersionText.setEditable(false);
		driverFixpackText = new FormText(createText(
				container,getFormPage().getEditor().getResourceBundle().getString(
				("DriverSection.text2")), factory)); //$NON-NLS-1$
		driverFixpackText.setEditable(false);
		driverTimestampText = new FormText(createText(container,getFormPage().getEditor().getResourceBundle().getString(
				("DriverSection.text3")), factory)); //$NON-NLS-1$
		driverTimestampText.setEditable(false);
		factory.paintBordersFor(container);
		// Fills the fields right after they are created, because initialize dereferences them and
		// would fail before createClient.
		initialize(null);
		return container;
	}

	public void dispose() {
		// Place to free any resources allocated by the section
	}

	/**
	 * Initialize the section. This method fills the fields of this section
	 * with the runtime driver information.
	 * 
	 * @param input
	 *            Input object used to initialize the section
	 */
	public void initialize(Object input) {
		// Ignores its argument and always reads the current runtime info from the editor's
		// statistics.
		RuntimeInfo rt = getFormPage().getEditor().getStats().getRuntimeInfo();
		driverVersionText.setValue(rt.getPcVersion());
		driverFixpackText.setValue(rt.getPcFixpack());
		driverTimestampText.setValue(rt.getPcDateStamp());

	}

	public boolean isFragment() {
		return fragment;
	}

	public void setFocus() {
		// Place to give focus to the section upon its activation

	}

	public void setFragment(boolean newFragment) {
		fragment = newFragment;
	}

	private void setIfDefined(FormText formText, String value) {
		// A null value leaves the field's existing content untouched instead of clearing it.
		if (value != null)
			formText.setValue(value, true);
	}

	private void setIfDefined(Text text, String value) {
		// Same null rule as above, for plain SWT text widgets.
		if (value != null)
			text.setText(value);
	}

	public void update() {
		if (updateNeeded)
			update(getFormPage().getModel());
	}

	public void update(Object input) {
	}

}
