/*
 * Shows and edits two attributes of a service in a properties section: a policy set and a service
 * policy set binding, each as a label and text field in a two-column grid. createExtendedControls
 * must build the fields before refresh will do anything. setInput stores the model object and
 * copies its attribute values into the fields. A shared listener on focus-out and key-up reads the
 * field that raised the event, maps blank text to null, and runs a WASModifyEMFAttributeAction
 * under the WAS namespace only when the text differs from the stored value.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.action.WASModifyEMFAttributeAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WASAnyAttributeServiceExtender implements IPropertiesTitledSectionAreaExtender
{
    /**
     * The model object whose attributes are edited. When it is null, both fields are shown blank.
     * The listener casts it to EObject when writing.
     */
    private Object inputObject;

    // widgets
    private Text wsPolicySet;
    private Text wsServicePolicySetBinding;

    /**
     * One instance handles both fields by checking the event's widget. The same instance must be
     * used when detaching.
     */
    private TextListener textListener = new TextListener();

    public String getControlTitle()
    {
        return Messages.LABEL_WEB_SERVICE_POLICY_SET_ATTRIBUTES;
    }

    /**
     * Creates two label and text rows in a two-column grid, with the text fields stretching
     * horizontally. Listeners are added later by refresh.
     */
    public void createExtendedControls(FormToolkit toolkit, Composite parent)
    {
        Composite comp = toolkit.createComposite(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        comp.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        comp.setLayoutData(gd);

        toolkit.createLabel(comp, Messages.LABEL_WEB_SERVICE_POLICY_SET);
        wsPolicySet = toolkit.createText(comp, "");
        gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        wsPolicySet.setLayoutData(gd);

        toolkit.createLabel(comp, Messages.LABEL_WEB_SERVICE_SERVICE_POLICY_SET);
        wsServicePolicySetBinding = toolkit.createText(comp, "");
        gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        wsServicePolicySetBinding.setLayoutData(gd);

        toolkit.paintBordersFor(comp);
    }

    /**
     * Removes the listener from any field still alive, and leaves widget disposal to the parent
     * composite.
     */
    public void dispose()
    {
        removeListeners(wsPolicySet);
        removeListeners(wsServicePolicySetBinding);
    }

    /**
     * Set the object for which the properties are shown.
     * 
     * @param input Object.
     */
    public void setInput(Object input)
    {
        inputObject = input;
        // Before the fields exist, refresh returns at once, so calling this early only records the
        // input.
        refresh();
    }

    /**
     * Remove listeners.
     * 
     * @param control Control.
     */
    protected void removeListeners(Control control)
    {
        // Null or disposed fields are skipped, since SWT throws on calls to a disposed widget.
        if (control != null && !control.isDisposed())
        {
            control.removeListener(SWT.FocusOut, textListener);
            control.removeListener(SWT.KeyUp, textListener);
        }
    }

    /**
     * Add listeners.
     * 
     * @param control Control.
     */
    protected void addListeners(Control control)
    {
        // Registers the shared listener for the two events that trigger a write-back.
        if (control != null && !control.isDisposed())
        {
            control.addListener(SWT.FocusOut, textListener);
            control.addListener(SWT.KeyUp, textListener);
        }
    }

    /**
     * Refresh the controls from the input's attribute values.
     */
    public void refresh()
    {
        // Make sure that the controls have been created.
        if (wsPolicySet == null || wsPolicySet.isDisposed())
        {
            // wsPolicySet is built first in createExtendedControls, so a null here means neither
            // field exists yet.
            return;
        }

        // Detaching before the text is reset and reattaching at the end leaves exactly one
        // registration per field after any number of refresh calls.
        removeListeners(wsPolicySet);
        removeListeners(wsServicePolicySetBinding);

        // clear the controls
        wsPolicySet.setText("");
        wsServicePolicySetBinding.setText("");

        if (inputObject != null)
        {
            // initialize the controls
            String policySetValue = getAttributeValue(WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME);
            String servicePolicySetValue =
                getAttributeValue(WASAnyAttributeContentProvider.WS_SERVICE_POLICY_SET_ATTRIBUTE_NAME);

            // A null or empty attribute leaves the field blank, while a value such as "PS1" is
            // shown as is.
            if (policySetValue != null && policySetValue.length() > 0)
            {
                wsPolicySet.setText(policySetValue);
            }
            if (servicePolicySetValue != null && servicePolicySetValue.length() > 0)
            {
                wsServicePolicySetBinding.setText(servicePolicySetValue);
            }
        }

        addListeners(wsPolicySet);
        addListeners(wsServicePolicySetBinding);
    }

    /**
     * 
     * Get the String value of the specified attribute.
     * 
     * @param attribute - Attribute to get the value for
     * @return String value of specified attribute
     */
    private String getAttributeValue(String attribute)
    {
        // Reads from the current input each time, so comparisons in the listener reflect the model
        // as it is now.
        return WASAnyAttributeContentProvider.getRawAttributeValues(inputObject, attribute);
    }

    /**
     * Handles focus-out and key-up events on the text fields.
     */
    private class TextListener extends DelayedTextModifyListener
    {

        /* (non-Javadoc)
         * @see com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener#executeHandleEvent(org.eclipse.swt.widgets.Event)
         */
        protected void executeHandleEvent(Event event)
        {
            // Looked up afresh on each event and handed to the action.
            IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();

            // Acts only for the field that raised the event, and only while that field is not
            // disposed.
            if (event.widget == wsPolicySet && !wsPolicySet.isDisposed())
            {
                String qNameString = wsPolicySet.getText();
                // Blank or whitespace-only text is sent as null to clear the attribute. Non-blank
                // text stays untrimmed, so " PS1" differs from "PS1".
                if (qNameString.trim().equals(""))
                {
                    qNameString = null;
                }

                String existingValue = getAttributeValue(WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME);

                // A write happens only when the text differs from the stored value. With "PS1"
                // stored and "PS1" typed, nothing runs. An unset attribute makes the action run on
                // every event, even with a blank field.
                if (existingValue == null || !existingValue.equals(qNameString))
                {
                	// The cast throws ClassCastException unless the input is an EObject.
                	EObject eob = (EObject) inputObject;
                    WASModifyEMFAttributeAction action =
                        new WASModifyEMFAttributeAction(part, eob,
                            WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME, WASAnyAttributeContentProvider.WAS_NAMESPACE,
                            qNameString);

                    action.run();
                }
            }
            else if (event.widget == wsServicePolicySetBinding && !wsServicePolicySetBinding.isDisposed())
            {
                // Same steps as the policy set branch, applied to the service policy set binding
                // attribute.
                String qNameString = wsServicePolicySetBinding.getText();
                if (qNameString.trim().equals(""))
                {
                    qNameString = null;
                }

                String existingValue = getAttributeValue(WASAnyAttributeContentProvider.WS_SERVICE_POLICY_SET_ATTRIBUTE_NAME);

                if (existingValue == null || !existingValue.equals(qNameString))
                {
                	EObject eob = (EObject) inputObject;
                    WASModifyEMFAttributeAction action =
                        new WASModifyEMFAttributeAction(part, eob, 
                            WASAnyAttributeContentProvider.WS_SERVICE_POLICY_SET_ATTRIBUTE_NAME, WASAnyAttributeContentProvider.WAS_NAMESPACE,
                            qNameString);
                    action.run();
                }
            }
        }
    }
}
