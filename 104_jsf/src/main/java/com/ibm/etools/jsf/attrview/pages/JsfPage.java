package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.attrview.pickers.JsfNodeListPicker;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.refactoring.RenameIdRefactoringSupport;
import com.ibm.etools.jsf.internal.refactoring.RenameIdWizard;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.common.internal.attrview.StyleButtonPair;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.query.TaglibDomainMetaDataQueryHelper;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.internal.impl.StructuredDocumentContextFactory;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataContext;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.StringType;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class JsfPage extends HTMLPage {

	/**
	 * Common constants for client and server side validation
	 */
	protected static final String [] clientServerConstants = {
		"Client Side", "Server Side"  //$NON-NLS-1$ //$NON-NLS-2$
	};

	protected String CORE_PREFIX = null;
	protected String HTML_PREFIX = null;
	protected String EXTENDED_PREFIX = null;
	protected String ODC_PREFIX = null;
	protected String FACELETS_PREFIX = null;
	protected String COMPOSITE_PREFIX = null;
	
	protected String tagName = null;
	
	protected String PREFIX_EXTENDEDRUNTIME = null;


	private JsfNodeListPicker nodeListPicker = null;
	
	protected String[] displayValues = null;
	protected String[] attrValues = null;

	// TODO more categories ?
	protected static final String[] bindToCategories = {"Server Side", "Scripting"};
	
	/**
	 * An empty or null name falls back to the first page tab label. The prefixes are resolved
	 * once, here, from the document active at construction time.
	 */
	public JsfPage(String name) {
		super(name);
		
		if(name == null || name.equals("")) {
			this.setName(Messages.UI_PROPPAGE_FirstPage_TabLabel);
		}
		
		setupPrefixes();
	}

	/*****************
	 * Widget utilities
	 *****************/
	@Override
	protected Composite createComposite(Composite parent, int numColumn) {
		return createComposite(parent, numColumn, false);
	}
	
	protected Composite createComposite(Composite parent, int numColumn, int hBorder, int vBorder) {
		return JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, numColumn, false, hBorder, vBorder);
	}
	
	protected Composite createCompositeEualCols(Composite parent, int numColumn) {
		return createComposite(parent, numColumn, true);
	}
	
	protected Composite createCompositeEqualCols(Composite parent, int numColumn, int hSpacing, int vSpacing) {
		return JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, numColumn, true, hSpacing, vSpacing);
	}

	protected Composite createComposite(Composite parent, int numColumn, boolean equalWidth) {
		return JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, numColumn, equalWidth);
	}

	/**
	 * Disposes the data and the part, then clears both references so the pair no longer holds
	 * them.
	 */
	protected static void dispose(JsfPair pair) {
		if(pair != null) {
			dispose(pair.getData());
			pair.setData(null);
			dispose(pair.getPart());
			pair.setPart(null);
		}
	}
	
	/**
	 * Sets each control's width hint so that its left edge plus width lines up with the
	 * benchmark's. Example: the benchmark computes 80 with hint 100 and indent 5, giving 105. A
	 * control with indent 10 then gets hint 95.
	 */
	protected static void alignWidth(Control benchmark, Control[] controls) {
		int maxWidth = 0;
		if(benchmark != null) {
			maxWidth = benchmark.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			int widthHint = WidgetUtil.getWidthHint(benchmark);
			if(maxWidth < widthHint) maxWidth = widthHint;
			maxWidth += WidgetUtil.getHorizontalIndent(benchmark);
		}
		// Null entries in controls are skipped. A null or zero-width benchmark leaves every
		// control unchanged.
		if(maxWidth > 0) { // Don't use benchmark's width if it is zero.
			for(int i =0; i < controls.length; i++) {
				if(controls[i] != null) {
					WidgetUtil.setWidthHint(controls[i], maxWidth - WidgetUtil.getHorizontalIndent(controls[i]));
				}
			}
		}
	}

	/********************
	 * EditNodeAttributesCommand
	 ********************/
	public final void launchCommand(String tagName, String attrName, String attrValue) {
		launchCommand(new EditNodeAttributesCommand(tagName, attrName, attrValue));
	}
	
	public final void launchCommand(Node nodeToEdit, String attrName, String attrValue) {
		EditNodeAttributesCommand cmd = new EditNodeAttributesCommand(nodeToEdit, attrName, attrValue);
		cmd.execute();
	}
	
	public final void launchCommand(String tagName, String attrName, String attrValue, boolean bEmptyAllowed) {
		launchCommand(new EditNodeAttributesCommand(tagName, attrName, attrValue, bEmptyAllowed));
	}
	
	/**
	 * Applies the attribute held by the given data.
	 * @param tagName tag to edit when the selected node is not of this tag
	 * @param data data that extends AttributeData; its attribute name and value are applied
	 */
	public final void launchCommand(String tagName, AVData data) {
		// 1. Convert to attribute value from data.
		String attrVal = data.getValue();
		if (data instanceof OnOffData){
			// Any non-null value of an on/off field is written as "true".
			if(attrVal != null)		
				attrVal = Boolean.TRUE.toString();
		} 
		else if (data instanceof SelectData) {
			// value comes from the drop-down list, where the default entry means "no value"
			if(attrVal != null && attrVal.equals(Strings.DEFAULT)){
				attrVal = null;
			}
		} 
		Node nodeToEdit = getSelectedNode();

		//Begin Id Refactoring related code
		if(data instanceof CSStringData){
			if (((CSStringData)data).getAttributeName() != null){
				if (((CSStringData)data).getAttributeName().equals("id")){
					HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
					IDOMDocument xmlDoc = domain.getActiveModel().getDocument();
					if(xmlDoc != null){
						// Assumes the selected node is an element whenever id data is edited.
						String oldAttrValue = ((Element)nodeToEdit).getAttribute("id");  
						if(oldAttrValue != null && attrVal != null){
							if(!oldAttrValue.equals("") && !attrVal.equals("") && !oldAttrValue.equals(attrVal)){
								ArrayList<Integer> offsetList = new ArrayList<Integer>();
								offsetList = RenameIdRefactoringSupport.searchOffsetsToChange(offsetList, (Element)nodeToEdit, xmlDoc, oldAttrValue);
								if(offsetList.size()>0){
									RenameIdWizard refactorWizard = new RenameIdWizard(xmlDoc, (IDOMNode)nodeToEdit, attrVal);
									RefactoringWizardOpenOperation op= new RefactoringWizardOpenOperation(refactorWizard);
									try {
										int result= op.run(domain.getDialogParent(), Messages.Rename_Id); 
										if(result == Window.OK){
											// Set workUnits to null so will do update Data from attribute view
											PageDataViewPlugin.getDefault().setWorkUnits(null);
										}
									} catch (InterruptedException e) {
										//nothing
									}
								}
							}
						}
					}
				}
			}
		}
		//End Id Refactoring related code
		
		if (nodeToEdit != null && nodeToEdit.getNodeName() != null && FindNodeUtil.isSameTagName(nodeToEdit,nodeToEdit.getNodeName(),tagName)) {
			// The selected node is the tag to edit
			launchCommand(nodeToEdit, ((AttributeData)data).getAttributeName(), attrVal);
		}
		else{
			launchCommand(tagName, ((AttributeData)data).getAttributeName(), attrVal);
		}
	}

	/************************
	 * Sub tag
	 *********************/
	/**
	 * Note: 
	 * (1) Replaces the matching sub tag if found, else add to given target.
	 * (2) Not suitable for adding sub tag to JSP page directly.
	 *     Pass null or JSPPage's getPageContainer()
	 * @param newTagName
	 * @param targetNode 如果直属添加子标签（例如添加ui:include），则传入空；否则传入添加到的父标签对应的Node
	 */
	public final void removeAndAddSubTag(Node tagToBeRemoved, String newTagName, Node targetNode) {
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Insert_child_tag_2); // More general: "Insert child node"
		setNoReparenting(command);
		if(tagToBeRemoved != null){ // check necessity
			command.append(new RemoveNodeCommand(Messages.JsfPage_Remove_child_tag_4, tagToBeRemoved));
		}
		// With no new tag, the removal alone still runs as a single command.
		if(newTagName == null) {
			launchCommand(command);
			return;
		}

		// The taglib declaration is appended before the insert, so the new tag's prefix is
		// declared in the same undo step.
		addTaglibIfNecessary(newTagName, command, JsfCommandUtil.getDocument(targetNode));
		
		CustomTagFactory factory = new CustomTagFactory(newTagName);
		command.append(new InsertAsChildCommand(factory, targetNode));
		// Moves the resulting range one element further, onto the inserted node.
		command.append(new ChangeRangeCommand(1, Node.ELEMENT_NODE));
		launchCommand(command);
	}

	/**
	 * Note: 
	 * (1) Replaces the matching sub tag if found, else add to given target.
	 * (2) Suitable for adding sub tag to JSP page directly too.
	 *     Pass null or JSPPage's getPageContainer()
	 * @param newTagName
	 * @param attrs
	 * @param targetNode
	 */
	public final void removeAndAddSubTag(Node tagToBeRemoved, String newTagName, Map<String,String> attrs, Node targetNode) {
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Insert_child_tag_2); // More general: "Insert child node"
		setNoReparenting(command);

		if(tagToBeRemoved != null){ // check necessity
			command.append(new RemoveNodeCommand(Messages.JsfPage_Remove_child_tag_4, tagToBeRemoved));
		}
		if(newTagName == null) {
			launchCommand(command);
			return;
		}
		
		addTaglibIfNecessary(newTagName, command, JsfCommandUtil.getDocument(targetNode));
		
		CustomTagFactory factory = createCustomTagFactory(newTagName, attrs);
		command.append(new InsertAsChildCommand(factory, targetNode));
		command.append(new ChangeRangeCommand(1, Node.ELEMENT_NODE));
		launchCommand(command);
	}

	
	/**
	 * Note: 
	 * (1) Adds new tag to given target whether it's found or not.
	 * (2) Not suitable for adding sub tag to JSP page directly.
	 *     Pass null or JSPPage's getPageContainer()
	 * @param tagName @see JsfNodeListPicker.TagName
	 * @param targetNode 如果直属添加子标签（例如添加ui:include），则传入空；否则传入添加到的父标签对应的Node
	 * @return 新添加的Node
	 */
	public final Node addSubTag(String tagName, String tagPrefix, Node targetNode) {
		// A prefix without a colon gets one, so "h" and "h:" both give "h:tagName".
		tagPrefix = (tagPrefix.indexOf(":")!=-1)?tagPrefix:tagPrefix+":";
		return addSubTag(tagPrefix + tagName, (Map<String, String>)null, targetNode);
	}
	
	/**
	 * Note: 
	 * (1) Adds new tag to given target whether it's found or not.
	 * (2) Not suitable for adding sub tag to JSP page directly.
	 *     Pass null or JSPPage's getPageContainer()
	 * @param tagName @see JsfNodeListPicker.TagName
	 * @param targetNode 如果直属添加子标签（例如添加ui:include），则传入空；否则传入添加到的父标签对应的Node
	 * @return 新添加的Node
	 */
	public final Node addSubTag(String tagName, Map<String,String> attrs, Node targetNode) {
		return addSubTag(tagName, attrs, targetNode, false);
	}
	
	public final Node addSubTag(String tagName, Map<String,String> attrs, Node targetNode, boolean keepFocus) {
		if(tagName == null) return null;
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Insert_child_tag_2); // More general: "Insert child node"
		setNoReparenting(command);

		//save the original range before any command, then restore it after all.
		Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
		// With keepFocus the selection stays on the currently selected node. Otherwise it moves to
		// the target.
		Node focusedNode = keepFocus ? getSelectedNode() : targetNode ;
		newRange.setStart(focusedNode, 0);
		newRange.setEnd(focusedNode, 0);

		addTaglibIfNecessary(tagName, command, JsfCommandUtil.getDocument(targetNode));

		CustomTagFactory factory = createCustomTagFactory(tagName, attrs);
		// The command utility reads this node while inserting, so it must be set before
		// launchCommand.
		JsfCommandUtil.setSelectedNode(getSelectedNode());
		command.append(new InsertAsChildCommand(factory, targetNode));
		command.append(new RestoreRangeCommand(newRange));
		launchCommand(command);
		
		// The new node is looked up again by its unprefixed name. This may return an earlier child
		// of the same name rather than the one just inserted.
		int i = tagName.indexOf(':');
		String compTagName = (i > 0) ? tagName.substring(i + 1) : tagName;
		return FindNodeUtil.findValidatorNode(targetNode, compTagName);
	}

	// Determine whether the prefix is defined, and if not whether it's one of the default prefixes.
	// If so, append a command to add it.
	private void addTaglibIfNecessary(String tagName, JsfCompoundCommand command, Document doc) {
		String definedPrefix;
		int index = tagName.indexOf(":");
		// A leading colon (index 0) or no colon at all counts as no prefix.
		if (index > 0) { // tag has an prefix
			definedPrefix = tagName.substring(0,index);
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
			if (mapper.getUriForPrefix(definedPrefix) == null) {
				if ("f".equals(definedPrefix)) {
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/core", "f");
				} else if ("h".equals(definedPrefix)) {
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/html", "h");
				} else if ("hx".equals(definedPrefix)) {
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://www.ibm.com/jsf/html_extended", "hx");
				} else if ("odc".equals(definedPrefix)) {
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://www.ibm.com/jsf/BrowserFramework", "odc");
				}
				else if ("r".equals(definedPrefix)) {
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://www.ibm.com/jsf/rte", "r");
				}
				else if ("ui".equals(definedPrefix)) {
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/facelets", "ui");
				}
				else if ("composite".equals(definedPrefix)) {
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/composite", "composite");
				}
			}
		}
	}
	
	public final void addSubTagWithSubTag(Node parentNode,
				String tagName1, Map<String,String> attrs1,
				String tagName2, Map<String,String> attrs2) {
		if(tagName1 == null) return;
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Insert_child_tag_2); // More general: "Insert child node"
		setNoReparenting(command);

		//save the original range before any command, then restore it after all.
		Node targetNode = getSelectedNode();	
		Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
		newRange.setStart(targetNode, 0);
		newRange.setEnd(targetNode, 0);

		// The inserts that pass a null target rely on this selection. The second and third tags
		// are placed under what the previous insert left selected, which gives a parent, child and
		// grandchild chain.
		JsfCommandUtil.setSelectedNode(parentNode);

		addTaglibIfNecessary(tagName1, command, JsfCommandUtil.getDocument(targetNode));
		
		CustomTagFactory factory1 = createCustomTagFactory(tagName1, attrs1);
		command.append(new InsertAsChildCommand(factory1, parentNode));
		if(tagName2 != null){
			addTaglibIfNecessary(tagName2, command, JsfCommandUtil.getDocument(targetNode));
			
			CustomTagFactory factory2 = createCustomTagFactory(tagName2, attrs2);
			// A null target means the tag goes under the node that the previous insert left
			// selected.
			command.append(new InsertAsChildCommand(factory2, null));
		}
		command.append(new RestoreRangeCommand(newRange));
		launchCommand(command);
	}
	
	public final void addSubTagWithSubTagWithSubTag(Node parentNode,
			String tagName1, Map<String,String> attrs1,
			String tagName2, Map<String,String> attrs2,
			String tagName3, Map<String,String> attrs3) {
		if(tagName1 == null) return;
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Insert_child_tag_2); // More general: "Insert child node"
		setNoReparenting(command);

		//save the original range before any command, then restore it after all.
		Node targetNode = getSelectedNode();	
		Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
		newRange.setStart(targetNode, 0);
		newRange.setEnd(targetNode, 0);

		JsfCommandUtil.setSelectedNode(parentNode);
		
		addTaglibIfNecessary(tagName1, command, JsfCommandUtil.getDocument(targetNode));

		CustomTagFactory factory1 = createCustomTagFactory(tagName1, attrs1);
		command.append(new InsertAsChildCommand(factory1, parentNode));
		if(tagName2 != null){
			addTaglibIfNecessary(tagName2, command, JsfCommandUtil.getDocument(targetNode));

			CustomTagFactory factory2 = createCustomTagFactory(tagName2, attrs2);
			command.append(new InsertAsChildCommand(factory2, null));
		}
		if(tagName3 != null){
			addTaglibIfNecessary(tagName3, command, JsfCommandUtil.getDocument(targetNode));

			CustomTagFactory factory3 = createCustomTagFactory(tagName3, attrs3);
			command.append(new InsertAsChildCommand(factory3, null));
		}
		command.append(new RestoreRangeCommand(newRange));
		launchCommand(command);
	}
	
	public void addSiblingTag(String tagName, Map<String,String> attrs, Node currentNode) {
		addSiblingTag(tagName,attrs, true, currentNode);
	}
	
	public void addSiblingTag(String tagName, Map<String,String> attrs, boolean insertAfter, Node currentNode) {
		if(tagName == null) return;
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_1);
		setNoReparenting(command);

		//save the original range before any command, then restore it after all.
		Range newRange = ((DocumentRange) currentNode.getOwnerDocument()).createRange();
		newRange.setStart(currentNode, 0);
		newRange.setEnd(currentNode, 0);

		addTaglibIfNecessary(tagName, command, JsfCommandUtil.getDocument(currentNode));
		
		CustomTagFactory factory = createCustomTagFactory(tagName, attrs);
		JsfCommandUtil.setSelectedNode(currentNode);
		
		// 2 inserts after the current node, 1 before it
		short position = insertAfter ? (short) 2 : (short) 1;
		command.append(new InsertAsSiblingCommand(factory, currentNode, position));
		command.append(new RestoreRangeCommand(newRange));
		launchCommand(command);
	}
	
	/**
	 * Removes the child "tagPrefix:tagName" of the selected node, if there is one.
	 * @param tagName
	 * @param tagPrefix
	 */
	public final void removeSubTag(String tagName, String tagPrefix) {
		if (tagName == null || tagPrefix == null) return;
		Node targetNode = getSelectedNode();
		if(targetNode == null) return;
		Node child = FindNodeUtil.findValidatorNode(targetNode, tagPrefix+":"+tagName);
		if (child == null) return;
		removeSubTag(child);
	}

	public final void removeSubTag(Node tagToBeRemoved) {
		if(tagToBeRemoved == null) return;

		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Remove_child_tag_4);
		setNoReparenting(command);
		
		//save the original range before any command, then restore it after all.
		Node targetNode = getSelectedNode();	
		// When the selection itself is being removed, the caret range is anchored on its parent so
		// it does not point into a detached node.
		if(targetNode == tagToBeRemoved){
			targetNode = targetNode.getParentNode();
		}
		Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
		newRange.setStart(targetNode, 0);
		newRange.setEnd(targetNode, 0);

		JsfCommandUtil.setSelectedNode(targetNode);
		command.append(new RemoveNodeCommand(Messages.JsfPage_Remove_child_tag_4, tagToBeRemoved));
		command.append(new RestoreRangeCommand(newRange));
		launchCommand(command);
	}

	public final void removeAttr(Node nodeToBeEdited, String attrName) {
		removeAttr(nodeToBeEdited, attrName, true);
	}
	
	public final void removeAttr(Node nodeToBeEdited, String attrName, boolean removeTag) {
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Remove_child_tag_4); // TODO need better message
		setNoReparenting(command);
		
		//save the original range before any command, then restore it after all.
		Node targetNode = getSelectedNode();	
		
		command.append(new EditNodeAttributesCommand(nodeToBeEdited, attrName, null));

		// The tag is removed as well when the removed attribute was its only one
		boolean bRemoveTag = false;
		NamedNodeMap attrs = nodeToBeEdited.getAttributes();
		if (attrs == null || attrs.getLength() == 0) {
			bRemoveTag = true;
		} else if (attrs != null && attrs.getNamedItem(attrName) != null) {
			if (attrs.getLength() == 1) {
				bRemoveTag = true;
			}
		}
		if (bRemoveTag && removeTag) {
			// The caret moves to the parent when the edited node itself will be removed.
			if(targetNode == nodeToBeEdited){
				targetNode = targetNode.getParentNode();
			}
			command.append(new RemoveNodeCommand(Messages.JsfPage_Remove_child_tag_4, nodeToBeEdited));
		}
		
		Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
		newRange.setStart(targetNode, 0);
		newRange.setEnd(targetNode, 0);

		JsfCommandUtil.setSelectedNode(targetNode);

		command.append(new RestoreRangeCommand(newRange));
		launchCommand(command);
	}

	/**
	 * 
	 * @param command		Options to be set if it's a compound command
	 */
	protected final void setNoReparenting(JsfCompoundCommand command) {
		command.setNewView(true);
		command.setReparentForm(false);
		command.setReparentScriptCollector(false);
	}
	
	/**
	 * Modify an attribute of the existing HTML tag.
	 * [NOTE] To support Undo, we use HTMLCommand instead of default DOM.
	 * @param nodeToBeEdited node to edit
	 * @param attrName name of attribute to be added/modified.
	 * @param attrValue value of attribute to be added/modified
	 */
	public final void editTag(Node nodeToBeEdited, String attrName, String attrValue) {
		launchCommand(new EditNodeAttributesCommand(nodeToBeEdited, attrName, attrValue));
	}
	
	/**
	 * Modify attributes of the existing HTML tag.
	 * [NOTE] To support Undo, we use HTMLCommand instead of default DOM.
	 * [NOTE] To use this, caller should make sure the attributes are not required.
	 * @param nodeToBeEdited node to edit
	 * @param attrMap Map of (attrName, attrValue) to be added/modified.
	 */
	public final void editTag(Node nodeToBeEdited, Map<String,String> attrMap) {
		launchCommand(new EditNodeAttributesCommand(nodeToBeEdited, attrMap));
	}
	
	/**
	 * Returns the first child that matches, trying the names in order, so earlier names take
	 * priority. A null currentNode means the selected node.
	 */
	public Node getChildNode(Node currentNode, String[] possibleChildren){
		int len = possibleChildren.length;
		Node helperNode = null;
		if(currentNode == null) { 
		currentNode = getSelectedNode();
		}
		for (int i=0; i<len; i++) {
			helperNode = FindNodeUtil.findValidatorNode(currentNode,possibleChildren[i]);
			if (helperNode != null) {
				break;
			}
		}
		return helperNode;		
	}
	
	protected Node findNodeBoundToMe(Node node, String tagName) {
		return findNodeBoundToMe(node,tagName, "for");
	}
	
	/**
	 * Breadth-first walk of the whole active document, with the list used as a queue. Returns the
	 * first node whose attrName value equals the id of node and whose local name equals tagName.
	 */
	protected Node findNodeBoundToMe(Node node, String tagName, String attrName) {
		// Search for the tag whose "attrName" attribute matches "node's" id attribute
		if (node == null || tagName == null) return null;
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null) return null;
		IDOMModel model = actionTarget.getActiveModel();
		if (model == null) return null;
		Document doc = model.getDocument();
		if (doc == null) return null;
		Node child;
		List<Node> nodes = new ArrayList<Node>();
		nodes.add(doc);
		while (!nodes.isEmpty()) {
			Node currentNode = 
				(Node) nodes.remove(0);
			child = currentNode.getFirstChild();
			while (child != null) {
				nodes.add(child);
				child = child.getNextSibling();
			}
			//See if the node's "attrName" attribute matches the node's "id" attribute
			NamedNodeMap nodeMap = currentNode.getAttributes();
			if (nodeMap != null) {
				Node nodeFor = nodeMap.getNamedItem(attrName);
				if (nodeFor == null) continue;
				nodeMap = node.getAttributes();
				if (nodeMap == null) continue;
				Node id = nodeMap.getNamedItem("id");
				// When node itself has no id, nothing can be bound to it. The search ends at once
				// instead of scanning the rest of the document.
				if (id == null) return null;				
				if (nodeFor.getNodeValue().equals(id.getNodeValue())) {
					// also, check the tagName
					String sName = currentNode.getLocalName();
					// The comparison uses the local name, so a prefixed tag such as
					// "h:outputLabel" matches tagName "outputLabel".
					if (sName.equals(tagName)) {
						return currentNode;	// found
					}
				}
			}
		}
		return null;
	}
	/**********************
	 * GUI utilities
	 ********************/
	public Composite createPageContainer(int numColumns) {
		return createPageContainer(numColumns, true);
	}
	public Composite createPageContainer(int numColumns, boolean equalWidth) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		gridLayout.marginWidth = 3;
		gridLayout.marginHeight = 3;
		gridLayout.horizontalSpacing =16;
		gridLayout.verticalSpacing = 3;
		gridLayout.makeColumnsEqualWidth = equalWidth;
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		
		((GridLayout)getPageContainer().getLayout()).marginHeight = 0;
		((GridLayout)getPageContainer().getLayout()).marginWidth = 0;
		Composite parent = getPageContainer();
		AVWidgetFactory factory = getWidgetFactory();
		Composite composite = factory.createComposite(parent, SWT.NONE);
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);
		return composite;		
	}
	
	public Composite createStackComposite(Composite parent) {	
		StackLayout layout = new StackLayout();
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		AVWidgetFactory factory = getWidgetFactory();
		Composite composite = factory.createComposite(parent, SWT.NONE);
		composite.setLayout(layout);
		composite.setLayoutData(gridData);
		return composite;		
	}


	public Composite createAreaComposite(Composite parent, int verticalSpacing) {
		return createAreaComposite(parent, 1, verticalSpacing, true);
	}
	
	public Composite createAreaComposite(Composite parent, int numColumns, int verticalSpacing, boolean equalWidth) {
		return createAreaComposite(parent, numColumns, verticalSpacing, 0, equalWidth);
	}

	public Composite createAreaComposite(Composite parent, int numColumns, int verticalSpacing, int hSpacing, boolean equalWidth) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = hSpacing;
		gridLayout.verticalSpacing = verticalSpacing;
		gridLayout.makeColumnsEqualWidth = equalWidth;
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		AVWidgetFactory factory = getWidgetFactory();
		Composite composite = factory.createComposite(parent, SWT.NONE);
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);
		return composite;
	}
	
	public void resetPairContainer(HTMLPair pair, int marginWidth, int marginHeight) {
		resetContainer(pair.getContainer(), marginWidth, marginHeight);
		// Pairs that carry a style button also get room on the right of that button.
		if((Object)pair instanceof HTMLStylePair) {
			resetStylePairContainer((HTMLStylePair)(Object)pair);
		}
	}

	public void resetPairContainer(HTMLPair pair, int marginWidth, int marginHeight, int horizontalSpacing) {
		resetContainer(pair.getContainer(), marginWidth, marginHeight, horizontalSpacing);
		if((Object)pair instanceof HTMLStylePair) {
			resetStylePairContainer((HTMLStylePair)(Object)pair);
		}
	}

	/**
	 * Applies the margins only on Windows, and only when the default font is shorter than 14
	 * pixels. Larger fonts keep the layout's existing margins. The GC is disposed because it holds
	 * a native resource.
	 */
	public void resetContainer(Composite parent, int marginWidth, int marginHeight) {
		if(SWT.getPlatform().equalsIgnoreCase("win32")){	
			GC gc = new GC(parent);
			Font font = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
			gc.setFont(font);
			FontMetrics fm = gc.getFontMetrics();
			if(fm.getHeight() < 14){
				((GridLayout)parent.getLayout()).marginWidth = marginWidth;
				((GridLayout)parent.getLayout()).marginHeight = marginHeight;
			}
			gc.dispose();
			gc = null;
		}		
	}
	
	public void resetContainer(Composite parent, int marginWidth, int marginHeight, int horizontalSpacing) {
		if(SWT.getPlatform().equalsIgnoreCase("win32")){	
			GC gc = new GC(parent);
			Font font = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
			gc.setFont(font);
			FontMetrics fm = gc.getFontMetrics();
			if(fm.getHeight() < 14){
				((GridLayout)parent.getLayout()).marginWidth = marginWidth;
				((GridLayout)parent.getLayout()).marginHeight = marginHeight;
				((GridLayout)parent.getLayout()).horizontalSpacing = horizontalSpacing;
			}
			gc.dispose();
			gc = null;
		}		
	}	

	public void resetStylePairContainer(HTMLStylePair pair) {
		StyleButtonPair stylePair = (StyleButtonPair)(Object)pair.getStylePair();
		if(stylePair != null) {
			Composite composite = stylePair.getContainer();
			((GridLayout)composite.getLayout()).marginRight = 3;
		}
	}	

	public int stringLengthInPixels(Composite parent, String src) {
		return stringLengthInPixels(parent, new String[] {src});
	}
	
	/**
	 * Measures only the string with the most characters, so a shorter string in a wider font is
	 * not considered. Returns 0 for a null parent or array. An empty array measures "".
	 */
	public int stringLengthInPixels(Composite parent, String[] strings) {
		if(parent == null) {
			return 0;
		}
		if(strings == null) {
			return 0;	
		}
		int maxLen = 0;
		int tmp;
		String tmpStr = "";
		for(int i=0; i<strings.length; i++) {
			tmp = strings[i].length();
			if(tmp > maxLen) {
				maxLen = tmp;
				tmpStr = strings[i];
			}
		}
		int len;
		GC gc = new GC(parent);
		Font font = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
		gc.setFont(font);
		len = gc.textExtent(tmpStr).x;
		gc.dispose();
		return len;
	}
	
	/***********************************************
	 *					JSF Utils
	 ************************************************/
	public static String[] getJsfConponentIds(String[] jsfComponentTypes) {
		return getJsfConponentIds(jsfComponentTypes, true);
	}
	/**
	 * @return Array of id String, sorted. Empty string goes to the first.
	 */
	public static String[] getJsfConponentIds(String[] jsfComponentTypes, boolean addEmptyStringAtTheTop) {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if(actionTarget == null) {
			return null;
		}
		IDOMModel model = actionTarget.getActiveModel();
		Document page = model.getDocument();
		List list = JsfComponentUtil.getIdsOfType(page, jsfComponentTypes, true);
		Iterator iter = list.iterator();
		String[] ids;
		int i;

		if(addEmptyStringAtTheTop) {
			ids = new String[list.size() + 1];
			ids[0] = "";
			i = 1;
		} else {
			ids = new String[list.size()];
			i = 0;
		}
		
		while(iter.hasNext()) {
			ids[i++] = (String)iter.next();
		}
		
		// Sorting after filling keeps the empty entry first, because an empty string sorts before
		// any other string.
		Arrays.sort(ids);
		return ids;
	}

	// When any page property is specified as Bind value, use this to remove
	// all Validators.
	public static void removeDataValidators(HTMLPair pair) {
		if(pair == null) return;
		if(pair.getData() != null) {
			((AttributeData)pair.getData()).removeValidator(NodeValidator.class);
			((AttributeData)pair.getData()).removeValidator(AttributeValidator.class);
		}
	}
	
	// @see NodeListPicker
	@Override
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		// One picker is reused for the life of the page. Later calls only replace its tag names.
		if(nodeListPicker == null) {
			nodeListPicker = new JsfNodeListPicker(tagNames);
		} else {
			nodeListPicker.setTagNames(tagNames);
		}
		return nodeListPicker;
	}

	// add Uri if doesn't exist.  Return found or created prefix.
	public String addUriIfNecessary(String tagLib, String prefix) {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		Document doc = actionTarget.getActiveModel().getDocument();
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String actualLibPrefix = util.getPrefixForUri(tagLib);
		if (actualLibPrefix == null) {
			actualLibPrefix = prefix;
			HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(tagLib, prefix);
			// This insert runs immediately as its own command, separate from any compound command
			// that the caller may be building.
			actionTarget.execCommand(cmd);
			util.addMapping(prefix, tagLib);
		}
		if(actualLibPrefix.indexOf(":") == -1)
			actualLibPrefix += ":";
		return actualLibPrefix;
	}
	
	
	/**
	 * Each prefix is looked up from the active document's taglib mappings. When a prefix is
	 * undeclared or no editor is active, the conventional default is used. Every prefix always
	 * ends with ':', so callers can append a tag name directly.
	 */
	protected void setupPrefixes() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if(actionTarget != null) {
			Document doc = actionTarget.getActiveModel().getDocument();
			TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
			CORE_PREFIX = util.getPrefixForUri("http://java.sun.com/jsf/core");
			HTML_PREFIX = util.getPrefixForUri("http://java.sun.com/jsf/html");
			EXTENDED_PREFIX = util.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			PREFIX_EXTENDEDRUNTIME = util.getPrefixForUri("http://www.ibm.com/jsf/rte");
			ODC_PREFIX = util.getPrefixForUri("http://www.ibm.com/jsf/BrowserFramework");
			FACELETS_PREFIX = util.getPrefixForUri("http://java.sun.com/jsf/facelets");
			COMPOSITE_PREFIX = util.getPrefixForUri("http://java.sun.com/jsf/composite");
		}
		
		if(CORE_PREFIX == null) CORE_PREFIX = "f";
		if(CORE_PREFIX.indexOf(":") == -1)
			CORE_PREFIX += ":";
		if(HTML_PREFIX == null) HTML_PREFIX = "h";
		if(HTML_PREFIX.indexOf(":") == -1)
			HTML_PREFIX += ":";
		if(EXTENDED_PREFIX == null) EXTENDED_PREFIX = "hx";
		if(EXTENDED_PREFIX.indexOf(":") == -1)
			EXTENDED_PREFIX += ":";
		if(PREFIX_EXTENDEDRUNTIME == null) PREFIX_EXTENDEDRUNTIME = "r";
		if(PREFIX_EXTENDEDRUNTIME.indexOf(":") == -1)
			PREFIX_EXTENDEDRUNTIME += ":";
		if(ODC_PREFIX == null) ODC_PREFIX = "odc";
		if(ODC_PREFIX.indexOf(":") == -1)
			ODC_PREFIX += ":";
		if(FACELETS_PREFIX == null) FACELETS_PREFIX = "ui";
		if(FACELETS_PREFIX.indexOf(":") == -1)
			FACELETS_PREFIX += ":";
		if(COMPOSITE_PREFIX == null) COMPOSITE_PREFIX = "composite";
		if(COMPOSITE_PREFIX.indexOf(":") == -1)
			COMPOSITE_PREFIX += ":";

	}

	/**
	 * Entries with null values are skipped, so a null value means "leave this attribute out"
	 * rather than writing an empty one.
	 */
	public CustomTagFactory createCustomTagFactory(String tagName, Map<String, String> attrs) {
		CustomTagFactory factory = new CustomTagFactory(tagName);
		if (attrs == null || attrs.isEmpty()) return factory;

		String attrName;
		String attrValue;
		Iterator<String> attrsIter = attrs.keySet().iterator();
		while(attrsIter.hasNext()) {
			attrName = (String)attrsIter.next();
			attrValue = attrs.get(attrName);
			if(attrValue != null) {
				factory.pushAttribute(attrName, attrValue);
			}
		}
		return factory;
	}
	
/**
 * @param String representing the current instance of the EL expression to replace.
 * The expression will be replace "as is" except the leading "#" will be replaced with "@".

 */
protected String replaceVblWithClientExp(String currentClientExp) {
	if (currentClientExp == null)
		return null;
	
	// Only the first "#{" is swapped; the rest of the string, including its closing brace, is
	// copied unchanged, e.g. "a#{x.y}" becomes "a@{x.y}".
	int beginIndex = currentClientExp.indexOf("#{");//$NON-NLS-1$
	int endIndex = currentClientExp.indexOf("}");//$NON-NLS-1$
	
	// Both markers must be present, but their order is not checked here, so "}#{" still gets its
	// "#{" rewritten.
	if (endIndex == -1 || beginIndex == -1)
		return currentClientExp;
		
	StringBuffer execVb = new StringBuffer(currentClientExp.substring(0,beginIndex));
	execVb.append("@{");//$NON-NLS-1$
	execVb.append(currentClientExp.substring(beginIndex+2,currentClientExp.length()));

	return execVb.toString();
}
protected String replaceClientExpWithVbl(String clientExp) {
	if (clientExp == null)
		return null;
		
	// Mirror of replaceVblWithClientExp: only the first "@{" turns back into "#{", e.g. "@{x}"
	// becomes "#{x}".
	int beginIndex = clientExp.indexOf("@{");//$NON-NLS-1$
	int endIndex = clientExp.indexOf("}");//$NON-NLS-1$
	
	if (endIndex == -1 || beginIndex == -1)
		return clientExp;
		
	StringBuffer execVb = new StringBuffer(clientExp.substring(0,beginIndex));
	execVb.append("#{");//$NON-NLS-1$
	execVb.append(clientExp.substring(beginIndex+2,clientExp.length()));

	return execVb.toString();
}

protected boolean isVblWithClientExp(String currentClientExp) {
	if (currentClientExp == null)
		return false;
	
	int beginIndex = currentClientExp.indexOf("@{");//$NON-NLS-1$
	int endIndex = currentClientExp.indexOf("}");//$NON-NLS-1$
	
	//Neither here nor there
	if (endIndex == -1 || beginIndex == -1)
		return false;
		
	// Only the first '}' is compared, so "}@{x}" reports false even though a full "@{x}" follows.
	return (endIndex > beginIndex);
}

	public String getCORE_PREFIX(){
		return CORE_PREFIX;
	}
	
	public String getEXTENDED_PREFIX(){
		return EXTENDED_PREFIX;
	}
	
	public String getHTML_PREFIX(){
		return HTML_PREFIX;
	}
	
	public String getODC_PREFIX(){
		return ODC_PREFIX;
	}
	
	public String getFACELET_PREFIX(){
		return FACELETS_PREFIX;
	}
	
	/**
	 * @param expression
	 * @param intOnly Rounds as integer if true. 
	 * @return Replaced number. If original number cannot be replaced, then return original number.
	 */
	protected String getNonNullValidNumber(String expression, boolean intOnly) {
		String newValue = getValidNumber(expression, intOnly);
		if(newValue != null && !"".equals(newValue))
			return newValue;
		return expression;
	}
	
	/**
	 * Accepts only an optional leading '-', digits, and at most one '.'. Any other character, a
	 * second dot, or a '+' returns null. Examples: "-12.7" gives "-12.7" as a double and "-12"
	 * with intOnly. "1.2.3" gives null. " 42 " gives "42" with intOnly.
	 */
	protected String getValidNumber(String expression, boolean intOnly) {
		if (expression == null) return null;

		expression = expression.trim();
		String number = "";
        char[] p = expression.toCharArray();
        int index = 0;
        // Get optional "-" sign
        if (p.length>0 && p[index] == '-') {
            number += p[index];
            index++;
        }
        boolean foundDot = false;
        for (; index < p.length; index++) {
            if (Character.isDigit(p[index])) {
                number += p[index];
            } else if (p[index] == '.' && foundDot == false) {
                number += p[index];
                foundDot = true;
            } else {
                return null;
            }
        }
        // An empty or sign-only input such as "" or "-" fails to parse and returns null. With
        // intOnly, ".5" truncates to an empty string and also returns null. Without intOnly, ".5"
        // gives "0.5". Integers past the int range throw and return null.
        try {
        	int i;
        	if(!intOnly) {
        		double d = Double.parseDouble(number);
        		return String.valueOf(d);
        	} else {
        		// With intOnly, digits after the dot are dropped rather than rounded, so "3.9"
        		// gives "3".
        		if(number.indexOf('.') != -1) {
        			i = Integer.parseInt(number.substring(0, number.indexOf('.')));
        		} else {
        			i = Integer.parseInt(number);
        		}
        	}
        	return String.valueOf(i);
        } catch(NumberFormatException e) {
        	return null;
        }
	}
	/**
	 * Redefined for compound command node selection
	 */
	public Node getSelectedNode() {
		NodeList nodeList = ((HTMLNodeSelection)getSelection()).getNodeList();
		Node node = null;
		if (nodeList != null) {
			for (int i=0; i<nodeList.getLength(); i++) {
				if (nodeList.item(i) instanceof IDOMNode) {
					node = (IDOMNode) nodeList.item(i);
					break;
				}
			}
		}
		if(node == null) {
			return null;
		}
		// A text or comment node inside a tag is selected as its enclosing element. The loop stops
		// with null at the document root, because a document is not an element.
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getParentNode();
		}
		return node;
	}

	
	/**
	 * When this method returns true, the client should provide "bind to" style button and process it.
	 * @return
	 */
	public boolean canUseStyleButton() {
		return false;
	}

	@Override
	protected void postCreate() {
		// The help context id is the plugin namespace followed by the page's help id.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getPageContainer(), "com.ibm.etools.jsf." + getHelpId()); //$NON-NLS-1$
		super.postCreate();
	}

	protected String getIdForJsfTag(String taglibUri, String tagName) {
		// The id is generated in the document of the selected node, with a prefix derived from the
		// tag and the project.
		Node currNode = getSelectedNode(); // Calling this from event("New") handler, so current node is the one that was selected, just before the text field was placed.
		String idPrefix = JsfComponentUtil.getIdPrefix(
				taglibUri, 
				tagName, 
				JsfProjectUtil.getProjectForPage((IDOMDocument) currNode.getOwnerDocument()));
		return JsfComponentUtil.generateUniqueId(currNode.getOwnerDocument(), idPrefix);
	}
	
	/**
	 * Fills displayValues and attrValues from the taglib metadata's possible values for
	 * tagName/attrName. Slot 0 of each holds the default entry. Both arrays stay unchanged when no
	 * project, entity, trait or string type is found.
	 */
	protected void retrieveMetaData(String tagName, String attrName, String taglibUri)
	{
		// Strip off prefix if it's there
		if (tagName.indexOf(':') != -1)
			tagName = tagName.substring(tagName.indexOf(':')+1);
		
		IProject project = JsfProjectUtil.getProject();
		if (project != null)
		{
			ITaglibDomainMetaDataModelContext context = TaglibDomainMetaDataQueryHelper.createMetaDataModelContext(project, taglibUri);
			if (context != null)
			{
				// Get the entity from the context using "tagName/attrName"
				Entity entity = TaglibDomainMetaDataQueryHelper.getEntity(context, tagName+"/"+attrName);
				Trait trait = null;
				if (entity != null)
                {
					// finds a trait with the specified ID on the entity											
					trait = TaglibDomainMetaDataQueryHelper.getTrait(entity, "attribute-value-runtime-type");
                }
				if(trait != null)
				{
					// retrieves the string value of a Trait.											
					String typeId = TraitValueHelper.getValueAsString(trait);
					ITypeDescriptor type = AttributeValueRuntimeTypeFactory.getInstance().getType(typeId);	
					if (type != null){ // method could return null for an invalid typeId												
						if (type instanceof StringType)
						{
							MetaDataContext metadatacontext = new MetaDataContext(entity, trait);
							// Requires a selected DOM node, since its structured document supplies
							// the context.
							IStructuredDocumentContext structuredDocumentContext = StructuredDocumentContextFactory.getInstance().getContext(((IDOMNode) this.getSelectedNode()).getStructuredDocument(), this.getSelectedNode());
							List<IMetaDataEnabledFeature> processors = type.getFeatureAdapters(IPossibleValues.class);
							if (processors != null)
							{
								// Each processor overwrites both arrays, so only the last
								// processor's values remain.
								for (int i = 0; i < processors.size(); i++)
								{
									IPossibleValues p = (IPossibleValues) processors.get(i);
									p.setMetaDataContext(metadatacontext);
									if (p.getStructuredDocumentContext() == null) 
										p.setStructuredDocumentContext(structuredDocumentContext);
									List<IPossibleValues> possiblevalues = p.getPossibleValues();
									displayValues = new String [possiblevalues.size()+1];
									attrValues = new String [possiblevalues.size()+1];
									displayValues[0]= Strings.DEFAULT;
									attrValues[0]=Strings.DEFAULT;
									for (int j = 0; j < possiblevalues.size(); j++)
									{
										IPossibleValue value = (IPossibleValue) possiblevalues.get(j);
										displayValues[j+1] = value.getDisplayValue();
										attrValues[j+1] = value.getValue();
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Tells whether the page supports the given JSF version; this base implementation supports all versions.
	 * @param jsfVersion
	 * @return
	 */
	public boolean supportsJsfVersion(String jsfVersion) {
		return true;
	}
	
	protected static final String[] LANGUAGES = {
		"", "af", "ar", "ar-AE", "ar-BH", "ar-DZ", "ar-EG", "ar-JO", "ar-KW", "ar-LB", //$NON-NLS-13$ //$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"ar-MA", "ar-OM", "ar-QA", "ar-SA", "ar-SY", "ar-TN", "ar-YE", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"be", "bg", "ca", "cs", "da", "de", "de-AT", "de-CH", "de-DE", "de-LI", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"de-LU", "el", "en", "en-AU", "en-CA", "en-GB", "en-HK", "en-IE", "en-IN", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"en-JM", "en-NZ", "en-PH", "en-SG", "en-US", "en-ZA", //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"es", "es-AR", "es-BO", "es-CL", "es-CO", "es-CR", "es-DO", "es-EC", "es-ES", "es-GT", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"es-HN", "es-MX", "es-NI", "es-PA", "es-PE", "es-PR", "es-PY", "es-SV", "es-US", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"es-UY", "es-VE", "et", "fi", "fr", "fr-BE", "fr-CA", "fr-CH", "fr-FR", "fr-LU", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"gu", "he", "hi", "hr", "hu", "id", "is", "it", "it-CH", "it-IT", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"ja", "kk", "ko", "lt", "lv", "mk", "mr", "ms", "nb", "nl", "nl-BE", "nl-NL", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"nn", "no", "pl", "pt", "pt-BR", "pt-PT", "ro", "ro-MD", "ro-RO", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"ru", "sk", "sl", "sq", "sr", "sv", "ta", "te", "th", "tr", "uk", "vi", "zh-CN", //$NON-NLS-11$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"zh-HK", "zh-MO", "zh-SG", "zh-TW", //$NON-NLS-13$ //$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	};

	// For browser, the language list is very different from page to page...
	protected String[] getLanguages() {
		return LANGUAGES;
	}

	// Sets the tag name only the first time, unless forced.
	public void setTagName(String tagName, boolean force) {
		if (this.tagName==null || force) {
			this.tagName = tagName;
		}
	}
	
	


}
