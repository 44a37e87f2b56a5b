/*
 * Flat tree content provider whose elements come from ArrayContentProvider; getChildren always
 * returns an empty array, so hasChildren is always false.
 */
package com.ibm.etools.mft.bar.editor.ext.internal.ui;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class SharedLibsContentProvider extends ArrayContentProvider implements ITreeContentProvider {

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		if(getChildren(element).length > 0){
			return true;
		} else {
			return false;
		}
	}

	public Object[] getChildren(Object parentElement) {
		return new Object[0];
	}

}
