/*
 * A JFace dialog cell editor that edits an attribute's binding as plain text, with a "..." button
 * that opens a page data selection dialog. The cell holds a text field and that button, and
 * traverse listeners on each pass Escape, Return, Tab and Shift-Tab between them and the editor's
 * control. When the dialog closes with OK, a binding command is run through the active HTML edit
 * domain on the stored node and attribute, and the attribute's new value is copied back into the
 * text field. The node must be set to an Element before the dialog is confirmed.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BeanValueCellEditor extends DialogCellEditor {
	private Node node;
	private Text text;
	private Button result;
	private DocumentUtil docUtil = null;
	private IPageDataModel model = null;
	private Composite parent = null;
	/**
	 * Attribute that the binding command writes and that is read back after the dialog.
	 */
	private String attrName = "value"; //$NON-NLS-1$
	/**
	 * When null, openBeanPropertyDialog fills in a single default category, which then stays for
	 * later openings.
	 */
	public String[] categories = null;

	public BeanValueCellEditor(Composite parent, DocumentUtil docUtil) {
		super(parent);
		this.parent = parent;
		this.docUtil = docUtil;
	}
	
	/**
	 * The model is handed to the selection dialog each time it opens.
	 */
	public BeanValueCellEditor(Composite parent, IPageDataModel model) {
		super(parent);
		this.parent = parent;
		this.model = model;
	}
	
	protected Button createButton(Composite parent) {
		result = new Button(parent, SWT.DOWN);
		result.setText("..."); //$NON-NLS-1$
		Image image = JsfPlugin.getDefault().getImage1("compute");
		result.setImage(image);

		// Add a traversal listener on the result editor button
		result.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {			
				// Escape cancels the editor
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					handleCancelEditor();
					e.doit = false;
				}
				// Tab out of the result editor is passed on to the cell editor control
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					// Tab is re-sent as a new Traverse event to the cell editor's control, so
					// leaving the cell is handled there; doit = false stops the button's own
					// traversal.
					Event eDispose = new Event();
					eDispose.detail = e.detail;
					getControl().notifyListeners(SWT.Traverse, eDispose);
					e.doit = false;
				}
				// Shift-tab back to the text field
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					// Shift-Tab stays inside the cell and returns to the text field.
					text.setFocus();
					e.doit = false;
				}
			}
		});		

		return result;
	}

	protected Control createContents(Composite cell) {
		text = new Text(cell, SWT.SINGLE);
		text.setFont(cell.getFont());
		text.setBackground(cell.getBackground());
		
		text.addTraverseListener(new TraverseListener(){
	      public void keyTraversed(TraverseEvent e) {
	        if (e.detail == SWT.TRAVERSE_ESCAPE) {
	          handleCancelEditor();
	          e.doit = false;
	        }
	        // Return causes the value in the text field to be applied
	        if (e.detail == SWT.TRAVERSE_RETURN) {
	          handleApplyEditorValue();
	          e.doit = false;
	        }
	        // Tab to the result button at the right of the text field
	        if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
	          // Tab from the text moves to the button inside the same cell instead of leaving it.
	          result.setFocus();
	          e.doit = false;
	        }
	        // Shift-tab out of the text field is passed on to the cell editor control
	        if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				Event eDispose = new Event();
				eDispose.detail = e.detail;
				getControl().notifyListeners(SWT.Traverse, eDispose);
				e.doit = false;
	        }
	      }
	    });

		return text;
	}

	protected Object doGetValue() {
		// The raw text is returned unchanged; no conversion or check is done.
		return text.getText();
	}

	protected void doSetFocus() {
		if (text != null) {
			text.selectAll();
			text.setFocus();
		}
	}

	public Text getTextControl() {
		return text;
	}
	
	private void handleApplyEditorValue() {
	    fireApplyEditorValue();
	}
	
	private void handleCancelEditor() {
		fireCancelEditor();
	}

	protected Object openDialogBox(Control cellEditorWindow) {
		// The current value is the fallback. Because openBeanPropertyDialog always returns true,
		// the apply event fires even when the dialog is cancelled, and the text is then read
		// again, so a cancel gives back the unchanged value.
		Object result = getValue();
		
		if (openBeanPropertyDialog()) {
			fireApplyEditorValue();
			result = getValue();				
		}

		return result;
	}

	protected void updateContents(Object value) {
		// Guards against a call made before createContents has built the text field.
		if (text == null) {
			return;
		}
		if (value != null) {
			text.setText(value.toString());
		} else {
			text.setText(""); //$NON-NLS-1$
		}
	}
	
	boolean openBeanPropertyDialog() {
		if (this.categories == null) {
			this.categories = new String[] {"Server Side"};
		}
		SelectPageDataDialog dialog = new SelectPageDataDialog(parent
				.getShell(), model, categories);
		if (Window.OK == dialog.open()) {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			IPageDataNode pdNode = dialog.getSelectedNode();
			domain.execCommand(BindingUtil.generateBindingCommand(node, attrName, pdNode, true));
			// The value is read from the element after the command has run, so it shows the
			// binding the command produced.
			String text2 = ((Element)node).getAttribute(attrName);
			text2 = (text2 == null) ? "" : text2; //$NON-NLS-1$
			text.setText(text2);
		}
		return true;
	}

	public void setDocUtil(DocumentUtil docUtil) {
		this.docUtil = docUtil;
	}

	public void setModel(IPageDataModel model) {
		this.model = model;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	/**
	 * @return Returns the categories.
	 */
	public String[] getCategories() {
		return categories;
	}

	/**
	 * @param categories The categories to set.
	 */
	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	/**
	 * Names the value text for accessibility (the column it edits).
	 */
	public void setName(final String name) {
		// Needs createContents to have run first; each call adds another listener, and every one
		// of them sets the name.
		text.getAccessible().addAccessibleListener(new org.eclipse.swt.accessibility.AccessibleAdapter() {
			public void getName(org.eclipse.swt.accessibility.AccessibleEvent e) {
				e.result = name;
			}
		});
	}
}
