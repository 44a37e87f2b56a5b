/*
 * Base for one attribute page, keeping three registries: data objects, UI parts, and pairs that
 * bind a data object to a part. Registering a pair also registers its data and part, plus those of
 * any nested style pair. updateData replaces the editor context and refreshes every data object
 * from it, while updateControl refreshes every part. launchCommand runs an edit through the
 * context's command launcher and then refreshes the whole view. When a subclass enables the style
 * button, the style data and the style menu provider are each created once through the editor
 * context.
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
	 * Data objects, refreshed in registration order by updateData; duplicates are not filtered
	 * out.
	 */
	private ArrayList dataList = new ArrayList();
	private ArrayList partList = new ArrayList();

	/**
	 * Copied onto the style data only when getStyleData first creates it, so it must be set before
	 * then.
	 */
	protected String[] tagNames;

	/**
	 * Pairs are kept so that dispose can reach their nested style pairs.
	 */
	private ArrayList pairList = new ArrayList();
	private AVEditorContextProvider editorContext;
	private HTMLPageDescriptor pageDescriptor;
	private AttributeData styleData;
	private StyleMenuProvider styleMenuProvider;

	public HTMLPage(String name) {
		super(null, name);
	}
	protected void addDataComponent(AVData d) {
		if (d != null) {
			dataList.add(d);
		}
	}
	protected void addPairComponent(HTMLPair pair) {
		if (pair == null) {
			return;
		}

		pairList.add(pair);

		// A style pair's nested pair is registered first, so its data and part come before the
		// outer pair's in both lists.
		if (pair instanceof HTMLStylePair) {
			HTMLPair stylePair = ((HTMLStylePair) pair).getStylePair();
			if (stylePair != null) {
				addDataComponent(stylePair.getData());
				addPartComponent(stylePair.getPart());
			}
		}

		addDataComponent(pair.getData());
		addPartComponent(pair.getPart());
	}
	protected void addPartComponent(AVPart p) {
		if (p != null) {
			partList.add(p);
		}
	}
	/**
	 * Labels and bodies are aligned as two separate columns. A null container leaves null entries
	 * in the arrays handed to alignWidth(Control[]).
	 */
	protected void alignWidth(AVContainer[] containers) {
		if (containers != null && containers.length > 0) {
			Control[] labels = new Control[containers.length];
			Control[] comps = new Control[containers.length];
			for (int i = 0; i < containers.length; i++) {
				if (containers[i] != null) {
					labels[i] = containers[i].getLabel();
					comps[i] = containers[i].getBaseContainer();
				}
			}
			alignWidth(labels);
			alignWidth(comps);
		}
	}
	protected void alignWidth(HTMLPair[] pairs) {
		if (pairs != null && pairs.length > 0) {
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
	}
	public boolean canUseStyleButton() {
		return false;
	}
	/**
	 * The nested style pairs and the style data are disposed here; all other entries are only
	 * removed from the lists before the base dispose runs.
	 */
	public void dispose() {
		dataList.clear();
		partList.clear();
		int pSize = pairList.size();
		for (int pIndex = 0; pIndex < pSize; pIndex++) {
			HTMLPair pair = (HTMLPair) pairList.get(pIndex);
			if (pair instanceof HTMLStylePair) {
				HTMLPair stylePair = ((HTMLStylePair) pair).getStylePair();
				dispose(stylePair);
			}
		}
		pairList.clear();
		editorContext = null;

		dispose(styleData);
		styleData = null;

		styleMenuProvider = null;

		super.dispose();
	}
	/**
	 * Disposes the pair's data and part, then sets both to null so the pair keeps no disposed
	 * objects.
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
	public NodeListPicker getNodeListPicker(AVData data) {
		// Only AttributeData carries tag names; any other data gets no picker.
		if (data != null && data instanceof AttributeData) {
			return getNodeListPicker(((AttributeData) data).getTagNames());
		}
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
	public AVSelection getSelection() {
		// The selection is returned only when it is a NodeSelection. Any other kind of selection,
		// or a missing context, yields null.
		if (editorContext != null) {
			AVSelection sel = editorContext.getSelection();
			if (sel instanceof NodeSelection) {
				return sel;
			}
		}
		return null;
	}
	public AttributeData getStyleData() {
		// Created once. With no StylePageManager context the field stays null, and creation is
		// tried again on the next call. The new data is also registered so that updateData
		// refreshes it.
		if (canUseStyleButton() && styleData == null) {
			AVEditorContextProvider context = getEditorContext();
			if (context instanceof StylePageManager) {
				styleData = ((StylePageManager) context).getStyleDataFactory().createStyleData(this);
				styleData.setTagNames(tagNames);
				addDataComponent(styleData);
			}
		}
		return styleData;
	}
	public StyleMenuProvider getStyleMenuProvider() {
		if (canUseStyleButton() && styleMenuProvider == null) {
			AVEditorContextProvider context = getEditorContext();
			if (context instanceof StylePageManager) {
				// The provider is built on the style data, which getStyleData may create during
				// this same call.
				styleMenuProvider =
					((StylePageManager) context).getStyleMenuProviderFactory().createStyleMenuProvider(getStyleData());
			}
		}
		return styleMenuProvider;
	}
	public final void launchCommand(RangeCommand command) {
		// An editor context must already be set here. The command runs only for an
		// HTMLNodeSelection, after it receives that selection's mediator; afterwards the
		// attributes view refreshes so the pages show the result.
		AVCommandLauncher launcher = editorContext.getCommandLauncher();
		if (launcher != null) {
			AVSelection sel = getSelection();
			if (sel instanceof HTMLNodeSelection) {
				command.setSelectionMediator(((HTMLNodeSelection) sel).getSelectionMediator());
				launcher.launch(command);
				AttributesView attrview = getAttributesView();
				if (attrview instanceof AbstractAttributesView) {
					((AbstractAttributesView) attrview).refreshContents(false);
				}
			}
		}
	}
	protected void postCreate() {
		// Style data is created before the base postCreate, provided a context is already set.
		getStyleData(); // create it here if possible
		super.postCreate();
	}
	public void reset() {
		editorContext = null;
	}
	public void setEditorContext(AVEditorContextProvider newVal) {
		editorContext = newVal;
	}
	public void setPageDescriptor(HTMLPageDescriptor newVal) {
		pageDescriptor = newVal;
	}
	public void updateControl() {
		// Every registered part is refreshed; a null part cannot be in the list because
		// addPartComponent skips nulls.
		for (int i = 0; i < partList.size(); i++) {
			AVPart part = (AVPart) partList.get(i);
			part.updateContents();
		}
	}
	public void updateData(AVEditorContextProvider editor) {
		// reset clears the old context before the new one is set. Each data object then reads from
		// the new context, in registration order.
		reset();
		setEditorContext(editor);
		for (int i = 0; i < dataList.size(); i++) {
			AVData data = (AVData) dataList.get(i);
			data.updateContents();
		}
	}
}
