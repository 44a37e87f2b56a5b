package com.ibm.etools.webedit.taglib.util;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The tag library chooser of the Java EE tools: lets the user pick tag libraries of a web
 * component and tells the URI of a picked one.
 */
public interface ITagLib {
	/** The picked tag library records, null when the user cancels. */
	Object[] getTagLibDialogResult(Shell shell, IVirtualComponent component, boolean fPrefixDisabled);

	/** The URI of a record getTagLibDialogResult returned. */
	String getTagLibRecordWrapperURI(Object record);
}
