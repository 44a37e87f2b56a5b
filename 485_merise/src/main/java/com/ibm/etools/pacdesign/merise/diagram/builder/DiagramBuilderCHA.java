/*
 * Builds Merise communication diagrams with the common builder, first turning on stereotype
 * display for every diagram node whose element is a Lifeline and then running the default
 * formatting.
 */
package com.ibm.etools.pacdesign.merise.diagram.builder;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.diagram.builder.CommunicationDiagramBuilder;
import com.ibm.etools.pacdesign.common.diagram.builder.UMLModeler;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.List;

import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Model;

/**
* Diagram builder for Merise communication diagram
*/
public class DiagramBuilderCHA extends CommunicationDiagramBuilder{

	public static final String copyright =
		"Licensed Materials - Property of Example\n" +
				"5725-H03\n" +
				"(C) Copyright Example Corp. 2015.   All rights reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

   public DiagramBuilderCHA(Model mod, MapUMLtoEltPacD entpacdUML, GraphePacD gr, int coefEspace)
   {
   	super(mod, entpacdUML, gr, coefEspace);
   }
   
   @Override
   protected void formatAllNodes()
   { 
   	
	   	List<Node> lstNodes = getDiagramNodes();
	   	
	   	for(int i=0; i<lstNodes.size(); i++)
	   	{
	   		Node node = lstNodes.get(i);
	   		// Only lifeline nodes are changed; nodes for other elements are left as they are.
	   		if(node.getElement() instanceof Lifeline)
	   		{
	   			UMLModeler.getInstance().setShowStereotype(node,1);
	   		}
	   	}
   
   	// Superclass formatting runs last, over all nodes, lifelines included.
   	super.formatAllNodes();
   	
   	
   	
   }
}
