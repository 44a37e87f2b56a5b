/*
 * Wizard page for reviewing and editing the getter methods of a generated LMF type, and for
 * setting the folder, package and type name it is generated into. The getters live in
 * wizard.model.lmfMethods. They are seeded once from the sender parameters, listed in
 * methodSignatureList by displayMethods, and edited with the Change, Remove and Reset buttons in
 * handleEvent. On entry, the folder and package are taken from the receiving project's source
 * folder and the receiving bean's package. getNextPage appends a correlator getter when a reply is
 * expected, stores the LMF location on the model and returns the filled summary page.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;

import java.util.Iterator;

import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 This is a Customized LMF creation page
 *
 **/
public class SBRBPage5 extends ReceiverBeanPage4 
  {
    
    private static final String copyright = "(c) Copyright Sample Vendor 2002.";


	/**
	 * Guards initLMFFields so the getter list is seeded only on the first entry. Later entries
	 * keep the user's edits unless Reset is pressed.
	 */
	boolean initialised = false;
    Button resetButton;

	public SBRBPage5()
	  {   
	    super(CmmPlugin.getWorkspace().getRoot());

	    setTitle(CmmPlugin.getString("sb_rb_page5_title"));
        setDescription(CmmPlugin.getString("sb_rb_page5_description"));   
	  }
	
	/**
	 * Creates the GUI for creating the new LMF
	 * @param parent The parent composite   
	 */
	public void createControl(Composite parent) 
	  {
		Composite composite= new Composite(parent, SWT.NONE);
		// Every row of the grid below fills five columns.
		int nColumns= 5;
		
		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;
		composite.setLayout(layout);
		      
		CMMUtils.doFillIntoGrid(fContainerDialogField, composite, nColumns);
		CMMUtils.doFillIntoGrid(fPackageDialogField, composite, nColumns);
		fTypeNameDialogField.doFillIntoGrid(composite, nColumns - 1);

		new Label(composite, SWT.NONE);

		// composite now refers to what createHorizontalBar returns, so the widgets below and the
		// final setControl use that composite.
		composite = CMMUtils.createHorizontalBar(composite, nColumns);
		
		Label labels = new Label(composite, SWT.NONE);
		labels.setText(CmmPlugin.getString("lmf_fields"));
		GridData gd3 = new GridData();
		gd3.horizontalSpan = nColumns;
		labels.setLayoutData(gd3);


	    labels = new Label(composite, SWT.NONE);
		GridData gd2 = new GridData();
		gd2.verticalAlignment = GridData.BEGINNING;
		gd2.verticalSpan = 4;
		labels.setText(CmmPlugin.getString("lmf_methods"));
		labels.setLayoutData(gd2);
        
        // The label and list span four rows. Column five of those rows holds Remove, Reset and two
        // empty labels.
        methodSignatureList = new List(composite, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.GRAB_HORIZONTAL);
        gd.horizontalSpan = nColumns - 2;
        gd.verticalSpan = 4;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.BEGINNING;
		methodSignatureList.setLayoutData(gd);
        methodSignatureList.addListener(SWT.Selection, this);

	    removeButton = new Button(composite, SWT.PUSH);
	    removeButton.setText(CmmPlugin.getString("remove"));
	    GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
	    removeButton.setLayoutData(gd4);
	    removeButton.addListener(SWT.Selection, this);

        resetButton = new Button(composite, SWT.PUSH);
        resetButton.setText(CmmPlugin.getString("reset"));
        GridData gd5 = new GridData(GridData.FILL_HORIZONTAL);
        resetButton.setLayoutData(gd5);
        resetButton.addListener(SWT.Selection, this);
		
		// The first two empty labels fill column five of the list's third and fourth rows. The
		// third label starts the getter-name row.
		labels = new Label(composite, SWT.NONE);

		labels = new Label(composite, SWT.NONE);

		labels = new Label(composite, SWT.NONE);
		labels.setText(CmmPlugin.getString("change_getter_name"));
        
        fieldNameText = new Text(composite, SWT.BORDER);
        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
        gd1.horizontalSpan = nColumns - 2;
        fieldNameText.setLayoutData(gd1);
        fieldNameText.setText(CmmPlugin.getString("get1"));
		
        addButton = new Button(composite, SWT.PUSH);
		gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		addButton.setText(CmmPlugin.getString("change"));
		addButton.setLayoutData(gd2);
        addButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(fieldNameText, "com.ibm.etools.websphere.ems.crbs0012");		

		((Text)fGetterTypeDialogField.getTextControl(composite)).setVisible(false);
		
	
        setControl(composite);
        setPageComplete(false);  
	    // setWizard must run before any event reaches handleEvent, which reads wizard.model.
	    setWizard();
		setFocus();  
	  }

	/**
	 * Handles the events on the onscreen elements
	 * @param event the event
	 */
	public void handleEvent(Event event)
	  {
        // Change renames the getter at the single selected row and keeps its return type. Nothing
        // happens unless exactly one row is selected and the text is non-blank. For example,
        // selecting "String getName()" and entering "getTitle" puts String getTitle() at the same
        // position.
        if(event.widget == addButton)
          {
            int[] indices = methodSignatureList.getSelectionIndices();
            if(indices.length != 1) return;
            String fieldname = fieldNameText.getText().trim();
        	if(fieldname.equals("")) return;			

			int pos = indices[0];

			// Validate the change methodname 
			fInvalidNameStatus = JavaConventions.validateMethodName(fieldname);
			if (!fInvalidNameStatus.isOK())
			{
				// On an invalid name only the status line is updated, and the list is left as it
				// was.
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				return;
			}
			
            String chosenMethod = methodSignatureList.getItem(pos);    
            // displayMethods adds rows in the iteration order of lmfMethods, so the list position
            // pos indexes this array directly.
            LMFMethod[] methods = (LMFMethod[])wizard.model.lmfMethods.toArray(new LMFMethod[wizard.model.lmfMethods.size()]);
			String type = methods[pos].getReturnType();

			LMFMethod lmf = new LMFMethod(type, fieldNameText.getText());
			methods[pos] = lmf;
			wizard.model.lmfMethods.clear();
			for(int j = 0; j < methods.length; j++)
				wizard.model.lmfMethods.add(methods[j]);
			displayMethods(); 
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());

			// Returning here skips the updateButtons call at the end; displayMethods has already
			// refreshed the list.
			return;         	
          }
        else if(event.widget == removeButton)
          {
            // Each selected entry is deleted by matching its displayed signature, except entries
            // starting with "CMMReplyCorrelator ". The text field is cleared even when nothing was
            // selected.
            int [] indices = methodSignatureList.getSelectionIndices();
            if(indices.length > 0)
              {
                for(int j = 0; j < indices.length; j++)
                  {
                    String signature = methodSignatureList.getItem(indices[j]);
                    // do not remove correlator
                    if (!signature.startsWith("CMMReplyCorrelator "))
                      LMFMethod.deleteLMFMethodFromCollection(wizard.model.lmfMethods, signature);
                  }      
              }
			// clear the text field
			fieldNameText.setText("");
         }
	    // Copies the getter name of the first selected row into the text field, taking the text
	    // from the first space up to '('. For "String getName()", indexOf(" ") is 6 and substring
	    // gives " getName()". Cutting at '(' (index 8) then yields " getName", with a leading
	    // space that Change trims.
	    if(event.widget == methodSignatureList)
	    {
            int[] indices = methodSignatureList.getSelectionIndices();   
		    if(indices.length > 0)
			{
			  String signature = methodSignatureList.getItem(indices[0]);
			  int pos = signature.indexOf(" ");
			  String fieldName = "";
			  if(pos > 0)
			  {
			   fieldName =  signature.substring(pos);
		      }
		      pos = fieldName.indexOf('(');
			  if(pos > 0)
			   {
			   	fieldName = fieldName.substring(0, pos);
		       }
		      fieldNameText.setText(fieldName);			
			}			
		    // restore highlight
			methodSignatureList.setSelection(indices);	      
		  }
        // Reset rebuilds the list from the sender parameters and discards all edits, but only when
        // sender types exist.
        if(event.widget == resetButton)
          {
        	if (wizard.model.senderParamTypes!=null) resetLMFFields();
		  }
        // Every branch except Change ends here with a refreshed list and updated wizard buttons.
        displayMethods();
        wizard.getContainer().updateButtons();
	  } 
    protected void setWizard()
	   {
		wizard = (SBRBDialog)getWizard();
	   }

    /**
     * The correlator getter is appended only when a reply is expected, the flag is false and no
     * equal LMFMethod is present, so repeated visits add it at most once. The receiving type
     * becomes the LMF type name. The folder, package and type name are stored on the model after
     * the summary text is generated.
     */
    public IWizardPage getNextPage()
      {
        // add here the part so that the correlator is added
        if (wizard.model.receiverReply)
	    {
          // The trailing space matches the prefix the Remove branch checks, so this entry, shown
          // as "CMMReplyCorrelator  getCorrelator()", cannot be removed.
          LMFMethod lmf = new LMFMethod("CMMReplyCorrelator ", "getCorrelator");

		  if (!wizard.model.lmfCorrIncluded)
			{
				if (!wizard.model.lmfMethods.contains(lmf))
				{
					// only add if not included
					wizard.model.lmfMethods.add(lmf);
					wizard.model.lmfCorrIncluded = true;
				}
			}
		}
		wizard.model.receivingType = getTypeName().trim();
		ReceiverCodeGenerator.setReceivingMethodsSignature(wizard.model);
		wizard.lastPage.setErrorMessage(null);
		wizard.lastPage.complete = true;
		wizard.lastPage.cmmPreviousPage = this;
		String finalPageText = CMMGeneratorHelper.getFinalPageTextForSBRB(wizard.model, (SBRBDialog)wizard);
		wizard.lastPage.bigLabel.setText(finalPageText);
		wizard.model.lmfFolderName = getContainerText();
		wizard.model.lmfPackageName = getPackageText();
    	wizard.model.lmfTypeName = getTypeName();
		return wizard.lastPage;
      }

    /**
     * Remembers the selected indices before clearing and reselects them after refilling. Each row
     * has the form "returnType getterName()". A null lmfMethods leaves the list empty.
     */
    public void displayMethods()
	  {
        int [] indices = methodSignatureList.getSelectionIndices();
        methodSignatureList.removeAll();
        
        if(wizard.model.lmfMethods != null) 
          {
            String[] methods = new String[wizard.model.lmfMethods.size()];
            int i = 0;
            for(Iterator lmfMethodsIter = wizard.model.lmfMethods.iterator(); lmfMethodsIter.hasNext();)
              {
                LMFMethod lmfMethod = (LMFMethod)lmfMethodsIter.next();
                methods[i++] = lmfMethod.getReturnType() + " " + lmfMethod.getGetterName() + "()";    
              }
            methodSignatureList.removeAll();
            for(int idx = 0; idx < methods.length; idx++)
               methodSignatureList.add(methods[idx]);
          }          
        if(indices.length > 0)
          {
            methodSignatureList.setSelection(indices);
          }
      }
    /**
     * Builds one getter per sender parameter, capitalizing the first letter of its name. For
     * example, a parameter orderId of type int gives int getOrderId(). lmfMethods must be
     * non-null, and senderParamNames must be at least as long as senderParamTypes. An empty name
     * throws on substring. Duplicate getters are skipped through contains.
     */
    protected void resetLMFFields()
      {
		// go through types and append	    
		// must clear it here
		wizard.model.lmfMethods.clear();
		for (int i=0;i<wizard.model.senderParamTypes.length;i++)
		{
			String pType = wizard.model.senderParamTypes[i];
			String pName = wizard.model.senderParamNames[i];
			String fName = "get" + pName.substring(0,1).toUpperCase() + pName.substring(1,pName.length());
			LMFMethod lmf = new LMFMethod(pType, fName);
			if (!wizard.model.lmfMethods.contains(lmf)) wizard.model.lmfMethods.add(lmf);
		}
	  }
    protected void initLMFFields()
      {
		if (this.initialised) return;
		this.initialised = true;
        resetLMFFields();
  	  }

	/**
	 * Getters are seeded only when sender parameter types exist. A blank type name defaults to
	 * EMSFormat. Folder and package are overwritten on every entry, so earlier edits to them are
	 * replaced.
	 */
	public void onEnterPage()
	  {
		// init fields
	    if(wizard.model.senderParamTypes != null) // protected from direct entry
	      {
		    initLMFFields();
          } 
        if ("".equals(fTypeNameDialogField.getText())) fTypeNameDialogField.setText("EMSFormat");

	    EJBNatureRuntime runtime = (EJBNatureRuntime)EJBNatureRuntime.getRuntime(wizard.model.receivingProject);			
	    // The runtime returned for the receiving project must also be a J2EENature, or this cast
	    // throws.
	    J2EENature j2eeNature = (J2EENature)runtime;
	    String str = j2eeNature.getSourceFolder().getFullPath().toString();
	    fContainerDialogField.setText(str);
	    str = wizard.model.receivingBean.getEjbClass().getJavaPackage().getName();
	    fPackageDialogField.setText(str);
	    
	    displayMethods();
	    
	    // The type-name status is recomputed so the status line reflects the type name set above.
	    fTypeNameStatus = typeNameChanged();
	    updateStatus(findMostSevereStatus());
	    CMMUtils.applyToStatusLine(this, findMostSevereStatus());
	  } 
}
