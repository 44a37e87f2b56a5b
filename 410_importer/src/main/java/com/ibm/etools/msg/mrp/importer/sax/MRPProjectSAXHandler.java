/*
 * Builds the MRPProject for the MRProject element of an MRP import document from SAX events.
 * MRPSAXHandler creates the project, calls startObject and then forwards the opening event, so
 * this handler reads the root attributes and then each MRProject_* child. AttributeGroup and
 * XMI.extension children each get a new object from the project, passed to a child handler through
 * the same startObject-then-startElement pair. At the project's end tag it settles any clash with
 * an existing message set project of the same name, adds the project to the model and calls
 * restoreSAXContentHandler.
 */
package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.IMRP2MsgConstants;
import com.ibm.etools.msg.mrp.importer.core.MRPProject;
import com.ibm.etools.msg.mrp.importer.core.MRPPropertyGroup;
import com.ibm.etools.msg.mrp.importer.core.MRPXmiExtension;
import com.ibm.etools.msg.mrp.importer.utils.MRPException;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectHelper;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * MRPProjectSAXHandler
 */
public class MRPProjectSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler , IMRPSAXHandlerControl {

	//==============================================
	// Java external properties 
	//==============================================
	
	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights" +
		" - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	//==============================================
	// instance variables
 	//==============================================

	// MRP objects
    MRPProject fMRPProject = null;
    // SAX handlers
	protected MRPXmiExtensionSAXHandler fMRPXmiExtensionSAXHandler = null;

	/**
	 * MRPProjectSAXHandler constructor
	 */
	public MRPProjectSAXHandler(XMLReader xmlReader, MRPSAXTracer mrpSAXTracer, MRPReport mrpReport) {
		super(xmlReader, mrpSAXTracer, mrpReport);
		// One XMI extension handler serves every XMI.extension child; the property group handler
		// used for AttributeGroup is inherited from the superclass.
		fMRPXmiExtensionSAXHandler = new MRPXmiExtensionSAXHandler(xmlReader, mrpSAXTracer, mrpReport);
	}

	public void startObject(MRPProject mrpProject) throws SAXException {
		try{
			super.startObject(mrpProject);
			// The superclass stores the object in fMRPObject; this cast gives the project-typed
			// view the setters below need.
			fMRPProject = (MRPProject)fMRPObject;			

		} catch(Exception e){
			fMRPReport.addException("MRPProjectSAXHandler::startObject",e);
			throw new SAXException(e);
		}
	}

	/**
	 * Overrides method in parent
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
		String methodName = "startElement";
		// Every start event is traced under this handler's kind before dispatch, including names
		// no branch matches, which are otherwise ignored.
		fMRPSAXTracer.startElement(getMrpObjectKind(), qName, atts);
		
		try{
			if (qName.equals("AttributeGroup")){
				MRPPropertyGroup mrpPropertyGroup = fMRPProject.createPropertyGroup();
				// The group's handler is started and then given this same opening event so it can
				// read the group's label from atts.
				fMRPPropertyGroupSAXHandler.startObject(mrpPropertyGroup);
				fMRPPropertyGroupSAXHandler.startElement(namespaceURI, localName, qName, atts);
			
			} else if (qName.equals("XMI.extension")){
				MRPXmiExtension mrpXmiExtension = fMRPProject.createXmiExtension();
				fMRPXmiExtensionSAXHandler.startObject(mrpXmiExtension);
				fMRPXmiExtensionSAXHandler.startElement(namespaceURI, localName, qName, atts);
			
			} else if (qName.equals(getMrpObjectKind())){
				// The project's own element: label, uuid, description and based are each read from
				// its attributes.
				fMRPProject.setLabel(atts);
				fMRPProject.setUuid(atts);
				fMRPProject.setDescription(atts);
				fMRPProject.setBased(atts);
				
			} else if(qName.equals("MRProject_level")) {
				fMRPProject.setLevel(atts);

			} else if(qName.equals("MRProject_identifier")) {
				fMRPProject.setIdentifier(atts);

			} else if(qName.equals("MRProject_freezeTimestamp")) {
				fMRPProject.setFrozen(atts);

			} else if(qName.equals("MRProject_finalized")) {
				fMRPProject.setFinalized(atts);

			} else if(qName.equals("MRProject_messageTypePrefix")) {
				fMRPProject.setMessageTypePrefix(atts);
				
			} else if(qName.equals("MRProject_defaultWireFormat")) {
				fMRPProject.setDefaultWireFormat(atts);
				
			} else if(qName.equals("MRProject_defaultNullPermitted")) {
				fMRPProject.setDefaultNullPermitted(atts);
			}
			
		} catch(Exception e){
			fMRPReport.addException("MRPProjectSAXHandler::" + methodName,e);
			throw new SAXException(e);
		}
	}

	/**
	 * Overrides method in parent
	 */
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		String methodName = "endElement";
		fMRPSAXTracer.endElement(getMrpObjectKind(), qName);
		
		try{

	        if (qName.equals(getMrpObjectKind())) {
	        	
	        	// Check for existence of a MessageSet Project of the same name
	        	String projectName = fMRPProject.getName();
	        	// The check runs at the end tag, after all child properties are read. With replace
	        	// off the import stops; with it, the old project is deleted and an info entry
	        	// records the replacement.
	        	if (NewMessageSetProjectHelper.doesMessageSetProjectExist(projectName)) {
	        		// If import model is replace, then delete existing project otherwise throw error
					if (fMRPProject.getModel().isReplaceProject() == false) {
						// Code 136 and the project name go both to the plugin's error posting and
						// to the report as a warning before the MRPException aborts the parse.
						MSGUtilitiesPlugin.getPlugin().postError(136, null, new String[]{projectName}, null, null);
	   					fMRPReport.addWarning(136, new String[]{projectName});
	   				    throw new MRPException("Project already exists", true);
					}
					fMRPReport.addInfo(IMRP2MsgConstants.REPORT_INFO_REPLACE_PROJECT, new String[]{projectName});
	        		NewMessageSetProjectHelper.deleteMessageSetProject(projectName);
	        	}
	        	
	            // Reached only once any name clash is settled, so a refused import adds nothing
	            // and leaves the content handler unrestored.
	            fMRPProject.addToModel();
	            restoreSAXContentHandler();
 
	        } 

		} catch (MRPException e){
			// MRPException passes through unwrapped and is not logged again, since its warning is
			// already in the report.
			throw e;	
		} catch(Exception e){
			fMRPReport.addException("MRPProjectSAXHandler::" + methodName,e);
			throw new SAXException(e);
		}

	}	

}
