package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This is a base class for Parm, Qual, and Elem and does the common panel layout for these classes. It figures out what kind
 * of GUI control to create based on the parms type, len, discreet values, etc. and creates the GUI control. There are methods
 * for all the possible GUI control types ( text field, combo box, list panel, etc. ).
 */
abstract class ClCommonLayout extends ClPQEElementNode {
	protected int m_Max;

	protected Vector<Object> m_guiControls;

	protected String m_startingValue;

	protected Vector<Label> m_labels;

	protected Vector<Label> m_parmNames;

	protected ClPanel m_panel;

	protected boolean m_bVisible;

	protected ClValues m_sngValues;

	protected ClCommandUpdateListener m_commandListener = null;

	protected Label m_bracket;

	//Keep track of whether this node has an expression
	protected Object m_expression = null;
	protected ClSyntaxException m_expressionException = null;

	protected boolean m_settingStartingValue = false;

	static public void cleanup(){ClSyntax.cleanup();}
	private boolean isLast = false;
	protected boolean _showError = true;

	ClCommonLayout() {
	}

	/**
	 * Constructor specifying list of attributes.
	 *
	 * @param attrs list of attributes.
	 */
	ClCommonLayout(ClAttributeList attrs, boolean showError) {
		super(attrs);

		//This vector keeps track of the actual GUI control
		//for this Parm/Qual/Elem ( text field, combo box, etc. ).
		m_guiControls = new Vector<Object>(2);

		//This vector keeps track of all the labels on the GUI. I.E. the label
		//with the PROMPT and the parm keyword name label.
		m_labels = new Vector<Label>(1);

		//The vector keeps track of all the keyword name labels displayed on the GUI.
		//The labels are kept in this vector so that we can easily show/hide them
		//when the F10 key is pressed. All the other labels stay visible when the F10
		//key is pressed.
		m_parmNames = new Vector<Label>(1);

		//Has this parm been added to the panel
		m_bVisible = false;

		//This is the single value of the parm.
		m_sngValues = null;
		m_Max = 0;
		_showError = showError;
	}

	void setMax(String max) {
		// Throws NumberFormatException when max is not a decimal integer.
		m_Max = new Integer(max).intValue();
	}

	void setMax(int max) {
		m_Max = max;
	}

	int getMax() {
		return m_Max;
	}

	ClValues getSngValues() {
		return m_sngValues;
	}

	boolean isVisible() {
		return m_bVisible;
	}

	void addLabelElement(Label label) {
		m_labels.addElement(label);
	}

	/**
	 * Makes this parm visible on the encapsualted dialogs panel. This method
	 * Goes through all the labels and GUI controls for this parm/qual/elem and
	 * shows/hides them based on the visible boolean.
	 *
	 * @param visible Should the parm be visible.
	 */
	void setVisible(boolean visible) {
		//Set the member variable so we remember which parms are vsisible when
		//people do things like click F10.

		m_bVisible = visible;

		int size = m_labels.size();

		// Labels and controls are hidden together; m_bVisible records the state so F10 name
		// toggling and verify can use it.
		for (int i = 0; i < size; i++)
			ClPanel.hide((Label)m_labels.elementAt(i), visible);

		size = m_guiControls.size();

		for (int i = 0; i < size; i++) {
			//Breakout based on control type.
			Object jc = m_guiControls.elementAt(i);

			if (jc instanceof ClText)
				((ClText)jc).setVisible(visible);

			else if (jc instanceof ClButtonGroup)
				ClPanel.hide((ClButtonGroup)jc, visible);

			else if (jc instanceof ClComboBox)
				((ClComboBox)jc).setVisible(visible);

			else if (jc instanceof ClParmListPanel)
				((ClParmListPanel)jc).setVisible(visible);

			else if (jc instanceof ClElemListPanel)
				((ClElemListPanel)jc).setVisible(visible);

			else if (jc instanceof ClQualListPanel)
				((ClQualListPanel)jc).setVisible(visible);
		}
	}

	/**
	 * Makes this parms keyword name visible on the encapsulated dialog panel.
	 *
	 * @param visible Should the keyword name be visible.
	 */
	void setNamesVisible(boolean visible) {
		//Show/hide all the Label components that are the keyword names
		//for the parms.
		int size = m_parmNames.size();

		for (int i = 0; i < size; i++) {
			//We only make the keyword visible if this parm is visible.
			ClPanel.hide((Label)m_parmNames.elementAt(i), visible && m_bVisible);
		}

		ClNode node = null;
		//Some PQE subelements (Qual and Elem) have a keyword name so
		//lets check them now.
		Enumeration children = getChildren();

		ClCommonLayout pqe;
		while (children.hasMoreElements()) {
			node = (ClNode)children.nextElement();

			if (node instanceof ClQual) {
				pqe = (ClQual)node;

				// Qualifier and element children keep their own name labels, so the call is passed
				// down to them.
				pqe.setNamesVisible(visible);
			} else if (node instanceof ClElem) {
				pqe = (ClElem)node;

				pqe.setNamesVisible(visible);
			}
		}
	}

	/**
	 * Saves the starting value for the parameter.
	 *
	 * @param value Starting value
	 */
	void setStartingValue(String value) {
		m_startingValue = value;
	}

	String getStartingValue() {
		return m_startingValue;
	}

	/**
	 * Lays out the components along a single row for this parameter. Creates the GUI control,
	 * sets up the bounds for the control and its label. Also sets up the validation routines,
	 * and focus listeners for the control. It then adds the parms control to the panel and adds
	 * the controls label to the panel as well.
	 *
	 * @param panel The Parms control and label will be added to this panel.
	 */
	void layoutPanel(ClPanel panel) throws ClParseException, ClSyntaxException {
		layoutPanel(panel, null);
	}

	void layoutPanel(ClPanel panel, ClValues sngValues) throws ClParseException, ClSyntaxException {
		// Layout may run again on the same node, so the old control and label lists are cleared
		// first; the keyword name list is not cleared here, and its labels remove themselves when
		// disposed.
		m_guiControls.removeAllElements();
		m_labels.removeAllElements();
		m_panel = panel;

		// Create the command listener.
		if ((m_commandListener == null) && (panel instanceof ClLayoutPanel))
			m_commandListener = new ClCommandUpdateListener((ClLayoutPanel)panel);


		m_sngValues = sngValues;

		int type = getType();

		ClNode child;
		//An element holding qualifiers is laid out as a qualified name and
		//an element holding sub elements is laid out as an element list.
		//The first such child decides.
		if (this instanceof ClElem) {
			Enumeration children = getChildren();

			if (children.hasMoreElements()) {
				outer: while (children.hasMoreElements()) {
					child = (ClNode)children.nextElement();

					if (child instanceof ClQual) {
						// 19 and 18 override the node's own type, so qualifier children are laid
						// out by displayQualName and element children by displayElems.
						type = 19;

						break outer;
					} else if (child instanceof ClElem) {
						type = 18;

						break outer;
					}
				}
			}
		}

		// First run check for parm on panel.
		if ((this instanceof ClParm) && (getPrompt() == null))
			return;

		//here's where we determine what type of GUI control to create. Most of the
		//logic that once existed here is now in the ClValues.java.

		switch (type) {
			case 1:
			case 2:
			case 3:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 4:
			case 5:
			case 6:
			case 23:
			case 24:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 7:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 8:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 9:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 10:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 11:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 12:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 13:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 14:
			case 15:
			case 21:
			case 22:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 16:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			case 17:
				displayPrompt(panel, getPrompt());
				displayField(panel);

				break;

			// An element list is drawn only when there are children; the prompt is laid out as a
			// main element prompt, which adds a spacer label.
			case 18:

				if (getChildren().hasMoreElements()) {
					displayPrompt(panel, getPrompt(), true);
					displayElems(panel);
				}

				break;

			case 19:
				displayPrompt(panel, getPrompt());
				displayQualName(panel);

				break;

			case 20:
				break;

			// Unknown types are logged and get no controls.
			default:
				IBMiRSEPlugin.logError(": Invalid type in common layout " + type);
				break;
		}
	}

	/**
	 * Displays the parameter's prompt.
	 *
	 * @param panel The panel to display the prompt on.
	 * @param prompt The prompt string to be displayed.
	 */
	void displayPrompt(ClPanel panel, String prompt) {
		displayPrompt(panel, prompt, false);
	}

	/**
	 * Displays the parameter's prompt.  If necessary, displays a label
	 * and spans it across the width of the panel when there is a longer
	 * piece of text to display.
	 *
	 * @param panel The panel to display the prompt on.
	 * @param prompt The prompt string to be displayed.
	 */
	void displayPrompt(ClPanel panel, String prompt, boolean isMainElemPrompt) {
		if (prompt == null) {
			if (!(this instanceof ClElem)) {
				IBMiRSEPlugin.logError("ClCommonLayout displayPrompt: Null prompt text in displayPrompt.");
			}

			//We special-ish case ClElem as there is a time when we want to bail
			//and only some when we do not.  All the others should never get here.
			if ((isMainElemPrompt) || (!(this instanceof ClElem))) {
				return;
			}
		}

		int indent = 0;
		if (this instanceof ClElem) {
			//Bump off of the wall a little for elements
			if (!(((ClLayoutPanel)getPanel()).getDialog() instanceof ClElemDialog)) {
				//Only indent more if we are not a root element
				indent = 15;
			}
			ClNode p = getParent();
			while (p instanceof ClElem) {
				indent += 15;
				p = p.getParent();
			}
		}

		Label label = new Label(panel.getComposite(), SWT.NONE);
		GridData data = new GridData();
		data.horizontalIndent = indent;
		label.setLayoutData(data);

		if (prompt != null) {
			label.setText(prompt + ClPanel.getPromptSeperator());
		}
		m_labels.addElement(label);

		// In mode 0, the first positional parm and the parm at the document's comment position get
		// an empty label instead of a keyword name.
		if ((ClPanel.m_mode == 0) && (this instanceof ClParm) && (((ClParm)this).getPosNbr() == 1)) {
			Label empty = new Label(panel.getComposite(), SWT.NONE);
			m_labels.add(empty);
			addAngleBracket(panel);
		} else if ((ClPanel.m_mode == 0) && (this instanceof ClParm) && (panel instanceof ClLayoutPanel)
				&& (((ClParm)this).getPosNbr() == ((ClLayoutPanel)panel).getDoc().m_commentPosition)) {
			Label empty = new Label(panel.getComposite(), SWT.NONE);
			m_labels.add(empty);
			addAngleBracket(panel);
		} else {
			String name = " ";

			if (this instanceof ClParm)
				name = ((ClParm)this).getKwd();

			addKwdName(panel, name, false);
			addAngleBracket(panel);

			if (isMainElemPrompt) {
				//Special case for list elements. This
				//extra blank label is added here so
				//that the * buttons, kwd name text fields, etc.
				//dont flow into the first panel column and instead
				//stay nicelt in the second( from left to right )
				//column.

				data = new GridData();

				// The spacer fills the columns left after prompt, name and bracket, so the
				// following controls start in the next row.
				data.horizontalSpan = ((GridLayout)panel.getComposite().getLayout()).numColumns - 3;
				data.grabExcessHorizontalSpace = true;

				label = new Label(panel.getComposite(), SWT.NONE);
				label.setLayoutData(data);

				m_labels.addElement(label);
			}
		}
	}

	/**
	 * With remainder set, the name spans every column except one.
	 */
	void addKwdName(final ClPanel panel, String kwd, boolean remainder) {
		GridData data = new GridData();
		if (remainder)
			data.horizontalSpan = ((GridLayout)panel.getComposite().getLayout()).numColumns - 1;
		int indent = 5;
		if (this instanceof ClElem)
			indent = 15;
		data.horizontalIndent = indent;

		Label name = new Label(panel.getComposite(), SWT.NONE);
		if (kwd != null)
			name.setText(kwd);

		name.setLayoutData(data);
		// Disposed name labels remove themselves, so setNamesVisible never touches dead widgets.
		name.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				m_parmNames.remove(e.widget);
			}
		});
		//Hide them all the beginning.
		ClPanel.hide(name, false);

		m_parmNames.addElement(name);
	}

	ClText createTextField(final ClPanel panel) throws ClParseException {
		ClText textField = null;

		int len = getLen1();

		ClNode temp = this;
		while ((temp != null) && (!(temp instanceof ClParm)))
			temp = temp.getParent();

		// Type 12 length is doubled as in the combo path, so LEN 5 allows 10 characters.
		if (getType() == 12)
			len *= 2;

		if (getDspInput().equals("YES") || getDspInput().equals("PROMPT")) {
			int style = getReadOnlyStyle();

			// Fields shorter than 49 get a single line; LEN 49 and above, or -1, get a wrapping
			// multi-line field, with Enter routed through a panel key listener.
			if ((len < 49) && (len != -1)) {
				textField = new ClText(panel.getComposite(), SWT.SINGLE | SWT.BORDER | style);
			}
			else {
				textField = new ClText(panel.getComposite(), SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | style);
				textField.addKeyListener(new ClEnterKeyListener(panel));
			}
		} else {
			int style = getReadOnlyStyle();
			textField = new ClText(panel.getComposite(), SWT.SINGLE | SWT.BORDER | style);
			textField.setEchoChar('*');
		}

		String kwd = "";

		if (this instanceof ClParm) {
			if ((ClPanel.m_mode == 0) && (((ClParm)this).getType() == 23)) {
				textField.setToolTipText(CLPrompterResources.COMMANDPROMPTER_LABEL_TOOLTIP);
			} else if ((ClPanel.m_mode == 0) && (panel instanceof ClLayoutPanel)
					&& (((ClParm)this).getType() == 24)) {
				textField.setToolTipText(CLPrompterResources.COMMANDPROMPTER_COMMENT_TOOLTIP);
			} else {
				kwd = ((ClParm)this).getKwd();
				textField.setToolTipText(kwd);
			}

		} else if (this instanceof ClQual || this instanceof ClElem) {
			if (temp != null) {
				kwd = ((ClParm)temp).getKwd();
				textField.setToolTipText(kwd);
			}
		}

		//Add a listener so that only text of the correct length can be
		//entered into the parms TextField.
		textField.addModifyListener(new ClTextLimitListener(len, textField, getAlwVar(), getExpr()));

		// Don't add expression listener if input is a label or comment
		if (getType() != 23 && getType() != 24) {
			// This cast assumes a ClParm ancestor exists; temp is null only when no ancestor is a
			// ClParm.
			textField.addModifyListener(new ClExpressionListener(this, ((ClParm)temp).getKwd()));
		}

		//Set the default value in the text field.
		if (m_startingValue == null)
			textField.setText(getDft());
		else {
			boolean startingValueSet = false;

			// The length is tested twice with the same condition; the value must be non-empty
			// before charAt(0) is read.
			if ((m_startingValue.length() > 0) && (m_startingValue.length() > 0)) {
				if (m_startingValue.charAt(0) != '*') {
					int l = ClSyntax.stripQuotes(m_startingValue, false).length();

					// The long-value branch applies only to single, non-list fields with a
					// positive length, is skipped for types 1, 2 and 12, and is skipped for hex
					// literals starting x' or X'; otherwise the plain path at the end sets the
					// value. Both paths set the same value and check the same expression.
					if ((l) > getLen1() && getLen1() > 0 && getMax() <= 1 // this is here for list fields only so the MAX rule is not violated in that case
							&& getType() != 1
							&& getType() != 12
							&& getType() != 2
							&& !((m_startingValue.length() > 1) && ((m_startingValue.charAt(0) == 'x') || (m_startingValue.charAt(0) == 'X')) && (m_startingValue.charAt(1) == '\''))) {
						// The flag brackets setStartingValue so that modify listeners can tell
						// this programmatic write from typing.
						m_settingStartingValue = true;

						textField.setStartingValue(m_startingValue);

						m_settingStartingValue = false;

						startingValueSet = true;

						//Check expression for the starting value
						try {
							ClSyntax.checkExpression(panel, this, kwd, m_startingValue, false);
						} catch (ClSyntaxException e) {
							if (e.isTerminal()) {
								throw new ClParseException(e.getSystemMessage());
							}
						}
						checkExpression(textField);
					}
				}
			}

			if (!startingValueSet) {
				m_settingStartingValue = true;

				textField.setStartingValue(m_startingValue);

				m_settingStartingValue = false;

				//Check expression for the starting value
				try {
					ClSyntax.checkExpression(panel, this, kwd, m_startingValue, false);
				} catch (ClSyntaxException e) {
					if (e.isTerminal()) {
						throw new ClParseException(e.getSystemMessage());
					}
				}
				checkExpression(textField);
			}
		}

		if ((getType() == 9) || (getType() == 17)) {
			//Register the key listener so we can do the Prompt stuff.
			textField.addKeyListener(new ClPromptKeyListener(panel, this));
		}

		addListenersToControl(textField, panel);

		return textField;
	}

	/**
	 * Creates a new ClText field to support naming parms
	 *
	 * @param panel The panel to display the name field on.
	 */
	void displayNameField(ClPanel panel) throws ClParseException, ClSyntaxException {
		displayNameField(panel, 0);
	}

	/**
	 * Creates a new ClText field to support naming parms
	 *
	 * @param panel The panel to display the name field on.
	 */
	void displayNameField(ClPanel panel, int width) throws ClParseException, ClSyntaxException {
		ClText textField = createTextField(panel);

		if (getMax() > 1) {
			//Create the parm list panel
			createListPanel(textField);
		} else {
			Label desc = null;
			desc = new Label(panel.getComposite(), SWT.NONE);
			//Update the choice text that may be on this parm.
			desc.setText(getChoice());
			m_labels.addElement(desc);

			//Add the text field to the vector of controls
			m_guiControls.addElement(textField);
		}
	}

	/**
	 * Creates a parameter field, a combo box when the parm has values and a text field otherwise.
	 *
	 * @param panel The panel to display the field on.
	 */
	void displayField(ClPanel panel) throws ClParseException, ClSyntaxException {
		ClValues sngValues = null;
		ClValues choicePgmValues = null;

		//If this parm has discreet values associated with it then use the combo box.
		//The child values are always the same so we can use either.
		Enumeration children = getChildren();

		if (children.hasMoreElements() || (m_sngValues != null)) {
			int totalChildren = 0;
			int totalValues = 0;

			//Make list of enumerations so we can check through all
			//the values for this parm.
			//This makes one complete pass through the list of values to get the total count.
			if (m_sngValues != null) {
				totalValues++;
				totalChildren += m_sngValues.getNbrChildren();
			}

			ClNode p = null;
			while (children.hasMoreElements()) {
				p = (ClNode)children.nextElement();

				if (p instanceof ClValues) {
					totalValues++;
					totalChildren += p.getNbrChildren();
				}
			}
			//The parent values have children. ie. single VALUE(*NEW)
			//If the KWD field has multiple values else its a single select
			//button.
			if (totalChildren > 0) {
				children = getChildren();

				int currentValues = 0;
				ClNode child = null;

				ClButtonGroup buttonGroup = null;
				ClComboBox comboBox = null;

				//Default if the listener is not able to set the startingValue;
				String dft = getDft();

				if (m_startingValue != null) {
					if (getType() != 3)
						dft = ClSyntax.upperCase(getType(), m_startingValue);
					else
						dft = m_startingValue;
				}

				//Keeps track of what type of control we need to use
				//for the values. Radio buttons or combo box.
				boolean bRadioButtons = false;

				//We are gonna pump all the value names into the vector so we can ezily
				//add them to the combo box
				Vector<String> comboVector = new Vector<String>(totalChildren);

				// The single-values node, when present, is taken as the first entry (currentValues
				// == 0) before the node's own children are walked, so its values lead the combo
				// list.
				while (children.hasMoreElements() || (((m_sngValues != null) && (currentValues == 0)))) {
					if ((m_sngValues != null) && (currentValues == 0))
						child = m_sngValues;
					else
						child = (ClNode)children.nextElement();

					if (child instanceof ClValues) {
						currentValues++;

						//If its a button group do it here. Single value for button group, many for combo box.
						if (bRadioButtons) {
							buttonGroup = ((ClValues)child).layoutRadioButtons(panel, dft, buttonGroup, (currentValues == totalValues), 0);

							if (this instanceof ClParm) {
								buttonGroup.setToolTipText(((ClParm)this).getKwd());
							} else if (this instanceof ClElem) {
								buttonGroup.setToolTipText(((ClElem)this).getRelKwd());
							}
						} else {
							// Combo box
							if (((ClValues)child).getNodeType() == 8)
								sngValues = (ClValues)child;

							boolean avoidDuplicates = false;
							Vector dupCheckVector = null;
							// Node type 10 values are added only when not already present in the
							// entries gathered before them; the copy is taken before their first
							// addition, so duplicates within that same group are still kept.
							if (((ClValues)child).getNodeType() == 10) {
								avoidDuplicates = true;
								// The clone is a snapshot of earlier entries only.
								dupCheckVector = (Vector)comboVector.clone();
								choicePgmValues = (ClValues)child;
							}

							Enumeration vchildren = ((ClValues)child).getChildren();
							ClNode vchild = null;
							//Go through all the value children and displays all the combobox items for each child.
							while (vchildren.hasMoreElements()) {
								vchild = (ClNode)vchildren.nextElement();

								if (vchild instanceof ClValue) {
									//Add the value name to the combobox for single value type combos
									if (avoidDuplicates) {
										if (!(dupCheckVector.contains(((ClValue)vchild).getVal()))) {
											comboVector.addElement(((ClValue)vchild).getVal());
										}
									} else {
										comboVector.addElement(((ClValue)vchild).getVal());
									}
								}
							}
						}
					}
				}

				String kwd = "";

				//It was determined earlier that we were not to use a button group but
				//instead use a combo box.
				if (buttonGroup == null) {
					ClNode temp;

					//Editable setting of combobox.
					boolean editable = true;
					if (getReadOnlyStyle() == SWT.READ_ONLY) {
						editable = false;
					}
					comboBox = new ClComboBox(panel.getComposite(), comboVector, editable);

					if (this instanceof ClParm) {
						kwd = ((ClParm)this).getKwd();
						comboBox.setToolTipText(kwd);
					} else if (this instanceof ClQual || this instanceof ClElem) {
						temp = this.getParent();
						while ((temp != null) && (!(temp instanceof ClParm)))
							temp = temp.getParent();
						if (temp != null) {
							kwd = ((ClParm)temp).getKwd();
							comboBox.setToolTipText(kwd);
						}
					}

					if (getLen1() > 0) {
						int len = getLen1();

						// Type 12 input takes two characters per byte, so the limit is doubled;
						// for example LEN 4 gives 8.
						if (getType() == 12) {
							len *= 2;
						} else if (isMapped()) {
							//Ok this is a bit tricky. If we are a mapped parm e.g. yes(1 'Y') no(2 'N')
							//then we need to allow for two digits in the parm. YES should be MAX 3.
							//NO should be MAX 2  etc.
							len = Math.max(len, getMaxLength(comboVector));
						}

						comboBox.addModifyListener(new ClTextLimitListener(len, comboBox, getAlwVar(), getExpr()));
					}
					
					temp = this;
					while( !(temp instanceof ClParm) ){
						temp = temp.getParent();
					}
					comboBox.addModifyListener(new ClExpressionListener(this, ((ClParm)temp).getKwd()));

					//Setting the default.
					//Only set the default on a single button, not on a list panel
					if ((getMax() <= 1) || (!(this instanceof ClParm) && !(this instanceof ClElem))) {
						if (m_startingValue != null) {
							setSettingStartingValue(true);

							comboBox.setStartingValue(dft);

							setSettingStartingValue(false);
						} else {
							comboBox.setText(dft);
						}

						//Check expression for the starting value
						try {
							ClSyntax.checkExpression(panel, this, kwd, dft, false);
						} catch (ClSyntaxException e) {
							if (e.isTerminal()) {
								throw new ClParseException(e.getSystemMessage());
							}
						}
						checkExpression(comboBox);
					}

					if ((!(this instanceof ClParm) && !(this instanceof ClElem)) || (getMax() <= 1)) {
						if (m_startingValue != null) {
							if (m_startingValue.length() > 0) {
								if (m_startingValue.charAt(0) != '*') {
									// A starting value that is not a special value (leading '*'),
									// is not one of the combo entries, is longer than LEN once
									// quotes are stripped, is not a hex literal, and has no
									// expression or expression error is rejected as too long.
									// Types 1, 2 and 12 are exempt.
									if ((comboVector != null) && (!(comboVector.contains(m_startingValue))) && (getType() != 1)
											&& (getType() != 12)
											&& (getType() != 2)
											&& (ClSyntax.stripQuotes(m_startingValue, false).length() > getLen1()) && !((m_startingValue.length() > 1) && ((m_startingValue.charAt(0) == 'x') || (m_startingValue.charAt(0) == 'X')) && (m_startingValue.charAt(1) == '\'')) && (m_expression == null) && (m_expressionException == null)) {

										// When errors are shown, the message is displayed first
										// and an empty parse exception is thrown; otherwise the
										// message text is carried in the exception.
										if (_showError) {
											m_panel.displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS, "EVFCL0074", 4, ((ClParm)temp).getKwd(), "'" + m_startingValue + "'", new Integer(getLen1()));
											throw new ClParseException();
										}
										throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG, CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS, "EVFCL0074", 4, ((ClParm)temp).getKwd(), "'" + m_startingValue + "'", new Integer(getLen1())));
									}
								}
							}
						}

						addComboBox(panel);
					}
				} else //For the RSTD case where we are building a button group.
				if (getRstd() && (getMin() == 0) && (getDft() == null)) {
					buttonGroup.setExclusive(false);
				}

				//Build the list panel and hook it up. The button group can be thought of used for a picture
				//of the radio buttons.
				Object control = comboBox;

				if (buttonGroup != null)
					control = buttonGroup;

				// List parms and elements wrap the combo or button group in a list panel; the list
				// panel gets help listeners, and the inner control gets the parm's listeners on
				// the line after.
				if ((getMax() > 1) && ((this instanceof ClParm) || (this instanceof ClElem))) {
					/*
					 * Allows the list panel to know if it has a pgm retrieved list or string list from discrete values.
					 */
					ClParmListPanel listPanel = new ClParmListPanel(control, getMax(), sngValues, choicePgmValues, this, _showError);
					addListenersToControl(listPanel, panel);
					listPanel.addCommandLineModifyListener(m_commandListener);
					m_guiControls.addElement(listPanel);
				} else
					m_guiControls.addElement(control);

				addListenersToControl(control, panel);
			} else {
				displayNameField(panel, 0);
			}
		} else {
			displayNameField(panel, 0);
		}
	}

	void addComboBox(final ClPanel panel) {
		addComboBox(panel, true);
	}

	void addComboBox(final ClPanel panel, boolean indentQual) {
		Label desc = null;
		String choiceText = getChoice();

		if (choiceText != null) {
			desc = new Label(panel.getComposite(), SWT.NONE);
			desc.setText(choiceText);
		} else {
			desc = new Label(panel.getComposite(), SWT.NONE);
		}
		addLabelElement(desc);
	}

	/*
	 * This method is used to add listeners to the GUI paramater controls.
	 * Any listeners that need to be added to a paramater control are done here,
	 * to ensure that all controls receive the listeners that they need.
	 */
	void addListenersToControl(Object control, final ClPanel panel) {
		// Add command line listener.
		if (m_commandListener != null) {
			if (control instanceof ClText)
				((ClText)control).addModifyListener(m_commandListener);
			else if (control instanceof ClComboBox)
				((ClComboBox)control).addModifyListener(m_commandListener);
		}

		ClParm parm = null;

		if (!(this instanceof ClParm)) {
			ClNode temp = this;

			// This loop assumes a ClParm ancestor and fails with NullPointerException past the
			// root.
			while (!(temp instanceof ClParm))
				temp = temp.getParent();

			parm = (ClParm)temp;
		} else
			parm = (ClParm)this;

		if (control instanceof ClComboBox) {
			ClComboBox cb = (ClComboBox)control;
			cb.addModifyListener(parm);
			cb.addFocusListener(parm);
			cb.addHelpListener(parm);
		} else if (control instanceof ClText) {
			ClText tc = (ClText)control;
			tc.addFocusListener(parm);
			tc.addModifyListener(parm);
			tc.addHelpListener(parm);
		} else if (control instanceof ClParmListPanel) {
			ClParmListPanel pPanel = (ClParmListPanel)control;
			pPanel.addHelpListener(parm);

		} else if (control instanceof ClElemListPanel) {
			ClElemListPanel ePanel = (ClElemListPanel)control;
			ePanel.addHelpListener(parm);
		} else if (control instanceof ClQualListPanel) {
			ClQualListPanel qPanel = (ClQualListPanel)control;
			qPanel.addHelpListener(parm);
		} else {
			IBMiRSEPlugin.logError("ClCommonLayout addListenersToControl: unknow control type  " + control);
		}
	}

	/**
	 * Creates the Parm list panel and displays it on the parent dialog.
	 *
	 * @param textField The text field used for the entries of the Parm list panel.
	 */
	void createListPanel(final ClText textField) throws ClParseException, ClSyntaxException {
		//Create the parm list panel
		Enumeration children = getChildren();

		ClValues sngValues = null;
		ClValues choicePgmValues = null;

		ClNode child = null;

		if (children.hasMoreElements()) {
			while (children.hasMoreElements()) {
				child = (ClNode)children.nextElement();

				if (child instanceof ClValues) {
					if (((ClValues)child).getNodeType() == 10) {
						choicePgmValues = (ClValues)child;
					} else if (((ClValues)child).getNodeType() == 8) {
						sngValues = (ClValues)child;
					}
				}

			}
		}

		/*
		 * Allows the list panel to know if it has a pgm retrieved list or string list from discrete values.
		 */
		ClParmListPanel listPanel = new ClParmListPanel(textField, getMax(), sngValues, choicePgmValues, this, _showError);
		listPanel.addCommandLineModifyListener(m_commandListener);

		addListenersToControl(listPanel, getPanel());

		m_guiControls.addElement(listPanel);
	}

	/**
	 * Creates the Qual list panel and displays it on the parent dialog.
	 *
	 * @param panel The panel to display the Qual list panel on.
	 */
	void displayQualName(ClPanel panel) throws ClParseException, ClSyntaxException {
		//Create the qual list panel
		ClQualListPanel qualPanel = new ClQualListPanel(panel, getChildren(), this, _showError);

		addListenersToControl(qualPanel, panel);

		m_guiControls.addElement(qualPanel);
	}

	/**
	 * Creates the Elem list panel for this parameter and displays it on the parent dialog.
	 *
	 * @param panel The panel to display the Elem list panel on.
	 */
	void displayElems(ClPanel panel) throws ClParseException, ClSyntaxException {
		//Create the elem list panel
		boolean containsList = false;
		Enumeration children = getChildren();
		ClNode child;

		if (children.hasMoreElements()) {
			while (children.hasMoreElements()) {
				child = (ClNode)children.nextElement();

				if (child instanceof ClElem && ((ClElem)child).getMax() > 1) {
					containsList = true;
					break;
				}
			}
		}

		ClElemListPanel elemPanel = new ClElemListPanel(panel, getChildren(), this, containsList, false, _showError);
		elemPanel.addCommandLineModifyListener(m_commandListener);
		addListenersToControl(elemPanel, panel);
		m_guiControls.addElement(elemPanel);
	}

	ClElemListPanel getElemListPanel() {
		Object jc = null;

		//this method is here to allow use of this classes
		//encapsulated dialog via inheretance.
		for (int i = 0; i < m_guiControls.size(); i++) {
			jc = m_guiControls.elementAt(i);

			if (jc instanceof ClElemListPanel)
				return (ClElemListPanel)jc;
		}

		return null;
	}

	ClQualListPanel getQualListPanel() {
		Object jc = null;

		//this method is here to allow use of this classes
		//encapsulated dialog via inheretance.
		for (int i = 0; i < m_guiControls.size(); i++) {
			jc = m_guiControls.elementAt(i);

			if (jc instanceof ClQualListPanel)
				return (ClQualListPanel)jc;
		}

		return null;
	}

	/**
	 * Maps the value to the corresponding value to be send to the command.
	 *
	 * @param value The possible command assigned value.
	 *
	 * @return The value to be used on the command.
	 */
	String getMapToValue(String value) {
		Enumeration children = getChildren();
		ClNode child = null;
		ClCommonLayout temp = null;

		if (m_sngValues != null) {
			value = m_sngValues.getMapToValue(value);
		}
		boolean mapped = false;

		while (children.hasMoreElements()) {
			child = (ClNode)children.nextElement();

			if (child instanceof ClValues) {
				mapped = true;
				value = ((ClValues)child).getMapToValue(value);
			}
		}

		//If we are an Element type parm we need to map it by looking at the value
		//of the names in the message key. We only do this if the code didn't
		//get a discrete value e.g. Value( abc ) named( somename ).
		if ((mapped == false) && (this instanceof ClParm) && (getType() == 18)) {
			children = getChildren();

			while (children.hasMoreElements()) {
				child = (ClNode)children.nextElement();

				if (child instanceof ClElem) {
					//Map the values
					String r = ((ClElem)child).getMapToValue(value);

					IBMiRSEPlugin.logInfo("ClCommonLayout getMaptoValue: mapped: " + value + " to: " + r);

					return r;
				}
			}
		} else if ((mapped == false) && (this instanceof ClQual)) {
			temp = this;

			while (!(temp instanceof ClParm))
				temp = (ClCommonLayout)temp.getParent();

			return temp.getMapToValue(value);
		}

		return value;
	}

	/**
	 * Gets the choice program values of this node, if any.
	 */
	ClValues getChoicePgmValues() {
		Enumeration children = getChildren();
		ClValues choicePgmValues = null;

		ClNode child = null;

		if (children.hasMoreElements()) {
			while (children.hasMoreElements()) {
				child = (ClNode)children.nextElement();

				if (child instanceof ClValues) {
					if (((ClValues)child).getNodeType() == 10) {
						choicePgmValues = (ClValues)child;
					}
				}

			}
		}

		return choicePgmValues;
	}

	ClPanel getPanel() {
		return m_panel;
	}

	/**
	 * Verifies the parm and returns the result recursively. IE if any of the children fail the test
	 * then bail out and return false. Only verify if the parm is visible.
	 * @param forceFocus 
	 *
	 * @return false List had failing parm.
	 */
	boolean verify(boolean forceFocus) throws ClSyntaxException {
		return verify(0, false, true, forceFocus);
	}

	boolean verify(boolean forceFocus, boolean ignoreVisible) throws ClSyntaxException {
		return verify(0, ignoreVisible, true, forceFocus);
	}

	boolean verify(int listCount, boolean ignoreVisible, boolean checkMin, boolean forceFocus) throws ClSyntaxException {
		return verify(listCount, ignoreVisible, checkMin, forceFocus, _showError);
	}

	/**
	 * Verifies the parm. Used on the parm which may be the container for the sub elements
	 * being verified. Only verify if the parm is visible.
	 * 
	 * @param listCount The current list count (from a list panel).
	 * @param ignoreVisible If we should ignore the visible flag.
	 * @param checkMin If it should do min checking.
	 * @return false if the parm failed the verification.
	 * @throws ClSyntaxException
	 */
	boolean verify(int listCount, boolean ignoreVisible, boolean checkMin, boolean forceFocus, boolean showError) throws ClSyntaxException {
		//Return true resursively. IE if any of the children fail the test
		//then bail out and return false.
		if ((m_bVisible != true) && (ignoreVisible != true))
			return true;

		if (getType() == 24) {
			return true;
		}

		ClPanel panel = m_panel;
		// A qualifier with no prompt or panel of its own borrows its parent's for error messages.
		if (this instanceof ClQual) {
			// Qual inherits prompt and panel info from parent (it will be null if it isn't set yet)
			ClCommonLayout cl = (ClCommonLayout)getParent();
			if (getPrompt() == null) {
				setPrompt(cl.getPrompt());
			}
			if (panel == null) {
				panel = cl.getPanel();
			}
		}

		// Only a single control is verified here
		if (m_guiControls.size() == 1) {
			//Breakout based on control type.
			Object jc = m_guiControls.firstElement();

			if (jc instanceof ClText) {
				if (((ClText)jc).isEnabled())
					return ClSyntax.verifyTextField(panel, (ClText)jc, this, listCount, checkMin, showError, forceFocus);
				else
					return true;
			} else if (jc instanceof ClComboBox) {
				if (((ClComboBox)jc).isEnabled()) {

					//Remember whether *LAST was entered.
					String text = ((ClComboBox)jc).getCombo().getText();
					// The *LAST choice is remembered for isLast().
					if (text.equals("*LAST")) {
						isLast = true;
					} else {
						isLast = false;
					}

					return ClSyntax.verifyComboBox(panel, ((ClComboBox)jc).getCombo(), this, listCount, checkMin, showError, forceFocus);
				} else
					return true;
			} else if (jc instanceof ClParmListPanel) {
				if (((ClParmListPanel)jc).isEnabled())
					return ((ClParmListPanel)jc).verify(checkMin, forceFocus);
				else
					return true;
			} else if (jc instanceof ClQualListPanel) {
				//If the check min flag was already set to false that means we are
				//a sub-pqe-list-item. Carry it forth on the parms behalf when it
				//goes to verify the list.
				//checkMin = false because we're inside a list for a parm that's optional
				//then if this is optional too then don't do min check. If the parent is a
				//list then checkMin would == false and that will be passed as it should to the qual listpanel

				if (((this instanceof ClParm) || (this instanceof ClElem)) && (getMin() == 0))
					checkMin = false;

				if (((ClQualListPanel)jc).isEnabled()) {
					if (!checkMin) {
						// Without min checking the list is verified by flag; with it, the list
						// count is passed on instead.
						return ((ClQualListPanel)jc).verify(checkMin, forceFocus);
					} else {
						return ((ClQualListPanel)jc).verify(listCount, forceFocus);
					}
				} else {
					return true;
				}

			} else if (jc instanceof ClElemListPanel) {
				//If the check min flag was already set to false that means we are
				//a sub-pqe-list-item. Carry it forth on the parms behalf when it
				//goes to verify the list.
				//checkMin = false because we're inside a list for a parm that's optional
				//then if this is optional too then don't do min check. If the parent is a
				//list then checkMin would == false and that will be passed as it should to the elem listpanel

				if (((this instanceof ClParm) || (this instanceof ClElem)) && (getMin() == 0))
					checkMin = false;

				if (((ClElemListPanel)jc).isEnabled())
					return ((ClElemListPanel)jc).verify(checkMin, forceFocus);
				else
					return true;
			}
		}

		return true;
	}

	/**
	 * Assigns focus to the inner most GUI parm it can find on the given object.
	 * @return The given control.
	 */
	public Control assignFocus() {
		if (m_guiControls.size() == 0) {
			IBMiRSEPlugin.logError("ClCommonLayout assignFocus: unable to assign focus. size is 0");
			return null;
		}

		Object jc = null;

		jc = m_guiControls.firstElement();

		if (jc != null) {
			if (jc instanceof ClComboBox)
				return ((ClComboBox)jc).getCombo();
			else if (jc instanceof ClText) {
				return ((ClText)jc).getControl();
			} else if (jc instanceof ClButtonGroup) {
				//grab the first button in the group and focus on it
				Control[] e = (((ClButtonGroup)jc).getChildren());
				if (e != null && e.length > 0) {
					return e[0];
				}
			} else if (jc instanceof ClParmListPanel) {
				return ((ClParmListPanel)jc).assignFocus();
			} else if (jc instanceof ClQualListPanel) {
				return ((ClQualListPanel)jc).assignFocus();
			} else if (jc instanceof ClElemListPanel) {
				return ((ClElemListPanel)jc).assignFocus();
			} else {
				IBMiRSEPlugin.logError("ClCommonLayout assignFocus: Unable to assign focus to:" + jc);
			}
		}
		return null;
	}

	/**
	 * Resets the object's GUI controls back the their defaults or starting values.
	 */
	void refresh() {
		if (m_guiControls.size() == 0)
			return;

		Object jc = m_guiControls.firstElement();

		//Get the selective prompt here so we don't have to go look for it a bunch of times
		ClSelectivePromptCharacter selectivePrompt = getSelectivePrompt();

		// The bracket is cleared on reset unless mode 1 applies with a selective prompt character.
		if (m_bracket != null && (selectivePrompt == null || (selectivePrompt != null && ClPanel.m_mode != 1 ))) {
			m_bracket.setText("");
		}

		if (jc != null) {
			if (jc instanceof ClText) {
				// In mode 1, a field with a selective prompt character that does not blank on F5
				// goes back to its starting value instead of the default.
				if ((ClPanel.m_mode != 1) || ( selectivePrompt == null )|| ( (selectivePrompt != null) && ( selectivePrompt.isF5BlankDefault() ) ) )
					((ClText)jc).refresh(getDft());
				else{
					//Put the starting value in here
					((ClText)jc).setStartingValue( ((ClText)jc).getStartingValue() );
				}
			} else if (jc instanceof ClComboBox) {
				if ((ClPanel.m_mode != 1) || ( selectivePrompt == null )|| ( (selectivePrompt != null) && ( selectivePrompt.isF5BlankDefault() ) ) ) {
					((ClComboBox)jc).refresh(getDft());
				}else{
					//Put the starting value in here
					((ClComboBox)jc).setStartingValue( ((ClComboBox)jc).getStartingValue() );
				}
			} else if (jc instanceof ClParmListPanel)
				((ClParmListPanel)jc).refresh();
			else if (jc instanceof ClQualListPanel)
				((ClQualListPanel)jc).refresh();
			else if (jc instanceof ClElemListPanel)
				((ClElemListPanel)jc).refresh();
			else {
				IBMiRSEPlugin.logError("ClCommonLayout refresh: Unknown component type h " + jc);
			}
		}
	}

	//Passes a value into this object's GUI control, as a starting value or as an update.
	void updateStartingValue(String value, boolean update) throws ClParseException, ClSyntaxException {
		// Only a single control is updated here
		if (m_guiControls.size() == 1) {
			//Breakout based on control type.
			Object jc = m_guiControls.firstElement();

			String kwd = "";
			ClNode parm = this;

			// The keyword comes from the nearest ClParm ancestor; a node with none uses an empty
			// keyword.
			while (!(parm instanceof ClParm)) {
				if (parm.getParent() == null)
					break;
				else
					parm = parm.getParent();
			}

			if (parm instanceof ClParm) {
				kwd = ((ClParm)parm).getKwd();
			}

			if (jc instanceof ClText) {
				m_settingStartingValue = true;

				if (update)
					((ClText)jc).setText(value);
				else
					((ClText)jc).setStartingValue(value);

				m_settingStartingValue = false;

				//Check expression for the starting value
				try {
					ClSyntax.checkExpression(m_panel, (ClCommonLayout)this, kwd, value, false);
				} catch (ClSyntaxException e) {
					if (e.isTerminal()) {
						throw new ClParseException(e.getSystemMessage());
					}
				}
				checkExpression(jc);

			} else if (jc instanceof ClComboBox) {
				m_settingStartingValue = true;
				if (update)
					((ClComboBox)jc).setText(value);
				else
					((ClComboBox)jc).setStartingValue(value);

				m_settingStartingValue = false;

				//Check expression for the starting value
				try {
					ClSyntax.checkExpression(m_panel, (ClCommonLayout)this, kwd, value, false);
				} catch (ClSyntaxException e) {
					if (e.isTerminal()) {
						throw new ClParseException(e.getSystemMessage());
					}
				}
				checkExpression(jc);

			} else if (jc instanceof ClParmListPanel) {
				((ClParmListPanel)jc).setStartingValue(value, update);
			} else if (jc instanceof ClQualListPanel) {
				((ClQualListPanel)jc).setStartingValues(value, update);
			} else if (jc instanceof ClElemListPanel) {
				// Element lists with Max above 1 take the value as list entries; otherwise as one
				// element value.
				if (getMax() > 1) {
					((ClElemListPanel)jc).setStartingListValues(value, update);
				} else {
					((ClElemListPanel)jc).setStartingValue(value, true, update);
				}
			} else {
				IBMiRSEPlugin.logError("ClCommonLayout updateStartingValue: unknown control " + jc);
			}
		}
	}

	boolean isMapped() {
		Enumeration children = getChildren();
		ClNode child = null;
		ClCommonLayout temp = null;

		boolean mapped = false;

		// Any value node child makes the node mapped; the fallbacks mirror getMapToValue.
		while (children.hasMoreElements() && (mapped == false)) {
			child = (ClNode)children.nextElement();

			if (child instanceof ClValues) {
				mapped = true;
			}
		}

		//If we are an Element type parm we need to map it by looking at the value
		//of the names in the message key. We only do this if the code didn't
		//get a discrete value e.g. Value( abc ) named( somename ).
		if ((mapped == false) && (this instanceof ClParm) && (getType() == 18)) {
			children = getChildren();

			while (children.hasMoreElements()) {
				child = (ClNode)children.nextElement();

				if (child instanceof ClElem) {
					//Map the values
					return ((ClElem)child).isMapped();
				}
			}
		} else if ((mapped == false) && (this instanceof ClQual)) {
			temp = this;

			while (!(temp instanceof ClParm))
				temp = (ClCommonLayout)temp.getParent();

			return temp.isMapped();
		}

		return mapped;
	}

	/**
	 * Gets the length of the longest string in the vector.
	 */
	int getMaxLength(Vector vector) {
		int len = 0;

		for (int i = 0; vector != null && i < vector.size(); i++) {
			len = Math.max(((String)vector.get(i)).length(), len);
		}

		return len;
	}

	/**
	 * Add the angled bracket if the m_startingValue is not null(meaning it was passed in from the CPP)
	 * @param panel Panel to add the angle bracket to
	 */
	void addAngleBracket(final ClPanel panel) {
		// A bracket is only made when missing or disposed, so a relayout reuses it.
		if (m_bracket == null || m_bracket.isDisposed()) {
			ClSelectivePromptCharacter selectivePrompt = getSelectivePrompt();
			
			// Angle bracket is missing, so create it.
			m_bracket = new Label(panel.getComposite(), SWT.NONE);
			GridData gd = new GridData();
			gd.horizontalAlignment = GridData.END;
			m_bracket.setText(">");
			// The width is measured while the text is ">", so the column keeps its width even when
			// the bracket text is cleared below.
			gd.widthHint = m_bracket.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			m_bracket.setLayoutData(gd);

			//Set display manner for angle bracket as follows
			//set the angle bracket if no selective prompt was specified and this parm is specified in the command OR
			//if the selective prompt asks for it or, in modes 0 and 3, if its value is specified
			if (selectivePrompt == null && m_startingValue != null && m_startingValue.length() > 0) {
				m_bracket.setText(">");
			} else if (selectivePrompt != null && (selectivePrompt.isShowAngleBracket() ||
					( ((ClPanel.m_mode == 0) || (ClPanel.m_mode == 3 )) && (selectivePrompt.isValueSpecified()))) ) {
				m_bracket.setText(">");
			} else {
				m_bracket.setText("");
			}
			m_labels.add(m_bracket);
		}
	}

	//Get the readonly relational style based on the mode and the selectivePrompt chars
	//If there s no selective prompt, then just return SWT.NONE
	/**
	 * Get the Readonly style for this object.
	 * @return SWT.READ_ONLY if protected, otherwise SWT.NONE
	 */
	protected int getReadOnlyStyle() {
		ClSelectivePromptCharacter selectivePrompt = getSelectivePrompt();
		// Controls are read-only only in mode 1, and only for a protected selective prompt.
		if (ClPanel.m_mode == 1 && selectivePrompt != null){
			if( selectivePrompt.isProtected() ){
				return SWT.READ_ONLY;
			}
		}
		return SWT.NONE;
	}

	/**
	 * Gets the selective prompt character for this object
	 * @return The selective prompt character of the owning parm, or null
	 */
	protected ClSelectivePromptCharacter getSelectivePrompt(){
		ClNode temp = this;
		// The walk stops at the root, so a node with no ClParm ancestor returns null rather than
		// failing.
		while( !(temp instanceof ClParm) && ( temp.getParent() != null ) ){
			temp = temp.getParent();
		}
		if ( temp instanceof ClParm ){
			return (( ClParm ) temp ).getSelectivePrompt();
		}
		return null;
	}

	/**
	 * Gets whether or not this object's command has a prompt character specified
	 * @return true if the command has a prompt character specified
	 */
	protected boolean isCmdHasPromptCharacter(){
		ClNode temp = this;
		while( !(temp instanceof ClCmd) && ( temp.getParent() != null ) ){
			temp = temp.getParent();
		}
		if ( temp instanceof ClCmd ){
			return (( ClCmd ) temp ).isPromptCharSpecified();
		}
		return false;
	}

	/**
	 * Sets the expression for this parameter.
	 * @param expression Either a ClVariable or ClExpression object ( instance ).
	 * @param se Saved exception, if any
	 */
	public void setExpression(Object expression, ClSyntaxException se) {
		// Only expressions, built-in functions and variables are stored; any other object clears
		// both fields, and a null expression keeps the given exception.
		if (expression != null && (expression instanceof ClExpression || expression instanceof ClBuiltInFunction || expression instanceof ClVariable)) {
			m_expression = expression;
			m_expressionException = null;

		} else if (expression == null && se != null) {
			m_expression = null;
			m_expressionException = se;
		} else {
			m_expression = null;
			m_expressionException = null;
		}
	}

	/**
	 * Gets the expression for this command object.
	 * @return Returns Object.
	 */
	public Object getExpression() {
		return m_expression;
	}

	/**
	 * Gets the expression exception for this command object.
	 * @return Returns ClSyntaxException.
	 */
	public ClSyntaxException getExpressionException() {
		return m_expressionException;
	}

	/**
	 * Is this object currently setting the starting value.  Getting the starting
	 * value means we aren't editing the value.  If the starting value is wrong we don't
	 * need to take action.
	 * @return true while the starting value is being set
	 */
	public boolean getSettingStartingValue() {
		return m_settingStartingValue;
	}

	/**
	 * Set whether or not this object is setting the starting value.  This is used in determining
	 * what methods to call when invoking a call from text or combo.
	 */
	public void setSettingStartingValue(boolean value) {
		m_settingStartingValue = value;
	}

	/**
	 * Called when a control's value is set.  Check to see if the text in the control is to be
	 * an expression.  If that is the case, enclose the text in brackets if they are not
	 * already there.  If there is a terminal expression exception, then throw it.
	 * @param field
	 * @throws ClParseException 
	 */
	public void checkExpression(Object field) throws ClParseException {
		// A terminal expression exception stops layout by being rethrown as a parse exception;
		// non-terminal ones only shape the value shown below.
		if (m_expressionException != null && m_expressionException.isTerminal()) {
			throw new ClParseException(m_expressionException.getSystemMessage());
		}
		// A parsed expression is written back into the field with m_settingStartingValue held
		// true, so listeners treat the write as a starting value rather than a user edit;
		// ClExpression output is wrapped in brackets, while variables and built-in functions are
		// written as they are.
		if (m_expressionException == null && m_expression != null) {
			m_settingStartingValue = true;
			String newValue = m_expression.toString();
			if (m_expression instanceof ClExpression) {
				newValue = "(" + newValue + ")";
			}
			if (field instanceof ClText) {
				((ClText)field).setStartingValue(newValue);
			} else if (field instanceof ClComboBox) { 
				((ClComboBox)field).setStartingValue(newValue);
			} 
			m_settingStartingValue = false;
		} else if (m_expressionException != null && m_expressionException.shouldStripOuterBrackets()) {
			// Strip bracket if exception thrown
			m_settingStartingValue = true;
			String newValue;
			String startingValue = "";
			if (field instanceof ClText) {
				startingValue = ((ClText)field).getStartingValue();
			} else if (field instanceof ClComboBox) {
				startingValue = ((ClComboBox)field).getStartingValue();
			}
			newValue = ClSyntax.stripOuterBrackets(startingValue);
			if (newValue.length() != startingValue.length()) {
				if (field instanceof ClText) {
					((ClText)field).setStartingValue(newValue);
				} else if (field instanceof ClComboBox) {
					((ClComboBox)field).setStartingValue(newValue);
				}
			}
			m_settingStartingValue = false;
		} else if (m_expressionException != null) {
			// Bracket if not already bracketed
			try {
				m_settingStartingValue = true;
				String newValue = m_startingValue;
				boolean addBrackets = true;
				// The value counts as already bracketed when stripping outer brackets shortens it,
				// or when the exception is an expression exception other than EVFCL0022 and
				// EVFCL0120; those two message IDs fall through to quoting or bracketing below.
				boolean inBrackets = newValue.length() != ClSyntax.stripOuterBrackets(newValue).length() || m_expressionException.isExpressionException() &&
							!m_expressionException.getSystemMessage().getFullMessageID().equals("EVFCL0022") &&
							!m_expressionException.getSystemMessage().getFullMessageID().equals("EVFCL0120");
				if( !inBrackets ){
					// An unbracketed value holding a space outside quotes and brackets is not
					// wrapped in brackets, since that would change it into one grouped value.
					if( ClSyntax.indexNotInQuoteOrBracket( newValue.trim(), " ") >= 0){
						addBrackets = false;
					}
				}
				// When errors are shown and the value is not bracketed, the value is quoted
				// instead; if quoting changed its length the saved exception is cleared, so the
				// quoted text is taken as the resolved value.
				if( _showError && !inBrackets ) { 
					newValue = ClSyntax.quote(getType(), m_startingValue);
					if( newValue.length() != m_startingValue.length() ){
						m_expressionException = null;
					}
				} else { 
					// Brackets are only added when quoting left the length unchanged and the value
					// has no unquoted space; in every other case the exception is dropped.
					if( newValue.length() == m_startingValue.length() && addBrackets ){
						newValue = "(" + ClSyntax.stripOuterBrackets( m_startingValue ) + ")";
					} else {
						m_expressionException = null;
					}
				}
				if (field instanceof ClText) {
					((ClText)field).setStartingValue(newValue);
				} else if (field instanceof ClComboBox) { 
					((ClComboBox)field).setStartingValue(newValue);
				} 
				m_settingStartingValue = false;
			} catch (SystemMessageException e) {
				IBMiRSEPlugin.logError("ClPrompter: Error quoting.", e);
			}
		} else if (m_expression == null && m_expressionException == null) {
			// Strip bracket if there is a bracket & no exception thrown
			m_settingStartingValue = true;
			if (field instanceof ClText && ((ClText)field).getStartingValue() != null && ((ClText)field).getStartingValue().startsWith("(")) {
				((ClText)field).setStartingValue(ClSyntax.stripOuterBrackets(((ClText)field).getStartingValue()));
			} else if (field instanceof ClComboBox && ((ClComboBox)field).getStartingValue() != null && ((ClComboBox)field).getStartingValue().startsWith("(")) {
				((ClComboBox)field).setStartingValue(ClSyntax.stripOuterBrackets(((ClComboBox)field).getStartingValue()));
			}
			m_settingStartingValue = false;
		}
	}
	
	/**
	 * Re-registers the command line listener on single text and combo controls only; list panels
	 * are left alone.
	 */
	protected void resetCommandLineListener(){
		if( m_commandListener != null ){
			for ( int i = 0; i < m_guiControls.size(); i++ ){
				// Removing before adding keeps the listener registered once per control.
				if( (m_guiControls.get(i)) instanceof ClText ){
					( (ClText) m_guiControls.get(i) ).removeModifyListener(m_commandListener);
					( (ClText) m_guiControls.get(i) ).addModifyListener(m_commandListener);
				} else if ( (m_guiControls.get(i)) instanceof ClComboBox ){
					( (ClComboBox) m_guiControls.get(i) ).removeModifyListener(m_commandListener);
					( (ClComboBox) m_guiControls.get(i) ).addModifyListener(m_commandListener);
				}
			}
		}
	}
	protected boolean isLast(){
		return isLast;
	}
}
