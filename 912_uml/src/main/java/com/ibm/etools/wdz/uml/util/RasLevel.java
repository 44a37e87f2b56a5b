package com.ibm.etools.wdz.uml.util;

import java.util.logging.Level;

/**
 * Class that extends java.util.logging.Level.
 * 
 *
 */
class RasLevel extends Level
{
	/**
	 * Fixed serial ID keeps serialized levels compatible with this class.
	 */
	private static final long serialVersionUID = -5804464668316038424L;

	/**
     * Construct a Level.
     * 
     * @param name name of Level.
     * @param value value of Level.
     */
	public RasLevel(String name, int value)
	{
		super(name, value);
	}

    /**
     * Construct a Level.
     * 
     * @param name name of Level.
     * @param value value of Level.
     * @param locName name of the resource bundle used to localize the name.
     */
    public RasLevel(String name, int value, String locName )
    {
        super(name, value, locName);
    }

}
