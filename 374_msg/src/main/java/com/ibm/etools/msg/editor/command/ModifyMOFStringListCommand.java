/*
 * Replaces the whole contents of a list-valued feature with a given list of strings, and supports
 * undo. prepare captures the live list together with a snapshot copy of it. execute and redo clear
 * the live list and refill it from the new list, while undo refills it from the snapshot. If
 * prepare fails, the snapshot stays null, so all three operations leave the list alone.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;

import java.util.ArrayList;
import java.util.List;

public class ModifyMOFStringListCommand extends AbstractCommand {

	public static final String copyright = "Licensed Material - Property of ExampleSoft "
			+ "5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with ExampleSoft";

	private RefObject fOwner;
	private RefStructuralFeature fFeature;
	/**
	 * Held by reference rather than copied, so a caller who changes this list afterwards changes
	 * what execute and redo write.
	 */
	private List fCollection;
	private List fOriginalCollection;

	private EList fOwnerList;


	public ModifyMOFStringListCommand(RefObject owner, RefStructuralFeature feature,
			List listOfString) {
		fOwner = owner;
		fFeature = feature;
		fCollection = listOfString;
	}


	protected boolean prepare() {

		if (fOwner == null || fCollection == null) {
			return false;
		}

		Object currentValue = fOwner.refValue(fFeature);
		// A value that is not a list, including null, makes the command unexecutable.
		if (!(currentValue instanceof List)) {
			return false;
		}

		fOwnerList = (EList) fOwner.refValue(fFeature);
		// The snapshot has to be a copy, because execute clears the live list it was taken from.
		fOriginalCollection = new ArrayList((List) currentValue);

		return true;
	}


	public void execute() {

		if (fOriginalCollection != null) {
			fOwnerList.clear();
			fOwnerList.addAll(fCollection);
		}

	}


	public void redo() {

		if (fOriginalCollection != null) {
			fOwnerList.clear();
			fOwnerList.addAll(fCollection);
		}
	}


	public void undo() {

		if (fOriginalCollection != null) {
			fOwnerList.clear();
			fOwnerList.addAll(fOriginalCollection);
		}
	}

}
