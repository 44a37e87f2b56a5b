/*
 * Flags a WSDL whose types section carries inline schema content: any child of an embedded schema
 * that is not a schema directive yields one error keyed "reimportV8WSDL".
 */
package com.ibm.etools.msg.validation.wsdl;

import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.xsd.XSDSchemaDirective;

public class NoInlineTypesValidator extends MBWSDLValidationExtension {

	@Override
	public List<WSDLDiagnostic> validate(Definition wsdlDefinition) {
		List<WSDLDiagnostic> diags = new ArrayList();
		// Without a types section there is nothing to check, so the empty list is returned.
		if(wsdlDefinition.getTypes() == null)
			return diags;
		else {
			for(Object extElement : wsdlDefinition.getTypes().getExtensibilityElements()) {
				if (extElement instanceof XSDSchemaExtensibilityElement) {
					XSDSchemaExtensibilityElement xsdSchemaEx = (XSDSchemaExtensibilityElement) extElement;
					// Schemas holding only directives pass; the first non-directive child in any
					// schema is enough to fail.
					for(Object schemaContent : xsdSchemaEx.getSchema().getContents()) {
						if ( !(schemaContent instanceof XSDSchemaDirective) ){
							WSDLDiagnostic aDiagnostic = this.createBasicError(TaskListMessages.TASK411);
							aDiagnostic.setKey("reimportV8WSDL");
							diags.add(aDiagnostic);
							// Returning at the first match means at most one diagnostic per
							// definition, however many inline items exist.
							return diags;
						}
					}
				}
			}
		}
		return diags;
	}

}
