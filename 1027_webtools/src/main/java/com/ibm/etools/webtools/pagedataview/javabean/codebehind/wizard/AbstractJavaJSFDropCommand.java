package com.ibm.etools.webtools.pagedataview.javabean.codebehind.wizard;

import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This class provides common functionality for wizard-driven Managed Bean
 *   commands from GEF drag and drops from the palette
 *   to the pages.
 */
abstract public class AbstractJavaJSFDropCommand extends Command {

	/*
	 * Whether the UI is displayed during this command; displayed by default
	 */
	protected boolean fIsDisplayUI = true;
	
	/*
	 * Identifier that corresponds to the specific action that occurred
	 */
	protected String fActionId;
	
	/*
	 * The HTMLEditDomain assoicated with this command
	 */
	protected HTMLEditDomain fEditDomain;

	/*
	 * The code generation model used
	 */
	protected String fCodeGenModelId;
	
	/**
	 * The edit domain may be null; execute then checks page code against a null document.
	 */
	protected AbstractJavaJSFDropCommand(HTMLEditDomain editDomain, String genModelId) {
		super();
		fEditDomain = editDomain;
		fCodeGenModelId = genModelId;
		
	}

	/**
	 * This method returns the Workbench shell to be used for showing a message box in the workbench
	 * @return the Workbench shell
	 */
	protected Shell getShell() {
		// Requires a non-null edit domain; a null one throws here.
		return getHTMLEditDomain().getDialogParent();
	}
	
	/**
	 * Sets whether to open a wizard and display the UI during this command. 
	 *   This is used if this command is being done for a page update instead
	 *   of a direction action by the user.
	 */
	public void setDisplayUI(boolean displayUI) {
		fIsDisplayUI = displayUI;
	}
	
	/** Gets whether to open a wizard and display the UI during this command. 
	 *   This is used if this command is being done for a page update instead
	 *   of a direction action by the user.
	 */
	public boolean isDisplayUI() {
		return fIsDisplayUI;
	}
	
	/**
	 * 
	 * Executes whatever operations are required for the abstract command, once the page code is confirmed.
	 */
	public void execute() {
		HTMLEditDomain target = getHTMLEditDomain();
		IDOMDocument doc = null;
		if (target != null) {
			IDOMModel model = target.getActiveModel();
			if (model != null) {
				doc = model.getDocument();
			}
		}

		// The subclass work runs only after page code confirmation succeeds, which may prompt the
		// user through this shell; on refusal the command does nothing.
		if (PageCodeConfirmation.isPageCodeOK(getShell(), doc)) {
			handleDrop();
		}
	}
	
	/**
	 * this perform the specifc operations required by the subclass
	 */
	abstract protected void handleDrop(); 

	/**
	 * @return Returns the fEditDomain.
	 */
	public HTMLEditDomain getHTMLEditDomain()  {
		return fEditDomain;
	}
	/**
	 * @return Returns the fCodeGenModelId.
	 */
	protected String getCodeGenModelId() {
		return fCodeGenModelId;
	}
	/**
	 * @param genModelId The fCodeGenModelId to set.
	 */
	protected void setCodeGenModelId(String genModelId) {
		fCodeGenModelId = genModelId;
	}
}
