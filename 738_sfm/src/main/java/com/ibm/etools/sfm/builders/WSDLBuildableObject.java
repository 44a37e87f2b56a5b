package com.ibm.etools.sfm.builders;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.validation.wsdl.WSDLValidator;
import com.ibm.etools.wsdl.Import;
import com.ibm.etools.wsdl.Types;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;

/**
 * Represents a WSDL file that is a resource in the project.
 * @see AbstractBuildableObject
 */
public class WSDLBuildableObject extends AbstractBuildableObject
{
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Creates a new buildable object that represents the given WSDL file.
	 * @param file The WSDL file that needs to be built.
	 */
	public WSDLBuildableObject(IFile file)
	{
		// A file is stored as a platform resource URI string, which build and computeDependencies
		// parse back into a URI.
		this(URI.createPlatformResourceURI(file.getFullPath().toString()));
	}
	
	/**
	 * Creates a new buildable object that represents the given WSDL file.
	 * @param uri The uri of the file that needs to be built.
	 */
	public WSDLBuildableObject(URI uri)
	{
		this(uri.toString());
	}
	
	/**
	 * Creates a new buildable object that represents the object passed in.
	 */
	public WSDLBuildableObject(Object object)
	{
		super(object);
	}

	/**
	 * Build this buildable object.
	 */
	public void build()
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, "WSDLBuildableObject", "build", "Building " + getObject().toString());
		}
		
		//The uri of the file we want to build.
		URI buildURI = URI.createURI((String)object);
		//The file for the uri we want to build.
		IFile file = PlatformProtocol.getWorkspaceFile(buildURI);
		
		IProject project = file.getProject();
		//Flag to determine if we need to do the validation.  Files in the flow project itself are not validated here.
		boolean buildFile = true;
		try
		{
			IProject flowProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(project);
			// Files that belong to the flow project itself are skipped; if looking up the flow
			// project fails, the file is still validated.
			if (flowProject.getName().equals(project.getName()))
			{
				buildFile = false;
			}
		}
		catch (CoreException e)
		{
			System.err.println("WSDLBuildableObject.build - CoreException caught getting flow project");
			e.printStackTrace();
		}
		if (buildFile)
		{
			WSDLValidator validator = new WSDLValidator();
			validator.validate(file);
		}
	}

	/**
	 * Create the dependency node for this buildable, using a WSDLDependencyNode.
	 * @see AbstractBuildableObject#createSFMDependencyNode()
	 */
	public SFMDependencyNode createSFMDependencyNode()
	{
		if (Ras.debug)
		{
			Ras.trace(256, Ras.ENTRY, "WSDLBuildableObject", "createSFMDependencyNode", "Creating dependency node for " + getObject().toString());
		}
		// The node is both owned by this object and represents it.
		return new WSDLDependencyNode(this, this);
	}
	
	/**
	 * Extension of SFMDepenendencyNode specific to WSDL files.  Dependencies are taken from the
	 * schema imports and includes in the types element and from the WSDL imports.
	 */
	public static class WSDLDependencyNode extends SFMDependencyNode
	{
		/** The buildable object that owns this node. */
		private final WSDLBuildableObject owner;
		
		/**
		 * Creates a new node that is owned by the passed-in object and represents the passed-in buildable.
		 * @param owner The object that owns this node.
		 * @param buildable The buildable that this node will represent.
		 */
		public WSDLDependencyNode(WSDLBuildableObject owner, WSDLBuildableObject buildable)
		{
			super(buildable);
			this.owner = owner;
		}
		
		/**
		 * Compute the dependencies for the file this node represents.
		 * @see SFMDependencyNode#computeDependencies()
		 */
		public void computeDependencies()
		{
			if (Ras.debug)
			{
				Ras.trace(256, Ras.ENTRY, "WSDLBuildableObject.WSDLDependencyNode", "computeDependencies", "Computing dependencies of " + owner.getObject().toString());
			}
			
			//The URI of the file represented by this node.
			URI uri = URI.createURI((String)((WSDLBuildableObject)getBuildableObject()).getObject());
			//The file represented by the URI
			IFile file = PlatformProtocol.getWorkspaceFile(uri);
			//Vector to hold the dependencies of this file once we've figured them out.
			Vector dependencies = new Vector();
			
			//Load the WSDL file into a definition that we can then navigate.
			ResourceSet set = new ResourceSetImpl();
			Definition def = null;
			//The resource we're analyzing.  We need to keep this so that we can unload the resource later.
			Resource resource = null;
			try
			{
				//Load the resource
				resource = set.createResource(uri);
				// If loading fails, def stays null, so no dependencies are found and the resource
				// is not unloaded, but unmatched dependencies are still resolved below.
				resource.load(set.getLoadOptions());
				//If there's a definition, get it.
				if (resource instanceof WSDLResourceImpl)
				{
					def = ((WSDLResourceImpl)resource).getDefinition();
				}
			}
			catch (IOException e)
			{
				System.err.println("WSDLBuildableObject.WSDLDependencyNode.computeDependencies - error loading file " + file.getFullPath().toString());
				e.printStackTrace();
			}
			
			if (def != null)
			{
				Types types = (Types)def.getTypes();
				XSDSchemaExtensibilityElement schemaExtensibilityElement = null;
				//Only the first schema in the <types> tag is used.
				if (types != null)
				{
					// Only the first schema element is used; imports in any later schemas inside
					// the types element are not counted as dependencies.
					for (int i=0, length = types.getExtensibilityElements().size(); i < length; i++)
					{
						Object element = types.getExtensibilityElements().get(i);
						if (element instanceof XSDSchemaExtensibilityElement)
						{
							schemaExtensibilityElement = (XSDSchemaExtensibilityElement)element;
							break;
						}
					}
				}
				if (schemaExtensibilityElement != null)
				{
					//Find any <xsd:import> and <xsd:include> children tags in the schema contents.
					for (int i=0, lengthj = schemaExtensibilityElement.getSchema().getContents().size(); i < lengthj; i++)
					{
						Object content = schemaExtensibilityElement.getSchema().getContents().get(i);
						if (content instanceof XSDImport)
						{
							String location = ((XSDImport)content).getSchemaLocation();
							// Locations are added only once, so a location that is both imported
							// and included gives a single dependency.
							if ((location != null) && (!dependencies.contains(location)))
							{
								dependencies.add(location);
							}
						}
						else if (content instanceof XSDInclude)
						{
							String location = ((XSDInclude)content).getSchemaLocation();
							if ((location != null) && (!dependencies.contains(location)))
							{
								dependencies.add(location);
							}
						}
					}
				}
				
				//Collect the locations of the WSDL imports.
				Map imports = def.getImports();
				if (imports != null)
				{
					for (Iterator j = imports.values().iterator(); j.hasNext();)
					{
						// Each value in the imports map is a list of Import objects for one
						// namespace.
						List importsList = (List)j.next();
						for (int i = 0; i < importsList.size(); ++i)
						{
							String location = ((Import)importsList.get(i)).getLocationURI();
							if ((location != null) && (!dependencies.contains(location)))
							{
								dependencies.add(location);
							}
						}
					}
				}
				
				//Unload the file
				resource.unload();
			}
			
			if (dependencies.size() > 0)
			{
				SFMDependencyTable table = SFMDependencyTable.getInstance();
				for (int i = 0; i < dependencies.size(); ++i)
				{
					String dependency = (String)dependencies.get(i);
					GenericBuildableObject buildable = new GenericBuildableObject(dependency);
					// A dependency that is not yet in the table is recorded as unmatched, so
					// resolveUnmatchedDependencies can link it once that file becomes known.
					SFMDependencyNode node = table.getSFMDependencyNode(buildable);
					if (node != null)
					{
						addDependency(node);
						node.addDependent(this);
					}
					else
					{
						table.addUnmatchedDependency(buildable, this);
					}
				}
			}
			
			resolveUnmatchedDependencies();
		}
	}
}
