/*
 * Keeps the numeric "ordinal" parameters that order portal topology elements among their siblings,
 * and gives elements fresh unique names. For a navigation element, the ordinal sits on the layout
 * element it references, or failing that on the application element of its first navigation
 * content; containers and windows carry their own. Ordinals are stored as strings and parsed, so a
 * value that does not parse is skipped or left unchanged instead of raising an error. Renaming
 * comes in two forms: direct setters that change the model at once, and builders that append set
 * and remove-parameter commands to a compound command for an editing domain.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Has only static methods and no fields, so it carries no state between calls.
 */
public class CommandUtil {
	/**
	 * get ordinal of from list at index
	 * 
	 * @param owner list
	 * @param index index
	 * @return ordinal number
	 */
	public static int getOrdinal(Object owner, int index) {
		// Read only: no sibling ordinal is changed.
		return getOrdinal(owner, index, false);
	}
	
	/**
	 * get ordinal of from list at index and reassign ordinal values of all subsequent ordinals.
	 * 
	 * @param owner list
	 * @param index index
	 * @param reAssign true if the ordinal values should be reassigned [index...last]
	 * @return ordinal number
	 */
	public static int getOrdinal(Object owner, int index, boolean reAssign) {
		// Default when the owner is not one of the four handled types or has no children, so the
		// first child gets ordinal 100.
		int ordinal = 100;
		EList list = null;
		
		// compute ordinal
		if (owner instanceof IbmPortalTopology) {
			list = ((IbmPortalTopology)owner).getNavigationElement();
		} else if (owner instanceof NavigationElement) {
			list = ((NavigationElement)owner).getNavigationElement();
		} else if (owner instanceof LayoutElement) {
			list = ((LayoutElement)owner).getContainer();
		} else if (owner instanceof Container) {
			// A container's children are its nested containers, and its windows are used only when
			// it has none; a container holding both is ordered by its containers alone.
			list = ((Container)owner).getContainer();
			if (list == null || list.isEmpty()) {
				list = ((Container)owner).getWindow();
			}
		}
		if (list != null && !list.isEmpty()) {
			ordinal = getOrdinal(list, index, reAssign);
		}
		return ordinal;
	}
	
	/**
	 * Returns the ordinal a new element should take when inserted at index. Example with sibling
	 * ordinals 100, 200, 300: index 1 yields 200, and with reAssign the siblings at 1 and 2 become
	 * 300 and 400, which frees 200. Index 3, or any index out of range including a negative one,
	 * yields 300 + 100 = 400.
	 */
	private static int getOrdinal(EList list, int index, boolean reAssign) {
		int ordinal = 100;
		
		if (index >=0 && index < list.size()) {
			Object obj = list.get(index);
			try {
				// A missing or non-numeric ordinal, including the "undefined" default, throws
				// NumberFormatException here and is caught below.
				ordinal = Integer.parseInt(getOrdinal(obj));
				if (reAssign) {
					// Every sibling from index to the end moves up by 100, so the returned value
					// becomes free; a sibling whose ordinal does not parse keeps its value.
					for (int i = index; i < list.size(); i++) {
						Object o = list.get(i);
						addOrdinal(o, 100);
					}
				} else {
					return ordinal;
				}
			} catch(NumberFormatException e) {
				// Skips an unparseable sibling by trying the next index. If none of the rest
				// parse, the recursion ends in the out-of-range branch and appends after the last
				// numeric ordinal.
				return getOrdinal(list, index + 1, reAssign);
			}
		} else {
			// Append case: one step of 100 past the last parseable ordinal; if the list has none,
			// the default of 100 stands.
			String lastOrdinal = getLastOrdinal(list);
			if (lastOrdinal != null) {
				ordinal = Integer.parseInt(lastOrdinal) + 100;
			}
		}

		return ordinal;
	}
	
	/**
	 * get last ordinal from list
	 * @param list list
	 * @return ordinal value
	 */
	private static String getLastOrdinal(EList list) {
		// Scans from the end so the last numeric ordinal wins; the parse only tests the string and
		// its value is discarded.
		for (int i = list.size()-1; i >=0; i--) {
			Object obj = list.get(i);
			try {
				String ordinal = getOrdinal(obj);
				Integer.parseInt(ordinal);
				return ordinal;
			} catch(NumberFormatException e) {
			}
		}
		return null;
	}
	
	/**
	 * get ordinal for given object
	 * 
	 * @param obj object
	 * @return ordinal number
	 */
	public static String getOrdinal(Object obj) {
		// A non-numeric default for unsupported types, so callers that parse it take their
		// NumberFormatException path.
		String ordinal = "undefined"; //$NON-NLS-1$
		if (obj instanceof NavigationElement) {
			NavigationElement ne = (NavigationElement)obj;
			// The layout reference takes precedence. The application element is used only when no
			// layout element is found, and only through the first navigation content.
			LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
			if (le != null) {
				ordinal = (String) ModelUtil.getParameter(le.getParameter(), "ordinal"); //$NON-NLS-1$
			} else {
				EList ncs = ne.getNavigationContent();
				if (ncs != null && !ncs.isEmpty()) {
					NavigationContent nc = (NavigationContent) ncs.get(0);
					ApplicationElement ae = ModelUtil.getApplicationElement(ne, nc.getApplicationElementRef());
					if (ae != null) {
						ordinal = (String) ModelUtil.getParameter(ae.getParameter(), "ordinal"); //$NON-NLS-1$
					}
				}
			}
		} else if (obj instanceof Container) {
			ordinal = (String) ModelUtil.getParameter(((Container)obj).getParameter(), "ordinal"); //$NON-NLS-1$
		} else if (obj instanceof Window) {
			ordinal = (String) ModelUtil.getParameter(((Window)obj).getParameter(), "ordinal"); //$NON-NLS-1$
		}
		
		return ordinal;
	}
	
	/**
	 * add number to ordinal value of all of objects following index
	 * 
	 * @param owner owner
	 * @param index index
	 * @param n number to be added
	 */
	public static void addOrdinal(Object owner, int index, int n) {
		EList list = null;
		
		// A negative index changes nothing here, whereas getOrdinal treats it as an append.
		if (index < 0) return;
		
		// find child list
		if (owner instanceof IbmPortalTopology) {
			list = ((IbmPortalTopology)owner).getNavigationElement();
		} else if (owner instanceof NavigationElement) {
			list = ((NavigationElement)owner).getNavigationElement();
		} else if (owner instanceof LayoutElement) {
			list = ((LayoutElement)owner).getContainer();
		} else if (owner instanceof Container) {
			// Same choice of child list as getOrdinal: windows only when there are no nested
			// containers.
			list = ((Container)owner).getContainer();
			if (list == null || list.isEmpty()) {
				list = ((Container)owner).getWindow();
			}
		}
		if (list != null && !list.isEmpty()) {
			// Adds n to every child from index to the end; an index past the end changes nothing.
			for (int i = index; i < list.size(); i++) {
				Object o = list.get(i);
				addOrdinal(o, n);
			}
			return;
		}
	}
	
	/**
	 * Reads, adds n and writes back at the same place getOrdinal reads. Example: ordinal "300"
	 * with n = -100 becomes "200".
	 */
	private static void addOrdinal(Object obj, int n) {
		int ordinal = 0;
		try {
			if (obj instanceof NavigationElement) {
				NavigationElement ne = (NavigationElement)obj;
				LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
				if (le != null) {
					ordinal = Integer.parseInt((String) ModelUtil.getParameter(le.getParameter(), "ordinal")); //$NON-NLS-1$
					ModelUtil.setParameter(le.getParameter(), "ordinal", Integer.toString(ordinal + n)); //$NON-NLS-1$
				} else {
					EList ncs = ne.getNavigationContent();
					if (ncs != null && !ncs.isEmpty()) {
						NavigationContent nc = (NavigationContent) ncs.get(0);
						ApplicationElement ae = ModelUtil.getApplicationElement(ne, nc.getApplicationElementRef());
						if (ae != null) {
							// Only this path treats a missing ordinal as 0, so an application
							// element without one receives n itself. On every other path a missing
							// or non-numeric value throws before the write, and the element keeps
							// its value.
							Object param = ModelUtil.getParameter(ae.getParameter(), "ordinal"); //$NON-NLS-1$
							if (param != null) {
								ordinal = Integer.parseInt((String)param);
							}
							ModelUtil.setParameter(ae.getParameter(), "ordinal", Integer.toString(ordinal + n)); //$NON-NLS-1$
						}
					}
				}
			} else if (obj instanceof Container) {
				ordinal = Integer.parseInt((String) ModelUtil.getParameter(((Container)obj).getParameter(), "ordinal")); //$NON-NLS-1$
				ModelUtil.setParameter(((Container)obj).getParameter(), "ordinal", Integer.toString(ordinal + n)); //$NON-NLS-1$
			} else if (obj instanceof Window) {
				ordinal = Integer.parseInt((String) ModelUtil.getParameter(((Window)obj).getParameter(), "ordinal")); //$NON-NLS-1$
				ModelUtil.setParameter(((Window)obj).getParameter(), "ordinal", Integer.toString(ordinal + n)); //$NON-NLS-1$
			}
		} catch(NumberFormatException e) {
		}
	}
	
	/**
	 * set ordinal to given object
	 * 
	 * @param obj object
	 * @param n ordinal
	 */
	public static void setOrdinal(Object obj, int n) {
		// Writes the parameter that getOrdinal reads, but also accepts a layout or application
		// element directly. Other types, and navigation elements whose references find nothing,
		// are ignored.
		if (obj instanceof NavigationElement) {
			NavigationElement ne = (NavigationElement)obj;
			LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
			if (le != null) {
				ModelUtil.setParameter(le.getParameter(), "ordinal", Integer.toString(n)); //$NON-NLS-1$
			} else {
				EList ncs = ne.getNavigationContent();
				if (ncs != null && !ncs.isEmpty()) {
					NavigationContent nc = (NavigationContent) ncs.get(0);
					ApplicationElement ae = ModelUtil.getApplicationElement(ne, nc.getApplicationElementRef());
					if (ae != null) {
						ModelUtil.setParameter(ae.getParameter(), "ordinal", Integer.toString(n)); //$NON-NLS-1$
					}
				}
			}
		} else if (obj instanceof LayoutElement) {
			ModelUtil.setParameter(((LayoutElement)obj).getParameter(), "ordinal", Integer.toString(n)); //$NON-NLS-1$
		} else if (obj instanceof ApplicationElement) {
			ModelUtil.setParameter(((ApplicationElement)obj).getParameter(), "ordinal", Integer.toString(n)); //$NON-NLS-1$
		} else if (obj instanceof Container) {
			ModelUtil.setParameter(((Container)obj).getParameter(), "ordinal", Integer.toString(n)); //$NON-NLS-1$
		} else if (obj instanceof Window) {
			ModelUtil.setParameter(((Window)obj).getParameter(), "ordinal", Integer.toString(n)); //$NON-NLS-1$
		}
	}
	
	/**
	 * change ordinal of between 2 objects 
	 * 
	 * @param obj1 object1
	 * @param obj2 object2
	 */
	public static void exchangeOrdinal(Object obj1, Object obj2 ) {
		try {
			// Both values are parsed before either is written, so if one does not parse, neither
			// object changes.
			int o1 = Integer.parseInt(getOrdinal(obj1));
			int o2 = Integer.parseInt(getOrdinal(obj2));
			setOrdinal(obj1, o2);
			setOrdinal(obj2, o1);
		} catch (NumberFormatException e) {
		}
	}
	
	/**
	 * change ordinal of objects between from and to
	 * 
	 * @param list EList
	 * @param from from index
	 * @param to to index
	 */
	public static void exchangeOrdinal(EList list, int from, int to) {
		// Moves the ordinal of the element at from to position to by swapping it with each element
		// in between; the list order itself is untouched. Example with from 0, to 2 and ordinals
		// A=100, B=200, C=300: swapping A with B, then A with C, leaves A=300, B=100, C=200. Equal
		// indexes do nothing.
		if (from < to) {
			for (int i = from; i < to; i++) {
				CommandUtil.exchangeOrdinal(list.get(from), list.get(i + 1));
			}
		} else {
			for (int i = from; i > to; i--) {
				CommandUtil.exchangeOrdinal(list.get(from), list.get(i - 1));
			}
		}
	}
	
	/**
	 * change uniqueName of given collection of objects. uniqueNames of corresponding Navigation elements of 
	 * the object will be also updated.
	 * 
	 * @param collection collection of objects.
	 * @param navigations NavigationElemen
	 * @return modified collection of objects
	 */
	public static Collection changeUniqueID(Collection collection, Collection navigations) {
		for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
			changeUniqueID(iter.next(), navigations);
		}
		// The same collection is returned, with its elements changed in place.
		return collection;
	}

	/**
	 * change uniqueName of given object. uniqueNames of corresponding Navigation elements of 
	 * the object will be also updated.
	 * 
	 * @param object object
	 * @param navigations NavigationElemen
	 */
	private static void changeUniqueID(Object object, Collection navigations) {
		// The lookup must come before the rename, because it matches on the object's current
		// unique name, which the next call replaces.
		NavigationElement ne = getReferencingElement(navigations, object);
		changeUniqueID(object, ne);
	}
	
	/**
	 * change uniqueName of given object. uniqueNames of corresponding Navigation elements of 
	 * the object will be also updated.
	 * 
	 * @param ref object
	 * @param ne Navigation element referencing the object
	 */
	public static void changeUniqueID(Object ref, NavigationElement ne) {
		// Renames ref first so that its new name can be written into ne. A layout element is
		// linked through ne's layout reference, an application element through ne's first
		// navigation content. A type without a unique name yields null and leaves ne untouched.
		String newUniqueName = changeUniqueID(ref);
		if (ne != null && newUniqueName != null) {
			if (ref instanceof LayoutElement) {
				ne.setLayoutElementRef(newUniqueName);				
			} else if (ref instanceof ApplicationElement) {
				EList ncs = ne.getNavigationContent();
				NavigationContent nc = (NavigationContent) ncs.get(0);
				nc.setApplicationElementRef(newUniqueName);
			}
		}
		// Then every descendant of ref that carries an ID gets a fresh name; ref itself is not in
		// this list, since eAllContents covers contents only.
		for (Iterator iter = getAllContentsContainingID(ref).iterator(); iter.hasNext(); ) {
			changeUniqueID(iter.next());
		}
	}

	/**
	 * change uniqueName of given collection of objects and of their contents.
	 * 
	 * @param collection collection of objects.
	 * @return modified collection of objects
	 */
	public static Collection changeUniqueID(Collection collection) {
		// Renames the collection's own elements as well as all their descendants, without touching
		// any navigation reference.
		for (Iterator iter = getAllContentsContainingID(collection).iterator(); iter.hasNext(); ) {
			changeUniqueID(iter.next());
		}
		return collection;
	}
	
	/**
	 * Returns null for a null collection, or for objects other than layout and application
	 * elements.
	 */
	private static NavigationElement getReferencingElement(Collection collection, Object object) {
		if (collection != null) {
			if (object instanceof LayoutElement) {
				return getReferencingElement(collection, (LayoutElement)object);
			} else if (object instanceof ApplicationElement) {
				return getReferencingElement(collection, (ApplicationElement)object);
			}
		}
		return null;
	}
	
	/**
	 * Depth-first search through the navigation tree: the first element whose layout reference
	 * equals le's unique name wins, and its children are searched only when it does not match.
	 */
	private static NavigationElement getReferencingElement(Collection collection, LayoutElement le) {
		for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
			Object obj = iter.next();
			if (obj instanceof NavigationElement) {
				NavigationElement ne = (NavigationElement)obj;
				String ref = ne.getLayoutElementRef();
				if (ref != null && ref.equals(le.getUniqueName())) {
					return ne;
				} else {
					ne = getReferencingElement(ne.getNavigationElement(), le);
					if (ne != null) {
						return ne;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same depth-first search, matching the application reference of each element's first
	 * navigation content; elements with no navigation content are still searched below.
	 */
	private static NavigationElement getReferencingElement(Collection collection, ApplicationElement ae) {
		for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
			Object obj = iter.next();
			if (obj instanceof NavigationElement) {
				NavigationElement ne = (NavigationElement)obj;
				EList ncs = ne.getNavigationContent();
				if (ncs != null && !ncs.isEmpty()) {
					NavigationContent nc = (NavigationContent) ncs.get(0);
					String ref = nc.getApplicationElementRef();
					if (ref != null && ref.equals(ae.getUniqueName())) {
						return ne;
					}
				}
				ne = getReferencingElement(ne.getNavigationElement(), ae);
				if (ne != null) {
					return ne;
				}
			}
		}
		return null;
	}

	/**
	 * Sets a new unique name produced by ModelUtil.getUID, from a fixed word or the element's type
	 * name, and returns it; null means the object has no unique name to change.
	 */
	private static String changeUniqueID(Object object) {
		if (object instanceof NavigationElement) {
			NavigationElement obj = (NavigationElement)object;
			// For navigation elements only the attribute is set; no parameters are touched.
			obj.setUniqueName(ModelUtil.getUID("navigation")); //$NON-NLS-1$
			return obj.getUniqueName();
		} else if (object instanceof ApplicationElement) {
			ApplicationElement obj = (ApplicationElement)object;
			obj.setUniqueName(ModelUtil.getUID(obj.getType().getName()));
			// The objectid parameter is dropped and the uniquename parameter is set to the new
			// attribute value.
			ModelUtil.removeParameter(obj.getParameter(), "objectid"); //$NON-NLS-1$
			ModelUtil.setParameter(obj.getParameter(), "uniquename", obj.getUniqueName());			 //$NON-NLS-1$
			return obj.getUniqueName();
		} else if (object instanceof LayoutElement) {
			LayoutElement obj = (LayoutElement)object;
			obj.setUniqueName(ModelUtil.getUID("page")); //$NON-NLS-1$
			ModelUtil.removeParameter(obj.getParameter(), "objectid"); //$NON-NLS-1$
			ModelUtil.setParameter(obj.getParameter(), "uniquename", obj.getUniqueName());			 //$NON-NLS-1$
			return obj.getUniqueName();
		} else if (object instanceof Container) {
			Container obj = (Container)object;
			obj.setUniqueName(ModelUtil.getUID(obj.getType().getName()));
			ModelUtil.removeParameter(obj.getParameter(), "objectid"); //$NON-NLS-1$
			ModelUtil.setParameter(obj.getParameter(), "uniquename", obj.getUniqueName());			 //$NON-NLS-1$
			return obj.getUniqueName();
		} else if (object instanceof Window) {
			Window obj = (Window)object;
			obj.setUniqueName(ModelUtil.getUID("window")); //$NON-NLS-1$
			ModelUtil.removeParameter(obj.getParameter(), "objectid"); //$NON-NLS-1$
			ModelUtil.setParameter(obj.getParameter(), "uniquename", obj.getUniqueName());			 //$NON-NLS-1$
			return obj.getUniqueName();
		} else {
			return null;
		}
	}
	
	/**
	 * Gathers each collection element of the five named types, and every such descendant of each
	 * element, with parents before their contents. Descendants are collected even below elements
	 * of other types. A null or empty collection yields the immutable empty list, which callers
	 * only iterate.
	 */
	@SuppressWarnings("unchecked")
	private static List getAllContentsContainingID(Collection collection) {
		if (collection != null && !collection.isEmpty()) {
			List list = new ArrayList();
		
			for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
				Object obj = iter.next();
				if (obj instanceof NavigationElement || obj instanceof ApplicationElement || obj instanceof LayoutElement
						|| obj instanceof Container || obj instanceof Window) {
					list.add(obj);
				}
				list.addAll(getAllContentsContainingID(obj));
			}
			
			return list;
		} else {
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * eAllContents walks all contents in tree order but not the object itself; a non-EObject
	 * yields the immutable empty list.
	 */
	@SuppressWarnings("unchecked")
	private static List getAllContentsContainingID(Object object) {
		if (object instanceof EObject) {
			List list = new ArrayList();
			for (Iterator iterator = ((EObject) object).eAllContents(); iterator.hasNext();) {
				Object obj = iterator.next();
				if (obj instanceof NavigationElement || obj instanceof ApplicationElement || obj instanceof LayoutElement
						|| obj instanceof Container || obj instanceof Window) {
					list.add(obj);
				}
			}
			return list;
		} else {
			return Collections.EMPTY_LIST;
		}
	}


	/**
	 * append command command for given collection object. uniqueName will be modified too.
	 * @param command CompoundCommand
	 * @param domain EditingDomain
	 * @param collection collection
	 */
	@SuppressWarnings("unchecked")
	public static void appendChangeIDCammand(CompoundCommand command, EditingDomain domain, Collection collection) {
		// Same as appendChangeIDCommand with paramOnly false, so both the attributes and the
		// parameters change.
		appendChangeIDCommand(command, domain, collection, false);
	}

	/**
	 * append command command for given collection object. uniqueName will be modified unless paramOnly is true.
	 * @param command CompoundCommand
	 * @param domain EditingDomain
	 * @param collection collection
	 * @param paramOnly modify only ID parameter
	 */
	@SuppressWarnings("unchecked")
	public static void appendChangeIDCommand(CompoundCommand command, EditingDomain domain, Collection collection, boolean paramOnly) {
		// A null collection appends nothing.
		if (collection != null) {
			for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
				appendChangeIDCommand(command, domain, iter.next(), paramOnly);
			}
		}
	}

	/**
	 * Appends commands for the object, then for every object it contains; nothing in the model
	 * changes until the compound command is executed. A non-EObject appends nothing.
	 */
	public static void appendChangeIDCommand(CompoundCommand command, EditingDomain domain, Object object, boolean paramOnly) {
		if (object instanceof EObject) {
			appendChangeUniqueIDCammand(command, domain, object, paramOnly);
			for (Iterator iterator = ((EObject) object).eAllContents(); iterator.hasNext();) {
				appendChangeUniqueIDCammand(command, domain, iterator.next(), paramOnly);
			}
		}
	}

	/**
	 * With paramOnly true, a navigation element gets no command at all, and the other types keep
	 * their unique name attribute while their uniquename parameter gets a newly generated name.
	 * Each call generates new names, so two calls give different names.
	 */
	@SuppressWarnings("deprecation")
	private static void appendChangeUniqueIDCammand(CompoundCommand command, EditingDomain domain, Object object, boolean paramOnly) {
		if (object instanceof NavigationElement && !paramOnly) {
			NavigationElement obj = (NavigationElement)object;
			String uniqueName = ModelUtil.getUID("navigation");
			command.append(new SetCommand(domain, obj, TopologyPackage.eINSTANCE.getNavigationElement_UniqueName(), uniqueName));
		} else if (object instanceof ApplicationElement) {
			ApplicationElement obj = (ApplicationElement)object;
			String uniqueName = ModelUtil.getUID(obj.getType().getName());
			if (!paramOnly) {
				command.append(new SetCommand(domain, obj, TopologyPackage.eINSTANCE.getApplicationElement_UniqueName(), uniqueName));
			}
			// The uniquename parameter is set and objectid is removed on every path except
			// navigation elements, whatever paramOnly is.
			command.append(new SetParameterCommand(domain, obj, "uniquename", uniqueName));
			command.append(new RemoveParameterCommand(domain, obj, "objectid")); //$NON-NLS-1$
		} else if (object instanceof LayoutElement) {
			LayoutElement obj = (LayoutElement)object;
			String uniqueName = ModelUtil.getUID("page"); //$NON-NLS-1$
			if (!paramOnly) {
				command.append(new SetCommand(domain, obj, TopologyPackage.eINSTANCE.getLayoutElement_UniqueName(), uniqueName));
			}
			command.append(new SetParameterCommand(domain, obj, "uniquename", uniqueName));
			command.append(new RemoveParameterCommand(domain, obj, "objectid")); //$NON-NLS-1$
		} else if (object instanceof Container) {
			Container obj = (Container)object;
			String uniqueName = ModelUtil.getUID(obj.getType().getName());
			if (!paramOnly) {
				command.append(new SetCommand(domain, obj, TopologyPackage.eINSTANCE.getContainer_UniqueName(), uniqueName));
			}
			command.append(new SetParameterCommand(domain, obj, "uniquename", uniqueName));
			command.append(new RemoveParameterCommand(domain, obj, "objectid")); //$NON-NLS-1$
		} else if (object instanceof Window) {
			Window obj = (Window)object;
			String uniqueName = ModelUtil.getUID("window");
			if (!paramOnly) {
				command.append(new SetCommand(domain, obj, TopologyPackage.eINSTANCE.getWindow_UniqueName(), uniqueName));
			}
			command.append(new SetParameterCommand(domain, obj, "uniquename", uniqueName));
			command.append(new RemoveParameterCommand(domain, obj, "objectid")); //$NON-NLS-1$
		}
	}
}
