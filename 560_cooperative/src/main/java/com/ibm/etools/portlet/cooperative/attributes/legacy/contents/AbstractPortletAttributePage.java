package com.ibm.etools.portlet.cooperative.attributes.legacy.contents;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.AttributesCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.adapters.AttributeAdapter;
import com.ibm.etools.webedit.common.commands.adapters.RemoveAttributeAdapter;
import com.ibm.etools.webedit.common.commands.adapters.SetAttributeAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An abstract implementation of the <code>PortletAttributePage</code>
 * interface.
 */
abstract class AbstractPortletAttributePage implements PortletAttributePage {
    protected HTMLPage fPage;

    protected AVEditorContextProvider fProvider;

    private Map attrControlMap;

    private Map implicitValueMap;

    protected static final int UNCHANGED = 0;

    protected static final int MODIFIED = 1;

    protected Element fElement;

    /** internal focus listener */
    private AttrViewFocusListener fAttrViewFocusListener;

    /** internal selection listener */
    private SelectionListener fSelectionAdapter;

    class AttrViewFocusListener extends FocusAdapter implements KeyListener {
        private static final short KEY_ENTER = 13;

        public void keyPressed(KeyEvent keyEvent) {
        }

        public void keyReleased(KeyEvent keyEvent) {
            // Enter is treated like leaving the field, so the value is committed without the
            // widget losing focus.
            if (keyEvent.character == KEY_ENTER) {
                Event event = new Event();
                event.widget = ((KeyEvent) keyEvent).widget;
                // Check for disposed widget
                if (event.widget.isDisposed())
                    return;
                focusLost(new FocusEvent(event));
            }

        }

        public void focusGained(FocusEvent focusEvent) {
            handleFocusGained(focusEvent);
        }

        public void focusLost(FocusEvent focusEvent) {
            handleFocusLost(focusEvent);
        }
    }

    /**
     * Creates a new attribute view page without an HTML page.
     */
    public AbstractPortletAttributePage() {

    }

    /**
     * Creates a new attribute view page.
     */
    public AbstractPortletAttributePage(HTMLPage page) {
        fPage = page;
    }

    /**
     * Displays the values of this page for the given node using the current
     * editor context provider.
     */
    public void updatePage(Node node) {
        updatePage(node, fProvider);
    }

    /**
     * Displays the values of this page for the given HTML node. This method is
     * called when this page is activated for the given tree node. Subclass
     * should override this method in order to initialize the property items.
     * 
     * @param node
     *            an html node
     */
    public void updatePage(Node node, AVEditorContextProvider provider) {
        // Non-element nodes clear fElement so later edits do nothing, but the control loop still
        // runs.
        if (node.getNodeType() == Node.ELEMENT_NODE)
            fElement = (Element) node;
        else
            fElement = null;
        fProvider = provider;

        // No attributes defined for controls
        if (attrControlMap == null)
            return;
        Set tmp = attrControlMap.keySet();
        Iterator attrs = tmp.iterator();
        while (attrs.hasNext()) {
            String attrName = (String) attrs.next();
            Control c = (Control) attrControlMap.get(attrName);

            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element ele = (Element) node;
                String srcValue = ele.getAttribute(attrName);
                int result = compareValue(c, srcValue);
                // A control is only rewritten when its shown value differs, which avoids resetting
                // text the user is part way through.
                if (result != UNCHANGED) {
                    setNewValue(c, srcValue);
                }
            }
        }
    }

    /**
     * Sets the given control to show the given attribute value.
     * 
     * @param c
     *            the control to update
     * @param newValue
     *            the attribute value
     */
    protected void setNewValue(Control c, String newValue) {
        if (c instanceof Text) {
            Text t = (Text) c;
            t.setText(convertNull(newValue));
        } else if (c instanceof Button) {
            Button button = (Button) c;
            int style = button.getStyle();
            // This test is true for every style because SWT.CHECK is non-zero, so any Button,
            // including push buttons, is treated as a check box.
            if ((style | SWT.CHECK) != 0) {
                // Any value other than "true", ignoring case, including null, clears the
                // selection.
                button.setSelection(Boolean.valueOf(newValue).booleanValue());
            }
        }
    }

    /**
     * Convert null fields to a empty string.
     * 
     * @param current
     *            the value to convert
     * @return the value, or an empty string if it was null
     */
    protected String convertNull(String current) {
        return C2AUtil.convertNull(current);
    }

    /**
     * returns UNCHANGED if srcValue is equal to current control value and
     * returns MODIFIED if srcValue is not equal to current control value for
     * the same attribute
     * 
     * @param control
     *            - The control to compare with
     * @param srcValue -
     *            the data to compare
     * @return UNCHANGED or MODIFIED
     */
    protected int compareValue(Control control, String srcValue) {
        String currentValue = "";
        if (control instanceof Text) {
            Text t = (Text) control;
            currentValue = t.getText();
            // A missing attribute counts as equal to empty text, so blank fields are not reported
            // as modified.
            srcValue = C2AUtil.convertNull(srcValue);
        } else if (control instanceof Button) {
            Button button = (Button) control;
            int style = button.getStyle();
            if ((style | SWT.CHECK) != 0) {
                return (Boolean.valueOf(srcValue).booleanValue() == button
                        .getSelection()) ? UNCHANGED : MODIFIED;

            }
        }
        // Controls that are neither Text nor Button compare against an empty string.
        return (currentValue.equals(srcValue)) ? UNCHANGED : MODIFIED;
    }

    protected void addAttrControl(String attrName, Control control) {
        if ((attrName == null) || (control == null)) {
            return;
        }

        if (attrControlMap == null) {
            // A second registration for the same attribute replaces the earlier control.
            attrControlMap = new HashMap(3);
        }

        attrControlMap.put(attrName, control);
    }

    /**
     * Implicit value of an attribute is a default value of the attribute, which
     * means its value is omitted in HTML when it has a default value. For
     * example, checked attribute of the INPUT element of radio type has default
     * value "true", and it is implied by its existence, checked="true" is not
     * written in HTML source. The implicit value of this attribute is "true".
     */
    protected void addAttrControl(String attrName, Control control,
            String implicitValue) {
        addAttrControl(attrName, control);

        // Without an implicit value only the control is registered.
        if ((attrName == null) || (implicitValue == null)) {
            return;
        }

        if (implicitValueMap == null) {
            implicitValueMap = new HashMap(3);
        }

        implicitValueMap.put(attrName, implicitValue);
    }

    /**
     * Adds focus listener to given text field.
     * 
     * Only keys with character code of enter and focus loss will cause update
     * to occur.
     * 
     * @param textField
     *            text control to add focus listener to.
     */
    protected void addFocusListener(Text textField) {
        // One shared listener serves every text field of the page.
        if (fAttrViewFocusListener == null) {
            fAttrViewFocusListener = new AttrViewFocusListener();
        }

        // Add a key listener so enter will update the value (even
        // though widget
        // doesn't lose focus).
        textField.addFocusListener(fAttrViewFocusListener);
        textField.addKeyListener(fAttrViewFocusListener);
    }

    /**
     * Adds selection listener to given button.
     */
    protected void addSelectionListener(Button b) {
        // One shared adapter serves every button of the page.
        if (fSelectionAdapter == null) {
            fSelectionAdapter = new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    handleButtonSelected(e);
                }
            };
        }

        b.addSelectionListener(fSelectionAdapter);
    }

    /**
     * Method invoked when one of the text widgets of the page gains focus.
     * 
     * @param focusEvent
     *            the focus event.
     */
    protected void handleFocusGained(FocusEvent focusEvent) {
    }

    private String getAttrNameFor(Control control) {
        if (attrControlMap == null)
            return null;
        String attrName;
        Control c;
        Set tmp = attrControlMap.keySet();
        Iterator attrs = tmp.iterator();
        while (attrs.hasNext()) {
            attrName = (String) attrs.next();
            c = (Control) attrControlMap.get(attrName);

            // Lookup is a linear scan by control; for an unregistered control null is returned.
            if (c.equals(control))
                return attrName;
        }
        return null;
    }

    /**
     * Method invoked when one of the text widget of the page is focused lost.
     * 
     * @param focusEvent
     *            the focus event.
     */
    protected void handleFocusLost(FocusEvent focusEvent) {
        handleTypedEvent(focusEvent);
    }

    protected void handleTypedEvent(TypedEvent event) {
        Control editedControl = (Control) event.getSource();
        String editedAttrName = getAttrNameFor(editedControl);

        // No element to edit
        if (fElement == null)
            return;

        // editedAttrName may be null for an unregistered control; createAdapter then returns null
        // and no command is fired.
        String srcValue = ((Element) fElement).getAttribute(editedAttrName);
        int result = compareValue(editedControl, srcValue);
        if (result == UNCHANGED) {
            return;
        }
        String newValue = null;
        if (editedControl instanceof Text) {
            newValue = ((Text) editedControl).getText();
        } else if (editedControl instanceof Button) {
            Button button = (Button) editedControl;
            int style = button.getStyle();
            if ((style | SWT.CHECK) != 0) {
                newValue = String.valueOf(button.getSelection());
            }
        }

        if (implicitValueMap != null) {
            String defaultValue = (String) implicitValueMap.get(editedAttrName);
            // Writing the implicit value is turned into removing the attribute; for a check box
            // with implicit "true", ticking it removes the attribute.
            if (newValue != null && newValue.equals(defaultValue))
                newValue = null;
        }

        AttributeAdapter adapter = createAdapter(fElement, editedAttrName,
                newValue, result);
        // The result argument is passed on but not used when choosing the adapter.
        fireAttrCommand(fElement, editedAttrName, adapter);
    }

    /**
     * Method invoked when one of the selection widget of the page is selected.
     * 
     * @param selectionEvent
     *            the selection event.
     */
    protected void handleButtonSelected(SelectionEvent selectionEvent) {
        handleTypedEvent(selectionEvent);
    }

    /**
     * Creates the attribute command and launches it through the page, then
     * refreshes the page.
     */
    protected void fireAttrCommand(Element element, String attrName,
            AttributeAdapter adapter) {
        // Without a page there is no launcher, so the edit is dropped.
        if (fPage == null)
            return;
        Command cmd = createAttrCommand(element, attrName, adapter);
        if (cmd != null) {
            fPage.launchCommand((RangeCommand) cmd);

            // Refresh after the command so controls show the value the document now holds.
            updatePage(element);
        }
    }

    protected Command createAttrCommand(Element element, String attrName,
            AttributeAdapter adapter) {
        if (element == null || adapter == null || attrName == null) {
            return null;
        }

        AttributesCommand cmd = new AttributesCommand("");
        cmd.setTargetElement(element);
        cmd.addAttributeChangeAdapter(adapter);
        return cmd;
    }

    /**
     * Combines one attribute command per adapter into a compound command,
     * launches it through the editor's command launcher and refreshes the page.
     */
    protected void fireCompoundAttrCommand(Element element, String label,
            AttributeAdapter[] adapters) {
        // A null label is appended as the text "null" in the command name.
        if (element == null || adapters == null) {
            return;
        }

        if (fPage == null)
            return;

        // creates compound command.
        StringBuffer buf = new StringBuffer(CooperativeUI._UI_Edit);
        buf.append(' ');
        buf.append(label);

        CompoundHTMLCommand compound = new CompoundHTMLCommand(buf.toString());
        // All adapters go into one compound command so the change is undone as a single step.
        for (int i = 0; i < adapters.length; i++) {
            AttributesCommand cmd = new AttributesCommand("");
            cmd.setTargetElement(element);
            cmd.addAttributeChangeAdapter(adapters[i]);
            compound.append(cmd);
        }
        // launches command.
        fPage.getEditorContext().getCommandLauncher().launch(compound);

        updatePage(element);
    }

    protected AttributeAdapter createAdapter(Element element, String attrName,
            String newValue, int result) {
        if (element == null || attrName == null) {
            return null;
        }

        AttributeAdapter adapter = null;
        // An empty value removes the attribute rather than setting it to the empty string.
        if (newValue == null || newValue.length() == 0) {
            adapter = new RemoveAttributeAdapter();
            ((RemoveAttributeAdapter) adapter).addAttributeName(attrName);
        } else {
            adapter = new SetAttributeAdapter();
            ((SetAttributeAdapter) adapter).addAttribute(attrName, newValue);
        }

        return adapter;
    }

    /**
     * Internal Convenience Utility to grab a named control
     * 
     * @param key
     *            the attribute name
     * @return the control registered for the attribute, or null
     */
    protected Control getControl(String key) {
        Control c = null;
        if (attrControlMap != null) {
            try {
                // A key registered with a control that is not a Control yields null.
                c = (Control) attrControlMap.get(key);
            } catch (ClassCastException e) {
                c = null;
            }
        }
        return c;
    }
}
