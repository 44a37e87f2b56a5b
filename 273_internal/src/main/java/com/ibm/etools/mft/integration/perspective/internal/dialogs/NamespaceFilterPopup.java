package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.integration.perspective.internal.Constants.NAMESPACE_FILTER_OPTIONS;
import com.ibm.wbit.visual.utils.widgets.CustomPopup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * The Namespace Options popup selection dialog
 * 
 */
public class NamespaceFilterPopup extends CustomPopup {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Use the constructor to give the location of the popup 
	 * control the popup should appear under, and initial filter
	 * selection.
	 * 
	 * @param control
	 * @param initialFilter
	 */
	public NamespaceFilterPopup(Control control, NAMESPACE_FILTER_OPTIONS initialFilter) {
		// The style value is passed to CustomPopup unchanged; its meaning is defined there.
		super(control, 68);
		setTitle("Resource Filter Options");
		Display display = Display.getDefault();
        setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
        // Must be set before createMainContents runs, since that method reads it to choose which
        // radio button starts selected.
        this.fFilter = initialFilter;
	}
	
	/**
	 * Initial exterior contents of the popup dialog, filter option buttons
	 * 
	 * @param parent parent composite
	 * @return Composite
	 * @see com.ibm.wbit.visual.utils.widgets.CustomPopup#createMainContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Composite createMainContents(Composite parent) {
		Composite result = super.createMainContents(parent);
		//	File names only button
		Button onlyFilesButton = new Button(result, SWT.RADIO);
		onlyFilesButton.setText("Show only file names");
		onlyFilesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// SWT fires widgetSelected on the radio losing selection too, so the check ignores
				// the deselect event and only the newly chosen button sets the filter.
				if (((Button)e.getSource()).getSelection()) {
					fFilter = NAMESPACE_FILTER_OPTIONS.NONE;
					close();
				}
			}
		});
		
		// Namespace button
		Button namespaceButton = new Button(result, SWT.RADIO);
		namespaceButton.setText("Show namespaces");
		namespaceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (((Button)e.getSource()).getSelection()) {
					fFilter = NAMESPACE_FILTER_OPTIONS.NAMESPACE;
					close();
				}
			}
		});
		
		// Folder button
		Button folderButton = new Button(result, SWT.RADIO);
		folderButton.setText("Show folders");
		folderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (((Button)e.getSource()).getSelection()) {
					fFilter = NAMESPACE_FILTER_OPTIONS.FOLDER;
					close();
				}
			}
		});
		
		// Set initialSelection
		if (fFilter == NAMESPACE_FILTER_OPTIONS.NAMESPACE) {
			namespaceButton.setSelection(true);
		} else if (fFilter == NAMESPACE_FILTER_OPTIONS.FOLDER){
			folderButton.setSelection(true);
		} else {
			onlyFilesButton.setSelection(true); // default
		}
		
		return result;
	}

	/**
	 * @return the selected filter option
	 */
	public NAMESPACE_FILTER_OPTIONS getFilter() {
		// Returns the initial filter until a different radio is chosen; the popup closes as soon
		// as one is picked.
		return fFilter;
	}

	private NAMESPACE_FILTER_OPTIONS fFilter;
}
