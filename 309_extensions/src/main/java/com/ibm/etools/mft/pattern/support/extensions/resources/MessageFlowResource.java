/*
 * Holds one parsed MessageFlow together with the pattern, the referenced project and the pattern
 * file it came from, and the path chosen for the generated copy. There are no setters, so every
 * value stays as passed to the constructor.
 */
package com.ibm.etools.mft.pattern.support.extensions.resources;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternFile;
import com.ibm.broker.pattern.api.PatternReferencedProject;

public class MessageFlowResource {
	public final static String copyright =
		"Licensed Material - Property of Acme " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use,duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Corp.";
	
	private Pattern pattern;
	private PatternReferencedProject referencedProject;
	private PatternFile file; 
	/**
	 * When the manager writes the flow, it uses only this path's parent folder; the file name
	 * comes from the flow's own name.
	 */
	private String targetPath;
	private MessageFlow messageFlow;
	
	public MessageFlowResource(Pattern pattern, PatternReferencedProject referencedProject, PatternFile file, String targetPath, MessageFlow messageFlow) {
		this.pattern = pattern;
		this.referencedProject = referencedProject;
		this.file = file;
		this.targetPath = targetPath;
		this.messageFlow = messageFlow;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public PatternReferencedProject getReferencedProject() {
		return referencedProject;
	}

	public PatternFile getFile() {
		return file;
	}

	public String getTargetPath() {
		return targetPath;
	}
	
	public MessageFlow getMessageFlow() {
		return messageFlow;
	}
}
