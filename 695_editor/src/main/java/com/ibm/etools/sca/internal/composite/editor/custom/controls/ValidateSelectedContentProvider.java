/*
 * A tree content provider that can also tell whether a given element is an acceptable choice.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import org.eclipse.jface.viewers.ITreeContentProvider;

public interface ValidateSelectedContentProvider extends ITreeContentProvider {

    public boolean isElementOk(Object element);
}
