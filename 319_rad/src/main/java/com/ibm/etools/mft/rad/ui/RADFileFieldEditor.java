package com.ibm.etools.mft.rad.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * File field editor that places the text field and the browse button in a shared composite.
 */
public class RADFileFieldEditor extends FileFieldEditor 
{
	public static final String copyright = "Licensed Material - Property of Acme " +
	"5724-E11, 5724-E26 " +
	"(c)Copyright Acme 2002, 2003 - " +
	"All Rights Reserved. US Government Users " +
	"Restricted Rights - Use,duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Acme.";

	/* 
	 * Holds the text field and the browse button.
	 */
	protected Composite ivTextButtonComposite;
	
	/**
	 * Constructor
	 */
	public RADFileFieldEditor(String name, String labelText, Composite parent)
	{
		super(name, labelText, parent);
	}
	
	/**
	 * Lays out the label, then the text field and browse button inside a composite spanning two columns.
	 */
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		// The label takes the first column, and the shared composite spans the next two, so the
		// parent grid needs at least three columns.
		getLabelControl(parent);

		Control stc = getTextButtonComposite(parent);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		stc.setLayoutData(gd);

		// This returns the text field created inside the shared composite, because getTextControl
		// is overridden to redirect the parent.
		Text text = getTextControl(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);

		Button changeButton = getChangeControl(parent);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		int widthHint = convertHorizontalDLUsToPixels(changeButton,
				IDialogConstants.BUTTON_WIDTH);
		gd.heightHint = convertVerticalDLUsToPixels(changeButton,
				IDialogConstants.BUTTON_HEIGHT);
		Point minSize = changeButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		// The button is made at least as wide as the standard button width, but never narrower
		// than its own label needs.
		gd.widthHint = Math.max(widthHint, minSize.x);
		changeButton.setLayoutData(gd);
	}

	/**
	 * Returns the composite holding the text field and the browse button, creating it on first use.
	 */
	protected Composite getTextButtonComposite(Composite parent) {
		// The composite is created once and reused, so the text and the button both land in the
		// same two-column composite. Later calls check that the same parent is passed in.
		if (ivTextButtonComposite == null) {
			ivTextButtonComposite = new Composite(parent , SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			// The margins are zero so that the composite lines up with the other field editors in
			// the parent grid.
			layout.verticalSpacing = 4;
			layout.horizontalSpacing = 4;
			layout.numColumns=2;
			ivTextButtonComposite.setLayout(layout);
		} else {
			checkParent(ivTextButtonComposite, parent);
		}
		
		return ivTextButtonComposite;
	}

	/**
	 * Creates the text field inside the shared composite.
	 */
	public Text getTextControl(Composite parent) {
		// Both the superclass control and this composite are created lazily, so the first call
		// with any parent fixes where the text field lives.
		return super.getTextControl(getTextButtonComposite(parent));
	}

	/**
	 * Creates the browse button inside the shared composite.
	 */
	protected Button getChangeControl(Composite parent) {
		return super.getChangeControl(getTextButtonComposite(parent));
	}
}
