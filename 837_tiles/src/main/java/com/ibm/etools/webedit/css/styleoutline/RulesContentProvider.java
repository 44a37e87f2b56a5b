package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;

import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

/**
 * A view's provider of style rules, told by CSSRulesAdapter about changes of the nodes and style
 * sheets it shows.
 */
public interface RulesContentProvider {
	/** The display of the view; null when it has none (yet). */
	Display getDisplay();

	/** The view's input (a page model or an edit domain). */
	Object getInput();

	/** A node the view shows has changed (INodeAdapter's notification). */
	void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos);

	/** Refreshes the view after a batch of changes. */
	void update();

	StyleContainerProvider getStyleContainerProvider();
}
