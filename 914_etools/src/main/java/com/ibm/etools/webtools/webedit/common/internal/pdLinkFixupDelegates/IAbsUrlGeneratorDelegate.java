/*
 * Declares one operation turning contents and a path without extension into a string.
 */
package com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates;

import org.eclipse.core.runtime.IPath;

public interface IAbsUrlGeneratorDelegate {

	public String makeLinksAbsolute (String contents, IPath absPathWithoutExtension);

}
