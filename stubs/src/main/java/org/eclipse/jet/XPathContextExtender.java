/*
 * Stand-in for JET's XPath view of a transformation context (org.eclipse.jet.XPathContextExtender,
 * EMF Model-to-Text), which no registry serves. Written from its callers: evaluates XPath over the
 * DOM model held by the context with the JDK's javax.xml.xpath, with $name bound to the context's
 * variables, and expands {xpath} attribute value templates.
 */
package org.eclipse.jet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathContextExtender {
	private static final Map EXTENDERS = new WeakHashMap();

	// Weak: the extenders are kept in a WeakHashMap keyed by their context.
	private final WeakReference contextReference;
	private final XPath xpath;

	private XPathContextExtender(JET2Context context) {
		this.contextReference = new WeakReference(context);
		this.xpath = XPathFactory.newInstance().newXPath();
		xpath.setXPathVariableResolver(new XPathVariableResolver() {
			public Object resolveVariable(QName name) {
				JET2Context context = context();
				String key = name.getLocalPart();
				if (!context.hasVariable(key)) {
					throw new IllegalArgumentException("Variable $" + key + " is not defined"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				Object value = context.getVariable(key);
				if (value instanceof Object[]) {
					Object[] values = (Object[]) value;
					return values.length == 0 ? "" : values[0]; //$NON-NLS-1$
				}
				if (value instanceof Node) {
					// A DOM element is a NodeList of its children too: handed over as it is, the
					// JDK's XPath would read $var as those children, not as the element.
					final Node node = (Node) value;
					return new NodeList() {
						public Node item(int index) {
							return index == 0 ? node : null;
						}

						public int getLength() {
							return 1;
						}
					};
				}
				return value == null ? "" : value; //$NON-NLS-1$
			}
		});
	}

	/** @return the extender of that context, made on first use */
	public static synchronized XPathContextExtender getInstance(JET2Context context) {
		XPathContextExtender extender = (XPathContextExtender) EXTENDERS.get(context);
		if (extender == null) {
			extender = new XPathContextExtender(context);
			EXTENDERS.put(context, extender);
		}
		return extender;
	}

	private JET2Context context() {
		return (JET2Context) contextReference.get();
	}

	/** @return the object relative XPath is evaluated against: the model the context holds */
	public Object currentXPathContextObject() {
		return context().getSource();
	}

	private Object item(Object contextObject) {
		return contextObject != null ? contextObject : context().getSource();
	}

	private Object evaluate(Object contextObject, String expression, QName type) {
		try {
			return xpath.evaluate(expression, item(contextObject), type);
		} catch (XPathExpressionException e) {
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			throw new IllegalArgumentException("XPath expression failed [" + expression + "]: " + cause.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** @return the nodes the expression selects, or its one value when it selects no node set */
	public Object[] resolve(Object contextObject, String expression) {
		Object result;
		try {
			result = evaluate(contextObject, expression, XPathConstants.NODESET);
		} catch (IllegalArgumentException e) {
			if (e.getMessage().indexOf("not defined") >= 0) { //$NON-NLS-1$
				throw e;
			}
			return new Object[] { evaluate(contextObject, expression, XPathConstants.STRING) };
		}
		NodeList nodes = (NodeList) result;
		List list = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add(nodes.item(i));
		}
		return list.toArray();
	}

	/** @return the first node the expression selects (null when none), or its value */
	public Object resolveSingle(Object contextObject, String expression) {
		Object[] all = resolve(contextObject, expression);
		return all.length == 0 ? null : all[0];
	}

	/** @return the string value of the expression */
	public String resolveAsString(Object contextObject, String expression) {
		return (String) evaluate(contextObject, expression, XPathConstants.STRING);
	}

	/** @return the boolean value of the expression (a node set is true when not empty) */
	public boolean resolveTest(Object contextObject, String expression) {
		return ((Boolean) evaluate(contextObject, expression, XPathConstants.BOOLEAN)).booleanValue();
	}

	/** @return the text of a node (the value of an attribute), or the object as a string */
	public String getContent(Object object) {
		if (object == null) {
			return null;
		}
		if (object instanceof Attr) {
			return ((Attr) object).getValue();
		}
		if (object instanceof Node) {
			return ((Node) object).getTextContent();
		}
		return String.valueOf(object);
	}

	/** Sets (adds or replaces) an attribute of an element of the model. */
	public void setAttribute(Object object, String name, String value) {
		if (!(object instanceof Element)) {
			throw new IllegalArgumentException("Cannot set attribute " + name + " on " + object); //$NON-NLS-1$ //$NON-NLS-2$
		}
		((Element) object).setAttribute(name, value);
	}

	/** @return the text with each {xpath} replaced by the string value of that expression */
	public String resolveDynamic(String text) {
		if (text == null || text.indexOf('{') < 0) {
			return text;
		}
		StringBuffer result = new StringBuffer();
		int from = 0;
		int open;
		while ((open = text.indexOf('{', from)) >= 0) {
			int close = text.indexOf('}', open);
			if (close < 0) {
				break;
			}
			result.append(text.substring(from, open));
			result.append(resolveAsString(currentXPathContextObject(), text.substring(open + 1, close)));
			from = close + 1;
		}
		result.append(text.substring(from));
		return result.toString();
	}
}
