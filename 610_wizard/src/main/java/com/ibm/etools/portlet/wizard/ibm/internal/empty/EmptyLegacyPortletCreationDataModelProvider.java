package com.ibm.etools.portlet.wizard.ibm.internal.empty;

import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.ibm.internal.empty.templates.EmptyLegacyPortletClassTemplate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Empty Portlet Creation Data Model Provider<br>
 * <br>
 * This class model provides the templates with the data model needed for portlet generation
 *
 */
public class EmptyLegacyPortletCreationDataModelProvider extends PortletTypeExtensionDataModelProvider{
	
	/**
	 * Constructor
	 */
	public EmptyLegacyPortletCreationDataModelProvider(){
		super();
	}
	
	/**
	 * Returns the default content types: html
	 * 
	 */
	 public String[] getDefaultContentTypes() { 
	 	return new String[] { "html" }; 
	 } 

	/**
	 * Returns the default portlet superclass<br>
	 * 
	 * @return "org.apache.jetspeed.portlet.PortletAdapter"
	 */
	protected String getDefaultPortletSuperClass(){
		return "org.apache.jetspeed.portlet.PortletAdapter"; //$NON-NLS-1$
	}
	
	/**
	 * Returns true as the checkbox for Generate Custom Portlet Class
	 * is selected by default
	 * 
	 * @return true
	 */
	protected boolean isGenerateCustomPortletClassByDefault(){
		return true;
	}
	
	/**
	 * Returns the resource entries to create: the custom portlet class,
	 * if its generation has been selected<br>
	 * 
	 * @return the portlet resource entries
	 */
	protected PortletCreationResourceEntry[] getPortletResourceEntries(){
		// Takes the first nesting model of this model, then the first nesting model of that one;
		// an empty nesting set throws ArrayIndexOutOfBoundsException instead of returning no
		// entries.
		IDataModel portletDataModel = (IDataModel) model.getNestingModels().toArray()[0];
		IDataModel portletClassDataModel = (IDataModel) portletDataModel.getNestingModels().toArray()[0];
		
		List ret = new ArrayList();
		// With the generate flag off the list stays empty and a zero-length array is returned, so
		// no Java file is created.
		if( PortletDataModelUtil.getBooleanProperty(model,"IPortletTypeExtensionDataModelProperties.GENERATECUST") ) { //$NON-NLS-1$
			String className = portletClassDataModel.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
			// The qualified class name becomes a slash path, e.g. "com.acme.MyPortlet" gives
			// "com/acme/MyPortlet" and then "com/acme/MyPortlet.java".
			String classPath = className.replace('.','/');
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(true); 
			one.setSourceContentTemplate( new EmptyLegacyPortletClassTemplate() );
			one.setTargetFilePath( classPath + ".java" ); //$NON-NLS-1$
			one.setRevealOnFinish( true );
			ret.add(one);
		}	
		// The typed zero-length array makes toArray return PortletCreationResourceEntry[] so the
		// cast holds.
		return (PortletCreationResourceEntry[])ret.toArray(new PortletCreationResourceEntry[0]);
	}
}
