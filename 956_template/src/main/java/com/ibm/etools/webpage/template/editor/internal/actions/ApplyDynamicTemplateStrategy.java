/*
 * Turns a finished Tiles template wizard into editor work for the domain given at construction.
 * Both public methods ask a definition util for every area name of the wizard's chosen definition
 * and map each name to the wizard's put value. generateCommand wraps that map in a
 * TilesApplyTemplateCommand, followed by a command that moves focus to a content area.
 * getPreCommandOperation returns a workspace operation that runs the wizard's own finish step and
 * then creates a content file for each area whose put value is of type 3.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesFocusInitializeAdapter;
import com.ibm.etools.webpage.template.internal.wizards.tiles.TilesTemplateWizard;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.commands.TilesApplyTemplateCommand;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.tiles.util.TilesNewFileUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.NodeList;

/**
 * Wizard finish時に実行するDynamic Web tpl用のstrategyクラス
 */
public class ApplyDynamicTemplateStrategy implements TemplateWizardStrategy, ITilesConfigContentAreaConstants {

	/**
	 * Edit domain whose active model is passed when new content files are created; set once by the
	 * constructor.
	 */
	private HTMLEditDomain domain = null;

	/**
	 * インスタンス生成.
	 * @param domain ターゲットdomain
	 */
	public ApplyDynamicTemplateStrategy(HTMLEditDomain domain) {
		this.domain = domain;
	}

	/**
	 *  domain
	 * @return domain ApplyTemplate対象ドメイン
	 */
	protected HTMLEditDomain getTarget() {
		return domain;
	}

	/**
	 * ApplyTemplate実行 コマンド作成
	 * @param wizard ApplyTemplateWizard
	 * @return HTMLCommand　
	 */
	public HTMLCommand generateCommand(Wizard wizard) {
		TilesTemplateWizard wiz = (TilesTemplateWizard)wizard;
		TilesDefinitionElement template = (TilesDefinitionElement)wiz.getTemplate();
		IVirtualComponent component = template.getComponent();
		//
		//全defとエリアを取得
		//
		ITilesDefinitionUtil tilesDefinitionUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
		tilesDefinitionUtil.initComponent(component);
		// This util instance is the one queried below; the finally block disposes it even when
		// collecting area names throws, and then the exception leaves the method before the map is
		// built.
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		util.initComponent(component);
		String[] areaNames = null;
		try {
			areaNames = util.collectGetAreaNames(template.getDefinitionName(), true, true, true);
		} finally {
			util.dispose();
			util = null;
		}
		//
		//putMapを生成
		//
		Map putMap = new HashMap();
		// Builds one entry per area name, keyed by name; an empty name array yields an empty map,
		// and the wizard's value is stored as it is, even when null.
		for (int i=0; i<areaNames.length; i++) {
			String putValue = wiz.getPutValue(areaNames[i]);
			putMap.put(areaNames[i], putValue);
		}
		//
		//TilesApplyTemplateCommand実行
		//
		TilesApplyTemplateCommand command = new TilesApplyTemplateCommand(template.getDefinitionName());
		command.setPutMap(putMap);
		//
		//↑のコマンドを実行後にFocusを更新
		//
		HTMLCommand focusUpdateCommand = new HTMLCommand("") {
			// The focus adapter is looked up from the command's domain at execution time, not at
			// construction; a missing adapter makes this command do nothing.
			protected void doExecute() {
				TilesFocusInitializeAdapter adapter = (TilesFocusInitializeAdapter) ((IAdaptable) getDomain()).getAdapter(TilesFocusInitializeAdapter.class);
				if (adapter != null) {
					adapter.setFocusContentArea();
				}
			}
		};
		//
		//↑のふたつを実行するCompoundHTMLCommandを生成
		//
		CompoundHTMLCommand compound = new CompoundHTMLCommand("");
		// Append order sets run order: the template is applied first and focus is updated second.
		compound.append(command);
		compound.append(focusUpdateCommand);
		//
		return compound;
	}


	/**
	 * ApplyTemplate実行 コマンド実行前の処理
	 * @param wizard ApplyTemplateWizard
	 * @return IRunnableWithProgress
	 */
	public IRunnableWithProgress getPreCommandOperation(Wizard wizard) {
		TilesTemplateWizard wiz = (TilesTemplateWizard)wizard;
		final TilesDefinitionElement template = (TilesDefinitionElement)wiz.getTemplate();
		final IVirtualComponent component = template.getComponent();
		final IRunnableWithProgress wizOp = wiz.getPerformFinishOperation();
		// WorkspaceModifyOperation runs execute as one batched workspace change, so the finish
		// step and any files created here reach listeners together.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(final IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				//
				//ウィザードの終了処理を実行
				//
				if (wizOp != null) {
					// The wizard's finish step runs before any area names are collected or files
					// created; it is skipped when the wizard supplies none.
					wizOp.run(monitor);
				}
				//
				//定義とエリアを取得
				//
				ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
				util.initComponent(component);
				String[] areaNames = null;
				try {
					areaNames = util.collectGetAreaNames(template.getDefinitionName(), true, true, true);
					//
					//putMapを生成
					//
					Map putMap = new HashMap();
					// Set when at least one area points to a new file, so the base file lookup and
					// the second pass happen only when needed.
					boolean newFile = false;
					for (int i=0; i<areaNames.length; i++) {
						String putValue = wiz.getPutValue(areaNames[i]);
						putMap.put(areaNames[i], putValue);
						// 3: 新規ファイルを指すエリア
						if (TilesConfigContentAreaUtil.getType(putValue) == 3) {
							newFile = true;
						}
					}
					if (newFile) {
						//新規ファイル作成
						Iterator it = putMap.keySet().iterator();
						// Resolves the workspace file of the page being edited; each new file's
						// path is resolved against it by util.getWebFile.
						IFile baseFile = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(wiz.getModel())));
						while (it.hasNext()) {
							Object key = it.next();
							Object putValue = putMap.get(key);
							if (TilesConfigContentAreaUtil.getType(putValue.toString()) != 3) {
								continue;
							}
							IFile file = util.getWebFile(baseFile, TilesConfigContentAreaUtil.getFilePath(putValue.toString()));
							// The new file's content comes from the wizard's contents map under
							// the same area name and must be a NodeList.
							TilesNewFileUtil.createNewContentFile(wiz.getDomain(), template, monitor, file, getTarget().getActiveModel(), (NodeList)wiz.getContentsMap().get(key));
						}
					}
				} finally {
					// Disposing here covers both the area collection and the file creation,
					// whichever one fails.
					util.dispose();
					util = null;
				}
			}
		};
		return op;
	}
}
