// Stand-in for EMF SDO (org.eclipse.emf.ecore.sdo, not served): just what the portlet tools call.
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;

/**
 * Creates data graphs. The root object of a graph keeps each property value under the index, path or
 * property name it was set by and gives it back by the same key; unset values read as null (zero or
 * false for primitive getters). Types, sequences and change summaries are not kept.
 */
public class SDOFactory {
	public static final SDOFactory eINSTANCE = new SDOFactory();

	public EDataGraph createEDataGraph() {
		return new Graph();
	}

	private static final class Graph implements EDataGraph {
		private DataObject root;

		public DataObject getRootObject() { return root; }

		/** The root becomes an object of the EMF class typeName of the package registered under namespaceURI. */
		public DataObject createRootObject(String namespaceURI, String typeName) {
			EPackage pkg = EPackage.Registry.INSTANCE.getEPackage(namespaceURI);
			EClassifier type = pkg == null ? null : pkg.getEClassifier(typeName);
			if (!(type instanceof EClass))
				throw new IllegalArgumentException("No class " + typeName + " in " + namespaceURI);
			root = (DataObject) Proxy.newProxyInstance(DataObject.class.getClassLoader(),
					new Class[] { DataObject.class }, new Values(this, (EClass) type));
			return root;
		}

		public DataObject createRootObject(Type type) {
			return createRootObject(type.getURI(), type.getName());
		}

		public ChangeSummary getChangeSummary() { throw new UnsupportedOperationException("getChangeSummary"); }
		public Type getType(String uri, String typeName) { throw new UnsupportedOperationException("getType"); }
	}

	private static final class Values implements InvocationHandler {
		private final Graph graph;
		private final EClass eClass;
		private final Map values = new HashMap();

		Values(Graph graph, EClass eClass) {
			this.graph = graph;
			this.eClass = eClass;
		}

		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			int n = args == null ? 0 : args.length;
			if (name.equals("equals") && n == 1) return Boolean.valueOf(proxy == args[0]);
			if (name.equals("hashCode") && n == 0) return new Integer(System.identityHashCode(proxy));
			if (name.equals("toString") && n == 0) return eClass.getName() + values;
			if (name.equals("getDataGraph") && n == 0) return graph;
			if (name.equals("getRootObject") && n == 0) return proxy;
			// The graph's root has no container.
			if ((name.equals("getContainer") || name.equals("getContainmentProperty")) && n == 0) return null;
			if (name.equals("isSet") && n == 1) return Boolean.valueOf(values.containsKey(key(args[0])));
			if (name.equals("unset") && n == 1) { values.remove(key(args[0])); return null; }
			if (name.startsWith("set") && n == 2) { values.put(key(args[0]), args[1]); return null; }
			if ((name.startsWith("get") || name.startsWith("is")) && n == 1) {
				Object value = values.get(key(args[0]));
				return value != null ? value : empty(method.getReturnType());
			}
			throw new UnsupportedOperationException(name);
		}

		private static Object key(Object arg) {
			return arg instanceof Property ? ((Property) arg).getName() : arg;
		}

		private static Object empty(Class type) {
			if (!type.isPrimitive()) return null;
			if (type == boolean.class) return Boolean.FALSE;
			if (type == char.class) return new Character('\0');
			if (type == byte.class) return new Byte((byte) 0);
			if (type == short.class) return new Short((short) 0);
			if (type == int.class) return new Integer(0);
			if (type == long.class) return new Long(0);
			if (type == float.class) return new Float(0);
			return new Double(0);
		}
	}
}
