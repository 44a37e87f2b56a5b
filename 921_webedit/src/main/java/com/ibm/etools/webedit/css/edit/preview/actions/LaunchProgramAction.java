/*
 * Starts an external program given by full path, passing as its single argument the path of a
 * temporary file that holds the current preview. The action text doubles as the browser name
 * handed to TempFileGeneratorForBrowser, which builds that file.
 */
package com.ibm.etools.webedit.css.edit.preview.actions;

import com.ibm.etools.webedit.css.actions.ICSSContributor;
import com.ibm.etools.webedit.css.edit.preview.TempFileGenerator;
import com.ibm.etools.webedit.css.edit.preview.TempFileGeneratorForBrowser;
import com.ibm.etools.webedit.css.nls.ResourceHandler;

import java.io.IOException;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 *         外部プログラム起動アクション。テンポラリファイルを引数にプログラムを起動する
 */
public class LaunchProgramAction extends TempFileAction {
	/**
	 * Full path of the executable to start.
	 */
	private String path;

	/**
	 * インスタンスを構築します。
	 * @param text     テキスト。アクション種類にも使用される点に注意
	 * @param path     起動対象プログラムのフルパス
	 * @param contrb   コントリビュータ(アクション対象)。
	 */
	public LaunchProgramAction(String text, String path, ICSSContributor contrb) {
		super(null, text, contrb);
		this.path = path;
	}

	public void run() {
		// テンポラリファイルのパスを取得
		String paramPath = getPath();

		// プログラム起動
		String[] command = { path, paramPath };
		try {
			// The array form passes the program path and the file path as separate arguments, so
			// spaces in either do not split them. The process is not waited on.
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			// A start failure is reported in an error dialog that names the program path.
			MessageDialog.openError(null, ResourceHandler._UI_Fail_to_launch_HTML_browser_1, new StringBuilder(String.valueOf(ResourceHandler._UI_Fail_to_launch_HTML_browser_2)).append(':').append(path).toString());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.css.edit.preview.actions.TempFileAction#getTempFileGenerator()
	 */
	protected TempFileGenerator getTempFileGenerator() {
		return new TempFileGeneratorForBrowser( this.getText(), this.clientName);
	}
}
