/*
 * Lays out Merise MCD class diagrams with the common class diagram builder, changing only how edge
 * name labels look. The constructor fills the inherited fields itself after the superclass no-arg
 * constructor has run. edgeNameFormat resizes each edge's first child, taken as its name label,
 * and drops that label when the edge's UML element maps back to a single PacDesign link.
 */
package com.ibm.etools.pacdesign.merise.diagram.builder;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.diagram.builder.ClassDiagramBuilder;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;

/**
* diagram builder for MCD
*/

public class DiagramBuilderMCD extends ClassDiagramBuilder {

	public static final String copyright =
		"Licensed Materials - Property of Example\n" +
				"5725-H03\n" +
				"(C) Copyright Example Corp. 2015.   All rights reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Stores model, mapping, graph and spacing coefficient in the inherited fields.
   */
  public DiagramBuilderMCD(Model mod, MapUMLtoEltPacD entpacdUML, GraphePacD gr, int coefEspace) {
	  mapEltUMLtoEltpacd = entpacdUML;
  	model = mod;
	  graphe = gr;
	  coeffEspace =	coefEspace;  	
  }
  
  @Override
  public void edgeNameFormat(Edge edge){
	  EList<EObject> edgeContent = edge.eContents();
	  	 	  
	  // The first contained view is cast to Node and its layout constraint to Bounds, so the label
	  // must be the edge's first child and carry Bounds.
	  Node edgeName = (Node) edgeContent.get(0);
	  LayoutConstraint layoutConstraint =  edgeName.getLayoutConstraint();
	  Bounds edgeNameBounds = (Bounds) layoutConstraint;
	  edgeNameBounds.setWidth(4000);
	  edgeNameBounds.setHeight(3000);
	  
	  // Maps the edge's UML element back to PacDesign elements; a list holding just one LienPacD
	  // removes the label, while a LienPacD together with any other element keeps it.
	  List<EltPacD> lst =  mapEltUMLtoEltpacd.getEltPacDesignFromUML((Element)edge.getElement());
	  
	  // An edge that stands only for a link shows no name
	  if((lst.size() == 1) && (lst.get(0) instanceof LienPacD))
	  {
	  edge.removeChild((View) edgeContent.get(0));
	  }
  
  }
  
}
