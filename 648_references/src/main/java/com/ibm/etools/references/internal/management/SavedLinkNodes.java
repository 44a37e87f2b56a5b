/*
 * Converts a queue of ItemToIndex entries to a single pooled byte buffer and parses such a buffer
 * back into a list. writeRecord reads from the queue given to setLinkNodeInfos and skips entries
 * that carry a condition. readRecord fills a separate list that getSavedLinkNodes returns, so
 * reading never touches the input queue. Each entry's fields are written in a fixed order that
 * readRecord must consume in exactly the same order. Resources are stored as a type code and a
 * portable path, and are resolved again against the workspace root on read.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.Logger;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.bplustree.db.DBRecord;
import com.ibm.etools.references.internal.bplustree.db.PooledByteBuffer;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.management.ResourceChange;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Path;

/**
 * Represents a group of saved link nodes.
 */
public class SavedLinkNodes extends DBRecord {

	private Queue<ItemToIndex> inputReferences;
	private List<ItemToIndex> outputReferences;

    /**
     * Only the data type reaches the base record; the manager argument is not stored.
     */
    public SavedLinkNodes(int dataType, final InternalReferenceManager mgr) {
        super(dataType);
    }

    @Override
	public void readRecord(ByteBuffer buffer) { PooledByteBuffer bytes = new PooledByteBuffer(buffer);
    	// The number of records is stored as an unsigned short,
    	// followed by the fields of each record
    	outputReferences = new ArrayList<ItemToIndex>();
    	// The count written first by writeRecord tells how many entries follow, so it can be at
    	// most 65535.
    	int numRecords = ByteUtils.bytesToUnsignedShort(bytes.buffer);
		for (int i = 0; i < numRecords; i++) {
			ItemToIndex info = new ItemToIndex();
			 // Fields are read in the same order writeRecord emits them; reading any field out of
			 // order misaligns every later entry.
			 boolean addedModelDeps = ByteUtils.bytesToBoolean(bytes.buffer);
			 int resourceType = ByteUtils.bytesToUnsignedShort(bytes.buffer);
			 int changeType = ByteUtils.bytesToUnsignedShort(bytes.buffer);
			 String pathName = ByteUtils.bytesToString(bytes.buffer);
			 String combined = ByteUtils.bytesToString(bytes.buffer);
			 info.ignoreContainedLinks = ByteUtils.bytesToBoolean(bytes.buffer);
			 int type = ByteUtils.bytesToInt(bytes.buffer);
			 // A value of -1 means no link type. Any other value is an ordinal into Kind.values(),
			 // so reordering those constants changes the meaning of saved data.
			 if(type > -1) info.linkType = ReferenceEvent.Kind.values()[type];
			 info.modelinstanceref = ByteUtils.bytesToString(bytes.buffer);
			 boolean hasAffectedLink = ByteUtils.bytesToBoolean(bytes.buffer);
			if (hasAffectedLink) {
				Link link = new Link();
				// The link's own record is read from the same buffer, which advances the position
				// past its bytes before the next entry.
				link.getRecord().doReadRecord(bytes.buffer);
				info.affectedLink = link;
			}
			 if (combined==null){
 				Logger.logWarning(Logger.Category.DEBUG, Logger.Mode.DEV_MANDATORY, "No saved model ids found for saved link node with path " + pathName);
			 }
			 // Model ids come back as one comma-joined string and are deduplicated through a set,
			 // so "a,b,a" yields two ids in no guaranteed order.
			 Set<String> modelIds = combined == null ? new HashSet<String>(1) : new HashSet<String>(Arrays.asList(combined.split(",")));
			 info.addedModelDeps = addedModelDeps;
			 info.modelIds = modelIds.toArray(new String[modelIds.size()]);
			 IResource file = null;
			 // The stored type code selects a file, folder or project handle. Projects are looked
			 // up by name using the stored string directly.
			 if(resourceType == IResource.FILE) {
				 file = ResourcesPlugin.getWorkspace().getRoot().getFile(new org.eclipse.core.runtime.Path(pathName));
			 }else if(resourceType ==IResource.FOLDER){
				 file = ResourcesPlugin.getWorkspace().getRoot().getFolder(new org.eclipse.core.runtime.Path(pathName));
			 }else if (resourceType ==IResource.PROJECT) {
				 file = ResourcesPlugin.getWorkspace().getRoot().getProject(pathName);
			 }else if (resourceType!=-1) { //-1 is null file
				 Assert.isLegal(false, "Unknown resource type");
			 }
			 if(file != null){
				// A change is attached only when a resource handle was resolved.
				info.change = new ResourceChange(file, changeType);
			 }
			outputReferences.add(info);
			bytes.returnBuffer();
		}
    }

    @Override
	public ByteBuffer writeRecord() {
        final List<ByteBuffer> buffers = new ArrayList<ByteBuffer>();
        // A missing queue is treated as empty, so only a zero count is written.
        if(inputReferences == null) {
        	inputReferences = new LinkedList<ItemToIndex>();
        }
        // Only items without a condition are written, so only those are counted
        int numLinkNodes = 0;
        for (ItemToIndex item : inputReferences) {
            if (item.condition == null) {
                numLinkNodes++;
            }
        }
        buffers.add(ByteUtils.unsignedShortToBytes(numLinkNodes));
        for (Iterator<ItemToIndex> iterator = inputReferences.iterator(); iterator.hasNext();) {
            ItemToIndex info = iterator.next();
            if (info.condition != null) {
                // Items with a condition are not serialized.
                continue;
            }
            boolean addedDeps = info.addedModelDeps;
            boolean hasAffectedLink = info.affectedLink != null;
            // Entries without a change get a null path and a type code of -1.
            IResource resource = info.change == null ? null : info.change.getResource();
            String path = resource == null ? null : resource.getFullPath().toPortableString();
            int resourceType =  resource == null ? -1 : resource.getType();
            int changeType = info.change == null ? -1 : info.change.getType();
            // Ids are deduplicated before joining; for example, {"a","b"} becomes "a,b".
            Set<String> modelIds = info.modelIds == null ? null : new HashSet<String>(Arrays.asList(info.modelIds));
            String combined = "";
            if(modelIds != null){
	            for (Iterator<String> mItr = modelIds.iterator(); mItr.hasNext();) {
	                String id =  mItr.next();
	                combined += id;
	                if (mItr.hasNext()) {
	                    combined += ",";
	                }
	            }
            }
            buffers.add(ByteUtils.booleanToBytes(addedDeps));
            buffers.add(ByteUtils.unsignedShortToBytes(resourceType));
            buffers.add(ByteUtils.unsignedShortToBytes(changeType));
            buffers.add(ByteUtils.stringToBytes(path));
            buffers.add(ByteUtils.stringToBytes(combined));
            buffers.add(ByteUtils.booleanToBytes(info.ignoreContainedLinks));
            // This uses -1 for no link type, matching the check in readRecord.
            if(info.linkType == null) buffers.add(ByteUtils.intToBytes(-1));
            else buffers.add(ByteUtils.intToBytes(info.linkType.ordinal()));
            buffers.add(ByteUtils.stringToBytes(info.modelinstanceref));     
            buffers.add(ByteUtils.booleanToBytes(hasAffectedLink));
            // The link's bytes come right after the flag, where readRecord expects them.
            if (hasAffectedLink) {
            	// write link data
            	buffers.add(((Link) info.affectedLink).getRecord().writeRecord());
            }

        }
        // The leased buffer is sized from the summed limits of all pieces.
        int size = 0;
        for (ByteBuffer byteBuffer : buffers) {
        	size += byteBuffer.limit();
		}
		PooledByteBuffer result = PooledByteBuffer.INSTANCE.leaseByteBuffer(size);
		for (ByteBuffer byteBuffer : buffers) {
			result.buffer.put(byteBuffer);
		}
		// Rewinding lets the caller read the record from its start.
		result.buffer.rewind();
        return result.buffer;
    }

	/**
	 * The queue is kept by reference and only read when writeRecord runs.
	 */
	public void setLinkNodeInfos(Queue<ItemToIndex> references) {
		inputReferences = references;
	}
	
	public List<ItemToIndex> getSavedLinkNodes() {
		// Before any readRecord call, this returns an immutable empty list.
		if(outputReferences == null) {
			return Collections.emptyList();
		}
		return outputReferences;
	}



}
