/*
 * Static helpers that inspect a web project for JavaServer Faces use. getFacesServlet walks the
 * web app's servlet names and returns the first servlet whose class passes isFacesServlet.
 * isFacesServlet delegates that check to Model2Util with the javax.faces.webapp.FacesServlet class
 * name. getManagedBeanName opens the file's XML model for reading, takes its code-behind language
 * adapter, and asks that language's factory for the bean name. The ICBLanguage Class object is
 * loaded through classForName on first use and cached in iCBLanguageClass.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebType;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Core utilities that may be shared by wizards and other classes.
 */
public class FacesUtils {
	
	/**
	 * Set on the first call to getManagedBeanName and reused after that. There is no
	 * synchronization, so two first calls at the same moment may each load and store it.
	 */
	static Class iCBLanguageClass;

    /**
     * Answer the <code>FacesServlet</code>.
     * If more than one, answers the first one found.
     * If none, answers null.
     */
    public static Servlet getFacesServlet(WebEditModel webEditModel) {
         WebApp webApp = webEditModel.getWebApp();
         J2EEWebNatureRuntime webNature = webEditModel.getWebNature();
         // Without both a web app and a web nature there is no way to check servlet classes, so
         // null is answered.
         if (webApp == null || webNature == null) return null;
         // The Java project lets Model2Util resolve each servlet class within the project.
         IJavaProject javaProject = JavaCore.create(webNature.getProject());
         List servletNames = webApp.getServletNames();
         for (Iterator i = servletNames.iterator(); i.hasNext(); ) {
             String servletName = (String) i.next();
             Servlet servlet = webApp.getServletNamed(servletName);
             WebType webType = servlet.getWebType();
             // Only servlet-type web types carry a class name to test; every other web type is
             // skipped.
             if (webType.isServletType())
                 if (isFacesServlet(((ServletType) webType).getClassName(), javaProject))
                     return servlet;
         }
         // Reached when no servlet matches, including when the web app declares no servlets.
         return null;
    }

    /**
     * Answer the <code>managed-bean</code> name of the source file.
     */
    public static String getManagedBeanName(IFile file) {
    	
    	String name = null;
    	// A null file answers null without opening any model.
    	if (file == null) return name;
    	IModelManager modelManager = Model2Util.getModelManager();
    	XMLDocument xmlDoc = null;
    	XMLModel xmlModel = null;
    	
    	try {
    		xmlModel = (XMLModel) modelManager.getModelForRead(file);
    		xmlDoc = (XMLDocument) xmlModel.getDocument();
    		
		      // The conditional assigns the cache the first time and reads it on later calls.
		      ICBLanguage cBInfo =
		        (ICBLanguage) xmlDoc.getAdapterFor(
		          iCBLanguageClass == null
		            ? iCBLanguageClass =
		                classForName("com.ibm.etools.webtools.codebehind.api.ICBLanguage")
		            : iCBLanguageClass);
		
		      CBLanguageInfo info = cBInfo.getCBInfo();
		
		      ICBLanguageFactory factory =
		        CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(info.language);
		
		      // If no factory is registered for the file's code-behind language, name stays null.
		      if (factory != null) {
		        name = factory.getLocationGenerator().getManagedBeanName(xmlDoc);
		      }
    	} catch (IOException e) {
    		// IOException and CoreException are only logged; the method then answers whatever name
    		// holds, which is null unless the lookup had already finished.
    		Logger.logException("FacesWizardUtils", e);
    	} catch (CoreException e) {
     		Logger.logException("FacesWizardUtils", e);
		}
      return name;
    }

	/**
	 * Answer <code>true</code> if the receiver is associated with a Faces project.
	 */
	public static boolean isFacesProject(IProject project) {
		return JsfProjectUtil.isJsfProject(project);
	}

	/**
	 * Answer <code>true</code> if the receiver implements 'javax.faces.webapp.FacesServlet'.
	 */
	public static boolean isFacesServlet(String servletClassName, IJavaProject javaProject) {
          // The result rests entirely on Model2Util.isThisMyServlet for the FacesServlet class
          // name.
          return Model2Util.isThisMyServlet(servletClassName, javaProject, "javax.faces.webapp.FacesServlet");
	}
	
    /**
     * Dangerous conversion utility for <code>Class.forName(String)</code>.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Rethrown as an Error, so callers need not declare it; it also passes straight
            // through the IOException and CoreException handlers in getManagedBeanName.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
