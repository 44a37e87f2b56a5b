// Stand-in: Rational XTools' tabbed properties tab descriptor (com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor). Its fields id, label, category, indented and sectionDescriptors are the ones callers set by reflection (the message flow property page builds its tabs that way); it is the item the tab list shows (Eclipse's ITabItem) and makes the Tab of its sections.
package com.ibm.xtools.common.ui.properties.internal.view;

import com.ibm.xtools.common.ui.properties.IDynamicTabItem;
import com.ibm.xtools.common.ui.properties.ISection;
import com.ibm.xtools.common.ui.properties.ISectionDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.tabbed.ITabItem;

/** Describes one tab of a tabbed property sheet. */
public class TabDescriptor implements IDynamicTabItem, ITabItem {

	private String id;

	private String label;

	private String category;

	private boolean indented;

	private boolean selected;

	private List sectionDescriptors = new ArrayList();

	public TabDescriptor() {
	}

	/** A descriptor with the given id (may be null; callers set the rest). */
	public TabDescriptor(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getCategory() {
		return category;
	}

	public boolean isIndented() {
		return indented;
	}

	public List getSectionDescriptors() {
		return sectionDescriptors;
	}

	/** The label the tab list shows. */
	public String getText() {
		return label;
	}

	public Image getImage() {
		return null;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** A new tab holding a fresh section of each of this tab's section descriptors. */
	public Tab createTab() {
		List sections = new ArrayList();
		if (sectionDescriptors != null) {
			for (Iterator iterator = sectionDescriptors.iterator(); iterator.hasNext();) {
				ISection section = ((ISectionDescriptor) iterator.next()).getSectionClass();
				if (section != null) {
					sections.add(section);
				}
			}
		}
		return new Tab((ISection[]) sections.toArray(new ISection[sections.size()]));
	}
}
