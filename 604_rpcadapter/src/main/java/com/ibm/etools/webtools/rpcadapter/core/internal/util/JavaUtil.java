package com.ibm.etools.webtools.rpcadapter.core.internal.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import com.ibm.etools.portlet.rpcadapter.core.IRPCAdapterConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Java and web-project helpers of the RPC adapter. The portlet flavour
 * com.ibm.etools.portlet.rpcadapter.ui.internal.JavaUtil extends it.
 */
public class JavaUtil {

	/**
	 * Returns the url-pattern mapped to the RPCAdapter servlet in the project's WEB-INF/web.xml
	 * (for example "/RPCAdapter/*"), or an empty string when the project has no such mapping or
	 * its deployment descriptor cannot be read.
	 */
	public static String getRPCAdapterServletMapping(IProject project) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		if (component == null)
			return ""; //$NON-NLS-1$
		IVirtualFile vf = component.getRootFolder().getFile("WEB-INF/web.xml"); //$NON-NLS-1$
		IFile file = vf == null ? null : vf.getUnderlyingFile();
		if (file == null || !file.exists())
			return ""; //$NON-NLS-1$
		try (InputStream in = file.getContents()) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			NodeList mappings = doc.getElementsByTagNameNS("*", "servlet-mapping"); //$NON-NLS-1$ //$NON-NLS-2$
			if (mappings.getLength() == 0)
				mappings = doc.getElementsByTagName("servlet-mapping"); //$NON-NLS-1$
			for (int i = 0; i < mappings.getLength(); i++) {
				Element mapping = (Element) mappings.item(i);
				if (IRPCAdapterConstants.RPCADAPTER_SERVLET_NAME.equals(childText(mapping, "servlet-name"))) { //$NON-NLS-1$
					String pattern = childText(mapping, "url-pattern"); //$NON-NLS-1$
					if (pattern != null)
						return pattern;
				}
			}
		} catch (Exception e) {
			// unreadable descriptor: no mapping known
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Returns the method as "name(Type1, Type2)"; with qualified set the parameter types keep their
	 * package names, otherwise their simple names are used.
	 */
	public static String getMethodString(IMethod method, boolean qualified) {
		if (method == null)
			return ""; //$NON-NLS-1$
		StringBuilder sb = new StringBuilder(method.getElementName()).append('(');
		String[] types = method.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			if (i > 0)
				sb.append(", "); //$NON-NLS-1$
			sb.append(qualified ? Signature.toString(types[i]) : Signature.getSignatureSimpleName(types[i]));
		}
		return sb.append(')').toString();
	}

	private static String childText(Element parent, String localName) {
		for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				String ln = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				if (localName.equals(ln))
					return n.getTextContent().trim();
			}
		}
		return null;
	}
}
