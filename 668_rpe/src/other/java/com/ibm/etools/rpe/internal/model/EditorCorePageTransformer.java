/*
 * Rewrites a freshly built visualization document before it is shown. It first recreates every
 * SCRIPT element directly under the first BODY, then injects the editor's support scripts. The
 * sync helper, editor API and output-override scripts each go at the start of HEAD, so the last
 * one inserted ends up first. The head order is therefore override-output, editor API, sync
 * helper. The scroll-fixer script is appended to the document itself instead.
 */
package com.ibm.etools.rpe.internal.model;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EditorCorePageTransformer extends AbstractPageTransformer
{
    private static final String OVERFLOW_STYLE_FIXER_ID = "rpe_fix_overflow_style_script";
    private static final String TEXT_JAVASCRIPT = "text/javascript";
    private static final String PATH_SYNCHELPER = "/__RPE__/SyncHelper.js";
    private static final String PATH_OVERRIDE_OUTPUT_FUNCTIONS = "/__RPE__/OverrideOutputFunctions.js";
    /**
     * Prefixes that get the current time appended to form each page load's one-time URL.
     */
    private static final String PATH_PREFIX_EDITOR_FUNCTION = "/__RPE__/EditorFunction.js_";
    private static final String PATH_PREFIX_AFTER_BODY = "/__RPE__/AfterBodyPostLoadScript.js_";
    
    /* (non-Javadoc)
     * @see com.ibm.etools.rpe.model.AbstractPageTransformer#applyPageTransformations(org.w3c.dom.Document, org.w3c.dom.Document, com.ibm.etools.rpe.model.TransformerContext)
     */
    public void applyPageTransformations(Document sourceDoc, Document visualizationDoc, TransformerContext context)
    {
        this.replaceBodyScripts(visualizationDoc);
        this.addSyncHelperScript(visualizationDoc, context);
        this.addEditorApiScript(sourceDoc, visualizationDoc, context);
        this.addBodyScrollingFixerScript(visualizationDoc, context);
        this.addOverrideAlertScript(visualizationDoc, context);
    }
    
    /**
     * Only the first element returned for BODY and its direct SCRIPT children are handled; nested
     * scripts stay untouched.
     */
    private void replaceBodyScripts(Document visualizationDoc)
    {
        Node body = null;
        NodeList bodies = visualizationDoc.getElementsByTagName("BODY");
        if (bodies != null && bodies.getLength() > 0)
        {
            body = bodies.item(0);
        }

        if (body != null)
        {
            for (Node child = body.getFirstChild(); child != null;)
            {
                // Read before any replacement, because replaceChild detaches child and its sibling
                // link would then be lost.
                Node next = child.getNextSibling();
                
                if (child.getNodeType() == Node.ELEMENT_NODE && "SCRIPT".equalsIgnoreCase(child.getNodeName())) 
                {
                    Element newScript = visualizationDoc.createElement("SCRIPT");

                    // getAttribute yields an empty string for a missing attribute, so the check
                    // copies only src and type values that are actually present.
                    String src = ((Element)child).getAttribute("src");

                    if (src != null && !"".equals(src)) 
                    {
                        newScript.setAttribute("src", src);
                    }

                    String type = ((Element)child).getAttribute("type");
                    
                    if (type != null && !"".equals(type)) 
                    {
                        newScript.setAttribute("type", type);
                    }

                    for (Node contentsNode = child.getFirstChild(); contentsNode != null;)
                    {
                        // appendChild moves contentsNode out of child, so its next sibling must be
                        // read first.
                        Node nextContents = contentsNode.getNextSibling();
                        newScript.appendChild(contentsNode);
                        contentsNode = nextContents;
                    }

                    child.getParentNode().replaceChild(newScript, child);
                }

                child = next;
            }
        }

    }
    
    /**
     * The script body comes from a template filled with the source document's node ID. It is
     * served through a timestamped URL registered with the context as a one-time mapping. When no
     * HEAD exists, the script goes right after the doctype, or at the very start of the document
     * if there is no doctype.
     */
    private void addEditorApiScript(Document sourceDoc, Document doc, TransformerContext context)
    {
        Element script = doc.createElement("SCRIPT");

        script.setAttribute("type", TEXT_JAVASCRIPT);

        String src = PATH_PREFIX_EDITOR_FUNCTION + System.currentTimeMillis();
        
        script.setAttribute("src", src);
        
        String scriptContents = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), 
        		"js/page/DefineEditorFunction.js", new Object[] {"vizid", this.getNodeId(sourceDoc), 
        		"rpe_script_node"});

        context.setupOneTimeUrlMapping(src, scriptContents);

        NodeList heads = doc.getElementsByTagName("HEAD");

        if (heads.getLength() > 0)
        {
            Node head = heads.item(0);
            head.insertBefore(script, head.getFirstChild());
        }
        else
        {
            Node doctype = doc.getDoctype();
            
            if (doctype != null)
            {
                doc.insertBefore(script, doctype.getNextSibling());
            }
            else
            {
                doc.insertBefore(script, doc.getFirstChild());
            }
            
        }
    }
    
    private void addSyncHelperScript(Document doc, TransformerContext context)
    {
        Element script = doc.createElement("SCRIPT");

        script.setAttribute("type", TEXT_JAVASCRIPT);
        script.setAttribute("src", PATH_SYNCHELPER);
        
        NodeList heads = doc.getElementsByTagName("HEAD");

        if (heads.getLength() > 0)
        {
            Node head = heads.item(0);
            head.insertBefore(script, head.getFirstChild());
        }
        else
        {
            Node doctype = doc.getDoctype();
            
            if (doctype != null)
            {
                doc.insertBefore(script, doctype.getNextSibling());
            }
            else
            {
                doc.insertBefore(script, doc.getFirstChild());
            }
            
        }
    }
    
    private void addBodyScrollingFixerScript(Document doc, TransformerContext context)
    {
        Element script = doc.createElement("SCRIPT");

        script.setAttribute("type", TEXT_JAVASCRIPT);
        script.setAttribute("id", OVERFLOW_STYLE_FIXER_ID);

        // The timestamp suffix gives every call its own URL, e.g. the prefix plus a millisecond
        // count.
        String src = PATH_PREFIX_AFTER_BODY + System.currentTimeMillis();
        
        script.setAttribute("src", src);
        
        // The template receives the same ID that is set on the element, so the generated code and
        // the SCRIPT element share it.
        String scriptContents = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), 
        		"js/page/AfterBodyPostLoadScript.js", new Object[] {OVERFLOW_STYLE_FIXER_ID});
        
        context.setupOneTimeUrlMapping(src, scriptContents);
        
        // appended to the end of the document rather than the body
        doc.appendChild(script);
        
    }
    
    /**
     * The URL has no timestamp suffix and no one-time mapping, unlike the editor API and
     * scroll-fixer scripts.
     */
    private void addOverrideAlertScript(Document doc, TransformerContext context)
    {
        Element script = doc.createElement("SCRIPT");

        script.setAttribute("type", TEXT_JAVASCRIPT);
        script.setAttribute("src", PATH_OVERRIDE_OUTPUT_FUNCTIONS);
        
        NodeList heads = doc.getElementsByTagName("HEAD");
        
        if (heads.getLength() > 0)
        {
            Node head = heads.item(0);
            head.insertBefore(script, head.getFirstChild());
        }
        else
        {
            Node doctype = doc.getDoctype();
            if (doctype != null)
            {
                doc.insertBefore(script, doctype.getNextSibling());
            }
            else
            {
                doc.insertBefore(script, doc.getFirstChild());
            }

        }
    }
    
}
