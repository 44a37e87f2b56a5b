/*
 * Wraps a combo box of label/value pairs in a JFace cell editor whose value is the selected value.
 * The JFace constructor builds the control through createControl, so comboBox and fWidgetFactory
 * exist before populateComboBoxItems runs, and subclasses fill the combo there from fObject. A
 * combo selection writes the value back into the combo when it is valid and then asks listeners to
 * apply it. dispose releases the widget factory before the control.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * abstract combo box cell editor class
 */
public abstract class BaseComboBoxCellEditor extends CellEditor implements SelectionListener {
    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The selected object, unwrapped to its data when it is an MSGElementImpl; subclasses read it
     * while populating the combo.
     */
    protected Object fObject;

    /**
     * Set by createControl inside the super constructor; a field initializer here would run after
     * super() returns and overwrite it.
     */
    protected EnumLabelValueFieldEditor comboBox;

    protected EditorWidgetFactory fWidgetFactory;

    /**
     * Constructor
     * 
     * @param parent the parent
     * @param selectedObject the object
     */
    public BaseComboBoxCellEditor(Composite parent, Object selectedObject) {
        // The JFace constructor calls createControl, so the combo exists before the steps below.
        super(parent);
        fObject = (selectedObject instanceof MSGElementImpl) ? ((MSGElementImpl) selectedObject).getData() : selectedObject;
        // Runs after fObject is set, because subclasses read it to build the items.
        populateComboBoxItems();
    }

    /**
     * Creates the controls for this editor.
     * 
     * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
     */
    protected Control createControl(Composite parent) {
        fWidgetFactory = new EditorWidgetFactory(false);
        comboBox = new EnumLabelValueFieldEditor(fWidgetFactory, parent);
        comboBox.getCombo().addSelectionListener(this);
        comboBox.getCombo().addTraverseListener(new TraverseListener() {
            public void keyTraversed(TraverseEvent e) {
                // Setting doit to false cancels these traversals, so Escape and Return are not
                // handled as traversal by the enclosing shell.
                if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
                    e.doit = false;
                }
            }
        });

        return comboBox.getCombo();
    }

    /**
     * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
     */
    protected Object doGetValue() {
        // Null when no control has been created yet.
        return comboBox != null ? comboBox.getSelectedValue() : null;
    }

    /**
     * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
     */
    protected void doSetFocus() {
        comboBox.getCombo().setFocus();
    }

    /**
     * Selects the given value in the combo box.
     * 
     * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
     */
    protected void doSetValue(Object value) {
        // Fails the assertion when the control is missing; if assertions do not stop execution,
        // the null check below skips the selection.
        Assert.isTrue(comboBox != null);
        if (comboBox == null)
            return;

        comboBox.selectValue(value);
    }

    /**
     * Child classes to implement
     */
    protected abstract void populateComboBoxItems();

    /**
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * Applies the currently selected value if it is valid and notifies the listeners
     */
    public void widgetSelected(SelectionEvent e) {
        // The value comes from the combo itself, so a valid value is simply reselected;
        // fireApplyEditorValue is called whether or not isCorrect accepts it.
        Object newValue = doGetValue();
        boolean newValidState = isCorrect(newValue);
        if (newValidState) {
            doSetValue(newValue);
        }
        fireApplyEditorValue();
    }

    @Override
    public void dispose() {
        // Nulling the field makes a second dispose call skip the factory.
        if (fWidgetFactory != null) {
            fWidgetFactory.dispose();
            fWidgetFactory = null;
        }
        super.dispose();
    }
}
