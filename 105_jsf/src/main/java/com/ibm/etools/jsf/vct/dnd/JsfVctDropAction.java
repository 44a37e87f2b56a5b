package com.ibm.etools.jsf.vct.dnd;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.EncloseChildrenCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.NoOpCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.range.SelectionContainer;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webedit.transfers.LocalTransfer;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.sed.edit.extension.IExtendedMarkupEditor;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * The drop action to be run on the VCT. Uses the built-in functionality of AbstractEventDropAction
 * to handle 'moving' and 'copying' around within the vct. No palette drags are handled by this.
 */
public class JsfVctDropAction extends AbstractEventDropAction {
	
	/**
	 * Only a JSF tag dragged within a JSF page gets a target object; null leaves the drop to other
	 * actions.
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IExtendedSimpleEditor source, EditPartViewer viewer) {
		if( source instanceof IExtendedMarkupEditor 
		 && JsfComponentUtil.isJsfPage(((IExtendedMarkupEditor)source).getDOMDocument()) ) {
			Object data = LocalTransfer.getInstance().nativeToJava(event.currentDataType);
			if( null == data )   return null;
			if( !(data instanceof List) ) return null;
			List selectionList = (List) data;
			if( selectionList.isEmpty() )  return null;
			// Only the first selection container, and the first edit part in it, is looked at;
			// later dragged items are ignored.
			SelectionContainer sc = (SelectionContainer)selectionList.get(0);
			if( sc != null && sc.getSelection().size() > 0 ) {
				EditPart sourceEditPart = (EditPart)sc.getSelection().get(0);
				if( null == sourceEditPart ) return null;
				Node sourceNode = (Node)sourceEditPart.getModel();
				if( JsfComponentUtil.isJsfTag(sourceNode) ){
					DropTargetObject obj = new DropTargetObject();
					obj.setTargetType( 0 );
					return obj;
				}
			}
		}
		return null;
	}
	
	public boolean doDrop(DropTargetEvent event, IExtendedSimpleEditor source) {
		if( source instanceof IExtendedMarkupEditor 
		 && JsfComponentUtil.isJsfPage( ((IExtendedMarkupEditor)source).getDOMDocument()) ){
			Object data = LocalTransfer.getInstance().nativeToJava( event.currentDataType );
			if( null == data ) return false;
			if( !(data instanceof List) ) return false;
			List selectionList = (List)data;
			if( selectionList.isEmpty() ) return false;
			SelectionContainer sc = (SelectionContainer)selectionList.get(0);
			
			
			if( sc != null && sc.getSelection().size() > 0 ) {
				EditPart sourceEditPart = (EditPart)sc.getSelection().get(0);
				if( null == sourceEditPart ) return false;
				Node sourceNode = (Node)sourceEditPart.getModel();
				if(! JsfComponentUtil.isJsfTag(sourceNode) ) return false;

				HTMLCommandTarget cmdtarget = (HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain();
				RangeMediator mediator = (RangeMediator)cmdtarget.getSelectionMediator();
				// With no target under the current range, the drop goes to the page's render root;
				// with no render root either, the drop is refused.
				Node currentNode = JsfCommandUtil.getTargetNode( mediator.getRange() );
				if( null == currentNode ) {
					DocumentQuery dq = (DocumentQuery)EditQueryUtil.getEditQuery(sourceNode);
					Document doc = cmdtarget.getActiveModel().getDocument();
					currentNode = dq.getRenderRootNode(doc, false);
					if( null == currentNode ) return false;
				}
				// Dropping a node onto itself does nothing, but still counts as handled.
				if( sourceNode == currentNode ) return true;
				
				// determine move vs. copy.
				if( (event.detail & DND.DROP_MOVE) != 0 ) {
					doMove( sourceNode, currentNode );
				}else if( (event.detail & DND.DROP_COPY) != 0 ){
					doCopy( sourceNode, currentNode );
				}				
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Moves the source node to the target position, adding a script collector and a form if needed.
	 */
	private boolean doMove( Node source, Node target ) {

		// The script collector and form commands go into the compound before the insert command,
		// so they run first within the one command.
		JsfCompoundCommand cc = new JsfCompoundCommand(ResourceHandler.getString("DropActionBase.JSF_tag_insert_1")); //$NON-NLS-1$
	    addScriptCollector( target, cc );	
	    addForm( source, target, cc);
		String sourceUri = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(target)).getUriForPrefix(source.getPrefix());
		// An unmapped prefix becomes "", so the uri.equals checks in generateInsertCommand never
		// see null.
		if( null == sourceUri ) sourceUri = "";
		HTMLCommand command = generateInsertCommand( sourceUri, source.getLocalName(), source, target );
		if( command != null ){
			cc.append(command);
		}else{
			// insert the node as a child at the current selection.
			InsertAsChildCommand append = new InsertAsChildCommand( new ExistingNodeFactory(source) );	
			cc.append(append);
		}
		ActionUtil.getActiveHTMLEditDomain().execCommand(cc);
		return true;
	}

	private boolean doCopy( Node source, Node target ) {
		// The copy is given fresh ids and then inserted through the move path, so the source node
		// stays where it is.
		Node newNode = duplicateAndChangeIds( source );
		return doMove( newNode, target );
	}

	/**
	 * Deep-clones the source and gives every JSF tag in the clone that has an id a new unique id.
	 * The walk is breadth-first and starts at the clone itself.
	 */
	private Node duplicateAndChangeIds( Node source ) {
		// do deep clone
		Node clone = source.cloneNode( true );
		
		// walk the nodes in the clone, and see if they are instances of jsf tags. 
		// if so, give them new unique ids.
		List existingIds = new ArrayList();
		List toCheck = new ArrayList();
		XMLDocument doc = (XMLDocument)source.getOwnerDocument();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
		IProject project = JsfProjectUtil.getProjectForPage(doc);
		Node current = clone;
		while( null != current ) {
			NodeList childnodes = current.getChildNodes();
			for( int i = 0; i < childnodes.getLength(); i++ ) {
				toCheck.add(childnodes.item(i));
			}
			if( JsfComponentUtil.isJsfTag(current) ) {
				Element currentElement = (Element)current;
				if( currentElement.hasAttribute("id") ) {
					String idPrefix = JsfComponentUtil.getIdPrefix(mapper.getUriForPrefix(current.getPrefix()), current.getLocalName(), project);
					// Each new id is added to existingIds, so two tags in the same clone cannot be
					// given the same id even though the clone is not yet in the document.
					String uid = JsfComponentUtil.generateUniqueId(doc, idPrefix, existingIds);
					currentElement.setAttribute("id", uid);
					existingIds.add(uid);
				}
			}
			if( toCheck.isEmpty() )  break;
			current = (Node)toCheck.remove(0);			
		}
		return clone;
	}

    
    /**
     * Picks where the source goes, starting at potentialTarget and walking up through its parents.
     * Null means default insertion, and a NoOpCommand means the drop is refused. The tag-specific
     * rules are checked before the parents are recursed.
     */
    private HTMLCommand generateInsertCommand(String uri, String localname, Node sourceNode, Node potentialTarget)
    {
    	if( null == potentialTarget ) return null;
    	TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(potentialTarget));
    	String targetUri = mapper.getUriForPrefix( potentialTarget.getPrefix());
    	if( null == targetUri ) targetUri = "";
    	String targetLocalName = potentialTarget.getLocalName();
    	boolean isJsfCore = targetUri.equals("http://java.sun.com/jsf/core");
    	boolean isJsfHtml = targetUri.equals("http://java.sun.com/jsf/html");
    	boolean isJsfHtmlExtended = targetUri.equals("http://www.ibm.com/jsf/html_extended");

    	
    	// columns are placed relative to their data table.
    	boolean sourceIsColumn = uri.equals("http://java.sun.com/jsf/html") && localname.equals("column");
    	// A column is always handled by the column rule, wherever it is dropped, and the parent
    	// walk is not done for it.
    	if( sourceIsColumn ) {
			return determineDataTableColumnCommand( sourceNode, potentialTarget );
    	}
    	
    	// should not add anything inside a data table, *except* columns.
    	boolean targetIsDataTable = isJsfHtml && targetLocalName.equals("dataTable");
    	if( targetIsDataTable ){
    		return doDataTableTargetDrop( sourceNode, potentialTarget );
    	}
    	boolean targetIsDataTabFrame = isJsfHtmlExtended && targetLocalName.equals("outputTabFrame");
    	if( targetIsDataTabFrame ) {
    		return doTabFrameTargetDrop( sourceNode, potentialTarget );
    	}
    	boolean targetIsPanelLayout = isJsfHtmlExtended && targetLocalName.equals("panelLayout");
    	if( targetIsPanelLayout ) {
    		return doPanelLayoutTargetDrop( sourceNode, potentialTarget );
    	}

        // views and subviews use the default insertion.
        if( isJsfCore && (targetLocalName.equals("view") || targetLocalName.equals("subview")) ) {
        	return null;
        }
    	    	
    	// the search stops at a script collector.
    	boolean targetIsScriptCollector = isJsfHtmlExtended && targetLocalName.equals("scriptCollector");
        if( targetIsScriptCollector ) {
        	return null;
        }
        
        // see if the parents want to do anything as well.
        HTMLCommand cmd = generateInsertCommand( uri, localname, sourceNode, potentialTarget.getParentNode() );
        // An ancestor's decision wins over the facet, form and customizer rules for this node.
        if( cmd != null ) return cmd;
		
        // A facet holds one component, so its first JSF child decides whether the source may go
        // in. With no such child, the drop falls through to the rules below.
        if( isJsfCore && "facet".equalsIgnoreCase(targetLocalName) ) {
        	Node childComponent = potentialTarget.getFirstChild();
        	while( childComponent != null && !JsfComponentUtil.isJsfTag(childComponent) ) {
        		childComponent = childComponent.getNextSibling();
        	}
        	if( childComponent != null ) {
        		// check to see if it's allowed as a valid parent.
	        	boolean valid = false;
	        	String childUri = mapper.getUriForPrefix(childComponent.getPrefix());
	        	IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(childUri);
	        	if( null != customizer ) {
	        		valid = customizer.isAllowedAsChild(childComponent.getLocalName(), uri, localname );
	        	}
	        	// No customizer for the child's taglib counts as not allowed. The user is told and
	        	// the drop becomes a no-op.
	        	if( !valid ) {
	        		MessageDialog.openInformation(((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getDialogParent(), 
							ResourceHandler.getString("TagInsertionCommandBuilder.TagInsert"), //$NON-NLS-1$
							ResourceHandler.getString("TagInsertionCommandBuilder.Error")); //$NON-NLS-1$
	        		return new NoOpCommand();
	        	}
        	}
        }
        
        // if not a jsftag, use the default insertion.
        if( !JsfComponentUtil.isJsfTag(potentialTarget) ){
        	return null;
        }

        // a form dropped on a form goes next to it; anything else uses the default insertion.
    	if( isJsfHtml && targetLocalName.equals("form") ) {
    		boolean sourceIsForm = uri.equals("http://java.sun.com/jsf/html") && localname.equals("form");
    		if( sourceIsForm ) {
    			// Two forms are not nested: a dropped form goes in as a sibling using position 2,
    			// unlike the position 1 used elsewhere.
    			InsertAsSiblingCommand command = new InsertAsSiblingCommand( new ExistingNodeFactory(sourceNode), potentialTarget, (short) 2 );
    			return command;
    		}
    		return null;
    	}

		IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(targetUri);
		if( customizer != null  ){
			// When the customizer allows the source as a child, null gives default insertion into
			// the target; otherwise the sibling rule below applies.
			if( customizer.isAllowedAsChild(targetLocalName, uri, localname )) return null;	
			// else the same as default rule of append-to-sibling...
		}
		
		// by default, go ahead an give the candidate the nearest sibling.
		InsertAsSiblingCommand append = new InsertAsSiblingCommand( new ExistingNodeFactory(sourceNode), potentialTarget, (short) 1 );	
		return append;
    }
    
	/**
	 * The drop goes next to the panel layout only if the walk up from the selection reaches the
	 * layout before any facet. Inside a facet, null gives default insertion.
	 */
	private HTMLCommand doPanelLayoutTargetDrop( Node sourceNode, Node potentialTarget ) {
    	// a drop inside a facet of the panel layout is left to the default insertion
		HTMLCommandTarget cmdTarget = (HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain();
		RangeMediator mediator = (RangeMediator)cmdTarget.getSelectionMediator();
		Node current = JsfCommandUtil.getTargetNode( mediator.getRange() );
		while( current != null ) {
			String uri = getTaglibUri(current);
			String name = current.getLocalName();
			if( "http://java.sun.com/jsf/core".equals(uri) && "facet".equals(name) ) {
				break;
			}
			if( current == potentialTarget ) break;
			current = current.getParentNode();
		}

		// only ok if the target was directly encountered 
		if( current != potentialTarget ) return null;
		
		InsertAsSiblingCommand append = new InsertAsSiblingCommand( new ExistingNodeFactory(sourceNode), potentialTarget, (short) 1 );	
	    return append;
	}
    
	private HTMLCommand doTabFrameTargetDrop( Node sourceNode, Node potentialTarget ) {
		String targetUri = getTaglibUri(potentialTarget);
		String targetLocalName = potentialTarget.getLocalName();
    	// A tab frame that is itself an outputTabPanel is left to default insertion.
    	if( "http://www.ibm.com/jsf/html_extended".equals(targetUri) 
    	 && "outputTabPanel".equals(targetLocalName) ){
    		return null;
    	}

		HTMLCommandTarget cmdTarget = (HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain();
		RangeMediator mediator = (RangeMediator)cmdTarget.getSelectionMediator();
		Node current = JsfCommandUtil.getTargetNode( mediator.getRange() );
		// Walks up from the selection and stops at the first outputTabPanel or at the frame. The
		// sibling insert happens only when the frame is reached first.
		while( current != null ) {
			String uri = getTaglibUri(current);
			String name = current.getLocalName();
			if( "http://www.ibm.com/jsf/html_extended".equals(uri)
			 && "outputTabPanel".equals(name) ){
				break;
			}
			if( current == potentialTarget ) break;
			current = current.getParentNode();
		}
		// only ok if the target was directly encountered 
		if( current != potentialTarget ) return null;
		
	    return new InsertAsSiblingCommand( new ExistingNodeFactory(sourceNode), potentialTarget, (short) 1 );
	}
    
    private HTMLCommand doDataTableTargetDrop( Node sourceNode, Node potentialTarget ) {
    	// insert next to the datatable, unless the drop is inside a facet or a column
		HTMLCommandTarget cmdTarget = (HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain();
		RangeMediator mediator = (RangeMediator)cmdTarget.getSelectionMediator();
		Node current = JsfCommandUtil.getTargetNode( mediator.getRange() );
		// A facet or column between the selection and the table stops the walk, so the node goes
		// inside; otherwise it goes next to the table.
		while( current != null ) {
			String uri = getTaglibUri(current);
			String name = current.getLocalName();
			if( "http://java.sun.com/jsf/core".equals(uri) && "facet".equals(name) ) {
				break;
			}
			if( "http://java.sun.com/jsf/html".equals(uri) && "column".equals(name) ) {
				break;
			}
			if( current == potentialTarget ) break;
			current = current.getParentNode();
		}
		// only ok if the target was directly encountered
		if( current != potentialTarget ) return null;
		
	    return new InsertAsSiblingCommand( new ExistingNodeFactory(sourceNode), potentialTarget, (short) 1 );
    }
    
    
	/**
	 * get the taglib uri of the given element.
	 */
	private String getTaglibUri(Node current) {
    	TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(current));
		String uri = mapper.getUriForPrefix(current.getPrefix());
		return uri;
	}
	
	/**
	 * A column may only move within the data table that already holds it; otherwise a NoOpCommand
	 * refuses the drop. Tables are matched by local name only, whatever the prefix.
	 */
	private HTMLCommand determineDataTableColumnCommand( Node source, Node target ) {
		Node tableNode = null;
		Node current = target;
		while( null != current ) {
			if( "dataTable".equals(current.getLocalName()) ) {
				tableNode = current;
				break;
			}
			current = current.getParentNode();
		}
		if( null == tableNode ) return new NoOpCommand();
		
		// if the given table isn't the source's parent, bail
		current = source;
		boolean foundTableInParentage = false;
		while( null != current ) {
			if( current == tableNode ) {
				foundTableInParentage = true;
				break;
			}
			current = current.getParentNode();
		}
		if( !foundTableInParentage ) return new NoOpCommand();
		
		// otherwise find the target's table or column ancestor
		current = target;
		boolean columnRelation = false;
		// columnRelation becomes true once the walk has passed through at least one node, which
		// means the target is not the table or column itself.
		while( current != null ) {
				if( "dataTable".equals(current.getLocalName()) ) break;
				if( "column".equals(current.getLocalName()) ) break;
				current = current.getParentNode();
				columnRelation = true;
		} 
		
		// dropped on the table, or inside it outside any column: append to the table.
		if( "dataTable".equals(current.getLocalName()) ) {

			// The range is collapsed to offset 0 of the table so that InsertAsChildCommand puts
			// the column at the table's start and not at the old selection.
			if( columnRelation ){
				// select the start of the table
				Range r = ((DocumentRange)JsfCommandUtil.getDocument(current)).createRange();
				r.setStart(current, 0);
				r.setEnd(current, 0);
				HTMLCommandTarget cmdTarget = (HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain();
				RangeMediator mediator = (RangeMediator)cmdTarget.getSelectionMediator();
				mediator.setRange( r );
			}

			return new InsertAsChildCommand( new ExistingNodeFactory(source) );
		}
		
		// insert it as sibling of the column
		return new InsertAsSiblingCommand( new ExistingNodeFactory(source), current, (short) 1 );
	}


	/** 
	 * add a script collector, or say that the form has a script collector
	 * @param node
	 * @param composite the command to append to
	 */
	protected void addScriptCollector( Node node, JsfCompoundCommand composite ) {
		// if any of the existing selection is hx:scriptCollector enclosed by a content area,
		// return
		if( JsfCommandUtil.isEnclosedInEditableScriptCollector(node) ) return;
		
		// if the composite wants to enclose a script collector, return
		Node toMoveScriptCollector = JsfCommandUtil.findScriptCollectorToReparent(node);
		// A script collector found for reparenting will enclose the content, so no new one is
		// added.
		if( null != toMoveScriptCollector ) return;
		
		// else, insert the script collector into this template containing area.
		Document doc = JsfCommandUtil.getDocument(node);
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
		// The variable holds a prefix, not a URI. When the taglib is missing it is declared as
		// "hx" within the same compound command.
		String uri = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		if (uri == null)
		{
			// Append the extended taglib prefix
			uri = JsfCommandUtil.appendTaglibCommand(doc, composite, "http://www.ibm.com/jsf/html_extended", "hx");
		}
		
		String name = uri + ":" + "scriptCollector";

		
		CustomTagFactory factory = new CustomTagFactory(name);
		String id = JsfComponentUtil.generateUniqueId(doc, JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended",
				"scriptCollector", JsfProjectUtil.getProjectForPage((XMLDocument)doc)));
		factory.pushAttribute("id", id);
		
		Object encloseCommand = null;
		
		Node contentArea = null;
		
		if (TemplateTypeUtil.isInstance(((XMLNode)node).getModel()))
			contentArea = JsfCommandUtil.getContainingContentAreaNode(node);
		else {
			// not a template: use the render root of the page
			DocumentQuery dq = (DocumentQuery)EditQueryUtil.getEditQuery(doc);
			contentArea = dq.getRenderRootNode(doc, false);
		}

		// An editable content area is wrapped in the new collector. Otherwise the collector goes
		// in as a child at the selection.
		if( null != contentArea && ((XMLNode)contentArea).isChildEditable() )
		{
			EncloseChildrenCommand cmd = new EncloseChildrenCommand(factory, contentArea);
			composite.append(cmd);
		}
		else
		{
			// Since the content area is not editable, we shouldn't enclose.
			//	Instead insert the script collector as a child of this element. 
			composite.append(new InsertAsChildCommand(factory));
		}
		// A new collector has been added, so the compound is told not to reparent an existing one.
		composite.setReparentScriptCollector(false);
	}
	

	/*
	 * Check to see if a form is present. If not, add one.
	 * @param sourceNode
	 * @param targetNode
	 * @param composite the command to append to
	 */
	protected void addForm( Node sourceNode, Node targetNode, JsfCompoundCommand composite ) {
		if( !selectionRequiresForm(sourceNode) ) return;
		
		if( JsfCommandUtil.isEnclosedInForm(targetNode) ) return;
		
		// if the composite wants to reparent a form, return
		if( JsfCommandUtil.hasFormToReparent(targetNode) ) {
            // An existing form is reparented instead of a second form being built.
            composite.setReparentForm(true);	
			return;
		}
		
		// else, insert a new form.
		Map attrs = new HashMap();
		TagInsertionCommandBuilder.buildCommand(composite, "http://java.sun.com/jsf/html", "h", "form", attrs );
	}
	
	/**
	 * determine whether a given selection has nodes requiring a form to be present by being a descendent of the node.
	 * @param candidate
	 */
	protected boolean selectionRequiresForm( Node candidate ) {
		// have a thorough look and see if any of our children would require a form if inserted somewhere...
		List toCheck = new ArrayList();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(candidate));
		Node node = candidate;
		while( null != node ) {
			if( node.hasChildNodes() ) {
				NodeList children = node.getChildNodes();
				for( int i = 0; i < children.getLength(); i++ ) {
					toCheck.add( children.item( i ));					
				}
			}
			if( JsfComponentUtil.isJsfTag(node) ) {
				String uri = mapper.getUriForPrefix(node.getPrefix());
				IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
				if( null != customizer && customizer.requiresForm(node.getLocalName()) ) {
					return true;
				}
			}
			node = null;
			if( !toCheck.isEmpty() ) {
				node = (Node)toCheck.remove(0);
			}	
		}
		return false;
	}
}
