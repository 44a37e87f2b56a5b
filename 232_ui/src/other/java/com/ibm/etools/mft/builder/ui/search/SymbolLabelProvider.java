/*
 * Label provider for search result views that turns symbol entries and other adaptable elements
 * into text and images. The text starts from the symbol label, the workbench adapter label or the
 * default label. It then gains a match count from the page's current search result, and the
 * element's resource path before or after it, depending on the order setting. Images are created
 * from descriptors once and cached until dispose, which releases every cached image.
 */
package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.builder.ui.BuilderUiMessages;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.AbstractTextSearchViewPage;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class SymbolLabelProvider extends LabelProvider {

	private int fOrder;
	private AbstractTextSearchViewPage fPage;
	/**
	 * Order values for fOrder; any value other than the first two shows the label alone.
	 */
	public static int SHOW_NAME_PATH = 0;
	public static int SHOW_PATH_NAME = 1;
	public static int SHOW_NAME = 2;

	/**
	 * Maps each ImageDescriptor to the Image created from it; null until the first image is
	 * needed, and null again after dispose.
	 */
	private Map imageTable;

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	public SymbolLabelProvider(AbstractTextSearchViewPage page, int order) {
		fPage = page;
		fOrder = order;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	final public void dispose() {
		if (imageTable != null) {
			// Each cached Image holds a native resource and is released here; clearing the table
			// lets a later getImage start a fresh cache.
			for (Iterator iter = imageTable.values().iterator(); iter.hasNext();)
				((Image) iter.next()).dispose();
			imageTable = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		ImageDescriptor imageDescriptor = null;

		Image displayedImage = null;

		if (element instanceof ISymbolElement) //if it's a symbol element
		{
			imageDescriptor = ((ISymbolElement) element).getImageDescriptor(); //get the image from that.
		} else { //otherwise get the workbench adapter
			IWorkbenchAdapter wbAdapter = getWorkbenchAdapter(element);
			if (wbAdapter != null) {
				imageDescriptor = wbAdapter.getImageDescriptor(element);
			}
		}

		if (imageDescriptor != null) {
			// Create and cache image
			if (imageTable == null)
				imageTable = new Hashtable(40);
			// Descriptors serve as keys, so elements that share a descriptor share one Image
			// instead of allocating one each.
			displayedImage = (Image) imageTable.get(imageDescriptor);

			if (displayedImage == null) {
				displayedImage = imageDescriptor.createImage();
				imageTable.put(imageDescriptor, displayedImage);
			}
		}

		return displayedImage;

	}

	/**
	 * Returns the severity of problem markers associated with the given resource
	 */
	protected int getSeverity(Object element) {
		// get severity of markers
		int severity = IMarker.SEVERITY_INFO;
		IResource resource = null;

		if (element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) element;

			resource = (IResource) adaptable
					.getAdapter(IResource.class);
		}

		if (resource == null) {
			return severity;
		}
		IMarker[] markers = null;

		try {
			markers = resource.findMarkers(IMarker.PROBLEM, true,
					IResource.DEPTH_INFINITE);
		} catch (Exception e) {
		}

		if (markers == null || markers.length == 0)
			return severity;

		// Scans markers until one reports error; otherwise the result is the last marker's
		// severity, or -1 when that marker has none.
		for (int index = 0; index < markers.length && severity != IMarker.SEVERITY_ERROR; index++)
			severity = markers[index].getAttribute(IMarker.SEVERITY, -1);

		return severity;
	}

	public int getOrder() {
		return fOrder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		String text = "";
		int matches = 0;
		if (element instanceof ISymbolElement) {
			text = ((ISymbolElement) element).getText();
		} else {

			IWorkbenchAdapter wbAdapter = getWorkbenchAdapter(element);
			if (wbAdapter != null) {
				text = wbAdapter.getLabel(element);
			} else {
				text = super.getText(element);
			}
		}

		// With no result yet, no match count is appended.
		AbstractTextSearchResult result = fPage.getInput();
		if (result != null) {
			matches = result.getMatchCount(element);
			// A count above one and a count of exactly one use separate message keys, and zero
			// adds nothing.
			if (matches > 1) {
				Object[] args = { String.valueOf(matches) };
				text = text
						+ " " + BuilderUiMessages.format("LabelProvider.matches", args); //$NON-NLS-1$//$NON-NLS-2$

			}
			if (matches == 1) {
				Object[] args = { String.valueOf(matches) };
				text = text
						+ " " + BuilderUiMessages.format("LabelProvider.match", args); //$NON-NLS-1$//$NON-NLS-2$
			}
		}

		IResource resource = null;
		if (element instanceof ISymbolElement) {
			resource = ((ISymbolElement) element).getFile();
		} else if (element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) element;

			resource = (IResource) adaptable
					.getAdapter(IResource.class);
		}

		if (resource == null) {
			return text;
		}

		IPath path = resource.getFullPath();
		// Device-less paths such as /proj/flows/a.msgflow lose the leading separator, giving
		// proj/flows/a.msgflow.
		if (path.getDevice() == null)
			path = path.makeRelative();

		// With SHOW_NAME_PATH a label Foo becomes Foo - proj/flows/a.msgflow; SHOW_PATH_NAME gives
		// proj/flows/a.msgflow - Foo.
		if (path != null && fOrder == SHOW_NAME_PATH) {
			return text
					+ " - " + path.toString(); //$NON-NLS-1$
		} else if (path != null && fOrder == SHOW_PATH_NAME) {
			return path.toString()
					+ " - " + text; //$NON-NLS-1$
		} else {
			return text;
		}

	}

	public void setOrder(int order) {
		fOrder = order;
	}

	/**
	 * Returns null for non-adaptable objects or when no workbench adapter is available.
	 */
	private IWorkbenchAdapter getWorkbenchAdapter(Object o) {
		if (!(o instanceof IAdaptable)) {
			return null;
		}
		IAdaptable adaptable = (IAdaptable) o;

		Object adapter = adaptable.getAdapter(IWorkbenchAdapter.class);
		return (IWorkbenchAdapter) adapter;
	}

}
