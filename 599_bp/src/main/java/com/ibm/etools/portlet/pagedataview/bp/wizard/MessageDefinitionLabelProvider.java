/*
 * Supplies text and images for the same kinds of objects MessageDefinitionContentProvider returns:
 * WSDL parts, and the XSD model objects below them. Parts are adapted through the WSDL adapter
 * helper, and every other element through XSDAdapterFactory. In both cases the adapter supplies
 * the label, so nothing is computed here. Listener methods do nothing and dispose frees nothing.
 * One shared instance is handed out by getInstance.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.INamedObject;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;
import org.eclipse.wst.wsdl.ui.internal.util.WSDLAdapterFactoryHelper;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;

/**
 * Label provider for message parts and their schema contents.
 * 
 */

public class MessageDefinitionLabelProvider implements ILabelProvider {

	/**
	 * Created on the first getInstance call and kept for the life of the class; it holds no
	 * per-viewer state.
	 */
	private static MessageDefinitionLabelProvider instance = null;

	public static MessageDefinitionLabelProvider getInstance() {
		if (instance == null)
			instance = new MessageDefinitionLabelProvider();

		return instance;
	}

	private MessageDefinitionLabelProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof Part) {
			// The WSDL adapter is cast to the WSDL outline ITreeElement for the image, and to
			// INamedObject for the text in getText.
			Adapter adapter = WSDLAdapterFactoryHelper.getInstance().adapt(
					(Part) element);
			return ((ITreeElement) adapter).getImage();

		} else {
			// The XSD ITreeElement is written with its full name because the WSDL ITreeElement is
			// imported under the same simple name.
			Adapter adapter = XSDAdapterFactory.getInstance().adapt(
					(Notifier) element);
			return ((org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement)adapter).getImage();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof Part) {
			Adapter adapter = WSDLAdapterFactoryHelper.getInstance().adapt(
					(Part) element);
			return ((INamedObject) adapter).getName();
		} else {
			Adapter adapter = XSDAdapterFactory.getInstance().adapt(
					(Notifier) element);
			return ((org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement)adapter).getText();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false tells the viewer that no property change requires a label to be
		// refreshed.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

}
