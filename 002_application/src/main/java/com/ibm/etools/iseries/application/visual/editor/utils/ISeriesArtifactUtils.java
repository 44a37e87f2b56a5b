package com.ibm.etools.iseries.application.visual.editor.utils;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import java.util.StringTokenizer;

import org.eclipse.osgi.util.NLS;

public class ISeriesArtifactUtils
{
    public static String copyright = "© Copyright Example Vendor 2007."; //$NON-NLS-1$

    /**
     * May return null when a member or file location has fewer than three ':' tokens.
     */
    public static String getBaseLocation(SourceContainer container)
    {
        String location = container.getLocation();
        String type = container.getType();

        return getBaseLocation(location, type);
    }

    /**
     * This is the default method called to fill in the "Name" field on the general
     * tab.  This name should be the fully qualified name of the artifact.
     * 
     * @param artifact
     */
    public static String getFullName(Artifact artifact)
    {
        if (artifact == null)
            return ""; //$NON-NLS-1$
        // Any exception while building the qualified name falls back to the plain artifact name
        // rather than failing the caller.
        try
        {
            if (artifact instanceof IISeriesObject)
                return getFullNameForBinInfo(artifact);
            else if (artifact instanceof CallableBlock)
                return getFullNameForSrcInfo((CallableBlock) artifact);
            else if (artifact instanceof SourceContainer)
                return getFullNameForSrcInfo((SourceContainer) artifact);
        }
        catch (Exception e)
        {
            // fall back to the plain name
        }

        return artifact.getName();
    }

    public static String getFullNameForSrcInfo(SourceContainer container)
    {
        return ISeriesArtifactUtils.getBaseLocation(container);
    }

    public static String getFullNameForSrcInfo(CallableBlock block)
    {
        SourceContainer container = block.getSourceContainer();
        String fullSourceFileName = getFullNameForSrcInfo(container);

        // The block name and its container location are joined through the CallBlockFullName
        // message pattern.
        return NLS.bind(SystemGraphicalEditorMessages.CallBlockFullName, block.getName(), fullSourceFileName);
    }

    /**
     * Create a fullname for the artifact.
     * 
     * @param artifact
     */
    public static String getFullNameForBinInfo(Artifact artifact)
    {
        return getFullNameForBinInfo(artifact, true);
    }

    /**
     * Create a fullname for the artifact.
     * 
     * @param artifact
     * @param lib true to qualify with the object's library, false to use *LIBL
     */
    public static String getFullNameForBinInfo(Artifact artifact, boolean lib)
    {
        // this is for bin info based artifact
        StringBuffer fName = new StringBuffer();

        // only include lib if dealing with an iSeries artifact
        if (artifact instanceof IISeriesObject)
        {
            if (lib)
            {
                // A null library would throw here; through getFullName that exception falls back
                // to the plain name.
                String library = ((IISeriesObject) artifact).getLibrary();
                // qualify only with a non-blank library
                if (library.trim().length() > 0)
                {
                    fName.append(library);
                    fName.append("/"); //$NON-NLS-1$
                }
            }
            else
            {
                // Unqualified form, for example *LIBL/PGM1, regardless of the artifact's library.
                fName.append("*LIBL/"); //$NON-NLS-1$
            }
        }
        // Non-iSeries artifacts get just their name with no prefix.
        fName.append(artifact.getName());
        return fName.toString();
    }
    
    /**
     * 
     * @param location
     * @param type
     */
    public static String getBaseLocation(String location, String type)
    {
        // for files/members drop the first two ':'-separated tokens
        if ("MEMBER".equals(type) || "FILE".equals(type)) { //$NON-NLS-1$ //$NON-NLS-2$
			// Empty tokens are dropped, so "a::b" counts as two tokens and is rejected.
			StringTokenizer strTokens = new StringTokenizer(location, ":");//$NON-NLS-1$
			if (strTokens.countTokens() < 3)
			{ // this is wrong.
				ISeriesNavActivator.logError("ISeriesArtifactUtils.getBaseLocation location is invalid: " + location);//$NON-NLS-1$
				return null;
			}
			strTokens.nextToken();
			strTokens.nextToken();
			// The rest is joined again with ':', so "h:c:LIB/F:M" becomes "LIB/F:M".
			String newLocation = strTokens.nextToken();
			while (strTokens.hasMoreTokens()) 
			{
			    newLocation += ":" + strTokens.nextToken(); //$NON-NLS-1$
			}
			return newLocation;
        }
        else
        	return location;
    }    
}
