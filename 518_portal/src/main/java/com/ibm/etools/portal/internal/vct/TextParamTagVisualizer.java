/*
 * Turns the body of a text parameter tag into source text and hands it to the enclosing text tag
 * visualizer as its next message argument. doStart clears two queues. Nested user and text tags
 * push their rendered values into these queues through the package-private add methods. doEnd then
 * drains the queues in document order while regenerating the rest of the markup. Both doStart and
 * doEnd return ERROR when no text tag visualizer encloses this tag.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TextParamTagVisualizer extends CustomTagVisualizer {
    /**
     * First-in, first-out queue of values from nested user tags; generateString always takes from
     * the front.
     */
    ArrayList userVisuals = new ArrayList();
    ArrayList textVisuals = new ArrayList();
    
    public VisualizerReturnCode doStart(Context context) {
        TextTagVisualizer tVisualizer = (TextTagVisualizer)context.getAncestorVisualizer(TextTagVisualizer.class);
        if(tVisualizer == null) {
            return VisualizerReturnCode.ERROR;
        }
        
        // Clearing here keeps values left over from an earlier use of this instance out of this
        // tag's output.
        userVisuals.clear();
        textVisuals.clear();
        return VisualizerReturnCode.IGNORE;
    }

    public VisualizerReturnCode doEnd(Context context) {
        TextTagVisualizer tVisualizer = (TextTagVisualizer)context.getAncestorVisualizer(TextTagVisualizer.class);
        if(tVisualizer == null) {
            return VisualizerReturnCode.ERROR;
        }
        
        Node self = context.getSelf();
        NodeList body = self.getChildNodes();
        List nodes = VctUtil.getList(body);
        context.putVisual(nodes);
        
        
        ISourceGenerator generator = ((IDOMNode)self).getModel().getGenerator(); 
        String text = generateString(body, generator, context.getDocument());
        
        // The enclosing text tag uses these values in the order they arrive, so this tag's text
        // fills the next {n} slot.
        tVisualizer.addTextParamTagValue(text);
        return VisualizerReturnCode.OK;
    }

    public boolean isReadOnlyVisual() {
        return false;
    }

    void addUserTagValue(String value) {
        userVisuals.add(value);
    }
    
    void addTextTagValue(String value) {
        textVisuals.add(value);
    }
    
    /**
     * Uses one queued value for each user or text tag child, in order, so the second user tag in
     * the body gets the second user value added. Other elements are rebuilt as a start tag, then
     * their recursively generated children, then an end tag unless the element is closed. Text
     * nodes are copied as they are, and any other node type is dropped.
     */
    private String generateString(NodeList body, ISourceGenerator generator, Document document) {
        StringBuffer sb = new StringBuffer();
        
        for(int i=0; i<body.getLength(); i++) {
            Node n = body.item(i);
            n = n.cloneNode(true);
            
            String nodeName = n.getNodeName();
            if(TagNameUtil.isUserTag(document, nodeName)) {
                if(userVisuals.size() > 0) {
                    sb.append((String)userVisuals.get(0));
                    userVisuals.remove(0);
                }
            } 
            else if(TagNameUtil.isTextTag(document, nodeName)) {
                if(textVisuals.size() > 0) {
                    sb.append((String)textVisuals.get(0));
                    textVisuals.remove(0);
                }
            } 
            else { 
                if(n.getNodeType() == Node.ELEMENT_NODE) {
                    String sub = generator.generateStartTag((Element)n);
                    sb.append(sub);
                    
                    if(n.hasChildNodes()) {
                        sub = generateString(n.getChildNodes(), generator, document);
                        sb.append(sub);
                    }
                    
                    if(!((IDOMNode)n).isClosed()) {
                        sub = generator.generateEndTag((Element)n);
                        sb.append(sub);
                    }
                }
                else if(n.getNodeType() == Node.TEXT_NODE) {
                    String sub = n.getNodeValue();
                    sb.append(sub);
                }
            }
        }
        return sb.toString();
    }
}
