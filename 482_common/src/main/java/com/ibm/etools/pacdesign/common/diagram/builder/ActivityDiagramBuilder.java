/*
 * Lays out a generated activity diagram from a layout graph, whose partitions and elements carry
 * grid coordinates that are multiplied by the spacing coefficient coeffEspace. placeAllNodes
 * places partitions first, then each mapped element either alone or as a group, and then formats
 * join and fork nodes. placeNodesToCentre then centres, formats edges once, and widens any
 * partition whose content needs more room. Widening shifts everything to its right and rewrites
 * the relative bendpoints of edges that cross into parts that did not move. Most lookups descend
 * diagram, "Activity Frame", "ActivityCompartment", partition and "PartitionCompartment".
 */
package com.ibm.etools.pacdesign.common.diagram.builder;

import com.ibm.etools.pacdesign.common.Activator;
import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ColonneRespPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.Model;

public class ActivityDiagramBuilder extends DiagramBuilder {
	public static final String copyright = "Licensed Materials - Property of Exemplar\n"
			+ "5725-H03\n"
			+ "(C) Copyright Exemplar Ltd. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Ltd.";

	private final int DEFAUT_PARTITION_WIDTH = 5300;

	/**
	 * Copies the model, the UML-to-layout map, the graph and the spacing coefficient into the
	 * inherited fields that every placement method reads.
	 */
	public ActivityDiagramBuilder(Model mod, MapUMLtoEltPacD entpacdUML,
			GraphePacD gr, int coefEspace) {
		model = mod;
		graphe = gr;
		mapEltUMLtoEltpacd = entpacdUML;
		this.coeffEspace = coefEspace;
	}

	/**
	 * Handles partitions in list order, reading each one's bounds at its turn, so a partition
	 * already pushed right by an earlier one is measured at its new x.
	 */
	private void ajustPartitionsWidth() {
		List<Node> lstPart = getPartitionsNodes();

		for (int i = 0; i < lstPart.size(); i++) {
			Node nodePart = lstPart.get(i);

			Bounds bounds = (Bounds) nodePart.getLayoutConstraint();

			int largeurImp = bounds.getWidth();
			// A width of -1 lets the editor compute the natural width
			bounds.setWidth(-1);
			OffScreenEditor.killInstance();
			int largeurAuto = getSizeNode(nodePart).getWidth();

			// Example: x=1000, width 5000, natural width 6200 gives diffLarg 1200. The partition
			// widens to 6200, and nodes right of 6000 shift by 1200. Otherwise the imposed width
			// is restored.
			int diffLarg = largeurAuto - largeurImp;

			if (diffLarg > 0) {
				bounds.setWidth(largeurAuto);

				int x = bounds.getX() + largeurImp;
				decaleTousLesNodesADroiteDeX(x, diffLarg);

			} else
				bounds.setWidth(largeurImp);
		}
	}

	/**
	 * Selects nodes before moving any, so the test uses positions from before the shift. The 200
	 * margin also catches a node starting slightly left of x, while a partition starting at its
	 * own left edge stays put.
	 */
	private void decaleTousLesNodesADroiteDeX(int x, int decalage) {
		List<Node> lstNodeDroiteX = new ArrayList<Node>();
		List<Node> lstNodeActivity = getActivityCompartement()
				.getPersistedChildren();

		for (int i = 0; i < lstNodeActivity.size(); i++) {
			Node node = lstNodeActivity.get(i);
			Bounds bounds = (Bounds) node.getLayoutConstraint();
			int xNode = bounds.getX();

			if (xNode > (x - 200))
				lstNodeDroiteX.add(node);
		}

		for (int i = 0; i < lstNodeDroiteX.size(); i++) {
			Node node = lstNodeDroiteX.get(i);
			Bounds bounds = (Bounds) node.getLayoutConstraint();
			int xNew = bounds.getX() + decalage;
			bounds.setX(xNew);

			// The whole moving list is passed in, so edges between two partitions that both move
			// keep their bendpoints.
			replaceBendpoints(node, decalage, lstNodeDroiteX);
		}
	}

	/**
	 * Only acts when nodePart has a PartitionCompartment, and only on edges whose other end is not
	 * inside a moving partition; such edges have one end shifted by decalage and the other fixed.
	 */
	@SuppressWarnings("unchecked")
	private void replaceBendpoints(Node nodePart, int decalage,
			List<Node> lstNodeMoving) {
		Node partCompNode = (Node) UMLModeler.getInstance().getChildView(
				nodePart, "PartitionCompartment");
		if (partCompNode != null) {
			List<Node> lstNodeActionInPartition = partCompNode.getChildren();
			for (int i = 0; i < lstNodeActionInPartition.size(); i++) {
				Node nodeInPart = lstNodeActionInPartition.get(i);
				List<Edge> lstEdgeSource = nodeInPart.getSourceEdges();
				for (int j = 0; j < lstEdgeSource.size(); j++) {
					Edge edge = lstEdgeSource.get(j);
					Node nodeEdgeTarget = (Node) edge.getTarget();
					if (!isNodeMoving(lstNodeMoving, nodeEdgeTarget)) {
						RelativeBendpoints bendpoints = (RelativeBendpoints) edge
								.getBendpoints();
						List<RelativeBendpoint> lstPoints = bendpoints
								.getPoints();
						List newLstPoints = new ArrayList();
						for (int k = 0; k < lstPoints.size(); k++) {
							RelativeBendpoint relativeBendpoint = (RelativeBendpoint) lstPoints
									.get(k);
							// A relative bendpoint stores offsets from source and target. A point
							// nearer the source follows the moved source: the target offset grows
							// by decalage. Example: source 100, target -900, decalage 300 gives
							// target -600.
							if (Math.abs(relativeBendpoint.getSourceX()) < Math
									.abs(relativeBendpoint.getTargetX())) {
								RelativeBendpoint newRelativeBendpoint = new RelativeBendpoint(
										relativeBendpoint.getSourceX(),
										relativeBendpoint.getSourceY(),
										relativeBendpoint.getTargetX()
												+ decalage,
										relativeBendpoint.getTargetY());
								newLstPoints.add(newRelativeBendpoint);
							} else if (Math.abs(relativeBendpoint.getSourceX()) > Math
									.abs(relativeBendpoint.getTargetX())) {
								RelativeBendpoint newRelativeBendpoint = new RelativeBendpoint(
										relativeBendpoint.getSourceX()
												- decalage,
										relativeBendpoint.getSourceY(),
										relativeBendpoint.getTargetX(),
										relativeBendpoint.getTargetY());
								newLstPoints.add(newRelativeBendpoint);
							} else
								newLstPoints.add(lstPoints.get(k));
						}
						bendpoints.setPoints(newLstPoints);
					}
				}

				// Incoming edges mirror the outgoing case: here the target end moved, so the signs
				// of the corrections are reversed.
				List<Edge> lstEdgeTarget = nodeInPart.getTargetEdges();
				for (int j = 0; j < lstEdgeTarget.size(); j++) {
					Edge edge = (Edge) lstEdgeTarget.get(j);
					Node nodeEdgeSource = (Node) edge.getSource();
					if (!isNodeMoving(lstNodeMoving, nodeEdgeSource)) {
						RelativeBendpoints bendpoints = (RelativeBendpoints) edge
								.getBendpoints();
						List<RelativeBendpoint> lstPoints = bendpoints
								.getPoints();
						List newLstPoints = new ArrayList();
						for (int k = 0; k < lstPoints.size(); k++) {
							RelativeBendpoint relativeBendpoint = (RelativeBendpoint) lstPoints
									.get(k);
							if (Math.abs(relativeBendpoint.getSourceX()) < Math
									.abs(relativeBendpoint.getTargetX())) {
								RelativeBendpoint newRelativeBendpoint = new RelativeBendpoint(
										relativeBendpoint.getSourceX(),
										relativeBendpoint.getSourceY(),
										relativeBendpoint.getTargetX()
												- decalage,
										relativeBendpoint.getTargetY());
								newLstPoints.add(newRelativeBendpoint);
							} else if (Math.abs(relativeBendpoint.getSourceX()) > Math
									.abs(relativeBendpoint.getTargetX())) {
								RelativeBendpoint newRelativeBendpoint = new RelativeBendpoint(
										relativeBendpoint.getSourceX()
												+ decalage,
										relativeBendpoint.getSourceY(),
										relativeBendpoint.getTargetX(),
										relativeBendpoint.getTargetY());
								newLstPoints.add(newRelativeBendpoint);
							} else
								newLstPoints.add(lstPoints.get(k));
						}
						bendpoints.setPoints(newLstPoints);
					}
				}
			}
		}
	}

	/**
	 * Linear search through the compartment children of every moving partition. A node outside any
	 * partition never counts as moving.
	 */
	@SuppressWarnings("unchecked")
	private boolean isNodeMoving(List<Node> lstNodeMoving, Node nodeToTest) {
		for (int i = 0; i < lstNodeMoving.size(); i++) {
			Node nodePart = lstNodeMoving.get(i);
			Node partCompNode = (Node) UMLModeler.getInstance().getChildView(
					nodePart, "PartitionCompartment");
			if (partCompNode != null) {
				List<Node> lstNodeActionInPartition = partCompNode
						.getChildren();
				for (int j = 0; j < lstNodeActionInPartition.size(); j++) {
					Node nodeInPart = lstNodeActionInPartition.get(j);
					if (nodeInPart.equals(nodeToTest))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sets each partition's bounds from its ColonneRespPacD grid values times coeffEspace, e.g.
	 * xGauche 2 with coefficient 1000 gives x 2000. Height gets an extra 500.
	 */
	protected void placePartitions() {
		UMLModeler.getInstance().setAlignment(getActivityFrame(), 0);

		EList<Node> lstNode = getActivityCompartement()
				.getPersistedChildren();
		for (int i = 0; i < lstNode.size(); i++) {
			Node nodepart = (Node) lstNode.get(i);

			// get(0) needs every compartment child to map to at least one layout element. Children
			// mapped to anything other than a column are left untouched.
			EltPacD eltPacD = (EltPacD) mapEltUMLtoEltpacd
					.getEltPacDesignFromUML((Element) nodepart.getElement()).get(0);
			if (!(eltPacD instanceof ColonneRespPacD))
				continue;

			ColonneRespPacD col = (ColonneRespPacD) eltPacD;
			LayoutConstraint layoutConstraint = nodepart
					.getLayoutConstraint();
			Bounds aBounds = (Bounds) layoutConstraint;

			int x = 0;
			int y = 0;
			x = col.getXGauche() * coeffEspace;
			y = col.getYHaut() * coeffEspace;
			int largeur = col.getLargeur() * coeffEspace;
			int hauteur = col.getHauteur() * coeffEspace;


			hauteur += 500;

			aBounds.setX(x);
			aBounds.setY(y);
			aBounds.setHeight(hauteur);
			aBounds.setWidth(largeur);
		}
	}

	/**
	 * Coordinates are relative to the node's column when it has one, minus the
	 * "HautEntetePartition" preference for the header; otherwise they are absolute. Example:
	 * entity x 5, column left 3, coefficient 200 gives x 400.
	 */
	@Override
	public void placeNode(Node node, int size, int i, EntPacDesign ent) {
		LayoutConstraint layoutConstraint = node
				.getLayoutConstraint();
		Bounds aBounds = (Bounds) layoutConstraint;
		EntPacDesign entRecup;
		entRecup = ent;

		int x = 0;
		int y = 0;
		ColonneRespPacD col = graphe.getColonneRespPacD(entRecup);
		if (col != null) {
			x = entRecup.getX() - col.getXGauche();
			x = x * coeffEspace;
			y = entRecup.getY() - col.getYHaut();
			y = y * coeffEspace;
			y -= Activator.getDefault().getPluginPreferences()
					.getInt("HautEntetePartition");
		} else {
			x = entRecup.getX() * coeffEspace;
			y = entRecup.getY() * coeffEspace;
		}

		// Each index i stacks the node a further 1400 lower.
		y += (i * 1400);

		// Decision and merge nodes are forced to a 900 by 900 square; other nodes keep their size.
		if (node.getElement() instanceof DecisionNode
				|| node.getElement() instanceof MergeNode) {

			int nodeSize = 900;

			aBounds.setHeight(nodeSize);
			aBounds.setWidth(nodeSize);
		}

		aBounds.setX(x);
		aBounds.setY(y);
	}

	@SuppressWarnings("unchecked")
	protected Node getActivityFrame() {

		Node actNode = (Node) UMLModeler.getInstance().getChildView(diagram,
				"Activity Frame");
		return actNode;
	}

	@SuppressWarnings("unchecked")
	public Node getActivityCompartement() {
		Node actCompNode = (Node) UMLModeler.getInstance().getChildView(
				getActivityFrame(), "ActivityCompartment");
		return actCompNode;
	}

	/**
	 * Returns the first node whose element equals eltUML, or null. For a node typed "Partition" it
	 * also searches the children of its third persisted child.
	 */
	@Override
	public Node getNodeFromElement(Element eltUML) {
		List<Node> lstNode = getDiagramNodes();

		for (int i = 0; i < lstNode.size(); i++) {
			if (lstNode.get(i).getElement().equals(eltUML))
				return lstNode.get(i);
			else if (lstNode.get(i).getType().equals("Partition")) {
				Node nodePart = (Node) lstNode.get(i).getPersistedChildren().get(2);
				List<Node> lstNodePart = nodePart.getPersistedChildren();

				for (int j = 0; j < lstNodePart.size(); j++) {
					if (lstNodePart.get(j).getElement().equals(eltUML))
						return lstNodePart.get(j);
				}
			}
		}
		return null;
	}

	/**
	 * Builds a flat list: partitions are replaced by the children of their third child view, other
	 * compartment nodes are added as they are, and comment nodes from the diagram's top level come
	 * last. Partition nodes themselves are never included.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Node> getDiagramNodes() {
		Node sousActNode = getActivityCompartement();
		// persistChildren moves transient child views into the persisted list, so that
		// getPersistedChildren sees every view.
		sousActNode.persistChildren();
		List<Node> lstChild = sousActNode.getPersistedChildren();

		List<Node> lstNode = new ArrayList<Node>();
		for (int i = 0; i < lstChild.size(); i++) {
			Node node = lstChild.get(i);

			if (node.getElement() instanceof ActivityPartition) {
				Node part = (Node) node.getChildren().get(2);
				part.persistChildren();
				List<Node> lstPartChild = part.getPersistedChildren();

				for (int j = 0; j < lstPartChild.size(); j++) {
					lstNode.add(lstPartChild.get(j));
				}
			} else
				lstNode.add(node);
		}

		List<Node> lstComment = diagram.getPersistedChildren();

		for (int i = 0; i < lstComment.size(); i++) {
			Node node = lstComment.get(i);
			if (node.getElement() instanceof Comment)
				lstNode.add(node);
		}

		return lstNode;

	}


	/**
	 * After the base persistence, persists three levels under the activity compartment
	 * (partitions, their compartments and those children), so later persisted-children reads see
	 * them.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void persistElement() {
		super.persistElement();

		Node n = getActivityCompartement();
		n.persistChildren();
		List<Node> lstChil = n.getPersistedChildren();
		for (int i = 0; i < lstChil.size(); i++) {
			Node part = lstChil.get(i);
			part.persistChildren();
			List<Node> lstnode = part.getPersistedChildren();
			for (int j = 0; j < lstnode.size(); j++) {
				lstnode.get(j).persistChildren();
				List<Node> lstnode2 = lstnode.get(j).getPersistedChildren();
				for (int k = 0; k < lstnode2.size(); k++) {
					lstnode2.get(k).persistChildren();
				}
			}
		}
	}

	/**
	 * Reads persisted children without persisting first, so it depends on an earlier persist call.
	 */
	public List<Node> getPartitionsNodes() {
		List<Node> lstPart = new ArrayList<Node>();
		List<Node> lstChild = getActivityCompartement()
				.getPersistedChildren();

		for (int i = 0; i < lstChild.size(); i++) {
			Node node = lstChild.get(i);
			if (node.getType().equals("Partition"))
				lstPart.add(node);
		}
		return lstPart;
	}

	@Override
	protected void addEdges() {
		addReferencesEdges();
	}

	@Override
	protected void addNodes() {
		addTexteNodes(getActivityCompartement());

	}

	/**
	 * Needs the model's first packaged element to be a Package and that package's first element to
	 * be the Activity, or the casts fail. Naming and initial layout happen only when a diagram was
	 * created.
	 */
	@Override
	protected void createDiagramObject() {
		org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) model.getPackagedElements().get(0);
		Activity act = (Activity) pack.getPackagedElements().get(0);
		diagram = UMLModeler.getInstance().createDiagram(act,
				0, act);

		if (diagram != null) {
			diagram.setName(graphe.getNomGraphe());
			UMLModeler.getInstance().layout(diagram, 0);
		}
	}

	/**
	 * Partitions are placed before their content, because placeNode computes positions relative to
	 * the partition's column.
	 */
	@Override
	protected void placeAllNodes() {

		placePartitions();

		Set<EltPacD> setEltPacd = mapEltUMLtoEltpacd.getAllEltPacD();
		Iterator<EltPacD> iter = setEltPacd.iterator();
		while (iter.hasNext()) {
			EltPacD eltPacD = (EltPacD) iter.next();
			List<Element> lstElt = mapEltUMLtoEltpacd
					.getUMLFromEltPacDesign(eltPacD);

			// Control flows and partitions are skipped. A layout element with one UML element is
			// placed on its own, and one with several is placed as a group through placeNodes. An
			// element with none places nothing.
			if (lstElt.size() == 1) {
				Element eltUML = lstElt.get(0);

				if (eltUML instanceof ControlFlow)
					continue;

				if (eltUML instanceof ActivityPartition)
					continue;

				Node node = getNodeFromElement(eltUML);
				if (node != null) {
					placeNode(node, (EntPacDesign) mapEltUMLtoEltpacd
							.getEltPacDesignFromUML(eltUML).get(0));
				}
			} else if (lstElt.size() > 1) {
				List<Node> lstNode = new ArrayList<Node>();
				List<EntPacDesign> lstEnt = new ArrayList<EntPacDesign>();
				for (int i = 0; i < lstElt.size(); i++) {
					Element eltUML = lstElt.get(i);
					if (eltUML instanceof ControlFlow)
						continue;
					if (eltUML instanceof ActivityPartition)
						continue;
					Node node = getNodeFromElement(eltUML);
					if (node != null) {
						lstNode.add(node);
						EntPacDesign ent = (EntPacDesign) mapEltUMLtoEltpacd
								.getEltPacDesignFromUML(eltUML).get(0);
						lstEnt.add(ent);
					}
				}
				placeNodes(lstNode, lstEnt);
			}
		}

		// Second pass, run only after every node has its position, that applies formatAnchorNode
		// to each join and fork node.
		Iterator<EltPacD> iterJoinNode = setEltPacd.iterator();
		while (iterJoinNode.hasNext()) {
			EltPacD eltPacD = (EltPacD) iterJoinNode.next();
			List<Element> lstElt = mapEltUMLtoEltpacd
					.getUMLFromEltPacDesign(eltPacD);

			for (int i = 0; i < lstElt.size(); i++) {
				Element eltUML = lstElt.get(i);
				if (eltUML instanceof JoinNode || eltUML instanceof ForkNode) {
					Node node = getNodeFromElement(eltUML);
					formatAnchorNode(node);
				}
			}
		}
	}

	/**
	 * Same computation as the indexed placeNode, except that the caller supplies the vertical
	 * offset directly instead of i times 1400.
	 */
	@Override
	public void placeNode(Node node, int decalageY, EntPacDesign ent) {
		LayoutConstraint layoutConstraint = node
				.getLayoutConstraint();
		Bounds aBounds = (Bounds) layoutConstraint;

		int x = 0;
		int y = 0;
		ColonneRespPacD col = graphe.getColonneRespPacD(ent);
		if (col != null) {
			x = ent.getX() - col.getXGauche();
			x = x * coeffEspace;
			y = ent.getY() - col.getYHaut();
			y = y * coeffEspace;

			y -= Activator.getDefault().getPluginPreferences()
					.getInt("HautEntetePartition");
		} else {
			x = ent.getX() * coeffEspace;
			y = ent.getY() * coeffEspace;
		}

		y += decalageY;

		if (node.getElement() instanceof DecisionNode
				|| node.getElement() instanceof MergeNode) {
			int nodeSize = 900;
			aBounds.setHeight(nodeSize);
			aBounds.setWidth(nodeSize);
		}

		aBounds.setX(x);
		aBounds.setY(y);
	}

	/**
	 * Order matters: edges are formatted once before widening, so replaceBendpoints corrects the
	 * bendpoints that formatting produced.
	 */
	@Override
	public void placeNodesToCentre() {
		super.placeNodesToCentre();
		super.formatAllEdges();
		ajustPartitionsWidth();
	}

	/**
	 * Empty on purpose, so any formatAllEdges call on this builder does nothing; base edge
	 * formatting runs only through the explicit super call in placeNodesToCentre.
	 */
	@Override
	public void formatAllEdges() {
	}
}
