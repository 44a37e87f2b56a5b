/*
 * Edits a file path attribute through a WebFileBrowseEditPart backed by WebFileBrowseData, using
 * the caller's path style. An optional selection validator reaches the part's container dialog
 * through an overridden method, and a flag picks which part constructor is used.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.WebFileBrowseData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.WebFileBrowseEditPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class FileBrowseEditPair extends HTMLStylePair {
	private String pathStyle;
	private boolean newInMenu = false;
	private org.eclipse.ui.dialogs.ISelectionStatusValidator validator;

	public FileBrowseEditPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String pathStyle, boolean showNew) {
		super(page, tagNames, attrName, parent, title);
		this.pathStyle = pathStyle;
		// newInMenu must be set before createContents() because create() branches on it.
		this.newInMenu = showNew;
		createContents();
	}

	public FileBrowseEditPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String pathStyle, boolean showNew, org.eclipse.ui.dialogs.ISelectionStatusValidator validator) {
		this(page, tagNames, attrName, parent, title, pathStyle, showNew);
		// Assigned after createContents() has already run, but both anonymous parts read the field
		// on each call, so the later value still applies.
		this.validator = validator;
	}

	protected void create() {
		data = new WebFileBrowseData(page, tagNames, attrName);
		// The flag goes to the part's constructor only when it is true; when it is false the
		// shorter constructor is used, so false is never passed explicitly.
		if (newInMenu) {
			part = new WebFileBrowseEditPart(data, parent, title, 0, pathStyle, newInMenu) {
				protected org.eclipse.ui.dialogs.ISelectionStatusValidator getContainerDialogSelectionValidator() {
					return FileBrowseEditPair.this.validator;
				}
			};
		} else {
			part = new WebFileBrowseEditPart(data, parent, title, 0, pathStyle) {
				protected org.eclipse.ui.dialogs.ISelectionStatusValidator getContainerDialogSelectionValidator() {
					return FileBrowseEditPair.this.validator;
				}
			};
		}
	}
}
