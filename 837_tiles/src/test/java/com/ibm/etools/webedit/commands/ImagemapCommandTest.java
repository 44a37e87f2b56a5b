/*
 * Checks canDoExecute of the image map command for its delete and setup functions. Each case
 * parses a one-element body, puts a collapsed range at the image, and hands the command a proxy
 * selection mediator whose getRange returns that range. Delete needs a usemap or mapfile attribute
 * on an IMG; setup needs a src or both width and height.
 */
package com.ibm.etools.webedit.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/** When the image map command may run: the image must end the selection and fit the function. */
public class ImagemapCommandTest {

	private static boolean canRun(short function, String img) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(("<body>" + img + "</body>").getBytes("UTF-8"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The body's first child is the image only because the markup has no whitespace around it;
		// a leading space would make it a text node and the cast would fail.
		Element image = (Element) doc.getDocumentElement().getFirstChild();
		final Range range = ((DocumentRange) doc).createRange();
		range.setStart(image, 0);
		range.setEnd(image, 0);
		HTMLSelectionMediator sm = (HTMLSelectionMediator) Proxy.newProxyInstance(ImagemapCommandTest.class.getClassLoader(),
				new Class<?>[] { HTMLSelectionMediator.class },
				(proxy, method, args) -> "getRange".equals(method.getName()) ? range : null); //$NON-NLS-1$
		ImagemapCommand command = new ImagemapCommand(function);
		command.setSelectionMediator(sm);
		return command.canDoExecute();
	}

	@Test
	public void deleteNeedsAMapOnTheImage() throws Exception {
		assertTrue(canRun(ImagemapCommand.DELETE_IMAGEMAP, "<IMG src='a.gif' usemap='#m'/>")); //$NON-NLS-1$
		assertTrue(canRun(ImagemapCommand.DELETE_IMAGEMAP, "<IMG mapfile='m.map'/>")); //$NON-NLS-1$
		assertFalse(canRun(ImagemapCommand.DELETE_IMAGEMAP, "<IMG src='a.gif'/>")); //$NON-NLS-1$
		// A usemap on a P is not enough: the element must be an image.
		assertFalse(canRun(ImagemapCommand.DELETE_IMAGEMAP, "<P usemap='#m'/>")); //$NON-NLS-1$
	}

	@Test
	public void setupNeedsASourceOrBothSizes() throws Exception {
		assertTrue(canRun(ImagemapCommand.SETUP_IMAGEMAP, "<IMG src='a.gif'/>")); //$NON-NLS-1$
		assertTrue(canRun(ImagemapCommand.SETUP_IMAGEMAP, "<IMG width='10' height='20'/>")); //$NON-NLS-1$
		assertFalse(canRun(ImagemapCommand.SETUP_IMAGEMAP, "<IMG width='10'/>")); //$NON-NLS-1$
		assertFalse(canRun((short) 3, "<IMG src='a.gif'/>")); //$NON-NLS-1$
	}
}
