package com.ibm.etools.mft.admin.topics.model;

import com.ibm.etools.mft.admin.model.artifacts.Topic;

import java.util.List;

public class TopicControler {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// code for the singleton
	private static TopicControler cvUniqueInstance   = null;

	private static final char UNDERSCORE       = '_'; //$NON-NLS-1$

	// Constructor
	private TopicControler() {
	}

	/*
	 * Returns the shared instance, creating it on first use.
	 */
	public static TopicControler getInstance() {
		if (cvUniqueInstance == null) {
			cvUniqueInstance = new TopicControler();
		}
		return cvUniqueInstance;
	}

	/**
	 * Throws DuplicateNameException if a child of parent other than topic already has newName. The
	 * match is exact and case-sensitive. A null parent means there is nothing to check, so it
	 * passes. A null topic means a new topic, so every child is compared.
	 */
	public void validateName(Topic topic, Topic parent, String newName)
	throws DuplicateNameException {

		if (parent != null) {
			List newChildren = parent.getChildren();
			for (int index = 0; index < newChildren.size(); index++) {
				Topic child = (Topic)newChildren.get(index);
				// Comparing by uuid lets a topic keep its own current name when it is renamed.
				if (topic == null || !child.getUuid().equals(topic.getUuid())) {
					if (child.getName().equals(newName)) {
						throw new DuplicateNameException();
					}
				}
			}
		}
	}	
	
	/**
	 * Generate a new name based on the specified base name.
	 * If the base name ends with an underscore followed by a
	 * number, that number is incremented; otherwise an
	 * underscore and the number 1 are appended.
	 * <p>
	 * Uniqueness among the siblings is not checked here.
	 * 
	 * @param baseName the name to derive from; may be null
	 * @return the derived name
	 */
	public String createNewName(String baseName) {

		int number = 1;
		StringBuffer newName = new StringBuffer(32);

		if (baseName != null) {
			// Only the last underscore counts, so "a_b_3" gives "a_b_4".
			int underscore = baseName.lastIndexOf(UNDERSCORE);
			// An underscore at index 0 is treated as no underscore. For example, "_5" becomes
			// "_5_1", not "_6".
			if (underscore > 0) {
				// "abc_" gives "abc_1". The trailing underscore is not doubled.
				if (underscore == (baseName.length() - 1)) {
					// no number; basename just ends with underscore--cut off the underscore
					newName.append(baseName.substring(0, underscore));
				} else {
					try {
						// check if may be end with number
						number = 1 + Integer.parseInt(baseName.substring(underscore + 1, baseName.length()));
						newName.append(baseName.substring(0, underscore));
					} catch (NumberFormatException exc) {
						// suffix is not a number; keep the whole base name
					    newName.append(baseName);
					}
				}

			} else {
			     newName.append(baseName);
      }
		}

		// A null baseName gives just "_1".
		newName.append(UNDERSCORE);
		newName.append(number);
		return newName.toString();
	}	
}
