/*
 * Region data contract for the managed-bean wizard. It extends the shared region data with the
 * bean's faces config file and file list, mapping, action method, outcomes, action field and field
 * map. It also holds the allowCreateMBClass gate, which says whether a new bean class is to be
 * created. Pages read and write these values, and the class page uses the gate to decide which
 * changes it reacts to.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.jsf.facesconfig.model.ManagedBeanType;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.model2.base.util.FieldMap;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.model2.faces.wizards.WizardResourceHandler;

import java.util.List;

/**
 * Publicly visible model supporting the region-sensitive
 * "Create a Managed Bean" ("MB") wizard of the Faces Wizards.
 */
public interface IMBRegionData extends IModel2RegionData {
  
  String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
    "(c) Copyright Sample Vendor Ltd, 2000,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
  /**
   * Resolved from the resource bundle when the interface is initialized; as an interface field it
   * is implicitly final even though the keyword is absent.
   */
  public static String     FARDP_DEFAULT_NAME =
                             WizardResourceHandler.getString("wizards.common.NoName.token");

  public static final boolean FACP_DEFAULT_GATE = true;
  
  
  /* extra hooks into RegionData */
  public boolean getAllowCreateMBClass();
  /**
   * Read by the class page as its gate: the value is passed as isNew when controls are updated.
   * While it is true, managed bean name and project changes are acted on.
   */
  public boolean allowCreateMBClass();
  public void setAllowCreateMBClass(boolean flag);
  
  public String getReuseTypeName();
  public void setReuseTypeName(String typeName);
  
  public boolean isDynaFormModel(String fileName);
  public ManagedBeanType getMapping();
  
  /**
   * Get the faces nature
   */
  public IJSFNature getFacesNature();
  public void setFacesNature(IJSFNature facesNature);
  
  /**
   * Set the faces config file names
   */
  public void setFacesConfigFileNames(List fileNameList);
  public List getFacesConfigFileNames();

  public ManagedBeanType getManagedBean();
  public void setManagedBean(ManagedBeanType mb);
  public String getFacesConfigFileName();
  public void setFacesConfigFileName(String fileName);
  public void setMethodName(String methodName);
  public String getMethodName();
  public void setOutcomes(List outcomes);
  public List getOutcomes();
  public String getActionFieldName();
  public String getActionFieldClassname();
  public void setActionFieldName(String name);
  public void setActionFieldClassname(String name);
  public FieldMap getFieldMap();
  public void setFieldMap(FieldMap fieldMap);
  

  
}
