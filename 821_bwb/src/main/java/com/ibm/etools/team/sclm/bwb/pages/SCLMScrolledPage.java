package com.ibm.etools.team.sclm.bwb.pages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * A wizard page whose content scrolls when the wizard is smaller than it: the subclass builds the
 * content in createInnerControl, inside a scrolled composite.
 */
public abstract class SCLMScrolledPage extends SCLMPage {

	private ScrolledComposite scrolledComposite;

	public SCLMScrolledPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/** Builds the page's content in the given (scrolled) parent and returns it. */
	public abstract Composite createInnerControl(Composite parent);

	public void createControl(Composite parent) {
		scrolledComposite = createScrolledComposite(parent);
		Composite inner = createInnerControl(scrolledComposite);
		scrolledComposite.setContent(inner);
		Point size = inner.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		scrolledComposite.setMinSize(size);
		setControl(scrolledComposite);
	}

}
