/*
 * Declares the factory for the Weblogic model as an EFactory. It has one no-argument create method
 * for each model type, from Attribute and Node through the descriptor variants to WeblogicEJBJar.
 * It also has a generic create keyed by EClass name, a lookup from that name to an int constant,
 * and an accessor for the package.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EFactory;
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
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

public interface WeblogicFactoryGen extends EFactory {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Maps an EClass name to an int constant; the values and the result for an unknown name come
	 * from the implementing class.
	 */
	public abstract int lookupClassConstant(String EClassName);

	/**
	 * Builds a model object from its EClass name and returns it as Object, so callers must cast it
	 * to the type they expect.
	 */
	public abstract Object create(String EClassName);

	public abstract Attribute createAttribute();

	public abstract Description createDescription();

	public abstract Descriptor createDescriptor();

	public abstract EntityDescriptor createEntityDescriptor();

	public abstract MessageDrivenDescriptor createMessageDrivenDescriptor();
	
	public abstract Node createNode();

	public abstract Persistence createPersistence();
	
	public abstract PersistenceType createPersistenceType();
	
	public abstract PersistenceUse createPersistenceUse();

	public abstract StatefulDescriptor createStatefulDescriptor();

	public abstract StatelessDescriptor createStatelessDescriptor();
	
	public abstract WeblogicEJBJar createWeblogicEJBJar();
	
	public abstract WeblogicEnterpriseBean createWeblogicEnterpriseBean();

	/**
	 * Returns the Weblogic package whose metadata describes the types this factory creates.
	 */
	public abstract WeblogicPackage getWeblogicPackage();
}
