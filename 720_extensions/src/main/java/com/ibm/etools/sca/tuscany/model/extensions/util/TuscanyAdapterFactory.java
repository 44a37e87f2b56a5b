package com.ibm.etools.sca.tuscany.model.extensions.util;

import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.tuscany.model.extensions.DocumentRoot;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesXMLType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextXMLType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage
 * @generated
 */
public class TuscanyAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static TuscanyPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TuscanyAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = TuscanyPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TuscanySwitch<Adapter> modelSwitch =
		new TuscanySwitch<Adapter>() {
			@Override
			public Adapter caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			@Override
			public Adapter caseOperationSelectorJMSDefaultType(OperationSelectorJMSDefaultType object) {
				return createOperationSelectorJMSDefaultTypeAdapter();
			}
			@Override
			public Adapter caseOperationSelectorJMSUserPropType(OperationSelectorJMSUserPropType object) {
				return createOperationSelectorJMSUserPropTypeAdapter();
			}
			@Override
			public Adapter caseWireFormatJMSBytesType(WireFormatJMSBytesType object) {
				return createWireFormatJMSBytesTypeAdapter();
			}
			@Override
			public Adapter caseWireFormatJMSBytesXMLType(WireFormatJMSBytesXMLType object) {
				return createWireFormatJMSBytesXMLTypeAdapter();
			}
			@Override
			public Adapter caseWireFormatJMSDefaultType(WireFormatJMSDefaultType object) {
				return createWireFormatJMSDefaultTypeAdapter();
			}
			@Override
			public Adapter caseWireFormatJMSObjectType(WireFormatJMSObjectType object) {
				return createWireFormatJMSObjectTypeAdapter();
			}
			@Override
			public Adapter caseWireFormatJMSTextType(WireFormatJMSTextType object) {
				return createWireFormatJMSTextTypeAdapter();
			}
			@Override
			public Adapter caseWireFormatJMSTextXMLType(WireFormatJMSTextXMLType object) {
				return createWireFormatJMSTextXMLTypeAdapter();
			}
			@Override
			public Adapter caseOperationSelector(OperationSelector object) {
				return createOperationSelectorAdapter();
			}
			@Override
			public Adapter caseWireFormat(WireFormat object) {
				return createWireFormatAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType <em>Operation Selector JMS Default Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType
	 * @generated
	 */
	public Adapter createOperationSelectorJMSDefaultTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType <em>Operation Selector JMS User Prop Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType
	 * @generated
	 */
	public Adapter createOperationSelectorJMSUserPropTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesType <em>Wire Format JMS Bytes Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesType
	 * @generated
	 */
	public Adapter createWireFormatJMSBytesTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesXMLType <em>Wire Format JMS Bytes XML Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesXMLType
	 * @generated
	 */
	public Adapter createWireFormatJMSBytesXMLTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType <em>Wire Format JMS Default Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType
	 * @generated
	 */
	public Adapter createWireFormatJMSDefaultTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType <em>Wire Format JMS Object Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType
	 * @generated
	 */
	public Adapter createWireFormatJMSObjectTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextType <em>Wire Format JMS Text Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextType
	 * @generated
	 */
	public Adapter createWireFormatJMSTextTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextXMLType <em>Wire Format JMS Text XML Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextXMLType
	 * @generated
	 */
	public Adapter createWireFormatJMSTextXMLTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.OperationSelector <em>Operation Selector</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.OperationSelector
	 * @generated
	 */
	public Adapter createOperationSelectorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.sca.WireFormat <em>Wire Format</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.sca.WireFormat
	 * @generated
	 */
	public Adapter createWireFormatAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //TuscanyAdapterFactory
