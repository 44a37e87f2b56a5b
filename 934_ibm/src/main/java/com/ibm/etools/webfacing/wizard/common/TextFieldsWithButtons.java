/*
 * Builds a labelled form: for each title in the given Vector it adds a label and a bordered text
 * field in a two-column grid, then a right-aligned row holding Add and Modify push buttons. Each
 * button stores a command string as its widget data, which buttonSelected compares to tell the two
 * apart when the shared selection listener fires. hasText and setButtonsState tie the buttons'
 * enabled state to whether every field holds text, and setText fills the fields in title order.
 */
package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.messages.WFResourceBundle;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextFieldsWithButtons extends Composite {

	// types of buttons to include
	public final static int ADD_BUTTON = SWT.PUSH;
	public final static int MODIFY_BUTTON = 16;

	/**
	 * One text field per label title, in the same order as the Vector; its length equals
	 * totalLabelTitles.
	 */
	private Text[] tEntry;
	private Button bAdd;
	private Button bModify;
	private int totalLabelTitles;

	private static final String ADD_BUTTON_COMMAND = "ADD"; //$NON-NLS-1$
	private static final String MODIFY_BUTTON_COMMAND = "MODIFY"; //$NON-NLS-1$

	public TextFieldsWithButtons(Composite parent, Vector labelTitles, int buttonsGroup) {
		super(parent, SWT.NONE);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_HORIZONTAL);
		setLayoutData(gd);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		setLayout(gridLayout);
		Label label;
		// The title count fixes the field array size; each element must be a String or the cast
		// below throws ClassCastException.
		totalLabelTitles = labelTitles.size();
		tEntry = new Text[totalLabelTitles];
		for (int i = 0; i < totalLabelTitles; i++) {
			label = new Label(this, SWT.NONE);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			label.setLayoutData(gd);
			label.setText((String) labelTitles.elementAt(i));
			tEntry[i] = new Text(this, SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			tEntry[i].setLayoutData(gd);
		}
		// The button row spans both grid columns so it sits below all label/field pairs and aligns
		// to the right edge.
		Composite cButtons = new Composite(this, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gd.horizontalSpan = 2;
		cButtons.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = true;
		cButtons.setLayout(gridLayout);
		bAdd = new Button(cButtons, ADD_BUTTON);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		bAdd.setLayoutData(gd);
		bAdd.setText(WFResourceBundle.ADD_BUTTON);
		// This command string, stored as widget data, is what buttonSelected compares to identify
		// which button fired.
		bAdd.setData(ADD_BUTTON_COMMAND);
		bModify = new Button(cButtons, ADD_BUTTON);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		bModify.setLayoutData(gd);
		bModify.setText(WFResourceBundle.MODIFY_BUTTON);
		bModify.setData(MODIFY_BUTTON_COMMAND);
	}

	private void attachListenersAndHandleEvents() {
		// Handle the text entry modify events
		for (int i = 0; i < totalLabelTitles; i++) {
			tEntry[i].addModifyListener(new TextModifyListener(tEntry[i]));
		}

		// Handle the button selection events
		SelectionAdapter aBtnListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Both buttons are created with the ADD_BUTTON style, which is SWT.PUSH, so either
				// one passes this check.
				int style = e.widget.getStyle();
				if ((style & SWT.PUSH) != 0) {
					buttonSelected(e);
				}
			}
		};

		// Attach the aBtnListener to the buttons
		bAdd.addSelectionListener(aBtnListener);
		bModify.addSelectionListener(aBtnListener);
	}

	protected void buttonSelected(SelectionEvent e) {
		Object obj = e.widget.getData();
		if (obj.equals(ADD_BUTTON_COMMAND)) {
		}
		else if (obj.equals(MODIFY_BUTTON_COMMAND)) {
		}
	}

	/**
	 * Returns true only when every field is non-empty; the loop stops at the first empty one, and
	 * with no titles it returns true.
	 */
	private boolean hasText() {
		boolean allHaveText = true;
		for (int i = 0; i < totalLabelTitles && allHaveText; i++) {
			if (tEntry[i].getText().length() == 0) {
				allHaveText = false;
			}
		}
		return allHaveText;
	}

	private void setButtonsState() {
		bAdd.setEnabled(hasText());
		bModify.setEnabled(hasText());
	}

	/**
	 * Assigns text[i] to the i-th field, so the array needs at least as many entries as there are
	 * titles or an ArrayIndexOutOfBoundsException is thrown; extra entries are ignored.
	 */
	public void setText(String[] text) {
		for (int i = 0; i < totalLabelTitles; i++) {
			tEntry[i].setText(text[i]);
		}
	}
}
