/*
 * Builds a display name for a host's operating system from its OS_NAME and OS_VERSION children.
 * The name part is the second OS_NAME element, the vendor, except that for the first vendor tested
 * the first element is used; version, level and fix-pack parts follow from the OS_VERSION list.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

import java.util.ArrayList;

public class ScoreCardUtil {

	/**
	 * Protected constructor: the class is used through its static method.
	 */
	protected ScoreCardUtil() {

	}

	/**
	 * Empty string for a null host or a non-list OS_NAME value. With a vendor none of the tests
	 * match, names [P, V] and versions [7, 2] give V7, a space, an empty level label, a space,
	 * then 2.
	 */
	public static String getOSName(IAppScoreCardEntry host) {
		String fullName = "";						//$NON-NLS-1$

		if (host == null) {
			return fullName;
		}

		Object value = host.retrieveValue("OS_NAME"); //$NON-NLS-1$
		Object versionValue = host.retrieveValue("OS_VERSION"); //$NON-NLS-1$


		if (value instanceof ArrayList) {
			@SuppressWarnings("unchecked")
			ArrayList<String> names = (ArrayList<String>)value;
			@SuppressWarnings("unchecked")
			ArrayList<String> versions = (ArrayList<String>)versionValue;
			if (names != null) {
				String _vendor	= null; //$NON-NLS-1$
				String _version	= null; //$NON-NLS-1$ 
				String _tl		= null; //$NON-NLS-1$
				String _fixpack	= null; //$NON-NLS-1$

				_vendor = names.get(1);
				_version = versions.get(0);

				int versionSize = versions.size();
				if (versionSize > 1) {
					_tl = versions.get(1);
				}

				if (versionSize > 2) {
					_fixpack = versions.get(2);
				}

				StringBuffer full = new StringBuffer(); //$NON-NLS-1$

				if (_vendor.equalsIgnoreCase("IBM")) { //$NON-NLS-1$
					full.append(names.get(0));
				} else {
					full.append(_vendor);
				}

				full.append(_version);
				// The level label depends on the vendor; a vendor matching none of the three tests
				// gets an empty label but keeps both surrounding spaces.
				if (_tl != null && !_tl.isEmpty()){
					String level = ""; //$NON-NLS-1$

					if (_vendor != null && _vendor.equalsIgnoreCase("IBM")) { //$NON-NLS-1$
						level = "TL"; //$NON-NLS-1$
					} else if (_vendor != null && _vendor.equalsIgnoreCase("REDHAT")) { //$NON-NLS-1$
						level = "Update"; //$NON-NLS-1$
					} else if (_vendor != null && _vendor.equalsIgnoreCase("SUSE")) { //$NON-NLS-1$
						level = "SP"; //$NON-NLS-1$
					}
					full.append(" ").append(level).append(" ").append(_tl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}

				if (_fixpack != null && !_fixpack.isEmpty()) {
					String fixpack = ""; //$NON-NLS-1$
					if (_vendor != null && _vendor.equalsIgnoreCase("IBM")) { //$NON-NLS-1$
						fixpack = "SP"; //$NON-NLS-1$
					}
					// The fix pack follows with no separator, after a label that only the first
					// vendor tested receives.
					full.append(fixpack).append(_fixpack);
				}

				fullName = full.toString();
			}
		}

		return fullName;
	}
}
