package com.ibm.etools.weblogic.ear.weblogicApplication10.util;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package
 * @generated
 */
public class WeblogicApplication10AdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static WeblogicApplication10Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicApplication10AdapterFactory() {
		if (modelPackage == null) {
			modelPackage = WeblogicApplication10Package.eINSTANCE;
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
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected WeblogicApplication10Switch modelSwitch =
		new WeblogicApplication10Switch() {
			public Object caseApplicationParamType(ApplicationParamType object) {
				return createApplicationParamTypeAdapter();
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
			public Object caseMaxCacheSizeType(MaxCacheSizeType object) {
				return createMaxCacheSizeTypeAdapter();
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
			public Object caseSecurityType(SecurityType object) {
				return createSecurityTypeAdapter();
			}
			public Object caseSizeParamsType(SizeParamsType object) {
				return createSizeParamsTypeAdapter();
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
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType <em>Application Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType
	 * @generated
	 */
	public Adapter createApplicationParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType <em>Connection Check Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType
	 * @generated
	 */
	public Adapter createConnectionCheckParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType <em>Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType
	 * @generated
	 */
	public Adapter createConnectionFactoryTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType <em>Connection Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType
	 * @generated
	 */
	public Adapter createConnectionParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType <em>Connection Properties Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType
	 * @generated
	 */
	public Adapter createConnectionPropertiesTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType <em>Driver Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType
	 * @generated
	 */
	public Adapter createDriverParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType <em>Ejb Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType
	 * @generated
	 */
	public Adapter createEjbTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType <em>Entity Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType
	 * @generated
	 */
	public Adapter createEntityCacheTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType <em>Entity Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType
	 * @generated
	 */
	public Adapter createEntityMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType <em>Jdbc Connection Pool Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType
	 * @generated
	 */
	public Adapter createJdbcConnectionPoolTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType <em>Max Cache Size Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType
	 * @generated
	 */
	public Adapter createMaxCacheSizeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType <em>Parameter Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType
	 * @generated
	 */
	public Adapter createParameterTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType <em>Parser Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType
	 * @generated
	 */
	public Adapter createParserFactoryTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType <em>Pool Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType
	 * @generated
	 */
	public Adapter createPoolParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType <em>Prepared Statement Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType
	 * @generated
	 */
	public Adapter createPreparedStatementTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType <em>Security Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType
	 * @generated
	 */
	public Adapter createSecurityTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType <em>Size Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType
	 * @generated
	 */
	public Adapter createSizeParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType <em>Statement Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType
	 * @generated
	 */
	public Adapter createStatementTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType <em>Weblogic Application Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType
	 * @generated
	 */
	public Adapter createWeblogicApplicationTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType <em>Xa Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType
	 * @generated
	 */
	public Adapter createXaParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType <em>Xml Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType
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
