/*
 * Records a namespace prefix binding on a composite. The set request's value is a QName. Its
 * prefix and namespace URI are put into the map that ScaUtil.getPrefixNamespaceMap returns for the
 * composite, and no separate model setter is called.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when a namespace prefix/namespace is assigned to the
 * current composite.  Updates the map of prefixes on the model.
 */
public class SCAAddNamespaceCommand extends EditElementCommand {

	private SetRequest request;
	
	public SCAAddNamespaceCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	@SuppressWarnings("unused")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		Composite composite = (Composite)request.getElementToEdit();
		// Only the QName's prefix and namespace URI are used; its local part is ignored.
		QName name = (QName)request.getValue();
		Map<String,String> prefixNsMap = ScaUtil.getPrefixNamespaceMap(composite);
		// As with any Map put, a prefix already present is rebound to the new URI and its old
		// mapping is lost.
		prefixNsMap.put(name.getPrefix(), name.getNamespaceURI());
		return CommandResult.newOKCommandResult();
	}

}
