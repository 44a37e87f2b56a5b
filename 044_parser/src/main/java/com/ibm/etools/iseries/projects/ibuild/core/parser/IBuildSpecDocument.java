/*
 * Parses an .ibuild XML build specification into an EMF BuildSpec model held inside an
 * ApplicationModel, and keeps the XML DOM in step with later model edits. Construction runs init,
 * which creates the models, parses the file into a DOM and walks it: tasks and proxy tasks first,
 * then targets with their inputs, resources, references, variables and output, then project
 * variables and project references. Every model object created is recorded in artifactToNodeTable
 * against its DOM element, and task and target reference relations are collected in sets and
 * resolved only once the whole spec exists. As an EMF change listener, notifyChanged turns ADD,
 * REMOVE, MOVE and SET notifications into DOM edits using that table, and writeToFile serializes
 * the DOM. validateDocument fills errorTable with non-OK statuses, raising a generic child-error
 * status on each parent of a failing element.
 */
package com.ibm.etools.iseries.projects.ibuild.core.parser;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreActivator;
import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.core.edit.ProxyBuildElementManager;
import com.ibm.etools.iseries.projects.ibuild.core.util.BuildSpecUtil;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecModelFactory;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecModelPackage;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IFSResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IInputResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.MemberResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ObjectResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Output;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProcessCommand;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProjectReference;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TargetReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TaskReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Variable;
import com.ibm.etools.iseries.projects.ibuild.model.validation.BuildSpecValidationStatus;
import com.ibm.etools.iseries.projects.ibuild.model.validation.BuildSpecValidator;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * An IBuildSpecDocument represents an abstraction layer over the build
 * specification DOM structure. It merges and organizes information contained in
 * the DOM structure into a BuildSpec object. Conversely, it is able to merge
 * model change events with the underlying DOM structure.
 */
public class IBuildSpecDocument implements INotifyChangedListener {

    // element tags
    public static String TAGNAME_PROJECT = "project"; //$NON-NLS-1$
    /**
     * These tag names are matched against getNodeName during parsing and used to create elements
     * when mirroring model changes, so a renamed tag must change both directions at once; they are
     * static fields shared by every instance.
     */
    public static String TAGNAME_TARGETS = "targets"; //$NON-NLS-1$
    public static String TAGNAME_TARGET = "target"; //$NON-NLS-1$
    public static String TAGNAME_INPUTS = "inputs"; //$NON-NLS-1$
    public static String TAGNAME_INPUT = "input"; //$NON-NLS-1$
    public static String TAGNAME_TASKS = "tasks"; //$NON-NLS-1$
    public static String TAGNAME_TASK = "task"; //$NON-NLS-1$
    public static String TAGNAME_TASKREF = "taskref"; //$NON-NLS-1$
    public static String TAGNAME_TASKREFS = "taskrefs"; //$NON-NLS-1$
    public static String TAGNAME_TARGETREF = "targetref"; //$NON-NLS-1$
    public static String TAGNAME_TARGETREFS = "targetrefs"; //$NON-NLS-1$
    public static String TAGNAME_INCLUDE = "include"; //$NON-NLS-1$
    public static String TAGNAME_EXCLUDE = "exclude"; //$NON-NLS-1$
    public static String TAGNAME_OBJECTS = "objects"; //$NON-NLS-1$
    public static String TAGNAME_PATHS = "paths"; //$NON-NLS-1$
    public static String TAGNAME_MEMBERS = "members"; //$NON-NLS-1$
    public static String TAGNAME_IFS = "ifs"; //$NON-NLS-1$
    public static String TAGNAME_PROCESS = "process"; //$NON-NLS-1$
    public static String TAGNAME_CREATE = "create"; //$NON-NLS-1$
    public static String TAGNAME_CHANGE = "change"; //$NON-NLS-1$
    public static String TAGNAME_COMMAND = "command"; //$NON-NLS-1$
    public static String TAGNAME_VARIABLES = "variables"; //$NON-NLS-1$
    public static String TAGNAME_VARIABLE = "variable"; //$NON-NLS-1$
    public static String TAGNAME_OUTPUTOBJECT = "outputObject"; //$NON-NLS-1$
    public static String TAGNAME_PROJECTREFERENCES = "projectreferences"; //$NON-NLS-1$
    public static String TAGNAME_PROJECTREF = "projectref"; //$NON-NLS-1$
    public static String TAGNAME_OUTPUT = "output"; //$NON-NLS-1$
    public static String TAGNAME_PROXYTASK = "proxyTask"; //$NON-NLS-1$
    
    // attribute names
    public static String ATTRNAME_ID = "id"; //$NON-NLS-1$
    /**
     * Attributes are read with getAttribute, which returns an empty string for a missing
     * attribute, so a model field parsed from an absent attribute holds an empty string rather
     * than null.
     */
    public static String ATTRNAME_PROJECT = "project"; //$NON-NLS-1$
    public static String ATTRNAME_COMPONENT = "component"; //$NON-NLS-1$
    public static String ATTRNAME_REFID = "refid"; //$NON-NLS-1$
    public static String ATTRNAME_CURLIB = "curlib"; //$NON-NLS-1$
    public static String ATTRNAME_USRLIBL = "usrlibl"; //$NON-NLS-1$
    public static String ATTRNAME_TYPE = "type"; //$NON-NLS-1$
    public static String ATTRNAME_ATTRIBUTE = "attribute"; //$NON-NLS-1$
    public static String ATTRNAME_NAME = "name"; //$NON-NLS-1$
    public static String ATTRNAME_PATH = "path"; //$NON-NLS-1$
    public static String ATTRNAME_FILE = "file"; //$NON-NLS-1$
    public static String ATTRNAME_LIBRARY = "library"; //$NON-NLS-1$
    public static String ATTRNAME_DESCRIPTION = "description"; //$NON-NLS-1$
    public static String ATTRNAME_RUN = "run"; //$NON-NLS-1$
    public static String ATTRNAME_CHECKOBJECT = "checkObject"; //$NON-NLS-1$
    public static String ATTRNAME_LABEL = "label"; //$NON-NLS-1$
    public static String ATTRNAME_COMMANDSTRING = "commandString"; //$NON-NLS-1$
    public static String ATTRNAME_EXISTS = "exists"; //$NON-NLS-1$
    public static String ATTRNAME_VALUE = "value"; //$NON-NLS-1$
    public static String ATTRNAME_FORMAT = "format"; //$NON-NLS-1$
    public static String ATTRNAME_DEPLOYABLE = "deployable"; //$NON-NLS-1$
    public static String ATTRNAME_INHERITS = "inherits"; //$NON-NLS-1$
    public static String ATTRNAME_STATE = "state"; //$NON-NLS-1$
    public static String ATTRNAME_PROJECTREFID = "projectRefID"; //$NON-NLS-1$
    /**
     * Substituted for null model values when writing attributes and for null ids or locations when
     * resolving task references, so null and blank are treated alike.
     */
    private static String EMPTY_STRING = ""; //$NON-NLS-1$
    private static String TRUE = "true"; //$NON-NLS-1$
    private static String FALSE = "false"; //$NON-NLS-1$

    // the application and build specification models
    private BuildSpec buildSpec; // the underlying build spec model
    /**
     * Owns the build spec as an artifact and holds every task and target reference relation in its
     * relationships list; BuildSpecUtil searches that list by source target during validation and
     * when a new target is mirrored into the DOM.
     */
    private ApplicationModel appModel; // the app model

	// the build spec DOM doc
    private String buildSpecUri = null;
    /**
     * When set, parse reads the XML from this storage's contents stream and ignores the URI.
     */
    private IStorage storage = null;
    /**
     * parse reads a file only while this is null, so a DOM supplied to the constructor or left by
     * an earlier parse is reused; it is reset to null whenever parsing fails.
     */
    private Document doc; // the build spec DOM document
    
    // the IProject associated with this doc
	private IProject project; 
	
	// the handler used to manage proxy elements
	private ProxyBuildElementManager proxyBuildElementManager = null;

    // the set of target and task references that will be resolved after parsing
    private HashSet<TargetReferenceRelation> targetReferenceRelations;
    /**
     * Both sets are recreated at the start of parse, filled by createTaskReference and
     * createTargetReference while targets are built, used by the resolve methods at the end of
     * parse and then cleared, so they only hold relations during a parse.
     */
    private HashSet<TaskReferenceRelation> taskReferenceRelations;

    // error status
    private IStatus errorStatus = Status.OK_STATUS;
    
    // mapping of model artifacts to DOM nodes
    private Hashtable<Object, Object> artifactToNodeTable = new Hashtable<Object, Object>();
    
    // the elements with validation error info off of which the error table is maintained
    private Hashtable<Object, BuildSpecValidationStatus> errorTable = new Hashtable<Object, BuildSpecValidationStatus>();

    // the object that provides the validation service provider methods
    private BuildSpecValidator validator;
    
    // indicates whether validation is enabled
    private boolean enableValidation = true;

    /**
     * Constructor that builds an IBuildSpecDocument from a URI to an XML
     * (.ibuild) file.
     * @param buildSpecUri the build spec file URI from which this doc is built
     */
    public IBuildSpecDocument(String buildSpecUri) {
        // Storage stays null, so parse falls back to this URI; unlike the IStorage constructor,
        // init runs here without a surrounding catch.
        this.buildSpecUri = buildSpecUri;
        init();
    }
    
    /**
     * Constructor that builds an IBuildSpecDocument from a DOM document.
     * @param doc the DOM document that this doc is built from
     */
    public IBuildSpecDocument(Document doc) {
    	// Builds only an empty ApplicationModel and BuildSpec around the given DOM: nothing is
    	// parsed or validated, and no validator, proxy manager or reference sets are created, so
    	// callers use the create methods directly, as parseTask does.
    	this.doc = doc;
        appModel  = ModelFactory.eINSTANCE.createApplicationModel();
        buildSpec = BuildSpecModelFactory.eINSTANCE.createBuildSpec();
        appModel.getArtifacts().add(buildSpec);
    }
    
    /**
     * Constructor that builds an IBuildSpecDocument from an XML (.ibuild) file.
     * @param buildSpecFile the build spec IStorage object from which this doc is built
     */
    public IBuildSpecDocument(IStorage buildSpecFile) {
        try {
        	// Storage must be set before init so that parse reads its contents instead of the null
        	// URI.
        	storage = buildSpecFile;
            init();
        } 
        catch(Exception ex) {
            // Anything escaping init leaves the same failed state parse produces for its own
            // exceptions: null models and DOM, and an ERROR status carrying the exception message,
            // so callers check getBuildSpec or getErrorStatus.
            buildSpec = null;
            appModel  = null;
            doc = null;
            String msgStr = NLS.bind(IBuildCoreResources.PARSE_EXCEPTION, ex.getMessage());
            errorStatus = new Status(IStatus.ERROR, "com.ibm.teamp.ibuild.core", -1, msgStr, ex); //$NON-NLS-1$
            IBuildCoreActivator.logError("Exception occurred parsing document " + buildSpecFile.getName() + ": ", ex); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
    
    /**
     * Returns the application model of this doc.
     */
    public ApplicationModel getAppModel() {
        return appModel;
    }
    
    /**
     * Returns the build spec model of this doc.
     */
    public BuildSpec getBuildSpec() {
        // Null after a failed parse or a fatal parser error.
        return buildSpec;
    }

    /**
     * Returns the build spec URI associated with this doc.
     */
    public String getBuildSpecUri() {
        return buildSpecUri;
    }

    /**
     * Returns the parsing status of this doc.
     */
    public IStatus getErrorStatus() {
        // OK unless parsing ran into trouble: recoverable parser errors and warnings produce a
        // WARNING MultiStatus with one child each, while fatal errors and exceptions produce a
        // single ERROR status.
        return errorStatus;
    }

    /**
     * Returns the DOM document associated with this doc.
     */
    public Document getDoc() {
        return doc;
    }

    /**
     * Returns the validator used by this doc.
     */
    public BuildSpecValidator getValidator() {
    	return validator;
    }
    
    /**
     * Returns the error status recorded for the provided artifact, or an OK
     * status if there is none.
     * @param artifact the model object to query.
     * @return the error status for the given model object.
     */
    public BuildSpecValidationStatus queryArtifactErrorStatus(Object artifact) {
    	// The null check comes first because Hashtable.get throws on a null key; an artifact with
    	// no entry gets the shared OK status, and an entry marked stale by updateErrorTable is
    	// still returned unchanged.
    	if (artifact == null) return BuildSpecValidationStatus.OK_STATUS;
    	BuildSpecValidationStatus status;
    	status = errorTable.get(artifact);
    	if (status == null) {    		
    		status = errorTable.get(artifact);
    		if (status == null) {
    			status = BuildSpecValidationStatus.OK_STATUS;
    		}
    	}
    	return status;
    }
    
    /**
     * Enables or disables validation of this document.
     * @param b true to enable validation
     */
    public void setEnableValidation(boolean b) {
    	// Read only by the three validate methods, so with validation off validateDocument just
    	// empties the error table.
    	enableValidation = b;
    }
    
    /**
     * Validates the contents of this document.
     */
    public void validateDocument() {
    	// Clearing first drops every status from a previous run; tasks are then validated before
    	// targets and project references, and each pass stores only non-OK results plus
    	// child-error markers on parents.
    	errorTable.clear();
    	validateTasks();
    	validateTargets();
    	validateProjectReferences();    	
    }
    
    /**
     * Provides a list of objects known to have validation errors.
     */
    public Set<Object> getErrorObjects() {
    	// Returns the table's live key set view, so it reflects later validation runs and
    	// updateErrorTable calls, including entries marked stale.
    	return errorTable.keySet();
    }
    
    /**
     * Updates the error table for the given build element which triggered notification
     * @param obj the build element
     * @param status the error status associated with the build element
     */
    public void updateErrorTable(Object obj, BuildSpecValidationStatus status) {
    	// Four cases: an existing entry receiving OK is kept but flagged stale rather than
    	// removed; an existing entry receiving a non-OK status is replaced; a missing entry
    	// receiving OK changes nothing; a missing entry receiving a non-OK status is added.
    	if (errorTable.containsKey(obj)) {
    		BuildSpecValidationStatus previousStatus = errorTable.get(obj);
    		if (status.isOK()) {
    			// error has been cleared so mark stale
    			previousStatus.setStale(true);
    		}
    		else {
    			// just replace the error status
    			errorTable.put(obj, status);
    		}
    	}
    	else { // no existing error status
    		if (status.isOK()) {
    			return; // no change
    		}
    		else {
    			errorTable.put(obj, status);
    		}
    	}
    }
    
    /*
     * INTERNAL: Validates all the project references in the build spec.
     */
    private void validateProjectReferences() {
    	
    	// Skipped when parsing failed, leaving buildSpec null, or when validation is disabled.
    	if (buildSpec != null && enableValidation) {   		   		

    		// validate each project reference
    		EList refs = buildSpec.getProjectreferences();
    		for (int i = 0; i < refs.size(); i++) {
    			ProjectReference ref = (ProjectReference)refs.get(i);
    			// The type is compared exactly against the two type strings, so getType must not
    			// be null; any other type passes false for both flags to the validator.
    			Boolean isImport = (ref.getType().compareTo("*IMPORT") == 0); //$NON-NLS-1$
    			Boolean isDependency = (ref.getType().compareTo("*DEPENDENCY") == 0); //$NON-NLS-1$
    			BuildSpecValidationStatus status = validator.validateProjectReference(ref, ref.getProject(), 
    					isImport, isDependency);
    			// Only non-OK results are stored, so an absent entry means the reference passed
    			// validation.
    			if (!status.isOK()) errorTable.put(ref, status);
    		}
    	}
    }
    
    /*
     * INTERNAL: Validates all build tasks and proxy tasks in the build spec.
     */    
    private void validateTasks() {
    	
    	if (buildSpec != null && enableValidation) {
    		
    		// validate each task
    		EList tasks = buildSpec.getTasks();
    		for (int taskNum = 0; taskNum < tasks.size(); taskNum++) {
    			Task task = (Task)tasks.get(taskNum);
    	    	BuildSpecValidationStatus status = null;
    			// Tasks flagged external are proxies and are checked only against their location
    			// and id; their processes and commands are not visited.
    			if (task.isExternal()) { // it's a proxy task reference
    				status = validator.validateProxyTask(task, task.getLocation(), task.getId());
    				if (!status.isOK()) errorTable.put(task, status);
    			}
    			else { // it's an internal task
        			// The task's own status is stored first; failing processes and commands below
        			// may then replace it with the generic child-error status.
        			status = validator.validateTask(task, task.getId());
    				if (!status.isOK()) errorTable.put(task, status);
    				
    				// validate each task process
    				EList processes = task.getProcesses();
    				// The null check lets a task without a process list through; each process's
    				// command list is read below without such a check.
    				for (int processNum = 0; processes != null && processNum < processes.size(); processNum++) {
    					com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process = 
    						(com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process) processes.get(processNum);
    					BuildSpecValidationStatus processStatus = 
    						validator.validateProcess(process, process.isInherits()+"", process.getState());
    					if (!processStatus.isOK()) {
    						errorTable.put(process, processStatus);
    						BuildSpecValidationStatus taskStatus = errorTable.get(task);
    						// A failing child lifts its task to a generic ERROR with CODE_CHILD
    						// unless the task already holds a status of equal or higher severity.
    						// Example: a task whose own check gave WARNING and a process that gave
    						// ERROR ends with CHILD_ELEMENT_ERROR, while a task already at ERROR
    						// keeps its own message.
    						if (taskStatus == null || taskStatus.getSeverity() < processStatus.getSeverity()) {
    							taskStatus = new BuildSpecValidationStatus(
    									Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    									BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
    							errorTable.put(task, taskStatus);
    						}
    					}
    					
    					// validate each process command
    					EList cmds = process.getCommands();
    					for (int cmdNum = 0; cmdNum < cmds.size(); cmdNum++) {
    						ProcessCommand cmd = (ProcessCommand)cmds.get(cmdNum);
    						// status is reused for each command, so from here on it no longer
    						// holds the task's own result.
    						status = validator.validateProcessCommand(cmd, cmd.getLabel(), cmd.getCommandString());
    						if (!status.isOK()) {
    							errorTable.put(cmd, status);
    							BuildSpecValidationStatus taskStatus = errorTable.get(task);
    							if (taskStatus == null || taskStatus.getSeverity() < status.getSeverity()) {
    								taskStatus = new BuildSpecValidationStatus(
    										Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    										BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
    								errorTable.put(task, taskStatus);
    							}
    							// A failing command marks both its task and its process with the
    							// child-error status, so the failure shows two levels up.
    							processStatus = errorTable.get(process);
    							if (processStatus == null || processStatus.getSeverity() < status.getSeverity()) {
    								processStatus = new BuildSpecValidationStatus(
    										Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    										BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
    								errorTable.put(process, processStatus);
    							}
    						}
    					}
    				}    				
    			}
    		}
    	}
    }

    /*
     * INTERNAL: Validates all targets and their child elements of the build spec.
     */
    private void validateTargets() {
    	
    	if (buildSpec != null && enableValidation) {
    		
    		// validate each target
    		EList targets = buildSpec.getTargets();
    		for (int i = 0; i < targets.size(); i++) {
    			Target target = (Target)targets.get(i);
    			String outputObjLib = null;
    			String outputObjName = null;
    			String outputObjType = null;
    			boolean isDeployable = false;
    			// Output details reach the validator only when the output holds an ObjectResource;
    			// otherwise library, name and type are passed as null and deployable as false.
    			if (target.getOutput() != null && target.getOutput().getOutputObject() != null && 
    					target.getOutput().getOutputObject() instanceof ObjectResource) {
    				ObjectResource outputObj = (ObjectResource)target.getOutput().getOutputObject();
    				outputObjLib = outputObj.getLibrary();
    				outputObjName = outputObj.getName();
    				outputObjType = outputObj.getType();
    				isDeployable = target.getOutput().isDeployable();
    			}    				
    	    	BuildSpecValidationStatus status = 
    	    		validator.validateTarget(target, target.getId(), 
    	    				target.getLabel(), outputObjLib, outputObjName, outputObjType, isDeployable);
				if (!status.isOK()) errorTable.put(target, status);
    			
    			EList inputs = target.getInputs();
    			for (int j = 0; j < inputs.size(); j++) {
    				Input input = (Input)inputs.get(j);
    				BuildSpecValidationStatus inputStatus = 
    					validator.validateInput(input, input.getId(), input.getLabel(), input.getType());
   					// A failing input lifts its target to the child-error status unless the target
   					// already holds a status of equal or higher severity.
   					if (!inputStatus.isOK()) {
   						errorTable.put(input, inputStatus);
   						BuildSpecValidationStatus parentStatus = errorTable.get(target);
   						if (parentStatus == null || parentStatus.getSeverity() < inputStatus.getSeverity()) {
    						parentStatus = new BuildSpecValidationStatus(
    								Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    								BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
   							errorTable.put(target, parentStatus);
   						}
   					}

    				EList includes = input.getInclude();
    				EList excludes = input.getExclude();    				
    				// Includes and excludes are copied into one Vector so both are checked by the
    				// same loop; the copy leaves the model lists untouched.
    				Vector reslist = new Vector(includes);
    				reslist.addAll(excludes);
    				
    				for (int k = 0; k < reslist.size(); k++) {  
    					IInputResource res = (IInputResource)reslist.get(k);
    					BuildSpecValidationStatus resStatus = null; 
    					// Each resource is expected to be one of these three kinds, because
    					// resStatus is read below without a null check.
    					if (res instanceof MemberResource) {
    						MemberResource mbrRes = (MemberResource)res;
    						resStatus = validator.validateMemberResource(mbrRes, mbrRes.getLibrary(), 
    								mbrRes.getFile(), mbrRes.getName(), mbrRes.getType());
    					}
    					else if (res instanceof ObjectResource) {
    						ObjectResource objRes = (ObjectResource)res;
    						resStatus = validator.validateObjectResource(objRes, objRes.getLibrary(),objRes.getName(), 
    								objRes.getType());
    					}
    					else if (res instanceof IFSResource) {
    						IFSResource ifsRes = (IFSResource)res;
    						resStatus = validator.validateIFSResource(ifsRes, ifsRes.getPath());    					
    					}
    					// A failing resource marks both its target and its input with the
    					// child-error status, each only if its current status is lower in
    					// severity.
    					if (!resStatus.isOK()) {
    						errorTable.put(res, resStatus);
    						BuildSpecValidationStatus parentStatus = errorTable.get(target);
    						if (parentStatus == null || parentStatus.getSeverity() < resStatus.getSeverity()) {
    							parentStatus = new BuildSpecValidationStatus(
    									Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    									BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
    							errorTable.put(target, parentStatus);
    						}    						
    						parentStatus = errorTable.get(input);
    						if (parentStatus == null || parentStatus.getSeverity() < resStatus.getSeverity()) {
    							parentStatus = new BuildSpecValidationStatus(
    									Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    									BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
    							errorTable.put(input, parentStatus);
    						}
    					}
    				}    				
    			}

    			// Reference relations are not held by the target; they are looked up in the app
    			// model's relationships list by their source target.
    			Vector<TargetReferenceRelation> targetReferences = 
    				BuildSpecUtil.findTargetReferenceRelations(appModel, target); 
        			for (int j = 0; j < targetReferences.size(); j++) {
        				TargetReferenceRelation rel = targetReferences.get(j);
    	    			status = validator.validateTargetReference(rel, rel.getRefid());
    					if (!status.isOK()) {
    						errorTable.put(rel, status);
    						BuildSpecValidationStatus targetStatus = errorTable.get(target);
    						if (targetStatus == null || targetStatus.getSeverity() < status.getSeverity()) {
    							targetStatus = new BuildSpecValidationStatus(
    									Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    									BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
    							errorTable.put(target, targetStatus);
    						}    						
    					}
        			}
        			    			
    			// Task references are checked the same way as target references and raise the
    			// target's status on failure.
    			Vector<TaskReferenceRelation> taskReferences = 
    				BuildSpecUtil.findTaskReferenceRelations(appModel, target); 
        			for (int j = 0; j < taskReferences.size(); j++) {
        				TaskReferenceRelation rel = taskReferences.get(j);
    	    			status = validator.validateTaskReference(rel, rel.getRefid());
    					if (!status.isOK()) {
    						errorTable.put(rel, status);
    						BuildSpecValidationStatus targetStatus = errorTable.get(target);
    						if (targetStatus == null || targetStatus.getSeverity() < status.getSeverity()) {
    							targetStatus = new BuildSpecValidationStatus(
    									Status.ERROR, "com.ibm.teamp.ibuild.core",  //$NON-NLS-1$
    									BuildSpecValidator.CODE_CHILD, IBuildCoreResources.CHILD_ELEMENT_ERROR, null);
    							errorTable.put(target, targetStatus);
    						}    						
    					}
        			}
        			    			
    		}
    	}
    }
    
    /* 
     * INTERNAL USE ONLY: Initializes this build spec document
     */
    private void init() {
        // Fresh models, the proxy manager and a validator bound to this document are created
        // before parse, because parse fills the build spec and validation reads it through the
        // validator.
        appModel  = ModelFactory.eINSTANCE.createApplicationModel();
        buildSpec = BuildSpecModelFactory.eINSTANCE.createBuildSpec();
        appModel.getArtifacts().add(buildSpec);
        proxyBuildElementManager = getProxyBuildElementManager();
        validator = new BuildSpecValidator(this);
        parse(); // build the build spec model from the document
        // parse nulls buildSpec on failure, so validation only runs when a model was built.
        if (buildSpec != null) validateDocument();
    }
    
    /**
     * Parses the XML storage or URI to build the underlying build spec model.
     */
    public void parse() {

    	// The file is read only when no DOM is held yet; on a later call the model is rebuilt from
    	// the DOM already in memory.
    	if (doc == null) {
            try {
                SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
                DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                // The builder validates against the build spec schema from BuildSpecUtil, so
                // schema violations arrive at the error handler as recoverable errors instead of
                // stopping the parse.
                Schema schema = schemaFactory.newSchema(BuildSpecUtil.getSchemaURL());
                docFactory.setSchema(schema);
                // Namespace awareness is needed for schema validation; element matching below
                // still compares getNodeName.
                docFactory.setNamespaceAware(true);
                // reject DOCTYPE declarations so no external entities are resolved
                docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
                DocumentBuilder parser = docFactory.newDocumentBuilder();
                
                // The handler collects recoverable errors and warnings into errorStatus, and on a
                // fatal error replaces it with ERROR and nulls the models and DOM.
                parser.setErrorHandler(new BuildSpecParserErrorHandler());
                if (storage != null) {
                    doc = parser.parse(storage.getContents());
                }
                else {
                    doc = parser.parse(buildSpecUri);
                }
            }
            catch(Exception ex) {
                // On any exception the document drops its models and DOM and records an ERROR
                // status; the early return keeps the model-building steps below from touching the
                // null DOM.
                buildSpec = null;
                appModel  = null;
                doc = null;
                String msgStr = NLS.bind(IBuildCoreResources.PARSE_EXCEPTION, ex.getMessage());
                errorStatus = new Status(IStatus.ERROR, "com.ibm.teamp.ibuild.core", -1, msgStr, ex); //$NON-NLS-1$
                // Logged only for storage-based documents; a URI-based failure is reported through
                // errorStatus alone.
                if (storage != null) IBuildCoreActivator.logError("Exception occurred parsing document " + storage.getName() + ": ", ex); //$NON-NLS-1$ //$NON-NLS-2$
                return;
            }
            // Normalizing merges adjacent text nodes so the child-node scans below see a stable
            // structure.
            doc.normalize();
    	}

        // New sets per parse; createTaskReference and createTargetReference add to them while
        // targets are built.
        targetReferenceRelations = new HashSet<TargetReferenceRelation>();
        taskReferenceRelations = new HashSet<TaskReferenceRelation>();
        
        // The build spec takes the associated project's name when one is set, otherwise an empty
        // name.
        if (this.project != null) {
        	buildSpec.setName(this.project.getName());
        }
        else {
        	buildSpec.setName(EMPTY_STRING);
        }        
        
        // the order of these is significant (tasks must be processed before targets)
        Element tasks   = getTasksElement(false);
        Element targets = getTargetsElement(false);
        
        NodeList children = null;
        if (tasks != null) {
            children = tasks.getChildNodes();
            // Only element children are considered, which skips whitespace text and comments;
            // unknown element names under tasks are ignored.
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    Element elem = (Element)children.item(i);
                    if (elem.getNodeName().equals(TAGNAME_TASK)) {
                        this.createTask((Element)children.item(i));
                    }
                    else if (elem.getNodeName().equals(TAGNAME_PROXYTASK)) {
                        this.createProxyTask((Element)children.item(i));
                    }
                }
            }
        }
                
        if (targets != null) {
            children = targets.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    Element elem = (Element)children.item(i);
                    // createTarget appends each target to the build spec itself, so nothing is
                    // added here.
                    if (elem.getNodeName().equals(TAGNAME_TARGET)) {
                        this.createTarget((Element)children.item(i));
                    }
                }
            }
        }
        
        // find and add all project variables
        Element project = getProjectElement(false);
        // A project root element is required at this point, since the lookup reads its children
        // directly.
        Element variablesElement = getElementByTagName(project, TAGNAME_VARIABLES, false);
        if (variablesElement != null) {
        	children = variablesElement.getChildNodes();
        	for (int i = 0; i < children.getLength(); i++) {
        		if (children.item(i) instanceof Element) {
        			Element elem = (Element)children.item(i);
        			if (elem.getNodeName().equals(TAGNAME_VARIABLE)) {
        				// Project variables are added in document order; each is mapped to its
        				// element by createVariable.
        				Variable var = createVariable((Element)children.item(i));
        				buildSpec.getVariables().add(var);
        			}
        		}
        	}        	
        }
                
        // find and add all project references
        Element projecrReferencesElement = getElementByTagName(project, TAGNAME_PROJECTREFERENCES, false);
        if (projecrReferencesElement != null) {
            children = projecrReferencesElement.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    Element elem = (Element)children.item(i);
                    if (elem.getNodeName().equals(TAGNAME_PROJECTREF)) {
                        // Project references are added in document order after targets, so they
                        // play no part in task or target resolution.
                        ProjectReference prjRef = createProjectReference((Element)children.item(i));
                        buildSpec.getProjectreferences().add(prjRef);
                    }
                }
            }
        }

        // resolve all task and target references once the spec is completely built
        resolveTaskReferences(buildSpec, taskReferenceRelations);
        resolveTargetReferences(buildSpec, targetReferenceRelations);

        // clear the referenced tasks and targets
        taskReferenceRelations.clear();
        targetReferenceRelations.clear();
    }
    
    /*
     * Creates a project reference associated with the given element.
     * @param elem the project reference element
     */
    protected ProjectReference createProjectReference(Element elem) {
        // Attributes missing from the element become empty strings; recording the element lets
        // later SET and REMOVE notifications find it.
        ProjectReference prjRef = BuildSpecModelFactory.eINSTANCE.createProjectReference();
        prjRef.setId(elem.getAttribute(ATTRNAME_ID));
        prjRef.setProject(elem.getAttribute(ATTRNAME_PROJECT));
        prjRef.setType(elem.getAttribute(ATTRNAME_TYPE));
        artifactToNodeTable.put(prjRef, elem);
        return prjRef;
    }

    /*
     * Resolves the task that each relation references.  This operation is 
     * not performed during initial population as references may occur before
     * the task is encountered.
     * @param buildSpec the parent build spec
     * @param referencedTasks the task references to resolve
     */
    private void resolveTaskReferences(BuildSpec buildSpec, HashSet<TaskReferenceRelation> referencedTasks) {
        // Compares every task with every collected relation. A relation whose refid equals a task
        // id is linked only when both sides agree on locality: a blank projectRefID binds only to
        // a task with a blank location, a non-blank one only to a task whose trimmed location
        // equals it. Example: refid T1 with projectRefID " P " binds a proxy T1 located at P but
        // not a local T1. If several tasks match, the last in list order wins, since setTarget
        // runs for each.
        List<Task> tasks = buildSpec.getTasks();
        Iterator<Task> iter = tasks.iterator();
        Task task = null;
        String taskID = null;
        while (iter.hasNext()) {
            task = iter.next();
            taskID = task.getId();
            Iterator<TaskReferenceRelation> iter2 = referencedTasks.iterator();
            TaskReferenceRelation taskRel = null;
            while (iter2.hasNext()) {
                taskRel = iter2.next();
                if(taskRel.getRefid().equals(taskID)) {
                	String taskRelRefId = taskRel.getProjectRefID();
                	// Null on either side is treated as blank so the locality test below can trim
                	// safely.
                	if (taskRelRefId == null) taskRelRefId = EMPTY_STRING;
                	String taskRefId = task.getLocation();
                	if (taskRefId == null) taskRefId = EMPTY_STRING;
                	boolean isLocalRef = taskRelRefId.trim().equals(EMPTY_STRING);
                	boolean isLocalTask = taskRefId.trim().equals(EMPTY_STRING);

                	// only set external refs with matching proxy locations
                	// or local refs to local tasks
                	if (isLocalRef && isLocalTask) {
                		taskRel.setTarget(task);
            		}
                	else if (!isLocalRef && !isLocalTask) {
                		if (taskRefId.trim().equals(taskRelRefId.trim())) {
                    		taskRel.setTarget(task);
                		}
                	}
                }
            }
        }
    }
    
    /*
     * Resolves the target that each relation references.  This operation is 
     * not performed during initial population as references may occur before
     * the target is encountered.
     * @param buildSpec the parent build spec
     * @param referencedTargets the target references to resolve
     */
    private void resolveTargetReferences(BuildSpec buildSpec, HashSet<TargetReferenceRelation> referencedTargets) {
        // Matches refid against target id with no locality rule; with duplicate ids the last
        // matching target in list order ends up set, and a relation matching nothing keeps a null
        // target.
        List<Target> targets = buildSpec.getTargets();
        Iterator<Target> iter = targets.iterator();
        Target target = null;
        String targetID = null;
        while (iter.hasNext()) {
            target = iter.next();
            targetID = target.getId();
            Iterator<TargetReferenceRelation> iter2 = referencedTargets.iterator();
            TargetReferenceRelation targetRel = null;
            while (iter2.hasNext()) {
                targetRel = iter2.next();
                if(targetRel.getRefid().equals(targetID)) {
                    targetRel.setTarget(target);
                }
            }
        }
    }

    /*
     * Creates a Target object based on the contents of the given DOM element.
     * @param n the parent element of the target
     * @return the created Target object
     */
    protected Target createTarget(Element n) {
        // Builds the target from its attributes, then its task references, target references,
        // inputs with included and excluded resources, variables and output, and only then appends
        // it to the build spec.
        Target targetObj = BuildSpecModelFactory.eINSTANCE.createTarget();
        targetObj.setLabel(n.getAttribute(ATTRNAME_LABEL));
        targetObj.setId(n.getAttribute(ATTRNAME_ID));
        targetObj.setType(n.getAttribute(ATTRNAME_TYPE));
        targetObj.setDescription(n.getAttribute(ATTRNAME_DESCRIPTION));

        Element taskReferences = getElementByTagName(n, TAGNAME_TASKREFS, false);
        if (taskReferences != null) {
            NodeList children = taskReferences.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    Element elem = (Element)children.item(i);
                    if (elem.getNodeName().equals(TAGNAME_TASKREF)) {
                        // Task references try to resolve against tasks already parsed; the
                        // relation is also queued for the final resolution pass.
                        this.createTaskReference((Element)children.item(i), targetObj);
                    }
                }
            }
        }
        
        Element targetReferences = getElementByTagName(n, TAGNAME_TARGETREFS, false);
        if (targetReferences != null) {
            NodeList children = targetReferences.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    Element elem = (Element)children.item(i);
                    if (elem.getNodeName().equals(TAGNAME_TARGETREF)) {
                        this.createTargetReference(elem, targetObj);
                    }
                }
            }
        }

        Element inputs = getElementByTagName(n, TAGNAME_INPUTS, false);
        if (inputs != null) {
            NodeList children = inputs.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    Element input = (Element)children.item(i);
                    if(input.getNodeName().equals(TAGNAME_INPUT)) {
                        // Each input element becomes an Input appended to the target in document
                        // order.
                        Input inputObj = BuildSpecModelFactory.eINSTANCE.createInput();
                        inputObj.setId(input.getAttribute(ATTRNAME_ID));
                        inputObj.setLabel(input.getAttribute(ATTRNAME_LABEL));
                        inputObj.setType(input.getAttribute(ATTRNAME_TYPE));
                        targetObj.getInputs().add(inputObj);
                        // The back-pointer to the target is what later ADD handling uses to find
                        // the target's DOM element by id.
                        inputObj.setTarget(targetObj);
                        artifactToNodeTable.put(inputObj, input);
                        // Only the first include and first exclude element of an input are read.
                        Element include = getElementByTagName(input, TAGNAME_INCLUDE, false);
                        Element exclude = getElementByTagName(input, TAGNAME_EXCLUDE, false);
                        if (include != null) {
                            NodeList includeChildren = include.getChildNodes();
                            for (int j = 0; j < includeChildren.getLength(); j++) {
                                if (includeChildren.item(j) instanceof Element) {
                                    Element elem = (Element)includeChildren.item(j);
                                    // The child tag chooses the resource kind, and the boolean
                                    // argument routes it to the include or the exclude list.
                                    if(elem.getNodeName().equals(TAGNAME_MEMBERS)) {
                                        this.createMemberResource(elem, inputObj, true);
                                    }
                                    else if(elem.getNodeName().equals(TAGNAME_OBJECTS)) {
                                        this.createObjectResource(elem, inputObj, true);
                                    }
                                    else if(elem.getNodeName().equals(TAGNAME_PATHS)) {
                                        this.createIFSResource(elem, inputObj, true);
                                    }
                                }
                            }
                        }
                        if (exclude != null) {
                            NodeList excludeChildren = exclude.getChildNodes();
                            for (int j = 0; j < excludeChildren.getLength(); j++) {
                                if (excludeChildren.item(j) instanceof Element) {
                                    Element elem = (Element)excludeChildren.item(j);
                                    if(elem.getNodeName().equals(TAGNAME_MEMBERS)) {
                                        this.createMemberResource(elem, inputObj, false);
                                    }
                                    else if(elem.getNodeName().equals(TAGNAME_OBJECTS)) {
                                        this.createObjectResource(elem, inputObj, false);
                                    }
                                    else if(elem.getNodeName().equals(TAGNAME_PATHS)) {
                                        this.createIFSResource(elem, inputObj, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        Element variablesElem = getElementByTagName(n, TAGNAME_VARIABLES, false);
        if (variablesElem != null) {
            NodeList children = variablesElem.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                	Element elem = (Element)children.item(i);
                	if (elem.getNodeName().equals(TAGNAME_VARIABLE)) {
                		Variable var = createVariable(elem);
                		targetObj.getVariables().add(var);
                	}
                }
            }
        }

        Element outputElem = getElementByTagName(n, TAGNAME_OUTPUT, false);
        // A target with no output element gets an empty one appended to the DOM, so every parsed
        // target ends with an Output mapped to an element that later SET updates can write to;
        // this is the only point where parsing adds a node.
        if (outputElem == null) {
        	outputElem = doc.createElement(TAGNAME_OUTPUT);
        	n.appendChild(outputElem);
        }
        createOutput(outputElem, targetObj);
        
        // just append
        buildSpec.getTargets().add(targetObj);
        artifactToNodeTable.put(targetObj,n);
        
        return targetObj;
    }

    /*
     * Creates a Task object based on the contents of the given DOM element.
     * @param n the parent element of the task
     * @return the created Task object
     */
    protected Task createTask(Element n) {
        Task taskObj = BuildSpecModelFactory.eINSTANCE.createTask();
        taskObj.setId(n.getAttribute(ATTRNAME_ID));
        taskObj.setLabel(n.getAttribute(ATTRNAME_LABEL));
        taskObj.setDescription(n.getAttribute(ATTRNAME_DESCRIPTION));
        
        boolean checkObj = false;
        try {
        	// Boolean.parseBoolean does not throw; it yields true only for a case-insensitive true
        	// and false for anything else, including a missing attribute.
        	checkObj = Boolean.parseBoolean(n.getAttribute(ATTRNAME_CHECKOBJECT));
        }
        catch(Exception e) {
        	// ignore error
        }
        // checkObject must be set before processes are built, since createProcess reads it to
        // decide whether state attributes apply.
        taskObj.setCheckObject(checkObj);

        NodeList children = n.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                Element elem = (Element)children.item(i);
                // Processes are read from direct children in document order; other child elements
                // are ignored.
                if (elem.getNodeName().equals(TAGNAME_PROCESS)) {
                	com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process processObj = createProcess(taskObj, elem);
                	taskObj.getProcesses().add(processObj);
                }
            }
        }
                
        // just append
        buildSpec.getTasks().add(taskObj);
        artifactToNodeTable.put(taskObj,n);
        return taskObj;
    }

    /*
     * Creates a proxy Task object based on the contents of the given DOM element.
     * @param n the parent element of the proxy task
     * @return the created proxy task object
     */
    protected Task createProxyTask(Element n) {
        // A proxy takes its id from refid and its location from projectRefID, and is flagged
        // external; notifyChanged treats the *IMPORT type as a proxy and a null type as a regular
        // task when choosing which element to write.
        Task taskObj = BuildSpecModelFactory.eINSTANCE.createTask();
        taskObj.setId(n.getAttribute(ATTRNAME_REFID));
        taskObj.setLocation(n.getAttribute(ATTRNAME_PROJECTREFID));
        taskObj.setExternal(true);
        taskObj.setType("*IMPORT"); //$NON-NLS-1$
        
        // just append
        buildSpec.getTasks().add(taskObj);
        artifactToNodeTable.put(taskObj,n);
        return taskObj;
    }

    /*
     * Creates a Process object for the given task and parent element.
     * @param task the parent task object
     * @param n the element that will produce this process object
     * @return the created process object
     */
    protected com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process createProcess(Task task, Element n) {
        // The element mapping is stored first, before any attribute or command is read.
        com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process =
            BuildSpecModelFactory.eINSTANCE.createProcess();
        
        // init the node mapping for process
        artifactToNodeTable.put(process, n);

        // get and init the process attributes
    	String stateVal = n.getAttribute(ATTRNAME_STATE);
    	// State is read only for check-object tasks, and inherits only when that state is *ABSENT;
    	// for other tasks both process attributes are ignored.
    	if (task.isCheckObject() && stateVal != null) {
    		process.setState(stateVal);
    		if (stateVal.equals("*ABSENT")) { //$NON-NLS-1$
                boolean inherits = false;
                try {
                	inherits = Boolean.parseBoolean(n.getAttribute(ATTRNAME_INHERITS));
                }
                catch(Exception e) {
                	// ignore error
                }
                process.setInherits(inherits);
    		}
    	}
    	
        // init each child command element and add results to task object
    	NodeList children = n.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                Element elem = (Element)children.item(i);
                // Each command element becomes a ProcessCommand appended to the process in
                // document order.
                if (elem.getNodeName().equals(TAGNAME_COMMAND)) {
                	Element commandElem = (Element)children.item(i);
                    ProcessCommand cmd = createProcessCommand(commandElem);
                    process.getCommands().add(cmd);
                }                
            }
        }
        
        return process;
    }
    
    /*
     * Creates a process command object from the given element.
     * @param n the parent element
     */
    protected ProcessCommand createProcessCommand(Element n) {
        // Command string, label and description come straight from attributes, empty when absent.
        ProcessCommand cmdObj = BuildSpecModelFactory.eINSTANCE.createProcessCommand();
        
        String cmdStr = n.getAttribute(ATTRNAME_COMMANDSTRING);
    	String labelStr = n.getAttribute(ATTRNAME_LABEL);
    	String descStr = n.getAttribute(ATTRNAME_DESCRIPTION);
        cmdObj.setCommandString(cmdStr);
        cmdObj.setLabel(labelStr);
        cmdObj.setDescription(descStr);
        
        artifactToNodeTable.put(cmdObj, n);
        return cmdObj;
    }

    /*
     * Creates a member resource object from the given element.
     * @param n the parent element
     * @param input the parent input
     * @param isInclude indicates whether this resource is an include or exclude
     */
    protected MemberResource createMemberResource(Element n, Input input, boolean isInclude) {
        // The resource is provisionally flagged external and tagged *MEMBER; the SET branch of
        // notifyChanged dispatches on this resource type text to pick the element writer.
        MemberResource resRef = BuildSpecModelFactory.eINSTANCE.createMemberResource();
        resRef.setName(n.getAttribute(ATTRNAME_NAME));
        resRef.setType(n.getAttribute(ATTRNAME_TYPE));
        resRef.setExternal(true); // assume external for now
        resRef.setLibrary(n.getAttribute(ATTRNAME_LIBRARY));
        resRef.setFile(n.getAttribute(ATTRNAME_FILE));
        resRef.setResourceType("*MEMBER"); //$NON-NLS-1$
        if (isInclude) {
            input.getInclude().add(resRef);
        }
        else {
            input.getExclude().add(resRef);
        }
        artifactToNodeTable.put(resRef, n);
        return resRef;
    }

    /*
     * Creates a object resource object from the given element.
     * @param n the parent element
     * @param input the parent input
     * @param isInclude indicates whether this resource is an include or exclude
     */
    protected ObjectResource createObjectResource(Element n, Input input, boolean isInclude) {
        // The type tag *OBJECT and the subtype taken from the attribute named attribute both feed
        // the SET dispatch and findResourceElement matching.
        ObjectResource resRef = BuildSpecModelFactory.eINSTANCE.createObjectResource();
        resRef.setName(n.getAttribute(ATTRNAME_NAME));
        resRef.setType(n.getAttribute(ATTRNAME_TYPE));
        resRef.setSubtype(n.getAttribute(ATTRNAME_ATTRIBUTE));
        resRef.setExternal(true); // assume external for now
        resRef.setLibrary(n.getAttribute(ATTRNAME_LIBRARY));
        resRef.setResourceType("*OBJECT"); //$NON-NLS-1$
        if (isInclude) {
            input.getInclude().add(resRef);
        }
        else {
            input.getExclude().add(resRef);
        }
        artifactToNodeTable.put(resRef, n);
        return resRef;
    }
    
    /*
     * Creates a IFS resource object from the given element.
     * @param n the parent element
     * @param input the parent input
     * @param isInclude indicates whether this resource is an include or exclude
     */
    protected IFSResource createIFSResource(Element n, Input input, boolean isInclude) {
        // IFS resources carry only a path and the *IFS type tag; findResourceElement matches them
        // on path alone.
        IFSResource resRef = BuildSpecModelFactory.eINSTANCE.createIFSResource();
        resRef.setPath(n.getAttribute(ATTRNAME_PATH));
        resRef.setExternal(true); // assume external for now
        resRef.setResourceType("*IFS"); //$NON-NLS-1$
        if (isInclude) {
            input.getInclude().add(resRef);
        }
        else {
            input.getExclude().add(resRef);
        }
        artifactToNodeTable.put(resRef, n);
        return resRef;
    }

    /**
     * Creates a TaskReferenceRelations object from the given parameters
     * @param n the parent element of the reference
     * @param target the parent target of the reference
     * @return the created TaskReferenceRelations object
     */
    protected TaskReferenceRelation createTaskReference(Element n, Target target) {
        // The relation's source is the owning target; its target task is looked up now from the
        // refid and projectRefID, and a null result is allowed because resolveTaskReferences
        // retries after parsing.
        TaskReferenceRelation taskRefRel = BuildSpecModelFactory.eINSTANCE.createTaskReferenceRelation();
        taskRefRel.setSource(target);
        
        // set the target task using the ref ID and any project ref
        String taskId = n.getAttribute(ATTRNAME_REFID);
        String projRefID = n.getAttribute(ATTRNAME_PROJECTREFID);
        Task task = BuildSpecUtil.findTask(buildSpec, taskId, projRefID);
        taskRefRel.setTarget(task); // could be null (to be resolved later)
        // set any remaining task reference attributes 
        taskRefRel.setRefid(taskId);
        taskRefRel.setProjectRefID(projRefID);
        taskRefRel.setType("TASKREF"); //$NON-NLS-1$

        // keep the relation for later resolution
        taskReferenceRelations.add(taskRefRel);
        
        // add the relationship to the app model
        appModel.getRelationships().add(taskRefRel);
        // Relations live in the app model's relationships rather than under the target, so
        // validation and handleAddNewTarget find them through BuildSpecUtil.
        artifactToNodeTable.put(taskRefRel, n);
        
        // Variables nested in a taskref belong to the relation, not to the target or the task.
        Element variablesElem = getElementByTagName(n, TAGNAME_VARIABLES, false);
        if (variablesElem != null) {
            NodeList children = variablesElem.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                	Element elem = (Element)children.item(i);
                	if (elem.getNodeName().equals(TAGNAME_VARIABLE)) {
                		Variable var = createVariable(elem);
                		taskRefRel.getVariables().add(var);
                	}
                }
            }
        }
        
        return taskRefRel;
    }
    
    /*
     * Creates a variable object from the given element.
     * @param elem the parent element of the variable
     */
    protected Variable createVariable(Element elem) {
    	// Name, value, type and format come straight from attributes, empty when absent.
    	Variable var = BuildSpecModelFactory.eINSTANCE.createVariable();
    	var.setName(elem.getAttribute(ATTRNAME_NAME));
    	var.setValue(elem.getAttribute(ATTRNAME_VALUE));
    	var.setType(elem.getAttribute(ATTRNAME_TYPE));
    	var.setFormat(elem.getAttribute(ATTRNAME_FORMAT));
        artifactToNodeTable.put(var, elem);
    	return var;
    }
   
    
    /**
     * Creates a TargetReferenceRelations object from the given parameters
     * @param n the parent element of the reference
     * @param target the parent target of the reference
     * @return the created TargetReferenceRelations object
     */
    protected TargetReferenceRelation createTargetReference(Element n, Target target) {
        // No immediate lookup is tried for target references; their target is set only by
        // resolveTargetReferences at the end of parse.
        TargetReferenceRelation targetRefRel = BuildSpecModelFactory.eINSTANCE.createTargetReferenceRelation();
        targetRefRel.setSource(target);
        targetRefRel.setType("TARGETREF"); //$NON-NLS-1$
        String targetId = n.getAttribute(ATTRNAME_REFID);
        targetRefRel.setRefid(targetId);
        targetReferenceRelations.add(targetRefRel);
        appModel.getRelationships().add(targetRefRel);
        
        // add the element node for future mapping to model
        artifactToNodeTable.put(targetRefRel, n);
        return targetRefRel;
    }
    
    /*
     * Gets the tasks top-level element.
     */
    private Element getTasksElement(boolean forceCreate) {
        // forceCreate applies at both levels, so a true value creates missing project and tasks
        // elements.
        String tagName = TAGNAME_TASKS;
        Element project = getProjectElement(forceCreate);
        Element theElement = getElementByTagName(project, tagName, forceCreate);
        return theElement;
    }        

    /*
     * Gets the project top-level element.
     */
    private Element getProjectElement(boolean forceCreate) {
        String tagName = TAGNAME_PROJECT;
        Element theElement = null;
        // Scans the document's direct children for the root by tag name; with forceCreate a
        // missing root is created and appended to the document.
        NodeList list = doc.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i) instanceof Element) {
                Element elem = (Element)list.item(i);
                if (elem.getNodeName().equals(tagName)) {
                    theElement = elem;
                    break;
                }
            }
        }
        if (forceCreate && theElement == null) {
            theElement = doc.createElement(tagName);
            doc.appendChild(theElement);
        }
        return theElement;
    }
    
    /*
     * Gets the targets top-level element.
     */
    private Element getTargetsElement(boolean forceCreate) {
        String tagName = TAGNAME_TARGETS;
        Element project = getProjectElement(forceCreate);
        Element theElement = getElementByTagName(project, tagName, forceCreate);
        return theElement;
    }
    
    /**
     * Returns the first direct child with the tag, unlike the deep search of
     * Element.getElementsByTagName; with forceCreate a missing child is created in the parent's
     * owner document and appended last.
     */
    private static Element getElementByTagName(Element parent, String tagName, boolean forceCreate) {
        NodeList list = parent.getChildNodes();
        Element theElement = null;
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i) instanceof Element) {
                Element elem = (Element)list.item(i);
                if (elem.getNodeName().equals(tagName)) {
                    theElement = elem;
                    break;
                }
            }
        }
        if (forceCreate && theElement == null) {
            theElement = parent.getOwnerDocument().createElement(tagName);
            parent.appendChild(theElement);
        }
        return theElement;
    }    
    
    /**
     * A null model value is written as an empty attribute, so clearing a field leaves the
     * attribute present but empty rather than removing it.
     */
    private void setElementAttr(Element elem, String attrName, String attrValue) {
        if (attrValue == null) attrValue = EMPTY_STRING;
        elem.setAttribute(attrName, attrValue);
    }

    /**
     * Notifies that a change to the underlying build spec model has occurred.
     * This method ensures that the appropriate conversion to and from the
     * build spec intermediate data model is correct and synchronized.
     * @param notification describes the change
     */
    public void notifyChanged(Notification notification) {

    	// Dispatches on the event type: ADD builds new elements under the right parent, REMOVE
    	// detaches the mapped element, MOVE repositions it among same-kind siblings, and SET
    	// rewrites the mapped element's attributes. Objects with no entry in artifactToNodeTable
    	// are ignored for REMOVE, MOVE and SET.
    	int eventType = notification.getEventType();
    	Object newValue = notification.getNewValue();
    	Object oldValue = notification.getOldValue();
    	Object affected = notification.getNotifier();
    	int pos = notification.getPosition();

    	// handle adding new elements to the model
    	if (eventType == Notification.ADD) {
    		// Target, Input and Task are tested first; the Variable, Process and ProcessCommand
    		// cases also check the notifier, which decides where the new element goes.
    		if (newValue instanceof Target) {
    			handleAddNewTarget((Target)newValue);
    		}
    		else if (newValue instanceof Input) {
    			handleAddNewInput((Input)newValue);
    		}
    		else if (newValue instanceof Task) {
    			Task task = (Task)newValue;
    			// A null type marks a regular task and *IMPORT a proxy; a task with any other type
    			// gets no element.
    			String type = task.getType();
    			if (type == null) {
        			handleAddNewTask((Task)newValue);
    			}
    			else if (type.compareTo("*IMPORT") == 0) { //$NON-NLS-1$
    				handleAddNewProxyTask((Task)newValue);
    			}
    		}
    		else if (newValue instanceof IInputResource) {
    			IInputResource res = (IInputResource)newValue;
    			// A resource not contained in an Input is ignored; the notification's feature
    			// decides include versus exclude.
    			if (res.eContainer() instanceof Input) {
    				handleAddNewInputResource(res, (Input)res.eContainer(),
    						notification.getFeature().equals(BuildSpecModelPackage.Literals.INPUT__INCLUDE));
    			}
    		}
    		else if (newValue instanceof TaskReferenceRelation) {
    			handleAddNewTaskReferenceRelation((TaskReferenceRelation)newValue);
    		}
    		else if (newValue instanceof ProjectReference) {
    			handleAddNewProjectReference((ProjectReference)newValue);
    		}
    		else if (newValue instanceof TargetReferenceRelation) {
    			handleAddNewTargetReferenceRelation((TargetReferenceRelation)newValue);
    		}
    		else if (newValue instanceof Variable && affected instanceof TaskReferenceRelation) {
    			handleAddNewTaskRefVariable((Variable)newValue, (TaskReferenceRelation)affected);
    		}
    		else if (newValue instanceof Variable && affected instanceof Target) {
    			handleAddNewTargetVariable((Variable)newValue, (Target)affected);
    		}
    		else if (newValue instanceof Variable && affected instanceof BuildSpec) {
    			handleAddNewProjectVariable((Variable)newValue);
    		}
    		else if (newValue instanceof com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process && affected instanceof Task) {
    			handleAddNewProcess((com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process)newValue, (Task)affected);
    		}
    		else if (newValue instanceof ProcessCommand && affected instanceof com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process) {
    			com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process = (com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process)affected;
    			handleAddNewProcessCommand((ProcessCommand)newValue, process);
    		}
    	}

    	// handle removing elements from the model
    	else if (eventType == Notification.REMOVE) {
    		// The mapping entry is dropped only when the element had a parent; removing an element
    		// also takes its descendants out of the DOM.
    		Element elem = (Element)artifactToNodeTable.get(oldValue);
    		if (elem != null) {
    			Node parent = elem.getParentNode();
    			if (parent != null) {
    				parent.removeChild(elem);
    				artifactToNodeTable.remove(oldValue);
    			}
    		}
    	}
    	
    	// handle adjusting order of elements in the model
    	else if (eventType == Notification.MOVE) {
    		// For an EMF MOVE the old value holds the former index, the position holds the new one
    		// and the new value is the moved object; delta is their difference, and zero leaves
    		// beforeNode null.
    		Element elem = (Element)artifactToNodeTable.get(newValue);
    		if (elem != null) {
    			if (pos > -1 && oldValue instanceof Integer) {
        			Node parent = elem.getParentNode();
    				NodeList list = parent.getChildNodes();
    				int ind = -1;
    				int delta = pos - ((Integer)oldValue).intValue();
    				int curIndex = -1;
    				Node beforeNode = null;
    				// Moving forward: ind counts matching siblings from the start, and once the
    				// moved element is seen at curIndex the sibling delta+1 places later is the
    				// insertion point. Example: A,B,C,D with A moved from 0 to 2 gives delta 2, so
    				// D at count 3 becomes beforeNode and the order becomes B,C,A,D. Moving to the
    				// end finds no such sibling, and a null beforeNode appends.
    				if (delta > 0) {
    					for (int i = 0; i < list.getLength(); i++) {
    						Node n = list.item(i);
    						// Only same-kind siblings are counted: resources count members,
    						// objects and paths; tasks count task and proxyTask; anything else
    						// counts its own tag, so whitespace and other sections do not shift
    						// the indices.
    						if (newValue instanceof IInputResource ?
    								n.getNodeName().equals(TAGNAME_MEMBERS) || 
    								n.getNodeName().equals(TAGNAME_OBJECTS) ||
    								n.getNodeName().equals(TAGNAME_PATHS)
    							:
    							newValue instanceof Task ?
    									n.getNodeName().equals(TAGNAME_TASK) || 
    									n.getNodeName().equals(TAGNAME_PROXYTASK)
    								:
        								n.getNodeName().equals(elem.getNodeName())
    						) {
    							ind++;
    							if (n == elem) {
    								curIndex = ind;
    							}
    							if (curIndex > -1 && (ind - curIndex) == (delta + 1)) {
    								beforeNode = n;
    								break;
    							}
    						}
    					}
    				}
    				else if (delta < 0) {
    					// Moving backward: siblings are counted from the end and the one delta
    					// places before the element in that count is the insertion point. Example:
    					// A,B,C,D with D moved from 3 to 1 gives delta 2; D counts 0, C 1, B 2, so
    					// D goes before B giving A,D,B,C.
    					delta = Math.abs(delta);
    					for (int i = list.getLength()-1; i > -1; i--) {
    						Node n = list.item(i);
    						if (newValue instanceof IInputResource ?
    								n.getNodeName().equals(TAGNAME_MEMBERS) || 
    								n.getNodeName().equals(TAGNAME_OBJECTS) ||
    								n.getNodeName().equals(TAGNAME_PATHS)
    							:
    							newValue instanceof Task ?
    									n.getNodeName().equals(TAGNAME_TASK) || 
    									n.getNodeName().equals(TAGNAME_PROXYTASK)
    								:
        								n.getNodeName().equals(elem.getNodeName()) 
    						) {
    							ind++;
    							if (n == elem) {
    								curIndex = ind;
    							}
    							if (curIndex > -1 && (ind - curIndex) == (delta)) {
    								beforeNode = n;
    								break;
    							}
    						}    						
    					}
    				}
    				// Inserting a node already in the tree moves it, so no separate removal is
    				// needed.
    				parent.insertBefore(elem, beforeNode);
    			}
    		}
    	}
    	
    	// handle modifying elements in the model
    	else if (eventType == Notification.SET) {
    		// The notifier's element is rewritten from all current model values, so every
    		// attribute is set again, not just the changed feature.
    		Element elem = (Element)artifactToNodeTable.get(affected);
    		if (elem != null) {
    			
    			// update any reference relations if necessary
    			if (affected instanceof Target) {
    				Target target = (Target)affected;
    				initTargetElement(elem, target);
    			}
    			else if (affected instanceof Task ) {
    				Task task = (Task)affected;
        			String type = task.getType();
        			if (type == null) {
        				initTaskElement(elem, task);
        			}
        			else if (type.compareTo("*IMPORT") == 0) { //$NON-NLS-1$
        				initProxyTaskElement(elem, task);
        			}
    			}
    			else if (affected instanceof Output ) {
    				Output output = (Output)affected;
    				initOutputElement(elem, output);
    			}
    			else if (affected instanceof IInputResource) {
    				IInputResource resource = (IInputResource)affected;
    				// An ObjectResource with no container is treated as a target's output object,
    				// which createOutput and handleAddNewTarget mapped to the output element, so
    				// it is written with the output attributes.
    				if (resource instanceof ObjectResource && resource.eContainer() == null) {
    					initOutputElement(elem, (ObjectResource)resource);
    				}
    				else {
    				// The resource type text set at creation chooses the writer; a resource with
    				// any other type leaves its element unchanged.
    				String resourceType = resource.getResourceType();
    				if (resourceType.compareTo("*MEMBER") == 0) { //$NON-NLS-1$
        				initMemberResourceElement(elem, (MemberResource)resource);
    				}
    				else if (resourceType.compareTo("*OBJECT") == 0) { //$NON-NLS-1$
        				initObjectResourceElement(elem, (ObjectResource)resource);
    				}
    				else if (resourceType.compareTo("*IFS") == 0) { //$NON-NLS-1$
        				initIFSResourceElement(elem, (IFSResource)resource);
    				}
    			}
    			}
    			else if (affected instanceof TaskReferenceRelation) {
    				TaskReferenceRelation rel = (TaskReferenceRelation)affected;
    				initTaskReferenceRelation(elem, rel);
    			}
    			else if (affected instanceof TargetReferenceRelation) {
    				TargetReferenceRelation rel = (TargetReferenceRelation)affected;
    				initTargetReferenceRelation(elem, rel);
    			}
    			else if (affected instanceof ProcessCommand) {
    				ProcessCommand cmd = (ProcessCommand)affected;
    				initProcessCommandElement(elem, cmd);
    			}
    			else if (affected instanceof com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process) {
    				com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process = 
    					(com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process)affected;
    				initProcessElement(elem, process, process.getTask());
    			}
    			else if (affected instanceof Input) {
    				Input input = (Input)affected;
    				
    				// a resource reset means that we need to replace the appropriate resource element in the DOM
    				if (newValue instanceof IInputResource && oldValue instanceof IInputResource) {
    					IInputResource newResource = (IInputResource)newValue;
    					String newResourceType = newResource.getResourceType();
    					IInputResource oldResource = (IInputResource)oldValue;
    					boolean isInclude = true;
    					if(input.getInclude().indexOf(newResource) < 0) isInclude = false;
    					Element parent = null;
    					if (isInclude) {
    						parent = getElementByTagName(elem, TAGNAME_INCLUDE, false);
    					}
    					else {
    						parent = getElementByTagName(elem, TAGNAME_EXCLUDE, false);
    					}
    					// The new element takes the old one's place so document order is kept, and
    					// the mapping is rekeyed from the old resource to the new one; no matching
    					// old element means the DOM is left as is.
    					Element oldElem = findResourceElement(parent, oldResource);  
    					Element newElem = null;
    					if (oldElem != null) {
        					if (newResourceType.compareTo("*MEMBER") == 0) { //$NON-NLS-1$
        						newElem = initMemberResourceElement(null, (MemberResource)newResource);
        						parent.insertBefore(newElem, oldElem);
        						parent.removeChild(oldElem);
        		    			artifactToNodeTable.remove(oldResource);
        		    			artifactToNodeTable.put(newResource, newElem);
        					}
        					else if (newResourceType.compareTo("*OBJECT") == 0) { //$NON-NLS-1$
        						newElem = initObjectResourceElement(null, (ObjectResource)newResource);
        						parent.insertBefore(newElem, oldElem);
        						parent.removeChild(oldElem);
        		    			artifactToNodeTable.remove(oldResource);
        		    			artifactToNodeTable.put(newResource, newElem);
        					}    			    				
        					else if (newResourceType.compareTo("*IFS") == 0) { //$NON-NLS-1$
        						newElem = initIFSResourceElement(null, (IFSResource)newResource);
        						parent.insertBefore(newElem, oldElem);
        						parent.removeChild(oldElem);
        		    			artifactToNodeTable.remove(oldResource);
        		    			artifactToNodeTable.put(newResource, newElem);
        					}   
    					}    						    					
    				}
    				else { // some other input attribute has changed
        				// Any other change to an Input rewrites its label, id and type attributes.
        				initInputElement(elem, input);
    				}    				
    			}
    			else if (affected instanceof Variable) {
    				Variable var = (Variable)affected;
    				initVariableElement(elem, var);
    			}
    			else if (affected instanceof ProjectReference) {
    				ProjectReference ref = (ProjectReference)affected;
    				initProjectReferenceElement(elem, ref);
    			}
    		}
    	}
    }
    
    /**
     * Used by both the ADD and SET paths: a null element creates a fresh members element,
     * otherwise the given one is overwritten; the other init methods follow the same pattern.
     */
    private Element initMemberResourceElement(Element elem, MemberResource res) {
		if (elem == null) elem = doc.createElement(TAGNAME_MEMBERS);
		setElementAttr(elem, ATTRNAME_LIBRARY, res.getLibrary());
		setElementAttr(elem, ATTRNAME_FILE, res.getFile());
		setElementAttr(elem, ATTRNAME_NAME, res.getName());
		setElementAttr(elem, ATTRNAME_TYPE, res.getType());
		return elem;
    }

    private Element initObjectResourceElement(Element elem, ObjectResource res) {
		if (elem == null) elem = doc.createElement(TAGNAME_OBJECTS);
		setElementAttr(elem, ATTRNAME_LIBRARY, res.getLibrary());
		setElementAttr(elem, ATTRNAME_NAME, res.getName());
		setElementAttr(elem, ATTRNAME_TYPE, res.getType());
		setElementAttr(elem, ATTRNAME_ATTRIBUTE, res.getSubtype());
		return elem;
    }
    
    private Element initIFSResourceElement(Element elem, IFSResource res) {
		if (elem == null) elem = doc.createElement(TAGNAME_PATHS);
		setElementAttr(elem, ATTRNAME_PATH, res.getPath());
		return elem;
    }
    
    /**
     * Walks from the targets section to the target by id and then to the taskref by refid,
     * creating taskrefs and variables containers when missing; the target and taskref elements
     * must already exist. Returns null whatever happens.
     */
    private Element handleAddNewTaskRefVariable(Variable var, TaskReferenceRelation taskref) {
		Target targetObj = (Target)taskref.getSource();
		Element targetsElem = getTargetsElement(true);
		Element targetElem = findChildElementByAttrId(targetsElem, TAGNAME_TARGET, targetObj.getId());
    	Element taskRefsElem = getElementByTagName(targetElem, TAGNAME_TASKREFS, true);
    	Element taskRefElem = findChildElementByAttrRefId(taskRefsElem, TAGNAME_TASKREF, taskref.getRefid());
    	Element variablesElem = getElementByTagName(taskRefElem, TAGNAME_VARIABLES, true);
    	Element elem = this.initVariableElement(null, var);
    	if (elem != null) {
    		variablesElem.appendChild(elem); // just append current element
    		artifactToNodeTable.put(var, elem);
    	}    	
		return null;		
    }

    /**
     * Finds the target element by id and appends the variable to its variables container, creating
     * that container if needed.
     */
    private Element handleAddNewTargetVariable(Variable var, Target target) {
		Element targetsElem = getTargetsElement(true);
		Element targetElem = findChildElementByAttrId(targetsElem, TAGNAME_TARGET, target.getId());
    	Element variablesElem = getElementByTagName(targetElem, TAGNAME_VARIABLES, true);
    	Element elem = this.initVariableElement(null, var);
    	if (elem != null) {
    		variablesElem.appendChild(elem); // just append current element
    		artifactToNodeTable.put(var, elem);
    	}    	
		return null;		
    }

    /**
     * Project variables go under the project root's variables element, both created on demand.
     */
    private Element handleAddNewProjectVariable(Variable var) {
    	Element elem = this.initVariableElement(null, var);
    	if (elem != null) {
	    	Element projectElem = getProjectElement(true);
	    	Element variablesElem = getElementByTagName(projectElem, TAGNAME_VARIABLES, true);
	    	variablesElem.appendChild(elem); // just append current element
	    	artifactToNodeTable.put(var, elem);
    	}    	
		return null;		
    }

    /**
     * Project references go under the project root's projectreferences element, both created on
     * demand.
     */
    private Element handleAddNewProjectReference(ProjectReference ref) {
    	Element elem = this.initProjectReferenceElement(null, ref);
    	if (elem != null) {
	    	Element projectElem = getProjectElement(true);
	    	Element projectReferencesElement = getElementByTagName(projectElem, TAGNAME_PROJECTREFERENCES, true);
	    	projectReferencesElement.appendChild(elem); // just append current element
	    	artifactToNodeTable.put(ref, elem);
    	}    	
		return null;
    }

    /**
     * Locates the input element through its target's id and then its own id, so both ids must be
     * set and unique among siblings before a resource is added; include and exclude containers are
     * created on demand.
     */
    private Element handleAddNewInputResource(IInputResource res, Input input, boolean isInclude) {
    	Element elem = null;
    	if (res instanceof MemberResource) {
    		elem = this.initMemberResourceElement(null, (MemberResource)res);
    	}
    	else if (res instanceof ObjectResource) {
    		elem = this.initObjectResourceElement(null, (ObjectResource)res);
    	}
    	else if (res instanceof IFSResource) {
    		elem = this.initIFSResourceElement(null, (IFSResource)res);
    	}
    	if (elem != null) {
    		Element targetsElem = getTargetsElement(true);
    		Element targetElem = findChildElementByAttrId(targetsElem, TAGNAME_TARGET, input.getTarget().getId());
    		Element inputElems = getElementByTagName(targetElem, TAGNAME_INPUTS, true);
    		Element inputElem = findChildElementByAttrId(inputElems, TAGNAME_INPUT, input.getId());
    		if (isInclude) {
    			Element includeElem = getElementByTagName(inputElem, TAGNAME_INCLUDE, true);    	
    			includeElem.appendChild(elem);
    		}
    		else {
    			Element excludeElem = getElementByTagName(inputElem, TAGNAME_EXCLUDE, true);    	
    			excludeElem.appendChild(elem);
    		}
    		artifactToNodeTable.put(res, elem);
    	}
		return elem;
    }
    
    /**
     * Only the refid is written for a target reference.
     */
    private Element initTargetReferenceRelation(Element elem, TargetReferenceRelation rel) {
    	if (elem == null) elem = doc.createElement(TAGNAME_TARGETREF);
    	setElementAttr(elem, ATTRNAME_REFID, rel.getRefid());
    	return elem;
    }

    /**
     * Finds the source target's element by id and appends the reference under targetrefs, created
     * if missing.
     */
    private Element handleAddNewTargetReferenceRelation(TargetReferenceRelation rel) {
    	Target targetObj = (Target)rel.getSource();
    	Element targetsElem = getTargetsElement(true);
    	Element targetElem = findChildElementByAttrId(targetsElem, TAGNAME_TARGET, targetObj.getId());
    	Element referencesElem = getElementByTagName(targetElem, TAGNAME_TARGETREFS, true);    	
    	Element targetRefElem = initTargetReferenceRelation(null, rel);
    	if (targetRefElem != null) {
    		referencesElem.appendChild(targetRefElem); // just append current element
    		artifactToNodeTable.put(rel, targetRefElem);
    	}    	
    	return targetRefElem;
    }
    
    /**
     * Both refid and projectRefID are written, so a local reference gets an empty projectRefID
     * attribute.
     */
    private Element initTaskReferenceRelation(Element elem, TaskReferenceRelation rel) {
    	if (elem == null) elem = doc.createElement(TAGNAME_TASKREF);
    	setElementAttr(elem, ATTRNAME_REFID, rel.getRefid());
    	setElementAttr(elem, ATTRNAME_PROJECTREFID, rel.getProjectRefID());
    	return elem;
    }
    
    /**
     * Returns the first direct child with the tag whose attribute equals the value; a missing
     * attribute reads as an empty string, and a null value never matches.
     */
    private Element findChildElementByAttrNameAndValue(Element parent, String tagName, String attributeName, String attributeValue) {
		NodeList list = parent.getChildNodes();
		Element theElement = null;
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) instanceof Element) {
				Element elem = (Element)list.item(i);
				if (elem.getNodeName().equals(tagName) && elem.getAttribute(attributeName).equals(attributeValue)) {
					theElement = elem;
					return theElement;
				}
			}
		}
		return theElement;
    }

    /**
     * Returns the first direct child with the tag whose id attribute equals the given id, or null.
     */
    private Element findChildElementByAttrId(Element parent, String tagName, String id) {
		NodeList list = parent.getChildNodes();
		Element theElement = null;
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) instanceof Element) {
				Element elem = (Element)list.item(i);
				if (elem.getNodeName().equals(tagName) && elem.getAttribute(ATTRNAME_ID).equals(id)) {
					theElement = elem;
					return theElement;
				}
			}
		}
		return theElement;
    }

    /**
     * Same as the id search but keyed on refid, which taskref and targetref elements use.
     */
    private Element findChildElementByAttrRefId(Element parent, String tagName, String id) {
		NodeList list = parent.getChildNodes();
		Element theElement = null;
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) instanceof Element) {
				Element elem = (Element)list.item(i);
				if (elem.getNodeName().equals(tagName) && elem.getAttribute(ATTRNAME_REFID).equals(id)) {
					theElement = elem;
					return theElement;
				}
			}
		}
		return theElement;
    }
    
    /**
     * Matches by attribute values, not by tag: members compare name, library, file and type;
     * objects compare name, library and type but not subtype; IFS resources compare path. The
     * first match wins, so two identical resources both resolve to the first element.
     */
    private Element findResourceElement(Element parent, IInputResource res) {
		
    	if (res instanceof MemberResource) {
    		MemberResource mbr = (MemberResource)res;
    		NodeList list = parent.getChildNodes();
    		for (int i = 0; i < list.getLength(); i++) {
    			if (list.item(i) instanceof Element) {
    				Element elem = (Element)list.item(i);
    				if (elem.getAttribute(ATTRNAME_NAME).equals(mbr.getName()) &&
    						elem.getAttribute(ATTRNAME_LIBRARY).equals(mbr.getLibrary()) &&
    						elem.getAttribute(IBuildSpecDocument.ATTRNAME_FILE).equals(mbr.getFile()) &&
    						elem.getAttribute(ATTRNAME_TYPE).equals(mbr.getType())
    				) {
    					return elem;
    				}
    			}
    		}
    		return null;    		
    	}

    	else if (res instanceof ObjectResource) {
    		ObjectResource obj = (ObjectResource)res;
    		NodeList list = parent.getChildNodes();
    		for (int i = 0; i < list.getLength(); i++) {
    			if (list.item(i) instanceof Element) {
    				Element elem = (Element)list.item(i);
    				if (elem.getAttribute(ATTRNAME_NAME).equals(obj.getName()) &&
    						elem.getAttribute(ATTRNAME_LIBRARY).equals(obj.getLibrary()) &&
    						elem.getAttribute(ATTRNAME_TYPE).equals(obj.getType())
    				) {
    					return elem;
    				}
    			}
    		}
    		return null;    		
    	}
    	
    	else if (res instanceof IFSResource) {
    		IFSResource ifs = (IFSResource)res;
    		NodeList list = parent.getChildNodes();
    		for (int i = 0; i < list.getLength(); i++) {
    			if (list.item(i) instanceof Element) {
    				Element elem = (Element)list.item(i);
    				if (elem.getAttribute(ATTRNAME_PATH).equals(ifs.getPath())) return elem;
    			}
    		}
    		return null;    		
    	}
    	
    	else {
    		return null;
    	}
    }
    
    /**
     * Also writes any variables the relation already holds, because the ADD notification carries
     * the whole relation.
     */
    private Element handleAddNewTaskReferenceRelation(TaskReferenceRelation rel) {
    	Target targetObj = (Target)rel.getSource();
    	Element targetsElem = getTargetsElement(true);
    	Element targetElem = findChildElementByAttrId(targetsElem, TAGNAME_TARGET, targetObj.getId());
    	Element taskRefsElem = getElementByTagName(targetElem, TAGNAME_TASKREFS, true);    	
    	Element taskRefElem = initTaskReferenceRelation(null, rel);
    	if (taskRefElem != null) {
    		taskRefsElem.appendChild(taskRefElem); // just append current element
    		artifactToNodeTable.put(rel, taskRefElem);    
    		EList vars = rel.getVariables();
    		for (int i = 0; i < vars.size(); i++) {
    			handleAddNewTaskRefVariable((Variable)vars.get(i), rel);
    		}
    	}    	
    	return taskRefElem;
    }
    
    /**
     * checkObject is written as true or false so createTask reads it back the same way.
     */
    private Element initTaskElement(Element elem, Task taskObj) {
        if (elem == null) elem = doc.createElement(TAGNAME_TASK);
        setElementAttr(elem, ATTRNAME_ID, taskObj.getId());
        setElementAttr(elem, ATTRNAME_LABEL, taskObj.getLabel());
        setElementAttr(elem, ATTRNAME_DESCRIPTION, taskObj.getDescription());
        setElementAttr(elem, ATTRNAME_CHECKOBJECT,String.valueOf(taskObj.isCheckObject()));
        return elem;
    }
    
    /**
     * A proxy writes its id as refid and its location as projectRefID, the reverse of
     * createProxyTask.
     */
    private Element initProxyTaskElement(Element elem, Task taskObj) {
        if (elem == null) elem = doc.createElement(TAGNAME_PROXYTASK);
        setElementAttr(elem, ATTRNAME_REFID, taskObj.getId());
        setElementAttr(elem, ATTRNAME_PROJECTREFID, taskObj.getLocation());
        return elem;
    }
    
    /**
     * The task element is appended before its processes are added, because handleAddNewProcess
     * locates it by id in the tasks section.
     */
    private Element handleAddNewTask(Task taskObj) {
    	Element tasksElem = getTasksElement(true);
    	Element taskElem = initTaskElement(null, taskObj);
    	if (taskElem == null) return null;
    	
    	tasksElem.appendChild(taskElem); // just append task
	
    	// create the process elements as well
    	EList processes = taskObj.getProcesses();
    	for (int processNum = 0; processNum < processes.size(); processNum++) {
    		com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process = 
    			(com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process)processes.get(processNum);
    		handleAddNewProcess(process, taskObj);
    	}
    	
    	artifactToNodeTable.put(taskObj, taskElem);
    	return taskElem; 
    }
    
    /**
     * Proxies have no processes, so only the proxyTask element is appended and mapped.
     */
    private Element handleAddNewProxyTask(Task taskObj) {
    	Element tasksElem = getTasksElement(true);
    	Element taskElem = initProxyTaskElement(null, taskObj);
    	if (taskElem != null) {
    		tasksElem.appendChild(taskElem); // just append task
    		artifactToNodeTable.put(taskObj, taskElem);
    	}
    	return taskElem;
    }
    
    /**
     * The task element is found by id among task elements only, then the process and each command
     * it already holds are appended.
     */
    private Element handleAddNewProcess(com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process, Task task) {
    	Element processElem = initProcessElement(null, process, task);
    	if (processElem != null) {
    		// obtain the task top-level element and the task itself
    		Element tasksElem = getTasksElement(true);
    		Element taskElem = findChildElementByAttrId(tasksElem, TAGNAME_TASK, task.getId());
    		taskElem.appendChild(processElem); // just append process
    		artifactToNodeTable.put(process, processElem);	
    		
    		// add the initial process commands that will determine contents of process element
    		EList cmds = process.getCommands();
    		for (int cmdNum = 0; cmdNum < cmds.size(); cmdNum++) {
    			handleAddNewProcessCommand((ProcessCommand)cmds.get(cmdNum), process);
    		}
    	}
    	return processElem; 
    }
    
    /**
     * Mirrors createProcess: state is written only for check-object tasks, and inherits only when
     * the state is *ABSENT; otherwise any existing attributes on a reused element stay as they
     * were.
     */
    private Element initProcessElement(Element elem, com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process,
    		Task task) {
        if (elem == null) elem = doc.createElement(TAGNAME_PROCESS);
        if (task.isCheckObject()) {
	        setElementAttr(elem, ATTRNAME_STATE, process.getState());
	        String state = process.getState();
	        if (state != null && state.equals("*ABSENT")) { //$NON-NLS-1$
	            setElementAttr(elem, ATTRNAME_INHERITS, String.valueOf(process.isInherits()));	        	      
	        }
        }
        return elem;
    }

    /**
     * An Output with an ObjectResource is created even from an empty element, and both are mapped
     * to the same DOM element so a SET on either writes there; deployable is true only for a
     * case-insensitive true.
     */
    private Output createOutput(Element elem, Target target) {
    	Output output = BuildSpecModelFactory.eINSTANCE.createOutput();
		String lib = elem.getAttribute(ATTRNAME_LIBRARY);
		String name = elem.getAttribute(ATTRNAME_NAME);
		String type = elem.getAttribute(ATTRNAME_TYPE);
		String attr = elem.getAttribute(ATTRNAME_ATTRIBUTE);
		String deployable = elem.getAttribute(ATTRNAME_DEPLOYABLE);
		
		ObjectResource objRes = BuildSpecModelFactory.eINSTANCE.createObjectResource();
		objRes.setLibrary(lib);
		objRes.setName(name);
		objRes.setType(type);
		objRes.setSubtype(attr);
		output.setDeployable(Boolean.parseBoolean(deployable));
		output.setOutputObject(objRes);
		target.setOutput(output);
		artifactToNodeTable.put(output, elem);
		artifactToNodeTable.put(objRes, elem);
		return output;
    }
    
    /**
     * An output holding no ObjectResource writes empty library, name, type and attribute;
     * deployable is always written as true or false.
     */
    private Element initOutputElement(Element elem, Output output) {
        if (elem == null) elem = doc.createElement(TAGNAME_OUTPUT);  
        String lib = EMPTY_STRING;
        String name = EMPTY_STRING;
        String type = EMPTY_STRING;
        String attr = EMPTY_STRING;
        String deployable = EMPTY_STRING + output.isDeployable();
        if (output.getOutputObject() != null && output.getOutputObject() instanceof ObjectResource) {
        	ObjectResource outputRes = (ObjectResource)output.getOutputObject();
        	lib = outputRes.getLibrary();
        	name = outputRes.getName();
        	type = outputRes.getType();
        	attr = outputRes.getSubtype();
        }
		setElementAttr(elem, ATTRNAME_LIBRARY, lib);
		setElementAttr(elem, ATTRNAME_NAME, name);
		setElementAttr(elem, ATTRNAME_TYPE, type);
		setElementAttr(elem, ATTRNAME_ATTRIBUTE, attr);
		setElementAttr(elem, ATTRNAME_DEPLOYABLE, deployable);      
        return elem;
    }

    /**
     * Used for SET on the output's own object resource; it leaves the deployable attribute alone.
     */
    private Element initOutputElement(Element elem, ObjectResource outputRes) {
        if (elem == null) elem = doc.createElement(TAGNAME_OUTPUT);  
        String lib = outputRes.getLibrary();
        String name = outputRes.getName();
        String type = outputRes.getType();
        String attr = outputRes.getSubtype();
		setElementAttr(elem, ATTRNAME_LIBRARY, lib);
		setElementAttr(elem, ATTRNAME_NAME, name);
		setElementAttr(elem, ATTRNAME_TYPE, type);
		setElementAttr(elem, ATTRNAME_ATTRIBUTE, attr);
        return elem;
    }

    /**
     * Label, command string and description are all rewritten, empty when null.
     */
    private Element initProcessCommandElement(Element elem, ProcessCommand cmd) {
        if (elem == null) elem = doc.createElement(TAGNAME_COMMAND);
        setElementAttr(elem, ATTRNAME_LABEL, cmd.getLabel());
        setElementAttr(elem, ATTRNAME_COMMANDSTRING, cmd.getCommandString());
        setElementAttr(elem, ATTRNAME_DESCRIPTION, cmd.getDescription());
        return elem;
    }
    
    /**
     * Id, project and type are all rewritten, empty when null.
     */
    private Element initProjectReferenceElement(Element elem, ProjectReference ref) {
        if (elem == null) elem = doc.createElement(TAGNAME_PROJECTREF);
        setElementAttr(elem, ATTRNAME_ID, ref.getId());
        setElementAttr(elem, ATTRNAME_PROJECT, ref.getProject());
        setElementAttr(elem, ATTRNAME_TYPE, ref.getType());
        return elem;
    }
    
    /**
     * All four attributes are always written, so a reused element loses no attribute and a null
     * field becomes empty.
     */
    private Element initVariableElement(Element elem, Variable var) {
        if (elem == null) elem = doc.createElement(TAGNAME_VARIABLE);
        String nameStr = var.getName();
        if (nameStr == null) nameStr = ""; //$NON-NLS-1$
        String valueStr = var.getValue();
        if (valueStr == null) valueStr = ""; //$NON-NLS-1$
        String typeStr = var.getType();
        if (typeStr == null) typeStr = ""; //$NON-NLS-1$
        String formatStr = var.getFormat();
        if (formatStr == null) formatStr = ""; //$NON-NLS-1$
        setElementAttr(elem, ATTRNAME_NAME, nameStr);
        setElementAttr(elem, ATTRNAME_VALUE, valueStr);
        setElementAttr(elem, ATTRNAME_TYPE, typeStr);
        setElementAttr(elem, ATTRNAME_FORMAT, formatStr);
        return elem;
    }

    /**
     * For a check-object task the process element is chosen by its state attribute, so each state
     * should belong to only one process; otherwise the first process element is used.
     */
    private Element handleAddNewProcessCommand(ProcessCommand cmd, com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process) {
    	
    	// obtain the task top-level element and the task itself
    	Task task = process.getTask();
    	Element tasksElem = getTasksElement(true);
    	Element taskElem = findChildElementByAttrId(tasksElem, TAGNAME_TASK, task.getId());
    	
    	Element processElem = null;
    	if (task.isCheckObject()) {
    		processElem = findChildElementByAttrNameAndValue(taskElem, TAGNAME_PROCESS, ATTRNAME_STATE, process.getState());
    	}    		
    	else {
    		processElem = getElementByTagName(taskElem, TAGNAME_PROCESS, false);
    	}
    	
    	Element cmdElem = this.initProcessCommandElement(null, cmd);
    	if (cmdElem != null) {
    		processElem.appendChild(cmdElem); // just append current element
    		artifactToNodeTable.put(cmd, cmdElem);
    	}    	
		return cmdElem;		
    }
    
    /**
     * Only id, label and description are written; a target's type attribute is not touched.
     */
    private Element initTargetElement(Element elem, Target targetObj) {
        if (elem == null) elem = doc.createElement(TAGNAME_TARGET);
        setElementAttr(elem, ATTRNAME_ID, targetObj.getId());
        setElementAttr(elem, ATTRNAME_LABEL, targetObj.getLabel());
        setElementAttr(elem, ATTRNAME_DESCRIPTION, targetObj.getDescription());
        return elem;
    }
    
    /**
     * The target element is appended first so the nested handlers, which find it by id, can reach
     * it; inputs, task and target reference relations from the app model and the output are then
     * written beneath it.
     */
    private Element handleAddNewTarget(Target targetObj) {
    	Element targetsElem = getTargetsElement(true);
    	Element tgtElem = initTargetElement(null, targetObj);
    	if (tgtElem == null) return null;
    	targetsElem.appendChild(tgtElem);
    	
    	// create the child elements as well
		EList<Input> inputs = targetObj.getInputs();
		for (int i = 0; i < inputs.size(); i++) {
			handleAddNewInput(inputs.get(i));
		}
		
		Vector<TaskReferenceRelation> taskRels = BuildSpecUtil.findTaskReferenceRelations(appModel, targetObj);
		for (int i = 0; i < taskRels.size(); i++) {
			handleAddNewTaskReferenceRelation(taskRels.get(i));
		}
		
		Vector<TargetReferenceRelation> targetRels = BuildSpecUtil.findTargetReferenceRelations(appModel, targetObj);
		for (int i = 0; i < targetRels.size(); i++) {
			handleAddNewTargetReferenceRelation(targetRels.get(i));
		}
		
		if (targetObj.getOutput() != null) {
			Element outputElem = initOutputElement(null, targetObj.getOutput());
			tgtElem.appendChild(outputElem);
			artifactToNodeTable.put(targetObj.getOutput(), outputElem);
			artifactToNodeTable.put(targetObj.getOutput().getOutputObject(), outputElem);
		}
		
    	artifactToNodeTable.put(targetObj, tgtElem);
    	
    	return tgtElem;
    }

    /**
     * Label, id and type are all rewritten, empty when null.
     */
    private Element initInputElement(Element elem, Input inputObj) {
		if (elem == null) elem = doc.createElement(TAGNAME_INPUT);           
		setElementAttr(elem, ATTRNAME_LABEL, inputObj.getLabel());
		setElementAttr(elem, ATTRNAME_ID, inputObj.getId());
		setElementAttr(elem, ATTRNAME_TYPE, inputObj.getType());
		return elem;
    }

    /**
     * The input element is found via its target's id; included and then excluded resources are
     * added in list order.
     */
    private void handleAddNewInput(Input input) {
    	Element targetsElem = getTargetsElement(true);
    	Element targetElem = findChildElementByAttrId(targetsElem, TAGNAME_TARGET, input.getTarget().getId());
    	Element inputsElem = getElementByTagName(targetElem, TAGNAME_INPUTS, true);
    	Element elem = this.initInputElement(null, input);
    	if (elem != null) {
    		inputsElem.appendChild(elem); // just append current input
    		artifactToNodeTable.put(input, elem);
    	}
    	EList<Input> includes = input.getInclude();
    	for (int i = 0; i < includes.size(); i++) {
    		handleAddNewInputResource((IInputResource)includes.get(i), input, true);
    	}
    	EList<Input> excludes = input.getExclude();
    	for (int i = 0; i < excludes.size(); i++) {
    		handleAddNewInputResource((IInputResource)excludes.get(i), input, false);
    	} 
    }
    
    /*
     * Internal class for handling SAX parser errors and warnings.
     */
    class BuildSpecParserErrorHandler implements ErrorHandler {
        
        /**
         * A recoverable error: the first one replaces an OK status with a WARNING MultiStatus, and
         * each adds a WARNING child, so parsing carries on.
         */
        public void error(SAXParseException ex) {
            int errorLine = ex.getLineNumber();
            int errorColumn = ex.getColumnNumber();
            IBuildCoreActivator.logError("Error parsing document " + buildSpecUri + //$NON-NLS-1$
                "[" + errorLine + "," + errorColumn + "]" + ": ", ex); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            if (errorStatus.isOK()) {
                String msgStr = IBuildCoreResources.PARSE_ERROR;
                errorStatus = new MultiStatus("com.ibm.teamp.ibuild.core", IStatus.WARNING, msgStr, null); //$NON-NLS-1$
            }
            MultiStatus ms = (MultiStatus)errorStatus;
            Status status = new Status(IStatus.WARNING, "com.ibm.teamp.ibuild.core", -1, EMPTY_STRING, ex); //$NON-NLS-1$
            ms.add(status);
        }

        /**
         * A fatal error replaces the status with a single ERROR and discards the models and DOM,
         * leaving parse with nothing to build from.
         */
        public void fatalError(SAXParseException ex) {
            int errorLine = ex.getLineNumber();
            int errorColumn = ex.getColumnNumber();
            IBuildCoreActivator.logError("Fatal errror occurred parsing document " + buildSpecUri + //$NON-NLS-1$
                    "[" + errorLine + "," + errorColumn + "]" + ": ", ex); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            String msgStr = IBuildCoreResources.PARSE_FATAL_ERROR;
            errorStatus = new Status(IStatus.ERROR, "com.ibm.teamp.ibuild.core", -1, msgStr, ex); //$NON-NLS-1$
            buildSpec = null;
            appModel = null;
            doc = null;
        }

        /**
         * Handled like error but the log names the storage; each warning adds a WARNING child to
         * the MultiStatus.
         */
        public void warning(SAXParseException ex) {
            int errorLine = ex.getLineNumber();
            int errorColumn = ex.getColumnNumber();
            IBuildCoreActivator.logError("Warning parsing document " + storage.getName() + //$NON-NLS-1$
                    "[" + errorLine + "," + errorColumn + "]" + ": ", ex); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            if (errorStatus.isOK()) {
                String msgStr = IBuildCoreResources.PARSE_ERROR;
                errorStatus = new MultiStatus("com.ibm.teamp.ibuild.core", IStatus.WARNING, msgStr, null); //$NON-NLS-1$
            }
            MultiStatus ms = (MultiStatus)errorStatus;
            Status status = new Status(IStatus.WARNING, "com.ibm.teamp.ibuild.core", -1, EMPTY_STRING, ex); //$NON-NLS-1$
            ms.add(status);
        }
    }
    
    /**
     * Creates an empty build spec document XML file for the provided project.
     * @param folder the iSeries project root folder into which to create the document
     * @return the resulting build spec document
     */
    public static IFile createEmptyDocument(IFolder folder) {
        // Writes a root project element in the build spec namespace to a file named .ibuild in the
        // folder, using the platform default charset; any failure, such as the file already
        // existing, is logged and null returned.
        try {
        	String fileContentStr = 
        		"<project " + //$NON-NLS-1$
        			"xmlns=\"http://www.ibm.com/com.ibm.etools.iseries.projects/ibuild/1.0.0\" " + //$NON-NLS-1$
        			"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema\"> " + //$NON-NLS-1$
        		"</project>"; //$NON-NLS-1$
        	IFile ifile = folder.getFile(".ibuild"); //$NON-NLS-1$
            ByteArrayInputStream ins = new ByteArrayInputStream(fileContentStr.getBytes());
            ifile.create(ins, true, null);
            return ifile;
        }
        catch(Exception e) {
            IBuildCoreActivator.logError("Error creating build spec document.", e); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * Writes the underlying build spec document (XML DOM format) to the given IFile.
     * @param buildSpecFile the document build spec file to write to
     */
    public void writeToFile(IFile buildSpecFile) {

    	OutputStreamWriter stream = null;

        try {
            // Writes through the file's local file-system location rather than the IFile API, then
            // refreshLocal so the workspace sees the new contents.
            String loc = buildSpecFile.getLocation().toString();
            getDoc().normalize();
            Source source = new DOMSource(getDoc());
            File file = new File(loc);
            // The writer's encoding matches the UTF-8 encoding declared in the output.
            stream = new OutputStreamWriter(new FileOutputStream(file), "UTF8"); //$NON-NLS-1$
            Result result = new StreamResult(stream);
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
            xformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
            // Asks transformers that support this output property to indent by four spaces.
            xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
            xformer.transform(source, result);
            // Closing before refreshLocal flushes the content to disk; the second close in finally
            // then has no effect.
            stream.close();
            buildSpecFile.refreshLocal(IResource.DEPTH_ZERO, null);
        } 
        catch(Exception ex) {
            IBuildCoreActivator.logError("Error saving build specification file: ", ex); //$NON-NLS-1$
        } finally {
        	try {
        		if (stream != null) {
        			stream.close();
        		}
        	} catch (Exception e) {
        		IBuildCoreActivator.logError("Error saving build specification file: ", e); //$NON-NLS-1$
        	}
        }
    }
    
    /*
     * Gets all "task" elements from the given document.
     */
    private static ArrayList<Element> getTaskElements(Document doc) {
    	// Uses the document element and returns an empty list unless it is a project root with a
    	// tasks section; proxyTask elements are not included.
    	ArrayList<Element> list = new ArrayList<Element>();
	    Element project = doc.getDocumentElement(); 	    
    	if (project == null || project.getNodeName().compareTo(TAGNAME_PROJECT) != 0) return list;
    	Element tasks = getElementByTagName(project, TAGNAME_TASKS, false);
    	if (tasks == null) return list;
        NodeList children = tasks.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                Element elem = (Element)children.item(i);
                if (elem.getNodeName().equals(TAGNAME_TASK)) {
                	list.add(elem);
                }
            }
        }
        return list;
    }
    
    /**
     * Parses the task IDs from the given document
     * @param doc the document to parse
     * @return list of task IDs
     */
    public static ArrayList<String> parseTaskIDs(Document doc) {
    	// Ids are returned in document order, empty for a task element without an id.
    	ArrayList<String> ids = new ArrayList<String>();
    	ArrayList<Element> elems = IBuildSpecDocument.getTaskElements(doc);
    	for (int i = 0; i < elems.size(); i++) {
    		ids.add(elems.get(i).getAttribute(IBuildSpecDocument.ATTRNAME_ID));
    	}
    	return ids;
    }
    
    /**
     * Parses the task with the given id from the given document
     * @param doc the document to parse task from
     * @param taskId the id of the task to parse
     * @param isProxy whether to create a proxy task
     * @return the created Task object
     */    
    public static Task parseTask(Document doc, String taskId, boolean isProxy) {
    	// For the first task element whose id matches, wraps the same DOM in a fresh document
    	// object and builds the task into that wrapper's build spec, as a proxy or a full task;
    	// returns null when no id matches.
    	ArrayList<Element> elems = IBuildSpecDocument.getTaskElements(doc);
    	for (int i = 0; i < elems.size(); i++) {
    		Element taskElem = elems.get(i);
    		if (taskId.compareTo(taskElem.getAttribute(IBuildSpecDocument.ATTRNAME_ID)) == 0) {
    			IBuildSpecDocument bdoc = new IBuildSpecDocument(doc);
    			if (isProxy) {
    				return bdoc.createProxyTask(taskElem);
    			}
    			else {
    				return bdoc.createTask(taskElem);
    			}
    		}
    	}
    	return null;
    }

    /**
     * Gets the proxy build element manager that provides services for identifying and/or resolving proxy
     * build elements within this document.
     * @return the proxy build element manager
     */
    public ProxyBuildElementManager getProxyBuildElementManager() {
    	// Created lazily on first request and then reused for the life of the document.
    	if (proxyBuildElementManager == null) {
    		proxyBuildElementManager = new ProxyBuildElementManager(); 
    	}
    	return proxyBuildElementManager;
    }
    
}
