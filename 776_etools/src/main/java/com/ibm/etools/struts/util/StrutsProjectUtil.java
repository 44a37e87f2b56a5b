/*
 * Static helpers for Eclipse projects that use Struts. They edit the project description to add or
 * remove builders and natures, and edit web settings to add or remove features. They work out the
 * Struts version in two ways: from the installed "web.struts" facet, or by probing the project's
 * classpath for Struts classes. checkStrutsFacet joins the two: when probing finds Struts and the
 * project is not a Struts portlet, it installs the matching facet. Errors are logged or ignored
 * rather than thrown, so callers get no failure signal.
 */
package com.ibm.etools.struts.util;

import com.ibm.etools.j2ee.web.WebSettings;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.facet.StrutsFacetInstallDataModelProvider;
import com.ibm.etools.struts.facet.StrutsVersionMediator;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.IPluginContribution;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.ITriggerPoint;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.activities.WorkbenchActivityHelper;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class StrutsProjectUtil
{
	/**
	 * Facet ids whose presence isStrutsPortlet takes as proof of a Struts portlet project; they
	 * are compared with each installed facet's id.
	 */
	private static final String SPF168_FACET_ID = "jsr168.struts";
	private static final String IBMPORTLET_FACET_ID = "ibmportlet.struts";

	/**
	 * Does nothing if a command with this builder name is already in the build spec, so calling it
	 * twice adds only one entry; the new command goes at the end of the spec.
	 */
	public static void addBuilder(IProject project, String builderID)
	{
		try
		{
			IProjectDescription desc = project.getDescription();
			ICommand[] builders = desc.getBuildSpec();
			for (int x = 0; x < builders.length; x++)
			{
				if (builderID.equals(builders[x].getBuilderName()))
					return;
			}
			ICommand newCommand = desc.newCommand();
			newCommand.setBuilderName(builderID);
			builders = (ICommand[])copyWith(builders, newCommand);
			desc.setBuildSpec(builders);
			// The edited description only takes effect once it is set back on the project; the
			// null progress monitor means no progress is reported.
			project.setDescription(desc, null);
		}
		catch (Exception e)
		{
			StrutsPlugin.getLogger().log(e);
		}
	}

	/**
	 * Returns early when the feature id is already listed; otherwise it writes an array holding
	 * only the given id and saves the settings.
	 */
	public static void addFeature(IProject project, String feature)
	{
		try
		{
			WebSettings webSettings = new WebSettings(project);
			String[] features = webSettings.getFeatureIds();
	
			for (int x = 0; x < features.length; x++)
			{
				if (feature.equals(features[x]))
					return;
			}
			webSettings.setFeatureIds(new String[] { feature });
			webSettings.write();
		}
		catch (Exception e)
		{
			StrutsPlugin.getLogger().log(e);
		}
	}

	/**
	 * Appends the nature id only if it is absent, using the same check-then-copy pattern as
	 * addBuilder.
	 */
	public static void addNature(IProject project, String natureID)
	{
		try
		{
			IProjectDescription desc = project.getDescription();
	
			String[] natures = desc.getNatureIds();
	
			for (int x = 0; x < natures.length; x++)
			{
				if (natureID.equals(natures[x]))
					return;
			}
	
			natures = (String[])copyWith(natures, natureID);
			desc.setNatureIds(natures);
			project.setDescription(desc, null);
		}
		catch (Exception e)
		{
			StrutsPlugin.getLogger().log(e);
		}
	}

	/**
	 * Uses the classpath probe, not the facet, so it can detect Struts on a project that has no
	 * Struts facet yet.
	 */
	public static final void checkStrutsFacet(IProject project)
	{
		int strutsVersion = probeStrutsVersion(project);
		if (strutsVersion != -1)
		{
			/*
			 * The Struts facet is not installed on a Struts portlet project.
			 */
			if (!isStrutsPortlet(project))
				installStrutsFacet(project, strutsVersion);
		}
	}

	/**
	 * The new array's element type is the runtime class of newMember, so newMember must not be
	 * null and the caller's cast must fit that class. Example: a two-element array gives a
	 * three-element array with newMember at index 2.
	 */
	private static Object[] copyWith(Object[] original, Object newMember)
	{
		Object newArray = Array.newInstance(newMember.getClass(), original.length +1);
		System.arraycopy(original, 0, newArray, 0, original.length);
		Array.set(newArray, original.length, newMember);
		return (Object[]) newArray;
	}

	/**
	 * Builds an array one shorter, typed by the removed element's class. Example: length 4, idx 1
	 * gives length 3; element 0 is copied first, then elements 2 and 3 go to positions 1 and 2, a
	 * count of 3 - 1 = 2.
	 */
	private static Object[] copyWithout(Object[] original, int idx)
	{
		Object newArray = Array.newInstance(original[idx].getClass(), original.length -1);
		System.arraycopy(original, 0, newArray, 0, idx);
		System.arraycopy(original, idx + 1, newArray, idx, ((Object[])newArray).length -idx);
		return (Object[]) newArray;
	}

	/**
	 * Scans workspace projects in the order the root returns them and returns the first with a
	 * Struts facet, or null if none has one.
	 */
	public static final IProject getFirstStrutsProject()
	{
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++)
		{
			if (isStruts(projects[i]))
			{
				return projects[i];
			}
		}
		return null;
	}

	/**
	 * Any project that is not Struts 1.2 or 1.3, including a non-Struts project, gets "1.3".
	 */
	public static final String getJavaVersion(IProject project)
	{
		if (isStruts1_2OrHigher(project))
		{
			return "1.4";
		}
		return "1.3";
	}

	public static final int getStrutsVersion(IProject project)
	{
		return getStrutsVersion(project, true);
	}

	/**
	 * Returns the struts version if a facet is installed, else -1.
	 * 
	 * @param project
	 * @return
	 */
	public static final int getStrutsVersion(IProject project, boolean installFacet)
	{
		if (project == null) 
			return -1;
		// The facet lookup goes through the aliased helper, and the facet's version string is
		// mapped to the integer codes used here: 0 for 1.0, 1 for 1.1, 2 for 1.2 and 3 for 1.3.
		IProjectFacetVersion fv = ProjectFacetUtil.getInstalledFacetVersionAliased(project, "web.struts");
		if (fv != null)
		{
			String facetVersion = fv.getVersionString();
			int strutsVersion = StrutsVersionMediator.getStrutsVersionIntFor(facetVersion);
			return strutsVersion;
		}
		return -1;
	}

	private static final void installStrutsFacet(IProject project, int strutsVersion)
	{
		// Nothing is installed if the facet is unknown, the project is not faceted, or the version
		// code has no matching version string.
		IProjectFacet strutsFacet = ProjectFacetUtil.getProjectFacet("web.struts");
		IFacetedProject fProject = ProjectFacetUtil.getFacetedProject(project);
		if (strutsFacet != null && fProject != null)
		{
			String strVers = StrutsVersionMediator.getStrutsVersion(strutsVersion);
			if (strVers != null)
			{
				IProjectFacetVersion fv = strutsFacet.getVersion(strVers);
				StrutsFacetInstallDataModelProvider provider = new StrutsFacetInstallDataModelProvider();
				IDataModel model = (IDataModel) provider.create();
				// Marks the install data model as a pseudo install before the facet is installed.
				model.setBooleanProperty("IStrutsFacetDataModelProperties.PSEUDO_INSTALL", true);
				try
				{
					fProject.installProjectFacet(fv, model, null);
				}
				catch (CoreException e)
				{
					// A failed install is logged with the facet id and version, and the project is
					// left as it was.
					StrutsPlugin.getLogger().log("Could not install " + fv.getProjectFacet().getId() + " version " + fv.getVersionString(), e);
				}
			}
		}
	}

	public static final boolean isStruts(IProject project)
	{
		if (getStrutsVersion(project) != -1)
			return true;
		return false;
	}

	public static final boolean isStruts1_0(IProject project)
	{
		if (getStrutsVersion(project) == 0)
		{
			return true;
		}
		return false;
	}

	public static final boolean isStruts1_1(IProject project)
	{
		if (getStrutsVersion(project) == 1)
			return true;
		return false;
	}

	/**
	 * Each check below does its own facet lookup, so one call may read the facet several times.
	 */
	public static final boolean isStruts1_1OrHigher(IProject project)
	{
		if (!isStruts(project))
		{
			return false;
		}
		if (isStruts1_1(project) || isStruts1_2(project) || isStruts1_3(project))
		{
			return true;
		}
		return false;
	}

	public static final boolean isStruts1_2(IProject project)
	{
		if (!isStruts(project))
			return false;
		if (getStrutsVersion(project) == 2)
			return true;
		return false;
	}

	public static final boolean isStruts1_2OrHigher(IProject project)
	{
		if (!isStruts(project))
		{
			return false;
		}
		if (isStruts1_2(project) || isStruts1_3(project))
		{
			return true;
		}

		return false;
	}

	public static final boolean isStruts1_3(IProject project)
	{
		if (!isStruts(project))
			return false;
		if (getStrutsVersion(project) == 3)
			return true;
		return false;
	}

	/**
	 * Returns true as soon as any one test matches. Facet errors are swallowed so that the static
	 * tests still run.
	 */
	public static final boolean isStrutsPortlet(IProject project)
	{
		/* FACET BASED TEST FIRST. */
		try
		{
			IFacetedProject facetedProject = ProjectFacetUtil.getFacetedProject(project);
			if (facetedProject != null)
			{
				Set facets = facetedProject.getProjectFacets();
				Iterator i = facets.iterator();
				while (i.hasNext())
				{
					IProjectFacetVersion fv = (IProjectFacetVersion) i.next();
					String facetId = fv.getProjectFacet().getId();
					if (SPF168_FACET_ID.equals(facetId))
						return true;
					if (IBMPORTLET_FACET_ID.equals(facetId))
						return true;
				}
			}
		}
		catch (Exception e)
		{
		}
		
		/* DO STATIC TEST SECOND. FALL BACK IF ABOVE DOES NOT FIND IT. */
		IVirtualComponent component = Model2Util.findComponent(project);

		if ( component != null ) 
		{
			// The static test looks for portlet.xml in the component's WEB-INF folder, then for
			// either of two Struts portlet classes on the classpath.
			IPath portletDDPath = Model2Util.getWEBINFPath(component).append("portlet.xml");
			IFile portletDD = project.getFile(portletDDPath);
			if ( portletDD.exists() == true ) 
			{
				return true;
			}
		}
		IType type = Model2Util.getType(project, "com.ibm.wps.portlets.struts.WpsStrutsPortlet");
		if (type != null)
		{
			return true;
		}
		type = Model2Util.getType(project, "com.ibm.portal.struts.portlet.StrutsPortlet");
		if (type != null)
		{
			return true;
		}
		return false;
	}
	
	public static final int getStrutsVersionFromActionClass(IProject project)
	{
		return probeStrutsVersion(project);
	}

	/**
	 * Returns -1 when the project, its Java project or the Action class is missing. Then: no
	 * Globals class gives 0. Action without saveErrors(request, ActionMessages) gives 1. With that
	 * overload but without saveErrors(request, ActionErrors) it gives 3. With both it gives 2.
	 */
	private static final int probeStrutsVersion(IProject project)
	{
		if (project == null || project.exists()==false ) 
			return -1;
		IJavaProject jproject = JavaCore.create(project);
		if (jproject == null || jproject.exists()==false) 
			return -1;
		IType iType = Model2Util.getType(jproject, "org.apache.struts.action.Action");
		if (iType == null) 
			return -1;
		IType globalsType = Model2Util.getType(jproject, "org.apache.struts.Globals");
		if (globalsType == null ) 
			return 0;
		// the saveErrors overloads on Action tell the later versions apart
		IMethod iMethod = iType.getMethod("saveErrors", new String[] { "Ljavax.servlet.http.HttpServletRequest;", "Lorg.apache.struts.action.ActionMessages;"});
		if ( iMethod == null || iMethod.exists() == false ) 
			return 1;
		iMethod = iType.getMethod("saveErrors", new String[] { "Ljavax.servlet.http.HttpServletRequest;", "Lorg.apache.struts.action.ActionErrors;"});
		if ( iMethod == null || iMethod.exists() == false ) 
			return 3;
		return 2;
	}

	/**
	 * Removes only the first command with this builder name and saves at once; if none matches,
	 * the description is left untouched.
	 */
	public static void removeBuilder(IProject project, String builderID)
	{
		try
		{
			IProjectDescription desc = project.getDescription();
			ICommand[] builders = desc.getBuildSpec();
			for (int x = 0; x < builders.length; x++)
			{
				if (builderID.equals(builders[x].getBuilderName()))
				{
					builders = (ICommand[])copyWithout(builders, x);
					desc.setBuildSpec(builders);
					project.setDescription(desc, null);
					return;
				}
			}
		}
		catch (Exception e)
		{
			StrutsPlugin.getLogger().log(e);
		}
	}

	public static void removeFeature(IProject project, String feature)
	{
		try
		{
			WebSettings webSettings = new WebSettings(project);
			webSettings.removeFeatureId(feature);
			webSettings.write();
		}
		catch (Exception e)
		{
			StrutsPlugin.getLogger().log(e);
		}
	}

	/**
	 * Like removeBuilder, only the first matching nature is removed. Each entry is dereferenced,
	 * so the loop relies on no null entries.
	 */
	public static void removeNature(IProject project, String natureID)
	{
		try
		{
			IProjectDescription desc = project.getDescription();
	
			String[] natures = desc.getNatureIds();
	
			for (int x = 0; x < natures.length; x++)
			{
				if (natures[x].equals(natureID))
				{
					natures = (String[])copyWithout(natures, x);
					desc.setNatureIds(natures);
					project.setDescription(desc, null);
					return;
				}
			}
		}
		catch (Exception e)
		{
			StrutsPlugin.getLogger().log(e);
		}
	}
	
	/**
	 * Allows use of the project natures trigger point for the Struts plugin,
	 * enabling Struts specific capabilities.
	 */
	public static void enabledStrutsCapabilities()
	{
		try
		{
			final IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
			// The project natures trigger point is looked up once here, and the final local lets
			// the job below capture it.
			final ITriggerPoint point = workbenchActivitySupport.getTriggerPointManager().getTriggerPoint("org.eclipse.ui.ide.natures");
			if (point != null)
			{
				// Allowing use of the trigger point is done in a UI job, so the work runs on the
				// UI thread whatever thread calls this method.
				final UIJob job = new UIJob(ResourceHandler.StrutsFacetInstallDelegate_EnableStrutsCapability)
				{
					public IStatus runInUIThread(IProgressMonitor monitor)
					{
						// The contribution reports the Struts plugin id as both its plugin id and
						// its local id.
						IPluginContribution contribution = new IPluginContribution()
						{
							public String getPluginId() 
							{
								return StrutsPlugin.getPluginId();
							}
							public String getLocalId()
							{
								return StrutsPlugin.getPluginId();
							}
						};
						WorkbenchActivityHelper.allowUseOf(point, contribution);
						return Status.OK_STATUS;
					}
				};
				job.schedule();
			}
		}
		catch (Exception e)
		{
		}
	}

}
