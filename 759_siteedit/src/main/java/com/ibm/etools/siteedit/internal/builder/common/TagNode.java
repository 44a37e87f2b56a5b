/*
 * One parsed tag: its kind as bit flags, name, attributes, and an error reporter tied to its
 * position. Start is bit 1, end is bit 2, and an empty tag sets both, so hasStart and hasEnd test
 * single bits while isStart, isEnd and isEmpty test exact types. Missing attributes are read
 * through a shared empty TagAttr, and getTagInnerText rebuilds the tag text from the stored parts.
 */
package com.ibm.etools.siteedit.internal.builder.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TagNode {

    /**
     * Shared empty attribute set returned by getAllAttr when the node was built with null
     * attributes.
     */
    private static final TagAttr NULL_ATTR = new NullAttr();

    protected static final int TAG_FLAG_START = 1;

    protected static final int TAG_FLAG_END = 2;

    public static final int TAG_TYPE_START = TAG_FLAG_START;

    public static final int TAG_TYPE_END = TAG_FLAG_END;

    /**
     * Value 3: an empty tag such as "<br/>" counts as both start and end for hasStart and hasEnd,
     * but isStart and isEnd are false for it.
     */
    public static final int TAG_TYPE_EMPTY = TAG_TYPE_START | TAG_TYPE_END;

    private final int type;

    private final String tagName;

    private final TagAttr tagAttr;

    private ErrorReporterTagNode errorReporter;

    protected TagNode(int type, String tagName, TagAttr attr, ErrorReporterTagNode errorReporterTagNode) {
        this.type = type;
        this.tagName = tagName;
        this.tagAttr = attr;
        this.errorReporter = errorReporterTagNode;
    }

    public int getType() {
        return this.type;
    }

    public boolean isStart() {
        if (this.type == TAG_TYPE_START) {
            return true;
        }
        return false;
    }

    public boolean isEnd() {
        if (this.type == TAG_TYPE_END) {
            return true;
        }
        return false;
    }

    public boolean isEmpty() {
        if (this.type == TAG_TYPE_EMPTY) {
            return true;
        }
        return false;
    }

    public boolean hasStart() {
        if ((this.type & TAG_FLAG_START) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasEnd() {
        if ((this.type & TAG_FLAG_END) != 0) {
            return true;
        }
        return false;
    }

    public String getTagName() {
        return this.tagName;
    }

    public TagAttr getAllAttr() {
        if (this.tagAttr == null) {
            return NULL_ATTR;
        }
        return this.tagAttr;
    }

    public String getAttr(String name) {
        if (this.tagAttr == null) {
            return "";
        }
        return this.tagAttr.get(name);
    }

    public boolean containsAttr(String name) {
        if ((this.tagAttr != null) && this.tagAttr.contains(name)) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the text between the angle brackets with values in double quotes, e.g. an empty tag
     * "img" with src "a.gif" gives img src="a.gif"/ and an end tag "p" gives /p.
     */
    public String getTagInnerText() {
        StringBuffer sb = new StringBuffer();
        if (isEnd()) {
            sb.append('/');
        }
        sb.append(getTagName());
        // Attribute order follows the TagAttr's name collection; for TagAttrImpl that is hash-map
        // order, not source order.
        for (Iterator it = this.tagAttr.getNames().iterator(); it.hasNext();) {
            String name = (String)it.next();
            sb.append(' ');
            sb.append(name);
            sb.append("=\"");
            sb.append(getAttr(name));
            sb.append('"');
        }
        if (isEmpty()) {
            sb.append('/');
        }
        return sb.toString();
    }

    /**
     * Compares type, name and attributes only; the error reporter is ignored, so tags from
     * different positions with equal contents are equal.
     */
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagNode)) {
            return false;
        }
        final TagNode o = (TagNode)other;
        if ((this.type == o.type) && ((this.tagName == null) ? (o.tagName == null) : this.tagName.equals(o.tagName)) && ((this.tagAttr == null) ? (o.tagAttr == null) : this.tagAttr.equals(o.tagAttr))) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + this.type;
        result = 37 * result
                + ((this.tagName == null) ? 0 : this.tagName.hashCode());
        result = 37 * result
                + ((this.tagAttr == null) ? 0 : this.tagAttr.hashCode());
        return result;
    }

    public ErrorReporterTagNode getErrorReporter() {
        return this.errorReporter;
    }

    /**
     * Returns null when no reporter is set; otherwise delegates the lookup for attr to the tag's
     * reporter.
     */
    public ErrorReporter getErrorReporterForAttr(final String attr) {
        if (this.errorReporter == null) {
            return null;
        }
        return this.errorReporter.getAttr(attr);
    }

    public void setErrorReporter(final ErrorReporterTagNode r) {
        this.errorReporter = r;
    }

    private static class NullAttr implements TagAttr {

        public String get(String name) {
            return "";
        }

        public Collection getNames() {
            return new ArrayList(0);
        }

        public boolean isEmpty() {
            return true;
        }

        public boolean contains(String name) {
            return false;
        }
    }

}
