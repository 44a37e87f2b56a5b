package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.IEouPage;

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

/**
 * Composite that lets the user pick a new or existing user account and enter a name, password and
 * confirmation; mode tracks which radio is active.
 */
public class EouUserAccount extends EouControl implements IEouControl {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
	/**
	 * Mode values; also the arguments accepted by setSelection, where any value other than
	 * EXISTING selects NEW.
	 */
	public static final int NEW        = 1;
	public static final int EXISTING   = 0;
	
    private static final String nlControlKey = "EouUserAccount."; //$NON-NLS-1$
    /**
     * Starts as EXISTING to match the existing-account radio being selected and the confirmation
     * field being disabled at construction.
     */
    private int mode = EXISTING;
    private Group  grp_AccntDetails;
    private EouUsrNameText txt_UserName;
    private EouPasswordText txt_Password;
    private EouPasswordText txt_CnfrmPswd;
    private EouButton rbtn_NewUserAccnt;
    private EouButton rbtn_ExistingUserAccnt;
    private IEouPage page;
 
    public EouUserAccount(Composite parent, String name, IEouPage theEouPage) {
        super(parent, name, theEouPage);
        
		page = theEouPage;
		
		// This composite is its own embedded control, so getControl returns this widget rather
		// than one of its text fields.
		this.setControl(this);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Define and build the group box holding the new/existing
		// user account radio buttons
		Group grp = new Group(this,SWT.SHADOW_ETCHED_IN);
			GridLayout grLayout = new GridLayout();
			grp.setLayout(grLayout);
			grLayout.numColumns = 1;
			GridData gd = new GridData(GridData.FILL_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL
										|GridData.VERTICAL_ALIGN_FILL|GridData.GRAB_VERTICAL);
			grp.setLayoutData(gd);
			gd.horizontalSpan = 2;
			grp.setText("test"); //$NON-NLS-1$

			//The toolkit button widget
			rbtn_NewUserAccnt = new EouButton(grp,SWT.RADIO,"rbtn_NewUserAccnt",page); //$NON-NLS-1$
				rbtn_NewUserAccnt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				rbtn_NewUserAccnt.setSelection(false);
				rbtn_NewUserAccnt.setText(page.getResourceString(nlControlKey+"rbtn_NewUserAccnt")); //$NON-NLS-1$
			EouMultiLineLabel help_NewUserAcc = new EouMultiLineLabel(grp,SWT.MULTI|SWT.READ_ONLY,page);
				GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
				help_NewUserAcc.setLayoutData(gridData);
				gridData.horizontalIndent = 20;
				help_NewUserAcc.setText(page.getResourceString(nlControlKey+"mlbl_NewUserAccnt")); //$NON-NLS-1$

			//The toolkit button widget
			rbtn_ExistingUserAccnt = new EouButton(grp,SWT.RADIO,"rbtn_ExistingUserAcc",page); //$NON-NLS-1$
				rbtn_ExistingUserAccnt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				// The existing-account radio starts selected, consistent with mode EXISTING;
				// changing one without the other leaves the listener's mode guards out of step.
				rbtn_ExistingUserAccnt.setSelection(true);
				rbtn_ExistingUserAccnt.setText(page.getResourceString(nlControlKey+"rbtn_ExistingUserAccnt")); //$NON-NLS-1$
			EouMultiLineLabel help_ExistingUserAcc = new EouMultiLineLabel(grp,SWT.MULTI|SWT.READ_ONLY,page);
				gridData = new GridData(GridData.FILL_HORIZONTAL);
				help_ExistingUserAcc.setLayoutData(gridData);
				gridData.horizontalIndent = 20;
				help_ExistingUserAcc.setText(page.getResourceString(nlControlKey+"mlbl_ExistingUserAccnt")); //$NON-NLS-1$

        grp_AccntDetails = new Group(this,SWT.SHADOW_ETCHED_IN);
            grLayout = new GridLayout();
            grp_AccntDetails.setLayout(grLayout);
            grLayout.numColumns = 2;
            gd = new GridData(GridData.FILL_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL
                                    |GridData.VERTICAL_ALIGN_FILL|GridData.GRAB_VERTICAL);
            grp_AccntDetails.setLayoutData(gd);
            gd.horizontalSpan = 2;
            grp_AccntDetails.setText(page.getResourceString(nlControlKey+"grp_AccntDetails.ExistingUserAccLabel")); //$NON-NLS-1$

        //The toolkit label widget
        Label lblUserName = new Label(grp_AccntDetails,SWT.NULL);
            lblUserName.setText(page.getResourceString(nlControlKey+"lbl_UserName")); //$NON-NLS-1$

            txt_UserName = new EouUsrNameText(grp_AccntDetails,SWT.SINGLE|SWT.BORDER,"txt_UserName", (EouPage) theEouPage); //$NON-NLS-1$

        Label lblPassword = new Label(grp_AccntDetails,SWT.NULL);
            lblPassword.setText(page.getResourceString(nlControlKey+"lbl_Password")); //$NON-NLS-1$

            txt_Password = new EouPasswordText(grp_AccntDetails,SWT.BORDER|SWT.PASSWORD,"txt_Password", (EouPage) theEouPage); //$NON-NLS-1$

        //CNF_PSWD		
        EouMultiLineLabel mlb_cnf = new EouMultiLineLabel(grp_AccntDetails,SWT.MULTI|SWT.READ_ONLY,page);
            mlb_cnf.setText(page.getResourceString(nlControlKey+"mlbl_CnfrmPswd")); //$NON-NLS-1$

            txt_CnfrmPswd = new EouPasswordText(grp_AccntDetails,SWT.SINGLE|SWT.BORDER|SWT.PASSWORD,"txt_CnfrmPswd", (EouPage) theEouPage); //$NON-NLS-1$
            // Confirmation is only meaningful for a new account, so it starts disabled and is
            // enabled only when the mode switches to NEW.
            txt_CnfrmPswd.getControl().setEnabled(false);
            txt_CnfrmPswd.setToolTipText(theEouPage.getResourceString("EouUserAccount.txt_CnfrmPswd.tip")); //$NON-NLS-1$
            
        // Tab order within the details group covers only the three input fields, skipping the
        // labels.
        grp_AccntDetails.setTabList(new Control[] {
                txt_UserName ,
                txt_Password ,
                txt_CnfrmPswd
            }
            );


		//Listener for the radio button selections and the text field events:
		Listener selectonListener = new Listener() {
			public void handleEvent(Event event) {
				// Text events are forwarded only when they come from one of this control's three
				// fields, and are never treated as selections.
				if(event.widget instanceof Text) {					
					if(txt_UserName.getControl()==event.widget || txt_Password.getControl()==event.widget || txt_CnfrmPswd.getControl()==event.widget){
						textEvent(event);
					}
					return; //Don't process Text events
				}
				
				// If this is selection event:
				if(event.type==SWT.Selection) {
					// The radio's control is compared with the widget's data, not the widget
					// itself, so the match depends on what data the event source carries.
					if(rbtn_NewUserAccnt.getControl().equals(event.widget.getData())){
						// The mode check stops a repeated selection of the already-active radio
						// from clearing the fields again.
						if(rbtn_NewUserAccnt.getSelection() && (mode == EXISTING)){
							mode = NEW;
							txt_UserName.setFocus();
							// Switching mode clears all three fields so a name or password typed
							// for one mode is not carried into the other.
							txt_UserName.setText(""); //$NON-NLS-1$
							txt_Password.setText(""); //$NON-NLS-1$
							txt_CnfrmPswd.setText(""); //$NON-NLS-1$
							txt_CnfrmPswd.getControl().setEnabled(true);
							grp_AccntDetails.setText(page.getResourceString(nlControlKey+"grp_AccntDetails.NewUserAccLabel")); //$NON-NLS-1$ 
						}
					}
					else if(rbtn_ExistingUserAccnt.getControl().equals(event.widget.getData())){
						if(rbtn_ExistingUserAccnt.getSelection() && (mode == NEW)){
							mode = EXISTING;
							txt_UserName.setFocus();
							txt_UserName.setText(""); //$NON-NLS-1$
							txt_Password.setText(""); //$NON-NLS-1$
							txt_CnfrmPswd.setText(""); //$NON-NLS-1$
							txt_CnfrmPswd.getControl().setEnabled(false);
							grp_AccntDetails.setText(page.getResourceString(nlControlKey+"grp_AccntDetails.ExistingUserAccLabel")); //$NON-NLS-1$
						}
					}
	
				}
			}
		};
		
		// Selection is listened for on the group, so radio selections must reach the group for the
		// mode to change.
		grp.addListener(SWT.Selection,selectonListener);
		txt_UserName.getControl().addListener(SWT.Modify,selectonListener);
		txt_UserName.getControl().addListener(SWT.FocusIn,selectonListener);
		txt_Password.getControl().addListener(SWT.Modify,selectonListener);
		txt_Password.getControl().addListener(SWT.FocusIn,selectonListener);
		txt_CnfrmPswd.getControl().addListener(SWT.Modify,selectonListener);
		txt_CnfrmPswd.getControl().addListener(SWT.FocusIn,selectonListener);

        // Registered under its control name so the page can find and validate it.
        page.addPageControl(getControlName(), this);
    }
    
    /**
     * Sets the specified button to be selected.
     *
     * @param newSelection : a constant describing which button is selected
     */
	public void setSelection(int newSelection ){
		// Create an event  and its associated widget
		Event e = new Event();
		e.type = SWT.Selection;
		
		// Save - and set - the widget related to the selection
		Object saveWidget = null;
		// Any value other than EXISTING, including unknown ones, falls through to NEW.
		switch(newSelection){
		case EXISTING :
			saveWidget = rbtn_ExistingUserAccnt;
			break;
		case NEW :
		default :
			saveWidget = rbtn_NewUserAccnt;	
			break;
		}
		e.widget = ((EouButton)saveWidget).getControl();

		EouButton b = (EouButton) saveWidget;
		b.setSelection(true);	
		// Selection is fired by hand because setSelection alone does not raise a selection event,
		// and the listener relies on one to update the mode and fields.
		b.getControl().notifyListeners(e.type, e);
	}
	
	/**
	 * Adds the listener to the collection of listeners who will
	 * be notified when the control's text is modified, by sending
	 * it one of the messages defined in the <code>ModifyListener</code>
	 * interface.
	 *
	 * @param listener the listener which should be notified
	 */

	public void addModifyListener(ModifyListener listener) {
		checkWidget();
		// A null listener raises the SWT null-argument error instead of being added.
		if (listener == null) SWT.error(SWT.ERROR_NULL_ARGUMENT);
		TypedListener typedListener = new TypedListener(listener);
		addListener(SWT.Modify,typedListener);
	}
	
	/**
	 * Removes the listener from the collection of listeners who will
	 * be notified when the control's text is modified.
	 *
	 * @param listener the listener which should be notified
	 * 
	 * @see ModifyListener
	 * @see #addModifyListener
	 */
	
	public void removeModifyListener(ModifyListener listener) {
		checkWidget();
		if (listener == null) SWT.error(SWT.ERROR_NULL_ARGUMENT);
		removeListener(SWT.Modify, listener);
	}
	
    public String getControlKey() {
        checkWidget();
        return nlControlKey;
    }

    /**
    *
    *     @return                    - return; 0
    *                                       -     no error;
    *                                       1 - password and confirmation don't match
    */
    public int validateControl() {
	   checkWidget();
	   boolean bv1 = rbtn_NewUserAccnt.getSelection();
	   // An empty password with an empty confirmation counts as a match, so this check alone does
	   // not reject blank passwords.
	   boolean bv2 = !txt_Password.getText().equals(txt_CnfrmPswd.getText());
	   
       	if ((bv1 && bv2)){
       				// if the password & confirm password doesn't match
       				// display error message..
       			if(!txt_Password.isFocusControl() && !txt_CnfrmPswd.isFocusControl()){
       				// only validated when neither the password nor the
       				// confirm password field has focus.
	       	  		setErrorMsg(((EouPage) page).getResourceString("EouUserAccount.txt_CnfrmPswd.errormsg2"));	 //$NON-NLS-1$
	       	  		// Focus goes to the confirmation field so the user can correct it directly.
	       	  		txt_CnfrmPswd.setFocus();
	               	((EouPage) page).setPageComplete(false);	       
	               	return 1;
       			} 
        }
 	 	// Existing-account mode never fails here because the confirmation is ignored.
 	 	return 0;
   }
	
	// Forwards modify and focus-in events of the text fields to this control's listeners
	private void textEvent(Event e){
		checkWidget();
		
		switch(e.type) {
			case SWT.Modify:
			case SWT.FocusIn:
				// A fresh event carries only the time and the source text field, so listeners on
				// this control see which field changed.
				Event e2 = new Event();
				e2.time = e.time;
				e2.widget = e.widget;
				notifyListeners(e.type, e2);
				break;
			default:
		}
	}	
}
