/*
 * Every portlet object here (config, context, session, request, response, URL, event and
 * dispatcher) is a dynamic proxy from make. Each proxy answers by method name alone, against the
 * shared maps of one Portal. Tests call init, run a portlet phase, read what was recorded, then
 * call next so that the render parameters become the next request's parameters. Methods it does
 * not know return false if they return boolean, and null otherwise.
 */
package com.ibm.etools.portlet.jsr286;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

import javax.portlet.*;

/**
 * A hand-made portlet container for the tests: one session, request parameters and attributes,
 * and what a portlet hands back (render parameters, events, the JSP it includes, its output).
 */
class Portal {
	/**
	 * Backs every PortletSession proxy, so session attributes survive next.
	 */
	final Map<String, Object> session = new HashMap<String, Object>();
	final Map<String, String> params = new HashMap<String, String>();
	/**
	 * Request attributes for proxies made without a store; next clears them.
	 */
	final Map<String, Object> attributes = new HashMap<String, Object>();
	/**
	 * Filled by setRenderParameter; next casts each value to String.
	 */
	final Map<String, Object> renderParams = new HashMap<String, Object>();
	final Map<String, Object> events = new HashMap<String, Object>();
	final StringWriter out = new StringWriter();
	/**
	 * Path given to the last getRequestDispatcher call, that is, the JSP that the portlet asked to
	 * include.
	 */
	String included;
	/**
	 * getName and getValue give these two fields back on any proxy, so a test sets them before an
	 * event phase.
	 */
	String eventName;
	String eventValue;

	<T extends GenericPortlet> T init(T portlet) throws PortletException {
		// The config proxy uses the shared request attributes; its resource bundle gives the title
		// "Shipping".
		portlet.init(make(PortletConfig.class, null));
		return portlet;
	}

	/** Starts the next request: parameters are the render parameters the last one set. */
	Portal next() {
		params.clear();
		for (Map.Entry<String, Object> e : renderParams.entrySet()) {
			// A render parameter set as a String array would make this cast throw
			// ClassCastException.
			params.put(e.getKey(), (String) e.getValue());
		}
		renderParams.clear();
		attributes.clear();
		return this;
	}

	<T> T make(Class<T> type, final Map<String, Object> store) {
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] a) {
						String n = m.getName();
						if (n.equals("getPortletContext")) return make(PortletContext.class, null);
						if (n.equals("getPortletSession")) return make(PortletSession.class, session);
						if (n.equals("getParameter")) return params.get(a[0]);
						// getAttribute and setAttribute go to store when there is one, which is
						// how the session proxy writes into session.
						if (n.equals("getAttribute")) return (store != null ? store : attributes).get(a[0]);
						if (n.equals("setAttribute")) return (store != null ? store : attributes).put((String) a[0], a[1]);
						if (n.equals("getResponseContentType")) return "text/html";
						if (n.equals("getWindowState")) return WindowState.NORMAL;
						if (n.equals("getPortletMode")) return PortletMode.VIEW;
						if (n.equals("getResourceBundle")) return new ListResourceBundle() {
							protected Object[][] getContents() {
								return new Object[][] { { "javax.portlet.title", "Shipping" } };
							}
						};
						// Each action URL gets its own fresh map, so parameters set on one URL
						// stay separate from those on any other.
						if (n.equals("createActionURL")) return make(PortletURL.class, new HashMap<String, Object>());
						// setParameter writes to the proxy's own store, which only URL proxies are
						// given here.
						if (n.equals("setParameter")) return store.put((String) a[0], a[1]);
						if (n.equals("setRenderParameter")) return renderParams.put((String) a[0], a[1]);
						if (n.equals("setEvent")) return events.put((String) a[0], a[1]);
						if (n.equals("getEvent")) return make(Event.class, null);
						if (n.equals("getName")) return eventName;
						if (n.equals("getValue")) return eventValue;
						// Autoflush is on, so each println reaches out at once.
						if (n.equals("getWriter")) return new PrintWriter(out, true);
						if (n.equals("getRequestDispatcher")) {
							included = (String) a[0];
							return make(PortletRequestDispatcher.class, null);
						}
						// Answering toString lets a proxy be printed or concatenated with a
						// readable name.
						if (n.equals("toString")) return type.getSimpleName();
						// A proxy that returns null for a primitive boolean method throws
						// NullPointerException, so boolean methods answer false instead.
						return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				}));
	}
}
