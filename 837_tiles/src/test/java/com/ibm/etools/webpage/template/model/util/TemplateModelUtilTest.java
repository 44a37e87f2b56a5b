/*
 * Parses page text into a structured document, builds a template model from it, and checks the
 * TemplateModelUtil lookups on a template page with one content area and on an instance page that
 * fills one.
 */
package com.ibm.etools.webpage.template.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webpage.template.internal.model.TplModelFactory;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplTemplate;

import java.util.List;

import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.junit.Test;

/** The page template model read from the tpl comments of a page (<!-- tpl:insert ... --> and so on). */
public class TemplateModelUtilTest {

	/**
	 * Each call parses a fresh document from the text and builds the model under a fixed page
	 * path, with the third argument left null.
	 */
	private static TemplateModel model(String text) {
		BasicStructuredDocument doc = new BasicStructuredDocument(new XMLSourceParser());
		doc.set(text);
		return TplModelFactory.createTemplateModel(doc, "/p/WebContent/page.html", null);
	}

	@Test
	public void findsTheContentAreasOfATemplate() {
		// A tpl:insert with an attribute marks an editable area named bodyarea, which is what
		// makes this page a template.
		TemplateModel model = model("<html><body><!-- tpl:insert attribute=\"bodyarea\" --><p>x</p><!-- /tpl:insert --></body></html>");
		assertTrue(model.isTemplate());
		TplGet get = TemplateModelUtil.findGetNodeOf(model, "bodyarea");
		assertNotNull(get);
		assertEquals("bodyarea", get.getName());
		// The lookup goes by area name, and an unknown name gives null.
		assertNull(TemplateModelUtil.findGetNodeOf(model, "other"));
		assertFalse(TemplateModelUtil.hasSyntaxError(model));
	}

	@Test
	public void readsAnInstanceWithItsPuts() {
		// Here tpl:insert wraps the whole page and names a page, so this page is an instance of
		// that template, and tpl:put fills its bodyarea.
		TemplateModel model = model("<!-- tpl:insert page=\"/theme/a.htpl\" --><html><body><!-- tpl:put name=\"bodyarea\" --><p>mine</p><!-- /tpl:put --></body></html><!-- /tpl:insert -->");
		assertFalse(model.isTemplate());
		TplNode node = TemplateModelUtil.findTemplateNodeOf(model);
		assertTrue(node instanceof TplTemplate);
		assertEquals("/theme/a.htpl", ((TplTemplate) node).getReference());
		// A raw List holding one entry for the single tpl:put.
		List puts = TemplateModelUtil.collectPutNode(model);
		assertEquals(1, puts.size());
	}
}
