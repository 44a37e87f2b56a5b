package com.ibm.etools.sfm.language.model.dbcs.util;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsPackage
 */
public class DbcsAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Licensed Materials - Property of ExampleCo AIMCSFM00 5724T07 (C) Copyright ExampleCo Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static DbcsPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public DbcsAdapterFactory() {
		// The package is cached in a static field shared by all instances; it is set on first
		// construction and never reset afterwards.
		if (modelPackage == null) {
			modelPackage = DbcsPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a type this factory handles.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Identity comparison: only instances whose EClass belongs to this exact package
			// instance qualify, so subclasses from other packages are refused.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected DbcsSwitch modelSwitch = new DbcsSwitch() {
		// Each case in this switch delegates to the matching createXXX method. A null result lets
		// the switch go on to the next, more general type.
		public Object caseDbcsMessageSetRep(DbcsMessageSetRep object) {
			return createDbcsMessageSetRepAdapter();
		}

		public Object caseDbcsMessageRep(DbcsMessageRep object) {
			return createDbcsMessageRepAdapter();
		}

		public Object caseDbcsStructureRep(DbcsStructureRep object) {
			return createDbcsStructureRepAdapter();
		}

		public Object caseDbcsDesc(DbcsDesc object) {
			return createDbcsDescAdapter();
		}

		// The generic cases from EMF and the core model are reached only when every more specific
		// create method has returned null.
		public Object caseEModelElement(EModelElement object) {
			return createEModelElementAdapter();
		}

		public Object caseENamedElement(ENamedElement object) {
			return createENamedElementAdapter();
		}

		public Object caseMRBase(MRBase object) {
			return createMRBaseAdapter();
		}

		public Object caseMRBaseModelElement(MRBaseModelElement object) {
			return createMRBaseModelElementAdapter();
		}

		public Object caseMRMessageSetRep(MRMessageSetRep object) {
			return createMRMessageSetRepAdapter();
		}

		public Object caseMRBaseRep(MRBaseRep object) {
			return createMRBaseRepAdapter();
		}

		public Object caseMRMessageRep(MRMessageRep object) {
			return createMRMessageRepAdapter();
		}

		public Object caseMRStructureRep(MRStructureRep object) {
			return createMRStructureRepAdapter();
		}

		public Object caseMRInclusionRep(MRInclusionRep object) {
			return createMRInclusionRepAdapter();
		}

		// Reached when no case returns an adapter, including for objects whose classes are outside
		// this package and its supertypes.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes every target is an EObject; any other Notifier throws
		// ClassCastException. The result is null unless a subclass overrides a create method.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep
	 * <em>Message Set Rep</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep
	 */
	public Adapter createDbcsMessageSetRepAdapter() {
		// Override this to give message set reps their own adapter; returning non-null stops the
		// fallback to the MRMessageSetRep and more general cases.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep
	 * <em>Message Rep</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep
	 */
	public Adapter createDbcsMessageRepAdapter() {
		// Override this to give message reps their own adapter; a non-null result takes priority
		// over the MRMessageRep case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep
	 * <em>Structure Rep</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep
	 */
	public Adapter createDbcsStructureRepAdapter() {
		// Override this to give structure reps their own adapter; a non-null result takes priority
		// over the MRStructureRep case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsDesc
	 * <em>Desc</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsDesc
	 */
	public Adapter createDbcsDescAdapter() {
		// Override this to give desc objects their own adapter; a non-null result takes priority
		// over the MRInclusionRep case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 */
	public Adapter createEModelElementAdapter() {
		// The most general typed case; it runs just before createEObjectAdapter for every class in
		// this package.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 */
	public Adapter createENamedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.msg.coremodel.MRBase <em>MR Base</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBase
	 */
	public Adapter createMRBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.msg.coremodel.MRBaseModelElement <em>MR Base Model Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
	 */
	public Adapter createMRBaseModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.msg.coremodel.MRMessageSetRep <em>MR Message Set Rep</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
	 */
	public Adapter createMRMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.msg.coremodel.MRBaseRep <em>MR Base Rep</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRep
	 */
	public Adapter createMRBaseRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.msg.coremodel.MRMessageRep <em>MR Message Rep</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageRep
	 */
	public Adapter createMRMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.msg.coremodel.MRStructureRep <em>MR Structure Rep</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRStructureRep
	 */
	public Adapter createMRStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.msg.coremodel.MRInclusionRep <em>MR Inclusion Rep</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRInclusionRep
	 */
	public Adapter createMRInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback for any object; returning null here means the whole switch yields no
		// adapter.
		return null;
	}

}
