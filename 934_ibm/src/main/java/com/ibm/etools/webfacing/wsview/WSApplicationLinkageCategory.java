package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.webfacing.messages.Wsview;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The application linkage (bridge) category of the web settings view. The DDS model holds no
 * linkage web setting, so the category has nothing to edit: its tree item shows the "not set"
 * state.
 */
public class WSApplicationLinkageCategory extends WSCategory {

	public WSApplicationLinkageCategory(WSViewer wsv) {
		name = Wsview.wstreeitem_bridge;
		wsViewer = wsv;
	}

	public void create() {
		sc = new ScrolledComposite(wsViewer.getComposite(), SWT.H_SCROLL | SWT.V_SCROLL);
		wsComposite = new Composite(sc, SWT.NONE);
		wsComposite.setLayout(new GridLayout());
		wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);
		addGroup(SWT.NONE, 1, Wsview.wstreeitem_bridge);
	}

	public void load() {
		if (wsTreeItem != null && WSViewer.images != null) {
			wsTreeItem.setImage(WSViewer.images[0]);
		}
	}

	public void addListeners() {
	}
}
