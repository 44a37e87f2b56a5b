package com.ibm.etools.portlet.dojo.ipc.model.events.provider;

import com.ibm.etools.portlet.dojo.ipc.IPCPlugin;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;
import com.ibm.etools.portlet.dojo.ipc.model.events.util.EventsAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Label item providers of the Dojo events model (the .dojoEventsMap.xmi the IPC builder writes):
 * a text made of each object's own fields and the icon icons/full/obj16/&lt;type&gt;.gif of the IPC
 * bundle. One provider per model type is shared by all objects of that type.
 */
public class EventsItemProviderAdapterFactory extends EventsAdapterFactory implements ComposeableAdapterFactory,
		IChangeNotifier, IDisposable {

	protected ComposedAdapterFactory parentAdapterFactory;

	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	private final Collection<EventsItemProvider> providers = new ArrayList<EventsItemProvider>();

	private EventsItemProvider dojoEvents, javaScriptFile, function, publisher, subscriber, documentRoot;

	public EventsItemProviderAdapterFactory() {
		supportedTypes.add(IItemLabelProvider.class);
	}

	private EventsItemProvider newProvider() {
		EventsItemProvider provider = new EventsItemProvider(this);
		providers.add(provider);
		return provider;
	}

	public Adapter createDojoEventsTypeAdapter() {
		return dojoEvents != null ? dojoEvents : (dojoEvents = newProvider());
	}

	public Adapter createJavaScriptFileTypeAdapter() {
		return javaScriptFile != null ? javaScriptFile : (javaScriptFile = newProvider());
	}

	public Adapter createFunctionTypeAdapter() {
		return function != null ? function : (function = newProvider());
	}

	public Adapter createPublisherTypeAdapter() {
		return publisher != null ? publisher : (publisher = newProvider());
	}

	public Adapter createSubscriberTypeAdapter() {
		return subscriber != null ? subscriber : (subscriber = newProvider());
	}

	public Adapter createDocumentRootAdapter() {
		return documentRoot != null ? documentRoot : (documentRoot = newProvider());
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class<?>) || ((Class<?>) type).isInstance(adapter)) {
				return adapter;
			}
		}
		return null;
	}

	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	public void fireNotifyChanged(Notification notification) {
		changeNotifier.fireNotifyChanged(notification);
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	public void dispose() {
		for (EventsItemProvider provider : providers) {
			provider.dispose();
		}
		providers.clear();
	}

	/** Text and icon of any events model object. */
	static class EventsItemProvider extends ItemProviderAdapter implements IItemLabelProvider {

		EventsItemProvider(EventsItemProviderAdapterFactory factory) {
			super(factory);
		}

		public String getText(Object object) {
			if (object instanceof PublisherType) {
				PublisherType p = (PublisherType) object;
				return join(p.getObject(), p.getEvent(), p.getPublisherFunction());
			} else if (object instanceof SubscriberType) {
				SubscriberType s = (SubscriberType) object;
				return join(s.getTopicName(), s.getSubscriberFunction());
			} else if (object instanceof FunctionType) {
				return nonNull(((FunctionType) object).getFunctionName());
			} else if (object instanceof JavaScriptFileType) {
				return nonNull(((JavaScriptFileType) object).getFileName());
			} else if (object instanceof DojoEventsType) {
				return ((EObject) object).eClass().getName();
			}
			return ""; //$NON-NLS-1$
		}

		public Object getImage(Object object) {
			if (!(object instanceof EObject) || IPCPlugin.getDefault() == null) {
				return null;
			}
			return IPCPlugin.getDefault().getBundle().getEntry("icons/full/obj16/" + ((EObject) object).eClass().getName() + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		private static String join(String... parts) {
			StringBuilder sb = new StringBuilder();
			for (String part : parts) {
				if (part != null && part.length() > 0) {
					if (sb.length() > 0) {
						sb.append(' ');
					}
					sb.append(part);
				}
			}
			return sb.toString();
		}

		private static String nonNull(String s) {
			return s == null ? "" : s; //$NON-NLS-1$
		}
	}
}
