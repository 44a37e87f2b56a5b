/*
 * Runs an Eclipse wizard that makes a project pushable to a z/OS system. It has a main page and a
 * managed sync page, and pushSystemInfo records the system name and high level qualifier and
 * passes them to the sync page. On finish, setProperties picks a property group in this order: the
 * group chosen on the main page, then the project's current local group mapped to its remote
 * counterpart, then a remote group named after the project, created if it is missing. It copies
 * that group into a Properties object with host and HLQ added, then merges the managed sync
 * settings. performFinish writes these properties, adds the pushable nature and stores host and
 * HLQ on the project adapter.
 */
package com.ibm.etools.pushable.zide.properties;

import com.ibm.etools.pushable.PropertyUtils;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.action.ManagedSyncPage;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;
import com.ibm.ftt.properties.local.IllegalResourceException;
import com.ibm.ftt.properties.local.LocalPropertyGroupManager;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

public class PushWizard extends Wizard {
	public static final String COPYRIGHT ="(C) Copyright IBM Corp. 2007 All Rights Reserved"; //$NON-NLS-1$
	
	protected PushWizardPage fPushMainPage;
	protected ManagedSyncPage fManagedSyncPage;
	
	/**
	 * Stays null until setProperties runs in performFinish, so getProperties returns null before
	 * finish.
	 */
	protected Properties properties = null;
	protected Vector wizardPages = new Vector();
	protected IProject project = null;
	
	/**
	 * Null when the one-argument constructor is used and pushSystemInfo has not yet been called.
	 */
	private String sysName; //the selected system name
	/**
	 * Set only by pushSystemInfo, so it is null if that is never called before finish.
	 */
	private String hlq; //the high level qualifier
	
	public PushWizard(IProject proj){
	   super();
	   project = proj;
	   setWindowTitle(PushableZideNLS.Push_Wizard_Title);
	}
	
	/**
	 * The preset system name is handed to the main page when addPages builds it.
	 */
	public PushWizard(IProject proj, String systemName){
		super();
		project = proj;
		sysName = systemName;
		setWindowTitle(PushableZideNLS.Push_Wizard_Title);
	}
	
	
	@Override
	public void addPages() {
		fPushMainPage = new PushWizardPage(PushableZideNLS.Push_Wizard_Page_Push_Title, this, sysName);
		fPushMainPage.setTitle(PushableZideNLS.Push_Wizard_Page_Push_Title); 
		fPushMainPage.setDescription(PushableZideNLS.Push_Wizard_Description);
		addPage(fPushMainPage);
		
		fManagedSyncPage = new ManagedSyncPage(PushableZideNLS.MANAGED_SYNC_PAGE_TITLE, this);
		fManagedSyncPage.setTitle(PushableZideNLS.MANAGED_SYNC_PAGE_TITLE);
		fManagedSyncPage.setDescription(PushableZideNLS.MANAGED_SYNC_PAGE_DESP);
		addPage(fManagedSyncPage);
	}

	
	//Push system name and high level qualifier to the Synchronize page
	public void pushSystemInfo(String name, String dirName, String projName){
		this.sysName = name;
		this.hlq = dirName;
		// Keeps the sync page's system information in step with the values stored here.
		this.fManagedSyncPage.pushSystemInfo(name, dirName);
	}
	
	protected void setProperties(){
		properties = new Properties();
		new Properties();
		
		// A group chosen on the main page wins, and the fallback search below is skipped.
		IPropertyGroup currentGroup = fPushMainPage.getPropertySet();
	
		if (currentGroup != null){
			// Makes the chosen group the project's current property group as well.
			setCurrentGroup(project,currentGroup);
		}
		else {
			// Null when the project has no current local group, or when the lookup throws and the
			// error is logged.
			currentGroup = this.getCurrentGroup();
			
			if (currentGroup == null) {
				//fall back to find the matching properties group based on project name which might be remote property group. 
				IPropertyGroupContainer pgroup = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer(sysName);
				// The remote group name comes from the project name here, but from the local
				// group's name in the other branch.
				String remotePGName = PropertyUtils.getRemoteGroupName(project.getName(), sysName);
				IPropertyGroup remoteGroup = PropertyUtils.findPropertyGroup(pgroup, remotePGName);
				
				if (remoteGroup == null) {
					// The user is only informed; the group is then created without asking.
					MessageDialog.openInformation(getShell(), PushableZideNLS.Push_Wizard_Create_PG_Title, 
							PushableZideNLS.bind(PushableZideNLS.Push_Wizard_Create_PG_Default, 
							project.getName(), 
							PropertyUtils.getRemoteGroupName(project.getName(), sysName)));
					try {
						//make a copy of property group and name it the same name of project name as default
						currentGroup=PropertyUtils.createRemoteGroup(project, sysName); 
						setCurrentGroup(project, currentGroup);
					}
					catch (CoreException ex) { 
						LogUtil.log(4, "PushWizard.setProperties() CoreException when trying to create a remote " +
								"property group for project "+project.getName(), "com.ibm.etools.pushable", ex); //$NON-NLS-1$  
					}
				}
				else {
					MessageDialog.openInformation(getShell(), PushableZideNLS.Push_Wizard_Create_PG_Title, 
							PushableZideNLS.bind(PushableZideNLS.Push_Wizard_Use_Existing_Remote_PG_Based_On_Project_Name, 
							project.getName(),	remotePGName));
					currentGroup = remoteGroup;
					setCurrentGroup(project, currentGroup);
				}
				
			}
			else { //the current group is a local group
				IPropertyGroupContainer pgroup = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer(sysName);
				// The name comes from the local group, for example a local group's name plus
				// sysName, yet creation below is still keyed on the project and sysName.
				String remotePGName = PropertyUtils.getRemoteGroupName(currentGroup.getName(), sysName);
				IPropertyGroup remoteGroup = PropertyUtils.findPropertyGroup(pgroup, remotePGName);
				
				if (remoteGroup == null) {
					MessageDialog.openInformation(getShell(), PushableZideNLS.Push_Wizard_Create_PG_Title, 
							PushableZideNLS.bind(PushableZideNLS.Push_Wizard_Create_PG_Based_On, 
							new Object[]{project.getName(), currentGroup.getName(),	remotePGName}));
					try {
						//make a copy of property group and name it the same name of project name as default
						currentGroup=PropertyUtils.createRemoteGroup(project, sysName);
						setCurrentGroup(project, currentGroup);
					}
					catch(CoreException ex) { 
						LogUtil.log(4, "PushWizard.setProperties() CoreException when trying to create a remote " +
								"property group for project "+project.getName(), "com.ibm.etools.pushable", ex); //$NON-NLS-1$  
					}
				}
				else {
					MessageDialog.openInformation(getShell(), PushableZideNLS.Push_Wizard_Create_PG_Title, 
							PushableZideNLS.bind(PushableZideNLS.Push_Wizard_Use_Existing_Remote_PG_Based_On_Current_PG,
	    						new Object[]{project.getName(), remotePGName}));
					currentGroup = remoteGroup;
					setCurrentGroup(project, currentGroup);
				}
			}
		}
		
		try {
			//makes a copy, and then all changes should be saved in properties
			properties = PropertyUtils.createPropertiesObjectFromPropertyGroup(currentGroup);
			// These extra keys carry the group identity, host and HLQ into the written properties.
			properties.put("com.ibm.etools.pushable.propertyGroupName", currentGroup.getName());
			//add the propertyGroupDesc
			String desc = currentGroup.getDescription();
			if (desc != null) 
				properties.put("com.ibm.etools.pushable.propertyGroupDesc", desc);
			properties.put("com.ibm.etools.pushable.hostName", sysName);
			properties.put("com.ibm.etools.pushable.HLQ", hlq);
		} catch (InvalidPropertiesFormatException e) {
			
			// Each read failure is only logged; properties then keeps the empty object made at the
			// start of the method.
			LogUtil.log(4, "PushWizard.setProperties() InvalidPropertiesFormatException when trying to create Properties object from the property group "
                   +currentGroup.getName(), "com.ibm.etools.pushable", e);
		} catch (FileNotFoundException e) {
			
			LogUtil.log(4, "PushWizard.setProperties() FileNotFoundException when trying to create Properties object from the property group "
                   +currentGroup.getName(), "com.ibm.etools.pushable", e);
		} catch (IOException e) {
			
			LogUtil.log(4, "PushWizard.setProperties() IOException when trying to create Properties object from the property group "
                   +currentGroup.getName(), "com.ibm.etools.pushable", e);
		}
		
		// The sync page's enableManagedSync value decides whether its settings are merged.
		String isManaged = fManagedSyncPage.getProperties().getProperty("com.ibm.etools.pushable.enableManagedSync");
		if (isManaged.equals("true")){
			//Push property from managed synchronization page
			properties.putAll(fManagedSyncPage.getProperties());
		}
	}
	
	public Properties getProperties() {
		return properties;
	}

	
	@Override
	public boolean performFinish() {
		
		// Builds the properties before writing; everything below depends on this step.
		setProperties();
		
		try {
			// Write failures are only logged, and the nature is still added afterward.
			PropertyUtils.writeProperties(project, properties);
		} catch (FileNotFoundException e) {
			
			LogUtil.log(4, "PushWizard.performFinish() FileNotFoundException when trying to write the properties for "
					+project.getName(), "com.ibm.etools.pushable", e);
		} catch (IOException | CoreException e) {
			
			LogUtil.log(4, "PushWizard.performFinish() IOException when trying to write the properties for "
					+project.getName(), "com.ibm.etools.pushable", e);
		}
		
		// now add pushable nature to the project and return true for success
		IProjectDescription des;
		try {
			des = project.getDescription();
			// If the nature is already present, nothing below runs and the adapter's host and HLQ
			// are left unchanged.
			if (!des.hasNature("com.ibm.etools.pushable.PushableNature")) { //$NON-NLS-1$
				String[] natures = des.getNatureIds();
				Vector<String> newNatures = new Vector<String>();
				// The pushable nature goes first, and the project's existing natures follow in
				// their original order.
				newNatures.add("com.ibm.etools.pushable.PushableNature"); //$NON-NLS-1$
				for (String nat: natures)
					newNatures.add(nat);
				des.setNatureIds(newNatures.toArray(new String[0]));
				// Saving the new description is what attaches the nature; a CoreException here
				// makes the method return false.
				project.setDescription(des, new NullProgressMonitor());
				
				//use adapter to set properties
				LocalPushableResource lpRes = (LocalPushableResource) project.getAdapter(LocalPushableResource.class);
			
				if (lpRes != null){
					// Host and HLQ are saved only when the adapter is a LocalPushableProject; for
					// any other adapter type this step is skipped.
					if (lpRes instanceof LocalPushableProject) {
						((LocalPushableProject)lpRes).setHost(sysName);	
						((LocalPushableProject)lpRes).setHLQ(hlq);
						((LocalPushableProject)lpRes).save(1, new NullProgressMonitor());
					}
				}
				return true;
			}
			else
				return true;
		} catch (CoreException e) {
			
			e.printStackTrace();
			// Returning false tells the JFace wizard to stay open instead of closing.
			return false;
		}
	}
	
	/**
	 * Returns null rather than throwing when the manager rejects the project, so callers must
	 * check for null.
	 */
	private IPropertyGroup getCurrentGroup() {
		IPropertyGroup currentGroup = null;
		try {
			currentGroup = LocalPropertyGroupManager.getLocalPropertyGroupManager().getCurrentPropertyGroup(project, true);
		} catch (IllegalResourceException e) {
			LogUtil.log(4, "PushWizard#getCurrentGroup# Illegal resource exception when trying to find property group for project: "
				+project.getName(), "com.ibm.etools.pushable", e); //$NON-NLS-1$
		}
		return currentGroup;
	}
	
	/**
	 * Failures are logged and swallowed, so the caller goes on with the group even if it was not
	 * recorded as current.
	 */
	private void setCurrentGroup(IProject project, IPropertyGroup currentGroup) {
		try {
			LocalPropertyGroupManager.getLocalPropertyGroupManager().setCurrentPropertyGroup(project,currentGroup);
		} catch (IllegalResourceException e) {
			LogUtil.log(4, "PushWizard#setCurrentGroup# Illegal resource exception when trying to associate property group for project: "
				+project.getName(), "com.ibm.etools.pushable", e); //$NON-NLS-1$
		}
	}
}
