/*
 * Acts as a cache schema that owns a feature table, a type table and a model group table. It
 * registers each table in the inherited fTables map under the table's own name. commit writes the
 * whole schema, through the inherited save, to a versioned file in the plugin state location.
 * XSIModelPlugin.getMSetCacheSchema reads that file back.
 */
package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;

/**
 * Cache schema holding the XSD feature, type and model group tables.<br>
 * The tables are saved to a file in the plugin state location.<br>
 */
public class MSetCacheSchema extends BaseSchema implements XsiTableModelConstants {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	public static final String VERSION = "6.0.0.0.3";
	/**
	 * Putting VERSION in the file name means a change of VERSION leaves older cache files unread.
	 */
	public static final String FILENAME = "MSetCacheSchema." + VERSION;
    
    /**
     * Each table is given this schema as its owner when it is created.
     */
    private final XsdFeatureTable entityTable = new XsdFeatureTable(this);
    private final XsdTypeTable typeTable = new XsdTypeTable(this);
	private final XsdModelGroupTable modelGroupTable = new XsdModelGroupTable(this);
    
	public MSetCacheSchema() {
		super("MSetCache");

		// Keyed by table name, so two tables sharing a name would replace each other.
		fTables.put(entityTable.getName(), entityTable);
		fTables.put(typeTable.getName(), typeTable);
		fTables.put(modelGroupTable.getName(), modelGroupTable);
	}
	
	/**
	 * Save me and all of my tables to disk.
	 */
	public void commit() {
		IPath path = XSIModelPlugin.getDefault().getStateLocation().append(FILENAME);
		File file = new File(path.toOSString());
        // Any existing file is deleted before the new one is written.
        if (file.exists()) {
            AbstractBuilder.deleteFileOrDirectory(file);
        }
		try {
			DataOutputStream ostr = new DataOutputStream(new FileOutputStream(file));
			save(ostr);
			ostr.flush();
			ostr.close();
		} 
		catch (IOException exc) {
			// Write errors are logged and not thrown, so commit returns normally even when the
			// file was not fully written.
			URIPlugin.writeMsg(IStatus.ERROR, exc.getMessage(), exc);
		}
	}
	
	public String getVersionLabel() {
		// The same string that ends FILENAME.
		return VERSION;
	}
  
    public XsdFeatureTable getMxsdFeatureTable() {
        return entityTable;
    }
	
	public XsdTypeTable getMxsdTypeTable() {
		return typeTable;	
	}

	public XsdModelGroupTable getMxsdModelGroupTable() {
		return modelGroupTable;
	}

}
