/*
 * Builds the attribute-view pages for the extended folder when the selected node has the "hx"
 * prefix. A license request runs on the first call only, and its result is reused afterwards; if
 * it fails, no pages are offered. Each page descriptor of the node's folder becomes a page that is
 * named, given the editor context and folder, and collected in order.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.JSFCategoryContributor;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Node;

public class ExtendedCategoryContributor extends JSFCategoryContributor {
	private final String options = "Options"; //$NON-NLS-1$
	private final String format = "Format"; //$NON-NLS-1$
	/**
	 * Stays true until the first call, so the license request runs only once per instance.
	 */
	private boolean checkLicense = true;
	private boolean licenseCheckResult = false;
	/**
	 * Fragments are matched against descriptor class names and the first one contained wins, so
	 * their order decides the title.
	 */
	private final String[] pagesName = {
		Messages.ValidationPage_Title, 
		Messages.BehaviorPage_Title, 
		Messages.MessagesPage_Title, 
		Messages.AccessibilityPage_Title, 
		Messages.AjaxPage_title, 
		Messages.HiddenFieldsPage_Title, 
		Messages.ParameterPage_Title,			
		Messages.ItemsPage_Title, 
		options,
		format};

	public ExtendedCategoryContributor() {
		//do nothing.
	}

	public AVPage[] getPagesFor(AVFolder folder, AttributesView view, AVEditorContextProvider provider) {

		// check license
		if(checkLicense) {
			try {
				licenseCheckResult = LicenseCheck.requestLicense(com.ibm.etools.jsf.extended.ExtendedPlugin.getDefault(), "com.ibm.etools.webtools.core.feature", "7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} catch (CoreException e) { // ignore
			}
			// Cleared even after a CoreException, which leaves the result false and hides the
			// folder for the life of this instance.
			checkLicense = false;
		}
		// Returns null rather than an empty array when the license is not granted.
		if(licenseCheckResult == false)
			return null;//not show extended folder
	
		Node node = getSelectedNode(view, provider);
		ArrayList pageList = new ArrayList();
		AVPage[] pages = (AVPage[]) null;
		boolean basic = true;

		// A null or non-"hx" node yields an empty array.
		if (node != null && node.getPrefix() != null && node.getPrefix().equals("hx")) { //$NON-NLS-1$
			HTMLFolderDescriptor desc = ExtendedAttributesViewSpecification
					.findFolder(node);
			if (desc != null) {
				HTMLPageDescriptor[] pgDescs = desc.getPages();
				if (pgDescs != null) {
					for (HTMLPageDescriptor pd : pgDescs) {
						if (pd != null) {
							HTMLPage pa = ExtendedAttributesViewFactory
									.createPage(pd);
							if (pa != null) {
								// Reset for each descriptor so an earlier match does not carry
								// over.
								basic = true;
								for (String pageName : pagesName) {
									if (pd.getClassName().contains(pageName)) {
										basic = false;
										if (pageName.equals(options)
												|| pageName.equals(format)) {
											String tagName = JsfAttributesViewUtil.getTagName(node);
											// For outputFormat, Options or Format pages fall back
											// to the node name instead of the display-options
											// title.
											if (tagName.equals("outputFormat")) { //$NON-NLS-1$
												basic = true;
											} else {
												pa.setName(Messages.DisplayOptionsPage_Title);
											}
										} else {
											pa.setName(pageName);
										}
										break;
									}
								}
								// No fragment matched, so the DOM node name is used as the title.
								if (basic) {
									pa.setName(node.getNodeName());
								}
								pa.setEditorContext(provider);
								pa.setFolder(folder);
								pageList.add(pa);
							}
						}
					}//for
				}//if
			}
		}
		pages = new AVPage[pageList.size()];

		for (int ii = 0; ii < pageList.size(); ii++) {
			pages[ii] = (AVPage) pageList.get(ii);
		}
		return pages;
	}
}
