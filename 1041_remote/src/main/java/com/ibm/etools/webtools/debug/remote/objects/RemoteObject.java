/*
 * Base for model objects filled from a JSON map by reflection. For each field the subclass
 * declares, a matching key is applied through a setter if one exists, and otherwise by assigning
 * the field directly.
 */
package com.ibm.etools.webtools.debug.remote.objects;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class RemoteObject {

	private Context context;
	
	public RemoteObject (Map json) {
		this (json, null);
	}
	
	public RemoteObject (Map json, Context cx) {
		// Set before the loop, so setters such as setFrames can already call getContext.
		this.context = cx;
		Class clazz = getClass();
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			Method method = null;
			String fieldName = field.getName();
			Object value = json.get(fieldName);
			if (value != null) {
				// For example, the field "frames" gives "setFrames".
				String setterName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
				try {
					// Only the concrete class's own methods are searched, and the parameter type
					// must equal the value's runtime class exactly. Any field initializer in a
					// subclass runs after this loop and overwrites what it set.
					method = clazz.getDeclaredMethod(setterName, new Class<?>[] {value.getClass()});
				} catch (Exception e){}
				if (method != null) {
					try {
						method.invoke(this, new Object[] {value});
					} catch (Exception e) {}
				} else {
					try {
						// Failures here and in invoke are ignored, so a key that cannot be applied
						// leaves the field at its default.
						field.set(this, value);
					} catch (Exception e) {}
				}
			}
		}
	}
	
	public Context getContext(){
		return context;
	}
}
