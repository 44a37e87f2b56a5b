/*
 * Wraps a workspace file for the wizards, holding its page title, project-relative path and the
 * template it is an instance of, all read once at construction. A missing or non-existent file
 * gives an unrealized proxy with empty strings and no template. The no-argument constructor leaves
 * title and path null and the proxy realized.
 */
package com.ibm.etools.webpage.template.wizards.model;

import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import org.eclipse.core.resources.IFile;

public class FileModelProxy {
	protected IFile file = null;
	protected boolean isRealized = true;
	protected String title;
	protected String src;
	protected Object template = null;
	
	/**
	 * Starts true for every proxy.
	 */
	private boolean applyTemplateFlag = true;
	
	public FileModelProxy() {
		super();
	}
	
	public FileModelProxy(IFile file) {
		super();
		if(file == null || !file.exists()) {
			this.file = null;
			isRealized = false;
			title = "";
			src = "";
		} else {
			this.file = file;
			isRealized = true;
			title = SelectRegionsUtil.getHtmlTitle(file);
			src = file.getProjectRelativePath().toString();
			template = ApplyTplUtil.getTemplateOfInstance(file);
		}
	}
	
	public IFile getFile() {
		return file;
	}
	
	public boolean isRealized() {
		return isRealized;
	}
	
	public String getSrc() {
		return src;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * @return Returns the applyTemplateFlag.
	 */
	public boolean isApplyTemplateFlag() {
		return applyTemplateFlag;
	}
	/**
	 * @param b The applyTemplateFlag to set.
	 */
	public void setApplyTemplateFlag(boolean b) {
		this.applyTemplateFlag = b;
	}
	
	public Object getTemplate() {
		return template;
	}
	
	/**
	 * A null array gives an empty result. Otherwise there is one proxy per file, in the same
	 * order, and null entries become unrealized proxies.
	 */
	public static FileModelProxy[] createFileModelProxies(IFile[] files) {
		int nFiles = (files == null) ? 0 : files.length;
		FileModelProxy[] result = new FileModelProxy[nFiles];
		for (int i = 0; i < nFiles; i++) {
			result[i] = new FileModelProxy(files[i]);
		}
		return result;
	}
}
