package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.DeliveryModeType;
import com.ibm.etools.sca.binding.jmsBinding.DestinationType;
import com.ibm.etools.sca.binding.jmsBinding.DocumentRoot;
import com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSConnectionFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSCreateResource;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultOperationSelectorType;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultWireFormatType;
import com.ibm.etools.sca.binding.jmsBinding.JMSDestination;
import com.ibm.etools.sca.binding.jmsBinding.JMSHeaders;
import com.ibm.etools.sca.binding.jmsBinding.JMSMessageSelection;
import com.ibm.etools.sca.binding.jmsBinding.JMSOperationProperties;
import com.ibm.etools.sca.binding.jmsBinding.JMSResourceAdapter;
import com.ibm.etools.sca.binding.jmsBinding.JMSResponse;
import com.ibm.etools.sca.binding.jmsBinding.JMSUserProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSUserPropertyType;
import com.ibm.etools.sca.binding.jmsBinding.PriorityType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class JMSBindingFactoryImpl extends EFactoryImpl implements
		JMSBindingFactory {
	/**
	 * Creates the default factory implementation. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static JMSBindingFactory init() {
		try {
			JMSBindingFactory theJMSBindingFactory = (JMSBindingFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/jms");
			if (theJMSBindingFactory != null) {
				return theJMSBindingFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JMSBindingFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public JMSBindingFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createBindingProperty();
		case 1:
			return createDocumentRoot();
		case 2:
			return createJMSActivationSpec();
		case 3:
			return createJMSBinding();
		case 4:
			return createJMSConnectionFactory();
		case 5:
			return createJMSDefaultOperationSelectorType();
		case 6:
			return createJMSDefaultWireFormatType();
		case 7:
			return createJMSDestination();
		case 8:
			return createJMSHeaders();
		case 9:
			return createJMSMessageSelection();
		case 10:
			return createJMSOperationProperties();
		case 11:
			return createJMSResourceAdapter();
		case 12:
			return createJMSResponse();
		case 13:
			return createJMSUserProperty();
		default:
			throw new IllegalArgumentException("The class '"
					+ eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case 14:
			return createDeliveryModeTypeFromString(eDataType, initialValue);
		case 15:
			return createDestinationTypeFromString(eDataType, initialValue);
		case 16:
			return createJMSCreateResourceFromString(eDataType, initialValue);
		case 17:
			return createJMSUserPropertyTypeFromString(eDataType, initialValue);
		case 18:
			return createPriorityTypeFromString(eDataType, initialValue);
		case 19:
			return createDeliveryModeTypeObjectFromString(eDataType,
					initialValue);
		case 20:
			return createDestinationTypeObjectFromString(eDataType, initialValue);
		case 21:
			return createJMSCreateResourceObjectFromString(eDataType,
					initialValue);
		case 22:
			return createJMSUserPropertyTypeObjectFromString(eDataType,
					initialValue);
		case 23:
			return createPriorityTypeObjectFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 14:
			return convertDeliveryModeTypeToString(eDataType, instanceValue);
		case 15:
			return convertDestinationTypeToString(eDataType, instanceValue);
		case 16:
			return convertJMSCreateResourceToString(eDataType, instanceValue);
		case 17:
			return convertJMSUserPropertyTypeToString(eDataType, instanceValue);
		case 18:
			return convertPriorityTypeToString(eDataType, instanceValue);
		case 19:
			return convertDeliveryModeTypeObjectToString(eDataType,
					instanceValue);
		case 20:
			return convertDestinationTypeObjectToString(eDataType,
					instanceValue);
		case 21:
			return convertJMSCreateResourceObjectToString(eDataType,
					instanceValue);
		case 22:
			return convertJMSUserPropertyTypeObjectToString(eDataType,
					instanceValue);
		case 23:
			return convertPriorityTypeObjectToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	public BindingProperty createBindingProperty() {
		BindingPropertyImpl bindingProperty = new BindingPropertyImpl();
		return bindingProperty;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public JMSActivationSpec createJMSActivationSpec() {
		JMSActivationSpecImpl jmsActivationSpec = new JMSActivationSpecImpl();
		return jmsActivationSpec;
	}

	public JMSBinding createJMSBinding() {
		JMSBindingImpl jmsBinding = new JMSBindingImpl();
		return jmsBinding;
	}

	public JMSConnectionFactory createJMSConnectionFactory() {
		JMSConnectionFactoryImpl jmsConnectionFactory = new JMSConnectionFactoryImpl();
		return jmsConnectionFactory;
	}

	public JMSDefaultOperationSelectorType createJMSDefaultOperationSelectorType() {
		JMSDefaultOperationSelectorTypeImpl jmsDefaultOperationSelectorType = new JMSDefaultOperationSelectorTypeImpl();
		return jmsDefaultOperationSelectorType;
	}

	public JMSDefaultWireFormatType createJMSDefaultWireFormatType() {
		JMSDefaultWireFormatTypeImpl jmsDefaultWireFormatType = new JMSDefaultWireFormatTypeImpl();
		return jmsDefaultWireFormatType;
	}

	public JMSDestination createJMSDestination() {
		JMSDestinationImpl jmsDestination = new JMSDestinationImpl();
		return jmsDestination;
	}

	public JMSHeaders createJMSHeaders() {
		JMSHeadersImpl jmsHeaders = new JMSHeadersImpl();
		return jmsHeaders;
	}

	public JMSMessageSelection createJMSMessageSelection() {
		JMSMessageSelectionImpl jmsMessageSelection = new JMSMessageSelectionImpl();
		return jmsMessageSelection;
	}

	public JMSOperationProperties createJMSOperationProperties() {
		JMSOperationPropertiesImpl jmsOperationProperties = new JMSOperationPropertiesImpl();
		return jmsOperationProperties;
	}

	public JMSResourceAdapter createJMSResourceAdapter() {
		JMSResourceAdapterImpl jmsResourceAdapter = new JMSResourceAdapterImpl();
		return jmsResourceAdapter;
	}

	public JMSResponse createJMSResponse() {
		JMSResponseImpl jmsResponse = new JMSResponseImpl();
		return jmsResponse;
	}

	public JMSUserProperty createJMSUserProperty() {
		JMSUserPropertyImpl jmsUserProperty = new JMSUserPropertyImpl();
		return jmsUserProperty;
	}

	public DeliveryModeType createDeliveryModeTypeFromString(
			EDataType eDataType, String initialValue) {
		DeliveryModeType result = DeliveryModeType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue
					+ "' is not a valid enumerator of '" + eDataType.getName()
					+ "'");
		return result;
	}

	public String convertDeliveryModeTypeToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DestinationType createDestinationTypeFromString(EDataType eDataType,
			String initialValue) {
		DestinationType result = DestinationType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue
					+ "' is not a valid enumerator of '" + eDataType.getName()
					+ "'");
		return result;
	}

	public String convertDestinationTypeToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JMSCreateResource createJMSCreateResourceFromString(
			EDataType eDataType, String initialValue) {
		JMSCreateResource result = JMSCreateResource.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue
					+ "' is not a valid enumerator of '" + eDataType.getName()
					+ "'");
		return result;
	}

	public String convertJMSCreateResourceToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JMSUserPropertyType createJMSUserPropertyTypeFromString(
			EDataType eDataType, String initialValue) {
		JMSUserPropertyType result = JMSUserPropertyType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue
					+ "' is not a valid enumerator of '" + eDataType.getName()
					+ "'");
		return result;
	}

	public String convertJMSUserPropertyTypeToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public PriorityType createPriorityTypeFromString(EDataType eDataType,
			String initialValue) {
		PriorityType result = PriorityType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue
					+ "' is not a valid enumerator of '" + eDataType.getName()
					+ "'");
		return result;
	}

	public String convertPriorityTypeToString(EDataType eDataType,
			Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DeliveryModeType createDeliveryModeTypeObjectFromString(
			EDataType eDataType, String initialValue) {
		return createDeliveryModeTypeFromString(
				JMSBindingPackage.Literals.DELIVERY_MODE_TYPE, initialValue);
	}

	public String convertDeliveryModeTypeObjectToString(EDataType eDataType,
			Object instanceValue) {
		return convertDeliveryModeTypeToString(
				JMSBindingPackage.Literals.DELIVERY_MODE_TYPE, instanceValue);
	}

	public DestinationType createDestinationTypeObjectFromString(
			EDataType eDataType, String initialValue) {
		return createDestinationTypeFromString(
				JMSBindingPackage.Literals.DESTINATION_TYPE, initialValue);
	}

	public String convertDestinationTypeObjectToString(EDataType eDataType,
			Object instanceValue) {
		return convertDestinationTypeToString(
				JMSBindingPackage.Literals.DESTINATION_TYPE, instanceValue);
	}

	public JMSCreateResource createJMSCreateResourceObjectFromString(
			EDataType eDataType, String initialValue) {
		return createJMSCreateResourceFromString(
				JMSBindingPackage.Literals.JMS_CREATE_RESOURCE, initialValue);
	}

	public String convertJMSCreateResourceObjectToString(EDataType eDataType,
			Object instanceValue) {
		return convertJMSCreateResourceToString(
				JMSBindingPackage.Literals.JMS_CREATE_RESOURCE, instanceValue);
	}

	public JMSUserPropertyType createJMSUserPropertyTypeObjectFromString(
			EDataType eDataType, String initialValue) {
		return createJMSUserPropertyTypeFromString(
				JMSBindingPackage.Literals.JMS_USER_PROPERTY_TYPE, initialValue);
	}

	public String convertJMSUserPropertyTypeObjectToString(EDataType eDataType,
			Object instanceValue) {
		return convertJMSUserPropertyTypeToString(
				JMSBindingPackage.Literals.JMS_USER_PROPERTY_TYPE,
				instanceValue);
	}

	public PriorityType createPriorityTypeObjectFromString(EDataType eDataType,
			String initialValue) {
		return createPriorityTypeFromString(
				JMSBindingPackage.Literals.PRIORITY_TYPE, initialValue);
	}

	public String convertPriorityTypeObjectToString(EDataType eDataType,
			Object instanceValue) {
		return convertPriorityTypeToString(
				JMSBindingPackage.Literals.PRIORITY_TYPE, instanceValue);
	}

	public JMSBindingPackage getJMSBindingPackage() {
		return (JMSBindingPackage) getEPackage();
	}

	@Deprecated
	public static JMSBindingPackage getPackage() {
		return JMSBindingPackage.eINSTANCE;
	}

} // JMSBindingFactoryImpl
