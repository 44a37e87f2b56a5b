/*
 * Lists the children of an action mapping node in the project navigator. The parent node's element
 * is taken as the action's link, and its local forwards and local exceptions come from
 * StrutsSearchUtil. The node factory then turns those link handles into navigator nodes.
 * getChildren relies on getPrimitiveChildren, which checks the parent with isValidParent first.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;
import com.ibm.etools.struts.projnavigator.factories.AbstractStrutsProjNavNodeFactory;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/** The children of an action mapping node: its local forwards and exceptions. */
public class ActionMappingChildrenProvider implements IStrutsProjNavChildrenProvider {

	public Object[] getChildren(Object parentElement, String moduleName, IStrutsProjNavNodeFactory factory, Class resultType) {
		Object[] handles = getPrimitiveChildren(parentElement, moduleName);
		// Returns null rather than an empty array when there are no links or no factory, so
		// callers must test for null.
		if (handles == null || handles.length == 0 || factory == null)
			return null;
		// The abstract factory's overload also receives the module name; any other factory gets
		// the three-argument call.
		if (factory instanceof AbstractStrutsProjNavNodeFactory)
			return ((AbstractStrutsProjNavNodeFactory) factory).createNodes(handles, parentElement, resultType, moduleName);
		return factory.createNodes(handles, parentElement, resultType);
	}

	public Object[] getPrimitiveChildren(Object parentElement, String moduleName) {
		if (!isValidParent(parentElement))
			return null;
		ILink action = (ILink) ((StrutsProjNavNode) parentElement).getElement();
		// The LinkedHashSet keeps forwards ahead of exceptions in search order and drops a link
		// that both searches return.
		Set<ILink> links = new LinkedHashSet<ILink>(StrutsSearchUtil.getLocalForwards(action, null));
		links.addAll(StrutsSearchUtil.getLocalExceptions(action, null));
		return links.toArray(new ILink[links.size()]);
	}

	public boolean hasChildren(Object parentElement, String moduleName) {
		// Answers true for every valid parent without searching, so a node can look expandable and
		// then show no children.
		return isValidParent(parentElement);
	}

	public boolean isValidParent(Object parentElement) {
		return parentElement instanceof StrutsProjNavNode && ((StrutsProjNavNode) parentElement).getElement() instanceof ILink;
	}
}
