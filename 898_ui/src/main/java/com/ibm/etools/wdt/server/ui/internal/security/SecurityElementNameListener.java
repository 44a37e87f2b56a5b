package com.ibm.etools.wdt.server.ui.internal.security;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.core.security.operations.CommonOperations;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;
import com.ibm.etools.wdt.server.ui.internal.security.actions.AbstractButtonAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.ManagedForm;

/**
 * Listener for the name field on the dialogs. This listener validates if the name
 * entered in the text field is valid or if the name is duplicated.
 */
public class SecurityElementNameListener implements ModifyListener{

    /**
     * Error messages are registered under keys built from a fixed prefix plus this type, so
     * dialogs for different element types do not clear each other's messages.
     */
    private ManagedForm managedForm;
    /**
     * Must be exactly one of these three strings; any other value makes isNameUsed always return
     * false.
     */
    private String type; // security-role | group | user
    private AbstractButtonAction action;
    private SecurityContext context;
    private CommonOperations ops = new CommonOperations();
    
    /** 
     * Constructor SecurityElementNameListener()
     * 
     * @param form The managed form. Used to manage the errors performed on the dialog.
     * @param elementType The type of element. Possible values: security-role | group | user
     * @param action The action to be enabled or disabled depending on the validation.
     * @param context The wdt server security context.
     */
    public SecurityElementNameListener(ManagedForm form, String elementType, AbstractButtonAction action, SecurityContext context) {
        super();
        this.managedForm = form;
        this.type = elementType;
        this.action = action;
        this.context = context;
    }
    
    /*
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    @Override
    public void modifyText(ModifyEvent arg0) {

        // The source is assumed to be a Text widget; a listener attached to another control fails
        // this cast.
        Text text = (Text) arg0.getSource();
        
        // Both messages are removed first so that each keystroke leaves at most one error,
        // matching only the current text.
        managedForm.getMessageManager().removeMessage("WDT_nameNotValid"+this.type, text);
        managedForm.getMessageManager().removeMessage("WDT_memberExists"+this.type, text);
        
        // An empty field disables the action without an error message.
        if (text != null && text.getText() != null && !text.getText().isEmpty()){
            
            if (this.isValid(text.getText())){
                if (!this.isNameUsed(text.getText())){
                    // Both the action's own enable state and its setEnabled flag are updated
                    // together on every path.
                    this.action.enable();
                    action.setEnabled(true);
                }else{
                    managedForm.getMessageManager().addMessage("WDT_memberExists"+this.type, Messages.WDT_DuplicatedNameError, null, IMessageProvider.ERROR, text);
                    this.action.disable();
                    action.setEnabled(false);
                }
            }else{
                managedForm.getMessageManager().addMessage("WDT_nameNotValid"+this.type, Messages.WDT_NameIsNotValidError, null, IMessageProvider.ERROR, text);
                this.action.disable();
                action.setEnabled(false);
            }
            
        }else{
            this.action.disable();
            action.setEnabled(false);
        }
    }

    /** 
     * Method isValid
     * 
     * Checks that a name has only letters or digits, returns false on any other characters.
     * 
     * @param name
     * @return boolean
     */
    private boolean isValid(String name) {
        // Accepts only Unicode letters and digits, so "ab1" passes but "a b", "a_b" or "a-b" fail;
        // an empty string would pass, though modifyText never sends one.
        char[] chars = name.toCharArray();
        boolean result = true;
        for (int i = 0; i < name.length(); i++) {
            if( !Character.isLetter(chars[i]) && !Character.isDigit(chars[i])){
                result = false;
                break;
            }
        }
        return result;
    }

    /** 
     * Method isNameUsed.
     * 
     * Checks if elements with the same name already exist
     * 
     * @param name
     * @return boolean
     */
    private boolean isNameUsed(String name){
        // Names are compared case-sensitively, so "Admin" and "admin" both count as unused for
        // each other.
        boolean result = false;
        List<String> namesList = new ArrayList<String>();
        List<SecurityRole> roleList = null;
        List<WDTGroup> groupList = null;
        List<WDTUser> userlist = null;
        
        // Only names of the same element type are checked; a group may share a name with a user or
        // role.
        if (this.type.equals("security-role")){
            roleList = ops.getSecurityRoles(this.context);
            for (SecurityRole role : roleList) {
                namesList.add(role.getName());
            }
        } else if (this.type.equals("group")){
            groupList = ops.getGroups(this.context);
            for (WDTGroup group : groupList) {
                namesList.add(group.getName());
            }
        }else if (this.type.equals("user")){
            userlist = ops.getUsers(this.context);
            for (WDTUser user : userlist) {
                namesList.add(user.getName());
            }
        }
        for (String s : namesList) {
            if (name.equals(s)){
                result = true;
                break;
            }
        }
        return result;
    }
    
}
