package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicFactory;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicFactoryGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicFactoryImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicPackageImpl;

import java.util.List;

public abstract class WeblogicPackageGenImpl extends EPackageImpl implements WeblogicPackageGen, EPackage {
  public final static String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
    
/**
 * contains the ecore package
 */
private EcorePackage ePackage = null;

/**
 * refFactory for the base Java Classes of this metamodel
 */
private EcoreFactory eFactory;

/**
 * XID = <refClass>Attribute</refClass>.
 */
private EClass classAttribute = null;
/**
 * XID = <refClass>Description</refClass>.
 */
private EClass classDescription = null;
/**
 * XID = <refClass>Descriptor</refClass>.
 */
private EClass classDescriptor = null;
/**
 * XID = <refClass>EntityDescriptor</refClass>.
 */
private EClass classEntityDescriptor = null;
/**
 * XID = <refClass>MessageDrivenDescriptor</refClass>.
 */
private EClass classMessageDrivenDescriptor = null;
/**
 * XID = <refClass>Node</refClass>.
 */
private EClass classNode = null;
/**
 * XID = <refClass>Persistence</refClass>.
 */
private EClass classPersistence = null;
/**
 * XID = <refClass>PersistenceType</refClass>.
 */
private EClass classPersistenceType = null;
/**
 * XID = <refClass>PersistenceUse</refClass>.
 */
private EClass classPersistenceUse = null;
/**
 * XID = <refClass>StatefulDescriptor</refClass>.
 */
private EClass classStatefulDescriptor = null;
/**
 * XID = <refClass>StatelessDescriptor</refClass>.
 */
private EClass classStatelessDescriptor = null;
/**
 * XID = <refClass>WeblogicEJBJar</refClass>.
 */
private EClass classWeblogicEJBJar = null;
/**
 * XID = <refClass>WeblogicEnterpriseBean</refClass>.
 */
private EClass classWeblogicEnterpriseBean = null;
/**
 * XID = <refClass>DescriptorType</refClass>.
 */
private EEnum classDescriptorType = null;

// Cache if the EPackage has already been initialized
private static boolean isPackageInitialized = false;
private boolean isInitializedAttribute = false;
private boolean isInitializedDescription = false;
private boolean isInitializedDescriptor = false;
private boolean isInitializedEntityDescriptor = false;
private boolean isInitializedMessageDrivenDescriptor = false;
private boolean isInitializedNode = false;
private boolean isInitializedPersistence = false;
private boolean isInitializedPersistenceType = false;
private boolean isInitializedPersistenceUse = false;
private boolean isInitializedStatefulDescriptor = false;
private boolean isInitializedStatelessDescriptor = false;
private boolean isInitializedWeblogicEJBJar = false;
private boolean isInitializedWeblogicEnterpriseBean = false;
private boolean isInitializedDescriptorType = false;
/**
 * Cached Class for type {@link com.ibm.etools.emf.ecore.impl.EClassImpl} 
 */
static Class eClassImplClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Attribute} 
 */
static Class attributeClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description} 
 */
static Class descriptionClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor} 
 */
static Class descriptorClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.EntityDescriptor} 
 */
static Class entityDescriptorClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.MessageDrivenDescriptor} 
 */
static Class messageDrivenDescriptorClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node} 
 */
static Class nodeClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence} 
 */
static Class persistenceClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceType} 
 */
static Class persistenceTypeClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse} 
 */
static Class persistenceUseClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatefulDescriptor} 
 */
static Class statefulDescriptorClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatelessDescriptor} 
 */
static Class statelessDescriptorClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar} 
 */
static Class weblogicEJBJarClass;
/**
 * Cached Class for type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean} 
 */
static Class weblogicEnterpriseBeanClass;
/**
 * The constructor.
 */
protected WeblogicPackageGenImpl() {
	// The constructor builds the whole metamodel at once; subclasses that must not do so use the
	// String constructor instead.
	super("weblogic-ejb-jar.xml"); //$NON-NLS-1$
	// A null factory leaves the factory unset here; getFactory() creates one on first use.
	initializePackage(null);
}

/**
 * The constructor, using the given factory.
 */
protected WeblogicPackageGenImpl(WeblogicFactory factory) {
	super("weblogic-ejb-jar.xml"); //$NON-NLS-1$
	initializePackage(factory);
}

/**
 * The constructor for a subclass; does not initialize the package.
 */
protected WeblogicPackageGenImpl(String resourceURI) {
	// Nothing is built here, so every class field stays null until initializePackage runs or a
	// getter creates it lazily.
	super(resourceURI);
}
  
    
/**
 * Initializes the package: creates its classes, features and links.
 */
protected void initializePackage(WeblogicFactory factory) {
    // Obtain the required packages
    ePackage = (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    // The Ecore package and factory must be set before createAllClasses, because every create
    // method instantiates through eFactory and ePackage.
    eFactory = (EcoreFactory)ePackage.getEcoreFactory();
    
	// Create all the classes and Add them as the EPackage's metaobjects
	createAllClasses();

   	// Initialize attributes of the Package
	setNsName("WeblogicModel"); //$NON-NLS-1$
	// The namespace URI, the ID and every getEFeature lookup share the key "weblogic-ejb-jar.xml";
	// changing one without the others breaks feature lookup.
	setNsURI("weblogic-ejb-jar.xml"); //$NON-NLS-1$
	refSetUUID("com.ibm.etools.weblogic.mof.weblogicmodel"	);
	refSetID("weblogic-ejb-jar.xml");		//$NON-NLS-1$
	refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(26));
	
	// The given factory becomes this package's factory; without it, getFactory() later supplies a
	// WeblogicFactoryImpl.
	if (factory != null) {
  		setEFactoryInstance(factory);
		((RefBaseObject)factory).refSetMetaObject(((InternalEPackage)ePackage).getEMetaObject(12));
	}
	
	// Inherited features are appended only after createAllClasses, because they reuse the Node and
	// Descriptor feature objects created there.
	addAllInheritedFeatures();
	
	// Initialize the features of all classes
	initializeAllFeatures();

	// Initialize the classes 
	initializeAllClasses();

	// Initialize the class links
	initializeAllClassLinks();

}    

/**
 * create all classes and add the metaobjects to the package
 */
private void createAllClasses() {
	// The index given to each class here is the same classifier index that the getEFeature calls,
	// getEMetaObject(2) and getEMetaObject(5) in the link methods, and the cases in
	// eCreateInstance rely on; reordering or renumbering means updating all of them together.
	addEMetaObject(getAttribute(), "Attribute", 0	);
	addEMetaObject(getDescription(), "Description", 1	);
	addEMetaObject(getDescriptor(), "Descriptor", 2	);
	addEMetaObject(getEntityDescriptor(), "EntityDescriptor", 3	);
	addEMetaObject(getMessageDrivenDescriptor(), "MessageDrivenDescriptor", 4	);
	addEMetaObject(getNode(), "Node", 5	);
	addEMetaObject(getPersistence(), "Persistence", 6	);
	addEMetaObject(getPersistenceType(), "PersistenceType", 7	);
	addEMetaObject(getPersistenceUse(), "PersistenceUse", 8	);
	addEMetaObject(getStatefulDescriptor(), "StatefulDescriptor", 9	);
	addEMetaObject(getStatelessDescriptor(), "StatelessDescriptor", 10	);
	addEMetaObject(getWeblogicEJBJar(), "WeblogicEJBJar", 11	);
	addEMetaObject(getWeblogicEnterpriseBean(), "WeblogicEnterpriseBean", 12	);
	addEMetaObject(getDescriptorType(), "DescriptorType", 13	);
}

/**
 * add all inherited features metaobjects to the EClasses of this Package 
 */
private void addAllInheritedFeatures() {
	// Each class's own features already occupy the low slots, so its inherited ones are numbered
	// after them; for example, EntityDescriptor has persistence at 0, type at 1 and Node's five
	// features at 2 to 6.
	addInheritedFeaturesAttribute();
	addInheritedFeaturesDescription();
	addInheritedFeaturesDescriptor();
	addInheritedFeaturesEntityDescriptor();
	addInheritedFeaturesMessageDrivenDescriptor();
	addInheritedFeaturesNode();
	addInheritedFeaturesPersistence();
	addInheritedFeaturesPersistenceType();
	addInheritedFeaturesPersistenceUse();
	addInheritedFeaturesStatefulDescriptor();
	addInheritedFeaturesStatelessDescriptor();
	addInheritedFeaturesWeblogicEJBJar();
	addInheritedFeaturesWeblogicEnterpriseBean();
	addInheritedFeaturesDescriptorType();
}
/**
 * initialize all features of all classes
 */
private void initializeAllFeatures() {
	// Features are typed here, after every class exists, because a reference's type is another
	// class of this package, such as Node.children pointing to Node.
	initFeatureAttributeName();
	initFeatureAttributeValue();
	initFeatureDescriptionText();
	initFeatureDescriptorType();
	initFeatureEntityDescriptorPersistence();
	initFeatureNodeTagName();
	initFeatureNodeTagValue();
	initFeatureNodeChildren();
	initFeatureNodeParent();
	initFeatureNodeAttribute();
	initFeaturePersistencePersistenceTypes();
	initFeaturePersistencePersistenceUse();
	initFeaturePersistenceTypeTypeIdentifier();
	initFeaturePersistenceTypeTypeVersion();
	initFeaturePersistenceTypeTypeStorage();
	initFeaturePersistenceUseTypeIdentifier();
	initFeaturePersistenceUseTypeVersion();
	initFeatureWeblogicEJBJarElementName();
	initFeatureWeblogicEJBJarPublicID();
	initFeatureWeblogicEJBJarSystemID();
	initFeatureWeblogicEJBJarWeblogicEnterpriseBean();
	initFeatureWeblogicEJBJarDescription();
	initFeatureWeblogicEnterpriseBeanName();
	initFeatureWeblogicEnterpriseBeanJndiName();
	initFeatureWeblogicEnterpriseBeanLocalJndiName();
	initFeatureWeblogicEnterpriseBeanBeanDescriptor();
	// Enum literal values 0 to 3 must match the slots they were added at in createDescriptorType.
	initLiteralDescriptorTypeStateless();
	initLiteralDescriptorTypeStateful();
	initLiteralDescriptorTypeMessageDriven();
	initLiteralDescriptorTypeEntity();
}
/**
 * initialize all classes
 */
protected void initializeAllClasses() {
	// Runs after the features are typed, so each class is bound to its Java interface with its
	// features already in place.
	initClassAttribute();
	initClassDescription();
	initClassDescriptor();
	initClassEntityDescriptor();
	initClassMessageDrivenDescriptor();
	initClassNode();
	initClassPersistence();
	initClassPersistenceType();
	initClassPersistenceUse();
	initClassStatefulDescriptor();
	initClassStatelessDescriptor();
	initClassWeblogicEJBJar();
	initClassWeblogicEnterpriseBean();
	initClassDescriptorType();
}
/**
 * initialize all class links
 */
protected void initializeAllClassLinks() {
	// Order is not critical here: each link method first links its superclass and guards against
	// running twice, so Node and Descriptor are linked once even though several subclasses ask for
	// them.
	initLinksAttribute();
	initLinksDescription();
	initLinksDescriptor();
	initLinksEntityDescriptor();
	initLinksMessageDrivenDescriptor();
	initLinksNode();
	initLinksPersistence();
	initLinksPersistenceType();
	initLinksPersistenceUse();
	initLinksStatefulDescriptor();
	initLinksStatelessDescriptor();
	initLinksWeblogicEJBJar();
	initLinksWeblogicEnterpriseBean();
	initLinksDescriptorType();
}
/**
 * Returns the extent for the package.
 */
public Extent refExtent() {
	// get the local copy first
	Extent extent = super.refExtent();
	// With no extent yet, one is created, given a resource made by the factory registered under
	// this package's URI, and made to hold this package, so later calls find it through
	// super.refExtent().
	if ( extent == null) {
		extent = new ExtentAutoKeyImpl();
		ResourceFactoryRegister.getFactory("weblogic-ejb-jar.xml").makeResource("weblogic-ejb-jar.xml", extent); //$NON-NLS-2$ //$NON-NLS-1$
		((List) extent).add(this);
	}
	return extent;
}
/**
 * Returns the resource the Package is contained in.
 */
public Resource refResource() {
  	// get the local copy of the resource first
  	Resource resource = super.refResource();
  	// Falls back to the extent's resource, which refExtent() creates on demand, so this does not
  	// return null in the case where no extent existed before.
  	if ( resource == null) {
  		resource = refExtent().getResource();
  	}
  	return resource;
}

/**
 * The factory is created lazily and stored, so repeated calls return the same instance.
 */
public RefFactory getFactory() {
	// Obtain local copy first
	EFactory factory = getEFactoryInstance();
	if ( factory != null ) {
		return factory;
	}
	factory = new WeblogicFactoryImpl();
	setEFactoryInstance(factory);
	return factory;
}
  
/**
 * This flag is static, so it records initialization once for the whole class, not per instance.
 */
protected static boolean isPackageInitialized() {
	return isPackageInitialized;
}
protected static void markPackageInitialized() {
	isPackageInitialized = true;
}

/**
 * Method for initializing the package.
 * Looks up the WeblogicPackage and creates a WeblogicPackageImpl if none is registered.
 */
public static void init() {
	// A second call returns at once, so the package is registered at most once per class loader.
	if ( isPackageInitialized() ) {
		return;
	}
	
	// This local is never read.
	Object packageOrFactory = null;
	
	// mark as initialized before the package is created
	markPackageInitialized();
    // The lookup is used only to test registration; its result is not kept.
    try {
	    WeblogicPackage weblogicPackage = (WeblogicPackage)RefRegister.getPackage("weblogic-ejb-jar.xml"); //$NON-NLS-1$
    } catch (PackageNotRegisteredException e) {
		// Reaching this catch means no package is registered under the URI, so one is built here,
		// which runs initializePackage.
		EPackage eo = new WeblogicPackageImpl();
 		// A package built by the no-factory constructor has no factory yet, so one is set here.
 		if (eo.getEFactoryInstance()==null) {
		   	eo.setEFactoryInstance(new WeblogicFactoryImpl());
 		}
    }
}

/**
 * Returns the EClass Attribute
 */
public EClass getAttribute() {
	// Lazily creates the class, so getters work even before initializePackage has run
	// createAllClasses.
	if (classAttribute == null) {
		// try to initialize the class
		classAttribute = createAttribute();
	}
	return classAttribute;
}
/**
 * Returns attribute name of the EClass Attribute
 */
public EAttribute getAttribute_Name() {
	// The first argument is the feature's slot within the class and the second is the class's
	// index from createAllClasses; Attribute is index 0, name is slot 0.
	return (EAttribute)((EClassifier)getAttribute()).getEFeature(0, 0, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns attribute value of the EClass Attribute
 */
public EAttribute getAttribute_Value() {
	// Slot 1 of class 0, matching the order in createAttribute.
	return (EAttribute)((EClassifier)getAttribute()).getEFeature(1, 0, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass Description
 */
public EClass getDescription() {
	if (classDescription == null) {
		// try to initialize the class
		classDescription = createDescription();
	}
	return classDescription;
}
/**
 * Returns text of the EClass Description
 */
public EAttribute getDescription_Text() {
	// Slot 0 of Description, class index 1.
	return (EAttribute)((EClassifier)getDescription()).getEFeature(0, 1, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass Descriptor
 */
public EClass getDescriptor() {
	if (classDescriptor == null) {
		// try to initialize the class
		classDescriptor = createDescriptor();
	}
	return classDescriptor;
}
/**
 * Returns type of the EClass Descriptor
 */
public EAttribute getDescriptor_Type() {
	// Slot 0 of Descriptor, class index 2; the subclass descriptors reuse this same attribute
	// object.
	return (EAttribute)((EClassifier)getDescriptor()).getEFeature(0, 2, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass EntityDescriptor
 */
public EClass getEntityDescriptor() {
	if (classEntityDescriptor == null) {
		// try to initialize the class
		classEntityDescriptor = createEntityDescriptor();
	}
	return classEntityDescriptor;
}
/**
 * Returns persistence of the EClass EntityDescriptor
 */
public EReference getEntityDescriptor_Persistence() {
	// Slot 0 of EntityDescriptor, class index 3.
	return (EReference)((EClassifier)getEntityDescriptor()).getEFeature(0, 3, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass MessageDrivenDescriptor
 */
public EClass getMessageDrivenDescriptor() {
	// MessageDrivenDescriptor has no features of its own, so it has no feature getters.
	if (classMessageDrivenDescriptor == null) {
		// try to initialize the class
		classMessageDrivenDescriptor = createMessageDrivenDescriptor();
	}
	return classMessageDrivenDescriptor;
}
/**
 * Returns the EClass Node
 */
public EClass getNode() {
	if (classNode == null) {
		// try to initialize the class
		classNode = createNode();
	}
	return classNode;
}
/**
 * Returns tagName of the EClass Node
 */
public EAttribute getNode_TagName() {
	// Node is class index 5; its features tagName, tagValue, children, parent and Attribute fill
	// slots 0 to 4.
	return (EAttribute)((EClassifier)getNode()).getEFeature(0, 5, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns tagValue of the EClass Node
 */
public EAttribute getNode_TagValue() {
	return (EAttribute)((EClassifier)getNode()).getEFeature(1, 5, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns children of the EClass Node
 */
public EReference getNode_Children() {
	// Slot 2 of Node; children and parent are each other's opposites.
	return (EReference)((EClassifier)getNode()).getEFeature(2, 5, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns parent of the EClass Node
 */
public EReference getNode_Parent() {
	return (EReference)((EClassifier)getNode()).getEFeature(3, 5, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns attribute of the EClass Node
 */
public EReference getNode_Attribute() {
	// Slot 4 of Node, registered under the name "Attribute" with a capital A.
	return (EReference)((EClassifier)getNode()).getEFeature(4, 5, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass Persistence
 */
public EClass getPersistence() {
	if (classPersistence == null) {
		// try to initialize the class
		classPersistence = createPersistence();
	}
	return classPersistence;
}
/**
 * Returns persistenceTypes of the EClass Persistence
 */
public EReference getPersistence_PersistenceTypes() {
	// Persistence is class index 6; its own references occupy slots 0 and 1.
	return (EReference)((EClassifier)getPersistence()).getEFeature(0, 6, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns persistenceUse of the EClass Persistence
 */
public EReference getPersistence_PersistenceUse() {
	return (EReference)((EClassifier)getPersistence()).getEFeature(1, 6, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass PersistenceType
 */
public EClass getPersistenceType() {
	if (classPersistenceType == null) {
		// try to initialize the class
		classPersistenceType = createPersistenceType();
	}
	return classPersistenceType;
}
/**
 * Returns typeIdentifier of the EClass PersistenceType
 */
public EAttribute getPersistenceType_TypeIdentifier() {
	// PersistenceType is class index 7, with its own attributes in slots 0 to 2.
	return (EAttribute)((EClassifier)getPersistenceType()).getEFeature(0, 7, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns typeVersion of the EClass PersistenceType
 */
public EAttribute getPersistenceType_TypeVersion() {
	return (EAttribute)((EClassifier)getPersistenceType()).getEFeature(1, 7, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns typeStorage of the EClass PersistenceType
 */
public EAttribute getPersistenceType_TypeStorage() {
	return (EAttribute)((EClassifier)getPersistenceType()).getEFeature(2, 7, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass PersistenceUse
 */
public EClass getPersistenceUse() {
	if (classPersistenceUse == null) {
		// try to initialize the class
		classPersistenceUse = createPersistenceUse();
	}
	return classPersistenceUse;
}
/**
 * Returns typeIdentifier of the EClass PersistenceUse
 */
public EAttribute getPersistenceUse_TypeIdentifier() {
	// PersistenceUse is class index 8, with its own attributes in slots 0 and 1.
	return (EAttribute)((EClassifier)getPersistenceUse()).getEFeature(0, 8, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns typeVersion of the EClass PersistenceUse
 */
public EAttribute getPersistenceUse_TypeVersion() {
	return (EAttribute)((EClassifier)getPersistenceUse()).getEFeature(1, 8, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass StatefulDescriptor
 */
public EClass getStatefulDescriptor() {
	if (classStatefulDescriptor == null) {
		// try to initialize the class
		classStatefulDescriptor = createStatefulDescriptor();
	}
	return classStatefulDescriptor;
}
/**
 * Returns the EClass StatelessDescriptor
 */
public EClass getStatelessDescriptor() {
	if (classStatelessDescriptor == null) {
		// try to initialize the class
		classStatelessDescriptor = createStatelessDescriptor();
	}
	return classStatelessDescriptor;
}
/**
 * Returns the EClass WeblogicEJBJar
 */
public EClass getWeblogicEJBJar() {
	if (classWeblogicEJBJar == null) {
		// try to initialize the class
		classWeblogicEJBJar = createWeblogicEJBJar();
	}
	return classWeblogicEJBJar;
}
/**
 * Returns elementName of the EClass WeblogicEJBJar
 */
public EAttribute getWeblogicEJBJar_ElementName() {
	// WeblogicEJBJar is class index 11, with its own features in slots 0 to 4.
	return (EAttribute)((EClassifier)getWeblogicEJBJar()).getEFeature(0, 11, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns publicID of the EClass WeblogicEJBJar
 */
public EAttribute getWeblogicEJBJar_PublicID() {
	return (EAttribute)((EClassifier)getWeblogicEJBJar()).getEFeature(1, 11, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns systemID of the EClass WeblogicEJBJar
 */
public EAttribute getWeblogicEJBJar_SystemID() {
	return (EAttribute)((EClassifier)getWeblogicEJBJar()).getEFeature(2, 11, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns weblogicEnterpriseBean of the EClass WeblogicEJBJar
 */
public EReference getWeblogicEJBJar_WeblogicEnterpriseBean() {
	return (EReference)((EClassifier)getWeblogicEJBJar()).getEFeature(3, 11, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns description of the EClass WeblogicEJBJar
 */
public EReference getWeblogicEJBJar_Description() {
	return (EReference)((EClassifier)getWeblogicEJBJar()).getEFeature(4, 11, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass WeblogicEnterpriseBean
 */
public EClass getWeblogicEnterpriseBean() {
	if (classWeblogicEnterpriseBean == null) {
		// try to initialize the class
		classWeblogicEnterpriseBean = createWeblogicEnterpriseBean();
	}
	return classWeblogicEnterpriseBean;
}
/**
 * Returns name of the EClass WeblogicEnterpriseBean
 */
public EAttribute getWeblogicEnterpriseBean_Name() {
	// WeblogicEnterpriseBean is class index 12, with its own features in slots 0 to 3.
	return (EAttribute)((EClassifier)getWeblogicEnterpriseBean()).getEFeature(0, 12, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns jndiName of the EClass WeblogicEnterpriseBean
 */
public EAttribute getWeblogicEnterpriseBean_JndiName() {
	return (EAttribute)((EClassifier)getWeblogicEnterpriseBean()).getEFeature(1, 12, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns localJndiName of the EClass WeblogicEnterpriseBean
 */
public EAttribute getWeblogicEnterpriseBean_LocalJndiName() {
	return (EAttribute)((EClassifier)getWeblogicEnterpriseBean()).getEFeature(2, 12, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns beanDescriptor of the EClass WeblogicEnterpriseBean
 */
public EReference getWeblogicEnterpriseBean_BeanDescriptor() {
	return (EReference)((EClassifier)getWeblogicEnterpriseBean()).getEFeature(3, 12, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the EClass DescriptorType
 */
public EEnum getDescriptorType() {
	// DescriptorType is an EEnum, not an EClass; it is index 13, and its slots hold literals
	// rather than features.
	if (classDescriptorType == null) {
		// try to initialize the class
		classDescriptorType = createDescriptorType();
	}
	return classDescriptorType;
}
/**
 * Returns stateless of the EClass DescriptorType
 */
public EEnumLiteral getDescriptorType_Stateless() {
	// Literal slot 0; initLiteralDescriptorTypeStateless gives it the value 0.
	return (EEnumLiteral)((EClassifier)getDescriptorType()).getEFeature(0, 13, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns stateful of the EClass DescriptorType
 */
public EEnumLiteral getDescriptorType_Stateful() {
	return (EEnumLiteral)((EClassifier)getDescriptorType()).getEFeature(1, 13, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns messageDriven of the EClass DescriptorType
 */
public EEnumLiteral getDescriptorType_MessageDriven() {
	return (EEnumLiteral)((EClassifier)getDescriptorType()).getEFeature(2, 13, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns entity of the EClass DescriptorType
 */
public EEnumLiteral getDescriptorType_Entity() {
	return (EEnumLiteral)((EClassifier)getDescriptorType()).getEFeature(3, 13, "weblogic-ejb-jar.xml"); //$NON-NLS-1$	
} 
/**
 * Returns the factory that creates the instances of the package.
 */
public WeblogicFactory getWeblogicFactory() {
	// The cast holds as long as the factory is a WeblogicFactory; getFactory() supplies a
	// WeblogicFactoryImpl when none has been set.
	return (WeblogicFactory)getFactory();
}
    
/**
 * Create all features of the EClass Attribute.
 */
protected EClass createAttribute() {
	// Returning the existing class keeps the lazy getter and createAllClasses from building two
	// objects for one class.
	if (classAttribute != null) {
		return classAttribute;
	}
	
	// create the class
	classAttribute = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edNameAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classAttribute).addEFeature(edNameAttribute, "name", 0);	 //$NON-NLS-1$
	// Each feature is a new object, so name and value are distinct even though they are created
	// the same way.
	EAttribute edValueAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classAttribute).addEFeature(edValueAttribute, "value", 1);	 //$NON-NLS-1$
	
	return classAttribute;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesAttribute() {
    
	
	// Attribute has no superclass, so it has nothing to inherit.
	return classAttribute;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassAttribute() {
	// The Ecore package is looked up again rather than read from the ePackage field, so this
	// method also works when called on its own.
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classAttribute,
        (EClass)ep.getEMetaObject(2), 
        (attributeClass != null ? attributeClass : (attributeClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Attribute"))), 
        "Attribute", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    

    return classAttribute;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksAttribute() {
    // The guard lets the subclass link methods call this repeatedly without adding Attribute or
    // its attributes to the lists twice.
    if (isInitializedAttribute) {
        return classAttribute;
    }
    isInitializedAttribute = true;
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classAttribute);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classAttribute).getEAttributes();
	edAttributes.add(getAttribute_Name());
	edAttributes.add(getAttribute_Value());

	return classAttribute;
}


/**
 * initilialize the feature name
 */
private EAttribute initFeatureAttributeName() {
	// The type comes from an Ecore meta object; all plain string-like attributes in this package
	// use that same index.
	EAttribute feature = getAttribute_Name();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "name", 
        "Attribute", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature value
 */
private EAttribute initFeatureAttributeValue() {
	EAttribute feature = getAttribute_Value();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "value", 
        "Attribute", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * Create all features of the EClass Description.
 */
protected EClass createDescription() {
	if (classDescription != null) {
		return classDescription;
	}
	
	// create the class
	classDescription = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edTextAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classDescription).addEFeature(edTextAttribute, "text", 0);	 //$NON-NLS-1$
	
	return classDescription;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesDescription() {
	// These are the same feature objects as Node's, not copies, so a Node feature lookup also
	// matches on a Description; they are numbered after Description's own slot 0.
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classDescription).addEFeature(edTagNameAttribute, "tagName", 1);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classDescription).addEFeature(edTagValueAttribute, "tagValue", 2);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classDescription).addEFeature(edChildrenReference, "children", 3);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classDescription).addEFeature(edParentReference, "parent", 4);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classDescription).addEFeature(edAttributeReference, "Attribute", 5);	 //$NON-NLS-1$
	
	return classDescription;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassDescription() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classDescription,
        (EClass)ep.getEMetaObject(2), 
        (descriptionClass != null ? descriptionClass : (descriptionClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description"))), 
        "Description", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classDescription;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksDescription() {
    if (isInitializedDescription) {
        return classDescription;
    }
    isInitializedDescription = true;
	// init the superclass first
    initLinksNode();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classDescription).getESuper();
    // Meta object 5 is Node, per the order in createAllClasses.
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(5));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classDescription);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classDescription).getEAttributes();
	edAttributes.add(getDescription_Text());

	return classDescription;
}


/**
 * initilialize the feature text
 */
private EAttribute initFeatureDescriptionText() {
	EAttribute feature = getDescription_Text();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "text", 
        "Description", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * Create all features of the EClass Descriptor.
 */
protected EClass createDescriptor() {
	if (classDescriptor != null) {
		return classDescriptor;
	}
	
	// create the class
	classDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edTypeAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classDescriptor).addEFeature(edTypeAttribute, "type", 0);	 //$NON-NLS-1$
	
	return classDescriptor;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesDescriptor() {
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classDescriptor).addEFeature(edTagNameAttribute, "tagName", 1);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classDescriptor).addEFeature(edTagValueAttribute, "tagValue", 2);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classDescriptor).addEFeature(edChildrenReference, "children", 3);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classDescriptor).addEFeature(edParentReference, "parent", 4);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classDescriptor).addEFeature(edAttributeReference, "Attribute", 5);	 //$NON-NLS-1$
	
	return classDescriptor;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassDescriptor() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classDescriptor,
        (EClass)ep.getEMetaObject(2), 
        (descriptorClass != null ? descriptorClass : (descriptorClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor"))), 
        "Descriptor", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classDescriptor;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksDescriptor() {
    if (isInitializedDescriptor) {
        return classDescriptor;
    }
    isInitializedDescriptor = true;
	// init the superclass first
    initLinksNode();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classDescriptor).getESuper();
    // Meta object 5 is Node.
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(5));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classDescriptor);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classDescriptor).getEAttributes();
	edAttributes.add(getDescriptor_Type());

	return classDescriptor;
}


/**
 * initilialize the feature type
 */
private EAttribute initFeatureDescriptorType() {
	// The type is this package's own DescriptorType enum, so that enum must exist before features
	// are initialized; the getter creates it if needed.
	EAttribute feature = getDescriptor_Type();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getDescriptorType(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.DescriptorType
        "type", 
        "Descriptor", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * Create all features of the EClass EntityDescriptor.
 */
protected EClass createEntityDescriptor() {
	if (classEntityDescriptor != null) {
		return classEntityDescriptor;
	}
	
	// create the class
	classEntityDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EReference edPersistenceReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classEntityDescriptor).addEFeature(edPersistenceReference, "persistence", 0);	 //$NON-NLS-1$
	
	return classEntityDescriptor;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesEntityDescriptor() {
	// EntityDescriptor inherits along the chain Descriptor to Node, so Descriptor's type takes
	// slot 1 and Node's features take 2 to 6.
	EAttribute edTypeAttribute = getDescriptor_Type();
	((InternalEClassifier)classEntityDescriptor).addEFeature(edTypeAttribute, "type", 1);	 //$NON-NLS-1$
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classEntityDescriptor).addEFeature(edTagNameAttribute, "tagName", 2);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classEntityDescriptor).addEFeature(edTagValueAttribute, "tagValue", 3);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classEntityDescriptor).addEFeature(edChildrenReference, "children", 4);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classEntityDescriptor).addEFeature(edParentReference, "parent", 5);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classEntityDescriptor).addEFeature(edAttributeReference, "Attribute", 6);	 //$NON-NLS-1$
	
	return classEntityDescriptor;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassEntityDescriptor() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classEntityDescriptor,
        (EClass)ep.getEMetaObject(2), 
        (entityDescriptorClass != null ? entityDescriptorClass : (entityDescriptorClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.EntityDescriptor"))), 
        "EntityDescriptor", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classEntityDescriptor;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksEntityDescriptor() {
    if (isInitializedEntityDescriptor) {
        return classEntityDescriptor;
    }
    isInitializedEntityDescriptor = true;
	// init the superclass first
    initLinksDescriptor();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classEntityDescriptor).getESuper();
    // Meta object 2 is Descriptor, per the order in createAllClasses.
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(2));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classEntityDescriptor);
	
	// init the features of this EClass
	java.util.List edReferences = ((EStructure)classEntityDescriptor).getEReferences();
	edReferences.add(getEntityDescriptor_Persistence());

	return classEntityDescriptor;
}


/**
 * initilialize the feature persistence
 */
private EReference initFeatureEntityDescriptorPersistence() {
	// A containment reference to Persistence with no opposite; the three false flags and the final
	// true are the same as every other feature in this package.
	EReference feature = getEntityDescriptor_Persistence();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getPersistence(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence
        "persistence", 
        "EntityDescriptor", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, null, true, false);

    return feature;
}

/**
 * Create all features of the EClass MessageDrivenDescriptor.
 */
protected EClass createMessageDrivenDescriptor() {
	if (classMessageDrivenDescriptor != null) {
		return classMessageDrivenDescriptor;
	}
	
	// create the class
	classMessageDrivenDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	return classMessageDrivenDescriptor;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesMessageDrivenDescriptor() {
	// MessageDrivenDescriptor has no own features, so its inherited ones start at slot 0.
	EAttribute edTypeAttribute = getDescriptor_Type();
	((InternalEClassifier)classMessageDrivenDescriptor).addEFeature(edTypeAttribute, "type", 0);	 //$NON-NLS-1$
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classMessageDrivenDescriptor).addEFeature(edTagNameAttribute, "tagName", 1);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classMessageDrivenDescriptor).addEFeature(edTagValueAttribute, "tagValue", 2);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classMessageDrivenDescriptor).addEFeature(edChildrenReference, "children", 3);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classMessageDrivenDescriptor).addEFeature(edParentReference, "parent", 4);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classMessageDrivenDescriptor).addEFeature(edAttributeReference, "Attribute", 5);	 //$NON-NLS-1$
	
	return classMessageDrivenDescriptor;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassMessageDrivenDescriptor() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classMessageDrivenDescriptor,
        (EClass)ep.getEMetaObject(2), 
        (messageDrivenDescriptorClass != null ? messageDrivenDescriptorClass : (messageDrivenDescriptorClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.MessageDrivenDescriptor"))), 
        "MessageDrivenDescriptor", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classMessageDrivenDescriptor;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksMessageDrivenDescriptor() {
    if (isInitializedMessageDrivenDescriptor) {
        return classMessageDrivenDescriptor;
    }
    isInitializedMessageDrivenDescriptor = true;
	// init the superclass first
    initLinksDescriptor();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classMessageDrivenDescriptor).getESuper();
    // Meta object 2 is Descriptor.
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(2));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classMessageDrivenDescriptor);
	
	return classMessageDrivenDescriptor;
}


/**
 * Create all features of the EClass Node.
 */
protected EClass createNode() {
	if (classNode != null) {
		return classNode;
	}
	
	// create the class
	classNode = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edTagNameAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classNode).addEFeature(edTagNameAttribute, "tagName", 0);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classNode).addEFeature(edTagValueAttribute, "tagValue", 1);	 //$NON-NLS-1$
	// The three references are created the same way; each one's target type is set later, in its
	// initFeature method.
	EReference edChildrenReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classNode).addEFeature(edChildrenReference, "children", 2);	 //$NON-NLS-1$
	EReference edParentReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classNode).addEFeature(edParentReference, "parent", 3);	 //$NON-NLS-1$
	EReference edAttributeReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classNode).addEFeature(edAttributeReference, "Attribute", 4);	 //$NON-NLS-1$
	
	return classNode;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesNode() {
    
	
	// Node is the root class, so it has nothing to inherit.
	return classNode;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassNode() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classNode,
        (EClass)ep.getEMetaObject(2), 
        (nodeClass != null ? nodeClass : (nodeClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node"))), 
        "Node", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    

    return classNode;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksNode() {
    if (isInitializedNode) {
        return classNode;
    }
    // The flag is set before the lists are filled, so if a cycle reaches this method again it
    // returns at once instead of looping.
    isInitializedNode = true;
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classNode);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classNode).getEAttributes();
	edAttributes.add(getNode_TagName());
	edAttributes.add(getNode_TagValue());

	java.util.List edReferences = ((EStructure)classNode).getEReferences();
	edReferences.add(getNode_Children());
	edReferences.add(getNode_Parent());
	edReferences.add(getNode_Attribute());

	return classNode;
}


/**
 * initilialize the feature tagName
 */
private EAttribute initFeatureNodeTagName() {
	EAttribute feature = getNode_TagName();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "tagName", 
        "Node", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature tagValue
 */
private EAttribute initFeatureNodeTagValue() {
	EAttribute feature = getNode_TagValue();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "tagValue", 
        "Node", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature children
 */
private EReference initFeatureNodeChildren() {
	// The first boolean true marks children as many-valued; parent, built the same way with false,
	// is single-valued.
	EReference feature = getNode_Children();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getNode(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node
        "children", 
        "Node", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        true,
        false,
        false,
        true
    );
    
    // children and parent are each other's opposites
    ((EPackageImpl) this).initReference(feature, getNode_Parent(), true, false);

    return feature;
}

/**
 * initilialize the feature parent
 */
private EReference initFeatureNodeParent() {
	EReference feature = getNode_Parent();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getNode(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node
        "parent", 
        "Node", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, getNode_Children(), true, false);

    return feature;
}

/**
 * initilialize the feature attribute
 */
private EReference initFeatureNodeAttribute() {
	// Many-valued containment of Attribute objects, so a Node owns its XML attributes.
	EReference feature = getNode_Attribute();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getAttribute(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Attribute
        "Attribute", 
        "Node", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        true,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, null, true, false);

    return feature;
}

/**
 * Create all features of the EClass Persistence.
 */
protected EClass createPersistence() {
	if (classPersistence != null) {
		return classPersistence;
	}
	
	// create the class
	classPersistence = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EReference edPersistenceTypesReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classPersistence).addEFeature(edPersistenceTypesReference, "persistenceTypes", 0);	 //$NON-NLS-1$
	EReference edPersistenceUseReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classPersistence).addEFeature(edPersistenceUseReference, "persistenceUse", 1);	 //$NON-NLS-1$
	
	return classPersistence;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesPersistence() {
	// Persistence's own references hold slots 0 and 1, so Node's features start at slot 2.
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classPersistence).addEFeature(edTagNameAttribute, "tagName", 2);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classPersistence).addEFeature(edTagValueAttribute, "tagValue", 3);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classPersistence).addEFeature(edChildrenReference, "children", 4);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classPersistence).addEFeature(edParentReference, "parent", 5);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classPersistence).addEFeature(edAttributeReference, "Attribute", 6);	 //$NON-NLS-1$
	
	return classPersistence;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassPersistence() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classPersistence,
        (EClass)ep.getEMetaObject(2), 
        (persistenceClass != null ? persistenceClass : (persistenceClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence"))), 
        "Persistence", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classPersistence;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksPersistence() {
    if (isInitializedPersistence) {
        return classPersistence;
    }
    isInitializedPersistence = true;
	// init the superclass first
    initLinksNode();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classPersistence).getESuper();
    // Meta object 5 is Node.
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(5));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classPersistence);
	
	// init the features of this EClass
	java.util.List edReferences = ((EStructure)classPersistence).getEReferences();
	edReferences.add(getPersistence_PersistenceTypes());
	edReferences.add(getPersistence_PersistenceUse());

	return classPersistence;
}


/**
 * initilialize the feature persistenceTypes
 */
private EReference initFeaturePersistencePersistenceTypes() {
	// Many-valued, so one Persistence can hold several PersistenceType entries.
	EReference feature = getPersistence_PersistenceTypes();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getPersistenceType(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceType
        "persistenceTypes", 
        "Persistence", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        true,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, null, true, false);

    return feature;
}

/**
 * initilialize the feature persistenceUse
 */
private EReference initFeaturePersistencePersistenceUse() {
	// Single-valued, unlike persistenceTypes.
	EReference feature = getPersistence_PersistenceUse();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getPersistenceUse(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse
        "persistenceUse", 
        "Persistence", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, null, true, false);

    return feature;
}

/**
 * Create all features of the EClass PersistenceType.
 */
protected EClass createPersistenceType() {
	if (classPersistenceType != null) {
		return classPersistenceType;
	}
	
	// create the class
	classPersistenceType = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edTypeIdentifierAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classPersistenceType).addEFeature(edTypeIdentifierAttribute, "typeIdentifier", 0);	 //$NON-NLS-1$
	EAttribute edTypeVersionAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classPersistenceType).addEFeature(edTypeVersionAttribute, "typeVersion", 1);	 //$NON-NLS-1$
	EAttribute edTypeStorageAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classPersistenceType).addEFeature(edTypeStorageAttribute, "typeStorage", 2);	 //$NON-NLS-1$
	
	return classPersistenceType;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesPersistenceType() {
	// PersistenceType has three own attributes, so inherited features start at slot 3.
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classPersistenceType).addEFeature(edTagNameAttribute, "tagName", 3);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classPersistenceType).addEFeature(edTagValueAttribute, "tagValue", 4);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classPersistenceType).addEFeature(edChildrenReference, "children", 5);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classPersistenceType).addEFeature(edParentReference, "parent", 6);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classPersistenceType).addEFeature(edAttributeReference, "Attribute", 7);	 //$NON-NLS-1$
	
	return classPersistenceType;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassPersistenceType() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classPersistenceType,
        (EClass)ep.getEMetaObject(2), 
        (persistenceTypeClass != null ? persistenceTypeClass : (persistenceTypeClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceType"))), 
        "PersistenceType", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classPersistenceType;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksPersistenceType() {
    if (isInitializedPersistenceType) {
        return classPersistenceType;
    }
    isInitializedPersistenceType = true;
	// init the superclass first
    initLinksNode();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classPersistenceType).getESuper();
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(5));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classPersistenceType);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classPersistenceType).getEAttributes();
	edAttributes.add(getPersistenceType_TypeIdentifier());
	edAttributes.add(getPersistenceType_TypeVersion());
	edAttributes.add(getPersistenceType_TypeStorage());

	return classPersistenceType;
}


/**
 * initilialize the feature typeIdentifier
 */
private EAttribute initFeaturePersistenceTypeTypeIdentifier() {
	EAttribute feature = getPersistenceType_TypeIdentifier();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "typeIdentifier", 
        "PersistenceType", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature typeVersion
 */
private EAttribute initFeaturePersistenceTypeTypeVersion() {
	EAttribute feature = getPersistenceType_TypeVersion();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "typeVersion", 
        "PersistenceType", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature typeStorage
 */
private EAttribute initFeaturePersistenceTypeTypeStorage() {
	EAttribute feature = getPersistenceType_TypeStorage();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "typeStorage", 
        "PersistenceType", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * Create all features of the EClass PersistenceUse.
 */
protected EClass createPersistenceUse() {
	if (classPersistenceUse != null) {
		return classPersistenceUse;
	}
	
	// create the class
	classPersistenceUse = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edTypeIdentifierAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classPersistenceUse).addEFeature(edTypeIdentifierAttribute, "typeIdentifier", 0);	 //$NON-NLS-1$
	EAttribute edTypeVersionAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classPersistenceUse).addEFeature(edTypeVersionAttribute, "typeVersion", 1);	 //$NON-NLS-1$
	
	return classPersistenceUse;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesPersistenceUse() {
	// PersistenceUse has two own attributes, so inherited features start at slot 2.
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classPersistenceUse).addEFeature(edTagNameAttribute, "tagName", 2);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classPersistenceUse).addEFeature(edTagValueAttribute, "tagValue", 3);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classPersistenceUse).addEFeature(edChildrenReference, "children", 4);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classPersistenceUse).addEFeature(edParentReference, "parent", 5);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classPersistenceUse).addEFeature(edAttributeReference, "Attribute", 6);	 //$NON-NLS-1$
	
	return classPersistenceUse;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassPersistenceUse() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classPersistenceUse,
        (EClass)ep.getEMetaObject(2), 
        (persistenceUseClass != null ? persistenceUseClass : (persistenceUseClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse"))), 
        "PersistenceUse", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classPersistenceUse;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksPersistenceUse() {
    if (isInitializedPersistenceUse) {
        return classPersistenceUse;
    }
    isInitializedPersistenceUse = true;
	// init the superclass first
    initLinksNode();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classPersistenceUse).getESuper();
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(5));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classPersistenceUse);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classPersistenceUse).getEAttributes();
	edAttributes.add(getPersistenceUse_TypeIdentifier());
	edAttributes.add(getPersistenceUse_TypeVersion());

	return classPersistenceUse;
}


/**
 * initilialize the feature typeIdentifier
 */
private EAttribute initFeaturePersistenceUseTypeIdentifier() {
	EAttribute feature = getPersistenceUse_TypeIdentifier();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "typeIdentifier", 
        "PersistenceUse", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature typeVersion
 */
private EAttribute initFeaturePersistenceUseTypeVersion() {
	EAttribute feature = getPersistenceUse_TypeVersion();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "typeVersion", 
        "PersistenceUse", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * Create all features of the EClass StatefulDescriptor.
 */
protected EClass createStatefulDescriptor() {
	if (classStatefulDescriptor != null) {
		return classStatefulDescriptor;
	}
	
	// create the class
	classStatefulDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	return classStatefulDescriptor;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesStatefulDescriptor() {
	// StatefulDescriptor has no own features, so Descriptor's type takes slot 0.
	EAttribute edTypeAttribute = getDescriptor_Type();
	((InternalEClassifier)classStatefulDescriptor).addEFeature(edTypeAttribute, "type", 0);	 //$NON-NLS-1$
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classStatefulDescriptor).addEFeature(edTagNameAttribute, "tagName", 1);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classStatefulDescriptor).addEFeature(edTagValueAttribute, "tagValue", 2);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classStatefulDescriptor).addEFeature(edChildrenReference, "children", 3);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classStatefulDescriptor).addEFeature(edParentReference, "parent", 4);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classStatefulDescriptor).addEFeature(edAttributeReference, "Attribute", 5);	 //$NON-NLS-1$
	
	return classStatefulDescriptor;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassStatefulDescriptor() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classStatefulDescriptor,
        (EClass)ep.getEMetaObject(2), 
        (statefulDescriptorClass != null ? statefulDescriptorClass : (statefulDescriptorClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatefulDescriptor"))), 
        "StatefulDescriptor", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classStatefulDescriptor;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksStatefulDescriptor() {
    if (isInitializedStatefulDescriptor) {
        return classStatefulDescriptor;
    }
    isInitializedStatefulDescriptor = true;
	// init the superclass first
    initLinksDescriptor();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classStatefulDescriptor).getESuper();
    // Meta object 2 is Descriptor.
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(2));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classStatefulDescriptor);
	
	return classStatefulDescriptor;
}


/**
 * Create all features of the EClass StatelessDescriptor.
 */
protected EClass createStatelessDescriptor() {
	if (classStatelessDescriptor != null) {
		return classStatelessDescriptor;
	}
	
	// create the class
	classStatelessDescriptor = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	return classStatelessDescriptor;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesStatelessDescriptor() {
	// StatelessDescriptor has no own features, so Descriptor's type takes slot 0.
	EAttribute edTypeAttribute = getDescriptor_Type();
	((InternalEClassifier)classStatelessDescriptor).addEFeature(edTypeAttribute, "type", 0);	 //$NON-NLS-1$
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classStatelessDescriptor).addEFeature(edTagNameAttribute, "tagName", 1);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classStatelessDescriptor).addEFeature(edTagValueAttribute, "tagValue", 2);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classStatelessDescriptor).addEFeature(edChildrenReference, "children", 3);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classStatelessDescriptor).addEFeature(edParentReference, "parent", 4);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classStatelessDescriptor).addEFeature(edAttributeReference, "Attribute", 5);	 //$NON-NLS-1$
	
	return classStatelessDescriptor;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassStatelessDescriptor() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classStatelessDescriptor,
        (EClass)ep.getEMetaObject(2), 
        (statelessDescriptorClass != null ? statelessDescriptorClass : (statelessDescriptorClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatelessDescriptor"))), 
        "StatelessDescriptor", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classStatelessDescriptor;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksStatelessDescriptor() {
    if (isInitializedStatelessDescriptor) {
        return classStatelessDescriptor;
    }
    isInitializedStatelessDescriptor = true;
	// init the superclass first
    initLinksDescriptor();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classStatelessDescriptor).getESuper();
    // Meta object 2 is Descriptor.
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(2));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classStatelessDescriptor);
	
	return classStatelessDescriptor;
}


/**
 * Create all features of the EClass WeblogicEJBJar.
 */
protected EClass createWeblogicEJBJar() {
	if (classWeblogicEJBJar != null) {
		return classWeblogicEJBJar;
	}
	
	// create the class
	classWeblogicEJBJar = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edElementNameAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edElementNameAttribute, "elementName", 0);	 //$NON-NLS-1$
	EAttribute edPublicIDAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edPublicIDAttribute, "publicID", 1);	 //$NON-NLS-1$
	EAttribute edSystemIDAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edSystemIDAttribute, "systemID", 2);	 //$NON-NLS-1$
	EReference edWeblogicEnterpriseBeanReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edWeblogicEnterpriseBeanReference, "weblogicEnterpriseBean", 3);	 //$NON-NLS-1$
	EReference edDescriptionReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edDescriptionReference, "description", 4);	 //$NON-NLS-1$
	
	return classWeblogicEJBJar;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesWeblogicEJBJar() {
	// WeblogicEJBJar has five own features, so Node's features take slots 5 to 9.
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edTagNameAttribute, "tagName", 5);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edTagValueAttribute, "tagValue", 6);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edChildrenReference, "children", 7);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edParentReference, "parent", 8);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classWeblogicEJBJar).addEFeature(edAttributeReference, "Attribute", 9);	 //$NON-NLS-1$
	
	return classWeblogicEJBJar;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassWeblogicEJBJar() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classWeblogicEJBJar,
        (EClass)ep.getEMetaObject(2), 
        (weblogicEJBJarClass != null ? weblogicEJBJarClass : (weblogicEJBJarClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar"))), 
        "WeblogicEJBJar", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classWeblogicEJBJar;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksWeblogicEJBJar() {
    if (isInitializedWeblogicEJBJar) {
        return classWeblogicEJBJar;
    }
    isInitializedWeblogicEJBJar = true;
	// init the superclass first
    initLinksNode();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classWeblogicEJBJar).getESuper();
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(5));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classWeblogicEJBJar);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classWeblogicEJBJar).getEAttributes();
	edAttributes.add(getWeblogicEJBJar_ElementName());
	edAttributes.add(getWeblogicEJBJar_PublicID());
	edAttributes.add(getWeblogicEJBJar_SystemID());

	java.util.List edReferences = ((EStructure)classWeblogicEJBJar).getEReferences();
	edReferences.add(getWeblogicEJBJar_WeblogicEnterpriseBean());
	edReferences.add(getWeblogicEJBJar_Description());

	return classWeblogicEJBJar;
}


/**
 * initilialize the feature elementName
 */
private EAttribute initFeatureWeblogicEJBJarElementName() {
	EAttribute feature = getWeblogicEJBJar_ElementName();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "elementName", 
        "WeblogicEJBJar", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature publicID
 */
private EAttribute initFeatureWeblogicEJBJarPublicID() {
	EAttribute feature = getWeblogicEJBJar_PublicID();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "publicID", 
        "WeblogicEJBJar", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature systemID
 */
private EAttribute initFeatureWeblogicEJBJarSystemID() {
	EAttribute feature = getWeblogicEJBJar_SystemID();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "systemID", 
        "WeblogicEJBJar", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature weblogicEnterpriseBean
 */
private EReference initFeatureWeblogicEJBJarWeblogicEnterpriseBean() {
	// Many-valued containment, so a jar holds any number of enterprise beans.
	EReference feature = getWeblogicEJBJar_WeblogicEnterpriseBean();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getWeblogicEnterpriseBean(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean
        "weblogicEnterpriseBean", 
        "WeblogicEJBJar", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        true,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, null, true, false);

    return feature;
}

/**
 * initilialize the feature description
 */
private EReference initFeatureWeblogicEJBJarDescription() {
	// Single-valued containment of one Description.
	EReference feature = getWeblogicEJBJar_Description();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getDescription(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description
        "description", 
        "WeblogicEJBJar", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, null, true, false);

    return feature;
}

/**
 * Create all features of the EClass WeblogicEnterpriseBean.
 */
protected EClass createWeblogicEnterpriseBean() {
	if (classWeblogicEnterpriseBean != null) {
		return classWeblogicEnterpriseBean;
	}
	
	// create the class
	classWeblogicEnterpriseBean = (EClass)((InstantiatorCollection)eFactory).getInstance(eClassImplClass == null ? (eClassImplClass = loadClass("com.ibm.etools.emf.ecore.impl.EClassImpl")): eClassImplClass);

	// create all features
	
	EAttribute edNameAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edNameAttribute, "name", 0);	 //$NON-NLS-1$
	EAttribute edJndiNameAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edJndiNameAttribute, "jndiName", 1);	 //$NON-NLS-1$
	EAttribute edLocalJndiNameAttribute = (EAttribute) ((EPackage)ePackage).eCreateInstance(0)	;
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edLocalJndiNameAttribute, "localJndiName", 2);	 //$NON-NLS-1$
	EReference edBeanDescriptorReference = (EReference) ((EPackage)ePackage).eCreateInstance(29)	;
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edBeanDescriptorReference, "beanDescriptor", 3);	 //$NON-NLS-1$
	
	return classWeblogicEnterpriseBean;
}
/**
 * add inherited features
 */
protected EClass addInheritedFeaturesWeblogicEnterpriseBean() {
	// WeblogicEnterpriseBean has four own features, so Node's features take slots 4 to 8.
	EAttribute edTagNameAttribute = getNode_TagName();
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edTagNameAttribute, "tagName", 4);	 //$NON-NLS-1$
	EAttribute edTagValueAttribute = getNode_TagValue();
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edTagValueAttribute, "tagValue", 5);	 //$NON-NLS-1$
	EReference edChildrenReference = getNode_Children();
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edChildrenReference, "children", 6);	 //$NON-NLS-1$
	EReference edParentReference = getNode_Parent();
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edParentReference, "parent", 7);	 //$NON-NLS-1$
	EReference edAttributeReference = getNode_Attribute();
	((InternalEClassifier)classWeblogicEnterpriseBean).addEFeature(edAttributeReference, "Attribute", 8);	 //$NON-NLS-1$
	
	return classWeblogicEnterpriseBean;
	    
}

/**
 * initilialize the class
 */
protected EClass initClassWeblogicEnterpriseBean() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initClass(
        classWeblogicEnterpriseBean,
        (EClass)ep.getEMetaObject(2), 
        (weblogicEnterpriseBeanClass != null ? weblogicEnterpriseBeanClass : (weblogicEnterpriseBeanClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean"))), 
        "WeblogicEnterpriseBean", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classWeblogicEnterpriseBean;
}

/**
 * initilialize the links of the class
 */
protected EClass initLinksWeblogicEnterpriseBean() {
    if (isInitializedWeblogicEnterpriseBean) {
        return classWeblogicEnterpriseBean;
    }
    isInitializedWeblogicEnterpriseBean = true;
	// init the superclass first
    initLinksNode();
	
	// set all super-classes of this EClass    
    java.util.List edeSuperClasses;
    edeSuperClasses = ((EGeneralizableElement) classWeblogicEnterpriseBean).getESuper();
    edeSuperClasses.add(((EPackageImpl) this).getEMetaObject(5));
    
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classWeblogicEnterpriseBean);
	
	// init the features of this EClass
	java.util.List edAttributes = ((EDataStructure)classWeblogicEnterpriseBean).getEAttributes();
	edAttributes.add(getWeblogicEnterpriseBean_Name());
	edAttributes.add(getWeblogicEnterpriseBean_JndiName());
	edAttributes.add(getWeblogicEnterpriseBean_LocalJndiName());

	java.util.List edReferences = ((EStructure)classWeblogicEnterpriseBean).getEReferences();
	edReferences.add(getWeblogicEnterpriseBean_BeanDescriptor());

	return classWeblogicEnterpriseBean;
}


/**
 * initilialize the feature name
 */
private EAttribute initFeatureWeblogicEnterpriseBeanName() {
	EAttribute feature = getWeblogicEnterpriseBean_Name();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "name", 
        "WeblogicEnterpriseBean", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature jndiName
 */
private EAttribute initFeatureWeblogicEnterpriseBeanJndiName() {
	EAttribute feature = getWeblogicEnterpriseBean_JndiName();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "jndiName", 
        "WeblogicEnterpriseBean", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature localJndiName
 */
private EAttribute initFeatureWeblogicEnterpriseBeanLocalJndiName() {
	EAttribute feature = getWeblogicEnterpriseBean_LocalJndiName();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "localJndiName", 
        "WeblogicEnterpriseBean", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );

    return feature;
}

/**
 * initilialize the feature beanDescriptor
 */
private EReference initFeatureWeblogicEnterpriseBeanBeanDescriptor() {
	// Typed as Descriptor, so any of its subclasses (entity, stateful, stateless, message driven)
	// may be held here.
	EReference feature = getWeblogicEnterpriseBean_BeanDescriptor();
    ((EPackageImpl) this).initStructuralFeature(
        feature,
        // type of the StructuralFeature,
        getDescriptor(), // com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor
        "beanDescriptor", 
        "WeblogicEnterpriseBean", 
        "com.ibm.etools.weblogic.mof.weblogicmodel", 
        false,
        false,
        false,
        true
    );
    
    ((EPackageImpl) this).initReference(feature, null, true, false);

    return feature;
}

/**
 * Create all features of the EClass DescriptorType.
 */
protected EEnum createDescriptorType() {
	if (classDescriptorType != null) {
		return classDescriptorType;
	}
	
	// create the class
	classDescriptorType = (EEnum)((EPackage)ePackage).eCreateInstance(9)	;

	// create all literals
	
	EEnumLiteral edStatelessLiteral = eFactory.createEEnumLiteral()	;
	((InternalEClassifier)classDescriptorType).addEFeature(edStatelessLiteral, "Stateless", 0);	 //$NON-NLS-1$
	EEnumLiteral edStatefulLiteral = eFactory.createEEnumLiteral()	;
	((InternalEClassifier)classDescriptorType).addEFeature(edStatefulLiteral, "Stateful", 1);	 //$NON-NLS-1$
	EEnumLiteral edMessageDrivenLiteral = eFactory.createEEnumLiteral()	;
	((InternalEClassifier)classDescriptorType).addEFeature(edMessageDrivenLiteral, "MessageDriven", 2);	 //$NON-NLS-1$
	EEnumLiteral edEntityLiteral = eFactory.createEEnumLiteral()	;
	((InternalEClassifier)classDescriptorType).addEFeature(edEntityLiteral, "Entity", 3);	 //$NON-NLS-1$
	
	return classDescriptorType;
}
/**
 * add inherited features
 */
protected EEnum addInheritedFeaturesDescriptorType() {
    
	// Both paths return the same field; an enum has no features to inherit.
	if (classDescriptorType != null) {
		return classDescriptorType;
	}

	return classDescriptorType;
	    
}

/**
 * initilialize the class
 */
protected EEnum initClassDescriptorType() {
	InternalEPackage ep= (EcorePackage)RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
    ((EPackageImpl)this).initEnum(
        classDescriptorType,
        (EClass)ep.getEMetaObject(9), 
        "DescriptorType", 
        "com.ibm.etools.weblogic.mof.weblogicmodel"
    );
    
    return classDescriptorType;
}

/**
 * initilialize the links of the class
 */
protected EEnum initLinksDescriptorType() {
    if (isInitializedDescriptorType) {
        return classDescriptorType;
    }
    // Literals must be in the list in slot order so their positions match their values.
    isInitializedDescriptorType = true;
	// init the literals of this EEnum
	java.util.List edeLiteralList = classDescriptorType.getELiterals();
	edeLiteralList.add(getDescriptorType_Stateless());
	edeLiteralList.add(getDescriptorType_Stateful());
	edeLiteralList.add(getDescriptorType_MessageDriven());
	edeLiteralList.add(getDescriptorType_Entity());
	
	// register at the package
	((java.util.List)((EPackageImpl)this).getEMetaObjects()).add(classDescriptorType);
	
	return classDescriptorType;
}


/**
 * initilialize the feature stateless
 */
private EEnumLiteral initLiteralDescriptorTypeStateless() {
	EEnumLiteral feature = getDescriptorType_Stateless();
	((EPackageImpl) this).initEnumLiteral(
		feature,
		0,
		"Stateless", 
		"DescriptorType", 
		"com.ibm.etools.weblogic.mof.weblogicmodel"
	);
	return feature;
}

/**
 * initilialize the feature stateful
 */
private EEnumLiteral initLiteralDescriptorTypeStateful() {
	EEnumLiteral feature = getDescriptorType_Stateful();
	((EPackageImpl) this).initEnumLiteral(
		feature,
		1,
		"Stateful", 
		"DescriptorType", 
		"com.ibm.etools.weblogic.mof.weblogicmodel"
	);
	return feature;
}

/**
 * initilialize the feature messageDriven
 */
private EEnumLiteral initLiteralDescriptorTypeMessageDriven() {
	EEnumLiteral feature = getDescriptorType_MessageDriven();
	((EPackageImpl) this).initEnumLiteral(
		feature,
		2,
		"MessageDriven", 
		"DescriptorType", 
		"com.ibm.etools.weblogic.mof.weblogicmodel"
	);
	return feature;
}

/**
 * initilialize the feature entity
 */
private EEnumLiteral initLiteralDescriptorTypeEntity() {
	EEnumLiteral feature = getDescriptorType_Entity();
	((EPackageImpl) this).initEnumLiteral(
		feature,
		3,
		"Entity", 
		"DescriptorType", 
		"com.ibm.etools.weblogic.mof.weblogicmodel"
	);
	return feature;
}

    /**
     * Indices follow the order in createAllClasses; DescriptorType (13) and any unknown index give
     * null, since an enum has no instances to create.
     */
    public com.ibm.etools.emf.ref.RefObject eCreateInstance(int classifierIndex) {
    	RefObject refObject;
    	switch(classifierIndex) {
    		case 0: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createAttribute(); break;
    		case 1: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createDescription(); break;
    		case 2: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createDescriptor(); break;
    		case 3: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createEntityDescriptor(); break;
    		case 4: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createMessageDrivenDescriptor(); break;
    		case 5: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createNode(); break;
    		case 6: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createPersistence(); break;
    		case 7: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createPersistenceType(); break;
    		case 8: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createPersistenceUse(); break;
    		case 9: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createStatefulDescriptor(); break;
    		case 10: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createStatelessDescriptor(); break;
    		case 11: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createWeblogicEJBJar(); break;
    		case 12: refObject  = ((WeblogicFactoryGen)getWeblogicFactory()).createWeblogicEnterpriseBean(); break;
    		// Callers receive null rather than an exception for an index with no class.
    		default: refObject = null;
    	}
    	return refObject;
    }
    
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String classname) {
    	// The result is cached in the static Class fields by the callers, so each name is loaded
    	// at most once in ordinary use.
    	try {
        	return Class.forName(classname);
    	} catch(ClassNotFoundException e) {
    		// A missing model class is turned into an Error, so callers need no checked-exception
    		// handling; the original message is kept.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
