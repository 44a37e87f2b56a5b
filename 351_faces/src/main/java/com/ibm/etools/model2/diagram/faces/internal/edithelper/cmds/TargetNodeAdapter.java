/*
 * Mutable holder pairing a diagram node with the path text of a link target, filled by a command
 * and read afterwards.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;

public class TargetNodeAdapter {
	private MNode node;
	private String targetPath;
	
	public TargetNodeAdapter(){
		
	}
	
	/**
	 * Both values go through the setters.
	 */
	public TargetNodeAdapter(MNode node, String targetPath){
		setNode(node);
		setTargetPath(targetPath);
	}
	public MNode getNode() {
		return node;
	}
	public String getTargetPath() {
		return targetPath;
	}
	public void setNode(MNode node) {
		this.node = node;
	}
	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}
}
