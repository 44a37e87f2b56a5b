// Stand-in for outside code: Data Tools profile view (com.ibm.datatools.common.ui), decorator contributor contract.
package com.ibm.datatools.common.ui.profile.support;

import org.eclipse.swt.graphics.Image;

/** Supplies images and labels for the profile view nodes of the projects it supports. */
public interface IProfileViewDecoratorContributor {
	boolean isSupportedNodeForImage(String projName, String elementStr);

	boolean isSupportedNodeForText(String projName, String elementStr);

	String revertProjName(String projName);

	Image getNodeImage(String projName, String elementStr);

	String getNodeText(String projectName, String elementStr, String nodeName);
}
