package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractReferentialValidator implements IReferentialValidator {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // ////////
    //
    // TABLE CACHES TO AVOID TABLE LOOKUPS
    //
    // ////////

    protected final static ReferencedTable REFERENCE_TABLE;

    /**
     * Both tables are resolved once per class load from the shared schema and shared by all
     * validator instances.
     */
    protected final static SymbolTable SYMBOL_TABLE;

    // ////////
    //
    // GENERAL CONVEINECE AND UTILITY MEMBERS
    //
    // ////////
    protected static final URIPlugin uriPlugin = URIPlugin.getInstance();

    static {
        // -- get the dependency graph
        DependencyGraphSchema schema = uriPlugin.getDependencyGraphSchema();
        // -- get the reference table model
        REFERENCE_TABLE = schema.getReferencedTable();
        // -- get the symbol table model
        SYMBOL_TABLE = schema.getSymbolTable();
    }

    /**
     * The start and end hooks do nothing here; subclasses override them to act around an integrity
     * run.
     */
    public void integrityEnd(IProgressMonitor monitor) {
    }

    public void integrityStart(java.util.Set projects, IProgressMonitor monitor) {
    }

    /**
     * The nature of the projects whose files use the given file without a project reference to
     * its project, so those files are checked again when it changes; null when there are none.
     */
    public String getProjectAccessingWithoutReference(org.eclipse.core.resources.IFile file) {
        return null;
    }

    /**
     * A project is about to be closed. Despite there may be members in this class that maintain a
     * back-reference to the project (e.g. <code>IDependencyValidator</code> these classes are
     * responsible for performing any actions in response to this. e.g. removing references
     */
    public void processProjectClose(IProject project, IProgressMonitor monitor) {
    }

    /**
     * Opening a project needs no work by default; subclasses override this to rebuild any state
     * they keep per project.
     */
    public void processProjectOpen(IProject project, IProgressMonitor monitor) {
    }
}
