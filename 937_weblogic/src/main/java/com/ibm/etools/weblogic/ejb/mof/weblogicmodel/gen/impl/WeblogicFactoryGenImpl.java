/*
 * Creates the objects of the Weblogic EJB descriptor model and also acts as a table of
 * instantiator descriptors. create(String) asks the package for a numeric id for the class name
 * and hands off to the matching typed createX method; unknown ids fall back to the inherited
 * factory. Each createX gets an instance for its Impl class from a lazily built
 * WeblogicInstanceCollectionImpl, calls initInstance on it, adapts it and returns it. Every
 * InstantiatorCollection method forwards to that same collection, so it is the one piece of state
 * they share. The static getPackage and getActiveFactory reach the package that RefRegister holds
 * under "weblogic-ejb-jar.xml".
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Attribute;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.EntityDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.MessageDrivenDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceType;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatefulDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatelessDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicFactory;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicFactoryGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.AttributeImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptionImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptorImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.EntityDescriptorImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.MessageDrivenDescriptorImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.PersistenceImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.PersistenceTypeImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.PersistenceUseImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.StatefulDescriptorImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.StatelessDescriptorImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicEJBJarImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicEnterpriseBeanImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicInstanceCollectionImpl;

/**
 * Abstract implementation for the factory.
 */

public abstract class WeblogicFactoryGenImpl extends EFactoryImpl implements WeblogicFactoryGen, EFactory, InstantiatorCollection {

public static final String copyright = "(c) Copyright Sample Vendor 2003.";

/**
 * Sets the ecore factory as meta object, if the ecore package is registered.
 */
protected WeblogicFactoryGenImpl() {
	super();
	// If the registry reports that "ecore.xmi" is not registered, the exception is swallowed, the
	// meta object stays unset and construction still succeeds.
	try {
		refSetMetaObject(((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEFactory());
	}
	catch (PackageNotRegisteredException e) {
	}
}
/**
 * InstantiatorCollection implementation
 */

public int lookupClassConstant(String instanceObjectName) 
{
	// The class constant is the id of the descriptor found by name. -1 means lookup(String)
	// returned null for that name.
	InstantiatorDescriptor descriptor = lookup(instanceObjectName);
	if (descriptor != null)
		return descriptor.getId();
	else
		return -1;
}
/**
 * Assigned only in getInstantiatorCollection; everything else reaches it through that getter
 * rather than the field, because the field starts out null.
 */
private InstantiatorCollection instantiatorCollection;


private InstantiatorCollection getInstantiatorCollection() {
	// The first call builds the collection and later calls reuse it. Descriptors added earlier
	// therefore stay in the one instance that lookup and getInstance read.
	if (this.instantiatorCollection == null)
		instantiatorCollection = new WeblogicInstanceCollectionImpl();
	return instantiatorCollection;

}

/**
 * Only delegates. The id is the value that lookupClassConstant reports for a descriptor.
 */
public InstantiatorDescriptor lookup (int id) {
	return getInstantiatorCollection().lookup(id);
}
public InstantiatorDescriptor lookup (Object type){
return getInstantiatorCollection().lookup(type);
}
public InstantiatorDescriptor lookup (String instanceObjectName)
{
return getInstantiatorCollection().lookup(instanceObjectName);
}
public int getSize() {
	return getInstantiatorCollection().getSize();
}
/**
 * Adds to the shared collection, so a later lookup by id, type or name searches the added
 * descriptor too.
 */
public void addDescriptor (InstantiatorDescriptor instantiatorDescriptor) {
	getInstantiatorCollection().addDescriptor(instantiatorDescriptor);
}
/**
 * Returns an object that is not yet set up. The createX methods call initInstance on this result
 * before casting it to the model interface.
 */
public RefObject getInstance(final Class instanceClass) {
	return getInstantiatorCollection().getInstance(instanceClass);
}
public Object create(String className)
{
	// The package turns the class name into an id. For example, a name the package maps to 3
	// returns createEntityDescriptor(), and 12 returns createWeblogicEnterpriseBean().
	switch (((InternalEPackage)getWeblogicPackage()).getEMetaObjectId(className))
	{
	 case 0: { return this.createAttribute(); }
	 case 1: { return this.createDescription(); }
	 case 2: { return this.createDescriptor(); }
	 case 3: { return this.createEntityDescriptor(); }
	 case 4: { return this.createMessageDrivenDescriptor(); }
	 case 5: { return this.createNode(); }
	 case 6: { return this.createPersistence(); }
	 case 7: { return this.createPersistenceType(); }
	 case 8: { return this.createPersistenceUse(); }
	 case 9: { return this.createStatefulDescriptor(); }
	 case 10: { return this.createStatelessDescriptor(); }
	 case 11: { return this.createWeblogicEJBJar(); }
	 case 12: { return this.createWeblogicEnterpriseBean(); }
	 
	};
	// Reached for any id outside 0 to 12, including names the package does not know. Such names
	// are left to EFactoryImpl.create.
	return super.create(className);
}

/**
 * Return a new object of class 'Attribute'.
 */
public Attribute createAttribute()
{
	// Steps shared by every createX: get an instance for the Impl class, run initInstance, cast
	// the result to the interface, then call adapt before returning. The caller therefore receives
	// an object that has already been passed to adapt.
	Attribute attribute = (Attribute) this.getInstance(AttributeImpl.class).initInstance();
	adapt(attribute);
	return attribute;
}

/**
 * Return a new object of class 'Description'.
 */
public Description createDescription()
{
	Description description = (Description) this.getInstance(DescriptionImpl.class).initInstance();
	adapt(description);
	return description;
}

/**
 * Return a new object of class 'Descriptor'.
 */
public Descriptor createDescriptor()
{
	Descriptor descriptor = (Descriptor) this.getInstance(DescriptorImpl.class).initInstance();
	adapt(descriptor);
	return descriptor;
}

/**
 * Return a new object of class 'EntityDescriptor'.
 */
public EntityDescriptor createEntityDescriptor()
{
	// The id-3 branch of create(String) lands here, and the steps match createAttribute with
	// EntityDescriptorImpl as the class.
	EntityDescriptor entityDescriptor = (EntityDescriptor) this.getInstance(EntityDescriptorImpl.class).initInstance();
	adapt(entityDescriptor);
	return entityDescriptor;
}

/**
 * Return a new object of class 'MessageDrivenDescriptor'.
 */
public MessageDrivenDescriptor createMessageDrivenDescriptor()
{
	MessageDrivenDescriptor messageDrivenDescriptor = (MessageDrivenDescriptor) this.getInstance(MessageDrivenDescriptorImpl.class).initInstance();
	adapt(messageDrivenDescriptor);
	return messageDrivenDescriptor;
}

/**
 * Return a new object of class 'Node'.
 */
public Node createNode()
{
	Node node = (Node) this.getInstance(NodeImpl.class).initInstance();
	adapt(node);
	return node;
}

/**
 * Return a new object of class 'Persistence'.
 */
public Persistence createPersistence()
{
	// The same steps again, with PersistenceImpl as the class. create(String) reaches this method
	// for id 6.
	Persistence persistence = (Persistence) this.getInstance(PersistenceImpl.class).initInstance();
	adapt(persistence);
	return persistence;
}

/**
 * Return a new object of class 'PersistenceType'.
 */
public PersistenceType createPersistenceType()
{
	PersistenceType persistenceType = (PersistenceType) this.getInstance(PersistenceTypeImpl.class).initInstance();
	adapt(persistenceType);
	return persistenceType;
}

/**
 * Return a new object of class 'PersistenceUse'.
 */
public PersistenceUse createPersistenceUse()
{
	PersistenceUse persistenceUse = (PersistenceUse) this.getInstance(PersistenceUseImpl.class).initInstance();
	adapt(persistenceUse);
	return persistenceUse;
}

/**
 * Return a new object of class 'StatefulDescriptor'.
 */
public StatefulDescriptor createStatefulDescriptor()
{
	// Reached from create(String) for id 9. The cast to StatefulDescriptor depends on what
	// initInstance returns for StatefulDescriptorImpl.
	StatefulDescriptor statefulDescriptor = (StatefulDescriptor) this.getInstance(StatefulDescriptorImpl.class).initInstance();
	adapt(statefulDescriptor);
	return statefulDescriptor;
}

/**
 * Return a new object of class 'StatelessDescriptor'.
 */
public StatelessDescriptor createStatelessDescriptor()
{
	StatelessDescriptor statelessDescriptor = (StatelessDescriptor) this.getInstance(StatelessDescriptorImpl.class).initInstance();
	adapt(statelessDescriptor);
	return statelessDescriptor;
}

/**
 * Return a new object of class 'WeblogicEJBJar'.
 */
public WeblogicEJBJar createWeblogicEJBJar()
{
	// Reached for id 11. It builds the WeblogicEJBJar object in the same way as the other createX
	// methods.
	WeblogicEJBJar weblogicEJBJar = (WeblogicEJBJar) this.getInstance(WeblogicEJBJarImpl.class).initInstance();
	adapt(weblogicEJBJar);
	return weblogicEJBJar;
}

/**
 * Return a new object of class 'WeblogicEnterpriseBean'.
 */
public WeblogicEnterpriseBean createWeblogicEnterpriseBean()
{
	// The last branch of create(String), id 12, builds the WeblogicEnterpriseBean through the
	// shared collection.
	WeblogicEnterpriseBean weblogicEnterpriseBean = (WeblogicEnterpriseBean) this.getInstance(WeblogicEnterpriseBeanImpl.class).initInstance();
	adapt(weblogicEnterpriseBean);
	return weblogicEnterpriseBean;
}

public WeblogicPackage getWeblogicPackage() {
	// create(String) depends on this package for its class-name ids. The cast throws
	// ClassCastException if refPackage() holds some other kind of package.
	return (WeblogicPackage)refPackage();
}
/**
 * Return a WeblogicFactory of this MOF meta model factory.
 */
public static WeblogicFactory getActiveFactory() {
	// return the factory held by the registered WeblogicPackage
	WeblogicPackageGen packageImpl = getPackage();
	// A null package gives a null factory, so callers must check the result. A
	// PackageNotRegisteredException from getPackage is not caught here.
	return (packageImpl != null) ?
		packageImpl.getWeblogicFactory() :
		null;
}
/**
 * Return the active instance of this MOF metamodel package.
 */
public static WeblogicPackage getPackage() {
	// Uses the same RefRegister lookup as the constructor, but under the "weblogic-ejb-jar.xml"
	// key and with no catch around it.
	return (WeblogicPackage)RefRegister.getPackage("weblogic-ejb-jar.xml");
}
}
