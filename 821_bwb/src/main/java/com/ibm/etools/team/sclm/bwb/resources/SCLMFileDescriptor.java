package com.ibm.etools.team.sclm.bwb.resources;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.preferences.PatternPreferences;
import com.ibm.etools.team.sclm.bwb.util.LockedMemberCheck;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.view.TreeRemoteEditMember;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;

/**
 * SCLMFileDescriptor holds the information needed to identify a member.
 * It is passed around the plugin and its values are stored as persistent properties on the cached resource.
 * Where fields are missing this class tries to fill them in from the other information available.
 */
public class SCLMFileDescriptor implements IAdaptable{
	public  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp " + // $NON-NLS-1$
	"5724-T07"+ "(C) Copyright Example Corp. 2009 All Rights Reserved. US " + // $NON-NLS-1$  //$NON-NLS-2$
	"Government Users Restricted Rights - Use, duplication or disclosure " + // $NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Example Corp."; // $NON-NLS-1$

	public static final String IPhysicalResourceCoreConstantsGLOBAL_ID = "com.ibm.ftt.ui.views.navigator"; //$NON-NLS-1$
	public static final String QN_CACHE_MODIFICATIONSTAMP = "LOCAL MODIFICATION STAMP"; //$NON-NLS-1$
	public static final String QN_CACHE_CREATIONSTAMP = "LOCAL CREATION STAMP"; //$NON-NLS-1$
	public static final String QN_CACHE_REMOTE_TIMESTAMP = "REMOTE MODIFICATION STAMP"; //$NON-NLS-1$
	public static final String QN_CACHE_SCLM_NAME = "SCLM NAME"; //$NON-NLS-1$
	public static final String QN_CACHE_EXTENSION = "EXTENSION"; //$NON-NLS-1$
	public static final String QN_CACHE_LANGUAGE = "LANGUAGE"; //$NON-NLS-1$
	public static final String QN_CACHE_RESOURCE_NAME = "com.ibm.ftt.ui.views.navigator.RESOURCE.NAME";	//$NON-NLS-1$
	
	public static QualifiedName QCacheModificationStamp   = new QualifiedName ("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", QN_CACHE_MODIFICATIONSTAMP); //$NON-NLS-1$
	public static QualifiedName QCacheCreationStamp       = new QualifiedName ("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", QN_CACHE_CREATIONSTAMP); //$NON-NLS-1$
	public static QualifiedName QCacheRemoteModificationStamp  = new QualifiedName ("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", QN_CACHE_REMOTE_TIMESTAMP); //$NON-NLS-1$
	public static QualifiedName QCacheSCLMName            = new QualifiedName ("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", QN_CACHE_MODIFICATIONSTAMP); //$NON-NLS-1$
	public static QualifiedName QCacheExtension           = new QualifiedName ("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", QN_CACHE_EXTENSION); //$NON-NLS-1$
	public static QualifiedName QCacheLanguage            = new QualifiedName ("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", QN_CACHE_LANGUAGE); //$NON-NLS-1$
	public static QualifiedName QCacheResourceName        = new QualifiedName (IPhysicalResourceCoreConstantsGLOBAL_ID, QN_CACHE_RESOURCE_NAME); 
	private ISCLMLocation location = null;
	private String projDef = null;
	private String projectName = null;
	private String devGroup = null;

	private String groupName = null;
	private String typeName = null;
	private String memberName = null;
	private String extension = null;
	private String language = null;

	private SclmMember member = null;
	
	private IFile cachedFile = null;
	private long creationDate = -1;
	private long remoteFileTimeStamp = -1;
	private String sclmName = null;
	private boolean isInSCLM = false;
	private String keyToCache = null;
	private String physicalDataset = "";
	
	/**This ctor should *only* be used for the resource that holds information in the workbench for the 
	 * Downloaded and CheckedOut folders and the projects themselves.  This should NEVER be used for an actual member.
	 *
	 * @param loc the location this project is under
	 * @param projectInformation the project information we're initting for
	 */
	public SCLMFileDescriptor(ISCLMLocation loc, SclmProject projectInformation){
		// Only the location, project name and alternate are set here. The cache key becomes a
		// project key rather than a member key.
		this.initFields(loc,projectInformation.getName(),projectInformation.getAlternate());
	}

	/**
	 * @param file an IFile that we're creating this descriptor for
	 * @param loc the ISCLMLocation object for this descriptor
	 * @param projectName the name of the project we're dealing with
	 * @param projectDefName the name of the project definition we're dealing with
	 */
	public SCLMFileDescriptor(IFile file,ISCLMLocation loc, String projectName,String projectDefName){
		// The cached file is set first because setting it loads the stored properties. The
		// location and project values given here are then applied over them.
		this.setCachedFile(file);
		this.setLocation(loc);
		this.setProjectName(projectName);
		this.setProjDef(projectDefName);
		// An existing file fills its fields from its stored properties and its path. Otherwise
		// only the location and project are set, and the key is a project key.
		if (file != null && file.exists()){
			this.initFields(file);
		} else {
			this.initFields(loc,projectName, projectDefName);
		}
	}

	/** This should only be used for SCLM Members and not for the Downloaded/CheckedOut folders.
	 * @param member the member to be used as the basis for the SCLMFileDescriptor
	 */
	public SCLMFileDescriptor (SclmMember member){
		this.member = member;
		this.initFields(member);
	}

	/** This ctor should only be used by clients which DON'T care about returning any of the Downloaded/CheckedOut information
	 * and just want to work on actual Members.
	 * @param projectName the project name
	 * @param projectDefinition the project definition name
	 * @param devGroupName the development group
	 * @param groupName the group name
	 * @param typeName the type name
	 * @param memberName the member name
	 * @param language the language of the member
	 * @param locationString the name of the SCLM location
	 * @param physicalDataset the physical data set of the member
	 */
	public SCLMFileDescriptor(String projectName, String projectDefinition, String devGroupName, String groupName, String typeName, String memberName,String language, String locationString, String physicalDataset){
		// Every member field is given here, so nothing is loaded from a cached file. The extension
		// is looked up from the language preferences.
		this.isInSCLM = true;
		this.projectName = projectName;
		this.groupName = groupName;
		this.typeName = typeName;
		this.memberName = memberName;
		this.language = language;
		this.physicalDataset = physicalDataset;
		this.location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(locationString);
		this.projDef = projectDefinition;
		this.devGroup = devGroupName;
		this.extension = ExtensionPreferences.getExtension(language);
		this.sclmName = projectName +"."+groupName+"."+typeName+"("+this.getMemberName()+")";
		// The cache key is computed last, because the resolver reads the fields set above.
		this.keyToCache = DSNameResolver.getRealDSName(this,true);
	}

	/**
	 * Runs loadProperties before anything else so that values stored on the cached file win; every
	 * later step fills a field only while it is still empty.
	 */
	private void initFields(IFile file){
		// persisted properties are loaded first and take precedence over values derived from the file path
		this.loadProperties();
		if (isEmptyString(this.extension)){
			this.setExtension(file.getFileExtension());
		}
		
		IPath filePath = file.getProjectRelativePath();
		String path[] = filePath.segments();

		// The first project-relative segment names the cache folder, so group and type come only
		// from the third and fourth segments. For example, "Downloaded/x/DEV1/COBOL/PROG1.cbl"
		// gives group DEV1 and type COBOL; the second segment is not read here.
		if (path[0].equalsIgnoreCase("CheckedOut") || path[0].equalsIgnoreCase("Downloaded")){ //$NON-NLS-1$ //$NON-NLS-2$
			if (path.length >=3)
				if (isEmptyString(this.groupName)) this.groupName = path[2];
			
			if (path.length >=4)
				if (isEmptyString(this.typeName)) this.typeName = path[3];
		}

		// The member name is the file name up to its first dot, so "PROG1.cbl.bak" gives "PROG1".
		// A name starting with a dot is kept whole, because the cut only happens when the index is
		// above zero.
		if (isEmptyString(this.getMemberName())){
			String fName = file.getName();
			int i = fName.indexOf('.');
			if (i > 0)
				fName = fName.substring(0,i);
			this.memberName=fName;
		}

		// An unset creation date (-1) takes the cached file's current modification stamp, which is
		// itself -1 when the file does not exist.
		if (this.getCreationDate() == -1){
			this.setCreationDate(this.getModificationStamp());
		}
		
		// The SCLM name is resolved only when project, group and type are all known. The
		// descriptor is marked as in SCLM only when the resolver returns a non-empty name.
		if (isEmptyString(this.getSCLMName()) && isNonEmptyString(this.projectName) && isNonEmptyString(this.groupName) && isNonEmptyString(this.typeName)){
			String pseudoDSN = this.projectName +"."+this.groupName+"."+this.typeName+"("+this.getMemberName()+")";
			this.sclmName = DSNameResolver.getSCLMName(this.location,this.projectName,this.projDef,pseudoDSN);
			if (isNonEmptyString(this.sclmName)) this.isInSCLM = true;
		}
		// The cache key is computed last, because it is derived from the fields filled in above.
		this.keyToCache = DSNameResolver.getRealDSName(this,true);
	}

	/**
	 * Builds a descriptor entirely from the member's own model, so any values set earlier are
	 * overwritten.
	 */
	private void initFields(SclmMember member){
		this.isInSCLM = true;
        SclmProject project = SclmResourceManager.getProjectFor(member);
		this.projectName = project.getName();
		this.groupName = member.getGroup().getName();
		this.typeName = member.getType().getName();
		this.memberName = member.getShortName();
		this.language = member.getLanguage().getName();
		this.physicalDataset = member.getPhysicalDataSet();
		this.location =  SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation());
		this.projDef = project.getAlternate();
		// The development group comes from the filter selected in the view. When no filter is
		// selected, it falls back to the first filter defined for the project.
		SclmBaseFilter selectedFilter = SclmSelectionListener.getSelectedFilter();
		if (null == selectedFilter)
		{
			List<SclmBaseFilter> filters = SclmResourceManager.getFiltersForProject(project);
			if (filters.size() > 0)
			{
				selectedFilter = filters.get(0);
			}
		}
		
		this.devGroup = selectedFilter.getDevelopmentGroup().getName();
		this.extension = ExtensionPreferences.getExtension(language);
		// The SCLM name follows the form PROJECT.GROUP.TYPE(MEMBER), for example
		// "PROJ.DEV1.COBOL(PROG1)".
		this.sclmName =this.projectName +"."+this.groupName+"."+this.typeName+"("+this.getMemberName()+")";
		this.keyToCache = DSNameResolver.getRealDSName(this,true);
	}

	/** Sets only the location, project and project definition, and builds the project information cache key from them.
	 * @param loc The sclm location we're dealing with
	 * @param projName The project name
	 * @param projectDef the project definition name
	 */
	private void initFields(ISCLMLocation loc, String projName, String projectDef){
		this.location = loc;
		this.projectName = projName;
		this.projDef = projectDef;
		// For example, location L, project P and definition D give "L.P.D.PROJECT_INFO", with the
		// location in its string form.
		this.keyToCache = location + "." + projectName + "." + projDef +"."+ "PROJECT_INFO"; //$NON-NLS-1$
	}

	/**@return the modificationStamp of the cached file, or -1 if there is no existing cached file.
	 */
	public long getModificationStamp(){
		if (   this.getCachedFile() != null
			&& this.getCachedFile().exists()) {
			return this.getCachedFile().getModificationStamp();
		}
		return -1;
	}
	
	/**@param creationDate set for the creation stamp of "this"
	 */
	public void setCreationDate(long creationDate){
		this.creationDate = creationDate;
	}
	
	/**
	 * @return creationDate the creation date of the file. Will return the modification stamp if the creation stamp is unset.
	 */
	public long getCreationDate(){
		// Fills the creation date lazily, so the first read on an unset descriptor fixes it to the
		// modification stamp at that moment.
		if (this.creationDate == -1){
			this.creationDate = getModificationStamp();
		}
		return this.creationDate;
	}

	/**
	 * @return the group name for the descriptor
	 */
	public String getGroupName() {
		return this.groupName;
	}
	
	/**
	 * @param groupName Set the groupName for the descriptor
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public ISCLMLocation getLocation() {
		return this.location;
	}

	/**
	 * @param location Set the sclm location
	 */
	public void setLocation(ISCLMLocation location) {
		this.location = location;
	}

	/**
	 * @return the shortName of the member. Different from the SCLM Name of the resource.
	 */
	public String getMemberName() {
		return this.memberName;
	}

	/**
	 * @param memberName Set the short name of the member
	 */
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getProjDef() {
		return this.projDef;
	}

	/**
	 * @param projDef Set the name of the project definition for the descriptor
	 */
	public void setProjDef(String projDef) {
		this.projDef = projDef;
	}

	public String getProjectName() {
		return this.projectName;
	}

	/**
	 * @param projectName Set the name for the Project for the descriptor
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getTypeName() {
		return this.typeName;
	}

	/**
	 * @param typeName Set the type name for the descriptor
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getDevGroup() {
		return this.devGroup;
	}

	/**
	 * @param devGroup Set the development group for the descriptor
	 */
	public void setDevGroup(String devGroup) {
		this.devGroup = devGroup;
	}

	/**
	 * @return the name we use to display in the UI
	 */
	public String getSCLMName() {
		return this.sclmName;
	}

	/** Describes the name of the resource as it is seen in the UI.
	 * @param name The name for the descriptor to use
	 */
	public void setSCLMName(String name) {
		this.sclmName = name;
	}

	/**
	 * @return the extension for the resource, starting with a dot, or an empty string
	 */
	public String getExtension() {
		// Falls back to the cached file's extension, then to "". A non-empty result always gains a
		// leading dot, for example "cbl" becomes ".cbl".
		if (isEmptyString(this.extension)){
			IFile cacheFile = this.getCachedFile();
			if (cacheFile != null && cacheFile.exists()){
				this.extension = cacheFile.getFileExtension();
			}
		}
		if (isEmptyString(this.extension)) this.extension="";
		if (isNonEmptyString(this.extension) && !this.extension.startsWith(".")){
			this.extension = "."+this.extension;
		}
		return this.extension;
	}

	/**
	 * @param newExtension Set the extension (file extension) for the descriptor
	 */
	public void setExtension(String newExtension) {
		// Normalises the extension to start with a dot. The language is filled from the pattern
		// preferences only when no language is set yet, so an existing language is never replaced.
		this.extension = newExtension;
		if (isNonEmptyString(this.extension) && !this.extension.startsWith(".")){
			this.extension = "."+this.extension;
		}
		if (isNonEmptyString(this.extension)){
			if (isEmptyString(this.language)){
				this.language = PatternPreferences.getLanguage(this.extension, SCLMTeamPlugin.getSCLMData());
			}
		}
	}

	/**Moves the cached file to its current name with newExtension appended.
	 * @param newExtension new extension for the file
	 * @return true if the file has been moved.
	 */
	public boolean renameWithExtension(String newExtension){
		// Nothing is renamed unless the descriptor already has an extension. A leading dot on
		// newExtension is removed before it is appended.
		boolean renamed = false;
		if (isNonEmptyString(this.extension)){
			if (newExtension.startsWith(".")){
				newExtension = newExtension.substring(newExtension.indexOf('.')+1);
			}
			IFile file = this.getCachedFile();
			if (file != null && file.exists()){
				// The new name is the current full name with the extension appended directly, so
				// "PROG1.cbl" and "txt" give "PROG1.cbltxt". The move is forced and synchronous;
				// on failure the error is logged and false is returned.
				String newFilename = file.getName() + newExtension;
				IPath destPath = new Path(newFilename);
				try {
					file.move(destPath,true,new NullProgressMonitor());
					renamed = true;
				} catch (CoreException e) {
					SCLMTeamPlugin.log(IStatus.ERROR, "setExtension: " + newExtension,e);
				}
			}
		}
		return renamed;
	}

	public String getLanguage() {
		return this.language;
	}

	/**
	 * @param language Set the language for the descriptor
	 */
	public void setLanguage(String language) {
		this.language = language;
		// The extension is derived from the language only when none is set, so a stored or file
		// extension takes priority.
		if (isEmptyString(this.extension) && isNonEmptyString(language)){
			this.extension = ExtensionPreferences.getExtension(language);
		}
	}

	/**
	 * @return the member as it exists in the SCLM Source Tree, if known.
	 */
	public SclmMember getTreeMember() {
		return this.member;
	}

	/**
	 * @param member the member for the descriptor
	 */
	public void setMember(SclmMember member) {
		this.member = member;
	}

	/** This is the cachedResource for the descriptor. If this is set then it should be the <b>most </b>accurate information available about the member.
	 *
	 * @return the cachedResource for this resource. (If it exists).
	 */
	public IFile getCachedFile() {
		return this.cachedFile;
	}

	/**
	 * @param cachedFile the cachedResource for the descriptor; ignored if null.
	 */
	public void setCachedFile(IFile cachedFile) {
		// A null file is ignored, so an existing cached file is never cleared through this setter.
		// Setting a file reloads its stored properties into this descriptor.
		if (cachedFile != null){
			this.cachedFile = cachedFile;
			this.loadProperties();
			// The extension is read through getExtension, which already falls back to the file's
			// own extension.
			if (isEmptyString(this.getExtension())){
				String ext = cachedFile.getFileExtension();
				if (isNonEmptyString(ext))  this.setExtension(ext);
			}
		}
	}

	/**
	 * @return Returns the last known remote time stamp of the file.
	 */
	public long getRemoteFileTimeStamp() {
		return this.remoteFileTimeStamp;
	}
	
	/**
	 * @param remoteFileTimeStamp The remoteFileTimeStamp to set.
	 */
	public void setRemoteFileTimeStamp(long remoteFileTimeStamp) {
		this.remoteFileTimeStamp = remoteFileTimeStamp;
	}

	/**
	 * @return isInSCLM
	 */
	public boolean isInSCLM() {
		return this.isInSCLM;
	}

	/**
	 * @param isInSCLM The isInSCLM to set.
	 */
	public void setInSCLM(boolean isInSCLM) {
		this.isInSCLM = isInSCLM;
	}

	
	/**
	 * @return the physicalDataset
	 */
	public String getPhysicalDataset() {
		return physicalDataset;
	}

	/**
	 * @param physicalDataset the physicalDataset to set
	 */
	public void setPhysicalDataset(String physicalDataset) {
		this.physicalDataset = physicalDataset;
	}
	
	/**Stores some of the descriptor's fields as persistent properties of the cached file.
	 * The other fields are only kept in memory.
	 */
	public void storeProperties(){
		// Only a non-existent or null cached file causes a silent skip. A failure while writing is
		// logged, and the properties written before it stay stored.
		IFile cacheFile = this.getCachedFile();
		if (cacheFile != null && cacheFile.exists()){
			try {
				String value = String.valueOf(this.getCreationDate());
				if (isNonEmptyString(value) && !value.equals(-1)) cacheFile.setPersistentProperty(QCacheCreationStamp,value);
				
				value = String.valueOf(this.getRemoteFileTimeStamp());
				if (isNonEmptyString(value) && !value.equals(-1)) cacheFile.setPersistentProperty(QCacheRemoteModificationStamp,value);
				
				value = this.getSCLMName();
				if (isNonEmptyString(value)) cacheFile.setPersistentProperty(QCacheSCLMName, value);
				
				value = this.getExtension();
				if (isNonEmptyString(value)) cacheFile.setPersistentProperty(QCacheExtension, value);

				
				value = this.getLanguage();
				if (isNonEmptyString(value)) cacheFile.setPersistentProperty(QCacheLanguage, value);

				// The resource name is stored under the navigator's qualifier rather than the
				// provider's, so other views can read it.
				value = cacheFile.getName();
				if (isNonEmptyString(value)) cacheFile.setPersistentProperty(QCacheResourceName, value);

			} catch (CoreException e) {
				SCLMTeamPlugin.log(IStatus.ERROR, "storeProperties",e);
			}
			
		}
		
	}

	/**Loads the persistent properties stored on the cached file into the descriptor's fields.
	 */
	public void loadProperties(){
		// The values are applied through the setters, so loading an extension can also fill an
		// unset language.
		IFile cacheFile = this.getCachedFile();
		if (cacheFile != null && cacheFile.exists()){
			try {
				String creationStamp = cacheFile.getPersistentProperty(QCacheCreationStamp);
				String remoteModStamp = cacheFile.getPersistentProperty(QCacheRemoteModificationStamp);
				String sclmName = cacheFile.getPersistentProperty(QCacheSCLMName);
				String extension = cacheFile.getPersistentProperty(QCacheExtension);
				String language = cacheFile.getPersistentProperty(QCacheLanguage);
				if (isNonEmptyString(creationStamp) && !creationStamp.equals(-1)) 
					this.setCreationDate(Long.valueOf(creationStamp));
				if (isNonEmptyString(remoteModStamp) && !remoteModStamp.equals(-1)) 
					this.setRemoteFileTimeStamp(Long.valueOf(remoteModStamp));
				if (isNonEmptyString(sclmName)) 
					this.setSCLMName(sclmName);
				if (isNonEmptyString(extension)) 
					this.setExtension(extension);
				if (isNonEmptyString(language)) 
					this.setLanguage(language);
			} catch (CoreException e) {
				SCLMTeamPlugin.log(IStatus.ERROR, "loadProperties", e);
			}
		}
	}

	/**This will return the cached property for the qualifiedName that is passed in of this resource.
	 * @param propertyKey the key to use for the lookup
	 * @return String corresponding to the key passed in
	 */
	public String getCachedProperty(QualifiedName propertyKey){
		// Returns "" when there is no existing cached file. When the file exists, it returns
		// whatever the property lookup gives, which can be null for a missing key.
		String result = "";
		IFile cacheFile = this.getCachedFile();
		if (cacheFile != null && cacheFile.exists()){
			try {
				result = cacheFile.getPersistentProperty(propertyKey);
			} catch (CoreException e) {
				SCLMTeamPlugin.log(IStatus.ERROR, "getCachedProperty",e);
			}
		}
		return result;
	}

	/**
	 * @return true if the resource is locked.  Checks for cached locks and uses SCLM to check remote locks.
	 */
	public boolean isLocked(){
		boolean result = false;
		if (this.getCachedFile() != null) {
			// The first folder below the cache project decides the lock. Any file under CheckedOut
			// counts as locked without looking at its stored status.
			String folderName = this.getCachedFile().getLocation().removeFirstSegments(SCLMCacheManager.getCacheProject().getLocation().segmentCount()).segment(0);
			if (folderName.equals("CheckedOut")){ //$NON-NLS-1$
				result = true;	
			} else {
				// Outside CheckedOut, the file counts as locked only when its stored status equals
				// MYLOCK.
				String status = PrptyMng.getPersistentProperty(this.getCachedFile(), PrptyMng.Qstatus);
				if (status.equals(PrptyMng.MYLOCK)) result = true;
			}
		} else if (this.getTreeMember() != null){
			// Remote-edit members always count as locked, so no remote SCLM call is made for them.
			if (this.getTreeMember() instanceof TreeRemoteEditMember){
				//no need to check the remote if it's a remoteEdit
				result = true;
			} else {
				result = LockedMemberCheck.isMyLock(member, SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(SclmResourceManager.getProjectFor(member).getLocation()));
			}
		} else {
			// A descriptor with neither a cached file nor a tree member cannot answer, so the
			// method throws instead of returning false.
			throw new IllegalStateException("Either cached file or tree member must not be null.");
		} 
		
		return result;
	}

	/**If the cached file has been set then the return value will be the path to the cached file (relative to the IProject).
	 * Otherwise the path is derived from the SCLM name, or null if there is none.
	 * @return filePath used to identify the file
	 */
	public String getFilePath(){
		// The cached file, when set, takes precedence over the SCLM name, even if the file no
		// longer exists.
		String result = null;
		if (this.cachedFile != null){
			result = this.cachedFile.getProjectRelativePath().toOSString();
		} else if (isNonEmptyString(this.getSCLMName())){
			result = DSNameResolver.getPathname(this.getSCLMName());
		}
		return result;
	}

	/**
	 * @param str the String to test
	 * @return TRUE if the string is null, empty or only whitespace. FALSE otherwise.
	 */
	public static final boolean isEmptyString(String str){
	    // Whitespace-only strings count as empty, so " " never overwrites or fills a field.
	    return !isNonEmptyString(str);	
	}
	
	/**
	 * @param str the String to test for non-empty
	 * @return TRUE if the string is NOT null/empty. FALSE otherwise.
	 */
	public static final boolean isNonEmptyString(final String str){
		if (   str != null
			&& str.trim().length() > 0) return true;
		else return false;
	}

	/**
	 * @return the keyToCache for <code>this</code>
	 */
	public String getKeyToCache() {
		return this.keyToCache;
	}

	/**
	 * @param keyToCache the key to use to cache <code>this</code>
	 */
	public void setKeyToCache(String keyToCache) {
		this.keyToCache = keyToCache;
	}

	@Override
	public Object getAdapter(Class adapter) {
		// Any IResource request, including IResource itself, returns the cached file, which may be
		// null. Other types go to the platform adapter manager.
		if (IResource.class.isAssignableFrom(adapter)) {
			return getCachedFile();
		} else {
			return Platform.getAdapterManager().getAdapter(this, adapter);
		}
	}
}
