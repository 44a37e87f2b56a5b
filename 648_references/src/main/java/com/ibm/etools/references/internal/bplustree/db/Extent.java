/*
 * Stores database records in a file of fixed-size slots. Each slot is one type byte followed by
 * the manager's slot size in data, and the slots sit after a block of headers whose total size
 * gives the offset of slot 0. getIO opens the IO lazily and loads the five counter headers into
 * fields; most operations call it first, and close writes the fields back. Free slots come first
 * from a never-used counter, then from a deleted-slot list threaded through the deleted slots on
 * disk. Records larger than a slot are stored as chains of split parts linked by next-slot ids,
 * and a pointer slot redirects reads and deletes to another extent held by the manager.
 */
package com.ibm.etools.references.internal.bplustree.db;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.management.ReferenceException;

import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.osgi.util.NLS;

/**
 * A file of fixed-size slots holding database records.
 * 
 * Each slot starts with a one byte record type followed by slotSize bytes of data:
 * 
 * -1 - deleted slot, followed by the unsigned short id of the next deleted slot
 * -2 - first part of a split record
 * -3 - continuation part of a split record
 * -4 - end part of a split record
 * -5 - pointer to a record in another extent (extent id, record id)
 * 
 * 0 and above - a regular record of that data type
 */
@SuppressWarnings({ "restriction", "boxing" })
public class Extent
{
    // Sentinel meaning no slot. It ends split chains and the deleted list, and marks an empty list
    // in the headers.
    public static final  int NULL                  = 0xFFFF;

    // Largest slot count an extent may have. With at most 65534 slots the highest id is 65533, so
    // no slot id within capacity equals NULL (0xFFFF).
    static final private int MAX_CAPACITY          = 65534;

    // changable headers
    private int              usedSlots;
    // Highest slot id handed out from never-used slots, or 0xFFFF when none has been. These
    // initial values are replaced by readHeaders once getIO runs.
    private int              lastUsedId            = 0;
    // Head of the deleted-slot list; assignSlotId takes slots from here once every slot has been
    // handed out.
    private int              firstDeletedId        = 0;
    // Tail of the deleted-slot list. deleteSingle links new deletions after it, so slots are
    // reused in the order they were deleted.
    private int              lastDeletedId         = 0;
    // Capacity as read from the header, which for an existing file can differ from the capacity
    // passed to the constructor.
    private int              availableSlots;
    // This extent's five counter headers at indexes 0 to 4, followed by the caller's headers. They
    // are written back to back from offset 0, so their summed size is where slot 0 begins.
    final private List<FileHeader> allHeaders      = new ArrayList<FileHeader>();

    // constants
    private final ExtentManager    manager;
    // Forms the extent half of every combined record id built with
    // ByteUtils.doubleUnsignedShortToInt.
    private final int              extentId;
    private final File             extentFile;
    // Stays null until the first getIO call.
    private IO                     realIO;
    // Capacity given to the constructor, used to size the IO before the stored capacity is known.
    private final int              originalAvailableSlots;
    private final boolean          originalCreate;

    // One type byte plus the manager's slot size: the stride between the starts of consecutive
    // slots.
    private int                    recordSizeWithHeader  = 0;

    // When set, getIO derives this extent's IO from the previous extent's IO instead of opening
    // extentFile.
    private final Extent           previous;

    // Builds the in-memory header list and sizes only; no IO is opened until getIO is first
    // called.
    public Extent(ExtentManager manager, int extentId, int availableSlots, List<FileHeader> headers, boolean create,
            Extent previous) throws FatalIOException
    {
        // Rejects capacities above MAX_CAPACITY so every slot id stays below NULL.
        Assert
                .isLegal(
                        availableSlots <= MAX_CAPACITY,
                        "Tried to create an extent with more slots than it can hold. " + "Wanted: "
                                + availableSlots + ", Total: " + MAX_CAPACITY);
        this.previous = previous;
        this.manager = manager;
        this.extentId = extentId;
        // The file sits next to the manager's file, named with a .e suffix and the extent id, for
        // example refs.db.e3 for extent 3.
        String fileName = manager.getFile().getName() + ".e" + Integer.toString(extentId);
        extentFile = new File(manager.getFile().getParentFile(), fileName);

        // Own headers go first because readHeaders and writeHeaders address them by index 0 to 4.
        allHeaders.addAll(createHeaders(availableSlots));

        allHeaders.addAll(headers);
        recordSizeWithHeader = manager.getSlotSize() + 1;
        this.originalCreate = create;
        originalAvailableSlots = availableSlots;
    }

    /**
     * 
     * Getting the IO object should also load the headers into memory
     * 
     * @return the IO object
     * @throws FatalIOException
     */
    IO getIO()
    {
        // The IO is created once; every later call returns the same object.
        if (realIO == null)
        {
            // Example: with headers totalling 10 bytes, a slot size of 63 and 100 slots, the file
            // needs 10 + 64 * 100 = 6410 bytes.
            int totalBytes = headerSize() + recordSizeWithHeader * originalAvailableSlots;
            // Refuses a slot area larger than MAX_CAPACITY slots, reporting the requested and the
            // largest allowed byte counts.
            if (totalBytes - headerSize() > recordSizeWithHeader * MAX_CAPACITY)
            {
                ReferenceStatus status = new ReferenceStatus(
                        123,
                        NLS.bind(Messages.ExtentManager_InconsistencyDetectedInExtent, Integer
                                .valueOf(totalBytes - headerSize()), Integer.valueOf(recordSizeWithHeader
                                * MAX_CAPACITY)));
                throw new ReferenceException(status);
            }

            if (previous != null)
            {
                IO prevIO = previous.getIO();
                // The previous extent's IO is opened first if needed, then expanded to this
                // extent's total size.
                realIO = prevIO.expand(totalBytes);
            }
            else
            {
                if (InternalAPI.Tweaks.SHOULD_USE_MAPPED_BUFFER)
                {
                    realIO = new IO.BufferIO(extentFile);
                }
                else
                {
                    realIO = new IO.FileChannelIO(extentFile, manager.getSupport());
                }
            }

            // realIO is already assigned here, so the getIO calls made inside loadHeaders return
            // it instead of creating another. init reports whether existing data was found.
            boolean foundExisting = realIO.init(originalCreate, totalBytes);
            if (foundExisting)
            {

                // call load headers before readheaders!!!
                loadHeaders();
                // readHeaders only copies from the in-memory header objects, so it sees disk
                // values only after loadHeaders has filled them.
                readHeaders();

                // Procedges need to know the number of available slots to determine
                // when they should read data, and when they should assigne ids.
                // Looking at the size of the data may not be enough;
                if (availableSlots != originalAvailableSlots)
                {
                    // Reopens at the size implied by the stored capacity. For example, a file
                    // stored with 200 slots but constructed with 100 is reinitialised at the
                    // 200-slot size. The headers are not reloaded after this.
                    realIO.close();

                    // write out the correctly sized file.
                    int realSize = headerSize() + recordSizeWithHeader * availableSlots;
                    if (realSize - headerSize() > recordSizeWithHeader * MAX_CAPACITY)
                    {
                        ReferenceStatus status = new ReferenceStatus(
                                123,
                                NLS.bind(Messages.ExtentManager_InconsistencyDetectedInExtent, Integer
                                        .valueOf(realSize - headerSize()), Integer.valueOf(recordSizeWithHeader
                                        * MAX_CAPACITY)));
                        throw new ReferenceException(status);
                    }
                    realIO.init(originalCreate, realSize);
                }
            }
            else
            {
                // New file: the fields take the defaults from createHeaders, that is no used
                // slots, lastUsedId and both deleted ids 0xFFFF, and the constructor's capacity.
                readHeaders();
            }
        }
        return realIO;
    }

    public int getId()
    {
        return extentId;
    }

    private int headerSize()
    {
        // Summed on each call; a slot's offset is this sum plus recordSizeWithHeader times the
        // slot id.
        int hSize = 0;
        for (FileHeader header : allHeaders)
        {
            hSize += header.getSize();
        }
        return hSize;
    }

    private List<FileHeader> createHeaders(int recordsPerExtent)
    {
        List<FileHeader> fh = new ArrayList<FileHeader>();

        // The order of these five headers is the index order that readHeaders and writeHeaders
        // depend on.
        fh.add(new UnsignedShortFileHeader("Size of extent", 0));
        // 0xFFFF marks that no id has been used yet and that the deleted list is empty.
        fh.add(new UnsignedShortFileHeader("Last used id", 0xFFFF));
        fh.add(new UnsignedShortFileHeader("First deleted id", 0xFFFF));
        fh.add(new UnsignedShortFileHeader("Last deleted id", 0xFFFF));

        // The number of records which can be contained in this extent.
        // This should also be the capacity of the extent when it was made,
        // a capacity which should remain constant throughout the life of the
        // extent.
        fh.add(new UnsignedShortFileHeader("Records per extent", recordsPerExtent));

        return fh;
    }

    private void readHeaders()
    {
        usedSlots = ((UnsignedShortFileHeader) allHeaders.get(0)).getHeaderValue();
        lastUsedId = ((UnsignedShortFileHeader) allHeaders.get(1)).getHeaderValue();
        firstDeletedId = ((UnsignedShortFileHeader) allHeaders.get(2)).getHeaderValue();
        lastDeletedId = ((UnsignedShortFileHeader) allHeaders.get(3)).getHeaderValue();
        availableSlots = ((UnsignedShortFileHeader) allHeaders.get(4)).getHeaderValue();

        // A stored capacity above MAX_CAPACITY means the header is inconsistent, so loading fails
        // with a ReferenceException.
        if (availableSlots > MAX_CAPACITY)
        {
            ReferenceStatus status = new ReferenceStatus(
                    123,
                    NLS.bind(Messages.ExtentManager_InconsistencyDetectedAvailableSlotError, Integer
                            .valueOf(availableSlots), Integer.valueOf(MAX_CAPACITY)));
            throw new ReferenceException(status);
        }
    }

    private void writeHeaders() throws FatalIOException
    {
        ((UnsignedShortFileHeader) allHeaders.get(0)).setHeaderValue(usedSlots);
        ((UnsignedShortFileHeader) allHeaders.get(1)).setHeaderValue(lastUsedId);
        ((UnsignedShortFileHeader) allHeaders.get(2)).setHeaderValue(firstDeletedId);
        ((UnsignedShortFileHeader) allHeaders.get(3)).setHeaderValue(lastDeletedId);
        ((UnsignedShortFileHeader) allHeaders.get(4)).setHeaderValue(availableSlots);

        getIO().position(0);

        for (FileHeader header : allHeaders)
        {
            ByteBuffer buf = header.writeRecord();
            // Rewinds so the write starts at the beginning of the serialized header.
            buf.rewind();
            getIO().write(buf);
        }
    }

    private void loadHeaders() throws FatalIOException
    {
        // Reads each header in list order from offset 0, each taking getSize() bytes, so the list
        // order must match the on-disk layout.
        getIO().position(0);
        for (FileHeader header : allHeaders)
        {
            int size = header.getSize();
            ByteBuffer buf = getIO().read(size);
            header.readRecord(buf);
        }
    }

    public int assignSlotId() throws FatalIOException
    {
        // Returns a slot id local to this extent, or throws FatalIOException when every slot is
        // used and the deleted list is empty. Example: with 100 slots, ids 0 to 99 come from
        // assignFreeId; once lastUsedId is 99, ids come from the head of the deleted list.
        getIO(); // to make sure we are loaded
        // Once every slot has been handed out, reuse slots from the
        // deleted list.
        if (lastUsedId == availableSlots - 1)
        {
            if (firstDeletedId != 0xFFFF)
            {
                // A deleted slot holds the type byte -1 followed by the next deleted id, so three
                // bytes cover it.
                int offset = headerSize() + (recordSizeWithHeader * firstDeletedId);
                getIO().position(offset);
                ByteBuffer header = getIO().read(3);
                header.rewind();

                int dataType = header.get();
                // Anything other than the deleted marker at the list head means the list and the
                // slots disagree, and the assertion fails.
                Assert.isTrue(dataType == -1, NLS.bind(
                        Messages.bTreeMsg_coundnotassignid_deleted,
                        extentFile.getAbsolutePath()));
                int nextDeletedId = ByteUtils.bytesToUnsignedShort(header);
                int id = firstDeletedId;
                firstDeletedId = nextDeletedId;
                // Keeps the tail consistent with an empty list; deleteSingle checks only the head
                // to decide whether to start a new list.
                if (firstDeletedId == 0xFFFF)
                {
                    lastDeletedId = 0xFFFF;
                }
                // The caller must write the slot. Until then it still holds the -1 marker on disk
                // but is no longer on the list.
                usedSlots++;
                return id;
            }
            else
            {
                throw new FatalIOException(NLS.bind(
                        Messages.bTreeMsg_couldnotassignid_full, extentFile
                                .getAbsolutePath()), null);
            }
        }
        else
        {
            return assignFreeId();
        }

    }

    private int assignFreeId()
    {
        // Hand out the next slot that has never been used.
        if (lastUsedId == 0xFFFF)
        {
            lastUsedId = 0;
        }
        else
        {
            lastUsedId++;
        }
        usedSlots++;
        // Past MAX_CAPACITY the id would reach the NULL range, so the assertion fails.
        if (lastUsedId > MAX_CAPACITY)
        {
            Assert.isTrue(false, Messages.bTreeMsg_recordIdOverflow);
        }
        return lastUsedId;
    }

    public SplitRecord readSplitRecord(int recId) throws FatalIOException
    {
        // Reads one split or pointer slot as a SplitRecord without following its chain. It returns
        // null for an out-of-range id or a deleted slot, and wraps any runtime failure, including
        // the unexpected-type one, in a FatalIOException naming the slot and extent.
        try
        {
            IO io = getIO().duplicate();
            if (recId < 0 || recId > availableSlots - 1)
            {
                return null;
            }
            int offset = headerSize() + (recordSizeWithHeader * recId);
            io.position(offset);
            ByteBuffer recHeader = io.read(1);
            int recType = recHeader.get();
            if (recType == -1)
            {
                return null;
            }
            if (recType != -2
                    && recType != -4
                    && recType != -3
                    && recType != -5)
            {
                throw new RuntimeException(
                        "Could not find expected split record: (recType: " + recType + ")");
            }
            ByteBuffer data = io.read(manager.getSlotSize());
            SplitRecord split = new SplitRecord(recType);
            split.readRecord(data);
            split.setFullyloaded(true);
            // The returned id combines this extent's id with the slot id.
            split.setId(ByteUtils.doubleUnsignedShortToInt(getId(), recId));
            return split;
        }
        catch (RuntimeException e)
        {
            FatalIOException io = new FatalIOException(NLS.bind(
                    Messages.bTreeMsg_exception_during_read_slot_x_eid_y, Integer
                            .valueOf(recId), Integer.valueOf(getId())), e);
            throw io;
        }

    }

    /**
     * Get ids for the record which id represents, either a SplitRecord, an
     * ExtentPointer record, or null
     * 
     * @param id
     *            the start id
     * @return the ids, each combining extent id and record id, or an empty
     *         array
     * @throws FatalIOException
     */
    int[] readSplitIds(int id) throws FatalIOException
    {
        try
        {
            IO io = getIO().duplicate();
            if (id < 0 || id > availableSlots - 1)
            {
                return new int[0];
            }
            int offset = headerSize() + (recordSizeWithHeader * id);
            io.position(offset);
            ByteBuffer recHeader = io.read(1);

            int recType = recHeader.get();
            if (recType == -1)
            {
                // the record was deleted.
                return new int[0];
            }

            // A start part lists itself first and then each part reached through next-slot ids
            // until NULL. For example, a chain 4 -> 9 -> 2 gives the combined ids for slots 4, 9
            // and 2 in that order.
            if (recType == -2)
            {

                int nextRecId = NULL;
                IntArray ids = new IntArray();

                ids.add(ByteUtils.doubleUnsignedShortToInt(getId(), id));

                // The three bytes after the type byte contain the start part's next-slot field,
                // parsed by readNextRecordField.
                ByteBuffer data = io.read(3);

                SplitRecord split = new SplitRecord(recType);
                split.readNextRecordField(data);
                nextRecId = split.nextRecord;

                // Part types are not checked along the chain; only the next-slot field of each
                // part is used.
                while (nextRecId != NULL)
                {
                    int o = headerSize() + (recordSizeWithHeader * nextRecId);
                    io.position(o);
                    ByteBuffer header = io.read(1);
                    int type = header.get();
                    SplitRecord s = new SplitRecord(type);
                    ByteBuffer d = io.read(3);
                    s.readNextRecordField(d);
                    ids.add(ByteUtils.doubleUnsignedShortToInt(getId(), nextRecId));
                    nextRecId = s.nextRecord;
                }

                return ids.toArray();
            }
            else if (recType == -3
                    || recType == -4)
            {
                // Only a start part knows the whole chain, so asking from a middle or end part
                // fails.
                throw new RuntimeException(
                        "Cannot read split ids from a record that is not a begining record.");

            }
            else if (recType == -5)
            {
                // A pointer slot's data begins with the target extent id and then the target slot
                // id. The ids returned are those of the chain in that other extent.
                ByteBuffer data = io.read(manager.getSlotSize());
                int eId = ByteUtils.bytesToUnsignedShort(data);
                int rId = ByteUtils.bytesToUnsignedShort(data);
                data.rewind();
                return manager.getExtent(eId).readSplitIds(rId);
            }
            return new int[0];
        }
        catch (RuntimeException e)
        {
            FatalIOException io = new FatalIOException(NLS.bind(
                    Messages.bTreeMsg_exception_during_read_slot_x_eid_y, Integer
                            .valueOf(id), Integer.valueOf(getId())), e);
            throw io;
        }
    }

    public DBRecord read(int id, DBRecord template, boolean fullRead) throws FatalIOException
    {
        // Returns the record at a slot, or null for an out-of-range id, a deleted slot or a type
        // the factory cannot create. A template, when given, is filled instead of a new record
        // from the factory. With fullRead false, types the factory marks for proxy loading are
        // returned unread and marked not fully loaded.
        try
        {

            IO io = getIO().duplicate();
            if (id < 0 || id > availableSlots - 1)
            {
                return null;
            }
            int offset = headerSize() + (recordSizeWithHeader * id);
            io.position(offset);
            ByteBuffer recHeader = io.read(1);

            int recType = recHeader.get();
            if (recType == -1)
            {
                // the record was deleted.
                return null;
            }

            // Start of a split record: the parts' original bytes are concatenated in chain order
            // and parsed as one record of the original data type.
            if (recType == -2)
            {

                int originalDataType = NULL;
                int nextRecId = NULL;
                List<DBRecord> records = new ArrayList<DBRecord>();

                ByteBuffer data = io.read(manager.getSlotSize());

                SplitRecord split = new SplitRecord(recType);
                split.readRecord(data);
                split.setFullyloaded(true);
                split.setId(ByteUtils.doubleUnsignedShortToInt(getId(), id));

                originalDataType = split.originalDataType;
                nextRecId = split.nextRecord;

                DBRecord recombined = null;

                if (template != null)
                {
                    recombined = template;
                }
                else
                {
                    recombined = manager.getFactory().createRecord(originalDataType, manager);
                }

                boolean proxy = !fullRead && manager.getFactory().shouldProxyLoad(originalDataType);

                // only read the remaining parts when not proxy loading
                if (!proxy)
                {
                    records.add(split);
                    int size = split.getOriginalBufferSize();

                    while (nextRecId != NULL)
                    {
                        // Each further part is read with fullRead, so the recursion returns the
                        // part itself as a SplitRecord. A null part, such as a deleted slot, ends
                        // the chain early.
                        SplitRecord sr = (SplitRecord) read(nextRecId, null, true);
                        if (sr != null)
                        {
                            records.add(sr);
                            size += sr.getOriginalBufferSize();
                            nextRecId = sr.nextRecord;
                        }
                        else
                        {
                            nextRecId = NULL;
                        }
                    }

                    // Example: parts holding 60, 60 and 25 original bytes give a 145-byte buffer.
                    ByteBuffer combined = ByteBuffer.allocate(size);
                    Iterator<DBRecord> iter = records.iterator();
                    while (iter.hasNext())
                    {
                        DBRecord r = iter.next(); // checked by the above
                        ByteBuffer b = ((SplitRecord) r).getOriginalBuffer();
                        combined.put(b);
                    }
                    combined.rewind();

                    recombined.readRecord(combined);
                    recombined.setFullyloaded(true);
                }
                else
                {
                    recombined.setFullyloaded(false);
                }
                // The recombined record gets the start slot's id, not the id of any later part.
                recombined.setId(ByteUtils.doubleUnsignedShortToInt(extentId, id));
                return recombined;
            }
            else if (recType == -3
                    || recType == -4)
            {
                // A middle or end part read directly is returned as itself, not recombined.
                SplitRecord split = new SplitRecord(recType);
                ByteBuffer data = io.read(manager.getSlotSize());
                split.readRecord(data);
                split.setId(ByteUtils.doubleUnsignedShortToInt(getId(), id));
                split.setFullyloaded(true);
                return split;
            }
            else if (recType == -5)
            {
                ByteBuffer data = io.read(manager.getSlotSize());
                int eId = ByteUtils.bytesToUnsignedShort(data);
                int rId = ByteUtils.bytesToUnsignedShort(data);
                data.rewind();
                // Follows the pointer, reading the target with the same template and fullRead
                // settings.
                DBRecord rec = manager.getExtent(eId).read(rId, template, fullRead);

                // if the record was deleted in the other extent that's fine,
                // just fail
                // because it really does not exist anymore.
                if (rec == null)
                {
                    throw new FatalIOException(NLS.bind(
                            Messages.bTreeMsg_split_record_inconsistent, Integer
                                    .valueOf(eId), Integer.valueOf(rId)), null);
                }
                // The returned record keeps the target location in pointerToActual but carries the
                // pointer slot's id, so callers keep addressing it through this slot.
                rec.pointerToActual = ByteUtils.doubleUnsignedShortToInt(eId, rId);
                rec.setId(ByteUtils.doubleUnsignedShortToInt(getId(), id));

                // Parse the pointer record itself from the same slot data.
                SplitRecord pointer = new SplitRecord(recType);
                pointer.readRecord(data);
                pointer.setId(ByteUtils.doubleUnsignedShortToInt(eId, rId));
                pointer.setFullyloaded(true);

                return rec;
            }
            else
            {
                DBRecord record = null;
                if (template != null)
                {
                    record = template;
                }
                else
                {
                    // For regular records the type byte is the data type passed to the factory.
                    record = manager.getFactory().createRecord(recType, manager);
                }

                if (record == null)
                {
                    // the record was unreadable
                    return null;
                }

                boolean proxy = !fullRead && manager.getFactory().shouldProxyLoad(recType);

                if (!proxy)
                {
                    ByteBuffer data = io.read(manager.getSlotSize());
                    record.readRecord(data);
                    record.setFullyloaded(true);
                }
                else
                {
                    record.setFullyloaded(false);
                }
                record.setId(ByteUtils.doubleUnsignedShortToInt(extentId, id));
                record.clean();
                return record;
            }
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while reading is rethrown as a FatalIOException naming the slot
            // and the extent.
            FatalIOException io = new FatalIOException(NLS.bind(
                    Messages.bTreeMsg_exception_during_read_slot_x_eid_y, Integer
                            .valueOf(id), Integer.valueOf(getId())), e);
            throw io;
        }

    }

    void writeRecords(List<DBRecord> records, ByteBuffer recordPayload) throws FatalIOException
    {
        // Writes one logical record, given either as a single record or as its chain of split
        // parts in order, each to its own slot. recordPayload is used only when the list holds one
        // record; otherwise each part is serialized here.
        for (int i = 0; i < records.size(); i++)
        {
            DBRecord currentRec = records.get(i);
            DBRecord nextRec = i < records.size() - 1 ? records.get(i + 1) : null;
            SplitRecord cSplit = null;
            if (currentRec.isSplit())
            {
                cSplit = (SplitRecord) currentRec;
            }
            int recId;
            // check to see if the record has never been written to disk.
            // This is represented by an id of -1.
            if (currentRec.getId() == -1)
            {
                recId = assignSlotId();
                // The id is stored in combined form, so a later write of this record finds the
                // same slot.
                currentRec.setId(ByteUtils.doubleUnsignedShortToInt(getId(), recId));
            }
            else
            {
                recId = ByteUtils.intToSecondUnsignedShort(currentRec.getId());
            }

            int offset = headerSize() + (recordSizeWithHeader * recId);
            // if we are a split then we need to set the next record to
            // something that won't be overwritten.
            if (nextRec != null)
            {
                // The next part's slot is reserved before this part is serialized, so the link
                // written into this slot points to where the next part goes. An existing
                // nextRecord is kept, so rewriting a chain reuses its slots.
                if (cSplit != null)
                {
                    if (cSplit.nextRecord == NULL)
                    {
                        cSplit.nextRecord = assignSlotId();
                    }
                    // Hands the reserved slot to the next part, which the next iteration then
                    // writes.
                    nextRec.setRecordId(cSplit.nextRecord);
                }
            }
            else
            {
                if (cSplit != null)
                {
                    // The last part ends the chain.
                    cSplit.nextRecord = NULL;
                }
            }
            ByteBuffer payload;
            if (records.size() == 1)
            {
                payload = recordPayload;
            }
            else
            {
                // Serialized only after nextRecord is settled, so the written bytes carry the
                // final link.
                payload = currentRec.writeRecord();
                payload.rewind();
            }
            ByteBuffer recHeader = ByteBuffer.allocate(1);
            recHeader.put((byte) currentRec.getDataType());
            recHeader.rewind();
            // Type byte plus payload must fit within one slot.
            Assert
                    .isTrue(recHeader.limit() + payload.limit() <= recordSizeWithHeader,
                            "Tried to write " + recHeader.limit() + payload.limit()
                                    + " into a buffer of size " + recordSizeWithHeader);

            getIO().position(offset);
            getIO().write(recHeader);
            getIO().write(payload);
            // Clears the assigned-new flag once the part has been written.
            currentRec.setAssignedNew(false);
        }
    }

    /**
     * Deletes one record only.
     * 
     * @param id
     * @throws FatalIOException
     */
    public void deleteSingle(int id) throws FatalIOException
    {
        getIO(); // so that last deleted and first deleted are up to date.
        int offset = headerSize() + (recordSizeWithHeader * id);
        // The slot becomes type -1 with a next id of NULL, making it the new tail of the deleted
        // list.
        ByteBuffer recHeader = ByteBuffer.allocate(3);
        recHeader.put((byte) -1);
        recHeader.put(ByteUtils.unsignedShortToBytes(NULL));
        recHeader.rewind();

        getIO().position(offset);
        getIO().write(recHeader);

        // Empty list: this slot becomes both head and tail.
        if (firstDeletedId == NULL)
        {
            firstDeletedId = id;
            lastDeletedId = id;
        }
        else
        {
            // The old tail's marker is rewritten with this id as its next. For example, with a
            // list 3 -> 8, deleting 5 rewrites slot 8 to point at 5 and makes 5 the tail.
            int previousDeletedOffset = headerSize() + (recordSizeWithHeader * lastDeletedId);
            recHeader.rewind();
            recHeader.put((byte) -1);
            recHeader.put(ByteUtils.unsignedShortToBytes(id));
            recHeader.rewind();
            getIO().position(previousDeletedOffset);
            getIO().write(recHeader);
            lastDeletedId = id;
        }
        usedSlots--;
    }

    /**
     * 
     * @param id
     * @throws FatalIOException
     */
    public boolean delete(int id) throws FatalIOException
    {

        try
        {

            // Returns true when the slot's record was removed. It returns false for a deleted slot
            // or a lone middle or end part, and for a pointer it returns whether the target was
            // deleted.
            int offset = headerSize() + (recordSizeWithHeader * id);

            getIO().position(offset);
            ByteBuffer recHeader = getIO().read(1);
            int recType = recHeader.get();
            // A regular record occupies one slot.
            if (recType >= 0)
            {
                deleteSingle(id);
                return true;
            }
            else if (recType == -2)
            {
                // A start part keeps its next-slot id two bytes into the slot, after the type byte
                // and one more byte.
                getIO().position(offset + 2);
                recHeader = getIO().read(2);
                HashSet<Integer> idstodelete = new HashSet<Integer>(8);
                idstodelete.add(id);
                int nextRecId = ByteUtils.bytesToUnsignedShort(recHeader);
                // check for end of split conditions
                while (nextRecId != NULL)
                {
                    // A slot seen twice means the chain loops; the assertion fails and lists the
                    // ids gathered so far.
                    boolean added = idstodelete.add(nextRecId);
                    if (!added)
                    {
                        String idsToDelete = "";
                        for (Integer integer : idstodelete)
                        {
                            idsToDelete += integer.toString() + ", ";
                        }
                        Assert.isTrue(false, NLS.bind(
                                Messages.bTreeMsg_detected_loop, idsToDelete, Integer
                                        .valueOf(nextRecId)));
                    }
                    int nOffset = headerSize() + (recordSizeWithHeader * nextRecId);

                    getIO().position(nOffset);
                    ByteBuffer nHeader = getIO().read(1);

                    // check for end of split conditions
                    int nType = nHeader.get();
                    // A middle part keeps its next-slot id directly after its type byte.
                    if (nType == -3)
                    {
                        ByteBuffer buf = getIO().read(2);
                        nextRecId = ByteUtils.bytesToUnsignedShort(buf);
                    }
                    else if (nType == -4)
                    {
                        nextRecId = NULL;
                    }
                    else
                    {
                        // Any other type in the middle of a chain fails the assertion with that
                        // type.
                        Assert
                                .isTrue(false, NLS.bind(
                                        Messages.bTreeMsg_inconsitent_split,
                                        Integer.valueOf(nType)));
                    }
                }
                // Slots are freed in ascending id order, so they join the deleted list, and are
                // later reused, in that order. For example, a chain 7 -> 3 -> 9 is freed as 3, 7,
                // 9.
                List<Integer> inorder = new ArrayList<Integer>(idstodelete);
                Collections.sort(inorder);
                for (Integer recId : inorder)
                {
                    deleteSingle(recId);
                }
                return true;
            }
            else if (recType == -5)
            {

                // The four bytes after the type byte are the target extent id and target slot id.
                ByteBuffer pointer = getIO().read(4);
                int extent = ByteUtils.bytesToUnsignedShort(pointer);
                int record = ByteUtils.bytesToUnsignedShort(pointer);
                // The target is deleted first, and the pointer slot is freed only if that
                // succeeds.
                boolean deleted = manager.getExtent(extent).delete(record);
                if (deleted)
                {
                    deleteSingle(id);
                }
                else
                {
                    System.out.println(Messages.bTreeMsg_recorddeleted);
                }
                return deleted;

            }
            else
            {
                // Deleted slots and lone middle or end parts are left untouched.
                return false;
            }

        }
        catch (RuntimeException e)
        {
            FatalIOException io = new FatalIOException(NLS.bind(
                    Messages.bTreeMsg_exception_during_read_slot_x_eid_y, Integer
                            .valueOf(id), Integer.valueOf(getId())), e);
            throw io;
        }
    }

    public int getSlotUsage()
    {
        // getIO loads the header counters on first use, so the count reflects the file.
        getIO();
        return usedSlots;
    }

    public int getSlotsCapacity()
    {
        // Capacity is the stored header value, not necessarily the constructor's.
        getIO();
        return availableSlots;
    }

    public SplitRecord convertToExtentPointer(DBRecord record, int nextExtent, int recordId)
            throws FatalIOException
    {
        // Overwrite the slot of the original record with a pointer to the
        // location the record is moved to
        Assert.isTrue(record.getId() != -1, "Source record id is -1");

        // Creates a pointer to the record location (which was passed in).
        SplitRecord pointer = new SplitRecord(-5);
        // Giving the pointer the record's id makes writeRecords overwrite the record's own slot
        // instead of assigning a new one.
        pointer.setId(record.getId());
        pointer.setEntryPointerData(nextExtent, recordId);

        writeRecords(Collections.singletonList((DBRecord) pointer), pointer.writeRecord());
        // The record is told where its data now lives.
        record.pointerToActual = pointer.getEntryPointerData();

        return pointer;
    }

    public void close() throws FatalIOException
    {
        try
        {
            // Headers are written before closing; the finally block closes the IO even if writing
            // them fails.
            writeHeaders();
        }
        finally
        {
            getIO().close();
        }
    }

    public void printStats()
    {
        getIO(); // so we are loaded
        System.out.println("Extent id: " + getId());
        System.out.println("Size: " + usedSlots);
        System.out.println("Capacity: " + availableSlots);
        // This is a fraction from 0 to 1, not a percentage; for example, 25 used of 100 prints
        // 0.25.
        System.out.println("% full: " + (float) usedSlots / (float) availableSlots);
    }

    public void delete() throws FatalIOException
    {
        // Removes the storage through the IO; headers are not written first.
        getIO().delete();
    }

    public void debugPrintRecords()
    {
        debugPrintRecords(System.out);
    }

    public List<Integer> getIds()
    {
        getIO();

        List<Integer> ids = new ArrayList<Integer>();
        // Scans every slot up to lastUsedId, since slots beyond it have never been handed out.
        for (int i = 0; i < lastUsedId + 1; i++)
        {
            DBRecord record = null;
            try
            {
                // Read failures are ignored, so one unreadable slot does not stop the scan.
                record = read(i, null, true);
            }
            catch (FatalIOException e)
            {
                // Continue;
            }
            if (record != null)
            {

                int type = record.getDataType();
                // Only records whose data type is 0 or above are listed.
                if (type >= 0)
                {
                    ids.add(record.getId());
                }
            }
        }

        return ids;
    }

    public int getAvgRecordSize()
    {
        getIO();

        int totalSize = 0;
        int count = 0;
        for (int i = 0; i < lastUsedId + 1; i++)
        {
            DBRecord record = null;
            try
            {
                record = read(i, null, true);
            }
            catch (FatalIOException e)
            {
                // Continue;
            }
            if (record != null)
            {
                totalSize += record.getSize();
                count++;
            }
        }
        // With no readable records the average comes out as 0 instead of dividing by zero.
        if (count == 0)
        {
            count = 1;
        }
        // Integer division truncates; for example, 10 bytes over 4 records gives 2.
        int avg = totalSize / count;

        return avg;
    }

    public long getRecordsSize()
    {
        getIO();

        // A long total, gathered by the same failure-ignoring scan as getAvgRecordSize.
        long totalSize = 0;
        for (int i = 0; i < lastUsedId + 1; i++)
        {
            DBRecord record = null;
            try
            {
                record = read(i, null, true);
            }
            catch (FatalIOException e)
            {
                // Continue;
            }
            if (record != null)
            {
                totalSize += record.getSize();
            }
        }

        return totalSize;
    }

    public long getAllocatedSize()
    {
        // Size as reported by the IO, which covers headers and all slots.
        return getIO().size();
    }

    public void debugDumpRecords(PrintStream stream)
    {
        getIO();
        for (int i = 0; i < lastUsedId + 1; i++)
        {
            DBRecord record = null;
            try
            {
                record = read(i, null, true);
            }
            catch (FatalIOException e)
            {
                // The failure is printed and the scan continues with the next slot.
                e.printStackTrace(stream);
            }
            if (record != null)
            {
                stream.println("Slot: " + i + " Record Datatype: " + record.getDataType());
                stream.print("Data: ");
                stream.println(record.toString());
            }
        }
    }

    public void debugPrintRecords(PrintStream stream)
    {
        // Only the deleted-slot list is printed, sorted by id rather than in reuse order.
        stream.println("Deleted ids: (sorted, not in order of appearance)");
        try
        {
            List<Integer> deletedIds = getDeletedIds();
            Collections.sort(deletedIds);
            for (Integer ids : deletedIds)
            {
                stream.println(ids);
            }
        }
        catch (RuntimeException e1)
        {
            // A broken deleted list is reported through its stack trace instead of being thrown.
            e1.printStackTrace(stream);
        }
    }

    public void debugRaw()
    {
        debugRaw(System.out);
    }

    public void debugRaw(PrintStream stream)
    {
        getIO().position(0);
        // Uses the stored capacity, so the whole header and slot area is read; each byte prints as
        // a signed value from -128 to 127.
        int totalBytes = headerSize() + (recordSizeWithHeader * availableSlots);
        ByteBuffer buffer = getIO().read(totalBytes);
        for (int i = 0; i < buffer.limit(); i++)
        {
            stream.print(buffer.get() + ", ");

        }
    }

    public List<Integer> getDeletedIds()
    {
        getIO(); // make sure the headers are loaded

        List<Integer> ints = new ArrayList<Integer>();
        // Walks the deleted list from its head until a NULL next id. Every slot on it must start
        // with -1; otherwise a RuntimeException naming the id is thrown.
        int id = firstDeletedId;

        IO io1 = null;

        io1 = getIO().duplicate();// don't use the main io here since we will be looking around a lot
        
        while (id != NULL)
        {
            // Ids are collected in list order, which is the order assignSlotId reuses them.
            ints.add(Integer.valueOf(id));
            int offset = headerSize() + (recordSizeWithHeader * id);
            try
            {
                io1.position(offset);
                ByteBuffer recHeader = io1.read(3);
                recHeader.rewind();
                byte deletedType = recHeader.get();
                if (deletedType != -1)
                {
                    throw new RuntimeException(NLS.bind(
                            "id: {0} was not a deleted record", Integer
                                    .valueOf(id)));

                }
                id = ByteUtils.bytesToUnsignedShort(recHeader);
            }
            catch (FatalIOException e)
            {
                throw new RuntimeException(NLS.bind(
                        "While looking at: {0}", Integer.valueOf(id)), e);
            }
        }
        return ints;
    }

    public ByteBuffer allocate(int recId, byte dataType) throws FatalIOException
    {
        // Writes the type byte at the slot start, then requests the slot's data bytes from the IO,
        // whose position is just past that byte. The caller fills the returned buffer.
        int offset = headerSize() + (recordSizeWithHeader * recId);
        getIO().position(offset);
        ByteBuffer header = ByteBuffer.allocate(1);
        header.put(dataType);
        header.rewind();
        getIO().write(header);
        return getIO().allocate(recordSizeWithHeader - 1);
    }

    public boolean flush()
    {
        // Does no work and always reports success.
        return true;
    }

    /**
     * Just makes sure we have an open realIO
     */
    public void ensureOpen()
    {
        getIO();

    }

}
