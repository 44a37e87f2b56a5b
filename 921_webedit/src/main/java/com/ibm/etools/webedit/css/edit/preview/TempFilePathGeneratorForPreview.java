/*
 * Reuses the CSS temp-path layout unchanged, except that changeFileExtension returns its argument
 * as is. The relative path therefore receives no extension change wherever the superclass calls
 * this hook.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.core.preview.ITempFileGenerator;

import org.eclipse.core.runtime.IPath;

/**
 * パスの生成を行うクラス
 *
 * 生成テンポラリファイル構成(Previewビューは例外)
 *
 */
public class TempFilePathGeneratorForPreview extends TempFilePathGeneratorForCss {

	/**
	 * コンストラクタ。
	 * @param generator ITempFileGenerator
	 */
	public TempFilePathGeneratorForPreview(ITempFileGenerator generator) {
		super(generator);
	}

	/**
	 * Identity override: the path passed in is returned untouched.
	 */
	protected IPath changeFileExtension(IPath relativeFilePath) {
		return relativeFilePath;
	}

}
