/*
 * Builds dynamic proxies of diagram model interfaces whose calls are answered from the public
 * fields of a Fake. Tests can set up a node, edge or diagram through those fields and inspect them
 * afterwards. make records the name of every invoked method in calls and then answers getters and
 * setters by method name. node, edge and diagram are shortcuts over make, and prop builds a named
 * property through the model factory.
 */
package com.ibm.etools.model2.diagram.web.internal;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;

/** Test diagram elements (nodes, edges, diagrams) backed by plain fields. */
public class Fake {
	public String type;
	public final BasicEList<Property> persisted = new BasicEList<Property>();
	public final BasicEList<Property> transients = new BasicEList<Property>();
	/**
	 * adapters answers getAdapter and is changed by addAdapter and removeAdapter. newAdapters only
	 * answers getNewAdapter, so a test can give a different old and new adapter for the same
	 * class.
	 */
	public final Map<Class<?>, Object> adapters = new HashMap<Class<?>, Object>();
	public final Map<Class<?>, Object> newAdapters = new HashMap<Class<?>, Object>();
	/**
	 * Holds the name of every method invoked on the proxy, in call order and with duplicates.
	 */
	public final List<String> calls = new ArrayList<String>();
	/**
	 * Returned for both getOutput and getNodes, so a node's outgoing edges and a diagram's nodes
	 * use this same list.
	 */
	public final BasicEList<Object> children = new BasicEList<Object>();
	public Object target, parent, title;

	public static Property prop(String name, String value) {
		Property p = DiagramModelFactory.eINSTANCE.createProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	/**
	 * Overwrites the Fake's type with the given one. The proxy implements only kind and is loaded
	 * by this class's loader.
	 */
	public static <T> T make(Class<T> kind, final Fake f, String type) {
		f.type = type;
		return kind.cast(Proxy.newProxyInstance(Fake.class.getClassLoader(), new Class<?>[] { kind }, (proxy, m, args) -> {
			String n = m.getName();
			f.calls.add(n);
			switch (n) {
			case "getType": return f.type;
			case "setType": f.type = (String) args[0]; return null;
			case "getPersistedProperties": return f.persisted;
			case "getTransientProperties": return f.transients;
			// getProperties builds a new list on each call, persisted properties first and then
			// transients. Adding to that list changes neither field.
			case "getProperties": BasicEList<Property> all = new BasicEList<Property>(f.persisted); all.addAll(f.transients); return all;
			case "setTitleProperty": f.title = args[0]; return null;
			case "getAdapter": return f.adapters.get(args[0]);
			case "getNewAdapter": return f.newAdapters.get(args[0]);
			case "removeAdapter": f.adapters.remove(args[0]); return null;
			// addAdapter takes the adapter first and its key class second, the reverse of the
			// map's put order.
			case "addAdapter": f.adapters.put((Class<?>) args[1], args[0]); return null;
			case "getTarget": return f.target;
			case "getParent": return f.parent;
			case "getOutput": case "getNodes": return f.children;
			// Without these cases equals would fall to default and always be false. hashCode would
			// return null for an int, which throws. Identity equality keeps assertSame and
			// collections working.
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "toString": return "Fake " + f.type;
			// Any other method returns false when its return type is primitive boolean and null
			// otherwise. A method returning another primitive, such as int, throws on that null
			// when unboxed.
			default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		}));
	}

	public static MNode node(String type) {
		return make(MNode.class, new Fake(), type);
	}

	/**
	 * A non-null dupIndex is stored as the persisted web.dup.index property before the proxy
	 * exists. A null leaves the edge without one.
	 */
	public static MEdge edge(String type, MNode target, String dupIndex) {
		Fake f = new Fake();
		f.target = target;
		if (dupIndex != null)
			f.persisted.add(prop("web.dup.index", dupIndex));
		return make(MEdge.class, f, type);
	}

	public static MDiagram diagram() {
		return make(MDiagram.class, new Fake(), "com.ibm.etools.model2.diagram.web.WebDiagram");
	}
}
