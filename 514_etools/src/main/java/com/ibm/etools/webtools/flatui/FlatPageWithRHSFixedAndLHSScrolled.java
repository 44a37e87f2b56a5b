package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A flat page split by a sash: on the left a list area (the page's entry table), on the right a details area
 * inside its own scrolled composite. {@link #createSectionControls(Composite)} builds the split; subclasses
 * then place their sections in {@link #getLHSListComposite()} and {@link #getRHSScrollableDetailsComposite()}.
 */
public abstract class FlatPageWithRHSFixedAndLHSScrolled extends FlatPage {
	private SashForm fSashForm;
	private Composite fLHSListComposite;
	private ShowFocusScrolledComposite fFlatScrolledComposite;
	private Composite fRHSScrollableDetailsComposite;

	public FlatPageWithRHSFixedAndLHSScrolled(WidgetFactory wf) {
		super(wf);
	}

	protected void createSectionControls(Composite parent) {
		fSashForm = new SashForm(parent, SWT.HORIZONTAL);
		fSashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		fSashForm.setBackground(parent.getBackground());

		fLHSListComposite = fWf.createComposite(fSashForm);
		fLHSListComposite.setLayout(new GridLayout());

		fFlatScrolledComposite = new ShowFocusScrolledComposite(fSashForm, SWT.V_SCROLL | SWT.H_SCROLL);
		fFlatScrolledComposite.setBackground(parent.getBackground());
		fFlatScrolledComposite.setExpandHorizontal(true);
		fFlatScrolledComposite.setExpandVertical(true);
		fRHSScrollableDetailsComposite = fWf.createComposite(fFlatScrolledComposite);
		fRHSScrollableDetailsComposite.setLayout(new GridLayout());
		fFlatScrolledComposite.setContent(fRHSScrollableDetailsComposite);
	}

	public SashForm getSashForm() {
		return fSashForm;
	}

	/** The left-hand area, for the page's list of entries. */
	public Composite getLHSListComposite() {
		return fLHSListComposite;
	}

	/** The right-hand area, for the details of the selected entry; it scrolls. */
	public Composite getRHSScrollableDetailsComposite() {
		return fRHSScrollableDetailsComposite;
	}

	public ShowFocusScrolledComposite getFlatScrolledComposite() {
		return fFlatScrolledComposite;
	}

	/** The size below which the details area scrolls instead of shrinking (a null size leaves it as is). */
	public void setFlatScrollableSectionDimensions(Point size) {
		if (size != null && fFlatScrolledComposite != null)
			fFlatScrolledComposite.setMinSize(size);
	}
}
