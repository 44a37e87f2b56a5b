/*
 * Lays out Merise MLD class diagrams. addNodes creates a node for each UML Class among the model's
 * owned elements, then adds text nodes and constraints. addEdges draws each owned Association,
 * formats its name, then adds reference and constraint-reference edges. The constructor fills the
 * inherited fields after the superclass no-arg constructor runs.
 */
package com.ibm.etools.pacdesign.merise.diagram.builder;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.diagram.builder.ClassDiagramBuilder;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;

/**
* diagram builder for MLD
*/
public class DiagramBuilderMLD extends ClassDiagramBuilder {
	
	public static final String copyright =
		"Licensed Materials - Property of Example\n" +
				"5725-H03\n" +
				"(C) Copyright Example Corp. 2015.   All rights reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

public DiagramBuilderMLD(Model mod, MapUMLtoEltPacD entpacdUML, GraphePacD gr, int coefEspace) {
	  mapEltUMLtoEltpacd = entpacdUML;
  	model = mod;
	  graphe = gr;
	  coeffEspace =	coefEspace;  	
  }




protected void addNodes() {
		
		// Only the model's own elements are scanned, so classes inside nested packages get no node
		// here.
		EList<Element>  elements = model.getOwnedElements();

		Iterator<Element> iter = elements.iterator();
		Element elt;
		
		while (iter.hasNext()){
				elt = iter.next();
				if (elt instanceof org.eclipse.uml2.uml.Class) {

					addNode(elt);
				}				
		}
		
		// Runs once after the loop, so text nodes and constraints come after every class node.
		addTexteNodes(diagram);
		addConstraints();
}


protected void addEdges() {
		EList<Element>  elements = model.getOwnedElements();
		Iterator<Element> iter = elements.iterator();
		Element elt;
		Edge edge;
		
		while (iter.hasNext()){
			elt = iter.next();
			if (elt instanceof Association) {
				// When addAssociationEdge returns null, a console warning naming the model is
				// printed and that association gets no name formatting.
				edge = addAssociationEdge((NamedElement) elt);
				if (edge == null ) {
					ViewPacdConsole.getInstance().printWarningDuringTransition( model.getName() , "Cannot add association edge!!!");  //$NON-NLS-1$
				}	else {
				edgeNameFormat(edge);

				}
			} 
		}

		// Reference and constraint-reference edges follow once all association edges exist; the
		// same owned-element list is passed on for the constraint links.
		addReferencesEdges();
		addConstraintsReference(elements);
	}





}
