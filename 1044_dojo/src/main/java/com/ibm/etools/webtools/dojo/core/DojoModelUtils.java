package com.ibm.etools.webtools.dojo.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** What a page's scripts already load of Dojo. */
public class DojoModelUtils {

	private static final Pattern DOJO_REQUIRE = Pattern.compile("dojo\\.require\\s*\\(\\s*([\"'])([^\"']+)\\1"); //$NON-NLS-1$

	/** The module names of the page's dojo.require("...") calls, in page order, each once. */
	public static List<String> getExistingDojoRequires(IDOMModel model) {
		List<String> modules = new ArrayList<String>();
		if (model == null || model.getDocument() == null) {
			return modules;
		}
		NodeList scripts = model.getDocument().getElementsByTagName("script"); //$NON-NLS-1$
		if (scripts.getLength() == 0) {
			scripts = model.getDocument().getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		}
		for (int i = 0; i < scripts.getLength(); i++) {
			StringBuilder text = new StringBuilder();
			for (Node c = scripts.item(i).getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c.getNodeValue() != null) {
					text.append(c.getNodeValue());
				}
			}
			Matcher m = DOJO_REQUIRE.matcher(text);
			while (m.find()) {
				if (!modules.contains(m.group(2))) {
					modules.add(m.group(2));
				}
			}
		}
		return modules;
	}
}
