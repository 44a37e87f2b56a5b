/*
 * Builds and registers the Ecore metamodel for message flows: eighteen classes covering
 * composites, nodes, terminals, connections and property descriptors, plus two enums and nine data
 * types. The static init() is the entry point. It obtains or creates the package object, runs
 * createPackageContents on it and on the utility and Ecore packages it depends on, then runs
 * initializePackageContents on all three, and finally freezes it. createPackageContents makes bare
 * classifiers and features with numeric IDs, and initializePackageContents gives them supertypes,
 * names, types, bounds, opposites, operations, literals and Java classes. Every feature accessor
 * finds its feature by position in its class's own feature list, so each depends on the call order
 * in createPackageContents.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.MessageDirectionKind;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.PropertySet;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.fcb.plugin.FCBBendpoint;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.gef.emf.utility.impl.UtilityPackageImpl;

import java.sql.Date;
import java.sql.Timestamp;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;

/**
 * Package object of the eflow metamodel. It extends EMF's EPackageImpl for classifier creation and
 * implements the generated EflowPackage interface, whose accessors follow. Instances come only
 * from init(), because the constructor is private.
 */
public class EflowPackageImpl extends EPackageImpl implements EflowPackage {
	/**
	 * Classifier fields, one per class, enum and data type. Each stays null until
	 * createPackageContents assigns it. Before that, a classifier accessor returns null, and a
	 * feature accessor throws a NullPointerException when it asks the null class for its features.
	 */
	private EClass fcmConnectionEClass = null;

	private EClass fcmCompositeEClass = null;

	private EClass fcmNodeEClass = null;

	private EClass fcmSourceEClass = null;

	private EClass fcmSinkEClass = null;

	private EClass fcmBlockEClass = null;

	private EClass fcmPromotedAttributeLinkEClass = null;

	private EClass propertyDescriptorEClass = null;

	private EClass propertyOrganizerEClass = null;

	private EClass propertySetEClass = null;

	private EClass compositionEClass = null;

	private EClass connectionEClass = null;

	private EClass inTerminalEClass = null;

	private EClass nodeEClass = null;

	private EClass outTerminalEClass = null;

	private EClass terminalEClass = null;

	private EClass terminalToNodeLinkEClass = null;

	private EClass terminalToTerminalLinkEClass = null;

	private EEnum fcmRotationKindEEnum = null;

	private EEnum messageDirectionKindEEnum = null;

	private EDataType esqlDateEDataType = null;

	private EDataType esqlTimeEDataType = null;

	private EDataType esqlTimestampEDataType = null;

	private EDataType esqlModuleEDataType = null;

	private EDataType mappingRootEDataType = null;

	private EDataType euriEDataType = null;

	private EDataType viewPointEDataType = null;

	private EDataType bendpointEDataType = null;

	private EDataType javaClassEDataType = null;

	/**
	 * Static guard for init(). Once it is true, init() builds nothing and returns whatever the
	 * global registry holds under the eflow namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private EflowPackageImpl() {
		// This namespace URI is the same one that init() and initializePackageContents use.
		// EPackageImpl's constructor that takes a URI registers the new package in the global
		// EPackage registry under it, and EflowFactory.eINSTANCE becomes this package's factory.
		super("http://www.ibm.com/wbi/2005/eflow", EflowFactory.eINSTANCE);
	}

	/**
	 * Initializes the package and the packages it depends on, or returns the
	 * registered package if this has already been done.
	 * 
	 * @return <code>EflowPackage</code>
	 * @see com.ibm.etools.eflow.EflowPackage
	 */
	public static EflowPackage init() {
		// Fast path for every call after the first. The result comes from the registry lookup, not
		// from a field of this class, so it is whatever was registered during the first call.
		if (isInited)
			return (EflowPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/eflow");

		// Obtain or create and register package.
		EflowPackageImpl theEflowPackage = (EflowPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/eflow") instanceof com.ibm.etools.eflow.impl.EflowPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/eflow") : new EflowPackageImpl());

		// The flag is set as soon as the package object exists and before the dependent packages
		// are touched. A call to init() that re-enters during the steps below therefore takes the
		// fast path and does not build a second package. If the registry already held an
		// EflowPackageImpl under the URI, that object was reused above instead of constructing a
		// new one.
		isInited = true;

		// Initialize simple dependencies
		UtilityPackageImpl theUtilityPackage = (UtilityPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/wbi/2005/eflow_utility") instanceof UtilityPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/eflow_utility")
				: UtilityPackageImpl.eINSTANCE);
		// Ecore and the flow utility package are each taken from the registry when an instance of
		// the expected implementation class is registered there, and otherwise from that class's
		// eINSTANCE.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI) instanceof EcorePackageImpl
				? EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI) : EcorePackageImpl.eINSTANCE);

		// Create package meta-data objects
		theEflowPackage.createPackageContents();
		// All three packages create their contents before any of them is initialized. This
		// package's initialization looks up classifiers such as the utility package's
		// AbstractString and Graphic and Ecore's EClass and EBoolean, and those must exist by
		// then. This package's own create and initialize methods are guarded by flags, so calling
		// them again changes nothing.
		theUtilityPackage.createPackageContents();
		theEcorePackage.createPackageContents();

		// Initialize created meta-data
		theEflowPackage.initializePackageContents();
		// The same ordering rule holds in the second phase: this package's initialization wires
		// supertypes and feature types that point into the other two packages.
		theUtilityPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEflowPackage.freeze();

		// The package returned here was frozen just above, after both phases, which marks its
		// metadata as fixed. Only this package is frozen here, not its dependencies.
		return theEflowPackage;
	}

	/**
	 * The accessors below return the classifier fields set by createPackageContents. The feature
	 * accessors add a positional lookup on top of that.
	 */
	public EClass getFCMConnection() {
		return fcmConnectionEClass;
	}

	public EClass getFCMComposite() {
		return fcmCompositeEClass;
	}

	/**
	 * Features are read by index into getEStructuralFeatures(), which lists only the features
	 * declared on this class, in the order createPackageContents created them. Index 0 here is the
	 * first createEReference call for FCMComposite, the one with feature ID 20. Indices 0 to 15
	 * map one to one onto IDs 20 to 35. Reordering those calls without changing these indices
	 * makes each accessor return the wrong feature, and the cast fails wherever a reference and an
	 * attribute swap places.
	 */
	public EReference getFCMComposite_Translation() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(0);
	}

	public EReference getFCMComposite_ColorGraphic16() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(1);
	}

	public EReference getFCMComposite_ColorGraphic32() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(2);
	}

	public EReference getFCMComposite_ShortDescription() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(3);
	}

	public EReference getFCMComposite_LongDescription() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(4);
	}

	/**
	 * The cast to EAttribute matches the createEAttribute call at position 5, feature ID 25.
	 * Positions 5 to 8, 10 and 11 of FCMComposite are attributes; the rest are references.
	 */
	public EAttribute getFCMComposite_Message() {
		return (EAttribute) getFCMComposite().getEStructuralFeatures().get(5);
	}

	public EAttribute getFCMComposite_UseDefaults() {
		return (EAttribute) getFCMComposite().getEStructuralFeatures().get(6);
	}

	public EAttribute getFCMComposite_Proxy() {
		return (EAttribute) getFCMComposite().getEStructuralFeatures().get(7);
	}

	public EAttribute getFCMComposite_UdpSupport() {
		return (EAttribute) getFCMComposite().getEStructuralFeatures().get(8);
	}

	public EReference getFCMComposite_Version() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(9);
	}

	public EAttribute getFCMComposite_DynamicOutputTerminals() {
		return (EAttribute) getFCMComposite().getEStructuralFeatures().get(10);
	}

	public EAttribute getFCMComposite_DynamicInputTerminals() {
		return (EAttribute) getFCMComposite().getEStructuralFeatures().get(11);
	}

	public EReference getFCMComposite_Composition() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(12);
	}

	public EReference getFCMComposite_PropertyOrganizer() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(13);
	}

	public EReference getFCMComposite_AttributeLinks() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(14);
	}

	public EReference getFCMComposite_PatternAnnotations() {
		return (EReference) getFCMComposite().getEStructuralFeatures().get(15);
	}

	public EClass getFCMNode() {
		return fcmNodeEClass;
	}

	/**
	 * FCMNode's own list starts with its one attribute. The three references follow at positions 1
	 * to 3, matching feature IDs 7 to 9.
	 */
	public EAttribute getFCMNode_Rotation() {
		return (EAttribute) getFCMNode().getEStructuralFeatures().get(0);
	}

	public EReference getFCMNode_Translation() {
		return (EReference) getFCMNode().getEStructuralFeatures().get(1);
	}

	public EReference getFCMNode_ShortDescription() {
		return (EReference) getFCMNode().getEStructuralFeatures().get(2);
	}

	public EReference getFCMNode_LongDescription() {
		return (EReference) getFCMNode().getEStructuralFeatures().get(3);
	}

	public EClass getFCMSource() {
		return fcmSourceEClass;
	}

	public EClass getFCMSink() {
		return fcmSinkEClass;
	}

	public EClass getFCMBlock() {
		return fcmBlockEClass;
	}

	/**
	 * Example of position versus ID: position 0 of FCMBlock's own list is the reference created
	 * with ID 10, which is Node's six features plus FCMNode's four. dynamicOutputTerminal, at
	 * position 1, has ID 11.
	 */
	public EReference getFCMBlock_DynamicInputTerminal() {
		return (EReference) getFCMBlock().getEStructuralFeatures().get(0);
	}

	public EReference getFCMBlock_DynamicOutputTerminal() {
		return (EReference) getFCMBlock().getEStructuralFeatures().get(1);
	}

	public EClass getFCMPromotedAttributeLink() {
		return fcmPromotedAttributeLinkEClass;
	}

	/**
	 * FCMPromotedAttributeLink has no supertype, so its list positions and its feature IDs
	 * coincide, 0 to 2.
	 */
	public EReference getFCMPromotedAttributeLink_OverriddenAttribute() {
		return (EReference) getFCMPromotedAttributeLink().getEStructuralFeatures().get(0);
	}

	public EReference getFCMPromotedAttributeLink_PromotedAttribute() {
		return (EReference) getFCMPromotedAttributeLink().getEStructuralFeatures().get(1);
	}

	public EReference getFCMPromotedAttributeLink_OverriddenNodes() {
		return (EReference) getFCMPromotedAttributeLink().getEStructuralFeatures().get(2);
	}

	public EClass getPropertyDescriptor() {
		return propertyDescriptorEClass;
	}

	/**
	 * PropertyDescriptor's accessors are not declared in list order. propertyName is position 0, a
	 * reference. The eight attributes from groupName to userDefined hold positions 1 to 8. The
	 * references propertyDescriptor, describedAttribute and describedReference hold 9 to 11.
	 */
	public EAttribute getPropertyDescriptor_GroupName() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(1);
	}

	public EAttribute getPropertyDescriptor_PropertyEditor() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(2);
	}

	public EAttribute getPropertyDescriptor_Compiler() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(3);
	}

	public EAttribute getPropertyDescriptor_ReadOnly() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(4);
	}

	public EAttribute getPropertyDescriptor_Hidden() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(5);
	}

	public EAttribute getPropertyDescriptor_Configurable() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(6);
	}

	public EAttribute getPropertyDescriptor_Proxy() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(7);
	}

	public EAttribute getPropertyDescriptor_UserDefined() {
		return (EAttribute) getPropertyDescriptor().getEStructuralFeatures().get(8);
	}

	/**
	 * Position 0, the first feature created for PropertyDescriptor, even though its accessor is
	 * declared after those of the attributes.
	 */
	public EReference getPropertyDescriptor_PropertyName() {
		return (EReference) getPropertyDescriptor().getEStructuralFeatures().get(0);
	}

	public EReference getPropertyDescriptor_PropertyDescriptor() {
		return (EReference) getPropertyDescriptor().getEStructuralFeatures().get(9);
	}

	public EReference getPropertyDescriptor_DescribedAttribute() {
		return (EReference) getPropertyDescriptor().getEStructuralFeatures().get(10);
	}

	public EReference getPropertyDescriptor_DescribedReference() {
		return (EReference) getPropertyDescriptor().getEStructuralFeatures().get(11);
	}

	public EClass getPropertyOrganizer() {
		return propertyOrganizerEClass;
	}

	/**
	 * PropertyOrganizer has a single feature, at position 0.
	 */
	public EReference getPropertyOrganizer_PropertyDescriptor() {
		return (EReference) getPropertyOrganizer().getEStructuralFeatures().get(0);
	}

	public EClass getPropertySet() {
		return propertySetEClass;
	}

	/** PropertySet extends Ecore's EClass, so its one feature comes after EClass's own features. */
	public EReference getPropertySet_PropertyOrganizer() {
		// Index 0 is a position in PropertySet's own feature list, which leaves out inherited
		// features. It therefore stays 0 whatever that feature's ID is.
		return (EReference) getPropertySet().getEStructuralFeatures().get(0);
	}

	public EClass getComposition() {
		return compositionEClass;
	}

	/**
	 * Composition holds three references: the composite back-pointer at 0, then the contained
	 * nodes and connections at 1 and 2.
	 */
	public EReference getComposition_Composite() {
		return (EReference) getComposition().getEStructuralFeatures().get(0);
	}

	public EReference getComposition_Nodes() {
		return (EReference) getComposition().getEStructuralFeatures().get(1);
	}

	public EReference getComposition_Connections() {
		return (EReference) getComposition().getEStructuralFeatures().get(2);
	}

	public EClass getConnection() {
		return connectionEClass;
	}

	/**
	 * Connection's attribute bendPoints is at position 0, and the references targetNode,
	 * sourceNode and composition follow at 1 to 3. These positions equal their IDs because
	 * Connection has no supertype.
	 */
	public EAttribute getConnection_BendPoints() {
		return (EAttribute) getConnection().getEStructuralFeatures().get(0);
	}

	public EReference getConnection_TargetNode() {
		return (EReference) getConnection().getEStructuralFeatures().get(1);
	}

	public EReference getConnection_SourceNode() {
		return (EReference) getConnection().getEStructuralFeatures().get(2);
	}

	public EReference getConnection_Composition() {
		return (EReference) getConnection().getEStructuralFeatures().get(3);
	}

	public EClass getInTerminal() {
		return inTerminalEClass;
	}

	public EClass getNode() {
		return nodeEClass;
	}

	/**
	 * Node has no supertype, so position and feature ID agree: location at 0 and references at 1
	 * to 5. FCMNode and its subclasses inherit these six, which is why their own IDs start at 6.
	 */
	public EAttribute getNode_Location() {
		return (EAttribute) getNode().getEStructuralFeatures().get(0);
	}

	public EReference getNode_Inbound() {
		return (EReference) getNode().getEStructuralFeatures().get(1);
	}

	public EReference getNode_Outbound() {
		return (EReference) getNode().getEStructuralFeatures().get(2);
	}

	public EReference getNode_Composition() {
		return (EReference) getNode().getEStructuralFeatures().get(3);
	}

	public EReference getNode_OutTerminals() {
		return (EReference) getNode().getEStructuralFeatures().get(4);
	}

	public EReference getNode_InTerminals() {
		return (EReference) getNode().getEStructuralFeatures().get(5);
	}

	public EClass getOutTerminal() {
		return outTerminalEClass;
	}

	public EClass getTerminal() {
		return terminalEClass;
	}

	/**
	 * This is Terminal's only feature of its own. InTerminal and OutTerminal add none.
	 */
	public EReference getTerminal_TerminalNode() {
		return (EReference) getTerminal().getEStructuralFeatures().get(0);
	}

	public EClass getTerminalToNodeLink() {
		return terminalToNodeLinkEClass;
	}

	/**
	 * Position 0 of TerminalToNodeLink's own list carries feature ID 4, because Connection's four
	 * features come first.
	 */
	public EAttribute getTerminalToNodeLink_SourceTerminalName() {
		return (EAttribute) getTerminalToNodeLink().getEStructuralFeatures().get(0);
	}

	public EReference getTerminalToNodeLink_SourceTerminal() {
		return (EReference) getTerminalToNodeLink().getEStructuralFeatures().get(1);
	}

	public EClass getTerminalToTerminalLink() {
		return terminalToTerminalLinkEClass;
	}

	/**
	 * Position 0 here carries feature ID 6: Connection's four features plus TerminalToNodeLink's
	 * two. FCMConnection declares no features and inherits all eight.
	 */
	public EAttribute getTerminalToTerminalLink_TargetTerminalName() {
		return (EAttribute) getTerminalToTerminalLink().getEStructuralFeatures().get(0);
	}

	public EReference getTerminalToTerminalLink_TargetTerminal() {
		return (EReference) getTerminalToTerminalLink().getEStructuralFeatures().get(1);
	}

	public EEnum getFCMRotationKind() {
		return fcmRotationKindEEnum;
	}

	public EEnum getMessageDirectionKind() {
		return messageDirectionKindEEnum;
	}

	public EDataType getEsqlDate() {
		return esqlDateEDataType;
	}

	public EDataType getEsqlTime() {
		return esqlTimeEDataType;
	}

	public EDataType getEsqlTimestamp() {
		return esqlTimestampEDataType;
	}

	public EDataType getEsqlModule() {
		return esqlModuleEDataType;
	}

	public EDataType getMappingRoot() {
		return mappingRootEDataType;
	}

	public EDataType getEURI() {
		return euriEDataType;
	}

	public EDataType getViewPoint() {
		return viewPointEDataType;
	}

	public EDataType getBendpoint() {
		return bendpointEDataType;
	}

	public EDataType getJavaClass() {
		return javaClassEDataType;
	}

	public EflowFactory getEflowFactory() {
		// The factory is the one handed to the constructor, so the cast holds while that is the
		// EflowFactory instance.
		return (EflowFactory) getEFactoryInstance();
	}

	/**
	 * Instance guard for createPackageContents, separate from the static isInited used by init().
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns at once and leaves the classifiers already created untouched.
		// Calling it more than once, from init() or elsewhere, therefore never duplicates
		// classifiers.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		fcmConnectionEClass = createEClass(0);

		// Numbers passed to createEClass, createEEnum and createEDataType are classifier IDs:
		// classes 0 to 16, enums 17 and 18, data types 19 to 27, and PropertySet 28. Numbers
		// passed to createEReference and createEAttribute are feature IDs, which continue after
		// the supertype's features. The creation order within each class fixes the list positions
		// that the accessors read.
		fcmCompositeEClass = createEClass(1);
		// FCMComposite takes IDs 20 to 35 for its sixteen features. The accessors reach the same
		// features at positions 0 to 15, in exactly this call order.
		createEReference(fcmCompositeEClass, 20);
		createEReference(fcmCompositeEClass, 21);
		createEReference(fcmCompositeEClass, 22);
		createEReference(fcmCompositeEClass, 23);
		createEReference(fcmCompositeEClass, 24);
		createEAttribute(fcmCompositeEClass, 25);
		createEAttribute(fcmCompositeEClass, 26);
		createEAttribute(fcmCompositeEClass, 27);
		createEAttribute(fcmCompositeEClass, 28);
		createEReference(fcmCompositeEClass, 29);
		createEAttribute(fcmCompositeEClass, 30);
		createEAttribute(fcmCompositeEClass, 31);
		createEReference(fcmCompositeEClass, 32);
		createEReference(fcmCompositeEClass, 33);
		createEReference(fcmCompositeEClass, 34);
		createEReference(fcmCompositeEClass, 35);

		fcmNodeEClass = createEClass(2);
		// The IDs start at 6 because FCMNode is given Node as supertype during initialization, and
		// Node's features use IDs 0 to 5.
		createEAttribute(fcmNodeEClass, 6);
		createEReference(fcmNodeEClass, 7);
		createEReference(fcmNodeEClass, 8);
		createEReference(fcmNodeEClass, 9);

		// FCMSource and FCMSink declare no features of their own. They inherit the ten features of
		// Node and FCMNode.
		fcmSourceEClass = createEClass(3);

		fcmSinkEClass = createEClass(4);

		fcmBlockEClass = createEClass(5);
		// IDs 10 and 11 follow the ten features that FCMBlock inherits through FCMNode and Node.
		createEReference(fcmBlockEClass, 10);
		createEReference(fcmBlockEClass, 11);

		fcmPromotedAttributeLinkEClass = createEClass(6);
		// With no supertype, the IDs start at 0 again. Feature IDs count per class and are not
		// unique across the package.
		createEReference(fcmPromotedAttributeLinkEClass, 0);
		createEReference(fcmPromotedAttributeLinkEClass, 1);
		createEReference(fcmPromotedAttributeLinkEClass, 2);

		propertyDescriptorEClass = createEClass(7);
		// This order defines PropertyDescriptor's positions: reference 0, attributes 1 to 8,
		// references 9 to 11. The accessors above mirror it.
		createEReference(propertyDescriptorEClass, 0);
		createEAttribute(propertyDescriptorEClass, 1);
		createEAttribute(propertyDescriptorEClass, 2);
		createEAttribute(propertyDescriptorEClass, 3);
		createEAttribute(propertyDescriptorEClass, 4);
		createEAttribute(propertyDescriptorEClass, 5);
		createEAttribute(propertyDescriptorEClass, 6);
		createEAttribute(propertyDescriptorEClass, 7);
		createEAttribute(propertyDescriptorEClass, 8);
		createEReference(propertyDescriptorEClass, 9);
		createEReference(propertyDescriptorEClass, 10);
		createEReference(propertyDescriptorEClass, 11);

		propertyOrganizerEClass = createEClass(8);
		createEReference(propertyOrganizerEClass, 0);

		// Composition's feature IDs 0 to 2 equal the positions its accessors read.
		compositionEClass = createEClass(9);
		createEReference(compositionEClass, 0);
		createEReference(compositionEClass, 1);
		createEReference(compositionEClass, 2);

		// Connection is the root of the link hierarchy. Its IDs 0 to 3 reappear as inherited
		// features in TerminalToNodeLink, TerminalToTerminalLink and FCMConnection.
		connectionEClass = createEClass(10);
		createEAttribute(connectionEClass, 0);
		createEReference(connectionEClass, 1);
		createEReference(connectionEClass, 2);
		createEReference(connectionEClass, 3);

		// InTerminal and OutTerminal declare nothing; their one feature comes from Terminal.
		inTerminalEClass = createEClass(11);

		nodeEClass = createEClass(12);
		// Node's six features, IDs 0 to 5, pass to FCMNode and from there to FCMSource, FCMSink
		// and FCMBlock.
		createEAttribute(nodeEClass, 0);
		createEReference(nodeEClass, 1);
		createEReference(nodeEClass, 2);
		createEReference(nodeEClass, 3);
		createEReference(nodeEClass, 4);
		createEReference(nodeEClass, 5);

		outTerminalEClass = createEClass(13);

		terminalEClass = createEClass(14);
		createEReference(terminalEClass, 0);

		terminalToNodeLinkEClass = createEClass(15);
		// IDs 4 and 5 follow Connection's four features.
		createEAttribute(terminalToNodeLinkEClass, 4);
		createEReference(terminalToNodeLinkEClass, 5);

		terminalToTerminalLinkEClass = createEClass(16);
		// IDs 6 and 7 follow the six features inherited through TerminalToNodeLink.
		createEAttribute(terminalToTerminalLinkEClass, 6);
		createEReference(terminalToTerminalLinkEClass, 7);

		// Create enums
		fcmRotationKindEEnum = createEEnum(17);
		// The enums get classifier IDs 17 and 18. Their literals are added in
		// initializePackageContents.
		messageDirectionKindEEnum = createEEnum(18);

		// Create data types
		esqlDateEDataType = createEDataType(19);
		// The data types take IDs 19 to 27. Their Java classes are bound in
		// initializePackageContents.
		esqlTimeEDataType = createEDataType(20);
		esqlTimestampEDataType = createEDataType(21);
		esqlModuleEDataType = createEDataType(22);
		mappingRootEDataType = createEDataType(23);
		euriEDataType = createEDataType(24);
		viewPointEDataType = createEDataType(25);
		bendpointEDataType = createEDataType(26);
		javaClassEDataType = createEDataType(27);

		// The row types of complex properties; classifier ID 28 follows the data types.
		propertySetEClass = createEClass(28);
		createEReference(propertySetEClass, EcorePackage.ECLASS_FEATURE_COUNT);
	}

	/**
	 * Instance guard for initializePackageContents, checked and set before any wiring happens.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The flag is set before any work, so a repeated call skips the whole method, even one
		// made while a first call is still further down.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("eflow");
		// The name, prefix and namespace URI are set here rather than in createPackageContents.
		// The URI matches the one used for the registry and for the resource created at the end.
		setNsPrefix("eflow");
		setNsURI("http://www.ibm.com/wbi/2005/eflow");

		// Obtain other dependent packages
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI);
		// Both dependencies are looked up in the registry by URI and cast. They must already be
		// registered under these URIs; otherwise the lookup gives null and the first use below
		// throws.
		UtilityPackageImpl theUtilityPackage = (UtilityPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/wbi/2005/eflow_utility");

		// Add supertypes to classes
		fcmConnectionEClass.getESuperTypes().add(this.getTerminalToTerminalLink());
		// Supertypes are added before the classes are initialized, and they form the hierarchy
		// that the feature IDs in createPackageContents assume. FCMConnection extends
		// TerminalToTerminalLink, which extends TerminalToNodeLink, which extends Connection.
		// FCMSource, FCMSink and FCMBlock extend FCMNode, which extends Node. InTerminal and
		// OutTerminal extend Terminal. FCMComposite and PropertySet extend Ecore's EClass, so
		// their instances are classes themselves.
		fcmCompositeEClass.getESuperTypes().add(theEcorePackage.getEClass());
		propertySetEClass.getESuperTypes().add(theEcorePackage.getEClass());
		fcmNodeEClass.getESuperTypes().add(this.getNode());
		fcmSourceEClass.getESuperTypes().add(this.getFCMNode());
		fcmSinkEClass.getESuperTypes().add(this.getFCMNode());
		fcmBlockEClass.getESuperTypes().add(this.getFCMNode());
		inTerminalEClass.getESuperTypes().add(this.getTerminal());
		outTerminalEClass.getESuperTypes().add(this.getTerminal());
		terminalToNodeLinkEClass.getESuperTypes().add(this.getConnection());
		terminalToTerminalLinkEClass.getESuperTypes().add(this.getTerminalToNodeLink());

		// Initialize classes and features; add operations and parameters
		initEClass(fcmConnectionEClass, FCMConnection.class, "FCMConnection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// Each initEClass call binds a classifier to its Java interface and name and sets whether
		// it is abstract. Node, FCMNode, Terminal, TerminalToNodeLink and TerminalToTerminalLink
		// are abstract; every other class initialized here is concrete.
		initEClass(fcmCompositeEClass, FCMComposite.class, "FCMComposite", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// initEReference takes, in order: the feature, target type, opposite, name, default, lower
		// and upper bound, and owning class. Then come the flags transient, volatile, changeable,
		// containment, resolve-proxies, unsettable, unique, derived and ordered. translation is an
		// optional (0..1) contained utility AbstractString, as are the two descriptions and
		// version below.
		initEReference(getFCMComposite_Translation(), theUtilityPackage.getAbstractString(), null, "translation", null,
				0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMComposite_ColorGraphic16(), theUtilityPackage.getGraphic(), null, "colorGraphic16", null,
				0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMComposite_ColorGraphic32(), theUtilityPackage.getGraphic(), null, "colorGraphic32", null,
				0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMComposite_ShortDescription(), theUtilityPackage.getAbstractString(), null,
				"shortDescription", null, 0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMComposite_LongDescription(), theUtilityPackage.getAbstractString(), null,
				"longDescription", null, 0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// initEAttribute takes the feature, type, name, default-value literal, bounds and owning
		// class, then the flags transient, volatile, changeable, unsettable, id, unique, derived
		// and ordered. The default "none" is a string read through the MessageDirectionKind type,
		// so it relates to the literals that enum gets near the end.
		initEAttribute(getFCMComposite_Message(), this.getMessageDirectionKind(), "message", "none", 0, 1,
				FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCMComposite_UseDefaults(), theEcorePackage.getEBoolean(), "useDefaults", "false", 0, 1,
				FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// proxy is the only FCMComposite attribute marked transient. Its value is not saved with
		// the model and reads back as the default false after loading.
		initEAttribute(getFCMComposite_Proxy(), theEcorePackage.getEBoolean(), "proxy", "false", 0, 1,
				FCMComposite.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCMComposite_UdpSupport(), theEcorePackage.getEBoolean(), "udpSupport", "false", 0, 1,
				FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getFCMComposite_Version(), theUtilityPackage.getAbstractString(), null, "version", null, 0, 1,
				FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCMComposite_DynamicOutputTerminals(), ecorePackage.getEBoolean(), "dynamicOutputTerminals",
				"false", 0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFCMComposite_DynamicInputTerminals(), ecorePackage.getEBoolean(), "dynamicInputTerminals",
				"false", 0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// composition is required (1..1) and contained, and it is paired with
		// Composition.composite as its opposite, so setting either end updates the other. The back
		// end on Composition is transient and is not a containment.
		initEReference(getFCMComposite_Composition(), this.getComposition(), this.getComposition_Composite(),
				"composition", null, 1, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// propertyOrganizer is also required and contained. attributeLinks below is a contained
		// list with upper bound -1, which means no upper limit.
		initEReference(getFCMComposite_PropertyOrganizer(), this.getPropertyOrganizer(), null, "propertyOrganizer",
				null, 1, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMComposite_AttributeLinks(), this.getFCMPromotedAttributeLink(), null, "attributeLinks",
				null, 0, -1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional (0..1) containment of the flow's pattern annotations.
		initEReference(getFCMComposite_PatternAnnotations(),
				com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage.eINSTANCE.getPatternAnnotations(),
				null, "patternAnnotations", null, 0, 1, FCMComposite.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// addEOperation only declares an operation signature in the metamodel: return type, name
		// and any parameters. getDisplayName returns an EString.
		addEOperation(fcmCompositeEClass, ecorePackage.getEString(), "getDisplayName");

		// The returned operation is kept so that a parameter can be attached to it:
		// getAttributeLinks takes an EAttribute named attribute and returns an EEList.
		EOperation op2 = addEOperation(fcmCompositeEClass, theEcorePackage.getEEList(), "getAttributeLinks");
		addEParameter(op2, theEcorePackage.getEAttribute(), "attribute");

		// FCMNode is abstract. Its rotation attribute below defaults to the literal LEFT_TO_RIGHT
		// of FCMRotationKind.
		initEClass(fcmNodeEClass, FCMNode.class, "FCMNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFCMNode_Rotation(), this.getFCMRotationKind(), "rotation", "LEFT_TO_RIGHT", 0, 1,
				FCMNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getFCMNode_Translation(), theUtilityPackage.getAbstractString(), null, "translation", null, 0, 1,
				FCMNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMNode_ShortDescription(), theUtilityPackage.getAbstractString(), null, "shortDescription",
				null, 0, 1, FCMNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMNode_LongDescription(), theUtilityPackage.getAbstractString(), null, "longDescription",
				null, 0, 1, FCMNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// FCMNode declares the two graphics only as operations, whereas FCMComposite holds them as
		// the contained references colorGraphic16 and colorGraphic32.
		addEOperation(fcmNodeEClass, theUtilityPackage.getGraphic(), "getColorGraphic16");

		addEOperation(fcmNodeEClass, theUtilityPackage.getGraphic(), "getColorGraphic32");

		addEOperation(fcmNodeEClass, theEcorePackage.getEString(), "getDisplayName");

		initEClass(fcmSourceEClass, FCMSource.class, "FCMSource", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(fcmSinkEClass, FCMSink.class, "FCMSink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fcmBlockEClass, FCMBlock.class, "FCMBlock", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// A block's dynamic terminals are contained lists, FCMSource for inputs and FCMSink for
		// outputs, each allowing zero or more entries.
		initEReference(getFCMBlock_DynamicInputTerminal(), this.getFCMSource(), null, "dynamicInputTerminal", null, 0,
				-1, FCMBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMBlock_DynamicOutputTerminal(), this.getFCMSink(), null, "dynamicOutputTerminal", null, 0,
				-1, FCMBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// A null return type declares an operation with no result.
		addEOperation(fcmBlockEClass, null, "refreshTerminals");

		initEClass(fcmPromotedAttributeLinkEClass, FCMPromotedAttributeLink.class, "FCMPromotedAttributeLink",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These three references are not containments and do resolve proxies, so their targets may
		// live in another resource and are resolved on access. Both attribute references are
		// required (1..1), and overriddenNodes needs at least one EObject (1..-1).
		initEReference(getFCMPromotedAttributeLink_OverriddenAttribute(), theEcorePackage.getEAttribute(), null,
				"overriddenAttribute", null, 1, 1, FCMPromotedAttributeLink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMPromotedAttributeLink_PromotedAttribute(), theEcorePackage.getEAttribute(), null,
				"promotedAttribute", null, 1, 1, FCMPromotedAttributeLink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFCMPromotedAttributeLink_OverriddenNodes(), theEcorePackage.getEObject(), null,
				"overriddenNodes", null, 1, -1, FCMPromotedAttributeLink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// getEAttributeURI returns the package's EURI data type, which is bound to EMF's URI class
		// further down.
		addEOperation(fcmPromotedAttributeLinkEClass, this.getEURI(), "getEAttributeURI");

		initEClass(propertyDescriptorEClass, PropertyDescriptor.class, "PropertyDescriptor", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPropertyDescriptor_PropertyName(), theUtilityPackage.getAbstractString(), null,
				"propertyName", null, 0, 1, PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// groupName defaults to the string Group.basic. propertyEditor and compiler have no
		// default, so they are null until set.
		initEAttribute(getPropertyDescriptor_GroupName(), theEcorePackage.getEString(), "groupName", "Group.basic", 0, 1,
				PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyDescriptor_PropertyEditor(), theEcorePackage.getEString(), "propertyEditor", null, 0,
				1, PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyDescriptor_Compiler(), theEcorePackage.getEString(), "compiler", null, 0, 1,
				PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyDescriptor_ReadOnly(), theEcorePackage.getEBoolean(), "readOnly", "false", 0, 1,
				PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyDescriptor_Hidden(), theEcorePackage.getEBoolean(), "hidden", "false", 0, 1,
				PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyDescriptor_Configurable(), theEcorePackage.getEBoolean(), "configurable", "false", 0,
				1, PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// As on FCMComposite, the proxy flag is transient and therefore not persisted.
		initEAttribute(getPropertyDescriptor_Proxy(), theEcorePackage.getEBoolean(), "proxy", "false", 0, 1,
				PropertyDescriptor.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyDescriptor_UserDefined(), theEcorePackage.getEBoolean(), "userDefined", "false", 0, 1,
				PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// A PropertyDescriptor may contain one more PropertyDescriptor, and a PropertyOrganizer
		// contains the first, so the descriptors form a singly linked chain of containments.
		initEReference(getPropertyDescriptor_PropertyDescriptor(), this.getPropertyDescriptor(), null,
				"propertyDescriptor", null, 0, 1, PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// describedAttribute is required and describedReference is optional. Both point at Ecore
		// metadata objects without owning them.
		initEReference(getPropertyDescriptor_DescribedAttribute(), theEcorePackage.getEAttribute(), null,
				"describedAttribute", null, 1, 1, PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPropertyDescriptor_DescribedReference(), theEcorePackage.getEReference(), null,
				"describedReference", null, 0, 1, PropertyDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyOrganizerEClass, PropertyOrganizer.class, "PropertyOrganizer", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPropertyOrganizer_PropertyDescriptor(), this.getPropertyDescriptor(), null,
				"propertyDescriptor", null, 0, 1, PropertyOrganizer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertySetEClass, PropertySet.class, "PropertySet", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// PropertySet, itself an EClass, optionally (0..1) contains its own PropertyOrganizer,
		// whereas FCMComposite's organizer is required.
		initEReference(getPropertySet_PropertyOrganizer(), this.getPropertyOrganizer(), null, "propertyOrganizer",
				null, 0, 1, PropertySet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(compositionEClass, Composition.class, "Composition", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// This is the back end of the composite–composition pair. It is transient, so only the
		// contained side is written out, and it is not a containment, because the composite owns
		// the composition.
		initEReference(getComposition_Composite(), this.getFCMComposite(), this.getFCMComposite_Composition(),
				"composite", null, 0, 1, Composition.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The composition owns its nodes and connections. Each pairs with a transient composition
		// back-reference on Node or Connection.
		initEReference(getComposition_Nodes(), this.getNode(), this.getNode_Composition(), "nodes", null, 0, -1,
				Composition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getComposition_Connections(), this.getConnection(), this.getConnection_Composition(),
				"connections", null, 0, -1, Composition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(connectionEClass, Connection.class, "Connection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// bendPoints is a multi-valued attribute of the Bendpoint data type, so its entries are
		// held as data values rather than as model objects.
		initEAttribute(getConnection_BendPoints(), this.getBendpoint(), "bendPoints", null, 0, -1, Connection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// targetNode and sourceNode are required and are the opposites of Node.inbound and
		// Node.outbound. The connection side is saved and the node-side lists are transient, so
		// after loading those lists fill through the opposite links as each connection's ends are
		// set.
		initEReference(getConnection_TargetNode(), this.getNode(), this.getNode_Inbound(), "targetNode", null, 1, 1,
				Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConnection_SourceNode(), this.getNode(), this.getNode_Outbound(), "sourceNode", null, 1, 1,
				Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConnection_Composition(), this.getComposition(), this.getComposition_Connections(),
				"composition", null, 0, 1, Connection.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(inTerminalEClass, InTerminal.class, "InTerminal", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(nodeEClass, Node.class, "Node", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// location uses the ViewPoint data type, which is bound to draw2d's Point below.
		initEAttribute(getNode_Location(), this.getViewPoint(), "location", null, 0, 1, Node.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNode_Inbound(), this.getConnection(), this.getConnection_TargetNode(), "inbound", null, 0,
				-1, Node.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNode_Outbound(), this.getConnection(), this.getConnection_SourceNode(), "outbound", null, 0,
				-1, Node.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNode_Composition(), this.getComposition(), this.getComposition_Nodes(), "composition", null,
				0, 1, Node.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The terminal lists are contained but transient, so terminals are never saved with a
		// node. The links store terminal names instead.
		initEReference(getNode_OutTerminals(), this.getOutTerminal(), null, "outTerminals", null, 0, -1, Node.class,
				IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getNode_InTerminals(), this.getInTerminal(), null, "inTerminals", null, 0, -1, Node.class,
				IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// getInTerminal and getOutTerminal are declared to take an EString terminalName and to
		// return an InTerminal or an OutTerminal. isInitialized returns an EBoolean.
		EOperation op8 = addEOperation(nodeEClass, this.getInTerminal(), "getInTerminal");
		addEParameter(op8, theEcorePackage.getEString(), "terminalName");

		EOperation op9 = addEOperation(nodeEClass, this.getOutTerminal(), "getOutTerminal");
		addEParameter(op9, theEcorePackage.getEString(), "terminalName");

		addEOperation(nodeEClass, theEcorePackage.getEBoolean(), "isInitialized");

		initEClass(outTerminalEClass, OutTerminal.class, "OutTerminal", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(terminalEClass, Terminal.class, "Terminal", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// terminalNode is required, transient and resolves proxies. It declares no opposite among
		// the node's terminal lists.
		initEReference(getTerminal_TerminalNode(), this.getNode(), null, "terminalNode", null, 1, 1, Terminal.class,
				IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(terminalToNodeLinkEClass, TerminalToNodeLink.class, "TerminalToNodeLink", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// sourceTerminalName is the persisted side of a link's source. The sourceTerminal
		// reference below is transient, so after loading only the name carries the terminal's
		// identity.
		initEAttribute(getTerminalToNodeLink_SourceTerminalName(), theEcorePackage.getEString(), "sourceTerminalName",
				null, 0, 1, TerminalToNodeLink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTerminalToNodeLink_SourceTerminal(), this.getOutTerminal(), null, "sourceTerminal", null, 1,
				1, TerminalToNodeLink.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(terminalToTerminalLinkEClass, TerminalToTerminalLink.class, "TerminalToTerminalLink", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The target follows the same pattern: targetTerminalName is persisted, and
		// targetTerminal, typed InTerminal, is transient.
		initEAttribute(getTerminalToTerminalLink_TargetTerminalName(), theEcorePackage.getEString(),
				"targetTerminalName", null, 0, 1, TerminalToTerminalLink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTerminalToTerminalLink_TargetTerminal(), this.getInTerminal(), null, "targetTerminal", null,
				1, 1, TerminalToTerminalLink.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(fcmRotationKindEEnum, FCMRotationKind.class, "FCMRotationKind");
		// The order in which literals are added fixes their order in the enum's literal list.
		// Their names and values come from FCMRotationKind.
		addEEnumLiteral(fcmRotationKindEEnum, FCMRotationKind.LEFT_TO_RIGHT_LITERAL);
		addEEnumLiteral(fcmRotationKindEEnum, FCMRotationKind.RIGHT_TO_LEFT_LITERAL);
		addEEnumLiteral(fcmRotationKindEEnum, FCMRotationKind.TOP_TO_BOTTOM_LITERAL);
		addEEnumLiteral(fcmRotationKindEEnum, FCMRotationKind.BOTTOM_TO_TOP_LITERAL);

		initEEnum(messageDirectionKindEEnum, MessageDirectionKind.class, "MessageDirectionKind");
		// MessageDirectionKind gets IN, OUT and NONE in that order. The composite's message
		// attribute defaults to none.
		addEEnumLiteral(messageDirectionKindEEnum, MessageDirectionKind.IN_LITERAL);
		addEEnumLiteral(messageDirectionKindEEnum, MessageDirectionKind.OUT_LITERAL);
		addEEnumLiteral(messageDirectionKindEEnum, MessageDirectionKind.NONE_LITERAL);

		// Initialize data types
		initEDataType(esqlDateEDataType, Date.class, "EsqlDate", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// Each data type is bound to a Java class and flagged serializable, so its values are
		// written to saved models as strings through the package's factory. EsqlDate and
		// EsqlTimestamp use java.sql types, and EsqlTime uses MFTEsqlTime.
		initEDataType(esqlTimeEDataType, MFTEsqlTime.class, "EsqlTime", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(esqlTimestampEDataType, Timestamp.class, "EsqlTimestamp", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// EsqlModule, MappingRoot and JavaClass are all plain Strings in Java. They differ only as
		// metamodel types.
		initEDataType(esqlModuleEDataType, String.class, "EsqlModule", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(mappingRootEDataType, String.class, "MappingRoot", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// EURI maps to EMF's URI, ViewPoint to draw2d's Point, and Bendpoint to FCBBendpoint.
		initEDataType(euriEDataType, URI.class, "EURI", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(viewPointEDataType, Point.class, "ViewPoint", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(bendpointEDataType, FCBBendpoint.class, "Bendpoint", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// After this last data type, the method creates a resource with the namespace URI and adds
		// the package to it, so other models can refer to its classifiers through that URI.
		initEDataType(javaClassEDataType, String.class, "JavaClass", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.ibm.com/wbi/2005/eflow");
	}

}
