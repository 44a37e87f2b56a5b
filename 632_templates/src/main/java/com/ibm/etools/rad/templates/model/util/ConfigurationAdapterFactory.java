/*
 * Builds adapters for objects of the configuration model. The constructor fetches the model
 * package from the registry once and keeps it in a static field. isFactoryForType uses that
 * package to accept keys, and createAdapter dispatches each target through a ConfigurationSwitch
 * whose cases call one create method per type. Each of those create methods returns null here, so
 * a subclass supplies real adapters by overriding them.
 */
package com.ibm.etools.rad.templates.model.util;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.templates.model.ActionConfiguration;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.GenerationConfiguration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;

public class ConfigurationAdapterFactory extends AdapterFactoryImpl {

	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$
	protected static ConfigurationPackage modelPackage;

/**
 * ConfigurationAdapterFactory constructor.
 */
public ConfigurationAdapterFactory() {
	super();
	// The package is registered under the key "model.xmi" and fetched only by the first instance,
	// because later instances find the shared static field already set.
	if (modelPackage == null) { modelPackage = (ConfigurationPackage) RefRegister.getPackage("model.xmi"); }
}
/**
 * Answers if a factory handles objects of this kind.
 * @param key The kind discriminator
 * @return boolean true if the factory handles the indicated object
 */
public boolean isFactoryForType(Object key) {
	// The package itself is compared by identity. Any other RefObject qualifies when its
	// metaobject belongs to that same package.
	if (key == modelPackage) {
		return true;
	} else if (key instanceof RefObject) {
		return ((RefBaseObject) ((RefObject)key).refMetaObject()).refPackage() == modelPackage;
	}
	return false;
}
/**
 * If caseActionConfiguration or caseDataSourceConfiguration returns null, the switch falls back to
 * caseConfiguration. Overriding createConfigurationAdapter therefore also covers those two types
 * unless their own create methods are overridden.
 */
protected ConfigurationSwitch sw =
	new ConfigurationSwitch() {
		public Object caseActionConfiguration(ActionConfiguration object) {
			return createActionConfigurationAdapter();
		}
		public Object caseConfiguration(Configuration object) {
			return createConfigurationAdapter();
		}
		public Object caseDataSourceConfiguration(DataSourceConfiguration object) {
			return createDataSourceConfigurationAdapter();
		}
		public Object caseGenerationConfiguration(GenerationConfiguration object) {
			return createGenerationConfigurationAdapter();
		}
		public Object caseProjectConfiguration(ProjectConfiguration object) {
			return createProjectConfigurationAdapter();
		}
	};

/**
 * A target that is not a RefObject causes a ClassCastException. With the create methods unchanged,
 * the result is null.
 */
public Adapter createAdapter(Notifier target) {
	return (Adapter) sw.doSwitch((RefObject) target);
}
public Adapter createActionConfigurationAdapter() {
	return null;
}
public Adapter createConfigurationAdapter() {
	return null;
}
public Adapter createDataSourceConfigurationAdapter() {
	return null;
}
public Adapter createGenerationConfigurationAdapter() {
	return null;
}
public Adapter createProjectConfigurationAdapter() {
	return null;
}
}
