package com.ibm.etools.mft.bar.cmf;

import org.eclipse.core.resources.IFile;

/**
 * This class takes a <code>String</code> Node Name and a <code>String</code> Property Name and
 * returns a <code>String</code> Property URI.
 */
public class ConfigurablePropertyURI {

	/**
	 * This method creates a property URI.
	 * 
	 * If propertyName is null then this method will return the node name. If the nodeName is null
	 * then this method will return an empty string.
	 * 
	 * @param nodeName
	 *            - <code>String</code> representing the Node Type.
	 * @param propertyName
	 *            - <code>String</code> representing the Property.
	 */
	public static String createConfigurablePropertyURI(String nodeName, String propertyName) {

		String propertyUri = "";

		if (nodeName == null) {
			return propertyUri;
		}

		if (propertyName == null) {
			propertyUri = nodeName;
		} else {
			propertyUri = new StringBuffer(nodeName).append(".").append(propertyName)
					.toString();
		}
		// Slashes become dots after joining. For example, nodeName "a/b" and propertyName "c" give
		// "a.b.c".
		propertyUri = propertyUri.replace('/', '.');

		return propertyUri;
	}

	/**
	 * This method creates a property URI. This method should be called when creating a property
	 * URI for the Message Flow or Java Node. It will use the associated file to create the URI.
	 * 
	 * If propertyName is null then this method will return a URI pointing at the Message Flow Node.
	 * If the nodeName is null then this method will return a URI associated to a Message Flow
	 * property, else this method will return a Java Node property URI.
	 * 
	 * @param file
	 *            - <code>IFile</code> representing the Message Flow.
	 * @param nodeName
	 *            - <code>String</code> representing the Node Type.
	 * @param propertyName
	 *            - <code>String</code> representing the Property.
	 */
	public static String createConfigurablePropertyURI(IFile file, String nodeName,
			String propertyName) {

		String propertyUri = "";

		if (file == null) {
			return propertyUri;
		}

		// Project-relative path without its extension. For example, "flows/Main.msgflow" with node
		// "N" and property "p" becomes "flows.Main#N.p" after the replace below.
		String fileStr = file.getProjectRelativePath().removeFileExtension().toString();

		if (propertyName == null) {
			propertyUri = new StringBuffer(fileStr).append("#").toString();
		} else {
			if (nodeName == null) {
				propertyUri = new StringBuffer(fileStr).append("#")
						.append(propertyName).toString();
			} else {
				propertyUri = new StringBuffer(fileStr).append("#").append(nodeName)
						.append(".").append(propertyName).toString();
			}
		}
		propertyUri = propertyUri.replace('/', '.');

		return propertyUri;
	}

	/**
	 * This method returns a property name. <code>String</code> URI.
	 * 
	 * Example: "com.ibm.broker.config.MQQueue.workPath" method will return "workPath".
	 * 
	 * If the URI is null then this method will return an empty string.
	 * 
	 * @param uri
	 *            <code>String</code> URI.
	 */
	public static String getPropertyName(String uri) {
		String propertyName;

		/*
		 * Return an empty string
		 */
		if (uri == null) {
			return "";
		}

		// When there is no '#', lastIndexOf gives -1, so the whole URI is scanned. For example,
		// "flows.Main#N.p" gives temp "N.p" and the name "p".
		int hashPosn = uri.lastIndexOf('#');
		String temp = uri.substring(hashPosn + 1);
		int lastDot = temp.lastIndexOf('.');
		propertyName = temp.substring(lastDot + 1);

		if (propertyName == null) {
			return "";
		}

		return propertyName;
	}

	/**
	 * This method returns the full node name from Message Flow Nodes from a URI. Example:
	 * "BIP2021I1234.kk.out.out" method will return "BIP2021I1234.kk.out" from the URI.
	 * 
	 * If the URI is null then this method will return an empty string.
	 * 
	 * @param uri
	 *            <code>String</code> URI.
	 */
	public static String getFullNodeName(String uri) {

		String fullNodeName = "";

		/*
		 * Return an empty string
		 */
		if (uri == null) {
			return fullNodeName;
		}

		int hashPosn = uri.lastIndexOf('#');
		String temp = uri.substring(hashPosn + 1);
		int lastDot = temp.lastIndexOf('.');

		// With no dot after the '#', everything before the '#' is the node name. When the URI has
		// neither a '#' nor a dot, substring(0, -1) throws.
		if (lastDot == -1) {
			fullNodeName = uri.substring(0, hashPosn);
		} else {
			// Cuts at the last dot of the whole URI, which lies after the '#' in this branch. For
			// example, "f#N.p" gives "f#N".
			fullNodeName = uri.substring(0, uri.lastIndexOf('.'));
		}

		return fullNodeName;
	}

	/**
	 * This method returns the short name of the node name from Message Flow Nodes from a URI.
	 * Example: "BIP2021I1234.kk.out.out" method will return ".out" from the URI.
	 * 
	 * If the URI is null then this method will return an empty string.
	 * 
	 * @param uri
	 *            <code>String</code> URI.
	 */
	public static String getNodeName(String uri) {

		/*
		 * Return an empty string
		 */
		if (uri == null) {
			return "";
		}

		int hashPosn = uri.lastIndexOf('#');
		String temp = uri.substring(hashPosn + 1);
		int lastDot = temp.lastIndexOf('.');

		if (lastDot == -1) {
			return temp;
		} else {
			// The leading dot is kept, so "f#N.p" gives ".p".
			temp = temp.substring(lastDot);
		}

		if (temp == null) {
			return "";
		}

		return temp;
	}
}
