/*
 * Groups a service input node's property editors into named categories for the properties view,
 * and drops some categories from it. setInput sets the object, builds the editors and then the
 * categories; createCategories needs the editors to exist first. Three static tables act as
 * overrides: properties to hide, a category to force for a given property, and categories to
 * remove. Keys that start with "Group." are model group keys and are turned into display names,
 * with ".sub" kept as a suffix, before use.
 */
package com.ibm.etools.mft.service.ui.properties;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.xproperties.PropertiesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IEditorInput;

public class ServiceInputPropertiesManager extends PropertiesManager {

	/**
	 * Group keys of categories removed after grouping; each key listed below starts with "Group.",
	 * so each one is turned into a display name and removed.
	 */
	private static Set<String> categoryVisibilityOverrides;

	/**
	 * Names of properties left out of every category; it stays empty here, so no property is
	 * filtered by it.
	 */
	private static Set<String> propertyVisibilityOverrides;

	/**
	 * Maps a property name to the category it must appear in, in place of the editor's own group.
	 */
	private static Map<String, String> propertyCategoryOverrides;

	static {
		categoryVisibilityOverrides = new HashSet<String>();
		propertyVisibilityOverrides = new HashSet<String>();
		propertyCategoryOverrides = new HashMap<String, String>();

		// "basic" has no "Group." prefix, so it is used as the category key as it stands and that
		// category is left out of sortedCategories.
		propertyCategoryOverrides.put("urlSelector", "basic");

		categoryVisibilityOverrides.add("Group.soap");
		categoryVisibilityOverrides.add("Group.parser");
		categoryVisibilityOverrides.add("Group.parserOptions.sub");
		categoryVisibilityOverrides.add("Group.jmsTransport");
		categoryVisibilityOverrides.add("Group.messageSelectors.sub");
		categoryVisibilityOverrides.add("Group.transactions.sub");
		categoryVisibilityOverrides.add("Group.default");

	}

	/**
	 * @param input
	 * @param commandStack
	 */
	public ServiceInputPropertiesManager(IEditorInput input,
			CommandStack commandStack) {
		super(input, commandStack);
	}

	/**
	 * Rebuilds both collections on each call. sortedCategories lists categories in the order their
	 * first editor appears, except override categories without the "Group." prefix.
	 */
	protected void createCategories() {

		this.categories = new HashMap();
		this.sortedCategories = new ArrayList();

		// Map all properties into categories...
		int count = editors.size();
		for (int i = 0; i < count; i++) {
			IPropertyEditor pe = (IPropertyEditor) editors.get(i);

			if (pe != null) {
				Object prop = pe.getProperty();

				// Only editors bound to an EMF attribute or reference are grouped; any other
				// editor is left out of every category.
				if ((prop != null)
						&& (prop instanceof EAttribute || prop instanceof EReference)) {
					String propName = ((EStructuralFeature) prop).getName();
					if (!propertyVisibilityOverrides.contains(propName)) {

						String group = null;
						boolean bSorted = true;

						// if there is an override for this property category
						// then use it in preference
						if ((group = propertyCategoryOverrides.get(propName)) == null) {
							group = pe.getGroup();
						} else if (group.startsWith("Group.")) {
							group = getCategoryDisplayName(group);
						} else {
							bSorted = false;
						}

						// A category is created on its first property, and is added to the ordered
						// list only then, so no category name is listed twice.
						List categoryList = (List) this.categories.get(group);
						if (null == categoryList) {
							categoryList = new ArrayList();
							this.categories.put(group, categoryList);
							if (bSorted) {
								this.sortedCategories.add(group);
							}
						}
						categoryList.add(pe);
					}
				}
			}
		}

		// remove description...
		this.categories.remove(MsgFlowStrings.PropertiesDialog_description);
		this.sortedCategories
				.remove(MsgFlowStrings.PropertiesDialog_description);

		// overriding visibility...
		for (Iterator it = categoryVisibilityOverrides.iterator(); it.hasNext();) {
			String categoryName = (String) it.next();
			if (categoryName.startsWith("Group.")) {
				categoryName = getCategoryDisplayName(categoryName);

				this.categories.remove(categoryName);
				this.sortedCategories.remove(categoryName);
			}
		}
	}

	/**
	 * For a ".sub" key the first lookup is replaced. For example, "Group.parserOptions.sub"
	 * becomes the display name of "Group.parserOptions" followed by ".sub".
	 */
	protected String getCategoryDisplayName(String group) {
		String modelEntryDisplayName = MOF.getGroupDisplayName(group,
				nodeBundle);
		if (group.endsWith(".sub")) {
			modelEntryDisplayName = MOF.getGroupDisplayName(
					group.substring(0, group.length() - ".sub".length()),
					nodeBundle)
					+ ".sub";
		}
		return modelEntryDisplayName;
	}

	public void setInput(EObject mofEO) {
		// Clearing the context ID before the new object is set keeps the previous object's value
		// from being carried over.
		dialogBaseContextID = null;
		setEObject(mofEO);
		this.createPropertyEditors();
		this.createCategories();
	}
}
