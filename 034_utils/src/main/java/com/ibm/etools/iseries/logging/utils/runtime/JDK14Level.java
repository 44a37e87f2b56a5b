package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.io.Serializable;

public class JDK14Level implements Level, Serializable
{
	java.util.logging.Level _proxy;

	/**
	 * Logging Levels (derived from Java Logging API java.util.Level)
	 * 
	 * OFF		- Disables logging
	 * SEVERE   - Critical failures which prevent software from running
	 * WARNING  - Failures Software is able to recover from and continue processing
	 * INFO 	- Informational messages
	 * CONFIG   - Configuration message
	 * FINE 	- Tracing message
	 * FINER	- More detailed tracing or statistics
	 * FINEST	- Low-level tracing
	 * ALL  	- Enables logging of all events
	 * 
	 * 
	 * 
	 * Protected constructor.
	 * Uses static JDK14Level instances to define direct JTOpen
	 * logging levels. Java Logging API is leveraged for default
	 * writing messages to log file. 
	 * 
	 * These Levels are used by logging utilities to provide notification 
	 * of JTOpen tracing.
	 * 
	 * 
	 * @param levelName
	 */
	protected JDK14Level(String levelName){
		
		// An unrecognised name leaves _proxy null, so intValue reports 0 for that level.
		if ("OFF".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.OFF;
		}else if ("SEVERE".equals(levelName)){  //$NON-NLS-1$
			_proxy = java.util.logging.Level.SEVERE;
		}
		else if ("WARNING".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.WARNING;
		}
		else if ("INFO".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.INFO;
		}
		else if ("CONFIG".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.CONFIG;
		}
		else if ("FINE".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.FINE;
		}
		else if ("FINER".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.FINER;
		}
		else if ("FINEST".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.FINEST;
		}
		else if ("ALL".equals(levelName)){ //$NON-NLS-1$
			_proxy = java.util.logging.Level.ALL;
		}
	}

	public static JDK14Level OFF = new JDK14Level("OFF"); //$NON-NLS-1$ - Static Log Level
	public static JDK14Level SEVERE = new JDK14Level("SEVERE");  //$NON-NLS-1$ - Static Log Level
	public static JDK14Level WARNING = new JDK14Level("WARNING");  //$NON-NLS-1$ - Static Log Level
	public static JDK14Level INFO = new JDK14Level("INFO");  //$NON-NLS-1$ - Static Log Level
	public static JDK14Level CONFIG = new JDK14Level("CONFIG");  //$NON-NLS-1$ - Static Log Level - Default Level
	public static JDK14Level FINE = new JDK14Level("FINE");  //$NON-NLS-1$ - Static Log Level
	public static JDK14Level FINER = new JDK14Level("FINER");  //$NON-NLS-1$ - Static Log Level
	public static JDK14Level FINEST = new JDK14Level("FINEST");  //$NON-NLS-1$ - Static Log Level
	public static JDK14Level ALL = new JDK14Level("ALL");  //$NON-NLS-1$ - Static Log Level
	
	/**
	 * Unknown or null names fall back to CONFIG after a console notice, so callers always get a
	 * non-null level.
	 */
	static synchronized Level getLevel(String levelName){
		if (levelName != null)
		{
			if ("OFF".equals(levelName)) //$NON-NLS-1$
				return JDK14Level.OFF;
			else if ("SEVERE".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.SEVERE;
			else if ("WARNING".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.WARNING;
			else if ("INFO".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.INFO;
			else if ("CONFIG".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.CONFIG;
			else if ("FINE".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.FINE;
			else if ("FINER".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.FINER;
			else if ("FINEST".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.FINEST;
			else if ("ALL".equals(levelName))  //$NON-NLS-1$
				return JDK14Level.ALL;
		}
		System.out.println("Unknown level.  Use default -> CONFIG");//$NON-NLS-1$
		return JDK14Level.CONFIG;

	}

	/**
	 * A null proxy gives 0. That sits between ALL and FINEST, so such a level still orders
	 * sensibly in isLoggable.
	 */
	public int intValue(){
		
		if (_proxy != null)
			return _proxy.intValue();
		else
			return 0;
		
			
	}
	
	public boolean isLoggable(Level otherLevel){
		if (otherLevel instanceof JDK14Level)
		{
			// The argument is loggable when its value is at least this level's value. For example,
			// CONFIG.isLoggable(WARNING) is true (900 ≥ 700), and CONFIG.isLoggable(FINE) is false
			// (500 < 700). Levels of any other type are never loggable.
			if (otherLevel.intValue() >= this.intValue())
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
}
