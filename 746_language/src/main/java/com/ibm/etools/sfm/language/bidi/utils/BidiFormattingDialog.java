/*
 * Shows a modal dialog with one or two groups of bidi check boxes, one for a receive direction and
 * one for a reply direction, chosen by the constructor flags. Each group keeps a read-only label
 * in step with its boxes and turns its state into an int bit mask. When OK is pressed, okPressed
 * copies the mask of each shown group into a field before the dialog closes. Callers then read
 * getReceiveFormat and getReplyFormat after open returns; each stays 0 if the dialog is cancelled
 * or that direction was not requested.
 */
package com.ibm.etools.sfm.language.bidi.utils;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.sfm.language.LanguagePlugin;

import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class BidiFormattingDialog extends Dialog{

    public static final String copyright =
      "Licensed Materials - Property of IBM " + //$NON-NLS-1$
      "AIMCSFM00 " + //$NON-NLS-1$
      "5724T07 " + //$NON-NLS-1$
      "(C) Copyright IBM Corp. 2005, 2008" + //$NON-NLS-1$
      " All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use, duplication or disclosure restricted " + //$NON-NLS-1$
      "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
	  Hashtable variables;
	  Button fOKButton;
	  private Button fCancelButton;
	  String title;
	  GroupFormat rcGroup;
	  GroupFormat rpGroup; 
	  boolean receive;
	  boolean reply;
	  int rcFormat;
	  int rpFormat;
    /**
     * Instance initializers run after the super constructor returns but before the rest of the
     * constructor body, so this bundle is ready when the constructor picks the title.
     */
    protected ResourceBundle fBundle = LanguagePlugin.getDefault().checkAndGetResourceBundle(
     LanguagePlugin.getDefault().getBidiResourceBundle(),"BidiFormatting.title1"); //$NON-NLS-1$
    
    public BidiFormattingDialog(boolean receive,boolean reply){
      super(WorkbenchUtil.getActiveWorkbenchShell());
      // Both flags give title1, receive alone gives title2, and reply alone or neither gives
      // title3; the single & on booleans gives the same result as && here.
      String title=fBundle.getString(receive&reply?"BidiFormatting.title1":
      	  (receive?"BidiFormatting.title2":"BidiFormatting.title3")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      this.title=title;
      this.receive=receive;
      this.reply=reply;
    }

    protected void configureShell(Shell shell) {
      super.configureShell(shell);
      shell.setText(title);
    } 
    
    protected void createButtonsForButtonBar(Composite parent) {
      fOKButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true); 
      fOKButton.setEnabled(true); 
      fCancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false); 
      fCancelButton.setEnabled(true);

    	
    } 
    
    
    
    protected Control createDialogArea(Composite parent) {  
      Composite composite= (Composite) super.createDialogArea(parent);
      // With neither direction requested, no group is built and the area stays empty; okPressed
      // checks the same flags, so the null group fields are never read.
      if(!receive&&!reply)
      	return composite;
      GridLayout lay1=new GridLayout();
      lay1.numColumns=1;
      composite.setLayout(lay1);
      if(receive){
        rcGroup=new GroupFormat(composite, SWT.NONE,fBundle.getString("CommonBidiProperties.receive")); //$NON-NLS-1$
      }  
      if(reply){
        rpGroup=new GroupFormat(composite, SWT.NONE,fBundle.getString("CommonBidiProperties.reply")); //$NON-NLS-1$
      }
      return composite;
      }
    
    /**
     * The masks are read before super.okPressed, because that call closes the dialog and its check
     * boxes can no longer be queried afterwards.
     */
    protected void okPressed(){
      if(receive)
        rcFormat=rcGroup.getFormat();
      if(reply)
        rpFormat=rpGroup.getFormat();
      super.okPressed();
    }
    
    public int getReceiveFormat(){
      return rcFormat;
    }
    
    public int getReplyFormat(){
      return rpFormat;
    }
    
    
    /**
     * One titled group with four check boxes in a row and a full-width result field beneath them;
     * the listener keeps the field and the swap boxes consistent with the order and orientation
     * boxes.
     */
    class GroupFormat{
      
      Button bType;
      Button bOrient;
      Button bSymSwap;
      Button bNumSwap;
      Group group;
      Text tResult;
      
      public GroupFormat(Composite parent,int style,String title){
        group=new Group(parent, style);
        group.setText(title);
        GridLayout lay=new GridLayout();
        lay.numColumns=4;
        group.setLayout(lay);
        bType=new Button(group, SWT.CHECK);
        bType.setText(fBundle.getString("CommonBidiProperties.orderLogical")); //$NON-NLS-1$
        bOrient=new Button(group, SWT.CHECK);
        bOrient.setText(fBundle.getString("CommonBidiProperties.orientRtl")); //$NON-NLS-1$
        bSymSwap=new Button(group, SWT.CHECK);
        bSymSwap.setText(fBundle.getString("CommonBidiProperties.symSwap")); //$NON-NLS-1$
        // The swap boxes start disabled because every box starts unchecked, which is the visual
        // left-to-right case.
        bSymSwap.setEnabled(false);
        bNumSwap=new Button(group, SWT.CHECK);
        bNumSwap.setText(fBundle.getString("CommonBidiProperties.numSwap")); //$NON-NLS-1$
        bNumSwap.setEnabled(false);
        tResult=new Text(group, 16779264);
        GridData gd=new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan=4;
        tResult.setLayoutData(gd);
        tResult.setFont(JFaceResources.getBannerFont());
        tResult.setText("VisualLTR"); //$NON-NLS-1$
        tResult.setEditable(false);
        // One listener serves all four boxes, so any click recomputes both the swap enablement and
        // the label from the current state of every box.
        SelectionListener listener= new SelectionAdapter(){

          public void widgetDefaultSelected(SelectionEvent e) {
            super.widgetDefaultSelected(e);
            
          }

          public void widgetSelected(SelectionEvent e) {
            // Swapping options apply only to visual right-to-left text
            if(!bType.getSelection()&&bOrient.getSelection()){
              bSymSwap.setEnabled(true);
              bNumSwap.setEnabled(true);
            }else{
              // Swap selections are cleared, not only disabled, so neither the label nor getFormat
              // can report a swap outside the visual right-to-left case.
              bSymSwap.setSelection(false);
              bNumSwap.setSelection(false);
              bSymSwap.setEnabled(false);
              bNumSwap.setEnabled(false);                                 
            }
            // For example, order unchecked, orientation checked and both swaps checked builds
            // VisualRTLSymSwapNumSwap.
            StringBuffer txt=new StringBuffer();
            if(bType.getSelection())
              txt.append("Logical"); //$NON-NLS-1$
            else
              txt.append("Visual"); //$NON-NLS-1$
            if(bOrient.getSelection())
              txt.append("RTL"); //$NON-NLS-1$
            else
              txt.append("LTR"); //$NON-NLS-1$
            if(bSymSwap.getSelection())
              txt.append("SymSwap"); //$NON-NLS-1$
            if(bNumSwap.getSelection())
              txt.append("NumSwap"); //$NON-NLS-1$
            tResult.setText(txt.toString());           
          }
          
        };
        bType.addSelectionListener(listener);
        bOrient.addSelectionListener(listener);
        bSymSwap.addSelectionListener(listener);
        bNumSwap.addSelectionListener(listener);
        
        
      }
      /**
       * Each checked box sets its own bit: order 8, orientation 0x10, symmetric swap 0x20, numeric
       * swap 0x40. Logical right-to-left gives 8|0x10 = 24, visual right-to-left with both swaps
       * gives 0x10|0x20|0x40 = 112, and all unchecked gives 0.
       */
      public int getFormat(){
        int result=0;
        if(bType.getSelection())
         result|=8;
        if(bOrient.getSelection())
          result|=0x10;
        if(bSymSwap.getSelection())
          result|=0x20;
        if(bNumSwap.getSelection())
          result|=0x40;
        return result;
      }
      
    }

}
