/*
 * Rewrites the relative links in a temporary copy of a web page so that they point at the same
 * workspace files they pointed at from the original page. A randomly named virtual file stands in
 * for the copy, and the links are parsed from the temporary model under that file's identity. Each
 * relative link is turned into an absolute location, mapped to a workspace file, and then made
 * relative again. All edits are collected first and then applied to the temporary document as one
 * change.
 */
package com.ibm.etools.webedit.core.preview.decorator;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The links of the file will be converted to the ones in the workspace.
 * 
 *
 */
public class FileLinksConverter implements ITempFileDecorator { 
	
	/**
	 * Only htm, JSP or facelets models support links
	 */
	public boolean canApply(IStructuredModel orgModel) {
		return (orgModel instanceof IDOMModel);
	} 
	
	/**
	 * Apply links
	 */
	public void apply(IStructuredModel orgModel, IStructuredModel tempModel, IProgressMonitor monitor) {		
		IPath orgDocPath = new Path(ModelManagerUtil.getBaseLocation(orgModel));
		SpecializedType linkType = ReferenceManager.getReferenceManager().getLinkType("web.commonlink"); //$NON-NLS-1$				
		SpecializedType cssLinkType = ReferenceManager.getReferenceManager().getLinkType("wst.css.link"); //$NON-NLS-1$				
		// A random name in the original page's folder makes relative links resolve as they would
		// from the original page. getFileForLocation returns null when that location is outside
		// the workspace.
		IFile virtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(orgDocPath.removeLastSegments(1).append(UUID.randomUUID().toString().concat("." + orgDocPath.getFileExtension()))); //$NON-NLS-1$				
		if (virtualFile == null) {
			IProject project = ProjectUtil.getCurrentWebProject();
			// Fallback: with no workspace file at the original location, the virtual file goes in
			// the root of the current web project.
			virtualFile = project.getFile(new Path(UUID.randomUUID().toString().concat("." + orgDocPath.getFileExtension()))); //$NON-NLS-1$		
		}		
		LinkNode<IResource> virtualNode = ReferenceManager.getReferenceManager().getLinkNode((IResource) virtualFile);		
		// Wrapping the temporary model lets the links be parsed from the temp document while they
		// are attributed to the virtual node.
		SharedModel sharedModel = new SharedModel("web.node.webpage", tempModel, virtualNode); //$NON-NLS-1$				
		Collection<ILink> links = ReferenceManager.getReferenceManager().parseLinksOnly(
								 new HashSet<String>(Arrays.asList(linkType.getId(), cssLinkType.getId())), sharedModel, null);
		
		RefactoringSupport support = new RefactoringSupport();
		
		for(ILink link : links) {
			try {
				String original = link.getLinkText();
				String quoteChar = AbstractWebProvider.getQuoteChar(original);
				String transformed = AbstractWebProvider.trimQuotes(original);
				// Skips empty links, links with a scheme such as "http:", and fragment-only links
				// such as "#top".
				if (transformed != null && transformed.length() > 0 && URIUtil.parse(transformed).scheme == null && !transformed.startsWith("#")) { //$NON-NLS-1$
					transformed = LinkUtilBase.getAbsURL(virtualFile.getLocation(), virtualFile.getLocation(), transformed, true);
					if (transformed == null) {
						continue;
					}
		    	
					IPath transformedPath = new Path(transformed);		    	
					if (!transformedPath.isAbsolute()) {
						continue;
					}
		    	
					IFile transformedFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(transformedPath);
					if (transformedFile == null) {
						continue;
					}
		    	
					transformedPath = transformedFile.getFullPath();		    	
					// Example: a target /P/WebContent/img/b.png, taken relative to the link's
					// folder /P/WebContent/a, gives ../img/b.png.
					transformed = transformedPath.makeRelativeTo(link.getPath().removeLastSegments(1)).toString();
					if (quoteChar != null) {
						// Restores the quote character that trimQuotes removed, so the replacement
						// keeps the attribute's quoting.
						transformed = new StringBuilder().append(quoteChar).append(transformed).append(quoteChar).toString();
					}		    	
					// This only records a replacement edit; nothing is applied until the change is
					// performed below.
					support.createLinkTextReplaceEdits(link, transformed);
				}
			}
			catch (Exception e) {
				// A failing link is logged and skipped, and the rest of the links are still
				// converted.
				Logger.log(e);				
			}
		}
		
		Map<IFile, IDocument> docMap = new HashMap<IFile, IDocument>();
		// Maps the virtual file to the temporary document so that the collected edits land in the
		// temp model's document.
		docMap.put(virtualFile, tempModel.getStructuredDocument());
		
		Change change = support.createDocumentChange("Convert links", docMap, monitor); //$NON-NLS-1$
		if (change != null) {
			// LTK needs the validation data set before the change runs; if no change was created,
			// nothing is applied.
			change.initializeValidationData(new NullProgressMonitor());
			PerformChangeOperation op = new PerformChangeOperation(change);
			try {
				op.run(new NullProgressMonitor());
			} 
			catch (CoreException e) {
				e.printStackTrace();
			}	
		}
	}
}
