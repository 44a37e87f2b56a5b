/*
 * Holds the outline model of an ESQL document as separate Vectors for the schema declaration, PATH
 * entries, constants and shared variables, modules and top-level routines. Each entry is an
 * ElementInformation carrying start and end TypedPositions, a name and an icon. Methods that take
 * a position insert modules, top-level routines and module routines in start-offset order through
 * getInsertIndex, while path and constant entries are appended in call order. Most mutators call
 * Observable.setChanged and clearAll does not; none here calls notifyObservers, so callers must do
 * that after a batch of changes. getChildren flattens the state into one array for display.
 */
package com.ibm.etools.mft.esql.editor.outline;

import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.SchemaComponentList;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.mft.esql.editor.EsqlImages;
import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import org.eclipse.jface.text.TypedPosition;
import org.eclipse.swt.graphics.Image;

public class EsqlContentOutlineInfo extends Observable {

	/**
	 * Base of every outline entry. Its start position is what ordering reads, by offset in
	 * getInsertIndex, and what the remove methods compare, by object identity.
	 */
	public abstract class ElementInformation {
		protected TypedPosition fStartPosition;

		protected TypedPosition fEndPosition;

		protected String fName;

		public ElementInformation(TypedPosition sPos, TypedPosition ePos,
				String name) {
			fStartPosition = sPos;
			fEndPosition = ePos;
			fName = name;
		}

		public TypedPosition getStartPosition() {
			return fStartPosition;
		}

		public TypedPosition getEndPosition() {
			return fEndPosition;
		}

		public String getName() {
			return fName;
		}

		public void setName(String name) {
			fName = name;
		}

		public abstract Image getImage();

	}
	public class SchemaDeclarationElement extends ElementInformation {

		public SchemaDeclarationElement(TypedPosition sPos, TypedPosition ePos,
				String name) {
			super(sPos, ePos, name);
		}

		public Image getImage() {
			return EsqlImages.get("com.ibm.etools.sfm.mft.esql.schema_declaration_obj.gif");
		}

	}
	public class PathElement extends ElementInformation {
		public PathElement(TypedPosition sPos, TypedPosition ePos, String name) {
			super(sPos, ePos, name);
		}

		public Image getImage() {
			return EsqlImages.get("com.ibm.etools.sfm.mft.esql.import_schema_obj.gif");
		}
	}

	/**
	 * The type code selects the icon in getImage; any value other than the four constants below
	 * gives a null image.
	 */
	public class ConstantElement extends ElementInformation {
		public static final int CONSTANT_TYPE = 0;

		public static final int NAME_TYPE = 1;

		public static final int NAMESPACE_TYPE = 2;

		public static final int SHARED_TYPE = 3;

		public int fType;

		public ConstantElement(TypedPosition sPos, TypedPosition ePos,
				String name, int type) {
			super(sPos, ePos, name);
			fType = type;
		}

		public Image getImage() {
			if (fType == CONSTANT_TYPE)
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.constant_obj.gif");
			else if (fType == NAME_TYPE)
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.constant_name_obj.gif");
			else if (fType == NAMESPACE_TYPE)
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.constant_namespace_obj.gif");
			else if (fType == SHARED_TYPE)
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.shared_obj.gif");
			return null;
		}
	}

	public abstract class RoutineElement extends ElementInformation {
		public RoutineElement(TypedPosition sPos, TypedPosition ePos, String name) {
			super(sPos, ePos, name);
		}
	}

	public class FunctionElement extends RoutineElement {
		/**
		 * Picks the local icon for routines nested in a module and the global one otherwise;
		 * addRoutine passes false and the position-taking addRoutineToModule passes true.
		 */
		private boolean inModule;

		public FunctionElement(TypedPosition sPos, TypedPosition ePos,
				String name, boolean inModule) {
			super(sPos, ePos, name);
			this.inModule = inModule;
		}

		public Image getImage() {
			if (inModule == true)
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.esql_function_local_obj.gif");
			else
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.esql_function_global_obj.gif");
		}

	}

	public class ProcedureElement extends RoutineElement {
		private boolean inModule;

		public ProcedureElement(TypedPosition sPos, TypedPosition ePos,
				String name, boolean inModule) {
			super(sPos, ePos, name);
			this.inModule = inModule;
		}

		public Image getImage() {
			if (inModule == true)
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.esql_procedure_local_obj.gif");
			else
				return EsqlImages.get("com.ibm.etools.sfm.mft.esql.esql_procedure_global_obj.gif");
		}

	}

	public class ModuleElement extends ElementInformation {
		/**
		 * Holds the RoutineElements declared inside the module. These are kept in start-offset
		 * order only when they are added through the position-taking addRoutineToModule.
		 */
		protected Vector fSubElements;

		public ModuleElement(TypedPosition sPos, TypedPosition ePos, String name) {
			super(sPos, ePos, name);
			fSubElements = new Vector();
		}

		public Vector getSubElements() {
			return fSubElements;
		}

		public Image getImage() {
			return EsqlImages.get("com.ibm.etools.sfm.mft.esql.esql_module_obj.gif");
		}
	}

	/**
	 * Holds at most one SchemaDeclarationElement when filled through addSchemaDeclarationElement,
	 * which empties it before adding.
	 */
	Vector fSchemaDeclaration;

	Vector fPathElements;

	Vector fConstantElements;

	Vector fModuleElements;

	Vector fRoutineElements;

	public EsqlContentOutlineInfo() {
		fSchemaDeclaration = new Vector();
		fPathElements = new Vector();
		fConstantElements = new Vector();
		fModuleElements = new Vector();
		fRoutineElements = new Vector();
	}

	/**
	 * The schema declaration, modules and routines are added one element at a time, but the path
	 * and constant Vectors each go in as a single child, and empty groups are skipped. With two
	 * PATH entries and one module and nothing else, the array is the PATH Vector followed by the
	 * module.
	 */
	public Object[] getChildren() {
		Vector returnValue = new Vector();
		if (fSchemaDeclaration.size() > 0)
			returnValue.addAll(fSchemaDeclaration);
		if (fPathElements.size() > 0)
			returnValue.add(fPathElements);
		if (fConstantElements.size() > 0)
			returnValue.add(fConstantElements);
		returnValue.addAll(fModuleElements);
		returnValue.addAll(fRoutineElements);
		return returnValue.toArray();
	}

	/**
	 * A withReturn of true makes a FunctionElement and false a ProcedureElement, both marked as
	 * outside any module. The new element is placed before the first top-level routine that starts
	 * after sPos.
	 */
	public RoutineElement addRoutine(TypedPosition sPos, TypedPosition ePos,
			String name, boolean withReturn) {
		int insertIndex = getInsertIndex(sPos, fRoutineElements);
		RoutineElement element;
		if (withReturn)
			element = new FunctionElement(sPos, ePos, name, false);
		else
			element = new ProcedureElement(sPos, ePos, name, false);
		fRoutineElements.add(insertIndex, element);
		setChanged();
		return element;
	}

	public RoutineElement addRoutineToModule(TypedPosition sPos,
			TypedPosition ePos, String name, ModuleElement module,
			boolean withReturn) {
		RoutineElement element;
		if (withReturn)
			element = new FunctionElement(sPos, ePos, name, true);
		else
			element = new ProcedureElement(sPos, ePos, name, true);
		Vector subElements = module.getSubElements();
		int insertIndex = getInsertIndex(sPos, subElements);
		subElements.add(insertIndex, element);
		setChanged();
		return element;
	}

	/**
	 * Unlike the overload above, this appends to the module's list without regard to offset, so
	 * the sub-list may lose its order.
	 */
	public void addRoutineToModule(RoutineElement routine, ModuleElement module) {
		module.getSubElements().add(routine);
		setChanged();
	}

	public ModuleElement addModule(TypedPosition sPos, TypedPosition ePos,
			String name) {
		ModuleElement module = new ModuleElement(sPos, ePos, name);
		int insertIndex = getInsertIndex(sPos, fModuleElements);
		fModuleElements.add(insertIndex, module);
		setChanged();
		return module;
	}

	public void addSchemaDeclarationElement(TypedPosition pos,
			SchemaStatement schemaStatement) {
		// A statement without a schema leaves any current declaration in place and does not mark
		// the model changed.
		if (schemaStatement.getSchema() == null)
			return;
		fSchemaDeclaration.removeAllElements();
		if (schemaStatement != null)
			fSchemaDeclaration.add(new SchemaDeclarationElement(pos, pos,
					schemaStatement.getSchema().getIdString()));
		setChanged();
	}

	public void addPathElements(TypedPosition pos, PathStatement path) {
		if (path == null)
			return;
		if (path.getPathList() == null)
			return;
		// Each path item is a dotted schema name: its identifiers are joined with a dot, so a, b,
		// c give a.b.c, and an item with no identifiers gives an empty name. Entries are appended,
		// so repeated calls pile up unless clearPath runs first.
		Collection pathStrings = path.getPathList().getSyntaxNodes();
		Iterator it = pathStrings.iterator();
		while (it.hasNext()) {
			SchemaComponentList pathItem = (SchemaComponentList) it.next();
			int count = pathItem.getSyntaxNodes().size();
			String pathItemName = EsqlUtil.EMPTY_STRING;
			if (count > 0) {
				for (int i = 0; i < pathItem.getSyntaxNodes().size() - 1; i++) {
					Identifier id = (Identifier) pathItem.getSyntaxNodes().get(
							i);
					pathItemName += id.getIdentifier() + ".";
				}
				pathItemName += ((Identifier) pathItem.getSyntaxNodes().get(
						count - 1)).getIdentifier();
			}
			fPathElements.add(new PathElement(pos, pos, pathItemName));
		}
		setChanged();
	}

	/**
	 * Adds one SHARED_TYPE entry per declared identifier, and every entry uses pos as both its
	 * start and its end.
	 */
	public void addSharedElement(TypedPosition pos, DeclareStatement shared) {
		Collection names = shared.getIdList().getSyntaxNodes();
		Iterator nameIterator = names.iterator();
		while (nameIterator.hasNext()) {
			String name = ((Identifier) nameIterator.next()).getIdentifier();
			fConstantElements.add(new ConstantElement(pos, pos, name,
					ConstantElement.SHARED_TYPE));
		}
		setChanged();
	}

	public void addConstantElement(TypedPosition pos,
			ConstantDefinitionStatement constant) {
		Collection names = constant.getIdList().getSyntaxNodes();
		Iterator nameIterator = names.iterator();
		while (nameIterator.hasNext()) {
			String name = ((Identifier) nameIterator.next()).getIdentifier();
			// The name check is made before the namespace check, and anything that is neither
			// becomes a plain CONSTANT_TYPE entry.
			if (constant.isNameConstant())
				fConstantElements.add(new ConstantElement(pos, pos, name,
						ConstantElement.NAME_TYPE));
			else if (constant.isNamespaceConstant())
				fConstantElements.add(new ConstantElement(pos, pos, name,
						ConstantElement.NAMESPACE_TYPE));
			else
				fConstantElements.add(new ConstantElement(pos, pos, name,
						ConstantElement.CONSTANT_TYPE));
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
	 * Routines are looked for only in the top-level list, not in module sub-lists. An element of
	 * any other type returns without calling setChanged.
	 */
	public void removeElement(ElementInformation element) {
		if (element instanceof SchemaDeclarationElement)
			fSchemaDeclaration.remove(element);
		else if (element instanceof RoutineElement)
			fRoutineElements.remove(element);
		else if (element instanceof ModuleElement)
			fModuleElements.remove(element);
		else if (element instanceof ConstantElement)
			fConstantElements.remove(element);
		else if (element instanceof PathElement)
			fPathElements.remove(element);
		else
			return;
		setChanged();
	}

	public void removeRoutineFromModule(RoutineElement routine,
			ModuleElement module) {
		module.getSubElements().remove(routine);
		setChanged();
	}

	/**
	 * Matches by TypedPosition identity rather than equal offsets, so pos must be the same object
	 * that was given to addModule. Only the first match is removed.
	 */
	public void removeModuleInfo(TypedPosition pos) {
		Iterator it = fModuleElements.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (!(next instanceof ModuleElement))
				continue;
			ModuleElement curModule = (ModuleElement) next;
			if (curModule.getStartPosition() == pos) {
				removeElement(curModule);
				break;
			}
		}
	}

	/**
	 * Searches the top-level routines first and returns null on a hit. Otherwise it checks the
	 * routines of modules that start before pos's offset and returns the module the routine was
	 * taken from. A null result therefore also means no match; positions are compared by identity.
	 */
	public ModuleElement removeRoutineInfo(TypedPosition pos) {
		Iterator it = fRoutineElements.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			RoutineElement curRoutine = (RoutineElement) next;
			if (curRoutine.getStartPosition() == pos) {
				removeElement(curRoutine);
				return null;
			}
		}
		it = fModuleElements.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			ModuleElement curModule = (ModuleElement) next;
			if (curModule.getStartPosition().getOffset() < pos.getOffset()) {
				Vector routines = curModule.getSubElements();
				Iterator it2 = routines.iterator();
				while (it2.hasNext()) {
					RoutineElement routine = (RoutineElement) it2.next();
					if (routine.getStartPosition() == pos) {
						removeRoutineFromModule(routine, curModule);
						return curModule;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the index of the first element whose start offset is greater than pos's, or the size
	 * when there is none, so equal offsets go after existing entries. For offsets 10, 30 and 50
	 * with pos at 30, the result is 2. This keeps the Vector ordered only if it was already
	 * ordered.
	 */
	private int getInsertIndex(TypedPosition pos, Vector vector) {
		int offset = pos.getOffset();
		Iterator it = vector.iterator();
		int insertIndex = 0;
		while (it.hasNext()) {
			ElementInformation element = (ElementInformation) it.next();
			if (offset < element.getStartPosition().getOffset()) {
				return insertIndex;
			}
			insertIndex++;
		}
		return insertIndex;
	}

	/**
	 * Empties all five lists but does not call setChanged, so observers are not flagged by this
	 * call.
	 */
	public void clearAll() {
		fSchemaDeclaration.clear();
		fPathElements.clear();
		fModuleElements.clear();
		fRoutineElements.clear();
		fConstantElements.clear();
	}

	/**
	 * These getters return the live Vectors, so changes made through them bypass setChanged and
	 * the offset ordering.
	 */
	public Vector getModuleElements() {
		return fModuleElements;
	}

	public Vector getConstantElements() {
		return fConstantElements;
	}

	public Vector getRoutineElements() {
		return fRoutineElements;
	}
}
