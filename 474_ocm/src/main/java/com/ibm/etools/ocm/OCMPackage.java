package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;

/**
 * The package for the OCM model.  All OCM elements are here.
 */
public interface OCMPackage extends EPackage {
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Class identifiers run from 0 for Composition to 36 for ViewDimension with no gaps, one per
     * classifier in this package; adding or reordering a classifier shifts every identifier after
     * it.
     */
    public static final int COMPOSITION = 0;

    /**
     * Feature identifiers restart at 0 inside each class and follow the order of that class's
     * features, so COMPOSITION__COMPONENTS is the first feature of Composition, not a global
     * index.
     */
    public static final int COMPOSITION__COMPONENTS = 0;

    /**
     * Annotations is the second Composition feature, so its identifier is 1; moving it in the
     * model would change this value and every value after it.
     */
    public static final int COMPOSITION__ANNOTATIONS = 1;

    public static final int COMPOSITION__NODES = 2;

    public static final int COMPOSITION__VIEWS = 3;

    public static final int COMPOSITION__CONNECTIONS = 4;

    public static final int COMPOSITION__BEHAVIORS = 5;

    /**
     * Composition has seven features, numbered 0 to 6, so StructuralFeatures is the last one.
     */
    public static final int COMPOSITION__STRUCTURAL_FEATURES = 6;

    /**
     * Annotation is the second classifier in the package, so its class identifier is 1.
     */
    public static final int ANNOTATION = 1;

    /**
     * Annotation features are numbered 0 to 4; KeyedValues comes last at 4, after
     * NameInComposition, Annotates, Composition and VisualInfo.
     */
    public static final int ANNOTATION__NAME_IN_COMPOSITION = 0;

    public static final int ANNOTATION__ANNOTATES = 1;

    public static final int ANNOTATION__COMPOSITION = 2;

    public static final int ANNOTATION__VISUAL_INFO = 3;

    public static final int ANNOTATION__KEYED_VALUES = 4;

    /**
     * VisualInfo has two features, View at 0 and KeyedValues at 1.
     */
    public static final int VISUAL_INFO = 2;

    public static final int VISUAL_INFO__VIEW = 0;

    public static final int VISUAL_INFO__KEYED_VALUES = 1;

    /**
     * KeyedValueHolder declares a single feature, KeyedValues, at index 0.
     */
    public static final int KEYED_VALUE_HOLDER = 3;

    public static final int KEYED_VALUE_HOLDER__KEYED_VALUES = 0;

    /**
     * KeyedValue declares only Key, so its Key is at 0.
     */
    public static final int KEYED_VALUE = 4;

    public static final int KEYED_VALUE__KEY = 0;

    /**
     * In KeyedString, Value comes first at 0 and Key follows at 1, unlike KeyedValue where Key is
     * at 0; do not assume the same index for Key across keyed classes.
     */
    public static final int KEYED_STRING = 5;

    public static final int KEYED_STRING__VALUE = 0;

    public static final int KEYED_STRING__KEY = 1;

    /**
     * KeyedLocation uses the same layout as KeyedString, with Value at 0 and Key at 1.
     */
    public static final int KEYED_LOCATION = 6;

    public static final int KEYED_LOCATION__VALUE = 0;

    public static final int KEYED_LOCATION__KEY = 1;

    /**
     * The bend-points feature comes first at 0, which pushes View to 1 and KeyedValues to 2, one
     * place later than in ConnectionVisualInfo.
     */
    public static final int CONNECTION_BEND_POINTS_VISUAL_INFO = 7;

    public static final int CONNECTION_BEND_POINTS_VISUAL_INFO__BEND_POINTS = 0;

    public static final int CONNECTION_BEND_POINTS_VISUAL_INFO__VIEW = 1;

    public static final int CONNECTION_BEND_POINTS_VISUAL_INFO__KEYED_VALUES = 2;

    /**
     * ConnectionVisualInfo puts View at 0 and KeyedValues at 1, the same layout as VisualInfo.
     */
    public static final int CONNECTION_VISUAL_INFO = 8;

    public static final int CONNECTION_VISUAL_INFO__VIEW = 0;

    public static final int CONNECTION_VISUAL_INFO__KEYED_VALUES = 1;

    /**
     * KeyedConstraint keeps the Value-then-Key order, with Value at 0 and Key at 1.
     */
    public static final int KEYED_CONSTRAINT = 9;

    public static final int KEYED_CONSTRAINT__VALUE = 0;

    public static final int KEYED_CONSTRAINT__KEY = 1;

    /**
     * KeyedSize also has Value at 0 and Key at 1.
     */
    public static final int KEYED_SIZE = 10;

    public static final int KEYED_SIZE__VALUE = 0;

    public static final int KEYED_SIZE__KEY = 1;

    /**
     * View has three features: Name at 0, PaletteURI at 1 and VisualInfos at 2.
     */
    public static final int VIEW = 11;

    public static final int VIEW__NAME = 0;

    public static final int VIEW__PALETTE_URI = 1;

    public static final int VIEW__VISUAL_INFOS = 2;

    /**
     * No feature constants are declared for OCMAbstractString; only its class identifier, 12, is
     * listed.
     */
    public static final int OCM_ABSTRACT_STRING = 12;

    /**
     * The translatable-string features are Key at 0, BundleName at 1 and BundleURL at 2.
     */
    public static final int OCM_TRANSLATABLE_STRING = 13;

    public static final int OCM_TRANSLATABLE_STRING__KEY = 0;

    public static final int OCM_TRANSLATABLE_STRING__BUNDLE_NAME = 1;

    public static final int OCM_TRANSLATABLE_STRING__BUNDLE_URL = 2;

    public static final int OCM_CONSTANT_STRING = 14;

    public static final int OCM_CONSTANT_STRING__STRING = 0;

    /**
     * Node features 0 to 5 are its own; IsDeprecated through EMetaObj, at 6 to 13, repeat the same
     * sequence seen in Terminal and the other node classes.
     */
    public static final int NODE = 15;

    public static final int NODE__INBOUND = 0;

    public static final int NODE__OUTBOUND = 1;

    public static final int NODE__COMPOSITION = 2;

    public static final int NODE__IN_TERMINALS = 3;

    public static final int NODE__OUT_TERMINALS = 4;

    public static final int NODE__FAULT_TERMINALS = 5;

    public static final int NODE__IS_DEPRECATED = 6;

    public static final int NODE__E_DECORATORS = 7;

    public static final int NODE__CONSTRAINTS = 8;

    public static final int NODE__E_CONTAINER = 9;

    public static final int NODE__EID = 10;

    public static final int NODE__E_OBJECT_CONTAINER = 11;

    public static final int NODE__E_OBJECT_CONTAINS = 12;

    public static final int NODE__E_META_OBJ = 13;

    /**
     * Function puts Invokes at 0, so every Node feature moves up by one; FUNCTION__INBOUND is 1,
     * while NODE__INBOUND is 0.
     */
    public static final int FUNCTION = 16;

    public static final int FUNCTION__INVOKES = 0;

    public static final int FUNCTION__INBOUND = 1;

    public static final int FUNCTION__OUTBOUND = 2;

    public static final int FUNCTION__COMPOSITION = 3;

    public static final int FUNCTION__IN_TERMINALS = 4;

    public static final int FUNCTION__OUT_TERMINALS = 5;

    public static final int FUNCTION__FAULT_TERMINALS = 6;

    public static final int FUNCTION__IS_DEPRECATED = 7;

    public static final int FUNCTION__E_DECORATORS = 8;

    public static final int FUNCTION__CONSTRAINTS = 9;

    public static final int FUNCTION__E_CONTAINER = 10;

    public static final int FUNCTION__EID = 11;

    public static final int FUNCTION__E_OBJECT_CONTAINER = 12;

    public static final int FUNCTION__E_OBJECT_CONTAINS = 13;

    public static final int FUNCTION__E_META_OBJ = 14;

    /**
     * Command lists PerformedBy and Invokes before the Node features, so the shared features move
     * up by two; for example COMMAND__INBOUND is 2.
     */
    public static final int COMMAND = 17;

    public static final int COMMAND__PERFORMED_BY = 0;

    public static final int COMMAND__INVOKES = 1;

    public static final int COMMAND__INBOUND = 2;

    public static final int COMMAND__OUTBOUND = 3;

    public static final int COMMAND__COMPOSITION = 4;

    public static final int COMMAND__IN_TERMINALS = 5;

    public static final int COMMAND__OUT_TERMINALS = 6;

    public static final int COMMAND__FAULT_TERMINALS = 7;

    public static final int COMMAND__IS_DEPRECATED = 8;

    public static final int COMMAND__E_DECORATORS = 9;

    public static final int COMMAND__CONSTRAINTS = 10;

    public static final int COMMAND__E_CONTAINER = 11;

    public static final int COMMAND__EID = 12;

    public static final int COMMAND__E_OBJECT_CONTAINER = 13;

    public static final int COMMAND__E_OBJECT_CONTAINS = 14;

    public static final int COMMAND__E_META_OBJ = 15;

    /**
     * PromotedOperation has Invokes at 0, PerformedBy at 1, Name at 2 and ENamespaceContainer at
     * 3.
     */
    public static final int PROMOTED_OPERATION = 18;

    public static final int PROMOTED_OPERATION__INVOKES = 0;

    public static final int PROMOTED_OPERATION__PERFORMED_BY = 1;

    public static final int PROMOTED_OPERATION__NAME = 2;

    public static final int PROMOTED_OPERATION__E_NAMESPACE_CONTAINER = 3;

    /**
     * Behavior gets a class identifier but has no feature constants here.
     */
    public static final int BEHAVIOR = 19;

    /**
     * In OperationBehavior, Source is at 0 and Sinks at 1, followed by the same Name and
     * ENamespaceContainer pair at 2 and 3.
     */
    public static final int OPERATION_BEHAVIOR = 20;

    public static final int OPERATION_BEHAVIOR__SOURCE = 0;

    public static final int OPERATION_BEHAVIOR__SINKS = 1;

    public static final int OPERATION_BEHAVIOR__NAME = 2;

    public static final int OPERATION_BEHAVIOR__E_NAMESPACE_CONTAINER = 3;

    /**
     * PromotedStructuralFeature has the same four-slot layout as PromotedOperation, with Feature
     * in place of Invokes.
     */
    public static final int PROMOTED_STRUCTURAL_FEATURE = 21;

    public static final int PROMOTED_STRUCTURAL_FEATURE__FEATURE = 0;

    public static final int PROMOTED_STRUCTURAL_FEATURE__PERFORMED_BY = 1;

    public static final int PROMOTED_STRUCTURAL_FEATURE__NAME = 2;

    public static final int PROMOTED_STRUCTURAL_FEATURE__E_NAMESPACE_CONTAINER = 3;

    /**
     * StructuralFeature gets a class identifier but has no feature constants here.
     */
    public static final int STRUCTURAL_FEATURE = 22;

    /**
     * OperationSource has two leading features, OutputParameters at 0 and Behavior at 1, so its
     * Node features start at 2; OperationSink does the same.
     */
    public static final int OPERATION_SOURCE = 23;

    public static final int OPERATION_SOURCE__OUTPUT_PARAMETERS = 0;

    public static final int OPERATION_SOURCE__BEHAVIOR = 1;

    public static final int OPERATION_SOURCE__INBOUND = 2;

    public static final int OPERATION_SOURCE__OUTBOUND = 3;

    public static final int OPERATION_SOURCE__COMPOSITION = 4;

    public static final int OPERATION_SOURCE__IN_TERMINALS = 5;

    public static final int OPERATION_SOURCE__OUT_TERMINALS = 6;

    public static final int OPERATION_SOURCE__FAULT_TERMINALS = 7;

    public static final int OPERATION_SOURCE__IS_DEPRECATED = 8;

    public static final int OPERATION_SOURCE__E_DECORATORS = 9;

    public static final int OPERATION_SOURCE__CONSTRAINTS = 10;

    public static final int OPERATION_SOURCE__E_CONTAINER = 11;

    public static final int OPERATION_SOURCE__EID = 12;

    public static final int OPERATION_SOURCE__E_OBJECT_CONTAINER = 13;

    public static final int OPERATION_SOURCE__E_OBJECT_CONTAINS = 14;

    public static final int OPERATION_SOURCE__E_META_OBJ = 15;

    /**
     * Source has no features of its own, so its indices 0 to 13 match Node's exactly.
     */
    public static final int SOURCE = 24;

    public static final int SOURCE__INBOUND = 0;

    public static final int SOURCE__OUTBOUND = 1;

    public static final int SOURCE__COMPOSITION = 2;

    public static final int SOURCE__IN_TERMINALS = 3;

    public static final int SOURCE__OUT_TERMINALS = 4;

    public static final int SOURCE__FAULT_TERMINALS = 5;

    public static final int SOURCE__IS_DEPRECATED = 6;

    public static final int SOURCE__E_DECORATORS = 7;

    public static final int SOURCE__CONSTRAINTS = 8;

    public static final int SOURCE__E_CONTAINER = 9;

    public static final int SOURCE__EID = 10;

    public static final int SOURCE__E_OBJECT_CONTAINER = 11;

    public static final int SOURCE__E_OBJECT_CONTAINS = 12;

    public static final int SOURCE__E_META_OBJ = 13;

    /**
     * OperationSink has InputParameters at 0 and Behavior at 1, so its Node features start at 2,
     * the same as in OperationSource.
     */
    public static final int OPERATION_SINK = 25;

    public static final int OPERATION_SINK__INPUT_PARAMETERS = 0;

    public static final int OPERATION_SINK__BEHAVIOR = 1;

    public static final int OPERATION_SINK__INBOUND = 2;

    public static final int OPERATION_SINK__OUTBOUND = 3;

    public static final int OPERATION_SINK__COMPOSITION = 4;

    public static final int OPERATION_SINK__IN_TERMINALS = 5;

    public static final int OPERATION_SINK__OUT_TERMINALS = 6;

    public static final int OPERATION_SINK__FAULT_TERMINALS = 7;

    public static final int OPERATION_SINK__IS_DEPRECATED = 8;

    public static final int OPERATION_SINK__E_DECORATORS = 9;

    public static final int OPERATION_SINK__CONSTRAINTS = 10;

    public static final int OPERATION_SINK__E_CONTAINER = 11;

    public static final int OPERATION_SINK__EID = 12;

    public static final int OPERATION_SINK__E_OBJECT_CONTAINER = 13;

    public static final int OPERATION_SINK__E_OBJECT_CONTAINS = 14;

    public static final int OPERATION_SINK__E_META_OBJ = 15;

    /**
     * Sink has no features of its own, so its indices 0 to 13 match Node's exactly.
     */
    public static final int SINK = 26;

    public static final int SINK__INBOUND = 0;

    public static final int SINK__OUTBOUND = 1;

    public static final int SINK__COMPOSITION = 2;

    public static final int SINK__IN_TERMINALS = 3;

    public static final int SINK__OUT_TERMINALS = 4;

    public static final int SINK__FAULT_TERMINALS = 5;

    public static final int SINK__IS_DEPRECATED = 6;

    public static final int SINK__E_DECORATORS = 7;

    public static final int SINK__CONSTRAINTS = 8;

    public static final int SINK__E_CONTAINER = 9;

    public static final int SINK__EID = 10;

    public static final int SINK__E_OBJECT_CONTAINER = 11;

    public static final int SINK__E_OBJECT_CONTAINS = 12;

    public static final int SINK__E_META_OBJ = 13;

    /**
     * Terminal has Name at 0 and Type at 1, followed by the same eight trailing features,
     * IsDeprecated through EMetaObj, that Node uses.
     */
    public static final int TERMINAL = 27;

    public static final int TERMINAL__NAME = 0;

    public static final int TERMINAL__TYPE = 1;

    public static final int TERMINAL__IS_DEPRECATED = 2;

    public static final int TERMINAL__E_DECORATORS = 3;

    public static final int TERMINAL__CONSTRAINTS = 4;

    public static final int TERMINAL__E_CONTAINER = 5;

    public static final int TERMINAL__EID = 6;

    public static final int TERMINAL__E_OBJECT_CONTAINER = 7;

    public static final int TERMINAL__E_OBJECT_CONTAINS = 8;

    public static final int TERMINAL__E_META_OBJ = 9;

    /**
     * ParameterTerminal declares no new features, so its indices match Terminal's exactly.
     */
    public static final int PARAMETER_TERMINAL = 28;

    public static final int PARAMETER_TERMINAL__NAME = 0;

    public static final int PARAMETER_TERMINAL__TYPE = 1;

    public static final int PARAMETER_TERMINAL__IS_DEPRECATED = 2;

    public static final int PARAMETER_TERMINAL__E_DECORATORS = 3;

    public static final int PARAMETER_TERMINAL__CONSTRAINTS = 4;

    public static final int PARAMETER_TERMINAL__E_CONTAINER = 5;

    public static final int PARAMETER_TERMINAL__EID = 6;

    public static final int PARAMETER_TERMINAL__E_OBJECT_CONTAINER = 7;

    public static final int PARAMETER_TERMINAL__E_OBJECT_CONTAINS = 8;

    public static final int PARAMETER_TERMINAL__E_META_OBJ = 9;

    /**
     * TerminalToNodeLink lists SourceTerminalName and SourceTerminal first, at 0 and 1, so the
     * Connection features sit at 2 to 4.
     */
    public static final int TERMINAL_TO_NODE_LINK = 29;

    public static final int TERMINAL_TO_NODE_LINK__SOURCE_TERMINAL_NAME = 0;

    public static final int TERMINAL_TO_NODE_LINK__SOURCE_TERMINAL = 1;

    public static final int TERMINAL_TO_NODE_LINK__TARGET_NODE = 2;

    public static final int TERMINAL_TO_NODE_LINK__SOURCE_NODE = 3;

    public static final int TERMINAL_TO_NODE_LINK__COMPOSITION = 4;

    /**
     * TerminalToTerminalLink lists the four terminal features first, at 0 to 3, so the Connection
     * features sit at 4 to 6.
     */
    public static final int TERMINAL_TO_TERMINAL_LINK = 30;

    public static final int TERMINAL_TO_TERMINAL_LINK__TARGET_TERMINAL_NAME = 0;

    public static final int TERMINAL_TO_TERMINAL_LINK__TARGET_TERMINAL = 1;

    public static final int TERMINAL_TO_TERMINAL_LINK__SOURCE_TERMINAL_NAME = 2;

    public static final int TERMINAL_TO_TERMINAL_LINK__SOURCE_TERMINAL = 3;

    public static final int TERMINAL_TO_TERMINAL_LINK__TARGET_NODE = 4;

    public static final int TERMINAL_TO_TERMINAL_LINK__SOURCE_NODE = 5;

    public static final int TERMINAL_TO_TERMINAL_LINK__COMPOSITION = 6;

    /**
     * DataLink uses the same seven-feature layout as TerminalToTerminalLink.
     */
    public static final int DATA_LINK = 31;

    public static final int DATA_LINK__TARGET_TERMINAL_NAME = 0;

    public static final int DATA_LINK__TARGET_TERMINAL = 1;

    public static final int DATA_LINK__SOURCE_TERMINAL_NAME = 2;

    public static final int DATA_LINK__SOURCE_TERMINAL = 3;

    public static final int DATA_LINK__TARGET_NODE = 4;

    public static final int DATA_LINK__SOURCE_NODE = 5;

    public static final int DATA_LINK__COMPOSITION = 6;

    /**
     * Connection has only the three base features: TargetNode at 0, SourceNode at 1 and
     * Composition at 2.
     */
    public static final int CONNECTION = 32;

    public static final int CONNECTION__TARGET_NODE = 0;

    public static final int CONNECTION__SOURCE_NODE = 1;

    public static final int CONNECTION__COMPOSITION = 2;

    /**
     * ControlLink uses the same five-feature layout as TerminalToNodeLink.
     */
    public static final int CONTROL_LINK = 33;

    public static final int CONTROL_LINK__SOURCE_TERMINAL_NAME = 0;

    public static final int CONTROL_LINK__SOURCE_TERMINAL = 1;

    public static final int CONTROL_LINK__TARGET_NODE = 2;

    public static final int CONTROL_LINK__SOURCE_NODE = 3;

    public static final int CONTROL_LINK__COMPOSITION = 4;

    /**
     * The identifiers 34 to 36 are for data types; none of them has feature constants.
     */
    public static final int VIEW_POINT = 34;

    public static final int VIEW_RECTANGLE = 35;

    public static final int VIEW_DIMENSION = 36;

    /** the attribute name for the parentAnnotation of an annotation */
    public static final String PARENT_ANNOTATION_ATTRNAME = "parentAnnotation";
    /** the attribute name for the commands */
    public static final String COMMAND_ATTRNAME = "commands";

    /**
     * Specifies the globally unique identifier for this package.
     */
    public static final String packageURI = "OCM.xmi"; //$NON-NLS-1$
    
    /**
     * The date this package was generated.
     */
    public static final String emfGenDate = "3-25-2002"; //$NON-NLS-1$
    
    /**
     * Returns the meta object for class '<em>Composition</em>'.
     */
    EClass getComposition();

    /**
     * Returns the meta object for the '<em>Components</em>' reference of a composition.
     */
    EReference getComposition_Components();

    /**
     * Returns the meta object for the '<em>Annotations</em>' reference of a composition.
     */
    EReference getComposition_Annotations();

    /**
     * Returns the meta object for the '<em>Nodes</em>' reference of a composition.
     */
    EReference getComposition_Nodes();

    /**
     * Returns the meta object for the Views reference of a composition, the feature with index 3.
     */
    EReference getComposition_Views();

    /**
     * Returns the meta object for the Connections reference of a composition, the feature with
     * index 4.
     */
    EReference getComposition_Connections();

    /**
     * Returns the meta object for the Behaviors reference of a composition, the feature with index
     * 5.
     */
    EReference getComposition_Behaviors();

    /**
     * Returns the meta object for the StructuralFeatures reference of a composition, the feature
     * with index 6.
     */
    EReference getComposition_StructuralFeatures();

    /**
     * Returns the meta object for class '{@link Annotation <em>Annotation</em>}'.
     * @see Annotation
     */
    EClass getAnnotation();

    /**
     * Returns the meta object for the attribute '{@link Annotation <em>Name In Composition</em>}'.
     * @see Annotation#getNameInComposition()
     * @see #getAnnotation()
     */
    EAttribute getAnnotation_NameInComposition();

    /**
     * Returns the meta object for the reference '{@link Annotation <em>Annotates</em>}'.
     * @see Annotation#getAnnotates()
     * @see #getAnnotation()
     */
    EReference getAnnotation_Annotates();

    /**
     * Returns the meta object for the container reference '{@link Annotation <em>Composition</em>}'.
     * @see Annotation#getComposition()
     * @see #getAnnotation()
     */
    EReference getAnnotation_Composition();

    /**
     * Returns the meta object for the containment reference '{@link Annotation <em>Visual Info</em>}'.
     * @see Annotation#getVisualInfo()
     * @see #getAnnotation()
     */
    EReference getAnnotation_VisualInfo();

    /**
     * Returns the meta object for class '{@link VisualInfo <em>Visual Info</em>}'.
     * @see VisualInfo
     */
    EClass getVisualInfo();

    /**
     * Returns the meta object for the reference '{@link VisualInfo <em>View</em>}'.
     * @see VisualInfo#getView()
     * @see #getVisualInfo()
     */
    EReference getVisualInfo_View();

    /**
     * Returns the meta object for class '{@link KeyedValueHolder <em>Keyed Value Holder</em>}'.
     * @see KeyedValueHolder
     */
    EClass getKeyedValueHolder();

    /**
     * Returns the meta object for the containment reference list '{@link KeyedValueHolder <em>Keyed Values</em>}'.
     * @see KeyedValueHolder#getKeyedValues()
     * @see #getKeyedValueHolder()
     */
    EReference getKeyedValueHolder_KeyedValues();

    /**
     * Returns the meta object for class '{@link KeyedValue <em>Keyed Value</em>}'.
     * @see KeyedValue
     */
    EClass getKeyedValue();

    /**
     * Returns the meta object for the attribute '{@link KeyedValue <em>Key</em>}'.
     * @see KeyedValue#getKey()
     * @see #getKeyedValue()
     */
    EAttribute getKeyedValue_Key();

    /**
     * Returns the meta object for class '{@link KeyedString <em>Keyed String</em>}'.
     * @see KeyedString
     */
    EClass getKeyedString();

    /**
     * Returns the meta object for the attribute '{@link KeyedString <em>Value</em>}'.
     * @see KeyedString#getValue()
     * @see #getKeyedString()
     */
    EAttribute getKeyedString_Value();

    /**
     * Returns the meta object for class '{@link KeyedLocation <em>Keyed Location</em>}'.
     * @see KeyedLocation
     */
    EClass getKeyedLocation();

    /**
     * Returns the meta object for the attribute '{@link KeyedLocation <em>Value</em>}'.
     * @see KeyedLocation#getValue()
     * @see #getKeyedLocation()
     */
    EAttribute getKeyedLocation_Value();

    /**
     * Returns the meta object for class '{@link ConnectionBendPointsVisualInfo <em>Connection Bend Points Visual Info</em>}'.
     * @see ConnectionBendPointsVisualInfo
     */
    EClass getConnectionBendPointsVisualInfo();

    /**
     * Returns the meta object for the attribute '{@link ConnectionBendPointsVisualInfo <em>Bend Points</em>}'.
     * @see ConnectionBendPointsVisualInfo#getBendPoints()
     * @see #getConnectionBendPointsVisualInfo()
     */
    EAttribute getConnectionBendPointsVisualInfo_BendPoints();

    /**
     * Returns the meta object for class '{@link ConnectionVisualInfo <em>Connection Visual Info</em>}'.
     * @see ConnectionVisualInfo
     */
    EClass getConnectionVisualInfo();

    /**
     * Returns the meta object for class '{@link KeyedConstraint <em>Keyed Constraint</em>}'.
     * @see KeyedConstraint
     */
    EClass getKeyedConstraint();

    /**
     * Returns the meta object for the attribute '{@link KeyedConstraint <em>Value</em>}'.
     * @see KeyedConstraint#getValue()
     * @see #getKeyedConstraint()
     */
    EAttribute getKeyedConstraint_Value();

    /**
     * Returns the meta object for class '{@link KeyedSize <em>Keyed Size</em>}'.
     * @see KeyedSize
     */
    EClass getKeyedSize();

    /**
     * Returns the meta object for the attribute '{@link KeyedSize <em>Value</em>}'.
     * @see KeyedSize#getValue()
     * @see #getKeyedSize()
     */
    EAttribute getKeyedSize_Value();

    /**
     * Returns the meta object for class '{@link View <em>View</em>}'.
     * @see View
     */
    EClass getView();

    /**
     * Returns the meta object for the attribute '{@link View <em>Name</em>}'.
     * @see View#getName()
     * @see #getView()
     */
    EAttribute getView_Name();

    /**
     * Returns the meta object for the attribute '{@link View <em>Palette URI</em>}'.
     * @see View#getPaletteURI()
     * @see #getView()
     */
    EAttribute getView_PaletteURI();

    /**
     * Returns the meta object for the containment reference list '{@link View <em>Visual Infos</em>}'.
     * @see View#getVisualInfos()
     * @see #getView()
     */
    EReference getView_VisualInfos();

    /**
     * Returns the meta object for class '{@link OCMAbstractString <em>Abstract String</em>}'.
     * @see OCMAbstractString
     */
    EClass getOCMAbstractString();

    /**
     * Returns the meta object for class '{@link OCMTranslatableString <em>Translatable String</em>}'.
     * @see OCMTranslatableString
     */
    EClass getOCMTranslatableString();

    /**
     * Returns the meta object for the attribute '{@link OCMTranslatableString <em>Key</em>}'.
     * @see OCMTranslatableString#getKey()
     * @see #getOCMTranslatableString()
     */
    EAttribute getOCMTranslatableString_Key();

    /**
     * Returns the meta object for the attribute '{@link OCMTranslatableString <em>Bundle Name</em>}'.
     * @see OCMTranslatableString#getBundleName()
     * @see #getOCMTranslatableString()
     */
    EAttribute getOCMTranslatableString_BundleName();

    /**
     * Returns the meta object for the attribute '{@link OCMTranslatableString <em>Bundle URL</em>}'.
     * @see OCMTranslatableString#getBundleURL()
     * @see #getOCMTranslatableString()
     */
    EAttribute getOCMTranslatableString_BundleURL();

    /**
     * Returns the meta object for class '{@link OCMConstantString <em>Constant String</em>}'.
     * @see OCMConstantString
     */
    EClass getOCMConstantString();

    /**
     * Returns the meta object for the attribute '{@link OCMConstantString <em>String</em>}'.
     * @see OCMConstantString#getString()
     * @see #getOCMConstantString()
     */
    EAttribute getOCMConstantString_String();

    /**
     * Returns the meta object for class '{@link Node <em>Node</em>}'.
     * @see Node
     */
    EClass getNode();

    /**
     * Returns the meta object for the reference list '{@link Node <em>Inbound</em>}'.
     * @see Node#getInbound()
     * @see #getNode()
     */
    EReference getNode_Inbound();

    /**
     * Returns the meta object for the reference list '{@link Node <em>Outbound</em>}'.
     * @see Node#getOutbound()
     * @see #getNode()
     */
    EReference getNode_Outbound();

    /**
     * Returns the meta object for the container reference'{@link Node <em>Composition</em>}'.
     * @see Node#getComposition()
     * @see #getNode()
     */
    EReference getNode_Composition();

    /**
     * Returns the meta object for the containment reference list '{@link Node <em>In Terminals</em>}'.
     * @see Node#getInTerminals()
     * @see #getNode()
     */
    EReference getNode_InTerminals();

    /**
     * Returns the meta object for the containment reference list '{@link Node <em>Out Terminals</em>}'.
     * @see Node#getOutTerminals()
     * @see #getNode()
     */
    EReference getNode_OutTerminals();

    /**
     * Returns the meta object for the containment reference list '{@link Node <em>Fault Terminals</em>}'.
     * @see Node#getFaultTerminals()
     * @see #getNode()
     */
    EReference getNode_FaultTerminals();

    /**
     * Returns the meta object for class '{@link Function <em>Function</em>}'.
     * @see Function
     */
    EClass getFunction();

    /**
     * Returns the meta object for the reference '{@link Function <em>Invokes</em>}'.
     * @see Function#getInvokes()
     * @see #getFunction()
     */
    EReference getFunction_Invokes();

    /**
     * Returns the meta object for class '{@link Command <em>Command</em>}'.
     * @see Command
     */
    EClass getCommand();

    /**
     * Returns the meta object for the reference '{@link Command <em>Performed By</em>}'.
     * @see Command#getPerformedBy()
     * @see #getCommand()
     */
    EReference getCommand_PerformedBy();

    /**
     * Returns the meta object for class '{@link PromotedOperation <em>Promoted Operation</em>}'.
     * @see PromotedOperation
     */
    EClass getPromotedOperation();

    /**
     * Returns the meta object for the reference '{@link PromotedOperation <em>Invokes</em>}'.
     * @see PromotedOperation#getInvokes()
     * @see #getPromotedOperation()
     */
    EReference getPromotedOperation_Invokes();

    /**
     * Returns the meta object for the reference '{@link PromotedOperation <em>Performed By</em>}'.
     * @see PromotedOperation#getPerformedBy()
     * @see #getPromotedOperation()
     */
    EReference getPromotedOperation_PerformedBy();

    /**
     * Returns the meta object for class '{@link Behavior <em>Behavior</em>}'.
     * @see Behavior
     */
    EClass getBehavior();

    /**
     * Returns the meta object for class '{@link OperationBehavior <em>Operation Behavior</em>}'.
     * @see OperationBehavior
     */
    EClass getOperationBehavior();

    /**
     * Returns the meta object for the reference '{@link OperationBehavior <em>Source</em>}'.
     * @see OperationBehavior#getSource()
     * @see #getOperationBehavior()
     */
    EReference getOperationBehavior_Source();

    /**
     * Returns the meta object for the reference list '{@link OperationBehavior <em>Sinks</em>}'.
     * @see OperationBehavior#getSinks()
     * @see #getOperationBehavior()
     */
    EReference getOperationBehavior_Sinks();

    /**
     * Returns the meta object for class '{@link PromotedStructuralFeature <em>Promoted Structural Feature</em>}'.
     * @see PromotedStructuralFeature
     */
    EClass getPromotedStructuralFeature();

    /**
     * Returns the meta object for the reference '{@link PromotedStructuralFeature <em>Feature</em>}'.
     * @see PromotedStructuralFeature#getFeature()
     * @see #getPromotedStructuralFeature()
     */
    EReference getPromotedStructuralFeature_Feature();

    /**
     * Returns the meta object for the reference '{@link PromotedStructuralFeature <em>Performed By</em>}'.
     * @see PromotedStructuralFeature#getPerformedBy()
     * @see #getPromotedStructuralFeature()
     */
    EReference getPromotedStructuralFeature_PerformedBy();

    /**
     * Returns the meta object for class '{@link StructuralFeature <em>Structural Feature</em>}'.
     * @see StructuralFeature
     */
    EClass getStructuralFeature();

    /**
     * Returns the meta object for class '{@link OperationSource <em>Operation Source</em>}'.
     * @see OperationSource
     */
    EClass getOperationSource();

    /**
     * Returns the meta object for the reference list '{@link OperationSource <em>Output Parameters</em>}'.
     * @see OperationSource#getOutputParameters()
     * @see #getOperationSource()
     */
    EReference getOperationSource_OutputParameters();

    /**
     * Returns the meta object for the reference '{@link OperationSource <em>Behavior</em>}'.
     * @see OperationSource#getBehavior()
     * @see #getOperationSource()
     */
    EReference getOperationSource_Behavior();

    /**
     * Returns the meta object for class '{@link Source <em>Source</em>}'.
     * @see Source
     */
    EClass getSource();

    /**
     * Returns the meta object for class '{@link OperationSink <em>Operation Sink</em>}'.
     * @see OperationSink
     */
    EClass getOperationSink();

    /**
     * Returns the meta object for the reference list '{@link OperationSink <em>Input Parameters</em>}'.
     * @see OperationSink#getInputParameters()
     * @see #getOperationSink()
     */
    EReference getOperationSink_InputParameters();

    /**
     * Returns the meta object for the reference '{@link OperationSink <em>Behavior</em>}'.
     * @see OperationSink#getBehavior()
     * @see #getOperationSink()
     */
    EReference getOperationSink_Behavior();

    /**
     * Returns the meta object for class '{@link Sink <em>Sink</em>}'.
     * @see Sink
     */
    EClass getSink();

    /**
     * Returns the meta object for class '{@link Terminal <em>Terminal</em>}'.
     * @see Terminal
     */
    EClass getTerminal();

    /**
     * Returns the meta object for the attribute '{@link Terminal <em>Name</em>}'.
     * @see Terminal#getName()
     * @see #getTerminal()
     */
    EAttribute getTerminal_Name();

    /**
     * Returns the meta object for the reference '{@link Terminal <em>Type</em>}'.
     * @see Terminal#getType()
     * @see #getTerminal()
     */
    EReference getTerminal_Type();

    /**
     * Returns the meta object for class '{@link ParameterTerminal <em>Parameter Terminal</em>}'.
     * @see ParameterTerminal
     */
    EClass getParameterTerminal();

    /**
     * Returns the meta object for class '{@link TerminalToNodeLink <em>Terminal To Node Link</em>}'.
     * @see TerminalToNodeLink
     */
    EClass getTerminalToNodeLink();

    /**
     * Returns the meta object for the attribute '{@link TerminalToNodeLink <em> Source Terminal Name </em>}'.
     * @see TerminalToNodeLink#getSourceTerminalName()
     * @see #getTerminalToNodeLink()
     */
    EAttribute getTerminalToNodeLink_SourceTerminalName();

    /**
     * Returns the meta object for the reference '{@link TerminalToNodeLink <em> Source Terminal </em>}'.
     * @see TerminalToNodeLink#getSourceTerminal()
     * @see #getTerminalToNodeLink()
     */
    EReference getTerminalToNodeLink_SourceTerminal();

    /**
     * Returns the meta object for class '{@link TerminalToTerminalLink <em>Terminal To Terminal Link</em>}'.
     * @see TerminalToTerminalLink
     */
    EClass getTerminalToTerminalLink();

    /**
     * Returns the meta object for the attribute '{@link TerminalToTerminalLink <em> Target Terminal Name </em>}'.
     * @see TerminalToTerminalLink#getTargetTerminalName()
     * @see #getTerminalToTerminalLink()
     */
    EAttribute getTerminalToTerminalLink_TargetTerminalName();

    /**
     * Returns the meta object for the reference '{@link TerminalToTerminalLink <em> Target Terminal </em>}'.
     * @see TerminalToTerminalLink#getTargetTerminal()
     * @see #getTerminalToTerminalLink()
     */
    EReference getTerminalToTerminalLink_TargetTerminal();

    /**
     * Returns the meta object for class '{@link DataLink <em>Data Link</em>}'.
     * @see DataLink
     */
    EClass getDataLink();

    /**
     * Returns the meta object for class '{@link Connection <em>Connection</em>}'.
     * @see Connection
     */
    EClass getConnection();

    /**
     * Returns the meta object for the reference '{@link Connection <em>Target Node</em>}'.
     * @see Connection#getTargetNode()
     * @see #getConnection()
     */
    EReference getConnection_TargetNode();

    /**
     * Returns the meta object for the reference '{@link Connection <em>Source Node</em>}'.
     * @see Connection#getSourceNode()
     * @see #getConnection()
     */
    EReference getConnection_SourceNode();

    /**
     * Returns the meta object for the reference '{@link Connection <em>Composition</em>}'.
     * @see Connection#getComposition()
     * @see #getConnection()
     */
    EReference getConnection_Composition();

    /**
     * Returns the meta object for class '{@link ControlLink <em>Control Link</em>}'.
     * @see ControlLink
     */
    EClass getControlLink();

    /**
     * Returns the meta object for data type '{@link ViewPoint <em>View Point</em>}'.
     * @see ViewPoint
     */
    ViewPoint getViewPoint();

    /**
     * Returns the meta object for data type '{@link ViewRectangle <em>View Rectangle</em>}'.
     * @see ViewRectangle
     */
    ViewRectangle getViewRectangle();

    /**
     * Returns the meta object for data type '{@link ViewDimension <em>View Dimension</em>}'.
     * @see ViewDimension
     */
    ViewDimension getViewDimension();

    /**
    * Returns the factory of the package.
    */
    OCMFactory getOCMFactory();
}
