/*
 * Provides a tabbed property-sheet section that edits the MFS table attached to a device field: a
 * table name plus an ordered list of IF conditions, each with a label, operand type, operator,
 * value, optional control-function action and next-condition label. createControls builds the form
 * and registers two helpers. buttonListener turns list selections and Add, Edit, Remove, Up and
 * Down presses into changes to the list, to ifConditionsTable and to the table adapter's children.
 * listener reacts to table-name entry, and when the field has no table it creates one and rewrites
 * the editor document. refresh rebuilds the list from the current element's table, and verifyText
 * limits typed text by counting DBCS characters one extra.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSConditionOperator;
import com.ibm.etools.emf.mfs.MFSConditionType;
import com.ibm.etools.emf.mfs.MFSControlFunction;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.MFSIfCondition;
import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.emf.mfs.util.MFSSave;
import com.ibm.etools.mfs.importer.MFSParser;
import com.ibm.etools.mfseditor.adapters.MfsIfConditionAdapter;
import com.ibm.etools.mfseditor.adapters.MfsTableAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.tui.ui.TuiResourceBundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Acts as its own VerifyListener, so typing in the 8-character tableName and label fields can be
 * checked against the element's encoding before SWT applies the edit.
 */
public class DeviceFieldTableSection extends AbstractSection implements VerifyListener
{
   /**
    * Filled from the table's name on refresh and kept read-only by refreshControls; a name entered
    * here goes to listener, which renames the existing table or builds a new one.
    */
   Text tableName;
   /**
    * Label of the condition being added or edited; it also becomes the adapter's name and is
    * offered as a next-condition choice.
    */
   Text label;
   CCombo operand;
   Text value;
   /**
    * Editable combo listing the labels of known conditions; whatever is typed is stored on the
    * condition as a reference by label only.
    */
   CCombo nextCondition;
   CCombo operator;
   CCombo action;
   Button add;
   Button edit;
   Button remove;
   Button upButton;
   Button downButton;
   /**
    * One entry per condition, each the adapter's serialized string, which is also the key into
    * ifConditionsTable, so the two must be changed together.
    */
   List conditions;
   /**
    * Maps a list entry string to its MfsIfConditionAdapter. Conditions with identical serialized
    * text share one key, so a later put replaces the earlier adapter; refresh never clears it, so
    * keys from earlier elements stay until overwritten.
    */
   Hashtable ifConditionsTable = new Hashtable();
   /**
    * Shared by all instances; supplies the caption and accessible-name strings.
    */
   private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

//Listens for Add button, Remove button, and lists
   private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() 
   {
   	
   	/* (non-Javadoc)
   	 * @see com.ibm.etools.mfseditor.ui.properties.ButtonSelectionHelper#handleEvent(org.eclipse.swt.widgets.Event)
   	 */
   	public void handleEvent(Event event) 
   	{
   		// A FocusOut delivered to this helper re-enables Add, which selecting a list entry turns
   		// off; events other than FocusOut and Selection are ignored.
   		if (event.type==SWT.FocusOut)
   		{
   			add.setEnabled(true);
   		}
   		else if (event.type == SWT.Selection)
   		{
   			super.handleEvent(event);
   		}
   	}
   	
      //Overwrite the selectionChanged method.
      public void selectionChanged(Control control) 
      {
         // Without a current element there is nothing to edit; the Add, Edit and Remove paths
         // below cast it to MfsDeviceFieldAdapter.
         if (getElement() == null) 
         {
            return;
         }
      
         if (control == conditions ) 
         {
         	// A click can leave no selection, in which case the else branch resets the buttons to
         	// the idle state in which only Add is enabled.
         	if (conditions.getSelection().length != 0){
         	String item = conditions.getItem(conditions.getSelectionIndex());
            // The adapter is found by the displayed string; a string with no map entry leaves the
            // fields untouched but still enables Edit and Remove.
            Object adapter = ifConditionsTable.get(item);
            if (adapter instanceof MfsIfConditionAdapter) 
            { 
           		MfsIfConditionAdapter ifAdapter = (MfsIfConditionAdapter)adapter;
           		
            	MFSIfCondition model = ((MFSIfCondition)ifAdapter.getModel());
            	
            	// Only the label update is bracketed as a non-user change, so verifyText returns
            	// early for it instead of applying the DBCS length check.
            	listener.startNonUserChange();
            	label.setText(model.getLabel() != null ? model.getLabel() : "");
            	listener.finishNonUserChange();
            	operand.select(operand.indexOf(model.getType().getName()));
            	// An unset action is shown as no selection rather than as a default function.
            	if (model.isSetAction())
            	{
            		int i = action.indexOf(model.getAction().getName());
            		action.select(i);
            	}
            	else
            		action.select(-1);
            	value.setText(model.getValue());
            	operator.select(operator.indexOf(model.getOperator().getName()));
            	// The next condition is shown by its label only; no next condition shows an empty
            	// combo.
            	nextCondition.setText(model.getNextCondition() != null ? model.getNextCondition().getLabel() : "");
            }
            
            edit.setEnabled(true);
            remove.setEnabled(true);
            
            // Up/Down follow the position: the first entry gets only Down, the last only Up, and
            // any middle entry both.
            if (conditions.getSelectionIndex() == 0){
            	upButton.setEnabled(false);
            	downButton.setEnabled(true);
            }
            else if (conditions.getSelectionIndex() == conditions.getItems().length - 1){
            	downButton.setEnabled(false);
            	upButton.setEnabled(true);
            }
            else
            {
            	upButton.setEnabled(true);
            	downButton.setEnabled(true);
            }
            
            add.setEnabled(false);//re-enabled on focus out
         	}
         	else{
         		add.setEnabled(true);
				remove.setEnabled(false);
				edit.setEnabled(false);
				upButton.setEnabled(false);
				downButton.setEnabled(false);
         	}
         }
        
         else if (control instanceof Button) 
         {
            if (((Button)control) == add) 
            {
        	   // Add always starts from a fresh model object; clearing the fields afterwards
        	   // leaves the form blank for the next entry.
        	   MFSIfCondition condition = MFSFactory.eINSTANCE.createMFSIfCondition();
              performAddOrEdit(condition);
              
              clearFields();
            }
            else if (((Button)control) == edit) 
            {
            	// Edit needs a selection, because with none getSelectionIndex is -1 and getItem
            	// throws.
            	String item = conditions.getItem(conditions.getSelectionIndex());
                MfsIfConditionAdapter adapter = (MfsIfConditionAdapter)ifConditionsTable.get(item);
                MFSIfCondition model = ((MFSIfCondition)adapter.getModel());
            	// Edit is a remove followed by an add of the same model object, so the edited
            	// condition is appended at the end of the list. For example, editing B in A, B, C
            	// leaves A, C, B.
            	performRemove();
            	performAddOrEdit(model);
            	clearFields();
            	
            	edit.setEnabled(false);
            	remove.setEnabled(false);
            }
            
            else if (control == remove) 
            {
            	performRemove();
               clearFields();
				remove.setEnabled(false);
				edit.setEnabled(false);
            }
            else if (control == upButton)
            {
            	swapTableItems(conditions.getSelectionIndex(), conditions.getSelectionIndex()-1);
            }
            else if (control == downButton)
            {
            	swapTableItems(conditions.getSelectionIndex(), conditions.getSelectionIndex()+1);
            }
         }
      }
      
      // Copies the form fields into the given condition. When the device field has a table, it
      // wraps the condition in a new adapter that is appended to the list, added to the table and
      // registered in ifConditionsTable under its serialized string. Without a table, the
      // condition is filled in but this method adds it nowhere.
      public void performAddOrEdit(MFSIfCondition condition)
      {
      	String Label = label.getText();
          MFSConditionType op = MFSConditionType.getByName(operand.getText());
          MFSConditionOperator Opr = MFSConditionOperator.getByName((String)operator.getText());
          String val = value.getText();
          condition.setValue(val);
          // A blank action leaves the condition's action as it was. The no-function literal, or a
          // name getByName cannot resolve, unsets it and blanks the combo.
          if (!action.getText().equals("")){
          	
          	MFSControlFunction act =  MFSControlFunction.getByName(action.getText());
          	if ( act == null || act.equals(MFSControlFunction.NO_FUNCTION_LITERAL))
          	{
          		condition.unsetAction();
          		action.select(-1);
          		action.setText("");
          	}
          	else
          	{
          		condition.setAction(act);
          	}
          }
        
    	  	MfsTableAdapter table = ((MfsDeviceFieldAdapter)getElement()).getTable();
          
          
          condition.setLabel(Label);
          // Each label becomes a next-condition choice only once; an existing entry is not added
          // again.
          if (nextCondition.indexOf(Label) == -1){
          	nextCondition.add(Label);
          }
          condition.setValue(val);
          condition.setOperator(Opr);
          condition.setType(op);
          if (table != null){
         // The reference is a new condition object holding just the typed label, not one of the
         // conditions already in the list.
         if (nextCondition.getText() != null && !nextCondition.getText().equals("")){
          	MFSIfCondition next = MFSFactory.eINSTANCE.createMFSIfCondition();
          	next.setLabel(nextCondition.getText());
          	condition.setNextCondition(next);
          }
          else{
          	condition.setNextCondition(null);
          }
          
          MfsIfConditionAdapter ifAdapter = new MfsIfConditionAdapter(condition);
          // The serialized string taken next is both the list text and the map key, so it is
          // computed only after every field and the name are set.
          ifAdapter.setName(Label);
          String srlString = ifAdapter.toSerializedString();
          conditions.add(srlString);
          table.addChild(ifAdapter);
          ifConditionsTable.put(srlString, ifAdapter);
          }
      }
      
      // Empties every input after Add, Edit or Remove; the label reset is bracketed as a non-user
      // change, like the label set in selectionChanged.
      private void clearFields(){
      	listener.startNonUserChange();
      	label.setText("");
    	listener.finishNonUserChange();
		value.setText("");
		operand.setText("");
		operator.select(-1);
		action.setText("");
		nextCondition.setText("");
      }
      
      // Removes the selected condition from the list, the map and the table adapter. It needs a
      // selection and a device field with a table. The list and map change only when the entry
      // maps to an MfsIfConditionAdapter, but removeChild is called in every case.
      public void performRemove() 
      {
         MfsTableAdapter table = ((MfsDeviceFieldAdapter)getElement()).getTable();
         String item = conditions.getItem(conditions.getSelectionIndex());
         Object adapter = ifConditionsTable.get(item);
         
         if (adapter instanceof MfsIfConditionAdapter) 
         { 
         	conditions.remove(item);
        	ifConditionsTable.remove(item);
        	
        }
         table.removeChild((MfsIfConditionAdapter)adapter);
      }
      
	  /**
		 * Swaps two items of the conditions list and selects the second one.
		 * @param i1
		 * @param i2
		 * @return boolean
		 */
	  protected boolean swapTableItems(int i1, int i2) {
		
		// Only i1 is range-checked here. Example: with three entries and index 1 selected, Up
		// calls swap(1, 0), which moves that entry to the top, selects it and disables Up.
		if (i1 == i2 || (i1 < 0|| i1 > (conditions.getItemCount() -1)))
		{
			return false;
		}
		
		String item1Label = conditions.getItem(i1);
		String item2Label = conditions.getItem(i2);
		  
		// Only the display strings move. Because the strings themselves are unchanged, their
		// ifConditionsTable keys stay valid, and the table adapter's children are not touched
		// here.
		conditions.setItem(i1, item2Label);
		conditions.setItem(i2, item1Label);
		
		conditions.select(i2);
		
		// When the new position is an end, only one button is switched off and the other keeps its
		// previous state.
		if (i2 == 0)
		{
			upButton.setEnabled(false);
		}
		else if (i2 == conditions.getItems().length -1)
		{
			downButton.setEnabled(false);
		}
		else
		{
			upButton.setEnabled(true);
        	downButton.setEnabled(true);
		}
		
		return true;
	}
   };

   
   
   /**
    * parseStatement
    */
   public MFSStatement parseStatement(String statement) 
   {
   	// Parses one MFS statement from text and returns the first element of the parsed source. It
   	// returns null if the parser reports any problem or anything is thrown, because the catch
   	// swallows every Throwable.
   	MFSStatement ret = null;
	try 
	{
		// The text is turned into bytes with the platform default charset.
		InputStream inputStream = new ByteArrayInputStream(statement.getBytes());
	
		Map options = new HashMap();
		options.put("COLLECT_ERRORS", "true");
    
		MFSParser parser = new MFSParser(inputStream);
		MFSFile file =parser.parseStatement(inputStream, options);

		
		// Collected problems are checked here, and a non-empty list is turned into a throw so the
		// caller receives null instead of a partial result.
		if (parser.getParseProblems().size() != 0)
			throw new Throwable ();
		else
			ret = (MFSStatement)file.getMFSSource().get(0);
		
	} catch (Throwable e)
	{
	}
   	
   	return ret;
	}
      
	/**
	 * serializeStatement
	 */
	public String serializeStatement(MFSStatement statement) 
	{
		// The empty initial value is what is returned if saving throws.
		String s= "";
		
		try {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		Map options = new Hashtable();
		
		MFSSave save = new MFSSave(null);
		// The statement is written through MFSSave into memory, and the bytes are decoded with the
		// platform default charset.
		save.saveStatement(statement, bos, options);
		
		s = bos.toString();
	} catch (Exception e)
	{
		
	}
		
		return s;
		
	}


   //Listens for label changes, and type changes
   private TextChangeHelper listener = new TextChangeHelper() 
   {
   	
   	// Handles table-name entry. With a table present, the name is applied to it; otherwise a new
   	// table statement is built, attached to the device field and written into the active editor's
   	// document.
   	public void textChanged(Control control) 
   	{
       	if (getElement() == null) 
       	{
           	return;
        }
      	
      	
        if (control == tableName) 
      	{
        	String name = tableName.getText();
               
        	if (((MfsDeviceFieldAdapter)getElement()).getTable() != null){
        			((MfsDeviceFieldAdapter)getElement()).getTable().setName(name);
        		
        	  	}
        	else
        	{
        		String stmt;
        		
        		//build a new MFS table
        		MFSTable t = MFSFactory.eINSTANCE.createMFSTable();
        		// The new table's label is the entered name, and its statement text comes from
        		// serializeStatement before the adapter is set on the field.
        		t.setLabel(name);
        		stmt = serializeStatement(t);
        		
        		// get the editor and create an adapter
        		MfsEditor editor = (MfsEditor)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        		MfsTableAdapter tableAdapter = new MfsTableAdapter(t);
        		
        		System.out.println(" table->"+ tableAdapter.toSerializedString());
        	
        		((MfsDeviceFieldAdapter)getElement()).setTable(tableAdapter);

        		
        		// replace the editor's text from the last FMTEND onward with the new table statement
                String text = editor.getEditorModel().getDocument().get();
                // The document must contain FMTEND, since lastIndexOf returns -1 otherwise and
                // substring(-1) throws; the replaced tail includes FMTEND itself.
                int idx = text.lastIndexOf("FMTEND");

                String newText = text.replace(text.substring(idx), stmt);
                System.out.println("newtext is "+newText);
                editor.getEditorModel().getDocument().set(newText);
         		}
        	
      		}   
         else 
            if (control == nextCondition)
            {
            	nextCondition.getText().toUpperCase();
            }
        }
    };
	  
	/* (non-Javadoc)
	 * @see com.ibm.etools.mfseditor.ui.properties.AbstractSection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
				
		// The base section sets up first, and every widget below goes on one flat form composite.
		super.createControls(parent, aTabbedPropertySheetPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		//create text box then the label, because the label needs to attach to
		//the text box
		tableName = getWidgetFactory().createText(composite, "");
		
		FormData data = new FormData();
		// Every input is stacked below the previous one and shares tableName's left and right
		// edges: 230 pixels from the left and 10% of the width. Each caption is centred vertically
		// beside its input.
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(10, 0);
		data.top = new FormAttachment(0, 0);
		tableName.setLayoutData(data);
		// tableName, label and nextCondition each take at most 8 characters; for tableName and
		// label, verifyText also counts DBCS characters one extra.
		tableName.setTextLimit(8);
		tableName.addVerifyListener(this);
		
		// Accessibility
		Accessible accessible = tableName.getAccessible();
		// Screen readers get the same caption as the visible label.
		accessible.addAccessibleListener(new AccessibleAdapter()
		{
			public void getName(AccessibleEvent e) 
			{
				super.getName(e);
				e.result = bundle.getString("MFS_Editor_Table_Label");
			}
		});
		
		Label tableLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Table_Label"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(tableName, 5);
		data.top = new FormAttachment(tableName,0, SWT.CENTER);
		tableLabel.setLayoutData(data);
		
		label = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(tableName,0,SWT.LEFT);
		data.right = new FormAttachment(tableName,0,SWT.RIGHT);
		data.top = new FormAttachment(tableName, 4, SWT.BOTTOM);
		label.setLayoutData(data);
		label.setSize(60, SWT.DEFAULT);
		label.setTextLimit(8);
		label.addVerifyListener(this);
		
		// Accessibility
		accessible = label.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter()
		{
			public void getName(AccessibleEvent e) 
			{
				super.getName(e);
				e.result = bundle.getString("MFS_Editor_Action_Label");
			}
		});

		Label labelLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Action_Label"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(label, 5);
		data.top = new FormAttachment(label,0, SWT.CENTER);
		labelLabel.setLayoutData(data);

		operand = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(label,0,SWT.LEFT);
		data.right = new FormAttachment(label,0,SWT.RIGHT);
		data.top = new FormAttachment(label, 4, SWT.BOTTOM);
		operand.setLayoutData(data);
		
		// The leading empty item lets the combo show no operand; the enum's VALUES list is kept as
		// widget data.
		operand.setItems(new String [] 
        {
           "",
            MFSConditionType.DATA_LITERAL.getName(),
            MFSConditionType.LENGTH_LITERAL.getName()
        });
		operand.setData(MFSConditionType.VALUES);


		Label operandLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Operand"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(operand, -5);
		data.top = new FormAttachment(operand,0, SWT.CENTER);
		operandLabel.setLayoutData(data);
		
		operator = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(operand,0,SWT.LEFT);
		data.right = new FormAttachment(operand,0,SWT.RIGHT);
		data.top = new FormAttachment(operand, 4, SWT.BOTTOM);
		operator.setLayoutData(data);
		
	    // As with the operand, a blank item comes first, followed by the six comparison operators.
	    operator.setItems(new String [] 
        {
	    		"",
	            MFSConditionOperator.EQUAL_LITERAL.getName(),
	            MFSConditionOperator.GREATER_THAN_LITERAL.getName(),
	            MFSConditionOperator.GREATER_THAN_OR_EQUAL_LITERAL.getName(),
	            MFSConditionOperator.LESS_THAN_LITERAL.getName(),
	            MFSConditionOperator.LESS_THAN_OR_EQUAL_LITERAL.getName(),
	            MFSConditionOperator.NOT_EQUAL_LITERAL.getName()
        });
	    operator.setData(MFSConditionOperator.VALUES);
			
		Label operatorLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Operator"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(operator, -5);
		data.top = new FormAttachment(operator,0, SWT.CENTER);
		operatorLabel.setLayoutData(data);
		

		value = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(operator,0,SWT.LEFT);
		data.right = new FormAttachment(operator,0,SWT.RIGHT);
		data.top = new FormAttachment(operator, 4, SWT.BOTTOM);
		value.setLayoutData(data);
		// Accessibility
		accessible = value.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter()
		{
			public void getName(AccessibleEvent e) 
			{
				super.getName(e);
				e.result = bundle.getString("MFS_Editor_Value");
			}
		});
		Label valueLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Value"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(value, -5);
		data.top = new FormAttachment(value,0, SWT.CENTER);
		valueLabel.setLayoutData(data);
		
		action = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(value,0,SWT.LEFT);
		data.right = new FormAttachment(value,0,SWT.RIGHT);
		data.top = new FormAttachment(value, 4, SWT.BOTTOM);
		action.setLayoutData(data);
		
		
			// The action choices are a blank item plus seven control functions; picking the
			// no-function item unsets the action in performAddOrEdit.
			action.setItems(new String [] 
        {
				"",
				MFSControlFunction.END_MULTIPLE_PHYSICAL_PAGE_INPUT_LITERAL.getName(),
		        MFSControlFunction.LOGICAL_PAGE_REQUEST_LITERAL.getName(),
		        MFSControlFunction.NEXT_LOGICAL_PAGE_LITERAL.getName(),
		        MFSControlFunction.NEXT_MESSAGE_LITERAL.getName(),
		        MFSControlFunction.NEXT_MESSAGE_PROTECTED_LITERAL.getName(),
		        MFSControlFunction.NEXT_PHYSICAL_PAGE_LITERAL.getName(),
		        MFSControlFunction.NO_FUNCTION_LITERAL.getName()
        });
		Label actionLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSIfCondition_action_feature"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(action, -5);
		data.top = new FormAttachment(action,0, SWT.CENTER);
		actionLabel.setLayoutData(data);
		
		// Unlike the other combos, this one is editable, so a label not yet in the list can be
		// typed.
		nextCondition = getWidgetFactory().createCCombo(composite, SWT.NONE);
		nextCondition.setEditable(true);
		data = new FormData();
		data.left = new FormAttachment(action,0,SWT.LEFT);
		data.right = new FormAttachment(action,0,SWT.RIGHT);
		data.top = new FormAttachment(action, 4, SWT.BOTTOM);
		nextCondition.setLayoutData(data);
		nextCondition.setTextLimit(8);
		
		Label nextConditionLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSIfCondition_nextCondition_feature"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(nextCondition, 5);
		data.top = new FormAttachment(nextCondition,0, SWT.CENTER);
		nextConditionLabel.setLayoutData(data);
													
	
		
		add = getWidgetFactory().createButton(composite, bundle.getString("MFS_Editor_Add"), SWT.PUSH);
		data = new FormData();
		data.left = new FormAttachment(nextCondition,0,SWT.CENTER);
		data.top = new FormAttachment(nextCondition, 4, SWT.BOTTOM);
		add.setLayoutData(data);
		edit = getWidgetFactory().createButton(composite, bundle.getString("MFS_Editor_Edit"), SWT.PUSH);
		data = new FormData();
		data.left = new FormAttachment(add, -5);
		data.top = new FormAttachment(nextCondition, 4, SWT.BOTTOM);
		edit.setLayoutData(data);
		remove = getWidgetFactory().createButton(composite, bundle.getString("MFS_Editor_Remove"), SWT.PUSH);
		data = new FormData();
		data.left = new FormAttachment(edit, -5);
		data.top = new FormAttachment(nextCondition, 4, SWT.BOTTOM);
		remove.setLayoutData(data);
		
		// The list sits under the Add button and spans 200 pixels beyond it on each side and
		// below.
		conditions = getWidgetFactory().createList(composite, 2049);
		data = new FormData();
		data.left=new FormAttachment(add,-200,SWT.LEFT);
		data.right=new FormAttachment(add,200,SWT.RIGHT);
		data.bottom=new FormAttachment(add,200,SWT.BOTTOM);
		data.top = new FormAttachment(add, 4, SWT.BOTTOM);
		conditions.setLayoutData(data);
		conditions.setSize(300,400);

	
		Label conditionLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Condition_Name"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(conditions, -5);
		data.top = new FormAttachment(conditions,0, SWT.CENTER);
		conditionLabel.setLayoutData(data);
		
		conditions.setSelection(-1);
		
	upButton = getWidgetFactory().createButton(composite,
			TuiResourceBundle.FilterSelectionDialog_UpButton, SWT.PUSH);
		data = new FormData();
		data.left = new FormAttachment(conditions, -5);
		data.top =new FormAttachment(conditions, 4, SWT.TOP);
		upButton.setLayoutData(data);
		
		downButton = getWidgetFactory().createButton(composite,
			TuiResourceBundle.FilterSelectionDialog_DownButton, SWT.PUSH);
		data = new FormData();
		data.left = new FormAttachment(conditions, -5);
		data.top =new FormAttachment(upButton, 4, SWT.BOTTOM);
		downButton.setLayoutData(data);
		
		
		// Only Add starts enabled; the other buttons wait for a list selection.
		edit.setEnabled(false);
		remove.setEnabled(false);
		upButton.setEnabled(false);
		downButton.setEnabled(false);
		
		// Enter in tableName, label and value is routed to listener, while nextCondition is
		// watched by both helpers.
		listener.startListeningForEnter(tableName);
		listener.startListeningForEnter(label);
		
		buttonListener.startListeningTo(conditions);
		buttonListener.startListeningTo(add);
		buttonListener.startListeningTo(edit);
		buttonListener.startListeningTo(remove);
		buttonListener.startListeningTo(upButton);
		buttonListener.startListeningTo(downButton);
		buttonListener.startListeningTo(nextCondition);
		
		listener.startListeningForEnter(value);
		listener.startListeningTo(nextCondition);
	}
	
	
	/**
	 * The selection has changed to either another field or to a different view (delaydevicefield)
	 * 
	 */
	public void refresh() 
	{
		// Runs only for device-field elements. Both helpers are put in non-user mode, and the
		// finally block always takes them out, even if rebuilding throws.
		if (getElement() instanceof MfsDeviceFieldAdapter) 
		{
			
			listener.startNonUserChange();
			buttonListener.startNonUserChange();
			try
			{
			    MfsTableAdapter table = ((MfsDeviceFieldAdapter)getElement()).getTable();
				if (table != null)
				{	
					// With a table, the inputs are enabled, and the list and the next-condition
					// combo are rebuilt from scratch in the table's child order.
					refreshControls(true);
					
				    tableName.setText(table.getName());
					
					Iterator it= table.getChildren().iterator();
					conditions.removeAll();
					nextCondition.removeAll();
					while (it.hasNext())
					{
						String condition;
						// Every child is taken to be an MfsIfConditionAdapter; a child of any
						// other type makes the cast throw.
						MfsIfConditionAdapter cond = (MfsIfConditionAdapter) it.next();
						
						condition = cond.toSerializedString();
						conditions.add(condition);
						// Only conditions with a set label become next-condition choices.
						if (((MFSIfCondition)cond.getModel()).isSetLabel()){
							nextCondition.add(((MFSIfCondition)cond.getModel()).getLabel());	
						}
						//need to add this to the hashtable. Keys have be unique at this point
						if (ifConditionsTable.get(condition) == null)
							ifConditionsTable.put(condition, cond);
					}
					
				}				
				else
				{
					// Without a table, the inputs are greyed out and the list is emptied.
					refreshControls(false);
				}
			}
			
			finally 
			{
				listener.finishNonUserChange();
				buttonListener.finishNonUserChange();
			}
		}
	}
	
	/**
	 * Switches the inputs between an editable white look and a disabled grey one. tableName stays
	 * read-only in both, and only the disabled mode clears its text and the list.
	 */
	private void refreshControls(boolean enable) {
		
		if (enable) 
		{
			tableName.setEditable(false);
			tableName.setBackground(tableName.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			label.setEditable(true);
			label.setBackground(label.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			value.setEditable(true);
			value.setBackground(value.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			operator.setEnabled(true);
			operator.setBackground(operator.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			operand.setEnabled(true);
			operand.setBackground(operand.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			action.setEnabled(true);
			action.setBackground(action.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			nextCondition.setEnabled(true);
			nextCondition.setBackground(nextCondition.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			
			conditions.setEnabled(true);
			conditions.setBackground(conditions.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		}
		
		else
		{
			tableName.setText("");
			tableName.setEditable(false);
			tableName.setBackground(tableName.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			
			// clearSelection only drops the highlighted range, so the label and value keep their
			// text.
			label.clearSelection();
			label.setEditable(false);
			label.setBackground(label.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			
			value.setEditable(false);
			value.clearSelection();
			operator.clearSelection();
			value.setBackground(value.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			
			operator.setEnabled(false);
			operator.setBackground(operator.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			
			operand.setEnabled(false);
			operand.clearSelection();
			operand.setBackground(operand.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			
			action.setEnabled(false);
			action.clearSelection();
			action.setBackground(action.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			
			nextCondition.setEnabled(false);
			nextCondition.clearSelection();
			nextCondition.setBackground(nextCondition.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			
			conditions.setEnabled(false);
			conditions.removeAll();
			conditions.setBackground(conditions.getDisplay().getSystemColor(SWT.COLOR_GRAY));
		}
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	//do DBCS data check allow
	public void verifyText(VerifyEvent e) 
	{
		
		// Text set by the code during a non-user change skips the check, as do Backspace and
		// Delete, which add no characters.
		if (listener.isNonUserChange())
		{
			return;
		}
		else if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL)
		{
			return;
		}
		
		//in changing the focus, the VerifyListener seems to be triggered
		//this causes problems because then the getElement will be null
		else if (getElement() == null)
		{
			return;
		}
		// Only Text sources get the DBCS count; other sources go straight to the base check.
		if (e.getSource() instanceof Text)
		{
			// a DBCS character counts one extra toward the text limit
			int length = ((Text)e.getSource()).getText().length();
			
			// Example: with a limit of 8 and 8 characters present, a DBCS keystroke gives 9 and is
			// refused; an SBCS keystroke gives 8, passes here and is left to the widget's own
			// limit.
			if (MfsCharacterFunctions.isDBCSChar(e.character, getElement().getEncoding()))
				length++;
			
			if (length > ((Text)e.getSource()).getTextLimit()) 
			{
				e.doit = false;
				return;
			}
		}
		super.verifyText(e);
	}
}
