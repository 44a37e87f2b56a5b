/*
 * Persists pending marker work items as one database record and restores them. writeRecord
 * serializes the collection passed to setSavedMarkerQueue. readRecord parses a buffer in the same
 * field order into a separate collection, which getSavedMarkerQueue returns, so items set for
 * writing never come back from the getter. Each item is stored as its type, the checkProjects
 * flag, an optional broken reference, an optional resource (type plus path) and a link id.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.internal.bplustree.db.DBRecord;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceManager;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Path;

/**
 * A saved marker queue. Keeps track of what markers still need creating / deleting / modifying
 */
public class SavedMarkerQueue extends DBRecord {

    /**
     * Items to serialize. This stays null until setSavedMarkerQueue is called, and writeRecord
     * then stores an empty list.
     */
    private Collection<CreateOrUpdateMarkersJob.WorkItem>   writeOutItems;
    /**
     * Filled only by readRecord, and each call replaces it with a fresh list.
     */
    private Collection<CreateOrUpdateMarkersJob.WorkItem>   readInItems;

    public SavedMarkerQueue(int dataType) {
        super(dataType);
    }

    /*
     * @see com.ibm.etools.references.internal.bplustree.db.DBRecord#readRecord(java.nio.ByteBuffer)
     */
    @Override
    public void readRecord(ByteBuffer bytes) {
        readInItems = new LinkedList<CreateOrUpdateMarkersJob.WorkItem>();
        // The reads below must follow the exact order in which writeRecord emits the fields,
        // because the buffer carries no field markers.
        int numRecords = ByteUtils.bytesToUnsignedShort(bytes);
        for (int i = 0; i < numRecords; i++) {
            int type = ByteUtils.bytesToUnsignedShort(bytes);
            CreateOrUpdateMarkersJob.WorkItem info = new CreateOrUpdateMarkersJob.WorkItem(type);
            info.checkProjects = ByteUtils.bytesToBoolean(bytes);
            // A presence flag comes before the broken reference, whose record is read in place and
            // advances the same buffer.
            if (ByteUtils.bytesToBoolean(bytes)) {
                info.brokenreference = new BrokenReference(null);
                info.brokenreference.readRecord(bytes);
            }
            
            int resourceType = ByteUtils.bytesToUnsignedShort(bytes);
            // 0xFFFF is the no-resource sentinel, which writeRecord writes as unsigned short -1,
            // and no path string follows it.
            String pathName = (resourceType != 0xFFFF) ? ByteUtils.bytesToString(bytes) : null;
            IResource res = null;
            if (resourceType == IResource.FILE) {
                res = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(pathName));
            } else if (resourceType == IResource.FOLDER) {
                res = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(pathName));
            } else if (resourceType == IResource.PROJECT) {
                // Projects are looked up by name using the stored path string, while files and
                // folders are resolved from the full workspace path.
                res = ResourcesPlugin.getWorkspace().getRoot().getProject(pathName);
            } else if (resourceType != 0xFFFF) {
                // Any other type code fails here and aborts the read.
                Assert.isLegal(false, "Unknown resource type: " + resourceType);
            }
            info.resource = res;
            // The link id is resolved against the reference manager's database at read time.
            info.link = ReferenceManager.getReferenceManager().getDatabase().getReferenceElement(ByteUtils.bytesToInt(bytes), ILink.class);
            readInItems.add(info);
        }
    }

    /*
     * @see com.ibm.etools.references.internal.bplustree.db.DBRecord#writeRecord()
     */
    @Override
    public ByteBuffer writeRecord() {
        List<ByteBuffer> buffers = new LinkedList<ByteBuffer>();
        
        // Writing with no items set still gives a valid record: a zero count and nothing else.
        if (writeOutItems == null) {
            writeOutItems = new LinkedList<CreateOrUpdateMarkersJob.WorkItem>();
        }
        
        int numLinkNodes = writeOutItems.size();
        // The count is written as an unsigned short, the same width readRecord reads it back with.
        buffers.add(ByteUtils.unsignedShortToBytes(numLinkNodes));
        Iterator< CreateOrUpdateMarkersJob.WorkItem> iterator = writeOutItems.iterator();
        while (iterator.hasNext()) {
            CreateOrUpdateMarkersJob.WorkItem info = iterator.next();
            
            buffers.add(ByteUtils.unsignedShortToBytes(info.type));
            buffers.add(ByteUtils.booleanToBytes(info.checkProjects));
            if (info.brokenreference == null) {
                buffers.add(ByteUtils.booleanToBytes(false));
            } else {
                buffers.add(ByteUtils.booleanToBytes(true));
                buffers.add(info.brokenreference.writeRecord());
            }
            
            if (info.resource == null) {
                // This -1 is the sentinel that readRecord sees as 0xFFFF.
                buffers.add(ByteUtils.unsignedShortToBytes(-1));
            } else {
                buffers.add(ByteUtils.unsignedShortToBytes(info.resource.getType()));
                buffers.add(ByteUtils.stringToBytes(info.resource.getFullPath().toString()));
            }
            if (info.link == null) {
                // A missing link is stored as id -1.
                buffers.add(ByteUtils.intToBytes(-1));
            } else {
                buffers.add(ByteUtils.intToBytes(info.link.getId()));
            }
        }

        // Pull the buffers back together into one.
        int size = 0;
        // Summing each part's limit lets one buffer be allocated at the exact total length.
        for (ByteBuffer byteBuffer : buffers) {
            size += byteBuffer.limit();
        }
        ByteBuffer result = ByteBuffer.allocate(size);
        for (ByteBuffer byteBuffer : buffers) {
            result.put(byteBuffer);
        }
        // Rewinding puts the position back at zero so the caller reads the record from its first
        // byte.
        result.rewind();
        return result;
    }
    
    public void setSavedMarkerQueue(Collection<CreateOrUpdateMarkersJob.WorkItem> writeOutItems) {
       this.writeOutItems = writeOutItems;
    }
    
    public Collection<CreateOrUpdateMarkersJob.WorkItem> getSavedMarkerQueue() {
        if (readInItems == null) {
            // Before any readRecord call, the getter returns an empty list rather than null.
            return Collections.emptyList();
        }
        return readInItems;
    }
}
