package com.ibm.etools.iseries.javatools.util;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.webapplication.ContextParam;
import org.eclipse.jst.j2ee.webapplication.WebApp;

/**
 * Context parameters of a web deployment descriptor (web.xml) across J2EE levels: from J2EE 1.4 on
 * a context parameter is a ParamValue kept in the web app's context params, before that it is a
 * ContextParam kept in its contexts. The params are handed around as Object and told apart by
 * their type; a value of any other type is ignored (null on reads).
 */
public class WebXMLUtil {

	private WebXMLUtil() {
	}

	public static String getParamName(Object param, IProject project) {
		if (param instanceof ParamValue)
			return ((ParamValue) param).getName();
		if (param instanceof ContextParam)
			return ((ContextParam) param).getParamName();
		return null;
	}

	public static void setParamName(Object param, String name, IProject project) {
		if (param instanceof ParamValue)
			((ParamValue) param).setName(name);
		else if (param instanceof ContextParam)
			((ContextParam) param).setParamName(name);
	}

	public static void setParamDescription(Object param, String description, IProject project) {
		if (param instanceof ParamValue)
			((ParamValue) param).setDescription(description);
		else if (param instanceof ContextParam)
			((ContextParam) param).setDescription(description);
	}

	public static String getParamValue(Object param, IProject project) {
		if (param instanceof ParamValue)
			return ((ParamValue) param).getValue();
		if (param instanceof ContextParam)
			return ((ContextParam) param).getParamValue();
		return null;
	}

	/** Sets the value as its string form; null clears it (the param is then dropped on save). */
	public static void setParamValue(Object param, Object value, IProject project) {
		String s = value == null ? null : value.toString();
		if (param instanceof ParamValue)
			((ParamValue) param).setValue(s);
		else if (param instanceof ContextParam)
			((ContextParam) param).setParamValue(s);
	}

	/** Adds the param to the web app's list for its type, unless it is already there. */
	public static void addParamToList(WebApp app, Object param, IProject project) {
		List list = paramList(app, param);
		if (list != null && !list.contains(param))
			list.add(param);
	}

	public static void removeParamFromList(WebApp app, Object param, IProject project) {
		List list = paramList(app, param);
		if (list != null)
			list.remove(param);
	}

	/** True when the web app (or, for its J2EE level, its list of context params) is missing. */
	public static boolean ctxtsIsNull(WebApp app, IProject project) {
		if (app == null)
			return true;
		return (app.getJ2EEVersionID() >= J2EEVersionConstants.J2EE_1_4_ID ? app.getContextParams() : app.getContexts()) == null;
	}

	private static List paramList(WebApp app, Object param) {
		if (app == null)
			return null;
		if (param instanceof ParamValue)
			return app.getContextParams();
		if (param instanceof ContextParam)
			return app.getContexts();
		return null;
	}
}
