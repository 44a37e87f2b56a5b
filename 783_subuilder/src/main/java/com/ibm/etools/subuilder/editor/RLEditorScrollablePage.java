package com.ibm.etools.subuilder.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Editor page whose content scrolls: createContent puts the page's own content (createChildContent) in a
 * scrolled composite that grows to the content's preferred size. Written: in no part.
 */
public abstract class RLEditorScrollablePage {

	private ScrolledComposite scrolled;

	/** The page's content, made by the subclass inside the given parent. */
	public abstract Control createChildContent(Composite parent, boolean isHome);

	/** Makes the scrolled composite holding the page's content and returns it. */
	public Control createContent(Composite parent, boolean isHome) {
		scrolled = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolled.setLayoutData(new GridData(GridData.FILL_BOTH));
		scrolled.setExpandHorizontal(true);
		scrolled.setExpandVertical(true);
		Control content = createChildContent(scrolled, isHome);
		scrolled.setContent(content);
		scrolled.setMinSize(content.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		return scrolled;
	}

	public ScrolledComposite getScrolledComposite() {
		return scrolled;
	}
}
