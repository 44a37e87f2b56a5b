/*
 * Declares a menu view that links one RADSubMenu and one MenuData object. Both references follow
 * the get, set, unset and isSet pattern, alongside the package and metaclass accessors.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.MenuData;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADView;

public interface MenuViewGen extends RADView
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassMenuView();

	public RADSubMenu getMenu();

	public void setMenu(RADSubMenu value);
		
	public void unsetMenu();
	
	public boolean isSetMenu();

	public MenuData getMenuData();

	public void setMenuData(MenuData value);
		
	public void unsetMenuData();
	
	public boolean isSetMenuData();

}
