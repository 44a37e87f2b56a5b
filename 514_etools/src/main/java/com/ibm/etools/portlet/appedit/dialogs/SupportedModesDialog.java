/*
 * Dialog for editing one supports entry of a portlet, with a MIME type combo and a table of
 * portlet modes, plus a second table of window states when the portlet API type is "JSR286".
 * Callers preset the MIME type, the list of MIME types already in use, and the modes and states
 * before opening; presetting a MIME type locks the combo. OK is enabled only while the MIME type
 * is non-blank. okPressed refuses a MIME type that is already in the existing list, then collects
 * the window states, so getMimeType, getPortletModes and getWindowState return the edited values.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SupportedModesDialog extends AbstractTableEditor {

	protected Combo fMimeTypeCombo;

	private String fSelectedMimeType;

	private List fExistingMimeType;

	private Resource resource;
	
	private List windowStates;
	
	/**
	 * Created only for "JSR286" portlets and not opened as a dialog here; only its table composite
	 * is embedded in this dialog, and each window-state call is skipped while it is null.
	 */
	private WindowState_Table fWindowStateTable = null;

	/** MIME type of "text/html" */
	protected static final String TEXT_HTML = "text/html"; //$NON-NLS-1$

	/** MIME type of "text/vnd.wap.wml" */
	protected static final String TEXT_WML = "text/vnd.wap.wml"; //$NON-NLS-1$

	public SupportedModesDialog(Shell parentShell, String title, Resource resource, String portletAPItype) {
		super(parentShell, title);

		// if the selected portlet is a JSR286 portlet, then create the table editor for
		// the window state
		if (portletAPItype.equals("JSR286")){ //$NON-NLS-1$
			fWindowStateTable = new WindowState_Table(parentShell, "window state");
			
		}

		this.resource = resource;
	}

	protected Control createDialogArea(Composite parent) {
		int numColumns = 2;
		Composite composite = (Composite)super.createDialogArea(parent);
		Composite group = new Composite(composite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.numColumns = numColumns;
		group.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);

		//create the option to selecting the MiMeType
		createMIMESelectionTypeField(group, numColumns);
		tableTitle = PortletAppEditUI._UI_SupportedModesDialog_portlet_modes;
		columnTitles = new String[] {PortletAppEditUI._UI_SupportedModesDialog_portlet_mode};
		createParameterComposite(group, numColumns);

		// The nested table's titles are set directly because only its createParameterComposite
		// runs here; its own createDialogArea, which sets other titles, is not called.
		if (fWindowStateTable != null){
			fWindowStateTable.tableTitle = PortletAppEditUI._UI_SupportedModesDialog_window_states;
			fWindowStateTable.columnTitles = new String[] {PortletAppEditUI._UI_SupportedModesDialog_window_state};
			fWindowStateTable.createParameterComposite(group, numColumns);
		}

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.ibm.etools.portlet.portletappedit.portletxml1111");//$NON-NLS-1$

		return composite;
	}

	protected Control createMIMESelectionTypeField(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;
		composite.setLayoutData(gd);
		Label mimeTypeLabel = new Label(composite, SWT.NONE);
		mimeTypeLabel.setText(PortletAppEditUI._UI_SupportedModesDialog_Mime_Type);
		gd = new GridData();
		mimeTypeLabel.setLayoutData(gd);

		fMimeTypeCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN);
		// If the MIME-type is set then disable the combo
		if (fSelectedMimeType != null) {
			fMimeTypeCombo.setText(fSelectedMimeType);
			fMimeTypeCombo.setEnabled(false);
		}
		// Add the avaiable MIME types to the combo
		fMimeTypeCombo.add(TEXT_HTML);
		// The WML type is offered only when RuntimeExtensionUtil reports that the resource
		// supports its runtime extension.
		if (RuntimeExtensionUtil.isWPExtensionSupported(getResource())) {
			fMimeTypeCombo.add(TEXT_WML);
		}
		fMimeTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fMimeTypeCombo.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				handleMimeTypeModified(e);
			}

		});
		fMimeTypeCombo.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleMimeTypeSelectionChanged(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				/* not used */
			}

		});
		return composite;
	}

	protected void handleMimeTypeSelectionChanged(SelectionEvent e) {
		setEnabled();
	}

	protected void handleMimeTypeModified(Event e) {
		setEnabled();
	}

	private void setEnabled() {
		// Example: "text/html" enables OK, while "" or "   " trims to length 0 and disables it.
		int length = fMimeTypeCombo.getText().trim().length();
		getButton(IDialogConstants.OK_ID).setEnabled(length != 0);

	}

	protected void okPressed() {
		fSelectedMimeType = fMimeTypeCombo.getText();
		// A duplicate shows a warning and returns without calling super.okPressed, so the dialog
		// stays open for another choice; the match is exact and case-sensitive, so "Text/HTML"
		// does not match "text/html".
		if (alreadyExist(fSelectedMimeType)) {
			MessageDialog.openWarning(getShell(), PortletAppEditMsg._UI_SupportedModesDialog_mime_type_already_exist_title,
					PortletAppEditMsg._UI_SupportedModesDialog_mime_type_already_exist);
			return;
		}
		// save the window states if there is any
		if(fWindowStateTable != null) {
			// The nested table's okPressed is called before its values are read into windowStates,
			// which getWindowState returns after OK.
			fWindowStateTable.okPressed();
			windowStates = fWindowStateTable.getValues();
		}
		
		super.okPressed();
	}

	private boolean alreadyExist(String mime) {
		// A null existing list means there is no duplicate check.
		if (fExistingMimeType == null)
			return false;
		Iterator ite = fExistingMimeType.iterator();
		while (ite.hasNext()) {
			String m = (String)ite.next();
			if (m.equals(mime)) {
				return true;
			}
		}
		return false;
	}

	public String getMimeType() {
		return fSelectedMimeType;
	}

	public void setExistingMimeType(List list) {
		fExistingMimeType = list;
	}

	public void setMimeType(String mimeType) {
		fSelectedMimeType = mimeType;
	}

	public void setPortletModes(List modes) {
		setValues(modes);
	}

	public List getPortletModes() {
		return getValues();
	}

	/**
	 * Ignored when the portlet has no window-state table.
	 */
	public void setWindowStates(List modes){
		if (fWindowStateTable != null){
			fWindowStateTable.setValues(modes);
		}
		
	}
	public List getWindowState(){
		// Null when there is no window-state table or OK has not been accepted.
		if (windowStates != null) {
			return windowStates;
		}
		return null;
	}

	protected Control createButtonBar(Composite parent) {
		Control comp = super.createButtonBar(parent);
		// Sets OK's initial state from the combo text, which is non-empty only when a MIME type
		// was preset.
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(fMimeTypeCombo.getText().trim().length() != 0);
		return comp;
	}

	protected Resource getResource() {
		return resource;
	}
}
