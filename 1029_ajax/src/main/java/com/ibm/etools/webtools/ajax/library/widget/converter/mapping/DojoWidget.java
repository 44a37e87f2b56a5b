/*
 * Converts a widget between a DOM element, a pair of attribute maps and an HTML string, using
 * DojoWidgetMapper's static tables to translate between HTML attribute or child tag names and
 * numeric common ids. extractWidgetFormatFromElement reads the element set on the widget and fills
 * htmlAttributesMap (name to value) and the inherited attributesMap (common id to value) together,
 * building one DojoWidget per mapped child element by recursion. constructTargetWidget works the
 * other way: it takes the id-keyed attributes and children of another AbstractWidget and rebuilds
 * the name-keyed map and DojoWidget children for this widget's id. getAttributesAsString,
 * getChildrenAsString and getContent then render the name-keyed data as markup, and printDetails
 * writes it to standard output.
 */
package com.ibm.etools.webtools.ajax.library.widget.converter.mapping;

import com.ibm.etools.webedit.editor.actions.widget.converter.AbstractWidget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/* <p>DojoWidget is derived from AbstractWidget to provide Dojo Specific features.
 */

public class DojoWidget extends AbstractWidget {

    /**
     * HTML attribute name to value, kept in step with the inherited attributesMap, which holds the
     * same values keyed by common attribute id; null until extractWidgetFormatFromElement or
     * constructTargetWidget creates it.
     */
    HashMap<String, String> htmlAttributesMap;
    /**
     * Rendered by getChildrenAsString and printDetails; constructTargetWidget fills only this
     * list, while childrenList holds the source's own children.
     */
    Vector <DojoWidget> htmlChildrenList = null;        //children of html extracted from DOM are stored differently in temp, since they are used directly from here

    //Constructor
    public DojoWidget(String widgetId, int widgetSubClass, int dialogType, String widgetLabel,
            boolean containsChildren, boolean containsContent) {
        
        // Both maps and the html child list stay null here, so setAttribute has no effect and
        // getAttributesAsString returns null until extractWidgetFormatFromElement or
        // constructTargetWidget has run.
        super(widgetId, widgetSubClass, dialogType, widgetLabel, containsChildren, containsContent);
    }

    
    /**
     * Rebuilds this widget's data from widgetElement and discards anything left from earlier
     * calls. Each DOM attribute goes through setAttribute, each element child whose lowercased tag
     * the mapper registers for this widget becomes a recursively built child widget, and all
     * direct text nodes are joined into one content value. With no element set, the widget ends
     * with empty maps and lists.
     */
    @SuppressWarnings("unchecked")
    public void extractWidgetFormatFromElement()  {
        
        //clear structures
        if (htmlAttributesMap == null) {
            
            htmlAttributesMap = new HashMap<String, String>( 20 );
        } else {
            
            htmlAttributesMap.clear();
        }
        if ( htmlChildrenList == null) {
            
            htmlChildrenList = new Vector<DojoWidget>();
        } else {
            
            htmlChildrenList.clear();
        }
        // Also empties the inherited attributesMap and childrenList, so setAttribute below has a
        // map to write into and children from a previous run are not kept.
        loadDefaultAttributeValues();
        
        if (widgetElement == null) {
            
            return;
        }
            
        NamedNodeMap attributes = widgetElement.getAttributes();
            if ( attributes != null ) {
                
                String attributeName = null;
                String value = null;
                int attrCount = attributes.getLength();
                for (int k = 0; k < attrCount; k++) {
                    
                    Attr attr = (Attr) attributes.item(k);
                    attributeName = attr.getName();
                    value = attr.getNodeValue();
                    // Each DOM attribute keeps its raw name and goes through setAttribute, which
                    // writes it into both maps.
                    setAttribute(attributeName, value);
                }
            }
        
            String content = null;
            
            NodeList childNodesList = (NodeList) widgetElement.getChildNodes();
            if ( childNodesList != null) {
                
                //clear old children, if present
                if ( htmlChildrenList == null) {
                    
                    htmlChildrenList = new Vector<DojoWidget>();
                } else {
                    
                    htmlChildrenList.clear();
                }
                int childCount = childNodesList.getLength();
                int childElementsCount = 0;
                Node childNode = null;
                for (int i = 0; i < childCount; i++) {
                    
                    childNode = childNodesList.item(i);
                    // Only element and text children are used; comments and other node types are
                    // ignored.
                    switch (childNode.getNodeType()) {
                        
                    case Node.ELEMENT_NODE: {
                        
                        childElementsCount++;
                        Element childElement = (Element) childNode;
                        // Lowercased because the mapper's child keys match exactly; for example, a
                        // select-list widget registers its child as "option".
                        String childTagName = childElement.getTagName().toLowerCase();
                        // widgetLabel is this widget's own field; it is set here so the child
                        // below is created with its tag as label, which getChildrenAsString later
                        // writes as the child's tag name.
                        widgetLabel = childTagName;
                        
                        //retrieve ChildCommonId, if available
                        int childCommonID = DojoWidgetMapper.getChildCommonID( widgetId , childTagName);
                        // Element children the mapper has no child id for (-1) are skipped
                        // entirely, including their attributes and text.
                        if ( childCommonID != -1) {
                            
                            //valid child common Id has been returned 
                            String childWidgetId = widgetId + "." + childTagName;
                            // Example: widgetId "dijit.form.ComboBox" and tag "option" give
                            // "dijit.form.ComboBox.option", the id under which the mapper
                            // registers the option child's content, selected and value attributes,
                            // so the child's own lookups resolve.
                            DojoWidget childWidget = new DojoWidget ( childWidgetId, widgetSubClass, dialogType, widgetLabel, false, false );
                            childWidget.setWidgetElement( childElement );
                            // Recursion fills the child's maps and its own children from the child
                            // element, and stops at elements that have no mapped children.
                            childWidget.extractWidgetFormatFromElement();
                            
                            //set childwidget's childCommonId
                            childWidget.setChildWidgetCommonId( childCommonID );
                            
                            htmlChildrenList.add ( childWidget );                                        //add to variable htmlChildrenList
                            childrenList.add( childWidget );                                             //also add to variable childrenlist
                            
                            containsChildren = true;
                        }
                    }
                    break;
                
                    case Node.TEXT_NODE: {
                        
                        //add up all text node values
                        if ( content == null) {
                            
                            // Example: text nodes "Re" and "d" with a comment node between them
                            // produce content "Red"; whitespace text between child elements is
                            // collected too.
                            content = "" + childNode.getNodeValue();
                        } else {
                            
                            content += childNode.getNodeValue();
                        }
                    }
                    break;
                    
                    default: {
                        
                        
                    }   
                    }
                }
                // Content is recorded only when at least one text node exists; an element with no
                // text children leaves containsContent unchanged.
                if ( content != null ) {
                    
                    //recognise content attribute common id
                    int contentAttributeId = DojoWidgetMapper.getCommonAttributeId ( widgetId, "content" );
                    //set content attr value in attributemap
                    attributesMap.put( contentAttributeId, content);
                    //htmlAttributesMap is accessed directly in this class, hence set there as well
                    String attributeName = DojoWidgetMapper.getAttributeName(widgetId,contentAttributeId);
                    // If "content" is not registered for this widgetId, the id is -1, the name
                    // lookup returns null, and the text is stored under a null key, which
                    // getAttributesAsString skips.
                    htmlAttributesMap.put(attributeName, content);
                    
                    containsContent = true;
                    
                    // Text with no mapped element children marks the widget as content-only.
                    if ( htmlChildrenList.isEmpty() ) {
                        
                        containsChildren = false;
                    }
                }
                
                
            }
        
    }

    /* DojoWidget.constructTargetWidget( sourceWidget )
     * is responsible for Constructing targetwidget( DojoWidget Object ) -NECESSARY FOR 'CONVERSION'-
     * from data available in AbstractWidget, in structures in format & level required.
      */
    @SuppressWarnings("unchecked")
    public void constructTargetWidget( AbstractWidget sourceWidget ) {
       
        //Attributes
        attributesMap = ((AbstractWidget)sourceWidget).getAttributesMap();
        // attributesMap now holds whatever the source returned, and each integer key is translated
        // back to this widget's attribute name; if the source has no map, htmlAttributesMap keeps
        // its previous contents.
        if ( attributesMap != null ) {
            
            if ( htmlAttributesMap == null) {
                
                htmlAttributesMap = new HashMap<String, String>( 20 );
            } else {
                
                htmlAttributesMap.clear();
            }

            Set keys = attributesMap.keySet();
            Iterator attributesIterator = keys.iterator();
            String attributeName = null;
            while ( attributesIterator.hasNext()) {
                
                Integer key = (Integer) attributesIterator.next();
                // A common id not registered for this widgetId yields a null name, so that value
                // goes under the null key and is skipped when attributes are written out.
                attributeName = DojoWidgetMapper.getAttributeName(widgetId , key );
                
                String value = (String) attributesMap.get(key);
                //place attribute name(ex: id) to value(ex: subMenu1) in structures(details) needed for html
                htmlAttributesMap.put( attributeName, value );
                
                //set containsContent parameter
                if ( key.intValue() == 1001) {
                    
                    // 1001 is the id the mapper gives the content attribute of select-list option
                    // children, so an option child built here reports content.
                    containsContent = true;
                }
            }
            
        }
        
        //Children
        childrenList = ((AbstractWidget)sourceWidget).getChildrenList();
        // With no source children, containsChildren and htmlChildrenList are left as they were.
        if ( childrenList != null && ! childrenList.isEmpty()) {
            
            containsChildren = true;
            
            if ( htmlChildrenList == null ) {
                
                htmlChildrenList = new Vector<DojoWidget>( 20 );
            } else {
                
                htmlChildrenList.clear();
            }
            
            Iterator childrenIterator = childrenList.iterator();
            AbstractWidget abstractChild = null;
            while ( childrenIterator.hasNext() ) {
                
                abstractChild = (AbstractWidget) childrenIterator.next();
                
                //Extrapolate ChildCommonID to tag name(specific to widget)
                int childCommonId = abstractChild.getChildWidgetCommonId();
                // Inverse of the lookup in extractWidgetFormatFromElement: child id 2001 under a
                // select-list widget gives "option", and an unregistered id gives null, so the
                // child id ends in ".null".
                String childTagName = DojoWidgetMapper.getChildTagName( widgetId, childCommonId);
                
                String childWidgetId = widgetId + "." + childTagName;
                widgetLabel = childTagName;
                // The child starts with both flags false; the recursive call below sets them from
                // the source child.
                DojoWidget htmlChild = new DojoWidget( childWidgetId, widgetSubClass, dialogType, widgetLabel, false, false );
               
                // Recursion translates the child's own attributes using the child id, so its names
                // come from the widgetId.tag entries in the mapper.
                htmlChild.constructTargetWidget( abstractChild );
                
                //SET ChildCommonID
                htmlChild.setChildWidgetCommonId( childCommonId );
                // Only htmlChildrenList receives the new DojoWidget children; childrenList keeps
                // the source's AbstractWidget children.
                htmlChildrenList.add( htmlChild );
            
            }
        }
    }
    
    public Command getCommandToInsert () {
        
        return null;
    }
    

    @Override
    public String toString() {
        
        return null;
    }

    
    /**
     * Debug dump to standard output: inherited details first, then this widget's ids and flags,
     * its name-keyed attributes, its content and, recursively, each html child.
     */
    @Override
    public void printDetails() {
        
        super.printDetails();
        System.out.println( "\tPRINT DETAILS\t\t>>HTML Form Widget:" + widgetId + " SubClass:" + widgetSubClass + " dialogType" + dialogType);
        System.out.println("Child Common Widget ID:" + childWidgetCommonId);
        System.out.println("\t\t\t"+  " ContainsChildren:" + containsChildren + " containsContent:" + containsContent + "\n" + "Attributes List:" ); 
        
        System.out.println("\n"+  ">>Attributes List:");
        // print attributes
        if ( htmlAttributesMap != null) {
            
            Set keys = htmlAttributesMap.keySet();
            Iterator attributesIterator = keys.iterator();
            while ( attributesIterator.hasNext()) {
                
                String key = (String) attributesIterator.next();
                String value = htmlAttributesMap.get( key );
                String outputText = "\t<" + key + "=" + value;
                System.out.println( outputText );
            }
        }
        
        //print content
        if (containsContent) {
            
            System.out.print( "\n"+  ">>Content:");
            // Goes through getContent, so content held by the superclass takes precedence over the
            // "content" attribute.
            System.out.println( getContent() );
        }
        
        //Print children elements
        if ( containsChildren && htmlChildrenList != null ) {
            
            System.out.println("\n"+  ">>Children:" + htmlChildrenList.size());
            Iterator childrenIterator = htmlChildrenList.iterator();
            int childIndex = 0;
            while ( childrenIterator.hasNext()) {
                
                DojoWidget child = (DojoWidget) childrenIterator.next();
                System.out.println( "\n" + " Child No:" + childIndex);
                child.printDetails();
                childIndex++;
            }
        }
        
        System.out.println(">>----HTML Form Widget:EndWidget"+  " PRINTDETAILS" + widgetId);
    } 

    /**
     * Looks up by HTML attribute name only; returns null for a null name, when the map does not
     * exist yet, or when the name is absent.
     */
    public String getAttribute (String attr) {
        
        String value = null;
        if (attr != null && htmlAttributesMap != null) {
            
            value = htmlAttributesMap.get( attr );
        }
        return value;
    }
    
    /**
     * Writes the value under the HTML name and under the mapper's common id for this widgetId,
     * keeping both maps in step.
     */
    public void setAttribute (String attr, String value) {
        
        if (attr == null) {
            
            return;
        }
        // The call is ignored until extractWidgetFormatFromElement or constructTargetWidget has
        // created htmlAttributesMap.
        if ( htmlAttributesMap != null) {
            // update html specific attribute map with new value
            htmlAttributesMap.put( attr, value);
            // update attributes map with new value
            int commonAttributeID = DojoWidgetMapper.getCommonAttributeId(widgetId, attr);
            // A name the mapper lacks for this widgetId gives id -1, so all such names share key
            // -1 in attributesMap and the last write wins.
            attributesMap.put( commonAttributeID, value);
        }
    }
    
    /**
     * Adds no entries; it only creates or empties the inherited attributesMap and childrenList.
     */
    public void loadDefaultAttributeValues () {
        
        //refresh attributes & children data structures
        if (attributesMap == null) {
            
            attributesMap = new HashMap <>( 20 );
        } else {
            
            attributesMap.clear();
        }
        if (childrenList == null) {
            
            childrenList = new Vector <> ();
        } else {
            
            childrenList.clear();
        }
    }


    public Vector<DojoWidget> getHtmlChildrenList() {
        return htmlChildrenList;
    }


    /**
     * Replaces only the list that getChildrenAsString and printDetails read; childrenList is not
     * changed.
     */
    public void setHtmlChildrenList(Vector<DojoWidget> htmlChildrenList) {
        this.htmlChildrenList = htmlChildrenList;
    }
    
    /**
     * Renders htmlAttributesMap as the attribute part of a start tag, with a space before each
     * entry. Example: {id="m1", disabled=""} gives ` id="m1" disabled ` in HashMap iteration
     * order, which is unspecified. Returns null when the map does not exist and an empty string
     * when it is empty.
     */
    @SuppressWarnings("unchecked")
    public String getAttributesAsString() {
        
        String returnValue = null;
        final String QOUTE = "\"";
        
        if ( htmlAttributesMap != null ) {
            
            returnValue = "";
            Set keys = htmlAttributesMap.keySet();
            Iterator attributesIterator = keys.iterator();
            while ( attributesIterator.hasNext()) {
                
                String key = (String) attributesIterator.next();
                // A null key holds values whose name the mapper could not supply; they are not
                // written.
                if ( key == null ) {
                    
                    continue;
                }
                if ( key.equalsIgnoreCase( "content" ) ) {
                    
                    //skip content attribute, it is written between the tags
                    continue;
                }
                String value = htmlAttributesMap.get( key );                
                // An empty value is written as a bare attribute name, as for a flag such as
                // disabled.
                if (value.equalsIgnoreCase( "" )) {
                    
                    returnValue += " " + key + " ";                     
                } else {
                    
                    returnValue += " " + key + "=" + QOUTE + value + QOUTE;                     
                }
            }
        } else {
            return null;
        }
        
        return returnValue;
    }
    
    /**
     * Serializes each html child as one line of the form <label attrs>content</label>; for
     * example, an option child with value "r" and content "Red" gives <option
     * value="r">Red</option> followed by a newline. Returns null unless containsChildren is true
     * and the list exists, and an empty string for an empty list.
     */
    @SuppressWarnings("unchecked")
    public String getChildrenAsString () {
        
        String childString = "";
        
        if (containsChildren && htmlChildrenList != null ) {

            Iterator childrenIterator = htmlChildrenList.iterator();
            int childIndex = 0;
            while ( childrenIterator.hasNext()) {
                
                DojoWidget child = (DojoWidget) childrenIterator.next();
                // A child without a label cannot be given a tag, so it is left out.
                if ( child.widgetLabel == null ) {
                    
                    continue ;
                }
                        
                childString += "<" + child.widgetLabel + child.getAttributesAsString() + ">";     

             String content = child.getContent();
             
             if ( content != null )   {
                 
                 childString += content;
             }

            childString += "</" + child.widgetLabel + ">" + "\n" ;
            
            childIndex++;
            }
                        
            return childString;
        }
        return null;
    }
    
    //------------------------------------------------------------------------------------*
    /**
     * <p> Get Content.
     */
    
    @Override
    public String getContent()  {
     
        // Content held by the superclass wins; otherwise the "content" attribute filled by
        // extractWidgetFormatFromElement or constructTargetWidget is returned, or null.
        String superContent = super.getContent(); 
        if (superContent != null)   {
            return superContent;
        }
        
        // Reads htmlAttributesMap by the literal name "content", which matches where the mapper
        // registers that name for this widgetId, as for textareas and option children.
        String content = this.getAttribute( "content" );
        
        return content;
     }
}
