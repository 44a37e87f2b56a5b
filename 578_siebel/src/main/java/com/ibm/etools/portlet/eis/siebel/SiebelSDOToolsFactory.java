/*
 * Siebel version of the EIS SDO tools factory: it supplies Siebel mediator metadata, the Siebel
 * schema maker factory and the adapter id, and reduces list schemas to their record class.
 */
package com.ibm.etools.portlet.eis.siebel;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.schema.RetrieveSchemaMaker;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SiebelSDOToolsFactory extends EISSDOToolsFactory
{
	protected EClass fixupSchemaIfNecessary(EClass schema)
	{
		final String valuesFeatureName = RetrieveSchemaMaker.LIST_VALUES_ATTR_NAME;
		
		// list schemas wrap the record type in a values feature
		EStructuralFeature values = schema.getEStructuralFeature(valuesFeatureName);
		// A schema without the values feature is returned unchanged.
		if (values != null)
		{
			// The cast expects the values feature's type to be a class, not a data type.
			EClass valuesType = (EClass)values.getEType();
			schema = valuesType;
		}
		return schema;
	}

	protected Object createDefaultMetaDataModel()
	{
		// Each call builds a new metadata object.
		return SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
	}
	
	protected SchemaMakerFactory getSchemaMakerFactory()
	{
		// Every call returns the same shared instance.
		return SiebelSchemaMakerFactory.INSTANCE;
	}

	/** The factory id the Siebel access models record in generated page code. */
	public String getAdapterID() {
		return ISiebelConstants.SIEBEL_SDOTOOLSFACTORY_ID;
	}
}
