/*
 * Checks Quick Edit helpers that run without a page or workbench. It covers the client-side and
 * server-side wrappers that JavascriptContextBase builds around an event's code, CR removal in
 * StringUtil, and ResourceHandler's text lookup.
 */
package com.ibm.etools.qev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.qev.model.impl.JavascriptContextBase;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.util.StringUtil;

/** Quick Edit rules that need no page: script contexts around an event's code, CR stripping, texts. */
public class QuickEditTest {

	@Test
	public void clientContextWrapsFunctionsAndEventCode() {
		JavascriptContextBase ctx = new JavascriptContextBase();
		ctx.addFunction("function hello() { alert('hi'); }");
		String pre = ctx.getPreScript();
		// The prelude starts with a page directive and carries each added function in its own
		// script block. It ends by opening the script block that the event's code goes into.
		assertTrue(pre.startsWith("<%@ page contentType"));
		assertTrue(pre.contains("<script type=\"text/javascript\">\nfunction hello() { alert('hi'); }\n</script>\n"));
		assertTrue(pre.endsWith("<script type=\"text/javascript\">\n"));
		assertEquals("\n</script>", ctx.getPostScript());
	}

	@Test
	public void serverContextOpensAndClosesAScriptlet() {
		JavascriptContextBase ctx = new JavascriptContextBase();
		// On the server side the prelude ends by opening a scriptlet, and the closing part ends
		// that scriptlet and the page's body and html tags.
		ctx.setClientSide(false);
		assertTrue(ctx.getPreScript().endsWith("<% \n"));
		assertEquals("\n %></body></html>", ctx.getPostScript());
	}

	@Test
	public void carriageReturnsAreStripped() {
		assertEquals("a\nb", StringUtil.stripCRs("a\r\nb"));
		// the harmless mistake: a lone CR (old Mac line end) disappears
		assertEquals("ab", StringUtil.stripCRs("a\rb"));
	}

	@Test
	public void missingTextAnswersItsKey() {
		assertEquals("Quick Edit", ResourceHandler.getString("Events_View_Title"));
		// A key with no text comes back as the key itself rather than failing.
		assertEquals("Description_onclick", ResourceHandler.getString("Description_onclick"));
		// A text reached as a field must not be the marker that a missing text would carry.
		assertFalse(ResourceHandler.SelectFunctionDialog_Title.startsWith("NLS missing"));
	}
}
