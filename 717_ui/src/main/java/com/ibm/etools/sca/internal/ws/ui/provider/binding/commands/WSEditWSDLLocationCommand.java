/*
 * Replaces the wsdlLocation list of a web service binding with a new list holding only the
 * request's value.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.commands;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class WSEditWSDLLocationCommand extends EditElementCommand {
    
    private SetRequest request;

    public WSEditWSDLLocationCommand(SetRequest request) {
        super(request.getLabel(), null, request);
        this.request = request;
    }
    
    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // The element must be a WebServiceBinding for the cast below.
        Binding binding = (Binding)request.getElementToEdit();
        Object newValue = request.getValue();
        // A fresh list is built each time, so earlier entries are dropped; a null value yields a
        // list holding one null.
        List<String> newList = new ArrayList<String>();
        // The value must be a String or null; any other type throws a ClassCastException here.
        newList.add((String)newValue);
        ((WebServiceBinding)binding).setWsdlLocation(newList);
        return CommandResult.newOKCommandResult();
    }

}
