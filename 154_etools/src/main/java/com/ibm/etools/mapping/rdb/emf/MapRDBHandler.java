package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBContentWalker;

/**
 * An abstract class that provides a walker and handler for the db and sp eobjects.
 */

public abstract class MapRDBHandler implements IRDBModelHandler 
{
    /**
     * Created in the constructor with this handler, so the walker always reports back to the
     * object that owns it.
     */
    protected final RDBContentWalker walker;
    
    public MapRDBHandler()
    { 
        // Passes this before subclass constructors have run; handle methods must not rely on
        // subclass fields until the subclass is fully built.
        walker = new RDBContentWalker(this);       
    }

}
