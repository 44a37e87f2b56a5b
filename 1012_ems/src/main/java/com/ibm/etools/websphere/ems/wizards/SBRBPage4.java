/*
 * Customizes a receiver-bean wizard page for the SBRB dialog. On entry it enables or disables the
 * local and remote option buttons from the model flags. It then rebuilds the preview signatures of
 * the receive methods and, when a reply is expected, of the send-reply method, and shows the most
 * severe status. Leaving the page first saves the page state and, for receive-one, initializes
 * return types on the model. The next page depends on the model: without data mapping, or for
 * receive-one without a reply, the summary page is filled and returned; otherwise the LMF method
 * list is prepared and page5r is entered.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Text;

/**
 This is a Customized ReceiverBeanPage2
 *
 **/
public class SBRBPage4 extends ReceiverBeanPage2 implements DisplayingPage 
  {
    
    private static final String copyright = "(c) Copyright Sample Vendor 2002.";


    public SBRBPage4()
	  {   
	 
        super();
       
        setTitle(CmmPlugin.getString("sb_rb_page4_title"));
        setDescription(CmmPlugin.getString("sb_rb_page4_description"));   

	  }
    /**
     * Narrows the inherited wizard reference to SBRBDialog. The casts in getNextPage and
     * beforeLeavingPage rely on the page being hosted by that dialog.
     */
    protected void setWizard()
	   {
		super.wizard = (SBRBDialog)getWizard();
	   }
    /**
     * Page state is saved before any branch is chosen. Both summary branches set the receiving
     * signature on the model before generating the summary text, so that text reflects the final
     * signature.
     */
    public IWizardPage getNextPage() 
      {
		beforeLeavingPage();
        SBRBDialog sbWizard = (SBRBDialog)wizard;
        if(sbWizard.model.dataMapping == false)
	      // no data mapping
		  {
           // set some required fields not relevant for DM
  		   ReceiverCodeGenerator.setReceivingMethodsSignature(wizard.model);	
		   String finalPageText = CMMGeneratorHelper.getFinalPageTextForSBRB(sbWizard.model, sbWizard);
	       SummaryPage lastPage = sbWizard.lastPage;       
	       lastPage.bigLabel.setText(finalPageText);
		   lastPage.cmmPreviousPage = this;
	       lastPage.setComplete(true);
		   lastPage.setErrorMessage(null); // clear error message

		   return lastPage;
		  }	
	    else if(sbWizard.model.receiveOne == true && sbWizard.model.receiverReply == false)
	     // comes here only if receive one not requiring reply should be performed
		  {
           // Receive-one without a reply needs a return type, so one that was never chosen
           // defaults to void.
           if(sbWizard.model.receivingType == null) 
		         sbWizard.model.receivingType = "void ";
  		   ReceiverCodeGenerator.setReceivingMethodsSignature(wizard.model);	   
		   String finalPageText = CMMGeneratorHelper.getFinalPageTextForSBRB(sbWizard.model, sbWizard);
	       SummaryPage lastPage = sbWizard.lastPage;       
	       lastPage.bigLabel.setText(finalPageText);
		   lastPage.cmmPreviousPage = this;
	       lastPage.setComplete(true);
		   lastPage.setErrorMessage(null); // clear error message

		   return lastPage;
		  }
		else // otherwise store LMF values and use page5r
	      {
	    	  // careful not to override old lmfmethods !!! e.g. if user goes back and forth
	    	  if (sbWizard.model.lmfMethods==null) 
	    		  sbWizard.model.lmfMethods = new ArrayList<LMFMethod>();

            // SBRBPage5.getNextPage appends the correlator getter only while this flag is false.
            // Clearing it on every pass lets the getter be added again, while the existing
            // lmfMethods list and its edits are kept.
            sbWizard.model.lmfCorrIncluded = false;
		    // The target page is entered before it is returned, so its fields and list show the
		    // current model.
		    sbWizard.page5r.onEnterPage();	 
		    return sbWizard.page5r;		    
	      }
      }
    /**
     * Builds the parameter text for the send-reply method. For example, useIPName false with
     * senderReturnType "String" gives "CMMReplyCorrelator corr, InputPort ip, String p". useIPName
     * true with a "void" or blank return type gives just "CMMReplyCorrelator corr".
     */
    protected String getSendReplyParams()
		{
		  String correlator = "CMMReplyCorrelator corr";
		  String ip = "";
	      if(wizard.model.useIPName == false)
	        ip = ", " + "InputPort " + "ip"; 	    
		  String returnType = "";
		  String returnName = "";
		  String retType = wizard.model.senderReturnType.trim();
		  if(!"void".equals(retType) && !"".equals(retType))
			{
			  returnType = wizard.model.senderReturnType;
			  returnName = "p"; // temp name
			}
		  // returnName is non-empty only when a non-void return type was found, so the comma
		  // separator is added only then.
		  if(!returnName.trim().equals("")) returnName = ", " + returnType + " " + returnName;
		  return correlator + ip + returnName;
		}
	/**
	 * An invalid name is reported on the status line and leaves targetTextField unchanged. In the
	 * non-reply branches this also writes model.receivingType as a side effect.
	 */
	public void displaySignature(Text targetTextField, String displayName, boolean buttonPushed, boolean useSendReply)
	  {
		// Display and validate the change methodname  
		IStatus invalidMethodNameStatus = null;
		invalidMethodNameStatus = JavaConventions.validateMethodName(displayName);
		if (!invalidMethodNameStatus.isOK())
		{
			CMMUtils.applyToStatusLine(this, invalidMethodNameStatus);
			return;
		}
		else
			setErrorMessage(null);
		
		
	    if(displayName.length() == 0)
			{
			  targetTextField.setText("");
			  return;
			}
		int methodCounter = 1;
		if (wizard.model.receiverReply)
			methodCounter = 2;
		if(!useSendReply)
		{
			// Without data mapping the receive type is fixed: JMSRequest when a reply is expected,
			// otherwise Message. For example, the name "receive" shows "Message receive() throws
			// CMMException".
			if(wizard.model.dataMapping == false)
		  {
			if(wizard.model.receiverReply)
			{
				wizard.model.receivingType = "JMSRequest";
			}
			else
			 	wizard.model.receivingType = "Message";
			targetTextField.setText(wizard.model.receivingType + " " + displayName + "() throws CMMException");
		  }
		  else if(wizard.model.receiveOne && !wizard.model.receiverReply)
		  {
     		// Receive-one without a reply returns the first sender parameter type, or void when
     		// the sender has no parameters.
     		if(wizard.model.senderParamTypes.length != 0)
			{
			  wizard.model.receivingType = wizard.model.senderParamTypes[0];
			  targetTextField.setText(wizard.model.receivingType + " " + displayName + "() throws CMMException");
			}
			else
			{
			  wizard.model.receivingType = "void";
			  targetTextField.setText(wizard.model.receivingType + " " + displayName + "() throws CMMException");
			}
		}
		else
			targetTextField.setText(ReceiverCodeGenerator.getHintMethodName(displayName, wizard.model.dataMapping,
				wizard.model.useIPName, buttonPushed, useSendReply, wizard.model.receiverReply));
		}
	  else
		 // specifically use reply
		{
		 String replyType = "";
		 // The send-reply preview always returns void and reads model.replyParam, so replyParam
		 // must be set before this call.
		 targetTextField.setText("void " + displayName + "(" + wizard.model.replyParam +") throws CMMException");		        	   
		}
		
	  }

	protected void beforeLeavingPage()
	{
		super.beforeLeavingPage();
		SBRBDialog sbWizard = (SBRBDialog)wizard;
		if (sbWizard.model.receiveOne)
			sbWizard.model.initReturnTypes();
	  } 

	/**
	 * Order matters here: replyParam is recomputed before the sending signature is rendered, and
	 * all signatures are rendered before checkSignatures and the status evaluation.
	 */
	public void onEnterPage()
	  {
        if (wizard.model.rbHasLocal)
          {
        	local0Button.setEnabled(true);
        	local1Button.setEnabled(true);
        	local2Button.setEnabled(true);
        	local3Button.setEnabled(true);
          }
        else
          {
        	local0Button.setEnabled(false);
        	local1Button.setEnabled(false);
        	local2Button.setEnabled(false);
        	local3Button.setEnabled(false);
          }

        if (wizard.model.rbHasRemote)
          {
        	remote0Button.setEnabled(true);
        	remote1Button.setEnabled(true);
        	remote2Button.setEnabled(true);
        	remote3Button.setEnabled(true);
          }
        else
          {
        	remote0Button.setEnabled(false);
        	remote1Button.setEnabled(false);
        	remote2Button.setEnabled(false);
        	remote3Button.setEnabled(false);
          }
        String displayName;
        displayName = methodName1Text.getText().trim();
        displaySignature(signature1Text, displayName, false, false);
		displayName = methodName2Text.getText().trim();
		// Only the second signature is rendered with buttonPushed true. The flag has an effect
		// only in the branch that delegates to ReceiverCodeGenerator.
		displaySignature(signature2Text, displayName, true, false);
		// also update 3rd signature according to this value	      
		displayName = methodName3Text.getText().trim();
		displaySignature(signature3Text, displayName, false, false);
		if(wizard.model.receiverReply)
		  {
		   wizard.model.replyParam = getSendReplyParams();
		   try
		   	{
			 // If parsing the reply parameter text throws, the error is shown and the method
			 // returns early. That skips the sending signature, checkSignatures, the button update
			 // and the status line.
			 wizard.model.replyParamTypes = CMMUtils.extractParamTypes(wizard.model.replyParam);
			 wizard.model.replyParamNames = CMMUtils.extractParamNames(wizard.model.replyParam);		  
		    }
		   catch(Throwable exc)
		   	{
			 setErrorMessage(CmmPlugin.getString("_EXC_illegal_arguments"));
			 return;
		    }
	 	   setErrorMessage(null);
		   displayName = sendingMethodNameText.getText().trim();
		   displaySignature(sendingSignatureText, displayName, false, true);
           }
         checkSignatures();
         wizard.getContainer().updateButtons();
         setNonDMStatus();
         IStatus status = findMostSevereStatus();
         CMMUtils.applyToStatusLine(this, status);
       }  
  }
