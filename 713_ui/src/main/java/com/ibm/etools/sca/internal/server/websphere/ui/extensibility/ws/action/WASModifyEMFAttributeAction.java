/*
 * Changes one any attribute of an EObject by wrapping the SetRequest supplied by the parent action
 * in a WASModifyEMFAttributeCommand. The command is executed directly instead of through an
 * editing domain's command stack.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.action;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.ModifyEMFAttributeAction;
import com.ibm.etools.sca.internal.server.websphere.ui.Activator;
import com.ibm.etools.sca.internal.server.websphere.ui.Trace;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.command.WASModifyEMFAttributeCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action for modifying Any Attributes of EObjects
 */
public class WASModifyEMFAttributeAction extends ModifyEMFAttributeAction {

    /**
     * Creates the action for the given attribute of the object
     * @param listener
     * @param object
     * @param attributeName
     * @param attributeNamespace
     * @param attributeValue
     */
    public WASModifyEMFAttributeAction(IWorkbenchPart listener, EObject object, String attributeName, String attributeNamespace, String attributeValue ) {
        super(listener, object, attributeName, attributeNamespace, attributeValue);
    }

    public void run() {
     
        SetRequest request = getRequest();
        
        WASModifyEMFAttributeCommand command = new WASModifyEMFAttributeCommand(request);

        try {
        	// A null monitor and a null adaptable are passed in. Any exception is traced only when
        	// UI_PROVIDERS_KIND tracing is on, so a failed change shows no error.
        	command.execute(null, null);
        }
        catch(Exception e) {
        	if (Trace.UI_PROVIDERS_KIND)
    			Activator.getTrace().trace(null, e.getMessage(), e);
        }
    }
}
