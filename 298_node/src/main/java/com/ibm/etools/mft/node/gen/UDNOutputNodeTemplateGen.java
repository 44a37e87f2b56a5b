/*
 * Generates a primitive output node's flow definition for an IFile and writes it back into that
 * file. The constructor derives the node name and icon path from the file's project-relative path.
 * createFlowContent declares the node's properties, the monitoring table and the terminals.
 * generate() serializes the model into a byte buffer inside a MOF resource set, then creates the
 * file or overwrites it. An existing file is overwritten only after UDNUIUtils.validateEdit
 * approves.
 */
package com.ibm.etools.mft.node.gen;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.model.OpaqueParsingNodeGenerator;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class UDNOutputNodeTemplateGen extends OpaqueParsingNodeGenerator
		implements
		PrimitiveConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	/**
	 * Horizontal step used by getNextXLocationFromIn, so (20,20) becomes (320,20).
	 */
	public static final int Xin_LOCATION_INCREMENT = 300;
	
	private IFile file;
	/**
	 * Read only in createOutputNodeFlowContent, where true adds the policyUrl property.
	 */
	boolean addPolicy = false;
	
	public UDNOutputNodeTemplateGen(IFile file, boolean addPolicyUrlProperty) {
		// Both values drop the extension, so "nodes/Out.x" gives the name "Out" and the icon
		// "nodes/Out.gif".
		super(file.getProjectRelativePath().removeFileExtension().lastSegment(),
				file.getProjectRelativePath().removeFileExtension().addFileExtension("gif").toString());
		this.file = file;
		this.addPolicy = addPolicyUrlProperty;
	}

	protected String getPluginID(IFile file) {
		return UDNUtils.getPluginId(file.getProject());
	}

	protected void createFlowContent() {
		
		createOutputNodeFlowContent();
	
	}
	
	protected void createOutputNodeFlowContent(){
		
		setOutputNode();
		
 		//Client Id
  		addDescriptor(addStringAttribute("clientId", null, true), "basic", "com.ibm.etools.mft.ibmnodes.editors.MQTTClientIdPropertyEditor", null, false, false)
 				.setConfigurable(true);

 		//Topic Name
  		addDescriptor(addStringAttribute("topicName", null, true), "basic", "com.ibm.etools.mft.ibmnodes.editors.MQTTTopicNameStringPropertyEditor", null, false, false)
 				.setConfigurable(true);
 		
 		//Hostname
		addDescriptor(addStringAttribute("hostName", null, true), "basic", "com.ibm.etools.mft.ibmnodes.editors.HostnamePropertyEditor", null, false, false)
 				.setConfigurable(true);

 		//Port
 		Integer defaultPort = new Integer (1883);
 		// The port defaults to 1883 when the user sets nothing.
 		addDescriptor(addIntegerAttribute("port", defaultPort, true), "basic", "com.ibm.etools.mft.ibmnodes.editors.PositiveInteger0To65535PropertyEditor", null, false, false)
 				.setConfigurable(true);
 		
 		String[] strings = new String[] {"0", "1", "2"};
 		addDescriptor(addEnumAttribute("qos", strings, 0), "basic", null, null, false, false)
 				.setConfigurable(true);
 		
 		//Connector Name
 		addDescriptor(addStringAttribute("connectorName", "MQTT", false), "basic", null, null, true, false);
	
		//Security Identity
 	    addDescriptor(addStringAttribute("securityIdentity", null, false), "basic", "com.ibm.etools.mft.ibmnodes.editors.SecurityIdentityNameEditor", null, false, false)
 	    		.setConfigurable(true);
 	    
    	// Validate Props
 	    strings = new String[] { "none", "contentAndValue", "content", "inherit" };
 	    // 3 is the 0-based position of "inherit" in strings.
 	    int validateMasterType = 3;
 	    addDescriptor(addEnumAttribute("validateMaster", strings, validateMasterType), "validation", null, null, false, false)
 	    		.setConfigurable(true);
 	    
 	    strings = new String[] { "userTrace", "localError", "exception", "exceptionList" };
 	    // 2 is the 0-based position of "exception" in strings.
 	    int validateFailureAction = 2;
 	    addDescriptor(addEnumAttribute("validateFailureAction", strings, validateFailureAction), "validation", "com.ibm.etools.mft.ibmnodes.editors.ValidateMasterListenerPropertyEditor", null, false, false);
 	   
         // Unlike the properties above, this one and validateFixup pass true for both trailing
         // flags and are not made configurable.
         addDescriptor(addBooleanAttribute("validateAllValueConstraints", true), "validation", null, "com.ibm.etools.mft.ibmnodes.compilers.BooleanPropertyCompiler", true, true);

         strings = new String[] { "none", "full" };
         addDescriptor(addEnumAttribute("validateFixup", strings, 0), "validation", null, null, true, true);
         
 		// policyUrl exists only when the constructor was given true, so nodes built without it
 		// have no policy property.
 		if (addPolicy) {
 			addDescriptor(addStringAttribute("policyUrl", null, false), "policy", "com.ibm.etools.mft.ibmnodes.editors.policy.PolicyUrlStringPropertyEditor", null, false, false)
 					.setConfigurable(true);
 		}   
		super.addMonitoringTable();
  		
		//Terminals
		addSource("in", getNextPoint(), defRotation);
		// getNextPoint is called once per terminal, in the order in, failure, out.
		addSink("failure", getNextPoint(), defRotation);
		addSink("out", getNextPoint(), defRotation);
		
	}

	public void generate() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		ResourceSet resourceSet = null;
		try {
			resourceSet = MOF.createResourceSet(getResource());
			super.generate(resourceSet, outputStream);
		} finally {
			// The resources are cleared even if generation throws, so models loaded for this run
			// are not kept in the set.
			resourceSet.getResources().clear();
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
		try {
			if (file.exists()) {
				// If the edit is refused, the method returns and the file stays untouched.
				if (UDNUIUtils.validateEdit(new IFile[] {file}))
					file.setContents(inputStream, true, true, null);
				else 
					return;
			} else {
				file.create(inputStream, true, null);
			} 
		} catch (CoreException e) {
			// The failure is only printed, and generate() returns normally to its caller.
			e.printStackTrace();
		} 
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected IFile getResource() {
		return file;
	}
	
	protected boolean isPrimitive() {
		return true;
	}
	
	Point getStartLocation() {
		return new Point(20, 20);
	}
	
	Point getNextXLocationFromIn(Point previousLocation) {
		return new Point(previousLocation.x + Xin_LOCATION_INCREMENT, previousLocation.y);
	}

	/**
	 * Keeps the base icons and adds a 32-pixel color graphic. For example, pluginId "p" and
	 * flowIconName "n.gif" give "platform:/plugin/p/icons/full/obj32/n.gif".
	 */
	@Override
	protected void addIcons(FCMComposite root) {
		super.addIcons(root);
		GIFFileGraphic colorIcon32 = MOF.utilityFactory.createGIFFileGraphic();
		colorIcon32.setResourceName("platform:/plugin/"+pluginId+"/icons/full/obj32/"+flowIconName);
		root.setColorGraphic32(colorIcon32);
	}

}
