/*
 * Supplies the site structure and, for a given page file, its page model; the navigation tag
 * handlers read both.
 */
package com.ibm.etools.siteedit.internal.builder.site.handler;

import com.ibm.etools.siteedit.internal.builder.site.GSPage;
import com.ibm.etools.siteedit.internal.builder.site.GSStructure;

import org.eclipse.core.resources.IFile;

public interface GSModelHandler {
	
	public GSStructure getGSStructure();
	
	public GSPage getGSPage(IFile pageFile);

}
