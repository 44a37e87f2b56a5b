/*
 * Builds a CICS deployment manifest through one ManifestADM held for the wrapper's lifetime.
 * createManifest must run first: it replaces any existing manifest file and records the region and
 * default group that each add method passes on. Programs, transactions and process types are
 * registered, and each source object is attached to the descriptor fetched by the returned id.
 * Pipeline and flow scans are registered by name only.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.adm.cics.contributors.resources.CICSProcessType;
import com.ibm.etools.adm.cics.contributors.resources.CICSProgram;
import com.ibm.etools.adm.cics.contributors.resources.CICSTransaction;
import com.ibm.etools.adm.cics.techpreview.contributors.ResourceDescriptor;
import com.ibm.etools.adm.cics.techpreview.manifest.ManifestADM;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class ADMTechPreviewWrapper {

	ManifestADM manifest;
	
	String targetRegion=null;
	String defaultGroup=null;
	
	public ADMTechPreviewWrapper() {
		manifest = new ManifestADM();
	}
	
	public void createManifest(String projectName, IFile manifestFile, String projectType, String targetType, String userId, String targetRegion, String defaultGroup) {
		// If deleting the old file fails, the stack trace is printed and creation still goes ahead
		// on the same file.
		if (manifestFile.exists())
			try {
				manifestFile.delete(true, null);
			} catch (CoreException ce) {
				ce.printStackTrace();
			}
		
		manifest.createManifest(projectName, manifestFile, projectType, targetType, userId, targetRegion, defaultGroup);
		// Kept for the add methods; until this call both are null and are passed to addResource as
		// null.
		this.targetRegion=targetRegion;
		this.defaultGroup=defaultGroup;
	}
	
	public void saveManifest() {
		manifest.saveManifest();
	}
	
	
	public void addPrograms(CICSProgram[] programs) {
		for (CICSProgram program:programs) {
			int resourceId = manifest.addResource(5, (String)program.getName().getValue(), (String)program.getDescription().getValue(), defaultGroup, targetRegion, false);
			ResourceDescriptor resource = manifest.getResource(resourceId);
			resource.setResourceObject(program);
		}
	}

	public void addTransactions(CICSTransaction[] transactions) {
		for (CICSTransaction transaction:transactions) {
			int resourceId = manifest.addResource("Transaction", (String)transaction.getName().getValue(), (String)transaction.getDescription().getValue(), defaultGroup, targetRegion, false);
			ResourceDescriptor resource = manifest.getResource(resourceId);
			resource.setResourceObject(transaction);
		}
    }

	public void addProcesstypes(CICSProcessType[] processtypes) {
		for (CICSProcessType processtype:processtypes) {
			int resourceId = manifest.addResource(4, (String)processtype.getName().getValue(), (String)processtype.getDescription().getValue(), defaultGroup, targetRegion, false);
			ResourceDescriptor resource = manifest.getResource(resourceId);
			resource.setResourceObject(processtype);
		}
    }

	public void addPipelineScans(String[] pipelines) {
		for (String pipeline:pipelines) {
			// Each pipeline name becomes its own resource with an empty description and true as
			// the final flag.
			manifest.addResource("Pipeline", pipeline, "", defaultGroup, targetRegion, true);
		}
	}
	
    public void addFlowScan() {
    	manifest.addResource("SFMFlow", "SERVICEFLOW", "", defaultGroup, targetRegion, true);
    }
}
