package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.util.TextNodeUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This class extends the base 'DeferredJavascriptContext' class. Subclasses of this class handle
 * HTML specifics about how the JS context works.
 */
public class HTMLJavascriptScriptContext extends DeferredJavascriptContext
{
  // cached class lookup
  static Class eventsDocumentAdapterClass;

  /**
   * constructor
   * 
   * @param node
   */
  public HTMLJavascriptScriptContext(IDOMNode node)
  {
    // pass through to super class but tell it that
    // this is the top level script context for it being
    // a script node with no src. the parent and children
    // notion should be moved somewhere else - the top
    // level context should not be aware of itself as an
    // 'in-line' case - that case is for other script
    // nodes that are not top level
    super(node, true);
  }

  /**
   * This method scans for local JavaScript functions that may be wrapped up inside of script nodes
   * in actual HTML documents. It assumes that script nodes are parented by an HTML document node. If
   * they have no 'src' attribute then string processing is done to search for the actual
   * javascript. If functions are found the appropriate function information it placed in this
   * context.
   */
  protected void initContext()
  {
    // get the owner document of the script node
    IDOMDocument doc = (IDOMDocument) getNode().getOwnerDocument();

    // get the doc adapter from the doc parent
    if (eventsDocumentAdapterClass == null)
    {
      try
      {
        eventsDocumentAdapterClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter");
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    EventsDocumentAdapter docAdapter = (EventsDocumentAdapter) doc.getAdapterFor(eventsDocumentAdapterClass);

    if (docAdapter != null)
    {
      // get the script nodes list - we will scan for
      // functions in these script nodes
      List scriptNodes = docAdapter.getScriptNodes();
      for (int i = 0; i < scriptNodes.size(); i++)
      {
        Node n = (Node) scriptNodes.get(i);

        // this should extremely rare but make sure you
        // are not adding the node you are handling here
        // as a sub-context
        if (n != getNode())
        {
          // does the next node have 'src'
          NamedNodeMap nodeAttributes = n.getAttributes();

          if (nodeAttributes != null)
          {
            // Scripts with a src attribute have no inline body to scan, so they are skipped.
            if (nodeAttributes.getNamedItem("src") == null)
            {
              // process this node and get the text content to search
              // for nested js functions with
              Node tempNode = TextNodeUtil.findChildTextNode(n);
              String nodeValue = null;
              // A script element with no text child adds nothing.
              if (tempNode != null)
              {
                nodeValue = tempNode.getNodeValue();

                // add the functions found in this node
                // to this context
                addFunction(nodeValue);
              }
            }
          }
        }
      }
    }
  }
}
