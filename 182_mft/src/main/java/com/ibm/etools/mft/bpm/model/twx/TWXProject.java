/*
 * Root package of a TWX archive: it holds the archive and creates the reader and writer that every
 * toolkit package under it derives its own from. Toolkit packages walk up to this project and call
 * its no-arg getReader(), which returns the reader already set here.
 */
package com.ibm.etools.mft.bpm.model.twx;

import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackage;
import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackageReader;
import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackageWriter;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;

public class TWXProject extends TWXPackage
{        
    // reference to the export/import archive
    private ExportImportPackage archive;
    
    
    /**
     * The reader must be set before load(), because load() calls the inherited getReader(); for a
     * project with no parent, getRootPackage() returns null, so that call would fail.
     */
    public TWXProject(ExportImportPackage pkg) throws TWXException
    {
        // create a reader object in the package
        this.reader = getReader(pkg);
        
        // save a ref to the archive
        this.archive = pkg;
        
        // now load it
        load();
    }

    public ExportImportPackageReader getReader(ExportImportPackage pkg) throws TWXException
    {
        if (reader == null) {

            reader = pkg.createReader();
        }
        return reader;
    }
    
    /**
     * Toolkit writers come from this project's inherited getWriter(), which only reuses an
     * existing writer; this method is what creates it.
     */
    public ExportImportPackageWriter getWriter(ExportImportPackage pkg) throws TWXException
    {
        if (writer == null) {

            writer = pkg.createWriter();
        }
        return writer;
    }    
}
