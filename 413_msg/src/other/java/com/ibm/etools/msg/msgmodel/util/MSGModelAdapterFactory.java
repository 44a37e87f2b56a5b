package com.ibm.etools.msg.msgmodel.util;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFAttributeRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFMessageRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MRCWFStructureRep;
import com.ibm.etools.msg.msgmodel.MRLangAttributeRep;
import com.ibm.etools.msg.msgmodel.MRLangElementRep;
import com.ibm.etools.msg.msgmodel.MRLangInclusionRep;
import com.ibm.etools.msg.msgmodel.MRLangMessageRep;
import com.ibm.etools.msg.msgmodel.MRLangStructureRep;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.RepeatRefMixin;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model.
 * 
 */
public class MSGModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected static MSGModelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public MSGModelAdapterFactory() {
		// The package is kept in a static field, so it is looked up only once and then shared by
		// every instance of this factory. The null check keeps later constructions from
		// reassigning it.
		if (modelPackage == null) {
			modelPackage = MSGModelPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This implementation
	 * returns <code>true</code> if the object is either the model's package or is an instance object of the model. <!--
	 * end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * 
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type. This is an identity check, so an
		// equal but separate package object does not match.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only the object's own class is checked, not its supertypes. An object whose class
			// belongs to another package returns false even if it inherits from a class in this
			// one, and so do the typedescriptor and Ecore types that have cases in the switch.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		// Anything that is neither the package nor an EObject, including null, is not handled by
		// this factory.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected MSGModelSwitch modelSwitch = new MSGModelSwitch() {
		@Override
		public Object caseMRCWFIntegerRep(MRCWFIntegerRep object) {
			return createMRCWFIntegerRepAdapter();
		}

		@Override
		public Object caseMRCWFBaseNumberRep(MRCWFBaseNumberRep object) {
			return createMRCWFBaseNumberRepAdapter();
		}

		@Override
		public Object caseMRCWFSimpleTD(MRCWFSimpleTD object) {
			return createMRCWFSimpleTDAdapter();
		}

		@Override
		public Object caseMRCWFBaseRep(MRCWFBaseRep object) {
			return createMRCWFBaseRepAdapter();
		}

		@Override
		public Object caseMRCWFStringRep(MRCWFStringRep object) {
			return createMRCWFStringRepAdapter();
		}

		@Override
		public Object caseMRCWFBinaryRep(MRCWFBinaryRep object) {
			return createMRCWFBinaryRepAdapter();
		}

		@Override
		public Object caseMRCWFFloatRep(MRCWFFloatRep object) {
			return createMRCWFFloatRepAdapter();
		}

		@Override
		public Object caseMRXMLMessageSetRep(MRXMLMessageSetRep object) {
			return createMRXMLMessageSetRepAdapter();
		}

		@Override
		public Object caseMRCWFMessageSetRep(MRCWFMessageSetRep object) {
			return createMRCWFMessageSetRepAdapter();
		}

		@Override
		public Object caseMRTDSMessageSetRep(MRTDSMessageSetRep object) {
			return createMRTDSMessageSetRepAdapter();
		}

		@Override
		public Object caseMRCWFStructureRep(MRCWFStructureRep object) {
			return createMRCWFStructureRepAdapter();
		}

		@Override
		public Object caseMRTDSStructureRep(MRTDSStructureRep object) {
			return createMRTDSStructureRepAdapter();
		}

		@Override
		public Object caseMRXMLStructureRep(MRXMLStructureRep object) {
			return createMRXMLStructureRepAdapter();
		}

		@Override
		public Object caseMRCWFElementRep(MRCWFElementRep object) {
			return createMRCWFElementRepAdapter();
		}

		@Override
		public Object caseMRXMLMessageRep(MRXMLMessageRep object) {
			return createMRXMLMessageRepAdapter();
		}

		@Override
		public Object caseMRTDSMessageRep(MRTDSMessageRep object) {
			return createMRTDSMessageRepAdapter();
		}

		@Override
		public Object caseMRCWFInclusionRep(MRCWFInclusionRep object) {
			return createMRCWFInclusionRepAdapter();
		}

		@Override
		public Object caseMRXMLElementRep(MRXMLElementRep object) {
			return createMRXMLElementRepAdapter();
		}

		@Override
		public Object caseMRTDSElementRep(MRTDSElementRep object) {
			return createMRTDSElementRepAdapter();
		}

		@Override
		public Object caseMRXMLInclusionRep(MRXMLInclusionRep object) {
			return createMRXMLInclusionRepAdapter();
		}

		@Override
		public Object caseMRTDSInclusionRep(MRTDSInclusionRep object) {
			return createMRTDSInclusionRepAdapter();
		}

		@Override
		public Object caseMRCWFSimpleRep(MRCWFSimpleRep object) {
			return createMRCWFSimpleRepAdapter();
		}

		@Override
		public Object caseMRCWFDateTimeRep(MRCWFDateTimeRep object) {
			return createMRCWFDateTimeRepAdapter();
		}

		@Override
		public Object caseMRCWFMessageRep(MRCWFMessageRep object) {
			return createMRCWFMessageRepAdapter();
		}

		@Override
		public Object caseMRCWFExternalDecimalRep(MRCWFExternalDecimalRep object) {
			return createMRCWFExternalDecimalRepAdapter();
		}

		@Override
		public Object caseMRCWFNumberRep(MRCWFNumberRep object) {
			return createMRCWFNumberRepAdapter();
		}

		@Override
		public Object caseMRCWFPackedDecimalRep(MRCWFPackedDecimalRep object) {
			return createMRCWFPackedDecimalRepAdapter();
		}

		@Override
		public Object caseMRCWFAggregateRep(MRCWFAggregateRep object) {
			return createMRCWFAggregateRepAdapter();
		}

		@Override
		public Object caseMRLangMessageRep(MRLangMessageRep object) {
			return createMRLangMessageRepAdapter();
		}

		@Override
		public Object caseMRLangStructureRep(MRLangStructureRep object) {
			return createMRLangStructureRepAdapter();
		}

		@Override
		public Object caseMRLangElementRep(MRLangElementRep object) {
			return createMRLangElementRepAdapter();
		}

		@Override
		public Object caseMRLangInclusionRep(MRLangInclusionRep object) {
			return createMRLangInclusionRepAdapter();
		}

		@Override
		public Object caseMRAttributeRep(MRAttributeRep object) {
			return createMRAttributeRepAdapter();
		}

		@Override
		public Object caseMRLangAttributeRep(MRLangAttributeRep object) {
			return createMRLangAttributeRepAdapter();
		}

		@Override
		public Object caseMRCWFAttributeRep(MRCWFAttributeRep object) {
			return createMRCWFAttributeRepAdapter();
		}

		@Override
		public Object caseMRXMLAttributeRep(MRXMLAttributeRep object) {
			return createMRXMLAttributeRepAdapter();
		}

		@Override
		public Object caseMRTDSAttributeRep(MRTDSAttributeRep object) {
			return createMRTDSAttributeRepAdapter();
		}

		@Override
		public Object caseMRNamespacePreference(MRNamespacePreference object) {
			return createMRNamespacePreferenceAdapter();
		}

		@Override
		public Object caseMRBaseTDSElementRep(MRBaseTDSElementRep object) {
			return createMRBaseTDSElementRepAdapter();
		}

		@Override
		public Object caseMRBaseXMLElementRep(MRBaseXMLElementRep object) {
			return createMRBaseXMLElementRepAdapter();
		}

		@Override
		public Object caseMRCWFLengthInfo(MRCWFLengthInfo object) {
			return createMRCWFLengthInfoAdapter();
		}

		@Override
		public Object caseMRMessageSetWireFormatRep(MRMessageSetWireFormatRep object) {
			return createMRMessageSetWireFormatRepAdapter();
		}

		@Override
		public Object caseMRMSGLogicalModelExtension(MRMSGLogicalModelExtension object) {
			return createMRMSGLogicalModelExtensionAdapter();
		}

		@Override
		public Object caseRepeatRefMixin(RepeatRefMixin object) {
			return createRepeatRefMixinAdapter();
		}

		@Override
		public Object caseBaseTDType(BaseTDType object) {
			return createBaseTDTypeAdapter();
		}

		@Override
		public Object caseNumberTD(NumberTD object) {
			return createNumberTDAdapter();
		}

		@Override
		public Object caseIntegerTD(IntegerTD object) {
			return createIntegerTDAdapter();
		}

		@Override
		public Object caseStringTD(StringTD object) {
			return createStringTDAdapter();
		}

		@Override
		public Object caseBinaryTD(BinaryTD object) {
			return createBinaryTDAdapter();
		}

		@Override
		public Object caseFloatTD(FloatTD object) {
			return createFloatTDAdapter();
		}

		@Override
		public Object caseEModelElement(EModelElement object) {
			return createEModelElementAdapter();
		}

		@Override
		public Object caseENamedElement(ENamedElement object) {
			return createENamedElementAdapter();
		}

		@Override
		public Object caseMRBase(MRBase object) {
			return createMRBaseAdapter();
		}

		@Override
		public Object caseMRBaseModelElement(MRBaseModelElement object) {
			return createMRBaseModelElementAdapter();
		}

		@Override
		public Object caseMRMessageSetRep(MRMessageSetRep object) {
			return createMRMessageSetRepAdapter();
		}

		@Override
		public Object caseMRBaseRep(MRBaseRep object) {
			return createMRBaseRepAdapter();
		}

		@Override
		public Object caseMRStructureRep(MRStructureRep object) {
			return createMRStructureRepAdapter();
		}

		@Override
		public Object caseMRElementRep(MRElementRep object) {
			return createMRElementRepAdapter();
		}

		@Override
		public Object caseMRMessageRep(MRMessageRep object) {
			return createMRMessageRepAdapter();
		}

		@Override
		public Object caseMRInclusionRep(MRInclusionRep object) {
			return createMRInclusionRepAdapter();
		}

		@Override
		public Object caseInstanceTDBase(InstanceTDBase object) {
			return createInstanceTDBaseAdapter();
		}

		@Override
		public Object caseSimpleInstanceTD(SimpleInstanceTD object) {
			return createSimpleInstanceTDAdapter();
		}

		@Override
		public Object caseExternalDecimalTD(ExternalDecimalTD object) {
			return createExternalDecimalTDAdapter();
		}

		@Override
		public Object casePackedDecimalTD(PackedDecimalTD object) {
			return createPackedDecimalTDAdapter();
		}

		@Override
		public Object caseAggregateInstanceTD(AggregateInstanceTD object) {
			return createAggregateInstanceTDAdapter();
		}

		@Override
		public Object caseMRBaseLogicalModelextension(MRBaseLogicalModelextension object) {
			return createMRBaseLogicalModelextensionAdapter();
		}

		@Override
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * 
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast assumes every target is an EObject; any other Notifier fails here with a
		// ClassCastException. Callers are expected to have checked isFactoryForType first, which
		// only accepts EObjects or the package itself.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFIntegerRep
	 * <em>MRCWF Integer Rep</em>}'. <!-- begin-user-doc
	 * --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFIntegerRep
	 * 
	 */
	public Adapter createMRCWFIntegerRepAdapter() {
		// Returning null lets the switch fall back to a case for a supertype. A subclass overrides
		// only the types it needs an adapter for. The same rule applies to every createXXX method
		// below.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFStringRep
	 * <em>MRCWF String Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFStringRep
	 * 
	 */
	public Adapter createMRCWFStringRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFBinaryRep
	 * <em>MRCWF Binary Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFBinaryRep
	 * 
	 */
	public Adapter createMRCWFBinaryRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFFloatRep
	 * <em>MRCWF Float Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFFloatRep
	 * 
	 */
	public Adapter createMRCWFFloatRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep
	 * <em>MRXML Message Set Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep
	 * 
	 */
	public Adapter createMRXMLMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep
	 * <em>MRCWF Message Set Rep</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep
	 * 
	 */
	public Adapter createMRCWFMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep
	 * <em>MRTDS Message Set Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep
	 * 
	 */
	public Adapter createMRTDSMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFStructureRep
	 * <em>MRCWF Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFStructureRep
	 * 
	 */
	public Adapter createMRCWFStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSStructureRep
	 * <em>MRTDS Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSStructureRep
	 * 
	 */
	public Adapter createMRTDSStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLStructureRep
	 * <em>MRXML Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLStructureRep
	 * 
	 */
	public Adapter createMRXMLStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFElementRep
	 * <em>MRCWF Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFElementRep
	 * 
	 */
	public Adapter createMRCWFElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLMessageRep
	 * <em>MRXML Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLMessageRep
	 * 
	 */
	public Adapter createMRXMLMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSMessageRep
	 * <em>MRTDS Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSMessageRep
	 * 
	 */
	public Adapter createMRTDSMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFInclusionRep
	 * <em>MRCWF Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFInclusionRep
	 * 
	 */
	public Adapter createMRCWFInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLElementRep
	 * <em>MRXML Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLElementRep
	 * 
	 */
	public Adapter createMRXMLElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSElementRep
	 * <em>MRTDS Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSElementRep
	 * 
	 */
	public Adapter createMRTDSElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLInclusionRep
	 * <em>MRXML Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLInclusionRep
	 * 
	 */
	public Adapter createMRXMLInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSInclusionRep
	 * <em>MRTDS Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSInclusionRep
	 * 
	 */
	public Adapter createMRTDSInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFSimpleRep
	 * <em>MRCWF Simple Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFSimpleRep
	 * 
	 */
	public Adapter createMRCWFSimpleRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFSimpleTD
	 * <em>MRCWF Simple TD</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFSimpleTD
	 * 
	 */
	public Adapter createMRCWFSimpleTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep
	 * <em>MRCWF Date Time Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep
	 * 
	 */
	public Adapter createMRCWFDateTimeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFMessageRep
	 * <em>MRCWF Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFMessageRep
	 * 
	 */
	public Adapter createMRCWFMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep
	 * <em>MRCWF External Decimal Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep
	 * 
	 */
	public Adapter createMRCWFExternalDecimalRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep
	 * <em>MRCWF Packed Decimal Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep
	 * 
	 */
	public Adapter createMRCWFPackedDecimalRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFAggregateRep
	 * <em>MRCWF Aggregate Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFAggregateRep
	 * 
	 */
	public Adapter createMRCWFAggregateRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFBaseRep
	 * <em>MRCWF Base Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFBaseRep
	 * 
	 */
	public Adapter createMRCWFBaseRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep
	 * <em>MRCWF Base Number Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep
	 * 
	 */
	public Adapter createMRCWFBaseNumberRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFNumberRep
	 * <em>MRCWF Number Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFNumberRep
	 * 
	 */
	public Adapter createMRCWFNumberRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangMessageRep
	 * <em>MRLang Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangMessageRep
	 * 
	 */
	public Adapter createMRLangMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangStructureRep
	 * <em>MRLang Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangStructureRep
	 * 
	 */
	public Adapter createMRLangStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangElementRep
	 * <em>MRLang Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangElementRep
	 * 
	 */
	public Adapter createMRLangElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangInclusionRep
	 * <em>MRLang Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangInclusionRep
	 * 
	 */
	public Adapter createMRLangInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRAttributeRep
	 * <em>MR Attribute Rep</em>}'. <!-- begin-user-doc
	 * --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRAttributeRep
	 * 
	 */
	public Adapter createMRAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangAttributeRep
	 * <em>MRLang Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangAttributeRep
	 * 
	 */
	public Adapter createMRLangAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFAttributeRep
	 * <em>MRCWF Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFAttributeRep
	 * 
	 */
	public Adapter createMRCWFAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLAttributeRep
	 * <em>MRXML Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLAttributeRep
	 * 
	 */
	public Adapter createMRXMLAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSAttributeRep
	 * <em>MRTDS Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSAttributeRep
	 * 
	 */
	public Adapter createMRTDSAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRNamespacePreference
	 * <em>MR Namespace Preference</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRNamespacePreference
	 * 
	 */
	public Adapter createMRNamespacePreferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep
	 * <em>MR Base TDS Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep
	 * 
	 */
	public Adapter createMRBaseTDSElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep
	 * <em>MR Base XML Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep
	 * 
	 */
	public Adapter createMRBaseXMLElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFLengthInfo
	 * <em>MRCWF Length Info</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFLengthInfo
	 * 
	 */
	public Adapter createMRCWFLengthInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep
	 * <em>MR Message Set Wire Format Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep
	 * 
	 */
	public Adapter createMRMessageSetWireFormatRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension
	 * <em>MRMSG Logical Model Extension</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension
	 * 
	 */
	public Adapter createMRMSGLogicalModelExtensionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.RepeatRefMixin <em>Repeat Ref
	 * Mixin</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.RepeatRefMixin
	 * 
	 */
	public Adapter createRepeatRefMixinAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BaseTDType
	 * <em>Base TD Type</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.BaseTDType
	 * 
	 */
	public Adapter createBaseTDTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.NumberTD <em>Number TD</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.NumberTD
	 * 
	 */
	public Adapter createNumberTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.IntegerTD <em>Integer TD</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.IntegerTD
	 * 
	 */
	public Adapter createIntegerTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.StringTD <em>String TD</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.StringTD
	 * 
	 */
	public Adapter createStringTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BinaryTD <em>Binary TD</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.BinaryTD
	 * 
	 */
	public Adapter createBinaryTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.FloatTD <em>Float TD</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.FloatTD
	 * 
	 */
	public Adapter createFloatTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 * 
	 */
	public Adapter createEModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 * 
	 */
	public Adapter createENamedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBase <em>MR Base</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBase
	 * 
	 */
	public Adapter createMRBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseModelElement
	 * <em>MR Base Model Element</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
	 * 
	 */
	public Adapter createMRBaseModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageSetRep
	 * <em>MR Message Set Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
	 * 
	 */
	public Adapter createMRMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseRep <em>MR Base Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRep
	 * 
	 */
	public Adapter createMRBaseRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRStructureRep
	 * <em>MR Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRStructureRep
	 * 
	 */
	public Adapter createMRStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRElementRep
	 * <em>MR Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRElementRep
	 * 
	 */
	public Adapter createMRElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageRep
	 * <em>MR Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageRep
	 * 
	 */
	public Adapter createMRMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRInclusionRep
	 * <em>MR Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRInclusionRep
	 * 
	 */
	public Adapter createMRInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.InstanceTDBase
	 * <em>Instance TD Base</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.InstanceTDBase
	 * 
	 */
	public Adapter createInstanceTDBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD
	 * <em>Simple Instance TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.SimpleInstanceTD
	 * 
	 */
	public Adapter createSimpleInstanceTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD
	 * <em>External Decimal TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.ExternalDecimalTD
	 * 
	 */
	public Adapter createExternalDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.PackedDecimalTD
	 * <em>Packed Decimal TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.PackedDecimalTD
	 * 
	 */
	public Adapter createPackedDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.AggregateInstanceTD
	 * <em>Aggregate Instance TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.AggregateInstanceTD
	 * 
	 */
	public Adapter createAggregateInstanceTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension
	 * <em>MR Base Logical Modelextension</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension
	 * 
	 */
	public Adapter createMRBaseLogicalModelextensionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * 
	 */
	public Adapter createEObjectAdapter() {
		// This is the last fallback. Because it also returns null, an object with no overridden
		// case gets no adapter at all rather than a generic one.
		return null;
	}

}
