package com.ibm.etools.terminal.bms.model.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.terminal.bms.model.utils.EMFUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class BMSTerminalMXSDReaderExtension implements IMXSDReaderExtension {

    public static final String copyright = 
        "Licensed Materials - Property of IBM " +
        "5724-E11 5724-E26 " +
        "AIMCSFM00 5724T07 " +
        "(C) Copyright IBM Corp. 2002, 2008 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
    public BMSTerminalMXSDReaderExtension() {
        super();
    }

    /**
     * Returns null when the type name is not a classifier of the terminal package.
     */
    public Object reviveContainedReference(String typeName) {
        Object newObject = null;
        EClass eClass = (EClass) EMFUtil.getTerminalModelPackage().getEClassifier(typeName);
        if (eClass != null) {
            newObject = EMFUtil.getTerminalModelFactory().create(eClass);
        }
        return newObject;
    }

    /**
     * Only cwfSimpleRep elements are rewritten; any other element name yields null.
     */
    public Element decompose(Element input) {
        Element ret = null;
        String inputName = input.getNodeName();
        if (inputName.equals("cwfSimpleRep")) { //$NON-NLS-1$
            ret = handleMRCWFSimpleRepBWD(input);
        }
        return ret;
    }
    
    public void reviveExtraInfo(EObject eObject, XSDConcreteComponent xsdComponent, MXSDAppInfoHelper appInfoHeper) {
        // Nothing extra to revive for this model.
   }

    /**
     * handleMRCWFSimpleRepBWD -
     * Performs two fix ups on a copy of the element:
     * 1) move the child elements into a new "_MRCWFSimpleTD" element named
     *    after the "typeName" attribute and add it under simpleRep.
     * 2) move the attributes of the typed model object onto the "_MRCWFSimpleTD" element
     * @param input - should be cwfSimpleRep element
     * @return - the adjusted cwfSimpleRep, the input itself if it has no "typeName"
     *           attribute, or null if the type is unknown
     */
    static public Element handleMRCWFSimpleRepBWD(Element input)
    {
        // Work on a deep copy so the caller's element is never modified; only the copy is
        // restructured and returned.
        Element reconstructedElement = (Element) input.cloneNode(true);

        Attr type = reconstructedElement.getAttributeNode("typeName"); //$NON-NLS-1$
        // Without a typeName there is nothing to restructure, so the original element, not the
        // copy, is returned.
        if (type == null) {
            return input;
        }
        String attrValue = type.getValue();

        // The typeName value must match a classifier name in the terminal package exactly; an
        // unknown name makes the whole element null rather than passing it through unchanged.
        EClass eClass = (EClass) EMFUtil.getTerminalModelPackage().getEClassifier(attrValue);
        if (eClass == null) {
            return null;
        }
        Object object = EMFUtil.getTerminalModelFactory().create(eClass);
        if (object instanceof EObject) {
            EObject eObject = (EObject) object;
            // The new element is created in the same owner document as the copy, which is what
            // lets it be appended to that copy afterwards.
            Element newElement = reconstructedElement.getOwnerDocument().createElement(attrValue + "_MRCWFSimpleTD"); //$NON-NLS-1$
            
            // Move the child elements into the "_MRCWFSimpleTD" element
            //
            MXSDAppInfoHelper.moveElements(reconstructedElement, newElement);

            // Get list of eObject's attributes.  Scan the 
            // reconstructedElement's attribute node
            // list to see if matches an eObject's attribute.  If it does, 
            // move this attribute node to the newElement (_MRCWFSimpleTD) node
            
            EList allAtributes = eObject.eClass().getEAllAttributes();
            Attr foundAttribute = null;
            // Only attributes whose names match an attribute of the created class are moved; any
            // others stay on the cwfSimpleRep element.
            for (int i = 0; i < allAtributes.size(); i++) {
                String attributeName = ((EAttribute) allAtributes.get(i)).getName();
                foundAttribute = null;

                foundAttribute = reconstructedElement.getAttributeNode(attributeName);
                if (foundAttribute != null) {
                    reconstructedElement.removeAttribute(attributeName);
                    newElement.setAttribute(attributeName, foundAttribute.getValue());
                }
            }
            // typeName is removed after the move so it does not remain on the adjusted element.
            reconstructedElement.removeAttribute("typeName"); //$NON-NLS-1$
            reconstructedElement.appendChild(newElement);
        }

        return reconstructedElement;
    }

}
