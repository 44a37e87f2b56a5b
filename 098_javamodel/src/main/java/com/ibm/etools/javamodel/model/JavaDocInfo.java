/*
 * Keeps Javadoc as free text plus an ordered list of JavaDocElement tag entries. Tags are looked
 * up and removed by matching tag names with equals, so every stored element needs a non-null tag
 * name.
 */
package com.ibm.etools.javamodel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates Javadoc information.
 */
public class JavaDocInfo {
    private List docletList; // of JavaDocElement;
    private String stringComment;

    public JavaDocInfo() {
        docletList = new ArrayList();
        stringComment = ""; //$NON-NLS-1$
    }

    /**
     * The given list is stored as is, not copied, so later changes by the caller show up here.
     */
    public JavaDocInfo(List docletlist, String comment) {
        docletList = docletlist;
        stringComment = comment;
    }

    public List getDocletList() {
        return docletList;
    }

    public String getStringComment() {
        return stringComment;
    }

    public void setStringComment(String comment) {
        stringComment = comment;
    }

    /**
     * Returns only the first match in list order, or null if none. For example, with two "param"
     * entries, the first one's comment is returned.
     */
    public String getCommentForTag(String tagName) {
        String ret = null;
        for (int i = 0; i < docletList.size(); i++) {
            JavaDocElement jdc = (JavaDocElement)docletList.get(i);
            if (jdc.getTagName().equals(tagName)) {
                ret = jdc.getTagComment();
                break;
            }
        }
        return ret;
    }

    /**
     * Returns every matching comment in list order, or an empty list when nothing matches.
     */
    public List/* <String> */getCommentsForTag(String tagName) {
        List ret = new ArrayList();
        for (int i = 0; i < docletList.size(); i++) {
            JavaDocElement jdc = (JavaDocElement)docletList.get(i);
            if (jdc.getTagName().equals(tagName)) {
                ret.add(jdc.getTagComment());
            }
        }
        return ret;
    }

    /**
     * Removes every element that matches both name and comment, not just the first one.
     */
    public void removeJavaDocElement(String tagName, String tagComment) {
        for (int i = 0; i < docletList.size(); i++) {
            JavaDocElement jdc = (JavaDocElement)docletList.get(i);
            if (jdc.getTagName().equals(tagName) && jdc.getTagComment().equals(tagComment)) {
                docletList.remove(jdc);
                i--; // the next element has shifted into this index
            }
        }
    }
    
    public void removeJavaDocElements(String tagName) {
        List toRemove = new ArrayList();
        // Matches are collected first and removed in a second pass, so removals never shift the
        // indexes being scanned.
        for (int i = 0; i < docletList.size(); i++) {
            JavaDocElement jdc = (JavaDocElement)docletList.get(i);
            if (jdc.getTagName().equals(tagName)) {
                toRemove.add(jdc);
            }
        }
        for (int i = 0; i < toRemove.size(); i++) {
            docletList.remove(toRemove.get(i));            
        }
    }

    /**
     * Appends at the end of the list; duplicate tags are allowed.
     */
    public void addJavaDocElement(String tagName, String tagComment) {
        docletList.add(new JavaDocElement(tagName, tagComment));
    }

}
