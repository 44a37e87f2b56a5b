/*
 * Exercises two Tiles tag visualizers, and the handler that wraps a visualizer, on tag elements
 * parsed with the JDK DOM parser. Each visualizer test builds a Context on the element, runs
 * doStart and inspects the visual node list it produced. That list is an IMG icon whose alt names
 * the palette entry, followed for put by the element's own children. The handler test checks how
 * an integer return code becomes a VisualizerReturnCode value.
 */
package com.ibm.etools.tiles.pd.vct.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webedit.internal.visualizer.impl.VisualizerHandler;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** The Tiles tag visualizers of the design page, on the custom tag visualizer framework. */
public class TilesTagVisualizersTest {

	/**
	 * Parses the string as a whole XML document and returns its root; the default factory is not
	 * namespace-aware, so the undeclared tiles prefix is read as part of the name.
	 */
	private static Element tag(String xml) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		return doc.getDocumentElement();
	}

	@Test
	public void putShowsItsIconThenEveryChild() throws Exception {
		Element put = tag("<tiles:put name='body'><b>x</b> </tiles:put>");
		Context context = new Context(put, null);
		assertSame(VisualizerReturnCode.OK, new TilesPutTagVisualizer().doStart(context));
		List visual = context.getVisual();
		// Three entries: the icon, the b element and the trailing space text node.
		assertEquals(3, visual.size());
		assertEquals("IMG", ((Node) visual.get(0)).getNodeName());
		assertEquals("tiles/put_pal", ((Element) visual.get(0)).getAttribute("alt"));
		assertSame(put.getFirstChild(), visual.get(1));
		assertSame(put.getLastChild(), visual.get(2)); // whitespace text is kept for put
	}

	@Test
	public void getWithoutAttributeNameShowsOnlyItsIcon() throws Exception {
		// The name holds only a space; the test expects that to count as no attribute name,
		// leaving the icon alone in the visual list.
		Element get = tag("<tiles:get name=' '/>");
		Context context = new Context(get, null);
		assertSame(VisualizerReturnCode.OK, new TilesGetTagVisualizer().doStart(context));
		assertEquals(1, context.getVisual().size());
		assertEquals("tiles/get_pal", ((Element) context.getVisual().get(0)).getAttribute("alt"));
	}

	@Test
	public void handlerMapsTheVisualizerCodes() {
		Visualizer failing = new Visualizer() {
			public int doStart(Context context) {
				return RETURN_CODE_ERROR;
			}
		};
		VisualizerHandler handler = new VisualizerHandler(failing);
		// The error code from doStart maps to ERROR, while doEnd, which the anonymous visualizer
		// does not override, yields IGNORE; the handler also exposes the wrapped visualizer as a
		// property.
		assertSame(VisualizerReturnCode.ERROR, handler.doStart(new Context()));
		assertSame(VisualizerReturnCode.IGNORE, handler.doEnd(new Context()));
		assertSame(failing, handler.getProperty(VisualizerHandler.VISUALIZERCONSTANT));
	}
}
