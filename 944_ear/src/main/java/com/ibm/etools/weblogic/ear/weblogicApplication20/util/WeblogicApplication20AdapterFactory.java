package com.ibm.etools.weblogic.ear.weblogicApplication20.util;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ListenerType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ModuleRefType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ShutdownType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.StartupType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package
 * @generated
 */
public class WeblogicApplication20AdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static WeblogicApplication20Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicApplication20AdapterFactory() {
		if (modelPackage == null) {
			modelPackage = WeblogicApplication20Package.eINSTANCE;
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
	protected WeblogicApplication20Switch modelSwitch =
		new WeblogicApplication20Switch() {
			public Object caseApplicationParamType(ApplicationParamType object) {
				return createApplicationParamTypeAdapter();
			}
			public Object caseClassloaderStructureType(ClassloaderStructureType object) {
				return createClassloaderStructureTypeAdapter();
			}
			public Object caseConnectionCheckParamsType(ConnectionCheckParamsType object) {
				return createConnectionCheckParamsTypeAdapter();
			}
			public Object caseConnectionFactoryType(ConnectionFactoryType object) {
				return createConnectionFactoryTypeAdapter();
			}
			public Object caseConnectionParamsType(ConnectionParamsType object) {
				return createConnectionParamsTypeAdapter();
			}
			public Object caseConnectionPropertiesType(ConnectionPropertiesType object) {
				return createConnectionPropertiesTypeAdapter();
			}
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Object caseDriverParamsType(DriverParamsType object) {
				return createDriverParamsTypeAdapter();
			}
			public Object caseEjbType(EjbType object) {
				return createEjbTypeAdapter();
			}
			public Object caseEntityCacheType(EntityCacheType object) {
				return createEntityCacheTypeAdapter();
			}
			public Object caseEntityMappingType(EntityMappingType object) {
				return createEntityMappingTypeAdapter();
			}
			public Object caseJdbcConnectionPoolType(JdbcConnectionPoolType object) {
				return createJdbcConnectionPoolTypeAdapter();
			}
			public Object caseListenerType(ListenerType object) {
				return createListenerTypeAdapter();
			}
			public Object caseMaxCacheSizeType(MaxCacheSizeType object) {
				return createMaxCacheSizeTypeAdapter();
			}
			public Object caseModuleRefType(ModuleRefType object) {
				return createModuleRefTypeAdapter();
			}
			public Object caseParameterType(ParameterType object) {
				return createParameterTypeAdapter();
			}
			public Object caseParserFactoryType(ParserFactoryType object) {
				return createParserFactoryTypeAdapter();
			}
			public Object casePoolParamsType(PoolParamsType object) {
				return createPoolParamsTypeAdapter();
			}
			public Object casePreparedStatementType(PreparedStatementType object) {
				return createPreparedStatementTypeAdapter();
			}
			public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
				return createSecurityRoleAssignmentTypeAdapter();
			}
			public Object caseSecurityType(SecurityType object) {
				return createSecurityTypeAdapter();
			}
			public Object caseShutdownType(ShutdownType object) {
				return createShutdownTypeAdapter();
			}
			public Object caseSizeParamsType(SizeParamsType object) {
				return createSizeParamsTypeAdapter();
			}
			public Object caseStartupType(StartupType object) {
				return createStartupTypeAdapter();
			}
			public Object caseStatementType(StatementType object) {
				return createStatementTypeAdapter();
			}
			public Object caseWeblogicApplicationType(WeblogicApplicationType object) {
				return createWeblogicApplicationTypeAdapter();
			}
			public Object caseXaParamsType(XaParamsType object) {
				return createXaParamsTypeAdapter();
			}
			public Object caseXmlType(XmlType object) {
				return createXmlTypeAdapter();
			}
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
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ApplicationParamType <em>Application Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ApplicationParamType
	 * @generated
	 */
	public Adapter createApplicationParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType <em>Classloader Structure Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType
	 * @generated
	 */
	public Adapter createClassloaderStructureTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionCheckParamsType <em>Connection Check Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionCheckParamsType
	 * @generated
	 */
	public Adapter createConnectionCheckParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionFactoryType <em>Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionFactoryType
	 * @generated
	 */
	public Adapter createConnectionFactoryTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionParamsType <em>Connection Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionParamsType
	 * @generated
	 */
	public Adapter createConnectionParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionPropertiesType <em>Connection Properties Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionPropertiesType
	 * @generated
	 */
	public Adapter createConnectionPropertiesTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.DriverParamsType <em>Driver Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.DriverParamsType
	 * @generated
	 */
	public Adapter createDriverParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.EjbType <em>Ejb Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.EjbType
	 * @generated
	 */
	public Adapter createEjbTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType <em>Entity Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType
	 * @generated
	 */
	public Adapter createEntityCacheTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.EntityMappingType <em>Entity Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.EntityMappingType
	 * @generated
	 */
	public Adapter createEntityMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.JdbcConnectionPoolType <em>Jdbc Connection Pool Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.JdbcConnectionPoolType
	 * @generated
	 */
	public Adapter createJdbcConnectionPoolTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ListenerType <em>Listener Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ListenerType
	 * @generated
	 */
	public Adapter createListenerTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.MaxCacheSizeType <em>Max Cache Size Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.MaxCacheSizeType
	 * @generated
	 */
	public Adapter createMaxCacheSizeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ModuleRefType <em>Module Ref Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ModuleRefType
	 * @generated
	 */
	public Adapter createModuleRefTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ParameterType <em>Parameter Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ParameterType
	 * @generated
	 */
	public Adapter createParameterTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ParserFactoryType <em>Parser Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ParserFactoryType
	 * @generated
	 */
	public Adapter createParserFactoryTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.PoolParamsType <em>Pool Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.PoolParamsType
	 * @generated
	 */
	public Adapter createPoolParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.PreparedStatementType <em>Prepared Statement Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.PreparedStatementType
	 * @generated
	 */
	public Adapter createPreparedStatementTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityRoleAssignmentType <em>Security Role Assignment Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityRoleAssignmentType
	 * @generated
	 */
	public Adapter createSecurityRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityType <em>Security Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityType
	 * @generated
	 */
	public Adapter createSecurityTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.ShutdownType <em>Shutdown Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.ShutdownType
	 * @generated
	 */
	public Adapter createShutdownTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.SizeParamsType <em>Size Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.SizeParamsType
	 * @generated
	 */
	public Adapter createSizeParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.StartupType <em>Startup Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.StartupType
	 * @generated
	 */
	public Adapter createStartupTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.StatementType <em>Statement Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.StatementType
	 * @generated
	 */
	public Adapter createStatementTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType
	 * @generated
	 */
	public Adapter createWeblogicApplicationTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType <em>Xa Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType
	 * @generated
	 */
	public Adapter createXaParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType <em>Xml Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType
	 * @generated
	 */
	public Adapter createXmlTypeAdapter() {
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

}
