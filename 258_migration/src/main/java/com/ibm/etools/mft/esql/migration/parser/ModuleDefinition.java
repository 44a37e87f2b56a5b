package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;

/**
 * The definition of a module. It defines the beginning of a module definition, 
 * which is terminated by an END MODULE statement.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * */
public class ModuleDefinition extends Expression {
	
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
	                                       "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	                                       "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	                                       "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
	 
  protected ModuleContents moduleContents;
  
  protected Identifier moduleName;
  
  /**
   * This global constant defines the names of all the reserved variables within ESQL which relate to database state.
   * */
  static String[] dbStateIndicators = new String[]{
                                              "SQLCODE", //$NON-NLS-1$
                                              "SQLERRORTEXT", //$NON-NLS-1$
                                              "SQLNATIVEERROR", //$NON-NLS-1$
                                              "SQLSTATE"}; //$NON-NLS-1$
  
  /**
   * This indicates if the identifier provided is the name of a variable that
   * stores information about database state.
   * @param varId the name of the variable in question
   * @return <code>true</code> if a reserved database state variable, <code>false</code> otherwise
   */
  public static boolean isDbStateIndicator(String varId){
    
    // The match is exact and case-sensitive. A null varId throws a NullPointerException.
    for(int i=0; i<dbStateIndicators.length; i++){
      if(varId.equals(dbStateIndicators[i])){
        return true;
      }
    }
    return false;
  }
  
  
  /**
   * This specifies the instance data which makes up a <code>ModuleDefinition</code>
   * expression.
   * @param xmiid specifies the xmiid, which is considered unique throughout the AST
   * @param moduleName the name of this module
   * @param moduleContents the contents, wrapped in a <code>ModuleContents</code> expression
   * @param start the start position in the Token stream of the leftmost <code>SyntaxNode</code> represented by this
   * <code>Expression</code>
   * @param end the end position in the Token stream of this <code>Expression</code>
   */
  protected ModuleDefinition(
                          String xmiid,
                          SyntaxNode moduleName, //Identifier - String representing the module name 
                          SyntaxNode moduleContents, //ModuleContents - (list) of Procedures, Functions and Namespace declarations
                          int start,
                          int end          
                          ){
    super(xmiid, start, end);                      
    // Nodes of the wrong type are dropped silently, leaving the field null. The getters below
    // tolerate that.
    if(moduleContents instanceof ModuleContents){
    	this.moduleContents = (ModuleContents) moduleContents;
    }
    if(moduleName instanceof Identifier){
    	this.moduleName = (Identifier) moduleName;
    }
  }              
   
  /**
   * Get the name of the module
   * @return the module name as a String
   */
  public String getName(){
  	// With no module name this returns an empty string, never null.
  	String name = ""; //$NON-NLS-1$
  	if(moduleName != null){
  		name = moduleName.getId();
  	}  	
    return name;
  }
  
  /**
   * this method returns the contents of the module
   * @return <code>ModuleContents</code>
   */
  public ModuleContents getModuleContents() {
    return moduleContents;
  }
  
  
  /**
   * this method gets the names of the module routines for this module
   * @return <code>Collection</code>
   */
  public Collection getModuleRoutineNames() {
  	// When there are no contents the result is a new empty set, not null. Otherwise the collection
  	// comes from the contents themselves.
  	Collection moduleRoutines = new HashSet();
  	if(moduleContents != null){
  		moduleRoutines = moduleContents.getModuleRoutineNames();
  	}
    return moduleRoutines;
  }
  
  /**
   * This returns the position of this module within the file which contains it
   * @return an int array of (0) the token start position and (1) the token end position
   */
  public int[] getModulePosition(){
    // A fresh two-element array on each call: index 0 is tokenStart and index 1 is tokenEnd.
    int[] position = new int[]{tokenStart, tokenEnd};
    return position;
  }
  
  /**
   * this method gets the module routines for this module
   * @return <code>Collection</code>
   */
  public Collection getModuleRoutines() {
  	Collection moduleRoutines = new HashSet();
  	if(moduleContents != null){
  		moduleRoutines = moduleContents.getModuleRoutines();
  	}
    return moduleRoutines;
  }
  
  /** 
   * This method returns the module name declaration
   * @return <code>Identifier</code>
   */
  public Identifier getModuleName(){
  	return moduleName;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try{
				// Only contents and name are exposed as properties. The routine collections and
				// the position are not.
				properties = new Method[2];
				properties[0] = ModuleDefinition.class.getMethod("getModuleContents", null);	 //$NON-NLS-1$
				properties[1] = ModuleDefinition.class.getMethod("getModuleName", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
