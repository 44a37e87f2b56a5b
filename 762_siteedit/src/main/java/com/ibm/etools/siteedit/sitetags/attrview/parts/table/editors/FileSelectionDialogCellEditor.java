/*
 * A JFace table cell editor that pairs a single-line text field with a "..." button; the button's
 * popup menu offers Browse and Import. Both choices call the DocumentUtil's file utility with the
 * tag name, attribute name and file type given at construction. DialogCellLayout places the button
 * at the right edge at its preferred width and gives the text field the rest. Choosing a menu item
 * opens the dialog, checks the returned path, stores it in the text and applies the value. The
 * isFileSelecting flag and the menu's enabled state keep focus changes during a dialog or menu
 * from ending the edit. Keyboard traversal moves focus between text and button, and Escape
 * cancels.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts.table.editors;

import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class FileSelectionDialogCellEditor extends DialogCellEditor
implements  SelectionListener
{
	 /**
	  * Outer composite returned as the cell control and parent of both the text field and the
	  * button.
	  */
	 private Composite editor;
	    private Text text;
	    /**
	     * The cell editor's button.
	     */
	    protected Button result;

	    /**
	     * When there are multiple items, pressing the button can cause
	     * this popup menu to appear.
	     */
	    protected Menu menu;

	    /**
	     * The cell editor's menu items. 
	     * This value is initialized by createSubMenu method. 
	     */
	    protected MenuItem[] menuItems;

	    /**
	     * The cell editor's proxy receiver. 
	     */
	    private Control contents;

	    /**
	     * These four values are passed unchanged to the file utility's selectFile and importFile
	     * calls.
	     */
	    private DocumentUtil docUtil;
	    private String tagName;
	    private String attributeName;
	    private int fileType;
	    /**
	     * True only while a browse or import dialog is open; both focus-lost handlers check it so
	     * the dialog taking focus doesn't end the edit.
	     */
	    private boolean isFileSelecting;

	    /**
	     * If there are more than one item, they are appeared 
	     * to the drop-down menu.
	     */
	    protected String[] items = { 
	    		PropertyPageStrings.BUTTON_BROWSE,
	    		PropertyPageStrings.BUTTON_IMPORT
	    		};
	    
	    /**
	     * Menu index that opens the browse dialog; any other index opens import. With items
	     * ordered Browse then Import, index 0 browses and index 1 imports.
	     */
	    private int BROWSE_INDEX = 0;
	    
	    /**
	     * super(parent) already builds the controls through createControl, so these fields are
	     * still unset while it runs; they are first read when a menu item is chosen.
	     */
	    public FileSelectionDialogCellEditor(Composite parent, DocumentUtil docUtil, String tagName, String attributeName, int fileType) {
	        super(parent);
	        this.docUtil = docUtil;
	        this.tagName = tagName;
	        this.attributeName = attributeName;
	        this.fileType = fileType;
	        this.isFileSelecting =false;
	    }
	    
	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
	     */
	    protected Control createControl(Composite parent) {
	        // Font and background are taken from the parent so the editor matches the table cell.
	        Font font = parent.getFont();
	        Color bg = parent.getBackground();
	        editor = new Composite(parent, getStyle());
	        editor.setFont(font);
	        editor.setBackground(bg);
	        editor.setLayout(new DialogCellLayout()); 

	        // init contents
	        contents = createContents(editor);
	        // doGetValue reads the text field just created, so this writes its current content
	        // back into it.
	        updateContents(doGetValue());

	        // createButton also assigns result itself and builds the first popup menu.
	        result = createButton(editor);
	        result.setFont(font);
	        result.addKeyListener(new KeyAdapter() {
	            public void keyReleased(KeyEvent e) {
	                // Releasing Escape on the button cancels the edit, just as the button's
	                // traverse handler does.
	                if (e.character == '\u001b') { // Escape character
	                    fireCancelEditor();
	                }
	            }
	        });

	        // The editor handles both button clicks and menu picks in widgetSelected.
	        result.addSelectionListener(this);
	        setValueValid(true);
	        return editor;
	    }
	    
	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
	     */
	    protected Object doGetValue() {
	    	String contents = text.getText();
	    	if( contents == null )
	    	contents = "";
	        // The value is whatever the text field holds, so typed edits and chosen paths both
	        // come through here.
	        return text.getText();
	    }
	    
	    /* (non-Javadoc)
	     * Method declared on DialogCellEditor.
	     */
	    protected void updateContents(Object value) {
	        // text is still null until createContents has run, and then the call does nothing; a
	        // null value clears the field.
	        if (text!= null) {
	        	if(value != null ) {
	        	       text.setText(value.toString());
	        	}else {
	        		text.setText("");
	        	}
	        }
	    }
	    
	    
	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.DialogCellEditor#createContents(org.eclipse.swt.widgets.Composite)
	     */
	    protected Control createContents(Composite cell) {
	        text = new Text(cell, SWT.SINGLE);
	        text.setFont(cell.getFont());
	        text.setBackground(cell.getBackground());
	        text.addTraverseListener(new TraverseListener() {
	            public void keyTraversed(TraverseEvent e) {
	                // Escape cancels and Return applies; each case sets doit to false so SWT's
	                // default traversal doesn't also run.
	                if (e.detail == SWT.TRAVERSE_ESCAPE) {   // Escape key
	                    FileSelectionDialogCellEditor.this.handleCancelEditor();
	                    e.doit = false;
	                }
	                
	                if (e.detail == SWT.TRAVERSE_RETURN) {  // enter key
	                    FileSelectionDialogCellEditor.this.handleApplyEditorValue();
	                    e.doit = false;
	                }
	                
	                // Tab moves focus to the button; Shift-Tab is passed to the editor composite's
	                // Traverse listeners as a new event.
	                if (e.detail == SWT.TRAVERSE_TAB_NEXT) {  // tab next
	                    FileSelectionDialogCellEditor.this.result.setFocus();
	                    e.doit = false;
	                }
	                if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {  // tab previous
	                    Event event = new Event();
	                    event.detail = e.detail;
	                    FileSelectionDialogCellEditor.this.getControl().notifyListeners(SWT.Traverse, event);
	                    e.doit = false;
	                }
	            }
	        });

	        text.addFocusListener(new FocusAdapter() {
	            public void focusLost(FocusEvent e) {
	                // Focus moving to the button keeps the edit open; otherwise the edit ends only
	                // when the menu is disabled and no dialog is open.
	                if (FileSelectionDialogCellEditor.this.result.isFocusControl() == false) {
	                	// focusLost is also called while a menu item or a file dialog is in use
		                if(!FileSelectionDialogCellEditor.this.menu.getEnabled() && isFileSelecting==false){
		                 FileSelectionDialogCellEditor.this.focusLost();
		                }
	                }
	            }
	        });
	        
	        return text;
	    }
	    
	    /**
	    * Handle a cancel action
	    */
	   private void handleCancelEditor() {
	       fireCancelEditor();
	   }

	   /**
	    *  Handle focus forwarding for the apply action
	    */
	   private void handleApplyEditorValue() {
	       fireApplyEditorValue();
	   }

	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.DialogCellEditor#createButton(org.eclipse.swt.widgets.Composite)
	     */
	    protected Button createButton(Composite parent) {
	        result = new Button(parent, SWT.DOWN);
	        result.setText("..."); //$NON-NLS-1$
	        result.addTraverseListener(new TraverseListener() {
	            public void keyTraversed(TraverseEvent e) {
	                if (e.detail == SWT.TRAVERSE_ESCAPE) { // Escape key
	                    FileSelectionDialogCellEditor.this.handleCancelEditor();
	                    e.doit = false;
	                }
	                
	                int detail = e.detail;
	                // Tab from the button is passed to the editor composite's Traverse listeners,
	                // and Shift-Tab returns focus to the text field.
	                if (e.detail == SWT.TRAVERSE_TAB_NEXT) {  // tab next
	                    Event event = new Event();
	                    event.detail = e.detail;
	                    FileSelectionDialogCellEditor.this.getControl().notifyListeners(SWT.Traverse, event);
	                    e.doit = false;
	                }
	                
	                if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {  // tab previous
	                    FileSelectionDialogCellEditor.this.text.setFocus();
	                    e.doit = false;
	                }
	            }
	        });

	        result.addFocusListener(new FocusAdapter() {
	            public void focusLost(FocusEvent e) {
	                // Ends the edit only when focus went somewhere other than the text field and
	                // no dialog is open.
	                if (FileSelectionDialogCellEditor.this.text.isFocusControl() == false && isFileSelecting == false) {
	                    FileSelectionDialogCellEditor.this.focusLost();
	                }
	            }
	        });

	        result.setVisible(true);
	        result.setFocus();

	        // Builds the popup menu now; each later button click calls createSubMenu again.
	        createSubMenu(result);
	        return result;
	    }
	    

	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.DialogCellEditor#dispose()
	     */
	    public void dispose() {
	        // After the superclass dispose, each control this class created is disposed and its
	        // field set to null.
	        super.dispose();
	        
	        if (text != null) {
	            text.dispose();
	            text = null;
	        }
	        
	        if (result != null) {
	            result.dispose();
	            result = null;
	        }
	        
	        if (menu != null) {
	        	menu.dispose();
	        	menu = null;
	        }
	        
	        if (menuItems != null) {
	        	for(int i=0; i<menuItems.length; i++) {
	        		menuItems[i].dispose();
		        	menuItems[i] = null;
	        	}
	        	menuItems = null;
	        }
	    }

	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.DialogCellEditor#doSetFocus()
	     */
	    protected void doSetFocus() {
	        // Selects the whole text so typing replaces it.
	        if (text != null) {
	            text.selectAll();
	            text.setFocus();
	        } 
	    }

	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.DialogCellEditor
	     */
	    protected Object openDialogBox(Control cellEditorWindow) {
	        // Values come from the popup menu through browse, not from this hook.
	        return null;
	    } 
	    
	    /**
	     * Pops up a menu with the items as its menu items. 
	     * @param button the button that owns the popup menu
	     */
	    protected void createSubMenu(Button button) {
	        // Each call makes a new Menu and new items, all with this editor as their listener,
	        // and shows the menu at once; the fields keep only the newest ones.
	        if (items != null) { 
	        	menu = new Menu(button);

	            menuItems = new MenuItem[items.length];
	        	for (int i = 0; i < items.length; i++) {
	                menuItems[i] = new MenuItem(menu, SWT.PUSH);
	                menuItems[i].setText(items[i]);
	                menuItems[i].addSelectionListener(this);
	            }

	            menu.setVisible(true);
	        }
	    } 

	    /**
	     * Places the menu just below the button: its parent-relative top-left is moved down by its
	     * height, then mapped to display coordinates. For example, a button at (150, 0) with
	     * height 20 puts the menu at the display point for (150, 20).
	     */
	    private void setLocation() {
	        Point p = result.getLocation(); 
	        Rectangle r = result.getBounds();
	        p.y = p.y + r.height;
	        p = result.getParent().toDisplay(p);
	        menu.setLocation(p.x, p.y);
	    }
	    

	    
	    /**
	     * Opens the browse or the import dialog for the given menu index.
	     */
	    protected Object browse(int index) {
	    	// Null when no DocumentUtil was given, and widgetSelected then does nothing.
	    	if(docUtil == null) return null;
	    	if( index == BROWSE_INDEX )
	    		return openBrowseDialog(result.getParent());
	    	else
	    		return openImportDialog(result.getParent());
	    }
	        
	    private Object openBrowseDialog(Control cellEditorWindow) {
	    	// Set for as long as selectFile blocks, so the focus-lost handlers ignore the dialog
	    	// taking focus.
	    	this.isFileSelecting = true;
	    	String filePath = docUtil.getFileUtil().selectFile(cellEditorWindow.getShell(), tagName, attributeName, fileType, true);
	    	this.isFileSelecting = false;
			return filePath;
	    } 
	    private Object openImportDialog(Control cellEditorWindow) { 
	    	// Same guard as the browse dialog, around importFile.
	    	this.isFileSelecting = true;
	    	String filePath = docUtil.getFileUtil().importFile(cellEditorWindow.getShell(), tagName, attributeName, fileType);
	    	this.isFileSelecting = false;
			return filePath;
	    } 
	    

		// **************************************************************
		// SelectionListener
		//
		public void widgetSelected(SelectionEvent e) {
			Object newValue = null;
			// Any widget other than the button is a menu item, and its index chooses browse or
			// import.
			if ( e.widget != result ) {
				// select a menu item in the popup menu
		 	    int index = -1;
		 	    for (int i = 0; i < menuItems.length; i++) {
		 	        if (menuItems != null && e.widget == menuItems[i]) {
		 	            index = i;
		 	            break;
		 	        }
		 	    }
		 	    
	 	        // No matching item leaves newValue null, and nothing changes.
	 	        if (index != -1) {
	 	            newValue = browse(index);
			     	if (newValue != null) {
		                // A valid path marks the editor dirty and becomes the text; an invalid one
		                // only sets the error message with the path bound into it. Either way the
		                // value is then applied, while a null result from browse skips all of
		                // this.
		                boolean newValidState = isCorrect(newValue);
		                if (newValidState) {
		                    markDirty();
		                    doSetValue(newValue);
		                } 
		                else {
		                    // try to insert the current value into the error message.
		                    setErrorMessage(NLS.bind(getErrorMessage(), newValue.toString()));
		                }
		                fireApplyEditorValue();
		               }
	 	        }
			}else {
				// select a button and have it selected
				Button btn = (Button) e.widget;
		        // A button click rebuilds the menu and moves it below the button.
		        createSubMenu(btn);
		        setLocation();
			}
		}
		 public void widgetDefaultSelected(SelectionEvent event) {
		 }

		 

	    /**
	     * The button sits at the right edge at its preferred width and full height, and the text
	     * gets the remaining width. For example, a 300-wide cell with a 24-wide button gives the
	     * text 0 to 276 and the button 276 to 300.
	     */
	    private class DialogCellLayout extends Layout {
	        public void layout(Composite editor, boolean force) {
	            Rectangle bounds = editor.getClientArea();
	            Point size = result.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
	            if (contents != null)
	                contents.setBounds(0, 0, bounds.width - size.x, bounds.height);
	            result.setBounds(bounds.width - size.x, 0, size.x, bounds.height);
	        }
	        /**
	         * When both hints are given they are returned unchanged; otherwise the width is the
	         * button's preferred width alone and the height is the larger of the text and button
	         * heights.
	         */
	        public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
	            if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
	                return new Point(wHint, hHint);
	            Point contentsSize = contents.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
	            Point buttonSize = result.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
	            // Just return the button width to ensure the button is not clipped
	            // if the label is long.
	            // The label will just use whatever extra width there is
	            Point result = new Point(buttonSize.x, Math.max(contentsSize.y, buttonSize.y));
	            return result;
	        }
	    }
	    
	    /*
	     * (non-Javadoc)
	     * @see org.eclipse.jface.viewers.DialogCellEditor#fireEditorValueChanged(boolean, boolean)
	     */
	    protected void fireEditorValueChanged(boolean oldValidState, boolean newValidState) {
	        super.fireEditorValueChanged(oldValidState, newValidState);
	    }
}
