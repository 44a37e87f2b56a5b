/*
 * Declares one boolean operation on an array of URLs, a workspace file, a shell and two link-style
 * flags.
 */
package com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;

public interface IOneUrlFixupDelegate {

	boolean performLinkFixup (final String[] urls, final IFile file, Shell shell, boolean createRelativeLink, boolean linkrefsareabsolute );

}
