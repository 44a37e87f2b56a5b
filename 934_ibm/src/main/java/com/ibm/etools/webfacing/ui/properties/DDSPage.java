/*
 * Property page for one DDS file element that shows or edits its object-mapping value, the P_MAP
 * property. createContents reads the value and picks a mode. An empty value sets advanced and
 * shows notes pointing at the properties file; any other value goes into a text field. doOk writes
 * the field back to the property data and runs a PropertyFileHandler under a progress dialog; in
 * advanced mode it changes nothing.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Default DDS property page
 * 
 */
public class DDSPage extends PropertyPage implements Listener {

	private boolean advanced = false;
	private IDDSFile dds;
	private Text mapText;

	private Combo qdecfmtCombo;

	private Combo qdatsepCombo;

	/**
	 * Builds a child of parent with a grid of numColumns columns that fills the space it is given.
	 */
	private Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);

		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {

		Label label;

		// Get a reference to the dds object
		this.dds = (IDDSFile) getElement();

		// Get the displayable text and attach to dialog
		setTitle("DDS " + dds.getMemberName()); //$NON-NLS-1$

		IWebFacingPropertyData data = this.dds.getPropertyObject();

		noDefaultAndApplyButton();

		// -- standard section

		Composite comp1 = createComposite(parent, 1);
		label = new Label(comp1, SWT.NONE);
		label.setText("DSPF File source to object mapping."); //$NON-NLS-1$

		String mapValue = (String) data
				.getPropertyValue(WebFacingDDSProperty.P_MAP);
		// An empty value selects advanced mode, in which mapText is never created; doOk relies on
		// advanced so that it never reads it.
		if (mapValue.equalsIgnoreCase("")) { //$NON-NLS-1$
			advanced = true;
			Composite comp11 = createComposite(parent, 1);
			createLabel(comp11,
					"Properties have been configured with advanced features."); //$NON-NLS-1$
			createLabel(comp11,
					"To change settings, edit the DSPFObjectMapping.properties file."); //$NON-NLS-1$
		} else {
			// Draw controls
			Composite comp2 = createComposite(parent, 2);
			createLabel(comp2, "Object mapping:"); //$NON-NLS-1$
			mapText = createTextField(comp2);
			mapText.setText(mapValue);
		}

		// Returns parent itself, so the comp composites are added straight into the page's
		// container.
		return parent;
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData();
		data.horizontalSpan = 1;
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		return label;
	}

	private Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		// Modify events reach handleEvent, which ignores them; the text is read only in doOk.
		text.addListener(SWT.Modify, this);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		text.setLayoutData(data);
		return text;
	}

	/**
	 * Stores the object mapping entered on the page.
	 */
	protected boolean doOk() {

		// Nothing editable in advanced mode
		if (advanced) {
			return true;
		}

		// The edited value goes into the property data first, and then updateDDSProp hands the
		// file to the handler before it runs.
		IWebFacingPropertyData data = this.dds.getPropertyObject();
		data.setPropertyValue(WebFacingDDSProperty.P_MAP, mapText.getText());

		PropertyFileHandler op = new PropertyFileHandler();
		op.updateDDSProp(this.dds);

		try {
			// Any failure, cancellation included, is only logged, and the page still returns true.
			new ProgressMonitorDialog(getShell()).run(true, // fork
					true, // cancellable
					op);
		} catch (Exception e) {
			WFTrace.logError("DDSPage.doOk()", e); //$NON-NLS-1$
		}

		return true;
	}

	/**
	 * Modify events from mapText arrive here and change nothing.
	 */
	public void handleEvent(Event event) {
	}

}
