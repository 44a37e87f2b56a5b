/*
 * Shows a modal dialog with one labelled editor for each given adapter, optionally pre-filled from
 * a table row, and collects the edited values when OK is pressed. The dialog registers itself as a
 * listener on every adapter, so each editor change runs updateButtons. That method enables or
 * disables OK and shows the first error in a status line above the buttons. The status line is
 * created in createButtonBar before the buttons, because updateButtons, which runs right after the
 * buttons are made, writes to it. After OK, getValue returns the adapter values in adapter order.
 * After Cancel it returns an empty list.
 */
package com.ibm.etools.patterns.properties;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.IPOVEditorListener;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.utils.ui.PatternEditorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ComplexPropertyEntryDialog  extends Dialog implements IPOVEditorListener{
	public static int DIALOG_MIN_WIDTH=300;
	public static int DIALOG_MIN_HEIGHT=50;
	
	/**
	 * Filled only by okPressed, with one entry per adapter in the same order as propertyEditors.
	 */
	protected ArrayList data = new ArrayList();
	protected List<IPOVEditorAdapter> propertyEditors = null;
	protected String title = null;
	/**
	 * Holds the row's values shifted by one: the value for adapter i is read from index i + 1.
	 */
	protected List row = null;
	protected int rowIndex = 0;
	protected MessageLine fStatusLine;
	
	public ComplexPropertyEntryDialog(Shell parentShell,
			List<IPOVEditorAdapter> editors, String title, int rowIndex) {
		super(parentShell);
		this.propertyEditors = editors;
		this.title = title;
		this.rowIndex = rowIndex;
	}
	
	public ComplexPropertyEntryDialog(Shell parentShell,
			List<IPOVEditorAdapter> editors, String title, List rowData,
			int rowIndex) {
		super(parentShell);
		this.propertyEditors = editors;
		this.title = title;
		this.row = rowData;
		this.rowIndex = rowIndex;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setMinimumSize(DIALOG_MIN_WIDTH, DIALOG_MIN_HEIGHT);
		if (title != null)
			shell.setText(title);
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite c = (Composite) super.createDialogArea(parent);
		// The editors go into a new two-column composite added to parent, one label and one editor
		// per adapter row.
		Composite control = new Composite(parent, SWT.NONE);
		control.setLayout(new GridLayout(2, false));
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		for (int i = 0; i < propertyEditors.size(); i++) {
			IPOVEditorAdapter prop = (IPOVEditorAdapter) propertyEditors.get(i);
			String displayName = PatternEditorUtils.getPovLongName(prop.getDisplayName(), prop.isRequired());
			Label label= new Label(control, SWT.NONE);
			label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			label.setBackground(control.getBackground());
			label.setText(displayName);
			prop.createEditor(control);
			if(row!=null) {
				// the row's first cell is skipped
				prop.setValue(row.get(i+1));
			}
			// The listener is added after the initial value is set, so pre-filling does not call
			// back into updateButtons.
			prop.addListener(this);
		}
		return c;
	}

	protected Control createButtonBar(Composite parent) {
		Composite buttonBar = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginLeft = convertHorizontalDLUsToPixels(7);
		layout.marginWidth = 0;
		buttonBar.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		buttonBar.setLayoutData(data);

		// The status line spans the bar's single column, and the standard button bar created by
		// super.createButtonBar sits below it.
		fStatusLine = new MessageLine(buttonBar);
		fStatusLine.setAlignment(SWT.LEFT);
		GridData statusData = new GridData(GridData.FILL_HORIZONTAL);
		fStatusLine.setErrorStatus(null);
		fStatusLine.setLayoutData(statusData);
		
		applyDialogFont(buttonBar);
		
		super.createButtonBar(buttonBar);
		return buttonBar;
	}
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// Runs here so the OK button's first enabled state reflects the initial values as soon as
		// the buttons exist.
		updateButtons();
	}
	
	public void updateButtons(){
		IStatus status = null;
		for(Iterator i=propertyEditors.iterator(); i.hasNext(); ){
			// Only an ERROR severity blocks OK. Warnings and info statuses fall through and are
			// not shown.
			status = ((IPOVEditorAdapter)i.next()).validate(null);
			if(status!=null && !status.isOK() ){
				// While the OK button does not exist, this check also keeps fStatusLine from being
				// used.
				if(getButton(IDialogConstants.OK_ID)!=null && IStatus.ERROR == status.getSeverity() ){
					getButton(IDialogConstants.OK_ID).setEnabled(false);
					fStatusLine.setErrorStatus(status);
					return;
				}
			}
		}
		
		if(getButton(IDialogConstants.OK_ID)!=null){
			getButton(IDialogConstants.OK_ID).setEnabled(true);
			// An OK status makes MessageLine clear its text, icon and error background.
			fStatusLine.setErrorStatus( new Status(IStatus.OK,"com.ibm.etools.patterns.ui",IStatus.OK,"",null));
		}
		
		// Even with no errors, OK stays disabled when every adapter value is null or only
		// whitespace. For example, values of null and "  " leave isEmpty true.
		boolean isEmpty = true;
		for (IPOVEditorAdapter prop : propertyEditors) {
			Object obj = prop.getValue();
			if (obj != null && obj.toString().trim().length() > 0) {
				isEmpty = false;
			}
		}
		if (isEmpty) {
			if (getButton(IDialogConstants.OK_ID) != null) {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
		}
	}
	
	protected void okPressed() {
		for (IPOVEditorAdapter prop : propertyEditors) {
			Object obj = prop.getValue();
			// Values are read just before the dialog closes, while the editor widgets still exist.
			data.add(obj);
		}
		super.okPressed();
	}

	protected void cancelPressed() {
		super.cancelPressed();
	}
	
	public List getValue(){
		return data;
	}
    /**
     * A message area which displays the messages in a CLabel.
     */
    private class MessageLine extends CLabel {

        /**
         * A field initializer runs after CLabel's constructor, so this records the label's
         * original background, which is restored when the message is cleared.
         */
        private Color fNormalMsgAreaBackground= getBackground();

        public MessageLine(Composite parent) {
            this(parent, SWT.LEFT);
        }
        public MessageLine(Composite parent, int style) {
            super(parent, style);
        }

        private Image findImage(IStatus status) {
            if (status.isOK())
                return null;
            // matches tests the severity bits, and ERROR is checked first, so the most severe icon
            // wins.
            if (status.matches(IStatus.ERROR))
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
            if (status.matches(IStatus.WARNING))
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
            if (status.matches(IStatus.INFO))
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO);
            return null;
        }
        public void setErrorStatus(IStatus status) {
            String newMessage= null;
            // Only a non-OK status with a non-empty message is shown. Any other status, including
            // null, clears the line.
            if (status != null && !status.isOK()) {
                newMessage= status.getMessage();
                if (newMessage != null && newMessage.length() > 0) {
                    setText(newMessage);
                    setImage(findImage(status));
                    setBackground(JFaceColors.getErrorBackground(getDisplay()));                    
                    return;
                }
            }
            setText(""); //$NON-NLS-1$
            setImage(null);
            setBackground(fNormalMsgAreaBackground);
        }
    }
	public void editorChanged(IPOVEditorEvent e) {
		updateButtons();
	}
}
