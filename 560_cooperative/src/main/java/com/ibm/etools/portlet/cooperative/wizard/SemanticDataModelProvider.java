/*
 * Data model provider for the drag-and-drop semantic click-to-action wizard. It declares seven
 * properties and offers the data type names already used in the module's JSP files as choices for
 * SEMANTIC_DATATYPE_URI. It also builds a default URI for that property and checks that five text
 * properties are not empty. Both the choices and the default read the module through the
 * C2AWizardUtil stored under C2A_WIZARD_UTIL, so that property must be set before either is
 * requested. Properties it does not handle fall through to AbstractDataModelProvider.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.utils.SemanticUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.internal.emf.utilities.DOMUtilities;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Just like CooperativeDataModelProvider but for the new dragging and dropping type extension
 * 
 */
public class SemanticDataModelProvider extends AbstractDataModelProvider implements
		ICooperativeDataModelProperties {

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// C2A_WIZARD_UTIL is declared here so the wizard can store the util that the other methods
		// read back.
		Set ret = new HashSet(20);
		ret.add(ICooperativeDataModelProperties.SEMANTIC_C2A_VALUE);
		ret.add(ICooperativeDataModelProperties.SEMANTIC_DATATYPE_URI);
		ret.add(ICooperativeDataModelProperties.SEMANTIC_ACTION_VALUE);
		ret.add(ICooperativeDataModelProperties.SEMANTIC_ACTION_LABEL);
		ret.add(ICooperativeDataModelProperties.C2A_WIZARD_UTIL);
		ret.add(ICooperativeDataModelProperties.SEMANTIC_ACTION_TYPE);
		ret.add(ICooperativeDataModelProperties.C2A_MENU_HEADER_VALUE);
		return ret;
	}

	/**
	 * @param propertyName
	 *            a String - name of data model property
	 * @return DataModelPropertyDescriptor[] - possible values for named
	 *         property
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		C2AWizardUtil util = (C2AWizardUtil) this.model.getProperty(ICooperativeDataModelProperties.C2A_WIZARD_UTIL);
	
		if (ICooperativeDataModelProperties.SEMANTIC_DATATYPE_URI.equals(propertyName)) {
		
			List<String> vals = new ArrayList<String>();
			List files = new ArrayList();
			// SemanticUtil fills files from the module's root folder; entries that are not IFile
			// are skipped by the cast below.
			SemanticUtil.getJSPFiles(util.getModule().getRootFolder()
					.getUnderlyingResource(), files);
			if (files != null && !files.isEmpty()) {
				Iterator ite = files.iterator();
				IFile file = null;
				while (ite.hasNext()) {
					try {
						file = (IFile) ite.next();
					} catch (ClassCastException e1) {
						continue;
					}

					// collect the data type names from the file's SPAN elements
					NodeList nodeList = SemanticUtil.getModel(file).getDocument()
							.getElementsByTagName("SPAN"); //$NON-NLS-1$
					for (int i = 0; i < nodeList.getLength(); i++) {
						Node node = nodeList.item(i);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element e = (Element) node;
							// Each SPAN whose class is c2a:typename, compared case-insensitively,
							// contributes its child text as one type name, and a name found in
							// several files is kept only once.
							if (e.hasAttribute("class") //$NON-NLS-1$
									&& e.getAttribute("class") //$NON-NLS-1$
											.equalsIgnoreCase("c2a:typename")) { //$NON-NLS-1$

								String v = DOMUtilities.getChildText(e);
								if(!vals.contains(v))
									vals.add(v);
							}
						}
					}
				}
			
			}
			// Sorted so the choices appear in order; with no JSP files or no matching SPANs the
			// set of choices is empty.
			Collections.sort(vals);
			return DataModelPropertyDescriptor.createDescriptors(vals
					.toArray());

		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	/**
	 * @param propertyName
	 *            a String - name of data model property
	 * @return Object - default for property
	 */
	public Object getDefaultProperty(String propertyName) {
		C2AWizardUtil util = (C2AWizardUtil) getProperty(ICooperativeDataModelProperties.C2A_WIZARD_UTIL);
		if (ICooperativeDataModelProperties.SEMANTIC_DATATYPE_URI.equals(propertyName)) {
			// create  a default target namespace
			String namespace = SemanticUtil.getDefaultTargetNamespace(util.getModule());
			if(namespace != null && namespace.length()>0){
				StringBuffer buf = new StringBuffer(namespace);
				// number of characters removed from buf so far
				int removed = 0;
				for(int i = "http://".length(); i < namespace.length(); i++){ //$NON-NLS-1$
					char c = namespace.charAt(i);
					if((i == 0 && Character.isLetter(c) && c <= 127)||(Character.isLetterOrDigit(c) && c <= 127)||c == '.'||(i != namespace.length()-1 && c == '-')){
						continue;
					}else if (Character.isLetterOrDigit(c)){
						buf.replace(i - removed, i - removed + 1, "");//$NON-NLS-1$
						removed++;
					}else{
						buf.replace(i - removed, i - removed + 1, ".");//$NON-NLS-1$
					}
				}
				namespace = buf.toString();
			}
			// The default is the cleaned namespace, a hash sign, then a type name from
			// SemanticUtil.getUniqueDataType for that namespace.
			return namespace + '#'
					+ SemanticUtil.getUniqueDataType(util, namespace);

		}
		
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * @param propertyName
	 *            a String - name of data model property
	 * @return IStatus for the property
	 */
	public IStatus validate(String propertyName) {
		// Each of the five text properties fails with an ERROR status carrying the plugin id and
		// code -1 when its value is null or empty; every other case, including valid values,
		// returns null rather than an OK status.
		IStatus status = null;
		if (ICooperativeDataModelProperties.SEMANTIC_DATATYPE_URI.equals(propertyName)) {
			String uri = (String) getStringProperty(propertyName);
			if (uri == null || uri.length() < 1) {
				return new Status(IStatus.ERROR,
						"com.ibm.etools.portlet.cooperative", -1, //$NON-NLS-1$
						CooperativeUI._UI_No_Datatype_Error, null);
			}

		} else if (ICooperativeDataModelProperties.SEMANTIC_C2A_VALUE.equals(propertyName)) {
			String c2aValue = (String) getStringProperty(propertyName);
			if (c2aValue == null || c2aValue.length() < 1) {
				return new Status(IStatus.ERROR,
						"com.ibm.etools.portlet.cooperative", -1, //$NON-NLS-1$
						CooperativeUI._UI_No_C2a_Value_Error, null);
			}

		} else if (ICooperativeDataModelProperties.SEMANTIC_ACTION_VALUE.equals(propertyName)) {
			String actionValue = (String) getStringProperty(propertyName);
			if (actionValue == null || actionValue.length() < 1) {
				return new Status(IStatus.ERROR,
						"com.ibm.etools.portlet.cooperative", -1, //$NON-NLS-1$
						CooperativeUI._UI_No_Action_Value_Error, null);
			}

		}else if (ICooperativeDataModelProperties.SEMANTIC_ACTION_LABEL.equals(propertyName)) {
			String label = (String) getStringProperty(propertyName);
			if (label == null || label.length() < 1) {
				return new Status(IStatus.ERROR,
						"com.ibm.etools.portlet.cooperative", -1, //$NON-NLS-1$
						CooperativeUI._UI_No_Action_Label_Error, null);
			}

		} else if (ICooperativeDataModelProperties.C2A_MENU_HEADER_VALUE.equals(propertyName)) {
			String menuHeader = (String) getStringProperty(propertyName);
			if (menuHeader == null || menuHeader.length() < 1) {
				return new Status(IStatus.ERROR,
						"com.ibm.etools.portlet.cooperative", -1, //$NON-NLS-1$
						CooperativeUI._UI_No_C2a_Menu_Header_Value_Error, null);
			}

		}
		return status;
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#isPropertyEnabled(java.lang.String)
	 */
	public boolean isPropertyEnabled(String propertyName) {
	
		// No property is disabled here beyond what the superclass decides.
		return super.isPropertyEnabled(propertyName);
	}
}
