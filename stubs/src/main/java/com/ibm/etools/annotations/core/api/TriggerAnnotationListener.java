// Stand-in for the maker's annotations index (com.ibm.etools.annotations.core, api package), which no
// registry serves: told when annotations of the names a TriggerAnnotationNamesListProvider gives are
// added to, changed in or removed from Java sources.
package com.ibm.etools.annotations.core.api;

import org.eclipse.jdt.core.IAnnotation;

public abstract class TriggerAnnotationListener {

	public abstract void annotationAdded(IAnnotation[] annotations);

	public abstract void annotationChanged(IAnnotation[] annotations);

	public abstract void annotationRemoved(IAnnotation[] annotations);
}
