/*
 * Supplies a project's Struts modules and their action mappings to a tree viewer. getElements
 * turns the project input into Module nodes read from the references index, sorted by name and
 * leaving out ignoreModule. When showOnlyModule is set, it skips the module level and returns that
 * module's actions as the roots. getChildren lists a Module's actions as ActionDialogElements
 * tagged with the module name. Index failures are logged and yield empty lists.
 */
package com.ibm.etools.struts.jspeditor.vct.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.util.StrutsSearchUtil;

/**
 * The tree of the select action dialog: for a project, its Struts modules (one module shown, or
 * one left out, when asked), and under each module its action mappings.
 */
public class ActionContentProvider implements ITreeContentProvider {

	/** A module of the project, as a tree node. */
	public static class Module {
		final IProject project;
		final String name;

		Module(IProject project, String name) {
			this.project = project;
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	private final String ignoreModule;
	private final String showOnlyModule;

	public ActionContentProvider(String ignoreModule, String showOnlyModule) {
		this.ignoreModule = ignoreModule;
		this.showOnlyModule = showOnlyModule;
	}

	public Object[] getElements(Object input) {
		if (!(input instanceof IProject))
			return new Object[0];
		IProject project = (IProject) input;
		// With a single module to show, its actions are the roots, and hasChildren false for them
		// keeps them as leaves.
		if (showOnlyModule != null)
			return getChildren(new Module(project, showOnlyModule));
		Set<String> modules;
		try {
			// The TreeSet sorts the module names and drops duplicates; a failed lookup is logged
			// and shows no modules.
			modules = new TreeSet<String>(StrutsReferencesUtil.getModulesForProject(project, null));
		} catch (ReferenceException e) {
			StrutsPlugin.getLogger().log(e);
			modules = Collections.emptySet();
		}
		List<Object> ret = new ArrayList<Object>();
		for (Iterator<String> it = modules.iterator(); it.hasNext();) {
			String m = it.next();
			// The name is compared with equals, so a null ignoreModule leaves out nothing.
			if (!m.equals(ignoreModule))
				ret.add(new Module(project, m));
		}
		return ret.toArray();
	}

	public Object[] getChildren(Object parent) {
		if (!(parent instanceof Module))
			return new Object[0];
		Module m = (Module) parent;
		List<Object> ret = new ArrayList<Object>();
		try {
			for (Iterator<ILink> it = StrutsSearchUtil.getAllActionsForModule(m.project, m.name, null).iterator(); it.hasNext();)
				ret.add(new ActionDialogElement(it.next(), m.name));
		} catch (ReferenceException e) {
			StrutsPlugin.getLogger().log(e);
		}
		return ret.toArray();
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Every Module reports children without querying its actions; action elements are leaves.
	 */
	public boolean hasChildren(Object element) {
		return element instanceof Module;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
