package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

/**
 * This class represents the direction of a FIND or CHANGE command
 * within the view.
 * 
 * Forwards is from the top of the view (lowest numbered line) down
 * the view (highest numbered line).
 * 
 * Backwards is from the bottom of the view (highest numbered line)
 * up the view (lowest numbered line).
 * 
 * This is a singleton type pattern class that represents a property.
 * To enumerate all the possibilities of the class, use the static calls
 * that access the unique instances of the class.  The following static
 * calls allow access to the unique instances of the class:
 * 
 * - forwards    returns the unique instance representing forward direction
 * - backwards   returns the unique instances representing backwards direction
 * - error       returns the unique instance representing an error of direction
 */

public final class Direction {
	/**
     * The various directions that search strings can be found
     *  within the view.  directionError is a special identifier that
     *  represents an error type in this class.
     */
	public enum DirectionT {
		forwards,
		backwards,
		directionError
	}
	
	private final DirectionT directionType;
	
	/**
	 * These shared instances are what the factory methods hand out, but the public constructor can
	 * still create other equal instances, so compare with isForwards and isBackwards rather than
	 * ==.
	 */
	private static final Direction theForwardCase = new Direction(DirectionT.forwards);
	private static final Direction theBackwardCase = new Direction(DirectionT.backwards);
	private static final Direction theErrorCase = new Direction(DirectionT.directionError);
	
	/**
	 * Create a direction type from a Direction Type.
	 * @param type The Direction T enum
	 */
	public Direction(DirectionT type) {
		directionType = type;
	}
	/**
	 * Method createDirection.
	 * Returns the shared instance matching the direction string.
	 * 
	 * @param dir The direction string to create a direction
	 * @return Direction The direction with the corresponding string passed
	 * in or a direction of error.
	 */
	public static Direction createDirection(String dir) {
		// Matching ignores case and needs the whole word; a null dir throws NullPointerException,
		// and any other string yields the error instance.
		if (dir.compareToIgnoreCase("forwards") == 0) {
			return theForwardCase;
		} else if (dir.compareToIgnoreCase("backwards") == 0) {
			return theBackwardCase;
		} else {
		    return theErrorCase;
		}
	}
	/**
	 * Return the string representation of this class.
	 * @return String The string representation of this object.
	 */
	@Override
	public String toString() {
		switch(directionType) {
			case forwards:
				return "forwards";
				
			case backwards:
				return "backwards";
				
			// The error direction has no string form, so calling toString on it throws.
			default:
				throw new IllegalStateException();
		}
	}
	/**
	 * @return Return true if the forwards case is true.
	 */
	public boolean isForwards() {
		if (directionType == DirectionT.forwards) {
			return true;
		}
		
		return false;
	}
	/**
	 * Return true if the backwards case is true.
	 * @return True is backwards not false otherwise.
	 */
	public boolean isBackwards() {
		if (directionType == DirectionT.backwards) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Static accessor for the forwards case
	 * @return Direction The forward case of this class.
	 */
	public static Direction forwards() {
		return theForwardCase;
	}
	
	/**
	 * Static accessor for the backwards case
	 * @return Direction The backwards case of this class.
	 */
	public static Direction backwards() {
		return theBackwardCase;
	}
	
	/**
	 * Static accessor for the error case
	 * @return Direction The error case of this class.
	 */
	public static Direction error() {
		return theErrorCase;
	}
}
