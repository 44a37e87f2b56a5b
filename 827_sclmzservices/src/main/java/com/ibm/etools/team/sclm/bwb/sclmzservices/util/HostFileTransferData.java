/*
 * Carries the settings for moving SCLM datasets between the host and the local workspace: the
 * dataset names, the host location, the project, project definition and development group names,
 * the direction, and, once set, sandbox identifiers and local file copies. Each constructor points
 * localStore at the plug-in's config project and takes the location either from a member
 * descriptor or directly. The names come from the arguments, a project model or host project
 * information. The object is a plain holder with setters for changes after construction.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class HostFileTransferData {
	/**
	 * True moves data from the host, false moves it to the host; getDirection returns one of these
	 * two values.
	 */
	public final static boolean DIRECTION_FROM_HOST = true;
	public final static boolean DIRECTION_TO_HOST = false;

	// referenceMember allows access to location, SclmProject, and SCLM member information
	private ArrayList<String> datasets = new ArrayList<String>();
	private ISCLMLocation location = null;
	private SclmProject projectInformation = null;
	private IProject localStore = null;
	/**
	 * Set by every constructor; three of the five build a new descriptor from location and
	 * projectInformation instead of keeping a passed one.
	 */
	private SCLMFileDescriptor referenceMember;
	private boolean direction = DIRECTION_FROM_HOST;
	/**
	 * No constructor sets sandBoxId or localFileCopies; both stay null until their setters are
	 * called.
	 */
	private IZOSResourceIdentifier[] sandBoxId = null;
	private IFile[] localFileCopies = null;
	/**
	 * project, projDef and devGroup start empty and stay empty when a constructor gets no project
	 * data.
	 */
	private String project = "";
	private String projDef = "";
	private String devGroup = "";
	private String extension = "";

	/**
	 * The only constructor that sets extension; the project names stay empty.
	 */
	public HostFileTransferData(ArrayList<String> datasets, String extension, SCLMFileDescriptor fileDescriptor, boolean direction) {
		this.referenceMember = fileDescriptor;
		
		this.datasets = datasets;
		this.location = referenceMember.getLocation();
		this.projectInformation = null;
		this.localStore = SCLMTeamPlugin.getConfigProject();
		this.direction = direction;
		this.extension = extension;
		
	}

	/**
	 * Same as the constructor above but without extension, which then stays empty for
	 * getExtension.
	 */
	public HostFileTransferData(ArrayList<String> datasets, SCLMFileDescriptor fileDescriptor, boolean direction) {
		this.referenceMember = fileDescriptor;
		
		this.datasets = datasets;
		this.location = referenceMember.getLocation();
		this.projectInformation = null;
		this.localStore = SCLMTeamPlugin.getConfigProject();
		this.direction = direction;
		
	}

	public HostFileTransferData(ArrayList<String> datasets, SCLMFileDescriptor fileDescriptor, String projectName, 
			String projectDefinition, String devGroup, boolean direction) {
		this.datasets = datasets;
		this.referenceMember = fileDescriptor;
		this.location = referenceMember.getLocation();
		this.localStore = SCLMTeamPlugin.getConfigProject();
		// The passed descriptor only supplies location; referenceMember is then rebuilt from
		// location and projectInformation, which is still null at this point.
		this.referenceMember = new SCLMFileDescriptor(this.location, this.projectInformation);
		this.direction = direction;
		this.project = projectName;
		this.projDef = projectDefinition;
		this.devGroup = devGroup;
	}

	public HostFileTransferData(ArrayList<String> datasets, ISCLMLocation location, SclmProject projectInformation, boolean direction) {

		this.datasets = datasets;
		this.location = location;
		this.projectInformation = projectInformation;
		this.localStore = SCLMTeamPlugin.getConfigProject();
		this.referenceMember = new SCLMFileDescriptor(this.location, this.projectInformation);
		this.direction = direction;
		// A null project model leaves the three names empty.
		if (projectInformation != null) {
			this.project = projectInformation.getName();
			this.projDef = projectInformation.getAlternate();
			// Takes the first development group, so the project must list at least one; an empty
			// array throws ArrayIndexOutOfBoundsException.
			this.devGroup = this.projectInformation.getDevelopmentGroupNames()[0];
		}
	}

	/**
	 * For callers holding the project's definition values as read from the host (ProjectInformation)
	 * rather than its model: the project, its definition and its first development group.
	 */
	public HostFileTransferData(ArrayList<String> datasets, ISCLMLocation location, ProjectInformation projectInformation, boolean direction) {
		// Delegating with a null SclmProject leaves projectInformation null and skips the name
		// copying there, so the names are filled below.
		this(datasets, location, (SclmProject) null, direction);
		if (projectInformation != null) {
			this.project = projectInformation.getProjectName();
			this.projDef = projectInformation.getProjectDefinition();
			String[] devGroups = projectInformation.getDevGroups();
			// Unlike the SclmProject path, a null or empty group list is allowed here and leaves
			// devGroup empty.
			if (devGroups != null && devGroups.length > 0) {
				this.devGroup = devGroups[0];
			}
		}
	}

	public ArrayList<String> getDatasets() {
		return datasets;
	}

	public void setDatasets(ArrayList<String> datasets) {
		this.datasets = datasets;
	}

	public ISCLMLocation getLocation() {
		return location;
	}

	public void setLocation(ISCLMLocation location) {
		this.location = location;
	}

	public SclmProject getProjectInformation() {
		return projectInformation;
	}

	public void setProjectInformation(SclmProject projectInformation) {
		this.projectInformation = projectInformation;
	}

	public IProject getLocalStore() {
		return localStore;
	}

	public void setLocalStore(IProject localStore) {
		this.localStore = localStore;
	}

	public SCLMFileDescriptor getReferenceMember() {
		return referenceMember;
	}

	/**
	 * Replaces referenceMember, the value getReferenceMember returns.
	 */
	public void setMember(SCLMFileDescriptor memberDescriptor) {
		this.referenceMember = memberDescriptor;
	}

	public boolean getDirection() {
		return direction;
	}

	public void setDirection(boolean direction) {
		this.direction = direction;
	}

	public IZOSResourceIdentifier[] getSandBoxId() {
		return sandBoxId;
	}

	public void setSandBoxId(IZOSResourceIdentifier[] sandBoxId) {
		this.sandBoxId = sandBoxId;
	}

	public IFile[] getLocalFileCopies() {
		return localFileCopies;
	}

	public void setLocalFileCopies(IFile[] localFileCopies) {
		this.localFileCopies = localFileCopies;
	}

	public String getDevGroup() {
		return devGroup;
	}

	public void setDevGroup(String selectedDevGroup) {
		this.devGroup = selectedDevGroup;
	}

	public String getProjDef() {
		return projDef;
	}

	public void setProjDef(String projDef) {
		this.projDef = projDef;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	/**
	 * Empty unless the extension constructor was used; there is no setter.
	 */
	public String getExtension() {
		return extension;
	}
}
