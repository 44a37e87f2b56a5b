package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/** Proposes where a language keeps the page code file of a page. */
public interface ILocationGenerator {
	/** The page code location (project relative) for the page file. */
	IPath getLocationForJSP(IFile jspFile);

	/** Creates the page code file of the page at the location. */
	void createCodebehindFile(IResource sourceResource, IPath location);

	/** The name of the managed bean that holds the page code of the page. */
	String getManagedBeanName(IDOMDocument document);
}
