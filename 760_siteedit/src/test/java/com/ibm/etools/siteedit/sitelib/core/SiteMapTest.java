package com.ibm.etools.siteedit.sitelib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteManager;

public class SiteMapTest {

	static File site() throws Exception {
		File f = File.createTempFile("site", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), ("<website><structure layout='site-comp/layout/a.layout'>"
				+ "<page src='index.html' title='Home' style='theme/blue.css'>"
				+ "<page src='news.html' title='News' layout='site-comp/layout/b.layout'><page src='old.html' title='Archive'/></page>"
				+ "<page src='admin.html' title='Admin' sitemap='false'/>"
				+ "</page></structure>"
				+ "<layout name='two'><table><tr><td>a</td></tr></table></layout></website>").getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** The site map tag draws the home page's tree, leaving out pages kept off the site map. */
	@Test
	public void siteMapOfAPage() throws Exception {
		String html = new SiteMapTagProxy().doEndTag(site().getPath(), "/old.html", "/shop");
		assertTrue(html, html.contains("<A href=\"/shop/index.html\">Home</A>"));
		assertTrue(html, html.contains("<A href=\"/shop/news.html\">News</A>"));
		assertFalse(html, html.contains("Admin"));
	}

	/** A page takes the nearest style named above it; a top page has no parent; an unknown layout is refused. */
	@Test
	public void structureLookups() throws Exception {
		SiteManager site = new SiteManager(site().getPath());
		assertEquals("theme/blue.css", site.getStyleOf("old.html"));
		assertEquals("News", site.getParentOf("old.html").getTitle());
		assertNull(site.getParentOf("index.html"));
		assertEquals("<table><tr><td>a</td></tr></table>", site.getLayoutOf("two"));
		try {
			site.getLayoutOf("three");
			throw new AssertionError("no layout three");
		} catch (ParsingException expected) {
		}
	}

	/** The layout tag's lookup by page: the page's own layout file, else the site's; none for a file that is no page. */
	@Test
	public void layoutFileOfAPage() throws Exception {
		SiteManager site = new SiteManager(site().getPath());
		assertEquals("site-comp/layout/b.layout", site.getLayoutOf("news.html"));
		assertEquals("site-comp/layout/a.layout", site.getLayoutOf("old.html"));
		try {
			site.getLayoutOf("nopage.html");
			throw new AssertionError("nopage.html is no page");
		} catch (ParsingException expected) {
		}
	}
}
