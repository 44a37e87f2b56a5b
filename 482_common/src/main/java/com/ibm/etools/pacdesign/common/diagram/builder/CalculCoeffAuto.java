/*
 * Chooses a spacing coefficient by scaling node positions, with sizes unchanged, and counting
 * overlapping node pairs. calculCoeff collects absolute node rectangles, then tries each
 * coefficient from the builder's current one upward. It returns the first coefficient that leaves
 * fewer than two intersecting pairs.
 */
package com.ibm.etools.pacdesign.common.diagram.builder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Compartment;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Comment;

public class CalculCoeffAuto {

	public static final String copyright = "Licensed Materials - Property of Exemplar\n"
			+ "5725-H03\n"
			+ "(C) Copyright Exemplar Ltd. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Ltd.";

	/**
	 * If no tried value passes, the loop ends and the maximum is returned. If the current
	 * coefficient is already at or above the maximum, it is returned untested.
	 */
	public static int calculCoeff(DiagramBuilder diagramBuilder) {
		List<Node> lstNode = diagramBuilder.getDiagramNodes();
		List<Rectangle> lstRect = extractRectanglesNodes(lstNode);
		int coeffEspace = diagramBuilder.getCoeffEspace();

		int tempCoeff = 0;

		for (tempCoeff = coeffEspace; tempCoeff < DiagramBuilder
				.getCoeffEspaceAutoMax(); tempCoeff++) {
			int nbRectIntersect = getNbRectIntersect(lstRect, coeffEspace,
					tempCoeff);
			if (nbRectIntersect < 2) {
				break;
			}
		}
		return tempCoeff;

	}

	/**
	 * Scales only x and y by CoeffToTest/coeffInitial, e.g. 15/10 moves x 100 to 150 while width
	 * stays. Each unordered pair is counted once.
	 */
	private static int getNbRectIntersect(List<Rectangle> lstRect,
			double coeffInitial, double CoeffToTest) {
		int nbRectIntersect = 0;
		double coeff = (double) CoeffToTest / (double) coeffInitial;

		List<Rectangle> lstNewRect = new ArrayList<Rectangle>();
		Iterator<Rectangle> iterRect = lstRect.iterator();
		while (iterRect.hasNext()) {
			Rectangle initialRect = iterRect.next();

			Rectangle newRect = new Rectangle();
			newRect.x = (int) (initialRect.x * coeff);
			newRect.y = (int) (initialRect.y * coeff);
			newRect.height = (int) initialRect.height;
			newRect.width = (int) initialRect.width;

			lstNewRect.add(newRect);
		}

		for (int i = 0; i < lstNewRect.size(); i++) {
			Rectangle rectToTest1 = lstNewRect.get(i);
			for (int j = i + 1; j < lstNewRect.size(); j++) {
				Rectangle rectToTest2 = lstNewRect.get(j);
				if (rectToTest2.intersects(rectToTest1))
					nbRectIntersect++;
			}
		}
		return nbRectIntersect;
	}

	/**
	 * Comments are excluded. A node inside a PartitionCompartment gets its partition's origin
	 * added, so all rectangles share one coordinate space.
	 */
	private static List<Rectangle> extractRectanglesNodes(List<Node> lstNode) {
		List<Rectangle> lstRect = new ArrayList<Rectangle>();
		Iterator<Node> iterNode = lstNode.iterator();
		while (iterNode.hasNext()) {
			Node node = iterNode.next();
			if (node.getElement() instanceof Comment)
				continue;

			Rectangle rect = DiagramBuilder.getRectangleNode(node);

			EObject eObject = node.eContainer();
			if (eObject instanceof Compartment) {
				Compartment shapeComp = (Compartment) eObject;
				if (shapeComp.getType().equals("PartitionCompartment")) {
					Node nodePartition = (Node) shapeComp.eContainer();
					Rectangle rectPartition = DiagramBuilder
							.getRectangleNode(nodePartition);

					rect.x += rectPartition.x;
					rect.y += rectPartition.y;
				}
			}
			lstRect.add(rect);
		}

		return lstRect;
	}

}
