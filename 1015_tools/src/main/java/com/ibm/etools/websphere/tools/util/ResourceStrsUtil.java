package com.ibm.etools.websphere.tools.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

/** Resource strings utility class. */
public class ResourceStrsUtil {
	
	public static final String copyright = "(c) Copyright Example Corporation 2001.";
		
	/** Error resource properties of web. */
	PropertyResourceBundle webErrorResourceBundle;
	/** Tool resource properties of web. */
	PropertyResourceBundle webToolResourceBundle;
	
	/**
	 * Constructor.
	 */
	public ResourceStrsUtil() {
		
		FileInputStream resourceStream = null;
		boolean keepRetrying = true;
		boolean usingDefault = false;
		
		// load error strings from properties
		String fileSeparator = File.separator;
		// Tries the locale-specific file first, e.g. ErrorLabel_en_US.properties, then
		// ErrorLabel.properties once.
		String fileName = "ErrorLabel_" + Locale.getDefault().toString() + ".properties";
		while (keepRetrying) {
			if (usingDefault) {
				fileName = "ErrorLabel.properties";
			}
			// resolve the full path
			Properties props = System.getProperties();
			String pathDir = WebSpherePluginDynamicPathFactory.getWebControlFullPath();
			// Changes the JVM-wide user.dir property as a side effect of building this instance.
			props.put("user.dir", pathDir);
			System.setProperties(props);
						
			// On retry the default name is reassigned before this join, so the path is not
			// prefixed twice.
			fileName = pathDir + fileSeparator + fileName;
			try {
				resourceStream = new FileInputStream(new File(fileName));
				webErrorResourceBundle = new PropertyResourceBundle(resourceStream);
				keepRetrying = false;
			}
			catch (FileNotFoundException e) {
				// fall back to the default labels file
				if (!usingDefault) {
					usingDefault = true;
					// Continue reruns the loop with the default file; a second failure leaves the
					// bundle null, which getLabelStr reports and answers with the key.
					continue;
				}
				keepRetrying = false;
				System.out.println("Cannot open the resource file: " + fileName);
			}
			catch (IOException e) {
				// fall back to the default labels file
				if (!usingDefault) {
					usingDefault = true;
					continue;
				}
				keepRetrying = false;
				System.out.println("Cannot open the resource file: " + fileName);
			}
		}
		// load Tool strings from properties
		resourceStream = null;
		keepRetrying = true;
		usingDefault = false;
		fileName = "ToolLabel_" + Locale.getDefault().toString() + ".properties";
		while (keepRetrying) {
			if (usingDefault) {
				fileName = "ToolLabel.properties";
			} 
			// resolve the full path
			String pathDir = WebSpherePluginDynamicPathFactory.getWebControlFullPath();
			fileName = pathDir + fileSeparator + fileName;
			
			try {
				resourceStream = new FileInputStream(new File(fileName));
				webToolResourceBundle = new PropertyResourceBundle(resourceStream);
				keepRetrying = false;
			}
			catch (FileNotFoundException e1) {
				// fall back to the default labels file
				if (!usingDefault) {
					usingDefault = true;
					continue;
				}
				keepRetrying = false;
				System.out.println("Cannot open the resource file: " + fileName);
			}
			catch (IOException e) {
				// fall back to the default labels file
				if (!usingDefault) {
					usingDefault = true;
					continue;
				}
				keepRetrying = false;
				System.out.println("Cannot open the resource file: " + fileName);
			}
		}
	}


	/**
	 * Returns the error resource string of the given key.
	 * @param key key of a string of a error resource.
	 * @return the error resource string of the given key.
	 */
	public String getErrorStr(String key) {
		return getLabelStr(key, webErrorResourceBundle, "ErrorLabel");
	}

	/**
	 * Returns the error resource string of the given key.
	 * @param key key of a string of a error resource.
	 * @param isFullPath unused by the lookup.
	 * @return the error resource string of the given key.
	 */
	public String getErrorStr(String key, boolean isFullPath) {
		return getLabelStr(key, isFullPath, webErrorResourceBundle, "ErrorLabel");
	}

	/**
	 * Never throws on missing keys or a null bundle; the key itself is returned instead.
	 */
	public String getLabelStr(String key, PropertyResourceBundle resourceBundle, String resourceName) {
		String label = key;
		try {
			label = resourceBundle.getString(key);
		}
		catch (MissingResourceException e) {
			System.out.println("Cannot find the resource: " + key + "\n\tfrom the resource file: " +  resourceName);
		}
		catch (NullPointerException npe) {
			System.out.println("Cannot find the resource: " + key + "\n\tfrom the resource file: " +  resourceName);			
		}
		return label;
	}

	public String getLabelStr(String key, boolean isFullPath, PropertyResourceBundle resourceBundle, String resourceName) {
		String label = key;
		try {
			label = resourceBundle.getString(key);
		}
		catch (MissingResourceException e) {
			System.out.println("Cannot find the resource: " + key + "\n\tfrom the resource file: " +  resourceName);
		}
		catch (NullPointerException npe) {
			System.out.println("Cannot find the resource: " + key + "\n\tfrom the resource file: " +  resourceName);			
		}
		return label;
	}

    /**
     * Static lookups use the classpath through ResourceBundle, not the files read by the
     * constructor.
     */
    public static String getStaticErrorStr(String key) {
        return getStaticLabelStr(key, "ErrorLabel");
    }

	/**
	 * Returns the static error string of the given key.
	 * @param key properties resource key
	 * @param arg1 first parameter for MessageFormat
	 * @return the static error string.
	 */
	public static String getStaticErrorStr(String key, String arg1) {
        return getStaticLabelStr(key, arg1, "ErrorLabel");
    }

	/**
	 * Returns the static error string of the given key.
	 * @param key properties resource key
	 * @param arg1 first parameter for MessageFormat
	 * @param arg2 second parameter for MessageFormat
	 * @return the static error string.
	 */
	public static String getStaticErrorStr(String key, String arg1, String arg2) {
        return getStaticLabelStr(key, arg1, arg2, "ErrorLabel");
    }
	
	/**
	 * Returns the static error string of the given key.
	 * @param key properties resource key
	 * @return the static error string.
	 */
	public static String getStaticErrorStr(String key, boolean isFullPath) {
        return getStaticLabelStr(key, isFullPath,"ErrorLabel");
    }
	
	/**
	 * Returns the static tool string of the given key.
	 * @param key properties resource key
	 * @return the static tool string.
	 */
	public static String getStaticToolStr(String key) {
        return getStaticLabelStr(key, "ToolLabel");
    }

	/**
	 * Returns the static tool string of the given key.
	 * @param key properties resource key
	 * @return the static tool string.
	 */
	public static String getStaticToolStr(String key, boolean isFullPath) {
        return getStaticLabelStr(key, isFullPath, "ToolLabel");
    }

	/**
	 * Returns the tool resource string of the given key.
	 * @param key key of a string of tool resource.
	 * @return the tool resource string of the given key.
	 */
	public String getToolStr(String key) {
		return getLabelStr(key, webToolResourceBundle, "ToolLabel");
	}

	/**
	 * Returns the tool resource string of the given key.
	 * @param key key of a string of tool resource.
	 * @param isFullPath unused by the lookup.
	 * @return the tool resource string of the given key.
	 */
	public String getToolStr(String key, boolean isFullPath) {
		return getLabelStr(key, isFullPath, webToolResourceBundle, "ToolLabel");
	}

	/**
	 * Only the first character after each match is skipped, so the delimiter should be a single
	 * character. A trailing empty piece is dropped but inner ones are kept: ",a,,b," with ","
	 * gives ["", "a", "", "b"]. Returns null when either argument is null.
	 */
	public static String[] parseDelimitedList(String delimiter, String list) {
		String[] result = null;
		if (delimiter == null || list == null) {
			return result;
		}
		if (list != null) {
			String tmpString = list;
			Vector vec = new Vector();
			int start = tmpString.indexOf(delimiter);
			while (start >= 0) {
				vec.addElement(tmpString.substring(0, start));
				tmpString = tmpString.substring(start + 1);
				start = tmpString.indexOf(delimiter);
			}
			if (tmpString != null && tmpString.length() > 0) {
				vec.addElement(tmpString);
			}

			result = new String[vec.size()];
			for (int i = 0; i < vec.size(); i++) {
				result[i] = (String) vec.elementAt(i);
			}
		} else {
			result = null;
		}
		return result;
	}


	/**
	 * Returns the static label string of the given key.
	 * @param key properties resource key
	 * @return the static label string.
	 */
	public static String getStaticLabelStr(String key, String resourceName) {
		String label = key;
		ResourceBundle resourceBundle = null;

		try {
			resourceBundle =
				ResourceBundle.getBundle(resourceName, Locale.getDefault());
			label = resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return label;
		}

		return label;
	}

	/**
	 * Returns the static label string of the given key.
	 * @param key properties resource key
	 * @param arg1 first parameter for MessageFormat
	 * @return the static label string.
	 */
	public static String getStaticLabelStr(String key, String arg1, String resourceName) {
		String label = key;
		ResourceBundle resourceBundle = null;
		try {
			resourceBundle = ResourceBundle.getBundle(resourceName, Locale.getDefault());
			// Placeholders such as {0} in the stored text are replaced by arg1.
			label = MessageFormat.format(resourceBundle.getString(key), new String[] {arg1});
		} catch (MissingResourceException e) {
			return label;
		}
		return label;
	}

	/**
	 * Returns the static label string of the given key.
	 * @param key properties resource key
	 * @param arg1 first parameter for MessageFormat
	 * @param arg2 second parameter for MessageFormat
	 * @return the static label string.
	 */
	public static String getStaticLabelStr(String key, String arg1, String arg2, String resourceName) {
		String label = key;
		ResourceBundle resourceBundle = null;
		try {
			resourceBundle = ResourceBundle.getBundle(resourceName, Locale.getDefault());
			label = MessageFormat.format(resourceBundle.getString(key), new String[] {arg1, arg2});
		} catch (MissingResourceException e) {
			return label;
		}
		return label;
	}
	
	/** Returns the static label string of the given key.
	 * @param key properties resource key
	 * @param isFullPath if it is true, then uses the user's full path to find the file, otherwise, uses the system's sys path to find the file.
	 * @return the static label string.
	 */
	public static String getStaticLabelStr(String key, boolean isFullPath, String resourceName) {
		FileInputStream resourceStream = null;
		boolean keepRetrying = true;
		boolean usingDefault = false;

		String label = key;

		String fileSeparator = File.separator;
		// Without isFullPath the file name is resolved against the process working directory.
		String fileName = resourceName + "_" + Locale.getDefault().toString() + ".properties";
		while (keepRetrying) {
			if (usingDefault) {
				fileName = resourceName + ".properties";
			}

			PropertyResourceBundle propertyResource;
			if (isFullPath) {
				// resolve the full path
				Properties props = System.getProperties();
				String pathDir = WebSpherePluginDynamicPathFactory.getWebControlFullPath();
				props.put("user.dir", pathDir);
				System.setProperties(props);

				fileName = pathDir + fileSeparator + fileName;

			}
			try {
				resourceStream = new FileInputStream(new File(fileName));
				propertyResource = new PropertyResourceBundle(resourceStream);
				label = propertyResource.getString(key);
				// The stream is closed only on success; on a failure it stays open.
				resourceStream.close();
				keepRetrying = false;
			} catch (FileNotFoundException e) {
				// fall back to the default labels file
				if (!usingDefault) {
					usingDefault = true;
					continue;
				}
				keepRetrying = false;
				System.out.println("Cannot open the resource file: " + fileName);
			}
			catch (IOException e) {
				// fall back to the default labels file
				if (!usingDefault) {
					usingDefault = true;
					continue;
				}
				keepRetrying = false;
				System.out.println("Cannot open the resource file: " + fileName);
			} catch (MissingResourceException e) {
				System.out.println("Cannot find the resource: " + key + "\n\tfrom the resource file: " +  fileName);
				keepRetrying = false;
			}
		}

		return label;
	} 

}
