/*
 * Builds a JavaScript context for an HTML element: initContext hands the text of each inline
 * SCRIPT element without a src attribute to addFunction, and the edited handler body is wrapped as
 * "function name() {\n" plus body plus "\n}". The name comes from the event set through setEvent
 * when that event is scripted; otherwise a unique name is generated and, when an event is set,
 * stored back on it.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.util.TextNodeUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This class is responsible for providing method and variable
 * information, in the HTML context. It is aware of the HTML
 * editor model, and has method to retrieve the global javascript
 * from the HTML document model.
 * 
 * @see #initContext()
 */
public class HtmlJavascriptContext extends DeferredJavascriptContext {
	
	/**
	 * Stays null until setEvent is called, in which case prependAdditional generates a fresh name
	 * each time.
	 */
	ITagEvent event = null;
	/**
	 * Lazily loaded with Class.forName and reused; a missing class becomes NoClassDefFoundError.
	 */
	static Class eventsDocumentAdapterClass;
	public HtmlJavascriptContext(IDOMNode node) {
		super(node,true);
	}

	protected void initContext() {
		// Only inline <script>...</script> content is considered
		IDOMDocument doc = (IDOMDocument) getNode().getOwnerDocument();
		
    Class cls = eventsDocumentAdapterClass;
    if (cls==null) {
      try {
        cls = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      eventsDocumentAdapterClass = cls;
    }         
    EventsDocumentAdapter docAdapter = (EventsDocumentAdapter) doc.getAdapterFor(cls); 
        
		// Without an adapter no script is added to the context.
		if (docAdapter != null){
	        List scriptNodes = docAdapter.getScriptNodes();
	        for (int i = 0; i < scriptNodes.size(); i++) {
	            Node scriptNode = (Node) scriptNodes.get(i);
	            NamedNodeMap scriptAttrs = scriptNode.getAttributes();
	            if ((scriptAttrs != null) && (scriptAttrs.getNamedItem("src") == null)) {
	            	Node tempNode = TextNodeUtil.findChildTextNode(scriptNode);
	            	if (tempNode != null){
	            		String nodeValue = tempNode.getNodeValue();
	            		addFunction(nodeValue);
	            	}
	            }
	        }
		}
	}

	protected void appendAdditional(StringBuffer buffer) {
		buffer.append("\n}");
	}

	protected void prependAdditional(StringBuffer buffer) {
		String functionName = null;
		// A name is only reused from a scripted event.
		if (event != null && event.isScripted())
			functionName = event.getFunctionName();
		if (functionName == null){
			IDOMDocument doc = (IDOMDocument) getNode().getOwnerDocument();
			        
      Class cls = eventsDocumentAdapterClass;
      if (cls==null) {
        try {
          cls = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        eventsDocumentAdapterClass = cls;
      }         
      EventsDocumentAdapter docAdapter = (EventsDocumentAdapter) doc.getAdapterFor(cls); 
            
			functionName = TextNodeUtil.generateUniqueFunctionName(docAdapter);
			if (event != null)
				event.setFunctionName(functionName);
		}
		// For name "f" this writes "function f() {\n", closed by appendAdditional's "\n}".
		buffer.append("function ");
		buffer.append(functionName);
		buffer.append("() {\n");
	}
	
	public void setEvent(ITagEvent tagEvent){
		event = tagEvent;
	}

}
