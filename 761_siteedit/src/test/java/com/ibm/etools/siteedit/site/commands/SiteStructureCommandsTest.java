/*
 * Tests for commands that change a SiteModel's tree or its members: adding sibling and child
 * pages, clearing and applying layouts, and renaming an external link. Each test builds a small
 * site with the page helper, runs the command and checks the tree or field. It then checks that
 * undo, and in one case redo, restores it.
 */
package com.ibm.etools.siteedit.site.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import com.ibm.etools.siteedit.site.model.LinkModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.junit.Test;

public class SiteStructureCommandsTest {

	/**
	 * Creates a page with the given source, appends it as the site's last child and returns it, so
	 * the order of calls sets the order of children.
	 */
	private static PageModel page(SiteModel site, String src) {
		PageModel p = new PageModel(site);
		p.setSRC(src);
		site.appendChild(p);
		return p;
	}

	@Test
	public void addSiblingGoesBeforeOrAfterTheSelectedPageAndUndoTakesItOut() {
		SiteModel site = new SiteModel();
		PageModel a = page(site, "a.html");
		page(site, "b.html");
		// The constructor argument picks the side: with 1 the new page goes before a and becomes
		// child 0; with 2 it goes after a, at index 1.
		AddSiblingCommand before = new AddSiblingCommand(1);
		before.setSelected(a);
		before.setUrl("new.html");
		before.setTitle("New");
		before.execute();
		assertEquals("new.html", ((PageModel) site.getChildAt(0)).getSRC());
		before.undo();
		// Undo removes the inserted page, leaving only a and b.
		assertEquals(2, site.numberOfChildren());
		AddSiblingCommand after = new AddSiblingCommand(2);
		after.setSelected(a);
		after.setUrl("new.html");
		after.setTitle("");
		after.execute();
		assertEquals("new.html", ((PageModel) site.getChildAt(1)).getSRC());
	}

	@Test
	public void addChildAppendsUnderThePageAndRedoPutsItBack() {
		SiteModel site = new SiteModel();
		PageModel a = page(site, "a.html");
		AddChildCommand c = new AddChildCommand();
		c.setChild(a);
		c.setUrl("c.html");
		c.setTitle("C");
		// addChild is called directly instead of execute, and the new page lands under a, not
		// under the site.
		c.addChild(a);
		assertEquals("C", ((PageModel) a.getChildAt(0)).getTitle());
		c.undo();
		assertEquals(0, a.numberOfChildren());
		c.redo();
		assertEquals("c.html", ((PageModel) a.getChildAt(0)).getSRC());
	}

	@Test
	public void releaseLayoutClearsThePagesAndUndoRestoresThem() {
		SiteModel site = new SiteModel();
		PageModel a = page(site, "a.html");
		a.setLayout("x.layout");
		ReleaseLayoutCommand c = new ReleaseLayoutCommand();
		c.setPageModels(new java.util.ArrayList(Arrays.asList(a)));
		c.execute();
		assertEquals("", a.getLayout());
		c.undo();
		assertEquals("x.layout", a.getLayout());
	}

	@Test
	public void applyLayoutToSiteFindsTheSiteAboveASelectedPage() {
		SiteModel site = new SiteModel();
		site.setLayout("old.layout");
		PageModel a = page(site, "a.html");
		// An edit part with no figure or policies; it only carries a as its model so the command
		// can walk up from the page to the site.
		AbstractGraphicalEditPart part = new AbstractGraphicalEditPart() {
			protected IFigure createFigure() {
				return null;
			}

			protected void createEditPolicies() {
			}
		};
		part.setModel(a);
		ApplyLayoutCommand c = new ApplyLayoutCommand();
		c.setSelectedParts(Arrays.asList(part));
		c.setLayoutUrl("new.layout");
		c.execute();
		assertEquals("new.layout", site.getLayout());
		// Applying a layout to the site leaves the page's own layout as an empty string.
		assertEquals("", a.getLayout());
		c.undo();
		assertEquals("old.layout", site.getLayout());
	}

	@Test
	public void renameExternalLinkChangesOnlyTheAddress() {
		SiteModel site = new SiteModel();
		LinkModel link = new LinkModel(site);
		link.setSRC("http://a/");
		RenameExternalLinkCommand c = new RenameExternalLinkCommand();
		c.setTarget(link);
		c.setValue("http://b/");
		c.execute();
		assertEquals("http://b/", link.getSRC());
		c.undo();
		// assertSame expects undo to restore the identical string object, not just an equal one.
		assertSame("http://a/", link.getSRC());
	}
}
