/*
 * Builds and caches the relative paths of the temporary files used to preview CSS, and finds the
 * bundled default sample page. The two getTempFileRelativePathFor variants do the same work: one
 * takes a model and the other a location string. Each looks up a static cache first. On a miss it
 * takes the raw relative path from the inherited getRawTempFileRelativePathFor. For an HTML-family
 * input it nests that path under the temp path of the generator's own model plus
 * ".htmlTempFiles/". The cache and the default sample URL are static, so every instance shares
 * them.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.core.preview.ITempFileGenerator;
import com.ibm.etools.webedit.core.preview.TempFilePathGenerator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * HTMLBrowser内部で使用するURLの生成クラス
 *
 * 生成テンポラリファイル構成
 * ./samples/samplehtml.htmlTempFiles/a/b/c/css.htm
 *               ./a/b.htmlTempFiles/css.htm
 *               ./preview_css.htm     ← 一番上位のhtmlファイルそのもの
 */
public class TempFilePathGeneratorForCss extends TempFilePathGenerator {

	/**
	 * Appended to the parent page's temp path to form the folder that holds the temp files of
	 * pages under it. For example, "samples/samplehtml" becomes
	 * "samples/samplehtml.htmlTempFiles/".
	 */
	private static final String HTML_DIR_SUFFIX = ".htmlTempFiles/";
	/**
	 * Bundle-relative path of the default sample, tried first under a "$nl$" segment that
	 * FileLocator replaces with a locale name.
	 */
	private static final String DEFAULT_SAMPLE = "cssdata/css.htm"; //$NON-NLS-1$
	// nlはNL毎のcss.htmを格納する場合に利用される
	private static final String NL_KEY = "$nl$"; //$NON-NLS-1$

	/**
	 * Supplies the top-level model whose temp path is the parent of every HTML-family entry.
	 */
	private final ITempFileGenerator generator;
	/**
	 * Filled lazily on the first call to getDefaultSampleURL and then reused.
	 */
	private static URL DEFAULT_SAMPLE_URL;
	/**
	 * Shared cache from lookup key to computed relative path. It is created on the first store,
	 * and this class never removes entries.
	 */
	private static Hashtable pathTable;
	/**
	 * Used inside cache keys only to separate a location from its parent model's location.
	 */
	private static final String separator = java.lang.System.getProperty("line.separator"); //$NON-NLS-1$

	/**
	 * コンストラクタ。
	 * @param generator ITempFileGenerator
	 */
	public TempFilePathGeneratorForCss(ITempFileGenerator generator) {
		this.generator = generator;
	}

	/**
	 * デフォルトファイル（通常用）のURLを取得する。
	 * @return URL
	 */
	public static URL getDefaultSampleURL() {
		if(DEFAULT_SAMPLE_URL == null){
			DEFAULT_SAMPLE_URL = getInternalDefaultSampleURL();
		}
		return DEFAULT_SAMPLE_URL;
	}
	
	/*
	 * デフォルトファイル（通常用）のURLを取得する。
	 */
	private static URL getInternalDefaultSampleURL(){
		// FileLocator substitutes the "$nl$" path segment with the value mapped to NL_KEY here.
		Map override = new HashMap(1);
		IPath defaultSample = new Path(NL_KEY).append(DEFAULT_SAMPLE);
		
		URL url = null;
		String localeString = Locale.getDefault().toString();
		// Tries the locale from most to least specific by dropping the last "_" part each time.
		// For example, "ja_JP" tries "ja_JP", then "ja", then stops once the string is empty,
		// without trying an empty value.
		while (localeString.length() > 0) {
			override.put(NL_KEY, localeString);
			url = FileLocator.find(WebEditCorePlugin.getDefault().getBundle(), defaultSample, override);
			if (url != null)
				break;	// url = match of argument localeString 
			int i = localeString.lastIndexOf('_');
			if (i < 0)
				localeString = ""; //$NON-NLS-1$
			else
				localeString = localeString.substring(0, i);
		}
		// NL化されたデフォルトファイルが無ければ、NL化されていないデフォルトファイルを使う
		if (url == null) {
			// Drops the "$nl$" segment, so this looks for plain "cssdata/css.htm" in the plugin
			// bundle; the result can still be null if that file is absent.
			url = FileLocator.find(WebEditCorePlugin.getDefault().getBundle(), defaultSample.removeFirstSegments(1), null);
		}

		return url;
	}

	protected IPath getTempFileRelativePathFor(IStructuredModel model) {
		if(model == null) return null;
		String baseLocation = ModelManagerUtil.getBaseLocation(model);
		if (baseLocation != null && baseLocation.length() > 0) {
			IPath relativeFilePath = null;
			boolean isHTMLFamily = false;
			String key = baseLocation;
			if (ModelManagerUtil.isHTMLFamily(model)) {			
				isHTMLFamily = true;
				// For HTML-family models the key also carries the parent model's location. The
				// same page previewed under different top-level pages therefore gets separate
				// cache entries. With no parent model, the key ends in the separator alone.
				key += (generator.getModel() != null ? separator + ModelManagerUtil.getBaseLocation(generator.getModel()) : separator);
			}
			if (pathTable != null) {
				relativeFilePath = (IPath)pathTable.get(key);
			}
			// A cache hit returns the stored path without recomputing it or checking whether the
			// file still exists.
			if (relativeFilePath != null) return relativeFilePath;
			
			relativeFilePath = getRawTempFileRelativePathFor(baseLocation);
			if (isHTMLFamily) {
				// Recursion on the top-level model gives the parent folder. For example, parent
				// "samples/samplehtml" and raw "a/b/c/css.htm" yield
				// "samples/samplehtml.htmlTempFiles/a/b/c/css.htm" after normalizeDir.
				IPath baseRelativePath = getTempFileRelativePathFor(generator.getModel());
				baseRelativePath = new Path(baseRelativePath.toString() + HTML_DIR_SUFFIX);
				relativeFilePath = normalizeDir(baseRelativePath.append(relativeFilePath));
			}
			// A null result is not cached, so the next call computes it again.
			if (relativeFilePath != null) {
				if (pathTable == null) pathTable = new Hashtable();
				pathTable.put(key, relativeFilePath);
			}
			
			return relativeFilePath;
		}
		else
			return null;
	}

	/**
	 * Works like the model-based variant, but decides HTML membership from the file type of the
	 * location path instead of from a model. Both variants write into the same static cache with
	 * the same key scheme.
	 */
	protected IPath getTempFileRelativePathFor(String baseLocation) {
		if (baseLocation != null && baseLocation.length() > 0) {
			IPath relativeFilePath = null;
			boolean isHTMLFamily = false;
			String key = baseLocation;
			int fileType = FileTypeUtil.whatKindOfFile(new Path(baseLocation));
			// HTML系のファイル種別
			if ((fileType == 1) || (fileType == 12) || (fileType == 15)) {
				isHTMLFamily = true;
				key += (generator.getModel() != null ? separator + ModelManagerUtil.getBaseLocation(generator.getModel()) : separator);
			}
			if (pathTable != null) {
				relativeFilePath = (IPath)pathTable.get(key);
			}
			if (relativeFilePath != null) return relativeFilePath;
			
			relativeFilePath = getRawTempFileRelativePathFor(baseLocation);
			if (isHTMLFamily) {
				IPath baseRelativePath = getTempFileRelativePathFor(generator.getModel());
				baseRelativePath = new Path(baseRelativePath.toString() + HTML_DIR_SUFFIX);
				relativeFilePath = normalizeDir(baseRelativePath.append(relativeFilePath));
			}
			if (relativeFilePath != null) {
				if (pathTable == null) pathTable = new Hashtable();
				pathTable.put(key, relativeFilePath);
			}
			
			return relativeFilePath;
		}
		else
			return null;
	}
}
