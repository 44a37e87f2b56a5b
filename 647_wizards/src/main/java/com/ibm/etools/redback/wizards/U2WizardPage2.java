/*
 * Lets the user pick a server account from a resource-defined list, enter a user id and password,
 * and open a connection through the shared RbClient. createControl parses the "accounts" resource
 * into combo items plus the parallel userIds and pwords arrays. Picking an account copies its
 * stored credentials into the text fields, whose modify listeners rerun validatePage. validatePage
 * enables Connect once all three inputs are filled in, but marks the page complete only after the
 * client reports a connection, so the wizard cannot move on until bConnectPressed has connected.
 */
package com.ibm.etools.redback.wizards;

import com.ibm.redback.rbtools.RbClient;

import java.util.StringTokenizer;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * @see IWizardPage
 * 
 * Page for choosing an account and module, entering the user id and password,
 * and connecting to the server.
 */

public class U2WizardPage2 extends WizardPage 
{

	private Composite composite;
	private Text tAccName;
	private Text tUserId;
	private Text tPassword;
	private Button bAccName;
	private Button bConnect;
	private Label  lConnected;
	private Combo  cAccounts;
	private RbClient rbclient = null;
	/**
	 * userIds and pwords run parallel to the combo items: index i holds the user id and password
	 * given for account item i, or an empty string when the entry had none.
	 */
	private String[] userIds = null;
	private String[] pwords = null;
	
	public U2WizardPage2(RbClient rbclient) 
	{
		super("New U2 Access Bean");
		this.rbclient = rbclient;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) 
	{
		setMessage(MessageUtil.getString("SPECIFY_ACCOUNT_AND_MODULE"));
		composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Each row is a label, an input and an empty filler label; the last row holds only the
		// Connect button and the status label.
		layout.numColumns = 3;
		composite.setLayout(layout);
		
		Label l1 = new Label(composite, SWT.NONE);
		l1.setText(MessageUtil.getString("ACCOUNT_NAME"));	

		// Each comma-separated entry is "<url> <module> [<userid> [<password>]]"
		StringTokenizer st = new StringTokenizer(MessageUtil.getString("accounts"),",");
		int numAccounts = st.countTokens();
		cAccounts = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);

		cAccounts.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				accountSelected(e);
			}			
		});
		
		String[] sNames = new String[numAccounts];
		userIds = new String[numAccounts];
		pwords = new String[numAccounts];

		// Each entry needs at least two space-separated tokens, because two nextToken calls run
		// unconditionally and a shorter entry throws NoSuchElementException; tokens past the
		// fourth are ignored. For example "hostA:1 modX user1" gives the item "hostA:1 modX", user
		// id "user1" and password "".
		for(int z=0;z<numAccounts;z++){
			StringTokenizer s = new StringTokenizer(st.nextToken()," ");
			sNames[z] = s.nextToken() + " " + s.nextToken();	        
			if(s.hasMoreElements()){
				userIds[z] = s.nextToken();
			}else{
				userIds[z] = "";			
			}
			if(s.hasMoreElements()){
				pwords[z] = s.nextToken();
			}else{
				pwords[z] = "";			
			}
		}
		
		cAccounts.setItems(sNames);
		sNames=null;
		
		new Label(composite, SWT.NONE); // dummy cell

		Label l2 = new Label(composite, SWT.NONE);
		l2.setText(MessageUtil.getString("USER_ID"));
		tUserId = new Text(composite, SWT.SINGLE | SWT.BORDER);
		tUserId.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				doModifyText(e);
			}
		});
		new Label(composite, SWT.NONE); // dummy cell

		Label l3 = new Label(composite, SWT.NONE);
		l3.setText(MessageUtil.getString("PASSWORD"));
		tPassword = new Text(composite, SWT.SINGLE | SWT.BORDER);
		tPassword.setEchoChar('*');
		tPassword.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				doModifyText(e);
			}
		});		

		new Label(composite, SWT.NONE); // dummy cell
		
		bConnect = new Button(composite,SWT.PUSH);
		bConnect.setText("Connect");
		// validatePage turns this on once account, user id and password are all non-empty.
		bConnect.setEnabled(false);
		bConnect.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e){
				bConnectPressed();
			}
			public void widgetDefaultSelected(SelectionEvent e){
				bConnectPressed();
			}
		});
		
		lConnected = new Label(composite, SWT.NONE);
		lConnected.setText("Not Connected");
		
		setControl(composite);
		setPageComplete(validatePage());
		cAccounts.setFocus();
	}
	
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		if (visible && tAccName != null) {
			tAccName.setFocus();
		}
		setPageComplete(validatePage());
		
	}

	private void bAccNamePressed()
	{
	}

	private void bConnectPressed()
	{
		// URL and Module Name are separated by a space:  (example: 203.0.113.10:0600 BIRET-64)
		String s = cAccounts.getText();
		// Every item is a first token with no space, then one space, then the module, so the first
		// space splits url from module; Connect is only enabled when the read-only combo has text,
		// so that text is an item and pos is not -1.
		int pos = s.indexOf(" ");
		
		String URL  = s.substring(0,pos);
		String module = s.substring(pos+1);
		
		rbclient.doConnection(URL,module,tUserId.getText(),tPassword.getText());
		// Revalidating here marks the page complete if doConnection left the client connected.
		setPageComplete(validatePage());		
	}
	
	public void accountSelected(SelectionEvent e){
		// A negative index, meaning no selection, falls back to the first account. Setting both
		// fields fires their modify listeners, so validatePage reruns and may enable Connect.
		int i = cAccounts.getSelectionIndex();
		if (i < 0) {
			i = 0;
		}
		tUserId.setText(userIds[i]);
		tPassword.setText(pwords[i]);
	}

	
	/**
	 * Returns the url part of the selected item, the text before its first space; getModule
	 * returns everything after that space.
	 */
	protected String getAccName() {
		String s = cAccounts.getText();
		int pos = s.indexOf(" ");
		return s.substring(0,pos);
	}
	
	protected String getModule(){
		String s = cAccounts.getText();
		int pos = s.indexOf(" ");		
		return s.substring(pos+1);			
	}
		
	/*
	 * Enables the Connect button once all fields are filled in; the page
	 * is complete only when the client holds a connection.
	 */
	protected boolean validatePage() 
	{
		boolean valid=false;

		if(cAccounts.getText().length()>0 && tUserId.getText().length()>0 && tPassword.getText().length()>0){
			bConnect.setEnabled(true);
		}else{
			bConnect.setEnabled(false);
		}
		
		// Completion depends only on rbclient.hasConnection(), not on the field contents, so
		// editing the fields after connecting does not undo it.
		valid=rbclient.hasConnection();		
		if(valid){
			setMessage(null);
			setErrorMessage(null);
			lConnected.setText("Connected");
		}else{
			lConnected.setText("Not connected");
		}
		
		return valid;
	}

    private void doModifyText(ModifyEvent e) {
      setPageComplete(validatePage());
    }

}
