/*
 * Reconciles a regenerated Java compilation unit against the previous one using JDT, and keeps
 * per-element rules inside the generated class as a static reconciliationInfos() method that
 * returns a String[][]. A reconcile call parses that method out of the old unit into a table keyed
 * by node identifier. It then walks the old element tree, handing each element to a
 * ReconciliationEngine to rename and then reconcile (or to validate), and replays rules marked
 * DELETED. Finally it rewrites the rules method in the new unit. The engine is constructed with
 * this object; the public node methods and setters are the IReconciliation entry points that edit
 * the old tree and fill the new-rule tables. Identifiers built by getNodeIdentifier are the shared
 * key of all three tables, and the row format saveNewRules writes is the one loadOldRules parses.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation;

import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.INodeWrapper;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.IReconciliation;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.ReconciliationEngine;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.ReconciliationException;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceManipulation;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.ImportContainer;
import org.eclipse.jdt.internal.core.JavaElement;

/**
 * Java based reconciliation implementation
 */
public class JReconciliation implements IReconciliation {

	public static final String copyright =
		"Licensed Materials -- Property of Northwind Traders\n"
			+ "(c) Copyright Northwind Traders, 2001 - All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

	// Input Rules element of source file
    private Hashtable elementOldRules = new Hashtable();

	// Input Rules element of target file
	private Hashtable elementNewRules = new Hashtable();

	// Rename rules of target file
	private Hashtable renameNewRules = new Hashtable();

	// Source file
	private ICompilationUnit oldCu = null;

	// Mode de fonctionnement
	// true : validate
	// false : reconcile
	private boolean fValidate = false;

	// Target file
	private ICompilationUnit newCu = null;

	// Reconciler engine
	private ReconciliationEngine engine = null;

	////////////////////////////////////////////////////////////////////
	// Identification of java elements
	////////////////////////////////////////////////////////////////////
	public static String RECONCILIATION_INFOS = "reconciliationInfos";
	/**
	 * Identifier of the generated rules method itself; readOldTree skips any element with this
	 * identifier, so the rules method is never renamed, validated or reconciled.
	 */
	public static String METHOD_RECONCILIATION_INFOS = "METHOD::reconciliationInfos()String[][]";
	public static String METHOD = "METHOD::";
	public static String TYPE = "TYPE::";
	public static String IMPORT_DECLARATION = "IMPORT_DECLARATION::";
	public static String IMPORT_CONTAINER = "IMPORT_CONTAINER::";
	public static String PACKAGE_DECLARATION = "PACKAGE_DECLARATION::";
	public static String FIELD = "FIELD::";
	public static String INITIALIZER = "INITIALIZER::";
	public static String COMPILATION_UNIT = "COMPILATION_UNIT::";

	/**
	 * Action codes for actionEngine are compared by equality, not as bit flags.
	 * RENAME_AND_RECONCILE (4) is its own code that enters both the rename and the reconcile
	 * branch, and VALIDATE (3) enters only the validate branch.
	 */
	private static int RECONCILE = 1;

	private static int RENAME = 2;

	private static int RENAME_AND_RECONCILE = 4;

	private static int VALIDATE = 3;

	/**
	 * State written by saveNewRules for a rule whose state slot is empty; reconcile also passes it
	 * to the engine, while validate does not.
	 */
	private static String defaultUpdateState = "MODIFIED";

	private void actionEngine(
		INodeWrapper node,
		int action)
		throws ReconciliationException {

		// The three tests are independent ifs, so one action can run more than one step. With
		// RENAME_AND_RECONCILE the rename step runs first, and its re-keying of elementOldRules is
		// finished before engine.reconcile sees the node.
		if (action == VALIDATE) {
			engine.validate(node);
		}
		if ((action == RENAME) || (action == RENAME_AND_RECONCILE)) {
			// save rename info
			String save = engine.rename(node);
			// When the engine reports an identifier different from the node's own, the old rule is
			// moved to the new key, so later lookups by the renamed identifier find it; an
			// unchanged identifier leaves the table alone.
			String oldID = node.getNodeIdentifier();
			if (!oldID.equals(save))
				renameInfo(node.getNodeIdentifier(),save);
		}
		if ((action == RECONCILE) || (action == RENAME_AND_RECONCILE)) {
			engine.reconcile(node);
		}
	}
	/**
	 * Add Java Element
	 * @param parent
	 * @param newElement
	 * @throws ReconciliationException
	 */
	private void addJavaElement(IJavaElement parent, IJavaElement newElement) throws ReconciliationException {

		// The children list is fetched and discarded. Its only effect is that a JavaModelException
		// on the parent, for example when it does not exist, becomes error 0079 before anything is
		// created.
		try {
			((JavaElement) parent).getChildren();
		}   catch (JavaModelException e) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0079", e.toString());
			throw new ReconciliationException(errorMsg);
		}
				
		// A null sibling makes JDT append the new element after the parent's existing children.
		createJavaElement(parent, null, newElement);
	}
	/**
	 * Add node in old tree
	 * @param parent
	 * @param newElement
	 * @throws ReconciliationException
	 */
	public void addNode(Object parent, Object newElement) throws ReconciliationException {
		// Both arguments must be JDT elements; a null fails the instanceof test and raises the
		// same error as a wrong type.
		if (!(newElement instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0080");
			throw new ReconciliationException(errorMsg);
		}
		if (!(parent instanceof IJavaElement)) {
			 String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0081");
			throw new ReconciliationException(errorMsg);
		}
		addJavaElement((IJavaElement) parent, (IJavaElement) newElement);
	}
	/**
	 * Create Java Element
	 * @param parent
	 * @param sibling
	 * @param newElement
	 * @throws ReconciliationException
	 */
	private void createJavaElement(
		IJavaElement parent,
		IJavaElement sibling,
		IJavaElement newElement)
		throws ReconciliationException {

		// Types, fields, methods and initializers are recreated from their full source text, while
		// imports and package declarations are recreated from the element name alone. Both values
		// are read up front, so a read failure reports error 0082 before any change is made.
		String source;
		String elementName;
		try {
			source = ((ISourceReference) newElement).getSource();
			elementName = newElement.getElementName();
		}   catch (JavaModelException e) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0082", newElement.getElementName(), e.toString());
			throw new ReconciliationException(errorMsg);		}

		// The force argument is false in each create call, so JDT reports a clash with an existing
		// member as a JavaModelException, turned here into a ReconciliationException naming the
		// element and parent. A pair of parent and child kinds not listed, such as a package
		// declaration under a type, falls through to default and adds nothing.
		if (parent.getElementType() == IJavaElement.TYPE) {
			switch (newElement.getElementType()) {
				case IJavaElement.TYPE:
					try {
						((IType) parent).createType(source, sibling, false, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0083", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				case IJavaElement.FIELD:
					try {
						((IType) parent).createField(source, sibling, false, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0084", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				case IJavaElement.METHOD:
					try {
						((IType) parent).createMethod(source, sibling, false, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0085", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				case IJavaElement.INITIALIZER:
					try {
						((IType) parent).createInitializer(source, sibling, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0086", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				default :
					break;
			}
		}
		// Under a compilation unit only imports, top-level types and the package declaration are
		// handled; createPackageDeclaration takes no sibling, so its position is left to JDT.
		if (parent.getElementType() == IJavaElement.COMPILATION_UNIT) {
			switch (newElement.getElementType()) {
				case IJavaElement.IMPORT_DECLARATION:
					try {
						((ICompilationUnit) parent).createImport(elementName, sibling, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0087", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				case IJavaElement.TYPE :
					try {
						((ICompilationUnit) parent).createType(source, sibling, false, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0089", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				case IJavaElement.PACKAGE_DECLARATION:
					try {
						((ICompilationUnit) parent).createPackageDeclaration(elementName, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0088", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				default :
					break;
			}
		}
		// The import is added through the container's compilation unit rather than the container
		// itself, and the sibling still positions it among that unit's imports.
		if (parent.getElementType() == IJavaElement.IMPORT_CONTAINER) {
			switch (newElement.getElementType()) {
				case IJavaElement.IMPORT_DECLARATION:
					try {
						((ImportContainer) parent).getCompilationUnit().createImport(elementName, sibling, null);
					}   catch (JavaModelException e) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0087", newElement.getElementName(), parent.getElementName(), e.toString());
						throw new ReconciliationException(errorMsg);				}
					break;
				default :
					break;
			}
		}
	}
	/**
	 * Delete Java Element
	 * @param element
	 * @throws ReconciliationException
	 */
	private void deleteJavaElement(IJavaElement element) throws ReconciliationException {

		// Only member-level kinds are deleted; a package declaration, a compilation unit or any
		// other kind passes through default and stays in place without error. Force is false, so
		// JDT may refuse the delete with a JavaModelException, reported as error 0090.
		try {
			switch (element.getElementType()) {
				case IJavaElement.FIELD :
				case IJavaElement.IMPORT_CONTAINER :
				case IJavaElement.IMPORT_DECLARATION :
				case IJavaElement.INITIALIZER :
				case IJavaElement.METHOD :
				case IJavaElement.TYPE :
					((ISourceManipulation) element).delete(false,null);
					break;
				default :
					break;
			}
		} catch (JavaModelException e)
		{
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0090", element.getElementName(), e.toString());		
			throw new ReconciliationException(errorMsg);
		}
	}
	/**
	 * Delete Node in old tree
	 * @param node
	 * @throws ReconciliationException
	 */
	public void deleteNode(Object node) throws ReconciliationException {
		// A null or non-JDT node is rejected with error 0080 before anything is deleted.
		if (!(node instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0080");
			throw new ReconciliationException(errorMsg);
		}
		deleteJavaElement((IJavaElement) node);
	}
	/**
	 * Get original name of element.
	 * @param nodeID
	 * @return original name or null
	 */
	public String getInputName(String nodeID) {
		// Slot 0 of a renameNewRules entry holds the input name, which may be several names joined
		// by "+" (see setInputName); null means there is no entry for this identifier.
		String[] inputInfo;
		if ( (inputInfo = (String[]) renameNewRules.get(nodeID)) != null) {
			return inputInfo[0];
		} else {
			return null;
		}
	}
	/**
	 * Get node of destination file.
	 * @param nodeID
	 * @return node found or null
	 */
	public Object getNewNode(String nodeID) {
		// Searches the whole new unit depth first and returns the first element whose identifier
		// matches, or null.
		return readNewTree(newCu,nodeID);
	}
	/**
	 * Get node identifier.
	 * @param element
	 * @return nodeIdentifier
	 */
	private String getNodeIdentifier(IJavaElement element) {
		// Builds the key used in every rule table: a kind prefix plus the element name, so a field
		// named count gives "FIELD::count". Methods append their JDT signature, giving overloads
		// distinct keys, while every initializer shares the single key "INITIALIZER::". For a
		// compilation unit or any other kind the result stays null. A failure while reading the
		// signature is logged, and whatever was built so far is returned.
		String nodeIdentifier = null;
		try {
			switch (element.getElementType()) {
				case IJavaElement.IMPORT_DECLARATION :
					nodeIdentifier = IMPORT_DECLARATION + element.getElementName();
					break;
				case IJavaElement.IMPORT_CONTAINER :
					nodeIdentifier = IMPORT_CONTAINER + element.getElementName();
					break;
				case IJavaElement.TYPE :
					nodeIdentifier = TYPE + element.getElementName();
					break;
				case IJavaElement.INITIALIZER :
					nodeIdentifier = INITIALIZER;
					break;
				case IJavaElement.METHOD :
					nodeIdentifier = METHOD + element.getElementName();
					nodeIdentifier += ((IMethod) element).getSignature();
					break;
				case IJavaElement.PACKAGE_DECLARATION :
					nodeIdentifier = PACKAGE_DECLARATION + element.getElementName();
					break;
				case IJavaElement.FIELD :
					nodeIdentifier = FIELD + element.getElementName();
					break;
				default :
					break;
			}
		} catch (Exception exception) {
			SCGPlugin.getInstance().logError(exception.toString());
		}

		return nodeIdentifier;
	}
	/**
	 * Get rename rule of target element.
	 * @param nodeID
	 * @return rename rule
	 */
	public int getRenameRule(String nodeID) {
		
		// Slot 1 holds the rule as a decimal string, so an entry set by setRenameRule(id, 3)
		// yields 3, and a missing entry yields 0. An entry made only by setInputName has an empty
		// slot 1, and Integer.parseInt then throws NumberFormatException.
		String[] inputInfo;
		if ( (inputInfo = (String[]) renameNewRules.get(nodeID)) != null) {
			return Integer.parseInt(inputInfo[1]);
		} else {
			return 0;
		}
	}
	/**
	 * Get update rule of target element created contained in info reconciliation method.
	 * @param nodeID
	 * @return update rule
	 */
	public String getUpdateRule(String nodeID) {
		// Reads slot 2 of the new-rule entry, the slot set by setNodeUpdateRule; null when the
		// identifier has no entry.
		String[] inputInfo;
		if ( (inputInfo = (String[]) elementNewRules.get(nodeID)) != null) {
			return inputInfo[2];
		} else {
		
			return null;
		}
	}
	/**
	 * Extract all related informations to source from reconciliation method
	 * of source file if it exists.
	 * @param oldFile
	 */
	private void loadOldRules(ICompilationUnit oldFile) throws ReconciliationException {

		// Only the main type of the old unit is searched for methods named reconciliationInfos,
		// and each one found is parsed. Each row becomes an elementOldRules entry that maps the
		// row's first string to a four-string array of input, rename, update and state. A unit
		// without the method leaves the table unchanged.
		String mainTypeName = new String(((CompilationUnit)oldFile).getMainTypeName());
		IMethod[] methods;
		try {
			methods = oldFile.getType(mainTypeName).getMethods();
		}   catch (JavaModelException e) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0091", e.toString());		
			throw new ReconciliationException(errorMsg);
		
		}

		for (int i = 0; i < methods.length; i++) {
			IMethod method = methods[i];
			if (method.getElementName().equals(RECONCILIATION_INFOS)) {

				// Get the source code of the method
				String methodSrc;
				try {
					methodSrc = ((ISourceReference) method).getSource();
				}   catch (JavaModelException e) {
					String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0092", e.toString());		
					throw new ReconciliationException(errorMsg);
				}

			

				// Toutes les accolades
				int debFunction = methodSrc.indexOf('{', 0);
				// debFunction is the opening brace of the method body; without one the source
				// cannot hold the array, so error 0093 is raised.
				if (debFunction == -1) {
					String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0093");
					throw new ReconciliationException(errorMsg);
				}

				// finalBound is the method's last closing brace, and deb1 is the next opening
				// brace after the body's, taken as the array initializer. Error 0094 is raised
				// when quotes exist but no such brace does, when a quote comes before that brace,
				// or when a closing brace after it appears before the next opening brace.
				int finalBound = methodSrc.lastIndexOf('}', methodSrc.length());
				int deb1 = methodSrc.indexOf('{', debFunction + 1);
				if (deb1 == -1 && methodSrc.indexOf('"', debFunction + 1) != -1) {
							String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0094");
					throw new ReconciliationException(errorMsg);
				} else if (
					deb1 != -1
						&& ((methodSrc.indexOf('"', debFunction + 1) < deb1)
							|| (methodSrc.indexOf('}', deb1 + 1) < methodSrc.indexOf('{', deb1 + 1)))) {
							String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0094");
					throw new ReconciliationException(errorMsg);
				}

				// finalBound1 is the last "};" before the method's end, taken as the close of the
				// array. Error 0095 is raised when quotes exist without it, or when an opening
				// brace lies after it.
				int finalBound1 = methodSrc.lastIndexOf("};", finalBound - 1);
				if (finalBound1 == -1 && methodSrc.lastIndexOf('"', finalBound - 1) != -1) {
							String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0095");
					throw new ReconciliationException(errorMsg);
				} else if (
					finalBound1 != -1
						&& ((methodSrc.indexOf('"', finalBound - 1) > finalBound1)
							|| (methodSrc.lastIndexOf('{', finalBound - 1) > finalBound1))) {
							String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0095");
					throw new ReconciliationException(errorMsg);
				}

				// Each further opening brace starts one row, and finalBound3 tracks the previous
				// row's closing brace, starting at 0. Error 0096 fires when a closing brace occurs
				// between the previous row's end and this row's start. Error 0097 fires when the
				// row's closing brace is the array's own "};" or when another opening brace comes
				// before it, so rows may not nest or stay open.
				int debLigne = deb1;
				int finalBound3 = 0;
				int valCount = 0;
				while ((debLigne = methodSrc.indexOf('{', debLigne + 1)) != -1) {
					if (methodSrc.indexOf('}', finalBound3 + 1) != -1
						&& (debLigne > methodSrc.indexOf('}', finalBound3 + 1))) {
							String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0096");
						throw new ReconciliationException(errorMsg);
					}
					int deb2 = debLigne;
					valCount = 0;
					int deb3 = 0;
					finalBound3 = methodSrc.indexOf('}', debLigne + 1);
					if (finalBound3 == finalBound1
						|| ((methodSrc.indexOf('{', debLigne + 1) != -1
							&& (finalBound3 > methodSrc.indexOf('{', debLigne + 1))))) {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0097");
							throw new ReconciliationException(errorMsg);
					}
					// Quoted strings inside the row are taken in order: the first becomes the key
					// and the next four fill values, stopping after five strings or at the row's
					// end. For the row {"FIELD::x","a","b","NUD","MODIFIED"} the key is FIELD::x
					// and the values are a, b, NUD and MODIFIED. A quote pair that does not close
					// within the row raises error 0098.
					String key = "";
					String[] values = { "", "", "", "" };
					while (deb3 != -1
						&& deb2 != -1
						&& valCount < 5
						&& deb3 < finalBound3
						&& deb2 < finalBound3) {
						deb3 = methodSrc.indexOf('"', deb2 + 1);
						if (deb3 != -1) {
							deb2 = methodSrc.indexOf('"', deb3 + 1);
							if (deb2 != -1 && deb2 <= finalBound3) {
								if (valCount == 0) {
									key = methodSrc.substring(deb3 + 1, deb2);
								} else {
									values[valCount - 1] = methodSrc.substring(deb3 + 1, deb2);
								}
								valCount++;
							} else {
								String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0098");
								throw new ReconciliationException(errorMsg);
							}
						}
					}

					// Only a row with exactly five strings is stored, and a later row with the
					// same key replaces the earlier one. Strings beyond the fifth are not read. A
					// row that runs out of strings raises error 0099, or error 0098 if a later
					// row's quote is reached first.
					if (valCount == 5) {
						elementOldRules.put(key,values);
					} else {
						String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0099");
						throw new ReconciliationException(errorMsg);
					}
				}
			}
		}
	}
	/**
	 * Reading new Java Element tree.
	 * @param parent
	 * @param nodeIdentifier
	 * @return found
	 */
	private IJavaElement readNewTree(IJavaElement parent, String nodeIdentifier) {

		// Depth-first search: each element yielded for parent is tested and, if it does not match,
		// searched recursively before the next one, so the first match in that order wins.
		TreeEnumeration treeEnum = new TreeEnumeration(parent);

		while (treeEnum.hasMoreElements()) {
			IJavaElement currentNode = treeEnum.nextElement();
			IJavaElement found=null;
			if (getNodeIdentifier(currentNode).equals(nodeIdentifier)) {
				return currentNode;
			} else if ((found=readNewTree(currentNode,nodeIdentifier))!=null){
				return found;
			}
		}
		return null;
	}
	/**
	 * Reading renaming rules contained in reconciliation method before destination rules. 
	 * Check if element was deleted in orgininal tree to process.
	 * @param cu
	 * @throws ReconciliationException
	 */
	private void readOldRules(ICompilationUnit cu) throws ReconciliationException {

		// Only rules whose state slot is "DELETED" are replayed. Their wrapper carries a null
		// element plus the identifier and stored rule strings, and each goes through rename and
		// then reconcile in a single actionEngine call.
		Enumeration hashOldRulesEnum = elementOldRules.keys();
		while (hashOldRulesEnum.hasMoreElements()) {
			String nodeIdentifier = (String) hashOldRulesEnum.nextElement();
			if (((String[]) elementOldRules.get(nodeIdentifier))[3].equals("DELETED")) {
				String input = ((String[]) elementOldRules.get(nodeIdentifier))[0];
				String rename = ((String[]) elementOldRules.get(nodeIdentifier))[1];
				String update = ((String[]) elementOldRules.get(nodeIdentifier))[2];
				String state = ((String[]) elementOldRules.get(nodeIdentifier))[3];
				INodeWrapper oldElementInfo =
					new JElementWrapper(null, nodeIdentifier, input, rename, state, update);

				actionEngine(oldElementInfo, RENAME_AND_RECONCILE);
			}
		}
	}
	/**
	 * Reading old Java Element tree.
	 * @param parent
	 * @throws ReconciliationException
	 */
	private void readOldTree(IJavaElement parent) throws ReconciliationException {

		// Se renseigner sur les regles etc.

		String input = null;
		// The walk makes two passes over the same level. The first hands every element to the
		// engine for validation or renaming before any is reconciled, so renameInfo's re-keying of
		// rules is complete for the level. The second pass, which reconciles only outside validate
		// mode, then recurses into each element, so children are validated or renamed within that
		// recursion.
		String rename = null;
		String nodeIdentifier;
		TreeEnumeration treeEnum = new TreeEnumeration((IJavaElement) parent);
		while (treeEnum.hasMoreElements()) {
			IJavaElement element = treeEnum.nextElement();
			nodeIdentifier = getNodeIdentifier(element);			// Determiner comportement a avoir et le realiser
			INodeWrapper oldElement;
			// An element without a stored rule gets empty strings throughout. Rule arrays are
			// ordered input, rename, update, state, while the wrapper constructor takes state
			// before update.
			if (!nodeIdentifier.equals(METHOD_RECONCILIATION_INFOS)) {
				if (elementOldRules.get(nodeIdentifier) != null) {
					input = ((String[]) elementOldRules.get(nodeIdentifier))[0];
					rename = ((String[]) elementOldRules.get(nodeIdentifier))[1];
					String update = ((String[]) elementOldRules.get(nodeIdentifier))[2];
					String state = ((String[]) elementOldRules.get(nodeIdentifier))[3];
					oldElement =
						new JElementWrapper(element, nodeIdentifier, input, rename, state, update);
				} else {
					oldElement = new JElementWrapper(element, nodeIdentifier, "", "", "", "");
				}
				if (fValidate) {
					actionEngine(oldElement, VALIDATE);
				} else {
					actionEngine(oldElement, RENAME);
				}
			}
		}
		
		// A fresh enumeration is needed because the first one is exhausted; rules are looked up
		// again by each element's current identifier.
		treeEnum = new TreeEnumeration((IJavaElement) parent);
		while (treeEnum.hasMoreElements()) {
			IJavaElement element = treeEnum.nextElement();
			if (!fValidate) {
				nodeIdentifier = getNodeIdentifier(element);			// Determiner comportement a avoir et le realiser
				INodeWrapper oldElement;
				if (!nodeIdentifier.equals(METHOD_RECONCILIATION_INFOS)) {
					if (elementOldRules.get(nodeIdentifier) != null) {
						input = ((String[]) elementOldRules.get(nodeIdentifier))[0];
						rename = ((String[]) elementOldRules.get(nodeIdentifier))[1];
						String update = ((String[]) elementOldRules.get(nodeIdentifier))[2];
						String state = ((String[]) elementOldRules.get(nodeIdentifier))[3];
						oldElement =
							new JElementWrapper(element, nodeIdentifier, input, rename, state, update);
					} else {
						oldElement = new JElementWrapper(element, nodeIdentifier, "", "", "", "");
					}
					actionEngine(oldElement, RECONCILE);
				} 
			}
			// Recursion runs in both modes, so validation also reaches nested members.
			readOldTree(element);
		}
	}
	/**
	 * Use this reconcile method if ICompilationUnit isn't used as input and output.
	 */
	public Object reconcile(Object oldCu, Object newCu)
		throws ReconciliationException {
		
		// Unlike the Object form of validate, a null argument passes the type check here and
		// reaches the null handling of the typed reconcile.
		if (!(oldCu==null || oldCu instanceof ICompilationUnit) ) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0100");
			throw new ReconciliationException(errorMsg);
		}
		if (!(newCu==null ||  newCu instanceof ICompilationUnit)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0100");
			throw new ReconciliationException(errorMsg);
		}
		return reconcile((ICompilationUnit) oldCu, (ICompilationUnit) newCu);
	}
	
	/**
	 * Reconcile modified source file comparatively to input original file.
	 * @param oldCu
	 * @param newCu
	 * @return modified Cu (in auto reconciliation)
	 * @throws ReconciliationException
	 */
	public ICompilationUnit reconcile(ICompilationUnit oldCu, ICompilationUnit newCu)
		throws ReconciliationException {
		
		// The units are kept in fields because getNewNode and the tree walk read them from there.
		// When both are null the result is null.
		this.oldCu = oldCu;
		this.newCu = newCu;
		
		// if oldCu and newCu null then return null
		if (this.oldCu == null && this.newCu == null) {
			return null;
		} 
		
		// A missing new unit returns the old one untouched, without reading or writing any rules.
		if (this.newCu == null) {
		 return this.oldCu;
		}
		
		// Without an old unit nothing is reconciled; only the rules already held in
		// elementNewRules are written into the new unit.
		if (this.oldCu == null) {
			 saveNewRules(newCu);
			 return this.newCu;
		}

		// LOAD OLD RULES
		loadOldRules(oldCu);
		
		//Get the reconciler engine
		engine = new ReconciliationEngine(this,defaultUpdateState);

		// OLD CU tree
		readOldTree(this.oldCu);

		// deleted from original tree to read
		readOldRules(this.oldCu);

		// SAVE NEW RULES
		saveNewRules(newCu);
		
		// The rule tables are never cleared, so rules from an earlier call on the same instance
		// carry into the next one.
		return this.newCu;
	}
	/**
	 * Move the old rule info from the old identifier to the new identifier.
	 * @param oldID
	 * @param newID
	 * @return null
	 */
	
	private Object renameInfo(String oldID, String newID) {
		// Moves the row stored under oldID to newID, overwriting any row already held under newID;
		// the return value is always null.
		String [] value = (String[]) elementOldRules.get(oldID);
		elementOldRules.remove(oldID);
		elementOldRules.put(newID, value);
		return null;
	}

	/**
	 * Replace Java Element.
	 * @param oldElement
	 * @param newElement
	 * @throws ReconciliationException
	 */
	private void replaceJavaElement(IJavaElement oldElement, IJavaElement newElement)
		throws ReconciliationException {

		// Deleting first keeps the recreate, which runs with force false, from clashing with the
		// member it replaces. The new element is appended to the old parent with a null sibling,
		// so it does not take the old position. If the old kind is not deletable, the delete does
		// nothing and the create still runs.
		deleteJavaElement(oldElement);
		createJavaElement(oldElement.getParent(), null, newElement);
	}
	/**
	 * Replace Node in old tree
	 * @param oldNode
	 * @param newNode
	 * @throws ReconciliationException
	 */
	public void replaceNode(Object oldNode, Object newNode) throws ReconciliationException {
		// The new node is checked before the old one, so when both are invalid error 0101 is the
		// one reported.
		if (!(newNode instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0101");
			throw new ReconciliationException(errorMsg);
		}
		if (!(oldNode instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0080");
			throw new ReconciliationException(errorMsg);
		}
		replaceJavaElement((IJavaElement) oldNode, (IJavaElement) newNode);
	}
	/**
	 * Add rules in reconciliationInfos method at end of destination file.
	 * @param newFile destination file
	 */
	private void saveNewRules(ICompilationUnit newFile) throws ReconciliationException {

		// Only the main type of the new unit is edited. The first existing reconciliationInfos
		// method is deleted, then the method is rebuilt from elementNewRules with one row per
		// identifier: the identifier followed by slots 0 to 3, each quoted, in the row format
		// loadOldRules parses. Row order follows the Hashtable's key enumeration.
		String mainTypeName = new String(((CompilationUnit)newFile).getMainTypeName());
		IType type = newFile.getType(mainTypeName);
		// Get old reconciliationInfos method from new tree and delete it (if it exists)
		IMethod[] methods;
		try {
			methods = newFile.getType(mainTypeName).getMethods();
		}   catch (JavaModelException e) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0102", e.toString());		
			throw new ReconciliationException(errorMsg);
		}

		for (int i = 0; i < methods.length; i++) {
			IMethod method = methods[i];
			if (method.getElementName().equals(RECONCILIATION_INFOS)) {
				try {
					((ISourceManipulation) method).delete(false,null);
				}   catch (JavaModelException e) {
					String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0103", e.toString());		
					throw new ReconciliationException(errorMsg);
				}
				break;
			}
		}

		// Create new reconciliationInfos method
		Enumeration hashNewRulesEnum = elementNewRules.keys();

		String infoNewMethod = "static private String[][] reconciliationInfos() {" + "String[][] result = {\n";
		String name;
		String rename;
		String update;
		String state;
		while (hashNewRulesEnum.hasMoreElements()) {

			String nodeIdentifier = (String) hashNewRulesEnum.nextElement();
				
			// In reconcile mode, rules whose state is DELETED are left out of the rewritten
			// method; in validate mode every rule is kept.
			if (fValidate || !(((String[]) elementNewRules.get(nodeIdentifier))[3]
							.equals("DELETED"))) {
			
				// A slot still holding the "" literal placed by the setters is written as a
				// default: "?" for slots 0 and 1, "NUD" for the update slot and defaultUpdateState
				// for the state. For example, an entry set only by setNodeInputID for a field x
				// with "a" becomes the row {"FIELD::x","a","?","NUD","MODIFIED"}.
				name = ((String[]) elementNewRules.get(nodeIdentifier))[0];
				if (name == "")
					name = "?";
				rename = ((String[]) elementNewRules.get(nodeIdentifier))[1];
				if (rename == "")
					rename = "?";
				update = ((String[]) elementNewRules.get(nodeIdentifier))[2];
				if (update == "")
					update = "NUD";
				state = ((String[]) elementNewRules.get(nodeIdentifier))[3];
				if (state == "")
					state = defaultUpdateState;

				infoNewMethod = infoNewMethod
								+ "  {" +
				
								//Identifier
								"\"" 
								+ nodeIdentifier 
								+ "\"," +
								
								//Input
								"\"" 
								+ name 
								+ "\"," +

								//Rename
								"\"" 
								+ rename
								+ "\"," +

								//Update
								"\"" 
								+ update
								+ "\"," +

								//State
								"\"" 
								+ state
								+ "\"" +
									
								"},\n";
			}
		}

		// The array is closed with "};" because loadOldRules finds the end of the array by that
		// token.
		infoNewMethod = infoNewMethod + "  };\n" + "return result;\n }\n";
		try {
			// The method is appended to the main type with a null sibling; with force false, a
			// clash with an existing method of the same signature surfaces as error 0104.
			type.createMethod(infoNewMethod, null, false, null);
		}   catch (JavaModelException e) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0104", e.toString());		
			throw new ReconciliationException(errorMsg);
		}
	}
	/**
	 * Add rule to element by nodeID. Report the original name of file.
	 * @param nodeID
	 * @param inputName
	 */
	public void setInputName(String nodeID, String inputName) {
	
		// A second name for the same identifier is appended with "+", so "A" then "B" gives "A+B";
		// the stored array is changed in place.
		String[] inputInfo = {inputName,""};
		String [] info;
		if ( (info = (String []) renameNewRules.get(nodeID)) == null ) {
			renameNewRules.put(nodeID,inputInfo);
		} else {
			info[0] = info[0]+"+"+inputInfo[0];
			renameNewRules.put(nodeID, info);
		}
	}
	/**
	 * Set node identifier of element created in destination file.
	 * @param node
	 * @param inputID
	 */
	public void setNodeInputID(Object node ,String inputID) throws ReconciliationException{
		// Each Object overload of the node setters rejects a null or non-JDT node with error 0080
		// and delegates to the typed form.
		if (!(node instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0080");
			throw new ReconciliationException(errorMsg);
		}
		setNodeInputID((IJavaElement)node,inputID);
	}
	/**
	 * Set node identifier of element created in destination file.
	 * @param element
	 * @param inputID
	 */
	public void setNodeInputID(IJavaElement element, String inputID) {
		// Slot 0 of the new-rule entry is the input identifier. A new entry gets "" in its other
		// slots; an existing entry has only slot 0 overwritten in place, keeping the others.
		String[] values = { inputID, "", "", "", "" };
		String[] inputInfo;

		if ((inputInfo = (String[]) elementNewRules.get(getNodeIdentifier(element))) == null) {
			elementNewRules.put(getNodeIdentifier(element), values);
		} else {
			inputInfo[0] = values[0];
			elementNewRules.put(getNodeIdentifier(element), inputInfo);
		}
	}
	/**
	 * Set name of element created in destination file.
	 * @param node
	 * @param inputName
	 */
	public void setNodeInputName(Object node ,String inputName) throws ReconciliationException{
		if (!(node instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0080");
			throw new ReconciliationException(errorMsg);
		}
		setNodeInputName((IJavaElement)node,inputName);
	}
	/**
	 * Set name of element created in destination file.
	 * @param element
	 * @param inputName
	 */
	public void setNodeInputName(IJavaElement element, String inputName) {
		// Slot 1 holds the input name, the slot saveNewRules writes as the rename column.
		String[] values = { "", inputName, "", "", "" };
		String[] inputInfo;

		if ((inputInfo = (String[]) elementNewRules.get(getNodeIdentifier(element))) == null) {
			elementNewRules.put(getNodeIdentifier(element), values);
		} else {
			// Add into the existent
			inputInfo[1] = values[1];
			elementNewRules.put(getNodeIdentifier(element), inputInfo);
		}
	}
	/**
	 * Set state of element created in destination file.
	 * @param node
	 * @param state
	 */
	public void setNodeState(Object node ,String state) throws ReconciliationException{
		if (!(node instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0080");
			throw new ReconciliationException(errorMsg);
		}
		setNodeState((IJavaElement)node,state);
	}
	/**
	 * Set state of element created in destination file.
	 * @param element
	 * @param state
	 */
	public void setNodeState(IJavaElement element, String state) {
		// Slot 3 is the state that saveNewRules compares with "DELETED". Arrays made here have
		// four slots while those from setNodeInputID and setNodeInputName have five, but only
		// slots 0 to 3 are ever read.
		String[] values = { "", "", "", state };
		String[] inputInfo;

		if ((inputInfo = (String[]) elementNewRules.get(getNodeIdentifier(element))) == null) {
			elementNewRules.put(getNodeIdentifier(element), values);
		} else {

			// Add into the existing
			inputInfo[3] = values[3];
			elementNewRules.put(getNodeIdentifier(element), inputInfo);
		}
	}
	/**
	 * Set updateRule of element created in destination file.
	 * @param node
	 * @param updateRule
	 */
	public void setNodeUpdateRule(Object node, String updateRule) throws ReconciliationException{
		if (!(node instanceof IJavaElement)) {
			String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0080");
			throw new ReconciliationException(errorMsg);
		}
		setNodeUpdateRule((IJavaElement)node , updateRule);
	}
	/**
	 * Set updateRule of element created in destination file.
	 * @param element
	 * @param updateRule
	 */
	public void setNodeUpdateRule(IJavaElement element, String updateRule) {
		// Slot 2 is the update rule read back by getUpdateRule.
		String[] values = { "", "", updateRule, "" };
		String[] inputInfo;

		if ((inputInfo = (String[]) elementNewRules.get(getNodeIdentifier(element))) == null) {
			elementNewRules.put(getNodeIdentifier(element), values);
		} else {
			// Add to existing
			inputInfo[2] = values[2];
			elementNewRules.put(getNodeIdentifier(element), inputInfo);
		}
	}
	/**
	 * Set rename rule of element (package, method) created in destination file.
	 * @param nodeID
	 * @param rule
	 */
	public void setRenameRule(String nodeID, int rule) {
		// Rules combine by bitwise OR, so an entry holding "1" given rule 2 becomes "3". An entry
		// created by setInputName has an empty slot 1, which is simply replaced by the new rule.
		String[] inputInfo = {"",new Integer(rule).toString()};
		String [] info;
		if ( (info = (String []) renameNewRules.get(nodeID)) == null ) {
			renameNewRules.put(nodeID,inputInfo);
		} else {
			if (info[1].equals("")) info[1]=inputInfo[1]; else {
				int oldValue = Integer.parseInt(info[1]);
				info[1] = new Integer(oldValue | rule).toString();
			}	
			renameNewRules.put(nodeID, info);	
		}
	}
	/**
	 * Use this validate method if ICompilationUnit isn't used as input and output.
	 */
	public Object validate(Object oldCu, Object newCu)
		throws ReconciliationException {
	
			// Unlike the Object form of reconcile, null fails the instanceof test here and raises
			// error 0100.
			if (!(oldCu instanceof ICompilationUnit) ) {
				String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0100");
				throw new ReconciliationException(errorMsg);
			}
			if (!(newCu instanceof ICompilationUnit)) {
				String errorMsg = SCGPlugin.getResourceString("CodeGen_ERROR_0100");
				throw new ReconciliationException(errorMsg);
			}
			
			return validate((ICompilationUnit) oldCu, (ICompilationUnit) newCu);
	}
	/**
	 * Verify if modified source file complies with reconciliation constraints comparatively to input original file.
	 * @param oldCu
	 * @param newCu
	 * @return Compilation unit
	 * @throws ReconciliationException
	 */
	public ICompilationUnit validate(ICompilationUnit oldCu, ICompilationUnit newCu) throws ReconciliationException  {
		
		// Null handling matches reconcile, except that a missing old unit returns the new one
		// without writing any rules. fValidate is set after the rules are loaded and reset before
		// returning; while it is set, readOldTree only validates and saveNewRules keeps DELETED
		// rows. Deleted rules are not replayed in this mode.
		this.oldCu = oldCu;
		this.newCu = newCu;
		
		if (this.oldCu== null) {
			if ( this.newCu == null) return null; else {
				return this.newCu;				
			} 
		} else if ( this.newCu == null) return this.oldCu;
		
		loadOldRules(oldCu);
		engine = new ReconciliationEngine(this);
		fValidate = true;

		// OLD CU tree
		readOldTree(this.oldCu);

		// SAVE NEW RULES
		saveNewRules(newCu);
		
		fValidate = false;
		return this.newCu;
	}
}
