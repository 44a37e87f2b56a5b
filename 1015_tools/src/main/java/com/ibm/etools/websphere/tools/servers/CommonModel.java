package com.ibm.etools.websphere.tools.servers;

import com.ibm.etools.websphere.tools.util.ResourceStrsUtil;
import com.ibm.etools.websphere.tools.util.Tracer;

import java.util.PropertyResourceBundle;
import java.util.Vector;

public abstract class CommonModel {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	private Vector modelActionEventListenerList = new Vector();
	
	private String settingsFileName;
	/**
	 * Shared lazily across all instances; a race only resolves the same class twice.
	 */
	private static Class cachedModelClass;
	public CommonModel() {
		super();
		// Calls an abstract method from the constructor, so subclass fields are not yet
		// initialized when generateSettingsFileName runs.
		settingsFileName = generateSettingsFileName();
	}
	/**
	 * Perform actions depending on the parameter passed in other words
	 * specifies what this instance of the model does when called and
	 * also isnt's use depending on the instance used to perf mean different things.
	 * For example, depending on the param passed in a model may create a
	 * ServerProperties object need to get everythings it needsto run a server.
	 */
	public abstract boolean actionPerformed(int actionId, String[] params) throws ModelException;
	/**
	 * Adds modle action event listener to list of recipients for the events.
	 */
	public void addEventListener(ModelActionEventListener listener) {
		modelActionEventListenerList.addElement(listener);
	}
	/**
	 * Converts string value to a boolean. It is roughly equivelant to String.valueOf(value).equals("true")
	 * except that it uses a tracer output when it fails converting between primitive types.
	 * In case of error a tracer is called and err message is output and defaultValue isreturned.
	 *
	 * @param stringValue value that should be converted to a boolean value
	 * @param defaultValue value that is returned in case of error
	 * @param varName variable name that is used when outputting error message
	 * @return converted boolean value of stringValue. In case stringValue is null or conversion fails
	 *defaultValue is returned
	 */
	public static boolean convertStringToBoolean(String stringValue, boolean defaultValue, String varName) {
		boolean curValue = defaultValue;

		if (stringValue != null) {
			// Any value other than exactly "true", including "TRUE" or " true", gives false
			// without a trace; only null falls back to defaultValue.
			curValue = stringValue.equals("true");
		} else {
			Class temp = cachedModelClass;
			if (temp == null) {
				try {
					temp = Class.forName("com.ibm.etools.websphere.tools.servers.CommonModel");
				}
				catch (ClassNotFoundException cnf) {
					throw new NoClassDefFoundError(cnf.getMessage());
				}
				cachedModelClass = temp;
			}

			String traceMessage =
				new StringBuffer("Cannot convert ").append(varName).append(" to boolean value. ").append("The value is set to ").append(curValue).toString();

			// Traced with the class because this method is static and has no instance.
			Tracer.trace(temp, traceMessage);
		}
		return curValue;
	}
	/**
	 * Converts string value to an int. This method duplicates somewhat
	 * Integer.parseInt(String) exception to the case where defaultValue is used
	 * in case of error.
	 *
	 * @param stringValue value that should be converted to an integer value
	 * @param defaultValue value that is returned in case of an error
	 * @param varName variable name that is used when outputting an error message
	 * @return converted int value of stringValue. In case stringValue is null or conversion fails
	 * defaultValue is returned
	 */
	public static int convertStringToInt(String stringValue, int defaultValue, String varName) {
		int curValue = defaultValue;

		if (stringValue != null) {
			try {
				// Leading or trailing spaces make parseInt fail, so " 8080" falls back to
				// defaultValue.
				curValue = Integer.parseInt(stringValue);
			} catch (Exception e) {
				Class temp = cachedModelClass;
				if (temp == null) {
					try {
						temp = Class.forName("com.ibm.etools.websphere.tools.servers.CommonModel");
					}
					catch (ClassNotFoundException cnf) {
						throw new NoClassDefFoundError(cnf.getMessage());
					}
					cachedModelClass = temp;
				}

				String traceMessage =
					new StringBuffer("Cannot convert ").append(varName).append(" to integer value. ").append("The value is set to ").append(curValue).toString();

				Tracer.trace(temp, traceMessage);
			}
		} else {
			Class temp = cachedModelClass;
			if (temp == null) {
				try {
					temp = Class.forName("com.ibm.etools.websphere.tools.servers.CommonModel");
				}
				catch (ClassNotFoundException cnf) {
					throw new NoClassDefFoundError(cnf.getMessage());
				}
				cachedModelClass = temp;
			}

			String traceMessage =
				new StringBuffer("Cannot convert ").append(varName).append(" to integer value. ").append("The value is set to ").append(curValue).toString();

			Tracer.trace(temp, traceMessage);
		}
		return curValue;
	}
	/**
	 * Broadcasts the model action event to all listeners registered to receive
	 * notifications.
	 */
	protected void fireModelActionEvent(ModelActionEvent event) {
		ModelActionEventListener tmpListener = null;
		// Listeners are called in registration order on the caller's thread; the loop reads size
		// each pass, so a listener removed during dispatch shifts later indexes.
		for (int i = 0; i < modelActionEventListenerList.size(); i++) {
			tmpListener = (ModelActionEventListener) modelActionEventListenerList.elementAt(i);
			tmpListener.handleModelActionEvent(event);
		}
	}
	/**
	 * Creates full path to settings file used by the model.
	 */
	public abstract String generateSettingsFileName();
	/**
	 * Returns details object associated with the model. The type of returned details object depends on
	 * the model.
	 * @param benchMarkName name of the requested details
	 */
	public DetailsObject getDetails(String benchMarkName) throws ModelException {
		// Returns null by default; callers must handle it unless a subclass overrides this.
		return null;
	}
	/**
	 * Returns full path to settings file used by the model.
	 */
	public String getSettingsFileName() {
		return settingsFileName;
	}
	/**
	 * Parses property value and converts it to a boolean.
	 * In case of error, the default value is used.
	 * @param propertyBundle property resource bundles used to get the value of the attribute
	 * @param attributeName name of the attribute which value is converted to boolean
	 * @param defaultValue value used if conversion fails.
	 * @return boolean representation of the string property denoted by proeprtyName in
	 * propertyBundle. In case the attribute is not set, default value is returned.
	 */
	public boolean parseBooleanProperty(PropertyResourceBundle propertyBundle, String attributeName, boolean defaultValue) {
		boolean curValue = defaultValue;
		try {
			// getString throws MissingResourceException for an absent key, which the catch turns
			// into defaultValue.
			String stringVal = propertyBundle.getString(attributeName);
			curValue = convertStringToBoolean(stringVal, curValue, attributeName);
		} catch (Exception e) {
			String traceMessage =     new StringBuffer("The variable ").append(attributeName).append(" is not set, ").append("the ").append(attributeName).append(
				" flag is set to ").append(
				curValue).toString();

			Tracer.trace(this, traceMessage);
		}
		return curValue;
	}
	/**
	 * Parses property value and converts it to an array of ints.
	 * Components of the array have to be delimited with ';'.
	 * The default values are used in case of error.
	 *
	 * @param propertyBundle property resource bundle used to get the value of the attribute
	 * @param attributeName name of the attribute which value is converted to integer array
	 * @param defaultValue value used if the attribute is not set.
	 * @return int array representation of the string property denoted by proeprtyName in
	 * propertyBundle. In case the attribute is not set, default value is returned.
	 */
	public int[] parseIntArrayProperty(PropertyResourceBundle propertyBundle, String attributeName, int[] defaultValue) {
		int[] curValue = defaultValue;
		try {
			String arrayOfIntegers = propertyBundle.getString(attributeName);
			if (arrayOfIntegers != null) {
				String[] integers = ResourceStrsUtil.parseDelimitedList(";", arrayOfIntegers);
				// Once the string is found, the result length follows the parsed tokens, not
				// defaultValue's length.
				curValue = new int[integers.length];

				// parse individual integer values
				for (int i = 0; i < integers.length; i++) {
					// Each element first gets the parsed value or 9876, then is parsed again; a
					// bad token leaves 9876 in that slot.
					curValue[i] = convertStringToInt(integers[i], 9876, "curValue[" + i + "]");

					try {
						curValue[i] = Integer.parseInt(integers[i]);
					}
					catch (Throwable t) {
						System.out.println("Can't convert " + integers[i] + " to an int.");
					}
				}
			}
		} catch (Exception e) {
			String traceMessage =
				new StringBuffer("The variable ").append(attributeName).append(" is not set, ").append("the ").append(attributeName).append(
					" is set to default value ").append(
					curValue).toString();

			Tracer.trace(this, traceMessage);
		}
		return curValue;
	}
	/**
	 * Parses property value and converts it to an integer.
	 * In case of error, the default value is used.
	 * @param propertyBundle property resource bundle used to get the value of the attribute
	 * @param attributeName name of the attribute which value is converted to integer
	 * @param defaultValue value used if conversion fails.
	 * @return integer representation of the string property denoted by proeprtyName in
	 * propertyBundle. In case the attribute is not set, default value is returned.
	 */
	public int parseIntProperty(PropertyResourceBundle propertyBundle, String attributeName, int defaultValue) {
		int curValue = defaultValue;
		try {
			String stringValue = propertyBundle.getString(attributeName);
			curValue = convertStringToInt(stringValue, curValue, attributeName);
		} catch (Exception e) {
			String traceMessage =
				new StringBuffer("The variable ").append(attributeName).append(" is not set, ").append("the ").append(attributeName).append(
					" is set to default value ").append(
					curValue).toString();

			Tracer.trace(this, traceMessage);
		}
		return curValue;
	}
	/**
	 * Parses property value and converts it to a string.
	 * In case of error, the default value is used.
	 * @param propertyBundle property resource bundle used to get the value of the attribute
	 * @param attributeName name of the attribute which value is converted to string
	 * @param defaultValue value used if conversion fails.
	 * @return string representation of the string property denoted by proeprtyName in
	 * propertyBundle. In case the attribute is not set, default value is returned.
	 */
	public String parseTextProperty(PropertyResourceBundle propertyBundle, String attributeName, String defaultValue) {
		String curValue = defaultValue;
		try {
			// No conversion is done; an empty value in the bundle is returned as is.
			curValue = propertyBundle.getString(attributeName);
		} catch (Exception e) {
			String traceMessage =
				new StringBuffer("The variable ").append(attributeName).append(" is not set, ").append("the ").append(attributeName).append(
					" flag is set to ").append(
					curValue).toString();

			Tracer.trace(this, traceMessage);
		}
		return curValue;
	}
	/**
	 * Removes given listener from list of recipients of action events.
	 */
	public void removeEventListener(ModelActionEventListener listener) {
		ModelActionEventListener tmpListener = null;
		boolean done = false;
		// Matches by identity and removes only the first occurrence, so a listener added twice
		// stays registered once.
		for (int i = 0; !done && i < modelActionEventListenerList.size(); i++) {
			tmpListener = (ModelActionEventListener) modelActionEventListenerList.elementAt(i);
			if (tmpListener == listener) {
				modelActionEventListenerList.removeElementAt(i);
				done = true;
			}
		}
	}
}
