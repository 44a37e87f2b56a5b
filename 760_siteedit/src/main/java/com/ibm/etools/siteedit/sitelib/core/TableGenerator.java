/*
 * Walks a layout DOM document and writes an HTML table into an HTMLOutput, mapping LAYOUT to
 * TABLE, AREASET to TBODY, AREAROW to TR and AREAPART to a TD cell. Recursion runs generateTable,
 * processElement, processChildren and back to generateTable, so nesting in the output follows
 * nesting in the XML. Element and attribute names match without regard to case. Each AREAPART cell
 * holds either an include of a named content file or the body content stored in areaMap under the
 * part's name. getOutput runs the walk and returns the output field, which each walk appends to.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates the HTML table for a page layout.
 */
public class TableGenerator {
    private final boolean DEBUG = false;
    private Document layout;
    /**
     * Area names mapped to body content, used for AREAPART elements that give no CONTENT
     * attribute.
     */
    private HashMap areaMap;
    /**
     * Receives start tags, content entries and end tags in document order; every processing method
     * appends to it.
     */
    private HTMLOutput output = new HTMLOutput();

    public TableGenerator(Document layout, HashMap areaMap){
        this.layout = layout;
        this.areaMap = areaMap;
    }

    /**
     * Only document and element nodes are handled, so text nodes such as whitespace between
     * elements add nothing.
     */
    private void generateTable(Node node){
        switch (node.getNodeType()) {
        case Node.DOCUMENT_NODE:
            generateTable(((Document) node).getDocumentElement());
            break;
        case Node.ELEMENT_NODE:
            processElement(node);
            break;
        }  
    }
    
    public Document getLayout(){
        return this.layout;
    }
    
    /**
     * Each recognised attribute becomes a fragment ending in a space so fragments can be joined;
     * unrecognised attributes are ignored.
     */
    private void processAreaPartAttributes(Node node){
        String content = "";
        String colspan = "";
        String rowspan = ""; 
        String name = "";
        String width = "";
        String height = "";
        String align = "";
        String valign = "";
                
        NamedNodeMap attrs = node.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node attr = attrs.item(i);
            String attrName = attr.getNodeName();
            attrName = attrName.toUpperCase();
            if(attrName.equals("NAME")) {
                name = attr.getNodeValue();
            } else if(attrName.equals("CONTENT")) {
                content = attr.getNodeValue();
            } else if(attrName.equals("COLSPAN")) {
                colspan = "colspan=\""+attr.getNodeValue()+"\" ";
            } else if(attrName.equals("ROWSPAN")) {
                rowspan = "rowspan=\""+attr.getNodeValue()+"\" ";
            } else if(attrName.equals("WIDTH")) {
                width = "width=\""+attr.getNodeValue()+"\" ";
            } else if(attrName.equals("HEIGHT")) {
                height = "height=\""+attr.getNodeValue()+"\" ";
            } else if(attrName.equals("VALIGN")) {
                valign = "valign=\""+attr.getNodeValue()+"\" ";
            } else if(attrName.equals("ALIGN")) {
                align = "align=\""+attr.getNodeValue()+"\" ";
            }
        }
        
        // The fragment order is fixed whatever the XML order; COLSPAN="2" and WIDTH="50%" give
        // colspan="2" width="50%" plus a trailing space.
        String attrStr = colspan+rowspan+width+height+align+valign;
        // Only cells filled from a named area get the content-area class.
        if(content.equals("")) {
            attrStr = "class=\"content-area\" "+attrStr;
        }
        attrStr = removeLastSpace(attrStr);
        output.putStartTag("TD",attrStr);
        if(content.equals("")){
            // no content file given: use the body of the named area
            output.put(new HTMLBodyContent(areaMap.get(name)));
        } else {
            // A nonempty CONTENT value is passed on as the name of the file to include in this
            // cell.
            output.put(new HTMLInclude(content));
        }
        output.putEndTag("TD");
    }
    
    private void processChildren(Node node) {
        NodeList nl = node.getChildNodes();
        // Guards the loop against a null child list.
        if(nl != null){
            for(int x = 0; x < nl.getLength(); x++){
                Node child = nl.item(x);
                generateTable(child);              
            }
        }      
    }
    
    private void processElement(Node node){
        // Upper-casing lets areaRow and AREAROW match; elements with any other name are skipped
        // together with their children.
        String currentElement = node.getNodeName().toUpperCase();
        if(currentElement.equals("LAYOUT")){
            String border = "";
            String width = "";
            String height = "";
            String cellpadding = "";
            String cellspacing = "";
            String classStr = "";
                    
            NamedNodeMap attrs = node.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Node attr = attrs.item(i);
                String attrName = attr.getNodeName();
                attrName = attrName.toUpperCase();
                if(attrName.equals("BORDER")) {
                    border = "border=\""+attr.getNodeValue()+"\" ";
                } else if(attrName.equals("WIDTH")) {
                    width = "width=\""+attr.getNodeValue()+"\" ";
                } else if(attrName.equals("HEIGHT")) {
                    height = "height=\""+attr.getNodeValue()+"\" ";
                } else if(attrName.equals("CELLPADDING")) {
                    cellpadding = "cellpadding=\""+attr.getNodeValue()+"\" ";
                } else if(attrName.equals("CELLSPACING")) {
                    cellspacing = "cellspacing=\""+attr.getNodeValue()+"\" ";
                } else if(attrName.equals("CLASS")) {
                    classStr = "class=\""+attr.getNodeValue()+"\" ";
                }
            }
            // The fragments join in a fixed order; with no recognised attributes the string is
            // empty.
            String attrStr = border+width+height+cellpadding+cellspacing+classStr;     
            attrStr = removeLastSpace(attrStr);
            output.putStartTag("TABLE",attrStr);
            // Children are written between the start and end tags, so rows and cells nest inside
            // this table.
            processChildren(node);
            output.putEndTag("TABLE");
        } else if(currentElement.equals("AREASET")){
            output.putStartTag("TBODY");
            processChildren(node);
           output.putEndTag("TBODY");
        } else if(currentElement.equals("AREAROW")){
            output.putStartTag("TR");
            processChildren(node);
            output.putEndTag("TR");
        } else if(currentElement.equals("AREAPART")){
            processAreaPartAttributes(node);
        }
    }
    
    public HTMLOutput getOutput() {
        // Each call walks the layout again and appends to the same output, so it is meant to be
        // called once.
        generateTable(layout);  //creates the output
        return output;
    }

    /**
     * Trimming drops the trailing space left by the last fragment.
     */
    private String removeLastSpace(String attrStr){
        return attrStr.trim();
    }
}
