/*
 * Builds an SWT group where the user picks an MVS sub-project, a host code page and a data set
 * name, and checks that choice. Choosing a sub-project in the combo calls setProject, which caches
 * the sub-project and its system and fires PROJECT_PROPERTY and SYSTEM_PROPERTY. Typing a name
 * calls setDsName, which fires DATASET_PROPERTY. Both clear the validated flag. validate() reruns
 * startValidation only while that flag is clear. The flag is set again only when the
 * MVSDatasetChecker reports back through propertyChange, which fires VALIDATION_PROPERTY.
 */
package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.MVSDatasetChecker;
import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.etools.wdz.devtools.ui.UIUtils;
import com.ibm.ftt.mvs.client.validation.MVSNameValidationResources;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSSubProject;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resource.utils.PBTextFieldValidationUtil;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used to pick a host based SDS including:
 * <ul>
 * <li>select the host and we map to the local container of the data set.
 * <li>enter the data set name
 * <li>validate the data set name
 * <li>build a resource path specifying the location and name of the data set.
 * </ul>
 */

public class HostSDSComposite extends AbstractToolsComposite implements
		IPropertyChangeListener {
	protected Group dataSetGroup = null;
	protected Label hostCodepageLabel = null;
	protected Combo hostCodepageCombo = null;
	/**
	 * Wraps hostCodepageCombo and supplies its fixed list of code page names.
	 */
	protected ComboViewer codepageViewer;
	protected Label mvsSubProjectLabel = null;
	protected Combo mvsSubProjectCombo = null;
	protected ComboViewer subProjectViewer;
	/**
	 * Sub-project chosen in the location combo; only setProject assigns it, and it stays null
	 * until a sub-project is chosen.
	 */
	protected ILZOSSubProject container = null;
	/**
	 * System taken from the chosen sub-project in setProject; getSystemName, getUserID and the
	 * validation lookups read it.
	 */
	protected IZOSSystemImage selectedSystem = null;
	/**
	 * Refreshed from selectedSystem on each validateProjectMappingGroup call, then handed to
	 * datasetChecker before it validates a name.
	 */
	protected String systemShortName = ""; //$NON-NLS-1$
	protected Label dsNameLabel = null;
	protected Text dsNameText = null;
	/**
	 * Stays null until the first modify event on dsNameText; getDsPath returns null until then.
	 */
	protected String dsName = null;
	/**
	 * Matches listcodepage[0], the entry the code page combo selects at start-up, so the field and
	 * the combo agree before any user change.
	 */
	protected String selectedCodepage = "IBM-037"; //$NON-NLS-1$
	
	// Used by callers to register interest in changes in this control data
	public static final String SYSTEM_PROPERTY = "dataset-system";
	/**
	 * Fired by setProject with the old and new sub-project.
	 */
	public static final String PROJECT_PROPERTY = "dataset-project";
	/**
	 * Fired by setDsName on every edit of the name field.
	 */
	public static final String DATASET_PROPERTY = "dataset-name";
	/**
	 * Fired by propertyChange with null old and new values once the dataset checker reports.
	 */
	public static final String VALIDATION_PROPERTY = "dataset-validation";

	protected PBTextFieldValidationUtil validationUtil = PBTextFieldValidationUtil
			.getInstance();
	/**
	 * Registered with this composite as listener in the constructor; its events drive
	 * propertyChange.
	 */
	protected MVSDatasetChecker datasetChecker = new MVSDatasetChecker(false,true);

	/**
	 * Cache flag for validate(): cleared by setDsName and setProject, and set only by
	 * propertyChange.
	 */
	protected boolean validated = false;
	/**
	 * Last result of startValidation, returned by validate() while validated is true.
	 */
	protected boolean isValid = false;

	public HostSDSComposite(Composite parent, int style) {
		super(parent, style);
		// Without this registration, propertyChange never runs and validated never becomes true,
		// so every validate() call reruns startValidation.
		datasetChecker.addPropertyChangeListener(this);
	}

	protected void initialize() {
		createDataSetGroup();
		// FillLayout makes the single group fill the whole composite; setSize gives a starting
		// size of 409 by 69.
		this.setLayout(new FillLayout());
		this.setSize(new org.eclipse.swt.graphics.Point(409, 69));

	}

	protected void createDataSetGroup() {
		dataSetGroup = new Group(this, SWT.NONE);
		dataSetGroup.setText(Messages.HostSDSComposite_SDS_GROUP);
		GridLayout gridLayout = new GridLayout();
		// Two columns so that each create method below, which adds a label then a control, fills
		// one row.
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 2;
		gridLayout.marginWidth = 10;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 5;
		dataSetGroup.setLayout(gridLayout);
		// The call order fixes the row order: location, then code page, then data set name.
		createMvsSubProjectCombo();
		createHostCodepage();
		createDSNameField();
	}

	protected void createDSNameField() {

		// First the create the label and then the text field
		dsNameLabel = new Label(dataSetGroup, SWT.NONE);
		dsNameLabel.setText(Messages.HostSDSComposite_SDS_NAME_LABEL);
		dsNameText = new Text(dataSetGroup, SWT.BORDER);
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = false;
		gridData1.verticalAlignment = GridData.CENTER;
		gridData1.widthHint = 200;
		gridData1.horizontalAlignment = GridData.FILL;
		dsNameText.setLayoutData(gridData1);

		// Runs before text is inserted and upper-cases what is typed or pasted. Typing "abc "
		// gives trimmed "abc", which differs from "ABC", so "ABC" is inserted without the space.
		// "ABC " is left as is, space included, because trimming and upper-casing change nothing.
		dsNameText.addVerifyListener(new org.eclipse.swt.events.VerifyListener() {
			public void verifyText(org.eclipse.swt.events.VerifyEvent e) {
				String text = e.text.trim();
				String textToUpperCase = text.toUpperCase();
				// The DBCS test uses the untrimmed text; one such character cancels the whole
				// insertion, even though e.text may still be rewritten below.
				if (HostSDSComposite.containDBCSChar(e.text))
				{
					//not allow users to input DBCS chars
					e.doit = false;
				}
				if (!textToUpperCase.equals(text))
					e.text = textToUpperCase;    
			}
		});
		
		//trigger changed event
		dsNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Also runs for programmatic setText calls, so any change to the field resets the
				// validation cache through setDsName.
				setDsName(dsNameText.getText());
			}
		});
	}

	protected void createHostCodepage() {

		// First the create the label and then combo
		hostCodepageLabel = new Label(dataSetGroup, SWT.NONE);
		hostCodepageLabel.setText(Messages.HostSDSComposite_HOST_CODE_PAGE);
		GridData gridData3 = new GridData();
		gridData3.verticalAlignment = GridData.CENTER;
		gridData3.horizontalAlignment = GridData.FILL;
		hostCodepageCombo = new Combo(dataSetGroup, SWT.READ_ONLY);
		hostCodepageCombo.setLayoutData(gridData3);
		codepageViewer = new ComboViewer(hostCodepageCombo);
		codepageViewer
				.setContentProvider(new org.eclipse.jface.viewers.IStructuredContentProvider() {
					// Refilled with the same 38 names on every getElements call; the viewer input
					// is ignored.
					String[] listcodepage = new String[38];

					public Object[] getElements(Object inputElement) {
						listcodepage[0] = "IBM-037"; //$NON-NLS-1$
						listcodepage[1] = "IBM-273"; //$NON-NLS-1$
						listcodepage[2] = "IBM-277"; //$NON-NLS-1$
						listcodepage[3] = "IBM-278"; //$NON-NLS-1$
						listcodepage[4] = "IBM-280"; //$NON-NLS-1$
						listcodepage[5] = "IBM-284"; //$NON-NLS-1$
						listcodepage[6] = "IBM-285"; //$NON-NLS-1$
						listcodepage[7] = "IBM-297"; //$NON-NLS-1$
						listcodepage[8] = "IBM-420"; //$NON-NLS-1$
						listcodepage[9] = "IBM-424"; //$NON-NLS-1$
						listcodepage[10] = "IBM-425"; //$NON-NLS-1$
						listcodepage[11] = "IBM-500"; //$NON-NLS-1$
						listcodepage[12] = "IBM-803"; //$NON-NLS-1$
						listcodepage[13] = "IBM-870"; //$NON-NLS-1$
						listcodepage[14] = "IBM-871"; //$NON-NLS-1$
						listcodepage[15] = "IBM-875"; //$NON-NLS-1$
						listcodepage[16] = "IBM-930"; //$NON-NLS-1$
						listcodepage[17] = "IBM-933"; //$NON-NLS-1$
						listcodepage[18] = "IBM-935"; //$NON-NLS-1$
						listcodepage[19] = "IBM-937"; //$NON-NLS-1$
						listcodepage[20] = "IBM-939"; //$NON-NLS-1$
						listcodepage[21] = "IBM-1047"; //$NON-NLS-1$
						listcodepage[22] = "IBM-1140"; //$NON-NLS-1$
						listcodepage[23] = "IBM-1141"; //$NON-NLS-1$
						listcodepage[24] = "IBM-1142"; //$NON-NLS-1$
						listcodepage[25] = "IBM-1143"; //$NON-NLS-1$
						listcodepage[26] = "IBM-1144"; //$NON-NLS-1$
						listcodepage[27] = "IBM-1145"; //$NON-NLS-1$
						listcodepage[28] = "IBM-1146"; //$NON-NLS-1$
						listcodepage[29] = "IBM-1147"; //$NON-NLS-1$
						listcodepage[30] = "IBM-1148"; //$NON-NLS-1$
						listcodepage[31] = "IBM-1149"; //$NON-NLS-1$
						listcodepage[32] = "IBM-1152"; //$NON-NLS-1$
						listcodepage[33] = "IBM-1364"; //$NON-NLS-1$
						listcodepage[34] = "IBM-1371"; //$NON-NLS-1$
						listcodepage[35] = "IBM-1388"; //$NON-NLS-1$
						listcodepage[36] = "IBM-1390"; //$NON-NLS-1$
						listcodepage[37] = "IBM-1399"; //$NON-NLS-1$
						return listcodepage;
					}

					public void dispose() {
					}

					public void inputChanged(Viewer viewer, Object oldInput,
							Object newInput) {
					}
				});
		codepageViewer
				.setLabelProvider(new org.eclipse.jface.viewers.LabelProvider() {
					@Override
					public org.eclipse.swt.graphics.Image getImage(Object element) {
						return null;
					}

					@Override
					public String getText(Object element) {
						return ((String) element).toString();
					}
				});

		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory
				.getSingleton();

		// The viewer only asks the content provider for elements once it has an input; the
		// registry only serves that purpose here.
		codepageViewer.setInput(registry);
		if (hostCodepageCombo.getItemCount() > 0) {
			// Selecting on the widget fires no viewer listener, and none is attached yet, so
			// selectedCodepage keeps its initial value, which equals this first entry.
			hostCodepageCombo.select(0);
		}
		codepageViewer
				.addSelectionChangedListener(new org.eclipse.jface.viewers.ISelectionChangedListener() {
					public void selectionChanged(
							org.eclipse.jface.viewers.SelectionChangedEvent event) {
						// Takes the first element of the new selection; the combo is read-only, so
						// the selection is one of the listed names.
						String tempSelectedCodepage = ((org.eclipse.jface.viewers.IStructuredSelection) codepageViewer
								.getSelection()).getFirstElement().toString();
						setCodepage(tempSelectedCodepage);
					}
				});

	}

	protected void createMvsSubProjectCombo() {
		
		mvsSubProjectLabel = new Label(dataSetGroup, SWT.NONE);
		mvsSubProjectLabel.setText(Messages.HostSDSComposite_SDS_REMOTE_LOC);
		GridData gridData2 = new GridData();
		gridData2.verticalAlignment = GridData.CENTER;
		gridData2.horizontalAlignment = GridData.FILL;
		mvsSubProjectCombo = new Combo(dataSetGroup, SWT.READ_ONLY);
		mvsSubProjectCombo.setLayoutData(gridData2);
		subProjectViewer = new ComboViewer(mvsSubProjectCombo);
		// UIUtils fills the viewer with the MVS sub-projects.
		UIUtils.showMVSSubProjects(subProjectViewer);
		if (mvsSubProjectCombo.getItemCount() > 0) {
			// From the viewer used set both the widget selection and the underlying container
			mvsSubProjectCombo.select(0);
			// Widget select(0) does not notify the viewer's listeners, so setProject is called
			// directly to load container and selectedSystem for the preselected entry.
			setProject((LZOSSubProject) 
				      ((IStructuredSelection) subProjectViewer.getSelection()).getFirstElement());
		}

		subProjectViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Every user change of location goes through setProject, which resets the
				// validation cache and fires the project and system events.
				setProject((LZOSSubProject) 
					((IStructuredSelection) subProjectViewer.getSelection()).getFirstElement());
			}
		});

	}

	public void setContainer(ILZOSSubProject proj) {

		// JFace setSelection notifies the listener above, so this reaches setProject. If proj is
		// not among the viewer's elements, the selection comes back empty, setProject gets null
		// and changes nothing.
		subProjectViewer.setSelection(new StructuredSelection(proj));

	}

	public boolean validate() {
		// Is the data set I have already cached and validated
		if (!validated) {
			// Runs only after a name or project change has cleared validated; otherwise the cached
			// isValid is returned.
			isValid=startValidation();
		}
		return isValid;
	}
	

	/**
	 * Perform a validation of the selections made by the user and return a flag to indicate the results. 
	 * if they are invalid an error message is displayed.   Caller is
	 * allowed to ask for the data set path/ name information if the function returns true.
	 * 
	 * @return boolean result of the validation
	 */
	public boolean startValidation() {
		Ras.trace("HostSDSComposite.startValidation()"); //$NON-NLS-1$
		
		// The location check runs before the connection check, so an unselected location gets its
		// own message rather than the connection one.
		if (!validateProjectMappingGroup()) {
			this
					.setMessage(Messages.HostSDSComposite_SELECT_LOCATION_VALIDATE);
			return false;
		}
		if (!validateProjectMappingGroupConnected())
		{
			this
			.setMessage(Messages.HostSDSComposite_CHOOSE_CONNECTED_SYSTEM);
	         return false;
		}
		
		if (datasetChecker.getSystemShortName() != systemShortName){
		  datasetChecker.setSystemShortName(systemShortName);
		}
		
		// rc<0 means something failed
		int result = callDatasetChecker();

		// Sets a message for the codes it knows but returns the code unchanged. For example, -2
		// sets no message here, yet it is below zero and fails below.
		result = processDatasetCheckerRC(result);

		if (result < 0) {
			return false;
		}

		// check the data set name is a valid workspace resource name
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// After the host checks pass, the name must also be a legal workspace folder name, since
		// getDsPath turns it into a path.
		IStatus nameStatus = workspace.validateName(dsNameText.getText(),
				IResource.FOLDER);
		if (!nameStatus.isOK()) {
			setErrorMessage(nameStatus.getMessage());
			return false;
		}

		// Success clears both the error and the informational message left by an earlier failed
		// attempt.
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	protected int callDatasetChecker() {
		int rc = datasetChecker.validate(dsNameText.getText());
		Ras.trace("datasetChecker.rc=" + rc); //$NON-NLS-1$
		return rc;
	}

	protected int processDatasetCheckerRC(int result) {
		// Maps -1 to the "select a data set" message, -3 to the invalid-characters message and -4
		// to the checker's own message. Any other code leaves the messages untouched.
		switch (result) {
		case -1:
			setErrorMessage(Messages.HostSDSComposite_SELECT_SDS_VALIDATE);

			break;
		case -3:
			setErrorMessage(MVSNameValidationResources.MVSNameValidation_invalidChars);
			break;
		case -4:
			setErrorMessage(datasetChecker.getValidationMessage());
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Checks a text field in three steps and stops at the first failure: it must not be empty,
	 * must contain no space, and must get rc 0 from validateDataSetName. A non-zero rc supplies
	 * the error text.
	 */
	protected boolean validateTextField(Text textField) {
		boolean result = true;
		String curTextStr;

		curTextStr = textField.getText();
		result = (curTextStr != null && curTextStr.length() > 0);

		if (result == false) {
			setErrorMessage(Messages.HostSDSComposite_SELECT_SDS_VALIDATE);
			return false;
		}

		if (textField.getText().indexOf(' ') > -1) {
			setErrorMessage("");
			return false;
		}
		int rc = validationUtil.validateDataSetName(textField.getText());
		if (rc != 0) {
			this.setErrorMessage(validationUtil.getPdsValidationErrorMessage(rc));
			return false;
		}

		return true;

	}

	// verify location selected by user
	protected boolean validateProjectMappingGroup() {
		// Normalize the variables
		systemShortName = getSystemName();
		// Fails when the lookup by short name finds no system image.
		IZOSSystemImage system = PBResourceMvsUtils.findSystem(systemShortName);
		// Verify system is set
		if (system == null) {
			return false;
		}
		// A sub-project must be selected
		if (subProjectViewer.getCombo().getText().equals("")) {
			return false;
		}

		return true;

	}

	// verify location selected by user is connected
	protected boolean validateProjectMappingGroupConnected() {
		// Normalize the variables
		systemShortName = getSystemName();
		// The connection test is made only after validateProjectMappingGroup passes again.
		IZOSSystemImage system = PBResourceMvsUtils.findSystem(systemShortName);		
		// Verify system is set
		if (validateProjectMappingGroup()){
		return system == null ? false : PBResourceUtils.isConnected(system);		
		}
		else return false;
	}

	// --------- public methods
	/**
	 * Return the text control for the data set name
	 */

	public Text getDsNameText() {
		return dsNameText;
	}

	public void setDsName(String newDsName) {
		String oldDsName = dsName;
		dsName = newDsName;
		// Any new name, even an equal one, invalidates the cached result until the checker reports
		// again.
		validated = false;
		firePropertyChange(HostSDSComposite.DATASET_PROPERTY, oldDsName,
				dsName);
	}


	public String getDataSetName() {
		return dsName;
	}

	public IPath getDsPath() {
		String name = getDataSetName();
		if (name == null)
			return null;
		// Builds an Eclipse path from the name as typed; a dotted name such as "A.B.C" has no
		// slash and gives a single segment.
		IPath path = new Path(name);
		return path;
	}

	public ILZOSSubProject getContainer() {
		return container;
	}

	/**
	 * Only stores the value; unlike setDsName and setProject, it neither fires an event nor clears
	 * the validation cache.
	 */
	public void setCodepage(String codepage) {
		selectedCodepage = codepage;

	}

	public String getCodepage() {
		return selectedCodepage;

	}
	
	// When a new local project is selected trigger an update to cached values.
	public void setProject(ILZOSSubProject proj) {
		// Only when setup to do MVS type would you allow this reset
		if (proj instanceof LZOSSubProject) {

			Ras.trace("Need to set current selected to "+proj.getName()+" "+proj.getProject().getName());
			ILZOSSubProject oldProject = container;
			container = proj;

			validated = false;
			firePropertyChange(HostSDSComposite.PROJECT_PROPERTY,
					oldProject, proj);

			IZOSSystemImage oldSystem = selectedSystem;
			// The system always follows the sub-project, so the SYSTEM_PROPERTY event comes after
			// the PROJECT_PROPERTY event.
			selectedSystem = (IZOSSystemImage) proj.getSystem();

			validated = false;
			firePropertyChange(HostSDSComposite.SYSTEM_PROPERTY,
					oldSystem, selectedSystem);
			Ras.trace("HostSDS.setProject ("+proj.getName()+") system="+selectedSystem.getName());
		}
	}

	public String getProjectName() {
		// Returns an empty string when no sub-project has been set.
		return container==null ? "" : container.getName();
	}
	public String getSystemName() {
		return selectedSystem==null ? "" : selectedSystem.getName();
	}
	public String getUserID() {
		// Return a userID from the selected system
		String userID = null;
		// Returns null, not an empty string, when no system has been chosen.
		if(selectedSystem != null)
			userID = selectedSystem.getUserId();
		return userID;
	}

	public static boolean containDBCSChar(String text)
	{
		// Null or empty input has no DBCS characters.
		if (text == null || text.length() < 1)
		{
			return false;
		}	
		
		for (int i = 0; i < text.length(); i++)
		{
			char unichar = text.charAt(i);
			// Stops at the first character that IsDBCSChar accepts.
			if (HostSDSComposite.IsDBCSChar(unichar))
			{
				return true;
			}
		}
		
		return false;		
	}		
	
	/**
	 * Returns whether the given character is treated as a DBCS character.
	 */
	public final static boolean IsDBCSChar(char unichar) {
        boolean bDBCS = false;

        if (unichar == 0x20A9)	// Hanguel Won sign
			return false;
	    if (unichar == 0x203E)	// OVerline
		    return false;
        // These five characters count as DBCS only when the java.version system property contains
        // "1.1.5"; otherwise they go on to the range test.
        if (((unichar == 0xA2) || (unichar == 0xA3) || (unichar == 0x5C) || (unichar == 0x2016) || (unichar == 0xAC)) &&
            (System.getProperty("java.version").indexOf("1.1.5") >= 0))
            return true;
        // Any character in one of these inclusive ranges counts as DBCS. For example, 0x4E00 falls
        // in 0x4E00 to 0x9FA5 and is rejected, while 'A' (0x41) is in no range.
        if ((0x80 <= unichar && unichar <= 0xA1)  ||
            (unichar == 0xA4) ||
            (0xA7 <= unichar && unichar <= 0xAB)  ||
            (0xAD <= unichar && unichar <= 0xAE)  ||
            (0xB0 <= unichar && unichar <= 0x4FF) ||
            (0x600 <= unichar && unichar <= 0x6FF) ||
            (0xF00 <= unichar && unichar <= 0xFFF) ||
            (0x1100 <= unichar && unichar <= 0x11FF) ||
            (0x1800 <= unichar && unichar <= 0x18FF) ||
            (0x1E00 <= unichar && unichar <= 0x27BF) ||
            (0x2E80 <= unichar && unichar <= 0x2EF3) ||
            (0x2FF0 <= unichar && unichar <= 0x2FFB) ||
            (0x3000 <= unichar && unichar <= 0x33FF) ||
            (0x3400 <= unichar && unichar <= 0x4DFF) ||
            (0x4E00 <= unichar && unichar <= 0x9FA5) ||
            (0xA000 <= unichar && unichar <= 0xA4FF) ||
            (0xAC00 <= unichar && unichar <= 0xD7A3) ||
            (0xE000 <= unichar && unichar <= 0xF86F) ||
            (0xF900 <= unichar && unichar <= 0xFB4F) ||
            (0xFB50 <= unichar && unichar <= 0xFDFF) ||
            (0xFE20 <= unichar && unichar <= 0xFE6F) ||
            (0xFE70 <= unichar && unichar <= 0xFEFF) ||
            (0xFF00 <= unichar && unichar <= 0xFF5F) ||
            (0xFFE0 <= unichar && unichar <= 0xFFE6) ||
            (0xFFF0 <= unichar && unichar <= 0xFFFF)
            ) 
            return true;

        // Characters outside every range fall through to this false value.
        return bDBCS;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Ras.trace("HostSDS.propertyChange ("+evt+")");
		// Marks the current name and project as checked, so validate() returns the cached isValid
		// until the next change clears the flag.
		validated = true;
		firePropertyChange(HostSDSComposite.VALIDATION_PROPERTY, null, null);
	}

	public int getSubProjectCount()
	{
		// Returns 0 while the location combo has not been created yet.
		return (mvsSubProjectCombo != null) ? mvsSubProjectCombo.getItemCount() : 0;
	}

}
