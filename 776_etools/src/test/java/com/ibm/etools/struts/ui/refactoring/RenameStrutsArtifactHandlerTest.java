/*
 * Drives the rename handler through a JFace selection placed in an evaluation context, with a
 * proxy link reached by adapting an IAdaptable. The link throws Located when asked for its
 * container, which the handler does only once it has found the name in the context text. Catching
 * Located is therefore how a test proves the name was found. When the name is absent, or the
 * selection does not adapt to a link, execute is expected to return null without reaching that
 * call.
 */
package com.ibm.etools.struts.ui.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.ISources;
import org.junit.Test;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;

/** Edit > Rename on a Struts link: the name is looked up after its attribute in the element's text. */
public class RenameStrutsArtifactHandlerTest {

	/** Thrown when the handler asks for the link's file, i.e. once it has located a range to rename. */
	static class Located extends RuntimeException {
		final int offset;
		Located(int offset) { this.offset = offset; }
	}

	private static Object selected(final String type, final String name, final String context) {
		final ILink link = (ILink) Proxy.newProxyInstance(ILink.class.getClassLoader(), new Class<?>[] { ILink.class },
			(p, m, a) -> {
				switch (m.getName()) {
				case "getSpecializedType": return new SpecializedType(type, null, false, false, null);
				case "getName": return name;
				case "getContextText": return context;
				// Places the context at offset 100, with the length of the context text.
				case "getContextLocation": return new TextRange(100, context.length(), 1);
				case "getParameter": return null;
				case "getContainer": throw new Located(-1);
				default: return null;
				}
			});
		// The handler reaches the link only through getAdapter(ILink.class); any other adapter
		// type gives null.
		return (IAdaptable) Proxy.newProxyInstance(IAdaptable.class.getClassLoader(), new Class<?>[] { IAdaptable.class },
			(p, m, a) -> a[0] == ILink.class ? link : null);
	}

	private static Object run(Object element) throws Exception {
		// The current-selection variable is what the handler reads, so it is the only variable
		// added.
		EvaluationContext ctx = new EvaluationContext(null, new Object());
		ctx.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(element));
		return new RenameStrutsArtifactHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, ctx));
	}

	@Test
	public void actionPathIsFoundAfterThePathAttribute() throws Exception {
		try {
			// "/a" appears first as the name attribute; the handler must skip it, find the value
			// after path= and then ask for the file.
			run(selected("struts.action.link", "/a", "<action name=\"/a\" path=\"/a\">"));
			fail("the handler should have located the path and asked for the file");
		} catch (Located expected) {
			// located: the wizard would open on the file next
		}
	}

	@Test
	public void nothingHappensWhenTheNameIsNotInTheElement() throws Exception {
		// The forward's name is "success" but its element holds only "failure", and the second
		// action's path is "/b", so neither run locates a range.
		assertNull(run(selected("struts.forward.link", "success", "<forward name=\"failure\" path=\"/f.jsp\"/>")));
		assertNull(run(selected("struts.action.link", "/a", "<action path=\"/b\">")));
		assertEquals(null, run("not a link"));
	}
}
