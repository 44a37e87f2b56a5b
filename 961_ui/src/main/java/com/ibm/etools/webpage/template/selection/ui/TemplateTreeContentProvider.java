package com.ibm.etools.webpage.template.selection.ui;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateFamilyDescriptor;
import com.ibm.etools.webpage.template.selection.core.internal.TemplateUtil;
import com.ibm.etools.webpage.template.selection.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class provides the template tree with the information that it needs to
 * display. A list of template descriptors is acquired by utilizing the
 * extension point and depending on the validateTemplates method, an additional
 * filter may be placed on them. Currently there is no filtering. Once there is
 * valid templates, either all of them or a filtered down list, the list of is
 * further filtered down to just "My Templates" as this selector is only meant
 * for these currently. The list of "My Templates" is used to create the leaves
 * of the tree.
 */
public class TemplateTreeContentProvider implements ITreeContentProvider {

	protected IProject project; // Root
	private TemplateTreeNode myTempsNode;
	private Object[] fElements;
	/**
	 * Every leaf ever built is kept here for findNodeForTemplate; getElements adds to it without
	 * clearing it, so rebuilding leaves older nodes in the list.
	 */
	protected List<TemplateTreeNode> leafNodes;
	/**
	 * Keys are family path prefixes such as "a" and "a/b", cleared on every rebuild so category
	 * nodes are created anew.
	 */
	private Map<String, TemplateTreeNode> familyNodeMap;
	
	public TemplateTreeContentProvider() {
		super();
		myTempsNode = TemplateTreeNode.createCategory(Messages.TemplateTreeContentProvider_My_Templates);
		leafNodes = new ArrayList<TemplateTreeNode>();
		familyNodeMap = new HashMap<String, TemplateTreeNode>();
	}

	public Object[] getChildren(Object parentElement) {
		return ((TemplateTreeNode) parentElement).getChildren();
	}

	public Object getParent(Object element) {
		return ((TemplateTreeNode) element).getParent();
	}

	public boolean hasChildren(Object element) {
		TemplateTreeNode node = (TemplateTreeNode) element;
		if (node.getChildren().length > 0) {
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		List<ITemplateDescriptor> validTemplates = TemplateUtil
				.getValidTemplates(project);
		//check the validity of the templates based on whether or not it should be displayed to the user
		validTemplates = validateTemplates(validTemplates);
		// The tree is rebuilt from scratch on every call, reusing the root node but dropping all
		// its children.
		familyNodeMap.clear();
		myTempsNode.clearChildren();
		List<ITemplateDescriptor> myTemplateDescriptors = getMyTemplateDescriptors(validTemplates);
		Iterator<ITemplateDescriptor> myTemplateIter = myTemplateDescriptors.iterator();
		while(myTemplateIter.hasNext()){
			ITemplateDescriptor current = (ITemplateDescriptor)myTemplateIter.next();
			TemplateTreeNode currentNode = new TemplateTreeNode();
			currentNode.setTemplateDescriptor(current);
			leafNodes.add(currentNode);
		
			// Templates with a non-empty family name go under nested category nodes, the others
			// directly under "My Templates".
			if(current.getFamily()!=null && current.getFamily().getName() != null && !current.getFamily().getName().isEmpty()){
				TemplateTreeNode familyNode = getFamilyNode(current.getFamily());
				familyNode.addChild(currentNode);
			}else{
				myTempsNode.addChild(currentNode);
			}
		}

		fElements = new Object[] { myTempsNode };
		return fElements;
	}
	
	private TemplateTreeNode getFamilyNode(ITemplateFamilyDescriptor family){
		TemplateTreeNode returnFamilyNode = myTempsNode;
		Path fpath = new Path(family.getName());
		// Walks from the first segment to the full path, so for the family "a/b" the loop builds
		// or finds "a" under the root and then "b" under "a", and returns the "b" node.
		for(int i = fpath.segmentCount()-1; i >= 0 ; i--){
			IPath currentNodePath = fpath.removeLastSegments(i);
			String currentNodeName = currentNodePath.toString();
			if(familyNodeMap.containsKey(currentNodeName)){
				returnFamilyNode = familyNodeMap.get(currentNodeName);
			}else {
				TemplateTreeNode familyNode = TemplateTreeNode.createCategory(currentNodePath.lastSegment());
				returnFamilyNode.addChild(familyNode);
				familyNodeMap.put(currentNodeName, familyNode);
				returnFamilyNode = familyNode;
			}
		}

		return returnFamilyNode;
	}

	/**
	 * Determines which templates (from the filtered list) should actually be
	 * displayed in the trasher subclasses can override this to filter more
	 * Shows all by default
	 * 
	 * @param descs
	 * @return
	 */
	protected List<ITemplateDescriptor> validateTemplates(
			List<ITemplateDescriptor> descs) {
		return descs;
	}

	/**
	 * Take the valid templates and run them through the TC. filter based on
	 * category == My Templates.
	 * 
	 * @param validTemplates
	 * @return
	 */
	private List<ITemplateDescriptor> getMyTemplateDescriptors(
			List<ITemplateDescriptor> validTemplates) {
		List<ITemplateDescriptor> myTemplates = getSpecificTemplates(
				validTemplates, 2);
		return myTemplates;
	}

	/**
	 * Filters the list by a given category and returns a list of all templates
	 * matching that category.
	 * 
	 * @param validTemplates
	 *            - a list of templates to be filtered by category
	 * @param category
	 *            - that category in which all matching templates will be
	 *            returned
	 * 
	 * @return a list of all of the templates that match the given category
	 */
	protected List<ITemplateDescriptor> getSpecificTemplates(
			List<ITemplateDescriptor> validTemplates, int category) {
		List<ITemplateDescriptor> matchingTemplates = new ArrayList<ITemplateDescriptor>();
		for (int i = 0; i < validTemplates.size(); i++) {
			ITemplateDescriptor currentDesc = validTemplates.get(i);
			if (currentDesc.getCategory() == category) {
				matchingTemplates.add(currentDesc);
			}
		}
		return matchingTemplates;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Any new input must be an IProject or null.
		project = (IProject) newInput;
	}
	
	/*
	 * For the list of template descriptors, detect the ID to match the current
	 * descriptor with the actual node being selected within the tree.
	 */
	public TemplateTreeNode findNodeForTemplate(ITemplateDescriptor template) {
		Iterator<TemplateTreeNode> iter = leafNodes.iterator(); 
		TemplateTreeNode foundNode = null;
		// Returns the first leaf whose descriptor ID equals the template's ID, so older leaves
		// from earlier rebuilds can match first; with no match the result is null.
		while (foundNode == null && iter.hasNext()) {
			TemplateTreeNode currentNode = iter.next();
			ITemplateDescriptor currentTemp = currentNode.getTemplateDescriptor();
			if (currentTemp.getID().equals(template.getID())) {
				foundNode = currentNode;
			}
		}
		return foundNode;
	}
}
