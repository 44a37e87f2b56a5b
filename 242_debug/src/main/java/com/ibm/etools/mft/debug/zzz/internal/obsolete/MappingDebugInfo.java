/*
 * Holds mapping debug data for one routine: schema, module and routine names fixed at
 * construction, an optional root MappingDebugInfoNode, and a Vector handed out by getSortedList.
 * No method here fills or sorts that Vector; it starts empty and callers change it through the
 * returned reference.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import com.ibm.etools.mft.debug.command.mapping.AbstractMappingDebugInfoNode;
import com.ibm.etools.mft.debug.command.mapping.MappingDebugInfoNode;

import java.io.Serializable;
import java.util.Vector;

public class MappingDebugInfo
    implements Serializable
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  static final long serialVersionUID = -4679029426815821217L;
  
  protected String fSchemaName;
  protected String fModuleName;
  protected String fRoutineName;
  protected MappingDebugInfoNode fRoot;
  protected Vector fSortedList;

  
  /**
   * Constructor
   *
   */
  public MappingDebugInfo(      String schemaName,
                                String moduleName,
                                String routineName,
                                MappingDebugInfoNode root)
  {
      // Names are stored without checks and may be null; root may also be null, which gives the
      // same state as the three-argument form.
      super();
    
      fSchemaName = schemaName;
      fModuleName = moduleName;
      fRoutineName = routineName;

      fRoot = root;
      fSortedList = new Vector();
  }
  
  /**
   * Constructor
   *
   */
  public MappingDebugInfo(      String schemaName,
                                String moduleName,
                                String routineName)
  {
      super();
    
      fSchemaName = schemaName;
      fModuleName = moduleName;
      fRoutineName = routineName;

      // Without a root, getRoot returns null until setRoot is called.
      fRoot = null;
      fSortedList = new Vector();
  }

  
  /**
   * Method getSchemaName
   * @return String
   */
  public String getSchemaName() {
      return fSchemaName;

  }

  /**
   * Method getRoutineName
   * @return String
   */
  public String getRoutineName() {
      return fRoutineName;
      
  }

  /**
   * Method getModuleName
   * @return String
   */
  public String getModuleName() {
      return fModuleName;
      
  }

  /**
   * Method getRoot
   * @return AbstractMappingDebugInfoNode
   */
  public AbstractMappingDebugInfoNode getRoot() {
      // Declared to return the abstract type, so callers see the stored MappingDebugInfoNode only
      // as an AbstractMappingDebugInfoNode unless they cast.
      return fRoot;
  }
  
  /**
   * Method setRoot
   * 
   */
  public void setRoot(MappingDebugInfoNode root) {
      fRoot = root;
  }

    /**
   * Method getSortedList
   * @return Vector
   */
  public Vector getSortedList() {
    // Returns the live Vector, not a copy, so additions by one caller are seen by every later
    // call.
    return fSortedList;
  }
}
