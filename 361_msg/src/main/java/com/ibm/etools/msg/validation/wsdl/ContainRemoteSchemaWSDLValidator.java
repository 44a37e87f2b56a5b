/*
 * Reports an error-severity diagnostic for every remote schema location that the inline schemas in
 * a WSDL definition's types section point to. validate resolves the file name once through
 * determineWSPath, then walks the types' extensibility elements, asks XSDRemoteLocationHelper for
 * each schema's remote locations and builds one diagnostic per location with createBasicError.
 */
package com.ibm.etools.msg.validation.wsdl;

import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Types;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.xsd.XSDSchema;

public class ContainRemoteSchemaWSDLValidator extends MBWSDLValidationExtension {

	public List<WSDLDiagnostic> validate(Definition wsdlDefinition) {

		String wsdlFileName = determineWSPath(wsdlDefinition).lastSegment();
		List<WSDLDiagnostic> warnings = new ArrayList<WSDLDiagnostic>();
		Types types = wsdlDefinition.getTypes();
		// A definition without a types section has no schemas to check, so an empty list is
		// returned rather than null.
		if (types == null) {
			return warnings;
		}
		Iterator <?> it = types.getExtensibilityElements().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			// Other extensibility elements in the types section carry no XSD schema and are
			// skipped.
			if (!(obj instanceof XSDSchemaExtensibilityElement)) {
				continue;
			}
			XSDSchemaExtensibilityElement xsdExt = (XSDSchemaExtensibilityElement) obj;
			XSDSchema schema = xsdExt.getSchema();
			List<String> remoteList = XSDRemoteLocationHelper.getInstance().getAllRemoteSchemaLocations(schema, true);
			if (!remoteList.isEmpty()) {
				// Each remote location gets its own diagnostic, so a schema with three remote
				// locations adds three entries, each with its own line number from
				// createBasicError.
				for (String nextLocation : remoteList) {
					WSDLDiagnostic error = createBasicError(NLS.bind(TaskListMessages.TASK413, wsdlFileName, nextLocation));
					// MBWSDLValidator.validate copies this key onto the marker's TASK attribute.
					error.setKey("importRemoteXSD");
					warnings.add(error);
				}
			}
		}
		return warnings;
	}
}
