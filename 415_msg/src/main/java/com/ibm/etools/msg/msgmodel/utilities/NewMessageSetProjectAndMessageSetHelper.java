package com.ibm.etools.msg.msgmodel.utilities;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * When there is a need to create an IProject and a message set programmatically,
 * use this class to help with that task.
 */

public class NewMessageSetProjectAndMessageSetHelper  extends NewMessageSetProjectHelper{

    /**
     * Constructor - implicitly calls the createMessageSetProject method
     * @param name name
     * @throws Exception Exception
     */
    public NewMessageSetProjectAndMessageSetHelper(String name) throws Exception {
        super();
        // The project is created under the same name as the message set, so that name must not
        // already be a project in the workspace.
        fMessageSetProject = createMessageSetProject(name);
        fResourceSet =MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetProject);
        fMSetFolder = createMessageSet(name);
    }

    /**
     * Constructor - creates the project with the given project name and the message set with the given message set name.
     * @param name The name of the project.
     * @param MSET The name of the message set in the project.
     * @throws Exception Any exception thrown.
     */
    public NewMessageSetProjectAndMessageSetHelper(String name, String MSET) throws Exception {
        super();
        fMessageSetProject = createMessageSetProject(name);
        fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetProject);
        // The project and its message set may have different names here.
        fMSetFolder = createMessageSet(MSET);
    }

    /**
     * Constructor
     * @param project IProject to add the new message set to
     * @param MSET The name of the message set in the project.
     * @throws Exception Any exception thrown.
     */
    public NewMessageSetProjectAndMessageSetHelper(IProject project, String MSET) throws Exception {
        super();
        // The project is used as given; it is not created, opened or given the message set nature
        // here.
        fMessageSetProject = project;
        fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetProject);
        fMSetFolder = createMessageSet(MSET);
    }

    public void enableBuilder(){
        try {
            WorkbenchUtil.enableBuilder();
        } catch (CoreException e) {
            tc.error("enableBuilder(), Error enabling builder", new Object[]{e});
        }
    }

    public void disableBuilder(){
        try {
            WorkbenchUtil.disableBuilder();
        } catch (CoreException e) {
            tc.error("disableBuilder(), Error enabling builder", new Object[]{e});
        }
    }

    /**
     * Create the message set.
     * @param mset The message set name.
     * @return The message set's IFolder
     * @throws Exception
     */
    private IFolder createMessageSet(String mset) throws Exception {

        NullProgressMonitor monitor = new NullProgressMonitor();

        IFolder msetFolder = fMessageSetProject.getFolder(mset);
        // The file handle is only named here; it is written by saveEMFFile below.
        fMSetFile = msetFolder.getFile("messageSet.mset");

        // Create the message set
        fMessageSet = MSGMessageSetUtils.createMessageSet(msetFolder);

        fMRMessageSetRepHelper = new MRMessageSetRepHelper(fMessageSet);

        // Copy in the schemas.
        MSGModelPluginFilesHelper pfh = MSGModelPluginFilesHelper.getInstance();
        // Schemas are copied into the folder before the save, so the saved set and its schemas
        // appear together.
        pfh.copyWMQI21MXSD(monitor, msetFolder);

        // Save
        fResourceSet.saveEMFFile(monitor, fMessageSet, fMSetFile, 1000);
        fMessageSetHelper = new MSGMessageSetHelper(fMessageSet);

        return msetFolder;

    }

    public MSGMessageSetHelper getMessageSetHelper() {
        return fMessageSetHelper;
    }

    private IFolder fMSetFolder;
    private IFile fMSetFile;

    private MRMessageSet fMessageSet;
    private MSGMessageSetHelper fMessageSetHelper;
    private MRMessageSetRepHelper fMRMessageSetRepHelper;
    private ResourceSetHelper fResourceSet;

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
            .register(
                    NewMessageSetProjectAndMessageSetHelper.class,
                    "WBIMessageModel");
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor " 
        + "5724-E11, 5724-E26 " 
        + "(c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. " 
        + "US Government Users Restricted Rights - Use,duplication or disclosure " 
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
