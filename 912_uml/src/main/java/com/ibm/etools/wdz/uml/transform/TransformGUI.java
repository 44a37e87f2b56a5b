package com.ibm.etools.wdz.uml.transform;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformGUI;

import org.eclipse.core.resources.IProject;

/**
 * @see AbstractTransformGUI
 *
 */
public class TransformGUI extends AbstractTransformGUI {

	 /* (non-Javadoc)
	   * @see com.ibm.xtools.transform.ui.AbstractTransformGUI#showInTargetContainerTree(
	   * 		com.ibm.xtools.transform.core.ITransformationDescriptor, java.lang.Object)
	   */
	  public boolean showInTargetContainerTree(
				ITransformationDescriptor desc, Object suggestedTargetContainer)
	  {
	    // Descriptors from other providers are hidden from the target tree.
	    boolean showInTargetContainerTree = false;
	    
	    // Matched by prefix, so every transform id under this package qualifies.
	    String tid = desc.getId();
	    // we only deal with transformations that we provide.
	    if( tid.startsWith("com.ibm.etools.wdz.uml.transform") )
	    {
	      // for these transformation descriptors, we only want the IProjects visible.
	      if( suggestedTargetContainer == null )
	    	  showInTargetContainerTree = false;
	      else if( suggestedTargetContainer instanceof IProject )
	    	  showInTargetContainerTree = true;
	     
	    }
	    
	    return showInTargetContainerTree;
	  }

	
}
