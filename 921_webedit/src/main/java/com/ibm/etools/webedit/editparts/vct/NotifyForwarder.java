/*
 * Refreshes a design-time tag when something inside it changes. One shared adapter instance is
 * attached to DOM nodes; on a change event it climbs from the changed node to the nearest ancestor
 * whose design-time adapter declares a watchDescendant setting. If that ancestor asks for
 * descendant watching and has a visible edit part, its adapter is refreshed unless the active pane
 * is the source view. Because one instance serves every node, it holds no per-node state and
 * learns the node only from the notifier argument.
 */
package com.ibm.etools.webedit.editparts.vct;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editparts.VisibleNodeEditPart;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.extension.DesignTimeTagProperty;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;

public final class NotifyForwarder implements INodeAdapter {
	/**
	 * Shared by every node; NotifyForwarderFactory hands out this instance.
	 */
	static private NotifyForwarder instance = new NotifyForwarder();
	
	private NotifyForwarder() {
	}
	
	static public NotifyForwarder getInstance() {
		return instance;
	}
	
	private DesignTimeTagAdapter getDesignTimeTagAdapter(Node node) {
		return node instanceof INodeNotifier ? (DesignTimeTagAdapter) ((INodeNotifier)node).getAdapterFor(DesignTimeTagAdapter.class) : null;
	}


	/**
	 * Returns null when the changed node has its own visualized adapter, leaving that tag to
	 * handle itself. Going upward, ancestors marked ignore are skipped and the first other one
	 * decides. For example, a change under an adapter-less span, inside an "ignore" tag, inside a
	 * "true" tag with an edit part, yields the outer tag's adapter; a "false" tag nearer the
	 * change yields null instead.
	 */
	private DesignTimeTagAdapter findAncestorDesignTimeTagAdapter(INodeNotifier notifier) {
		Node node = (Node) notifier;
		if(node==null) {
			return null;
		}
		DesignTimeTagAdapter dtAdapter = getDesignTimeTagAdapter(node);
		if(dtAdapter != null && watchDescendant(dtAdapter) != REFRESH_IGNORE) {
			return null;
		}
		
		for(node = (Node) node.getParentNode(); node != null; node = node.getParentNode()) {
			dtAdapter = getDesignTimeTagAdapter(node);
			if(dtAdapter != null) {
				int refresh = watchDescendant(dtAdapter);
				if(refresh != REFRESH_IGNORE) {
					if(refresh == REFRESH_TRUE && hasEditPart(node)) {
						return dtAdapter;
					}
					return null;
				}
			}
		}
		return null;		
	}
	
	/**
	 * An ancestor is refreshed only if one of its adapters is a VisibleNodeEditPart.
	 */
	private boolean hasEditPart(Node node) {
		if(node instanceof INodeNotifier) {
			INodeNotifier notifier = (INodeNotifier)node;
			Collection adapters = notifier.getAdapters();
			for(Iterator iter = adapters.iterator(); iter.hasNext();) {
				Object adapter = iter.next();
				if(adapter instanceof VisibleNodeEditPart) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * REFRESH_TRUE is 0, which DesignTimeTagManagerImpl.addNotifyForwarder compares against
	 * directly.
	 */
	private static final int REFRESH_TRUE = 0;
	private static final int REFRESH_FALSE = 1;
	private static final int REFRESH_IGNORE = 2;
	
	/**
	 * When the adapter reports no visualization, the result is ignore, whatever the property says.
	 * Otherwise the watchDescendant property is trimmed and matched case-insensitively, so " True
	 * " gives REFRESH_TRUE. A null adapter, one that is not a DesignTimeTagProperty, a non-string
	 * value or any other text all give REFRESH_FALSE.
	 */
	protected int watchDescendant(IDesignTimeTagAdapter adapter) {
		if(adapter != null) {
			if(adapter.isNoVisualization()){
				return REFRESH_IGNORE;
			}else
			if(!(adapter instanceof DesignTimeTagProperty)) {
				return REFRESH_FALSE;
			}
			Object prop = ((DesignTimeTagProperty)adapter).getProperty("watchDescendant");
			if(prop instanceof String) {
				String val = ((String)prop).trim();
				if(val.equalsIgnoreCase("true")) {
					return REFRESH_TRUE;
				}
				if(val.equalsIgnoreCase("false")) {
					return REFRESH_FALSE;
				}
				if(val.equalsIgnoreCase("ignore")) {
					return REFRESH_IGNORE;
				}
			}
			return REFRESH_FALSE;
		}
		return REFRESH_FALSE;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#notifyChanged(org.eclipse.wst.sse.core.internal.provisional.INodeNotifier, int, java.lang.Object, java.lang.Object, java.lang.Object, int)
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		// Only event types 4, 1 and 5 lead to a refresh; all others are ignored.
		if(eventType == 4 || eventType == 1 || eventType == 5) {
			DesignTimeTagAdapter dtAdapter = findAncestorDesignTimeTagAdapter(notifier);
			if(dtAdapter != null) {
				// Any exception while querying the active edit domain or pane is swallowed, so the
				// refresh below still runs.
				try {
					HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
					if(editDomain !=null && editDomain.getActivePageType()==1 
							&& "Source".contentEquals(ActionUtil.getActivePaneDomain())) {
						return;
					}
				}catch(Exception e) {				
				}
				dtAdapter.refresh(false);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		return type.equals(NotifyForwarder.class);
	}

}
