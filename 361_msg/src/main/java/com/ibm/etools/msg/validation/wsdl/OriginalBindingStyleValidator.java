/*
 * Detects editing of a WSDL by comparing it with top-level annotations that record each binding's
 * original style and whether it used encoding. The annotations are read into a name-to-style map
 * and a set of encoded binding names. Each live binding whose style still matches its annotation
 * is removed from the map, so any entry left over means a style changed. Separately, soap:body
 * elements are scanned for use="encoded" only when no annotation records encoding. The result is
 * at most two errors, both keyed "reimportV8WSDL" and naming the file's last path segment.
 */
package com.ibm.etools.msg.validation.wsdl;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLAnnotationsHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;

import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Determines whether there is anything unexpected in the WSDL that would indicate significant editing had been done to the WSDL.
 */
public class OriginalBindingStyleValidator extends MBWSDLValidationExtension {

	/*
	 * Delegates to _validate, passing the workspace path of the WSDL.
	 */
	@Override
	public List<WSDLDiagnostic> validate(Definition wsdlDefinition) {
		// The workspace path is used only for the file name shown in the messages.
		return _validate(wsdlDefinition, this.determineWSPath(wsdlDefinition));
	}

	/*
	 * Reports bindings whose style no longer matches their originalBindingStyle annotation, and
	 * encoded use that appears in a WSDL whose annotations record no encoded bindings.
	 */
	public List<WSDLDiagnostic> _validate(Definition wsdlDefinition, IPath wsdlLocationPath) {

		org.w3c.dom.Document document = wsdlDefinition.getDocument();
		List<WSDLDiagnostic> retVal = new ArrayList<WSDLDiagnostic>();

		Hashtable<String, String> annotationsHashtable = new Hashtable<String, String>();
		Hashtable<String, Boolean> encodedBindings = new Hashtable<String, Boolean>();
		List<Node> annotationsList = DeployableWSDLAnnotationsHelper.getAllTopLevelAnnotations(document);
		for (Node aNode : annotationsList) {
			// Annotation lists can hold text or comment nodes; only elements carry attributes.
			if (aNode instanceof Element == false) {
				continue;
			}
			Element anElement = (Element) aNode;
			if (anElement.getLocalName().equals("binding") == false) {
				continue;
			}
			String originalStyle = anElement.getAttribute("originalBindingStyle");
			// DOM getAttribute returns "" for a missing attribute, so annotations without a
			// recorded style are skipped, and their hasEncoding flag is never read.
			if (originalStyle == null || originalStyle.equals("")) {
				continue;
			} else {
				// Keys are the annotation's name attribute, later matched against the binding
				// QName's local part; a repeated name overwrites the earlier style.
				annotationsHashtable.put(anElement.getAttribute("name"), anElement.getAttribute("originalBindingStyle"));
				if (anElement.getAttribute("hasEncoding").equals("true")) {
					encodedBindings.put(anElement.getAttribute("name"), new Boolean(true));
				}
			}
		}

		// With no style annotations, neither the style check nor the encoding check runs, so the
		// WSDL is not treated as one these checks apply to.
		if (annotationsHashtable.size() == 0) {
			return retVal;
		}
		boolean hasEncoding = false;

		Iterator<Binding> i = ((Collection<Binding>) wsdlDefinition.getBindings().values()).iterator();
		while (i.hasNext()) {
			Binding aBinding = i.next();
			String style = DeployableWSDLHelper.getStyle(aBinding);
			String name = aBinding.getQName().getLocalPart();
			// Bindings whose style cannot be determined are left out of the comparison, so a
			// matching annotation for them stays in the map.
			if (name == null || style == null) {
				continue;
			}

			// Example: annotation B=document with live binding B of style document removes B; if B
			// is now rpc, B stays and triggers the style-changed error. An annotation with no live
			// binding of that name also stays.
			if ((annotationsHashtable.containsKey(name) == true) && ((annotationsHashtable.get(name)).equals(style) == true)) {
				annotationsHashtable.remove(name);
			}
		}

		Node nodeDefinitions = DeployableWSDLHelper.getChildNodeWithLocalName(document, "definitions");
		if (nodeDefinitions != null) {
			List<Element> listBindingElements = DeployableWSDLHelper.getAllChildNodesWithLocalName(nodeDefinitions, "binding");
			for (Element aBindingElement : listBindingElements) {
				// Once hasEncoding is set, this test skips every remaining binding, since the
				// break below only leaves the operation loop.
				if (encodedBindings.size() == 0 && hasEncoding == false) {
					List<Element> listOpElements = DeployableWSDLHelper.getAllChildNodesWithLocalName(aBindingElement, "operation");
					for (Element opElement : listOpElements) {
						Node inputElement = DeployableWSDLHelper.getChildNodeWithLocalName(opElement, "input");
						Element inputSoapBodyElement = null;
						if (inputElement != null) {
							inputSoapBodyElement = (Element) DeployableWSDLHelper.getChildNodeWithQName(inputElement, "soap:body");
						}

						// toLowerCase makes "Encoded" or "ENCODED" count as well; input is checked
						// before output, and either one suffices.
						if (inputSoapBodyElement != null && inputSoapBodyElement.getAttribute("use") != null
								&& inputSoapBodyElement.getAttribute("use").toLowerCase().equals("encoded")) {
							hasEncoding = true;
							break;
						}

						Node outputElement = DeployableWSDLHelper.getChildNodeWithLocalName(opElement, "output");
						Element outputSoapBodyElement = null;
						if (outputElement != null) {
							outputSoapBodyElement = (Element) DeployableWSDLHelper.getChildNodeWithQName(outputElement, "soap:body");
						}

						if (outputSoapBodyElement != null && outputSoapBodyElement.getAttribute("use") != null
								&& outputSoapBodyElement.getAttribute("use").toLowerCase().equals("encoded")) {
							hasEncoding = true;
							break;
						}
					}
				}
			}
		}

		// One error covers any number of changed bindings.
		if (annotationsHashtable.size() > 0) {
			WSDLDiagnostic aDiagnostic = this.createBasicError(NLS.bind(ITaskListMessages.WSDL_DOC_STYLE_CHANGED, new Object[] { wsdlLocationPath.lastSegment() }));
			aDiagnostic.setKey("reimportV8WSDL");
			retVal.add(aDiagnostic);
		}

		// Encoded use counts as added only because annotations recorded no encoded binding.
		if (hasEncoding) {
			WSDLDiagnostic aDiagnostic = this.createBasicError(NLS.bind(ITaskListMessages.WSDL_ADDED_ENCODED_USE, new Object[] { wsdlLocationPath.lastSegment() }));
			aDiagnostic.setKey("reimportV8WSDL");
			retVal.add(aDiagnostic);
		}

		return retVal;

	}

}
