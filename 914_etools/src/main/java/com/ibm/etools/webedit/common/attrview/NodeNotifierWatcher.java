package com.ibm.etools.webedit.common.attrview;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

/**
 * Watcher that can also observe a single node notifier directly.
 */
public interface NodeNotifierWatcher extends NodeWatcher {

	/**
	 * Starts watching the given node notifier.
	 * 
	 * @param nodeNotifier the node notifier to watch
	 */
	public void watch(INodeNotifier nodeNotifier);
}
