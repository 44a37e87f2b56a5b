/*
 * Keeps the outline model of one ESQL file for the database event editor: a schema declaration,
 * path entries, constants, named modules and top-level routines, each an ElementInformation that
 * carries its positions and icon. Callers add and remove entries by text position, and getChildren
 * flattens them into tree order: schema, path list, constant list, modules, routines. Top-level
 * routines and the routines inside each module are kept sorted by start offset through
 * getInsertIndex. Mutators only call setChanged and this class never calls notifyObservers, so
 * observers hear of a change only when a caller notifies them.
 */
package com.ibm.etools.mft.esql.editor.dbevent;

import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.SchemaComponentList;
import com.ibm.etools.esql.lang.esqllang.AnnotationStatement;
import com.ibm.etools.esql.lang.esqllang.EndAnnotationStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.mft.esql.editor.EsqlImages;
import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;

import org.eclipse.jface.text.TypedPosition;
import org.eclipse.swt.graphics.Image;

public class DatabaseEventModuleInfo extends Observable {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	/**
	 * Shared base for functions and procedures, so removeElement and the routine lists can treat
	 * both alike.
	 */
	public abstract class RoutineElement extends ElementInformation {

		public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

		public RoutineElement(TypedPosition startPosition,
				TypedPosition namePosition, String routineName) {
			super(startPosition, namePosition, routineName);
		}
		
	}

	public class FunctionElement extends RoutineElement {
		
		public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

		/**
		 * True for a routine declared inside a module; it selects the local icon rather than the
		 * global one.
		 */
		private boolean inModule;

		public FunctionElement(TypedPosition startPosition,
				TypedPosition namePosition, String functionName, boolean inModule) {
			super(startPosition, namePosition, functionName);
			this.inModule = inModule;
		}
		
		@Override
		public Image getImage() {
			return inModule ? EsqlImages.get("com.ibm.etools.mft.esql.esql_function_local_obj.gif") : EsqlImages.get("com.ibm.etools.mft.esql.esql_function_global_obj.gif");
		}

	}

	public class ProcedureElement extends RoutineElement {

		public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

		private boolean inModule;

		public ProcedureElement(TypedPosition startPosition,
				TypedPosition namePosition, String procedureName, boolean inModule) {
			super(startPosition, namePosition, procedureName);
			this.inModule = inModule;
		}
		
		@Override
		public Image getImage() {
			return inModule ? EsqlImages.get("com.ibm.etools.mft.esql.esql_procedure_local_obj.gif") : EsqlImages.get("com.ibm.etools.mft.esql.esql_procedure_global_obj.gif");
		}

	}

	public class SchemaDeclarationElement extends ElementInformation {
		
		public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

		public SchemaDeclarationElement(TypedPosition startPosition,
				TypedPosition namePosition, String schemaName) {
			super(startPosition, namePosition, schemaName);
		}
		
		@Override
		public Image getImage() {
			return EsqlImages.get("com.ibm.etools.mft.esql.schema_declaration_obj.gif");
		}

	}
	
	public class PathElement extends ElementInformation {
			
		public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

		public PathElement(TypedPosition startPosition,
				TypedPosition namePosition, String pathElement) {
			super(startPosition, namePosition, pathElement);
		}
			
		@Override
		public Image getImage() {
			return EsqlImages.get("com.ibm.etools.mft.esql.import_schema_obj.gif");
		}
		
	}
	
    /**
     * Holds at most one SchemaDeclarationElement once addSchemaDeclarationElement has run, since
     * that method clears it first; its entries become separate children.
     */
    ArrayList<Object> fSchemaDeclaration;
	/**
	 * The path and constant lists each appear in getChildren as one child, the list itself rather
	 * than its entries.
	 */
	ArrayList<ElementInformation> fPathElements;
	ArrayList<ElementInformation> fConstantElements;
	/**
	 * Keyed by module name, so a second module with the same name replaces the first; HashMap
	 * order means modules reach getChildren in no fixed order.
	 */
	HashMap<String, DatabaseEventModule> fDatabaseEventModules;
	/**
	 * Top-level routines only, kept in ascending start offset; routines inside a module live in
	 * that module's sub-element list.
	 */
	ArrayList<RoutineElement> fRoutineElements;
	
	public DatabaseEventModuleInfo() {
       fSchemaDeclaration = new ArrayList<Object>();
       fPathElements = new ArrayList<ElementInformation>();
       fConstantElements = new ArrayList<ElementInformation>();
       fDatabaseEventModules = new HashMap<String, DatabaseEventModule>();
       fRoutineElements = new ArrayList<RoutineElement>();
	}
	
	/**
	 * Builds a new list on each call, skipping the schema, path and constant lists when they are
	 * empty.
	 */
	public Object[] getChildren() {
		final ArrayList children = new ArrayList();
		
		if (fSchemaDeclaration.size() > 0)
			children.addAll(fSchemaDeclaration);
		if (fPathElements.size() > 0)
			children.add(fPathElements);
		if (fConstantElements.size() > 0)
			children.add(fConstantElements);
		children.addAll(fDatabaseEventModules.values());
		children.addAll(fRoutineElements);
		
		return children.toArray();
    }
	
	public RoutineElement addRoutine(TypedPosition startOffset,
			TypedPosition endOffset, String routineName, boolean isFunction) {
		
		// The index is found before the insert so the list stays sorted; with routines at offsets
		// 10 and 40, a new one at 25 gets index 1.
		int insOffset = getInsertIndex(startOffset, fRoutineElements);
		
		RoutineElement routineRef = null;
		// Top-level routines get inModule false, which selects the global icon.
		if (isFunction)
			routineRef = new FunctionElement(startOffset, endOffset, routineName, false);
		else
			routineRef = new ProcedureElement(startOffset, endOffset, routineName, false);
    	
    	fRoutineElements.add(insOffset, routineRef);
    	setChanged();
    	
    	return routineRef;
	}
	
	public RoutineElement addRoutineToModule(TypedPosition startOffset,
			TypedPosition endOffset, String routineName,
			DatabaseEventModule module, boolean isFunction) {
		
		RoutineElement routineRef = null;
		if (isFunction)
			routineRef = new FunctionElement(startOffset, endOffset, routineName, true);
		else
			routineRef = new ProcedureElement(startOffset, endOffset, routineName, true);
		
		// Inserts into the module's own list, not fRoutineElements, so getChildren does not show
		// this routine at top level.
		ArrayList moduleElements = module.getSubElements();
		int insOffset = getInsertIndex(startOffset, moduleElements);
    
		moduleElements.add(insOffset, routineRef);
    	setChanged();
    	
    	return routineRef;
	}
	
	/**
	 * Appends without sorting, unlike the positioned overload, so the routine lands last whatever
	 * its offset.
	 */
	public void addRoutineToModule(RoutineElement routineRef,
			DatabaseEventModule module) {		
		module.getSubElements().add(routineRef);
    	setChanged();
    }
	    
    public DatabaseEventModule addModule(TypedPosition startOffset,
    		TypedPosition endOffset, String moduleName,
    		HashMap<String, AnnotationStatement> startAnnotationElements,
    		HashMap<String, EndAnnotationStatement> endAnnotationElements) {
    
    	DatabaseEventModule moduleElement = new DatabaseEventModule(startOffset, endOffset, moduleName, startAnnotationElements, endAnnotationElements);
    	    	
    	// The module stored under this name is replaced, so routines added to the old module
    	// object are not carried over to the new one.
    	if (fDatabaseEventModules.containsKey(moduleName)) {
    		fDatabaseEventModules.remove(moduleName);       		
    	}
    	fDatabaseEventModules.put(moduleName, moduleElement);
    	setChanged();
    	
    	return moduleElement;
    }
    
    public void addSchemaDeclarationElement(TypedPosition position, SchemaStatement schema) {
    	
    	// A statement with no schema name leaves any earlier declaration in place; otherwise the
    	// old one is replaced.
    	if (schema.getSchema() == null)
    		return;
    	
    	fSchemaDeclaration.clear();
    	
    	if (schema != null) {
    		// The same position serves as both the start and the name position.
    		ElementInformation schemaDeclarationElement = new SchemaDeclarationElement(position, position, schema.getSchema().getIdString());
    		fSchemaDeclaration.add(schemaDeclarationElement);
    	}
    
		setChanged();
    }
    
    /**
     * Appends to the existing path entries without clearing them; clearPath resets the list.
     */
    public void addPathElements(TypedPosition position, PathStatement path) {
    
    	if (path == null || path.getPathList() == null)
    		return;
    
    	Iterator iter = path.getPathList().getSyntaxNodes().iterator();
    
    	while (iter.hasNext()) {
    		SchemaComponentList scl = (SchemaComponentList)iter.next();
    		int size = scl.getSyntaxNodes().size();
    		
    		// Join the identifiers of the schema component list with dots
    		String pathName = EsqlUtil.EMPTY_STRING;
    		// Example: identifiers A, B, C give "A.B.C"; one identifier gives just its text, and
    		// an empty list leaves the name empty.
    		if (size > 0) { 
    			for (int i=0; i<(scl.getSyntaxNodes().size()-1); i++) {
    				Identifier id = (Identifier)scl.getSyntaxNodes().get(i);
    				pathName += id.getIdentifier() + ".";
    			}

    			pathName += ((Identifier)scl.getSyntaxNodes().get(size-1)).getIdentifier();
    		}
    			
    		// Every entry gets the position of the whole PATH statement.
    		ElementInformation ref = new PathElement(position, position, pathName);
    		fPathElements.add(ref);
    	}
    
		setChanged();
    }
	
	public void clearSchemaDeclaration() {
		fSchemaDeclaration.clear();

		setChanged();
	}
    
	public void clearPath() {
		fPathElements.clear();

		setChanged();
	}
	
	public void clearConstants() {
		fConstantElements.clear();

		setChanged();
	}
	
	/**
	 * Dispatches on the element's type; only top-level routines are found here, so a routine
	 * inside a module needs removeRoutineFromModule. Constants and other types return without
	 * calling setChanged.
	 */
	public void removeElement(ElementInformation element) {
		if (element instanceof SchemaDeclarationElement)
			fSchemaDeclaration.remove(element);
		else if (element instanceof RoutineElement)
			fRoutineElements.remove(element);
		else if (element instanceof DatabaseEventModule) {
    		// The map is keyed by name, not by element, so this removes the first entry whose
    		// value equals the element.
    		fDatabaseEventModules.values().remove(element);
		} else if (element instanceof PathElement) {
			fPathElements.remove(element);
		} else
			return;

		setChanged();
	}
	
	public void removeRoutineFromModule(RoutineElement routineRef,
			DatabaseEventModule module) {
		module.getSubElements().remove(routineRef);
    	setChanged();
    }
    
	public void removeDatabaseEventModuleInfo(TypedPosition offset) {
		Iterator iter = fDatabaseEventModules.values().iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (!(obj instanceof DatabaseEventModule))
				continue;
			
			DatabaseEventModule ref = (DatabaseEventModule)obj;
			// Positions are compared by identity, so only the same TypedPosition object matches,
			// not one with an equal offset.
			if (ref.getStartPosition() == offset) {
				removeElement(ref);
				// Stopping here also keeps the iterator from being used after removeElement
				// changed the map.
				break;
			}
		}
	}
	
	/**
	 * Removes the routine starting at the given position. Returns the module
	 * the routine was removed from, or null for a top-level routine or no match.
	 */
	public DatabaseEventModule removeRoutineInfo(TypedPosition offset) {
		Iterator iter = fRoutineElements.iterator();
		while (iter.hasNext()) {
			RoutineElement routineRef = (RoutineElement)iter.next();
			if (routineRef.getStartPosition() == offset) {
				removeElement(routineRef);
				return null;
			}
		}
		
		iter = fDatabaseEventModules.values().iterator();
		while (iter.hasNext()) {
			DatabaseEventModule moduleRef = (DatabaseEventModule)iter.next();
			
			// Only modules that start before the offset are searched; the identity test below
			// decides the actual match.
			if (moduleRef.getStartPosition().getOffset() < offset.getOffset()) {
				Iterator iter1 = moduleRef.getSubElements().iterator();
				while (iter1.hasNext()) {
					// Every sub-element is cast to RoutineElement, so module lists are expected to
					// hold only routines.
					RoutineElement routineRef = (RoutineElement)iter1.next();
					if (routineRef.getStartPosition() == offset) {
						removeRoutineFromModule(routineRef, moduleRef);
						// Returning at once keeps the iterator from continuing after the list was
						// changed.
						return moduleRef;
					}
				}
			}
		}
		
    	return null;
	}
	
	/**
	 * Linear scan for the first element that starts strictly after offset, so a new element with
	 * an equal offset goes after the existing ones. Returns the size when none starts later: with
	 * offsets 10 and 40, a new element at 50 gets index 2.
	 */
	private int getInsertIndex(TypedPosition offset, ArrayList subElements) {
    	Iterator iter = subElements.iterator();
    	int index = 0;
    	while (iter.hasNext()) {
    		ElementInformation element = (ElementInformation)iter.next();
    
    		if (offset.getOffset() < element.getStartPosition().getOffset())
    			return index;
    		index++;
    	}
    
    	return index;
    }

	/**
	 * Empties every list and the module map but, unlike the other mutators, leaves the changed
	 * flag as it was.
	 */
	public void clearAll() {
    	fSchemaDeclaration.clear();
    	fPathElements.clear();
    	fDatabaseEventModules.clear();
    	fRoutineElements.clear();
    	fConstantElements.clear();
    }
    
    /**
     * Returns the live map, so changes made through it do not call setChanged.
     */
    public HashMap<String, DatabaseEventModule> getDatabaseEventModules() {
    	return fDatabaseEventModules;
    }

    /**
     * Also returns the live list, and its raw type lets callers insert any object.
     */
    public ArrayList getRoutineElements() {
    	return fRoutineElements;
    }
    
    /**
     * Sorts a copied array, so the passed collection keeps its order;
     * DatabaseEventModuleComparator decides the order.
     */
    public static DatabaseEventModule[] sort(Collection<DatabaseEventModule> modules)
	{
		DatabaseEventModule[] sorted = modules.toArray(new DatabaseEventModule[modules.size()]);

		Arrays.sort(sorted, new DatabaseEventModuleComparator());
		return sorted;
	}
    
    public boolean isEsqlFileContainsOtherModuleTypes() {
		return esqlFileContainsOtherModuleTypes;
	}

	public void setEsqlFileContainsOtherModuleTypes(
			boolean esqlFileContainsOtherModuleTypes) {
		this.esqlFileContainsOtherModuleTypes = esqlFileContainsOtherModuleTypes;
	}
    	
	/**
	 * Set by callers from outside; changing it does not call setChanged.
	 */
	private boolean esqlFileContainsOtherModuleTypes = false;

	/**
	 * Exposes Observable's protected setChanged so callers can mark changes made through the live
	 * collections before notifying observers.
	 */
	public void setDataChanged() {
		setChanged();
	}
	
}
