/*
 * Creates references of the "struts.action.ref" type from HTML and Struts tag links, and adjusts
 * rename checks, rename text and broken-link messages for them. generateReferences uses the link's
 * specialized type and its "attributeParam" to decide how to read the text. The text either goes
 * straight to StrutsConfigFileResolver as an action name, or first through createReference, which
 * resolves it as a path and makes it relative to the project's document root. Any other reference
 * type yields an empty list, and types not matched here fall back to WebLinkGeneratorProvider for
 * rename and message handling.
 */
package com.ibm.etools.references.web.struts.internal.providers.generators;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.providers.generators.WebLinkGeneratorProvider;
import com.ibm.etools.references.web.struts.internal.nls.ErrorMessages;
import com.ibm.etools.references.web.struts.providers.resolvers.StrutsConfigFileResolver;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class OrdinaryHtmlToStrutsReferenceGenerator extends WebLinkGeneratorProvider {


	public OrdinaryHtmlToStrutsReferenceGenerator() {
		super();
	}
	
	/**
	 * Action references pass the rename check with no further tests; every other type gets the
	 * inherited check.
	 */
	public IStatus checkRenameReference(RefactoringGeneratorParameters rgpParams) {
		// For Struts actions, we assume it is safe
		if ("struts.action.ref".equals(rgpParams.reference.getReferenceType())) //$NON-NLS-1$
			return Status.OK_STATUS;
		
		// Others are checked by the superclass
		return super.checkRenameReference(rgpParams);
	}

	/**
	 * Returns null when the text is dynamic, holds markup, has a non-file scheme, or when the
	 * project has no document root or shares no leading segment with it. The rest become either a
	 * broken reference or an action reference keyed by a root-relative path.
	 */
	protected Reference createReference(ILink source, String linkText, String referencetype) {
		String targetText=WebReferencesUtil.trimQuotes(linkText);
		// Dynamic links, and text holding '<' or '>' (markup inside the attribute), produce no
		// reference at all.
		if (WebReferencesUtil.isDynamicLink(targetText))
			return null;
		if (targetText != null
				&& (targetText.indexOf('<') >= 0
						|| targetText.indexOf('>') >= 0))
			return null;
		
		// Step 1.  URI-ize the link
		URIUtil.ParsedURI parseduri = URIUtil.parse(targetText);
		if (parseduri.scheme != null && !parseduri.scheme.equals("file") ) //$NON-NLS-1$
			return null;
		
		// Step 2 - check if external to workspace
		IPath tmpPath = getAbsolutePathFromLink(parseduri, source);
		// An unresolvable path still yields a reference so it can be reported: it is marked
		// broken, and its fragment spans the whole link text (offset 0, full length) on the link's
		// line.
		if (tmpPath == null) {
			// link cannot be resolved; mark it broken
			Reference ref=new Reference(source,referencetype);
			TextRange frag=new TextRange(0,source.getLinkLocation().getLength(),source.getLinkLocation().getLinenumber());
			ref.setFragmentLocation(frag);
			ref.setBrokenStatus(BrokenStatus.BROKEN);
			return ref;
		} else {
			// link resolves into the workspace; make it relative to the document root
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				tmpPath.segment(0));
			
			// The first segment of the resolved workspace path names the project whose document
			// root is looked up.
			IContainer docRoot = WebUtil.getDocumentRootContainer(project);
			if (docRoot == null)
				return null;
			
			int matchlen = tmpPath.matchingFirstSegments(docRoot
				.getFullPath());
			// matchlen counts the leading segments the resolved path shares with the document
			// root's full path; when none are shared, no reference is made.
			if (matchlen == 0) {
				// resolved resource is not under the document root
				return null;
			}
				
			// Worked case: a resolved path /P/WebContent/a/b.do with document root /P/WebContent
			// gives matchlen 2, so the action path passed on is "/a/b.do".
			tmpPath = tmpPath.removeFirstSegments(matchlen).makeAbsolute();
			
			Reference createStrutsActionReference = StrutsConfigFileResolver.createStrutsActionReference(source, referencetype, tmpPath.toPortableString());
			return createStrutsActionReference;
		}

	}
	
	@Override
	public String getBrokenReferenceMessage(Reference reference) {
		// Unknown actions get a bound message naming the fragment text; JSP page and href link
		// types deliberately get none; other types use the inherited message.
		String referenceType = reference.getReferenceType();
		if(referenceType.equals("struts.action.ref")) { //$NON-NLS-1$
			return NLS.bind(ErrorMessages.unknownAction,reference.getFragmentText());
		} else if ("struts.jsp.page.link".equals(referenceType)) { //$NON-NLS-1$
			// JSP Reference - no error message
			return null;
		} else if ("struts.jsp.href.link".equals(referenceType)) { //$NON-NLS-1$
			// JSP Reference - no error message
			return null;
		}
		return super.getBrokenReferenceMessage(reference);
		
	}



	public List<Reference> generateReferences(ILink source, String referenceType,
			String linkText, ReferenceManager mgr, IProgressMonitor monitor) {

		String targetText= WebReferencesUtil.trimQuotes(linkText);
		
		Reference reference = null;
		if (referenceType.equals("struts.action.ref")) { //$NON-NLS-1$
			// On an htmlink tag, "page" marks the text as an action name to look up directly; any
			// other attribute is resolved as a path first.
			if ("struts.jsp.htmlink.link".equals(source.getSpecializedType().getId())){ //$NON-NLS-1$
				String parameter = (String)source.getParameter("attributeParam"); //$NON-NLS-1$
				if ("page".equals(parameter)){ //$NON-NLS-1$
					// This is an action, not a regular path
					reference = StrutsConfigFileResolver.createStrutsActionReference(source,referenceType,targetText);
				} else {
					reference = createReference(source,targetText,referenceType);
				}
			} else if (!"struts.jsp.page.link".equals(source.getSpecializedType().getId()) &&   //$NON-NLS-1$
				!"struts.jsp.href.link".equals(source.getSpecializedType().getId())) { //$NON-NLS-1$
				// Links whose specialized type is neither the page nor the href Struts link are
				// resolved as paths; those two types fall to the else branch and are treated as
				// action names.
				reference = createReference(source,targetText,referenceType);
			}else {
				// This is a struts action
				reference = StrutsConfigFileResolver.createStrutsActionReference(source,referenceType,targetText);
			}
		}
		// A null from either factory becomes an empty list, so callers receive zero or one
		// reference.
		if(reference == null){
			return Collections.emptyList();
		}else{
			return Collections.singletonList(reference);
		}
	}
	
	public String renameReference(RefactoringGeneratorParameters rgpParams) {
		// For action references the new text comes straight from the "actionName.id" rename
		// parameter, with no formatting applied here.
		if ("struts.action.ref".equals(rgpParams.reference.getReferenceType())) { //$NON-NLS-1$
			// Struts Action - just generate new value from map
			String newAction = (String)rgpParams.renameParameters.get("actionName.id"); //$NON-NLS-1$
			return newAction;
		}
		
		return super.renameReference(rgpParams);
	}

}
