package com.ibm.etools.msg.c2msg.command;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.ctc.c2xsd.typesimport.CTypes2XSDCommand;
import com.ibm.etools.ctc.c2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.c2msg.C2MsgPlugin;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MRUpdateModelFromSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageCWFAdapterImpl;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRUpdateCWFAlignmentHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Imports C types into the message file's schema, builds the model from that schema, registers the
 * types with every CWF representation of the message set, and then saves.
 */
public class C2XSD2MessageCommand extends CTypes2XSDCommand {
	public static final String copyright = "Licensed Material - Property of Exampleco 5724-E11, 5724-E26 (c)Copyright Exampleco 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleco.";

	private static final MsgModelTraceComponent tc =
	        MsgModelTraceComponentFactory.register(
	                C2XSD2MessageCommand.class,
	                "WBIMessageModel");

	/*
	 * Helpers for the message file being populated by this operation.
	 */
	ResourceSetHelper msgResourceSet = null;
	MRMsgCollection mrMsgFile = null;
	MSGMessageSetHelper msetHelper = null;
	
	/* 
	 * Return the prefix to use for unique naming of Schema Types.
	 */
	protected String getXSDTypePrefix() {
		return fieldXSDTypePrefix;
	}
	
	public void importTypes(IProgressMonitor monitor) throws CoreException {
		monitor.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Import.Language.Types"));//$NON-NLS-1$
		/* 
		 * The MSGMessageSetHelper gives us the MRMsgCollection for the binding file.
		 * The superclass then does the actual Schema import, after which incremental
		 * update is turned back on, the model is populated and the resources are saved.
		 */

		// Get handle to resources
		msetHelper = new MSGMessageSetHelper(fieldBindingFile);
		mrMsgFile = msetHelper.getResourceSetHelper().createMRMsgCollection(fieldBindingFile);
		xsdSchema = mrMsgFile.getXSDSchema();
		
		// The namespace and its "tns" prefix are set only when a target namespace was given;
		// otherwise the schema keeps what the collection already holds.
		if (schemaTargetNS != null) {
		    xsdSchema.setTargetNamespace(schemaTargetNS);
			XSDHelper.getSchemaHelper().setNamespacePrefix(xsdSchema, "tns", schemaTargetNS);
		}
		
		// Turn incremental update mode off 
		if (xsdSchema.isIncrementalUpdate()) {
			// Incremental update is off during the bulk import so the schema is not re-analysed
			// after each added component. Turning it back on and calling updateElement gives one
			// full pass afterwards.
			xsdSchema.setIncrementalUpdate(false);
		}
		
		// Let the superclass import the schema types
		super.importTypes(monitor);
		
		// Turn incremental update mode back on 
		if (!xsdSchema.isIncrementalUpdate()) {
			xsdSchema.setIncrementalUpdate(true);
		}
		
		// Issue update on the Schema
		xsdSchema.updateElement();
		
		monitor.worked(10);
		
		
		monitor.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Populate.Physical.Model"));//$NON-NLS-1$
		// This must run after super.importTypes, because xsdTypesTdBasePair holds the type pairs
		// produced by that import.
		populateMessageModel(xsdTypesTdBasePair);
		monitor.worked(10);

        monitor.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Save.Resources"));//$NON-NLS-1$
		saveResources();
		monitor.worked(10);
	}
	
	/**
	 * Exceptions from the save are caught and dropped, so callers get no signal when the file was
	 * not written.
	 */
	public void saveResources() {
		String messageFilePath = fieldBindingFile.getFullPath().toString();
		tc.info("populateMessageModel(), Message file = " + messageFilePath); //$NON-NLS-1$
		try {
            msetHelper.getResourceSetHelper().saveEMFFile(mrMsgFile, fieldBindingFile);
        }
        catch (Exception e) {
        	// save failures are ignored
        }
	}

	/**
	 * Left empty on purpose; the message file is written once by saveResources at the end of
	 * importTypes.
	 */
	public void saveResource(IProgressMonitor monitor) throws CoreException {
		// nothing to do, resources are saved by saveResources()
		
	}

	public void populateMessageModel(Map messageTypes) {
		MSGModelFactory msgModelFactory = EMFUtil.getMSGModelFactory();
		MRUpdateModelFromSchemaHelper schemaWalkerHelper = new MRUpdateModelFromSchemaHelper(msgModelFactory, mrMsgFile, super.getSchema());
		schemaWalkerHelper.update();
		
		MRMessageCWFAdapterImpl adapter = new MRMessageCWFAdapterImpl(mrMsgFile);
		
		// Message set helper for the schema file, used to find the CWF reps
		MSGMessageSetHelper msgSetHelper2 = new MSGMessageSetHelper(fieldSchemaFile);
		
		// Without a CWF representation, the logical model is still updated, but no type is
		// registered and no alignment is computed.
		if (!msgSetHelper2.hasMRCWFMessageSetRep()){
			return;
		}		
		// the list of CWFs to register on
		List cwfReps = msgSetHelper2.getMRCWFMessageSetRep();
		
		Iterator it;
		// Every imported type is registered with each CWF representation. Alignment for a
		// representation is recomputed only after all of its types have been registered.
		for (Iterator iter = cwfReps.iterator(); iter.hasNext();){
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep)iter.next();
			it = messageTypes.keySet().iterator();
			while (it.hasNext()) {
				XSDComponent xsdType = (XSDComponent)it.next();
				InstanceTDBase base = (InstanceTDBase) messageTypes.get(xsdType);
				adapter.register(cwfRep, xsdType, base,  1);
			}

			// Update the CWF alignment for this CWF rep
			MRUpdateCWFAlignmentHelper updateAlignmentHelper = new MRUpdateCWFAlignmentHelper(msgModelFactory, mrMsgFile, super.getSchema(), cwfRep);
			updateAlignmentHelper.update(getXSDComplexTypesForLanguageTypes());
			updateAlignmentHelper.isAlignmentAdjusted();
		}	
	}
	
	/**
	 * Classifiers with no matching global complex type are skipped, so the list can be shorter
	 * than fieldTypes or empty.
	 */
	List getXSDComplexTypesForLanguageTypes() {
		List xsdComplexTypes = new ArrayList();
	    for (Iterator classifiers = fieldTypes.iterator(); classifiers.hasNext();) {
			CClassifier classifier = (CClassifier) classifiers.next();
			// Generate the prefixed name to match for Schema lookup
			String typeName = getXSDTypePrefix() + GeneralUtil.getInstance().getJavaNameFromXMLName(classifier.getName());
			// The lookup uses the prefixed name, so it must be built the same way as the generated
			// type names.
			XSDTypeDefinition xsdType = getXSDComplexType(super.getSchema(), typeName);
			if (xsdType != null)
				xsdComplexTypes.add(xsdType);
	    }
	    return xsdComplexTypes;
	}

	/**
	 * Returns the first global complex type whose name matches exactly, or null when none does.
	 */
	public XSDTypeDefinition getXSDComplexType(XSDSchema xsdSchema, String xsdComplexName) {

		for (Iterator iter = XSDHelper.getSchemaHelper().getGlobalComplexTypes(xsdSchema).iterator(); iter.hasNext();) {
			XSDTypeDefinition xsdType = (XSDTypeDefinition) iter.next();
			if (xsdType.getName().equals(xsdComplexName))
				return xsdType;

		}
		return null;
	}

}
