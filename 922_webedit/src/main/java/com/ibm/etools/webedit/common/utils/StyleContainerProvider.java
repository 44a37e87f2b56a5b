/*
 * Declares a one-method contract that maps an IDOMModel to its DocumentStyleHTML.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public interface StyleContainerProvider {
	public DocumentStyleHTML getStyleContainer(IDOMModel model);
}
