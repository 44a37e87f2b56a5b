/*
 * Builds objects of this package's model while schema data is read. Type names are resolved
 * against the package's classifiers, and instances are created through the package factory. Only
 * elements named cwfSimpleRep are rewritten: a deep copy has its typeName attribute replaced by a
 * child element named after that type, and the child takes over the matching model attributes. The
 * caller's element is not modified by this code.
 */
package com.ibm.etools.sfm.language.model.dbcs.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.sfm.language.model.dbcs.DbcsFactory;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class DbcsMXSDReaderExtension implements IMXSDReaderExtension {
	public static final String copyright = "Licensed Materials - Property of ExampleCo AIMCSFM00 5724T07 (C) Copyright ExampleCo Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	/**
	 * called when a new EObject is revived into the model; this method's job
	 * is to decide if extra information needs to be added to the EObject
	 */
	public void reviveExtraInfo(EObject eObject, XSDConcreteComponent xsdComponent, MXSDAppInfoHelper appInfoHeper) {
	// This model revives no extra information.
	}

	/**
	 * Basic factory that creates an instance of the named model class, or
	 * returns null if the package has no such class.
	 */
	public Object reviveContainedReference(String typeName) {
		Object newObject = null;
		DbcsPackage pkg = DbcsPackage.eINSTANCE;
		EClass eClass = (EClass) pkg.getEClassifier(typeName);
		// An unknown type name leaves the result null, so callers must treat null as "not a class
		// of this package".
		if (eClass != null) {
			DbcsFactory fac = DbcsPackage.eINSTANCE.getDbcsFactory();
			newObject = fac.create(eClass);
		}
		return newObject;
	}

	public Element decompose(Element input) {
		Element ret = null;
		String inputName = input.getNodeName();

		// Any other element name returns null, meaning no rewrite.
		if (inputName.equals("cwfSimpleRep")) {
			ret = handleMRCWFSimpleRepBWD(input);
		}
		return ret;
	}

	public static Element handleMRCWFSimpleRepBWD(Element input) {

		Element reconstructedElement;
		// The deep clone keeps the caller's element intact, and the clone is what gets returned
		// after a rewrite.
		reconstructedElement = (Element) input.cloneNode(true);
		Attr type;
		type = reconstructedElement.getAttributeNode("typeName");
		// With no typeName, the original element is returned as is, not the clone.
		if (type == null) {
			return input;
		}

		String attrValue = type.getValue();
		DbcsPackage pkg = DbcsPackage.eINSTANCE;
		EClass eClass = (EClass) pkg.getEClassifier(attrValue);
		// A typeName naming no classifier here yields null, unlike the missing-attribute case
		// above.
		if (eClass == null) {
			return null;
		}

		DbcsFactory fac = DbcsPackage.eINSTANCE.getDbcsFactory();
		// The instance is created only to read its class's full attribute list below.
		Object object = fac.create(eClass);

		if (object instanceof EObject) {
			EObject eObject = (EObject) object;
			Element newElement;
			// For typeName "Foo", the child is named "Foo_MRCWFSimpleTD".
			newElement = reconstructedElement.getOwnerDocument().createElement(attrValue + "_MRCWFSimpleTD");

			MXSDAppInfoHelper.moveElements(reconstructedElement, newElement);

			//Move the attributes, if any (first check for them)
			EList allAtributes = eObject.eClass().getEAllAttributes();
			// Inherited attributes count too: a="1" on the clone ends up as a="1" on the child and
			// is removed from the parent.
			for (int i = 0; i < allAtributes.size(); i++) {
				String attributeName = ((EAttribute) allAtributes.get(i)).getName();
				Attr foundAttribute = null;
				foundAttribute = reconstructedElement.getAttributeNode(attributeName);
				if (foundAttribute != null) {
					reconstructedElement.removeAttribute(attributeName);
					newElement.setAttribute(attributeName, foundAttribute.getValue());
				}
			}

			reconstructedElement.removeAttribute("typeName");
			reconstructedElement.appendChild(newElement);
			return reconstructedElement;
		} else {
			// The clone comes back with typeName still set and no child added.
			return reconstructedElement;
		}
	}

}
