/*
 * Wraps one TWX archive file as a checked, in-memory project. The constructor opens the file as an
 * ExportImportPackage and builds a TWXProject over it, which reads the descriptor straight away.
 * It then rejects the file with a TWXException unless the project is a toolkit and has contents.
 * The remaining methods delegate to that project, and dispose() closes the project's reader.
 */
package com.ibm.etools.mft.bpm.model.twx;

import com.ibm.etools.mft.bpm.integration.BPMIntegrationMessages;
import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackage;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.osgi.util.NLS;

public class TWXFile
{
    // Receive the TWX file and create an in memory representation of it.
    private File twxFile = null;
    private TWXProject twxProject = null;
    private ExportImportPackage archive = null;


    public TWXFile(File twxFile)throws TWXException
    {
        Assert.isNotNull(twxFile);
        this.twxFile = twxFile;
        // load() must run before validate(), because validate() reads twxProject, which is still
        // null until load() sets it.
        load();
        validate();
    }

    public void load()throws TWXException
    {
        archive = new ExportImportPackage(twxFile);
        twxProject = new TWXProject(archive);
    }

    protected void validate() throws TWXException
    {       
        if(!twxProject.isToolkit()){
            throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_NotToolkit,
                                            twxFile.toString()));
        }

        // The project's contents are its integration services plus any non-system toolkits that
        // themselves have contents, so an empty toolkit fails here.
        if(!twxProject.hasContents()){
            throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_NoIntegrationServices,
                                            twxFile.toString()));
        }
    }

    public List<Object> getContents()
    {
        List<Object> list = new ArrayList<Object>();
        // The list holds the project itself as a single element, not the project's services or
        // toolkits.
        list.add(twxProject);
        return list;
    }

    public boolean hasContents()
    {
        if(twxProject.getContents().size()>0){
            return true;
        }
        return false;
    }

    public String getName()
    {
        return twxProject.getProjectName();
    }

    public Object findObjectById(String objectId) throws TWXException
    {
        return twxProject.findObjectById(objectId);
    }

    public File getTwxFile()
    {
        return this.twxFile;
    }

    public void dispose()
    {
        twxProject.dispose();
    }
}
