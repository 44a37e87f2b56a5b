/*
 * Portlet variant of project migration. When the stored style name is not one of the three portlet
 * styles, it identifies the style by the exact byte length of the style folder's sample.gif. If
 * that size matches none of the three, it falls back to 3DButtons. Web content is imported twice:
 * once through the parent class and once more from getTemplatePath. Unlike the parent, the
 * WebFacing facet is added with the portlet facet id.
 */
package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebFacingPortletMigration extends MigrateProject {
	public static final String copyRight = new String("(C) Copyright IBM Corporation 2006 all rights reserved"); //$NON-NLS-1$
	
	
	// file sample sizes
	private long threeDBSampleSize = 10677;
	/**
	 * Exact byte lengths that findPortletStyle compares against sample.gif; the length must match
	 * to the byte.
	 */
	private long buttonBSampleSize = 10993;
	private long clickLSampleSize = 10504;
	
	
	public WebFacingPortletMigration(){
		super();
	}
		
	public WebFacingPortletMigration(IWebFacingProject project){
		super(project);
	}

	protected String getImportStyleName(String stylename, String stylesDir){
		if (!existingStyle(stylename)) {
			// File.length returns 0 for a missing sample.gif, which matches none of the sizes, so
			// the default style is used.
			stylename = findPortletStyle(new File(stylesDir + File.separator + "sample.gif"));
			if (stylename == null) {
				stylename = "3DButtons";
			}
		}
		return stylename;
	}

	
	/**
	 * Exact, case-sensitive match against the three portlet style names.
	 */
	protected boolean existingStyle(String style){
		boolean exists = false;
		if(style.equals("3DButtons") || style.equals("ButtonBar") || style.equals("ClickLinks")){
			exists = true;
		}
		return exists;
	}
	
	private String findPortletStyle(File sampleFile){
		String style = null;
		if(sampleFile.getAbsoluteFile().length() == threeDBSampleSize){
			style = "3DButtons";
		} else 	if(sampleFile.getAbsoluteFile().length() == buttonBSampleSize){
			style = "ButtonBar";
		} else 	if(sampleFile.getAbsoluteFile().length() == clickLSampleSize){
			style = "ClickLinks";
		}
		return style;
	}
	

	
	public void importTemplateJavasource(IProgressMonitor monitor, IProject prj){
		super.importTemplateJavasource(monitor, prj);
	}
	

	public void importTemplateWebContent(IProgressMonitor monitor, IProject prj) {
		super.importTemplateWebContent(monitor, prj);
		// Runs after the parent import, so files copied from the template path are written after
		// the parent's.
		importTemplateWebContent(monitor, prj, getTemplatePath());
	}
	
	protected boolean addWebFacingFacet(IProgressMonitor monitor){
		return addWebFacingFacet(monitor, "portlet.webfacing", "9.5"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	
}
