package com.ibm.etools.jsf.internal.databind;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.utils.FreeLayoutUtil;
import com.ibm.etools.webtools.pagedataview.util.TagUtil;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableUtil {
	
	/**
	 * Answers true if the current code generation parent node
	 * is underneath a TABLE node whose column count matches the column count in the
	 * additive tableRow template. Walks up the tree until it finds a table node
	 * and then reconciles the column count.
	 */
	public static boolean isUnderExpandableTable(Node node) {
        // Content areas of page templates are reached under this element name; rows there are
        // never treated as expandable.
        String templateContentArea = new String("tpl:put");
        // Find out how many columns the new row is supposed to have
        int templateColumnCount = getColumnCountFromChildTemplate();
        // No template, or a template without <td, means no table can match.
        if (templateColumnCount == 0)
            return false;
		while(node != null) {
		    // Short circuit if we are inside a jsf tag
            if(JsfComponentUtil.isJsfTag(node))
				return false;
            // Short circuit if we are inside a template content area
            if(templateContentArea.equals(node.getNodeName()))
                return false;
			// The comparison ignores case, so HTML markup in either case is matched.
			if("TABLE".equalsIgnoreCase(node.getNodeName()))
				break;
			node = node.getParentNode();
		}
		// Reaching the document root without a TABLE means the node is not inside a table.
		if(node == null)
			return false;
		//If the table is free layout, return false
		if(FreeLayoutUtil.isFreeLayoutTable(node))
			return false;
		// Check the number of columns
		if(getColumnCount(node) == templateColumnCount)
		    return true;
		// Counts compare spanned cells: a row "<td colspan=2><td>" counts 3.
		return false;
	}
	
    private static int getColumnCount(Node tableNode) {
    	int columns = 0;
        if(tableNode == null)
            return columns;
        // Only the last row is measured, so rows of different widths are judged by the last one.
        Node tr = findLastRow(tableNode);
        if(tr == null)
        	return columns;
        for(Node child = tr.getFirstChild(); child != null; child = child.getNextSibling()) {
            if("TD".equalsIgnoreCase(child.getNodeName())) {
                columns = columns + 1;
                // Check if we have a colspan
                String colspan = ((Element)child).getAttribute("colspan");
                if(colspan != null && ! "".equals(colspan)) {
                    // A colspan that is not numeric throws NumberFormatException to the caller; a
                    // colspan of 3 adds 2 to the cell already counted.
                    columns = columns + (Integer.parseInt(colspan) - 1);
                }
            }
        }
        return columns;
    }

    private static Node findLastRow(Node tableNode) {
        // Only the TBODY found by TagUtil.findNode is searched; rows of other sections or nested
        // tables are not considered.
        Node tbody = TagUtil.findNode(tableNode, "TBODY");
        if(tbody == null)
            tbody = tableNode;
        for(Node child = tbody.getLastChild(); child != null; child = child.getPreviousSibling()) {
            if("TR".equalsIgnoreCase(child.getNodeName()))
                return child;
        }
        return null;
    }
    
    private static int getColumnCountFromChildTemplate() {
        int count = 0;
        DataTemplate template = getChildTemplateForTable();
        if(template == null)
            return count;
        String pattern = template.getPattern();
        // A plain substring count; "<tdx" or "<td" inside text would also be counted, and matching
        // is case-sensitive.
        int i = pattern.indexOf("<td");
        while(i != -1) {
            count++;
            pattern = pattern.substring(i + "<td".length());
            i = pattern.indexOf("<td");
        }
        return count;
    }

	public static DataTemplate getChildTemplateForTable(){
        // Depends on an active edit domain having a document; there is no null check here.
        IProject project = JsfProjectUtil.getProjectForPage(EditDomainUtil.getEditDomain().getModel().getDocument());
        boolean useHx = JsfTagModeUtil.isUsingIbmTags(project);
        
        String controlId = null;
        if (useHx){
            // IBM tag mode selects its own row template, since the row markup differs between the
            // two modes.
            controlId = "jsf.additive.tableRowHx";
        } else {
            controlId = "jsf.additive.tableRow";
        }
		
		DataTemplate trTemplate = (DataTemplate) TemplateProvider.getActiveIterativeTemplates(project).get(controlId);
		// Falls back to the generic child template, whose column count then decides the match.
		if(trTemplate == null) trTemplate = (DataTemplate) TemplateProvider.getActiveIterativeTemplates(project).get("jsf.default.child");
		return trTemplate;
	}
    
    /**
     * Assumes we are inserting after the drop target, we normalise the node returned based on any structural
     * elements. If we are dealing with inserting inside a TR then 
     * return that TR otherwise return the last TR in the table.
     */
    public static Node rowNodeToAppendAfter(Node dropTarget){
    	// Walks outward from the drop target to the nearest row-level structure; it yields null
    	// outside a table, or when the table or body has no TR.
    	Node cursorNode = dropTarget;
    	while ((cursorNode != null)) {
    		if("TR".equalsIgnoreCase(cursorNode.getNodeName()))
    			return cursorNode;
    		if("TBODY".equalsIgnoreCase(cursorNode.getNodeName()))
    			return findLastRow(cursorNode);
    		if("TABLE".equalsIgnoreCase(cursorNode.getNodeName())) {
    			Node tbody = TagUtil.findNode(cursorNode, "TBODY");
    			if(tbody != null)
    				return findLastRow(tbody);
    			return findLastRow(cursorNode);
    		}
    		cursorNode = cursorNode.getParentNode();
    	}
    	return null;
    }
}
