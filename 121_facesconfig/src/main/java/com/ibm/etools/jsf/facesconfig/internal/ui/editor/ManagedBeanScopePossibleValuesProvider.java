/*
 * Supplies the scope choices for the editor's scope field as a map from localized label to the
 * keyword stored in the file. A TreeMap keeps the entries ordered by label. View is added only
 * when the enclosing faces-config root has version exactly "2.0", so "2.2" gets no view entry.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;
import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ManagedBeanScopePossibleValuesProvider implements ICustomPossibleValuesObject {
	
	public Map getPosibleValues(String value, Node itemNode, Element closestAncestor, IResource resource){
		
		Map<String, String> map = new TreeMap<String, String>();
		
		// walk up to the faces-config root to read its version
		Element v = (Element)closestAncestor.getParentNode();
		// Climbs from the parent of closestAncestor to the faces-config element, whose version
		// attribute decides the JSF 2 entry.
		while( v != null && !"faces-config".equals( v.getNodeName() ) ){ //$NON-NLS-1$
			v = (Element)v.getParentNode();
		}
		
		map.put(Messages.ManagedBeanScope_None, "none");  //$NON-NLS-1$
		map.put(Messages.ManagedBeanScope_Application, "application");  //$NON-NLS-1$
		map.put(Messages.ManagedBeanScope_Session, "session");  //$NON-NLS-1$
		map.put(Messages.ManagedBeanScope_Request, "request");  //$NON-NLS-1$
		
		String version = v.getAttribute("version"); //$NON-NLS-1$
		if( version != null &&
			"2.0".equals( version ) ){ //$NON-NLS-1$
		  map.put(Messages.ManagedBeanScope_View, "view");  //$NON-NLS-1$
		}

		return map;
	}

}
