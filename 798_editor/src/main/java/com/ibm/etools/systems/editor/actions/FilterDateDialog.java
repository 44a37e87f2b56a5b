/*
 * Provides a prompt dialog in which the user enters a six-digit YYMMDD date and picks a comparison
 * (less than, greater than, equal to, or a From–To range). Edits to either text field and changes
 * of radio button run checkFromDate or checkToDate, which validate through a shared ValidatorDate,
 * set the message line and switch the OK button on or off. The two checks call each other so that
 * both fields are revalidated, and three boolean flags stop that mutual recursion. After OK,
 * processOK copies the texts so that callers can read them with getDateFrom, getDateTo and
 * getOptionSelected.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorResources;

import java.util.Calendar;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A prompting dialog for prompting for date or date range.
 */
public class FilterDateDialog extends SystemPromptDialog
{
	public static final String copyright =
		  "(c) Copyright IBM Corporation 2002, 2003.";
		  
	private Button _buttonLessThan = null;
	private Button _buttonEqualTo = null;
	private Button _buttonGreaterThan = null;
	private Button _buttonRange = null;
	private Text _textDateFrom = null;
	private Text _textDateTo = null;
	private Label _labelDateFrom = null;
	private Label _labelDateTo = null;
	
	/**
	 * Both stay null until processOK runs, so they hold only the texts accepted by OK.
	 */
	private String _stringDateFrom = null;
	private String _stringDateTo = null;
	/**
	 * Holds one of the *_SELECTED constants below. These have the same values as FindDateAction's
	 * SEARCH_ constants.
	 */
	private int _iButtonSelected = 0;
	
	/**
	 * These re-entrancy guards are set while a check runs, so the mutual calls between
	 * checkFromDate and checkToDate end after one round instead of recursing.
	 */
	private boolean _bCheckingFromDate = false;
	private boolean _bCheckingToDate = false;
	private boolean _bChangingToDate = false;
	
	private ValidatorDate dateValidator;
	
	public static final int LESS_THAN_SELECTED = 1;
	public static final int GREATER_THAN_SELECTED = 2;
	public static final int EQUAL_TO_SELECTED = 3;
	public static final int RANGE_SELECTED = 4;

	public FilterDateDialog(Shell shell)
	{
		super(shell, SystemEditorResources.S1_Filter_by_Date);
		// OK stays disabled until a validation passes.
		this.enableOkButton(false);
		dateValidator = new ValidatorDate();
	}
	
	/**
	 * On a valid From date, this also revalidates an enabled To field, unless it was itself called
	 * from checkToDate.
	 */
	private void checkFromDate()
	{
		_bCheckingFromDate = true;
		
		SystemMessage msg = dateValidator.validate(_textDateFrom.getText());
		
		if (msg != null) { // invalid
			// The error text names the field by its label with '&' mnemonics removed.
			String sub = removeMnemonic(_labelDateFrom.getText());
			String dateText = _textDateFrom.getText().trim();
			SystemMessage ss = msg.makeSubstitution(dateText, sub);
			setMessage(ss);
			enableOkButton(false);
		} else {
			// OK
			setMessage((String)null);
			enableOkButton(true); 
			
			// Recheck the TO date when it is in use
			if (!_bCheckingToDate) {
				// Before createInner builds the To field it is null, and in single-date modes the
				// field is disabled, so To is only rechecked when the range option is active.
				if (_textDateTo != null && _textDateTo.isEnabled())
					checkToDate();
			}
		}
		
		_bCheckingFromDate = false;
	}

	private void checkToDate()
	{
		// In single-date modes, the To text is never validated.
		if (!_textDateTo.isEnabled()) {
			return;
		}
		
		_bCheckingToDate = true;

		// The From text is given to the validator only for this check and cleared straight after,
		// so later From checks are not judged against it.
		dateValidator.setCheckMagicYear(_textDateFrom.getText());
		SystemMessage msg = dateValidator.validate(_textDateTo.getText());
		dateValidator.setCheckMagicYear(null);
		
		if (msg != null) { // invalid
		
			if (msg.getFullMessageID().equals("RSLG0603W")) { // TO date was too small
				
				/*
				 * Assume a year around 2053 was intended,
				 * so make it 53xxxx
				 */
				_bChangingToDate = true;
				// SWT's getText(start, end) includes the end index, so this takes the first two
				// characters, the From year's two digits.
				String fromYear = _textDateFrom.getText(0, 1);
				// The first two characters of the To text are replaced with 53. For example, a To
				// text of 021231 becomes 531231.
				String newDate = (new Integer(53)).toString() + _textDateTo.getText().trim().substring(2);
				String magicYear = (new Integer(54)).toString();
				Object[] subs = new Object[5];
				subs[0] = newDate;
				subs[1] = _textDateFrom.getText();
				subs[2] = "20" + fromYear;
				subs[3] = "2053";
				subs[4] = magicYear;
				// The five substitutions fill the warning text with the rewritten date, the From
				// text, the From year as 20YY, 2053 and 54.
				setMessage(msg.makeSubstitution(subs));
				// _bChangingToDate stays true while the rewritten text is set. If this causes a
				// nested checkToDate that finds the text valid, that call does not clear the
				// substituted message.
				_textDateTo.setText(newDate);
				_textDateTo.setSelection(newDate.length(), newDate.length());
				
				enableOkButton(true);
				_bChangingToDate = false;
				
			} else {
				String sub = removeMnemonic(_labelDateTo.getText());
				setMessage(msg.makeSubstitution(_textDateTo.getText(), sub));
			}
			enableOkButton(false);
		} else if (!_bChangingToDate) {
			// OK
			setMessage((String)null);
			enableOkButton(true); 
			
			// Check FROM date
			if (!_bCheckingFromDate) 
				checkFromDate();
		}
		
		_bCheckingToDate = false;
	}
		
	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.dialogs.SystemPromptDialog#createInner(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createInner(Composite parent)
	{
		Composite inner = new Composite(parent, SWT.NULL);
		inner.setLayout(new GridLayout(2, false));

		// One listener serves both text fields and dispatches on the widget that fired the event.
		Listener dateListener = new Listener() {
			public void handleEvent(Event event) { 
					if (event.widget.equals(_textDateFrom)) {
						checkFromDate();
					} else if (event.widget.equals(_textDateTo)) {
						checkToDate();
					}//end if
				} 
			}; 

		_labelDateFrom = SystemWidgetHelpers.createLabel(inner, SystemEditorResources.S1_Date_YYMMDD);
		_labelDateFrom.setToolTipText(SystemEditorResources.S1_Date_YYMMDD_tooltip); 
		_textDateFrom = SystemWidgetHelpers.createTextField(inner, dateListener);
		_textDateFrom.setTextLimit(6);
		_textDateFrom.setToolTipText(SystemEditorResources.S1_Date_YYMMDD_tooltip); 
		SystemWidgetHelpers.setHelp(_textDateFrom, "com.ibm.etools.systems.editor.efd0005");
		
		Calendar calendar = Calendar.getInstance(); 
		// The four-digit year is cut to its last two digits. Calendar months are zero-based, so 1
		// is added, and month and day are zero-padded. For example, month index 2 gives "03".
		String year = (new Integer(calendar.get(Calendar.YEAR))).toString().substring(2);
		String month = (new Integer(calendar.get(Calendar.MONTH)+1)).toString();
		if (month.length() == 1) {
			month = "0" + month;
		}
		String day = (new Integer(calendar.get(Calendar.DATE))).toString();
		if (day.length() == 1) {
			day = "0" + day;
		}
		String today = year + month + day;
		_textDateFrom.setText(today);

		_labelDateTo = SystemWidgetHelpers.createLabel(inner, SystemEditorResources.S1_To_YYMMDD);
		_labelDateTo.setToolTipText(SystemEditorResources.S1_To_YYMMDD_tooltip); 
		_textDateTo = SystemWidgetHelpers.createTextField(inner, dateListener);
		_textDateTo.setTextLimit(6);
		_textDateTo.setToolTipText(SystemEditorResources.S1_To_YYMMDD_tooltip); 
		SystemWidgetHelpers.setHelp(_textDateTo, "com.ibm.etools.systems.editor.efd0007");

		// Only the Range button enables the To field and relabels the From field. Every other
		// button disables To and restores the single-date label and help.
		Listener radioListener = new Listener() {
			public void handleEvent(Event event) { 
				if (event.widget.equals(_buttonRange)) {
					_textDateTo.setEnabled(true);
					_labelDateTo.setEnabled(true);
					_labelDateFrom.setText(SystemEditorResources.S1_From_YYMMDD);
					_labelDateFrom.setToolTipText(SystemEditorResources.S1_From_YYMMDD_tooltip);
					_textDateFrom.setToolTipText(SystemEditorResources.S1_From_YYMMDD_tooltip);
					SystemWidgetHelpers.setHelp(_textDateFrom, "com.ibm.etools.systems.editor.efd0006");
					
					_iButtonSelected = RANGE_SELECTED;
				} else {
					_textDateTo.setEnabled(false);
					_labelDateTo.setEnabled(false);
					_textDateFrom.setToolTipText(SystemEditorResources.S1_Date_YYMMDD_tooltip);
					String labelS = SystemEditorResources.S1_Date_YYMMDD+"gv";
					_labelDateFrom.setText(labelS);
					_labelDateFrom.setToolTipText(SystemEditorResources.S1_Date_YYMMDD_tooltip);
					SystemWidgetHelpers.setHelp(_textDateFrom, "com.ibm.etools.systems.editor.efd0005");
					
					if (event.widget.equals(_buttonLessThan)) {
						_iButtonSelected = LESS_THAN_SELECTED;
					} else if (event.widget.equals(_buttonGreaterThan)) {
						_iButtonSelected = GREATER_THAN_SELECTED;
					} else if (event.widget.equals(_buttonEqualTo)) {
						_iButtonSelected = EQUAL_TO_SELECTED;
					}
				}//end if
				
				// After any option change, the From date is revalidated, which also rechecks To
				// when it is enabled.
				checkFromDate();
			}
		};

		Group groupBox = SystemWidgetHelpers.createGroupComposite(parent, 1, null);
		
		_buttonLessThan = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Less_than, radioListener);
		_buttonLessThan.setToolTipText(SystemEditorResources.S1_Less_than_tooltip);
		SystemWidgetHelpers.setHelp(_buttonLessThan, "com.ibm.etools.systems.editor.efd0001");
		_buttonGreaterThan = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Greater_than, radioListener);
		_buttonGreaterThan.setToolTipText(SystemEditorResources.S1_Greater_than_tooltip);
		SystemWidgetHelpers.setHelp(_buttonGreaterThan, "com.ibm.etools.systems.editor.efd0002");
		_buttonEqualTo = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Equal_to, radioListener);
		_buttonEqualTo.setToolTipText(SystemEditorResources.S1_Equal_to_tooltip);
		SystemWidgetHelpers.setHelp(_buttonEqualTo, "com.ibm.etools.systems.editor.efd0003");
		_buttonRange = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Range, radioListener);
		_buttonRange.setToolTipText(SystemEditorResources.S1_Range_tooltip);
		SystemWidgetHelpers.setHelp(_buttonRange, "com.ibm.etools.systems.editor.efd0004");
		
		// The initial state matches less-than mode. The To field is disabled but prefilled with
		// today's date, so switching to Range starts with a value.
		_buttonLessThan.setSelection(true);
		_iButtonSelected = LESS_THAN_SELECTED;
		_textDateTo.setEnabled(false);
		_labelDateTo.setEnabled(false);
		_textDateTo.setText(today);
		
		return inner;
	}
	protected Control getInitialFocusControl()
	{
		return _textDateFrom;
	}

	public String getDateFrom()
	{
		return _stringDateFrom;
	}
	public String getDateTo()
	{
		return _stringDateTo;
	}
	public int getOptionSelected()
	{
		return _iButtonSelected;
	}
	
	/**
	 * This always accepts, because OK is only enabled after a check has passed.
	 */
	protected boolean processOK()
	{
		_stringDateFrom = _textDateFrom.getText();;
		_stringDateTo = _textDateTo.getText();
		return true;
	}
	
	/**
	 * Strips every '&' from the label; for example, "&From" gives "From".
	 */
	private String removeMnemonic(String label) {
		
		StringBuffer b = new StringBuffer(label.length());
		char c;
		for (int i=0; i<label.length(); i++) {
			c = label.charAt(i);			
			if (c != '&') b.append(c);
		}
		String result = b.toString();
		return result;
	}

}
