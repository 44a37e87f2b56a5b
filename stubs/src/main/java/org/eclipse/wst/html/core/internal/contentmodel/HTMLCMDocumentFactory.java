// Stand-in for Web Tools' HTML core content model factory (org.eclipse.wst.html.core, which neither Debian nor a
// registry serves): the content model document of the "HTML" doc type, as far as its character entities go. They are
// the HTML 4.01 character entity sets (HTMLlat1, HTMLsymbol, HTMLspecial), read from the W3C entity files that the
// Eclipse help bundle ships (dtds/internal/xhtml-*.ent, XHTML 1.0's copies of those sets, which add &apos;); each
// declaration's value is its replacement text, the character itself. The document is Web Tools' basic one
// (org.eclipse.wst.xml.core contentmodel.basic); its element declarations are not modelled here (an empty map).
package org.eclipse.wst.html.core.internal.contentmodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.help.HelpSystem;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMDocumentImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMEntityDeclarationImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMNamedNodeMapImpl;

public class HTMLCMDocumentFactory {

	/** The doc type of HTML documents. */
	private static final String HTML_DOC_TYPE = "HTML"; //$NON-NLS-1$
	/** The entity set files, in the help bundle, of HTMLlat1, HTMLsymbol and HTMLspecial. */
	private static final String[] ENTITY_FILES = { "/dtds/internal/xhtml-lat1.ent", //$NON-NLS-1$
			"/dtds/internal/xhtml-symbol.ent", "/dtds/internal/xhtml-special.ent" }; //$NON-NLS-1$ //$NON-NLS-2$
	/** &apos; is XHTML's, not one of HTML 4.01's entities. */
	private static final String XHTML_ONLY_ENTITY = "apos"; //$NON-NLS-1$
	private static final Pattern ENTITY_DECL = Pattern.compile("<!ENTITY\\s+([A-Za-z][A-Za-z0-9]*)\\s+\"([^\"]*)\""); //$NON-NLS-1$
	private static final Pattern CHAR_REF = Pattern.compile("&#(x?)([0-9A-Fa-f]+);"); //$NON-NLS-1$

	private static final Map<String, CMDocument> documents = new HashMap<String, CMDocument>();

	private HTMLCMDocumentFactory() {
	}

	/**
	 * The content model document of the doc type (HTML), made on first use; null for a doc type
	 * with no model here.
	 */
	public static synchronized CMDocument getCMDocument(String target) {
		if (!HTML_DOC_TYPE.equals(target))
			return null;
		CMDocument document = documents.get(target);
		if (document == null) {
			document = new HTMLCMDocument(readEntities());
			documents.put(target, document);
		}
		return document;
	}

	private static CMNamedNodeMapImpl readEntities() {
		CMNamedNodeMapImpl entities = new CMNamedNodeMapImpl();
		for (String file : ENTITY_FILES) {
			String text = read(file);
			if (text == null)
				continue;
			Matcher m = ENTITY_DECL.matcher(text);
			while (m.find()) {
				String name = m.group(1);
				if (!XHTML_ONLY_ENTITY.equals(name))
					entities.put(new CMEntityDeclarationImpl(name, replacementText(m.group(2))));
			}
		}
		return entities;
	}

	/**
	 * The text a literal stands for: its character references replaced, again while the result is
	 * itself a reference (amp and lt are declared as "&#38;#38;" and "&#38;#60;").
	 */
	private static String replacementText(String literal) {
		String value = literal;
		while (true) {
			Matcher m = CHAR_REF.matcher(value);
			StringBuffer sb = new StringBuffer();
			boolean found = false;
			while (m.find()) {
				found = true;
				int code = Integer.parseInt(m.group(2), m.group(1).length() > 0 ? 16 : 10);
				m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(code))));
			}
			if (!found)
				return value;
			m.appendTail(sb);
			value = sb.toString();
		}
	}

	/** The text of a file of the help bundle, or null when it is not there. */
	private static String read(String path) {
		InputStream in = HelpSystem.class.getResourceAsStream(path);
		if (in == null)
			return null;
		try {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
				return new String(out.toByteArray(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/** The HTML document: Web Tools' basic document with the entity declarations. */
	private static class HTMLCMDocument extends CMDocumentImpl {
		private final CMNamedNodeMapImpl entities;

		HTMLCMDocument(CMNamedNodeMapImpl entities) {
			super(null);
			this.entities = entities;
		}

		public CMNamedNodeMap getEntities() {
			return entities;
		}
	}
}
