package com.ibm.etools.sfm.models.host.common;

import com.ibm.eNetwork.ECL.ECLSession;

import java.util.Properties;

/**
 * Constants and static helpers that convert between session type codes, session type display names and the
 * session properties describing a host connection.
 */
	public class SessionTypeResources
	{
		public final static String copyright = "Licensed Materials - Property of Example AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		/**
		 * Session type codes are the values stored in the sessionType property; display names are
		 * what a user picks and map onto these codes.
		 */
		public final static String SESSION_TYPE_CODE_3270 = "1"; //$NON-NLS-1$

		public final static String SESSION_TYPE_CODE_5250 = "2"; //$NON-NLS-1$

		public final static String SESSION_TYPE_CODE_VT = "3"; //$NON-NLS-1$

		public final static String SESSION_TYPE_CODE_DEFAULT = SESSION_TYPE_CODE_3270;

		/**
		 * Lists only the 3270 and 5250 codes; the VT code is handled by the conversion methods but
		 * is not offered here.
		 */
		public final static String[] SESSION_TYPE_CODES =
		{ SESSION_TYPE_CODE_3270, SESSION_TYPE_CODE_5250
		};

		public final static String SESSION_TYPE_DISPLAY_3270 = "3270"; //$NON-NLS-1$

		public final static String SESSION_TYPE_DISPLAY_3270E = "3270E"; //$NON-NLS-1$

		public final static String SESSION_TYPE_DISPLAY_5250 = "5250"; //$NON-NLS-1$

		public final static String SESSION_TYPE_DISPLAY_VT420_7 = "VT420_7"; //$NON-NLS-1$

		public final static String SESSION_TYPE_DISPLAY_VT420_8 = "VT420_8"; //$NON-NLS-1$

		public final static String SESSION_TYPE_DISPLAY_VT100 = "VT100"; //$NON-NLS-1$

		public final static String SESSION_TYPE_DISPLAY_VT52 = "VT52"; //$NON-NLS-1$

		public final static String SESSION_TYPE_DISPLAY_DEFAULT = SESSION_TYPE_DISPLAY_3270E;

		public final static String SESSION_TYPE_DISPLAY_VT_DEFAULT = SESSION_TYPE_DISPLAY_VT420_7;

		/**
		 * Only these names are accepted by getPropertiesFromSessionTypeDisplay; any VT display
		 * name falls back to SESSION_TYPE_DISPLAY_DEFAULT there.
		 */
		public final static String[] SESSION_TYPE_DISPLAYS =
		{ SESSION_TYPE_DISPLAY_3270, SESSION_TYPE_DISPLAY_3270E, SESSION_TYPE_DISPLAY_5250
		};

		/**
		 * Both 3270 and 3270E collapse to code "1", so the TNEnhanced distinction is lost. Any
		 * unrecognised name yields the 3270 code, and a null argument throws NullPointerException.
		 */
		public static String getSessionTypeCodeFromSessionTypeDisplay(String sessionTypeDisplay)
		{
			String result;
			if (sessionTypeDisplay.equals(SESSION_TYPE_DISPLAY_3270) || sessionTypeDisplay.equals(SESSION_TYPE_DISPLAY_3270E))
			{
				result = SESSION_TYPE_CODE_3270;
			}
			else if (sessionTypeDisplay.equals(SESSION_TYPE_DISPLAY_5250))
			{
				result = SESSION_TYPE_CODE_5250;
			}
			else if (sessionTypeDisplay.equals(SESSION_TYPE_DISPLAY_VT420_7)
					|| sessionTypeDisplay.equals(SESSION_TYPE_DISPLAY_VT420_8)
					|| sessionTypeDisplay.equals(SESSION_TYPE_DISPLAY_VT100)
					|| sessionTypeDisplay.equals(SESSION_TYPE_DISPLAY_VT52))
			{
				result = SESSION_TYPE_CODE_VT;
			}
			else
			{
				result = SESSION_TYPE_CODE_DEFAULT; // unknown display name
			}
			return result;
		}

		/**
		 * Converts session properties to a session type display name. A missing sessionType property is treated as
		 * 3270 and a missing TNEnhanced property as enabled, so the fallback display name is 3270E.
		 * @param properties
		 * @return String one of the SESSION_TYPE_DISPLAY_* values
		 */
		public static String getSessionTypeDisplayFromProperties(Properties properties)
		{
            // Used for both the enhanced 3270 case and the unknown-type fallback, so the two stay
            // in step.
            String sessionTypeDisplay_3270 = SESSION_TYPE_DISPLAY_3270E;
            
			// Missing properties default to 3270 with TNEnhanced on, so an empty Properties gives
			// 3270E.
			String sessionType = properties.getProperty("sessionType", SESSION_TYPE_CODE_3270); //$NON-NLS-1$
			String tnEnhanced = properties.getProperty("TNEnhanced", ECLSession.SESSION_ON); //$NON-NLS-1$

			// The VTTerminalType default "1" makes a VT session without this property read as
			// VT420_7.
			String vtTerminalType = properties.getProperty("VTTerminalType", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			String result;
			if (sessionType.equals(SESSION_TYPE_CODE_3270))
			{
				if (tnEnhanced.equals(ECLSession.SESSION_ON))
				{
                    result = sessionTypeDisplay_3270;
				}
				else
				{
					result = SESSION_TYPE_DISPLAY_3270;
				}
			}
			else if (sessionType.equals(SESSION_TYPE_CODE_5250))
			{
				result = SESSION_TYPE_DISPLAY_5250;
			}
			else if (sessionType.equals(SESSION_TYPE_CODE_VT))
			{
				if (vtTerminalType.equals("1")) //$NON-NLS-1$
				{
					result = SESSION_TYPE_DISPLAY_VT420_7;
				}
				else if (vtTerminalType.equals("2")) //$NON-NLS-1$
				{
					result = SESSION_TYPE_DISPLAY_VT420_8;
				}
				else if (vtTerminalType.equals("3")) //$NON-NLS-1$
				{
					result = SESSION_TYPE_DISPLAY_VT100;
				}
				else if (vtTerminalType.equals("4")) //$NON-NLS-1$
				{
                    result = SESSION_TYPE_DISPLAY_VT52;
                }
				else
				{
					// An unrecognised VTTerminalType value also falls back to VT420_7.
					result = SESSION_TYPE_DISPLAY_VT_DEFAULT;
				}
			}
			else
			{
				// An unknown sessionType code is reported as 3270E rather than rejected.
				result = sessionTypeDisplay_3270;
			}
			return result;
		}

		/**
		 * Converts a session type display name to the corresponding session properties (sessionType, and
		 * TNEnhanced or VTTerminalType where applicable). Display names not listed in SESSION_TYPE_DISPLAYS are
		 * treated as SESSION_TYPE_DISPLAY_DEFAULT.
		 *
		 * @param sessionTypeDisplay
		 * @return Properties
		 */
		public static Properties getPropertiesFromSessionTypeDisplay(String sessionTypeDisplay)
		{
			String typeStringLocal;
			boolean found = false;
			// Matching is exact and case-sensitive, so "3270e" is not found and becomes the
			// default.
			for (int i = 0; i < SESSION_TYPE_DISPLAYS.length; i++)
			{
				if (sessionTypeDisplay.equals(SESSION_TYPE_DISPLAYS[i]))
				{
					found = true;
					break;
				}
			}
			if (found)
			{
				typeStringLocal = sessionTypeDisplay;
			}
			else
			{
				// Because SESSION_TYPE_DISPLAYS holds no VT names, every VT name lands here and
				// becomes 3270E; the VT branches below are reached only if that array gains VT
				// entries.
				typeStringLocal = SESSION_TYPE_DISPLAY_DEFAULT;
			}

			// A fresh object each call, so callers may change it without affecting other results.
			Properties properties = new Properties();

			if (typeStringLocal.equals(SESSION_TYPE_DISPLAY_3270))
			{
				properties.setProperty("sessionType", SESSION_TYPE_CODE_3270); //$NON-NLS-1$
				// Plain 3270 must set TNEnhanced off explicitly; without it the reverse conversion
				// defaults to on and reads back as 3270E.
				properties.setProperty("TNEnhanced", ECLSession.SESSION_OFF); //$NON-NLS-1$
			}
			else if (typeStringLocal.equals(SESSION_TYPE_DISPLAY_3270E))
			{
				properties.setProperty("sessionType", SESSION_TYPE_CODE_3270); //$NON-NLS-1$
				properties.setProperty("TNEnhanced", ECLSession.SESSION_ON); //$NON-NLS-1$
			}
			else if (typeStringLocal.equals(SESSION_TYPE_DISPLAY_5250))
			{
				// 5250 sets neither TNEnhanced nor VTTerminalType.
				properties.setProperty("sessionType", SESSION_TYPE_CODE_5250); //$NON-NLS-1$
			}
			else if (typeStringLocal.equals(SESSION_TYPE_DISPLAY_VT420_7))
			{
				properties.setProperty("sessionType", SESSION_TYPE_CODE_VT); //$NON-NLS-1$

				properties.setProperty("VTTerminalType", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if (typeStringLocal.equals(SESSION_TYPE_DISPLAY_VT420_8))
			{
				properties.setProperty("sessionType", SESSION_TYPE_CODE_VT); //$NON-NLS-1$

				properties.setProperty("VTTerminalType", "2"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if (typeStringLocal.equals(SESSION_TYPE_DISPLAY_VT100))
			{
				properties.setProperty("sessionType", SESSION_TYPE_CODE_VT); //$NON-NLS-1$

				properties.setProperty("VTTerminalType", "3"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				// Reached by VT52 and by any name the branches above miss, which all become VT
				// type "4".
				properties.setProperty("sessionType", SESSION_TYPE_CODE_VT); //$NON-NLS-1$
				properties.setProperty("VTTerminalType", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			return properties;
		}

	} // SessionTypeResources
