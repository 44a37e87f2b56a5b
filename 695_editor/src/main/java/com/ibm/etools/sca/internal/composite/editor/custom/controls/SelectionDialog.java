/*
 * A resizable dialog that wraps either SelectionControlWithText or BaseSelectionControl, chosen by
 * a constructor flag. The content provider, label provider and root must be set before the dialog
 * opens, because createDialogArea passes them to the control before building it. Each selection
 * event from the control carries a Boolean in its data, which becomes the OK button's enabled
 * state. The dialog area is built before the button bar, so an event raised during construction is
 * stored and applied in createContents once OK exists. Pressing OK copies the control's selection
 * into a field that remains readable after close.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class SelectionDialog extends Dialog {

    private ValidateSelectedContentProvider treeContentProvider;
    private IBaseLabelProvider treeLabelProvider;
    private ISelectionControl control;
    private Object root;
    private String title;
    private Object selection;    
    /**
     * True uses SelectionControlWithText with its free-text option; false uses the plain
     * BaseSelectionControl.
     */
    private boolean showUserDefinedField;
    /**
     * Set only when a selection event arrived before the OK button existed; createContents then
     * applies deferedOkButtonValue.
     */
    private boolean deferedOkButtonState = false;
    private boolean deferedOkButtonValue;

    public SelectionDialog(Shell parentShell, String title, boolean showUserDefinedField) {
        super(parentShell);
        this.title = title;
        this.showUserDefinedField = showUserDefinedField;
        
    }
    
    protected Point getInitialSize() {
        return new Point(600, 300);
    }

    protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
        Button button = super.createButton(parent, id, label, defaultButton);
        // OK starts disabled and becomes enabled only through a selection event whose data is
        // true.
        if(id == IDialogConstants.OK_ID){
        	button.setEnabled(false);
        }
        return button;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {      
        
        if(showUserDefinedField){
        	control = new SelectionControlWithText(parent, SWT.NONE, CustomControlsMessages.SelectionDialog_8, CustomControlsMessages.SelectionDialog_9);
        }
        else{
        	control = new BaseSelectionControl(parent, SWT.NONE);
        }
        control.setContentProvider(treeContentProvider);
        control.setLabelProvider(treeLabelProvider);
        control.setRoot(root);
        control.addSelectionListener(new SelectionAdapter(){
        	public void widgetSelected(SelectionEvent evt){
        		Button okButton = getButton(IDialogConstants.OK_ID);
    			// The OK button does not exist yet while the dialog area is being built
        		if(okButton != null){
	        		// Expects every event from the control to carry a Boolean in data. Example:
	        		// SelectionControlWithText with a childless root sends true during
	        		// createControls, before the button exists, so true is stored and OK ends up
	        		// enabled.
	        		okButton.setEnabled(((Boolean)evt.data).booleanValue());
        		}
        		else{
        			deferedOkButtonState = true;
        			deferedOkButtonValue = ((Boolean)evt.data).booleanValue();
        		}
        	}
        });
        Composite controlComposite = control.createControls();        

        return controlComposite;
    }
    
    /*
     * (non-Javadoc)
     * Override method to update the OK button's enabled state after the
     * createContents() method in the super class has been called.
     */
    protected Control createContents(Composite parent) {
    	// super.createContents builds the dialog area first and the button bar second, which is
    	// why the deferred value can only be applied after it returns.
    	Control createdComposite =  super.createContents(parent);
    	if(deferedOkButtonState){
        	Button okButton = getButton(IDialogConstants.OK_ID);
        	okButton.setEnabled(deferedOkButtonValue);
    	}
    	return createdComposite;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#setShellStyle(int)
     */
    protected void setShellStyle(int newShellStyle) {
        // RESIZE is added to every shell style set, whatever the caller passes.
        super.setShellStyle(newShellStyle | SWT.RESIZE);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {        
        // Captured before super.okPressed closes the dialog and disposes the widgets, so
        // getSelection still has a value afterwards.
        selection = (Object) control.getSelection();
        super.okPressed();
    }

    /**
     * @return Returns the selected component
     */
    public Object getSelection() {
        return selection;
    }

    public void setLabelProvider(IBaseLabelProvider labelProvider) {
        this.treeLabelProvider = labelProvider;
    }

    public void setContentProvider(ValidateSelectedContentProvider contentProvider) {
        this.treeContentProvider = contentProvider;
    }

    public void setRoot(Object root) {
        this.root = root;
    }
}
