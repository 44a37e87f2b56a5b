/*
 * Holds a broken link reference and writes it to, or reads it from, a byte record. The fields are
 * written in a fixed order. readRecord must read them back in the same order and with the same
 * encodings. Links, resolved references and resources are stored as ids or paths, and readRecord
 * looks them up again through the reference database and the workspace root.
 */
package com.ibm.etools.references.management;

import com.ibm.etools.references.internal.bplustree.db.Persistable;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * A broken reference of a link, as a problem to show on the resource holding the link.
 * 
 * It is kept with the queue of pending problem markers, as: the source link id, the resource path
 * (empty for none), the range, the text, the broken resolved reference id and the ids of the
 * potential targets.
 */
public class BrokenReference implements Persistable {

	/**
	 * readRecord replaces this object as a whole.
	 */
	private BrokenReferenceData data;

	/**
	 * @param data the parts, or <code>null</code> for one to be read with {@link #readRecord}
	 */
	public BrokenReference(BrokenReferenceData data) {
		// A null argument gives empty parts, which readRecord then fills.
		this.data = data == null ? new BrokenReferenceData() : data;
	}

	public ILink getSource() {
		return data.source;
	}

	public IResource getResource() {
		return data.resource;
	}

	public TextRange getBrokenReferenceRange() {
		// A missing range reads as TextRange.EMPTY. writeRecord relies on this, so a range is
		// always written.
		return data.brokenReferenceRange == null ? TextRange.EMPTY : data.brokenReferenceRange;
	}

	public String getBrokenText() {
		return data.brokenText;
	}

	public String getDescription() {
		return data.description;
	}

	public int getBrokenResolvedReferenceId() {
		return data.brokenResolvedReferenceId;
	}

	public List<IResolvedReference> getPotentialTargets() {
		return data.potentialTargets == null ? Collections.<IResolvedReference> emptyList() : data.potentialTargets;
	}

	public void readRecord(ByteBuffer bytes) {
		BrokenReferenceData d = new BrokenReferenceData();
		ReferenceManager manager = ReferenceManager.getReferenceManager();
		int sourceId = ByteUtils.bytesToInt(bytes);
		// The id -1 means there is no source. An id that resolves to something other than an ILink
		// also gives null.
		IReferenceElement source = sourceId == -1 ? null : manager.getDatabase().getReferenceElement(sourceId);
		d.source = source instanceof ILink ? (ILink) source : null;
		String path = ByteUtils.bytesToString(bytes);
		// An empty path leaves the resource null. findMember gives null for a path no longer in
		// the workspace.
		if (path != null && path.length() > 0) {
			d.resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
		}
		TextRange range = new TextRange(0, 0, 0);
		// The range reads its own fields from the buffer, positioned right after the path.
		range.readRecord(bytes);
		d.brokenReferenceRange = range;
		d.brokenText = ByteUtils.bytesToString(bytes);
		d.description = ByteUtils.bytesToString(bytes);
		d.brokenResolvedReferenceId = ByteUtils.bytesToInt(bytes);
		// The target count precedes the target ids.
		int targets = ByteUtils.bytesToUnsignedShort(bytes);
		d.potentialTargets = new ArrayList<IResolvedReference>(targets);
		for (int i = 0; i < targets; i++) {
			int id = ByteUtils.bytesToInt(bytes);
			IReferenceElement e = manager.getDatabase().getReferenceElement(id);
			// Ids that no longer resolve to a resolved reference are skipped. For a count of 3
			// with one such id, the list holds 2.
			if (e instanceof IResolvedReference) {
				d.potentialTargets.add((IResolvedReference) e);
			}
		}
		// The new data is set only after every field is read. An exception partway through leaves
		// the previous data in place.
		this.data = d;
	}

	public ByteBuffer writeRecord() {
		List<ByteBuffer> parts = new ArrayList<ByteBuffer>();
		// A missing source is written as -1, which readRecord maps back to null.
		parts.add(ByteUtils.intToBytes(data.source == null ? -1 : data.source.getId()));
		parts.add(ByteUtils.stringToBytes(data.resource == null ? "" : data.resource.getFullPath().toPortableString())); //$NON-NLS-1$
		parts.add(getBrokenReferenceRange().writeRecord());
		parts.add(ByteUtils.stringToBytes(data.brokenText));
		parts.add(ByteUtils.stringToBytes(data.description));
		parts.add(ByteUtils.intToBytes(data.brokenResolvedReferenceId));
		List<IResolvedReference> targets = getPotentialTargets();
		// Two targets, for example, are written as the count 2 followed by two ids.
		parts.add(ByteUtils.unsignedShortToBytes(targets.size()));
		for (IResolvedReference rr : targets) {
			parts.add(ByteUtils.intToBytes(rr.getId()));
		}
		// The parts' limits are summed, so the buffer is allocated once at its exact size.
		int size = 0;
		for (ByteBuffer b : parts) {
			size += b.limit();
		}
		ByteBuffer out = ByteBuffer.allocate(size);
		for (ByteBuffer b : parts) {
			// Rewinding makes put copy each part from its start, whatever its position.
			b.rewind();
			out.put(b);
		}
		// The result is returned positioned at its start, ready to be read.
		out.rewind();
		return out;
	}

	@Override
	public String toString() {
		return "BrokenReference[" + data.brokenText + " at " + getBrokenReferenceRange() + " in " + data.resource + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
