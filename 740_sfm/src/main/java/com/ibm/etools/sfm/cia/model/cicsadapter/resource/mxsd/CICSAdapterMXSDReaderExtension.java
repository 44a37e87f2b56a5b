/*
 * Reads CICS adapter data from message-model XSD documents as an extension of the core reader.
 * reviveContainedReference turns a type name into a new instance of the matching class in the CICS
 * adapter package, made by that package's factory, or gives null for an unknown name. decompose
 * passes only cwfSimpleRep elements to handleMRCWFSimpleRepBWD and returns null for any other
 * element. That helper rewrites a copy so that attributes belonging to the named adapter type sit
 * on a new child element. reviveExtraInfo does nothing.
 */
package com.ibm.etools.sfm.cia.model.cicsadapter.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterFactory;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class CICSAdapterMXSDReaderExtension implements IMXSDReaderExtension {
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * @see com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension#reviveContainedReference(java.lang.String)
	 */
	public Object reviveContainedReference(String typeName) {
		Object newObject = null;
		CICSAdapterPackage pkg = CICSAdapterPackage.eINSTANCE;
        
		// A name the package does not define yields null here, so the method returns null instead
		// of an object.
		EClass eClass = (EClass)pkg.getEClassifier(typeName);
		if (eClass != null){
			CICSAdapterFactory fac = CICSAdapterPackage.eINSTANCE.getCICSAdapterFactory(); 
			newObject = fac.create(eClass);
		}
		return newObject;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension#decompose(org.w3c.dom.Element)
	 */
	public Element decompose(Element input) {
		Element ret = null;
		String inputName = input.getNodeName();
		if(inputName.equals("cwfSimpleRep")){
			ret = handleMRCWFSimpleRepBWD(input);
		}
		return ret;
	}
	/**
	 * Rewrites a copy of a cwfSimpleRep element whose typeName attribute names a CICS adapter type:
	 * the attributes of that type are moved into a new child element named after the type.
	 * @param input the cwfSimpleRep element
	 * @return the rewritten copy, the input itself if it has no typeName, or null if the type is unknown
	 */
	 public static Element handleMRCWFSimpleRepBWD(Element input){
		
		// The deep clone leaves the caller's element untouched; every later edit applies only to
		// the copy.
		Element reconstructedElement = (Element) input.cloneNode(true);  
		Attr type = reconstructedElement.getAttributeNode("typeName"); 
		
		// With no typeName the original input, not the clone, is returned unchanged.
		if(type == null){
			return input;
		}			
		
		String attrValue = type.getValue();
		CICSAdapterPackage pkg = CICSAdapterPackage.eINSTANCE;
				
		EClass eClass = (EClass)pkg.getEClassifier(attrValue);
		
		// An unknown type name gives null, which decompose passes straight back to its caller.
		if(eClass == null){
			return null;
		}
					
		CICSAdapterFactory fac = CICSAdapterPackage.eINSTANCE.getCICSAdapterFactory();
				
		Object object = fac.create(eClass);
		if(object instanceof EObject){
			EObject eObject = (EObject)object;
			// For example, typeName "AdapterTypeRep" gives a child element named
			// "AdapterTypeRep_MRCWFSimpleTD".
			Element newElement = reconstructedElement.getOwnerDocument().createElement(attrValue+"_MRCWFSimpleTD");
			
			MXSDAppInfoHelper.moveElements(reconstructedElement, newElement);
			
			// getEAllAttributes includes inherited attributes, so supertype attributes are checked
			// too; each one present on the clone is removed from it and set on the new child with
			// the same value.
			EList allAtributes = eObject.eClass().getEAllAttributes();
			for (int i =0; i < allAtributes.size(); i++){
				String attributeName = (String)((EAttribute)allAtributes.get(i)).getName();
				
				Attr foundAttribute = null;
				if ((foundAttribute = reconstructedElement.getAttributeNode(attributeName)) != null){					
					reconstructedElement.removeAttribute(attributeName);
					newElement.setAttribute(attributeName, foundAttribute.getValue());
				}
			}	
			// The type is now carried by the child's name, so typeName is dropped from the copy.
			reconstructedElement.removeAttribute("typeName");
			reconstructedElement.appendChild(newElement);
		
			return reconstructedElement;
		}
		
		// This is reached only when the factory result is not an EObject, and the clone comes back
		// with nothing moved.
		return reconstructedElement;	
	}
	/**
	 * @see com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension#reviveExtraInfo(org.eclipse.emf.ecore.EObject, org.eclipse.xsd.XSDConcreteComponent, com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper)
	 */
	public void reviveExtraInfo(EObject eObject, XSDConcreteComponent xsdComponent, MXSDAppInfoHelper appInfoHeper) {
	}
}
