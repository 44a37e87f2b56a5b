package com.ibm.etools.jsf.composite.internal.util;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.generator.CompositeAttributeInfo;
import com.ibm.etools.jsf.composite.internal.generator.ProjectConfig;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompositeUtil
{
    public static boolean isCompositeProject(IProject project)
    {
        try 
        {
            // A project with no facets returns false here, not an exception.
            IFacetedProject fp = ProjectFacetsManager.create(project);
            if (fp == null)
                return false;
            
            // If the JSF Facet isn't defined then it can't be installed
            if (!ProjectFacetsManager.isProjectFacetDefined("jsf.composite")) //$NON-NLS-1$
                return false;
            
            IProjectFacet jsfFacet = ProjectFacetsManager.getProjectFacet("jsf.composite");//$NON-NLS-1$
            return fp.hasProjectFacet(jsfFacet);
        }
        catch (CoreException ce)
        {
            // Any CoreException counts as "not a composite project".
            return false;
        }
    }
    
    /**
     * Returns true if the document is a JSF Composite Component view, i.e. a
     * JSF page that contains the composite component tag. 
     * 
     * @param d DOM document
     * @return true if the page is a JSF page containing the composite component tag
     */
    public static boolean isCompositePage(final Document d)
    {
        if (!JsfComponentUtil.isJsfPage(d))
        {
            return false;
        }
        
        Node componentTag = findCompositeTag(d);

        if (componentTag != null)
        {
            return true;
        }
            
        return false;
    }

    public static Node findCompositeTag(final Document d)
    {
        final TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
        final String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$
        if (compPrefix == null)        {
            return null;
        }
        final String compTagName = compPrefix + ":" + "component"; //$NON-NLS-1$ //$NON-NLS-2$
        // Only the first matching tag is returned, even if the page has more than one.
        return JsfComponentUtil.getFirstNodeInstance(d, compTagName);
    }

    
    /**
     * Pull out every composite:componentAttribute element and return them as a map between
     * the attribute name and the corresponding CompositeAttributeInfo structure.
     */
    public static Map<String, CompositeAttributeInfo> extractCompositeAttributes(final Document d)
    {
        // LinkedHashMap keeps the attributes in document order.
        Map<String, CompositeAttributeInfo> map = new LinkedHashMap<String, CompositeAttributeInfo>();
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
        String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$
        if (compPrefix == null)        {
            return map;
        }

        final String tagName = compPrefix+":"+"componentAttribute"; //$NON-NLS-1$ //$NON-NLS-2$
        final NodeList nl = d.getElementsByTagName(tagName);
        for (int i = 0; i < nl.getLength(); i++)
        {
            final Element attrEl = (Element)nl.item(i);
            final String name = attrEl.getAttribute("name"); //$NON-NLS-1$
            final String type = attrEl.getAttribute("type"); //$NON-NLS-1$
            final String required = attrEl.getAttribute("required"); //$NON-NLS-1$
            final String descr = attrEl.getAttribute("description"); //$NON-NLS-1$
            // DOM getAttribute returns "" for a missing attribute, so elements without a name are
            // skipped.
            if (name == null || "".equals(name)) //$NON-NLS-1$
                continue;
            
            CompositeAttributeInfo attr = new CompositeAttributeInfo(name);
            attr.setElement(attrEl);
            if (type != null && !"".equals(type))  //$NON-NLS-1$
                attr.setType(type);
            if (required != null)
            {
                // Only the exact lowercase "true" makes an attribute required, so "TRUE" or "yes"
                // count as false.
                attr.setRequired(required.equals("true")); //$NON-NLS-1$
            }
            if (descr != null)
            {
                attr.setDescription(descr);
            }
            
            // If two elements share a name, the later one replaces the earlier one but keeps the
            // first one's place in the order.
            map.put(name, attr);
        }
        
        return map;
    }
    
    /**
     * Pull out every composite attribute of the backing component class and return them as a map between
     * the attribute name and the corresponding CompositeAttributeInfo structure.
     */
    public static Map<String, CompositeAttributeInfo> extractCompositeAttributes(final IType iType)
    {
        Map<String, CompositeAttributeInfo> map = new LinkedHashMap<String, CompositeAttributeInfo>();
               
        try 
        {
            final IField[] fields = iType.getFields();
            for (final IField field : fields)
            {
                final IAnnotation[] annotations = field.getAnnotations();
                for (final IAnnotation ann : annotations)
                {
                    if (!ann.exists())
                        continue;
                    // The simple annotation name is compared, so it matches whether or not the
                    // source writes the name fully qualified.
                    if (!"FacesComponentAttribute".equals(ann.getElementName())) //$NON-NLS-1$
                        continue;
                    
                    CompositeAttributeInfo attr = new CompositeAttributeInfo(field.getElementName());
                    // The type is turned from its signature into readable source form.
                    attr.setType(Signature.toString(field.getTypeSignature()));
                    
                    final IMemberValuePair[] memberValuePairs = ann.getMemberValuePairs();
                    for (final IMemberValuePair pair : memberValuePairs)
                    {
                        if (pair.getMemberName().equals("required")) //$NON-NLS-1$
                        {
                            // The cast assumes the "required" value is a Boolean; any other value
                            // throws an exception, which the catch below logs.
                            attr.setRequired((Boolean)pair.getValue());
                        } else if (pair.getMemberName().equals("description")) //$NON-NLS-1$
                        {
                            attr.setDescription(pair.getValue().toString());
                        }
                    }               
                    
                    map.put(field.getElementName(), attr);
                }
            }
        } 
        catch (Exception e)
        {
            // If anything fails, it is logged and the attributes found so far are still returned.
            CompositePlugin.log(e);
        }

        return map;
    }
    
    
    public static boolean isActionSource(final String className)
    {
        // An exact match on the fully qualified class name; subclasses are not recognized.
        if (className == null)            
            return false;
        if (className.equals("javax.faces.component.UICommand"))    //$NON-NLS-1$
            return true;
        return false;
    }
    
    public static boolean isValueHolderEditable(final String className)
    {
        if (className == null)
            return false;
        if (className.equals("javax.faces.component.UIInput"))    //$NON-NLS-1$
            return true;
        if (className.equals("javax.faces.component.UISelectOne"))    //$NON-NLS-1$
            return true;
        if (className.equals("javax.faces.component.UISelectMany"))    //$NON-NLS-1$
            return true;
        return false;
    }

    public static boolean isValueHolderStatic(final String className)
    {
        if (className == null)
            return false;
        if (className.equals("javax.faces.component.UIOutput"))    //$NON-NLS-1$
            return true;
        return false;
    }

    public static String extractCompositeNameFromComponentClassName(final ProjectConfig projectConfig, final String className)
    {
        if (className == null || projectConfig == null)
            return null;
        
        // The name is expected as <packagePrefix>.component.<Name>Component. For example, with
        // prefix "a.b", "a.b.component.FooComponent" gives "Foo". A shorter name throws
        // StringIndexOutOfBoundsException.
        String compositeName = className.substring(projectConfig.getPackagePrefix().length() + 1);
        compositeName = compositeName.substring("component".length() + 1); //$NON-NLS-1$
        compositeName = compositeName.substring(0, compositeName.length()-
                "Component".length()); //$NON-NLS-1$
        return compositeName;
    }
    
    public static String extractCompositeNameFromJavaFileName(final ProjectConfig projectConfig, final String fileName)
    {
        if (fileName == null || projectConfig == null)
            return null;
        
        final String suffix = "Component.java";  //$NON-NLS-1$
        if (!fileName.endsWith(suffix))
            return null;
             
        // lastIndexOf cuts only the final "Component". For example, "MyComponentComponent.java"
        // gives "MyComponent".
        return fileName.substring(0, fileName.lastIndexOf("Component")); //$NON-NLS-1$
    }
    
    /**
     * The default URI depend on a domain name. By default we'll assume that
     * the user has a domain name in his host address. We'll use some
     * default names if we can't find one. 
     * 
     * @param projectName The IProject name that the URI is being generated 
     *                    for. IProject names need to handled so that they are
     *                    a valid Java identifier. 
     * @return the default taglib URI
     */
    public static String getDefaultTaglibURI(final String projectName)
    {
        return "http://" + getDomainName() + "/jsf/" +  //$NON-NLS-1$ //$NON-NLS-2$
            JavaCodeUtil.legalizeJavaIdentifier(projectName);
    }
    
    /**
     * By default the short name is the lower-cased first letter of the
     * project name.
     * 
     * @param projectName The IProject name that the prefix is being generated 
     *                    for. IProject names need to handled so that they are
     *                    a valid Java identifier. 
     * @return the default taglib short name, or an empty string
     */
    public static String getDefaultTaglibShortName(final String projectName)
    {
        if (projectName != null && projectName.length() > 0)
        {
            // Only the first character is used, lowercased and then legalized.
            return JavaCodeUtil.legalizeJavaIdentifier(projectName.substring(0,1).toLowerCase());
        } 
        return ""; //$NON-NLS-1$
    }
    
    /**
     * By default we'll produce the following package prefix for package structure:
     * <p> 
     * <reversed domainName>.faces.<lower-cased projectName>
     * <p>
     * Assuming that the domain name is "sample.example" and the project name is
     * "myTest" then the prefix is:
     * <p>
     * example.sample.faces.mytest
     * 
     * @param projectName Name of the project to base the package prefix on
     * @return the default package prefix
     */
    public static String getDefaultPackagePrefix(final String projectName)
    {
        
        final String host = getDomainName();
        // getDomainName always returns a name that contains a dot, so indexOf here does not return
        // -1; the project name has to be non-null.
        final String prefix = host.substring(0, host.indexOf(".")); //$NON-NLS-1$
        final String suffix = host.substring(host.indexOf(".") + 1, host.length());  //$NON-NLS-1$
        
        final String name = JavaCodeUtil.legalizeJavaIdentifier(projectName.toLowerCase());
        
        return suffix + "." + prefix + ".faces." + name;  //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Values to be used for generating tag lib URIs. This is cached thru
     * the course of a workbench session. Should something horribly go
     * wrong we'll use a default value. 
     */
    public static String domainName;
    /**
     * You'd like to think that this method will return the domain name for
     * this host.
     * 
     * @return domain name
     */
    public static String getDomainName()
    {                
        // The result is cached in a static field for the rest of the session, so the host lookup
        // runs only once.
        if (domainName != null)
        {
            return domainName;
        }
        
        try {
            domainName = InetAddress.getLocalHost().getCanonicalHostName(); 
        } catch (UnknownHostException e)
        {
            // Ignore
        }
        if (domainName != null)
        {
            final String[] parts = domainName.split("\\."); //$NON-NLS-1$
            // A host name with no dot cannot give two domain labels, so the default is used.
            if (parts.length < 2)
                domainName = null;
            else {
                final String suffix = parts[parts.length-1];
                final String prefix = parts[parts.length-2];
                // Need to scrub locahost
                if (suffix.equals("localhost") || prefix.equals("localhost"))  //$NON-NLS-1$//$NON-NLS-2$
                {
                    domainName = null;
                } else if (JavaCodeUtil.isJavaIdentifier(suffix) &&  // Ensure valid package name
                    JavaCodeUtil.isJavaIdentifier(prefix))
                {
                    domainName = prefix + "." + suffix; //$NON-NLS-1$
                    return domainName;
                } else
                {
                    domainName = null;
                }
                
            }
            
        }        
        if (domainName == null)
        {
            // The fallback is "sample.example", so every caller gets a value in "<label>.<label>"
            // form.
            domainName = "sample.example";    //$NON-NLS-1$
            return domainName;
        }
        return domainName;
    }
    
    /**
     * Scrub the string converting it to a legal component name: the first
     * letter is capitalized and the result is made a legal Java identifier.
     * 
     * @param name
     * @return the component name
     */
    public static String getProperJavaComponentName(final String name)
    {
        String componentName = JavaCodeUtil.capitalizeFirst(name);
        componentName = JavaCodeUtil.legalizeJavaIdentifier(componentName);
        return componentName;
    }
    
    /**
     * Fill the project config with the meta properties that are available in
     * the virtual component. 
     * 
     * @param project
     */
    public static ProjectConfig createProjectConfig(final IProject project)
    {
        // Just fill in the fields that we need directly. Don't need class names and
        // the like here
        final ProjectConfig config = new ProjectConfig(project);
        final IVirtualComponent component = ComponentCore.createComponent(project);
        // The three properties may be missing, and then the config fields are null.
        final Properties props = component.getMetaProperties();
        config.setTaglibUri(props.getProperty("JSFComposite.TAGLIB_URI")); //$NON-NLS-1$
        config.setTaglibShortName(props.getProperty("JSFComposite.TAG_PREFIX")); //$NON-NLS-1$
        config.setPackagePrefix(props.getProperty("JSFComposite.PACKAGE_PREFIX")); //$NON-NLS-1$
        return config;
    }

    public static boolean setCompositeDefaultTemplate(final IDataModel pageModel)
    {
        if (pageModel == null)
        {
            return false;
        }
        
        if (!pageModel.isPropertySet("IWebPageCreationDataModelProperties.PROJECT")) //$NON-NLS-1$
        {
            return false;
        }
        
        final String templateId = "com.ibm.etools.jsf.composite.CompositeJSPFragmentTemplate"; //$NON-NLS-1$

        // Any descriptor value is cast to ITemplateDescriptor, and its ID must not be null.
        for (final DataModelPropertyDescriptor dmpd : pageModel.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE")) //$NON-NLS-1$
        {
            final ITemplateDescriptor desc = (ITemplateDescriptor) dmpd.getPropertyValue();
            if (desc.getID().equals(templateId))
            {
                pageModel.setProperty("IWebPageDataModelProperties.TEMPLATE", desc); //$NON-NLS-1$
                return true;
            }
        }
        
        return false;
    }
}
