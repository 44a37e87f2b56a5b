/*
 * Supplies a WAS server configuration's JAAS authentication entries as viewer elements, and an
 * empty array for null input, any other input type, or a configuration without an entry list.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider;

import java.util.List;

public class JaasEntryContentProvider extends BaseContentProvider {


	public Object[] getElements(Object inputElement) {
		
		if (inputElement != null && 
			 inputElement instanceof WASServerConfiguration) {
			
			WASServerConfiguration config = (WASServerConfiguration) inputElement;
			List list = config.getConfigModel().getJaasAuthEntries();
			if (list == null){
				return new Object[0];
			} 
			return list.toArray();
		}
		return new Object[0];
	}

}
