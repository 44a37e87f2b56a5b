/*
 * Wraps a hidden SourceJSPSelectionWidget combo that lists the given page models as
 * project-relative paths. Each IFile chosen from the combo is reported to the subclass through
 * fireSelectionChanged. createControls must run first, and setDefaultSelection may follow it. If
 * nothing is selected yet, setDefaultSelection picks the first listed file that passes the
 * template's JSP-syntax check, plus the encoding check for non-sample templates. Subclasses supply
 * the hooks for the page message and page state.
 */
package com.ibm.etools.iseries.webtools.template.wizard.components;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizardDataModel;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgCommonParts;
import com.ibm.etools.webpage.template.wizards.pages.selectmaster.FileSelectionWidget;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.TemplateURLFixup;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 *<p>プロジェクト内のページ群からコンボボックスでソースページを選択する機能を持つWidgetの抽象クラス</p>
 *<p>
 *呼び出し方</p>
 *  <ul>
 *    <li>createControls()</li>
 *    <li>(setDefaultSelection())</li>
 *  </ul>
 */
public abstract class AbstractSelectIWCLSourceFromComboWidget implements IMsgCommonParts {
	public static final String Copyright = "(C) Copyright Acme Widgets 2004-2006.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Used only to fill the combo when the controls are created; reloadComboContents loads another
	 * list without storing it here.
	 */
	private ArrayList generatedPages; // ArrayList of IDOMModel
	
	protected IProject rootProject;
	/**
	 * Always a SourceJSPSelectionWidget once created, which the casts in this class depend on.
	 */
	protected FileSelectionWidget selectFileArea;
	
	
	public AbstractSelectIWCLSourceFromComboWidget(IProject rootProject, ArrayList selectedPages) {
		this.rootProject = rootProject;
		this.generatedPages = selectedPages;
	}
	
	
	public void createControls(Composite parent){

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        
        GridData gdComposite = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gdComposite);
        
        createSelectFileArea(composite);
	}
	
	
	/**
	 *  <p>ファイル選択領域を作成し、comboからのイベントを受け取る</p>
	 */
	protected void createSelectFileArea(Composite parent){
		IVirtualComponent vcomp = PluginUtil.getProjectVirtualComponent(rootProject);
		selectFileArea = new SourceJSPSelectionWidget();
		selectFileArea.initWidget(SELECT_SOURCE_SELECT_LABEL, vcomp);
		selectFileArea.createControls(parent);
		/* データをロードする */
		((SourceJSPSelectionWidget)selectFileArea).setGeneratedPages(generatedPages);

		/* add selection listener for combo */
		((SourceJSPSelectionWidget)selectFileArea).getFileSelectionCombo().addSelectionListener(new SelectionAdapter() {
		  public void widgetSelected(SelectionEvent e) {
			fireComboSelection();
		  }	
		});
	}

	/**
	 * A negative index means nothing is selected, so nothing is fired. Each item's text is the key
	 * under which SourceJSPSelectionWidget stored its IFile.
	 */
	protected void fireComboSelection(){
		Combo source = ((SourceJSPSelectionWidget)selectFileArea).getFileSelectionCombo();
		
		int selectedIndex = source.getSelectionIndex();
		if(selectedIndex < 0) {
			return;
		}
		
		Object selectedObj =  source.getData(source.getItem(selectedIndex));
		selectFileArea.setSelectedObj(selectedObj);
		fireSelectionChanged(selectedObj);	
	
	}

	/**
	 * Replaces the combo items without firing a selection event.
	 */
	public void reloadComboContents(ArrayList generatedPages) {
		((SourceJSPSelectionWidget)selectFileArea).setGeneratedPages(generatedPages);
	}


	/**
	 * 
	 * コンボ選択index値を設定することで、選択を行う。
	 * @param comboSelectionIndex 設定するコンボ選択index
	 */
	public void setComboSelection(int comboSelectionIndex){
		((SourceJSPSelectionWidget)selectFileArea).setComboSelection(comboSelectionIndex);
	}
	/**
	 * Returns -1 when nothing is selected.
	 */
	public int getComboSelection(){
		return ((SourceJSPSelectionWidget)selectFileArea).getComboSelection();
	}

	
	protected String getDescriptionMessage(){
		return SELECT_SOURCE_DESCRIPTION_FOR_APPLY_LABEL;
	}

	/**
	    <p>コンボで何も選択されていない場合、テンプレートと整合性のある最初のページを
	    選択状態にする。</p>
	*/
	public void setDefaultSelection(TemplateWizardDataModel tplProxy) {
		if (null == tplProxy) {
			return;
		}
		IPath tplPath = tplProxy.getTemplateLocation();
		if (null == tplPath) {
			return;
		}
		
		Combo combo = ((SourceJSPSelectionWidget)selectFileArea).getFileSelectionCombo();
		if (null == combo || combo.isDisposed()) {
			return;
		}
		int comboSelectionIndex = combo.getSelectionIndex();
		// Keeps the existing choice only when an index is selected and an object has been recorded
		// for it; an index without a recorded object still gets a default.
		if (0 <= comboSelectionIndex) {
			Object selectedObj = selectFileArea.getSelectedObj();
			if (null != selectedObj) {
				return;
			}
		}
		String[] items = combo.getItems();
		if (null == items) {
			return;
		}
		IDOMModel templateModel = null;
		try {
			// The template model is read once for all candidates and released in the outer
			// finally.
			templateModel = SelectRegionsUtil.getModelForRead(tplPath);
			if (null == templateModel) {
				return;
			}
			
			/* 設定したテンプレートと整合性があるものを選択する */
			for (int i = 0; i < items.length; i++) {
				// Entries whose data is not an IFile, or whose file no longer exists, are skipped.
				Object obj = combo.getData(items[i]);
				
				IFile file = null;
				if (obj instanceof IFile) {
					file = ((IFile)obj);
				}
				if (null == file || !file.exists()) {
					continue;
				}
				IDOMModel instanceModel = null;
				// Each candidate model is released in the inner finally, on continue and on return
				// alike.
				try {
					instanceModel = SelectRegionsUtil.getModelForRead(file);
					if (null == instanceModel) {
						continue;
					}
					if (!ApplyTplUtil.checkJSPSyntax(instanceModel, templateModel)) {
						continue;
					}
					// Sample templates skip the encoding comparison and only need the JSP-syntax
					// check to pass.
					if (!TemplateURLFixup.isSample(tplPath)) {
						/* サンプルではない場合 */
						/* エンコードチェック */
						if (!ApplyTplUtil.checkEncoding(instanceModel, templateModel)) {
							continue;
						}
					}
					
					// Selecting and then firing makes the default choice reach the subclass just
					// as a user pick would.
					combo.select(i);
					fireComboSelection();
					return;
				} finally {
					if (null != instanceModel) {
						instanceModel.releaseFromRead();
						instanceModel = null;
					}
				}
			}
		} finally {
			if (null != templateModel) {
				templateModel.releaseFromRead();
				templateModel = null;
			}
		}
	}
	

	protected abstract void setMessageToPage(String string, int errorNothing);
	/*
	 * ページの状態を更新する
	 */
	protected abstract void setPageState(int stateNoError);
	/**
	 * Receives the IFile stored for the chosen combo item.
	 */
	protected abstract void fireSelectionChanged(Object selectedObj);

}
