/*
 * Generates one reference per link by resolving its path against either the web application root
 * or the folder holding web.xml. When a referenced file is renamed or moved, it also computes the
 * replacement link text. getAbsolutePathFromLink decides which base applies from the leading
 * slash. renameReference keeps the existing link's absolute or relative shape and re-appends any
 * query or anchor to the rewritten path.
 */
package com.ibm.etools.references.web.javaee.internal.providers.generators;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.javaee.taglib.WebEEUtil;
import com.ibm.etools.references.web.providers.generators.WebAppRelativeGeneratorProvider;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Link generator which resolves links as relative to the web application
 * root if they start with "/", or relative to the folder containing web.xml
 * otherwise.
 */
public class WebLinkFullWebAppWebXMLRelativeGeneratorProvider
		extends WebAppRelativeGeneratorProvider {

	/**
	 * Wraps the inherited createReference result in a one-element list, or returns an empty list
	 * when that result is null.
	 */
	public List<Reference> generateReferences(ILink link,
			String referenceType, String transformResult,
			ReferenceManager manager, IProgressMonitor monitor) {
		Reference reference = createReference(link, transformResult, referenceType);
		if (reference == null) {
			return Collections.emptyList();
		}
		return Collections.singletonList(reference);
	}

	/**
	 * Links starting with "/" are web application root relative, all others
	 * are relative to the folder containing web.xml.
	 */
	protected IPath getAbsolutePathFromLink(URIUtil.ParsedURI parsedURI, ILink link) {
		IPath absPath = null;
		if (parsedURI.path.startsWith("/")) { //$NON-NLS-1$
			absPath = getWorkspacePathForWebAppRelativeLink(link, parsedURI);
		} else {
			IPath clientPath = null;
			// The project that owns the link's container decides which web.xml is used; a project
			// without one leaves absPath null.
			clientPath = WebEEUtil.getWebXmlPath(link.getContainer().getResource()
					.getProject());
			if (clientPath != null) {
				// Dropping the last segment turns the web.xml path into its folder: for a web.xml
				// at /P/WebContent/WEB-INF/web.xml, the link a/b.jsp becomes
				// /P/WebContent/WEB-INF/a/b.jsp.
				clientPath = clientPath.removeLastSegments(1);
				absPath = clientPath.append(parsedURI.path);
			}
		}
		return absPath;
	}

	/**
	 * Returns the new link text for the moved target. It stays root-relative when the current text
	 * starts with a slash or backslash, and relative otherwise. The result is null when the target
	 * cannot be expressed in the chosen form.
	 */
	public String renameReference(RefactoringGeneratorParameters parameters) {
		String newString = null;
		String transformResult = WebReferencesUtil
				.trimQuotes(parameters.transformResult);
		// The target's new workspace location is read from the rename parameters under
		// "web.ref.abs.path.id".
		IPath targetPath = new Path((String) (parameters.renameParameters
				.get("web.ref.abs.path.id")));
		if (transformResult.startsWith("/") || transformResult.startsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$
			IPath webAppRootRelativePath = getWebAppRootRelativePath(targetPath);
			if (webAppRootRelativePath != null) {
				// makeAbsolute adds the leading slash, so the rewritten link stays root-relative
				// like the one it replaces.
				webAppRootRelativePath = webAppRootRelativePath.makeAbsolute();
				newString = webAppRootRelativePath.toString();
				// if the link contains a query or anchor, need to re-add it
				newString = URIUtil.addURIComponentsToPath(newString, transformResult);
			}
		} else {
			// retain relative link
			IPath webXmlRelativePath = getWebXMLRelativePath(targetPath);
			if (webXmlRelativePath != null) {
				// makeRelative removes any leading slash, so the rewritten link stays relative
				// like the one it replaces.
				webXmlRelativePath = webXmlRelativePath.makeRelative();
				newString = webXmlRelativePath.toString();
				// if the link contains a query or anchor, need to re-add it
				newString = URIUtil.addURIComponentsToPath(newString, transformResult);
			}
		}
		return newString;
	}

	/**
	 * Strips from targetPath the leading segments it shares with its project's web.xml path. For
	 * example, /P/WebContent/WEB-INF/x.jsp against /P/WebContent/WEB-INF/web.xml matches three
	 * segments and yields x.jsp. A null targetPath gives null.
	 */
	protected IPath getWebXMLRelativePath(IPath targetPath) {
		IPath targetWebXMLRelativePath = null;
		if (targetPath != null) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			// getFile only builds a resource handle, so the target file need not exist for the
			// path arithmetic below.
			IFile targetFile = root.getFile(targetPath);
			if (targetFile != null) {
				IPath webXML = WebEEUtil.getWebXmlPath(targetFile.getProject());
				int segmentsMatched = targetPath.matchingFirstSegments(webXML);
				targetWebXMLRelativePath = targetPath
						.removeFirstSegments(segmentsMatched);
			}
		}
		return targetWebXMLRelativePath;
	}

}
