/*
 * Builds an SWT panel where the user picks a new or an existing account with two radio buttons and
 * then enters a user name and a password, with a confirmation field. One anonymous listener serves
 * every control: radio selections switch the mode and reset the fields, while Modify and FocusIn
 * events from the text fields are fired again from this composite itself. Outside code subscribes
 * through addModifyListener and reads the result through getMode and the text-field getters. The
 * constructor finishes by calling setSelection(EXISTING), so the panel opens in existing-account
 * mode.
 */
package com.ibm.etools.mft.admin.wizards.local;

import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingButton;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TypedListener;

public class EouUserAccount extends Composite {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public final static int NEW = 1;
	public final static int EXISTING = 0;
    
    private String promptMsg, errorMsg;
	private String newAccLblStr, existingAccLblStr, existingAccDefaultStr, newAccDefaultStr;
	
    private EouMultiLineLabel rbLabel1;
    private EouMultiLineLabel rbLabel2;
    private EouMultiLineLabel label_Password2;
    private Label label_UserName;
	private Label label_Password1;
    private Group groupBox;
    private ValidatingButton radio_NewAcc;
    private ValidatingButton radio_ExstAcc;
    /**
     * The value 2 matches neither NEW nor EXISTING, so the first selection event sent from the
     * constructor always passes the mode check in the listener and sets up the fields.
     */
    private int mode = 2;
    private Control cntrlInFocus;
    private ValidatingText text_UserName;
    
    private ValidatingText text_Password1;
    private ValidatingText text_Password2;
	
	public EouUserAccount(Composite parent, int style, ValidatingPage mp) {
        super(parent,style);
        final ValidatingPage page=mp;
        Listener eventListener = new Listener() {
            public void handleEvent(Event e) {
				if (e.widget instanceof Text)
					textEvent(e);
				else if (e.type == SWT.Selection) {
					// The mode checks make a click on the radio that is already active return
					// early, so the typed passwords are not cleared.
					if(radio_NewAcc.button.equals(e.widget)&&mode!=NEW) {
						
						// Both buttons are set explicitly because setSelection clears the chosen
						// button before it sends its event.
						radio_NewAcc.button.setSelection(true);
						radio_ExstAcc.button.setSelection(false);
						
						// Replacing the user name fires a Modify event, which textEvent passes on
						// to this composite's listeners.
						text_UserName.text.setText(newAccDefaultStr);
						
						text_Password2.text.setEnabled(true);
						groupBox.setText(newAccLblStr);
						mode = NEW;
						
					}
					else if(radio_ExstAcc.button.equals(e.widget)&&mode!=EXISTING) {
						
						radio_NewAcc.button.setSelection(false);
						radio_ExstAcc.button.setSelection(true);
						
						text_UserName.text.setText(existingAccDefaultStr);
						
						// The confirmation field is enabled only for a new account, so in existing
						// mode just one password is entered.
						text_Password2.text.setEnabled(false);
						groupBox.setText(existingAccLblStr);
						mode = EXISTING;
					} else
						return;
					
					//empty the password fields
					text_Password1.text.setFocus();
					// Clearing both fields after any mode change stops a password from one mode
					// carrying over into the other.
					text_Password1.text.setText("");
					text_Password2.text.setText("");
				}
            }
        };
       
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        setLayout(layout);
        setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite UserAcc = new Composite(this,SWT.NONE);
		GridLayout uALayout = new GridLayout();
		UserAcc.setLayout(uALayout);
		uALayout.numColumns = 1;
		UserAcc.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		
		radio_NewAcc = new ValidatingButton(UserAcc, SWT.RADIO, "radio1", page);
		radio_NewAcc.button.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		radio_NewAcc.button.setSelection(false);
		radio_NewAcc.button.setText(page.getPageResourceString("newuseraccount"));
		radio_NewAcc.button.setToolTipText(page.getPageResourceString("newuseraccounttip"));
		
		rbLabel1 = new EouMultiLineLabel(UserAcc, SWT.MULTI|SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		rbLabel1.setLayoutData(gd);
		// The indent is set after setLayoutData, and this still works because the layout keeps the
		// same GridData object and reads it when it lays out.
		gd.horizontalIndent = 20;
		rbLabel1.setText(page.getPageResourceString("newuseraccountextra"));
		
		radio_ExstAcc = new ValidatingButton(UserAcc, SWT.RADIO, "radio2", page);
		radio_ExstAcc.button.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		radio_ExstAcc.button.setSelection(true);
		radio_ExstAcc.button.setText(page.getPageResourceString("existinguseraccount"));
		radio_ExstAcc.button.setToolTipText(page.getPageResourceString("existinguseraccounttip"));
		
		rbLabel2 = new EouMultiLineLabel(UserAcc,SWT.MULTI|SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		rbLabel2.setLayoutData(gd);
		rbLabel2.setText(page.getPageResourceString("existinguseraccountextra"));
		gd.horizontalIndent = 20;
		
		groupBox = new Group (this,SWT.SHADOW_ETCHED_IN);
		layout = new GridLayout ();
	    groupBox.setLayout(layout);
	    layout.numColumns = 2;
	    gd = new GridData (GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL|GridData.FILL_BOTH);
	    groupBox.setLayoutData(gd);
	    gd.horizontalSpan = 2;
		
		newAccLblStr = page.getPageResourceString("newaccntdetails");
		existingAccLblStr = page.getPageResourceString("existaccntdetails");
    
		label_UserName = new Label(groupBox,SWT.NONE);
		label_UserName.setText(page.getPageResourceString("username"));
		
		text_UserName = new ValidatingText(groupBox, SWT.SINGLE|SWT.BORDER, "username", page);
		text_UserName.setAllowedChars("_.");
		// The user name is limited to 8 characters.
		text_UserName.text.setTextLimit(8);
        text_UserName.text.addListener(SWT.Modify,eventListener);
		text_UserName.text.addListener(SWT.FocusIn,eventListener);
		
		text_UserName.setToolTipText(page.getPageResourceString("usernametip"));
	    newAccDefaultStr = page.getPageResourceString("newusernamedefault");
	    // Taken from the JVM user.name property once, at construction, and shown whenever the
	    // existing-account radio is chosen.
	    existingAccDefaultStr = System.getProperty("user.name");
    
		label_Password1 = new Label(groupBox,SWT.NONE);
		label_Password1.setText(page.getPageResourceString("passwd"));

		text_Password1 = new ValidatingText(groupBox, SWT.BORDER, "passwd", page);
		text_Password1.text.setEchoChar('*');
		text_Password1.text.addListener(SWT.Modify,eventListener);
		text_Password1.text.addListener(SWT.FocusIn,eventListener);
	    
		text_Password1.setToolTipText(page.getPageResourceString("passwdtip"));
    
		label_Password2 = new EouMultiLineLabel(groupBox, SWT.MULTI|SWT.READ_ONLY);
		label_Password2.setText(page.getPageResourceString("cnfrmpasswd"));

		text_Password2 = new ValidatingText(groupBox, SWT.SINGLE|SWT.BORDER, "confrmpasswd", page);
		text_Password2.text.setEchoChar('*');
		text_Password2.text.addListener(SWT.Modify,eventListener);
		text_Password2.text.addListener(SWT.FocusIn,eventListener);
		
		text_Password2.setToolTipText(page.getPageResourceString("cnfrmpasswdtip"));
		radio_NewAcc.button.addListener(SWT.Selection,eventListener);
		radio_ExstAcc.button.addListener(SWT.Selection,eventListener);
		
        // Tab moves between the radio area and the account group box, not between single widgets.
        setTabList(new Control[] {UserAcc, groupBox});
        // This has to run after the selection listeners are added; otherwise the synthetic event
        // reaches no listener and mode stays at 2.
        setSelection(EXISTING);
    }

    /**
     * The listener is wrapped in a TypedListener so that the Modify events this composite re-fires
     * reach modifyText. A null listener raises SWT's null-argument error.
     */
    public void addModifyListener(ModifyListener listener) {
		checkWidget();
		if (listener == null)
			SWT.error(SWT.ERROR_NULL_ARGUMENT);
		TypedListener typedListener = new TypedListener(listener);
		addListener(SWT.Modify,typedListener);
	}

	public void removeModifyListener(ModifyListener listener) {
		checkWidget();
		if (listener == null)
			SWT.error(SWT.ERROR_NULL_ARGUMENT);
		// SWT matches the TypedListener added by addModifyListener through the listener it wraps
		// and removes it.
		removeListener(SWT.Modify, listener);
	}    

    public String getPromptMsg() {
        return promptMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getControlName() {
        return "";
    }

    public Control getCntrlInFocus() {
        return cntrlInFocus;
    }    

    /**
     * Any ID other than EXISTING selects the new-account radio, so both setSelection(NEW) and
     * setSelection(7) choose radio_NewAcc.
     */
    public void setSelection(int buttonID) {
    	Event e = new Event();
    	e.type = SWT.Selection;
		ValidatingButton b = null;
		
    	switch (buttonID) {
    		case EXISTING:
        		b = radio_ExstAcc;
        		break;
    		default:
    			b = radio_NewAcc;
    			break;
    	}    	
    	e.widget = b.button;
    	// The button is cleared first, and the listener then selects it again when it switches the
    	// mode.
    	b.button.setSelection(false);
    	// notifyListeners runs eventListener at once, on this thread, as if the user had clicked
    	// the button.
    	b.button.notifyListeners(e.type, e);
    }
    
	// Forwards focus and modify events of the text fields to this composite's listeners
	private void textEvent(Event e) {
		// Only the time and source widget are copied into the new event, and any event type other
		// than FocusIn and Modify is dropped.
		switch (e.type) {
			case SWT.FocusIn : {
				Event event = new Event();
				event.time = e.time;
				event.widget = e.widget;
				notifyListeners(SWT.FocusIn, event);
				break;
			}
			case SWT.Modify : {
				Event event = new Event();
				event.time = e.time;
				event.widget = e.widget;
				notifyListeners(SWT.Modify, event);
				break;
			}
		}
	}

	/**
	 * After construction this is NEW or EXISTING, whichever radio last changed the mode.
	 */
	public int getMode(){
		return mode;
	}
	
	/**
	 * The wrappers themselves are returned so callers can read or check the entered values.
	 */
	public ValidatingText getText_Password1() {
		return text_Password1;
	}
	
	public ValidatingText getText_UserName() {
		return text_UserName;
	}
	
	public ValidatingText getText_Password2() {
		return text_Password2;
	}
	
}
