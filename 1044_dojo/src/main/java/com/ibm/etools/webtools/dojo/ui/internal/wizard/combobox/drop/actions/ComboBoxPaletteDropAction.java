/*
 * Plugs the combo box wizard into the common Dojo drop action and shows it in a custom dialog
 * whose area holds an option table editor. Each edit in that table (check, delete, value edit,
 * move, add) first lets OptionListEditor change the table. It then rewrites two data model
 * properties from every row: the joined name and selected texts, and their per-row lengths.
 * DojoOptionsResolver reads those two strings to split them back into option tags, so both are
 * written together and in the same row order.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.drop.actions;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.dialogs.insert.OptionListEditor;
import com.ibm.etools.webedit.utils.UIStrings;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.ComboBoxWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model.ComboBoxWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model.ComboBoxWizardProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.dialog.DojoWizardDialog;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class ComboBoxPaletteDropAction extends CommonWizardDojoDropAction {

	@Override
	protected AbstractDataModelProvider getWizardDataModelProvider() {
		
		return new ComboBoxWizardModelProvider();
	}

	@Override
	protected DataModelWizard getDataModelWizard(IDataModel dataModel) {

		return new ComboBoxWizard(dataModel);
	}
	
	
	@Override
	protected int getDialogPagesPreferredWidth() {
		return 323;
	}

	@Override
	protected int getDialogPagesPreferredHeight() {
		return 0;
	}
	
	@Override
	protected TrayDialog getWizardDialog(DataModelWizard dataModelWizard){
		// The dialog gets the default display's active shell and the wizard's own data model,
		// which its option editor writes to.
		return new ComboBoxDialog(Display.getDefault().getActiveShell(), dataModelWizard, dataModelWizard.getDataModel());
	}
	
	
	/**
	 * Dialog that also serves as the IPartContainer for the option editor, exposing its protected
	 * dialog-unit conversions through public methods.
	 */
	protected class ComboBoxDialog extends DojoWizardDialog implements IPartContainer{
		
		IDataModel model;
		public ComboBoxDialog(Shell parentShell,IWizard wizard, IDataModel model){
			super(parentShell,wizard);
			this.model = model;
		}
		
		public int horizontalDLUsToPixels(int i) {
			return super.convertHorizontalDLUsToPixels(i);
		}
		public int verticalDLUsToPixels(int i) {		
			return super.convertVerticalDLUsToPixels(i);
		}
		
	  	@Override
		protected Control createDialogArea(Composite parent) {
	  		Composite composite = (Composite)super.createDialogArea(parent);
	  		
	  		ComboBoxListEditor optionEditor = new ComboBoxListEditor(this, 2, model);
	  		
	  		// Initializes dialog-unit metrics from the area so DLU conversions have a font to
	  		// measure. setDefaults then fills in the button and list labels so they are set when
	  		// createArea builds the controls.
	  		this.initializeDialogUnits(composite);
	  		optionEditor.setDefaults();
			Composite optionComposite = optionEditor.createArea(composite);		
	  		((GridLayout)optionComposite.getLayout()).marginWidth = 10;
	  		((GridLayout)optionComposite.getLayout()).marginTop = 5;
			// The option composite, not the wizard's own area, is returned as the dialog area.
			return optionComposite;
	  	}
	  	
	}

	
	/**
	 * The ComboBoxListEditor needs to override OptionListEditor's doCheck(), doDelete(), applyEditorValue()
	 *  doMoveDown(), doMoveUp(), and doNew() so that the values in the data model can be updated with the latest information
	 */
	class ComboBoxListEditor extends OptionListEditor{
		
		
		private String LABEL_CELLTITLE_NAME = UIStrings.getDisplayString("select.option.header.name");  //$NON-NLS-1$
		private String LABEL_CELLTITLE_SELECTED = UIStrings.getDisplayString("select.option.header.selected");	 //$NON-NLS-1$
		IDataModel model;
		/**
		 * Constructor of ComboBoxListEditor
		 */
		public ComboBoxListEditor(IPartContainer olc, int type, IDataModel model) {
			super(olc,type);
			this.model = model;
		}
		
		public void setDefaults(){
			opEditName = Messages.UI_INSDLG_InsertSelect_Edit__Name_1;
			opEditValue = Messages.UI_INSDLG_InsertSelect_Edit__Value_2;
			opSetSelected = Messages.UI_INSDLG_InsertSelect_Edit__Selected_3;
	
			opMoveUp = Messages.UI_INSDLG_InsertSelect__Up_4;
			opMoveDown = Messages.UI_INSDLG_InsertSelect_Do_wn_5;
			opDelete = Messages.UI_INSDLG_InsertSelect_R_emove_9;
			opNew = Messages.UI_INSDLG_InsertSelect__Add_7;
	
			listTitle =Messages.UI_INSDLG_InsertSelect__Option__8;	
		}
		
		/**
		 * Create the area.
		 */
		@Override
		public Composite createArea(Composite parent){
			
			return super.createArea(parent);
	
		}
		protected String[] getTitles(){
			// There are three columns, and the middle one has an empty title; updateValues reads
			// only columns 0 and 2.
			String titles[] = {LABEL_CELLTITLE_NAME,"",LABEL_CELLTITLE_SELECTED}; //$NON-NLS-1$
			return titles;
		}
		protected int[] getWidths(){
			// The name column is 120 DLUs wide, the middle column 0 pixels, and the selected
			// column 80 DLUs.
			int widths[] = {convertHorizontalDLUsToPixels(120),convertVerticalDLUsToPixels(0),convertVerticalDLUsToPixels(80)};
			return widths;
		}
		
		protected int getEditorNum() {
			return 3;
		}

		/**
		 * Each edit override runs the base change first, so updateValues reads the table after the
		 * change.
		 */
		@Override
		public void doCheck() {
			super.doCheck();
			updateValues();
		}

		@Override
		public void doDelete() {
			super.doDelete();
			updateValues();
		}

		@Override
		public void applyEditorValue() {
			super.applyEditorValue();
			updateValues();
		}

		@Override
		public void doMoveDown() {
			super.doMoveDown();
			updateValues();
		}

		@Override
		public void doMoveUp() {
			super.doMoveUp();
			updateValues();
		}

		@Override
		public void doNew() {
			super.doNew();
			updateValues();
		}
		
		// Stores the concatenated name and selected texts of all rows, plus "nameLength,selectedLength;" per row
		private void updateValues(){
			
			
			// Texts are joined with no separator, so the lengths are needed to split them again.
			// For rows ("Apple","true") and ("Pear",""), OPTIONS becomes "AppletruePear" and
			// OPTIONLENGTHS becomes "5,4;4,0;".
			StringBuffer optionValues = new StringBuffer();
			StringBuffer optionLengths = new StringBuffer();
			
			for(TableItem item : dataTable.getItems()){				
				optionValues.append(item.getText(0)+item.getText(2));
				optionLengths.append(item.getText(0).length()+","+item.getText(2).length()+";");				
			}
			
		
			// Both properties are replaced on every edit; an empty table stores an empty string
			// for each.
			model.setProperty(ComboBoxWizardProperties.OPTIONS,optionValues.toString());
			model.setProperty(ComboBoxWizardProperties.OPTIONLENGTHS,optionLengths.toString());
		}
	}
}
