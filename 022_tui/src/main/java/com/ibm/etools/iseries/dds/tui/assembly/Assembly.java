package com.ibm.etools.iseries.dds.tui.assembly;

import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPresentationModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * An Assembly is a presentation model of an ordered collection of record
 * adapters ({@link DesignerAdapterRecord}s), backed by a record sequence.
 * The Assembly uses the term "child" when referring to a record.
 * 
 * This abstract class implements the methods common to the subclasses.
 */
public abstract class Assembly extends DesignerAdapter implements
        ITuiPresentationModel {

    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

    /**
     * coordinateCursor - current cursor position
     */
    protected Coordinate _coordinateCursor = null;
    /**
     * listRecordAdapters - list of assembly records
     */
    protected ArrayList<DesignerAdapterRecord> _listRecordAdapters = new ArrayList<DesignerAdapterRecord>();
    /**
     * assemblyManager - the assembly manager for this assembly
     */
    protected AssemblyManager _assemblyManager = null;
    /**
     * Listeners notified of assembly property changes
     */
    protected Collection<IAssemblyPropertyChangeListener> _assemblyPropertyChangeListeners = new ArrayList();
    /**
     * sequence - sequence (record sequence) that corresponds to assembly
     * specifics
     */
    protected RecordSequencesSequence _sequence = null;
    /**
     * strName - assembly name
     */
    protected String _strName = ""; //$NON-NLS-1$

    /**
     * Construct an assembly.
     */
    protected Assembly(AssemblyManager assemblyManager) {
        // There is no parent adapter: the assembly is a top-level presentation model, and
        // getParentAdapter always returns null.
        super(null);
        _assemblyManager = assemblyManager;
    }

    /**
     * An assembly should never have children added to it ... children are only
     * added to the _listRecordAdapters list.
     */
    public ITuiElement addChild(ITuiElement child) {
        // The child is returned unchanged and nothing is stored. Record adapters join only through
        // addRecordAdapterToAssembly, so getChildren stays equal to _listRecordAdapters.
        return child;
    }

    /**
     * Adds a record adapter to this assembly's collection.
     */
    public void addRecordAdapterToAssembly(DesignerAdapterRecord recordAdapter,
            boolean bAddToRecordSequences) {
        // The adapter is added and its parent set before the sequence is touched. When
        // bAddToRecordSequences is false, only the presentation list changes, which suits adapters
        // whose record write already exists in the sequence.
        _listRecordAdapters.add(recordAdapter);
        recordAdapter.setParent(this);
        if (!bAddToRecordSequences) {
            return;
        }

        // The model must be a DeviceRecord; any other model type throws ClassCastException here,
        // after the adapter has already been added to the list.
        DeviceRecord deviceRecord = (DeviceRecord) recordAdapter.getModel();
        RecordSequencesRecordWrite recordWrite = null;
        try {
            recordWrite = new RecordSequencesRecordWrite(deviceRecord
                    .getModel());
            recordWrite.setRecordFormatName(deviceRecord.getName());
            // The new write is appended at the end of the sequence, which keeps sequence order the
            // same as list order when adapters are always appended.
            recordWrite.setSequence(_sequence);
            _sequence.addRecordWrite(recordWrite);
        } catch (NullPointerException e) {
            // When _sequence is null or the record has no model, the NullPointerException is
            // caught and printed. The adapter stays in the list without a matching record write.
            e.printStackTrace();
        }
    }

    /**
     * Add a listener for assembly property changes.
     */
    public void addAssemblyPropertyChangeListener(
            IAssemblyPropertyChangeListener listener) {
        _assemblyPropertyChangeListeners.add(listener);
    }

    /**
     * Determine if the child can be added to the assembly.
     */
    public abstract boolean canAddChild(ITuiElement child);

    /**
     * Normally assemblies do not move as a whole.
     */
    public boolean canMove(Rectangle constraint, ITuiContainer parent) {
        return false;
    }

    /**
     * Normally assemblies do not move as a whole.
     */
    public boolean canMove(Rectangle constraint, ITuiContainer parent,
            List movingItems) {
        return false;
    }

    /**
     * An assembly can be renamed.
     */
    public boolean canRename() {
        return true;
    }

    /**
     * Get the children of the assembly; really the record adapters of the
     * records that comprise the assembly or an empty list if no such exist.
     */
    public List getChildren() {
        // This is the live list, not a copy, so callers that change it change the assembly
        // directly.
        return _listRecordAdapters;
    }

    /**
     * Get the column of the assembly; always 1 for assemblies.
     */
    public int getColumn() {
        return 1;
    }

    /**
     * Get the current device for this assembly.
     */
    public abstract Device getCurrentDevice();

    /**
     * Gets the items to be used for filtering.
     */
    public List getFilterableItems() {
        return _listRecordAdapters;
    }

    /**
     * Get first record adapter in the assembly or null if no adapters exist.
     */
    public DesignerAdapterRecord getFirstRecordAdapter() {
        if (!_listRecordAdapters.isEmpty())
            return (DesignerAdapterRecord) _listRecordAdapters.get(0);
        return null;
    }

    /**
     * getModel - returns the record sequence for this assembly
     * 
     * @return Object - always a record sequence
     * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter#getModel()
     */
    public Object getModel() {
        return _sequence;
    }

    /**
     * Get the assembly name
     */
    public String getName() {
        return _strName;
    }

    /**
     * Get model parent of assembly - there is none.
     */
    public DesignerAdapter getParentAdapter() {
        return null;
    }

    /**
     * Get the record adapter in the assembly corresponding to the given record
     * or null if the adapter for the record is not found.
     */
    public DesignerAdapterRecord getRecordAdapter(Record record) {
        for (Iterator iterRecordAdapters = _listRecordAdapters.iterator(); iterRecordAdapters
                .hasNext();) {
            DesignerAdapterRecord recordAdapter = (DesignerAdapterRecord) iterRecordAdapters
                    .next();
            // The match is by identity (==), not equals, so only the exact record instance is
            // found.
            if (record == (Record) recordAdapter.getModel()) {
                return recordAdapter;
            }
        }
        return null;
    }

    /**
     * Get the record adapter in the assembly corresponding to the given record
     * name or null if the adapter for the record is not found
     * 
     * The "All Records" assembly is treated specially ...
     */
    public DesignerAdapterRecord getRecordAdapter(String strName) {
        for (Iterator iterRecordAdapters = _listRecordAdapters.iterator(); iterRecordAdapters
                .hasNext();) {
            DesignerAdapterRecord recordAdapter = (DesignerAdapterRecord) iterRecordAdapters
                    .next();
            Record record = (Record) recordAdapter.getModel();
            // This throws NullPointerException if any record in the list has a null name. The
            // first adapter whose name matches wins.
            if (record.getName().equals(strName)) {
                return recordAdapter;
            }
        }
        
        // Not found -- for an assembly that is not a user assembly,
        //  look for the adapter in the all records assembly
        if (!_assemblyManager.isUserAssembly(this)) {
            // Any assembly the manager does not count as a user assembly falls back to the
            // manager's all-records lookup, so a name missing here can still resolve.
            return _assemblyManager.getAllRecordsRecordAdapter(strName);
        }
        return null;
    }

    /**
     * Get the index of the given record adapter in the assembly or -1 if the
     * adapter is not found.
     */
    public int getRecordAdapterIndex(DesignerAdapterRecord adapterRecord) {
        return _listRecordAdapters.indexOf(adapterRecord);
    }

    /**
     * Get the row location for this assembly; always 1 for assemblies
     */
    public int getRow() {
        return 1;
    }

    /**
     * Deletes a record from the collection of records that make up the assembly.
     */
    public void deleteRecordFromAssembly(Record record) {
        // First, update the set of record adapters, working on a copy
        // of the _listRecordAdapters ...
        ArrayList listRecordAdapters = new ArrayList(_listRecordAdapters);
        // The loop walks a copy so that removing from _listRecordAdapters does not shift the
        // indexes being iterated. Every adapter for the record is removed, not just the first.
        for (int i = 0; i < listRecordAdapters.size(); i++) {
            DesignerAdapterRecord adapter = (DesignerAdapterRecord) listRecordAdapters
                    .get(i);
            if (adapter.getModel() == record) {
                _listRecordAdapters.remove(adapter);
            }
        }
        // Second, update the record sequences sequence
        deleteRecordFromRecordSequence(record);
    }

    /**
     * Delete record write(s) for the specified record from the record sequences
     * sequence
     */
    protected void deleteRecordFromRecordSequence(Record record) {
        if ((_sequence != null) && (record instanceof DeviceRecord)) {
            RecordSequencesRecordWrite recordWrite = null;
            String strRecordFormatName = record.getName();
            // Writes are looked up by format name and removed until none is left, so duplicate
            // writes for the same record are all deleted. Each pass must remove the write it
            // found, or the loop never ends.
            do {
                recordWrite = _sequence.getRecordWrite(strRecordFormatName);
                if (recordWrite == null)
                    break;
                _sequence.removeRecordWrite(recordWrite);
            } while (recordWrite != null);
        }
    }

    /**
     * Get the assembly manager for the assembly.
     */
    public AssemblyManager getAssemblyManager() {
        return _assemblyManager;
    }

    /**
     * Gets the sequence for this assembly.
     */
    public RecordSequencesSequence getSequence() {
        return _sequence;
    }

    /**
     * Get the size of the entire presentation of the assembly at the current
     * device. The subclasses need to determine and provide this information.
     */
    public abstract Dimension getSize();

    /**
     * Determine if the assembly has the specified record adapter.
     */
    public boolean hasRecordAdapter(DesignerAdapterRecord recordAdapter) {
        return _listRecordAdapters.contains(recordAdapter);
    }

    /**
     * The assembly is not an adapter for a pojo type so return false.
     */
    public boolean isAdapterForType(Object objType) {
        return false;
    }

    /**
     * Determine if a name is valid for the assembly; all names are accepted.
     */
    public boolean isNameValid(String name) {
        return true;
    }

    /**
     * Move the specified record adapter down one position in the list and
     * return the new list position of the record adapter.
     */
    public int moveRecordAdapterDown(DesignerAdapterRecord recordAdapter) {
        // Reordering goes through the manager, which returns the new index, so other listeners and
        // the sequence can be kept in step.
        return _assemblyManager.moveRecordAdapterDownInAssembly(this,
                recordAdapter);
    }

    /**
     * Move the specified record adapter up one position in the list and
     * return the new list position of the record adapter.
     */
    public int moveRecordAdapterUp(DesignerAdapterRecord recordAdapter) {
        return _assemblyManager.moveRecordAdapterUpInAssembly(this,
                recordAdapter);
    }

    /**
     * Notify the assembly property change listeners of the event.
     */
    protected void notifyAssemblyPropertyChangedListeners(
            AssemblyPropertyChangeEvent event) {
        for (Iterator<IAssemblyPropertyChangeListener> iter = _assemblyPropertyChangeListeners
                .iterator(); iter.hasNext();) {
            IAssemblyPropertyChangeListener listener = (IAssemblyPropertyChangeListener) iter
                    .next();
            // Listeners are called in the order they were added. A listener that adds or removes
            // listeners during the call causes ConcurrentModificationException.
            listener.assemblyPropertyChanged(event);
        }
    }

    /**
     * Remove all children from the assembly - that is, remove all record
     * adapters from the list of record adapters of the assembly AND then remove
     * all record write(s) from the sequence.
     */
    public void removeAllChildrenFromAssembly() {
        _listRecordAdapters.clear();
        if (_sequence != null) {
            // The sequence is cleared only when one is attached. The adapter list is cleared
            // either way.
            _sequence.removeAllRecordWrites();
        }
    }

    /**
     * Pass the removal of a record adapter to the assembly manager.
     */
    public void removeChild(ITuiElement child) {
        if (child instanceof DesignerAdapterRecord) {
            // Removal is handed to the manager rather than done here, so it can update every
            // affected assembly and notify listeners. Any non-record child is ignored.
            _assemblyManager.deleteRecord((DesignerAdapterRecord) child);
        }
    }

    /**
     * Remove the record adapter from the list of record adapters of the
     * assembly AND then remove the record write from the sequence.
     */
    public void removeRecordAdapterFromAssembly(
            DesignerAdapterRecord recordAdapter) {
        // The index is taken before the removal because the record write is found by position.
        // This relies on the sequence writes being in the same order as the list. If the adapter
        // is absent, iIndex is -1.
        int iIndex = _listRecordAdapters.indexOf(recordAdapter);
        // First, update the set of record adapters
        _listRecordAdapters.remove(recordAdapter);
        // Second, update the record sequences sequence
        if (_sequence != null) {
            RecordSequencesRecordWrite recordWrite = _sequence
                    .getRecordWrite(iIndex);
            _sequence.removeRecordWrite(recordWrite);
        }
    }

    /**
     * Remove a listener for assembly property changes.
     */
    public void removeAssemblyPropertyChangeListener(
            IAssemblyPropertyChangeListener listener) {
        _assemblyPropertyChangeListeners.remove(listener);
    }

    /**
     * Set the column position of the assembly; ignored for assemblies.
     */
    public void setColumn(int col) {
    }

    /**
     * Set the current device and its size; implemented by the concrete
     * assembly subclasses.
     */
    public abstract void setCurrentDevice(Device currentDevice,
            Dimension newDeviceSize);

    /**
     * Set the model - the record sequences sequence of the assembly.
     */
    public void setModel(Object objModel) {
        // A non-sequence object throws ClassCastException; null detaches the sequence.
        _sequence = (RecordSequencesSequence) objModel;
    }

    /**
     * Set the assembly name
     */
    public void setName(String name) {
        // A null name is ignored. The empty string is accepted, since isNameValid accepts
        // everything.
        if(name == null)
            return;
        _strName = name;
        // Set the name in the model too
        if (_sequence != null)
            _sequence.setName(name);
    }

    /**
     * Set the row position of the assembly; ignored for assemblies.
     */
    public void setRow(int row) {
    }

    /**
     * Set the size of the entire presentation of the assembly at the current
     * device; subclasses must implement appropriately
     */
    public abstract void setSize(Dimension newSize);
}
