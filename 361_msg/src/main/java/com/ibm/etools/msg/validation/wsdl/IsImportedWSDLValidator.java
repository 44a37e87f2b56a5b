/*
 * Adds one error-severity diagnostic, keyed "reimportV8WSDL", when DeployableWSDLHelper finds that
 * the WSDL's DOM document was not produced by the WSDL import. validate gathers the document and
 * the file's workspace path, and _validate makes the single check, returning either an empty list
 * or a list of one.
 */
package com.ibm.etools.msg.validation.wsdl;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.w3c.dom.Document;

public class IsImportedWSDLValidator extends MBWSDLValidationExtension {

	public IsImportedWSDLValidator() {
		super();
	}

	public List<WSDLDiagnostic> validate(Definition wsdlDefinition) {
		// A WSDL document that was not brought in through the WSDL import
		// gets a problem marker asking the user to re-import it.

		Document doc = wsdlDefinition.getDocument();
		// Only the last segment of this path, the file name, is put into the TASK412 message.
		IPath path = determineWSPath(wsdlDefinition);
		return _validate(doc, path);
	}

	private List<WSDLDiagnostic> _validate(Document doc, IPath path) {
		
		List<WSDLDiagnostic> warnings = new ArrayList<WSDLDiagnostic>();

		if (!DeployableWSDLHelper.isImportedWSDLFromDocument(doc)) {
			WSDLDiagnostic error = createBasicError(NLS.bind(TaskListMessages.TASK412, path.lastSegment()));
			error.setKey("reimportV8WSDL");
			warnings.add(error);
		}

		return warnings;
	}
}
