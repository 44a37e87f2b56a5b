/*
 * Builds a preference page whose group holds a label showing the terminal font as name, style and
 * height, plus a button that opens a font dialog. init runs first and, if any page of the active
 * window has an editor that is an IScreenViewPageContainer, turns off the font button and drops
 * the Default and Apply buttons. createContents then builds the controls and fills the label from
 * the plugin's current terminal font. The fontData array is changed in place by the dialog and by
 * defaults, and its first entry is saved on OK.
 */
package com.ibm.etools.terminal.ui.preferencepage;

import com.ibm.etools.terminal.common.IScreenViewPageContainer;
import com.ibm.etools.terminal.common.ITerminalPreferenceConstants;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Terminal Preference Page to configure the terminal font.
 */
public class TerminalPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, SelectionListener, ModifyListener {
	private static final String copyright = "Licensed Materials - Property of Sample Software Ltd 5724-B75 AIMCSFM00 (C) Copyright Sample Software Ltd. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd.";//$NON-NLS-1$

	private Button pushButton_textField;

	public static final String ENOUGH_SPACE = "              ";
	private Label  textFontLabel;
	
	private Button fontChangeButton;

	private Composite parent;

	/**
	 * Set by setStoredFont from the plugin's terminal font; only element 0 is ever read or
	 * replaced, and setDefaultFont, storeValues and the dialog index it directly, so they depend
	 * on createContents having filled it.
	 */
	private org.eclipse.swt.graphics.FontData[] fontData = null;
	
	/**
	 * Cleared by init when a screen editor is open; createButton reads it, so init must run before
	 * createContents for the button state to match.
	 */
	private boolean enableButton=true;
	/**
	 * helper to create a checkbox
	 */
	private Button createCheckBox(Composite parent, String label) {
		Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
		button.setText(label);
		button.addSelectionListener(this);
		button.setLayoutData(new GridData());
		return button;
	}
	private Composite createComposite(Composite parent, int numColumns) {
	
		// The group always gets the font group title, whatever the column count.
		Group group = new Group(parent,SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);
		
		GridData gd=new GridData();
		gd.verticalAlignment=GridData.FILL;
		gd.horizontalAlignment=GridData.FILL;
		group.setLayoutData(gd);
		group.setText(TerminalMessages.getMessage("_FONT_GROUP"));
		return group;
	}
	
	/**
	 * helper to create a label
	 */
	private Label createLabel(Composite parent, String label) {
		Label labelControl = new Label(parent, SWT.LEFT);
		labelControl.setText(label);
		GridData ld=new GridData();
		ld.horizontalAlignment = GridData.FILL;
		ld.grabExcessHorizontalSpace = true;
		ld.verticalAlignment = GridData.CENTER;
		ld.grabExcessVerticalSpace = false;
		labelControl.setLayoutData(ld);
		return labelControl;
	}
	protected IPreferenceStore doGetPreferenceStore() {
		return TerminalPlugin.getPlugin().getPreferenceStore();
	}
	/**
	 * getEditor(true) may restore editors that are not yet loaded, so the instanceof test can see
	 * them.
	 */
	public void init(IWorkbench workbench) {
		// Disable font changes while a screen editor is open
		IWorkbenchPage[] activePages=workbench.getActiveWorkbenchWindow().getPages();
		for(int ii=0;ii<activePages.length;ii++){
			IEditorReference[] activeEditors=activePages[ii].getEditorReferences();
			for(int eIell=0;eIell<activeEditors.length;eIell++){
				IEditorPart activeEditor=activeEditors[eIell].getEditor(true);
				if(activeEditor instanceof IScreenViewPageContainer){
					enableButton=false;
					noDefaultAndApplyButton();
				
					break;
				}
			
			}
			// The inner break only leaves the editor loop; this check stops the page loop after
			// the first match.
			if(!enableButton) break;
		}
		
	}
	private void initializeValues() {
		// The label is null until createContents has run, so nothing is loaded before the controls
		// exist.
		if (textFontLabel != null){
			setStoredFont();
		}
	}
	private void setStoredFont() {
		Object font=null;										  
		fontData=TerminalPlugin.getPlugin().getTerminalFont().getFontData();
		textFontLabel.setText(getFontInfo(fontData)+ENOUGH_SPACE);
	}
	private void setDefaultFont() {
		textFontLabel.setText(ITerminalPreferenceConstants.DEFAULT_TEXT_FONT+ENOUGH_SPACE);
		// Replaces only the first entry, with height 10 and normal style; nothing reaches the
		// store or plugin until performOk.
		fontData[0]= new FontData(ITerminalPreferenceConstants.DEFAULT_TEXT_FONT_NAME,10,SWT.NORMAL);
		textFontLabel.setText(getFontInfo(fontData)+ENOUGH_SPACE);
		
	}
	public void modifyText(ModifyEvent e) {
	}
	protected void performDefaults() {
		super.performDefaults();	
		setDefaultFont();
	}
	public boolean performOk() {
		
		storeValues();
		return true;
	}
	private void storeValues() {
		// Saves the shown text, padding included, under the key TerminalFont, then hands the first
		// FontData to the plugin.
		getPreferenceStore().setValue("TerminalFont", textFontLabel.getText());
		TerminalPlugin.getPlugin().setTerminalFont(fontData[0]);
	}
	/**
	 * helper to create a dummy tab forward
	 */
	private void tabForward(Composite parent) {
		// The label has no text, so it only takes up one grid cell.
		Label label = new Label(parent, SWT.LEFT);
		GridData ld=new GridData();
		
		ld=new GridData();
		ld.horizontalAlignment = GridData.BEGINNING;
		ld.grabExcessHorizontalSpace = false;
		ld.verticalAlignment = GridData.CENTER;
		ld.grabExcessVerticalSpace = false;

		label.setLayoutData(ld);
	}
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	public void widgetSelected(SelectionEvent e) {

		// Only the font button is handled here; selections from any other source are ignored.
		if (e.getSource() == fontChangeButton){
					
 
  	     	     org.eclipse.swt.widgets.FontDialog dialog = new FontDialog(getShell(),SWT.APPLICATION_MODAL);

		         // The dialog opens with the current font chosen; on cancel open returns null and
		         // fontData stays as it was, but the label is still refreshed.
		         dialog.setFontList(fontData);
		         FontData newStyle = dialog.open();
		         if (newStyle != null){
		         	fontData[0]=newStyle;

					}
		   textFontLabel.setText(getFontInfo(fontData)+ENOUGH_SPACE);
		}
		
		
	
	}
	private String getFontInfo(FontData[] setFonts) {
		// Only the first entry is described. For example a bold font named Mono of height 12 gives
		// "Mono - " plus the bold message plus " - 12"; a style other than the four checked values
		// adds no style part.
		FontData temp=setFonts[0];
		Object o=null;
		String fontInfo=temp.getName(),msgString=null;
	
		int bits=temp.getStyle();
		if(bits==SWT.NORMAL){
			msgString=TerminalMessages.getMessage("_FONT_NAME_NORMAL");
			fontInfo+=" - "+msgString;
		}else if(bits==SWT.BOLD){
			msgString=TerminalMessages.getMessage("_FONT_NAME_BOLD");
			fontInfo+=" - "+msgString;
		}else if(bits==SWT.ITALIC){
			msgString=TerminalMessages.getMessage("_FONT_NAME_ITALIC");
			fontInfo+=" - "+msgString;
		}else if(bits==(SWT.BOLD|SWT.ITALIC)){
			msgString=TerminalMessages.getMessage("_FONT_NAME_BOLD_ITALIC");
			fontInfo+=" - "+msgString;
		}	
	
		fontInfo+=" - "+temp.getHeight();
		return fontInfo;
	}
	/**
	 * helper to create a push button
	 */
	private Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.addSelectionListener(this);
		GridData ld=new GridData();
		ld.horizontalAlignment = GridData.FILL;
		button.setLayoutData(ld);
		// Disabled when init found an open screen editor.
		button.setEnabled(enableButton);
		return button;
	}
	
	protected Control createContents(Composite parent) {

		WorkbenchHelp.setHelp(parent, "com.ibm.etools.terminal.common.TerminalPlugin.pref0001");
		
		// Two columns so the label and the button sit side by side in one row.
		Composite result = createComposite(parent, 2);	
		
		String msg;

		msg = TerminalMessages.getMessage("_FONT_LABEL");
		
		textFontLabel=createLabel(result, msg);
			
		msg = TerminalMessages.getMessage("_FONT_BUTTON");
		fontChangeButton = createButton(result, msg);
		
		// Must follow the label's creation, since initializeValues does nothing while the label is
		// null.
		initializeValues();
		
		// Returns a new empty composite, not the group built above.
		return new Composite(parent,SWT.NONE);
	
	}


}
