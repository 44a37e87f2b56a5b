package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.ui.internal.util.SDOFacetUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tells the kind of a project (by its facets) and reads a web module's resource references.
 */
public class WebAppUtil {
	private static final String WEB_FACET = "jst.web"; //$NON-NLS-1$
	private static final String EJB_FACET = "jst.ejb"; //$NON-NLS-1$
	private static final String UTILITY_FACET = "jst.utility"; //$NON-NLS-1$

	public static boolean isWebProject(IProject project) {
		return project != null && SDOFacetUtil.isFacetDefinedOnProject(project, WEB_FACET);
	}

	public static boolean isEJBProject(IProject project) {
		return project != null && SDOFacetUtil.isFacetDefinedOnProject(project, EJB_FACET);
	}

	public static boolean isUtilityProject(IProject project) {
		return project != null && SDOFacetUtil.isFacetDefinedOnProject(project, UTILITY_FACET);
	}

	/**
	 * The resource-ref entries of the project's web deployment descriptor (WEB-INF/web.xml),
	 * with their names and types; none when the project has no descriptor or it cannot be read.
	 */
	public static ResourceRef[] getResourceRefs(IProject project) {
		List refs = new ArrayList();
		IFile webXml = findWebXml(project);
		if (webXml != null) {
			try {
				InputStream in = webXml.getContents();
				try {
					Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
					NodeList nodes = doc.getElementsByTagName("resource-ref"); //$NON-NLS-1$
					for (int i = 0; i < nodes.getLength(); i++) {
						Element element = (Element) nodes.item(i);
						ResourceRef ref = CommonFactory.eINSTANCE.createResourceRef();
						ref.setName(text(element, "res-ref-name")); //$NON-NLS-1$
						ref.setType(text(element, "res-type")); //$NON-NLS-1$
						refs.add(ref);
					}
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// an unreadable descriptor has no references
			}
		}
		return (ResourceRef[]) refs.toArray(new ResourceRef[refs.size()]);
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
	}

	private static IFile findWebXml(IContainer container) {
		if (container == null || !container.isAccessible()) {
			return null;
		}
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFolder) {
					IFolder folder = (IFolder) members[i];
					if ("WEB-INF".equals(folder.getName())) { //$NON-NLS-1$
						IFile file = folder.getFile("web.xml"); //$NON-NLS-1$
						if (file.exists()) {
							return file;
						}
					}
					IFile found = findWebXml(folder);
					if (found != null) {
						return found;
					}
				}
			}
		} catch (CoreException e) {
			// an unreadable folder has no descriptor
		}
		return null;
	}
}
