package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class StrutsconfigFactoryImpl extends EFactoryImpl implements StrutsconfigFactory {
	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	@Deprecated
  public static StrutsconfigPackage getPackage() {
		return StrutsconfigPackage.eINSTANCE;
	}

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static StrutsconfigFactory init() {
		try {
			StrutsconfigFactory theStrutsconfigFactory = (StrutsconfigFactory)EPackage.Registry.INSTANCE.getEFactory("http:///strutsconfig.ecore"); 
			if (theStrutsconfigFactory != null) {
				return theStrutsconfigFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new StrutsconfigFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StrutsconfigFactoryImpl() {
		super();
	}

	public String convertRequestScopeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 13:
				return convertRequestScopeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createActionMapping();
			case 1: return createStrutsConfig();
			case 2: return createDataSource();
			case 4: return createFormBean();
			case 5: return createForward();
			case 6: return createSetProperty();
			case 8: return createException0();
			case 9: return createFormProperty();
			case 10: return createController();
			case 11: return createMessageResources();
			case 12: return createPlugin0();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ActionMapping createActionMapping() {
		ActionMappingImpl actionMapping = new ActionMappingImpl();
		return actionMapping;
	}

	public Controller createController() {
		ControllerImpl controller = new ControllerImpl();
		return controller;
	}

	public DataSource createDataSource() {
		DataSourceImpl dataSource = new DataSourceImpl();
		return dataSource;
	}

	public Exception0 createException0() {
		Exception0Impl exception0 = new Exception0Impl();
		return exception0;
	}

	public FormBean createFormBean() {
		FormBeanImpl formBean = new FormBeanImpl();
		return formBean;
	}

	public FormProperty createFormProperty() {
		FormPropertyImpl formProperty = new FormPropertyImpl();
		return formProperty;
	}

	public Forward createForward() {
		ForwardImpl forward = new ForwardImpl();
		return forward;
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 13:
				return createRequestScopeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public MessageResources createMessageResources() {
		MessageResourcesImpl messageResources = new MessageResourcesImpl();
		return messageResources;
	}

	public Plugin0 createPlugin0() {
		Plugin0Impl plugin0 = new Plugin0Impl();
		return plugin0;
	}

	public RequestScope createRequestScopeFromString(EDataType eDataType, String initialValue) {
		RequestScope result = RequestScope.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public SetProperty createSetProperty() {
		SetPropertyImpl setProperty = new SetPropertyImpl();
		return setProperty;
	}

	public StrutsConfig createStrutsConfig() {
		StrutsConfigImpl strutsConfig = new StrutsConfigImpl();
		return strutsConfig;
	}

	public StrutsconfigPackage getStrutsconfigPackage() {
		return (StrutsconfigPackage)getEPackage();
	}

} //StrutsconfigFactoryImpl
