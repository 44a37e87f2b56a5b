package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.AttributeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * checks if the range/focus-node's tag is the checker's tag or not
 */
public class ParagraphChecker extends AbstractCommandChecker {

    /**
     * constructor
     */
    public ParagraphChecker(String tagName) {
        super(tagName);
    }

    @Override
    public AttributeList getCommonAttribute(NodeList nodeList) {
        return null;
    }

    @Override
    public AttributeList getCommonAttribute(Range range, Node focusNode) {
        return null;
    }

    /**
     * checks the selection using the specified tag name instead of the checker's own
     */
    public boolean isSelected(NodeList nodeList, String tagName) {
        // The checker's tag is swapped temporarily and restored, so this is not safe to call
        // concurrently on one instance.
        String orgTagName = this.tagName;
        this.tagName = tagName;
        boolean rc = isSelected(nodeList);
        this.tagName = orgTagName;
        return rc;
    }

    /**
     * checks if the range's tag-name is the checker's tag-name
     * @param range
     * @param focusNode
     * @return true if the range is ok, false otherwise
     */
    @Override
    public boolean isSelected(Range range, Node focusNode) {
        return super.isSelected(range, focusNode);
    }
    
    /**
     * checks the selection using the specified tag name instead of the checker's own
     */
    public final boolean isSelected(Range range, Node focusNode, String tagName) {
        // Same swap-and-restore as above, calling the superclass check directly so overrides of
        // the two-argument form are bypassed.
        String orgTagName = this.tagName;
        this.tagName = tagName;
        boolean rc = super.isSelected(range, focusNode);
        this.tagName = orgTagName;
        return rc;
    }
}
