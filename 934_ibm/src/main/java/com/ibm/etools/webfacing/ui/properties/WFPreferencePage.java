/*
 * Provides an abstract base for WebFacing preference pages: helpers build SWT labels, check boxes,
 * text fields, combos and wrapped descriptions in a GridLayout-style parent, and register the page
 * itself as modify, focus and selection listener on the input widgets. Events come back through
 * modifyText and focusLost, which forward only text and combo changes to the abstract textModified
 * and textFocusLost hooks that subclasses implement alongside performOk and validateEntries.
 * Static helpers measure average character width for sizing, dispose graphics resources, and check
 * numeric and host-range input. The optional wfProject and the finishPopulated flag are the state
 * a subclass shares with this base.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public abstract class WFPreferencePage extends PreferencePage
implements ModifyListener, FocusListener, SelectionListener 
{
	private static final String copyRight = new String(
			"(C) Copyright Example Company 1999-2003 all rights reserved");

	/**
	 * Stays null when the page is built with the label-only constructor, so subclasses reading
	 * getWebFacingProject must allow for that.
	 */
	protected IWebFacingProject wfProject = null;
	protected boolean contentCreated = false;
	protected static final String TRUE_CONSTANT = "true";
	protected static final String FALSE_CONSTANT = "false";
	/**
	 * Not read by this class; subclasses set it through setFinishPopulated and callers poll it
	 * through getFinishPopulated.
	 */
	protected boolean finishPopulated = false;
	
	public WFPreferencePage(String label) 
	{
		super(label);
	}

	public WFPreferencePage(String label, IWebFacingProject wfProject)
	{
		super(label);
		this.wfProject = wfProject;
	}

	/**
	 * The width hint is measured while the label shows "*", so later setFlag calls that swap
	 * between "*" and a blank do not change the column width or shift the layout.
	 */
	protected Label createChangeFlagField(Composite comp)
	{
		Label label = new Label(comp, SWT.CENTER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = 1;
		// size the flag to fit the "*" marker, then show it blank
		label.setText("*");
		int textWidth = label.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).x;
		data.widthHint = textWidth;
		label.setLayoutData(data);
		label.setText(" ");
		return label;
	}

	protected Button createCheckBox(Composite comp, String label, int span)
	{
		return createCheckBox(comp, label, span, 0);
	}
	/**
	 * The page is added as selection listener, so toggling the box reaches the subclass's
	 * widgetSelected handler.
	 */
	protected Button createCheckBox(Composite comp, String label, int span, int hInd)
	{
		Button button = new Button(comp, SWT.LEFT | SWT.CHECK);
		button.setText(label);
		GridData data = new GridData();
		data.horizontalSpan = span;
		data.horizontalIndent = hInd;
		button.setLayoutData(data);
		button.addSelectionListener(this);
		return button;
	}
	/**
	 * Returns no control here; a concrete page must override this to build its UI.
	 */
	protected Control createContents(Composite parent)
	{
		return null;
	}

	protected Label createLabel(Composite comp, String msg, int style, int span, int hInd)
	{
		Label label = new Label(comp, SWT.LEFT);
		label.setText(msg);
		GridData gridData = new GridData(style);
		gridData.horizontalSpan = span;
		gridData.horizontalIndent = hInd;
		label.setLayoutData(gridData);
		return label;
	}
	protected Label createLabel(Composite comp, String msg, int style, int span)
	{
		return createLabel(comp, msg, style, span, 0);
	}
	protected void createSpacer(Composite comp)
	{
		Label spacer = new Label(comp, SWT.NONE);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.BEGINNING;
		spacer.setLayoutData(data);
	}
	
	/**
	 * Adding the page as modify and focus listener is what routes edits and focus loss to
	 * textModified and textFocusLost; the three-argument overload passes a width hint of 0.
	 */
	protected Text createTextField(Composite comp, int style, int span, int widthHint)
	{
		Text text = new Text(comp,SWT.SINGLE 
									|SWT.BORDER);
		GridData data = new GridData(style);
		data.horizontalSpan = span;
		data.widthHint = widthHint;
		text.setLayoutData(data);
		text.addModifyListener(this);
		text.addFocusListener(this);
		return text;
	}
	
	/**
	 * Creates a wrapping label control with the desired description for the page.
	 *
	 * @param comp the parent composite
	 * @param desp the description text
	 * @return the label control
	 */
	protected Label createPageDescription(Composite comp, String desp)
	{
		return createPageDescription(comp, desp, 1, 0);
	}
	protected Label createPageDescription(Composite comp, String desp, int span)
	{
		return createPageDescription(comp, desp, span, 0);
	}
	/**
	 * Width is estimated as 70 average characters, e.g. an average char width of 6 plus leading 1
	 * gives 7 * 70 = 490 pixels, so the label wraps at that width instead of stretching the page;
	 * the GC is disposed right after measuring.
	 */
	protected Label createPageDescription(Composite comp, String desp, int span, int horzIndent)
	{
		int numChars = 70;
		Label l_text = new Label(comp, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		GC lGc = new GC(l_text);
		lGc.setFont(l_text.getFont());   
		FontMetrics fm = lGc.getFontMetrics();
		int charWidth = fm.getAverageCharWidth()+fm.getLeading();
		int textWidth = (charWidth * numChars); 
		lGc.dispose();
		gd.horizontalSpan = span;
		gd.horizontalIndent = horzIndent;
		gd.widthHint = textWidth;
		l_text.setLayoutData(gd);
		l_text.setText(desp);
		return l_text;
	}	
	
	/**
	 * Creates a text control which is any number of columns wide.
	 * @param comp the parent composite
	 * @param style the style information attached to the text
	 * @param span the number of columns this occupies
	 * @return the text control
	 */
	protected Text createTextField(Composite comp, int style, int span)
	{
		return createTextField(comp, style, span, 0);
	}

	/**
	 * Release the specified objects from the heap.
	 * @param disposedObjects a vector of images, colors and widgets that need to be released.
	 */
	public static void disposeObjects(Vector disposedObjects)
	{
		Enumeration e = disposedObjects.elements();
		while(e.hasMoreElements()) {
			Object obj = e.nextElement();
			if(obj instanceof Image)
				((Image)obj).dispose();
			else if(obj instanceof Color)
				((Color)obj).dispose();
			else if(obj instanceof Widget)
				((Widget)obj).dispose();
		}
	}

	/**
	 * Unlike the read-only drop-down, this editable combo hooks all three listeners, so typed text
	 * reaches textModified and picks reach the selection handler.
	 */
	protected Combo createCombo(Composite comp, int span, int widthHint)
	{
		Combo cb = new Combo(comp, SWT.DROP_DOWN);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = span;
		gd.widthHint = widthHint;
		cb.setLayoutData(gd);
		cb.addModifyListener(this);
		cb.addFocusListener(this);
		cb.addSelectionListener(this);
		return cb;
	}
	
	protected Combo createReadOnlyDropDown(Composite comp, int span)
	{
		int gridDataStyle = GridData.FILL_HORIZONTAL;
		int numberOfChars = 30;

		return createReadOnlyDropDown(comp, span, gridDataStyle, numberOfChars);
	}
		
	/**
	 * Width is characters times measured char width, e.g. the default 30 characters at 7 pixels
	 * gives a 210-pixel hint.
	 */
	protected Combo createReadOnlyDropDown(Composite comp, int span, int gridDataStyle, int numberOfChars)
	{
		Combo cb = new Combo(comp, (SWT.DROP_DOWN | SWT.READ_ONLY));
		GridData gd = new GridData(gridDataStyle);
		gd.horizontalSpan = span;
		int charWidth = getCharWidth(cb);
		gd.widthHint = charWidth * numberOfChars;
		cb.setLayoutData(gd);
		cb.addSelectionListener(this);
		return cb;
	}

	
	/**
	 * Creates a text control that doesn't accept any input -- just a display control
	 *
	 */
	protected Text createReadOnlyTextField(Composite comp, int style, int span)
	{
		return createReadOnlyTextField(comp, style, span, 0);
	}

	protected Text createReadOnlyTextField(Composite comp, int style, int span, int cols)
	{
		Text text = new Text(comp, SWT.READ_ONLY | SWT.BORDER);
		GridData data = new GridData(style);
		data.horizontalSpan = span;
		
		// With cols of 0, as from the shorter overload, no width hint is set and the grid style
		// alone sizes the field.
		if (cols > 0)
		{
			data.widthHint = cols * getCharWidth(text);
		}
		text.setLayoutData(data);
		// Only a modify listener is added, so programmatic changes to this display field still
		// reach textModified, but it never triggers textFocusLost.
		text.addModifyListener(this);
		
		return text;
	}
		
	/*
	 * @see FocusListener#focusLost(FocusEvent)
	 */
	public void focusLost(FocusEvent e)
	{
		Object obj = e.widget;
		if(obj instanceof Text)
			textFocusLost(e);
	}
	
	public void focusGained(FocusEvent e)
	{
		Object obj = e.widget;
	}	

	/**
	 * Builds a temporary GC on the control, reads its font metrics and disposes the GC before
	 * returning average width plus leading.
	 */
	public static int getCharWidth(Control uiControl)
	{
		GC gc = new GC(uiControl);
		gc.setFont(uiControl.getFont());   
		FontMetrics fm = gc.getFontMetrics();
		int charWidth = fm.getAverageCharWidth()+fm.getLeading();
		gc.dispose();
		return charWidth;	
	}

	/**
	 * Returns the string constants rather than a boolean, with a null check box reported as
	 * "false".
	 */
	protected String getCheckBoxValue(Button checkbox)
	{
		String returnString = FALSE_CONSTANT;
		if (checkbox != null)
		{
			if (checkbox.getSelection() == true)
			{
				returnString = TRUE_CONSTANT ;	
			}
			else
			{
				returnString = FALSE_CONSTANT;	
			}
		}
		
		return returnString;
	}
	
	public boolean getFinishPopulated()
	{
		return finishPopulated;
	}
	/**
	 * A null field yields "", and surrounding whitespace is trimmed before the value is returned.
	 */
	protected String getTextFieldValue(Text textField)
	{
		String txt = "";
		if (textField != null) txt = textField.getText().trim();
		return txt;
	}

	protected IWebFacingProject getWebFacingProject() { return wfProject; };

	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) 
	{
		Object obj = e.widget;
		if(obj instanceof Text || obj instanceof Combo)
			textModified(e);
	}

	/*
	 * @see PreferencePage#performOk()
	 */
	public abstract boolean performOk();
	
	protected void setFinishPopulated(boolean value)
	{
		finishPopulated = value;
	}
	
	/**
	 * Pairs with createChangeFlagField: true shows the "*" marker, false a blank of the reserved
	 * width.
	 */
	protected void setFlag(Label flag, boolean state)
	{
		if (state) flag.setText("*");
		else flag.setText(" ");
	}
		
	public abstract void textModified(ModifyEvent e);
	public abstract void textFocusLost(FocusEvent e);
	public abstract void validateEntries();
			
	protected boolean verifyPasswords(Text pwdFld, Text vPwdFld)
	{
		String pwd = getTextFieldValue(pwdFld);
		String vPwd = getTextFieldValue(vPwdFld);
		return verifyPasswords(pwd, vPwd);
	}
	
	/**
	 * The comparison is exact and case-sensitive; through the Text overload both values are
	 * trimmed first, so trailing spaces do not count.
	 */
	protected boolean verifyPasswords(String pwd, String vPwd)
	{
		boolean valid = true;  // assume they are both ok...
		if (!vPwd.equals(pwd))
			valid = false;
			
		return valid;
	}

	/**
	 * Check whether a string can be converted to an integer value.
	 *
	 * @param data		The data to be checked.
	 *
	 * @return boolean  True if the value parses as an integer else false
	 */
	public static boolean validateNumeric(String data)
	{
		boolean valid = true;
		try
		{
			Integer i = new Integer(data);
		}
		catch (NumberFormatException nfex)
		{
			valid = false;
		}
		return valid;
	}
	/**
	 * Verify string contains only numeric characters, with an optional leading sign
	 * @param data		String to check 
	 * @return boolean  True if contains only numbers else false
	 */
	public static boolean isNumString(String data)
	{
		boolean isNumString = true;
		
		if (data.length() > 0)
		{
			char dataChar = data.charAt(0);
			
			if ((dataChar != '-') 
			 && (dataChar != '+')
			 && (Character.isDigit(dataChar) == false))
			{
				isNumString = false;	
			}
			
			for (int ii = 1;((isNumString) && (ii < data.length()));ii++)
			{
				dataChar = data.charAt(ii);
	
				if (Character.isDigit(dataChar) == false)
				{
					isNumString = false;	
				}
			}
		}
		return isNumString;

	}
	
	/**
	 * Returns "" when the value is acceptable, else a message constant: "12a" fails the character
	 * check (non-numeric), "99999999999" passes it but fails parsing, and "70000" parses but
	 * exceeds 65535, both giving the out-of-range message; an empty string also ends up out of
	 * range because it cannot be parsed.
	 */
	public static String validateHostRange(String data)
	{
		//validate host number range
		String msg = "";
		boolean isNumString = isNumString(data.trim());
		if (isNumString == false)
		{
			msg = WFPropResourceBundle.E_NON_NUMERIC_DATA;
		}
		else
		{
			if (validateNumeric(data) == false)
			{
				msg = WFPropResourceBundle.E_OUT_OF_RANGE_DATA;
			}
			else
			{
				Integer v = new Integer(data);
				if (v.intValue() < 0 || v.intValue() > 65535)
				{
					msg = WFPropResourceBundle.E_OUT_OF_RANGE_DATA;
				}
			}
		}

		return msg;			
	}	
}
