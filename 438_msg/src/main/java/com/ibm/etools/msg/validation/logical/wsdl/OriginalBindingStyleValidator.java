/*
 * Compares the binding styles recorded in top-level binding annotations with the styles of the
 * definition's current bindings. It reports an error naming the WSDL file when a recorded binding
 * is gone or has a different style. It also reports an error when no annotated binding was marked
 * hasEncoding="true" but some soap:body in a binding operation's input or output has
 * use="encoded". Both checks are skipped when no annotation records an original style.
 */
package com.ibm.etools.msg.validation.logical.wsdl;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLAnnotationsHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.wsdl.Binding;

import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OriginalBindingStyleValidator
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
		return _validate(definition,determineWSPath(definition));
	}

	/**
	 * 
	 * @param definition WSDL definition
	 * @param path corresponding workspace path
	 * @return list of WSDL diagnostics
	 */
	public List<WSDLDiagnostic> _validate(final Definition definition, IPath path)
	{
		Document doc = definition.getDocument();

		List<WSDLDiagnostic> list = new ArrayList<WSDLDiagnostic>();

		// Maps binding name to recorded style; entries are removed as matching bindings are found,
		// so whatever remains is changed or missing.
		Hashtable<String,String> table = new Hashtable<String,String>();
		// Names of annotated bindings flagged as having encoding; only whether it is empty is used
		// later.
		Hashtable<String,Boolean> tableAncoding = new Hashtable<String,Boolean>();
		//collect the original binding styles recorded in the top-level annotations
		List<Node> annotations = DeployableWSDLAnnotationsHelper.getAllTopLevelAnnotations(doc);

		for (Node annotation : annotations) {
			if (annotation instanceof Element) {
				Element annotationElement = ((Element)annotation);
				if (annotationElement.getLocalName().equals("binding")) { //$NON-NLS-1$
					String tempStyle = annotationElement.getAttribute("originalBindingStyle");
					// Annotations without an original style are skipped entirely, including their
					// hasEncoding flag.
					if (tempStyle!=null && !tempStyle.equals("")){ //$NON-NLS-1$
						table.put(annotationElement.getAttribute("name"), annotationElement.getAttribute("originalBindingStyle")); //$NON-NLS-1$ //$NON-NLS-2$

						// A missing attribute reads as an empty string, so only an explicit "true"
						// counts.
						if(annotationElement.getAttribute("hasEncoding").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
							tableAncoding.put(annotationElement.getAttribute("name"), new Boolean(true)); //$NON-NLS-1$
						}
					}
				}
			}
		}

		// With no recorded styles, the method returns early, before the encoded-use scan.
		if (table.size()==0) {
			return list;
		}

		boolean hasEncodedOperation = false;

		for (Binding bd : (Collection<Binding>)definition.getBindings().values()) {	// see whether this binding is a rpc or document style binding:
			
			String style = DeployableWSDLHelper.getStyle(bd);
			String name = (bd.getQName().getLocalPart());
			
			if (name!=null && style!=null) {
				// For example, an annotation recording style S for binding B is cleared only when
				// the current binding B reports S; a different style, or no binding named B,
				// leaves it in the table.
				if (table.containsKey(name) && table.get(name).equals(style)) {	// same binding type found
					table.remove(name);
				}
			}
		}
		
		//could it be that operation use=encoded within binding element was added?
		Node definitionsNode = DeployableWSDLHelper.getChildNodeWithLocalName(doc, "definitions"); //$NON-NLS-1$
		if (definitionsNode != null) {
			List<Element> bindings = DeployableWSDLHelper.getAllChildNodesWithLocalName(definitionsNode, "binding"); //$NON-NLS-1$
			for (Element bdElement : bindings) {
		
				// The encoded-use scan runs only when no annotated binding recorded encoding. Once
				// an encoded operation is found, the next binding takes the else branch and stops
				// the outer loop.
				if (tableAncoding.size()==0 && hasEncodedOperation == false) {
					List<Element> operations = DeployableWSDLHelper.getAllChildNodesWithLocalName(bdElement, "operation"); //$NON-NLS-1$
					for (Element operation : operations) {
						Node inputNode = DeployableWSDLHelper.getChildNodeWithLocalName(operation, "input"); //$NON-NLS-1$
						if (inputNode != null) {
	
							// The lookup is by qualified name, so the body element must use the
							// literal prefix soap.
							Element bodyElement = (Element)DeployableWSDLHelper.getChildNodeWithQName(inputNode, "soap:body"); //$NON-NLS-1$
							if (bodyElement != null) {
								
								// The use value is compared case-insensitively, so "Encoded" also
								// matches; the break leaves only the operations loop.
								if (bodyElement.getAttribute("use")!=null && bodyElement.getAttribute("use").toLowerCase().equals("encoded")) {	//$NON-NLS-1$ //$NON-NLS-2$
									hasEncodedOperation=true;
									break;
								}
							}
						}
						
						Node outputNode = DeployableWSDLHelper.getChildNodeWithLocalName(operation, "output"); //$NON-NLS-1$
						if (outputNode != null) {

							Element bodyElement = (Element)DeployableWSDLHelper.getChildNodeWithQName(outputNode, "soap:body"); //$NON-NLS-1$
							if (bodyElement != null) {
								
								if (bodyElement.getAttribute("use")!=null && bodyElement.getAttribute("use").toLowerCase().equals("encoded")) {	//$NON-NLS-1$ //$NON-NLS-2$
									hasEncodedOperation=true;
									break;
								}
							}
						}						
					}
				}
				else {
					break;
				}
			}
		}

		// Leftover entries mean at least one binding changed style or was removed.
		if (table.size()>0) {
			WSDLDiagnostic wd = 
				createBasicError(NLS.bind(
						ITaskListMessages.WSDL_DOC_STYLE_CHANGED,
						new Object[]{path.lastSegment()}));
			list.add(wd);
		}
		if (hasEncodedOperation) {
			WSDLDiagnostic wd = 
				createBasicError(NLS.bind(
						ITaskListMessages.WSDL_ADDED_ENCODED_USE,
						new Object[]{path.lastSegment()}));
			list.add(wd);
		}
		
		return list;
	}

}
