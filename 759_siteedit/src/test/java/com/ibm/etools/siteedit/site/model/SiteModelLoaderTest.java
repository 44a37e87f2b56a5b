/*
 * Parses small site XML strings into DOM documents and checks the SiteModel that
 * SiteModelLoader.createSiteFromDocument builds from them. The tests cover nesting, titles, flags,
 * node ids, page links, group depth, layouts and a missing structure.
 */
package com.ibm.etools.siteedit.site.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class SiteModelLoaderTest {
	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	/** Pages nest, a page link resolves to its target by nid, a node without nid gets a fresh one; a dangling link is dropped. */
	@Test
	public void loadsStructure() throws Exception {
		SiteModel site = SiteModelLoader.createSiteFromDocument(parse("<website><structure template='t.htpl'>"
				+ "<page nid='3' src='index.html' navigation='false'><title> Ho\r\nme </title>"
				+ "<page src='news.html'><title>News</title></page>"
				+ "<pagelink nid='4' ref='3'/><pagelink nid='5' ref='99'/></page>"
				+ "<group nid='6' gid='g' depth='x'><title>G</title></group></structure></website>"));
		assertEquals("t.htpl", site.getTemplate());
		PageModel home = (PageModel) site.getChildAt(0);
		// The title " Ho\r\nme " comes back as "Home": the line break is removed and the outer
		// spaces are trimmed.
		assertEquals("Home", home.getTitle());
		assertFalse(home.getNavigation());
		// There are two children, the news page and link 4. Link 5 refers to nid 99, which does
		// not exist, and is dropped.
		assertEquals(2, home.numberOfChildren());
		// The news page has no nid and is expected to get "7", one past the highest nid in the
		// file, which is 6.
		assertEquals("7", home.getChildAt(0).getNodeId());
		assertSame(home, ((SharedPageModel) home.getChildAt(1)).getTargetPage());
		GroupModel group = (GroupModel) site.getChildAt(1);
		assertEquals(SiteComponentType.GROUP, group.getType());
		// The non-numeric depth 'x' is read as 0.
		assertEquals(0, group.getDepth());
	}

	/** The structure's layout is the site's; a page's own layout is read, and a page without one has "". */
	@Test
	public void readsLayouts() throws Exception {
		SiteModel site = SiteModelLoader.createSiteFromDocument(parse("<website><structure layout='a.layout'>"
				+ "<page src='index.html' layout='b.layout'><page src='news.html'/></page></structure></website>"));
		assertEquals("a.layout", site.getLayout());
		assertEquals("b.layout", ((PageModel) site.getChildAt(0)).getLayout());
		assertEquals("", ((PageModel) site.getChildAt(0).getChildAt(0)).getLayout());
	}

	@Test
	public void noStructureGivesNoSite() throws Exception {
		// A website with no structure element gives null.
		assertNull(SiteModelLoader.createSiteFromDocument(parse("<website><layout/></website>")));
	}
}
