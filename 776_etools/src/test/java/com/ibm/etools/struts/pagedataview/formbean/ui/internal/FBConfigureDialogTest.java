/*
 * Builds a jsp:useBean element with id, class and scope, wraps it in an IPageDataNode proxy that
 * answers only getDOMNode, and has FBConfigureDialogFactory make the dialog on a real shell. The
 * dialog's private data fields are then read by reflection. The test checks that id and class were
 * copied, that scope selected the session entry, and that type, which the tag lacks, is not
 * specified.
 */
package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.etools.struts.jspeditor.vct.attrview.data.AttributeData;
import com.ibm.etools.struts.jspeditor.vct.attrview.data.SelectionData;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/** The form bean configure dialog, made by its factory, reads id, class and scope from the node's tag. */
public class FBConfigureDialogTest {

	/**
	 * getDeclaredField looks only at fields declared on FBConfigureDialog itself, not at inherited
	 * ones.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = FBConfigureDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void dialogReadsTheTagOfTheNode() throws Exception {
		final Element tag = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("jsp:useBean");
		tag.setAttribute("id", "logonForm");
		tag.setAttribute("class", "app.LogonForm");
		tag.setAttribute("scope", "session");
		// Any other call on the node returns null; for a method with a primitive return type, that
		// null makes the proxy throw a NullPointerException.
		IPageDataNode node = (IPageDataNode) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPageDataNode.class },
				(p, m, a) -> "getDOMNode".equals(m.getName()) ? tag : null);
		Shell shell = new Shell(Display.getDefault());
		try {
			Dialog d = new FBConfigureDialogFactory().createConfigureDialog(shell, node);
			assertTrue(d instanceof FBConfigureDialog);
			assertEquals("logonForm", ((AttributeData) field(d, "idData")).getValue());
			assertEquals("app.LogonForm", ((AttributeData) field(d, "classData")).getValue());
			SelectionData scope = (SelectionData) field(d, "scopeData");
			// The scope is checked through the selected title: scope session is expected to select
			// the title sessionSTRUTS.
			assertEquals("sessionSTRUTS", scope.getTitles()[scope.getSelectionIndex()]);
			assertEquals(false, ((AttributeData) field(d, "typeData")).isSpecified());
		} finally {
			// Disposed in finally so a failed assertion still closes the shell.
			shell.dispose();
		}
	}
}
