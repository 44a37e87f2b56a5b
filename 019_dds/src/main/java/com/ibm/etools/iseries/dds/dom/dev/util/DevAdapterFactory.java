package com.ibm.etools.iseries.dds.dom.dev.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.CheckAttributes;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DeviceField;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.iseries.dds.dom.dev.DevPackage
 */
public class DevAdapterFactory extends AdapterFactoryImpl {

	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";

	/**
	 * The cached model package
	 */
	protected static DevPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public DevAdapterFactory() {
		// The package is cached in a static field that every factory instance shares, so only the
		// first construction reads DevPackage.eINSTANCE. The check is not synchronized, but each
		// thread assigns the same singleton, so a race only repeats the assignment. Reading
		// eINSTANCE also makes sure the package is initialized before isFactoryForType compares
		// against it.
		if (modelPackage == null) {
			modelPackage = DevPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. This implementation returns <code>true</code> if the
	 * object is either the model's package or is an instance object of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// This compares identity, not equality, so only the exact singleton package object counts.
		// Another DevPackage instance, such as one built separately for a test, is not treated as
		// this model's package.
		if (object == modelPackage) {
			return true;
		}
		// A null argument fails instanceof and ends up returning false, so callers may pass null
		// without a check.
		if (object instanceof EObject) {
			// This accepts an object only if its EClass belongs directly to this package. Objects
			// whose classes come from the base dom package (plain Keyword, Record, Field and so
			// on) return false here, even though the switch below has cases for those types.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
		} else {
			// Anything that is neither the package nor an EObject, such as a type key passed to
			// adapt, is not claimed by this factory.
			return false;
		}
		// This is reached when an EObject belongs to some other package.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected DevSwitch modelSwitch = new DevSwitch() {
		// A null result from a case lets the switch try the next matching supertype case. Since
		// every create method here returns null, an object without overrides falls through all its
		// types to defaultCase.
		@Override
		public Object caseConditionableKeyword(ConditionableKeyword object) {
			return createConditionableKeywordAdapter();
		}

		@Override
		public Object caseIConditionable(IConditionable object) {
			return createIConditionableAdapter();
		}

		@Override
		public Object caseDeviceFileLevel(DeviceFileLevel object) {
			return createDeviceFileLevelAdapter();
		}

		@Override
		public Object caseDeviceField(DeviceField object) {
			return createDeviceFieldAdapter();
		}

		@Override
		public Object caseDspfField(DspfField object) {
			return createDspfFieldAdapter();
		}

		@Override
		public Object caseDspfFileLevel(DspfFileLevel object) {
			return createDspfFileLevelAdapter();
		}

		@Override
		public Object caseDspfRecord(DspfRecord object) {
			return createDspfRecordAdapter();
		}

		@Override
		public Object caseHelpSpecification(HelpSpecification object) {
			return createHelpSpecificationAdapter();
		}

		@Override
		public Object caseIndicatorCondition(IndicatorCondition object) {
			return createIndicatorConditionAdapter();
		}

		@Override
		public Object caseHelpContent(HelpContent object) {
			return createHelpContentAdapter();
		}

		@Override
		public Object caseIPositionable(IPositionable object) {
			return createIPositionableAdapter();
		}

		@Override
		public Object caseConstantField(ConstantField object) {
			return createConstantFieldAdapter();
		}

		@Override
		public Object caseDisplaySizeCondition(DisplaySizeCondition object) {
			return createDisplaySizeConditionAdapter();
		}

		@Override
		public Object caseCondition(Condition object) {
			return createConditionAdapter();
		}

		@Override
		public Object casePrtfConstant(PrtfConstant object) {
			return createPrtfConstantAdapter();
		}

		@Override
		public Object caseIPosition(IPosition object) {
			return createIPositionAdapter();
		}

		@Override
		public Object caseDeviceRecord(DeviceRecord object) {
			return createDeviceRecordAdapter();
		}

		@Override
		public Object caseFieldPosition(FieldPosition object) {
			return createFieldPositionAdapter();
		}

		@Override
		public Object caseDspfFieldPosition(DspfFieldPosition object) {
			return createDspfFieldPositionAdapter();
		}

		@Override
		public Object casePrtfFieldPosition(PrtfFieldPosition object) {
			return createPrtfFieldPositionAdapter();
		}

		@Override
		public Object casePrtfField(PrtfField object) {
			return createPrtfFieldAdapter();
		}

		@Override
		public Object casePrtfFileLevel(PrtfFileLevel object) {
			return createPrtfFileLevelAdapter();
		}

		@Override
		public Object caseIPositionableField(IPositionableField object) {
			return createIPositionableFieldAdapter();
		}

		@Override
		public Object casePrtfRecord(PrtfRecord object) {
			return createPrtfRecordAdapter();
		}

		@Override
		public Object caseDspfConstant(DspfConstant object) {
			return createDspfConstantAdapter();
		}

		@Override
		public Object caseDisplaySizeConditionableKeyword(DisplaySizeConditionableKeyword object) {
			return createDisplaySizeConditionableKeywordAdapter();
		}

		@Override
		public Object caseCoordinate(Coordinate object) {
			return createCoordinateAdapter();
		}

		@Override
		public Object caseIDeviceField(IDeviceField object) {
			return createIDeviceFieldAdapter();
		}

		@Override
		public Object caseIDspfField(IDspfField object) {
			return createIDspfFieldAdapter();
		}

		@Override
		public Object caseCheckAttributes(CheckAttributes object) {
			return createCheckAttributesAdapter();
		}

		@Override
		public Object caseDisplayAttributes(DisplayAttributes object) {
			return createDisplayAttributesAdapter();
		}

		@Override
		public Object caseConditionContainer(ConditionContainer object) {
			return createConditionContainerAdapter();
		}

		// The interface cases from here on cover the shared dom hierarchy. Returning a non-null
		// adapter from one of these applies it to every device class that inherits the interface,
		// unless a more specific case has already answered.
		@Override
		public Object caseIDdsElement(IDdsElement object) {
			return createIDdsElementAdapter();
		}

		@Override
		public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
			return createIValidatableDdsElementAdapter();
		}

		@Override
		public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
			return createIVisitableDdsElementAdapter();
		}

		@Override
		public Object caseISourceLocatable(ISourceLocatable object) {
			return createISourceLocatableAdapter();
		}

		@Override
		public Object caseKeywordParmComposite(KeywordParmComposite object) {
			return createKeywordParmCompositeAdapter();
		}

		@Override
		public Object caseParmContainer(ParmContainer object) {
			return createParmContainerAdapter();
		}

		@Override
		public Object caseINamedDdsElement(INamedDdsElement object) {
			return createINamedDdsElementAdapter();
		}

		@Override
		public Object caseKeyword(Keyword object) {
			return createKeywordAdapter();
		}

		@Override
		public Object caseDdsStatement(DdsStatement object) {
			return createDdsStatementAdapter();
		}

		@Override
		public Object caseFileLevel(FileLevel object) {
			return createFileLevelAdapter();
		}

		@Override
		public Object caseField(Field object) {
			return createFieldAdapter();
		}

		@Override
		public Object caseNamedField(NamedField object) {
			return createNamedFieldAdapter();
		}

		@Override
		public Object caseRecord(Record object) {
			return createRecordAdapter();
		}

		// This is reached only when no more specific case returned a non-null adapter. Its result,
		// null by default, is what createAdapter finally returns.
		@Override
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code> by delegating to the model switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast means a Notifier that is not an EObject causes a ClassCastException instead of
		// a null result. Callers should first confirm the target with isFactoryForType. A null
		// return means no adapter is created, and the caller gets null back from adapt.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword
	 * <em>Conditionable Keyword</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword
	 */
	public Adapter createConditionableKeywordAdapter() {
		// Returning null means conditionable keywords get no adapter of their own, and the switch
		// moves on to their supertypes. Override this to supply one.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IConditionable <em>IConditionable</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConditionable
	 */
	public Adapter createIConditionableAdapter() {
		// Null here passes IConditionable implementers on to their remaining supertype cases.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel <em>File Level</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel
	 */
	public Adapter createDeviceFileLevelAdapter() {
		// Device file levels fall back to the FileLevel and dom interface cases while this returns
		// null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DeviceField <em>Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DeviceField
	 */
	public Adapter createDeviceFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DspfField <em>Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfField
	 */
	public Adapter createDspfFieldAdapter() {
		// Override this to give display-file fields their own adapter. With null, the search
		// continues through DeviceField and the dom field types.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel <em>File Level</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel
	 */
	public Adapter createDspfFileLevelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DspfRecord <em>Record</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfRecord
	 */
	public Adapter createDspfRecordAdapter() {
		// Null lets display-file records fall through to the DeviceRecord and Record cases.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.HelpSpecification <em>Specification</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.HelpSpecification
	 */
	public Adapter createHelpSpecificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition
	 * <em>Indicator Condition</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition
	 */
	public Adapter createIndicatorConditionAdapter() {
		// Indicator conditions fall back to the Condition case while this returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.HelpContent <em>Content</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.HelpContent
	 */
	public Adapter createHelpContentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IPositionable <em>IPositionable</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPositionable
	 */
	public Adapter createIPositionableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.ConstantField <em>Constant Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConstantField
	 */
	public Adapter createConstantFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition
	 * <em>Display Size Condition</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition
	 */
	public Adapter createDisplaySizeConditionAdapter() {
		// Display size conditions fall back to the Condition case while this returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.Condition <em>Condition</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.Condition
	 */
	public Adapter createConditionAdapter() {
		// Override this to adapt every condition type at once, unless a more specific condition
		// case returns first.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.PrtfConstant <em>Constant</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.PrtfConstant
	 */
	public Adapter createPrtfConstantAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IPosition <em>IPosition</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition
	 */
	public Adapter createIPositionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DeviceRecord <em>Record</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DeviceRecord
	 */
	public Adapter createDeviceRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition <em>Field Position</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.FieldPosition
	 */
	public Adapter createFieldPositionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition <em>Field Position</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition
	 */
	public Adapter createDspfFieldPositionAdapter() {
		// Null lets display-file field positions fall through to the FieldPosition case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition <em>Field Position</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition
	 */
	public Adapter createPrtfFieldPositionAdapter() {
		// Null lets printer-file field positions fall through to the FieldPosition case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.PrtfField <em>Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.PrtfField
	 */
	public Adapter createPrtfFieldAdapter() {
		// Null lets printer-file fields fall through to the DeviceField and dom field cases.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel <em>File Level</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel
	 */
	public Adapter createPrtfFileLevelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IPositionableField <em>IPositionable
	 * Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPositionableField
	 */
	public Adapter createIPositionableFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.PrtfRecord <em>Record</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.PrtfRecord
	 */
	public Adapter createPrtfRecordAdapter() {
		// Null lets printer-file records fall through to the DeviceRecord and Record cases.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DspfConstant <em>Constant</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfConstant
	 */
	public Adapter createDspfConstantAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword
	 * <em>Display Size Conditionable Keyword</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword
	 */
	public Adapter createDisplaySizeConditionableKeywordAdapter() {
		// Null lets these keywords fall through to the ConditionableKeyword and Keyword cases.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.Coordinate <em>Coordinate</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.Coordinate
	 */
	public Adapter createCoordinateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IDeviceField <em>IDevice Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IDeviceField
	 */
	public Adapter createIDeviceFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.IDspfField <em>IDspf Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IDspfField
	 */
	public Adapter createIDspfFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.CheckAttributes <em>Check Attributes</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.CheckAttributes
	 */
	public Adapter createCheckAttributesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes
	 * <em>Display Attributes</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes
	 */
	public Adapter createDisplayAttributesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.dev.ConditionContainer
	 * <em>Condition Container</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConditionContainer
	 */
	public Adapter createConditionContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ParmContainer <em>Parm Container</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.ParmContainer
	 */
	public Adapter createParmContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.INamedDdsElement <em>NamedDds Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.INamedDdsElement
	 */
	public Adapter createINamedDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IDdsElement <em>IDds Element</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement
	 */
	public Adapter createIDdsElementAdapter() {
		// Override this to give one adapter to every model element that implements IDdsElement,
		// unless a more specific case answers first.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IValidatableDdsElement <em>IValidatable Dds
	 * Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
	 */
	public Adapter createIValidatableDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.IVisitableDdsElement <em>IVisitable Dds
	 * Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
	 */
	public Adapter createIVisitableDdsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.ISourceLocatable <em>ISource Locatable</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.ISourceLocatable
	 */
	public Adapter createISourceLocatableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.KeywordParmComposite
	 * <em>Keyword Parm Composite</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.KeywordParmComposite
	 */
	public Adapter createKeywordParmCompositeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.Keyword <em>Keyword</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.Keyword
	 */
	public Adapter createKeywordAdapter() {
		// Override this to cover all keyword kinds, conditionable ones included, once their own
		// cases return null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.DdsStatement <em>Statement</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.DdsStatement
	 */
	public Adapter createDdsStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.FileLevel <em>File Level</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.FileLevel
	 */
	public Adapter createFileLevelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.Field <em>Field</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.Field
	 */
	public Adapter createFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.NamedField <em>Named Field</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.NamedField
	 */
	public Adapter createNamedFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.iseries.dds.dom.Record <em>Record</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.iseries.dds.dom.Record
	 */
	public Adapter createRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// This is the last fallback in the switch. Returning null here means an object whose
		// create methods are not overridden receives no adapter at all.
		return null;
	}

} // DevAdapterFactory
