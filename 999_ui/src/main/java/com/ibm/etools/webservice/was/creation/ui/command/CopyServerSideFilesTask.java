/*
 * Copies every file found under the folder of the generated output WSDL into the service project's
 * web module, under "wsdl/" plus the bean's package path and, when the server side value is 2,
 * also under "WEB-INF/wsdl/". The javaWSDLParam and serviceProject must be set before execute,
 * which dereferences both. The inner visitor fills the shared wsdlFileList, and the copy loops
 * then read it in the order it was filled.
 */
package com.ibm.etools.webservice.was.creation.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.FileResourceUtils;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.context.ResourceContext;
import com.ibm.env.context.TransientResourceContext;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class CopyServerSideFilesTask extends SimpleCommand{
	private JavaWSDLParameterBase javaWSDLParam = null;
	/**
	 * Holds only IFile resources, because the visitor adds nothing but resources of type FILE, so
	 * the casts in execute hold.
	 */
	private Vector wsdlFileList = new Vector();
	private MessageUtils msgUtils_;
	private IProject serviceProject;
	private WebServicesParser wSParser;
	
	public CopyServerSideFilesTask()
	{
		super();		 
		 String pluginID = "com.ibm.etools.webservice.was.creation.ui"; //$NON-NLS-1$
		 msgUtils_ = new MessageUtils (pluginID + ".plugin", this );
		 setName(msgUtils_.getMessage("TASK_LABEL_COPY_SERVER_SIDE_FILES_CLASS"));
		 setDescription(msgUtils_.getMessage("TASK_DESC_COPY_SERVER_SIDE_FILES_CLASS"));
	}
	
	public Status execute(Environment aEnv)
	{
		Status status = new SimpleStatus("");
		// The location must contain a '/'; for "x/gen/Svc.wsdl" the folder becomes "x/gen", while
		// a value with no '/' makes substring(0, -1) throw.
		String outputWsdlLocation = javaWSDLParam.getOutputWsdlLocation();
		//locate the folder holding the generated wsdl files
		String wsdlFileDirectory = outputWsdlLocation.substring(0,outputWsdlLocation.lastIndexOf("/"));
		IPath wsdlFileDirectoryPath = new Path(PlatformUtils.getPathFromPlatform(wsdlFileDirectory));
		IResource wsdlFolderResource = ResourceUtils.findResource(wsdlFileDirectoryPath);
		//collect the files in that folder
		try {
			IBMWSDLFilesResourceVisitor resourceVisitor = new IBMWSDLFilesResourceVisitor(); 
			// accept walks the folder and all of its descendants, so files in subfolders are
			// collected too.
			wsdlFolderResource.accept(resourceVisitor);
		}
		catch(Exception e) {}
		ResourcesPlugin.getWorkspace().getRoot();
		String beanName = javaWSDLParam.getBeanName();
		String packageName = null;
		//the package is the part of the bean name before the last '.'
		int pos = beanName.lastIndexOf('.');
		// A bean name with no '.' leaves packageName null, and the files then go directly into
		// "wsdl/".
		if(pos != -1)
			packageName = beanName.substring(0,pos);
		
		if(wSParser == null) //fall back to a default parser when none was set
			this.wSParser = new WebServicesParserExt();
		
		//only web projects get the wsdl files copied
		try {
			if(!serviceProject.hasNature("com.ibm.wtp.web.WebNature"))
				return status;
		} catch (Exception e) {}
		
		// For a bean "p.q.Bean" the package "p.q" becomes "p/q/", giving targets such as
		// "wsdl/p/q/Svc.wsdl".
		String packageFolder = ((packageName == null)?""://$NON-NLS-1$
					((packageName.replace('.','/')) + "/")); //$NON-NLS-1$
		String targetFilePath = "wsdl/" + packageFolder; 
		IPath serviceWebModuleRoot = 
			ResourceUtils.getWebModuleServerRoot(serviceProject).getFullPath();
		// Only the file name is kept, so files from different subfolders that share a name land on
		// the same target, and the later copy overwrites the earlier one.
		for(int i = 0; i < wsdlFileList.size(); i++)
		{
			IFile file = (IFile) wsdlFileList.get(i);
			String targetFile = targetFilePath + file.getName();
			copyIFile(aEnv,file,serviceWebModuleRoot,targetFile);		
		}
		
		//also copy the files into WEB-INF/wsdl when the service is deployed server side
		if(javaWSDLParam.getServerSide() == 2) {
			for(int i = 0; i < wsdlFileList.size(); i++)
			{
				IFile file = (IFile) wsdlFileList.get(i);
				String targetFile = "WEB-INF/wsdl/" + file.getName(); 
				copyIFile(aEnv,file,serviceWebModuleRoot,targetFile);		
			}
			return status;
		}
		return status;	
	}
	/**
	 * The target is resolved relative to targetRoot; the context allows overwriting, creating
	 * missing folders and checking files out, and a failure on one file does not stop the
	 * remaining copies.
	 */
	private void copyIFile(Environment aEnv,IFile file, IPath targetRoot,String corresponding)
	{
		IPath targetPath = targetRoot.append(new Path(corresponding));
		try {
			ResourceContext context = 
				new TransientResourceContext();
			context.setOverwriteFilesEnabled(true);
			context.setCreateFoldersEnabled(true);
			context.setCheckoutFilesEnabled(true);				
			FileResourceUtils.createFile(
					context, targetPath, file.getContents(), 
					aEnv.getProgressMonitor(), aEnv.getStatusHandler());
		}
		catch(Exception e){
		}
	}
	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}
	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}
	
	/**
	 * Returning true keeps the walk going into every child; folders are traversed but never added
	 * to the list.
	 */
	class IBMWSDLFilesResourceVisitor implements IResourceVisitor
	{
		public boolean visit(IResource resource) {
			if (resource.getType() == IResource.FILE) {
				String fileName = resource.getFullPath().lastSegment();
				if(fileName != null)
				{
					wsdlFileList.add(resource);		
				}
			}
			return true;
		}
		
	}

	/**
	 * @param parser The parser to set.
	 */
	public void setWSParser(WebServicesParser parser) {
		this.wSParser = parser;
	}
	/**
	 * Required before execute, which reads its nature and its web module root.
	 */
	public void setServiceProject(IProject serviceProject)
	{
		this.serviceProject = serviceProject;
	}
}
