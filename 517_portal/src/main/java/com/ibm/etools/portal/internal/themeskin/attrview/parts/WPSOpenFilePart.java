package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.portal.themeskin.ThemeSkinPlugin;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Part implementation for Open file.
 * 
 * 
 */
public class WPSOpenFilePart extends AVPart implements AVSelectComponent {
    protected CCombo combo;
    protected Button button;

    public WPSOpenFilePart(AVData aDataComponent,Composite aParent, String aLabel) {
        super(aDataComponent, aParent, aLabel, false);

        // Create contents of the view part
        createContents();
    }
    
    /**
     * Return number of items.
     * @return number of items
     */
    public int getItemCount() {
        if (getDataComponent() instanceof AVSelectComponent) {
            return ((AVSelectComponent) getDataComponent()).getItemCount();
        } else {
            return 0;
        }
    }

    /**
     * Return items.
     * @return items
     */
    public AVValueItem[] getItems() {
        if (getDataComponent() instanceof AVSelectComponent) {
            return ((AVSelectComponent) getDataComponent()).getItems();
        } else {
            return null;
        }
    }

    /**
     * Get selected index.
     * @return an index of the selected item
     */
    public int getSelectionIndex() {
        return combo.getSelectionIndex();
    }
    
    
    
    /**
     * Open a file.
     * @param anEvent 
     */
    private void openFile(TypedEvent anEvent) {
        String location = combo.getText();
        // Resolves the location relative to the project of the document behind the current
        // selection.
        IVirtualComponent vcomponent = SSEModelUtil.getComponent(((NodeSelection)getDataComponent().getSelection()).getDocument());
        IFile file = vcomponent.getProject().getFile(new Path(location));
        try {
            IWorkbenchPage wPage = PlatformUI.getWorkbench()
                                       .getActiveWorkbenchWindow().getActivePage();
            FileEditorInput input = new FileEditorInput(file);
            // Opens the file in the HTML editor; an editor that cannot start is logged, not shown.
            wPage.openEditor(input, "com.ibm.etools.webedit.editor.HTMLEditor");
        } catch (PartInitException ex) {
            ThemeSkinPlugin.getDefault().log(ex);
        }        
    }

    /**
     * Create the contents of the view part.
     */
    protected void createContents() {
        // A title needs a third column for the label in addition to the combo and button.
        if (getTitle() != null) {
            initializeContainer(3);
            createLabel();
        } else {
            initializeContainer(2);
        }

        combo =
            WidgetUtil.createCombo(
                getWidgetFactory(),
                getContainer(),
                true,
                true);
        // Listens so that typing or picking a value updates the button state in widgetSelected.
        combo.addSelectionListener(this);

        button = createBrowseButton();
        button.addSelectionListener(this);

        // widgets to disable when this part gets disabled
        setControls(new Control[] { combo });

        // button must be enabled whenever combo text is not empty 
        enableButton();
    }
    
    /**
     * Create Browse button.
     * @return Button
     */
    private Button createBrowseButton() {
        return WidgetUtil.createButton(
                getWidgetFactory(),
                getContainer(), Messages._UI_WPSOpenFilePart_0);
    }    

    /**
     * Dispose this part.
     */
    public void dispose() {
        // super class does disposing
        super.dispose();

        // dispose of widgets
        dispose(combo);
        combo = null;
        dispose(button);
        button = null;
    }

    /**
     * Return the control that will have the focus when the composite is activated.
     * @return focus control of the part
     */
    public Control getFocusControl() {
        // Returns whichever own widget has focus, otherwise the default from the superclass.
        if (combo.isFocusControl()) {
            return combo;
        } else if (button.isFocusControl()) {
            return button;
        } else {
            return super.getFocusControl();
        }
    }

    /**
     * Return the string in the file browse part.
     * @return currently selected string value, or null if the text value is empty.
     */
    private String getString() {
        String string = combo.getText();
        // Empty text counts as no value, so the attribute is not written as an empty string.
        return string != null && string.length() > 0 ? string : null;
    }
    
    /**
     * Get value associated with this component.
     * @return the value is specified
     */
    public String getValue() {
        return getString();
    }

    /**
     * Reset the value component.
     */
    public void reset() {
        // Clears the combo text, which also makes getValue return null.
        setString("");
    }
    
    /**
     * Enable or disable this part.
     * @param enabled true if this part is enabled
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        combo.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    /**
     * Set the combo string value.
     * @param aString new string
     */
    private void setString(String aString) {
        combo.setText(aString != null ? aString : "");
    }

    /**
     * Update the UI component.
     */
    protected void update() {
        // disable validation temporarily
        setValid(true);
        AVData data = getDataComponent();
        // Items are refilled before the value is set, because setValue looks the value up among
        // the items.
        initItems(data);
        // set the values in the model to the UI
        if (data != null && data.isValueSpecified()) {
            String value = data.getValue();
            setValue(value);
            // A value shared only by some of the selected nodes is marked ambiguous.
            setAmbiguous(data.isAmbiguous());
        } else {
            reset();
        }
        
        // enable the button
        enableButton();
    }

    /**
     * Implements <code>SelectionListener</code>.
     */
    public void widgetSelected(SelectionEvent anEvent) {
        // The button opens the file; any other event comes from the combo and refreshes the button
        // state.
        if ((anEvent.widget).equals(button)) {
            openFile(anEvent);
        }
        else {
            enableButton();
        }

        // Passed on to the superclass so it can also handle the selection.
        super.widgetSelected(anEvent);
    }

    /**
     * Add listeners.
     */
    protected void addListeners() {
        combo.addSelectionListener(this);
        button.addSelectionListener(this);
    }

    /**
     * Remove listeners.
     */
    protected void removeListeners() {
        combo.removeSelectionListener(this);
        button.removeSelectionListener(this);
    }

    /**
     * Initialize the items.
     * @param data AVData instance
     */
    private void initItems(AVData data) {
        // Can be called before createContents has built the combo.
        if (combo == null)
            return;

        if (data != null && data instanceof AVSelectComponent) {
            AVValueItem[] items = ((AVSelectComponent) data).getItems();
            // An empty or null item list leaves the existing combo entries untouched.
            if (items != null && items.length > 0) {
                combo.removeAll();
                for (int i = 0; i < items.length; i++)
                    combo.add(items[i].getDisplayString());
                
            }
            else
                return;
        }
        else
            return;
    }
    
    /**
     * Set value to this.
     * @param aValue aValue String
     */
    private void setValue(String aValue) {
        // A value not found among the items (-1) leaves the combo selection unchanged.
        int index = AVValueItemUtil.getItemIndexByValue(getItems(), aValue);
        if (index != -1)
            select(index);
    }

    /**
     * Select the specified item.
     * @param index item index to select
     */
    private void select(int index) {
        combo.select(index);
    }
    
    /**
     * Enable button whenever combo text is not empty.
     */
    private void enableButton() {
        // Empty combo text disables the button, so there is never an empty path to open.
        button.setEnabled(getString() != null);
    }
}
