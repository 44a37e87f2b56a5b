package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.links.util.FileURL;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;

/**
 * Gives the factory of the node a dropped or pasted file name (or URL) is inserted as: a link to
 * the file.
 */
public class NodeFactoryProviderImpl {

	/**
	 * The factory for the file name or URL, or null when it names neither an existing file nor a
	 * URL, or the document cannot hold the node.
	 */
	public NodeFactory getFactory(String filename, Document document) {
		if (filename == null || filename.length() == 0 || document == null)
			return null;
		String url;
		if (new File(filename).exists()) {
			url = FileURL.getURL(new Path(filename));
		} else {
			try {
				new java.net.URL(filename);
				url = filename;
			} catch (java.net.MalformedURLException e) {
				return null;
			}
		}
		NodeFactory factory = new LinkFactory(url);
		if (!factory.canCreateNode(document))
			return null;
		return factory;
	}
}
