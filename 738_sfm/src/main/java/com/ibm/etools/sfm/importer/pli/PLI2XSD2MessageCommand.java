/*
 * Imports PLI language types into a message definition file. importTypes creates the message
 * collection for fieldSchemaFile, uses its XSD schema, and optionally sets the target namespace.
 * It runs the inherited type import with incremental update switched off, then cleans names and
 * refreshes the schema. It then builds the message model, registers type descriptors and alignment
 * for each CWF representation, and saves the file. importTypes assigns msetHelper and mrMsgFile,
 * which populateMessageModel and saveResources read, so those two depend on importTypes running
 * first.
 */
package com.ibm.etools.sfm.importer.pli;

import com.ibm.adapter.framework.BaseException;
import com.ibm.ccl.pli.PLIElement;
import com.ibm.ccl.pli2xsd.typesimport.PliTypes2XSDCommand;
import com.ibm.ccl.pli2xsd.util.GeneralUtil;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.cobol.CobolPlugin;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MRUpdateModelFromSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageCWFAdapterImpl;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRUpdateCWFAlignmentHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.util.COBOLNameValidator;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class PLI2XSD2MessageCommand extends PliTypes2XSDCommand {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(PLI2XSD2MessageCommand.class, "WBIMessageModel");

	ResourceSetHelper msgResourceSet = null;
	/**
	 * Set only by importTypes; populateMessageModel and saveResources use this field and
	 * msetHelper without null checks.
	 */
	MRMsgCollection mrMsgFile = null;
	MSGMessageSetHelper msetHelper = null;
	
	/**
	 * Return the XSD Type Prefix.
	 * 
	 * @return xsd type prefix.
	 */
	protected String getXSDTypePrefix(){
		return fieldXSDTypePrefix;
	}
	
	/**
	 * Override PliTypes2XSDCommand's importTypes method to specify target XSD namespace.
	 */
	@Override
	public void importTypes(IProgressMonitor monitor) throws BaseException {

		monitor.setTaskName(CobolPlugin.getMSGString("Cobol2Msg.MsgDefinition.Import.Language.Types")); //$NON-NLS-1$
		
		// create a new message, we use a msghelper to wrap this for us
		msetHelper = new MSGMessageSetHelper(fieldSchemaFile);
		
		// The collection is created through the set helper's resource set, and saveResources later
		// saves it through that same helper.
		mrMsgFile = msetHelper.getResourceSetHelper().createMRMsgCollection(fieldSchemaFile);
				
		// The name cleaning and the updateElement call below both act on this schema, which
		// belongs to the new message collection.
		xsdSchema = mrMsgFile.getXSDSchema();
		
		// Set the target namespace
		if (schemaTargetNS != null){
			xsdSchema.setTargetNamespace(schemaTargetNS);
			// Registers tns as the prefix bound to the new target namespace.
			XSDHelper.getSchemaHelper().setNamespacePrefix(xsdSchema, "tns", schemaTargetNS);
		}
		
		// Turn incremental update off while the model is built, and back on again at the end.
		if (xsdSchema.isIncrementalUpdate())
			xsdSchema.setIncrementalUpdate(false);

		
		try {
			// A CoreException from the inherited import is only logged, so the cleanup, model
			// population and save below still run on whatever the schema then holds.
			super.importTypes(monitor);
		} catch (CoreException e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}        
				
		if (!xsdSchema.isIncrementalUpdate())
			xsdSchema.setIncrementalUpdate(true);
		
		// Runs before the message model is built from the schema, so the model and alignment steps
		// see the cleaned names.
		fixBadCobolNames();
		
		// Rebuilds the schema's resolved state after the bulk changes and name cleanup, before
		// populateMessageModel reads it.
		xsdSchema.updateElement();
		monitor.worked(5);

		monitor.setTaskName(CobolPlugin.getMSGString("Cobol2Msg.MsgDefinition.Populate.Physical.Model")); //$NON-NLS-1$
		populateMessageModel( xsdTypesTdBasePair);

		monitor.setTaskName(CobolPlugin.getMSGString("Cobol2Msg.MsgDefinition.Save.Resources")); //$NON-NLS-1$
		saveResources();
		monitor.worked(5);
		
		
	}

	private void fixBadCobolNames(){
		
		COBOLNameValidator.cleanXSDSchema(xsdSchema);
		
	}
		
	public void saveResources() {

		String messageFileName = fieldSchemaFile.getFullPath().toString();
		tc.info("populateMessageModel(), Message file = " + messageFileName);
		// A failed save is caught here and not passed on to the caller.
		try {
			msetHelper.getResourceSetHelper().saveEMFFile(mrMsgFile, fieldSchemaFile);
		}
		catch (Exception e) {

		}

	}
	
	public void saveResource(IProgressMonitor progressMonitor) throws CoreException {
		//All resource saving performed in saveResources. no need for this one.
		
	}
	
	/**
	 * The logical model is updated from the schema first, and the CWF part is skipped when the
	 * message set has no CWF representation. For each representation, every map key is registered
	 * with its InstanceTDBase, and alignment runs only after all keys are registered. With two
	 * representations and three map entries, register is called six times.
	 */
	public void populateMessageModel(Map xsdTypesTdBasePair) {

		MSGModelFactory msgFactory=EMFUtil.getMSGModelFactory();
		
		// Populate MSGModel
		MRUpdateModelFromSchemaHelper updateModelFromSchemaHelper = new MRUpdateModelFromSchemaHelper(
				msgFactory, mrMsgFile, super.getSchema());
		updateModelFromSchemaHelper.update();

		MRMessageCWFAdapterImpl msgAdapter =new MRMessageCWFAdapterImpl(mrMsgFile);
		
		// Get the CWF message set reps
		if ( !msetHelper.hasMRCWFMessageSetRep())
			return;
		List cwfRepList = msetHelper.getMRCWFMessageSetRep();
		Iterator cwfRepIter = cwfRepList.iterator();
		while ( cwfRepIter.hasNext() ) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) cwfRepIter.next();

			// Register every XSD type with its type descriptor
			Set keySet = xsdTypesTdBasePair.keySet();
			Iterator keyIt = keySet.iterator();
			while ( keyIt.hasNext() ) {
				
				XSDComponent xsdType = (XSDComponent) keyIt.next();
				InstanceTDBase tdBase = (InstanceTDBase) xsdTypesTdBasePair.get(xsdType);
				msgAdapter.register(cwfRep, xsdType, tdBase, -1);
			}
			
			// Do the alignment after the map has been populated
			MRUpdateCWFAlignmentHelper cwfAlignHelper =  new MRUpdateCWFAlignmentHelper(
					msgFactory, mrMsgFile, super.getSchema(), cwfRep);
        	cwfAlignHelper.update(getXSDComplexTypesForLanguageTypes());
			cwfAlignHelper.isAlignmentAdjusted();
		}
		
	}

	/**
	 * Looks up prefix plus the converted element name for each element in fieldTypes. Unmatched
	 * names are dropped, so the list can be shorter than fieldTypes.
	 */
	List getXSDComplexTypesForLanguageTypes(){
		ArrayList typesList = new ArrayList();
        Iterator iter = fieldTypes.iterator();
        while(iter.hasNext()){
            PLIElement elem = (PLIElement)iter.next();

            XSDTypeDefinition type = 
            	getXSDComplexType(super.getSchema(), getXSDTypePrefix() + GeneralUtil.getInstance().getJavaNameFromXMLName(elem.getName()));
            if(type != null)
            	typesList.add(type);
        }
        return typesList;
    }

	
    /**
     * Linear scan by exact, case-sensitive name; returns the first match, or null when no global
     * complex type has that name.
     */
    public XSDTypeDefinition getXSDComplexType( XSDSchema xsdSchema, String typeName ) {
    	
    	List globalTypesList = XSDHelper.getSchemaHelper().getGlobalComplexTypes(xsdSchema);
    	Iterator typeDefinitions = globalTypesList.iterator();
    	while ( typeDefinitions.hasNext() ) {
    		XSDTypeDefinition xsdTypeDefinition = (XSDTypeDefinition) typeDefinitions.next();
    		if(xsdTypeDefinition.getName().equals(typeName))
    			return xsdTypeDefinition;
    	}
        return null;
    }

}
