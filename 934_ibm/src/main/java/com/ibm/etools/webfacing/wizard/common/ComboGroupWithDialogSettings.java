package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.messages.WebFacingView;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * A Composite with a label, a combo box and a push button. Label text can be specified by the caller. 
 * The dialog history data can be saved and retrieved from IDialogSettings.  
 */

public class ComboGroupWithDialogSettings {
	private static final String copyRight = new String("(C) Copyright Example Vendor 2002 all rights reserved");

	public static int DESCENDING_ORDER = 0;
	public static int ASCENDING_ORDER  = 1;

	private static int MAX_SAVED_HISTORY= 10;
	
	private Composite parent;
	private IComboGroup iComboGroup = null;
	private Combo cbList = null;
	private Button      browseButton = null;
	private int lastEntry = 0;
	private IDialogSettings settings = null;	// dialog settings reference.
	private String[] dirList = null;		// list of prior entered values
	
	/**
	 * Constructor to support multiple invocations to this composite.
	 * 
	 * @param _parent Composite
	 * @param labelText String
	 * @param _iComboGroup IComboGroup
	 */
	public ComboGroupWithDialogSettings(Composite _parent, String labelText, IComboGroup _iComboGroup)
	{
		parent = _parent;
		iComboGroup	= _iComboGroup;
		
    	Composite composite = new Composite(parent, SWT.NULL);
    	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    	composite.setLayoutData(gd);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 0;
		composite.setLayout(gridLayout);
		
    	SelectionAdapter selectionListener = new SelectionAdapter() {
		  public void widgetSelected(SelectionEvent event) {
			int style = event.widget.getStyle();
			if (event.widget == browseButton)
				buttonSelected();
			else if (event.widget == cbList) {
				iComboGroup.validateInput();
			}
		  }
    	};


		// 1st column: label for the combo
    	Label text = new Label(composite, SWT.NULL);
		text.setText(labelText);
    	
		// 2nd column: combo entry area
		cbList = new Combo(composite, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 300;
		cbList.setLayoutData(gd);
		cbList.addSelectionListener(selectionListener);
		// Validation runs on each key release so the page reacts while typing.
		cbList.addKeyListener(new KeyListener() {
		 	public void keyReleased(KeyEvent event) {
		 		if (event.widget == cbList)
		 			iComboGroup.validateInput();
		 	}
		 	
		 	public void keyPressed(KeyEvent event) {
		 	}
		});
		// Every traverse event, whatever the key, is passed on to doTraverse.
		cbList.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {
				iComboGroup.doTraverse();
			}
		});

		// 3rd column: button
		browseButton = new Button(composite, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		browseButton.setLayoutData(gd);
		browseButton.setText(WebFacingView.WebFacing_Browse);
		browseButton.addSelectionListener(selectionListener);
    }

    public boolean addValueToCombo() {
		boolean added = false;
		String text = cbList.getText();	
		// insert to the Combo select list.
		if (cbList.indexOf(text) == -1) {	// it's not in the list
			cbList.add(text);
			int index = cbList.getItemCount()-1;
			cbList.select(index);	// select the last item
			lastEntry = index ;
			added = true;
		}

    	return added;
    }
    
    private void buttonSelected() {
		DirectoryDialog dd = new DirectoryDialog(parent.getShell());
		dd.setMessage(WebFacingView.WebFacing_Select_Folder);
	
		// Get current folder name.  Set this as the default for browser dialog.
		String dirName = this.getText();
		if ((dirName!= null) && (dirName != "")) {
			File path =  new File(dirName);
			// A folder that does not exist is not used as the starting path.
			if (path.exists()) {
				dd.setFilterPath(dirName);
			}
		} 

		String result = dd.open(); // Open up the dlg and return;
		if (result != null) {
			// The chosen folder is put in the combo before validation so that validateInput sees
			// it.
			this.setText(result);	
			iComboGroup.validateInput();
			iComboGroup.doTraverse();
		}
	} 

    /**
	* Convenient method to get the current contents of the combo.
	* @return cbList.getText().trim().
	*/
	public String getText() {
		return cbList.getText().trim();
	}

    /**
	* Convenient method to set the current contents of the combo.
	* @param text string to be displayed in the combo
	*/
	public void setText(String text) {
		cbList.setText(text);
	}

    /**
	* Convenient method to set this combo box focus.
	* @param None.
	*/
	public void setFocus() {
		cbList.setFocus();
	}
	
	/**
	 * Populates the combo with the supplied data.
	 * Depending on caller's input, data are presented in either descending or ascending order.
	 * (i.e., last entry appears first, or vise versa into the combo-box)
	 * 
	 * @param inputText Number of strings array, intended for combo list entries
	 * @param sequence int
	 */
	public void populateCombo(String[] inputText, int sequence) { 
		cbList.removeAll();
		int entries = inputText.length;

		// Any other sequence value leaves the combo empty.
		if (sequence == DESCENDING_ORDER) {
			// Walks the array backwards and skips null or empty entries, so {"a", null, "c"} shows
			// "c", "a". Combo indexes therefore need not match array indexes.
			for (int i = entries; i > 0; i--) {
				if ((inputText[i-1] != null) && (inputText[i-1].length() > 0))
					cbList.add(inputText[i-1]);
			}
		}
		else if (sequence == ASCENDING_ORDER) {
			for (int i = 0; i < entries; i++) {
				if ((inputText[i] != null) && (inputText[i].length() > 0))
					cbList.add(inputText[i]);
			}
		}
		// lastEntry is an index from the previous list, and SWT ignores out-of-range indexes in
		// select.
		cbList.select(lastEntry);
	}

	/**
	 * Method retrieves dialog history on the stored current settings.
	 * It then calls populateCombo(..) to set the combo list. 
	 * @param settings the dialog settings that hold the history.
	 * @param key the key under which the history array is stored.
	 * @return None.
	 * 
	 */
	public void populateComboHistory(IDialogSettings settings, String key) { 
		// populate from the settings; otherwise set the default text
		if (settings != null){
			dirList = settings.getArray(key);
			if (dirList == null){
				// With no saved array, history starts as ten empty slots and the combo is left as
				// it is.
				dirList = new String[MAX_SAVED_HISTORY];
			} else {
				populateCombo(dirList, this.DESCENDING_ORDER);
			}
		} 
	}


	/**
	 * The current entry of the combo is added to the saved dialog history.
	 * @return the updated history list.
	 * 
	 */
	public String[] getUpdatedComboList() { 

		if (dirList != null){
			int i = 0;
			// Finds the first null or empty slot, taking the saved history to be packed at the
			// front.
			while (i < dirList.length){	// checking for the next available slot
				if ((dirList[i] != null) && (dirList[i].length() != 0))
					i++;
				else
					break;
			}
			int nexti = i;
			
			// When every slot is used, entries shift down one place, dropping index 0, and the new
			// text goes in the last slot. With ten entries, old slots 1 to 9 become 0 to 8 and the
			// new one is 9. Existing equal values are not checked, so duplicates can be stored.
			if (nexti == dirList.length){	// full, no more entry
				for (i = 0; i < (dirList.length-1); i++)
					dirList[i] = dirList[i+1];	// throw away the oldest history
				nexti--;
			}
			// Stores the untrimmed combo text, unlike getText().
			dirList[nexti] = cbList.getText();
		} else {
			// Without prior history, the current text becomes the only entry.
			dirList = new String[MAX_SAVED_HISTORY];
			dirList[0] = cbList.getText();
		}
		return dirList;
	}
}
