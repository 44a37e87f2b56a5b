/*
 * Dialog for editing a composition figure's grid: horizontal spacing, vertical spacing and margin.
 * Each value has a scale and a text field; moving a scale writes its text, and every text edit
 * revalidates all three fields against the figure. Valid values are stored in newHSpace, newVSpace
 * and newMargin, a single error line is shown for bad input, and OK is enabled only when all three
 * pass. A preview canvas paints a dot grid from those pending values, and OK hands them to the
 * figure.
 */
package com.ibm.etools.fcb.dialogs;

import com.ibm.etools.fcb.figure.FCBCompositionFigure;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.PlatformUI;

public class FCBGridPropertiesDialog extends Dialog {

	static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String PROPERTY_PREFIX = "GridPropertiesDialog.";

	/**
	 * Arguments filled into the out-of-range message texts for spacing and margin.
	 */
	private static final Object[] SPACE_RANGE_ARGS = { new Integer(10), new Integer(100) };
	private static final Object[] MARGIN_RANGE_ARGS = { new Integer(1), new Integer(100) };

	protected FCBCompositionFigure gridFigure;

	/**
	 * Pending values, seeded from the figure; each changes only when its own field validates, and
	 * both the preview canvas and okPressed read them.
	 */
	protected int newHSpace;

	protected int newVSpace;

	protected int newMargin;

	/**
	 * Holds the error icon and the message line; its visibility is the flag validateInput uses to
	 * decide whether any field failed.
	 */
	protected Composite fErrorMsg;

	protected Label fMessageLine;

	protected Text fGridWidthText;

	protected Text fGridHeightText;

	protected Text fGridMarginText;

	protected Button fOKButton;

	protected GridCanvas fCanvas;

	protected Scale fWidthScale;

	protected Scale fHeightScale;

	protected Scale fMarginScale;

	/**
	 * Constructor for FCBGridPropertiesDialog.
	 * @param parentShell
	 */
	public FCBGridPropertiesDialog(
		Shell parentShell,
		FCBCompositionFigure gridFigure) {
		super(parentShell);

		this.gridFigure = gridFigure;

		// Seeding from the figure means a Cancel leaves the figure untouched and the preview
		// starts from the current grid.
		newHSpace = gridFigure.getGridHSpace();
		newVSpace = gridFigure.getGridVSpace();
		newMargin = gridFigure.getGridMargin();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(FCBPlugin.getString(PROPERTY_PREFIX + "label"));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			shell,
			"com.ibm.etools.mft.fcb.GridPropertyDialog");
	}

	protected void createButtonsForButtonBar(Composite parent) {
		fOKButton =
			createButton(
				parent,
				OK,
				IDialogConstants.OK_LABEL,
				true);
		createButton(
			parent,
			CANCEL,
			IDialogConstants.CANCEL_LABEL,
			false);

		// Filling the fields must wait until here: each setText fires a modify listener that calls
		// validateInput, which enables or disables fOKButton, so the button has to exist first.
		initializeValues();
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		Composite gridComposite = new Composite(composite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridComposite.setLayout(gridLayout);
		GridData gridCompGD = new GridData();
		gridCompGD.verticalAlignment = GridData.FILL;
		gridCompGD.horizontalAlignment = GridData.FILL;
		gridCompGD.grabExcessVerticalSpace = true;
		gridCompGD.grabExcessHorizontalSpace = true;
		gridComposite.setLayoutData(gridCompGD);

		Composite fieldsComposite = new Composite(gridComposite, SWT.NONE);
		GridLayout fieldLayout = new GridLayout();
		fieldLayout.numColumns = 3;
		fieldsComposite.setLayout(fieldLayout);
		GridData fieldCompGD = new GridData();
		fieldCompGD.verticalAlignment = GridData.FILL;
		fieldCompGD.horizontalAlignment = GridData.FILL;
		fieldCompGD.grabExcessVerticalSpace = true;
		fieldCompGD.grabExcessHorizontalSpace = true;
		fieldsComposite.setLayoutData(fieldCompGD);

		Label spaceWidthLabel = new Label(fieldsComposite,SWT.NONE);
		spaceWidthLabel.setText(FCBPlugin.getString(PROPERTY_PREFIX + "hSpace"));
				
		fWidthScale = new Scale(fieldsComposite, SWT.HORIZONTAL);
		// Spacing scales run from 10 to 60 in steps of 1, with a page step of 10.
		fWidthScale.setMaximum(60);
		fWidthScale.setMinimum(10);
		fWidthScale.setIncrement(1);
		fWidthScale.setPageIncrement(10);

		GridData scaleGD = new GridData();
		scaleGD.widthHint = 100;
		fWidthScale.setLayoutData(scaleGD);
		// Only the scale-to-text direction is wired: moving the scale writes the text, whose
		// modify listener then validates, but typed text never moves the scale.
		fWidthScale.addSelectionListener(new SelectionAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				fGridWidthText.setText(fWidthScale.getSelection()+"");
			}
			
		});
		
		fGridWidthText = new Text(fieldsComposite, SWT.SINGLE | SWT.BORDER);
		fGridWidthText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				// Any edit revalidates all three fields, not just this one, so the error line and
				// OK state reflect the whole form.
				validateInput();
			}
		});
		
		GridData widthTextGD = new GridData();
		widthTextGD.grabExcessHorizontalSpace = true;
		widthTextGD.widthHint = 40;
		fGridWidthText.setLayoutData(widthTextGD);
		
		Label spaceHeightLabel = new Label(fieldsComposite,SWT.NONE);
		spaceHeightLabel.setText(FCBPlugin.getString(PROPERTY_PREFIX + "vSpace"));
		
		fHeightScale = new Scale(fieldsComposite, SWT.HORIZONTAL);
		fHeightScale.setMaximum(60);
		fHeightScale.setMinimum(10);
		fHeightScale.setIncrement(1);
		fHeightScale.setPageIncrement(10);
		
		GridData scaleGD2 = new GridData();
		scaleGD2.widthHint = 100;
		fHeightScale.setLayoutData(scaleGD2);
		fHeightScale.addSelectionListener(new SelectionAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				fGridHeightText.setText(fHeightScale.getSelection() + "");
			}
		});
		
		
		fGridHeightText = new Text(fieldsComposite, SWT.SINGLE | SWT.BORDER);
		fGridHeightText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				validateInput();
			}
		});
		
		GridData heightTextGD = new GridData();
		heightTextGD.horizontalAlignment = GridData.END;
		heightTextGD.widthHint = 40;
		fGridHeightText.setLayoutData(heightTextGD);
		
		Label marginLabel = new Label(fieldsComposite,SWT.NONE);
		marginLabel.setText(FCBPlugin.getString(PROPERTY_PREFIX + "margin"));
		
		fMarginScale = new Scale(fieldsComposite, SWT.HORIZONTAL);
		// Margin scale runs from 1 to 30, with a page step of 5.
		fMarginScale.setMaximum(30);
		fMarginScale.setMinimum(1);
		fMarginScale.setIncrement(1);
		fMarginScale.setPageIncrement(5);
		GridData scaleGD3 = new GridData();
		scaleGD3.widthHint = 100;
		fMarginScale.setLayoutData(scaleGD3);
		fMarginScale.addSelectionListener(new SelectionAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				fGridMarginText.setText(fMarginScale.getSelection() + "");
			}
		});
		
		
		fGridMarginText = new Text(fieldsComposite, SWT.SINGLE | SWT.BORDER);
		fGridMarginText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				validateInput();
			}
		});
		
		GridData marginTextGD = new GridData();
		marginTextGD.horizontalAlignment = GridData.END;
		marginTextGD.widthHint = 40;
		fGridMarginText.setLayoutData(marginTextGD);
		


		// Square 155 by 155 preview placed beside the fields in the two-column composite.
		fCanvas = new GridCanvas(this, gridComposite, SWT.BORDER);
		GridData gridGD = new GridData();
		gridGD.heightHint = 155;
		gridGD.widthHint = 155;
		fCanvas.setLayoutData(gridGD);

		fErrorMsg = new Composite(composite, SWT.NONE);
		GridLayout errorLayout = new GridLayout();
		errorLayout.numColumns = 2;
		fErrorMsg.setLayout(errorLayout);
		GridData errorLayoutGD = new GridData();
		errorLayoutGD.horizontalAlignment = GridData.FILL;
		errorLayoutGD.grabExcessHorizontalSpace = true;
		fErrorMsg.setLayoutData(errorLayoutGD);

		// Fixed error icon shown to the left of the message line.
		Label label = new Label(fErrorMsg, SWT.READ_ONLY);

		label.setImage(
			PlatformUI
				.getWorkbench()
				.getSharedImages()
				.getImage(
				ISharedImages.IMG_OBJS_ERROR_TSK));

		fMessageLine = new Label(fErrorMsg, SWT.READ_ONLY);
		GridData messageLineGD = new GridData();
		messageLineGD.horizontalAlignment = GridData.FILL;
		messageLineGD.grabExcessHorizontalSpace = true;
		fMessageLine.setLayoutData(messageLineGD);

		// Hidden at first; validateInput shows it whenever any field fails.
		fErrorMsg.setVisible(false);

		Label sep = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData sepGD = new GridData();
		sepGD.horizontalAlignment =  GridData.FILL;
		sepGD.grabExcessHorizontalSpace = true;
		sep.setLayoutData(sepGD);


		return composite;
	}

	protected void initializeValues() {

		// Each setText triggers validateInput. When the width is set the height and margin texts
		// are still empty, so parsing fails and OK is disabled; by the last setText all three are
		// filled and valid values re-enable OK.
		fGridWidthText.setText(newHSpace + "");
		fWidthScale.setSelection(newHSpace);
		
		fGridHeightText.setText(newVSpace + "");
		fHeightScale.setSelection(newVSpace);
		
		fGridMarginText.setText(newMargin + "");
		fMarginScale.setSelection(newMargin);
		
	}

	protected void okPressed() {

		// The pending values are the last valid ones, and OK is disabled while any field is
		// invalid, so what reaches the figure has passed validation.
		gridFigure.setGridProperties(
			newHSpace,
			newVSpace,
			newMargin);

		super.okPressed();
	}
	
	protected void validateInput() {
	
		// Reset first, so that afterwards the visibility says whether this pass found an error.
		fErrorMsg.setVisible(false);

		// All three checks write the same message line, so when several fail the later check's
		// text wins, and a margin error is the one shown.
		validateInputHeight();
		validateInputWidth();
		validateInputMargin();
		// The preview is redrawn only when every field is valid, so it never shows a half-applied
		// edit.
		if (!fErrorMsg.isVisible()) {
			fCanvas.redraw();
			fOKButton.setEnabled(true);
		} else {
			fOKButton.setEnabled(false);
		}
	}

	protected void validateInputHeight() {

		try {
			int vSpace = Integer.parseInt(fGridHeightText.getText());

			// A value is accepted only when the figure's validateSpace returns it unchanged; any
			// other return marks it out of range.
			if (vSpace
				!= gridFigure.validateSpace(vSpace)) {
				fMessageLine.setText(
					FCBPlugin.getString(
						PROPERTY_PREFIX
							+ "error.vSpaceOutOfRange",
						SPACE_RANGE_ARGS));
				fErrorMsg.setVisible(true);
			} else {
				// On failure newVSpace keeps its previous valid value, so the preview and
				// okPressed never see a rejected number.
				newVSpace = vSpace;
			}

		} catch (NumberFormatException nfe) {
			// Reached for empty or non-numeric text, such as "" or "12a".
			fMessageLine.setText(
				FCBPlugin.getString(
					PROPERTY_PREFIX + "error.vSpaceNotInteger"));
			fErrorMsg.setVisible(true);
		}
	}

	protected void validateInputMargin() {
	
			try {
				// Same rule as the spacing checks, but against the figure's validateMargin.
				int margin = Integer.parseInt(fGridMarginText.getText());
	
				if (margin
					!= gridFigure.validateMargin(margin)) {
					fMessageLine.setText(
						FCBPlugin.getString(
							PROPERTY_PREFIX
								+ "error.marginOutOfRange",
							MARGIN_RANGE_ARGS));
					fErrorMsg.setVisible(true);
				} else {
					newMargin = margin;
				}
	
			} catch (NumberFormatException nfe) {
				fMessageLine.setText(
					FCBPlugin.getString(
						PROPERTY_PREFIX + "error.marginNotInteger"));
				fErrorMsg.setVisible(true);
			}
		}

	protected void validateInputWidth() {

		try {
			// Same pattern as the height check, but against the width field and newHSpace.
			int hSpace = Integer.parseInt(fGridWidthText.getText());

			if (hSpace
				!= gridFigure.validateSpace(hSpace)) {
				fMessageLine.setText(
					FCBPlugin.getString(
						PROPERTY_PREFIX
							+ "error.hSpaceOutOfRange",
						SPACE_RANGE_ARGS));
				fErrorMsg.setVisible(true);
			} else {
				newHSpace = hSpace;
			}

		} catch (NumberFormatException nfe) {
			fMessageLine.setText(
				FCBPlugin.getString(
					PROPERTY_PREFIX + "error.hSpaceNotInteger"));
			fErrorMsg.setVisible(true);
		}
	}

    /**
     * Static nested class that holds an explicit reference to the dialog so it can read the
     * pending values at paint time.
     */
    static class GridCanvas extends Canvas {
        final FCBGridPropertiesDialog dialog;

        public GridCanvas(final FCBGridPropertiesDialog dialog, Composite parent, int style) {
            super(parent, style);
            this.dialog = dialog;

            addPaintListener(new PaintListener() {
                public void paintControl(PaintEvent event) {
                    // Clears the client area to white, then draws each grid point in black.
                    GC gc = event.gc;
                    gc.setForeground(ColorConstants.black);
                    gc.setBackground(ColorConstants.white);
                    gc.fillRectangle(getClientArea());
                    // Reads the dialog's pending values on each paint, so a redraw after
                    // validation shows the latest accepted grid.
                    int hSpace = dialog.newHSpace;
                    int vSpace = dialog.newVSpace;
                    int margin = dialog.newMargin;
                    // Last allowed coordinate leaves a margin on the far side too, e.g. x 0, width
                    // 151, margin 5 gives 146, so with hSpace 10 dots fall at x 5, 15 … 145.
                    int maxWidth =
                        getClientArea().x + getClientArea().width - margin;
                    int maxHeight =
                        getClientArea().y + getClientArea().height - margin;

                    // Each grid point is a zero-length line, which draws a single-pixel dot.
                    for (int x = margin;
                        x <= maxWidth;
                        x += hSpace) {
                        for (int y = margin;
                            y <= maxHeight;
                            y += vSpace)
                            event.gc.drawLine(x, y, x, y);
                    }
                }
            });

        }
    }
}
