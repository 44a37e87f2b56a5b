/*
 * Builds a GMF notation diagram from a design graph whose entities and links are mapped to UML
 * elements. The shared map mapEltUMLtoEltpacd links each UML element to its design elements and
 * each design entity to the node created for it. coeffEspace scales the integer design coordinates
 * into diagram units. completeAndFormatDiag runs the fixed sequence: pick a spacing coefficient,
 * let the subclass create the diagram and add nodes, place and size them, optionally recompute the
 * coefficient and redo placement, then add edges, set anchors and set bendpoints. Rendered sizes
 * are read from figures of an off-screen editor. createDiagram executes a DiagramRecordingCommand
 * that receives this builder on the editing domain's command stack.
 */
package com.ibm.etools.pacdesign.common.diagram.builder;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.RelationPacD;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.layout.LayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.IdentityAnchor;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;

public abstract class DiagramBuilder
{

	public static final String copyright =
			"Licensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$
					"0000-X00\n" + //$NON-NLS-1$
					"(C) Copyright Example Vendor 2015.   All rights reserved.\n" + //$NON-NLS-1$
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Shared lookup between UML elements, design elements and created nodes; addNode and
	 * addConstraintNode write node links into it, and the placement and edge methods read from it.
	 */
	public MapUMLtoEltPacD mapEltUMLtoEltpacd;
	public Model model;
	public GraphePacD graphe;
	public Diagram diagram;
	// Constante
	public static final int MARGE_COMMENT_NODE = 800;
	/**
	 * Vertical offset added per index i in placeNode(Node, int, int, EntPacDesign).
	 */
	public static final int DST_BETWEEN_NODE = 1400;

	// attribut
	protected int coeffEspace = 0;
	/**
	 * Upper bound exposed through getCoeffEspaceAutoMax; the automatic computation lives outside
	 * this class.
	 */
	private final static int COEFF_ESPACE_AUTO_MAX = 30;
	/**
	 * Starting coefficient used when no positive coefficient was set before completeAndFormatDiag.
	 */
	private final static int COEFF_ESPACE_AUTO_MIN = 15;
	/**
	 * Set only by completeAndFormatDiag when it falls back to the automatic coefficient; this
	 * triggers the second placement pass.
	 */
	private boolean coeffIsAuto = false;

	// Fonction d'appel pour les pattern
	public void createDiagram()
	{
		// The recording command is executed on this domain's command stack, so the diagram changes
		// it makes go through the command stack.
		final TransactionalEditingDomain ted =
				UMLModeler.getInstance().getEditingDomain();

		DiagramRecordingCommand recordCommand = new DiagramRecordingCommand(
				ted, this);
		ted.getCommandStack().execute(recordCommand);
		// Disposed right after execution; the command is not kept for later reuse.
		recordCommand.dispose();
	}

	/**
	 * Moves the diagram's edges into its persisted edges; getEdgeFromElement only searches
	 * transient edges, so it finds nothing for edges already moved here.
	 */
	protected void persistElement()
	{
		// On enregistre l'ensemble du diag
		this.diagram.persistEdges();
	}

	/*
	 * ADD ELEMENT
	 */
	public Node addNode(Element elt)
	{
		// Stays null when the element has no mapped design elements, so callers must handle a null
		// return.
		Node node = null;

		List<EltPacD> lst = mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt);

		Iterator<EltPacD> iter = lst.iterator();
		while (iter.hasNext())
		{

			// One node is created per mapped design element, so an element mapped to two entities
			// appears twice; only the last node is returned.
			node = UMLModeler.getInstance().createNode(this.diagram, elt);

			// On recupere l'EntPacDesign GraphEntPacDesign correspondant a
			// l'element
			EntPacDesign entRecup = (EntPacDesign) iter.next();

			// On sauvegarde le mapping
			mapEltUMLtoEltpacd.addLinkedElement(entRecup, node);
		}

		return node;
	}

	public void placeNode(Node node, EntPacDesign ent)
	{
		placeNode(node, 1, 0, ent);
	}

	/**
	 * Sets only the position and leaves the size unchanged. Example with coeffEspace 15, entity at
	 * (10, 4) and i = 2: x = 150, y = 60 + 2 * 1400 = 2860.
	 */
	public void placeNode(Node node, int size, int i, EntPacDesign ent)
	{
		LayoutConstraint layoutConstraint = node.getLayoutConstraint();
		Bounds aBounds = (Bounds) layoutConstraint;
		// On recupere l'EntPacDesign GraphEntPacDesign correspondant a
		// l'element

		int x = ent.getX() * coeffEspace;
		int y = ent.getY() * coeffEspace;
		y = y + i * DST_BETWEEN_NODE;

		aBounds.setX(x);
		aBounds.setY(y);

	}

	/**
	 * Same scaling as the other overloads, but the vertical shift is an absolute amount supplied
	 * by the caller, as placeNodes computes it from node heights.
	 */
	public void placeNode(Node node, int decalageY, EntPacDesign ent)
	{
		LayoutConstraint layoutConstraint = node.getLayoutConstraint();
		Bounds aBounds = (Bounds) layoutConstraint;
		// On recupere l'EntPacDesign GraphEntPacDesign correspondant a
		// l'element

		int x = ent.getX() * coeffEspace;
		int y = ent.getY() * coeffEspace;
		y = y + decalageY;

		aBounds.setX(x);
		aBounds.setY(y);

	}

	protected void formatNodeTexte(Node nodeComment)
	{
		// Takes the first design element mapped to the node's UML element; the node must have at
		// least one mapping and it must be an EntPacDesign.
		EntPacDesign ent =
				(EntPacDesign) mapEltUMLtoEltpacd.getEltPacDesignFromUML(
						(Element) nodeComment.getElement()).get(0);
		formatNodeTexte(nodeComment, ent);
	}

	protected void formatNodeTexte(Node node, EntPacDesign ent)
	{

		LayoutConstraint layoutConstraint = node.getLayoutConstraint();
		Bounds aBounds = (Bounds) layoutConstraint;

		// Width from the design width plus a fixed margin. Example: design width 20, coeffEspace
		// 15 gives 20 * 15 + 800 = 1100.
		int largeur = ent.getLargeur() * coeffEspace + MARGE_COMMENT_NODE;
		ILayoutNode layoutNode = getSizeNode(node);
		int largAuto = layoutNode.getWidth();
		// The rendered width replaces the computed one only when smaller and above 10, so the 0
		// width returned when the figure cannot be read never shrinks the node; figure width 900
		// gives 900, width 0 keeps 1100.
		if (largAuto < largeur && largAuto > 10)
		{
			largeur = largAuto;
		}
		aBounds.setWidth(largeur);

	}

	/**
	 * Wraps one link in a list so the single-link branch of formatEdge(Edge, List) applies.
	 */
	public void formatEdge(Edge edge, LienPacD lienPacD)
	{
		List<EltPacD> lstLien = new ArrayList<EltPacD>();
		lstLien.add(lienPacD);
		formatEdge(edge, lstLien);
	}

	public void formatAllEdges()
	{
		// Covers every edge in the diagram, including edges whose element has no design mapping;
		// formatEdge skips those.
		List<Edge> lstEdges = this.diagram.getEdges();
		for (int i = 0; i < lstEdges.size(); i++)
		{
			formatEdge(lstEdges.get(i));
		}
	}

	public void formatEdge(Edge edge)
	{
		// A null mapping list means the edge's element was not produced from the design graph;
		// such edges keep their current routing and bendpoints.
		List<EltPacD> lstEltPacD = mapEltUMLtoEltpacd.getEltPacDesignFromUML((Element) edge.getElement());
		if (lstEltPacD != null)
		{
			formatEdge(edge, lstEltPacD);
		}
	}

	/**
	 * Sets routing and bendpoints of an edge. A single link gives its own points; a relation with an intermediate node
	 * (node entity followed by its two links) gives the points of the first link, the node position, then the points of
	 * the second link.
	 */
	public void formatEdge(Edge edge, List<EltPacD> lstEltPacD)
	{
		// Collects absolute, already scaled points; setEdgeBendpoints turns them into points
		// relative to the edge ends.
		List<int[]> lstBendPoint = new ArrayList<int[]>();
		// Lists of any other size add no points, yet setEdgeBendpoints still resets the edge's
		// bendpoints to zero-offset points.
		if (lstEltPacD.size() == 1)
		{
			LienPacD lien = (LienPacD) lstEltPacD.get(0);
			setRouting(edge, lien.getRouting());
			for (int j = 0; j < lien.getPoints().size(); j++)
			{
				int x = ((Point) lien.getPoints().get(j)).x * coeffEspace;
				int y = ((Point) lien.getPoints().get(j)).y * coeffEspace;
				lstBendPoint.add(new int[] { x, y });
			}
		}
		else if (lstEltPacD.size() == 3)
		{
			// Index 0 holds the intermediate node entity and indices 1 and 2 hold its two links,
			// the layout addAssociationEdge also relies on.
			LienPacD lien1 = (LienPacD) lstEltPacD.get(1);
			LienPacD lien2 = (LienPacD) lstEltPacD.get(2);
			// Routing 1 is kept only when both links use it; any other combination gives routing 2
			// for the merged edge.
			if (lien1.getRouting() == 1 && lien2.getRouting() == 1)
			{
				setRouting(edge, 1);
			}
			else
			{
				setRouting(edge, 2);
			}
			for (int j = 0; j < lien1.getPoints().size(); j++)
			{
				int x = ((Point) lien1.getPoints().get(j)).x * coeffEspace;
				int y = ((Point) lien1.getPoints().get(j)).y * coeffEspace;
				lstBendPoint.add(new int[] { x, y });
			}
			// The entity position sits between the two links' points. Example with coeffEspace 15,
			// lien1 point (2, 3), entity (5, 5), lien2 point (8, 3): points (30, 45), (75, 75),
			// (120, 45).
			EntPacDesign ent = (EntPacDesign) lstEltPacD.get(0);
			lstBendPoint.add(new int[] { ent.getX() * coeffEspace, ent.getY() * coeffEspace });
			for (int j = 0; j < lien2.getPoints().size(); j++)
			{
				int x = ((Point) lien2.getPoints().get(j)).x * coeffEspace;
				int y = ((Point) lien2.getPoints().get(j)).y * coeffEspace;
				lstBendPoint.add(new int[] { x, y });
			}
		}
		setEdgeBendpoints(edge, lstBendPoint);
	}

	/**
	 * Adds a node for each design entity mapped to the element and places it at the entity's scaled position.
	 * 
	 * @param elt
	 *            Element to add to the diagram - NOT NULL
	 */
	public void addConstraintNode(final Element elt)
	{

		// The mapping list must not be null for this element.
		List<EltPacD> lst = mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt);

		Iterator<EltPacD> iter = lst.iterator();
		while (iter.hasNext())
		{
			// Unlike addNode, each created node is also positioned immediately at its entity's
			// scaled coordinates.
			final Node node = UMLModeler.getInstance().createNode(this.diagram, elt);

			LayoutConstraint layoutConstraint = node.getLayoutConstraint();
			Bounds aBounds = (Bounds) layoutConstraint;

			// On recupere l'EntPacDesign GraphEntPacDesign correspondant a
			// l'element
			EntPacDesign entRecup = (EntPacDesign) iter.next();

			int x = entRecup.getX() * coeffEspace;
			int y = entRecup.getY() * coeffEspace;

			aBounds.setX(x);
			aBounds.setY(y);

			// On sauvegarde le mapping
			mapEltUMLtoEltpacd.addLinkedElement(entRecup, node);
		}
	}

	public Edge addAssociationEdge(Element elt)
	{
		Node node1 = null;
		Node node2 = null;

		List<EltPacD> listEntPacD = mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt);
		// A direct link: the edge joins the nodes of the link's two entities.
		if (listEntPacD.get(0) instanceof LienPacD)
		{
			LienPacD lien = (LienPacD) listEntPacD.get(0);
			node1 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lien.getEntpacdesign());
			node2 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lien.getEntpacdesign2());
		}
		// la liste contient une entitE de conception s'il y a plus de deux liens c'est qu'il y a un noeud (si par de noeud on
		// ne fait rien)
		if (listEntPacD.get(0) instanceof RelationPacD)
		{
			// A relation without its two links has no intermediate node in this structure, so no
			// edge is created and null is returned.
			if (listEntPacD.size() < 3) // relation represente un lien ne possedant pas de noeud
				return null;
			RelationPacD rel = (RelationPacD) listEntPacD.get(0); // entite de conception representant un lien
			LienPacD lienPacD1 = (LienPacD) listEntPacD.get(1); // lien correspondant au premier lien
			LienPacD lienPacD2 = (LienPacD) listEntPacD.get(2); // deuxieme lien
			// Each link may list the relation at either end, so the other end is taken; if neither
			// end equals the relation, that node stays null.
			if (lienPacD1.getEntpacdesign().equals(rel)) // on recuperere les noeuds (il se peut qu'ils soient invesser)
				node1 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lienPacD1.getEntpacdesign2());
			else if (lienPacD1.getEntpacdesign2().equals(rel))
				node1 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lienPacD1.getEntpacdesign());
			if (lienPacD2.getEntpacdesign().equals(rel))
				node2 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lienPacD2.getEntpacdesign2());
			else if (lienPacD2.getEntpacdesign2().equals(rel))
				node2 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lienPacD2.getEntpacdesign());

		}
		Edge edge = null;
		try
		{
			// Any failure while creating the edge, such as a missing end node, gives a null return
			// instead of an exception.
			edge = UMLModeler.getInstance().createEdge(node1, node2, elt);
		}
		catch (Exception e)
		{
			return null;
		}

		// The edge is inserted as soon as it is created, before its children are trimmed.
		this.diagram.insertEdge(edge);

		EList<EObject> edgeContent = edge.eContents();
		// Removes two of the child views the created edge contains; this requires the created edge
		// to have enough contained objects for these indices.
		edge.removeChild((View) edgeContent.get(2));
		edge.removeChild((View) edgeContent.get(3));

		return edge;
	}

	public void edgeNameFormat(Edge edge)
	{
		EList<EObject> edgeContent = edge.eContents();
		// Treats the first contained object as the name label node and gives it a fixed 4000 by
		// 3000 size.
		Node edgeName = (Node) edgeContent.get(0);
		LayoutConstraint layoutConstraint = edgeName.getLayoutConstraint();
		Bounds edgeNameBounds = (Bounds) layoutConstraint;
		edgeNameBounds.setWidth(4000);
		edgeNameBounds.setHeight(3000);
	}

	/**
	 * Add a BendPoint to an edge
	 * 
	 * @param - Edge The edge to add the bendpoint to
	 * @param - int posAbsX coordonates en X where the bendpoint is added
	 * @param - int posAbsY coordonates en Y where the bendpoint is added
	 */

	public void addBendPoint(Edge edge, int posAbsX, int posAbsY)
	{
		// A ClassCastException from any cast here or in getRelativePosition, such as an edge end
		// that is not a Node or bendpoints of another kind, is reported on standard output and no
		// point is added.
		try
		{
			RelativeBendpoints pointsMilieu = (RelativeBendpoints) edge.getBendpoints();
			int[] edgeRelativePosition = getRelativePosition(edge, posAbsX, posAbsY);
			RelativeBendpoint point =
					new RelativeBendpoint(edgeRelativePosition[0], edgeRelativePosition[1], edgeRelativePosition[2], edgeRelativePosition[3]);
			// List contenant les breakpoints existant du edge
			List lPoints = new ArrayList();
			// Existing points are copied into a new list with the new point appended last, so the
			// order of calls decides the order along the edge.
			Iterator iter = pointsMilieu.getPoints().iterator();
			while (iter.hasNext())
			{
				lPoints.add(iter.next());
			}
			lPoints.add(point);
			pointsMilieu.setPoints(lPoints);
			edge.setBendpoints(pointsMilieu);
		}
		catch (ClassCastException e)
		{
			System.out.println("une extr\u00e9mit\u00e9 du edge n'est pas de type Element");
		}
	}

	public int[] getRelativePosition(Edge edge, int posAbsX, int posAbsY)
	{
		// On recupere l'element correspondant a la source de l'association
		Element elt1 = (Element) ((Node) edge.getSource()).getElement();
		// Offsets are measured from the design entity of the first mapping of the source element.
		EntPacDesign ent1 = (EntPacDesign) mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt1).get(0);

		// An edge without target gets a warning and zero offsets, which place the bendpoint at the
		// anchors.
		if (edge.getTarget() == null)
		{
			ViewPacdConsole.getInstance().printWarningDuringTransition(this.model.getName(), "No target edge!!!");

			int[] positionRelative = new int[4];
			positionRelative[0] = 0;
			positionRelative[1] = 0;
			positionRelative[2] = 0;
			positionRelative[3] = 0;
			return positionRelative;

		}
		// On recupere l'element correspondant a la target de l'association
		Element elt2 = (Element) ((Node) edge.getTarget()).getElement();
		EntPacDesign ent2 = (EntPacDesign) mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt2).get(0);

		int[] positionRelative = getRelativePosition(ent1, ent2, posAbsX, posAbsY);

		// la pos relative est par rapport au col de l'element
		// C'est la position du col qu il faut comparé

		List<Element> lstEltSource = mapEltUMLtoEltpacd.getUMLFromEltPacDesign(ent1);
		// When the source entity maps to several UML elements, the Y offset is shifted by the
		// distance between the vertical centers of the first and last of their nodes. Example:
		// first node y 100 and height 200 gives center 200, last node y 1500 and height 200 gives
		// 1600, so 1400 is subtracted from the source Y offset.
		if (lstEltSource.size() > 1)
		{
			// Calcul de la position Y du premier element
			Element eltFirst = lstEltSource.get(0);
			Node eltFirstNode = getNodeFromElement(eltFirst);
			ILayoutNode eltFirstNodeSize = getSizeNode(eltFirstNode);
			int eltFirstY = ((Bounds) eltFirstNode.getLayoutConstraint()).getY() + eltFirstNodeSize.getHeight() / 2;

			// Calcul de la position Y du dernier element
			Element eltLast = lstEltSource.get(lstEltSource.size() - 1);
			Node eltLastNode = getNodeFromElement(eltLast);
			ILayoutNode eltLastNodeSize = getSizeNode(eltLastNode);
			int eltLastY = ((Bounds) eltLastNode.getLayoutConstraint()).getY() + eltLastNodeSize.getHeight() / 2;

			int diffY = eltLastY - eltFirstY;
			positionRelative[1] -= diffY;
		}
		return positionRelative;
	}

	/**
	 * Returns source X, source Y, target X, target Y offsets of the absolute point from each
	 * entity's scaled position.
	 */
	public int[] getRelativePosition(EntPacDesign entSource, EntPacDesign entTarget, int posAbsX, int posAbsY)
	{
		int[] positionRelative = new int[4];
		positionRelative[0] = 0;
		positionRelative[1] = 0;
		positionRelative[2] = 0;
		positionRelative[3] = 0;

		// On calcule la position (en relatif)
		if (posAbsX != 0 && posAbsY != 0)
		{

			positionRelative[0] = posAbsX - (entSource.getX() * coeffEspace);
			positionRelative[1] = posAbsY - (entSource.getY() * coeffEspace);
			positionRelative[2] = posAbsX - (entTarget.getX() * coeffEspace);
			positionRelative[3] = posAbsY - (entTarget.getY() * coeffEspace);
		}
		return positionRelative;
	}

	/**
	 * Renvoie la position approximative du centre de l'association passée en paramètre dont l'élément la source et la cible est
	 * passée en paramètre
	 * 
	 * @param - Edge l'edge dont on recherche le centre
	 * @return - coord tableau contenant les coordonées du centre du edge passé en paramètre.
	 */
	public int[] getPositionCenterEdge(Edge edge)
	{
		// Averages the top-left corners of the two end nodes, not their centers. Example: source
		// (0, 0) and target (1000, 400) give (500, 200). Both ends must be Nodes with Bounds
		// constraints.
		int[] coord = new int[2];

		Node nodeSource = (Node) edge.getSource();
		Node nodeTarget = (Node) edge.getTarget();

		LayoutConstraint layoutConstraintSource = nodeSource.getLayoutConstraint();
		LayoutConstraint layoutConstraintTarget = nodeTarget.getLayoutConstraint();

		Bounds boundSource = (Bounds) layoutConstraintSource;
		Bounds boundTarget = (Bounds) layoutConstraintTarget;

		int xSource = boundSource.getX();
		int ySource = boundSource.getY();
		int xTarget = boundTarget.getX();
		int yTarget = boundTarget.getY();
		// Calcul de la position X du centre de l'association
		int x = (xSource + xTarget) / 2;
		// Calcul de la position Y du centre de l'association
		int y = (ySource + yTarget) / 2;

		// On sauvegarde les coordonees dans le tableau coord
		coord[0] = x;
		coord[1] = y;

		return coord;
	}

	/*
	 * ADD NOTE
	 */

	public void addTexteNodes(final View view)
	{

		// Only comments owned directly by the model are found; comments nested in packages are not
		// added.
		EList<Element> elements = this.model.getOwnedElements();

		Iterator<Element> iter = elements.iterator();
		while (iter.hasNext())
		{
			Element e = iter.next();
			if (e instanceof Comment)
			{
				Comment elt = (Comment) e;
				// The comment node is created but neither mapped nor placed here; formatTexteNodes
				// and addReferencesEdges later look it up through the mapping.
				UMLModeler.getInstance().createNode(view, elt);
			}
		}
	}

	public void formatTexteNodes()
	{
		List<Node> lstComment = getDiagramNodes();
		for (int i = 0; i < lstComment.size(); i++)
		{
			Node nodeComment = lstComment.get(i);
			if (nodeComment.getElement() instanceof Comment)
			{
				formatNodeTexte(nodeComment);
				// After the width is set, the stereotype display is turned off with
				// STEREOTYPE_NONE_LITERAL.
				UMLModeler.getInstance().setShowStereotype(nodeComment, STEREOTYPE_NONE_LITERAL);
			}
		}
	}

	public void addReferencesEdges()
	{
		List<Node> lstComment = getDiagramNodes();
		for (int i = 0; i < lstComment.size(); i++)
		{
			Node nodeComment = lstComment.get(i);
			if (nodeComment.getElement() instanceof Comment)
			{
				Element elt = (Element) nodeComment.getElement();
				List<EltPacD> lst = mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt);
				// Only the first mapped design entity of the comment is used to find its links.
				EntPacDesign entRecup = (EntPacDesign) lst.get(0);
				LienPacD[] tabLiens = entRecup.getLienpacd().toArray(new LienPacD[0]);
				for (int tl = 0; tl < tabLiens.length; tl++)
				{
					// For each link, takes the entity at the end opposite the comment.
					EntPacDesign otherObj = tabLiens[tl].getEntPacDFrom(entRecup);

					// On recupere l'eltUML correspondant
					List<Element> lstElt = mapEltUMLtoEltpacd.getUMLFromEltPacDesign(otherObj);

					// An entity with no mapped UML element is reported and skipped, and the other
					// links are still processed.
					if (lstElt == null)
					{
						ViewPacdConsole.getInstance().printWarningDuringTransition(this.model.getName(), "Cannot add reference edge!!!");
					}
					else
					{
						// The first UML element mapped to the other entity becomes the edge
						// target.
						Element elt2 = lstElt.get(0);
						Edge edge = addReference((Element) elt, elt2);
						// Routing and bendpoints come from the same design link that produced this
						// reference.
						formatEdge(edge, tabLiens[tl]);
					}
				}
			}
		}
	}

	public Edge addReference(Element elt1, Element elt2)
	{
		// Looks up the views of both elements among nodes, comment nodes and edges in that order;
		// a later match overwrites an earlier one, so an edge view wins over a node view.
		List<Node> listNodeDiag = getDiagramNodes();
		List<Node> listNodeComment = getCommentNodes();
		List<Edge> listEdgeDiag = diagram.getEdges();

		View eltDiag1 = null;
		View eltDiag2 = null;
		for (int i = 0; i < listNodeDiag.size(); i++)
		{
			if (listNodeDiag.get(i).getElement().equals(elt1))
			{
				eltDiag1 = listNodeDiag.get(i);
			}

			else
				if (listNodeDiag.get(i).getElement().equals(elt2))
				{
					eltDiag2 = listNodeDiag.get(i);
				}
		}
		for (int i = 0; i < listNodeComment.size(); i++)
		{
			if (listNodeComment.get(i).getElement().equals(elt1))
			{
				eltDiag1 = listNodeComment.get(i);
			}

			else
				if (listNodeComment.get(i).getElement().equals(elt2))
				{
					eltDiag2 = listNodeComment.get(i);
				}
		}

		for (int i = 0; i < listEdgeDiag.size(); i++)
		{
			// Edges with no semantic element are skipped so the equality test below is not called
			// on null.
			if (listEdgeDiag.get(i).getElement() == null)
			{
				continue;
			}
			else
				if (listEdgeDiag.get(i).getElement().equals(elt1))
				{
					eltDiag1 = listEdgeDiag.get(i);
				}

				else
					if (listEdgeDiag.get(i).getElement().equals(elt2))
					{
						eltDiag2 = listEdgeDiag.get(i);
					}

		}
		// The edge kind is given by the literal passed here; the new edge is inserted directly
		// into the diagram.
		Edge edge = UMLModeler.getInstance().createEdge(eltDiag1, eltDiag2, "Reference");

		this.diagram.insertEdge(edge);

		return edge;

	}

	/*
	 * GET NODE/EDGE
	 */

	public Node getNodeFromElement(Element elt)
	{

		// Each persisted child is cast to Node and the first whose element equals elt is returned;
		// null when none matches.
		List<Element> listElt = this.diagram.getPersistedChildren();
		Node node = null;

		for (int i = 0; i < listElt.size(); i++)
		{
			if (((Node) listElt.get(i)).getElement().equals(elt))
			{
				node = (Node) listElt.get(i);
				break;
			}
		}
		return node;
	}

	/*
	 * DESCRIPTION DIAGRAM
	 */

	public void setDiagrDesc()
	{
		// Copies the graph's description text onto the diagram.
		UMLModeler.getInstance().setDescription(this.diagram, this.graphe.getDescTxt());

	}

	/*
	 * GET EDGE FROM ELEMENT
	 */

	public Edge getEdgeFromElement(Element eltUML)
	{

		// Only transient edges are searched, and the last matching edge is returned; null when
		// none matches.
		List<Edge> lstEdge = this.diagram.getTransientEdges();
		Edge edge = null;

		for (int i = 0; i < lstEdge.size(); i++)
			if (lstEdge.get(i).getElement().equals(eltUML))
			{
				edge = (Edge) lstEdge.get(i);
			}
		return edge;
	}

	public void setEdgeBendpoints(Edge edge, final List<int[]> lstPoints)
	{
		// Resets the list to a single zero-offset point, so the edge starts at its source anchor.
		RelativeBendpoints b = (RelativeBendpoints) edge.getBendpoints();
		List<RelativeBendpoint> lb = new ArrayList<RelativeBendpoint>();
		lb.add(new RelativeBendpoint(0, 0, 0, 0));
		b.setPoints(lb);

		Iterator<int[]> iter = lstPoints.iterator();
		while (iter.hasNext())
		{
			int[] coord = iter.next();
			// Each absolute point is converted against the edge's end entities by addBendPoint.
			addBendPoint(edge, coord[0], coord[1]);
		}

		// A point (0, 0) gives zero offsets in getRelativePosition, so the edge ends at its
		// anchors. Example: two given points produce four bendpoints in all.
		addBendPoint(edge, 0, 0);

	}

	public List<Node> getDiagramNodes()
	{
		// Returns the diagram's children as typed nodes; every child is treated as a Node by
		// callers.
		List<Node> lst = this.diagram.getChildren();
		return lst;
	}

	public List<Node> getCommentNodes()
	{
		// Keeps only children whose semantic element is a UML Comment.
		List<Node> lst = this.diagram.getChildren();
		List<Node> lst2 = new ArrayList<Node>();
		for (int i = 0; i < lst.size(); i++)
		{
			if (lst.get(i).getElement() instanceof Comment)
			{
				lst2.add(lst.get(i));
			}
		}
		return lst2;
	}

	public void formatAnchorNode(Node node)
	{
		// A null node is ignored, so callers may pass a missing node from the mapping.
		if (node == null)
		{
			return;
		}
		// Source edges take the anchor id on their source end and target edges on their target
		// end; edges without an anchor are left as they are.
		List<Edge> lstEdge = new ArrayList<Edge>();
		lstEdge = node.getSourceEdges();

		for (int j = 0; j < lstEdge.size(); j++)
		{
			Edge edge = lstEdge.get(j);
			IdentityAnchor anchor = (IdentityAnchor) edge.getSourceAnchor();
			if (anchor != null)
			{
				anchor.setId("(0.5,0.5");
			}
		}

		lstEdge = new ArrayList<Edge>();
		lstEdge = node.getTargetEdges();

		for (int j = 0; j < lstEdge.size(); j++)
		{
			Edge edge = lstEdge.get(j);
			IdentityAnchor anchor = (IdentityAnchor) edge.getTargetAnchor();
			if (anchor != null)
			{
				anchor.setId("(0.5,0.5");
			}

		}

	}

	public void placeNodesToCentre()
	{
		// On ferme ofscreeneditor si ouvert
		OffScreenEditor.killInstance();

		// On recupere les Noeuds
		List<Node> lstNodes = getDiagramNodes();

		for (int i = 0; i < lstNodes.size(); i++)
		{
			// Pour chaque noeud
			Node node = lstNodes.get(i);
			// The rendered size is needed to shift each node so the stored design coordinate
			// becomes its center.
			ILayoutNode layoutNode = getSizeNode(node);
			int largeur = layoutNode.getWidth();
			int hauteur = layoutNode.getHeight();
			LayoutConstraint layoutConstraint = node.getLayoutConstraint();
			Bounds aBounds = (Bounds) layoutConstraint;
			int x = aBounds.getX();
			int y = aBounds.getY();
			int l = largeur / 2;
			int h = hauteur / 2;
			// Example: a node at (1500, 900) of size 400 by 200 moves to (1300, 800); an
			// unreadable size of 0 by 0 leaves it in place.
			aBounds.setX(x - l);
			aBounds.setY(y - h);
		}

	}

	/**
	 * Size of the node's figure in the off-screen editor, 0 x 0 if it cannot be read.
	 */
	public static ILayoutNode getSizeNode(Node node)
	{
		ILayoutNode node1 = null;
		Map registry =
				getDiagramEditPart(node.getDiagram()).getViewer().getEditPartRegistry();

		// A node with no edit part gives a null here and fails inside the try, which yields the 0
		// by 0 result.
		GraphicalEditPart gep = (GraphicalEditPart) registry.get(node);
		try
		{
			Dimension size = gep.getFigure().getBounds().getSize();
			node1 = new LayoutNode(node, size.width, size.height);
		}
		catch (Exception e)
		{
			node1 = new LayoutNode(node, 0, 0);
		}

		return node1;
	}

	/**
	 * Bounds of the node's figure in the off-screen editor, an empty rectangle if they cannot be read.
	 */
	public static Rectangle getRectangleNode(Node node)
	{
		Map registry =
				getDiagramEditPart(node.getDiagram()).getViewer().getEditPartRegistry();

		// The same registry lookup as getSizeNode; failures give an empty rectangle.
		GraphicalEditPart gep = (GraphicalEditPart) registry.get(node);
		Rectangle rect = null;

		try
		{
			rect = gep.getFigure().getBounds();
		}
		catch (Exception e)
		{
			rect = new Rectangle();
		}
		return rect;
	}

	protected void completeAndFormatDiag()
	{

		// A coefficient below 1 means none was set, so the automatic minimum is used and a second
		// pass is requested.
		if (coeffEspace < 1)
		{
			coeffEspace = COEFF_ESPACE_AUTO_MIN;
			coeffIsAuto = true;
		}

		try
		{
			createDiagramObject();
		}
		catch (Exception exception)
		{
			// Creation failures are reported and stop the whole build, leaving no nodes or edges
			// added.
			ViewPacdConsole.getInstance().printErrorDuringTransition(this.model.getName(), "Cannot create diagram : ", exception);
			return;
		}

		if (this.diagram == null)
		{
			return;
		}

		showAlias(true);

		// Nodes are placed before being sized and centered because sizing and centering read the
		// rendered figures of placed nodes.
		addNodes();
		placeAllNodes();
		formatAllNodes();
		placeNodesToCentre();

		if (coeffIsAuto)
		{
			// The second pass recomputes the coefficient from the first layout, then places, sizes
			// and centers again from the design coordinates.
			calculCoeffAuto();
			placeAllNodes();
			formatAllNodes();
			placeNodesToCentre();
		}

		// Edges are added after all nodes so their ends can be found through the mapping; anchors
		// and bendpoints are then set on those edges.
		addEdges();
		formatAllAnchorNodes();
		formatAllEdges();

	}

	private void calculCoeffAuto()
	{

		// Delegates to CalculCoeffAuto, which receives this builder.
		coeffEspace = CalculCoeffAuto.calculCoeff(this);

	}

	protected void showAlias(boolean show)
	{
		UMLModeler.getInstance().setUseAliasName(this.diagram, show);
	}

	protected void formatAllAnchorNodes()
	{
		// On recupere les Noeuds
		List<Node> lstNodes = getDiagramNodes();

		for (int i = 0; i < lstNodes.size(); i++)
		{
			// Pour chaque noeud
			Node node = lstNodes.get(i);
			formatAnchorNode(node);
		}

	}

	protected void formatAllNodes()
	{
		formatTexteNodes();

	}

	protected abstract void addEdges();

	protected abstract void addNodes();

	protected abstract void createDiagramObject();

	protected void placeAllNodes()
	{
		// On recupere les Noeuds
		List<Node> lstNodes = getDiagramNodes();

		// Every child is handled by placeNode(Node), which leaves unmapped nodes where they are.
		for (int i = 0; i < lstNodes.size(); i++)
		{
			// Pour chaque noeud
			Node node = lstNodes.get(i);

			placeNode(node);
		}

	}

	/**
	 * Passed to setShowStereotype to hide stereotypes on comment nodes.
	 */
	public static final int STEREOTYPE_NONE_LITERAL = 0;

	public void placeNode(Node node)
	{
		// The first mapped design element is used and must be an EntPacDesign; a null list skips
		// the node.
		List<EltPacD> lstEltPacD = mapEltUMLtoEltpacd.getEltPacDesignFromUML((Element) node.getElement());
		if (lstEltPacD != null)
		{
			placeNode(node, (EntPacDesign) lstEltPacD.get(0));

		}

	}

	/**
	 * Stacks nodes vertically, pairing each node with the entity at the same index; lstEntPacD
	 * must be at least as long as nodes.
	 */
	public void placeNodes(List<Node> nodes, List<EntPacDesign> lstEntPacD)
	{
		int espaceEntre2nodes = 300;
		int decalageY = 0;

		if (nodes.size() == 0 || lstEntPacD.size() == 0)
		{
			return;
		}
		placeNode(nodes.get(0), lstEntPacD.get(0));
		for (int i = 1; i < nodes.size(); i++)
		{
			int heightNodeA = getSizeNode(nodes.get(i - 1)).getHeight();
			int heightNodeB = getSizeNode(nodes.get(i)).getHeight();
			// Each step adds half the previous height, a 300 gap and half the current height.
			// Example with heights 200, 400, 100: offsets 0, 600 and 1150, each added to that
			// node's own scaled entity Y.
			decalageY = decalageY + (heightNodeA / 2) + espaceEntre2nodes + (heightNodeB / 2);
			placeNode(nodes.get(i), decalageY, lstEntPacD.get(i));
		}
	}

	public void placeAllNodesTexte()
	{
		// On recupere les Noeuds
		List<Node> lstNodes = getDiagramNodes();

		for (int i = 0; i < lstNodes.size(); i++)
		{
			// Pour chaque noeud
			Node node = lstNodes.get(i);
			// On verifie si c est un comment on ne deplace pas les autres
			if (node.getElement() instanceof Comment)
			{
				placeNode(node);
			}
		}

	}

	public static final int UMLDiagramKind_ACTIVITY_LITERAL = 0;
	public static final int UMLDiagramKind_CLASS_LITERAL = 1;
	public static final int UMLDiagramKind_COMMUNICATION_LITERAL = 2;
	public static final int UMLDiagramKind_STATECHART_LITERAL = 3;
	public static final int STEREOTYPE_ICON_LITERAL = 1;

	public static final int UMLAlignmentKind_FREEFORM_LITERAL = 0;

	public static final int DiagramLayout_DEFAULT_LAYOUT = 0;

	protected void setRouting(Edge edge, int routing)
	{
		// Routing values 1 and 2 set by formatEdge are passed through unchanged.
		UMLModeler.getInstance().setRouting(edge, routing);
	}

	protected static DiagramEditPart getDiagramEditPart(Diagram diagram)
	{
		// All figure sizes come from the off-screen editor for the given diagram.
		return OffScreenEditor.getInstance(diagram).getDiagramEP();
	}

	public int getCoeffEspace()
	{
		// Holds the value in use; it changes inside completeAndFormatDiag when the automatic
		// coefficient applies.
		return this.coeffEspace;
	}

	public static int getCoeffEspaceAutoMax()
	{
		return COEFF_ESPACE_AUTO_MAX;
	}

	public static int getCoeffEspaceAutoMin()
	{
		return COEFF_ESPACE_AUTO_MIN;
	}

	public boolean isCoeffIsAuto()
	{
		return coeffIsAuto;
	}

}
