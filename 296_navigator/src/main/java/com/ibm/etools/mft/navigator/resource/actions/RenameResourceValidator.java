/*
 * Checks a proposed new name for the resource adapted from the object given at construction,
 * returning an error message or null. isValid runs its checks in order and stops at the first
 * failure: the name must differ from the current one, pass the workspace name rules for the
 * resource's type, and not already exist beside the resource in its parent. Names with certain
 * extensions are then handed to the flow or message-set validators, and their answer is returned
 * as is.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IInputValidator;

public class RenameResourceValidator implements IInputValidator {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" //$NON-NLS-1$ 
			+ "Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users " 
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " 
			+ "Contract with Sample Vendor."; //$NON-NLS-1$

	private IResource resource;
	private static final String PROPERTY_QUALIFIER = "RenameResourceValidator."; //$NON-NLS-1$

	public RenameResourceValidator(Object object) {
		// isValid calls methods on this field directly, so the object must adapt to a resource.
		resource = NavigatorUtils.getAdaptedResource(object);
	}

	/**
	 * Validates the name and returns error message or <code>null</code> if name
	 * is valid.
	 */
	public String isValid(String name) {
		//if new name same as old name dissallow it
		if (resource.getName().equals(name)) {
			// String.equals is case-sensitive, so a rename that only changes letter case passes
			// this check.
			return NavigatorMessages.getString("RenameResourceValidator.nameMustBeDifferent"); //$NON-NLS-1$
		}
		
		//validate if it has valid pattern
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus nameStatus = workspace.validateName(name, resource.getType());
		if (!nameStatus.isOK()) {
			return nameStatus.getMessage();
		}
		
		//check if such name already exists
		IPath path = resource.getFullPath().removeLastSegments(1);
		IWorkspaceRoot workspaceRoot = workspace.getRoot();
		if (workspaceRoot.exists(path.append(name))) {
			return NavigatorMessages.getString("RenameResourceValidator.nameExists"); //$NON-NLS-1$
		}
		
		int p = name.lastIndexOf('.');
		String ext;
		// At least one character must follow the last dot: "x.msgflow" gives p = 1 and ext
		// "msgflow", while "x." or a name without a dot skips these checks and is accepted.
		if((p != -1) && (name.length() > (p + 1))) {
			ext = name.substring(p+1, name.length());
			// Extension matching is case-sensitive, so "X.MSGFLOW" is not routed to the flow
			// check.
			if("msgflow".equals(ext)) { //$NON-NLS-1$
				return NavigatorFlowUtils.validateMessageFlowName(name);
			}
			if("msgnode".equals(ext)) { //$NON-NLS-1$
				return NavigatorFlowUtils.validateMessageNodeName(name);
			}
			if("mfmap".equals(ext)) { //$NON-NLS-1$
				return NavigatorFlowUtils.validateMappingName(name);
			}
			if("mxsd".equals(ext)) { //$NON-NLS-1$
				// The mxsd, category and mset extensions all use the same message-set check, each
				// with a null second argument.
				return NavigatorMessageSetUtils.getInstance().validateMessageArtifactName(name, null);
			}
			if("category".equals(ext)) { //$NON-NLS-1$
				return NavigatorMessageSetUtils.getInstance().validateMessageArtifactName(name, null);
			}
			if("mset".equals(ext)) { //$NON-NLS-1$
				return NavigatorMessageSetUtils.getInstance().validateMessageArtifactName(name, null);
			}
		}
		
		// Null tells the input dialog the name is acceptable.
		return null;
	}
}
