/*
 * Persists and rebuilds job ticket sources for a build specification by storing a tag and a
 * project name in a memento. createJobTicketSource reads both keys back and searches the iSeries
 * project root for the project whose base project has that name. It converts that project with
 * RBResource.makeFrom and pairs it with the tag. saveJobTicketSourceAttributes writes the same two
 * keys, and getDefault lazily hands out one shared factory.
 */
package com.ibm.etools.iseries.projects.ibuild.styles;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProjectRoot;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IJobTicketSource;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IJobTicketSourceFactory;

import java.util.List;

import org.eclipse.ui.IMemento;

/**
 * Build a job ticket source that describes the way to find jobs
 * that are related to an iBuild Style
 */
public class BuildSpecJobTicketSourceFactory implements IJobTicketSourceFactory
{
	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2004.  All Rights Reserved.";

	/**
	 * Returned by getFactoryID to identify this factory.
	 */
	public final static String BuildSpecJobTicketSourceFactoryID = "com.ibm.etools.iseries.projects.ibuild.styles.BuildSpecJobTicketSourceFactory";
	/**
	 * Memento key for the tag; saveJobTicketSourceAttributes and createJobTicketSource must use
	 * the same key.
	 */
	private final static String IDTag = "tag";
	private final static String IDProject = "project";

	@Override
	public String getFactoryID() {
		return BuildSpecJobTicketSourceFactoryID;
	}
	
	@Override
	public IJobTicketSource createJobTicketSource(IMemento memento) {
		String tag = memento.getString(IDTag);
		String project = memento.getString(IDProject);

		// If either key is absent from the memento, no source is built and null is returned.
		if (tag != null && project != null)
		{
			AbstractISeriesProjectRoot root = ISeriesModelUtil.getISeriesProjectRoot();
			List projects = root.getProjects();
			RBProject rbproject = null;
			// The rbproject == null test ends the scan at the first name match; with no match
			// rbproject stays null and is still passed to the new source.
			for (int i = 0; i < projects.size() && rbproject == null; i++)
			{
				AbstractISeriesProject modelProject = (AbstractISeriesProject)projects.get(i);
				if (modelProject.getBaseIProject().getName().equals(project))
				{
					rbproject = (RBProject)RBResource.makeFrom(modelProject);
				}
			}
			return new BuildSpecJobTicketSource(rbproject, tag);
		}
		else return null;
	}

	@Override
	public void saveJobTicketSourceAttributes(IMemento memento, IJobTicketSource ticketSource) {
		// Any other ticket source type leaves the memento untouched.
		if (!(ticketSource instanceof BuildSpecJobTicketSource)) return;
		BuildSpecJobTicketSource buildSpecTicketSource = (BuildSpecJobTicketSource)ticketSource;

		memento.putString(IDTag, buildSpecTicketSource.getTag());
		// This name is what createJobTicketSource later compares against each model project's base
		// project name.
		memento.putString(IDProject, buildSpecTicketSource.getProject().getName());
	}

	private static IJobTicketSourceFactory _instance = null;
	
	/**
	 * Synchronized so that concurrent first calls still create just one instance.
	 */
	public static synchronized IJobTicketSourceFactory getDefault() {
		if (_instance == null) {
			_instance = new BuildSpecJobTicketSourceFactory();
		}
		return _instance;
	}
}
