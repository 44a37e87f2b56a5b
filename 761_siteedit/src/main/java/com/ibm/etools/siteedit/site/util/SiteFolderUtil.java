/*
 * Builds the locations of the site component folders and creates them when they are missing.
 * String getters join the context root path from UrlUtil with "site-comp/" and a subfolder name;
 * IPath getters append the same names to the web project's document root. prepateSiteFolders
 * creates the root and its four subfolders under the project.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.webedit.core.WebProject;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class SiteFolderUtil {

	private IProject project;
	private WebProject webProject;
	private String contextPath;

	public SiteFolderUtil(IProject project) {
		this.project = project;
		webProject = new WebProject(project);
		// Computed once here; every string getter uses it as a prefix.
		contextPath = new UrlUtil(project).getContextRootPath();
	}

	public String getSiteRootFolder() {
		// E.g. a context path of "WebContent/" gives "WebContent/site-comp/".
		return contextPath + "site-comp/";
	}

	public String getSiteLayoutFolder() {
		return contextPath + "site-comp/" + "layout";
	}

	public String getSiteStyleFolder() {
		return contextPath + "site-comp/" + "style";
	}

	public String getSiteSharedFolder() {
		return contextPath + "site-comp/" + "shared";
	}

	/**
	 * Unlike the other folders, this name carries no context path prefix.
	 */
	public String getSiteTrashFolder() {
		return "site-trash";
	}

	public String getSiteStyleSubFolder(String subName) {
		String s = contextPath + "site-comp/" + "style";
		s = s + "/" + subName;
		return s;
	}

	public String getSiteLayoutSubFolder(String subName) {
		String s = contextPath + "site-comp/" + "shared";
		s = s + "/" + subName;
		return s;
	}

	public String getSitePartsFolder() {
		return contextPath + "site-comp/" + "parts";
	}

	/**
	 * Gives "<contextPath>site-comp/style/site.css".
	 */
	public String getSiteStyleFile() {
		String get = getSiteStyleFolder();
		get += "/";
		get += "site.css";
		return get;
	}

	public IPath getSiteStylePath() {
		return webProject.getDocumentRoot().append("site-comp/").append("style");
	}

	public IPath getSiteLayoutPath() {
		return webProject.getDocumentRoot().append("site-comp/").append("layout");
	}

	public IPath getSiteSharedPath() {
		return webProject.getDocumentRoot().append("site-comp/").append("shared");
	}

	public IPath getSitePartsPath() {
		return webProject.getDocumentRoot().append("site-comp/").append("parts");
	}

	public void prepateSiteFolders() {
		/* initilize the folder */
		String[] toReady = new String[5];
		// The site root comes first so it exists before the subfolders are created inside it.
		toReady[0] = getSiteRootFolder();
		toReady[1] = getSiteLayoutFolder();
		toReady[2] = getSiteStyleFolder();
		toReady[3] = getSiteSharedFolder();
		toReady[4] = getSitePartsFolder();

		// With no project the names are built but nothing is created.
		if (project == null) return;

		for (int i = 0; i < toReady.length; i++) {
			IFolder f = project.getFolder(toReady[i]);
			if (f != null && !f.exists()) {
				try {
					// Created with force and local set; a failure is ignored, so a folder can stay
					// missing without any report.
					f.create(true, true, null);
				} catch (Exception e) {
					// ignored
				}
			}
		}
	}
}
