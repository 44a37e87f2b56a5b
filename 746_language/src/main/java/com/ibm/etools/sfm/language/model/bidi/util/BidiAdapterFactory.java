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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

public class BidiAdapterFactory extends AdapterFactoryImpl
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
	 * Creates an instance of the adapter factory.
	 */
	public BidiAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = BidiPackage.eINSTANCE;
		}
	}
	
	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			if (((EObject)object).eClass().getEPackage() == modelPackage)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected BidiSwitch modelSwitch = 
		new BidiSwitch()
		{
			public Object caseBidiMessageSetRep(BidiMessageSetRep object)
			{
				return createBidiMessageSetRepAdapter();
			}

			public Object caseBidiMessageRep(BidiMessageRep object)
			{
				return createBidiMessageRepAdapter();
			}

			public Object caseBidiStructureRep(BidiStructureRep object)
			{
				return createBidiStructureRepAdapter();
			}

			public Object caseBidiDesc(BidiDesc object)
			{
				return createBidiDescAdapter();
			}
			
			public Object caseEModelElement(EModelElement object)
			{
				return createEModelElementAdapter();
			}
			
			public Object caseENamedElement(ENamedElement object)
			{
				return createENamedElementAdapter();
			}
			
			public Object caseMRBase(MRBase object)
			{
				return createMRBaseAdapter();
			}
			
			public Object caseMRBaseModelElement(MRBaseModelElement object)
			{
				return createMRBaseModelElementAdapter();
			}
			
			public Object caseMRMessageSetRep(MRMessageSetRep object)
			{
				return createMRMessageSetRepAdapter();
			}
			
			public Object caseMRBaseRep(MRBaseRep object)
			{
				return createMRBaseRepAdapter();
			}
			
			public Object caseMRMessageRep(MRMessageRep object)
			{
				return createMRMessageRepAdapter();
			}
			
			public Object caseMRStructureRep(MRStructureRep object)
			{
				return createMRStructureRepAdapter();
			}
			
			public Object caseMRInclusionRep(MRInclusionRep object)
			{
				return createMRInclusionRepAdapter();
			}
			
			public Object defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};
	
	/**
	 * Creates an adapter for the target.
	 */
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep Bidi Message Set Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep
	 */
	public Adapter createBidiMessageSetRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageRep Bidi Message Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageRep
	 */
	public Adapter createBidiMessageRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sfm.language.model.bidi.BidiStructureRep Bidi Structure Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiStructureRep
	 */
	public Adapter createBidiStructureRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sfm.language.model.bidi.BidiDesc Bidi Desc}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiDesc
	 */
	public Adapter createBidiDescAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EModelElement EModel Element}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 * @generated
	 */
	public Adapter createEModelElementAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.ENamedElement ENamed Element}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 * @generated
	 */
	public Adapter createENamedElementAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBase MR Base}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBase
	 */
	public Adapter createMRBaseAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseModelElement MR Base Model Element}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
	 */
	public Adapter createMRBaseModelElementAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageSetRep MR Message Set Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
	 */
	public Adapter createMRMessageSetRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseRep MR Base Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRep
	 */
	public Adapter createMRBaseRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageRep MR Message Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageRep
	 */
	public Adapter createMRMessageRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRStructureRep MR Structure Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRStructureRep
	 */
	public Adapter createMRStructureRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRInclusionRep MR Inclusion Rep}'.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null so that we can easily ignore cases; it's useful
	 * to ignore a case when inheritance will catch all the cases anyway. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRInclusionRep
	 */
	public Adapter createMRInclusionRepAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc --> 
	 * This default implementation returns null. 
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}
	
}
