/*
 * Plugin activator that also answers questions about a page's Java code behind. start records the
 * instance, and getDefault, getPluginID and log depend on it. getCodeBehindBeanClassName finds the
 * type declared in the page's code behind file, and getCodeBehindBeanName maps that class to its
 * managed bean name. getSuperModel opens a Java model for the configured code behind base class,
 * and getImage caches icons loaded from the bundle.
 */
package com.ibm.etools.jsf.pagecode.java;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.osgi.framework.BundleContext;

public class JavaCodeBehindPlugin extends AbstractUIPlugin {	

	public static final String PLUGIN_ID = "com.ibm.etools.jsf.pagecode.java"; //$NON-NLS-1$	
	private static JavaCodeBehindPlugin SINGLETON;
	
	/**
	 * Reads the symbolic name from the running bundle rather than returning PLUGIN_ID.
	 */
	public static final String getPluginID() { return getDefault().getBundle().getSymbolicName(); }
	
	public void start(BundleContext context) throws Exception {
		super.start(context);	
		SINGLETON = this;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
     * @param xmlDoc the document we're interested in
     * @return the framework managed bean name for the code behind class associated with xmlDoc, or null if we lack one.
     */
    public static String getCodeBehindBeanName(IDOMDocument xmlDoc) {
    	String beanName = null;
    	String fullyQualifiedName = getCodeBehindBeanClassName(xmlDoc);
    	if( null != fullyQualifiedName ) {
        	IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
    		// The bean name is found by matching the fully qualified class name in the faces
    		// config of the page's project.
    		beanName = FacesConfigUtil.managedBeanNameForClass(jspFile.getProject(), jspFile, fullyQualifiedName);
    	}
    	return beanName;
    }
    
	/** 
     * @param xmlDoc the document we're interested in
     * @return the qualified class name of the code behind class associated with xmlDoc, or null if we lack one.
     */
    public static String getCodeBehindBeanClassName(IDOMDocument xmlDoc) {
    	String beanName = null;
        String language = CodeBehindUtil.getCodebehindLanguage( xmlDoc );        
        // Only the language "java" counts; any other language, or null, gives null.
        if("java".equals(language)) { //$NON-NLS-1$
            IFile pageCode = CodeBehindUtil.getPageCodeFile(xmlDoc);
            
            if(pageCode != null) {
                ICompilationUnit cu = JavaCore.createCompilationUnitFrom(pageCode);
                if(cu != null) {
                    // The element name is the file name, so Index.java becomes Index, the type
                    // then looked up in the unit.
                    String className = cu.getElementName();                    
                    if(className != null)
                        className = className.substring(0, className.indexOf('.'));
                    
                    IType type = cu.getType(className);                    
                    if(type != null) {
                        beanName = type.getFullyQualifiedName();
                    }
                }
            }
        }
        return beanName;
    }

    public JavaModel getSuperModel( IProject project ) {
		IJavaProject javaProject = JavaCore.create(project);
		IType type = null;
		try
		{
			String codebehindQualifiedType = CodeBehindPreferences.getCodebehindQualifiedType(project);
			type = javaProject.findType(CodeBehindPreferences.getCodebehindQualifiedType(project));
			// If the configured base type is not found, the code falls back to
			// pagecode.PageCodeBase, unless that was already the configured type.
			if(type == null && !"pagecode.PageCodeBase".equals(codebehindQualifiedType)) //$NON-NLS-1$
				type = javaProject.findType("pagecode.PageCodeBase"); //$NON-NLS-1$
		
			if(type == null)
				return null;
			
			// A type that has no underlying resource yields no model.
			IFile codebehindbase = (IFile)type.getUnderlyingResource();
			if(codebehindbase == null)
				return null;
			
			IPath prjRelPath = codebehindbase.getProjectRelativePath().makeAbsolute();
			// The path is made absolute from the project root, for example
			// /src/pagecode/PageCodeBase.java, the same form the other getModel calls in this
			// package use.
			return JavaModelManager.getInstance().getModel("defaultjavamodel", project, prjRelPath); //$NON-NLS-1$
		}
		catch(JavaModelException e)
		{
			e.printStackTrace();
		}
		return null;
	}	

	public Image getImage(String key) {
		ImageRegistry imageRegistry = getImageRegistry();		
		Image image = imageRegistry.get(key);
		// The first request for a key registers a descriptor for /icons/<key>.gif, and later
		// requests reuse the registry's image.
		if (image == null) {
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}
	
	public ImageDescriptor getImageDescriptor(String key) {
		// Passing null to createFromURL yields JFace's missing-image descriptor rather than
		// failing.
		if (getBundle() == null){
			return ImageDescriptor.createFromURL(null);
		}
		// For example, the key "bean" maps to /icons/bean.gif inside the bundle.
		URL url = getBundle().getEntry("/icons/" + key + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);		
		return imageDescriptor;
	}

	public static JavaCodeBehindPlugin getDefault() {
		return SINGLETON;
	}

	public static void log(Throwable e)
	{
		// The status is logged as ERROR under PLUGIN_ID with the exception attached; the log comes
		// from getDefault, so start must have run.
		log(new Status(IStatus.ERROR, PLUGIN_ID, Messages.bind(Messages.ErrorThrown,PLUGIN_ID), e));
	}
	private static void log(IStatus status)
	{
		getDefault().getLog().log(status);
	}

}
