package com.ibm.etools.seqflow.resource;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.While;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

/**
 *
 * A utility class collecting helper methods for the SEQFlow model.
 */
public class SeqflowModelUtil {
	
	/**
     * The copyright string
     */
public static final String	copyright = 
      "Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
      "AIMCSFM00 " + //$NON-NLS-1$
      "5724T07 " + //$NON-NLS-1$
      "(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	

	/**
	 * Returns the mapping file in the project's seqmap folder that belongs to
	 * the given invoke node.
	 * 
	 * @param seqfile_ The sequence flow file containing the node.
	 * @param node The invoke node.
	 * @return The mapping file, or null if the node is not found.
	 */
	public static IFile getMappingFileFromInvokeNode(IFile seqfile_, FCMNode node) {
		
		/* Get the extender, which will be the resource that the invoke was on. */

		Resource extender = node.eResource();
		// The search starts at the composite of the resource that holds the node, which can be a
		// different file from seqfile_.
		FCMComposite extenderComposite = MOF.getFCMComposite(extender);
		
		// the flow file name is the prefix for the mapping file name
		
		String container_ = seqfile_.getFullPath().removeFileExtension().lastSegment();
									
		return getMappingFileFromInvokeNode(seqfile_, extenderComposite, node, container_);
	}
	
	private static IFile getMappingFileFromInvokeNode(IFile seqfile_, FCMComposite extenderComposite, FCMNode node, String container_) {
	      IFile f = null;
	      
	      boolean isContainer = false;
	      
	      // Every entry is cast to FCMNode, so a composition holding any other node type throws
	      // ClassCastException.
	      EList nodes = extenderComposite.getComposition().getNodes();
	      
	      // check if the node is in this container
	      for (int i = 0; i < nodes.size(); i++) {
	    	  FCMNode ele = (FCMNode)nodes.get(i);
	    	  // Nodes are compared by identity, so an equal copy of the node does not count.
	    	  if (ele == node) {
	    		  isContainer = true;
	    		  break;
	    	  }
	      }
	    	  
	      if(isContainer) {
	    	  IProject proj = seqfile_.getProject();
	    		  
	    	  IFolder seqmapFolder = proj.getFolder("seqmap");
	    	  String nodeName = node.getDisplayName();
	    		  
	    	  String ext = ".seqmap";
	    	  // For example, prefix "Order" and node "Ship" give seqmap/Order_Ship.seqmap; the
	    	  // returned file handle may not exist on disk.
	    	  String name_ = container_ + "_" + nodeName + ext;
	    		  
	    	  f = seqmapFolder.getFile(name_);

	    	  return f;
	      }
	    	  
	      // maybe container is inside a while
	      for (int i = 0; i < nodes.size(); i++) {
	    	  FCMNode ele = (FCMNode)nodes.get(i);
	    	  // Only While blocks are searched; other nested composites are not entered.
	    	  if (ele.eClass() instanceof While) {
	    		  While whil = (While)ele.eClass();
	    			  
	    		  // Each While level adds its display name to the prefix, so an invoke "Ship"
	    		  // inside While "Loop" gives Order_Loop_Ship.seqmap.
	    		  f = getMappingFileFromInvokeNode(seqfile_, whil, node, container_ + "_" + ele.getDisplayName());
	    			  
	    		  if (f != null) {
	    			  break;
	    		  }
	    	  }
	      }
	      
	      // The result is null when neither this composition nor any nested While holds the node.
	      return f;
	}
}
