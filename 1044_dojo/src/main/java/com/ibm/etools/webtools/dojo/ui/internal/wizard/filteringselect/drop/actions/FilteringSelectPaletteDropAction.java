/*
 * Palette drop action for a filtering select, supplying the model provider, wizard and dialog that
 * the common drop action base uses. The dialog puts an option list editor in place of the wizard's
 * page area. After each edit, add, delete, move or check, the editor copies its table into two
 * model properties. Those properties hold all option texts joined end to end and a per-row list of
 * their lengths, which the template resolver later splits back into option tags.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.drop.actions;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.dialogs.insert.OptionListEditor;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.dialog.DojoWizardDialog;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.FilteringSelectWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.model.FilteringSelectWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.model.FilteringSelectWizardProperties;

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

public class FilteringSelectPaletteDropAction extends CommonWizardDojoDropAction {

	protected AbstractDataModelProvider getWizardDataModelProvider() {
		return new FilteringSelectWizardModelProvider();
	}

	protected DataModelWizard getDataModelWizard(IDataModel model) {
		return new FilteringSelectWizard(model);
	}

	protected DojoWizardDialog getWizardDialog(DataModelWizard wizard) {
		// The dialog is parented on the display's active shell and given the wizard's own data
		// model, so the editor writes into the same model that the finish operation reads.
		return new FilteringSelectDialog(Display.getDefault().getActiveShell(), wizard, wizard.getDataModel());
	}

	protected int getDialogPagesPreferredWidth() {
		return 323;
	}

	protected int getDialogPagesPreferredHeight() {
		return 0;
	}

	/**
	 * Dialog that also serves as the option editor's IPartContainer, exposing the protected DLU
	 * conversions of the JFace dialog.
	 */
	class FilteringSelectDialog extends DojoWizardDialog implements IPartContainer {
		IDataModel model;

		public FilteringSelectDialog(Shell parentShell, IWizard newWizard, IDataModel model) {
			super(parentShell, newWizard);
			this.model = model;
		}

		public int horizontalDLUsToPixels(int dlu) {
			return super.convertHorizontalDLUsToPixels(dlu);
		}

		public int verticalDLUsToPixels(int dlu) {
			return super.convertVerticalDLUsToPixels(dlu);
		}

		protected Control createDialogArea(Composite parent) {
			Composite composite = (Composite) super.createDialogArea(parent);

			FilteringSelectListEditor optionEditor = new FilteringSelectListEditor(this, 2, model);
			// Dialog units are initialized before the editor builds its area, so the DLU
			// conversions reachable through this container have font metrics to work from.
			initializeDialogUnits(composite);
			optionEditor.setDefaults();

			Composite optionComposite = optionEditor.createArea(composite);

			((GridLayout) optionComposite.getLayout()).marginWidth = 10;
			((GridLayout) optionComposite.getLayout()).marginTop = 5;
			// The option editor's composite, with its widened margins, is returned as the dialog
			// area instead of the composite built by the base class.
			return optionComposite;
		}

	}

	/**
	 * Option list editor in which every list-changing action is followed by updateValues, so the
	 * data model always matches the table as shown.
	 */
	class FilteringSelectListEditor extends OptionListEditor {
		IDataModel model;

		public FilteringSelectListEditor(IPartContainer olc, int type, IDataModel model) {
			super(olc, type);
			this.model = model;
		}

		public void setDefaults() {
			opEditName = Messages.UI_INSDLG_InsertSelect_Edit__Name_1;
			opEditValue = Messages.UI_INSDLG_InsertSelect_Edit__Value_2;
			opSetSelected = Messages.UI_INSDLG_InsertSelect_Edit__Selected_3;
			opMoveUp = Messages.UI_INSDLG_InsertSelect__Up_4;
			opMoveDown = Messages.UI_INSDLG_InsertSelect_Do_wn_5;
			opDelete = Messages.UI_INSDLG_InsertSelect_R_emove_9;
			opNew = Messages.UI_INSDLG_InsertSelect__Add_7;
			listTitle = Messages.UI_INSDLG_InsertSelect__Option__8;
		}

		public void doCheck() {
			super.doCheck();
			updateValues();
		}

		public void doDelete() {
			super.doDelete();
			updateValues();
		}

		public void applyEditorValue() {
			super.applyEditorValue();
			updateValues();
		}

		public void doMoveDown() {
			super.doMoveDown();
			updateValues();
		}

		public void doMoveUp() {
			super.doMoveUp();
			updateValues();
		}

		public void doNew() {
			super.doNew();
			updateValues();
		}

		/**
		 * Rebuilds both properties from scratch on every call, using the table's first three
		 * columns (name, value, selected). Texts are joined with no separator and their lengths
		 * are recorded instead, so any character in a text survives the round trip. Example: rows
		 * ("A","1","true") and ("Bee","22","") give OPTIONS "A1trueBee22" and OPTIONLENGTHS
		 * "1,1,4;3,2,0;". An empty table sets both properties to empty strings.
		 */
		private void updateValues() {
			//keep the values in string and its lengths in a separate string.
			StringBuffer optionValues = new StringBuffer();
			StringBuffer optionLengths = new StringBuffer();
			for (TableItem item : dataTable.getItems()) {
				optionValues.append(item.getText(0) + item.getText(1) + item.getText(2));
				optionLengths.append(item.getText(0).length() + "," + item.getText(1).length() + "," + item.getText(2).length() + ";"); //semicolon to separate items.
			}
			model.setProperty(FilteringSelectWizardProperties.OPTIONS, optionValues.toString());
			model.setProperty(FilteringSelectWizardProperties.OPTIONLENGTHS, optionLengths.toString());
		}

	}
}
