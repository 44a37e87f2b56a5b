package com.ibm.etools.jsf.facesconfig.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Which files of a web application are faces configuration files: WEB-INF/faces-config.xml and the
 * files that the web.xml context parameter javax.faces.CONFIG_FILES lists (comma separated paths
 * relative to the web content root).
 */
public class JSFFacesConfigUtil {

	public static final String FACES_CONFIG_FILES_PARAM = "javax.faces.CONFIG_FILES"; //$NON-NLS-1$

	public static final String DEFAULT_FACES_CONFIG = "faces-config.xml"; //$NON-NLS-1$

	private static final String WEB_INF = "WEB-INF"; //$NON-NLS-1$

	/**
	 * @return true when the file is the default faces configuration file of its web content root or
	 *         is listed in that root's web.xml under javax.faces.CONFIG_FILES
	 */
	public static boolean isFacesConfigFile(IFile file) {
		if (file == null || !"xml".equalsIgnoreCase(file.getFileExtension())) { //$NON-NLS-1$
			return false;
		}
		for (IContainer root = file.getParent(); root != null; root = root.getParent()) {
			IFolder webInf = root.getType() == IContainer.ROOT ? null : root.getFolder(new Path(WEB_INF));
			if (webInf == null || !webInf.exists()) {
				continue;
			}
			if (file.getParent().equals(webInf) && DEFAULT_FACES_CONFIG.equals(file.getName())) {
				return true;
			}
			String relative = "/" + file.getFullPath().makeRelativeTo(root.getFullPath()).toString(); //$NON-NLS-1$
			for (String path : configFilePaths(webInf.getFile("web.xml"))) { //$NON-NLS-1$
				if (relative.equals(path)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * @return the faces configuration files that the project's web.xml lists under
	 *         javax.faces.CONFIG_FILES (as configFilePaths gives them), joined by commas; null when
	 *         the project has no web.xml or the parameter lists none
	 */
	public static String getFacesConfigContextParamValue(IProject project) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		if (component == null) {
			return null;
		}
		List<String> paths = configFilePaths(component.getRootFolder().getFile(WEB_INF + "/web.xml").getUnderlyingFile()); //$NON-NLS-1$
		return paths.isEmpty() ? null : String.join(",", paths); //$NON-NLS-1$
	}

	/**
	 * @return the project's faces configuration files as paths relative to the web content root:
	 *         /WEB-INF/faces-config.xml when it exists, then those web.xml lists under
	 *         javax.faces.CONFIG_FILES (no duplicates); empty for a project that is no web module
	 */
	public static String[] getFacesConfigPaths(IProject project) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		if (component == null) {
			return new String[0];
		}
		List<String> paths = new ArrayList<String>();
		String defaultPath = "/" + WEB_INF + "/" + DEFAULT_FACES_CONFIG; //$NON-NLS-1$ //$NON-NLS-2$
		if (component.getRootFolder().getFile(defaultPath).exists()) {
			paths.add(defaultPath);
		}
		for (String path : configFilePaths(component.getRootFolder().getFile(WEB_INF + "/web.xml").getUnderlyingFile())) { //$NON-NLS-1$
			if (!paths.contains(path)) {
				paths.add(path);
			}
		}
		return paths.toArray(new String[paths.size()]);
	}

	/**
	 * @return the paths listed under javax.faces.CONFIG_FILES in the web.xml, each trimmed and starting
	 *         with "/"; empty when there is no such file or parameter, or it cannot be read
	 */
	private static List<String> configFilePaths(IFile webXml) {
		List<String> paths = new ArrayList<String>();
		if (webXml == null || !webXml.exists()) {
			return paths;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader(""))); //$NON-NLS-1$
			Document doc;
			InputStream in = webXml.getContents(true);
			try {
				doc = builder.parse(in);
			} finally {
				in.close();
			}
			NodeList params = doc.getElementsByTagName("context-param"); //$NON-NLS-1$
			for (int i = 0; i < params.getLength(); i++) {
				Element param = (Element) params.item(i);
				if (FACES_CONFIG_FILES_PARAM.equals(text(param, "param-name"))) { //$NON-NLS-1$
					String value = text(param, "param-value"); //$NON-NLS-1$
					if (value != null) {
						for (String path : value.split(",")) { //$NON-NLS-1$
							path = path.trim();
							if (path.length() > 0) {
								paths.add(path.startsWith("/") ? path : "/" + path); //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
					}
				}
			}
		} catch (CoreException e) {
			// an unreadable web.xml lists nothing
		} catch (Exception e) {
			// a web.xml that is no well-formed XML lists nothing
		}
		return paths;
	}

	/** The project has the JSF facet. */
	public static boolean isJsfProject(IProject project) {
		return JsfProjectUtil.isJsfProject(project);
	}

	/** The project has the web fragment facet. */
	public static boolean isWebFragment(IProject project) {
		return JsfProjectUtil.isWebFragment(project);
	}

	/** The project's JSF facet is at version 2.0 or later. */
	public static boolean hasJsf20Facet(IProject project) {
		return JsfProjectUtil.hasJsf20Facet(project);
	}

	/**
	 * Creates the faces configuration file at path (relative to the web content root, e.g.
	 * "/WEB-INF/faces-config-nav.xml") with an empty root element made like the project's
	 * WEB-INF/faces-config.xml one: the same document type, root attributes (version, namespaces)
	 * and encoding. Nothing is made when the file exists, the project is no web module or it has no
	 * WEB-INF/faces-config.xml to take the form from.
	 */
	public static void createFacesConfigFile(IProject project, String path) throws Exception {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		if (component == null || path == null) {
			return;
		}
		IFile file = component.getRootFolder().getFile(path).getUnderlyingFile();
		IFile model = component.getRootFolder().getFile(WEB_INF + "/" + DEFAULT_FACES_CONFIG).getUnderlyingFile(); //$NON-NLS-1$
		if (file == null || file.exists() || model == null || !model.exists()) {
			return;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader(""))); //$NON-NLS-1$
		Document source;
		InputStream in = model.getContents(true);
		try {
			source = builder.parse(in);
		} finally {
			in.close();
		}
		Document created = builder.newDocument();
		created.appendChild(created.importNode(source.getDocumentElement(), false));
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		DocumentType doctype = source.getDoctype();
		if (doctype != null && doctype.getPublicId() != null) {
			transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
		}
		if (doctype != null && doctype.getSystemId() != null) {
			transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
		}
		if (source.getXmlEncoding() != null) {
			transformer.setOutputProperty(OutputKeys.ENCODING, source.getXmlEncoding());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transformer.transform(new DOMSource(created), new StreamResult(out));
		createFolders(file.getParent());
		file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
	}

	private static void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	private static String text(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}
