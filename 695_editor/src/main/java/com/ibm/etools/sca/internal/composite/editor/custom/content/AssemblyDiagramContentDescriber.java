package com.ibm.etools.sca.internal.composite.editor.custom.content;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.XMLContentDescriber;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A content describer for the GMF-based composite diagram. The decision of whether or not a file
 * contains that kind of diagram is made on the basis of the OASIS SCA namespace being declared
 * on the root diagram element.
 */
public class AssemblyDiagramContentDescriber extends XMLContentDescriber {
	
	/**
	 * One factory is shared by every call; it is configured again on each describe before a parser
	 * is created from it.
	 */
	private static SAXParserFactory saxParserFactory = 
		SAXParserFactory.newInstance();

	public int describe(
			InputStream input,
			IContentDescription description) throws IOException {
		return describe(new InputSource(input), description);
	}
	
	public int describe(
			Reader input,
			IContentDescription description) throws IOException {
		return describe(new InputSource(input), description);
	}

	
	/**
	 * Returns VALID when the root element carries the SCA namespace, INVALID when it does not
	 * (including any non-GMF root), and INDETERMINATE when the input cannot be parsed (empty input
	 * included) or the parser cannot be configured.
	 */
	private int describe(
			InputSource source,
			IContentDescription description) throws IOException {
		OASISCompositeDiagramHandler handler = new OASISCompositeDiagramHandler();
		try {
			
			saxParserFactory.setNamespaceAware(true);
			// With namespace-prefixes on, xmlns declarations are reported as ordinary attributes,
			// which is how the handler finds the SCA namespace by its value.
			saxParserFactory.setFeature("http://xml.org/sax/features/namespace-prefixes",
				true);
			// do not resolve external entities of the described file
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities",
				false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities",
				false);
			
			SAXParser parser = saxParserFactory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			xmlReader.setContentHandler(handler);
			xmlReader.parse(source);
		} catch (ParsingStoppedException pse) { 
			// parsing stopped after the root element was inspected
		} catch (SAXException e) {
			if (Trace.DEBUG)
				AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
			return INDETERMINATE;
		} catch (ParserConfigurationException e) {
			if (Trace.DEBUG)
				AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
			return INDETERMINATE;
		}
		// Reached after the handler stopped parsing at the root element, so the flag reflects the
		// root only.
		return handler.isCompositeDiagramFound() ? VALID : INVALID;
	}
	
	
	/**
	 * Handler used to determine whether the parsed diagram is 
	 * the GMF-based composite diagram or not.
	 */
	private static class OASISCompositeDiagramHandler extends DefaultHandler {

		private static final String GMF_NS =
			"http://www.eclipse.org/gmf/runtime/1.0.2/notation"; //$NON-NLS-1$

		private static final String GMF_NS_101 =
			"http://www.eclipse.org/gmf/runtime/1.0.1/notation"; //$NON-NLS-1$

		private static final String DIAGRAM_ELEMENT = "Diagram"; //$NON-NLS-1$
		
		private boolean scaNSFound = false;

		

		@Override
		public void startElement(
				String uri,
				String localName,
				String qName,
				Attributes attributes) throws SAXException {
			
			// Any element in the 1.0.1 notation namespace qualifies, while in the 1.0.2 namespace
			// the local name must be Diagram.
			if (GMF_NS_101.equals(uri)
				|| (GMF_NS.equals(uri)
					&& DIAGRAM_ELEMENT.equals(localName)))
			{
				for (int i = 0; i < attributes.getLength(); i++) {
					String attValue = attributes.getValue(i);
					// Only attribute values are compared, so any attribute holding this URI
					// counts, not just an xmlns declaration.
					if("http://docs.oasis-open.org/ns/opencsa/sca/200912".equals(attValue)) { //$NON-NLS-1$
						scaNSFound = true;
						break;
					}
				}
			}
			
			// Thrown for every first element, matched or not, so only the root is ever inspected
			// and the rest of the file is not read.
			throw new ParsingStoppedException();
		}

		
		private boolean isCompositeDiagramFound() {
			return scaNSFound;
		}
	}

	/**
	 * Exception thrown to stop the parsing process
	 */
	private static class ParsingStoppedException extends
			SAXException {
		private static final long serialVersionUID = 5392066447758658433L;
	}

}
