/*
 * Written for this build: the BAR generator delegates (compilers) contributed to the extension
 * point com.ibm.etools.mft.bar.delegate. Each "delegate" element names its class, and may give an
 * id (the compiler id; the class name when absent), a display name, the workspace file
 * extensions it compiles (comma-separated "extensions"), the archive entry extension it produces
 * ("compiledExtension") and whether it adds source files ("source"="true").
 */
package com.ibm.etools.mft.bar;

import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BARTrace;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class BARGeneratorDelegateManager {

	private static BARGeneratorDelegateManager fInstance;

	private static class Entry {
		String id;
		String name;
		String className;
		Set extensions = new LinkedHashSet();
		String compiledExtension;
		boolean source;
		IBarGeneratorDelegate delegate;
	}

	private final Map fEntries = new LinkedHashMap();

	public static synchronized BARGeneratorDelegateManager getInstance() {
		if (fInstance == null) fInstance = new BARGeneratorDelegateManager();
		return fInstance;
	}

	private BARGeneratorDelegateManager() {
		if (Platform.getExtensionRegistry() == null) return;
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(BARConstants.BAR_PLUGIN_ID, "delegate"); //$NON-NLS-1$
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement e = elements[i];
			Entry entry = new Entry();
			entry.className = e.getAttribute("class"); //$NON-NLS-1$
			entry.id = e.getAttribute("id") != null ? e.getAttribute("id") : entry.className; //$NON-NLS-1$ //$NON-NLS-2$
			entry.name = e.getAttribute("name") != null ? e.getAttribute("name") : entry.id; //$NON-NLS-1$ //$NON-NLS-2$
			String exts = e.getAttribute("extensions"); //$NON-NLS-1$
			if (exts != null) {
				for (StringTokenizer t = new StringTokenizer(exts, ", "); t.hasMoreTokens();) //$NON-NLS-1$
					entry.extensions.add(t.nextToken().toLowerCase());
			}
			entry.compiledExtension = e.getAttribute("compiledExtension"); //$NON-NLS-1$
			entry.source = "true".equals(e.getAttribute("source")); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				entry.delegate = (IBarGeneratorDelegate) e.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException ex) {
				BARTrace.error("BAR generator delegate " + entry.className + " could not be created", ex); //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			fEntries.put(entry.id, entry);
		}
	}

	/** The delegates, in contribution order. */
	public List getBarGeneratorDelegates() {
		List result = new ArrayList();
		for (Object o : fEntries.values()) result.add(((Entry) o).delegate);
		return result;
	}

	/** The delegates that add source files. */
	public List getBarGeneratorSourceDelegates() {
		List result = new ArrayList();
		for (Object o : fEntries.values()) {
			if (((Entry) o).source) result.add(((Entry) o).delegate);
		}
		return result;
	}

	/** The delegate of that compiler id (or class name), or null. */
	public IBarGeneratorDelegate getCompiler(String id) {
		Entry e = (Entry) fEntries.get(id);
		if (e != null) return e.delegate;
		for (Object o : fEntries.values()) {
			if (((Entry) o).className.equals(id)) return ((Entry) o).delegate;
		}
		return null;
	}

	public String getCompilerId(IBarGeneratorDelegate delegate) {
		Entry e = entryOf(delegate);
		return e == null ? null : e.id;
	}

	public String getName(IBarGeneratorDelegate delegate) {
		Entry e = entryOf(delegate);
		return e == null ? null : e.name;
	}

	/** The display name of the delegate of that class name or id. */
	public String getName(String classNameOrId) {
		IBarGeneratorDelegate d = getCompiler(classNameOrId);
		return d == null ? null : getName(d);
	}

	private Entry entryOf(IBarGeneratorDelegate delegate) {
		for (Object o : fEntries.values()) {
			Entry e = (Entry) o;
			if (e.delegate == delegate || (delegate != null && e.className.equals(delegate.getClass().getName()))) return e;
		}
		return null;
	}

	/** The workspace file extensions some delegate compiles (lower case). */
	public Set getCompilableFileExtensions() {
		Set result = new LinkedHashSet();
		for (Object o : fEntries.values()) result.addAll(((Entry) o).extensions);
		return result;
	}

	/** The workspace file extensions that can be deployed (those some delegate compiles). */
	public Set getWorkspaceDeployableExtensions() {
		return getCompilableFileExtensions();
	}

	/** The workspace file extensions compiled into archive entries with that extension. */
	public String[] getWorkspaceResourceExtensionsFromCompilerExtension(String compiledExtension) {
		Set result = new LinkedHashSet();
		for (Object o : fEntries.values()) {
			Entry e = (Entry) o;
			if (compiledExtension != null && compiledExtension.equalsIgnoreCase(e.compiledExtension)) result.addAll(e.extensions);
		}
		return (String[]) result.toArray(new String[result.size()]);
	}

	/** Whether a file of that name may go into the archive as source: no delegate compiles its extension. */
	public boolean canAddAsSource(String resourceName) {
		int dot = resourceName == null ? -1 : resourceName.lastIndexOf('.');
		if (dot < 0) return true;
		return !getCompilableFileExtensions().contains(resourceName.substring(dot + 1).toLowerCase());
	}
}
