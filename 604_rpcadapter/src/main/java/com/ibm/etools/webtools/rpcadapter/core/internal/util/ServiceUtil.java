package com.ibm.etools.webtools.rpcadapter.core.internal.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.w3c.dom.Document;

/**
 * Helpers over a web project's RPC adapter configuration (WEB-INF/RpcAdapterConfig.xml).
 */
public class ServiceUtil {

	/**
	 * Returns the namespace URI of the root element of the project's RpcAdapterConfig.xml, which
	 * tells the configuration schema version, or null when the file is missing or unreadable.
	 */
	public static String getNamespace(IProject project) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		if (component == null)
			return null;
		IVirtualFile vf = component.getRootFolder().getFile("WEB-INF/RpcAdapterConfig.xml"); //$NON-NLS-1$
		IFile file = vf == null ? null : vf.getUnderlyingFile();
		if (file == null || !file.exists())
			return null;
		try (InputStream in = file.getContents()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(in);
			return doc.getDocumentElement().getNamespaceURI();
		} catch (Exception e) {
			return null;
		}
	}
}
