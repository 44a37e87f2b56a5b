/*
 * Supplies a data model of JSP-specific page settings: fragment generation, XML syntax, tag
 * libraries, page language and JSP version. It sits beside a base page model found through
 * WebPageModelUtil. As a listener, propertyChanged reacts to template, page type, project and
 * markup language events in the base model. It sets the fragment flag, signals that tag library
 * and XML syntax valid values changed, and copies the project's JSP version. isPropertyEnabled
 * works out when XML syntax, JSP version and tag libraries may be edited, and validate checks tag
 * library prefixes.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.model;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.taglib.TaglibRecordWrapper;
import com.ibm.etools.webtools.webpage.core.internal.WebPageGenCorePlugin;
import com.ibm.etools.webtools.webpage.core.internal.model.DataModelList;
import com.ibm.etools.webtools.webpage.core.internal.util.ProjectFacetsUtil;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;
import com.ibm.etools.webtools.webpage.core.model.IJSPWebPageDataModelProperties;
import com.ibm.etools.webtools.webpage.javaee.core.internal.nls.Messages;
import com.ibm.etools.webtools.webpage.javaee.core.internal.util.JSPModelUtil;
import com.ibm.etools.webtools.wizards.markuplanguage.IMarkupLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.project.WebUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class JSPDataModelProvider extends AbstractDataModelProvider implements
		IJSPWebPageDataModelProperties, IDataModelListener {
	
	/**
	 * Cached base page model, filled lazily by getBaseModel; propertyChanged and the XML syntax
	 * branch of isPropertyEnabled use a local lookup instead of this field.
	 */
	private IDataModel pageModel;
	
	/**
	 * Prefixes a tag library may not use; built on the first TAGLIBS validation and then reused.
	 */
	private List fReservedPrefixes;
	
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(GENERATE_FRAGMENT);
		propertyNames.add(XML_SYNTAX);
		propertyNames.add(TAGLIBS);
		propertyNames.add(PAGE_LANGUAGE);
		propertyNames.add(JSP_VERSION);
		return propertyNames;
	}
	
	public void propertyChanged(DataModelEvent event){
		// Resolved again on every event; the local variable shadows the cached field.
		IDataModel pageModel = WebPageModelUtil.getBasePageModel(model);
		// GENERATE_FRAGMENT becomes true only for a category 0 template whose ID is the basic
		// fragment template; a null template, another category or another ID all set it to false.
		if ("IWebPageDataModelProperties.TEMPLATE".equals(event.getPropertyName()) && pageModel.isPropertySet("IWebPageDataModelProperties.TEMPLATE")){
			ITemplateDescriptor template = (ITemplateDescriptor) pageModel.getProperty("IWebPageDataModelProperties.TEMPLATE");
			if (template != null && 
					template.getCategory() == 0) {
				if ("com.ibm.etools.webtools.webpage.BasicJSPFragmentTemplate".equals(template.getID())){
					model.setBooleanProperty(GENERATE_FRAGMENT, true);
				}
				else {
					model.setBooleanProperty(GENERATE_FRAGMENT, false);
				}
			}
			else {
				model.setBooleanProperty(GENERATE_FRAGMENT, false);
			}
		}
		if ("IWebPageDataModelProperties.PAGE_TYPE".equals(event.getPropertyName())){
			// TAGLIBS is enabled only for DYNAMIC pages, so a page type change must make its valid
			// values refresh.
			pageModel.notifyPropertyChange(TAGLIBS, IDataModel.VALID_VALUES_CHG);
		}
		if ("IWebPageDataModelProperties.PAGE_TYPE".equals(event.getPropertyName()) ||
			"IWebPageCreationDataModelProperties.PROJECT".equals(event.getPropertyName()) ||
			"IWebPageDataModelProperties.MARKUP_LANGUAGE".equals(event.getPropertyName())){
			// XML syntax enablement depends on page type, project JSP level and markup language,
			// so any of these three events triggers a refresh.
			pageModel.notifyPropertyChange(XML_SYNTAX, IDataModel.VALID_VALUES_CHG);
		}
		// The JSP version is copied only once the project validates and JSP_VERSION is enabled, so
		// an invalid project leaves the current value untouched.
		if ("IWebPageCreationDataModelProperties.PROJECT".equals(event.getPropertyName()) && 
				pageModel.validateProperty("IWebPageCreationDataModelProperties.PROJECT").isOK()){
			if (pageModel.isPropertyEnabled(JSP_VERSION)){
				IProject project = (IProject) pageModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
				String jspVersionString = JSPModelUtil.getJSPVersionForProject(project);
				pageModel.setProperty(JSP_VERSION, jspVersionString);
			}
		}
		
	}
	
	public Object getDefaultProperty(String propertyName){
		if (TAGLIBS.equals(propertyName)){
			// The default list is stored in the model at once, so later reads return this same
			// instance instead of a new empty list each time.
			List defaultList = new DataModelList(model, propertyName);
			model.setProperty(propertyName, defaultList);
			return defaultList;
		}
		else if (XML_SYNTAX.equals(propertyName)){
			return Boolean.FALSE;
		}
		else if (PAGE_LANGUAGE.equals(propertyName)){
			return "java";
		}
		return super.getDefaultProperty(propertyName);
	}
	
	public IStatus validate(String name){
		if (TAGLIBS.equals(name)){
			if (fReservedPrefixes == null){
				initReservedPrefixes();
			}
			
			List taglibs = (List) model.getProperty(TAGLIBS);
			// Prefixes accepted so far; the first failing entry returns its status. Example:
			// prefixes c, fmt, c fail on the third as a duplicate, and a prefix of jsp fails as
			// reserved.
			List prefixes = new ArrayList();
			if (taglibs != null && taglibs.size() > 0){
				for (int i = 0; i < taglibs.size(); i++) {
					TaglibRecordWrapper current = (TaglibRecordWrapper) taglibs.get(i);
					if (prefixes.contains(current.getPrefix())){
						return new Status(IStatus.ERROR, WebPageGenCorePlugin
								.getID(), IStatus.ERROR, Messages.JSPDataModelProvider_Cannot_use_same_prefix, null);
					}
					else {
						if (fReservedPrefixes.contains(current.getPrefix())){
							return new Status(IStatus.ERROR, WebPageGenCorePlugin
									.getID(), IStatus.ERROR, NLS.bind(Messages.JSPDataModelProvider_prefix_is_reserved, 
											current.getPrefix()), null);
						}
	                    // The prefix must be representable in the base page model's encoding.
	                    if (!WebPageModelUtil.stringFitsEncoding(current.getPrefix(), WebPageModelUtil.getEncoding(WebPageModelUtil.getBasePageModel(model)))){
	                        return new Status(IStatus.ERROR, WebPageGenCorePlugin
	                                .getID(), NLS.bind(Messages.JSPDataModelProvider_bad_encoding_for_taglib_prefix,current.getPrefix()));
	                    }
						// Added only after the duplicate, reserved and encoding checks have all
						// passed.
						prefixes.add(current.getPrefix());
					}
				}
			}
		}
		
		// A TAGLIBS list that passes every check still goes through the superclass validation.
		return super.validate(name);
	}
	
	/**
	 * Matching uses List.contains, so it is case-sensitive: JSP is not treated as reserved.
	 */
	private void initReservedPrefixes(){
		fReservedPrefixes = new ArrayList();
		fReservedPrefixes.add("jsp");
		fReservedPrefixes.add("jspx");
		fReservedPrefixes.add("java");
		fReservedPrefixes.add("javax");
		fReservedPrefixes.add("servlet");
		fReservedPrefixes.add("sun");
		fReservedPrefixes.add("sunw");
		
	}
	
	public boolean isPropertyEnabled(String propertyName){
		if(XML_SYNTAX.equals(propertyName)){
			boolean isEnabled = false;
			boolean isDynamicPage = false;
			boolean isProperJSPLevel = false;
			boolean isFragment = false;
			// Starts as true so that only a confirmed HTML, non-XHTML markup language blocks XML
			// syntax.
			boolean isProperMarkupLanguage = true;		//default condition is to enable
			
			IDataModel pageModel = WebPageModelUtil.getBasePageModel(model);
			if (pageModel != null){
				String pageType = pageModel.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE");
				isDynamicPage = pageType.equals("DYNAMIC");
				
				if (isDynamicPage){
					// A fragment disables XML syntax whatever the project's JSP level, so the
					// project is not examined.
					if (model.getBooleanProperty(GENERATE_FRAGMENT)){
						isFragment = true;
					}
					else if (pageModel.isPropertyValid("IWebPageCreationDataModelProperties.PROJECT")){
						IProject project = (IProject) pageModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
						int jspLevel = WebUtilities.getJSPVersion(project);
						// Only levels 12 and 20 count; any other value leaves XML syntax disabled.
						if (jspLevel == 12 || jspLevel == 20){
							isProperJSPLevel = true;
						}
		
						if (isProperJSPLevel && pageModel.isPropertyValid("IWebPageDataModelProperties.MARKUP_LANGUAGE")){
							String markupLanguageString = ((IMarkupLanguage)pageModel.getProperty("IWebPageDataModelProperties.MARKUP_LANGUAGE")).getName();
							// XHTML also contains HTML, so the second test excludes it. Example:
							// HTML 4.01 disables XML syntax, while XHTML 1.0 leaves it enabled.
							if (markupLanguageString.indexOf("HTML") != -1 && markupLanguageString.indexOf("XHTML") == -1){
								// markup language is HTML but not XHTML
								isProperMarkupLanguage = false;
							}
						}
					}
				}
				// Example: a DYNAMIC non-fragment page in a level 20 project with XHTML markup
				// gives true, and the same page with HTML markup gives false.
				isEnabled = isDynamicPage && isProperJSPLevel && isProperMarkupLanguage && !isFragment;
			}
			return isEnabled;
		}
		else if (JSP_VERSION.equals(propertyName) && getBaseModel().isPropertyValid("IWebPageCreationDataModelProperties.PROJECT")){
			IProject project = (IProject) getBaseModel().getProperty("IWebPageCreationDataModelProperties.PROJECT");
			return ProjectFacetsUtil.isDynamicWeb(project);
		}
		else if (TAGLIBS.equals(propertyName) && getBaseModel().isPropertyValid("IWebPageDataModelProperties.PAGE_TYPE")){
			return (getBaseModel().getProperty("IWebPageDataModelProperties.PAGE_TYPE").equals("DYNAMIC"));
		}
		
		return super.isPropertyEnabled(propertyName);
	}
	
	public boolean propertySet(String propertyName, Object propertyValue){
		if (GENERATE_FRAGMENT.equals(propertyName)){
			boolean generateFragment = ((Boolean)propertyValue).booleanValue();
			// If the file name carries no extension of its own, FILE_EXTENSION is set to jspf for
			// a fragment and cleared to null otherwise.
			if (!WebPageModelUtil.fileNameContainsExtension(getBaseModel())){
				String newExtension = "jspf";
				if (!generateFragment)
				  newExtension = null;	
				getBaseModel().setProperty("IWebPageDataModelProperties.FILE_EXTENSION", newExtension);
			}
			
			// The fragment flag feeds XML syntax enablement, so its valid values are refreshed.
			model.notifyPropertyChange(XML_SYNTAX, IDataModel.VALID_VALUES_CHG);
		}
		
		return super.propertySet(propertyName, propertyValue);
	}
	
	private IDataModel getBaseModel(){
		if (pageModel == null){
			pageModel = WebPageModelUtil.getBasePageModel(model);
		}
		return pageModel;
	}
}
