/*
 * Carries out the resource serving wizard on the model filled by ResourceServingDataModelProvider.
 * It opens the module's portlet deployment model for writing, finds the selected portlet and, when
 * generateCustom is set, points that portlet at a class named from packagePrefix and classPrefix
 * and creates the matching source file. The portlet model is saved after the file step and
 * disposed in a finally block; undo and redo return null.
 */
package com.ibm.etools.portlet.resource.serving.trigger;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.resource.serving.RSWizardUtil;
import com.ibm.etools.portlet.resource.serving.templates.IPortletResourceTemplate;
import com.ibm.etools.portlet.resource.serving.templates.PortletClass;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

/**
 * Operation that applies the resource serving data model to a portlet
 */
public class ResourceServingOperation extends  AbstractDataModelOperation implements IResourceServingDataModelProperties {


    /**
     * Keeps the data model whose portlet_id, RSWizardUtil, generateCustom and prefix properties
     * execute reads.
     */
    public ResourceServingOperation(IDataModel model) {
        super(model);
    }

	/**
	 * operation that optionally generates a custom portlet class and sets it
	 * as the class of the selected portlet
	 * @param monitor to measure progress
	 * @return IStatus status
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        String id = model.getStringProperty(portlet_id);
  
        RSWizardUtil util = (RSWizardUtil) model.getProperty(RSWizardUtil);
        
  
        IProject project = util.getModule().getProject();
         
    	IVirtualComponent component =  ComponentCore.createComponent(project);
    	// Write access to the portlet deployment model of the module's project; it is released in
    	// the finally block below even if generation throws.
    	PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(component);
      try {
    	  // The portlet is located by the id chosen in the wizard; with generateCustom false
    	  // nothing else changes and the model is only saved if needed.
    	  PortletAppType portletApphelper = (PortletAppType)portletModel.getPortletAppModel();

        	// Get hold of the portlet we are about to modify
        	PortletType portlet = (PortletType) Portlet20Util.getPortlet(id,portletApphelper);	
        	
        	//Generate portlet class if needed
        	 if (model.getBooleanProperty(generateCustom)){
          		 //We will need to generate portlet class
          		PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(true); 
          		// Turns the package prefix into a path by replacing dots with slashes; for example
          		// packagePrefix com.acme.web and classPrefix MyPortlet give class
          		// com.acme.web.MyPortlet and target file com/acme/web/MyPortlet.java.
          		String pkgPath = PortletDataModelUtil.getStringProperty(getDataModel(), IResourceServingDataModelProperties.packagePrefix).replace('.', '/');
          		List entries = new ArrayList();
           		 //now create the entry for portletClass
           		String pkg = PortletDataModelUtil.getStringProperty(getDataModel(), IResourceServingDataModelProperties.packagePrefix);
           		String classPfx = PortletDataModelUtil.getStringProperty(getDataModel(), IResourceServingDataModelProperties.classPrefix);
           		String portletClassName = null;
           		 // If either prefix is null the portlet class is set to null.
           		 if(pkg != null && classPfx != null){
           			 portletClassName  = pkg+"."+classPfx;
           		 }
              		
           		// update portlet with class name
           		portlet.setPortletClass(portletClassName);
           		 
           		subclass.setTargetFilePath(pkgPath+'/'+classPfx+".java");		    	
           		entries.add(subclass);  
           		
           		//actually copy the files
           		// copy source file
           		boolean isJava = subclass.isJavaSource();
           		// Stream and text start empty so the write step below can choose between them
           		// whichever branch ran.
           		InputStream input = null;
           		String javaSource = null;
           		String contents = "";
           		// Content comes either from the entry's source file path, opened as a stream, or
           		// from the PortletClass template rendered against this model; only Java entries
           		// keep the generated text as javaSource.
           		String sourceFilePath = subclass.getSourceFilePath(); 
           		try{
           			if(sourceFilePath != null){
           				File sourceFile = new File(sourceFilePath);
           				input = new FileInputStream(sourceFile);
           			}else{
           					IPortletResourceTemplate template = new PortletClass();
           					contents = template.generate(model);
           					if (isJava) {
           						javaSource = contents;
           					}
           			}
           		}catch(FileNotFoundException ex){

           		}
           		    
           		// copy destination
           		String targetPath = subclass.getTargetFilePath();
           		IFile targetFile = null;
           		if (isJava){
           			try {
           				// Java output goes into the project's first source container as a
           				// compilation unit at the package-relative path.
           				IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(util.getModule().getProject())[0];
           				ICompilationUnit cu = FileUtil.createJavaResource(root, targetPath, javaSource, monitor);
           				targetFile = (IFile) cu.getUnderlyingResource();
           			}catch (JavaModelException e2) {
           			}
           		} else {
           			// Non-Java output is written under the module's root folder, from the stream
           			// if one was opened, otherwise from the text in the user's preferred JSP
           			// source charset.
           			IContainer targetRootFolder = util.getModule().getRootFolder().getUnderlyingFolder();
           			targetFile = targetRootFolder.getFile(new Path(targetPath));				
           			try{
           				if (input != null)
           					FileUtil.createFile(targetFile, input, monitor);
           				else
           					FileUtil.createFile(targetFile, contents, FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"), monitor);
           			}catch(CoreException e){
           			}
           		}
           	 }
        	 // Saving comes after the file step, so the new portlet class name is persisted
        	 // together with the generated source.
        	 portletModel.saveIfNecessary(new NullProgressMonitor());

        } finally{
     	 if (portletModel != null) portletModel.dispose();
        }
		// Returns OK whenever the method completes without an exception.
		return WTPCommonPlugin.OK_STATUS;
	}
	
	/**
	 * Both redo and undo return null without changing anything.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}
	
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

}
