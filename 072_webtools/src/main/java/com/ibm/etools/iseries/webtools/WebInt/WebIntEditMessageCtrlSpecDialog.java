/*
 * Lets a user edit one entry made of three values, each picked from or typed into a combo whose
 * item lists and starting positions come from the caller. Typed text is kept as a single extra
 * entry at the top of its list. The message-ID combo can open a message picker through the
 * supplied action. Every edit runs the optional validator, which shows its message in red and
 * disables OK. On OK the combos' current item lists replace the arrays passed in, and the caller
 * reads them back, with the chosen positions, through the getters.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.core.ui.actions.select.ISeriesSelectMessageAction;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class WebIntEditMessageCtrlSpecDialog extends Dialog 
{
	 public static final String Copyright = "(C) Copyright Sample Vendor 2004, 2005  All Rights Reserved."; 
	
	    
    	 
    	 private String title;
    	 private String label1; 
    	 private String label2;
    	 private String label3; 
    	 	
		 /**
		  * Current position in each combo, updated by the selection, Enter and focus-loss handlers
		  * and read back by the caller after the dialog closes.
		  */
		 private int index1;
    	 private int index2;
    	 private int index3;
    	 	
    	 private ValueSetDialog.ValueValidator validator;
    	 
    	 private Button okButton;
    	 private Label errorMessageLabel; 
    	 
    	 private Combo webComponent;
	     private Combo parameterValue;
	     private Combo messageId;
	     
	     private String cell1[]; 
	     private String cell2[];
	     private String cell3[];
	     /**
	      * Default choice lists for the first two combos; updateComboSelection compares typed text
	      * against them to decide whether an extra entry is needed.
	      */
	     private String msgCodeChoicesDft[];
	     private String msgIdChoicesDft[];
	     /**
	      * Assigned only when a picked message ID is appended to the list, so it stays null until
	      * that happens.
	      */
	     private String msgIdChoices[];
	     
	     
	     private ISeriesSelectMessageAction msgSelCtrl = null;
	     /**
	      * Special item in the message-ID list; choosing it opens the message picker instead of
	      * being kept as a value.
	      */
	     private String spltSelect = WebIntResources.Special_Value_Select;
	     
	     /**
	      * Stores the arguments only; no widgets exist until the dialog opens. index1 and index2
	      * must be valid positions in cell1 and cell2, because createDialogArea reads
	      * cell1[index1] and cell2[index2].
	      */
	     public WebIntEditMessageCtrlSpecDialog(Shell parentShell, String dialogTitle, String label1, String label2,String label3, int cell1Idx, int cell2Idx, int cell3Idx, String[] cell1, String[] cell2, String[] cell3, String[] msgCodeChoicesDft, String[] msgIdChoicesDft, ISeriesSelectMessageAction msgSelCtrl, ValueSetDialog.ValueValidator validator){
	    	 	super(parentShell);
	    	 	title = dialogTitle;
	    	 	this.label1 = label1;
	    	 	this.label2 = label2;
	    	 	this.label3 = label3;
	    	 	index1 = cell1Idx;     
	    	 	index2 = cell2Idx;
	    	 	index3 = cell3Idx;
	    	 	     			    	 	
	    	 	this.cell1 = cell1;
	    	 	this.cell2 = cell2;
	    	 	this.cell3 = cell3;
	    	 	this.msgCodeChoicesDft = msgCodeChoicesDft;
	    	 	this.msgIdChoicesDft = msgIdChoicesDft;
	    	 	
	    	 	this.msgSelCtrl = msgSelCtrl;
	    	 	
	    	 	this.validator = validator;
	     }
	     
	     /**
	      * On OK the three arrays are replaced by the combos' item lists, which may now hold a
	      * typed entry or an appended message ID; on Cancel they keep the caller's arrays. cell1
	      * comes from the parameter combo, cell2 from the message-ID combo and cell3 from the
	      * web-component combo.
	      */
	     protected void buttonPressed(int buttonId){  
	    	 if (buttonId == IDialogConstants.OK_ID) {
	    	 			    	 	
	    		cell1 = parameterValue.getItems();
	    		cell2 = messageId.getItems();

	    		cell3 = webComponent.getItems();
	    		
	    	 }
	    	 	    	 	  	    			
			 super.buttonPressed(buttonId);			
	     }

	     protected void configureShell(Shell shell){
	    	 super.configureShell(shell);
	    	 if (title != null) {
	    	 		shell.setText(title);
	    	 }
	     }
	     
	     /**
	      * JFace builds the dialog area before the button bar, so the combos already exist here.
	      * The web-component combo gets its first selection here because createDialogArea only
	      * fills its items.
	      */
	     protected void createButtonsForButtonBar(Composite parent){
	         okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	         createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	         
	         parameterValue.setFocus();
	         
	         webComponent.select(index3);
	     }	     
	     
	     protected Control createDialogArea(Composite parent){
	         // Base composite
	         Composite composite = (Composite) super.createDialogArea(parent);
	
	         // Create a grid layout, with two columns
	         GridLayout gl = new GridLayout();
	         // With two columns each label sits beside its combo; when a label is null its cell is
	         // not filled, so the following widgets shift one column.
	         gl.numColumns = 2;
	         composite.setLayout(gl);
	
	         // Add label 1 to the dialog
	         if (label1 != null) {
	            Label label = new Label(composite, SWT.NULL);
	            label.setText(label1);
	            GridData data = new GridData();
	            label.setLayoutData(data);
	            label.setFont(parent.getFont());
	         }
	
	         // Add combo text input 1
	         parameterValue= new Combo(composite, SWT.DROP_DOWN);
	         parameterValue.setItems(cell1);
	         // The first text is set before the modify listener is added, so no validation runs
	         // before the OK button exists.
	         parameterValue.setText(cell1[index1]);
	         GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
	         data.widthHint = 300;
	         parameterValue.setLayoutData(data);
	         	         
	         parameterValue.addKeyListener(
	        		new KeyListener(){
	        			public void keyPressed(KeyEvent e){	        				
	        			}

	        			public void keyReleased(KeyEvent e) {
	        				// Only Enter with non-empty text commits the typed value; index1
	        				// becomes the position findIndex reports, which is 0 when nothing
	        				// matches.
	        				if(e.character == SWT.CR){

	        					String text = parameterValue.getText();

	        					if(text.length() > 0){
	            					updateComboSelection(parameterValue, msgCodeChoicesDft, text);
	            					index1 = findIndex(parameterValue.getItems(),text);
	            				}
	        				}
	        			}
	        		}
	        	 );
	         
	         parameterValue.addFocusListener(
	      	    	new FocusListener(){	      	    		
	      	    		public void focusLost(FocusEvent e){
	      	    			String text = parameterValue.getText();

	      	    			if(text.length() > 0){
	          					updateComboSelection(parameterValue, msgCodeChoicesDft , text);
	          					index1 = findIndex(parameterValue.getItems(),text);
	          				}

	      	    			// Puts back the text read before the item list changed, so the field
	      	    			// keeps showing what the user typed.
	      	    			parameterValue.setText(text);
	      	    		}
	      	    	
	      	    		public void focusGained(FocusEvent e) {	                    			                    			                    			                    			
	      	    			// Restores the remembered position when the field is entered again.
	      	    			parameterValue.select(index1);
	      	    		}
	      	    	});    
	         
	         parameterValue.addSelectionListener
				(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent e){						
						index1 = parameterValue.getSelectionIndex();
					}
				}
			);

	         //Validate the input 
	         parameterValue.addModifyListener(
	        		 new ModifyListener(){
	        			public void modifyText(ModifyEvent e){
	        				validateInput();
	        			}
	        		}
	        );
	         
	         // Add label 2 to the dialog
	         if (label2 != null) {
	            Label label = new Label(composite, SWT.NULL);
	            label.setText(label2);
	            data = new GridData();
	            label.setLayoutData(data);
	            label.setFont(parent.getFont());
	         }
	         	         
	         // Add combo text input 2 to the dialog	         
	         messageId= new Combo(composite, SWT.DROP_DOWN);
	         messageId.setItems(cell2);
	         messageId.setText(cell2[index2]);
	         data = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
	         data.widthHint = 300;
	         messageId.setLayoutData(data);	          

	         messageId.addSelectionListener
				(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent e){	
						
						
						String text = messageId.getText();

    					// Choosing the special item runs the picker action; a null result leaves
    					// the list unchanged.
    					if(text.compareTo(spltSelect) == 0){
    						msgSelCtrl.run();
	    					String selMsgId = msgSelCtrl.getSelectedMessageId();
	    					
	    					if(selMsgId!=null){
	    						String items[] = messageId.getItems();
	    						boolean found=false;
	    						
	    						for(int i=0;i<items.length;i++){
	    							if(items[i].compareTo(selMsgId) == 0){
	    								found = true;
	    								break;
	    							}
	    						}
	    						
	    						// A new ID is appended after the default choices, which drops any
	    						// typed entry at the top, and the default list itself grows so
	    						// later typed text is checked against it. Example: defaults {A, B}
	    						// and picked C give items {A, B, C}, and select(2) shows C.
	    						if(!found){
	    							String newItems[] = new String[msgIdChoicesDft.length+1];
	    							
	    							for(int i=0;i<msgIdChoicesDft.length;i++){
	    								newItems[i] = msgIdChoicesDft[i];
	    							}
	    							
	    							newItems[msgIdChoicesDft.length] = selMsgId;
	    							msgIdChoicesDft = newItems;
	    							msgIdChoices = newItems;
	    							messageId.setItems(msgIdChoicesDft);
	    						}
	    						
	    						messageId.select(msgIdChoicesDft.length-1);	    						
	    					}	    					
	    				}
					
						// Records the selection after any list change above.
						index2 = messageId.getSelectionIndex();
					}
				}
			);

	         messageId.addModifyListener(
	        		 new ModifyListener(){
	        			public void modifyText(ModifyEvent e){
	        				validateInput();
	        			}
	        		}
	         );

	         messageId.addKeyListener(
	        		new KeyListener(){
	        			public void keyPressed(KeyEvent e){	        				
	        			}

	        			public void keyReleased(KeyEvent e) {
	        				if(e.character == SWT.CR){

	        					String text = messageId.getText();

	        					if(text.length() > 0){
	            					updateComboSelection(messageId, msgIdChoicesDft, text);
	            					index2 = findIndex(messageId.getItems(),text);
	            				}
	        				}
	        			}
	        		}
	         	);
	         
	         messageId.addFocusListener(
	      	    	new FocusListener(){	      	    		
	      	    		public void focusLost(FocusEvent e){
	      	    			String text = messageId.getText();

	      	    			if(text.length() > 0){
	          					updateComboSelection(messageId, msgIdChoicesDft, text);
	          					index2 = findIndex(messageId.getItems(),text);
	          				}

	      	    			messageId.setText(text);
	      	    		}
	      	    	
	      	    		public void focusGained(FocusEvent e) {	                    			                    			                    			                    			
	      	    			messageId.select(index2);
	      	    		}
	      	    	});    		    	 
	         
	         // Add a label for combo 3 to the dialog
	         if (label3 != null) {
	            Label label = new Label(composite, SWT.NULL);
	            label.setText(label3);
	            data = new GridData();
	            label.setLayoutData(data);
	            label.setFont(parent.getFont());
	         }
	         
	         //Add Web Component combo box to the dialog
	         webComponent= new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
	         webComponent.setItems(cell3);
	         
	         webComponent.addSelectionListener
	         	(new SelectionAdapter(){
		         	public void widgetSelected(SelectionEvent e){
		         		index3 = webComponent.getSelectionIndex();
		         		validateInput();
		         	}
	          	}
	         );
	         
	         // Spans both columns below the inputs and holds the validator's message, or an empty
	         // string when there is none.
	         errorMessageLabel = new Label(composite, SWT.NULL);
	         data = new GridData(GridData.FILL_HORIZONTAL);
	         data.horizontalSpan = 2;
	         errorMessageLabel.setLayoutData(data);
	         errorMessageLabel.setFont(parent.getFont());
	         errorMessageLabel.setForeground(parent.getDisplay().getSystemColor(
	                SWT.COLOR_RED));
	         
	         return composite;
	     }
	     
	     protected Label getErrorMessageLabel() {
	         return errorMessageLabel;
	     }  
	     
	     protected Button getOkButton() {
	         return okButton;
	     }  
	     
	     protected int getIndex1() {
	    	 return index1;
	     }
	     
	     protected int getIndex2() {
	    	 return index2;
	     }
	     
	     protected int getIndex3() {
	    	 return index3;
	     }	             
	     
	     protected ValueSetDialog.ValueValidator getValidator() {
	         return validator;
	     }
	     
	     public String[] getCell1() {
	         return cell1;
	     }
	     
	     public String[] getCell2() {
	         return cell2;
	     }	     
	     
	     public String[] getCell3() {
	         return cell3;
	     }
	     
	     public String[] getMsgIdChoices(){
	    	 return msgIdChoices;
	     }
	            
	     /**
	      * Passes all three current texts to the validator. A null result clears the message and
	      * enables OK, and any other string is shown and disables OK. Without a validator OK is
	      * always enabled. update() repaints the label at once.
	      */
	     protected void validateInput() {
	         String errorMessage = null;
	         if (validator != null) {
	            errorMessage = validator.isValid(parameterValue.getText(), messageId.getText(), webComponent.getText());
	         }
	         errorMessageLabel.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
	         okButton.setEnabled(errorMessage == null);
	         errorMessageLabel.getParent().update();
	     }
	     
	     // Keeps a single user-typed entry at position 0 ahead of the default choices
	     private void updateComboSelection(Combo control, String dftSelection[], String newItem){
	  		String items[] = control.getItems();
	 		boolean found = false;

	 		// The match is exact and case-sensitive, unlike findIndex.
	 		for(int i=0;i<dftSelection.length;i++){
	 			if(dftSelection[i].compareTo(newItem) == 0)
	 				found = true;
	 		}

	 		// Equal counts mean no typed entry is present yet. Example with defaults {A, B}:
	 		// typing C gives {C, A, B}; typing D then removes C and adds D, giving {D, A, B};
	 		// typing A then removes D and adds nothing, leaving {A, B}. This relies on the list
	 		// holding the defaults plus at most one entry at position 0.
	 		if(items.length == dftSelection.length){
	 			if(!found)
	 				control.add(newItem, 0);
	 		}	
	 		else{
	 			control.remove(0);
	 			if(!found)
	 				control.add(newItem, 0);
	 		}	
	 	}
	     
	     /**
	      * Returns the last position whose item equals value ignoring case, or 0 when nothing
	      * matches, so a miss looks the same as a match on the first item. Example: {X, a, A}
	      * searched for "a" gives 2.
	      */
	     private int findIndex(String[] strArray, String value){
	     	int sIndex = 0;

	     	for(int i=0; i<strArray.length; i++){
	     		if(strArray[i].equalsIgnoreCase(value))
	     				sIndex = i;
	     	}

	     	return sIndex;
	     }	     	     
}
