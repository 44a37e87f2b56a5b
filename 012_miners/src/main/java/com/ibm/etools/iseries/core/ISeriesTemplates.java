package com.ibm.etools.iseries.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The workspace's IBM i source templates: the shared set, kept in templates.xml in the state
 * location of the bundle com.ibm.etools.iseries.core (in memory only outside the platform).
 */
public class ISeriesTemplates extends ISeriesTemplateSet
{
	private static final String FILE_NAME = "templates.xml"; //$NON-NLS-1$
	private static final String DEFAULTS = "templates/default-templates.xml"; //$NON-NLS-1$

	private static ISeriesTemplates instance;

	/** The workspace's templates, read from their file (or the defaults when there is none yet). */
	public static synchronized ISeriesTemplates getInstance()
	{
		if (instance == null)
		{
			instance = new ISeriesTemplates();
			try
			{
				File file = templatesFile();
				if (file != null && file.exists())
					instance.addFromFile(file, true);
				else
					instance.addFromStream(getDefaultsAsStream(), true);
			}
			catch (CoreException e)
			{
				Platform.getLog(ISeriesTemplates.class).log(e.getStatus());
			}
		}
		return instance;
	}

	/** The default templates shipped with the bundle (an empty set when it ships none). */
	public static InputStream getDefaultsAsStream()
	{
		InputStream in = ISeriesTemplates.class.getClassLoader().getResourceAsStream(DEFAULTS);
		return in != null ? in : new ByteArrayInputStream("<templates/>".getBytes()); //$NON-NLS-1$
	}

	private static File templatesFile()
	{
		Bundle bundle = FrameworkUtil.getBundle(ISeriesTemplates.class);
		if (bundle == null)
			return null;
		IPath location = Platform.getStateLocation(bundle);
		return location == null ? null : location.append(FILE_NAME).toFile();
	}

	/** Writes the templates to their file (nothing to write to outside the platform). */
	public void save() throws CoreException
	{
		File file = templatesFile();
		if (file != null)
			saveToFile(file);
	}
}
