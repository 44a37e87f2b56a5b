/*
 * Single wizard page that collects a new user-defined action's name, comment, command and prompt,
 * refresh and show flags, then creates the action on finish. createContents must run first,
 * because every other method reads the text and check box widgets it builds. While typing, modify
 * listeners recompute isPageComplete, which only checks that name and command are non-blank.
 * performFinish runs the fuller UDActionUtil checks in validateInput. If they pass, it adds the
 * action through the subsystem's UDActionSubsystem, copies the field values onto it, links it to
 * an "ALL" file type when a domain is set, and refreshes the parent node in the tree view.
 */
package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizardPage;
import com.ibm.etools.systems.subsystems.SubSystem;

import java.util.ResourceBundle;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * This is the page of the new user-defined action wizard.
 * It has text fields for the name, comment and command of the new action,
 * and check boxes for its prompt, refresh and show options.
 */
public class SystemNewUDAsWizardMainPage
		extends AbstractSystemWizardPage
		implements ISystemConstants, ISystemMessages, ISystemMessageLine
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private Text                   textName, textComment, textCommand;
	private Button                 promptCB, refreshCB, showCB;
	
	/**
	 * Result of the last validateInput call, or null when both checks passed.
	 */
	private String              errorMessage;
	private SubSystem subsystem;
	private int domain;
	private SystemUDActionTreeView treeView;

	/**
	 * Constructor for SystemNewUDAsWizardMainPage.
	 */
	public SystemNewUDAsWizardMainPage(Wizard wizard,  SubSystem subsys, int domain, SystemUDActionTreeView tv)
	{
		super(wizard, "NewUDA", //$NON-NLS-1$
			  SystemPlugin.getString("com.ibm.etools.systems.ui.NewUDA.page1.title"), //$NON-NLS-1$
			  SystemPlugin.getString("com.ibm.etools.systems.ui.NewUDA.page1.description")); //$NON-NLS-1$
		subsystem = subsys;
		this.domain = domain;
		treeView = tv;
	}
	
	
	/**
	 * Create the page's widgets
	 */
	public Control createContents(Composite parent) 
	{
	   int nbrColumns = 2;
	   Composite   composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns); 
	
       ResourceBundle rb = SystemPlugin.getResourceBundle();		   
	   
	   // 1: name	
   	   textName = SystemWidgetHelpers.createLabeledTextField(composite_prompts, null,rb, "com.ibm.etools.systems.ui.NewUDA.name.");
	   textComment = SystemWidgetHelpers.createLabeledTextField(composite_prompts, null,rb, "com.ibm.etools.systems.ui.NewUDA.comment.");
	   textCommand = SystemWidgetHelpers.createLabeledTextField(composite_prompts, null,rb, "com.ibm.etools.systems.ui.NewUDA.command.");
	   promptCB = SystemWidgetHelpers.createCheckBox(composite_prompts, nbrColumns, null,rb, "com.ibm.etools.systems.ui.NewUDA.prompt.");
	   refreshCB = SystemWidgetHelpers.createCheckBox(composite_prompts, nbrColumns, null,rb, "com.ibm.etools.systems.ui.uda.refresh.");
	   showCB = SystemWidgetHelpers.createCheckBox(composite_prompts, nbrColumns, null,rb, "com.ibm.etools.systems.ui.uda.show.");

   	   // The Text widgets refuse input past these lengths: 256 characters for name and comment,
   	   // 512 for the command.
   	   textName.setTextLimit(256);
   	   textComment.setTextLimit(256);
   	   textCommand.setTextLimit(512);

       // Show starts checked, while prompt and refresh are left as createCheckBox builds them;
       // performFinish reads whatever each box holds at that moment.
       showCB.setSelection(true);
       // Only name and command get listeners, because they are the only fields isPageComplete
       // looks at, so editing the comment never changes completeness.
       textName.addModifyListener(new ModifyListener()
           {
              public void modifyText(ModifyEvent e)
              {
              	setPageComplete(isPageComplete());
              }
           }
         );
      textCommand.addModifyListener(new ModifyListener()
           {
              public void modifyText(ModifyEvent e)
              {
              	setPageComplete(isPageComplete());
              }
           }
         );
	
	  return composite_prompts;
    }
        
	protected Control getInitialFocusControl()
	{
		return textName;
	}
    
    
    
	/**
	 * Check contents for validity. 
	 */
	protected String validateInput()
	{
		Control errCtl = null;
		
		// The name is checked first and the command only if the name passes, so errCtl always ends
		// on the field that produced the message. For example, a blank name reports the name error
		// and focuses the name field without checking the command.
		String fileName = textName.getText().trim();
		errorMessage = UDActionUtil.isUdaNameValid(fileName);
		errCtl = textName;
		if (errorMessage == null) {
			errorMessage = UDActionUtil.isUdaCommandValid(textCommand.getText().trim());
			errCtl = textCommand;
		}
		// Clearing first removes a message left by an earlier failed attempt when this attempt is
		// valid.
		clearErrorMessage();
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			errCtl.setFocus();
		}
		// A failed check marks the page incomplete even when both fields are non-blank.
		setPageComplete(errorMessage == null);
		return errorMessage;
	}
	
	/**
	 * Called when finish clicked in wizard.
	 * Time to apply changes in dialog.
	 */
	public boolean performFinish()
	{
		// Returning false leaves the wizard open, and no action is created until both checks pass.
		boolean ok = validateInput() == null;
		if (ok) {
			
			String actionName = textName.getText().trim();
			String comment = textComment.getText().trim();
			String command = textCommand.getText().trim();
			UDActionSubsystem udas = subsystem.getUDActionSubsystem();
			// If addUDA returns null, nothing is set and nothing is refreshed, but ok stays true,
			// so the wizard still closes.
			UDActionElement na = udas.addUDA(subsystem, actionName, domain);
			if (na != null) {
				// A blank comment is not stored, so the element keeps whatever comment addUDA gave
				// it.
				if (comment.length() > 0)
					na.setComment(comment);
				na.setCommand(command);
				na.setPrompt(promptCB.getSelection());
				na.setRefresh(refreshCB.getSelection());
				na.setShow(showCB.getSelection());
				// domain -1 means no domain: the action gets no file types
				if (domain != -1) {
					SystemUDTypeManager typeManager = subsystem.getUDActionSubsystem().getUDTypeManager();
					// One "ALL" type matching "*" is created and saved per domain the first time
					// it is needed; later actions in that domain reuse it.
					if (!typeManager.isTypeNameDuplicate("ALL", domain)) {
						UDTypeElement nt = typeManager.addType(domain, "ALL");
						nt.setTypes("*");
						typeManager.saveUserData();
					}
					String[] types = new String[1];
					types[0] = "ALL";
					na.setFileTypes(types);
				}
				// The parent is refreshed after all properties are set, so the tree shows the
				// finished new action.
				UDActionElement parentEl = (UDActionElement)udas.getUDActionManager().getParent(na); // refresh the parent node in the tree
				treeView.internalRefresh(parentEl); 
			}
		}
		return ok;
	}

	public Object getLayoutData() {return null;}
	public void setLayoutData(Object layoutData) {}

	/**
	 * Completeness only requires non-blank trimmed text; for example, a name of three spaces trims
	 * to length 0 and keeps Finish disabled.
	 */
	public boolean isPageComplete() {
		boolean complete = false;
		if ((textName.getText().trim().length() > 0) && (textCommand.getText().trim().length() > 0))
		   complete  = true;
		return complete;
	
	}
}
