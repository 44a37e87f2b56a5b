/*
 * Maps the classifier ids 0 to 4 to the five configuration implementation classes and creates
 * their instances reflectively. lookup first asks for an existing descriptor. If there is none, it
 * loads the implementation class once, caches it in a per-class static field, and registers a new
 * descriptor holding the id, the class and two lookup names. getInstance then builds objects from
 * such a class.
 */
package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class ConfigurationInstanceCollectionImpl extends InstantiatorArrayImpl {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

	/**
	 * The 5 matches the five classifier ids, 0 to 4, that lookup handles.
	 */
	public ConfigurationInstanceCollectionImpl() { super(5); }
	static Class actionConfigurationImplClass;
	static Class configurationImplClass;
	static Class dataSourceConfigurationImplClass;
	static Class generationConfigurationImplClass;
	static Class projectConfigurationImplClass;
	public InstantiatorDescriptor lookup(int classifierId) {
		InstantiatorDescriptor instantiatorDescriptor = getDescriptor(classifierId);
		if (instantiatorDescriptor != null) return instantiatorDescriptor;
		Class impl = null;
		Collection lookupNames = new ArrayList();
		// For an id outside 0 to 4 no case matches. A descriptor is still built and registered,
		// with a null class and an empty list of names.
		switch (classifierId) {
		case 0 : {
			impl = actionConfigurationImplClass == null ? (actionConfigurationImplClass = loadClass("com.ibm.etools.rad.templates.model.impl.ActionConfigurationImpl")) : actionConfigurationImplClass;
			// Each type is registered under its bare name and under the same name with the
			// "Model." prefix, for example "ActionConfiguration" and "Model.ActionConfiguration".
			lookupNames.add("ActionConfiguration");
			lookupNames.add("Model.ActionConfiguration");
			break;
		}
		case 1 : {
			impl = configurationImplClass == null ? (configurationImplClass = loadClass("com.ibm.etools.rad.templates.model.impl.ConfigurationImpl")) : configurationImplClass;
			lookupNames.add("Configuration");
			lookupNames.add("Model.Configuration");
			break;
		}
		case 2 : {
			impl = dataSourceConfigurationImplClass == null ? (dataSourceConfigurationImplClass = loadClass("com.ibm.etools.rad.templates.model.impl.DataSourceConfigurationImpl")) : dataSourceConfigurationImplClass;
			lookupNames.add("DataSourceConfiguration");
			lookupNames.add("Model.DataSourceConfiguration");
			break;
		}
		case 3 : {
			impl = generationConfigurationImplClass == null ? (generationConfigurationImplClass = loadClass("com.ibm.etools.rad.templates.model.impl.GenerationConfigurationImpl")) : generationConfigurationImplClass;
			lookupNames.add("GenerationConfiguration");
			lookupNames.add("Model.GenerationConfiguration");
			break;
		}
		case 4 : {
			impl = projectConfigurationImplClass == null ? (projectConfigurationImplClass = loadClass("com.ibm.etools.rad.templates.model.impl.ProjectConfigurationImpl")) : projectConfigurationImplClass;
			lookupNames.add("ProjectConfiguration");
			lookupNames.add("Model.ProjectConfiguration");
			break;
		}
		}
		instantiatorDescriptor = new InstantiatorDescriptorImpl(classifierId, impl, lookupNames);
		// The descriptor is registered with addDescriptor, and the opening getDescriptor check
		// looks for an existing descriptor before a new one is built.
		addDescriptor(instantiatorDescriptor);
		return instantiatorDescriptor;
	}
	/**
	 * newInstance can call the protected no-argument constructors of the Impl classes because this
	 * class is in the same package. Any exception it raises is wrapped in WrappedException, and a
	 * null class also ends in WrappedException, around a new InstantiationException.
	 */
	public RefObject getInstance(Class impl) {
		try { if (impl != null) return (RefObject) impl.newInstance(); } catch (Exception x) { throw new WrappedException(x); }
		throw new WrappedException(new InstantiationException());
	}
	static Class loadClass(String className) {
		try { return Class.forName(className); }
		catch (ClassNotFoundException x) { throw new NoClassDefFoundError(x.getMessage()); }
	}
}
