package com.ibm.etools.jsf.facelet.internal.webpage;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;
import com.ibm.etools.webtools.wizards.markuplanguage.IMarkupLanguage;

import java.util.List;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class FaceletDataModelProvider extends AbstractDataModelProvider implements IDataModelListener {

	public static final String FACELET_PROPERTY = "IS_FACELET"; //$NON-NLS-1$
	
	Object oldMarkup;
	Object oldEncoding; 
	Object oldContentType;
	Object oldDocumentType;
	Object oldUseXMLStyleSyntax;

	/**
	 * Switching to a Facelet template saves the markup, encoding, content type, doctype and XML
	 * syntax values, then forces UTF-8 and xhtml; switching away restores them once.
	 */
	public void propertyChanged(DataModelEvent event) {
		if ("IWebPageDataModelProperties.TEMPLATE".equals(event.getPropertyName())) { //$NON-NLS-1$
			// if we are creating a Facelet, then set the FACELET_PROPERTY
			Object property = event.getProperty();
			if (property != null) {
				ITemplateDescriptor template = (ITemplateDescriptor)property;
				if (template.getID().equals("com.ibm.etools.jsf.facelet.FaceletTemplate") || template.getID().equals("com.ibm.etools.jsf.facelet.FaceletCompositeTemplate")) { //$NON-NLS-1$ //$NON-NLS-2$
					model.setBooleanProperty(FACELET_PROPERTY, true);
					
					// set the markup to xhtml, if it is not already.  We must save the old values and restore
					// when this is not a Facelet
					oldMarkup = event.getDataModel().getProperty("IWebPageDataModelProperties.MARKUP_LANGUAGE"); //$NON-NLS-1$
					oldEncoding = event.getDataModel().getProperty("IWebPageDataModelProperties.ENCODING"); //$NON-NLS-1$
					oldContentType = event.getDataModel().getProperty("IWebPageDataModelProperties.CONTENT_TYPE"); //$NON-NLS-1$
					oldDocumentType = event.getDataModel().getProperty("IWebPageDataModelProperties.DOCTYPE"); //$NON-NLS-1$
					if (event.getDataModel().isProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")) { //$NON-NLS-1$
						oldUseXMLStyleSyntax = event.getDataModel().getProperty("IJSPWebPageDataModelProperties.XML_SYNTAX"); //$NON-NLS-1$
					}
					
					// Facelets are UTF-8 encoded
					event.getDataModel().setProperty("IWebPageDataModelProperties.ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$

					// find the xhtml markup
					List<IMarkupLanguage> markups = WebPageModelUtil.getValidMarkupLanguages();
					// If no markup language has the ID "xhtml", the markup stays unchanged.
					for (IMarkupLanguage markup : markups) {
						if (markup.getID().equals("xhtml")) { //$NON-NLS-1$
							event.getDataModel().setProperty("IWebPageDataModelProperties.MARKUP_LANGUAGE", markup); //$NON-NLS-1$
							break;
						}						
					}
					
					// return since we are done
					return;
				}
			}
			
			// not a Facelet template, set to false (if not already)
			// must be careful not to override customizations to markup language, etc.
			if (oldMarkup != null) {
				model.setBooleanProperty(FACELET_PROPERTY, false);
				// reset the old values
				event.getDataModel().setProperty("IWebPageDataModelProperties.MARKUP_LANGUAGE", oldMarkup); //$NON-NLS-1$
				event.getDataModel().setProperty("IWebPageDataModelProperties.ENCODING", oldEncoding); //$NON-NLS-1$
				event.getDataModel().setProperty("IWebPageDataModelProperties.CONTENT_TYPE", oldContentType); //$NON-NLS-1$
				event.getDataModel().setProperty("IWebPageDataModelProperties.DOCTYPE", oldDocumentType); //$NON-NLS-1$
				if (event.getDataModel().isProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")){ //$NON-NLS-1$
					event.getDataModel().setProperty("IJSPWebPageDataModelProperties.XML_SYNTAX", oldUseXMLStyleSyntax); //$NON-NLS-1$
				}
				
				// clear the values
				oldMarkup = null;
				oldEncoding = null;
				oldContentType = null;
				oldDocumentType = null;
				oldUseXMLStyleSyntax = null;
			}
		}
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Adds the facelet flag to the inherited names so the data model accepts it; its default
		// is false.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(FACELET_PROPERTY);
		return propertyNames;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		if (FACELET_PROPERTY.equals(propertyName))
			return Boolean.FALSE;
		else
			return super.getDefaultProperty(propertyName);
	}

}
