/*
 * Builds the SWT form used to define or edit one composite-component attribute, and hands its
 * widgets to the attribute dialogs, which read the values back through the getters. Controls are
 * laid out in rows of label, input and filler cell. Name, type, description and the required box
 * sit above a separator; display name, default value, method signature, targets and the preferred
 * and expert boxes sit below it. The type row's lookup button runs a JDT class search scoped to
 * the project given to setProject and writes the chosen class name into the type field, so
 * setProject must be called before that button can be used.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.attribute;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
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

	private Label displayNameLabel;

	private Text displayName;

	private Label typeLabel;

	private Text type;

	private Label defaultValueLabel;

	private Text defaultValue;
	
	private Button typeBrowseButton; 
		
	private Button required; 
	
	private Button expert;

	private Button preferred;
		
	private Label descriptionLabel;

	private Text description;

	private Label methodLabel;

	private Text method;

	private Label targetsLabel;

	private Text targets;
	
	/**
	 * Search scope for the class chooser opened by the type lookup button; it stays null until
	 * setProject is called.
	 */
	private IProject project;
	
	/**
	 * Sets a one-column layout for the child area and asks the parent's grid to stretch this
	 * composite horizontally; the layout is in place before createControls adds any children.
	 */
	public CompositeAttributeComposite(Composite parent, int style) {
		super(parent, style);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = SWT.FILL;
		setLayout(gridLayout);
		setLayoutData(gridData);
		createControls();
	}

	public void setProject(IProject p) {
		project = p;
	}
	
	private void createControls() {
		// Every later control is added to this area in order, three cells per row, so creation
		// order decides which row and column a control lands in; an extra or missing cell shifts
		// all later rows, and the separator's span of 3 relies on the same column count.
		Composite partsParent = PartsUtil.createAreaComposite(this, 3, 4, 1);

		nameLabel = new Label(partsParent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		nameLabel.setLayoutData(gridData);
		nameLabel.setText(Messages.CompositeAttributeComposite_Name);

		// The 400-pixel width hint on the input fields sets the preferred width of the middle
		// column, while FILL_HORIZONTAL lets them grow beyond it.
		name = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		name.setLayoutData(gridData);
		
		// Empty labels are placeholder cells that keep the label-input-filler pattern wherever a
		// row has no third control.
		Label emptyLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel.setLayoutData(gridData);
		
		typeLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		typeLabel.setLayoutData(gridData);
		typeLabel.setText(Messages.CompositeAttributeComposite_Type);

		type = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		type.setLayoutData(gridData);

		// The third cell of the type row is this image-only push button rather than a filler.
		typeBrowseButton = new Button(partsParent, SWT.PUSH);
		typeBrowseButton.setToolTipText(Messages.CompositeAttributeComposite_Browse);
		Image image = JsfPlugin.getDefault().getImage1("lookup"); //$NON-NLS-1$
		typeBrowseButton.setImage(image);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		typeBrowseButton.setLayoutData(gridData);
		typeBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) { browseButtonSelected(); }
		});
		// The button shows only an image, so its accessible name is supplied here for screen
		// readers, reusing the tooltip text.
		typeBrowseButton.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = Messages.CompositeAttributeComposite_Browse;
			}
		});
		
		descriptionLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		descriptionLabel.setLayoutData(gridData);
		descriptionLabel.setText(Messages.CompositeAttributeComposite_Desc);

		// SWT.MULTI allows line breaks in the description; its text is read back the same way as
		// the single-line fields.
		description = new Text(partsParent, SWT.MULTI | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		description.setLayoutData(gridData);
		
		Label emptyLabel2 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel2.setLayoutData(gridData);
		
		// This filler takes the first column of a new row, so the required check box lines up
		// under the input fields rather than under the labels.
		Label emptyLabel3 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel3.setLayoutData(gridData);
		
		
		required = new Button(partsParent, SWT.CHECK );
		required.setText(Messages.CompositeAttributeComposite_Required);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		required.setLayoutData(gridData);
		
		Label emptyLabel3a = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel3a.setLayoutData(gridData);

		// The separator spans all three columns and so fills a whole row; its 20-pixel height hint
		// puts space between the two groups.
		Label separator = new Label(partsParent, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		gridData.heightHint = 20;
		separator.setLayoutData(gridData);
		
		displayNameLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		displayNameLabel.setLayoutData(gridData);
		displayNameLabel.setText(Messages.CompositeAttributeComposite_Display);

		displayName = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		displayName.setLayoutData(gridData);
		
		Label emptyLabel1 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel1.setLayoutData(gridData);
		
		
		
		defaultValueLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		defaultValueLabel.setLayoutData(gridData);
		defaultValueLabel.setText(Messages.CompositeAttributeComposite_Default);

		defaultValue = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		defaultValue.setLayoutData(gridData);
		
		Label emptyLabel8 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel8.setLayoutData(gridData);
		
		
		methodLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		methodLabel.setLayoutData(gridData);
		methodLabel.setText(Messages.CompositeAttributeComposite_MethodSignature);

		method = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		method.setLayoutData(gridData);
		
		Label emptyLabel6 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel6.setLayoutData(gridData);


		targetsLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		targetsLabel.setLayoutData(gridData);
		targetsLabel.setText(Messages.CompositeAttributeComposite_Targets);

		targets = new Text(partsParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		targets.setLayoutData(gridData);
		
		Label emptyLabel7 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel7.setLayoutData(gridData);
		
		
		// Same pattern as the required row: an empty first cell, the check box in the input
		// column, then an empty third cell.
		Label emptyLabel4 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel4.setLayoutData(gridData);
		
		preferred = new Button(partsParent, SWT.CHECK );
		preferred.setText(Messages.CompositeAttributeComposite_Preferred);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		preferred.setLayoutData(gridData);
		
		Label emptyLabel4a = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel4a.setLayoutData(gridData);

		Label emptyLabel5 = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel5.setLayoutData(gridData);
		
		expert = new Button(partsParent, SWT.CHECK );
		expert.setText(Messages.CompositeAttributeComposite_Expert);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 400;
		expert.setLayoutData(gridData);
		
		Label emptyLabel5a = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel5a.setLayoutData(gridData);	
	}
	
	/**
	 * Opens a JDT class chooser and copies the selected class's name into the type field;
	 * cancelling, an empty selection or a JavaModelException all leave typeName null, so the field
	 * keeps its previous text.
	 */
	private void browseButtonSelected() {
		String typeName = null;
		// The progress dialog is the runnable context in which the chooser runs its type search.
		IRunnableContext context = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {			
			// Only classes are offered and multiple selection is off, so only the first result is
			// used.
			SelectionDialog dialog = JavaUI.createTypeDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), context, project, IJavaElementSearchConstants.CONSIDER_CLASSES, false);
			dialog.setTitle(Messages.ChooseJavaClass_Title);
			dialog.setMessage(Messages.ChooseJavaClass_Message);
			if (dialog.open() == Window.OK){
				Object[] result = dialog.getResult();
				if (result!=null && result.length>0){
					// This local IType hides the type field only inside this block; the setText
					// call after the try refers to the Text field again.
					IType type = (IType)result[0];
					// Passing '.' joins nested class names with a dot, so an inner class comes out
					// as Outer.Inner rather than Outer$Inner.
					typeName = type.getFullyQualifiedName('.');
				}
			}
		}
		catch (JavaModelException e) {
			// ignore
		}
		if (typeName != null)
			type.setText(typeName);
	}
	
	/**
	 * The getters return the live widgets, not copies of their values, so callers must read them
	 * before the controls are disposed.
	 */
	public Text getNameTextField() {
		return name;
	}

	public Text getDisplayName() {
		return displayName;
	}

	public Text getType() {
		return type;
	}

	public Button getRequired() {
		return required;
	}

	public Button getExpert() {
		return expert;
	}

	public Button getPreferred() {
		return preferred;
	}
	
	public Text getDescription() {
		return description;
	}

	public Text getDefaultValue() {
		return defaultValue;
	}

	public Text getMethod() {
		return method;
	}

	public Text getTargets() {
		return targets;
	}
	
	public Button getTypeBrowseButton() {
		return typeBrowseButton;
	}
	
}
