/*
 * Turns the attributes of struts-config XML tags into link objects for the links framework.
 * getLinks first scans for a module attribute. It then sends action, forward and exception tags to
 * their own handlers, makes a resource bundle link for a message-resources parameter, and
 * otherwise makes a class link or a module-relative link from the first attribute only. Each link
 * created here has setAttributes applied, which flags links containing a {digit} placeholder as
 * unvalidatable and picks resolution flags by tag path and attribute name. All paths share the
 * inherited linkTagArray: each path calls initialize on it before adding links and returns
 * getLinkArray at the end.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.xml.XMLLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.model2.webtools.indexing.WebLink;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrutsConfigLinkFactory extends XMLLinkFactory
{
	// Regular expression to find items that look like: {0} or {9}, used 
	// to determine whether a link needs unvalidatable flag set
	private static Pattern NUMBER_PATTERN = Pattern.compile("\\{\\d{1}\\}");

	/**
	 * Chooses one of three flag profiles from the tag path and attribute name. When the tag path
	 * equals "/struts-config/action-mappings/action" and the attribute is name, the value is a
	 * form bean's logical name, so it is not treated as a class, a web-app-relative path or an
	 * external target. Class attributes and the message-resources parameter resolve as classes.
	 * Everything else resolves relative to the web app. The placeholder check runs before the
	 * profile is chosen and applies to every profile.
	 */
	protected void setAttributes(String tagName, String attribute, Link link) {

		String rawLink = link.getRawLink();
		if (rawLink != null) {
			// find scans for a single brace-wrapped digit anywhere in the link. For example,
			// "/page{1}.jsp" becomes unvalidatable, but "{10}" does not match because exactly one
			// digit must sit between the braces.
			Matcher m = NUMBER_PATTERN.matcher(rawLink);
			if (m.find()) {
				link.setUnValidatable(true);
			}
		}

		// For a struts config (action/name = form-bean/name), we're dealing with
		// references to a logical name for a FormBean
		if ( tagName.equals("/struts-config/action-mappings/action") &&
			 attribute.equals("name")) 
		{
			link.setClassLink(false);
			link.setFullpath2WebApp(false);
			link.setIgnoreHTMLBaseHref(false);
			link.setRelative2WebApp(false);
			link.setServletMapping(false);
			link.setUseServerContextRootSensitive(false);
			link.setCodebaseRelative(false);
			link.setAllowExternalValidation(false);
		}
		else if (isClassLink(attribute) ||
			( tagName.equals("/struts-config/message-resources") &&
			  attribute.equals("parameter")) )
		{
			link.setClassLink(true);
			link.setFullpath2WebApp(false);
			link.setIgnoreHTMLBaseHref(true);
			link.setRelative2WebApp (false);
			link.setServletMapping(false);
			link.setUseServerContextRootSensitive(false);
			link.setCodebaseRelative(false);
			link.setAllowExternalValidation(true);
		} else {
			link.setClassLink(false);
			link.setFullpath2WebApp(false);
			link.setIgnoreHTMLBaseHref(true);
			link.setRelative2WebApp (true);
			link.setServletMapping(false);
			link.setUseServerContextRootSensitive(false);			
			link.setCodebaseRelative(false);
			link.setAllowExternalValidation(true);
		}

		// Set after the branches, so links from every profile allow WEB-INF targets.
		link.setWEBINFTargetAllowed(true);
	}
	
	/**
	 * Attribute names whose values are fully qualified class names. isClassLink checks membership
	 * here, and both link creation and setAttributes branch on the result.
	 */
	private static HashSet classLinkAttributeNames = new HashSet();
	static {
		classLinkAttributeNames.add("type");
		classLinkAttributeNames.add("className");
		classLinkAttributeNames.add("handler");
		classLinkAttributeNames.add("multipartClass");
		classLinkAttributeNames.add("processorClass");
		classLinkAttributeNames.add("factory");
	}

	protected boolean isClassLink(String attribute) {
		return classLinkAttributeNames.contains(attribute);
	}

	/**
	 * Stores the forward tag's module value on each WebLink in the array and skips other link
	 * types. A null array or a missing module leaves every link unchanged.
	 */
	private void addModule(IGeneralLinkTag[] t, String module) {
		if (t == null || module == null) {
			return;
		}
		for (int j = 0; j < t.length; j++) {
			IGeneralLinkTag tag = t[j];
			if( tag instanceof WebLink )
				((WebLink)tag).setModuleAttribute(module);
		}
	}
	
	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String pageContext, LinkLocation linkLocation)
	{
		// first look for the "module" attribute (in the forward tag), since we need to 
		// pass it for each link in the forward
		String module = null;
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				// Both name and value are lowercased. A module attribute named "Module" therefore
				// matches, and its value is kept lowercased, e.g. "/Admin" becomes "/admin".
				String name = attributes[i].name.toLowerCase();
				String value = attributes[i].value.toLowerCase();
				if ("module".equals(name)) {
					module = value;
					break;
				}
			}
		}

		// The module found above is used only in the forward branch; action and exception links
		// never receive it.
		if (tagname.equals("struts-config/action-mappings/action"))
		{
			return handleActionTag(tagname, attributes, pageContext, linkLocation);
		}
		else if (tagname.endsWith("forward"))
		{
			IGeneralLinkTag[] t = handleForwardTag(tagname, attributes, pageContext, linkLocation);
			// Applied after handleForwardTag has built its links, so the class link and the path
			// link both get the module.
			addModule(t, module);
			return t;
		}
		else if (tagname.endsWith("exception"))
		{
			IGeneralLinkTag[] t = handleExceptionTag(tagname, attributes, pageContext, linkLocation);
			return t;
		}

		// Resets the shared array for the generic path below; the handler branches above each do
		// their own reset.
		linkTagArray.initialize();
		
		// Only the first attribute is checked, so a message-resources tag whose parameter is not
		// listed first falls through to the generic path.
		if (tagname.equals("struts-config/message-resources") && attributes != null && attributes[0].name.equals("parameter")) {
			createResourceBundleLink(tagname, attributes[0]);
			return linkTagArray.getLinkArray();
		}		

		// Generic path: only attributes[0] becomes a link, and any further attributes of the tag
		// produce nothing here.
		if (attributes != null && attributes.length > 0) {
			if (isClassLink(attributes[0].name))
			{
				// In the case of a form-property whose value ends with [], chop off the []
				// to be left with the FQ classname
				if (tagname.equals("struts-config/form-beans/form-bean/form-property") && attributes[0].value.endsWith("[]"))
					attributes[0].value = attributes[0].value.substring(0, attributes[0].value.length() -2);
				// After the trim, a form-property value of "java.lang.String[]" is linked as
				// "java.lang.String". The attribute object itself is changed in place, not a copy.
				createClassLink(tagname, attributes[0]);
				return linkTagArray.getLinkArray();
			}			
			else
			{
				// Any first attribute that is not a class name is resolved against the current
				// module.
				createModuleRelativeLink(tagname, attributes[0]);
			}
		}
		return linkTagArray.getLinkArray();
	}

	private void createResourceBundleLink(String tagname, LinkTagAttribute attribute) {
		Link link = new ResourceBundleLink(tagname, attribute.name, attribute.value);
		finishLinkCreation(tagname, attribute, link);
	}

	private void createModuleRelativeLink(String tagname, LinkTagAttribute attribute) {
		Link link = new ModuleRelativeLink(tagname, attribute.name, attribute.value);
		finishLinkCreation(tagname, attribute, link);
	}

	private void createFormBeanLink(String tagname, LinkTagAttribute attribute) {
		Link link = new FormBeanLink(tagname, attribute.name, attribute.value);
		finishLinkCreation(tagname, attribute, link);
	}

	private void createClassLink(String tagname, LinkTagAttribute attribute) {
		Link link = new Link(tagname, attribute.name, attribute.value, attribute.valueCouldBeDynamic);
		finishLinkCreation(tagname, attribute, link);
	}

	private void createActionInputLink(String tagname, LinkTagAttribute attribute, LinkTagAttribute otherAttribute) {
		Link link = new ActionInputLink(tagname, attribute, otherAttribute);
		finishLinkCreation(tagname, attribute, link);
	}
	
	/**
	 * Every create helper ends here, so each of their links gets the attribute's location and the
	 * setAttributes flags before it is added to linkTagArray.
	 */
	private void finishLinkCreation(String tagname, LinkTagAttribute attribute, Link link) {
		link.setLocation(attribute.location);
		setAttributes(tagname, attribute.name, link);
		linkTagArray.addLink(link);
	}

	/**
	 * Works in two passes. The loop creates form bean, class and module-relative links at once,
	 * and only remembers input, path, type and parameter. The later checks combine those
	 * remembered attributes. An input link is made only when path is also present, because
	 * ActionInputLink is built from both.
	 */
	private IGeneralLinkTag[] handleActionTag(String tagname, LinkTagAttribute[] attributes, String pageContext, LinkLocation linkLocation)
	{
		linkTagArray.initialize();
		
		LinkTagAttribute inputAttr = null;
		LinkTagAttribute pathAttr = null;
		LinkTagAttribute typeAttr = null;
		LinkTagAttribute parameterAttr = null;
		
		for (int i = 0; i < attributes.length; i++)
		{
			if (attributes[i].name.equals("input"))
			{
				// Process this AFTER the rest, since we defer until other information is gathered.
				inputAttr = attributes[i];
			}
			else if (attributes[i].name.equals("path"))
			{
				pathAttr = attributes[i];
			}
			else if (attributes[i].name.equals("type"))
			{
				typeAttr = attributes[i];
			}
			else if ("parameter".equals(attributes[i].name)) {
				parameterAttr = attributes[i];
			}
			else if ("name".equals(attributes[i].name)) {
				createFormBeanLink(tagname, attributes[i]);
			}
			else if (isClassLink(attributes[i].name)) {
				createClassLink(tagname, attributes[i]);
			} else if ("include".equals(attributes[i].name) || "forward".equals(attributes[i].name)) {
				// these are forwards or includes, so they'll be relative to module
				createModuleRelativeLink(tagname, attributes[i]);
			}
		}
		
		if (inputAttr != null && pathAttr != null)
		{
			createActionInputLink(tagname, inputAttr, pathAttr);
		}
		// If type is ForwardAction or IncludeAction, the parameter becomes a plain link and the
		// type gets no class link. For example, parameter="/x.jsp" yields one link for "/x.jsp",
		// and with no parameter neither link is made. Any other type value gets a class link.
		if (typeAttr != null) {
			if (typeAttr.value.equals("org.apache.struts.actions.ForwardAction")) {
				if (parameterAttr != null) {
					Link link = new Link(tagname, parameterAttr.name, parameterAttr.value, parameterAttr.valueCouldBeDynamic);
					link.setLocation(parameterAttr.location);
					linkTagArray.addLink(link);
					setAttributes(tagname, parameterAttr.name, link);
				}
			} else if (typeAttr.value.equals("org.apache.struts.actions.IncludeAction")) {
				if (parameterAttr != null) {
					Link link = new Link(tagname, parameterAttr.name, parameterAttr.value, parameterAttr.valueCouldBeDynamic);
					link.setLocation(parameterAttr.location);
					linkTagArray.addLink(link);
					setAttributes(tagname, parameterAttr.name, link);
				}
			}
			else
			{
				createClassLink(tagname, typeAttr);
			}
		}
		
		return linkTagArray.getLinkArray();		
	}
	
	/**
	 * Yields at most two links: a plain link for class and one link for path, whose type depends
	 * on redirect, module and contextRelative. Attributes with other names are ignored.
	 */
	private IGeneralLinkTag[] handleForwardTag(String tagname, LinkTagAttribute[] attributes, String pageContext, LinkLocation linkLocation) {
		if (attributes == null) return new IGeneralLinkTag[0];
		
		LinkTagAttribute classAttr = null;
		LinkTagAttribute pathAttr = null;
		LinkTagAttribute redirectAttr = null;
		LinkTagAttribute contextRelativeAttr = null;
		LinkTagAttribute moduleAttr = null;
		
		linkTagArray.initialize();
		
		//  Get the class and path attributes from a forward tag.
		for (int i = 0; i < attributes.length; i++)  {
			if ("path".equals(attributes[i].name)) {
				pathAttr = attributes[i];
			} else if ("class".equals(attributes[i].name)) {
				classAttr = attributes[i];
			} else if ("redirect".equals(attributes[i].name)) {
				redirectAttr = attributes[i];
			} else if ("contextRelative".equals(attributes[i].name)) {
				contextRelativeAttr = attributes[i];
			} else if ("module".equals(attributes[i].name)) {
				moduleAttr = attributes[i];
			}
		}
		
		if (classAttr != null) {
			// This is really a class name
			Link link = new Link(tagname, classAttr.name, classAttr.value, classAttr.valueCouldBeDynamic);
			link.setLocation(classAttr.location);
			linkTagArray.addLink(link);
			setAttributes(tagname, classAttr.name, link);
		}
	
		if (pathAttr != null) {
			Link link; 
			// redirect="true" takes precedence over module and contextRelative. Without it, a
			// module attribute or contextRelative="true" gives a StrutsConfigModelLink, and only
			// when neither applies is the path module-relative. The comparisons are
			// case-sensitive, so redirect="TRUE" is not treated as a redirect.
			if (redirectAttr != null && redirectAttr.value.equals("true")) {
				link = new StrutsConfigModelLink(tagname, pathAttr.name, pathAttr.value, pathAttr.valueCouldBeDynamic);
				// Redirects stay relative to the server context root
				link.setUseRelativeServerContextRootOnly(true);
			} else if (moduleAttr == null && 
				(contextRelativeAttr == null || !contextRelativeAttr.value.equals(Boolean.toString(true)))) {
				// No redirect, no module and no contextRelative="true", so must be a "module-relative" link
				link = new ModuleRelativeLink(tagname, pathAttr.name, pathAttr.value);
			} else {
				// A module attribute or contextRelative="true" without redirect,
				// so it's a "resource" link
				link = new StrutsConfigModelLink(tagname, pathAttr.name, pathAttr.value, pathAttr.valueCouldBeDynamic);
			}
			
			// Location, array entry and flags apply to whichever of the three link types was
			// chosen above.
			link.setLocation(pathAttr.location);
			linkTagArray.addLink(link);
			setAttributes(tagname, pathAttr.name, link);
		}
		
		return linkTagArray.getLinkArray();
	}

	/**
	 * Yields up to four links in a fixed order, whatever the attribute order: className, path,
	 * type, then handler. Only path is module-relative. The other three are plain links that
	 * setAttributes flags as class links, because their names are in classLinkAttributeNames.
	 */
	private IGeneralLinkTag[] handleExceptionTag(String tagname, LinkTagAttribute[] attributes, String pageContext, LinkLocation linkLocation) {
		if (attributes == null) return new IGeneralLinkTag[0];
		
		LinkTagAttribute classAttr = null;
		LinkTagAttribute pathAttr = null;
		LinkTagAttribute typeAttr = null;
		LinkTagAttribute handlerAttr = null;
		
		linkTagArray.initialize();
		
		//  Get the class, path, type and handler attributes from an exception tag.
		for (int i = 0; i < attributes.length; i++)  {
			if ("path".equals(attributes[i].name)) {
				pathAttr = attributes[i];
			} else if ("className".equals(attributes[i].name)) {
				classAttr = attributes[i];
			} else if ("type".equals(attributes[i].name)) {
				typeAttr = attributes[i];
			} else if ("handler".equals(attributes[i].name)) {
				handlerAttr = attributes[i];
			}
		}
		
		if (classAttr != null) {
			// This is really a class name
			Link link = new Link(tagname, classAttr.name, classAttr.value, classAttr.valueCouldBeDynamic);
			link.setLocation(classAttr.location);
			linkTagArray.addLink(link);
			setAttributes(tagname, classAttr.name, link);
		}
		
		// An exception's path is always module-relative; unlike forwards, there is no redirect or
		// module check here.
		if (pathAttr != null) {
			Link link = new ModuleRelativeLink(tagname, pathAttr.name, pathAttr.value);
			link.setLocation(pathAttr.location);
			linkTagArray.addLink(link);
			setAttributes(tagname, pathAttr.name, link);
		}
		
		if (typeAttr != null) {
			// This is really a class name
			Link link = new Link(tagname, typeAttr.name, typeAttr.value, typeAttr.valueCouldBeDynamic);
			link.setLocation(typeAttr.location);
			linkTagArray.addLink(link);
			setAttributes(tagname, typeAttr.name, link);
		}
		
		// handler is the last link added, so it appears last in the returned array.
		if (handlerAttr != null) {
			// This is really a class name
			Link link = new Link(tagname, handlerAttr.name, handlerAttr.value, handlerAttr.valueCouldBeDynamic);
			link.setLocation(handlerAttr.location);
			linkTagArray.addLink(link);
			setAttributes(tagname, handlerAttr.name, link);
		}
		
		return linkTagArray.getLinkArray();
	}
}
