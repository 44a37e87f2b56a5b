// Stand-in for the host integration library's macro (com.ibm.hats.common.SFMHMacro): a macro file (HAScript
// document) read into the terminal bean's macro screens, each with the screen description that recognizes it
// (field and input field counts, strings, cursor position, field checksum). Only what the service flow tools call.
package com.ibm.hats.common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

public class SFMHMacro {
	private final MacroScreens screens = new MacroScreens();

	public SFMHMacro(Document macro) {
		Element root = macro.getDocumentElement();
		screens.setName(root.getAttribute("name")); //$NON-NLS-1$
		NodeList list = root.getElementsByTagName("screen"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength(); i++) {
			Element s = (Element) list.item(i);
			MacroScreen screen = new MacroScreen();
			screen.setName(s.getAttribute("name")); //$NON-NLS-1$
			ECLScreenDesc desc = new ECLScreenDesc(s.getAttribute("name")); //$NON-NLS-1$
			NodeList d = s.getElementsByTagName("description"); //$NON-NLS-1$
			if (d.getLength() > 0) {
				for (Node n = d.item(0).getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element) {
						ECLScreenDescriptor sd = descriptor((Element) n);
						if (sd != null) desc.AddDescriptor(sd);
					}
			}
			screen.setDescription(desc);
			screens.addElement(screen);
		}
	}

	/** The macro's screens; their name is the macro's. */
	public MacroScreens getHODParsedMacro() {
		return screens;
	}

	private static ECLScreenDescriptor descriptor(Element e) {
		String tag = e.getTagName();
		boolean inv = bool(e, "invertmatch"); //$NON-NLS-1$
		ECLScreenDescriptor sd;
		if ("numfields".equals(tag)) sd = new ECLSDFields(num(e, "number"), inv); //$NON-NLS-1$ //$NON-NLS-2$
		else if ("numinputfields".equals(tag)) sd = new ECLSDInputFields(num(e, "number"), inv); //$NON-NLS-1$ //$NON-NLS-2$
		else if ("cursor".equals(tag)) sd = new ECLSDCursor(num(e, "row"), num(e, "col"), inv); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else if ("checksum".equals(tag)) sd = new ECLSDChecksum(num(e, "value"), inv); //$NON-NLS-1$ //$NON-NLS-2$
		else if ("string".equals(tag)) { //$NON-NLS-1$
			String v = e.getAttribute("value"); //$NON-NLS-1$
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) v = v.substring(1, v.length() - 1); //$NON-NLS-1$ //$NON-NLS-2$
			sd = new ECLSDString(v, num(e, "row"), num(e, "col"), e.hasAttribute("erow") ? num(e, "erow") : num(e, "row"),
					e.hasAttribute("ecol") ? num(e, "ecol") : num(e, "col"), inv, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					!"false".equals(e.getAttribute("casesense"))); //$NON-NLS-1$ //$NON-NLS-2$
		} else return null;
		sd.SetOptional(bool(e, "optional")); //$NON-NLS-1$
		return sd;
	}

	private static boolean bool(Element e, String a) {
		return "true".equalsIgnoreCase(e.getAttribute(a)); //$NON-NLS-1$
	}

	private static int num(Element e, String a) {
		try {
			return Integer.parseInt(e.getAttribute(a).trim());
		} catch (NumberFormatException x) {
			return 0;
		}
	}
}
