/*
 * Builds a dialog that lists product taglib uris, minus those set through setExcludedUris and
 * minus repeats, with a text field below it for a new uri. On OK, a typed uri wins over the list
 * selection and is kept for getSelectedUri. setExcludedUris must be called before the dialog area
 * is created, because createDialogArea fills the list only once.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.registry.ProductTaglibRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Picks the uri of a taglib a library depends on: one of the product taglibs not excluded, or a new uri typed in. */
public class TaglibSelectionDialog extends Dialog {
	/**
	 * getAvailableUris checks this list with contains. setExcludedUris replaces a null argument
	 * with an empty list, so this field is never null.
	 */
	private List<String> excludedUris = new ArrayList<String>();
	private org.eclipse.swt.widgets.List uriList;
	private Text newUriText;
	private String selectedUri;

	public TaglibSelectionDialog(Shell shell) {
		super(shell);
	}

	public void setExcludedUris(List<String> uris) {
		excludedUris = uris != null ? uris : new ArrayList<String>();
	}

	/** The uris offered: the product taglibs minus the excluded ones. */
	public List<String> getAvailableUris() {
		List<String> uris = new ArrayList<String>();
		// Skips excluded uris and repeats and keeps registry order: registry a, b, a with b
		// excluded gives [a].
		for (String uri : ProductTaglibRegistry.getInstance().getProductTaglibUris())
			if (!excludedUris.contains(uri) && !uris.contains(uri))
				uris.add(uri);
		return uris;
	}

	public String getSelectedUri() {
		return selectedUri;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.TaglibSelectionDialog_SelectTaglib);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(Messages.TaglibSelectionDialog_SelectTaglib);
		uriList = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		uriList.setItems(getAvailableUris().toArray(new String[0]));
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 150;
		gd.widthHint = 350;
		uriList.setLayoutData(gd);
		new Label(area, SWT.NONE).setText(Messages.TaglibSelectionDialog_NewTaglib);
		newUriText = new Text(area, SWT.BORDER);
		newUriText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return area;
	}

	protected void okPressed() {
		// The text is trimmed, so a field holding only spaces counts as empty and the list
		// selection is used instead.
		String typed = newUriText.getText().trim();
		// With nothing typed and no row selected, selectedUri keeps its earlier value, which is
		// null on a first open.
		if (typed.length() > 0)
			selectedUri = typed;
		else if (uriList.getSelectionIndex() >= 0)
			selectedUri = uriList.getItem(uriList.getSelectionIndex());
		super.okPressed();
	}
}
