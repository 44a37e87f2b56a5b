/*
 * Contract for an editor that works with database data: it accepts and drops a database context,
 * exposes its shell and content model, and takes a vendor type.
 */
package com.ibm.etools.sqlscripteditor;

import com.ibm.etools.sqlsource.context.IDBContext;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * IDataAwareEditor Interface.
 */
public interface IDataAwareEditor 
{
    
    static final String copyright =
        "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
    
    public void addDBContext(IDBContext dbContext);
    
    public void removeDBContext();
    
    public Shell getUIShell();
    
    public List getContentModel();
    
    public void setVendorType(int vendorType); 
}
