/*
 * Checks the field values of build spec elements and returns a BuildSpecValidationStatus for the
 * first problem found, or the shared OK_STATUS. The elements covered are targets, inputs, tasks,
 * proxy tasks, processes, project, target and task references, and member, object and IFS
 * resources. Each public method runs its checks in a fixed order and stops at the first failure,
 * setting a parameter id that numbers the failing argument so a caller can point at the field.
 * Name syntax goes to IBM i validators held as fields, and build-variable references go to
 * ValidatorBuildVariableName. Cross-element rules (duplicate ids, circular target references,
 * *ITERATE requirements, missing projects) read the model through the IBuildSpecDocument given to
 * the constructor.
 */
package com.ibm.etools.iseries.projects.ibuild.model.validation;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.core.edit.ProxyBuildElementManager;
import com.ibm.etools.iseries.projects.ibuild.core.parser.IBuildSpecDocument;
import com.ibm.etools.iseries.projects.ibuild.core.util.BuildSpecUtil;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IFSResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.MemberResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ObjectResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProcessCommand;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProjectReference;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TargetReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TaskReferenceRelation;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberType;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectAttr;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectType;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.osgi.util.NLS;

public class BuildSpecValidator {

	/**
	 * Codes placed in the statuses built here; the negative values tell failure kinds apart, and
	 * CODE_INVALID is used for rule failures such as duplicate ids, a missing *ITERATE input or an
	 * unknown target type.
	 */
	public static int CODE_EMPTY = -1;
	public static int CODE_INVALID_CHARACTER = -2;
	public static int CODE_INVALID_NAME = -3;
	public static int CODE_CHILD = -4;
	public static int CODE_NOT_FOUND = -5;
	public static int CODE_DUPLICATE = -6;
	public static int CODE_CIRCULAR_DEPENDENCY = -7;
	public static int CODE_INVALID_TYPE = -8;
	public static int CODE_INVALID_ATTR = -9;
	public static int CODE_INVALID = -9999;

	/**
	 * Source of the build spec, app model, proxy element manager and error table; the
	 * cross-element checks dereference it, so it must be non-null whenever a model element is
	 * passed in.
	 */
	private IBuildSpecDocument buildSpecDoc;
	/**
	 * Plugin id stamped on every status this class creates.
	 */
	private String pluginId = "com.ibm.etools.iseries.projects.ibuild.core"; //$NON-NLS-1$

	/**
	 * Validators are built once per instance and reused; as used here, isValid returns null for an
	 * acceptable value and otherwise a message that becomes the status text.
	 */
	private ValidatorIBMiMember memberValidator = new ValidatorIBMiMember(false, true);
	private ValidatorIBMiObject objectValidator = new ValidatorIBMiObject(false, true);
	private ValidatorIBMiLibrary libraryValidator = new ValidatorIBMiLibrary(true, false);
	private ValidatorBuildVariableName variableValidator = new ValidatorBuildVariableName();
	private ValidatorQSYSObjectType objectTypeValidator = new ValidatorQSYSObjectType();
	private ValidatorQSYSObjectAttr objectAttrValidator = new ValidatorQSYSObjectAttr(false);
	private ValidatorIBMiMemberType memberTypeValidator = new ValidatorIBMiMemberType(true);

	public BuildSpecValidator(IBuildSpecDocument buildSpecDoc) {
		this.buildSpecDoc = buildSpecDoc;
		// The member type validator is relaxed through setEmptyAllowed, setStarBlankAllowed and
		// setStarAllAllowed so those values pass member type checks.
		memberTypeValidator.setEmptyAllowed(true);
		memberTypeValidator.setStarBlankAllowed(true);
		memberTypeValidator.setStarAllAllowed(true);
	}

	/*
	 * id+label+output(QSYS)object library+object+object type
	 */
	public BuildSpecValidationStatus validateTarget(Target target, String id, String label, String outputObjLib, String outputObjName, String outputObjType, boolean isDeployable) {
		// Checks run in order: id, library, name (with the &N rule), type, then, only when target
		// is given, the duplicate id and special-variable rules. A null field is skipped, so a
		// caller can validate only the one field being edited. The parm ids 1, 3, 4 and 5 follow
		// the positions of id, outputObjLib, outputObjName and outputObjType after the target
		// argument.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		if (id != null) {
			status = validateTargetId(id);
			if (status.isOK() == false) {
				status.setParmId(1);
				return status;
			}
		}
		// An empty library is accepted; otherwise it may be a build variable or a blank-separated
		// list of library names.
		if (outputObjLib != null && outputObjLib.length() > 0) {
			status = validateLibraryName(outputObjLib);
			if (status.isOK() == false) {
				status.setParmId(3);
				return status;
			}
		}
		if (outputObjName != null && outputObjName.length() > 0) {
			// Unlike validateObjectName, this accepts a build variable in place of an object name.
			status = validateTaskCheckObjectExistsObjectName(outputObjName);
			if (status.isOK() == false) {
				status.setParmId(4);
				return status;
			}
			
			//outputObjName is '&N' and contains none '*ITERATE' input
			if (target != null && outputObjName.equals("&N")) { //$NON-NLS-1$
				boolean iterateInputFound = containsIterateInputType(target);
				if (!iterateInputFound) {
					status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID, IBuildCoreResources.REQUIRE_ITERATE_INPUT_FOR_OUTPUT, null);
					status.setParmId(4);
					return status;
				}
			}			
		}
		if (outputObjType != null && outputObjType.length() > 0) {
			status = validateTaskCheckObjectExistsType(outputObjType);
			if (status.isOK() == false) {
				status.setParmId(5);
				return status;
			}
		}
		
		if(target != null) {
			//check if target id exists	
			EList targets = buildSpecDoc.getBuildSpec().getTargets();
			Target found = null;
			for (int i = 0; i < targets.size(); i++) {
				Target item = (Target) targets.get(i);
				if (item.getId() != null) {				
					if (item != target && item.getId().equals(id)) {
						found = item;
						break;
					}
				}
			}
			if (found != null) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID, IBuildCoreResources.TARGET_EXISTS, null);
				status.setParmId(1);
				return status;
			}
			
			boolean specialVarFound = false;
			// Walks the task references of this target, resolves each refid to a Task (unresolved
			// references are skipped) and scans every process's commands; both loops stop as soon
			// as one special variable is seen.
			Vector<TaskReferenceRelation> taskReferences = BuildSpecUtil.findTaskReferenceRelations(buildSpecDoc.getAppModel(), target);
			
			for(int i = 0; i < taskReferences.size(); i ++) {
				TaskReferenceRelation ref = taskReferences.get(i);	
				Task task = (Task)BuildSpecUtil.findBuildSpecElement(buildSpecDoc.getBuildSpec(),
						   ref.getRefid(),
					       Task.class);
				if (task != null) {
					EList processes = task.getProcesses();
					int processNum = 0;
					while(!specialVarFound && processNum < processes.size()) {
						com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process = (com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process)processes.get(processNum);
						specialVarFound = containsSpecialVariable(process.getCommands());
						processNum ++;					
					}
					if (specialVarFound) {
						break;
					}
				}
			}
			
			/*
			 * check if it contains special variables and the target contains no '*ITERATE' input
			 */
			if (specialVarFound) {
				boolean iterateInputFound = containsIterateInputType(target);	
				if (!iterateInputFound){
					status = new BuildSpecValidationStatus(IStatus.ERROR,
							pluginId,
							CODE_INVALID,
							IBuildCoreResources.REQUIRE_ITERATE_INPUT,
							null);
					// The rule concerns the target as a whole, so -1 marks that no single
					// parameter is at fault.
					status.setParmId(-1);//no specific parmID
					return status;
				}
			}
		}
		return status;
	}

	/*
	 * check if target contains '*ITERATE' input
	 */
	private boolean containsIterateInputType(Target target) {
		// Exact, case-sensitive match against "*ITERATE"; a null input list yields false.
		EList inputs = target.getInputs();
		boolean iterateInputFound = false;
		for(int i = 0; (inputs != null) && (i < inputs.size()); i++) {
			Input in = (Input) inputs.get(i);				
			if (in.getType().compareTo("*ITERATE") == 0) { //$NON-NLS-1$
				iterateInputFound = true;
				break;
			}
		}
		return iterateInputFound;
	}

	/*
	 * check if it contains special variables
	 */
	private boolean containsSpecialVariable(EList cmds) {
		// True as soon as one command string parses to at least one special variable; commands
		// with a null string are skipped and a null list yields false.
		boolean specialVarFound = false;
		for (int i = 0; (cmds != null) && (i < cmds.size()); i++) {
			ProcessCommand cmd = (ProcessCommand) cmds.get(i);						
			if (cmd.getCommandString() != null) {
				Object[] specialVars = ValidatorBuildVariableName.parseSpecialVariables(cmd.getCommandString());
				if (specialVars != null && specialVars.length > 0) {
					specialVarFound = true;
					break;
				}
			}
		}
		return specialVarFound;
	}

	/*
	 * projectreference+id
	 */
	public BuildSpecValidationStatus validateProjectReference(ProjectReference projectRef, String project, boolean isImport, boolean isDepency) {
		// An empty or whitespace-only project name is an error. For a name whose workspace project
		// does not exist, a dependency gives a warning and an import gives an error. When both
		// flags are set the import error wins because it is assigned last. With neither flag set
		// the status stays OK even for a missing project.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;	
		if(project == null || project.trim().length()<1){
			status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, IBuildCoreResources.FIELD_IS_EMPTY, null);
		}
		else {
			// getProject returns a handle even for a project that is not in the workspace, so
			// existence is decided by exists().
			IProject prjRes = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
			if(prjRes == null || prjRes.exists() == false) {
				if(isDepency == true) {
					status = new BuildSpecValidationStatus(IStatus.WARNING, pluginId, CODE_NOT_FOUND, IBuildCoreResources.PROJECT_NOT_EXIST_DEPENDENCY, null);
				}
				if(isImport == true) {
					status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_NOT_FOUND, IBuildCoreResources.PROJECT_NOT_EXIST_IMPORT, null);
				}
			}
		}	
		// The result, OK or not, is recorded against the reference in the document's error table.
		buildSpecDoc.updateErrorTable(projectRef, status);
		return status;
	}

	/**
	 * Delegates to validateMemberReference with the field values, so the parm ids are the ones
	 * that method sets.
	 */
	public BuildSpecValidationStatus validateMemberResource(MemberResource input, String lib, String srcf, String mbr, String type) {
		return validateMemberReference(lib, srcf, mbr, type);
	}

	public BuildSpecValidationStatus validateObjectResource(ObjectResource input, String lib, String obj, String type) {
		return validateObjectReference(lib, obj, type);
	}

	public BuildSpecValidationStatus validateIFSResource(IFSResource input, String path) {
		return validateIfsReference(path);
	}

	/**
	 * The library is optional and is skipped when empty. Source file, member and type are checked
	 * whenever non-null, in that order, with parm ids 2, 3 and 4. An empty type still passes
	 * because validateMemberTypeName accepts empty names.
	 */
	public BuildSpecValidationStatus validateMemberReference(String lib, String srcf, String mbr, String type) {
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		//check if library name is empty. it can be empty.
		if(lib != null && lib.length() > 0) {
			status = validateLibraryName(lib);
			if (status.isOK() == false) {
				status.setParmId(1);
				return status;
			}
		}
		//check source file name
		if (srcf != null) {
			status = validateObjectName(srcf);
			if (status.isOK() == false) {
				status.setParmId(2);
				return status;
			}
		}
		if (mbr != null) {
			status = validateMemberName(mbr);
			if (status.isOK() == false) {
				status.setParmId(3);
				return status;
			}
		}
		//Check member type name
		if (type != null) {
			status = validateMemberTypeName(type);
			if (status.isOK() == false) {
				status.setParmId(4);
				return status;
			}
		}
		return status;
	}

	/**
	 * Same pattern as member references: an optional library (1), then object name (2) and object
	 * type (3) when non-null.
	 */
	public BuildSpecValidationStatus validateObjectReference(String lib, String obj, String type) {
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		if (lib != null && lib.length() > 0) {
			//check library name
			status = validateLibraryName(lib);
			if (status.isOK() == false) {
				status.setParmId(1);
				return status;
			}
		}
		if (obj != null) {
			status = validateObjectName(obj);
			if (status.isOK() == false) {
				status.setParmId(2);
				return status;
			}
		}
		if (type != null) {
			status = validateObjectType(type);
			if (status.isOK() == false) {
				status.setParmId(3);
				return status;
			}
		}
		return status;
	}

	/**
	 * Always ends OK, because validateIFSFileName has no failing branch; the parm id step only
	 * matters if that method starts rejecting names.
	 */
	public BuildSpecValidationStatus validateIfsReference(String file) {
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		if (file != null) {
			status = validateIFSFileName(file);
			if (status.isOK() == false) {
				status.setParmId(1);
				return status;
			}
		}
		return status;
	}

	public BuildSpecValidationStatus validateTargetReference(TargetReferenceRelation ref, String refid) {
		// Checks in order: refid syntax, that refid names an existing Target, that the reference
		// would not create a cycle, and that the source target does not already reference the same
		// id. Each failure carries parm id 1.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		//check reference ID
		if (refid != null) {
			status = validateTargetId(refid);
			if(status.isOK() == false) {
				status.setParmId(1);
				return status;
			}	
		}
		if (refid != null) {
			Target refTarget = (Target) BuildSpecUtil.findBuildSpecElement(
				buildSpecDoc.getBuildSpec(),
				refid,
				Target.class);	
			if (refTarget == null) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, IBuildCoreResources.TARGET_NOT_FOUND, null);
				status.setParmId(1);
				return status;
			}	
		}
		//check for the circular dependency		
		if(ref != null) {	
			Vector<String> path = new Vector<String> ();
			Target refTarget =(Target) BuildSpecUtil.findBuildSpecElement(buildSpecDoc.getBuildSpec(), refid, Target.class);
			if(refTarget != null) {
				// Catches a direct self-reference (the referenced target is the source) or any
				// cycle reachable from the referenced target. Example: with A→B and B→A in the
				// model, checking a reference to A gives path [A], then [A,B], then B's reference
				// to A finds A on the path, so true.
				if(refTarget.equals(ref.getSource()) || findCirCularReference(refTarget, path)) {
					status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_CIRCULAR_DEPENDENCY, IBuildCoreResources.TARGET_REFERENCE_CIRCULAR, null);
					status.setParmId(1);
					return status;
				}
			}
		}
		//check if id duplicate
		if(ref != null) {
			// Existing references of the source target with the same refid are duplicates;
			// identity comparison excludes the reference being validated.
			Vector refs = BuildSpecUtil.findTargetReferenceRelations(buildSpecDoc.getAppModel(), (Target)ref.getSource());
			TargetReferenceRelation found = null;

			for (int i = 0; i < refs.size(); i++) {
				TargetReferenceRelation item = (TargetReferenceRelation) refs.get(i);
				if (item.getRefid() != null) {				
					if (item != ref && item.getRefid().equals(refid)) {
						found = item;
						break;
					}
				}
			}
			//firstly check if new one's id was used
			if (found != null) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID, IBuildCoreResources.DUPLICATE_ENTRY, null);
				status.setParmId(1);
				return status;
			}
		}
		return status;
	}

	/**
	 * Depth-first search where path holds the chain of target ids from the starting target; it
	 * returns true when an id reappears on the current chain. Children with no cycle are removed
	 * again on the way back, so a target reached by two separate routes is not reported. Example:
	 * A→B, A→C, B→D, C→D gives paths [A,B,D] and later [A,C,D], no repeat, so false.
	 */
	private boolean findCirCularReference(Target referencedTarget, Vector<String> path) {
		String targetId = referencedTarget.getId();
		if(!path.contains(targetId)) {
			path.add(targetId);
			Vector<TargetReferenceRelation> targetReferences = BuildSpecUtil.findTargetReferenceRelations(buildSpecDoc.getAppModel(), referencedTarget);
			for(int i = 0; i<targetReferences.size(); i++) {
				TargetReferenceRelation rel = targetReferences.get(i);
				Target refTarget = (Target)BuildSpecUtil.findBuildSpecElement(buildSpecDoc.getBuildSpec(), rel.getRefid(), Target.class);
				if(refTarget != null) {
					if(findCirCularReference(refTarget, path)){
						return true;
					} else {
						// The contains check keeps ids unique on the path, so removing by value
						// takes off exactly the id the child call just added.
						path.remove(path.get(path.size() - 1));
					}
				}
			}
			return false;
		} else {
			return true;
		}
	}

	public BuildSpecValidationStatus validateTaskReference(TaskReferenceRelation ref, String refid) {
		// The refid syntax is checked with the same rules as task ids, and a failure gets parm id
		// 1.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		//check reference ID
		if (refid != null) {
			//check if label/ref ID input contains invalid characters
			status = validateTaskId(refid);
			if (status.isOK() == false) {
				status.setParmId(1);
			}
		}	
		else {
			if (refid != null) {//check if refid is valid
				Task found = (Task) BuildSpecUtil.findBuildSpecElement(
					buildSpecDoc.getBuildSpec(),
					refid,
					Task.class);
				if (found == null) {
					status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, IBuildCoreResources.TASK_NOT_FOUND, null);
					status.setParmId(1);
				}
			}
		}
		// The status, OK or not, is stored in the document's error table against this reference.
		buildSpecDoc.updateErrorTable(ref, status);
		return status;
	}

	/*
	 * targetid
	 */
	private BuildSpecValidationStatus validateTargetId(String idText) {
		// Whitespace-only text counts as empty, so " " gives CODE_EMPTY rather than an
		// invalid-character error.
		if (idText == null || idText.trim().length() < 1) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_EMPTY, IBuildCoreResources.FIELD_IS_EMPTY, null);
			return status;
		}	
		return this.checkIdentifierCharacters(idText);
	}

	/*
	 * taskid
	 */
	private BuildSpecValidationStatus validateTaskId(String idText) {
		if (idText == null || idText.trim().length() < 1) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_EMPTY, IBuildCoreResources.FIELD_IS_EMPTY, null);
			return status;
		}	
		return this.checkIdentifierCharacters(idText);
	}

	/**
	 * Identifiers may not contain a space or a comma.
	 */
	private static final Pattern INVALID_IDENTIFIER_PATTERN = Pattern.compile("[ ,]"); //$NON-NLS-1$
	private BuildSpecValidationStatus checkIdentifierCharacters(String text) {
		Matcher m = INVALID_IDENTIFIER_PATTERN.matcher(text);
		// find() stops at the first match, so only that character is reported; for "a b,c" the
		// message names the space, not the comma.
		boolean isInvalid = m.find();
		if (isInvalid) {
			char invalidChar = m.group().charAt(0);
			String msgStr = NLS.bind(IBuildCoreResources.FIELD_INVALID_CHARACTER, invalidChar);
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR,
				pluginId,
				CODE_INVALID_CHARACTER,
				msgStr,
				null);
			return status;
		}

		return BuildSpecValidationStatus.OK_STATUS;
	}

	/**
	 * An empty name is accepted; otherwise the shared default object validator decides, not the
	 * objectValidator field.
	 */
	private BuildSpecValidationStatus validateTargetName(String targetName) {
		if (targetName == null || targetName.length() < 1) {
			//target name can be null or empty string
			return BuildSpecValidationStatus.OK_STATUS;
		}
		String msgStr = ValidatorIBMiObject.DEFAULT_SINGLETON.isValid(targetName);
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/**
	 * The target type must be one of ALL_TARGET_TYPES.
	 */
	private BuildSpecValidationStatus validateTargetType(String typeName) {
		// Linear search for an exact, case-sensitive match in ALL_TARGET_TYPES; an unlisted type
		// gives a WARNING, not an error, and an empty type is accepted.
		int typeIndex = -1;
		if (typeName == null || typeName.length() < 1) {
			return BuildSpecValidationStatus.OK_STATUS;
		}
		for (int i = 0; (typeName != null) && (i < IIBuildSpecValidationConstants.ALL_TARGET_TYPES.length); i++) {
			if (typeName.equals(IIBuildSpecValidationConstants.ALL_TARGET_TYPES[i])) {
				typeIndex = i;
				break;
			}
		}
		//target type is invalid if it is not in the list
		if (typeIndex < 0) {
			String msgStr = NLS.bind(IBuildCoreResources.FIELD_TYPE_INVALID, typeName);
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.WARNING, pluginId, CODE_INVALID, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/*
	 * output(QSYS)object library:
	 * a build variable or a blank-separated list of library names
	 */
	private BuildSpecValidationStatus validateLibraryName(String name) {
		// A value that starts a build variable token is validated whole as a variable name. Any
		// other value is split on whitespace by StringTokenizer, each token is checked as a
		// library, and the first failing token's message is used. Example: "QGPL MYLIB" is two
		// library checks. Text made only of whitespace yields no tokens and so passes.
		String msgStr = null;		
		//if it is a build variable then validate the build variable name
		if (variableValidator.isVariableNameTokenStart(name) == false) {
			StringTokenizer libNames = new StringTokenizer(name);
			while (libNames.hasMoreTokens()) {
				msgStr = libraryValidator.isValid(libNames.nextToken());
				if (msgStr != null) {
					break;
				}
			}
		}
		else {
			msgStr = variableValidator.isValid(name);
		}
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/*
	 * output(QSYS)object:
	 * must be a valid object name
	 */
	private BuildSpecValidationStatus validateObjectName(String name) {
		// No build-variable form here: the value must pass the object name validator as written.
		// It is used for source file and object names in references.
		String msgStr = objectValidator.isValid(name);
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/*
	 * output(QSYS)object type:
	 * e.g * PGM, *CMD
	 */
	private BuildSpecValidationStatus validateObjectType(String type) {
		// Type failures carry CODE_INVALID_TYPE.
		String msgStr = objectTypeValidator.isValid(type);
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_TYPE, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	private BuildSpecValidationStatus validateMemberName(String name) {
		String msgStr = memberValidator.isValid(name);
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	private BuildSpecValidationStatus validateMemberTypeName(String name) {
		// Empty names return OK before the validator is consulted.
		if (name == null || name.length() < 1) {
			return BuildSpecValidationStatus.OK_STATUS;
		}
		String msgStr = memberTypeValidator.isValid(name);
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	private BuildSpecValidationStatus validateIFSFileName(String name) {
		if (name == null || name.length() < 1) {
			//IFS name can be empty
			return BuildSpecValidationStatus.OK_STATUS;
		}
		//no validator available for an IFS object name
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/*
	 * inputid+label+type
	 */
	public BuildSpecValidationStatus validateInput(Input input, String id, String label, String type) {
		// Checks in order: id present (1), id characters (1), type is one of three values (3), at
		// most one *ITERATE input per target, and id unique among the target's inputs. A null type
		// skips both type checks.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		if (id == null || id.trim().length() < 1) {
			status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_EMPTY, IBuildCoreResources.FIELD_IS_EMPTY, null);
			status.setParmId(1);
			return status;
		}
		
		if (id != null) {
			//check if label/ref ID input contains invalid characters
			status = this.checkIdentifierCharacters(id);
			if (status.isOK() == false) {
				status.setParmId(1);
				return status;
			}
		}
		if(type != null) {
			// Exact, case-sensitive match against the three accepted input types.
			if ((type.compareTo("*ITERATE") != 0) && //$NON-NLS-1$
			   (type.compareTo("*AGGREGATE") != 0)&& //$NON-NLS-1$
			   (type.compareTo("*DEPENDENCY") != 0)){ //$NON-NLS-1$
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_TYPE, IBuildCoreResources.INVALID_INPUT_TYPE, null);
				status.setParmId(3);
				return status;
			}
		}
		//check if the target contains multiple iterate inputs and *ITERATE type input was set
		if(input != null && type != null) {	
			Vector itInputs = new Vector();
			// Needs the input to be attached to a target. The input itself is excluded, so
			// re-validating the current *ITERATE input passes. Example: with inputs X(*ITERATE)
			// and Y(*AGGREGATE), setting Y to *ITERATE finds [X] and fails; re-validating X finds
			// nothing.
			EList inputs = input.getTarget().getInputs();
			for (int i = 0; i < inputs.size(); i++) {
				Input in = (Input) inputs.get(i);
				if(in != input && in.getType().compareTo("*ITERATE") == 0) { //$NON-NLS-1$
					itInputs.add(in);
				}
			}
			if(type.compareTo("*ITERATE") == 0) { //$NON-NLS-1$
				if(itInputs.size() > 0){
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_TYPE, IBuildCoreResources.MULTIPLE_ITERATE_INPUT_TYPE, null);
				status.setParmId(1);
				return status;
			   }
			}	
		}
		//check if new one's id was used
		if (input != null) {
			// Duplicate id scan among the sibling inputs of the same target, excluding this input
			// by identity.
			EList inputs = input.getTarget().getInputs();
			Input found = null;
			for (int i = 0; i < inputs.size(); i++) {
				Input item = (Input) inputs.get(i);
				if (item.getId() != null) {				
					if (item != input && item.getId().equals(id)) {
						found = item;
						break;
					}
				}
			}

			if (found != null) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID, IBuildCoreResources.DUPLICATE_ENTRY, null);
				status.setParmId(1);
				return status;
			} 
		}
		return status;
	}

	/*
	 * taskanyobjectlib
	 */
	private BuildSpecValidationStatus validateTaskCheckObjectExistsLibraryName(String name) {
		// Like validateLibraryName, but the value is a single library and is not split into a
		// list.
		String msgStr;
		if (variableValidator.isVariableNameTokenStart(name)) {
			//build variable
			msgStr = variableValidator.isValid(name);
		}
		else {
			msgStr = libraryValidator.isValid(name);
		}
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/*
	 * taskAnyObjectName
	 */
	private BuildSpecValidationStatus validateTaskCheckObjectExistsObjectName(String name) {
		// Build-variable values are checked as variable names; anything else must be a valid QSYS
		// object name.
		String msgStr;
		if (variableValidator.isVariableNameTokenStart(name)) {
			//build variable
			msgStr = variableValidator.isValid(name);
		}
		else {
			msgStr = objectValidator.isValid(name);
		}
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/*
	 * taskAnyObjectType
	 */
	private BuildSpecValidationStatus validateTaskCheckObjectExistsType(String name) {
		// Build-variable values are checked as variable names; anything else must be a valid QSYS
		// object type.
		String msgStr;
		if (variableValidator.isVariableNameTokenStart(name)) {
			//build variable
			msgStr = variableValidator.isValid(name);
		}
		else {
			msgStr = objectTypeValidator.isValid(name);
		}
		if (msgStr != null) {
			BuildSpecValidationStatus status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_NAME, msgStr, null);
			return status;
		}
		return BuildSpecValidationStatus.OK_STATUS;
	}

	/*
	 * inherits+state
	 */
	public BuildSpecValidationStatus validateProcess(com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process, String inherits, String state) {
		// inherits is compared ignoring case, so "TRUE" passes, while state must be exactly
		// *OUTOFDATE or *ABSENT. A null attribute is not checked.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		if (inherits != null) {
			//firstly check if inherits attribute was set 
			if ((inherits.compareToIgnoreCase("true") != 0) && //$NON-NLS-1$
				(inherits.compareToIgnoreCase("false") != 0)) { //$NON-NLS-1$
				//only true or false are accepted
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_ATTR, IBuildCoreResources.INVALID_VALUE, null);
				status.setParmId(1);
				return status;
			}
		}
		if (state != null) {
			//then check if state attribute was set
			if ((state.compareTo("*OUTOFDATE") != 0) && //$NON-NLS-1$
				(state.compareTo("*ABSENT") != 0)) { //$NON-NLS-1$
				//only *OUTOFDATE or *ABSENT are accepted
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID_ATTR, IBuildCoreResources.INVALID_VALUE, null);
				status.setParmId(2);
				return status;
			}
		}
		return status;
	}

	/*
	 * taskid
	 */
	public BuildSpecValidationStatus validateTask(Task task, String id) {
		// After the id syntax check, duplicates are searched only among tasks that are not
		// external, so an external task sharing the id does not conflict.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		
		if (id != null) {
			//check if task id is invalid
			status = validateTaskId(id);
			if (status.isOK() == false) {
				status.setParmId(1);
				return status;
			}
		}

		if (task != null) {
			//check if id duplicated
			EList tasks = buildSpecDoc.getBuildSpec().getTasks();
			Task found = null;
			for (int i = 0; i < tasks.size(); i++) {
				Task item = (Task) tasks.get(i);
				if (item.getId() != null && !item.isExternal()) {				
					if (item != task && item.getId().equals(id)) {
						found = item;
						break;
					}
				}
			}
			if (found != null) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID, IBuildCoreResources.TASK_EXISTS, null);
				status.setParmId(1);
				return status;
			} 
		}
		return status;
	}

	/*
	 * taskid
	 */
	public BuildSpecValidationStatus validateProxyTask(Task task, String location, String id) {
		// Checks in order: id syntax (parm 2), then that location names a project reference id,
		// that the reference's project exists in the workspace, and that the proxy manager accepts
		// the id for that location.
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		
		if (id != null) {
			//check if task id is invalid
			status = validateTaskId(id);
			if (status.isOK() == false) {
				status.setParmId(2);
				return status;
			}
		}

		if(location != null) {
			//check if location is invalid
			// there must be a projectref which id is 'location' string
			EList prjrefs = buildSpecDoc.getBuildSpec().getProjectreferences();
			
			ProjectReference prjref = null;
			for(int i =0; i <prjrefs.size(); i ++) {
				ProjectReference tmpref = (ProjectReference) prjrefs.get(i);
				
				// location is matched against project reference ids, not project names; the first
				// match is used.
				if(tmpref.getId().equals(location)) {
					prjref = tmpref;
					break;
				}
			}
			
			//check if a project reference with that id exists
			if(prjref == null) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_NOT_FOUND, IBuildCoreResources.PROJECT_NOT_EXIST_IMPORT, null);
				status.setParmId(1);
				return status;
			}

			//check if the referenced project exists
			IProject  prjRes = ResourcesPlugin.getWorkspace().getRoot().getProject(prjref.getProject());
			
			if(prjRes == null || prjRes.exists() == false) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_NOT_FOUND, IBuildCoreResources.PROJECT_NOT_EXIST_IMPORT, null);
				status.setParmId(1);
				return status;
			}
			
			ProxyBuildElementManager proxyManager = buildSpecDoc.getProxyBuildElementManager();
			// A false answer from the proxy manager for this location and id is reported as
			// TASK_NOT_FOUND.
			boolean isAvailableProxyTaskID = proxyManager.containsReferencedTaskID(buildSpecDoc.getBuildSpec(), location, id);
			if(isAvailableProxyTaskID == false) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_NOT_FOUND, IBuildCoreResources.TASK_NOT_FOUND, null);
				status.setParmId(1);
				return status;			
			}
		}

		if (task != null) {
			//check if id duplicated
			EList tasks = buildSpecDoc.getBuildSpec().getTasks();
			Task found = null;
			
			for (int i = 0; i < tasks.size(); i++) {
				Task item = (Task) tasks.get(i);
				if (item.getId() != null && item.isExternal()) {				
					if (item != task && item.getId().equals(id) && item.equals(location)){
						found = item;
						break;
					}
				}
			}
			
			if (found != null) {
				status = new BuildSpecValidationStatus(IStatus.ERROR, pluginId, CODE_INVALID, IBuildCoreResources.TASK_EXISTS, null);
				status.setParmId(1);
				return status;
			} 
		}
		return status;
	}
	
	/**
	 * Process commands are not validated; always returns an OK status.
	 * @param cmd
	 * @param label
	 * @param cmdString
	 * @return status
	 */
	public BuildSpecValidationStatus validateProcessCommand(ProcessCommand cmd, String label, String cmdString) {
		BuildSpecValidationStatus status = BuildSpecValidationStatus.OK_STATUS;
		
		return status;
	}
}
