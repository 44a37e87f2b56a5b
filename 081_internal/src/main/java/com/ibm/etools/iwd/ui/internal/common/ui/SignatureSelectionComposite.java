/*
 * Builds a labelled read-only combo of the signatures from IWDSignatureRegistry, in sorted order
 * and followed by a final None entry, with a details group below it that shows the chosen
 * signature. The index field selected ties a combo item to the signatures array, because
 * populateSignatures puts each name at the same index as its signature. handleSignatureSelection
 * pushes a pick into the details widget, and validate reports problems through the
 * IErrorMessageSupport. A registry listener rebuilds the list when the registry changes and tries
 * to keep the previous choice by ID. Callers read the result through getSelectedSignatureID and
 * the two model getters.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.core.internal.signature.IIWDSignatureRegistryChangeListener;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistryChangeEvent;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.signature.IWDSignatureUIControl;
import com.ibm.etools.iwd.ui.internal.signature.IWDSignatureUITreeWidget;
import com.ibm.etools.iwd.ui.internal.signature.IWDSignatureUIWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 *
 * The class is used to create a selection combo in order to select an existing signature.
 * It can be initialized with an existing signature also.
 */
public class SignatureSelectionComposite extends Composite
{
    private Combo signatureCombo;
    /**
     * Receives the error text from validate, or null when the current choice is acceptable.
     */
    private IErrorMessageSupport messageSupporter;
    /**
     * Sorted registry snapshot whose indices match the first combo items; it is replaced on every
     * repopulation.
     */
    private IWDSignature[] signatures;
    /**
     * Current combo index, or -1 when nothing is chosen; the None entry sits at signatures.length.
     */
    private int selected = -1;

    /** Signature details composite */
    private IWDSignatureUIControl signatureWidget_;
    /**
     * Kept so the registry listener can detach it while the combo items are rebuilt.
     */
    private SelectionListener selListener_;
    private IWDRegistryListener registryListener_;	
    private boolean selectablePatternType_=false; 
    private boolean selectableSignature_=true;

    /**
     * selectablePatternType picks the flat details widget and auto-selects the first item;
     * selectableSignature set to false disables the combo.
     */
    public SignatureSelectionComposite(IErrorMessageSupport theMessageSupporter ,Composite parent, int style, String initialSelection, boolean selectablePatternType, boolean selectableSignature) {
        super(parent, style);
        messageSupporter = theMessageSupporter;
        selectablePatternType_ = selectablePatternType;
        selectableSignature_ = selectableSignature;
        
        // Hooked on the parent rather than this composite, so the registry stops notifying once
        // the parent goes away.
        parent.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent e) {
				if(null!=registryListener_){
					IWDSignatureRegistry.getInstance().removeRegistryChangeListener(registryListener_);
				}
			}});
        
        createUIContents(initialSelection);
    }
    
    public SignatureSelectionComposite(IErrorMessageSupport theMessageSupporter, Composite parent, int style, String initialSelection) {
    	// Defaults to the tree details widget with an enabled combo.
    	this(theMessageSupporter, parent, style, initialSelection, false, true);
    }


     protected void createUIContents(String initialSelection)
     {
 		GridLayout layout = new GridLayout();
 		layout.numColumns = 2;
 		layout.verticalSpacing = 5;
 		setLayout(layout);
 		setLayoutData(new GridData(GridData.FILL_BOTH));
 		 
 		Label label = new Label(this, SWT.NONE);
 		label.setText(Messages.SELECT_SIGNATURE);
 		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
 		data.verticalIndent = 5;
 		label.setLayoutData(data);
 
 		signatureCombo = new Combo(this, SWT.READ_ONLY);
 		data = new GridData(GridData.FILL_HORIZONTAL);
 		data.widthHint = 30;
 		signatureCombo.setLayoutData(data);
         
        populateSignatures();

        registryListener_ = new IWDRegistryListener();
        IWDSignatureRegistry.getInstance().addRegistryChangeListener(registryListener_);        

        // initialSelection is a signature ID, not a display name, except for the None label, which
        // is matched by text.
        if(initialSelection!=null){            
            // assign to initial value
            if (!initialSelection.equals(Messages.SIGNATURE_NONE))
            {             
                for(int i=0; i<signatures.length; i++){
                    if(signatures[i].getID().equals(initialSelection)){
                        signatureCombo.select(i);
                        selected = signatureCombo.getSelectionIndex();
                        break;
                    }
                }
            }
            else {
            	//signature ID is NONE
                selected = signatureCombo.indexOf(Messages.SIGNATURE_NONE);
            	signatureCombo.select(selected);
            }
           
        }
        // When no ID matched, the empty text makes validate report that no valid descriptor is
        // chosen.
        if(signatureCombo.getSelectionIndex()==-1){
            signatureCombo.setText("");
        }
        
        // details display
      Group detailsGroup = new Group(this, SWT.NONE);
      detailsGroup.setLayout(new GridLayout());
      GridData gd = new GridData(GridData.FILL_BOTH);
      gd.horizontalSpan = 2;
      detailsGroup.setLayoutData(gd);
      detailsGroup.setText(Messages.SIGNATURE_DETAILS);

      // load signature details
      Object signature = null;
      if(selected!=-1){
    	  // A matched signature gets its signature object, while the None entry gets the plain
    	  // "<None>" marker the details widgets accept.
    	  String comboSelection = signatureCombo.getItem(signatureCombo.getSelectionIndex());
    	  if (comboSelection.equals(Messages.SIGNATURE_NONE)){
    		  signature = "<None>";
    	  }
    	  else if(signatures!=null){
    		  signature = signatures[selected];
    	  }
      }
      
      if (selectablePatternType_)
    	  signatureWidget_ = new IWDSignatureUIWidget(detailsGroup, SWT.NONE, false, signature);
      else
    	  signatureWidget_ = new IWDSignatureUITreeWidget(detailsGroup, SWT.NONE, signature);
      
      if (!selectableSignature_)
      signatureCombo.setEnabled(selectableSignature_);
      
      signatureCombo.addSelectionListener(selListener_=new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				selected = signatureCombo.getSelectionIndex();
				
				handleSignatureSelection();
			}});
      
      // Only in pattern-type mode does an empty selection fall back to the first item, for example
      // the first sorted signature, or None if the registry is empty.
      if(selectablePatternType_ && signatureCombo.getSelectionIndex()==-1){
    	  if (signatureCombo.getItemCount() > 0) {
				
				
				selected = 0;
				signatureCombo.select(selected);
				
				handleSignatureSelection();
				
				
			}
      } 
       
      // Runs last so the initial or auto-picked choice sets the first error message.
      validate();
     }

     
    /**
     * Names go in at the same indices as the signatures, so with three signatures the items are
     * the three names followed by None at index 3.
     */
    protected void populateSignatures() {
        signatures = IWDSignatureRegistry.getInstance().getSortedSignatures();
        if (signatures != null && signatures.length>0){

            String[] names = new String[signatures.length];
            int k = 0;
            for(IWDSignature signature : signatures){
                names[k++] = signature.getName();
            }
            signatureCombo.setItems(names);
		}
		signatureCombo.add(Messages.SIGNATURE_NONE);
        
    }

    /**
     * Callers must set selected first; the None entry gets the marker string instead of an array
     * lookup.
     */
    private void handleSignatureSelection(){
    	String noneString = Messages.SIGNATURE_NONE;
		String comboSelection = signatureCombo.getItem(selected);		
			
		if (comboSelection.equals(noneString)){
			signatureWidget_.setIWDSignature("<None>");
		}
		else if (selected>=0 &&(signatures!=null)){
			signatureWidget_.setIWDSignature(signatures[selected]);
		}
     	validate();
    }
    
     /**
      * Checks the combo text instead of the index, so an empty text is reported before
      * signatures[selected] is read.
      */
     private void validate()
     {	
    	String s=signatureCombo.getText();
    	if(s.isEmpty()) {
    		messageSupporter.setErrorMessage(Messages.MSG_NO_VALID_WORKLOAD_DEPLOYER_DESCRIPTOR);
    		return;
    	}

    	if (!s.equals( Messages.SIGNATURE_NONE)) {	

    		// The None case has already been excluded, so selected here refers to a real
    		// signature.
    		IWDSignature signature=signatures[selected];
    		int stage = signature.getSignatureStage();
    		// stage 3: incomplete, stage 2: building
    		if (stage == 3) {
    			messageSupporter.setErrorMessage(Messages.MSG_DESCRIPTOR_IS_INCOMPLETE);
    			return;
    		}
    		else if (stage == 2) {
    			messageSupporter.setErrorMessage(Messages.MSG_DESCRIPTOR_IS_BUILDING);
    			return;
    		}
    	}
		// Stage values other than 2 and 3 count as valid and clear any earlier message.
		messageSupporter.setErrorMessage(null);
		
     }

     
     
 	 /**
 	  * Gives null when nothing is chosen or no signatures were loaded; an index past the array,
 	  * which is the None entry, gives the "<None>" marker.
 	  */
 	 public String getSelectedSignatureID() {
		if (selected != -1 && (signatures != null)) {
			if (selected>=signatures.length){
				return "<None>";
			}
			return signatures[selected].getID();
		}
		return null;
	}
	 
	
	// Returns model version for the selected signature file.
	public String getCloudAppModelVersion() {
		return signatureWidget_.getCloudAppModelVersion();
	}
	
	// Returns pattern type for the selected signature file.
	public String  getCloudAppModelPatternType() {
		return signatureWidget_.getCloudAppModelPatternType();
	}	
      
	
	protected class IWDRegistryListener implements IIWDSignatureRegistryChangeListener
	{
		public void registryChange(IWDSignatureRegistryChangeEvent evt)
		{
			// SWT widgets may only be touched on the UI thread, so the rebuild is queued there
			// with asyncExec.
			Display.getDefault().asyncExec(new Runnable(){
				public void run()
				{
		     		BusyIndicator.showWhile(null,new Runnable(){
		    			public void run()
		    			{	
		    				// The old choice is read before populateSignatures replaces both the
		    				// array and the items, because afterwards the same index may name a
		    				// different signature.
		    				IWDSignature signature = null;
		    				String comboSelection = null;
		    				if(selected!=-1){
		    					comboSelection = signatureCombo.getItem(selected);
		    					if(!comboSelection.equals(Messages.SIGNATURE_NONE)){
		    						if(signatures!=null){
		    							signature = signatures[selected];
		    						}
		    					}
		    				}
		    				
		    				signatureCombo.removeSelectionListener(selListener_);
		    				populateSignatures();
		    				signatureCombo.addSelectionListener(selListener_);
		    					    				
		    				// keep old selection
		    				if(signature!=null){
			    				String name = signature.getID();
			    				// A signature that is still registered is found again by ID, since
			    				// its index may have shifted in the new sorted order.
			    				if(IWDSignatureRegistry.getInstance().isIDRegistered(name)){
				    				// select the preselected one
				    				for(int i=0; i<signatures.length; i++){
				    					if(signatures[i].getID().equals(name)){
				    						signatureCombo.select(i);
				    						selected = signatureCombo.getSelectionIndex();
				    						handleSignatureSelection();
				    						break;
				    					}
				    				}
			    				} 
			    				else {
			    					// unselect
			    					selected = -1;
				    				signatureCombo.setText("");
			    					signatureWidget_.setIWDSignature(null);
			    				}
		    				}
		    				else {
		    					// re-select 'None'
		    					if(Messages.SIGNATURE_NONE.equals(comboSelection)){
			    					// None is always appended last, so with two remaining
			    					// signatures it is reselected at index 2.
			    					selected = signatureCombo.getItemCount() - 1;
		    						signatureCombo.select(selected);
		    						signatureWidget_.setIWDSignature("<None>");
		    					}
		    				}
		    				validate();
		    			}
		     		});
				}});
			
		}
	}

}
