/*
 * Reads models in an older Ecore and eflow layout, changing them into the current form while the
 * parse runs. The ecore and eflow prefixes are mapped to the current namespace URIs, and proxy
 * URIs are rewritten to match. Old feature names become current Ecore names, two obsolete
 * attributes are dropped, and eMultiplicity elements become bound attributes. Elements with the
 * xmi prefix are not parsed as model content. For each composite, the xmi:id becomes its name and
 * the xmi:uuid is kept as an annotation.
 */
package com.ibm.etools.eflow.model;

import java.util.Map;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class MFTXMIHandler_MOF5 extends MFTXMIHandler {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public MFTXMIHandler_MOF5(XMLResource xmiResource, XMLHelper helper, Map options) {
		super(xmiResource, helper, options);
	
	}

	public void startPrefixMapping(String namespace, String publicURI) {
		// Prefixes declared through SAX mappings are remapped here; ones read as xmlns attributes
		// are remapped in handleXMLNSAttribute, so both routes give the same URIs.
		if (namespace.equals("ecore")) { //$NON-NLS-1$
			publicURI = EcorePackage.eNS_URI;
		} else if (namespace.equals("eflow")) { //$NON-NLS-1$
			publicURI = "http://www.ibm.com/wbi/2005/eflow"; //$NON-NLS-1$
		}
		super.startPrefixMapping(namespace, publicURI);
	}

	protected void handleXMLNSAttribute(String name, String value) {

		// "xmlns:eflow" gives the prefix "eflow"; a bare "xmlns" gives the empty prefix.
		int index = name.indexOf(":"); //$NON-NLS-1$
		String prefix = ""; //$NON-NLS-1$
		if (index != -1)
			prefix = name.substring(index + 1);
		if (prefix.equals("ecore")) { //$NON-NLS-1$
			value = EcorePackage.eNS_URI;
		} else if (prefix.equals("eflow")) { //$NON-NLS-1$
			value = "http://www.ibm.com/wbi/2005/eflow"; //$NON-NLS-1$
		}
		// Registers the prefix, with its possibly replaced URI, straight with the helper instead
		// of calling the superclass.
		helper.addPrefix(prefix, value);
	}

	protected void handleProxy(InternalEObject proxy, String uriLiteral) {
		String modifiedLiteral = uriLiteral;
		if (uriLiteral.startsWith("ecore.xmi#")) { //$NON-NLS-1$
			// For example, "ecore.xmi#EString" becomes the Ecore namespace URI followed by
			// "#//EString".
			modifiedLiteral = EcorePackage.eNS_URI + "#//" + uriLiteral.substring(uriLiteral.indexOf("#") + 1); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (uriLiteral.startsWith("eflow.xmi#")) { //$NON-NLS-1$
			modifiedLiteral = "http://www.ibm.com/wbi/2005/eflow#//" + uriLiteral.substring(uriLiteral.indexOf("#") + 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		super.handleProxy(proxy, modifiedLiteral);
	}

	protected void setAttribValue(EObject object, String name, String value) {
		//isNavigable on references and stringLiteral on enum literals are skipped
		if (name.equals("isNavigable") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getEReference()
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEReference()))) {			
			//ignore it		
	    } else if (name.equals("stringLiteral") //$NON-NLS-1$ 
		 	&& (object.eClass() == EcorePackage.eINSTANCE.getEEnumLiteral()
		 	|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEEnumLiteral()))){
		 	//ignore it 
		}else {
			super.setAttribValue(object, name, value);
		}
	}

	protected EStructuralFeature getFeature(EObject object, String namespace, String name, boolean isElement) {
		// Each old name is renamed only when the object is of the type named in its test. For
		// example, "eTypeClassifier" on a typed element becomes "eType" before the feature lookup.
		if (name.equals("nsName") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getEPackage()
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEPackage()))) {
			name = "nsPrefix"; //$NON-NLS-1$
		} else
		if (name.equals("eMetaObjects") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getEPackage()
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEPackage()))) {
			name = "eClassifiers"; //$NON-NLS-1$
		} else
		if (name.equals("eSuper") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getEClass()
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEClass()))) {
			name = "eSuperTypes"; //$NON-NLS-1$
		} else
		if (name.equals("eTypeClassifier") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getETypedElement()
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getETypedElement()))) {
			name = "eType"; //$NON-NLS-1$
		} else
		if (name.equals("isTransient") //$NON-NLS-1$
			&& object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEStructuralFeature())) {
			name = "transient"; //$NON-NLS-1$
		} else
		if (name.equals("isVolatile") //$NON-NLS-1$
			&& object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEStructuralFeature())) {
			name = "volatile"; //$NON-NLS-1$
		} else
		if (name.equals("isChangeable") //$NON-NLS-1$
			&& object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEStructuralFeature())) {
			name = "changeable"; //$NON-NLS-1$
		} else
		if (name.equals("isComposite") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getEReference()
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEReference()))) {
			name = "containment"; //$NON-NLS-1$
		} else
		if (name.equals("isAbstract") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getEClass()
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEClass()))) {
			name = "abstract"; //$NON-NLS-1$
		} else
		if (name.equals("eDefaultValue") //$NON-NLS-1$
			&& object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEStructuralFeature())) {
			name = "defaultValueLiteral"; //$NON-NLS-1$
		} else
		if (name.equals("intLiteral") //$NON-NLS-1$
			&& (object.eClass() == EcorePackage.eINSTANCE.getEEnumLiteral()		
				|| object.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEEnumLiteral()))) {
			name = "value";			 //$NON-NLS-1$
		}
		return super.getFeature(object, namespace, name, isElement);
	}

	protected void handleFeature(String prefix, String name) {
		// The object that owns the element currently being read is at the top of the stack.
		EObject peekObject = (EObject) objects.peek();
		if(name.equals("eMultiplicity") //$NON-NLS-1$
			&& (peekObject.eClass() == EcorePackage.eINSTANCE.getEStructuralFeature()
				|| peekObject.eClass().getEAllSuperTypes().contains(EcorePackage.eINSTANCE.getEStructuralFeature()))) {		
			int length = attribs.getLength();
			// Only lower, upper and isUnique are copied, as lowerBound, upperBound and unique;
			// other attributes of the element are ignored.
			for (int i = 0; i < length; ++i) {
				String attrName = attribs.getQName(i);
				if (attrName.equals("lower")) { //$NON-NLS-1$
					setAttribValue(peekObject, "lowerBound", attribs.getValue(i)); //$NON-NLS-1$
				} else if (attrName.equals("upper")) { //$NON-NLS-1$
					setAttribValue(peekObject, "upperBound", attribs.getValue(i)); //$NON-NLS-1$
				} else if (attrName.equals("isUnique")) { //$NON-NLS-1$
					setAttribValue(peekObject, "unique", attribs.getValue(i));								 //$NON-NLS-1$
				}				
			}	
			//push the owner again so the eMultiplicity element is handled as an object
			objects.push(peekObject);
			// Pushed with the object so the stacks stay in step; the pop when the element ends
			// removes these copies and leaves the owner in place.
			types.push("object"); //$NON-NLS-1$	
		} else {
			super.handleFeature(prefix, name);	
		}		
	}

	protected void processElement(String name, String prefix, String localName) {
		if (prefix.equals("xmi")) {//$NON-NLS-1$
			// The "error" type tells the base handler not to treat the element as model content.
			types.push("error");//$NON-NLS-1$
		} else {
			super.processElement(name, prefix, localName);
		}
	}

	protected void handleObjectAttribs(EObject obj) {
		// The superclass sets the ordinary attributes first, so the name set below replaces any
		// name they gave.
		super.handleObjectAttribs(obj);
		//use the xmi:id as the composite's name and keep the xmi:uuid
		//as an annotation
		if (obj.eClass() == MOF.eflowPackage.getFCMComposite() && attribs != null) {
			String idStr = attribs.getValue("xmi:id"); //$NON-NLS-1$
			if (idStr != null) {
				// The xmi:id replaces the composite's name.
				setAttribValue(obj, "name", idStr); //$NON-NLS-1$
			}
			String uuidStr = attribs.getValue("xmi:uuid"); //$NON-NLS-1$
			if (uuidStr != null) {
				addAnnotation((EModelElement) obj, "xmi:uuid", uuidStr); //$NON-NLS-1$
			}
		}
	}

	private void addAnnotation(EModelElement modelElement, String key, String value) {
		// Each call adds a new annotation with no source, holding the single key and value in its
		// details.
		EAnnotation ann = MOF.ecoreFactory.createEAnnotation();
		ann.getDetails().put(key, value);
		modelElement.getEAnnotations().add(ann);
	}
}
