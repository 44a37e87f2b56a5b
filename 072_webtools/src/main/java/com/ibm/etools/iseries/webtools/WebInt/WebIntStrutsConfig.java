/*
 * Makes sure the project's struts-config.xml holds an action mapping for the path /wcl with the
 * trigger action type. It acts only when the file exists under WEB-INF, the project has the
 * web.struts facet and the file lies under the web content folder. It then opens the model for
 * write, adds the mapping if it is absent, and saves.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webtools.webproject.features.taglibs.internal.util.FacetUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;

public class WebIntStrutsConfig 
	{
	private static final String STRUTS_CONFIG_FILE = "struts-config.xml";
	
	public void setup(IProject project, IProgressMonitor monitor)
		{
		StrutsArtifactEdit model = null;
		
		try
			{
			IPath webinfPath = PluginUtil.getWEBINF_RootFolder(project).getFullPath();
			IFile file = project.getFolder(webinfPath).getFile(STRUTS_CONFIG_FILE);
			if (file.exists())
				{
				String fullPath = file.getFullPath().toString();				
				if (FacetUtil.isFacetDefinedOnProject(project, "web.struts"))
					{
					String webModulePath = PluginUtil.getWebContentFolder(project).getFullPath().toString();
					// A config file outside the web content folder is left untouched.
					if (fullPath.startsWith(webModulePath))
						{
						StrutsconfigFactory factory = WebIntUtils.getStrutsconfigFactory();
						String relPath = fullPath.substring(webModulePath.length());					
						model = WebIntUtils.getStrutsEditModelForWrite(file);
						if (model != null)
							{	
							ActionMapping wclam = null;					
							EList ams = model.getStrutsConfig().getActionMappings();
							Iterator it = ams.iterator();
							while (it.hasNext())
								{
								ActionMapping am = (ActionMapping)it.next();
								String path = am.getPath();		
								if ((path != null) && (path.length() >= 0))
									{
									if (path.equals("/wcl"))
										{
										wclam = am;
										}
									}
								}
							// Creating the mapping only when none has the path /wcl keeps repeated
							// setup calls from adding duplicates.
							if (wclam == null)
								{
								wclam = factory.createActionMapping();
								wclam.setPath("/wcl");
								wclam.setType("com.ibm.iseries.webint.wcl.WebIntTriggerAction");
								ams.add(wclam);
								}
							}
						}
					}
				}
			}
		finally
			{
			// Runs even if the edit throws, so an opened model is always saved if needed and
			// disposed; model stays null when nothing was opened, and then nothing is saved.
			if (model != null)
				{
				model.saveIfNecessary(monitor);
				model.dispose();
				}
			}
		}
	}
