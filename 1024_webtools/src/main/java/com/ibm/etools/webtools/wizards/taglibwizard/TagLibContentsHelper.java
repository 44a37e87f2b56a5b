/*
 * Reads a tag library record into display data: its description text, its version string and a
 * sorted list of Tag objects. Parsing starts only from the wrapper constructor, through
 * processTagLib. That method turns a TLD stream into a DOM Document and walks it with a single
 * TreeWalker, whose position is shared by parseTagLib, getTag, getAttribute and getElement. Tag
 * directory records get a fixed version and an empty tag list. Results are kept in fields and read
 * back through the getters.
 */
package com.ibm.etools.webtools.wizards.taglibwizard;

import com.ibm.etools.webtools.taglib.TLDDigester;
import com.ibm.etools.webtools.taglib.TaglibRecordWrapper;
import com.ibm.icu.util.StringTokenizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jst.jsp.core.taglib.ITagDirRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

public class TagLibContentsHelper {
    /**
     * Set only by the constructor or setTagLib; setTagLib does not parse again.
     */
    private TaglibRecordWrapper taglibWrapper;
    
    /**
     * Stays null when no stream was available or parsing failed, so callers of getListOfTags must
     * allow for null.
     */
    private List listOfTags;
    
    private String tagLibInfoString;
    
    private String tagLibVersion;
    


    /**
     * Leaves every field null; nothing is parsed until processTagLib runs with a wrapper set.
     */
    public TagLibContentsHelper() {
        super();
    }

    public TagLibContentsHelper(TaglibRecordWrapper tagLib) {
        taglibWrapper = tagLib;
        processTagLib();
    }
    
    /**
     * Does nothing when no wrapper is set. A JAR record gives no TLD stream, so the tag list stays
     * null for it.
     */
    protected void processTagLib(){
        InputStream tagLibInputStream = null;
        if(taglibWrapper != null){
            int type = taglibWrapper.getTaglibRecord().getRecordType();
            
            if (type != ITaglibRecord.TAGDIR) {
                // Any failure while reading or parsing is swallowed, leaving whatever fields had
                // been set before the failure.
                try {
                    tagLibInputStream = taglibWrapper.getTLDStream();
                    if (tagLibInputStream != null) {
                        TLDDigester digester = new TLDDigester(tagLibInputStream);
                        parseTagLib(digester.getDocument());
                    }
                } catch (Exception e) {
                    // ignore unreadable tag libraries
                } finally {
                    // The stream is closed here in every case, because the digester is only handed
                    // the stream.
                    if (tagLibInputStream != null) {
                        try {
                            tagLibInputStream.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            } else{
                parseTagLib((ITagDirRecord) taglibWrapper.getTaglibRecord());
            }

        }
    }

    /**
     * Tag directory records are not parsed: the version is fixed to "1.0", the tag list is empty,
     * and the description is left as it was.
     */
    public void parseTagLib(ITagDirRecord dirTaglibInfo){
        //TODO can't really get info easily from a tagdir record
        
        setTagLibVersion("1.0"); //$NON-NLS-1$
        List tagNamesList = new ArrayList();
        setListOfTags(tagNamesList);
    }
    public void parseTagLib(Document doc){
        if (doc != null) {
            // Walks all node types, with entity references expanded. firstChild moves the walker
            // onto the document's first child, and the loop continues from there in document
            // order.
            TreeWalker walker = ((DocumentTraversal) doc).createTreeWalker(doc, NodeFilter.SHOW_ALL, null, true);
            Node cursor = walker.firstChild();
            LinkedList tags = new LinkedList();
            boolean infoSeen = false;
            boolean tlibversionSeen = false;
            for (; cursor != null; cursor = walker.nextNode()) {
                // The first matching element in document order wins. In a TLD the library-level
                // description and version come before any tag, so they are taken from the library
                // rather than from a tag.
                if(!infoSeen){
                    String infoString = getElement( new String[] { "info","description" }, cursor, walker); //$NON-NLS-1$ //$NON-NLS-2$
                    if(infoString != null){
                        setTagLibInfoString(infoString);
                        infoSeen = true;
                    }
                }
                if(!tlibversionSeen){
                    String versionString = getElement( new String[] { "tlibversion", "tlib-version" }, cursor, walker); //$NON-NLS-1$ //$NON-NLS-2$
                    if(versionString != null){
                        setTagLibVersion(versionString);
                        tlibversionSeen = true;
                    }
                }
                if (cursor.getNodeType() == Node.ELEMENT_NODE) {
                    if (cursor.getNodeName().equalsIgnoreCase("tag")) { //$NON-NLS-1$
                        // getTag leaves the walker on the tag's last child, so nextNode resumes
                        // from there instead of walking through the tag's earlier children again.
                        tags.add(getTag(cursor, walker));
                    } else if (cursor.getNodeName().equalsIgnoreCase("tag-file")) { //$NON-NLS-1$
                        tags.add(getTag(cursor, walker));
                    }
                }
            }
            setListOfTags(tags);
        }
    }
    
    /**
     * Expects the walker to sit on an attribute element. It scans that element's direct children
     * for name and required, and then moves the walker back to the attribute element so that the
     * caller's nextSibling continues with the tag's next child.
     */
    protected Attribute getAttribute(Node node, TreeWalker walker){
        
        Attribute attribute = new Attribute();
        for (Node cursor = walker.firstChild(); cursor != null; cursor = walker.nextSibling()) {
            if (cursor.getNodeType() == Node.ELEMENT_NODE && cursor.getNodeName().equalsIgnoreCase("name")) { //$NON-NLS-1$
                Node child = cursor.getFirstChild();
                if (child != null && child.getNodeType() == Node.TEXT_NODE) {
                    attribute.setName(child.getNodeValue());
                }
            }
            if (cursor.getNodeType() == Node.ELEMENT_NODE && cursor.getNodeName().equalsIgnoreCase("required")) { //$NON-NLS-1$
                Node child = cursor.getFirstChild();
                if (child != null && child.getNodeType() == Node.TEXT_NODE) {
                    // Only the text "true" (any case) sets required; anything else, or a missing
                    // element, leaves it false.
                    if(child.getNodeValue().equalsIgnoreCase("true")) //$NON-NLS-1$
                        attribute.setRequired(true);
                }
            }

        }
        walker.parentNode();
        return attribute;
    }
    
   
    /**
     * Expects the walker to sit on a tag or tag-file element and scans only its direct children.
     * If several name or description children exist, the last one wins. The walker is not moved
     * back to the tag element afterwards.
     */
    protected Tag getTag(Node node, TreeWalker walker) {
        Tag tag = new Tag();
        LinkedList attributelist = new LinkedList();
        for (Node cursor = walker.firstChild(); cursor != null; cursor = walker.nextSibling()) {
            if (cursor.getNodeType() == Node.ELEMENT_NODE && cursor.getNodeName().equalsIgnoreCase("name")) { //$NON-NLS-1$
                Node child = cursor.getFirstChild();
                if (child != null && child.getNodeType() == Node.TEXT_NODE) {
                    tag.setName(child.getNodeValue());
                }
            }
            if (cursor.getNodeType() == Node.ELEMENT_NODE
                    && (cursor.getNodeName().equalsIgnoreCase("info") || cursor.getNodeName().equalsIgnoreCase("description"))) { //$NON-NLS-1$ //$NON-NLS-2$
                Node child = cursor.getFirstChild();
                if (child != null && child.getNodeType() == Node.TEXT_NODE) {
                    tag.setInfo(child.getNodeValue());
                }
            }
            if (cursor.getNodeType() == Node.ELEMENT_NODE && cursor.getNodeName().equalsIgnoreCase("attribute")) { //$NON-NLS-1$
                // getAttribute moves the walker down and back up again, so the nextSibling in this
                // loop stays among the tag's children.
                Attribute attribute = getAttribute(cursor, walker);
                attributelist.add(attribute);
            }

        }

        tag.setAttribute(attributelist);

        return tag;
    }

    /**
     * Returns the text of cursor only when it is an element whose name matches one of
     * elementNames, ignoring case, and whose first child is a text node. For example, a
     * tlib-version element containing 1.2 gives "1.2". The walker is not moved.
     */
    protected String getElement( String[] elementNames, Node cursor, TreeWalker walker) {
        String text = null;
        if (cursor != null && cursor.getNodeType() == Node.ELEMENT_NODE) {
            for (int i = 0; i < elementNames.length; i++) {
                if (cursor.getNodeName().equalsIgnoreCase( elementNames[i] ) && cursor.getFirstChild() != null
                        && cursor.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                    text = cursor.getFirstChild().getNodeValue();  
                    break;
                }
            }
        }
        return text;
    }


    /**
     * Sorts the stored list in place, by tag name and ignoring case, on every call; for example
     * "b", "A" becomes "A", "b". A tag without a name would fail the comparison.
     */
    public List getListOfTags() {
        if(listOfTags != null)
            Collections.sort(listOfTags, new Comparator(){
                
                public int compare(Object tag1, Object tag2){
                    return ((Tag)tag1).getName().compareToIgnoreCase(((Tag)tag2).getName());
                }
            });
        return listOfTags;
    }
    
    public void setListOfTags(List listOfTags) {
        this.listOfTags = listOfTags;
    }

    public String getTagLibInfoString() {
        return tagLibInfoString;
    }
    /**
     * Line breaks in the description are dropped without adding spaces. For example, version "1.1"
     * and info "One\r\nTwo" give "Version 1.1. OneTwo". If both values are null the result is "".
     */
    public String getFormattedTagLibInfoString() {
        StringBuffer buf = new StringBuffer(""); //$NON-NLS-1$
        if(getTagLibVersion() != null)
            buf.append("Version "+getTagLibVersion()+". "); //$NON-NLS-1$ //$NON-NLS-2$
        if (getTagLibInfoString() != null) {
            StringTokenizer token = new StringTokenizer(getTagLibInfoString(), "\r\n"); //$NON-NLS-1$
            while (token.hasMoreTokens()) {
                buf.append(token.nextToken());
            }
        }
        return buf.toString().trim();
    }
    protected void setTagLibInfoString(String tagLibInfoString) {
        this.tagLibInfoString = tagLibInfoString;
    }

    public String getTagLibVersion() {
        return tagLibVersion;
    }

    protected void setTagLibVersion(String tagLibVersion) {
        this.tagLibVersion = tagLibVersion;
    }

    /**
     * Only replaces the wrapper; the parsed fields keep their old values until processTagLib is
     * called again.
     */
    public void setTagLib(TaglibRecordWrapper tagLib) {
        taglibWrapper = tagLib;      
    }

}
