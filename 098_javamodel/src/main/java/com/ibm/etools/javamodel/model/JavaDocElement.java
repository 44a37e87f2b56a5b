/*
 * Holds one Javadoc tag name and its comment text. The name is fixed at construction, but the
 * comment can be replaced later.
 */
package com.ibm.etools.javamodel.model;

/**
 * Encapsulates a Javadoc comment element.
 */
public class JavaDocElement {
    private String tagName;
    private String tagComment;

    public JavaDocElement(String tag, String comment) {
        tagName = tag;
        tagComment = comment;
    }

    public void setTagComment(String comment) {
        tagComment = comment;
    }

    public String getTagComment() {
        return tagComment;
    }

    public String getTagName() {
        return tagName;
    }
}
