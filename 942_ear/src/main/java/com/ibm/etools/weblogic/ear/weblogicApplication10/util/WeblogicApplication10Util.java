/*
 * Writes a default 7.0-format weblogic-application model into an EAR project.
 * createDefaultWeblogicApplication opens the EAR edit model for writing under this class's
 * requester key and makes sure the resource at RESOURCE_URI tracks modifications. It then gets or
 * creates the document root and attaches fresh ejb, xml and security elements. It saves if needed
 * and releases access in a finally block, so every successful acquire is matched by a release with
 * the same key.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.util;

import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Factory;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class WeblogicApplication10Util {

	public static final String WEBLOGIC_WEB_JAR_RESOURCE_URI = "/weblogic-application.xml.wls70";
	public static final URI RESOURCE_URI = URI.createURI(WEBLOGIC_WEB_JAR_RESOURCE_URI);
	/**
	 * The same key must be used to acquire, save and release the edit model.
	 */
	private static final String EDIT_MODEL_REQUESTER_KEY = WeblogicApplication10Util.class.getName();
	private static WeblogicApplication10Factory factory = WeblogicApplication10Factory.eINSTANCE;
	
	/**
	 * This replaces any existing ejb, xml and security children with new empty ones. A project
	 * without an EAR nature runtime yields a null edit model, and nothing is released.
	 */
	public static void createDefaultWeblogicApplication(IProject project) {
		EAREditModel editModel = getEarEditModelForWrite(project);
		try{
		WeblogicApplicationType weblogicApp = getWeblogicApplication(editModel);
		weblogicApp.setEjb(factory.createEjbType());
		weblogicApp.setXml(createDefaultXmlType());
		weblogicApp.setSecurity(factory.createSecurityType());		
		editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
		finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
		
	}

	private static EAREditModel getEarEditModelForWrite(IProject project) {
		EAREditModel editModel = null;
		EARNatureRuntime earNatureRuntime = EARNatureRuntime.getRuntime(project);
		if(earNatureRuntime != null){
			editModel = earNatureRuntime.getEarEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			Resource webbndResource = getWeblogicResource(editModel);
			// Tracking is switched on so that the setter calls mark the resource as modified,
			// which a save-if-needed check can detect.
			if (!webbndResource.isTrackingModification()){
					webbndResource.setTrackingModification(true);
			}
		}
		return editModel;
	}

	private static Resource getWeblogicResource(EAREditModel editModel) {
		return editModel == null ? null : editModel.getResource(RESOURCE_URI);
	}

	/**
	 * Returns null when the edit model or resource is missing, or when the resource is not the 7.0
	 * resource implementation.
	 */
	private static WeblogicApplicationType getWeblogicApplication(EAREditModel editModel) {
		WeblogicApplicationType weblogic_app = null;
		Resource resource = getWeblogicResource(editModel);
		if(resource instanceof WeblogicApplication10ResourceImpl){
			WeblogicApplication10ResourceImpl weblogicApp_res = (WeblogicApplication10ResourceImpl)resource;
			EList list = weblogicApp_res.getContents();
			// An empty resource gets a new document root holding a new application element, so
			// list.get(0) below always has an element.
			if(list.size() == 0){
				DocumentRoot documentRoot = factory.createDocumentRoot();
				documentRoot.setWeblogicApplication(factory.createWeblogicApplicationType());
				list.add(documentRoot);
			}else{
				try {
					// A load failure is only printed. The method goes on with whatever the
					// contents list already holds.
					weblogicApp_res.load(Collections.EMPTY_MAP);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The first content object is assumed to be a DocumentRoot. Any other type throws
			// ClassCastException.
			DocumentRoot docRoot = (DocumentRoot)list.get(0);
			weblogic_app = docRoot.getWeblogicApplication();
		}
		return weblogic_app;
	}

	/**
	 * The only nested default content of the xml element is an empty parser-factory child.
	 */
	private static XmlType createDefaultXmlType() {
		XmlType xmlType = factory.createXmlType();
		xmlType.setParserFactory(factory.createParserFactoryType());
		return xmlType;
	}

}
