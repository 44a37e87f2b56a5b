package com.ibm.etools.portlet.eis.siebel.wizard.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.portlet.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.portlet.eis.siebel.codebehind.model.SiebelAccessModel;
import com.ibm.etools.portlet.eis.siebel.codebehind.model.SiebelPickListAccessModel;
import com.ibm.etools.portlet.eis.wizard.model.AbstractCodeGenContrib;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A Siebel code generation contributor
 */
public class SiebelCodeGenContrib extends AbstractCodeGenContrib {
    /**
     * Retrieve an existing SDOAccessModel from the codebehind model.
     * @param name java.lang.String The name to retrieve the SDOAccessModel of.
     * @param cbModel com.ibm.etools.webtools.javamodel.api.JavaModel
     * @param suggestedIds Map
     * @return com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel
     */
    protected IEISAccessModel retrieveExistingSDOAccessModel(String name,
                                   JavaModel cbModel, Map suggestedIds)
        throws JavaModelException, IOException, CoreException {
        // Wraps the named model already present in the codebehind model instead of creating one.
        return new SiebelAccessModel(name, cbModel, suggestedIds);
    }
    
    /**
     * Create a new SDOAccessModel, which will be added to the codebehind model.
     * @param accessBeanType java.lang.String The type of the new SDOAccessModel.
     * @param inputFile java.lang.String The input file path.
     * @param parametersMap java.util.Map The mapping from parameters to value
     * @param cbModel com.ibm.etools.webtools.javamodel.api.JavaModel
     * @param suggestedIds Map
     * @return com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel
     */
    protected IEISAccessModel createNewSDOAccessModel(short action, String name,
                                  String accessBeanType, String inputFile,
                                  String endpointLoc, Map parametersMap,
                                  JavaModel cbModel, Map suggestedIds)
        throws CoreException, IOException {
        // Builds a model from a parameters map rather than a scope name and key.
        return new SiebelAccessModel(
                   action, name, accessBeanType, inputFile, endpointLoc,
                   parametersMap, cbModel, suggestedIds);
    }

    /**
     * Create a new SDOAccessModel, which will be added to the codebehind model.
     * @param accessBeanType java.lang.String The type of the new SDOAccessModel.
     * @param inputFile java.lang.String The input file path.
     * @param subPath A relative path to the business comp from the workspace path
     * @param scopeName
     * @param scopeKey
     * @param cbModel com.ibm.etools.webtools.javamodel.api.JavaModel
     * @param suggestedIds Map
     * @return com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel
     */
    protected IEISAccessModel createNewSDOAccessModel(short action, String name,
                                  String accessBeanType, String inputFile, String subPath, String scopeName, String scopeKey, 
                                  JavaModel cbModel, Map suggestedIds)
        throws CoreException, IOException {
        // Builds a model from a business component sub path and a scope name and key instead of a
        // parameters map.
        return new SiebelAccessModel(action, name, accessBeanType, inputFile, subPath, scopeName, scopeKey,
                   cbModel, suggestedIds);
        }

    /**
     * get the data field type, which is "DataObject" unless the region is a data list
     */
    protected String getSDODataFieldType() {
    	String modelid = getRegionData().getModelId();
        // Only the "SiebelDataListCreationModel" id yields "List"; every other id, including the
        // object creation model, yields "DataObject". A null model id throws here.
        return modelid.equals(
            "SiebelDataListCreationModel") ? "List" :
                                 "DataObject";
    }    
    /**
     * Retrieve an existing pickListSDOAccessModel from the codebehind model.
     * @param name java.lang.String The name to retrieve the SDOAccessModel of.
     * @param cbModel com.ibm.etools.webtools.javamodel.api.JavaModel
     * @param suggestedIds Map
     * @return com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel
     */
    protected IEISAccessModel retrieveExistingAuxiliarySDOAccessModel(CommandMediatorMetaData md,
                                                                      String name,
                                                                      JavaModel cbModel, Map suggestedIds)
        throws JavaModelException, IOException, CoreException {
    	// An auxiliary pick list model is looked up only for actions 1 and 3; every other action
    	// returns null, so callers must handle a missing model.
    	short action = getRContrib().getAction();
        if (action == 1 ||
            action == 3) {
                                
            // The pick list model name is the region name plus "_PL_" plus the fixed-up first
            // field name, e.g. "orders" and field "Status" give "orders_PL_" followed by the
            // fixed-up "Status". Retrieval and creation must build it the same way to find the
            // same model.
            String fieldname = getPickListFieldName(md);
                 return new SiebelPickListAccessModel(name + "_PL_" +
                                                         CBModelUtil.fixupFieldName(fieldname), cbModel, suggestedIds);
        }
        return null; 
    }
    
    /**
     * The pick list field is taken as the first field of the business component metadata. The
     * metadata must be SiebelMediatorMetaData or the cast fails, and an empty field list throws
     * IndexOutOfBoundsException.
     */
    private String getPickListFieldName(CommandMediatorMetaData md) {
    	// get the pick list field name
        SiebelMediatorMetaData smd = (SiebelMediatorMetaData) md;
    	List fields = smd.getBusinessComponentMetaData().getFieldMetaData();
    	FieldMetaData fmd = (FieldMetaData) fields.get(0);
    	String fieldname = fmd.getFieldName();
    	
    	return fieldname;    	
    }
    
    /**
     * Create a new SDOAccessModel, which will be added to the codebehind model.
     * @param inputFile java.lang.String The input file path.
     * @param parametersMap java.util.Map The mapping from parameters to value
     * @param cbModel com.ibm.etools.webtools.javamodel.api.JavaModel
     * @param suggestedIds Map
     * @return com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel
     */
    protected IEISAccessModel createNewAuxiliarySDOAccessModel(CommandMediatorMetaData md,
                                                               String name,
                                                               String inputFile,
                                                               String endpointLoc,
                                                               Map parametersMap,
                                                               JavaModel cbModel,
                                                               Map suggestedIds)
        throws IOException, CoreException {
    	    	
        // do this for all actions actually
        String fieldName = getPickListFieldName(md);
            // Unlike retrieval, creation runs for every action, building the name the same way as
            // retrieval so a later lookup matches.
            return new SiebelPickListAccessModel(name + "_PL_" +
                                                             CBModelUtil.fixupFieldName(fieldName), inputFile, endpointLoc,
                                                             parametersMap, cbModel,
                                                             suggestedIds);                     
    }
    
    protected EISSDOToolsFactory getSDOToolsFactory() {
    	return new SiebelSDOToolsFactory();
    }
}
