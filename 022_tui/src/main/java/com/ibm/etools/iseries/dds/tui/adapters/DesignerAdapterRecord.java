/*
 * Adapts a DDS record and, on construction, resolves the record's database references over a
 * connected remote system. Its indicator write context comes from the parent Assembly: the record
 * write at this adapter's position among the assembly's children supplies the indicator bits.
 * updateAdapterList keeps a child adapter list in step with the record's statements. The
 * AssemblyManager is only stored and returned here. Subclasses supply copying and the type check.
 */
package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.BitsetDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceWriteContext;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManagerFactory;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Adapt record usually for layout.
 */
public abstract class DesignerAdapterRecord extends DesignerAdapter
        implements ITuiMap, IDesignerAdapterCopyable,
            IDesignerAdapterPositionable, com.ibm.etools.tui.filters.ITuiFilterableItem
{
    public static final String copyright =
        "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
	
	//////////////////////////////////////////////////////////// DATA MEMBERS

	protected AssemblyManager _assemblyManager = null;

	//////////////////////////////////////////////////////////// INITIALIZATION
	
	public DesignerAdapterRecord(EObject model)
	{
		// The model must be a non-null Record, because resolveDatabaseReferences casts it and
		// reads its DdsModel right after the superclass stores it.
		super(model);
		resolveDatabaseReferences();
	}

	//////////////////////////////////////////////////////////// ACCESSORS / MUTATORS

	abstract public DesignerAdapter createCopy();

	public AssemblyManager getAssemblyManager()
	{
		return _assemblyManager;
	}

	/**
	 * Helper method called by derived classes
	 */
	protected IDeviceWriteContext getDeviceWriteContext()
	{
		// The parent must be an Assembly. A sequence without record writes gives an all-off
		// context for its device. Otherwise the record write at this adapter's index among the
		// assembly's children supplies the indicator bits, so the children must stay in
		// record-write order.
		Assembly report = (Assembly)getParentAdapter();
		if (report != null)
		{
			RecordSequencesSequence sequence = report.getSequence();
			Device device = sequence.getDevice().getDdsDevice();
			
			if (sequence.getRecordWrites().isEmpty())
			    return BitsetDeviceWriteContext.getAllIndicatorsOffContext(device);
			
			RecordSequences sequences =
			        report.getAssemblyManager().getRecordSequences();
			List<?> listRecordAdapters = report.getChildren();
			int iIndex = listRecordAdapters.indexOf(this);
			RecordSequencesRecordWrite recordWrite =
			        sequence.getRecordWrite(iIndex);

			return new BitsetDeviceWriteContext(
			            recordWrite.getIndicatorBitSet(sequences), device);
		}
		return BitsetDeviceWriteContext.getAllIndicatorsOffContext(null);
	}

	abstract public boolean isAdapterForType(Object type);
	
	//////////////////////////////////////////////////////////////////////
	// RSE Database Persistence Support
	//////////////////////////////////////////////////////////////////////
	
	/**
	 * Resolves the record's database references once, using the cache first.
	 */
	public void resolveDatabaseReferences()
	{
		// Each record is resolved at most once per DdsModel, as tracked by its reference-resolving
		// visitor. Nothing happens without a DdsModel, a connector service or a live connection.
		Record record = (Record) getModel();
		DdsModel ddsModel = record.getModel();
		if (ddsModel != null && 
			!ddsModel.getReferenceResolvingVisitor().isRecordVisited(record))
		{
			IConnectorService system = null;
			IHost host = null;

			// A connected remote system is necessary to search for the file.
			IBMiConnection connection = ddsModel.getConnection() == null ? null : IBMiConnection.getConnection(ddsModel.getConnection().getConnectionName());
			if (connection != null)
			{
				system = connection.getConnectorService();
				host = connection.getHost();
			}
			
			if (system == null)
				return;
			
			if (system.isConnected())
			{
				IQSYSCacheManager cacheManager = CacheManagerFactory.getCacheManager(host);
				// Check-cache-first is forced on for the visit, and it is switched back off
				// afterwards only when it was off before.
				boolean checkCacheFirst = cacheManager.isCheckCacheFirst(); 
		
				if (!checkCacheFirst)
					cacheManager.setCheckCacheFirst(true);
				ddsModel.getReferenceResolvingVisitor().visitRecordExactlyOnce(record);
				if (!checkCacheFirst)
					cacheManager.setCheckCacheFirst(false);
			}
		}
	}
	
    //////////////////////////////////////////////////////////// ACCESSORS / MUTATORS
    
	public void setAssemblyManager(AssemblyManager assemblyManager)
	{
		_assemblyManager = assemblyManager;
	}
	
	/**
	 * Updates the active display-relevant children of the record.
	 */
	protected void updateAdapterList(
			List<DesignerAdapter> listAdapters, List<DdsStatement> listModelObjects,
			ITuiAdapterFactory factory)
	{
		// Matching is by identity. For each model object, the first adapter found is kept and
		// later duplicates are removed. Objects with no adapter get one from the factory, parented
		// to this record and appended at the end. Adapters whose model is absent from
		// listModelObjects stay in the list. For models A and B with adapters [a1(A), a2(A)], a2
		// is removed and an adapter for B is added, giving [a1, b].
		ArrayList<DdsStatement> listAdaptersToCreate = new ArrayList<DdsStatement>();
		ArrayList<DesignerAdapter> listAdaptersToDelete = new ArrayList<DesignerAdapter>();
		
		for (int j = 0; j < listModelObjects.size(); j++)
		{
			// For each model object, it should have not more than one adapter.
			DesignerAdapter adaperModelObject = null;
			DdsStatement objModel = listModelObjects.get(j);
			
			for (DesignerAdapter adapter: listAdapters)
			{
				// Keep the first adapter of the model object; further ones are removed.
				if (adapter.getModel() == objModel)
				{
					if (adaperModelObject == null)
						adaperModelObject = adapter;
					else
						listAdaptersToDelete.add(adapter);
				}
			}
			
			// Make sure we have an adapter for the model object.
			if (adaperModelObject == null)
				listAdaptersToCreate.add(objModel);
		}
		
		// Delete all the adapters that should no longer exist.
		for (DesignerAdapter adapter: listAdaptersToDelete)
			listAdapters.remove(adapter);
		
		// Create all the adapters that should now exist.
		if (listAdaptersToCreate.size() > 0)
		{
			for (DdsStatement objModel: listAdaptersToCreate)
			{
				DesignerAdapter adapterChild =
				    (DesignerAdapter) factory.adapt(objModel);
				adapterChild.setParent(this);
				listAdapters.add(adapterChild);
			}
		}
	}
}
