package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.drop.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.DataGridWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridWizardModelProvider;

import java.net.MalformedURLException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * This drop action will present a wizard to the user when the associated
 * palette element is dropped.
 * 
 */
public class DataGridPaletteDropAction extends
		CommonWizardDojoDropAction {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getDefaultDojoDropActionCommand(com.ibm.etools.palette.model.PaletteItemData,
	 *      com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	protected CompoundHTMLCommand getDefaultDojoDropActionCommand(
			PaletteItemData paletteItem, HTMLEditDomain domain) {
		// Get the Dojo settings for the corresponding page
		IFile page = PageUtil.getFile(domain);
		// Version stays null when there is no page file or the lookup fails, which leads to the
		// wizard below.
		DojoVersion version = null;
		if (page != null) {
			IProject project = page.getProject();
			try {
				version = DojoSettings.getDojoVersion(project);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		// compareTo is given the string "1.6" directly; at that version or above the widget is
		// inserted without the wizard.
		if (version != null && version.compareTo("1.6") >= 0) { //$NON-NLS-1$
			// Dojo 1.6 and later: insert the widget directly without the wizard
			return getBaseDojoDropActionCommand(paletteItem, domain);
		}
		// launch the wizard
		return super.getDefaultDojoDropActionCommand(paletteItem, domain);
	}

	/**
	 * Creates a drop command that simply inserts the widget for the palette item.
	 * 
	 * @param paletteItem - palette item where this action originated as
	 *            configured in the XML
	 * @param domain - editdomain where the action is being applied to
	 * @return the insert command, or null if the target file could not be found
	 */
	protected CompoundHTMLCommand getBaseDojoDropActionCommand(
			PaletteItemData paletteItem, HTMLEditDomain domain) {
		// Null is returned when the target file cannot be found, and an error is logged.
		CompoundHTMLCommand retCommand = null;
		// Obtain our pageFile
		IFile pageFile = PageUtil.getFile(this.getTarget());
		if (pageFile != null) {
			// The command name is built from the palette item's label through the NLS message.
			retCommand = new CompoundHTMLCommand(NLS.bind(
					Messages._UI_palette_insert_command_name, paletteItem
							.getLabel()));
			// Add the command that inserts the widget
			retCommand.append(getInsertDojoWidgetCommand(pageFile.getProject(),
					paletteItem));
		} else {
			Logger
					.log(IStatus.ERROR,
							"Could not get the IFile for the action target, causing command generation to fail.");
		}
		return retCommand;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction#getWizardDataModelProvider()
	 */
	protected AbstractDataModelProvider getWizardDataModelProvider() {
		return new DataGridWizardModelProvider();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction#setupDataModel(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
	 */
	protected void setupDataModel(IDataModel model) {
		// The super call runs first so the file and command target are set before the row model is
		// added.
		super.setupDataModel(model);
		// install a default row model for the wizard page
		DataGridRowModel rowModel = new DataGridRowModel();
		// The key is written here as a literal string; the wizard page must use the same key to
		// find the row model.
		model.setProperty("DataGridWizardProperties.column.model", //$NON-NLS-1$
				rowModel);

	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction#getDataModelWizard(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
	 */
	protected DataModelWizard getDataModelWizard(IDataModel model) {
		return new DataGridWizard(model);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction#getWizardDialog(org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard)
	 */
	protected TrayDialog getWizardDialog(final DataModelWizard wizard) {
		// A plain WizardDialog is used, so setupDialog does not apply a page size for this wizard.
		return new WizardDialog(Display.getDefault().getActiveShell(), wizard);
	}
}
