/*
 * Generates a data-object table, a form whose rows are the node's selected children, and is the
 * callback object for its template. perform stores the node, runs the JSTL template only when the
 * node has children, then clears the node, so index-based getters work only during generation.
 * Selected "wdotable" children are not counted themselves; their selected descendants are
 * flattened into one index sequence that getLabel, getControl and getChildId share. Each row is
 * rendered by a fresh DatagridGenerator or BeanGenerator whose parent bean name starts with this
 * table's id. Button, alignment and mode settings come from the node's IDataObjectModel.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.DataObjectTableInterface;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IDataObjectModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;

public class DataObjectTableGenerator extends TableGenerator implements DataObjectTableInterface {

	/**
	 * Set to "submit" on first read by getSubmitId; nothing here assigns another value.
	 */
	private String submitButtonId = null;
	private String deleteButtonId = null;
	
	public String perform(ICodeGenNode node) {

		String content = "";
		
		setCodeGenNode(node);
		// Selection is not checked here, so a node whose children are all unselected still reaches
		// the template.
		if(getCodeGenNode().getChildren().size() == 0) 
		{
			content = "";
		}
		else 
		{
			IGenerationTemplate template = getTemplate();
			if(template != null) 
			{
				content = template.generate(this);
			}
			else
			{
				content = "" ;	
			}	
		}
		// reset code gen node to null once control is generated
		setCodeGenNode(null);
		
		return content;
	}

	/**
	 * @see DataObjectTableInterface#hasSubmitButton()
	 */
	public boolean hasSubmitButton() {
		return ((IDataObjectModel) getCodeGenNode().getCodeGenModel()).isCreateSubmitButton();
	}

	public String getSubmitId() {
		if(submitButtonId == null) 
		{
			submitButtonId = "submit";	
		}
		
		return submitButtonId;
	}

	public String getSubmitLabel() {
		// Reads the label from getModel(), while hasSubmitButton reads the node's own model; both
		// must be an IDataObjectModel.
		return ((IDataObjectModel) getModel()).getSubmitButtonLabel();		
	}

	public String getSubmitActionRef() {
		return "dummy";
	}

	public boolean hasDeleteButton() {
		return ((IDataObjectModel) getCodeGenNode().getCodeGenModel()).isCreateDeleteButton();
	}

	public String getDeleteId() {
		if(deleteButtonId == null) 
		{
			deleteButtonId = "delete";	
		}
		return deleteButtonId;
	}

	public String getDeleteLabel() {
		return ((IDataObjectModel) getModel()).getDeleteButtonLabel();
	}

	public String getDeleteActionRef() {
		return "dummy";
	}

	public String getId() {
		return getBindingAttribute().getName(getPageDataNode());
	}

	/**
	 * Returns a localized "no child found" text when the index is outside the flattened range.
	 */
	public String getLabel(int index) {
		String label = ResourceHandler.getString("DataObjectTableGenerator.no_child_found");
		ICodeGenNode childNode = getCodeGenNode(getCodeGenNode(), index);
		if(childNode != null) {						
			 label = childNode.getLabel();
	    }  
		return label;
	}


	public int getChildCount() {
		return getChildCount(getCodeGenNode());		
	}

	/**
	 * Counts selected leaves recursively: children [a, wdotable{b, c}, d unselected] give 1 + 2 =
	 * 3. An unselected wdotable adds nothing, whatever it holds.
	 */
	private int getChildCount(ICodeGenNode node) {
		List children = node.getChildren();
		
		int childCount = 0;
		for(Iterator it = children.iterator(); it.hasNext();) {
			ICodeGenNode child = (ICodeGenNode) it.next();
			if(child.isSelected()) {
				if(child.getControlId().equals("wdotable")) {
					childCount += getChildCount(child);
				}
				else {
					childCount++;
				}
			}
		}
		return childCount;
	}

	public String getControl(int index) {		
		ICodeGenNode childNode = getCodeGenNode(getCodeGenNode(), index);
		StringBuffer buffer = new StringBuffer();
		if(childNode != null) {						
			JSTLGeneratorBase childGenerator = getChildGenerator(childNode);
			IGenerationTemplate template = childGenerator.getTemplate();
			if(template != null) 
			{
				buffer.append(template.generate(childGenerator));
			}
	    }  

		return buffer.toString();
	}

	/**
	 * Maps a flat index to a node with the same walk as getChildCount. With [a, wdotable{b, c}, e]
	 * and i=2: a takes 0, the group spans 1..2, so it recurses with 2-1=1 and returns c; i=3
	 * returns e. An out-of-range index gives null.
	 */
	private ICodeGenNode getCodeGenNode(ICodeGenNode node,  int i) {
		ICodeGenNode child = null;
		
		int childCount = getChildCount(node);
		
		if(i < 0 || i >= childCount) {
			return child;
		}
		List childList = node.getChildren();
		int index = 0;
		for(Iterator it = childList.iterator(); it.hasNext();) {
			ICodeGenNode childNode = (ICodeGenNode) it.next();
			if(childNode.isSelected()) {
				if(childNode.getControlId().equals("wdotable")) {
					// childCount is reused for the group's own count; the total was only needed
					// for the range check.
					childCount = getChildCount(childNode);
					if(i < index+childCount) {
						return getCodeGenNode(childNode, i - index);
					}
					index += childCount;
				}
				else {
					if(i == index) {
						return childNode;
					}
					index++;
				}
			}
		}
		
		return child;
	}

	/**
	 * Nested datagrids get a nested DatagridGenerator; every other control goes to BeanGenerator.
	 * The parent name is this table's id, plus the reference name when there is one, e.g.
	 * "customer.address".
	 */
	private JSTLGeneratorBase getChildGenerator(ICodeGenNode childNode) {
		String childControlId = childNode.getControlId();
		String referenceName = getReferenceName(getCodeGenNode(),childNode);
		JSTLGeneratorBase child;
		if(childControlId.equals("datagrid")) {
			DatagridGenerator datagridGen = new DatagridGenerator();
			datagridGen.setIsNested(true);
			if(referenceName != null) 
			{
				datagridGen.setParentBeanName(getId() + "." + referenceName);
			}
			else
			{
				datagridGen.setParentBeanName(getId());
			}
			child = datagridGen;
		}
		else {
			// bean class handles other controls
			BeanGenerator beanGen = new BeanGenerator();
			if(referenceName != null) 
			{
				beanGen.setParentBeanName(getId() + "." + referenceName);
			}
			else
			{
				beanGen.setParentBeanName(getId());
			}
			child = beanGen;
		}
		child.setCodeGenNode(childNode);
		return child;	
	}

	public String getChildId(int i) {
	   // The index must lie within getChildCount, since the lookup returns null outside that
	   // range.
	   ICodeGenNode childNode = getCodeGenNode(getCodeGenNode(), i);
       	
	   IPageDataNode pdn = childNode.getEnclosedNode();
	   return getBindingAttribute().getName(pdn);
	}


	public boolean isCreateDataObject() {
		// Control type 2 means create mode here; 1 and 0 mean update and display-only in the
		// methods below.
		return ((IDataObjectModel) getCodeGenNode().getCodeGenModel()).getControlType() == 2;
	}


	public boolean isUpdateDataObject() {
		return ((IDataObjectModel) getCodeGenNode().getCodeGenModel()).getControlType() == 1;
	}
	
	
	public int getActionType() {
		return ((IDataObjectModel) getCodeGenNode().getCodeGenModel()).getActionType();
	}

	public boolean isDisplayOnlyDataObject() {
		return ((IDataObjectModel) getCodeGenNode().getCodeGenModel()).getControlType() == 0;
	}

	/**
	 * Counts only direct selected children whose control id is "input" or "combobox"; unlike
	 * getChildCount, it does not look inside wdotable groups.
	 */
	public int getInputColumnCount() {
		int childCount = 0;
		List children = getCodeGenNode().getChildren();
		for(Iterator it = children.iterator(); it.hasNext();) {
			ICodeGenNode child = (ICodeGenNode) it.next();
			if(child.isSelected()) {
				String controlId = child.getControlId();
				if(controlId.equals("input") || controlId.equals("combobox")) {
					childCount++;
				}
			}
		}
		return childCount;
	}

	/**
	 * @see DataObjectTableInterface#getInputChildId(int)
	 */
	public String getInputChildId(int index) {
		String id = null;
		int inputColumnCount = getInputColumnCount();
		// Returns null outside 0..count-1; inside, it walks direct children counting only inputs
		// and comboboxes, so index 1 with [input, label, combobox] gives the combobox's name.
		if(index < 0 || index >= inputColumnCount) {
			return id; 
		}
		int count = 0;
		List children = getCodeGenNode().getChildren();
		for(Iterator it = children.iterator(); it.hasNext();) {
			ICodeGenNode child = (ICodeGenNode) it.next();
			if(child.isSelected()) {
				String controlId = child.getControlId();
				if(controlId.equals("input") || controlId.equals("combobox")) {
					if(count == index) {
						id = getBindingAttribute().getName(child.getEnclosedNode());
						break;
					}
                    count++;
				}
			}
		}		
		return id;
	}

	/**
	 * @see DataObjectTableInterface#getFormAction()
	 */
	public String getFormAction() {
		// Uses the active editor on the source editor's workbench page; it gives the file name
		// when the input adapts to IFile, and otherwise the editor input's name.
		IWorkbenchPage page = ((IWorkbenchSite) SourceEditorUtil.getDomain().getEditorSite()).getPage();
		IEditorPart editor = page.getActiveEditor();
		IFile file = (IFile) ((IAdaptable)editor.getEditorInput()).getAdapter(IFile.class);
		if(file != null) {
		  return file.getName();
		}
		else {
			return editor.getEditorInput().getName();
		}
	}

	/**
	 * @see DataObjectTableInterface#getAlignment()
	 */
	public String getAlignment() {
		String alignCode = "";
        // Codes 0, 1 and 2 map to left, center and right; any other value gives an empty string,
        // so no align attribute is written.
        switch (((IDataObjectModel) getCodeGenNode().getCodeGenModel()).getAlignment()) {
        	case 0: alignCode = "align=\"left\"";
        	     break;
        	case 1: alignCode = "align=\"center\"";
        	     break;
        	case 2: alignCode = "align=\"right\"";
        	 	 break;
        	 	 
        } 
        return alignCode;
	}

}
