package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.util.SQLStatement;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.sqlwizard.SQLWizard;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;

import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class SpDialogSqlStatement extends Dialog {

	/*static variables	*/
	public static int selectedTextBox = 0; // tracks which text box is focussed
	
	/*variables	*/
	protected String dialogResult = ""; //the result which will be returned by the class
	 
	 /* composite used for the dialog */
	protected Composite composite;

	 /* buttons at the dialog */
	protected Button btnSQLAssist;
	protected Button btnAdd; //adds a text box
	protected Button btnRemove; //remove the selected text box
	protected Button btnGenOneSQL;
	protected Button btnGenMultiSQL;
	protected Button btnGenNoSQL;
		
	protected SpCreateWizard wizard; // the wizard from which this dialog was created		
	protected SpCreateWizardAssist theGuide; // the guide from the wizard
		
	/* array to hold all text boxes which are displayed */
	protected Vector vTextboxes;
	/* holds the sql statement objects, one for each text box, in the same order */
	protected Vector vSqlStats;
	
	
	/* the first label at the dialog. it describes which kind of statement will be generated */
	protected Label lblStatement;
	
	/*the scrolling composite (content will be scrollable)*/
	protected ScrolledComposite scrollCmpStatement;
	/* the composite which holds all the text boxes */
	protected Composite cmpStatement;
	
	/* event handling  */
	/**Handles all events*/
	protected DialogEventListener eventListenerDialog;	
	
	/**
	 * @param parent
	 * @param sqlWizard
	 */
	protected SpDialogSqlStatement(Control parent, SpCreateWizard sqlWizard) {
		super(parent.getShell());

		// the wizard (its the SP-create wizard) from there we can get all information
		// which are needed
		wizard=sqlWizard;
		
		vTextboxes = new Vector();
	
		eventListenerDialog = new DialogEventListener();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		((Decorations)newShell).setText(CMResources.getString(473));
	}	
	
	/**
	 * Create the dialog's GUI
	 * 
	 * @param container		The parent Composite
	 * @return				The Control
	 */
	protected Control createDialogArea(Composite container)
	 {
		/* variables */
		GridLayout layout;
		GridData gridData; 
		GridLayout grouplayout;		
		//set the composite
		composite = (Composite) super.createDialogArea(container);			
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.sqlstatementdialog_default"); // sets the default help id for the dialog

		//get the assist from the wizard
		theGuide= wizard.getAssist();
		
		layout= new GridLayout();
		layout.numColumns=2;
		composite.setLayout(layout);
		
		// the group making up the radio buttons
 		gridData= new GridData();
		gridData.grabExcessHorizontalSpace=true;
		gridData.horizontalAlignment=GridData.FILL;
		gridData.horizontalSpan=2;
		Group myGroup= new Group(composite,SWT.SHADOW_NONE);
		myGroup.setText("");
		myGroup.setLayoutData(gridData);		
		
				
		btnGenOneSQL = new Button(myGroup, SWT.RADIO);
		btnGenOneSQL.setText(SUBuilderPlugin.createMnemonic(479));
		btnGenOneSQL.addSelectionListener(eventListenerDialog);	

		btnGenMultiSQL = new Button(myGroup, SWT.RADIO);
		btnGenMultiSQL.setText(SUBuilderPlugin.createMnemonic(480));
		btnGenMultiSQL.addSelectionListener(eventListenerDialog);		

		btnGenNoSQL = new Button(myGroup, SWT.RADIO);
		btnGenNoSQL.setText(SUBuilderPlugin.createMnemonic(478));		
		btnGenNoSQL.addSelectionListener(eventListenerDialog);
		
		// set the layout of Group as GridLayout with one column
		grouplayout= new GridLayout();
		grouplayout.numColumns=1;
		myGroup.setLayout(grouplayout);

		
		//description of the function
		gridData= new GridData();
	 	gridData.horizontalAlignment=GridData.FILL;		
		// The label style is the raw integer 16779264 rather than named SWT constants.
		lblStatement=new Label(composite,16779264);
		lblStatement.setLayoutData(gridData);
		lblStatement.setText(CMResources.getString(477));

		//the buttons at the right of the dialog
		gridData= new GridData();
	 	gridData.verticalSpan=3;
	 	gridData.verticalAlignment=GridData.BEGINNING;
		grouplayout= new GridLayout();
		grouplayout.numColumns=1;
		myGroup.setLayout(grouplayout);
		
		Composite cmpBtns;
		cmpBtns=new Composite(composite,SWT.NONE);
		cmpBtns.setLayoutData(gridData);
		grouplayout= new GridLayout();
		grouplayout.numColumns=1;
		cmpBtns.setLayout(grouplayout);
		
		GridData gdButton = new GridData();
		gdButton.horizontalAlignment = GridData.FILL;
		
		GridData gdAdd = new GridData();
		gdAdd.horizontalAlignment = GridData.FILL;
		
		GridData gdRemove = new GridData();
		gdRemove.horizontalAlignment = GridData.FILL;
				
		//sql assist	
		btnSQLAssist = new Button(cmpBtns, SWT.PUSH);
		btnSQLAssist.setText(SUBuilderPlugin.createMnemonic(469));
		btnSQLAssist.setToolTipText(SUBuilderPlugin.getString("TT_SP_SQLSTMTDIALOG_BTNSQLASSIST")); 
		btnSQLAssist.setLayoutData(gdButton);
		btnSQLAssist.addSelectionListener(eventListenerDialog);	

		//add button
		btnAdd = new Button(cmpBtns, SWT.PUSH);
		btnAdd.setText(SUBuilderPlugin.createMnemonic(470));
		btnAdd.setToolTipText(SUBuilderPlugin.getString("TT_SP_SQLSTMTDIALOG_BTNADD")); 
		btnAdd.setLayoutData(gdAdd);
		btnAdd.addSelectionListener(eventListenerDialog);	

		//remove button
		btnRemove = new Button(cmpBtns, SWT.PUSH);
		btnRemove.setText(SUBuilderPlugin.createMnemonic(471));
		btnRemove.setToolTipText(SUBuilderPlugin.getString("TT_SP_SQLSTMTDIALOG_BTNREMOVE")); 
		btnRemove.setLayoutData(gdRemove);
		btnRemove.addSelectionListener(eventListenerDialog);	
				
		//here is the layer where the statement will be written
		gridData= new GridData();
		gridData.grabExcessHorizontalSpace=true;
		gridData.widthHint=300;
		gridData.heightHint=300;
		gridData.horizontalAlignment=GridData.FILL;
		gridData.grabExcessVerticalSpace=true;
		gridData.verticalAlignment=GridData.FILL;
		
		grouplayout= new GridLayout();
		grouplayout.numColumns=1;
				
  		
  		scrollCmpStatement= new ScrolledComposite(composite ,SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL);
		scrollCmpStatement.setLayoutData(gridData);

		// for the scrolled composite
		gridData= new GridData();
		gridData.grabExcessHorizontalSpace=true;
		gridData.grabExcessVerticalSpace=true;
		gridData.horizontalAlignment=GridData.FILL;
		gridData.verticalAlignment=GridData.FILL;
		
        cmpStatement=new Composite(scrollCmpStatement,SWT.NONE);
        cmpStatement.setLayoutData(gridData);
        scrollCmpStatement.setContent(cmpStatement);
        
		init();	// init the text boxes
		resizeLayer();
		
		// sets the help id for the different dialog components
		if (btnGenOneSQL!=null)
			WorkbenchHelp.setHelp(btnGenOneSQL,"com.ibm.etools.subuilder.sp_sqlstatmdialog_genonestat");
		if (btnGenMultiSQL!=null)
			WorkbenchHelp.setHelp(btnGenMultiSQL,"com.ibm.etools.subuilder.sp_sqlstatmdialog_genmultistat");
		if (btnGenNoSQL!=null)
			WorkbenchHelp.setHelp(btnGenNoSQL,"com.ibm.etools.subuilder.sp_sqlstatmdialog_gennostat");
		if (btnSQLAssist!=null)
			WorkbenchHelp.setHelp(btnSQLAssist,"com.ibm.etools.subuilder.sp_sqlstatmdialog_sqlassist");
		if (btnAdd!=null)
			WorkbenchHelp.setHelp(btnAdd,"com.ibm.etools.subuilder.sp_sqlstatmdialog_add");
		if (btnRemove!=null)
			WorkbenchHelp.setHelp(btnRemove,"com.ibm.etools.subuilder.sp_sqlstatmdialog_remove");
		return composite;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		
		SpCreateWizardAssist assist = wizard.getAssist();
		// Only one radio button is selected at a time, so exactly one of these branches sets the
		// result and stores 0, 1 or 2 as the query count.
		if(btnGenNoSQL.getSelection()){
			dialogResult=CMResources.getString(478);
			assist.putDetail("nQuery", new Integer(0));
		}	
			
		if(btnGenOneSQL.getSelection()) {
			dialogResult=CMResources.getString(479);					
			assist.putDetail("nQuery", new Integer(1));
		}
		if(btnGenMultiSQL.getSelection()){
			dialogResult=CMResources.getString(480);			
			assist.putDetail("nQuery", new Integer(2));
		}

		Vector v = wizard.getSqlStatements();
		// vSqlStats is usually the same vector object the wizard returns, as init takes it from
		// the wizard, so this copy only runs when the contents differ; copying a vector into
		// itself after clear would empty it.
		if( !v.equals( vSqlStats ) ) {
			v.clear();
			Iterator it = vSqlStats.iterator();
			while( it.hasNext() ) {
				v.add( it.next() );
			}
		}
		super.okPressed();
	}
	
	/**
	 * inits the txt boxes with the informations from the wizard
	 */
	public void init(){
		vTextboxes.removeAllElements();
		//get the vector to hold the sqlstatement class -> all information will be hold in this
		vSqlStats = wizard.getSqlStatements();
		
		
		// When the wizard reports zero queries, every stored statement is dropped from the shared
		// wizard vector along with its parameters, so the dialog opens in the no-statement state
		// and no text boxes are built.
		if(wizard.getAssist().queries()==0){
			//run all elements of the vector sql statements
			while (vSqlStats.size()>0 ){
				//delete the parameters
				wizard.getParameter().deleteParamsForSQL((SQLStatement)vSqlStats.lastElement());	
				vSqlStats.removeElementAt(vSqlStats.size()-1);
			}
		}else{
			for (int i=0; i<vSqlStats.size();i++){
				String sTmp=((SQLStatement)vSqlStats.get(i)).getDML();
				DmlObject myDMLObj;
				myDMLObj = new DmlObject(sTmp);
				vTextboxes.add(myDMLObj);
			}
			// The index is a static field, so it is shared by every instance of this dialog and
			// survives between openings; it is reset here and clamped in
			// setGenButtonsVisibleState.
			selectedTextBox=0; //the first textbox is selected
		}
		setGenButtonsVisibleState();	
	}
	
	
	/**
	 * set the gui to the one statement status
	 * means one text box
	 */
	protected void setOneStatement(){
		if(vTextboxes.isEmpty()){
			SQLStatement newStat;
			newStat= new SQLStatement(wizard.getInitSQL());
			vSqlStats.add(newStat);
			DmlObject newDMLObject= new DmlObject(newStat.getDML());
			vTextboxes.add(newDMLObject);				
		}else{
			// Moving to one statement keeps only the first box; each removed box also loses its
			// parameters and its statement.
			if (vTextboxes.size()>1){
				//we have more than one -> remove the rest
				while(vTextboxes.size()>1){
					//remove the last text box, its parameters and its statement
					((Text)(((DmlObject)vTextboxes.elementAt(vTextboxes.size()-1)).getTxtStatement())).dispose();
					vTextboxes.removeElementAt(vTextboxes.size()-1);
					wizard.getParameter().deleteParamsForSQL((SQLStatement)vSqlStats.lastElement());
					vSqlStats.removeElementAt(vSqlStats.size()-1);				
				}
				vTextboxes.trimToSize();
				vSqlStats.trimToSize();
			} 
		}	
		setGenButtonsVisibleState();		
	}
	
	protected void setMultiStatement(){
		if(vTextboxes.isEmpty()){
			SQLStatement newStat;
			newStat= new SQLStatement(wizard.getInitSQL());
			DmlObject newDMLObject;
			newDMLObject= new DmlObject(newStat.getDML());
			vTextboxes.add(newDMLObject);
			vSqlStats.add(newStat);
		}
		// Multi mode needs at least two boxes; an empty list gets one here and then a second from
		// the next block, giving two.
		if(vTextboxes.size()==1){
			SQLStatement newStat;
			newStat= new SQLStatement(wizard.getInitSQL());
			DmlObject newDMLObject;
			newDMLObject= new DmlObject(newStat.getDML());
			vTextboxes.add(newDMLObject);
			vSqlStats.add(newStat);
		}		
		setGenButtonsVisibleState();
	}
	
	protected void setNoStatement(){
		if(!vTextboxes.isEmpty()){
			while(vTextboxes.size()>0){				
				//remove the last text box, its parameters and its statement
				((Text)(((DmlObject)vTextboxes.elementAt(vTextboxes.size()-1)).getTxtStatement())).dispose();
				wizard.getParameter().deleteParamsForSQL((SQLStatement)vSqlStats.lastElement());

				// The statement is removed at the text box index before the text box itself is
				// removed, so both vectors shrink in step; swapping these two lines would remove
				// the statement one position too early.
				vSqlStats.removeElementAt(vTextboxes.size()-1);
				vTextboxes.removeElementAt(vTextboxes.size()-1);
			}
			
			vTextboxes.clear();
			vSqlStats.clear();
		}
		setGenButtonsVisibleState();		
	}
	
	/**
	 * Radio selection follows the box count: 0 boxes selects "no statement", 1 selects "one", more
	 * selects "multi". SQL Assist and Remove work only when there is a box.
	 */
	protected void setGenButtonsVisibleState(){
		//set the button behavior depending on the gui
		if (vTextboxes.size()<1){
			//if no textfields are there -> disable the sql assistant and remove button
			btnSQLAssist.setEnabled(false);
			btnRemove.setEnabled(false);		
			btnGenNoSQL.setSelection(true);
			btnGenOneSQL.setSelection(false);
			btnGenMultiSQL.setSelection(false);
		}else{
			//if one or more fields are existing -> enable the sql assistant and remove button
			
			if (vTextboxes.size()==1){
				btnGenNoSQL.setSelection(false);
				btnGenOneSQL.setSelection(true);
				btnGenMultiSQL.setSelection(false);
			}else{
				btnGenNoSQL.setSelection(false);
				btnGenOneSQL.setSelection(false);
				btnGenMultiSQL.setSelection(true);
			}			
			btnSQLAssist.setEnabled(true);
			btnRemove.setEnabled(true);			
		}
		btnAdd.setEnabled(true); //add is always possible		
		
		//set the focus to the selected text box
		if (vTextboxes.size()>0){
			//keep the index in range before selecting a text box
			if(selectedTextBox<0) selectedTextBox=0;
			// Clamping keeps the focus call within range after removals, e.g. an index of 3 with 2
			// boxes becomes 1.
			if(selectedTextBox>vTextboxes.size()-1) selectedTextBox=vTextboxes.size()-1;
			(((DmlObject)vTextboxes.get(selectedTextBox)).getTxtStatement()).setFocus();

		}
		
	}
	
	
	/**
	 * Resize the scrollbar in the scrollable composite for different number of text fields
	 */
	protected void resizeLayer(){
		if (!vTextboxes.isEmpty()){
		    for (int i=0; i<vTextboxes.size(); i++){
		        ((Text)((DmlObject)vTextboxes.elementAt(i)).getTxtStatement()).setBounds(0,i*100+1,300,99);		    	
		    }
		}
			
		// The content composite is sized to its computed size, and the scrolled composite is given
		// that size as its minimum so scroll bars appear once the boxes exceed the visible area.
		Point minSize= cmpStatement.computeSize(SWT.DEFAULT,SWT.DEFAULT);
		cmpStatement.setSize(minSize);
		scrollCmpStatement.setExpandHorizontal(true);
	    scrollCmpStatement.setExpandVertical(true);	    
	    scrollCmpStatement.setMinHeight(minSize.y);
	    scrollCmpStatement.setMinWidth(minSize.x);
		
		scrollCmpStatement.layout();	
	}	
	
	//queries the result
	public String getResultString()
	{
		return dialogResult;
	}
	
	class DialogEventListener
		implements		
		SelectionListener, FocusListener
	{
		
	    int i=0;
		/*----------------------------------------------------------------------
		 * Focus Listener
		 *----------------------------------------------------------------------*/
		public void focusGained(FocusEvent e)
		{
			// The class name is compared with == on strings, and the branch body is empty, so this
			// check has no effect.
			if(((EventObject) e).getSource().getClass().getName() == "org.eclipse.swt.widgets.Text") {
				
			}
			i=0;
		 	while (i<vTextboxes.size()){
		 	    // The focused box is found by widget identity, so selectedTextBox tracks the box
		 	    // the user last clicked, which Add, Remove and SQL Assist then act on.
		 	    if (((DmlObject)vTextboxes.get(i)).hasText((Text) ((EventObject) e).getSource())){ 
		 	        selectedTextBox=i;
		 	    }
		 	    i++;
		 	}	
		}

		public void focusLost(FocusEvent e)
		{
			if(((EventObject) e).getSource().getClass().getName() == "org.eclipse.swt.widgets.Text") {
				
			}
			//save the statements in the appropriate object
			i=0;
			while (i<vTextboxes.size()){
			    // Leaving a text box copies its text into the statement at the same index; this is
			    // the only place typed DML reaches the SQLStatement objects.
			    if (((DmlObject)vTextboxes.get(i)).hasText((Text) ((EventObject) e).getSource())){ 
			        selectedTextBox=i;
			        
					((SQLStatement)vSqlStats.get(i)).setDML(((DmlObject)vTextboxes.get(i)).getTxtStatement().getText());					
			    }
			    i++;
			}	
		}
		
		
		/*----------------------------------------------------------------------
		 * Selection Listener
		 *----------------------------------------------------------------------*/		
		public void widgetDefaultSelected(SelectionEvent e)
		{
		}
		public void widgetSelected(SelectionEvent e){

			// A -1 left by removing the last text box is raised to 0 before any button logic uses
			// the index.
			if (selectedTextBox<0) selectedTextBox=0; //reset a wrong index
			
			//check which button has been pushed
			if (((EventObject) e).getSource().equals(btnGenOneSQL)){
			
		        setOneStatement();
			} else if (((EventObject) e).getSource().equals(btnGenMultiSQL)){
		        setMultiStatement();
			} else if (((EventObject) e).getSource().equals(btnGenNoSQL)){
		        setNoStatement();			
			} else if (((EventObject) e).getSource().equals(btnAdd)){
			    //generate a new text box (means a new statement)
				SQLStatement newStat;
				newStat= new SQLStatement(wizard.getInitSQL());
				DmlObject newDMLObject= new DmlObject(newStat.getDML());
				// With no text boxes the index is set to -1 so the increment below inserts at
				// position 0.
				if(vTextboxes.size()==0){
					selectedTextBox=-1;
				}
				
				selectedTextBox++;
				// The new text box and statement go in right after the selected one, at the same
				// index in both vectors, which keeps text box i paired with statement i.
				vTextboxes.add(selectedTextBox,newDMLObject);
				vSqlStats.add(selectedTextBox, newStat);
    			setGenButtonsVisibleState();

			} else if (((EventObject) e).getSource().equals(btnRemove)){
			    //remove the text string(means a complete statement)
			    			    
				((Text)(((DmlObject)vTextboxes.elementAt(selectedTextBox)).getTxtStatement())).dispose();

				// The text box is removed first but the statement is still read at the same index,
				// which is valid because vSqlStats is a separate vector that has not shrunk yet.
				vTextboxes.removeElementAt(selectedTextBox);

				//delete the params for this object.
			    wizard.getParameter().deleteParamsForSQL((SQLStatement)vSqlStats.get(selectedTextBox));
				
			    vSqlStats.removeElementAt(selectedTextBox);
			    
			    //if we delete the last statement, we have to set the index to size-1 -> otherwise out of range
				if (selectedTextBox>=vTextboxes.size()) selectedTextBox=vTextboxes.size()-1;
				resizeLayer();	
				
			} else if (((EventObject) e).getSource().equals(btnSQLAssist)){
				
				//run the sql assist
				SQLWizard wiz = new SQLWizard(false,
											  true,
											  false,
											  false, ((SpUdfCreateWizard)wizard).getSchema().getDatabase());
				WizardDialog wizDialog = new WizardDialog(SpDialogSqlStatement.this.getShell(), wiz);				
				wizDialog.open();	
				
				//get the model built by the sql wizard
				com.ibm.etools.sqlquery.SQLStatement sqlmodel = wiz.getMethodPage().getSQLModel();
				if(sqlmodel != null) {
					SQLStatement stmt;
					String sql = sqlmodel.generateStatementString();
					//update the sql statement for the selected textbox
					((DmlObject)vTextboxes.get(selectedTextBox)).setDml(sql);
					//get the stored sqlstatement and store the new information to it
					stmt = (SQLStatement)vSqlStats.get(selectedTextBox);
					stmt.setDML(sql);

					RoutineParameterUtil parm = wizard.getParameter();
					// Old parameters for this statement are deleted before new ones are created
					// from the model, so parameters are not duplicated.
					parm.deleteParamsForSQL(stmt);
					parm.createParamsForSQL(sqlmodel,wizard.getSP(),stmt);
				}
			}
			// if  a button was pushed call the routine to set the buttons and layer into 
			//the correct state.
			// update the gui (change the checkbox states)
			setGenButtonsVisibleState();
			resizeLayer();	
		}
				
	}//end of the event listener
			
	
	//holds the text box of one statement
	class DmlObject
	{		
		private Text txtStatement;

		/**
		 * The text box is created in cmpStatement, so cmpStatement must exist before any DmlObject
		 * is made; createDialogArea builds it before calling init.
		 */
		public DmlObject(String strt){ 
			/*create the text box in the statement composite*/
			txtStatement = new Text(cmpStatement,SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
			txtStatement.setText(strt);			
			/*set the dialogs help id*/
			WorkbenchHelp.setHelp(txtStatement,"com.ibm.etools.subuilder.sp_sqlstatmdialog_statement");			
			txtStatement.addFocusListener(eventListenerDialog); 
			// Every new box triggers a relayout so it is placed below the existing ones; the
			// DmlObject fields must be set up first because resizeLayer reads vTextboxes and
			// cmpStatement.
			resizeLayer();  //resize to get all boxes next to each other

		}
		
		public boolean hasText(Text txtWidget){
			if (txtWidget==txtStatement)
				return true;
			else	return false;			
		}

        /**
         * Returns the txtStatement.
         * @return Text
         */
        public Text getTxtStatement() {
            return txtStatement;
        }

        /**
         * Sets the txtStatement.
         * @param txtStatement The txtStatement to set
         */
        public void setTxtStatement(Text txtStatement) {
            this.txtStatement = txtStatement;
        }
      
		/**
		 * @param dml
		 */		
		public void setDml(String dml) {
			if(txtStatement != null) {
				txtStatement.setText(dml);
			}	
		}
	}
	
	
}   //end of the class
