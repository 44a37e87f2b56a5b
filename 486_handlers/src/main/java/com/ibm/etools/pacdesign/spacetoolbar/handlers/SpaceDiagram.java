/*
 * Spreads out or draws together the layout of the diagram open in a modeler editor by a fractional
 * amount. dilat runs everything as one recorded command on the modeler's editing domain and picks
 * a walk by the diagram's type string. Each walk passes the nodes it reaches to moveNode, which
 * scales each node's centre while keeping its drawn size. After any walk, the relative bendpoints
 * of every edge on the diagram are scaled by the same factor. Activity partitions also have their
 * stored width and height scaled.
 */
package com.ibm.etools.pacdesign.spacetoolbar.handlers;

import com.ibm.xtools.modeler.ui.UMLModeler;
import com.ibm.xtools.modeler.ui.editors.internal.ModelerDiagramEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;

public class SpaceDiagram {

	public static final String copyright = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
			+ "5725-H03\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by" //$NON-NLS-1$
			+ " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The factor applied everywhere is 1 + percent, so 0.1 gives 1.1 and -0.1 gives 0.9. Running
	 * the whole change inside one RecordingCommand on the command stack makes it a single step in
	 * the editing domain's history.
	 */
	public static void dilat(final ModelerDiagramEditor diagramEditor, final double percent) {
		final Diagram diagram = diagramEditor.getDiagram();
		final TransactionalEditingDomain ted = UMLModeler.getEditingDomain();
		ted.getCommandStack().execute(new RecordingCommand(ted, "Create diagram") {
			@Override
			protected void doExecute() {
				try {
					// Types are compared as exact strings; a diagram of any other type moves no
					// nodes, but its edges are still scaled below.
					if (diagram.getType().equals("Communication")) {
						dilatCommunication(diagramEditor, percent);
					} else if (diagram.getType().equals("Activity")) {
						dilatActivity(diagramEditor, percent);
					} else if (diagram.getType().equals("Class")) {
						dilatClass(diagramEditor, percent);
					} else if (diagram.getType().equals("Statechart")) {
						dilatStatechart(diagramEditor, percent);
					} else if (diagram.getType().equals("Freeform")) {
						dilatFreeform(diagramEditor, percent);
					}

					// Edges are scaled after the nodes on every path, including when no node walk
					// matched.
					dilatEdge(diagram, percent);

				} catch (Exception e) {
					e.printStackTrace(System.err);
					throw new RuntimeException(e);
				}
			}
		});
	}

	private static void dilatEdge(Diagram diagram, double percent) {
		List<Edge> edges = diagram.getEdges();
		for (int i = 0; i < edges.size(); i++) {
			Edge edge = edges.get(i);
			moveEdgePoints(edge, percent);
		}

	}

	/**
	 * Only top-level nodes are moved, as in dilatClass; anything nested inside them keeps its
	 * position relative to its parent.
	 */
	private static void dilatFreeform(ModelerDiagramEditor diagramEditor, double percent) {
		List<Node> persistedChildren = diagramEditor.getDiagram().getPersistedChildren();
		for (int i = 0; i < persistedChildren.size(); i++) {
			Node node = persistedChildren.get(i);
			moveNode(node, percent, diagramEditor);
		}
	}

	/**
	 * Only nodes inside a Region of a Statemachine node are moved; the machine and region nodes
	 * themselves, and any other top-level node, stay where they are.
	 */
	private static void dilatStatechart(ModelerDiagramEditor diagramEditor, double percent) {
		List<Node> persistedChildren = diagramEditor.getDiagram().getPersistedChildren();
		for (int i = 0; i < persistedChildren.size(); i++) {
			Node machine = persistedChildren.get(i);
			if (machine.getType().equals("Statemachine")) {
				List<Node> machineChildren = machine.getPersistedChildren();
				for (int j = 0; j < machineChildren.size(); j++) {
					Node region = machineChildren.get(j);
					if (region.getType().equals("Region")) {
						List<Node> regionChildren = region.getPersistedChildren();
						for (int k = 0; k < regionChildren.size(); k++) {
							Node child = regionChildren.get(k);
							moveNode(child, percent, diagramEditor);
						}
					}
				}
			}
		}

	}

	private static void dilatClass(ModelerDiagramEditor diagramEditor, double percent) {
		List<Node> persistedChildren = diagramEditor.getDiagram().getPersistedChildren();
		for (int i = 0; i < persistedChildren.size(); i++) {
			Node node = persistedChildren.get(i);
			moveNode(node, percent, diagramEditor);
		}

	}

	/**
	 * Reaches nodes inside the ActivityCompartment of each Activity Frame. A Partition is moved
	 * and resized, and then the nodes in its PartitionCompartment are moved as well.
	 */
	private static void dilatActivity(ModelerDiagramEditor diagramEditor, double percent) {
		List<Node> persistedChildren = diagramEditor.getDiagram().getPersistedChildren();
		for (int i = 0; i < persistedChildren.size(); i++) {
			Node frame = persistedChildren.get(i);
			if (frame.getType().equals("Activity Frame")) {
				List<Node> frameChildren = frame.getPersistedChildren();
				for (int j = 0; j < frameChildren.size(); j++) {
					Node compartment = frameChildren.get(j);
					if (compartment.getType().equals("ActivityCompartment")) {
						List<Node> compartmentChildren = compartment.getPersistedChildren();
						for (int k = 0; k < compartmentChildren.size(); k++) {
							Node child = compartmentChildren.get(k);
							moveNode(child, percent, diagramEditor);
							if (child.getType().equals("Partition")) {
								resizePartition(child, percent);
								List<Node> partitionChildren = child.getPersistedChildren();
								for (int l = 0; l < partitionChildren.size(); l++) {
									Node partitionCompartment = partitionChildren.get(l);
									if (partitionCompartment.getType().equals("PartitionCompartment")) {
										List<Node> partitionCompartmentChildren = partitionCompartment.getPersistedChildren();
										for (int m = 0; m < partitionCompartmentChildren.size(); m++) {
											Node partitionChild = partitionCompartmentChildren.get(m);
											moveNode(partitionChild, percent, diagramEditor);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Assumes the layout constraint is a Bounds. For example, a width of 200 becomes 220 at 0.1
	 * and 180 at -0.1. Truncation means a plus followed by a minus does not restore the size: 100
	 * becomes 110 and then 99.
	 */
	private static void resizePartition(Node nodePartition, double percent) {
		LayoutConstraint layoutConstraint = nodePartition.getLayoutConstraint();
		Bounds aBounds = (Bounds) layoutConstraint;
		final int larg = aBounds.getWidth();
		final int haut = aBounds.getHeight();
		int newLarg = (int) (larg * (1 + percent));
		int newHaut = (int) (haut * (1 + percent));
		try {
			aBounds.setWidth(newLarg);
			aBounds.setHeight(newHaut);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only nodes in the CommunicationCompartment of a CommunicationFrame are moved.
	 */
	private static void dilatCommunication(ModelerDiagramEditor diagramEditor, double percent) {
		List<Node> persistedChildren = diagramEditor.getDiagram().getPersistedChildren();
		for (int i = 0; i < persistedChildren.size(); i++) {
			Node frame = persistedChildren.get(i);
			if (frame.getType().equals("CommunicationFrame")) {
				List<Node> frameChildren = frame.getPersistedChildren();
				for (int j = 0; j < frameChildren.size(); j++) {
					Node compartment = frameChildren.get(j);
					if (compartment.getType().equals("CommunicationCompartment")) {
						List<Node> compartmentChildren = compartment.getPersistedChildren();
						for (int k = 0; k < compartmentChildren.size(); k++) {
							Node child = compartmentChildren.get(k);
							moveNode(child, percent, diagramEditor);
						}
					}
				}
			}
		}
	}

	/**
	 * The size comes from the figure currently drawn, not from the stored Bounds. So every node
	 * passed in must have an edit part in the viewer's registry.
	 */
	public static void moveNode(Node node, double percent, ModelerDiagramEditor diagramEditor) {
		LayoutConstraint layoutConstraint = node.getLayoutConstraint();

		Bounds aBounds = (Bounds) layoutConstraint;
		Map registry = diagramEditor.getDiagramEditPart().getViewer().getEditPartRegistry();
		GraphicalEditPart gep = (GraphicalEditPart) registry.get(node);

		Dimension size = gep.getFigure().getBounds().getSize();

		// Example: width 40, x 100, percent 0.1. The centre is 100 + 20 = 120, which scaled is
		// 132, and 132 - 20 = 112. So the node's top-left moves from 100 to 112.
		final int x = aBounds.getX();
		final int y = aBounds.getY();
		// scale the position of the node's centre, keeping its current size
		int newX = (int) ((size.width / 2 + x) * (1 + percent) - size.width / 2);
		// Halving uses integer division, so odd sizes lose half a pixel, and the cast truncates
		// toward zero.
		int newY = (int) ((size.height / 2 + y) * (1 + percent) - size.height / 2);
		// A failure on one node is printed and swallowed, so the calling loop goes on to the next
		// node.
		try {
			aBounds.setX(newX);
			aBounds.setY(newY);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Assumes the edge's bendpoints are RelativeBendpoints. Each offset from source and from
	 * target is scaled, so an offset of 50 becomes 55 at 0.1. An edge with no points gets an empty
	 * list set back.
	 */
	public static void moveEdgePoints(Edge edge, double percent) {
		RelativeBendpoints bendpoints = (RelativeBendpoints) edge.getBendpoints();
		Iterator iter = bendpoints.getPoints().iterator();
		List<RelativeBendpoint> newLstPoints = new ArrayList<RelativeBendpoint>();
		while (iter.hasNext()) {
			RelativeBendpoint point = (RelativeBendpoint) iter.next();
			int sourcex = (int) (point.getSourceX() * (1 + percent));
			int sourcey = (int) (point.getSourceY() * (1 + percent));
			int targetx = (int) (point.getTargetX() * (1 + percent));
			int targety = (int) (point.getTargetY() * (1 + percent));

			RelativeBendpoint newPoint = new RelativeBendpoint(sourcex, sourcey, targetx, targety);
			newLstPoints.add(newPoint);
		}
		// The whole list is replaced with freshly built points instead of changing the existing
		// ones.
		bendpoints.setPoints(newLstPoints);

	}

}
