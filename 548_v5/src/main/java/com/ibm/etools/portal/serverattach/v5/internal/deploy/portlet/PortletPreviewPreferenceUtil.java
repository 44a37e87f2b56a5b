package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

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

/**
 * Helper class that simplifies the creation and configuration of widgets and
 * Composites inside custom wizard pages and dialogs.
 */
public class PortletPreviewPreferenceUtil {
	
	/**
	 * Creates and configures a checkbox with the specified text.
	 * @param parent Composite
	 * @param text String
	 * @return Returns a Button
	 */
	public Button createCheckBox(Composite parent, String text) {
		// Filling the cell horizontally lets the checkbox label use the whole column width.
		Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
		button.setText(text);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Creates and configures a combo box widget inside a Composite with the specified style.
	 * @param parent Composite of the component.
	 * @param style combo style. 
	 * @return Returns a combo box widget.
	 */
	public Combo createCombo(Composite parent, int style) {
		Combo combo = new Combo(parent, style);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		combo.setLayoutData(data);
		return combo;	
	}

	/**
	 * Creates a Composite without margins or spacing
	 * @param parent parent Composite for this component
	 * @param numcolumns number of GridLayout column for the Composite
	 * @return Returns a Composite without margins or spacing
	 */
	public Composite createDummyComposite(Composite parent, int numcolumns) {
		// The final true argument removes all margins and spacing, so the nested widgets sit flush
		// with the parent's layout.
		return createGridComposite(parent, numcolumns, false, false, true);
	}
	
	/**
	 * Creates a Composite that will not grab horizontal space
     * @param parent parent Composite
     * @param numcolumns number of layout columns
	 * @return Returns a Composite that will not grab horizontal space
	 */
	public Composite createComposite(Composite parent, int numcolumns) {
		return createGridComposite(parent, numcolumns, false, false);
	}

	/**
	 * Creates an instance of a Composite with the specified GridData configuration
     * @param parent parent Composite
     * @param numcolumns number of layout columns
	 * @param grabExcessHorizontalSpace boolean whether or not the Composite horizontally grabs space upon resize
	 * @param grabExcessVerticalSpace boolean whether or not the Composite vertically grabs space upon resize
	 * @return Returns an specific configured Composite
	 */
	public Composite createGridComposite(Composite parent, int numcolumns, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace) {
		return createGridComposite(parent, numcolumns, grabExcessHorizontalSpace, grabExcessVerticalSpace, false);
	}
	
	/**
	 * Creates an instance of a Composite with the specified GridData configuration
     * @param parent parent Composite
     * @param numcolumns number of layout columns
     * @param grabExcessHorizontalSpace boolean whether or not the Composite horizontally grabs space upon resize
	 * @param grabExcessVerticalSpace boolean whether or not the Composite vertically grabs space upon resize
	 * @param removeAllSpace boolean whether or not to remove all horizontal and border spacing
	 * @return Returns an instance of a Composite with the specified GridData configuration
	 */
	public Composite createGridComposite(Composite parent, int numcolumns, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace, boolean removeAllSpace) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numcolumns;
		
		// Spacing and margins are changed only when requested; otherwise GridLayout keeps its own
		// defaults.
		if(removeAllSpace) {
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
		}
			
		composite.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
		data.grabExcessVerticalSpace = grabExcessVerticalSpace;
		composite.setLayoutData(data);
		return composite;
	}
	
	/**
	 * Creates a Group control with the specified configuration).
	 * @param numcolumns number of required layout columns
	 * @return Returns a Group control with the specified configuration)
	 */
	public Group createGroup(Composite parent, int numcolumns) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numcolumns;
		// The horizontal spacing is set to a fixed 2 pixels so that group columns sit closer than
		// the default spacing.
		layout.horizontalSpacing = 2;
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		return group;
	}
	
	/**
	 * Creates a label with the specified text and grid span.
	 * @param parent Composite
	 * @param text String
	 * @return Returns a label instance.
	 */
	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, 1);
	}
	
	/**
	 * Creates a label with the specified text and grid span.
	 * @param parent Composite
	 * @param text String
	 * @param span span of the horizontal grid interval
	 * @return Returns a label instance.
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
	 * Creates a text field with specified entry grid field length and span..
	 * @param growParent Composite
	 * @param text String
	 * @return Returns an Text instance.
	 */
	public Text createText(Composite growParent, String text) {
		// A width hint of -1 means no preferred width, and the span is one column.
		Text textField = createText(growParent, -1, 1);
		textField.setText(text);
		return textField;
	}

	/**
	 * Creates a text field with specified entry grid field length and span..
	 * @param growParent Composite
	 * @param text String
	 * @param width int
	 * @return Returns an Text instance.
	 */
	public Text createText(Composite growParent, String text, int width) {
		Text textField = createText(growParent, width, 1);
		textField.setText(text);
		return textField;
	}
	
    /**
     * Creates a text field without horizontal indent.
     * @return Returns a Text instance.
     */
    public Text createTextField(Composite growParent) {
        return createTextField(growParent, 0);
    }
        
    /**
     * Creates a text field with the specified horizontal indent.
     * @return Returns a Text instance.
     */
    public Text createTextField(Composite growParent, int indent) {
        Text textField = new Text(growParent, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData();
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        data.horizontalIndent = indent;
        data.grabExcessHorizontalSpace = true;
        textField.setLayoutData(data); 
        return textField;
    }        
    
    /**
     * Creates a password field without horizontal indent.
     * @return Returns a Text instance.
     */
    public Text createPasswordTextField(Composite growParent) {
        return createPasswordTextField(growParent, 0);
    }
        
    /**
     * Creates a password field with the specified horizontal indent.
     * @return Returns a Text instance.
     */
    public Text createPasswordTextField(Composite growParent, int indent) {
        // The style is SWT.SINGLE | SWT.BORDER, the same as a plain text field, so typed
        // characters are not masked.
        Text textField = new Text(growParent, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData();
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        data.horizontalIndent = indent;
        data.grabExcessHorizontalSpace = true;
        textField.setLayoutData(data); 
        return textField;
    }            

    /**
     * Creates a text field with specified entry grid field length and span..
     * @return Text field
     */
    public Text createText(Composite growParent, int entryColumns, int entryHSpan) {
        Text textField = new Text(growParent, SWT.LEFT | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = entryHSpan;
        // The entryColumns value is given to widthHint as pixels, not as a count of characters.
        data.widthHint = entryColumns;
        textField.setLayoutData(data);
        return textField;
    }
    
    /**
     * Creates a table using default settings.
	 * @param parent Composite
	 * @return Table
	 */
	public Table createTable(Composite parent) {
		return createTable(parent, SWT.SINGLE | SWT.BORDER);
	}
	
	/**
	 * Creates a table using custom settings
	 * @param parent Composite
	 * @param tableStyle int specifying the table's style.
	 * @return Returns a table object.
	 */
	public Table createTable(Composite parent, int tableStyle) {
		Table table = new Table(parent, tableStyle);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The preferred height is three item rows; for example, an item height of 18 gives a hint
		// of 54 pixels.
		gridData.heightHint = table.getItemHeight() * 3;
		table.setLayoutData(gridData);
		return table;
	}
		
	/**
	 * Creates a button widget using a default style for a push button
	 */
	public Button createPushButton(Composite parent, String name) {
		return createPushButton(parent, name, true);
	}
	
	/**
	 * Creates a button widget using a default style for a push button with an optional GridLayout.
	 * @param parent Composite
	 * @param name String that is the name of the button
	 * @param addLayoutData boolean whether or not a grid layout should be created
	 * @return Returns a Button instance of the specified name
	 */
	public Button createPushButton(Composite parent, String name, boolean addLayoutData) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(name);
		if(addLayoutData) {
			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			button.setLayoutData(data);
		}
		return button;
	}	

	/**
	 * Creates a button widget specifically as a radio button widget with the specified name.
	 * @param name String that is the name of the button
	 * @return Returns a Button instance of the specified name that is set to SWT.RADIO
	 */
	public Button createRadioButton(Composite parent, String name) {
		Button button = new Button(parent, SWT.RADIO | SWT.LEFT);
		button.setText(name);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		button.setLayoutData(data);
		// Both listener methods are empty, so selecting the radio button runs nothing here.
		button.addSelectionListener(
				new SelectionListener(){
		    
					public void widgetSelected(SelectionEvent e) {
					}	

					public void widgetDefaultSelected(SelectionEvent e) {
					}
				}
		);	
		return button;
	}

	/**
	 * Returns the combo box item index of the specified value.
	 * @param combo Combo
	 * @param key String 
	 * @return Returns an int that corresponds to the combo box item index of the specified value.
	 */
	public int findComboItem(Combo combo, String key) {
		// The method returns -1 when the key is not found, and it throws NullPointerException if
		// the key is null.
		int item = -1;
		int n = combo.getItemCount();
		for(int i=0; i<n; i++) {
			// The match is exact and case-sensitive, and the first matching index wins when items
			// are duplicated.
			if(key.equals(combo.getItem(i))) {
				item = i;
				break;
			}				
		}
		return item;
	}
	
}
