/*
 * Offers link fixup in five overloads, each taking a file name and a parent shell. ImportSource
 * calls the first overload with markup text and a null shell, and uses the returned string as the
 * new source.
 */
package com.ibm.etools.webedit.common.commands.utils;

import java.util.List;

public interface URLFixupper {
	public String performLinkFixup(String fileName, org.eclipse.swt.widgets.Shell parent);
	public boolean performLinkFixup(String fileName, List images, org.eclipse.swt.widgets.Shell parent);
	public String performLinkFixup(String fileName, String destination, String modelBaseLocation, org.eclipse.swt.widgets.Shell parent);
	public boolean performLinkFixup(String fileName, List images, String modelBaseLocation, org.eclipse.swt.widgets.Shell parent);
	public String performLinkFixup(String fileName, String destination, String modelBaseLocation, String modelLocation, org.eclipse.swt.widgets.Shell parent);
}
