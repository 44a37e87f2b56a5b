package com.ibm.etools.webtools.dojo.core.internal.widgetmodel;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetModel;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetAttribute;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The widget model of the Dojo core (in no part; written): a widget's properties are read from its module source under
 * the project's Dojo root (dijit.form.Button: dijit/form/Button.js). The declare(...) call of the module gives the
 * class's own properties (members of its object literal that are not functions) and its superclasses (dotted names, or
 * AMD module variables of the module's define), whose properties are inherited. Properties documented Dojo-style
 * ("// name: type" followed by "//" lines) carry that text as description.
 */
public class SourceWidgetModel implements IWidgetModel {

	private static final Pattern DECLARE = Pattern.compile("(?<![\\w$])declare\\s*\\("); //$NON-NLS-1$
	private static final Pattern EXTEND = Pattern.compile("(?<![\\w$])extend\\s*\\("); //$NON-NLS-1$
	private static final Pattern DEFINE = Pattern.compile("(?<![\\w$.])define\\s*\\("); //$NON-NLS-1$
	private static final Pattern KEY = Pattern.compile("^[\"']?([A-Za-z_$][\\w$]*)[\"']?\\s*:"); //$NON-NLS-1$
	private static final Pattern WIDGET_BASE = Pattern.compile("(^|[./])_Widget(Base)?$"); //$NON-NLS-1$

	public IWidgetDescription getWidget(IProject project, String name, IProgressMonitor monitor) {
		IPath root = dojoRoot(project);
		if (root == null || name == null) return null;
		String module = name.replace('.', '/');
		String source = read(root, module);
		if (source == null) return null;
		List<IWidgetAttribute> attributes = new ArrayList<IWidgetAttribute>();
		collect(root, module, source, attributes, new HashSet<String>(), false);
		return new Widget(module.replace('/', '.'), attributes);
	}

	/** What the widget class parentType and its superclasses add to every widget (extend of _WidgetBase or _Widget). */
	public List<IWidgetAttribute> getChildAttributes(IProject project, String parentType) {
		List<IWidgetAttribute> attributes = new ArrayList<IWidgetAttribute>();
		IPath root = dojoRoot(project);
		String module = parentType.replace('.', '/');
		String source = root == null ? null : read(root, module);
		if (source != null) collect(root, module, source, attributes, new HashSet<String>(), true);
		return attributes;
	}

	private static IPath dojoRoot(IProject project) {
		try {
			Object root = project == null ? null : DojoSettings.getDojoRoot(project);
			return root instanceof IPath ? (IPath) root : null;
		} catch (Exception e) {
			return null; // a Dojo served from a URL has no sources to read
		}
	}

	/** The source of the module (a module id such as dijit/form/Button) under the Dojo root, or null. */
	protected String read(IPath root, String module) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(root.append(module + ".js")); //$NON-NLS-1$
		if (!file.exists()) return null;
		try (InputStream in = file.getContents(true)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
			return new String(out.toByteArray(), file.getCharset());
		} catch (Exception e) {
			return null;
		}
	}

	private void collect(IPath root, String module, String source, List<IWidgetAttribute> into, Set<String> seen, boolean children) {
		if (!seen.add(module)) return;
		String code = blankComments(source);
		List<int[]> call = declareArguments(code, module);
		if (children) {
			Matcher m = EXTEND.matcher(code);
			while (m.find()) {
				List<int[]> args = split(code, m.end());
				if (args.size() == 2 && WIDGET_BASE.matcher(text(code, args.get(0))).find()) addProperties(source, code, args.get(1), into);
			}
		} else if (call != null) {
			addProperties(source, code, call.get(call.size() - 1), into);
		}
		if (call == null || call.size() < 2) return;
		String superclasses = text(code, call.get(call.size() - 2));
		if (superclasses.startsWith("\"") || superclasses.startsWith("'")) return; // declare(className, props) //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, String> amd = amdModules(code, module);
		List<String> names = new ArrayList<String>();
		if (superclasses.startsWith("[")) { //$NON-NLS-1$
			for (int[] r : split(code, call.get(call.size() - 2)[0] + code.substring(call.get(call.size() - 2)[0]).indexOf('[') + 1)) names.add(text(code, r));
		} else {
			names.add(superclasses);
		}
		for (int i = names.size() - 1; i >= 0; i--) { // the last superclass (mixin) wins, as in Dojo's declare
			String name = names.get(i);
			String superModule = amd.containsKey(name) ? amd.get(name) : name.replace('.', '/');
			String superSource = read(root, superModule);
			if (superSource != null) collect(root, superModule, superSource, into, seen, children);
		}
	}

	/** The arguments of the module's declare call: the one naming the module's class, else the first with an object literal last. */
	private static List<int[]> declareArguments(String code, String module) {
		List<int[]> first = null;
		Matcher m = DECLARE.matcher(code);
		while (m.find()) {
			List<int[]> args = split(code, m.end());
			if (args.isEmpty() || !text(code, args.get(args.size() - 1)).startsWith("{")) continue; //$NON-NLS-1$
			String className = unquote(text(code, args.get(0)));
			if (className != null && className.replace('.', '/').equals(module)) return args;
			if (first == null) first = args;
		}
		return first;
	}

	/** AMD variable name to module id, from the module's define([deps], function(params){...}). */
	private static Map<String, String> amdModules(String code, String module) {
		Map<String, String> map = new HashMap<String, String>();
		Matcher m = DEFINE.matcher(code);
		if (!m.find()) return map;
		List<int[]> args = split(code, m.end());
		List<String> deps = new ArrayList<String>();
		for (int[] arg : args) {
			String text = text(code, arg);
			if (text.startsWith("[")) { //$NON-NLS-1$
				for (int[] r : split(code, arg[0] + code.substring(arg[0]).indexOf('[') + 1)) deps.add(unquote(text(code, r)));
			} else if (text.startsWith("function")) { //$NON-NLS-1$
				int open = arg[0] + code.substring(arg[0]).indexOf('(');
				List<int[]> params = split(code, open + 1);
				for (int i = 0; i < params.size() && i < deps.size(); i++) {
					if (deps.get(i) != null) map.put(text(code, params.get(i)), resolve(deps.get(i), module));
				}
			}
		}
		return map;
	}

	/** A module id relative to the module ("./_FormWidget", "../_Widget") made absolute. */
	static String resolve(String dep, String module) {
		if (!dep.startsWith(".")) return dep; //$NON-NLS-1$
		List<String> segments = new ArrayList<String>();
		String[] base = module.split("/"); //$NON-NLS-1$
		for (int i = 0; i < base.length - 1; i++) segments.add(base[i]);
		for (String segment : dep.split("/")) { //$NON-NLS-1$
			if ("..".equals(segment) && !segments.isEmpty()) segments.remove(segments.size() - 1); //$NON-NLS-1$
			else if (!".".equals(segment) && !"..".equals(segment)) segments.add(segment); //$NON-NLS-1$ //$NON-NLS-2$
		}
		StringBuilder id = new StringBuilder();
		for (String segment : segments) id.append(id.length() == 0 ? "" : "/").append(segment); //$NON-NLS-1$ //$NON-NLS-2$
		return id.toString();
	}

	/** Adds the non-function members of the object literal at range obj, unless a property of that name is in already. */
	private static void addProperties(String source, String code, int[] obj, List<IWidgetAttribute> into) {
		int open = obj[0] + code.substring(obj[0]).indexOf('{');
		String comments = source.substring(open, obj[1]);
		for (int[] r : split(code, open + 1)) {
			String member = text(code, r);
			Matcher key = KEY.matcher(member);
			if (!key.find() || member.substring(key.end()).trim().startsWith("function")) continue; //$NON-NLS-1$
			String name = key.group(1);
			boolean known = false;
			for (IWidgetAttribute a : into) known |= a.getName().equals(name);
			if (!known) into.add(new Attribute(name, description(comments, name)));
		}
	}

	/** The text of the "// name: type" comment's following "//" lines, or null. */
	static String description(String comments, String name) {
		Matcher m = Pattern.compile("//[ \\t]*" + Pattern.quote(name) + "[ \\t]*:[^\\n]*\\n((?:[ \\t]*//[^\\n]*\\n?)+)").matcher(comments); //$NON-NLS-1$ //$NON-NLS-2$
		if (!m.find()) return null;
		StringBuilder text = new StringBuilder();
		for (String line : m.group(1).split("\n")) { //$NON-NLS-1$
			String part = line.trim().substring(2).trim();
			if (part.length() > 0) text.append(text.length() == 0 ? "" : " ").append(part); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return text.length() == 0 ? null : text.toString();
	}

	/** Ranges of the comma-separated pieces from start up to the bracket that closes at depth 0 (strings skipped). */
	static List<int[]> split(String code, int start) {
		List<int[]> pieces = new ArrayList<int[]>();
		int depth = 0, from = start;
		for (int i = start; i < code.length(); i++) {
			char c = code.charAt(i);
			if (c == '"' || c == '\'') {
				i = endOfString(code, i);
			} else if (c == '(' || c == '[' || c == '{') {
				depth++;
			} else if ((c == ')' || c == ']' || c == '}') && depth-- == 0) {
				addPiece(code, from, i, pieces);
				return pieces;
			} else if (c == ',' && depth == 0) {
				addPiece(code, from, i, pieces);
				from = i + 1;
			}
		}
		return pieces;
	}

	private static void addPiece(String code, int from, int to, List<int[]> pieces) {
		if (code.substring(from, to).trim().length() > 0) pieces.add(new int[] { from, to });
	}

	private static String text(String code, int[] range) {
		return code.substring(range[0], range[1]).trim();
	}

	private static String unquote(String text) {
		return text.length() > 1 && (text.charAt(0) == '"' || text.charAt(0) == '\'') ? text.substring(1, text.length() - 1) : null;
	}

	private static int endOfString(String s, int i) {
		char quote = s.charAt(i);
		for (int j = i + 1; j < s.length(); j++) {
			if (s.charAt(j) == '\\') j++;
			else if (s.charAt(j) == quote) return j;
		}
		return s.length() - 1;
	}

	/** The source with its comments blanked out (same length, line ends kept). */
	static String blankComments(String s) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '"' || c[i] == '\'') {
				i = endOfString(s, i);
			} else if (c[i] == '/' && i + 1 < c.length && (c[i + 1] == '/' || c[i + 1] == '*')) {
				int end = c[i + 1] == '/' ? s.indexOf('\n', i) : s.indexOf("*/", i + 2) + 1; //$NON-NLS-1$
				if (end <= 0) end = c.length - 1;
				for (int j = i; j <= end && j < c.length; j++) if (c[j] != '\n') c[j] = ' ';
				i = end;
			}
		}
		return new String(c);
	}

	private static class Widget implements IWidgetDescription {
		private final String name;
		private final List<IWidgetAttribute> attributes;

		Widget(String name, List<IWidgetAttribute> attributes) {
			this.name = name;
			this.attributes = attributes;
		}

		public String getName() { return name; }
		public List<IWidgetAttribute> getAttributes() { return attributes; }
		/** A module source gives no sample markup: the widget goes in as an element with its type. */
		public String getContent() { return null; }
		/** A module source names no extra style sheets. */
		public List<String> getRequiredCSS() { return null; }
	}

	private static class Attribute implements IWidgetAttribute {
		private final String name, description;

		Attribute(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public String getName() { return name; }
		public String getDescription() { return description; }
	}
}
