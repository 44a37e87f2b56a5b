/*
 * A find-by-date bar for an LPEX editor view: the user types a six-digit yyMMdd date, picks a
 * comparison (equal, less, greater or range) and searches next, previous or all through the owning
 * FindDateAction. Every edit of either date field runs validateTextContents, which checks the
 * fields with one shared ValidatorDate. It then shows the first error in the view's message line
 * and enables or disables the Next/Prev/All buttons by that message's indicator. Radio changes
 * toggle the To field and the From label text and then revalidate. Keyboard Enter and Escape are
 * routed through keyPressed from every child control.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.lpex.core.LpexResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * The composite control for the "find date" action.
 * <p/>
 */
public class FindDateActionComposite
	extends Composite
	implements SelectionListener, KeyListener, ModifyListener {

	public static final String
		copyright =
			" \u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	/**
	 * The four radio buttons pick the comparison code returned by getType, _wrap is passed as the
	 * wrap flag to every find call, and the three push buttons are enabled only while validation
	 * allows a search.
	 */
	private Button
		_buttonEqualTo,
		_buttonLessThan,
		_buttonGreaterThan,
		_buttonRange,
		_wrap,
		_next,
		_prev,
		_all;

	private Text
		_textDateFrom;
		
	private Text
	    _textDateTo;
		
	private Label
		_labelDateFrom,
		_labelDateTo;
				
	private com.ibm.etools.systems.editor.actions.FindDateAction
		_action;
		
	/**
	 * Set while validateTextContents rewrites the To field itself, so the modifyText call that
	 * setText triggers skips re-validating the To field mid-rewrite.
	 */
	private boolean
	 	_bChangingToDate;

    /**
     * One validator is used for both fields, so any setting put on it for the To check must be
     * cleared before the From field is checked again.
     */
    ValidatorDate
        _dateValidator;
	/**
	 * Constructor.
	 *
	 * @param parent The parent control.
	 * @param action The find action.
	 */
	public FindDateActionComposite(
		Composite parent,
		com.ibm.etools.systems.editor.actions.FindDateAction action) {

		// _action and _dateValidator are assigned before any widget gets this as a listener,
		// because the modify events fired later by setText call into both.
		super(parent, SWT.NONE);
		_bChangingToDate = false;
		_action = action;
		
		_dateValidator = new ValidatorDate();


		this.addKeyListener(this);

		// Four columns: row one holds the Find label, date label, From field and button row; row
		// two holds a spacer, To label, To field and a second spacer; the option group spans all
		// four columns on row three.
		GridLayout gl = new GridLayout(4, false);
		gl.marginBottom = 4;
		gl.marginTop = 0;
		gl.marginLeft = 0;
		gl.marginRight = 4;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 2;
		
		setLayout(gl);

		// "Find" label
		SystemWidgetHelpers.createLabel(this, Mnemonics.removeMnemonic(LpexResources.message("commandLine.find")));
		
		GridData gd = new GridData();
		
        // Enter Date to search for 
        _labelDateFrom = SystemWidgetHelpers.createLabel(this, SystemEditorResources.S1_Date_YYMMDD);
        _labelDateFrom.setToolTipText(SystemEditorResources.Date_YYMMDD_tooltip);

		_textDateFrom = SystemWidgetHelpers.createTextField(this, null);
		// Six characters matches the yyMMdd pattern used for the default date and by the
		// validator's input.
		_textDateFrom.setTextLimit(6);
		_textDateFrom.addKeyListener(this);	
		_textDateFrom.addModifyListener(this);
		_textDateFrom.setToolTipText(SystemEditorResources.Date_YYMMDD_tooltip);
		
		
		// buttons on one row
		Composite buttonComposite = new Composite(this, SWT.NONE);
		gl = new GridLayout(3, false);
		gl.marginBottom = 0;
		gl.marginTop = 1;
		gl.marginLeft = 0;
		gl.marginRight = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		buttonComposite.setLayout(gl);
		buttonComposite.setLayoutData(gd);
		
		_next = new Button(buttonComposite, SWT.PUSH);
		_next.setText(LpexResources.message("commandLine.next"));
		_next.addSelectionListener(this);
		_next.addKeyListener(this);
		_next.setToolTipText(SystemEditorResources.Next_tooltip);
		
		_prev = new Button(buttonComposite, SWT.PUSH);
		_prev.setText(LpexResources.message("commandLine.prev"));
		_prev.addKeyListener(this);
		_prev.addSelectionListener(this);
		_prev.setToolTipText(SystemEditorResources.Previous_tooltip);
		
		_all = new Button(buttonComposite, SWT.PUSH);
		_all.setText(LpexResources.message("commandLine.all"));
		_all.addKeyListener(this);
		_all.addSelectionListener(this);
		_all.setToolTipText(SystemEditorResources.All_tooltip);
	

		// Spacer
		new Label(this, SWT.NONE);
		
        _labelDateTo = SystemWidgetHelpers.createLabel(this,
                SystemEditorResources.S1_To_YYMMDD);
        _labelDateTo.setToolTipText(SystemEditorResources.To_YYMMDD_tooltip);
        _labelDateTo.setEnabled(false);
       
        _textDateTo = SystemWidgetHelpers.createTextField(this, null);
        // The To field and its label start disabled because Equal to is the initial radio choice;
        // widgetSelected enables them only while Range is selected.
        _textDateTo.setEnabled(false);
        _textDateTo.setTextLimit(6);
        _textDateTo.addKeyListener(this);
        _textDateTo.addModifyListener(this);
        _textDateTo.setToolTipText(SystemEditorResources.To_YYMMDD_tooltip);


        // Options
        new Label(this, SWT.NONE);
        // Five columns, so the four radio buttons and the Wrap check box fit on one line.
        Group groupBox = SystemWidgetHelpers.createGroupComposite(this, 5, null);

		Layout groupLayout = groupBox.getLayout();
		// Margins are tightened only if the helper gave the group a GridLayout; any other layout
		// is left as created.
		if (groupLayout instanceof GridLayout) {
			gl = (GridLayout) groupLayout;
			gl.marginHeight = 0;
			gl.marginWidth = 0;
			gl.marginBottom = 0;
			gl.marginTop = 0;
			gl.marginLeft = 0;
			gl.marginRight = 0;
			gl.verticalSpacing = 2;
			gl.makeColumnsEqualWidth = false;
		}
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		groupBox.setLayoutData(gd);
    	
		//Select date only once, either "=" or "<=" or ">"
        _buttonEqualTo = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Equal_to, null);
        _buttonEqualTo.addKeyListener(this);
        _buttonEqualTo.setLayoutData(new GridData());		
		_buttonEqualTo.addSelectionListener(this);
		_buttonEqualTo.setToolTipText(SystemEditorResources.Equal_to_tooltip);

        _buttonLessThan = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Less_than, null);
        _buttonLessThan.addKeyListener(this);
		_buttonLessThan.addSelectionListener(this);
        _buttonLessThan.setLayoutData(new GridData());		
		_buttonLessThan.setToolTipText(SystemEditorResources.Less_than_tooltip);

        _buttonGreaterThan = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Greater_than, null);
        _buttonGreaterThan.addKeyListener(this);
		_buttonGreaterThan.addSelectionListener(this);
        _buttonGreaterThan.setLayoutData(new GridData());		
		_buttonGreaterThan.setToolTipText(SystemEditorResources.Greater_than_tooltip);
		
        _buttonRange = SystemWidgetHelpers.createRadioButton(groupBox, SystemEditorResources.S1_Range, null);
		_buttonRange.addKeyListener(this);
		_buttonRange.addSelectionListener(this);
		_buttonRange.setLayoutData(new GridData());		
		_buttonRange.setToolTipText(SystemEditorResources.Range_tooltip);
		// Equal to is the default, so getType returns 3 until the user picks another option.
		_buttonEqualTo.setSelection(true);
		
	    _wrap = new Button(groupBox, SWT.CHECK);
		_wrap.setText(LpexResources.message("commandLine.wrap"));
		_wrap.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_wrap.addKeyListener(this);
		_wrap.setToolTipText(SystemEditorResources.Wrap_tooltip);

		SystemWidgetHelpers.setMnemonics(this);

		// set up tab order: date fields, then buttons, then options
		setTabList(new Control[] { _textDateFrom, _textDateTo, buttonComposite, groupBox });

		// default the date to today
		SimpleDateFormat dsdf = new SimpleDateFormat("yyMMdd"); //$NON-NLS-1$
		java.util.Date date = new java.util.Date();
		// Setting the text fires modifyText, which validates and may post a message to the view.
		// It runs after every button exists because validateButtons touches _next, _prev and _all.
		_textDateFrom.setText(dsdf.format(date));
				
		_textDateFrom.setFocus();

        // set help context
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchHelpSystem workbenchHelpSystem = workbench.getHelpSystem();
        workbenchHelpSystem.setHelp(this, "com.ibm.etools.systems.editor.efdac01"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Control#addFocusListener(org.eclipse.swt.events.FocusListener)
	 */
	@Override
	public void addFocusListener(FocusListener listener) {
		// Forwards the listener to every child control as well, so the listener sees focus changes
		// wherever focus lands inside the bar, not only on the composite itself.
		super.addFocusListener(listener);

		// ensure focus listeners are set properly
		_buttonEqualTo.addFocusListener(listener);
		_buttonLessThan.addFocusListener(listener);
		_buttonGreaterThan.addFocusListener(listener);
		_buttonRange.addFocusListener(listener);
		_wrap.addFocusListener(listener);
		_next.addFocusListener(listener);
		_prev.addFocusListener(listener);
		_all.addFocusListener(listener);
		_textDateFrom.addFocusListener(listener);
		_textDateTo.addFocusListener(listener);
	}    


	/**
	 * Private method to display the error message, or clear it when there is none.
	 * 
	 * @param message The message, or null to clear the message text.
	 * @param messageID The message ID to show.
	 * @param messageText The message text to show.
	 */
	private void displayMessage(SystemMessage message, String messageID, String messageText)
	{
	    // messageID and messageText are used only when a message is present; a null message writes
	    // an empty message line.
	    if (message == null)
	    {
	        // Use message as blank to clear the message text.
	        _action.getLpexView().doDefaultCommand("set messageText "); //$NON-NLS-1$
	    }
	    else
	    {
	        _action.getLpexView().doDefaultCommand("set messageText " + messageID + ": " + messageText); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    }
		// Redraws the view so the new or cleared message line appears at once.
		_action.getLpexView().doDefaultCommand("screenShow view"); //$NON-NLS-1$
	  
	}

	
	/**
	 * Finds the next matching date.
	 */
	private void findNext() {
		// Direction 1 searches forward; widgetSelected uses -1 for previous and 0 for all with the
		// same arguments. The To text is sent even when the field is disabled.
		_action.find(_textDateFrom.getText(),
		             _textDateTo.getText(),
			         getType(),
					 _wrap.getSelection(),
					 1);
	}

	
	/**
	 * The numeric code is what FindDateAction.find receives: 3 equal, 2 greater, 4 range, and 1
	 * when Less than is selected.
	 */
	private int getType() {
		if (_buttonEqualTo.getSelection()) {
			return 3;
		} else if (_buttonGreaterThan.getSelection()) {
			return 2;
		} else if (_buttonRange.getSelection()) {
		    return 4;
        } else {
			return 1;
		}
	}
				
	/**
	 * Called after the composite has been loaded and displayed.
	 */
	public void init() {			
		_textDateFrom.setFocus();
		// Selecting the whole default date lets typing replace it, and a first forward search runs
		// straight away with the current values without checking button enablement.
		_textDateFrom.selectAll();
		findNext();
	}


	//
	// KeyListener methods
	//
	  //--------------------------------------------------------
	  // Handles the keyPressed event for the control.
	  // @param e - The event object.
	  //--------------------------------------------------------


	public void keyPressed(KeyEvent e) {

		// look for ESC, CR

		if (e.character == (char) SWT.ESC) { // esc
			// Clearing doit stops the Escape key from being handled further once the bar is
			// closing.
			_action.closeFindDateComposite();
			e.doit = false;
		} 
		else if (e.character == (char) SWT.CR){ // CR
			// Enter searches only while Next is enabled, so an invalid date blocks keyboard
			// searches the same way it blocks the buttons.
			if (_next.isEnabled())
				findNext();
		}
	}


	public void keyReleased(KeyEvent e) {
	}


	public void modifyText(ModifyEvent e) {
	    // Whichever date field changed is validated first, so its error is the one shown.
	    validateTextContents(e.widget, true);
	}

	
    /**
     * Validates the contents of the date fields to determine
     * whether or not to enable the buttons.
     */
    private void validateTextContents(Widget firstWidget, boolean showError)
    {
        SystemMessage msg = null;
        String messageID = null;
        String messageText = null;

        // Build the list of widgets to process
        List<Widget> widgets = new ArrayList<Widget>(2);
        // The changed widget goes first and the other date field follows, each at most once; for
        // example, a change to the To field gives the order To, then From.
        widgets.add(firstWidget);

        if (!widgets.contains(_textDateFrom))
        {
            widgets.add(_textDateFrom);
        }

        if (!widgets.contains(_textDateTo))
        {
            widgets.add(_textDateTo);
        }

        // Process the widgets until we find one with a message to report
        for (Iterator<Widget> iterator = widgets.iterator(); iterator.hasNext() && msg == null;)
        {
            Widget widget = iterator.next();

            if (widget == _textDateFrom)
            {
                // Validate the from date
                msg = _dateValidator.validate(_textDateFrom.getText());
                if (msg != null)
                {
                    String fieldName = Mnemonics.removeMnemonic(_labelDateFrom.getText());
                    String fieldValue = _textDateFrom.getText().trim();
                    messageID = msg.getFullMessageID();
                    messageText = NLS.bind(msg.getLevelOneText(), fieldValue, fieldName);
                }
            }

            // The To field is checked only when it is enabled (Range selected) and not while this
            // method is rewriting it.
            if (widget == _textDateTo && !_bChangingToDate && _textDateTo.isEnabled())
            {
                // The From text is handed to the validator just for this To check and reset to
                // null right after, so later From checks on the shared validator are not affected.
                _dateValidator.setCheckMagicYear(_textDateFrom.getText());
                msg = _dateValidator.validate(_textDateTo.getText());
                _dateValidator.setCheckMagicYear(null);
                if (msg != null)
                {
                    // If the value entered in got a RSLG0603 error we'll supply a replacement 'To Date'
                    if (msg.getFullMessageID().equals("RSLG0603")) //$NON-NLS-1$
                    {
                        _bChangingToDate = true;
                        String fromYear = _textDateFrom.getText(0, 1);
                        // Keeps all but the first two characters of the trimmed To text and puts
                        // "53" in front; for example, "991231" becomes "531231".
                        String newdate1 = "53" + _textDateTo.getText().trim().substring(2); //$NON-NLS-1$
                        String newMagic1 = new Integer(54).toString();
                        // This setText triggers modifyText again; _bChangingToDate makes that
                        // nested pass skip the To field, and this outer pass later overwrites its
                        // message and button state.
                        _textDateTo.setText(newdate1);
                        // Places the caret at the end of the replaced text.
                        _textDateTo.setSelection(newdate1.length(), newdate1.length());
                        _bChangingToDate = false;
                        Object[] args = {newdate1, _textDateFrom.getText(), "20" + fromYear, "2053", newMagic1 }; //$NON-NLS-1$ //$NON-NLS-2$
                        messageID = msg.getFullMessageID();
                        // The message text is used as is here, without binding the field name and
                        // value as the other branches do.
                        messageText = msg.getLevelOneText();
                    }
                    else
                    {
                        String fieldName = Mnemonics.removeMnemonic(_labelDateTo.getText());
                        String fieldValue = _textDateTo.getText().trim();
                        messageID = msg.getFullMessageID();
                        messageText = NLS.bind(msg.getLevelOneText(), fieldValue, fieldName);
                    }
                }
            }
        }
       
        // When showError is true a null msg clears any earlier message from the view line.
        if (showError)
        {
            displayMessage(msg, messageID, messageText);
        }
        boolean enableButtons = true;
        if (msg != null)
        {
            char indicator = msg.getIndicator();
            // We will enable the buttons if the message is a 'W' for warning or an 'I' for informational
            // Messages with these are setup to take the supplied information and go without inputing additional data
            enableButtons = (indicator == 'W' || indicator == 'I');
        }
        validateButtons(enableButtons);
    }
  
     

   /*
    * Set the enablement on the buttons
    */
   private void validateButtons(boolean valid)
    {   
        _next.setEnabled(valid);
        _prev.setEnabled(valid);
        _all.setEnabled(valid);
    }
    
    
	//
	// SelectionListener methods
	//

	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection (such as Enter on a button) is handled exactly like a normal
		// selection.
		widgetSelected(e);
	}


	public void widgetSelected(SelectionEvent e) {
		if ((e.widget == _next) && _next.isEnabled()){
			findNext();
		}
		else if ((e.widget == _prev) && _prev.isEnabled()){
			_action.find(_textDateFrom.getText(),
					     _textDateTo.getText(),
						 getType(),
						 _wrap.getSelection(),
							// -1 means previous
						 -1);
		}
		else if ((e.widget == _all) && _all.isEnabled()){
			_action.find(_textDateFrom.getText(),
					     _textDateTo.getText(),
					     getType(),
						 _wrap.getSelection(),
							// 0 means all
						 0);
		}
		
        // Runs on every selection, including Next, Prev and All, so the To field and label always
        // follow the Range radio.
        _textDateTo.setEnabled(_buttonRange.getSelection());
        _labelDateTo.setEnabled(_buttonRange.getSelection());
        if (_buttonRange.getSelection())
        {
            _labelDateFrom.setText(SystemEditorResources.S1_From_YYMMDD);
            _labelDateFrom.setToolTipText(SystemEditorResources.From_YYMMDD_tooltip);
            _textDateFrom.setToolTipText(SystemEditorResources.From_YYMMDD_tooltip);
        }
        else
        {
            _labelDateFrom.setText(SystemEditorResources.S1_Date_YYMMDD);
            _labelDateFrom.setToolTipText(SystemEditorResources.Date_YYMMDD_tooltip);
            _textDateFrom.setToolTipText(SystemEditorResources.Date_YYMMDD_tooltip);
        }
        
		// revalidate when the search type changes
		if (e.widget == _buttonEqualTo || e.widget == _buttonGreaterThan || e.widget == _buttonLessThan || e.widget == _buttonRange)
		{
			// Revalidating from the From field makes a newly disabled To field drop out of the
			// checks and a newly enabled one get checked, updating the message and buttons.
			validateTextContents(_textDateFrom, true);
		}
			
		// compensate for selection affecting mnemonics in xWT
		SystemWidgetHelpers.setMnemonics(this);

	}

	
}
