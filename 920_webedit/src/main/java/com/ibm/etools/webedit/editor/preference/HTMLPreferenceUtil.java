/*
 * Builds SWT controls for preference pages, each given GridData so that a parent with a GridLayout
 * places it. The composite helpers share one private builder, whose tight flag turns on 3-pixel
 * spacing and zero margins; labels and text fields can span several columns. findComboItem looks
 * up an entry's index in a combo.
 */
package com.ibm.etools.webedit.editor.preference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

class HTMLPreferenceUtil {
	

	public HTMLPreferenceUtil() {
		super();
	}
	
	public Button createCheckBox(Composite parent, String label) {
		Button button = new Button(parent, SWT.LEFT | SWT.CHECK);
		button.setText(label);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData(data);
		
		return button;
	}
	
	public Combo createCombo(Composite parent, int style) {
		Combo combo = new Combo(parent, style);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		combo.setLayoutData(data);

		return combo;
	}
	
	/**
	 * A tight composite with no margins and 3-pixel spacing, which lets controls sit flush with
	 * the ones around it.
	 */
	public Composite createDummyComposite(Composite parent, int numColumns) {
		return createGridComposite(parent, numColumns, false, false, true);
	}
	
	public Composite createComposite(Composite parent, int numColumns) {
		return createGridComposite(parent, numColumns, false, false);
	}
	
	/**
	 * gridX and gridY decide whether the composite takes spare width and height from its parent;
	 * either way it fills its cell.
	 */
	public Composite createGridComposite(Composite parent, int numColumns, boolean gridX, boolean gridY) {
		return createGridComposite(parent, numColumns, gridX, gridY, false);
	}
	private Composite createGridComposite(Composite parent, int numColumns, boolean gridX, boolean gridY, boolean tight) {
		Composite group = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		if (tight) {
			layout.horizontalSpacing = 3;
			layout.verticalSpacing = 3;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
		}
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = gridX;
		data.grabExcessVerticalSpace = gridY;
		group.setLayoutData(data);
		return group;
	}

	/**
	 * A framed group with 7-pixel column spacing that fills its cell and always takes spare width.
	 */
	public Group createGroup(Composite parent, int numColumns) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.horizontalSpacing = 7;
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		return group;
	}
	
	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, 1);
	}

	/**
	 * span is how many columns of the parent's GridLayout the label covers.
	 */
	public Label createLabel(Composite parent, String text, int span) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		
		GridData data = new GridData();
		data.horizontalSpan = span;
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		
		return label;
	}
	
	/**
	 * width is only a preferred-width hint; FILL_HORIZONTAL still lets the field stretch to its
	 * cell.
	 */
	public Text createText(Composite parent, int width, int span) {
		Text text = new Text(parent, SWT.LEFT | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = span;
		data.widthHint = width;
		text.setLayoutData(data);
		return text;
	}

	/**
	 * A single-selection table that starts three rows high and fills spare space both ways.
	 */
	public Table createList(Composite parent, int span) {
		Table list = new Table(parent, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = list.getItemHeight() * 3;
		list.setLayoutData(data);
		return list;
	}

	public Button createPushButton(Composite parent, String label) {
		return createPushButton(parent, label, true);
	}

	/**
	 * With setLayoutData false the button has no GridData, so the caller must set its own before
	 * layout.
	 */
	public Button createPushButton(Composite parent, String label, boolean setLayoutData) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		if (setLayoutData) {
			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			button.setLayoutData(data);
		}
		return button;
	}

	/**
	 * Radio buttons take spare space in both directions, so several of them spread out across
	 * their parent.
	 */
	public Button createRadioButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.LEFT | SWT.RADIO);
		button.setText(label);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		button.setLayoutData(data);
		
		button.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e){}
			public void widgetDefaultSelected(SelectionEvent e){}
		});
		
		return button;
	}

	/**
	 * Returns the index of the first entry exactly equal to item, so duplicates yield the lowest
	 * index, or -1 when there is no match.
	 */
	public int findComboItem(Combo combo, String item) {
		int count = combo.getItemCount();
		for (int i = 0; i < count; ++i) {
			if (item.equals(combo.getItem(i)))
				return i;
		}
		return -1;
	}
	
}
