package com.ibm.etools.typedescriptor.util;

import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 */
public class TypeDescriptorAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The cached model package.
	 */
	protected static TypeDescriptorPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public TypeDescriptorAdapterFactory() {
		// The package is cached in a static field shared by all instances; the first constructor
		// call sets it and later calls keep that value.
		if (modelPackage == null) {
			modelPackage = TypeDescriptorPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a match, so this factory can be looked up by package
		// as well as by model object.
		if (object == modelPackage) {
			return true;
		}
		// Any other EObject matches only if its class belongs to this same package instance;
		// non-EObjects never match.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected TypeDescriptorSwitch modelSwitch =
		new TypeDescriptorSwitch() {
			public Object caseAggregateInstanceTD(AggregateInstanceTD object) {
				return createAggregateInstanceTDAdapter();
			}
			public Object caseArrayTD(ArrayTD object) {
				return createArrayTDAdapter();
			}
			public Object caseInstanceTDBase(InstanceTDBase object) {
				return createInstanceTDBaseAdapter();
			}
			public Object casePlatformCompilerInfo(PlatformCompilerInfo object) {
				return createPlatformCompilerInfoAdapter();
			}
			public Object caseNumberTD(NumberTD object) {
				return createNumberTDAdapter();
			}
			public Object caseFloatTD(FloatTD object) {
				return createFloatTDAdapter();
			}
			public Object caseStringTD(StringTD object) {
				return createStringTDAdapter();
			}
			public Object caseAddressTD(AddressTD object) {
				return createAddressTDAdapter();
			}
			public Object caseBaseTDType(BaseTDType object) {
				return createBaseTDTypeAdapter();
			}
			public Object caseBi_DirectionStringTD(Bi_DirectionStringTD object) {
				return createBi_DirectionStringTDAdapter();
			}
			public Object caseSimpleInstanceTD(SimpleInstanceTD object) {
				return createSimpleInstanceTDAdapter();
			}
			public Object caseBinaryTD(BinaryTD object) {
				return createBinaryTDAdapter();
			}
			public Object caseDateTD(DateTD object) {
				return createDateTDAdapter();
			}
			public Object caseIntegerTD(IntegerTD object) {
				return createIntegerTDAdapter();
			}
			public Object casePackedDecimalTD(PackedDecimalTD object) {
				return createPackedDecimalTDAdapter();
			}
			public Object caseExternalDecimalTD(ExternalDecimalTD object) {
				return createExternalDecimalTDAdapter();
			}
			// Reached when no more specific create method gave an adapter, or when the object
			// belongs to another package.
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
		// The cast throws ClassCastException when target is a Notifier that is not an EObject; a
		// null result means no adapter for this target.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.AggregateInstanceTD <em>Aggregate Instance TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.AggregateInstanceTD
	 */
	public Adapter createAggregateInstanceTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.ArrayTD <em>Array TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.ArrayTD
	 */
	public Adapter createArrayTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.InstanceTDBase <em>Instance TD Base</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.InstanceTDBase
	 */
	public Adapter createInstanceTDBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo <em>Platform Compiler Info</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.PlatformCompilerInfo
	 */
	public Adapter createPlatformCompilerInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.NumberTD <em>Number TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.NumberTD
	 */
	public Adapter createNumberTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.FloatTD <em>Float TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.FloatTD
	 */
	public Adapter createFloatTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.StringTD <em>String TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.StringTD
	 */
	public Adapter createStringTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.AddressTD <em>Address TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.AddressTD
	 */
	public Adapter createAddressTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BaseTDType <em>Base TD Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.BaseTDType
	 */
	public Adapter createBaseTDTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD <em>Bi Direction String TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.Bi_DirectionStringTD
	 */
	public Adapter createBi_DirectionStringTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD <em>Simple Instance TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.SimpleInstanceTD
	 */
	public Adapter createSimpleInstanceTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BinaryTD <em>Binary TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.BinaryTD
	 */
	public Adapter createBinaryTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.DateTD <em>Date TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.DateTD
	 */
	public Adapter createDateTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.IntegerTD <em>Integer TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.IntegerTD
	 */
	public Adapter createIntegerTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.PackedDecimalTD <em>Packed Decimal TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.PackedDecimalTD
	 */
	public Adapter createPackedDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD <em>External Decimal TD</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.ExternalDecimalTD
	 */
	public Adapter createExternalDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //TypeDescriptorAdapterFactory
