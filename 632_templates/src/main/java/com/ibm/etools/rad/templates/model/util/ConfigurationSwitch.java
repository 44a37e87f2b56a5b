/*
 * Dispatches a model object to a type-specific callback. doSwitch reads the name of the object's
 * metaclass and asks the package for its numeric id. It then calls the matching case method,
 * falling back to caseConfiguration for subtypes and finally to defaultCase. Every callback
 * returns null here, and a null result means "not handled", so subclasses override only the cases
 * they need.
 */
package com.ibm.etools.rad.templates.model.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.rad.templates.model.ActionConfiguration;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ConfigurationFactory;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.GenerationConfiguration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.impl.ConfigurationFactoryGenImpl;

public class ConfigurationSwitch {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$
	/**
	 * pkg and factory are static, so they are shared by all instances and reassigned each time a
	 * ConfigurationSwitch is constructed.
	 */
	protected static ConfigurationPackage pkg;
	protected static ConfigurationFactory factory;
	/**
	 * ConfigurationSwitch constructor.
	 */
	public ConfigurationSwitch() {
		super();
		pkg = ConfigurationFactoryGenImpl.getPackage();
		factory = (ConfigurationFactory) ((RefPackage) pkg).getFactory();
	}
	public Object doSwitch(RefObject theCCO) {
		RefObject theEClass = ((RefBaseObject)theCCO).refMetaObject();
		// The id is looked up from the metaclass name, and the case numbers 0 to 4 follow the same
		// order as the classifier ids used for instantiation.
		switch (((InternalEPackage) pkg).getEMetaObjectId(((ENamedElement) theEClass).getName())) {
		// An ActionConfiguration first tries its own case, then caseConfiguration, then
		// defaultCase. The first result that is not null wins.
		case 0 : {
			ActionConfiguration theActionConfiguration = (ActionConfiguration) theCCO;
			Object result = caseActionConfiguration(theActionConfiguration);
			if (result == null) result = caseConfiguration(theActionConfiguration);
			if (result == null) result = defaultCase(theCCO);
			return result;
		}
		case 1 : {
			Configuration theConfiguration = (Configuration) theCCO;
			Object result = caseConfiguration(theConfiguration);
			if (result == null) result = defaultCase(theCCO);
			return result;
		}
		case 2 : {
			DataSourceConfiguration theDataSourceConfiguration = (DataSourceConfiguration) theCCO;
			Object result = caseDataSourceConfiguration(theDataSourceConfiguration);
			if (result == null) result = caseConfiguration(theDataSourceConfiguration);
			if (result == null) result = defaultCase(theCCO);
			return result;
		}
		// GenerationConfiguration and ProjectConfiguration get no caseConfiguration fallback,
		// unlike ids 0 and 2.
		case 3 : {
			GenerationConfiguration theGenerationConfiguration = (GenerationConfiguration) theCCO;
			Object result = caseGenerationConfiguration(theGenerationConfiguration);
			if (result == null) result = defaultCase(theCCO);
			return result;
		}
		case 4 : {
			ProjectConfiguration theProjectConfiguration = (ProjectConfiguration) theCCO;
			Object result = caseProjectConfiguration(theProjectConfiguration);
			if (result == null) result = defaultCase(theCCO);
			return result;
		}
		// An id outside 0 to 4 goes straight to defaultCase, with no typed cast.
		default: return defaultCase(theCCO);
		}
	}
	/**
	 * Returning null lets doSwitch move on to the next fallback, so an override that returns a
	 * value not equal to null stops the chain.
	 */
	public Object caseActionConfiguration(ActionConfiguration object) {
		return null;
	}
	public Object caseConfiguration(Configuration object) {
		return null;
	}
	public Object caseDataSourceConfiguration(DataSourceConfiguration object) {
		return null;
	}
	public Object caseGenerationConfiguration(GenerationConfiguration object) {
		return null;
	}
	public Object caseProjectConfiguration(ProjectConfiguration object) {
		return null;
	}
	/**
	 * This is the last resort for every path, and its null becomes the result of doSwitch.
	 */
	public Object defaultCase(RefObject object) {
		return null;
	}

}
