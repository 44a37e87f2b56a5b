package com.ibm.etools.jef.builder.xsd;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * XSDBuilder is used to save an XML Schema (xsd file) resource to the filesystem. The
 * content of the resource is the XSDSchema model held by this builder.
 * 
 */
public class XSDBuilder extends EMFBuilder {
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

	private XSDFactory factory;
	private XSDSchema schema;
	public final static String EXTENSION = "xsd";
	
	public XSDBuilder(String projectName, String folderName, String name)
	{
		super(projectName, folderName, name);	
		
		// The XSD package is initialised before its factory instance is used.
		XSDPackageImpl.init();	
		factory = XSDFactory.eINSTANCE;
		schema = factory.createXSDSchema();	
	}
	
	public String getDisplayName()
	{
		return "XML Schema";
	}
	
	public String getFullName()
	{
		// For project "p", folder "f" and name "a:b" this yields "p/f/a_b.xsd"; every colon in the
		// whole path becomes an underscore.
		String fullname = getName() + "." + EXTENSION;
		if (folderName != null)
			fullname = folderName +"/"+fullname;
		if (projectName != null)
	    	fullname = projectName+"/"+fullname;
		
		// The replacement applies to the project and folder parts as well as the name.
		return fullname.replace(':', '_');
	}
	
	public XSDSchema getSchema()
	{
		return schema;
	}
	
	protected EObject getRootEObject() {return schema;}
		
	public XSDFactory getFactory()
	{
		return factory;	
	}
}
