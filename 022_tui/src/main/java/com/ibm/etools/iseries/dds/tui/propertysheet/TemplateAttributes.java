/*
 * Builds a panel of check boxes for display attributes and converts their states to and from a
 * "(*DSPATR ...)" keyword string. Six display-attribute boxes always exist; four more for
 * input-capable fields are created only when the constructor flag is set. Each box reports clicks
 * to the owning page, which is cast to SelectionListener, so the page must implement that
 * interface or construction throws ClassCastException. getString writes the string from the boxes,
 * setSelectionFromString clears them and reads a string back, and
 * setSelectionsFromWindowsProperties copies six flags from a properties object.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.tui.editor.DdsTuiPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Attribute page for Template (Constant) details.
 *
 */
public class TemplateAttributes extends Composite {
	public final static String copyright = "\u00a9 Copyright Example Vendor 2006, 2008.";
	
	//-------------------------------------------------------------------------
	// Class data.
	//-------------------------------------------------------------------------
	protected PageAbstract _pageParent = null;

	/**
	 * Fixed at construction; it picks one or two layout columns and decides whether the
	 * input-capable boxes exist, so clear and getString test it before touching those boxes.
	 */
	protected boolean _bInputCapable = false;

	//-------------------------------------------------------------------------
	// Graphic elements.
	//-------------------------------------------------------------------------

	protected Group _grpAttributes = null;

	protected Button _chkBL = null;

	protected Button _chkCS = null;

	protected Button _chkHI = null;

	protected Button _chkND = null;

	protected Button _chkRI = null;

	protected Button _chkUL = null;

	/**
	 * Created only for input-capable pages; otherwise it and the four boxes inside it stay null.
	 */
	protected Group _grpInputFields = null;

	/**
	 * Not assigned anywhere in this class, so every read checks it for null;
	 * setSelectionFromString routes a "PC" code to it.
	 */
	protected Button _chkPC = null;

	protected Button _chkMDT = null;

	protected Button _chkOID = null;

	protected Button _chkPR = null;

	protected Button _chkSP = null;

	//-------------------------------------------------------------------------
	// Construction.
	//-------------------------------------------------------------------------
	
	/**
	 * Template attribute page constructor.
	 *
	 * @param parent Parent composite page.
	 * @param page Parent page for this widget.
	 * @param inputCapable Whether to show the input-capable field attributes.
	 */   
	protected TemplateAttributes(Composite parent, PageAbstract page, boolean inputCapable) {
		super(parent, SWT.NONE);
			
		//---
		// Setup
		//---
						
		_pageParent = page;
		
		_bInputCapable = inputCapable;

		// A second column lets the input-capable group sit beside the display group; without it a
		// single column is enough.
		if (_bInputCapable) {
			setLayout( SWTHelperUtil.gridLayout(2, 0, 0) );
		} else {
			setLayout( SWTHelperUtil.gridLayout(1, 0, 0) );
		}
		setLayoutData( SWTHelperUtil.gridData(true, true, 1) );

		//---
		// Create group for display attributes.
		//---
		
		_grpAttributes = new Group(this, SWT.NONE);
		// Two columns pair each icon label with the check box created after it, one row per
		// attribute.
		_grpAttributes.setLayout( SWTHelperUtil.gridLayout(2, 5,5) );
		_grpAttributes.setLayoutData( SWTHelperUtil.gridData(false, true, 1) );
		_grpAttributes.setText( Messages.NL_Attributes);
		
		//---
		// Create attribute buttons.
		//---
		
		Label labelImage = new Label(_grpAttributes, SWT.BORDER);
		// The icon label is created before its check box because the grid fills left to right,
		// putting the icon in the first column.
		Image image = DdsTuiPlugin.getImage("icons/full/obj16/AttributeBlink.gif");
		labelImage.setImage(image);

		_chkBL = new Button(_grpAttributes, SWT.CHECK);
		_chkBL.setText( Messages.NL_Blinking);
		_chkBL.setToolTipText( Tooltips.NL_Causes_the_text_to_blink);
		// The page receives every toggle so it can react to the change; this class keeps no
		// listener of its own here.
		_chkBL.addSelectionListener((SelectionListener)_pageParent);

		labelImage = new Label(_grpAttributes, SWT.BORDER);
		image = DdsTuiPlugin.getImage("icons/full/obj16/AttributeColumnSeparator.gif");
		labelImage.setImage(image);

		_chkCS = new Button(_grpAttributes, SWT.CHECK);
		_chkCS.setText( Messages.NL_Column_separators);
		_chkCS.setToolTipText( Tooltips.NL_Displays_column_separators_between_each_column_in_the_field);
		_chkCS.addSelectionListener((SelectionListener)_pageParent);

		labelImage = new Label(_grpAttributes, SWT.BORDER);
		image = DdsTuiPlugin.getImage("icons/full/obj16/AttributeHighIntensity.gif");
		labelImage.setImage(image);

		_chkHI = new Button(_grpAttributes, SWT.CHECK);
		_chkHI.setText( Messages.NL_High_intensity);
		_chkHI.setToolTipText( Tooltips.NL_Displays_the_field_at_high_intensity);
		_chkHI.addSelectionListener((SelectionListener)_pageParent);

		labelImage = new Label(_grpAttributes, SWT.BORDER);
		image = DdsTuiPlugin.getImage("icons/full/obj16/AttributeNonDisplay.gif");
		labelImage.setImage(image);

		_chkND = new Button(_grpAttributes, SWT.CHECK);
		_chkND.setText( Messages.NL_NonXdashXdisplay);
		_chkND.setToolTipText( Tooltips.NL_Hides_the_field);
		_chkND.addSelectionListener((SelectionListener)_pageParent);

		labelImage = new Label(_grpAttributes, SWT.BORDER);
		image = DdsTuiPlugin.getImage("icons/full/obj16/AttributeReverseImage.gif");
		labelImage.setImage(image);

		_chkRI = new Button(_grpAttributes, SWT.CHECK);
		_chkRI.setText( Messages.NL_Reverse_image);
		_chkRI.setToolTipText( Tooltips.NL_Reverses_the_foreground_and_background_colors_of_the_field);
		_chkRI.addSelectionListener((SelectionListener)_pageParent);

		labelImage = new Label(_grpAttributes, SWT.BORDER);
		image = DdsTuiPlugin.getImage("icons/full/obj16/AttributeUnderline.gif");
		labelImage.setImage(image);

		_chkUL = new Button(_grpAttributes, SWT.CHECK);
		_chkUL.setText( Messages.NL_Underline);
		_chkUL.setToolTipText( Tooltips.NL_Underlines_the_field);
		_chkUL.addSelectionListener((SelectionListener)_pageParent);
		
		//---
		// Create group for input capable attributes.
		//---

		if (_bInputCapable) {
			// Only this branch creates the four input-capable boxes, which is why
			// setSelectionFromString guards each of them for null.
			_grpInputFields = new Group(this, SWT.NONE);
			// Fills vertically but aligns to the top, so the shorter group does not stretch its
			// check boxes down the page.
			GridData gridData = new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING);
			_grpInputFields.setLayoutData(gridData);
			GridLayout layout = new GridLayout();
			_grpInputFields.setLayout(layout);
			_grpInputFields.setText( Messages.NL_InputXdashXcapable_fields);
			_grpInputFields.setEnabled(true);

			_chkMDT = new Button(_grpInputFields, SWT.CHECK);
			_chkMDT.setText( Messages.NL_Set_changed_data_flag);
			_chkMDT.setToolTipText( Tooltips.NL_Sets_the_changed_tag_for_a_field_when_displayed);
			_chkMDT.addSelectionListener((SelectionListener)_pageParent);

			_chkOID = new Button(_grpInputFields, SWT.CHECK);
			_chkOID.setText( Messages.NL_Operator_identification);
			_chkOID.setToolTipText( Tooltips.NL_Displays_magnetic_stripe_reader_OID_data);
			_chkOID.addSelectionListener((SelectionListener)_pageParent);

			_chkPR = new Button(_grpInputFields, SWT.CHECK);
			_chkPR.setText( Messages.NL_Protected);
			_chkPR.setToolTipText( Tooltips.NL_Prevents_a_user_from_typing_data_into_the_field);
			_chkPR.addSelectionListener((SelectionListener)_pageParent);

			_chkSP = new Button(_grpInputFields, SWT.CHECK);
			_chkSP.setText( Messages.NL_Select_by_light_pen);
			_chkSP.setToolTipText( Tooltips.NL_Allows_input_fields_to_be_selected_by_a_light_pen);
			_chkSP.addSelectionListener((SelectionListener)_pageParent);
		}
	}
	
	/**
	 * Clear all the button selections.
	 */
	protected void clear() {			
		_chkBL.setSelection(false);
		_chkCS.setSelection(false);
		_chkHI.setSelection(false);
		_chkND.setSelection(false);
		_chkRI.setSelection(false);
		_chkUL.setSelection(false);
		
		// Checked separately from the flag below because this box may be absent even on an
		// input-capable page.
		if (_chkPC != null) {
			_chkPC.setSelection(false);
		}
				
		// Skipping this block when not input-capable avoids calling methods on the null
		// input-capable fields.
		if (_bInputCapable) {
			_chkMDT.setSelection(false);
			_chkOID.setSelection(false);
			_chkPR.setSelection(false);
			_chkSP.setSelection(false);
		}
	}
	
	/**
	 * Returns the proper attribute string based on the states
	 * of the attributes.
	 *
	 * @return The attribute string.
	 */
	protected String getString() {	
		//---
		// Setup.
		//---
		
		StringBuffer strbf = new StringBuffer();
   		// Every selected code is appended with a trailing space; the last space is removed before
   		// the closing parenthesis.
   		strbf.append("(*DSPATR ");

		// Records whether any code was appended, so an empty selection returns "" rather than
		// "(*DSPATR) ".
		boolean attexist = false;
		
		//---
		// Check buttons for states.
		//---
		
		if (_chkBL.getSelection()) {
			strbf.append("BL ");
			attexist = true;
		}
		if (_chkCS.getSelection()) {
			strbf.append("CS ");
			attexist = true;
		}
		if (_chkHI.getSelection()) {
			strbf.append("HI ");
			attexist = true;
		}
		if (_chkND.getSelection()) {
			strbf.append("ND ");
			attexist = true;
		}
		if (_chkRI.getSelection()) {
			strbf.append("RI ");
			attexist = true;
		}
		if (_chkUL.getSelection()) {
			strbf.append("UL ");
			attexist = true;
		}
		// Appended only when the box exists and is checked.
		if ((_chkPC != null) && _chkPC.getSelection()) {
			strbf.append("PC ");
			attexist = true;
		}

		// The four input-capable codes are appended after the display codes, keeping a fixed order
		// in the output.
		if (_bInputCapable) {
			if (_chkMDT.getSelection()) {
				strbf.append("MDT ");
				attexist = true;
			}
			if (_chkOID.getSelection()) {
				strbf.append("OID ");
				attexist = true;
			}
			if (_chkPR.getSelection()) {
				strbf.append("PR ");
				attexist = true;
			}
			if (_chkSP.getSelection()) {
				strbf.append("SP ");
				attexist = true;
			}
		}
		
		//---
		// Finish the string off.
		//---
		
		strbf.deleteCharAt(strbf.length()-1);
   		// Example: with BL and HI checked, the buffer is "(*DSPATR BL HI ", loses its last space,
   		// and then becomes "(*DSPATR BL HI) ".
   		strbf.append(") ");

   		//---
   		// Return the string (or nothing if no attributes).
   		//---
   		
   		if (attexist) {
   			return strbf.toString();
   		} else {
   			// Nothing was checked, so the built text is discarded.
   			return ""; //$NON-NLS-N$			
   		}
	}

	/**
	 * Set the selections for the check boxes and return whether or not the
	 * checkboxes can enabled.
	 *
	 * @param atrString String that convays the attributes.
	 * @return Whether or not to enable the check boxes.
	 */
	protected boolean setSelectionFromString(String atrString) {	

		//---
		// Uncheck all the buttons.
		//---
		clear();
		
		//---
		// Split condition from indicator
		//---
		String[] parsed =  IndicatorUtil.parseToIndAndAtr(atrString, 'D');
		// Only the attribute half of the parse result is scanned; the indicator half is not used
		// here.
		atrString = parsed[1];
		
		//---
		// Go through the attributes.
		//---
		int i = 7;
		// The loop exits only through the ')' case, which returns true, or the '&' case, which
		// returns false.
		while (true) {
			
			//---
			// Get the current character.
			//---
			char cAttribute = atrString.charAt(i);
			
			//---
			// Set the appropriate check box.
			//---			
			switch (cAttribute) {
				// A two-letter code moves past its letter and the next one, landing on the
				// separator space, which the ' ' case then steps over.
				case 'B':
					if (_chkBL != null) {
						_chkBL.setSelection(true);
						_chkBL.setEnabled( true);
					}
					i += 2; // advance an addition one spot.
					break;
				case 'C':
					if (_chkCS != null) {
						_chkCS.setSelection(true);
						_chkCS.setEnabled( true);
					}
					i += 2; // advance an addition one spot.
					break;
				case 'H':
					if (_chkHI != null) {
						_chkHI.setSelection(true);
						_chkHI.setEnabled( true);
					}
					i += 2; // advance an addition one spot.
					break;
				// Three-letter codes such as MDT advance three places; the null check allows for
				// pages where the input-capable boxes were never created.
				case 'M':
					if (_chkMDT != null) {
						_chkMDT.setSelection(true);
						_chkMDT.setEnabled( true);
					}
					i += 3; // advance an addition two spots.
					break;
				case 'N':
					if (_chkND != null) {
						_chkND.setSelection(true);
						_chkND.setEnabled( true);
					}
					i += 2; // advance an addition one spot.
					break;
				case 'O':
					if (_chkOID != null) {
						_chkOID.setSelection(true);
						_chkOID.setEnabled( true);
					}
					i += 3; // advance an addition two spots.
					break;
				// A leading 'P' can begin either PC or PR, so the following character decides
				// which box is set.
				case 'P':
					if (atrString.charAt(i+1) == 'C') {
						if (_chkPC != null) {
							_chkPC.setSelection(true);
							_chkPC.setEnabled( true);
						}
					} else {
						if (_chkPR != null) {
							_chkPR.setSelection(true);
							_chkPR.setEnabled( true);
						}
					}
					i += 2; // advance an addition one spot.
					break;
				case 'R':
					if (_chkRI != null) {
						_chkRI.setSelection(true);
						_chkRI.setEnabled( true);
					}
					i += 2; // advance an addition one spot.
					break;
				case 'S':
					if (_chkSP != null) {
						_chkSP.setSelection(true);
						_chkSP.setEnabled( true);
					}
					i += 2; // advance an addition one spot.
					break;
				case 'U':
					if (_chkUL != null) {
						_chkUL.setSelection(true);
						_chkUL.setEnabled( true);
					}
					i += 2; // advance an addition one spot.
					break;
				case ' ':
					i++; // advance an addition one spot.
					break;
				// Boxes matched before the '&' remain checked; the false return signals that the
				// boxes should not be enabled.
				case '&':
					// Then we need to bail on this function...
					return false;
				// A closing parenthesis ends the list; true tells the caller the boxes can be
				// enabled.
				case ')':
					// We are done...
					return true;
			}
		}
	}
	
	/**
	 * Sets the selections for the window properties specified.
	 *
	 * @param properties Window properties object.
	 */
	protected void setSelectionsFromWindowsProperties(WindowProperties properties) {
		// Overwrites only the six display boxes, setting each true or false; the input-capable
		// boxes are left unchanged.
		_chkBL.setSelection( properties.blinking);
		_chkCS.setSelection( properties.columnSeparators);
		_chkHI.setSelection( properties.highIntensity);
		_chkND.setSelection( properties.nonDisplay);
		_chkRI.setSelection( properties.reverseImage);
		_chkUL.setSelection( properties.underline);
	}
}
