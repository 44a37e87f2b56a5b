package com.ibm.etools.sfm.language.bidi.utils;

import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Specialized <code>TitleAreaDialog</code> class to select the four bidi attributes:
 * order, orientation, symmetric swap and number swap.
 */
public class SetFourAttributesDialog extends TitleAreaDialog {
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** Main composite that holds all other composites and controls. */
	Composite fMainComposite;

	/** OK Button. */
	Button fOkButton;

	/** Cancel Button. */
	Button fCancelButton;

	/** Order Combo Box */
	private Combo orderCombo;

	/** Orientation Combo Box */
	private Combo orientCombo;

	/** Symmetric Swap Combo Box */
	private Combo symSwapCombo;

	/** Number Swap Combo Box */
	private Combo numSwapCombo;

	/** Order Combo Box Id */
	public static final int ORDER = 0;

	/** Orientation Combo Box Id */
	public static final int ORIENT = 1;

	/** Symmetric Swap Combo Box Id */
	public static final int SYMSWAP = 2;

	/** Number Swap Combo Box Id */
	public static final int NUMSWAP = 3;

	/** Property type Id */
	public static final int PROPERTY = 4;

	/** Results of selected attributes as a bit map */
	private int attributesResult = 0x00;

	/** Reference to the plugin's resource bundle. */
	protected ResourceBundle fBundle = LanguagePlugin.getDefault().getBidiResourceBundle();

	/**
	 * Creates the dialog.
	 * 
	 * @param shell
	 *            A reference to the parent shell.
	 */
	public SetFourAttributesDialog(Shell shell) {
		super(shell);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		newShell.setText(fBundle.getString("SetFourAttributes.shellTitle")); //$NON-NLS-1$
	}

	/** @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite) */
	protected Control createDialogArea(Composite parent) {
		fMainComposite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		// Three equal columns: the section heading spans all three, and each row pairs a
		// one-column label with a combo spanning two.
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;

		fMainComposite.setLayout(layout);

		// Set dialog title and message
		setTitle(fBundle.getString("SetFourAttributes.title")); //$NON-NLS-1$
		setMessage(fBundle.getString("SetFourAttributes.message")); //$NON-NLS-1$

		GridData data = null;

		// Order
		Label dummyLabel1 = new Label(fMainComposite, SWT.NONE);
		// The order heading spans the full width, and the indented label repeats the same bundle
		// text.
		GridData data13 = new GridData(GridData.FILL_HORIZONTAL);
		data13.horizontalSpan = 3;
		dummyLabel1.setText(fBundle.getString("SetBidiAttributes.orderCombo")); //$NON-NLS-1$
		dummyLabel1.setLayoutData(data13);
		Label dummyLabel2 = new Label(fMainComposite, SWT.NONE);
		GridData data213 = new GridData();
		data213.horizontalSpan = 1;
		data213.horizontalIndent = 10;
		dummyLabel2.setText(fBundle.getString("SetBidiAttributes.orderCombo")); //$NON-NLS-1$
		dummyLabel2.setLayoutData(data213);
		orderCombo = new Combo(fMainComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		orderCombo.setItems(new String[] { fBundle.getString("CommonBidiProperties.orderVisual"), //$NON-NLS-1$
				fBundle.getString("CommonBidiProperties.orderLogical")}); //$NON-NLS-1$
		// These defaults (visual, left-to-right, both swaps false) produce a bit map of 0x00.
		orderCombo.select(0); // Visual
		// The string data tags each combo with its role. Nothing in this class reads it back.
		orderCombo.setData("ORDER");
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		orderCombo.setLayoutData(data);

		// Orientation
		Label dummyLabel3 = new Label(fMainComposite, SWT.NONE);
		GridData data313 = new GridData();
		data313.horizontalSpan = 1;
		data313.horizontalIndent = 10;
		dummyLabel3.setText(fBundle.getString("SetBidiAttributes.orientCombo")); //$NON-NLS-1$
		dummyLabel3.setLayoutData(data313);
		orientCombo = new Combo(fMainComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		orientCombo.setItems(new String[] { fBundle.getString("CommonBidiProperties.orientLtr"), //$NON-NLS-1$
				fBundle.getString("CommonBidiProperties.orientRtl")}); //$NON-NLS-1$
		orientCombo.select(0); // Left-to-Right
		orientCombo.setData("ORIENT");
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		orientCombo.setLayoutData(data);

		// Symmetric Swap
		Label dummyLabel4 = new Label(fMainComposite, SWT.NONE);
		GridData data413 = new GridData();
		data413.horizontalSpan = 1;
		data413.horizontalIndent = 10;
		dummyLabel4.setText(fBundle.getString("CommonBidiProperties.symSwap")); //$NON-NLS-1$
		dummyLabel4.setLayoutData(data413);
		dummyLabel4.setEnabled(false);
		symSwapCombo = new Combo(fMainComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		symSwapCombo.setItems(new String[] { fBundle.getString("SetBidiAttributes.bFalse"), //$NON-NLS-1$
				fBundle.getString("SetBidiAttributes.bTrue")}); //$NON-NLS-1$
		symSwapCombo.select(0);
		symSwapCombo.setData("SYMSWAP");
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		symSwapCombo.setLayoutData(data);
		// The swap combos start disabled. This matches the default left-to-right orientation,
		// under which the listener would disable them anyway.
		symSwapCombo.setEnabled(false);

		// Number Swap
		Label dummyLabel5 = new Label(fMainComposite, SWT.NONE);
		GridData data513 = new GridData();
		data513.horizontalSpan = 1;
		data513.horizontalIndent = 10;
		dummyLabel5.setText(fBundle.getString("CommonBidiProperties.numSwap")); //$NON-NLS-1$
		dummyLabel5.setLayoutData(data513);
		dummyLabel5.setEnabled(false);
		numSwapCombo = new Combo(fMainComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		numSwapCombo.setItems(new String[] { fBundle.getString("SetBidiAttributes.bFalse"), //$NON-NLS-1$
				fBundle.getString("SetBidiAttributes.bTrue")}); //$NON-NLS-1$
		numSwapCombo.select(0);
		numSwapCombo.setData("NUMSWAP");
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		numSwapCombo.setLayoutData(data);
		numSwapCombo.setEnabled(false);

		// Swap options are only available for visual order with right-to-left orientation
		SelectionListener listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (event.getSource() instanceof Combo) {
					// Swap choices make sense only for visual order with right-to-left
					// orientation. Any other pairing resets both swap combos to "false" and
					// disables them, so a hidden swap value can never reach the bit map.
					if (orderCombo.getSelectionIndex() > 0 || orientCombo.getSelectionIndex() == 0) {
						symSwapCombo.select(0);
						symSwapCombo.setEnabled(false);
						dummyLabel4.setEnabled(false);
						numSwapCombo.select(0);
						numSwapCombo.setEnabled(false);
						dummyLabel5.setEnabled(false);
					} else {
						symSwapCombo.setEnabled(true);
						numSwapCombo.setEnabled(true);
						dummyLabel4.setEnabled(true);
						dummyLabel5.setEnabled(true);
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				super.widgetDefaultSelected(event);
			}
		};

		orderCombo.addSelectionListener(listener);
		orientCombo.addSelectionListener(listener);
		// Attaching the listener to the swap combos only re-runs the same check, and their own
		// selection never changes the outcome.
		symSwapCombo.addSelectionListener(listener);
		numSwapCombo.addSelectionListener(listener);

		// Focus goes to the composite itself, not to a particular combo.
		fMainComposite.setFocus();
		return fMainComposite;
	}

	/** @see org.eclipse.jface.dialogs.Dialog#okPressed() */
	protected void okPressed() {
		// The bit map is captured before super.okPressed() closes the dialog, because the combos
		// are disposed after the close and can no longer be read. If the dialog is cancelled,
		// attributesResult stays 0x00.
		attributesResult = this.getAttributes();
		super.okPressed();
	}

	/**
	 * Retrieve all selected bidi attributes.
	 * 
	 * @return Results of selected attributes as a bit map
	 */
	protected int getAttributes() {
		// Bits 0x01 to 0x04 are never set here; only 0x08, 0x10, 0x20 and 0x40 can appear.
		// Example: logical order with right-to-left gives 0x08 | 0x10 = 0x18.
		int result = 0x00;

		// Index 0 is always the first item given to setItems: visual, left-to-right or "false".
		// Any other index sets the flag, so reordering the items would invert these bits.
		if (orderCombo.getSelectionIndex() != 0)
			result |= 0x08; // logical order
		if (orientCombo.getSelectionIndex() != 0)
			result |= 0x10; // right-to-left
		if (symSwapCombo.getSelectionIndex() != 0)
			result |= 0x20; // symmetric swap
		if (numSwapCombo.getSelectionIndex() != 0)
			result |= 0x40; // number swap

		return result;
	}

	/**
	 * After dialog is closed, use this method to retrieve the selected bidi attributes.
	 * 
	 * @return Results of selected attributes as a bit map
	 */
	public int getAttributesInMap() {
		// This is 0x00 unless OK was pressed.
		return attributesResult;
	}

	/**
	 * After dialog is closed, use this method to retrieve the selected bidi attributes.
	 * 
	 * @return Results of selected attributes in string form
	 */
	public String getAttributesInString() {
		// Names are joined with no separator, in the fixed order of order, orientation, symmetric
		// swap, number swap.
		StringBuffer result = new StringBuffer();
		boolean swap = false;

		// Bit 0x08 set means logical order. Only visual order marks the result as a swap
		// candidate, and the orientation check below can still clear that mark.
		if ((attributesResult & 0x08) != 0x00)
			result.append(BidiTools.ETEXT_TYPE_LOGICAL.getName());
		else {
			result.append(BidiTools.ETEXT_TYPE_VISUAL.getName());
			swap = true;
		}
		// Left-to-right orientation clears the swap mark, so only visual plus right-to-left ever
		// appends swap flags. Example: 0x70 (visual, RTL, both swaps) gives the visual name, the
		// RTL name, "SYMSWAP" and "NUMSWAP" in that order.
		if ((attributesResult & 0x10) != 0x00)
			result.append(BidiTools.ETEXT_ORIENT_RTL.getName());
		else {
			result.append(BidiTools.ETEXT_ORIENT_LTR.getName());
			swap = false;
		}
		if (swap) {
			if ((attributesResult & 0x20) != 0x00)
				result.append("SYMSWAP"); //$NON-NLS-1$
			if ((attributesResult & 0x40) != 0x00)
				result.append("NUMSWAP"); //$NON-NLS-1$
		}

		return result.toString();
	}
}
