/*
 * Creates the five configuration model objects, either through typed create methods or by class
 * name. create asks the package for the meta-object id of a name and sends ids 0 to 4 to the
 * matching typed creator; any other id goes to EFactoryImpl. Each creator loads its implementation
 * class once into a static field, gets an instance from the instantiator collection, calls
 * initInstance and passes the result to adapt. The InstantiatorCollection methods all forward to a
 * collection that is built lazily on first use. The package comes from the registry under
 * "model.xmi".
 */
package com.ibm.etools.rad.templates.model.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.templates.model.ActionConfiguration;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ConfigurationFactory;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.GenerationConfiguration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationFactoryGen;
import com.ibm.etools.rad.templates.model.gen.ConfigurationPackageGen;
import com.ibm.etools.rad.templates.model.impl.ConfigurationInstanceCollectionImpl;

public abstract class ConfigurationFactoryGenImpl extends EFactoryImpl implements ConfigurationFactoryGen, EFactory, InstantiatorCollection
{
	public static final String copyright = "(c) Copyright Acme Ltd 2002.";
	/**
	 * Built on first use by getInstantiatorCollection and reused afterwards.
	 */
	private InstantiatorCollection instantiatorCollection = null;
	protected ConfigurationFactoryGenImpl()
	{
		super();
		try{
			// If the ecore package is not registered, the exception is swallowed and the factory
			// is left without a meta-object.
			refSetMetaObject(((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEFactory());
		}
		catch(PackageNotRegisteredException pnrex){
			// Metamodel is not available
		}
	}
	/**
	 * lookupClassConstant
	 */
	public int lookupClassConstant(String className){
		InstantiatorDescriptor descriptor = lookup(className);
		// Returns -1 when no descriptor matches the name.
		return ((descriptor != null) ?  descriptor.getId() : -1);
	}
	private InstantiatorCollection getInstantiatorCollection(){
		if(instantiatorCollection == null){
			instantiatorCollection = new ConfigurationInstanceCollectionImpl();
		}
		return instantiatorCollection;
	}

	 public InstantiatorDescriptor lookup(int id){
		return getInstantiatorCollection().lookup(id);
	}
	public InstantiatorDescriptor lookup(Object theClass){
		return getInstantiatorCollection().lookup(theClass);
	}
	public InstantiatorDescriptor lookup(String theClassName){
		return getInstantiatorCollection().lookup(theClassName);
	}
	public int getSize(){
		return getInstantiatorCollection().getSize();
	}
	public void addDescriptor(InstantiatorDescriptor d){
		getInstantiatorCollection().addDescriptor(d);
	}
	public RefObject getInstance(Class cls){
		return getInstantiatorCollection().getInstance(cls);
	}
	public Object create(String className) {
		// The id comes from the package's meta-object table; for example, the id for
		// ActionConfiguration is 0, which leads to createActionConfiguration.
		switch (((InternalEPackage) getConfigurationPackage()).getEMetaObjectId(className)) {
			case 0:
				return createActionConfiguration();
			case 1:
				return createConfiguration();
			case 2:
				return createDataSourceConfiguration();
			case 3:
				return createGenerationConfiguration();
			case 4:
				return createProjectConfiguration();
			default:
				return super.create(className);
		}
	}
	/**
	 * Static, so these are shared by every factory instance; each is filled the first time its
	 * type is created.
	 */
	static private java.lang.Class actionConfigurationImplClass;
	static private java.lang.Class configurationImplClass;
	static private java.lang.Class dataSourceConfigurationImplClass;
	static private java.lang.Class generationConfigurationImplClass;
	static private java.lang.Class projectConfigurationImplClass;
	public ActionConfiguration createActionConfiguration() {
		// initInstance binds the metaclass before adapt sees the object; the cast relies on the
		// loaded implementation implementing the interface.
		ActionConfiguration newActionConfiguration = (ActionConfiguration) getInstance(actionConfigurationImplClass == null ?  (actionConfigurationImplClass = classForName("com.ibm.etools.rad.templates.model.impl.ActionConfigurationImpl")) : actionConfigurationImplClass).initInstance();
		adapt(newActionConfiguration);
		return newActionConfiguration;
	}
	public Configuration createConfiguration() {
		Configuration newConfiguration = (Configuration) getInstance(configurationImplClass == null ?  (configurationImplClass = classForName("com.ibm.etools.rad.templates.model.impl.ConfigurationImpl")) : configurationImplClass).initInstance();
		adapt(newConfiguration);
		return newConfiguration;
	}
	public DataSourceConfiguration createDataSourceConfiguration() {
		DataSourceConfiguration newDataSourceConfiguration = (DataSourceConfiguration) getInstance(dataSourceConfigurationImplClass == null ?  (dataSourceConfigurationImplClass = classForName("com.ibm.etools.rad.templates.model.impl.DataSourceConfigurationImpl")) : dataSourceConfigurationImplClass).initInstance();
		adapt(newDataSourceConfiguration);
		return newDataSourceConfiguration;
	}
	public GenerationConfiguration createGenerationConfiguration() {
		GenerationConfiguration newGenerationConfiguration = (GenerationConfiguration) getInstance(generationConfigurationImplClass == null ?  (generationConfigurationImplClass = classForName("com.ibm.etools.rad.templates.model.impl.GenerationConfigurationImpl")) : generationConfigurationImplClass).initInstance();
		adapt(newGenerationConfiguration);
		return newGenerationConfiguration;
	}
	public ProjectConfiguration createProjectConfiguration() {
		ProjectConfiguration newProjectConfiguration = (ProjectConfiguration) getInstance(projectConfigurationImplClass == null ?  (projectConfigurationImplClass = classForName("com.ibm.etools.rad.templates.model.impl.ProjectConfigurationImpl")) : projectConfigurationImplClass).initInstance();
		adapt(newProjectConfiguration);
		return newProjectConfiguration;
	}
	public ConfigurationPackage getConfigurationPackage() {
		// refPackage is inherited; the cast assumes this factory belongs to a
		// ConfigurationPackage.
		return (ConfigurationPackage) refPackage();
	}
public static ConfigurationFactory getActiveFactory() {
	ConfigurationPackageGen ePackage = getPackage();
	// Gives null instead of a factory when getPackage returns null.
	return ePackage != null ? ePackage.getConfigurationFactory() : null;
}
  /**
   * Gets the package for this factory.
   *
   */
 public static ConfigurationPackage getPackage() {
	return (ConfigurationPackage) RefRegister.getPackage("model.xmi");
}
/**
 * This is a simple wrapper for Class.forName which converts exceptions to the runtime exceptions.
 */
static Class classForName(String className) {
	try {
		return Class.forName(className);
	}
	catch (ClassNotFoundException exception) {
		// Turns the checked exception into an Error that keeps the message, so the typed creators
		// need no throws clause.
		throw new NoClassDefFoundError(exception.getMessage());
	}
}

}
