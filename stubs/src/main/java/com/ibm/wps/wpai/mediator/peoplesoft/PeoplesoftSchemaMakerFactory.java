// Stand-in for the portal server's PeopleSoft mediator API com.ibm.wps.wpai.mediator.peoplesoft (the maker's, not served): just what the PeopleSoft portlet tools call.
package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * SchemaMakers for PeopleSoft mediator metadata. The component interface property metadata that
 * would give the schemas their features is not part of this stand-in, so each schema is an empty
 * EClass named after the mediator ("Params" appended for the parameter schema).
 */
public class PeoplesoftSchemaMakerFactory implements SchemaMakerFactory {
	public static final PeoplesoftSchemaMakerFactory INSTANCE = new PeoplesoftSchemaMakerFactory();

	public SchemaMaker createSchemaMaker(CommandMediatorMetaData metaData, boolean isInput) throws InvalidMetaDataException {
		if (!(metaData instanceof PeoplesoftMediatorMetaData))
			throw new InvalidMetaDataException("not PeopleSoft mediator metadata: " + metaData);
		final String name = metaData.getName();
		if (name == null || name.length() == 0)
			throw new InvalidMetaDataException("PeopleSoft mediator metadata has no name");
		return new SchemaMaker() {
			public EClass getSchema() { return eClass(name); }
			public EClass getParamSchema() { return eClass(name + "Params"); }
		};
	}

	private static EClass eClass(String name) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		return c;
	}
}
