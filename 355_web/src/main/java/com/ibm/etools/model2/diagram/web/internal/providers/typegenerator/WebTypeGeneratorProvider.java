/*
 * Maps a workspace object to the web diagram element type it should become. A JSP or HTML file
 * yields the web page node type, and a web project yields the web application node type. Any other
 * input, including null, a non-IAdaptable object or a file of another kind, yields null.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.typegenerator;

import com.ibm.etools.diagram.model.internal.providers.ITypeGeneratorProvider;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;

public class WebTypeGeneratorProvider extends WebProvider implements ITypeGeneratorProvider {

    public String getElementType(Object adaptable) {
        if (adaptable instanceof IAdaptable) {
            if (adaptable instanceof IFile) {
                IFile file = (IFile)((IAdaptable)adaptable).getAdapter(IFile.class);
                if (file != null) {
                    try {
                        if (Model2Util.isJSP(file) || Model2Util.isHTML(file)) {
                            return "com.ibm.etools.model2.diagram.web.WebPageNode";
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
            else if (adaptable instanceof IProject) {
                IProject project = (IProject)((IAdaptable)adaptable).getAdapter(IProject.class);
                if (project != null && Model2Util.isWebProject(project)) {
                    return "com.ibm.etools.model2.diagram.web.WebApplicationNode";
                }
            }
        }
        return null;
    }

}
