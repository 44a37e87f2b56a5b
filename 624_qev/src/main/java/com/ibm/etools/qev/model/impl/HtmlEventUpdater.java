/*
 * Keeps a tag's HTML event handler in sync with JavaScript functions stored in the page's SCRIPT
 * elements. create picks a unique function name when none is set, appends a "function
 * name(thisObj, thisEvent)" body to a scriptable SCRIPT node, and points the tag attribute at
 * "return name(this, event);". update rewrites either the attribute text or the function's text
 * range, and remove deletes both. Function positions come from the document's
 * EventsDocumentAdapter as bounds relative to the SCRIPT node's text child, which are added to
 * that node's start offset to edit the structured document. The three static Class fields are
 * lazily filled caches used as adapter keys.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.util.TextNodeUtil;
import com.ibm.sse.editor.xml.extension.IExtendedDesignEditor;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.html.modelquery.DocumentQuery;
import com.ibm.sse.model.html.modelquery.DocumentQuery.InsertionTarget;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Region;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class HtmlEventUpdater extends AbstractDOMEventUpdater {
  /**
   * Parameter names written into every generated function; each is formatted into a localized
   * message together with the JavaScript keyword it replaces.
   */
  private final String THISOBJ = "thisObj";
  private final String THISEVENT = "thisEvent";
  /**
   * Field initializers run in declaration order, so each format is built before the message that
   * uses it; the resulting messages become comment lines in each generated function.
   */
  MessageFormat thisObjMessageFormat = new MessageFormat(
      ResourceHandler
          .getString("HtmlEventUpdater.0")); //$NON-NLS-1$
  Object[] thisObjArgs = { THISOBJ, "this" }; //$NON-NLS-1$
  String thisObjMessage = thisObjMessageFormat.format(thisObjArgs);
  private String USE_THISOBJ_INSTEAD_OF_THIS = thisObjMessage;
  MessageFormat thisEventMessageFormat = new MessageFormat(
      ResourceHandler
          .getString("HtmlEventUpdater.1")); //$NON-NLS-1$
  Object[] thisEventArgs = { THISEVENT, "event" }; //$NON-NLS-1$
  String thisEventMessage = thisEventMessageFormat.format(thisEventArgs);
  private String USE_THISEVENT_INSTEAD_OF_EVENT = thisEventMessage;

  /**
   * Each is loaded with Class.forName on first use and reused afterwards; a ClassNotFoundException
   * is rethrown as NoClassDefFoundError.
   */
  static Class eventsDocumentAdapterClass;
  static Class eventsNodeAdapterClass;
  static Class documentQueryClass;

  public HtmlEventUpdater(IExtendedDesignEditor editDomain) {
    super(editDomain);
  }

  protected void create(ITagEvent tagEvent, Element tag,
      EventDefinition eventDef, String newEventScript,
      IStructuredModel model) {
    // generate a new function name if
    // function name is not set
    String functionName = tagEvent.getFunctionName();
    // The unique name comes from the page's EventsDocumentAdapter, so it is chosen against the
    // functions that adapter already knows.
    if (functionName == null) {
      XMLDocument d = (XMLDocument) tagEvent.getNode().getModel()
          .getDocument();
      
      Class adapteeClass = eventsDocumentAdapterClass;            
      if (adapteeClass==null) {
        try {
          adapteeClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); 
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        eventsDocumentAdapterClass = adapteeClass;
      }            
      EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) d
      .getAdapterFor(adapteeClass); 
            
      functionName = TextNodeUtil.generateUniqueFunctionName(pageInfo);
    }
    // The tag and event are changed only after the function text was added; on failure only a
    // trace is written. For a name "f" the attribute becomes "return f(this, event);".
    if (addEventAsFunction(tagEvent, functionName, newEventScript)) {
      tagEvent.setInDOMAttribute(false);
      setDOMAttribute(tag, eventDef.getEventName(),
          getFunctionCallString(functionName));
      tagEvent.setFunctionName(functionName);
      tagEvent.setScript(newEventScript);
      // Global variables and functions from the model are copied only when the event has no editor
      // input.
      if ((tagEvent.getEditorInfo() == null)
          || tagEvent.getEditorInfo().getEditorInput() == null)
        processAdditionalScript(tagEvent, model);
    } else
      Debug.trace("update", //$NON-NLS-1$
          "create: event add failed in " + this); //$NON-NLS-1$
  }

  protected void update(ITagEvent tagEvent, Element tag,
      EventDefinition eventDef, String newEventScript,
      IStructuredModel model) {
    // With an editor input nothing is written and the stored script stays unchanged.
    if ((tagEvent.getEditorInfo() == null)
        || tagEvent.getEditorInfo().getEditorInput() == null) {
      // Attribute-based handlers take the new script verbatim as the attribute value;
      // function-based ones get their function text replaced.
      if (tagEvent.isInDOMAttribute())
        setDOMAttribute(tag, eventDef.getEventName(), newEventScript);
      else {
        String functionName = tagEvent.getFunctionName();
        if (functionName == null) {
          Debug
              .trace("update", "update: event update failed - function name not set"); //$NON-NLS-1$//$NON-NLS-2$
          return;
        }
        if (!updateFunctionInPage(tagEvent, functionName, newEventScript)) {
          Debug.trace(
              "update", //$NON-NLS-1$
              "update: event update failed in " + this); //$NON-NLS-1$
          return;
        }
      }
      // Reached only after a successful write, so a missing name or failed replacement leaves the
      // old script recorded on the event.
      tagEvent.setScript(newEventScript);
      processAdditionalScript(tagEvent, model);
    }
  }

  protected void remove(ITagEvent tagEvent, Element tag,
      EventDefinition eventDef) {
    // Only function-based handlers have page text to delete; attribute-based ones just lose the
    // attribute.
    if (!tagEvent.isInDOMAttribute()) {
      String functionName = tagEvent.getFunctionName();
      // Returning here skips the attribute removal, so the tag and event are left as they were.
      if (functionName == null) {
        Debug
            .trace("update", "remove: event remove failed - function name not found"); //$NON-NLS-1$//$NON-NLS-2$
        return;
      }
      // The function name is read again from tagEvent inside removeFunctionFromPage.
      removeFunctionFromPage(tagEvent);
    }
    removeDOMAttribute(tag, eventDef.getEventName());
    tagEvent.setFunctionName(null);
    tagEvent.setScript(null);
  }

  private void setDOMAttribute(Element tag, String eventName,
      String script) {
    tag.setAttribute(eventName, script);
  }

  private void removeDOMAttribute(Element tag, String eventName) {
    tag.removeAttribute(eventName);
  }

  /**
   * Adds the specified event as a function to the document, using
   * the specified name.
   * 
   * The function is appended to the first scriptable SCRIPT node
   * (see getFirstScriptableNode), which is created if necessary.
   * 
   * Returns true if the addition was made, otherwise false if
   * no SCRIPT node could be found or added.
   */
  private boolean addEventAsFunction(ITagEvent event,
      String functionName, String script) {
    // The node may have just been created and inserted into the head or body.
    Node scriptNode = getFirstScriptableNode(event);
    if (scriptNode == null)
      return false;
    Node textNode = TextNodeUtil.findChildTextNode(scriptNode);
    // A text child is needed because the new function is inserted at its end offset.
    if (textNode == null) {
      // SCRIPT node has no text child yet, add an empty one
      textNode = scriptNode.getOwnerDocument().createTextNode(""); //$NON-NLS-1$
      scriptNode.appendChild(textNode);
    }
    // For now, we always just append at end of script
    String newFunctionText = '\n'
        + (generateFunctionText(functionName, script));
    try {
      // A zero-length replace at the text's end offset is a pure insertion; a BadLocationException
      // is only logged and the method still returns true.
      event.getNode().getStructuredDocument().replace(
          ((XMLNode) textNode).getEndOffset(), 0, newFunctionText);
    } catch (BadLocationException ble) {
      Debug.log(202, ble.getMessage(), ble);
    }

    XMLNode node = (XMLNode) scriptNode;
    Class cls = eventsNodeAdapterClass;
    if (cls==null) {
      try {
        cls = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsNodeAdapterClass = cls;
    }
    // The returned adapter is discarded; the lookup is made only for its effect on the SCRIPT
    // node.
    node.getAdapterFor(cls);
    return true;
  }

  /**
   * Gets the first scriptable SCRIPT node (no src attribute, editable
   * children) in the document. If none is found, a new SCRIPT node is
   * created by invoking the following methods, in order, until one
   * is successful:
   * 		1. addHeadScriptNode
   * 		2. addBodyScriptNode
   * 
   * Returns null if no SCRIPT node could be added.
   */
  private Node getFirstScriptableNode(ITagEvent event) {
    XMLDocument d = (XMLDocument) event.getNode().getModel()
        .getDocument();
    
    Class adapteeClass = eventsDocumentAdapterClass;            
    if (adapteeClass==null) {
      try {
        adapteeClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); 
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsDocumentAdapterClass = adapteeClass;
    }            
    EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) d
    .getAdapterFor(adapteeClass); 
    List scriptNodesList = pageInfo.getScriptNodes();
    int i = 0;
    Node scriptNode = null;
    boolean scriptFound = false;
    // First match in the adapter's order wins: a node qualifies when it has an attribute map, no
    // src attribute, and is either not an XMLNode or has editable children.
    while ((i < scriptNodesList.size())
        && !scriptFound) {
      scriptNode = (Node) scriptNodesList.get(i);
      NamedNodeMap scriptAttrs = scriptNode.getAttributes();
      if ((scriptAttrs != null)
          && (scriptAttrs.getNamedItem("src") == null) //$NON-NLS-1$
          && (!(scriptNode instanceof XMLNode) || ((XMLNode) scriptNode)
              .isChildEditable())) {
        scriptFound = true;
      } else
        i++;
    }
    // Head is tried before body; the result is null only when both insertions fail.
    if (!scriptFound) {
      // first try to put function in head
      scriptNode = addHeadScriptNode(pageInfo, event.getNode());
      if (scriptNode == null)
        // fall back and use body
        scriptNode = addBodyScriptNode(pageInfo, event.getNode());
    }
    return scriptNode;
  }

  /**
   * Used both for new and rewritten functions, so the header is identical either way. Example:
   * name "f" and script "alert(1);" give "function f(thisObj, thisEvent)
   * {\n//msg1\n//msg2\nalert(1);\n}".
   */
  private String generateFunctionText(String functionName,
      String script) {
    StringBuffer buf = new StringBuffer();
    buf.append("function "); //$NON-NLS-1$
    buf.append(functionName);
    buf.append("(thisObj, thisEvent) {"); //$NON-NLS-1$
    buf.append("\n" + "//" + USE_THISOBJ_INSTEAD_OF_THIS + "\n");//$NON-NLS-1$ //$NON-NLS-2$
    buf.append("//" + USE_THISEVENT_INSTEAD_OF_EVENT + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
    buf.append(script);
    buf.append("\n");//$NON-NLS-1$
    buf.append("}");//$NON-NLS-1$
    return buf.toString();
  }

  /**
   * Creates a SCRIPT element and appends it under parent or under a substitute. Example: a
   * non-editable body with children A (non-editable) and B (editable) receives the script under B;
   * if no child is editable it goes under the original parent.
   */
  private Node addScriptNode(Node parent) {
    Document doc = parent.getOwnerDocument();
    Node script = createScriptNode(doc);
    // For non-editable parents (such as jsp tags in html), append to
    // the first editable child instead
    Node theParent = parent;
    if (parent instanceof XMLNode) {
      XMLNode xmlParent = (XMLNode) parent;
      if (!xmlParent.isChildEditable()) {
        XMLNode child = (XMLNode) xmlParent.getFirstChild();
        while (child != null) {
          if (child.isChildEditable()) {
            theParent = child;
            break;
          }
          child = (XMLNode) child.getNextSibling();
        }
      }
    }
    theParent.appendChild(script);
    return script;
  }

  private String getFunctionCallString(String functionName) {
    // The arguments fill the generated thisObj and thisEvent parameters, and "return" passes the
    // function's result back to the handler attribute.
    return "return " + functionName + "(this, event);"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Requires the adapter to hold a script node and bounds for the event's function name; both are
   * used without null checks.
   */
  private void removeFunctionFromPage(ITagEvent event) {
    XMLDocument d = (XMLDocument) event.getNode().getModel()
        .getDocument();
    
    Class adapteeClass = eventsDocumentAdapterClass;            
    if (adapteeClass==null) {
      try {
        adapteeClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); 
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsDocumentAdapterClass = adapteeClass;
    }            
    EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) d
    .getAdapterFor(adapteeClass); 
    String functionName = event.getFunctionName();
    Node currentScriptNode = pageInfo.getNodeForScript(functionName);
    Node textNode = TextNodeUtil.findChildTextNode(currentScriptNode);
    FunctionBounds bounds = pageInfo.getBoundsForScript(functionName);
    int start = bounds.getFunctionStart();
    int end = bounds.getFunctionEnd();
    // Function bounds are relative to the text node, so its start offset converts them to document
    // positions.
    int offset = ((XMLNode) textNode).getStartOffset();
    try {
      // we want to remove the \n character perceeding the function also
      // we assume there is only a single character as delimiter
      if (start > 0) {
        char c = event.getNode().getStructuredDocument().getChar(
            offset + start - 1);
        if ((c == '\r') || (c == '\n'))
          start--;
      }
      // Replacing end - start characters with an empty string deletes the function; failures are
      // only logged.
      event.getNode().getStructuredDocument()
          .replace(offset + start, end - start, ""); //$NON-NLS-1$
    } catch (BadLocationException ble) {
      Debug.log(202, ble.getMessage(), ble);
    }
  }

  /**
   * Adds a SCRIPT node under the page's render root node, as returned by the document's
   * DocumentQuery adapter; returns null when there is no such node.
   */
  private Node addBodyScriptNode(EventsDocumentAdapter pageInfo,
            XMLNode eventNode) {
        Debug.trace("update", "no <body><script> nodes in page");
        Document doc = eventNode.getOwnerDocument();
        
        Class cls = documentQueryClass;  
        if (cls == null) {
          try {
            cls = Class.forName("com.ibm.sse.model.html.modelquery.DocumentQuery");
          } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
          }   
          documentQueryClass = cls;
        }          
        DocumentQuery docQuery = (DocumentQuery) ((INodeNotifier) doc).getAdapterFor(cls);
        // A full document is queried as XML, a fragment is not.
        boolean asXML = !docQuery.isFragment(doc);
        Node bodyNode = docQuery.getRenderRootNode(doc, asXML);
        return bodyNode != null ? addScriptNode(bodyNode) : null;
    }

  /**
   * Inserts a new SCRIPT node at the head insertion target chosen by the DocumentQuery adapter,
   * before the target's reference node. Returns null when there is no target, which makes
   * getFirstScriptableNode fall back to the body.
   */
  private Node addHeadScriptNode(EventsDocumentAdapter pageInfo,
            XMLNode eventNode) {
        Debug.trace("update", "no <head><script> nodes in page");
        Document doc = eventNode.getOwnerDocument();
        Class cls = documentQueryClass;        
        if (cls==null) {          
          try {
            cls = Class.forName("com.ibm.sse.model.html.modelquery.DocumentQuery");
          } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
          }  
          documentQueryClass = cls;
        }  
        DocumentQuery docQuery = (DocumentQuery) ((INodeNotifier) doc).getAdapterFor(cls);
        boolean asXML = !docQuery.isFragment(doc);
        docQuery.getHeadCorrespondentNode(
            doc, asXML);
        InsertionTarget insertTarget = docQuery.getHeadInsertionTarget(doc);
        if (insertTarget != null) {
          Node node = createScriptNode(doc);
          insertTarget.getParent().insertBefore(node, insertTarget.getRef());
          return node;
        }
        return null;
    }

  /**
   * The empty text child gives the new node a text node whose end offset marks where function text
   * is inserted.
   */
  private Node createScriptNode(Document doc) {
    Element node = doc.createElement("SCRIPT");
    node.setAttribute("type", "text/javascript");
    Text text = doc.createTextNode("");
    node.appendChild(text);
    return node;
  }

  /**
   * Events with an editor input are skipped entirely; all others go through the superclass.
   */
  public void doUpdate(IEvent event, String newScript,
      ArrayList actions, IStructuredModel model) {
    if ((event.getEditorInfo() == null)
        || event.getEditorInfo().getEditorInput() == null)
      super.doUpdate(event, newScript, actions, model);
  }

  /**
   * Replaces the function's whole range, header included, with freshly generated text. Example:
   * text offset 100, start 5, end 40 replaces 35 characters at 105. Returns false when the
   * function is unknown or the replace fails.
   */
  private boolean updateFunctionInPage(ITagEvent event,
      String functionName, String script) {
    XMLDocument d = (XMLDocument) event.getNode().getModel()
        .getDocument();
    
    Class adapteeClass = eventsDocumentAdapterClass;            
    if (adapteeClass==null) {
      try {
        adapteeClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); 
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsDocumentAdapterClass = adapteeClass;
    }            
    EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) d
    .getAdapterFor(adapteeClass);      
    Node currentScriptNode = pageInfo.getNodeForScript(functionName);
    if (currentScriptNode != null) {
      Node textNode = TextNodeUtil.findChildTextNode(currentScriptNode);
      FunctionBounds bounds = pageInfo.getBoundsForScript(functionName);
      int start = bounds.getFunctionStart();
      int end = bounds.getFunctionEnd();
      int offset = ((XMLNode) textNode).getStartOffset();
      try {
        event.getNode().getStructuredDocument().replace(offset + start,
            end - start, generateFunctionText(functionName, script));
        return true;
      } catch (BadLocationException ble) {
        Debug.log(202, ble.getMessage(), ble);
      }
    }
    return false;
  }

  /**
   * Copies global variables and functions known to the model's document but absent from the
   * event's page script tags into the event's page. Variables are copied first, then functions,
   * all appended after the existing text of a head SCRIPT node, or any scriptable one.
   */
  private void processAdditionalScript(ITagEvent event,
      IStructuredModel model) {
    if (model == null)
      return;
    // First check if we have any global functions to insert
    //
    // Note: Skip functions/vars that are part of script type
    // tags.
    XMLDocument d = (XMLDocument) event.getNode().getModel()
        .getDocument();
    
    Class adapteeClass = eventsDocumentAdapterClass;            
    if (adapteeClass==null) {
      try {
        adapteeClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); 
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsDocumentAdapterClass = adapteeClass;
    }            
    EventsDocumentAdapter editorInfo = (EventsDocumentAdapter) d
    .getAdapterFor(adapteeClass);    
    // From here eventsEditorInfo describes the model's page and editorInfo the event's page.
    d = ((XMLModel) model).getDocument();
    
    Class adapteeClass2 = eventsDocumentAdapterClass;            
    if (adapteeClass2==null) {
      try {
        adapteeClass2 = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); 
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsDocumentAdapterClass = adapteeClass2;
    }            
    EventsDocumentAdapter eventsEditorInfo = (EventsDocumentAdapter) d
       .getAdapterFor(adapteeClass2); 
            
    StringBuffer additionalScriptToInsert = new StringBuffer();

    // Process global vars
    Iterator globalVarNames = eventsEditorInfo.getGlobalVarNames();
    List varsToInsert = new ArrayList();
    while (globalVarNames.hasNext()) {
      String g = (String) globalVarNames.next();
      if (!editorInfo.isInScriptTagVar(g))
        varsToInsert.add(g);
    }

    // The model's adapter decides the order in which collected variables are copied.
    varsToInsert = eventsEditorInfo.orderGlobalVarNames(varsToInsert);

    for (int i = 0; i < varsToInsert.size(); i++) {
      String varName = (String) varsToInsert.get(i);
      Node globalVarScriptNode = eventsEditorInfo
          .getNodeForScriptVar(varName);
      if (globalVarScriptNode != null) {
        Region bounds = eventsEditorInfo
            .getBoundsForScriptVar(varName);
        // The Region is relative to the text node's value; offset 10, length 12 copies
        // substring(10, 22).
        int start = bounds.getOffset();
        int end = start + bounds.getLength();
        Node text = TextNodeUtil
            .findChildTextNode(globalVarScriptNode);
        String script = text.getNodeValue();
        additionalScriptToInsert.append(script.substring(start, end));
      }
    }

    // Insert global functions
    Iterator functionNames = eventsEditorInfo.getFunctionNames();
    while (functionNames.hasNext()) {
      String name = (String) functionNames.next();
      // The event's own function is excluded so it is not copied alongside itself.
      if (!editorInfo.isInScriptTag(name)
          && !name.equals(event.getFunctionName())) {
        Node scriptNode = eventsEditorInfo.getNodeForScript(name);
        if (scriptNode != null) {
          Node text = TextNodeUtil.findChildTextNode(scriptNode);
          String script = text.getNodeValue();
          FunctionBounds bounds = eventsEditorInfo
              .getBoundsForScript(name);
          int start = bounds.getFunctionStart();
          int end = bounds.getFunctionEnd();
          additionalScriptToInsert.append(script.substring(start, end));
        }
      }
    }

    // Nothing is written when no variables or functions were collected.
    if (additionalScriptToInsert.length() > 0) {
      // First preserve old script
      Node nodeToScript = getFirstHeadScriptableNode(event);
      if (nodeToScript == null)
        nodeToScript = getFirstScriptableNode(event);
      if (nodeToScript != null) {
        // The first child is taken as the script text; the new value is the old text, a newline,
        // then the collected text, set through the DOM rather than by offset.
        Node nodeToScriptText = nodeToScript.getFirstChild();
        StringBuffer currentScript = new StringBuffer(nodeToScriptText
            .getNodeValue());
        currentScript.append("\n");
        currentScript.append(additionalScriptToInsert);
        nodeToScriptText.setNodeValue(currentScript.toString());
        XMLNode node = (XMLNode) nodeToScript;
        
        Class cls = eventsNodeAdapterClass;
        if (cls==null) {
          try {
            cls = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
          } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
          }
          eventsNodeAdapterClass = cls;
        }
        // Adapter lookup done for its effect on the node, as in addEventAsFunction.
        node.getAdapterFor(cls);
      }
    }
  }

  /**
   * Same search as getFirstScriptableNode, but the SCRIPT node's parent must also count as head
   * for DocumentQuery. When none matches only a new head node is tried, so this can return null
   * and the caller then uses getFirstScriptableNode.
   */
  private Node getFirstHeadScriptableNode(ITagEvent event) {
    XMLDocument d = (XMLDocument) event.getNode().getModel()
        .getDocument();
    
    Class adapteeClass = eventsDocumentAdapterClass;            
    if (adapteeClass==null) {
      try {
        adapteeClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); 
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsDocumentAdapterClass = adapteeClass;
    }            
    EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) d
    .getAdapterFor(adapteeClass); 
    XMLNode node = event.getNode();
    
    Class cls = documentQueryClass;        
    if (cls==null) {          
      try {
        cls = Class.forName("com.ibm.sse.model.html.modelquery.DocumentQuery");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }  
      documentQueryClass = cls;
    }  
    
    // Here the DocumentQuery adapter is taken from the event's node rather than from the document.
    DocumentQuery docQuery = (DocumentQuery) node.getAdapterFor(cls);
    List scriptNodesList = pageInfo.getScriptNodes();
    int i = 0;
    Node scriptNode = null;
    boolean scriptFound = false;
    while ((i < scriptNodesList.size())
        && !scriptFound) {
      scriptNode = (Node) scriptNodesList.get(i);
      NamedNodeMap scriptAttrs = scriptNode.getAttributes();
      if ((scriptAttrs != null)
          && (scriptAttrs.getNamedItem("src") == null) //$NON-NLS-1$
          && (scriptNode.getParentNode() != null)
          && docQuery.isHeadCorrespondent(scriptNode
              .getParentNode())
          && (!(scriptNode instanceof XMLNode) || ((XMLNode) scriptNode)
              .isChildEditable()))
        scriptFound = true;
      else
        i++;
    }
    if (!scriptFound)
      scriptNode = addHeadScriptNode(pageInfo, event.getNode());
    return scriptNode;
  }
}
