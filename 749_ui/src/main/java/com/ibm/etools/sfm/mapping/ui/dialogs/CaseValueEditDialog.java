/*
 * Modal dialog for editing a pair of ESQL expressions, a case and a value, each shown in an
 * expression field with a status marker beside it. Callers set the expressions, their enabled
 * flags, the domain UI and the messages in scope before opening. The domain UI supplies the title
 * and labels, and the messages feed both the fields' scope and the validator. Every modification
 * copies the edited text back into fCase or fValue and revalidates both fields, so getCase and
 * getValue return the latest text after the dialog closes. Bidi language listeners are added to
 * the text widgets when the bidi property is on.
 */
package com.ibm.etools.sfm.mapping.ui.dialogs;

import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.ccl.mapping.ui.registry.IDomainUI;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator;
import com.ibm.etools.sfm.expressions.ui.widgets.ExpressionText;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CaseValueEditDialog extends TrayDialog implements Listener {
	public static final String copyright = 
		"Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "AIMCSFM00 5724T07 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2008 " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$

	protected ExpressionText caseText; 
	protected StatusMarker caseMarker; 
	protected ExpressionText valueText; 
	protected StatusMarker valueMarker; 
	protected String fCase; 
	protected boolean fCaseEnabled; 
	protected String fValue; 
	protected boolean fValueEnabled; 
	protected List<MRMessage> messages;
	protected IDomainUI fDomainUI;
	/**
	 * Read once when the dialog object is created; changing the property later does not affect an
	 * already built dialog.
	 */
	private boolean isBidi = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"); // BiDi - Switch dependent //$NON-NLS-1$
	
	/**
	 * Both fields start enabled; the setters must run before the dialog is opened, since
	 * createDialogArea reads the flags and texts only once.
	 */
	public CaseValueEditDialog(Shell shell) {
		super(shell);
		fCaseEnabled = true;
		fValueEnabled = true; 
	}
	
	/**
	 * getDomainUI is dereferenced here without a check, so setDomainUI has to be called before the
	 * shell is created.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		newShell.setText(getDomainUI().getUIMessages().getString("section.sfcase.editdlg.title")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell,
			"com.ibm.etools.sfm.fmap0003"); //$NON-NLS-1$
	}
	
	protected Control createDialogArea(Composite parent) {
		FormToolkit toolkit = new FormToolkit(getShell().getDisplay());
		Composite caseValueComp = toolkit.createComposite(parent, SWT.NONE);
		// Three columns give each row a label, a status marker and the expression field, in that
		// order.
		caseValueComp.setLayout(new GridLayout(3, false));
		caseValueComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		FormText ft = null;
		String label = null;
		GridData data = null;
		
		//set up the case
		label = getDomainUI().getUIMessages().getString("section.sfcase.case");//$NON-NLS-1$
		ft = toolkit.createFormText(caseValueComp, false);
		ft.setText(label, true, false);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.minimumWidth = 80;
		ft.setLayoutData(data);
		
		caseMarker = new StatusMarker(caseValueComp, SWT.NONE);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		caseMarker.setLayoutData(data);
		// The cancel status is only a starting value; the validate call at the end of this method
		// replaces it.
		caseMarker.setStatus(Status.CANCEL_STATUS);
		
		caseText = new ExpressionText(caseValueComp, SWT.SINGLE);
		data = new GridData(); 
		data.widthHint = 300;
		caseText.setLayoutData(data);
		caseText.setEnabled(fCaseEnabled);
		caseText.setText(fCase);
		caseText.setMessagesInScope(getMessages());
		// The listener is attached after the initial text is set, and the final validate call
		// covers the starting contents.
		caseText.addListener(SWT.Modify, this);
		
		// BiDi - Begin - Make the text box bidi-aware.
		if (isBidi) BidiTools.addLanguageListener(caseText.getSourceViewer().getTextWidget());
		// BiDi - End
		
		//set up the value
		label = getDomainUI().getUIMessages().getString("section.sfcase.value");//$NON-NLS-1$
		ft = toolkit.createFormText(caseValueComp, false);
		ft.setText(label, true, false);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.minimumWidth = 80;
		ft.setLayoutData(data);
		
		valueMarker = new StatusMarker(caseValueComp, SWT.NONE);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		valueMarker.setLayoutData(data);
		valueMarker.setStatus(Status.CANCEL_STATUS);
		
		valueText = new ExpressionText(caseValueComp, SWT.SINGLE);
		data = new GridData(); 
		data.widthHint = 300;
		valueText.setLayoutData(data);
		valueText.setEnabled(fValueEnabled);
		valueText.setText(fValue);
		valueText.setMessagesInScope(getMessages());
		valueText.addListener(SWT.Modify, this);
		
		// BiDi - Begin - Make the text box bidi-aware.
		if (isBidi) BidiTools.addLanguageListener(valueText.getSourceViewer().getTextWidget());
		// BiDi - End
		
		validate();
		
		return caseValueComp;
	}
	
	public String getCase() {
		return fCase;
	}
	
	public void setCase(String caseExp) {
		fCase = caseExp;
	}
	
	public boolean isCaseEnabled() {
		return fCaseEnabled;
	}
	
	public void setCaseEnabled(boolean caseEnabled) {
		fCaseEnabled = caseEnabled;
	}
	
	public String getValue() {
		return fValue;
	}
	
	public void setValue(String value) {
		fValue = value;
	}
	
	public boolean isValueEnabled() {
		return fValueEnabled;
	}
	
	public void setValueEnabled(boolean valueEnabled) {
		fValueEnabled = valueEnabled;
	}
	
	public IDomainUI getDomainUI() {
		return fDomainUI;
	}
	
	public void setDomainUI(IDomainUI domainUI) {
		fDomainUI = domainUI;
	}
	
	public List<MRMessage> getMessages() {
		return messages;	
	}
	
	public void setMessages(List<MRMessage> messages) {
		this.messages = messages;
	}
	
	/**
	 * Modify events from either field update the stored text; both markers are then refreshed, not
	 * only the one for the changed field.
	 */
	public void handleEvent(Event event) {
		if(event.widget == caseText)
			fCase = caseText.getText();
		else if (event.widget == valueText)
			fValue = valueText.getText();
		
		validate();
	}
	
	/**
	 * A disabled field skips validation, and its marker is set to a null status, clearing any
	 * earlier error. A null expression is validated as an empty string. Marker messages are joined
	 * with a CRLF between them, so two markers A and B give A, CRLF, B. The first marker is
	 * recognised by identity, so it gets no leading separator.
	 */
	public void validate() {
		EsqlExpressionValidator validator = new EsqlExpressionValidator(getMessages());
		List<EsqlExpressionValidator.ValidationMarker> markers = null;
		IStatus status = null;
		String errorMessage = null;
		
		if (isCaseEnabled()) {
			String caseExp = fCase == null ? new String() : fCase;
			markers = validator.validate(caseExp);
			if(!markers.isEmpty()) {
				errorMessage = new String();
				for(EsqlExpressionValidator.ValidationMarker marker : markers) {
					if(marker != markers.get(0))
						errorMessage += "\r\n"; //$NON-NLS-1$
					errorMessage += marker.getMessage();
				}
				status = createErrorStatus(errorMessage);
			}
		}
		
		caseMarker.setStatus(status);
		
		// Reset so the value marker does not inherit an error status from the case check.
		status = null;
		if (isValueEnabled()) {
			String valueExp = fValue == null ? new String() : fValue;
			markers = validator.validate(valueExp);
			if(!markers.isEmpty()) {
				errorMessage = new String();
				for(EsqlExpressionValidator.ValidationMarker marker : markers) {
					if(marker != markers.get(0))
						errorMessage += "\r\n"; //$NON-NLS-1$
					errorMessage += marker.getMessage();
				}
				status = createErrorStatus(errorMessage);
			}
		}
		
		valueMarker.setStatus(status);
	}
	
	/**
	 * A null message becomes empty; the status has severity ERROR and uses the mapping UI plug-in
	 * id.
	 */
	protected IStatus createErrorStatus(String message){
		if (message == null)
			message = ""; //$NON-NLS-1$
		return new Status(IStatus.ERROR, "com.ibm.ccl.mapping.ui", IStatus.OK, message, null); //$NON-NLS-1$
	}
}
