package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public abstract class PrincipalElement
	implements IPrincipalElement, ITopicsConstants, IAdminConsoleConstants, ICMPModelConstants {
	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/*
	 * Bidirectional relationship to the parent and the child elements.
	 * The root element has no parent.
	 */
	protected PrincipalElement parent;
	protected List ivChildren;

	/*
	 * Name of the element
	 */
	public String name;

	/**
	 * Chains to the name-only constructor, so the element has no parent and is not added to any
	 * children list.
	 */
	public PrincipalElement() {
		this(null);
	}

	public PrincipalElement(String name) {
		this.name = name;
	}

	/**
	 * Sets the parent and registers with it, so both sides of the link are in place once
	 * construction ends.
	 */
	public PrincipalElement(String name, PrincipalElement parent) {
		this.name = name;
		setParent(parent);
		if(parent != null)
			parent.addChild(this);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Method getImage.
	 *
	 * @return Image
	 */
	public Image getImage() {
		// A null location from getImageLocation means the element shows no icon.
		String image = getImageLocation();
		if (image != null) {
			Image i = AdminConsolePluginUtil.getIconImage(image);
			return i;
		}
		return null;
	}

	/**
	 * Method getImage.
	 *
	 * @param  element 
	 * @return Image
	 */
	public Image getImage(Object element) {
		return getImage();
	}


	/**
	 * Method getText.
	 *
	 * @param  element 
	 * @return String
	 */
	public String getText(Object element) {
		return getName();
	}

	/**
	 * Method addListener.
	 *
	 * @param  listener 
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Method dispose.
	 */
	public void dispose() {
	}

	/**
	 * Method isLabelProperty.
	 *
	 * @param  element 
	 * @param  property 
	 * @return boolean
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * Method removeListener.
	 *
	 * @param  listener 
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
	static Class principalElementClass;
	/**
	 * Method getAdapter.
	 *
	 * @param  adapter
	 * @return Object
	 */
	public Object getAdapter(Class adapter) {
		Class class_ = principalElementClass;
		if (class_ == null) {
			try {
				class_ = Class.forName("com.ibm.etools.mft.admin.model.artifacts.PrincipalElement");
			} catch (ClassNotFoundException classNotFoundException) {
				throw new NoClassDefFoundError(classNotFoundException
				    .getMessage());
			}
			principalElementClass = class_;
		}
		if (class_ == adapter)
			return this;
		return null;
	}


	/**
	 * The list is created lazily as a Vector, so callers get a live, modifiable list and never
	 * null.
	 */
	public List getChildren() {
		if (ivChildren == null)
			ivChildren = new Vector();
		return ivChildren;
	}
	/**
	 * @return the parent
	 */
	public PrincipalElement getParent() {
		return parent;
	}
	protected void setParent(PrincipalElement pp) {
		parent = pp;
	}
	/**
	 * Uses contains, and therefore equals, so a principal with the same id as an existing child is
	 * not added twice.
	 */
	public void addChild(PrincipalElement pe) {
		if (!getChildren().contains(pe))
			getChildren().add(pe);
	}
	/**
	 * Method isPrincipal. Default to false, override if Principal
	 *
	 * @return boolean
	 */
	public boolean isPrincipal() {
		return false;
	}
	/**
	 * @return boolean
	 */
	public boolean isUser() {
		return false;
	}
	/**
	 * @return boolean
	 */
	public boolean isGroup() {
		return false;
	}
	public boolean isPublicGroup() {
		return false;
	}
}
