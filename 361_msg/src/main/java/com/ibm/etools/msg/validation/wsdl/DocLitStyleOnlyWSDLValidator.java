/*
 * Flags WSDL bindings that are not document/literal: each binding whose style is not "document",
 * or whose style is "document" but has an encoded use, yields one error-severity diagnostic built
 * from TASK410 and the binding's local name. The public validate only delegates to _validate,
 * which walks the definition's bindings map.
 */
package com.ibm.etools.msg.validation.wsdl;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;

public class DocLitStyleOnlyWSDLValidator extends MBWSDLValidationExtension {

	public DocLitStyleOnlyWSDLValidator() {
		super();
	}
	
	public List<WSDLDiagnostic> validate(Definition wsdlDefinition) {
		return _validate(wsdlDefinition);
	}

	private List<WSDLDiagnostic>  _validate(Definition wsdlDefinition) {

		List<WSDLDiagnostic> warnings = new ArrayList<WSDLDiagnostic>();

		// Only the map's values are used; entries that are not Binding objects are skipped below.
		Map<?,?> bindingsMap = wsdlDefinition.getBindings();
		Iterator <?> it = bindingsMap.values().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (!(obj instanceof Binding)) {
				continue;
			}
			Binding nextBinding = (Binding) obj;
			// The constant is on the left so that a binding with no style gives false instead of a
			// NullPointerException, and such a binding is flagged by the else branch.
			if ("document".equals(DeployableWSDLHelper.getStyle(nextBinding))) {
				if (DeployableWSDLHelper.hasEncodedUse(nextBinding)) {
					// This binding has "document" style but has an "Encoded"
					// use, T410
					warnings.add(createBasicError(NLS.bind(TaskListMessages.TASK410, 
							nextBinding.getQName().getLocalPart())));
				}
			}
			else {
				// This binding does not have document style, T410
				warnings.add(createBasicError(NLS.bind(TaskListMessages.TASK410, 
						nextBinding.getQName().getLocalPart())));
			}
		}

		return warnings;
	}
}
