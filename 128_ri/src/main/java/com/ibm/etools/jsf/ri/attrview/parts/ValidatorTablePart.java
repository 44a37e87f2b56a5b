/*
 * Shows the validators nested under the selected JSF input node as a two-column table, with the
 * validator id in one column and an attribute string in the other, and edits them through Add,
 * Remove and Edit buttons. Add and Edit open a ValidatorEditDialog, then write a core "validator"
 * subtag and one core "attribute" subtag per non-empty value into the input node through the
 * JsfPage. Edit and Remove first parse the row's attribute string to decide which existing subtags
 * to remove. The ids offered in the dialog come from generateValidatorIdList, and enableButtons
 * keeps Edit and Remove in step with the table selection.
 */
package com.ibm.etools.jsf.ri.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.facesconfig.internal.annotations.AnnotatedFacesConfigModel;
import com.ibm.etools.jsf.ri.attrview.data.IHasAdditionalValidators;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.PatternBeanManager;
import com.ibm.etools.jsf.support.dialogs.ValidatorEditDialog;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The attribute part for validators. Largely handled by the base
 * {@link JsfTableEditorPart}.
 */
public class ValidatorTablePart extends JsfTableEditorPart {

    // List of Buttons
    private final static String ADD = Messages.ValidatorTablePart_Add;
    /**
     * Button captions; the add and delete buttons themselves are fields of the base class, filled
     * in createButtons.
     */
    private final static String DELETE = Messages.ValidatorTablePart_Remove;
    private final static String EDIT = Messages.ValidatorTablePart_Edit;

    // List of Columns of the Table
    private static final String NAME = Messages.ValidatorTablePart_Name;
    private static final String ATTRIBUTES = Messages.ValidatorTablePart_Attributes;
    private final static String LABEL = Messages.ValidatorTablePart_Title;

    /**
     * Column headers, used both for the table and for its menu.
     */
    private final static String[] COLUMNS = { NAME, ATTRIBUTES };
    /**
     * Relative column weights rather than fixed pixels: handleTableResized shares the available
     * width in the ratio 100:200.
     */
    private final static int[] COLUMNSIZES = { 100, 200 };

    private Button editButton;
    /**
     * Last usable width applied by handleTableResized, so repeated resize events with an unchanged
     * width do nothing.
     */
    private int nCurrentTableWidth = 0;
    /**
     * Marker text of the form "(" + message + ")" that rows of default validators carry in their
     * id column; it blocks deletion and is stripped from the id when editing.
     */
    private static final String DEFAULT_STRING = new StringBuilder("(").append(Messages.ValidatorTablePart_Default).append(")").toString();

    public ValidatorTablePart(
    		AVData data, 
    		Composite parent,
            String title, 
    		boolean check, 
    		boolean multiple, 
    		boolean updown) {
        // The title label goes to the base class as its extra last argument.
        super(data, parent, title, check, multiple, updown, LABEL);
    }

    protected void createContents() {
        super.createContents();
        // Double-click opens the edit dialog only when exactly one row is selected, which meets
        // handleEditButton's need for a selected row.
        table.addMouseListener(new MouseAdapter() {
            public void mouseDoubleClick(MouseEvent e) {
                int count = table.getSelectionCount();
                if (count == 1)
                    handleEditButton(null);
            }
        });
    }

    protected void createButtons() {
        GridData gridData = new GridData();
        // Each button gets its own GridData with the same height hint, since a layout data object
        // belongs to one control.
        gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
        addButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, ADD, SWT.PUSH, gridData);
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
        deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, DELETE, SWT.PUSH, gridData);
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
        editButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, EDIT, SWT.PUSH, gridData);
        // Alignment code
        WidgetUtil.alignWidth(new Control[] { addButton, deleteButton, editButton });

        // Events from all three buttons arrive in widgetSelected below.
        addButton.addSelectionListener(this);
        deleteButton.addSelectionListener(this);
        editButton.addSelectionListener(this);

        // Sets the initial button state before any row is selected.
        enableButtons();
    }

    /**
     * Rows are created by the dialog handlers, not by the generic entry mechanism, so this and
     * editEntry do nothing.
     */
    protected void addEntry(String[] values) {
    }

    protected void editEntry(int row, int column, String value) {
    }

    protected CellEditor[] getCellEditors() {
        // One slot per column, both left null.
        return new CellEditor[2];
    }

    protected String[] getColumnNames() {
        return COLUMNS;
    }

    protected String[] getMenuColumnNames() {
        return COLUMNS;
    }

    protected int[] getColumnSizes() {
        return COLUMNSIZES;
    }

    protected String[] createInitialValues() {
        return null;
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * The Edit button is handled here, table selection changes refresh the buttons, and every
     * other source goes to the base class.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.widget == editButton)
            handleEditButton(e);
        else if (e.widget == table)
            enableButtons();
        else
            super.widgetSelected(e);
    }

    /**
     * Handle the Add Button being selected. This will bring up the Add dialog
     * and fill the table accordingly.
     */
    protected void handleAddButton(SelectionEvent e) {
                                                     
        // Flow: offer all known ids, then write the chosen validator and its attributes into the
        // selected node, then append a matching table row.
        AVPage page = getPage();

        String[] validators = generateValidatorIdList().toArray(new String[0]);

        ValidatorEditDialog dialog = new ValidatorEditDialog(page, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), null, null, validators);

        if (dialog.open() == IDialogConstants.OK_ID) {
            Map<String, String> validatorNodeAttrs = new HashMap<String, String>(
                    dialog.getAttrNames().length);
            // The first node of the current selection is the input component that receives the new
            // subtags.
            Node inputNode = ((HTMLNodeSelection)getJsfPage().getSelection()).getNodeList().item(0);
            
            validatorNodeAttrs.put("validatorId", dialog.getTag());
            getJsfPage().addSubTag(getJsfPage().getCORE_PREFIX()
                    + "validator", validatorNodeAttrs,inputNode);
            
            // Each attribute becomes its own core "attribute" child of the input node, beside the
            // validator tag; an empty value writes no tag, though the row text still comes from
            // dialog.getAttributes().
            for (int i=0;i<dialog.getAttrNames().length;i++) {
            	Map<String, String> currValidatorAttr = new HashMap<String, String>();
            	currValidatorAttr.put("name", dialog.getAttrNames()[i]);
            	currValidatorAttr.put("value", dialog.getAttrValues()[i]);
            	if (!dialog.getAttrValues()[i].equalsIgnoreCase("")) {
            		getJsfPage().addSubTag(getJsfPage().getCORE_PREFIX()
                    + "attribute", currValidatorAttr,inputNode);
            	}
            }
            
            TableItem item = new TableItem(table, SWT.NONE);
            item.setText(0, dialog.getTag());
            item.setText(1, dialog.getAttributes());
        }
        return;
    }

    protected void handleEditButton(SelectionEvent e) {
    	
    	AVPage page = getPage();
    	
    	// Tag names the page accepts for validators; pages without extra validator tags use only
    	// the core-prefixed "validator".
    	String[] tagNames;  
    	
    	if (page instanceof IHasAdditionalValidators) {
    		IHasAdditionalValidators jsfPage = (IHasAdditionalValidators)page;
    		
    		tagNames = jsfPage.getTagNamesForAdditionalValidators();
    	} else {
    		String str = ((JsfPage)page).getCORE_PREFIX()
            + "validator";
    		tagNames = new String[]{str};
    	}
                
        String[] validators = generateValidatorIdList().toArray(new String[0]);
        // Tag names after the first overwrite the leading ids: with tag names {a, b, c}, entries 0
        // and 1 of the id array become b and c.
        for (int i=0;i<tagNames.length-1;i++) {
        	validators[i] = tagNames[i+1];
        }
        
        // Get the currently selected item
        TableItem item = table.getSelection()[0];

        // The dialog opens prefilled with the selected row's id and attribute string; callers
        // reach here only with one row selected.
        ValidatorEditDialog dialog = new ValidatorEditDialog(page, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), item.getText(0), item.getText(1),  validators);
        if (dialog.open() == IDialogConstants.OK_ID) {
        	/**
             * Update the existing validator.
             * 1) Delete old validator sub tag.
             * 2) Delete any existing attributes.
             * 3) Add new validator tag.
             * 4) Add new attribute tags.
             */
            
        	String oldValidatorId = item.getText(0);
        	String oldValidatorAttributeString = item.getText(1);
        	
        	Map<String, String> oldAttrMap = new HashMap<String,String>();
        	if ((oldValidatorAttributeString != null) &&(!oldValidatorAttributeString.equals(""))) {
        		// The attribute string is a ';'-separated list like min="1";max="5", which yields
        		// {min=1, max=5}: the key is the text before '=', the value the text between the
        		// first and last quote.
        		StringTokenizer t = new StringTokenizer(oldValidatorAttributeString,";");
        		while (t.hasMoreTokens()) {
        			String token = t.nextToken();
        			
        			int equalIndex = token.indexOf('=');
        			int firstIndex = token.indexOf('"');
        			int lastIndex = token.lastIndexOf('"');
        			
        			// firstIndex < lastIndex-1 requires at least one character between the quotes,
        			// so x="" (quotes at 2 and 3) is skipped and its tag is left in place.
        			if (equalIndex != -1 && firstIndex != -1 && lastIndex != -1 && firstIndex < lastIndex-1) {
        				String key = token.substring(0,equalIndex);
        				String val = token.substring(firstIndex+1,lastIndex);
        				oldAttrMap.put(key,val);
        			}
        		}
        	}
        	
            Node inputNode = ((HTMLNodeSelection)getJsfPage().getSelection()).getNodeList().item(0);
            
            // Note, remove from inputNode not parentNode
            NodeList children = inputNode.getChildNodes();
            // Matches are collected first and removed afterwards because a DOM child list is live
            // and removing during the loop would shift the indices.
            LinkedList<Node>toRemove = new LinkedList<Node>();
            
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                	if (FindNodeUtil.isSameTagName(child, child.getNodeName(), getJsfPage().getCORE_PREFIX()
                            + "validator") == true) {
                		// A validator child is removed only when its validatorId equals the old id
                		// from the row.
                		if (child.getAttributes().getNamedItem("validatorId").getNodeValue().equals(oldValidatorId)) {
                			toRemove.add(child);
                		}
                	}
                	if (FindNodeUtil.isSameTagName(child, child.getNodeName(), getJsfPage().getCORE_PREFIX()
                            + "attribute") == true) {
                		String attributeValue = child.getAttributes().getNamedItem("name").getNodeValue();
        				
        				// Any core attribute child whose name is a key of the parsed map is
        				// removed, whichever validator it was written beside.
        				if (oldAttrMap.get(attributeValue) != null) {
        					toRemove.add(child);
                		}
                	}
                        
                }
            }
            
            for (int i=0;i<toRemove.size();i++) {
            	getJsfPage().removeSubTag(toRemove.get(i));
            }
            
            // add the added stuff
            
            Map<String, String> validatorNodeAttrs = new HashMap<String, String>(
                    dialog.getAttrNames().length);
            
            validatorNodeAttrs.put("validatorId", dialog.getTag());
            
            String validatorId = dialog.getTag();
            
            // A tag such as "id (marker)" is cut at the first "(" and trimmed to "id", so the id
            // can be looked up in the default list.
            if (dialog.getTag().contains(DEFAULT_STRING)) {
            	validatorId = dialog.getTag().substring(0,dialog.getTag().indexOf("(")).trim();
            }
            
            // Do not add the validator tag for a default validator.
            
            List defaultList = PatternBeanManager.getDefaultValidatorList();
            
            // Default validators get no validator tag, but their non-empty attributes are still
            // written below.
            if (!defaultList.contains(validatorId)) {
            	getJsfPage().addSubTag(getJsfPage().getCORE_PREFIX()
                    + "validator", validatorNodeAttrs,inputNode); 
            }
            
  
            for (int i=0;i<dialog.getAttrNames().length;i++) {
            	if (dialog.getAttrNames().length > 0) {
            		Map<String, String> currValidatorAttr = new HashMap<String, String>();
            		currValidatorAttr.put("name", dialog.getAttrNames()[i]);
            		currValidatorAttr.put("value", dialog.getAttrValues()[i]);
            		if (!dialog.getAttrValues()[i].equalsIgnoreCase("")) {
            			getJsfPage().addSubTag(getJsfPage().getCORE_PREFIX()
                        + "attribute", currValidatorAttr,inputNode);
            		}
            	}
            }

            // The row keeps the tag as the dialog returned it, marker included, so enableButtons
            // still recognises it as default.
            item.setText(0, dialog.getTag());
            item.setText(1, dialog.getAttributes());
        }
        return;
    }

    protected void handleDeleteButton(SelectionEvent e) {        
        // Index of the table row to drop; it stays 0 if no row matches.
        int toDelete = 0;
        
        // Get the currently selected item
        TableItem item = table.getSelection()[0];
        
        // Do we need to remove this item from the nodeList?
        
        String slectedValidator = item.getText(0);
    	String selectedValidatorAttributes = item.getText(1);
    	
    	// Same parsing as in handleEditButton: only keys whose quoted value is non-empty enter the
    	// map, and only attribute tags with those names are removed.
    	Map<String, String> selectedAttrMap = new HashMap<String,String>();
    	if ((selectedValidatorAttributes != null) &&(!selectedValidatorAttributes.equals(""))) {
    		StringTokenizer t = new StringTokenizer(selectedValidatorAttributes,";");
    		while (t.hasMoreTokens()) {
    			String token = t.nextToken();
    			
    			int equalIndex = token.indexOf('=');
    			int firstIndex = token.indexOf('"');
    			int lastIndex = token.lastIndexOf('"');
    			
    			if (equalIndex != -1 && firstIndex != -1 && lastIndex != -1 && firstIndex < lastIndex-1) {
    				String key = token.substring(0,equalIndex);
    				String val = token.substring(firstIndex+1,lastIndex);
    				selectedAttrMap.put(key,val);
    			}
    		}
    	}
        	
        
        // Subtags are removed from the selected input node itself, with matches gathered before
        // any removal.
        Node inputNode = ((HTMLNodeSelection)getJsfPage().getSelection()).getNodeList().item(0);
        
        // Note, remove from inputNode not parentNode
        NodeList children = inputNode.getChildNodes();
        LinkedList<Node>toRemove = new LinkedList<Node>();
        
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
            	if (FindNodeUtil.isSameTagName(child, child.getNodeName(), getJsfPage().getCORE_PREFIX()
                        + "validator") == true) {
            		if (child.getAttributes().getNamedItem("validatorId").getNodeValue().equals(slectedValidator)) {
            			toRemove.add(child);
            		}
            	}
            	if (FindNodeUtil.isSameTagName(child, child.getNodeName(), getJsfPage().getCORE_PREFIX()
                        + "attribute") == true) {
            		String attributeValue = child.getAttributes().getNamedItem("name").getNodeValue();
    				
    				if (selectedAttrMap.get(attributeValue) != null) {
    					toRemove.add(child);
            		}
            	}
                    
            }
        }
        
        for (int i=0;i<toRemove.size();i++) {
        	getJsfPage().removeSubTag(toRemove.get(i));
        }
        
        // remove from the widget list
        
        TableItem[] allItems = table.getItems();
        // Rows are compared by their first-column text; if several rows share it, the last one is
        // the row removed.
        for (int i=0;i<allItems.length;i++) {
            if (allItems[i].getText().equals(item.getText())) {
                toDelete = i;
            }
        }
        table.remove(toDelete);
    }

    protected void enableButtons() {
        int count = table.getSelectionCount();

        // Edit needs exactly one selected row, since handleEditButton reads only the first
        // selection.
        editButton.setEnabled(count == 1);
        
        // If the user has selected a default validator then we must disable the delete
        // option
        
        if (table.getSelection().length == 0) {
	        // This branch runs with nothing selected, so count is 0 and Remove is disabled.
	        deleteButton.setEnabled(count > 0);
	        editButton.setEnabled(count == 1);
        } else {
	        TableItem item = table.getSelection()[0];
	        
	        // Only the first selected row decides: a row whose id carries the default marker
	        // cannot be removed.
	        if (item.getText(0).contains(DEFAULT_STRING)) {
	        	deleteButton.setEnabled(false);
	        } else {
	        	deleteButton.setEnabled(true);
	        }
        }
    }

    /**
     * Adjust the column widths based on what would look best in the space
     * available.
     */
    protected void handleTableResized() { 
        // Resize events may come before the table exists.
        if (table == null) {
            return;
        }
//      Account for the horizontal scrollbar being present. 
        int width = table.getSize().x - 20;
        // Subtracting 20 leaves room for a scrollbar; an unchanged width returns early.
        if (width == nCurrentTableWidth) {
            return;
        }

        nCurrentTableWidth = width;
        int totalWidth = 0;
        for (int i = 0; i < getColumnSizes().length; i++)
            totalWidth += getColumnSizes()[i];
        
        if (totalWidth == 0) {
            return;
        }
       
        for (int i = 0; i < getColumnSizes().length
                && i < table.getColumnCount(); i++) {
            // Integer share of the width by weight: a 320-pixel table gives 300 usable, so
            // 300*100/300 = 100 and 300*200/300 = 200; at 100 usable, column 0 would get 33 and is
            // raised to the 50-pixel floor.
            int columnWidth = width * getColumnSizes()[i] / totalWidth;
            if (columnWidth < 50)
            	columnWidth = 50;
            
            table.getColumn(i).setWidth(columnWidth);
        }
    }
    
    protected LinkedList<String> generateValidatorIdList() {
    
    	// Ids are gathered in order: faces-config.xml first, then component ids not yet listed,
    	// then annotated validators.
    	LinkedList<String> currIds = new LinkedList<String>();
    	
    	IProject project = JsfProjectUtil.getProject();
		Iterator iter = JsfComponentUtil.getValidatorIds(project);
		FacesConfigArtifactEdit edit = null;
		try {
			// The artifact edit is opened for reading and disposed in the finally block even if
			// reading the model throws.
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, "WEB-INF/faces-config.xml");
			if (edit.getFacesConfig() != null) {
				EList validatorsList = edit.getFacesConfig().getValidator();
				
				for (int i=0;i<validatorsList.size();i++) {
					ValidatorType currValidator = (ValidatorType)validatorsList.get(i);
					// Validator entries without a validator-id element are skipped.
					if (currValidator.getValidatorId() != null) {
						currIds.add(currValidator.getValidatorId().getTextContent());
					}
				}
				
			}
		}
		finally {
			if( edit != null )
				edit.dispose();
		}
		
		while (iter.hasNext()) {
			Object obj = iter.next();
			// Only String entries are taken; ids already in the list and one id excluded by name
			// are skipped.
			if (obj != null && obj instanceof String) {
				String currConverterId = (String)obj;
				if (!currIds.contains(currConverterId)) {
					if (!currConverterId.equalsIgnoreCase("com.ibm.faces.ModulusSelfCheck")) {
						currIds.add(currConverterId);
					}
				}
			}
		}
		
		List<ValidatorType> annotationValidators = AnnotatedFacesConfigModel.getValidators(project);
		if (annotationValidators != null) {
			for (ValidatorType validator : annotationValidators) {
				// Annotation-declared ids are appended without a duplicate check, so an id may
				// appear twice in the result.
				currIds.add(validator.getValidatorId().getTextContent());

			}
		}
		return currIds;
    }

}
