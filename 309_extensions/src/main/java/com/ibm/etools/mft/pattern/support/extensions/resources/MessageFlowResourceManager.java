/*
 * Keeps message flows for one pattern instance in memory between generation and writing.
 * putResource turns each generated file that belongs to a referenced project into a MessageFlow
 * and records it. getResource and removeResource let other code fetch or drop those flows by
 * project and path or by object. commit renders every flow still held and writes it to disk,
 * logging through the instance given to init.
 */
package com.ibm.etools.mft.pattern.support.extensions.resources;

import com.ibm.broker.config.appdev.FlowRendererMSGFLOW;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternFile;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class MessageFlowResourceManager implements PatternInstanceResourceManager {
	public final static String copyright =
		"Licensed Material - Property of Acme " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use,duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Corp.";

	public static final String MESSAGE_FLOW_RESOURCE_MANAGER_NAME = "MessageFlowResourceManager";

	/**
	 * Set by init and dereferenced by commit, so init must run before commit.
	 */
	private PatternInstance patternInstance;
	
	/**
	 * Kept in insertion order; one file can appear several times when several referenced projects
	 * index its relative path.
	 */
	private List<MessageFlowResource> resources;
	
	public MessageFlowResourceManager() {
		resources = new ArrayList<MessageFlowResource>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager#
	 * getName()
	 */
	public String getName() {
		return MESSAGE_FLOW_RESOURCE_MANAGER_NAME;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager#
	 * getResource(java.lang.String, java.lang.String)
	 */
	public Object getResource(String referencedProjectName, String relativePath) {
		// Linear scan that returns the first flow whose project display name and file relative
		// path both match, or null when none does.
		for (MessageFlowResource resource : resources) {
			PatternReferencedProject referencedProject = resource.getReferencedProject();
			PatternFile file = resource.getFile();
			if (referencedProject.getDisplayName().equals(referencedProjectName) && file.getRelativePath().equals(relativePath))
				return resource.getMessageFlow();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager#
	 * init(com.ibm.broker.pattern.api.PatternInstance)
	 */
	public void init(PatternInstance patternInstance) {
		this.patternInstance = patternInstance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager#
	 * putResource(com.ibm.broker.pattern.api.Pattern,
	 * com.ibm.broker.pattern.api.PatternFile, java.lang.String,
	 * java.lang.Object)
	 */
	@Override
	public void putResource(Pattern pattern, PatternFile file, String targetPath,
			Object resource) {
		PatternReferencedProject[] referencedProjects = pattern.getReferencedProjects();
		for (PatternReferencedProject referencedProject : referencedProjects) {
			// Each referenced project whose index holds this relative path gets its own entry, so
			// one call can add several resources.
			if (referencedProject.getAllFilesIndexedOnRelativePath().containsKey(file.getRelativePath())) {
				String relativePath = file.getRelativePath();
				try {
					// The flow is built from the resource's string form and the relative path; any
					// exception is printed and that entry is skipped, leaving the list unchanged.
					MessageFlow messageFlow = FlowRendererMSGFLOW.read(resource.toString(), relativePath);
					MessageFlowResource messageFlowResource = new MessageFlowResource(pattern, referencedProject, file, targetPath, messageFlow);
					resources.add(messageFlowResource);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public boolean removeResource(Object resource) {
		for (MessageFlowResource resouce : resources) {
			// Compared by identity, so only the exact object handed out by getResource matches;
			// returning right after the remove stops iteration over the changed list.
			if (resouce.getMessageFlow() == resource) {
				resources.remove(resouce);
				return true;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager#commit
	 * ()
	 */
	public void commit() {
		try {
			for (MessageFlowResource mfr : resources) {
				String targetPath = mfr.getTargetPath();
				// The target path only supplies the folder: for target /w/P/a/b.msgflow and a flow
				// named Flow1, the file written is /w/P/a/Flow1.msgflow.
				File file = new File(targetPath);
				File folder = file.getParentFile();
				MessageFlow mf = mfr.getMessageFlow();
				String mfn = mf.getName();
				patternInstance.logInformation("Message flow name [" + mfn + "]");
				// A flow with an empty name is logged but nothing is written for it.
				if (mfn.length() > 0) {
					String targetFile = folder.toString() + "/" + mfn + ".msgflow";
					patternInstance.logInformation("Writing resource [" + targetFile + "]");
					FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
					// The rendering is written as UTF-8 whatever the platform default encoding is.
					OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
					BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
					String rendering = FlowRendererMSGFLOW.toString(mf);
					patternInstance.logInformation("Message flow [" + rendering + "]");
					bufferedWriter.write(rendering);
					bufferedWriter.close();
				}
			}
		} catch (Exception px) {
			patternInstance.logError("Exception writing message flow resource [" + px.getMessage() + "]");
		}
	}

}
