/*
 * Orders navigator tree elements for a JFace viewer by walking a fixed ranking of element kinds in
 * compare, so structural nodes sit above ordinary resources. Only elements the ranking does not
 * settle fall back to the order chosen by type. Names come from the viewer's label provider when
 * there is one and from toString otherwise, and they are ordered with the sorter's inherited
 * collator. Extensions come from the element's IResource adapter.
 */
package com.ibm.etools.mft.navigator.resource;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowFolder;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts navigator elements: message set folders, virtual folders,
 * namespaces and containers come first; the remaining elements are
 * compared by name (type 0) or by file extension and then name (type 1).
 */
public class ResourceSorter extends ViewerSorter implements ISorterConstants {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Chooses the fallback order: 0 sorts by name, and 1 sorts by extension and then by name. Any
	 * other value returns 0, which leaves the remaining elements unordered.
	 */
	protected int type;

	public ResourceSorter(int type) {
		super();
		this.type = type;
	}

	/*
	 * @see ViewerSorter#compare(Viewer, Object, Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		// The checks run from top to bottom and the first match decides, so a kind tested earlier
		// outranks every later one. Several tests look only at e1 and return -1 without examining
		// e2.
		if (e1 instanceof MessageSetFolder)
			return -1;
		if (e1 instanceof AbstractVirtualFolder)
			return -1;
		if (e1 instanceof DefaultFlowNamespace)
			return -1;
		if (e2 instanceof DefaultFlowNamespace)
			return 1;		
		
		if (e1 instanceof FlowNamespace && e2 instanceof FlowNamespace)
			return compareNames(viewer, e1, e2);
		else if (e1 instanceof FlowNamespace)
			return -1;
		else if (e2 instanceof FlowNamespace)
			return 1;
		else if ((e1 instanceof FlowFolder || e1 instanceof IContainer) 
				&& (e2 instanceof FlowFolder || e2 instanceof IContainer))
			return compareNames(viewer, e1, e2);
		else if (e1 instanceof FlowFolder || e1 instanceof IContainer)
			return -1;
		else if (e2 instanceof FlowFolder || e2 instanceof IContainer)
			return 1;
		else if (e1 instanceof MessageSetFile)
			return -1;
		else if (e1 instanceof DefaultMessageNamespace)
			return -1;
		else if (e2 instanceof DefaultMessageNamespace)
			return 1;		
		else if (e1 instanceof MessageNamespace && e2 instanceof MessageNamespace)
			return compareNames(viewer, e1, e2);
		else if (e1 instanceof MessageNamespace)
			return -1;
		else if (e2 instanceof MessageNamespace)
			return 1;
		// type 0: sort by name, type 1: sort by extension
		else if (type == 0)
			return compareNames(viewer, e1, e2);
		else if (type == 1)
			return compareTypes(viewer, e1, e2);
		else
			return 0;
	}

	/**
	 * Falls back to toString when the viewer is null, is not a ContentViewer, or has a label
	 * provider that is not an ILabelProvider. A null label becomes an empty string, so the
	 * collator never receives null and such an element sorts ahead of named ones.
	 */
	protected int compareNames(Viewer viewer, Object obj1, Object obj2) {
		String s1, s2;
		if (viewer == null || !(viewer instanceof ContentViewer)) {
			s1 = obj1.toString();
			s2 = obj2.toString();
		} else {
			IBaseLabelProvider prov = ((ContentViewer) viewer).getLabelProvider();
			if (prov instanceof ILabelProvider) {
				ILabelProvider lprov = (ILabelProvider) prov;
				s1 = lprov.getText(obj1);
				s2 = lprov.getText(obj2);
			} else {
				s1 = obj1.toString();
				s2 = obj2.toString();
			}
		}
		if (s1 == null)
			s1 = ""; //$NON-NLS-1$
		if (s2 == null)
			s2 = ""; //$NON-NLS-1$
		return collator.compare(s1, s2);
	}

	protected int compareTypes(Viewer viewer, Object obj1, Object obj2) {
		String ext1 = getExtensionFor(obj1);
		String ext2 = getExtensionFor(obj2);
	
		// The extension decides first: "b.mset" comes before "a.xsd" because "mset" collates
		// before "xsd". Only equal extensions, including two empty ones, go on to the name
		// comparison.
		int result = collator.compare(ext1, ext2);
		if (result != 0)
			return result;
		return compareNames(viewer, obj1, obj2);
	}
	
	protected String getExtensionFor(Object obj) {
		// Only an IAdaptable with an IResource adapter can supply an extension. Non-adaptable
		// elements and resources whose name has no extension yield an empty string, which places
		// them ahead of files that have extensions.
		String extension = null;
		if (obj instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) obj;
			IResource resource = (IResource) adaptable.getAdapter(IResource.class);
			if (resource != null) {
				extension = resource.getFileExtension();
			}
		}
		return extension == null ? "" : extension; //$NON-NLS-1$
	}
	
	/**
	 * Returns the type.
	 * @return int
	 */
	public int getType() {
		return type;
	}

}
