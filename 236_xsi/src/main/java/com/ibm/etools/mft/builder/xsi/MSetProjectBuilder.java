/*
 * Keeps the message-set cache tables in step with a project's messageSet.mset file and its .mxsd
 * schemas. buildStart creates a shared resource set and finds the project folder holding
 * messageSet.mset, and the process methods depend on both, since they pass them to the processors;
 * buildEnd resets them and commits the schema. Added or changed .mset files go through
 * MSetProcessor, which rewrites their row in the message sets table. Added or changed .mxsd files
 * go through MxsdProcessor and AllMxsdProcessor, which fill the feature tables. Removals delete
 * rows, keyed by message set name for .mset files and by absolute URI for .mxsd files.
 */
package com.ibm.etools.mft.builder.xsi;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.builder.xsi.model.AllXsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.InvalidSchemaException;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdModelGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetDomain;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Generates and updates the MSet and MxsdFeature table entries for a project
 * containing message sets. 
 *
 */
public class MSetProjectBuilder extends AbstractBuilder
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2005, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Walks a resource tree and collects every .mxsd file under the starting container. Folders,
     * projects and the root return true so the walk descends into them; any other resource returns
     * false, because it has no members to visit.
     */
    private static class FindMxsdResourceVisitor implements IResourceVisitor
    {
        /**
         * A set, so a file reached twice is stored once.
         */
        public Set<IResource> mxsdFiles = new HashSet<IResource>();

        public boolean visit(IResource resource) throws CoreException
        {
            switch (resource.getType()) {
                case IResource.FOLDER:
                case IResource.PROJECT:
                case IResource.ROOT:
                    return true;

                default:
                    // getFileExtension can return null, and calling equals on the literal keeps
                    // that case false rather than throwing.
                    if ("mxsd".equals(resource.getFileExtension())) //$NON-NLS-1$
                        mxsdFiles.add(resource);
                    return false;
            }
        }
    }

    /**
     * Same filter as FindMxsdResourceVisitor, applied to a delta tree. It collects every .mxsd
     * file the delta touches, whatever the change kind, so added, changed and removed files are
     * all gathered.
     */
    private static class FindMxsdDeltaVisitor implements IResourceDeltaVisitor
    {
        public Set<IResource> deltaMxsdFiles = new HashSet<IResource>();

        public boolean visit(IResourceDelta delta) throws CoreException
        {
            IResource resource = delta.getResource();

            switch (resource.getType()) {
                case IResource.FOLDER:
                case IResource.PROJECT:
                case IResource.ROOT:
                    return true;

                default:
                    if ("mxsd".equals(resource.getFileExtension())) //$NON-NLS-1$
                        deltaMxsdFiles.add(resource);
                    return false;
            }
        }
    }

    /**
     * Inner, not static, because it reads the builder's shared resource set and message sets
     * table.
     */
    private class MSetProcessor
    {
        private final IFile msetFile;

        /**
         * The constructor checks only the file itself; refresh errors are swallowed, so the build
         * goes on with whatever content the workspace already holds.
         */
        public MSetProcessor(IFile msetFile)
        {
            this.msetFile = msetFile;

            // Ensure that the mset file is synchronized in case anything went
            // wrong with auto refresh.  We do a shallow refresh on the file
            // we are processing.
            if (!msetFile.isSynchronized(IResource.DEPTH_ZERO))
                try {
                    msetFile.refreshLocal(IResource.DEPTH_ZERO, null);
                } catch (CoreException e) {
                    // Ignore
                }		
        }

        /**
         * Replaces the message sets row for one .mset file: it deletes any row with the same
         * absolute URI, then inserts one new row built from the first MRMessageSet in the loaded
         * resource. _rset must already be set by buildStart.
         */
        public void buildMSetFile(IProgressMonitor monitor)
        {
            String msetUri = PlatformProtocol.createForResource(msetFile);

            // Delete the entry in the table for the matching message set, if any
            String[] cond1 = new String[] { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
            String[] prev1 = new String[] { msetUri };
            // Deleting first means a rebuild replaces the row rather than adding a second one for
            // the same URI.
            msetTable.delete(cond1, prev1);

            // Get the mset objects and populate this in table
            URI uri = URI.createURI(msetUri);
            // Loads through the shared resource set, so a model loaded earlier in the same build
            // is reused.
            Resource resource = _rset.getResource(uri, true);
            List contents = resource.getContents();
            for (Object object : contents) {
                if (object instanceof MRMessageSet) {

                    MRMessageSet mset = (MRMessageSet) object;
                    DefaultRow row = new DefaultRow(msetTable);
                    row.setColumnValue(msetTable.MARK_SWEEP_COLUMN, MarkSweep.ADDED);

                    // folderURI
                    String folderURI = uri.trimSegments(1).toString();
                    row.setColumnValue(msetTable.MESSAGE_SET_FOLDER_URI_COLUMN, folderURI);

                    // messageSetID
                    String messageSetIDStr = MessageSetUtils.getMessageSetIDString(mset.getCurrentMessageSetId());
                    // The table gets an empty string rather than null when the message set has no
                    // ID string.
                    row.setColumnValue(msetTable.MESSAGE_SET_ID_COLUMN, messageSetIDStr == null ? "" : messageSetIDStr); //$NON-NLS-1$

                    // messageSetName
                    String msname = uri.segment(uri.segmentCount() - 2);
                    row.setColumnValue(msetTable.MESSAGE_SET_NAME_COLUMN, msname);

                    // mrmWireformats
                    List wireformats = new ArrayList();
                    // Wire-format representations are kept in the order the message set lists
                    // them; other representation kinds are skipped.
                    for (Object obj : mset.getMRMessageSetRep()) {
                        if (obj instanceof MRMessageSetWireFormatRep) {
                            MRMessageSetWireFormatRep wireformat = (MRMessageSetWireFormatRep) obj;
                            wireformats.add(wireformat.getName());
                        }
                    }

                    MRMessageSetRep defaultRepObject = mset.getDefaultRep();
                    if (defaultRepObject instanceof MRMessageSetWireFormatRep) {
                        MRMessageSetWireFormatRep defaultRep = (MRMessageSetWireFormatRep) defaultRepObject;
                        // default rep name determines order
                        String defaultRepName = defaultRep.getName();
                        // Moves the default representation to the front. With [A, B, C] and
                        // default C: index 2, C is removed and re-added at 0, giving [C, A, B].
                        // With default A: index 0, nothing changes. With default D, which is
                        // absent: index -1, D is added in front, giving [D, A, B, C].
                        int index = wireformats.indexOf(defaultRepName);
                        // remove if already exists
                        if (index > 0) {
                            wireformats.remove(index);
                        }
                        // always add at front of list if not already first
                        if (index != 0) {
                            wireformats.add(0, defaultRepName);
                        }
                    }

                    String[] wireformatsArray = new String[wireformats.size()];
                    wireformats.toArray(wireformatsArray);
                    row.setColumnValue(msetTable.MRM_WIREFORMATS_COLUMN, wireformatsArray);

                    // absolute uri for the message set
                    row.setColumnValue(msetTable.OBJ_ABSOLUTE_URI_COLUMN, msetUri);

                    // parserName - remove the version portion if its present
                    List parserNames = new ArrayList();
                    for (Object obj : mset.getOtherSupportedDomains()) {
                        if (obj instanceof MRMessageSetDomain) {
                            MRMessageSetDomain ps = (MRMessageSetDomain) obj;
                            String domainName = ps.getParserDomain();
                            // Each domain name is cut at its first space, or at its first '(' when
                            // there is no space: "ABC 2" and "ABC(2)" both become "ABC". A name
                            // with neither is kept whole.
                            int index = domainName.indexOf(' ');
                            if (index == -1)
                                index = domainName.indexOf('(');
                            if (index > -1)
                                domainName = domainName.substring(0, index);
                            parserNames.add(domainName);
                        }
                    }
                    // Add the message set's own parser domain at index 0
                    parserNames.add(0, mset.getParserDomain());

                    String[] namesArray = new String[parserNames.size()];
                    parserNames.toArray(namesArray);
                    row.setColumnValue(msetTable.PARSER_NAME_COLUMN, namesArray);

                    // Add projectname
                    String projectName = uri.segment(uri.segmentCount() - 3);
                    row.setColumnValue(msetTable.PROJECT_NAME_COLUMN, projectName);

                    msetTable.insert(row);

                    // Only the first MRMessageSet in the resource gets a row.
                    break;
                }
            }
        }
    }

    // List of compiled files.  
    private final List<IResource> _files = new ArrayList<IResource>();

    // Shared ResourceSet
    ResourceSet _rset;

    /**
     * Name of the top-level folder found in buildStart, or null when none holds messageSet.mset.
     * In the null case isBuildable rejects every .mxsd file.
     */
    String _msetName;

    /**
     * One adapter instance is passed to every MxsdProcessor this builder creates.
     */
    final MXSDPublicGlobalSymbolsAdapter _msetComposer = new MXSDPublicGlobalSymbolsAdapter();

    /**
     * All five tables come from the plugin's one schema, which is committed in buildEnd and clean.
     */
    private final MSetCacheSchema schema = XSIModelPlugin.getDefault().getMSetCacheSchema();
    final XsdFeatureTable featureTable = schema.getMxsdFeatureTable();
    final XsdTypeTable typeTable = schema.getMxsdTypeTable();
    final XsdModelGroupTable modelGroupTable = schema.getMxsdModelGroupTable();
    final AllXsdFeatureTable allFeatureTable = schema.getAllMxsdFeatureTable();
    private final MessageSetsTable msetTable = schema.getMessageSetsTable();

    public static final String BUILDER_ID = "com.ibm.etools.mft.builder.xsi.MSetProjectBuilder"; //$NON-NLS-1$

    /**
     * Resets the per-build fields before committing, so the next build starts from a fresh
     * buildStart.
     */
    @Override
    protected void buildEnd(IProgressMonitor monitor) throws CoreException
    {
        super.buildEnd(monitor);
        // Cleanup
        _rset = null;
        _files.clear();
        _msetName = null;
        schema.commit();
    }

    @Override
    protected void buildStart(IProgressMonitor monitor) throws CoreException
    {
        // Only the project's direct members are searched. The first folder containing
        // messageSet.mset wins, its name becomes _msetName, and the URI converter is rooted at
        // that folder.
        super.buildStart(monitor);
        // Create a shared ResourceSet
        _rset = new URIResourceSet();
        IProject project = getProject();
        try {
            IResource[] resources = project.members();
            for (int i = 0; i < resources.length; i++) {
                IResource resource = resources[i];
                if (resource.getType() == IResource.FOLDER) {
                    IFolder folder = (IFolder) resource;
                    IResource msetMember = folder.findMember("messageSet.mset"); //$NON-NLS-1$
                    if (msetMember != null) {
                        _msetName = resource.getName();
                        _rset.setURIConverter(new PluggableURIConverter(resource));
                        // Returning here stops the search after the first match, so a second
                        // message set folder in the same project is ignored.
                        return;
                    }
                }
            }
        } catch (CoreException e) {
            // Ignore
        }
    }

    @Override
    protected void clearTablesOnFullBuild(IProgressMonitor monitor)
    {
        super.clearTablesOnFullBuild(monitor);
        // Removes every row belonging to this project from all five tables. The same select
        // operation is reused by switching its URI column for each table.
        ProjectSelectOperation op = new ProjectSelectOperation(getProject().getName(), featureTable.OBJ_ABSOLUTE_URI_COLUMN);

        featureTable.deleteRows(op);

        op.setAbsUriColumn(typeTable.OBJ_ABSOLUTE_URI_COLUMN);
        typeTable.deleteRows(op);

        op.setAbsUriColumn(msetTable.OBJ_ABSOLUTE_URI_COLUMN);
        msetTable.deleteRows(op);

        op.setAbsUriColumn(modelGroupTable.OBJ_ABSOLUTE_URI_COLUMN);
        modelGroupTable.deleteRows(op);

        // allFeatureTable gets a fresh operation built with its own column.
        op = new ProjectSelectOperation(getProject().getName(), allFeatureTable.OBJ_ABSOLUTE_URI_COLUMN);

        allFeatureTable.deleteRows(op);
    }

    public String getBuilderId()
    {
        return BUILDER_ID;
    }

    /**
     * A messageSet.mset file qualifies in any folder. An .mxsd file qualifies only below the
     * message set folder: MySet/sub/a.mxsd has 3 segments starting with MySet, so it is buildable,
     * while a.mxsd at the project root has 1 segment and is not.
     */
    public boolean isBuildable(IFile file)
    {
        if ("messageSet.mset".equals(file.getName())) //$NON-NLS-1$
            return true;

        String extension = file.getFileExtension();
        if (extension != null && "mxsd".equals(extension)) { //$NON-NLS-1$
            IPath path = file.getProjectRelativePath();
            if (path.segmentCount() > 1 && path.segment(0).equals(_msetName))
                return true;
        }

        return false;
    }

    public boolean isPassive()
    {
        return true;
    }

    protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException
    {
        // Both processors run for one file. An InvalidSchemaException from MxsdProcessor skips
        // AllMxsdProcessor for that file, and the build goes on with the next file.
        if ("mxsd".equals(file.getFileExtension())) { //$NON-NLS-1$
            try {
                // Build the MXSD
                MxsdProcessor processor = new MxsdProcessor(file, _rset, _msetName, _msetComposer);
                boolean isValidXSD = processor.buildXSD(monitor);
                if (isValidXSD)
                    _files.add(file);
                AllMxsdProcessor allMxsdProcessor = new AllMxsdProcessor(file, _rset, _msetName);

                // build the full MXSD feature table
                allMxsdProcessor.buildXSD(monitor);
            } catch (InvalidSchemaException e) {
                // Ignore
            }

            return;
        } else if ("messageSet.mset".equals(file.getName())) { //$NON-NLS-1$
            // After the .mset row is rebuilt, the .mxsd files in the same folder that the delta
            // did not touch are processed too. The files the delta did touch are left out of this
            // pass.
            new MSetProcessor(file).buildMSetFile(monitor);
            // Process the .mxsd files of this .mset that are not part of the current delta
            IResourceDelta delta = getDelta(getProject());
            // With no delta, only the .mset row is rebuilt and no .mxsd files are rescanned.
            if (delta != null) {
                FindMxsdDeltaVisitor deltaVisitor = new FindMxsdDeltaVisitor();
                delta.accept(deltaVisitor);
                FindMxsdResourceVisitor resourceVisitor = new FindMxsdResourceVisitor();
                file.getParent().accept(resourceVisitor);
                // Set difference: schema files under the folder minus those named in the delta.
                resourceVisitor.mxsdFiles.removeAll(deltaVisitor.deltaMxsdFiles);
                // The resource visitor added only non-container resources, which are treated as
                // IFile here. Each recursive call takes the .mxsd branch, so the recursion goes
                // only one level deep.
                for (IFile f : (Set<IFile>) (Set) resourceVisitor.mxsdFiles)
                    processAddedFile(f, monitor);
            }
            return;
        }
    }

    protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException
    {
        if ("mxsd".equals(file.getFileExtension())) { //$NON-NLS-1$
            // Rebuild the MXSD

            try {
                // Same steps as for an added .mxsd file, including skipping the all-feature pass
                // when the schema is invalid.
                MxsdProcessor processor = new MxsdProcessor(file, _rset, _msetName, _msetComposer);

                boolean isValidXSD = processor.buildXSD(monitor);
                if (isValidXSD)
                    _files.add(file);

                // rebuild the full XSD feature table
                AllMxsdProcessor allFeatureBuilder = new AllMxsdProcessor(file, _rset, _msetName);
                allFeatureBuilder.buildXSD(monitor);
            } catch (InvalidSchemaException e) {
            }
            return;
        } else if ("messageSet.mset".equals(file.getName())) { //$NON-NLS-1$
            // Unlike an added .mset file, a changed one only rebuilds its own row and does not
            // rescan the folder's .mxsd files.
            new MSetProcessor(file).buildMSetFile(monitor);
            return;
        }
    }

    protected void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException
    {
        // A removed .mset file deletes, from all five tables, every row whose message set name
        // matches the parent folder's name.
        if ("messageSet.mset".equals(file.getName())) { //$NON-NLS-1$
            // Delete the rows for the removed message set
            String messageSetName = file.getParent().getName();
            String[] cond1 = new String[] { "XsiTables.MessageSetNameColumn" }; //$NON-NLS-1$

            String[] prev1 = new String[] { messageSetName };
            msetTable.delete(cond1, prev1);

            featureTable.delete(cond1, prev1);

            typeTable.delete(cond1, prev1);

            modelGroupTable.delete(cond1, prev1);

            allFeatureTable.delete(cond1, prev1);
        } else if ("mxsd".equals(file.getFileExtension())) { //$NON-NLS-1$            
            // Get the row keyed on the XSD URI
            String[] cond1 = new String[] { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
            // A removed .mxsd file is matched by its absolute URI across the four schema tables;
            // the message sets row is left in place.
            String URI = PlatformProtocol.createForResource(file);
            String[] prev1 = new String[] { URI };

            // delete this row from mxsdFeatureTable
            featureTable.delete(cond1, prev1);

            typeTable.delete(cond1, prev1);

            modelGroupTable.delete(cond1, prev1);

            allFeatureTable.delete(cond1, prev1);
        }
    }

    /**
     * Commits the schema after the inherited clean, so the cleared tables are written in the same
     * way as after a build.
     */
    @Override
    protected void clean(IProgressMonitor monitor) throws CoreException
    {
        super.clean(monitor);
        schema.commit();
    }
}
