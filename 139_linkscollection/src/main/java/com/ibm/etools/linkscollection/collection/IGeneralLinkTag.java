package com.ibm.etools.linkscollection.collection;

import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linksmanagement.collection.ILinkTag;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A link the links collection found in a document: where it stands, the file and project it is
 * in, how it resolves to an absolute link and a target, and how it is rewritten.
 */
public interface IGeneralLinkTag extends ILinkTag {

	/** The tag the link was found in. */
	String getTagName();

	/** The link with its surrounding whitespace, fragment and query string, as it is written. */
	String getFullRawLink();

	/** The fragment of the link (the text after '#'), or "". */
	String getFragment();

	/** Document offset of the first character of the link. */
	int getColumnStart();

	/** Document offset of the last character of the link. */
	int getColumnEnd();

	/** The link resolved against its document, its base href and its document root. */
	String getAbsoluteLink();

	/** The absolute link with the servlet and welcome-file mappings followed. */
	String getAbsoluteResolvedLink();

	String getSourceLocation();

	void setSourceLocation(String url);

	/** Where the document was before it moved, when the links are read for a move. */
	String getOriginalSourceLocation();

	String getDocRootLocation();

	void setDocRootLocation(String url);

	IProject getContainerProject();

	void setContainerProject(IProject project);

	IVirtualComponent getContainerComponent();

	IVirtualComponent getTargetComponent();

	/** The context root the link's project is served under. */
	String getServerContextRoot(IProject project);

	/** The href of the document's BASE tag, which relative links resolve against. */
	void setBaseTagHref(String href, boolean couldBeDynamic);

	boolean isClassLink();

	void setServletMapping(boolean servletMapping);

	boolean isCodebaseRelative();

	boolean isEmptyAllowed();

	boolean isInternalLink();

	boolean isJspForwardOrInclude();

	boolean isServerContextRootSensitive();

	boolean isAllowServerContextRootAndWebAppRelative();

	boolean isUseWorkspaceRoot();

	boolean isWEBINFTargetAllowed();

	/** True when the target cannot be decided (a dynamic link). */
	boolean isUndefined();

	/** More about the validation result, shown with its message. */
	void setValidationExtraInfo(String extraInfo);

	/** The codebase the link resolves against (applet and plugin tags), or null. */
	CodebaseInfo getCodebaseInfo();

	/** Moves the link to the document offsets colStart..colEnd on the given line. */
	void setLocation(int colStart, int colEnd, int lineOffset);

	/** The project of the link's target. */
	IProject getTargetProject();

	/** The resource the link reaches, or null when it reaches none. */
	IResource getTargetResource();

	/** True when the link reaches its own document. */
	boolean isMySelfLink();

	boolean isAnchorsAllowed();

	boolean isUseProjectRoot();

	/** True when the link does not resolve against the HTML base of its document. */
	boolean ignoreBaseHref();

	/** Rewrites the link relative to its document. */
	void makeRelative();

	/** Rewrites the link relative to the document root. */
	void makeDocRootRelative();
}
