package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppModel;
import com.ibm.etools.wdz.uml.appmodel.ApplicationType;
import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlQuery;
import com.ibm.etools.wdz.uml.appmodel.SqlQueryType;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.SourceMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Factory for application UML model
 */
public class AppmodelFactoryImpl extends EFactoryImpl implements AppmodelFactory {
    /**
     * Initialize factory
     * 
     */
    public static AppmodelFactory init() {
        try {
            AppmodelFactory theAppmodelFactory = (AppmodelFactory) EPackage.Registry.INSTANCE.getEFactory("http:///appmodel.ecore"); //$NON-NLS-1$
            if (theAppmodelFactory != null) {
                return theAppmodelFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new AppmodelFactoryImpl();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public AppmodelFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case 2:
            return (EObject) createSourceElement();
        case 3:
            return (EObject) createAppModel();
        case 4:
            return (EObject) createZapgModel();
        case 5:
            return (EObject) createSqlTable();
        case 6:
            return (EObject) createSqlColumn();
        case 7:
            return (EObject) createSqlQuery();
        case 9:
            return (EObject) createWebServiceDefinition();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
        case 10:
            return createApplicationTypeFromString(eDataType, initialValue);
        case 11:
            return createSqlQueryTypeFromString(eDataType, initialValue);
        case 12:
            return createUMLNamedElementFromString(eDataType, initialValue);
        case 13:
            return createSourceMapFromString(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case 10:
            return convertApplicationTypeToString(eDataType, instanceValue);
        case 11:
            return convertSqlQueryTypeToString(eDataType, instanceValue);
        case 12:
            return convertUMLNamedElementToString(eDataType, instanceValue);
        case 13:
            return convertSourceMapToString(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public SourceElement createSourceElement() {
        SourceElementImpl sourceElement = new SourceElementImpl();
        return sourceElement;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public AppModel createAppModel() {
        AppModelImpl appModel = new AppModelImpl();
        return appModel;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public SqlTable createSqlTable() {
        SqlTableImpl sqlTable = new SqlTableImpl();
        return sqlTable;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public SqlColumn createSqlColumn() {
        SqlColumnImpl sqlColumn = new SqlColumnImpl();
        return sqlColumn;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public SqlQuery createSqlQuery() {
        SqlQueryImpl sqlQuery = new SqlQueryImpl();
        return sqlQuery;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public WebServiceDefinition createWebServiceDefinition() {
        WebServiceDefinitionImpl webServiceDefinition = new WebServiceDefinitionImpl();
        return webServiceDefinition;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ZapgModel createZapgModel() {
        ZapgModelImpl zapgModel = new ZapgModelImpl();
        return zapgModel;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public SqlQueryType createSqlQueryTypeFromString(EDataType eDataType, String initialValue) {
        SqlQueryType result = SqlQueryType.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return result;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String convertSqlQueryTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ApplicationType createApplicationTypeFromString(EDataType eDataType, String initialValue) {
        ApplicationType result = ApplicationType.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return result;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String convertApplicationTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NamedElement createUMLNamedElementFromString(EDataType eDataType, String initialValue) {
        return (NamedElement) super.createFromString(eDataType, initialValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String convertUMLNamedElementToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public SourceMap createSourceMapFromString(EDataType eDataType, String initialValue) {
        return (SourceMap) super.createFromString(eDataType, initialValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String convertSourceMapToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public AppmodelPackage getAppmodelPackage() {
        return (AppmodelPackage) getEPackage();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public static AppmodelPackage getPackage() {
        return AppmodelPackage.eINSTANCE;
    }

} // AppmodelFactoryImpl
