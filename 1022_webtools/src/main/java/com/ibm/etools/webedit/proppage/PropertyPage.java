package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.proppage.core.NodeSource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * One tab of an attributes folder: its contents are built in a root composite under the folder's
 * tab folder, and it is refreshed from the node source of the current selection.
 */
public abstract class PropertyPage {
	protected PropertyFolder folder;
	protected Composite root;

	public void setFolder(PropertyFolder folder) {
		this.folder = folder;
	}

	public PropertyFolder getFolder() {
		return folder;
	}

	/** The text of the page's tab. */
	public abstract String getTabName();

	/** Builds the root composite in the parent, then the page's own widgets in it. */
	public void createContents(Composite parent) {
		root = new Composite(parent, SWT.NONE);
		root.setLayout(new GridLayout());
		create(root);
	}

	protected abstract void create(Composite root);

	public Composite getRoot() {
		return root;
	}

	/** Shows the attributes of the given nodes. */
	public abstract void update(NodeSource source);

	public void dispose() {
		if (root != null && !root.isDisposed()) {
			root.dispose();
		}
		root = null;
	}
}
