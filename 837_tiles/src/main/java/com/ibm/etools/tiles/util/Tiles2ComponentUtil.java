/*
 * Decides whether a component is a Tiles 2 project of the requested version. It first needs one of
 * two Tiles core jars under WEB-INF/lib. For "2.0" or "2.1" it also needs the matching definition
 * util to find at least one definition file, and it disposes that util afterwards. Version strings
 * map to numeric constants, so any other string yields false.
 */
package com.ibm.etools.tiles.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Provides utility methods for Tiles.
 */
public class Tiles2ComponentUtil 
{
	public static final int TILES_VERSION_2_0 = 0;
	public static final int TILES_VERSION_2_1 = 1;
	public static final int TILES_VERSION_UNKNOWN = -1;	

	final static String SERVLET_CLASS_NAME = "org.apache.tiles.web.startup.TilesServlet";//$NON-NLS-1$

	/**
	 * Determines if the given VC is a Tiles project
	 */
	public static boolean isTilesComponent(IVirtualComponent component, String tilesVersion)
	{
		IContainer folder = component.getRootFolder().getUnderlyingFolder();
				
		// Either jar is enough whatever version was requested, so a "2.1" check can pass the jar
		// test with only the 2.0 jar present.
		IFile tiles20Jar = folder.getFile(new Path("/WEB-INF/lib/tiles-core-2.0.7.jar")); //$NON-NLS-1$
		IFile tiles21Jar = folder.getFile(new Path("/WEB-INF/lib/tiles-core-2.1.1.jar")); //$NON-NLS-1$
		
		if(!tiles20Jar.exists() && !tiles21Jar.exists())
		{
			return false;
		}

		if(tilesVersion.equals("2.0")) //$NON-NLS-1$
		{
			boolean hasTilesDefKeys = false;	
			// Disposed in finally so the edits opened by getArtifactEdit are released even if it
			// throws.
			Tiles20DefinitionUtil util = new Tiles20DefinitionUtil(component);
			try 
			{
				Tiles20ArtifactEdit[] artifacts = util.getArtifactEdit();
				if(artifacts != null && artifacts.length > 0)			
				{
					hasTilesDefKeys = true;
				}
			}
			finally 
			{
				util.dispose();
			}
		
			if(!hasTilesDefKeys)
			{
				return false;
			}
		}
		else if(tilesVersion.equals("2.1")) //$NON-NLS-1$
		{
			boolean hasTilesDefKeys = false;	
			Tiles21DefinitionUtil util = new Tiles21DefinitionUtil(component);
			try 
			{
				Tiles21ArtifactEdit[] artifacts = util.getArtifactEdit();
				if(artifacts != null && artifacts.length > 0)			
				{
					hasTilesDefKeys = true;
				}
			}
			finally 
			{
				util.dispose();
			}

			if(!hasTilesDefKeys)
			{
				return false;
			}
		}

		// For strings other than "2.0" and "2.1" the definition check is skipped, and this returns
		// TILES_VERSION_UNKNOWN, so the method answers false.
		int tilesVersionNumber = getTiles2Version(component,tilesVersion);
		return TILES_VERSION_2_0 == tilesVersionNumber || TILES_VERSION_2_1 == tilesVersionNumber;
	}
	
	public static int getTiles2Version(IVirtualComponent component, String version)
	{
		if(version.equals("2.0")) //$NON-NLS-1$
		{
			return TILES_VERSION_2_0;
		}
		else if(version.equals("2.1")) //$NON-NLS-1$
		{
			return TILES_VERSION_2_1;
		}
		else
		{
			return TILES_VERSION_UNKNOWN;
		}
	}

}
