package com.ibm.etools.struts.staticanalyzer;

import java.util.List;

/**
 * 
 * An interface for holding useful information
 * on the ActionForm class.
 * 
 *  
 * 
 */
public interface ActionFormClassInfo
{
	/**
	 * 
	 * Returns a list with PropertyData
	 * items describing all the action
	 * form properties.
	 * 
	 * @return a list of PropertyData objects
	 */
	List getProperties();
	
	/**
	 * 
	 * Returns a list of return statements
	 * in the action form class's methods
	 * 
	 * @return a list of return statements
	 */
	List getReturnStatements();
	
	/**
	 * 
	 * Information about a getter method
	 * for an action form property.
	 * 
	 *
	 */
	interface PropertyData
	{
		/**
		 * 
		 * Returns the name of the action
		 * form property
		 * 
		 * @return the name of the property
		 */
		public String getName();
		/**
		 * 
		 * Returns the type of the action
		 * form property
		 * 
		 * @return the type of the property
		 */
		public TypeData getType();
		/**
		 * 
		 * Returns a BooleanState object
		 * indicating whether BooleanState.TRUE is
		 * the property is always set to its
		 * default value by the reset() method
		 * or not (BooleanState.FALSE)
		 * 
		 * @return a BooleanState object indicating
		 * at what moment a property is reset
		 * in reset().
		 */
		public BooleanState isSetByReset();
		
		/**
		 * 
		 * Returns a BooleanState object
		 * indicating whether BooleanState.TRUE is
		 * the property is always set to its
		 * default value by the reset() method
		 * or not (BooleanState.FALSE)
		 * 
		 * @return a BooleanState object indicating
		 * at what moment a property is reset
		 * in reset(). 
		 * To avoid confusion between the method 
		 * reset(ActionMapping, ServletRequest) 
		 * and reset(ActionMapping, HttpServletRequest), the method
		 * isSetByReset() returns information on the former and
		 * the method isSetByHttpReset() returns information on the latter.
		 */
		public BooleanState isSetByHttpReset();
	}
	
	/**
	 * 
	 * Information about a return statement
	 * of a method in the action form class.
	 * 
	 *
	 */
	interface ReturnStatementInfo
	{
		/**
		 * 
		 * Returns a Location object describing
		 * the EPC of the return statement
		 * 
		 * @return a location
		 */
		Location getLocation();
		
		/**
		 * 
		 * Returns a BooleanState object indicating
		 * whether the ActionErrors returned are always
		 * empty (cleared).
		 * Returns BooleanState.EITHER if they MAY be empty
		 * along one or more paths to this return.
		 * Return BooleanState.TRUE if they are ALWAYS empty.
		 * Return BooleanState.FALSE if they are NEVER empty.
		 * 
		 * @return a BooleanState object
		 */
		BooleanState getErrorsCleared();
		
		/**
		 * 
		 * Returns the list of error messages that may
		 * have been saved to the ActionErrors
		 * 
		 * @return the list of error names
		 */
		List getErrorNames();
	}
}
