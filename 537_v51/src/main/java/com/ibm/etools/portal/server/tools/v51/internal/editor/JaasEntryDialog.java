/*
 * Lets the user add or edit a JAAS authentication entry with an alias, user ID, password and
 * description. The constructor copies any given entry into a fresh JAASAuthData. createDialogArea
 * builds labelled text fields prefilled from that copy, and each field's modify listener writes
 * straight back into it. getJAASAuthData therefore returns the edited copy, while the caller's
 * original object is not touched. The alias, user ID and password listeners also rerun
 * validateFields, which enables OK only when all three are non-empty, and createButtonBar runs the
 * same check once the OK button exists.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.JaasloginFactory;
import com.ibm.websphere.models.config.jaaslogin.impl.JaasloginFactoryImpl;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

	public class JaasEntryDialog extends Dialog {
	    /**
	     * Working copy owned by the dialog; every field listener writes into it, and it is the
	     * object getJAASAuthData hands back.
	     */
	    protected JAASAuthData authData;
	    /**
	     * True when the constructor was given an existing entry; it is used only to choose the
	     * edit or add window title.
	     */
	    protected boolean isEdit;
	    
	    // Dialog fields
		Text      alias;
	    Text      userId;
	    Text      password;
        /**
         * Filled lazily by setOkButtonEnabled on the first lookup that finds the button.
         */
        private Button okButton;	    
	    
		/**
		 * A null newData means add mode with an empty entry. Otherwise the alias, user ID,
		 * password and description are copied field by field, so cancelling leaves newData
		 * unchanged.
		 */
		protected JaasEntryDialog(Shell parentShell, JAASAuthData newData) {
			super(parentShell);
			JaasloginFactory factory = new JaasloginFactoryImpl();
	    	authData = factory.createJAASAuthData();
			if(newData != null)
			{
				authData.setAlias(newData.getAlias());
				authData.setUserId(newData.getUserId());
				authData.setPassword(newData.getPassword());
				authData.setDescription(newData.getDescription());
				isEdit = true;
			}
			else
			{
				isEdit = false;
			}
		}
		
	   
	    protected void configureShell(Shell newShell) {
	        super.configureShell(newShell);
	        if(isEdit)
	        	newShell.setText(WebSpherePluginV51.getResourceStr("dialogJAASEdit")); //$NON-NLS-1$
	        else
		        newShell.setText(WebSpherePluginV51.getResourceStr("dialogJAASAdd")); //$NON-NLS-1$
	    }
	    
	    
	    /**
	     * Builds a two-column grid with a label on the left and a text field on the right, one row
	     * per property.
	     */
	    protected Control createDialogArea(Composite parent) {
	        Composite composite = new Composite(parent, SWT.NONE);
	        GridLayout layout = new GridLayout();
	        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
	        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
	        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	        layout.numColumns = 2;
	        
	        composite.setLayout(layout);
	        GridData data = new GridData(GridData.FILL_BOTH);        
	        composite.setLayoutData(data);
	        composite.setFont(parent.getFont());
	        Label label;

	        // alias
	        label = new Label(composite, SWT.NONE);
	        label.setText(WebSpherePluginV51.getResourceStr("jaasAlias")+":"); //$NON-NLS-1$ //$NON-NLS-2$
	        
            alias = new Text(composite, SWT.BORDER );            
            data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            // Only the first field gets a width hint; the fields below fill horizontally to the
            // column width this sets.
            data.widthHint = 200;
            alias.setLayoutData(data);
	        // The prefill happens before the listener is attached, so setting the text here
	        // neither writes back into authData nor runs validateFields.
	        if(authData.getAlias() != null)
	        	alias.setText(authData.getAlias());
            alias.addModifyListener(new ModifyListener () {
	           	public void modifyText(ModifyEvent event) {
		        		authData.setAlias(alias.getText());
	               		validateFields();
	            		
	           	}
            });
            IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
            whs.setHelp(alias, "com.ibm.etools.websphere.tools.v51.cese0012"); //$NON-NLS-1$

	        // userId
	        label = new Label(composite, SWT.NONE);
	        label.setText(WebSpherePluginV51.getResourceStr("jaasUserID")+":"); //$NON-NLS-1$ //$NON-NLS-2$
	        
            userId = new Text(composite, SWT.BORDER );            
            data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            userId.setLayoutData(data);
	        if(authData.getUserId() != null)
	        	userId.setText(authData.getUserId());

	        userId.addModifyListener(new ModifyListener () {
	           	public void modifyText(ModifyEvent event) {
	        	    authData.setUserId(userId.getText());
	               	validateFields();
	           	}
	        });
            whs.setHelp(userId, "com.ibm.etools.websphere.tools.v51.cese0014"); //$NON-NLS-1$

	        // password
	        label = new Label(composite, SWT.NONE);
	        label.setText(WebSpherePluginV51.getResourceStr("jaasPassword")+":"); //$NON-NLS-1$ //$NON-NLS-2$
	        
            password = new Text(composite, SWT.BORDER );            
            data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            password.setLayoutData(data);
            // Echoing '*' masks the password on screen; the model still receives the plain text
            // through the listener below.
            password.setEchoChar('*');
	        if(authData.getPassword() != null)
	        	password.setText(authData.getPassword());

	            password.addModifyListener(new ModifyListener () {
	               	public void modifyText(ModifyEvent event) {
	            		authData.setPassword(password.getText());
	               		validateFields();
	               	}
	            });
	            whs.setHelp(password, "com.ibm.etools.websphere.tools.v51.cese0016"); //$NON-NLS-1$

	        // description
	        label = new Label(composite, SWT.NONE);
	        label.setText(WebSpherePluginV51.getResourceStr("jaasDescription")+":"); //$NON-NLS-1$ //$NON-NLS-2$
	        
            final Text description = new Text(composite, SWT.BORDER );            
            data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            description.setLayoutData(data);
	        if(authData.getDescription() != null)
	        	description.setText(authData.getDescription());
	            // The description is optional, so its listener only copies the text and does not
	            // rerun validateFields.
	            description.addModifyListener(new ModifyListener () {
	               	public void modifyText(ModifyEvent event) {
	            		authData.setDescription(description.getText());
	               	}
	            });
	            whs.setHelp(description, "com.ibm.etools.websphere.tools.v51.cese0018"); //$NON-NLS-1$

	        applyDialogFont(composite);
	        
	        return composite;
	    }
	    
	    public JAASAuthData getJAASAuthData() {
	    	return authData;
	    }
	    
        /*
         * Creates the button bar for the dialog
         */
        protected Control createButtonBar(Composite parent) {
           // The OK button exists only after super.createButtonBar, so validation runs here to set
           // its first state. For a new entry, all fields are empty and OK starts disabled.
           Control buttonControl = super.createButtonBar(parent);
           validateFields();

           return buttonControl;
        }
        
        /**
         * getButton yields null until the button bar is built; a call before then leaves okButton
         * null and changes nothing.
         */
        private void setOkButtonEnabled(boolean curIsEnabled) {
            if (okButton == null) {
                okButton = getButton(IDialogConstants.OK_ID);
            }

            if (okButton != null) {
                okButton.setEnabled(curIsEnabled);
            }
         }
        
        /**
         * Fields that have not been created yet are skipped rather than counted as empty. Example:
         * alias "db", user ID "" and password "x" give true & false & true, so OK is disabled.
         */
        void  validateFields() {
        	       	
            boolean result = true;
            if (alias != null) {
               String curAlias = alias.getText();
               result &= (curAlias != null) && (curAlias.length() > 0);
            }
            if (userId != null) {
                String curuserId = userId.getText();
                result &= (curuserId != null) && (curuserId.length() > 0);
             }
            if (password != null) {
                 String curExtension = password.getText();
                 result &= (curExtension != null) && (curExtension.length() > 0);
            }

            setOkButtonEnabled(result);

        	
        }
 }
