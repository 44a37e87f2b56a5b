/*
 * Defines the contract for a checkable tree node: child and parent navigation, label text and
 * image, and checked and grayed states with setters.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import org.eclipse.swt.graphics.Image;

public interface ITreeNode {
	
	public ITreeNode[] getChildren();
	
	public ITreeNode getParent();
	
	public Image getImage();
	
	public String getText();
	
	public boolean isChecked();
	
	public boolean isGrayed();
	
	public void setIsChecked(boolean isChecked);
	
	public void setIsGrayed(boolean isGrayed);
	
}
