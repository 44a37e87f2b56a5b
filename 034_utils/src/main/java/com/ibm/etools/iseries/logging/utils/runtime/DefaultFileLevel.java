package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.io.Serializable;

/**
 * 
 * DefaultFileLevel is an implementation of Level
 * for a file Logger, in which a java util logger is not present.
 * 
 * It defines nine levels of logging 
 * OFF, SEVERE,  WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL 
 * and is needed when using a JVM that does not come with java.util.logging
 * 
 */
public class DefaultFileLevel implements Level, Serializable {
			
	/** Name of the level. */
	String _name = null;
	
	/** Numeric value of the level. */
	int _value = 0;

	/**
	 * Initializes a newly created Level object for a unique level value. 
	 * Unknown names get the CONFIG value.
	 * @param Arg_name Name of the Level.
	 */
	protected DefaultFileLevel(String Arg_name) {
		// The value is fixed by the name at construction, and isLoggable compares only these
		// values, so the name-to-value mapping is the ordering of levels. Higher means more
		// severe.
		_name = Arg_name;
		
		// Matching calls equals on the literal, so a null name falls to the final else and gets
		// CONFIG (700) instead of throwing. Matching is case-sensitive, so "info" also gets 700.
		if ("OFF".equals(Arg_name))
			_value = Integer.MAX_VALUE;
		else if ("SEVERE".equals(Arg_name))
			_value = 1000;
		else if ("WARNING".equals(Arg_name))
			_value = 900;
		else if ("INFO".equals(Arg_name))
			_value = 800;
		else if ("CONFIG".equals(Arg_name))
			_value = 700;
		else if ("FINE".equals(Arg_name))
			_value = 500;
		else if ("FINER".equals(Arg_name))
			_value = 300;
		else if ("FINEST".equals(Arg_name))
			_value = 100;
		else if ("ALL".equals(Arg_name))
			_value = 100;
		else
			_value = 700;		
	}
	
	/** This level value indicates that log messages are not to be output. This is the highest possible level value. */
	public static DefaultFileLevel OFF = new DefaultFileLevel("OFF");

	/** This level value indicates a severe failure logging capability. */
	public static DefaultFileLevel SEVERE = new DefaultFileLevel("SEVERE");

	/** This level value indicates a potential problem of some sort. */
	public static DefaultFileLevel WARNING = new DefaultFileLevel("WARNING");
	
	/** This level value indicates a informative notification. */	
	public static DefaultFileLevel INFO = new DefaultFileLevel("INFO");
	
	/** This level value indicates a static configuration issue. */
	public static DefaultFileLevel CONFIG = new DefaultFileLevel("CONFIG");
	
	/** This level value indicates an informative tracing message. */
	public static DefaultFileLevel FINE = new DefaultFileLevel("FINE");

	/** This level value indicates a fairly detailed tracing message. */
	public static DefaultFileLevel FINER = new DefaultFileLevel("FINER");
	
	/** This level value indicates a very detailed tracing message. */
	public static DefaultFileLevel FINEST = new DefaultFileLevel("FINEST");

	/** This level value indicates that all messages should be logged. */
	public static DefaultFileLevel ALL = new DefaultFileLevel("ALL");
	
	/**
	 * Returns the Level by using the specified name.
	 * @param name Name of the logging level.
	 * @return Level that represents the name provided, CONFIG if the name is unknown or null.
	 */
	synchronized static Level getLevel(String name) {
		// Returns the shared static instances and never builds a new level. An unmatched or null
		// name yields CONFIG, the same default the constructor uses.
		if (name != null) {
			if ("OFF".equals(name))
				return OFF;
			else if ("SEVERE".equals(name))
				return SEVERE;
			else if ("WARNING".equals(name))
				return WARNING;
			else if ("INFO".equals(name))
				return INFO;
			else if ("CONFIG".equals(name))
				return CONFIG;
			else if ("FINE".equals(name))
				return FINE;
			else if ("FINER".equals(name))
				return FINER;
			else if ("FINEST".equals(name))
				return FINEST;
			else if ("ALL".equals(name))
				return ALL;
		}
		// CONFIG is "auto-set" default
		return CONFIG;
	}	
	
	/**
	 * Returns true or false, depending if the given level is loggable on this level. <br>
	 * @param Arg_level Level that you wish to check if it is loggable.
	 * @return True if the given level is a DefaultFileLevel whose value is at least this level's value; false otherwise.
	 */
	public boolean isLoggable(Level Arg_level) {
		// A Level of any other implementation is never loggable here, whatever its intValue.
		if (Arg_level instanceof DefaultFileLevel) {
			// The message level passes when its value reaches this threshold. On CONFIG (700),
			// INFO (800) passes and FINE (500) does not. On OFF (Integer.MAX_VALUE), only a level
			// of that same value passes.
			if (Arg_level.intValue() >= this._value)
				return true;
			else
				return false;
		}
		else 
			return false;
	}
		
	/**
	 * Returns the level name as a string for the level object.
	 * @return level as a String.
	 */
	public String toString() {
		return _name;
	}
	
	/**
	 * Returns the integer value associated with the level.
	 * @return Level value.
	 */
	public final int intValue() {
		return _value;
	}		
}
