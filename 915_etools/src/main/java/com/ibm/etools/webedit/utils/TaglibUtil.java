package com.ibm.etools.webedit.utils;

import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;

/**
 * Tag library helpers of a JSP document (DocumentUtil.getTaglibUtil): adding a taglib directive,
 * the prefixes in use and the content model of a taglib URI.
 */
public interface TaglibUtil {
	Object[] addTaglib(Shell shell);
	Object[] addTaglib(Shell shell, boolean prefixDisabled);
	List getExistingPrefixList();
	CMDocument getCMDocument(String uri);
}
