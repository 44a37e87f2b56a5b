/*
 * Static helpers that connect page-data beans to JSF tags during data binding. isValidODCBinding
 * and typeExtendsList screen a dropped bean, the Vbl and index methods reshape binding expression
 * strings, and computeVarAttribute picks var names that don't collide. The reset methods move a
 * BindingContext's code generation model down to the nested list level that fits the target tag.
 * generateBindingCommand builds a model through CodeGenModelFactory and hands it to
 * BindingCommandFactory. Apart from string constants the class holds no state.
 */
package com.ibm.etools.jsf.internal.vis.databind;

import com.ibm.etools.jsf.databind.commands.builder.BindingCommandFactory;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedataview.data.IEClassPageDataNode;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class BindingHelper {
	
	/**
	 * utilList is matched exactly and utilListBracket as a prefix, so java.util.List and
	 * java.util.List<String> both count as lists without a project lookup.
	 */
	private static final String utilList = new String("java.util.List"); //$NON-NLS-1$
	private static final String utilListBracket = new String("java.util.List<"); //$NON-NLS-1$
	private static final String VAR_PREFIX = "var";
	
	/**
	 * Rejects a bean only when its binding attribute reports a runtime type that typeExtendsList
	 * accepts and the bean is not an IEClassPageDataNode. A null bean is invalid, while a missing
	 * adapter or runtime type leaves the bean valid.
	 */
	public static boolean isValidODCBinding(IPageDataNode beanNode, Node targetNode) {
		
		if(beanNode == null)
			return false;
		
		IBindingAttribute beanNodeAttr = (IBindingAttribute)beanNode
				.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (beanNodeAttr != null) {
			String runtimeType = beanNodeAttr.getRuntimeType(beanNode);
			
			if (runtimeType != null) {
				IDOMDocument d = (IDOMDocument) JsfCommandUtil.getDocument(targetNode);
				IProject project = JsfProjectUtil.getProjectForPage(d);
				
				if (typeExtendsList(runtimeType, project) && !(beanNode instanceof IEClassPageDataNode))
					return false;
			}
		}
		
		return true;
	}
	
	public static boolean typeExtendsList(String theClass, IProject project) {
		try {
			if (theClass == null || "".equals(theClass)) { //$NON-NLS-1$
				return false;
			}

			if (!utilList.equals(theClass) && !theClass.startsWith(utilListBracket)) {
				IJavaProject javaProject = JavaCore.create(project);
				if (javaProject != null) {
					// A generic name such as com.x.Rows<Item> is usually not found as given, so
					// the lookup is retried on the text before the first '<'. A name without '<'
					// that is not found is not a list.
					IType type = javaProject.findType(theClass);
					if (type == null) {
						// Try to remove types.
						if (!theClass.contains("<")) //$NON-NLS-1$
							return false;
						int bracketIndex = theClass.indexOf("<"); //$NON-NLS-1$
						type = javaProject.findType(theClass.substring(0, bracketIndex));
						if (type == null)
							return false;
					}
					// Only the type's own declared superinterface names are compared, as exact
					// strings against java.util.List.
					String[] interfaces = type.getSuperInterfaceNames();
					for (int i = 0; i < interfaces.length; i++) {
						if (utilList.equals(interfaces[i])) {
							return true;
						} 
					}
					return false;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (JavaModelException e) {
			return false;
		}
	}
	
	/**
	 * modifies the CodeGenModel so that it points to ODCs for the users selection
	 * at the JSP editor
	 * 
	 * @param context
	 */
	public static void resetModelToSelectedList(BindingContext context) {
		
		// The context keeps its current model when the descent ends at null.
		ICodeGenModel newModel = findYoungestSelectedModel(context.getModel());
		if(newModel != null){
			context.setModel(newModel);
		}
	}
	
	/** return the highest model node that contains only 1 collection ODC dragged
	 */
	private static ICodeGenModel findYoungestSelectedModel(ICodeGenModel model){
		if (model == null || model.getCodeGenNodes() == null)
			return model;
		
		List<ICodeGenNode> childNodes = model.getCodeGenNodes();
		if(childNodes.size() == 1 && childNodes.get(0).isListNode()){
			ICodeGenNode node = childNodes.get(0);

			return findYoungestSelectedModel(node.getChildCodeGenModel());
		}
		else {
			return model;
		}
	}
	
	/**
	 * So far in the code generation pipeline, each node only knows about its parent,
	 * not about any of its descendents. Therefore there is a great deal of confusion
	 * as to how to interpret #{entryvar.value}.  The delta can only be calculated by
	 * walking down the tree from the selected tag to the table or datagrid.
	 * Along the way, we have to look for the "value" attribute, and compare it to
	 * var attribute of each JSF tag, and remove those prefixes on the way down.
	 * @param startNode node that represents actual value, not data alias. Aliases are
	 * #{varAlias} Actual values are #{table.varAlias.height}.
	 */
	public static String calculateEquivalentValue(Node startNode){
		// Walks up from the start node. Each JSF ancestor with a repeating-value attribute
		// contributes the part of the inner node's binding after that ancestor's var, inserted at
		// the front, and the outermost such ancestor's own binding is prepended last. Example: a
		// tag bound to #{varItem.qty} sits in a table with var varItem and value #{varRow.items},
		// which sits in a table with var varRow and value #{data.rows}. The buffer holds .qty,
		// then .items.qty, then data.rows.items.qty.
		StringBuffer buffer = new StringBuffer();
		
		Node currentNode = startNode;
		Node cursor = startNode.getParentNode();
		Node varDefiningNode = null;

		while(cursor != null){
			
			if(JsfComponentUtil.isJsfTag(cursor) && ((Element) cursor).hasAttribute(CommandUtil.getRepeatingValueAttribute(cursor))) {
				varDefiningNode  = cursor;
				String currentValue = removeVbl(((Element)currentNode).getAttribute(CommandUtil.getMainBindingAttribute(currentNode)));
				String currentVar = removeVbl(((Element)cursor).getAttribute(CommandUtil.getRepeatingValueAttribute(cursor)));

				// When the inner binding does not start with the var, nothing is added, but the
				// walk still moves on from this ancestor.
				if(currentValue != null && currentValue.startsWith(currentVar)){
					buffer.insert(0, currentValue.substring(currentVar.length()));
				}	
				currentNode = cursor;
			}
			cursor = cursor.getParentNode();
		}
		if(varDefiningNode != null){
			buffer.insert(0, removeVbl(((Element)varDefiningNode).getAttribute(CommandUtil.getMainBindingAttribute(varDefiningNode))));
		}
		else {
			// Without any such ancestor, the result is the start node's own binding with the
			// braces removed.
			buffer.insert(0, removeVbl(((Element)startNode).getAttribute(CommandUtil.getMainBindingAttribute(startNode))));
		}
			
		return buffer.toString();
	}
	
	public static String makeVbl(String reference){
		if(reference == null){
			return null;
		}
		// An already wrapped string is returned as is, so a.b becomes #{a.b} and #{a.b} stays
		// #{a.b}.
		if(isVblExpression(reference)){
			return reference;
		}
		else {
			return new StringBuilder("#{").append(reference).append("}").toString(); //$NON-NLS-1$
		}
	}
	
	public static boolean isVblExpression(String reference){
		
		if(reference == null)
			return false;

		// The opening #{ must come before the first closing brace, so x}#{y} is rejected because
		// its first } precedes the #{.
		if(reference.indexOf("#{") != -1 && reference.indexOf("#{") < reference.indexOf('}')){ //$NON-NLS-1$ //$NON-NLS-2$
		 	return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Strip off the braces
	 */
	public static String removeVbl(String reference){
		
		if(reference == null){
			return null;
		}
		int startIndex = reference.indexOf("#{");  //$NON-NLS-1$
		int endIndex = reference.lastIndexOf("}"); //$NON-NLS-1$
		
		// Takes the text between the first #{ and the last } and drops anything outside, so
		// pre#{a.b}post gives a.b. Strings lacking either marker, or whose last } does not follow
		// the #{, come back unchanged.
		if(startIndex > -1 && endIndex > -1 && endIndex > startIndex + 1){
			return reference.substring(startIndex + 2, endIndex);
		}
		else {
			return reference;
		}
	}
	
	public static boolean isListNode(IPageDataNode pdNode) {
		if (!isListType(pdNode) && !isArrayType(pdNode)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The type tests read the node's binding attribute adapter directly, so the adapter has to be
	 * present. They compare the integer collection type code: 1 for isListType, 3 for isMapType,
	 * and 1 or 2 for isCollectionType.
	 */
	public static boolean isListType(IPageDataNode pdNode) {
		IBindingAttribute attr = (IBindingAttribute) pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
		int type = attr.getCollectionType(pdNode);
		if (type == 1) {
			return true;
		}
		return false;
	}
	
	public static boolean isMapType(IPageDataNode pdNode) {
		IBindingAttribute attr = (IBindingAttribute) pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
		int type = attr.getCollectionType(pdNode);
		if (type == 3) {
			return true;
		}
		return false;
	}
	
	public static boolean isCollectionType(IPageDataNode pdNode) {
		IBindingAttribute attr = (IBindingAttribute) pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
		int type = attr.getCollectionType(pdNode);
		if (type == 1
				|| type == 2) {
			return true;
		}
		return false;
	}
	
	public static boolean isArrayType(IPageDataNode pdNode) {
		IBindingAttribute attr = (IBindingAttribute) pdNode
				.getAdapter(IBindingAttribute.ADAPTER_KEY);
		return attr.isArrayType(pdNode);
	}
	 
	public static String getType(IPageDataNode node){
		
		IBindingAttribute attr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);		
		return attr.getRuntimeType(node);
		
	}
	/**
	 * returns a non-conflicting variable name, following the convention
	 * var<bean name> e.g. varMyData and ensuring that the automatically
	 * generated variable name doesn't conflict with any npne of its parents
	 * that are of the same type determined by the calling method
	 * @param node Node whose name should be calculated
	 * @param beanName name of the underlying databean that this tag represents
	 */
	public static String computeVarAttribute(Node node, String beanName){
		// Builds var plus the text after the last dot, so com.x.Employees gives varEmployees, then
		// walks the ancestors that share the node's name. When one's repeating-value attribute
		// equals the candidate, an X is appended and the walk restarts from the parent, so
		// ancestors holding varEmployees and varEmployeesX lead to varEmployeesXX. A null bean
		// name gives an empty string.
		String tagName = node.getNodeName();
		if(beanName == null)
			return ""; //$NON-NLS-1$
		
		String varName;
		int lastDot = beanName.lastIndexOf("."); //$NON-NLS-1$
		if(lastDot > -1){
			varName = new StringBuilder(VAR_PREFIX).append(beanName.substring(lastDot + 1)).toString();
		}
		else {
			varName = new StringBuilder(VAR_PREFIX).append(beanName).toString();
		}
		
		boolean needsCheck = true;
		
		while(needsCheck){
			needsCheck = false;
			Node cursorNode = node.getParentNode();
			while(cursorNode != null){
				if(cursorNode.getNodeName().equals(tagName)){
					String parentVar = ((Element)cursorNode).getAttribute(CommandUtil.getRepeatingValueAttribute(cursorNode));

					if(varName.equals(parentVar)){
						varName += "X"; //$NON-NLS-1$
						needsCheck = true;
						break;
					}	
				}
				cursorNode = cursorNode.getParentNode();
			}
		}
		
		return varName;
	}
	
	public static String computeVarAttribute(String beanName, Stack<String> varStack){
		if(beanName == null)
			return ""; //$NON-NLS-1$
		
		String varName;
		int lastDot = beanName.lastIndexOf("."); //$NON-NLS-1$
		if(lastDot > -1){
			varName = new StringBuilder(VAR_PREFIX).append(beanName.substring(lastDot + 1)).toString();
		}
		else {
			varName = new StringBuilder(VAR_PREFIX).append(beanName).toString();
		}
		// Trim off subscripts, eg: varEmployees[0] 
		if(varName.indexOf("[") > -1){ //$NON-NLS-1$
			varName = varName.substring(0, varName.indexOf("[")); //$NON-NLS-1$
		}
		boolean needsCheck = true;
		while(needsCheck){
			needsCheck = false;
			// Appends X until the name is absent from varStack, so varRows with varRows and
			// varRowsX on the stack becomes varRowsXX.
			if(varStack.contains(varName)){
				varName += "X"; //$NON-NLS-1$
				needsCheck = true;
			}
		}
		return varName;
	}
	
	public static void resetModel(Node targetNode, BindingContext context){
		
		// findYoungestModel goes as deep as list nodes allow, unlike the single-node rule used by
		// resetModelToSelectedList.
		ICodeGenModel newModel = findYoungestModel(context.getModel());
		
		if(newModel != null){
			context.setModel(newModel);
		}
	}
	public static void resetModelForVarTag(Node targetNode, BindingContext context){
		String equivalentValue = calculateEquivalentValue(targetNode);
		ICodeGenModel currentModel = context.getModel();

		// A selection that mixes list and non-list nodes at some level leaves the model as it is.
		if(isDisjointSelection(currentModel))
			return;
			
		// The model whose root matches the target's resolved value replaces the current one; no
		// match, or the same model, leaves the context unchanged.
		ICodeGenModel newModel = findMatchingModel(equivalentValue, currentModel);
		
		if(newModel != null && newModel != currentModel){
			context.setModel(newModel);
		}	
		
	}
	
	private static boolean isDisjointSelection(ICodeGenModel model){
		List<ICodeGenNode> childNodes = model.getCodeGenNodes();
		Iterator<ICodeGenNode> iter = childNodes.iterator();
		
		boolean hasNonListNode = false;
		boolean hasListNode = false;
		
		while(iter.hasNext()){
			
			ICodeGenNode child = iter.next();
			// List children are checked recursively first, so a mix anywhere below also makes the
			// whole selection disjoint.
			if(child.isListNode()){
				if(isDisjointSelection(child.getChildCodeGenModel()))
					return true;
				else 
					hasListNode = true;
			}
			else {
				hasNonListNode = true;
			}
		}
		
		if(hasListNode && hasNonListNode)
			return true;
		else 
			return false;
	}
	
	private static ICodeGenModel findMatchingModel(String value, ICodeGenModel model){
		
		// The target value and the root's reference string are both passed to sameBean with all
		// indexes removed, so data.rows[0] is compared as data.rows.
		if(RepeatingValueBindingHelper.sameBean(
				removeAllIndexReferences(value),
				removeAllIndexReferences(((IBindingAttribute)model.getRoot().getEnclosedNode()
						.getAdapter(IBindingAttribute.ADAPTER_KEY)).getReferenceString(model.getRoot().getEnclosedNode()) ))){
			return model;
		}
		
		List<ICodeGenNode> childNodes = model.getCodeGenNodes();
		Iterator<ICodeGenNode> iter = childNodes.iterator();
		
		// Searches depth first through list children only and returns the first match.
		while(iter.hasNext()){
			
			ICodeGenNode child = iter.next();
			if(child.isListNode()){
				ICodeGenModel result = findMatchingModel(value, child.getChildCodeGenModel());
				if(result != null)
					return result;
			}	
		}
		return null;
	}
	
	private static ICodeGenModel findYoungestModel(ICodeGenModel model){
		if (model == null || model.getCodeGenNodes() == null)
			return model;
		
		List<ICodeGenNode> childNodes = model.getCodeGenNodes();
		Iterator<ICodeGenNode> iter = childNodes.iterator();
		
		while(iter.hasNext()){
			
			ICodeGenNode child = iter.next();
			// Follows the first list node that has a child model, ignores any later siblings, and
			// returns the deepest model reached that way.
			if(child.isListNode()){
				ICodeGenModel childModel = child.getChildCodeGenModel();
				if(childModel != null){
					return findYoungestModel(childModel);
				}
			}	
		}
		return model;
	}
	
	// given sports.athletes[0] returns sports.athletes, for example
	public static String removeLastIndexReference(String beanName){
		
		if(beanName == null){
			return null;
		}
		
		beanName = beanName.trim();
		
		// After trimming, only a trailing subscript is removed: sports.athletes[0] loses [0],
		// while a[0].b is returned unchanged.
		if(beanName.lastIndexOf("]") == beanName.length() - 1){ //$NON-NLS-1$
			int lastLBracket = beanName.lastIndexOf("["); //$NON-NLS-1$
			if(lastLBracket > -1){
				beanName = beanName.substring(0, lastLBracket);
			}
		}
		
		return beanName;
	}
	
	// given sports.athletes[0].events[1].results[2] returns sports.athletes.events.results
	public static String removeAllIndexReferences(String beanName){
		
		if(beanName == null) return null;
		int leftBracketIndex = beanName.indexOf("["); //$NON-NLS-1$
		if(leftBracketIndex == -1){
			return beanName;
		}
		StringBuffer sb = new StringBuffer();

		// Each pass keeps the text before the next [ and drops everything through the next ]. For
		// a[0].b[1] the passes keep a, then .b, and the empty remainder is appended, giving a.b.
		while(leftBracketIndex > -1){
			sb.append(beanName.substring(0, leftBracketIndex));
			int rightBracketIndex = beanName.indexOf("]"); //$NON-NLS-1$
			if(rightBracketIndex > -1){
				beanName = beanName.substring(rightBracketIndex + 1);
				leftBracketIndex = beanName.indexOf("["); //$NON-NLS-1$
			}
			else {
				leftBracketIndex = -1;
			}
		}
		// append potential remainder
		sb.append(beanName);
		return sb.toString();
	}
	
	/**
	 * Returns null when there is no drop object, no edit domain, or the model cannot be built.
	 */
	public static HTMLCommand generateBindingCommand(Node targetNode, String targetAttribute, IPageDataNode dropObject, boolean simpleBinding){
		if (dropObject == null)
			return null;
		
		if (EditDomainUtil.getEditDomain() == null)
			return null;
		
		ICodeGenModel model = constructModel(new IPageDataNode[] {dropObject});
		if (model == null)
			return null;
		
		return BindingCommandFactory.generateCommand(targetNode, targetAttribute, model, simpleBinding);
	}
	
	private static ICodeGenModel constructModel(IPageDataNode[] pdNodes) {
		try {
			// The JSP is located from the first node's document: its model's base location is
			// resolved as a workspace member of the page's project.
			IDOMDocument document = CommandUtil.getDocument(pdNodes[0]);
			IPath jspPath = new Path(document.getModel().getBaseLocation());
			IProject project = JsfProjectUtil.getProjectForPage(document);
			IFile file = (IFile) project.getWorkspace().getRoot().findMember(jspPath);
	
			JSP jsp = ModelManager.getModel(project).getJSP(file);
			
			ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(pdNodes, null, jsp, "JSF", true); //$NON-NLS-1$
			CodeGenModelFactory.finalizeModel(model);
			return model;
		} catch (Exception e) {
			return null;
		}
	}
	
}
