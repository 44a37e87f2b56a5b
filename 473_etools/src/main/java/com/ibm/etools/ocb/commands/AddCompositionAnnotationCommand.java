/*
 * Adds an annotation to a composition under a name that no other annotation there holds, and on
 * undo takes it out again and gives back its former name or unsets it. The base command's execute
 * passes the stored setting and index to add, and its undo passes the setting to remove, so
 * setComposition and the annotation must both be given first.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

import java.util.Iterator;

public class AddCompositionAnnotationCommand extends AddIndexedCommand {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	/**
	 * Stays null when the annotation had no name in composition, which makes remove unset the name
	 * instead of restoring it.
	 */
	protected String originalComponentName;
	protected Composition fTarget;

	public AddCompositionAnnotationCommand(String label) {
		super(label);
	}

	public AddCompositionAnnotationCommand(
		String label,
		Annotation annotation) {
		super(label);
		setAnnotation(annotation);
	}

	protected void add(Object setting, int index) {
		Annotation annotation = (Annotation) setting;
		String defaultName = "XYZ"; //$NON-NLS-1$
		if (annotation.isSetNameInComposition()) {
			originalComponentName = annotation.getNameInCompositionAsString();
			defaultName = originalComponentName;
		}
		int suffix = 0;
		String currentName = defaultName;

		// Tries the base name, then the base name with 1, 2 and so on appended, until no
		// annotation in the composition has a name in composition equal to it; with XYZ and XYZ1
		// taken it settles on XYZ2.
		while (true) {
			Iterator it = fTarget.getAnnotations().iterator();
			boolean needToBuildNewName = false;
			while (it.hasNext()) {
				Annotation anno = (Annotation) it.next();
				if (currentName.equals(anno.getNameInComposition())) {
					needToBuildNewName = true;
					break;
				}
			}
			if (!needToBuildNewName) {
				break;
			} else {
				currentName = defaultName + ++suffix;
			}
		}

		OCMConstantString keyValue =
			OCMFactoryImpl.getActiveFactory().createOCMConstantString();
		keyValue.setString(currentName);
		annotation.setNameInComposition(keyValue);
		if (index != -1)
			fTarget.getAnnotations().add(index, annotation);
		else
			fTarget.getAnnotations().add(annotation);
	}

	protected void remove(Object setting) {
		Annotation annotation = (Annotation) setting;
		fTarget.getAnnotations().remove(annotation);
		if (originalComponentName != null) {
			OCMConstantString keyValue =
				OCMFactoryImpl.getActiveFactory().createOCMConstantString();
			keyValue.setString(originalComponentName);
			annotation.setNameInComposition(keyValue);
		} else {
			annotation.unsetNameInComposition();
		}
	}

	public void setComposition(Composition target) {
		fTarget = target;
	}

	public void setSetting(Object annotation) {
		setAnnotation((Annotation) annotation);
	}

	public void setAnnotation(Annotation annotation) {
		super.setSetting(annotation);
	}
}
