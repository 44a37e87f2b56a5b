/*
 * Declares the EMF metamodel contract for an SCA assembly model. It is an EPackage whose int
 * constants give each classifier an ID and each structural feature an index within its class. Its
 * getters hand out the EClass, EAttribute, EReference, EEnum and EDataType objects, and the nested
 * Literals interface caches those same objects as constants. The singleton eINSTANCE comes from
 * ScaPackageImpl.init() when the interface is first initialized, and Literals reads every value
 * through it, so the package is built before any literal is read. Feature IDs of a subclass repeat
 * its supertype's IDs and continue numbering from the supertype's feature count, so one index
 * names the same feature on both.
 */
package com.ibm.etools.sca;

import com.ibm.etools.sca.impl.ScaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Interface fields are implicitly public, static and final, so the int constants below are
 * compile-time constants that javac copies into each class that reads them; after renumbering,
 * those classes have to be recompiled or they keep the old numbers. eINSTANCE is the one field
 * whose initializer runs code.
 */
public interface ScaPackage extends EPackage {
	/**
	 * Name, namespace URI and prefix of the package, held as compile-time constants, so reading
	 * them does not initialize the interface and does not build the package.
	 */
	String eNAME = "sca";
	/**
	 * The namespace URI is the key EMF's package registry uses to find this package, so it has to
	 * match the namespace the model's XML is written in.
	 */
	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912";
	String eNS_PREFIX = "assembly";
	/**
	 * Reading eINSTANCE or any Literals member triggers interface initialization, which calls
	 * ScaPackageImpl.init() once; the JVM's class-initialization lock makes concurrent first
	 * readers wait, and all of them see the same object.
	 */
	ScaPackage eINSTANCE = ScaPackageImpl.init();
	/**
	 * Classifier IDs follow the alphabetical order of the class names, not the order of the blocks
	 * here. CommonExtensionBase sorts after Binding, BindingType and Callback, so it gets 3
	 * although its block comes first. Classes take 0 to 40, the four enums 41 to 44 and the seven
	 * data types 45 to 51. The implementation that builds the classifiers has to assign the same
	 * numbers.
	 */
	int COMMON_EXTENSION_BASE = 3;
	/**
	 * Feature slots of the shared base: documentations at 0 and any-attribute at 1. Each class
	 * whose first two IDs alias these constants reuses the same two slots, so index 0 reaches
	 * documentations on any of them.
	 */
	int COMMON_EXTENSION_BASE__DOCUMENTATIONS = 0;
	int COMMON_EXTENSION_BASE__ANY_ATTRIBUTE = 1;
	/**
	 * Number of features the base contributes. Subclasses start their own features at this value,
	 * which is why many blocks below begin their own IDs at 2.
	 */
	int COMMON_EXTENSION_BASE_FEATURE_COUNT = 2;
	/**
	 * Binding is classifier 0, the first class name alphabetically.
	 */
	int BINDING = 0;
	/**
	 * Inherited features repeat the supertype's IDs. EClass.getEStructuralFeature(int) and other
	 * reflective code that indexes by feature ID therefore find documentations and any-attribute
	 * at the same slots on a Binding as on the base.
	 */
	int BINDING__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int BINDING__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	/**
	 * Own features start where the base stops: the base uses slots 0 and 1, so wire format takes 2
	 * and the eight own features fill 2 to 9. These are plain literals, not expressions on
	 * COMMON_EXTENSION_BASE_FEATURE_COUNT, so adding a feature to the base means renumbering them
	 * by hand.
	 */
	int BINDING__WIRE_FORMAT = 2;
	int BINDING__OPERATION_SELECTOR = 3;
	int BINDING__REQUIRES_GROUPS = 4;
	int BINDING__POLICY_SET_ATTACHMENTS = 5;
	int BINDING__NAME = 6;
	int BINDING__POLICY_SET_QNAMES = 7;
	int BINDING__REQUIRE_QNAMES = 8;
	int BINDING__URI = 9;
	/**
	 * Each count equals the highest feature ID plus one, here 9 + 1 = 10, and has to stay in step
	 * with the last ID.
	 */
	int BINDING_FEATURE_COUNT = 10;
	/**
	 * Binding type keeps the two base slots and adds four features at 2 to 5, giving a count of 6.
	 */
	int BINDING_TYPE = 1;
	int BINDING_TYPE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int BINDING_TYPE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int BINDING_TYPE__ANY = 2;
	int BINDING_TYPE__ALWAYS_PROVIDES_QNAMES = 3;
	int BINDING_TYPE__MAY_PROVIDE_QNAMES = 4;
	int BINDING_TYPE__TYPE = 5;
	int BINDING_TYPE_FEATURE_COUNT = 6;
	/**
	 * Callback adds seven features, 2 through 8, to the two inherited slots, so its count is 9.
	 */
	int CALLBACK = 2;
	int CALLBACK__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int CALLBACK__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int CALLBACK__GROUP = 2;
	int CALLBACK__BINDINGS = 3;
	int CALLBACK__REQUIRES_GROUPS = 4;
	int CALLBACK__POLICY_SET_ATTACHMENTS = 5;
	int CALLBACK__EXTENSIONS = 6;
	int CALLBACK__POLICY_SET_QNAMES = 7;
	int CALLBACK__REQUIRE_QNAMES = 8;
	int CALLBACK_FEATURE_COUNT = 9;
	/**
	 * Component is classifier 4, right after CommonExtensionBase at 3. Its twelve own features run
	 * from implementation at 2 to require-qnames at 13, for a count of 14.
	 */
	int COMPONENT = 4;
	int COMPONENT__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int COMPONENT__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int COMPONENT__IMPLEMENTATION = 2;
	int COMPONENT__GROUP = 3;
	int COMPONENT__SERVICES = 4;
	int COMPONENT__REFERENCES = 5;
	int COMPONENT__PROPERTIES = 6;
	int COMPONENT__REQUIRES_GROUPS = 7;
	int COMPONENT__POLICY_SET_ATTACHMENTS = 8;
	int COMPONENT__EXTENSIONS = 9;
	int COMPONENT__AUTOWIRE = 10;
	int COMPONENT__NAME = 11;
	int COMPONENT__POLICY_SET_QNAMES = 12;
	int COMPONENT__REQUIRE_QNAMES = 13;
	int COMPONENT_FEATURE_COUNT = 14;
	/**
	 * Contract has classifier ID 10, after Composite at 9, and its nine own features run 2 to 10
	 * for a count of 11. Its block must precede the blocks that alias its constants, because an
	 * interface field initializer may not use the simple name of a field declared later.
	 */
	int CONTRACT = 10;
	int CONTRACT__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int CONTRACT__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int CONTRACT__INTERFACE = 2;
	int CONTRACT__BINDINGS = 3;
	int CONTRACT__CALLBACK = 4;
	int CONTRACT__REQUIRES_GROUPS = 5;
	int CONTRACT__POLICY_SET_ATTACHMENTS = 6;
	int CONTRACT__EXTENSIONS = 7;
	int CONTRACT__NAME = 8;
	int CONTRACT__POLICY_SET_QNAMES = 9;
	int CONTRACT__REQUIRE_QNAMES = 10;
	int CONTRACT_FEATURE_COUNT = 11;
	/**
	 * Component reference aliases all eleven contract slots, 0 to 10, before adding its own.
	 */
	int COMPONENT_REFERENCE = 5;
	int COMPONENT_REFERENCE__DOCUMENTATIONS = CONTRACT__DOCUMENTATIONS;
	int COMPONENT_REFERENCE__ANY_ATTRIBUTE = CONTRACT__ANY_ATTRIBUTE;
	int COMPONENT_REFERENCE__INTERFACE = CONTRACT__INTERFACE;
	int COMPONENT_REFERENCE__BINDINGS = CONTRACT__BINDINGS;
	int COMPONENT_REFERENCE__CALLBACK = CONTRACT__CALLBACK;
	int COMPONENT_REFERENCE__REQUIRES_GROUPS = CONTRACT__REQUIRES_GROUPS;
	int COMPONENT_REFERENCE__POLICY_SET_ATTACHMENTS = CONTRACT__POLICY_SET_ATTACHMENTS;
	int COMPONENT_REFERENCE__EXTENSIONS = CONTRACT__EXTENSIONS;
	int COMPONENT_REFERENCE__NAME = CONTRACT__NAME;
	int COMPONENT_REFERENCE__POLICY_SET_QNAMES = CONTRACT__POLICY_SET_QNAMES;
	int COMPONENT_REFERENCE__REQUIRE_QNAMES = CONTRACT__REQUIRE_QNAMES;
	/**
	 * Worked example: the contract count is 11, so the first own feature gets 11, and the six own
	 * features fill 11 to 16, giving the count of 17.
	 */
	int COMPONENT_REFERENCE__AUTOWIRE = 11;
	int COMPONENT_REFERENCE__MULTIPLICITY = 12;
	int COMPONENT_REFERENCE__NON_OVERRIDABLE = 13;
	int COMPONENT_REFERENCE__TARGET_UR_IS = 14;
	int COMPONENT_REFERENCE__WIRED_BY_IMPL = 15;
	int COMPONENT_REFERENCE__TARGETS = 16;
	int COMPONENT_REFERENCE_FEATURE_COUNT = 17;
	/**
	 * Component service aliases the eleven contract features and declares none of its own, so its
	 * count equals the contract's 11. That count is written as a literal and has to be changed by
	 * hand if the contract gains a feature.
	 */
	int COMPONENT_SERVICE = 6;
	int COMPONENT_SERVICE__DOCUMENTATIONS = CONTRACT__DOCUMENTATIONS;
	int COMPONENT_SERVICE__ANY_ATTRIBUTE = CONTRACT__ANY_ATTRIBUTE;
	int COMPONENT_SERVICE__INTERFACE = CONTRACT__INTERFACE;
	int COMPONENT_SERVICE__BINDINGS = CONTRACT__BINDINGS;
	int COMPONENT_SERVICE__CALLBACK = CONTRACT__CALLBACK;
	int COMPONENT_SERVICE__REQUIRES_GROUPS = CONTRACT__REQUIRES_GROUPS;
	int COMPONENT_SERVICE__POLICY_SET_ATTACHMENTS = CONTRACT__POLICY_SET_ATTACHMENTS;
	int COMPONENT_SERVICE__EXTENSIONS = CONTRACT__EXTENSIONS;
	int COMPONENT_SERVICE__NAME = CONTRACT__NAME;
	int COMPONENT_SERVICE__POLICY_SET_QNAMES = CONTRACT__POLICY_SET_QNAMES;
	int COMPONENT_SERVICE__REQUIRE_QNAMES = CONTRACT__REQUIRE_QNAMES;
	int COMPONENT_SERVICE_FEATURE_COUNT = 11;
	/**
	 * Component type keeps the two base slots and adds six own features at 2 to 7, for a count of
	 * 8.
	 */
	int COMPONENT_TYPE = 7;
	int COMPONENT_TYPE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int COMPONENT_TYPE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int COMPONENT_TYPE__IMPLEMENTATION = 2;
	int COMPONENT_TYPE__GROUP = 3;
	int COMPONENT_TYPE__SERVICES = 4;
	int COMPONENT_TYPE__REFERENCES = 5;
	int COMPONENT_TYPE__PROPERTIES = 6;
	int COMPONENT_TYPE__EXTENSIONS = 7;
	int COMPONENT_TYPE_FEATURE_COUNT = 8;
	/**
	 * Component-type reference reuses the contract IDs for 0 to 10 and the component reference IDs
	 * for 11 to 16, so each index means the same feature on both reference classes. It has no
	 * features of its own, so its count is the same 17, again written as a literal.
	 */
	int COMPONENT_TYPE_REFERENCE = 8;
	int COMPONENT_TYPE_REFERENCE__DOCUMENTATIONS = CONTRACT__DOCUMENTATIONS;
	int COMPONENT_TYPE_REFERENCE__ANY_ATTRIBUTE = CONTRACT__ANY_ATTRIBUTE;
	int COMPONENT_TYPE_REFERENCE__INTERFACE = CONTRACT__INTERFACE;
	int COMPONENT_TYPE_REFERENCE__BINDINGS = CONTRACT__BINDINGS;
	int COMPONENT_TYPE_REFERENCE__CALLBACK = CONTRACT__CALLBACK;
	int COMPONENT_TYPE_REFERENCE__REQUIRES_GROUPS = CONTRACT__REQUIRES_GROUPS;
	int COMPONENT_TYPE_REFERENCE__POLICY_SET_ATTACHMENTS = CONTRACT__POLICY_SET_ATTACHMENTS;
	int COMPONENT_TYPE_REFERENCE__EXTENSIONS = CONTRACT__EXTENSIONS;
	int COMPONENT_TYPE_REFERENCE__NAME = CONTRACT__NAME;
	int COMPONENT_TYPE_REFERENCE__POLICY_SET_QNAMES = CONTRACT__POLICY_SET_QNAMES;
	int COMPONENT_TYPE_REFERENCE__REQUIRE_QNAMES = CONTRACT__REQUIRE_QNAMES;
	int COMPONENT_TYPE_REFERENCE__AUTOWIRE = COMPONENT_REFERENCE__AUTOWIRE;
	int COMPONENT_TYPE_REFERENCE__MULTIPLICITY = COMPONENT_REFERENCE__MULTIPLICITY;
	int COMPONENT_TYPE_REFERENCE__NON_OVERRIDABLE = COMPONENT_REFERENCE__NON_OVERRIDABLE;
	int COMPONENT_TYPE_REFERENCE__TARGET_UR_IS = COMPONENT_REFERENCE__TARGET_UR_IS;
	int COMPONENT_TYPE_REFERENCE__WIRED_BY_IMPL = COMPONENT_REFERENCE__WIRED_BY_IMPL;
	int COMPONENT_TYPE_REFERENCE__TARGETS = COMPONENT_REFERENCE__TARGETS;
	int COMPONENT_TYPE_REFERENCE_FEATURE_COUNT = 17;
	/**
	 * Composite is classifier 9. Its sixteen own features occupy 2 to 17, so the count is 18.
	 */
	int COMPOSITE = 9;
	int COMPOSITE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int COMPOSITE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int COMPOSITE__INCLUDES = 2;
	int COMPOSITE__GROUP = 3;
	int COMPOSITE__REQUIRES_GROUPS = 4;
	int COMPOSITE__POLICY_SET_ATTACHMENTS = 5;
	int COMPOSITE__SERVICES = 6;
	int COMPOSITE__PROPERTIES = 7;
	int COMPOSITE__COMPONENTS = 8;
	int COMPOSITE__REFERENCES = 9;
	int COMPOSITE__WIRES = 10;
	int COMPOSITE__ANY = 11;
	int COMPOSITE__AUTOWIRE = 12;
	int COMPOSITE__LOCAL = 13;
	int COMPOSITE__NAME = 14;
	int COMPOSITE__POLICY_SET_QNAMES = 15;
	int COMPOSITE__REQUIRE_QNAMES = 16;
	int COMPOSITE__TARGET_NAMESPACE = 17;
	int COMPOSITE_FEATURE_COUNT = 18;
	/**
	 * Contribution keeps the base slots and adds deployables, imports, exports and extensions at 2
	 * to 5, for a count of 6.
	 */
	int CONTRIBUTION = 11;
	int CONTRIBUTION__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int CONTRIBUTION__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int CONTRIBUTION__DEPLOYABLES = 2;
	int CONTRIBUTION__IMPORTS = 3;
	int CONTRIBUTION__EXPORTS = 4;
	int CONTRIBUTION__EXTENSIONS = 5;
	int CONTRIBUTION_FEATURE_COUNT = 6;
	/**
	 * Definitions keeps the base slots and adds eight features at 2 to 9, for a count of 10.
	 */
	int DEFINITIONS = 12;
	int DEFINITIONS__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int DEFINITIONS__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int DEFINITIONS__GROUP = 2;
	int DEFINITIONS__INTENTS = 3;
	int DEFINITIONS__POLICY_SETS = 4;
	int DEFINITIONS__BINDING_TYPES = 5;
	int DEFINITIONS__IMPLEMENTATION_TYPES = 6;
	int DEFINITIONS__EXTERNAL_ATTACHMENTS = 7;
	int DEFINITIONS__ANY = 8;
	int DEFINITIONS__TARGET_NAMESPACE = 9;
	int DEFINITIONS_FEATURE_COUNT = 10;
	/**
	 * Deployable keeps the base slots and adds two features at 2 and 3, for a count of 4.
	 */
	int DEPLOYABLE = 13;
	int DEPLOYABLE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int DEPLOYABLE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int DEPLOYABLE__ANY = 2;
	int DEPLOYABLE__COMPOSITE_QNAME = 3;
	int DEPLOYABLE_FEATURE_COUNT = 4;
	/**
	 * Documentation does not alias the base constants and numbers its three features from 0. The
	 * same holds for each later block whose first ID is a literal 0 rather than an alias. In
	 * several of those blocks any-attribute comes last instead of sitting at 1.
	 */
	int DOCUMENTATION = 14;
	int DOCUMENTATION__MIXED = 0;
	int DOCUMENTATION__ANY = 1;
	int DOCUMENTATION__LANG = 2;
	int DOCUMENTATION_FEATURE_COUNT = 3;
	/**
	 * Document root is classifier 15. It has no base aliases and numbers its 28 features 0 to 27.
	 */
	int DOCUMENT_ROOT = 15;
	/**
	 * The first three slots are mixed content, the namespace prefix map and the schema-location
	 * map, the usual EMF document-root features. One slot per global element follows from 3.
	 */
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	/**
	 * Slots 1 to 25 are exposed below as EReferences and slots 0, 26 and 27 as EAttributes, which
	 * matters when code casts the result of a feature lookup by ID.
	 */
	int DOCUMENT_ROOT__BINDING = 3;
	int DOCUMENT_ROOT__BINDING_TYPE = 4;
	int DOCUMENT_ROOT__CALLBACK = 5;
	int DOCUMENT_ROOT__COMPONENT_TYPE = 6;
	int DOCUMENT_ROOT__COMPOSITE = 7;
	int DOCUMENT_ROOT__CONTRIBUTION = 8;
	int DOCUMENT_ROOT__DEFINITIONS = 9;
	int DOCUMENT_ROOT__DOCUMENTATION = 10;
	int DOCUMENT_ROOT__EXPORT_BASE = 11;
	int DOCUMENT_ROOT__EXTENSIONS = 12;
	int DOCUMENT_ROOT__EXTERNAL_ATTACHMENT = 13;
	int DOCUMENT_ROOT__IMPLEMENTATION = 14;
	int DOCUMENT_ROOT__IMPLEMENTATION_TYPE = 15;
	int DOCUMENT_ROOT__IMPORT_BASE = 16;
	int DOCUMENT_ROOT__INCLUDE = 17;
	int DOCUMENT_ROOT__INTENT = 18;
	int DOCUMENT_ROOT__INTERFACE = 19;
	int DOCUMENT_ROOT__OPERATION_SELECTOR = 20;
	int DOCUMENT_ROOT__POLICY_SET = 21;
	int DOCUMENT_ROOT__POLICY_SET_ATTACHMENT = 22;
	int DOCUMENT_ROOT__REQUIRES_GROUPS = 23;
	int DOCUMENT_ROOT__VALUE = 24;
	int DOCUMENT_ROOT__WIRE_FORMAT = 25;
	/**
	 * Slot 26 is CALLBACK1, distinct from CALLBACK at 5. Its accessor returns an EAttribute while
	 * the one for slot 5 returns an EReference, so the two cannot be swapped.
	 */
	int DOCUMENT_ROOT__CALLBACK1 = 26;
	int DOCUMENT_ROOT__REQUIRE_QNAMES = 27;
	int DOCUMENT_ROOT_FEATURE_COUNT = 28;
	/**
	 * Export, like import below, adds one feature at 2 to the base slots, for a count of 3.
	 */
	int EXPORT = 16;
	int EXPORT__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int EXPORT__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int EXPORT__ANY = 2;
	int EXPORT_FEATURE_COUNT = 3;
	/**
	 * Extensions type has a single feature at 0 and no base slots.
	 */
	int EXTENSIONS_TYPE = 17;
	int EXTENSIONS_TYPE__ANY = 0;
	int EXTENSIONS_TYPE_FEATURE_COUNT = 1;
	/**
	 * External attachment type numbers from 0 and ends with any-attribute at 5, for a count of 6.
	 */
	int EXTERNAL_ATTACHMENT_TYPE = 18;
	int EXTERNAL_ATTACHMENT_TYPE__GROUP = 0;
	int EXTERNAL_ATTACHMENT_TYPE__ANY = 1;
	int EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO = 2;
	int EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES = 3;
	int EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES = 4;
	int EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE = 5;
	int EXTERNAL_ATTACHMENT_TYPE_FEATURE_COUNT = 6;
	/**
	 * Implementation keeps the base slots and adds five features at 2 to 6, for a count of 7.
	 */
	int IMPLEMENTATION = 19;
	int IMPLEMENTATION__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int IMPLEMENTATION__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int IMPLEMENTATION__GROUP = 2;
	int IMPLEMENTATION__REQUIRES_GROUPS = 3;
	int IMPLEMENTATION__POLICY_SET_ATTACHMENT = 4;
	int IMPLEMENTATION__POLICY_SET_QNAMES = 5;
	int IMPLEMENTATION__REQUIRE_QNAMES = 6;
	int IMPLEMENTATION_FEATURE_COUNT = 7;
	/**
	 * Implementation type uses binding type's layout: four own features at 2 to 5 and a count of
	 * 6. The feature at 3 is named ALWAYS_PROVIDE_QNAMES, whereas binding type has
	 * ALWAYS_PROVIDES_QNAMES, so the two names are not interchangeable.
	 */
	int IMPLEMENTATION_TYPE = 20;
	int IMPLEMENTATION_TYPE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int IMPLEMENTATION_TYPE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int IMPLEMENTATION_TYPE__ANY = 2;
	int IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES = 3;
	int IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES = 4;
	int IMPLEMENTATION_TYPE__TYPE = 5;
	int IMPLEMENTATION_TYPE_FEATURE_COUNT = 6;
	int IMPORT = 21;
	int IMPORT__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int IMPORT__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int IMPORT__ANY = 2;
	int IMPORT_FEATURE_COUNT = 3;
	/**
	 * Include adds only a name at 2, for a count of 3.
	 */
	int INCLUDE = 22;
	int INCLUDE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int INCLUDE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int INCLUDE__NAME = 2;
	int INCLUDE_FEATURE_COUNT = 3;
	/**
	 * Intent numbers its ten features from 0 with any-attribute last at 9. Below, qualifier at 1
	 * is exposed as an EReference and the others as EAttributes.
	 */
	int INTENT = 23;
	int INTENT__DESCRIPTION = 0;
	int INTENT__QUALIFIER = 1;
	int INTENT__ANY = 2;
	int INTENT__CONTRAINS_QNAMES = 3;
	int INTENT__EXCLUDES_QNAMES = 4;
	int INTENT__INTENT_TYPE = 5;
	int INTENT__MUTUALLY_EXCLUSIVE = 6;
	int INTENT__NAME = 7;
	int INTENT__REQUIRES_QNAMES = 8;
	int INTENT__ANY_ATTRIBUTE = 9;
	int INTENT_FEATURE_COUNT = 10;
	/**
	 * Intent map numbers five features from 0. Qualifiers at 1 is its only EReference.
	 */
	int INTENT_MAP = 24;
	int INTENT_MAP__GROUP = 0;
	int INTENT_MAP__QUALIFIERS = 1;
	int INTENT_MAP__ANY = 2;
	int INTENT_MAP__PROVIDES = 3;
	int INTENT_MAP__ANY_ATTRIBUTE = 4;
	int INTENT_MAP_FEATURE_COUNT = 5;
	/**
	 * Intent qualifier numbers four features from 0, all exposed below as EAttributes.
	 */
	int INTENT_QUALIFIER = 25;
	int INTENT_QUALIFIER__DESCRIPTION = 0;
	int INTENT_QUALIFIER__ANY = 1;
	int INTENT_QUALIFIER__DEFAULT = 2;
	int INTENT_QUALIFIER__NAME = 3;
	int INTENT_QUALIFIER_FEATURE_COUNT = 4;
	/**
	 * Interface keeps the base slots and adds six features at 2 to 7, for a count of 8.
	 * Requires-groups and policy-set attachments are EReferences and the rest are EAttributes.
	 */
	int INTERFACE = 26;
	int INTERFACE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int INTERFACE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int INTERFACE__GROUP = 2;
	int INTERFACE__REQUIRES_GROUPS = 3;
	int INTERFACE__POLICY_SET_ATTACHMENTS = 4;
	int INTERFACE__POLICY_SET_QNAMES = 5;
	int INTERFACE__REMOTABLE = 6;
	int INTERFACE__REQUIRE_QNAMES = 7;
	int INTERFACE_FEATURE_COUNT = 8;
	/**
	 * Operation selector, like wire format further below, holds a single any-attribute feature at
	 * 0, for a count of 1.
	 */
	int OPERATION_SELECTOR = 27;
	int OPERATION_SELECTOR__ANY_ATTRIBUTE = 0;
	int OPERATION_SELECTOR_FEATURE_COUNT = 1;
	/**
	 * Policy set numbers nine features from 0 with any-attribute last at 8. Policy-set references
	 * at 1 and intent maps at 2 are its only EReferences.
	 */
	int POLICY_SET = 28;
	int POLICY_SET__GROUP = 0;
	int POLICY_SET__POLICY_SET_REFERENCES = 1;
	int POLICY_SET__INTENT_MAPS = 2;
	int POLICY_SET__ANY = 3;
	int POLICY_SET__APPLIES_TO = 4;
	int POLICY_SET__ATTACH_TO = 5;
	int POLICY_SET__NAME = 6;
	int POLICY_SET__PROVIDES_QNAMES = 7;
	int POLICY_SET__ANY_ATTRIBUTE = 8;
	int POLICY_SET_FEATURE_COUNT = 9;
	/**
	 * Policy-set attachment numbers four features from 0, all exposed below as EAttributes.
	 */
	int POLICY_SET_ATTACHMENT = 29;
	int POLICY_SET_ATTACHMENT__GROUP = 0;
	int POLICY_SET_ATTACHMENT__ANY = 1;
	int POLICY_SET_ATTACHMENT__NAME = 2;
	int POLICY_SET_ATTACHMENT__ANY_ATTRIBUTE = 3;
	int POLICY_SET_ATTACHMENT_FEATURE_COUNT = 4;
	/**
	 * Policy-set reference holds only a name at 0 and any-attribute at 1.
	 */
	int POLICY_SET_REFERENCE = 30;
	int POLICY_SET_REFERENCE__NAME = 0;
	int POLICY_SET_REFERENCE__ANY_ATTRIBUTE = 1;
	int POLICY_SET_REFERENCE_FEATURE_COUNT = 2;
	/**
	 * SCA property base has ID 36, between RequiresGroup at 35 and Service at 37 alphabetically.
	 * Its block still has to come before property and property value, whose initializers name its
	 * constants by simple name. Its eight features run 0 to 7.
	 */
	int SCA_PROPERTY_BASE = 36;
	int SCA_PROPERTY_BASE__MIXED = 0;
	int SCA_PROPERTY_BASE__ANY = 1;
	int SCA_PROPERTY_BASE__ELEMENT = 2;
	int SCA_PROPERTY_BASE__MANY = 3;
	int SCA_PROPERTY_BASE__NAME = 4;
	int SCA_PROPERTY_BASE__TYPE = 5;
	int SCA_PROPERTY_BASE__VALUE = 6;
	int SCA_PROPERTY_BASE__ANY_ATTRIBUTE = 7;
	int SCA_PROPERTY_BASE_FEATURE_COUNT = 8;
	/**
	 * Property aliases the eight base features at 0 to 7.
	 */
	int PROPERTY = 31;
	int PROPERTY__MIXED = SCA_PROPERTY_BASE__MIXED;
	int PROPERTY__ANY = SCA_PROPERTY_BASE__ANY;
	int PROPERTY__ELEMENT = SCA_PROPERTY_BASE__ELEMENT;
	int PROPERTY__MANY = SCA_PROPERTY_BASE__MANY;
	int PROPERTY__NAME = SCA_PROPERTY_BASE__NAME;
	int PROPERTY__TYPE = SCA_PROPERTY_BASE__TYPE;
	int PROPERTY__VALUE = SCA_PROPERTY_BASE__VALUE;
	int PROPERTY__ANY_ATTRIBUTE = SCA_PROPERTY_BASE__ANY_ATTRIBUTE;
	/**
	 * Worked example: the base count is 8, so must-supply takes 8 and the count becomes 9.
	 */
	int PROPERTY__MUST_SUPPLY = 8;
	int PROPERTY_FEATURE_COUNT = 9;
	/**
	 * Property value aliases the same eight base slots and adds file at 8 and source at 9, for a
	 * count of 10. Property and property value agree on 0 to 7 but give index 8 different
	 * meanings.
	 */
	int PROPERTY_VALUE = 32;
	int PROPERTY_VALUE__MIXED = SCA_PROPERTY_BASE__MIXED;
	int PROPERTY_VALUE__ANY = SCA_PROPERTY_BASE__ANY;
	int PROPERTY_VALUE__ELEMENT = SCA_PROPERTY_BASE__ELEMENT;
	int PROPERTY_VALUE__MANY = SCA_PROPERTY_BASE__MANY;
	int PROPERTY_VALUE__NAME = SCA_PROPERTY_BASE__NAME;
	int PROPERTY_VALUE__TYPE = SCA_PROPERTY_BASE__TYPE;
	int PROPERTY_VALUE__VALUE = SCA_PROPERTY_BASE__VALUE;
	int PROPERTY_VALUE__ANY_ATTRIBUTE = SCA_PROPERTY_BASE__ANY_ATTRIBUTE;
	int PROPERTY_VALUE__FILE = 8;
	int PROPERTY_VALUE__SOURCE = 9;
	int PROPERTY_VALUE_FEATURE_COUNT = 10;
	/**
	 * Qualifier numbers four features from 0 with any-attribute last at 3.
	 */
	int QUALIFIER = 33;
	int QUALIFIER__GROUP = 0;
	int QUALIFIER__ANY = 1;
	int QUALIFIER__NAME = 2;
	int QUALIFIER__ANY_ATTRIBUTE = 3;
	int QUALIFIER_FEATURE_COUNT = 4;
	/**
	 * Reference aliases the eleven contract slots and adds five features at 11 to 15, for a count
	 * of 16. Its target-URI and wired-by-impl features have IDs 13 and 14 here but 14 and 15 on
	 * component reference, so an ID alone does not match features across the two classes.
	 */
	int REFERENCE = 34;
	int REFERENCE__DOCUMENTATIONS = CONTRACT__DOCUMENTATIONS;
	int REFERENCE__ANY_ATTRIBUTE = CONTRACT__ANY_ATTRIBUTE;
	int REFERENCE__INTERFACE = CONTRACT__INTERFACE;
	int REFERENCE__BINDINGS = CONTRACT__BINDINGS;
	int REFERENCE__CALLBACK = CONTRACT__CALLBACK;
	int REFERENCE__REQUIRES_GROUPS = CONTRACT__REQUIRES_GROUPS;
	int REFERENCE__POLICY_SET_ATTACHMENTS = CONTRACT__POLICY_SET_ATTACHMENTS;
	int REFERENCE__EXTENSIONS = CONTRACT__EXTENSIONS;
	int REFERENCE__NAME = CONTRACT__NAME;
	int REFERENCE__POLICY_SET_QNAMES = CONTRACT__POLICY_SET_QNAMES;
	int REFERENCE__REQUIRE_QNAMES = CONTRACT__REQUIRE_QNAMES;
	int REFERENCE__MULTIPLICITY = 11;
	int REFERENCE__PROMOTE_UR_IS = 12;
	int REFERENCE__TARGET_UR_IS = 13;
	int REFERENCE__WIRED_BY_IMPL = 14;
	int REFERENCE__PROMOTED_REFERENCES = 15;
	int REFERENCE_FEATURE_COUNT = 16;
	/**
	 * Requires group numbers four features from 0 with any-attribute last at 3.
	 */
	int REQUIRES_GROUP = 35;
	int REQUIRES_GROUP__GROUP = 0;
	int REQUIRES_GROUP__ANY = 1;
	int REQUIRES_GROUP__INTENTS_QNAMES = 2;
	int REQUIRES_GROUP__ANY_ATTRIBUTE = 3;
	int REQUIRES_GROUP_FEATURE_COUNT = 4;
	/**
	 * Service aliases the eleven contract slots and adds promote URI at 11 and promoted service at
	 * 12, for a count of 13.
	 */
	int SERVICE = 37;
	int SERVICE__DOCUMENTATIONS = CONTRACT__DOCUMENTATIONS;
	int SERVICE__ANY_ATTRIBUTE = CONTRACT__ANY_ATTRIBUTE;
	int SERVICE__INTERFACE = CONTRACT__INTERFACE;
	int SERVICE__BINDINGS = CONTRACT__BINDINGS;
	int SERVICE__CALLBACK = CONTRACT__CALLBACK;
	int SERVICE__REQUIRES_GROUPS = CONTRACT__REQUIRES_GROUPS;
	int SERVICE__POLICY_SET_ATTACHMENTS = CONTRACT__POLICY_SET_ATTACHMENTS;
	int SERVICE__EXTENSIONS = CONTRACT__EXTENSIONS;
	int SERVICE__NAME = CONTRACT__NAME;
	int SERVICE__POLICY_SET_QNAMES = CONTRACT__POLICY_SET_QNAMES;
	int SERVICE__REQUIRE_QNAMES = CONTRACT__REQUIRE_QNAMES;
	int SERVICE__PROMOTE_URI = 11;
	int SERVICE__PROMOTED_SERVICE = 12;
	int SERVICE_FEATURE_COUNT = 13;
	/**
	 * Value type has three features from 0: mixed, any and any-attribute.
	 */
	int VALUE_TYPE = 38;
	int VALUE_TYPE__MIXED = 0;
	int VALUE_TYPE__ANY = 1;
	int VALUE_TYPE__ANY_ATTRIBUTE = 2;
	int VALUE_TYPE_FEATURE_COUNT = 3;
	/**
	 * Wire is classifier 39. It keeps the base slots and adds four features at 2 to 5, for a count
	 * of 6.
	 */
	int WIRE = 39;
	int WIRE__DOCUMENTATIONS = COMMON_EXTENSION_BASE__DOCUMENTATIONS;
	int WIRE__ANY_ATTRIBUTE = COMMON_EXTENSION_BASE__ANY_ATTRIBUTE;
	int WIRE__ANY = 2;
	int WIRE__REPLACE = 3;
	int WIRE__SOURCE = 4;
	int WIRE__TARGET = 5;
	int WIRE_FEATURE_COUNT = 6;
	int WIRE_FORMAT = 40;
	int WIRE_FORMAT__ANY_ATTRIBUTE = 0;
	int WIRE_FORMAT_FEATURE_COUNT = 1;
	/**
	 * IDs 41 to 44 are the four enums, again in alphabetical order. Enums have no structural
	 * features, so no feature constants follow.
	 */
	int CREATE_RESOURCE = 41;
	int INTERACTION_OR_IMPLEMENTATION = 42;
	int MULTIPLICITY = 43;
	int OVERRIDE_OPTIONS = 44;
	/**
	 * IDs 45 to 51 are the seven data types, alphabetical by name, and the four ending in OBJECT
	 * share their name stems with the enums above. Together with the classes and enums, every ID
	 * from 0 to 51 is used exactly once.
	 */
	int CREATE_RESOURCE_OBJECT = 45;
	int INTERACTION_OR_IMPLEMENTATION_OBJECT = 46;
	int LIST_OF_ANY_UR_IS = 47;
	int LIST_OF_NC_NAMES = 48;
	int LIST_OF_QNAMES = 49;
	int MULTIPLICITY_OBJECT = 50;
	int OVERRIDE_OPTIONS_OBJECT = 51;

	/**
	 * Accessors exist only for the features a class declares itself. A Binding's documentations,
	 * for example, is reached through getCommonExtensionBase_Documentations, and each Literals
	 * constant below is the result of one of these getters.
	 */
	EClass getBinding();

	/**
	 * Wire format and operation selector are EReferences and hold model objects. Name, the QName
	 * lists and URI further down are EAttributes holding values, and code casting a feature has to
	 * follow this split.
	 */
	EReference getBinding_WireFormat();

	EReference getBinding_OperationSelector();

	EReference getBinding_RequiresGroups();

	EReference getBinding_PolicySetAttachments();

	EAttribute getBinding_Name();

	EAttribute getBinding_PolicySetQNames();

	/**
	 * Require-qnames and policy-set-qnames are EAttributes here and on the other classes that have
	 * them, so they hold data values rather than links to model objects.
	 */
	EAttribute getBinding_RequireQNames();

	EAttribute getBinding_URI();

	EClass getBindingType();

	EAttribute getBindingType_Any();

	EAttribute getBindingType_AlwaysProvidesQNames();

	EAttribute getBindingType_MayProvideQNames();

	EAttribute getBindingType_Type();

	EClass getCallback();

	EAttribute getCallback_Group();

	EReference getCallback_Bindings();

	EReference getCallback_RequiresGroups();

	EReference getCallback_PolicySetAttachments();

	EReference getCallback_Extensions();

	EAttribute getCallback_PolicySetQNames();

	EAttribute getCallback_RequireQNames();

	/**
	 * The base's two accessors are the only way to reach the documentations and any-attribute
	 * features of the many classes whose IDs alias them.
	 */
	EClass getCommonExtensionBase();

	EReference getCommonExtensionBase_Documentations();

	EAttribute getCommonExtensionBase_AnyAttribute();

	EClass getComponent();

	EReference getComponent_Implementation();

	/**
	 * Group features on component, composite, callback and other classes are typed EAttribute
	 * rather than EReference. That is consistent with how EMF represents a feature map holding
	 * mixed element content.
	 */
	EAttribute getComponent_Group();

	EReference getComponent_Services();

	EReference getComponent_References();

	EReference getComponent_Properties();

	EReference getComponent_RequiresGroups();

	EReference getComponent_PolicySetAttachments();

	EReference getComponent_Extensions();

	EAttribute getComponent_Autowire();

	EAttribute getComponent_Name();

	EAttribute getComponent_PolicySetQNames();

	EAttribute getComponent_RequireQNames();

	/**
	 * Only the six features component reference adds are listed here. Its inherited contract
	 * features come from the getContract_ accessors.
	 */
	EClass getComponentReference();

	EAttribute getComponentReference_Autowire();

	EAttribute getComponentReference_Multiplicity();

	EAttribute getComponentReference_NonOverridable();

	EAttribute getComponentReference_TargetURIs();

	EAttribute getComponentReference_WiredByImpl();

	EReference getComponentReference_Targets();

	/**
	 * Component service declares no features of its own, so only its metaclass accessor exists;
	 * the same holds for component-type reference below.
	 */
	EClass getComponentService();

	EClass getComponentType();

	EReference getComponentType_Implementation();

	EAttribute getComponentType_Group();

	EReference getComponentType_Services();

	EReference getComponentType_References();

	EReference getComponentType_Properties();

	EReference getComponentType_Extensions();

	EClass getComponentTypeReference();

	/**
	 * Composite has one accessor per own slot, 2 to 17. Includes, requires groups, policy-set
	 * attachments, services, properties, components, references and wires are EReferences, and the
	 * rest are EAttributes.
	 */
	EClass getComposite();

	EReference getComposite_Includes();

	EAttribute getComposite_Group();

	EReference getComposite_RequiresGroups();

	EReference getComposite_PolicySetAttachments();

	EReference getComposite_Services();

	EReference getComposite_Properties();

	EReference getComposite_Components();

	EReference getComposite_References();

	EReference getComposite_Wires();

	EAttribute getComposite_Any();

	EAttribute getComposite_Autowire();

	EAttribute getComposite_Local();

	EAttribute getComposite_Name();

	EAttribute getComposite_PolicySetQNames();

	EAttribute getComposite_RequireQNames();

	EAttribute getComposite_TargetNamespace();

	/**
	 * The nine features declared by contract are shared by component reference, component service,
	 * component-type reference, reference and service, all of which alias its IDs.
	 */
	EClass getContract();

	EReference getContract_Interface();

	EReference getContract_Bindings();

	EReference getContract_Callback();

	EReference getContract_RequiresGroups();

	EReference getContract_PolicySetAttachments();

	EReference getContract_Extensions();

	EAttribute getContract_Name();

	EAttribute getContract_PolicySetQNames();

	EAttribute getContract_RequireQNames();

	EClass getContribution();

	EReference getContribution_Deployables();

	EReference getContribution_Imports();

	EReference getContribution_Exports();

	EReference getContribution_Extensions();

	/**
	 * In definitions, group, any and target namespace are EAttributes. Intents, policy sets,
	 * binding types, implementation types and external attachments are EReferences.
	 */
	EClass getDefinitions();

	EAttribute getDefinitions_Group();

	EReference getDefinitions_Intents();

	EReference getDefinitions_PolicySets();

	EReference getDefinitions_BindingTypes();

	EReference getDefinitions_ImplementationTypes();

	EReference getDefinitions_ExternalAttachments();

	EAttribute getDefinitions_Any();

	EAttribute getDefinitions_TargetNamespace();

	EClass getDeployable();

	EAttribute getDeployable_Any();

	EAttribute getDeployable_CompositeQName();

	EClass getDocumentation();

	EAttribute getDocumentation_Mixed();

	EAttribute getDocumentation_Any();

	EAttribute getDocumentation_Lang();

	/**
	 * The document-root accessors below cover all 28 slots, including the three at 0 to 2.
	 */
	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Binding();

	EReference getDocumentRoot_BindingType();

	EReference getDocumentRoot_Callback();

	EReference getDocumentRoot_ComponentType();

	EReference getDocumentRoot_Composite();

	EReference getDocumentRoot_Contribution();

	EReference getDocumentRoot_Definitions();

	EReference getDocumentRoot_Documentation();

	EReference getDocumentRoot_ExportBase();

	EReference getDocumentRoot_Extensions();

	EReference getDocumentRoot_ExternalAttachment();

	EReference getDocumentRoot_Implementation();

	EReference getDocumentRoot_ImplementationType();

	EReference getDocumentRoot_ImportBase();

	EReference getDocumentRoot_Include();

	EReference getDocumentRoot_Intent();

	EReference getDocumentRoot_Interface();

	EReference getDocumentRoot_OperationSelector();

	EReference getDocumentRoot_PolicySet();

	EReference getDocumentRoot_PolicySetAttachment();

	EReference getDocumentRoot_RequiresGroups();

	EReference getDocumentRoot_Value();

	EReference getDocumentRoot_WireFormat();

	/**
	 * Returns the EAttribute at slot 26, not the Callback EReference at slot 5.
	 */
	EAttribute getDocumentRoot_Callback1();

	EAttribute getDocumentRoot_RequireQNames();

	EClass getExport();

	EAttribute getExport_Any();

	EClass getExtensionsType();

	EAttribute getExtensionsType_Any();

	EClass getExternalAttachmentType();

	EAttribute getExternalAttachmentType_Group();

	EAttribute getExternalAttachmentType_Any();

	EAttribute getExternalAttachmentType_AttachTo();

	EAttribute getExternalAttachmentType_IntentsQNames();

	EAttribute getExternalAttachmentType_PolicySetsQNames();

	EAttribute getExternalAttachmentType_AnyAttribute();

	EClass getImplementation();

	EAttribute getImplementation_Group();

	EReference getImplementation_RequiresGroups();

	EReference getImplementation_PolicySetAttachment();

	EAttribute getImplementation_PolicySetQNames();

	EAttribute getImplementation_RequireQNames();

	EClass getImplementationType();

	EAttribute getImplementationType_Any();

	EAttribute getImplementationType_AlwaysProvideQNames();

	EAttribute getImplementationType_MayProvideQNames();

	EAttribute getImplementationType_Type();

	EClass getImport();

	EAttribute getImport_Any();

	EClass getInclude();

	EAttribute getInclude_Name();

	/**
	 * Intent inherits no aliased slots, so its accessors cover all ten of its features. Only
	 * getIntent_Qualifier returns an EReference.
	 */
	EClass getIntent();

	EAttribute getIntent_Description();

	EReference getIntent_Qualifier();

	EAttribute getIntent_Any();

	EAttribute getIntent_ContrainsQNames();

	EAttribute getIntent_ExcludesQNames();

	EAttribute getIntent_IntentType();

	EAttribute getIntent_MutuallyExclusive();

	EAttribute getIntent_Name();

	EAttribute getIntent_RequiresQNames();

	EAttribute getIntent_AnyAttribute();

	EClass getIntentMap();

	EAttribute getIntentMap_Group();

	EReference getIntentMap_Qualifiers();

	EAttribute getIntentMap_Any();

	EAttribute getIntentMap_Provides();

	EAttribute getIntentMap_AnyAttribute();

	EClass getIntentQualifier();

	EAttribute getIntentQualifier_Description();

	EAttribute getIntentQualifier_Any();

	EAttribute getIntentQualifier_Default();

	EAttribute getIntentQualifier_Name();

	EClass getInterface();

	EAttribute getInterface_Group();

	EReference getInterface_RequiresGroups();

	EReference getInterface_PolicySetAttachments();

	EAttribute getInterface_PolicySetQNames();

	EAttribute getInterface_Remotable();

	EAttribute getInterface_RequireQNames();

	EClass getOperationSelector();

	EAttribute getOperationSelector_AnyAttribute();

	EClass getPolicySet();

	EAttribute getPolicySet_Group();

	EReference getPolicySet_PolicySetReferences();

	EReference getPolicySet_IntentMaps();

	EAttribute getPolicySet_Any();

	EAttribute getPolicySet_AppliesTo();

	EAttribute getPolicySet_AttachTo();

	EAttribute getPolicySet_Name();

	EAttribute getPolicySet_ProvidesQNames();

	EAttribute getPolicySet_AnyAttribute();

	EClass getPolicySetAttachment();

	EAttribute getPolicySetAttachment_Group();

	EAttribute getPolicySetAttachment_Any();

	EAttribute getPolicySetAttachment_Name();

	EAttribute getPolicySetAttachment_AnyAttribute();

	EClass getPolicySetReference();

	EAttribute getPolicySetReference_Name();

	EAttribute getPolicySetReference_AnyAttribute();

	/**
	 * Property declares only must-supply. The eight features it shares with property value come
	 * from the getSCAPropertyBase_ accessors.
	 */
	EClass getProperty();

	EAttribute getProperty_MustSupply();

	EClass getPropertyValue();

	EAttribute getPropertyValue_File();

	EAttribute getPropertyValue_Source();

	EClass getQualifier();

	EAttribute getQualifier_Group();

	EAttribute getQualifier_Any();

	EAttribute getQualifier_Name();

	EAttribute getQualifier_AnyAttribute();

	EClass getReference();

	/**
	 * On reference, promote-URIs and target-URIs are EAttributes holding values, while promoted
	 * references is an EReference linking to model objects.
	 */
	EAttribute getReference_Multiplicity();

	EAttribute getReference_PromoteURIs();

	EAttribute getReference_TargetURIs();

	EAttribute getReference_WiredByImpl();

	EReference getReference_PromotedReferences();

	EClass getRequiresGroup();

	EAttribute getRequiresGroup_Group();

	EAttribute getRequiresGroup_Any();

	EAttribute getRequiresGroup_IntentsQNames();

	EAttribute getRequiresGroup_AnyAttribute();

	/**
	 * The features of the base of property and property value are all EAttributes: mixed, any,
	 * element, many, name, type, value and any-attribute.
	 */
	EClass getSCAPropertyBase();

	EAttribute getSCAPropertyBase_Mixed();

	EAttribute getSCAPropertyBase_Any();

	EAttribute getSCAPropertyBase_Element();

	EAttribute getSCAPropertyBase_Many();

	EAttribute getSCAPropertyBase_Name();

	EAttribute getSCAPropertyBase_Type();

	EAttribute getSCAPropertyBase_Value();

	EAttribute getSCAPropertyBase_AnyAttribute();

	/**
	 * Service adds promote URI as an EAttribute and promoted service as an EReference. Its
	 * contract features come from the getContract_ accessors.
	 */
	EClass getService();

	EAttribute getService_PromoteURI();

	EReference getService_PromotedService();

	EClass getValueType();

	EAttribute getValueType_Mixed();

	EAttribute getValueType_Any();

	EAttribute getValueType_AnyAttribute();

	/**
	 * A wire's source and target are EAttributes, not EReferences, so a wire stores its endpoints
	 * as values rather than as links to model objects.
	 */
	EClass getWire();

	EAttribute getWire_Any();

	EAttribute getWire_Replace();

	EAttribute getWire_Source();

	EAttribute getWire_Target();

	EClass getWireFormat();

	EAttribute getWireFormat_AnyAttribute();

	/**
	 * Enum accessors return EEnum, whose literals give the allowed values. The *Object accessors
	 * further down return plain EDataType.
	 */
	EEnum getCreateResource();

	EEnum getInteractionOrImplementation();

	EEnum getMultiplicity();

	EEnum getOverrideOptions();

	EDataType getCreateResourceObject();

	EDataType getInteractionOrImplementationObject();

	/**
	 * The three list types are data types rather than classes, so they have no structural features
	 * and no feature constants.
	 */
	EDataType getListOfAnyURIs();

	EDataType getListOfNCNames();

	EDataType getListOfQNames();

	EDataType getMultiplicityObject();

	EDataType getOverrideOptionsObject();

	/**
	 * Returns the factory typed for this package, the usual way to create instances of the classes
	 * described here.
	 */
	ScaFactory getScaFactory();

	/**
	 * Literals holds the same meta-objects as the getters, fetched once when the nested interface
	 * is first initialized. Each initializer reads ScaPackage.eINSTANCE, so touching any literal
	 * first initializes the outer interface and builds the package. Names repeat the int constant
	 * names but these are objects, not IDs: ScaPackage.BINDING is 0 while Literals.BINDING is the
	 * Binding EClass.
	 */
	interface Literals {
		/**
		 * These fields are evaluated once, in declaration order, so each holds whatever its getter
		 * returned at that moment and never changes afterwards.
		 */
		EClass BINDING = ScaPackage.eINSTANCE.getBinding();
		EReference BINDING__WIRE_FORMAT = ScaPackage.eINSTANCE.getBinding_WireFormat();
		EReference BINDING__OPERATION_SELECTOR = ScaPackage.eINSTANCE.getBinding_OperationSelector();
		EReference BINDING__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getBinding_RequiresGroups();
		EReference BINDING__POLICY_SET_ATTACHMENTS = ScaPackage.eINSTANCE.getBinding_PolicySetAttachments();
		EAttribute BINDING__NAME = ScaPackage.eINSTANCE.getBinding_Name();
		EAttribute BINDING__POLICY_SET_QNAMES = ScaPackage.eINSTANCE.getBinding_PolicySetQNames();
		EAttribute BINDING__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getBinding_RequireQNames();
		EAttribute BINDING__URI = ScaPackage.eINSTANCE.getBinding_URI();
		EClass BINDING_TYPE = ScaPackage.eINSTANCE.getBindingType();
		EAttribute BINDING_TYPE__ANY = ScaPackage.eINSTANCE.getBindingType_Any();
		EAttribute BINDING_TYPE__ALWAYS_PROVIDES_QNAMES = ScaPackage.eINSTANCE.getBindingType_AlwaysProvidesQNames();
		EAttribute BINDING_TYPE__MAY_PROVIDE_QNAMES = ScaPackage.eINSTANCE.getBindingType_MayProvideQNames();
		EAttribute BINDING_TYPE__TYPE = ScaPackage.eINSTANCE.getBindingType_Type();
		EClass CALLBACK = ScaPackage.eINSTANCE.getCallback();
		EAttribute CALLBACK__GROUP = ScaPackage.eINSTANCE.getCallback_Group();
		EReference CALLBACK__BINDINGS = ScaPackage.eINSTANCE.getCallback_Bindings();
		EReference CALLBACK__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getCallback_RequiresGroups();
		EReference CALLBACK__POLICY_SET_ATTACHMENTS = ScaPackage.eINSTANCE.getCallback_PolicySetAttachments();
		EReference CALLBACK__EXTENSIONS = ScaPackage.eINSTANCE.getCallback_Extensions();
		EAttribute CALLBACK__POLICY_SET_QNAMES = ScaPackage.eINSTANCE.getCallback_PolicySetQNames();
		EAttribute CALLBACK__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getCallback_RequireQNames();
		/**
		 * The base literals appear here in alphabetical position, after callback, whereas the int
		 * constants put the base first.
		 */
		EClass COMMON_EXTENSION_BASE = ScaPackage.eINSTANCE.getCommonExtensionBase();
		EReference COMMON_EXTENSION_BASE__DOCUMENTATIONS = ScaPackage.eINSTANCE.getCommonExtensionBase_Documentations();
		EAttribute COMMON_EXTENSION_BASE__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getCommonExtensionBase_AnyAttribute();
		EClass COMPONENT = ScaPackage.eINSTANCE.getComponent();
		EReference COMPONENT__IMPLEMENTATION = ScaPackage.eINSTANCE.getComponent_Implementation();
		EAttribute COMPONENT__GROUP = ScaPackage.eINSTANCE.getComponent_Group();
		EReference COMPONENT__SERVICES = ScaPackage.eINSTANCE.getComponent_Services();
		EReference COMPONENT__REFERENCES = ScaPackage.eINSTANCE.getComponent_References();
		EReference COMPONENT__PROPERTIES = ScaPackage.eINSTANCE.getComponent_Properties();
		EReference COMPONENT__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getComponent_RequiresGroups();
		EReference COMPONENT__POLICY_SET_ATTACHMENTS = ScaPackage.eINSTANCE.getComponent_PolicySetAttachments();
		EReference COMPONENT__EXTENSIONS = ScaPackage.eINSTANCE.getComponent_Extensions();
		EAttribute COMPONENT__AUTOWIRE = ScaPackage.eINSTANCE.getComponent_Autowire();
		EAttribute COMPONENT__NAME = ScaPackage.eINSTANCE.getComponent_Name();
		EAttribute COMPONENT__POLICY_SET_QNAMES = ScaPackage.eINSTANCE.getComponent_PolicySetQNames();
		EAttribute COMPONENT__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getComponent_RequireQNames();
		EClass COMPONENT_REFERENCE = ScaPackage.eINSTANCE.getComponentReference();
		EAttribute COMPONENT_REFERENCE__AUTOWIRE = ScaPackage.eINSTANCE.getComponentReference_Autowire();
		EAttribute COMPONENT_REFERENCE__MULTIPLICITY = ScaPackage.eINSTANCE.getComponentReference_Multiplicity();
		EAttribute COMPONENT_REFERENCE__NON_OVERRIDABLE = ScaPackage.eINSTANCE.getComponentReference_NonOverridable();
		EAttribute COMPONENT_REFERENCE__TARGET_UR_IS = ScaPackage.eINSTANCE.getComponentReference_TargetURIs();
		EAttribute COMPONENT_REFERENCE__WIRED_BY_IMPL = ScaPackage.eINSTANCE.getComponentReference_WiredByImpl();
		EReference COMPONENT_REFERENCE__TARGETS = ScaPackage.eINSTANCE.getComponentReference_Targets();
		/**
		 * Component service, and component-type reference a few lines down, have only a class
		 * literal because they declare no features of their own.
		 */
		EClass COMPONENT_SERVICE = ScaPackage.eINSTANCE.getComponentService();
		EClass COMPONENT_TYPE = ScaPackage.eINSTANCE.getComponentType();
		EReference COMPONENT_TYPE__IMPLEMENTATION = ScaPackage.eINSTANCE.getComponentType_Implementation();
		EAttribute COMPONENT_TYPE__GROUP = ScaPackage.eINSTANCE.getComponentType_Group();
		EReference COMPONENT_TYPE__SERVICES = ScaPackage.eINSTANCE.getComponentType_Services();
		EReference COMPONENT_TYPE__REFERENCES = ScaPackage.eINSTANCE.getComponentType_References();
		EReference COMPONENT_TYPE__PROPERTIES = ScaPackage.eINSTANCE.getComponentType_Properties();
		EReference COMPONENT_TYPE__EXTENSIONS = ScaPackage.eINSTANCE.getComponentType_Extensions();
		EClass COMPONENT_TYPE_REFERENCE = ScaPackage.eINSTANCE.getComponentTypeReference();
		EClass COMPOSITE = ScaPackage.eINSTANCE.getComposite();
		EReference COMPOSITE__INCLUDES = ScaPackage.eINSTANCE.getComposite_Includes();
		EAttribute COMPOSITE__GROUP = ScaPackage.eINSTANCE.getComposite_Group();
		EReference COMPOSITE__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getComposite_RequiresGroups();
		EReference COMPOSITE__POLICY_SET_ATTACHMENTS = ScaPackage.eINSTANCE.getComposite_PolicySetAttachments();
		EReference COMPOSITE__SERVICES = ScaPackage.eINSTANCE.getComposite_Services();
		EReference COMPOSITE__PROPERTIES = ScaPackage.eINSTANCE.getComposite_Properties();
		EReference COMPOSITE__COMPONENTS = ScaPackage.eINSTANCE.getComposite_Components();
		EReference COMPOSITE__REFERENCES = ScaPackage.eINSTANCE.getComposite_References();
		EReference COMPOSITE__WIRES = ScaPackage.eINSTANCE.getComposite_Wires();
		EAttribute COMPOSITE__ANY = ScaPackage.eINSTANCE.getComposite_Any();
		EAttribute COMPOSITE__AUTOWIRE = ScaPackage.eINSTANCE.getComposite_Autowire();
		EAttribute COMPOSITE__LOCAL = ScaPackage.eINSTANCE.getComposite_Local();
		EAttribute COMPOSITE__NAME = ScaPackage.eINSTANCE.getComposite_Name();
		EAttribute COMPOSITE__POLICY_SET_QNAMES = ScaPackage.eINSTANCE.getComposite_PolicySetQNames();
		EAttribute COMPOSITE__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getComposite_RequireQNames();
		EAttribute COMPOSITE__TARGET_NAMESPACE = ScaPackage.eINSTANCE.getComposite_TargetNamespace();
		EClass CONTRACT = ScaPackage.eINSTANCE.getContract();
		EReference CONTRACT__INTERFACE = ScaPackage.eINSTANCE.getContract_Interface();
		EReference CONTRACT__BINDINGS = ScaPackage.eINSTANCE.getContract_Bindings();
		EReference CONTRACT__CALLBACK = ScaPackage.eINSTANCE.getContract_Callback();
		EReference CONTRACT__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getContract_RequiresGroups();
		EReference CONTRACT__POLICY_SET_ATTACHMENTS = ScaPackage.eINSTANCE.getContract_PolicySetAttachments();
		EReference CONTRACT__EXTENSIONS = ScaPackage.eINSTANCE.getContract_Extensions();
		EAttribute CONTRACT__NAME = ScaPackage.eINSTANCE.getContract_Name();
		EAttribute CONTRACT__POLICY_SET_QNAMES = ScaPackage.eINSTANCE.getContract_PolicySetQNames();
		EAttribute CONTRACT__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getContract_RequireQNames();
		EClass CONTRIBUTION = ScaPackage.eINSTANCE.getContribution();
		EReference CONTRIBUTION__DEPLOYABLES = ScaPackage.eINSTANCE.getContribution_Deployables();
		EReference CONTRIBUTION__IMPORTS = ScaPackage.eINSTANCE.getContribution_Imports();
		EReference CONTRIBUTION__EXPORTS = ScaPackage.eINSTANCE.getContribution_Exports();
		EReference CONTRIBUTION__EXTENSIONS = ScaPackage.eINSTANCE.getContribution_Extensions();
		EClass DEFINITIONS = ScaPackage.eINSTANCE.getDefinitions();
		EAttribute DEFINITIONS__GROUP = ScaPackage.eINSTANCE.getDefinitions_Group();
		EReference DEFINITIONS__INTENTS = ScaPackage.eINSTANCE.getDefinitions_Intents();
		EReference DEFINITIONS__POLICY_SETS = ScaPackage.eINSTANCE.getDefinitions_PolicySets();
		EReference DEFINITIONS__BINDING_TYPES = ScaPackage.eINSTANCE.getDefinitions_BindingTypes();
		EReference DEFINITIONS__IMPLEMENTATION_TYPES = ScaPackage.eINSTANCE.getDefinitions_ImplementationTypes();
		EReference DEFINITIONS__EXTERNAL_ATTACHMENTS = ScaPackage.eINSTANCE.getDefinitions_ExternalAttachments();
		EAttribute DEFINITIONS__ANY = ScaPackage.eINSTANCE.getDefinitions_Any();
		EAttribute DEFINITIONS__TARGET_NAMESPACE = ScaPackage.eINSTANCE.getDefinitions_TargetNamespace();
		EClass DEPLOYABLE = ScaPackage.eINSTANCE.getDeployable();
		EAttribute DEPLOYABLE__ANY = ScaPackage.eINSTANCE.getDeployable_Any();
		EAttribute DEPLOYABLE__COMPOSITE_QNAME = ScaPackage.eINSTANCE.getDeployable_CompositeQName();
		EClass DOCUMENTATION = ScaPackage.eINSTANCE.getDocumentation();
		EAttribute DOCUMENTATION__MIXED = ScaPackage.eINSTANCE.getDocumentation_Mixed();
		EAttribute DOCUMENTATION__ANY = ScaPackage.eINSTANCE.getDocumentation_Any();
		EAttribute DOCUMENTATION__LANG = ScaPackage.eINSTANCE.getDocumentation_Lang();
		/**
		 * The document-root literals cover all 28 features, from mixed at 0 to require-qnames at
		 * 27.
		 */
		EClass DOCUMENT_ROOT = ScaPackage.eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = ScaPackage.eINSTANCE.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = ScaPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = ScaPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__BINDING = ScaPackage.eINSTANCE.getDocumentRoot_Binding();
		EReference DOCUMENT_ROOT__BINDING_TYPE = ScaPackage.eINSTANCE.getDocumentRoot_BindingType();
		EReference DOCUMENT_ROOT__CALLBACK = ScaPackage.eINSTANCE.getDocumentRoot_Callback();
		EReference DOCUMENT_ROOT__COMPONENT_TYPE = ScaPackage.eINSTANCE.getDocumentRoot_ComponentType();
		EReference DOCUMENT_ROOT__COMPOSITE = ScaPackage.eINSTANCE.getDocumentRoot_Composite();
		EReference DOCUMENT_ROOT__CONTRIBUTION = ScaPackage.eINSTANCE.getDocumentRoot_Contribution();
		EReference DOCUMENT_ROOT__DEFINITIONS = ScaPackage.eINSTANCE.getDocumentRoot_Definitions();
		EReference DOCUMENT_ROOT__DOCUMENTATION = ScaPackage.eINSTANCE.getDocumentRoot_Documentation();
		EReference DOCUMENT_ROOT__EXPORT_BASE = ScaPackage.eINSTANCE.getDocumentRoot_ExportBase();
		EReference DOCUMENT_ROOT__EXTENSIONS = ScaPackage.eINSTANCE.getDocumentRoot_Extensions();
		EReference DOCUMENT_ROOT__EXTERNAL_ATTACHMENT = ScaPackage.eINSTANCE.getDocumentRoot_ExternalAttachment();
		EReference DOCUMENT_ROOT__IMPLEMENTATION = ScaPackage.eINSTANCE.getDocumentRoot_Implementation();
		EReference DOCUMENT_ROOT__IMPLEMENTATION_TYPE = ScaPackage.eINSTANCE.getDocumentRoot_ImplementationType();
		EReference DOCUMENT_ROOT__IMPORT_BASE = ScaPackage.eINSTANCE.getDocumentRoot_ImportBase();
		EReference DOCUMENT_ROOT__INCLUDE = ScaPackage.eINSTANCE.getDocumentRoot_Include();
		EReference DOCUMENT_ROOT__INTENT = ScaPackage.eINSTANCE.getDocumentRoot_Intent();
		EReference DOCUMENT_ROOT__INTERFACE = ScaPackage.eINSTANCE.getDocumentRoot_Interface();
		EReference DOCUMENT_ROOT__OPERATION_SELECTOR = ScaPackage.eINSTANCE.getDocumentRoot_OperationSelector();
		EReference DOCUMENT_ROOT__POLICY_SET = ScaPackage.eINSTANCE.getDocumentRoot_PolicySet();
		EReference DOCUMENT_ROOT__POLICY_SET_ATTACHMENT = ScaPackage.eINSTANCE.getDocumentRoot_PolicySetAttachment();
		EReference DOCUMENT_ROOT__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getDocumentRoot_RequiresGroups();
		EReference DOCUMENT_ROOT__VALUE = ScaPackage.eINSTANCE.getDocumentRoot_Value();
		EReference DOCUMENT_ROOT__WIRE_FORMAT = ScaPackage.eINSTANCE.getDocumentRoot_WireFormat();
		/**
		 * CALLBACK1 is the EAttribute literal; CALLBACK above is the EReference.
		 */
		EAttribute DOCUMENT_ROOT__CALLBACK1 = ScaPackage.eINSTANCE.getDocumentRoot_Callback1();
		EAttribute DOCUMENT_ROOT__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getDocumentRoot_RequireQNames();
		EClass EXPORT = ScaPackage.eINSTANCE.getExport();
		EAttribute EXPORT__ANY = ScaPackage.eINSTANCE.getExport_Any();
		EClass EXTENSIONS_TYPE = ScaPackage.eINSTANCE.getExtensionsType();
		EAttribute EXTENSIONS_TYPE__ANY = ScaPackage.eINSTANCE.getExtensionsType_Any();
		EClass EXTERNAL_ATTACHMENT_TYPE = ScaPackage.eINSTANCE.getExternalAttachmentType();
		EAttribute EXTERNAL_ATTACHMENT_TYPE__GROUP = ScaPackage.eINSTANCE.getExternalAttachmentType_Group();
		EAttribute EXTERNAL_ATTACHMENT_TYPE__ANY = ScaPackage.eINSTANCE.getExternalAttachmentType_Any();
		EAttribute EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO = ScaPackage.eINSTANCE.getExternalAttachmentType_AttachTo();
		EAttribute EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES = ScaPackage.eINSTANCE.getExternalAttachmentType_IntentsQNames();
		EAttribute EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES = ScaPackage.eINSTANCE.getExternalAttachmentType_PolicySetsQNames();
		EAttribute EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getExternalAttachmentType_AnyAttribute();
		EClass IMPLEMENTATION = ScaPackage.eINSTANCE.getImplementation();
		EAttribute IMPLEMENTATION__GROUP = ScaPackage.eINSTANCE.getImplementation_Group();
		EReference IMPLEMENTATION__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getImplementation_RequiresGroups();
		EReference IMPLEMENTATION__POLICY_SET_ATTACHMENT = ScaPackage.eINSTANCE.getImplementation_PolicySetAttachment();
		EAttribute IMPLEMENTATION__POLICY_SET_QNAMES = ScaPackage.eINSTANCE.getImplementation_PolicySetQNames();
		EAttribute IMPLEMENTATION__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getImplementation_RequireQNames();
		EClass IMPLEMENTATION_TYPE = ScaPackage.eINSTANCE.getImplementationType();
		EAttribute IMPLEMENTATION_TYPE__ANY = ScaPackage.eINSTANCE.getImplementationType_Any();
		EAttribute IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES = ScaPackage.eINSTANCE.getImplementationType_AlwaysProvideQNames();
		EAttribute IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES = ScaPackage.eINSTANCE.getImplementationType_MayProvideQNames();
		EAttribute IMPLEMENTATION_TYPE__TYPE = ScaPackage.eINSTANCE.getImplementationType_Type();
		EClass IMPORT = ScaPackage.eINSTANCE.getImport();
		EAttribute IMPORT__ANY = ScaPackage.eINSTANCE.getImport_Any();
		EClass INCLUDE = ScaPackage.eINSTANCE.getInclude();
		EAttribute INCLUDE__NAME = ScaPackage.eINSTANCE.getInclude_Name();
		EClass INTENT = ScaPackage.eINSTANCE.getIntent();
		EAttribute INTENT__DESCRIPTION = ScaPackage.eINSTANCE.getIntent_Description();
		EReference INTENT__QUALIFIER = ScaPackage.eINSTANCE.getIntent_Qualifier();
		EAttribute INTENT__ANY = ScaPackage.eINSTANCE.getIntent_Any();
		EAttribute INTENT__CONTRAINS_QNAMES = ScaPackage.eINSTANCE.getIntent_ContrainsQNames();
		EAttribute INTENT__EXCLUDES_QNAMES = ScaPackage.eINSTANCE.getIntent_ExcludesQNames();
		EAttribute INTENT__INTENT_TYPE = ScaPackage.eINSTANCE.getIntent_IntentType();
		EAttribute INTENT__MUTUALLY_EXCLUSIVE = ScaPackage.eINSTANCE.getIntent_MutuallyExclusive();
		EAttribute INTENT__NAME = ScaPackage.eINSTANCE.getIntent_Name();
		EAttribute INTENT__REQUIRES_QNAMES = ScaPackage.eINSTANCE.getIntent_RequiresQNames();
		EAttribute INTENT__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getIntent_AnyAttribute();
		EClass INTENT_MAP = ScaPackage.eINSTANCE.getIntentMap();
		EAttribute INTENT_MAP__GROUP = ScaPackage.eINSTANCE.getIntentMap_Group();
		EReference INTENT_MAP__QUALIFIERS = ScaPackage.eINSTANCE.getIntentMap_Qualifiers();
		EAttribute INTENT_MAP__ANY = ScaPackage.eINSTANCE.getIntentMap_Any();
		EAttribute INTENT_MAP__PROVIDES = ScaPackage.eINSTANCE.getIntentMap_Provides();
		EAttribute INTENT_MAP__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getIntentMap_AnyAttribute();
		EClass INTENT_QUALIFIER = ScaPackage.eINSTANCE.getIntentQualifier();
		EAttribute INTENT_QUALIFIER__DESCRIPTION = ScaPackage.eINSTANCE.getIntentQualifier_Description();
		EAttribute INTENT_QUALIFIER__ANY = ScaPackage.eINSTANCE.getIntentQualifier_Any();
		EAttribute INTENT_QUALIFIER__DEFAULT = ScaPackage.eINSTANCE.getIntentQualifier_Default();
		EAttribute INTENT_QUALIFIER__NAME = ScaPackage.eINSTANCE.getIntentQualifier_Name();
		EClass INTERFACE = ScaPackage.eINSTANCE.getInterface();
		EAttribute INTERFACE__GROUP = ScaPackage.eINSTANCE.getInterface_Group();
		EReference INTERFACE__REQUIRES_GROUPS = ScaPackage.eINSTANCE.getInterface_RequiresGroups();
		EReference INTERFACE__POLICY_SET_ATTACHMENTS = ScaPackage.eINSTANCE.getInterface_PolicySetAttachments();
		EAttribute INTERFACE__POLICY_SET_QNAMES = ScaPackage.eINSTANCE.getInterface_PolicySetQNames();
		EAttribute INTERFACE__REMOTABLE = ScaPackage.eINSTANCE.getInterface_Remotable();
		EAttribute INTERFACE__REQUIRE_QNAMES = ScaPackage.eINSTANCE.getInterface_RequireQNames();
		EClass OPERATION_SELECTOR = ScaPackage.eINSTANCE.getOperationSelector();
		EAttribute OPERATION_SELECTOR__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getOperationSelector_AnyAttribute();
		EClass POLICY_SET = ScaPackage.eINSTANCE.getPolicySet();
		EAttribute POLICY_SET__GROUP = ScaPackage.eINSTANCE.getPolicySet_Group();
		EReference POLICY_SET__POLICY_SET_REFERENCES = ScaPackage.eINSTANCE.getPolicySet_PolicySetReferences();
		EReference POLICY_SET__INTENT_MAPS = ScaPackage.eINSTANCE.getPolicySet_IntentMaps();
		EAttribute POLICY_SET__ANY = ScaPackage.eINSTANCE.getPolicySet_Any();
		EAttribute POLICY_SET__APPLIES_TO = ScaPackage.eINSTANCE.getPolicySet_AppliesTo();
		EAttribute POLICY_SET__ATTACH_TO = ScaPackage.eINSTANCE.getPolicySet_AttachTo();
		EAttribute POLICY_SET__NAME = ScaPackage.eINSTANCE.getPolicySet_Name();
		EAttribute POLICY_SET__PROVIDES_QNAMES = ScaPackage.eINSTANCE.getPolicySet_ProvidesQNames();
		EAttribute POLICY_SET__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getPolicySet_AnyAttribute();
		EClass POLICY_SET_ATTACHMENT = ScaPackage.eINSTANCE.getPolicySetAttachment();
		EAttribute POLICY_SET_ATTACHMENT__GROUP = ScaPackage.eINSTANCE.getPolicySetAttachment_Group();
		EAttribute POLICY_SET_ATTACHMENT__ANY = ScaPackage.eINSTANCE.getPolicySetAttachment_Any();
		EAttribute POLICY_SET_ATTACHMENT__NAME = ScaPackage.eINSTANCE.getPolicySetAttachment_Name();
		EAttribute POLICY_SET_ATTACHMENT__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getPolicySetAttachment_AnyAttribute();
		EClass POLICY_SET_REFERENCE = ScaPackage.eINSTANCE.getPolicySetReference();
		EAttribute POLICY_SET_REFERENCE__NAME = ScaPackage.eINSTANCE.getPolicySetReference_Name();
		EAttribute POLICY_SET_REFERENCE__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getPolicySetReference_AnyAttribute();
		EClass PROPERTY = ScaPackage.eINSTANCE.getProperty();
		EAttribute PROPERTY__MUST_SUPPLY = ScaPackage.eINSTANCE.getProperty_MustSupply();
		EClass PROPERTY_VALUE = ScaPackage.eINSTANCE.getPropertyValue();
		EAttribute PROPERTY_VALUE__FILE = ScaPackage.eINSTANCE.getPropertyValue_File();
		EAttribute PROPERTY_VALUE__SOURCE = ScaPackage.eINSTANCE.getPropertyValue_Source();
		EClass QUALIFIER = ScaPackage.eINSTANCE.getQualifier();
		EAttribute QUALIFIER__GROUP = ScaPackage.eINSTANCE.getQualifier_Group();
		EAttribute QUALIFIER__ANY = ScaPackage.eINSTANCE.getQualifier_Any();
		EAttribute QUALIFIER__NAME = ScaPackage.eINSTANCE.getQualifier_Name();
		EAttribute QUALIFIER__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getQualifier_AnyAttribute();
		EClass REFERENCE = ScaPackage.eINSTANCE.getReference();
		EAttribute REFERENCE__MULTIPLICITY = ScaPackage.eINSTANCE.getReference_Multiplicity();
		EAttribute REFERENCE__PROMOTE_UR_IS = ScaPackage.eINSTANCE.getReference_PromoteURIs();
		EAttribute REFERENCE__TARGET_UR_IS = ScaPackage.eINSTANCE.getReference_TargetURIs();
		EAttribute REFERENCE__WIRED_BY_IMPL = ScaPackage.eINSTANCE.getReference_WiredByImpl();
		EReference REFERENCE__PROMOTED_REFERENCES = ScaPackage.eINSTANCE.getReference_PromotedReferences();
		EClass REQUIRES_GROUP = ScaPackage.eINSTANCE.getRequiresGroup();
		EAttribute REQUIRES_GROUP__GROUP = ScaPackage.eINSTANCE.getRequiresGroup_Group();
		EAttribute REQUIRES_GROUP__ANY = ScaPackage.eINSTANCE.getRequiresGroup_Any();
		EAttribute REQUIRES_GROUP__INTENTS_QNAMES = ScaPackage.eINSTANCE.getRequiresGroup_IntentsQNames();
		EAttribute REQUIRES_GROUP__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getRequiresGroup_AnyAttribute();
		/**
		 * The property-base literals sit in alphabetical place after requires group, although its
		 * int block precedes property.
		 */
		EClass SCA_PROPERTY_BASE = ScaPackage.eINSTANCE.getSCAPropertyBase();
		EAttribute SCA_PROPERTY_BASE__MIXED = ScaPackage.eINSTANCE.getSCAPropertyBase_Mixed();
		EAttribute SCA_PROPERTY_BASE__ANY = ScaPackage.eINSTANCE.getSCAPropertyBase_Any();
		EAttribute SCA_PROPERTY_BASE__ELEMENT = ScaPackage.eINSTANCE.getSCAPropertyBase_Element();
		EAttribute SCA_PROPERTY_BASE__MANY = ScaPackage.eINSTANCE.getSCAPropertyBase_Many();
		EAttribute SCA_PROPERTY_BASE__NAME = ScaPackage.eINSTANCE.getSCAPropertyBase_Name();
		EAttribute SCA_PROPERTY_BASE__TYPE = ScaPackage.eINSTANCE.getSCAPropertyBase_Type();
		EAttribute SCA_PROPERTY_BASE__VALUE = ScaPackage.eINSTANCE.getSCAPropertyBase_Value();
		EAttribute SCA_PROPERTY_BASE__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getSCAPropertyBase_AnyAttribute();
		EClass SERVICE = ScaPackage.eINSTANCE.getService();
		EAttribute SERVICE__PROMOTE_URI = ScaPackage.eINSTANCE.getService_PromoteURI();
		EReference SERVICE__PROMOTED_SERVICE = ScaPackage.eINSTANCE.getService_PromotedService();
		EClass VALUE_TYPE = ScaPackage.eINSTANCE.getValueType();
		EAttribute VALUE_TYPE__MIXED = ScaPackage.eINSTANCE.getValueType_Mixed();
		EAttribute VALUE_TYPE__ANY = ScaPackage.eINSTANCE.getValueType_Any();
		EAttribute VALUE_TYPE__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getValueType_AnyAttribute();
		EClass WIRE = ScaPackage.eINSTANCE.getWire();
		EAttribute WIRE__ANY = ScaPackage.eINSTANCE.getWire_Any();
		EAttribute WIRE__REPLACE = ScaPackage.eINSTANCE.getWire_Replace();
		EAttribute WIRE__SOURCE = ScaPackage.eINSTANCE.getWire_Source();
		EAttribute WIRE__TARGET = ScaPackage.eINSTANCE.getWire_Target();
		EClass WIRE_FORMAT = ScaPackage.eINSTANCE.getWireFormat();
		EAttribute WIRE_FORMAT__ANY_ATTRIBUTE = ScaPackage.eINSTANCE.getWireFormat_AnyAttribute();
		/**
		 * Enum literals follow the classes, then come the seven data types, matching the ID ranges
		 * 41 to 44 and 45 to 51.
		 */
		EEnum CREATE_RESOURCE = ScaPackage.eINSTANCE.getCreateResource();
		EEnum INTERACTION_OR_IMPLEMENTATION = ScaPackage.eINSTANCE.getInteractionOrImplementation();
		EEnum MULTIPLICITY = ScaPackage.eINSTANCE.getMultiplicity();
		EEnum OVERRIDE_OPTIONS = ScaPackage.eINSTANCE.getOverrideOptions();
		EDataType CREATE_RESOURCE_OBJECT = ScaPackage.eINSTANCE.getCreateResourceObject();
		EDataType INTERACTION_OR_IMPLEMENTATION_OBJECT = ScaPackage.eINSTANCE.getInteractionOrImplementationObject();
		EDataType LIST_OF_ANY_UR_IS = ScaPackage.eINSTANCE.getListOfAnyURIs();
		EDataType LIST_OF_NC_NAMES = ScaPackage.eINSTANCE.getListOfNCNames();
		EDataType LIST_OF_QNAMES = ScaPackage.eINSTANCE.getListOfQNames();
		EDataType MULTIPLICITY_OBJECT = ScaPackage.eINSTANCE.getMultiplicityObject();
		/**
		 * The ID, getter and literal of each classifier appear as a matching triple across the
		 * interface, so changing one of them usually needs matching changes in the other two.
		 */
		EDataType OVERRIDE_OPTIONS_OBJECT = ScaPackage.eINSTANCE.getOverrideOptionsObject();
	}
}
