package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the entries of a list or map managed bean property value (written for the build: in no part;
 * only what JSFJavaBeanPropertyValueCellEditor uses). The data is the property row's element data of
 * JSFJavaBeanSetPropertyListEditor: a Vector of the list values, or of the map keys and values in
 * pairs (key, value, key, value ...). On OK the value text is built the way that editor shows such a
 * row: "x, y" for a list, "[a,1], [b,2]" for a map.
 */
public class JSFJavaBeanMapListDialog extends Dialog {
	private final boolean fIsMap;
	private String fKeyClass;
	private String fValueClass;
	private Vector<String> fData = new Vector<String>();
	private String fValue = ""; //$NON-NLS-1$

	private Text fKeyClassText;
	private Text fValueClassText;
	private Text fNewKeyText;
	private Text fNewValueText;
	private Table fTable;

	public JSFJavaBeanMapListDialog(Shell parentShell, boolean isMap) {
		super(parentShell);
		fIsMap = isMap;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.JSFJavaBeanMapListDialog_Title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;

		if (fIsMap)
			fKeyClassText = createLabeledText(composite, Messages.JSFJavaBeanMapListDialog_KeyClass, fKeyClass);
		fValueClassText = createLabeledText(composite, Messages.JSFJavaBeanMapListDialog_ValueClass, fValueClass);

		fTable = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		fTable.setHeaderVisible(true);
		fTable.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		data.heightHint = 150;
		data.widthHint = 350;
		fTable.setLayoutData(data);
		if (fIsMap)
			new TableColumn(fTable, SWT.NONE).setText(Messages.JSFJavaBeanMapListDialog_Key);
		new TableColumn(fTable, SWT.NONE).setText(Messages.JSFJavaBeanMapListDialog_Value);
		int step = fIsMap ? 2 : 1;
		for (int i = 0; i + step - 1 < fData.size(); i += step) {
			TableItem item = new TableItem(fTable, SWT.NONE);
			if (fIsMap)
				item.setText(new String[] { fData.get(i), fData.get(i + 1) });
			else
				item.setText(0, fData.get(i));
		}
		for (TableColumn column : fTable.getColumns())
			column.setWidth(350 / fTable.getColumnCount());

		if (fIsMap)
			fNewKeyText = createLabeledText(composite, Messages.JSFJavaBeanMapListDialog_Key, null);
		fNewValueText = createLabeledText(composite, Messages.JSFJavaBeanMapListDialog_Value, null);

		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(2, true));
		GridData buttonsData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		buttonsData.horizontalSpan = 2;
		buttons.setLayoutData(buttonsData);
		Button add = new Button(buttons, SWT.PUSH);
		add.setText(Messages.JSFJavaBeanMapListDialog_Add);
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TableItem item = new TableItem(fTable, SWT.NONE);
				if (fIsMap)
					item.setText(new String[] { fNewKeyText.getText(), fNewValueText.getText() });
				else
					item.setText(0, fNewValueText.getText());
				if (fNewKeyText != null)
					fNewKeyText.setText(""); //$NON-NLS-1$
				fNewValueText.setText(""); //$NON-NLS-1$
			}
		});
		Button remove = new Button(buttons, SWT.PUSH);
		remove.setText(Messages.JSFJavaBeanMapListDialog_Remove);
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fTable.remove(fTable.getSelectionIndices());
			}
		});
		return composite;
	}

	private static Text createLabeledText(Composite parent, String label, String value) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (value != null)
			text.setText(value);
		return text;
	}

	/**
	 * Keeps the classes and entries and builds the value text (as JSFJavaBeanSetPropertyListEditor
	 * shows a list or map row).
	 */
	protected void okPressed() {
		if (fKeyClassText != null)
			fKeyClass = fKeyClassText.getText().trim();
		fValueClass = fValueClassText.getText().trim();
		Vector<String> entries = new Vector<String>();
		StringBuffer value = new StringBuffer();
		TableItem[] items = fTable.getItems();
		for (int i = 0; i < items.length; i++) {
			if (i > 0)
				value.append(", "); //$NON-NLS-1$
			if (fIsMap) {
				entries.add(items[i].getText(0));
				entries.add(items[i].getText(1));
				value.append('[').append(items[i].getText(0)).append(',').append(items[i].getText(1)).append(']');
			} else {
				entries.add(items[i].getText(0));
				value.append(items[i].getText(0));
			}
		}
		fData = entries;
		fValue = value.toString();
		super.okPressed();
	}

	/** The value text built on OK; empty before. */
	public String getValue() {
		return fValue;
	}

	/** The entries: a Vector of the list values, or of map keys and values in pairs. */
	public Object getData() {
		return fData;
	}

	/** Takes the entries of a list (the row's element data); anything else starts with none. */
	public void setData(Object data) {
		fData = new Vector<String>();
		if (data instanceof List) {
			for (Object entry : (List<?>) data)
				fData.add(String.valueOf(entry));
		}
	}

	public String getKeyClass() {
		return fKeyClass;
	}

	public void setKeyClass(String keyClass) {
		fKeyClass = keyClass;
	}

	public String getValueClass() {
		return fValueClass;
	}

	public void setValueClass(String valueClass) {
		fValueClass = valueClass;
	}
}
