package com.ibm.etools.jsf.internal.vct.dnd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;

public class JsfFileDropActionTest {
	/** An editor without source-editing tools (no caret offset) does not take the file drop. */
	@Test
	public void dropRefusedWithoutSourceTools() {
		IEditorPart part = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IEditorPart.class},
				(p, m, a) -> null);
		JsfFileDropAction action = new JsfFileDropAction();
		assertFalse(action.run(null, part));
		assertNull(action.getDropTargetObject((DropTargetEvent) null, null, null));
	}
}
