/*
 * A FileSelectionWidget whose file choice is a hidden, read-only combo. setGeneratedPages fills
 * the combo with the project-relative paths of the given IDOMModels' files and stores each IFile
 * under its path string through setData. Callers can then map a selected item back to its file.
 */
package com.ibm.etools.iseries.webtools.template.wizard.components;

import com.ibm.etools.iseries.webtools.WebInt.WebIntFileUtils;
import com.ibm.etools.webpage.template.wizards.pages.selectmaster.FileSelectionWidget;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SourceJSPSelectionWidget extends FileSelectionWidget {

	public static final String Copyright = "(C) Copyright Acme Widgets 2004-2006.  All Rights Reserved."; //$NON-NLS-1$

	private ArrayList generatedPages; /* ArrayList of IDOMModel */

	/* ページモデルのリストを設定し、それをコンボボックスへロードする */
	protected final void setGeneratedPages(ArrayList generatedPages){
		// The list is stored even when no combo exists yet; the combo is loaded only if one is
		// present.
		this.generatedPages = generatedPages;
		
		/* コンボがない場合は処理しない */
		Combo combo = getFileSelectionCombo();
		if (null == combo) {
			return;
		}
		ArrayList filePathList = new ArrayList();
		// Null entries, entries that are not IDOMModel and models with no existing file are
		// skipped. A repeated path is listed twice, but its setData entry is overwritten.
		for (Iterator it = generatedPages.iterator(); it.hasNext();){
			Object JSPPageModel = it.next();
			if(null == JSPPageModel){
				continue;
			}
			if(JSPPageModel instanceof IDOMModel) {
				IDOMModel model = (IDOMModel)JSPPageModel;
				IFile file = WebIntFileUtils.getModelFileHandle(component.getProject(),model);
				if (null == file || !file.exists()) {
					//ファイルが存在しないモデルは除外。
					continue;
				}	
					String filePath = WebIntFileUtils.getProjectRelativePathString(component.getProject(), file.getFullPath());
					if(filePath != null && file != null){
						 filePathList.add(filePath);
						 combo.setData(filePath, file);
						
					}	
			}
		}
		String[] items = (String[])filePathList.toArray(new String [filePathList.size()]);
		// setItems replaces all earlier items.
		combo.setItems(items);
	}
	
	/*
	 * ファイル選択用の非表示のコンボを作成する
	 * @param parent
	 * @return 作成したコンボ
	 */
	protected Control createFileSelectionArea(Composite parent) {
		Combo combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
		GridData gdCombo = new GridData(GridData.FILL_HORIZONTAL);
		gdCombo.horizontalSpan = 2;
		combo.setLayoutData(gdCombo);
		// The combo is hidden and read-only, so it changes only through code such as
		// setComboSelection or setDefaultSelection.
		combo.setVisible(false);
		return combo;
	}
	public Combo getFileSelectionCombo(){
		Control ret = getFileSelectionControl();
		if (ret instanceof Combo) {
			return (Combo)ret;
		} else {
			return null;
		}
	}
	public void setComboSelection(int comboSelectionIndex){
		Combo combo = getFileSelectionCombo();
		if (null == combo) {				
			return;
		}
		// Out-of-range indexes are ignored; with three items, -1 or 3 leaves the selection
		// unchanged.
		if ((0 <= comboSelectionIndex) && (combo.getItemCount()-1 >= comboSelectionIndex)) {
			combo.select(comboSelectionIndex);
		}
	}
	
	public int getComboSelection(){
		Combo combo = getFileSelectionCombo();
		// Returns -1 both when there is no combo and when nothing is selected.
		return (null == combo) ? -1 : combo.getSelectionIndex();
	}
}
