/*
 * Generates COBOL runtime artifacts for one sequence flow file. generate() loads the flow through
 * the EMF resource set and builds a COBOL language binding from the root node and short name given
 * at construction. It then runs the shared SourceCodeBuilder singleton with that binding, the
 * resource set, the target directory and a fresh CiaGeneratedFiles container. The outcome, error
 * entries, generated file names and warnings are collected as detail objects that getDetails()
 * exposes for reporting. The resource set must be set before generate() is called, since the flow
 * is loaded through it.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowComponentAttribute;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.FlowLanguageBinding;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeGenerator;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Drives the generation of runtime files for a
 * sequence flow source project.
 * 
 */
public class CiaCobolGenerator extends AbstractNeoRuntimeGenerator {
	public static final String copyright = 
		"Licensed Materials - Property of Northwind Systems Ltd. " +
		"5655-F25 AIMCSFM00 " +
		"(C) Copyright Northwind Systems Ltd. 2004, 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Systems Ltd.";
	
	/**
	 * Stays null until generate() reaches a File input, so getLanguageBinding() returns null
	 * before that.
	 */
	LanguageBinding langBinding = null;
	/**
	 * Replaced with a new, empty container at the start of every generate() call.
	 */
	private CiaGeneratedFiles generatedFiles;
	/**
	 * Must be set before generate(), which loads the flow through it and also hands it to the
	 * builder for type information.
	 */
	private ResourceSet resourceSet;	
	/**
	 * Handed to SourceCodeBuilder.setDirPath on each run; the empty default is passed as is.
	 */
	String targetDirectory = "";
	
	//We need to pass the root node and the sequence flow from the call node
	Node nodeset = null;
	/**
	 * Generation only goes ahead when this is an org.eclipse.core.internal.resources.File
	 * instance.
	 */
	IFile seqflow = null;
	String  shortname = ""; 
	
	/**
	 * Never cleared, so statuses from successive generate() calls on one instance pile up in
	 * order.
	 */
	List detailsTable = new ArrayList();	
	
	/**
	 * With this constructor seqflow stays null, and generate() returns false at once because null
	 * fails the instanceof test.
	 */
	public CiaCobolGenerator(){
		
	}
	
	/**
	 * The node becomes the binding's root and the short name its runtime short name.
	 */
	public CiaCobolGenerator(Node nd, IFile sf, String sn){
		this.seqflow = sf;		
		this.nodeset = nd;
		this.shortname = sn;
	}

	/**
	 * This method is where the generation is automatically invoked
	 * @return true if generation was successful
	 */
	public boolean generate() {
		// The maps must exist before the builder receives the container, so they are created here,
		// before anything else.
		generatedFiles = new CiaGeneratedFiles();
		generatedFiles.initializeFileContainers();
		Object flow = null;
		String name = "";
		
		 if ((seqflow instanceof File)) {
		     flow = seqflow;
		     File source = (File)flow;
		     // Builds the path of the file below its project from the two toString forms. For
		     // example, if the project prints as "P/MyProj" and the file as
		     // "L/MyProj/flows/a.seqflow", the substring gives "MyProj", the search finds the
		     // slash after it, and name becomes "flows/a.seqflow".
		     String flowStr = flow.toString();
		     String projNameStr = source.getProject().toString();
		     projNameStr = projNameStr.substring(2);
		     int strIndex = flowStr.indexOf(projNameStr);
		     strIndex = flowStr.indexOf("/",strIndex);
		     
		     name = flowStr.substring(strIndex+1);
		 		     
			//Load the flow resource through the resource set
		 	URI uri = URI.createURI(name);			
			
			// The true flag makes the resource set load the resource if it has not already done
			// so.
			org.eclipse.emf.ecore.resource.Resource resource = resourceSet.getResource(uri, true);
		
		 	EPackage flowPackage = MOF.getEPackage(resource);		
			// Root and short name are set on the binding before the run, which receives the
			// binding.
			langBinding = new CobolFlowLanguageBinding();
			((CobolFlowLanguageBinding)langBinding).setRuntimeShortName(shortname);
		 	((CobolFlowLanguageBinding)langBinding).setRoot(nodeset);
		 	// The builder is a shared singleton, so each exit below that follows the run calls
		 	// resetInstance before leaving.
		 	SourceCodeBuilder sourceCodeBuilder = 	SourceCodeBuilder.getInstance();  
		 	SourceCodeBuilder.setDirPath(this.targetDirectory);
		 	sourceCodeBuilder.setGeneratedFiles(generatedFiles);
		 	//Here is where we set the resourceSet, necessary to extract the type information
		 	sourceCodeBuilder.setResourceSet(resourceSet);
			try{	
				sourceCodeBuilder.run((FlowLanguageBinding)langBinding, flowPackage, seqflow);
			}catch(CiaCobolGenerationException cgexception){				
				// A failure reported by the builder itself keeps its own status unchanged in the
				// details.
				CiaCobolGenerationException cgex = cgexception;
				IStatus status = cgex.getStatus();
				this.detailsTable.add(status);					
				System.out.println(cgex.toString());
			    SourceCodeBuilder.resetInstance();
				return false;
			} catch (Exception e) {								
				// Any other exception gives one ERROR status built from the CIA_COBOL_GEN_7301
				// message with the exception text, then one ERROR status per stack frame prefixed
				// with "    at ", so the report shows the trace line by line.
				String excInfo = e.toString();
				String message = CiaCommonPlugin.getString("CIA_COBOL_GEN_7301", new Object[]{excInfo});
				System.out.println("Exception: "+message);
			    e.printStackTrace();
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, message, null);
			    detailsTable.add(status);
			    StackTraceElement[] 	stackTraceElements = e.getStackTrace();
			    for (int i = 0; i < stackTraceElements.length;i++) {
			      StackTraceElement element = stackTraceElements[i];
			      String mess= "    at "+element.toString(); 
			      status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, mess, null);
			      detailsTable.add(status);				
			    }
			    SourceCodeBuilder.resetInstance();
			    return false;
			}
			//Get components and transfer them to the detailsTable which drives the 
			//Reporting in the UI
			List msgerrlist = ((CobolFlowLanguageBinding)langBinding).getComponentList().getMessageGenerationErrors();
			// Every entry is copied to the details, but only Status entries are checked for ERROR
			// severity; one such entry is enough to set the flag.
			boolean anyHighSeverityError = false;
			Iterator ite = msgerrlist.iterator();
			while(ite.hasNext()){
			 	Object error = ite.next();
				detailsTable.add(error);
				if((!anyHighSeverityError) && (error instanceof Status)){
				if((((Status)error).getSeverity()) == IStatus.ERROR) anyHighSeverityError = true;
				}
			}
			
			// An ERROR-level entry makes generation fail here, before the file-name and warning
			// entries below are added.
			if (anyHighSeverityError ==  true) return false;
			
			// Adds one INFO status with code 1 per generated component, holding just the file
			// name; for example "/out/src/PROG1.cbl" gives "PROG1.cbl".
			Vector compatrlist = ((CobolFlowLanguageBinding)langBinding).getComponentList().getComponentAttributes();
 			ite = compatrlist.iterator();
 			IStatus alerterror;
			while(ite.hasNext()){	
				CobolFlowComponentAttribute compatr = (CobolFlowComponentAttribute)ite.next();
				String fullfilename = compatr.getAttributeFullfilename();
				IPath filepath = new Path(fullfilename);
				String filename = filepath.lastSegment();
				alerterror = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, filename, null);
			    detailsTable.add(alerterror);
				}				
			
			// Warnings go after the file-name entries, keeping their order from the binding.
			Vector generationWarnings = ((CobolFlowLanguageBinding)langBinding).getGenerationWarnings();
			detailsTable.addAll(generationWarnings);
			
			//Clear Nodes and Components for next flow
			SourceCodeBuilder.resetInstance();
			return true;

		}

		else{
		
			// A non-File input gives false without adding any detail.
			return false;
		}		
		 
	}

	/**
	 * @return the languagebinding that contains the generated source
	 */
	public LanguageBinding getLanguageBinding() {
		return langBinding;
	}

	/**
	 * @return the target directory of the generator
	 */
	public String getTargetDirectory() {	
		return this.targetDirectory;
	}
	
	/**
	 * Sets the desired target directory for the generations
	 * @param tgtdir
	 */
	public void setTargetDirectory(String tgtdir) {		
		// Takes effect on the next generate() call, which passes it to the builder.
		this.targetDirectory = tgtdir;
	}
	
	/*
	 * Returns the status details collected during generation.
	 */
	 public List getDetails(){
		 return detailsTable;
	 }
	
	 public INeoRuntimeGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
}

	public ResourceSet getResourceSet() 
	{
		return resourceSet;
	}

	public void setResourceSet(ResourceSet resourceSet)  
	{
		this.resourceSet = resourceSet;
	}


	
}
