// Stand-in for outside code: the Eclipse WTP J2EE connector module's artifact edit
// (org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit), which gives the connector (ra.xml) model of a
// connector component. Read access only: the deployment descriptor META-INF/ra.xml under the component's root folder
// is parsed for the connector's display name, EIS type and version (the resource adapter's version:
// resourceadapter-version from JCA 1.5 on, version in JCA 1.0).
package org.eclipse.jst.j2ee.jca.modulecore.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.j2ee.jca.Connector;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConnectorArtifactEdit {

	private final IVirtualComponent component;

	private ConnectorArtifactEdit(IVirtualComponent component) {
		this.component = component;
	}

	public static ConnectorArtifactEdit getConnectorArtifactEditForRead(IVirtualComponent component) {
		return new ConnectorArtifactEdit(component);
	}

	/** The connector of the component's META-INF/ra.xml; null when the component has no such file. */
	public Connector getConnector() {
		if (component == null)
			return null;
		IFile raXml = component.getRootFolder().getFile("META-INF/ra.xml").getUnderlyingFile(); //$NON-NLS-1$
		if (raXml == null || !raXml.exists())
			return null;
		final Element root;
		try (InputStream in = raXml.getContents()) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + raXml.getFullPath(), e); //$NON-NLS-1$
		}
		final String displayName = childText(root, "display-name"); //$NON-NLS-1$
		final String eisType = childText(root, "eis-type"); //$NON-NLS-1$
		String raVersion = childText(root, "resourceadapter-version"); //$NON-NLS-1$
		final String version = raVersion != null ? raVersion : childText(root, "version"); //$NON-NLS-1$
		return new Connector() {
			public String getDisplayName() {
				return displayName;
			}

			public String getEisType() {
				return eisType;
			}

			public String getVersion() {
				return version;
			}
		};
	}

	private static String childText(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(localName(n)))
				return n.getTextContent().trim();
		}
		return null;
	}

	private static String localName(Node n) {
		String name = n.getNodeName();
		int colon = name.indexOf(':');
		return colon < 0 ? name : name.substring(colon + 1);
	}
}
