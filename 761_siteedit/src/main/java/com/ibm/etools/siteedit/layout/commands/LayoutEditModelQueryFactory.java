/*
 * Adapter factory that attaches a LayoutEditModelQuery to a layout document's DOM. adapt first
 * returns an adapter already on the target; when the target is the document node it creates and
 * registers a new query, and for any other node it asks the owner document for its adapter. The
 * query classes are looked up by name on first use and cached in static fields. getInstance and
 * copy hand out one shared factory.
 */
package com.ibm.etools.siteedit.layout.commands;

import com.ibm.sed.model.Adapter;
import com.ibm.sed.model.AdapterFactory;
import com.ibm.sed.model.Notifier;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Adapter factory providing a LayoutEditModelQuery for layout documents.
 */
public class LayoutEditModelQueryFactory implements AdapterFactory {
private static LayoutEditModelQueryFactory instance = null;

	// lazily loaded query classes
	static Class layoutEditModelQueryClass;
	static Class simpleEditModelQueryClass;
	static Class editModelQueryClass;
public LayoutEditModelQueryFactory( ) {
	super();
}
public Adapter adapt(Notifier target) {
	if (target == null) {
		return null;
	}

	// Reusing the adapter already on the target keeps repeated calls from adding a second query.
	Adapter result = target.getExistingAdapter((layoutEditModelQueryClass == null) ? (layoutEditModelQueryClass = loadClass("com.ibm.etools.siteedit.layout.commands.LayoutEditModelQuery")) : layoutEditModelQueryClass);
	if (result == null) {
		if (target instanceof Node) {
			if (((Node) target).getNodeType() == Node.DOCUMENT_NODE) {
				result = new LayoutEditModelQuery();
				target.addAdapter(result);
			} 
			else {
					// Non-document nodes share the query held by their owner document, found
					// through the document's getAdapterFor.
					Document doc = ((Node) target).getOwnerDocument();
					if (doc instanceof Notifier) {
						Class cls = (layoutEditModelQueryClass == null) ? (layoutEditModelQueryClass = loadClass("com.ibm.etools.siteedit.layout.commands.LayoutEditModelQuery")) : layoutEditModelQueryClass;
						result = (Adapter) ((Notifier) doc).getAdapterFor(cls);
					}
			}
		}
	}
	return result;
}
/**
 * Creates the shared instance on the first call; later calls return that same object.
 */
public static LayoutEditModelQueryFactory getInstance() {
	if (instance == null) {
		instance = new LayoutEditModelQueryFactory();
	}
	return instance;
}
/**
 * Matches the layout query class and also SimpleEditModelQuery and EditModelQuery, so a request
 * for either generic query type on a layout document is served by this factory.
 */
public boolean isFactoryForType(Object type) {
	return type.equals((layoutEditModelQueryClass == null) ? (layoutEditModelQueryClass = loadClass("com.ibm.etools.siteedit.layout.commands.LayoutEditModelQuery")) : layoutEditModelQueryClass)
		|| type.equals((simpleEditModelQueryClass == null) ? (simpleEditModelQueryClass = loadClass("com.ibm.etools.webedit.commands.utils.SimpleEditModelQuery")) : simpleEditModelQueryClass)
		|| type.equals((editModelQueryClass == null) ? (editModelQueryClass = loadClass("com.ibm.etools.webedit.commands.utils.EditModelQuery")) : editModelQueryClass);
}
public void release() {
}
public AdapterFactory copy() {
	return LayoutEditModelQueryFactory.getInstance();
}
	/**
	 * A missing class becomes NoClassDefFoundError, an unchecked error, so the lookups in adapt
	 * and isFactoryForType need no checked exception handling.
	 */
	static Class loadClass(String typeName) {
		try {
			return Class.forName(typeName);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
