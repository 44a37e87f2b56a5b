/*
 * Base attributes-view page that keeps two registries: data components, which hold values for the
 * current editor context, and part components, the controls showing them. Pairs register both
 * halves at once through addPairComponent. updateData stores the new editor context and refreshes
 * every data component, while updateControl refreshes every part. The stored context also drives
 * getSelection and launchCommand, which runs a range command against the current HTML node
 * selection and then refreshes the attributes view.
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

import java.util.ArrayList;

import org.eclipse.swt.widgets.Control;

abstract public class HTMLPage extends AVPage {
	/**
	 * Data components in registration order; null is never stored because addDataComponent skips
	 * it.
	 */
	private ArrayList dataList = new ArrayList();
	private ArrayList partList = new ArrayList();
	private AVEditorContextProvider editorContext;
	private HTMLPageDescriptor pageDescriptor;

public HTMLPage(String nameKey) {
	super(null, nameKey);
}

/**
 * データコンポーネントを追加します。
 *
 * @param data com.ibm.etools.attrview.sdk.AVData
 */
protected void addDataComponent(AVData data) {
	if (data != null)
		dataList.add(data);
}

/**
 * ペアコンポーネントを追加します。
 *
 * @param pair com.ibm.etools.webedit.common.attrview.pairs.HTMLPair
 */
protected void addPairComponent(HTMLPair pair) {
	if (pair == null)
		return;
	// A pair whose data or part is null still adds its other half, so the two lists can differ in
	// length.
	addDataComponent(pair.getData());
	addPartComponent(pair.getPart());
}

/**
 * パートコンポーネントを追加します。
 *
 * @param part com.ibm.etools.attrview.sdk.AVPart
 */
protected void addPartComponent(AVPart part) {
	if (part != null)
		partList.add(part);
}

/**
 * 各コンテナの文字位置を揃えます。
 *
 * @param containers com.ibm.etools.attrview.sdk.AVContainer[]
 */
protected void alignWidth(AVContainer[] containers) {
	if (containers != null && 0 < containers.length) {
		Control[] labels = new Control[containers.length];
		Control[] conts = new Control[containers.length];
		// Null containers leave null slots in both arrays, which are passed on to the Control[]
		// overload as they are.
		for (int i = 0; i < containers.length; i++)
			if (containers[i] != null) {
				labels[i] = containers[i].getLabel();
				conts[i] = containers[i].getBaseContainer();
			}
		alignWidth(labels);
		alignWidth(conts);
	}
}

/**
 * 各ペアのラベル文字位置を揃えます。
 *
 * @param pairs com.ibm.etools.webedit.common.attrview.pairs.HTMLPair[]
 */
protected void alignWidth(HTMLPair[] pairs) {
	if (pairs != null && 0 < pairs.length) {
		Control[] labels = new Control[pairs.length];
		Control[] conts = new Control[pairs.length];
		for (int i = 0; i < pairs.length; i++)
			if (pairs[i] != null) {
				conts[i] = pairs[i].getContainer();
				labels[i] = pairs[i].getLabel();
			}
		alignWidth(labels);
		alignWidth(conts);
	}
}

public void dispose() {
	// Only the registries are emptied here; the components are not disposed by this method, the
	// static dispose(HTMLPair) does that per pair.
	dataList.clear();
	partList.clear();
	super.dispose();
}

protected static void dispose(HTMLPair pair) {
	if (pair != null) {
		AVPage.dispose(pair.getData());
		// Fields are nulled after disposing so the pair no longer refers to the disposed
		// components.
		pair.setData(null);
		AVPage.dispose(pair.getPart());
		pair.setPart(null);
	}
}

/**
 * データオブジェクトのリストを返します。
 */
public ArrayList getDataList() {
	// Returns the live list, not a copy, so caller changes affect which components updateData
	// refreshes.
	return dataList;
}

/**
 * エディタコンテキストを返します。
 */
public final AVEditorContextProvider getEditorContext() {
	return editorContext;
}

/**
 * 指定したデータに関連付けられたピッカを返します
 */
public NodeListPicker getNodeListPicker(AVData data) {
	// Only AttributeData supplies tag names, so any other data type gets no picker.
	if (data != null && data instanceof AttributeData)
		return getNodeListPicker(((AttributeData) data).getTagNames());
	return null;
}

/**
 * 指定したタグ名リストに関連付けられたピッカを返します
 */
public NodeListPicker getNodeListPicker(String[] names){
	return new DefaultNodeListPicker(names);
}

/**
 * ページ記述子を返します。
 */
public HTMLPageDescriptor getPageDescriptor() {
	return pageDescriptor;
}

/**
 * パートオブジェクトのリストを返します。
 */
public ArrayList getPartList() {
	return partList;
}

/**
 * HTMLに関わる選択オブジェクトを返します。
 *
 * @return AVSelection 選択オブジェクト
 */
public AVSelection getSelection() {
	if (editorContext != null) {
		AVSelection retVal = editorContext.getSelection();
		// A missing context or a selection that is not a NodeSelection yields null.
		if (retVal instanceof NodeSelection)
			return (NodeSelection) retVal;
	}
	return null;
}

/**
 * 指定したコマンドを起動します。
 *
 * @param command com.ibm.etools.webedit.common.commands.RangeCommand
 */
public final void launchCommand(RangeCommand command) {
	// Requires a context from updateData; before the first update or after reset, editorContext is
	// null here.
	AVCommandLauncher launcher = editorContext.getCommandLauncher();
	if (launcher != null) {
		AVSelection selection = getSelection();
		// The command runs only for an HTMLNodeSelection, whose mediator it is given; otherwise
		// nothing is launched and the view is not refreshed.
		if (selection instanceof HTMLNodeSelection) {
			command.setSelectionMediator(((HTMLNodeSelection) selection).getSelectionMediator());
			launcher.launch(command);
			AttributesView view = getAttributesView();
			if (view instanceof AbstractAttributesView) {
				((AbstractAttributesView) view).refreshContents(false);
			}
		}
	}
}

/**
 * ページオブジェクトをリセットします。
 */
public void reset() {
	editorContext = null;
}

/**
 * 指定したページデスクリプタをセットします。
 *
 * @param pageDescr com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor
 */
public void setPageDescriptor(HTMLPageDescriptor pageDescr) {
	this.pageDescriptor = pageDescr;
}

/**
 * ページオブジェクトを更新します。
 */
public void updateControl() {
	for(int i = 0; i < partList.size(); i++)
		((AVPart) partList.get(i)).updateContents();
}

/**
 * ページオブジェクトを更新します。
 */
public void updateData(AVEditorContextProvider editorContext) {
	// reset clears the old context before the new one is stored, so a subclass override of reset
	// runs ahead of every data refresh.
	reset();
	this.editorContext = editorContext;
	// Runs after the assignment, so the new context is already in place when each component
	// refreshes.
	for (int i = 0; i < dataList.size(); i++)
		((AVData) dataList.get(i)).updateContents();
}
}
