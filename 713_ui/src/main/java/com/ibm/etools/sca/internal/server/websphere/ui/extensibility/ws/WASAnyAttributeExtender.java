/*
 * Shows and edits three attributes in a properties section: a policy set, a service policy set
 * binding and a reference policy set binding, each in its own labelled text field.
 * createExtendedControls must run first, because refresh does nothing until the fields exist.
 * setInput then stores the model object and copies its attribute values into the fields. One
 * shared listener is registered for focus-out and key-up on every field. It reads the field that
 * raised the event, treats blank text as null, and runs a WASModifyEMFAttributeAction only when
 * the text differs from the attribute value in the model.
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

public class WASAnyAttributeExtender implements IPropertiesTitledSectionAreaExtender
{
    /**
     * Model object whose attributes are shown. When it is null, refresh leaves every field blank.
     * The listener casts it to EObject before writing a change.
     */
    private Object inputObject;

    // widgets
    private Text wsPolicySet;
    private Text wsServicePolicySetBinding;
    private Text wsReferencePolicySetBinding;

    /**
     * A single instance serves all three fields and tells them apart by the event's widget. The
     * same instance must be passed to add and remove, or removal will not find it.
     */
    private TextListener textListener = new TextListener();

    public String getControlTitle()
    {
        return Messages.LABEL_WEB_SERVICE_POLICY_SET_ATTRIBUTES;
    }

    /**
     * Builds a two-column grid where each row holds a label and a text field that stretches
     * horizontally: policy set first, then service binding, then reference binding. No listener is
     * attached here; refresh attaches them once an input is set.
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

        toolkit.createLabel(comp, Messages.LABEL_WEB_SERVICE_REFERENCE_POLICY_SET);
        wsReferencePolicySetBinding =
            toolkit.createText(comp, "");
        gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        wsReferencePolicySetBinding.setLayoutData(gd);

        // Asks the toolkit to paint form-style borders for the text fields inside this composite.
        toolkit.paintBordersFor(comp);
    }

    /**
     * Only detaches the shared listener. The widgets themselves go away with their parent
     * composite.
     */
    public void dispose()
    {
        removeListeners(wsPolicySet);
        removeListeners(wsServicePolicySetBinding);
        removeListeners(wsReferencePolicySetBinding);
    }

    /**
     * Set the object for which the properties are shown.
     * 
     * @param input Object.
     */
    public void setInput(Object input)
    {
        inputObject = input;
        // Fills the fields at once if they exist. Before createExtendedControls has run, refresh
        // returns early, so the input is only stored.
        refresh();
    }

    /**
     * Remove listeners.
     * 
     * @param control Control.
     */
    protected void removeListeners(Control control)
    {
        // Skips a field that was never created or is already disposed, since SWT throws when a
        // disposed widget is used.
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
        // Registers the one shared listener for both focus-out and key-up on the given field.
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
            // wsPolicySet is the first field createExtendedControls builds, so null here means
            // none of the fields exist yet. The other two fields are assumed to exist whenever
            // this one does.
            return;
        }

        // Detaching first and reattaching at the end keeps each field at one registration, however
        // many times refresh is called. It also leaves the listener off while the text is
        // rewritten.
        removeListeners(wsPolicySet);
        removeListeners(wsServicePolicySetBinding);
        removeListeners(wsReferencePolicySetBinding);

        // clear the controls
        wsPolicySet.setText("");
        wsServicePolicySetBinding.setText("");
        wsReferencePolicySetBinding.setText("");

        // With no input, all three fields stay as the blanks set just above.
        if (inputObject != null)
        {
            // initialize the controls
            String policySetValue = getAttributeValue(WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME);
            String servicePolicySetValue =
                getAttributeValue(WASAnyAttributeContentProvider.WS_SERVICE_POLICY_SET_ATTRIBUTE_NAME);
            String referencePolicySetValue =
                getAttributeValue(WASAnyAttributeContentProvider.WS_REFERENCE_POLICY_SET_ATTRIBUTE_NAME);

            // A null or empty attribute value leaves the field blank. For example, a value of ""
            // shows nothing, while "PS1" shows "PS1".
            if (policySetValue != null && policySetValue.length() > 0)
            {
                wsPolicySet.setText(policySetValue);
            }
            if (servicePolicySetValue != null && servicePolicySetValue.length() > 0)
            {
                wsServicePolicySetBinding.setText(servicePolicySetValue);
            }
            if (referencePolicySetValue != null && referencePolicySetValue.length() > 0)
            {
                wsReferencePolicySetBinding.setText(referencePolicySetValue);
            }
        }

        addListeners(wsPolicySet);
        addListeners(wsServicePolicySetBinding);
        addListeners(wsReferencePolicySetBinding);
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
        // Reads the value from the current input on every call, so the listener compares against
        // the model and not against what refresh last displayed.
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
            // The active workbench part is looked up on each event rather than stored, and is
            // handed to the action.
            IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
            // Namespace under which the action writes whichever attribute is changed below.
            String ns = WASAnyAttributeContentProvider.WAS_NAMESPACE;

            // Dispatches on the widget that raised the event, and ignores the policy set field
            // once it is disposed.
            if (event.widget == wsPolicySet && !wsPolicySet.isDisposed())
            {
                String qNameString = wsPolicySet.getText();
                // Blank or whitespace-only text becomes null, and the action receives that null as
                // the new value. Non-blank text is kept untrimmed, so " PS1" counts as different
                // from "PS1".
                if (qNameString.trim().equals(""))
                {
                    qNameString = null;
                }

                String existingValue = getAttributeValue(WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME);

                // The action runs only on a change. With the stored value "PS1", typing "PS1" does
                // nothing, while a blank field sends null. When the attribute has no value at all,
                // the action runs on every event, even if the field is blank too.
                if (existingValue == null || !existingValue.equals(qNameString))
                {
                    // The input must be an EObject here, or the cast throws ClassCastException.
                    WASModifyEMFAttributeAction action =
                        new WASModifyEMFAttributeAction(part, (EObject) inputObject,
                            WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME, ns,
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
                    WASModifyEMFAttributeAction action =
                        new WASModifyEMFAttributeAction(part, (EObject) inputObject,
                            WASAnyAttributeContentProvider.WS_SERVICE_POLICY_SET_ATTRIBUTE_NAME, ns,
                            qNameString);
                    action.run();
                }
            }
            else if (event.widget == wsReferencePolicySetBinding && !wsReferencePolicySetBinding.isDisposed())
            {
                // Same steps again, this time for the reference policy set binding attribute.
                String qNameString = wsReferencePolicySetBinding.getText();
                if (qNameString.trim().equals(""))
                {
                    qNameString = null;
                }

                String existingValue = getAttributeValue(WASAnyAttributeContentProvider.WS_REFERENCE_POLICY_SET_ATTRIBUTE_NAME);

                if (existingValue == null || !existingValue.equals(qNameString))
                {
                    WASModifyEMFAttributeAction action =
                        new WASModifyEMFAttributeAction(part, (EObject) inputObject,
                            WASAnyAttributeContentProvider.WS_REFERENCE_POLICY_SET_ATTRIBUTE_NAME, ns,
                            qNameString);
                    action.run();
                }
            }
        }
    }
}
