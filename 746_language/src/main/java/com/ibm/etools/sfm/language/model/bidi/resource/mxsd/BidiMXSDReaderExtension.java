package com.ibm.etools.sfm.language.model.bidi.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.sfm.language.model.bidi.BidiFactory;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class BidiMXSDReaderExtension implements IMXSDReaderExtension {

	public static final String copyright = "Licensed Materials - Property of Contoso " +//$NON-NLS-1$
			"AIMCSFM00 5724T07 (C) Copyright Contoso 2005, 2008 All Rights Reserved. " +//$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure " +//$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Contoso."; //$NON-NLS-1$

	/**
	 * Constructor for BidiMXSDReaderExtension.
	 */
	public BidiMXSDReaderExtension() {
	}

	/**
	 * @see IMXSDReaderExtension#reviveExtraInfo(EObject, XSDConcreteComponent,
	 *      MXSDAppInfoHelper)
	 */
	public void reviveExtraInfo(EObject eObject, XSDConcreteComponent xsdComponent, MXSDAppInfoHelper appInfoHeper) {
	}

	/**
	 * @see IMXSDReaderExtension#reviveContainedReference(String)
	 */
	public Object reviveContainedReference(String typeName) {
		// Returns null when the name is not a classifier in the Bidi package.
		Object newObject = null;
		BidiPackage pkg = BidiPackage.eINSTANCE;

		EClass eClass = (EClass) pkg.getEClassifier(typeName);
		if (eClass != null) {
			BidiFactory fac = BidiPackage.eINSTANCE.getBidiFactory();
			newObject = fac.create(eClass);
		}

		return newObject;

	}

	/**
	 * Decomposes a "cwfSimpleRep" element through handleMRCWFSimpleRepBWD.
	 * Any other element yields null.
	 * @see IMXSDReaderExtension#decompose(Element)
	 */
	public Element decompose(Element input) {

		Element ret = null;

		// Any other element name falls through and yields null.
		String inputName = input.getNodeName();

		// Only cwfSimpleRep needs to be unpacked for Bidi.
		if (inputName.equals("cwfSimpleRep")) //$NON-NLS-1$
			ret = handleMRCWFSimpleRepBWD(input);

		return ret;

	}

	/**
	 * Rebuilds a 'simple' field element so that its Bidi attributes live in a
	 * child element named after its type.
	 * 
	 * @param input
	 * @return a copy of input whose Bidi attributes are moved into a new
	 *         "typeName_MRCWFSimpleTD" child; input itself if it has no typeName;
	 *         null if the type is not a Bidi class
	 */
	public static Element handleMRCWFSimpleRepBWD(Element input) {
		// Works on a deep copy, so every later step leaves the caller's element untouched.
		Element reconstructedElement = (Element) input.cloneNode(true);
		Attr type = reconstructedElement.getAttributeNode("typeName"); //$NON-NLS-1$ 
		// Without a typeName there is nothing to split, so the original element, not the copy, is
		// returned.
		if (type == null)
			return input;
		String attrValue = type.getValue();

		BidiPackage pkg = BidiPackage.eINSTANCE;

		// An unknown type name yields null rather than the element, which callers must handle.
		EClass eClass = (EClass) pkg.getEClassifier(attrValue);
		if (eClass == null)
			return null;

		BidiFactory fac = BidiPackage.eINSTANCE.getBidiFactory();
		Object object = fac.create(eClass);
		// If the factory gives back something other than an EObject, the copy is returned with
		// typeName and all attributes still in place.
		if (object instanceof EObject) {
			EObject eObject = (EObject) object;

			// Step 1/ create the new element named after the type.
			Element newElement = reconstructedElement.getOwnerDocument().createElement(attrValue + "_MRCWFSimpleTD"); //$NON-NLS-1$

			// Step 2/ move children into the new element
			MXSDAppInfoHelper.moveElements(reconstructedElement, newElement);

			// Step 3/ move the Bidi attributes and their values from the old element
			EList allAtributes = eObject.eClass().getEAllAttributes();
			// Only attributes the Bidi class declares, including inherited ones, are moved; any
			// other attribute stays on the outer element.
			for (int i = 0; i < allAtributes.size(); i++) {
				String attributeName = ((EAttribute) allAtributes.get(i)).getName();
				Attr foundAttribute = null;
				foundAttribute = reconstructedElement.getAttributeNode(attributeName);
				if (foundAttribute != null) {
					// The value is read from the Attr node before removal and is still held by
					// that node, so the move keeps it.
					reconstructedElement.removeAttribute(attributeName);
					newElement.setAttribute(attributeName, foundAttribute.getValue());
				}
			}

			// Step 4/ remove "typeName"
			reconstructedElement.removeAttribute("typeName"); //$NON-NLS-1$

			// Step 5/ append the new Element
			reconstructedElement.appendChild(newElement);

		} // eObject
		else {
			return reconstructedElement;
		}

		return reconstructedElement;
	}

} // Class
