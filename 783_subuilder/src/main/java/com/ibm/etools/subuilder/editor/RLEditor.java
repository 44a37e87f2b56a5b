/*
 * Provides a multi-page editor base for a database routine model, opened either from a workspace
 * file or from a RoutineInput. For a file input, init loads the routine from an EMF resource,
 * records whether it is a Java or SQL routine, may rewrite or clear the stored Java source file
 * name, and asks the component manager to fetch the source when needed. A RoutineInput opens
 * read-only. Model edits go through executeCommand onto the editing domain built in the
 * constructor, and the action bar contributor listens to that domain's command stack. For
 * file-based Java routines, setFocus and createSourcePage set up the project build paths and flag
 * other open routine editors to set up theirs again.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.cm.util.SQLAttribute;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateInputProvider;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCommandStack;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBSetCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBValidateEditListener;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.sqlmodel.ISQLModelRenameListener;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.WorkbenchPart;

public abstract class RLEditor extends MultiPageEditorPart
                               implements IEditingDomainProvider, ResourceStateInputProvider, IResourceChangeListener, ISQLModelRenameListener
{
	protected IFile iFile;
	protected Resource iResource;
	/**
	 * Set at the end of init from the input file's modification stamp.
	 */
	protected long synchronizationStamp;
	protected RDBValidateEditListener validateEditListener   = null;
	protected boolean iEditorChanging                        = false;
	private RLEditorEditingDomain iEditingDomain;
	private RLEditorActionBarContributor iActionBarContributor;
	protected boolean isReadOnly                   = false;
	protected boolean bRoutineInProject            = true;
	protected boolean bJavaRoutine                 = false;
    protected boolean bSQLRoutine                  = false;
    protected boolean isUNOV8                      = false;
    protected RLRoutine routine;
    protected RLDBConnection connection            = null;
    
    /**
     * Stays -1 until init asks the utility singleton for the connection's OS value, and it also
     * stays -1 when init returns early because DB2 is missing.
     */
    protected int os                               = -1;
    
    /**
     * Holds resources already opened for write; addModifiedDocument keeps one entry per resource.
     */
    EList modifiedDocuments = new BasicEList();
	protected RLRoutineGeneralTab generalTab = null;
	RoutineEditor ddlEditor                        = null;
	protected int sourcePageIndex = -1;
	protected boolean reloadFlag = false;

	protected CompilationUnitEditor javaSourceEditor;
	protected RLRoutineEditorContentOutlinePage fOutlinePage = null;
	protected RLRoutineParametersTab paramsTab = null;
	/**
	 * Set by init when the stored Java source file name was replaced or cleared, which also forces
	 * the source to be fetched.
	 */
	protected boolean bFileNameChanged             = false;
	/**
	 * True once init has dispatched EDIT_OBJECT to fetch the routine's source.
	 */
	protected boolean bGetSource                   = false;
	protected boolean bDB2Installed                = true;
	/**
	 * Starts true. setupJavaProject clears it only when configuration succeeds, and dispose and
	 * setConfigureClassPath set it back to true.
	 */
	protected boolean bNeedToConfigureBuildPaths   = true;
	/**
	 * The hash code recorded in init, which setupJavaProject uses to skip this editor while
	 * scanning the open editors.
	 */
	protected int thisHashCode;
	/**
	 * The Java source file name from the first source entry, read before init may replace or clear
	 * it.
	 */
	private String sourceFileName                  = null;
    Throwable thr                                  = null;
    /**
     * The error and plain message kinds share the value 1.
     */
    public static int MSGBOX_ERROR_MESSAGE         = 1;
    public static int MSGBOX_INFORMATION_MESSAGE   = 2;
    public static int MSGBOX_WARNING_MESSAGE       = 8;
    public static int MSGBOX_QUESTION_MESSAGE      = 4;
    public static int MSGBOX_PLAIN_MESSAGE         = 1;

/**
 * Builds the editing domain from a fresh RDB command stack and schema item provider factory, and
 * points the domain back at this editor so commands can reach it.
 */
public RLEditor()
{
 	super();
 	// The workspace listener is registered here, before init runs, and dispose removes it.
 	SUBuilderPlugin.getWorkspace().addResourceChangeListener(this);
 	RDBCommandStack stack =  new RDBCommandStack();
 	RDBSchemaItemProviderAdapterFactory factory = new RDBSchemaItemProviderAdapterFactory();

 	iEditingDomain = new RLEditorEditingDomain(factory, stack);
 	iEditingDomain.setEditor( (RLEditor) this);
	
}
/**
 * This is the method called during startup to initialize
 *  this editor with the site and editor input used to configure it.
 * Extending <code>init</code> must call 
 * <code>setSite</code> and <code>setInput</code> with the site and editor input
 * and should do any additional initialization required to configure the editor. 
 * If the initialization cannot be completed successfully, 
 * this method should throw <code>PartInitException</code>.
 *
 * @param site the editor site
 * @param input the editor input 
 */
public void init(IEditorSite site, IEditorInput input)
	throws PartInitException
{
	// super.init stores the site and input before anything below reads getEditorInput or getSite.
	super.init(site, input);
	
	thisHashCode = hashCode();
	
	if (input instanceof IFileEditorInput)
	{
		iFile = ((IFileEditorInput)input).getFile();
		// A file that the RSC utility refuses to load stops init with a PartInitException whose
		// message names the file.
		if (!RSCCoreUIUtil.okToLoadRDBDoc(getInputFile())) {
			String displayMessage = TString.change(SUBuilderPlugin.getString("INVALID_EDIT_LOCATION_UI_"), "%1", iFile.getName());
			throw new PartInitException(displayMessage);
		}
		// The workspace full path in OS form with its leading separator dropped, so "/P/r.xmi"
		// becomes "P/r.xmi" where '/' is the separator.
		String uriString =  ((IFileEditorInput)input).getFile().getFullPath().toOSString().substring(1);
	    try
	    {
                        // create our resource which spans the native DataStore doc.
                        iResource = SUBuilderPlugin.getPlugin().getResourceSet().createResource(URI.createURI(uriString));
            // load the doc
		    iResource.load(null);
		    
		    // get the RoutineModel
		    routine = (RLRoutine) EcoreUtil.getObjectByType(iResource.getContents(), ((EPackage)SUBuilderPlugin.getPlugin().getRLogicPackage()).getEClassifier("RLRoutine"));
		    
		    // set editor's title
		    setTitle(routine.getName());
		    
			// Without DB2, init returns right after setting the title. The language flags, source
			// fetch, connection, os, synchronization stamp and rename registration are all
			// skipped.
			if (!SUBuilderPlugin.isDB2Installed(true)) {
			    bDB2Installed = false;    
				return;
			} 
			bDB2Installed = true;            	               

		    // is routine for a java or sql routine? If yes, then get the source if it is not in the work space
		    bJavaRoutine = isJava(routine);
		    bSQLRoutine = isSQL(routine);	        

			// set the filename to null if it is located at a path where it cannot be edited
			if (routine.getLanguage().equalsIgnoreCase("Java"))
			{
				// Reads the first source entry, so a Java routine must have at least one source.
				sourceFileName = ((RLSource)routine.getSource().get(0)).getFileName();
				if (((RLSource)routine.getSource().get(0)).getFileName()!=null && sourceFileName!=null)
				{
					// A source file inside the plugin location has its name cleared and is marked
					// as changed, which makes init fetch the source again below.
					if (new SUBuilderUtilityImpl().isJavaSourceInPluginLocation(sourceFileName))
					{
						((RLSource)routine.getSource().get(0)).setFileName(null);
						bFileNameChanged = true;
					}
					else
					{
						String javafilename = sourceFileName;
						// A name that maps to no workspace file is rebuilt relative to the
						// routine's project. For example, "C:\old\MyProj\src\Foo.java" with
						// project MyProj finds the name at 7 and the next separator at 13, which
						// gives the member "src\Foo.java".
						if (ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(sourceFileName)) == null)
						{
							IProject proj = SUBuilderUtilityImpl.getRoutineProject(routine);
							int stringIndexOf_Separator = javafilename.lastIndexOf(File.separator);
							javafilename.substring(stringIndexOf_Separator+1);
							// This is the first occurrence of the project name anywhere in the
							// path. If the name is absent, the source file name is cleared.
							int stringIndexOf_projName = javafilename.indexOf(proj.getName());
							if (stringIndexOf_projName > -1)
							{
								int stringIndexOf_projName2 = javafilename.indexOf(File.separator, stringIndexOf_projName);
								// When no separator follows the project name, the file name is
								// left as it is and bFileNameChanged stays false.
								if (stringIndexOf_projName2 > -1)
								{
									IResource rrcr = ((IContainer)proj).findMember(javafilename.substring(stringIndexOf_projName2+1));
									if (rrcr != null)
									{
										// When the member exists, the name becomes the project's
										// file-system location plus the project-relative part.
										// When it does not exist, the name is cleared.
										String sourceLocation = proj.getLocation().toOSString()+ File.separator;
										String sourceFilename = javafilename.substring(stringIndexOf_projName2+1);
										String fixedSourceFileName = sourceLocation + sourceFilename;
										((RLSource)routine.getSource().get(0)).setFileName(fixedSourceFileName);
										bFileNameChanged = true;
									}
									else
									{
										((RLSource)routine.getSource().get(0)).setFileName(null);
										bFileNameChanged = true;
									}
								}							
							}
							else
							{
								((RLSource)routine.getSource().get(0)).setFileName(null);							
								bFileNameChanged = true;
							}
						}
					}
				}
			}

	        // Opens a database connection through the utility when the database has none and the
	        // source is about to be fetched.
	        RLDBConnection con_cxt = routine.getSchema().getDatabase().getRlCon();
	        if ( (con_cxt == null || con_cxt.getRDBConnection() == null) && (SUBuilderUtilityImpl.needToGetSource(routine) || bFileNameChanged))
	            SUBuilderUtilityImpl.getRDBConnection(null, routine.getSchema().getDatabase());

	        // get source if necessary
		    if (SUBuilderUtilityImpl.needToGetSource(routine) || bFileNameChanged)
		    {
		        // Stores this editor's settings on the shared EditMgr instance, which must be a
		        // SUBuilderEditMgr, before EDIT_OBJECT is dispatched for the routine.
		        bGetSource = true;
		        ((SUBuilderEditMgr)EditMgr.getInstance()).setRoutineInProject(true);
		        ((SUBuilderEditMgr)EditMgr.getInstance()).setEditorID("com.ibm.etools.subuilder.editor.RLRoutineEditor");
		        ((SUBuilderEditMgr)EditMgr.getInstance()).setWorkbenchPage(getSite().getPage());
		        ((SUBuilderEditMgr)EditMgr.getInstance()).setFileNameChanged(bFileNameChanged);
		        ComponentMgr.getInstance().processAction("EDIT_OBJECT", routine);
		    }
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
			// Any failure while loading or setting up becomes a PartInitException carrying the
			// DBDOCLOAD_EXC_ text, with %1 replaced by the exception message. A null result
			// becomes an empty message.
			String displayMsg = TString.change(SUBuilderPlugin.getString("DBDOCLOAD_EXC_"), "%1", e.getMessage());
			if (displayMsg == null) {
				displayMsg = "";
			}
			throw new PartInitException(displayMsg);
	    }
	    // Reached only after a successful file load. It opens the routine's resource for write and
	    // tracks it.
	    addModifiedDocument(((EObject)routine).eResource());
	}
	else if (input instanceof RoutineInput)
	{
		// The validate-edit listener is created only for RoutineInput. For file inputs it stays
		// null, and the catch in pageChange absorbs the failed call.
		validateEditListener = new RDBValidateEditListener(this, new ResourceStateValidatorImpl(this));
		routine = ((RoutineInput) input).getRoutine();
		setTitle(routine.getName());
		
		bJavaRoutine = isJava(routine);
	    bSQLRoutine  = isSQL(routine);
	    
		if (bJavaRoutine)
		{
			String javaSourceFile = ((RLSource)routine.getSource().get(0)).getFileName();
			if (((RLSource)routine.getSource().get(0)).getFileName()!=null && javaSourceFile==null) {}

		}
	    // A routine opened from a RoutineInput is read-only.
	    setReadOnly(true);
	}
	else
	{
		// This is an unknown input type, so we cannot initialize from it
		String msg1 = SUBuilderPlugin.getString("EDITOR_OPEN_ERROR_");
		// Fills %1 with the input's name and %2 with an empty string.
		String displayMessage = TString.change(msg1, "%1", input.getName()); 
        String msg2 = "";
		displayMessage = TString.change(displayMessage, "%2", msg2);
		throw new PartInitException(displayMessage);
	}

    // Runs for both accepted input kinds and derives os and the UNO V8 flag from the database
    // connection.
    connection = routine.getSchema().getDatabase().getRlCon();
    SUBuilderUtilityImpl su = (SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance();
    os = su.getOs(connection);
	isUNOV8 = su.isUNOV8(connection);
    
	// The stamp and the rename registration are both keyed by iFile, which only a file input sets.
	this.synchronizationStamp = WorkbenchResourceHelper.computeModificationStamp(iFile);
	SQLModelRenameHelper.instance().register(this, iFile);
}
public void dispose()
{
	// Clears the build-path flag, listener, contributor link and editing domain after the
	// superclass disposes its pages.
	super.dispose();
	bNeedToConfigureBuildPaths = true;
	SUBuilderPlugin.getWorkspace().removeResourceChangeListener(this);

	validateEditListener = null;
	if (iActionBarContributor != null)
		iActionBarContributor.setActiveEditor(null);
	iEditingDomain = null;
}
/**
 * This editor never reports itself as dirty.
 * @return boolean
 */
public boolean isDirty() {
	return false;
}
/**
 * Adds only resources that are loaded and not already listed, and calls accessForWrite once per
 * addition. The cast requires a ReferencedXMIResourceImpl.
 */
protected void addModifiedDocument(Resource obj)
{
	if (!modifiedDocuments.contains(obj) && obj.isLoaded()) {
			modifiedDocuments.add(obj);
			((ReferencedXMIResourceImpl)obj).accessForWrite();
	}
}
/**
 *@see IWorkbenchPart
 */
public void updateDirtyStatus() {
	// Fires PROP_DIRTY so that listeners query isDirty again.
	firePropertyChange(PROP_DIRTY);
}
public IFile getInputFile() {
	return iFile;
}
/**
 * Adds an action bar contributor if not already set.
 * This method is called by the Action Bar Contributor
 * when this editor becomes its active editor.
 * @param anActionBarContributor com.ibm.etools.subuilder.editor.RLEditorActionBarContributor
 */
public void addActionBarContributor(RLEditorActionBarContributor anActionBarContributor) {
	// Keeps the first contributor and ignores later ones until removeActionBarContributor clears
	// the slot. The contributor removes itself before it adds itself to another editor.
	if (iActionBarContributor == null) {
		iActionBarContributor = anActionBarContributor;
	}
}
/**
 * Removes an action bar contributor.
 * This method is called by the Action Bar Contributor
 * when this editor stops being its active editor.
 */
public void removeActionBarContributor() {
	iActionBarContributor = null;
}
/**
 * Returns the editing domain for this editor
 * @return com.ibm.etools.subuilder.editor.RLEditorEditingDomain
 */
public EditingDomain getEditingDomain() {
	return iEditingDomain;
}
/**
 *@see ResourceStateInputProvider
 */
public void cacheNonResourceValidateState(List files) {
}
/**
 *@see ResourceStateInputProvider
 */
public List getNonResourceFiles() {
	return Collections.EMPTY_LIST;
}
/**
 *@see ResourceStateInputProvider
 */
public List getNonResourceInconsistentFiles() {
	return Collections.EMPTY_LIST;
}
/**
 * @see ResourceStateInputProvider
 */
public List getResources() {
	// A one-element list. For a RoutineInput, iResource is never assigned, so that element is
	// null.
	List resources = new ArrayList();
	resources.add(iResource);
	return resources;
}
/**
 * Getter for field 'validateEditListener'
 * @return com.ibm.etools.rsc.core.ui.edit.RDBValidateEditListener
 */
public RDBValidateEditListener getValidateEditListener() {
	return validateEditListener;	
}
public void resourceChanged(IResourceChangeEvent event)
{
}
protected IFile checkInputModified(IResourceChangeEvent event)
{
	// Otherwise searches the delta tree depth-first and returns the input file if any delta in the
	// tree refers to it, or null if none does.
	if (event.getDelta() == null) // Closed, return immediate
		return null;
	
	IResourceDelta[] children = event.getDelta().getAffectedChildren();
	return checkDelta(event.getDelta());
 }
/**
 * Checks the delta's own resource before its children, so a match at this node returns without
 * walking the subtree.
 */
protected IFile checkDelta(IResourceDelta delta)
{
	IResource resource = delta.getResource();
	if (resource == null)
		return checkDeltas(delta.getAffectedChildren());
	
	if (resource.equals(iFile))
		return (IFile)resource;
	
	return checkDeltas(delta.getAffectedChildren());
}
/**
 * Returns the input file from the first child subtree that yields it. checkDelta returns only
 * iFile or null, so a non-null result already means a match.
 */
protected IFile checkDeltas(IResourceDelta[] deltas) {
	IFile result;
	for (int i = 0; i < deltas.length; i++) {
		result = checkDelta(deltas[i]);
		if (result != null && ((IResource)result).equals(iFile))
			return result;
    }
	return null;
}
public void createPages() {
 
}
/**
 * Configures the Java project build paths for a Java routine opened from a file.
 */
public void createSourcePage() throws PartInitException
{
	if ((isJava() && (((EditorPart)this).getEditorInput() instanceof IFileEditorInput)))
	{ 
		if ( bNeedToConfigureBuildPaths ) 
		{ 
			setupJavaProject();
		}
	}
}

public void doSaveAs() {
}
public void gotoMarker(IMarker aMarker) {
}
public boolean isSaveAsAllowed() {
	return false;
}
public boolean isSaveOnCloseNeeded() {
	// Follows isDirty, so closing never prompts for a save.
	return isDirty();
}
public void editorRefresh() {

}

/**
 * Executes a set (0), add (1), remove (2) or list add (3) command on the editing domain.
 */
public void executeCommand(String label, Object owner, Object feature, Object value, int action)
{
	// A null feature does nothing for any action.
	if (feature == null)
	  return;
	switch(action){

		case 0: {
			// Set and add go straight to the domain with the label. Remove and list add wrap their
			// command in a labelled compound command.
			OverrideableCommand setCmd = (OverrideableCommand) RDBSetCommand.RDBcreate(iEditingDomain, owner, feature, value);
			iEditingDomain.execute(label, setCmd);
			break;
		}
		case 1: { // insert
			OverrideableCommand addCmd = (OverrideableCommand) AddCommand.create(iEditingDomain, owner, feature, value);
			iEditingDomain.execute(label, addCmd);
			break;
		}
		case 2: {
			RDBCompoundCommand cmpCmd = new RDBCompoundCommand(iEditingDomain, label);
			// Any other value type, or an action outside 0 to 3, executes nothing.
			if (value instanceof ArrayList) {
				OverrideableCommand delCmd = (OverrideableCommand) RemoveCommand.create(iEditingDomain, owner, feature, value);
				cmpCmd.append(delCmd);
			}
			else if (value instanceof Vector) {
				// A Vector is copied element by element into an ArrayList. For example, action 2
				// with [a, b] builds a RemoveCommand for [a, b] and executes it inside the
				// compound command.
				ArrayList aList = new ArrayList();
				for (int i=0; i<((Vector)value).size(); i++) {
					aList.add(((Vector)value).get(i));
				}
				OverrideableCommand delCmd = (OverrideableCommand) RemoveCommand.create(iEditingDomain, owner, feature, aList);
				cmpCmd.append(delCmd);
			}
			else
				break;

			iEditingDomain.execute(cmpCmd);
			break;
		}
		case 3: {
			RDBCompoundCommand cmpCmd = new RDBCompoundCommand(iEditingDomain, label);
			if (value instanceof ArrayList) {
				OverrideableCommand insCmd = (OverrideableCommand) AddCommand.create(iEditingDomain, owner, feature, value);
				cmpCmd.append(insCmd);
			}
			else if (value instanceof Vector) {
				ArrayList aList = new ArrayList();
				for (int i=0; i<((Vector)value).size(); i++) {
					aList.add(((Vector)value).get(i));
				}
				OverrideableCommand insCmd = (OverrideableCommand) AddCommand.create(iEditingDomain, owner, feature, aList);
				cmpCmd.append(insCmd);
			}
			else
				break;

			iEditingDomain.execute(cmpCmd);
			break;
  		}
	} // switch
} // executeCommand
public void setReadOnly(boolean isREADONLY)
{
 	isReadOnly = isREADONLY;
}
public boolean isGetSource() {
	return bGetSource;
}
public boolean getReadOnly() {
	return isReadOnly;
}
public void setRoutineInProject(boolean inProjectSetting)
{
 	// true means it is in the workspace
 	bRoutineInProject = inProjectSetting;
}
public boolean isRoutineInProject() {
	// true, means that it is in the workspace
	return bRoutineInProject;
}
protected boolean isJava() {
	return bJavaRoutine;
}
protected boolean isSQL() {
    return bSQLRoutine;
}
public boolean isJava(RLRoutine theRoutine) {

    boolean result = false;
    String lang = "";
    lang = theRoutine.getLanguage();
    
	SQLAttribute sqlattr = new SQLAttribute(theRoutine);
	// The language used is attribute 3 of the SQLAttribute, which replaces the value from
	// getLanguage. "Java" and "COMPJAVA" count as Java, with case ignored.
	lang = (String)sqlattr.getAttributeValue(3);
    if ( lang.equalsIgnoreCase("Java") ||
         lang.equalsIgnoreCase("COMPJAVA") ) {
      result = true;
    }

    return result;
}
public boolean isSQL(RLRoutine theRoutine) {

    boolean result = false;
    String lang = "";
    lang = theRoutine.getLanguage();
    
	SQLAttribute sqlattr = new SQLAttribute(theRoutine);
	// Only "SQL", with case ignored, counts. A routine can therefore be neither Java nor SQL.
	lang = (String)sqlattr.getAttributeValue(3);

	if(lang.equalsIgnoreCase("SQL"))
    {
    	result = true; 
    }
    return result;
}

public void notifyRename(EObject po, String oldName) {
}
public int getOs() {
    return os;
}
public boolean isUNOV8() {
    return isUNOV8;
}
public String getLanguage() {
	return routine.getLanguage();
}
public RLRoutine getRoutine()
{
	return routine;
}
public com.ibm.etools.rlogic.RLDBConnection getRLDBConnection()
{
	return connection;
}
public void setReloadFlag(boolean rf)
{
	reloadFlag = rf;
}
public boolean getReloadFlag()
{
	return reloadFlag;
}
/**
 * This method is called when the content outline is closed.
 */
public void outlinePageClosed()
{
	if (fOutlinePage != null)
	{
	}
}
protected void setActivePage(int pageIndex)
{
	// Ignores negative indices, such as the -1 that sourcePageIndex holds before a source page
	// exists.
	if (pageIndex >= 0) {
		super.setActivePage(pageIndex);
	}
}
protected void pageChange(int newPageIndex) 
{
	try {
		// Runs the validate-edit activation check before switching pages. Any exception is ignored
		// so that the page change still happens.
		validateEditListener.getValidator().checkActivation(validateEditListener);
	}
	catch (Exception e) {
	/// do nothing
	}
	super.pageChange(newPageIndex);
}
/**
 * The kind of the active page, as the action bar contributor switches on it: 1 for the DDL page, 2 for the Java
 * source page, 0 for the form pages.
 */
public int getActivePageType()
{
	IEditorPart active = getActiveEditor();
	if (active != null && active == getDDLEditor())
		return 1;
	if (active != null && active == getJavaSourceEditor())
		return 2;
	return 0;
}

public RoutineEditor getDDLEditor()
{
	return ddlEditor;
}
public CompilationUnitEditor getJavaSourceEditor()
{
	return javaSourceEditor;
}
public RLRoutineParametersTab getParamsTabPage()
{
	return paramsTab;
}
public void setFocus()
{
	super.setFocus();
	 	// File-based Java routines that are still flagged retry build-path setup on every focus
	 	// until it succeeds.
	 	if ( (isJava()) && (((EditorPart)this).getEditorInput() instanceof IFileEditorInput))
		{ 
			if ( bNeedToConfigureBuildPaths )  
			{  
		 		setupJavaProject();
			}
		}
}
public void setConfigureClassPath(boolean configurePaths)
{
	// Marks this editor to set up its build paths at its next focus or source page creation.
	bNeedToConfigureBuildPaths = true;
}
/**
 * Configures the Java project for this routine and asks all other open
 * routine editors to reconfigure their class paths.
 */
protected void setupJavaProject() 
{
// A successful configuration clears the flag for this editor. A failure, or any non-file input,
// leaves it set.
if (((EditorPart)this).getEditorInput() instanceof IFileEditorInput)
	bNeedToConfigureBuildPaths = !(new BuildPaths(routine).configureJavaProject());
else 
	bNeedToConfigureBuildPaths = true;
	IEditorReference[] editorRefList = ((WorkbenchPart)this).getSite().getPage().getEditorReferences();

	for (int i = 0; i < editorRefList.length; ++i) { // FOR EACH EditorReference
		IEditorReference editorRef = editorRefList[i];
		Object editorInput = null;
		if (editorRef != null)
		{
			// getEditor(false) skips editors that have not been restored yet, so only live
			// RLEditor parts are flagged.
			IEditorPart editorPart = (IEditorPart)editorRef.getEditor(false);
			// Editors are matched against the hash code recorded in init, so every open routine
			// editor except this one is told to reconfigure.
			if ( editorPart != null && editorPart.hashCode() != thisHashCode && editorPart instanceof RLEditor)		{
				String another_projPath = "";
				if (editorPart.getEditorInput() instanceof IFileEditorInput)
					another_projPath = ((IFileEditorInput)editorPart.getEditorInput()).getFile().getFullPath().toString();
				else
					another_projPath = editorPart.getEditorInput().getName();				
				((RLEditor)editorPart).setConfigureClassPath(true);
			}
		}
	}
	
}
}
