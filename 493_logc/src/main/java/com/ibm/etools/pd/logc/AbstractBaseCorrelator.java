package com.ibm.etools.pd.logc;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.LogCorrelatorPlugin;
import org.eclipse.hyades.logc.extensions.ICorrelationMonitor;
import org.eclipse.hyades.logc.extensions.ILogRecordCorrelationEngine;
import org.eclipse.hyades.logs.correlators.RecordList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.hierarchy.CorrelationContainer;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;

/**
 * Abstract base correlator
 */
public abstract class AbstractBaseCorrelator implements ILogRecordCorrelationEngine
{
	/** Correlation container */
	protected CorrelationContainer correlationContainer;
	/** Correlation name */
	protected String correlationName;
	/** Correlation direction */
	protected int correlationDirection = 1;

	/**
	 * Checks if two given objects have correlation
	 * 
	 * @param objA Object A
	 * @param objB Object B
	 * @return <b>true</b> if correlated, <b>false</b> otherwise
	 */
	protected boolean hasCorrelation(Object objA, Object objB)
	{
		/* do nothing */
		return false;
	}

	/**
	 * Initializes this implementation
	 * 
	 * @param name CBE Correlation name
	 */
	public void initialize(String name)
	{
		correlationName = name;
	}

	/**
	 * Sets CBE partners
	 * 
	 * @param o CBE Common base event
	 * @param recordLists Record lists
	 * @param index Start index
	 */
	protected void setPartners(Object o, EList recordLists, int index)
	{
		// Lists before index are skipped, so each pair of lists is visited once per direction; a
		// list is also paired with itself, since makeCorrelations passes its own index.
		for(int k = index; k < recordLists.size(); k++) {
			EList cbes = ((RecordList)recordLists.get(k)).getList();
			if(cbes != null) {
				for(int i = 0; i < cbes.size(); i++) {
					// Skipping o itself keeps an event from being correlated to itself when its
					// own list is scanned.
					if(cbes.get(i) != null && cbes.get(i) != o) {
						if(hasCorrelation(o, cbes.get(i))) {
							/* add the correlation in the current direction, then reset the direction */
							if(correlationDirection == 1) {
								addCorrelation((CBECommonBaseEvent)o, (CBECommonBaseEvent)cbes.get(i));
							} else {
								// hasCorrelation set correlationDirection to -1 for this pair, so
								// the other event becomes the parent; resetting to 1 keeps the
								// flag from leaking into the next match.
								addCorrelation((CBECommonBaseEvent)cbes.get(i), (CBECommonBaseEvent)o);
								correlationDirection = 1;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adds a correlation
	 * 
	 * @param parent Parent CBE
	 * @param child Child CBE
	 * @return The correlated CBEs
	 */
	protected EList addCorrelation(CBECommonBaseEvent parent, CBECommonBaseEvent child)
	{
		// Correlations are keyed by parent event; each parent maps to one list that grows with
		// every child found, and duplicates are not filtered.
		EList tmp = (EList) correlationContainer.getCorrelations().get(parent);

		if(tmp == null) {
			tmp = new BasicEList();
			tmp.add(child);
			correlationContainer.getCorrelations().put(parent, tmp);
		} else {
			tmp.add(child);
		}

		return tmp;
	}

	/**
	 * Makes CBE correlations
	 * 
	 * @param cbes Input CBEs
	 * @param recordLists Record lists
	 * @param index Start index
	 * @param monitor Progress monitor
	 * @param progStrings Progress strings
	 */
	protected void makeCorrelations(EList cbes, EList recordLists, int index, ICorrelationMonitor monitor, String[] progStrings)
	{
		int progress = 0;

		for(int i = 0; i < cbes.size(); i++) {
			if(monitor != null) {
				/* update the progress monitor */
				progress++;
				// progStrings is shared across all lists, so slot 0 shows the count within the
				// current list only, restarting at 1 for each list.
				progStrings[0] = String.valueOf(progress);
				monitor.worked(1);
				monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", progStrings)); //$NON-NLS-1$
				/* check if the operation has been canceled */
				if(monitor.isCanceled()) {
					// Thrown from inside the loop so correlate can catch it once and still call
					// monitor.done.
					throw new OperationCanceledException();
				}
			}

			/* check if the current CBE is null */
			if(cbes.get(i) == null) {
				// Null entries still count toward progress, keeping worked units in step with the
				// total passed to beginTask.
				continue;
			} else {
				/* correlate the current CBE to all CBEs */
				setPartners(cbes.get(i), recordLists, index);
			}
		}
	}

	/**
	 * Checks if the given record is valid
	 * 
	 * @param o Record list
	 * @return <b>true</b> if the record is valid, <b>false</b> otherwise
	 */
	protected boolean isValidType(Object o)
	{
		/* do nothing */
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.logc.extensions.ILogRecordCorrelationEngine#correlate(org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy,
	 *      org.eclipse.emf.common.util.EList,
	 *      org.eclipse.hyades.logc.extensions.ICorrelationMonitor)
	 */
	public void correlate(CorrelationContainerProxy containerProxy, EList recordLists, ICorrelationMonitor monitor)
	{
		/* get the output CBE correlation container */
		this.correlationContainer = containerProxy.getCorrelationContainer();

		// The total counts events in every non-null list, including lists isValidType later
		// rejects, so the monitor may finish short of its total.
		int noOfRecords = 0;
		/* count the records and begin monitoring the progress */
		for(int k = 0; k < recordLists.size(); k++) {
			if(recordLists.get(k) != null) {
				noOfRecords += ((RecordList) recordLists.get(k)).getList().size();
			}
		}
		monitor.beginTask(containerProxy.getCorrelationEngine().getName(), noOfRecords);
		String[] progressStrings = new String[] { "0", String.valueOf(noOfRecords) }; //$NON-NLS-1$

		try {
			/* correlate CBEs in each pool */
			for(int k = 0; k < recordLists.size(); k++) {
				// The base isValidType returns false, so a subclass must override it or no list is
				// ever correlated.
				if(recordLists.get(k) == null || !isValidType(recordLists.get(k)))
					continue;
				else
					makeCorrelations(((RecordList) recordLists.get(k)).getList(), recordLists, k, monitor, progressStrings);
			}
		} catch(OperationCanceledException opc) {
			/* do nothing, let the operation to be canceled */
		}

		// Reached on normal completion and on cancellation alike.
		monitor.done();
	}
}
