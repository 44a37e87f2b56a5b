/*
 * Model queries used during generation: building GenField lists from a DataSource or DataView,
 * listing a view's variables, resolving variables by name within a container or compound variable,
 * and testing menu layout at a position.
 */
package com.ibm.etools.rad.codegen.struts;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.ViewField;

import java.util.Vector;

public interface ModelService {
   /**
    * Each source kind has two forms: the plural one returns an EList, and the singular one builds
    * a single GenField from a given Field or ViewField.
    */
   EList createFields(DataSource ds);  
   GenField createField(DataSource ds, Field columnObj);  
   EList  createFields(DataView dv);
   GenField createField(DataView dv, ViewField fieldObj);
   public Vector getVariablesList(DataView dv);
   public String getContainer(RADVariable v);
   public RADVariable findVarWithName(String name, RADBase container); 
   /**
    * The caller supplies the position; whether vertical and horizontal answers can both be true is
    * not fixed by this interface.
    */
   public boolean isVerticalMenu(MenuView mv, RADComponent menu, int pos);
   public boolean isHorizontalMenu(MenuView mv, RADComponent menu, int pos);
   public RADVariable findFieldFromView(CompoundVariable containerVar,
                                                 String fieldNameToFind);
}
