package com.ibm.etools.webedit.css.styleoutline;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

/**
 * Shared node adapter that passes the changes of the nodes it is added to on to the registered
 * rule providers, and asks them to update once per batch (after a short delay on the display).
 */
public class CSSRulesAdapter implements INodeAdapter, Runnable {
	private static CSSRulesAdapter instance;
	private final List providers = new ArrayList();
	/** Delay in milliseconds between a change and the batched update. */
	protected int delayMSecs = 500;
	private boolean pending;

	private CSSRulesAdapter() {
	}

	public static synchronized CSSRulesAdapter getInstance() {
		if (instance == null)
			instance = new CSSRulesAdapter();
		return instance;
	}

	/** Adds this adapter to the node, once. */
	public void addAdapter(INodeNotifier node) {
		if (node != null && node.getExistingAdapter(getClass()) == null)
			node.addAdapter(this);
	}

	public void register(RulesContentProvider provider) {
		if (provider != null && !providers.contains(provider))
			providers.add(provider);
	}

	public void unRegister(RulesContentProvider provider) {
		providers.remove(provider);
	}

	public boolean isAdapterForType(Object type) {
		return type == getClass();
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		Object[] list = providers.toArray();
		for (int i = 0; i < list.length; i++)
			((RulesContentProvider) list[i]).notifyChanged(notifier, eventType, changedFeature, oldValue, newValue, pos);
		final Display display = getDisplay();
		if (display == null || pending)
			return;
		pending = true;
		if (display == Display.getCurrent()) {
			display.timerExec(delayMSecs, this);
		} else {
			display.asyncExec(new Runnable() {
				public void run() {
					display.timerExec(delayMSecs, CSSRulesAdapter.this);
				}
			});
		}
	}

	private Display getDisplay() {
		for (int i = 0; i < providers.size(); i++) {
			Display display = ((RulesContentProvider) providers.get(i)).getDisplay();
			if (display != null && !display.isDisposed())
				return display;
		}
		return null;
	}

	/** The batched update: every registered provider updates. */
	public void run() {
		pending = false;
		Object[] list = providers.toArray();
		for (int i = 0; i < list.length; i++)
			((RulesContentProvider) list[i]).update();
	}
}
