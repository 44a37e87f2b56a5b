package com.ibm.etools.references.web.providers.generators;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebRefConstants;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Generates the workspace path references of links that name a resource relative to the web
 * application root (the document root of the project holding the link), with or without a
 * leading "/" (link type {@link WebRefConstants#TYPE_WST_WEB_LINK_WEB_APP_RELATIVE_ONLY}).
 */
public class WebAppRelativeGeneratorProvider extends WebLinkGeneratorProvider {

	@Override
	protected IPath getAbsolutePathFromLink(URIUtil.ParsedURI parsedURI, ILink link) {
		return getWorkspacePathForWebAppRelativeLink(link, parsedURI);
	}

	/**
	 * The workspace path of the link's path under the document root of the project holding the
	 * link; <code>null</code> when that project has no document root.
	 */
	protected IPath getWorkspacePathForWebAppRelativeLink(ILink link, URIUtil.ParsedURI parsedURI) {
		IResource container = link.getContainer().getResource();
		if (container == null || parsedURI.path == null || parsedURI.path.indexOf(':') >= 0) {
			return null;
		}
		IContainer docRoot = WebUtil.getDocumentRootContainer(container.getProject());
		if (docRoot == null) {
			return null;
		}
		return docRoot.getFullPath().append(new Path(parsedURI.path).makeRelative());
	}

	/**
	 * The target's path below the document root of its project; <code>null</code> when it has none.
	 */
	protected IPath getWebAppRootRelativePath(IPath targetPath) {
		return WebUtil.getWebAppRootRelativePath(targetPath);
	}

	/**
	 * The target's new path relative to the web application root, keeping the link's leading "/"
	 * (if it had one), query and anchor.
	 */
	@Override
	public String renameReference(RefactoringGeneratorParameters parameters) {
		String original = WebReferencesUtil.trimQuotes(parameters.transformResult);
		String target = parameters.renameParameters == null ? null : (String) parameters.renameParameters.get(WebRefConstants.PARAM_ABS_RESOURCEPATH);
		if (original == null || target == null) {
			return null;
		}
		IPath relative = getWebAppRootRelativePath(new Path(target));
		if (relative == null) {
			return null;
		}
		relative = original.startsWith("/") || original.startsWith("\\") ? relative.makeAbsolute() : relative.makeRelative(); //$NON-NLS-1$ //$NON-NLS-2$
		return URIUtil.addURIComponentsToPath(relative.toString(), original);
	}
}
