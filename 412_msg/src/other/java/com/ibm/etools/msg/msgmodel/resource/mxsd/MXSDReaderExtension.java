/*
 * Rebuilds message-model objects and XML elements while message-set schema content is read back.
 * reviveContainedReference looks a class name up in three EMF packages in turn and instantiates
 * the first match. decompose sends only cwfSimpleRep elements to handleMRCWFSimpleRepBWD. That
 * helper works on a deep clone, wraps the clone's children in a new element named from its
 * typeName, and moves matching attributes into that element.
 */
package com.ibm.etools.msg.msgmodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MXSDReaderExtension implements IMXSDReaderExtension {

	public MXSDReaderExtension() {}


	/**
	 * The lookup order is message model, then type descriptor, then validation. A later package is
	 * tried only while newObject is still null, so the first package that knows the name wins. The
	 * result is null if no package knows it.
	 */
	public Object reviveContainedReference(String string) {

		Object newObject = null;
		EClass eClass = (EClass) EMFUtil.getMSGModelPackage().getEClassifier(string);
		if (eClass != null) {
			newObject = EMFUtil.getMSGModelFactory().create(eClass);
		}
		if (newObject == null) {
			eClass = (EClass) EMFUtil.getTypeDescriptorPackage().getEClassifier(string);
			if (eClass != null) {
				newObject = EMFUtil.getTypeDescriptorFactory().create(eClass);
			}
		}
		if (newObject == null) {
			eClass = (EClass) EMFUtil.getMSGValidationPackage().getEClassifier(string);
			if (eClass != null) {
				newObject = EMFUtil.getMSGValidationFactory().create(eClass);
			}
		}
		return newObject;
	}

	public void reviveExtraInfo(EObject reconstructedObject, XSDConcreteComponent xsdComponent, MXSDAppInfoHelper mxsdAppInfoHelper) {
		// nothing to do here
		return;
	}

	public Element decompose(Element theElement) {
		Element ret = null;
		String elementName = theElement.getNodeName();
		// Every other element name yields null, not the input element.
		if (elementName.equals("cwfSimpleRep")) {
			ret = handleMRCWFSimpleRepBWD(theElement);
		}
		return ret;
	}

	// we need to reconstruct the cloned copy of the mxsd according to the
	// original mxsd
	// <mxsd:cwfSimpleRep typeName="MessagePropertiesType">
	// <mxsd:tsid>640</mxsd:tsid>
	// <mxsd:ordinalPosition>1</mxsd:ordinalPosition>
	public static Element handleMRCWFSimpleRepBWD(Element theElement) {
		// All edits go to the deep copy, so the caller's element stays unchanged.
		Element reconstructedElement = (Element) theElement.cloneNode(true);

		Attr type = reconstructedElement.getAttributeNode("typeName");
		// Without typeName the original element comes back, not the clone.
		if (type == null) {
			// name not present, lets not do anything
			return theElement;
		}
		String attrValue = type.getValue();

		EClass eClass = (EClass) EMFUtil.getMSGModelPackage().getEClassifier(attrValue);
		Object object = EMFUtil.getMSGModelFactory().create(eClass);
		if (object instanceof EObject) {
			EObject eObject = (EObject) object;

			// create a mr child element below
			Document document = reconstructedElement.getOwnerDocument();
			// For example, typeName "MessagePropertiesType" gives a child named
			// "MessagePropertiesType_MRCWFSimpleTD".
			Element newElement = document.createElement(attrValue + "_MRCWFSimpleTD");

			// move all our children into new element
			MXSDAppInfoHelper.moveElements(reconstructedElement, newElement);

			// Only attributes named like one of the class's attributes, inherited ones included,
			// move across. Any others stay on the outer element.
			EList allAtributes = eObject.eClass().getEAllAttributes();
			for (int i = 0; i < allAtributes.size(); i++) {
				EAttribute attr = (EAttribute) allAtributes.get(i);
				String attributeName = attr.getName();
				Attr foundAttribute = null;
				foundAttribute = reconstructedElement.getAttributeNode(attributeName);
				if (foundAttribute != null) {
					// move to new element only if found
					reconstructedElement.removeAttribute(attributeName);
					newElement.setAttribute(attributeName, foundAttribute.getValue());
				}
			}

			// remove the typeName attribute
			reconstructedElement.removeAttribute("typeName");
			reconstructedElement.appendChild(newElement);
			return reconstructedElement;

		}
		// If the factory result is not an EObject, the clone is returned unmodified.
		return reconstructedElement;
	}

}
