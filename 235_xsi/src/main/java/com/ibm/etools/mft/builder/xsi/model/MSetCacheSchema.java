/*
 * Builds the cache schema of message-set data out of five tables, and writes it as one file in the
 * plugin's state location. The constructor creates each table with this schema as parent, then
 * adds it to the inherited fTables map keyed by the table's own name. The getters hand out those
 * same table instances. commit() replaces the file on disk with the output of save().
 */
package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;

public class MSetCacheSchema extends BaseSchema implements XsiTableModelConstants {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    public static final String VERSION = "6.0.2.0.0";
    /**
     * The file name embeds VERSION, so a schema with a different version label reads and writes a
     * different file.
     */
    public static final String FILENAME = "MSetCacheSchema.6.0.2.0.0";
    private final MessageSetsTable messageSetsTable;
    private final XsdFeatureTable entityTable;
    private final XsdTypeTable typeTable;
    private final XsdModelGroupTable modelGroupTable;
    private final AllXsdFeatureTable allEntityTable;

    public MSetCacheSchema() {
        super("MSetCache");
        this.messageSetsTable = new MessageSetsTable(this);
        this.entityTable = new XsdFeatureTable(this);
        this.typeTable = new XsdTypeTable(this);
        this.modelGroupTable = new XsdModelGroupTable(this);
        this.allEntityTable = new AllXsdFeatureTable(this);
        // Tables are keyed by getName(), so two tables with the same name would overwrite each
        // other. The five names used here are distinct.
        this.fTables.put(this.messageSetsTable.getName(), this.messageSetsTable);
        this.fTables.put(this.entityTable.getName(), this.entityTable);
        this.fTables.put(this.typeTable.getName(), this.typeTable);
        this.fTables.put(this.modelGroupTable.getName(), this.modelGroupTable);
        this.fTables.put(this.allEntityTable.getName(), this.allEntityTable);
    }

    /**
     * The old file is deleted before the new stream opens, so if the write fails the previous
     * cache is already gone. An IOException is printed and not rethrown, so commit returns
     * normally either way.
     */
    public void commit() {
        XSIModelPlugin plugin = XSIModelPlugin.getDefault();
        IPath modelPath = plugin.getStateLocation().append(FILENAME);
        File modelFile = new File(modelPath.toOSString());
        if (modelFile.exists()) {
            AbstractBuilder.deleteFileOrDirectory(modelFile);
        }
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(modelFile));
            // save() is inherited and writes every table into the stream. The stream is flushed
            // and closed only when save returns without an exception.
            save(out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getVersionLabel() {
        return VERSION;
    }

    public XsdFeatureTable getMxsdFeatureTable() {
        return this.entityTable;
    }

    public XsdTypeTable getMxsdTypeTable() {
        return this.typeTable;
    }

    public XsdModelGroupTable getMxsdModelGroupTable() {
        return this.modelGroupTable;
    }

    public MessageSetsTable getMessageSetsTable() {
        return this.messageSetsTable;
    }

    public AllXsdFeatureTable getAllMxsdFeatureTable() {
        return this.allEntityTable;
    }
}
