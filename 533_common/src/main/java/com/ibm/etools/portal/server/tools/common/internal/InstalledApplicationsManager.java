/*
 * Tracks which web applications (by uid) and enterprise archives (by name) are recorded in a
 * published.xml file under the local portal runtime's install location. The constructor parses
 * that file once into two in-memory lists. Add and remove calls edit those lists and set a dirty
 * flag. save rebuilds a whole document from the lists and overwrites the file while that flag is
 * set. For a remote host, a missing runtime or an unreadable file, both lists start empty.
 */
package com.ibm.etools.portal.server.tools.common.internal;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class InstalledApplicationsManager {
	private IWPServer server;
	private File publishedXml;
	private List webApps;
	private List ears;
	/**
	 * Starts true and is cleared only after a successful parse, so if the file was missing or
	 * unreadable, the first save still writes it, provided its path was resolved.
	 */
	private boolean dirty = true;
	private final String WEBAPP = "webapp"; //$NON-NLS-1$
	private final String EAR = "ear"; //$NON-NLS-1$
	private final String PUBLISHED = "published"; //$NON-NLS-1$
	private final String UID = "uid"; //$NON-NLS-1$
	private final String NAME = "name"; //$NON-NLS-1$
	
	public InstalledApplicationsManager(IWPServer server) {
		this.server = server;
		loadInstalledPortlets();
	}
	
	/**
	 * Returns the live list, so edits a caller makes to it directly do not set the dirty flag.
	 */
	public List getInstalledWebApps() {
		if (webApps == null)
			loadInstalledPortlets();
		return webApps;
	}

	public List getInstalledEARs() {
		if (ears == null)
			loadInstalledPortlets();
		return ears;
	}

	/**
	 * Both lists are reset before any check, so each early return below leaves them empty rather
	 * than null.
	 */
	private void loadInstalledPortlets(){
		webApps = new ArrayList();
		ears = new ArrayList();
		if (!SocketUtil.isLocalhost(server.getHost()))
			return;
		// The path is resolved once and cached. If the runtime or its adapter is missing it stays
		// null, and save then never writes.
		if (publishedXml == null) {
			IRuntime runtime = server.getIServer().getRuntime();
			if (runtime == null)
				return;
			WPSRuntime wpRuntime = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
			if (wpRuntime == null)
				return;
			IPath path = wpRuntime.getWpsLocation();
			path = path.append("rational/published.xml");  
			publishedXml = path.toFile();
		}
		if ((!publishedXml.exists()) || (publishedXml.isDirectory()))
			return;
		Document doc = null;
		FileInputStream in = null;
		try {
			DOMParser parser = new DOMParser();
			// do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			in = new FileInputStream(publishedXml);
			parser.parse(new InputSource(in));
			doc = parser.getDocument();
		} catch (IOException e) {
			return;
		} catch (SAXException e) {
			return;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		NodeList nodes = doc.getElementsByTagName(WEBAPP);
		for (int i=0; i<nodes.getLength(); i++){
			Node node = nodes.item(i);
			Node uid = node.getAttributes().getNamedItem(UID);
			if (uid != null)
				webApps.add(uid.getNodeValue());
		}
		nodes = doc.getElementsByTagName(EAR);
		for (int i=0; i<nodes.getLength(); i++){
			Node node = nodes.item(i);
			Node name = node.getAttributes().getNamedItem(NAME);
			if (name != null)
				ears.add(name.getNodeValue());
		}
		// Reached only when the file parsed, because the in-memory lists now match it exactly and
		// save has nothing new to write.
		dirty = false;
	}
	
	public void addWebApp(String uid) {
		List webApps = getInstalledWebApps();
		if (webApps == null)
			return;
		// A uid already present changes nothing and leaves the dirty flag as it was.
		if (!webApps.contains(uid)){
			webApps.add(uid);
			dirty = true;
		}
	}
	
	public void addEAR(String name) {
		List ears = getInstalledEARs();
		if (ears == null)
			return;
		if (!ears.contains(name)){
			ears.add(name);
			dirty = true;
		}
	}
	
	public void removeWebApp(String uid) {
		List webApps = getInstalledWebApps();
		if (webApps == null)
			return;
		// Marks the state dirty even when the uid was not in the list.
		webApps.remove(uid);
		dirty = true;
	}

	public void removeEAR(String name) {
		List ears = getInstalledEARs();
		if (ears == null)
			return;
		ears.remove(name);
		dirty = true;
	}
	
	/**
	 * Assigns new lists rather than clearing the old ones, so any list a caller obtained earlier
	 * keeps its old entries.
	 */
	public void removeAll() {
		webApps = new ArrayList();
		ears = new ArrayList();
		dirty = true;
	}

	public String[] getWebAppUids() {
		List webApps = getInstalledWebApps();
		if (webApps == null)
			return new String[0];
		return (String[]) webApps.toArray(new String[webApps.size()]);
	}
	
	public String[] getEARs() {
		List ears = getInstalledEARs();
		if (ears == null)
			return new String[0];
		return (String[]) ears.toArray(new String[ears.size()]);
	}
	
	public void save() {
		if (!dirty)
			return;
		Document doc = new DocumentImpl();
		Element parent = doc.createElement(PUBLISHED);
		doc.appendChild(parent);
		List webApps = getInstalledWebApps();
		for (int i=0; i<webApps.size(); i++) {
			String webAppUid = (String) webApps.get(i);  
			Element e = doc.createElement(WEBAPP);
			parent.appendChild(e);
			e.setAttribute(UID, webAppUid);
		}
		List ears = getInstalledEARs();
		for (int i=0; i<ears.size(); i++) {
			String name = (String) ears.get(i);  
			Element e = doc.createElement(EAR);
			parent.appendChild(e);
			e.setAttribute(NAME, name);
		}
		// Without a resolved path, for example on a remote host, the built document is discarded.
		if (publishedXml == null)
			return;
		if (!publishedXml.getParentFile().exists())
			publishedXml.getParentFile().mkdirs();
		try {
			FileOutputStream fileOut = new FileOutputStream(publishedXml);
			XMLDocumentWriter.write(doc, fileOut);
			// The dirty flag is not reset here, so every later save rewrites the file.
			fileOut.close();
		}
		catch (IOException e) {
			return;
		}
	}
	
}
