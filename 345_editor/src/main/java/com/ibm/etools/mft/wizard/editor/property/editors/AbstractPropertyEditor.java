package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditor;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;
import com.ibm.etools.patterns.utils.ui.FormToolkit;
import com.ibm.mb.common.model.Parameters;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;

/**
 * Abstract property editor.
 */
public abstract class AbstractPropertyEditor extends com.ibm.etools.patterns.properties.AbstractPropertyEditor implements IPropertyEditor {
    public static final String copyright = "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
        + "(C) Copyright Example Corporation 2013, 2015 All Rights Reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private IPropertyEditorHelper fPropertyEditorHelper;
    private FormToolkit           fToolkit;

    protected String              toolTipText = null;
    
    private IStatus               fStatus     = null;

    /**
     * @return the property editor helper
     */
    public IPropertyEditorHelper getPropertyEditorHelper() {
        return fPropertyEditorHelper;
    }


    /**
     * @param propertyEditorHelper The property editor helper to set.
     */
    public void setPropertyEditorHelper(IPropertyEditorHelper propertyEditorHelper) {
        fPropertyEditorHelper = propertyEditorHelper;
    }


    /**
     * @param formToolkit the toolkit to set
     */
    public void setToolkit(FormToolkit formToolkit) {
        this.fToolkit = formToolkit;
    }


    /**
     * @return the toolkit
     */
    public FormToolkit getToolkit() {
        return fToolkit;
    }


    public void dispose() {
    }

    
    public void setTooltip(String toolTipText) {
        this.toolTipText = toolTipText;
    }


    public IStatus getStatus() {
        return fStatus;
    }
    
    
    /**
     * Sets the latest status of the property editor (typically an error or a warning, can be OK too).
     * This method should be called every time the property editor validates the value set by the user
     * or by applying the property editor model changed event. 
     * @param status The status to set.
     */
    protected void setStatus(IStatus status) {
        // Reference comparison, not equals: passing the same status object again is a no-op, but
        // an equal yet distinct status is removed and re-added on the page.
        if (fStatus != status) {
            // remove the previous status (if the property editor has one)
            if (fStatus != null && fStatus.getSeverity() != IStatus.OK) {
                // Only non-OK statuses are removed here; the page status is still replaced for an
                // OK status.
                getPropertyEditorHelper().removePageStatus(getParameter(), fStatus);
            }


            // add the new current status (if the property editor has one)
            fStatus = status;
            if (fStatus != null) {
                // An OK status is also pushed to the page, so the helper sees the field as cleared
                // rather than just missing an entry.
                getPropertyEditorHelper().setPageStatus(getParameter(), fStatus);
            }
        }
    }    

    
    /**
     * @return the parameter that this property editor handles or null if the 
     * property editor does not handle a parameter
     */
    public Parameters.Parameter getParameter() {
        Parameters.Parameter param = null;
        // Editors whose property is not a Parameters.Parameter yield null, and callers such as
        // setStatus and validateInModel pass that null on to the helper.
        if (getProperty() instanceof Parameters.Parameter) {
            param = (Parameters.Parameter) getProperty();
        }
        return param;
    }


    /**
     * @return the display name of the property that this property editor 
     * handles or null if this property editor does not handle a property. 
     */
    public String getPropertyDisplayName() {
        String displayName = null;
        Parameters.Parameter param = getParameter();
        if (param != null && param.getDisplayName() != null) {
            // The display name is stored as a key or raw text and is resolved through the
            // controller, so this needs both a helper and a controller to be set.
            displayName = getPropertyEditorHelper().getController().getTranslatedValue(param.getDisplayName());
        }

        return displayName;
    }


    /**
     * @return the generic error message for a required property that is not set.
     */
    protected String getRequiredPropertyNotSetErrorMessage() {
        String error = null;

        String propertyDisplayName = getPropertyDisplayName();
        if (propertyDisplayName != null) {
            // Falls back to the unnamed message when the parameter has no display name, so the
            // error text never contains a null name.
            error = NLS.bind(Messages.NAMED_REQUIRED_PROPERTY_NOT_SET_ERROR, propertyDisplayName);
        } else {
            error = Messages.REQUIRED_PROPERTY_NOT_SET_ERROR;
        }

        return error;
    }


    /**
     * @return an error status informing that a required property is not set.
     */
    protected IStatus getRequiredPropertyNotSetErrorStatus() {
        return new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", getRequiredPropertyNotSetErrorMessage()); //$NON-NLS-1$
    }


    /**
     * @see com.ibm.etools.mft.wizard.editor.model.IPropertyEditor#isValid()
     */
    public String isValid() {
        // Editor-side checks run first; a model check only runs when the editor reports no error,
        // so an editor error always wins.
        IStatus statusForPageEditor = validateInPropertyEditor();

        if (statusForPageEditor == null || statusForPageEditor.getSeverity() != IStatus.ERROR) {
            // no error in the page editor, we still need to check the value against the model
            IStatus statusForModel = validateInModel(getValue());

            // Precedence of the combined result: editor error, then model error, then editor
            // warning, then model status. For example an editor warning with a model OK keeps the
            // warning, while an editor OK with a model warning yields the model warning.
            if (statusForPageEditor == null) {
                statusForPageEditor = statusForModel;
            } else if (statusForModel == null || statusForModel.getSeverity() != IStatus.ERROR) {
                if (statusForPageEditor.getSeverity() != IStatus.WARNING) {
                    // the property editor has no warning, the model status wins
                    statusForPageEditor = statusForModel;
                }

            } else {
                statusForPageEditor = statusForModel;
            }
        }

        // we cache the status and add / remove it from its parent wizard page (if any)
        if (statusForPageEditor != null && //
            (statusForPageEditor.getSeverity() == IStatus.ERROR || statusForPageEditor.getSeverity() == IStatus.WARNING)) {
            // Only ERROR and WARNING reach the page with their message; INFO, CANCEL or null all
            // collapse to OK below and return null.
            setStatus(statusForPageEditor);
            return statusForPageEditor.getMessage();
        }

        // status of the property editor field is OK, we clear any error that we 
        // may have added before to its parent page
        setStatus(Status.OK_STATUS);
        return null;
    }


    /**
     * This is the place where page editors should perform their
     * validation of the field (comparing against editor requirements with custom
     * code, etc.)
     * @return The error status if there is some problem with the editor content (its
     * field or fields) or OK if validation is OK.
     */
    protected IStatus validateInPropertyEditor() {
        // Page editors that install validation can override this method
        // and avoid overriding isValid()
        return null;
    }


    /**
     * @param value value to check against the model
     * @return The error status if the model thinks that the page editor has any errors 
     * or OK if validation is OK.
     */
    protected IStatus validateInModel(Object value) {
        // The parameter may be null here when the editor does not handle a Parameters.Parameter.
        return getPropertyEditorHelper().validate(getParameter(), value);
    }

    
    /**
     * Without a parameter id there is nothing to compare against, so the value is treated as
     * changed.
     */
    protected boolean isValueDifferentThanValueInModel(Object newValue) {
        boolean isDifferent = true;
        Parameters.Parameter parameter = getParameter();

        if (parameter != null && parameter.getId() != null) {
            // Looked up by id through the helper rather than read from the parameter object.
            Object oldValue = getPropertyEditorHelper().getValueOfParameter(getParameter().getId());
            isDifferent = !areEqual(newValue, oldValue);
        }
        
        return isDifferent;
    }
    
    
    /**
     * Compares two objects, handling possible null cases
     * @param obj1 first object to compare
     * @param obj2 second object to compare
     * @return true if objects obj1 and obj2 are equals as determined by
     *         {@link Object#equals(Object)}
     */
    protected boolean areEqual(Object obj1, Object obj2) {
        boolean equal = false;
        
        // Covers both being null and both being the same instance; the later branches only see
        // distinct references, so obj1 is non-null when equals is reached.
        if (obj1 == obj2) {
            equal = true;            
        } else if (obj1 != null && obj2 == null) {
            equal = false;
        } else if (obj1 == null && obj2 != null) {
            equal = false;
        } else if (obj1.equals(obj2)) {
            equal = true;
        }

        return equal;
    }
    

    /**
     * Utility method to easily create a control decorator for any generic SWT control 
     * @param control The control that will be decorated
     * @return The decorator that we can use to set a control with a decorating error message,
     * or null if the control is null
     */
    protected ControlDecoration createControlDecoratorForControl(Control control) {
        ControlDecoration decoratorForParent = null;
        
        if (control != null) {
            // Decoration sits at the top-left of the control; a null control yields a null
            // decorator, which setErrorDecorationOnField ignores.
            decoratorForParent = new ControlDecoration(control, SWT.TOP | SWT.LEFT);
        }
        
        return decoratorForParent;
    }
    
    
    /**
     * Sets an error decoration on the specified field, using the 
     * specified message as the description for the decorator.
     * @param field The field we need to set the decorator on, see createControlDecoratorForControl
     * @param message The error message that we use as the text description for the decorator
     */
    protected void setErrorDecorationOnField(ControlDecoration field, String message) {
        // A null field or message leaves any current decoration as it is; this method never hides
        // one.
        if (field != null && message != null) {
            // the error image is taken from the standard decoration registry
            FieldDecoration decor = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
            
            // we create a temporal decoration, borrowing the error image that is common
            FieldDecoration customizedDecor = new FieldDecoration(decor.getImage(), message);
            
            field.setImage(customizedDecor.getImage());
            field.setDescriptionText(customizedDecor.getDescription());
            // Shown permanently, not only while the control has focus, so the error stays visible.
            field.setShowOnlyOnFocus(false);
            field.show();
            // show the message as hover text right away
            field.showHoverText(customizedDecor.getDescription());
        }
    }
    
}
