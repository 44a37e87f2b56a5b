package com.ibm.etools.sfm.language.model.bidi.util;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;
import com.ibm.etools.sfm.language.model.bidi.BidiStructureRep;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

public class BidiSwitch
{
	public static final String copyright = 
		"Licensed Materials - Property of Contoso " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 (C) Copyright Contoso 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Contoso."; //$NON-NLS-1$
	
	/**
	 * The cached model package
	 */
	protected static BidiPackage modelPackage;
	
	/**
	 * Creates an instance of the switch.
	 */
	public BidiSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = BidiPackage.eINSTANCE;
		}
	}
	
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	public Object doSwitch(EObject theEObject)
	{
		return doSwitch(theEObject.eClass(), theEObject);
	}
	
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject)
	{
		if (theEClass.eContainer() == modelPackage)
		{
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}
	
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case 0:
			{
				BidiMessageSetRep bidiMessageSetRep = (BidiMessageSetRep)theEObject;
				Object result = caseBidiMessageSetRep(bidiMessageSetRep);
				if (result == null) result = caseMRMessageSetRep(bidiMessageSetRep);
				if (result == null) result = caseMRBaseModelElement(bidiMessageSetRep);
				if (result == null) result = caseMRBase(bidiMessageSetRep);
				if (result == null) result = caseENamedElement(bidiMessageSetRep);
				if (result == null) result = caseEModelElement(bidiMessageSetRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1:
			{
				BidiMessageRep bidiMessageRep = (BidiMessageRep)theEObject;
				Object result = caseBidiMessageRep(bidiMessageRep);
				if (result == null) result = caseMRMessageRep(bidiMessageRep);
				if (result == null) result = caseMRBaseRep(bidiMessageRep);
				if (result == null) result = caseMRBaseModelElement(bidiMessageRep);
				if (result == null) result = caseMRBase(bidiMessageRep);
				if (result == null) result = caseENamedElement(bidiMessageRep);
				if (result == null) result = caseEModelElement(bidiMessageRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2:
			{
				BidiStructureRep bidiStructureRep = (BidiStructureRep)theEObject;
				Object result = caseBidiStructureRep(bidiStructureRep);
				if (result == null) result = caseMRStructureRep(bidiStructureRep);
				if (result == null) result = caseMRBaseRep(bidiStructureRep);
				if (result == null) result = caseMRBaseModelElement(bidiStructureRep);
				if (result == null) result = caseMRBase(bidiStructureRep);
				if (result == null) result = caseENamedElement(bidiStructureRep);
				if (result == null) result = caseEModelElement(bidiStructureRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3:
			{
				BidiDesc bidiDesc = (BidiDesc)theEObject;
				Object result = caseBidiDesc(bidiDesc);
				if (result == null) result = caseMRInclusionRep(bidiDesc);
				if (result == null) result = caseMRBaseRep(bidiDesc);
				if (result == null) result = caseMRBaseModelElement(bidiDesc);
				if (result == null) result = caseMRBase(bidiDesc);
				if (result == null) result = caseENamedElement(bidiDesc);
				if (result == null) result = caseEModelElement(bidiDesc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseBidiMessageSetRep(BidiMessageSetRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseBidiMessageRep(BidiMessageRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseBidiStructureRep(BidiStructureRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseBidiDesc(BidiDesc object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseEModelElement(EModelElement object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseENamedElement(ENamedElement object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseMRBase(MRBase object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseMRBaseModelElement(MRBaseModelElement object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseMRMessageSetRep(MRMessageSetRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseMRBaseRep(MRBaseRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseMRMessageRep(MRMessageRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseMRStructureRep(MRStructureRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch, but this is the default.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object caseMRInclusionRep(MRInclusionRep object)
	{
		return null;
	}
	
	/**
	 * Returns null; returning a non-null result will terminate the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object defaultCase(EObject object)
	{
		return null;
	}
	
}
