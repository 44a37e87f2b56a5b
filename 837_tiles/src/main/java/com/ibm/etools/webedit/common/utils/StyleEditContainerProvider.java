package com.ibm.etools.webedit.common.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Gives the style edit container of a page model.
 */
public interface StyleEditContainerProvider {
	DocumentStyleEdit getStyleEditContainer(IDOMModel model);
}
