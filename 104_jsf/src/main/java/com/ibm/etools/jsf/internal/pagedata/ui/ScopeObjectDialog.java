/*
 * A modal dialog that collects a name and a runtime Java type for a scoped object, and enables OK
 * only while both pass validation. Callers may preset the name and type with setValue and
 * setRuntimeType before open(). createContents then copies those values into the text fields. Each
 * edit of either field, including a type picked through the browse button, fires the Modify
 * listener and reruns validateUserInput. That method rewrites value and runtimeType from the
 * fields, so after OK the getters return the trimmed, validated entries.
 */
package com.ibm.etools.jsf.internal.pagedata.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.pagedata.JsfPersistenceManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * 
 * Generic dialog for getting the name and runtime type ojects that the user
 * enters to create variables in the request, session, application, or flash
 * scopes.
 *  
 * 
 */
public class ScopeObjectDialog extends Dialog implements Listener {
	/**
	 * Holds the name. It is preset by setValue and later overwritten with the trimmed field text
	 * on each validation.
	 */
	private String value;

	private Text valueText;

	private String runtimeType;

	private Text runtimeTypeText;

	/**
	 * When false, the type field and browse button are disabled. It must be set before the dialog
	 * area is built to take effect.
	 */
	private boolean allowCustomType;

	private String message;

	private String titleText;

	private Button browseType;

	private Label errorMsg;

	private IProject project;

	private String scope;

	private IDOMDocument webPage;

	/**
	 * The name captured when the dialog area was built, which is the preset value or null.
	 * Re-entering it skips the existence check, so an object being configured is not reported as
	 * clashing with itself.
	 */
	private String originalName;

	public ScopeObjectDialog(Shell parentShell, IProject project, String title,
			String msg, String scope, IDOMDocument doc) {
		super(parentShell);

		this.project = project;
		this.titleText = title;
		this.message = msg;
		this.scope = scope;
		this.webPage = doc;

		this.allowCustomType = true; // default
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText(titleText);

		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		composite.setLayout(layout);

		Label label1 = new Label(composite, SWT.NONE);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label1.setLayoutData(data);
		label1.setText(message);

		Composite childArea = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		childArea.setLayout(layout);

		// Name
		Label label2 = new Label(childArea, SWT.NULL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		label2.setLayoutData(data);
		label2.setText(Messages.ScopesDialog_Name);
		valueText = new Text(childArea, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		valueText.setLayoutData(data);
		valueText.addListener(SWT.Modify, this);

		// RuntimeType
		Label label3 = new Label(childArea, SWT.NULL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		label3.setLayoutData(data);
		label3.setText(Messages.ScopesDialog_Type);
		runtimeTypeText = new Text(childArea, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		runtimeTypeText.setLayoutData(data);
		GridData gData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gData.widthHint = 300;
		runtimeTypeText.setLayoutData(gData);
		// Setting the text here happens before the Modify listener is attached at the step below,
		// so it does not trigger validation.
		if (runtimeType != null) {
			runtimeTypeText.setText(runtimeType);
		}
		if (!allowCustomType) {
			runtimeTypeText.setEnabled(false);
		}

		runtimeTypeText.addListener(SWT.Modify, this);

		browseType = new Button(childArea, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		browseType.setLayoutData(data);
		// Button has to have text to talk to screenreader
		browseType.setText(Messages.ScopesDialog_Spacer);
		// The button shows only spacer text, so this listener gives screen readers a meaningful
		// name for the control itself (CHILDID_SELF).
		browseType.getAccessible().addAccessibleListener(
			new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				if (e.childID == ACC.CHILDID_SELF)
					e.result = Messages.ScopesDialog_ChooseType;
			}
		});
		browseType.addListener(SWT.Selection, this);
		if (!allowCustomType) {
			browseType.setEnabled(false);
		}

		// error message
		errorMsg = new Label(childArea, SWT.NULL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		errorMsg.setLayoutData(data);
		errorMsg.setForeground(ColorConstants.red);

		// getValue still returns the caller's preset at this point, because no field edit has run
		// validation yet.
		originalName = getValue();
		return composite;
	}

	/*
	 * (non-Javadoc) Method declared in Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// OK starts disabled and is enabled only by a validation pass. This makes opening an empty
		// dialog impossible to confirm.
		super.createButtonsForButtonBar(parent);

		/* Disable the ok button */
		Button ok = getButton(OK);
		if (ok != null) {
			ok.setEnabled(false);
		}
	}

	public String getValue() {
		return value;
	}

	public String getRuntimeType() {
		return runtimeType;
	}

	/**
	 * Routes browse-button clicks to the type chooser and edits in either text field to
	 * validation.
	 */
	public void handleEvent(Event event) {
		if (event.widget == browseType) {
			handleBrowseButtonPressed();
		}
		else if (event.widget == runtimeTypeText || event.widget == valueText) {
			validateUserInput();

		}
	}

	private void validateUserInput() {
		// Both fields are reread and trimmed on every call. Stored values never lag behind what is
		// on screen.
		runtimeType = runtimeTypeText.getText();
		runtimeType = runtimeType.trim();
		value = valueText.getText();
		value = value.trim();

		// make sure they entered a name
		if (value == null || value.equals("")) { //$NON-NLS-1$
			errorMsg.setText(Messages.ScopesDialog_NameNotNull);
			getButton(OK).setEnabled(false);
			return;
		}

		// make sure they have entered a valid type
		if (runtimeType == null || runtimeType.equals("")) { //$NON-NLS-1$
			errorMsg.setText(Messages.ScopesDialog_TypeNotNull);
			getButton(OK).setEnabled(false);
			return;
		}

		// validate the package name before checking the PDM
		IStatus val = JavaConventions.validatePackageName(value);
		if (val.getSeverity() == IStatus.ERROR) {
			errorMsg.setText(val.getMessage());
			getButton(OK).setEnabled(false);
			return;
		}

		// Keeping the original name is allowed. Otherwise, use a PM to
		// validate the entry.
		if (scope != null && webPage != null) {
			boolean pmResult = false;
			if (originalName != null) {
				if (!originalName.equals(value)) {
					pmResult = checkWithPM(scope, value, webPage);
				} else {
					pmResult = true;
				}
			} else {
				pmResult = checkWithPM(scope, value, webPage);
			}
			if (!pmResult) {
				errorMsg.setText(NLS.bind(
						Messages.ScopesDialog_ObjectExists, value));
				getButton(OK).setEnabled(false);
				return;
			}
		}

		// We're not checking to be sure the type is Serializable.
		IJavaProject jProj = JavaCore.create(project);
		try {
			// check to see if the type is found
			boolean isArrayType = false;
      		// An array type is looked up by its element type: "java.lang.String[]" (length 18)
      		// becomes substring(0, 16) = "java.lang.String", and "[]" is appended again once the
      		// lookup is done.
      		if (runtimeType.endsWith("[]")) {//$NON-NLS-1$
      			isArrayType = true;
        		// remove the [] part of the array type
        		int strLen = runtimeType.length();
        		runtimeType = runtimeType.substring(0, strLen-2);
			
      		}
			// findType returns null when the type is not visible in the project's Java model. OK
			// then stays disabled with a not-found message.
			IType type = jProj.findType(runtimeType);
			
			// if the type is not found
			if (type == null) {
				// no type found - do not allow the user to advance
				errorMsg.setText(NLS.bind(Messages.ScopesDialog_TypeNotFound, runtimeType));
				getButton(OK).setEnabled(false);
			} else {
				// found the type
				errorMsg.setText(""); //$NON-NLS-1$
				getButton(OK).setEnabled(true);
			}
			if (isArrayType) {
				// add the array part back on
	      		runtimeType = runtimeType.concat("[]");//$NON-NLS-1$
			}
		} catch (JavaModelException e) {
			JsfPlugin.log(e);
		}
	}

	/**
	 * Asks the persistence manager whether an object with this name already exists in the scope
	 * for the page. It updates the error label and OK button to match and returns true only when
	 * the name is free.
	 */
	private boolean checkWithPM(String scope, String value, IDOMDocument webPage) {        
        if (JsfPersistenceManager.objectExists(scope, value, webPage, project)) {
            errorMsg.setText(NLS.bind(Messages.ScopesDialog_ObjectExists, value));
            getButton(OK).setEnabled(false);            
            return false;
        }
        else {
            errorMsg.setText(""); //$NON-NLS-1$
            getButton(OK).setEnabled(true);
            return true;
        }
	}

	/**
	 * Opens the project's type chooser. A chosen type is written into the type field, and its
	 * Modify event then reruns validation. A cancelled chooser changes nothing.
	 */
	private void handleBrowseButtonPressed() {
		try {
			SelectionDialog dialog = JavaUI.createTypeDialog(getShell(),
					new ProgressMonitorDialog(getShell()), project,
					256, false);
			dialog.setTitle(Messages.ScopesDialog_BrowseTitle);
			dialog.setMessage(Messages.ScopesDialog_BrowseDesc);
			if (dialog.open() == Dialog.OK) {
				runtimeTypeText.setText(((IType) dialog.getResult()[0])
						.getFullyQualifiedName());
			}
		} catch (JavaModelException e) {
			JsfPlugin.log(e);
		}
	}

	/**
	 * Preset values are pushed into the fields only after super.createContents has built the
	 * button bar. The Modify events they fire run validation, which calls getButton(OK).
	 */
	protected Control createContents(Composite parent) {
		Control ret = super.createContents(parent);

		if (value != null) {
			valueText.setText(value);
		}
		if (runtimeType != null) {
			runtimeTypeText.setText(runtimeType);
		}
		return ret;
	}

	/**
	 * Has an effect on the fields only if called before open(), since the text is copied in during
	 * createContents and createDialogArea.
	 */
	public void setRuntimeType(String newRuntimeType) {
		this.runtimeType = newRuntimeType;
	}

	public void setValue(String newValue) {
		this.value = newValue;
	}

	public boolean isAllowCustomType() {
		return this.allowCustomType;
	}

	public void setAllowCustomType(boolean allowCustomType) {
		this.allowCustomType = allowCustomType;
	}

}
