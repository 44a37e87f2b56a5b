/*
 * Creates the objects of the service model and converts its two enumeration data types to and from
 * strings. init returns the factory registered for the package namespace URI, or a new instance
 * when there is none. create dispatches on the classifier ID of the requested EClass to one
 * creation method per class. createFromString and convertToString treat FLOW_TYPE like
 * FLOW_TYPE_OBJECT, and OPERATION_TYPE like OPERATION_TYPE_OBJECT.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Bindings;
import com.ibm.etools.mft.service.model.Connector;
import com.ibm.etools.mft.service.model.Connectors;
import com.ibm.etools.mft.service.model.DataType;
import com.ibm.etools.mft.service.model.DataTypes;
import com.ibm.etools.mft.service.model.DocumentRoot;
import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.FlowType;
import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.Metadata;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.Policies;
import com.ibm.etools.mft.service.model.Policy;
import com.ibm.etools.mft.service.model.ReferencedService;
import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.model.ServicePackage;
import com.ibm.etools.mft.service.model.Services;
import com.ibm.etools.mft.service.model.Transport;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * The factory of the message flow service model: creates its objects and converts its enumeration values from
 * and to their XML literals.
 */
public class ServiceFactoryImpl extends EFactoryImpl implements ServiceFactory {

	/**
	 * The registry is consulted first, so a factory already registered for the namespace URI is
	 * reused. If the lookup finds none, or throws (the exception is logged through EcorePlugin,
	 * not rethrown), a new factory is returned, and this method does not register it.
	 */
	public static ServiceFactory init() {
		try {
			ServiceFactory theFactory = (ServiceFactory) EPackage.Registry.INSTANCE.getEFactory(ServicePackage.eNS_URI);
			if (theFactory != null)
				return theFactory;
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ServiceFactoryImpl();
	}

	/**
	 * Public, unlike the model constructors, which are protected and so reachable only from this
	 * package and subclasses; other code obtains model objects through the create methods.
	 */
	public ServiceFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatch compares only the classifier ID against the ServicePackage constants; an
		// unknown ID throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case ServicePackage.BINDINGS: return createBindings();
			case ServicePackage.CONNECTOR: return createConnector();
			case ServicePackage.CONNECTORS: return createConnectors();
			case ServicePackage.DATA_TYPE: return createDataType();
			case ServicePackage.DATA_TYPES: return createDataTypes();
			case ServicePackage.DOCUMENT_ROOT: return createDocumentRoot();
			case ServicePackage.ERRORS: return createErrors();
			case ServicePackage.FLOW: return createFlow();
			case ServicePackage.FLOWS: return createFlows();
			case ServicePackage.METADATA: return createMetadata();
			case ServicePackage.OPERATION: return createOperation();
			case ServicePackage.OPERATIONS: return createOperations();
			case ServicePackage.POLICIES: return createPolicies();
			case ServicePackage.POLICY: return createPolicy();
			case ServicePackage.REFERENCED_SERVICE: return createReferencedService();
			case ServicePackage.RESOURCE_FILE: return createResourceFile();
			case ServicePackage.RESOURCE_FILES: return createResourceFiles();
			case ServicePackage.SERVICE: return createService();
			case ServicePackage.SERVICES: return createServices();
			case ServicePackage.TRANSPORT: return createTransport();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Each enumeration and its _OBJECT counterpart parse the same way; any other data type ID
		// throws IllegalArgumentException.
		switch (eDataType.getClassifierID()) {
			case ServicePackage.FLOW_TYPE:
			case ServicePackage.FLOW_TYPE_OBJECT:
				return createFlowTypeFromString(eDataType, initialValue);
			case ServicePackage.OPERATION_TYPE:
			case ServicePackage.OPERATION_TYPE_OBJECT:
				return createOperationTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ServicePackage.FLOW_TYPE:
			case ServicePackage.FLOW_TYPE_OBJECT:
			case ServicePackage.OPERATION_TYPE:
			case ServicePackage.OPERATION_TYPE_OBJECT:
				// Null converts to null; otherwise the enumerator's own toString supplies the
				// text, so round trips depend on createFromString accepting that same text.
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method below builds a separate instance on every call; nothing is cached or
	 * shared between calls.
	 */
	public Bindings createBindings() {
		return new BindingsImpl();
	}

	public Connector createConnector() {
		return new ConnectorImpl();
	}

	public Connectors createConnectors() {
		return new ConnectorsImpl();
	}

	public DataType createDataType() {
		return new DataTypeImpl();
	}

	public DataTypes createDataTypes() {
		return new DataTypesImpl();
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public Errors createErrors() {
		return new ErrorsImpl();
	}

	public Flow createFlow() {
		return new FlowImpl();
	}

	public Flows createFlows() {
		return new FlowsImpl();
	}

	public Metadata createMetadata() {
		return new MetadataImpl();
	}

	public Operation createOperation() {
		return new OperationImpl();
	}

	public Operations createOperations() {
		return new OperationsImpl();
	}

	public Policies createPolicies() {
		return new PoliciesImpl();
	}

	public Policy createPolicy() {
		return new PolicyImpl();
	}

	public ReferencedService createReferencedService() {
		return new ReferencedServiceImpl();
	}

	public ResourceFile createResourceFile() {
		return new ResourceFileImpl();
	}

	public ResourceFiles createResourceFiles() {
		return new ResourceFilesImpl();
	}

	public Service createService() {
		return new ServiceImpl();
	}

	public Services createServices() {
		return new ServicesImpl();
	}

	public Transport createTransport() {
		return new TransportImpl();
	}

	public FlowType createFlowTypeFromString(EDataType eDataType, String initialValue) {
		// A null string yields null instead of an error, so an absent value stays absent.
		if (initialValue == null)
			return null;
		FlowType result = FlowType.get(initialValue);
		// A null result from FlowType.get means the string matched no enumerator; the message
		// names both the rejected value and the data type.
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public OperationType createOperationTypeFromString(EDataType eDataType, String initialValue) {
		// Same rules as createFlowTypeFromString: null input gives null output, and an
		// unrecognised string throws.
		if (initialValue == null)
			return null;
		OperationType result = OperationType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public ServicePackage getServicePackage() {
		// The cast assumes this factory's package is the service package; getEPackage is inherited
		// from EFactoryImpl.
		return (ServicePackage) getEPackage();
	}
}
