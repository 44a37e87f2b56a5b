package com.ibm.etools.weblogic.common.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

/**
 * Null-tolerant helpers for reading and building JDOM trees by slash-separated element paths.
 */
public class JDomUtil {
    
    /**
     * Retrieve the child of the given JDOM element with the given name,
     * or create one if necessary if the create parameter is set.
     * If there are more than one child with the given name, this method
     * would return the first one.  If no such child exists and the create
     * parameter is not set, return null.
     * @param top the top-level JDOM element to retrieve child off
     * @param tag the child element tag
     * @param create whether to create a child element if it does not exist
     * @return the child element, or null if it does not exist and create parm
     *         is not set
     */
    public static Element safeGetChild(Element top, String tag, boolean create) {       
        // A single tag is read as a one-segment path, so only the first segment of tag is used.
        return safeGetChildInternal(top, new Path(tag), 1, create);        
    }
    
    /**
     * Retrieve the child of the given JDOM element following the given path,
     * or create one if necessary if the create parameter is set.
     * If there are more than one child with the given path, this method
     * would return the first one.  If no such child exists and the create
     * parameter is not set, return null.
     * <p>
     * Note that the last segment of the path must not be repeated, or else
     * only the first child is retrieved.  Use safeGetChildren if the
     * last segment is repeated.
     * @param top the top-level JDOM element to retrieve child off
     * @param path the child element path
     * @param create whether to create a child element if it does not exist
     * @return the child element, or null if it does not exist and create parm
     *         is not set
     * @see #safeGetChildren(Element, IPath, int)
     */
    public static Element safeGetChild(Element top, IPath path, boolean create) {
        return safeGetChildInternal(top, path, path.segmentCount(), create);
    }
    
    /**
     * Retrieve all of the children of the given JDOM element following
     * the given path, i.e. all children named by the last segment under the
     * first element matching the preceding segments.  If count is not zero,
     * missing elements along the path are created and further children are
     * added until at least count children exist.
     * <b>Note:</b>The created elements are attached to the top element.
     * 
     * @param top the top-level JDOM element to retrieve child off
     * @param path the child element path
     * @param count minimum number of children to get, or 0 to create none
     * @return the list of children
     */
    public static List safeGetChildren(Element top, IPath path, int count) {
        
        // A count of 0 means look only: nothing is created.
        boolean create = (count != 0);
        // Walks to the parent of the last segment, creating missing elements on the way when
        // create is set.
        Element parent = safeGetChildInternal(top, path, path.segmentCount()-1, create);
        ArrayList retval = new ArrayList();
        if (parent != null) { 
            retval.addAll (parent.getChildren(path.lastSegment()));
        }
            
        if (create) {
            // Adds only as many new elements as are missing. Example: 1 existing and count 3 gives
            // 2 appended.
            for (int i = retval.size(); i < count; i++) {
                Element element = new Element(path.lastSegment());
                parent.addContent(element);
                retval.add(element);
            }

            return retval;
        } else {
            return retval;
        }
    }
    

    /**
     * Retrieve the child of the given JDOM element with the given name
     * and return the text content of the first child.
     * If no such child exists, return the supplied default.  If the child
     * does not have any text content, a blank string is returned instead.
     * <p>
     * Note: this method does not accept multiple-level paths.
     * 
     * @param top the top-level JDOM element to retrieve child off
     * @param tag the child element tag
     * @param defaultString the value to return if there is no such child
     * @return the text content of the first child
     */
    public static String safeGetChildText(Element top, String tag, String defaultString) {
       // getChildText returns "" for a child with no text, and null only when there is no such
       // child.
       String text = top.getChildText(tag);
       return (text == null) ? defaultString : text;
    }
    
    /**
     * Overloaded version of the above method except that the child is
     * specified by a path, instead of a String.
     * @param top the top-level JDOM element to retrieve child off
     * @param path the child element path
     * @param defaultString the value to return if there is no such child
     * @return the text content of the child
     */
    public static String safeGetChildText(Element top, IPath path, String defaultString) {
        Element e = safeGetChild(top, path, false);
        return (e == null) ? defaultString : e.getText();
    }
    
    /**
     * <p>
     * Retrieve the element at the second-to-last segment of the given path whose
     * child named by the last segment has the given text. If no such element
     * exists and create is set, it is created (along with any missing parents)
     * together with a child holding the given text.
     * </p>
     * 
     * @param top the top-level JDOM element to search from
     * @param path path to the child text element, relative to top
     * @param text the expected text of the child element
     * @param create whether to create the elements if they do not exist
     * @return the matching element, or null if none exists and create is not set
     */
    public static Element safeGetChildWithChildText(Element top, IPath path, String text, boolean create) {
        // The path has at least two segments. The last two are the repeated tag and its text
        // child, and everything before them is the parent path.
        Element parent = safeGetChildInternal(top, path, path.segmentCount() - 2, create);
        if (parent == null) {
            return null;
        }
        
        String recurringTag = path.segment(path.segmentCount() - 2);
        String childTextTag = path.lastSegment();
        
        List children = parent.getChildren(recurringTag);
        for (int i = 0; i < children.size(); i++) {
            Element e = (Element) children.get(i);
            // Text is compared exactly, without trimming. text must be non-null.
            if (text.equals(e.getChildText(childTextTag))) {
                return e;    
            }            
        }
        
        if (create) {
            Element recurringElement = new Element(recurringTag);
            Element childTextElement = new Element(childTextTag);
            childTextElement.setText(text);
            recurringElement.addContent(childTextElement);
            // A new entry is appended after the existing siblings, so it may need sorting before
            // save.
            parent.addContent(recurringElement);
            return recurringElement;            
        } else {
            return null;
        }
    }    

    /**
     * Walk down from the given element along the first segmentCount segments
     * of the path, taking the first matching child at each level.  Missing
     * elements are created if create is set; otherwise null is returned.
     * 
     * @param top the top-level JDOM element to search from
     * @param path the path to the element, relative to the top
     * @param segmentCount the number of path segments to follow
     * @param create whether to create missing elements
     * @return the element reached, or null if it does not exist and create is not set
     */
    private static Element safeGetChildInternal(Element top, IPath path, int segmentCount, boolean create) {                
        Element retval = top;
        // Follows the first child at each level. A segmentCount of 0 returns top itself.
        for (int i = 0; i < segmentCount; i++) {
            String childTag = path.segment(i);                    
            Element child = retval.getChild(childTag);
            
            if (child == null) {
                if (create) {
                    child = new Element(childTag);
                    retval.addContent(child);            
                } else {
                    return null;
                }
            }
            
            retval = child;
        }
        
        return retval;
    }     
}
