package com.ibm.etools.webedit.adapters;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;

/**
 * INodeAdapter type attached to nodes by EditAdapterFactory.
 */
public interface EditAdapter extends INodeAdapter {

}
