package com.ibm.etools.portal.internal.themeskin.factories;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.ranges.Range;

/**
 * Node factory that can also report whether a custom tag may be inserted at a given range of a
 * document.
 */
public interface CustomTagNodeFactory extends NodeFactory {

    /**
     * @param document – Document in which the node will be inserted.
     * @param range – Range where the node is inserted.
     * @return – if the tag can be created
     */
    boolean canCreateCustomTag(Document document, Range range);
}
