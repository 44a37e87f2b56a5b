package com.ibm.etools.webedit.common.internal.commands.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class maintains registry for
 *  IFragmentDetector instances.
 * 
 *  By using this class, one can fine-tune display mode
 *  detection.
 *  
 *  This class is a singleton class.
 *  
 * @see IFragmentDetector
 *
 */
public class FragmentDetectorRegistry {
	/**
	 * Lazy singleton without synchronization; getInstance assumes one calling thread.
	 */
	private static FragmentDetectorRegistry instance;
	/**
	 * Shared empty array returned whenever no detectors are registered, so callers never get null.
	 */
	private static IFragmentDetector[] NULL_DETECTORS;
	private List detectors;

	/*
	 * Constructor used internally
	 */
	private FragmentDetectorRegistry() {
		super();
	}

	/**
	 * 
	 *  Use this method to get singleton instance of
	 *  FragmentDetectorRegistry.
	 *  
	 */
	public static FragmentDetectorRegistry getInstance() {
		if (instance == null)
			instance = new FragmentDetectorRegistry();
		return instance;
	}

	/**
	 * This method registers the input detector into
	 *  registry. If the input detector is already
	 *  registered, this method does nothing.
	 */
	public void registerDetector(IFragmentDetector detector) {
		if (detectors == null) {
			detectors = new ArrayList();
		}
		// Duplicates are decided by the list's equals check, so an equal detector is not added
		// twice.
		if (!detectors.contains(detector)) {
			detectors.add(detector);
		}
	}

	/**
	 * this method unregisters the input detector from
	 *  the registry and the return value is the unregistered
	 *  detector.
	 * 
	 * If the input detector is not registered, this method
	 * returns null.
	 */

	public IFragmentDetector unregisterDetector(IFragmentDetector detector) {
		if (detectors == null)
			return null;
		// Returns the argument passed in, not the stored entry, when an equal detector is removed.
		if (detectors.contains(detector)) {
			detectors.remove(detector);
			return detector;
		}
		return null;
	}

	/**
	 * Returns a snapshot array of registered detectors.
	 * This method never returns null.
	 * If there aren't any detectors registered,
	 * the return value is zero-length
	 *  array.
	 */
	public IFragmentDetector[] getDetectors() {
		if (detectors != null && detectors.size() > 0) {
			IFragmentDetector[] array =
				new IFragmentDetector[detectors.size()];
			// Copying into a new array means later registration changes do not affect the returned
			// snapshot.
			detectors.toArray(array);
			return array;
		} else {
			if (NULL_DETECTORS == null){
				NULL_DETECTORS = new IFragmentDetector[0];
			}
			return NULL_DETECTORS;
		}
	}
}
