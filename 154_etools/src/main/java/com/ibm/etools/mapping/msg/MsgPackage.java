/*
 * Declares the Ecore metadata for the msg model: its short name, namespace URI and prefix, an
 * integer ID for each classifier and each feature, and getters that return the matching EClass,
 * EAttribute, EReference or EEnum objects. MsgPackageImpl.init() builds eINSTANCE once, while this
 * interface is being initialised. Every constant in the nested Literals interface is read from
 * eINSTANCE, so none of them can exist until that call has returned. Classifier IDs 0 to 18 belong
 * to classes and 19 and 20 to the two enums. Within each class, feature IDs start at 0 and the
 * matching FEATURE_COUNT is one past the last ID.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.msg.impl.MsgPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MsgPackage extends EPackage {
    /**
     * Short package name; the prefix below is the same string.
     */
    String eNAME = "msg";

    /**
     * EMF uses the namespace URI to find this package for saved model content, so it has to stay
     * stable once models exist.
     */
    String eNS_URI = "http://www.ibm.com/wbi/2005/msg";

    String eNS_PREFIX = "msg";

    /**
     * Set once by a static initialiser; if MsgPackageImpl.init() throws, this interface fails to
     * initialise and so does Literals, which reads from it.
     */
    MsgPackage eINSTANCE = MsgPackageImpl.init();

    /**
     * Classifier ID. IDs do not follow declaration order: WILDCARD_STATEMENT, declared next, is
     * 15, and the other classes take 1 to 14 and 16 to 18. No value is used twice.
     */
    int MSG_PATH_COMPONENT = 0;

    /**
     * The two segment links take IDs 0 and 1, ahead of the predicate and the mappables. Only those
     * last two have getters below, and the count of 4 is one past the last ID.
     */
    int MSG_PATH_COMPONENT__NEXT_SEGMENT = 0;

    int MSG_PATH_COMPONENT__PREVIOUS_SEGMENT = 1;

    int MSG_PATH_COMPONENT__PREDICATE = 2;

    int MSG_PATH_COMPONENT__MSG_MAPPABLES = 3;

    int MSG_PATH_COMPONENT_FEATURE_COUNT = 4;

    int WILDCARD_STATEMENT = 15;

    int WILDCARD_MSG_STATEMENT = 1;

    int WILDCARD_ATTRIBUTE_MSG_STATEMENT = 2;

    int MSG_TARGET_MAP_STATEMENT = 3;

    int MSG_TARGET_MAP_ROOT = 4;

    int MSG_SOURCE_MAP_ROOT = 5;

    int MESSAGE_HANDLE = 6;

    int IMSG_STATEMENT = 7;

    int IMSG_MAP_STATEMENT_VISITOR = 8;

    int IMSG_MAP_ROOT_VISITOR = 9;

    int IMSG_MAP_ROOT = 10;

    int ELEMENT_MSG_STATEMENT = 11;

    int ATTRIBUTE_MSG_STATEMENT = 12;

    int MSG_MAPPABLE = 13;

    int ASSEMBLY_HEADER = 14;

    /**
     * Base features of the wildcard statements. Both wildcard subtypes below alias these four IDs,
     * so renumbering here renumbers them too.
     */
    int WILDCARD_STATEMENT__BLOCK_OPEN = 0;

    int WILDCARD_STATEMENT__BLOCK_CONTENTS = 1;

    int WILDCARD_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    int WILDCARD_STATEMENT__MAPPABLE = 3;

    int WILDCARD_STATEMENT_FEATURE_COUNT = 4;

    int WILDCARD_MSG_STATEMENT__BLOCK_OPEN = WILDCARD_STATEMENT__BLOCK_OPEN;

    int WILDCARD_MSG_STATEMENT__BLOCK_CONTENTS = WILDCARD_STATEMENT__BLOCK_CONTENTS;

    int WILDCARD_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = WILDCARD_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    int WILDCARD_MSG_STATEMENT__MAPPABLE = WILDCARD_STATEMENT__MAPPABLE;

    /**
     * DOMAIN is the first feature after the inherited ones, at 4 + 0 = 4, which makes the count 4
     * + 1 = 5.
     */
    int WILDCARD_MSG_STATEMENT__DOMAIN = WILDCARD_STATEMENT_FEATURE_COUNT + 0;

    int WILDCARD_MSG_STATEMENT_FEATURE_COUNT = WILDCARD_STATEMENT_FEATURE_COUNT + 1;

    int WILDCARD_ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN = WILDCARD_STATEMENT__BLOCK_OPEN;

    int WILDCARD_ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS = WILDCARD_STATEMENT__BLOCK_CONTENTS;

    int WILDCARD_ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = WILDCARD_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    int WILDCARD_ATTRIBUTE_MSG_STATEMENT__MAPPABLE = WILDCARD_STATEMENT__MAPPABLE;

    /**
     * This class adds no feature of its own, so its count stays at the base count of 4.
     */
    int WILDCARD_ATTRIBUTE_MSG_STATEMENT_FEATURE_COUNT = WILDCARD_STATEMENT_FEATURE_COUNT + 0;

    /**
     * These repeat the block and mappable feature names at 0 to 3 as plain numbers rather than
     * aliases, then put the target map name at 4.
     */
    int MSG_TARGET_MAP_STATEMENT__BLOCK_OPEN = 0;

    int MSG_TARGET_MAP_STATEMENT__BLOCK_CONTENTS = 1;

    int MSG_TARGET_MAP_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    int MSG_TARGET_MAP_STATEMENT__MAPPABLE = 3;

    int MSG_TARGET_MAP_STATEMENT__TARGET_MAP_NAME = 4;

    int MSG_TARGET_MAP_STATEMENT_FEATURE_COUNT = 5;

    /**
     * Eleven IDs carrying Ecore's typed-element feature names, from annotations to the owning
     * operation; none has a getter here. The source map root below uses the same 0 to 10 layout.
     */
    int MSG_TARGET_MAP_ROOT__EANNOTATIONS = 0;

    int MSG_TARGET_MAP_ROOT__NAME = 1;

    int MSG_TARGET_MAP_ROOT__ORDERED = 2;

    int MSG_TARGET_MAP_ROOT__UNIQUE = 3;

    int MSG_TARGET_MAP_ROOT__LOWER_BOUND = 4;

    int MSG_TARGET_MAP_ROOT__UPPER_BOUND = 5;

    int MSG_TARGET_MAP_ROOT__MANY = 6;

    int MSG_TARGET_MAP_ROOT__REQUIRED = 7;

    int MSG_TARGET_MAP_ROOT__ETYPE = 8;

    int MSG_TARGET_MAP_ROOT__EGENERIC_TYPE = 9;

    int MSG_TARGET_MAP_ROOT__EOPERATION = 10;

    int MSG_TARGET_MAP_ROOT_FEATURE_COUNT = 11;

    int MSG_SOURCE_MAP_ROOT__EANNOTATIONS = 0;

    int MSG_SOURCE_MAP_ROOT__NAME = 1;

    int MSG_SOURCE_MAP_ROOT__ORDERED = 2;

    int MSG_SOURCE_MAP_ROOT__UNIQUE = 3;

    int MSG_SOURCE_MAP_ROOT__LOWER_BOUND = 4;

    int MSG_SOURCE_MAP_ROOT__UPPER_BOUND = 5;

    int MSG_SOURCE_MAP_ROOT__MANY = 6;

    int MSG_SOURCE_MAP_ROOT__REQUIRED = 7;

    int MSG_SOURCE_MAP_ROOT__ETYPE = 8;

    int MSG_SOURCE_MAP_ROOT__EGENERIC_TYPE = 9;

    int MSG_SOURCE_MAP_ROOT__EOPERATION = 10;

    int MSG_SOURCE_MAP_ROOT_FEATURE_COUNT = 11;

    /**
     * Positions 0 to 7 carry Ecore's classifier feature names. The handle's own seven features,
     * each with a getter below, run from 8 to 14, so the count is 15.
     */
    int MESSAGE_HANDLE__EANNOTATIONS = 0;

    int MESSAGE_HANDLE__NAME = 1;

    int MESSAGE_HANDLE__INSTANCE_CLASS_NAME = 2;

    int MESSAGE_HANDLE__INSTANCE_CLASS = 3;

    int MESSAGE_HANDLE__DEFAULT_VALUE = 4;

    int MESSAGE_HANDLE__INSTANCE_TYPE_NAME = 5;

    int MESSAGE_HANDLE__EPACKAGE = 6;

    int MESSAGE_HANDLE__ETYPE_PARAMETERS = 7;

    int MESSAGE_HANDLE__MESSAGE_SET_NAME = 8;

    int MESSAGE_HANDLE__NAMESPACE_NAME = 9;

    int MESSAGE_HANDLE__SIMPLE_NAME = 10;

    int MESSAGE_HANDLE__DERIVED_TYPE_HANDLE = 11;

    int MESSAGE_HANDLE__MESSAGE_KIND = 12;

    int MESSAGE_HANDLE__DOMAIN_NAME = 13;

    int MESSAGE_HANDLE__HEADERS = 14;

    int MESSAGE_HANDLE_FEATURE_COUNT = 15;

    /**
     * None of the four IMsg classes has features, so each count is 0.
     */
    int IMSG_STATEMENT_FEATURE_COUNT = 0;

    int IMSG_MAP_STATEMENT_VISITOR_FEATURE_COUNT = 0;

    int IMSG_MAP_ROOT_VISITOR_FEATURE_COUNT = 0;

    int IMSG_MAP_ROOT_FEATURE_COUNT = 0;

    /**
     * MAPPABLE_NAME at 4 has no getter here; the three that do are at 5, 6 and 7.
     */
    int ELEMENT_MSG_STATEMENT__BLOCK_OPEN = 0;

    int ELEMENT_MSG_STATEMENT__BLOCK_CONTENTS = 1;

    int ELEMENT_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    int ELEMENT_MSG_STATEMENT__MAPPABLE = 3;

    int ELEMENT_MSG_STATEMENT__MAPPABLE_NAME = 4;

    int ELEMENT_MSG_STATEMENT__XSI_TYPE_NAME = 5;

    int ELEMENT_MSG_STATEMENT__HEAD_ELEMENT = 6;

    int ELEMENT_MSG_STATEMENT__XSI_TYPE = 7;

    int ELEMENT_MSG_STATEMENT_FEATURE_COUNT = 8;

    int ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN = 0;

    int ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS = 1;

    int ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    int ATTRIBUTE_MSG_STATEMENT__MAPPABLE = 3;

    int ATTRIBUTE_MSG_STATEMENT__MAPPABLE_NAME = 4;

    int ATTRIBUTE_MSG_STATEMENT_FEATURE_COUNT = 5;

    /**
     * The three mappable references, each with a getter, at 0 to 2.
     */
    int MSG_MAPPABLE__XSD_COMPONENT = 0;

    int MSG_MAPPABLE__HEAD_ELEMENT = 1;

    int MSG_MAPPABLE__XSI_TYPE = 2;

    int MSG_MAPPABLE_FEATURE_COUNT = 3;

    int ASSEMBLY_HEADER__NAMESPACE = 0;

    int ASSEMBLY_HEADER__NAME = 1;

    int ASSEMBLY_HEADER__ROOT_ELEMENT_NAME = 2;

    int ASSEMBLY_HEADER_FEATURE_COUNT = 3;

    /**
     * Classifier 16, followed by its two subtypes at 17 and 18. Both subtypes alias its five
     * features 0 to 4 and add none, so each count is 5 + 0.
     */
    int TYPE_STATEMENT = 16;

    int TYPE_STATEMENT__BLOCK_OPEN = 0;

    int TYPE_STATEMENT__BLOCK_CONTENTS = 1;

    int TYPE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    int TYPE_STATEMENT__MAPPABLE = 3;

    int TYPE_STATEMENT__MAPPABLE_NAME = 4;

    int TYPE_STATEMENT_FEATURE_COUNT = 5;

    int SIMPLE_TYPE_MSG_STATEMENT = 17;

    int SIMPLE_TYPE_MSG_STATEMENT__BLOCK_OPEN = TYPE_STATEMENT__BLOCK_OPEN;

    int SIMPLE_TYPE_MSG_STATEMENT__BLOCK_CONTENTS = TYPE_STATEMENT__BLOCK_CONTENTS;

    int SIMPLE_TYPE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = TYPE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    int SIMPLE_TYPE_MSG_STATEMENT__MAPPABLE = TYPE_STATEMENT__MAPPABLE;

    int SIMPLE_TYPE_MSG_STATEMENT__MAPPABLE_NAME = TYPE_STATEMENT__MAPPABLE_NAME;

    int SIMPLE_TYPE_MSG_STATEMENT_FEATURE_COUNT = TYPE_STATEMENT_FEATURE_COUNT + 0;

    int COMPLEX_TYPE_MSG_STATEMENT = 18;

    int COMPLEX_TYPE_MSG_STATEMENT__BLOCK_OPEN = TYPE_STATEMENT__BLOCK_OPEN;

    int COMPLEX_TYPE_MSG_STATEMENT__BLOCK_CONTENTS = TYPE_STATEMENT__BLOCK_CONTENTS;

    int COMPLEX_TYPE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = TYPE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    int COMPLEX_TYPE_MSG_STATEMENT__MAPPABLE = TYPE_STATEMENT__MAPPABLE;

    int COMPLEX_TYPE_MSG_STATEMENT__MAPPABLE_NAME = TYPE_STATEMENT__MAPPABLE_NAME;

    int COMPLEX_TYPE_MSG_STATEMENT_FEATURE_COUNT = TYPE_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The enum IDs come after every class ID; their getters return EEnum, not EClass.
     */
    int MSG_TYPE_CAST = 19;

    int MESSAGE_KIND = 20;

    /**
     * Each getter returns the metadata object for one class or feature of this package; class
     * getters pair with the classifier IDs above, feature getters with the feature IDs.
     */
    EClass getMsgPathComponent();

    EReference getMsgPathComponent_Predicate();

    EReference getMsgPathComponent_MsgMappables();

    EClass getWildcardMsgStatement();

    EAttribute getWildcardMsgStatement_Domain();

    EClass getWildcardAttributeMsgStatement();

    EClass getMsgTargetMapStatement();

    EClass getMsgTargetMapRoot();

    EClass getMsgSourceMapRoot();

    EClass getMessageHandle();

    EAttribute getMessageHandle_MessageSetName();

    EAttribute getMessageHandle_MessageKind();

    EAttribute getMessageHandle_DomainName();

    EReference getMessageHandle_Headers();

    EAttribute getMessageHandle_NamespaceName();

    EAttribute getMessageHandle_SimpleName();

    EReference getMessageHandle_DerivedTypeHandle();

    EClass getIMsgStatement();

    EClass getIMsgMapStatementVisitor();

    EClass getIMsgMapRootVisitor();

    EClass getIMsgMapRoot();

    EClass getElementMsgStatement();

    EAttribute getElementMsgStatement_XsiTypeName();

    EReference getElementMsgStatement_HeadElement();

    EReference getElementMsgStatement_XsiType();

    EClass getAttributeMsgStatement();

    EClass getMsgMappable();

    EReference getMsgMappable_XsdComponent();

    EReference getMsgMappable_HeadElement();

    EReference getMsgMappable_XsiType();

    EClass getAssemblyHeader();

    EAttribute getAssemblyHeader_Namespace();

    EAttribute getAssemblyHeader_Name();

    EAttribute getAssemblyHeader_RootElementName();

    EClass getWildcardStatement();

    EClass getTypeStatement();

    EClass getSimpleTypeMsgStatement();

    EClass getComplexTypeMsgStatement();

    EEnum getMsgTypeCast();

    EEnum getMessageKind();

    MsgFactory getMsgFactory();

    /**
     * Keeps each getter's result as a constant. Reading any field first initialises MsgPackage, so
     * eINSTANCE is set before these calls run.
     */
    public interface Literals {
        EClass MSG_PATH_COMPONENT = MsgPackage.eINSTANCE.getMsgPathComponent();

        EReference MSG_PATH_COMPONENT__PREDICATE = MsgPackage.eINSTANCE.getMsgPathComponent_Predicate();

        EReference MSG_PATH_COMPONENT__MSG_MAPPABLES = MsgPackage.eINSTANCE.getMsgPathComponent_MsgMappables();

        EClass WILDCARD_MSG_STATEMENT = MsgPackage.eINSTANCE.getWildcardMsgStatement();

        EAttribute WILDCARD_MSG_STATEMENT__DOMAIN = MsgPackage.eINSTANCE.getWildcardMsgStatement_Domain();

        EClass WILDCARD_ATTRIBUTE_MSG_STATEMENT = MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement();

        EClass MSG_TARGET_MAP_STATEMENT = MsgPackage.eINSTANCE.getMsgTargetMapStatement();

        EClass MSG_TARGET_MAP_ROOT = MsgPackage.eINSTANCE.getMsgTargetMapRoot();

        EClass MSG_SOURCE_MAP_ROOT = MsgPackage.eINSTANCE.getMsgSourceMapRoot();

        EClass MESSAGE_HANDLE = MsgPackage.eINSTANCE.getMessageHandle();

        EAttribute MESSAGE_HANDLE__MESSAGE_SET_NAME = MsgPackage.eINSTANCE.getMessageHandle_MessageSetName();

        EAttribute MESSAGE_HANDLE__NAMESPACE_NAME = MsgPackage.eINSTANCE.getMessageHandle_NamespaceName();

        EAttribute MESSAGE_HANDLE__SIMPLE_NAME = MsgPackage.eINSTANCE.getMessageHandle_SimpleName();

        EReference MESSAGE_HANDLE__DERIVED_TYPE_HANDLE = MsgPackage.eINSTANCE.getMessageHandle_DerivedTypeHandle();

        EAttribute MESSAGE_HANDLE__MESSAGE_KIND = MsgPackage.eINSTANCE.getMessageHandle_MessageKind();

        EAttribute MESSAGE_HANDLE__DOMAIN_NAME = MsgPackage.eINSTANCE.getMessageHandle_DomainName();

        EReference MESSAGE_HANDLE__HEADERS = MsgPackage.eINSTANCE.getMessageHandle_Headers();

        EClass IMSG_STATEMENT = MsgPackage.eINSTANCE.getIMsgStatement();

        EClass IMSG_MAP_STATEMENT_VISITOR = MsgPackage.eINSTANCE.getIMsgMapStatementVisitor();

        EClass IMSG_MAP_ROOT_VISITOR = MsgPackage.eINSTANCE.getIMsgMapRootVisitor();

        EClass IMSG_MAP_ROOT = MsgPackage.eINSTANCE.getIMsgMapRoot();

        EClass ELEMENT_MSG_STATEMENT = MsgPackage.eINSTANCE.getElementMsgStatement();

        EAttribute ELEMENT_MSG_STATEMENT__XSI_TYPE_NAME = MsgPackage.eINSTANCE.getElementMsgStatement_XsiTypeName();

        EReference ELEMENT_MSG_STATEMENT__HEAD_ELEMENT = MsgPackage.eINSTANCE.getElementMsgStatement_HeadElement();

        EReference ELEMENT_MSG_STATEMENT__XSI_TYPE = MsgPackage.eINSTANCE.getElementMsgStatement_XsiType();

        EClass ATTRIBUTE_MSG_STATEMENT = MsgPackage.eINSTANCE.getAttributeMsgStatement();

        EClass MSG_MAPPABLE = MsgPackage.eINSTANCE.getMsgMappable();

        EReference MSG_MAPPABLE__XSD_COMPONENT = MsgPackage.eINSTANCE.getMsgMappable_XsdComponent();

        EReference MSG_MAPPABLE__HEAD_ELEMENT = MsgPackage.eINSTANCE.getMsgMappable_HeadElement();

        EReference MSG_MAPPABLE__XSI_TYPE = MsgPackage.eINSTANCE.getMsgMappable_XsiType();

        EClass ASSEMBLY_HEADER = MsgPackage.eINSTANCE.getAssemblyHeader();

        EAttribute ASSEMBLY_HEADER__NAMESPACE = MsgPackage.eINSTANCE.getAssemblyHeader_Namespace();

        EAttribute ASSEMBLY_HEADER__NAME = MsgPackage.eINSTANCE.getAssemblyHeader_Name();

        EAttribute ASSEMBLY_HEADER__ROOT_ELEMENT_NAME = MsgPackage.eINSTANCE.getAssemblyHeader_RootElementName();

        EClass WILDCARD_STATEMENT = MsgPackage.eINSTANCE.getWildcardStatement();

        EClass TYPE_STATEMENT = MsgPackage.eINSTANCE.getTypeStatement();

        EClass SIMPLE_TYPE_MSG_STATEMENT = MsgPackage.eINSTANCE.getSimpleTypeMsgStatement();

        EClass COMPLEX_TYPE_MSG_STATEMENT = MsgPackage.eINSTANCE.getComplexTypeMsgStatement();

        /**
         * The two enum constants are typed EEnum; every other constant has the same type its
         * getter returns.
         */
        EEnum MSG_TYPE_CAST = MsgPackage.eINSTANCE.getMsgTypeCast();

        /**
         * A new classifier or feature needs a getter in MsgPackage before it can get a constant
         * here.
         */
        EEnum MESSAGE_KIND = MsgPackage.eINSTANCE.getMessageKind();
    }
}
