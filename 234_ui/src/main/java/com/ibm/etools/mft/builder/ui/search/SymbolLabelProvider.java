/*
 * Label provider for symbol search results that builds each row's icon and text. An ISymbolElement
 * supplies its own image descriptor and label; other elements go through their IWorkbenchAdapter.
 * Created images are cached per descriptor until dispose releases them. The text gets the match
 * count from the page's current result and is joined with the resource's workspace path in the
 * order held in fOrder, while getSeverity reads problem markers on the adapted resource.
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

/**
 * Label provider for symbol search results. It extends
 * {@link org.eclipse.jface.viewers.LabelProvider}.
 * 
 */
public class SymbolLabelProvider extends LabelProvider {

    /**
     * Values for fOrder: label then path, path then label, or label only. Any value other than the
     * first two also leaves the path out.
     */
    public static int SHOW_NAME_PATH = 0;
    public static int SHOW_PATH_NAME = 1;
    public static int SHOW_NAME = 2;
    /**
     * One of the SHOW_ constants; getText reads it and setOrder can change it.
     */
    private int fOrder;
    /**
     * Search page whose current input supplies the match counts used in getText.
     */
    private AbstractTextSearchViewPage fPage;
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ; //$NON-NLS-1$
    /**
     * The table containing all image descriptors.
     */
    private Map imageTable;

    /**
     * Creates this label provider. Supports icon management for icons returned from
     * a search participant via {@link ISymbolElement#getImageDescriptor()} and of
     * icons from matches via {@link IWorkbenchAdapter#getImageDescriptor(Object)}.
     */
    public SymbolLabelProvider(AbstractTextSearchViewPage page, int order) {
        fPage = page;
        fOrder = order;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public final void dispose() {
        // Each cached Image holds native resources, so each one is disposed here. The table is
        // then dropped, and a later getImage starts a new cache.
        if (imageTable != null) {
            for (Iterator i = imageTable.values().iterator(); i.hasNext();)
                ((Image) i.next()).dispose();
            imageTable= null;
        }
    }

    /**
     * Returns null when neither the element nor its workbench adapter gives a descriptor. A
     * descriptor already in the table reuses its Image instead of creating another one.
     */
    public Image getImage(Object element) {
        // Get the image descriptor
        ImageDescriptor descriptor = null;
        Image           image      = null;

        if (element instanceof ISymbolElement) {
            descriptor = ((ISymbolElement) element).getImageDescriptor();
        } else {
            IWorkbenchAdapter adapter = getWorkbenchAdapter(element);

            if (adapter != null) {
                descriptor = adapter.getImageDescriptor(element);
            }
        }

        // Add the descriptor to the table and get the image
        if (descriptor != null) {
            // The table is created on the first image request with an initial capacity of 40.
            if (imageTable == null)
                imageTable = new Hashtable(40);

            image = (Image) imageTable.get(descriptor);

            if (image == null) {
                image = descriptor.createImage();
                imageTable.put(descriptor, image);
            }
        }

        return image;
    }

    /**
     * Get the serverity of the element
     *         IMarker.SEVERITY_ERROR, IMarker.SEVERITY_WARNING,  IMarker.SEVERITY_INFO
     *         or <code>0</code> if there is no associated marker
     */
    protected int getSeverity(Object element) {
        int    max  = 0;

        // Try to get the associated marker 
        IResource resource = null;

        if (element instanceof IAdaptable) {
        	resource = (IResource) ((IAdaptable) element).getAdapter(resourceClass == null ? resourceClass = classForName("org.eclipse.core.resources.IResource") : resourceClass);
        }

        if (resource != null) {
            IMarker[] markers = null;

            try {
                // Searches the resource and all its descendants, including subtypes of the problem
                // marker type.
                markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
            } catch (Exception e) {
                // Any failure here, such as a resource that no longer exists, yields 0.
                return max;
            }

            if ((markers == null) || (markers.length == 0))
                return max;

            int maxvalue = 0;

            for (int i = 0; (i < markers.length) && (max != IMarker.SEVERITY_ERROR); i++) {
                // A marker without a severity attribute reads as -1.
                maxvalue = markers[i].getAttribute(IMarker.SEVERITY, -1);
				max = maxvalue;
            }
        }

        return max;
    }

    public int getOrder(){
        return fOrder;
    }

    /**
     * Example: a symbol element labelled Foo with one match in /Proj/a.msg, under SHOW_NAME_PATH,
     * gives Foo, then a space and the formatted single-match message, then " - Proj/a.msg".
     */
    public String getText(Object element) {
        // Get the text from the element via adaptation
        // or default to the toString method
        String text = ""; //$NON-NLS-1$
        if (element instanceof ISymbolElement) {
            text = ((ISymbolElement) element).getText();
        } else {
            IWorkbenchAdapter adapter = getWorkbenchAdapter(element);

            if (adapter != null) {
                text = adapter.getLabel(element);
            } else {
                text = super.getText(element);
            }
        }

        // With no result on the page yet, the label carries no count.
        AbstractTextSearchResult result = fPage.getInput();

        if (result != null) {
            int matches = result.getMatchCount(element);

            // More than one match and exactly one match use different message keys, and zero
            // matches adds nothing.
            if (matches > 1) {
                text = text + ' ' + BuilderUiMessages.format("LabelProvider.matches", new Object[] {String.valueOf(matches)}); //$NON-NLS-1$
            }
            if (matches == 1) {
                text = text + ' ' + BuilderUiMessages.format("LabelProvider.match", new Object[] {String.valueOf(matches)}); //$NON-NLS-1$
            }
        }

        IResource res = null;

        // A symbol element uses its file directly, while other elements go through IResource
        // adaptation.
        if (element instanceof ISymbolElement) {
            res = ((ISymbolElement) element).getFile();
        } else if (element instanceof IAdaptable) {
            res = (IResource) ((IAdaptable) element).getAdapter(IResource.class);
        }

        if (res != null) {
            IPath path = res.getFullPath();
            
            // A path without a device prefix is shown relative, which drops its leading slash.
            if (path.getDevice() == null)
            	path = path.makeRelative();

            if ((path != null) && (fOrder == SHOW_NAME_PATH)) {
                text = text + " - " + path.toString();   //$NON-NLS-1$
                return text;
            }
            if ((path != null) && (fOrder == SHOW_PATH_NAME)) {
                text = path.toString() + " - " + text;   //$NON-NLS-1$
                return text;
            }
        }

        return text;
    }

    public void setOrder(int order){
        fOrder = order;
    }

    /**
     * @param element
     * @return the work bench adapter for the given object
     */
	private IWorkbenchAdapter getWorkbenchAdapter(Object element) {
		// A non-adaptable element gets no adapter, so getImage returns null and getText falls back
		// to LabelProvider's text.
		if (!(element instanceof IAdaptable))
            return null;
        return (IWorkbenchAdapter) ((IAdaptable) element).getAdapter(workbenchAdapterClass == null ? workbenchAdapterClass = classForName("org.eclipse.ui.model.IWorkbenchAdapter") : workbenchAdapterClass);
    }

    /**
     * Class objects looked up by name on first use and then cached for adapter requests.
     */
    static Class workbenchAdapterClass;
    static Class resourceClass;

    /**
     * Turns a missing class into NoClassDefFoundError, so the adapter lookups need no checked
     * exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);                                       
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }        
    }

}
