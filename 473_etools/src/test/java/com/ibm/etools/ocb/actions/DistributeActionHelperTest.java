/*
 * Checks that DistributeActionHelper, given a selection of edit parts, builds a distribute box
 * around the parts that can be aligned and adds figures to the handle layer it was given. It also
 * checks that a null selection takes those figures back off the layer and drops the box.
 */
package com.ibm.etools.ocb.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.ocb.editparts.IAlignableEditPart;

public class DistributeActionHelperTest {

	/**
	 * A minimal graphical edit part whose figure takes its bounds from the constructor;
	 * getChildren answers a new empty list on each call, so the part never has children.
	 */
	static class Part implements GraphicalEditPart {
		final Figure figure = new Figure();

		Part(int x, int y, int w, int h) {
			figure.setBounds(new Rectangle(x, y, w, h));
		}

		public List getChildren() {
			return new ArrayList();
		}

		public IFigure getFigure() {
			return figure;
		}
	}

	/**
	 * The same stub, but it counts as alignable, with its grid always off.
	 */
	static class AlignablePart extends Part implements IAlignableEditPart {
		AlignablePart(int x, int y, int w, int h) {
			super(x, y, w, h);
		}

		public boolean isShowingGrid() {
			return false;
		}
	}

	@Test
	public void boxSpansTheFirstAndTheAlignablePartsAndGoesWithTheSelection() {
		Figure handleLayer = new Figure();
		DistributeActionHelper helper = new DistributeActionHelper(handleLayer);
		helper.setSelectedObjects(Arrays.asList(new AlignablePart(10, 10, 20, 20),
			new Part(500, 500, 5, 5), new AlignablePart(100, 40, 30, 10)));
		// The box is the union of the two alignable parts only: x runs from 10 to 100+30=130, so
		// width 120, and y from 10 to 40+10=50, so height 40. Counting the plain part at 500,500
		// would stretch the box out to 505.
		Rectangle box = helper.getDistributeFigure().getBounds();
		assertEquals(10, box.x);
		assertEquals(10, box.y);
		assertEquals(120, box.width);
		assertEquals(40, box.height);
		assertEquals(9, handleLayer.getChildren().size());

		// A null selection must empty the handle layer again and leave no distribute figure.
		helper.setSelectedObjects(null);
		assertEquals(0, handleLayer.getChildren().size());
		assertNull(helper.getDistributeFigure());
	}
}
