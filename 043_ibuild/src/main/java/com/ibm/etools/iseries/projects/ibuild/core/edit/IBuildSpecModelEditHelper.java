/*
 * Builds and edits a build specification model through an EMF editing domain, so that each change
 * is run on the domain's command stack and can be undone. Factory methods create detached model
 * objects and preset resource templates. The add, remove, copy, swap, replace and variable methods
 * then wrap each change in a command and execute it. Relations and referenced artifacts are stored
 * in the ApplicationModel that contains the build spec, found by walking up the containers. Before
 * building a command, most methods attach an IEditingDomainItemProvider adapter to the objects
 * involved.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.util.BuildSpecUtil;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecElement;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecModelFactory;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecModelPackage;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IFSResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IInputResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.MemberResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ObjectResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Output;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProcessCommand;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProjectReference;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TargetReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TaskReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Variable;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.Relationship;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Helper class for the edit domain to help deal with creation and deletion of
 * the build spec model elements and their relations.
 */
public class IBuildSpecModelEditHelper {

	public static final String copyright = "(C) Copyright IBM Corp 2009."; //$NON-NLS-1$

	// If the task refers to a task from a different project.
	public static final String PROXY_TASK_TYPE = "*IMPORT"; //$NON-NLS-1$


	/**
	 * Used only by setPropertyValue to look up property descriptors; it stays null after the
	 * no-argument constructor until setItemDelegator is called.
	 */
	private AdapterFactoryItemDelegator itemDelegator;
	/**
	 * Domain whose command stack runs every edit. There is no setter, so only the two-argument
	 * constructor sets it, and most methods below need it non-null.
	 */
	private AdapterFactoryEditingDomain editingDomain;

	/**
	 * Leaves both the delegator and the editing domain null; addChild and removeChild then skip
	 * execution, and the methods that read the domain directly need the other constructor.
	 */
	public IBuildSpecModelEditHelper() {
	}

	/**
	 * Supplies both collaborators: the delegator for property access and the domain for command
	 * creation, adapter lookup and execution.
	 */
	public IBuildSpecModelEditHelper(AdapterFactoryItemDelegator itemDelegator, AdapterFactoryEditingDomain editingDomain) {
		this.itemDelegator = itemDelegator;
		this.editingDomain = editingDomain;
	}

	/**
	 * Only the delegator can be replaced later; the editing domain passed to the constructor stays
	 * the same.
	 */
	public void setItemDelegator(AdapterFactoryItemDelegator itemDelegator) {
		this.itemDelegator = itemDelegator;
	}

	protected AdapterFactoryItemDelegator getItemDelegator(){
		return itemDelegator;
	}

	protected EditingDomain getEditingDomain(){
		return editingDomain;
	}

	/**
	 * Sets a single property value. Some commands support attribute settings in the command parameter itself.
	 * So, using this utility to set a certain property may not work with those commands.
	 * Use <code>addChild</code> or <code>removeChild</code> only if the command implementation can handle that.
	 */
	public void setPropertyValue( Object object, String propertyID, Object newValue ) {
		// Get list of property descriptors
		List<IItemPropertyDescriptor> variablePropertyDescriptors =
		                                            getItemDelegator().getPropertyDescriptors( object );

		// Uses the first descriptor whose id matches and stops there; if no descriptor matches,
		// the object is left unchanged and nothing is reported.
		for( IItemPropertyDescriptor descriptor : variablePropertyDescriptors ){
			String propertyName = descriptor.getId( object );
			// The match ignores case, so a property id of "name" also matches a descriptor whose
			// id is "Name".
			if( propertyName.equalsIgnoreCase( propertyID ) ) {
				descriptor.setPropertyValue( object, newValue );
				break;
			}
		}
	}

	/**
	 * Builds an EMF create-child command for the given containment feature and runs it on the
	 * command stack, so the insertion can be undone; every add method in this helper goes through
	 * here.
	 */
	public void addChild(EObject parent, Object newChild, Object feature){
		// The one-element collection is passed to CreateChildCommand.create as the selection
		// argument.
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(newChild);

		// Owner is left null here because the parent is passed separately to
		// CreateChildCommand.create; the feature and the child form the child descriptor.
		CommandParameter descriptor = new CommandParameter(null, feature, newChild);

		Command createCommand = CreateChildCommand.create(editingDomain, parent, descriptor, collection);

		// Execution is skipped, silently, when the domain is absent or no command was produced.
		if (getEditingDomain() != null && createCommand != null) {
			getEditingDomain().getCommandStack().execute(createCommand);
		}
	}

	/**
	 * Mirror of addChild using an EMF RemoveCommand, so a removal can be undone from the same
	 * command stack.
	 */
	public void removeChild(Object parent, Object child, Object feature){
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(child);

		CommandParameter descriptor = new CommandParameter(null, feature, child);

		// Unlike addChild, the command is only created once the domain is known to be non-null.
		if (getEditingDomain() != null) {
			Command createCommand = RemoveCommand.create(getEditingDomain(), parent, descriptor, collection);
			if( createCommand != null ){
				getEditingDomain().getCommandStack().execute(createCommand);
			}
		}
	}

	/**
	 * Copies without supplying a new identifier; the null is passed through to the copy command.
	 */
	public Object copyElement(BuildSpec buildSpec, Object originalElement){
		return copyElement(buildSpec, originalElement, null);
	}

	/**
	 * Chooses a copy command by runtime type: build spec elements go to CopyBuildElementCommand
	 * and relationships go to CopyBuildReferenceEntryCommand. Any other object is only adapted and
	 * gives null.
	 */
	public Object copyElement(BuildSpec buildSpec, Object originalElement, String newIdentifier){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		Collection<?> results = null;
		Object result = null;

		// Attaches an item provider to the original before the copy command runs; EMF adapter
		// factories create and attach the adapter on the first adapt call.
		adaptFactory.adapt(originalElement, IEditingDomainItemProvider.class);

		if( originalElement instanceof BuildSpecElement ){
			adaptFactory.adapt(buildSpec, IEditingDomainItemProvider.class);
			// The application model is adapted as well, since it is the nearest ApplicationModel
			// container of the build spec.
			adaptFactory.adapt(findApplicationModel(buildSpec), IEditingDomainItemProvider.class );
			CopyBuildElementCommand copyCommand = new CopyBuildElementCommand(buildSpec, (BuildSpecElement)originalElement, newIdentifier);
			if( copyCommand != null ){
				getEditingDomain().getCommandStack().execute(copyCommand);
			}
			// The command's result collection is read after execution; the first entry is taken
			// further down.
			results = copyCommand.getResult();
		} else if( originalElement instanceof Relationship ){
			// Relationships belong to the application model's relationships list, so only that
			// container is adapted here, not the build spec.
			adaptFactory.adapt(findApplicationModel(buildSpec), IEditingDomainItemProvider.class );
			CopyBuildReferenceEntryCommand copyCommand = new CopyBuildReferenceEntryCommand(buildSpec, (Relationship)originalElement);
			if( copyCommand != null ){
				getEditingDomain().getCommandStack().execute(copyCommand);
			}
			results = copyCommand.getResult();
		}

		// Return the first result, as the copy command only copies one element.
		if( (results != null) && !results.isEmpty() ){
			// Only the first result is returned and given an item provider; an empty or null
			// result collection leaves the return value null.
			result = results.iterator().next();
			adaptFactory.adapt(result, IEditingDomainItemProvider.class);
		}

		return result;
	}

	public Object copyTaskProcessCommand(Process taskProcess, ProcessCommand originalCmd){
		return copyTaskProcessCommand(taskProcess, originalCmd, null);
	}

	/**
	 * Copies one command into a process through CopyTaskProcessCommand and returns the first entry
	 * of that command's result collection.
	 */
	public Object copyTaskProcessCommand(Process taskProcess, ProcessCommand originalCmd, String newIdentifier){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();

		adaptFactory.adapt(taskProcess, IEditingDomainItemProvider.class);
		CopyTaskProcessCommand copyCommand = new CopyTaskProcessCommand(taskProcess, originalCmd, newIdentifier);
		getEditingDomain().getCommandStack().execute(copyCommand);
		Collection<?> results = copyCommand.getResult();

		// Return the first result, as the copy command only copies one element.
		return results.iterator().next();
	}

	/**
	 * Each create method gives a new, detached object from the BuildSpecModelFactory singleton; it
	 * joins a model only when passed to a matching add method, so creation alone is never recorded
	 * as a command.
	 */
	public Target createTarget(){
		return BuildSpecModelFactory.eINSTANCE.createTarget();
	}

	public Output createOutput(){
		return BuildSpecModelFactory.eINSTANCE.createOutput();
	}

	public Task createTask(){
		return BuildSpecModelFactory.eINSTANCE.createTask();
	}

	public Process createProcess(){
		return BuildSpecModelFactory.eINSTANCE.createProcess();
	}

	public ProcessCommand createProcessCommand(){
		return BuildSpecModelFactory.eINSTANCE.createProcessCommand();
	}

	public Variable createVariable(){
		return BuildSpecModelFactory.eINSTANCE.createVariable();
	}

	public ProjectReference createProjectReference(){
		return BuildSpecModelFactory.eINSTANCE.createProjectReference();
	}

	/**
	 * Returns a detached object resource template whose fields depend on the input type; inputType
	 * must be non-null because equals is called on it.
	 */
	public ObjectResource createObjectResource( String inputType, boolean included ){
		ObjectResource result = createObjectResource();
		result.setResourceType("*OBJECT"); //$NON-NLS-1$
		// For "*AGGREGATE" or "*ITERATE" the template is library "&OBJLIB", name "*", type
		// "*MODULE"; any other value gives "&SP", "OBJ", "*FILE".
		if( inputType.equals("*AGGREGATE") || //$NON-NLS-1$
			inputType.equals("*ITERATE" ) ){ //$NON-NLS-1$
			result.setLibrary("&OBJLIB"); //$NON-NLS-1$
			result.setName("*"); //$NON-NLS-1$
			result.setType("*MODULE"); //$NON-NLS-1$
		} else {
			result.setLibrary("&SP"); //$NON-NLS-1$
			result.setName("OBJ"); //$NON-NLS-1$
			result.setType("*FILE"); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Member counterpart of createObjectResource; here the included flag also affects the result,
	 * but only for the two listed input types.
	 */
	public MemberResource createMemberResource( String inputType, boolean included ){
		MemberResource result = createMemberResource();
		result.setResourceType("*MEMBER"); //$NON-NLS-1$
		if( inputType.equals("*AGGREGATE") || //$NON-NLS-1$
			inputType.equals("*ITERATE" ) ){ //$NON-NLS-1$
			result.setLibrary("&SRCLIB"); //$NON-NLS-1$
			// Example: "*ITERATE" with included true gives library "&SRCLIB", file "*", name "*";
			// with included false it gives "&SRCLIB", "QxxxSRC", "MBR".
			if( included ) {
				result.setName("*"); //$NON-NLS-1$
				result.setFile("*"); //$NON-NLS-1$
			} else {
				result.setFile("QxxxSRC"); //$NON-NLS-1$
				result.setName("MBR"); //$NON-NLS-1$
			}
		} else {
			result.setLibrary("&SP"); //$NON-NLS-1$
			result.setFile("QxxxSRC"); //$NON-NLS-1$
			result.setName("MBR"); //$NON-NLS-1$
		}
		// Every member template gets type "*BLANK", whatever the branch.
		result.setType("*BLANK"); //$NON-NLS-1$
		return result;
	}

	/**
	 * Plain factory calls without the type and library presets that the two overloads above apply.
	 */
	public ObjectResource createObjectResource(){
		return BuildSpecModelFactory.eINSTANCE.createObjectResource();
	}

	public MemberResource createMemberResource(){
		return BuildSpecModelFactory.eINSTANCE.createMemberResource();
	}

	public IFSResource createIFSResource(){
		return BuildSpecModelFactory.eINSTANCE.createIFSResource();
	}

	public Input createInput(){
		return BuildSpecModelFactory.eINSTANCE.createInput();
	}

	public TargetReferenceRelation createTargetReferenceRelation(){
		return BuildSpecModelFactory.eINSTANCE.createTargetReferenceRelation();
	}

	public TaskReferenceRelation createTaskReferenceRelation(){
		return BuildSpecModelFactory.eINSTANCE.createTaskReferenceRelation();
	}

	/**
	 * The relation is added to the relationships of the ApplicationModel found by walking up from
	 * the build spec, not to the build spec itself.
	 */
	public void addRelation( BuildSpec buildSpec, Relationship relation ){
		ApplicationModel appModel = findApplicationModel(buildSpec);
		addChild(appModel, relation, ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS);
	}

	/**
	 * Each add/remove pair below differs only in the parent object and the containment feature
	 * literal given to addChild or removeChild.
	 */
	public void addTarget( BuildSpec buildSpec, Target newTarget ){
		addChild( buildSpec, newTarget, BuildSpecModelPackage.Literals.BUILD_SPEC__TARGETS);
	}

	public void removeTarget( BuildSpec buildSpec, Target target ){
		removeChild(buildSpec, target, BuildSpecModelPackage.Literals.BUILD_SPEC__TARGETS);
	}

	/**
	 * Inputs are held in the target's inputs feature; removeInput uses the same feature.
	 */
	public void addInput( Target target, Input newInput ){
		addChild( target, newInput, BuildSpecModelPackage.Literals.TARGET__INPUTS);
	}

	/**
	 * Unlike copyElement, this returns the first result without checking it, so it relies on
	 * CopyTargetInputCommand returning a non-empty result.
	 */
	public Object copyTargetInput( Target target, Input originalInput, String newIdentifier ){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(target, IEditingDomainItemProvider.class);
		adaptFactory.adapt(originalInput, IEditingDomainItemProvider.class);
		CopyTargetInputCommand copyCommand = new CopyTargetInputCommand(target, originalInput, newIdentifier);
		getEditingDomain().getCommandStack().execute(copyCommand);
		Collection<?> results = copyCommand.getResult();
		return results.iterator().next();
	}

	/**
	 * Copies a process into the task through CopyProcessCommand after adapting both; it returns
	 * the first result without an empty check, like copyTargetInput.
	 */
	public Object copyTaskProcess(Task task, Process originalProcess){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(task, IEditingDomainItemProvider.class);
		adaptFactory.adapt(originalProcess, IEditingDomainItemProvider.class);
		CopyProcessCommand copyCommand = new CopyProcessCommand(task, originalProcess);
		getEditingDomain().getCommandStack().execute(copyCommand);
		Collection<?> results = copyCommand.getResult();
		return results.iterator().next();
	}

	/**
	 * The flag picks the feature: true puts the resource in the input's include list, false in its
	 * exclude list.
	 */
	public void addInputResource( Input input, IInputResource resource, boolean isInclude ){
		if( isInclude ){
			addChild(input, resource, BuildSpecModelPackage.Literals.INPUT__INCLUDE);
		} else {
			addChild(input, resource, BuildSpecModelPackage.Literals.INPUT__EXCLUDE);
		}
	}

	public void removeInput( Target target, Input input ){
		removeChild(target, input, BuildSpecModelPackage.Literals.TARGET__INPUTS);
	}

	/**
	 * isInclude must match the list that holds the resource, because the remove command is built
	 * for that one feature.
	 */
	public void removeInputResource( Input input, IInputResource resource, boolean isInclude ){
		if( isInclude ){
			removeChild(input, resource, BuildSpecModelPackage.Literals.INPUT__INCLUDE);
		} else {
			removeChild(input, resource, BuildSpecModelPackage.Literals.INPUT__EXCLUDE);
		}
	}

	public void addTask( BuildSpec buildSpec, Task newTask ){
		addChild(buildSpec, newTask, BuildSpecModelPackage.Literals.BUILD_SPEC__TASKS);
	}

	public void removeTask( BuildSpec buildSpec, Task task ){
		removeChild(buildSpec, task, BuildSpecModelPackage.Literals.BUILD_SPEC__TASKS);
	}

	public void addProcessCommand( Process process, ProcessCommand command ){
		addChild(process, command, BuildSpecModelPackage.Literals.PROCESS__COMMANDS);
	}

	public void removeProcessCommand( Process process, ProcessCommand command ){
		removeChild(process, command, BuildSpecModelPackage.Literals.PROCESS__COMMANDS);
	}

	public void addProcess( Task task, Process process ){
		addChild(task, process, BuildSpecModelPackage.Literals.TASK__PROCESSES);
	}

	public void removeProcess( Task task, Process process ){
		removeChild(task, process, BuildSpecModelPackage.Literals.TASK__PROCESSES);
	}

	/**
	 * The output goes in the target's output feature; removeOutputObject uses the same feature.
	 */
	public void addOutputObject( Target target, Output outputObject ){
		addChild(target, outputObject, BuildSpecModelPackage.Literals.TARGET__OUTPUT);
	}

	public void removeOutputObject( Target target, Output outputObject ){
		removeChild(target, outputObject, BuildSpecModelPackage.Literals.TARGET__OUTPUT);
	}

	/**
	 * Referenced artifacts are added to the application model's artifacts list, the same list that
	 * findBuildSpec scans.
	 */
	public void addReferenceArtifact( BuildSpec buildSpec, Artifact referredArtifact ){
		ApplicationModel appModel = findApplicationModel(buildSpec);
		addChild(appModel, referredArtifact, ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS);
	}

	public void removeRelation( BuildSpec buildSpec, Relationship relation ){
		ApplicationModel appModel = findApplicationModel(buildSpec);
		removeChild(appModel, relation, ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS);
	}

	/**
	 * Reorders two siblings through a swap command. Both arguments must be build spec elements or
	 * both relationships; mixed or other types do nothing.
	 */
	public void swap( BuildSpec buildSpec, Object selectedElement, Object elementToSwap ){
		// Build spec elements are swapped within the build spec, so the build spec and both
		// elements are adapted.
		if( (selectedElement instanceof BuildSpecElement) && (elementToSwap instanceof BuildSpecElement) ){
			AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
			adaptFactory.adapt(buildSpec, IEditingDomainItemProvider.class);
			adaptFactory.adapt(selectedElement, IEditingDomainItemProvider.class);
			adaptFactory.adapt(elementToSwap, IEditingDomainItemProvider.class);
			SwapBuildElementCommand swapCommand = new SwapBuildElementCommand(buildSpec, (BuildSpecElement)selectedElement, (BuildSpecElement)elementToSwap);
			if( swapCommand != null ){
				getEditingDomain().getCommandStack().execute(swapCommand);
			}
		} else if( (selectedElement instanceof Relationship) && (elementToSwap instanceof Relationship) ){
			// Relationships are swapped within the application model, which is looked up once for
			// adapting and again for the command.
			AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
			adaptFactory.adapt(findApplicationModel(buildSpec), IEditingDomainItemProvider.class );
			adaptFactory.adapt(selectedElement, IEditingDomainItemProvider.class);
			adaptFactory.adapt(elementToSwap, IEditingDomainItemProvider.class);
			SwapBuildReferenceEntryCommand swapCommand = new SwapBuildReferenceEntryCommand(findApplicationModel(buildSpec), (Relationship)selectedElement, (Relationship)elementToSwap);
			if( swapCommand != null ){
				getEditingDomain().getCommandStack().execute(swapCommand);
			}
		}
	}

	/**
	 * Each typed swap overload adapts the parent and both children, then runs its own swap
	 * command, here for commands within one process.
	 */
	public void swap( Process process, ProcessCommand selectedCommand, ProcessCommand cmdToSwap ){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(process, IEditingDomainItemProvider.class);
		adaptFactory.adapt(selectedCommand, IEditingDomainItemProvider.class);
		adaptFactory.adapt(cmdToSwap, IEditingDomainItemProvider.class);
		SwapTaskProcessCommand swapCommand = new SwapTaskProcessCommand(process, selectedCommand, cmdToSwap);
		if( swapCommand != null ){
			getEditingDomain().getCommandStack().execute(swapCommand);
		}
	}

	/**
	 * Swaps two inputs of the same target.
	 */
	public void swap( Target target, Input selectedInput, Input inputToSwap ){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(target, IEditingDomainItemProvider.class);
		adaptFactory.adapt(selectedInput, IEditingDomainItemProvider.class);
		adaptFactory.adapt(inputToSwap, IEditingDomainItemProvider.class);
		SwapTargetInputCommand swapCommand = new SwapTargetInputCommand(target, selectedInput, inputToSwap);
		if( swapCommand != null ){
			getEditingDomain().getCommandStack().execute(swapCommand);
		}
	}

	/**
	 * isInclude tells the command whether both resources sit in the include list or in the exclude
	 * list.
	 */
	public void swap( Input input, IInputResource selectedResource, IInputResource resourceToSwap, boolean isInclude ){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(input, IEditingDomainItemProvider.class);
		adaptFactory.adapt(selectedResource, IEditingDomainItemProvider.class);
		adaptFactory.adapt(resourceToSwap, IEditingDomainItemProvider.class);
		SwapInputResourceCommand swapCommand = new SwapInputResourceCommand(input, selectedResource, resourceToSwap, isInclude);
		if( swapCommand != null ){
			getEditingDomain().getCommandStack().execute(swapCommand);
		}
	}

	/**
	 * Swaps two processes of the same task.
	 */
	public void swap( Task task, Process selectedProcess, Process processToSwap ){
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(task, IEditingDomainItemProvider.class);
		adaptFactory.adapt(selectedProcess, IEditingDomainItemProvider.class);
		adaptFactory.adapt(processToSwap, IEditingDomainItemProvider.class);
		SwapProcessCommand swapCommand = new SwapProcessCommand(task, selectedProcess, processToSwap);
		if( swapCommand != null ){
			getEditingDomain().getCommandStack().execute(swapCommand);
		}
	}

	/**
	 * Returns the first BuildSpec among the model's artifacts, or null when there is none;
	 * appModel must be non-null.
	 */
	public BuildSpec findBuildSpec(ApplicationModel appModel) {

		BuildSpec buildSpec = null;

		// Discover the build spec artifact from the application model.
		EList<Artifact> artifacts = appModel.getArtifacts();
		// The scan stops at the first match, so if several BuildSpec artifacts exist, only the
		// earliest in list order is returned.
		Iterator<Artifact> iter = artifacts.iterator();
		while( iter.hasNext() ){
			Object obj = iter.next();
			if( obj instanceof BuildSpec ){
				buildSpec = (BuildSpec)obj;
				break;
			}
		}

		return buildSpec;
	}

	/**
	 * Starts from the artifact's container, not the artifact itself, and climbs eContainer links
	 * until an ApplicationModel is found; it returns null when the chain ends without one.
	 */
	protected ApplicationModel findApplicationModel( Artifact artifact ){
		EObject container = ((EObject) artifact).eContainer();
		// Loop ends either on a match (break) or when a top-level object with no container is
		// reached.
		while( container != null ){
			if( container instanceof ApplicationModel ){
				break;
			}
			container = container.eContainer();
		}

		// The cast is safe for null, so an artifact outside any application model returns null
		// rather than throwing here.
		return (ApplicationModel)container;
	}

	/**
	 * Same upward walk as the Artifact overload, starting from the relationship's container.
	 */
	protected ApplicationModel findApplicationModel( Relationship relation ){
		EObject container = ((EObject) relation).eContainer();
		while( container != null ){
			if( container instanceof ApplicationModel ){
				break;
			}
			container = container.eContainer();
		}

		return (ApplicationModel)container;
	}

	/**
	 * Update the existing relation by either changing the related artifact or changing the
	 * direction of the relation
	 */
	public void updateRelation(Relationship relation, Artifact artifact, Boolean isTargetEnd) {
		// Runs an UpdateRelationCommand with the given relation, artifact and end flag on the
		// command stack.
		UpdateRelationCommand cmd = new UpdateRelationCommand(relation, artifact, isTargetEnd);
		if (cmd != null) {
			getEditingDomain().getCommandStack().execute(cmd);
		}
	}

	/**
	 * Copies the build spec's variables into a new array; a null list gives an empty array.
	 */
	public Variable[] getGlobalVariables(BuildSpec buildSpec) {
		EList<?> vars = buildSpec.getVariables();
		// Both branches return a new array, so callers can change the result without touching the
		// model list.
		if (vars != null) {
			return vars.toArray(new Variable[0]);
		} else {
			return new Variable[0];
		}
	}

	public Variable[] getTargetVariables(Target target) {
		EList<?> vars = target.getVariables();
		if (vars != null) {
			return vars.toArray(new Variable[0]);
		} else {
			return new Variable[0];
		}
	}

	/**
	 * Finds the task reference relation for the target, task id and project reference id through
	 * BuildSpecUtil, then copies its variables; no match gives an empty array.
	 */
	public Variable[] getTaskReferenceVariables(Target target, String taskRefID, String projectRefID) {
		TaskReferenceRelation taskRefRel = BuildSpecUtil.findTaskReferenceRelation(
				findApplicationModel(target), target, taskRefID, projectRefID);
		if (taskRefRel != null) {
			return taskRefRel.getVariables().toArray(new Variable[0]);
		} else {
			return new Variable[0];
		}
	}

	/**
	 * Same as the overload above but uses BuildSpecUtil's three-argument lookup, with no project
	 * reference id.
	 */
	public Variable[] getTaskReferenceVariables(Target target, String taskRefID) {
		TaskReferenceRelation taskRefRel = BuildSpecUtil.findTaskReferenceRelation(
				findApplicationModel(target), target, taskRefID);
		if (taskRefRel != null) {
			return taskRefRel.getVariables().toArray(new Variable[0]);
		} else {
			return new Variable[0];
		}
	}


	/**
	 * Wraps one new, detached Variable carrying the four given values in a list, so the
	 * single-variable add and update methods can reuse the collection-based ones.
	 */
	private ArrayList<Variable> prepareVariableList(String name, String value,
			String type, String format) {

		ArrayList<Variable> variables = new ArrayList<Variable>();

		Variable variable = this.createVariable();
		variable.setName(name);
		variable.setValue(value);
		variable.setType(type);
		variable.setFormat(format);
		variables.add(variable);

		return variables;
	}

	/**
	 * Every single-variable add or update method follows this pattern: build a one-item list, then
	 * call the matching plural method.
	 */
	public void addGlobalVariable(BuildSpec buildSpec, String name, String value,
			String type, String format) {

		ArrayList<Variable> variables = prepareVariableList(name, value, type, format);
		addGlobalVariables(buildSpec, variables);
	}

	/**
	 * Adds the variables to the build spec's variable list through SetVariableCommand with the
	 * flag true; the update methods make the same call with false.
	 */
	public void addGlobalVariables(BuildSpec buildSpec, Collection<Variable> variables) {

		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		// The adapter factory is passed to the command too, after the owning build spec is
		// adapted.
		adaptFactory.adapt(buildSpec, IEditingDomainItemProvider.class);

		SetVariableCommand setVariableCommand =
			new SetVariableCommand(buildSpec.getVariables(), variables, true, adaptFactory);

		getEditingDomain().getCommandStack().execute(setVariableCommand);
	}

	public void addTargetVariable(Target target, String name, String value,
			String type, String format) {

		ArrayList<Variable> variables = prepareVariableList(name, value, type, format);
		addTargetVariables(target, variables);
	}

	/**
	 * Same as addGlobalVariables but acts on the target's own variable list.
	 */
	public void addTargetVariables(Target target, Collection<Variable> variables) {

		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(target, IEditingDomainItemProvider.class);

		SetVariableCommand setVariableCommand =
			new SetVariableCommand(target.getVariables(), variables, true, adaptFactory);

		getEditingDomain().getCommandStack().execute(setVariableCommand);
	}

	public void addTaskReferenceVariable(Target target, String taskRefID,
			String name, String value, String type, String format) {

		ArrayList<Variable> variables = prepareVariableList(name, value, type, format);
		addTaskReferenceVariables(target, taskRefID, variables);
	}

	/**
	 * Overload that also takes a project reference id, passed on to the task reference lookup.
	 */
	public void addTaskReferenceVariable(Target target, String taskRefID,
			String projectRefID, String name, String value, String type, String format) {

		ArrayList<Variable> variables = prepareVariableList(name, value, type, format);
		addTaskReferenceVariables(target, taskRefID, projectRefID, variables);
	}

	/**
	 * Delegates with a null project reference id.
	 */
	public void addTaskReferenceVariables(Target target, String taskRefID,
			Collection<Variable> variables) {
		addTaskReferenceVariables(target, taskRefID, null, variables);
	}

	/**
	 * Adds variables to a task reference relation that BuildSpecUtil finds from the target, task
	 * id and project reference id.
	 */
	public void addTaskReferenceVariables(Target target, String taskRefID,
			String projectRefID, Collection<Variable> variables) {

		TaskReferenceRelation taskRefRel = BuildSpecUtil.findTaskReferenceRelation(
				findApplicationModel(target), target, taskRefID, projectRefID);
		// When no relation matches, nothing is executed and the variables are dropped without
		// notice.
		if (taskRefRel != null) {

			AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
			adaptFactory.adapt(taskRefRel, IEditingDomainItemProvider.class);

			SetVariableCommand setVariableCommand =
				new SetVariableCommand(taskRefRel.getVariables(), variables, true, adaptFactory);

			getEditingDomain().getCommandStack().execute(setVariableCommand);
		}
	}

	/**
	 * Update path: same preparation as addGlobalVariable, but it ends in a SetVariableCommand
	 * built with false.
	 */
	public void updateGlobalVariable(BuildSpec buildSpec, String name,
			String value, String type, String format) {

		ArrayList<Variable> variables = prepareVariableList(name, value, type, format);
		updateGlobalVariables(buildSpec, variables);
	}

	/**
	 * Identical to addGlobalVariables except for the false flag given to SetVariableCommand.
	 */
	public void updateGlobalVariables(BuildSpec buildSpec, Collection<Variable> variables) {

		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(buildSpec, IEditingDomainItemProvider.class);

		// The model's live variable list is passed, so the command acts on the build spec's list
		// itself.
		SetVariableCommand setVariableCommand =
			new SetVariableCommand(buildSpec.getVariables(), variables, false, adaptFactory);

		getEditingDomain().getCommandStack().execute(setVariableCommand);
	}

	public void updateTargetVariable(Target target, String name, String value,
			String type, String format) {

		ArrayList<Variable> variables = prepareVariableList(name, value, type, format);
		updateTargetVariables(target, variables);
	}

	/**
	 * Same as updateGlobalVariables but on the target's variable list.
	 */
	public void updateTargetVariables(Target target, Collection<Variable> variables) {

		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(target, IEditingDomainItemProvider.class);

		SetVariableCommand setVariableCommand =
			new SetVariableCommand(target.getVariables(), variables, false, adaptFactory);

		getEditingDomain().getCommandStack().execute(setVariableCommand);
	}

	public void updateTaskReferenceVariable(Target target, String taskRefID,
			String name, String value, String type, String format) {

		ArrayList<Variable> variables = prepareVariableList(name, value, type, format);
		updateTaskReferenceVariables(target, taskRefID, variables);
	}

	/**
	 * Looks up the relation with a null project reference id, so there is no overload that updates
	 * task reference variables for a given project reference.
	 */
	public void updateTaskReferenceVariables(Target target, String taskRefID,
			Collection<Variable> variables) {

		// As in the add path, a missing relation means no command is run.
		TaskReferenceRelation taskRefRel = BuildSpecUtil.findTaskReferenceRelation(
				findApplicationModel(target), target, taskRefID, null);
		if (taskRefRel != null) {

			AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
			adaptFactory.adapt(taskRefRel, IEditingDomainItemProvider.class);

			SetVariableCommand setVariableCommand =
				new SetVariableCommand(taskRefRel.getVariables(), variables, false, adaptFactory);

			getEditingDomain().getCommandStack().execute(setVariableCommand);
		}
	}

	/**
	 * Removal is by name only; the name is wrapped in a one-item list for removeGlobalVariables.
	 */
	public void removeGlobalVariable(BuildSpec buildSpec, String name) {
		ArrayList<String> variableNames = new ArrayList<String>();
		variableNames.add(name);
		removeGlobalVariables(buildSpec, variableNames);
	}

	/**
	 * RemoveVariableCommand takes the model's variable list and the names; unlike
	 * SetVariableCommand, it is not given the adapter factory.
	 */
	public void removeGlobalVariables(BuildSpec buildSpec, Collection<String> names) {

		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(buildSpec, IEditingDomainItemProvider.class);

		RemoveVariableCommand removeVariableCommand =
			new RemoveVariableCommand(buildSpec.getVariables(), names);

		getEditingDomain().getCommandStack().execute(removeVariableCommand);
	}

	public void removeTargetVariable(Target target, String name) {
		ArrayList<String> variableNames = new ArrayList<String>();
		variableNames.add(name);
		removeTargetVariables(target, variableNames);
	}

	/**
	 * Same as removeGlobalVariables but on the target's variable list.
	 */
	public void removeTargetVariables(Target target, Collection<String> names) {

		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(target, IEditingDomainItemProvider.class);

		RemoveVariableCommand removeVariableCommand =
			new RemoveVariableCommand(target.getVariables(), names);

		getEditingDomain().getCommandStack().execute(removeVariableCommand);
	}

	public void removeTaskReferenceVariable(Target target, String taskRefID, String name) {
		ArrayList<String> variableNames = new ArrayList<String>();
		variableNames.add(name);
		removeTaskReferenceVariables(target, taskRefID, variableNames);
	}

	/**
	 * Looks up the relation with a null project reference id, as the update path does; no match
	 * means nothing is removed.
	 */
	public void removeTaskReferenceVariables(Target target, String taskRefID,
			Collection<String> names) {

		TaskReferenceRelation taskRefRel = BuildSpecUtil.findTaskReferenceRelation(
				findApplicationModel(target), target, taskRefID, null);
		if (taskRefRel != null) {

			AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
			adaptFactory.adapt(taskRefRel, IEditingDomainItemProvider.class);

			RemoveVariableCommand removeVariableCommand =
				new RemoveVariableCommand(taskRefRel.getVariables(), names);

			getEditingDomain().getCommandStack().execute(removeVariableCommand);
		}
	}

	/**
	 * Swaps one resource for another in a single ReplaceInputResourceCommand on the stack;
	 * isInclude picks the include or exclude list.
	 */
	public void replaceInputResource(Input input, IInputResource existingInputResource,
			IInputResource newInputResource, boolean isInclude) {
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(input, IEditingDomainItemProvider.class);

		ReplaceInputResourceCommand replacesInputResourceCommand =
			new ReplaceInputResourceCommand(input, existingInputResource, newInputResource, isInclude);

		getEditingDomain().getCommandStack().execute(replacesInputResourceCommand);
	}

	/**
	 * Project references sit in the build spec's project references feature;
	 * removeProjectReference uses the same feature.
	 */
	public void addProjectReference( BuildSpec buildSpec, ProjectReference newProjectReference ){
		addChild( buildSpec, newProjectReference, BuildSpecModelPackage.Literals.BUILD_SPEC__PROJECTREFERENCES );
	}

	public void removeProjectReference( BuildSpec buildSpec, ProjectReference projectReference ){
		removeChild( buildSpec, projectReference, BuildSpecModelPackage.Literals.BUILD_SPEC__PROJECTREFERENCES );
	}

	/**
	 * Runs RemoveExcludedInputResourceCommand for the input as one command on the stack.
	 */
	public void removeExcludedInputResources(Input input) {
		AdapterFactory adaptFactory = editingDomain.getAdapterFactory();
		adaptFactory.adapt(input, IEditingDomainItemProvider.class);

		RemoveExcludedInputResourceCommand removeExcludedInputResourceCommand =
			new RemoveExcludedInputResourceCommand(input);

		getEditingDomain().getCommandStack().execute(removeExcludedInputResourceCommand);
	}

	/**
	 * Builds a detached task standing for a task in another project: the task id, the type
	 * PROXY_TASK_TYPE, and the project reference id stored as the location.
	 */
	public Task createProxyTask(String projectRefID, String taskID){
		Task proxyTask = createTask();
		proxyTask.setId(taskID);
		proxyTask.setType(PROXY_TASK_TYPE);
		proxyTask.setLocation(projectRefID);
		// The external flag is set to true on every proxy task; the task is returned unattached,
		// so the caller must add it with addTask if it should become part of the model.
		proxyTask.setExternal(true);
		return proxyTask;
	}
}
