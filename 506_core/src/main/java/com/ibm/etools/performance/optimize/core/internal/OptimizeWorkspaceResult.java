package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeResultPriority;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a rule's result tree: a name, string attributes and child nodes. The root also
 * carries the rule, the time of the run, the result priority and the rule's version. Saved as XML:
 * each node a &lt;result name=".."&gt; element holding &lt;attribute key=".." value=".."/&gt; elements
 * and its child nodes.
 */
public class OptimizeWorkspaceResult implements IOptimizeWorkspaceResult {
	private String name;
	private final OptimizeWorkspaceResult parent;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<IOptimizeWorkspaceResult> children = new ArrayList<IOptimizeWorkspaceResult>();
	private IOptimizeWorkspaceRule rule;
	private long lastRun;
	private OptimizeResultPriority priority;
	private int version = 1;
	private boolean dirty;

	private OptimizeWorkspaceResult(String name, OptimizeWorkspaceResult parent) {
		this.name = name;
		this.parent = parent;
	}

	/** A new, empty result tree. */
	public static OptimizeWorkspaceResult createNewRoot() {
		return new OptimizeWorkspaceResult(null, null);
	}

	private OptimizeWorkspaceResult root() {
		return parent == null ? this : parent.root();
	}

	private void changed() {
		root().dirty = true;
	}

	public IOptimizeWorkspaceResult createChildElement(String childName) throws IllegalArgumentException {
		if (childName == null || childName.length() == 0) {
			throw new IllegalArgumentException("A result node needs a name"); //$NON-NLS-1$
		}
		OptimizeWorkspaceResult child = new OptimizeWorkspaceResult(childName, this);
		children.add(child);
		changed();
		return child;
	}

	public Collection<IOptimizeWorkspaceResult> getChildElements() {
		return Collections.unmodifiableList(children);
	}

	public Collection<IOptimizeWorkspaceResult> getChildElements(String childName) {
		List<IOptimizeWorkspaceResult> named = new ArrayList<IOptimizeWorkspaceResult>();
		for (IOptimizeWorkspaceResult child : children) {
			if (childName.equals(child.getName())) {
				named.add(child);
			}
		}
		return named;
	}

	public IOptimizeWorkspaceRule getRule() {
		return root().rule;
	}

	/** The rule that produced this result; the result takes the rule's version. */
	public void setRule(IOptimizeWorkspaceRule rule) {
		this.rule = rule;
		this.version = rule.getVersion();
	}

	public long getLastRun() {
		return root().lastRun;
	}

	public void setLastRun(long lastRun) {
		root().lastRun = lastRun;
		changed();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		changed();
	}

	public Map<String, String> getAttributes() {
		return Collections.unmodifiableMap(attributes);
	}

	public String getStringAttribute(String key) {
		return attributes.get(key);
	}

	public boolean getBooleanAttribute(String key) {
		return Boolean.parseBoolean(attributes.get(key));
	}

	/** 0 when no value is stored. */
	public double getDoubleAttribute(String key) throws NumberFormatException {
		String v = attributes.get(key);
		return v == null ? 0 : Double.parseDouble(v);
	}

	/** 0 when no value is stored. */
	public float getFloatAttribute(String key) throws NumberFormatException {
		String v = attributes.get(key);
		return v == null ? 0 : Float.parseFloat(v);
	}

	/** 0 when no value is stored. */
	public int getIntAttribute(String key) throws NumberFormatException {
		String v = attributes.get(key);
		return v == null ? 0 : Integer.parseInt(v);
	}

	/** 0 when no value is stored. */
	public long getLongAttribute(String key) throws NumberFormatException {
		String v = attributes.get(key);
		return v == null ? 0 : Long.parseLong(v);
	}

	public void putStringAttribute(String key, String value) {
		attributes.put(key, value);
		changed();
	}

	public void putBooleanAttribute(String key, boolean value) {
		putStringAttribute(key, String.valueOf(value));
	}

	public void putDoubleAttribute(String key, double value) throws NumberFormatException {
		putStringAttribute(key, String.valueOf(value));
	}

	public void putFloatAttribute(String key, float value) throws NumberFormatException {
		putStringAttribute(key, String.valueOf(value));
	}

	public void putIntAttribute(String key, int value) throws NumberFormatException {
		putStringAttribute(key, String.valueOf(value));
	}

	public void putLongAttribute(String key, long value) throws NumberFormatException {
		putStringAttribute(key, String.valueOf(value));
	}

	public void save(Writer writer, String encoding) throws IOException {
		writer.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		write(writer, "");//$NON-NLS-1$
		writer.flush();
		if (parent == null) {
			dirty = false;
		}
	}

	private void write(Writer w, String indent) throws IOException {
		w.write(indent + "<result"); //$NON-NLS-1$
		attr(w, "name", name); //$NON-NLS-1$
		if (parent == null) {
			attr(w, "rule", rule == null ? null : rule.getId()); //$NON-NLS-1$
			attr(w, "lastRun", String.valueOf(lastRun)); //$NON-NLS-1$
			attr(w, "version", String.valueOf(version)); //$NON-NLS-1$
			if (priority != null) {
				attr(w, "priority", String.valueOf(priority.getPriorityLevel())); //$NON-NLS-1$
				attr(w, "priorityMessage", priority.getMessage()); //$NON-NLS-1$
			}
		}
		w.write(">\n"); //$NON-NLS-1$
		for (Map.Entry<String, String> a : attributes.entrySet()) {
			w.write(indent + "  <attribute"); //$NON-NLS-1$
			attr(w, "key", a.getKey()); //$NON-NLS-1$
			attr(w, "value", a.getValue()); //$NON-NLS-1$
			w.write("/>\n"); //$NON-NLS-1$
		}
		for (IOptimizeWorkspaceResult child : children) {
			((OptimizeWorkspaceResult) child).write(w, indent + "  "); //$NON-NLS-1$
		}
		w.write(indent + "</result>\n"); //$NON-NLS-1$
	}

	private static void attr(Writer w, String key, String value) throws IOException {
		if (value == null) {
			return;
		}
		StringBuilder b = new StringBuilder(value.length() + 8);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break; //$NON-NLS-1$
			case '<': b.append("&lt;"); break; //$NON-NLS-1$
			case '"': b.append("&quot;"); break; //$NON-NLS-1$
			case '\n': b.append("&#10;"); break; //$NON-NLS-1$
			default: b.append(c);
			}
		}
		w.write(" " + key + "=\"" + b + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The node read back from its saved element (see ResultPersistence). */
	static OptimizeWorkspaceResult read(org.w3c.dom.Element e, OptimizeWorkspaceResult parent) {
		OptimizeWorkspaceResult r = new OptimizeWorkspaceResult(e.hasAttribute("name") ? e.getAttribute("name") : null, parent); //$NON-NLS-1$ //$NON-NLS-2$
		if (parent == null) {
			r.lastRun = Long.parseLong(e.getAttribute("lastRun")); //$NON-NLS-1$
			r.version = Integer.parseInt(e.getAttribute("version")); //$NON-NLS-1$
			if (e.hasAttribute("priority")) { //$NON-NLS-1$
				r.priority = new OptimizeResultPriority(Integer.parseInt(e.getAttribute("priority")), //$NON-NLS-1$
						e.hasAttribute("priorityMessage") ? e.getAttribute("priorityMessage") : null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof org.w3c.dom.Element)) {
				continue;
			}
			org.w3c.dom.Element k = (org.w3c.dom.Element) n;
			if ("attribute".equals(k.getTagName())) { //$NON-NLS-1$
				r.attributes.put(k.getAttribute("key"), k.getAttribute("value")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if ("result".equals(k.getTagName())) { //$NON-NLS-1$
				r.children.add(read(k, r));
			}
		}
		return r;
	}

	/** The version of the rule when the result was made. */
	public int getVersion() {
		return root().version;
	}

	/**
	 * Deletes this node from its tree; deleting the root empties it and deletes its saved copy.
	 */
	public void delete() {
		if (parent != null) {
			parent.children.remove(this);
			parent.changed();
		} else {
			ResultPersistence.delete(this);
			attributes.clear();
			children.clear();
			lastRun = 0;
			priority = null;
			dirty = false;
		}
	}

	public OptimizeResultPriority getPriority() {
		return root().priority;
	}

	public void setPriority(OptimizeResultPriority priority) {
		root().priority = priority;
		changed();
	}

	public boolean isDirty() {
		return root().dirty;
	}
}
