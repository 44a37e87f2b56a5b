/*
 * Base for free layout spacer commands. It finds the layout table around the current selection,
 * and it reads or writes spacer-related state kept in the design page's insertion configuration.
 * Each accessor fetches that configuration again through the editing domain's design part.
 * Commands that set a pre-range, a pre-node list or the removed flag in one step and read them in
 * a later step therefore share that state through the free layout support, not through fields.
 * When the page has no free layout support, the setters do nothing and the getters return null or
 * false.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.TableRowColumnCommand;
import com.ibm.etools.webedit.commands.table.TableMatrix;
import com.ibm.etools.webedit.common.internal.utils.FreeLayoutUtilBase;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public abstract class FreeLayEditSpacerCommand extends TableRowColumnCommand {
	
	/**
	 * The command is enabled exactly when getSelectedLayoutTable finds a table.
	 */
	@Override
	protected boolean canExecuteTableAction() {
		Element ele = getSelectedLayoutTable();
		if(ele != null){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Free layout mode uses the same test as normal mode.
	 */
	@Override
	protected boolean canExecuteTableActionForFlm() {
		return this.canExecuteTableAction();
	}

	public FreeLayEditSpacerCommand(String LABEL) {
		super(LABEL);
	}
	
	/**
	 * Returns the layout table of the current selection, or null if there is none.
	 */
	protected Element getSelectedLayoutTable(){
		// The table matrix is asked first. The DOM ancestor walk runs only when the matrix or its
		// table element is null.
		TableMatrix matrix = getMatrix(null, true);
		if (matrix != null && matrix.getTableElement() != null) {
			return matrix.getTableElement();
		
		} else {
			Node node;
			// A range selection starts the walk at its end container; otherwise the walk starts at
			// the first node of the node list.
			if(getRange() != null){
				node = getRange().getEndContainer();
			}else{
				node = getNodeList().item(0);
			}
			// Ancestors are climbed until a layout table is found. Passing the document root ends
			// the loop and gives null.
			while (node != null) {
				if (FreeLayoutUtilBase.isLayoutTable(node)) {
					return (Element)node;
				}
				
				node = node.getParentNode();
			}
			return null;
		}
	}
			
	/**
	 * Returns the nearest layout table enclosing the given table, or null.
	 */
	protected Element getParentLayoutTable(Element table){
		// The walk starts at the parent, so a layout table passed in is never returned as its own
		// parent.
		Node node = table.getParentNode();
		while(node != null){
			if(FreeLayoutUtilBase.isLayoutTable(node)){
				return (Element)node;
			}
			node = node.getParentNode();
		}
		
		return null;
	}
	
	protected boolean isSpacerCellElement(Node startContainer){
		return FreeLayoutSupportUtil.isSpacerCellElement(startContainer);
	}
	
	protected Element getSpacerElement(Element td){
		return FreeLayoutSupportUtil.getSpacerElement(td);
	}

	protected void setPreRange(Range aRange){
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame!=null){
			InsertionConfiguration conf = frame.getInsertionConfig();
			conf.setPreRange(aRange);
		}
	}
	
	protected Range getPreRange(){
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame!=null){
			InsertionConfiguration conf = frame.getInsertionConfig();
			return conf.getPreRange();
		}
		return null;
	}
	
	protected void setPreNodeList(NodeList aNodeList){
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame!=null){
			InsertionConfiguration conf = frame.getInsertionConfig();
			conf.setPreNodeList(aNodeList);
		}
	}
	
	protected NodeList getPreNodeList(){
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame!=null){
			InsertionConfiguration conf = frame.getInsertionConfig();
			return conf.getPreNodeList();
		}
		return null;
	}
	

	/**
	 * Gives false when the page has no free layout support, the same as when the flag is not set.
	 */
	protected boolean isRemovedSpacerFile(){
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame!=null){
			InsertionConfiguration conf = frame.getInsertionConfig();
			return conf.isSpacerFileRemoved();
		}
		return false;
	}

	protected void setRemovedFlag(boolean aFlag){
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame!=null){
			InsertionConfiguration conf = frame.getInsertionConfig();
			conf.setRemovedFlag(aFlag);
		}
	}
	

	protected boolean hasSpacerFile() {
		// Only the table found by getSelectedLayoutTable is checked, so no selected layout table
		// means false.
		Element table = getSelectedLayoutTable();
		if(table != null){
			return FreeLayoutSupportUtil.hasSpacerFile(table);
		}
		return false;
	}
}
