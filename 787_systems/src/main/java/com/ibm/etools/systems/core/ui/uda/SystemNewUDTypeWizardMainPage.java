/*
 * Single wizard page that collects a new user-defined type's name and file-type list, validates
 * them, and adds the type on finish. createContents builds the two text fields that every other
 * method reads, so it has to run first. Modify listeners on both fields keep the page complete
 * only while both are non-blank. performFinish runs validateInput for the UDActionUtil name and
 * types checks, then adds the upper-cased values through the subsystem's type manager and
 * refreshes the parent node in the type tree view.
 */
package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizardPage;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * This is the page of the new user-defined type wizard.
 * It has text fields with validation for the name and the file types of the new type.
 */
public class SystemNewUDTypeWizardMainPage
		extends AbstractSystemWizardPage
		implements ISystemConstants, ISystemMessages, ISystemMessageLine
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private Text                   textName, textTypes;
	
	private String              errorMessage;
	private SubSystem subsystem;
	private int typedomain;
	/**
	 * Upper-cased name and types taken from the fields by the last successful finish.
	 */
	private String typeName, types;
	private SystemUDTypeTreeView treeView;

	/**
	 * Constructor for SystemNewUDTypeWizardMainPage.
	 */
	public SystemNewUDTypeWizardMainPage(Wizard wizard,  SubSystem subsys, int typeDomain, SystemUDTypeTreeView tv)
	{
		super(wizard, "NewUDT", //$NON-NLS-1$
			  SystemPlugin.getString("com.ibm.etools.systems.ui.NewUDT.page1.title"), //$NON-NLS-1$
			  SystemPlugin.getString("com.ibm.etools.systems.ui.NewUDT.page1.description")); //$NON-NLS-1$
		subsystem = subsys;
		typedomain = typeDomain;
		treeView = tv;
	}
	
	
	/**
	 * Create the page's widgets
	 */
	public Control createContents(Composite parent) 
	{
	   int nbrColumns = 2;
	   Composite   composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns); 
		   
	   // 1: name	
   	   textName = SystemWidgetHelpers.createLabeledTextField(composite_prompts, null,SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.NewUDT.name.");
	   textTypes = SystemWidgetHelpers.createLabeledTextField(composite_prompts, null,SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.NewUDT.types.");

   	   // Type names may be at most 25 characters, and the types list at most 256.
   	   textName.setTextLimit(25);
   	   textTypes.setTextLimit(256);

       textName.addModifyListener(new ModifyListener()
           {
              public void modifyText(ModifyEvent e)
              {
              	setPageComplete(isPageComplete());
              }
           }
         );
      textTypes.addModifyListener(new ModifyListener()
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
		String fileName = textName.getText().trim();
		// The name is checked against the tree view's type manager within typedomain; the types
		// text is checked only if the name passes, so errCtl ends on the failing field.
		errorMessage = UDActionUtil.isUdtNameValid(fileName, typedomain, treeView.getTypeManager(), true);
		errCtl = textName;
		if (errorMessage == null) {
			errorMessage = UDActionUtil.isUdtTypesValid(textTypes.getText().trim());
			errCtl = textTypes;
		}
		
		// Clearing first drops a message left by an earlier failed attempt.
		clearErrorMessage();
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
			errCtl.setFocus();
		}
		setPageComplete(errorMessage == null);
		return errorMessage;
	}
	
	/**
	 * Called when finish clicked in wizard.
	 * Time to apply changes in dialog.
	 */
	public boolean performFinish()
	{
		// Returning false keeps the wizard open with the error shown.
		boolean ok = validateInput() == null;
		if (ok) {
			
			// Validation saw the trimmed text before upper-casing, but the stored values are upper
			// case, so a name typed as "java" is saved as "JAVA".
			typeName = textName.getText().trim().toUpperCase();
			types = textTypes.getText().trim().toUpperCase();
			SystemUDTypeManager typeMgr = subsystem.getUDActionSubsystem().getUDTypeManager();
			// If addType returns null, nothing is set or refreshed, but ok stays true and the
			// wizard closes.
			UDTypeElement nt = typeMgr.addType(typedomain, typeName);
			if (nt != null) {
				nt.setTypes(types);
				// The parent node is refreshed so the new type appears under it.
				UDTypeElement parentEl = (UDTypeElement)typeMgr.getParent(nt); // refresh the parent node in the tree
				treeView.internalRefresh(parentEl); 
			}
		}
		return ok;
	}

	public Object getLayoutData() {return null;}
	public void setLayoutData(Object layoutData) {}

	/**
	 * Only checks that both trimmed fields are non-blank; the UDActionUtil checks run only in
	 * validateInput.
	 */
	public boolean isPageComplete() {
		boolean complete = false;
		if (textName.getText().trim().length() > 0 && (textTypes.getText().trim().length() > 0))
		   complete  = true;
		return complete;
	
	}
}
