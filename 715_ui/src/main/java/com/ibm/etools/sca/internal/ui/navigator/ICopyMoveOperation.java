/*
 * Declares moving or copying into a given workspace container.
 */
package com.ibm.etools.sca.internal.ui.navigator;

import org.eclipse.core.resources.IContainer;

public interface ICopyMoveOperation {

	void moveTo(IContainer targetFolder) ;
	
	void copyTo(IContainer targetFolder) ;
}
