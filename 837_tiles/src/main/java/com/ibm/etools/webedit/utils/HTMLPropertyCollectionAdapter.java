package com.ibm.etools.webedit.utils;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;

/**
 * Node adapter collecting the property values used in a page, per namespace URI.
 */
public interface HTMLPropertyCollectionAdapter extends INodeAdapter {
	String[] getValues(String uri);
}
