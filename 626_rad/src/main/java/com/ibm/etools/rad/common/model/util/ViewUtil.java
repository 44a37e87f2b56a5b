package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.ExternalRADMenuItem;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.MenuData;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.RADLabel;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.ViewDataStore;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.impl.FieldDisplayImpl;

import java.util.Iterator;
import java.util.List;

public class ViewUtil {

	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	public static boolean isRADVariableUsedInView(RADVariable radVariable, DataView view) {
		// Only core type variables can be used by a view. A compound variable counts only when it
		// is the view's own data view variable (identity check). Any other core type variable is
		// treated as a simple variable and looked up among the view fields. All other variables
		// give false.
		if (radVariable instanceof CoreTypeVariable) {
			if (radVariable instanceof CompoundVariable) {
				if (view.getDataViewVariable() == radVariable) {
					return true;
				}
			} else {
				if (ModelUtil.getViewField(view, (SimpleVariable) radVariable) != null) {
					return true;
				}
			}
		}
		return false;
	}
	public static String getRADSubMenuRealCaption(RADSubMenu menu) {
		Caption caption = menu.getCaption();
		return getCaptionValue(caption);
	}


	public static String getRADDislayRealCaption(RADDisplay display) {
		Caption caption = display.getCaption();
		return getCaptionValue(caption);
	}


	public static String getCaptionValue(Caption caption) {
		// A constant caption carries its text directly; otherwise the text comes from the shared
		// caption parameter, so editing that parameter changes every caption that uses it.
		if (caption.getIsConstant()) {
			return caption.getCaption();
		} else {
			CaptionParameter param = caption.getCaptionParameter();
			return param.getValue();
		}
	}

	/**
	 * Gets a list of all the views that use the variable.
	 * @param radVariable RADVariable to find usages of.
	 * @param views EList of views to search.
	 * @return EList Views within the views list that use the radVariable.
	 */
	public static EList getRADVariableUsages(RADVariable radVariable, EList views) {
		// Result holds matching views in the order of the input list; an empty list is returned
		// when no view uses the variable.
		EListImpl usages = new EListImpl();
		for (Iterator iterator = views.iterator(); iterator.hasNext();) {
			DataView view = (DataView) iterator.next();
			if (isRADVariableUsedInView(radVariable, view)) {
				usages.add(view);
			}
		}
		return usages;
	}

	public static EList getMenuViewSubMenus(MenuView menuView) {
		RADSubMenu menu = menuView.getMenu();
		return getMenuViewSubMenus(menu);
	}

	/*
	 * Returns a list of RADSubMenu in the view
	 */
	public static EList getMenuViewSubMenus(RADSubMenu menu) {
		// Depth-first, parent before children: for menu A holding B, where B holds C, the result
		// is [B, C]. The menu passed in is never part of the result.
		EListImpl subMenuEntries = new EListImpl();
		for (Iterator iterator = menu.getRADMenuEntry().iterator(); iterator.hasNext();) {
			RADMenuEntry menuEntry = (RADMenuEntry) iterator.next();
			if (menuEntry instanceof RADSubMenu) {
				subMenuEntries.add(menuEntry);
				subMenuEntries.addAll(getMenuViewSubMenus((RADSubMenu) menuEntry));
			}
		}
		return subMenuEntries;
	}

	/**
	 * Returns all the MenuItems in all the SubMenus in the hierarchy of menu entries.
	 * @param menu - A menu entry to search for AbstractMenuItem's.
	 * @return EList of AbstractMenuItem's contained in all RADSubMenu's in the hierarchy, including the menu's entries.
	 */
	public static EList getMenuViewSubMenusMenuItems(RADSubMenu menu) {
		EListImpl menuItems = new EListImpl();
		// The root goes first so that its own items come before those of nested submenus; each
		// submenu is scanned only for its direct entries, because the hierarchy list already names
		// every level.
		List subMenus = new EListImpl();
		//First add menu itself
		subMenus.add(menu);
		//Add hierarchy
		subMenus.addAll(getMenuViewSubMenus(menu));
		for (Iterator iterator = subMenus.iterator(); iterator.hasNext();) {
			RADSubMenu subMenu = (RADSubMenu) iterator.next();
			for (int i = 0; i < subMenu.getRADMenuEntry().size(); i++) {
				if (subMenu.getRADMenuEntry().get(i) instanceof AbstractMenuItem) {
					menuItems.add(subMenu.getRADMenuEntry().get(i));
				}
			}
		}
		return menuItems;
	}

	/**
	 * Returns all of the fields in scope for the specified DataViewVariable.
	 * This includes all of the fields of the Data Source, then the fields
	 * referenced by the view fields of the DataViewVariable.
	 * @param viewVar - DataViewVariable whose data source fields and view fields are collected
	 * @return EList
	 */
	public static EList getDataViewVariableFiledsInScope(DataViewVariable viewVar) {
		// The result can hold the same field twice, once from the data source and once from a view
		// field that references it; callers that need unique fields must filter.
		EListImpl viewfields = new EListImpl();
		// This doesn't care if the data source is deleted, and
		//  fields are still on the view.
		DataSource source = viewVar.getDataSource();
		if (source != null) {
			viewfields.addAll(source.getFields());
		}

		List viewFields = viewVar.getViewFields();
		for (Iterator iterator = viewFields.iterator(); iterator.hasNext();) {
			ViewField viewField = (ViewField) iterator.next();
			viewfields.add(viewField.getField());
		}
		return viewfields;
	}
	/**
	 * Returns all RADDislays that represent fields of the passed in view.  These will be all
	 * fields that are referenced by the display fields.  Remember these are just fields, not
	 * the field variables, so we need to double check that the variables are actually for this
	 * DataSource.
	 * 
	 * @param view The view to look for field display for
	 * @param source The DataSource used that all field displays should be for
	 * @return See description.
	 */
	public static EList getFieldDisplaysOfDataSourceFields(DataView view, DataSource source) {
		EListImpl fieldDisplays = new EListImpl();
		// Only check for fields if the source is valid
		if (source == null) {
			return fieldDisplays;
		}
		// Ignore if data source changed
		if (view.getDataViewVariable().getDataSource() == null ||
			view.getDataViewVariable().getDataSource() != source) {
			return fieldDisplays;
		}

		List fields = source.getFields();
		for (Iterator iterator = getFieldDisplays(view).iterator(); iterator.hasNext();) {
			FieldDisplay display = (FieldDisplay) iterator.next();
			// Add to list if the field variable (stored in viewfield) is a field from the data source
			if (fields.contains(display.getViewField().getField())) {
				fieldDisplays.add(display);
			}
		}

		return fieldDisplays;
	}
	/**
	 * Returns the fields displays that reference the given field in the given view.
	 * @param view the View to look for field displays in
	 * @param variable the field to look for
	 */
	public static EList getFieldDisplaysOfField(DataView view, SimpleVariable variable) {
		EListImpl fieldDisplays = new EListImpl();
		for (Iterator iterator = getFieldDisplays(view).iterator(); iterator.hasNext();) {
			FieldDisplay display = (FieldDisplay) iterator.next();
			// Identity comparison: an equal but distinct variable instance does not match.
			if (variable == display.getViewField().getField()) {
				fieldDisplays.add(display);
			}
		}

		return fieldDisplays;
	}

	public static EList getExternalRADMenuItemsOfField(MenuView view, SimpleVariable variable) {
		EListImpl fieldDisplays = new EListImpl();
		for (Iterator iterator = getExternalRADMenuItems(view).iterator(); iterator.hasNext();) {
			ExternalRADMenuItem display = (ExternalRADMenuItem) iterator.next();
			// Menu items may have no view field; those are skipped instead of dereferenced.
			if (display.getViewField() != null && variable == display.getViewField().getField()) {
				fieldDisplays.add(display);
			}
		}

		return fieldDisplays;
	}


	/**
	 * Used to determine if there is only one field display
	 * that references the field.
	 * @param view
	 * @param fieldDisplay
	 * @return boolean True if there is only one field display in the view
	 * 					that uses the fieldDisplay's field, and it is the fieldDisplay itself.
	 */
	public static boolean canRemoveViewField(RADView view, FieldDisplay fieldDisplay) {
		List displays = null;
		ViewField vf = fieldDisplay.getViewField();
		if (view instanceof DataView) {
			displays = getFieldDisplaysOfField((DataView) view, vf.getField());
		} else if (view instanceof MenuView) {
			displays = getExternalRADMenuItemsOfField((MenuView) view, vf.getField());
		}
		// Views that are neither data views nor menu views are never reported as removable.
		if (displays == null) {
			// view is neither a data view nor a menu view
			return false;
		}
		// True only when the single referencing display is this one; zero references or any other
		// sharer gives false.
		if (displays.size() == 1 && displays.contains(fieldDisplay)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if no data display reference the viewField.
	 * Used to determine if a view field can be removed from the ViewDataStore.  
	 * Returns false if any field displays reference the viewField.
	 * @param view
	 * @param viewField
	 * @return boolean True if the viewField is not used in any field displays with the data view
	 */
	public static boolean canRemoveViewField(RADView view, ViewField viewField) {
		Iterator iterator = null;
		if (view instanceof DataView) {
			iterator = getFieldDisplays((DataView) view).iterator();
		} else if (view instanceof MenuView) {
			iterator = getExternalRADMenuItems((MenuView) view).iterator();
		}
		if (iterator == null) {
			return false;
		}
		while (iterator.hasNext()) {
			// Both branches are iterated as FieldDisplay, so menu-view entries returned by
			// getExternalRADMenuItems are handled through the same cast.
			FieldDisplay fd = (FieldDisplay) iterator.next();
			// Any one display still bound to the view field keeps it; identity comparison, not
			// equals.
			if (fd.getViewField() == viewField) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get all RADDisplay objects for a DataView that are field displays
	 */
	public static EList getFieldDisplays(DataView view) {
		EListImpl fieldDisplays = new EListImpl();
		for (Iterator iterator = view.getRADDisplays().iterator(); iterator.hasNext();) {
			RADDisplay display = (RADDisplay) iterator.next();
			if (display instanceof FieldDisplay) {
				fieldDisplays.add(display);
			}
		}
		return fieldDisplays;
	}

	public static int getFieldFieldDisplayIndex(DataView view, Field field) {
		EList radDisplays = view.getRADDisplays();
		// The index is a position in the full display list, counting labels and triggers, so it
		// can be used directly with getRADDisplays().
		for (int i = 0; i < radDisplays.size(); i++) {
			if ((radDisplays.get(i) instanceof FieldDisplay) &&
				(((FieldDisplay) radDisplays.get(i)).getViewField().getField() == field)) {
				return i;
			}
		}
		return ModelUtil.NOT_FOUND;
	}

	/**
	 * Checks if the field display's field is one of the fields of the variable's data source.
	 * @param fd
	 * @param var
	 * @return boolean
	 */
	public static boolean isFieldDisplayFieldInDataViewVariable(FieldDisplay fd, DataViewVariable var) {
		SimpleVariable field = fd.getViewField().getField();
		EList validFields = var.getDataSource().getFields();
		return validFields.contains(field);
	}

	/**
	 * Get all RADDisplay objects for a DataView that are TriggerDisplays.
	 */
	public static EList getDataViewTriggerDisplays(DataView view) {
		List allDisplays = view.getRADDisplays();
		EListImpl triggers = new EListImpl();
		for (Iterator iterator = allDisplays.iterator(); iterator.hasNext();) {
			RADDisplay candidate = (RADDisplay) iterator.next();
			if (candidate instanceof TriggerDisplay) {
				triggers.add(candidate);
			}
		}
		return triggers;
	}

	/**
	 * Get all RADDisplay objects for a DataView that are FieldDisplays.
	 */
	public static EList getDataViewFieldDisplays(DataView view) {
		List allDisplays = view.getRADDisplays();
		EListImpl triggers = new EListImpl();
		for (Iterator iterator = allDisplays.iterator(); iterator.hasNext();) {
			RADDisplay candidate = (RADDisplay) iterator.next();
			if (candidate instanceof FieldDisplay) {
				triggers.add(candidate);
			}
		}
		return triggers;
	}

	/**
	 * Get all RADDisplay objects for a DataView that are RADLabels.
	 */
	public static EList getDataViewRADLabels(DataView view) {
		List allDisplays = view.getRADDisplays();
		EListImpl triggers = new EListImpl();
		for (Iterator iterator = allDisplays.iterator(); iterator.hasNext();) {
			RADDisplay candidate = (RADDisplay) iterator.next();
			if (candidate instanceof RADLabel) {
				triggers.add(candidate);
			}
		}
		return triggers;
	}

	/**
	 * Get all FieldDisplay objects from a list of RADDisplay objects for data view.
	 */
	public static EList getFieldDisplays(EList rads) {
		EListImpl fieldDisplays = new EListImpl();
		for (int i = 0; i < rads.size(); i++) {
			RADDisplay item = (RADDisplay) rads.get(i);
			if (item instanceof FieldDisplay) {
				fieldDisplays.add(item);
			}
		}
		return fieldDisplays;
	}

	/**
	 * Get all fields variables used in field displays for the View, obtaining them from the FieldDisplays.
	 * @param view
	 * @return EList of Fields used in the view.
	 */
	public static EList getFieldsFromFieldDisplays(DataView view) {
		EListImpl uniqueFields = new EListImpl();
		List fieldDisplays = getFieldDisplays(view);
		for (Iterator iterator = fieldDisplays.iterator(); iterator.hasNext();) {
			FieldDisplay fieldDisplay = (FieldDisplay) iterator.next();
			if (fieldDisplay.getViewField() != null &&
				fieldDisplay.getViewField().getField() != null) {
				// Several displays can show the same field; each field is listed once, in order of
				// first appearance.
				if (!uniqueFields.contains(fieldDisplay.getViewField().getField())) {
					uniqueFields.add(fieldDisplay.getViewField().getField());
				}
			}
		}
		return uniqueFields;
	}

	/**
	 * Get all TriggerDisplay objects from a list of RADDisplay objects for data view.
	 */
	public static EList getTriggerDisplays(EList rads) {
		EListImpl triggers = new EListImpl();
		for (int i = 0; i < rads.size(); i++) {
			RADDisplay item = (RADDisplay) rads.get(i);
			if (item instanceof TriggerDisplay) {
				triggers.add(item);
			}
		}
		return triggers;
	}

	/**
	 * Get MenuViews from list.
	 */
	public static EList getMenuViews(EList views) {
		EListImpl menuViews = new EListImpl();
		for (int i = 0; i < views.size(); i++) {
			if (views.get(i) instanceof MenuView) {
				menuViews.add(views.get(i));
			}
		}
		return menuViews;
	}
	public static DataView findDataViewVariableReferencingDataView(DataViewVariable viewVariable) {
		DataView views = null;
		List dataViews = null;
		// View variable should be located in either an interaction unit or a component
		FlowEntityType entity = (FlowEntityType) ModelUtil.getContainingEntity(viewVariable);
		if (entity instanceof InteractionUnit) {
			dataViews = ((InteractionUnit) entity).getDataViews();
		} else if (entity instanceof RADComponent) {
			dataViews = ModelUtil.getDataViews((RADComponent) entity);
		}
		// If more than one data view shares the variable, the last one in the list wins; null when
		// none does.
		for (int i = 0; i < dataViews.size(); i++) {
			DataView dv = (DataView) dataViews.get(i);
			if (dv.getDataViewVariable() == viewVariable) {
				views = dv;
			}
		}
		return views;
	}

	public static MenuView findMenuViewReferencingViewData(MenuData viewData) {
		// Menu data is contained directly in its menu view
		return (MenuView) ModelUtil.getContainingEntity(viewData);
	}

	/**
	 * Returns null for any other kind of view data store.
	 */
	public static RADView findDataViewUsedInView(ViewDataStore viewDataStore) {
		if (viewDataStore instanceof DataViewVariable) {
			return findDataViewVariableReferencingDataView((DataViewVariable) viewDataStore);
		} else if (viewDataStore instanceof MenuData) {
			return findMenuViewReferencingViewData((MenuData) viewDataStore);
		}
		return null;
	}

	/**
	 * Add and initialize a new FieldDisplay to a DataView.
	 * 
	 * @returns the field display added to view
	 */
	public static FieldDisplay addFieldDisplay(DataView view, String prefferedFieldName, Field field) {
		// The preferred name seeds the factory, the default caption and the display name, but the
		// display name may get a numeric suffix if taken.
		FieldDisplay disp = ModelUtil.getCoreModelFactory().createFieldDisplay(prefferedFieldName);
		// Give it a default caption.
		disp.getCaption().setCaption(prefferedFieldName);

		// pick a name not yet used in the view
		disp.setName(getNextAvailableRADDisplayName(view, prefferedFieldName));
		// Form views get display type 0 and all other data views get type 6.
		if (view instanceof FormView) {
			disp.setDisplayType(0);
		} else {
			disp.setDisplayType(6);
		}

		// link the display to the view field for the field
		disp.setViewField(ViewUtil.addViewField(view, field));

		// Added last, after the name was chosen, so the new display does not collide with itself
		// during the name search.
		view.getRADDisplays().add(disp);
		return disp;
	}

	protected static String getNextAvailableRADDisplayName(DataView view, String prefferedFieldName) {
		String name = prefferedFieldName;
		boolean foundOne = true;
		int count = 0;
		// Names are compared ignoring case, and the suffix count starts at 0. With displays "Name"
		// then "name0" in that order and preferred name "name", the first match yields "name0",
		// the second match yields "name1".
		for (Iterator iterator = view.getRADDisplays().iterator(); iterator.hasNext();) {
			RADDisplay current = (RADDisplay) iterator.next();
			if (name.toLowerCase().equals(current.getName().toLowerCase())) {
				foundOne = true;
				name = prefferedFieldName + count++;
			}
		}
		return name;
	}

	/**
	 * Finds the ViewField for a Field.
	 * 
	 * @param view       
	 * @param simpleVariable
	 * @return The instance of ViewField used by the view for the Field
	 */
	public static ViewField getViewField(RADView view, SimpleVariable simpleVariable) {
		ViewDataStore dataStore = null;
		Iterator viewFieldIterator = null;
		// Only data views and menu views own view fields; any other view gives null.
		if (view instanceof DataView) {
			viewFieldIterator = ((DataView) view).getDataViewVariable().getViewFields().iterator();
		} else if (view instanceof MenuView) {
			viewFieldIterator = ((MenuView) view).getMenuData().getViewFields().iterator();
		} else {
			return null;
		}
		while (viewFieldIterator.hasNext()) {
			ViewField vf = (ViewField) viewFieldIterator.next();
			// Identity comparison, so at most the first view field bound to this variable is
			// returned.
			if (vf.getField() == simpleVariable) {
				return vf;
			}
		}
		return null;
	}

	/**
	 * Looks through the component's View Structure and find all the captions in the views that use the parameter.
	 * @param comp
	 * @param param
	 * @return EList of Captions within the RADComponent's views that use the parameter.
	 */
	public static EList getAllCaptionsOfCaptionParameter(RADComponent comp, CaptionParameter param) {
		EListImpl captionList = new EListImpl();
		List views = ModelUtil.getDataViews(comp);
		for (Iterator comp_it = views.iterator(); comp_it.hasNext();) {
			DataView view = (DataView) comp_it.next();
			for (Iterator view_it = view.getRADDisplays().iterator(); view_it.hasNext();) {
				RADDisplay display = (RADDisplay) view_it.next();
				// Data views contribute every display caption; menu views contribute only submenu
				// captions, not menu item captions.
				if (isCaptionUsingCaptionParameter(display.getCaption(), param)) {
					captionList.add(display.getCaption());
				}

			}
		}

		List menuViews = ModelUtil.getMenuViews(comp);
		for (Iterator comp_it = menuViews.iterator(); comp_it.hasNext();) {
			MenuView view = (MenuView) comp_it.next();
			List menuEntries = getMenuViewSubMenus(view);
			for (Iterator view_it = menuEntries.iterator(); view_it.hasNext();) {
				RADSubMenu display = (RADSubMenu) view_it.next();
				if (isCaptionUsingCaptionParameter(display.getCaption(), param)) {
					captionList.add(display.getCaption());
				}
			}
		}

		return captionList;
	}

	/**
	 * Checks if a Caption is using the parameter.
	 * @param caption
	 * @param param
	 * @return boolean True if the caption uses the parameter.
	 */
	public static boolean isCaptionUsingCaptionParameter(Caption caption, CaptionParameter param) {
		// Identity comparison; a constant caption whose parameter is unset never matches a
		// non-null parameter.
		if (caption.getCaptionParameter() == param) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the captions in a list that uses the parameter.
	 * @param captions EList of Caption objects
	 * @param param CaptionParameter variable to search for usage of.
	 * @return EList of Captions that use the parameter.
	 */
	public static EList getCaptionUsingCaptionParameter(EList captions, CaptionParameter param) {
		EListImpl captionList = new EListImpl();
		for (Iterator iter = captions.iterator(); iter.hasNext();) {
			Caption cap = (Caption) iter.next();
			if (isCaptionUsingCaptionParameter(cap, param)) {
				captionList.add(cap);
			}
		}
		return captionList;
	}

	/**
	 * Get all the captions used in the RADComponent views.  This
	 * method includes captions from data views and menu views.
	 * @param comp RAD Component
	 * @return EList of Caption objects from all views in the RADComponent.
	 */
	public static EList getAllCaptionsInRADComponent(RADComponent comp) {
		EListImpl captionList = new EListImpl();
		captionList.addAll(ViewUtil.getAllCaptionsInViews(comp));
		captionList.addAll(ViewUtil.getAllCaptionsInMenus(comp));
		return captionList;
	}

	/**
	 * Gets a list of display captions for all the data views in the component.
	 * @param comp RAD Component
	 * @return EList of display captions
	 */
	public static EList getAllCaptionsInViews(RADComponent comp) {
		EListImpl captionList = new EListImpl();
		List views = ModelUtil.getDataViews(comp);
		for (Iterator comp_it = views.iterator(); comp_it.hasNext();) {
			DataView view = (DataView) comp_it.next();
			for (Iterator view_it = view.getRADDisplays().iterator(); view_it.hasNext();) {
				RADDisplay display = (RADDisplay) view_it.next();
				captionList.add(display.getCaption());
			}
		}
		return captionList;
	}

	/**
	 * Gets a list of sub menu and menu item captions for all the menu views in the component.
	 * @param comp RAD Component
	 * @return EList of menu captions
	 */
	public static EList getAllCaptionsInMenus(RADComponent comp) {
		EListImpl captionList = new EListImpl();
		// The menu view's top-level menu caption is not collected; only nested submenus and menu
		// items at every level.
		List menuEntries = new EListImpl();
		List menuViews = ModelUtil.getMenuViews(comp);
		// Get all the menus
		for (Iterator iterator = menuViews.iterator(); iterator.hasNext();) {
			MenuView view = (MenuView) iterator.next();
			menuEntries.addAll(getMenuViewSubMenus(view));
			menuEntries.addAll(getMenuViewSubMenusMenuItems(view.getMenu()));
		}
		for (Iterator iterator = menuEntries.iterator(); iterator.hasNext();) {
			Object menuEntry = iterator.next();
			if (menuEntry instanceof RADSubMenu) {
				captionList.add(((RADSubMenu) menuEntry).getCaption());
			}
			if (menuEntry instanceof RADMenuItem) {
				captionList.add(((RADMenuItem) menuEntry).getCaption());
			}
		}
		return captionList;
	}

	/**
	 * Looks for a parameter with a caption value.  If the parameter is not found, null is returned.
	 * @param project
	 * @param caption
	 */
	public static CaptionParameter getCaptionParameterByCaptionValue(RADProject project, String caption) {
		Iterator iterator = project.getProjectStore().getCaptionParameterStore().getCaptionParameter().iterator();
		while (iterator.hasNext()) {
			CaptionParameter cp = (CaptionParameter) iterator.next();
			// The first parameter with an equal value wins; the caption argument must be non-null.
			if (caption.equals(cp.getValue())) {
				return cp;
			}
		}
		return null;
	}

	/**
	 * Returns the view field of the view for the variable, creating and adding it if needed.
	 */
	public static ViewField addViewField(RADView view, SimpleVariable var) {
		ViewDataStore vds = null;
		if (view instanceof DataView) {
			vds = ((DataView) view).getDataViewVariable();
		} else if (view instanceof MenuView) {
			vds = ((MenuView) view).getMenuData();
		} else {
			return null;
		}
		// Lookup before create keeps at most one view field per variable per view.
		ViewField viewField = getViewField(view, var);
		if (viewField == null) {
			viewField = ModelUtil.getCoreModelFactory().createViewField();
			viewField.setField(var);
			// The new view field is attached to the data store, so the view model is changed even
			// when the caller discards the return value.
			vds.getViewFields().add(viewField);
		}
		return viewField;
	}

	/**
	 * Removes view field from data view field store and removes field displays from
	 * data view RADDisplays that may exist.   Does not check for RADLabels that are
	 * used.
	 * @param view
	 * @param field
	 */
	public static void removeViewField(DataView view, Field field) {
		ViewDataStore vds = view.getDataViewVariable();
		ViewField viewField = getViewField(view, field);
		if (viewField == null) {
			return;
		}
		// Displays are removed first with removeFromVariable false, so the view field is removed
		// exactly once by the next line rather than through the display cleanup.
		removeFieldDisplay(view, viewField.getField(), false);
		vds.getViewFields().remove(viewField);
	}

	/**
	 * Removes view field from data view field store and removes field displays from
	 * data view RADDisplays that may exist.   Does not check for RADLabels that are
	 * used.
	 * @param view
	 * @param viewField
	 */
	public static void removeViewField(DataView view, ViewField viewField) {
		ViewDataStore vds = view.getDataViewVariable();
		// Same order as the overload above: displays first, then the view field itself.
		removeFieldDisplay(view, viewField.getField(), false);
		vds.getViewFields().remove(viewField);
	}

	public static void removeFieldDisplay(DataView view, FieldDisplay fieldDisplay, boolean removeFromVariable) {
		ViewField vf = fieldDisplay.getViewField();
		// The view field is read before removal so it can still be released afterward; it is
		// removed from the variable only when no other display still uses it.
		view.getRADDisplays().remove(fieldDisplay);
		if (removeFromVariable) {
			removeViewFieldFromDataViewVariable(view, vf);
		}
	}

	public static void removeFieldDisplay(DataView view, SimpleVariable simpleVariable, boolean removeFromVariable) {
		// Iterates over a copy because displays are removed from the live list inside the loop.
		List fieldDisplays = (new EListImpl());
		fieldDisplays.addAll(view.getRADDisplays());
		for (Iterator iterator = fieldDisplays.iterator(); iterator.hasNext();) {
			Object display = iterator.next();
			if (display instanceof FieldDisplay) {
				FieldDisplay fieldDisplay = (FieldDisplay) display;
				// Unlike the identity checks elsewhere, this match uses equals, and displays with
				// no bound variable are skipped.
				if (fieldDisplay.getViewField().getField() != null &&
					fieldDisplay.getViewField().getField().equals(simpleVariable)) {
					// The view field is looked up before the display is removed;
					// removeViewFieldFromDataViewVariable then drops it only once no remaining
					// display references it.
					ViewField vf = getViewField(view, simpleVariable);
					view.getRADDisplays().remove(fieldDisplay);
					if (removeFromVariable && vf != null) {
						removeViewFieldFromDataViewVariable(view, vf);
					}
				}
			}
		}
	}
	/**
	 * Removes the view field from the data view variable if no field display uses it.
	 * @param dataView
	 * @param vf
	 * @return the removed view field, or null if it was not removed
	 */
	public static ViewField removeViewFieldFromDataViewVariable(DataView dataView, ViewField vf) {
		// Null input and a view field still in use both return null, so null means nothing was
		// removed.
		if (vf == null) {
			return null;
		}
		if (!canRemoveViewField(dataView, vf)) {
			return null;
		}
		ViewDataStore variable = dataView.getDataViewVariable();
		variable.getViewFields().remove(vf);
		return vf;
	}

	/**
	 * Returns a list of InteractionUnits from one component that reference the view.
	 * @param view
	 * @return EList of InteractionUnit objects that reference the menu view.
	 */
	public static EList getInteractionUnitsReferencingViewMenu(MenuView view) {
		EListImpl units = new EListImpl();
		// A menu view inside an interaction unit can only be referenced by that unit; one inside a
		// component is checked against each of the component's units.
		FlowEntityType entity = (FlowEntityType) ModelUtil.getContainingEntity(view);
		if (entity instanceof InteractionUnit) {
			if (((InteractionUnit) entity).getReferencedMenuViews().contains(view)) {
				units.add(entity);
			}
		} else if (entity instanceof RADComponent) {
			for (Iterator iterator = ((RADComponent) entity).getInteractionUnits().iterator(); iterator.hasNext();) {
				InteractionUnit unit = (InteractionUnit) iterator.next();
				if (unit.getReferencedMenuViews().contains(view)) {
					units.add(unit);
				}
			}
		}
		return units;
	}

	/**
	 * Get a flattened list of all the AbstractMenuItems stored in the menuView.
	 * @param view
	 * @return AbstractMenuItem EList
	 */
	public static EList getMenuItems(MenuView view) {
		EListImpl menuItems = new EListImpl();
		// Top-level submenus are expanded together with their whole hierarchy, and top-level items
		// are added directly, so each item appears once.
		for (Iterator iterator = view.getMenu().getRADMenuEntry().iterator(); iterator.hasNext();) {
			RADMenuEntry me = (RADMenuEntry) iterator.next();
			if (me instanceof RADSubMenu) {
				menuItems.addAll(getMenuViewSubMenusMenuItems((RADSubMenu) me));
			} else if (me instanceof AbstractMenuItem) {
				menuItems.add(me);
			}
		}
		return menuItems;
	}
	/**
	 * Returns a list of ExternalRADMenuItems from the MenuView's items
	 * @param menuView
	 * @return EList of ExternalRADMenuItem objects from a menu view.
	 */
	public static EList getExternalRADMenuItems(MenuView menuView) {
		EListImpl items = new EListImpl();
		for (Iterator iterator = getMenuItems(menuView).iterator(); iterator.hasNext();) {
			AbstractMenuItem me = (AbstractMenuItem) iterator.next();
			if (me instanceof ExternalRADMenuItem) {
				items.add(me);
			}
		}
		return items;
	}


	public static EList filterParametersToFormView(EList assemblyModel) {
		EListImpl list = new EListImpl();
		Iterator iterator = assemblyModel.iterator();
		while (iterator.hasNext()) {
			RADBase base = (RADBase) iterator.next();
			if (base instanceof DataViewVariable) {
				// Only data view variables whose data view in the containing component is a form
				// view are kept; every other element is dropped.
				if (isFormView((DataViewVariable) base)) {
					list.add(base);
				}
			}
		}

		return list;
	}

	/**
	 * Returns true if the data view of the variable in its containing component is a form view.
	 */
	protected static boolean isFormView(DataViewVariable dataViewVariable) {
		RADComponent comp = ModelUtil.getContainingRADComponent(dataViewVariable);
		// A variable outside any component cannot belong to a form view.
		if (comp == null) {
			return false;
		}
		DataView dataView = ModelUtil.getDataViewOfDataViewVariable(dataViewVariable, comp);
		if (dataView instanceof FormView) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the MenuView is empty.  An empty menu has no entries.
	 * @param menuView MenuView to check
	 * @return boolean True if there are no MenuEntries in the MenuView's RADSubMenu
	 */
	public static boolean isMenuViewEmpty(MenuView menuView) {
		// A null menu view counts as empty. Only direct entries are counted, so a menu that holds
		// only empty submenus is not empty.
		if (menuView == null) {
			return true;
		}
		if (menuView.getMenu().getRADMenuEntry().size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Get all possible valid Fields or FieldVariables that may be used for this
	 * FieldDisplay.
	 * 
	 * @param fieldDisplay
	 * @return The list of valid Fields or FieldVariables for the field display.
	 */
	public static EList getValidFieldForFieldDisplay(FieldDisplay fieldDisplay) {
		EListImpl validList = new EListImpl();
		RADView view = (RADView) ModelUtil.getContainingEntity(fieldDisplay);

		// get all variables in scope
		List variables = VariableUtil.getAllVariablesInScope(view);
		if (view instanceof DataView) {
			DataSource dataSource = ((DataView) view).getDataViewVariable().getDataSource();
			if (dataSource != null) {
				variables.addAll(dataSource.getFields());
			}
		}
		// then check variable to make sure it is a simple variable and obeys constraints
		for (int i = 0; i < variables.size(); i++) {
			RADVariable variable = (RADVariable) variables.get(i);
			if (variable instanceof SimpleVariable) {
				// The cast requires the display to be the FieldDisplayImpl implementation.
				if (((FieldDisplayImpl) fieldDisplay).doesObeyConstraints(variable)) {
					validList.add(variable);
				}
			}
		}
		return validList;
	}

	/**
	 * Get all the Fields of the DataSource that may be included in this RADView.
	 * 
	 * @param view
	 * @return The list of DataSource Fields, empty if the view is not a DataView or has no DataSource.
	 */
	protected static EList getAllPersistentValidFieldsForView(RADView view) {
		EListImpl validList = new EListImpl();

		// Only get fields from views with a DataSource, if no DataSource, then
		// we return an empty list
		if (view instanceof DataView) {
			DataSource dataSource = ((DataView) view).getDataViewVariable().getDataSource();
			if (dataSource != null) {
				validList.addAll(dataSource.getFields());
			}
		}

		return validList;
	}

	public static EList getHiddenFieldsInView(RADView view) {
		EListImpl fields = new EListImpl();
		fields.addAll(getFieldsUsedInView(view));
		// Fields bound to a view field but shown by no display. With view fields for a, b and c
		// and displays for a only, the result is [b, c].
		fields.removeAll(getVisibleFieldsInView(view));
		return fields;
	}

	public static EList getHiddenViewFieldsInView(RADView view) {
		EListImpl hiddenFields = new EListImpl();

		List visibleFields = getVisibleFieldsInView(view);
		ViewDataStore vds = getViewDataStore(view);
		for (Iterator iterator = vds.getViewFields().iterator(); iterator.hasNext();) {
			ViewField vf = (ViewField) iterator.next();
			// View fields with no bound variable are neither visible nor hidden and are skipped.
			if (vf.getField() != null) {
				if (!visibleFields.contains(vf.getField())) {
					hiddenFields.add(vf);
				}
			}
		}
		return hiddenFields;
	}
	/**
	 * Gets all the Fields used in the RADView, if they have field displays referencing them
	 * 
	 * @param view
	 */
	public static EList getVisibleFieldsInView(RADView view) {
		EListImpl fields = new EListImpl();
		List displays = getFieldDisplays(view);
		for (Iterator iterator = displays.iterator(); iterator.hasNext();) {
			FieldDisplay fieldDisplay = (FieldDisplay) iterator.next();
			// ignore display that has no viewfield
			if (fieldDisplay.getViewField() != null) {
				// add if the variable is not null and not already there
				if (fieldDisplay.getViewField().getField() != null &&
					!fields.contains(fieldDisplay.getViewField().getField())) {
					fields.add(fieldDisplay.getViewField().getField());
				}
			}
		}
		return fields;
	}
	public static EList getFreeFieldsForView(RADView view) {
		EListImpl freeFields = new EListImpl();
		freeFields.addAll(getAllPersistentValidFieldsForView(view));
		// Source fields that have no view field yet. With source fields a, b and c and view fields
		// for b only, the result is [a, c].
		freeFields.removeAll(getFieldsUsedInView(view));
		return freeFields;
	}
	/**
	 * Gets all the Fields referenced by the ViewFields of the RADView
	 * 
	 * @param view
	 */
	public static EList getFieldsUsedInView(RADView view) {
		EListImpl fields = new EListImpl();
		ViewDataStore vds = getViewDataStore(view);
		for (Iterator iterator = vds.getViewFields().iterator(); iterator.hasNext();) {
			ViewField vf = (ViewField) iterator.next();
			if (vf.getField() != null) {
				// add if the variable is not null and not already there
				if (!fields.contains(vf.getField())) {
					fields.add(vf.getField());
				}
			}
		}
		return fields;
	}

	/**
	 * Data views store view fields in their data view variable and menu views in their menu data;
	 * other views give null.
	 */
	protected static ViewDataStore getViewDataStore(RADView view) {
		if (view instanceof DataView) {
			return (ViewDataStore) ((DataView) view).getDataViewVariable();
		} else if (view instanceof MenuView) {
			return ((MenuView) view).getMenuData();
		}
		return null;
	}

	/**
	 * Menu views return their external menu items, and views of any other kind return null instead
	 * of an empty list.
	 */
	public static EList getFieldDisplays(RADView view) {
		if (view instanceof DataView) {
			return getFieldDisplays((DataView) view);
		} else if (view instanceof MenuView) {
			return getExternalRADMenuItems((MenuView) view);
		}
		return null;
	}

}
