package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Locale;
import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** 
 * Contains all of the methods for laying out a parameter that
 * contains a list of items. <br>
 */
class ClParmListPanel extends ClPanel implements ModifyListener, SelectionListener {
    public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	private Button m_add;
	private Button m_remove;
	private Button m_moveup;
	private Button m_movedown;
	private ClList m_list;
	private org.eclipse.swt.widgets.Composite m_buttonComposite = null;
	private org.eclipse.swt.widgets.Composite m_mainComposite = null;
	private Vector<Object> m_listData;
	private Vector m_sngValues;
	private ClValues m_choicePgmValues;
	private Object m_entryField;
	private int m_max;
	private boolean m_bVisible;
	private ClCommonLayout m_parent;
	private boolean m_bRestricted;
	private Label m_spacer = null;
	private boolean m_listVisible = false;
	private HelpListener m_listener = null;
	private boolean doingAdd = false;
	private ModifyListener m_commandListener = null;

	/**
	 * Constructor ClParmListPanel.
	 * @param jt The Object which will be the entry field (ClText or ClComboBox).
	 * @param max The maximum number of items in the list.
	 * @param cl The dialog component this panel belongs to.
	 * @param showError True if this is not a selective prompt.
	 * @exception ClParseException
	 * @exception ClSyntaxException
	 */
	ClParmListPanel(Control jt, int max, ClCommonLayout cl, boolean showError)
		throws ClParseException , ClSyntaxException 
	{
		this(jt, max, null, null, cl, showError);
	}
	
	/**
	 * Constructor ClParmListPanel.
	 * @param jt The Object which will be the entry field (ClText or ClComboBox).
	 * @param max The maximum number of items in the list.
	 * @param sngValues The list of single-values for the list.
	 * @param choicePgmValues The list of program values for a choice program.
	 * @param cl The dialog component this panel belongs to.
	 * @param showError boolean indicating whether an error popup should be thrown if there is a problem.
	 * @exception ClParseException
	 * @exception ClSyntaxException
	 */
	ClParmListPanel(Object jt, int max, ClValues sngValues, ClValues choicePgmValues, ClCommonLayout cl, boolean showError)
		throws ClParseException, ClSyntaxException 
		{
			super(null, showError);

			// Create a new composite where the text field, list and buttons
			// will reside.
			GridLayout gl = new GridLayout(2, false);
			gl.marginHeight = 0;
			gl.marginWidth = 0;
			gl.horizontalSpacing = 0;
			gl.verticalSpacing = 0;
			GridData gd = new GridData();
			gd.horizontalSpan = 2;
			gd.verticalSpan = 2;

			// The main composite is created in the entry field's parent, and the field is then
			// moved into it. An entry field of any other type leaves m_mainComposite null.
			if (jt instanceof ClText) { 
				m_mainComposite = new org.eclipse.swt.widgets.Composite(((ClText)jt).getParent(), SWT.NONE);
        	}
        	else if (jt instanceof ClComboBox) { 
				m_mainComposite = new org.eclipse.swt.widgets.Composite(((ClComboBox)jt).getParent(), SWT.NONE);
        	}
			
			m_mainComposite.setLayout(gl);
			m_mainComposite.setLayoutData(gd);

			// Get the list data 
			m_max = max;
			m_entryField = jt;
			m_bVisible = true;
			m_listData = new Vector<Object>();

			m_parent = cl;
			// A restricted parameter limits values to the combo's items. This is checked in
			// checkSingleValues.
			m_bRestricted = cl.getRstd();
									  			 		
			if (jt instanceof ClText) {
				((ClText)jt).setParent(m_mainComposite);
			}
			else if (jt instanceof ClComboBox) {
				((ClComboBox) jt).setParent(m_mainComposite);
			}
				
			// Single values are kept only when they are supplied. Being restricted alone does not
			// create them.
			if (sngValues != null || m_bRestricted) 
				if (sngValues != null) m_sngValues = sngValues.getStrings();
				else m_sngValues = null;
			else
				m_sngValues = null;

			// Add listeners to the field and selection
			if (m_entryField instanceof ClText)
				((ClText)m_entryField).addModifyListener(this);
			else if (m_entryField instanceof ClComboBox) {
				((ClComboBox)m_entryField).addModifyListener(this);
			}

			// Combos also report selections, so choosing an item validates the controls the same
			// way typing does.
			if(m_entryField instanceof ClComboBox) {
				((ClComboBox)m_entryField).addSelectionListener(this);
			}
			m_list = new ClList(m_mainComposite);
			m_list.setOnElemDialog(getIsOnElemDialog());
			m_list.addSelectionListener(this);

			// A label is taken from the resources only if none is set already.
			if(m_addString == null)         m_addString = CLPrompterResources.COMMANDPROMPTER_ADD;			
			if(m_removeString == null)      m_removeString = CLPrompterResources.COMMANDPROMPTER_REMOVE;
			if(m_moveupString == null)      m_moveupString = CLPrompterResources.COMMANDPROMPTER_MOVEUP;
			if(m_movedownString == null)    m_movedownString = CLPrompterResources.COMMANDPROMPTER_MOVEDOWN;
			
			m_list.addKeyListener(new ClListKeyListener(this));

			gl = new GridLayout();
			gl.marginWidth = 0;
			gl.marginHeight = 0;
			gl.horizontalSpacing = 0;
			gl.verticalSpacing = 0;
			
			gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			gd.verticalSpan = 2;
			
			// Composite for the buttons
			m_buttonComposite = new org.eclipse.swt.widgets.Composite(m_mainComposite, SWT.NONE);
			m_buttonComposite.setLayout(gl);
			m_buttonComposite.setLayoutData(gd);
			// In the two-column grid, moving the list below the button composite puts the buttons
			// beside the entry field and the list on the next row.
			m_list.moveBelow(m_buttonComposite);

			// Add button
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			m_add = new Button(m_buttonComposite, SWT.NONE);
        	m_add.setText(m_addString);
    		m_add.setLayoutData(gd);
    		m_add.addSelectionListener(new SelectionAdapter() {
    			/**
    			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    			 */
    			public void widgetSelected(SelectionEvent e){
        			doAdd();
    			}
    		});

			m_add.addFocusListener(new ClScrollBarListener(m_add));
			m_add.addKeyListener(new ClScrollBarListener(m_add));

    		// Remove button
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    		m_remove = new Button(m_buttonComposite, SWT.NONE);
    		m_remove.setText(m_removeString);
    		m_remove.setLayoutData(gd);
    		m_remove.addSelectionListener(new SelectionAdapter() {
    			/**
    			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    			 */
    			public void widgetSelected(SelectionEvent e){
	        		doRemove();
    			}
    		});
			m_remove.addFocusListener(new ClScrollBarListener(m_remove));
			m_remove.addKeyListener(new ClScrollBarListener(m_remove));

	        // Move up button
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    		m_moveup = new Button(m_buttonComposite, SWT.NONE);
    		m_moveup.setText(m_moveupString);
    		m_moveup.setLayoutData(gd);
    		m_moveup.addSelectionListener(new SelectionAdapter() {
    			/**
    			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    			 */
    			public void widgetSelected(SelectionEvent e){
		        	doMoveUp();
    			}
    		});
    		m_moveup.addFocusListener(new ClScrollBarListener(m_moveup));
    		m_moveup.addKeyListener(new ClScrollBarListener(m_moveup));

	        // Move down button
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    		m_movedown = new Button(m_buttonComposite, SWT.NONE);
    		m_movedown.setText(m_movedownString);
    		m_movedown.setLayoutData(gd);
    		m_movedown.addSelectionListener(new SelectionAdapter() {
    			/**
    			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    			 */
    			public void widgetSelected(SelectionEvent e){
		        	doMoveDown();
    			}
    		});
    		m_movedown.addFocusListener(new ClScrollBarListener(m_movedown));
    		m_movedown.addKeyListener(new ClScrollBarListener(m_movedown));

			// Set buttons to the proper initial enablement
			setRemoveEnabled(false);
			setMoveUpEnabled(false);
			setMoveDownEnabled(false);
			m_list.setEnabled(false);
			
			// Spacer label
			gd = new GridData();
			gd.horizontalSpan = 3;
			m_spacer = new Label(m_mainComposite.getParent(), SWT.NONE);
			m_spacer.setLayoutData(gd);			
			
			hide(m_spacer, true);
			
			// The list's height hint is set to the button column's height, so both line up.
			m_list.setHeightHint(m_buttonComposite.computeSize(0, 0).y);

			addHelpListener(m_listener);
			
  			// The starting value is loaded only after every control exists, because loading
  			// enables and selects controls.
  			setStartingValue(m_parent.getStartingValue(), false);
  			  			  			
			validateControls();
		}
	/**
	 * Checks a starting value for errors, then puts it in the fields on a panel.
	 * @param startingValue The new value to be checked and put in the field.
	 * @param update boolean indicating whether or not this call is to set a new value for the starting text value.
	 * @exception ClParseException
	 * @exception ClSyntaxException
	 */
	void setStartingValue(String startingValue, boolean update) throws ClParseException, ClSyntaxException {
		if(startingValue == null) return;
	
		String item = null;
		int index;
		boolean firstItem = true;
		String startingText = ""; //$NON-NLS-1$
		boolean startingValueSet = false;
		ClNode node;
		
		boolean listModified = m_list.isUserModified();
		boolean fieldModified = false;
		if(m_entryField instanceof ClText) {
			fieldModified = ((ClText)m_entryField).isUserModified();
		}
		else if(m_entryField instanceof ClComboBox) {
			fieldModified = ((ClComboBox)m_entryField).isUserModified();
		}
		
		blankControls();		

		// Strip any brackets around the starting value (if there are any)
		String tempStartingValue = ClSyntax.stripOuterBrackets(startingValue);
		
		// Loop removing values and checking syntax until no more values are left
		for(startingValue = tempStartingValue; startingValue != null && !startingValue.equals(""); startingValue = startingValue.substring(index + 1, startingValue.length())) { //$NON-NLS-1$
			// Remove the first item and get the index where it ended (if there's more items)
			startingValue = startingValue.trim();
			// A result of -1 means this is the last item, so the loop ends after it is stored.
			index = ClSyntax.indexNotInQuoteOrBracket(startingValue, " "); //$NON-NLS-1$
			if(index == -1) item = startingValue;
			else {
				Object expression;
				// If the whole remaining value parses as an expression or built-in function,
				// take it as a single item; otherwise take only the first value
				try {
					expression = new ClExpression(startingValue, null, false);
					if (expression instanceof ClExpression || expression instanceof ClBuiltInFunction) {
						item = startingValue;
						index = -1;
					} else {
						item = startingValue.substring(0, index);
					}
				} catch (ClParseException e) {
					item = startingValue.substring(0, index);
				} catch (ClSyntaxException se) {
					if (se.isExpressionException()|| se.isBifException()) {
						item = startingValue.substring(0, index);
					} else {// If not an expression or Bif identified, check the full string as may be quoted sting
						item = startingValue;
						index = -1;
					}
				}
			}	
			
			// If no items are left get out of the loop
			if(item == null) break;
			
			Object expression = null;
			ClSyntaxException expressionException = null;
			
			// Find the owning parameter and check the value against the parameter length
			startingValueSet = false;
			startingText = ""; //$NON-NLS-1$
			// Walks up the parent chain to the owning ClParm, whose keyword is used in messages.
			// This assumes an ancestor is always a ClParm.
			for(node = m_parent; !(node instanceof ClParm); node = node.getParent()); 
			// The length check is skipped for special values starting with '*', for parameter
			// types 1, 12 and 2, and for hex literals of the form X'...'. Quotes are stripped
			// before the length is compared with getLen1().
			if(item.length() > 0 && item.charAt(0) != '*'&& ClSyntax.stripQuotes(item, false).length() > m_parent.getLen1() 
				&& m_parent.getType() != 1
				&& m_parent.getType() != 12				 
			    && m_parent.getType() != 2
				&& ( item.length() <=1 || ( item.charAt(0) != 'x' && item.charAt(0) != 'X') || item.charAt(1) != '\'')) {
				// Put the value in the field and call ClSyntax.checkExpression in verify to check
				// for errors in the value if it's a valid expression
				if(m_entryField instanceof ClText) {
					// The settingStartingValue flag is set around every write that comes from
					// code, so the parent can tell these writes apart from user edits.
					m_parent.setSettingStartingValue(true);
					startingText = ((ClText)m_entryField).getText();
					// On an update the field is only overwritten if the user has not edited it.
					// Otherwise only the stored starting value changes and the user's text stays.
					if(update && !fieldModified) {
						((ClText)m_entryField).setText(item);
					}
					else {
						((ClText)m_entryField).setStartingValue(item);
					}
					startingValueSet = true;
					m_parent.setSettingStartingValue(false);
				}
				else if(m_entryField instanceof ClComboBox) {
					m_parent.setSettingStartingValue(true);
	    			startingText = ((ClComboBox)m_entryField).getText();
	    			if(update && !fieldModified) {
	    				((ClComboBox)m_entryField).setText(item);
	    			}
					else {
						((ClComboBox)m_entryField).setStartingValue(item);
					}
					m_parent.setSettingStartingValue(false);
					startingValueSet = true;
				}
				
				try {
					ClSyntax.checkExpression(this, m_parent, ((ClParm)node).getKwd(), item, false);
				}
				catch(ClSyntaxException e) {
					if(e.isTerminal()) {
						throw new ClParseException(e.getSystemMessage());
					}
				}
				
				// The value is too long; unless it is an expression,
				// either display a message or throw a ClParseException
				checkExpression(m_entryField);
				expressionException = m_parent.getExpressionException();
				expression = m_parent.getExpression();
				
				// If no expression was recognised, the too-long value is an error. With _showError
				// the message is shown in the dialog and an empty ClParseException is thrown;
				// without it, the message travels inside the exception.
				if(expression == null && expressionException == null) {
					if(_showError) {
						if(item.charAt(0) == '\'' && item.charAt(item.length() - 1) == '\'') {
							// A quoted name is shown cut to the allowed length. With getLen1() =
							// 10, "'ABCDEFGHIJKLMN'" becomes "'ABCDEFGHIJ'", which is the first 11
							// characters including the opening quote, plus a closing quote.
							m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS, "EVFCL0078", 4, ((ClParm)node).getKwd(), item.substring(0, m_parent.getLen1() + 1) + '\''); //$NON-NLS-1$
						}
						else {
							m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS, "EVFCL0074", 4, ((ClParm)node).getKwd(), "'" + item + "'", new Integer(m_parent.getLen1())); //$NON-NLS-1$ //$NON-NLS-2$
						}
						throw new ClParseException();
					}
					
					if(item.charAt(0) == '\'' && item.charAt(item.length() - 1) == '\'') {
						throw new ClParseException(getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME, CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS, "EVFCL0078", 4, new Object[] { ((ClParm)node).getKwd(), item.substring(0, m_parent.getLen1() + 1) + '\'' })); //$NON-NLS-1$
					}
					else {
						throw new ClParseException(getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS, "EVFCL0074", 4, new Object[] { ((ClParm)node).getKwd(), "'" + item + "'", new Integer(m_parent.getLen1()) })); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
			
			// Put the value in the field and check it as an expression
			if(expression == null && expressionException == null) {
				if(m_entryField instanceof ClText) {
					startingText = ((ClText)m_entryField).getText();
					if(update && !fieldModified) {
						((ClText)m_entryField).setText(item);
					}
					else {
						((ClText)m_entryField).setStartingValue(item);
					}
					startingValueSet = true;
				}
				else if(m_entryField instanceof ClComboBox) {
					startingText = ((ClComboBox)m_entryField).getText();
	    			if(update && !fieldModified) {
	    				((ClComboBox)m_entryField).setText(item);
	    			}
					else {
						((ClComboBox)m_entryField).setStartingValue(item);
					}
					startingValueSet = true;
				}
	
				try {
					ClSyntax.checkExpression(this, m_parent, ((ClParm)node).getKwd(), item, false);
				}
				catch(ClSyntaxException e) {
					if(e.isTerminal()) {
						throw new ClParseException(e.getSystemMessage());
					}
				}
				checkExpression(m_entryField);
				expressionException = m_parent.getExpressionException();
				expression = m_parent.getExpression();
			}
			
			// Quote and upper-case non-expression values according to the parameter type
			if(expression == null) {
				try {
					if (_showError) {
						item = ClSyntax.quote(m_parent.getType(), item);
					}
				}
				catch(SystemMessageException sme) {
					m_parent.getPanel().displayException(sme);
				}
				item = ClSyntax.upperCase(m_parent.getType(), item);
			}
			
			// If the item is a single value, then the list is empty and the item is the entire field, use it in the field, else display error
			if(isSingleValue(item)) {
				// A single value is accepted only as the whole value: it must be the first item,
				// the list must be empty and nothing may follow it. "*ALL" alone is fine, but "A
				// *ALL" raises EVFCL0094.
				if(firstItem && m_listData.size() <= 0 && index == -1) {
					if(!startingValueSet) {
						if(m_entryField instanceof ClText) {
							if(update && !fieldModified) {
								((ClText)m_entryField).setText(item);
							}
							else {
								((ClText)m_entryField).setStartingValue(item);
							}
						}
						else if(m_entryField instanceof ClComboBox) {
							if(update && !fieldModified) {
								((ClComboBox)m_entryField).setText(item);
							}
							else {
								((ClComboBox)m_entryField).setStartingValue(item);
							}
						}
					}
					validateControls();
					// Returns early so the single value stays in the entry field and is never
					// added to m_listData.
					m_parent.setStartingValue(getCLString());
					return;
				}
				else {
					if(_showError) { 
						m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST, CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST_DETAILS, "EVFCL0094", 4, (Object)((ClParm)node).getKwd(), item); //$NON-NLS-1$
						throw new ClParseException();
					}
					else {
						throw new ClParseException(getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST, CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST_DETAILS, "EVFCL0094", 4, new Object[] { ((ClParm)node).getKwd(), item })); //$NON-NLS-1$
					}
				}
			}
			
			// Check for number allowed
			if(m_entryField instanceof ClText) {
				ClText tc = (ClText)m_entryField;
				String text = tc.getText();
				
				m_parent.setSettingStartingValue(true);
				if(!startingValueSet) {
					if(update && !fieldModified) {
						tc.setText(item);
					}
					else {
						tc.setStartingValue(item);
					}
				}
				else {
					// When the item was already written into the field above, text holds the
					// field's earlier contents, so that they are put back after verification.
					text = startingText;
				}
				
	 			// The item is verified by placing it in the field temporarily. The field's
	 			// original text is restored afterwards whenever it differs.
	 			if(!ClSyntax.verifyTextField(this, tc, m_parent, m_parent.getMin(), true, _showError, true)) {
					throw new ClParseException();
				}
				
				if(!item.equals(text)) {
					if(update && !fieldModified) {
						tc.setText(text);
					}
					else {
						tc.setStartingValue(text, true);
					}
				}
				m_parent.setSettingStartingValue(false);
			}
			else if(m_entryField instanceof ClComboBox) {
				String text = ((ClComboBox)m_entryField).getText();
				
				m_parent.setSettingStartingValue(true);				
				if(!startingValueSet) {
					if(update && !fieldModified) {
						((ClComboBox)m_entryField).setText(item);
					}
					else {
						((ClComboBox)m_entryField).setStartingValue(item);
					}
				}
				else {
					text = startingText;
				}
				
	 			if(!ClSyntax.verifyComboBox(this, ((ClComboBox)m_entryField).getCombo(), m_parent, m_parent.getMin(), true, _showError, true)) {
					throw new ClParseException();
				}
				
				if(!item.equals(text)) {
					if(update && !fieldModified) {
						((ClComboBox)m_entryField).setText(text);
					}
					else {
						((ClComboBox)m_entryField).setStartingValue(text, true);
					}
				}
				m_parent.setSettingStartingValue(false);
			}
	
			// Put the item in the list
			firstItem = false;
			
			// If it is an expression, change item to an expression string
			if(expression != null) {
				// Expression items are stored in their canonical form, and ClExpression items are
				// wrapped in parentheses, the same way getCLString and doAdd build them.
				item = expression.toString();
				if(expression instanceof ClExpression) {
					item = '('+ item + ")"; //$NON-NLS-1$
				}
			}
			
			m_listData.addElement(item);
			
			// Check if the list is too long
			if(m_listData.size() > m_parent.getMax()) {
				m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS, "EVFCL0074", 4, (Object)((ClParm)node).getKwd(), ""); //$NON-NLS-1$
				throw new ClParseException();
			}

			// Get out of the loop if there are no more items
			if(index == -1) break;
		}
	
		// Put the list in the panel
		if(update && !listModified) {
			m_list.refresh(m_listData);
		}
		else {
			m_list.setStartingValue(m_listData);
		}
		validateControls();
		
		// Set the starting value that is displayed in the ClCompoundCommand
		m_parent.setStartingValue(getCLString());
	}
	
	/**
	 * @see ClPanel#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// m_bVisible also makes verify pass at once while the panel is hidden.
		m_bVisible = visible;
	
		hide(m_mainComposite, visible);
		m_list.setVisible(visible);
		hide(m_spacer, visible);
	}
	
	/**
	 * @see ClPanel#verify(boolean)
	 */
	boolean verify(boolean forceFocus) throws ClSyntaxException {
		return verify(true, forceFocus);
	}
	
	/**
	 * @see ClPanel#verify(boolean, boolean)
	 */	
	boolean verify(boolean checkMin, boolean forceFocus) throws ClSyntaxException {
		// A hidden panel is always valid.
		if(!m_bVisible) return true;
		int size = m_listData.size();
		// With checkMin false the minimum is passed as the size, so the minimum-count check cannot
		// fail while an item is still being entered.
		if(!checkMin) size = m_parent.getMin();
		
		if(m_entryField instanceof ClText) {
			return ClSyntax.verifyTextField(getParent(), (ClText)m_entryField, m_parent, size, checkMin, _showError, forceFocus); 
		}
		else if(m_entryField instanceof ClComboBox) {
			return ClSyntax.verifyComboBox(getParent(), ((ClComboBox)m_entryField).getCombo(), m_parent, size, checkMin, _showError, forceFocus);
		}
		return true;
	}
	
	/**
	 * Returns a string representation of the control (space-separated list of values).
	 * @return A string representation of the control (space-separated list of values).
	 */
	String getCLString() {
		String text = ""; //$NON-NLS-1$

		if(m_entryField instanceof ClText) {
    		text = ((ClText)m_entryField).getText();
			text = ClSyntax.stripOuterBrackets(text);
		}
		else if(m_entryField instanceof ClComboBox) { 
    		text = ((ClComboBox)m_entryField).getText();
			text = ClSyntax.stripOuterBrackets(text);
			text = ClSyntax.getChoicePgmValue(text, m_choicePgmValues);
		}

		try {
			Object expression = m_parent.getExpression();
			ClSyntaxException expressionException = m_parent.getExpressionException();
			
			// The field value is quoted unless it is an expression. If a syntax error was recorded
			// and quoting changes the length, the recorded expression state is cleared, because
			// the value is now treated as a quoted literal.
			if(expression == null) {
				boolean isExpressException = expressionException != null;
				if(isExpressException && _showError) {
					String tempText = ClSyntax.quote(m_parent.getType(), text);
					if(tempText.length() != text.length()) {
						m_parent.setExpression(null, null);
					}
					text = tempText;
				}
				else {
					if(!isExpressException) text = ClSyntax.quote(m_parent.getType(), text);
				}
			}
			else if(expression != null) {
				text = expression.toString();
				if(expression instanceof ClExpression) {
					text = '('+ text + ")"; //$NON-NLS-1$
				}
			}
		}
		catch(SystemMessageException sme) {
			m_parent.getPanel().displayException(sme);
		}
		
		text = ClSyntax.upperCase(m_parent.getType(), text);
		// Put the list items in front of the field value
		if (m_list.m_enabled) {
			int size = m_listData.size();
			if(size > 0) {
				String listItem = ""; //$NON-NLS-1$
				for(int i = 0; i < size; i++) {
					listItem += m_listData.elementAt(i) + " "; //$NON-NLS-1$
				}
				text = listItem + text;
			}
		}
		return text.trim();
	}
	
	/**
	 * Returns a value which will be used in determining unset vs. set statuses.
	 * @return A value which will be used in determining unset vs. set statuses.
	 */
	String getCompareValue() {
		// With an empty list, the result is the CL string, or the parameter default when that
		// string is empty. With items, the result is a single value in the field if there is one,
		// otherwise the first list item.
		int size = m_listData.size();
		
		if(size == 0) {
			String result = getCLString();
			
			if (result == null || result.length() == 0) {
				ClCommonLayout parent = m_parent;
					
				if(parent instanceof ClParm) {
		  			return ((ClParm)parent).getDft();
		  		}
		  	}
			return result;
		}
		else {
			String entryText = ""; //$NON-NLS-1$
		
			if(m_entryField instanceof ClText) {
				entryText = ((ClText)m_entryField).getText();
			}
			else if(m_entryField instanceof ClComboBox) {
				entryText = ((ClComboBox)m_entryField).getText();
				entryText = ClSyntax.getChoicePgmValue(entryText, m_choicePgmValues);
			}
			
			entryText = entryText.trim();
			
			if(!entryText.equals("") && isSingleValue(entryText)) { //$NON-NLS-1$
				return entryText;
			}
			else {
				return (String)m_listData.firstElement();
			}
		}
	}
	
	/**
	 * Assigns the keyboard focus to the entry field of this ClPanel.
	 * @return the control which focus was set to.
	 */
	Control assignFocus() {
		// Combo fields are checked first. Any other field type is logged and null is returned.
		if(m_entryField instanceof ClComboBox) {
			return ((ClComboBox)m_entryField).getCombo();
		}
		if(m_entryField instanceof ClText) {
			return ((ClText)m_entryField).getControl();
		}
		IBMiRSEPlugin.logError("ClParmListPanel assignFocus: unable to assign focus to " + m_entryField); //$NON-NLS-1$
		return null;
	}
	
	/**
	 * Blanks the entry field and the list.
	 */
	void blankControls() {
		// The entry field and list data are cleared, and then the button states are recomputed.
		if(m_entryField instanceof ClText) {
			((ClText)m_entryField).refresh(""); //$NON-NLS-1$
		}
		else if(m_entryField instanceof ClComboBox) {
			((ClComboBox)m_entryField).refresh(""); //$NON-NLS-1$
		}
		
		m_listData.removeAllElements();
		m_list.refresh(m_listData);

		validateControls();
	}
	
	/**
	 * Refreshes the controls to either the initial starting value or the default value for the parameter.
	 */
	void refresh() {
		blankControls();
		
		ClSelectivePromptCharacter selectivePrompt = m_parent.getSelectivePrompt();
		
		if (m_entryField instanceof ClText) {
			// In mode 1 with a selective prompt that does not blank defaults, the saved starting
			// values come back. Otherwise the field and list return to the parameter default or
			// empty.
			if(m_mode == 1
					&& selectivePrompt != null 
					&& !selectivePrompt.isF5BlankDefault()) {
						((ClText)m_entryField).setStartingValue(((ClText)m_entryField).getStartingValue());
					}
			else {
				((ClText)m_entryField).refresh(m_parent.getDft());
			}
		}
		else if (m_entryField instanceof ClComboBox) {
			if(m_mode == 1
					&& selectivePrompt != null 
					&& !selectivePrompt.isF5BlankDefault()) {
						((ClComboBox)m_entryField).setStartingValue(((ClComboBox)m_entryField).getStartingValue());
					}
			else {
				((ClComboBox)m_entryField).refresh(m_parent.getDft());
			}
		}
		
		if(m_mode == 1
				&& m_list != null
				&& selectivePrompt != null 
				&& !selectivePrompt.isF5BlankDefault()) {
						m_list.setStartingValue(m_list.getStartingValue());
					}
		else if (m_list != null) {
			m_list.refresh(null);
		}
	}

	/**
	 * Sets the enabled status of the panel.
	 * @param enabled true for a user editable panel, false otherwise
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		// Enabling recomputes the buttons from the current data. Disabling turns every control off
		// and gives the default button back to the dialog.
		if(enabled) {
			validateControls();
			if(m_list.getItems().length > 0) m_list.setEnabled(true);
		}
		else {
			m_add.setEnabled(false);
			
			SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
			if(dialog instanceof ClCommandLineDialog) {
				((ClCommandLineDialog)dialog).setDefaultButton();
			}
			else if (dialog instanceof ClElemDialog) {
				((ClElemDialog)dialog).setDefaultButton();
			}

			if(m_entryField instanceof ClText) {
				((ClText)m_entryField).setEnabled(false);						

			}
			else if (m_entryField instanceof ClComboBox) {
				((ClComboBox)m_entryField).setEnabled(false);
			}
			 
			setMoveUpEnabled(false);
			setMoveDownEnabled(false);
			setRemoveEnabled(false);
			m_list.setEnabled(false);
		}
	}
	
	/**
	 * Depending on the contents of the entry field and list, enables or disables
	 * push buttons (e.g., Add, Remove) and the entry field.
	 */
	void validateControls() {
		if(!isEnabled()) return;
		
		// At the m_max limit both Add and the entry field are disabled, and the dialog's own
		// default button is restored.
		if(m_listData.size() >= m_max) {
			m_add.setEnabled(false);
			
			SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
			if(dialog instanceof ClCommandLineDialog) {
				((ClCommandLineDialog)dialog).setDefaultButton();
			}
			else if (dialog instanceof ClElemDialog) {
				((ClElemDialog)dialog).setDefaultButton();
			}

			if(m_entryField instanceof ClText) {
				((ClText)m_entryField).setEnabled(false);						

			}
			else if (m_entryField instanceof ClComboBox) {
				((ClComboBox)m_entryField).setEnabled(false);
			}
		}
		else {
			if(m_entryField instanceof ClText) {
				((ClText)m_entryField).setEnabled(true);	
			}
			else if (m_entryField instanceof ClComboBox) {
				((ClComboBox)m_entryField).setEnabled(true);
			}
			
			SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
			// Verification and default-button changes happen only while the dialog is visible.
			if((dialog instanceof ClCommandLineDialog && ((ClCommandLineDialog)dialog).isVisible()) 
				|| (dialog instanceof ClElemDialog && ((ClElemDialog)dialog).isVisible())) {
				try {
					boolean ok = verify(false);
					if(ok) {
						m_add.setEnabled(true);
						// A valid entry makes Add the shell's default button, so Enter adds the
						// value.
						m_add.getShell().setDefaultButton(m_add);

						dialog.clearErrorMessage();
					}
					else {
						if(dialog instanceof ClCommandLineDialog) {
							((ClCommandLineDialog)dialog).setDefaultButton();
						}
						else if (dialog instanceof ClElemDialog) {
							((ClElemDialog)dialog).setDefaultButton();
						}
						m_add.setEnabled(false);											
					}
				} catch (ClSyntaxException e) {
					// ignored
				}  
			}
		}

		if(m_list.getSelectionIndex() != -1) {
			// Move Up is not offered on the first item, and Move Down is not offered on the last.
			// Both need at least two items.
			if(m_list.getSelectionIndex() != 0) setMoveUpEnabled(m_listData.size() > 1);
			else setMoveUpEnabled(false);
		
			if(m_list.getSelectionIndex() != m_listData.size() - 1) setMoveDownEnabled(m_listData.size() > 1);
			else setMoveDownEnabled(false); 
		
			if (m_listData.size() > 0 ) setRemoveEnabled(true);		 		
		}
		else {
			setMoveUpEnabled(false);
			setMoveDownEnabled(false);
			setRemoveEnabled(false);
		}

		if(!getIsOnElemDialog()) {
			m_list.setEnabled(m_list.getItemCount() > 0);
		}
		
		// Disable add push button, if field is blank
		String text = ""; //$NON-NLS-1$
		if(m_entryField instanceof ClText) {
			text = ((ClText)m_entryField).getText();
		}
		else if(m_entryField instanceof ClComboBox) {
			text = ((ClComboBox)m_entryField).getText();
		}

		text = ClSyntax.stripOuterBrackets(text);
		// The upper-cased, trimmed text is what checkSingleValues compares with the single values,
		// so those comparisons are upper-case and exact.
		text = text.toUpperCase(Locale.ENGLISH);
		text = text.trim();
		if(text.length() == 0) {
			m_add.setEnabled(false);
			
			SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
			if(dialog instanceof ClCommandLineDialog) {
				((ClCommandLineDialog)dialog).setDefaultButton();
			}
			else if (dialog instanceof ClElemDialog) {
				((ClElemDialog)dialog).setDefaultButton();
			}
		}
		
		checkSingleValues(text);
	}
	
	/**
	 * Checks whether the text is one of the single values of the parameter.
	 * @param text The text to be checked.
	 * @return true if the value is a single value value, false otherwise.
	 */
	boolean isSingleValue(String text) {
		// Matching is exact and case-sensitive against m_sngValues. Without single values, nothing
		// ever matches.
		if(m_sngValues != null) {
			int size = m_sngValues.size();
		
			for(int i=0;i<size;i++) {				
				if(text.equals(m_sngValues.elementAt(i))) {
					return true;
				}
			}
			return false;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Determines whether the value is a restricted value. If it is,
	 * the Add button is disabled. Also, if a single
	 * value is in the field the list is disabled.
	 * @param text The text to be checked.
	 */
	void checkSingleValues(String text) {
		if(m_sngValues == null && !m_bRestricted) { 
			return;
		}
		
		// Get attributes of this parameter
		boolean bSingleValueSelected = isSingleValue(text);
		
		// If the single-value was selected, disable the Add button
		if(bSingleValueSelected) {
			m_list.setEnabled(false);	
			m_add.setEnabled(false);
			
			if (((ClLayoutPanel)m_parent.getPanel()).getDialog() !=null) {
				SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
				if(dialog instanceof ClCommandLineDialog) {
					((ClCommandLineDialog)dialog).setDefaultButton();
				}
				else if (dialog instanceof ClElemDialog) {
					((ClElemDialog)dialog).setDefaultButton();
				}
			}
			setRemoveEnabled(false);
			setMoveUpEnabled(false);
			setMoveDownEnabled(false);
		}
		else {
			if(m_listData.size() > 0) {
				m_list.setEnabled(true);
			}
	
			// If this is restricted and the value is not on the list, disable the add button
			if(m_bRestricted) {
				// A restricted parameter is taken to use a ClComboBox entry field. The text must
				// equal one of its items, unless an expression is recorded.
				int size = ((ClComboBox)m_entryField).getItemCount();
				
				for(int i=0; i<size; i++) {
					if(m_parent.getExpression() != null || text.equals(((ClComboBox)m_entryField).getItem(i))) {
						// Add can stay enabled here but is never turned on: it also needs room in
						// the list and its current enabled state.
						m_add.setEnabled(m_listData.size() < m_max & m_add.isEnabled()); 
						if (m_add.isEnabled() && m_bVisible) {
							m_add.getShell().setDefaultButton(m_add);
						}
						else {
							SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
							if(dialog instanceof ClCommandLineDialog) {
								((ClCommandLineDialog)dialog).setDefaultButton();
							}
							else if (dialog instanceof ClElemDialog) {
								((ClElemDialog)dialog).setDefaultButton();
							}							
						}
						return;
					}
				}
				m_add.setEnabled(false);
				SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
				if(dialog instanceof ClCommandLineDialog) {
					((ClCommandLineDialog)dialog).setDefaultButton();
				}
				else if (dialog instanceof ClElemDialog) {
					((ClElemDialog)dialog).setDefaultButton();
				}					
			}
			// Blank text always disables Add.
			if (text.equals("") && m_add!=null) { //$NON-NLS-1$
				m_add.setEnabled(false);
				SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
				if(dialog instanceof ClCommandLineDialog) {
					((ClCommandLineDialog)dialog).setDefaultButton();
				}
				else if (dialog instanceof ClElemDialog) {
					((ClElemDialog)dialog).setDefaultButton();
				}
			}
		}
		refreshPanel();
	}
	
	/**
	 * Returns true if the user can currently hit the Add button (i.e., if the field is valid to start with,
	 * and there are less items in the list than the maximum allowed.)
	 * @return true if the user can currently hit the Add button, false otherwise.
	 */
	boolean canUserAdd() {
		if (m_add == null) {
			return false;
		}
		return m_add.isEnabled();
	}
	
	/**
	 * Called when a modification is made to the ClText field.
	 * @param e Information about the modification made.
	 */
	public void modifyText(ModifyEvent e) {
		if (e.widget instanceof Combo) {
			// Events from hidden widgets are ignored.
			if (!((Combo)e.widget).isVisible()) {
				return;
			}
		}
		else if (e.widget instanceof Text) {
			if (!((Text)e.widget).isVisible()) {
				return;
			}
		}
		 
		SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
		if((dialog instanceof ClCommandLineDialog && ((ClCommandLineDialog)dialog).isVisible()) 
			|| (dialog instanceof ClElemDialog && ((ClElemDialog)dialog).isVisible())) {
			if(dialog instanceof ClElemDialog) {			
				try {
					boolean result = verify(false);
					if (result && m_parent.getPanel() instanceof ClLayoutPanel){
						((ClLayoutPanel)m_parent.getPanel()).getDialog().clearErrorMessage();
					}
				} catch (ClSyntaxException e1) {
					
				}
			}
		
			// doAdd clears the field, which fires modify events. doingAdd holds off
			// validateControls until doAdd has finished its own updates.
			if(!doingAdd) {
				validateControls();
			}
		}
	}
	
	/**
	 * Called when a modification is made to the ClComboBox field, or
	 * the selection of the list of items underneath the field.
	 * @param e Information about the selection made.
	 */
	public void widgetSelected(SelectionEvent e) {
		SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
		
		if(dialog instanceof ClElemDialog) {
			try {
				boolean result = verify(false);
				if (result && m_parent.getPanel() instanceof ClLayoutPanel){
					((ClLayoutPanel)m_parent.getPanel()).getDialog().clearErrorMessage();
				}
			} catch (ClSyntaxException e1) {
				
			}
		}
		
		if(!doingAdd) {
			validateControls();
		}
	}
	
	/**
	 * Called when the user hits the default button (Enter).
	 * @param e Information about the selection made.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
		if(dialog instanceof ClElemDialog) {			
			try {
				boolean result = verify(false);
				if (result && m_parent.getPanel() instanceof ClLayoutPanel){
					((ClLayoutPanel)m_parent.getPanel()).getDialog().clearErrorMessage();
				}
			} catch (ClSyntaxException e1) {
				
			}
		}
		
		if(!doingAdd) {
			validateControls();
		}
	}

	/**
	 * Gets the parent for this component.
	 * @return A ClPanel containing a command prompter composite which holds this component.
	 */
	public ClPanel getParent() {
		return m_parent.getPanel();
	}
	
	/**
	 * Adds the entered value (if it is valid) to the list of items and blanks the entry field.
	 */
	private void doAdd() {
		// doingAdd must be reset on every exit, or later modify and selection events would skip
		// validation.
		doingAdd = true;
		String text = ""; //$NON-NLS-1$

		if(m_add == null) {
			doingAdd = false;
			return;
		}
		
		if(!m_add.isEnabled()) {
			doingAdd = false;
			return;
		}

		try {
			if(!verify(false, true)) {
				doingAdd = false;
				return;
			}
			if (m_parent.getPanel() instanceof ClLayoutPanel){
				((ClLayoutPanel)m_parent.getPanel()).getDialog().clearErrorMessage();				
			}
			
		} catch (ClSyntaxException e) {
			return;
		}
				
		Object expression = m_parent.getExpression();
		ClSyntaxException expressionException = m_parent.getExpressionException();
		
		if(m_entryField instanceof ClText) {
	    	text = ((ClText)m_entryField).getText();
			((ClText)m_entryField).setText(""); //$NON-NLS-1$
		
			if(expression == null && expressionException == null) {
				text = ClSyntax.stripOuterBrackets(text);
			}
		}
		else if(m_entryField instanceof ClComboBox) {
	    	text = ((ClComboBox)m_entryField).getText();
	    	// Brackets are stripped and choice-program display text is mapped to its value only
	    	// when no expression or expression error is recorded.
	    	if(m_parent.getExpression() == null && m_parent.getExpressionException() == null) {
	    		text = ClSyntax.stripOuterBrackets(text);
	    		text = ClSyntax.getChoicePgmValue(text, m_parent.getChoicePgmValues());
	    	}
		} 
		
		if(text != null && !text.equals("")) { //$NON-NLS-1$
			try {
			// Quote the value unless it is an expression
			if(expression == null) {
				boolean isExpressException = expressionException != null; 
				if(isExpressException && _showError) {
					String tempText = ClSyntax.quote(m_parent.getType(), text);
					if(tempText.length() != text.length()) {
						m_parent.setExpression(null, null);
					}
					text = tempText;
				}
				else {
					if(!isExpressException) text = ClSyntax.quote(m_parent.getType(), text);
				}
			}
			else if(expression != null) {
				text = expression.toString();
				if(expression instanceof ClExpression) {
					text = '('+ text + ")"; //$NON-NLS-1$
				}
			}
		}
		catch(SystemMessageException sme) {
			m_parent.getPanel().displayException(sme);
		}
		
		text = ClSyntax.upperCase(m_parent.getType(), text);
		
		int selected = m_list.getSelectionIndex();

		// The new item goes right after the selected one. With A, B, C and B selected, it becomes
		// the third entry. With no selection it is appended.
		if (m_listData.size() != 0 && selected != -1) {
			m_listData.insertElementAt(text, selected + 1);
		} else {
			m_listData.addElement(text);
		}
		
		m_list.setItems(m_listData);
		
		if (m_listData.size() != 1 && selected != -1) {
			m_list.setSelection(selected + 1);
		} else {
			m_list.setSelection(m_listData.size() - 1);
		}
		
		refreshPanel();
		}
		
		if(m_entryField instanceof ClText) {
			((ClText)m_entryField).setText(""); //$NON-NLS-1$
		}
		else if(m_entryField instanceof ClComboBox) {
			text = ClSyntax.getChoicePgmValue(text, m_parent.getChoicePgmValues());
			
			// An editable combo is cleared after an add. A read-only one moves on to the next
			// option instead, if there is one, so several values can be added in a row.
			if((((ClComboBox)m_entryField).getStyle() & SWT.READ_ONLY) == 0) {
				((ClComboBox)m_entryField).setText(""); //$NON-NLS-1$
			}
			else { // Increment the selection to the next option in the list
				int index = ((ClComboBox)m_entryField).getSelectionIndex();
				index++;
				if(((ClComboBox)m_entryField).getItemCount() > index) {
					((ClComboBox)m_entryField).select(index);
				}
			}
		}

		validateControls();
		refreshPanel();
		notifyCommandLineModifyListener();
		// Focus goes back to the entry field for the next value. This relies on assignFocus
		// finding a field.
		assignFocus().forceFocus();
		m_list.setEnabled(true);
		doingAdd = false;
	}
	
	/**
	 * Removes any selected items from the list.
	 */
	public void doRemove() {
		int size = m_listData.size();
		int lastIndex = m_list.getItemCount();
		
		if(lastIndex == -1) return;
		
		// lastIndex starts at the item count plus one and drops by one for each removed element,
		// then it is clamped to the new last index. Removing one item of 3 leaves lastIndex at 3,
		// which is clamped to 1, so the last remaining item ends up selected.
		lastIndex++;
		
		// Counts down from size so that removing an element does not shift indexes still to be
		// checked. Only the element at the current selection index is removed.
		for (int i=size; i>= 0; i--) {
			if (m_list.getSelectionIndex() == i) {
				lastIndex--;
				m_listData.removeElementAt(i);
			}
		}

		m_list.setItems(m_listData);		

		size = m_listData.size();
		if(lastIndex >= size) {
			lastIndex = size - 1;
		}
		if(lastIndex >= 0) {
			m_list.setSelection(lastIndex);
		}
		validateControls();
		m_remove.forceFocus();
		notifyCommandLineModifyListener();
		refreshPanel();
		
		// An emptied list is disabled.
		if(m_listData.size() == 0) {
			m_list.setEnabled(false);
		}
	}
	
	/**
	 * Moves a selected item in the list up one position.
	 */
	private void doMoveUp() {

		int selected = m_list.getSelectionIndex();

		if (selected != -1 && selected != 0) {
			Object obj;

			// Moves the item by removing it and reinserting it one place earlier, then keeps it
			// selected so repeated presses keep moving the same item.
			obj = m_listData.elementAt(selected);
			m_listData.removeElementAt(selected);
			m_listData.insertElementAt(obj, selected - 1);
			m_list.setItems(m_listData);	
			m_list.setSelection(selected - 1);

			validateControls();
			m_moveup.forceFocus();
			notifyCommandLineModifyListener();
		}
	}
	
	/**
	 * Moves a selected item in the list down one position.
	 */
	private void doMoveDown() {

		int selected = m_list.getSelectionIndex();

		if (selected != -1 && selected != m_listData.size() - 1) {
			Object obj;

			// Same as doMoveUp, but one place later. The last item is not moved.
			obj = m_listData.elementAt(selected);
			m_listData.removeElementAt(selected);
			m_listData.insertElementAt(obj, selected + 1);
			m_list.setItems(m_listData);
			m_list.setSelection(selected + 1);

			validateControls();
			m_movedown.forceFocus();
			notifyCommandLineModifyListener();
		}
	}
	
	/**
	 * Adds a command line listener to this component, notified when the list changes.
	 * @param listener A listener interface for notification when the command line value changes.
	 */
	public void addCommandLineModifyListener(ModifyListener listener) {
		// Only one command line listener is kept; a later call replaces the earlier one.
		m_commandListener = listener;
	}
	
	/**
	 * Notifies the listener registered for a ModifyEvent.
	 */
	private void notifyCommandLineModifyListener() {
		if(m_commandListener != null) {
			Event event = new Event();
			// The event names the list widget as its source.
			event.widget = m_list.getWidget();
			m_commandListener.modifyText(new ModifyEvent(event));
		}
	}
	
	/**
	 * Sets the enabled status of the "Move Up" button.
	 * @param enabled true for a user editable button, false otherwise
	 */
	private void setMoveUpEnabled(boolean enabled) {
		m_moveup.setEnabled(enabled);
		// Outside the element dialog, the button is shown only while the list has items, whatever
		// its enabled state.
		if(m_list != null && !getIsOnElemDialog()) {
			hide(m_moveup, m_list.getItemCount() > 0);
		}
	}
	
	/**
	 * Sets the enabled status of the "Move Down" button.
	 * @param enabled true for a user editable button, false otherwise
	 */
	private void setMoveDownEnabled(boolean enabled) {
		m_movedown.setEnabled(enabled);
		if(m_list != null && !getIsOnElemDialog()) {
			hide(m_movedown, m_list.getItemCount() > 0);
		}
	}
	
	/**
	 * Sets the enabled status of the "Remove " button.
	 * @param enabled true for a user editable button, false otherwise
	 */
	private void setRemoveEnabled(boolean enabled) {
		m_remove.setEnabled(enabled);
		if(m_list != null && !getIsOnElemDialog()) {
			hide(m_remove, m_list.getItemCount() > 0);
		}
	}
	
	/**
	 * Lays out the dialog again when the visibility of the list has changed.
	 */
	private void refreshPanel() {
		// m_listVisible caches the last list visibility seen, so the costly layout of the dialog
		// and scroll area happens only when that visibility changes.
		if(m_list != null && m_list.getVisible() != m_listVisible) {
			if (m_parent.getPanel() instanceof ClLayoutPanel){
				SystemPromptDialog dialog = ((ClLayoutPanel)m_parent.getPanel()).getDialog();
				if(dialog instanceof ClCommandLineDialog) {
					((ClCommandLineDialog)dialog).getLayoutPanel().getComposite().layout(true);
					if(dialog.getShell() != null) dialog.getShell().layout(true);
					((ClCommandLineDialog)dialog).resetScrollSize();
				}
				else if (dialog instanceof ClElemDialog) { 
					((ClElemDialog)dialog).getLayoutPanel().getComposite().layout(true);
					if(dialog.getShell() != null) dialog.getShell().layout(true);
				}
			}
			
			m_listVisible = m_list.getVisible();
		}
	}
	
	boolean isUserModified() {
		boolean result = false;
		
		if(m_entryField instanceof ClText) {
			result |= ((ClText)m_entryField).isUserModified();
		}
		else if(m_entryField instanceof ClComboBox) {
			result |= ((ClComboBox)m_entryField).isUserModified();
		}
		
		// List changes count as user changes only while the list is enabled.
		if(m_list.m_enabled) {
			result |= m_list.isUserModified();
		}
		
		return result;
	}
		
	/**
	 * Brings the field's starting value into line with the expression state recorded on the
	 * parent. A terminal error becomes a ClParseException. A recognised expression replaces the
	 * value with its canonical form, wrapped in parentheses for ClExpression.
	 */
	public void checkExpression(Object field) throws ClParseException {
		Object expression = m_parent.getExpression();
		ClSyntaxException expressionException = m_parent.getExpressionException();
		
		if(expressionException != null && expressionException.isTerminal()) {
			throw new ClParseException(expressionException.getSystemMessage());
		}
		else if(expressionException == null && expression != null) {
			m_parent.setSettingStartingValue(true);
			String newValue = expression.toString();

			if(expression instanceof ClExpression) {
				newValue = '('+ newValue + ")"; //$NON-NLS-1$
			}
			
			if(field instanceof ClText) {
				((ClText)field).setStartingValue(newValue);
			}
			else if(field instanceof ClComboBox) {
				((ClComboBox)field).setStartingValue(newValue);
			}
			m_parent.setSettingStartingValue(false);
		}
		else if(expressionException != null && expressionException.shouldStripOuterBrackets()) {
			m_parent.setSettingStartingValue(true);
			String startingValue = ""; //$NON-NLS-1$
			if(field instanceof ClText) {
				startingValue = ((ClText)field).getStartingValue();
			}
			else if(field instanceof ClComboBox) {
				startingValue = ((ClComboBox)field).getStartingValue();
			}
			String newValue = ClSyntax.stripOuterBrackets(startingValue);
				
			if(newValue.length() != startingValue.length()) {
				if(field instanceof ClText) {
					((ClText)field).setStartingValue(newValue);
				}
				else if(field instanceof ClComboBox) {
					((ClComboBox)field).setStartingValue(newValue);
				}
			}
			m_parent.setSettingStartingValue(false);
		}
		else if(expressionException != null) {
			m_parent.setSettingStartingValue(true);
			// For message EVFCL0022 the recorded expression state is dropped.
			if(expressionException.getSystemMessage().getFullMessageID().equals("EVFCL0022")) { //$NON-NLS-1$
				m_parent.setExpression(null, null);
			}
			
			// A single token with no blank outside quotes or brackets is rewritten with exactly
			// one pair of outer brackets.
			if(field instanceof ClText && ClSyntax.indexNotInQuoteOrBracket(((ClText)field).getStartingValue().trim(), " ") == -1) { //$NON-NLS-1$
				((ClText)field).setStartingValue("("+ClSyntax.stripOuterBrackets(((ClText)field).getStartingValue())+")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if(field instanceof ClComboBox && ClSyntax.indexNotInQuoteOrBracket(((ClComboBox)field).getStartingValue().trim(), " ") == -1) { //$NON-NLS-1$
				((ClComboBox)field).setStartingValue("("+ClSyntax.stripOuterBrackets(((ClComboBox)field).getStartingValue())+")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			m_parent.setSettingStartingValue(false);
		}
		else if(expression == null && expressionException == null) {
			// strip brackets
			m_parent.setSettingStartingValue(true);
			// For a plain value, leading bracketed text has its outer brackets removed.
			if(field instanceof ClText && ((ClText)field).getStartingValue() != null && ((ClText)field).getStartingValue().startsWith("(")) { //$NON-NLS-1$
				((ClText)field).setStartingValue(ClSyntax.stripOuterBrackets(((ClText)field).getStartingValue()));
			}
			else if(field instanceof ClComboBox && ((ClComboBox)field).getStartingValue() != null && ((ClComboBox)field).getStartingValue().startsWith("(")) { //$NON-NLS-1$
				((ClComboBox)field).setStartingValue(ClSyntax.stripOuterBrackets(((ClComboBox)field).getStartingValue()));
			}
			m_parent.setSettingStartingValue(false);
		}
	}

	/**
	 * @see com.ibm.etools.iseries.rse.util.clprompter.ClPanel#addHelpListener(org.eclipse.swt.events.HelpListener)
	 */
	public void addHelpListener(HelpListener listener) {
		if (listener != null) {
			// Only the first listener is kept in m_listener, but every listener is attached to
			// each control that exists. During construction m_listener is still null, so that call
			// adds nothing.
			if (m_listener == null) {
				m_listener = listener;
			}
			if(m_list != null) {
				m_list.addHelpListener(listener);
			}
			if(m_add != null) {
				m_add.addHelpListener(listener);
			}
			if(m_remove != null) {
				m_remove.addHelpListener(listener);
			}
			if(m_moveup != null) {
				m_moveup.addHelpListener(listener);
			}
			if(m_movedown != null) {
				m_movedown.addHelpListener(listener);
			}
		}
	}
}
