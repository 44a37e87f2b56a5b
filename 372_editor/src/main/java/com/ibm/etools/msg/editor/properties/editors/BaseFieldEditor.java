package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.editor.properties.PropertiesPage;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * BaseFieldEditor is the base class for all field editors.
 */

public class BaseFieldEditor implements FocusListener, SelectionListener, ModifyListener {
    public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$
    /** The PropertyPage associated with this BaseFieldEditor. */
    private PropertiesPage fPropertiesPage;

    /** True, if the value has been modified, false otherwise. */
    protected boolean fIsModified;

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     * Scrolls the page so that the focused control is visible.
     */
    public void focusGained(FocusEvent e) {

        // Scrolling only happens when the page has a scrolled composite; with no page attached
        // this listener does nothing.
        if (fPropertiesPage != null && fPropertiesPage.fScrolledComposite != null) {

            Control widget = (Control) e.widget;
            Rectangle bounds = widget.getBounds();

            // A control inside a Group reports bounds relative to that group, so the group's
            // offset is added to get page coordinates. Only one level of nesting is corrected.
            if (widget.getParent() != null && widget.getParent() instanceof Group) {
                bounds.y = bounds.y + widget.getParent().getBounds().y;
                bounds.x = bounds.x + widget.getParent().getBounds().x;
            }

            Rectangle clientArea = fPropertiesPage.fScrolledComposite.getClientArea();
            Point origin = fPropertiesPage.fScrolledComposite.getOrigin();

            // The left and top edges are checked first and the right and bottom edges after, so
            // when the control is larger than the client area the later checks win and its far
            // edge is shown.
            if (origin.x > bounds.x) {
                origin.x = Math.max(0, bounds.x);
            }

            if (origin.y > bounds.y) {
                origin.y = Math.max(0, bounds.y);
            }

            // Example: origin.x 0, client width 300, control at x 250 with width 100 gives a new
            // origin.x of 50, putting the right edge at 350.
            if (origin.x + clientArea.width < bounds.x + bounds.width) {
                origin.x = Math.max(0, bounds.x + bounds.width - clientArea.width);
            }

            if (origin.y + clientArea.height < bounds.y + bounds.height) {
                origin.y = Math.max(0, bounds.y + bounds.height - clientArea.height);
            }

            fPropertiesPage.fScrolledComposite.setOrigin(origin);

            return;
        } else {
            return;
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

    /**
     * A modify listener is called when this (base) field editor is changed 'signaling the page' that changes are
     * pending.
     */
    public void fireFieldEditorModifyListener() {
        // If we are in the middle of building the controls, we don't fire the property page modify  
        // because updates are not yet allowed.
        if (fPropertiesPage != null && !fPropertiesPage.isBuildingControl()) {
            // The field is marked modified even while the page is validating; only the
            // notification to the page is held back.
            setModified(true);
            if (!fPropertiesPage.isValidatingPage())
                fPropertiesPage.modifyFieldEditor(this);
        }
    }

    /**
     * The fireApplyPropertyChanges() calls the property page and asks it to apply all property changes Typically any
     * updates to the model should be done through this method.
     */
    public void fireApplyPropertyChanges() {
        // This runs first so the field is flagged modified before the page applies changes. Apply
        // is skipped under the same building and validating conditions.
        fireFieldEditorModifyListener();
        if (fPropertiesPage != null && !fPropertiesPage.isBuildingControl() && !fPropertiesPage.isValidatingPage())
            fPropertiesPage.applyPropertyChanges();
    }

    /**
     * @return boolean if this field is modified
     */
    public synchronized boolean isModified() {
        return fIsModified;
    }

    /**
     * Set the PropertyPage associated with this FieldEditor.
     * 
     * @param propertiesPage
     *            The propertiesPage to set
     */
    public void setPropertiesPage(PropertiesPage propertiesPage) {
        this.fPropertiesPage = propertiesPage;
    }

    /**
     * Set the modified state of the input editor
     * 
     * @param isModified
     *            indicates if the base field editor is modified.
     */
    public synchronized void setModified(boolean isModified) {

        fIsModified = isModified;

    }

    /**
     * Override dispose() to cleanup any of the editor resources.
     */
    public void dispose() {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     * All the widgets that extend BaseFieldEditor should have code to fire the modify listener 
     * when the widget state changes.
     */
    public void modifyText(ModifyEvent e) {
        fireFieldEditorModifyListener();
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {

    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        fireFieldEditorModifyListener();
    }

    /**
     * Registers this editor as focus listener on every descendant, recursing into nested
     * composites, so any focused child scrolls into view.
     */
    public void addFocusListenerToChildren(Composite parentComposite) {
        if (parentComposite != null) {
            Control[] childControls = parentComposite.getChildren();
            for (int i = 0; i < childControls.length; i++) {
                Control childControl = childControls[i];
                if (childControl instanceof Composite) {
                    // The composite itself gets the listener as well as its children.
                    childControl.addFocusListener(this);
                    addFocusListenerToChildren((Composite) childControl);
                } else {
                    childControl.addFocusListener(this);
                }

            }
        } else {
            return;
        }
    }
}
