/*
 * Dialog for creating or editing a single composite attribute on a page. The constructor stores
 * the project, the page Document and the attribute node, which is null when the attribute is new.
 * createDialogArea builds the shared form, fills it from the node's attributes when there is one,
 * and wires the name and type fields to validate. validate shows the first failing check, name
 * before class, and sets the OK button's state from it. okPressed runs the subclass's finish
 * before the dialog closes.
 */
package com.ibm.etools.jsf.composite.internal.pagedata.ui;

import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An abstract Dialog that allows editing of new and existing composite attributes
 */
public abstract class AbstractCompositeAttributeDialog extends
		StatusDialog {

	private IProject project;

	/**
	 * Null for a new attribute; otherwise cast to Element and read for its name, type, description
	 * and required values.
	 */
	private Node node;

	private Document page;

	private CompositeAttributeComposite contents;

	/**
	 * @param parent
	 */
	public AbstractCompositeAttributeDialog(Shell parent, IProject project,
			Document page, Node attributeNode) {

		super(parent);
		this.project = project;
		this.page = page;
		this.node = attributeNode;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		Composite area = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 5;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		area.setLayout(gridLayout);
		area.setLayoutData(gridData);

		// The standard controls
		contents = new CompositeAttributeComposite(area, SWT.NONE);
		// Gives the form the project that scopes the type search behind its browse button.
		contents.setProject(getProject());
		if (getNode() != null) {
			// Just in case this is an edit dialog, prefill the widgets
			Element el = (Element) getNode();

			String name = el.getAttribute("name");
			if (name == null)
				name = "";
			String type = el.getAttribute("type");
			if (type == null)
				type = "";
			String desc = el.getAttribute("description");
			if (desc == null)
				desc = "";
			String reqVal = el.getAttribute("required");
			// Only the exact string "true" selects the checkbox, so "TRUE" or a missing value
			// leaves it cleared.
			boolean required = "true".equals(reqVal);

			contents.getNameTextField().setText(name);
			contents.getType().setText(type);
			contents.getDescription().setText(desc);
			contents.getRequired().setSelection(required);
		}

		// Hooking up listeners for validation
		contents.getNameTextField().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				AbstractCompositeAttributeDialog.this.validate();
			}
		});
		contents.getType().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				AbstractCompositeAttributeDialog.this.validate();
			}
		});

		// Set help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area,
				"com.ibm.etools.jsf.composite.DefCompAttr");

		setTitle(getTitle());

		// Runs once before the user types, so an empty new dialog opens with the name error
		// already showing and OK disabled.
		validate();

		return area;
	}

	protected abstract String getTitle();

	protected void validate() {

		IStatus nameStatus = validateName();
		IStatus classStatus = validateClass();

		// Both checks always run, but the class result is reported only when the name passes.
		if (nameStatus.getSeverity() != IStatus.OK) {
			updateStatus(nameStatus);
			this.updateButtonsEnableState(nameStatus);
			return;
		} else if (classStatus.getSeverity() != IStatus.OK) {
			updateStatus(classStatus);
			this.updateButtonsEnableState(classStatus);
			return;
		} else {
			updateStatus(Status.OK_STATUS);
			this.updateButtonsEnableState(Status.OK_STATUS);
			return;
		}
	}

	protected IStatus validateName() {

		String name = contents.getNameTextField().getText();
		String message = "";
		int severity = IStatus.OK;

		// An empty name is an error; a non-empty name must first pass the JDT property-name check.
		if (name != null && !name.equals("")) {

			//Use the JDT validation status
			IStatus status = JavaTypeUtil.validatePropertyName(name);
			if (!status.isOK()) {
				message = status.getMessage();
				severity = status.getSeverity();
			}
			
			if (severity == IStatus.OK) {
				// Item must be non-null and not equal to another one
				if (getNode() == null
						|| !name.equals(((Element) getNode())
								.getAttribute("name"))) {
					// Existing names are the keys of the map CompositeUtil builds from the page's
					// attributes.
					Set<String> attrNames = CompositeUtil
							.extractCompositeAttributes(page).keySet();
					if (attrNames.contains(name)) {
						message = NLS.bind(
								Messages.AbstractCompositeAttributeDialog_6,
								name);
						severity = IStatus.ERROR;
					}
				}
			}
		} else {
			severity = IStatus.ERROR;
			message = Messages.AbstractCompositeAttributeDialog_5;
		}

		IStatus result = new Status(severity, "com.ibm.etools.jsf.composite", //$NON-NLS-1$
				message);
		return result;
	}

	protected IStatus validateClass() {

		String message = "";
		int severity = IStatus.OK;

		// Strip any array brackets and make sure the class can be
		// found in the project
		String className = contents.getType().getText().trim();
		// Strips every trailing "[]", so "java.lang.String[][]" is looked up as
		// "java.lang.String".
		while (className.endsWith("[]")) { //$NON-NLS-1$
			className = className.substring(0, className.length() - 2);
		}
		if (className != null && !className.equals("")) {
			try {
				IJavaProject jProj = JavaCore.create(getProject())
						.getJavaProject();
				// A null result means the type is not visible from the project, which is reported
				// as an error naming the class.
				IType type = jProj.findType(className);
				if (type == null) {
					severity = IStatus.ERROR;
					message = NLS
							.bind(
									Messages.AbstractCompositeAttributeDialog_9,
									className);
				}
			} catch (JavaModelException ex) {
			}
		} else {
			severity = IStatus.ERROR;
			message = Messages.AbstractCompositeAttributeDialog_8;
		}

		IStatus result = new Status(severity, "com.ibm.etools.jsf.composite", //$NON-NLS-1$
				message);
		return result;
	}

	/**
	 * Subclasses should add the value of the attribute to the XML DOM
	 */
	public abstract void finish();

	// Getters
	protected IProject getProject() {

		return project;
	}

	protected Node getNode() {

		return node;
	}

	protected Document getPage() {

		return page;
	}

	protected CompositeAttributeComposite getContentsComposite() {

		return contents;
	}

	/**
	 * Called when the OK button is pressed
	 */
	protected void okPressed() {
		// finish runs before super.okPressed closes the dialog, while the form widgets can still
		// be read.
		finish();
		super.okPressed();
	}

}
