package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import java.util.Hashtable;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

/**
 *@see BaseFieldEditor Base class for field editors that wrap a single SWT control.
 */

public abstract class BaseWidgetEditor extends BaseFieldEditor {

    public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$
    protected Control fEditor;
    private boolean fReadOnly = false;
    private boolean fEnabled = true; // by default, a field is enabled
    private Hashtable fWidgetData = new Hashtable();

    /**
     * Creates a BaseWidgetFieldEditor with no real implementation,
     * this should be called from actual Field Editor extensions
     * of BaseWidgetFieldEditor
     * 
     */
    public BaseWidgetEditor() {
        super();

    }

    /**
     * Returns the value of the BaseWidgetEditor.
     * Must be implemented by subclasses to specify type or values
     * allowed in the subclass editor.
     * 
     * @return Object the value of the type defined by subclass
     */
    public abstract Object getValue();

    /**
     * Dispose of the editor.
     */
    public void dispose() {
        // The control is disposed only when the factory reports it still usable, so calling
        // dispose twice does not touch a dead widget.
        if (EditorWidgetFactory.okToUse(fEditor))
            fEditor.dispose();
    }

    /**
     * Returns the BaseWidget used by this BaseWidgetEditor.
     * 
     * @return Composite, the Widget (Combo, Text, etc) used by this editor
     */
    public Control getEditor() {
        return fEditor;
    }

    /**
     * focusLost causes the BaseWidgetEditor to fire an applyPropertyChanges call IFF something
     * has been modified within the control.
     * 
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // Changes are applied on focus loss only when something was modified, so merely tabbing
        // through fields does not trigger an apply.
        if (isModified())
            fireApplyPropertyChanges();
    }

    /**
     * Set the editor to readonly or not.
     * 
     * @param readOnly
     *            boolean if true editor is read only, if false editor is read/write
     */
    public void setReadOnly(boolean readOnly) {
        // A read only editor is disabled
        setEnabled(!readOnly);
        // setEnabled runs first, so a read-only editor is also recorded as disabled.
        fReadOnly = readOnly;
    }

    /**
     * If the base widget editor is enabled then it can be edited. If the base widget editor is
     * disabled, then it is already "readonly" because it can't be edited.
     * 
     * @param enable
     */
    public void setEnabled(boolean enable) {
        if (!isDisposed()) {
            // The widget is only updated while alive, but the flag is stored either way, so
            // isEnabled reflects the last requested state even after disposal.
            fEditor.setEnabled(enable);
        }
        fEnabled = enable;

    }

    /**
     * @return boolean Whether or not the base widget is enabled
     */
    public boolean isEnabled() {
        return fEnabled;
    }

    /**
     * @return boolean, true, if this BaseWidgetEditor is read only
     */
    public boolean isReadOnly() {
        return fReadOnly;
    }

    /**
     * Verifies that the editor has not already been disposed
     * 
     * @return the editor SWT Widget is disposed
     */
    public boolean isDisposed() {
        // Needs fEditor to be set; a subclass that has not assigned its control yet gets a
        // NullPointerException here and in setEnabled.
        return fEditor.isDisposed();
    }

    /*
     * (non-Javadoc)
     * All the widgets that extend BaseFieldEditor should have code to fire the modify listener 
     * when the widget state changes.
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // Modify events from other widgets that share this listener are ignored.
        if (e.getSource() == fEditor) {
            fireFieldEditorModifyListener();
        }
    }

    /**
     * @return GridData Returns the GridData associated with this widget.
     */
    public GridData getLayoutData() {
        return ((getEditor() != null) ? (GridData) getEditor().getLayoutData() : null);
    }

    public Hashtable getWidgetData() {
        return fWidgetData;
    }
}
