/*
 * Checks an MVS data set name and an optional member name through a fixed order of local tests,
 * then can ask the z/OS physical resource finder whether they exist. validate stops at the first
 * failing test and stores the resulting code through setValidationStatus, which notifies
 * registered listeners with an "rc" property change, and only then stores any message. Character
 * checks use code variants that are loaded lazily from the host code page of the system named by
 * setSystemShortName, so that name should be set before validating. Existence checking is off by
 * default and is enabled through the two-argument constructor or setCheckForExist.
 */
package com.ibm.etools.wdz.devtools;

import com.ibm.ftt.resource.utils.PBTextFieldValidationUtil;
import com.ibm.ftt.resource.utils.validators.PBMVSNameValidator;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 *
 * Validates an MVS data set name and member name, and optionally checks that they exist on the system.
 */
public class MVSDatasetChecker {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, " + //$NON-NLS-1$
	"5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights -" +  //$NON-NLS-1$
	" Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static final int DATASET_NAME_VALID = 0;	
	/**
	 * Shares the value 0 with DATASET_NAME_VALID, so after a synchronous existence check a 0 means
	 * the name passed but no data set was found.
	 */
	public static final int DATASET_NOT_EXIST = 0;
	public static final int DATASET_EXISTS = 1;
	public static final int DATASET_AND_MEMBER_EXIST = 2;
	/**
	 * Returned by validate when existence checking is on but not synchronous.
	 */
	public static final int DATASET_CHECKING_EXIST = 3;
	/**
	 * The negative codes are validation failures; any of them skips the existence check.
	 */
	public static final int DATASET_DSNAME_EMPTY = -1;
	public static final int DATASET_MEMBER_EMPTY = -2;
	public static final int DATASET_DSNAME_BADCHAR = -3;
	public static final int DATASET_DSNAME_INVALID = -4;
	public static final int DATASET_MEMBER_BADNAME = -5;
	public static final int DATASET_MEMBER_BADCHAR = -6;
	public static final int DATASET_MEMBER_SPACEPERIOD = -7;
	
	protected PBTextFieldValidationUtil validationUtil = PBTextFieldValidationUtil.getInstance();
	
	protected boolean synchronousCheckForExist = true;
	protected boolean checkForExist = false;
	protected boolean memberNameRequired = false;
	
	protected String systemShortName = null;
	protected IZOSSystemImage system = null;
	
	/**
	 * Holds the last code passed to setValidationStatus; it starts at 0.
	 */
	protected int validationStatus = 0;
	protected String validationMessage = null;
	
	/**
	 * Stays null until initializeCodeVariants finds a host code page, and while null it is passed
	 * to the validators as is.
	 */
	protected String fCodeVariants = null;

	public MVSDatasetChecker() {
		super();
	}
	
	public MVSDatasetChecker(boolean checkForExist, boolean synchronous) {
		super();
		this.checkForExist = checkForExist;
		this.synchronousCheckForExist = synchronous;
	}	
	
	public int validate(String datasetName) {
		return validate(datasetName, null);
	} 
	
	public int validate(String datasetName, String memberName) {
		
		// Starts as valid, and at most one branch below overwrites it.
		int rc = DATASET_NAME_VALID;
		boolean async = false;		
		String vMsg = null;
		
		Ras.trace ("MVSDataSetChecker.validate("+datasetName+","+memberName+")");		
		
		// validate string to see if a dataset
		if ((datasetName == null) || (datasetName.length() == 0)) {
			rc = DATASET_DSNAME_EMPTY;
		}
		else if (datasetName.indexOf(' ') != -1) {
			// A space fails before the library validator runs; for example, "MY DS" returns -3.
			rc = DATASET_DSNAME_BADCHAR;			
		}
		else {
			
			// With no system name set, or with an empty host code page, this stays null and the
			// lookup is retried on the next call.
			if (fCodeVariants == null && getSystemShortName() != null)
			{
				//Do not initialize the code variants more than once.
				initializeCodeVariants(getSystemShortName());
			}
			
			// see if dataset name is valid
			int rc1 = PBMVSNameValidator.getSingleton().validateDataSetName(datasetName, "", fCodeVariants); //$NON-NLS-1$
						
			if (rc1 != 0) {
				// Any nonzero code from the library becomes -4, and that code selects the message
				// text.
				rc = DATASET_DSNAME_INVALID;
				vMsg = validationUtil.getPdsValidationErrorMessage(rc1);				
			}
			// see if member string is valid
			else if (memberName == null || memberName.length() == 0) {				
				// An empty member passes unless setMemberNameRequired(true) was called.
				if (memberNameRequired) rc = DATASET_MEMBER_EMPTY;
			}
			else {				
				if (!validationUtil.validateEntryNames(memberName)) {
					rc = DATASET_MEMBER_BADNAME;					
				} 
				else if (!validationUtil.validateMvsChars(memberName, fCodeVariants)) {
					rc = DATASET_MEMBER_BADCHAR;
				}
				else if (memberName.indexOf(".") > -1 || memberName.indexOf(" ") > -1) {
					// Reached only after the entry-name and character checks have passed.
					rc = DATASET_MEMBER_SPACEPERIOD;
				}
			}					
		}
		
		// if dataset is valid, see if it exists on the system
		if (rc == DATASET_NAME_VALID && isCheckForExist()) {
			
			if (isSynchronousCheckForExist()) {
				// Replaces the valid code with 0, 1 or 2.
				rc = checkForExist(datasetName, memberName);
			}
			else {
				rc = DATASET_CHECKING_EXIST;
				async = true;				
			}
		}
		
		// The status must be set before the message, because setValidationStatus clears the
		// message; in the reverse order vMsg would be lost.
		setValidationStatus(rc);
		setValidationMessage(vMsg);
		Ras.trace ("vMsg = "+ vMsg);
		
		// This runs after the status and message are stored, so listeners first see 3 and then the
		// final existence code.
		if (async) {
			asyncCheckForExist(datasetName, memberName);
		}
		
		return rc;
	}

	/**
	 * Runs on the calling thread before validate returns. Its result reaches callers only through
	 * getValidationStatus and the second listener event, since validate still returns 3.
	 */
	private void asyncCheckForExist(String datasetName, String memberName) {
		int rc = checkForExist(datasetName, memberName);
		setValidationStatus(rc);
	}

	protected int checkForExist(String datasetName, String memberName) {		
		
		int rc = DATASET_NOT_EXIST;
		
		IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
		// The system is taken from the short name, not from the resolved system image.
		identifier.setDataSetName(datasetName);
		identifier.setSystem(systemShortName);		
		
		IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos"); //$NON-NLS-1$
		IPhysicalResource res = finder.findPhysicalResource(identifier);
		
		if (res == null) {
			rc = DATASET_NOT_EXIST;
		}
		else {
			// For example, if the data set is found but member "PGM1" is not, the result is 1; if
			// both are found, it is 2.
			rc = DATASET_EXISTS;
			
			// if the dataset exists, check for the member (but its optional)
			if (memberName != null && memberName.length() > 0) {			
				// The same identifier is reused, so the member lookup stays scoped to the same
				// data set and system.
				identifier.setMemberName(memberName);
				IPhysicalResource res2 = finder.findPhysicalResource(identifier);
				if (res2 == null) {
					rc = DATASET_EXISTS;
				}
				else {
					rc = DATASET_AND_MEMBER_EXIST;
				}
			}
			
		}		
		return rc;
	}
	
	public boolean isCheckForExist() {
		return checkForExist;
	}

	public void setCheckForExist(boolean checkForExist) {
		this.checkForExist = checkForExist;		
	}
	
	public int getValidationStatus() {
		return validationStatus;
	}
	
	public void setValidationStatus(int validationStatus) {
		
		// The old value is kept so the event can carry both values. The event fires even when the
		// value is unchanged.
		int oldValidationStatus = this.validationStatus;		
		this.validationStatus = validationStatus;
		setValidationMessage(null);
		
		fireEvent(validationStatus, oldValidationStatus);
	}

	public String getSystemShortName() {
		return systemShortName;
	}

	public void setSystemShortName(String systemShortName) {
		String oldName = this.systemShortName;
		
		this.systemShortName = systemShortName;
		
		// The names are compared by reference, so the system image is looked up again only when a
		// different String object is passed.
		if (oldName != systemShortName) {
			setSystem(PBResourceMvsUtils.findSystem(systemShortName));
		}
	}

	public IZOSSystemImage getSystem() {
		return system;
	}

	public void setSystem(IZOSSystemImage system) {
		this.system = system;
	}

	public boolean isMemberNameRequired() {
		return memberNameRequired;
	}

	public void setMemberNameRequired(boolean memberNameRequired) {
		this.memberNameRequired = memberNameRequired;
	}

	/**
	 * Listeners are the keys and the values are always null. A listener that nothing else
	 * references can be garbage-collected and silently dropped.
	 */
	private WeakHashMap listeners = new WeakHashMap();
	
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		
		if (listener != null && !listeners.containsKey(listener)) {
			listeners.put(listener, null);
		}		
	}
		
	public void removePropertyChangeListener(IPropertyChangeListener listener) {

		if (listener != null && listeners.containsKey(listener)) {
			listeners.remove(listener);
		}				
	}
	
	protected void fireEvent(int rc, int oldRc) {
		
		Ras.trace ("MVSDatasetChecker.fireEvent("+ rc + ")" );
				
		Set keySet = this.listeners.keySet();
		Iterator listeners = keySet.iterator();
		while(listeners.hasNext()){
			// The try sits inside the loop, so an exception from one listener is swallowed and the
			// remaining listeners are still notified.
			try {
				IPropertyChangeListener listener = (IPropertyChangeListener) listeners.next();
				PropertyChangeEvent evt = new PropertyChangeEvent(this, "rc", new Integer(oldRc), new Integer(rc)); //$NON-NLS-1$
				listener.propertyChange(evt);
			}
			catch (Exception e) {
			}
		}		
	}

	public boolean isSynchronousCheckForExist() {
		return synchronousCheckForExist;
	}

	public void setSynchronousCheckForExist(boolean synchronousCheckForExist) {
		this.synchronousCheckForExist = synchronousCheckForExist;
	}

	public String getValidationMessage() {
		return validationMessage;
	}

	public void setValidationMessage(String validationMessage) {
		this.validationMessage = validationMessage;
	}
	
	//sets up the code variants  
	private void initializeCodeVariants(String systemName)
	{
		if (systemName != null)
		{
			// The host code page is looked up by system name; a null or empty result leaves the
			// variants unset.
			String hostCp = PBMVSNameValidator.getSingleton().getHostCodePage(systemName);
			if (hostCp != null && hostCp.length() > 0)
			{
				fCodeVariants = PBMVSNameValidator.getSingleton().getCodeVariants(hostCp);				
			}
			else 
			{
				Ras.trace("MVSDatasetChecker#initializeCodeVariants Host code page was null or empty, unable to initialize the code variants.");	
			}
		}
		else 
		{
			Ras.trace("MVSDatasetChecker#initializeCodeVariants System name was null, unable to initialize the code variants.");	
		}
	}
}
