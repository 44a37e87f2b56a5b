package com.ibm.etools.portlet.eis.sap;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.SAPSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.SapFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Factory class to create an instance of the SDOTools specific to SAP.
 */
public class SAPSDOToolsFactory extends EISSDOToolsFactory {
	
	protected Object createDefaultMetaDataModel() {
		return SapFactory.eINSTANCE.createSAPMediatorMetaData();
	}
	
	protected EClass fixupSchemaIfNecessary(EClass anEClass) {
		// A class with a "helpValues" feature is replaced by that feature's element type, which
		// wins over "values" when both exist.
		EStructuralFeature valueFeature = anEClass.getEStructuralFeature("helpValues");
		if (valueFeature != null)
			return (EClass)valueFeature.getEType();
		else {
			// otherwise use the type of the "values" feature, if present
			valueFeature =  anEClass.getEStructuralFeature("values");
			if (valueFeature != null)
				return (EClass)valueFeature.getEType();	
		}
		// With neither feature present the class is used unchanged.
		return anEClass;
	}	
	
	protected SchemaMakerFactory getSchemaMakerFactory() {
		return SAPSchemaMakerFactory.INSTANCE;
	}

	/** The factory id the SAP access models record in generated page code. */
	public String getAdapterID() {
		return "SAPSDOToolsFactory";
	}
}
