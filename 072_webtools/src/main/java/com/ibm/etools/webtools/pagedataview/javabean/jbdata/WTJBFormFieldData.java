package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;

import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFormFieldData;

/**
 * Base of the Java bean page data nodes (bean, property, method) that the bean wizard pages list and filter.
 * The root node stands for the bean class: its children are the bean's properties (paired get/is and set
 * methods) followed by all its public methods. Other nodes are leaves unless children are added.
 */
public class WTJBFormFieldData extends WTFormFieldData implements IWTJBFormFieldData, Cloneable {
	private final Object mofNode;
	private IWTJBFormFieldData parent;
	private boolean root;
	private String typeSignature;
	private List children;

	/** @param mofNode the Java model object of the node's type, or null when unresolved */
	public WTJBFormFieldData(Object mofNode) {
		this.mofNode = mofNode;
	}

	/**
	 * @param id the node's id (the bean, property or method name)
	 * @param mofNode the Java model object of the node's type, or null when unresolved
	 */
	public WTJBFormFieldData(String id, Object mofNode) {
		super(id);
		this.mofNode = mofNode;
	}

	public Object getMofNode() {
		return mofNode;
	}

	public IWTJBFormFieldData getParent() {
		return parent;
	}

	public void setParent(IWTJBFormFieldData parent) {
		this.parent = parent;
	}

	public boolean isRoot() {
		return root;
	}

	public void setIsRoot(boolean root) {
		this.root = root;
	}

	public String getTypeSignature() {
		return typeSignature;
	}

	public void setTypeSignature(String typeSignature) {
		this.typeSignature = typeSignature;
	}

	/** The node's children; a root node over a bean class lists the bean's properties and public methods. */
	public IWTJBFormFieldData[] getChildren() {
		if (children == null) {
			children = new ArrayList();
			if (root && mofNode instanceof JavaClass) {
				addBeanChildren((JavaClass) mofNode);
			}
		}
		return (IWTJBFormFieldData[]) children.toArray(new IWTJBFormFieldData[children.size()]);
	}

	/** Adds a child node under this one. */
	public void addChild(WTJBFormFieldData child) {
		getChildren();
		child.setParent(this);
		children.add(child);
	}

	/** A copy of this node (same id, parent, type and settings, its own child list) to place on a form. */
	public IWTFieldData cloneField() {
		try {
			WTJBFormFieldData copy = (WTJBFormFieldData) clone();
			if (children != null) {
				copy.children = new ArrayList(children);
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/** Moves the child one place up among this node's children; the first child stays put. */
	public void promote(IWTJBFormFieldData child) {
		getChildren();
		int index = children.indexOf(child);
		if (index > 0) {
			children.set(index, children.get(index - 1));
			children.set(index - 1, child);
		}
	}

	/** Moves the child one place down among this node's children; the last child stays put. */
	public void demote(IWTJBFormFieldData child) {
		getChildren();
		int index = children.indexOf(child);
		if (index != -1 && index < children.size() - 1) {
			children.set(index, children.get(index + 1));
			children.set(index + 1, child);
		}
	}

	/**
	 * Java source that converts the String expression into this node's type: a primitive through its
	 * wrapper (int gives Integer.valueOf(expr).intValue()), char through (expr).charAt(0),
	 * java.lang.Character through new Character((expr).charAt(0)), any other type through its String
	 * constructor (new Type(expr)). The same rules as the web interaction page fields.
	 */
	public String getPrimitiveConversionString(String expr) {
		String type = getTypeSignature();
		if ("boolean".equals(type)) { //$NON-NLS-1$
			return "Boolean.valueOf(" + expr + ").booleanValue()"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("char".equals(type)) { //$NON-NLS-1$
			return "(" + expr + ").charAt(0)"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("byte".equals(type)) { //$NON-NLS-1$
			return "Byte.valueOf(" + expr + ").byteValue()"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("short".equals(type)) { //$NON-NLS-1$
			return "Short.valueOf(" + expr + ").shortValue()"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("int".equals(type)) { //$NON-NLS-1$
			return "Integer.valueOf(" + expr + ").intValue()"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("long".equals(type)) { //$NON-NLS-1$
			return "Long.valueOf(" + expr + ").longValue()"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("float".equals(type)) { //$NON-NLS-1$
			return "Float.valueOf(" + expr + ").floatValue()"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("double".equals(type)) { //$NON-NLS-1$
			return "Double.valueOf(" + expr + ").doubleValue()"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("java.lang.Character".equals(type)) { //$NON-NLS-1$
			return "new Character((" + expr + ").charAt(0))"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "new " + type + "(" + expr + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Java source that makes an object of the expression of this node's type, so that toString() can be
	 * called on it: a primitive is wrapped (int gives new Integer(expr)); any other type is left as is.
	 */
	public String getObjectConversionString(String expr) {
		String wrapper = wrapperName(getTypeSignature());
		return wrapper == null ? expr : "new " + wrapper + "(" + expr + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Java source of the default value of this node's type: false, 0 (char '\\u0000') or null. */
	public String defaultValue() {
		String type = getTypeSignature();
		if ("boolean".equals(type)) { //$NON-NLS-1$
			return "false"; //$NON-NLS-1$
		} else if ("char".equals(type)) { //$NON-NLS-1$
			return "'\\u0000'"; //$NON-NLS-1$
		} else if (wrapperName(type) != null) {
			return "0"; //$NON-NLS-1$
		}
		return "null"; //$NON-NLS-1$
	}

	private static String wrapperName(String primitive) {
		String[][] pairs = { { "boolean", "Boolean" }, { "char", "Character" }, { "byte", "Byte" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				{ "short", "Short" }, { "int", "Integer" }, { "long", "Long" }, { "float", "Float" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				{ "double", "Double" } }; //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i][0].equals(primitive)) {
				return pairs[i][1];
			}
		}
		return null;
	}

	private void addBeanChildren(JavaClass beanClass) {
		List methods = new ArrayList();
		for (Iterator it = beanClass.getPublicMethodsExtended().iterator(); it.hasNext();) {
			Method m = (Method) it.next();
			if (!m.isStatic() && !m.isConstructor()) {
				methods.add(newMethodNode(m));
			}
		}
		// properties: a getter getX()/isX() with no parameters, a setter setX(value) with one
		List props = new ArrayList();
		for (Iterator it = methods.iterator(); it.hasNext();) {
			WTJBMethod m = (WTJBMethod) it.next();
			String propName = propertyName(m);
			if (propName == null) {
				continue;
			}
			WTJBProperty prop = null;
			for (Iterator p = props.iterator(); p.hasNext();) {
				WTJBProperty candidate = (WTJBProperty) p.next();
				if (candidate.getId().equals(propName)) {
					prop = candidate;
				}
			}
			if (prop == null) {
				prop = new WTJBProperty(propName, null);
				props.add(prop);
			}
			if (m.getMethodParameters().length == 0) {
				prop.setGetterMethod(m);
				prop.setTypeSignature(m.getTypeSignature());
			} else {
				prop.setSetterMethod(m);
				if (prop.getTypeSignature() == null) {
					prop.setTypeSignature(m.getMethodParameters()[0].getTypeSignature());
				}
			}
		}
		for (Iterator it = props.iterator(); it.hasNext();) {
			addChild((WTJBFormFieldData) it.next());
		}
		for (Iterator it = methods.iterator(); it.hasNext();) {
			addChild((WTJBFormFieldData) it.next());
		}
	}

	private static WTJBMethod newMethodNode(Method m) {
		WTJBMethod node = new WTJBMethod(m.getName(), m);
		node.setTypeSignature(typeName(m.getReturnType()));
		JavaParameter[] params = m.listParametersWithoutReturn();
		IWTJBMethodParameter[] nodes = new IWTJBMethodParameter[params.length];
		for (int i = 0; i < params.length; i++) {
			WTJBMethodParameter p = new WTJBMethodParameter(params[i].getName(), params[i]);
			p.setTypeSignature(typeName(params[i].getJavaType()));
			p.setParent(node);
			nodes[i] = p;
		}
		node.setMethodParameters(nodes);
		return node;
	}

	private static String typeName(JavaHelpers type) {
		return type == null ? "void" : type.getQualifiedName(); //$NON-NLS-1$
	}

	/** The property a JavaBeans accessor stands for (getX/isX with no parameters, setX with one), or null. */
	private static String propertyName(WTJBMethod m) {
		String name = m.getMethodName();
		int params = m.getMethodParameters().length;
		String rest = null;
		if (params == 0 && name.startsWith("get") && !"void".equals(m.getTypeSignature())) { //$NON-NLS-1$ //$NON-NLS-2$
			rest = name.substring(3);
		} else if (params == 0 && name.startsWith("is") && "boolean".equals(m.getTypeSignature())) { //$NON-NLS-1$ //$NON-NLS-2$
			rest = name.substring(2);
		} else if (params == 1 && name.startsWith("set")) { //$NON-NLS-1$
			rest = name.substring(3);
		}
		if (rest == null || rest.length() == 0) {
			return null;
		}
		return java.beans.Introspector.decapitalize(rest);
	}
}
