/*
 * Creates and attaches one LayoutAttributeViewProvider per notifier, reusing a provider already
 * attached. It records each provider it creates so that release can release them all.
 */
package com.ibm.etools.siteedit.layout.proppage;

import com.ibm.etools.webedit.attributes.view.IAttributeViewProvider;
import com.ibm.sed.model.Adapter;
import com.ibm.sed.model.AdapterFactory;
import com.ibm.sed.model.Notifier;

import java.util.Vector;

import org.w3c.dom.Node;

public class LayoutAttributeViewProviderFactory implements AdapterFactory {
private Vector adapters = null;

public LayoutAttributeViewProviderFactory() {
	super();
}
public Adapter adapt(Notifier notifier) {
	if (notifier == null) return null;

	Adapter adapter = notifier.getExistingAdapter(LayoutAttributeViewProvider.class);
	if (adapter != null)
		return adapter;

	// Nodes named layout, in any case, get type 0; other nodes and notifiers that are not nodes
	// get type 1.
	int type = 1;
	if (notifier instanceof Node) {
		if (((Node)notifier).getNodeName().equalsIgnoreCase("layout")) {
			type = 0;
		}
	}
	adapter = new LayoutAttributeViewProvider(type);
	notifier.addAdapter(adapter);
	if (adapters == null) adapters = new Vector();
	adapters.add(adapter);
	return adapter;
}
public boolean isFactoryForType(Object type) {
	return (type.equals(IAttributeViewProvider.class)
		|| type.equals(LayoutAttributeViewProvider.class));
}
public void release() {
	if (adapters == null) return;
	for (int i = 0; i < adapters.size(); i++) {
		LayoutAttributeViewProvider adapter = (LayoutAttributeViewProvider)adapters.get(i);
		if (adapter != null) adapter.release();
	}
}
public AdapterFactory copy() {
	// A copy starts with no recorded adapters, so its release affects only providers it creates
	// itself.
	return new LayoutAttributeViewProviderFactory();
}
}
