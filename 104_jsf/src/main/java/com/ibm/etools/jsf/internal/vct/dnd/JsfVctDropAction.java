/*
 * Handles dragging JSF tags inside the visual page editor. getDropTargetObject picks the drop
 * target while the pointer moves, and doDrop performs the drop. Both stop unless the page is a JSF
 * page and the first dragged edit part is a NodeEditPart whose node is a JSF tag. Columns get
 * cell-based targets. doDrop sends the work to doMove, or to doCopy, which first clones the
 * subtree with new ids. doMove builds one compound command from an optional script collector, an
 * optional form and an insertion command chosen by generateInsertCommand, then runs it through the
 * active edit domain.
 */
package com.ibm.etools.jsf.internal.vct.dnd;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EncloseChildrenCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.NoOpCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.dnd.DropUtil;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.range.SelectionContainer;
import com.ibm.etools.webedit.transfers.LocalTransfer;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * The class has no fields; every method works only from its arguments, the dropped nodes and the
 * active edit domain.
 */
public class JsfVctDropAction extends AbstractEventDropAction {

    /**
     * {@inheritDoc}
     * 
     * Do nothing if we are not in a JSF page.
     */
    public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart editor, EditPartViewer viewer) {
    	// do nothing by default except in JSF pages
    	HTMLEditDomain domain = (HTMLEditDomain)editor.getAdapter(HTMLEditDomain.class);
    	// A null result means this action offers no drop target for the current drag position.
    	if (domain==null || !JsfComponentUtil.isJsfPage(domain.getModel().getDocument()))
    		return null;
    	// While the drag is in progress, SWT fills event.data only at drop time, so the payload is
    	// read from the local transfer by its data type; doDrop reads event.data instead.
    	Object obj = LocalTransfer.getInstance().nativeToJava(event.currentDataType);
    	if(obj==null || !(obj instanceof List)) return null;
    	
    	List list = (List) obj;
    	if (list.isEmpty()) return null;
    	// Only the first selection container and its first selected edit part are looked at;
    	// further dragged parts do not change the target.
    	SelectionContainer selectionContainer = (SelectionContainer)list.get(0);
    	if (selectionContainer==null || selectionContainer.getSelection().size()<=0) return null;
    	EditPart sourceEP = (EditPart)selectionContainer.getSelection().get(0);
    	if(sourceEP == null) return null;
    	Node sourceNode = null;
    	if (sourceEP instanceof NodeEditPart) {
            sourceNode = ((NodeEditPart)sourceEP).getNode();
    	}
    	if (sourceNode==null) return null;
    	// Sources that are not JSF tags, such as plain HTML elements, get no target from this
    	// action.
    	if(!JsfComponentUtil.isJsfTag(sourceNode)) return null;
    	
    	if(isHandledAsColumn(sourceNode))
    		return getDropTargetObjectForColumnDrag(event, editor, viewer, sourceNode);
    	
    	// The column test on the target side uses the edit domain's current selection range, not
    	// the event coordinates; when its end container is a column, the target is moved into the
    	// table body.
    	Range selection = domain.getSelectionMediator().getRange();
    	Node maybeColumn = selection.getEndContainer();
        if(JsfComponentUtil.isJsfTag(maybeColumn) && isHandledAsColumn(maybeColumn))
            return getDropTargetObjectForColumnDrop(event, editor, viewer, sourceNode, selection);

    	// default to drop inside targetNode
        DropTargetObject targetObject = new DropTargetObject();
    	targetObject.setTargetType(0);
		return targetObject;
    }

    /**
     * True only for column in the standard JSF HTML taglib or columnEx in the extended taglib. The
     * URI is looked up from the node's prefix, so any prefix bound to one of these URIs matches,
     * and an unmapped prefix gives a null URI and false.
     */
    private boolean isHandledAsColumn(Node node) {
    	TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
        String uri = util.getUriForPrefix(node.getPrefix());
        String name = node.getLocalName();
        if(uri!=null && (
    			uri.equals("http://java.sun.com/jsf/html") && name.equals("column") ||
    			uri.equals("http://www.ibm.com/jsf/html_extended") && name.equals("columnEx")
    	)) return true;
    	return false;
    }

	/**
	 * Starts from the default target for the event, finds the custom-tag edit part for its end
	 * container and accepts it only if that part is a column whose first child is a table cell;
	 * every other case returns null.
	 */
	private DropTargetObject getDropTargetObjectForColumnDrag(DropTargetEvent event, IEditorPart editor, EditPartViewer viewer, Node sourceNode) {
		DropTargetObject obj = DropUtil.getDefaultDropTargetObject(event, editor, viewer);
		if(obj==null) return null;
		Range selection = obj.getRange();
		if(selection==null) return null;
		Node targetNode = selection.getEndContainer();
		EditPart targetEP = (EditPart) ViewerUtil.getActiveEditPartFor(viewer, targetNode);
		// The active edit part may belong to inner rendering, so it is lifted to the edit part of
		// the enclosing custom tag before its node is tested.
		targetEP = VisualCustomTagUtil.getCustomTagEditPart(targetEP);
		if(targetEP==null) return null;
		targetNode = ((NodeEditPart)targetEP).getNode();
		if(!isHandledAsColumn(targetNode)) return null;
		// if the drop target is a column, shift the target to the first cell of that column
		List childList = targetEP.getChildren();
		if(childList.size()>0) {
			GraphicalEditPart editPart1 = (GraphicalEditPart) childList.get(0);
			if(PartAnalyzer.isTableCel(editPart1)) {
				// The clone leaves the default range unchanged; it is moved to offset 0 of the
				// first cell and collapsed to a caret.
				Range range = selection.cloneRange();
				range.setStart(((NodeEditPart)editPart1).getNode(), 0);
				range.collapse(true);
				obj = new DropTargetObject(range);
				Point location = DropUtil.getCoordinates(event, viewer);
				// Example: a cell starting at x=100 with width 80 has center x=140; a pointer at
				// x=140 gives 3 (before), at x=141 gives 4 (after).
				Rectangle rect = editPart1.getFigure().getBounds().getCopy();
				int targetType;
				// 3: before the cell, 4: after the cell
				if(location.x<=rect.getCenter().x) targetType = 3;
				else targetType = 4;
				obj.setTargetType(targetType);
				return obj;
			}
		}
		return null;
	}

	/**
	 * Descends by fixed child positions: first child, its first child, that part's second child,
	 * then two more first-child steps. The range is collapsed at offset 0 of the node reached. Any
	 * level with too few children, or a null child, returns null.
	 */
	private DropTargetObject getDropTargetObjectForColumnDrop(DropTargetEvent event, IEditorPart editor, EditPartViewer viewer, Node sourceNode, Range selection) {
        Node targetNode = selection.getEndContainer();
        EditPart targetEP = (EditPart) ViewerUtil.getActiveEditPartFor(viewer, targetNode);
        targetEP = VisualCustomTagUtil.getCustomTagEditPart(targetEP);
        if(targetEP==null) return null;
        List childList = targetEP.getChildren();
        if(childList.size()==0) return null;
        GraphicalEditPart editPart0 = (GraphicalEditPart) childList.get(0);
        if (editPart0==null) return null;
        childList = editPart0.getChildren();
        if(childList.size()==0) return null;
        editPart0 = (GraphicalEditPart) childList.get(0);
        if (editPart0==null) return null;
        childList = editPart0.getChildren();
        // With fewer than two children there is no row after the header, so no target is made.
        if(childList.size()<2) return null;
        editPart0 = (GraphicalEditPart) childList.get(1);			// start with 2nd row assuming first row is a header in a default datatable
        if (editPart0==null) return null;
        childList = editPart0.getChildren();
        if(childList.size()==0) return null;
        editPart0 = (GraphicalEditPart) childList.get(0);
        if (editPart0==null) return null;
        childList = editPart0.getChildren();
        if(childList.size()==0) return null;
        editPart0 = (GraphicalEditPart) childList.get(0);
        if (editPart0==null) return null;
        Range range = selection.cloneRange();
        range.setStart(((NodeEditPart)editPart0).getNode(), 0);
        range.collapse(true);
        DropTargetObject obj = new DropTargetObject(range);
        // Type 0 makes the drop go inside the first cell of the body row reached above.
        obj.setTargetType(0);
		return obj;
	}
	
	/**
     * {@inheritDoc}
     * 
     * Do nothing if we are not in a JSF page.
     */
	public boolean doDrop(DropTargetEvent event, IEditorPart editor) {
        // do nothing by default except in JSF pages
        HTMLEditDomain domain = (HTMLEditDomain)editor.getAdapter(HTMLEditDomain.class);
        // Uses the same guards as getDropTargetObject and returns false without changing the
        // document when they fail.
        if (domain==null || !JsfComponentUtil.isJsfPage(domain.getModel().getDocument()))
            return false;
        Object obj = event.data;
    	if(obj==null || !(obj instanceof List)) return false;
    	
    	List list = (List) obj;
    	if (list.isEmpty()) return false;
    	SelectionContainer selectionContainer = (SelectionContainer)list.get(0);
    	if (selectionContainer==null || selectionContainer.getSelection().size()<=0) return true;
    	EditPart sourceEP = (EditPart)selectionContainer.getSelection().get(0);
    	if(sourceEP == null) return false;
    	Node sourceNode = null;
    	if (sourceEP instanceof NodeEditPart) {
            sourceNode = ((NodeEditPart)sourceEP).getNode();
    	}
    	if (sourceNode==null) return false;
        
		if(!JsfComponentUtil.isJsfTag(sourceNode))
			return false;		
    	Range selection = domain.getSelectionMediator().getRange();

        // handle drop on empty area (if JSF drag) by finding render root and using it as target		
        Node targetNode = JsfCommandUtil.getTargetNode(selection);
		if (targetNode==null) {
			EditModelQuery editModelQuery = EditQueryUtil.getEditQuery(sourceNode);
			// The render root of the active model's document becomes the target; without one there
			// is nowhere to insert, so the drop is refused.
			targetNode = editModelQuery.getRenderRootNode(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument(), false);
			if(targetNode==null) return false;
		}
		// Dropping a node on itself counts as handled with no change, and the node is never
		// inserted into itself.
		if(sourceNode==targetNode) return true;

		// move or copy depending on the drop operation
        if((event.detail&DND.DROP_MOVE)!=0) {
        	doMove(sourceNode, targetNode);
        } else if((event.detail&DND.DROP_COPY)!=0) {
        	doCopy(sourceNode, targetNode);
        }
		HTMLEditDomain editDomain= ActionUtil.getActiveHTMLEditDomain();
		// Views are refreshed only when the active domain is a page designer.
		if( editDomain !=null && (editDomain instanceof IPageDesigner) ){
			((IPageDesigner)editDomain).getDesignPage().refreshAllViews();
		}
		return true;
	}
    
    // handle move of Tag
    private boolean doMove(Node sourceNode, Node targetNode) { 
        // do not append Form child to composite components
    	JsfCompoundCommand compoundCommand = new JsfCompoundCommand(Messages.DropActionBase_TagInsert);
		IDOMDocument doc = (IDOMDocument) JsfCommandUtil.getDocument(targetNode);
		// Composite pages and Facelet composites get neither a script collector nor a form.
		if (!(JsfComponentUtil.isCompositePage(doc) || JsfComponentUtil.isFaceletComposite(doc))) {
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(targetNode));
			// The script collector is added only when the target's project uses the IBM tag set.
			if (JsfTagModeUtil.isUsingIbmTags(project)) {
				addScriptCollector(targetNode, compoundCommand);
			}

			addForm(sourceNode, targetNode, compoundCommand);
		}

        
        // generate command to do insertion if needed
    	TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode));
    	String droppedTaglibUri = uriMapper.getUriForPrefix(sourceNode.getPrefix());
    	// An unmapped prefix becomes an empty string, so generateInsertCommand can compare the URI
    	// with equals and need no null checks.
    	if (droppedTaglibUri==null) droppedTaglibUri="";
    	String droppedTagName = sourceNode.getLocalName();
        
    	
        HTMLCommand innerCommand = generateInsertCommand(droppedTaglibUri, droppedTagName, sourceNode, targetNode);
        // A null from generateInsertCommand means the target takes the node as a child, so the
        // dropped node itself is appended as a child through InsertAsChildCommand.
        if (innerCommand!=null) {
        	compoundCommand.append(innerCommand);
        }
        else {
        	//  Move the node that is being dropped.
        	InsertAsChildCommand command = new InsertAsChildCommand(new ExistingNodeFactory(sourceNode));
            compoundCommand.append(command);
        }
		
		// execute command
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		// With no active edit domain nothing runs, but true is still returned.
		if(editDomain!=null) editDomain.execCommand(compoundCommand);
		
        return true;
    }
    
    // handle copy of Tag
    private boolean doCopy(Node sourceNode, Node targetNode) {
		// The deep clone carries fresh ids and has no parent, so the original stays where it is
		// and the move path inserts only the clone.
		Node copy = duplicateAndChangeIds(sourceNode);
		return doMove(copy, targetNode);
    }

	/**
	 * Deep-clones the node and visits the clone breadth-first, giving each JSF element that has an
	 * id attribute a new generated id. Each new id is added to idList, which is passed to every
	 * later generateUniqueId call.
	 */
	private Node duplicateAndChangeIds(Node node) {
		Node topNode = node.cloneNode(true);
		List idList = new ArrayList();
        List nodeList = new ArrayList();
        IDOMDocument doc = (IDOMDocument) node.getOwnerDocument();
        TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(doc);
        IProject project = JsfProjectUtil.getProjectForPage(doc);
		Node next = topNode;
		// Children are queued before the current node is handled and the next node comes from the
		// front of the queue. Example: a cloned panelGrid holding outputText and inputText is
		// renamed first, then outputText, then inputText.
		while(next!=null) {
	        NodeList children = next.getChildNodes();
	        for (int i = 0; i < children.getLength(); i++) {
	            nodeList.add(children.item(i));
	        }
	        
	        if(JsfComponentUtil.isJsfTag(next)) {
	        	Element element = (Element)next;
	        	if(element.hasAttribute("id")) {
	        		String uri = uriMapper.getUriForPrefix(next.getPrefix());
	        		String tagName = next.getLocalName();
	        		// The id prefix depends on the tag's URI, its local name and the project of
	        		// the source page.
	        		String idPrefix = JsfComponentUtil.getIdPrefix(uri, tagName, project);
	        		String thisId = JsfComponentUtil.generateUniqueId(doc, idPrefix, idList);
	        		element.setAttribute("id", thisId);
	        		idList.add(thisId);
	        	}
	        }
	        
	        // An empty queue means every node in the clone has been visited.
	        if(nodeList.isEmpty()) return topNode;
	        next = (Node) nodeList.remove(0);
		}
		return topNode;
	}

	
    /** 
     * Create and return the command needed to insert this drop.
     * @param droppedTaglibUri the taglib from the drop source
     * @param droppedTagName the tag name from the drop source
     * @param sourceNode the node being dropped
     * @param targetNode the node where the drop occured
     * @return the needed command or <code>null</code>
     */
    private HTMLCommand generateInsertCommand(String droppedTaglibUri, String droppedTagName, Node sourceNode, Node targetNode) {
        // The method calls itself on getParentNode; stepping past the document root gives a null
        // target, which ends the climb.
        if (targetNode==null) return null; 
    	TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode));
    	String targetTaglibUri = uriMapper.getUriForPrefix(targetNode.getPrefix());
    	if (targetTaglibUri==null) targetTaglibUri="";
    	String targetTagName = targetNode.getLocalName();
    	
        // dropping a <column> is handled by the data table column logic
    	if( (droppedTaglibUri.equals("http://java.sun.com/jsf/html") && droppedTagName.equals("column")) ||
           (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("columnEx")) ) {
    		// A dropped column always goes to the data table column logic, whatever the target is.
    		return determineDataTableColumnCommand(sourceNode, targetNode);    	
    	} 
        //  dropping on a data table
    	else if ((targetTaglibUri.equals("http://java.sun.com/jsf/html") && targetTagName.equals("dataTable"))
    				|| (targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("dataTableEx"))){ 
    		// For data table targets the result depends on where the selection sits inside the
    		// table.
    		return doDataTableTargetDrop(sourceNode, targetNode);
    	} 
        //  dropping on a panel layout
        else if (targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("panelLayout")) {			
        	// For a panel layout the result comes from the selection path, as in the data table
        	// case.
        	return doPanelLayoutTargetDrop(sourceNode, targetNode);
    	} 
        else if(targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("formItem") && !JsfComponentUtil.checkComponentSuperclass(droppedTaglibUri, droppedTagName, JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(targetNode)), "javax.faces.component.UIInput")) {
			// If the dropped tag is not an input component and the target is a formItem, insert as sibling
			return new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.START_TO_END);
		} else if(targetTaglibUri.equals("http://java.sun.com/jsf/core") && (targetTagName.equals("view") || targetTagName.equals("subview")) 
				|| targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("viewFragment") 
			){
        	// drops in <f:view> or <f:subview> or viewFragment/ are ignored		
        	return null; 
        }  
        else if(targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("scriptCollector")) {
        	// drops in <hx:scriptCollector> are ignored		
        	return null; 
        }
        
        
        //  walk up to find insert point
        HTMLCommand command = generateInsertCommand(droppedTaglibUri, droppedTagName, sourceNode, targetNode.getParentNode());
        if (command!=null) {
            return command;
        }
        else if ("http://java.sun.com/jsf/core".equals(targetTaglibUri) && "facet".equalsIgnoreCase(targetTagName)) {
            Node firstChild = targetNode.getFirstChild();
            // Text and other non-JSF nodes are skipped until the first JSF child is found.
            while (firstChild!=null && !JsfComponentUtil.isJsfTag(firstChild)) {
                firstChild = firstChild.getNextSibling();
            }
            if (firstChild!=null) {
                String firstTaglibUri = uriMapper.getUriForPrefix(firstChild.getPrefix());	
            	boolean acceptsChildren=false;
                ExtensionRegistry extRegistry = ExtensionRegistry.getRegistry();
            	if (extRegistry.hasDropRule(firstTaglibUri, firstChild.getLocalName())) {
            		acceptsChildren = extRegistry.allowsChildren(firstTaglibUri, firstChild.getLocalName());
            	}
                else {
		            IDropRulesCustomizer extenex = extRegistry.getDropCustomizer(firstTaglibUri);
		            if (extenex!=null && extenex.isAllowedAsChild(firstChild.getLocalName(),droppedTaglibUri,droppedTagName)) {
		            	acceptsChildren = true;
		            }
                }
            	if (!acceptsChildren) {
            		if (ActionUtil.getActiveHTMLEditDomain()!=null) {
            			Shell shell = ActionUtil.getActiveHTMLEditDomain().getDialogParent();
                        MessageDialog.openInformation(shell, Messages.TagInsertionCommandBuilder_TagInsert, Messages.TagInsertionCommandBuilder_Error);
            		}
            		// A NoOpCommand rather than null, because null would make doMove fall back to
            		// inserting the node as a child.
            		return new NoOpCommand();
            	}
            }
        }
        // Non-JSF targets such as HTML elements return null, so the drop goes inside them.
        if (!JsfComponentUtil.isJsfTag(targetNode)) {
        	return null;
        }
        else if (targetTaglibUri.equals("http://java.sun.com/jsf/html") && targetTagName.equals("form")) {
        	// a form dropped on a form goes after it; anything else goes inside the form
        	if (droppedTaglibUri.equals("http://java.sun.com/jsf/html") && droppedTagName.equals("form"))
        		return new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.END_TO_END);
        	// Null lets any dropped tag other than a form go inside the form.
        	return null;
        }
    	
        boolean acceptsChildren=false;
        ExtensionRegistry extRegistry = ExtensionRegistry.getRegistry();
        
        // An explicit drop rule comes first; otherwise the target taglib's customizer decides.
        // With neither, acceptsChildren stays false.
        if (extRegistry.hasDropRule(targetTaglibUri, targetTagName)) {
        	
        	acceptsChildren = extRegistry.allowsChildren(targetTaglibUri, targetTagName);
        }
        else {
            IDropRulesCustomizer extenex = ExtensionRegistry.getRegistry().getDropCustomizer(targetTaglibUri);
            if (extenex!=null && extenex.isAllowedAsChild(targetTagName,droppedTaglibUri,droppedTagName)) {
                acceptsChildren=true;
            }
        }
        // Null means the node becomes a child through doMove's fallback; otherwise it is placed
        // just before the target.
        if (acceptsChildren) return null;
        // catch-all case, insert as sibling
    	return new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.START_TO_END);
    }
    
    /* 
     * <hx:panelLayout> drop handling: drops inside a facet are aborted,
     * otherwise the source is inserted as sibling of the panel layout
     */
    private HTMLCommand doPanelLayoutTargetDrop(Node sourceNode, Node targetNode) {
    	// Walks up from the selection's node, not from targetNode. A facet met before targetNode
    	// gives null, and so does never meeting targetNode; doMove then inserts the node as a
    	// child.
    	Node node = JsfCommandUtil.getTargetNode(ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().getRange());
    	HTMLCommand cmd;
    	while(node!=null){
    		String nsUri = getTaglibUri(node); 
    		String tagName = node.getLocalName();
    		if (("http://java.sun.com/jsf/core").equals(nsUri) && 
    				("facet").equals(tagName)) {
    			return null; //ABORT operation
    		}
    		if (node == targetNode) {
    			
    			cmd = new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.START_TO_END);
    			return cmd;
    		}
    		node = node.getParentNode();
    	}
    	return null;
	}
    
    /* 
     * <h:dataTable> event handling
     */
    private HTMLCommand doDataTableTargetDrop(Node sourceNode, Node targetNode) {
    	// Same walk as for panel layouts, but a column or columnEx on the path also gives null.
    	// Example: with the caret inside a column of the table, the node goes in as a child at the
    	// selection rather than next to the table.
    	Node node = JsfCommandUtil.getTargetNode(ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().getRange());
    	HTMLCommand cmd;
    	while(node!=null){
    		String nsUri = getTaglibUri(node); 
    			String tagName = node.getLocalName();
    				if (("http://java.sun.com/jsf/core").equals(nsUri) && 
    						("facet").equals(tagName)) {
    					return null; //ABORT operation
    				}
    				if (("http://java.sun.com/jsf/html").equals(nsUri) &&
    					("column").equals(tagName)){
    					return null; 
    				}
    				if (("http://www.ibm.com/jsf/html_extended").equals(nsUri) &&
        					("columnEx").equals(tagName)){
        					return null; 
        			}
    				if (node == targetNode) {
    					
    					cmd = new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.START_TO_END);
    					return cmd;
    				}
    		node = node.getParentNode();
    	}
    	return null;
	}

	// utility to retrieve uri of a given node
	private String getTaglibUri(Node targetNode) {
		// Returns null for an unmapped prefix; callers compare with a constant's equals, so null
		// simply fails to match.
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode));
		String nsUri = uriMapper.getUriForPrefix(targetNode.getPrefix()); 
		return nsUri;
	}

	private HTMLCommand determineDataTableColumnCommand(Node sourceNode, Node targetNode){
		// If <column> target not inside <dataTable>, return prior to any move or copy
    	Node dataTableNode = null;
    	// The ancestor search includes the target itself and matches by local name only, whatever
    	// the prefix or namespace.
    	Node parentNode = targetNode;
    	while (parentNode != null) {
    		if ("dataTable".equals(parentNode.getLocalName()) || "dataTableEx".equals(parentNode.getLocalName())) {
    			dataTableNode = parentNode; break;
    		}
    		parentNode = parentNode.getParentNode();
    	}
    	
    	// A NoOpCommand instead of null keeps doMove from inserting the column elsewhere when
    	// there is no table.
    	if (dataTableNode==null) {
    		// do nothing
    		return new NoOpCommand();
    	}
    	
    	// verify that move operation within same grid
		parentNode = sourceNode;
		boolean foundDTgrid = false;
		while (parentNode != null) {
			//check to see if source <column> is in same <table>
			if (parentNode == dataTableNode) {
				foundDTgrid = true;
				break;
			}
			parentNode = parentNode.getParentNode();
		}
		if (!foundDTgrid) return new NoOpCommand();

		// walk up to the enclosing column or data table
		boolean moveTarget = false;
		// The loop always ends because dataTableNode is the target or one of its ancestors and has
		// a matching local name; moveTarget records whether the target was changed.
		while(!("dataTable".equals(targetNode.getLocalName()) 
    			|| "column".equals(targetNode.getLocalName())
    			|| "dataTableEx".equals(targetNode.getLocalName())
    			|| "columnEx".equals(targetNode.getLocalName()) )){
			moveTarget = true;
			targetNode = targetNode.getParentNode();
		}
		// The target is now a column. If the table has panelRowCategory tags under this column,
		// the drop goes after the column. Otherwise the editor's drop target type decides, and the
		// default is before the column.
		if (!( "dataTable".equals(targetNode.getLocalName()) || "dataTableEx".equals(targetNode.getLocalName()))){
    		Document doc = JsfCommandUtil.getDocument(targetNode);
    		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(doc);
	    	String panelRCPrefix = mapperUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
	    	if (panelRCPrefix != null) {
	    		String tagName = panelRCPrefix + ":" + "panelRowCategory";
	    		Element handle = (Element)targetNode;
	    		// getElementsByTagName matches qualified names, so the prefix bound to the
	    		// extended taglib must be used; with no such prefix this check is skipped.
	    		NodeList nodeList = handle.getElementsByTagName(tagName);
	    		int len = nodeList.getLength();
	    		if (len > 0) {
	    			return new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.END_TO_END);
	    		}
	    	}
    	    HTMLEditDomain editDomain = getActiveHTMLEditDomain();
    	    if (editDomain instanceof IExtendedVisualEditor) {
    	    	DropTargetObject targObj = ((IExtendedVisualEditor) editDomain).getDropTargetObject();
    	    	if (targObj!=null) {
    	    		// These are the same values that getDropTargetObjectForColumnDrag sets from
    	    		// the pointer position.
    	    		int name = targObj.getTargetType();// 3 = before, 4 = after
    	    		if (name == 3) {
    	    			return new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.START_TO_END);
    	    		}
    	    		else if (name == 4) {
    	    			return new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.END_TO_END);
    	    		}
    	    	}
    	    }
    		return new InsertAsSiblingCommand(new ExistingNodeFactory(sourceNode), targetNode, Range.START_TO_END);
		}
		// The target was lifted to the table, so the table node is selected before the child
		// insert.
		if (moveTarget) {
			//Selection only seems to have effect when cut or paste operation is not performed...
			JsfCommandUtil.setSelectedNode(targetNode);
		}
		// With the table itself as target, the column is inserted as a child.
		return new InsertAsChildCommand(new ExistingNodeFactory(sourceNode));
	}
	
	/**
	 * Appends a command only when the target is not already in an editable script collector and no
	 * existing collector can be reparented; otherwise compoundCommand is left unchanged.
	 */
	protected void addScriptCollector(Node targetNode, JsfCompoundCommand compoundCommand) {

		// check if already inside an editable script collector
		if (JsfCommandUtil.isEnclosedInEditableScriptCollector(targetNode)) {
			return;
		}

		// handle hx:scriptCollector: if no existing script collector can be
		// reparented, add a new one.
		if (JsfCommandUtil.findScriptCollectorToReparent(targetNode) == null ) {
			// If no existing sc to reparent, build new insert SC command
			Document doc = JsfCommandUtil.getDocument(targetNode);
			TaglibPrefixUtil prefixUtil = TaglibPrefixUtil.getMapperUtil(doc);
			String scPrefix = prefixUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			// When the extended taglib is not declared yet, a taglib command is added to the
			// compound command with the preferred prefix hx, and its return value is used as the
			// tag prefix.
			if (scPrefix == null) {
				scPrefix = JsfCommandUtil.appendTaglibCommand(doc, compoundCommand, "http://www.ibm.com/jsf/html_extended", "hx");
			}
			String scName = scPrefix + ":" + "scriptCollector";
			CustomTagFactory customTagFactory = new CustomTagFactory(scName);
			// The id prefix is separate from the tag prefix; it comes from the taglib URI, the tag
			// name and the page's project.
			String scPrefix1 = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "scriptCollector", JsfProjectUtil.getProjectForPage((IDOMDocument) doc));
			String clientId = JsfComponentUtil.generateUniqueId(doc, scPrefix1);
			customTagFactory.pushAttribute("id", clientId);
			// check for Facelets Template -> use ContentArea, or find render root
			Node renderRoot = null; 
			// Template models enclose the content area that contains the target; other pages use
			// the document's render root.
			if (TemplateTypeUtil.isInstance(((IDOMNode) targetNode).getModel())) {
				renderRoot = JsfCommandUtil.getContainingContentAreaNode(targetNode);
			}
			else {
				EditModelQuery editModelQuery = EditQueryUtil.getEditQuery(doc);
				renderRoot = editModelQuery.getRenderRootNode(doc, false);
			}
			// If the root allows editable children, the collector wraps its existing children;
			// otherwise an empty collector is inserted as a child.
			if(renderRoot!=null && ((IDOMNode)renderRoot).isChildEditable() ){
				//This will generate command based on EncloseChildren command
				EncloseChildrenCommand command = new EncloseChildrenCommand(customTagFactory, renderRoot);
				compoundCommand.append(command);
			}
			else {
				// else generate command based on InsertAsChildCommand command
				InsertAsChildCommand command = new InsertAsChildCommand(customTagFactory);
				compoundCommand.append(command);
			}
			// a new sc is added, so no need for reparenting flag
			compoundCommand.setReparentScriptCollector(false);
		}
	}		

	
	/** 
     * Add a form command if needed
     * @param dragSelectionNode the Node being dropped
     * @param dropTarget the target node
     * @param command the command to append forms
     */
    protected void addForm(Node dragSelectionNode, Node dropTarget, JsfCompoundCommand command) {
        // No form is added when no dropped tag needs one or when the target is already inside a
        // form.
        if (!selectionRequiresForm(dragSelectionNode)) {
            return;
        }
        if (JsfCommandUtil.isEnclosedInForm(dropTarget)) {
            return;
        }
        // With no form to reparent, a new h:form command with no attributes is built into the same
        // compound command; otherwise the command is only marked to reparent one.
        if (!JsfCommandUtil.hasFormToReparent(dropTarget)) {
            // append command to build form
            TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "form", new HashMap());
        }
        else {
            // flag command to handle reparenting
            command.setReparentForm(true);
        }
    }
    
    /**
     * Answer true if any of the tags in the selection require a form.
     * This method traverses all child nodes to answer the question.
     * 
     * @param sourceTopNode the node to scan
     * @return boolean
     */
    protected boolean selectionRequiresForm(Node sourceTopNode) {
        // Scans the subtree breadth-first with a queue, as duplicateAndChangeIds does, and returns
        // true at the first JSF tag whose taglib customizer says it needs a form. Tags whose
        // taglib has no customizer never count. Example: a panelGrid holding an inputText returns
        // true as soon as inputText's customizer requires a form.
        List nodeList = new ArrayList();
        Document doc = JsfCommandUtil.getDocument(sourceTopNode);
        TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(doc);
        Node next = sourceTopNode;
        while(next!=null) {
	        if(next.hasChildNodes()) {
	            NodeList children = next.getChildNodes();
	            for (int i = 0; i < children.getLength(); i++) {
	                nodeList.add(children.item(i));
	            }
	        }
        	if(JsfComponentUtil.isJsfTag(next)) {
        		String uri = uriMapper.getUriForPrefix(next.getPrefix());
        		IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
        		if (customizer != null) {
        			if (customizer.requiresForm(next.getLocalName())) {
        				return true;
        			}
        		}
        	}
            if (nodeList.isEmpty()) {
            	next = null;
            }
            else {
                next = (Node) nodeList.remove(0);
            }
        }
        return false;
    }
    

}
