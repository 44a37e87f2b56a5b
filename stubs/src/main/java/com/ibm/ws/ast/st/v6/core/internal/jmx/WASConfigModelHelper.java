// Stand-in for the maker's v6 server tooling core (com.ibm.ws.ast.st.v6.core): lists the
// profiles of a server installation from its profile registry, properties/profileRegistry.xml
// (<profiles><profile name="..." path="..." isDefault="true|false"/>...</profiles>).
package com.ibm.ws.ast.st.v6.core.internal.jmx;

import com.ibm.ws.profile.registry.Profile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WASConfigModelHelper {

	/** The installation's profiles in registry order; none when it has no readable registry. */
	public static Profile[] getProfiles(String wasInstallRoot) {
		File registry = new File(wasInstallRoot, "properties/profileRegistry.xml"); //$NON-NLS-1$
		List<Profile> profiles = new ArrayList<Profile>();
		if (registry.isFile()) {
			try {
				NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(registry)
						.getElementsByTagName("profile"); //$NON-NLS-1$
				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					profiles.add(new Profile(e.getAttribute("name"), new File(e.getAttribute("path")), //$NON-NLS-1$ //$NON-NLS-2$
							Boolean.parseBoolean(e.getAttribute("isDefault")))); //$NON-NLS-1$
				}
			} catch (Exception e) {
				// an unreadable registry lists no profile
			}
		}
		return profiles.toArray(new Profile[profiles.size()]);
	}
}
