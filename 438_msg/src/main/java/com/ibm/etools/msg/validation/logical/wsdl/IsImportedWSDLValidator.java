/*
 * Returns one error naming the WSDL file when DeployableWSDLHelper says the DOM document was not
 * produced by the importer, and an empty list otherwise.
 */
package com.ibm.etools.msg.validation.logical.wsdl;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.w3c.dom.Document;

public class IsImportedWSDLValidator
extends DeployableWSDLValidationExtension
{
	
	/**
	 * 
	 * @param definition WSDL definition from workspace
	 * @return list of WSDL diagnostics
	 */
	@Override
	public List<WSDLDiagnostic> validate(final Definition definition)
	{
		return _validate(definition.getDocument(),determineWSPath(definition));
	}

	private List<WSDLDiagnostic> _validate(final Document doc, IPath path)
	{
		
		List<WSDLDiagnostic> list = new ArrayList<WSDLDiagnostic>();
		
		if (!DeployableWSDLHelper.isImportedWSDLFromDocument(doc)) { 
			// lastSegment yields the file name; for example, /P/dir/a.wsdl gives a.wsdl.
			WSDLDiagnostic wd = createBasicError(NLS.bind(ITaskListMessages.WSDL_NOT_FROM_IMPORTER, new Object[]{path.lastSegment()}));
			list.add(wd);
		}
		return list;
	}

}
