package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote commands by their type category; the select dialogs accept only such objects.
 */
public class QSYSRemoteCommandMatcher extends SystemRemoteObjectMatcher {

	private static QSYSRemoteCommandMatcher inst;

	public QSYSRemoteCommandMatcher(String filter) {
		super(null, IBMiRemoteTypes.TYPECATEGORY_CMDS, filter, null, null, null);
	}

	/** The matcher of all commands. */
	public static QSYSRemoteCommandMatcher getCommandTypeMatcher() {
		if (inst == null)
			inst = new QSYSRemoteCommandMatcher(null);
		return inst;
	}
}
