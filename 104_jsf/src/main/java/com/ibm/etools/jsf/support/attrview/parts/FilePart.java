/*
 * Provides a file browse field: the button opens a file selector that uses the tag and attribute
 * context captured by update(). A non-empty choice is written into the field and reported as a
 * value change.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class FilePart extends FileBrowsePart {

	public FilePart(Composite parent, String name) {
		super(parent, name);
	}

	protected void browse(TypedEvent e) {
		// docUtil is null until update() finds a DOM node, and in that case the button does
		// nothing.
		if (docUtil == null)
			return;
		String file = docUtil.getFileUtil().selectFile(((Control) getParent()).getShell(), tagName, attrName);
		// A cancelled or empty selection leaves the field unchanged and fires no event.
		if (file != null && file.length() > 0) {
			setString(file);
			fireValueChange(e);
		}
	}

	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createBrowseButton(getRoot());
	}
}
