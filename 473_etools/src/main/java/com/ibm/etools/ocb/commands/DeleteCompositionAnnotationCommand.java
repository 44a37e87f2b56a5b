/*
 * Specializes DeleteIndexedCommand for a composition's annotation list. position finds the
 * annotation's index, remove deletes at that index, and add reinserts it there on undo. The
 * annotation is given through a constructor, setSetting or setAnnotation, and the composition
 * through setTarget, before execute.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;

import java.util.List;

public class DeleteCompositionAnnotationCommand extends DeleteIndexedCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected Composition fTarget;

	public DeleteCompositionAnnotationCommand(String label) {
		super(label);
	}

	public DeleteCompositionAnnotationCommand(String label, Annotation toDelete) {
		super(label);
		setAnnotation(toDelete);
	}

	public void setTarget(Composition target) {
		fTarget = target;
	}

	/**
	 * @see DeleteIndexedCommand#add(Object, int)
	 */
	protected void add(Object setting, int position) {
		((List) fTarget.getAnnotations()).add(position, setting);
	}

	/**
	 * @see DeleteIndexedCommand#position(Object)
	 */
	protected int position(Object setting) {
		// Returns -1 when the annotation is not in the list, in which case the base class neither
		// removes nor later re-adds it.
		return ((List) fTarget.getAnnotations()).indexOf(setting);
	}

	/**
	 * Deletes by the index just found by position rather than by object identity.
	 */
	protected void remove(Object setting, int position) {
		((List) fTarget.getAnnotations()).remove(position);
	}

	/**
	 * The cast makes a non-Annotation fail here with ClassCastException instead of reaching the
	 * list.
	 */
	public void setSetting(Object setting) {
		setAnnotation((Annotation) setting);
	}

	public void setAnnotation(Annotation annotation) {
		super.setSetting(annotation);
	}
}
