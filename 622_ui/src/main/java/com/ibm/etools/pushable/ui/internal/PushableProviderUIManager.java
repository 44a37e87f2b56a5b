package com.ibm.etools.pushable.ui.internal;

import com.ibm.etools.pushable.internal.PushableProviderManager;

import java.util.HashMap;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The viewer side of the remote transfer providers: a fresh content or label provider, of the
 * class a provider registers as contentProvider or labelProvider, for each viewer that shows its
 * remote resources.
 */
public class PushableProviderUIManager extends PushableProviderManager {

	/**
	 * A new content provider of the provider with that id; null when it registers none or its
	 * class cannot be made.
	 */
	public static ITreeContentProvider getNewContentProviderById(String id) {
		return (ITreeContentProvider) newInstance(contentProviderMap, id);
	}

	/**
	 * A new label provider of the provider with that id; null when it registers none or its class
	 * cannot be made.
	 */
	public static ILabelProvider getNewLabelProviderById(String id) {
		return (ILabelProvider) newInstance(labelProviderMap, id);
	}

	private static Object newInstance(HashMap<String, Class> classes, String id) {
		Class c = classes == null || id == null ? null : classes.get(id);
		if (c == null)
			return null;
		try {
			return c.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
}
