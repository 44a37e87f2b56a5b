package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPreferenceHelper;
import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides base complex type nodes unless the preference to show them is set.
 */
public class MXSDTreeFilter extends ViewerFilter {

	/**
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// The preference is read on every call, so the filter follows a changed setting whenever
		// the viewer refreshes.
		if (!MSGEditorPreferenceHelper.getInstance().showBaseComplexTypes()) {
			// With the preference off, only base complex type nodes are hidden; all other nodes
			// pass.
			return !(element instanceof BaseComplexTypeByExtensionNode);
		}
		return true;
	}
}
