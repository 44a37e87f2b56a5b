/*
 * Base class for actions that write the current CSS preview to a temporary file and use its path.
 * getPath does this in order. It creates a generator through the subclass hook and configures it
 * with the pane's selection mediator, model and style container provider. It sets a sample model
 * read from the pane's sample file, or else from its sample URL. It then replaces that sample with
 * the model found at the sample's temp path, writes the temp file, and disposes and clears the
 * generator. Each completed call therefore starts with a fresh generator.
 */
package com.ibm.etools.webedit.css.edit.preview.actions;

import com.ibm.etools.webedit.css.actions.ICSSAction;
import com.ibm.etools.webedit.css.actions.ICSSActionTarget;
import com.ibm.etools.webedit.css.actions.ICSSContributor;
import com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor;
import com.ibm.etools.webedit.css.edit.preview.PreviewPane;
import com.ibm.etools.webedit.css.edit.preview.TempFileGenerator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.Action;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * テンポラリファイルを利用するアクション基底クラス
 *
 */
public abstract class TempFileAction extends Action implements ICSSAction {

	/**
	 * Supplies the action target from which the preview pane is found.
	 */
	private ICSSContributor contributor;
	private TempFileGenerator tempFileGenerator;
	/**
	 * Client name that subclasses pass to the generators they create.
	 */
	protected String clientName = "PageDesignerPreview"; //$NON-NLS-1$

	/**
	 * インスタンスを構築します。
	 * @param id       識別子。
	 * @param text     テキスト。
	 * @param contrb   コントリビュータ(アクション対象)。
	 */
	public TempFileAction(String id, String text, ICSSContributor contrb) {
		super(text);
		contributor = contrb;
		if (id != null) {
			setId(id);
		}
	}

	public void update() {
		setEnabled(getPreviewPane() != null);
	}

	/**
	 * コントリビュータを返す。
	 * @return ICSSContributor
	 */
	protected ICSSContributor getContributor() {
		return contributor;
	}

	/**
	 * CSSMultiEditorからPreviewPaneを取得する。
	 * CSSMultiEditor以外が呼び出し元の場合は想定しない
	 * @return PreviewPane
	 */
	protected PreviewPane getPreviewPane() {

	if (getContributor() == null)	return null;
	ICSSActionTarget target = getContributor().getActionTarget();
	if (target instanceof CSSMultiPaneEditor) {
			return ((CSSMultiPaneEditor)target).getPreviewPane();
  }
		return null;
	}

	/**
	 * テンポラリファイルの生成を行うラッパであるTempFileGeneratorを返す
	 * @return TempFileGenerator
	 **/
	abstract protected TempFileGenerator getTempFileGenerator();

	/**
	 * テンポラリファイル名を返す。
	 * @return String
	 */
	protected String getPath() {
		PreviewPane pane = getPreviewPane();
		if (pane == null) return null;
		// The field is cleared at the end of each completed call, so this setup runs every time
		// getPath gets this far.
		if (tempFileGenerator == null) {
			tempFileGenerator = getTempFileGenerator();		
			tempFileGenerator.setNodeSelectionMediator(pane.getNodeSelectionMediator());
			tempFileGenerator.setModel(pane.getModel());
			tempFileGenerator.setStyleContainerProvider(pane);
			// 有効なサンプル指定の取得
			IFile iFile = pane.getSampleHTMLIFile();
			// A sample file in the workspace takes precedence over a sample URL.
			if(iFile == null){
				URL sampleURL = pane.getSampleHTMLLocationURL();
				if(sampleURL != null){
					ModelManagerUtil mmu = new ModelManagerUtil(null, null);
					IStructuredModel m = mmu.getModelForRead(sampleURL);
					if(m != null){
						tempFileGenerator.setSampleModel(m);	
						// The read reference is released right after it is handed to the
						// generator, which keeps only the model object.
						m.releaseFromRead();
					}								
				}else{
					// With neither a file nor a URL, the sample model is cleared explicitly. If a
					// URL gives no model, the generator's sample is left as is.
					tempFileGenerator.setSampleModel(null);				
				}
			}else{
				ModelManagerUtil mmu = new ModelManagerUtil(null, null);
				IStructuredModel m = mmu.getModelForRead(iFile);
				if(m != null){
					tempFileGenerator.setSampleModel(m);	
					m.releaseFromRead();
				}
			}
				
			// サンプルのテンポラリパスからモデルを取得し直し、サンプルモデルとして設定する
			IStructuredModel sample = tempFileGenerator.getSampleModel();
			// The temp path of the sample is computed by the generator's path generator, and the
			// model at that path, if any, replaces the sample.
			IPath p = tempFileGenerator.getPathGenerator().getPathFor(sample);
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			IStructuredModel m = mmu.getModelForRead(p);
			if(m != null){
				// SSAModelを取得した場合も参照を行っているのでリリースさせる
				tempFileGenerator.setSampleModel(m);	
				m.releaseFromRead();
			}
		}
		// 対象ファイルをテンポラリファイルとして書き出し
		IPath path = tempFileGenerator.writeTempFile();
		// Converted to the platform's native separators, as expected by the programs this path is
		// passed to.
		String filePathStr = path.toOSString();
		// 後始末
		tempFileGenerator.dispose();
		tempFileGenerator = null;

		return filePathStr;
	}
}
