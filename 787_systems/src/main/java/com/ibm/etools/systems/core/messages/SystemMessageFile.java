package com.ibm.etools.systems.core.messages;

import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A message file in XML: MessageFile / Component (Abbr) / Subcomponent (Abbr) / MessageList /
 * Message (ID, Indicator) with LevelOne and LevelTwo texts. A message's full id is the component
 * abbreviation, the subcomponent abbreviation and the message ID, such as DDS7401.
 */
public class SystemMessageFile {

	private final String _name;
	private final Map _messages = new HashMap();

	/**
	 * @param name the file's name, for messages about it
	 * @param xml the message file
	 * @param dtd the file's DTD, used to resolve the DTD the file names
	 */
	public SystemMessageFile(String name, InputStream xml, final InputStream dtd) throws Exception {
		_name = name;
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return dtd != null ? new InputSource(dtd) : new InputSource(new StringReader("")); //$NON-NLS-1$
			}
		});
		Element root = builder.parse(xml).getDocumentElement();
		NodeList components = root.getElementsByTagName("Component"); //$NON-NLS-1$
		for (int c = 0; c < components.getLength(); c++) {
			Element component = (Element) components.item(c);
			NodeList subs = component.getElementsByTagName("Subcomponent"); //$NON-NLS-1$
			for (int s = 0; s < subs.getLength(); s++) {
				Element sub = (Element) subs.item(s);
				String prefix = component.getAttribute("Abbr") + sub.getAttribute("Abbr"); //$NON-NLS-1$ //$NON-NLS-2$
				NodeList msgs = sub.getElementsByTagName("Message"); //$NON-NLS-1$
				for (int m = 0; m < msgs.getLength(); m++) {
					Element msg = (Element) msgs.item(m);
					String id = prefix + msg.getAttribute("ID"); //$NON-NLS-1$
					String ind = msg.getAttribute("Indicator"); //$NON-NLS-1$
					_messages.put(id, new String[] { ind, text(msg, "LevelOne"), text(msg, "LevelTwo") }); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	private static String text(Element e, String tag) {
		NodeList l = e.getElementsByTagName(tag);
		return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim(); //$NON-NLS-1$
	}

	public String getName() {
		return _name;
	}

	/** A fresh copy of the message with the given full id, or null when the file has none. */
	public SystemMessage getMessage(String id) {
		String[] m = (String[]) _messages.get(id);
		if (m == null) {
			return null;
		}
		return new SystemMessage(id, m[0].length() > 0 ? m[0].charAt(0) : 'I', m[1], m[2]);
	}
}
