package com.ibm.etools.mft.builder.xsi.ui;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdModelGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Read-only view of the cached rows for one schema document, selected by its absolute URI. The
 * tables and icons are static and are resolved once, when the class loads.
 */
public class MxsdCacheXSIAdapater implements INavigatorMXSDCache {

	/** Copyright */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	public static final XsdTypeTable _typeTable;
	public static final XsdFeatureTable _featureTable;
	public static final XsdModelGroupTable _modelGroupTable;
	
	static {
		// Needs the plugin to be active when the class first loads; a null default plugin would
		// fail class initialisation.
		XSIModelPlugin plugin = XSIModelPlugin.getDefault();
		MSetCacheSchema mSetCacheSchema = plugin.getMSetCacheSchema();
		_typeTable = mSetCacheSchema.getMxsdTypeTable();
		_featureTable = mSetCacheSchema.getMxsdFeatureTable();
		_modelGroupTable = mSetCacheSchema.getMxsdModelGroupTable();
		
		_mrMessageIcon = plugin.getImageDescriptor("full/obj16/msg_obj.gif"); //$NON-NLS-1$
		_mrElementIcon = plugin.getImageDescriptor("full/obj16/XSDElementDeclaration.gif"); //$NON-NLS-1$
		_mrAttributeIcon = plugin.getImageDescriptor("full/obj16/XSDAttributeDeclaration.gif"); //$NON-NLS-1$
		_mrSimpleTypeIcon = plugin.getImageDescriptor("full/obj16/XSDSimpleTypeDefinition.gif"); //$NON-NLS-1$
		_mrModelGroupIcon = plugin.getImageDescriptor("full/obj16/XSDModelGroupDefinition.gif"); //$NON-NLS-1$
		_mrComplexTypeIcon = plugin.getImageDescriptor("full/obj16/XSDComplexTypeDefinition.gif"); //$NON-NLS-1$
		
	}
	/*
	 * Query columns and values that select the rows belonging to this document's absolute URI
	 */
	public final String[] whereAbsUri = {"OBJ_ABSOLUTE_URI"}; //$NON-NLS-1$
	public final String[] valueAbsUri;
	
	public MxsdCacheXSIAdapater(String absUri) {
		valueAbsUri = new String[]{absUri};
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getTargetNamespace()
	 */
	public String getTargetNamespace() {
		// Tables are tried in order: types, then features, then model groups. The first non-empty
		// table decides the result.
		IRow[] typeRows = _typeTable.selectRows(whereAbsUri, valueAbsUri);
		if (typeRows.length != 0) {
			// Returns the row's absolute URI column, not a namespace column, so the value equals
			// the document URI that was passed in.
			return (String) typeRows[0].getColumnValue(_typeTable.OBJ_ABSOLUTE_URI_COLUMN);
		} 
		IRow[] featureRows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		if (featureRows.length != 0) {
			return (String) featureRows[0].getColumnValue(_featureTable.OBJ_ABSOLUTE_URI_COLUMN);
		} 
		IRow[] groupRows = _modelGroupTable.selectRows(whereAbsUri, valueAbsUri);
		if (groupRows.length != 0) {
			return (String) groupRows[0].getColumnValue(_modelGroupTable.OBJ_ABSOLUTE_URI_COLUMN);
		} else {
			// Empty string when the document has no cached rows in any table.
			return ""; //$NON-NLS-1$
		}
	}

	public static final ImageDescriptor _mrMessageIcon; 
	public static final ImageDescriptor _mrModelGroupIcon; 
	public static final ImageDescriptor _mrElementIcon;
	public static final ImageDescriptor _mrAttributeIcon;
	public static final ImageDescriptor _mrSimpleTypeIcon; 
	public static final ImageDescriptor _mrComplexTypeIcon; 

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getMRMessages()
	 */
	public List getMRMessages() {
		List resultList = new ArrayList();
		IRow[] messageRows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i=0; i<messageRows.length; i++) {
			// Unboxed without a null check, so a row with no value in this column throws
			// NullPointerException. The same applies to the flag reads below.
			Boolean isMessage = (Boolean) messageRows[i].getColumnValue(_featureTable.IS_MESSAGE_COLUMN);
			if(isMessage.booleanValue()) {
				String featureName = (String) messageRows[i].getColumnValue(_featureTable.FEATURE_NAME_COLUMN);
				NavigatorNamedEntity component = new NavigatorNamedEntity(featureName, _mrMessageIcon);
				resultList.add(component);
			}
		}
		return resultList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalElementDeclarations()
	 */
	public List getGlobalElementDeclarations() {
		List resultList = new ArrayList();
		IRow[] elementRows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i=0; i<elementRows.length; i++) {
			Boolean isElement = (Boolean) elementRows[i].getColumnValue(_featureTable.IS_ELEMENT_COLUMN);
			if(isElement.booleanValue()) {
				String featureName = (String) elementRows[i].getColumnValue(_featureTable.FEATURE_NAME_COLUMN);
				NavigatorNamedEntity component = new NavigatorNamedEntity(featureName, _mrElementIcon);
				resultList.add(component);
			}
		}
		return resultList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalComplexTypeDefinitions()
	 */
	public List getGlobalComplexTypeDefinitions() {
		List resultList = new ArrayList();
		IRow[] typeRows = _typeTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i=0; i<typeRows.length; i++) {
			Boolean isComplex = (Boolean) typeRows[i].getColumnValue(_typeTable.IS_COMPLEX_COLUMN);
			if(isComplex.booleanValue()) {
				String typeName = (String) typeRows[i].getColumnValue(_typeTable.TYPE_NAME_COLUMN);
				NavigatorNamedEntity component = new NavigatorNamedEntity(typeName, _mrComplexTypeIcon);
				resultList.add(component);
			}
		}
		return resultList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalAttributeDeclarations()
	 */
	public List getGlobalAttributeDeclarations() {
		List resultList = new ArrayList();
		IRow[] featureRows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i=0; i<featureRows.length; i++) {
			// Every feature that is not an element is listed as an attribute, including rows
			// flagged as messages.
			Boolean isAttribute= (Boolean) featureRows[i].getColumnValue(_featureTable.IS_ELEMENT_COLUMN);
			if(isAttribute.booleanValue() ==false) {
				String featureName = (String) featureRows[i].getColumnValue(_featureTable.FEATURE_NAME_COLUMN);
				NavigatorNamedEntity component = new NavigatorNamedEntity(featureName, _mrAttributeIcon);
				resultList.add(component);
			}
		}
		return resultList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalAttributeGroupDefinitions()
	 */
	public List getGlobalAttributeGroupDefinitions() {
		// Attribute group definitions are not cached, so the list is always empty.
		List resultList = new ArrayList();
		return resultList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalSimpleTypeDefinitions()
	 */
	public List getGlobalSimpleTypeDefinitions() {
		List resultList = new ArrayList();
		IRow[] typeRows = _typeTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i=0; i<typeRows.length; i++) {
			Boolean isComplex= (Boolean) typeRows[i].getColumnValue(_typeTable.IS_COMPLEX_COLUMN);
			// Types not flagged complex are treated as simple.
			if(isComplex.booleanValue() == false) {
				String featureName = (String) typeRows[i].getColumnValue(_typeTable.TYPE_NAME_COLUMN);
				NavigatorNamedEntity component = new NavigatorNamedEntity(featureName, _mrSimpleTypeIcon);
				resultList.add(component);
			}
		}
		return resultList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalModelGroupDefinitions()
	 */
	public List getGlobalModelGroupDefinitions() {
		List resultList = new ArrayList();
		IRow[] modelGroupRows = _modelGroupTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i=0; i<modelGroupRows.length; i++) {
			String modelGroupName = (String) modelGroupRows[i].getColumnValue(_modelGroupTable.MODEL_GROUP_NAME_COLUMN);
			NavigatorNamedEntity component = new NavigatorNamedEntity(modelGroupName, _mrModelGroupIcon);
			resultList.add(component);
		}
		return resultList;
	}

}
