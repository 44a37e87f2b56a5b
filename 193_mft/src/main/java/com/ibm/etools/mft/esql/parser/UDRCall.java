/*
 * Represents one routine call in a parsed ESQL tree: the constructor splits a dotted name into a
 * schema prefix and a routine identifier, and the resolution methods then decide whether that call
 * can be bound. Resolution tries, in order, a qualified registry lookup, the module and file
 * symbol tables from Scopes, registry searches over the current, referenced or all projects, and
 * finally the built-in routine helper. translate() drives this, reports ParseProblems through
 * Scopes.addBuildError and records referenced schemas and routines on the resource processor.
 * Every lookup reads the validation file, scopes and resource processor held by Scopes, so those
 * must be set before any resolution or translation call.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.builder.EsqlBuiltInRoutineHelper;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.builder.ProtocolComposer;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class UDRCall extends Expression {

	/**
	 * These kind tags are passed to the registry lookups: ROUTINE_FUNC in the return-value and
	 * all-projects checks of isRoutine and isReturnRoutine, ROUTINE_ROUT in translate and the
	 * qualified lookups.
	 */
	public static String ROUTINE_FUNC = "ROUTINE_FUNC"; //$NON-NLS-1$
	public static String ROUTINE_PROC = "ROUTINE_PROC"; //$NON-NLS-1$
	public static String ROUTINE_ROUT = "ROUTINE_ROUT"; //$NON-NLS-1$
	
	/**
	 * Null marks an unqualified call; every resolution method branches on this to choose qualified
	 * or unqualified searches.
	 */
	protected String schemaName = null;
	protected Identifier identifier;
	protected CommaSepExprList arguments;
	/**
	 * Set only by translate(String) and exposed through getLHS as one of the reflective property
	 * getters.
	 */
	protected String assignmentLHS = null; 
	/**
	 * When set, translate requires the call to resolve as a value-returning routine and reports
	 * problem 73 otherwise.
	 */
	protected LeftValue fIntoLeftValue = null; 

	/**
	 * Lazily filled by getPropertyGetters and shared by every instance because it is static.
	 */
	private static java.lang.reflect.Method[] properties = null;

	/**
	 * The schemaName parameter goes only to the superclass; the field is rebuilt from the
	 * identifier path below. If id is not a LeftValue, both identifier and the schemaName field
	 * stay null.
	 */
	public UDRCall(String schemaName, SyntaxNode id, SyntaxNode pars, int line, int col) {
		super(schemaName, line, col);
		
		LeftValue fLeft = null;
		if (id instanceof LeftValue) {
			fLeft = (LeftValue)id;
		}
		ExpressionList fSchemaTerms = null;
		if (fLeft != null) {
			Identifier fId = fLeft.getId();
			fSchemaTerms = fLeft.getTerms();
			if (fSchemaTerms != null) {
				this.schemaName = fId.getIdString();
				// All terms but the last join the root name to form the schema. Example: root A
				// with terms [B, f] gives schemaName "A.B" and identifier f; terms [f] alone give
				// "A" and f. Null terms are skipped.
				for (int i=0; i<fSchemaTerms.size()-1; i++) {
					PathElement fTerm = (PathElement)fSchemaTerms.elementAt(i); 
					if (fTerm!=null) {
						this.schemaName = this.schemaName + "." + fTerm.getIdString(); //$NON-NLS-1$
					}
				}
				
				// the last path element is the routine name
				this.identifier = ((PathElement)fSchemaTerms.elementAt(fSchemaTerms.size()-1)).getId();
			}
			else {
				// A plain name with no terms is an unqualified call, so schemaName stays null.
				this.identifier = fId;
			}
			
		}

		// Any other argument node leaves arguments null, which later counts as zero parameters.
		if (pars instanceof CommaSepExprList)
			this.arguments = (CommaSepExprList)pars;
	}
	
	/**
	 * Each argument is translated in place before the vector from the argument list is handed
	 * back; null when the call has no argument list.
	 */
	public Vector getArgumentsVector() {
		if (arguments == null) return null;
		Vector args = arguments.getVector();
		for (int i = 0;i<args.size();i++) ((SyntaxNode)args.elementAt(i)).translate();
		return args;
	}
	
	public Identifier getIdentifier() {
		return identifier;
	}
	public String getName() {
		// Assumes the constructor set identifier.
		return identifier.toString();
	}
	/**
	 * Builds name, delimiter and argument count; for routine f with two arguments the result is
	 * "f", the delimiter, then "2". No argument list counts as 0.
	 */
	public String getUDRSignature() {
		String sig = "";
		sig+=identifier.getIdString()+RoutineSignature.SIGNATURE_DELIMITER;
		if (this.arguments != null) {
			sig += ""+this.arguments.size();
		} else {
			sig += ""+0;
		}
		return sig;
	}

	/**
	 * Checks for a value-returning routine, stopping at the first hit: qualified lookup, module
	 * scope, file scope, then for unqualified names the current project and referenced projects
	 * with ROUTINE_FUNC, and lastly the built-in helper. The project searches can add problem 86
	 * and register referenced routines as side effects.
	 */
	public boolean isReturnRoutine() {
		boolean isReturnRoutine = false;
		SymbolTable currentModuleSymbolTable = Scopes.peekModuleScope();
		SymbolTable fileScope = Scopes.peekFileScope();

		if(this.schemaName != null) {
			isReturnRoutine = qualifiedReturnRoutineDefined();
		}

		if(!isReturnRoutine && currentModuleSymbolTable != null) {
			isReturnRoutine = currentModuleSymbolTable.isReturnRoutine(this);
		}
		
		if(!isReturnRoutine && fileScope != null) {
			isReturnRoutine = fileScope.isReturnRoutine(this);
		}	
		
		if(!isReturnRoutine && this.schemaName == null) {

			isReturnRoutine = unqualifiedReturnRoutineDefinedCurrentProject(ROUTINE_FUNC);
	
			// The || short-circuit searches referenced projects only when the current project had
			// no match.
			isReturnRoutine = isReturnRoutine || unqualifiedReturnRoutineDefinedReferencedProjects(ROUTINE_FUNC);
			
		}
		if (isReturnRoutine == false) {
			// Without an argument list the built-in check is made for zero parameters.
			int noOfParms = 0;
			if(arguments != null){
			noOfParms = arguments.getEntryCount();
			}
			isReturnRoutine = EsqlBuiltInRoutineHelper.getInstance().validate(this.schemaName, this.identifier, noOfParms);			 
		}
		
		return isReturnRoutine;
	}
	
	/**
	 * Same cascade as isReturnRoutine, but unqualified names search referenced projects before the
	 * current project.
	 */
	public boolean isRoutine() {
		boolean isRoutine = false;
		BlockSymbolTable currentModuleSymTable = Scopes.peekModuleScope();
		FileSymbolTable fileSymbolTable = Scopes.peekFileScope();
		
		if(this.schemaName != null) {
			isRoutine = qualifiedRoutineDefined();
		}
		
		if(!isRoutine && currentModuleSymTable != null) {
			isRoutine = currentModuleSymTable.hasRoutine(this);	
		}
	
		if(!isRoutine && fileSymbolTable != null) {
			isRoutine = fileSymbolTable.hasRoutine(this);
		}
		
		if(!isRoutine && this.schemaName == null) {

			isRoutine = unqualifiedRoutineDefinedReferencedProjects(ROUTINE_ROUT) || unqualifiedRoutineDefinedCurrentProject(ROUTINE_ROUT);
			
			// Its return value is ignored, so this call contributes only the problems and
			// referenced-routine entries it records.
			unqualifiedRoutineDefinedAllProjects(ROUTINE_FUNC);
		}
		if(isRoutine == false) {
			int noOfParms = 0;
			if(arguments != null){
				noOfParms = arguments.getEntryCount();
			}
			isRoutine = EsqlBuiltInRoutineHelper.getInstance().validate(this.schemaName, this.identifier, noOfParms);
		}
		return isRoutine;
	}

	/**
	 * Searches the registry across all projects for unqualified names only; qualified names go
	 * straight to the built-in helper check.
	 */
	public boolean isRoutineInAllProjects() {
		boolean isRoutine = false;
		
		if(!isRoutine && this.schemaName == null) {
			isRoutine = unqualifiedRoutineDefinedAllProjects(ROUTINE_FUNC);
		}
		if(isRoutine == false) {
			int noOfParms = 0;
			if(arguments != null){
				noOfParms = arguments.getEntryCount();
			}
			isRoutine = EsqlBuiltInRoutineHelper.getInstance().validate(this.schemaName, this.identifier, noOfParms);
		}
		return isRoutine;
	}
	
	
	/**
	 * Checks if the UDR has been defined in the referenced schemas
	 * of the projects referenced by the resource being built.
	 */
	private boolean unqualifiedRoutineDefinedReferencedProjects (String ROUTINE) {
		// The schema is the validation file's parent folder with '/' turned to '.', e.g. folder
		// com/acme gives com.acme. Routines of that schema and of the root schema "" in referenced
		// schemas are counted; more than one match reports problem 86. With no match the search
		// widens to the schema paths declared in the resource, filtered by the given kind in the
		// current project, and is counted again.
		int result =0;
		IResource resource = Scopes.getValidationFile();

		IContainer schemaPath = resource.getParent();
		String relativePath = schemaPath.getProjectRelativePath().toString().replace('/', '.');
		
		IProject currentProject = resource.getProject(); 
		
		Collection routineInfos = new HashSet();
		
		SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();

		// retrieve the routines defined in the routine's current directory (schema)
		routineInfos.addAll(subroutineRegistry.getRoutinesInReferencedSchemasOnly(relativePath, currentProject));
		// also add the routines in the root directory
		routineInfos.addAll(subroutineRegistry.getRoutinesInReferencedSchemasOnly("", currentProject));
		
		result = countVisibleRoutineDefinitions(routineInfos);
		if (result > 1) {
			String rtName = this.identifier.getIdString();
			Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
		}
		else if (result == 0) {
			Collection col = subroutineRegistry.getSchemaPathsInResource(resource);
			for (Iterator it = col.iterator(); it.hasNext();) {
				String path = (String)it.next();
				routineInfos.addAll(subroutineRegistry.getRoutineInfos(currentProject, path,ROUTINE));
			}
			result = countVisibleRoutineDefinitions(routineInfos);
			if (result > 1) {
				String rtName = this.identifier.getIdString();
				Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
			}
		}
		// contains counts a third time, so matching routines may be registered with the resource
		// processor repeatedly.
		return contains(routineInfos);
	}

	/**
	 * Checks if the UDR has been defined in the schemas
	 * of the current project.
	 */
	private boolean unqualifiedRoutineDefinedCurrentProject (String ROUTINE) {
		// Same two-stage flow as the referenced-projects search, but the first stage reads only
		// the current project's schemas.
		int result =0;
		IResource resource = Scopes.getValidationFile();

		IContainer schemaPath = resource.getParent();
		String relativePath = schemaPath.getProjectRelativePath().toString().replace('/', '.');
		
		IProject currentProject = resource.getProject(); 
		
		Collection routineInfos = new HashSet();
		
		SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();

		// retrieve the routines defined in the routine's current directory (schema)
		routineInfos.addAll(subroutineRegistry.getRoutinesCurrentProjectSchemas(relativePath, currentProject));
		// also add the routines in the root directory
		routineInfos.addAll(subroutineRegistry.getRoutinesCurrentProjectSchemas("", currentProject));
		
		result = countVisibleRoutineDefinitions(routineInfos);
		if (result > 1) {
			String rtName = this.identifier.getIdString();
			Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
		}
		else if (result == 0) {
			Collection col = subroutineRegistry.getSchemaPathsInResource(resource);
			for (Iterator it = col.iterator(); it.hasNext();) {
				String path = (String)it.next();
				routineInfos.addAll(subroutineRegistry.getRoutineInfos(currentProject, path,ROUTINE));
			}
			result = countVisibleRoutineDefinitions(routineInfos);
			if (result > 1) {
				String rtName = this.identifier.getIdString();
				Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
			}
		}
		return contains(routineInfos);
	}

	/**
	 * Checks if the UDR has been defined as a routine returning a value
	 * in the schemas of the current project.
	 */
	private boolean unqualifiedReturnRoutineDefinedCurrentProject (String ROUTINE) {
		// First stage reads only value-returning routines of the current project; the fallback
		// stage uses the general lookup with the given kind.
		int result =0;
		IResource resource = Scopes.getValidationFile();

		IContainer schemaPath = resource.getParent();
		String relativePath = schemaPath.getProjectRelativePath().toString().replace('/', '.');
		
		IProject currentProject = resource.getProject(); 
		
		Collection routineInfos = new HashSet();
		
		SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();

		// retrieve the routines defined in the routine's current directory (schema)
		routineInfos.addAll(subroutineRegistry.getReturnRoutinesCurrentProjectSchemas(relativePath, currentProject));
		// also add the routines in the root directory
		routineInfos.addAll(subroutineRegistry.getReturnRoutinesCurrentProjectSchemas("", currentProject));
		
		result = countVisibleRoutineDefinitions(routineInfos);
		if (result > 1) {
			String rtName = this.identifier.getIdString();
			Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
		}
		else if (result == 0) {
			Collection col = subroutineRegistry.getSchemaPathsInResource(resource);
			for (Iterator it = col.iterator(); it.hasNext();) {
				String path = (String)it.next();
				routineInfos.addAll(subroutineRegistry.getRoutineInfos(currentProject, path,ROUTINE));
			}
			result = countVisibleRoutineDefinitions(routineInfos);
			if (result > 1) {
				String rtName = this.identifier.getIdString();
				Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
			}
		}
		return contains(routineInfos);
	}

	/**
	 * Checks if the UDR has been defined in any project.
	 */
	private boolean unqualifiedRoutineDefinedAllProjects (String ROUTINE) {
		// The first stage queries the registry without a project, using only the folder schema and
		// not the root schema "". The fallback adds, for each schema path in the resource, both
		// the project-independent and the current-project routines of that kind.
		int result =0;
		IResource resource = Scopes.getValidationFile();

		IContainer schemaPath = resource.getParent();
		String relativePath = schemaPath.getProjectRelativePath().toString();
		IProject currentProject = resource.getProject(); 
		String relativePath2 = relativePath.replace('/', '.');
		Collection routineInfos = new HashSet();
		
		SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();
		routineInfos.addAll(subroutineRegistry.getRoutineInfos(relativePath2, ROUTINE));
		result = countVisibleRoutineDefinitions(routineInfos);
		if (result > 1) {
			String rtName = this.identifier.getIdString();
			String errMsg = EsqlPlugin.getInstance().getString("parser.error86",new Object[]{rtName}); //$NON-NLS-1$
			Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
		}
		else if (result == 0) {
			Collection col = subroutineRegistry.getSchemaPathsInResource(resource);
			for (Iterator it = col.iterator(); it.hasNext();) {
				String path = (String)it.next();
				routineInfos.addAll(subroutineRegistry.getRoutineInfos(path,ROUTINE));
				routineInfos.addAll(subroutineRegistry.getRoutineInfos(currentProject, path,ROUTINE));
			}
			result = countVisibleRoutineDefinitions(routineInfos);
			if (result > 1) {
				String rtName = this.identifier.getIdString();
				Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
			}
		}
		return contains(routineInfos);
	}
	
	/**
	 * For qualified calls; when the registry search fails, the built-in helper is asked with the
	 * schema name and parameter count.
	 */
	protected boolean qualifiedRoutineDefined() {
		boolean isRoutine = false;
		
		if(this.schemaName != null) {
			
			isRoutine = findQualifiedRoutine(this.schemaName);
			
		}
		if (isRoutine == false) {
			int noOfParms = 0;
			if(arguments != null){
				noOfParms = arguments.getEntryCount();
			}
			isRoutine = EsqlBuiltInRoutineHelper.getInstance().validate(this.schemaName, this.identifier, noOfParms);			 
		}
		return isRoutine;
	}
	
	/**
	 * Gathers ROUTINE_ROUT entries for the schema from the current project, then from each
	 * workspace search root that is a project containing that schema; non-project containers are
	 * skipped.
	 */
	private boolean findQualifiedRoutine(String schemaPath){
		//Check if routine is defined in the current project
		Collection routineInfos = new HashSet();
		IResource resource = Scopes.getValidationFile();
		
		IProject currentProject = resource.getProject();
		
		SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();
		
        routineInfos.addAll(subroutineRegistry.getRoutineInfos(currentProject,
        		schemaPath,ROUTINE_ROUT));
        /* Also check the projects on the workspace search path
         * that contain the schema
         */
        ISearchPath searchPath = new WorkspaceSearchPath(currentProject);
        
        while (searchPath.hasNextSearchRoot()) {
            WorkspaceSearchRoot root = (WorkspaceSearchRoot) searchPath
                    .nextSearchRoot();
         IContainer container = root.getContainer() ;
            if (container instanceof IProject) {
                IProject project1 = (IProject)container;
                if (EsqlUtil.containsSchema(project1, schemaPath)){
                	routineInfos.addAll(subroutineRegistry.getRoutineInfos(project1,
                			schemaPath,ROUTINE_ROUT));

                	}
            	}
        	}
        return contains(routineInfos);
		}
	
	/**
	 * Replaces the contents of the existing list only; when the call was parsed without an
	 * argument list nothing is stored.
	 */
	public void setArguments(Vector arguments) {
		if(this.arguments != null) {
			this.arguments.setArguments(arguments);
		}
	}	
	
	/**
	 * Schema "A.B" with identifier f yields "A.B.f(" plus the argument text plus ")"; an
	 * unqualified call drops the prefix.
	 */
	public String toString() {
		String str = "";
		if (this.schemaName != null) str += schemaName.toString()+".";
		if (this.identifier != null) str += identifier.toString();
		if (!str.equals("")) str += "(";
		if (this.arguments != null) str += arguments.toString();
		if (!str.equals("")) str+= ")";
		return str;
	}
	
	/**
	 * Returns an empty string in every case; the work is done through side effects on Scopes and
	 * the resource processor. With bHasTranslated true the whole resolution step is skipped and
	 * the arguments are translated directly.
	 */
	public String translate(boolean bHasTranslated) {
		String result = "";
		boolean isRoutine = false;
		
		if(bHasTranslated == false) {
			
			BlockSymbolTable currentModuleSymTable = Scopes.peekModuleScope();
			FileSymbolTable fileSymbolTable = Scopes.peekFileScope();

			String udName = this.getName();
			boolean referenceedRoutineDefinedInRefProj = false;
			EsqlResourceProcessor resProc = Scopes.getResourceProcessor();
			
			// A qualified call records its schema path and marks 5.0 features before lookup; a
			// resolved routine is registered under its composed schema-qualified name, an
			// unresolved one reports problem 52.
			if(this.schemaName != null) {
				resProc.addReferencedSchemaPath(this.schemaName);
				resProc.setUses5dotOFeatures(true);
				isRoutine = qualifiedRoutineDefined();
				
				if(isRoutine) {
					ProtocolComposer uriProto = new ProtocolComposer();
					udName = uriProto.getEsqlSubroutine(this.schemaName, udName);
					resProc.addReferencedRoutine(udName);
				} else {
					Scopes.addBuildError(new ParseProblem(xmiid,this,52,new String[]{udName},2));
					
				}
			} 

			if(!isRoutine && currentModuleSymTable != null) {
				isRoutine = currentModuleSymTable.hasRoutine(this);	
			}
			// Any call not found in the module scope marks the resource as using 5.0 features.
			if(!isRoutine) {
				resProc.setUses5dotOFeatures(true);
			}
			if(!isRoutine && fileSymbolTable != null) {
				isRoutine = fileSymbolTable.hasRoutine(this);
				if(isRoutine) {
					// This local shadows the field: the routine is registered under the file
					// symbol table's schema, not the call's.
					String schemaName = fileSymbolTable.getSchemaName();
					ProtocolComposer uriProto = new ProtocolComposer();
					udName = uriProto.getEsqlSubroutine(schemaName, udName);
					resProc.addReferencedRoutine(udName);
				}	
			}
			
			boolean isRoutineInAnyOf5Projects = false;
			
			// All three project searches run even when a scope already resolved the name, so their
			// problems and registrations always happen. A name found both in scope and in
			// referenced projects reports problem 86.
			if (this.schemaName == null) {
				
				boolean isRoutineInRefProj = true;
				
				isRoutineInRefProj = unqualifiedRoutineDefinedCurrentProject(ROUTINE_ROUT);
				referenceedRoutineDefinedInRefProj = unqualifiedRoutineDefinedReferencedProjects(ROUTINE_ROUT);
				// Used only to choose which problem to report when the call stays unresolved.
				isRoutineInAnyOf5Projects = unqualifiedRoutineDefinedAllProjects(ROUTINE_ROUT);
				
				if(isRoutine == true && referenceedRoutineDefinedInRefProj == true) {
					Scopes.addBuildError(new ParseProblem(xmiid,this, 86, new String[] {this.identifier.getId()}, 2));
				}
				
				if(isRoutine==false) {
					isRoutine = referenceedRoutineDefinedInRefProj || isRoutineInRefProj;
				}
			}
			
			if(isRoutine == false) {
				int noOfParms = 0;
				if(arguments != null){
					noOfParms = arguments.getEntryCount();
				}
				isRoutine = EsqlBuiltInRoutineHelper.getInstance().validate(this.schemaName, this.identifier, noOfParms);			 
			}
			
			if((isRoutine == false)) {
				// A name unknown even to the all-projects search gives problem 52; one that search
				// found but the scoped searches did not gives problem 90.
				if(isRoutineInAnyOf5Projects == false) {
					Scopes.addBuildError(new ParseProblem(xmiid,this,52,new String[]{udName},2));
				} else {
					Scopes.addBuildError(new ParseProblem(xmiid,this, 90,2));
				}
			}
		}
		
		// Arguments of an unresolved call are left untranslated.
		if((isRoutine || bHasTranslated)) {
			if(arguments != null){
				arguments.translate();
			}
		}
		
        // Runs on every path, repeating the lookups and their side effects, so the INTO target can
        // be checked.
        boolean bRoutineReturnsValue = isReturnRoutine();
       
        if(fIntoLeftValue != null) {
            fIntoLeftValue.translate();
            if(!bRoutineReturnsValue) {
                Scopes.addBuildError(new ParseProblem(xmiid, this, 73, 2));
            }
        }

		// Runs last on every translation, whatever bHasTranslated was.
		reportSchemaScopeStatementError();
		
		return result;
	}
	public String translate() {
		return translate(false);
	}
	
	/**
	 * Stores the assignment target before a full translation so getLHS can report it.
	 */
	public String translate(String leftValue) {
		assignmentLHS = leftValue;
		return translate();
	}
	
	public CommaSepExprList getArguments() {
		return arguments;
	}
	public String getLHS() {
		return assignmentLHS;
	}
	
	/**
	 * Unqualified calls show as "" here although the field holds null.
	 */
	public String getSchemaName() {
		return schemaName == null ? "" : schemaName;
	}

	/**
	 * Built once by reflection in the order schema name, identifier, arguments, LHS; a lookup
	 * failure is logged and leaves the remaining slots null.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try {
				properties = new java.lang.reflect.Method[4];
				properties[0] = UDRCall.class.getMethod("getSchemaName", null);
				properties[1] = UDRCall.class.getMethod("getIdentifier", null);
				properties[2] = UDRCall.class.getMethod("getArguments", null);
				properties[3] = UDRCall.class.getMethod("getLHS", null);
			} catch (Exception ex) {EsqlUtil.logError(ex);}
		}
		return properties;
	}
	
	private int countContainedRoutines(Collection routineInfos) {
		int result = 0;
		for (Iterator it = routineInfos.iterator(); it.hasNext();) {
			RoutineInfo routineInfo = (RoutineInfo) it.next();
			if (routineInfo.compare(this)) {
				result++;
			}
		}
		return result;
	}

	/**
	 * Delegates to the counting method, so even a yes/no check registers each matching routine.
	 */
	private boolean contains(Collection routineInfos) {
		int result=0;
		result= countVisibleRoutineDefinitions(routineInfos);
		return result>0;
	}
	
	/**
	 * Each RoutineInfo whose compare accepts this call is registered with the resource processor
	 * under its own schema plus this call's name, then counted; two matches in schemas S1 and S2
	 * give 2 and register both names.
	 */
	private int countVisibleRoutineDefinitions(Collection routineInfos) {
		int result = 0;
		for (Iterator it = routineInfos.iterator(); it.hasNext();) {
			RoutineInfo routineInfo = (RoutineInfo) it.next();
			if (routineInfo.compare(this)) {
				EsqlResourceProcessor resProc = Scopes.getResourceProcessor();
				
				String schema = routineInfo.getSchema();
				ProtocolComposer uriProto = new ProtocolComposer();
				String fullRoutineName = uriProto.getEsqlSubroutine(schema, getName());
				resProc.addReferencedRoutine(fullRoutineName);
				result++;
			}
		}
		return result;
	}

	/**
	 * Holds at most one entry, the call's schema prefix; empty for unqualified calls.
	 */
	public Collection findInLineSchemaRefs() {
		Collection col = new HashSet();
		if (this.schemaName != null) {
			col.add(this.schemaName);
		}
		return col;
	}
	
    public void setIntoLeftValue(LeftValue terminal){
        fIntoLeftValue = terminal;  
    }
 
	/**
	 * A qualified call must first pass qualifiedRoutineDefined, built-in fallback included; then
	 * module scope, file scope and the project search are tried for a value-returning definition.
	 */
	protected boolean qualifiedReturnRoutineDefined() {
		boolean isRoutineWithReturnValue=false;
		if (qualifiedRoutineDefined()){
			//Check the module and file scopes first
			SymbolTable currentModuleSymbolTable = Scopes.peekModuleScope();
			if(currentModuleSymbolTable != null) {
				isRoutineWithReturnValue = currentModuleSymbolTable.isReturnRoutine(this);
			}
			
			if(!isRoutineWithReturnValue) {
				SymbolTable fileScope = Scopes.peekFileScope();
				if(fileScope != null) {
					isRoutineWithReturnValue = fileScope.isReturnRoutine(this);
				}	
			}
			
			//Check the current project and the projects on the search path
			if(!isRoutineWithReturnValue && this.schemaName != null) {
				isRoutineWithReturnValue = findReturnedRoutine(this.schemaName);
				
			}
        }
		return isRoutineWithReturnValue;
	}
	
	/**
	 * Mirrors findQualifiedRoutine but collects only value-returning routines, from the current
	 * project and from each search-root project containing the schema.
	 */
	private boolean findReturnedRoutine (String schemaPath){
		
		boolean isRoutineWithReturnValue=false;
        // retrieve the running project
        Collection routineInfos = new HashSet();
        IResource resource = Scopes.getValidationFile();
        IProject currentProject = resource.getProject(); 
						
        SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();
        routineInfos.addAll(subroutineRegistry.getReturnRoutinesCurrentProjectSchemas(schemaPath, currentProject));

        /* Also check the projects on the workspace search path
         * that contain the schema
         */
        ISearchPath searchPath = new WorkspaceSearchPath(currentProject);
      
        // loop the search roots
        while (searchPath.hasNextSearchRoot()) {
            WorkspaceSearchRoot root = (WorkspaceSearchRoot) searchPath
                    .nextSearchRoot();
         IContainer container = root.getContainer() ;
            if (container instanceof IProject) {
                IProject project = (IProject)container;
                if (EsqlUtil.containsSchema(project, schemaPath))
                	routineInfos.addAll(subroutineRegistry.getReturnRoutinesCurrentProjectSchemas(schemaPath, project));            }
            }
        isRoutineWithReturnValue = contains(routineInfos);
    	return isRoutineWithReturnValue;
}
	
	/**
	 * Value-returning counterpart of the referenced-projects search: the first stage reads
	 * returned routines of referenced schemas for the folder and root schemas, the fallback uses
	 * the current project's routines of the given kind.
	 */
	private boolean unqualifiedReturnRoutineDefinedReferencedProjects (String ROUTINE) {
		int result =0;
		IResource resource = Scopes.getValidationFile();

		IContainer schemaPath = resource.getParent();
		String relativePath = schemaPath.getProjectRelativePath().toString().replace('/', '.');
		
		IProject currentProject = resource.getProject(); 
		
		Collection routineInfos = new HashSet();
		
		SubroutineRegistry subroutineRegistry = EsqlPlugin.getInstance().getSubroutineRegistry();
		routineInfos.addAll(subroutineRegistry.getReturnedRoutinesInReferencedSchemasOnly(relativePath, currentProject));
	
		// also add the routines in the root directory
		routineInfos.addAll(subroutineRegistry.getReturnedRoutinesInReferencedSchemasOnly("", currentProject));
		
		result = countVisibleRoutineDefinitions(routineInfos);
		if (result > 1) {
			String rtName = this.identifier.getIdString();
			Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
		}
		else if (result == 0) {
			Collection col = subroutineRegistry.getSchemaPathsInResource(resource);
			for (Iterator it = col.iterator(); it.hasNext();) {
				String path = (String)it.next();
				routineInfos.addAll(subroutineRegistry.getRoutineInfos(currentProject, path,ROUTINE));
			}
			result = countVisibleRoutineDefinitions(routineInfos);
			if (result > 1) {
				String rtName = this.identifier.getIdString();
				Scopes.addBuildError(new ParseProblem(xmiid,this,86,new String[]{rtName},2));
			}
		}
		return contains(routineInfos);
	}

}
