package com.ibm.etools.references.web.providers.generators;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebRefConstants;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Generates the workspace path references of links that start with "/" for the web application
 * root (no context root) and otherwise name a resource relative to the file holding them (link
 * type {@link WebRefConstants#TYPE_WST_WEB_LINK_FULL_WEB_APP_RELATIVE_ONLY}).
 */
public class WebLinkFullWebAppRelativeGeneratorProvider extends WebAppRelativeGeneratorProvider {

	@Override
	protected IPath getAbsolutePathFromLink(URIUtil.ParsedURI parsedURI, ILink link) {
		if (parsedURI.path.startsWith("/") || parsedURI.path.startsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$
			return getWorkspacePathForWebAppRelativeLink(link, parsedURI);
		}
		IResource container = link.getContainer().getResource();
		if (!(container instanceof IFile)) {
			return null;
		}
		return WebUtil.getWorkspacePathForRelativeURI((IFile) container, parsedURI);
	}

	/**
	 * A link starting with "/" stays relative to the web application root; any other keeps the
	 * style the rename arguments ask for, relative to the file holding it.
	 */
	@Override
	public String renameReference(RefactoringGeneratorParameters parameters) {
		String original = WebReferencesUtil.trimQuotes(parameters.transformResult);
		if (original != null && (original.startsWith("/") || original.startsWith("\\"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return super.renameReference(parameters);
		}
		return renameFileRelative(parameters);
	}
}
