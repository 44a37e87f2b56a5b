/*
 * An attributes-view selection that also exposes an underlying JFace selection.
 */
package com.ibm.etools.portal.internal.attrview;

import com.ibm.etools.attrview.AVSelection;

import org.eclipse.jface.viewers.ISelection;

public interface AVEMFSelection extends AVSelection {

	public ISelection getSelection();

}
