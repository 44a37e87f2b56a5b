package com.ibm.etools.iseries.webtools.iwcl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.junit.Test;

/** The Insert web component editor action: which editors it targets and the selection it takes from them. */
public class InsertIWCLActionTest {

	private static Object proxy(InvocationHandler handler, Class... types) {
		return Proxy.newProxyInstance(InsertIWCLActionTest.class.getClassLoader(), types, handler);
	}

	@Test
	public void targetsMarkupEditorsAndTakesTheirSelectionMediator() {
		final HTMLSelectionMediator mediator = (HTMLSelectionMediator) proxy((p, m, a) -> null, HTMLSelectionMediator.class);
		IExtendedSimpleEditor pageEditor = (IExtendedSimpleEditor) proxy(
				(p, m, a) -> m.getName().equals("getAdapter") && a[0] == HTMLSelectionMediator.class ? mediator : null,
				IEditorPart.class, IExtendedSimpleEditor.class, IExtendedMarkupEditor.class);
		InsertIWCLAction action = new InsertIWCLAction();
		action.setActiveExtendedEditor(pageEditor);
		assertSame(pageEditor, action.targetEditor);
		assertSame(mediator, action.selManager);
		assertTrue(action.isVisible());

		// a plain text editor is no target, so run() opens nothing; the selection is kept
		IExtendedSimpleEditor textEditor = (IExtendedSimpleEditor) proxy((p, m, a) -> null, IExtendedSimpleEditor.class);
		action.setActiveExtendedEditor(textEditor);
		assertNull(action.targetEditor);
		assertSame(mediator, action.selManager);
		action.run();
	}
}
