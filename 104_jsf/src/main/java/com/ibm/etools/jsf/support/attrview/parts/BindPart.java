/*
 * Binding editor whose button opens a page data selection dialog and binds the chosen data node to
 * an attribute of a target node. The attribute defaults to "value"; the target is either given
 * through setTargetNode or taken from the end of the editor's current selection range. Binding
 * runs as a command in the active edit domain and leaves the text field unchanged. On success the
 * value listener gets a fixed marker string in place of the text content.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.w3c.dom.Node;

public class BindPart extends BindBrowsePart {
	private String attributeName = "value";
	private Node targetNode = null;
	/**
	 * This class's own categories, separate from the superclass's private array; browse() and the
	 * accessors below read and write only this one.
	 */
	private String categories[] = new String[]{"Server Side"};

	 public BindPart(Composite parent, String label){
		super(parent, label);
	 }
	 public BindPart(Composite parent, String label, String attributeName){
		super(parent, label);
		this.attributeName = attributeName;
	 }
	 public BindPart(Composite parent, String label, AttributesFolder folder){
		super(parent, label, folder);
	 }
	 protected void browse(TypedEvent event) {
		// No model means update() found no node, so the dialog is not shown.
		if (model == null) return;
		if (categories == null) categories = new String[]{"Server Side"};
		SelectPageDataDialog dialog = new SelectPageDataDialog(getParent().getShell(), model, categories);
		if(dialog.open() == Window.OK){
			// bind the selected page data node to the target node's attribute
			HTMLEditDomain domain = (HTMLEditDomain)ActionUtil.getActiveHTMLEditDomain();
			// The fallback target is stored in targetNode, so later binds reuse it instead of
			// reading the selection again.
			if (targetNode == null)
				targetNode = ((HTMLSelectionMediator)domain.getSelectionMediator()).getRange().getEndContainer();
			// With no explicit target and no selection container there is nothing to bind, so the
			// dialog result is dropped.
			if (targetNode == null)
				return;
			IPageDataNode selected = dialog.getSelectedNode();
			domain.execCommand(BindingUtil.generateBindingCommand(targetNode, attributeName, selected, true));

			if(valueListener != null) {
				Event evt = new Event();
				// "#BROWSE_OK#" tells the listener a bind has finished; the event source is a new,
				// empty SWT Event.
				valueListener.valueChanged(new PropertyValueStringEvent(evt, this, "#BROWSE_OK#"));
			}
		}
	}		
	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createBrowseButton(getRoot(),"compute");
	}
	/**
	 * An explicit target set here takes precedence over the selection range in browse().
	 */
	public void setTargetNode(Node node) {
		this.targetNode = node;
	}
	public String[] getCategories() {
		return categories;
	}
	public void setCategories(String categories[]) {
		this.categories = categories;
	}
}
