package com.ibm.etools.references.web.providers.generators;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.AbstractReferenceGenerator;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebRefConstants;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Generates the workspace path references ({@link WebRefConstants#REFTYPE_WST_ABS}) of web links:
 * a link is resolved relative to the file that holds it, or, starting with "/", relative to the
 * server context root. Renames write the new location in the link's style.
 */
public class WebLinkGeneratorProvider extends AbstractReferenceGenerator {

	public List<Reference> generateReferences(ILink link, String referenceType, String transformResult, ReferenceManager manager,
			IProgressMonitor monitor) {
		if (!WebRefConstants.REFTYPE_WST_ABS.equals(referenceType)) {
			return Collections.emptyList();
		}
		Reference reference = createReference(link, transformResult, referenceType);
		if (reference == null) {
			return Collections.emptyList();
		}
		return Collections.singletonList(reference);
	}

	/**
	 * The reference to the workspace file the link text names; <code>null</code> for links that
	 * name nothing in the workspace (dynamic links, markup, other schemes, "//host" links), and a
	 * broken reference over the whole link when the path can't be worked out.
	 */
	protected Reference createReference(ILink link, String linkText, String referenceType) {
		String href = WebReferencesUtil.trimQuotes(linkText);
		if (href == null || WebReferencesUtil.isDynamicLink(href) || href.indexOf('<') >= 0 || href.indexOf('>') >= 0) {
			return null;
		}
		URIUtil.ParsedURI parsedURI = URIUtil.parse(href);
		if ((parsedURI.scheme != null && !parsedURI.scheme.equals(WebRefConstants.FILE_SCHEME)) || href.startsWith("//")) { //$NON-NLS-1$
			return null;
		}
		Reference reference = new Reference(link, referenceType);
		IPath absPath = parsedURI.path == null ? null : getAbsolutePathFromLink(parsedURI, link);
		if (absPath == null) {
			reference.setFragmentLocation(new TextRange(0, link.getLinkLocation().getLength(), link.getLinkLocation().getLinenumber()));
			reference.setBrokenStatus(BrokenStatus.BROKEN);
			return reference;
		}
		reference.addParameter(WebRefConstants.PARAM_ABS_RESOURCEPATH, absPath.toString());
		if (parsedURI.fragment != null) {
			reference.addParameter(WebRefConstants.PARAM_URL_FRAGMENT, parsedURI.fragment);
		}
		reference.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link, href));
		IResource container = link.getContainer().getResource();
		if (absPath.segmentCount() > 0 && container != null && !absPath.segment(0).equals(container.getProject().getName())) {
			reference.setCrossProject(true);
		}
		return reference;
	}

	/**
	 * The workspace path the link points at, relative to the file holding it (or its server
	 * context root); <code>null</code> when there is none.
	 */
	protected IPath getAbsolutePathFromLink(URIUtil.ParsedURI parsedURI, ILink link) {
		IResource container = link.getContainer().getResource();
		if (!(container instanceof IFile)) {
			return null;
		}
		return WebUtil.getAbsolutePathFromURI((IFile) container, parsedURI);
	}

	/**
	 * The link text for the target's new location (the rename parameter
	 * {@link WebRefConstants#PARAM_ABS_RESOURCEPATH}, else the path the reference recorded), seen
	 * from the file that holds the link (or its new location), in the style the rename arguments
	 * ask for; <code>null</code> leaves the link as it is.
	 */
	public String renameReference(RefactoringGeneratorParameters parameters) {
		return renameFileRelative(parameters);
	}

	/**
	 * The rename of {@link WebLinkGeneratorProvider}, for subclasses that keep it for some links.
	 */
	protected final String renameFileRelative(RefactoringGeneratorParameters parameters) {
		String original = WebReferencesUtil.trimQuotes(parameters.transformResult);
		String target = parameters.renameParameters == null ? null : (String) parameters.renameParameters.get(WebRefConstants.PARAM_ABS_RESOURCEPATH);
		if (target == null) {
			target = parameters.reference.getParameter(WebRefConstants.PARAM_ABS_RESOURCEPATH);
		}
		if (original == null || target == null) {
			return null;
		}
		IResource linkFile = parameters.newReferenceTargetContainer != null ? parameters.newReferenceTargetContainer.getResource()
				: parameters.reference.getSource().getContainer().getResource();
		IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(target));
		if (linkFile == null || WebUtil.getServerRootRelativePath(targetFile.getFullPath()) == null) {
			return null;
		}
		String newContextRoot = parameters.renameParameters == null ? null : (String) parameters.renameParameters.get(WebRefConstants.PARAM_CONTEXTROOT);
		return URIUtil.rename(parameters.renameArguments, linkFile.getProject(), linkFile.getFullPath().toString(), original, targetFile, newContextRoot);
	}
}
