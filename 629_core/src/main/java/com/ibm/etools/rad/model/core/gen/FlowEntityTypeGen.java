/*
 * Declares an EntityType for a flow that holds four lists (business logic units, links, exit
 * points and variables), initiator and concluder BusinessLogic references, and a menu view list.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface FlowEntityTypeGen extends EntityType{
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public ModelPackage ePackageModel();
   public EClass eClassFlowEntityType();
   
   public EList getBusinessLogicUnits();
   public EList getRADLinks();
   public EList getExitPoints();
   public EList getVariables();
   
   public BusinessLogic getInitiator();
   public void setInitiator(BusinessLogic bl);
   public void unsetInitiator();
   public boolean isSetInitiator();

   public BusinessLogic getConcluder();
   public void setConcluder(BusinessLogic bl);
   public void unsetConcluder();
   public boolean isSetConcluder();

   /**
    * The menu view is returned as a list, although its name is singular.
    */
   public EList getMenuView();
}
