/*
 * Binds a JSF data table whose target is either a dataTable or a column inside one. doDataBind
 * resolves the JSF core and html taglib prefixes, picks the grid and any target column, and may
 * widen the bean name to a single list property. It then checks the grid's existing value
 * reference, sets value and var when var is absent, and finally generates column markup and
 * inserts it into the document text. The datagrid and targetColumn fields are set in doDataBind
 * and read by the private helpers, so those helpers depend on it running first.
 */
package com.ibm.etools.jsf.databind.commands;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.generator.DataTableGenerator;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLNode;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This Class provides the basis for construction of DataGrids from JSF components.
 */
public class DataTableCommand extends AbstractDataBindCommand {
	private Document doc;
	private String corePrefix, htmlPrefix;
	private Node datagrid;
	/**
	 * Stays null when the target is the dataTable itself; addColumns then inserts at the current
	 * selection instead of before a column.
	 */
	private Node targetColumn;
	
	protected boolean isValidTarget(Node node) {
		if (node != null){
			if (node.getLocalName().equals("dataTable")) { //$NON-NLS-1$
				return true;
			}
			if (node.getLocalName().equals("column")) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	protected void doDataBind() {
		Node target = getTargetNode();
		doc = (Document) target.getOwnerDocument();
		BindingContext bindingContext = getBindingContext();
		if (bindingContext.getPropertyNames().length == 0) return;//assert false
		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(doc);
		corePrefix = mapperUtil.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		htmlPrefix = mapperUtil.getPrefixForUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		if ((corePrefix == null) || (htmlPrefix == null)) return; //assert false
		
		String name = target.getLocalName();
		if(name.equals("dataTable")){ //$NON-NLS-1$
			datagrid = target;
		}
		if (name.equals("column")){ //$NON-NLS-1$
			// A column's grid is taken to be its direct parent node.
			datagrid = target.getParentNode();
			targetColumn = target;
		}
		// For example, with a non-list bean orders and one property items that is a list without
		// children, the bean name becomes orders.items, so the grid is bound to the list itself.
		if (bindingContext.getPropertyNames().length == 1){
			IPageDataNode node = bindingContext.getPropertyNodes()[0];
			if ((bindingContext.isListNode(node)) && (!BindingUtil.hasChildren(node))){
				//if the target bean is not itself a list, bind the datagrid to the list property
				if (!bindingContext.isListNode(bindingContext.getBeanNode())){
					bindingContext.setBeanName(bindingContext.getBeanName() + "." + bindingContext.getPropertyNames()[0]); //$NON-NLS-1$
				}
			}
		}
		// If the grid already references a different collection, binding stops before any
		// attribute or column is written.
		if (!checkMatchingValueReferences()) return;
		bindDatagridAttributes();
						
		addColumns();
	}
	
	/**
	 * Both references are compared after stripping value-binding wrapping and all index
	 * references; a grid with no value attribute passes.
	 */
	private boolean checkMatchingValueReferences(){
		String valueRef = ((Element)datagrid).getAttribute("value"); //$NON-NLS-1$
		if (valueRef == null) return true;
		//here's the check, compare bindingContext bean to see that it's not referencing another dataGrid
		BindingContext bindingContext = getBindingContext();
		String newRef = bindingContext.getBeanName();
		String candidateRef = BindingUtil.removeAllIndexReferences(BindingUtil.removeVbl(newRef));

		String nestedVarRef = BindingUtil.removeAllIndexReferences(BindingUtil.removeVbl(valueRef));
		return candidateRef.equals(nestedVarRef);
	}
	
	/**
	 * Only a grid lacking var gets new attributes. Both value and var are derived from the bean
	 * name with its last index reference removed.
	 */
	private void bindDatagridAttributes(){
		Element grid = (Element) datagrid;
		if(grid.getAttribute("var") == null){ //$NON-NLS-1$
			String ref = BindingUtil.removeLastIndexReference(getBindingContext().getBeanName());
			grid.setAttribute("value", BindingUtil.makeVbl(ref)); //$NON-NLS-1$
			String var = BindingUtil.computeVarAttribute(datagrid, ref);
			grid.setAttribute("var", var); //$NON-NLS-1$
		}
	}
	
	
	private void addColumns(){
		String gridVar = ((Element)datagrid).getAttribute("var"); //$NON-NLS-1$
		// The generated columns reference the grid's var, so nothing is inserted without one.
		if (gridVar == null) return;
		ICodeGenModel model = getBindingContext().getModel();
		try {
			// The wizard lets the user configure the model; cancelling ends the command without
			// inserting columns.
			CodeGenModelFactory.configureInWizard(model);
		} catch (UserCancelledException e) {
			return;
		}
		DataTableGenerator generator = new DataTableGenerator();
		generator.setCodeGenNode(model.getRoot());
		generator.setVar(gridVar);
		String result = generator.generateColumns();
		Range range = null;  
		// A zero-length range just before the target column makes the new columns appear ahead of
		// it.
		if (targetColumn != null){
			range = ((DocumentRange) getDocument()).createRange();
			range.setStartBefore(targetColumn);
			range.setEndBefore(targetColumn);
		}
		else {
			range = getRange();
		}

		if (result == null || result.length() == 0) return;//assert false
		// The range start is turned into a character offset in the flat text, and a replace of
		// length 0 inserts the markup there; a bad offset is ignored and leaves the text
		// unchanged.
		int offset = SelectionUtil.calcFlatModelOffset((XMLNode)range.getStartContainer(), range.getStartOffset());
		Document doc = JsfCommandUtil.getDocument(datagrid);
		IDocument flatModel = (IDocument) ((XMLDocument) doc).getFlatModel();
		try {
			flatModel.replace(offset, 0, result);
		}catch (BadLocationException ble){
		//no-op
		}
	}
}
