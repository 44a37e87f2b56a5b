package com.ibm.etools.portlet.ui.provider;

import com.ibm.etools.portal.model.PortletObject;
import com.ibm.etools.portlet.ui.PortletUIPlugin;

import java.util.Iterator;
import java.util.List;

public class PortletItemLabelProviderUtil
{
	/*
	 * Returns a default portlet icon when a label provider is not registered for a portlet.
	 */
	public static Object getDefaultPortletImage()
	{
		return PortletUIPlugin.getDefault().getImage("obj16/PortletType");
	}

	/**
	 * Asks the label provider to returns the image of the object.
	 * 
	 * @param object
	 *            the object of which the image is returned
	 * @param listener
	 *            the state change listener
	 * @return the image of the object
	 */
	public static Object getImage(Object object, PortletItemStateChangeListener listener)
	{
		Object image = null;
		// Portlet objects get the default icon unless a provider returns a non-null image.
		if (object instanceof PortletObject)
		{
			image = getDefaultPortletImage();
		}
		List providers = PortletItemLabelProviderRegistryReader.getInstance().getProviders();
		Iterator iter = providers.iterator();
		while (iter.hasNext())
		{
			PortletItemLabelProvider p = (PortletItemLabelProvider) iter.next();
			// Each provider tried is given the listener before being asked.
			p.addStateChangeListener(object, listener);
			Object o = p.getImage(object);
			if (o != null)
			{
				image = o;
				break;
			}
		}
		return image;
	}

	/**
	 * Asks the label provider of the selected object to return the text
	 * representation of the object. Also sets the state change listener
	 * to the object.
	 * 
	 * @param object
	 *            the object of which the text is returned
	 * @param listener
	 *            the state change listener
	 * @return the text of the object
	 */
	public static String getText(Object object, PortletItemStateChangeListener listener)
	{
		String text = null;
		// The portlet's own name is the fallback; the first provider with non-null text overrides
		// it, and other objects get null if none answers.
		if (object instanceof PortletObject)
		{
			text = ((PortletObject) object).getName();
		}
		List providers = PortletItemLabelProviderRegistryReader.getInstance().getProviders();
		Iterator iter = providers.iterator();
		while (iter.hasNext())
		{
			PortletItemLabelProvider p = (PortletItemLabelProvider) iter.next();
			p.addStateChangeListener(object, listener);
			String result = p.getText(object);
			if (result != null)
			{
				text = result;
				break;
			}
		}
		return text;
	}

	/**
	 * Takes the state change listener off the object in every registered label provider.
	 */
	public static void removeListeners(Object object, PortletItemStateChangeListener listener)
	{
		Iterator iter = PortletItemLabelProviderRegistryReader.getInstance().getProviders().iterator();
		while (iter.hasNext())
		{
			((PortletItemLabelProvider) iter.next()).removeStateChangeListener(object, listener);
		}
	}
}
