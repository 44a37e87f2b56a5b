package com.ibm.etools.tpm.framework.transform.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.tpm.framework.transform.model.ModelFactory
 * @model kind="package"
 * @generated
 */
public interface ModelPackage extends EPackage {
    /**
	 * The package name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    String eNAME = "model";

    /**
	 * The package namespace URI.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    String eNS_URI = "http:///com/ibm/etools/tpm/framework/transform/model/transformModel.ecore";

    /**
	 * The package namespace name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    String eNS_PREFIX = "com.ibm.etools.tpm.framework.transform.model";

    /**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    ModelPackage eINSTANCE = com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl
            .init();

    /**
	 * The meta object id for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl <em>Transform Model</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransformModel()
	 * @generated
	 */
    int TRANSFORM_MODEL = 0;

    /**
	 * The feature id for the '<em><b>Target Model File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_MODEL__TARGET_MODEL_FILE = 0;

    /**
	 * The feature id for the '<em><b>Applied Transforms</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_MODEL__APPLIED_TRANSFORMS = 1;

    /**
	 * The feature id for the '<em><b>Model Object Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS = 2;

    /**
	 * The feature id for the '<em><b>Model Options</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_MODEL__MODEL_OPTIONS = 3;

    /**
	 * The number of structural features of the '<em>Transform Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_MODEL_FEATURE_COUNT = 4;

    /**
	 * The meta object id for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.ModelObjectParametersImpl <em>Model Object Parameters</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelObjectParametersImpl
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getModelObjectParameters()
	 * @generated
	 */
    int MODEL_OBJECT_PARAMETERS = 1;

    /**
	 * The feature id for the '<em><b>Target Model Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int MODEL_OBJECT_PARAMETERS__TARGET_MODEL_OBJECT = 0;

    /**
	 * The feature id for the '<em><b>Transform</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int MODEL_OBJECT_PARAMETERS__TRANSFORM = 1;

    /**
	 * The number of structural features of the '<em>Model Object Parameters</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int MODEL_OBJECT_PARAMETERS_FEATURE_COUNT = 2;

    /**
	 * The meta object id for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl <em>Transform</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransform()
	 * @generated
	 */
    int TRANSFORM = 2;

    /**
	 * The feature id for the '<em><b>Is Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM__IS_ENABLED = 0;

    /**
	 * The feature id for the '<em><b>Transform ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM__TRANSFORM_ID = 1;

    /**
	 * The feature id for the '<em><b>Transform Parameter</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM__TRANSFORM_PARAMETER = 2;

    /**
	 * The feature id for the '<em><b>Model Object</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM__MODEL_OBJECT = 3;

    /**
	 * The number of structural features of the '<em>Transform</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_FEATURE_COUNT = 4;

    /**
	 * The meta object id for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.AppliedTransformImpl <em>Applied Transform</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.AppliedTransformImpl
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getAppliedTransform()
	 * @generated
	 */
    int APPLIED_TRANSFORM = 3;

    /**
	 * The feature id for the '<em><b>Transform ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int APPLIED_TRANSFORM__TRANSFORM_ID = 0;

    /**
	 * The feature id for the '<em><b>Target Container</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int APPLIED_TRANSFORM__TARGET_CONTAINER = 1;

    /**
	 * The feature id for the '<em><b>Source Elements</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int APPLIED_TRANSFORM__SOURCE_ELEMENTS = 2;

    /**
	 * The number of structural features of the '<em>Applied Transform</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int APPLIED_TRANSFORM_FEATURE_COUNT = 3;

    /**
	 * The meta object id for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformParameterImpl <em>Transform Parameter</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformParameterImpl
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransformParameter()
	 * @generated
	 */
    int TRANSFORM_PARAMETER = 4;

    /**
	 * The number of structural features of the '<em>Transform Parameter</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_PARAMETER_FEATURE_COUNT = 0;

    /**
	 * The meta object id for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl <em>Transform Options</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransformOptions()
	 * @generated
	 */
    int TRANSFORM_OPTIONS = 5;

    /**
	 * The feature id for the '<em><b>Persist Transform Files</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_OPTIONS__PERSIST_TRANSFORM_FILES = 0;

    /**
	 * The feature id for the '<em><b>Use Default Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_OPTIONS__USE_DEFAULT_CONFIGURATION = 1;

    /**
	 * The feature id for the '<em><b>Default Target Container</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_OPTIONS__DEFAULT_TARGET_CONTAINER = 2;

    /**
	 * The feature id for the '<em><b>Default Source Elements</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_OPTIONS__DEFAULT_SOURCE_ELEMENTS = 3;

    /**
	 * The feature id for the '<em><b>Editor Originated</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_OPTIONS__EDITOR_ORIGINATED = 4;

    /**
	 * The number of structural features of the '<em>Transform Options</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRANSFORM_OPTIONS_FEATURE_COUNT = 5;

    /**
	 * The meta object id for the '<em>XML Document</em>' data type.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.w3c.dom.Document
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getXMLDocument()
	 * @generated
	 */
    int XML_DOCUMENT = 6;

    /**
	 * The meta object id for the '<em>XML Element</em>' data type.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.w3c.dom.Element
	 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getXMLElement()
	 * @generated
	 */
    int XML_ELEMENT = 7;

    /**
	 * Returns the meta object for class '{@link com.ibm.etools.tpm.framework.transform.model.TransformModel <em>Transform Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Transform Model</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformModel
	 * @generated
	 */
    EClass getTransformModel();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getTargetModelFile <em>Target Model File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Model File</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformModel#getTargetModelFile()
	 * @see #getTransformModel()
	 * @generated
	 */
    EAttribute getTransformModel_TargetModelFile();

    /**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getAppliedTransforms <em>Applied Transforms</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Applied Transforms</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformModel#getAppliedTransforms()
	 * @see #getTransformModel()
	 * @generated
	 */
    EReference getTransformModel_AppliedTransforms();

    /**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getModelObjectParameters <em>Model Object Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Model Object Parameters</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformModel#getModelObjectParameters()
	 * @see #getTransformModel()
	 * @generated
	 */
    EReference getTransformModel_ModelObjectParameters();

    /**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.tpm.framework.transform.model.TransformModel#getModelOptions <em>Model Options</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Model Options</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformModel#getModelOptions()
	 * @see #getTransformModel()
	 * @generated
	 */
    EReference getTransformModel_ModelOptions();

    /**
	 * Returns the meta object for class '{@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters <em>Model Object Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Model Object Parameters</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters
	 * @generated
	 */
    EClass getModelObjectParameters();

    /**
	 * Returns the meta object for the reference '{@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTargetModelObject <em>Target Model Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Target Model Object</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTargetModelObject()
	 * @see #getModelObjectParameters()
	 * @generated
	 */
    EReference getModelObjectParameters_TargetModelObject();

    /**
	 * Returns the meta object for the reference list '{@link com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTransform <em>Transform</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Transform</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters#getTransform()
	 * @see #getModelObjectParameters()
	 * @generated
	 */
    EReference getModelObjectParameters_Transform();

    /**
	 * Returns the meta object for class '{@link com.ibm.etools.tpm.framework.transform.model.Transform <em>Transform</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Transform</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.Transform
	 * @generated
	 */
    EClass getTransform();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.Transform#isIsEnabled <em>Is Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Enabled</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.Transform#isIsEnabled()
	 * @see #getTransform()
	 * @generated
	 */
    EAttribute getTransform_IsEnabled();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.Transform#getTransformID <em>Transform ID</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transform ID</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.Transform#getTransformID()
	 * @see #getTransform()
	 * @generated
	 */
    EAttribute getTransform_TransformID();

    /**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.tpm.framework.transform.model.Transform#getTransformParameter <em>Transform Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Transform Parameter</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.Transform#getTransformParameter()
	 * @see #getTransform()
	 * @generated
	 */
    EReference getTransform_TransformParameter();

    /**
	 * Returns the meta object for the container reference '{@link com.ibm.etools.tpm.framework.transform.model.Transform#getModelObject <em>Model Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Model Object</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.Transform#getModelObject()
	 * @see #getTransform()
	 * @generated
	 */
    EReference getTransform_ModelObject();

    /**
	 * Returns the meta object for class '{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform <em>Applied Transform</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Applied Transform</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.AppliedTransform
	 * @generated
	 */
    EClass getAppliedTransform();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTransformID <em>Transform ID</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transform ID</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTransformID()
	 * @see #getAppliedTransform()
	 * @generated
	 */
    EAttribute getAppliedTransform_TransformID();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTargetContainer <em>Target Container</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Container</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTargetContainer()
	 * @see #getAppliedTransform()
	 * @generated
	 */
    EAttribute getAppliedTransform_TargetContainer();

    /**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getSourceElements <em>Source Elements</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Source Elements</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getSourceElements()
	 * @see #getAppliedTransform()
	 * @generated
	 */
    EAttribute getAppliedTransform_SourceElements();

    /**
	 * Returns the meta object for class '{@link com.ibm.etools.tpm.framework.transform.model.TransformParameter <em>Transform Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Transform Parameter</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformParameter
	 * @generated
	 */
    EClass getTransformParameter();

    /**
	 * Returns the meta object for class '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions <em>Transform Options</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Transform Options</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformOptions
	 * @generated
	 */
    EClass getTransformOptions();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isPersistTransformFiles <em>Persist Transform Files</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Persist Transform Files</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformOptions#isPersistTransformFiles()
	 * @see #getTransformOptions()
	 * @generated
	 */
    EAttribute getTransformOptions_PersistTransformFiles();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isUseDefaultConfiguration <em>Use Default Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use Default Configuration</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformOptions#isUseDefaultConfiguration()
	 * @see #getTransformOptions()
	 * @generated
	 */
    EAttribute getTransformOptions_UseDefaultConfiguration();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#getDefaultTargetContainer <em>Default Target Container</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Default Target Container</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformOptions#getDefaultTargetContainer()
	 * @see #getTransformOptions()
	 * @generated
	 */
    EAttribute getTransformOptions_DefaultTargetContainer();

    /**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#getDefaultSourceElements <em>Default Source Elements</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Default Source Elements</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformOptions#getDefaultSourceElements()
	 * @see #getTransformOptions()
	 * @generated
	 */
    EAttribute getTransformOptions_DefaultSourceElements();

    /**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.tpm.framework.transform.model.TransformOptions#isEditorOriginated <em>Editor Originated</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Editor Originated</em>'.
	 * @see com.ibm.etools.tpm.framework.transform.model.TransformOptions#isEditorOriginated()
	 * @see #getTransformOptions()
	 * @generated
	 */
    EAttribute getTransformOptions_EditorOriginated();

    /**
	 * Returns the meta object for data type '{@link org.w3c.dom.Document <em>XML Document</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>XML Document</em>'.
	 * @see org.w3c.dom.Document
	 * @model instanceClass="org.w3c.dom.Document"
	 * @generated
	 */
    EDataType getXMLDocument();

    /**
	 * Returns the meta object for data type '{@link org.w3c.dom.Element <em>XML Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>XML Element</em>'.
	 * @see org.w3c.dom.Element
	 * @model instanceClass="org.w3c.dom.Element"
	 * @generated
	 */
    EDataType getXMLElement();

    /**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
    ModelFactory getModelFactory();

    /**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
    interface Literals {
        /**
		 * The meta object literal for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl <em>Transform Model</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformModelImpl
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransformModel()
		 * @generated
		 */
        EClass TRANSFORM_MODEL = eINSTANCE.getTransformModel();

        /**
		 * The meta object literal for the '<em><b>Target Model File</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM_MODEL__TARGET_MODEL_FILE = eINSTANCE
                .getTransformModel_TargetModelFile();

        /**
		 * The meta object literal for the '<em><b>Applied Transforms</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EReference TRANSFORM_MODEL__APPLIED_TRANSFORMS = eINSTANCE
                .getTransformModel_AppliedTransforms();

        /**
		 * The meta object literal for the '<em><b>Model Object Parameters</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EReference TRANSFORM_MODEL__MODEL_OBJECT_PARAMETERS = eINSTANCE
                .getTransformModel_ModelObjectParameters();

        /**
		 * The meta object literal for the '<em><b>Model Options</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EReference TRANSFORM_MODEL__MODEL_OPTIONS = eINSTANCE
                .getTransformModel_ModelOptions();

        /**
		 * The meta object literal for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.ModelObjectParametersImpl <em>Model Object Parameters</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelObjectParametersImpl
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getModelObjectParameters()
		 * @generated
		 */
        EClass MODEL_OBJECT_PARAMETERS = eINSTANCE.getModelObjectParameters();

        /**
		 * The meta object literal for the '<em><b>Target Model Object</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EReference MODEL_OBJECT_PARAMETERS__TARGET_MODEL_OBJECT = eINSTANCE
                .getModelObjectParameters_TargetModelObject();

        /**
		 * The meta object literal for the '<em><b>Transform</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EReference MODEL_OBJECT_PARAMETERS__TRANSFORM = eINSTANCE
                .getModelObjectParameters_Transform();

        /**
		 * The meta object literal for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl <em>Transform</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformImpl
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransform()
		 * @generated
		 */
        EClass TRANSFORM = eINSTANCE.getTransform();

        /**
		 * The meta object literal for the '<em><b>Is Enabled</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM__IS_ENABLED = eINSTANCE.getTransform_IsEnabled();

        /**
		 * The meta object literal for the '<em><b>Transform ID</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM__TRANSFORM_ID = eINSTANCE.getTransform_TransformID();

        /**
		 * The meta object literal for the '<em><b>Transform Parameter</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EReference TRANSFORM__TRANSFORM_PARAMETER = eINSTANCE
                .getTransform_TransformParameter();

        /**
		 * The meta object literal for the '<em><b>Model Object</b></em>' container reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EReference TRANSFORM__MODEL_OBJECT = eINSTANCE.getTransform_ModelObject();

        /**
		 * The meta object literal for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.AppliedTransformImpl <em>Applied Transform</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.AppliedTransformImpl
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getAppliedTransform()
		 * @generated
		 */
        EClass APPLIED_TRANSFORM = eINSTANCE.getAppliedTransform();

        /**
		 * The meta object literal for the '<em><b>Transform ID</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute APPLIED_TRANSFORM__TRANSFORM_ID = eINSTANCE
                .getAppliedTransform_TransformID();

        /**
		 * The meta object literal for the '<em><b>Target Container</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute APPLIED_TRANSFORM__TARGET_CONTAINER = eINSTANCE
                .getAppliedTransform_TargetContainer();

        /**
		 * The meta object literal for the '<em><b>Source Elements</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute APPLIED_TRANSFORM__SOURCE_ELEMENTS = eINSTANCE
                .getAppliedTransform_SourceElements();

        /**
		 * The meta object literal for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformParameterImpl <em>Transform Parameter</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformParameterImpl
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransformParameter()
		 * @generated
		 */
        EClass TRANSFORM_PARAMETER = eINSTANCE.getTransformParameter();

        /**
		 * The meta object literal for the '{@link com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl <em>Transform Options</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.TransformOptionsImpl
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getTransformOptions()
		 * @generated
		 */
        EClass TRANSFORM_OPTIONS = eINSTANCE.getTransformOptions();

        /**
		 * The meta object literal for the '<em><b>Persist Transform Files</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM_OPTIONS__PERSIST_TRANSFORM_FILES = eINSTANCE
                .getTransformOptions_PersistTransformFiles();

        /**
		 * The meta object literal for the '<em><b>Use Default Configuration</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM_OPTIONS__USE_DEFAULT_CONFIGURATION = eINSTANCE
                .getTransformOptions_UseDefaultConfiguration();

        /**
		 * The meta object literal for the '<em><b>Default Target Container</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM_OPTIONS__DEFAULT_TARGET_CONTAINER = eINSTANCE
                .getTransformOptions_DefaultTargetContainer();

        /**
		 * The meta object literal for the '<em><b>Default Source Elements</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM_OPTIONS__DEFAULT_SOURCE_ELEMENTS = eINSTANCE
                .getTransformOptions_DefaultSourceElements();

        /**
		 * The meta object literal for the '<em><b>Editor Originated</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute TRANSFORM_OPTIONS__EDITOR_ORIGINATED = eINSTANCE
                .getTransformOptions_EditorOriginated();

        /**
		 * The meta object literal for the '<em>XML Document</em>' data type.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see org.w3c.dom.Document
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getXMLDocument()
		 * @generated
		 */
        EDataType XML_DOCUMENT = eINSTANCE.getXMLDocument();

        /**
		 * The meta object literal for the '<em>XML Element</em>' data type.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see org.w3c.dom.Element
		 * @see com.ibm.etools.tpm.framework.transform.model.impl.ModelPackageImpl#getXMLElement()
		 * @generated
		 */
        EDataType XML_ELEMENT = eINSTANCE.getXMLElement();

    }

} //ModelPackage
