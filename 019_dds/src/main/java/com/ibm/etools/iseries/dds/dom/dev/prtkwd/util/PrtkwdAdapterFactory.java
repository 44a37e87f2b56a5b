package com.ibm.etools.iseries.dds.dom.dev.prtkwd.util;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage
 */
public class PrtkwdAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Kept as a constant so the notice stays in the compiled class.
	 */
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached model package.
	 */
	protected static PrtkwdPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public PrtkwdAdapterFactory() {
		// The package is cached in a static field on first construction, so later factories reuse
		// the first one found.
		if (modelPackage == null) {
			modelPackage = PrtkwdPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a match, so adapters can be requested for the
		// package as well as for its instances.
		if (object == modelPackage) {
			return true;
		}
		// Only objects whose class belongs to exactly this package match; instances of subclasses
		// defined in other packages do not.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected PrtkwdSwitch modelSwitch =
		new PrtkwdSwitch() {
			// The switch tries each create method from the most specific type to the most general
			// one, and the first non-null adapter ends the search.
			public Object casePRTF_CCSID(PRTF_CCSID object) {
				return createPRTF_CCSIDAdapter();
			}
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
			public Object caseIConditionable(IConditionable object) {
				return createIConditionableAdapter();
			}
			public Object caseConditionContainer(ConditionContainer object) {
				return createConditionContainerAdapter();
			}
			public Object caseConditionableKeyword(ConditionableKeyword object) {
				return createConditionableKeywordAdapter();
			}
			// Reached only when every more specific create method has returned null.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject without a check, so a Notifier that is not an EObject
		// causes a ClassCastException here.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID <em>PRTF CCSID</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID
	 */
	public Adapter createPRTF_CCSIDAdapter() {
		// Returns null so the switch moves on to a supertype; a subclass returns an adapter here
		// to handle this class itself.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IDdsElement <em>IDds Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement
	 */
	public Adapter createIDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IValidatableDdsElement <em>IValidatable Dds Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
	 */
	public Adapter createIValidatableDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IVisitableDdsElement <em>IVisitable Dds Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
	 */
	public Adapter createIVisitableDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ISourceLocatable <em>ISource Locatable</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.ISourceLocatable
	 */
	public Adapter createISourceLocatableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.KeywordParmComposite <em>Keyword Parm Composite</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite
	 */
	public Adapter createKeywordParmCompositeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ParmContainer <em>Parm Container</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer
	 */
	public Adapter createParmContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.INamedDdsElement <em>INamed Dds Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.INamedDdsElement
	 */
	public Adapter createINamedDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.Keyword <em>Keyword</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.Keyword
	 */
	public Adapter createKeywordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IConditionable <em>IConditionable</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConditionable
	 */
	public Adapter createIConditionableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.ConditionContainer <em>Condition Container</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConditionContainer
	 */
	public Adapter createConditionContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword <em>Conditionable Keyword</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword
	 */
	public Adapter createConditionableKeywordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// A null return here means no adapter is created for the target.
		return null;
	}

} //PrtkwdAdapterFactory
