/*
 * Wraps a Struts configuration object as a link target. The icon is chosen by the object's runtime
 * type: the action mapping icon for an ActionMapping, the forward icon for a Forward, and null for
 * anything else, including null. The label is always null, and mapToAnotherResource always reports
 * true.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linksmanagement.collection.ILinkTarget;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Forward;

import org.eclipse.swt.graphics.Image;

public class StrutsLinkTarget implements ILinkTarget {
	/**
	 * Held exactly as passed to the constructor and may be null.
	 */
	private Object target;
	public StrutsLinkTarget(Object target) {
		this.target = target;
	}
	/*
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTarget#getLabel()
	 */
	public String getLabel() {
		return null;
	}
	/*
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTarget#getIcon()
	 */
	public Image getIcon() {
		return getIcon(getTarget());
	}
	// Only bother with the high-level model objects
	private static Image getIcon(ActionMapping actionMapping) {
		return Images.getActionMapping16();
	}
	// Only bother with the high-level model objects
	private static Image getIcon(Forward forward) {
		return Images.getForward16();
	}
	/**
	 * Overloads are chosen at compile time, and getTarget returns Object, so getIcon() always
	 * lands here; the instanceof checks route to the typed overloads.
	 */
	private static Image getIcon(Object object) {
		if (object instanceof ActionMapping) {
			return getIcon((ActionMapping) object);
		} else if (object instanceof Forward) {
			return getIcon((Forward) object);
		}
		return null;
	}
	/*
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTarget#mapToAnotherResource()
	 */
	public boolean mapToAnotherResource() {
		return true;
	}
	/*
	 * @see com.ibm.etools.linksmanagement.collection.ILinkTarget#getTarget()
	 */
	public Object getTarget() {
		return target;
	}
}
