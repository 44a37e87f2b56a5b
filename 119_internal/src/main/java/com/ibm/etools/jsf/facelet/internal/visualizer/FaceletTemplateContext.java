/*
 * Keeps, for each template client node, the named define elements and the non-define children that
 * the client supplies, along with the insert nodes registered against it.
 * FaceletTagVisualizer.registerTemplateContext refreshes a client's content areas and then adds
 * its inserts, and getTemplateClientContext asks containsInsert. getContentFor then returns a
 * define element or the content list for an insert. The client node is getSelf for RichPageEditor
 * and the ContextEx real node otherwise; getContentFor also uses getSelf for PageDesignerPreview.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateConstants;
import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FaceletTemplateContext {
		
	/**
	 * Each client node key gets one Client, created on its first lookup.
	 */
	private Map<Node, Client> clientMap = new HashMap<Node, Client>();

	
	/**
	 * A newly made Client has already scanned its content areas in its constructor.
	 */
	private Client getClient(Context context) {
		Node clientNode = null;
		String clientName = (String)context.getAttribute("ClientName");
        if(clientName.equals("RichPageEditor")) {
        	clientNode = context.getSelf();
        } else {
        	clientNode = ((ContextEx)context).getRealNode();
        }
		if(!clientMap.containsKey(clientNode)) {
			clientMap.put(clientNode, new Client(context));
		}
		
		return clientMap.get(clientNode);
	}
	
	
	public void refreshClientContentAreas(Context context) {		
		getClient(context).refreshClientContentAreas();
	}


	public void addInsert(Context context, Node insert) {	
		getClient(context).addInsert(insert);
	}
	

	public boolean containsInsert(Context context, Node insert) {
		Client client = findClientOfInsert(context, insert);
		
		if(client != null && client.containsInsert(insert)) {
			return true;
		}
			
		return false;
	}

	/**
	 * In PageDesignerPreview a client matches when its context document or its client node's
	 * document is the insert's owner document; otherwise the insert must be in the client's insert
	 * set. When several clients match, HashMap iteration order decides which one is returned, and
	 * null means no client matched.
	 */
	private Client findClientOfInsert(Context context, Node insert) {
			
		Iterator<Node> iter = clientMap.keySet().iterator();
		
	    while(iter.hasNext()) {
	        Node clientNode = iter.next();
	        Client client = clientMap.get(clientNode);
	        
    		//Special case for PageDesignerPreview 
    		if("PageDesignerPreview".equals(context.getAttribute("ClientName"))) {
    			//For the page designer, each node has it's own doc, so we will store and load them by document
    			if(client.getContext().getDocument().equals(insert.getOwnerDocument()) ||
    					  client.getClientNode().getOwnerDocument().equals(insert.getOwnerDocument())) {
    				return client;
    			}
    			
    		} else {
		        Set<Node> insertsInClient = client.getInsertNodes();
		        Iterator<Node> insertIter = insertsInClient.iterator();
		        while(insertIter.hasNext()) { 	
		        	Node insertInClient = insertIter.next();
		        	if(insert.equals(insertInClient)) {
		        		return client;
		        	}
		        }
    		}
	    }
	
		return null;
	}
	
	
	/**
	 * Returns null when no client owns the insert node.
	 */
	public Object getContentFor(Context context) {
		Node insert = null;
		if("PageDesignerPreview".equals(context.getAttribute("ClientName"))) {
			insert = context.getSelf();
		} else if (context.getAttribute("ClientName").equals("RichPageEditor")) {
			insert = context.getSelf();			
		} else {
			insert = ((ContextEx)context).getRealNode();
		}
		
		Client client = findClientOfInsert(context, insert);
		if(client != null) {
			return client.getContentFor(insert);
		}
		
		return null;
	}
	
	
	
	class Client {
		
		/**
		 * Maps a define name to the first define element found with that name.
		 */
		private Map<String, Element> defineNodeMap = new HashMap<String, Element>();
		/**
		 * Holds the children of the client node, in document order, whose node name is not the
		 * define tag name.
		 */
		private List<Node> fullContentList = new ArrayList<Node>();
		private Node clientNode = null;
		/**
		 * Holds the inserts added since the last refresh, which clears them, so callers must add
		 * inserts again after every refresh.
		 */
		private Set<Node> insertNodes = new HashSet<Node>();
		private Context context = null;
		
		public Client(Context clientContext) {
			
			context = clientContext;
			
	        String clientName = (String)clientContext.getAttribute("ClientName");
	        if(clientName.equals("RichPageEditor")) {
	        	clientNode = clientContext.getSelf();
	        } else {
	        	clientNode = ((ContextEx)clientContext).getRealNode();
	        }
	        
	        refreshClientContentAreas();
		}
		
		/**
		 * Finds all directly-nested define nodes on this component node, registers them locally 
		 * and also builds a list of all the nested nodes which are not defines.
		 */
		public void refreshClientContentAreas() {
			
			//clear all inserts upon reset of content areas
			clearInserts();
			
			// Defines without a name attribute are skipped, and for a repeated name the first one
			// is kept: two defines named body map body to the earlier one.
			List<Node> defineNodes = FaceletTemplateUtil.findContentAreasInTemplateClient(clientNode);
			
			defineNodeMap = new HashMap<String, Element>();
			if(defineNodes != null) {
				for(Node define : defineNodes) {
					Element defineElement = (Element)define;
					if(defineElement.hasAttribute("name")) {	//$NON-NLS-1$
						String defineName = defineElement.getAttribute("name"); //$NON-NLS-1$
						if(!defineNodeMap.containsKey(defineName)) {
							defineNodeMap.put(((Element)defineElement).getAttribute("name"), defineElement); //$NON-NLS-1$
						}
					} 
				}
			}
			
			
			//Obtain the content nodes of the composition
			String defineTagName = clientNode.getPrefix().concat(FaceletTemplateConstants.PREFIX_NODE_JOIN).concat("define"); //$NON-NLS-1$
			
			fullContentList = new ArrayList<Node>();
		    Node currentCompChild = clientNode.getFirstChild();
		    
			while(currentCompChild != null) {				
				// This compares node names as strings, so a define written with a prefix other
				// than the client node's stays in the content list.
				if(!currentCompChild.getNodeName().equals(defineTagName)) {
					fullContentList.add(currentCompChild);
				}
			
				currentCompChild = currentCompChild.getNextSibling();
			}
		}
		
		
	    /**
	     * An insert named header returns the define named header, or null if there is none; an
	     * insert with no name returns the content list. A later refresh builds a new list instead
	     * of changing the one already returned.
	     */
	    public Object getContentFor(Node insertNode) {
			Node nameAttrib = insertNode.getAttributes().getNamedItem("name");
			
			if(nameAttrib != null) {
				Element define = defineNodeMap.get(nameAttrib.getNodeValue());
				if(define != null) {
					return define;
				}
			} else {
				return fullContentList;
			}
			
			return null;
		}

		
		public void addInsert(Node insert) {
			insertNodes.add(insert);
		}
		
		public void removeInsert(Node insert) {
			insertNodes.remove(insert);
		}
		
		public void clearInserts() {
			insertNodes.clear();
		}
		
		/**
		 * Matches by the insert node first, then by name: an insert named body matches any stored
		 * insert named body, and an unnamed insert matches any stored unnamed one.
		 */
		public boolean containsInsert(Node insert) {
			
			if(insertNodes.contains(insert)) {
				return true;
			}
			
			Node inputNameAttrib = insert.getAttributes().getNamedItem("name");
			Iterator<Node> iter = insertNodes.iterator();
			
			while(iter.hasNext()) {
			
				Node node = iter.next();
				Node nameAttrib = node.getAttributes().getNamedItem("name");
				
				//Handle special case when no name provided
				if(inputNameAttrib == null && nameAttrib == null) {
					return true;
				}
				
				if(inputNameAttrib != null && nameAttrib != null) {
					if(inputNameAttrib.getNodeValue().equals(nameAttrib.getNodeValue())) {
						return true;
					}
				}
			}
			 
			return false;
		}


		public Node getClientNode() {
			return clientNode;
		}


		public Context getContext() {
			return context;
		}


		/**
		 * Returns the live set, so callers see later adds and clears.
		 */
		public Set<Node> getInsertNodes() {
			return insertNodes;
		}
	};
	
}
