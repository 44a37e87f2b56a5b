// The page designer palette's registry of feedback contributors (com.ibm.etools.webedit.palette.action, held by no part;
// written for the build): the palette reader registers each contributor element by its id and class name; the class
// is loaded from the contributing bundle and made once, on the first request for it.
package com.ibm.etools.webedit.palette.action;

import com.ibm.etools.webedit.palette.FeedbackContributor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class FeedbackContributorFactory {

	private static final FeedbackContributorFactory INSTANCE = new FeedbackContributorFactory();

	/** id -> { class name, contributing element, made contributor (null until made) } */
	private final Map<String, Object[]> entries = new HashMap<String, Object[]>();

	private FeedbackContributorFactory() {
	}

	public static FeedbackContributorFactory getInstance() {
		return INSTANCE;
	}

	/** Registers (or replaces) the contributor of the id; a null class name or element only removes the id. */
	public synchronized void addContributor(String id, String className, IConfigurationElement element) {
		if (id == null)
			return;
		entries.remove(id);
		if (className != null && element != null)
			entries.put(id, new Object[] { className, element, null });
	}

	/** @return the contributor registered under the id, or null when there is none or it cannot be made */
	public synchronized FeedbackContributor getContributor(String id) {
		Object[] entry = id != null ? entries.get(id) : null;
		if (entry == null)
			return null;
		if (entry[2] == null) {
			IConfigurationElement element = (IConfigurationElement) entry[1];
			Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespaceIdentifier());
			if (bundle != null) {
				try {
					entry[2] = (FeedbackContributor) bundle.loadClass((String) entry[0]).newInstance();
				} catch (ClassNotFoundException e) {
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				} catch (ClassCastException e) {
				}
			}
		}
		return (FeedbackContributor) entry[2];
	}
}
