// Stand-in for the maker's annotations index (com.ibm.etools.annotations.core, api package), which no
// registry serves: gives the qualified annotation type names whose changes a TriggerAnnotationListener
// is told of.
package com.ibm.etools.annotations.core.api;

import java.util.ArrayList;

public abstract class TriggerAnnotationNamesListProvider {

	public abstract ArrayList<String> getTriggerAnnotationNames();
}
