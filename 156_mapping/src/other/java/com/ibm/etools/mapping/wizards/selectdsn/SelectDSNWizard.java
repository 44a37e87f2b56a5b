/*
 * A wizard with a single SelectDSNPage that adds the chosen database proxy as a data source to a
 * mapping statement. On finish, it adds a reference from the map file's project to the proxy's
 * project if one is missing. It then loads the proxy into the edit domain, using the wizard
 * container for progress. Finally it runs a SelectDataSourceCommand on the edit domain's command
 * stack, passing the parent statement and the selection range. Failures are reported through
 * postReadError, and performFinish then returns false, which keeps the wizard open.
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
	public static final String copyright = "Licensed Material - Property of Example Software Ltd. 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd."; //$NON-NLS-1$

	private final ResourceBundle fBundle;
	private EditDomain fEditDomain;
	/**
	 * This field and the two selection offsets below are passed unchanged to
	 * SelectDataSourceCommand.
	 */
	private final BlockOpenStatement fParentStatement;
	private final int fSelectionStart;
	private final int fSelectionEnd;
	
	// the wizard pages we require:
	private SelectDSNPage selectDSNPage;

	public SelectDSNWizard(
	    EditDomain editDomain,
		BlockOpenStatement parentStatement, 
		int selectionStart, 
		int selectionEnd) {
		
		MappingPlugin plugin = MappingPlugin.getInstance();
		fBundle = plugin.getResourceBundle();
		setWindowTitle(fBundle.getString("SelectDSNWizard.title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(
			plugin.getImageDescriptor("wizban/addrdbsource_wiz.gif")); //$NON-NLS-1$
		// Required because loadMappableProxies is given getContainer() as its progress context.
		setNeedsProgressMonitor(true);
		
		fEditDomain = editDomain;
		fParentStatement = parentStatement;
		fSelectionStart = selectionStart;
		fSelectionEnd = selectionEnd;
	}

	/**
	 * @see IWizard#addPages()
	 */
	public void addPages() {
		// The page receives the map file's project so it can warn when that project does not
		// reference the selected proxy's project.
		selectDSNPage = new SelectDSNPage("selectDSNPage", fEditDomain.getProject()); //$NON-NLS-1$
		addPage(selectDSNPage);
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// remember the selected DSN:
		RDBDatabaseProxy rdbProxy = selectDSNPage.getSelectedDSNProxy();

		// Becomes true only when both the load and the command finish without an exception.
		boolean result = false;
		
		// Set a project reference from the map file project to the 
		// selection's project, unless one already exists.
		MapProjectReferenceHelper projRefHelper = new MapProjectReferenceHelper();
		IProject projectA = fEditDomain.getProject();
		// rdbProxy is not null here, because the page is complete only while a proxy is selected.
		IProject projectB = rdbProxy.getProject();
		if (! projRefHelper.isReferenced(projectA, projectB)) {
			// The reference is added before the load and is not removed if the load or the command
			// fails afterwards.
			projRefHelper.setProjectReference(projectA, projectB);
		}		
		
		try {
			// load the proxy contents
			fEditDomain.loadMappableProxies(getContainer(), 
				Collections.singletonList(rdbProxy), Collections.EMPTY_LIST);
			
			// Execute the command
			fEditDomain.getCommandStack().execute(
			    new SelectDataSourceCommand(
			        fEditDomain,
					rdbProxy.getName(),
					fParentStatement,  
					fSelectionStart, 
					fSelectionEnd));

			result = true;

		} catch (InvocationTargetException ex) {
			// InvocationTargetException's provide more detailled information, if available
			postReadError(ex.getTargetException());
		}

		catch (InterruptedException ignore) {
		}

		catch (Exception ex) {
			// Any other exception is reported with its own message.
			postReadError(ex);
		}
		
		return result;
	}
	

	private void postReadError(Throwable ex) {
		// If ex is null the message stays empty; if ex has no message, its class name is used
		// instead.
		String message = ""; //$NON-NLS-1$
		if (ex != null) {
			if (ex.getMessage() != null)
				message = ex.getMessage();
			else
				message = ex.getClass().getName();
		}
		MessageFormat messageFormat = new MessageFormat(
			fBundle.getString("MappableReadOperation.error")); //$NON-NLS-1$
		// The text is inserted as argument {0} of the localized error pattern.
		String fileExc =
			messageFormat.format(new String[] { message });
		String title = fBundle.getString("MappableReadOperation.error.title"); //$NON-NLS-1$
		
		MappingPlugin.getInstance().postError(
			title, fileExc);
	}
	
	/**
	 * @see org.eclipse.jface.wizard.Wizard#createPageControls(Composite)
	 */
	public void createPageControls(Composite pageContainer) {

		// Links the wizard's page container to this help context ID.
		WorkbenchHelp.setHelp(pageContainer, "com.ibm.etools.mft.mapping.SelectDSNWizard");
		super.createPageControls(pageContainer);
	}
}
