package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;

/**
 * This class should be used any time no source can be associated with this source maintainer.
 * It has no lines and reports that its source is already generated.
 */
public class NoSourceMaintainer extends AbstractSourceMaintainer 
{
    public static final String copyright = " \u00a9 Copyright Example Corp 2007. All rights reserved.";
    
    public NoSourceMaintainer(IDdsElementWithSource modelElement) 
    {
    	super(modelElement);
    }
    
    /**
     * @return This always returns false
     * @see ISourceMaintainer#hasSource()
     */
    @Override
    public boolean hasSource() 
    {
    	// Together with isSourceAlreadyGenerated returning true, this keeps generation from trying
    	// to produce source for the element.
    	return false;
    }

    /**
     * @return This always returns true
     * @see ISourceMaintainer#isSourceAlreadyGenerated()
     */
    @Override
    public boolean isSourceAlreadyGenerated() 
    {
    	return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getDefiningLine()
     */
    public DdsLine getDefiningLine() {
        return null;
    }

    public DdsLine getFirstLine() {
    	return null;
    }
    
    public DdsLine getLastLine() {
    	return null;
    }
    
    /**
     * Overridden as no-ops because the inherited removal paths would work on null first and last
     * lines.
     */
    public void removeSource() {
    	// No source to remove
    }
    
    public void removeFromSourceMaintainer(ISourceMaintainer sourceMaintainer) {
    	// No lines to report as removed
    }


}
