package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.properties.IPropertyEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Abstract class for implementing a property editor that shows a left control,
 * a middle pane of buttons and a right control, with optional header and
 * trailer controls. The content is loaded once the controls have been created.
 *
 */
public abstract class AbstractSelectionPropertyEditor extends AbstractCustomPropertyEditor {
    public static final String copyright =
        "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
            + "(C) Copyright Example Corporation 2013, 2015 All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected final String BUTTON_ID = "BUTTON_ID"; //$NON-NLS-1$

    private Composite      fRootComposite;

    private Object         fValue;

    private Object         fLeftControl;

    private Object         fRightControl;

    protected Button       fRunQueryButton;

    private SelectionListener fButtonSelectionListener;

    protected Object getLeftControl() {
        return fLeftControl;
    }


    protected Object getRightControl() {
        return fRightControl;
    }


    @Override
    public void createControls(Composite parent) {
        // root composite holding all the controls of this property editor
        fRootComposite = new Composite(parent, SWT.NONE);
        // Copies the parent background so the editor blends into a form-styled page instead of
        // showing the default gray.
        fRootComposite.setBackground(fRootComposite.getParent().getBackground());

        // 3 columns: left control, button pane and right control
        GridLayout layout = new GridLayout();
        // Three columns match the left, button and right panes; header and trailer are created in
        // the same grid, so subclasses must give them layout data spanning the columns they need.
        layout.numColumns = 3;
        layout.makeColumnsEqualWidth = false;
        // No horizontal margin so the panes line up with other editors on the page.
        layout.marginWidth = 0;
        fRootComposite.setLayout(layout);
        fRootComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));


        // first control, probably a header with some explanation
        createHeaderControl(fRootComposite);

        // we create the control that is on the left side
        fLeftControl = createLeftControl(fRootComposite);

        // the button pane is placed in the middle of the two panes
        createButtonControl(fRootComposite);

        // we create the control that is on the right side
        fRightControl = createRightControl(fRootComposite);

        // final control, for example a hint about the buttons
        createTrailerControl(fRootComposite);

        // Buttons are updated before content is loaded, with empty trees, so subclasses'
        // updateButtons must cope with no input and no selection.
        initialize();

        try {
            // A load failure is logged and shown in an error dialog but does not stop control
            // creation; the editor stays usable with whatever input it has.
            loadContent();
        } catch (CoreException e) {
            Activator.getDefault().getLog().log(e.getStatus());
            // A null shell lets JFace pick a parent for the dialog.
            MessageDialog.openError(null, Messages.QUERY_ERROR_MSG, e.getMessage());
        }
    }


    @Override
    protected Composite getRootComposite() {
        return fRootComposite;
    }


    protected void initialize() {
        updateButtons();
    }


    /**
     * Method to create the contents of the left pane.
     *
     * @param parent Composite that will be created as a parent
     */
    protected abstract Object createLeftControl(Composite parent);


    /**
     * @return the label for the left pane, or null for none
     */
    protected String getLabelForLeftControl() {
        return null;
    }


    /**
     * Method to create the contents of the right pane.
     *
     * @param parent Composite that will be created as a parent
     */
    protected abstract Object createRightControl(Composite parent);


    /**
     * @return the label for the right pane
     */
    protected String getLabelForRightControl() {
        return Messages.SELECTED_RES_LABEL;
    }


    /**
     * Method to create the middle button pane.
     *
     * @param parent Composite that will be created as a parent
     */
    protected abstract void createButtonControl(Composite parent);


    /**
     * Method to create the contents of the trailer control. Typically
     * either a text or a label control with some explicative (i.e. of the
     * button) hint. The default implementation does nothing.
     *
     * @param parent Composite that will be created as a parent
     */
    protected void createTrailerControl(Composite parent) {
    }


    /**
     * Method to create the header composite, this control will reside usually on top
     * of the left and right panes (along with the middle buttons' pane). The default
     * implementation does nothing.
     *
     * @param parent Composite that will be created as a parent
     */
    protected void createHeaderControl(Composite parent) {
    }


    /**
     * Get the button selection listener (to be used when adding buttons to the middle
     * part). The buttons using this listener must have data set under the key
     * BUTTON_ID, which is passed to handleButtonPressed. Sub-classes
     * are responsible of their button's creation and layout.
     *
     * @return Listener to be used
     */
    protected SelectionListener getOrCreateButtonSelectionListener() {
        // Created lazily and shared, so every middle button uses the same listener instance.
        if (fButtonSelectionListener == null) {
            fButtonSelectionListener = new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    Button source = (Button)e.getSource();
                    // Buttons without data under BUTTON_ID pass null to handleButtonPressed; data
                    // of another type throws ClassCastException.
                    String buttonId = (String)source.getData(BUTTON_ID);
                    handleButtonPressed(buttonId);
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            };
        }

        return fButtonSelectionListener;
    }


    /**
     * When the middle button pane's button is pressed.
     *
     * @param buttonId Button identifier (associated with the button via
     * setData(BUTTON_ID, id)) to identify the action that needs to be taken.
     */
    protected abstract void handleButtonPressed(String buttonId);


    /**
     * Updates the enablement of the buttons of this property editor.
     */
    protected abstract void updateButtons();


    /**
     * Called when another property editor notifies a change.
     *
     * @param status The property editor that changed
     */
    @Override
    public void notifyChanged(IPropertyEditor status) {
        super.notifyChanged(status);
        // so far, nothing to do
    }


    protected void sendEventToObservers(Object value) {
        // The value is stored before observers are notified so they read the new value through
        // getValue.
        setCurrentValue(value);
        // setChanged is required or notifyObservers sends nothing.
        setChanged();
        notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged", getValue())); //$NON-NLS-1$
    }


    /**
     * Loads the content of the property editor, invoked once its controls
     * have been created.
     *
     * @exception CoreException if there are any problems detected by the implementer
     */
    protected abstract void loadContent() throws CoreException;

    /**
     * @return the current value of this property editor
     */
    public Object getValue() {
        return fValue;
    }


    /**
     * @param value The value (after some changes in this page editor)
     */
    public void setCurrentValue(Object value) {
        fValue = value;
    }


    @Override
    public void setEnable(boolean enabled) {
        // so far, nothing to do...
    }


    /**
     * Creates a tree control widget, usually to be placed at the
     * left or right side of a buttons pane.
     *
     * @param parent Composite to be created as a parent
     * @param label Label text to be placed before the tree control
     * @param labelProvider Label provider for the tree control
     * @param contentProvider Content provider for the tree control
     * @param expandLevel Automatic expansion level for this tree control
     *
     * @returns Tree control (that is passed to the property editor)
     */
    protected Object createTreeControlWithLabel(Composite parent,
                                              String label,
                                              IBaseLabelProvider labelProvider,
                                              IContentProvider contentProvider,
                                              int expandLevel) {
        // we create a lone composite for all the other controls to be in here
        Composite treeCompositePlaceHolder = new Composite(parent, SWT.NONE);
        // Each tree gets its own one-column composite so the optional label stacks above the tree
        // inside one grid cell.
        treeCompositePlaceHolder.setBackground(treeCompositePlaceHolder.getParent().getBackground());
        treeCompositePlaceHolder.setLayout(new GridLayout());
        treeCompositePlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // optional label above the tree
        if (label != null) {
            Label treeLeftLabel =  new Label(treeCompositePlaceHolder, SWT.NONE);
            treeLeftLabel.setBackground(treeLeftLabel.getParent().getBackground());
            treeLeftLabel.setText(label);
        }

        // SWT.SINGLE allows at most one selected item in the tree.
        TreeViewer treeViewer = new TreeViewer(treeCompositePlaceHolder, SWT.BORDER | SWT.SINGLE);

        // Set the tree control to have the same colour as the composite container
        treeViewer.getTree().setBackground(parent.getBackground());

        treeViewer.setLabelProvider(labelProvider);
        treeViewer.setContentProvider(contentProvider);
        // Auto-expand applies when input is set, so it has to be set before setInput is called.
        treeViewer.setAutoExpandLevel(expandLevel);

        // keep the buttons' enablement in sync with the tree selection
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            // Any selection change, including a cleared selection, recomputes button enablement.
            public void selectionChanged(SelectionChangedEvent event) {
                updateButtons();
            }
        });

        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        treeViewer.getTree().setLayoutData(data);
        return treeViewer;
    }

    /**
     * Creates a checkbox tree control widget, usually to be placed at the
     * left or right side of a buttons pane.
     *
     * @param parent Composite to be created as a parent
     * @param label Label text to be placed before the tree control
     * @param labelProvider Label provider for the tree control
     * @param contentProvider Content provider for the tree control
     * @param expandLevel Automatic expansion level for this tree control
     *
     * @returns Tree control (that is passed to the property editor)
     */
    protected Object createCheckedTreeControlWithLabel(Composite parent,
                                              String label,
                                              IBaseLabelProvider labelProvider,
                                              IContentProvider contentProvider,
                                              int expandLevel) {
        // we create a lone composite for all the other controls to be in here
        Composite treeCompositePlaceHolder = new Composite(parent, SWT.NONE);
        treeCompositePlaceHolder.setBackground(treeCompositePlaceHolder.getParent().getBackground());
        treeCompositePlaceHolder.setLayout(new GridLayout());
        treeCompositePlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // label above the tree
        Label treeLeftLabel=  new Label(treeCompositePlaceHolder, SWT.NONE);
        treeLeftLabel.setBackground(treeLeftLabel.getParent().getBackground());
        if (label != null) {
            treeLeftLabel.setText(label);
        } else {
            // blank text when no label is given
            treeLeftLabel.setText(""); //$NON-NLS-1$
        }


        // SWT.CHECK gives each item a checkbox, independent of the single-item selection.
        CheckboxTreeViewer checkboxTreeViewer = new CheckboxTreeViewer(treeCompositePlaceHolder,
                            SWT.CHECK | SWT.SINGLE | SWT.BORDER);

        // Set the tree control to have the same colour as the composite container
        checkboxTreeViewer.getTree().setBackground(parent.getBackground());

        checkboxTreeViewer.setLabelProvider(labelProvider);
        checkboxTreeViewer.setContentProvider(contentProvider);
        checkboxTreeViewer.setAutoExpandLevel(expandLevel);

        // keep the buttons' enablement in sync with the tree selection
        checkboxTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                updateButtons();
            }
        });

        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        checkboxTreeViewer.getTree().setLayoutData(data);
        return checkboxTreeViewer;
    }

}
