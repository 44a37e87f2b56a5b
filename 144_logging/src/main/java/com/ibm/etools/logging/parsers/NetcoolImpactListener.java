/*
 * Enables or disables the year, month and day combo boxes of the "defaultDateField" widget
 * according to the "version" combo, enabling them only for the text "v4.x". storeWidgets must run
 * before takeAction, which reads the stored name-to-widget map on each event and reaches the date
 * widget's enable methods through reflection.
 */
package com.ibm.etools.logging.parsers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.eclipse.hyades.logging.parsers.importer.IWidgetListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;

public class NetcoolImpactListener implements IWidgetListener {

	Map _widgets;
	boolean _enabled = true;
	
	public void takeAction(Event event) {
		
		//	 the date combo boxes are only enabled for version v4.x
		
		Object checkversion = _widgets.get("version");
		if ( checkversion == null)
			return;
		// Any other text, including an empty selection, disables the date combos.
		if(!((Combo)checkversion).getText().equals("v4.x"))
			_enabled = false;
		else
			_enabled = true;
		
		//	 Get the defaultDateField widget
		Object widgetInstance = _widgets.get("defaultDateField");
				
		// return immediately if we cannot get the widget instance
		if (widgetInstance == null)
			return;

		// We have the instance.  Use reflection APIs to set the value.
		Class widgetClass = widgetInstance.getClass();
		try {
			Class[] parameter = {boolean.class};
			// Each lookup needs a public method taking a primitive boolean; one missing method
			// skips the remaining calls, because all three share one try block.
			Method method = widgetClass.getMethod("enableYearComboBox", parameter);
			Object[] parameters1 = {new Boolean(_enabled)};
			method.invoke(widgetInstance, parameters1);
						
			method = widgetClass.getMethod("enableMonthComboBox", parameter);
			Object[] parameters2 = {new Boolean(_enabled)};
			method.invoke(widgetInstance, parameters2);

			method = widgetClass.getMethod("enableDayComboBox", parameter);
			Object[] parameters3 = {new Boolean(_enabled)};
			method.invoke(widgetInstance, parameters3);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public void storeWidgets(Map widgets) {
		_widgets = widgets;
	}

}
