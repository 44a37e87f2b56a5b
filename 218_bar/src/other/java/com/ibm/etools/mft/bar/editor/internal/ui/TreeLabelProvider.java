/*
 * Supplies names and icons for Vertex nodes in the BAR editor trees, using the DOM element that
 * each vertex carries. getText names a CompiledMessageFlow by its name attribute plus ".cmf", and
 * a ConfigurableProperty by part of its uri attribute, with the vertex state choosing which part.
 * getImage uses a node-specific icon only for a ConfigurableProperty whose state is true and whose
 * parent is a CompiledMessageFlow; everything else gets the message flow icon. Each image is
 * created once per descriptor and cached until dispose.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.utils.BAREditorIconHelper;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A label provider for the BAR editor trees.
 */
public class TreeLabelProvider extends LabelProvider {

	public static final String copyright = "Licensed Material - Property of Acme Tools Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Tools Ltd. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$

	/**
	 * Passed to the icon helper so that it can find the ".cmf" flow file that a property belongs
	 * to.
	 */
	private BrokerArchiveFile fArchive;

	//Caches the images created from descriptors
	//so that each is created once and disposed later.
	private Map fImageTable;

	public TreeLabelProvider(BrokerArchiveFile archive) {
		super();
		fArchive = archive;
	}

	public void dispose() {
		super.dispose();
		if (fImageTable != null) {
			// Disposes every cached image; the table is then set to null so that a later getImage
			// builds a new one.
			for (Iterator i = fImageTable.values().iterator(); i.hasNext();) {
				Image img = (Image) i.next();
				img.dispose();
			}
			fImageTable = null;
		}
	}

	public Image getImage(Object element) {
		ImageDescriptor imgDec = null;
		if (element != null && element instanceof Vertex) {
			Vertex vertex = (Vertex) element;
			Element element1 = vertex.getElement();
			if (vertex.getState() && element1.getNodeName().equals("ConfigurableProperty")) { //$NON-NLS-1$
				String nodeUri = element1.getAttribute("uri"); //$NON-NLS-1$
				Node parent = element1.getParentNode();
				if ("CompiledMessageFlow".equals(parent.getNodeName()) //$NON-NLS-1$
						&& parent instanceof Element) {
					Element parentElement = (Element) parent;
					String flowName = parentElement.getAttribute("name"); //$NON-NLS-1$
					// The flow file name is built the same way as getText builds it, so the icon
					// and the label refer to the same ".cmf" entry.
					String flowFile = flowName + ".cmf"; //$NON-NLS-1$
					imgDec = BAREditorIconHelper.getInstance().getSmallIcon(fArchive, flowFile, nodeUri);
				}
			}
		}
		if (imgDec == null) {
			imgDec = BAREditorPlugin.getInstance().getImageDescriptor("full/obj16/msgflow.gif"); //$NON-NLS-1$
		}
		if (fImageTable == null) {
			// Created lazily on the first getImage call.
			fImageTable = new Hashtable(40);
		}
		// The cache is keyed by descriptor, so equal descriptors share a single Image.
		Image image = (Image) fImageTable.get(imgDec);
		if (image == null) {
			image = imgDec.createImage();
			fImageTable.put(imgDec, image);
		}
		return image;
	}

	public String getText(Object element) {

		if (element != null && element instanceof Vertex) {
			Vertex vertex = (Vertex) element;
			Element element1 = vertex.getElement();
			boolean isVar = vertex.getState();
			String nodeName = element1.getNodeName();
			if (nodeName.equals("CompiledMessageFlow")) { //$NON-NLS-1$
				String name = element1.getAttribute("name"); //$NON-NLS-1$
				return name + ".cmf"; //$NON-NLS-1$
			} else if (nodeName.equals("ConfigurableProperty")) { //$NON-NLS-1$
				String nodeUri = element1.getAttribute("uri"); //$NON-NLS-1$
				if (isVar) {
					// When the state is true, the text after '#' is cut at its last '.'. For
					// example, "flows.Main#Input.queueName" gives "Input.queueName", and then
					// "Input".
					String nodeName1 = nodeUri.substring(nodeUri.lastIndexOf('#') + 1);
					return nodeName1.substring(0, nodeName1.lastIndexOf('.'));
				} else {
					// When the state is false, the text before '#' is cut after its last '.'. For
					// the same uri, this gives "flows.Main", and then "Main".
					String attrName = nodeUri.substring(0, nodeUri.lastIndexOf('#'));
					return attrName.substring(attrName.lastIndexOf('.') + 1);
				}
			}
		}
		// Elements that are not Vertex objects, and other node names, get an empty label.
		return ""; //$NON-NLS-1$
	}
}
