package com.ibm.etools.portlet.eis;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Constants file for all projects related to EIS tools
 */
public interface IEISToolsConstants {
    
    /**
     * This resolves to the WEB-INF/wdo folder.
     */
    public static final IPath MEDIATOR_METADATA__FOLDER = new Path("WEB-INF").append("/wdo");
    
    public static final String DATAGRAPH_FEATURE_NAME__VALUES = "values";
    
    /**
     * These logical operators are the only ones offered for search expressions.
     */
    public static final String [] SEARCH__LOGICAL_OPERATORS = {"AND", "OR"};
 
      /**
       * Action attribute name
       */
      public static final String ACTION = "action";

      /**
       * Value for ACTION = Create
       */
      public static final short ACTION__CREATE = 1;

      /**
       * Value for ACTION = Retrieve
       */
      public static final short ACTION__RETRIEVE = 2;

      /**
       * Value for ACTION = Update
       */
      public static final short ACTION__UPDATE  = 3;

      /**
       * Value for ACTION = Delete
       */
      public static final short ACTION__DELETE  = 4;
      
      /**
       * The codes 1 to 5 are paired with the ACTION_String values by EISSDOToolsFactory's
       * conversion methods. A new action needs an entry in both places.
       */
      public static final short ACTION__EXECUTE = 5;
      
      /**
       * Value for ACTION = Create
       */
      public static final String ACTION_String__CREATE = "Create";

      /**
       * Value for ACTION = Retrieve
       */
      public static final String ACTION_String__RETRIEVE = "Retrieve";

      /**
       * Value for ACTION = Update
       */
      public static final String ACTION_String__UPDATE  = "Update";

      /**
       * Value for ACTION = Delete
       */
      public static final String ACTION_String__DELETE  = "Delete";
      
      /**
       * These strings are matched exactly and case-sensitively when converted to action codes.
       */
      public static final String ACTION_String__EXECUTE = "Execute";
      
      /**
       * Name of the Enviroment Variable referencing location of EIS JARs/ZIPs
       */
      public static final String EIS_JARS_PATH_VARNAME = "EIS_JARS_PATH";
      
      public static final String DISCOVERY_TYPE_BUSINESS_OBJECT = "discovery.object";
      
      public static final String DISCOVERY_TYPE_FIELD = "discovery.field";
      
      public static final String METADATA_RESOURCE_EXT = ".xml";
      
}
