package com.ibm.etools.iseries.dds.dom.db.kwd.util;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_REFSHIFT;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_VARLEN;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage
 */
public class DbkwdAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached model package.
	 */
	protected static DbkwdPackage modelPackage;
	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public DbkwdAdapterFactory() {
		// The package is cached once in a static field shared by every factory instance; later
		// instances skip the lookup because the field is already set.
		if (modelPackage == null) {
			modelPackage = DbkwdPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so callers can ask for this
		// factory by passing the package rather than a model object.
		if (object == modelPackage) {
			return true;
		}
		// Only EObjects whose class lives directly in this package qualify; objects from other
		// packages, including supertypes such as Keyword when used on their own, return false
		// here.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Anything that is not an EObject, including null, is reported as unsupported.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected DbkwdSwitch modelSwitch =
		new DbkwdSwitch() {
			// Each case forwards to the matching create method without using the object, so a
			// subclass changes the adapter for a type by overriding only that create method.
			public Object caseDB_CCSID(DB_CCSID object) {
				return createDB_CCSIDAdapter();
			}
			public Object caseDB_CHECK(DB_CHECK object) {
				return createDB_CHECKAdapter();
			}
			public Object caseDB_COLHDG(DB_COLHDG object) {
				return createDB_COLHDGAdapter();
			}
			public Object caseDB_REFSHIFT(DB_REFSHIFT object) {
				return createDB_REFSHIFTAdapter();
			}
			public Object caseDB_VARLEN(DB_VARLEN object) {
				return createDB_VARLENAdapter();
			}
			// The shared supertype cases are reached only after the more specific keyword case has
			// returned null, so overriding one of these create methods covers all five keyword
			// classes at once.
			public Object caseIDdsElement(IDdsElement object) {
				return createIDdsElementAdapter();
			}
			public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
				return createIValidatableDdsElementAdapter();
			}
			public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
				return createIVisitableDdsElementAdapter();
			}
			public Object caseISourceLocatable(ISourceLocatable object) {
				return createISourceLocatableAdapter();
			}
			public Object caseKeywordParmComposite(KeywordParmComposite object) {
				return createKeywordParmCompositeAdapter();
			}
			public Object caseParmContainer(ParmContainer object) {
				return createParmContainerAdapter();
			}
			public Object caseINamedDdsElement(INamedDdsElement object) {
				return createINamedDdsElementAdapter();
			}
			public Object caseKeyword(Keyword object) {
				return createKeywordAdapter();
			}
			// Reached last when every more specific case returned null; its result, possibly null,
			// becomes the adapter.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the target is an EObject; a Notifier that is not one throws
		// ClassCastException. A null result means no adapter is created for the target.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID <em>CCSID</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID
	 */
	public Adapter createDB_CCSIDAdapter() {
		// Returning null lets the switch fall through to the Keyword case and then the other
		// supertype cases, so one override higher up can serve this class.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK <em>CHECK</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK
	 */
	public Adapter createDB_CHECKAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG <em>COLHDG</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG
	 */
	public Adapter createDB_COLHDGAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_REFSHIFT <em>REFSHIFT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_REFSHIFT
	 */
	public Adapter createDB_REFSHIFTAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_VARLEN <em>VARLEN</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_VARLEN
	 */
	public Adapter createDB_VARLENAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IDdsElement <em>IDds Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement
	 */
	public Adapter createIDdsElementAdapter() {
		// Returning null here keeps the search going; for the keyword classes it continues with
		// IVisitableDdsElement, ISourceLocatable, IValidatableDdsElement and then the default
		// case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IValidatableDdsElement <em>IValidatable Dds Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
	 */
	public Adapter createIValidatableDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IVisitableDdsElement <em>IVisitable Dds Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
	 */
	public Adapter createIVisitableDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ISourceLocatable <em>ISource Locatable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.ISourceLocatable
	 */
	public Adapter createISourceLocatableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.KeywordParmComposite <em>Keyword Parm Composite</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite
	 */
	public Adapter createKeywordParmCompositeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ParmContainer <em>Parm Container</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer
	 */
	public Adapter createParmContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.INamedDdsElement <em>INamed Dds Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.INamedDdsElement
	 */
	public Adapter createINamedDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.Keyword <em>Keyword</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.Keyword
	 */
	public Adapter createKeywordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// This is the final fallback, so a null here means the switch returns null overall.
		return null;
	}

}
