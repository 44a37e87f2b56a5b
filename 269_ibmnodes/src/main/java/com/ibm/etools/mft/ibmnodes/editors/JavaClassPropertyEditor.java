/*
 * Edits a Java class name property in one text field that shows gray help text while the field is
 * empty or names no resource, and opens the class editor action when focus lands on that help
 * text. createControls registers this object as the field's modify and focus listener, then runs
 * fireFieldChanges once to choose what the field first shows. Each programmatic text change is
 * wrapped in the performing-in-field-help-text flag, so modifyText ignores it and only real user
 * edits reach setChanged and notifyObservers. launchWizard finds the focused node in the active
 * flow editor, runs the action, then shows either the value stored on the node or the help text,
 * depending on the action status.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBModelHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.jcn.util.JCNUIUtil;
import com.ibm.etools.mft.jcn.util.JCNUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * This is the implementation of the JavaClass type PropertyEditor. It shows the
 * Java class name in a text field with in-field help text, and opens the JCN
 * editor when the field gains focus while showing that help text.
 * 
 */
public class JavaClassPropertyEditor extends ExternalResourcePropertyEditor implements ModifyListener, FocusListener {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. " + //$NON-NLS-1$
                                             "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Resource key, not display text; createControls resolves it through getResourceString before
     * passing it to the superclass.
     */
    private static final String inFieldHelpText = "Property.javaClass.inFieldHelp"; //$NON-NLS-1$

    /**
     * Captured from the field in createControls so launchWizard can restore normal coloring after
     * the help text grayed it; both colors stay null if no text field was created.
     */
    private Color originalForeGroundColor = null;
    private Color grayForeGroundColor = null;


    /**
     * @see com.ibm.etools.mft.api.AbstractPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
     */
    public void createControls(Composite parent) {

        super.createControls(parent);
        
        setInFieldHelpText(getResourceString(inFieldHelpText));
        
        if (null != text) {
            // The colors must be read before fireFieldChanges, which may gray the field with
            // grayForeGroundColor.
            this.originalForeGroundColor = text.getForeground();
            this.grayForeGroundColor = text.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY);
            text.addModifyListener(this);
            text.addFocusListener(this);
            fireFieldChanges();
        }
    }

    /**
     * Builds name_typeName, prefixed by the package and a dot when a package is given: package
     * "a.b", name "Flow" and type "Compute" give "a.b.Flow_Compute", and a null or empty package
     * gives just "Flow_Compute".
     */
    public String createInitialValue(String containingPackage, String name, String typeName) {

        String initialValue =
            name + "_" + typeName; //$NON-NLS-1$

        if ((null != containingPackage) && (containingPackage.length() > 0)) {
            initialValue = containingPackage + '.' + initialValue;
        }

        return initialValue;
    }
    
    /**
     * @see SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {

        // Browsing acts only for file-based editor input; for any other input the click is
        // ignored.
        if(getEditorInput() instanceof IFileEditorInput) {

            Object source = e.getSource();

            if (source instanceof Button) {
                String selected = JCNUIUtil.selectJCNExtenderType(browseButton.getShell());
                // A null result means nothing was picked; the text is rewritten only when it
                // differs, so picking the current class fires no modify event.
                if (null != selected) {
                    if(!text.getText().equals(selected) ) {
                        text.setText(selected);
                    }
                }
           }
        }
    
    }


    /**
     * Node containers get the action that opens the class editor; launchWizard calls this overload
     * and casts its result.
     */
    public IAction getPropertyAction(EMFGraphicalEditorPart editorPart, FCMBlock nodeContainer, EAttribute property, IEditorInput editorInput) {
        return new JCNEditorOpenAction(editorPart, nodeContainer, property, editorInput);

    }

    public IAction getPropertyAction(EMFGraphicalEditorPart editorPart, FCMComposite compositeContainer, EAttribute property, IEditorInput editorInput) {
        return null;

    }
    
    /**
     * @see com.ibm.etools.mft.api.AbstractPropertyEditor#isValid()
     */
    public String isValid() {

        // Superclass errors take precedence; the class-name check runs only when the base
        // validation passes.
        String errorMessage = super.isValid();

        if (errorMessage != null) {
            return errorMessage;
        }

        IStatus status = JCNUtil.isValidJavaClassName(text.getText());
        
        // Only ERROR severity becomes a message; a warning or info status still counts as valid
        // and returns null.
        if (status.getSeverity() == IStatus.ERROR) { 
            errorMessage = status.getMessage(); 
        }

        return errorMessage;
    }

    /**
     * Shows the in-field help text in gray, if the attribute still has its original value.
     */
    public void setFieldToInFieldHelpText() {
        
        // Leaves the field unchanged unless MOF.isAttributeOriginal reports the property as
        // original, so a value the user has set is never replaced by help text.
        if (!MOF.isAttributeOriginal((EAttribute)getProperty())){
            return;
        }
        
        if(null != text) {
            text.setForeground(this.grayForeGroundColor);
            // The flag brackets setText so the modifyText callback it triggers returns early
            // instead of reporting the help text as a user change.
            setPerformingInFieldHelpTextWork(true);
            text.setText(getInFieldHelpText());
            setPerformingInFieldHelpTextWork(false);
        }
    }
    
    /**
     * Falls back to the in-field help text when the field is empty or names no resource.
     */
    private void fireFieldChanges() {
        
        if(null != text) {
            // Whitespace-only text counts as empty.
            String trimmedText = text.getText().trim();
            if(0 == trimmedText.length()) {
                setFieldToInFieldHelpText();
            } else {
                // Non-empty text is looked up as a resource using the active window's shell; a
                // name that resolves to nothing is treated like an empty field.
                IResource resolvedResource = JCNUIUtil.getResource(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), trimmedText);
                if (null == resolvedResource) {
                    setFieldToInFieldHelpText();
                }
            }
        }
    }

/* (non-Javadoc)
 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
 */
public void modifyText(ModifyEvent event) {
    
    // Skips changes made while help text is written or while the editor action runs.
    if (getPerformingInFieldHelpTextWork()) {
        return;
    }

    if (null != text) {
        if (0 == text.getText().trim().length()) {
            return;  // Ignore it.
        }
        if (text.getText().trim().equals(getInFieldHelpText())) {
            return;  // Ignore it.
        }
        // Text that starts or ends with the help text, such as a character typed before or after
        // it, is also not reported, so partial edits of the help text never notify observers.
        if (text.getText().trim().startsWith(getInFieldHelpText())) {
            return;  // ignore it.
        }
        if (text.getText().trim().endsWith(getInFieldHelpText())) {
            return;  // ignore it.
        }
        // Only here do observers learn of a real edit.
        setChanged();
        notifyObservers();
    }
}

  private void launchWizard() {

        // Nothing happens unless the focused edit part in the active flow editor's primary viewer
        // is a node edit part whose model is an FCMBlock.
        FCBGraphicalEditorPart editorPart = FCBUtils.getActiveFCBGraphicalEditorPart();
        FCBModelHelper modelHelper = editorPart.getExtraModelData().getModelHelper();

        if(null != modelHelper) {
            EditPart selectedEditPart = modelHelper.getEditorPart().getPrimaryViewer().getFocusEditPart();

            if (selectedEditPart instanceof FCBNodeEditPart) {
                Object containerObj = selectedEditPart.getModel();
                if(containerObj instanceof FCMBlock) {
                    FCMBlock nodeContainer = (FCMBlock)containerObj;           
                    IEditorInput editorInput = getEditorInput();
                    EAttribute property = (EAttribute)getProperty();
                    // The FCMBlock overload returns a JCNEditorOpenAction, so this cast holds.
                    JCNEditorOpenAction action = (JCNEditorOpenAction) getPropertyAction(editorPart, nodeContainer, property, editorInput);
                    // The JCN Editor is opened, and its result is then written back into the text
                    // field.  Because there's a Modify listener on the field, it is suppressed while
                    // the field is cleared and the editor runs.
                    setPerformingInFieldHelpTextWork(true);
                    text.setText("");
                    action.run(); // Fires the JCN Editor
                    setPerformingInFieldHelpTextWork(false);
                    // Statuses other than 0 and 1 leave the field empty, as cleared above.
                    int status = action.getActionStatus();
                    if (status == 0) {
                        // Completed: show the value the action stored on the node.
                        Object obj = nodeContainer.eGet(property);
                        if (obj instanceof String) {
                            String value = (String) obj;
                            text.setForeground(this.originalForeGroundColor);
                            text.setText(value);
                        }
                    } else if (status == 1) {
                        // Cancelled: restore the in-field help text if nothing usable is in the field.
                        fireFieldChanges();
                    }
                    // The action is disposed after each run, and a new one is created on the next
                    // focus.
                    action.dispose();
                }
            }
        }
    }


    /**
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent e) {

        // The editor opens only when focus lands while the field holds exactly the help text and
        // no programmatic update is in progress; focusing a field that holds a real class name
        // just allows editing.
        if ((null != getInFieldHelpText())
                && (text.getText().trim().equals(getInFieldHelpText()) && (!this.getPerformingInFieldHelpTextWork()))) {
            launchWizard();
            
        } 
    }


    /**
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }
}
