package com.ibm.etools.webedit.common.preference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

/**
 * The scrolling body of a preference page made of expandable sections: the sections go into
 * {@link #getBody()}, and the page reflows when one of them opens or closes.
 */
public class ScrolledPageContent extends SharedScrolledComposite {

	private final FormToolkit toolkit;

	public ScrolledPageContent(Composite parent) {
		this(parent, SWT.V_SCROLL | SWT.H_SCROLL);
	}

	public ScrolledPageContent(Composite parent, int style) {
		super(parent, style);
		setFont(parent.getFont());
		toolkit = new FormToolkit(new FormColors(parent.getDisplay()));
		setExpandHorizontal(true);
		setExpandVertical(true);
		Composite body = new Composite(this, SWT.NONE);
		body.setFont(parent.getFont());
		setContent(body);
		addDisposeListener(e -> toolkit.dispose());
	}

	public Composite getBody() {
		return (Composite) getContent();
	}
}
