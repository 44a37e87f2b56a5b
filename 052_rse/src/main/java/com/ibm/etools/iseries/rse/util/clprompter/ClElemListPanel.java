package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.internal.SWTEventListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class ClElemListPanel extends ClPanel implements ModifyListener, SelectionListener {
	public static final String Copyright = " \u00A9  Copyright Example Vendor 2003, 2007"; //$NON-NLS-1$
	private Button m_add;
	private Button m_remove;
	private Button m_moveup;
	private Button m_movedown;
	private Button m_edit;
	private ClList m_list;
	private Vector<Object> m_listData;
	private String m_prompt;

	private int m_max;

	protected Vector<ClNode> m_elems;
	protected Vector<ClNode> m_children;
	protected Vector<Object> m_components;   // composites, labels, buttons and the list
	private ClValues m_sngValues = null;

	private boolean m_bVisible;
	private boolean m_bNeedsElemDialog;
	private Vector<ClNode> m_dialogChildren;
	private ClCommonLayout m_parent;
	private boolean m_onElemDialog;

	private Composite m_mainComposite = null;
	private Composite m_buttonComposite = null;
	private ModifyListener m_commandListener = null;
	private ClPanel m_panel = null;
	private boolean doingAdd = false;
	private boolean doingEdit = false;

	private HelpListener m_listener = null;

	ClElemListPanel(ClPanel panel, Enumeration children, ClCommonLayout cl, boolean containsList, boolean onElemDialog,
			boolean showError) throws ClParseException, ClSyntaxException {
		super(panel.getComposite(), showError);
		m_parent = cl;
		m_onElemDialog = onElemDialog;
		m_panel = panel;
		if (!m_onElemDialog)
			m_max = cl.getMax();
		else
			m_max = 1;
		m_bVisible = true;
		m_children = new Vector<ClNode>(10);
		m_prompt = cl.getPrompt();
		m_dialogChildren = new Vector<ClNode>(10);

		// An element dialog with Add, Edit, Remove and Move buttons is used only when this panel
		// shows a list (maximum above 1), contains a list, and is not already on an element
		// dialog. In every other case the elements are laid out inline.
		if ((containsList && m_max <= 1) || (!containsList) || (onElemDialog))
			m_bNeedsElemDialog = false; // myParent will do it.  Leave list to parent but save prompt for elem level.
		else
			m_bNeedsElemDialog = true;  // Display an Add button, List, and optional Edit, Remove and up/down buttons

		if (children.hasMoreElements()) {
			while (children.hasMoreElements()) {
				ClNode child = (ClNode) children.nextElement();
				if (child instanceof ClElem)
					m_children.addElement(child);
				else if (child instanceof ClValues) {
					if (m_bNeedsElemDialog) {
						// Single values are taken from the children only when an element dialog is
						// used. Otherwise layoutPanel picks them up from the parent.
						if (((ClValues) child).getNodeType() == 8)
							m_sngValues = (ClValues) child;
					}
				}
				m_dialogChildren.addElement(child);
			}
		}
		// The constructor's enumeration is used up by now. Layout walks the parent's children
		// again from the start.
		children = m_parent.getChildren();
		m_elems = new Vector<ClNode>(3);  // Entire Elem - more than one if type(*ELEMLIST) - contains elem list
		m_listData = new Vector<Object>();
		m_components = new Vector<Object>(3); // panels, labels and buttons associated with this class
		layoutPanel(panel, children);
	}

	void layoutPanel(ClPanel panel, Enumeration children) throws ClParseException, ClSyntaxException {

		// A non-list value is split across the elements before they are built. List values are
		// applied after layout, through setStartingListValues.
		if (!m_onElemDialog && m_max <= 1) { // get the starting value here to pass on to the first element
			setStartingValue(m_parent.getStartingValue(), false);
		}
		ClNode child = null;

		if (!m_bNeedsElemDialog) {
			ClValues values = null;
			boolean firstElem = true;
			if (children.hasMoreElements()) {
				while (children.hasMoreElements()) {
					child = (ClNode) children.nextElement();
					if (child instanceof ClElem) {
						if (firstElem) {
							// Only the first element receives single values. If this panel has
							// none of its own, the parent's are used and also kept as this
							// panel's.
							if (values == null && m_sngValues == null && m_parent.m_sngValues != null) {
								values = m_sngValues = m_parent.m_sngValues; // sngvalues pertain only to first elem
							} else if (values == null)
								values = m_sngValues;
							// The parent's default goes to the first element only. A list
							// parameter with no default gets an empty default, so the first
							// element is not prefilled.
							if ((m_parent.getDft() != null) && (m_parent.getDft().length() > 0))
								((ClElem) child).setDft(m_parent.getDft());
							else if (m_parent instanceof ClParm && m_parent.getMax() > 1) {
								((ClElem) child).setDft(""); //$NON-NLS-1$
							}
						}
						((ClElem) child).layoutPanel(panel, values);
						((ClElem) child).addModifyListener(this);
						if (firstElem) {
							firstElem = false;
						}
						m_elems.addElement(child);
						// Values apply to one element only, so they are reset before the next
						// element.
						values = null;
						if (m_max > 1) {
							// The Add area is built once, after the last element, so that it sits
							// below every element row.
							if (!children.hasMoreElements()) {
								Composite parent = panel.getComposite();
								Control[] controls = parent.getChildren();

								GridData gd = new GridData();
								gd.verticalSpan = 2;
								gd.horizontalSpan = 2;
								// first parent of Elem or Parm adds scope composite, ELEM w/list of elems only
								// composite contains Composite containing ADD button and List (and List header label if exists)
								GridLayout gl = new GridLayout(3, false);
								gl.marginHeight = 0;
								gl.marginWidth = 0;
								gl.horizontalSpacing = 0;
								gl.verticalSpacing = 0;
								m_mainComposite = new Composite(parent, 0);
								m_mainComposite.setLayoutData(gd);
								m_mainComposite.setLayout(gl);
								m_components.addElement(m_mainComposite);
								m_components.addElement(new Label(parent, 0)); // blank line

								// add the Buttons to the m_buttonComposite
								gd = new GridData();
								gd.verticalSpan = 2;
								gl = new GridLayout();
								gl.marginHeight = 0;
								gl.marginWidth = 0;
								gl.horizontalSpacing = 0;
								gl.verticalSpacing = 0;
								m_buttonComposite = new Composite(m_mainComposite, 0);
								m_buttonComposite.setLayout(gl);
								m_buttonComposite.setLayoutData(gd);

								// move the last control into the main composite if it is a label
								if (controls != null && controls.length > 0 && controls[controls.length - 1] instanceof Label) {
									((Label) controls[controls.length - 1]).setParent(m_mainComposite); // reduce clipped labels
									((Label) controls[controls.length - 1]).moveBelow(m_buttonComposite);
								}
								// move the 2nd to last control into the main composite if it is a composite
								if (controls != null && controls.length > 1 && controls[controls.length - 2] instanceof Composite) {
									((Composite) controls[controls.length - 2]).setParent(m_mainComposite);
									((Composite) controls[controls.length - 2]).moveAbove(m_buttonComposite);
								}
								m_add = new Button(m_buttonComposite, 0);
								if (m_bNeedsElemDialog)
									m_add.setText(CLPrompterResources.COMMANDPROMPTER_ADD_PROMPT);
								else
									m_add.setText(CLPrompterResources.COMMANDPROMPTER_ADD);
								m_add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
								m_add.addSelectionListener(new SelectionAdapter() {
									public void widgetSelected(SelectionEvent e) {
										doAdd();
									}
								});
								m_add.addFocusListener(new ClScrollBarListener(m_add));
								m_add.addKeyListener(new ClScrollBarListener(m_add));
								m_components.addElement(m_add);

								gd = new GridData();
								gd.horizontalSpan = 2;
								Label desc = new Label(panel.getComposite(), 0);
								desc.setLayoutData(gd);
								m_components.addElement(desc);
							}
						}
					} else if (child instanceof ClValues) {
						values = (ClValues) child;
						if (values.getNodeType() == 8) {
							ClValues parentVal = m_parent.m_sngValues;
							if (parentVal != null) {
								Enumeration pchildren = parentVal.getChildren();
								while (children.hasMoreElements()) { // add parent values to child values
									ClNode node = (ClNode) pchildren.nextElement();
									if (child != null) {
										values.addChild(child);
									}
								}
							}
							m_sngValues = values;
						}
					} else if (!(child instanceof ClPmtCtl))
						IBMiRSEPlugin.logError("ClElemListPanel layoutData:  unexpected node in Elem"); //$NON-NLS-1$
				}
			} else
				IBMiRSEPlugin.logError("ClElemListPanel layoutData: No Elems in PARM"); //$NON-NLS-1$
		}
		// Every list panel gets Remove and Move Up and Move Down. Edit is added only when an
		// element dialog is used, because editing reopens that dialog.
		if (m_max > 1) { // lists get remove, edit, move up and move down buttons
			m_listData = new Vector<Object>();
			if (m_bNeedsElemDialog) {
				Composite parent = panel.getComposite();
				Control[] controls = parent.getChildren();
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;
				gd.verticalSpan = 2;
				// first parent of Elem or Parm adds scope composite, ELEM w/list of elems only
				// composite contains Composite containing ADD button and List (and List header label if exists)
				GridLayout gl = new GridLayout();
				gl.marginHeight = 0;
				gl.marginWidth = 0;
				gl.horizontalSpacing = 0;
				gl.verticalSpacing = 0;
				gl.numColumns = 2;
				m_mainComposite = new Composite(parent, 0);
				m_mainComposite.setLayoutData(gd);
				m_mainComposite.setLayout(gl);
				m_components.addElement(m_mainComposite);

				// create the Add Buttons area in the composite
				gl = new GridLayout();
				gl.marginHeight = 0;
				gl.marginWidth = 0;
				gl.horizontalSpacing = 0;
				gl.verticalSpacing = 0;
				m_buttonComposite = new Composite(m_mainComposite, 0);
				m_buttonComposite.setLayout(gl);
				gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
				gd.verticalSpan = 1;
				m_buttonComposite.setLayoutData(gd);
				m_components.addElement(m_buttonComposite);
				// The header label, if it is the last control, is moved below the new list area
				// and made to span the full width of three columns.
				if (controls != null && controls.length > 0 && controls[controls.length - 1] instanceof Label) {
					((Label) controls[controls.length - 1]).moveBelow(m_mainComposite);
					gd = new GridData(GridData.FILL_HORIZONTAL);
					gd.horizontalSpan = 3;
					((Label) controls[controls.length - 1]).setLayoutData(gd);
				}
				m_add = new Button(m_buttonComposite, 0);
				m_add.setText(CLPrompterResources.COMMANDPROMPTER_ADD_PROMPT);
				m_add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				m_add.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						doAdd();
					}
				});
				m_add.addFocusListener(new ClScrollBarListener(m_add));
			}
			m_remove = new Button(m_buttonComposite, 0);
			m_remove.setText(CLPrompterResources.COMMANDPROMPTER_REMOVE);
			m_remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			m_remove.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					doRemove();
				}
			});
			m_components.addElement(m_remove);
			m_remove.addFocusListener(new ClScrollBarListener(m_remove));

			if (m_bNeedsElemDialog) {
				m_edit = new Button(m_buttonComposite, 0);
				m_edit.setText(CLPrompterResources.COMMANDPROMPTER_EDIT);
				m_edit.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				m_edit.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						doEdit();
					}
				});
				m_edit.addFocusListener(new ClScrollBarListener(m_edit));
				m_components.addElement(m_edit);
			}
			m_moveup = new Button(m_buttonComposite, 0);
			m_moveup.setText(CLPrompterResources.COMMANDPROMPTER_MOVEUP);
			m_moveup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			m_moveup.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					doMoveUp();
				}
			});
			m_moveup.addFocusListener(new ClScrollBarListener(m_moveup));
			m_components.addElement(m_moveup);
			m_movedown = new Button(m_buttonComposite, 0);
			m_movedown.setText(CLPrompterResources.COMMANDPROMPTER_MOVEDOWN);
			m_movedown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			m_movedown.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					doMoveDown();
				}
			});
			m_movedown.addFocusListener(new ClScrollBarListener(m_movedown));
			m_components.addElement(m_movedown);

			// disable the Buttons to start
			if (m_remove != null) {
				setRemoveEnabled(false);
			}
			if (m_edit != null) {
				setEditEnabled(false);
			}
			if (m_list != null) {
				m_list.setEnabled(false);
			}
			if (m_moveup != null) {
				setMoveUpEnabled(false);
			}
			if (m_movedown != null) {
				setMoveDownEnabled(false);
			}
			m_list = new ClList(m_mainComposite);
			m_list.setOnElemDialog(m_onElemDialog);
			m_list.addKeyListener(new ClListKeyListener(this));
			m_list.addSelectionListener(this);
			m_components.addElement(m_list);
			// The list goes to the left of the button column.
			if (m_bNeedsElemDialog)
				m_list.moveAbove(m_buttonComposite);
		}
		// Help is attached here because the buttons above did not exist when a listener was first
		// registered.
		addHelpListener(m_listener);
		if (!m_onElemDialog) { // get the starting value here to pass on to the rest of the elements
			setStartingListValues(m_parent.getStartingValue(), false); // getStartingValue will return value stored on elem (if type(elemlist)
		}
		validateControls();
	}

	void setStartingValue(String startingValue, boolean update) throws ClParseException, ClSyntaxException {
		setStartingValue(startingValue, true, update);
	}

	void setStartingValue(String startingValue, boolean blank, boolean update) throws ClParseException, ClSyntaxException {
		if (startingValue == null)
			return;
		// A value the user has already changed is never replaced by a refreshed starting value.
		update &= !isUserModified();
		if (blank)
			blankControls();
		Vector<Object> elemItems = new Vector<Object>(4);
		startingValue = startingValue.trim();

		// Handle the case where the first elem in a multi value list 
		// with a parm max > 1 is"(expression)" "" which evals to ("")

		boolean isExpression = false;
		boolean bracketsMissing = false;
		// A leading bracket may open an expression or a built-in function rather than a list. The
		// text up to the first blank outside quotes and brackets is parsed to tell the two apart.
		if (startingValue.startsWith("(")) { //$NON-NLS-1$
			try {
				int tIndex = ClSyntax.indexNotInQuoteOrBracket(startingValue, " "); //$NON-NLS-1$
				if (tIndex == -1)
					tIndex = ClSyntax.indexNotInQuoteOrBracket(startingValue, ")"); //$NON-NLS-1$
				if (tIndex == -1)
					tIndex = startingValue.length();
				// The + 1 can run past the end when no blank or bracket is found. That case is
				// caught below and retried without the extra character.
				Object expression = new ClExpression(startingValue.substring(0, tIndex + 1), null, true).getParsedObject();
				if (expression instanceof ClExpression || expression instanceof ClBuiltInFunction)
					isExpression = true;
			} catch (ClSyntaxException se) {
				// An expression error counts as an expression unless its message ID is EVFCL0022.
				// That ID sets bracketsMissing instead, so the value is not split as a list.
				if ((se.isExpressionException() && !se.getSystemMessage().getFullMessageID().equals("EVFCL0022")) || se.isBifException()) //$NON-NLS-1$
					isExpression = true;
				if (se.isExpressionException())
					bracketsMissing = se.getSystemMessage().getFullMessageID().equals("EVFCL0022"); //$NON-NLS-1$
			} catch (ClParseException pe) {
			} catch (StringIndexOutOfBoundsException sioob) {
				try {
					int tIndex = ClSyntax.indexNotInQuoteOrBracket(startingValue, " "); //$NON-NLS-1$
					if (tIndex == -1)
						tIndex = ClSyntax.indexNotInQuoteOrBracket(startingValue, ")"); //$NON-NLS-1$
					if (tIndex == -1)
						tIndex = startingValue.length();
					Object expression = new ClExpression(startingValue.substring(0, tIndex), null, true).getParsedObject();
					if (expression instanceof ClExpression || expression instanceof ClBuiltInFunction)
						isExpression = true;
				} catch (ClSyntaxException e) {
					if ((e.isExpressionException() && !e.getSystemMessage().getFullMessageID().equals("EVFCL0022")) || e.isBifException()) //$NON-NLS-1$
						isExpression = true;
					if (e.isExpressionException())
						bracketsMissing = e.getSystemMessage().getFullMessageID().equals("EVFCL0022"); //$NON-NLS-1$
				} catch (ClParseException e) {
					// do nothing we will leave parentheses if not valid expression
				}
			}
		}
		// Only a bracketed value that is not an expression, on a panel whose maximum is above 1,
		// is parsed as a list of items. Anything else is taken as one value and split into its
		// elemlist parts.
		if (startingValue.startsWith("(") && !isExpression && !bracketsMissing && m_max > 1) { //$NON-NLS-1$
			elemItems = parseListItems(startingValue, update, true);
		} else { // Not a list.  One item, it may have multiple parts if elemlist
			while (startingValue != null && !startingValue.equals("")) { //$NON-NLS-1$
				startingValue = startingValue.trim();
				int index = ClSyntax.indexNotInQuoteOrBracket(startingValue, " "); //$NON-NLS-1$
				int bindex = ClSyntax.indexNotInQuoteOrBracket(startingValue, "("); //$NON-NLS-1$
				if (!isExpression && !bracketsMissing) {
					if (bindex == 0) { // begins with open paren -- expression???
						int tIndex = ClSyntax.indexNotInQuoteOrBracket(startingValue, ")") + 1; //$NON-NLS-1$
						if (tIndex == -1)
							tIndex = startingValue.length();
						String tempValue = startingValue.substring(0, tIndex);
						try {

							Object expression = new ClExpression(tempValue, null, false).getParsedObject();
							if (expression instanceof ClExpression || expression instanceof ClBuiltInFunction)
								isExpression = true;
							if (expression instanceof ClExpression) {
								if (tIndex == -1)
									// the expression itself does not have brackets.
									// add backets since stripped off with indexNotInQuoteOrBracket
									startingValue = "(" + expression.toString() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
							}
						} catch (ClSyntaxException se) {
							if (se.isExpressionException()) { // expression with additional items
								startingValue = "(" + ClSyntax.stripOuterBrackets(tempValue.toString()) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
							}
						} catch (ClParseException pe) {
							// do nothing
						}
						index = ClSyntax.indexNotInQuoteOrBracket(startingValue, " "); //$NON-NLS-1$
						if (isExpression) {
							if (index != -1)
								bindex = ClSyntax.indexNotInQuoteOrBracket(startingValue.substring(index), "("); //$NON-NLS-1$
							else
								bindex = ClSyntax.indexNotInQuoteOrBracket(startingValue, "("); //$NON-NLS-1$
							if (bindex != -1 && index != -1)
								bindex += index;
						}

						// first element of an elemlist wrapped in () that is not itself a list, e.g. ("")
						else if (index == -1 && bindex > -1 && !isExpression && !isChildItemList(elemItems.size())) {
							int cIndex = ClSyntax.indexNotInQuoteOrBracket(startingValue.substring(1), ")"); //$NON-NLS-1$
							if (cIndex > -1) {
								startingValue = startingValue.substring(1, cIndex + 1);
								index = ClSyntax.indexNotInQuoteOrBracket(startingValue, " "); //$NON-NLS-1$
								bindex = ClSyntax.indexNotInQuoteOrBracket(startingValue, "("); //$NON-NLS-1$
							}

						}
					}
				} else {
					if (index != -1)
						bindex = ClSyntax.indexNotInQuoteOrBracket(startingValue.substring(index), "("); //$NON-NLS-1$
					if (bindex != -1 && index != -1)
						bindex += index;
				}

				if (index == -1 && bindex == -1) {
					// *N marks an omitted element and is stored as an empty value.
					if (startingValue.equals("*N")) //$NON-NLS-1$
						startingValue = ""; //$NON-NLS-1$
					elemItems.addElement(startingValue);
					break;
				}
				String item;
				// A bracket before the first blank, or a bracket with no blank, means the leading
				// item is a parenthesised group. The group is cut at its matching close bracket
				// rather than at the next blank, so blanks inside the group stay in one item.
				if ((bindex < index && bindex != -1) || (index == -1 && bindex != -1) /* elemlist begins with parens */) {
					int brackets = 0, length = startingValue.length();
					int i = 0;
					for (; i < length; i++) {
						char character = startingValue.charAt(i);
						if (character == '(') {
							brackets++;
						} else if (character == ')') {
							// Reaching zero means the bracket opened at position 0 is closed. i is
							// advanced past it so that substring(0, i) keeps the closing bracket.
							if (--brackets == 0) { // found matching bracket
								i++;
								break;
							}
						}
					}
					item = startingValue.substring(0, i);
					try {
						Object expression = new ClExpression(item, null, true).getParsedObject();
						if (expression != null)
							item = expression.toString();
						else
							item = ""; //$NON-NLS-1$
						// A parsed expression keeps its own parentheses. Without them, an element
						// with a leading "(" and an internal quote could merge with the next
						// element of the elemlist.
						if (expression instanceof ClExpression) { // only expression with surrounding parens
							// this prevents two parts of elemlist from being concatenated
							// if one has a leading "(" and " internally. Leading parens may be lost but it is better
							// than losing the closing metachars and blowing up later
							item = "(" + item + ")"; //$NON-NLS-1$ //$NON-NLS-2$
						}
					} catch (ClSyntaxException se) {
						if (se.isExpressionException()) { // expression with additional items
							item = "(" + ClSyntax.stripOuterBrackets(item) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
						} else if (!se.isBifException()) // invalid use of bif but replace parens (*immed)
							item = startingValue.substring(1, i - 1);

					} catch (ClParseException pe) {
						// didn't work, replace parentheses
						// SPCVAL in parms w/multi values 
						item = startingValue.substring(1, i - 1);
					}
					// The character at index i is assumed to be the separating blank and is
					// skipped. Past the end of the string this throws, and the remainder becomes
					// null, which ends the loop.
					try {
						startingValue = startingValue.substring(i + 1, startingValue.length());
					} catch (Exception e) {
						startingValue = null;
					}
				} else {
					if (index == -1) {
						if (startingValue.equals("*N")) //$NON-NLS-1$
							startingValue = ""; //$NON-NLS-1$
						elemItems.addElement(startingValue);
						break;
					}
					item = startingValue.substring(0, index);
					startingValue = startingValue.substring(index + 1, startingValue.length());
				}

				if (item.equalsIgnoreCase("*N")) //$NON-NLS-1$
					item = ""; //$NON-NLS-1$
				elemItems.addElement(item);
				isExpression = false;
			}
		}		// Assign the data to the proper children

		// Items are handed to the elements in order. Elements past the last item keep their
		// blanked values.
		int size = m_children.size();
		for (int i = 0; i < size; i++) {
			Object elem = m_children.elementAt(i);
			if (elem instanceof ClElem) {
				if (elemItems.size() == 0)
					break;
				((ClElem) elem).setStartingValue((String) elemItems.firstElement());
				((ClElem) elem).updateStartingValue((String) elemItems.firstElement(), update);
				elemItems.removeElementAt(0);
			}
		}
		// Items left over mean more values than elements. The walk up to the enclosing parameter
		// supplies the keyword for EVFCL0046. With _showError the message is shown and the
		// exception carries no message; otherwise the message travels in the exception.
		if (elemItems.size() > 0) { //error
			ClNode node;
			for (node = m_parent; !(node instanceof ClParm); node = node.getParent())
				; // just a parent of ClParm
			String kwd = ((ClParm) node).getKwd();
			if (_showError) {
				m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES,
						CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES_DETAILS, "EVFCL0046", //$NON-NLS-1$
						4, kwd);
				throw new ClParseException();
			} else {
				throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES,
						CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES_DETAILS, "EVFCL0046", 4, kwd)); //$NON-NLS-1$
			}
		}
		validateControls();
		// The parent is given the value back in its normalised form.
		m_parent.setStartingValue(getCLString());
	}

	private boolean isChildItemList(int position) {
		if (position < m_children.size()) {
			ClNode child = (ClNode) m_children.elementAt(position);
			// A child counts as a list if it has more than one child node or its own maximum is
			// above 1.
			if (child.getChildrenVector().size() > 1 || child instanceof ClCommonLayout && ((ClCommonLayout) child).getMax() > 1)
				return true;
		}
		return false;
	}

	/**
	 * The whole value is treated as list entries. With update set the list is refreshed; otherwise
	 * its starting contents are set.
	 */
	void setStartingListValues(String startingValue, boolean update) throws ClParseException, ClSyntaxException { // update only in refresh for list-level list
		if (startingValue == null)
			return;
		if (m_max > 1) {
			blankControls();
			m_listData = parseListItems(startingValue, update, false);
			if (update)
				m_list.refresh(m_listData);
			else
				m_list.setStartingValue(m_listData);
			// propagate the parsed list value back to the parent
			validateControls();
			m_parent.setStartingValue(getCLString());
		}
	}

	// another elemlist level is the level up parsing elemlist items the data may not be surrounded by parens
	// same as code in setStartingValue but can't use that because that handles the case where another elem follows the single text item
	// no need to take sngvalues into account, they will be handled in submethod
	Vector<Object> parseListItems(String startingValue, boolean update, boolean subElements) throws ClParseException, ClSyntaxException {
		Vector<Object> elemItems = new Vector<Object>(4);
		String item = null;
		ClElemDialog dialog = null;
		int subElement = 0;
		while (startingValue != null && !startingValue.equals("")) { //$NON-NLS-1$
			startingValue = startingValue.trim();
			if (startingValue.startsWith("(")) { // gather grouping of data. //$NON-NLS-1$
				startingValue = startingValue.substring(1, startingValue.length());
				boolean matchFound = false;
				int length = startingValue.length(), count = 0;
				// The opening bracket has already been removed, so the depth starts at 1.
				// matchFound is set only when the depth returns to 0 at the bracket that closes
				// the group.
				int brackets = 1;  // matchFound depends on starting at 1.
				// count needed for checking break out later on
				for (; count < length; count++) {
					char character = startingValue.charAt(count);
					if (character == '(') {
						brackets++;
					} else if (character == ')') {
						if (--brackets == 0) { // found matching bracket
							matchFound = true;
							break;
						}
					}
				}
				if (!matchFound) {
					// Unbalanced input is not reported. The items gathered so far are returned as
					// they are.
					return elemItems; // unbalanced brackets, return what was parsed so far
				}
				item = startingValue.substring(0, count);
				startingValue = startingValue.substring(count + 1, startingValue.length());
			} else {
				int index = ClSyntax.indexNotInQuote(startingValue, " "); //$NON-NLS-1$
				if (index == -1) {
					item = startingValue;
					startingValue = ""; //$NON-NLS-1$
				} else {
					item = startingValue.substring(0, index);
					item = item.trim();
					// The remainder keeps its leading blank until the next trim, so an unquoted
					// blank always ends the item.
					startingValue = startingValue.substring(index, startingValue.length());
					startingValue = startingValue.trim();
				}
			}
			if (m_bNeedsElemDialog) {
				if (((ClCommonLayout) m_parent).m_panel instanceof ClLayoutPanel) {
					ClLayoutPanel clPanel = (ClLayoutPanel) ((ClCommonLayout) m_parent).m_panel;
					dialog = new ClElemDialog(clPanel.getDialog(), m_dialogChildren.elements(), m_parent, m_prompt, _showError);
					dialog.setStartingValue(item);
					item = dialog.getElementText();
				}
			} else {
				boolean ok = false;
				int size = m_children.size();
				if (subElements) {
					// Each grouped item goes to the next child's own element list in order.
					// subElement counts the children already filled.
					if (size > 0 && subElement <= size) {
						ClElemListPanel childList = ((ClElem) m_children.elementAt(subElement)).getElemListPanel();
						if (childList != null) {
							childList.setStartingValue(item, update);
							item = childList.getElementText();
							subElement++;
							ok = true;
						}
					}
				}
				if (!ok) {
					// If no child list takes the item, this panel parses the item itself. Its
					// element text then becomes the normalised list entry, so the shared widgets
					// are overwritten for every item.
					setStartingValue(item, update);
					item = getElementText();
				}
			}
			// check if single value, obvious since this is only in parser
			int size = m_children.size();
			boolean singleValue = false;
			for (int i = 0; i < size; i++) {
				Object elemName = m_children.elementAt(i);
				if (elemName instanceof ClElem) {
					// A single value in the first element is valid only as the whole value. If
					// anything comes before or after it, as in "(a *ALL b)", the parse is rejected
					// with EVFCL0094 under the parameter keyword.
					if (i == 0 && isSingleValue(((ClElem) elemName).getText())) {
						if (!startingValue.equals("") || elemItems.size() != 0) { // (a *all b) is invalid //$NON-NLS-1$
							ClNode node;
							for (node = m_parent; !(node instanceof ClParm); node = node.getParent())
								; // just a parent of ClParm
							if (dialog != null) {
								dialog.dispose();
							}
							if (_showError) {
								m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST,
										CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST_DETAILS, "EVFCL0094", //$NON-NLS-1$
										4, ((ClParm) node).getKwd(), ((ClElem) elemName).getText());
								throw new ClParseException();
							} else {
								throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST,
										CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST_DETAILS, "EVFCL0094", //$NON-NLS-1$
										4, ((ClParm) node).getKwd(), ((ClElem) elemName).getText()));
							}
						}
						// A single value is not added to the list; it stays in the element widgets
						// instead.
						singleValue = true;
					}
					if (!((ClElem) elemName).getText().equals("") && !m_bNeedsElemDialog) { //$NON-NLS-1$
						if (dialog != null) {
							IBMiRSEPlugin.logError("ClElemListPanel:parseListItems: dialog lingering"); //$NON-NLS-1$
						}
						if (!((ClElem) elemName).verify(0, true, true, true))
							throw new ClParseException();
					}
				}
			}
			if (dialog != null) {
				dialog.dispose();
			}
			if (!singleValue) {
				elemItems.addElement(item);
				// The count is checked against the parent's maximum after each add, so the first
				// item over the limit raises EVFCL0046.
				if (elemItems.size() > m_parent.getMax()) {
					ClNode node;
					for (node = m_parent; !(node instanceof ClParm); node = node.getParent())
						; // just a parent of ClParm
					if (_showError) {
						m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES,
								CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES_DETAILS, "EVFCL0046", //$NON-NLS-1$
								4, ((ClParm) node).getKwd(), ""); //$NON-NLS-1$
						throw new ClParseException();
					} else {
						throw new ClParseException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES,
								CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES_DETAILS, "EVFCL0046", //$NON-NLS-1$
								4, ((ClParm) node).getKwd(), "")); // use parent's kwd, no value at this level //$NON-NLS-1$
					}
				}
				// The element widgets are cleared only before the first sub-element is filled or
				// after the last one is filled. Between those points the partly filled state is
				// kept and only re-validated.
				if (subElement == 0 || subElement == size)
					blankControls(false);
				else
					validateControls();
			}
		} // end while loop
		return elemItems;
	}

	/*
	 * Any Edit level facility must implement this because when user selected (enabled) 
	 * item on selection bar, this call may be immediately followed with in Panel to a 
	 * specific node.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled) {
			int size = m_elems.size();
			for (int i = 0; i < size; i++) {
				Object objName = m_elems.elementAt(i);
				if (objName instanceof ClElem) {
					((ClElem) objName).setEnabled(false);
				}
			}
			if (m_list != null) {
				m_add.setEnabled(false);
				setMoveUpEnabled(false);
				setMoveDownEnabled(false);
				setRemoveEnabled(false);
				m_list.setEnabled(false);
				SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
				// Install default button back on the active dialog
				if (dialog instanceof ClCommandLineDialog)
					((ClCommandLineDialog) dialog).setDefaultButton();
				else if (dialog instanceof ClElemDialog)
					((ClElemDialog) dialog).setDefaultButton();
			}
			if (m_edit != null)
				setEditEnabled(false);
			// Returning here keeps the re-enable in validateControls from undoing the disables
			// done above.
			return; // don't enable any controls since super adds all as children and we might have disabled child
		}
		validateControls();
	}

	boolean verify(boolean forceFocus) throws ClSyntaxException {
		return verify(true, forceFocus);
	}

	boolean verify(boolean checkMin, boolean forceFocus) throws ClSyntaxException {
		if (m_panel instanceof ClLayoutPanel && ((ClLayoutPanel) m_panel).getDialog() instanceof ClElemDialog)
			return verify(checkMin, true, forceFocus);
		else
			return verify(checkMin, false, forceFocus);
	}

	boolean verify(boolean checkMin, boolean elemDialogVerify, boolean forceFocus) throws ClSyntaxException {
		return verify(checkMin, elemDialogVerify, forceFocus, _showError);
	}

	boolean verify(boolean checkMin, boolean elemDialogVerify, boolean forceFocus, boolean showError) throws ClSyntaxException {
		ClNode node;
		for (node = m_parent; !(node instanceof ClCmd); node = node.getParent())
			; // just a parent of ClCmd
		// Hidden panels always pass, unless the command hides parameters that have no selective
		// prompts.
		if (!m_bVisible && !((ClCmd) node).isHideParmsWithoutSelectivePrompts())
			return true;
		int number = m_listData.size();
		int size = m_elems.size();
		for (int i = 0; i < size; i++) {
			ClElem elem = (ClElem) m_elems.elementAt(i);
			// The list size is passed so that an element can count list entries toward its
			// minimum.
			if (!elem.verify(number, elemDialogVerify, checkMin, forceFocus, showError)) // number needed for devices list with list
				return false;
			String cl = elem.getCLString();
			// once an elem differs from its default, the following elems must satisfy their minimum unless it is the last
			if (!cl.equals("") && !cl.equals(elem.getDefaultText())) //$NON-NLS-1$
			{
				if (!elem.isLast())
					checkMin = true;
				else
					checkMin = false;
			}
		}
		if (!elemDialogVerify) {
			String text = getElementText(false); // don't get default
			if (text != null)
				text.equals(""); //$NON-NLS-1$
		}

		// re-verify every item of the list through an element dialog
		if (((ClCommonLayout) m_parent).m_panel instanceof ClLayoutPanel) {
			// Each list entry is rebuilt in a temporary element dialog and verified. This is
			// skipped during Add or Edit, which run their own dialog. m_refreshing is set only
			// while the starting value is loaded.
			if (m_bNeedsElemDialog && !m_onElemDialog && !elemDialogVerify && !doingAdd && !doingEdit) {
				String[] objectList = m_list.getItems();
				if (objectList == null)
					return true;
				int listSize = objectList.length;
				ClLayoutPanel clPanel = (ClLayoutPanel) ((ClCommonLayout) m_parent).m_panel;
				for (int i = 0; i < listSize; i++) {
					String text = objectList[i];
					ClElemDialog dialog = null;
					try {
						ClPanel.m_refreshing = true;
						dialog = new ClElemDialog(clPanel.getDialog(), m_dialogChildren.elements(), m_parent, m_prompt,
								false);
						dialog.setStartingValue(text);
						ClPanel.m_refreshing = false;
						dialog.verify(false);
						dialog.dispose();
					} catch (ClSyntaxException se1) {
						if (dialog != null) {dialog.dispose();}
						if (showError) {
							m_panel.displayMessage(se1.getSystemMessage());
							return false;
						}
						throw se1;
					} catch (ClParseException pe) {
						dialog.dispose();
						if (dialog != null) {dialog.dispose();}
						if (showError) {
							m_panel.displayMessage(pe.getSystemMessage());
							return false;
						} else
							throw new ClSyntaxException(pe.getSystemMessage());
					}
				}
			}
		}
		return true;
	}

	String getCLString() {
		String text = ""; //$NON-NLS-1$
		int size = m_listData.size();
		text = getElementText(false); // don't get default
		// text of the first elem decides whether a single value applies
		int elemSize = m_elems.size();
		String elem = null;
		for (int i = 0; i < elemSize; i++) {
			Object objName = m_elems.elementAt(i);
			if (objName instanceof ClElem) {
				elem = ((ClElem) objName).getText();
				break;
			}
		}
		// An unchanged list whose first element holds a single value yields that value alone.
		if (isSingleValue(elem)) {
			if (m_list != null && !m_list.isUserModified())
				return elem;
		}
		// Current element text and list entries are each wrapped in parentheses. For example, list
		// entries a and b with current text c give "(a) (b) (c)".
		if (!text.equals("") && m_list != null) { //$NON-NLS-1$
			text = "(" + text + ")" ; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (m_list != null && m_list.isEnabled()) {
			String listItems = ""; //$NON-NLS-1$
			for (int i = 0; i < size; i++) {
				listItems += "(" + m_listData.elementAt(i) + ") "; //$NON-NLS-1$ //$NON-NLS-2$
			}
			text = listItems + text;
		}
		return text.trim();
	}

	String getCompareValue() {
		int size = m_listData.size();
		String text = ""; //$NON-NLS-1$
		text = getElementText();
		text = text.trim();
		// check if first element of elem is single value 
		if (size != 0) {
			int esize = m_elems.size();
			String value = null;
			for (int i = 0; i < esize; i++) {
				Object objName = m_elems.elementAt(i);
				if (objName instanceof ClElem) {
					value = ((ClElem) objName).getText();
					break;
				}
			}
			if (!isSingleValue(value)) {
				// For comparison, the first list entry wins over the element text unless that text
				// is a single value. Only the first blank-separated part is kept.
				text = (String) m_listData.firstElement(); // entire thing regardless of number elems.  for compare only if valid 
			}
		}
		int index = text.indexOf(' ');
		if (index != -1)
			text = text.substring(0, index); // just return one in elemlist for list comparison
		IBMiRSEPlugin.logInfo("ClElemListPanel: Elem cmp value: " + text); //$NON-NLS-1$
		return text;
	}

	// Root level call from widget controls always returns what is in widgets even defaults, return w/null if single value elem is (default) *N
	String getElementText() {
		return getElementText(true);
	}

	/**
	 * Elements are walked from last to first so that trailing unchanged elements drop out. An
	 * unchanged element before a kept one becomes its default, or *N if it has none. Example:
	 * elements A, default, C give "A *N C" when the middle element has no default.
	 */
	String getElementText(boolean alwaysReturn) {
		// Single values as first element are only valid as the only in the elem
		String text = ""; //$NON-NLS-1$
		int size = m_elems.size() - 1;
		ClElem elem;
		boolean userModified = false;
		boolean bAddSpace = false;
		String value = null;
		for (int i = size; i >= 0; i--) {
			elem = (ClElem) m_elems.elementAt(i);
			if (i != size && !text.equals("")) { //$NON-NLS-1$
				bAddSpace = true;
			} else {
				bAddSpace = false;
			}
			value = elem.getCLString();
			userModified |= elem.isUserModified(); // could happen with parm or trinity or list
			// Returning a single value here ends the walk and discards the later elements.
			if (i == 0 && isSingleValue(value) && userModified) // could happen with parm or trinity or list
			{
				return value;
			}
			String dft = elem.getDefaultText();
			if (((userModified && !value.equals("")) //$NON-NLS-1$
			|| (!alwaysReturn && !value.equals(dft)))
			) {
				if (bAddSpace) {
					text = " " + text; //$NON-NLS-1$
				}
				text = value + text; // value is text of element
			} else if (!text.equals("")) { // not first value, process as special value //$NON-NLS-1$
				if (bAddSpace) {
					text = " " + text; //$NON-NLS-1$
				}
				if (dft != null && dft.length() > 0 /* special value within text, don't output followed by +*/)
					text = dft + text;
				else
					text = "*N" + text; //$NON-NLS-1$
			}
		}
		// Nothing entered gives the defaults, unless a user change emptied the fields.
		if (alwaysReturn && text.equals("") && !userModified) { //$NON-NLS-1$
			return getDefaultText();
		}
		return text;
	}

	String getDefaultText() {
		String text = ""; //$NON-NLS-1$
		int size = m_elems.size() - 1;
		ClElem elem;
		boolean bAddSpace = false;
		String value = null;
		for (int i = size; i >= 0; i--) {
			elem = (ClElem) m_elems.elementAt(i);
			if (i != size && !text.equals("")) { //$NON-NLS-1$
				bAddSpace = true;
			} else {
				bAddSpace = false;
			}
			value = elem.getDefaultText();
			// A single-value default in the first element is the whole default.
			if (i == 0 && isSingleValue(value))
				return value;
			if (value == null || value.equals("")) { //$NON-NLS-1$
				if (!text.equals("")) { // not first value, process as special value //$NON-NLS-1$
					if (bAddSpace) {
						text = " " + text; //$NON-NLS-1$
					}
					text = "*N" + text; //$NON-NLS-1$
				}
			} else {
				if (bAddSpace) {
					text = " " + text; //$NON-NLS-1$
				}
				text = value + text; // value is text of element
			}
		}
		return text;
	}

	public void setVisible(boolean visible) {
		m_bVisible = visible;
		int size = m_elems.size() - 1;
		for (int i = size; i >= 0; i--) {
			Object objName = m_elems.elementAt(i);
			if (objName instanceof ClElem) {
				((ClElem) objName).setVisible(visible);
			} else
				IBMiRSEPlugin.logWarning("CP: Object not ClElem type"); //$NON-NLS-1$
		}
		size = m_components.size();
		for (int i = 0; i < size; i++) {
			// Buttons are shown only while the list has entries.
			if (m_components.elementAt(i) instanceof Button)
				ClPanel.hide((Control) m_components.elementAt(i), visible && m_list.getItemCount() > 0);
			else if (m_components.elementAt(i) instanceof Control) {
				ClPanel.hide((Control) m_components.elementAt(i), visible);
			} else if (m_components.elementAt(i) instanceof ClList) {
				((ClList) m_components.elementAt(i)).setVisible(visible);
			}
		}
		if (m_add != null) {
			m_add.setVisible(visible);
			ClPanel.hide(m_add, visible);
		}
	}

	void blankControls() {
		blankControls(true);
	}

	void blankControls(boolean blankList) {
		int size = m_elems.size();
		for (int i = 0; i < size; i++) {
			ClElem elem = (ClElem) m_elems.elementAt(i);
			elem.blankControls();
		}
		if (m_list != null) {
			if (blankList) {
				m_listData.removeAllElements();
				m_list.refresh(m_listData);
			}
			validateControls();
		}
	}

	void refresh() {
		blankControls();
		int size = m_elems.size();
		for (int i = 0; i < size; i++) {
			Object objName = m_elems.elementAt(i);
			if (objName instanceof ClElem) {
				((ClElem) objName).refresh();
			} else {
				IBMiRSEPlugin.logError("ClElemListPanel: Object not ClElem type " + objName); //$NON-NLS-1$
			}
		}

		ClSelectivePromptCharacter selectivePrompt = m_parent.getSelectivePrompt();
		if (ClPanel.m_mode == 1 && m_list != null && selectivePrompt != null &&
				!selectivePrompt.isF5BlankDefault())
		{
			m_list.setStartingValue(m_list.getStartingValue());
		} else if (m_list != null)
			m_list.refresh(null); // default
	}

	Control assignFocus() {
		int size = m_elems.size();
		if (size > 0) {
			return ((ClElem) m_elems.firstElement()).assignFocus();
		}
		return null;
	}

	void validateControls() {
		if (!isEnabled()) {
			return;
		}
		boolean enableFields = true;
		// When the list holds m_max entries, the element fields and Add are disabled.
		if (m_listData.size() >= m_max)
			enableFields = false;
		if (m_add != null) {
			SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
			m_add.setEnabled(enableFields);
			// if field disabled, default belongs on control below, if field enabled, add back default to add button
			if (enableFields && m_bVisible)
			{ // can be called before Verify, no error message is expected
				// Without an element dialog, Add becomes the default button only while the inline
				// value verifies. Any verify exception is ignored here.
				if (!m_bNeedsElemDialog
						&& ((dialog instanceof ClCommandLineDialog && ((ClCommandLineDialog) dialog).isVisible()) || (dialog instanceof ClElemDialog && ((ClElemDialog) dialog)
								.isVisible()))) {
					// see if verify is ok
					try {
						boolean ok = verify(false);
						if (ok)
							m_add.getShell().setDefaultButton(m_add); // Install default button back on the active dialog
						else {
							// Install default button back on the active dialog
							if (dialog instanceof ClCommandLineDialog)
								((ClCommandLineDialog) dialog).setDefaultButton();
							else if (dialog instanceof ClElemDialog)
								((ClElemDialog) dialog).setDefaultButton();
							m_add.setEnabled(false);
						}
					} catch (ClSyntaxException se) {
					}
				}
			} else
			{
				// Install default button back on the active dialog
				if (dialog instanceof ClCommandLineDialog)
					((ClCommandLineDialog) dialog).setDefaultButton();
				else if (dialog instanceof ClElemDialog)
					((ClElemDialog) dialog).setDefaultButton();
			}
		}
		int size = m_elems.size();
		for (int i = 0; i < size; i++) {
			((ClElem) m_elems.elementAt(i)).setEnabled(enableFields);
		}

		if (m_list != null && m_list.getSelectionIndex() != -1) {
			if (m_list.getSelectionIndex() != 0) {
				setMoveUpEnabled(m_listData.size() > 1);
			} else {
				setMoveUpEnabled(false);
			}
			if (m_list.getSelectionIndex() != m_listData.size() - 1) {
				setMoveDownEnabled(m_listData.size() > 1);
			} else {
				setMoveDownEnabled(false);
			}
			if (m_listData.size() > 0) {
				setRemoveEnabled(true);
				if (m_edit != null)
					setEditEnabled(true);
			}
		} else if (m_list != null) {
			if (m_moveup != null)
				setMoveUpEnabled(false);
			if (m_movedown != null)
				setMoveDownEnabled(false);
			if (m_remove != null)
				setRemoveEnabled(false);
			if (m_edit != null)
				setEditEnabled(false);
		}
		if (m_list != null)
			m_list.setEnabled(true);

		// enable Add or Edit?  Disable for single values
		size = m_elems.size();
		String text = null;
		for (int i = 0; i < size; i++) {
			Object objName = m_elems.elementAt(i);
			if (objName instanceof ClElem) {
				text = ((ClElem) objName).getText();
				// A first-element single value that the user did not enter is ignored once the
				// list itself has been changed.
				if (isSingleValue(text) && !((ClElem) objName).isUserModified() && m_list != null && m_list.isUserModified()) {
					text = ""; //$NON-NLS-1$
				}
				break;
			}
		}
		if (text == null || text.equals("")) { //$NON-NLS-1$
			if (!m_bNeedsElemDialog && m_add != null)
			{
				m_add.setEnabled(false);
				SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
				// Install default button back on the active dialog
				if (dialog instanceof ClCommandLineDialog)
					((ClCommandLineDialog) dialog).setDefaultButton();
				else if (dialog instanceof ClElemDialog)
					((ClElemDialog) dialog).setDefaultButton();
			}
		}
		checkSingleValues(text);
	}

	void checkSingleValues(String text) {
		// if not ON dialog value will come down not at first element
		if (m_sngValues == null) {
			return;
		}
		// With an element dialog, the first list entry is checked when the field is empty. In all
		// other cases an empty text ends the check.
		if (text != null && !text.equals("") || !m_bNeedsElemDialog) { //$NON-NLS-1$
			if (text == null || text.equals("")) //$NON-NLS-1$
				return;
		} else if (m_listData.size() > 0) {
			text = (String) m_listData.elementAt(0);
		} else
			return;

		if (isSingleValue(text)) {
			if (m_bNeedsElemDialog) {
				// there should only be one value at this point
				if (m_list.getItemCount() > 0) {
					m_add.setEnabled(false);
					SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
					// Install default button back on the active dialog
					if (dialog instanceof ClCommandLineDialog)
						((ClCommandLineDialog) dialog).setDefaultButton();
					else if (dialog instanceof ClElemDialog)
						((ClElemDialog) dialog).setDefaultButton();
				}
				setMoveUpEnabled(false);
				setMoveDownEnabled(false);
			} else {
				if (m_list != null) {
					m_list.setEnabled(false);
					m_add.setEnabled(false);
					SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
					// Install default button back on the active dialog
					if (dialog instanceof ClCommandLineDialog)
						((ClCommandLineDialog) dialog).setDefaultButton();
					else if (dialog instanceof ClElemDialog)
						((ClElemDialog) dialog).setDefaultButton();
					setRemoveEnabled(false);
					setMoveUpEnabled(false);
					setMoveDownEnabled(false);
				}
				// A single value in the first element locks the elements after it, since nothing
				// may follow it.
				int size = m_elems.size();
				for (int i = 1; i < size; i++) {
					((ClElem) m_elems.elementAt(i)).setEnabled(false);
				}
			}
		} else {
			if (m_listData.size() > 0 && m_list != null)
				m_list.setEnabled(true);
			if (text.equals("") && m_add != null) { //$NON-NLS-1$
				m_add.setEnabled(false); // Add should be disabled for empty values
				SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
				// Install default button back on the active dialog
				if (dialog instanceof ClCommandLineDialog)
					((ClCommandLineDialog) dialog).setDefaultButton();
				else if (dialog instanceof ClElemDialog)
					((ClElemDialog) dialog).setDefaultButton();
			}
		}
	}

	boolean isSingleValue(String text) {
		if (m_sngValues == null || text == null || text.length() == 0)
			return false;
		Vector sngValues = m_sngValues.getStrings();
		if (text != null) {
			// Single values are compared in upper case with an English locale, and the text is
			// trimmed.
			text = text.toUpperCase(Locale.ENGLISH);
			text = text.trim();
			int size = sngValues.size();
			for (int i = 0; i < size; i++)
				if (text.equals(sngValues.elementAt(i))) {
					return true;
				}
		} else {
			return false;
		}
		return false;
	}

	void addModifyListener(SWTEventListener listener) {
		int size = m_elems.size();
		// only the first elem gets the listener
		if (size > 0) {
			((ClElem) m_elems.elementAt(0)).addModifyListener(listener);
		}
	}

	public void modifyText(ModifyEvent e) {
		// no listeners for hidden widgets
		if (e.widget instanceof Combo && !((Combo) e.widget).isVisible()) {
			return;
		}
		if (e.widget instanceof Text && !((Text) e.widget).isVisible()) {
			return;
		}
		SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
		if ((dialog instanceof ClCommandLineDialog && ((ClCommandLineDialog) dialog).isVisible())
				|| (dialog instanceof ClElemDialog && ((ClElemDialog) dialog).isVisible())) {
			if (m_onElemDialog) {
				try {
					boolean result = verify(true, true, false);
					if (result) {
						if (m_panel instanceof ClLayoutPanel) {
							((ClLayoutPanel) m_panel).getDialog().clearErrorMessage();
						}
					}
				} catch (ClSyntaxException se) {
				}
			}
			validateControls();
			// Call verify here with showerror = false param.  This will ensure that add (only) will not be enabled if an invalid
			// value is currently in the field.
			try {
				verify(false);
			} catch (ClSyntaxException se) {
			}
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (m_onElemDialog) {
			try {
				boolean result = verify(true, true, false);
				if (result) {
					if (m_panel instanceof ClLayoutPanel) {
						((ClLayoutPanel) m_panel).getDialog().clearErrorMessage();
					}
				}
			} catch (ClSyntaxException se) {
			}
		}
		validateControls();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		if (m_onElemDialog) {
			try {
				boolean result = verify(true, true, false);
				if (result) {
					if (m_panel instanceof ClLayoutPanel) {
						((ClLayoutPanel) m_panel).getDialog().clearErrorMessage();
					}
				}
			} catch (ClSyntaxException se) {
			}
		}
		validateControls();
	}

	boolean canUserAdd() {
		if (m_add == null) {
			return false;
		} else {
			return m_add.isEnabled();
		}
	}

	/*
	 * Returns the composites, labels, buttons and the list created by this panel.
	 */
	public Vector getComponents() {
		return m_components;
	}

	public void doAdd() { // listener
		doingAdd = true;
		String text = ""; //$NON-NLS-1$
		if (m_add == null || !m_add.isEnabled()) {
			doingAdd = false;
			return; // shouldn't happen
		}
		try {
			// Inline values are checked on their own before they are added. The parents do the
			// full check later.
			if (!m_bNeedsElemDialog && !verify(false)) { // verify elem standalone, parents should do complete validation on advance
				doingAdd = false;
				return;
			}
		} catch (ClSyntaxException se) {
			doingAdd = false;
			return; // keep focus on current widget until value corrected
		}
		if (m_bNeedsElemDialog) {
			ClElemDialog dialog = null;
			try {
				if (((ClCommonLayout) m_parent).m_panel instanceof ClLayoutPanel) {
					ClLayoutPanel clPanel = (ClLayoutPanel) ((ClCommonLayout) m_parent).m_panel;
					dialog = new ClElemDialog(clPanel.getDialog(), m_dialogChildren.elements(), m_parent, m_prompt,
							_showError);
					text = dialog.prompt(""); //$NON-NLS-1$
					dialog.dispose();
					// A single value cannot join a list that already has entries.
					if (isSingleValue(text) && m_listData.size() > 0) {
						ClNode node;
						for (node = m_parent; !(node instanceof ClParm); node = node.getParent())
							; // just a parent of ClParm
						m_parent.getPanel().displayMessage(CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST,
								CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST_DETAILS, "EVFCL0094", //$NON-NLS-1$
								4, ((ClParm) node).getKwd(), text);
						doingAdd = false;
						return;
					}
				}
			} catch (ClParseException e) {
				if (dialog != null)
					dialog.dispose();
				doingAdd = false;
				return;
			} catch (ClSyntaxException e) {
				if (dialog != null)
					dialog.dispose();
				doingAdd = false;
				return; // keep focus on current widget until value corrected
			}
		} else {
			text = getElementText();
		}
		if (text == null || text.equals("")) { //$NON-NLS-1$
			// disabled so condition shouldn't arise
		} else {
			int selected = m_list.getSelectionIndex();
			// A new entry is inserted after the selected row, or appended at the end when nothing
			// is selected.
			if (m_listData.size() == 0 || selected == -1) {
				m_listData.addElement(text);
			} else {
				m_listData.insertElementAt(text, selected + 1);
			}
			m_list.setItems(m_listData);
			if (m_listData.size() == 1 || selected == -1) {
				m_list.setSelection(m_listData.size() - 1);
			} else {
				m_list.setSelection(selected + 1);
			}
			// The layout is refreshed before and after the controls change, because hidden buttons
			// may now be shown.
			refreshPanel();
			blankControls(false);
			validateControls();
			refreshPanel();
		}
		Control focusControl = assignFocus();
		if (focusControl != null)
			focusControl.forceFocus();
		notifyCommandLineModifyListener();
		doingAdd = false;
	}

	public void doRemove() { // listener
		int size = m_listData.size();
		int lastIndex = m_list.getItemCount();
		if (lastIndex == -1)
			return;
		// getItemCount never returns -1, so the guard above never stops the method. lastIndex
		// starts at the item count plus one and drops by one for each removed row. The row after
		// the removed one then gets the selection, clamped to the new last index. Example: 5 items
		// with row 2 removed gives lastIndex 6-1=5, which is clamped to 3, the new last index.
		lastIndex++;
		// The loop starts at size, one past the last valid index. That is harmless because the
		// selection index is always less than size.
		for (int i = size; i >= 0; i--) {
			if (m_list.getSelectionIndex() == i) {
				lastIndex--;
				m_listData.removeElementAt(i);
			}
		}
		m_list.setItems(m_listData);
		size = m_listData.size();
		if (lastIndex >= size)
			lastIndex = size - 1; // set it to last element now
		if (lastIndex >= 0) // don't set 0 if list zero.
			m_list.setSelection(lastIndex);
		validateControls();
		m_remove.forceFocus();
		// when removed view may already have been scrolled so need to refresh panel
		refreshPanel();
		notifyCommandLineModifyListener();

	}

	public void doEdit() {
		String[] objectList = m_list.getItems();
		if (objectList == null)
			return;
		doingEdit = true;
		String text = null;
		try {
			String startingValue = objectList[m_list.getSelectionIndex()];
			if (((ClCommonLayout) m_parent).m_panel instanceof ClLayoutPanel) {
				ClLayoutPanel clPanel = (ClLayoutPanel) ((ClCommonLayout) m_parent).m_panel;
				ClElemDialog dialog = new ClElemDialog(clPanel.getDialog(), m_dialogChildren.elements(), m_parent, m_prompt,
						_showError);
				text = dialog.prompt(startingValue);
				if (text != null) {
					blankControls(false);
					// The entry is replaced at the first list position whose text equals the
					// edited text. With duplicate entries, that is always the earlier one.
					m_listData.setElementAt(text, (m_listData.indexOf(startingValue)));
					m_list.setItems(m_listData);
					m_list.setSelection(text);
					validateControls();
				}
			}
		} catch (ClParseException pe) {
			doingEdit = false;
			return;
		} catch (ClSyntaxException se) {
			doingEdit = false;
			return; // keep focus on current widget until value corrected
		}
		m_edit.forceFocus();
		notifyCommandLineModifyListener();
		doingEdit = false;
	}

	public void doMoveUp() {
		int selected = m_list.getSelectionIndex();

		if (selected != -1 && selected != 0) {

			// swap, remove then insert one position higher
			Object obj = m_listData.elementAt(selected);
			m_listData.removeElementAt(selected);
			m_listData.insertElementAt(obj, selected - 1);

			m_list.setItems(m_listData);
			m_list.setSelection(selected - 1);
			validateControls();
			m_moveup.forceFocus();
			notifyCommandLineModifyListener();

		}
	}

	public void doMoveDown() {
		int selected = m_list.getSelectionIndex();
		if (selected != -1 && selected != m_listData.size() - 1) {
			// swap, remove then insert one position lower
			Object obj = m_listData.elementAt(selected);
			m_listData.removeElementAt(selected);
			m_listData.insertElementAt(obj, selected + 1);

			m_list.setItems(m_listData);
			m_list.setSelection(selected + 1);
			validateControls();
			m_movedown.forceFocus();
			notifyCommandLineModifyListener();

		}
	}

	public void addCommandLineModifyListener(ModifyListener listener) {
		m_commandListener = listener;
	}

	private void notifyCommandLineModifyListener() {
		if (m_commandListener != null) {
			Event event = new Event();
			// Listeners see the list widget as the source of every list change.
			event.widget = m_list.getWidget();
			m_commandListener.modifyText(new ModifyEvent(event));
		}
	}

	private void setMoveUpEnabled(boolean enabled) {
		m_moveup.setEnabled(enabled);
		// only show the button while the list has items
		if (m_list != null && !m_onElemDialog) {
			ClPanel.hide(m_moveup, m_list.getItemCount() > 0);
		}
	}

	private void setMoveDownEnabled(boolean enabled) {
		m_movedown.setEnabled(enabled);
		// only show the button while the list has items
		if (m_list != null && !m_onElemDialog) {
			ClPanel.hide(m_movedown, m_list.getItemCount() > 0);
		}
	}

	private void setRemoveEnabled(boolean enabled) {
		m_remove.setEnabled(enabled);
		// only show the button while the list has items
		if (m_list != null && !m_onElemDialog) {
			ClPanel.hide(m_remove, m_list.getItemCount() > 0);
		}
	}

	private void setEditEnabled(boolean enabled) {
		m_edit.setEnabled(enabled);
		// only show the button while the list has items
		if (m_list != null && !m_onElemDialog) {
			ClPanel.hide(m_edit, m_list.getItemCount() > 0);
		}
	}

	private void refreshPanel() {
		if (m_parent.getPanel() instanceof ClLayoutPanel) {
			SystemPromptDialog dialog = ((ClLayoutPanel) m_parent.getPanel()).getDialog();
			if (dialog instanceof ClCommandLineDialog) {
				((ClCommandLineDialog) dialog).getLayoutPanel().getComposite().layout(true);
				dialog.getShell().layout(true);
				((ClCommandLineDialog) dialog).resetScrollSize();
			} else if (dialog instanceof ClElemDialog) {
				((ClElemDialog) dialog).getLayoutPanel().getComposite().layout(true);
				dialog.getShell().layout(true);
			}
		}
	}

	protected ClPanel getPanel() {
		return m_panel;
	}

	boolean isUserModified() {
		int elemSize = m_elems.size();
		ClElem elem = null;
		for (int i = 0; i < elemSize; i++) {
			Object objName = m_elems.elementAt(i);
			if (objName instanceof ClElem) {
				elem = (ClElem) objName;
				// special case singlevalue elem
				if (isSingleValue(elem.getText())) {
					if (elem.isUserModified() || (m_list != null && m_list.isUserModified()))
						return true;
					return false;
				} else if (elem.isUserModified())
					return true;
			}
		}
		if (m_list != null)
			return m_list.isUserModified();
		return false;
	}

	public void addHelpListener(HelpListener listener) {
		if (listener != null) {
			// Only the first listener is kept, so that it can be reattached to the buttons built
			// later in layoutPanel.
			if (m_listener == null)
				m_listener = listener;
			if (m_list != null) {
				m_list.addHelpListener(listener);
			}
			if (m_edit != null) {
				m_edit.addHelpListener(listener);
			}
			if (m_add != null) {
				m_add.addHelpListener(listener);
			}
			if (m_remove != null) {
				m_remove.addHelpListener(listener);
			}
			if (m_moveup != null) {
				m_moveup.addHelpListener(listener);
			}
			if (m_movedown != null) {
				m_movedown.addHelpListener(listener);
			}
		}
	}
}
