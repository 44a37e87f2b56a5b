/*
 * Decides, each time the wizard asks for the next page, whether the page is really being left
 * (next or finish pressed) or only checked (canFlipToNextPage), and passes that flag to the
 * subclass's getNextPage(boolean). The flag comes from scanning the current thread's stack trace
 * for those method names, so the result depends on those frames being present under exactly those
 * names.
 */
package com.ibm.etools.wdz.devtools.wizards;

import com.ibm.etools.wdz.devtools.Ras;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

public abstract class ValidatingPageChangeWizardPage extends WizardPage {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public ValidatingPageChangeWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public ValidatingPageChangeWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Final so that every request passes through the stack check before any subclass logic runs.
	 */
	public final IWizardPage getNextPage() {
		return getNextPage(isPageChanging());
	}
	
	abstract public IWizardPage getNextPage(boolean pageChanging);

	// Walks the call stack to tell whether the page is actually being left
	// (next/finish pressed) or only queried (canFlipToNextPage).
	private boolean isPageChanging() {
		boolean pageChanging = false;
		String methodName="";
		// Frames run from the innermost outward; the first match decides, with nextPressed or
		// finishPressed giving true and canFlipToNextPage stopping the scan at false.
		StackTraceElement[] ste = (new Throwable()).getStackTrace();
		
		for (int i = 0; i < ste.length; i++) {
			methodName=ste[i].getMethodName();
			
			if (methodName.equals("nextPressed") || methodName.equals("finishPressed")) { //$NON-NLS-1$ //$NON-NLS-2$
				pageChanging = true;
				break;
			}
			else if (methodName.equals("canFlipToNextPage")) { //$NON-NLS-1$
				break;
			}
			Ras.trace("pagechanging - unknown method name: " + methodName); //$NON-NLS-1$
		}
		
		// methodName holds the last frame examined, or the empty start value if the stack is
		// empty; when no name matches, the result stays false.
		Ras.trace("(pageChanging=" + pageChanging + " from method: " +methodName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		return pageChanging;
	}
}
