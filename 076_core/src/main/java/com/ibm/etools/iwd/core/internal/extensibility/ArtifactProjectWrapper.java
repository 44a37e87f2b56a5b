package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * One node in the import table: an artifact with its target project name, import action and import
 * mode, plus optional parent and child nodes for nested artifacts.
 */
public class ArtifactProjectWrapper
{
    
    /**
     * Item type and supported-state values are plain string constants compared by value, so any
     * code that reads them must use these exact strings.
     */
    public static final String              TOP_LEVEL_ARTIFACT_TABLE_ITEM_TYPE               = "TOP_LEVEL_ARTIFACT_TABLE_ITEM_TYPE";  //$NON-NLS-1$
    
    public static final String              CHILD_LEVEL_ARTIFACT_TABLE_ITEM_TYPE             = "CHILD_LEVEL_ARTIFACT_TABLE_ITEM_TYPE"; //$NON-NLS-1$
    
    public static final String              SUPPORTED                                        = "SUPPORTED";                           //$NON-NLS-1$
    
    public static final String              NOT_SUPPORTED_UNKNOWN_TYPE                       = "NOT_SUPPORTED_UNKNOWN_TYPE";          //$NON-NLS-1$
    
    public static final String              NOT_SUPPORTED_NO_ARCHIVE_SPECIFIED               = "NOT_SUPPORTED_NO_ARCHIVE_SPECIFIED";  //$NON-NLS-1$
    
    /** Import action = create new project */
    public static final int                 ACTIONS_CREATE_PROJECT                           = 1;
    
    /** Import action = replace existing project */
    public static final int                 ACTIONS_REPLACE_PROJECT                          = 2;
    
    /** Import action = update/sync existing project */
    public static final int                 ACTIONS_UPDATE_PROJECT                           = 3;
    
    /** Import action = import as a file only (no project) */
    public static final int                 ACTIONS_IMPORT_AS_FILE                           = 4;
    
    /** Import mode = import as a project only */
    public static final int                 IMPORT_AS_PROJECT_ONLY                           = 1;
    
    /** Import mode = import as a file only */
    public static final int                 IMPORT_AS_FILE_ONLY                              = 2;
    
    /** Import mode = import as a file or as a project */
    public static final int                 IMPORT_AS_FILE_OR_PROJECT                        = 3;
    
    private String                          supportedState                                   = SUPPORTED;
    
    private String                          tableItemType                                    = TOP_LEVEL_ARTIFACT_TABLE_ITEM_TYPE;
    
    private String                          typeLabel                                        = "";                                    //$NON-NLS-1$
    
    private String                          archiveLabel                                     = "";                                    //$NON-NLS-1$
    
    private IPath                           artifactPath;
    
    private String                          projectName                                      = "";                                    //$NON-NLS-1$
    
    private String                            componentLabel                               = "";                                    //$NON-NLS-1$
    
    private List<ArtifactProjectWrapper>    childArtifactProjectWrappers                     = new ArrayList<ArtifactProjectWrapper>();
    
    private ArtifactProjectWrapper          parentProjectWrapper;
    
    /**
     * Starts as ACTIONS_CREATE_PROJECT; the value is written as a literal 1 rather than the
     * constant.
     */
    private int                             importAction_                                    = 1;
    
    /**
     * Starts as IMPORT_AS_PROJECT_ONLY; the value is written as a literal 1 rather than the
     * constant.
     */
    private int                             importMode_                                      = 1;
    
    private String                          defaultProjectName_;
    
    /**
     * @param artifactPath
     */
    public void setArtifactPath(IPath artifactPath)
    {
        this.artifactPath = artifactPath;
    }
    
    public IPath getArtifactPath()
    {
        return this.artifactPath;
    }
    
    /**
     * @param projectNameString
     */
    public void setProjectName(String projectNameString)
    {
        this.projectName = projectNameString;
    }
    
    /**
     * Sets the project name and sets the import action for it: replace if a project with
     * that name exists in the workspace, create otherwise.
     * 
     * @param projectNameString - the project name
     * @param resetImportAction - not used; the import action is always reset.
     */
    public void setProjectName(String projectNameString, boolean resetImportAction)
    {
        // The name is stored first because the existence check below reads the field, not the
        // argument.
        this.setProjectName(projectNameString);
        
        // Create is set before the lookup, so a null or empty name, or an exception from the
        // workspace, leaves the action at create.
        setImportAction(ArtifactProjectWrapper.ACTIONS_CREATE_PROJECT);
        try
        {
            if ((projectName != null) && (!projectName.isEmpty()))
            {
                // The workspace returns a handle even for a project that does not exist, so
                // exists() decides between replace and create.
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectName);
                if ((project != null) && project.exists())
                {
                    setImportAction(ArtifactProjectWrapper.ACTIONS_REPLACE_PROJECT);
                }
            }
        }
        catch (Exception e)
        {
            CoreLogger.getDefault().logException(e);
        }
    }
    
    
    public String getProjectName()
    {
        return this.projectName;
    }

	/**
	 * @param projectNameString
	 */
	public void setDefaultProjectName(String projectNameString)
	{
		this.defaultProjectName_ = projectNameString;
	}

	public String getDefaultProjectName()
	{
		return this.defaultProjectName_;
	}
    
    /**
     * @param newImportAction
     */
    public void setImportAction(int newImportAction)
    {
        this.importAction_ = newImportAction;
    }
    
    /**
     * @param newImportActionLabel
     */
    public void setImportAction(String newImportActionLabel)
    {
        // Labels are matched against the localized Messages strings, so a label from another
        // locale, or null, falls through to create.
        if (Messages.IMPORT_ACTIONS_REPLACE.equals(newImportActionLabel))
        {
            this.importAction_ = ArtifactProjectWrapper.ACTIONS_REPLACE_PROJECT;
        }
        else if (Messages.IMPORT_ACTIONS_UPDATE.equals(newImportActionLabel))
        {
            this.importAction_ = ArtifactProjectWrapper.ACTIONS_UPDATE_PROJECT;
        }
        else if (Messages.IMPORT_ACTIONS_AS_FILE.equals(newImportActionLabel))
        {
        	this.importAction_ = ArtifactProjectWrapper.ACTIONS_IMPORT_AS_FILE;        	
        }
        else
        {
        	// default action is create new project
            this.importAction_ = ArtifactProjectWrapper.ACTIONS_CREATE_PROJECT;
        }
    }
    
    public int getImportAction()
    {
        return this.importAction_;
    }
    
    public String getImportActionLabel()
    {
        // Any action value outside 1 to 4 maps to an empty label instead of throwing.
        if (importAction_ == ACTIONS_CREATE_PROJECT)
            return Messages.IMPORT_ACTIONS_CREATE;
        else if (importAction_ == ACTIONS_REPLACE_PROJECT)
            return Messages.IMPORT_ACTIONS_REPLACE;
        else if (importAction_ == ACTIONS_UPDATE_PROJECT)
            return Messages.IMPORT_ACTIONS_UPDATE;
        else if (importAction_ == ACTIONS_IMPORT_AS_FILE)
            return Messages.IMPORT_ACTIONS_AS_FILE;
        else
            return ""; //$NON-NLS-1$
    }
    
    /**
     * @param checkProjectExistence - if true, only the action fitting the existence of the project
     * 		in the workspace is offered (replace if it exists, create otherwise); if false, both
     * 		create and replace are offered.
     * 
     * @return list of action labels.
     */
    public String[] getImportActionsLabel(boolean checkProjectExistence)
    {
        // check what actions are available for this import
        ArrayList<String> actions = new ArrayList<String>(3); // initial capacity = 3
        // IMPORT_AS_PROJECT_ONLY and IMPORT_AS_FILE_OR_PROJECT both take this branch. For example,
        // FILE_OR_PROJECT with no existence check yields create, replace, then as-file.
        if (importMode_ != IMPORT_AS_FILE_ONLY) // not just a file
        {
        	boolean projectExists = false;
        	if (checkProjectExistence)
        	{
        		// check if the project with the same name already exists
        		if ((projectName != null) && (!projectName.isEmpty()))
        		{
        			// A workspace failure is logged and the project is treated as absent, which
        			// offers create.
        			try
        			{
        				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectName);
        				if ((project != null) && project.exists())
        				{
        					projectExists = true;
        				}
        			}
        			catch (Exception e)
        			{
        				CoreLogger.getDefault().logException(e);
        			}
        		}        		
        		// if project doesn't exists allow to create one, otherwise replace.
        		if (projectExists == false)
        		{
        			actions.add(Messages.IMPORT_ACTIONS_CREATE);
        		}
        		else
        		{
        			actions.add(Messages.IMPORT_ACTIONS_REPLACE);
        		}
        	}
        	else
        	{
        		// existence is not checked so allow both create and replace
        		actions.add(Messages.IMPORT_ACTIONS_CREATE);
        		actions.add(Messages.IMPORT_ACTIONS_REPLACE);
        	}        	
        }
        else
        {
             // add just import as file
             actions.add(Messages.IMPORT_ACTIONS_AS_FILE);
        }
        
        // also add import as file, if the artifact can be imported either as a file or as a project
        if ((importMode_ == IMPORT_AS_FILE_OR_PROJECT))
        {
        	// This is only reached for FILE_OR_PROJECT, so the as-file label is never added twice.
        	// FILE_ONLY mode already added it above.
        	actions.add(Messages.IMPORT_ACTIONS_AS_FILE);
        }
        // convert to string array
        String[] actionArray = new String[actions.size()];
        actions.toArray(actionArray);
        return actionArray;    
    }
    
    /**
     * @param parentProjectWrapper
     */
    public void setParentProjectWrapper(ArtifactProjectWrapper parentProjectWrapper)
    {
        this.parentProjectWrapper = parentProjectWrapper;
    }
    
    public ArtifactProjectWrapper getParentProjectWrapper()
    {
        return this.parentProjectWrapper;
    }
    
    /**
     * @param child
     */
    public void addChildArtifactProjectWrappers(ArtifactProjectWrapper child)
    {
        this.childArtifactProjectWrappers.add(child);
    }
    
    public List<ArtifactProjectWrapper> getChildArtifactProjectWrappers()
    {
        return this.childArtifactProjectWrappers;
    }
    
    /**
     * @param supportedState
     */
    public void setSupportedState(String supportedState)
    {
        this.supportedState = supportedState;
    }
    
    public String getSupportedState()
    {
        return this.supportedState;
    }
    
    /**
     * @param tableItemType
     */
    public void setTableItemType(String tableItemType)
    {
        this.tableItemType = tableItemType;
    }
    
    public String getTableItemType()
    {
        return this.tableItemType;
    }
    
    /**
     * @param archiveLabel
     */
    public void setArchiveLabel(String archiveLabel)
    {
        this.archiveLabel = archiveLabel;
    }
    
    public String getArchiveLabel()
    {
        return this.archiveLabel;
    }
    
    /**
     * @param typeLabel
     */
    public void setTypeLabel(String typeLabel)
    {
        this.typeLabel = typeLabel;
    }
    
    public String getTypeLabel()
    {
        return this.typeLabel;
    }
    
    /**
     * @param newLabel
     */
    public void setComponentLabel(String newLabel)
    {
        this.componentLabel = newLabel;
    }
    
    public String getComponentLabel()
    {
        return this.componentLabel;
    }
    
    public int getImportMode()
    {
        return this.importMode_;
    }
    
    /**
     * @param newMode
     */
    public void setImportMode(int newMode)
    {
        this.importMode_ = newMode;
    }
    
    /**
     * Copies the fields into a new wrapper. The artifact path, parent and labels are shared by
     * reference. Children, default project name and import mode are not copied, so the copy keeps
     * import mode 1 and an empty child list.
     */
    public ArtifactProjectWrapper duplicate()
    {
        ArtifactProjectWrapper newWrapper = new ArtifactProjectWrapper();
        newWrapper.setArchiveLabel(this.archiveLabel);
        newWrapper.setArtifactPath(this.artifactPath );
        newWrapper.setComponentLabel(this.componentLabel);
        newWrapper.setParentProjectWrapper(this.parentProjectWrapper);
        // The one-argument setter is used so the copied import action is not recomputed from
        // workspace state.
        newWrapper.setProjectName(this.projectName);
        newWrapper.setImportAction(this.importAction_);
        newWrapper.setSupportedState(this.supportedState);
        newWrapper.setTableItemType(this.tableItemType);
        newWrapper.setTypeLabel(this.typeLabel);
        
        return newWrapper;
    }
}
