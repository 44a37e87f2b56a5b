/*
 * Single-page wizard that binds a chosen database proxy to a block statement in the edited map.
 * Finishing first makes the map's project reference the database's project if it does not already,
 * then loads the proxy into the EditDomain and runs a SelectDataSourceCommand over the given
 * selection range. Failures are reported in an error dialog and leave the wizard open.
 */
package com.ibm.etools.mapping.wizards.selectdsn;

import com.ibm.etools.mapping.commands.SelectDataSourceCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public final class SelectDSNWizard extends Wizard {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private final ResourceBundle fBundle;
	private EditDomain fEditDomain;
	private final BlockOpenStatement fParentStatement;
	private final int fSelectionStart;
	private final int fSelectionEnd;

	private SelectDSNPage selectDSNPage;

	public SelectDSNWizard(
		EditDomain editDomain,
		BlockOpenStatement parentBlock,
		int selectionStart,
		int selectionEnd) {

		super();
		MappingPlugin plugin = MappingPlugin.getInstance();
		fBundle = plugin.getResourceBundle();

		setWindowTitle(fBundle.getString("SelectDSNWizard.title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(plugin.getImageDescriptor("wizban/addrdbsource_wiz.gif")); //$NON-NLS-1$
		// Asks the container for a progress monitor; the container itself is passed to
		// loadMappableProxies in performFinish.
		setNeedsProgressMonitor(true);
		fEditDomain = editDomain;
		fParentStatement = parentBlock;
		fSelectionStart = selectionStart;
		fSelectionEnd = selectionEnd;
	}

	public void createPageControls(Composite pageContainer) {
		WorkbenchHelp.setHelp(pageContainer, "com.ibm.etools.mft.mapping.SelectDSNWizard"); //$NON-NLS-1$
		super.createPageControls(pageContainer);
	}

	/**
	 * Adds pages to this wizard
	 * This method is part of the IWizard interface
	 */
	public void addPages() {
		// The page is given the map's project, taken from the EditDomain.
		selectDSNPage = new SelectDSNPage("selectDSNPage", fEditDomain.getProject());
		addPage(selectDSNPage);
	}

	/**
	 * Performs the actual wizard finish action
	 * This method is part of the IWizard interface
	 */
	public boolean performFinish() {
		// Expects the page to hold a selected proxy, since its project and name are read below
		// without a check.
		RDBDatabaseProxy dsnProxy = selectDSNPage.getSelectedDSNProxy();
		boolean retVal = false;
		MapProjectReferenceHelper helper = new MapProjectReferenceHelper();
		IProject mapProject = fEditDomain.getProject();
		IProject dsnProject = dsnProxy.getProject();
		// The reference is added before loading and stays in place if the load or the command then
		// fails.
		if (!helper.isReferenced(mapProject, dsnProject)) {
			helper.setProjectReference(mapProject, dsnProject);
		}
		try {
			// The command runs only after the load succeeds, and it receives the proxy's name
			// rather than the proxy.
			fEditDomain.loadMappableProxies(getContainer(), Collections.singletonList(dsnProxy), Collections.EMPTY_LIST);
			fEditDomain.getCommandStack().execute(new SelectDataSourceCommand(fEditDomain, dsnProxy.getName(), fParentStatement, fSelectionStart, fSelectionEnd));
			retVal = true;
		} catch (InvocationTargetException e) {
			// Unwraps the exception thrown inside the operation so that its own message is shown.
			postReadError(e.getTargetException());
		} catch (InterruptedException e) {
		} catch (Exception e) {
			postReadError(e);
		}

		// Stays false after any failure or cancellation, and a false result keeps the JFace wizard
		// open.
		return retVal;
	}

	private void postReadError(Throwable e) {
		String msgStr = ""; //$NON-NLS-1$
		// Text falls back to the exception class name, e.g. an IOException with no message shows
		// "java.io.IOException"; a null throwable gives an empty string.
		if (e != null) {
			if (e.getMessage() != null)
				msgStr = e.getMessage();
			else
				msgStr = e.getClass().getName();
		}
		MessageFormat msgFormat = new MessageFormat(fBundle.getString("MappableReadOperation.error")); //$NON-NLS-1$
		// The text is the only argument filled into the bundle's error pattern.
		String msg = msgFormat.format(new String[] { msgStr });
		String title = fBundle.getString("MappableReadOperation.error.title"); //$NON-NLS-1$
		MappingPlugin.getInstance().postError(title, msg);
	}
}
