/*
 * Builds proxies for an editor with no input, its document provider and a vertical ruler. It then
 * checks that updating the ruler's bookmark action leaves the action disabled.
 */
package com.ibm.etools.qev.internal.edit;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.Test;

import com.ibm.etools.qev.nls.ResourceHandler;

/** The Quick Edit editor's ruler "Add Bookmark" action. */
public class BookmarkRulerActionTest {

	@Test
	public void noBookmarkWithoutAFileBehindTheEditor() {
		final IDocument document = new Document("<a onclick=\"go()\">x</a>\n");
		// The provider returns the document whatever element it is asked about. Boolean calls
		// answer false, since null cannot be unboxed to a boolean, and all other calls answer
		// null.
		final IDocumentProvider provider = (IDocumentProvider) Proxy.newProxyInstance(IDocumentProvider.class.getClassLoader(),
				new Class[] { IDocumentProvider.class }, (p, m, a) -> {
					if (m.getName().equals("getDocument"))
						return document;
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		// Only getDocumentProvider is answered, so getEditorInput yields null; that is the case
		// under test.
		ITextEditor editor = (ITextEditor) Proxy.newProxyInstance(ITextEditor.class.getClassLoader(),
				new Class[] { ITextEditor.class }, (p, m, a) -> {
					if (m.getName().equals("getDocumentProvider"))
						return provider;
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		// Every int query on the ruler, such as a line number, answers 3; everything else answers
		// null.
		IVerticalRulerInfo ruler = (IVerticalRulerInfo) Proxy.newProxyInstance(IVerticalRuler.class.getClassLoader(),
				new Class[] { IVerticalRuler.class }, (p, m, a) -> m.getReturnType() == int.class ? Integer.valueOf(3) : null);
		// "Bookmark." is the prefix of the keys under which the action reads its texts from the
		// bundle.
		BookmarkRulerAction action = new BookmarkRulerAction(ResourceHandler.getResourceBundle(), "Bookmark.", editor, ruler);
		// the harmless mistake: an editor with no input (no file to bookmark)
		action.update();
		assertFalse(action.isEnabled());
	}
}
