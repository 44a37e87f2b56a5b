package com.ibm.etools.webpage.template;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The page templates of a web component: the HTML (htpl) and JSP (jtpl) template files under its
 * root folder, told by FileTypeHandler.
 */
public class TemplateNature {

	/**
	 * The template files under the component's root folder; null when there is no component or
	 * its folder cannot be walked, an empty array when it holds none.
	 */
	public static IFile[] getTemplateFiles(IVirtualComponent component) {
		if (component == null || component.getRootFolder() == null)
			return null;
		IContainer root = component.getRootFolder().getUnderlyingFolder();
		if (root == null || !root.exists())
			return null;
		final List files = new ArrayList();
		try {
			root.accept(new IResourceProxyVisitor() {
				public boolean visit(IResourceProxy proxy) {
					if (proxy.getType() == IResource.FILE) {
						IFile file = (IFile) proxy.requestResource();
						String type = FileTypeHandler.getFileType(file);
						if (FileTypeHandler.FTYPE_TPL_HTML.equals(type) || FileTypeHandler.FTYPE_TPL_JSP.equals(type))
							files.add(file);
					}
					return true;
				}
			}, IResource.NONE);
		} catch (CoreException e) {
			return null;
		}
		return (IFile[]) files.toArray(new IFile[files.size()]);
	}
}
