package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The body of one sub page of a {@link FlatPageWithSubPages}: the same split as
 * {@link FlatPageWithRHSFixedAndLHSScrolled}, a sash with the list area on the left and the details area, inside
 * its own scrolled composite, on the right.
 */
public class RHSFixedLHSScrolledComposite extends Composite {
	private SashForm fSashForm;
	private Composite fLHSListComposite;
	private ShowFocusScrolledComposite fFlatScrolledComposite;
	private Composite fRHSScrollableDetailsComposite;

	public RHSFixedLHSScrolledComposite(Composite parent, WidgetFactory wf) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		setBackground(parent.getBackground());
		fSashForm = new SashForm(this, SWT.HORIZONTAL);
		fSashForm.setBackground(parent.getBackground());

		fLHSListComposite = wf.createComposite(fSashForm);
		fLHSListComposite.setLayout(new GridLayout());

		fFlatScrolledComposite = new ShowFocusScrolledComposite(fSashForm, SWT.V_SCROLL | SWT.H_SCROLL);
		fFlatScrolledComposite.setBackground(parent.getBackground());
		fFlatScrolledComposite.setExpandHorizontal(true);
		fFlatScrolledComposite.setExpandVertical(true);
		fRHSScrollableDetailsComposite = wf.createComposite(fFlatScrolledComposite);
		fRHSScrollableDetailsComposite.setLayout(new GridLayout());
		fFlatScrolledComposite.setContent(fRHSScrollableDetailsComposite);
	}

	public SashForm getSashForm() {
		return fSashForm;
	}

	/** The left-hand area, for the sub page's lists of entries. */
	public Composite getLHSListComposite() {
		return fLHSListComposite;
	}

	/** The right-hand area, for the details of the selected entry; its parent is the scrolled composite. */
	public Composite getRHSScrollableDetailsComposite() {
		return fRHSScrollableDetailsComposite;
	}

	public ShowFocusScrolledComposite getFlatScrolledComposite() {
		return fFlatScrolledComposite;
	}
}
