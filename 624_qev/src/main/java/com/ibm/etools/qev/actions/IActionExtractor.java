package com.ibm.etools.qev.actions;

import com.ibm.etools.qev.model.IEvent;

import java.util.List;

import org.eclipse.jface.text.IDocument;

/**
 * Event actions extractor interface.
 */
public interface IActionExtractor {

    /**
     * Finds the actions of the given event within a region of the document.
     * 
     * @param event
     *            the event whose actions are searched for
     * @param searchIn
     *            the document to search in
     * @param offset
     *            offset in the document where the search begins
     * @param length
     *            length of the region to search
     * @return the list of actions found
     */
    public List findActions(IEvent event, IDocument searchIn, int offset,
            int length);
}
