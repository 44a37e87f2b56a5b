package com.ibm.etools.systems.application.visual.editor.utils;

import java.util.Comparator;

import com.ibm.etools.systems.app.model.Artifact;

/**
 * Orders artifacts by name, ignoring case (artifacts without a name first).
 */
public class ArtifactNameComparator implements Comparator
{
	public int compare(Object o1, Object o2) {
		String n1 = o1 instanceof Artifact ? ((Artifact)o1).getName() : null;
		String n2 = o2 instanceof Artifact ? ((Artifact)o2).getName() : null;
		if (n1 == null) return n2 == null ? 0 : -1;
		if (n2 == null) return 1;
		return n1.compareToIgnoreCase(n2);
	}
}
