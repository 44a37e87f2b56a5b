/*
 * Holds the portal topology model of a project and fills it by writing XML into the plugin's state
 * folder and loading it through EMF. Both setters copy their input into a file under a deploy
 * subfolder, load that file with loadModel, and take the IbmPortalTopology from the DocumentRoot.
 * Subclasses share paaModel and project. When an IOException occurs, paaModel keeps its previous
 * value, which is null for a new instance.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class PortalConfiguration {
	/**
	 * The current topology; it is null until a setter or subclass loads one.
	 */
	protected IbmPortalTopology paaModel;
	protected IProject project;
	
	public PortalConfiguration(IProject project){
		this.project = project;
	}
	
	/**
	 * Each call uses a fresh ResourceSet with the J2EE factory registry, loads the resource on
	 * demand and returns its first root object. The resource must hold at least one root, since
	 * get(0) on empty contents throws IndexOutOfBoundsException.
	 */
	protected EObject loadModel(URI modelUri) {
		ResourceSet resSet = new ResourceSetImpl();
		resSet
				.setResourceFactoryRegistry(J2EEResourceFactoryRegistry.INSTANCE);

		Resource resource = resSet.getResource(modelUri, true);
		EObject model = (EObject) resource.getContents().get(0);

		return model;
	}
	
	/**
	 * Works the same as the URI variant, but turns the path into a file URI first.
	 */
	protected EObject loadModel(String modelPath) {
		ResourceSet resSet = new ResourceSetImpl();
		resSet.setResourceFactoryRegistry(J2EEResourceFactoryRegistry.INSTANCE);

		Resource resource = resSet.getResource(URI.createFileURI(modelPath), true);
		EObject model = (EObject) resource.getContents().get(0);

		return model;
	}	
	
	/**
	 * Asks the workspace whether the single file may be edited, passing a null UI context; any
	 * status other than OK yields false.
	 */
	protected boolean validateEdit(IFile file){
		IWorkspace ws = project.getWorkspace();
		IStatus validationStatus = ws.validateEdit(new IFile[]{file},null);

		if (validationStatus.isOK()) {
			return true;
		} else {
			return false;
		}
	}
	
	public IbmPortalTopology getPaaModel() {
		return paaModel;
	}
	
	public void setPaaModelFromXmlAccess(InputStream is){
    	// Scratch folder named deploy inside the plugin's state location; mkdir creates only this
    	// last level.
    	IPath temp = new Path(ServerAttachV5Plugin.getInstance().getStateLocation().toOSString());
    	temp = temp.append("deploy");
    	
    	String paaXmlPath = null;
			
    	try {
    		
			FileOutputStream fos = null;
			  			
			
			if(!temp.toFile().exists()){
				temp.toFile().mkdir();
			}
			int ch;
			// The suffix has no dot, so file names end in xml directly; deleteOnExit removes the
			// copy when the JVM exits.
			File xmlFile = File.createTempFile("tmp", "xml",temp.toFile());
			xmlFile.deleteOnExit();
			fos = new FileOutputStream(xmlFile);
			// Copies the stream one byte at a time until read returns -1; the stream is read to
			// its end but is not closed here.
			while((ch = is.read()) != -1) {   
			    fos.write((byte)ch);
			}
			
			fos.close();
			
			paaXmlPath = xmlFile.getAbsolutePath();
			// The model is loaded from the path that WpsModelUtil returns for the project
			// component and the copied XML, which need not be the copy itself.
			IPath pathToPaaXML =  WpsModelUtil.getPaaXml(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project), new Path(paaXmlPath), null);

			DocumentRoot modelRoot = (DocumentRoot) loadModel(pathToPaaXML.toOSString());
			this.paaModel = modelRoot.getIbmPortalTopology();
	        
    	} catch(IOException e) {
    		// the model is left unchanged
    	}    		
		
	}
	
	
	public void setPaaModelFromStream(ByteArrayOutputStream baos) {

    	IPath temp = new Path(ServerAttachV5Plugin.getInstance().getStateLocation().toOSString());
    	temp = temp.append("deploy");
    	
    	try {
    		
			FileOutputStream fos = null;
			  			
			
			if(!temp.toFile().exists()){
				temp.toFile().mkdir();
			}
			
			// Because the file name is fixed, each call overwrites the previous copy.
			IPath tempXmlPath = temp.append("ibm-portal-topology.xml");
	        File modelResFile = tempXmlPath.toFile();

			fos = new FileOutputStream(modelResFile);
			
			baos.writeTo(fos);
			
			fos.close();
			
			// The file is loaded first and only then marked for deletion at JVM exit.
			DocumentRoot modelRoot = (DocumentRoot) loadModel(modelResFile.getAbsolutePath());
			this.paaModel = modelRoot.getIbmPortalTopology();
			modelResFile.deleteOnExit();
	        
    	} catch(IOException e) {
    		// the model is left unchanged
    	}    		
	}
	
}
