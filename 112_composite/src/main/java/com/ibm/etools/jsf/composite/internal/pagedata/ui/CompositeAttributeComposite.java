/*
 * Builds the attribute form used by the attribute dialog: a name field, a class field with a
 * browse button, a multi-line description and a required checkbox. The widgets sit on a
 * three-column grid row by row, with spacer labels in the unused cells so the fields line up in
 * the middle column. The form does no validation or saving itself; the dialog reads and fills the
 * widgets through the getters. setProject must be called before browsing, because the type search
 * is scoped to that project.
 */
package com.ibm.etools.jsf.composite.internal.pagedata.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class CompositeAttributeComposite extends Composite {

	private Label nameLabel;

	private Text name;

	private Label typeLabel;

	private Text type;

	private Button typeBrowseButton;

	private Button required;
	
	private Label descriptionLabel;

	private Text description;

	/**
	 * Search scope handed to the JDT type selection dialog in browseButtonSelected.
	 */
	private IProject project;

	/**
	 * @param parent
	 * @param style
	 */
	public CompositeAttributeComposite(Composite parent, int style) {

		super(parent, style);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		this.setLayout(gridLayout);
		this.setLayoutData(gridData);

		createControls();
	}

	public void setProject(IProject project) {

		this.project = project;
	}

	private void createControls() {

		// Grid columns are label, input, then trailing cell, so each row below adds exactly three
		// controls.
		Composite partsParent = PartsUtil.createAreaComposite(this, 3,
				GridData.FILL, 1);

		// Name Label
		nameLabel = new Label(partsParent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		nameLabel.setLayoutData(gridData);
		nameLabel.setText(Messages.CompositeAttributeComposite_Name);

		// Name Text Field
		name = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		// Width hint for the input column; the same hint on each field gives every input the same
		// width.
		gridData.widthHint = 400;
		name.setLayoutData(gridData);

		// Fills the third cell of the name row; the class row puts the browse button in that cell
		// instead.
		Label emptyLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel.setLayoutData(gridData);

		// Class Label
		typeLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		typeLabel.setLayoutData(gridData);
		typeLabel.setText(Messages.CompositeAttributeComposite_Class);

		// Class Text Field
		type = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		type.setLayoutData(gridData);

		// Class Browse Push Button
		typeBrowseButton = new Button(partsParent, SWT.PUSH);
		typeBrowseButton
				.setToolTipText(Messages.CompositeAttributeComposite_Browse);
		Image image = JsfPlugin.getDefault()
				.getImage1("lookup"); //$NON-NLS-1$
		typeBrowseButton.setImage(image);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		typeBrowseButton.setLayoutData(gridData);
		typeBrowseButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				browseButtonSelected();
			}
		});
		// The button shows only an image, so it gets an accessible name equal to its tooltip for
		// screen readers.
		typeBrowseButton.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {

					public void getName(AccessibleEvent e) {

						e.result = Messages.CompositeAttributeComposite_Browse;
					}
				});
		
		// Description Label
		descriptionLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		descriptionLabel.setLayoutData(gridData);
		descriptionLabel.setText(Messages.CompositeAttributeComposite_Description);

		// Description Text Field
		description = new Text(partsParent, SWT.MULTI | SWT.BORDER);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		description.setLayoutData(gridData);

		Label emptyLabel2 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel2.setLayoutData(gridData);
		
		// Fills the first column of the last row so the required checkbox sits under the text
		// fields.
		Label emptyLabel3 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel3.setLayoutData(gridData);
		
		required = new Button(partsParent, SWT.CHECK);
		required.setText(Messages.CompositeAttributeComposite_Required);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		required.setLayoutData(gridData);
	}

	private void browseButtonSelected() {

		IType type = null;
		String str = null;

		// The progress dialog is the runnable context the type dialog uses while it searches.
		IRunnableContext context = new ProgressMonitorDialog(PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			// false allows picking only one type; the chooser's parent is the active workbench
			// window's shell.
			SelectionDialog dialog = JavaUI.createTypeDialog(PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getShell(),
					context, project, 2, false);

			dialog.setTitle(Messages.CompositeAttributeComposite_Title);
			dialog.setMessage(Messages.CompositeAttributeComposite_Message);

			// Only OK with a non-empty result changes anything; cancel or an exception leaves str
			// null.
			if (dialog.open() == IDialogConstants.OK_ID) {
				
				Object[] o = dialog.getResult();
				if (o != null && o.length > 0) {
					
					// Only the first selected entry is used.
					type = (IType) o[0];
					// Passing '.' joins nested type names with dots, so an inner class appears as
					// Outer.Inner.
					str = type.getFullyQualifiedName('.'); //$NON-NLS-1$
				}
			}
		} catch (JavaModelException e) {
		}
		
		if (str != null) {
			// Setting the text fires the field's modify listeners, so the owning dialog
			// revalidates the class right away.
			this.type.setText(str);
		}
	}

	// Getters

	public Text getNameTextField() {

		return name;
	}

	public Text getType() {

		return type;
	}

	public Button getRequired() {
		
		return required;
	}

	public Text getDescription() {

		return description;
	}
	
	public Button getTypeBrowseButton(){
		
		return typeBrowseButton;
	}
}
