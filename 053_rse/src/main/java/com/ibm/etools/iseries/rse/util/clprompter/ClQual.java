package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.internal.SWTEventListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Label;

/**********************************************************************
 * Component Variable Qualification GUI
 */
class ClQual extends ClCommonLayout {

	/**
	 * Constant Copyright.
	 */
	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved."; //$NON-NLS-1$


	
	/**
	 * Constructor
	 */
	ClQual() {
		super();
	}

	
	/**
	 * Constructor
	 */
	ClQual(ClAttributeList att, boolean setDft) {
		super(att, setDft);
		setNodeType(4);
	}

	/** 
     * Modified method layoutPanel.  Used for qualified parameters on individual components 
     *  					of list
     * @param panel
	 * @throws ClSyntaxException 
	 * @throws ClParseException 
     */
    @Override
    void layoutPanel(ClPanel panel) throws ClParseException, ClSyntaxException {
    	// we don't need to modify parent's list this is just a child
		m_guiControls.removeAllElements();
		// A qualifier inside a ClElem is indented 30 pixels instead of 15 so it lines up under its
		// element.
		int indentVal = 15;
		// if the contribution is part of an element, indent more than
		//  if it is by itself
    	if(getParent() instanceof ClElem) {
			indentVal = 30;
		}
		GridData gd = new GridData();
		gd.horizontalIndent = indentVal;
		Label stdLabel = new Label(panel.getComposite(), SWT.NONE);
		stdLabel.setText(getPrompt()+ClPanel.getPromptSeperator());
		stdLabel.setLayoutData(gd);
		m_labels.addElement(stdLabel);

		addKwdName(panel, " ", false); //$NON-NLS-1$
		addAngleBracket(panel);

		displayField(panel);
		}

    /**
	 * Lays out the value control: a combo box when a values list exists,
	 * otherwise a text field with a description label.
	 */
	void layoutPanel(ClPanel panel, ClValues val, String dVal, Vector<String> pgmValues) throws ClParseException {
		// create TextField & label
		// we don't need to modify parent's list this is just a child
		m_guiControls.removeAllElements();
		if (val != null) {
			boolean isEditable = true;
			// A read-only style of 8 makes the combo box non-editable.
			if (getReadOnlyStyle() == 8) {
				isEditable = false;
			}
			Vector<String> tempValues = val.getStrings();
			// Program values are appended after the values list, so list choices appear first in
			// the combo box.
			for (String pgmValue : pgmValues) {
				tempValues.add(pgmValue);
			}
			ClComboBox tempCombo = new ClComboBox(panel.getComposite(), tempValues, isEditable);
			
			// The tooltip uses the keyword of the nearest ClParm ancestor; with no such ancestor
			// it stays empty.
			ClNode tempParm = getParent();
			while (tempParm != null) {
				if (tempParm instanceof ClParm) {
					break;
				}
				tempParm = tempParm.getParent();
			}
			String tT = ""; //$NON-NLS-1$
			if (tempParm != null) {
				tT = ((ClParm) tempParm).getKwd();
			}
			tempCombo.setToolTipText(tT);

			if (getLen1() > 0) {
				int len = getLen1();
				// Type 12 doubles the limit before the text limit listener is attached, so a
				// length of 10 allows 20 characters.
				if (getType() == 12) {
					len = len * 2;
				}
	    		tempCombo.addModifyListener(new ClTextLimitListener(len, tempCombo, getAlwVar(), getExpr()));
			}
	    	tempCombo.addModifyListener(new ClExpressionListener(this, tT));
	    	// An empty or null incoming value falls back to the default, and that value then
	    	// becomes this node's default as well.
	    	if ((dVal == null || dVal.length() == 0)) {
				dVal = getDft();
			}
			tempCombo.setText(dVal);
			this.setDft(dVal);
    		m_guiControls.addElement(tempCombo);
			addListenersToControl(tempCombo, panel);
			addComboBox(panel, false);
			// The combo box path ends here, so no description label is created beside it.
			return;
		}

		// if there is no values list to choose from, then just a textfield
		// will create the box.
		ClText tempText = createTextField(panel);
		m_guiControls.addElement(tempText);
		if ((dVal == null || dVal.length() == 0)) {
			dVal = getDft();
		}
		this.setText(dVal);
		this.setDft(dVal);

		// set the desc to be displayed to the right
		Label tempLabel = null;
		tempLabel = new Label(panel.getComposite(), SWT.NONE);
		tempLabel.setText(this.getChoice());
		m_labels.addElement(tempLabel);
	}

	/**
	 * Method getText.
	 * @return String
	 */
	String getText() {
		return getText(true);
	}

	/**
	 * @return true if the user modified the contents of the control
	 * N/A to a button group
	 */
	boolean isUserModified() {
		
		//First test to see if we are on a qualified parameter. If there is only one
		//gui object, we are not on a qualified parameter
		if (m_guiControls.size() == 1) {
			//Get the GUI Object from the GUI vector 
			Object objNew = m_guiControls.firstElement();
			if (objNew instanceof ClText) {
				ClText text = (ClText)objNew;
				return text.isUserModified();
			} else if (objNew instanceof ClComboBox) {
				ClComboBox combo = (ClComboBox)objNew;
				return combo.isUserModified();
			}
		}
		return false;
	}

	/**
	 * Method getText.
	 * @param checkForChoice - if true, a disabled control yields the default value
	 * @return String
	 */
	String getText(boolean checkForChoice) {
		String tString = ""; //$NON-NLS-1$

		//First test to see if we are on a qualified parameter. If there is only one
		//gui object, we are not on a qualified parameter
		if (m_guiControls.size() == 1) {
			//Get the Gui Object from the GUI vector 
			Object objNew = m_guiControls.firstElement();
			//If the GUI object was a text field, call the text.getText() method on it
			//and do the rest of the work
			if (objNew instanceof ClText) {
				ClText text = (ClText)objNew;
				tString = text.getText();
				// need to remove the < > around the value?
					tString = ClSyntax.stripOuterBrackets(tString);
			} else if (objNew instanceof ClComboBox) {
				ClComboBox comboBox = (ClComboBox)objNew;
				tString = comboBox.getText();
				tString = ClSyntax.stripOuterBrackets(tString);
				tString = ClSyntax.getChoicePgmValue(tString, 
					this.getChoicePgmValues());
			}
			// if text is disabled, then retrieve default value instead
			if (objNew instanceof ClText) {
				ClText textField = (ClText)objNew;
				if (!textField.isEnabled() && checkForChoice) {
					tString = getDft();
				}
			} else if (objNew instanceof ClComboBox) {
				ClComboBox comboBox = (ClComboBox)objNew;
				if (!comboBox.isEnabled() && checkForChoice) {
					tString = getDft();
				}
			}
		} else {
			IBMiRSEPlugin.logError("ClQual getText. Bad object number in ClQual " + m_guiControls.size());  //$NON-NLS-1$
		}

		try {
			// if m_expression is null then convert expression to string
			if (m_expression == null) {
				// An expression exception means the entered text failed to parse as a value;
				// without one the value is quoted below according to its type.
				boolean isExpressex = false;
				boolean addBrackets = true;
				boolean containsBracket = false;  //It is possible that an expression already has brackets, or the value
				                                  // can already have outside brackets. That should be fine
				if (m_expressionException != null)
					isExpressex = true;

				// Comparing lengths before and after stripping is how an existing pair of outer
				// brackets is detected, so a value like "(A B)" is not wrapped a second time.
				String targetString = ClSyntax.stripOuterBrackets(tString);
				if (tString.length() != targetString.length())
					containsBracket = true;
				
				// an expression exception other than EVFCL0022 and EVFCL0120 is
				// treated as if the value already had outside brackets
				if (!containsBracket && isExpressex && m_expressionException.isExpressionException() &&
					(!(m_expressionException.getSystemMessage().getFullMessageID().equals("EVFCL0022")) && //$NON-NLS-1$
					(!(m_expressionException.getSystemMessage().getFullMessageID().equals("EVFCL0120")))))  { //$NON-NLS-1$
					containsBracket = true;
				}

				if (!containsBracket) {
					// A space outside quotes and brackets means the value holds several elements,
					// so it must not be wrapped in one pair of brackets.
					if (ClSyntax.indexNotInQuoteOrBracket(tString.trim(),
						" ") >= 0) { //$NON-NLS-1$
						addBrackets = false;
					}
				}

				// When quoting changes the value's length, clearing the exception keeps brackets
				// from being added to the now-quoted string later.
				if (isExpressex && _showError && !addBrackets) {
					String quotedVal = ClSyntax.quote(getType(), tString);
					if (quotedVal.length() != tString.length()) {
						// Set exception to null so we don't add Bracket later
						this.m_expressionException = null;
					}
					tString = quotedVal;
				} else if ((isExpressex) && (addBrackets)) {
					// A single unbracketed expression is wrapped so it is passed on as one value,
					// for example A+1 becomes (A+1).
					tString = "(" + tString + ")"; //$NON-NLS-1$ //$NON-NLS-2$					
				} else if (!isExpressex) {
					tString = ClSyntax.quote(getType(), tString);
				}
			} else if (m_expression != null) {
				// A parsed ClExpression is bracketed for the same reason; other expression objects
				// are used as their string form.
				tString = m_expression.toString();
				if (m_expression instanceof ClExpression)
					tString = "(" + tString + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (SystemMessageException e) {
			m_panel.displayException(e);
		}
		// Upper-casing runs last, after quoting and bracketing, so ClSyntax.upperCase sees the
		// final string for this type.
		tString = ClSyntax.upperCase(this.getType(), tString);
		return tString;
	}

	/**
	 * Modified method setStartingValue.
	 * @param tString
	 */
	@Override
	void setStartingValue(String tString) {
	    super.setStartingValue(tString);
	    // A non-empty starting value changes the bracket label to ">".
	    if (m_bracket != null && tString != null && tString.length() > 0)
	    	m_bracket.setText(">"); //$NON-NLS-1$
	    //First test to see if we are on a qualified parameter. If there is only one
		//gui object, we are not on a qualified parameter
		if (m_guiControls.size() == 1) {
			//Get the Gui Object from the GUI vector 
			Object objNew = m_guiControls.firstElement();
			// The flag is held only while the control's starting value is set, so listeners can
			// tell this update from a user edit.
			m_settingStartingValue = true;
			if (objNew instanceof ClText) {
				ClText text = (ClText)objNew;
				text.setStartingValue(tString);
			} else if (objNew instanceof ClComboBox) {
				ClComboBox comboBox = (ClComboBox)objNew;
				comboBox.setStartingValue(tString);
			}
			m_settingStartingValue = false;
		} else {
			IBMiRSEPlugin.logError("ClQual setText: Bad object number in ClQual " + m_guiControls.size()); //$NON-NLS-1$
		}
	}

	/**
	 * Modified method setText.
	 * @param tString
	 */
	void setText(String tString) {
		//First test to see if we are on a qualified parameter. If there is only one
		//gui object, we are not on a qualified parameter
		if (m_guiControls.size() == 1) {
			//Get the Gui Object from the GUI vector 
			Object objNew = m_guiControls.firstElement();
			if (objNew instanceof ClText) {
				ClText text = (ClText)objNew;
				text.setText(tString);
			} else if (objNew instanceof ClComboBox) {
				ClComboBox comboBox = (ClComboBox)objNew;
				comboBox.setText(tString);
			}
		} else {
			IBMiRSEPlugin.logError("ClQual setText: Bad object number in ClQual " + m_guiControls.size()); //$NON-NLS-1$
		}
	}

	/**
	 * Method blankControls.
	 */
	void blankControls() {
		//First test to see if we are on a qualified parameter. If there is only one
		//gui object, we are not on a qualified parameter
		if (m_guiControls.size() == 1) {
			//Get the Gui Object from the GUI vector 
			Object objNew = m_guiControls.firstElement();
			if (objNew instanceof ClText) {
				ClText text = (ClText)objNew;
				text.refresh(""); //$NON-NLS-1$
			} else if (objNew instanceof ClComboBox) {
				ClComboBox comboBox = (ClComboBox)objNew;
				comboBox.refresh(""); //$NON-NLS-1$
			} else if (objNew instanceof ClButtonGroup) {
				// A button group is reset to the default selection when one exists, otherwise all
				// buttons are cleared.
				String def = getDft();
				if (def != null && def.length() != 0) {
					((ClButtonGroup)objNew).setSelection(def);
				} else {
					((ClButtonGroup)objNew).deselectButtons();
				}
			}
		} else {
			IBMiRSEPlugin.logError("ClQual blankControls: Bad object number in ClQual " + m_guiControls.size());  //$NON-NLS-1$
		}
	}

	/**
		 * Modified method setEnabled.
		 * @param tBool
		 */
	void setEnabled(boolean tBool) {
		//First test to see if we are on a qualified parameter. If there is only one
		//gui object, we are not on a qualified parameter
		if (m_guiControls.size() == 1) {
			Object objNew = m_guiControls.firstElement();
			// A button group is always enabled, whatever tBool is.
			if (objNew instanceof ClButtonGroup) {
				((ClButtonGroup)objNew).setEnabled(true);
			} else if (objNew instanceof ClText) {
				((ClText)objNew).setEnabled(tBool);
			} else if (objNew instanceof ClComboBox) {
				((ClComboBox)objNew).setEnabled(tBool);
			}
		}

	}

	/**
	 * The listener must be a ModifyListener for text and combo controls, or a SelectionListener
	 * for a button group, or the cast fails.
	 */
	void addModifyListener (SWTEventListener listener) {
		if (m_guiControls.size() == 1) {
			Object objNew = m_guiControls.firstElement();
			if (objNew instanceof ClText) {
				((ClText)objNew).addModifyListener((ModifyListener)listener);
			} else if (objNew instanceof ClComboBox) {
				((ClComboBox)objNew).addModifyListener((ModifyListener)listener);
			} else if (objNew instanceof ClButtonGroup) {
				((ClButtonGroup)objNew).addSelectionListener((SelectionListener)listener);
			}
		}
	}
}
