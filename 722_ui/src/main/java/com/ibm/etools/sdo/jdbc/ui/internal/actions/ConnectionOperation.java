/*
 * Adds or edits a project's Connection as an IRunnableWithProgress, so an IRunnableContext can run
 * it. The constructors store the project, an optional connection and an optional shell, and always
 * start with the ADD code; setOperationCode switches to EDIT. run hands project, connection and
 * shell to ConnectionData's add or edit method according to that code. The progress monitor is not
 * used.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.actions;

import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * A ConnectionOperation adds or edits a Connection of a project.
 * 
 * After creation it can be supplied to an IRunnableContext
 * in order to run the operation.
 */
public class ConnectionOperation implements IRunnableWithProgress {
    
    /**
     * ADD and EDIT are the only codes run acts on; with any other value set through
     * setOperationCode, run does nothing.
     */
    public static final int ADD = 0;
    public static final int EDIT = 1;
    
    private IProject fProject;
    private Connection fConnection;
    private int fOperationCode;
    
    /**
     * May be null; it is passed unchanged to ConnectionData.
     */
    private Shell shell;
    
    /**
     * Creates a ConnectionOperation without a Connection.
     * 
     * @param project - the IProject with which the connection is associated.
     */
    public ConnectionOperation(IProject project) {
        // The cast is needed because a bare null would match both the (IProject, Shell) and the
        // (IProject, Connection) constructors.
        this(project,(Shell)null);
    }
    
    public ConnectionOperation(IProject project, Shell shell) {
        super();
        fProject = project;
        // Default OperationCode is "ADD"
        fOperationCode = ADD;
        
        this.shell = shell;
    }
    
    public ConnectionOperation(IProject project, Connection connection) {
        // No cast is needed here since only one three-argument constructor exists; the shell is
        // left null.
        this(project, connection, null);
    }
    
    public ConnectionOperation(IProject project, Connection connection, Shell shell) {
        super();
        fProject = project;
        fConnection = connection;
        // Default OperationCode is "ADD"
        fOperationCode = ADD;
        
        this.shell = shell;        
    }
    
    /**
     * With a null connection nothing happens, so an operation built from a project-only
     * constructor needs setConnection before it is run.
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        if (getConnection() != null) {
            if (getOperationCode() == ADD)
                addConnection();
            else if (getOperationCode() == EDIT)
                editConnection();
        }
    }
    
    public IProject getProject() {
        return fProject;

    }
    
    private void addConnection() {
        ConnectionData.addConnection(getProject(), getConnection(), shell);
        createResourceReference();
    }
    
    private void editConnection() {
        ConnectionData.editConnection(getProject(), getConnection(), shell);
        createResourceReference();
    }
    
    private void createResourceReference(){
        // TODO:  Implement
    }

    public Connection getConnection() {
        return fConnection;
    }
    public void setConnection(Connection connection) {
        this.fConnection = connection;
    }
    public int getOperationCode() {
        return fOperationCode;
    }
    public void setOperationCode(int operationCode) {
        this.fOperationCode = operationCode;
    }
}
