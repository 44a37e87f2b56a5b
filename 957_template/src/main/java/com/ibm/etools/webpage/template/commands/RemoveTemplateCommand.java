/*
 * Strips an applied page template from the page in the active editor model, rebuilding the page's
 * DOM so that it no longer depends on the template. doExecute picks the static path when the page
 * contains tpl:put elements; otherwise it picks the Tiles path when a Tiles insert element is
 * present. The tag name of that insert element depends on the facet version returned by
 * getTilesVersion. The static path lifts the content of the matching tpl:put elements into HEAD
 * and BODY, then rebuilds the document's top level. The Tiles path loads the referenced template
 * and area JSPs, imports their nodes, and rebuilds the document with fresh HTML, HEAD and BODY
 * elements. beforeEdit clears the read-only marking and afterEdit sets it again, and the DOM edits
 * run between those two calls.
 */
package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.internal.commands.utils.IInvisibleNodeDeletionCustomizor;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.readonly.ReadOnlyNodeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Undoable range command that rewrites the whole active document. It also reports a fixed
 * invisible-node deletion verbosity of 1 to the editing framework.
 */
public class RemoveTemplateCommand extends RangeCommand
implements IInvisibleNodeDeletionCustomizor
{    
	/**
	 * Shared by every call to getCurrentContentAreas, which uses it to get the template model of
	 * the active page.
	 */
	TemplateModelSession session = new TemplateModelSession();
	
	/**
	 * tplDocument
	 */		
	public IStructuredDocument tplDocument;
	
  /**
   * RemoveTemplateCommand constructor comment.
   * @param label String
   */
  public RemoveTemplateCommand(String label) {
	super(label);
  }
     
	boolean switchPageTag =false;
	public String location;		
	RemoveTag rmTag = new RemoveTag(null, true);
	
	/**
	 * Platform line separator. createEmptyTextNode uses it as the initial text, and callers then
	 * overwrite it with setNodeValue.
	 */
	String newLine = System.getProperty("line.separator");

  /**
   * Does nothing when there is no command target or no active model. When both tpl:put and Tiles
   * insert elements exist, only the static path runs.
   */
  protected void doExecute() 
  {
	  HTMLCommandTarget target = (HTMLCommandTarget) getCommandTarget();
	  IDOMModel model =null;
	  if (target !=null)
	  {
	   model = target.getActiveModel();
	  }
	  if(model == null) return;
  	  Document doc = model.getDocument();
  	  NodeList templateEle = doc.getElementsByTagName("tpl:put");
      // The version is null when the Tiles facet is not installed or the lookup fails. tilesEle
      // then stays null, so the Tiles path cannot be chosen.
      String tilesVersion = getTilesVersion(model);
      NodeList tilesEle = null;
      if (tilesVersion != null)
      {
          // Version "1.1" pages use tiles:insert. Any other version string selects
          // tiles:insertDefinition.
          if (tilesVersion.equals("1.1")) {
  	       tilesEle  = doc.getElementsByTagName("tiles:insert");
          } else {
  	       tilesEle = doc.getElementsByTagName("tiles:insertDefinition");
          }
      }
  	  if((templateEle != null && templateEle.getLength() >0))
  	  {
  	  	removeStaticTemplate(model,doc);
  	  }
  	  else if((tilesEle != null && tilesEle.getLength() >0))
  	  {
  	  	removeDynamictemplate(model,doc);
  	  }
  }

  /**
   * Case-insensitive equality test used for every tag-name and attribute match in this command.
   * For example, compare("META", "meta") is true. A null s2 gives false, but s1 must be non-null
   * because compareToIgnoreCase is called on it.
   */
  private boolean compare(String s1,String s2)
  {
      if(s2==null)
          return false;
      if(s1.compareToIgnoreCase(s2)==0)
	  {
		  return true;
	  }
	  return false;
  }
  /*
   * (non-Javadoc)
   * @see com.ibm.etools.webedit.common.internal.commands.utils.IInvisibleNodeDeletionCustomizor#getInvisibleNodeDeletionVerbosity()
   */
public int getInvisibleNodeDeletionVerbosity() {
	return 1;
}

/**
 * Before the base class starts the edit, asks the document's ReadOnlyNodeAdapter, if one is
 * attached, to drop its read-only marking. Without that step, the node removals and moves in
 * doExecute would act on nodes still marked read-only. afterEdit restores the marking.
 */
protected void beforeEdit() {

	IDOMDocument doc = (IDOMDocument)getCommandTarget().getActiveModel().getDocument();
	if (doc != null) {
	 ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter)doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
	 if (adapter != null) adapter.removeReadOnly(doc);
		
	}
 	
		super.beforeEdit();
}

/**
 * Enables the command when the page has at least one tpl:insert element, or at least one Tiles
 * insert element of the tag matching the installed facet version. Unlike doExecute, this method
 * dereferences the target and model without checking them for null.
 */
protected boolean canDoExecute() {
 HTMLCommandTarget target = (HTMLCommandTarget) getCommandTarget();
 IDOMModel model = target.getActiveModel();
 Document doc = model.getDocument();
 NodeList list = doc.getElementsByTagName("tpl:insert"); 		
 NodeList list1 = null;
 String tilesVersion = getTilesVersion(model);
 if (tilesVersion != null)
 {
     if (tilesVersion.equals("1.1")) {
       list1 = doc.getElementsByTagName("tiles:insert");
     } else {
       list1 = doc.getElementsByTagName("tiles:insertDefinition");
     }
 }
 if((list!=null && list.getLength() >0)||(list1!=null && list1.getLength() >0))
 return true;
 return false;
}

//collects the children of the tpl:put tags whose name is one of
//the current content areas.
private ArrayList<Node> findPutTag(Node node,Document doc) {
	// Collects, in document order, the direct children of every tpl:put element whose name
	// attribute matches, case-insensitively, one of the page's current content area names.
	// Example: with areas ["bodyarea"] and a <tpl:put name="BodyArea"> that has three children,
	// all three children are returned. Each tpl:put must carry a name attribute. A name listed
	// twice among the areas adds the same children twice.
	HTMLCommandTarget target = (HTMLCommandTarget) getCommandTarget();
	  IDOMModel model = target.getActiveModel();
  	  List contentAreaName = getCurrentContentAreas(model);
  	  NodeList templateEle = doc.getElementsByTagName("tpl:put");
  	  ArrayList<Node> saveNodes = new ArrayList<Node>();
	  
	  for(int i=0;i<templateEle.getLength();i++)
	  {
		  for(int j=0;j<contentAreaName.size();j++)
	   {
		  if(compare(templateEle.item(i).getAttributes().getNamedItem("name").getNodeValue(), contentAreaName.get(j).toString()))
				{
				for(int k=0;k<templateEle.item(i).getChildNodes().getLength();k++)
				{
				saveNodes.add(templateEle.item(i).getChildNodes().item(k));
				}
       }
	   }
	 }
	
	return saveNodes;
}

/**
 * Returns a new text node owned by doc. Its value is only a placeholder, and both callers replace
 * it with a title.
 */
public Node createEmptyTextNode(Document doc) {
	return doc.createTextNode(newLine);
}

/**
 * Returns the page's DOCTYPE node, which DOM gives as null when the document has none.
 */
private Node getXmlDeclaration(Document doc) {
	return doc.getDoctype();
}

/**
 * Static path. It keeps the first META plus the flattened tpl:put content in HEAD, and keeps only
 * the children of the matching tpl:put elements in BODY. It then passes the page directive, HTML
 * and HEAD to formateInStaticTemplateformate, which rebuilds the top level of the document.
 */
private void removeStaticTemplate(IDOMModel model, Document doc) {
	NodeList jspNodeList = doc.getElementsByTagName("jsp:directive.page");
	// Captured before any restructuring. It is null when the page has no jsp:directive.page.
	Node pageDirective = (jspNodeList != null && jspNodeList.getLength()>0 )? jspNodeList.item(0) : null;
	Node html = null;
	Node head = null;
	Node body = null;
    NodeList htmllist = doc.getElementsByTagName("HTML");
	
	// If several HTML elements exist, the last one found in document order is used. At least one
	// must exist, because the cast and lookups below dereference html.
	for(int i=0;i<htmllist.getLength();i++)
	{
	    html = htmllist.item(i);
	}
	
	head = ((Element)html).getElementsByTagName("HEAD").item(0);
	body = ((Element)html).getElementsByTagName("BODY").item(0);

	NodeList headNodes = head.getChildNodes();
	
	ArrayList<Node> headappendNodeList = new ArrayList<Node>();
	
	// Only the first META child of HEAD is kept. The break stops after it, so any further META
	// elements are dropped with the rest of the old head.
	for (int i=0;i<headNodes.getLength();i++) {
		if(compare("META", headNodes.item(i).getLocalName()))
		{
			// adding these nodes in headappendList
			headappendNodeList.add(headNodes.item(i));
			break;
		}
	}
	
	// For each tpl:put directly under HEAD, its children are flattened one level. A nested
	// tpl:insert or tpl:put contributes its non-text children, and any other child, including
	// whitespace text, is kept as it is.
	for(int i=0;i<headNodes.getLength();i++) {
		if(compare("tpl:put", headNodes.item(i).getNodeName()))
		{
			NodeList putNodes = headNodes.item(i).getChildNodes();
			for(int j=0;j<putNodes.getLength();j++)
			{
			    Node n = putNodes.item(j);
			    String s = n.getNodeName();
			    // storing tpl:insert childnodes inmeadappennodeList
			    if(compare(s,"tpl:insert"))
			    {
			       NodeList putInsertChildNodes = n.getChildNodes();
			       for(int k=0;k<putInsertChildNodes.getLength();k++)
			      {
			            if(putInsertChildNodes.item(k).getNodeType() != Node.TEXT_NODE)
			           {
			               headappendNodeList.add(putInsertChildNodes.item(k));
			       	   }
			      }
			     }
			    // storing tpl:put childnode in headappendlist
			     else if(compare(s,"tpl:put"))
			      {
			           NodeList putPutChildNodes = n.getChildNodes();
			           for(int k=0;k<putPutChildNodes.getLength();k++)
			          {
			               if(putPutChildNodes.item(k).getNodeType() != Node.TEXT_NODE)
			              {
			                   headappendNodeList.add(putPutChildNodes.item(k));
			              }
			         }
			     }
			     else
			   {
				   headappendNodeList.add(n);
			   }
			}
		}
	}
	
	
	//removing the original nodes from header
	for(int i=headNodes.getLength();i>0;i--) {
		head.removeChild(headNodes.item(i));
	}
	// appending the header node with the nodes from the headappednodeList
	for(int i=0;i<headappendNodeList.size();i++) {
		head.appendChild(headappendNodeList.get(i));
	}

	NodeList bodyPutlist = body.getChildNodes();
	// The list is a snapshot of node references taken before BODY is emptied, so the put content
	// can be re-attached after its old container is removed.
	ArrayList<Node> list = findPutTag(body, doc);
	Node put[] = new Node[list.size()];
	int i = 0;
	for( i = 0; i<list.size() ;i++)
	{
		put[i] = list.get(i);
	}
	//removing the first level if body nodes
	for( i = bodyPutlist.getLength();i>0 ;i--)
	{
		// item(i) is null when i equals the child count, and this guard skips that index.
		if(bodyPutlist.item(i) != null) body.removeChild(bodyPutlist.item(i));
	}
	
	//adding the putnodeList to the body.
	for( i = 0; i<put.length ;i++)
	{
	    if(put[i] != null) body.appendChild(put[i]);
	}
	
	// Hands the rebuilt HEAD and the rest of the page to the step that reorders the document's
	// top-level nodes.
	formateInStaticTemplateformate(doc,model,html,pageDirective,head);
}	


	/**
	 * Rebuilds the document top level in this order: DOCTYPE or saved comments, page directive,
	 * taglib directives used from BODY onward, then one HTML element. If a top-level wrapper
	 * element surrounds the page, an empty shallow copy of it is kept between HTML and BODY.
	 */
	private void formateInStaticTemplateformate(Document doc, IDOMModel model,Node html, Node pageDirective, Node head) {
		NodeList templateEle = doc.getElementsByTagName("tpl:insert");
  	    NodeList tagLibEle = doc.getElementsByTagName("jsp:directive.taglib");
  	    ArrayList<Node> taglibStore = new ArrayList<Node>();
  	    ArrayList<Node> docTypeandUserComment = new ArrayList<Node>();
  	    // Read before the document is emptied, because the DOCTYPE is removed along with every
  	    // other top-level node.
  	    Node importedTemplateXmlDeclarationToAdd=getXmlDeclaration(doc);
  	    
		// Keeps the DOCTYPE and comment children of every tpl:insert. They are written back only
		// when the page itself has no DOCTYPE.
		for(int p=0;p<templateEle.getLength();p++)
  	    {
			 NodeList child = templateEle.item(p).getChildNodes();
			 for (int i =0;i<child.getLength();i++)
			 {
			     if(compare(child.item(i).getNodeName(), "tpl:insert")==false && (child.item(i).getNodeType()==Node.DOCUMENT_TYPE_NODE ||
			    	child.item(i).getNodeType()==Node.COMMENT_NODE
			     ))
				{
			       
					docTypeandUserComment.add(child.item(i));
				}
			 }
  	    }
  	    
  	    Node bodyParent = null; 
  	    // The first top-level node that has children and is neither html nor tpl:insert is treated
  	    // as a wrapper. For example, a tag that encloses the whole page would be picked.
  	    for(int i=0;i<doc.getChildNodes().getLength();i++)
		{
			if(isvalidNode(doc.getChildNodes().item(i)))
			{
					Node body = ((Element)html).getElementsByTagName("BODY").item(0);
  	    		for(int j=0;j<doc.getChildNodes().item(i).getChildNodes().getLength();j++)
  	    		{
  	    			doc.getChildNodes().item(i).removeChild(doc.getChildNodes().item(i).getChildNodes().item(j));
  	    		}
  	    		// cloneNode(false) copies the wrapper's name and attributes but none of its
  	    		// children. BODY is then moved into that copy, and the copy is placed inside HTML.
  	    		Node temp = doc.getChildNodes().item(i).cloneNode(false);
  	    		html.removeChild(body);
  	    		html.appendChild(temp);
  	    		temp.appendChild(body);
  	    		bodyParent = temp;
  	    		break;
			}
			
		}

  	    Node body = null;
		// getElementsByTagName searches all descendants, so BODY is still found under html even
		// after it was moved into the wrapper copy.
		if(((Element)html).getElementsByTagName("BODY").item(0)!=null){
			body = ((Element)html).getElementsByTagName("BODY").item(0);
		}
		else{
				body = ((Element)bodyParent).getElementsByTagName("BODY").item(0);
		}
  	    	// collecting the taglib directives whose prefix is used from BODY on
  	    	boolean bodyFound = false;
		    // Walks every element of the document in order. bodyFound latches at the first element
		    // named BODY, so that element and every element after it with a namespace prefix is
		    // checked against the taglib directives.
		    DocumentTraversal traversable = (DocumentTraversal)body.getOwnerDocument();
		    NodeIterator iterator = traversable.createNodeIterator(
		      body.getOwnerDocument(),
		      NodeFilter.SHOW_ELEMENT,
		      null,
		      true);
		    Node node;
		    while ((node = iterator.nextNode()) != null) {
		      if (compare(node.getNodeName(), "BODY") || bodyFound) {
		            bodyFound = true;
		        	if(node.getPrefix() != null)
			      	{
			      		// A matching directive is added once for each element that uses its
			      		// prefix. Appending the same node again later only moves it, so it still
			      		// appears once in the result.
			      		getPrefixUsedInChildNodes(tagLibEle,node,taglibStore);
			      	}
		      }
		    }
	  	
	  	    //removing all the nodes under the document.
  	    Node child = doc.getFirstChild();
		// The next sibling is read before the current node is removed, so the walk survives the
		// removal and empties the document's top level.
		while(child != null){
		    Node toBeRemoved = child;
			child = toBeRemoved.getNextSibling();				
			toBeRemoved.getParentNode().removeChild(toBeRemoved);
			}
		
		// append importedTemplate XMLdecelaratinNode(if not null) to document
  	    if(importedTemplateXmlDeclarationToAdd==null)
  	    {
  	    	for(int i=0;i<docTypeandUserComment.size();i++)
  	    		doc.appendChild(docTypeandUserComment.get(i));
  	    }
  	    else
  	    {	
  	    	doc.appendChild(importedTemplateXmlDeclarationToAdd);
  	    }
  	    
  	    //appending pagedirective to document.
  	    doc.appendChild(pageDirective);

  	    //appending the prefix content to the document.
  	    for(int i=0;i<taglibStore.size();i++)
  	    {
  	    	doc.appendChild(taglibStore.get(i));
  	    }
  	    
  	    //removing all elements in it.
  	    for(int i=0;i<html.getChildNodes().getLength();i++)
  	    {
  	        html.removeChild(html.getChildNodes().item(i));
  	    }
  	    //appending only head and body
  	    html.appendChild(head);
  	    
  	    if(bodyParent == null){
  		    html.appendChild(body);
  	    }
  	    else{
  	    	html.appendChild(bodyParent);
  	    }
  	    // A deep copy of the rebuilt HTML element becomes the last top-level node of the document.
  	    doc.appendChild(html.cloneNode(true));

	}

	/**
	 * Accepts nodes that have children and are not named html or tpl:insert, compared
	 * case-insensitively. A text node is rejected because it has no children.
	 */
	private boolean isvalidNode(Node item) {
		if(item.hasChildNodes() == false)
			return false;
		if(compare(item.getNodeName(),"html"))
			return false;
		if(compare(item.getNodeName(),"tpl:insert"))
			return false;
		return true;
	}


	/**
	 * Adds the first taglib directive whose prefix attribute equals the element's prefix, compared
	 * case-insensitively, and then stops. Example: an <h:form> element picks the directive with
	 * prefix="h". Every taglib directive must carry a prefix attribute. The only caller passes
	 * elements, so the text-node test always passes.
	 */
	private void getPrefixUsedInChildNodes(NodeList tagLibEle,Node node,ArrayList<Node> taglibStore) {
		for(int k=0;k<tagLibEle.getLength();k++)
	      {
	      	if(node.getNodeType() != Node.TEXT_NODE)
		    if(compare(node.getPrefix() ,tagLibEle.item(k).getAttributes().getNamedItem("prefix").getNodeValue()) ) {
		    	taglibStore.add(tagLibEle.item(k));
		    	break;
		    }
	      }
	}
	
	/**
	 * Tiles path. It finds the documentTitle entry and up to two area entries among
	 * tiles:putAttribute and tiles:put. It reads the area JSPs unless the page uses both marker
	 * values, then either rebuilds from the reference template or builds a default page.
	 */
	private void removeDynamictemplate(IDOMModel model, Document doc) {
	NodeList jspNodeList = doc.getElementsByTagName("jsp:directive.page");
	Node pageDirective = (jspNodeList != null && jspNodeList.getLength()>0) ? jspNodeList.item(0) : null;
	Node head = null;
	Node columnArea = null;
	Node bodyArea = null;
	String bodyAreaJSPName = null; 
	String columnAreaJSPName = null;
	boolean isbodyAreatemplate = false;
	boolean iscolumnAreatemplate = false;
	String title = null;
	int deleteIndex =0;
	
	NodeList tilesPutelement = doc.getElementsByTagName("tiles:putAttribute");
	NodeList tilesPut = doc.getElementsByTagName("tiles:put");
	// The two flags are set when any attribute value of a tiles:put equals "column-area" or
	// "bodyarea", case-insensitively. When both are set, the area JSPs are not read.
	for(int i=0;i<tilesPut.getLength();i++)
	{
		NamedNodeMap tilesAttribute = tilesPut.item(i).getAttributes();
 	  	if(tilesAttribute!=null) 
		{
			for(int k=0;k<tilesAttribute.getLength();k++)
			{
				if(compare(tilesAttribute.item(k).getNodeValue(),"column-area"))
			        iscolumnAreatemplate = true;
				if(compare(tilesAttribute.item(k).getNodeValue(),"bodyarea"))
				    isbodyAreatemplate = true;
			}
		}
    }
	// Exactly one put-type element in total selects the custom path. Example: one
	// tiles:putAttribute and no tiles:put goes there, while one of each continues below.
	if((tilesPutelement.getLength() == 1 && tilesPut.getLength()==0) ||(tilesPutelement.getLength() == 0 && tilesPut.getLength()==1))
	{
		removeCustomDynamicTemplate(doc,model,pageDirective);
		return;
	}
	
	
	//finding documentTitle,bodyarea,columnarea nodes.
	for(int i=0;i<tilesPutelement.getLength();i++)
	{
		NamedNodeMap tilesAttribute = tilesPutelement.item(i).getAttributes();
		if(compare(tilesAttribute.getNamedItem("name").getNodeValue(),"documentTitle"))
		{
			head = tilesPutelement.item(i);
			deleteIndex = i;
			break;
		}
		
	}
		
	// Every non-title entry after the first overwrites bodyArea. Example: [documentTitle, nav,
	// content] gives deleteIndex 0, columnArea = nav and bodyArea = content. With a fourth entry,
	// bodyArea would be that last one.
	for(int i=0;i<tilesPutelement.getLength();i++)
	{
		if(i!=deleteIndex){
				if(columnArea == null)
				{
					columnArea = tilesPutelement.item(i);
				}
				else
				{
					bodyArea = tilesPutelement.item(i);
				}
			   
		}
	}
	// the same lookup for tiles:put nodes.
	for(int i=0;i<tilesPut.getLength();i++)
	{
		NamedNodeMap tilesAttribute = tilesPut.item(i).getAttributes();
		if(compare(tilesAttribute.getNamedItem("name").getNodeValue(),"documentTitle"))
		{
		    head = tilesPut.item(i);
			deleteIndex = i;
			break;
		}
	}
		
	for(int i=0;i<tilesPut.getLength();i++)
	{
		if(i!=deleteIndex){
				if(columnArea == null)
				{
					columnArea = tilesPut.item(i);
				}
				else
				{
					bodyArea = tilesPut.item(i);
				}
			   
		}
	}
	
	
	// finding jsp name for BodyNode
	ArrayList<Node> bodyappendNodeList = new ArrayList<Node>();
    if(bodyArea != null)
    {
    	
	// The value attribute holds the area JSP path that getBodyAreaNodes resolves.
	for(int i=0;i<bodyArea.getAttributes().getLength();i++)
	{
		if(compare(bodyArea.getAttributes().item(i).getNodeName(),"value"))
		{
			bodyAreaJSPName = bodyArea.getAttributes().item(i).getNodeValue();
		}
	}//for loop ends here.
	
	// When both marker values were seen, bodyappendNodeList stays empty and no area JSP is opened.
	if(isbodyAreatemplate ==true && iscolumnAreatemplate ==true){
			//contents copied with the new copied template is only needed hence no need to find body area and column area contents.
	}
	else
	{
		bodyappendNodeList = getBodyAreaNodes(model, doc, bodyAreaJSPName);
	}
	
    }


	//finding jsp name for Columnarea

    ArrayList<Node> colunmappendNodeList = new ArrayList<Node>();
	if(columnArea != null)
    {
		for(int i=0;i<columnArea.getAttributes().getLength();i++)
		{
			if(compare(columnArea.getAttributes().item(i).getNodeName(),"value"))
			{
				columnAreaJSPName = columnArea.getAttributes().item(i).getNodeValue();
			}
		}
		
		if(isbodyAreatemplate ==true && iscolumnAreatemplate ==true){
			//contents copied with the new copied template is only needed hence no need to find body area and column area contents.
		}
		else
		{		
			colunmappendNodeList = getBodyAreaNodes(model, doc, columnAreaJSPName);
		}
   	}
	
	//adding on Html-head
	ArrayList<Node> headappendNodeList = new ArrayList<Node>();
	// head must be non-null here. A documentTitle entry with children triggers a rebuild from the
	// reference template. An empty one takes its title from the value attribute and leads to a
	// default page.
	if(head.hasChildNodes())
	{
	for(int i=0;i<head.getChildNodes().getLength();i++)
	{
		headappendNodeList.add(head.getChildNodes().item(i));
	}
	

    String tilesVersion = getTilesVersion(model);
    NodeList tilesEle = null;
    if (tilesVersion != null)
    {
        if (tilesVersion.equals("1.1")) {
            tilesEle  = doc.getElementsByTagName("tiles:insert");
        } else {
            tilesEle = doc.getElementsByTagName("tiles:insertDefinition");
        }
    }

	// Uses the first Tiles insert element. Both name and definition resolve a reference model, and
	// the one later in attribute-map order wins.
	NamedNodeMap m = tilesEle.item(0).getAttributes();
	IStructuredModel refModel = null;
	for(int i=0;i<m.getLength();i++)
	{
	    if(compare(m.item(i).getNodeName(),"name"))
	    {
	        String reftemplatename = m.item(i).getNodeValue();
	        refModel = getrefModel(model,reftemplatename);
	    }
	    else if(compare(m.item(i).getNodeName(),"definition"))
	    {
	        String reftemplatename = m.item(i).getNodeValue();
	        refModel = getrefModel(model,reftemplatename);
	    }
	}

	// The reference template's DOM, opened for read through getrefModel.
	IDOMDocument refTemplateDoc = ((IDOMModel) refModel).getDocument();
			
	Node XMLDeclaration = null;
	
	// The DOCTYPE is chosen in this order: the page's own, the reference template's, and otherwise
	// a new HTML 4.01 Transitional DOCTYPE.
	if(doc.getDoctype() != null)
	{
	    XMLDeclaration = (doc.getDoctype());
	}
	else if(refTemplateDoc.getDoctype() != null){
	        XMLDeclaration = (refTemplateDoc.getDoctype());
	}
	else
	{
	    XMLDeclaration = ((IDOMDocument) doc).createDoctype("html PUBLIC " 
		+  "\"-//W3C//DTD HTML 4.01 Transitional//EN\"");
	}
	
	
	if (tilesVersion != null)
	{
	    if (tilesVersion.equals("1.1")) {
	        // removeChild on the document requires the insert element to be a top-level node of
	        // the page.
	        doc.removeChild(doc.getElementsByTagName("tiles:insert").item(0));
	    } else {
	        doc.removeChild(doc.getElementsByTagName("tiles:insertDefinition").item(0));
	    }
	}
		
			boolean removenode=false;
			ArrayList<Node> topremoveNodeList = new ArrayList<Node>();
	    	NodeList pagechild = doc.getChildNodes();
  	        NodeList refTemplateChild = refTemplateDoc.getChildNodes();
  	        
  	        for(int i=0;i<pagechild.getLength();i++)
  	        {
  	            for(int j=0;j<refTemplateChild.getLength();j++)
  	            {
  	              if(refTemplateChild.item(j).getNodeType() != Node.TEXT_NODE)
  	              {
  	              	
  	              	if(pagechild.item(i).getNodeType() == Node.TEXT_NODE)
  	              	{
  	              		break;
  	              	}
  	              	else
  	              	{
	                if(compare(pagechild.item(i).getNodeName(),refTemplateChild.item(j).getNodeName())){
	                    NamedNodeMap attr1 = pagechild.item(i).getAttributes();
	                    NamedNodeMap attr2 = refTemplateChild.item(j).getAttributes();
	                    for(int k=0;k< attr1.getLength();k++)
	                    {
	                    	for(int l=0;l<attr2.getLength();l++){
		                        if(compare(attr1.item(k).getNodeName(),attr2.item(l).getNodeName())
		                        		&& compare(attr1.item(k).getNodeValue(),attr2.item(l).getNodeValue()) ){
		                         	  removenode = true;
			                          break;
		                        }
		                        else
		                        {
		                        	removenode = false;
		                        }
		                    }
	                    }//attr1 loop end
	                    if(removenode)
	                    {
	                        topremoveNodeList.add(pagechild.item(i));
	                    }
	                }
  	              }
  	              }
   	            }
  	        }
 			
	//appending the body node with the nodes from the body and column area lists,
	//the taglib directives go to the document.
			
		Node htmlnode = getHtmlNode(doc);
			
		// These helpers create new, detached HEAD and BODY elements; they do not look up existing
		// ones.
		Node headnode = getHeadNode(doc);
		

   		Node bodynode = getBodyNode(doc);
    	
    	// With content from both areas, the taglib directives of the two areas are merged without
    	// duplicates. With one area, its taglib directives go to the document top level and
    	// everything else goes into BODY.
    	if(bodyappendNodeList.size()>0 && colunmappendNodeList.size()>0)
    	{
    		findDuplicateTaglibsInBodyandColumnArea(bodyappendNodeList,colunmappendNodeList,doc,bodynode);
    	}
   		else if(bodyappendNodeList.size()!=0){
   		for(int i=0;i<bodyappendNodeList.size();i++)
		{
			    if(compare(bodyappendNodeList.get(i).getNodeName(), "jsp:directive.taglib")==false)
			    {
				    bodynode.appendChild(bodyappendNodeList.get(i));
			    }
			    else
			    {
			    	doc.appendChild(bodyappendNodeList.get(i));
			    }
	    }
   		}
    	else if(colunmappendNodeList.size()!=0){
   			for(int i=0;i<colunmappendNodeList.size();i++)
		    {
			    if(compare(colunmappendNodeList.get(i).getNodeName(), "jsp:directive.taglib")==false)
			    {
				    bodynode.appendChild(colunmappendNodeList.get(i));
			    }
			    else
			    {
			    	doc.appendChild(colunmappendNodeList.get(i));
			    }
	    	}
   		}

        // appending only head and body
    	for(int i=0;i<headappendNodeList.size();i++)
    	{
        	// The children of the documentTitle entry are moved into the new HEAD.
        	headnode.appendChild(headappendNodeList.get(i));
        }
        
        htmlnode.appendChild(headnode);
	
		htmlnode.appendChild(bodynode);
    	
	    NodeList taglibs = doc.getElementsByTagName("jsp:directive.taglib");

	    //removing all the nodes under the document.
	    
  	    Node child = doc.getFirstChild();
		while(child != null){
		    Node toBeRemoved = child;
			child = toBeRemoved.getNextSibling();				
			toBeRemoved.getParentNode().removeChild(toBeRemoved);
			}
		// appending the doctype to the document
    	
    	doc.appendChild(XMLDeclaration);
    	
    	doc.appendChild(pageDirective);
    	
    	//appending the prefix content to the document.
  	    for(int i=0;i<taglibs.getLength();i++)
  	    {
  	    	doc.appendChild(taglibs.item(i));
  	    }
  	    doc.appendChild(htmlnode);
    }	
	else
	{
		NamedNodeMap headAttributs = head.getAttributes();
		for(int i=0;i<headAttributs.getLength();i++)
		{
			if(compare(headAttributs.item(i).getNodeName(),"value"))
			{
				title = headAttributs.item(i).getNodeValue();
			}
		}
		// The TITLE text is the value attribute of the documentTitle entry, and it stays null when
		// that attribute is absent.
		Node titleEle = doc.createElement("TITLE");
		Node text = createEmptyTextNode(doc);				
		text.setNodeValue(title);
		titleEle.appendChild(text);
		headappendNodeList.add(titleEle);
		createDefaultWebPage(doc,pageDirective,titleEle,model,bodyappendNodeList,colunmappendNodeList);
	}

}

 /**
  * Builds a page from scratch. It adds a new HTML 4.01 Transitional DOCTYPE, a META Content-Type
  * with charset ISO-8859-1, and the given title. It removes the insert element and the top-level
  * nodes shared with the reference template, then appends the page directive and an HTML element
  * holding HEAD and BODY.
  */
 private void createDefaultWebPage(Document doc, Node pageDirective, Node title, IDOMModel model, ArrayList<Node> bodyappendNodeList, ArrayList<Node> colunmappendNodeList) {
		
	Node XMLDeclaration = ((IDOMDocument) doc).createDoctype("html PUBLIC " 
			+  "\"-//W3C//DTD HTML 4.01 Transitional//EN\"");
	Element META =  doc.createElement("META");
	META.setAttribute("http-equiv", "Content-Type");
	META.setAttribute("content", "text/html; charset=ISO-8859-1");
	
    String tilesVersion = getTilesVersion(model);
    NodeList tilesEle = null;
    // tilesVersion is non-null here, because doExecute reaches the Tiles path only after the facet
    // version was found.
    if (tilesVersion.equals("1.1")) {
        tilesEle  = doc.getElementsByTagName("tiles:insert");
    } else {
        tilesEle = doc.getElementsByTagName("tiles:insertDefinition");
    }
	NamedNodeMap m = tilesEle.item(0).getAttributes();
	IStructuredModel refModel = null;
	for(int i=0;i<m.getLength();i++)
	{
		if(compare(m.item(i).getNodeName(),"name"))
		{
			String reftemplatename = m.item(i).getNodeValue();
			refModel = getrefModel(model,reftemplatename);
		}
		// Two independent tests, so when both name and definition are present, the one later in
		// attribute-map order decides refModel.
		if(compare(m.item(i).getNodeName(),"definition"))
		{
			String reftemplatename = m.item(i).getNodeValue();
			refModel = getrefModel(model,reftemplatename);
		}
	}

	IDOMDocument refTemplateDoc = ((IDOMModel) refModel).getDocument();
	
	
	if (tilesVersion != null)
	{
	    if (tilesVersion.equals("1.1")) {
	        doc.removeChild(doc.getElementsByTagName("tiles:insert").item(0));
	    } else {
	        doc.removeChild(doc.getElementsByTagName("tiles:insertDefinition").item(0));
	    }
	}

	//removing the top level nodes that also appear in the referenced template
	ArrayList<Node> list = diffTogetRemoveTemplateNode(doc, refTemplateDoc);

		// Every node in the list is a direct child of doc, so it can be removed from doc itself.
		for(int i=0;i<list.size();i++)
		{
			doc.removeChild(list.get(i));
		}
  	    
		// append the doctype to doc
		doc.appendChild(XMLDeclaration);

		Node html = getHtmlNode(doc);
		
		Node head = getHeadNode(doc);

	   	Node body = getBodyNode(doc);

	   	// HEAD receives META first, then the title.
	   	head.appendChild(META);
	   	head.appendChild(title);
	   	html.appendChild(head);
	   	if(pageDirective != null)
	   	{
	   		// Appended right after the DOCTYPE, so it precedes the area taglib directives and the
	   		// HTML element.
	   		doc.appendChild(pageDirective);
	   	}		
	    if(bodyappendNodeList.size()>0 && colunmappendNodeList.size()>0)
	    {
	    	findDuplicateTaglibsInBodyandColumnArea(bodyappendNodeList,colunmappendNodeList,doc,body);
	    }
   		else if(bodyappendNodeList.size()!=0){
   		for(int i=0;i<bodyappendNodeList.size();i++)
		{
			if(compare(bodyappendNodeList.get(i).getNodeName(), "jsp:directive.taglib")==false)
			{
			  body.appendChild(bodyappendNodeList.get(i));
  		    }
  		    else
  		    {
	  	 		doc.appendChild(bodyappendNodeList.get(i));
	  	     }
	    }
   		}
    	else if(colunmappendNodeList.size()!=0){
   			for(int i=0;i<colunmappendNodeList.size();i++)
		    {
			    if(compare(colunmappendNodeList.get(i).getNodeName(), "jsp:directive.taglib")==false)
			    {
				    body.appendChild(colunmappendNodeList.get(i));
			    }
			    else
			    {
			    	doc.appendChild(colunmappendNodeList.get(i));
			    }
	    	}
   		}

	   	html.appendChild(body);
	   	
	   	doc.appendChild(html);
		
	}

 	
	/**
	 * Returns a new BODY element owned by doc on every call.
	 */
	private Node getBodyNode(Document doc) {
		return doc.createElement("BODY");
	}

	/**
	 * Returns a new HEAD element owned by doc on every call.
	 */
	private Node getHeadNode(Document doc) {
		return doc.createElement("HEAD");
	}

	/**
	 * Returns a new HTML element owned by doc on every call.
	 */
	private Node getHtmlNode(Document doc) {
		return doc.createElement("HTML");
	}

	
        /**
         * Turns an area name into a JSP path and opens it for read. A name ending in "_" is cut at
         * its second underscore and given ".jsp", so "a_b_c_" becomes "a_b.jsp". A name without
         * "jsp" anywhere in it gets ".jsp" appended, so "header" becomes "header.jsp".
         */
        private IStructuredModel getModel(IDOMModel model,String refpathName) {
          //cutting the name at the second underscore, adding the .jsp extension where missing.
        	
            if(refpathName.endsWith("_"))
            {
                int firstindex = refpathName.indexOf("_");
                int lastindex = refpathName.indexOf("_",firstindex+1);
                refpathName = refpathName.substring(0, lastindex);
                refpathName = refpathName + ".jsp";
            }
            else if(refpathName.contains("jsp") == false)
            {
                refpathName = refpathName + ".jsp";
            }
                
				// The model's base location is a workspace path. It is turned into a file-system
				// location so that getAbsURL can resolve the name relative to the page.
				IPath baseLocation = new Path(model.getBaseLocation());
				baseLocation = ResourcesPlugin.getWorkspace().getRoot().getFile(baseLocation).getLocation();
				ModelManagerUtil util = new ModelManagerUtil(null, null);
				IPath fileOfModel = new Path(LinkUtilBase.getAbsURL(baseLocation, baseLocation, refpathName, false));
		        return util.getModelForRead(fileOfModel);
			
		}

	/**
	 * Builds a detached HTML element owned by orgDoc. Its HEAD holds the page's own page
	 * directive, or the template's when the page has none, followed by shallow copies of the
	 * template head's first META and its flattened tpl:put content. Its BODY holds the children of
	 * the page's matching tpl:put elements.
	 */
	private Node dynamicTempalteNodeRetriveFactory(Document orgDoc,Document refTempDoc)
	{
	    Node html = null;
        Node head = null;
        Node body = null;
        NodeList jspNodeList = orgDoc.getElementsByTagName("jsp:directive.page");
        Node pageDirective = (jspNodeList != null && jspNodeList.getLength()>0 )? jspNodeList.item(0) : null;


	    NodeList tempjspNodeList = refTempDoc.getElementsByTagName("jsp:directive.page");
        Node temppageDirective = (tempjspNodeList != null && tempjspNodeList.getLength()>0 )? tempjspNodeList.item(0) : null;
        
        // Uses the last HTML element of the template. Among its direct children, the last HEAD and
        // the last BODY by local name are kept, and both must exist.
        NodeList htmllist = refTempDoc.getElementsByTagName("HTML");
        for(int i=0;i<htmllist.getLength();i++)
        {
            html = htmllist.item(i);
        }
        
        NodeList htmlNodes = html.getChildNodes();
        
        for(int i=0;i<htmlNodes.getLength();i++)
        {
            if(compare("HEAD", htmlNodes.item(i).getLocalName()))
            {
                head = htmlNodes.item(i);
            }
            if(compare("BODY", htmlNodes.item(i).getLocalName()))
            {
                body = htmlNodes.item(i);
            }
            
        }
        
        NodeList headNodes = head.getChildNodes();

	    ArrayList<Node> headappendNodeList = new ArrayList<Node>();
        for (int i=0;i<headNodes.getLength();i++) {
            if(compare("META", headNodes.item(i).getLocalName()))
            {
                headappendNodeList.add(headNodes.item(i));
                break;
            }
        }


        for(int i=0;i<headNodes.getLength();i++) {
            if(compare("tpl:put", headNodes.item(i).getNodeName())) {
                NodeList putNodes = headNodes.item(i).getChildNodes();
                for(int j=0;j<putNodes.getLength();j++)
	            {
	                Node n = putNodes.item(j);
	                String s = n.getNodeName();
	                // storing tpl:insert childnodes inmeadappennodeList
		            if(compare(s,"tpl:insert"))
		            {
		                NodeList putInsertChildNodes = n.getChildNodes();
		                for(int k=0;k<putInsertChildNodes.getLength();k++){
		                    if(putInsertChildNodes.item(k).getNodeType() != Node.TEXT_NODE){
		                        headappendNodeList.add(putInsertChildNodes.item(k));
		                    }
		                }
		            }
		            // storing tpl:put childnode in headappendlist
		            else if(compare(s,"tpl:put"))
		            {
		                NodeList putPutChildNodes = n.getChildNodes();
		                for(int k=0;k<putPutChildNodes.getLength();k++){
		                    if(putPutChildNodes.item(k).getNodeType() != Node.TEXT_NODE){
		                        headappendNodeList.add(putPutChildNodes.item(k));
		                    }
		                }
		            }
		            else
		            {
		                // Unlike the static path, whitespace text nodes among the other tpl:put
		                // children are skipped here.
		                if(putNodes.item(j).getNodeType() != Node.TEXT_NODE){
		                    headappendNodeList.add(putNodes.item(j));
		                }
		            }
	            }
            }
        }
        
        ArrayList<Node> list = findPutTag(body,orgDoc);
	    Node put[] = new Node[list.size()];
	    int i = 0;
	    for( i = 0; i<list.size() ;i++)
	    {
	        put[i] = list.get(i);
		}
	    
        Node Html = orgDoc.createElement("HTML");
   		
   		Node Head = orgDoc.createElement("HEAD");

   		Node Body = orgDoc.createElement("BODY");
   		
   		//using the template's page directive when the page has none
   		if(pageDirective == null)
   		{
   			Head.appendChild(temppageDirective);
   		}
   		else
   		{
   			Head.appendChild(pageDirective);
   		}
    	for(i=0;i<headappendNodeList.size();i++)
    	{
    		// cloneNode(false) copies only the element and its attributes. For example, a copied
    		// TITLE has no text, and removeCustomDynamicTemplate later replaces it.
    		Node temp = headappendNodeList.get(i).cloneNode(false);
        	Head.appendChild(temp);
        }
        for( i = 0; i<put.length ;i++)
	    {
	        if(put[i] != null) Body.appendChild(put[i]);
		}
   		    
		         
        Html.appendChild(Head);
        Html.appendChild(Body);
        return Html;
	}


	/**
	 * Lists the page's top-level non-text nodes that share a name, case-insensitively, with a
	 * non-text top-level node of the other document. Only attribute results decide this: the flag
	 * ends up true exactly when the last attribute compared has a matching name and value on the
	 * other node. A page node matching several nodes is listed once per match.
	 */
	private ArrayList<Node> diffTogetRemoveTemplateNode(Document doc,Document refTemplateDoc) {
		boolean removenode=false;
		ArrayList<Node> topremoveNodeList = new ArrayList<Node>();
    	NodeList pagechild = doc.getChildNodes();
	        NodeList refTemplateChild = refTemplateDoc.getChildNodes();
	        
	        for(int i=0;i<pagechild.getLength();i++)
	        {
	            for(int j=0;j<refTemplateChild.getLength();j++)
	            {
	              if(refTemplateChild.item(j).getNodeType() != Node.TEXT_NODE)
	              {
	              	
	              	// A text node on the page side ends the inner loop at the first non-text node
	              	// of the other document, so it is never listed.
	              	if(pagechild.item(i).getNodeType() == Node.TEXT_NODE)
	              	{
	              		break;
	              	}
	              	else
	              	{
	                if(compare(pagechild.item(i).getNodeName(),refTemplateChild.item(j).getNodeName())){
	                    NamedNodeMap attr1 = pagechild.item(i).getAttributes();
	                    NamedNodeMap attr2 = refTemplateChild.item(j).getAttributes();
	                    for(int k=0;k< attr1.getLength();k++)
	                    {
	                    	for(int l=0;l<attr2.getLength();l++){
		                        if(compare(attr1.item(k).getNodeName(),attr2.item(l).getNodeName())
		                        		&& compare(attr1.item(k).getNodeValue(),attr2.item(l).getNodeValue()) ){
		                         	  removenode = true;
			                          break;
		                        }
		                        else
		                        {
		                        	removenode = false;
		                        }
		                    }
	                    }//attr1 loop end
	                    if(removenode)
	                    {
	                        topremoveNodeList.add(pagechild.item(i));
	                    }
	                }
	              }
	              }
	            }
	        }
		return topremoveNodeList;
	}


	/**
	 * Returns true when the names match case-insensitively and the last attribute of n1, in map
	 * order, has an equal name and value on n2. Example: n1 (uri=a, prefix=h) against n2 (uri=b,
	 * prefix=h) gives false on uri, then true on prefix. Nodes without attributes give false.
	 */
	private boolean compairNode(Node n1, Node n2) {
		boolean isEqual = false;
		if(compare(n1.getNodeName(),n2.getNodeName()) ){
			 NamedNodeMap attr1 = n1.getAttributes();
             NamedNodeMap attr2 = n2.getAttributes();
             
			 for(int k=0;k< attr1.getLength();k++)
	         {
	         	for(int l=0;l<attr2.getLength();l++){
		             if(compare(attr1.item(k).getNodeName(),attr2.item(l).getNodeName())
		            		 && compare(attr1.item(k).getNodeValue(),attr2.item(l).getNodeValue()) ){
		           	  	isEqual = true;
			            break;
		             }
		             else
		             {
		             	isEqual = false;
		             }
		         }
	          }//attr1 loop end
		}
		
		return isEqual;
	}


	/**
	 * Handles a page with a single put entry. The template name comes from definition on
	 * tiles:insert for version 1.1, and from name on tiles:insertDefinition otherwise. The title
	 * comes from the value of the first put entry. The document is then replaced by a DOCTYPE, the
	 * page directive and the HTML element built from the reference template.
	 */
	private void removeCustomDynamicTemplate(Document doc, IDOMModel model, Node pageDirective) {
			String refTempName = null;
	        IStructuredModel refcustomModel = null;
	        String title = null;
	        Node head = null;
	        String tilesVersion = getTilesVersion(model);
	        NamedNodeMap tilesAttributeput;
	        NamedNodeMap tilesAttribute = null;
	        
	        if (tilesVersion != null)
	        {
	            if (tilesVersion.equals("1.1")) {
	                tilesAttribute = doc.getElementsByTagName("tiles:insert").item(0).getAttributes();
	            } else {
	                tilesAttribute = doc.getElementsByTagName("tiles:insertDefinition").item(0).getAttributes();
	            }
	        }
	        if(tilesAttribute != null)
	        {
	         for(int k=0;k<tilesAttribute.getLength();k++)
	 		{	
	 		    if(tilesVersion.equals("1.1"))
	 		    {
		            if(compare(tilesAttribute.item(k).getNodeName(),"definition"))
		            {
		                refTempName = tilesAttribute.item(k).getNodeValue();
		                refcustomModel= getrefModel(model, refTempName);
		            }
	 		    }
	 		    else
	 		    {
		            if(compare(tilesAttribute.item(k).getNodeName(),"name"))
		            {
		                refTempName = tilesAttribute.item(k).getNodeValue();
		                refcustomModel= getrefModel(model, refTempName);
		            }
	 		    }
	 		}
	        }

	        // tilesVersion is non-null, because doExecute enters the Tiles path only after finding
	        // the facet version.
	        if(tilesVersion.equals("1.1"))
		    {
	            tilesAttributeput = doc.getElementsByTagName("tiles:put").item(0).getAttributes();
		    }
		    else
		    {
	            tilesAttributeput = doc.getElementsByTagName("tiles:putAttribute").item(0).getAttributes();
		    }

			for(int i=0;i<tilesAttributeput.getLength();i++)
			{
				if(compare(tilesAttributeput.item(i).getNodeName(),"value"))
				{
				    title = tilesAttributeput.item(i).getNodeValue();
				}
			}
			//creating title nodes.
			Node titleEle = doc.createElement("TITLE");
			Node text = createEmptyTextNode(doc);
			text.setNodeValue(title);
			titleEle.appendChild(text);
			
			IDOMDocument refTemplateDoc = ((IDOMModel) refcustomModel).getDocument();
			Node html = dynamicTempalteNodeRetriveFactory(doc,refTemplateDoc);
			NodeList lst = html.getChildNodes();
			for(int i=0;i<lst.getLength();i++)
			{
				if(compare(lst.item(i).getNodeName(),"HEAD"))
				{
					head = lst.item(i);
					break;
				}
			}
			// dynamicTempalteNodeRetriveFactory always appends its HEAD before BODY, so head is
			// found and non-null here.
			NodeList headlst = head.getChildNodes();
			for(int i=0;i<headlst.getLength();i++)
			{
				if(compare(headlst.item(i).getNodeName(),"TITLE"))
				{
					// Only the first TITLE is replaced. If HEAD has no TITLE, the new title
					// element is dropped.
					head.replaceChild(titleEle, headlst.item(i));
					break;
				}
			}
			
  	        Node child = doc.getFirstChild();
  	        while(child != null){
  	            Node toBeRemoved = child;
  		        child = toBeRemoved.getNextSibling();				
  		        toBeRemoved.getParentNode().removeChild(toBeRemoved);
  	        }

  	        Node XMLDeclaration = ((IDOMDocument) doc).createDoctype("html PUBLIC " 
  	                +  "\"-//W3C//DTD HTML 4.01 Transitional//EN\"");

  	        doc.appendChild(XMLDeclaration);
  	        doc.appendChild(pageDirective);
  	        doc.appendChild(html);
		
	}


/**
 * @param model
 * @param doc
 * @param bodyAreaJSPName
 */
private ArrayList<Node> getBodyAreaNodes(IDOMModel model, Document doc, String bodyAreaJSPName) {
	// Opens the area JSP and removes its tpl:metadata. It gathers the children of top-level
	// hx:viewFragment elements as they are. Other top-level nodes are imported deeply into doc,
	// except those compairNode matches against a page node that the area also has.
	IStructuredModel bodyAreaModel = getModel(model,bodyAreaJSPName);
	
	ArrayList<Node> bodyappendNodeList = new ArrayList<Node>(); 
	
	if(bodyAreaModel != null)
	{
		IDOMDocument bodyAreadoc = ((IDOMModel) bodyAreaModel).getDocument();
		removeTemplateMetaInfo(bodyAreadoc); //taking off the template meta tag
		
		NodeList list = bodyAreadoc.getChildNodes();
		// These are page nodes that also appear at the area's top level. Area nodes matching one
		// of them are left out, so they are not duplicated in the result.
		ArrayList<Node> lst = diffTogetRemoveTemplateNode(doc,bodyAreadoc);
		
		boolean contians = false;
		for(int j=0;j<list.getLength();j++)
		{
			if(compare(list.item(j).getNodeName(),"hx:viewFragment") )
			{
				for(int k=0;k<list.item(j).getChildNodes().getLength();k++)
				{
					bodyappendNodeList.add(list.item(j).getChildNodes().item(k));
				}
			}
			else
			{
			   for(int i=0;i<lst.size();i++)
			   {
				 if(compairNode(lst.get(i),list.item(j)))
				 {
					contians = true;
				 }
		       }
				if(contians==false)
				{
			             	Node newNode = doc.importNode(list.item(j), true); 
				        	bodyappendNodeList.add(newNode);
				}
				// Reset for each top-level node, so one match only excludes that node.
				contians = false;
			}
		}
		try {
			Shell s = new Shell();
			s.setSize(600, 400);
			
			// Asks a yes/no question using the ResourceHandler texts. Answering NO deletes the
			// area JSP from the workspace, with force set to true. A CoreException from the delete
			// is only printed.
			MessageBox box = new MessageBox(s, SWT.YES | SWT.NO );
			box.setText(ResourceHandler._RemovePageTemplate_);
			box.setMessage(ResourceHandler._4RemoveTemplateWarning_);
			int response = box.open();
			if(response == SWT.NO)
			{
						ResourcesPlugin.getWorkspace().getRoot().getFile(
				new Path(bodyAreaModel.getBaseLocation())).
				delete(true, null);
			
			}
		
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}
	return bodyappendNodeList;
}


/**
 * @param bodyAreadoc
 */
private void removeTemplateMetaInfo(IDOMDocument bodyAreadoc) {
		// Only the first tpl:metadata is removed, and only when it is a direct child of the
		// document, since removeChild is called on the document.
		NodeList tplinfo = bodyAreadoc.getElementsByTagName("tpl:metadata");
		if(tplinfo.getLength() > 0)
		{
			bodyAreadoc.removeChild(tplinfo.item(0));
		}
}

/**
 * Reverses beforeEdit: the base class finishes the edit first, and then the read-only marking is
 * put back on the document.
 */
protected void afterEdit() {
	
	super.afterEdit();

	IDOMDocument doc = (IDOMDocument)getCommandTarget().getActiveModel().getDocument();
	if (doc != null) {
	 ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter)doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
	 if (adapter != null) adapter.setReadOnly(doc);
	}

}

/**
 * True for locations ending in jtpl or htpl. A jsp location counts when its first TITLE has a
 * tiles:getAsString child. Example: <TITLE><tiles:getAsString name="title"/></TITLE> gives true.
 * Any other ending gives false.
 */
public boolean isWebPageTemplate(){
	HTMLCommandTarget target = (HTMLCommandTarget) getCommandTarget();
	IDOMModel model =null;
	if (target !=null)
	{
		model = target.getActiveModel();
	}
	
	String fileName = model.getBaseLocation();
			
			
	if(fileName.endsWith("jtpl") || fileName.endsWith("htpl")){
		return true;
	}else if(fileName.endsWith("jsp"))
	{
	   Document doc = model.getDocument();
  	   Node titleEle = doc.getElementsByTagName("TITLE").item(0);
  	   if(titleEle==null) return false;
  	   for(int i=0;i<titleEle.getChildNodes().getLength();i++)
  	   {
	  	   if(compare(titleEle.getChildNodes().item(i).getNodeName(),"tiles:getAsString"))
	  	   {
	  		   return true;
	  	   }		
  	   }
	   return false;
	}
	return false;
}

/**
 * Appends non-taglib nodes to BODY, body-area nodes first and then column-area nodes, and collects
 * the taglib directives of each area. Column taglibs that compairNode finds equal to a body taglib
 * are dropped. The remaining taglibs go to the document top level, body ones first.
 */
private void findDuplicateTaglibsInBodyandColumnArea(ArrayList<Node> bodyappendNodeList, ArrayList<Node> colunmappendNodeList,Document doc, Node bodynode) {
		  ArrayList<Node> bodyTagLib = new ArrayList<Node>();
		  ArrayList<Node> columnTagLib = new ArrayList<Node>();
		  
		  for(int i=0;i<bodyappendNodeList.size();i++)
		  {
		    if(compare(bodyappendNodeList.get(i).getNodeName(), "jsp:directive.taglib")==false)
			{
			    bodynode.appendChild(bodyappendNodeList.get(i));
			}
			else
			{
				bodyTagLib.add(bodyappendNodeList.get(i));
			}
		  }
		  
		  for(int i=0;i<colunmappendNodeList.size();i++)
		  {
		    if(compare(colunmappendNodeList.get(i).getNodeName(), "jsp:directive.taglib")==false)
			{
			    bodynode.appendChild(colunmappendNodeList.get(i));
			}
			else
			{
				columnTagLib.add(colunmappendNodeList.get(i));
			}
		  }
		
		  for(int i=0;i<bodyTagLib.size();i++)
		  {
			  for(int j=0;j<columnTagLib.size();j++)
			  {
				   if(compairNode(bodyTagLib.get(i),columnTagLib.get(j)))
				   {
					   columnTagLib.remove(j);
				   }
			  }
			  doc.appendChild(bodyTagLib.get(i));
		  }
		  
		  for(int i=0;i<columnTagLib.size();i++)
		  {
			  doc.appendChild(columnTagLib.get(i));
		  }
  }

/**
 * Maps the TplPut nodes of the page's template model to their names. A null list from the utility
 * gives an empty list.
 */
private List getCurrentContentAreas(IDOMModel model) {
	TemplateModel instancemodel = session.getTemplateModel(model);
	List list = TemplateModelUtil.collectPutNode(instancemodel);
	if (list == null )
		return new ArrayList();
	
	List ret = new ArrayList(list.size());
	Iterator iter = list.iterator();
	while(iter.hasNext()) {
		TplPut tplput =(TplPut)iter.next();
		ret.add(tplput.getName());
	}
	
	return ret;
}

	/**
	 * Each registered helper maps the definition name to a file in the page's project, and the
	 * last helper's answer is used. That path is then resolved against the page's location and
	 * opened for read, as in getModel.
	 */
	private IStructuredModel getrefModel(IDOMModel model,String refpathName) {
		IPath path = null;
	    ArrayList<ITemplateRemovalHelper> mmg = TemplateHelperManager.getInstance().getHelpers();
	    if(mmg !=null && mmg.size()>0)
	    {
	    	for (ITemplateRemovalHelper helper:mmg)
	    	{
	    		IProject p = ResourcesPlugin.getWorkspace().getRoot().getFile(
			    		new Path(model.getBaseLocation())).getProject();
	    		
	    	    path = helper.getFileforDefinition(refpathName, p);
	    	}
	    }
	    refpathName = path.toString();
	    
			IPath baseLocation = new Path(model.getBaseLocation());
			baseLocation = ResourcesPlugin.getWorkspace().getRoot().getFile(baseLocation).getLocation();
			ModelManagerUtil util = new ModelManagerUtil(null, null);
			IPath fileOfModel = new Path(LinkUtilBase.getAbsURL(baseLocation, baseLocation, refpathName, false));
	        return util.getModelForRead(fileOfModel);
	}

	/**
	 * Returns the installed version string of the web.struts.tiles facet for the page's project.
	 * It returns null when that facet is not installed, and any exception during the lookup also
	 * yields null.
	 */
	private String getTilesVersion(IDOMModel model){
	    String version = null;
	    try {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(model.getBaseLocation())).getProject();
		IFacetedProject  facetedProject = ProjectFacetsManager.create(p);
		IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
		IProjectFacetVersion facetVersion = facetedProject.getInstalledVersion(facet);
		if(facetVersion != null)
			version = facetVersion.getVersionString();
	    }catch(Exception e){
		return null;
	    }
	    return version;
	}

}
