package com.ibm.etools.terminal;

import java.util.Hashtable;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog displaying extract results.
 */
public class MacroExtractResultsDialog extends Window implements SelectionListener {
	public static final String copyright =
		"Licensed Materials - Property of IBM "+
		"AIMCSFM00 "+
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. "+
		"US Government Users Restricted Rights - "+
		"Use, duplication or disclosure restricted by "+
		"GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Holds the text for each extract name; created lazily, so it may still be null before the
	 * first add or show.
	 */
	private Hashtable extracts;
	private Combo nameCombo;
	private Text dataText;
	
	public MacroExtractResultsDialog(Shell parent) {
		super(parent);
	}

	/**
	 * @see Window#configureShell(Shell)
	 */
	public void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Extract Results");
	}

    /**
     * @see Window#createContents(Composite)
     */
    public Control createContents(Composite parent) {
        // Create composite
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // Extract name field and label
        createLabel(composite, "Extract name");	
        // The combo is read-only, so names only come from addExtractData and selection is the only
        // way to switch between them.
        nameCombo = createCombo(composite);
        nameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        nameCombo.addSelectionListener(this);
        // Extract data area
        dataText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData griddata = new GridData(GridData.FILL_BOTH);
        griddata.horizontalSpan = 2;
        dataText.setLayoutData(griddata);
        dataText.setFont(JFaceResources.getFont(JFaceResources.TEXT_FONT));
        return composite;
    }
    
    /**
     * @see Window#getInitialSize()
     */
    public Point getInitialSize() {
        return new Point(400, 300);
    }

    /**
     * Create a new label with the specified text in 
     * the specified parent composite
     */
    private Label createLabel(Composite parent,
    		String			text) {
        // 256 is passed here as the raw SWT style value for the label.
        Label label = new Label(parent, 256);
        label.setText(text);
        return label;
    }

    /**
     * Create and return a new combo in the specified parent
     */
    private Combo createCombo(Composite parent) {
        return new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
    }
    
    /**
     * Add extracted data.
     */
    public void addExtractData(String name,
    						   String data) {
		// If name is null, then return
		if(name == null) { return; }
		// If extract table is NULL, create
		if(extracts == null) {
			extracts = new Hashtable();
		}
    	// Check if name already exists in combo
    	boolean exists = false;
    	// The combo items, not the table keys, decide whether a name is already known.
    	int existindex = -1;
    	for(int loop = 0; loop < nameCombo.getItemCount(); loop++) {
    		if(nameCombo.getItem(loop).equals(name)) {
    			// Found item. Remember its index.
   				exists = true;
   				existindex = loop;
   				break;
    		}
    	} 
    	// Finished checking for duplicate names.
    	// If it exists, append data
    	if(exists) {
    		// Select item
    		nameCombo.select(existindex);
    		// Append data
    		String existingdata = (String) extracts.get(name);
    		// A name in the combo with no stored text is treated as empty, so its new data becomes
    		// the whole entry.
    		if(existingdata == null) {
    			existingdata = "";
    		}
    		// Data for a repeated name is appended, not replaced; adding "AB" then "CD" under one
    		// name shows "ABCD". A null data value throws here.
    		extracts.put(name, existingdata.concat(data));
    	} else {
    		// Add item
    		nameCombo.add(name);
    		// Select item
    		nameCombo.select(nameCombo.getItemCount() - 1); // Select last added
    		// Add data
    		extracts.put(name, data);
    	}
    	// Show new extracted data
    	showExtractData(name);
    }
    
    /**
     * An unknown name clears the text area instead of leaving old data in view.
     */
    public void showExtractData(String name) {
    	// If extract table is NULL, create
		if(extracts == null) {
			extracts = new Hashtable();
		}
    	// Get extract data
    	String data = (String) extracts.get(name);
    	// If data is NULL, set text field contents to empty string.
    	if(data != null) {
    		dataText.setText(data);
    	} else {
    		dataText.setText("");
    	}
    }

    /**
     * Event handler for SelectionListener
     */
    public void widgetSelected(SelectionEvent e) {
    	if(e.getSource() == nameCombo) {
    		// Ignores the event when nothing is selected, since getItem(-1) would throw.
    		if(nameCombo.getSelectionIndex() != -1) {
    			showExtractData(nameCombo.getItem(nameCombo.getSelectionIndex()));
    		}
    	}
	}
    
    /** 
     *  Event handler for SelectionListener
     */
    public void widgetDefaultSelected(SelectionEvent e) {}
    
}
