/*
 * Reports whether a web page node still has an HTML file behind it. The node's existing HTMLHandle
 * adapter is checked first, then a fresh one from getNewAdapter. When the fresh lookup fails or
 * differs from the cached adapter, the cached adapter is removed from the element.
 */
package com.ibm.etools.model2.diagram.web.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

public class WebPageRealizationProvider extends WebProvider implements IRealizationProvider {

	/**
	 * The HTMLHandle class is looked up by name on first use and shared by every instance.
	 */
	static Class htmlHandleClass ;
	
	public boolean isRealized(CommonElement element) {
		MNode resourceNode = (MNode)element;
		Class cls = htmlHandleClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			htmlHandleClass = cls;
		}
		// A node without a cached adapter reports false, and the element is left untouched.
		HTMLHandle webPageHandle = (HTMLHandle)resourceNode.getAdapter(cls);
		if (webPageHandle == null) { // File does not exist
			return false;
		} else {
			Class cls2 = htmlHandleClass;
			if (cls2 == null) {
				try {
					cls2 = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				htmlHandleClass = cls2;
			}
			// When the fresh lookup finds nothing, the stale adapter is removed before the method
			// returns false.
			Object  newWebPageHandle = resourceNode.getNewAdapter(cls2);
			if (newWebPageHandle == null) { // File does not exist
				Class cls3 = htmlHandleClass;
				if (cls3 == null) {
					try {
						cls3 = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					htmlHandleClass = cls3;
				}
				element.removeAdapter(cls3);
				return false;
			} else if (newWebPageHandle.equals(webPageHandle) == false) {
				Class cls4 = htmlHandleClass;
				if (cls4 == null) {
					try {
						cls4 = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					htmlHandleClass = cls4;
				}

				element.removeAdapter(cls4);
			}
		}		
		return true;
	}

}
