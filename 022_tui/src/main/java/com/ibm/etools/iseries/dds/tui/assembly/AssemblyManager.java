package com.ibm.etools.iseries.dds.tui.assembly;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.IDesignerAdapterCopyable;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesDevice;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.filters.TuiFilter;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 *
 * Represents a basic structure for managing a collection of assemblies. Each
 * assembly has 0..n records. Each record has 0..m fields.
 */
public abstract class AssemblyManager implements IAssemblyPropertyChangeListener
{
	public static final String copyright = "(c) Copyright Example Corporation 2005, 2009.";
	public static final Dimension DIMENSION_132x27 = new Dimension(132, 27);
	public static final Dimension DIMENSION_80x24 = new Dimension(80, 24);

	/**
	 * <code>true</code> while the manager is in "preview" mode.
	 */
	protected boolean _bPreviewMode = false;

	/**
	 * An ArrayList of IAssemblyManagerAssemblyListener
	 */
	protected ArrayList<IAssemblyManagerAssemblyListener> _assemblyManagerAssemblyListeners = new ArrayList<IAssemblyManagerAssemblyListener>();

	/**
	 * An ArrayList of IAssemblyManagerPropertyListener
	 */
	protected ArrayList<IAssemblyManagerPropertyListener> _assemblyManagerPropertyListeners = new ArrayList<IAssemblyManagerPropertyListener>();

	protected RecordSequences _recordSequences = null;
	protected Vector<Assembly> _assemblies = new Vector<Assembly>();
	protected TuiFilterSet _filterSet = new TuiFilterSet();
	protected int _iActiveAssembly = 0;
	protected DeviceFileLevel _fileLevel = null;

	public void addAssemblyManagerAssemblyListener(IAssemblyManagerAssemblyListener listener)
	{
		if (!_assemblyManagerAssemblyListeners.contains(listener))
		{
			_assemblyManagerAssemblyListeners.add(listener);
		}
	}

	public void addAssemblyManagerPropertyListener(IAssemblyManagerPropertyListener listener)
	{
		if (!_assemblyManagerPropertyListeners.contains(listener))
		{
			_assemblyManagerPropertyListeners.add(listener);
		}
	}

    public void addRecordsToUserAssembly(List listRecords, Assembly assembly)
    {
    	DesignerAdapterRecord adapterToSelect = null;
    	for (int i = 0; i < listRecords.size(); i++)
    	{
    		DesignerAdapterRecord recordAdapterOriginal = (DesignerAdapterRecord)listRecords.get(i);

    		// Only adapters taken from the "all records" assembly may be copied into a user
    		// assembly; an adapter from another user assembly fails this assertion.
    		Assert.isTrue(recordAdapterOriginal.getParent() == getAssemblyAllRecords());

    		DesignerAdapterRecord adapterCopy = (DesignerAdapterRecord)recordAdapterOriginal.createCopy();

    		if (adapterCopy != null)
    		{
    			// The first adapter in the list that produced a copy is the one selected after the
    			// add notification; if no copy is made, listeners receive null.
    			if (i == 0)
    			{
    				adapterToSelect = adapterCopy;
    			}

    			assembly.addRecordAdapterToAssembly(adapterCopy, true);
    		}
    	}

        // Saving and filter refresh run once after the whole batch rather than once per record.
        saveRecordSequences();
        updateFilterSet();
        fireAssemblyRecordAddNotification(adapterToSelect);
    }

    protected void addToFilter(ITuiFilterableItem filterableItem)
    {
    }

	public void assemblyPropertyChanged(AssemblyPropertyChangeEvent event)
	{
		fireAssemblyPropertyChangeNotification(event);
	}

	/**
	 * This function is called when a child is added to a record. We need to
	 * ensure consistency across copies of the record in other assemblies. It's
	 * assumed that the caller added the adapter adapterAdded to
	 * adapterRecordChanged.
	 */
	public void childAddedToRecord(DesignerAdapterRecord adapterRecordChanged, IDesignerAdapterCopyable adapterAdded)
	{
		/*
		 * If adapterRecordChanged is in a user assembly, add a copy of
		 * adapterAdded to the "all records" instance of the record.
		 */
		Assembly assemblyChanged = (Assembly)adapterRecordChanged.getParentAdapter();

		DesignerAdapter adapterAddedMaster = null;
		if (isUserAssembly(assemblyChanged))
		{
			// A user assembly's record always has a counterpart in the "all records" assembly; the
			// lookup creates that counterpart if it is missing, so it is never null here.
			DesignerAdapterRecord adapterRecordMaster = findRecordInAllRecordsAssembly(adapterRecordChanged.getModel());
			Assert.isNotNull(adapterRecordMaster);

			// add a copy of adapterAdded to adapterRecordMaster
			adapterAddedMaster = (DesignerAdapter)adapterAdded.createCopy();

			adapterRecordMaster.addChild((ITuiElement)adapterAddedMaster);
		}
		else
		{
			// adapterRecordChanged is in the all records assembly, that's the
			// one the caller modified.
			adapterAddedMaster = (DesignerAdapter)adapterAdded;
		}

		// find all records in user assemblies which match the model of
		// adapterRecordChanged, and add a copy of adapterAdded to the record
		List<DesignerAdapterRecord> listRecordAdapters = findRecordInUserAssemblies((Record)adapterRecordChanged
				.getModel());

		// The changed adapter already holds the new child, so it is skipped; every other
		// user-assembly copy of the record receives its own copy made from the master child.
		for (int i = 0; i < listRecordAdapters.size(); i++)
		{
			DesignerAdapterRecord adapterRecord = listRecordAdapters.get(i);

			// only add a copy if record is not adapterRecordChanged (that's in
			// user assembly)
			if (adapterRecord != adapterRecordChanged)
			{
				DesignerAdapter adapterChild = (DesignerAdapter)((IDesignerAdapterCopyable)adapterAddedMaster)
						.createCopy();

				adapterRecord.addChild((ITuiElement)adapterChild);
			}
		}
	}

	/**
	 * This function is called when a child is removed from record. We need to
	 * ensure consistency across copies of the record in other assemblies. It's
	 * assumed that the caller removed the adapter adapterRemoved from
	 * adapterRecordChanged.
	 */
	public void childRemovedFromRecord(DesignerAdapterRecord adapterRecordChanged, DesignerAdapter adapterRemoved)
	{
		// we want to go through all assemblies and find any record
		// adapter whose model matches adapterRecordChanged.
		Assembly[] assemblies = getAssemblies();

		// for each assembly ...
		for (int i = 0; i < assemblies.length; i++)
		{
			// This loop also covers the "all records" assembly at index 0, so the child is removed
			// from every copy of the record, including the one the caller changed if it still
			// holds a matching child.
			List listRecordAdapters = assemblies[i].getChildren();

			// for each record adapter in the assembly ...
			for (int j = 0; j < listRecordAdapters.size(); j++)
			{
				DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord)listRecordAdapters.get(j);

				List listChildAdapters = adapterRecord.getChildren();

				// for each child adapter in the record
				for (int k = 0; k < listChildAdapters.size(); k++)
				{
					DesignerAdapter adapterChild = (DesignerAdapter)listChildAdapters.get(k);

					// if child has the same model as removedAdapter, remove the
					// child from the record. this ensures consistency across all
					// assemblies.
					if (adapterChild.getModel() == adapterRemoved.getModel())
					{
						// Removing inside the index loop is only valid because of the break that
						// follows: at most one child per record is removed, and the loop stops
						// before a shifted index could skip an element.
						listChildAdapters.remove(adapterChild);
						break;
					}
				}
			}
		}
	}

    public DesignerAdapterRecord createAllRecordsRecordAdapter(Record record, boolean bSetActive)
    {
    	/*
    	 * First try to locate it in the root assembly.
    	 */
    	Assembly assemblyAllRecords = getAssemblyAllRecords();
        // An existing adapter is returned as it is, without changing the active record, even when
        // bSetActive is true.
        DesignerAdapterRecord recordAdapter = assemblyAllRecords.getRecordAdapter(record);
        if(recordAdapter != null)
        	return recordAdapter;

        ITuiAdapterFactory factory = getAdapterFactory();
        recordAdapter = (DesignerAdapterRecord)factory.adapt(record);

        /*
         * Add the adapter as a child of the assembly.
         */
        recordAdapter.setAssemblyManager(this);
        assemblyAllRecords.addRecordAdapterToAssembly(recordAdapter, false);

        /*
         * Whether or not we should make the new record adapter the active
         * one.
         */
        if(bSetActive)
        	setAllRecordsRecordAdapter(recordAdapter);

        return recordAdapter;
    }

    /**
     * Creates Assembly instances based on RecordSequencesSequence objects found
     * in the backing RecordSequences instance.
     */
    public abstract void createAssembliesFromSequences();

	/**
     * Creates with no backing for record sequences or devices.
     */
	protected abstract Assembly createAssembly();

	/**
	 *
	 * @param strName The name to assign to the new assembly.
	 */
	public Assembly createAssembly(String strName)
	{
		Assembly assembly = createAssembly();

		// The first assembly created skips the uniqueness check so the reserved "[[All_Records]]"
		// name is kept exactly; every later name is made unique against the existing assemblies.
		if(!_assemblies.isEmpty())
		/*
		 * The uniqueness logic only applies to "normal" assemblies. The
		 * "all records" assembly is always the first one created.
		 */
			strName = ElementUtil.getUniqueAssemblyName(strName, _assemblies);

		assembly.setName(strName);

		assembly.addAssemblyPropertyChangeListener(this);
		_assemblies.add(assembly);

		// A newly created assembly always becomes the active one, because it was just appended and
		// indexOf returns its position at the end of the vector.
		_iActiveAssembly = _assemblies.indexOf(assembly);

		RecordSequencesSequence sequence = new RecordSequencesSequence();
		sequence.setName(strName);

		Dimension dimDeviceSize = getDefaultDeviceSize();
		RecordSequencesDevice device = new RecordSequencesDevice(getDefaultDeviceType(), dimDeviceSize.width, dimDeviceSize.height);
		sequence.setDevice(device);

		// Only user assemblies get their sequence added to the record sequences and saved; the
		// "all records" assembly, always at index 0, keeps its sequence only as its own model.
		if(_assemblies.size() > 1)
		{
			_recordSequences.addSequence(sequence);
			saveRecordSequences();
			updateFilterSet();
		}

		assembly.setModel(sequence);

		return assembly;
	}

	/**
	 *
	 * @param assemblyAllPrevious In case we're doing a refresh of the manager,
	 * this contains the previous instance of the "all records" assembly.
	 */
    protected void createAssemblyAllRecords(Assembly assemblyAllPrevious)
    {
		/*
		 * Surround with square brackets to ensure name is reserved.
		 */
    	createAssembly("[[All_Records]]");
    }

	/**
	 * Deletes the record from all assemblies and from the file model, then
	 * notifies the listeners.
	 */
	public void deleteRecord(DesignerAdapterRecord recordAdapter)
	{
		List<Record> records = _fileLevel.getRecords();

		/*
		 * capture the record's current position in the file before we start
		 * modifying the model.
		 */
		int iIndex = records.indexOf(recordAdapter.getModel());

		removeFromFilter(recordAdapter);
        updateFilterSet();

		Record record = (Record)recordAdapter.getModel();

		/*
		 * Search through all copies of the record (including the one which is
		 * passed to us) and delete all of them from the assemblies.
		 */
		for (int i = 0; i < _assemblies.size(); i++)
		{
			Assembly assembly = (Assembly)_assemblies.get(i);

			assembly.deleteRecordFromAssembly(record);
		}

		saveRecordSequences();

		/*
		 * delete the records from original model
		 */
		Object objRecord = recordAdapter.getModel();
		// Any failure while removing from the file model is only printed, so the remove
		// notification still fires after the assemblies have already been changed.
		try
		{
			_fileLevel.getRecords().remove(objRecord);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

       	fireAssemblyRecordRemoveNotification(iIndex);
	}

	/**
	 * Notify the listeners.
	 */
	public void doTest(String strType)
	{
		Iterator listeners = _assemblyManagerPropertyListeners.iterator();

		while(listeners.hasNext())
		{
			IAssemblyManagerPropertyListener listener = (IAssemblyManagerPropertyListener)listeners.next();

			listener.doTest(strType);
		}
	}

	/**
     * Given a record, returns the corresponding record adapter in the
     * "all records" assembly, creating it if needed.
     */
	protected DesignerAdapterRecord findRecordInAllRecordsAssembly(Object objRecord)
	{
		Assert.isTrue(objRecord instanceof Record);
		return createAllRecordsRecordAdapter((Record)objRecord, false);
	}

	/**
	 * Returns the record adapters of the record found in the user
	 * assemblies.
	 */
	protected List<DesignerAdapterRecord> findRecordInUserAssemblies(Record record)
	{
		ArrayList<DesignerAdapterRecord> listRecordAdapters = new ArrayList<DesignerAdapterRecord>();

		// start at 1 to skip over "all records" assembly
		for (int i = 1; i < _assemblies.size(); i++)
		{
			Assembly assembly = (Assembly)_assemblies.get(i);

			DesignerAdapterRecord adapterRecord = assembly.getRecordAdapter(record);

			// the record may not be in this assembly.
			if (adapterRecord != null)
			{
				listRecordAdapters.add(adapterRecord);
			}
		}

		return listRecordAdapters;
	}

	protected void fireAssemblyPropertyChangeNotification(AssemblyPropertyChangeEvent event)
	{
		Iterator<IAssemblyManagerPropertyListener> iterator = _assemblyManagerPropertyListeners.iterator();
		while (iterator.hasNext())
		{
			IAssemblyManagerPropertyListener listener = iterator.next();

			listener.assemblyPropertyChangedFromAssemblyManager(event);
		}
	}

	protected void fireAssemblyRecordAddNotification(DesignerAdapterRecord recordAdapter)
    {
		Iterator<IAssemblyManagerAssemblyListener> iterator = _assemblyManagerAssemblyListeners.iterator();
		while(iterator.hasNext())
		{
			IAssemblyManagerAssemblyListener listener = iterator.next();

			listener.recordAdded(recordAdapter);
		}
    }

	protected void fireAssemblyRecordMoveNotification(DesignerAdapterRecord recordAdapter)
	{
		Iterator<IAssemblyManagerAssemblyListener> iterator = _assemblyManagerAssemblyListeners.iterator();
		while(iterator.hasNext())
		{
			IAssemblyManagerAssemblyListener listener = iterator.next();

			listener.recordMoved(recordAdapter);
		}
	}

	protected void fireAssemblyRecordRemoveNotification(int iIndex)
    {
		Iterator<IAssemblyManagerAssemblyListener> iterator = _assemblyManagerAssemblyListeners.iterator();
		while(iterator.hasNext())
		{
			IAssemblyManagerAssemblyListener listener = iterator.next();

			listener.recordRemoved(iIndex);
		}
    }

	public Assembly getActiveAssembly()
	{
		/*
		 * No assemblies have been created yet.
		 */
	    if (_assemblies.isEmpty())
		{
			return null;
		}

	    /*
	     * If we deleted the active assembly, the index may no longer be valid,
	     * so just set to default if nec.
	     */
	    if(_iActiveAssembly >= _assemblies.size())
	    	_iActiveAssembly = 0;

		Assembly assembly = (Assembly)_assemblies.get(_iActiveAssembly);

		return assembly;
	}

	public int getActiveAssemblyIndex()
	{
		return _iActiveAssembly;
	}

	public abstract ITuiAdapterFactory getAdapterFactory();

	public List<Record> getAllRecords()
    {
        EList<Record> records = _fileLevel.getRecords();
        List<Record> listRecords = new ArrayList<Record>();
        for (int j = 0; j < records.size(); j++)
        {
            // don't put records with no name on the list.
            if (((Record) records.get(j)).getName() != null)
                listRecords.add((Record) records.get(j));
        }

        return listRecords;
    }

	/**
	 *
	 * @return All assemblies managed by the AssemblyManager.
	 */
	public Assembly[] getAssemblies()
	{
		Object[] objAssemblys = _assemblies.toArray();

		Assembly[] assemblies = new Assembly[objAssemblys.length];
		System.arraycopy(objAssemblys, 0, assemblies, 0, objAssemblys.length);

	    return assemblies;
	}

	public Assembly getAssembly(int iIndex)
	{
		return (Assembly)_assemblies.get(iIndex);
	}

	public Assembly getAssembly(String strAssemblyName)
	{
		Iterator<Assembly> assemblies = _assemblies.iterator();

		while(assemblies.hasNext())
		{
			Assembly assembly = assemblies.next();

            if (assembly.getName().equals(strAssemblyName))
            {
                return assembly;
            }
		}

		return null;
	}

	public Assembly getAssemblyAllRecords()
	{
	    if (!_assemblies.isEmpty())
	    {
		    return (Assembly)_assemblies.get(0);
	    }
	    return null;
	}

	public Device getCurrentDevice()
	{
		Assembly assembly = getActiveAssembly();

		Device device = assembly.getCurrentDevice();

		return device;
	}

	public abstract Dimension getDefaultDeviceSize();

	public abstract String getDefaultDeviceType();

    public DeviceFileLevel getFileLevel()
    {
    	return _fileLevel;
    }

    public TuiFilterSet getFilterSet()
    {
    	return _filterSet;
    }

    public boolean getPreviewMode()
    {
    	return _bPreviewMode;
    }

    public DesignerAdapterRecord getAllRecordsRecordAdapter(String strName)
    {
        EList<Record> records = _fileLevel.getRecords();

        Iterator iterator = records.iterator();

        while(iterator.hasNext())
		{
			Record record = (Record)iterator.next();

            // The name is compared on each record, so a record with a null name makes this throw;
            // a match becomes the active record of the "all records" assembly.
            if (record.getName().equals(strName))
			{
                DesignerAdapterRecord recordAdapter = createAllRecordsRecordAdapter(record, true);

                return recordAdapter;
			}
		}

        return null;
    }

    public List getRecords(Assembly assembly)
    {
    	if(!isUserAssembly(assembly))
        	return getAllRecords();

        List listRecords = new ArrayList();

        /*
         * Walk the list of record writes of the assembly's sequence.
         */
        RecordSequencesSequence sequence = assembly.getSequence();

        List listRecordWrites = sequence.getRecordWrites();

        for (int i = 0; i < listRecordWrites.size(); i++)
        {
            RecordSequencesRecordWrite recordWrite = (RecordSequencesRecordWrite) listRecordWrites.get(i);

            // Record writes that no longer resolve to a record are skipped, so the result can hold
            // fewer records than the sequence has writes.
            Record record = _recordSequences.getRecord(recordWrite);

            if (record != null)
            {
                listRecords.add(record);
            }
        }

    	return listRecords;
    }

    public RecordSequences getRecordSequences()
    {
        return _recordSequences;
    }

	/**
	 * Rebuilds all assemblies from the file model and the record sequences,
	 * keeping the device of the previous "all records" assembly.
	 */
	public void initialize(DeviceFileLevel fileLevel, RecordSequences recordSequences)
	{
		_fileLevel = fileLevel;
		_recordSequences = recordSequences;

		/*
		 * First, save off the "all records" assembly so that we can pull out
		 * any state value which must be preserved.
		 */
		Assembly assemblyAllPrevious = null;
		// The old "all records" assembly is captured before the vector is cleared; its device is
		// reapplied to the new one at the end.
		if(_assemblies.size() > 0)
			assemblyAllPrevious = (Assembly)_assemblies.elementAt(0);

		/*
		 * Second, reset the assemblies.
		 */
        _iActiveAssembly = 0;
        _assemblies.removeAllElements();

        /*
         * Third, create a new instance of the all records assembly.
         */
        createAssemblyAllRecords(assemblyAllPrevious);

        /*
         * fourth, initialize filter data
         */
        initializeFilterSet();

        /*
         * fifth, create assemblies from the sequences in the record sequences.
         */
        createAssembliesFromSequences();

        /*
         * Sixth, update the "all records" assembly's state to that of the
         * previous "all records" assembly (if applicable).
         */
       	if(assemblyAllPrevious != null)
       	{
       		/*
       		 * Reuse the previous device and its maximum column and row.
       		 */
       		Device device = assemblyAllPrevious.getCurrentDevice();
        	// The size comes from the old device's maximum column and row, for example 80 and 24
        	// give an 80x24 size.
        	Dimension dimSize = new Dimension(device.getMaximumColumn(), device.getMaximumRow());
         	_assemblies.get(0).setCurrentDevice(assemblyAllPrevious.getCurrentDevice(), dimSize);
    	}
	}

    protected void initializeFilterSet()
	{
		Assembly assembly = getActiveAssembly();

		List list = new ArrayList(assembly.getFilterableItems().size());

		TuiFilter filter = new TuiFilter(list, assembly.getName());

		List filters = new ArrayList();
		filters.add(filter);

		_filterSet.setFilters(filters);
		_filterSet.setActiveFilterName(assembly.getName());
	}

	/**
	 * Performs simple test on the name to determine if the assembly is an
	 * "all records" assembly.
	 *
	 * @return boolean <code>true</code> if it's a user assembly.
	 */
	public boolean isUserAssembly(Assembly assembly)
	{
		Assert.isTrue(!_assemblies.isEmpty());

		// Only the reserved name marks the "all records" assembly; renaming a user assembly to
		// "[[All_Records]]" would make it be treated as the "all records" assembly.
		if (assembly.getName().equals("[[All_Records]]"))
        {
        	return false;
        }
        else
        {
        	return true;
        }
	}

	/**
	 * Prints the adapter tree so that its integrity can be verified.
	 */
    public void printAdapterTree()
    {
    	for (int i = 0; i < _assemblies.size(); i++)
    	{
    		Assembly assembly = _assemblies.get(i);

    		System.out.println(assembly.getName());

    		printAdapterTreeAssembly(assembly);
    	}
    }

    public void printAdapterTreeAssembly(Assembly assembly)
    {
		List listChildren = assembly.getChildren();

		for (int i = 0; i < listChildren.size(); i++)
		{
            DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord)listChildren.get(i);

            System.out.println("  "+adapterRecord.toString());

            Object objModel = adapterRecord.getModel();

            System.out.println("   ("+objModel.toString()+")");

            printAdapterTreeRecord(adapterRecord);
		}
    }

    public void printAdapterTreeRecord(DesignerAdapterRecord adapterRecord)
    {
		List listChildren = adapterRecord.getChildren();

		for (int i = 0; i < listChildren.size(); i++)
		{
            DesignerAdapterField adapterField = (DesignerAdapterField)listChildren.get(i);

            System.out.println("    "+adapterField.toString());

            Object objModel = adapterField.getModel();

            System.out.println("     ("+objModel.toString()+")");
		}
    }

    /**
     * Moves the specified record adapter down one position in the list maintained by
     * the assembly.
     *
     * @return The new index if the record moved one position.
     */
    public int moveRecordAdapterDownInAssembly(Assembly assembly, DesignerAdapterRecord recordAdapter)
    {
    	List listRecordAdapters = assembly.getChildren();

    	/*
    	 * Must be at least 2 elements in the list to make a move.
    	 */
    	if(listRecordAdapters.size() <= 1)
    		return -1;

		int iIndex = listRecordAdapters.indexOf(recordAdapter);

		/*
		 * Must be able to move down.
		 */
		if(iIndex < (listRecordAdapters.size()-1))
		{
			/*
			 * First remove and add
			 */
			listRecordAdapters.remove(recordAdapter);
			// Removing and then inserting at iIndex+1 moves the adapter down by one; for example,
			// index 2 of 5 becomes 3. The last element cannot move, and a missing adapter gives -1
			// from indexOf and is moved to index 0.
			listRecordAdapters.add(iIndex+1, recordAdapter);

			/*
			 * Next, perform a parallel change on the model.
			 */
			if(isUserAssembly(assembly))
			{
				/*
				 * Move the record write at the same position in the
				 * assembly's sequence.
				 */
		    	RecordSequencesSequence sequence = _recordSequences.getSequence(assembly.getName());
		    	ArrayList listRecordWrites = sequence.getRecordWrites();
		    	// The record write order has to match the adapter order, so the same index is
		    	// moved in the sequence; this assumes both lists line up one to one.
		    	Object objRecordWrite = listRecordWrites.get(iIndex);
		    	listRecordWrites.remove(iIndex);
		    	listRecordWrites.add(iIndex+1, objRecordWrite);

		    	/*
		    	 * Save the model.
		    	 */
		        saveRecordSequences();
			}

			/*
			 * Fire the notification *after* we've completed both tree changes.
			 */
			fireAssemblyRecordMoveNotification(recordAdapter);

			return iIndex+1;
		}

    	return -1;
    }

    /**
     * Moves the specified record adapter up one position in the list maintained by
     * the assembly.
     *
     * @return The new index if the record moved one position.
     */
	public int moveRecordAdapterUpInAssembly(Assembly assembly, DesignerAdapterRecord recordAdapter)
    {
    	List listRecordAdapters = assembly.getChildren();

    	/*
    	 * Must be at least 2 elements in the list to make a move.
    	 */
    	if(listRecordAdapters.size() <= 1)
    		return -1;

		int iIndex = listRecordAdapters.indexOf(recordAdapter);

		/*
		 * Must be able to move up.
		 */
		if(iIndex > 0)
		{
			/*
			 * First remove and add
			 */
			listRecordAdapters.remove(recordAdapter);
			// Inserting at iIndex-1 after removing moves the adapter up by one; for example, index
			// 2 becomes 1. Index 0 and missing adapters are left in place.
			listRecordAdapters.add(iIndex-1, recordAdapter);

			/*
			 * Next, perform a parallel change on the model.
			 */
			if(isUserAssembly(assembly))
			{
				/*
				 * Move the record write at the same position in the
				 * assembly's sequence.
				 */
		    	RecordSequencesSequence sequence = _recordSequences.getSequence(assembly.getName());
		    	ArrayList listRecordWrites = sequence.getRecordWrites();
		    	Object objRecordWrite = listRecordWrites.get(iIndex);
		    	listRecordWrites.remove(iIndex);
		    	listRecordWrites.add(iIndex-1, objRecordWrite);

		    	/*
		    	 * Save the model.
		    	 */
		        saveRecordSequences();
			}

	    	/*
	    	 * Fire the notification *after* we've completed both tree changes.
	    	 */
	    	fireAssemblyRecordMoveNotification(recordAdapter);

			return iIndex-1;
		}

    	return -1;
    }

    /**
     * Prints the model representation.
     */
	public void printAssemblyModel()
    {
    	for(int i = 0; i < _assemblies.size(); i++)
    	{
    		DesignerAdapter adapter = (DesignerAdapter)_assemblies.get(i);

    		printAssemblyModelAdapter(adapter, 0);
    	}

    	System.out.println("-----------------------------------------------------------------------------");
    }

    protected void printAssemblyModelAdapter(DesignerAdapter adapter, int iIndentation)
    {
        StringBuffer strb = new StringBuffer();

        for(int i = 0; i < iIndentation; i++)
            strb.append("  ");

        strb.append(adapter.toString());
        strb.append(" Parent: ");
        strb.append(adapter.getParent());

        System.out.println(strb.toString());

        List listChildren = null;
        if(adapter instanceof Assembly)
        {
        	listChildren = ((Assembly)adapter).getChildren();
        }
        else if(adapter instanceof DesignerAdapterRecord)
        {
        	listChildren = ((DesignerAdapterRecord)adapter).getChildren();
        }

       	if(listChildren == null)
      		return;

       	for(int i = 0; i < listChildren.size(); i++)
      	{
      		DesignerAdapter adapterChild = (DesignerAdapter)listChildren.get(i);

      		printAssemblyModelAdapter(adapterChild, iIndentation+1);
      	}
    }

    /**
     * Prints the model representation.
     */
    public void printRecordSequencesModel()
    {
        if (_recordSequences != null)
        {
        	_recordSequences.printModel();
        }
    }

	public void propertyValueChangedFromAssemblyPage()
	{
		/*
		 * Notify the property listeners.
		 */
		fireAssemblyPropertyChangeNotification(new AssemblyPropertyChangeEvent());
	}

    /**
     * Adds a record adapter as a child of the active assembly, updates the
     * record sequences or the "all records" assembly and notifies the
     * listeners.
     *
     * @param recordAdapter the record adapter to add.
     */
    public void recordAdded(Assembly assembly, DesignerAdapterRecord recordAdapter)
    {
        recordAdapter.setAssemblyManager(this);

        Assembly assemblyActive = getActiveAssembly();
        // The adapter is added to the active assembly, not to the assembly argument, which this
        // method does not use.
        assemblyActive.addRecordAdapterToAssembly(recordAdapter, true);

        if(!isUserAssembly(assemblyActive))
        {
            /*
             * Set the model in the "all records" assembly.
             */
            setAllRecordsRecordAdapter(recordAdapter);
        }
        else
        {
            saveRecordSequences();
        }

        /*
         * The filter update occurs *after* we set the model data in the
         * assemblies (i.e. above).
         */
        addToFilter(recordAdapter);
        updateFilterSet();

        fireAssemblyRecordAddNotification(recordAdapter);
    }

    /**
     * The caller has selected a new element from the designer.
     *
     * Determines the record of the element and looks it up, together with
     * the element, in the active assembly.
     */
	public void recordElementSelectionChangedFromDesigner(IDdsElement element)
    {
		if(element == null)
			return;

		if(_assemblies.size() == 0)
			return;

		if(element instanceof DeviceFileLevel)
			return;

		/*
		 * Adjust the element so that we start at the file, record or field
		 * level.
		 */
		element = ElementUtil.findFileOrRecordOrField(element);

		/*
		 * Figure out what the record is for the element.
		 */
		IDdsElement elementRecord = null;
		if(element instanceof DeviceRecord)
		{
			elementRecord = element;
		}
		else
		{
			// If the parent of a field-level element is not an IDdsElement, the record is looked
			// for two containment levels up instead.
			try
			{
				elementRecord = (IDdsElement)element.getParent();
			}
			catch(ClassCastException e)
			{
				/*
				 * Climb two steps up the containment tree to find the
				 * record.
				 */
				EObject objContainer = element.eContainer();
				objContainer = objContainer.eContainer();

				if(objContainer instanceof DeviceRecord)
					elementRecord = (IDdsElement)objContainer;
			}
		}

		/*
		 * Do we have the record?
		 */
		Assembly assemblyActive = getActiveAssembly();
		List listRecordAdapters = assemblyActive.getChildren();
		DesignerAdapterRecord recordAdapter = null;
		for(int i = 0; i < listRecordAdapters.size(); i++)
		{
			DesignerAdapterRecord ra = (DesignerAdapterRecord)listRecordAdapters.get(i);
			if(ra.getModel() == elementRecord)
			{
				/*
				 * then the assembly contains the incoming adapter.
				 */
				recordAdapter = ra;
				break;
			}
		}

		if(recordAdapter == null)
			return;

		// When a matching record adapter is found, nothing further is done with it; the loop that
		// follows only searches the record's children.
		if(recordAdapter.getModel() == element)
		{
			/*
			 * The caller has selected the record.
			 */
		}
		else
		{
			/*
			 * It's not the record, so the caller must have selected a field on
			 * the record. Let's find it - if the same model isn't found, we
			 * ignore the event.
			 */
			List listChildAdapters = recordAdapter.getChildren();
			for(int i = 0; i < listChildAdapters.size(); i++)
			{
				DesignerAdapter da = (DesignerAdapter)listChildAdapters.get(i);

				if(da.getModel() == element)
					break;
			}
		}

    }

	/**
	 * This function removes all records from the supplied assembly, but doesn't
	 * delete them from the backing model.
	 *
	 * @param assembly The assembly from which to remove all records.
	 */
    public void removeAllRecordsFromAssembly(Assembly assembly)
    {
		assembly.removeAllChildrenFromAssembly();

    	/*
    	 * Save the record sequences data.
    	 */
    	saveRecordSequences();

    	/*
    	 * Update the filter data so that we don't render records which aren't
    	 * in the page.
    	 */
        updateFilterSet();

        // Index 0 is passed because several records can be removed here, so no single file
        // position applies.
        fireAssemblyRecordRemoveNotification(0);
    }

	/**
	 * Removes the assembly and its backing <code>RecordSequencesSequence</code>
	 * from the <code>RecordSequences</code> instance, then saves the record
	 * sequences. Does nothing if the assembly is null.
	 */
    public void removeAssembly(Assembly assembly)
    {
    	if(assembly == null)
    		return;

    	_assemblies.remove(assembly);

    	// The sequence is found by the assembly's name, so names must stay unique among user
    	// assemblies for the right sequence to be removed.
    	_recordSequences.removeSequence(assembly.getName());

    	saveRecordSequences();
    }

    public void removeAssembly(int iIndex)
    {
    	/*
    	 * Cannot remove index 0!
    	 */
    	if(iIndex > 0)
    	{
    		Assembly assembly = (Assembly)_assemblies.get(iIndex);

    		removeAssembly(assembly);

    		/*
    		 * Reset the active assembly index if necessary.
    		 */
    		if(iIndex >= _assemblies.size())
    			_iActiveAssembly--;
    	}
    }

	public void removeAssemblyManagerAssemblyChangeListener(IAssemblyManagerAssemblyListener listener)
    {
		_assemblyManagerAssemblyListeners.remove(listener);
    }

	public void removeAssemblyManagerPropertyListener(IAssemblyManagerPropertyListener listener)
    {
		_assemblyManagerPropertyListeners.remove(listener);
    }

    protected void removeFromFilter(ITuiFilterableItem filterableItem)
    {
    }

    /**
     * Removes the record adapter from the given assembly.
     */
	public void removeRecordFromAssembly(DesignerAdapterRecord recordAdapter, Assembly assembly)
    {
		List<Record> records = _fileLevel.getRecords();

		/*
		 * capture the record's current position in the file before we start
		 * modifying the model.
		 */
		int iIndex = records.indexOf(recordAdapter.getModel());

		/*
		 * Remove the record adapter from the assembly.
		 */
		assembly.removeRecordAdapterFromAssembly(recordAdapter);

        /*
         * Update the filter data.
         */
        updateFilterSet();

        /*
         * Save the record sequences data.
         */
        saveRecordSequences();

        fireAssemblyRecordRemoveNotification(iIndex);
    }

	protected void saveRecordSequences()
	{
		_recordSequences.save();
	}

    public void setActiveAssembly(Assembly assembly)
    {
		int iIndex = _assemblies.indexOf(assembly);
		if(iIndex >= 0)
        {
			setActiveAssemblyIndex(iIndex, null);
        }
    }

	public void setActiveAssemblyIndex(int iActiveAssembly, DesignerAdapterRecord recordAdapter)
	{
        // The index is stored without a range check and the record adapter argument is ignored;
        // getActiveAssembly only corrects indexes that are too large.
        _iActiveAssembly = iActiveAssembly;
	}

	/**
	 * Makes a record adapter the only child of the "all records" assembly.
	 * This function does NOT do any "background" stuff such as notifying
	 * listeners, adding records to the record sequence model, etc...
	 * @param adapterRecord the new model to set.
	 */
	protected void setAllRecordsRecordAdapter(DesignerAdapterRecord adapterRecord)
    {
        Assembly assemblyAllRecords = getAssemblyAllRecords();
        // Clearing the assembly first keeps the "all records" assembly showing exactly one record
        // adapter.
        assemblyAllRecords.removeAllChildrenFromAssembly();
        assemblyAllRecords.addRecordAdapterToAssembly(adapterRecord, false);
    }

	/**
	 * Sets the device and device size for the specified assembly.
	 */
	public void setAssemblyDevice(Assembly assembly, Device device, Dimension dimDeviceSize)
	{
    	assembly.setCurrentDevice(device, dimDeviceSize);

       	/*
       	 * Save the updated model if nec.
       	 */
    	if(isUserAssembly(assembly))
    	{
    		saveRecordSequences();
    	}
	}

	public void setPreviewMode(boolean bPreviewMode)
	{
		_bPreviewMode = bPreviewMode;
	}

	/**
	 * AssemblyManager subclasses should call this function whenever they need
	 * to update the assembly device objects.
	 */
    protected abstract void updateAssemblyDevices(DeviceFileLevel fileLevel);

    /**
     * Hook for refreshing the filter set; does nothing by default.
     */
    public void updateFilterSet()
    {
    }
}
