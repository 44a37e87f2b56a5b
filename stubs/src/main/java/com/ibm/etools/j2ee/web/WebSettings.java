// Stand-in for the maker's J2EE web bundle class com.ibm.etools.j2ee.web.WebSettings (no registry serves
// it): the web settings of a project kept in its .websettings file, here only the web feature ids
// (<websettings><features><feature>id</feature>...</features></websettings>), read and written back.
// The (IProject, IFile) form reads a given settings file of the project; an unreadable one gives
// empty settings that write() writes anew.
package com.ibm.etools.j2ee.web;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebSettings {

	public static final String WEBSETTINGS_FILE_NAME = ".websettings"; //$NON-NLS-1$

	private final IFile file;
	private final List featureIds = new ArrayList();
	private Document document;

	public WebSettings(IProject project) throws CoreException {
		file = project.getFile(WEBSETTINGS_FILE_NAME);
		read();
	}

	public WebSettings(IProject project, IFile file) {
		this.file = file;
		try {
			read();
		} catch (CoreException e) {
			document = null;
			featureIds.clear();
		}
	}

	private void read() throws CoreException {
		if (file.exists()) {
			try {
				InputStream in = file.getContents(true);
				try {
					document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				} finally {
					in.close();
				}
			} catch (CoreException e) {
				throw e;
			} catch (Exception e) {
				document = null;
			}
			if (document != null) {
				NodeList nodes = document.getElementsByTagName("feature"); //$NON-NLS-1$
				for (int i = 0; i < nodes.getLength(); i++)
					featureIds.add(nodes.item(i).getTextContent().trim());
			}
		}
	}

	public String[] getFeatureIds() {
		return (String[]) featureIds.toArray(new String[featureIds.size()]);
	}

	public void setFeatureIds(String[] ids) {
		featureIds.clear();
		featureIds.addAll(Arrays.asList(ids));
	}

	public void removeFeatureId(String id) {
		featureIds.remove(id);
	}

	/** Writes the feature ids into the file (creating it when missing), keeping its other settings. */
	public void write() throws CoreException {
		try {
			writeDocument();
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, WebSettings.class.getPackage().getName(), e.getMessage(), e));
		}
	}

	private void writeDocument() throws Exception {
		if (document == null) {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(document.createElement("websettings")); //$NON-NLS-1$
		}
		Element root = document.getDocumentElement();
		NodeList old = root.getElementsByTagName("features"); //$NON-NLS-1$
		for (int i = old.getLength() - 1; i >= 0; i--) {
			Node n = old.item(i);
			n.getParentNode().removeChild(n);
		}
		Element features = document.createElement("features"); //$NON-NLS-1$
		for (int i = 0; i < featureIds.size(); i++) {
			Element feature = document.createElement("feature"); //$NON-NLS-1$
			feature.setTextContent((String) featureIds.get(i));
			features.appendChild(feature);
		}
		root.appendChild(features);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		if (file.exists())
			file.setContents(in, true, false, null);
		else
			file.create(in, true, null);
	}
}
