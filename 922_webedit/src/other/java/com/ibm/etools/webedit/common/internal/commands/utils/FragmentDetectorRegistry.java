/*
 * Keeps a single shared list of IFragmentDetector objects that callers add, remove and read as an
 * array. The list is created on the first registration, and getDetectors always hands back an
 * array rather than null.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetectorRegistry {
	private static FragmentDetectorRegistry instance;
	private List detectors;
	
	private FragmentDetectorRegistry() {
	}
	
	public static FragmentDetectorRegistry getInstance() {
		if (instance == null) {
			instance = new FragmentDetectorRegistry();
		}
		return instance;
	}

	/**
	 * Register the given detector to this registry.
	 * 
	 * @param detector The detector to register
	 */
	public void registerDetector(IFragmentDetector detector) {
		if (detectors == null) {
			detectors = new ArrayList();
		}
		
		// A detector already present, compared by equals, is not added again.
		if (!detectors.contains(detector)) {
			detectors.add(detector);
		}
	}

	/**
	 * Unregister the given detector from this registry.
	 * 
	 * @param detector The detector to unregister
	 */
	public IFragmentDetector unregisterDetector(IFragmentDetector detector) {
		// Returns the detector when it was removed, or null when it was not registered or nothing
		// has been registered yet.
		if (detectors == null) return null;

		if (detectors.contains(detector)) {
			detectors.remove(detector);
			return detector;
		}
		return null;
	}
	
	private static IFragmentDetector[] NULL_DETECTORS;
	/**
	 * Returns a fresh array copy of the list, so changing the array does not change the registry.
	 * With no detectors it returns one shared empty array.
	 */
	public IFragmentDetector[] getDetectors() {
		if (detectors != null && detectors.size() > 0) {
			IFragmentDetector[] ret = new IFragmentDetector[detectors.size()];
			detectors.toArray(ret);
			return ret;
		} else {
			if (NULL_DETECTORS == null) {
				NULL_DETECTORS = new IFragmentDetector[0];
			}
			return NULL_DETECTORS;
		}
	}
}
