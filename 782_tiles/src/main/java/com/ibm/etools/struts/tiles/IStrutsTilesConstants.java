/*
 * Holds the class name that struts-config plugin entries are matched against and created with for
 * Tiles support.
 */
package com.ibm.etools.struts.tiles;

import com.ibm.etools.struts.emf.strutsconfig.xml.IStrutsConfigEditModelConstants;

/**
 * Constants for Struts Tiles support
 */
public interface IStrutsTilesConstants extends IStrutsConfigEditModelConstants {

	final static String TILES_PLUGIN = "org.apache.struts.tiles.TilesPlugin"; //$NON-NLS-1$
}
