/*
 * Lets the user map selected source nodes to one target node through a call to an existing ESQL
 * function or procedure. createMappings turns off lines-model refresh and delegates to
 * doCreateMappings. That method validates the selections with inherited helpers, counts the
 * sources rooted in a message, and lists routines whose argument count equals that number;
 * functions are listed only when the target's map root is not a call operation statement. The
 * routine chosen in CallFunctionTreeDialog goes to createCommand, which builds a message,
 * call-statement or database command from the target's map root; the command is executed and the
 * target revealed. The four isValid argument overrides decide which message and database nodes may
 * act as arguments or targets.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.command.mapfrom.CallMsgFunctionCommand;
import com.ibm.etools.mapping.command.mapfrom.CallRdbFunctionCommand;
import com.ibm.etools.mapping.command.mapfrom.CallRdbOperationCommand;
import com.ibm.etools.mapping.dialogs.callfunc.CallFunctionTreeDialog;
import com.ibm.etools.mapping.dialogs.callfunc.ValidEsqlRoutine;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.IDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.IMXSDFolderNode;
import com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Action for mapping to/from an esql routine (procedure or function)
 */

public class CallEsqlRoutineAction extends AbstractCallSelectionAction {

	/**
	 * The same string is used as both the action id and the action definition id in the
	 * constructor.
	 */
	public static final String ACTION_ID =
		"com.ibm.etools.mft.mapping.callEsqlRoutine"; //$NON-NLS-1$

	/**
	 * Prefixed to the routine's expression text in createCommand to form the function name passed
	 * to the command.
	 */
	private static final String ESQL_FUNCTION_SCHEMA = 
									"esql:"; //$NON-NLS-1$

	/**
	 * Compared with each parameter mode after it is trimmed and lower-cased, so the mode's case
	 * and surrounding spaces do not matter.
	 */
	private static final String ESQL_INOUT = "inout"; //$NON-NLS-1$

	private static final String ESQL_OUT = "out"; //$NON-NLS-1$

	public CallEsqlRoutineAction() {
		super();
		setEnabled(false);
		setText(
			bundle.getString("EditorAction.Map.Commands.CallEsqlRoutine.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}
	
	/**
	 * The routine orders the validated source references into its argument list, then the
	 * inherited setWildcardMreReplacements adjusts that list. The name is the prefix plus
	 * getFunctionExpressText, so if that text were "S.f(a)", the name would be "esql:S.f(a)".
	 */
	private Command createCommand(
			EList validatedSourceMres,
			MappableReferenceExpression targetMre,
			ICalledFunction esqlRoutine) {
		
		EList argList = esqlRoutine.getOrderedArguments(validatedSourceMres);
		argList = setWildcardMreReplacements(argList, esqlRoutine);
		
		String esqlFunctionName = new StringBuffer().append(
										ESQL_FUNCTION_SCHEMA).append(
										getFunctionExpressText(esqlRoutine, argList)).toString();
		
		// A call operation statement root is tested before the general database target statement
		// type, so if a call statement is also a database target statement it still gets
		// CallRdbOperationCommand. Any other root gets UnexecutableCommand. The undo/redo argument
		// is the resource key itself, not text looked up from the bundle.
		Command toReturn;

		// Get the designated undo/redo label
		
		String name = "EditorAction.Map.Commands.CallEsqlRoutine.undoRedo"; //$NON-NLS-1$

		// Get the map root of the target MRE
		
		MapRoot mapRoot = targetMre.getMapRoot();
		
		// Check for a msg mre
		
		if (mapRoot instanceof IMsgMapRoot) {
			
			// Source MREs are being mapped to a msg tree node
			toReturn = new CallMsgFunctionCommand(
					getEditDomain(),
					argList,
					targetMre,
					esqlFunctionName,
					name);			
		}
		// check for call statement mre
		else if (mapRoot instanceof CallOperationStatement) {
			
			// source MREs are being mapped to a procedure/function outbound arg from a Call statement
			toReturn = new CallRdbOperationCommand(
					getEditDomain(),
					argList,
					(CallOperationStatement) mapRoot,
					esqlFunctionName,
					name);						
		}		
		// check for database mre
		else if (mapRoot instanceof AbstractRdbTargetStatement) {

			// source MREs are being mapped to a target database column
			toReturn = new CallRdbFunctionCommand(
					getEditDomain(),
					argList,
					targetMre,
					esqlFunctionName,
					name);
		} 
		else {
			// not a supported mapping
			toReturn = UnexecutableCommand.INSTANCE;
		}
		
		return toReturn;
	}

	/**
	 * Builds ValidEsqlRoutine entries, flagged true for functions and false for procedures.
	 * Functions are considered only when usedAsSource is true, while procedures are always
	 * scanned. For example, with sourceCnt 2 and usedAsSource false, no functions are listed, and
	 * every two-argument procedure outside an "sql." schema is listed, whatever its return type or
	 * parameter modes.
	 */
	private List getValidEsqlFunctions(int sourceCnt, boolean usedAsSource) {
		
		List toReturn = new ArrayList();
		
		// helper for looking up the esql routines
		EsqlProtocolHelper helper = new EsqlProtocolHelper();
			
				
		Collection routines;
		EsqlRoutineProxy routine;
		String currentSchema, prop; 

		// add the esql functions, if allowed
		if (usedAsSource) {
			routines = helper.getAllFunctions();
			for (Iterator iterator = routines.iterator(); iterator.hasNext();) {
				routine = (EsqlRoutineProxy) iterator.next();
				routine.getFilePath();
				// valid function - argument counts have to match
				if (sourceCnt == routine.getArgumentCount()) {
					// -- must have a return type
					prop = routine.getReturnType();
					if (prop == null || prop.equals("")) { //$NON-NLS-1$
						continue;
					}
					
					// -- filter out routines with a schema starting with 'sql.'
					currentSchema = routine.getSchema();
					// A null schema is kept; only schemas beginning with "sql." are dropped, and
					// the schema is stored in the result as returned.
					if (currentSchema != null && currentSchema.startsWith("sql.")) { //$NON-NLS-1$
						continue;
					}			
					IProject project = routine.getProject();
					String routineName = routine.getName();
					toReturn.add(new ValidEsqlRoutine(project, currentSchema, routineName, true));
				}
			}
		}
		
		// add the esql procedures -- when functions are allowed, only procedures with function behavior
		routines = helper.getAllProcedures();
		boolean checkFields;
		for (Iterator iterator = routines.iterator(); iterator.hasNext();) {
			routine = (EsqlRoutineProxy) iterator.next();
			routine.getFilePath();
			// valid procedure - argument counts have to match, plus the function behavior check
			checkFields = sourceCnt == routine.getArgumentCount()
				&& (usedAsSource ? isProcedureWithFunctionBehavior(routine) : true);
			if (checkFields) {
				
	    		// -- filter out routines with a schema starting with 'sql.'
		 		currentSchema = routine.getSchema();
				if (currentSchema != null && currentSchema.startsWith("sql.")) { //$NON-NLS-1$
					continue;
				}					
 
				IProject project = routine.getProject();
				String routineName = routine.getName();				
				toReturn.add(new ValidEsqlRoutine(project, currentSchema, routineName, false));
			}
		}
			    		
    	return toReturn;
	}

	/**
	 * True only if the return type is non-null and non-empty and no parameter's mode is inout or
	 * out. A mode of " OUT " becomes "out" and disqualifies the procedure; a procedure with a
	 * return type and no parameters qualifies.
	 */
	private boolean isProcedureWithFunctionBehavior(EsqlRoutineProxy proc) {
		
		// procedure must have a return type -- if not, it doesn't qualify
		String prop = proc.getReturnType();
		if (prop == null || prop.equals("")) { //$NON-NLS-1$
			return false;
		}
		
		// all parameters must be of IN direction
		Vector parms = proc.getArguments();
		EsqlParamDeclProxy proxy;
		for (Iterator iterator = parms.iterator(); iterator.hasNext();) {
			proxy = (EsqlParamDeclProxy)iterator.next();					    		
    		// mode must not be INOUT or OUT
	 		prop = proxy.getMode().trim().toLowerCase();	
	 		if (prop.equals(ESQL_INOUT) || prop.equals(ESQL_OUT)) {
	 			return false;
	 		}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.map.AbstractCallSelectionAction#isValidMsgSourceArgument(com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode)
	 */
	protected boolean isValidMsgSourceArgument(AbstractMXSDTreeNode node) {
		// Unlike the accumulate checks, no numeric type is required; any non-abstract, non-folder
		// component of the handled kinds qualifies. Components of classifier 55 are accepted
		// without further checks.
		boolean isValid = false;
		
		if ((!(node instanceof IMXSDFolderNode))) {
			Object modelObject = node.getModelObject();
			if (modelObject instanceof XSDConcreteComponent) {
				XSDConcreteComponent component = (XSDConcreteComponent) modelObject;
				XSDApiHelper helper = XSDApiHelper.getInstance();
				switch (component.eClass().getClassifierID()) {
					case 50 : // simple type definition
						if ((node instanceof IDerivedTypeElementNode) 
								&& !((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration().isAbstract()) {
							isValid = true;
						}
						break;
					case 8 : // complex type definition
						if ((node instanceof IDerivedTypeElementNode)) {
							XSDElementDeclaration ed = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
							XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) component;							
							if (!td.isAbstract() && !ed.isAbstract()) {
								isValid = true;
							}
						}
						break;
					case 1 : // attribute declaration
						XSDAttributeDeclaration attr = (XSDAttributeDeclaration) modelObject;
						// Here the prohibited check is made on the resolved attribute declaration.
						if (helper.isProhibited(attr.getResolvedAttributeDeclaration())) {
							break;
						}
						isValid = true;
						break;
					case 13 : // element declaration
						XSDElementDeclaration ed = (XSDElementDeclaration) component;
						if (ed.getResolvedElementDeclaration().isAbstract()) {
							break;
						}
						XSDTypeDefinition typeDef =
							ed.getResolvedElementDeclaration().getTypeDefinition();
						if (typeDef instanceof XSDSimpleTypeDefinition) {
							isValid = true;
						} else if (typeDef != null) {
							XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) typeDef; 							
							if (!td.isAbstract() &&
								!ed.getResolvedElementDeclaration().isAbstract()) {
								isValid = true;
							}
						}
						break;
					case 55 :
						isValid = true;
						break;
					default :
						break;
				}				
			} 		
		}	
		return isValid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.map.AbstractCallSelectionAction#isValidMsgTargetArgument(com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode)
	 */
	protected boolean isValidMsgTargetArgument(AbstractMXSDTreeNode node) {
		// Same kinds as isValidMsgSourceArgument, but a fixed value on the base element, element
		// or resolved attribute also rejects the node.
		boolean isValid = false;
		
		Object modelObject = node.getModelObject();
		if (!(node instanceof IMXSDFolderNode)) {
			if (modelObject instanceof XSDConcreteComponent) {
				XSDConcreteComponent component = (XSDConcreteComponent) modelObject;
				XSDApiHelper helper = XSDApiHelper.getInstance();
				switch (component.eClass().getClassifierID()) {
					case 50 : // simple type definition
						if ((node instanceof IDerivedTypeElementNode)) {
							XSDElementDeclaration ed = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
							if (!ed.isAbstract() && !helper.hasFixedValue(ed)) {
								isValid = true;
							}
						}
						break;
					case 8 : // complex type definition
						if ((node instanceof IDerivedTypeElementNode)) {
							XSDElementDeclaration ed = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
							XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) component;							
							if (!td.isAbstract() && !ed.isAbstract() && !helper.hasFixedValue(ed)) {
								isValid = true;
							}
						}
						break;
					case 55 :
						isValid = true;
						break;
					case 13 : // element declaration
						XSDElementDeclaration ed = (XSDElementDeclaration) component;
						if (ed.getResolvedElementDeclaration().isAbstract()) {
							break;
						}
						if (helper.hasFixedValue(ed.getResolvedElementDeclaration())) {
							break;
						}
						XSDTypeDefinition typeDef =
							ed.getResolvedElementDeclaration().getTypeDefinition();
						if (typeDef instanceof XSDSimpleTypeDefinition) {
							isValid = true;
						} else if (typeDef != null) {
							XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) typeDef; 							
							if (!td.isAbstract() &&
								!ed.getResolvedElementDeclaration().isAbstract()) {
								isValid = true;
							}
						}
						break;
					case 1 : // attribute declaration
						XSDAttributeDeclaration attr = (XSDAttributeDeclaration) component; 
						// The prohibited check uses the attribute as selected, while the
						// fixed-value check uses its resolved declaration.
						if (helper.isProhibited(attr)) {
							break;
						}
						if (helper.hasFixedValue(attr.getResolvedAttributeDeclaration())) {
							break;
						}	
						isValid = true;	
						break;
					default :
						break;
				}	
				
			}
		}
		
		return isValid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.map.AbstractCallSelectionAction#isValidRdbSourceArgument(com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode)
	 */
	protected boolean isValidRdbSourceArgument(AbstractRDBTreeNode node) {
		// Every database source node is accepted as an argument.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.map.AbstractCallSelectionAction#isValidRdbTargetArgument(com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode)
	 */
	protected boolean isValidRdbTargetArgument(AbstractRDBTreeNode node) {
		boolean isValid = false;
		// Only column nodes whose reference's map root is exactly an insert or update statement
		// class qualify; a null map root gives false.
		if (node instanceof RDBColumnNode) {
			MapRoot mapRoot = node.getMappableReference().getMapRoot();
			if (mapRoot != null) {
				EClass mapRootClass = mapRoot.eClass();
				if (mapRootClass == RdbPackage.eINSTANCE.getInsertStatement() || mapRootClass == RdbPackage.eINSTANCE.getUpdateStatement()) {
					isValid = true;
				}						
			}						
		}
		return isValid;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.map.AbstractCallSelectionAction#createMappings(java.util.List, java.util.List)
	 */
	public boolean createMappings(List sourceSelections, List targetSelections) {
		try {
			// Refresh stays off for the whole exchange, including the dialog, and the finally
			// block restores it even if the user cancels or a step throws.
			getActiveEditor().setRefreshForLinesModel(false);
			return doCreateMappings(sourceSelections, targetSelections);	
		} finally {
			getActiveEditor().setRefreshForLinesModel(true);
		}
	}
	
	private boolean doCreateMappings(List sourceSelections, List targetSelections) {
		
		boolean validMap = false;
		// get the component parts
		EList validatedSourceMres = getValidatedSourceMREs(sourceSelections);
		MappableReferenceExpression validatedTargetMre = getValidatedTargetMRE(targetSelections);
		
		// functions can only be called if the target is a msg or rdb DML, not a rdb call statement
		boolean isFunctionAllowed = !(validatedTargetMre.getMapRoot() instanceof CallOperationStatement);
		
		// determine the count of message mres
		MappableReferenceExpression neuMre;
		// Only sources rooted in a message count toward the argument count; for two message fields
		// plus one column, msgMreCnt is 2, so only two-argument routines are listed.
		int msgMreCnt = 0;
		for (Iterator iterator = validatedSourceMres.iterator(); iterator.hasNext();) {
			neuMre = (MappableReferenceExpression)iterator.next();
			if (neuMre.getMapRoot() instanceof IMsgMapRoot) {
				msgMreCnt++;
			}
		}
		
		// get functions
		List selection = getValidEsqlFunctions(msgMreCnt, isFunctionAllowed);
		
		// show the list to the user
		Command command;
		Shell shell = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
		CallFunctionTreeDialog dialog =
			new CallFunctionTreeDialog(
				shell,
				bundle.getString("CallFunctionDialog.esql.title"), //$NON-NLS-1$
				bundle.getString("CallFunctionDialog.esql.message"), //$NON-NLS-1$
				"com.ibm.etools.mft.mapping.CallExistingEsqlDialog", //$NON-NLS-1$
				selection);
		// The dialog is created before it is opened; closing it with anything other than OK
		// creates no command and returns false.
		dialog.create();
		if (dialog.open() == Window.OK) {
			ICalledFunction func = dialog.getSelectedFunction();
			// The chosen routine's required projects are added as references before the command
			// that calls it is executed.
			updateProjectReference(func.getRequiredProjects());
			command = createCommand(validatedSourceMres, validatedTargetMre, func);
			getCommandStack().execute(command);

			// select and reveal the target
			getSelectionProvider().selectReveal(validatedTargetMre, 4);
			validMap = true;
		}		
		return validMap;
	}	
}
