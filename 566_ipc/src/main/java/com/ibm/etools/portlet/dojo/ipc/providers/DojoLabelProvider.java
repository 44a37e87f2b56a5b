/*
 * Supplies the tree labels and icons for the Dojo events view. Topics, which are plain model
 * objects, get a fixed registry icon and their own name. Publishers and subscribers that sit
 * inside a JavaScript file get a composite text built from file and function details. Everything
 * else is passed to an EMF AdapterFactoryLabelProvider. The constructor builds that provider over
 * a chain of adapter factories, and dispose releases the chain.
 */
package com.ibm.etools.portlet.dojo.ipc.providers;

import com.ibm.etools.portlet.dojo.ipc.IPCPlugin;
import com.ibm.etools.portlet.dojo.ipc.model.Topic;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;
import com.ibm.etools.portlet.dojo.ipc.model.events.provider.EventsItemProviderAdapterFactory;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class DojoLabelProvider implements ILabelProvider {
	/**
	 * The three fields form one chain: the item provider factory is wrapped by the composed
	 * factory, which feeds the label provider. They are created together and disposed together.
	 */
	protected EventsItemProviderAdapterFactory topologyItemAdapterFactory = null;
	protected ComposedAdapterFactory composedAdapterFactory = null;
	protected AdapterFactoryLabelProvider labelProvider = null;
	
	/**
	 * This separator goes between the fields of a composite label.
	 */
	final String SEPARATER_STRING = "||";  //$NON-NLS-1$

	public DojoLabelProvider() {
		super();
		topologyItemAdapterFactory = new EventsItemProviderAdapterFactory();
		// The composed factory is given an array holding only the events item provider factory, so
		// only types covered by that factory get EMF labels and images.
		AdapterFactory[] af = new AdapterFactory[1];
		af[0] = topologyItemAdapterFactory;
		composedAdapterFactory = new ComposedAdapterFactory(af);
		labelProvider = new AdapterFactoryLabelProvider(composedAdapterFactory);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof Topic) {
			// Topic does not come from the EMF events model, so its image comes from the plugin's
			// image registry by path.
			return IPCPlugin.getDefault().getImageFromRegistry("full/obj16/TopicType"); //$NON-NLS-1$
		}  else if (element instanceof PublisherType || element instanceof SubscriberType || element instanceof DojoEventsType) {
			return labelProvider.getImage(element);
		}
		// Any other element gets no image.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof DojoEventsType) {
			// The events root always shows the same translated label, whatever it contains.
			return DojoIPCMessages.Dojo_Events;
		} else if (element instanceof Topic) {
			return ((Topic)element).getTopicName();
		} else if (element instanceof PublisherType) {
			PublisherType publisher = ((PublisherType)element);
			EObject container = publisher.eContainer();
			// A publisher that is not inside a JavaScriptFileType skips this branch and falls
			// through to the EMF label below. For example, file "a.js", object "btn", event
			// "onclick" and function "pub" produce "a.js||btn||onclick||pub".
			if (container instanceof JavaScriptFileType) {
				StringBuffer text = new StringBuffer();
				text.append(((JavaScriptFileType)container).getFileName());
				text.append(SEPARATER_STRING).append(publisher.getObject());
				text.append(SEPARATER_STRING).append(publisher.getEvent());
				text.append(SEPARATER_STRING).append(publisher.getPublisherFunction());
				return text.toString();
			}
		} else if (element instanceof SubscriberType) {
			SubscriberType subscriber = ((SubscriberType)element);
			EObject container = ((SubscriberType)element).eContainer();
			// A subscriber label has only the file name and the function, for example
			// "a.js||onTopic". Without a JavaScriptFileType container it too falls through to the
			// EMF label.
			if (container instanceof JavaScriptFileType) {
				StringBuffer text = new StringBuffer();
				text.append(((JavaScriptFileType)container).getFileName());
				text.append(SEPARATER_STRING).append(subscriber.getSubscriberFunction());
				return text.toString();
			}
		}
		
		String retVal = ""; //$NON-NLS-1$
		// The empty default is always replaced by the EMF provider's text for the element.
		retVal = labelProvider.getText(element);


		return retVal;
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
		// The label provider is released before the factories it was built on.
		labelProvider.dispose();
		if (composedAdapterFactory != null)
			composedAdapterFactory.dispose();
		if (topologyItemAdapterFactory != null)
			topologyItemAdapterFactory.dispose();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning true means a change to any property makes the viewer relabel the element.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
