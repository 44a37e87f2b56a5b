/*
 * Lists, for a project picker, the workspace projects that getElements keeps when they are open,
 * not named in the exclude list, and accepted by matches against the criteria providers. The
 * criteria and the exclude list are state set through the methods below; nothing here refreshes a
 * viewer, so changes take effect at the next getElements call.
 */
package com.ibm.etools.iwd.ui.internal.providers;

import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The open projects of the workspace (the input) that a cloud application component can be made
 * of: those of one of the chosen component types (all types when none is chosen), less the
 * excluded project names.
 */
public class ProjectContentProvider implements ITreeContentProvider {

	private final List<IApplicationTypeUIProvider> criteria_ = new ArrayList<IApplicationTypeUIProvider>();
	private List<String> excludeList_ = new ArrayList<String>();

	public void setExcludeList(List<String> excludeList) {
		// Null becomes an empty list so contains in getElements never meets null; a given list is
		// kept as is, so later changes to it count at the next getElements.
		excludeList_ = excludeList == null ? new ArrayList<String>() : excludeList;
	}

	public List<IApplicationTypeUIProvider> getApplicationTypeProviderCriteriea() {
		// The live list is returned, so adding to or removing from it changes the filter directly.
		return criteria_;
	}

	public void addApplicationTypeProviderCriteria(IApplicationTypeUIProvider provider) {
		// Null and a provider already present (by equals) are ignored, so each criterion appears
		// once.
		if (provider != null && !criteria_.contains(provider)) {
			criteria_.add(provider);
		}
	}

	public void removeApplicationTypeProviderCriteria(IApplicationTypeUIProvider provider) {
		criteria_.remove(provider);
	}

	public void removeAllApplicationTypeProviderCriteria() {
		criteria_.clear();
	}

	public Object[] getElements(Object input) {
		List<IProject> result = new ArrayList<IProject>();
		if (input instanceof IWorkspace) {
			for (IProject project : ((IWorkspace) input).getRoot().getProjects()) {
				// Exclusion compares whole project names exactly, and a project must pass all
				// three tests to be listed.
				if (project.isOpen() && !excludeList_.contains(project.getName()) && matches(project)) {
					result.add(project);
				}
			}
		}
		return result.toArray();
	}

	private boolean matches(IProject project) {
		// No criteria means no filtering by type: every open project not excluded passes.
		if (criteria_.isEmpty()) {
			return true;
		}
		// One accepting provider is enough; with criteria A and B, a project of type B passes once
		// A rejects it.
		for (IApplicationTypeUIProvider provider : criteria_) {
			if (provider.isApplicableApplicationProject(project)) {
				return true;
			}
		}
		return false;
	}

	public Object[] getChildren(Object element) {
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
