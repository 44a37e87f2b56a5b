package com.ibm.etools.jsf.client.pagedata.action.command;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Reconciles the dataGridCol children of a dataGrid with the single-attribute children of a page
 * data node, keeping matched columns, renaming unmatched ones, and removing or adding the rest.
 */
public class FixupDataGridColCommand  extends EditRangeCommand {
	
	//Label for the "Fix up DataGrid..." action
	public static final String LABEL_FIXUP_DATAGRID=ResourceHandler.getString("_UI_ODC_TOOLS_PAGEDATA_FIX_UP_DATAGRID_COLUMNS_1");		
	
	private Element dataGrid;
	private IPageDataNode dataSrc;	
	//-----------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------
	public FixupDataGridColCommand(Element dataGrid, IPageDataNode dataSrc ) {
		super(LABEL_FIXUP_DATAGRID);
		this.dataGrid = dataGrid;
		this.dataSrc = dataSrc;
	}
	
	//-----------------------------------------------------------
	// canDoExecute()
	//-----------------------------------------------------------
	protected boolean canDoExecute() {
		// Both the grid element and the data source are required; doExecute dereferences each
		// without further checks.
		return (dataGrid != null)&&(dataSrc != null);
	}
	
	//-----------------------------------------------------------
	// doExecute()
	//-----------------------------------------------------------
	protected void doExecute() {
		Range rng = getRange();
		Document doc = getDocument();
		List dataChildren = dataSrc.getChildren();
		// With no range, document or child list, nothing is changed and the range and label are
		// left unset.
		if ((rng == null)||(doc== null)||(dataChildren==null)) {
			return;
		}
		//Get Datanodes which are binding attribute
		List dataNodes = new ArrayList(dataChildren.size());
		for (int i=0; i<dataChildren.size(); i++) {
			IPageDataNode node = (IPageDataNode)dataChildren.get(i);
			if ( ODCPDUtil.isSingleAttribute(node)) 
			{
				dataNodes.add(node);
			}
		}
		//Tag name for new dataGridCol elements
		String colName = new StringBuffer(dataGrid.getPrefix()).append(':').append("dataGridCol").toString(); //$NON-NLS-1$
		//List for <odc:dataGridCol> elements in <odc:dataGrid> without a matching data node
		List cols = new ArrayList(dataNodes.size());
		Node child = dataGrid.getFirstChild();
		//To find the attribute name, get it as 'attributeName' attribute in checking tag name for dataGridCol
		while(child!=null) {
			String ln = child.getLocalName();
			// Only element children with local name dataGridCol are considered; text nodes and
			// other tags are skipped and left in place.
			if("dataGridCol".equals(ln) && child instanceof Element) { //$NON-NLS-1$
				if(ODCTagUtil.isODCTag(child)) {
					String attrName = ((Element)child).getAttribute("attributeName"); //$NON-NLS-1$
					if(attrName!=null && attrName.length()>0) {
						// Each match removes the data node from the list, so a second column with
						// the same attributeName finds no match and is treated as unmatched.
						int ix = findDataNode(dataNodes, attrName);
						if(ix>=0) dataNodes.remove(ix); //If dataNode exists for that name remove the name from the dataList
						else	cols.add(child);
						
					}
					else cols.add(child);
				}
			}
			child = child.getNextSibling();
		}
		//Reuse unmatched columns for the data nodes without a matching column
		int i = 0; 
		int j = 0; //index for cols
		// Unmatched columns are reused in order for the remaining data nodes; a node with no
		// binding adapter consumes no column, which is why j only advances on a rename. Example: 3
		// unmatched columns and 2 leftover nodes give 2 renames and 1 removal.
		for( ; (j<cols.size())&&(i<dataNodes.size()); i++) {
			IPageDataNode node = (IPageDataNode)dataNodes.get(i);
			IBindingAttribute attr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			if (attr != null) {
				//On update, change attribute name
				String attrName = attr.getName(node);
				((Element)cols.get(j)).setAttribute("attributeName", attrName); //$NON-NLS-1$
				j++;
			}
		}
		//For the remaining col, remove the node
		for( ; j<cols.size(); j++) {
			dataGrid.removeChild((Node)cols.get(j));
		}
		//For the remaining nodes, add to the end of dataGrid
		for( ; i<dataNodes.size(); i++) {
			IPageDataNode node = (IPageDataNode)dataNodes.get(i);
			IBindingAttribute attr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			if (attr != null) {
				String attrName = attr.getName(node);
				Element e = doc.createElement(colName);
				if(e!=null) {
					e.setAttribute("attributeName", attrName); //$NON-NLS-1$
					e.setAttribute("readOnly", "true"); //$NON-NLS-1$ //$NON-NLS-2$
					dataGrid.appendChild(e);
				}
			}
		}
		// Restores the range taken at the start so the selection survives the edit.
		setRange(rng);
		setLabel(LABEL_FIXUP_DATAGRID);
	}
	
	//Return the index of dataNode with 'name'
	private int findDataNode(List dataNodes, String name) {
		// Returns the index of the first node whose bound attribute name equals name, or -1; nodes
		// without a binding adapter never match.
		for(int i = 0;i<dataNodes.size(); i++) {
			IPageDataNode node = (IPageDataNode)dataNodes.get(i);
			IBindingAttribute attr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			if (attr != null) {
				String name1 = attr.getName(node);
				if(name.equals(name1)) return i;
			}
		}
		return -1;
	}
}
