/*
 * Adapts portlet info elements for the editor's tree and property sheet. Its label is a fixed type
 * name. The title, short title and keywords elements are edited as properties rather than shown as
 * tree nodes. getPropertyDescriptors builds the descriptor list once and appends a decorated
 * descriptor for each of the three. hasChildren leaves those same three elements out when it
 * decides whether a node can expand.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.provider.PortletInfoTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtPortletInfoTypeItemProvider extends PortletInfoTypeItemProvider {

	public ExtPortletInfoTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Returns the same resource-bundle type label for every info element; the title and keywords
	 * never appear in the text.
	 */
	@Override
	public String getText(Object object) {
		return getString("_UI_PortletInfoType_type");
	}


	/**
	 * Gives the decorator the title reference, the class of the title element and a descriptor for
	 * that element's value attribute, so the nested value is edited from the parent's row. The
	 * list must already exist, and getPropertyDescriptors ensures this by calling super first. The
	 * cast throws ClassCastException if the factory is not composeable.
	 */
	protected void addTitlePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getPortletInfoType_Title(), JSRPortlet20Package.eINSTANCE.getTitleType(), 
						new PortletApplicationItemPropertyDescriptor20 
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_PortletInfoType_title_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_PortletInfoType_title_feature", "_UI_PortletInfoType_type"),
								JSRPortlet20Package.eINSTANCE.getTitleType_Value(),
								true, 
								null)));
	}

	/**
	 * Built the same way as the title descriptor, for the short title element and its value
	 * attribute.
	 */
	protected void addShortTitlePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getPortletInfoType_ShortTitle(), JSRPortlet20Package.eINSTANCE.getShortTitleType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_PortletInfoType_shortTitle_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_PortletInfoType_shortTitle_feature", "_UI_PortletInfoType_type"),
								JSRPortlet20Package.eINSTANCE.getShortTitleType_Value(),
								true, 
								null)));
	}

	protected void addKeywordsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getPortletInfoType_Keywords(), JSRPortlet20Package.eINSTANCE.getKeywordsType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_PortletInfoType_keywords_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_PortletInfoType_keywords_feature", "_UI_PortletInfoType_type"),
								JSRPortlet20Package.eINSTANCE.getKeywordsType_Value(),
								true, 
								null)));
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is built on the first call and cached in the inherited field, and later calls
		// return it unchanged. Super must run first because it creates the list that the three add
		// methods append to.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addTitlePropertyDescriptor(object);
			addShortTitlePropertyDescriptor(object);
			addKeywordsPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	@Override
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// Title, short title and keywords are removed because they are shown as properties. If
		// only a title is present, the collection ends up empty and the node gets no expand arrow.
		c.remove(((PortletInfoType)object).getTitle());
		c.remove(((PortletInfoType)object).getShortTitle());
		c.remove(((PortletInfoType)object).getKeywords());
		return !c.isEmpty();
	}

}
