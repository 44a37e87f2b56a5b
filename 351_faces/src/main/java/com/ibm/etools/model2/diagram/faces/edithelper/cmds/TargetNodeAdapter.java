/*
 * Pairs a diagram node with a target path string as a mutable holder; the no-argument constructor
 * leaves both null until the setters are called.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;

public class TargetNodeAdapter {
  private MNode node;
  private String targetPath;
  
  public TargetNodeAdapter() {
	   
  }
  public TargetNodeAdapter(MNode node, String targetPath){
	  setNode(node);
	  setTargetPath(targetPath);
  }
  public MNode getNode() {
	return node;
}
public void setNode(MNode node) {
	this.node = node;
}
public void setTargetPath(String targetPath) {
  this.targetPath = targetPath;
}
public String getTargetPath() {
  return targetPath;
}
}
