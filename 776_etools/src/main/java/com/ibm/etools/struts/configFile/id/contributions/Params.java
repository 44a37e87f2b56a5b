/*
 * Builds and caches a read-only list of name/value parameters from EMF objects; subclasses supply
 * the objects, convert each one, and implement saving and disposal.
 */
package com.ibm.etools.struts.configFile.id.contributions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class Params {
	
	private List params;
	
	
	protected abstract List createObjects();

	protected abstract IParam createParam(EObject object);
	
	public final List getParams() {
		if (params == null) {
			List objects = createObjects();
			params = new ArrayList(objects.size());
			Iterator iterator = objects.iterator();
			while (iterator.hasNext()) {
				EObject object = (EObject) iterator.next();
				IParam param = createParam(object);
				if (param != null)
					params.add(param);
			}
			// Built once: later calls return this same unmodifiable list, and objects for which
			// createParam gave null are left out.
			params = Collections.unmodifiableList(params);
		}
		return params;
	}
	
	public abstract void save();
	
	public abstract void dispose();
	
	
	public interface IParam {
		
		public void setName(String name);
		
		public String getName();
		
		public void setValue(String value);
		
		public String getValue();
	}
	
	
}
