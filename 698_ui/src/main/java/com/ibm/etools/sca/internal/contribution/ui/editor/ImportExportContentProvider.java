/*
 * Feeds the import/export tree with a list of wrappers, showing only wrappers whose class name has
 * a registered extension. For child nodes it hands the work to that extension's own content
 * provider.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ImportExportContentProvider implements ITreeContentProvider {
	private Map<String, ContributionEditorExtension> extensions;

	public ImportExportContentProvider() {
		extensions = ContributionEditorExtensionRegistry.INSTANCE.getExtensions();
	}
	
	/**
	 * The input must be a List of ImportExportWrapper. Wrappers whose class name has no registered
	 * extension are left out of the result, so hasChildren and getChildren only receive wrappers
	 * that have an extension.
	 */
	public Object[] getElements(Object inputElement) {
		List<?> list = (List<?>)inputElement;
		List<ImportExportWrapper> newList = new ArrayList<ImportExportWrapper>();
		for (Object obj : list) {
			ImportExportWrapper wrapper = (ImportExportWrapper)obj;
			if (extensions.containsKey(wrapper.getClassName())) {
				newList.add(wrapper);
			}
		}
		return newList.toArray();
	}

	/**
	 * Always returns null, so the viewer cannot find a path upward from a child to its parent.
	 */
	public Object getParent(Object element) {
		return null;
	}

	/**
	 * The lookup here expects the wrapper's class name to be registered, which getElements
	 * guarantees for top-level items.
	 */
	public boolean hasChildren(Object element) {
		ImportExportWrapper wrapper = (ImportExportWrapper)element;
		ContributionEditorExtension extension = extensions.get(wrapper.getClassName());
		return extension.getContentProvider().hasChildren(wrapper);
	}

	public Object[] getChildren(Object parentElement) {
		ImportExportWrapper wrapper = (ImportExportWrapper)parentElement;
		ContributionEditorExtension extension = extensions.get(wrapper.getClassName());
		return extension.getContentProvider().getChildren(wrapper);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

	public void dispose() {
		
	}
}
