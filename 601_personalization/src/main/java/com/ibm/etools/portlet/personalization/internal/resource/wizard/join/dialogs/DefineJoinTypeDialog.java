/*
 * A modal dialog that asks the user to choose between an inner join and a left outer join between
 * two named tables. The constructor stores the starting kind (1 for inner, 3 for left outer) and
 * the two names. createDialogArea builds the radio buttons and the description label, wires the
 * shared listener, and then lets initButtons select the radio that matches the starting kind. Each
 * radio change rewrites the label from the matching template through formatText. On OK the
 * selected radio is written back into joinKind, which getJoinType returns once the dialog has
 * closed.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs;

import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xsd.ui.internal.util.ViewUtility;

/**
 * Prompt to choose the type of a join (inner or left outer)
 */
public class DefineJoinTypeDialog extends Dialog {

	Button innerJoinRadio;
	Button leftOuterJoinRadio;
	Label textLabel;
	int joinKind;
	IDataModel dataModel;
	String dialogInstr = ""; //$NON-NLS-1$
	/**
	 * Both description templates are MessageFormat patterns, always filled with the left name as
	 * argument 0 and the right name as argument 1.
	 */
	String JOINSINNNERJOINDESCRIPTION = PersonalizationUI.DefineJoinTypeDialog_InnerJoin_desc; 
	String JOINSOUTERJOINDESCRIPTION = PersonalizationUI.DefineJoinTypeDialog_OuterJoin_desc;
	String leftJoinName = null;
	String rightJoinName = null;

	/**
	 * 
	 * @param shell
	 * @param kind
	 * @param dataModel
	 * @param leftJoinName
	 * @param rightJoinName
	 */
	public DefineJoinTypeDialog(Shell shell, int kind, IDataModel dataModel, String leftJoinName, String rightJoinName) {
		super(shell);
		dialogInstr = PersonalizationUI.DefineJoinTypeDialog_JoinType_label;
		this.joinKind = kind;
		this.dataModel = dataModel;
		// The shell is resizable with normal trim, and SYSTEM_MODAL blocks input to other windows
		// until the choice is made.
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.SYSTEM_MODAL);
		this.leftJoinName = leftJoinName;
		this.rightJoinName = rightJoinName;
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(PersonalizationUI.DefineJoinTypeDialog_SpecifyJoin_title);
	}

	/**
	 * Selects the radio button and description matching the current join kind.
	 */
	protected void initButtons() {
		
		// Kind 1 selects the inner radio and kind 3 the left outer radio. Any other value leaves
		// both radios unselected, and the label keeps the inner-join text set in createInputPanel.
		if (joinKind == 1){
			innerJoinRadio.setSelection(true);
			String textItem = formatText(JOINSINNNERJOINDESCRIPTION,new Object[] {leftJoinName, rightJoinName});
			textLabel.setText(textItem);
		}
		else  if (joinKind == 3){
			leftOuterJoinRadio.setSelection(true);
			String textItem = formatText(JOINSOUTERJOINDESCRIPTION,new Object[] {leftJoinName, rightJoinName});
			textLabel.setText(textItem);
		}
	}

	/**
	 * 
	 * @param buttonId
	 */
	protected void buttonPressed(int buttonId) {
		// Only OK reads the radios. Any other button keeps the kind passed to the constructor, and
		// if no radio is selected joinKind is also left unchanged.
		if (buttonId == IDialogConstants.OK_ID) {
			if ( innerJoinRadio.getSelection() ){
				joinKind = 1; //inner join
			}
			else if ( leftOuterJoinRadio.getSelection() ){
				joinKind = 3; //left outer join
			}
		}
		close();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite client = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		client.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		client.setLayoutData(data);

		// createInputPanel must run first, because it creates the radios and the label that the
		// listener wiring and initButtons dereference.
		createInputPanel(client);
		innerJoinRadio.addSelectionListener(selectionListener);
		leftOuterJoinRadio.addSelectionListener(selectionListener);
		initButtons();

		return client;
	}

	/**
	 * 
	 * @param textString
	 * @param subs
	 * @return the formatted text, with null substitutions replaced by empty strings
	 */
	public static String formatText(String textString, Object[] subs) {
		// Null entries are replaced with "" in the caller's own array, so MessageFormat prints a
		// blank instead of "null". For example, {null, "ORDERS"} becomes {"", "ORDERS"}.
		for (int i = 0; i < subs.length; i++) {
			if (subs[i] == null)
				subs[i] = ""; //$NON-NLS-1$
		}
		return MessageFormat.format(textString, subs);

	}
	
	/**
	 * Runs on each radio selection and picks the template from whichever radio is currently
	 * selected.
	 */
	protected void protocolModified() {
		if ( innerJoinRadio.getSelection() ){
			String textItem = formatText(JOINSINNNERJOINDESCRIPTION,new Object[] { leftJoinName, rightJoinName});
			textLabel.setText(textItem);
		}
		else if ( leftOuterJoinRadio.getSelection() ){
			String textItem = formatText(JOINSOUTERJOINDESCRIPTION,new Object[] {  leftJoinName, rightJoinName});
			textLabel.setText(textItem);
		}
	}

	/**
	 * when the radio buttons change, automatically update the join description
	 * in the window.
	 */
	SelectionListener selectionListener = new SelectionListener() {
		public void widgetSelected(SelectionEvent e) {
			protocolModified();
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * @param parent
	 *            the upper section of main window
	 */
	Composite createInputPanel(Composite parent) {
		Composite panel = ViewUtility.createComposite(parent,1);

		leftOuterJoinRadio = ViewUtility.createRadioButton(panel,PersonalizationUI.DefineJoinTypeDialog_OuterJoin_label);
		innerJoinRadio = ViewUtility.createRadioButton(panel,PersonalizationUI.DefineJoinTypeDialog_InnerJoin_label);
		// The label is added to the parent rather than the panel, so it sits below the radio panel
		// in the parent's one-column grid.
		textLabel = new Label(parent, 2368);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		textLabel.setLayoutData(data);
		// This inner-join text is only a starting value; initButtons replaces it when the kind is
		// 3.
		String textItem = formatText(JOINSINNNERJOINDESCRIPTION,new Object[] {  leftJoinName, rightJoinName});
		textLabel.setText(textItem);
		
		Label filler = ViewUtility.createHorizontalFiller(parent, 1);
		// The factors come from fixed strings, so width is 0 and height is 50. The parse fallbacks
		// and the over-200 clamps never trigger with these values.
		int widthFactor = 0;
		int heightFactor = 50;
		String widthString = "0"; //$NON-NLS-1$
		String heightString = "50"; //$NON-NLS-1$
		try {
			widthFactor = Integer.parseInt(widthString);
		} catch (Exception e) {
			widthFactor = 0;
		}
		try {
			heightFactor = Integer.parseInt(heightString);
		} catch (Exception e) {
			heightFactor = 0;
		}
		if (widthFactor > 200) {
			widthFactor = 50;
		}
		if (heightFactor > 200) {
			heightFactor =  50;
		}
		
		int fillerSize = 0;
		// The width hint is three times the longer template's length plus widthFactor. For
		// example, templates of 40 and 55 characters give 120 and 165, so the hint is 165. The raw
		// template is measured, not the text with the names filled in.
		int fillerSize1 = JOINSINNNERJOINDESCRIPTION.length()*3 + widthFactor;
		int fillerSize2 = JOINSOUTERJOINDESCRIPTION.length()*3 + widthFactor;
		if ( fillerSize1 > fillerSize2) {
			fillerSize = fillerSize1;
		}
		else {
			fillerSize = fillerSize2;
		}    
		// data is the label's own GridData, so setting the hints after setLayoutData still sizes
		// the label: this width and a height of 50.
		data.widthHint = fillerSize;
		data.heightHint = heightFactor;
		try {
			// Use the parent's font in bold
			Font pFont = parent.getFont();
			if (pFont != null && pFont.getFontData() != null) {
				FontData pFontData[] = pFont.getFontData();
				FontData pFontData0 = pFontData[0];
				pFontData0.setStyle(SWT.BOLD);
				filler.setFont(new Font(Display.getCurrent(), pFontData0));
			}
		} catch (Exception ex) {
			// Leave with default font
		}
		filler.setVisible(false);
		return panel;
	}


	/**
	 * Returns either the starting kind or the kind confirmed by the last OK press.
	 */
	public int getJoinType() {
		return this.joinKind;
	}

}
