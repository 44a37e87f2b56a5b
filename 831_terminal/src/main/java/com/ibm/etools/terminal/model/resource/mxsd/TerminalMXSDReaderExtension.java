/*
 * Lets the MXSD reader handle terminal model content: decompose rewrites a cwfSimpleRep DOM
 * element before it is read, and reviveContainedReference builds a terminal model object from a
 * local name. Both look a classifier up by name in the terminal package and create an instance
 * through the terminal factory, each reached through EMFUtil. The rewrite groups the attributes
 * belonging to the named terminal class, together with the child elements, under one nested
 * element.
 */
package com.ibm.etools.terminal.model.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.terminal.model.utils.EMFUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class TerminalMXSDReaderExtension	 implements IMXSDReaderExtension {

	public static final String copyright = 
	    "Licensed Materials - Property of Example Vendor " +
	    "5724-E11" +
	    "5724-E26" +
	    "AIMCSFM00 " +
	    "(C) Copyright Example Vendor 2002, 2005 All Rights Reserved. " +
	    "US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Example Vendor.";

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension#decompose(org.w3c.dom.Element)
	 */
	public Element decompose(Element anElement) {
		// Stays null for every node name other than cwfSimpleRep, so only that element is ever
		// rewritten.
		Element decomposed = null;
		if (anElement.getNodeName().equals("cwfSimpleRep")) {
			decomposed = handleMRCWFSimpleRepBWD(anElement);
		}
		return decomposed;
	}
	
  // -------------------------------------------------------------------------
  // Revive rules
  // -------------------------------------------------------------------------

	public Object reviveContainedReference(String aLocalName) {
		// Returns null when the terminal package has no classifier with this name; otherwise
		// returns a new instance from the terminal factory.
		Object value = null;
		EClassifier eClassifier =
			EMFUtil.getTerminalModelPackage().getEClassifier(aLocalName);
		if (eClassifier != null) {
			value = EMFUtil.getTerminalModelFactory().create((EClass) eClassifier);
		}
		return value;
	}

    public void reviveExtraInfo(EObject anEObject, XSDConcreteComponent aConcreteComponent, MXSDAppInfoHelper appInfoHelper) {
    	// no extra info for this extension
	}

	public static Element handleMRCWFSimpleRepBWD(Element anElement) {
		// Works on a copy of the cwfSimpleRep: the attributes of the Terminal
		// model class named by "typeName", and the child elements, are moved
		// into a new child element named "<typeName>_MRCWFSimpleTD".
		Element simpleRep = (Element) anElement.cloneNode(true);
		Attr typeAttr = simpleRep.getAttributeNode("typeName");
		if (typeAttr == null) {
			// no typeName attribute: return the element unchanged
			return anElement;
		}
		String terminalClassName = typeAttr.getValue();
		EClassifier eClassifier =
			EMFUtil.getTerminalModelPackage().getEClassifier(terminalClassName);
		// An unknown typeName gives null rather than the copy, and decompose hands that null
		// straight to its caller.
		if (eClassifier == null) {
			return null;
		}

		// The instance is created only to reach its EClass, whose getEAllAttributes also lists
		// inherited attributes.
		EObject terminalClassObj = (EObject) EMFUtil.getTerminalModelFactory().create((EClass) eClassifier);
		if (terminalClassObj instanceof EObject) {
			
			EObject eObject = (EObject) terminalClassObj;
			
			Element terminalElem =simpleRep.getOwnerDocument()
				.createElement(terminalClassName + "_MRCWFSimpleTD");
			
			
			// Runs before terminalElem is appended to simpleRep, so the new element is not among
			// the children being moved.
			MXSDAppInfoHelper.moveElements(simpleRep, terminalElem);
			// move the model class's attributes from the simple rep to the new element
			EList eAttributes = eObject.eClass().getEAllAttributes();
			for (int i = 0; i < eAttributes.size(); i++) {
				EAttribute nextEAttribute = (EAttribute) eAttributes.get(i);
				String eAttributeName = nextEAttribute.getName();
				Object defaultValue = null;
				Attr att = simpleRep.getAttributeNode(eAttributeName);
				if (att != null) {
					// Only attributes set on the copy move, and att still holds the value after
					// removal. For typeName T with one of T's attributes set, the result is a
					// cwfSimpleRep without that attribute or typeName, holding a child
					// T_MRCWFSimpleTD that carries it.
					simpleRep.removeAttribute(eAttributeName);
                    terminalElem.setAttribute(eAttributeName, att.getValue());
				}
			}

            simpleRep.removeAttribute("typeName");
            simpleRep.appendChild(terminalElem);
		}
		return simpleRep;
	}
	
}
