/*
 * Supplies tree labels and icons for Vertex objects that wrap DOM elements of a broker archive.
 * getText builds a display name from the element's tag and attributes. getImage picks an icon
 * descriptor: a per-flow icon for a ConfigurableProperty whose vertex state is true, otherwise the
 * default flow icon. Images are created lazily and cached per descriptor in a table that dispose
 * empties, so images handed out earlier must not be used after dispose.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.utils.BAREditorIconHelper;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*
 * This class handles the labels and the images of the various types of connectables graphically to the various tree states
 */
public class TreeLabelProvider extends LabelProvider
{

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Archive passed to the icon helper so a property icon can be looked up inside its compiled
	 * flow entry.
	 */
	private BrokerArchiveIOFile fArchive;
	/** 
	 *  This is a map of ImageDescriptor -> Image.
	 *  These images will be made when getImage is called, and
	 *  disposed of when dispose is called.
	 */
	private Map fImageTable;
	
	public TreeLabelProvider(BrokerArchiveIOFile barFile)
	{
		fArchive = barFile;
	}
	
	public void dispose()
	{

		super.dispose();
		// The table stays null until the first getImage call, so dispose before that does nothing;
		// resetting it to null lets a later getImage build a fresh cache.
		if (fImageTable != null) {
			Iterator iterator = fImageTable.values().iterator();
			while (iterator.hasNext()) {
				Image next = (Image) iterator.next();
				next.dispose();
			}
			fImageTable = null;
		}
		
	}
	
	public Image getImage(Object element)
	{
		ImageDescriptor descriptor = null;
		
		if ((element != null) && (element instanceof Vertex))
		{
		
			Element connectableElement = (Element)((Vertex)element).getElement();
			boolean state = ((Vertex)element).getState();
			if (state && connectableElement.getNodeName().equals("ConfigurableProperty")) //$NON-NLS-1$
			{
			    String uri = connectableElement.getAttribute("uri"); //$NON-NLS-1$
			    Node parent = connectableElement.getParentNode();
				// Only properties under a CompiledMessageFlow get a specific icon; a flow named
				// Main gives the entry name Main.cmf, and a null result from the helper falls back
				// to the default icon.
				if ("CompiledMessageFlow".equals(parent.getNodeName()) && parent instanceof Element) //$NON-NLS-1$
				{
				    String flowName = ((Element)parent).getAttribute("name"); //$NON-NLS-1$
				    String cmfEntryName = new StringBuffer(String.valueOf(flowName)).append(".cmf").toString(); //$NON-NLS-1$
					descriptor = BAREditorIconHelper.getInstance().getSmallIcon(fArchive, cmfEntryName, uri);
				}
			}
			
		}
		
		if (descriptor == null)
			descriptor = BAREditorPlugin.getInstance().getImageDescriptor("full/obj16/msgflow.gif"); //$NON-NLS-1$

		// obtain the cached image corresponding to the descriptor
		if (fImageTable == null)
			fImageTable = new Hashtable(40);

		Image image = (Image) fImageTable.get(descriptor);

		// Each descriptor's image is created once and reused on later calls, keyed by descriptor
		// equality.
		if (image == null) {
			image = descriptor.createImage();
			fImageTable.put(descriptor, image);
		}

		return image;
	}
	
	public String getText(Object name)
	{
		if ((name != null) && (name instanceof Vertex))
		{
			Element element = (Element)((Vertex)name).getElement();
			boolean state = ((Vertex)name).getState();
			String elementName = element.getNodeName();
			if (elementName.equals("CompiledMessageFlow")) //$NON-NLS-1$
			{
				String childName = element.getAttribute("name"); //$NON-NLS-1$
				return new StringBuffer(String.valueOf(childName)).append(".cmf").toString(); //$NON-NLS-1$
			}
			else if (elementName.equals("ConfigurableProperty")) //$NON-NLS-1$
			{
				String uri = element.getAttribute("uri"); //$NON-NLS-1$
				if (state)
				{
					// For a true state the label is the text between the last '#' and the last
					// '.', so a.b.Ext#Node.prop gives Node.
					String configurablePropertyName = uri.substring(uri.lastIndexOf('#') + 1);
					return configurablePropertyName.substring(0, configurablePropertyName.lastIndexOf('.'));
				}
				else
				{
					// For a false state the label is the last dot-separated segment before '#', so
					// a.b.Ext#Node.prop gives Ext.
					String extUri = uri.substring(0, uri.lastIndexOf('#'));
					String extensionId = extUri.substring(extUri.lastIndexOf('.') + 1);
					return extensionId;
				}
			} 
		}
		// Null, non-Vertex objects and other element names get an empty label.
		return ""; //$NON-NLS-1$
	}
}
