/*
 * Builds the attribute-view pages for a selected node whose prefix is "ui". After a one-time
 * license request, it asks FaceletAttributesViewSpecification.findFolder for the node's folder. It
 * creates one page per descriptor through FaceletAttributesViewFactory, names each page, sets its
 * context and folder, and returns the pages as an array.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.JSFCategoryContributor;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Node;

public class FaceletCategoryContributor extends JSFCategoryContributor {

	/**
	 * checkLicense turns false after the first request, and licenseCheckResult keeps the answer; a
	 * CoreException leaves the result false for every later call.
	 */
	private boolean checkLicense = true;
	private boolean licenseCheckResult = false;
	
	public AVPage[] getPagesFor(AVFolder folder, AttributesView view, AVEditorContextProvider context) {
		// The license is requested only once; the result is kept for later calls.
	    if (checkLicense){
	      try {
			licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.jsf.facelet"), "com.ibm.etools.webtools.core.feature","7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$		
	      } catch (CoreException e) {
	      }
	      checkLicense = false;
	    }	
	    // Without a granted license, this returns null rather than an empty array.
	    if (!licenseCheckResult)
	    	return null;
		Node hereNode = getSelectedNode(view, context);
		ArrayList pageList = new ArrayList();
		AVPage[] pages = null;
		// Only a prefix exactly equal to "ui" gets pages; any other node, or one with no folder,
		// yields an empty array.
		if(hereNode != null && hereNode.getPrefix() != null && hereNode.getPrefix().equals("ui")) { //$NON-NLS-1$
			HTMLFolderDescriptor hfd = FaceletAttributesViewSpecification.findFolder(hereNode);
			if(hfd != null) {
				HTMLPageDescriptor[] hpd = hfd.getPages();
				if(hpd != null) {
					for(HTMLPageDescriptor pd : hpd) {
						if(pd != null) {
							HTMLPage pg = FaceletAttributesViewFactory.createPage(pd);
							if(pg != null) {
								// Parameter pages share one label; the others take the node name,
								// such as "ui:include".
								if( pd.getClassName().endsWith("ParameterPage")) {//$NON-NLS-1$
									pg.setName(Messages.FaceletParameterPage_Parameter);
								} else {
									pg.setName(hereNode.getNodeName());
								}
								pg.setEditorContext(context);
								pg.setFolder(folder);
								pageList.add(pg);
							}
						}
					}
				}
			}
		}
		pages = new AVPage[pageList.size()];
		for(int i = 0; i < pageList.size(); i++)
			pages[i] = (AVPage)pageList.get(i);
		return pages;
	}
}
