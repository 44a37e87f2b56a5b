/*
 * Builds the attributes-view page that lets the user attach a core ajax child tag to the selected
 * component and edit that child's event, execute and render attributes. A check box adds or
 * removes the child tag and shows or hides a group of three editable combos. A second button moves
 * the editor selection onto the child tag. updateData must run before any edit: it records the
 * selected node and its existing ajax child, then fills the combos with event names from the
 * component's scriptable "on" attributes and with component ids plus the @this, @form, @all and
 * @none keywords. fireValueChange writes each combo's value back to the ajax child as an attribute
 * edit.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.query.TaglibDomainMetaDataQueryHelper;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ScriptType;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class AjaxPage extends JsfPage{

	private Composite container = null;
	private Composite groupContainer = null;

	private Button btnUseAjax = null;
	private Button gotoQevButton = null;
	private EditableComboPair eventPair = null;
	private EditableComboPair executePair = null;
	private EditableComboPair renderPair = null;
	private Composite qevButton = null;
	/**
	 * Set by each updateData call to the selected component; every lookup, insert and removal of
	 * the ajax child is made under this node.
	 */
	private Node currentNode = null;
	/**
	 * Cached ajax child of currentNode, or null when there is none; createAjaxNode and
	 * removeAjaxNode use it to avoid adding a duplicate child or removing a missing one.
	 */
	private Node ajaxNode = null;
	
	public AjaxPage() {
		super(Messages.AjaxPage_title);
		// Each pair is bound to this core-prefixed ajax tag name rather than to the selected
		// component's tag.
		tagName = CORE_PREFIX + "ajax"; //$NON-NLS-1$
	}
	
	protected void create() {
		container = createPageContainer(3);
		Composite eventBackground = createAreaComposite(container,7);
		createEventColumn(eventBackground);
	}

	private void createEventColumn(Composite parent) {
		// A check box; its state is synced from the document in updateData and, when the user
		// toggles it, handled in handleTypeButtons.
		btnUseAjax = JsfWidgetUtil.createButton(getWidgetFactory(),parent,Messages.AjaxPage_useAjax,SWT.CHECK,null);
		btnUseAjax.addSelectionListener(new SelectionAdapter(){
		   public void widgetSelected(SelectionEvent e){
			 handleTypeButtons(e);
		   }
		});
		
		// Holds the three pairs and the QEV control; it is hidden whenever the selected component
		// has no ajax child.
		groupContainer = createAreaComposite(parent,3);	
	
		// Each pair starts with empty value and label lists, which updateData fills later, and its
		// data validators are removed right after creation.
		eventPair = new EditableComboPair(this, new String[]{tagName}, "event", groupContainer, Messages.AjaxPage_event, new String[0], new String[0]); //$NON-NLS-1$
		removeDataValidators(eventPair);
		executePair = new EditableComboPair(this, new String[]{tagName}, "execute", groupContainer, Messages.AjaxPage_execute, new String[0], new String[0]); //$NON-NLS-1$
		removeDataValidators(executePair);
		renderPair = new EditableComboPair(this, new String[]{tagName}, "render", groupContainer, Messages.AjaxPage_render, new String[0], new String[0]); //$NON-NLS-1$
		removeDataValidators(renderPair);

		// createQEVButton returns a composite, so the loop below finds its Button children and
		// routes their clicks to handleTypeButtons; gotoQevButton keeps the last Button found,
		// which handleTypeButtons then compares against.
		qevButton = JsfWidgetUtil.createQEVButton(getWidgetFactory(), groupContainer, Messages.AjaxPage_Qev, 55);
		((GridData)qevButton.getLayoutData()).verticalAlignment = GridData.CENTER;
		((GridLayout)qevButton.getLayout()).marginWidth = 0;
		Control[] children = qevButton.getChildren();
		for(int i=0;i<children.length;i++){
			if(children[i] instanceof Button){
				gotoQevButton = (Button)children[i];
				((Button)children[i]).addSelectionListener(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent e){
					 handleTypeButtons(e);
					}
				});				
			}
		}

	    addPairComponent(eventPair);
		addPairComponent(executePair);
		addPairComponent(renderPair);
		// Pairs are registered first, then their containers are reset and their widths aligned so
		// the three combos line up in the group.
		resetPairContainer(eventPair,1,1);
		resetPairContainer(executePair,1,1);
		resetPairContainer(renderPair,1,1);

		alignWidth(new HTMLPair[]{eventPair,executePair,renderPair});
		
	}

   	/**
   	 * The three pairs are disposed before the base page is disposed.
   	 */
   	public void dispose(){
		dispose(eventPair);
		dispose(executePair);
		dispose(renderPair);
   		super.dispose();
   	}

	/**
	 * The changed data object is matched by identity against each pair's data to pick the
	 * attribute to write. The ajax child is looked up again under currentNode, and nothing is
	 * written when it is absent.
	 */
	public void fireValueChange(AVData data){
		if(data==(eventPair.getData())){
			Node ajaxNode = FindNodeUtil.findChildNode(currentNode,"ajax"); //$NON-NLS-1$
			if(ajaxNode!=null){
				new EditNodeAttributesCommand(ajaxNode,"event",eventPair.getData().getValue(),true).execute(); //$NON-NLS-1$
			}
		}else if(data==(executePair.getData())){
			Node ajaxNode = FindNodeUtil.findChildNode(currentNode,"ajax"); //$NON-NLS-1$
			if(ajaxNode!=null){
				new EditNodeAttributesCommand(ajaxNode,"execute",executePair.getData().getValue(),true).execute(); //$NON-NLS-1$
			}
		}else if(data==(renderPair.getData())){
			Node ajaxNode = FindNodeUtil.findChildNode(currentNode,"ajax"); //$NON-NLS-1$
			if(ajaxNode!=null){
				new EditNodeAttributesCommand(ajaxNode,"render",renderPair.getData().getValue(),true).execute(); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Help id for this page, independent of the tag prefix.
	 */
	public String getHelpId(){
		return "ajax"; //$NON-NLS-1$
	}

	/**
	 * For the check box, checking inserts an ajax child and unchecking removes it, then the
	 * group's visibility follows the new state.
	 */
	public void handleTypeButtons(SelectionEvent e){
		if(e.widget==btnUseAjax){
			boolean bUseAjax = btnUseAjax.getSelection();
			if(bUseAjax){
				createAjaxNode();
			}else{
				removeAjaxNode();
			}
			groupContainer.setVisible(bUseAjax);
		}else if(e.widget==gotoQevButton){
			Node ajaxNode = FindNodeUtil.findChildNode(currentNode,"ajax"); //$NON-NLS-1$
			if(ajaxNode != null){
				// A collapsed range at offset 0 of the ajax child places the editor's selection on
				// that tag; the selection is left unchanged when there is no edit domain.
				Range newRange = ((DocumentRange)ajaxNode.getOwnerDocument()).createRange();		
        		newRange.setStart(ajaxNode, 0);
        		newRange.setEnd(ajaxNode, 0);
				if(EditDomainUtil.getEditDomain() != null){
					EditDomainUtil.getEditDomain().getSelectionMediator().setRange(newRange);
				}
			}
		}
	}

	/**
	 * An ajax child is inserted under currentNode with an empty attribute map, so it starts with
	 * no attributes.
	 */
	private void createAjaxNode() {
		if(ajaxNode == null){
			HashMap<String,String> map = new HashMap<String,String>();
			ajaxNode = addSubTag(CORE_PREFIX + "ajax", map, currentNode);  //$NON-NLS-1$
		}
	}

	private void removeAjaxNode() {
		if(ajaxNode != null){
			removeSubTag(ajaxNode);
			// The field is cleared so that checking the box again inserts a new child.
			ajaxNode = null;
		}
	}
	
	public void updateData(AVEditorContextProvider editorContext){
		super.updateData(editorContext);
		currentNode = getSelectedNode();
		// The check box and the group visibility both reflect whether this lookup finds an ajax
		// child, so the pairs are only filled when one exists.
		ajaxNode = FindNodeUtil.findValidatorNode(currentNode,"ajax"); //$NON-NLS-1$
		btnUseAjax.setSelection(ajaxNode!=null);
		groupContainer.setVisible((ajaxNode!=null));
		if(ajaxNode != null){
			// Resetting before filling keeps values from a previously selected node from carrying
			// over into this one.
			eventPair.getData().reset();
			ValueItem[] vevents = null;
			// events is null for a non-element node, in which case the combo is given null items.
			String[] events = getEventNames(currentNode);
			if(events != null){
				vevents = new ValueItem[events.length];
				for(int i=0;i<events.length;i++){
					vevents[i] = new ValueItem(events[i],events[i],true);
				}
			}
			((SelectData)eventPair.getData()).setItems(vevents);
			String event = VisualizerUtil.getAttribute(ajaxNode,"event"); //$NON-NLS-1$
			// A missing or empty attribute leaves the pair unspecified rather than set to an empty
			// value.
			if(event != null && !event.equals("")){ //$NON-NLS-1$
				eventPair.getData().setValue(event);
				eventPair.getData().setValueSpecified(true);
			}

			executePair.getData().reset();
			ValueItem[] vi = null;
			// One id list serves both execute and render; it is set on the pair data and also
			// pushed directly into each combo control.
			String[] ids = getIds();
			if(ids != null){
				vi = new ValueItem[ids.length];
				for(int i=0;i<ids.length;i++){
					vi[i] = new ValueItem(ids[i],ids[i],true);
				}
			}
			((SelectData)renderPair.getData()).setItems(vi);
			((SelectData)executePair.getData()).setItems(vi);
			if(ids != null){
				((AVEditableComboPart)executePair.getPart()).getComboControl().setItems(ids);
				((AVEditableComboPart)renderPair.getPart()).getComboControl().setItems(ids);
			}
			String execute= VisualizerUtil.getAttribute(ajaxNode,"execute"); //$NON-NLS-1$
			if(execute != null && !execute.equals("")){ //$NON-NLS-1$
				executePair.getData().setValue(execute);
				executePair.getData().setValueSpecified(true);
			}

			renderPair.getData().reset();
			String render= VisualizerUtil.getAttribute(ajaxNode,"render"); //$NON-NLS-1$
			if(render != null && !render.equals("")){ //$NON-NLS-1$
				renderPair.getData().setValue(render);
				renderPair.getData().setValueSpecified(true);
			}
		}
	}
	
	private String[] getIds(){
		String[] list = JsfPage.getJsfConponentIds(new String[]{"javax.faces.component.UIComponent"}); //$NON-NLS-1$
		if(list == null){
			return null;
		}
		String[] forList = new String[list.length+4];

		// A leading empty entry stays first, so the ids shift by five places instead of four and
		// the array still ends exactly at list.length+4.
		if(list.length > 0 && list[0].equals("")){ //$NON-NLS-1$
			for(int i=0;i<list.length-1;i++){
				forList[i+5] = list[i+1];
			}
			forList[0] = ""; //$NON-NLS-1$
			forList[1] = "@this"; //$NON-NLS-1$
			forList[2] = "@form"; //$NON-NLS-1$
			forList[3] = "@all"; //$NON-NLS-1$
			forList[4] = "@none"; //$NON-NLS-1$
			return forList;
		}
		
		for(int i=0;i<list.length;i++){
			forList[i+4] = list[i];
		}
		forList[0] = "@this"; //$NON-NLS-1$
		forList[1] = "@form"; //$NON-NLS-1$
		forList[2] = "@all"; //$NON-NLS-1$
		forList[3] = "@none"; //$NON-NLS-1$
		return forList;
	}
	
	/**
	 * Turns each scriptable attribute whose name starts with "on" into an event name by dropping
	 * that prefix, so "onclick" gives "click" and a bare "on" is skipped. Returns null for a null
	 * or non-element node, and an empty list when the node has no element declaration.
	 */
	private String[] getEventNames(Node node){
		if(node == null || !(node instanceof Element)){
		    return null;
		}
		Vector<String> v = new Vector<String>();
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		CMElementDeclaration elementDeclaration = modelQuery.getCMElementDeclaration((Element)node);
		if (elementDeclaration != null) {
			CMNamedNodeMap nodeMap = elementDeclaration.getAttributes();
			for (int i = 0; i < nodeMap.getLength(); i++) {
				CMNode cmNode = nodeMap.item(i);
				if(cmNode instanceof CMAttributeDeclaration && isNodeScriptable(node,(CMAttributeDeclaration)cmNode)){
					String attr = cmNode.getNodeName();
					if(attr.startsWith("on") && attr.length()>2){ //$NON-NLS-1$
						v.add(attr.substring(2));
					}
				}
			}
		}
		Object[] o = v.toArray();
		String[] events = new String[o.length];
		for(int i=0;i<o.length;i++){
			events[i] = (String)o[i];
		}
		// Names are sorted alphabetically before the component-specific event is put at the front.
		Arrays.sort(events);
		String[] ret = null;
		// EditableValueHolder is checked first, so a component that matches both types gets
		// "valueChange" rather than "action"; a component matching neither gets only the sorted
		// list.
		if(JsfComponentUtil.checkComponentSuperclass(node, "javax.faces.component.EditableValueHolder")){ //$NON-NLS-1$
			ret = new String[events.length + 1];
			ret[0] = "valueChange"; //$NON-NLS-1$
		}else if(JsfComponentUtil.checkComponentSuperclass(node, "javax.faces.component.ActionSource")){ //$NON-NLS-1$
			ret = new String[events.length + 1];
			ret[0] = "action"; //$NON-NLS-1$
		}else{
			return events;
		}
		for(int i=0;i<events.length;i++){
			ret[i+1] = events[i];
		}
		return ret;
	}
	/**
	 * Resolves the tag's taglib URI from its prefix, then queries JSF tag metadata for the entity
	 * "tag/attribute", for example "commandButton/onclick". It returns true only when that
	 * entity's attribute-value-runtime-type trait maps to a ScriptType, and false when the
	 * project, context, entity or trait is missing.
	 */
	private boolean isNodeScriptable(Node node,CMAttributeDeclaration cmAttrNode){
    	TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
    	String taglibUri = uriMapper.getUriForPrefix(node.getPrefix());		    	
    	String tagName = JsfAttributesViewUtil.getTagName(node);
    	String attrName = cmAttrNode.getNodeName();

		IProject project = JsfProjectUtil.getProject();
		if(project != null){
			ITaglibDomainMetaDataModelContext context = TaglibDomainMetaDataQueryHelper.createMetaDataModelContext(project, taglibUri);
			if(context != null){
				Entity entity = TaglibDomainMetaDataQueryHelper.getEntity(context, tagName + "/" + attrName); //$NON-NLS-1$
				if(entity != null){
					Trait trait = TaglibDomainMetaDataQueryHelper.getTrait(entity,"attribute-value-runtime-type"); //$NON-NLS-1$
					if(trait!=null){
						String typeId = TraitValueHelper.getValueAsString(trait);
						ITypeDescriptor type = AttributeValueRuntimeTypeFactory.getInstance().getType(typeId);
						return type instanceof ScriptType;
					}
				}
			}
		}
		return false;
	}
}
