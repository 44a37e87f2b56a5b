package com.ibm.etools.siteedit.sitetags.model;

import com.ibm.etools.siteedit.internal.builder.common.TagNode;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Assert;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Model Class of a SiteEdit Tag.
 * This class and its sub classes will be bound to SiteEdit Tag Node.
 * The SiteEdit Builder HTML provides Attributes access interface to the
 * SiteEdit Node via TagNode class.
 * Sub classes of this class will wrap TagNode and extend its Attributes
 * access interface in each Attribute field on the node like
 * SiteTagAttributeSource's interface.
 * This behavior is valid when this class is created by TagNode.
 * TagNode is the model class for each Tag in HTML tags.
 * This Class can be created using Node when SiteEdit tag is already
 * an element in DOM.
 * This behavior is available for the Sub classes of this class.
 */
public abstract class SiteTagModel {

    private Node node;

    private TagNode tagnode;

    private static final char ESCAPE = '\\';

    public static final int UNKNOWN = 0;
    public static final int COMMENT_NAV_TAG = 1 ;
    public static final int CUSTOM_NAV_TAG = 2;

    /**
     * Empty Constructor.
     */
    public SiteTagModel() {
        super();
    }

    /**
     * Constructor with XML Node.
     * @param node the node this SiteTag corresponds.
     */
    public SiteTagModel(Node node) {
        Assert.isTrue(node instanceof IDOMElement);
        this.node = node;
    }

    /**
     * Constructor with Tag Node.
     * @param tagnode the Tag node this SiteTag corresponds.
     */
    public SiteTagModel(TagNode tagnode) {
        this.tagnode = tagnode;
    }

    /**
     * Escapes each delim string in the input string with the escape string.
     * It makes it easy to parse escaped strings using <code>getList</code> and <code>getListList</code> methods.
     * @param string input string to escape.
     * @param delim string also to escape.
     * @return escaped string.
     */
    public static String escapeString(String string, String delim, boolean escapeSelf) {
        int index = 0;

        StringBuffer buf = new StringBuffer(string);
        // escape the escape string first
        if (escapeSelf) {
            // Doubling each backslash first lets unescapeList tell an escaped delimiter from a
            // literal backslash; the index skips both the original and the inserted character so
            // the same backslash is not doubled again.
            while ((index = buf.toString().indexOf(ESCAPE, index)) != -1) {
                buf.insert(index, ESCAPE);
                index++;
                index++;
                if (buf.length() <= index) {
                    break;
                }
            }
        }
        index = 0;
        // Each delimiter gets one backslash in front, and the index skips past the backslash and
        // the whole delimiter. For example, "a,b" with delim "," becomes "a\,b".
        while ((index = buf.toString().indexOf(delim, index)) != -1) {
            buf.insert(index, ESCAPE);
            index++;
            index += delim.length();
            if (buf.length() <= index) {
                break;
            }
        }
        return buf.toString();
    }

    /**
     * Escapes each delim string in the input string with the escape string.
     * It makes it easy to parse escaped strings using <code>getList</code> and <code>getListList</code> methods.
     * @param string input string to escape.
     * @param delims string also to escape.
     * @return escaped string.
     */
    public static String escapeString(String string, String[] delims) {
        // Backslashes are doubled only on the first pass; doing it on later passes would double
        // the backslashes just added in front of the first delimiter.
        for (int i = 0; i < delims.length; i++) {
            string = escapeString(string, delims[i], (i == 0));
        }
        return string;
    }

    /**
     * Checks if the specified string is parsable to an integer.
     * @param string the string which may be parsed.
     * @param onlyPos true when only positive integers are accepted.
     * @return true if the string is an accepted integer.
     */
    public static boolean isStringInt(String string, boolean onlyPos) {
        if (string == null) {
            return false;
        }
        boolean result = false;
        try {
            int n = Integer.parseInt(string);
            if (onlyPos) {
                result= n > 0;
            } else {
                result= true;
            }
        } catch (NumberFormatException e) {
            // do nothing.
        }
        return result;
    }
    
    /**
     * Splits a string into a string list using the delim as delimitter.
     * Delim string is parsed too. Escaped delim is not treated as delimitter.
     * If the delim does not exist in the value, returns an Object list which has just one value.
     **/
    public static List getList(String value, String delim, boolean unescapeSelf) {
        if (value == null || delim == null) {
            return null;
        }
        // this method must return the exactly same infomation as input.
        // empty string should be treated as "".
        ArrayList list = new ArrayList();
        
        // Delimiters come back as tokens so empty fields can be detected. StringTokenizer treats
        // every character of delim as a separate delimiter, so the equals check below only matches
        // single-character delims.
        StringTokenizer tokenizer = new StringTokenizer(value, delim, true); // returns delim as tokens.

        boolean bAdd = false;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken(); // next token.

            // A delimiter with no value token before it means an empty field. For example, ",a,,b"
            // yields "", "a", "", "b". A trailing delimiter adds no empty field, so "a," yields
            // only "a".
            if (token.equals(delim)) {
                if (!bAdd) {
                    list.add(""); // add "".
                }
                bAdd = false;
            } else {
                list.add(token); // adds token.
                bAdd = true;
            }
        }

        // unescape.
        return unescapeList(list, delim, unescapeSelf);
    }

    /**
     * Splits a string into a string 2D list using the delim1 and delim2
     *  for scanning two demensional list after removing escape string.
     * delim1 delimits each column, and delim2 delimits each row.
     * 
     * If neither delim does not exist in the value,
     * returns a String Object list which has just one value which is simillar as the result of calling getList method with delim=","
     **/
    public static List getListList(String value, String delim1, String delim2) {
        if (value == null || delim1 == null || delim2 == null) {
            return null;
        }
        // Rows are split without removing backslashes, so escapes that belong to the column
        // delimiter survive until each row is split with delim1.
        List valuelist = getList(value,delim2,false);
        if (valuelist == null) {
            return null;
        }
        List result = new ArrayList();
        int len = valuelist.size();
        for (int i=0; i < len; i++) {
            result.add(getList((String)valuelist.get(i), delim1, true));
        }
        return result;
    }

    /**
     * Return Int ordered array of the Object list.
     * The element which is not parsable to int is replaced by <code>Integer.MIN_VALUE</code>
     * @param list list of strings to parse.
     * @return parsed values, or null if the list is null or empty.
     */
    public static int[] getListStringInt(List list) {
        if (list == null) {
            return null;
        }
        int len = list.size();
        // An empty list returns null rather than an empty array, the same as a null list.
        if (len <= 0) {
            return null;
        }
        int [] result = new int[len];
        String string;
        for (int i=0; i < len; i++) {
            string = (String)list.get(i);
            try {
                // Values that are not integers become Integer.MIN_VALUE, so callers cannot tell
                // them apart from a real MIN_VALUE.
                result[i] = Integer.parseInt(string);
            }catch (NumberFormatException e) {
                result[i] = Integer.MIN_VALUE;
            }
        }
        return result;
    }

    /**
     * General method to retrieve a String attribute value from Node or TagNode associated to this model.
     * Call for IDOMNode.getValueSource.
     * @param attr name of the attribute to get
     * @return source value of the attribute specified.
     */
    public String getAttribute(String attr) {
        if (attr == null) {
            return null;
        }
        // Subclasses can override isAttributePermitted to hide attributes; a hidden attribute
        // reads as null, the same as an absent one.
        if (!isAttributePermitted(attr)) {
            return null;
        }
        if (node != null && node instanceof Element) {
            return getAttribute((Element) node, attr);
        } else if (tagnode != null) {
            return tagnode.containsAttr(attr) ? tagnode.getAttr(attr) : null;
        } else {
            return null;
        }
    }

    private static String getAttribute(Element element, String attrName) {
        Attr attr = element.getAttributeNode(attrName);
        if (attr == null) {
            return null;
        }
        return getAttribute(attr);
    }

    private static String getAttribute(Attr attr) {
        // For a source-editor DOM attribute this returns the raw source text, not the decoded DOM
        // value, so entity references are kept as written.
        if (attr instanceof IDOMNode) {
            return ((IDOMNode) attr).getValueSource();
        } else {
            return attr.getValue();
        }
    }

    /**
     * Returns boolean value of the attribute specified by the name.
     * @param attr name of the attribute.
     */
    public boolean getAttributeBoolean(String attr) {
        return getBoolean(getAttribute(attr));
    }

    /**
     * Returns attribute specified by the name as the form of <i>list list</i>.
     * The first string is a key of returned sublist.
     * @param attr Attribute name.
     * @param firstvalue the first value of the inner list.
     */
    public List getAttributeFromListList(String attr, String firstvalue) {
        List listlist = getAttributeListList(attr);
        if (listlist == null) {
            return null;
        }
        // iterates list list.
        int len = listlist.size();
        for (int i=0; i<len; i++) {
            List list = (List)listlist.get(i);
            if (list == null) {
                continue;
            }
            // Rows are matched on their first cell, ignoring case, and the first matching row
            // wins. The key is removed from the copy that is returned, so a key-only row gives an
            // empty list.
            String val = (String)list.get(0);
            if (val != null && val.equalsIgnoreCase(firstvalue)) {
                // value is found: returns remaining elements as a list.
                List result = new ArrayList(list);
                result.remove(0);
                return result;
            }
        }
        // fails to find the first keyword.
        return null;
    }

    /**
     * Returns attribute value splitted by ",".
     * @param attr name of the attribute.
     * @return array of strings which contains elements splitted by ",".
     */
    public List getAttributeList(String attr) {
        return getAttributeList(attr, ",");
    }

    /**
     * Splits the specified attribute value using the delimittor which is specified by the <code>delim</code>
     * @param attr name of the attribute
     * @param delim string used to split the attribute value
     * @return array of strings which contains elements splitted by the delim
     */
    public List getAttributeList(String attr, String delim) {
        return getList(getAttribute(attr), delim, true);
    }

    /**
     * Splits the specified attribute value using the delimittors "," and "|".
     * @return list or inner string list
     */
    public List getAttributeListList(String attr) {
        return getAttributeListList(attr, ",", "|");
    }

    /**
     * Splits the specified attribute value using the delimittors which is specified by the <code>delim1</code> and <code>delim2</code>'s
     */
    public List getAttributeListList(String attr, String delim1, String delim2) {
        return getListList(getAttribute(attr), delim1, delim2);
    }


    /**
     * Returns true if and only if the value is <code>"true"</code>, ignoring case.
     * 
     * @param value string to convert.
     * @return boolean value of the string.
     */
    public static boolean getBoolean(String value) {
        // Any value other than "true" in any case, including null, gives false.
        return Boolean.valueOf(value).booleanValue();
    }


    /**
     * Returns a string which is a concatination of input string array.
     * Delimitter string is <code>delim</code>.
     * Delimitter is escaped using <code>escapeString</code> method.
     */
    public static String getStringFromArray(String[] value, String delim) {
        if (value == null || delim == null) {
            return null;
        }
        // The buffer starts out null, so an array that is empty or holds only nulls returns null
        // instead of "".
        StringBuffer result = null;

        for (int i = 0; i < value.length; i++) {
            if (value[i] == null) {
                continue;
            }
            String val = escapeString(value[i], delim, true);
            if (result == null) {
                result = new StringBuffer(val);
            } else {
                result.append(val);
            }
            // The delimiter is added based on the position in the array, so a null last element
            // leaves a trailing delimiter on the previous value.
            if (i != value.length - 1) {
                result.append(delim);
            }
        }
        return (result != null ? result.toString() : null);
    }

    /**
     * Returns a string which is a concatination of input string array.
     * Delimitter string are <code>delim1</code> and <code>delim2</code>.
     * Each Delimitter is escaped using <code>escapeString</code> method.
     */
    public static String getStringFromArrays(String[][] value, String delim1, String delim2) {
        if (value == null || delim1 == null || delim2 == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < value.length; i++) {
            if (value[i] == null) {
                continue;
            }
            for (int j=0; j < value[i].length; j++) {
                if (value[i][j] == null) {
                    continue;
                }
                // Both delimiters are escaped in each cell, so either one can appear inside a cell
                // without breaking the row and column structure.
                String val = escapeString(value[i][j], new String[] { delim1, delim2 });
                result.append(val);
                if (j != value[i].length - 1) {
                    result.append(delim1);
                }
            }
            // Null rows still get a row delimiter when they are not last, but in this case it
            // follows the previous row.
            if (i != value.length - 1) {
                result.append(delim2);
            }
        }
        return result.toString();
    }

    /**
     * Returns a string which is a concatination of input string list.
     * Delimitter string is <code>delim</code>.
     * Delimitter is escaped using <code>escapeString</code> method.
     */
    public static String getStringFromList(List value, String delim) {
        if (value == null || delim == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        int len = value.size();

        // Unlike getStringFromArray, this returns "" rather than null when nothing is appended.
        for (int i = 0; i < len; i++) {
            String val = (String) value.get(i);
            if (val == null) {
                continue;
            }
            val = escapeString(val,delim,true);
            result.append(val);
            if (i != len - 1) {
                result.append(delim);
            }
        }
        return result.toString();
    }

    /**
     * Returns a string which is a concatination of input string list.
     * Delimitter strings are <code>delim1</code> and <code>delim2</code>.
     * Each Delimitter is escaped using <code>escapeString</code> method.
     */
    public static String getStringFromListList(List value, String delim1, String delim2) {
        if (value == null || delim1 == null || delim2 == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        int len = value.size();

        for (int i = 0; i < len; i++) {
            List list = (List) value.get(i);
            if (list == null) {
                continue;
            }
            int len2 = list.size();
            for (int j=0; j < len2; j++) {
                String val = (String) list.get(j);
                if (val == null) {
                    continue;
                }
                val = escapeString(val,new String[]{delim1,delim2});
                result.append(val);
                if (j != len2 - 1) {
                    result.append(delim1);
                }
            }
            if (i != len - 1) {
                result.append(delim2);
            }
        }
        return result.toString();
    }

    /**
     * Returns type id class of the navigation tag.
     * @return one of <code>UNKNOWN</code>, <code>COMMENT_NAV_TAG</code> or <code>CUSTOM_NAV_TAG</code>.
     */
    public int getNavigationTagType() {
        // Only a source-editor DOM element can be classified. A model that holds only a TagNode
        // always reports UNKNOWN.
        if (node instanceof IDOMElement) {
            IDOMElement xmlElement = (IDOMElement)node;
            if (xmlElement.isCommentTag()) {
                return COMMENT_NAV_TAG;
            }
            return CUSTOM_NAV_TAG;
        }
        return UNKNOWN;
    }

    /**
     * This is an extension point that accepts every attribute by default.
     */
    public boolean isAttributePermitted(String attr) {
        return true;
    }

    /**
     * sets the Node instance.
     * TagNode instance must be set to null preliminary.
     * @param node the DOM node of the tag.
     */
    public void setNode(Node node) {
        // This does not clear the TagNode; the caller has to keep only one of the two set.
        this.node = node;
    }

    /**
     * Sets the TagNode instance.
     * Node instance must be set to null preliminary.
     * @param tagnode the TagNode of the tag.
     */
    public void setTagNode(TagNode tagnode) {
        this.tagnode = tagnode;
    }

    /**
     * Returns a TagNode instance. 
     * @return the TagNode, or null if none is set.
     */
    public TagNode getTagNode() {
        return tagnode;
    }

    /**
     * Unescapes a input string list by deleting escape character
     * for each delimitter string.
     * @param list string list to be unescaped.
     * @param delim delimitter string to be unescaped.
     * @return unescaped string list.
     */
    public static List unescapeList(List list, String delim, boolean unescapeSelf) {
        if (list == null || delim == null) {
            return null;
        }
        int len = list.size();
        List result = new ArrayList();

        for (int i = 0; i < len; i++) {
            // Backslashes are scanned in a single pass, and how each one is handled depends on
            // what follows it.
            StringBuffer buf = new StringBuffer((String) list.get(i));
            int index = 0;
            while ((index = buf.toString().indexOf(ESCAPE, index)) != -1) {
                // A trailing backslash means the tokenizer split at an escaped delimiter. The
                // delimiter is put back and the next element is merged in, and i advances so that
                // element is not emitted twice.
                if (index == buf.length() - 1) {
                    // If the ESCAPE is the last character, the delimitter may
                    // be escaped one, so combine with the next element.
                    buf.deleteCharAt(index); // deletes the ESCAPE
                    buf.append(delim);
                    if (len > ++i) {
                        buf.append((String) list.get(i));
                    } else {
                        break;
                    }
                } else {
                    // Removing the backslash shifts the escaped character into index, and index++
                    // steps past it. That way "\\" collapses to a single "\" and is not processed
                    // again.
                    if (unescapeSelf) {
                        // deletes the ESCAPE character.
                        buf.deleteCharAt(index);
                        index++;
                    } else {
                        // Without unescapeSelf, the backslash pair is left intact for a later pass
                        // with a different delimiter, as getListList relies on.
                        index++;
                        index++;
                    }
                }
                if (buf.length() <= index) {
                    break;
                }
            }
            result.add(buf.toString());
        }
        // An empty input list returns null. Callers such as getList therefore never see an empty
        // list.
        return (result.size() > 0 ? result : null);
    }
}
