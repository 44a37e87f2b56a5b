package com.ibm.etools.linksmanagement.collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/** One link found in a file: its text, its target, how it validates and how it is rewritten. */
public interface ILinkTag {

	/** The link as written in the file. */
	String getRawLink();

	/** The style of the link as written (document relative, document root relative, ...). */
	int getLinkStyle();

	/** The workspace path of the resource the link reaches, or null when it reaches none. */
	IPath getTargetResourceFullPath();

	/** True when the link reaches the given resource. */
	boolean equalToResource(IResource resource);

	/** True when the link reaches the file it is in. */
	boolean isSelfLink();

	/** True when the link can be rewritten when its target moves. */
	boolean isRefactorable();

	/**
	 * Rewrites the link for a target moved to newTarget, the link being in newContainer; returns
	 * the new link text (the old one when nothing changes).
	 */
	String refactor(int orgLinkStyle, IResource newTarget, IResource newContainer, String oldServerContextRoot,
			String newServerContextRoot, boolean refactorProjectRootLinksOnly);

	/** Checks the link. */
	ILinkValidationResult validate();

	/** True when a validator registered for the link's request URL may check it first. */
	boolean allowExternalValidation();

	/** The URL the link requests at run time, for the external validators. */
	String getRequestURL();
}
