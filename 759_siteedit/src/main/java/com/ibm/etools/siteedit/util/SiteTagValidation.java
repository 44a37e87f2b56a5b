/*
 * Chooses localized validation messages for navigation site tags and turns a quoted,
 * comma-separated target list into mapped target values. Both message methods only read their
 * flags, and getTargetKeys reads the shared SiteTagObject.MAPPED_TARGETS table without changing
 * it.
 */
package com.ibm.etools.siteedit.util;

import java.util.ArrayList;

public class SiteTagValidation implements SiteTagValidationMessagStrings {
	public static final int[] ERROR_NAVTYPE = {6};

	public static String getValidationNavTypeMessage(boolean isTemplate, boolean isUnmappedPage) {
		String currentStringMessage = null;

		// Template takes precedence over unmapped; with both flags false the result is null.
		if (isTemplate) {
			currentStringMessage = INFO_MESSAGE_TEMPTRAIL;
		} else if (isUnmappedPage){
			currentStringMessage = WARNING_MESSAGE_UNMAPPEDTRAIL;
		}
		
		return currentStringMessage;
	}
	
	public static String getValidationMappedMessage(String target, boolean isTemplate, int wizardPageIndex) {
		String msg;
		// target must not be null. Both arms choose alike: index 2 gives the unmapped-page message
		// and any other index the mapped or unknown-destination one, as info for templates and as
		// a warning otherwise.
		if (target.equals(CHILDREN) || target.equals(ANCESTOR) || target.equals(SIBLING)) {
			if (isTemplate) {
				if (wizardPageIndex == 2) {
					msg = INFO_MESSAGE_TARGERTS_IN_UNMAPPED_PAGE;
				} else {
					msg = INFO_MESSAGE_MAPPED_TARGETS_INTEMP;
				}
			} else {
				if (wizardPageIndex == 2) {
				 	msg = WARNING_MESSAGE_TARGERTS_IN_UNMAPPED_PAGE;
				} else {
				 	msg = WARNING_MESSAGE_LINKDESTNOTKNOWN;
				}
			}
		} else {
			if (isTemplate) {
				if (wizardPageIndex == 2) {
					msg = INFO_MESSAGE_TARGERTS_IN_UNMAPPED_PAGE;
				} else {
					msg = INFO_MESSAGE_MAPPED_TARGETS_INTEMP;
				}
			} else {
				if (wizardPageIndex == 2) {
				 	msg = WARNING_MESSAGE_TARGERTS_IN_UNMAPPED_PAGE;
				} else {
				 	msg = WARNING_MESSAGE_LINKDESTNOTKNOWN;
				}
			}
		}
		return msg;
	}
	
	public static String[] getTargetKeys(String targets) {
		if (targets == null) {
			return new String[0];
		}

		// Only one leading and one trailing quote are stripped, so "a,b" becomes a,b.
		if (targets.startsWith("\"")) {
			targets = targets.substring(1);
		}

		if (targets.endsWith("\"")) {
			targets = targets.substring(0, targets.length() - 1);
		}

		// Items are not trimmed, so the input a, b looks up " b" with its space. Keys missing from
		// the table or mapped to null are dropped, and order is kept.
		String[] targetItems = targets.split(",");
		ArrayList targetKeys = new ArrayList();
		String key, target;
		int targetSize = targetItems.length;

		for (int i = 0; i < targetSize; i++) {
			key = targetItems[i];

			if (SiteTagObject.MAPPED_TARGETS.containsKey(key)) {
				target = (String) SiteTagObject.MAPPED_TARGETS.get(key);

				if (target != null) {
					targetKeys.add(target);
				}
			}
		}

		int keySize = targetKeys.size();

		if (keySize > 0) {
			return (String[]) targetKeys.toArray(new String[keySize]);
		}

		return new String[0];
	}
}
