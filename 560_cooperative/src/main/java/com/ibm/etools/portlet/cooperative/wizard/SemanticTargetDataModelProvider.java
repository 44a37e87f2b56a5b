/*
 * Supplies the target-side data model properties: type URI, action value, label, action type and
 * the wizard utility. For the type URI it computes a default by scanning the module's JSP files
 * for SPAN elements whose class is "c2a:typename". It gathers their distinct texts, then picks one
 * with getLeastValue. The C2AWizardUtil must already be set in the model, because the module root
 * comes from it.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.utils.SemanticUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.internal.emf.utilities.DOMUtilities;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A data model provider for target Semantic C2A properties.
 */
public class SemanticTargetDataModelProvider extends SemanticDataModelProvider implements
        ICooperativeDataModelProperties {

    public SemanticTargetDataModelProvider() {
        super();
    }

    public Set getPropertyNames() {
        Set ret = new HashSet(20);
        ret.add("ICooperativeDataModelProperties.semanticdataTypeURI"); //$NON-NLS-1$
        ret.add("ICooperativeDataModelProperties.semanticactionValue"); //$NON-NLS-1$
        ret.add("ICooperativeDataModelProperties.semanticactionLabel"); //$NON-NLS-1$
        ret.add("ICooperativeDataModelProperties.c2aWizardUtil"); //$NON-NLS-1$
        ret.add("ICooperativeDataModelProperties.semanticactionType"); //$NON-NLS-1$
        return ret;
    }
    
    /**
     * The wizard utility is read on every call, even for properties that are then left to the
     * superclass.
     */
    public Object getDefaultProperty(String propertyName) {
		C2AWizardUtil util = (C2AWizardUtil) model
				.getProperty("ICooperativeDataModelProperties.c2aWizardUtil"); //$NON-NLS-1$
		
        if ("ICooperativeDataModelProperties.semanticdataTypeURI".equals(propertyName)) { //$NON-NLS-1$
        	List vals = new ArrayList();
        	List files = new ArrayList();
			// Fills the files list with the JSP resources found under the module's root folder.
			SemanticUtil.getJSPFiles(util.getModule().getRootFolder().getUnderlyingResource(), files);
			if (files != null && !files.isEmpty()) {
				Iterator ite  = files.iterator();
				while (ite.hasNext()) {
					IFile f = null;
					try {
						// Entries that are not IFile instances are skipped rather than failing the
						// whole scan.
						f = (IFile) ite.next();
					} catch (ClassCastException e) {
						continue;
					}
					// Each JSP is parsed into a DOM model and searched for SPAN tags, which carry
					// the declared type names.
					NodeList nodes = SemanticUtil.getModel(f).getDocument().getElementsByTagName("SPAN"); //$NON-NLS-1$
					for (int i = 0; i < nodes.getLength(); i++) {
						Node aNode = nodes
								.item(i);

						if (aNode.getNodeType() == Node.ELEMENT_NODE) {
							Element anElement = (Element) aNode;
							// The class match ignores case, so "C2A:TypeName" is picked up as
							// well.
							if (anElement.hasAttribute("class") //$NON-NLS-1$
									&& anElement.getAttribute("class").equalsIgnoreCase("c2a:typename")) { //$NON-NLS-1$ //$NON-NLS-2$
								String v = DOMUtilities.getChildText(anElement);
								// Duplicate type names across files are stored once, in the order
								// they are first found.
								if (!vals.contains(v))
									vals.add(v);
							}
						}
					}

				}
			}
			 // With no type names found the default is an empty string, not null.
			 if (vals.isEmpty())
		                return ""; //$NON-NLS-1$
			else return getLeastValue(vals);
            
        }
        return super.getDefaultProperty(propertyName);
}

	/**
	 * Picks the default type name: the "MyDatatype" one if present, otherwise
	 * the one whose trailing digit is lowest, falling back to the first value.
	 */
	private String getLeastValue(List vals) {
		// The first value is the fallback when no later rule returns a match.
		String myvalue = (String) vals.get(0);
		int j =0;
		for (Iterator iterator = vals.iterator(); iterator.hasNext();) {
			String string = (String) iterator.next();
			if (string.startsWith("http://")) { //$NON-NLS-1$
				if (string.endsWith("MyDatatype")) { //$NON-NLS-1$
					return string;
				}
				String i= (String) string.substring(string.length()-1);
				int k = Integer.parseInt(i);
				if (string.compareTo((String) vals.get(0)) == 0) {
					j = k;
				}
				if (k<j) {
					j = k;
				}
			}
		}
		for (Iterator iterator = vals.iterator(); iterator.hasNext();) {
			String string = (String) iterator.next();
			String s = Integer.toString(j);
			if (string.endsWith(s)) {			
				return string; 
			}
			

		}
		// Reached when no value ends in the digit j.
		return myvalue; 
		
	}

}
