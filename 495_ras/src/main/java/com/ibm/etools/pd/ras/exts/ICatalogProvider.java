package com.ibm.etools.pd.ras.exts;

/**
 * Provides catalog entries looked up by message id.
 */
public interface ICatalogProvider
{
    /**
     * Returns the entry for a message id; DefaultRecordFormatterImpl treats null as "no entry".
     */
    public CatalogEntry getCatalogEntry(String id);
}
