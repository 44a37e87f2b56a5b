/*
 * Sets the EJB version of an EJB session bean binding. It does this by matching the request's
 * string against the names of the VersionValue literals.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding.commands;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.binding.ejbBinding.VersionValue;

import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class EditBindingVersionCommand extends EditElementCommand {

	private SetRequest request;

	public EditBindingVersionCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request=request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor arg0, IAdaptable arg1) throws ExecutionException {
		EJBSessionBeanBinding binding = (EJBSessionBeanBinding)request.getElementToEdit();
		Object newValue = request.getValue();;
		
		// Stays null when no literal's name matches the requested value.
		VersionValue value=null;
		// Linear scan over every literal. The comparison is exact and case-sensitive, and because
		// equals is called on the literal's name, a null request value simply matches nothing.
		for (Iterator<VersionValue> it = VersionValue.VALUES.iterator(); it.hasNext();) {
			VersionValue item = it.next();
			if(item.getName().equals(newValue)){
				value=item;
				break;
			}
				
		}
		
		// Unmatched values are ignored rather than rejected and OK is still returned, so an
		// unknown version string leaves the previous version in place.
		if(value!=null)
			binding.setEjbVersion(value);

		return CommandResult.newOKCommandResult();
	}
}
