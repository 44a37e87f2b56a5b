/*
 * Gives tree labels and icons for CMM extension elements. The jar extension is shown by its
 * toString, a method policy by its name, and a method element as bean name, interface type and
 * signature. Policy and method icons are loaded from the plugin's icons folder on first use and
 * kept per provider instance.
 */
package com.ibm.etools.websphere.ems.extensions;

import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBMethodPolicy;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class CmmExtLabelProvider extends LabelProvider {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private static final String METHOD_IMAGE_KEY = "methElement_obj.gif";
	private static final String CMMPOLICY_IMAGE_KEY = "sb_mdb_wiz.gif";
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	private static final String iconsPath = "icons/"; //$NON-NLS-1$

	private Image cmmMethodPolicyImage;
	private Image methodImage;
	
	
	public Image getImage(Object element) {
		if (element instanceof CMMEJBMethodPolicy) 
			return getCmmMethodPolicyImage();
		
		if (element instanceof MethodElement) 
			return getMethodImage();

		return null;
	}
	
	public String getText(Object element) {
		if (element == null) return EMPTY_STRING;
		
		
		if (element instanceof CMMEJBJarExtension) { 
			CMMEJBJarExtension cmmEJBJarExtension = (CMMEJBJarExtension) element;
			return cmmEJBJarExtension.toString();
		} 
		
		if (element instanceof CMMEJBMethodPolicy) {
			CMMEJBMethodPolicy cmmPolicy = (CMMEJBMethodPolicy ) element;
			return cmmPolicy.getName();	
		}
		
		if (element instanceof MethodElement) {
			String methodTypeStr = EMPTY_STRING;
			MethodElement methodElement = (MethodElement ) element;	
			
			// Later checks override earlier ones, so an element flagged as both local and local
			// home shows LocalHome; with no flag set, the type part stays empty.
			if (methodElement.isHome()) methodTypeStr = "Home";
			if (methodElement.isRemote()) methodTypeStr = "Remote";
			if (methodElement.isLocal()) methodTypeStr = "Local";
			if (methodElement.isLocalHome()) methodTypeStr = "LocalHome";
						
			StringBuffer result = new StringBuffer();			
			result.append(((ENamedElement)methodElement.getEnterpriseBean()).getName());
			result.append(":");
			result.append(methodTypeStr);
			result.append(": ");
			result.append(methodElement.getSignature());
			// Example: bean Account, local interface and signature getBalance() give
			// Account:Local: getBalance(); with no type flag the result is Account:: getBalance().
			return result.toString();	
		}
		
		return EMPTY_STRING;
	}
	
	/**
	 *
	 *  Loads an image from the plugin's icons folder; returns null on failure.
	 */
	public static Image loadImage(String imageKey) {
		try {
			// The URL is built from the bundle root entry of the plugin instance, so CmmPlugin
			// must already be constructed.
			URL installURL = ((Plugin) CmmPlugin.getDefault()).getBundle().getEntry("/");
			URL imageURL = new URL(installURL,iconsPath+imageKey);
			return ImageDescriptor.createFromURL(imageURL).createImage();
		} catch (Exception e) {
				// Any exception is logged, and the method then falls through to return null.
				CMMUtils.logException(e);
		}
		return null;
	}
	
	private Image getCmmMethodPolicyImage() {
		// A null result from loadImage is not cached, so a failing load is retried on each call.
		if (cmmMethodPolicyImage == null) cmmMethodPolicyImage = loadImage(CMMPOLICY_IMAGE_KEY);
		return cmmMethodPolicyImage;
	}

	private Image getMethodImage() {
		if (methodImage == null) methodImage = loadImage(METHOD_IMAGE_KEY);
		return methodImage;
	}
}
