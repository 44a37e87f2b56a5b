/*
 * Keeps one shared registry that maps an id to a FeedbackContributor, instantiated on first
 * request. addContributor stores the class name with its declaring configuration element.
 * getContributor loads that class through the bundle whose symbolic name is the extension's
 * namespace, creates an instance and caches it in the entry for later calls. Any failure yields
 * null.
 */
package com.ibm.etools.portal.internal.palette.action;

import com.ibm.etools.portal.internal.palette.FeedbackContributor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class FeedbackContributorFactory {

	/**
	 * Pairs the deferred class name and element with the instance created from them.
	 */
	private class FeedbackContributorEntry {
		private String classname;
		private FeedbackContributor contrib;
		private IConfigurationElement elem;
		
		private FeedbackContributorEntry(String classname, IConfigurationElement elem) {
			super();
			this.classname = classname;
			this.elem = elem;
		}
		
		FeedbackContributor getContributor() {
			// Only a successful load is cached; after a failure contrib stays null and the next
			// request tries again.
			if(contrib == null) {
				if(elem != null) {
					Bundle bundle = Platform.getBundle(elem.getDeclaringExtension().getNamespaceIdentifier());
					if(bundle != null) {
						if(classname != null) {
							try {
								Class clazz = bundle.loadClass(classname);
								if(clazz != null) {
									// The class must have an accessible no-argument constructor
									// and implement FeedbackContributor, otherwise one of the
									// catch branches leaves the result null.
									contrib = (FeedbackContributor) clazz.newInstance();
								}
							} catch (NullPointerException e) {
								contrib = null;
							} catch (ClassNotFoundException e) {
								contrib = null;
							} catch (InstantiationException e) {
								contrib = null;
							} catch (IllegalAccessException e) {
								contrib = null;
							} catch (ClassCastException e) {
								contrib = null;
							}
						}
					}
				}
			}
			return contrib;
		}
	}

	private static FeedbackContributorFactory instance = null;
	Map mapIDtoContributor = null;	

	private FeedbackContributorFactory() {
		super();
		mapIDtoContributor = new HashMap();
	}

	public static FeedbackContributorFactory getInstance() {
		// Outer check avoids the lock after creation; the inner one keeps two racing first callers
		// from each constructing an instance.
		if (instance == null) {
			synchronized(FeedbackContributorFactory.class) {
				if (instance == null) {
					instance = new FeedbackContributorFactory();
				}
			}
		}
		return instance;
	}
	
	public void addContributor(String id, String classname, IConfigurationElement element) {
		if(this.mapIDtoContributor != null && id != null) {
			Object obj = this.mapIDtoContributor.get(id);
			// A repeated id replaces the earlier entry and its cached instance; a null class name
			// or element removes the id instead of storing a new entry.
			if(obj != null) {
				this.mapIDtoContributor.remove(id);
			}
			if(classname != null && element != null) {
				this.mapIDtoContributor.put(id, new FeedbackContributorEntry(classname, element));
			}
		}
	}
	
	public FeedbackContributor getContributor(String id) {
		FeedbackContributor contrib = null;
		if(this.mapIDtoContributor != null) {
			FeedbackContributorEntry ace;
			try {
				ace = (FeedbackContributorEntry)this.mapIDtoContributor.get(id);
			} catch (ClassCastException e) {
				ace = null;
			}
			// An id never registered, or removed, returns null here.
			if(ace != null) {
				contrib = ace.getContributor();
			}
		}
		return contrib;
	}
}
