/*
 * Modal dialog that asks which link style to convert to, document relative or document root
 * relative, with its own Convert and Cancel buttons. createContents builds the panel and
 * preselects the style from the links builder preference; handleEvent records the chosen style and
 * whether the user cancelled, then closes. Because open blocks, ConvertLinksAction.run reads
 * isCancelledSelected and getLinkStyle after open returns.
 */
package com.ibm.etools.linksfixup.ui.wizards;

import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog box for selecting link style.
 */
public class ConvertLinksDialog extends Dialog implements Listener {
	
  public static final int WIDTH=500;
  public static final int PROGRESS_HEIGHT=15;
  
  // widgets
  private Button fLinkStyleDocRelative;
  private Button fLinkStyleDocRootRelative;
  private Button fConvertButton;
  private Button fCancelButton;
  
  /**
   * Chosen style: 1 for document relative, 0 for document root relative.
   */
  private int fLinkStyle;

  // True if user selected the cancel button.
  private boolean fCancelledSelected=false;

  /**
   * Help context id attached to the dialog panel for context-sensitive help.
   */
  public static final String CONTEXT_ID_BASE = "com.ibm.etools.webtools."; //$NON-NLS-1$
  public final static String  CONTEXT_ID_CONVERT_LINKS = CONTEXT_ID_BASE + "lnkut0001"; //$NON-NLS-1$
  
  public ConvertLinksDialog(Shell shell) {
    super(shell);
    // Blocking open lets the caller query the result right after open returns.
    setBlockOnOpen(true);
  }

  /**
   * Overriding createContents replaces Dialog's standard dialog area and button bar, which is why
   * the Convert and Cancel buttons are built here.
   */
  public Control createContents(Composite parent) {
    // Starts as cancelled so closing the window by any means other than Convert reads as a cancel;
    // only the Convert button clears it.
    fCancelledSelected=true;
    getShell().setText(ResourceHandler.Convert_Links_UI_); 
    Composite panel = new Composite(parent, SWT.NONE);
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, CONTEXT_ID_CONVERT_LINKS);
	GridLayout layout=new GridLayout();
	layout.numColumns=1;
	layout.makeColumnsEqualWidth=true;
	panel.setLayout(layout);
	GridData data=new GridData();
	data.horizontalAlignment=GridData.FILL;
	data.grabExcessHorizontalSpace=true;
	panel.setLayoutData(data);
	  
    new Label(panel, SWT.NONE);  // spacer
    
    // Link Style panel.
    String linkStyleText = ResourceHandler.The_links_in_the_selected__UI_;  
    Label linkStyleLabel=new Label(panel, SWT.NONE);
	linkStyleLabel.setText(linkStyleText);
	data=new GridData();
	data.horizontalAlignment=GridData.FILL;
	// The label's width hint is the measured text width plus 10 pixels so the text stays on one
	// line; the GC is disposed at once because it holds a native resource.
	GC gc=new GC(linkStyleLabel);
	int width=gc.textExtent(linkStyleText).x + 10; // adding some extra space so text won't wrap
	gc.dispose();
	data.widthHint=width;
	data.grabExcessHorizontalSpace=true;
	linkStyleLabel.setLayoutData(data);
    
    Composite linkStyleGroup= new Composite(panel, SWT.NONE);
    layout=new GridLayout();
    layout.numColumns=1;
    layout.makeColumnsEqualWidth=true;
    linkStyleGroup.setLayout(layout);
    data=new GridData();
    data.horizontalAlignment=GridData.FILL;
    data.grabExcessHorizontalSpace=true;
    linkStyleGroup.setLayoutData(data);
    
    fLinkStyleDocRelative=new Button(linkStyleGroup, SWT.RADIO);
    fLinkStyleDocRelative.setText(ResourceHandler.Document_relative_UI_);  
    data=new GridData();
    data.horizontalAlignment=GridData.FILL;
    data.grabExcessHorizontalSpace=true;
    fLinkStyleDocRelative.setLayoutData(data);
    
    fLinkStyleDocRootRelative=new Button(linkStyleGroup, SWT.RADIO);
	fLinkStyleDocRootRelative.setText(ResourceHandler.Document_root_relative_UI_);
	data=new GridData();
    data.horizontalAlignment=GridData.FILL;
    data.grabExcessHorizontalSpace=true;
    fLinkStyleDocRootRelative.setLayoutData(data);
	
  
    new Label(panel, SWT.NONE);  // spacer

    Composite okcancelButtonsGroup = new Composite(panel, SWT.NONE);
    layout= new GridLayout();
    layout.numColumns=2;
    layout.makeColumnsEqualWidth =true;
    okcancelButtonsGroup.setLayout(layout);
    // The button pair sits at the right end of the panel.
    okcancelButtonsGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

    fConvertButton = new Button(okcancelButtonsGroup, SWT.PUSH);
    fConvertButton.setText(ResourceHandler.Convert_UI_); 
	fConvertButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    fConvertButton.addListener(SWT.Selection, this);
    // Making Convert the default button lets Enter trigger it.
    getShell().setDefaultButton(fConvertButton);

    fCancelButton = new Button(okcancelButtonsGroup, SWT.PUSH);
    fCancelButton.setText(ResourceHandler.Cancel_UI_); 
    fCancelButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    fCancelButton.addListener(SWT.Selection, this);

    //Decide which radio button to select by default (0 = doc root relative).
    fLinkStyle = getDefaultLinkStyle();
    // Only a style of 0 selects the document root relative button; any other value selects
    // document relative.
    if(fLinkStyle==0)
      fLinkStyleDocRootRelative.setSelection(true);
    else 
      fLinkStyleDocRelative.setSelection(true);
    
    return panel;
  }
  void execute() {

  }
  
  // 1 = document relative, 0 = document root relative
  private int getDefaultLinkStyle(){
	  // Defaults to 1 (document relative) when the links builder plug-in is unavailable or its
	  // preference matches neither known value.
	  int linkStyle=1;
	  LinksBuilderPlugin lbPlugin = LinksBuilderPlugin.getLinksBuilderPlugin();
		if(lbPlugin != null){
		  String prefLinkStyle = lbPlugin.getPreferenceLinkStyle();
		  if(prefLinkStyle.equals("DOC_RELATIVE"))
		  		linkStyle = 1;
		  else	if(prefLinkStyle.equals("DOC_ROOT_RELATIVE"))
	    			linkStyle = 0;
		  
		}
	  return linkStyle;
  }
  public int getLinkStyle() {
    return fLinkStyle;
  }
  
	public void handleEvent(Event event) {

	  Widget source = event.widget;
	  // The style is read from the radio buttons only on Convert: 1 if document relative is
	  // selected, otherwise 0.
	  if (source == fConvertButton) { 
	  	fLinkStyle=0;
	  	if (fLinkStyleDocRelative.getSelection())
	  		fLinkStyle=1;
	  	fCancelledSelected=false;
	  	close();
	  } else if (source == fCancelButton) {
  		// Cancel keeps fLinkStyle as it was and marks the dialog cancelled.
  		fCancelledSelected = true;
  		close();
	  }
  }
 
  public boolean isCancelledSelected() {
    return fCancelledSelected;
  }
  
  /**
   * Changes the flag directly; createContents resets it to true and a later Convert or Cancel
   * overwrites it.
   */
  public void setCancelledSelected(boolean newCancelledSelected) {
    fCancelledSelected = newCancelledSelected;
  }
  
  public void setLinkStyle(int newLinkStyle) {
    fLinkStyle = newLinkStyle;
  }  
}
