package com.ibm.etools.portlet.eis.peoplesoft;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.schema.RetrieveByFindKeysSchemaMaker;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * SDO tools factory for Peoplesoft, supplying its metadata model, schema maker and schema
 * unwrapping.
 */
public class PSSDOToolsFactory extends EISSDOToolsFactory {

    /**
     * Constructor for PSSDOToolsFactory.
     */
    public PSSDOToolsFactory() {
        super();
    }

    /** (non-Javadoc)
     * @see com.ibm.etools.portlet.eis.EISSDOToolsFactory#createDefaultMetaDataModel()
     */
    protected Object createDefaultMetaDataModel() {
        return PeoplesoftFactory.eINSTANCE
            .createPeoplesoftMediatorMetaData();
    }

    /** (non-Javadoc)
     * @see com.ibm.etools.portlet.eis.EISSDOToolsFactory#getSchemaMakerFactory()
     */
    protected SchemaMakerFactory getSchemaMakerFactory() {
        return PeoplesoftSchemaMakerFactory.INSTANCE;
    }
    
    /**
     * Unwraps a schema to the class of its lone containment feature. It first tries the find-keys
     * list feature name, then "Ref_" plus the component interface name; if neither exists the
     * schema is returned unchanged. For example, with interface name CI_X it looks up "Ref_CI_X".
     */
    protected EClass fixupSchemaIfNecessary(EClass schema) {
        // this factory handles 2 schemas: the findkeys' schema is a containment reference
        // in a feature with a generated name based on a naming convention. This getter is
        // used by different classes to return the lone reference constituting the only 
        // feature in the schema. Make and then use the naming convention below which is 
        // similar to the one used in the schema maker to compute the feature name needed
        // for the instance retrieve-by-findkeys (i.e. schema 1).
        // The getkey schema is built flat but refactored into a containment reference as the 
        // list schema. We return the received schema in that case
    	
        final String featureName = RetrieveByFindKeysSchemaMaker.LIST_VALUES_ATTR_NAME;
        EStructuralFeature eFeature = schema.getEStructuralFeature(featureName);
        if (eFeature != null)
            return (EClass)eFeature.getEType();
        
        // Reading the metadata is only needed for the second naming rule, so it happens after the
        // first lookup fails.
        PeoplesoftMediatorMetaData metaData = (PeoplesoftMediatorMetaData) getMetaDataModel();
        String featureName2 = new StringBuffer("Ref_") //$NON-NLS-1$
									.append(metaData.getComponentInterfaceName()).toString();			
        eFeature = schema.getEStructuralFeature(featureName2);
        if (eFeature != null)
            return (EClass) eFeature.getEType(); 
        return schema;
    }    

    /** The factory id the PeopleSoft access models record in generated page code. */
    public String getAdapterID() {
        return IPSConstants.SDO_TOOLS_FACTORY_ID;
    }
}
