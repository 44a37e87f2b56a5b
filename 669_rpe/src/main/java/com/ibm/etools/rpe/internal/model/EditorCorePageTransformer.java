package com.ibm.etools.rpe.internal.model;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Prepares the visualization copy of a page for design mode by swapping body scripts for fresh
 * elements and injecting editor support scripts into the head and at the end of the document.
 */
public class EditorCorePageTransformer extends AbstractPageTransformer {
	private static final String OVERFLOW_STYLE_FIXER_ID = "rpe_fix_overflow_style_script"; //$NON-NLS-1$
	private static final String TEXT_JAVASCRIPT = "text/javascript"; //$NON-NLS-1$ 	
	private static final String PATH_SYNCHELPER = "/__RPE__/SyncHelper.js";
	private static final String PATH_OVERRIDE_OUTPUT_FUNCTIONS = "/__RPE__/OverrideOutputFunctions.js";
	private static final String PATH_PREFIX_EDITOR_FUNCTION = "/__RPE__/EditorFunction.js_";
	private static final String PATH_PREFIX_AFTER_BODY = "/__RPE__/AfterBodyPostLoadScript.js_";
	
	public void applyPageTransformations(Document sourceDoc, Document visualizationDoc, TransformerContext context) {
		//TODO investigate EditorFunction.js
		//This Editor Core Page Transformer exists to take some very specialized steps to scrub the page 
		//in a way that allows design behavior without messing up the page.
	
		// Account for <script> tags in the body
		//  Look through the children of the BODY node. If a Node is a script tag, replace it in place
		//	with a new script tag carrying the same src, type and content
		replaceBodyScripts(visualizationDoc);

		// Each head insertion puts its script first, so the last one inserted runs first: the
		// output-function override, then the editor API, then the sync helper.
		addSyncHelperScript(visualizationDoc, context);
		
		addEditorApiScript(sourceDoc, visualizationDoc, context);

		// Runs after the head insertions, so its script lands after everything already in the
		// document.
		addBodyScrollingFixerScript(visualizationDoc, context);

		addOverrideAlertScript(visualizationDoc, context);
	}

	private void replaceBodyScripts(Document visualizationDoc) {
		
		Node body = null;

		NodeList bodies = visualizationDoc.getElementsByTagName("BODY"); //$NON-NLS-1$ 
		if (bodies != null && bodies.getLength() > 0) {
			body = bodies.item(0);
		}

		if (body != null) {

			Node next;
			// The next sibling is saved before the body is touched, because replaceChild detaches
			// the current child and would end the walk early.
			for (Node child = body.getFirstChild(); child != null; child = next) {
				next = child.getNextSibling();
				
				// Only direct children of the first BODY are handled; scripts nested deeper are
				// left as they are.
				if (child.getNodeType() == Node.ELEMENT_NODE && "SCRIPT".equalsIgnoreCase(child.getNodeName())) {
					
					// A newly created element is used in place of the parsed one, carrying over
					// only src, type and the child nodes, so any other attribute on the old script
					// is dropped.
					Element newScript = visualizationDoc.createElement("SCRIPT");
					
					//if the Script has a src attribute then copy it to my new Script.
					String src = ((Element)child).getAttribute("src");
					// getAttribute returns an empty string for a missing attribute, so an empty
					// value is treated as absent and not copied.
					if(src != null && !"".equals(src)) { //$NON-NLS-1$
						newScript.setAttribute("src", src);
					}
					//if the Script has a type attribute then copy it to my new Script.
					String type = ((Element)child).getAttribute("type");
					if(type != null && !"".equals(type)) { //$NON-NLS-1$
						newScript.setAttribute("type", type);
					}
					//TODO what if there is no type attribute??
					
					//also move whatever the script had for content (ie. "var x=1;") into the new Script
					Node next2;
					// appendChild moves each node out of the old script, so the sibling is read
					// first; by the end the old script is empty.
					for (Node child2 = child.getFirstChild(); child2 != null; child2 = next2) {
						next2 = child2.getNextSibling();
						newScript.appendChild(child2);
					}
					
					//now replace the old one with the new one in the same location
					child.getParentNode().replaceChild(newScript, child);
				}
			}
		}
	}	
	
	private void addEditorApiScript(Document sourceDoc, Document doc, TransformerContext context) {
			
		Element script = doc.createElement("SCRIPT"); //$NON-NLS-1$
		script.setAttribute("type", TEXT_JAVASCRIPT);

		// The timestamp suffix makes each load use a different URL, so a cached copy of an earlier
		// script is never served.
		String src = PATH_PREFIX_EDITOR_FUNCTION + System.currentTimeMillis();
		script.setAttribute("src", src);
		
		// The loaded template is given the values "vizid", the source document's node id and
		// "rpe_script_node".
		String scriptContents = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/page/DefineEditorFunction.js", new Object[]{
				"vizid", getNodeId(sourceDoc), "rpe_script_node"});

		// Serves the generated contents at the path given in src, so the browser can fetch it.
		context.setupOneTimeUrlMapping(src, scriptContents);

		NodeList heads = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		
		if (heads.getLength() > 0) {
			// Append the script as the first item in the <head> tag,
			// if the <head> tag exists.
			Node head = heads.item(0);
			head.insertBefore(script, head.getFirstChild());
		} else {
			// Append the script at the end of the doctype declaration.
			Node doctype = doc.getDoctype();
			
			if (doctype != null) {
				// If the doctype is the last node, getNextSibling is null and insertBefore appends
				// at the end.
				doc.insertBefore(script, doctype.getNextSibling());
			} else {
				//no doctype now?
				doc.insertBefore(script, doc.getFirstChild());
			}
		}		
	}


	private void addSyncHelperScript(Document doc, TransformerContext context) {
		// Add RPE Script and initialise it.
		Element script = doc.createElement("SCRIPT"); //$NON-NLS-1$
		script.setAttribute("type", TEXT_JAVASCRIPT);
		script.setAttribute("src", PATH_SYNCHELPER);
		
		NodeList heads = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		
		if (heads.getLength() > 0) {
			// Append the script as the first item in the <head> tag,
			// if the <head> tag exists.
			Node head = heads.item(0);
			head.insertBefore(script, head.getFirstChild());
		} else {
			// Append the script at the end of the doctype declaration.
			Node doctype = doc.getDoctype();
			
			if (doctype != null) {
				doc.insertBefore(script, doctype.getNextSibling());
			} else {
				//no doctype now?
				doc.insertBefore(script, doc.getFirstChild());
			}
		}			
	}
	
	private void addBodyScrollingFixerScript(Document doc, TransformerContext context) {
		
		Element script = doc.createElement("SCRIPT"); //$NON-NLS-1$
		script.setAttribute("type", TEXT_JAVASCRIPT);
		script.setAttribute("id", OVERFLOW_STYLE_FIXER_ID);

		// The timestamp suffix gives a new URL on every transformation, as with the editor
		// function script.
		String src = PATH_PREFIX_AFTER_BODY + System.currentTimeMillis();
		script.setAttribute("src", src);

		String scriptContents = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/page/AfterBodyPostLoadScript.js", new Object[]{
				OVERFLOW_STYLE_FIXER_ID});
				
		context.setupOneTimeUrlMapping(src, scriptContents);
		
		//This needs to be after the last BODY element.
		//TODO what about FRAMESET? not expected to find one of those
		//just append it to the end of the document
		doc.appendChild(script);
	}
	
	private void addOverrideAlertScript(Document doc, TransformerContext context) {
		// Add the design mode override of the page's output functions
		Element script = doc.createElement("SCRIPT"); //$NON-NLS-1$
		script.setAttribute("type", TEXT_JAVASCRIPT);
		script.setAttribute("src", PATH_OVERRIDE_OUTPUT_FUNCTIONS);
		
		NodeList heads = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		
		if (heads.getLength() > 0) {
			// Append the script as the first item in the <head> tag,
			// if the <head> tag exists.
			Node head = heads.item(0);
			head.insertBefore(script, head.getFirstChild());
		} else {
			// Append the script at the end of the doctype declaration.
			Node doctype = doc.getDoctype();
			
			if (doctype != null) {
				doc.insertBefore(script, doctype.getNextSibling());
			}else {
				//no doctype now?
				doc.insertBefore(script, doc.getFirstChild());
			}
		}			
	}
	
}
