/*
 * Builds a property-page section where a read-only combo picks a validator type and a push button
 * opens a dialog to define it. A combo change stores the chosen index in validationTypeIndex,
 * looks up the prefixed "Validator" child node through the visualizer, and enables the button for
 * any index above 0. Index 0 also removes any existing validator child. The nested button listener
 * reads the same shared fields, fetches the child node again, and opens a comparison dialog for
 * index 1 or a range dialog for index 2. create must run before either listener fires, because
 * both use the widgets it builds.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;

public class TextEntryDataPage extends DataAttributesPage
{
	public static final String Copyright = "(C) Copyright Sample Software 2002  All Rights Reserved."; //$NON-NLS-1$
	public Button validationButton;
	protected Combo valTypeCombo;
	/**
	 * Last combo index read by either listener: 0 disables the button, 1 and 2 pick the dialog,
	 * and any other index opens nothing.
	 */
	protected int validationTypeIndex;
	protected ValidationButtonListener validationButtonListener;
	IVisualizer visualizer;
	private Label valLabel;
	private Label formatLabel;
    /**
     * Validator child from the most recent lookup, or null when none was found or after it was
     * removed.
     */
    Node childNode;
	
	public TextEntryDataPage(IVisualizer visualizer)
	{
		super(visualizer);
		// selectionListener and modifyListener are not declared here, so these assignments fill
		// superclass fields.
		selectionListener = new VisualizerSelectionListener(visualizer);
		modifyListener = new VisualizerModifyListener(visualizer);
		// The listener keeps only a page reference and reads the widgets at click time, so it can
		// be built before create makes them.
		this.validationButtonListener = new ValidationButtonListener(this);
		this.visualizer = visualizer;
	}
	
	public TextEntryDataPage(IVisualizer visualizer, Shell shell)
	{
		super(visualizer, shell);
		selectionListener = new VisualizerSelectionListener(visualizer);
		modifyListener = new VisualizerModifyListener(visualizer);
		this.validationButtonListener = new ValidationButtonListener(this);
		this.visualizer = visualizer;
	}

	public void create()
	{
		super.create();

		Composite composite = new Composite(getPane(), SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns hold the label, combo and button on a single row.
		layout.numColumns = 3;
		composite.setLayout(layout);

		valLabel = new Label(composite, SWT.NONE);
		valLabel.setText(IWCLPlugin.getResourceString("iwcl.val.validator")); //$NON-NLS-1$
		valTypeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		valTypeCombo.setLayoutData(gd);
		valTypeCombo.setItems(IWCLPluginConstants.valTypes);
		// Starting at index 0 matches the button being disabled further down.
		valTypeCombo.select(0);
		valTypeCombo.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{
					validationTypeIndex = valTypeCombo.getSelectionIndex();

                    // The child node is looked up again on every change, so a node replaced
                    // through a dialog is never stale here.
                    childNode = visualizer.getChildNodeOfName(visualizer.getPrefixValue()+ "Validator", 0); //$NON-NLS-1$

					if (validationTypeIndex > 0)
					{
						// validationButton is created after this listener is added, which works
						// because selection only happens once create has finished.
						TextEntryDataPage.this.validationButton.setEnabled(true);
					}
					else
					{
						TextEntryDataPage.this.validationButton.setEnabled(false);
                        // if no validation is selected, remove the validator child node
						if (childNode != null)
                        {
                            visualizer.removechildNode(childNode);
                            // Clearing the field stops a second switch to index 0 from removing
                            // the same node again.
                            childNode = null;
                        }
					}
				}
			});

		validationButton = new Button(composite, SWT.PUSH);
		validationButton.setText(IWCLPlugin.getResourceString("iwcl.data.validationDefine")); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		validationButton.setLayoutData(gd);
		validationButton.setEnabled(false);
		validationButton.addSelectionListener(this.validationButtonListener);
	}

	public void fireCommand(PropertyPart part) {
	}
	
	public PageSpec getSpec()
	{
		return null;
	}
	
	public void setShell(Shell shell)
	{
		this.shell = shell;
	}
	
	public static class ValidationButtonListener extends SelectionAdapter
	{
		public static final String Copyright = "(C) Copyright Sample Software 2002  All Rights Reserved."; //$NON-NLS-1$
		private final TextEntryDataPage page;

		public ValidationButtonListener(TextEntryDataPage page)
		{
			this.page = page;
		}

		public void widgetSelected(SelectionEvent e)
		{
			page.validationTypeIndex = page.valTypeCombo.getSelectionIndex();
            page.childNode = page.visualizer.getChildNodeOfName(page.visualizer.getPrefixValue()+ "Validator", 0); //$NON-NLS-1$

			// Index 0 cannot reach here through the UI because the button is disabled then, but
			// this check does not depend on that.
			if (page.validationTypeIndex == 1)
			{
				ComparisonValidationDialog dialog = new ComparisonValidationDialog(page.shell, page.visualizer, page.childNode);
				dialog.open();
			}
			else if (page.validationTypeIndex == 2)
			{
				RangeValidationDialog dialog = new RangeValidationDialog(page.shell, page.visualizer, page.childNode);
				dialog.open();
			}
		}
	}
}
