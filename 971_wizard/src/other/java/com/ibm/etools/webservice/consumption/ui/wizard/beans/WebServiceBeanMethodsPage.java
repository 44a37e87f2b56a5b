package com.ibm.etools.webservice.consumption.ui.wizard.beans;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.DialogPageContextComputer;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page that lists the bean's methods as a check tree. Checked methods are exposed; each
 * method keeps its own input and output encoding. Encodings are edited through the radio groups
 * for the checked methods in the current highlight.
 */
public class WebServiceBeanMethodsPage extends WebServicePage implements Listener
  {
    public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

    // Constants for identifying the encoding style for input hosted by SOAP.
    private static final byte NO_ENCODING            =  0;
    /**
     * Values of the stored encoding per method. NO_ENCODING (0) only ever serves as the "nothing
     * seen yet" starting point in handleMethodsTreeEvent.
     */
    private static final byte SOAP_ENCODING          =  1;
    private static final byte LITERAL_XML_ENCODING   =  2;
    /**
     * Negative so it can never equal a real encoding. When an encoding is AMBIGUOUS, both of its
     * radio buttons are shown unselected.
     */
    private static final byte AMBIGUOUS_ENCODING     = -1;
    
    // Infopop Ids and Tooltip message constants for the page controls.
    //
    private static final String INFOPOP_PBME_PAGE                      = "com.ibm.etools.webservice.consumption.ui.PBME" + "0001";
    private static final String TOOLTIP_PBME_PAGE                      = "%TOOLTIP_PBME_PAGE";

    private Composite          methodsGroup_;                // Parent - page area.
    private Composite          methodGroup_;                 // Parent - input and output encoding groups.
    private Composite          methodSelectButtonsGroup_;    // Select and deselect buttons for methods tree.
    private Tree               methodsTree_;                 // All methods of the target bean.
    private static final String INFOPOP_PBME_TREE_METHODS = "com.ibm.etools.webservice.consumption.ui.PBME" + "0002";
    private static final String TOOLTIP_PBME_TREE_METHODS = "%TOOLTIP_PBME_TREE_METHODS";

    private Group              inputEncodingGroup_;          // Group - encoding for input hosted by SOAP.
    private static final String INFOPOP_PBME_GROUP_INPUT_ENCODING = "com.ibm.etools.webservice.consumption.ui.PBME" + "0003";
    private static final String TOOLTIP_PBME_GROUP_INPUT_ENCODING = "%TOOLTIP_PBME_GROUP_INPUT_ENCODING";
    private Button             soapInputEncodingButton_;     // Button - SOAP encoding.
    private static final String INFOPOP_PBME_RADIO_INPUT_ENCODING_SOAP         = "com.ibm.etools.webservice.consumption.ui.PBME" + "0004";
    private static final String TOOLTIP_PBME_RADIO_INPUT_ENCODING_SOAP         = "%TOOLTIP_PBME_RADIO_INPUT_ENCODING_SOAP";
    private Button             literalXMLInputEncodingButton_; // Button - Literal encoding.
    private static final String INFOPOP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML  = "com.ibm.etools.webservice.consumption.ui.PBME" + "0005";
    private static final String TOOLTIP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML  = "%TOOLTIP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML";

    private Group              outputEncodingGroup_;          // Group - encoding for output hosted by SOAP.
    private static final String INFOPOP_PBME_GROUP_OUTPUT_ENCODING = "com.ibm.etools.webservice.consumption.ui.PBME" + "0006";
    private static final String TOOLTIP_PBME_GROUP_OUTPUT_ENCODING = "%TOOLTIP_PBME_GROUP_OUTPUT_ENCODING";
    private Button             soapOutputEncodingButton_;     // Button - SOAP encoding.
    private static final String INFOPOP_PBME_RADIO_OUTPUT_ENCODING_SOAP        = "com.ibm.etools.webservice.consumption.ui.PBME" + "0007";
    private static final String TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_SOAP        = "%TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_SOAP";
    private Button             literalXMLOutputEncodingButton_; // Button - Literal encoding.
    private static final String INFOPOP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML = "com.ibm.etools.webservice.consumption.ui.PBME" + "0008";
    private static final String TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML = "%TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML";

    private Button             showMappingsCheckbox_;        // Show WSDD mappings page check box.
    private static final String INFOPOP_PBME_CHECKBOX_SHOW_MAPPINGS = "com.ibm.etools.webservice.consumption.ui.PBME" + "0009";
    private static final String TOOLTIP_PBME_CHECKBOX_SHOW_MAPPINGS = "%TOOLTIP_PBME_CHECKBOX_SHOW_MAPPINGS";

    private Button selectAllMethodsButton_;      // The button that selects all methods in the tree of methods.
    private static final String INFOPOP_PBME_BUTTON_SELECT_ALL = "com.ibm.etools.webservice.consumption.ui.PBME" + "0010";
    private static final String TOOLTIP_PBME_BUTTON_SELECT_ALL = "%TOOLTIP_PBME_BUTTON_SELECT_ALL";

    private Button deselectAllMethodsButton_;   // The button that deselects all methods in the tree of methods.
    private static final String INFOPOP_PBME_BUTTON_DESELECT_ALL = "com.ibm.etools.webservice.consumption.ui.PBME" + "0011";
    private static final String TOOLTIP_PBME_BUTTON_DESELECT_ALL = "%TOOLTIP_PBME_BUTTON_DESELECT_ALL";


    
    public WebServiceBeanMethodsPage()
      {
        super("WebServiceBeanMethodsPage",
        		WebServicePage.getMessage("%PAGE_TITLE_WSBEAN_METHODS"),
                WebServicePage.getMessage("%PAGE_DESC_WSBEAN_METHODS") );        
      }
      
    /**
     * Builds the widgets only. Their state comes from internalize(), so this must run before
     * internalize() or externalize().
     */
    public void addControls(Composite parent)
      {
        // Set tooltip text and context sensitive help for the page.
        //
        parent.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_PAGE));
        DialogPageContextComputer computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_PAGE);
        WorkbenchHelp.setHelp(parent,computer_);

        // Create a composite as the parent of methods tree, buttons that apply to the tree,
        // and encoding options for methods.
        //
        methodsGroup_ = new Composite(parent,SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth  = 0;
        methodsGroup_.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.grabExcessVerticalSpace   = true;
        data.grabExcessHorizontalSpace = true;
        methodsGroup_.setLayoutData(data);

        // Now, create a tree for the methods.
        //
        methodsTree_ = new Tree(methodsGroup_,SWT.CHECK | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
        data = new GridData(GridData.FILL_BOTH);
        data.grabExcessVerticalSpace   = true;
        data.grabExcessHorizontalSpace = true;
        methodsTree_.setLayoutData(data);
        // Fires on highlight changes and check toggles alike. Both re-sync the radios and
        // re-validate.
        methodsTree_.addListener(SWT.Selection,this);
        methodsTree_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_TREE_METHODS));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_TREE_METHODS);
        WorkbenchHelp.setHelp(methodsTree_,computer_);
        
        // Now, a row of two buttons for select/deselect of the methods belong to the tree.
        //
        methodSelectButtonsGroup_ = new Composite(methodsGroup_,SWT.NONE);
        layout = new GridLayout();
        layout.numColumns  = 2;
        layout.marginHeight = 0;
        layout.marginWidth  = 0;
        methodSelectButtonsGroup_.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        methodSelectButtonsGroup_.setLayoutData(data);
        
        selectAllMethodsButton_ = new Button(methodSelectButtonsGroup_,SWT.NONE);
        selectAllMethodsButton_.setText(WebServicePage.getMessage("%BUTTON_SELECT_ALL"));
        selectAllMethodsButton_.addListener(SWT.Selection,this);
        selectAllMethodsButton_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_BUTTON_SELECT_ALL));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_BUTTON_SELECT_ALL);
        WorkbenchHelp.setHelp(selectAllMethodsButton_,computer_);
        
        deselectAllMethodsButton_ = new Button(methodSelectButtonsGroup_,SWT.NONE);
        deselectAllMethodsButton_.setText(WebServicePage.getMessage("%BUTTON_DESELECT_ALL"));
        deselectAllMethodsButton_.addListener(SWT.Selection,this);
        deselectAllMethodsButton_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_BUTTON_DESELECT_ALL));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_BUTTON_DESELECT_ALL);
        WorkbenchHelp.setHelp(deselectAllMethodsButton_,computer_);
        
        // Now, a group that holds two sub-groups for input and output encoding options,
        // respectively. Each sub-group contains two radio buttons for SOAP and Literal
        // XML encoding.
        // 
        methodGroup_ = new Composite(methodsGroup_,SWT.NONE);
        layout = new GridLayout();
        layout.numColumns  = 2;
        layout.marginHeight = 0;
        layout.marginWidth  = 0;
        methodGroup_.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        methodGroup_.setLayoutData(data);
        
        // Parent composite for input encoding radio buttons.
        //
        inputEncodingGroup_ = new Group(methodGroup_,SWT.NONE);
        layout = new GridLayout();
        inputEncodingGroup_.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        inputEncodingGroup_.setLayoutData(data);
        inputEncodingGroup_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_GROUP_INPUT_ENCODING));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_GROUP_INPUT_ENCODING);
        WorkbenchHelp.setHelp(inputEncodingGroup_,computer_);
        inputEncodingGroup_.setText(WebServicePage.getMessage("%GROUP_INPUT_ENCODING"));
        
        // Setup the two radio buttons - SOAP and Literal.
        //
        soapInputEncodingButton_ = new Button(inputEncodingGroup_,SWT.RADIO);
        soapInputEncodingButton_.setText(WebServicePage.getMessage("%LABEL_ENCODING_SOAP"));
        soapInputEncodingButton_.addListener(SWT.Selection,this);
        soapInputEncodingButton_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_RADIO_INPUT_ENCODING_SOAP));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_RADIO_INPUT_ENCODING_SOAP);
        WorkbenchHelp.setHelp(soapInputEncodingButton_,computer_);
        
        literalXMLInputEncodingButton_ = new Button(inputEncodingGroup_,SWT.RADIO);
        literalXMLInputEncodingButton_.setText(WebServicePage.getMessage("%LABEL_ENCODING_LITERAL_XML"));
        literalXMLInputEncodingButton_.addListener(SWT.Selection,this);
        literalXMLInputEncodingButton_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML);
        WorkbenchHelp.setHelp(literalXMLInputEncodingButton_,computer_);

        // Parent composite for output encoding radio buttons.
        //
        outputEncodingGroup_ = new Group(methodGroup_,SWT.NONE);
        layout = new GridLayout();
        outputEncodingGroup_.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        outputEncodingGroup_.setLayoutData(data);
        outputEncodingGroup_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_GROUP_OUTPUT_ENCODING));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_GROUP_OUTPUT_ENCODING);
        WorkbenchHelp.setHelp(outputEncodingGroup_,computer_);
        outputEncodingGroup_.setText(WebServicePage.getMessage("%GROUP_OUTPUT_ENCODING"));
        
        // Setup the two radio buttons - SOAP and Literal.
        //
        soapOutputEncodingButton_ = new Button(outputEncodingGroup_,SWT.RADIO);
        soapOutputEncodingButton_.setText(WebServicePage.getMessage("%LABEL_ENCODING_SOAP"));
        soapOutputEncodingButton_.addListener(SWT.Selection,this);
        soapOutputEncodingButton_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_SOAP));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_RADIO_OUTPUT_ENCODING_SOAP);
        WorkbenchHelp.setHelp(soapOutputEncodingButton_,computer_);
        
        literalXMLOutputEncodingButton_ = new Button(outputEncodingGroup_,SWT.RADIO);
        literalXMLOutputEncodingButton_.setText(WebServicePage.getMessage("%LABEL_ENCODING_LITERAL_XML"));
        literalXMLOutputEncodingButton_.addListener(SWT.Selection,this);
        literalXMLOutputEncodingButton_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML);
        WorkbenchHelp.setHelp(literalXMLOutputEncodingButton_,computer_);

        // Lastly, a check box at the bottom of the page - to control page
        // visibility of the WSDD mappings page.
        //
        final Composite mappingsComposite = new Composite(parent, SWT.NONE);
        mappingsComposite.setLayout(new GridLayout());
        mappingsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        showMappingsCheckbox_ = new Button(mappingsComposite, SWT.CHECK);
        showMappingsCheckbox_.setText( WebServicePage.getMessage("%LABEL_EXPLORE_MAPPINGS_BEAN2XML")); 
        showMappingsCheckbox_.addListener(SWT.Selection, this); 
        showMappingsCheckbox_.setToolTipText( WebServicePage.getMessage(TOOLTIP_PBME_CHECKBOX_SHOW_MAPPINGS));
        computer_ = new DialogPageContextComputer(this,INFOPOP_PBME_CHECKBOX_SHOW_MAPPINGS);
        WorkbenchHelp.setHelp(showMappingsCheckbox_,computer_);
      } //addControls()
          
    /**
     * Rebuilds the tree from the model. removeAll() comes first so repeated calls do not add
     * duplicate rows.
     */
    public void internalize()
      {
        Log.write(this,"internalize",0,"");
        methodsTree_.removeAll();
        ProviderElement pe = ProviderElement.getProviderElement(ISDElement.getServerISDElement(getModel()));
        String methods = pe.getMethods().trim();
        if (methods!= null)
          {
            // Method names are separated by whitespace. For example, "toXML  fromXML" gives two
            // rows in that order.
            StringTokenizer st = new StringTokenizer(methods);
            while (st.hasMoreTokens())
              {
                // For each method, set its input and output encoding type and
                // check whether it is visible.
                //
                String methodName = st.nextToken();
                boolean selected = pe.isMethodVisible(methodName);
                // The model flag is two-valued, so each entry starts as either SOAP or literal,
                // never NO_ENCODING or AMBIGUOUS.
                byte inputEncoding = (pe.isInputSOAPEncoding(methodName)) ? SOAP_ENCODING : LITERAL_XML_ENCODING; 
                byte outputEncoding = (pe.isOutputSOAPEncoding(methodName)) ? SOAP_ENCODING : LITERAL_XML_ENCODING;
                MethodEntry methodEntry = new MethodEntry(pe,methodName,inputEncoding,outputEncoding);
                String methodSignature = methodEntry.signature;
                TreeItem ti = new TreeItem(methodsTree_,SWT.NONE);
                // The MethodEntry on each item is the working copy that radio edits change. It
                // goes back to the model only in externalize().
                ti.setData(methodEntry);
                ti.setText(methodSignature);
                // Check the method if it is supported and visible.
                ti.setChecked(isMethodSupported(methodEntry) && selected);
                ti.setGrayed(!isMethodSupported(methodEntry));
              } // while
          }
        // setSelection below does not raise a Selection event. handleMethodsTreeEvent() is
        // therefore called directly so the radio buttons match the first row.
        TreeItem[] items = methodsTree_.getItems();
        // Select the first available method as an initialization.
        //
        if (items.length>0)
          methodsTree_.setSelection(new TreeItem[]{items[0]});
        // With an empty tree this leaves all four radios unselected and disabled.
        handleMethodsTreeEvent();
      } // internalize()
      
    /**
     * Writes every row back to the model, checked or not. Each row's encodings and visibility (its
     * check state) are written with user-selected as false; the table below then marks them.
     */
    public void externalize()
      {
        Log.write(this,"externalize",0,"");
        ProviderElement pe = ProviderElement.getProviderElement(ISDElement.getServerISDElement(getModel()));
        
        // Table of the method names shown in the tree.
        //
        Hashtable userSelectedMethods = new Hashtable();
        // Now, populate the method names table.
        //
        TreeItem[] items = methodsTree_.getItems();
        for (int i=0;i<items.length;i++)
          {
            TreeItem item = (TreeItem)items[i];
            MethodEntry me = (MethodEntry)item.getData();
            String methodName = me.name;
            
            pe.setEncodingAndVisibility(
            		methodName,
                    me.inputEncoding == SOAP_ENCODING,
                    me.outputEncoding == SOAP_ENCODING,
                    item.getChecked(),
                    false // not user selected for now, so the list below must be updated
                );
            // Every listed method goes into this table, not just the checked ones. Visibility was
            // already carried by item.getChecked() above.
            userSelectedMethods.put(methodName,new Boolean(true));
          } // for
          
        // Skipped for an empty tree, so the model's user-selected list is left as it was.
        if (!userSelectedMethods.isEmpty())
          pe.setUserSelected(userSelectedMethods);          
      } // externalize() 
    
    /**
     * One listener serves every control; the event is routed by comparing widget identity.
     */
    public void handleEvent(Event event)
      {
        if (methodsTree_ == event.widget)
          handleMethodsTreeEvent();
        else
        if (selectAllMethodsButton_ == event.widget)
          handleSelectAllButtonEvent();
        else
        if (deselectAllMethodsButton_ == event.widget)
          handleDeselectAllButtonEvent();
        else
        if (soapInputEncodingButton_ == event.widget)
          handleInputEncodingButtonEvent();
        else
        if (literalXMLInputEncodingButton_ == event.widget)
          handleInputEncodingButtonEvent();
        else
        if (soapOutputEncodingButton_ == event.widget)
          handleOutputEncodingButtonEvent();
        else
        if (literalXMLOutputEncodingButton_ == event.widget)
          handleOutputEncodingButtonEvent();
        else
        if (showMappingsCheckbox_ == event.widget)
          handleShowMappingsCheckboxEvent();
        //
        // Re-validate after each event.
        //
        validatePageToStatus();
      }


    // Re-populates the encoding radio buttons according to the currently selected
    // methods in the methods tree. Called on every methods tree event such as
    // a method mouse click to lookup the radio button values from the method
    // encoding information.
    //
    private void handleMethodsTreeEvent()
      {
        // Get the current selection form the methods tree - a selection is a list
        // of methods highlighted by the user's mouse click.
        //
        byte   iEnc = NO_ENCODING; // No method input encoding found yet.
        byte   oEnc = NO_ENCODING; // No method output encoding found yet.
        String mi   = ""; // Unused.
        int checkedItemsCount = 0;
        TreeItem[] items = methodsTree_.getSelection();
        for (int i=0;i<items.length;i++)
          {
            TreeItem item = (TreeItem)items[i];
            if (item.getChecked())
              {
                checkedItemsCount++;
                MethodEntry me = (MethodEntry)item.getData();
                String methodName = me.name;
                // The first checked row seeds the value. After that, one mismatch makes it
                // AMBIGUOUS, and it stays AMBIGUOUS because no real encoding equals -1.
                if (iEnc == NO_ENCODING)
                  iEnc = me.inputEncoding;
                else
                if (iEnc != me.inputEncoding)
                  iEnc = AMBIGUOUS_ENCODING;
                if (oEnc == NO_ENCODING)
                  oEnc = me.outputEncoding;
                else
                if (oEnc != me.outputEncoding)
                  oEnc = AMBIGUOUS_ENCODING;
              } // if
          } // for

        // Update the two radio buttons: SOAP and literal.
        //
        soapInputEncodingButton_.setSelection(iEnc == SOAP_ENCODING);
        literalXMLInputEncodingButton_.setSelection(iEnc == LITERAL_XML_ENCODING);
        soapOutputEncodingButton_.setSelection(oEnc == SOAP_ENCODING);
        literalXMLOutputEncodingButton_.setSelection(oEnc == LITERAL_XML_ENCODING);
        
        // Enable encoding options only if at least one selected method is checked.
        //
        soapInputEncodingButton_.setEnabled(checkedItemsCount > 0);
        literalXMLInputEncodingButton_.setEnabled(checkedItemsCount > 0);
        soapOutputEncodingButton_.setEnabled(checkedItemsCount > 0);
        literalXMLOutputEncodingButton_.setEnabled(checkedItemsCount > 0);
      } // handleMethodsTreeEvent()
      

    /**
     * Changes check states only. The highlight is kept, and the radios are refreshed because their
     * enablement depends on checks.
     */
    private void handleSelectAllButtonEvent()
      {
        TreeItem[] items = methodsTree_.getItems();
        for (int i = 0; i < items.length; i++)
          {
            if (!items[i].getChecked())
              {
                items[i].setChecked(true);
              }
          }
        handleMethodsTreeEvent();
      } // handleSelectAllButtonEvent()
      
    /**
     * After this no row is checked, so the radios become disabled and validation reports that no
     * method is selected.
     */
    private void handleDeselectAllButtonEvent()
      {
        TreeItem[] items = methodsTree_.getItems();
        for (int i = 0; i < items.length; i++)
          {
            if (items[i].getChecked())
              {
                items[i].setChecked(false);
              }
          }
        handleMethodsTreeEvent();
      } // handleDeselectAllButtonEvent()
            
    // Updates the MethodEntry data objects belonging to the current
    // selection with input encoding values.
    //  
    private void handleInputEncodingButtonEvent()
      {
        TreeItem[] items = methodsTree_.getSelection();        
        for (int i=0;i<items.length;i++)
          {
            if (items[i].getChecked())
              {
                MethodEntry me = (MethodEntry)items[i].getData();
                me.inputEncoding = soapInputEncodingButton_.getSelection() ? SOAP_ENCODING : LITERAL_XML_ENCODING;
              }
          }
      } // handleInputEncodingButtonEvent()


    // Updates the MethodEntry data objects belonging to the current
    // selection with output encoding values.
    //  
    private void handleOutputEncodingButtonEvent()
      {
        TreeItem[] items = methodsTree_.getSelection();        
        for (int i=0;i<items.length;i++)
          {
            if (items[i].getChecked())
              {
                MethodEntry me = (MethodEntry)items[i].getData();
                me.outputEncoding = soapOutputEncodingButton_.getSelection() ? SOAP_ENCODING : LITERAL_XML_ENCODING;
              }
          }
      } // handleOutputEncodingButtonEvent()


    // Nothing to do here; the check box state is read through isMappingsPageEnabled().
    //
    private void handleShowMappingsCheckboxEvent()
      {
      }


    // Computes the error message for the page validation. This message can be any
    // allowed by the internal page methods. The message has as an impact on the page
    // status display - such as a warning, error, etc.
    //
    private String getValidMessage()
      {
        if (methodsTree_.getItemCount() == 0)
          return WebServicePage.getMessage("%PAGE_MSG_NO_BEAN_METHODS");
          
        // At least one method has to be selected.
        // 
        boolean atLeastOneMethodSelected = false;
        TreeItem[] items = methodsTree_.getItems();
        // Scans all rows, not just highlighted ones; a single checked row anywhere is enough.
        for (int i=0;i<items.length;i++)
          atLeastOneMethodSelected = atLeastOneMethodSelected || (items[i].getChecked());
          
        if (!atLeastOneMethodSelected)
          return WebServicePage.getMessage("%PAGE_MSG_NO_BEAN_METHODS_SELECTED");
          
        // All checks passed. No messsage at this time.
        //      
        return null;
      } // getValidMessage()
      

    /**
     * Any message from getValidMessage() is reported as an ERROR. A null status means the page has
     * no problem.
     */
    protected IStatus getPageStatus()
      {
        String msg = getValidMessage();
        if (msg != null)
          return new Status(IStatus.ERROR,"com.ibm.etools.webservice.consumption.ui",0,msg,null);
        else
          return null;
      } // getPageStatus()

    /**
     * Returns false before addControls() has created the check box.
     */
    public boolean isMappingsPageEnabled()
      {
        // Whether the mappings page should be shown.
        return (showMappingsCheckbox_!=null) && showMappingsCheckbox_.getSelection();
      } //isMappingsPageEnabled()
      
    private boolean isMethodSupported(MethodEntry me)
      {
        return true;
      }
      
    // Helper class used to hold additional information for a bean method.
    // The bean method data structure is created for each method of the bean and
    // is used to easily determine its signature and encoding styles for input
    // and output.
    //
    private class MethodEntry
      {
        public ProviderElement providerElement;
        public String name;
        public String signature;
        public byte inputEncoding;
        public byte outputEncoding;
        public String returnType;
        public ParameterEntry[] parameters;
        
        public MethodEntry(ProviderElement pe,String n,byte inputEnc, byte outputEnc)
          {
            providerElement = pe;
            name = n;
            inputEncoding = inputEnc;
            outputEncoding = outputEnc;
            cacheMethodSignature();
          } // MethodEntry()
          
        /**
         * The signature defaults to the bare name. If the model has a non-empty type list for this
         * name, its first element is taken as the return type and prefixed. For example, the list
         * ["void", ...] and the name toXML give "void toXML". Either model table may be absent, in
         * which case the bare name is kept.
         */
        private void cacheMethodSignature()
          {
            // Sample method signature: void toXML
            //
            signature = name;
            StringBuffer sb = new StringBuffer();
            Vector typelist = null;
            Vector namelist = null;
            Hashtable paramTypes = (Hashtable)providerElement.getParamType();
            if(paramTypes != null)
                typelist = (Vector)paramTypes.get(name);
            Hashtable paramNames = providerElement.getParamName();
            if(paramNames != null)
                namelist = (Vector)paramNames.get(name);
            if(typelist != null && typelist.size() > 0)
            {
                returnType = (String)typelist.elementAt(0);
                sb.append(returnType);
                sb.append(" ");
                sb.append(name);
                signature = sb.toString();
            }
          } // cachedMethodSignature()
          
      } // class MethodEntry
      
    // Helper class used to hold additional information for bean method parameters.
    // Each parameter entry is composed of the parameter name and its type.
    //    
    private class ParameterEntry
      {
        public String name;
        public String type;
        
        public ParameterEntry(String n, String t)
          {
            name = n;
            type = t;
          } // ParameterEntry()
          
      } // class ParameterEntry

    /**
     * Holds while the mappings check box is unchecked, or before it exists. The mappings page is
     * meant to be hidden in that case.
     */
    private class HiddenMappingsPageCondition implements Condition
      {
        // Returns true if the mappings page is not supposed to be shown.
        //
        public boolean evaluate(Object parm)
          {
            return !isMappingsPageEnabled();
          }
        
      } // class HiddenMappingPageCondition
      
  }
