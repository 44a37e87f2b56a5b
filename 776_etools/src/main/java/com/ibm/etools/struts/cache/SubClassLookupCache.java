/*
 * Answers, per virtual component, whether one fully qualified class name extends another, using
 * the Java model of the component's project, and remembers each answer. The static entry points
 * share one map from component to cache instance. isSubclass checks the positive and negative memo
 * maps (keyed by parent, holding sets of subclass names) before walking the supertype hierarchy
 * and recording the result. Queried names and source-backed superclasses also go into a set that
 * isReferencedClass reads. markValidateAll drops both memo maps and flags the cache complete,
 * while dispose clears all of it.
 */
package com.ibm.etools.struts.cache;

import com.ibm.etools.struts.StrutsPlugin;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SubClassLookupCache {
	/**
	 * Holds one cache per component for the life of the class, and nothing here removes an entry.
	 */
	private static HashMap cacheManagers = new HashMap();
	private boolean completeCache = false;
	private HashSet allCache = null;
	private HashMap isSubclassCache = null;
	private HashMap notSubclassCache = null;
	private IVirtualComponent component = null;

	private SubClassLookupCache(IVirtualComponent component) {
		super();
		this.component = component;
	}
	
	/**
	 * With create false this returns null when the component has no cache yet.
	 */
	public static SubClassLookupCache getSubClassLookupCache(IVirtualComponent component, boolean create) {
		SubClassLookupCache cache = (SubClassLookupCache) cacheManagers.get(component);
		if (cache == null && create) {
			cache = new SubClassLookupCache(component);
			cacheManagers.put(component, cache);
		}
		return cache;	
	}

	/**
	 * True only after markValidateAll and until dispose resets the flag.
	 */
	public static boolean isCachValid(IVirtualComponent component) {
		SubClassLookupCache cache = (SubClassLookupCache) cacheManagers.get(component);
		if (cache == null) return false;
		return cache.completeCache;
	}
	
	/**
	 * Reads the name set without creating a cache, so an unseen component gives false.
	 */
	public static boolean isReferencedClass(
		IVirtualComponent component,
		String className) {
		SubClassLookupCache cache =
			(SubClassLookupCache) cacheManagers.get(component);
		if (cache == null || cache.allCache == null)
			return false;
		return cache.allCache.contains(className);
	}

	public static boolean isSubclass(
		IVirtualComponent component,
		String subClassName,
		String parentClass) {
		SubClassLookupCache cache =
			getSubClassLookupCache(component, true);
		if (cache == null) {
			return true;
		}
		return cache.isSubclass(subClassName, parentClass);
	}

	/**
	 * The map is created lazily and returned, so callers must assign the result back to their
	 * field.
	 */
	private HashMap addToCache(
		HashMap cache,
		String subClassName,
		String parentClass) {
		if (cache == null)
			cache = new HashMap();

		HashSet cachedSubclass = (HashSet) cache.get(parentClass);
		if (cachedSubclass == null) {
			cachedSubclass = new HashSet();
			cache.put(parentClass, cachedSubclass);
		}
		cachedSubclass.add(subClassName);
		return cache;
	}

	/**
	 * Adds only the superclasses before position index, which are those between the target and the
	 * matched parent: with index 2, elements 0 and 1 are added.
	 */
	private void addTypeHierarchy(int index, IType[] superclasses) {
		for (int j = 0; j < index; j++) {
			allCache.add(superclasses[j].getFullyQualifiedName());
		}
	}

	public void dispose() {
		this.isSubclassCache = null;	
		this.notSubclassCache = null;
		this.allCache = null;
		this.completeCache = false;
	}
	
	private boolean isContained(HashMap cache, String subClassName, String parentClass) {
		if (cache != null) {
			HashSet cachedSubclass = (HashSet) cache.get(parentClass);
			if (cachedSubclass != null) {
				return cachedSubclass.contains(subClassName);
			}
		}
		return false;
	}

	/**
	 * Supertypes are matched by fully qualified name, nearest first. This relies on allCache
	 * already existing, which isSubclass ensures before any call reaches here.
	 */
	private boolean isExtenderOf(IType targetClass, String parentClass) {
		if (targetClass.getFullyQualifiedName().equals(parentClass))
			return true;

		try {
			ITypeHierarchy hierarchy = targetClass.newSupertypeHierarchy(null);
			IType[] superclasses = hierarchy.getAllSuperclasses(targetClass);
			for (int i = 0; i < superclasses.length; i++) {
				if (superclasses[i].getFullyQualifiedName().equals(parentClass)) {
					addTypeHierarchy(i, superclasses);
					return true;
				}
				// Records only superclasses whose underlying resource is a .java file; binary
				// supertypes are skipped.
				if (superclasses[i].getUnderlyingResource() != null && "java".equals(superclasses[i].getUnderlyingResource().getFileExtension())) {
					allCache.add(superclasses[i].getFullyQualifiedName());			
				}			
			}			
			return false;
		} catch (JavaModelException jme) {
			// A model failure is logged and reported as not a subclass.
			StrutsPlugin.getLogger().log(jme);
		}
		return false;
	}

	public boolean isSubclass(String subClassName, String parentClass) {
		// Not interested in these cases.
		if (subClassName == null || parentClass == null)
			return true;

		if (allCache == null) {
			allCache = new HashSet();
		}
		// The subclass name is recorded before any memo lookup, so repeated queries still mark it
		// as referenced.
		allCache.add(subClassName);

		if (isContained(isSubclassCache, subClassName, parentClass)) {
			return true;
		}
		if ((isContained(notSubclassCache, subClassName, parentClass))) {
			return false;
		}

		// Cases that cannot be resolved also come back true here and are memoized as positive.
		if (isValidSubClass(subClassName, parentClass)) {
			isSubclassCache =
				addToCache(isSubclassCache, subClassName, parentClass);
			return true;
		}
		
		notSubclassCache = addToCache(notSubclassCache, subClassName, parentClass);
		return false;
	}

	private boolean isValidProject(IProject project) {
		if (project == null || 
			!project.exists() ||
			!project.isAccessible()) {
				return false;			
		}
		return true;	
	}

	private boolean isValidSubClass(String subClassName, String parentClass) {
		// An empty parent name, or a class compared with itself, counts as a match.
		if (parentClass == null || parentClass.length() == 0)
			return true;

		if (parentClass.equals(subClassName))
			return true;

		IProject project = this.component.getProject();
		if (isValidProject(project)) {
			IJavaProject javaProject = JavaCore.create(project);

			if (javaProject != null) {
				try {
					IType targetClassType =	javaProject.findType(subClassName);

					if (targetClassType == null) {
						// A type the project cannot find is accepted rather than rejected.
						return true;
					} 
					if (isExtenderOf(targetClassType, parentClass)) {
						return true;
					}
					return false;						
				} catch (JavaModelException jme) {
					// could go foul if project is being closed or is unsynced
					if (isValidProject(project)) {
						StrutsPlugin.getLogger().log(jme);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Forces later queries to recompute while keeping the collected name set.
	 */
	public void markValidateAll() {
		isSubclassCache = null;
		notSubclassCache = null;
		completeCache = true;	
	}
}
