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
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!-- end-user-doc
 * -->
 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage
 */
public class MSGModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static MSGModelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MSGModelAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MSGModelPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. <!--
	 * begin-user-doc --> This implementation returns <code>true</code> if the
	 * object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected MSGModelSwitch modelSwitch = new MSGModelSwitch() {
		@Override
		public Object caseMRCWFIntegerRep(MRCWFIntegerRep object) {
			return createMRCWFIntegerRepAdapter();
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
		public Object caseMRCWFSimpleTD(MRCWFSimpleTD object) {
			return createMRCWFSimpleTDAdapter();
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
		public Object caseMRCWFPackedDecimalRep(MRCWFPackedDecimalRep object) {
			return createMRCWFPackedDecimalRepAdapter();
		}

		@Override
		public Object caseMRCWFAggregateRep(MRCWFAggregateRep object) {
			return createMRCWFAggregateRepAdapter();
		}

		@Override
		public Object caseMRCWFBaseRep(MRCWFBaseRep object) {
			return createMRCWFBaseRepAdapter();
		}

		@Override
		public Object caseMRCWFBaseNumberRep(MRCWFBaseNumberRep object) {
			return createMRCWFBaseNumberRepAdapter();
		}

		@Override
		public Object caseMRCWFNumberRep(MRCWFNumberRep object) {
			return createMRCWFNumberRepAdapter();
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
		public Object caseMRAttributeRep(MRAttributeRep object) {
			return createMRAttributeRepAdapter();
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
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFIntegerRep <em>MRCWF Integer Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFIntegerRep
	 * @generated
	 */
	public Adapter createMRCWFIntegerRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFStringRep <em>MRCWF String Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFStringRep
	 * @generated
	 */
	public Adapter createMRCWFStringRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFBinaryRep <em>MRCWF Binary Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFBinaryRep
	 * @generated
	 */
	public Adapter createMRCWFBinaryRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFFloatRep <em>MRCWF Float Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFFloatRep
	 * @generated
	 */
	public Adapter createMRCWFFloatRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep <em>MRXML Message Set Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep
	 * @generated
	 */
	public Adapter createMRXMLMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep <em>MRCWF Message Set Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep
	 * @generated
	 */
	public Adapter createMRCWFMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep <em>MRTDS Message Set Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep
	 * @generated
	 */
	public Adapter createMRTDSMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFStructureRep <em>MRCWF Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFStructureRep
	 * @generated
	 */
	public Adapter createMRCWFStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSStructureRep <em>MRTDS Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSStructureRep
	 * @generated
	 */
	public Adapter createMRTDSStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLStructureRep <em>MRXML Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLStructureRep
	 * @generated
	 */
	public Adapter createMRXMLStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFElementRep <em>MRCWF Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFElementRep
	 * @generated
	 */
	public Adapter createMRCWFElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLMessageRep <em>MRXML Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLMessageRep
	 * @generated
	 */
	public Adapter createMRXMLMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSMessageRep <em>MRTDS Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSMessageRep
	 * @generated
	 */
	public Adapter createMRTDSMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFInclusionRep <em>MRCWF Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFInclusionRep
	 * @generated
	 */
	public Adapter createMRCWFInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLElementRep <em>MRXML Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLElementRep
	 * @generated
	 */
	public Adapter createMRXMLElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSElementRep <em>MRTDS Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSElementRep
	 * @generated
	 */
	public Adapter createMRTDSElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLInclusionRep <em>MRXML Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLInclusionRep
	 * @generated
	 */
	public Adapter createMRXMLInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSInclusionRep <em>MRTDS Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSInclusionRep
	 * @generated
	 */
	public Adapter createMRTDSInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFSimpleRep <em>MRCWF Simple Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFSimpleRep
	 * @generated
	 */
	public Adapter createMRCWFSimpleRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFSimpleTD <em>MRCWF Simple TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFSimpleTD
	 * @generated
	 */
	public Adapter createMRCWFSimpleTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep <em>MRCWF Date Time Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep
	 * @generated
	 */
	public Adapter createMRCWFDateTimeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFMessageRep <em>MRCWF Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFMessageRep
	 * @generated
	 */
	public Adapter createMRCWFMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep <em>MRCWF External
	 * Decimal Rep</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep
	 * @generated
	 */
	public Adapter createMRCWFExternalDecimalRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep <em>MRCWF Packed Decimal
	 * Rep</em>}'. <!-- begin-user-doc --> This default implementation returns
	 * null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep
	 * @generated
	 */
	public Adapter createMRCWFPackedDecimalRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFAggregateRep <em>MRCWF Aggregate Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFAggregateRep
	 * @generated
	 */
	public Adapter createMRCWFAggregateRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFBaseRep <em>MRCWF Base Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFBaseRep
	 * @generated
	 */
	public Adapter createMRCWFBaseRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep <em>MRCWF Base Number Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep
	 * @generated
	 */
	public Adapter createMRCWFBaseNumberRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFNumberRep <em>MRCWF Number Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFNumberRep
	 * @generated
	 */
	public Adapter createMRCWFNumberRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangMessageRep <em>MRLang Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangMessageRep
	 * @generated
	 */
	public Adapter createMRLangMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangStructureRep <em>MRLang Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangStructureRep
	 * @generated
	 */
	public Adapter createMRLangStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangElementRep <em>MRLang Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangElementRep
	 * @generated
	 */
	public Adapter createMRLangElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangInclusionRep <em>MRLang Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangInclusionRep
	 * @generated
	 */
	public Adapter createMRLangInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRLangAttributeRep <em>MRLang Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRLangAttributeRep
	 * @generated
	 */
	public Adapter createMRLangAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFAttributeRep <em>MRCWF Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFAttributeRep
	 * @generated
	 */
	public Adapter createMRCWFAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRXMLAttributeRep <em>MRXML Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRXMLAttributeRep
	 * @generated
	 */
	public Adapter createMRXMLAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRTDSAttributeRep <em>MRTDS Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRTDSAttributeRep
	 * @generated
	 */
	public Adapter createMRTDSAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRNamespacePreference <em>MR Namespace Preference</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRNamespacePreference
	 * @generated
	 */
	public Adapter createMRNamespacePreferenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep <em>MR Base TDS Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep
	 * @generated
	 */
	public Adapter createMRBaseTDSElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep <em>MR Base XML Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep
	 * @generated
	 */
	public Adapter createMRBaseXMLElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRCWFLengthInfo <em>MRCWF Length Info</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRCWFLengthInfo
	 * @generated
	 */
	public Adapter createMRCWFLengthInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep <em>MR Message Set Wire
	 * Format Rep</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep
	 * @generated
	 */
	public Adapter createMRMessageSetWireFormatRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension <em>MRMSG Logical Model
	 * Extension</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension
	 * @generated
	 */
	public Adapter createMRMSGLogicalModelExtensionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BaseTDType <em>Base TD Type</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.BaseTDType
	 * @generated
	 */
	public Adapter createBaseTDTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.NumberTD <em>Number TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.NumberTD
	 * @generated
	 */
	public Adapter createNumberTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.IntegerTD <em>Integer TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.IntegerTD
	 * @generated
	 */
	public Adapter createIntegerTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.StringTD <em>String TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.StringTD
	 * @generated
	 */
	public Adapter createStringTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BinaryTD <em>Binary TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.BinaryTD
	 * @generated
	 */
	public Adapter createBinaryTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.FloatTD <em>Float TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.FloatTD
	 * @generated
	 */
	public Adapter createFloatTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 * @generated
	 */
	public Adapter createEModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 * @generated
	 */
	public Adapter createENamedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBase <em>MR Base</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBase
	 * @generated
	 */
	public Adapter createMRBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseModelElement <em>MR Base Model Element</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
	 * @generated
	 */
	public Adapter createMRBaseModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageSetRep <em>MR Message Set Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
	 * @generated
	 */
	public Adapter createMRMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseRep <em>MR Base Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRep
	 * @generated
	 */
	public Adapter createMRBaseRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRStructureRep <em>MR Structure Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRStructureRep
	 * @generated
	 */
	public Adapter createMRStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRElementRep <em>MR Element Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRElementRep
	 * @generated
	 */
	public Adapter createMRElementRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRMessageRep <em>MR Message Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageRep
	 * @generated
	 */
	public Adapter createMRMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRInclusionRep <em>MR Inclusion Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRInclusionRep
	 * @generated
	 */
	public Adapter createMRInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.InstanceTDBase <em>Instance TD Base</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.InstanceTDBase
	 * @generated
	 */
	public Adapter createInstanceTDBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD <em>Simple Instance TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.SimpleInstanceTD
	 * @generated
	 */
	public Adapter createSimpleInstanceTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD <em>External Decimal TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.ExternalDecimalTD
	 * @generated
	 */
	public Adapter createExternalDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.PackedDecimalTD <em>Packed Decimal TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.PackedDecimalTD
	 * @generated
	 */
	public Adapter createPackedDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.AggregateInstanceTD <em>Aggregate Instance TD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.typedescriptor.AggregateInstanceTD
	 * @generated
	 */
	public Adapter createAggregateInstanceTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRAttributeRep <em>MR Attribute Rep</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRAttributeRep
	 * @generated
	 */
	public Adapter createMRAttributeRepAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension <em>MR Base Logical Modelextension</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension
	 * @generated
	 */
	public Adapter createMRBaseLogicalModelextensionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
