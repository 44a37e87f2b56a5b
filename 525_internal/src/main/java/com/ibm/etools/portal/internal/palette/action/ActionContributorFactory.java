/*
 * Keeps one shared registry that maps an id to an ActionContributor that is created only when
 * first needed. Callers register an id together with a class name and the configuration element
 * that declared it. The class is loaded and instantiated on the first getContributor call for that
 * id, from the bundle named by the declaring extension's namespace. After that, the instance is
 * cached in the id's entry.
 */
package com.ibm.etools.portal.internal.palette.action;

import com.ibm.etools.portal.internal.palette.ActionContributor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class ActionContributorFactory {

	/**
	 * Holds what is needed to create one contributor later, plus the cached instance once it
	 * exists.
	 */
	private class ActionContributorEntry {
		private String classname;
		private ActionContributor contrib;
		private IConfigurationElement elem;
		
		private ActionContributorEntry(String classname, IConfigurationElement elem) {
			super();
			this.classname = classname;
			this.elem = elem;
		}
		
		ActionContributor getContributor() {
			// A failed load leaves contrib null, so every later call retries the whole load
			// instead of remembering the failure.
			if(contrib == null) {
				if(elem != null) {
					Bundle bundle = Platform.getBundle(elem.getDeclaringExtension().getNamespaceIdentifier());
					if(bundle != null) {
						if(classname != null) {
							try {
								Class clazz = bundle.loadClass(classname);
								if(clazz != null) {
									// newInstance needs an accessible no-argument constructor; a
									// loaded class that is not an ActionContributor ends in the
									// ClassCastException branch, and the result is null.
									contrib = (ActionContributor) clazz.newInstance();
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

	private static ActionContributorFactory instance = null;
	Map mapIDtoContributor = null;	

	private ActionContributorFactory() {
		super();
		mapIDtoContributor = new HashMap();
	}

	public static ActionContributorFactory getInstance() {
		// The unsynchronized check skips locking once the instance exists; the second check inside
		// the lock stops two threads that both saw null from each creating a factory.
		if (instance == null) {
			synchronized(ActionContributorFactory.class) {
				if (instance == null) {
					instance = new ActionContributorFactory();
				}
			}
		}
		return instance;
	}
	
	public void addContributor(String id, String classname, IConfigurationElement element) {
		if(this.mapIDtoContributor != null && id != null) {
			Object obj = this.mapIDtoContributor.get(id);
			// Registering an id again discards the old entry and any instance it had created; if
			// the new class name or element is null, the id is left with no entry at all.
			if(obj != null) {
				this.mapIDtoContributor.remove(id);
			}
			if(classname != null && element != null) {
				this.mapIDtoContributor.put(id, new ActionContributorEntry(classname, element));
			}
		}
	}
	
	public ActionContributor getContributor(String id) {
		ActionContributor contrib = null;
		if(this.mapIDtoContributor != null) {
			ActionContributorEntry ace;
			try {
				ace = (ActionContributorEntry)this.mapIDtoContributor.get(id);
			} catch (ClassCastException e) {
				ace = null;
			}
			// Unknown ids give no entry, so the result is null without loading anything.
			if(ace != null) {
				contrib = ace.getContributor();
			}
		}
		return contrib;
	}
}
