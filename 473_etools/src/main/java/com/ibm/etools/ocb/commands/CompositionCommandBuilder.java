/*
 * A CommandBuilder that keeps the composition it edits, so that it can add commands that remove an
 * object's annotation from that composition.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.emf.commands.CommandBuilder;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editpolicies.AnnotationHelperPolicy;
import com.ibm.etools.ocm.Composition;

public class CompositionCommandBuilder extends CommandBuilder {
	/**
	    * The copyright string.
	    */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	protected Composition fComposition;

	public CompositionCommandBuilder(String name, Composition composition) {
		super(name);
		fComposition = composition;
	}

	public CompositionCommandBuilder(
		String name,
		Composition composition,
		boolean flag) {
		super(name, flag);
		fComposition = composition;
	}

	/**
	 * Adds the helper command that removes the annotation of the given
	 * object, if it has one.
	 */
	public void cancelAnnotationFor(RefObject object) {
		// Nothing is added for a null object or for one that OCBUtilities finds no annotation for;
		// otherwise an AnnotationHelperPolicy built for the object and the composition supplies
		// the delete command, which goes into the inherited cmpCmd.
		if (object != null && OCBUtilities.getAnnotationFor(object) != null) {
			AnnotationHelperPolicy helper =
				new AnnotationHelperPolicy(object, fComposition);
			cmpCmd.add(helper.getDeleteDependantCommand(object));
		}
	}
}
