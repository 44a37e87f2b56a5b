/*
 * Wizard page that shows one WSDL operation as a tree, with its input and output message parts as
 * children, and lets the user bind each part to a value. Each part gets a parameter model that is
 * stored as its tree item's data and also added to the web service factory shared through the
 * wizard, so edits in the Bind To field reach that factory. createControl must run before
 * createOperationNodes, which clears and rebuilds the tree and the factory's parameter list from
 * the operation selected in another tree. Selecting a part fills the read-only fields and enables
 * the binding controls; any other selection clears and disables them.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.action.command.ODCWebServiceTagFactory;
import com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage;
import com.ibm.etools.jsf.client.vct.model.AbstractODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCWebService;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceInput;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceModelFactory;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceOutput;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceParameter;

import java.util.Iterator;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

// *******************************************************************************
// Bind to WSDL Page

public class ODCBindtoWSDLPage extends ODCWSDLWizardPageBase {

   // ---------------------
   // text contstants
   // ---------------------

   private static final String TITLE_BIND_TO_WSDL        = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage_Bind_Data_Model_1");   //$NON-NLS-1$
   private static final String DESCRIPTION_BIND_TO_WSDL  = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage_Bind_data_to_parameter._2"); //$NON-NLS-1$
   private static final String LABEL_METHOD_TREE   = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage_Operations(&O)__3");   //$NON-NLS-1$
   private static final String LABEL_MODEL         = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage_Model_Name(&M)__4");       //$NON-NLS-1$
   private static final String LABEL_BINDING       = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage_Binding__5");            //$NON-NLS-1$
   private static final String LABEL_INOUT         = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBINDTOWSDLPAGE_&Input/output__6");        //$NON-NLS-1$
   private static final String LABEL_REQUEST   = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage.Request_Element_Name_1");  //$NON-NLS-1$
   private static final String LABEL_RESPONSE      = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage_Response_Element_Name(&R)__7"); //$NON-NLS-1$
   private static final String LABEL_VALUEREF           = ResourceHandler
		.getString("_UI_ODC_TOOLS_ODCBindtoWSDLPage_Bind_To(&B)__8");        //$NON-NLS-1$

   /**
    * Three columns: a label followed by a field spanning two, as createTextField lays out.
    */
   private int numBaseCols = 3;
   
   private Tree      methodTree = null;
   
   /**
    * Taken from the wizard's factory in createControl; it is the model passed to the bind-data
    * dialog.
    */
   protected ODCWebService       fModel = null;
   private   Combo   fModelCombo = null;;
   private   Text    fInoutText = null;;
   protected Text    fValueRefText = null;
   private   Button  fValueRefButton = null;
   private   Label   fElementNameLabel = null;;
   private   Text    fElementNameText = null;
 
   /*
   * Constructor
   */
   public ODCBindtoWSDLPage(String pageName)
   {
      super(pageName);
      setTitle(TITLE_BIND_TO_WSDL);
      setDescription(DESCRIPTION_BIND_TO_WSDL);
   }

   /*
    * createControl
    */
   public void createControl(Composite parent)
   {
	  Composite con = createComposite(parent, numBaseCols);
	  
	  // The wizard must be an ODCImportWSDLWizard, or this cast fails.
	  ODCImportWSDLWizard wiz = (ODCImportWSDLWizard) getWizard();
	  fModel = wiz.getFactory().getModel();
	   		
	  Label cl = new Label(con, SWT.NONE);
	  cl.setText(LABEL_METHOD_TREE);
	  GridData gd = new GridData();
	  gd.horizontalSpan = numBaseCols;
	  cl.setLayoutData(gd);	  
  
	  methodTree = createOperationTree(con);
	  gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
	  gd.horizontalSpan = numBaseCols;
	  methodTree.setLayoutData(gd);
	  
	  // 'Model Name:' combo			
	  fModelCombo = ODCAttrPage.createComboBox(con, LABEL_MODEL, numBaseCols);		
	  
	  // GROUP SETTING *********************************************************
	  int numBaseCols = this.numBaseCols;

	   //Create a group for the Bindind panel for <odc:webServiceParameter> to be added
	   Group group = new Group(con, SWT.NONE);
	   group.setText(LABEL_BINDING);
	   GridLayout gl = new GridLayout();
	   // The group repeats the three-column grid so the label and field rows inside it line up
	   // like those outside.
	   gl.numColumns = numBaseCols;
	   group.setLayout(gl);
	   gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
	   gd.horizontalSpan = this.numBaseCols;
	   group.setLayoutData(gd);
	   
	   //'Input/output' label and text
	   fInoutText = ODCAttrPage.createTextField(group, LABEL_INOUT);
	   
	   //Request/response element name label and text
	   Object[] wk = createTextField(group, LABEL_RESPONSE);
	   // Element 0 is the label and element 1 the text; selectionChanged switches the label
	   // between request and response.
	   fElementNameLabel = (Label)wk[0]; 
	   fElementNameText = (Text)wk[1];   
	   
	   //'Bind To' text and button
	   wk = ODCAttrPage.createTextWithButton(group, LABEL_VALUEREF);
	   // Only elements 1 and 2, the text and its button, are kept.
	   fValueRefText = (Text)wk[1];
	   fValueRefButton = (Button)wk[2];
	   // Runs last because it needs every field above to exist.
	   setupControls();
	}	
	
	/**
	 * Returns {label, text}, with element 0 left null when no label is given. The text spans two
	 * columns, so a label plus text fills a three-column row.
	 */
	private Object[] createTextField(Composite con, String label) {
	   Object[] wk = new Object[2];

	   if (label!=null) {
		  Label cl= new Label(con, SWT.NONE);
		  cl.setText(label);
		  wk[0] = cl;   	
	   }
	   
	   Text textField = new Text(con, SWT.SINGLE | SWT.BORDER);
	   wk[1] = textField; 
	   
	   GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	   gd.grabExcessHorizontalSpace = true;  
	   gd.horizontalSpan = 2;
	   textField.setLayoutData(gd); 
 
	   return wk;
	}

	private void setupControls() {
	   // Both fields only display the selected part's data; the Bind To field is the one edit
	   // path.
	   fInoutText.setEditable(false);
	   fElementNameText.setEditable(false);
		
	   // The setText calls made by selectionChanged and controlsEnable also fire this listener. It
	   // then writes back the value just loaded, or does nothing when no item with data is
	   // selected.
	   fValueRefText.addModifyListener(new ModifyListener() {
		  public void modifyText(ModifyEvent e) {
			 AbstractODCControl inParam = getSelectedParamModel();
			 if(inParam==null)return;
			 inParam.setValue(((Text)e.widget).getText());
		  }
	   });	
		 
	   fValueRefButton.addSelectionListener(new SelectionListener() {
		  public void widgetSelected(SelectionEvent e) {
			 ODCAttrPage.openBindDataDialog(fModel, fValueRefText);
			} 
		  public void widgetDefaultSelected(SelectionEvent e) {}
	   });		

	   // Starts disabled and empty because no tree item is selected yet.
	   controlsEnable(false);
	}	

   // *******************************************************************************
   // Setup Operation tree Area (to be used for select @inParam and @operationName)
   private Tree createOperationTree(Composite parent)
   {
	  // SWT.SINGLE keeps the selection to at most one item, which selectionChanged and
	  // getSelectedParamModel rely on.
	  Tree tree = new Tree(parent, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL| SWT.V_SCROLL);
	  // Both a click and a default selection, such as double-click or Enter, refresh the binding
	  // panel.
	  tree.addSelectionListener(new SelectionAdapter() {
									public void widgetSelected(SelectionEvent e) {
									   selectionChanged();
									}
	
									public void widgetDefaultSelected(SelectionEvent e) {
									   selectionChanged();
									}
	  });
	  return tree;
   }
	
   /**
    * Returns the data of the first selected item, or null when nothing is selected or when the
    * operation root item, which has no data, is selected.
    */
   ODCWebServiceInput getSelectedParamModel() {
	  TreeItem[] items = methodTree.getSelection();
	  if(items.length==0)return null;
	  return (ODCWebServiceInput)items[0].getData();
   	}

   void selectionChanged()
   {
      TreeItem item = null;
      TreeItem[] items = methodTree.getSelection();
      // Only a single selected item carrying a parameter model counts; the root operation item has
      // no data and so disables the panel.
      if(items.length==1 && items[0].getData()!=null) item = items[0];
			
	  if (item!=null) {
		 boolean bChecked = true;
		 controlsEnable(bChecked);
		 fElementNameText.setText(item.getText());
		 ODCWebServiceParameter param = (ODCWebServiceParameter)item.getData();
		 //Is this WebService Input (kind 2)
		 if(ODCWebServiceModelFactory.getInstance().kindOf(param) == 2){
			fElementNameLabel.setText( LABEL_REQUEST);
			ODCWebServiceInput inParam = (ODCWebServiceInput) param;
			String requestElmName = inParam.getRequestElementName();
			fElementNameText.setText(requestElmName);
		 }
		 else { // WebService Output
			fElementNameLabel.setText( LABEL_RESPONSE);
			ODCWebServiceOutput outParam = (ODCWebServiceOutput) param;
			String saveVal = outParam.getResponseElementName() ;
			fElementNameText.setText(saveVal);
		 }
		 
		 String value = param.getValue();
		 // Unbound parameters show an empty field, since SWT Text rejects a null string.
		 if(value==null)value="";
		 fValueRefText.setText(value);
	  }
	  else {  
		 boolean bChecked = false;
		 controlsEnable(bChecked);
	  }

   }  

   void controlsEnable(boolean Selected){
	  fValueRefText.setEnabled(Selected);
	  fValueRefButton.setEnabled(Selected);

	  // Disabling also clears both fields so values from an earlier part do not stay visible.
	  if (!Selected){
		 fValueRefText.setText("");  //$NON-NLS-1$
		 fElementNameText.setText("");  //$NON-NLS-1$
	  }
   }
		
   // *******************************************************************************
   // Create Operation tree nodes
   public boolean createOperationNodes(Tree methodTreeI)
   {
	  // The factory parameters and this page's tree are cleared first, so calling this again for
	  // another operation replaces the earlier parts instead of adding to them.
	  ODCImportWSDLWizard wiz = (ODCImportWSDLWizard)getWizard();
	  wiz.getFactory().removeParameterAll();
		
	  methodTree.removeAll();
      Definition def = wiz.getDefinition();
      boolean rc = false;

      TreeItem[] items = methodTreeI.getSelection();
      // With no single selection the method returns false, leaving both the tree and the factory's
      // parameter list empty.
      if (items.length==1)
      {
         rc = analyzeOperation(def, items[0]);
      }

      return rc;
   }

   // *******************************************************************************
   // Create Operation tree nodes (to be used for select @inParam and @operationName)
   private boolean analyzeOperation(Definition def, TreeItem opItem)
   {
	  // The factory comes from the wizard, so parameters added here are the ones
	  // createWebServiceModel copies onto its model.
	  ODCWebServiceTagFactory fact = ((ODCImportWSDLWizard)getWizard()).getFactory();	
	  TreeItem methodItem = new TreeItem(methodTree, SWT.NULL);
	  methodItem.setText(opItem.getText());
	
	  ODCWebServiceModelFactory modelFact = ODCWebServiceModelFactory.getInstance();
	  // The selected item's data must be a WSDL Operation.
	  Operation op = (Operation)opItem.getData();
	  
	  Message inMsg = ODCWSDLUtils.getReferMessage(def, op.getInput());
	  Set inParts = inMsg.getParts().keySet();
	  // Parts are visited in the order of the message's key set; each becomes a tree child and a
	  // factory parameter at the same time.
	  for (Iterator itr = inParts.iterator(); itr.hasNext();) {
		 Part part = inMsg.getPart((String)itr.next());
	  
		 // kind 2: web service input
		 ODCWebServiceInput childModel = (ODCWebServiceInput)modelFact.createModel(2);
		 TreeItem paramItem = new TreeItem(methodItem, SWT.NULL);
		 paramItem.setText(part.getName());
		 paramItem.setData(childModel);

		 fact.addParameter(childModel);
	  }

	  Message outMsg = ODCWSDLUtils.getReferMessage(def, op.getOutput());
	  Set outParts = outMsg.getParts().keySet();
	  for (Iterator itr = outParts.iterator(); itr.hasNext();) {
		 Part part = (Part)outMsg.getPart((String)itr.next());
		
		 // kind 3: web service output
		 ODCWebServiceOutput outModel = (ODCWebServiceOutput)modelFact.createModel(3);
		 String outName = part.getName();
		 TreeItem outItem = new TreeItem(methodItem, SWT.NULL); 
		 outItem.setText(outName);
		 outItem.setData(outModel);
		
		 // Only outputs get their element name here, taken from the part name; input models keep
		 // whatever request element name they were created with.
		 outModel.setResponseElementName(outName);
		
		 fact.addParameter(outModel);
	  }		
			  
	  // Expanded so the parts are visible without a click.
	  methodItem.setExpanded(true);
	  
	  (( ODCImportWSDLWizard)getWizard()).getFactory().setWebServiceOperation( op.getName());	
	  // Always returns true once analysis completes, after the factory's operation name has been
	  // set to the operation's name.
	  return true;  // webServiceOperation
   }

   /*
    * canFinish
    */
   protected boolean canFinish()
   {
      // The page never blocks finishing.
      return true;
   }	
}
