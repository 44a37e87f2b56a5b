/*
 * Abstract JFace status dialog that edits a behavior element's "name" attribute and its
 * space-separated "targets" attribute. The constructor picks a display label and collects
 * candidate client ids from the tag name. createDialogArea builds a name field and a one-column
 * targets table, then loads both attributes from the node. The targetIds array is the model: add,
 * delete and in-place combo editing change it, and updateTable rebuilds the rows from it.
 * Validation checks only the name and drives the OK button, and okPressed lets the subclass write
 * the result through finish before the dialog closes.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.behavior;

import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements the listener interfaces itself, so one instance handles button and table selections,
 * mouse presses on the table, and the cell editor's apply and cancel callbacks.
 */
public abstract class AbstractBehaviorDialog extends StatusDialog implements 
      SelectionListener, ICellEditorListener, MouseListener {
   
   /**
    * Used both to split the targets attribute in setTargetIds and to join it again in getTargets.
    */
   private static final String DELIMITER = " ";
   /**
    * Matches the -1 that CCombo returns when no item is chosen, and tells updateTable to leave
    * every row unselected.
    */
   private static final int NO_SELECTION = -1;
   
   private Node behaviorNode;
   private Document page;
   private String tagName;
   private String tagLabel;
   /**
    * Computed once in the constructor, before any widget exists; it feeds the combo cell editor's
    * items and the default id in doAdd.
    */
   private String[] availableClientIds;
   /**
    * Row i of the targets table always shows targetIds[i], so a table selection index can be used
    * directly as an index into this array.
    */
   private String[] targetIds;
   
   private Composite behaviorComposite;
   private Label nameLabel;
   private Text nameTextField;
   private Label targetsLabel;
   private Table targetsTable;
   private Button addButton;
   private Button deleteButton;
   
   private TableEditor tableEditor;
   private CellEditor[] cellEditors;
   /**
    * Non-null only while a cell is being edited; activateCellEditor returns early while it is set,
    * so only one edit runs at a time.
    */
   private CellEditor currentCellEditor;
   
   protected AbstractBehaviorDialog(Shell shell, Document page, Node node, String tagName) {
      super(shell);
      this.page = page;
      this.behaviorNode = node;
      this.tagName = tagName;
      // Any tag name other than these two falls back to the value holder label, the same fallback
      // findAvailableClientIds uses for the component type.
      if ("actionSource".equals(tagName)){
         tagLabel = Messages.Behavior_ActionSource;
      } else if ("editableValueHolder".equals(tagName)){
         tagLabel = Messages.Behavior_EditableValueHolder;
      } else {
         tagLabel = Messages.Behavior_ValueHolder;
      }
      availableClientIds = findAvailableClientIds();

   }
   
   protected Control createDialogArea(Composite parent) {
      Composite area = new Composite(parent, SWT.NONE);
      GridLayout gridLayout = new GridLayout();
      gridLayout.numColumns = 1;
      gridLayout.marginHeight = 10;
      gridLayout.marginWidth = 10;
      gridLayout.horizontalSpacing = 5;
      gridLayout.verticalSpacing = 5;
      GridData gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      gridData.grabExcessHorizontalSpace = true;
      gridData.verticalAlignment = GridData.FILL;
      area.setLayout(gridLayout);
      area.setLayoutData(gridData);
      
      createBehaviorComposite(area);
      
      // Must come after createBehaviorComposite, because targetsTable is created there.
      tableEditor = new TableEditor(targetsTable);
      prepareContextMenu();
      // Listeners are attached only inside this branch, so they are wired up only when a behavior
      // node was passed in.
      if (getBehaviorNode() != null){
         Element el = (Element)getBehaviorNode();
         String name = el.getAttribute("name");
         if(name == null){
            name = "";
         }
         String targets = el.getAttribute("targets");
         if(targets == null){
            targets = "";
         }
         nameTextField.setText(name);
         // For example, "btn1  btn2" becomes ["btn1","btn2"], because StringTokenizer skips
         // repeated spaces.
         setTargetIds(targets);
         updateTable(NO_SELECTION);
         enableButtons();
         addListeners();
      }
      
      PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.jsf.facelet.CompositeBehaviorDialog"); //$NON-NLS-1$
      setTitle(getTitle());
      // Runs once at open, so an empty name starts with an error status and a disabled OK button.
      validateEntries();
      return area;
   }
   
   private void createBehaviorComposite(Composite parent){
      behaviorComposite = new Composite(parent,SWT.NONE);
      GridLayout gridLayout = new GridLayout();
      gridLayout.numColumns = 1;
      behaviorComposite.setLayout(gridLayout);
      GridData gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      gridData.grabExcessHorizontalSpace = true;
      gridData.verticalAlignment = GridData.FILL;
      behaviorComposite.setLayoutData(gridData);

      Composite partsParent = PartsUtil.createAreaComposite(behaviorComposite,3, GridData.FILL, 1);
      
      nameLabel = new Label(partsParent, SWT.NONE);
      gridData = new GridData();
      gridData.horizontalSpan = 1;
      nameLabel.setLayoutData(gridData);
      nameLabel.setText(Messages.BehaviorDialog_Name);
      nameTextField = new Text(partsParent, SWT.BORDER);
      gridData = new GridData();
      gridData.horizontalSpan = 1;
      gridData.widthHint = 259;
      nameTextField.setLayoutData(gridData);
      
      Label emptyLabel = new Label(partsParent,SWT.NONE);
      gridData = new GridData();
      gridData.horizontalSpan = 1;
      emptyLabel.setLayoutData(gridData);
      targetsLabel = new Label(partsParent, SWT.NONE);
      gridData = new GridData();
      gridData.horizontalSpan = 1;
      targetsLabel.setLayoutData(gridData);
      targetsLabel.setText(Messages.BehaviorDialog_Targets);
      
      //Container
      Composite tableContainer = PartsUtil.createAreaComposite(partsParent,3, GridData.FILL, 1);
      // Replaces the container's layout with two columns: the table on the left and the button
      // column on the right.
      gridLayout = new GridLayout();
      gridLayout.numColumns = 2;
      gridLayout.marginWidth = 0;
      gridLayout.marginHeight = 5;
      gridLayout.horizontalSpacing = 1;
      gridLayout.verticalSpacing = 1;
      gridLayout.makeColumnsEqualWidth = false;
	  tableContainer.setLayout(gridLayout);

      GridData gd = new GridData();
	  gd.grabExcessHorizontalSpace = true;
      gd.grabExcessVerticalSpace = false;
	  gd.horizontalAlignment = GridData.FILL;
	  gd.verticalAlignment = GridData.BEGINNING;
	  tableContainer.setLayoutData(gd);

	  // targets table
      targetsTable = new Table(tableContainer,SWT.SINGLE| SWT.FULL_SELECTION|SWT.BORDER);
      gridData = new GridData();
      gridData.horizontalSpan = 1;
      gridData.widthHint = 250;
      gridData.heightHint = 100;
      targetsTable.setLayoutData(gridData);
      targetsTable.setLinesVisible(true);
      targetsTable.setHeaderVisible(true);
      
      // "ID" column
      TableColumn col = new TableColumn(targetsTable, 100);
      col.setText(Messages.BehaviorDialog_IdColumn);
      col.setWidth(250);
	  
	   Composite buttonContainer = PartsUtil.createAreaComposite(tableContainer,1, GridData.FILL, 1);
	   GridLayout layout = new GridLayout();
	   layout.verticalSpacing = 0;
	   buttonContainer.setLayout(layout);
	   gridData = new GridData();
	   gridData.horizontalAlignment = 128;
	   gridData.grabExcessHorizontalSpace = false;
	   buttonContainer.setLayoutData(gridData);

	   addButton = new Button(buttonContainer, SWT.PUSH);
	   addButton.setText(Messages.BehaviorDialog_Add);
	   gridData = new GridData(GridData.FILL_HORIZONTAL);
	   gridData.horizontalSpan = 1;
	   addButton.setLayoutData(gridData);

	   deleteButton = new Button(buttonContainer, SWT.PUSH);
	   deleteButton.setText(Messages.BehaviorDialog_Remove);
	   gridData = new GridData(GridData.FILL_HORIZONTAL);
	   gridData.horizontalSpan = 1;
	   deleteButton.setLayoutData(gridData);
   }
   
   /**
    * Only column 0 exists, so the row argument is not needed to place the editor. If activation
    * yields no control, the editor is deactivated and cleared so that a later edit can start. The
    * focus listener and this listener added here are removed again in deactivateCellEditor.
    */
   private void activateCellEditor(TableItem item, int row) {
	   int column = 0;
	   if (currentCellEditor != null) {
		   return;
	   }
	   CellEditor[] editors = getCellEditors();
	   if (editors == null) {
		   return;
	   }
	   currentCellEditor = editors[column];
	   if (currentCellEditor == null) {
		   return;
	   }
	   currentCellEditor.setValue(item.getText(column));
	   currentCellEditor.activate();
	   if (currentCellEditor.getControl() == null) {
		   currentCellEditor.deactivate();
		   currentCellEditor = null;
		   return;
	   }
	   targetsTable.showSelection();
	   CellEditor.LayoutData layout = currentCellEditor.getLayoutData();
	   tableEditor.horizontalAlignment = layout.horizontalAlignment;
	   tableEditor.grabHorizontal = layout.grabHorizontal;
	   // Uses the cell's own width so that the combo is never narrower than the column.
	   tableEditor.minimumWidth = item.getBounds(column).width;	
	   tableEditor.setEditor(currentCellEditor.getControl(), item, column);
	   currentCellEditor.getControl().addFocusListener(focusListener);	
	   currentCellEditor.addListener(this);
	   currentCellEditor.setFocus();
   }
      
   /**
	 * Return an array of possible cell editors.
	 */

	private CellEditor[] getCellEditors() {
		// The combo editor is created once. Later calls only refresh its items from
		// availableClientIds.
		if (cellEditors == null) {
			cellEditors = new CellEditor[1];
		    cellEditors[0] = new ComboBoxCellEditor(targetsTable, availableClientIds, SWT.NONE) {
		    	// Writes the result straight into the selected table row as a side effect, so a
		    	// table row must be selected when this runs. Free text that matches no item gives
		    	// index -1: the row is cleared, the typed text is returned, and applyEditorValue
		    	// then rebuilds the row from targetIds with that text.
		    	protected Object doGetValue(){
		    		CCombo comboBox = (CCombo)getControl();
		    		int index = comboBox.getSelectionIndex();
		    		if (index == NO_SELECTION){//no item selected in the combo
		    			//Clear the text of the selected table item
		    			targetsTable.getSelection()[0].setText(0, "");
		    			return comboBox.getText();
		    		}
		    		//Set the chosen item as the text of the selected table item
		    		targetsTable.getSelection()[0].setText(0, comboBox.getItem(index));
		    		return comboBox.getItem(index);
		    	}
		    	// A non-empty string that is not in the list is shown as free text. Otherwise the
		    	// index goes to the superclass. For example, "btn1" at item 2 selects index 2, and
		    	// "" selects index -1.
		    	protected void doSetValue(Object value){
		    		if (value instanceof String){
		    			CCombo comboBox = (CCombo)getControl();		    			
		    			int index = comboBox.indexOf((String)value.toString());
		    			String v = (String)value.toString();
		    			if (index < 0 && v.length() > 0){
		    				comboBox.setText(v);
		    			}else{
		    				super.doSetValue(new Integer(index));
		    				
		    			}
		    			
		    		}
		    		else
		    			super.doSetValue(value);
		    	}
		    	protected Control createControl(Composite parent){
		    		CCombo comboBox = (CCombo)super.createControl(parent);
		    		
		    		return comboBox;
		    	}
	    		
		    };
		} else {
		    ComboBoxCellEditor comboCellEditor = (ComboBoxCellEditor) cellEditors[0];
		    comboCellEditor.setItems(availableClientIds);
		}
		return cellEditors;
	}
    
	/**
	 * Maps the tag name to the component interface whose ids are offered. A null result becomes an
	 * empty array, so doAdd falls back to "id".
	 */
	private String[] findAvailableClientIds(){		
	    String componentType = null;
	    if ("actionSource".equals(tagName)){
	    	componentType = "javax.faces.component.ActionSource2";
	    }else if ("editableValueHolder".equals(tagName)){
	    	componentType = "javax.faces.component.EditableValueHolder";
	    }else {
	    	componentType = "javax.faces.component.ValueHolder";
	    }
	    String[] ids = JsfPage.getJsfConponentIds(new String[]{componentType},false);
		if (ids == null){
			ids = new String[0];
		}
		return ids;
	}
			
	/**
	 * Each id gets a trailing delimiter, so ["a","b"] becomes "a b " and a null array becomes "".
	 * Callers trim the result.
	 */
	protected String getTargets(){
		String result = "";
		if (targetIds != null){
			for (int i = 0; i < targetIds.length;i++){
				String id = targetIds[i];
				result += id+DELIMITER;
			}
		}else{
			return result;
		}
		return result;
	}
   
	/**
	 * A null value leaves targetIds untouched. Tokenizing means empty ids never enter the array.
	 */
	private void setTargetIds(String value){
		if (value == null){
			return;
		}
		StringTokenizer t = new StringTokenizer(value,DELIMITER);
		String[] ids = new String[t.countTokens()];
		int i = 0;
		for (;t.hasMoreTokens();){
			String token = t.nextToken();
			ids[i++] = new String(token);			
		}
		targetIds = ids;
	}
	
   /**
    * Rebuilds every row from targetIds and then selects the given index. The buttons are refreshed
    * even when there is no model or table yet.
    */
   private void updateTable(int indexToSelect){
      if (targetIds != null && targetsTable != null){
         targetsTable.removeAll();
         for (int i = 0; i < targetIds.length; i++){
            TableItem tableItem = new TableItem(targetsTable,SWT.NULL);
            tableItem.setText(targetIds[i]);
         }
         targetsTable.deselectAll();
         if (indexToSelect >= 0){
            targetsTable.select(indexToSelect);
         }
      }
      enableButtons();
   }
   
	private void enableButtons(){
	    // Remove is enabled only while a row is selected.
	    deleteButton.setEnabled(targetsTable.getSelectionCount()>0);
	}

	private void handleAddButton(SelectionEvent e){
		doAdd();
	}

	private void handleDeleteButton(SelectionEvent e){
		doDelete();
	}
	
	public void mouseDoubleClick(MouseEvent e) {
		//Ignore
	}

	public void mouseUp(MouseEvent e) {
		//Ignore
	}	
	
	/**
	 * Any edit in progress is committed first. A left-button press (button 1) inside the first
	 * cell of the row that is selected at that moment then opens the editor on that row.
	 */
	public void mouseDown(MouseEvent e) {
		disableCellEditor(); // will check if cell editing is in progress

		if (e.widget == targetsTable)
			if (e.button == 1){
				int count = targetsTable.getSelectionCount();
				if (count == 1){
					TableItem[] items = targetsTable.getSelection();
					TableItem tableItem = items[0];
			        Rectangle bounds = tableItem.getBounds(0);
			        if (bounds.contains(e.x, e.y)) {
			        	doEdit();			           
			        }				
				}

			}
	}

    /**
     * Copies the array into one that is one element longer, appends the first candidate id or the
     * literal "id", and selects the new last row. For example, [a] with candidates [x,y] becomes
     * [a,x] with row 1 selected.
     */
    public void doAdd() {
        String[] newIds = new String[targetIds.length + 1];
        // copy old items to new list
        for (int i = 0; i < targetIds.length; i++) {
            newIds[i] = targetIds[i];
        }
        // add new value
        if (availableClientIds.length != 0) {
			// add first JSF component client id
            newIds[targetIds.length] = availableClientIds[0];
        } else {
            newIds[targetIds.length] = "id"; //$NON-NLS-1$
        }
        targetIds = newIds;
        updateTable(targetIds.length - 1);
        validateEntries();
    }

    /**
     * Copies every entry except the one at the selected index. For example, [a,b,c] with row 1
     * selected becomes [a,c], and no row is left selected, which disables Remove.
     */
    public void doDelete() {
        int deleteIndex = targetsTable.getSelectionIndex();
        String[] newIds = new String[targetIds.length - 1];
		// copy old items except deleted item
        int n = 0;
        for (int t = 0; t < targetIds.length; t++) {
            if (t != deleteIndex) {
                newIds[n] = targetIds[t];
                n++;
            }
		}
        targetIds = newIds;
        updateTable(NO_SELECTION);
		targetsTable.deselectAll();
    }    
	/**
	 * Shared by the context menu's Modify entry and by mouseDown. It opens the editor only when
	 * exactly one row is selected.
	 */
	public void doEdit(){
		TableItem[] items = targetsTable.getSelection();
		if (items.length == 1){
			TableItem tableItem = items[0];
			activateCellEditor(tableItem,targetsTable.getSelectionIndex());			
		}
		enableButtons();
		validateEntries();
	}
	/**
	 * Only the name is checked; the targets never change the status. updateButtonsEnableState is
	 * given the same status that is shown, which lets StatusDialog turn OK on or off.
	 */
	private void validateEntries(){
		IStatus nameStatus = validateName();
		if (nameStatus.getSeverity() != IStatus.OK){
			updateStatus(nameStatus);
			updateButtonsEnableState(nameStatus);
		}else{
			updateStatus(Status.OK_STATUS);
			updateButtonsEnableState(Status.OK_STATUS);
		}
	}
	
	/**
	 * An empty name is an error. Next, the name must pass the Java property-name check. The
	 * duplicate search then runs only for a new behavior or a renamed one, so keeping an element's
	 * current name never clashes with that element itself.
	 */
	private IStatus validateName(){
		String name = nameTextField.getText();
		String message = "";
		int severity = IStatus.OK;
		if (name == null || name.equals("")){
			severity = IStatus.ERROR;
			message = Messages.BehaviorDialog_EmptyName;
		}else{
			IStatus status;
			if (!(status = JavaTypeUtil.validatePropertyName(name)).isOK()){
                 message = status.getMessage();
                 severity = status.getSeverity();
			}
			if (severity == IStatus.OK){
				if (getBehaviorNode() == null || !name.equals(((Element)getBehaviorNode()).getAttribute("name"))){//may create a new behavior or the name was changed
					// Only elements with the same tag in the composite namespace count. The same
					// name under a different tag is accepted.
					NodeList nodes = page.getElementsByTagNameNS("http://java.sun.com/jsf/composite",tagName);
					for(int i = 0; i < nodes.getLength(); i++){
						Element attrEl = (Element)nodes.item(i);
						if (name.equals(attrEl.getAttribute("name"))){
							message = NLS.bind(Messages.BehaviorDialog_Duplicate,new Object[]{tagLabel,name}); 
							severity = IStatus.ERROR;
							break;
						}
					}
				}
			}			
		}
		return new Status(severity,"com.ibm.etools.jsf.facelet",message);
	}
	
   protected Node getBehaviorNode(){
      return behaviorNode;
   }
   
   protected Document getPage(){
	   return page;
   }
   
   protected String getTagLabel(){
	   return tagLabel;
   }
	
   protected String getTagName(){
	   return tagName;
   }
   
   protected Text getNameTextField(){
	   return nameTextField;
   }

	/**
	 * Called from okPressed while the widgets still exist; subclasses write the dialog's values
	 * back here.
	 */
	protected abstract void finish();
	
	protected abstract String getTitle();
	
	@Override
	protected void okPressed() {
		// Comes before super.okPressed, which closes the dialog and disposes the name field and
		// table that finish reads.
		finish();
		super.okPressed();
	}

	/**
	 * Selections on the targets table also reach this method, but they match neither button and so
	 * do nothing here.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == addButton){
			handleAddButton(e);
		}else if (e.widget == deleteButton){
			handleDeleteButton(e);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// same processing of the default selected event:
		widgetSelected(e);
	}

	/**
	 * Detaches the control from the table editor, removes the listeners that activateCellEditor
	 * added, and clears currentCellEditor so a new edit can begin.
	 */
	private void deactivateCellEditor(){
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		if (currentCellEditor != null) {
            currentCellEditor.getControl().removeFocusListener(focusListener);
            currentCellEditor.removeListener(this);
		    currentCellEditor.deactivate();
		    currentCellEditor = null;
		}		
	}
	protected void disableCellEditor(){
		applyEditorValue();
	}
	/**
	 * Also the ICellEditorListener callback for an applied value. Only a valid value in column 0
	 * is stored, at the selected index, and the rebuilt table keeps that selection. The editor is
	 * deactivated in every case, including when nothing was stored.
	 */
	public void applyEditorValue(){
		if (currentCellEditor != null) {
			int column = tableEditor.getColumn();
			if (column != 0){
				return;
			}
		   if (currentCellEditor.isValueValid()) {
			   String newValue = (String)currentCellEditor.getValue();
			   if (checkCellValue(newValue,column)){
				   targetIds[targetsTable.getSelectionIndex()] = newValue;
				   updateTable(targetsTable.getSelectionIndex());
			   }
		   }			
	   }
	   deactivateCellEditor();	   
   }

	public void cancelEditor() {
		deactivateCellEditor();
	}

	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		//Do nothing
	}
   
   /**
    * Accepts every value, so any value the editor reports as valid is stored.
    */
   private boolean checkCellValue(String value,int column){
	   return true;//add validation here if required
   }
   
	private void prepareContextMenu() {
		MenuManager mm = new MenuManager(null, null);
		// The menu is emptied each time it is shown, so fillContextMenu rebuilds it to match the
		// current selection.
		mm.setRemoveAllWhenShown(true);
		mm.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				fillContextMenu(menu);
			}
		});
		Menu menu = mm.createContextMenu(targetsTable);
		targetsTable.setMenu(menu);
	}
	
	/**
	 * Add is always offered; Modify and Remove appear only while a row is selected.
	 */
	private void fillContextMenu(IMenuManager menu) {
		int count = targetsTable.getSelectionCount();
		menu.add(new BehaviorDialogAction(Messages.Behavior_Value_Add_ValueHolder,BehaviorDialogAction.ADD,this));
		if (count > 0){
			menu.add(new BehaviorDialogAction(Messages.Behavior_Value_Modify,BehaviorDialogAction.EDIT,this));
		}
		if (count > 0){
			menu.add(new BehaviorDialogAction(Messages.Behavior_Value_Remove,BehaviorDialogAction.DELETE,this));
		}
	}    
	private void addListeners(){     
		if (targetsTable != null){
			targetsTable.addSelectionListener(this);
		}
		if (targetsTable != null){
			targetsTable.addMouseListener(this);
		}
		if (addButton != null){
			addButton.addSelectionListener(this);
		}
		if (deleteButton != null){
			deleteButton.addSelectionListener(this);
		}
		if (nameTextField != null){
			nameTextField.addModifyListener(new ModifyListener(){
				public void modifyText(ModifyEvent e){
					validateEntries();
				}				
			});
		}
	}
	
	/**
	 * Leaving the editor control commits its value, just as a mouse press on the table does.
	 */
	private FocusListener focusListener = new FocusAdapter(){
		public void focusLost(FocusEvent e){
			disableCellEditor();
		}
	};
	
	/**
	 * Returns the first element with the given tag in the composite namespace. It returns null
	 * when either argument is null or when no such element exists.
	 */
	protected Node findCompositeNode(Document doc, String tagName) {
		if (doc == null || tagName == null) {
			return null;
		}
		NodeList nodes = doc.getElementsByTagNameNS(
				"http://java.sun.com/jsf/composite", tagName);
		if (nodes != null) {
			return nodes.item(0);
		}
		return null;
	}
	
	/**
	 * Appends commands that add and then remove a "temp" attribute
	 * on the implementation tag, so the tag is touched without a net change.
	 */
	protected void touchImplementationTag(JsfCompoundCommand compoundCommand, Node implementationNode) {
		// With either argument null nothing is appended, and the compound command is left as it
		// was.
		if (compoundCommand == null || implementationNode == null) {
			return;
		}
		String attrName = "temp"; //$NON-NLS-1$
		String attrValue = "temp"; //$NON-NLS-1$
		compoundCommand.append (new EditNodeAttributesCommand (
				implementationNode, attrName, attrValue));
		// Appended after the set, so the attribute is gone once both commands have run.
		compoundCommand.append (new EditNodeAttributesCommand (
				implementationNode, attrName, null));
	}
	
}
