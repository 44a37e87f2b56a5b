package com.ibm.etools.wdt.server.core.internal.looseconfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.wdt.server.core.utils.Trace;

/**
 * Reads the deployment assembly of a project, the component file of its .settings folder:
 * <pre>
 * &lt;project-modules&gt;&lt;wb-module deploy-name="shop"&gt;
 *   &lt;wb-resource deploy-path="/" source-path="/WebContent"/&gt;
 *   &lt;dependent-module archiveName="util.jar" deploy-path="/WEB-INF/lib" handle="module:/resource/util/util"/&gt;
 * &lt;/wb-module&gt;&lt;/project-modules&gt;
 * </pre>
 */
public class WDTDeploymentAssemblyUtil {
	static final String COMPONENT_FILE = ".settings/org.eclipse.wst.common.component"; //$NON-NLS-1$

	private WDTDeploymentAssemblyUtil() {
	}

	/**
	 * Where the project places the module of the given name: the deploy path of its dependent
	 * module followed by the archive name (the module name and .jar when it names none), relative
	 * to the archive root. Null when the project does not assemble that module.
	 */
	public static String getDeployPath(IProject project, String moduleName) {
		Element module = getModule(project);
		if (module == null)
			return null;
		NodeList dependents = module.getElementsByTagName("dependent-module"); //$NON-NLS-1$
		for (int i = 0; i < dependents.getLength(); i++) {
			Element dependent = (Element) dependents.item(i);
			String handle = dependent.getAttribute("handle"); //$NON-NLS-1$
			if (!handle.endsWith("/" + moduleName)) //$NON-NLS-1$
				continue;
			String archive = dependent.getAttribute("archiveName"); //$NON-NLS-1$
			if (archive.length() == 0)
				archive = moduleName + ".jar"; //$NON-NLS-1$
			String path = trimSlashes(dependent.getAttribute("deploy-path")); //$NON-NLS-1$
			return path.length() == 0 ? archive : path + "/" + archive; //$NON-NLS-1$
		}
		return null;
	}

	/** The folders of the project and where each is deployed: pairs of source path and deploy path. */
	static List<String[]> getResourceMappings(IProject project) {
		List<String[]> mappings = new ArrayList<String[]>();
		Element module = getModule(project);
		if (module == null)
			return mappings;
		for (Node n = module.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "wb-resource".equals(n.getNodeName())) //$NON-NLS-1$
				mappings.add(new String[] { ((Element) n).getAttribute("source-path"), ((Element) n).getAttribute("deploy-path") }); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return mappings;
	}

	private static Element getModule(IProject project) {
		if (project == null || project.getLocation() == null)
			return null;
		File file = project.getLocation().append(COMPONENT_FILE).toFile();
		if (!file.isFile())
			return null;
		try {
			NodeList modules = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("wb-module"); //$NON-NLS-1$
			return modules.getLength() == 0 ? null : (Element) modules.item(0);
		}
		catch (Exception e) {
			Trace.logError("Could not read the deployment assembly of " + project.getName(), e); //$NON-NLS-1$
			return null;
		}
	}

	static String trimSlashes(String path) {
		while (path.startsWith("/")) //$NON-NLS-1$
			path = path.substring(1);
		while (path.endsWith("/")) //$NON-NLS-1$
			path = path.substring(0, path.length() - 1);
		return path;
	}
}
