/*
 * Shows and edits two attributes of a reference in a properties section: a policy set and a
 * reference policy set binding, each as a label and text field pair. createExtendedControls builds
 * the fields. setInput then stores the model object and has refresh copy its two attribute values
 * into them. One listener, registered for focus-out and key-up on both fields, turns blank text
 * into null and runs a WASModifyEMFAttributeAction only when the text differs from the model's
 * current value. dispose removes that listener from whichever fields are still alive.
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

public class WASAnyAttributeReferenceExtender implements IPropertiesTitledSectionAreaExtender
{
    /**
     * Model object being edited. When it is null, refresh shows blank fields. It must be an
     * EObject by the time the listener writes a change.
     */
    private Object inputObject;

    // widgets
    private Text wsPolicySet;
    private Text wsReferencePolicySetBinding;

    /**
     * Shared by both fields and dispatched on the event's widget. Adding and removing must use
     * this same instance.
     */
    private TextListener textListener = new TextListener();

    public String getControlTitle()
    {
        return Messages.LABEL_WEB_SERVICE_POLICY_SET_ATTRIBUTES;
    }

    /**
     * Lays out two rows in a two-column grid, each a label beside a horizontally stretching text
     * field. Listeners are attached later by refresh, not here.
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

        toolkit.createLabel(comp, Messages.LABEL_WEB_SERVICE_REFERENCE_POLICY_SET);
        wsReferencePolicySetBinding =
            toolkit.createText(comp, "");
        gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        wsReferencePolicySetBinding.setLayoutData(gd);

        toolkit.paintBordersFor(comp);
    }

    /**
     * Detaches the listener only. The text widgets are disposed along with their parent.
     */
    public void dispose()
    {
        removeListeners(wsPolicySet);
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
        // Does nothing beyond storing the input if the fields have not been created yet.
        refresh();
    }

    /**
     * Remove listeners.
     * 
     * @param control Control.
     */
    protected void removeListeners(Control control)
    {
        // A null or disposed field is skipped, because SWT throws on calls to a disposed widget.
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
        // Both focus-out and key-up go to the same listener instance.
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
            // The first field built is the marker that createExtendedControls has run; the second
            // field is taken to exist alongside it.
            return;
        }

        // Listeners come off before the text is rewritten and go back on at the end, so repeated
        // refresh calls never stack a second registration on a field.
        removeListeners(wsPolicySet);
        removeListeners(wsReferencePolicySetBinding);

        // clear the controls
        wsPolicySet.setText("");
        wsReferencePolicySetBinding.setText("");

        if (inputObject != null)
        {
            // initialize the controls
            String policySetValue = getAttributeValue(WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME);
            String referencePolicySetValue =
                getAttributeValue(WASAnyAttributeContentProvider.WS_REFERENCE_POLICY_SET_ATTRIBUTE_NAME);

            // Only non-empty values are written. A null or "" value keeps the blank set just
            // above.
            if (policySetValue != null && policySetValue.length() > 0)
            {
                wsPolicySet.setText(policySetValue);
            }
            if (referencePolicySetValue != null && referencePolicySetValue.length() > 0)
            {
                wsReferencePolicySetBinding.setText(referencePolicySetValue);
            }
        }

        addListeners(wsPolicySet);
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
        // Fetches the current model value on each call. This is what the listener compares the
        // field text against.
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
            // Looked up on each event and passed to the action as the part it runs in.
            IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
            String ns = WASAnyAttributeContentProvider.WAS_NAMESPACE;

            // Events from a field that has already been disposed are ignored.
            if (event.widget == wsPolicySet && !wsPolicySet.isDisposed())
            {
                String qNameString = wsPolicySet.getText();
                // Whitespace-only text means the attribute should be cleared, so it is sent as
                // null. Other text is compared and written untrimmed.
                if (qNameString.trim().equals(""))
                {
                    qNameString = null;
                }

                String existingValue = getAttributeValue(WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME);

                // Skips the write when nothing changed. For example, a stored value of "PS1" and
                // field text of "PS1" produce no action. If the attribute is currently unset, the
                // action runs on every event, including when the field is blank.
                if (existingValue == null || !existingValue.equals(qNameString))
                {
                    // Casting the input to EObject throws ClassCastException if the input is
                    // anything else.
                    WASModifyEMFAttributeAction action =
                        new WASModifyEMFAttributeAction(part, (EObject) inputObject,
                            WASAnyAttributeContentProvider.WS_POLICY_SET_ATTRIBUTE_NAME, ns,
                            qNameString);

                    action.run();
                }
            }
            else if (event.widget == wsReferencePolicySetBinding && !wsReferencePolicySetBinding.isDisposed())
            {
                // Mirrors the policy set branch, using the reference policy set binding attribute
                // instead.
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
