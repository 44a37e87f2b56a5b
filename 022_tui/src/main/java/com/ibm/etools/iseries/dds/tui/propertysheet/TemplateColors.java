/*
 * Builds a seven-color chooser in which each check box sits beside a colored swatch label, and
 * converts its state to and from a "(*COLOR XXX) " string. Each box has two listeners: this class,
 * which unchecks the other boxes when one is checked, and the owning page, which must implement
 * SelectionListener. Together these make the boxes behave as a single choice or no choice.
 * getExpString reports the first checked color in a fixed order. The two setSelection methods
 * check the box for a three-letter code without clearing the others.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Color page for Template (Constant) details.
 *
 */
public class TemplateColors extends Composite implements SelectionListener {

	public final static String copyright = "\u00a9 Copyright Example Vendor 2006, 2008.";
	
	//-------------------------------------------------------------------------
	// Class data.
	//-------------------------------------------------------------------------

	protected PageAbstract _pageParent = null;
	
	//-------------------------------------------------------------------------
	// Graphic elements.
	//-------------------------------------------------------------------------

	protected Group _grpColors = null;

	protected Button _chkBlue = null;

	protected Button _chkTurquoise = null;

	protected Button _chkGreen = null;

	protected Button _chkPink = null;

	protected Button _chkRed = null;

	protected Button _chkWhite = null;

	protected Button _chkYellow = null;

	//-------------------------------------------------------------------------
	// Construction.
	//-------------------------------------------------------------------------
	
	/**
	 * Template color page constructor.
	 *
	 * @param parent Parent composite page.
	 * @param page Parent page for this widget.
	 */            
	protected TemplateColors(Composite parent, PageAbstract page) {
		super(parent, SWT.NONE);
				
		_pageParent = page;
		
		// One column holds only the colors group.
		setLayout( SWTHelperUtil.gridLayout(1, 0, 0) );
		setLayoutData( SWTHelperUtil.gridData(true, true, 1) );

		//---
		// Create group for colors.
		//---

		_grpColors = new Group(this, SWT.NONE);
		// Two columns pair each swatch label with the check box created after it.
		_grpColors.setLayout( SWTHelperUtil.gridLayout(2, 5,5) );
		_grpColors.setLayoutData( SWTHelperUtil.gridData(false, true, 1) );
		_grpColors.setText( Messages.NL_Colors);

		//---
		// Initialize some stuff.
		//---
		
		String strColorText = "     ";

		// Reused for each row; each new Label and Color replaces the last in these locals.
		Label label = null;
		Color color = null;

		//---
		// Create color select buttons.
		//---

		label = new Label(_grpColors, SWT.BORDER);
		// Five spaces give the label a width, so its background shows as a color swatch.
		label.setText(strColorText);
		// The code passed here is the same one that getExpString writes and setSelectionFromString
		// reads for this color.
		color = ColorUtil.getColorFromString("GRN");
		label.setBackground(color);

		_chkGreen = new Button(_grpColors, SWT.CHECK);
		_chkGreen.setText( Messages.NL_Green);
		// This class is registered before the page, so the exclusive-selection handling runs first
		// when SWT calls the listeners in the order they were added.
		_chkGreen.addSelectionListener(this);
		_chkGreen.addSelectionListener((SelectionListener)_pageParent);

		label = new Label(_grpColors, SWT.BORDER);
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("WHT");
		label.setBackground(color);

		_chkWhite = new Button(_grpColors, SWT.CHECK);
		_chkWhite.setText( Messages.NL_White);
		_chkWhite.addSelectionListener(this);
		_chkWhite.addSelectionListener((SelectionListener)_pageParent);

		label = new Label(_grpColors, SWT.BORDER);
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("RED");
		label.setBackground(color);

		_chkRed = new Button(_grpColors, SWT.CHECK);
		_chkRed.setText( Messages.NL_Red);
		_chkRed.addSelectionListener(this);
		_chkRed.addSelectionListener((SelectionListener)_pageParent);

		label = new Label(_grpColors, SWT.BORDER);
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("TRQ");
		label.setBackground(color);

		_chkTurquoise = new Button(_grpColors, SWT.CHECK);
		_chkTurquoise.setText( Messages.NL_Turquoise);
		_chkTurquoise.addSelectionListener(this);
		_chkTurquoise.addSelectionListener((SelectionListener)_pageParent);

		label = new Label(_grpColors, SWT.BORDER);
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("YLW");
		label.setBackground(color);

		_chkYellow = new Button(_grpColors, SWT.CHECK);
		_chkYellow.setText( Messages.NL_Yellow);
		_chkYellow.addSelectionListener(this);
		_chkYellow.addSelectionListener((SelectionListener)_pageParent);

		label = new Label(_grpColors, SWT.BORDER);
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("PNK");
		label.setBackground(color);

		_chkPink = new Button(_grpColors, SWT.CHECK);
		_chkPink.setText( Messages.NL_Pink);
		_chkPink.addSelectionListener(this);
		_chkPink.addSelectionListener((SelectionListener)_pageParent);

		label = new Label(_grpColors, SWT.BORDER);
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("BLU");
		label.setBackground(color);

		_chkBlue = new Button(_grpColors, SWT.CHECK);
		_chkBlue.setText( Messages.NL_Blue);
		_chkBlue.addSelectionListener(this);
		_chkBlue.addSelectionListener((SelectionListener)_pageParent);
	}
	
	/**
	 * Clear out the selection.
	 */
	protected void clear() {
		// Unchecks every box; setSelection does not fire selection events, so calling this from
		// widgetSelected does not re-enter the handler.
		_chkBlue.setSelection(false);
		_chkTurquoise.setSelection(false);
		_chkGreen.setSelection(false);
		_chkPink.setSelection(false);
		_chkRed.setSelection(false);
		_chkWhite.setSelection(false);
		_chkYellow.setSelection(false);
	}

	/**
	 * Get the expression string created on the selections
	 * made.  Each line ends with a space.
	 */
	protected String getExpString() {
		// Only one code is returned; if several boxes are checked, the first in this order wins,
		// so Blue outranks Yellow.
		if (_chkBlue.getSelection()) {
			return "(*COLOR BLU) "; //$NON-NLS-1$
		} else if (_chkTurquoise.getSelection()) {
			return "(*COLOR TRQ) "; //$NON-NLS-1$
		} else if (_chkGreen.getSelection()) {
			return "(*COLOR GRN) "; //$NON-NLS-1$
		} else if (_chkPink.getSelection()) {
			return "(*COLOR PNK) "; //$NON-NLS-1$
		} else if (_chkRed.getSelection()) {
			return "(*COLOR RED) "; //$NON-NLS-1$
		} else if (_chkWhite.getSelection()) {
			return "(*COLOR WHT) "; //$NON-NLS-1$
		} else if (_chkYellow.getSelection()) {
			return "(*COLOR YLW) "; //$NON-NLS-1$
		}
		// No color is checked.
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Sets the selections for the properties specified.
	 *
	 * @param properties Window properties object.
	 */
	protected void setSelectionsFromWindowsProperties(WindowProperties properties) {
		// Existing selections are not cleared first, so a box checked earlier stays checked next
		// to the one set here.
		if (properties.color.equals("BLU")) { //$NON-NLS-1$
			_chkBlue.setSelection(true);
		} else if (properties.color.equals("TRQ")) { //$NON-NLS-1$
			_chkTurquoise.setSelection(true);
		} else if (properties.color.equals("GRN")) { //$NON-NLS-1$
			_chkGreen.setSelection(true);
		} else if (properties.color.equals("PNK")) { //$NON-NLS-1$
			_chkPink.setSelection(true);
		} else if (properties.color.equals("RED")) { //$NON-NLS-1$
			_chkRed.setSelection(true);
		} else if (properties.color.equals("WHT")) { //$NON-NLS-1$
			_chkWhite.setSelection(true);
		} else if (properties.color.equals("YLW")) { //$NON-NLS-1$
			_chkYellow.setSelection(true);
		}
	}
	
	/**
	 * Sets the color selection based off of the color string.
	 *
	 * @param colors The color string.
	 */
	protected void setSelectionFromString(String colors) {			
		// The three characters at indices 7 to 9 are taken as the color code; an unmatched code
		// changes no box, and a string shorter than ten characters throws.
		String colorCode = colors.substring(7, 10);
		// Like the properties method, this only adds a check mark and does not clear the other
		// boxes.
		if (colorCode.equals("BLU")) { //$NON-NLS-1$
			_chkBlue.setSelection(true);
		} else if (colorCode.equals("TRQ")) { //$NON-NLS-1$
			_chkTurquoise.setSelection(true);
		} else if (colorCode.equals("GRN")) { //$NON-NLS-1$
			_chkGreen.setSelection(true);
		} else if (colorCode.equals("PNK")) { //$NON-NLS-1$
			_chkPink.setSelection(true);
		} else if (colorCode.equals("RED")) { //$NON-NLS-1$
			_chkRed.setSelection(true);
		} else if (colorCode.equals("WHT")) { //$NON-NLS-1$
			_chkWhite.setSelection(true);
		} else if (colorCode.equals("YLW")) { //$NON-NLS-1$
			_chkYellow.setSelection(true);
		}
	}

	//-------------------------------------------------------------------------
	// Event Handling
	//-------------------------------------------------------------------------

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Checking a box clears all seven and re-checks that one; unchecking a box leaves every box
	 * unchecked, which getExpString reports as "".
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == _chkBlue) {
			// Example: with Red checked, clicking Blue runs clear() and then re-checks Blue,
			// leaving Blue as the only color.
			if (_chkBlue.getSelection() == true) {
				clear();
				_chkBlue.setSelection(true);
			}
		} else if (e.widget == _chkTurquoise) {
			if (_chkTurquoise.getSelection() == true) {
				clear();
				_chkTurquoise.setSelection(true);
			}
		} else if (e.widget == _chkGreen) {
			if (_chkGreen.getSelection() == true) {
				clear();				
				_chkGreen.setSelection(true);
			}
		} else if (e.widget == _chkPink) {
			if (_chkPink.getSelection() == true) {
				clear();
				_chkPink.setSelection(true);
			}
		} else if (e.widget == _chkRed) {
			if (_chkRed.getSelection() == true) {
				clear();
				_chkRed.setSelection(true);
			}
		} else if (e.widget == _chkWhite) {
			if (_chkWhite.getSelection() == true) {
				clear();
				_chkWhite.setSelection(true);
			}
		} else if (e.widget == _chkYellow) {
			if (_chkYellow.getSelection() == true) {
				clear();
				_chkYellow.setSelection(true);
			}
		}
	}	
}
