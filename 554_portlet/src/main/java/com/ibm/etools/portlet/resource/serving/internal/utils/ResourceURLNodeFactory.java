/*
 * Describes a resourceURL element to insert. It uses the given namespace prefix, or "portlet" when
 * that is null, and offers id and var as its attribute names.
 */
package com.ibm.etools.portlet.resource.serving.internal.utils;

import com.ibm.etools.portlet.designtime.commands.DesignTimeNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class ResourceURLNodeFactory extends DesignTimeNodeFactory{
		public ResourceURLNodeFactory(String namespace){
			super(((namespace!=null)? namespace : "portlet"),  //$NON-NLS-1$
					"resourceURL");  //$NON-NLS-1$
		}

		protected List getAttributes(){
			List attributes = new ArrayList(2);
			attributes.add("id"); //$NON-NLS-1$
			attributes.add("var"); //$NON-NLS-1$
			return attributes;
		}

}
