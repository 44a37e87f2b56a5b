/*
 * Declares the modeling operations that the diagram builders rely on: opening, creating, saving
 * and closing model resources and profiles; creating diagrams, nodes and edges; and changing view
 * settings such as routing, alignment, stereotype display and layout. The builders call methods of
 * these names through UMLModeler.getInstance(). A typical sequence creates a diagram, names it and
 * lays it out, adds nodes and edges, and finally saves or closes the model resource.
 */
package com.ibm.etools.pacdesign.common.diagram.builder;

import java.io.IOException;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Profile;

/*****************************************************************
 * - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
 * This interface, defines the different 
 * methods used to create and modify the different diagram views.
 * - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
 */
public interface IUMLModeler {
	
	static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void closeModelEditor(final String name);
	
	public String getModelExtension();
	
	public String getProfilePath(final String path) throws IOException;
	
	public void closeModelResource(final Model model);

	/**
	 * Creates the node for a UML element. The overload taking a String instead creates a node from
	 * a type name, as the free form builder does with "rectangle".
	 */
	public Node createNode(final View container, final Element element);

	/**
	 * Creates an edge for a UML element. The String overload creates an edge by type name, as the
	 * free form builder does with "line".
	 */
	public Edge createEdge(final Node source, final Node target, final Element eltUML);

	public void setShowStereotype(final Node node, final int type);

	public Edge createEdge(final View source, final View target, final String type);

	public void setDescription(final Diagram diagram, final String str);

	public void setUseAliasName(final Diagram diag, final boolean booleen);

	public void setRouting(final Edge edge, final int type);

	// Method used to get the child view with a given name
	public View getChildView(final View view, final String viewName);

	public void setAlignment(final Node node, final int position);

	public void layout(final View view, final int type);

	/**
	 * The three-argument overload also takes an element; the communication and state machine
	 * builders pass the same element as both the namespace and that argument.
	 */
	public Diagram createDiagram(final Namespace model, final int type);

	public Node createNode(final View parentview, final String nodeName);

	/**
	 * Throws IOException; DiagramRecordingCommand catches it, closes the model resource and
	 * rethrows it as a RuntimeException.
	 */
	public void saveModelResource(final Model model) throws IOException;

	public Model createModelResource(final Class<Model> classObj, final String typeModel);

	public Model openModelResource(final String path) throws IOException;

	public Profile openProfile(final String path) throws IOException;
	
	public TransactionalEditingDomain getEditingDomain();

	public Diagram createDiagram(final Namespace namespace, final int diagramType, final Element elt);


}
