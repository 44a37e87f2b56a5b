/*
 * Supplies the text of a page-icon label by wrapping a label provider contributed through an
 * extension element. The element's "targetType" attribute decides which site component types it
 * answers for. The class named by "providerClass" is only created on first use; listeners added
 * before then are held here and handed over to it at that point. updateFigure sets the label text
 * and keeps its tooltip in step with it. When the element's "type" is "resourcelabel", the
 * contributed provider is wrapped so that it is asked about the component's existing resource
 * instead of the element itself.
 */
package com.ibm.etools.siteedit.site.pageicon;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.site.contributions.SiteComponentProxyUtil;
import com.ibm.etools.siteedit.site.contributions.SiteComponentResourceProxy;
import com.ibm.etools.siteedit.site.contributions.SiteLabelProviderChangedEvent;
import com.ibm.etools.siteedit.site.contributions.internal.ISiteActionExtensionIdentifiers;
import com.ibm.etools.siteedit.site.figures.SiteLabel;
import com.ibm.etools.siteedit.site.model.SiteComponentType;

import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

final class PageIconContentFigureProviderForLabel implements
		IPageIconContentFigureProvider, ISiteActionExtensionIdentifiers {

	// Set label provider
	private ILabelProvider labelProvider;
	/**
	 * Holds listeners added before the label provider exists. getLabelProvider moves them to the
	 * provider and sets this field to null, so after that point listeners go straight to the
	 * provider.
	 */
	private ListenerList listenerList = new ListenerList();
	private IConfigurationElement configElement;
	/**
	 * Holds the toString forms of the matching SiteComponentType constants, looked up in
	 * isElementFor with what the proxy's getSiteComponentType returns.
	 */
	private Collection availableTypeStrings;

	PageIconContentFigureProviderForLabel(IConfigurationElement configElement) {
        Assert.isNotNull(configElement);
		this.configElement = configElement;
		//Check target site component types
		availableTypeStrings = PageIconContentFigureProviderForLabel.getSiteComponentTypes(configElement, "targetType");
	}

	public IFigure createFigure(Object element) {
		// Starts without text; updateFigure fills it from the result of prepareForUpdateFigure.
		SiteLabel result = new SiteLabel(-1);
		return result;
	}

	public boolean isElementFor(Object element) {
        SiteComponentResourceProxy proxy = SiteComponentProxyUtil.getResourceProxy(element);
        // An element that resolves to no resource proxy is never handled, whatever its type.
        if(proxy != null && availableTypeStrings.contains(proxy.getSiteComponentType())) {
            return true;
        }
		return false;
	}

	public Object prepareForUpdateFigure(Object element) {
        // Creates the label provider on first call. The text may be null, which updateFigure
        // treats like an empty string.
        return getLabelProvider().getText(element);
    }

	public void updateFigure(Object element, Object resultOfPrepare, IFigure figure) {
        String text = (String)resultOfPrepare;
        ((Label)figure).setText(text);
        // Null or empty text hides and detaches any tooltip, so a blank label shows none.
        // Otherwise a tooltip label is created once and then reused, showing the same text as the
        // figure.
        if(text == null || text.length() == 0) {
            if(figure.getToolTip() != null) {
                figure.getToolTip().setVisible(false);
                figure.setToolTip(null);
            }
        } else {
            if(figure.getToolTip() == null) {
                figure.setToolTip(new Label());
            }
            ((Label)figure.getToolTip()).setText(text);
        }
	}

	public void dispose() {
		if(labelProvider != null) {
			labelProvider.dispose();
		}
		// listenerList is already null once the provider has been created, so only listeners still
		// waiting for a provider are cleared here.
		if(listenerList != null) { 
			listenerList.clear();
		}
	}

	public boolean isLabelProperty(Object element, String property) {
		return getLabelProvider().isLabelProperty(element, property);
	}

	public synchronized void addListener(ILabelProviderListener listener) {
		// Shares the lock with getLabelProvider, so a listener cannot land in the buffer after its
		// contents have been moved to the provider and be lost.
		if(labelProvider == null) {
			listenerList.add(listener);
		} else {
			getLabelProvider().addListener(listener);
		} 
	}

	public synchronized void removeListener(ILabelProviderListener listener) {
		if(labelProvider == null) {
			listenerList.remove(listener);
		} else {
			getLabelProvider().removeListener(listener);
		} 
	}

	private synchronized ILabelProvider getLabelProvider() {
		if(labelProvider == null) {
			// Never null: on failure this is the shared NULL_PROVIDER, which ignores the listeners
			// handed to it below.
			labelProvider = createLabelProvider(configElement);
			// For transitiveness of listeners.
			Object[] listeners = listenerList.getListeners();
			for(int i = 0; i < listeners.length; i++) {
				labelProvider.addListener((ILabelProviderListener)listeners[i]);
			}
			// Listeners are now held by the label provider.
			listenerList = null;
		}
		return labelProvider;
	}

	private ILabelProvider createLabelProvider(IConfigurationElement element) {
		ILabelProvider result = null;
		// Create ILabelProvider from contributed extension
		try {
			// Instantiates the class named in the "providerClass" attribute, throwing
			// CoreException if that fails.
			Object executable = element.createExecutableExtension("providerClass");
			if(!(executable instanceof ILabelProvider)) {
				String message = "Incompatible class {0} to ILabelProvider is specified at {1} extension element.";
				Logger.log(NLS.bind(message, 
							 					executable.getClass().getName(),
							 					element.getName()));
				// Falls back to the no-op provider, so labels for this contribution stay blank
				// instead of failing.
				return NULL_PROVIDER;
			}
			result = (ILabelProvider)executable;
		} catch(CoreException e) {
			Logger.log(e);
			return NULL_PROVIDER;
		} 
		// Create proxy class if required
		if("resourcelabel".equals(element.getAttribute("type"))) {
			result = new ResourceLabelProviderProxy(result);
		}
		return result;
	}

	/**
	 * Adapts a label provider written for IResource objects to site elements. Each query maps the
	 * element to its component's resource and answers null or false when there is none. It listens
	 * to the delegate and re-fires the delegate's changes to its own listeners as ChangedEvent.
	 */
	static class ResourceLabelProviderProxy implements ILabelProvider, ILabelProviderListener {
		private ListenerList listenerList = new ListenerList();
		private ILabelProvider delegate;

		ResourceLabelProviderProxy(ILabelProvider labelProviderForResource) {
	        Assert.isNotNull(labelProviderForResource);
			delegate = labelProviderForResource;
			delegate.addListener(this);
		}
		
		private class ChangedEvent extends SiteLabelProviderChangedEvent{
			private static final long serialVersionUID = -4628175976901512324L;
			public ChangedEvent(IBaseLabelProvider source, Object[] changedResources) {
				super(source, changedResources);
			}
			
			/**
			 * Compares the element's resource with the changed resource by equals()
			 */
			protected boolean isAffectedElementFor(Object element, Object changedResource) {
                // Matches when the element's existing resource equals the changed resource. An
                // element with no resource, or with a resource that no longer exists, never
                // matches.
                IResource res = getResourceProperty(element);
                if(res != null && res.equals(changedResource)) {
                    return true;
                }
				return false;
			}
		}
		
		protected IResource getResourceProperty(Object element) {
            SiteComponentResourceProxy res = SiteComponentProxyUtil.getResourceProxy(element);
            IResource r = res == null ? null : res.getSiteComponentResource();
            // Missing proxy, missing resource and a resource for which exists() is false all give
            // null.
            return r != null ? (r.exists() ? r : null) : null;
		}
		
		protected void firePropertyChangedEvent(Object[] changedResources) {
			this.fireLabelProviderChanged(new ChangedEvent(this, changedResources));
		}
		
		protected void fireLabelProviderChanged(final LabelProviderChangedEvent event) {
			Object[] listeners = listenerList.getListeners();
			for(int i = 0; i < listeners.length; i++) {
				final ILabelProviderListener listener = (ILabelProviderListener) listeners[i];
				// SafeRunnable catches and reports an exception from one listener, so the
				// remaining listeners are still notified.
				SafeRunnable.run(new SafeRunnable() {
					public void run() {
						listener.labelProviderChanged(event);
					}
				});
			}
		}

		public Image getImage(Object element) {
			IResource res = getResourceProperty(element);
			return res == null ? null : delegate.getImage(res);
		}

		public String getText(Object element) {
			IResource res = getResourceProperty(element);
			return res == null ? null : delegate.getText(res);
		}

		public void addListener(ILabelProviderListener listener) {
			listenerList.add(listener);
		}

		public void removeListener(ILabelProviderListener listener) {
			listenerList.remove(listener);
		}

		public boolean isLabelProperty(Object element, String property) {
			IResource res = getResourceProperty(element);
            if(res != null && delegate.isLabelProperty(res, property)) {
                return true;
            }
			return false;
		}

		public void dispose() {
			// Unregisters first, so the delegate no longer calls back into this proxy while it is
			// being disposed.
			delegate.removeListener(this);
			delegate.dispose();
			delegate = null; //Set null for GC
			listenerList.clear();
		}

		public void labelProviderChanged(LabelProviderChangedEvent event) {
			// The delegate's changed elements are resources, and they are passed on as the changed
			// resources of the new event.
			firePropertyChangedEvent(event.getElements());
		}
	}

	/**
	 * One instance is shared by all providers as the fallback when the contributed class cannot be
	 * created or is not an ILabelProvider.
	 */
	private static ILabelProvider NULL_PROVIDER = new NullLabelProvider();

	private static class NullLabelProvider implements ILabelProvider {
		public Image getImage(Object element) {
			return null;
		}
		public String getText(Object element) {
			return null;
		}
		public void addListener(ILabelProviderListener listener) {
		}
		public void dispose() {
		}
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}
		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Splits the attribute on commas and whitespace and keeps the tokens that equal a type's
	 * toString, ignoring case. A missing attribute counts as "page". For example, "a,,b" yields
	 * the two tokens "a" and "b", because StringTokenizer skips empty tokens.
	 */
	protected static Collection getSiteComponentTypes(IConfigurationElement element, String attribute) {
		final SiteComponentType[] all = {
				SiteComponentType.GROUP,
				SiteComponentType.LINK,
				SiteComponentType.PAGE,
				SiteComponentType.SHAREDPAGE
		};
		String value = element.getAttribute(attribute);
		if(value == null) {
			value = "page";
		}
		HashSet result = new HashSet(4);
		StringTokenizer tokenizer = new StringTokenizer(value, ", \t\n\r\f", false);
		while(tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			token = token.trim();
			for(int i = 0; i < all.length; i++) {
				// A token that matches no type reaches the last iteration without a break and is
				// logged at level 2, then ignored. Repeated tokens collapse in the set.
				if(token.equalsIgnoreCase(all[i].toString())) {
					result.add(all[i].toString());
					break;
				} else if (i == all.length - 1) {
					String message = "Not supported SiteComponentType {0} siepcified at {1} extension element.";
					Logger.log(2, NLS.bind(message, token, element.getName()));
				}
			}
		}
		return result;
	}

}
