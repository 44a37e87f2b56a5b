/*
 * Wizard page for naming a new pattern and choosing the project it goes into. A warning box
 * appears when that project has neither Dojo Mobile nor both jQuery and jQuery Mobile. The
 * project, name and id fields are bound to data model properties. The Browse button opens a
 * project picker that accepts only projects holding a pattern set file. validateProject runs once
 * when the controls are built and again after each Browse pick; it toggles the name and id fields,
 * the alert box and its two help links together. The alert's links open context help topics and
 * leave the project unchanged.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.wizards;

import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternSetEditor;
import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;
import com.ibm.etools.rpe.mobile.patterns.internal.utils.Utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class PatternCreationWizardPage extends DataModelWizardPage {
	/**
	 * Holds the target project name; it is bound to PROJECT_NAME and is also written by
	 * handleBrowse.
	 */
	private Text containerText;

	private Text fileText;

	private Text idText;
    
    /**
     * Hand-painted warning box whose visibility is switched by validateProject.
     */
    private Composite alert;
    /**
     * Help links inside the alert; they are enabled only while the alert is shown.
     */
    private Link addDojoLink;
    private Link addJQueryLink;

	public PatternCreationWizardPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.PatternCreationWizardPage_ui_pattern_page_title);

		this
				.setDescription(Messages.PatternCreationWizardPage_ui_pattern_page_desc);
	}

	/**
	 * Builds two stacked areas in a one-column outer composite: a three-column form, with the
	 * alert box below it. Each form row fills three cells (label, field, then a button or an empty
	 * label), which is why blank labels follow the name and id fields.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite container = new Composite(composite, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Setting the column count after setLayout still takes effect, because the layout object
		// is read when the composite is laid out.
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);

		container.setLayoutData(gd);
		Label label = new Label(container, SWT.NULL);
		label.setText(Messages.PatternCreationWizardPage_pattern_project);

		containerText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		containerText.setLayoutData(gd);
		this.synchHelper
				.synchText(
						containerText,
						"com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PROJECT_NAME", //$NON-NLS-1$
						null);
		Button button = new Button(container, SWT.PUSH);
		button.setText(Messages.PatternCreationWizardPage_browse);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowse();
			}
		});

		// create separator line
		label = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning all three columns keeps the separator on a row of its own.
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);

		label = new Label(container, SWT.NULL);
		label.setText(Messages.PatternCreationWizardPage_pattern_name);

		fileText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fileText.setLayoutData(gd);
		this.synchHelper.synchText(fileText,
				"com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_NAME", null); //$NON-NLS-1$

		// create empty space
		label = new Label(container, SWT.NULL);

		label = new Label(container, SWT.NULL);
		label.setText(Messages.PatternCreationWizardPage_pattern_id);

		idText = new Text(container, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		idText.setLayoutData(gd);
		this.synchHelper.synchText(idText,
				"com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_ID", null); //$NON-NLS-1$

		// Empty third cell that closes the id row.
		label = new Label(container, SWT.NULL);

		// When init already filled in the project from the selection, focus goes straight to the
		// pattern name.
		if (getDataModel().isPropertySet(
				"com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PROJECT_NAME")) { //$NON-NLS-1$
			fileText.setFocus();
		}

		// The alert is placed in the outer composite rather than the form, so it sits below all
		// three columns.
		alert = new Composite(composite, 2621440);
		GridLayoutFactory.swtDefaults().margins(9, 9).spacing(1, 1).numColumns(2).equalWidth(false).applyTo(alert);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER)
		.grab(true, false)
		.applyTo(alert);
		// Painted by hand: a rounded rectangle with 10-pixel corner arcs is filled with the info
		// background and outlined in the error border colour. Width and height are reduced by 1 so
		// the outline stays inside the control's bounds.
		alert.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent paintEvent) {
				paintEvent.gc.setForeground(JFaceColors.getErrorBorder(paintEvent.display));
				paintEvent.gc.setBackground(paintEvent.display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
				Rectangle r = alert.getBounds();
				paintEvent.gc.fillRoundRectangle(0, 0, r.width - 1,
						r.height - 1, 10, 10);
				paintEvent.gc.drawRoundRectangle(0, 0, r.width - 1,
						r.height - 1, 10, 10);
			}
		});
		label = new Label(alert, SWT.NONE);
		label.setImage(Display.getCurrent()
				.getSystemImage(SWT.ICON_ERROR));
		// Each child is given the info background as well; otherwise it would draw its own default
		// background over the painted box.
		label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		Composite textComposite = new Composite(alert, SWT.NONE);
		GridLayoutFactory.swtDefaults().extendedMargins(2, 0, 0, 0).spacing(1, 0).numColumns(1).equalWidth(false).applyTo(textComposite);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER)
		.grab(true, false)
		.applyTo(textComposite);
		textComposite.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		label = new Label(textComposite, SWT.WRAP);
		label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		label.setText(Messages.NewPatternProjectWizardPage_framework_alert_text);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER)
		.grab(true, false)
		.applyTo(label);

		Composite linkComposite = new Composite(textComposite, SWT.WRAP);
		// Four columns hold the lead-in text, the Dojo link, the "or" text and the jQuery link on
		// one row.
		GridLayoutFactory.swtDefaults().margins(1, 1).numColumns(4).equalWidth(false).applyTo(linkComposite);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER)
		.grab(true, true)
		.applyTo(linkComposite);
		linkComposite.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		label = new Label(linkComposite, SWT.NONE);
		label.setText(Messages.NewPatternProjectWizardPage_framework_alert_see);
		label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		addDojoLink = new Link(linkComposite, SWT.NONE);
		// The empty href only makes the text clickable; the selection listener decides what
		// happens on a click.
		addDojoLink.setText("<a href=\"\">" + Messages.NewPatternProjectWizardPage_framework_alert_dojo_link + "</a>"); //$NON-NLS-1$
		addDojoLink.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		/* When the user clicks the Add Dojo link, we display the context help for Adding Dojo. */
		addDojoLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Context id of the help topic that the workbench help system shows.
				String contextHelpID  = "com.ibm.etools.rpe.mobile.patterns.adding_dojo";
				PlatformUI.getWorkbench().getHelpSystem()
							.displayHelp(contextHelpID);
			}
		});
		
		label = new Label(linkComposite, SWT.NONE);
		label.setText(Messages.NewPatternProjectWizardPage_framework_alert_or);
		label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		addJQueryLink = new Link(linkComposite, SWT.NONE);
		addJQueryLink.setText("<a href=\"\">" + Messages.NewPatternProjectWizardPage_framework_alert_jquery_link + "</a>"); //$NON-NLS-1$
		addJQueryLink.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		/* When the user clicks the Add jQuery link, we display the context help for Adding jQuery. */
		addJQueryLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Same approach as the Dojo link, pointing to the jQuery help topic.
				String contextHelpID  = "com.ibm.etools.rpe.mobile.patterns.adding_jquery";
				PlatformUI.getWorkbench().getHelpSystem()
							.displayHelp(contextHelpID);
			}
		});
		
		// The first check runs only now, because validateProject touches the name and id fields,
		// the alert and both links, and all of them must already exist.
		this.validateProject();
		
		return container;
	}

	/**
	 * The three bound properties that the base page validates to set its error message and
	 * completion.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PROJECT_NAME", //$NON-NLS-1$
				"com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_NAME", //$NON-NLS-1$
				"com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_ID" }; //$NON-NLS-1$

	}

	/**
	 * Opens a project selection dialog to choose the new value for
	 * the container field.
	 */

	private void handleBrowse() {
		// Offers the workspace root's top-level elements; the validator then accepts only a
		// project in which MobilePatternSetEditor finds a pattern set file.
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				getShell(), new WorkbenchLabelProvider());
		dialog.setElements(new WorkbenchContentProvider()
				.getElements(ResourcesPlugin.getWorkspace().getRoot()));
		dialog.setMultipleSelection(false);
		dialog.setSize(80, 20);
		dialog
				.setMessage(Messages.PatternCreationWizardPage_select_pattern_project_banner);
		dialog.setValidator(new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) {

				// Only the first element is checked, which matches the single selection set above.
				if (selection[0] instanceof IProject) {
					IProject project = (IProject) selection[0];
					MobilePatternSetEditor editor = new MobilePatternSetEditor(
							project);
					if (editor.getPatternSetFile() != null) {
						return Status.OK_STATUS;
					}

				}
				// Any other choice, including a project without a pattern set file, reports an
				// error status to the dialog.
				return new Status(
						IStatus.ERROR,
						"com.ibm.etools.rpe.mobile.patterns", Messages.PatternCreationWizardPage_select_pattern_project); //$NON-NLS-1$
			}
		});

		if (dialog.open() == Window.OK) {
			Object[] result = dialog.getResult();
			if (result.length == 1) {

				// Setting the text pushes the name into PROJECT_NAME through the binding, so the
				// validateProject call that follows sees the newly picked project.
				containerText.setText(((IProject) result[0]).getName());
				this.validateProject();
				fileText.setFocus();
			}
		}
	}

    /**
     * Validate that the selected target project has a Dojo Mobile or jQuery Mobile framework.
     * If neither framework is present, an alert is displayed on the page and the
     * pattern fields are disabled; otherwise the alert is hidden.
     */
    private void validateProject() {
    	// getProject returns a handle whether or not a project with that name exists.
    	String projectName = this.getDataModel().getStringProperty("com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PROJECT_NAME"); //$NON-NLS-1$
    	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    	
    	// Either framework is enough: Dojo Mobile alone, or jQuery together with jQuery Mobile.
    	// For example, a project with plain jQuery but no jQuery Mobile fails both checks and gets
    	// the alert.
    	if (!Utils.projectHasDojo(project) && !Utils.projectHasJQuery(project)) {
    		setErrorMessage(Messages.PatternCreationWizardPage_no_framework_added);
    		
    		fileText.setEnabled(false);
    		idText.setEnabled(false);
    		
    		this.alert.setVisible(true);
    		this.addDojoLink.setEnabled(true);
    		this.addJQueryLink.setEnabled(true);
    	} else {
    		// With a framework present, the fields are reopened and the alert and its links are
    		// hidden and disabled.
    		fileText.setEnabled(true);
    		idText.setEnabled(true);
    		
    		this.alert.setVisible(false);
    		this.addDojoLink.setEnabled(false);
    		this.addJQueryLink.setEnabled(false);
    	}
    }

}
