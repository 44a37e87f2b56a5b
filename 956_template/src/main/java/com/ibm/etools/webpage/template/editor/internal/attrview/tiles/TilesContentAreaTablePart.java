/*
 * Shows the content areas of a Tiles page as a three-column table in the attributes view, with
 * Edit and Configure buttons beside it. update() fills the rows from getItems(), reuses existing
 * rows, and bolds any row whose first value item reports itself selected. When a row is selected
 * or the table gains focus, the code finds the matching tiles get element in the active design
 * page and highlights the first child of its first edit part. focusPart remembers that part so the
 * highlight can be cleared when focus leaves or the selection changes. Edit opens the selected
 * area through TilesContentAreaActivator; Configure runs TilesConfigureContentAreaAction.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVTableEditorPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.SubModelHighlighter;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.actions.TilesConfigureContentAreaAction;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesContentAreaActivator;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TilesContentAreaTablePart extends AVTableEditorPart {
	
	/**
	 * Created lazily in update() from a row's font with the bold bit added; dispose() releases it
	 * because this part created it.
	 */
	private Font boldFont = null;
	/**
	 * Font taken from a table item when boldFont is first built; it is not disposed here because
	 * this part did not create it.
	 */
	private Font normalFont;
	/**
	 * Editボタン
	 */
	private Button editButton;
	/**
	 * コンテンツエリア設定
	 */
	private Button configButton;
	
	/** set the focus to show the model */
	private EditPart focusPart;

	public TilesContentAreaTablePart(AVData data, Composite parent, String button_Label, boolean canAdd, boolean canRemove, boolean canMoveUpDown) {
		super(data, parent, button_Label, canAdd, canRemove, canMoveUpDown);
	}

	/**
	 * Releases both buttons and the bold font; the button fields are nulled so the methods that
	 * check for null skip them afterwards.
	 */
	public void dispose() {
		super.dispose();
		dispose(editButton);
		editButton = null;

		dispose(configButton);
		configButton = null;

		if(boldFont != null)
			boldFont.dispose();
	}

	/* (non-javadoc)
	 * We need an Edit and a Configure button
	 */
	protected void createButtons() {
		Composite container = getContainer();
		Composite buttonsComposite = WidgetUtil.createAreaComposite(getWidgetFactory(), container, 1);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		// Aligning the composite to the top of its cell keeps the buttons at the top beside the
		// table.
		buttonsComposite.setLayoutData(data);
		editButton = WidgetUtil.createButton(getWidgetFactory(), buttonsComposite, ResourceHandler._UI_TilesContentAreaTablePart_0);
		configButton = WidgetUtil.createButton(getWidgetFactory(), buttonsComposite, ResourceHandler._UI_TilesContentAreaTablePart_1);
		editButton.setToolTipText(ResourceHandler._UI_TilesContentAreaTablePart_2);
		configButton.setToolTipText(ResourceHandler._UI_TilesContentAreaTablePart_3);
	//Align the button widths
		WidgetUtil.alignWidth(new Control[] { editButton, configButton});
		// Listeners are added only after both buttons exist, because addListeners skips a null
		// button; enableButtons then sets Edit's first state from whatever row is selected.
		addListeners();
		enableButtons();
	}

	
	/* (non-javadoc)
	 * Enable the Edit button only for editable content area types (2 and 5)
	 */
	protected void enableButtons() {
		boolean selected = false;
		if (table != null) {
			TableItem[] tableItems = table.getSelection();
			if (tableItems != null && tableItems.length > 0) {
				// Each row's data is the AVValueItem array stored in update(); index 1 holds the
				// area type as a decimal string, which Integer.valueOf must parse. Only the first
				// selected row decides: types 2 and 5 enable Edit, and with no selection Edit
				// stays disabled.
				AVValueItem[] valueItems = (AVValueItem[]) tableItems[0].getData();
				String valueStr = valueItems[1].getValue();
				Integer typeInt = Integer.valueOf(valueStr);
				selected = typeInt != null && (typeInt.intValue() == 2 || typeInt.intValue() == 5 );

			}
		}
		if (editButton != null) {
			editButton.setEnabled(selected);
		}
	}

	/* (non-javadoc)
	 * We need to listen whenever selection changes and when the buttons are pressed.
	 */
	protected void addListeners() {
		super.addListeners();
		if (editButton != null)
			editButton.addSelectionListener(this);
		if (configButton != null)
			configButton.addSelectionListener(this);
		if (table != null) {
			// The highlight follows table focus: gaining focus shows it for the selected row, and
			// losing focus removes it.
			table.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					updateSubModelFocus();
				}
				public void focusLost(FocusEvent e) {
					clearSubModelFocus();
				}
			});
		}
	}

	/** set the focus to show the model */
	protected void clearSubModelFocus() {
		// Turns off the highlight on the remembered part and forgets that part, so a second call
		// does nothing.
		if (focusPart != null) {
			showSubModelFocus(focusPart,false);
			focusPart = null;
		}
	}
	/** set the focus to show the model */
	protected void updateSubModelFocus() {
		// Clearing first keeps at most one part highlighted, even when no new node is found.
		clearSubModelFocus();
		if (table != null) {
			TableItem[] tableItems = table.getSelection();
			if (tableItems != null && tableItems.length > 0) {
				AVValueItem[] valueItems = (AVValueItem[]) tableItems[0].getData();				
        		IWorkbenchPart currentPart = getPage().getFolder().getAttributesView().getActivePart();				
				// Highlighting is tried only when the active part is an HTMLEditDomain whose
				// active page type is 0.
				if (currentPart instanceof HTMLEditDomain) {
					HTMLEditDomain hmlEditDomain = (HTMLEditDomain) currentPart;
					// design page
					if (hmlEditDomain.getActivePageType() == 0) {
						IDesignPage desgin = (IDesignPage) hmlEditDomain.getDesignPart();
						HTMLGraphicalViewer viewer = (HTMLGraphicalViewer) desgin.getActiveViewer();
						// Column 0 holds the area name that the get element's value must equal.
						Node n = findGetNodeOf((HTMLEditDomain) currentPart, valueItems[0].getValue());
						if(n != null){
							List parts = viewer.getEditPartsFor(n);
							if(parts != null && parts.size() > 0) {
								// The highlight goes on the first child of the node's first edit
								// part, not on the node's own part; if either list is empty,
								// nothing is highlighted.
								EditPart part = (EditPart) parts.get(0);
								parts = part.getChildren();
								if(parts != null && parts.size() > 0) {
									part = (EditPart) parts.get(0);
									focusPart = part;
									showSubModelFocus(part,true);
								}
							}
						}
					}
				}
			}
		}
	}
	
	  /** Finds the tiles get element whose value equals the given area name */
	  private Node findGetNodeOf(HTMLEditDomain hmlEditDomain,String attrValue){
		   IDesignPage desgin = (IDesignPage) hmlEditDomain.getDesignPart();
		   HTMLGraphicalViewer viewer = (HTMLGraphicalViewer) desgin.getActiveViewer();
		   NodeEditPart nodePart = (NodeEditPart) viewer.getContents();
		   HTMLSubModelContext smtx = hmlEditDomain.getActiveSubModelContext();
		   // The traversal covers the active sub-model and starts from the node of the viewer's
		   // root edit part.
		   HTMLSubModelContext.SubModelTraverser traverser = smtx.getSubModelTraverser(nodePart.getNode(), 0);
		   Node n;
		   traverser.toRootNode();
		   n = nodePart.getNode();
		   // Each pass advances one node and looks up the tiles helper again. The loop either ends
		   // with n null when the traversal runs out, or breaks with n on the first get element
		   // whose value equals attrValue. A get element that does not match moves the traverser
		   // to its last child before the next step.
		   while(n != null){
			   n = traverser.toNextNode();
               ITilesUtil tiles = TilesUtilRegistry.getInstance().getIClass();
			   if(n != null && n.getNodeType()==Node.ELEMENT_NODE && tiles.getTilesNodeType((Element)n) == tiles.TILES_NODE_TYPE_GET()){
				   if(attrValue.equals(tiles.getGetValue((Element)n))){
				      break;	   
				   }else{
				      traverser.toLastChildNode();
				   }
			   }
		   }
		 return n; 
		}
	/** set the focus to show the model */
    protected void showSubModelFocus(EditPart part,boolean select)
    {
        // A part that has no highlighter yet is ignored and is not given one.
        SubModelHighlighter highlighter =  ViewerUtil.getExistingSubModelHighlighter(part);    	
    	if(highlighter == null) {return;}
    	highlighter.setSelection(select);
    }
	/* (non-javadoc)
	 * Return the appropriate control that has focus.
	 */
	public Control getFocusControl() {
		// Buttons are checked before the superclass so a focused button is reported as the focus
		// control.
		if (editButton != null && editButton.isFocusControl()) {
			return editButton;
		}else if (configButton != null && configButton.isFocusControl()) {
			return configButton;
		}else{
			return super.getFocusControl();
		}
	}

	protected void removeListeners() {
		// Button listeners are removed before the superclass removes its own, the reverse of the
		// order in addListeners.
		if (editButton != null)
			editButton.removeSelectionListener(this);
		if (configButton != null)
			configButton.removeSelectionListener(this);
		super.removeListeners();
	}

	public void setEnabled(boolean value) {
		// Assumes createButtons has already run, since both buttons are used without a null check.
		editButton.setEnabled(value);
		configButton.setEnabled(value);
		super.setEnabled(value);
	}

	/* (non-javadoc)
	 * 3 column names
	 */
	protected String[] getColumnNames() {
		// The order must match the value items: column 0 is compared with the get element's value,
		// column 1 is parsed as the area type, and column 2 is read as a workspace path.
		return new String[] { ResourceHandler._UI_TilesContentAreaTablePart_4, ResourceHandler._UI_TilesContentAreaTablePart_5, ResourceHandler._UI_TilesContentAreaTablePart_6};
	}

	/* (non-javadoc)
	 * 3 column sizes in pixels
	 */
	protected int[] getColumnSizes() {
		return new int[] { 100, 100, 300};
	}

	protected boolean isLinesVisible() {
		return true;
	}

	protected int getRowsSize() {
		return 70;
	}

	/*
	 * A button was selected. Process the appropriate button
	 */
	public void widgetSelected(SelectionEvent e) {
		// This part is the selection listener of both buttons, so the event source picks the
		// action; events from any other source go to the superclass.
		if (e.widget == editButton) {
			handleEditSelected();
		} else if (e.widget == configButton) {
			handleConfigSelected();
		} else{
		   super.widgetSelected(e);	
		}
	}

	/**
	 * Open the selected content area for editing.
	 */
	protected void handleEditSelected() {
		// Acts only when exactly one row is selected; table is read without a null check.
		TableItem[] tableItems = table.getSelection();
		if (tableItems != null && tableItems.length == 1) {
			AVValueItem[] valueItems = (AVValueItem[]) tableItems[0].getData();
			DocumentEditPart documentEditPart = null;
			IFile file = null;
     		IWorkbenchPart currentPart = getPage().getFolder().getAttributesView().getActivePart();             
     		if (currentPart instanceof HTMLEditDomain) {
				HTMLEditDomain hmlEditDomain = (HTMLEditDomain) currentPart;
				// design page
				if (hmlEditDomain.getActivePageType() == 0) {
					IDesignPage desgin = (IDesignPage) hmlEditDomain.getDesignPart();
					HTMLGraphicalViewer viewer = (HTMLGraphicalViewer) desgin.getActiveViewer();                        
                   // Finds the get element the same way updateSubModelFocus does, then walks down
                   // the first-child chain of its edit parts until a DocumentEditPart appears. If
                   // a child list is empty, the walk stops and documentEditPart stays null.
                   Node n = findGetNodeOf((HTMLEditDomain) currentPart, valueItems[0].getValue());                       
                   if(n != null){
                   List parts = viewer.getEditPartsFor(n);                                                  
                   while(parts != null && parts.size() > 0) {
                         EditPart part = (EditPart) parts.get(0);                     
                         if(part instanceof DocumentEditPart){
                             documentEditPart = (DocumentEditPart) part;
                             break;
                          }else{
                         parts = part.getChildren();                          
                          }
                       }
                    }
                }
	       	// Without a document part, type 2 falls back to a workspace file at the
	       	// workspace-relative path in column 2; for example, a row (header, 2, /Web/header.jsp)
	       	// resolves that file. Any other type, such as 5, leaves both values null, so nothing
	       	// opens.
	       	if(documentEditPart == null){		
                 String valueStr = valueItems[1].getValue();
                 Integer typeInt = Integer.valueOf(valueStr);
                 if(typeInt != null && typeInt.intValue() == 2){  
                   IWorkspace workspace = ResourcesPlugin.getWorkspace();
                   IWorkspaceRoot root = workspace.getRoot();
                   file = root.getFile(new Path(valueItems[2].getValue()));                              
                  }   
               }
		       // At most one of the two is non-null, and the activator gets that one with the
		       // other left null.
		       if(documentEditPart != null || file != null){
                  TilesContentAreaActivator.activateOneFile((HTMLEditDomain) currentPart, documentEditPart, file);               		
		       }         		
			}
		}
	}

	protected void handleConfigSelected() {
		// A new action runs on each press and does not use the selected row.
		TilesConfigureContentAreaAction action = new TilesConfigureContentAreaAction();
		action.run();
	}


	protected void handleTableSelected(SelectionEvent se) {
		// The superclass handles the selection first; then the Edit button and the highlight are
		// refreshed for the new row.
		super.handleTableSelected(se);
		enableButtons();
		updateSubModelFocus();
	}

	/**
	 * Update the table from the list of container nodes.
	 */
	protected void update() {
		// Rows are matched to values by index. Existing items are reused, missing items are
		// created, and surplus rows are removed at the end, so the table has one row per value.
		Object[] values = getItems();
		if (values != null) {
			int tableSize = table.getItemCount();
			for (int i = 0; i < values.length; i++) {
				String[] stringValues = extractDisplayStrings(values[i]);
				TableItem tableItem = null;
				if (i < tableSize) {
					tableItem = table.getItem(i);
				} else {
					tableItem = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
				}
				tableItem.setText(stringValues);
				// The bold font is built once from the first row's font and reused for every later
				// row and update.
				if (boldFont == null) {
					normalFont = tableItem.getFont();
					FontData[] fontDatas = tableItem.getFont().getFontData();
					for (int ii = 0; ii < fontDatas.length; ii++) {
						fontDatas[ii].setStyle(fontDatas[ii].getStyle() | SWT.BOLD);
					}
					boldFont = new Font(tableItem.getDisplay(), fontDatas);
				}
				boolean selected = false;
				// A row is bold only when its data is an AVValueItem array whose first entry is a
				// TilesValueItem that reports isSelected. Every other row gets normalFont, which
				// also resets a row that was bold before.
				if (values[i] instanceof AVValueItem[] && ((AVValueItem[]) values[i])[0] instanceof TilesContentAreaTableData.TilesValueItem) {
					TilesContentAreaTableData.TilesValueItem valueItem = (TilesContentAreaTableData.TilesValueItem) ((AVValueItem[]) values[i])[0];
					selected = valueItem.isSelected();
				}
				if (selected)
					tableItem.setFont(boldFont);
				else
					tableItem.setFont(normalFont);
				// Storing the value items lets the selection handlers read the columns back.
				tableItem.setData(values[i]);
			}
			int valueSize = values.length;
			// For example, with 5 existing rows and 3 values, indices 3 through 4 are removed.
			if (valueSize < table.getItemCount()) {
				table.remove(valueSize, table.getItemCount() - 1);
			}
		}
	}
}
