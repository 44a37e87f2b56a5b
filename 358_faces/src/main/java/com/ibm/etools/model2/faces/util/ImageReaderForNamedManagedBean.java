/*
 * Finds the managed bean handle in one project's faces-config files whose name equals the first
 * dotted segment of a key. getHandle stores the project's faces-config file handles and an image
 * context built from them, then passes this reader to the image. performRead fills the handle list
 * using that stored context, so the context must be set before the image is visited. When several
 * beans share the name, the comparator ranks them first by their file's place in the stored file
 * list, then by their place in the handle list. The first ranked handle is returned.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageContext;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.impl.ImageContext;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.filter.impl.ManagedBeanTypeFilter;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class ImageReaderForNamedManagedBean implements IImageReader {
	// package members
	IImageContext imageContext = null;
	/**
	 * Managed bean handles from the last read. The comparator also uses their order to break ties
	 * between beans in the same file.
	 */
	List handles = null;
	/**
	 * Faces-config file handles for the project being searched. Their list order sets the priority
	 * of the files when resolving duplicates.
	 */
	List facesConfigHandles = null;

	/**
	 * Reads with the context stored by getHandle. If the context has not been set yet, it is null.
	 * The filter keeps only managed bean handles.
	 */
	public void performRead(IImage image) {
		setHandles(image.getHandles(getImageContext(),
				new ManagedBeanTypeFilter()));
	}

	public ManagedBeanHandle getHandle(String key, IImage image, IProject project) {		
		// Construct project-specific image context.
		List list = FacesImageUtility.getFacesConfigFileHandles(project);
		// This local array hides the field of the same name. getHandles() below still reads the
		// field that performRead filled.
		IHandle[] handles = (IHandle[]) list.toArray(new IHandle[list.size()]);
		// A project with no faces-config files returns null before any field is changed. The
		// fields keep whatever an earlier call stored.
		if (handles.length == 0) {
			return null;
		}
		// Both fields must be set before image.accept: performRead reads the context, and the
		// comparator reads the file list.
		setFacesConfigHandles(list);
		setImageContext(new ImageContext(handles));

		// Read image.
		image.accept(this);

		// Match 1st segment of dotted path.
		List matches = new ArrayList();
		{
			// For key "user.name" the segments are ["user", "name"], and only "user" is compared.
			// A null key gives no segments, so nothing matches and the method returns null.
			List segments = getNameSegments(key);
			if (segments.size() >= 1) {
				Iterator iterator = getHandles().iterator();
				while (iterator.hasNext()) {
					IHandle handle = (IHandle) iterator.next();
					// The match is exact and case-sensitive.
					if (handle.getName().equals(segments.get(0))) {
						matches.add(handle);
					}
				}
			}
		}

		// Prioritize.  First one wins.
		if (matches.isEmpty()) {
			return null;
		} else if (matches.size() == 1) {
			return (ManagedBeanHandle) matches.get(0);
		} else {
			// Sort ManagedBeanHandles in correct priority order.
			SortedSet sortedMatches = new TreeSet(new ManagedBeanHandleComparator(this));
			sortedMatches.addAll(matches);
			return (ManagedBeanHandle) sortedMatches.first();
		}		
	}

	private void setHandles(IHandle[] handles) {
		// Arrays.asList wraps the array as a fixed-size list.
		setHandles(Arrays.asList(handles));
	}

	private void setHandles(List handles) {
		this.handles = handles;
	}

	private List getHandles() {
		if (handles == null) {
			// Before any read, callers get an empty list instead of null.
			return Collections.EMPTY_LIST;
		} else {
			return handles;
		}
	}

	private void setFacesConfigHandles(List facesConfigHandles) {
		this.facesConfigHandles = facesConfigHandles;
	}

	private List getFacesConfigHandles() {
		if (facesConfigHandles == null) {
			return Collections.EMPTY_LIST;
		} else {
			return facesConfigHandles;
		}
	}

	private void setImageContext(IImageContext imageContext) {
		this.imageContext = imageContext;
	}

	private IImageContext getImageContext() {
		return imageContext;
	}

	/**
	 * Orders matching beans using the reader's two lists. It must be used only after getHandle has
	 * filled both.
	 */
	private static class ManagedBeanHandleComparator implements Comparator {
		private ImageReaderForNamedManagedBean reader;
		public ManagedBeanHandleComparator(ImageReaderForNamedManagedBean reader) {
			this.reader = reader;
		}
		public int compare(Object o1, Object o2) {
			ManagedBeanHandle h1 = (ManagedBeanHandle) o1;
			ManagedBeanHandle h2 = (ManagedBeanHandle) o2;

			FacesConfigFileHandle sch1 = (FacesConfigFileHandle) h1.getParent();
			FacesConfigFileHandle sch2 = (FacesConfigFileHandle) h2.getParent();

			IFile scf1 = sch1.getFile();
			IFile scf2 = sch2.getFile();
			int scp1 = getFacesConfigFilePosition(scf1);
			int scp2 = getFacesConfigFilePosition(scf2);
			if (scp1 != scp2) {
				// Positions are list indices, or -1 when not found, so the subtraction cannot
				// overflow.
				return scp1-scp2;
			} else {
				int p1 = getManagedBeanPosition(h1);
				int p2 = getManagedBeanPosition(h2);
				return p1-p2;
			}
		}

		private int getFacesConfigFilePosition(IFile file) {
			// Leading slashes are stripped on both sides, so "/WEB-INF/faces-config.xml" matches
			// "WEB-INF/faces-config.xml".
			String name = Model2Util.getDocRootRelativePath(file).toString();
			if (name.startsWith("/")) {
				name = name.substring(1);
			}
			Iterator iterator = reader.getFacesConfigHandles().iterator();
			for (int i = 0; iterator.hasNext(); i++) {
				FacesConfigFileHandle handle = (FacesConfigFileHandle) iterator.next();
				String scName = Model2Util.getDocRootRelativePath(handle.getFile()).toString();
				if (scName.startsWith("/")) {
					scName = scName.substring(1);
				}
				if (name.equals(scName)) {
					return i;
				}
			}
			assert false;
			// Reached only when the file is not in the stored list. With assertions disabled, -1
			// sorts that bean ahead of all others.
			return -1;
		}

		private int getManagedBeanPosition(ManagedBeanHandle handle) {
			Iterator iterator = this.reader.getHandles().iterator();
			for (int i = 0; iterator.hasNext(); i++) {
				// Comparison is by identity, so the handle must be the very instance held in the
				// handle list.
				if (iterator.next() == handle) {
					return i;
				}
			}
			assert false;
			return -1;
		}
	}

	/**
	 * Splits a dotted property path on "." and passes each token through
	 * FacesImageUtility.stripArrayBrackets. A null path gives an empty list.
	 */
	private List getNameSegments(String propertyName) {
		if (propertyName == null) {
			return Collections.EMPTY_LIST;
		}
		ArrayList ret = new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(propertyName, ".");
		while (tokenizer.hasMoreTokens()) {
			ret.add(FacesImageUtility.stripArrayBrackets(tokenizer.nextToken()));
		}
		return ret;
	}
}
