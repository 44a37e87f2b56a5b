/*
 * Edits a file path attribute through a WebFallbackFileBrowseEditPart backed by WebFileBrowseData.
 * The caller's path style is passed to the part, and an optional selection validator is handed to
 * the part's container dialog through an overridden method.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.WebFileBrowseData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.WebFallbackFileBrowseEditPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class FileBrowseEditFallbackPair extends HTMLStylePair {
	private String pathStyle;
	private org.eclipse.ui.dialogs.ISelectionStatusValidator validator;

	public FileBrowseEditFallbackPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String pathStyle) {
		super(page, tagNames, attrName, parent, title);
		this.pathStyle = pathStyle;
		createContents();
	}

	public FileBrowseEditFallbackPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String pathStyle, org.eclipse.ui.dialogs.ISelectionStatusValidator validator) {
		this(page, tagNames, attrName, parent, title, pathStyle);
		// The delegated constructor has already run createContents(), yet the part still sees this
		// validator, because the override reads the field on every call instead of keeping a copy;
		// without the second constructor the field stays null.
		this.validator = validator;
	}

	protected void create() {
		data = new WebFileBrowseData(page, tagNames, attrName);
		part = new WebFallbackFileBrowseEditPart(data, parent, title, 0, pathStyle) {
			protected org.eclipse.ui.dialogs.ISelectionStatusValidator getContainerDialogSelectionValidator() {
				return FileBrowseEditFallbackPair.this.validator;
			}
		};
	}
}
