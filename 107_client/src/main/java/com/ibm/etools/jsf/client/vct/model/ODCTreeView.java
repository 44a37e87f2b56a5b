/*
 * Builds an editor-side model of a tree control from its DOM element. setNode reads id, icon
 * style, size and the two boolean options from attributes, then scans the element's direct
 * children. Children with the tree's own prefix named treeNodeAttr become child models, and a
 * treeTable child adds its treeColumn elements to the column list, which switches the control into
 * tree-table mode. The size setters check a value before storing it, while id and icon style are
 * stored as given.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class ODCTreeView extends AbstractODCControl implements ODCControl, ODCNames {

	private static final String CONTROL_NAME = 
		Messages._UI_ODC_TOOLS_ODCTreeView_Tree_View_1;
	
	private String fId;
	private String fWidth;
	private String fHeight;
	/**
	 * Kept as Boolean objects; the is-methods turn them into primitives through getBooleanValue
	 * and the setters go through getBooleanObject.
	 */
	private Boolean rootVisibleFlag;
	private Boolean enableSelect;
	private boolean isTreeTable;
	/**
	 * Holds references to the column DOM nodes themselves, filled only by setNode.
	 */
	private ArrayList<Node> columns = new ArrayList<Node>();
	private String fSystemIconStyle;
	/**
	 * @return Returns the id.
	 */
	@Override
	public String getId() {
		return fId;
	}
	/**
	 * @param id The id to set.
	 */
	@Override
	public void setId(String id) {
		this.fId = id;
	}
	
	public String getSystemIconStyle() {
		return fSystemIconStyle;
	}
	public void setSystemIconStyle(String iconStyle) {
		fSystemIconStyle = iconStyle;
	}
	
	
	
	@Override
	protected HTMLCommand getInsertCommand(NodeFactory nodeFactory) {
		return new InsertODCSolidCommand(nodeFactory);
	}

	@Override
	protected String getControlName() {
		return CONTROL_NAME ;
	}
	
	protected String getLocalTagName() {
		return "tree"; //$NON-NLS-1$
	}

	@Override
	public void setNode(Node node) {
		super.setNode(node);
		fId = getAttribute("id"); //$NON-NLS-1$
		fSystemIconStyle = getAttribute("systemIconStyle"); //$NON-NLS-1$
		fWidth = getAttribute("width"); //$NON-NLS-1$
	    fHeight = getAttribute("height"); //$NON-NLS-1$
	    rootVisibleFlag = getBooleanObjectAttribute("rootVisibleFlag"); //$NON-NLS-1$
	    enableSelect = getBooleanObjectAttribute("enableSelect"); //$NON-NLS-1$
	    isTreeTable = false;
	    
	    String odcPrefix = node.getPrefix();
		// A missing prefix becomes "" so equals can be called on it below; a child matches only
		// when its own prefix equals this string.
		if (odcPrefix == null) odcPrefix = ""; //$NON-NLS-1$
		
		Node n1, n2;
		
		n1 = node.getFirstChild();
		while (n1 != null) {
			// The next sibling is read before the current child is handled, so the walk goes on
			// from a saved reference.
			n2 = n1.getNextSibling();
			if(odcPrefix.equals(n1.getPrefix()) && "treeNodeAttr".equalsIgnoreCase(n1.getLocalName())){ //$NON-NLS-1$
				ODCTreeNodeAttr nodeAttr = new ODCTreeNodeAttr();
				nodeAttr.setNode(n1);
				addChild(nodeAttr);
			} else if (odcPrefix.equals(n1.getPrefix()) && "treeTable".equalsIgnoreCase(n1.getLocalName())) { //$NON-NLS-1$
				// collect the tree table's column definitions
				Node n21 = n1.getFirstChild();
				while (n21 != null) {
					Node n22 = n21.getNextSibling();
					if(odcPrefix.equals(n21.getPrefix()) && "treeColumn".equalsIgnoreCase(n21.getLocalName())) { //$NON-NLS-1$
						columns.add(n21);
					}
					n21 = n22;
				}	
				// A treeTable with no treeColumn children leaves tree-table mode off.
				if(columns.size() >0)
					isTreeTable = true;
			}
			n1 = n2;
		}
	}
	
    public String getHeight() {
		return fHeight;
	}
	
	public String getWidth() {
		return fWidth;
	}
	
	/**
	 * Validation runs first, so a rejected value throws and the previous height is kept; setWidth
	 * follows the same order.
	 */
	public void setHeight(String string) throws ODCAttributeValueException {
		validateNonNegativeIntegerOrPercentageAttrValue(string);
		fHeight = string;
	}
		
	public void setWidth(String string) throws ODCAttributeValueException {
		validateNonNegativeIntegerOrPercentageAttrValue(string);
		fWidth = string;
	}
	
	public boolean isEnableSelect() {
		return getBooleanValue(enableSelect);
	}

	public boolean isRootVisibleFlag() {
		return getBooleanValue(rootVisibleFlag);
	}
		
	public void setEnableSelect(boolean b) {
		enableSelect = getBooleanObject(enableSelect, b);
	}
	public void setRootVisibleFlag(boolean b) {
		rootVisibleFlag = getBooleanObject(rootVisibleFlag, b);
	}
	
	public boolean isTreeTable() {
		return isTreeTable;
	}

	public ArrayList getColumns() {
		return columns;
	}

}
