package com.ibm.etools.seqflow.resource;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.impl.SeqFlowFactoryImpl;
import com.ibm.etools.gef.emf.utility.ConstantString;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;

/**
 * XMI helper that creates proxy attributes for features unknown to an FCMComposite.
 */
public class SEQXMIHelper extends XMIHelperImpl {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$
	"AIMCSFM00 5724T07 " + //$NON-NLS-1$
	"(C) Copyright Sample Vendor 2005, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$

	public SEQXMIHelper(XMLResource xmlRes) {
		super(xmlRes);
	}
		
	protected Object createFromString(EFactory f, EDataType dataType, String literal) {
		Object result = null;
		if (f instanceof SeqFlowFactoryImpl) {
			// The SeqFlow factory also gets the resource set, which is null when this helper has
			// no resource.
			result =((SeqFlowFactoryImpl) f).createFromString(dataType, literal, super.resource != null ? super.resource.getResourceSet() : null);
		} else {
			result = f.createFromString(dataType, literal);
		}

		// QName URIs are updated only when extended metadata is present; for a list, each element
		// is updated.
		if (extendedMetaData != null) {  
			if (result instanceof List) {
				List values = (List) result;
				for (int i = 0; i < values.size(); i++) {
					updateQNameURI(values.get(i));
				}
				return result;
			}
			updateQNameURI(result);
		}
		return result;
	}

/**
 * Creates a String-typed proxy attribute with the given name on an FCMComposite
 * and adds a proxy property descriptor for it. Returns null for other classes.
 */
public static EAttribute createProxyAttribute(EClass ec, String comp) {

	// Only FCMComposite classes get proxy attributes; for others getFeature returns the same null
	// that the lookup gave.
	if (!(ec instanceof FCMComposite))
		return null;
		
	EStructuralFeature really = ec.eClass().getEStructuralFeature(comp);
	
	really.getEType();		
			
	EcorePackage.eINSTANCE.getEFeatureMapEntry();
	
	FCMComposite comp1 = (FCMComposite) ec;
	
	// The proxy is always an optional single String (0..1), whatever the XML value looks like. It
	// is added to the composite's own features.
	EAttribute attr = MOF.ecoreFactory.createEAttribute();
	attr.setName(comp);
	attr.setEType(MOF.ecorePackage.getEString());
	attr.setLowerBound(0);
	attr.setUpperBound(1);
	comp1.getEStructuralFeatures().add(attr);	
	// make property descriptor
	addDescriptor(comp1,attr);
	return attr;
}
	/**
	 * @return org.eclipse.emf.ecore.EStructuralFeature
	 * @param ec org.eclipse.emf.ecore.EClass
	 * @param nsURI java.lang.String
	 * @param name java.lang.String
	 */
	public EStructuralFeature getFeature(EClass ec, String nsURI, String name) {
		// An unknown feature name on a composite becomes a new proxy attribute, so loading does
		// not fail on it.
		EStructuralFeature sf = super.getFeature(ec, nsURI, name);
		if (sf == null) {
			sf = createProxyAttribute(ec, name);
		}
		return sf;
	}
	
	/**
	 * Adds a proxy property descriptor for the given attribute to the end of the
	 * composite's descriptor chain, creating the property organizer if it is not set.
	 */
	protected static void addDescriptor(FCMComposite comp, EAttribute attr) {

        String attrName = MOF.makeEAttributeID(attr.getName());

		PropertyDescriptor desc = MOF.eflowFactory.createPropertyDescriptor();
		desc.setDescribedAttribute(attr);
		ConstantString val = MOF.utilityFactory.createConstantString();
		val.setString(attrName);
		desc.setPropertyName(val);	
		
		// Marks the descriptor as standing for a proxy attribute.
		desc.setProxy(true);	
		
		PropertyOrganizer existPropOrg;
		// An organizer is created only when none is set, so existing descriptors are kept.
		if (comp.eIsSet(MOF.eflowPackage.getFCMComposite_PropertyOrganizer()))
			existPropOrg = comp.getPropertyOrganizer();
		else {
			existPropOrg = MOF.eflowFactory.createPropertyOrganizer();		
			comp.setPropertyOrganizer(existPropOrg);
		}

		// The descriptors form a singly linked chain; the new one is appended at the tail, so
		// earlier entries keep their order.
		PropertyDescriptor pd = existPropOrg.getPropertyDescriptor();
		if (pd != null) {
			PropertyDescriptor last = pd;
			
			// Drilldown to the last descriptor in the chain.
			while (pd != null) {
				last = pd;
	            pd = pd.getPropertyDescriptor();
	        }
	    
			last.setPropertyDescriptor(desc);
		 		 
		} else 
			existPropOrg.setPropertyDescriptor(desc);
	
	}
}
