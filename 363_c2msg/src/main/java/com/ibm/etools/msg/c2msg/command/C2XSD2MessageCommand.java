/*
 * Subclass of CTypes2XSDCommand that imports C types into the XML schema held by a message
 * collection, then builds the message model from that schema and saves it. importTypes sets the
 * order: create the collection for the binding file, set the target namespace, let the superclass
 * import with incremental update off, turn it back on, then populate the model and save it.
 * msetHelper and mrMsgFile are set in importTypes and read by populateMessageModel and
 * saveResources, so those two work only after importTypes has set them.
 */
package com.ibm.etools.msg.c2msg.command;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.ctc.c2xsd.typesimport.CTypes2XSDCommand;
import com.ibm.etools.ctc.c2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.c2msg.C2MsgPlugin;
import com.ibm.etools.msg.c2msg.IC2MsgConstants;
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
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Imports C types into an XML schema held in a message collection
 * and populates the message model for them.
 */
public class C2XSD2MessageCommand extends CTypes2XSDCommand {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(C2XSD2MessageCommand.class, "WBIMessageModel");
	ResourceSetHelper msgResourceSet = null;	
	
	/** MRMsgFile - MSGModel file */
	MRMsgCollection mrMsgFile = null;
	
	/**
	 * Null until importTypes runs; saveResources dereferences it without a check.
	 */
	MSGMessageSetHelper msetHelper = null;


	/**
	 * Prefix placed before each converted classifier name when complex types are looked up by
	 * name.
	 */
	protected String getXSDTypePrefix() {
		return fieldXSDTypePrefix;
	}


		
	public void importTypes(IProgressMonitor monitor) throws CoreException {
		
		monitor.setTaskName(C2MsgPlugin.getMSGString(IC2MsgConstants._UI_CREATE_IMPORT_LANGUAGE_TYPES_PROGRESS));
		
		
		// The collection is created for fieldBindingFile, and its schema becomes xsdSchema for the
		// superclass import.
		msetHelper = new MSGMessageSetHelper(fieldBindingFile);	
		mrMsgFile = msetHelper.getResourceSetHelper().createMRMsgCollection(fieldBindingFile);		
		//Get the Schema that is contained in the MRMsgCollection
		xsdSchema = mrMsgFile.getXSDSchema();
		
		// Only a non-null namespace is applied, and it is then bound to the prefix "tns".
		if(schemaTargetNS!=null)
		{
			xsdSchema.setTargetNamespace(schemaTargetNS);
			
			//Set the target namespace prefix to "tns"
			XSDHelper.getSchemaHelper().setNamespacePrefix(xsdSchema,"tns",schemaTargetNS);
		}		
		
		// Incremental update is off while the superclass adds the types, so the schema is updated
		// once afterwards by updateElement, not after each change.
		if(xsdSchema.isIncrementalUpdate()) {
			xsdSchema.setIncrementalUpdate(false);
		}
		
		super.importTypes(monitor);
		
		// After the import, incremental update is always left on, whatever it was before.
		if(xsdSchema.isIncrementalUpdate()==false) {			
		    xsdSchema.setIncrementalUpdate(true);
		    
		}
		
		xsdSchema.updateElement();


		
		// Each of the three steps reports 10 units, 30 in all for this method.
		monitor.worked(10);
		// Have to create the message model for the types
		monitor.setTaskName(C2MsgPlugin.getMSGString(IC2MsgConstants._UI_CREATE_POPULATE_PHYSICAL_MODEL_PROGRESS));
		populateMessageModel(xsdTypesTdBasePair);
		monitor.worked(10);
		// Save the resource
		monitor.setTaskName(C2MsgPlugin.getMSGString(IC2MsgConstants._UI_CREATE_SAVE_RESOURCES_PROGRESS));
		saveResources();
		monitor.worked(10);

	}

	public void saveResources() {
		IFile messageFile = fieldBindingFile;		
		String messageFilePlatformPath = messageFile.getFullPath().toString();
		
		tc.info("populateMessageModel(), Message file = " + messageFilePlatformPath);
		
	    try {
		    // Save the message model file
			msetHelper.getResourceSetHelper().saveEMFFile(mrMsgFile, messageFile);
		} catch (Exception e) {

		}
	    
	    
	}


	/**
	 * Overrides the inherited save with an empty body; importTypes saves through saveResources
	 * instead.
	 */
	public void saveResource(IProgressMonitor monitor) throws CoreException {
		
	}
	
	/**
	 * First syncs the message collection with the schema. Then, for each CWF representation of the
	 * message set at fieldSchemaFile, it registers every imported component with its type
	 * descriptor and updates alignment for the complex types. With no CWF representation it
	 * returns right after the schema update.
	 */
	public void populateMessageModel(Map xsdTypesTdBasePair) {
		MSGModelFactory factory = EMFUtil.getMSGModelFactory();
        
		MRUpdateModelFromSchemaHelper updateHelper = new MRUpdateModelFromSchemaHelper(factory,mrMsgFile,super.getSchema());
		updateHelper.update();
	
		MRMessageCWFAdapterImpl mcwfAdapter = new MRMessageCWFAdapterImpl(mrMsgFile);			
	
			
		MSGMessageSetHelper msgHelper = new MSGMessageSetHelper(fieldSchemaFile);
		if(!msgHelper.hasMRCWFMessageSetRep())
			return;
		
		List l = msgHelper.getMRCWFMessageSetRep();
		Iterator iter = l.iterator();
		while (iter.hasNext()){  				
			MRCWFMessageSetRep repSet = (MRCWFMessageSetRep)iter.next();
				
			// Each key is registered once for each representation: two representations and three
			// types give six register calls.
			Set set = xsdTypesTdBasePair.keySet();
			Iterator types = set.iterator();
			while(types.hasNext()){
				XSDComponent component = (XSDComponent)types.next();
				mcwfAdapter.register(repSet, component, (InstanceTDBase)xsdTypesTdBasePair.get(component),1);
								
			}
				
			MRUpdateCWFAlignmentHelper mrmAlignHelper = new MRUpdateCWFAlignmentHelper(factory,mrMsgFile, super.getSchema(),repSet);			
			mrmAlignHelper.update(getXSDComplexTypesForLanguageTypes());

			if(!mrmAlignHelper.isAlignmentAdjusted()) {
			}
						
		}		
		
	
	}
		
	/**
	 * For each classifier in fieldTypes, it builds the name as getXSDTypePrefix() plus the
	 * classifier name converted by GeneralUtil.getJavaNameFromXMLName, then looks that name up in
	 * the schema. Names with no matching global complex type are skipped, so the result can be
	 * shorter than fieldTypes.
	 */
	List getXSDComplexTypesForLanguageTypes() {			
		List xsdComplexTypes = new ArrayList();
		Iterator iter = fieldTypes.iterator();
		while (iter.hasNext()) {
			CClassifier c = (CClassifier) iter.next();
		
		
			XSDTypeDefinition def = getXSDComplexType(super.getSchema(),this.getXSDTypePrefix()+GeneralUtil.getInstance().getJavaNameFromXMLName(c.getName()));
				
			if(def!= null)
				xsdComplexTypes.add(def);
		}		
		
		return xsdComplexTypes;
	}
		
		
		
	/**
	 * Linear search over the global complex types that returns the first whose name equals name
	 * exactly, or null if none does.
	 */
	public XSDTypeDefinition getXSDComplexType(XSDSchema schema, String name) {
		List types = XSDHelper.getSchemaHelper().getGlobalComplexTypes(schema);			
		Iterator iter = types.iterator();
	
	
		while (iter.hasNext()) {
			XSDTypeDefinition next = (XSDTypeDefinition) iter.next();
			if (next.getName().equals(name))
				return next;
		}
		return null;
	}

}
