/*
 * Edits one CL parameter whose value is a qualified name, with parts written left to right and
 * separated by "/", and that may repeat as a list of such names. layoutPanel builds one ClQual
 * control per qualifier node and merges single-value sets into the first qualifier. When the
 * maximum exceeds one, it adds a list with Add, Remove, Move Up and Move Down buttons. Starting
 * text is split on spaces into list entries and on "/" into parts. The parts go to the qualifiers
 * from last to first, and getQualifiedName and getCLString rebuild the text the same way. The
 * panel and the list share m_qualNames and m_listData, and every modify or selection event ends in
 * validateControls, which recomputes which controls are enabled.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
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

/**
 * CL qualified list input panel.
 */
class ClQualListPanel extends ClPanel implements ModifyListener, SelectionListener {

    public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

    /**
     * The Add button exists only after addAddButton has run. Remove, Move Up and Move Down are
     * created by layoutPanel when the maximum exceeds one, and all four stay null otherwise.
     */
    private Button m_add;
    private Button m_remove;
    private Button m_moveup;
    private Button m_movedown;

    /**
     * Shows the entries already added. It stays null when the parameter allows one value, and many
     * methods test it for null to decide whether list handling applies at all.
     */
    private ClList m_list;

    /**
     * Each element is a full normalized name such as "QGPL/MYFILE", as built by getQualifiedName.
     * Its size is checked against m_max and against the parent's minimum and maximum.
     */
    private Vector<Object> m_listData;

    private ClValues m_sngValues = null; /*
     * if non-null, some values should not have other values
     * entered
     */

    private int m_max;
    private int m_length;
    /**
     * Default handed to the first qualifier when it is laid out; the other qualifiers are laid out
     * without it.
     */
    private String m_dft;
    private Enumeration /* <ClNode> */m_children;
    /**
     * Qualifier controls in node order. Index 0 holds the rightmost written part, the object in
     * LIB/OBJ, and the last index holds the leftmost. This is why parsing hands out parts from the
     * end and getQualifiedName walks backward.
     */
    private Vector<ClNode> m_qualNames;

    /**
     * Set by setVisible. verify treats a hidden panel as valid, and validateControls only makes
     * Add the default button while this flag is true.
     */
    private boolean m_bVisible;
    /**
     * Parameter node being edited. It supplies the minimum, maximum, default, starting value and
     * single-value set, and it receives the rebuilt CL string through setStartingValue.
     */
    private ClCommonLayout m_parent;

    // Eclipse class fields
    private Composite m_mainComposite = null;

    /**
     * Single-column holder for the buttons inside m_mainComposite. addAddButton creates both
     * composites, so the Remove and Move button factories need it to have run first.
     */
    private Composite m_buttonComposite = null;

    /**
     * Spans three columns of the layout panel and is hidden and shown together with the list area
     * in setVisible.
     */
    private Label m_spacer = null;

    /**
     * validateControls, setEnabled, modifyText and the selection handlers cast this panel to
     * ClLayoutPanel to reach the owning dialog.
     */
    private ClPanel m_panel = null; // layout panel

    // Updates Command Line listener
    protected ClCommandUpdateListener m_commandListener = null;

    /**
     * Stores the parent, maximum, default, panel and the two vectors before calling layoutPanel at
     * the end, because layoutPanel reads all of them.
     */
    ClQualListPanel(ClPanel panel, Enumeration /* <ClNode> */ children,
            ClCommonLayout cl, boolean showError)
                    throws ClParseException, ClSyntaxException {
        super(panel.getComposite(), showError);

        m_parent = cl;

        m_children = children;

        m_max = cl.getMax();
        m_dft = cl.getDft();

        m_panel = panel;

        m_length = cl.getTotalLength();
        m_bVisible = true;

        m_qualNames = new Vector<>(3);

        m_listData = new Vector<>();

        // The command listener is created only for a ClLayoutPanel. When it stays null,
        // notifyCommandLineModifyListener does nothing.
        if (m_commandListener == null) {
            if (panel instanceof ClLayoutPanel) // will be creating a
                // ClCommandUpdateListener that
                // needs a
                // ClLayoutPanel
                m_commandListener = new ClCommandUpdateListener(
                        (ClLayoutPanel) panel);
        }

        layoutPanel(panel, children);

    }

    /**
     * Rebuilds the controls from the node children, so both vectors are emptied first. The
     * children are expected as an optional ClValues node followed by the ClQual nodes.
     */
    void layoutPanel(ClPanel panel, Enumeration /* <ClNode> */ children) throws ClParseException, ClSyntaxException {

        ClNode child = null;
        ClValues val = null;

        m_qualNames.removeAllElements();

        m_listData.removeAllElements();

        // The button labels are inherited fields and are filled from the prompter resources only
        // when they were not already set.
        if (m_max > 1) {
            if (m_addString == null)
                m_addString = CLPrompterResources.COMMANDPROMPTER_ADD;
            if (m_removeString == null)
                m_removeString = CLPrompterResources.COMMANDPROMPTER_REMOVE;
            if (m_moveupString == null)
                m_moveupString = CLPrompterResources.COMMANDPROMPTER_MOVEUP;
            if (m_movedownString == null)
                m_movedownString = CLPrompterResources.COMMANDPROMPTER_MOVEDOWN;
        }

        if (children.hasMoreElements()) {
            child = (ClNode) children.nextElement();

            /*
             * if there is a ClValues element, then they have specified
             * single values
             */
            if (child instanceof ClValues) {
                val = (ClValues) child;
                // Only for this node type does the ClValues become m_sngValues. The parent's
                // single values are appended into it first, so values declared on either level
                // count as single values.
                if (val.getNodeType() == 8) {
                    // SNGVAL elements may be children of the parent rather than of VALUES,
                    // so use the parent's single values for the Values children as well
                    ClValues parentVal = m_parent.m_sngValues;
                    if (parentVal != null) {
                        Enumeration<?> pchildren = parentVal.getChildren();
                        while (pchildren.hasMoreElements()) {
                            ClNode pchild = (ClNode) pchildren.nextElement();
                            if (pchild != null) {
                                val.addChild(pchild);
                            }
                        }
                    }
                    m_sngValues = val;
                }
            }

            // Without a local ClValues, the parent's single-value set (possibly null) is used both
            // for merging and for isSingleValue.
            if (val == null) {
                val = m_sngValues = m_parent.m_sngValues;
            }

            if (children.hasMoreElements() || (val == null)) { // Assuming only
                // Qual
                // follows Values.
                while (!(child instanceof ClQual)) {
                    child = (ClNode) children.nextElement();
                }
                if (child instanceof ClQual) {
                    Enumeration<?> qChildren = ((ClQual) child).getChildren();
                    // Merge Values
                    while (qChildren.hasMoreElements()) {
                        ClNode qchild = (ClNode) qChildren.nextElement();
                        // ClValues found inside the first qualifier are merged into val, so that
                        // qualifier offers the parameter's single values together with its own
                        // values.
                        if (qchild instanceof ClValues) {
                            if (val == null) {
                                val = (ClValues) qchild;
                            }
                            else { // both val & qchild are non-null
                                Enumeration<?> vChildren = ((ClValues) qchild)
                                        .getChildren();
                                while (vChildren.hasMoreElements()) {
                                    val.addChild((ClNode) vChildren
                                            .nextElement());
                                }
                            }
                        }
                    }
                    // End Merge Values
                    ((ClQual) child).layoutPanel(panel, val, m_dft, new Vector<String>());

                    ((ClQual) child).addModifyListener(this);
                    ((ClQual) child).addModifyListener(m_commandListener);
                    // m_qualNames keeps node order. The index-0 rules in getQualifiedName,
                    // checkSingleValues and assignFocus rely on the first qualifier being the
                    // first ClQual node.
                    m_qualNames.addElement(child);
                    // The Add button is built right after the last qualifier because addAddButton
                    // moves the panel's most recent Label and the Composite before it into its own
                    // composite.
                    if ((m_max > 1) && (!children.hasMoreElements()))
                        addAddButton(this);
                }

                // The remaining qualifiers get the plain layout, without merged values or the
                // default. Any node that is not a ClQual is logged and skipped.
                while (children.hasMoreElements()) {
                    child = (ClNode) children.nextElement();
                    if (child instanceof ClQual) {
                        ((ClQual) child).layoutPanel(panel);
                        ((ClQual) child).addModifyListener(this);
                        ((ClQual) child).addModifyListener(m_commandListener);
                        m_qualNames.addElement(child);
                        if ((m_max > 1) && (!children.hasMoreElements())) {
                            addAddButton(this);
                        }
                    }
                    else
                        IBMiRSEPlugin.logError("ClQualListPanel layoutPanel: unexpected node in Qual."); //$NON-NLS-1$
                }
            }
            else
                IBMiRSEPlugin.logError("ClQualListPanel layoutPanel: No Qual in PARM"); //$NON-NLS-1$
        }
        else
            IBMiRSEPlugin.logError("ClQualListPanel layoutPanel: No Qual in PARM"); //$NON-NLS-1$

        // Only a multi-value parameter gets the spacer, list and extra buttons. The list goes into
        // m_mainComposite and the buttons into m_buttonComposite, both built by addAddButton
        // above.
        if (m_max > 1) {

            GridData gd = null;
            gd = new GridData();
            gd.horizontalSpan = 3;
            m_spacer = new Label(panel.getComposite(), SWT.NONE);
            m_spacer.setLayoutData(gd);

            m_listData = new Vector<>();
            m_list = new ClList(m_mainComposite);
            m_list.setOnElemDialog(getIsOnElemDialog());
            m_list.addKeyListener(new ClListKeyListener(this));
            m_list.addSelectionListener(this);
            addRemoveButton();
            addMoveUpButton();
            addMoveDownButton();
            // Remove and the list start disabled; validateControls below enables them according to
            // selection and entry count.
            setRemoveEnabled(false);
            m_list.setEnabled(false);
        }

        // The starting value is applied only once all qualifier controls exist, since parsing
        // spreads parts over m_qualNames and may fill the list.
        setStartingValues(m_parent.getStartingValue(), false);

        validateControls();

        // Add help listener (if user sets help after initial
        // controls are added)
        addHelpListener(m_listener);

        // Relays out the command-line dialog's panel so the newly created controls are sized and
        // shown.
        if (m_parent.getPanel() instanceof ClLayoutPanel) {
            SystemPromptDialog dialog = ((ClLayoutPanel) m_parent.getPanel())
                    .getDialog();
            if (dialog instanceof ClCommandLineDialog) {
                ((ClCommandLineDialog) dialog).getLayoutPanel().getComposite().layout(
                        true);
            }
        }

    }

    /**
     * A null value leaves the controls unchanged. When the parent's maximum exceeds one, the whole
     * text is treated as a space-separated list. Otherwise it is one qualified name, and the
     * normalized CL string is stored back in the parent.
     */
    void setStartingValues(String startingValue,
            boolean update) throws ClParseException, ClSyntaxException {

        if (startingValue == null)
            return;

        if (m_parent.getMax() > 1) {
            setStartingListValues(startingValue, update);
            return;
        }

        parseStartingQualValues(startingValue, update);
        validateControls();
        m_parent.setStartingValue(getCLString());
    }

    /**
     * Splits the text at each "/" outside quotes and brackets, keeping parts in written order,
     * then hands them out from the last to the first. For "QGPL/MYFILE" with two qualifiers,
     * qualifier 0 gets MYFILE and qualifier 1 gets QGPL. Errors come out as ClParseException: with
     * _showError set, the message is displayed first and the exception carries no text.
     */
    void parseStartingQualValues(String startingValue,
            boolean update) throws ClParseException {
        Vector<String> qualItems = new Vector<>(3);
        while ((startingValue != null) && (!startingValue.equals(""))) { //$NON-NLS-1$
            startingValue = startingValue.trim();
            // Text such as "(QGPL/MYFILE)" is first tried as an expression. If it does not parse
            // to an expression or built-in function, or fails to parse, the outer brackets are
            // dropped so the slash can split it. A syntax exception leaves the text as it is.
            if (startingValue.startsWith("(") //$NON-NLS-1$
                    && (ClSyntax.indexNotInQuote(startingValue, "/") >= 0)) { //$NON-NLS-1$
                try {
                    Object expression = new ClExpression(startingValue, null, false).getParsedObject();
                    if (!(expression instanceof ClExpression) &&
                            !(expression instanceof ClBuiltInFunction)) {
                        // If the stuff inside brackets does not parse as
                        // an expression, the outer brackets should be stripped:
                        startingValue = ClSyntax.stripOuterBrackets(startingValue);
                    }
                } catch (ClParseException e) {
                    // If the expression throws an exception, the
                    // expression is not good:
                    startingValue = ClSyntax.stripOuterBrackets(startingValue);
                } catch (ClSyntaxException e) {
                    // Do nothing
                }
            }
            int index = ClSyntax.indexNotInQuoteOrBracket(startingValue, "/"); //$NON-NLS-1$
            // With no slash left, the rest is the final written part and splitting stops; "A/B/C"
            // yields the parts A, B and C in that order.
            if (index == -1) {
                qualItems.addElement(startingValue);
                break;
            }
            String item = startingValue.substring(0, index);
            startingValue = startingValue.substring(index + 1,
                    startingValue.length());
            qualItems.addElement(item);
        }
        int size = m_qualNames.size();

        for (int i = 0; i < size; i++) {
            Object objName = m_qualNames.elementAt(i);
            if (objName instanceof ClQual) {

                // Fewer parts than qualifiers leaves the remaining qualifiers untouched. For
                // example, "MYFILE" on two qualifiers sets only qualifier 0.
                if (qualItems.size() == 0)
                    break;
                String text = qualItems.lastElement();

                boolean startingValueSet = false;
                ClSyntaxException expressionException = ((ClQual) objName).getExpressionException();
                Object expression = ((ClQual) objName).getExpression();

                // Climbs to the enclosing ClParm for its keyword. The test that follows enters the
                // long-value path only for text that is non-empty, does not start with '*', and is
                // longer than getLen1 after quote stripping. The qualifier type must also be
                // neither 1 nor 12, and the text must not be an X'..' literal. With getLen1 10,
                // ABCDEFGHIJKL (12 characters) enters and *LIBL does not.
                ClNode node = (ClQual) objName;
                // need to gather parms to display error if needed
                while (!(node instanceof ClParm))
                    node = node.getParent();

                // don't do check if length is within
                // bounds:
                if ((text.length() > 0) && (text.charAt(0) != '*') &&
                        (ClSyntax.stripQuotes(text, false).length() > ((ClQual) objName).getLen1()) &&
                        (((ClQual) objName).getType() != 1) &&
                        (((ClQual) objName).getType() != 12) &&
                        ((text.length() <= 1) ||
                        ((text.charAt(0) != 'x') && (text.charAt(0) != 'X')) ||
                        (text.charAt(1) != '\''))) {
                    // Set the starting value first, then pick up the
                    // expression state it produced.
                    if ((expression == null) || (update)) {
                        // Over-long text may still be a valid expression, so the value is set
                        // first to let the qualifier parse it, and its fresh expression state is
                        // read back. In update mode the text is written with setText; otherwise it
                        // becomes the starting value.
                        if (update) {
                            ((ClQual) objName).setText(text);
                        }
                        else {
                            ((ClQual) objName).setStartingValue(text);
                        }
                        startingValueSet = true;
                        expressionException = ((ClQual) objName).getExpressionException();
                        expression = ((ClQual) objName).getExpression();
                    }
                    // Only terminal syntax errors stop parsing here; others are left for
                    // checkExpression to act on.
                    try {
                        ClSyntax.checkExpression(m_panel, (ClQual) objName,
                                ((ClParm) node).getKwd(), text, false);
                    } catch (ClSyntaxException e) {
                        if (e.isTerminal()) {
                            throw new ClParseException(e.getSystemMessage());
                        }
                    }
                    checkExpression(((ClQual) objName), update);
                    // Neither an expression nor an exception means the text is a plain over-long
                    // value. Quoted text reports an invalid name, and anything else reports value
                    // too long with the keyword, the quoted text and the allowed length.
                    if ((expression == null) && (expressionException == null)) {
                        if (_showError) {
                            // The invalid-name message shows the quoted text cut to getLen1
                            // characters, followed by a closing quote.
                            if ((text.charAt(0) == '\'')
                                    && (text.charAt(text.length() - 1) == '\'')) {
                                m_parent.getPanel().displayMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS,
                                        "EVFCL0078", //$NON-NLS-1$
                                        4,
                                        ((ClParm) node).getKwd(), text.substring(0, ((ClQual) objName).getLen1()) + "\'"); //$NON-NLS-1$
                            }
                            else {
                                m_parent.getPanel().displayMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS,
                                        "EVFCL0074", //$NON-NLS-1$
                                        4,
                                        /*%1*/((ClParm) node).getKwd(),
                                        /*%2*/"'" + text + "'", //$NON-NLS-1$ //$NON-NLS-2$
                                        /*%3*/new Integer(((ClQual) objName).getLen1()));
                            }
                            // Throw new exception after calling method,
                            // then stop processing
                            throw new ClParseException();
                        }
                        else {
                            // Without error display, the same messages are formatted into the
                            // thrown exception so the caller can show them.
                            if ((text.charAt(0) == '\'')
                                    && (text.charAt(text.length() - 1) == '\'')) {
                                throw new ClParseException(
                                        ClPanel.getMessage(
                                                CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME,
                                                CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NAME_DETAILS,
                                                "EVFCL0078", //$NON-NLS-1$
                                                4,

                                                ((ClParm) node).getKwd(),
                                                text.substring(0, m_parent.getLen1() + 1) + "\'")); //$NON-NLS-1$
                            }
                            throw new ClParseException(
                                    ClPanel
                                            .getMessage(
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG,
                                                    CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS,
                                                    "EVFCL0074", //$NON-NLS-1$
                                                    4,
                                                    /*%1*/((ClParm) node).getKwd(),
                                                    /*%2*/"'" + text + "'", //$NON-NLS-1$ //$NON-NLS-2$
                                                    /*%3*/new Integer(((ClQual) objName).getLen1())));
                        }
                    }
                }
                // only set the text if not set by an
                // expression:
                if (!startingValueSet) {
                    // Values that skipped the long-value path, or were not set there, go through
                    // the same set, syntax check and bracket normalization here.
                    if (update) {
                        ((ClQual) objName).setText(text);
                    }
                    else {
                        ((ClQual) objName).setStartingValue(text);
                    }
                    try {
                        ClSyntax.checkExpression(m_panel, (ClQual) objName,
                                ((ClParm) node).getKwd(), text, false);
                    } catch (ClSyntaxException e) {
                        if (e.isTerminal()) {
                            throw new ClParseException(e.getSystemMessage());
                        }
                    }
                    checkExpression(((ClQual) objName), update);
                }
                // The consumed part is removed from the end, so the next qualifier receives the
                // part written to its left.
                qualItems.removeElementAt(qualItems.size() - 1);
            }
        }

        // Parts left after every qualifier is filled mean too many qualifiers. For example,
        // "A/B/C" on two qualifiers leaves A over and raises that error.
        if (qualItems.size() != 0) {
            ClNode node = m_parent;
            while (!(node instanceof ClParm)) {
                node = node.getParent();
            }

            String kwd = ((ClParm) node).getKwd();
            if (_showError) {
                m_parent.getPanel()
                        .displayMessage(
                                CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_QUALIFIERS,
                                CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_QUALIFIERS_DETAILS,
                                "EVFCL0045", //$NON-NLS-1$
                                4,
                                kwd);
                // Throw new exception after calling method, then stop
                // processing
                throw new ClParseException();
            }
            else {
                throw new ClParseException(
                        ClPanel
                                .getMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_QUALIFIERS,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_QUALIFIERS_DETAILS,
                                        "EVFCL0045", //$NON-NLS-1$
                                        4,
                                        kwd));
            }
        }
    }

    /**
     * Clears the fields and the list, then splits the text at spaces outside quotes and brackets.
     * Each entry is parsed into the qualifier controls, read back normalized and appended to
     * m_listData, and the fields are then blanked for the next entry. For example, "QGPL/A QGPL/B"
     * yields list entries QGPL/A and QGPL/B with empty fields.
     */
    void setStartingListValues(String startingValue,
            boolean update) throws ClParseException, ClSyntaxException {

        if (startingValue == null)
            return;

        if (m_max <= 1)
            return;

        blankControls();

        while ((startingValue != null) && (!startingValue.equals(""))) { //$NON-NLS-1$
            startingValue = startingValue.trim();
            int index = ClSyntax.indexNotInQuoteOrBracket(startingValue, " "); //$NON-NLS-1$
            String listItem = null;
            if (index == -1) {
                listItem = startingValue;
                startingValue = ""; //$NON-NLS-1$
            }
            else {
                listItem = startingValue.substring(0, index);
                startingValue = startingValue.substring(index + 1, startingValue
                        .length());
            }

            // The entry is split at "/" here only to pre-check lengths. Unlike
            // parseStartingQualValues, no bracket stripping happens at this step.
            Vector<String> qualItems = new Vector<>(3);
            String item = listItem;
            while ((item != null) && (!item.equals(""))) { //$NON-NLS-1$
                item = item.trim();
                index = ClSyntax.indexNotInQuoteOrBracket(item, "/"); //$NON-NLS-1$
                if (index == -1) {
                    qualItems.addElement(item);
                    break;
                }
                String subitem = item.substring(0, index);
                item = item.substring(index + 1, item.length());
                qualItems.addElement(subitem);
            }
            int size = m_qualNames.size();
            for (int i = 0; i < size; i++) {
                Object objName = m_qualNames.elementAt(i);
                if (objName instanceof ClQual) {

                    if (qualItems.size() == 0)
                        break;

                    // Applies the same long-value test as parseStartingQualValues, but here the
                    // text is always written with setText. An over-long value that is not an
                    // expression fails before the entry is fully parsed.
                    String text = qualItems.lastElement();

                    // don't do check if length is within
                    // bounds:
                    if ((text.length() > 0) && (text.charAt(0) != '*') &&
                            (ClSyntax.stripQuotes(text, false).length() > ((ClQual) objName).getLen1()) &&
                            (((ClQual) objName).getType() != 1) &&
                            (((ClQual) objName).getType() != 12) &&
                            ((text.length() <= 1) ||
                            ((text.charAt(0) != 'x') && (text.charAt(0) != 'X')) ||
                            (text.charAt(1) != '\''))) {
                        ClNode node = (ClQual) objName;
                        // need to gather parms to display error if
                        // needed
                        while (!(node instanceof ClParm))
                            node = node.getParent();

                        ClSyntaxException expressionException = ((ClQual) objName).getExpressionException();
                        Object expression = ((ClQual) objName).getExpression();
                        if ((expression == null) || (update)) {
                            ((ClQual) objName).setText(text);
                            expressionException = ((ClQual) objName).getExpressionException();
                            expression = ((ClQual) objName).getExpression();
                        }
                        try {
                            ClSyntax.checkExpression(m_panel,
                                    (ClQual) objName, ((ClParm) node).getKwd(),
                                    text, false);
                        } catch (ClSyntaxException e) {
                            if (e.isTerminal()) {
                                throw new ClParseException(e
                                        .getSystemMessage());
                            }
                        }
                        checkExpression(((ClQual) objName), update);
                        if ((expression == null) &&
                                (expressionException == null)) {
                            if (_showError) {
                                m_parent.getPanel().displayMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS,
                                        "EVFCL0074", //$NON-NLS-1$
                                        4,
                                        /*%1*/((ClParm) node).getKwd(),
                                        /*%2*/"'" + text + "'", //$NON-NLS-1$ //$NON-NLS-2$
                                        /*%3*/new Integer(((ClQual) objName).getLen1()));
                                // Throw new exception after calling
                                // method, then stop processing
                                throw new ClParseException();
                            }
                            else {
                                throw new ClParseException(
                                        ClPanel
                                                .getMessage(
                                                        CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG,
                                                        CLPrompterResources.CLPROMPTER_MESSAGE_VALUE_TOO_LONG_DETAILS,
                                                        "EVFCL0074", //$NON-NLS-1$
                                                        4,
                                                        /*%1*/((ClParm) node).getKwd(),
                                                        /*%2*/"'" + text + "'", //$NON-NLS-1$ //$NON-NLS-2$
                                                        /*%3*/new Integer(((ClQual) objName).getLen1())));
                            }
                        }
                    }

                    qualItems.removeElementAt(qualItems.size() - 1);
                }
            }

            // The full parse repeats the splitting, assignment and too-many-qualifiers check,
            // leaving the controls holding this entry.
            parseStartingQualValues(listItem, update);

            // The entry is replaced by its normalized form: uppercase unless quoted, with defaults
            // filled in and unchanged leading defaults dropped.
            listItem = getQualifiedName();
            boolean singleValue = false;
            size = m_qualNames.size();
            for (int i = 0; i < size; i++) {
                Object objName = m_qualNames.elementAt(i);
                if (objName instanceof ClQual) {

                    // A single value in the first qualifier must stand alone. It is rejected when
                    // more text follows or entries were already added; for example, "*ALL QGPL/A"
                    // fails on the first entry because text remains.
                    if ((i == 0)
                            && (isSingleValue(((ClQual) objName).getText()))) {

                        if ((!startingValue.equals("")) || (m_listData.size() != 0)) { //$NON-NLS-1$

                            ClNode node = m_parent;
                            // need to gather parms to display error if
                            // needed
                            while (!(node instanceof ClParm))
                                node = node.getParent();

                            if (_showError) {
                                m_parent.getPanel().displayMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST_DETAILS,
                                        "EVFCL0094", //$NON-NLS-1$
                                        4,
                                        ((ClParm) node).getKwd(),
                                        ((ClQual) objName).getText());
                                // Throw new exception after calling
                                // method, then stop processing
                                throw new ClParseException();
                            }
                            else {
                                throw new ClParseException(
                                        ClPanel
                                                .getMessage(
                                                        CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST,
                                                        CLPrompterResources.CLPROMPTER_MESSAGE_SPC_VALUE_IN_LIST_DETAILS,
                                                        "EVFCL0094", //$NON-NLS-1$
                                                        4,
                                                        ((ClParm) node).getKwd(),
                                                        ((ClQual) objName).getText()));
                            }
                        }

                        // A lone single value stays in the fields and is never added to the list.
                        singleValue = true;
                    }

                    // Every non-empty qualifier must pass its own verify, and a failure throws
                    // without message text.
                    if (!((ClQual) objName).getText().equals("")) { //$NON-NLS-1$
                        if (!((ClQual) objName).verify(0, true, true, true))
                            throw new ClParseException();
                    }
                }
            }

            // The count is compared with the parent's maximum after appending, so the entry that
            // goes past it raises too-many-values. For example, a maximum of 2 and three entries
            // fails on the third.
            if (!singleValue) {
                m_listData.addElement(listItem);

                if (m_listData.size() > m_parent.getMax()) {

                    ClNode node = m_parent;
                    // need to gather parms to display error if needed
                    while (!(node instanceof ClParm))
                        node = node.getParent();

                    if (_showError) {
                        m_parent.getPanel().displayMessage(
                                CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES,
                                CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES_DETAILS,
                                "EVFCL0046", //$NON-NLS-1$
                                4,
                                ((ClParm) node).getKwd(),
                                ""); //$NON-NLS-1$
                        // Throw new exception after calling method,
                        // then stop processing
                        throw new ClParseException();
                    }
                    else {
                        throw new ClParseException(
                                ClPanel.getMessage(
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES,
                                        CLPrompterResources.CLPROMPTER_MESSAGE_TOO_MANY_VALUES_DETAILS,
                                        "EVFCL0046", //$NON-NLS-1$
                                        4,
                                        ((ClParm) node).getKwd(),
                                        "")); //$NON-NLS-1$
                    }
                }

                // Clears the qualifier fields but keeps m_listData, ready for the next entry.
                blankControls(false);
            }
        }

        // Update mode refreshes the list, while an initial load hands the entries over as the
        // list's starting value. Either way the parent then receives the rebuilt CL string.
        if (update)
            m_list.refresh(m_listData);
        else
            m_list.setStartingValue(m_listData);
        m_parent.setStartingValue(getCLString());
    }

    /**
     * This overload also checks the minimum count; forceFocus only decides whether a failing field
     * is given focus.
     */
    boolean verify(boolean forceFocus) throws ClSyntaxException {

        return verify(true, forceFocus);
    }

    /**
     * A positive pcount skips the minimum check; zero or less keeps it.
     */
    boolean verify(int pcount, boolean forceFocus) throws ClSyntaxException {

        if (pcount > 0)
            return verify(false, forceFocus);
        else
            return verify(true, forceFocus);
    }

    /**
     * Each non-empty qualifier must pass its own verify. A non-empty first qualifier counts as one
     * value on top of the list entries. For example, with a minimum of 1, an empty list and an
     * empty first qualifier count 0 and fail.
     */
    boolean verify(boolean checkMin, boolean forceFocus) throws ClSyntaxException {
        // if control is not visible, assume control is valid
        if (!m_bVisible)
            return true;

        int size = m_qualNames.size();

        boolean specified = false;

        for (int i = 0; i < size; i++) {
            Object objName = m_qualNames.elementAt(i);

            if (objName instanceof ClQual) {

                if (!((ClQual) objName).getText().equals("")) { //$NON-NLS-1$
                    if (!((ClQual) objName).verify(0, m_bVisible, true, forceFocus))
                        return false;
                    if (i == 0)
                        specified = true;
                }
            }
            else
                IBMiRSEPlugin.logError("ClQualListPanel verify: Object not ClQual type"); //$NON-NLS-1$
        }

        if (checkMin) {

            int number = m_listData.size();
            if (specified)
                number++;

            if (number < m_parent.getMin()) {

                ClNode cl = m_parent;
                // need to gather parms to display error if needed
                while (!(cl instanceof ClParm))
                    cl = cl.getParent();

                // With error display, the required message is shown, focus is forced to the first
                // qualifier if asked, and false is returned. Otherwise the message is thrown as a
                // ClSyntaxException.
                if (((ClPanel) m_parent.getPanel())._showError) {
                    m_parent
                            .getPanel()
                            .displayMessage(
                                    CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED,
                                    CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED_DETAILS,
                                    "EVFCL0071", //$NON-NLS-1$
                                    4,
                                    ((ClParm) cl).getKwd());
                    // move focus to first field with
                    // missing
                    // value
                    Control c = assignFocus();
                    if (c != null) {
                        if (forceFocus) {
                            c.forceFocus();
                        }
                    }
                    return false;
                }
                else {
                    throw new ClSyntaxException(
                            ClPanel.getMessage(
                                    CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED,
                                    CLPrompterResources.CLPROMPTER_MESSAGE_PARM_REQUIRED_DETAILS,
                                    "EVFCL0071", //$NON-NLS-1$
                                    4,
                                    ((ClParm) cl).getKwd()));
                }
            }

            getQualifiedName();
        }

        return true;
    }

    /**
     * Builds the parameter text: list entries joined by spaces, followed by the current qualified
     * name. An unmodified name equal to the default contributes nothing, except in an element
     * whose first qualifier differs from the element default. For example, list [QGPL/A] with
     * fields QGPL/B gives "QGPL/A QGPL/B".
     */
    String getCLString() {

        String text = ""; //$NON-NLS-1$

        int size = m_listData.size();

        text = getQualifiedName();

        String dft = getDefaultQualifiedName();

        if ((!isUserModified()) && (dft.equals(text))) {

            if (!(m_parent instanceof ClElem)) {
                text = ""; //$NON-NLS-1$
            }
            else {
                String qtext = ((ClQual) m_qualNames.elementAt(0)).getText();
                if (qtext.equals(((ClElem) m_parent).getDft())) {

                    text = ""; //$NON-NLS-1$
                }
            }
        }

        int qualSize = m_qualNames.size();
        String qual = null;
        // Reads the first qualifier's text, the only position where a single value is looked for.
        for (int i = 0; i < qualSize; i++) {
            Object objName = m_qualNames.elementAt(i);
            if (objName instanceof ClQual) {
                qual = ((ClQual) objName).getText();
                break;
            }
        }

        // A single value is returned as typed, without the list entries or uppercasing.
        if (isSingleValue(qual))
            return qual;

        else {
            String listItems = ""; //$NON-NLS-1$

            for (int i = 0; i < size; i++)
                listItems += m_listData.elementAt(i) + " "; //$NON-NLS-1$

            text = listItems + text;
        }
        return text.trim();
    }

    /**
     * Gives the value to compare with the default: the current name, or the first list entry when
     * entries exist and the name is not a single value. A value equal to the uppercased default is
     * returned whole. Otherwise up to two leading qualifiers are cut, so QGPL/MYFILE gives MYFILE
     * and L/O/M gives M.
     */
    String getCompareValue() {
        String value = null;

        int size = m_listData.size();

        value = getQualifiedName();

        if (value != null) {
            value = value.trim();
            if (size != 0) // list of items are already present, need to
                // extract item to check against the default
                if (!isSingleValue(value)) {
                    // List Item, grab first value
                    value = (String) m_listData.firstElement();
                }

            // Special cases, if defaulting ("dft"), format of
            // LIB, LIB/OBJ, LIB/OBJ/MBR (trim to use significant part only)
            String dft = getDefaultQualifiedName().toUpperCase(
                    Locale.ENGLISH);
            if (dft.equals(value)) {
                return dft;
            }
            if (value != null) {
                int index = value.indexOf('/');
                if (index != -1) {
                    value = value.substring(index + 1, value.length());
                    // LIB/OBJ/MBR
                    int tindex = value.indexOf('/');
                    if (tindex != -1) {
                        value = value.substring(tindex + 1, value.length());
                    }
                }
            }
        }
        return value;
    }

    /**
     * Walks the qualifiers from last to first, the order they are written. A qualifier is skipped
     * while it is unmodified, equals its default and nothing has been written yet. After the first
     * written part, every later qualifier is written, with "/" between non-empty text. For
     * example, an untouched library with default *LIBL and object myfile gives MYFILE; library
     * qgpl gives QGPL/MYFILE.
     */
    protected String getQualifiedName() {
        String text = ""; //$NON-NLS-1$
        String name;
        String dft;
        int size = m_qualNames.size() - 1;
        boolean nonDefault = false;
        for (int i = size; i >= 0; i--) {
            Object objName = m_qualNames.elementAt(i);
            if (objName instanceof ClQual) {

                name = ((ClQual) objName).getText();

                dft = ((ClQual) objName).getDft();
                if (dft == null)
                    dft = ""; //$NON-NLS-1$

                if ((name != null) && (((ClQual) objName).isUserModified()
                        || (!name.equals(dft)) || nonDefault)) {
                    if (nonDefault)
                        if (!text.equals("")) //$NON-NLS-1$
                            text = text + "/"; //$NON-NLS-1$

                    // Fill an empty qualifier with its default, or with *N
                    // for a single value in the first position
                    if (name.equals("") && nonDefault) { //$NON-NLS-1$
                        if (isSingleValue(((ClQual) objName).getDft()) && (i == 0))
                            name = "*N"; //$NON-NLS-1$
                        else
                            name = ((ClQual) objName).getDft();
                    }

                    if (name == null)
                        name = "*N"; //$NON-NLS-1$

                    name = name.trim();
                    if (!ClSyntax.quoted(name))
                        name = name.toUpperCase(Locale.ENGLISH);

                    text = text + name;
                    if (!name.equals("")) { //$NON-NLS-1$
                        nonDefault = true;
                    }
                }

                // At the first qualifier, if nothing was written, its text is returned
                // unnormalized and may be empty. A result of only *N is treated as no value.
                if (i == 0) {
                    if (text.equals("")) { //$NON-NLS-1$
                        return name;
                    }
                    // Only *N specified: treat as no value
                    if (text.equals("*N")) //$NON-NLS-1$
                        return ""; //$NON-NLS-1$

                }
            }
            else
                IBMiRSEPlugin.logError("ClQualListPanel getQualified name: Object not ClQual type"); //$NON-NLS-1$
        }
        return text;
    }

    protected String getDefaultQualifiedName() {
        String text = ""; //$NON-NLS-1$
        String dft = null;
        int size = m_qualNames.size() - 1;
        for (int i = size; i >= 0; i--) {
            Object objName = m_qualNames.elementAt(i);

            if (objName instanceof ClQual) {

                if (i != size) {
                    if (!text.equals("")) //$NON-NLS-1$
                        text = text + "/"; //$NON-NLS-1$
                }

                dft = ((ClQual) objName).getDft();

                if (dft != null) {
                    text = text + dft;
                }
                else if (i != size) {
                    if (!text.equals("")) //$NON-NLS-1$
                        text = text + "*N"; //$NON-NLS-1$
                }
            }
            else
                IBMiRSEPlugin.logError("ClQualListPanel getDefaultQualifiedName: Object not ClQual type"); //$NON-NLS-1$
        }
        return text;
    }

    /**
     * Hides or shows every qualifier, and the list area and spacer when the list exists. The
     * stored flag also makes verify accept a hidden panel.
     */
    public void setVisible(boolean visible) {
        m_bVisible = visible;
        int size = m_qualNames.size() - 1;
        for (int i = size; i >= 0; i--) {
            Object objName = m_qualNames.elementAt(i);
            if (objName instanceof ClQual)
                ((ClQual) objName).setVisible(visible);
            else
                IBMiRSEPlugin.logError("ClQualListPanel setVisible: Object not ClQual type"); //$NON-NLS-1$
        }

        if (m_list != null) {
            m_list.setVisible(visible);
            ClPanel.hide(m_mainComposite, visible);
            ClPanel.hide(m_spacer, visible);
        }
    }

    void blankControls() {
        blankControls(true);
    }

    /**
     * Blanks every qualifier, and with blankList also empties m_listData and the list.
     * Re-validation follows so the buttons match the new state.
     */
    void blankControls(boolean blankList) {
        int size = m_qualNames.size() - 1;
        for (int i = size; i >= 0; i--) {
            Object objName = m_qualNames.elementAt(i);
            if (objName instanceof ClQual)
                ((ClQual) objName).blankControls();
            else
                IBMiRSEPlugin.logError("ClQualListPanel blankControls: Object not ClQual type"); //$NON-NLS-1$
        }

        if (m_list != null) {
            if (blankList) {
                m_listData.removeAllElements();
                m_list.refresh(m_listData);
            }
        }

        validateControls();
    }

    /**
     * After blanking, each qualifier is refreshed. When ClPanel.m_mode is 1 and the selective
     * prompt does not blank defaults on F5, the list gets its starting entries back; otherwise the
     * list is refreshed with null.
     */
    void refresh() {
        blankControls();
        int size = m_qualNames.size();
        for (int i = 0; i < size; i++) {
            Object objName = m_qualNames.elementAt(i);
            if (objName instanceof ClQual)
                ((ClQual) objName).refresh();
            else
                IBMiRSEPlugin.logError("ClQualListPanel refresh: Object not ClQual type " + objName); //$NON-NLS-1$
        }

        ClSelectivePromptCharacter selectivePrompt = m_parent.getSelectivePrompt();
        if ((ClPanel.m_mode == 1) && (m_list != null) && (selectivePrompt != null) && (selectivePrompt.isF5BlankDefault() == false)) {
            m_list.setStartingValue(m_list.getStartingValue());
        }
        else if (m_list != null) {
            m_list.refresh(null);
        }
    }

    // Assigning focus to the first qual, might want to assign focus
    // to first control with bad data
    Control assignFocus() {
        // Returns the first qualifier's focus control, or null with a log entry when no qualifier
        // was laid out.
        int size = m_qualNames.size();
        if (size > 0) {
            return ((ClQual) m_qualNames.firstElement()).assignFocus();
        }
        else {
            IBMiRSEPlugin.logError("ClQualListPanel assignFocus: unable to assign focus. size is 0."); //$NON-NLS-1$
            return null;
        }
    }

    /**
     * Acts only while Add exists and is enabled, and only after the fields pass verify without the
     * minimum check. The normalized name goes after the selected entry, or at the end with no
     * selection, and becomes selected; [A, B] with A selected and new C gives [A, C, B]. Focus
     * then returns to the first qualifier even if the name was empty.
     */
    private void doAdd() {

        // Check that the Add button is enabled, otherwise return
        if ((m_add == null) || !(m_add.isEnabled()))
            return;

        try {
            if (!verify(false, true)) {
                return;
            }
        } catch (ClSyntaxException e) {
            return;
        }

        String text = getQualifiedName();

        if ((text != null) && (!text.equals(""))) { //$NON-NLS-1$

            int selected = m_list.getSelectionIndex();

            if ((m_listData.size() == 0) || (selected == -1))
                m_listData.addElement(text);
            else
                m_listData.insertElementAt(text, selected + 1);

            m_list.setItems(m_listData);

            if ((m_listData.size() == 1) || (selected == -1))
                m_list.setSelection(m_listData.size() - 1);
            else
                m_list.setSelection(selected + 1);

            // The layout is refreshed once after the list grows and again after the fields are
            // cleared and the buttons recomputed.
            refreshPanel();

            blankControls(false);

            validateControls();
            refreshPanel();
        }

        assignFocus().forceFocus();
        notifyCommandLineModifyListener();
    }

    /**
     * Removes the selected entry and selects the last remaining one. With three entries and index
     * 1 removed, lastIndex goes 3 to 4 to 3 and is clamped to 1, the new last index. With nothing
     * selected, nothing is removed.
     */
    public void doRemove() {

        int size = m_listData.size();
        int lastIndex = m_list.getItemCount();

        if (lastIndex == -1)
            return;
        else
            lastIndex++;

        for (int i = size; i >= 0; i--) {
            if (m_list.getSelectionIndex() == i) {
                lastIndex--;
                m_listData.removeElementAt(i);
            }
        }

        m_list.setItems(m_listData);

        size = m_listData.size();
        if (lastIndex >= size)
            lastIndex = size - 1;

        if (lastIndex >= 0)
            m_list.setSelection(lastIndex);

        validateControls();
        m_remove.forceFocus();
        notifyCommandLineModifyListener();

        refreshPanel();
    }

    /**
     * Swaps the selected entry with the one above and keeps it selected; [A, B, C] with B selected
     * becomes [B, A, C] with index 0 selected. Nothing happens at the top or without a selection.
     */
    private void doMoveUp() {

        int selected = m_list.getSelectionIndex();

        if ((selected == -1) || (selected == 0))
            return;

        Object obj = m_listData.elementAt(selected);
        m_listData.removeElementAt(selected);
        m_listData.insertElementAt(obj, selected - 1);

        m_list.setItems(m_listData);

        m_list.setSelection(selected - 1);

        validateControls();

        m_moveup.forceFocus();
        notifyCommandLineModifyListener();
    }

    /**
     * Mirror of doMoveUp: swaps with the entry below and follows it, doing nothing on the last
     * entry or without a selection.
     */
    private void doMoveDown() {

        int selected = m_list.getSelectionIndex();

        if ((selected == -1) || (selected == (m_listData.size() - 1)))
            return;

        Object obj = m_listData.elementAt(selected);
        m_listData.removeElementAt(selected);
        m_listData.insertElementAt(obj, selected + 1);

        m_list.setItems(m_listData);

        m_list.setSelection(selected + 1);

        validateControls();

        m_movedown.forceFocus();
        notifyCommandLineModifyListener();
    }

    // Overrides ClPanel.setEnabled(boolean).
    @Override
    public void setEnabled(boolean enabled) {
        // If this panel is not to be enabled, then disable all controls
        super.setEnabled(enabled);
        // Disabling turns off every qualifier and list control and returns the default button to
        // the dialog. Enabling does not switch everything on; validateControls decides what may be
        // used.
        if (!enabled) {
            int size = m_qualNames.size();
            for (int i = 0; i < size; i++) {
                ((ClQual) m_qualNames.elementAt(i)).setEnabled(false);
            }
            if (m_list != null) {
                m_add.setEnabled(false);
                setMoveUpEnabled(false);
                setMoveDownEnabled(false);
                setRemoveEnabled(false);
                m_list.setEnabled(false);
                SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
                if (dialog instanceof ClCommandLineDialog) {
                    ((ClCommandLineDialog) dialog).setDefaultButton();
                }
                else if (dialog instanceof ClElemDialog) {
                    ((ClElemDialog) dialog).setDefaultButton();
                }
            }
            return;
        }
        // Otherwise validate controls
        validateControls();
    }

    /**
     * Recomputes enablement after every change and does nothing while the panel itself is
     * disabled. It sets, in order, Add, the fields, the move and remove buttons and the list. It
     * then checks the first qualifier for empty text and single values, and each step may disable
     * controls further.
     */
    void validateControls() {
        boolean enableFields;

        if (!isEnabled())
            return;

        enableFields = true;

        // A full list locks the fields; for example, a maximum of 3 with 3 entries disables Add
        // and every qualifier.
        if (m_listData.size() >= m_max) {
            enableFields = false;
        }

        if (m_add != null) {
            m_add.setEnabled(enableFields);
            if (enableFields && m_bVisible) {
                // When Add may be used and the dialog is showing, a passing verify makes Add the
                // shell's default button so Enter adds the entry. A failing verify disables Add
                // and returns the default button to the dialog, and a syntax exception leaves both
                // as they were.
                SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
                if ((dialog instanceof ClCommandLineDialog && ((ClCommandLineDialog) dialog).isVisible())
                        || (dialog instanceof ClElemDialog && ((ClElemDialog) dialog).isVisible())) {
                    try {
                        boolean ok = verify(false);
                        if (ok) {
                            m_add.setEnabled(true);
                            m_add.getShell().setDefaultButton(m_add);
                        }
                        else {
                            if (dialog instanceof ClCommandLineDialog) {
                                ((ClCommandLineDialog) dialog).setDefaultButton();
                            }
                            else if (dialog instanceof ClElemDialog) {
                                ((ClElemDialog) dialog).setDefaultButton();
                            }
                            m_add.setEnabled(false);
                        }
                    } catch (ClSyntaxException e) {
                    }
                }
            }
            else {
                SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
                if (dialog instanceof ClCommandLineDialog) {
                    ((ClCommandLineDialog) dialog).setDefaultButton();
                }
                else if (dialog instanceof ClElemDialog) {
                    ((ClElemDialog) dialog).setDefaultButton();
                }
            }
        }

        {
            int size = m_qualNames.size();
            for (int i = 0; i < size; i++) {
                ((ClQual) m_qualNames.elementAt(i)).setEnabled(enableFields);
            }
        }

        // Move Up needs a selection other than index 0, and Move Down needs one other than the
        // last index, both with more than one entry. Remove needs at least one entry.
        if ((m_list != null) && (m_list.getSelectionIndex() != -1)) {
            if (m_list.getSelectionIndex() != 0)
                setMoveUpEnabled(m_listData.size() > 1);
            else
                setMoveUpEnabled(false);

            if (m_list.getSelectionIndex() != (m_listData.size() - 1))
                setMoveDownEnabled(m_listData.size() > 1);
            else
                setMoveDownEnabled(false);

            if (m_listData.size() > 0)
                setRemoveEnabled(true);
        }
        else {
            if (m_list != null) {
                setMoveUpEnabled(false);
                setMoveDownEnabled(false);
                setRemoveEnabled(false);
            }
        }

        if (m_list != null)
            m_list.setEnabled(true);

        {
            int size = m_qualNames.size();
            String text = null;
            for (int i = 0; i < size; i++) {
                Object objName = m_qualNames.elementAt(i);
                if (objName instanceof ClQual) {

                    boolean useDefault = true;
                    // The default fills the first qualifier's text only while the list is empty.
                    // An empty field with entries present therefore reads as empty and disables
                    // Add below.
                    useDefault = m_listData.size() == 0;

                    text = ((ClQual) objName).getText(useDefault);
                    break;
                }
            }

            if ((text == null || text.equals("")) && (m_add != null)) { //$NON-NLS-1$
                m_add.setEnabled(false);
                SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
                if (dialog instanceof ClCommandLineDialog) {
                    ((ClCommandLineDialog) dialog).setDefaultButton();
                }
                else if (dialog instanceof ClElemDialog) {
                    ((ClElemDialog) dialog).setDefaultButton();
                }
            }

            checkSingleValues(text);
        }
    }

    /**
     * When the first qualifier holds a single value, the list, its buttons and all other
     * qualifiers are disabled and the dialog gets its default button back. Otherwise the list is
     * re-enabled if it has entries. Without a single-value set nothing changes.
     */
    void checkSingleValues(String text) {

        if (m_sngValues == null)
            return;

        if (isSingleValue(text)) {
            if (m_list != null) {
                m_list.setEnabled(false);
                m_add.setEnabled(false);
                setRemoveEnabled(false);
                setMoveUpEnabled(false);
                setMoveDownEnabled(false);
                SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
                if (dialog instanceof ClCommandLineDialog) {
                    ((ClCommandLineDialog) dialog).setDefaultButton();
                }
                else if (dialog instanceof ClElemDialog) {
                    ((ClElemDialog) dialog).setDefaultButton();
                }
            }

            int size = m_qualNames.size();
            for (int i = 1; i < size; i++) {
                ((ClQual) m_qualNames.elementAt(i)).setEnabled(false);
            }

            return;
        }

        if ((m_listData.size() > 0) && (m_list != null))
            m_list.setEnabled(true);
    }

    /**
     * The text is trimmed and uppercased, then compared for equality with each string of
     * m_sngValues. Only a match flagged by isOriginalParentSingleValue counts. Null or empty text,
     * or no single-value set, gives false.
     */
    boolean isSingleValue(String text) {
        if ((m_sngValues != null) && (text != null)) {
            boolean isSingleValue = false; // only original parent single values count

            if (text.length() == 0) return false;

            Vector sngValues = m_sngValues.getStrings();
            if (text != null) {
                text = text.toUpperCase(Locale.ENGLISH);
                text = text.trim();
                int size = sngValues.size();
                for (int i = 0; i < size; i++) {
                    if (text.equals(sngValues.elementAt(i))) {
                        if (m_sngValues.isOriginalParentSingleValue(i)) {
                            isSingleValue = true;
                            break;
                        }
                    }
                }

            }

            if (isSingleValue)
                return true;
        }
        return false;
    }

    // Only the first qualifier gets the listener
    void addModifyListener(SWTEventListener listener) {

        int size = m_qualNames.size();

        // Only the first qualifier receives the listener; the other qualifiers are not wired by
        // this method.
        if (size > 0)
            ((ClQual) m_qualNames.elementAt(0)).addModifyListener(listener);
    }

    /**
     * Must run after addAddButton, since the button goes into m_buttonComposite. It starts
     * disabled, and ClScrollBarListener is attached for focus and key events.
     */
    void addMoveUpButton() {

        m_moveup = new Button(m_buttonComposite, SWT.NONE);
        m_moveup.setText(m_moveupString);
        m_moveup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        m_moveup.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                doMoveUp();
            }
        });
        m_moveup.addFocusListener(new ClScrollBarListener(m_moveup));
        m_moveup.addKeyListener(new ClScrollBarListener(m_moveup));
        setMoveUpEnabled(false);
        notifyCommandLineModifyListener();
    }

    void addMoveDownButton() {

        // Created in the same button column below Remove and Move Up, and starts disabled until
        // validateControls sees a selection.
        m_movedown = new Button(m_buttonComposite, SWT.NONE);
        m_movedown.setText(m_movedownString);
        m_movedown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        m_movedown.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                doMoveDown();
            }
        });
        setMoveDownEnabled(false);
        m_movedown.addFocusListener(new ClScrollBarListener(m_movedown));
        m_movedown.addKeyListener(new ClScrollBarListener(m_movedown));
    }

    /**
     * Runs once, guarded by m_mainComposite being null. It builds a composite spanning two columns
     * and two rows of the panel, laid out in three columns with no margins or spacing. Inside it
     * goes a top-aligned button column spanning two rows, which holds Add.
     */
    void addAddButton(ClPanel panel) {

        if (m_mainComposite == null) {
            Composite parent = panel.getComposite();
            Control[] controls = parent.getChildren();
            // Format:
            // Label
            // --list--[add]
            // [remove]
            // [moveup]
            // [movedown]
            GridData gd = new GridData();
            gd.horizontalSpan = 2;
            gd.verticalSpan = 2;

            GridLayout gl = new GridLayout(3, false);
            gl.marginHeight = 0;
            gl.marginWidth = 0;
            gl.horizontalSpacing = 0;
            gl.verticalSpacing = 0;

            m_mainComposite = new Composite(parent, SWT.NONE);
            m_mainComposite.setLayoutData(gd);
            m_mainComposite.setLayout(gl);

            gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
            gd.verticalSpan = 2;

            gl = new GridLayout();
            gl.marginHeight = 0;
            gl.marginWidth = 0;
            gl.horizontalSpacing = 0;
            gl.verticalSpacing = 0;

            m_buttonComposite = new Composite(m_mainComposite, SWT.NONE);
            m_buttonComposite.setLayout(gl);
            m_buttonComposite.setLayoutData(gd);

            // The panel's most recent Label moves into the new composite after the button column,
            // indented by 5 pixels. Its existing GridData is reused when present.
            if (controls != null
                    && controls.length > 0
                    && controls[controls.length - 1] instanceof Label) {
                ((Label) controls[controls.length - 1]).setParent(m_mainComposite);
                ((Label) controls[controls.length - 1]).moveBelow(m_buttonComposite);

                // Set horizontal indent
                GridData gd2 = (GridData) ((Label) controls[controls.length - 1]).getLayoutData();
                if (gd2 == null) {
                    gd2 = new GridData();
                }
                gd2.horizontalIndent = 5;
                ((Label) controls[controls.length - 1]).setLayoutData(gd2);
            }

            // The Composite laid out before that Label moves ahead of the button column, placing
            // it to the left of the buttons.
            if (controls != null
                    && controls.length > 2
                    && controls[controls.length - 2] instanceof Composite) {
                ((Composite) controls[controls.length - 2]).setParent(m_mainComposite);
                ((Composite) controls[controls.length - 2]).moveAbove(m_buttonComposite);
            }

            m_add = new Button(m_buttonComposite, SWT.NONE);
            m_add.setText(m_addString);
            m_add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            m_add.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    doAdd();
                }
            });
            m_add.addFocusListener(new ClScrollBarListener(m_add));
            m_add.addKeyListener(new ClScrollBarListener(m_add));
        }
    }

    void addRemoveButton() {

        // Shares the button column with Add and the Move buttons. setRemoveEnabled later hides it
        // while the list is empty.
        m_remove = new Button(m_buttonComposite, SWT.NONE);
        m_remove.setText(m_removeString);
        m_remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        m_remove.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                doRemove();
            }
        });
        m_remove.addFocusListener(new ClScrollBarListener(m_remove));
        m_remove.addKeyListener(new ClScrollBarListener(m_remove));
    }

    // Return true if the Add button exists and is enabled.
    boolean canUserAdd() {
        if (m_add == null)
            return false;
        return m_add.isEnabled();
    }

    // (ModifyListener interface)
    @Override
    public void modifyText(ModifyEvent e) {
        // Edits reported by hidden Combo or Text widgets are ignored.
        if ((e.widget instanceof Combo) && (!((Combo) e.widget).isVisible())) {
            return;
        }
        else if ((e.widget instanceof Text) && (!((Text) e.widget).isVisible())) {
            return;
        }

        // Reacts only while the owning dialog is visible. In an element dialog, a passing verify
        // clears the dialog's error message before validateControls recomputes the controls.
        SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
        if ((dialog instanceof ClCommandLineDialog && ((ClCommandLineDialog) dialog).isVisible())
                || (dialog instanceof ClElemDialog && ((ClElemDialog) dialog).isVisible())) {

            if (dialog instanceof ClElemDialog) {
                try {
                    boolean result = verify(false);
                    if (result) {
                        if (m_parent.getPanel() instanceof ClLayoutPanel) {
                            ((ClLayoutPanel) m_parent.getPanel()).getDialog().clearErrorMessage();
                        }
                    }
                } catch (ClSyntaxException e1) {
                }
            }
            validateControls();
        }
    }

    // (SelectionListener interface)
    public void widgetSelected(SelectionEvent e) {

        // A list selection change follows the same path as modifyText, mainly so the move and
        // remove buttons follow the new selection.
        SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();

        if (dialog instanceof ClElemDialog) {
            try {
                boolean result = verify(false);
                if (result) {
                    if (m_parent.getPanel() instanceof ClLayoutPanel) {
                        ((ClLayoutPanel) m_parent.getPanel()).getDialog().clearErrorMessage();
                    }
                }
            } catch (ClSyntaxException e1) {
            }
        }
        validateControls();
    }

    // (SelectionListener interface)
    public void widgetDefaultSelected(SelectionEvent e) {
        // Double-click or Enter on the list is handled exactly like a plain selection.
        SystemPromptDialog dialog = ((ClLayoutPanel) m_panel).getDialog();
        if (dialog instanceof ClElemDialog) {
            try {
                boolean result = verify(false);
                if (result) {
                    if (m_parent.getPanel() instanceof ClLayoutPanel) {
                        ((ClLayoutPanel) m_parent.getPanel()).getDialog().clearErrorMessage();
                    }
                }
            } catch (ClSyntaxException e1) {
            }
        }
        validateControls();
    }

    // Signal CommmandLineModify listener.
    private void notifyCommandLineModifyListener() {
        // Builds a ModifyEvent whose widget is the list and passes it to the command listener.
        // Add, Remove and the Move buttons change no text field, so the command line is rebuilt
        // this way.
        if (m_commandListener != null) {
            Event event = new Event();
            event.widget = m_list.getWidget();
            m_commandListener.modifyText(new ModifyEvent(event));
        }
    }

    // Handle enabling and hiding of moveup button
    private void setMoveUpEnabled(boolean enabled) {
        // Beyond enabling, passes whether the list has items as the visibility flag to
        // ClPanel.hide, the same call setVisible makes with its own flag.
        m_moveup.setEnabled(enabled);
        if (m_list != null)
            ClPanel.hide(m_moveup, m_list.getItemCount() > 0);
    }

    // Handle enabling and hiding of movedown button
    private void setMoveDownEnabled(boolean enabled) {
        // Same enable-and-hide handling as setMoveUpEnabled, tied to the list having items.
        m_movedown.setEnabled(enabled);
        if (m_list != null)
            ClPanel.hide(m_movedown, m_list.getItemCount() > 0);
    }

    // Handle enabling and hiding of remove button
    private void setRemoveEnabled(boolean enabled) {
        // Same enable-and-hide handling as setMoveUpEnabled, tied to the list having items.
        m_remove.setEnabled(enabled);
        if (m_list != null)
            ClPanel.hide(m_remove, m_list.getItemCount() > 0);
    }

    /**
     * Relays out the dialog's layout panel and shell after the list changes size. A command-line
     * dialog also recomputes its scroll size.
     */
    private void refreshPanel() {
        // Refresh Scrollable Composite:
        if (m_parent.getPanel() instanceof ClLayoutPanel) {
            SystemPromptDialog dialog = ((ClLayoutPanel) m_parent.getPanel()).getDialog();
            if (dialog instanceof ClCommandLineDialog) {
                ((ClCommandLineDialog) dialog).getLayoutPanel().getComposite().layout(
                        true);
                dialog.getShell().layout(true);
                ((ClCommandLineDialog) dialog).resetScrollSize();
            }
            else if (dialog instanceof ClElemDialog) {
                ((ClElemDialog) dialog).getLayoutPanel().getComposite().layout(
                        true);
                dialog.getShell().layout(true);
            }
        }
    }

    protected ClPanel getPanel() {
        return m_panel;
    }

    /**
     * Any edited qualifier makes the panel modified; otherwise the list decides, and without a
     * list the result is false. getCLString uses this to drop untouched defaults.
     */
    protected boolean isUserModified() {

        int size = m_qualNames.size() - 1;
        for (int i = size; i >= 0; i--) {
            Object objName = m_qualNames.elementAt(i);
            if (objName instanceof ClQual) {
                if (((ClQual) objName).isUserModified()) {
                    return true;
                }
            }
        }

        if (m_list != null) {
            return m_list.isUserModified();
        }
        return false;
    }

    // If the starting value parses as an expression, wrap it in "(" and ")"
    // at the ClQual level; otherwise strip or add outer brackets as needed.
    private void checkExpression(ClQual qual,
            boolean update) throws ClParseException {
        // Normalizes a qualifier's starting value from its parse state, checking the cases in
        // order. A terminal exception becomes a ClParseException. An expression with no exception,
        // outside update mode, replaces the value with its string form, in brackets when it is a
        // ClExpression.
        ClSyntaxException expressionException = qual.getExpressionException();
        Object expression = qual.getExpression();
        if ((expressionException != null) && expressionException.isTerminal()) {
            throw new ClParseException(expressionException.getSystemMessage());
        }
        else if ((expressionException == null) && (expression != null) && (!update)) {
            String newValue = expression.toString();
            if (expression instanceof ClExpression) {
                newValue = "(" + newValue + ")";
            }
            qual.setStartingValue(newValue);
        }
        else if ((expressionException != null) && expressionException.shouldStripOuterBrackets()) {
            // Each rewrite in the remaining cases is wrapped in setSettingStartingValue(true) and
            // (false). The stripped value is written only when stripping changed its length.
            qual.setSettingStartingValue(true);
            String startingValue = qual.getStartingValue();
            String newValue = ClSyntax.stripOuterBrackets(startingValue);
            if (newValue.length() != startingValue.length()) {
                qual.setStartingValue(newValue);
            }
            qual.setSettingStartingValue(false);
        }
        else if (expressionException != null) {
            String startingValue = qual.getStartingValue();
            // Another exception on a single token, meaning no space outside quotes or brackets,
            // gives the value one pair of outer brackets; for example, X becomes (X).
            if ((startingValue != null) && (startingValue.length() > 0) &&
                    (ClSyntax.indexNotInQuoteOrBracket(startingValue.trim(), " ") == -1)) {
                // Single token that is not a valid expression:
                // surround it with a single pair of brackets
                qual.setSettingStartingValue(true);
                qual.setStartingValue("(" + ClSyntax.stripOuterBrackets(qual.getStartingValue()) + ")");
                qual.setSettingStartingValue(false);
            }
        }
        else if ((expression == null) && (expressionException == null)) {
            // The starting value is not an expression, so strip the outer brackets:
            String startingValue = qual.getStartingValue();
            // With neither an expression nor an exception, a value starting with "(" loses its
            // outer brackets.
            if ((startingValue != null) && (startingValue.startsWith("("))) {
                qual.setSettingStartingValue(true);
                qual.setStartingValue(ClSyntax.stripOuterBrackets(startingValue));
                qual.setSettingStartingValue(false);
            }
        }
    }

    // Help listener
    private HelpListener m_listener = null;

    /**
     * The first non-null listener is remembered so layoutPanel can attach it to controls created
     * later. Each list control that exists gets the given listener, and a null listener is
     * ignored.
     */
    public void addHelpListener(HelpListener listener) {
        if (listener != null) {
            if (m_listener == null) { // keep track of this for controls
                // later added
                m_listener = listener;
            }
            if (m_list != null)
                m_list.addHelpListener(listener);
            if (m_add != null)
                m_add.addHelpListener(listener);
            if (m_remove != null)
                m_remove.addHelpListener(listener);
            if (m_moveup != null)
                m_moveup.addHelpListener(listener);
            if (m_movedown != null)
                m_movedown.addHelpListener(listener);
        }
    }

}
