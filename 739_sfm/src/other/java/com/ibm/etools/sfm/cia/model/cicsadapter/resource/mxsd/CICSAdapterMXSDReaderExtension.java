package com.ibm.etools.sfm.cia.model.cicsadapter.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class CICSAdapterMXSDReaderExtension implements IMXSDReaderExtension {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor Inc. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	
	public CICSAdapterMXSDReaderExtension()
	{
		super();
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension#reviveContainedReference(String)
	 */
	public Object reviveContainedReference(String id)
	{
		EObject result=null;
		// An id that names no classifier in the package yields null instead of an object.
		EClass eClass = (EClass)CICSAdapterPackage.eINSTANCE.getEClassifier(id);
		if ( eClass  != null) {
			result = CICSAdapterPackage.eINSTANCE.getCICSAdapterFactory().create(eClass);
		}
		
		return result;
	}

	/**
	 * Used only for BWD - set the root element to 
	 * <name>
	 *   <name_type>
	 */
	public Element decompose(Element element)
	{
		Element result=null;

		// Only <cwfSimpleRep> elements are decomposed; any other node name yields null.
		if (element.getNodeName().equals("cwfSimpleRep")) {
			result = handleMRCWFSimpleRepBWD(element);
		}
		return result;
	}

	/**
	 * Transform 
	 * <cwfSimpleRep mrcInterfaceName="CompUW" typeName="CICS_FOSupplierID">
	 *   <supplierId>41960</supplierId>
	 * </cwfSimpleRep>
	 * in to
	 * <cwfSimpleRep mrcInterfaceName="CompUW">
	 *   <CICS_FOSupplierID_MRCWFSimpleTD>
	 *      <supplierId>41960</supplierId>
	 *   </CICS_FOSupplierID_MRCWFSimpleTD>	
	 * </cwfSimpleRep>
	 * <BR>
	 * if the mxsd is malformed, (there's no typeName="CICS_FOSupplierID"
	 * on the <cwfSimpleRep> tag) then the unchanged element is returned
	 * <BR>
	 * if the MRTD with the name in the typeName attribute is not a valid MRTD
	 * then no translation occurs and null is returned
	 * @param element DOM element <cwfSimpleRep>
	 * @return a transformed copy of the <cwfSimpleRep> element
	 */
	public static Element handleMRCWFSimpleRepBWD(Element element)
	{
		// The clone is what gets transformed, so the caller's element stays untouched on every
		// path; note the missing-typeName path returns the original, not the clone.
		Element newElement = (Element)element.cloneNode(true);
		Attr attribute = newElement.getAttributeNode("typeName"); 
		if ( attribute == null )
		{
			// malformed mxsd - no typeName attribute - just return the unchanged element
			return element;
		}
		String typeName = attribute.getValue();

		// The typeName value must match a classifier name in the CICS adapter package exactly; any
		// other name yields null rather than an unchanged element.
		EClass eClass = (EClass)CICSAdapterPackage.eINSTANCE.getEClassifier(typeName);
		if ( eClass  == null) {
			// mxsd is for a TD we don't know about - translation can't occur
			return null;
		}
		
		EObject mrcWFSimpleTD = CICSAdapterPackage.eINSTANCE.getCICSAdapterFactory().create(eClass);
		if (!(mrcWFSimpleTD instanceof EObject) ) {
			// TD to be translated not valid - return the untransformed copy
			return newElement;
		}

		EObject eObject = (EObject)mrcWFSimpleTD;
		// The wrapper name is the type name plus "_MRCWFSimpleTD", e.g. typeName
		// "CICS_FOSupplierID" gives <CICS_FOSupplierID_MRCWFSimpleTD>.
		Element level2Node = newElement.getOwnerDocument().createElement(typeName + "_MRCWFSimpleTD");
		// move existing children of element to <level2Node>
		MXSDAppInfoHelper.moveElements(newElement, level2Node);
		// Only attributes whose names match an attribute of the created type move onto the
		// wrapper; others, such as mrcInterfaceName in the example, stay on <cwfSimpleRep>.
		EList attribList = eObject.eClass().getEAllAttributes();
		for (int i = 0; i < attribList.size(); i++) {
			EAttribute eAttrib = (EAttribute)attribList.get(i);
			String attribName = eAttrib.getName();
			Object value = null;
			Attr newAttr = newElement.getAttributeNode(attribName);
			if (newAttr != null) {
				newElement.removeAttribute(attribName);
				level2Node.setAttribute(attribName, newAttr.getValue());			
			}
		}
		// typeName is removed after the loop so it is never carried onto the wrapper, even if the
		// type declares an attribute of that name.
		newElement.removeAttribute("typeName");	
		// The wrapper is appended after the children were moved into it, so it ends up the only
		// child.
		newElement.appendChild(level2Node);
		return newElement;
	}



	/**
	 * @see com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension#reviveExtraInfo(org.eclipse.emf.ecore.EObject, org.eclipse.xsd.XSDConcreteComponent, com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper)
	 */
	public void reviveExtraInfo(EObject eobject, XSDConcreteComponent xsdObj, MXSDAppInfoHelper aih)
	{
	}
}
