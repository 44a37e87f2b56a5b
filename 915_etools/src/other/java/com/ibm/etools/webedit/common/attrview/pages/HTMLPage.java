/*
 * Attribute-view page base that keeps three lists: data objects, parts and pairs. Subclasses fill
 * these lists through the add methods. updateData installs a new editor context and refreshes
 * every registered data object, and updateControl refreshes every registered part. That editor
 * context is used to find the current node selection and to launch commands. When
 * canUseStyleButton is true and the context is a StylePageManager, it also lazily builds the style
 * data and the style menu provider. dispose clears the lists and releases the style pairs and the
 * style data.
 */
package com.ibm.etools.webedit.common.attrview.pages;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.navigable.AbstractNavigableAttributesView;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.common.internal.attrview.StyleMenuProvider;
import com.ibm.etools.webedit.common.internal.attrview.StylePageManager;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Control;

public abstract class HTMLPage extends AVPage {
	
	/**
	 * Data objects refreshed by updateData in the order they were added; pairs contribute their
	 * data here too.
	 */
	private ArrayList dataList = new ArrayList();
	private ArrayList partList = new ArrayList();
	private ArrayList pairList = new ArrayList();
	protected String[] tagNames;
	private AVEditorContextProvider editorContext;
	private HTMLPageDescriptor pageDescriptor;
	private AttributeData styleData;
	private StyleMenuProvider styleMenuProvider;

	public HTMLPage(String title) {
		super(null, title);
	}
	protected void addDataComponent(AVData data) {
		if (data != null)
			dataList.add(data);
	}
	/**
	 * The inner style pair of an HTMLStylePair is registered before the pair's own data and part,
	 * so updateData and updateControl refresh it first; null data or parts are skipped by the add
	 * methods.
	 */
	protected void addPairComponent(HTMLPair pair) {
		if (pair == null)
			return;
		pairList.add(pair);
		
		if(pair instanceof HTMLStylePair) {
			HTMLPair stylePair = ((HTMLStylePair) pair).getStylePair();
			if (stylePair != null){
				addDataComponent(stylePair.getData());
				addPartComponent(stylePair.getPart());
			}
		}
		
		addDataComponent(pair.getData());
		addPartComponent(pair.getPart());
	}
	protected void addPartComponent(AVPart part) {
		if (part != null)
			partList.add(part);
	}
	/**
	 * Builds parallel label and base-container arrays, leaving null at any index whose container
	 * is null, then aligns labels and containers as two separate groups.
	 */
	protected void alignWidth(AVContainer[] containers) {
		if (containers == null || containers.length <= 0)
			return;
		
		Control[] labels = new Control[containers.length];
		Control[] composites = new Control[containers.length];
		for (int i = 0; i < containers.length; i++) {
			if (containers[i] != null) {
				labels[i] = containers[i].getLabel();
				composites[i] = containers[i].getBaseContainer();
			}
		}
		alignWidth(labels);
		alignWidth(composites);
	}
	/**
	 * Same as the container overload, but reads the label and container from each pair.
	 */
	protected void alignWidth(HTMLPair[] pairs) {
		if (pairs == null || pairs.length <= 0)
			return;
		
		Control[] labels = new Control[pairs.length];
		Control[] containers = new Control[pairs.length];
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i] != null) {
				containers[i] = pairs[i].getContainer();
				labels[i] = pairs[i].getLabel();
			}
		}
		alignWidth(labels);
		alignWidth(containers);
	}
	/**
	 * Subclasses return true to enable getStyleData and getStyleMenuProvider; with false both just
	 * return their current field.
	 */
	public boolean canUseStyleButton () {
		// Defaults to false
		return false;
	}
	/**
	 * Only the inner style pairs of HTMLStylePair entries are passed to dispose(HTMLPair) here.
	 * styleData was also in dataList, but clearing the list does not dispose it, so it is disposed
	 * separately below.
	 */
	public void dispose() {
		dataList.clear();
		partList.clear();
		int pSize = pairList.size();
		for (int pIndex = 0; pIndex < pSize; pIndex++) {
			HTMLPair pair = (HTMLPair)(pairList.get(pIndex)); 
			
			if(pair instanceof HTMLStylePair){
				HTMLPair stylePair = ((HTMLStylePair)pair).getStylePair();
				dispose(stylePair);
			}
		}
		
		pairList.clear();
		editorContext = null;
		
		// We dispose the styleData
		dispose(styleData);
		styleData = null;
		styleMenuProvider = null;
		
		super.dispose();
	}
	/**
	 * Hands the pair's data and part to the dispose overloads, then clears both references on the
	 * pair; a null pair is ignored.
	 */
	protected static void dispose(HTMLPair pair) {
		if (pair != null) {
			dispose(pair.getData());
			pair.setData(null);
			dispose(pair.getPart());
			pair.setPart(null);
		}
	}
	public ArrayList getDataList() {
		return dataList;
	}
	public final AVEditorContextProvider getEditorContext() {
		return editorContext;
	}
	/**
	 * Any data that is not AttributeData, including null, yields no picker; otherwise the picker
	 * matches the data's tag names.
	 */
	public NodeListPicker getNodeListPicker(AVData data) {
		if (data != null && data instanceof AttributeData)
			return getNodeListPicker(((AttributeData) data).getTagNames());
		return null;
	}
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new DefaultNodeListPicker(tagNames);
	}
	public HTMLPageDescriptor getPageDescriptor() {
		return pageDescriptor;
	}
	protected ArrayList getPairList() {
		return pairList;
	}
	public ArrayList getPartList() {
		return partList;
	}
	/**
	 * The navigable attributes view's selection is preferred over the editor's; from either
	 * source, only a NodeSelection is accepted, so the result is null when neither source supplies
	 * one.
	 */
	public AVSelection getSelection() {
		// try to obtain selection from the AttributesView
		if (getAttributesView() instanceof AbstractNavigableAttributesView) {
			AVSelection selection = ((AbstractNavigableAttributesView) getAttributesView()).getSelection();
			if (selection instanceof NodeSelection)
				return selection;
		}
		// try to obtain selection from the Editor
		if (editorContext != null) {
			AVSelection selection = editorContext.getSelection();
			if (selection instanceof NodeSelection)
				return selection;
		}
		return null;
	}
	
	/**
	 * Created at most once. The field stays null while the editor context is not a
	 * StylePageManager (for example null), so a later call after setEditorContext can still create
	 * it. New style data takes this page's tagNames and is registered so updateData refreshes it.
	 */
	public AttributeData getStyleData() {
		if (canUseStyleButton()) {
			// Check if styleData exist.
			if (styleData == null) {
				AVEditorContextProvider provider = getEditorContext();
				if(provider instanceof StylePageManager) {
					styleData = ((StylePageManager)provider).getStyleDataFactory().createStyleData(this);
					styleData.setTagNames(tagNames);
					addDataComponent(styleData);
				}
			}
		}
		return styleData;
	}
	
	/**
	 * Built from getStyleData(), which may create the style data first; it stays null if the style
	 * data could not be created through a StylePageManager.
	 */
	public StyleMenuProvider getStyleMenuProvider() {
		if (canUseStyleButton()) {
			// Check if styleMenuProvider exist.	
			if (styleMenuProvider == null) {
				AVEditorContextProvider provider = getEditorContext();
				if(provider instanceof StylePageManager) {
					styleMenuProvider =
						((StylePageManager) provider).getStyleMenuProviderFactory().createStyleMenuProvider(getStyleData());
				}
			}
		}
		return styleMenuProvider;
	}
	/**
	 * editorContext must be set, since it is dereferenced directly. The command runs only for an
	 * HTMLNodeSelection and gets that selection's mediator before launch; afterwards an
	 * AbstractAttributesView is refreshed with false.
	 */
	public final void launchCommand(RangeCommand command) {
		AVCommandLauncher launcher = editorContext.getCommandLauncher();
		if (launcher != null) {
			AVSelection selection = getSelection();
			if (selection instanceof HTMLNodeSelection) {
				command.setSelectionMediator(((HTMLNodeSelection) selection).getSelectionMediator());
				launcher.launch(command);
				AttributesView attrview = getAttributesView();
				if (attrview instanceof AbstractAttributesView)
					((AbstractAttributesView) attrview).refreshContents(false);
			}
		}
	}
	/**
	 * Style data is created before super.postCreate, so if the context is already a
	 * StylePageManager it is in dataList from the start.
	 */
	protected void postCreate() {
		// Create the styleData
		getStyleData();
		
		super.postCreate();
	}
	public void reset() {
		editorContext = null;
	}
	public void setEditorContext(AVEditorContextProvider editorContext) {
		this.editorContext = editorContext;
	}
	public void setPageDescriptor(HTMLPageDescriptor pageDescriptor) {
		this.pageDescriptor = pageDescriptor;
	}
	/**
	 * Calls updateContents on each part in the order it was registered.
	 */
	public void updateControl() {
		for (int i = 0; i < partList.size(); i++) {
			AVPart part = (AVPart) partList.get(i);
			part.updateContents();
		}
	}
	/**
	 * The context is replaced before the data refresh, so each data object's updateContents can
	 * see the new context through getEditorContext.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		reset();
		setEditorContext(editorContext);
		for (int i = 0; i < dataList.size(); i++) {
			AVData data = (AVData) dataList.get(i);
			data.updateContents();
		}
	}
}
