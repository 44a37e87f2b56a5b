/*
 * Loads a web component for export, with two changes to the normal WAR contents. Files named
 * web.xml or ibm-web-ext.xmi are read from a "tempWebInf" folder next to the web root folder, when
 * that folder holds them. After set51Project is called, getFiles also drops every resource under
 * an "nls" folder in any of the project's source containers.
 */
package com.ibm.etools.portal.server.tools.common.deploy;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.ArchiveRuntimeException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentLoadStrategyImpl;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortalWarLoadStrategyImpl extends WebComponentLoadStrategyImpl {
	private static final String WEB_XML = "web.xml"; //$NON-NLS-1$
	private static final String WEB_EXT = "ibm-web-ext.xmi"; //$NON-NLS-1$
	/**
	 * Stays false until set51Project is called, so that call must come before getFiles to take
	 * effect.
	 */
	private boolean is51Project = false;

	public PortalWarLoadStrategyImpl(IVirtualComponent component) {
		super(component);
	}

	@Override
	public InputStream getInputStream(String uri) throws IOException,
			FileNotFoundException {
		IFolder temporaryWebAppFolder = vComponent.getRootFolder()
				.getUnderlyingFolder().getParent().getFolder(
						new Path("tempWebInf")); //$NON-NLS-1$
		IFile webXmlFile = temporaryWebAppFolder.getFile(WEB_XML);
		IFile webExtFile = temporaryWebAppFolder.getFile(WEB_EXT);
		try {
			// Matching is by suffix, so "WEB-INF/web.xml" is served from tempWebInf if that copy
			// exists; otherwise the normal lookup runs.
			if (uri.endsWith(WEB_XML) && webXmlFile.exists())
				return webXmlFile.getContents();
			if (uri.endsWith(WEB_EXT) && webExtFile.exists())
				return webExtFile.getContents();

			return super.getInputStream(uri);
		} catch (IOException e) {
			throw (e);
		} catch (Exception e) {
			// Non-IO failures, such as a CoreException from getContents, are wrapped in an
			// unchecked ArchiveRuntimeException.
			throw new ArchiveRuntimeException(e);
		}
	}

	@Override
	public List getFiles() {

		List files = super.getFiles();

		if (!is51Project) {
			return files;
		}

		IPackageFragmentRoot[] roots = J2EEProjectUtilities
				.getSourceContainers(vComponent.getProject());

		IPath[] nlsRoots = new IPath[roots.length];
		for (int i = 0; i < roots.length; i++) {
			nlsRoots[i] = roots[i].getPath().append("nls");
		}

		int i = 0;
		IResource res = null;
		// i is not advanced after a removal because the next element shifts into slot i: for [a,
		// nls/x, b], removing nls/x at i=1 puts b at index 1, which is checked next.
		back: while (i < files.size()) {
			res = (IResource) files.get(i);
			for (int j = 0; j < nlsRoots.length; j++) {
				if (nlsRoots[j].isPrefixOf(res.getProjectRelativePath())) {
					files.remove(res);
					continue back;
				}
			}
			i++;
		}

		return files;

	}

	public void set51Project() {
		is51Project = true;
	}
}
