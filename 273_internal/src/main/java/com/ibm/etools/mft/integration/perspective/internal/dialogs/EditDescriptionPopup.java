/*
 * Shows a popup with a multi-line text field for editing a description, plus OK and Cancel
 * buttons. Each change to the field is copied into fDescription. OK only closes the popup, while
 * Cancel sets fDescription to null before closing. After closing, getDescription therefore returns
 * the edited text, or null for a cancel. The order of the two buttons is swapped when running on
 * Linux.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;
import com.ibm.wbit.visual.utils.widgets.CustomPopup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Popup dialog allowing editing descriptions.
 */
public class EditDescriptionPopup extends CustomPopup {
    public static final String copyright = 
        "Licensed Material - Property of Example Corp " //$NON-NLS-1$
        + "5724-E11, 5724-E26" //$NON-NLS-1$
        + " (c)Copyright Example Corp 2014, 2015" //$NON-NLS-1$
        + " - All Rights Reserved." //$NON-NLS-1$
        + " US Government Users Restricted Rights -" //$NON-NLS-1$
        + " Use,duplication or disclosure restricted" //$NON-NLS-1$
        + " by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
	/**
	 * Holds the current text: first the initial value, then the latest edit, or null after Cancel.
	 */
	private String fDescription;

	/**
	 * Create a new EditDescriptionPopup.
	 * @param restoreFocusTo the owning control
	 * @param description initial value
	 */
	public EditDescriptionPopup(Control restoreFocusTo, String description) {
		super(restoreFocusTo, 4259860);
        setTitle("Edit Description"); //$NON-NLS-1$
        setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		this.fDescription = description;
		// A null initial value becomes empty, because setText on an SWT Text rejects null with an
		// IllegalArgumentException.
		if (this.fDescription==null) {
			this.fDescription = ""; //$NON-NLS-1$
		}
	}

	@Override
	protected Composite createMainContents(Composite parent) {
		// The text field and the buttons are added to the composite that the superclass returns,
		// not to parent directly.
		Composite main = super.createMainContents(parent);
		
		// Creates the description text widget
		final Text text = new Text(main, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		text.setText(fDescription);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The minimum of 100 by 200 keeps the field usable in a small popup, and fill plus grab in
		// both directions give it any extra space.
		gd.minimumHeight = 100;
		gd.minimumWidth = 200;
		text.setLayoutData(gd);
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The text is read back from the event source on every change, so OK has no
				// copying to do.
				fDescription = ((Text)e.getSource()).getText();
			}
		});
		
		// Create the container for the bottom buttons.
		Composite controlArea = new Composite(main, SWT.NONE);
		GridLayout controlLayout = new GridLayout();
		// Two columns place the two buttons side by side in the order they are created, and END
		// alignment pushes the pair to the right.
		controlLayout.numColumns = 2;
		controlArea.setLayout(controlLayout);
		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.END;
		controlArea.setLayoutData(layoutData);
		
		// Add buttons
		SelectionAdapter okListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The edited text is already in fDescription, so closing is all OK needs to do.
				close();
			}
		};
		SelectionAdapter cancelListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Null, rather than the original text, is what tells callers of getDescription
				// that the edit was cancelled.
				fDescription = null;
				close();
			}
		};
		// On Linux, Cancel is created first so it sits to the left of OK; elsewhere OK comes
		// first.
		if (!UIHelper.areRunningOnLinux()) {
			createButton(controlArea, "OK", okListener); // OK button //$NON-NLS-1$
			createButton(controlArea, "Cancel", cancelListener); // Cancel Button //$NON-NLS-1$
		} else {
			createButton(controlArea, "Cancel", cancelListener); // Cancel Button //$NON-NLS-1$
			createButton(controlArea, "OK", okListener); // OK button //$NON-NLS-1$
		}
		
		return main;
	}
	
	/**
	 * Each button is owned by parent and is not kept in a field; its only behaviour is the
	 * listener passed in.
	 */
	private void createButton(Composite parent, String label, SelectionListener listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.addSelectionListener(listener);
	}
	
	/**
	 * Retrieves the description set/modified in the popup dialog.
	 * @return description, or null if the dialog was cancelled
	 */
	public String getDescription() {
		return fDescription;
	}

}
