/*
 * Checks how Area turns a span of screen cells into rectangles, and how DdsTuiPerspective lays out
 * the workbench. Area takes a start column and row, an end column and row, and the row width. It
 * gives at most three rectangles: the first row, the full rows between, and the last row. The
 * perspective is checked through proxy layouts that record which folders and views it creates.
 */
package com.ibm.etools.iseries.dds.tui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.junit.Test;

import com.ibm.etools.iseries.dds.tui.editor.DdsTuiPerspective;
import com.ibm.etools.iseries.dds.tui.util.Area;

/** The DDS designer's screen areas and its perspective. */
public class DdsTuiDesignerTest {

	@Test
	public void anAreaOnOneRowIsOneRectangle() {
		// Columns 5 through 12 of row 3, with both ends included, give a width of 8 and a height
		// of 1.
		Rectangle[] r = new Area(5, 3, 12, 3, 80).getRectangles();
		assertEquals(1, r.length);
		assertEquals(new Rectangle(5, 3, 8, 1), r[0]);
	}

	@Test
	public void anAreaOverSeveralRowsIsTopMiddleAndBottom() {
		Area area = new Area(70, 2, 10, 5, 80);
		Rectangle[] r = area.getRectangles();
		assertEquals(3, r.length);
		// The first row runs from column 70 to the row end at 80, so 11 columns. Rows 3 and 4 are
		// whole 80-column rows, and the last row runs from column 1 to 10.
		assertEquals(new Rectangle(70, 2, 11, 1), r[0]);
		assertEquals(new Rectangle(1, 3, 80, 2), r[1]);
		assertEquals(new Rectangle(1, 5, 10, 1), r[2]);
		// Because the area wraps past the row end, its bounding rectangle is whole rows 2 to 5.
		assertEquals(new Rectangle(1, 2, 80, 4), area.getBoundingRectangle());
		// adjacent rows: no middle
		assertEquals(2, new Area(70, 2, 10, 3, 80).getRectangles().length);
	}

	@Test
	public void anAreaEndingAboveItsStartIsRefused() {
		try {
			new Area(1, 5, 10, 4, 80); // the mistake: end row before the start row
			fail();
		} catch (AssertionFailedException expected) {
		}
		Area area = new Area(1, 1, 1, 1, 80);
		// A reset area can't give rectangles either, and getRectangles asserts on it.
		area.reset();
		try {
			area.getRectangles();
			fail();
		} catch (AssertionFailedException expected) {
		}
	}

	@Test
	public void thePerspectivePutsTheSystemsViewLeftAndThePaletteRight() {
		final List<String> views = new ArrayList<String>();
		final List<String> folders = new ArrayList<String>();
		// Both layouts are dynamic proxies. The folder records each addView id, the page layout
		// records each createFolder id and returns the folder, and every other call returns null.
		final IFolderLayout folder = (IFolderLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IFolderLayout.class }, (proxy, method, args) -> {
					if (method.getName().equals("addView"))
						views.add((String) args[0]);
					return null;
				});
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IPageLayout.class }, (proxy, method, args) -> {
					if (method.getName().equals("createFolder")) {
						folders.add((String) args[0]);
						return folder;
					}
					return null;
				});
		// The first folder created is leftTop and its first view is the Remote Systems view. The
		// palette is the last view added to any folder.
		new DdsTuiPerspective().createInitialLayout(layout);
		assertEquals("leftTop", folders.get(0));
		assertEquals("org.eclipse.rse.ui.view.systemView", views.get(0));
		assertTrue(folders.contains("rightTop"));
		assertEquals("org.eclipse.gef.ui.palette_view", views.get(views.size() - 1));
	}
}
