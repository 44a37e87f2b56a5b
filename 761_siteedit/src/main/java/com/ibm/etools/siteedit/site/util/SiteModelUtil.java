/*
 * Resolves web-project paths to workspace files and obtains HTML/XML structured models for them
 * through the shared model manager. The "new model" methods first write the file as zero bytes,
 * replacing any content or creating it, and only then ask the manager for a model, so those models
 * always start empty. setInitialContents fills such a model with a skeleton page and formats it.
 * Workspace and model-manager exceptions are caught and dropped, so callers see a null result
 * instead. Path lookups need the project from the one-argument constructor; without it they return
 * null.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.siteedit.site.editor.actions.InsertTagUtil;
import com.ibm.etools.webedit.core.WebProject;
import java.io.UncheckedIOException;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.html.core.internal.HTMLCorePlugin;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utilities for parsing urls and getting to files and models.
 */
public class SiteModelUtil
{

    /**
     * Shared manager from StructuredModelManager; every model lookup and creation method here goes
     * through it.
     */
    private IModelManager modelManager = null;
    /**
     * Active shell captured by initialize.
     */
    private Shell  shell;
    /**
     * Stays null after the no-argument constructor; every getIFile method then returns null, and
     * setInitialContents hands it to UrlUtil as is.
     */
    private IProject project = null;
    private IFile siteUrl;
    private IFile layoutUrl;
    
    /**
     * Leaves project null and never calls initialize, so shell is also unset.
     */
    public SiteModelUtil() {
    		super();
    		modelManager = 
    		 StructuredModelManager.getModelManager();
    }
    
    public SiteModelUtil(IProject p) 
    {
    	// Runs before project is assigned and only captures the active shell, so the order of
    	// these lines does not matter.
    	initialize();
    	project = p;
        modelManager =
         StructuredModelManager.getModelManager();
    }

    /**
     * This routine gets you from a wsd-ish filepath ie: "/wal/be.html" or 
     * "/index.jsp" (not from file system...)
     * to an actual IFile on the filesystem.    
     */ 
    public IFile getIFileFromUrl(String filename) {
        IFile ifile = null;
        if (project != null) {
          // The filename is appended to the web document root, e.g. a root of /Proj/WebContent and
          // "/wal/be.html" give /Proj/WebContent/wal/be.html, which FileURL maps to an IFile.
          WebProject webProject = new WebProject(project);
          // Without a web nature runtime the result stays null.
          if (webProject != null && webProject.getWebNatureRuntime() != null)  {
             IPath actualpath = (webProject.getDocumentRoot()).append(filename);
             FileURL url = new FileURL(actualpath);
             ifile = url.getIFile();
          }
        }
        return ifile;
    }

    public IFile getIFileFromFullPath(String filename) {
        IFile ifile = null;
        // The string is treated as a full workspace path, not as a path under the document root.
        if (project != null) ifile = getIFileFromFullPath(new Path(filename));
        return ifile;
    }
    
    public IFile getIFileFromFullPath(IPath filepath) {
        IFile ifile = null;
        if (project != null)     
        {  
          FileURL url = new FileURL(filepath);
          ifile = url.getIFile();    
        }
        return ifile;
    }

    /**
     * Method createUnManagedStructuredModel.
     * @return IDOMModel
     */
    public IDOMModel createUnManagedStructuredModel() {
      // Unmanaged HTML model with no file behind it; the caller owns it.
      return (IDOMModel) modelManager.createUnManagedStructuredModelFor(ContentTypeIdForHTML.ContentTypeID_HTML);
    }
    
    
    /**
     * Any existing content is replaced with zero bytes (forced, keepHistory false), or the file is
     * created empty, before the edit model is requested. Write failures are ignored, so a model
     * may still come back for the old content; null if the manager throws.
     */
    public IStructuredModel getNewModelForEdit(IFile file) {
        IStructuredModel model = null;
        try
        {
            try
            {
                byte[] bytes = new byte[0];
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                if (file.exists())
                {
                    file.setContents(inputStream, true, false, null);
                }
                else
                {
                    file.create(inputStream, true, null);
                }
                inputStream.close();
            }
            catch (CoreException e)
            {
            }
            catch (FileNotFoundException e)
            {
            }
            catch (UnsupportedEncodingException e)
            {
            }
            catch (IOException e)
            {
            }

        }
        finally
        {
        }
        // TODO -- clean up dud handling
        try
        {
            model = modelManager.getModelForEdit(file);
        }
        catch (CoreException e)
        {
        }
        catch (IOException e)
        {
        }
        finally
        {
        }

        return model;
    }
    
    /**
     * Same empty-then-load sequence as getNewModelForEdit, but requests a read model from the
     * manager.
     */
    public IStructuredModel getNewModelForRead(IFile file) {
        IStructuredModel model = null;
        try
        {
            try
            {
                byte[] bytes = new byte[0];
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                if (file.exists())
                {
                    file.setContents(inputStream, true, false, null);
                }
                else
                {
                    file.create(inputStream, true, null);
                }
                inputStream.close();
            }
            catch (CoreException e)
            {
            }
            catch (FileNotFoundException e)
            {
            }
            catch (UnsupportedEncodingException e)
            {
            }
            catch (IOException e)
            {
            }

        }
        finally
        {
        }
        // TODO -- clean up dud handling
        try
        {
            model = modelManager.getModelForRead(file);
        }
        catch (CoreException e)
        {
        }
        catch (IOException e)
        {
        }
        finally
        {
        }

        return model;
    }


    // depth-first search for the first node with the given name
    private static Node getChildNode(Node node, String name) {
        // Pre-order depth-first walk: each child is compared by name before its own subtree is
        // searched, so the first match in document order wins. Names are compared
        // case-insensitively and node type is not checked.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if(child.getNodeName().equalsIgnoreCase(name)){
					return child;
				}
				if (child.hasChildNodes()) {
					Node grandchild = getChildNode(child,name);
					if (grandchild!=null) {
					    return grandchild;
					}
				}
        }
		return null;
    }

    public static Node getFirstNode(IDOMModel model, String name) {
        Document doc = model.getDocument();
        return getChildNode (doc,name);
    }

    /**
     * When the manager fails and create is true, falls back to getNewModelForEdit, which empties
     * the file on disk before loading it.
     */
    public IDOMModel getModelForEdit(IFile file, boolean create) {
        IDOMModel model = null;
        try {
            model = (IDOMModel) modelManager.getModelForEdit(file);
        } catch (CoreException e) {
        } catch (IOException e) {
        } finally {
        }
        
        if(model == null && create) {
            model = (IDOMModel) getNewModelForEdit(file);
		}
        
        return model;
    }
    
    /**
     * Directives go in first (document type only when the HTML formatter preference
     * "generateDocumentType" is set, then page directive, then taglib), so the html element
     * appended afterwards follows them. Does nothing for a null model.
     */
    public void setInitialContents(IDOMModel editModel, IFile file) {
        if (editModel != null) {
            IDOMDocument doc = editModel.getDocument();
            
            
             // create <html>
             // create <head><title>statement
             // create <body><siteedit:layout/>
             
                    if (HTMLCorePlugin.getDefault().getPluginPreferences().getBoolean(
                            "generateDocumentType")) {
					InsertTagUtil.appendContentType(doc);
                    }
                    
                    InsertTagUtil.appendPageDir(doc);
                    
                    InsertTagUtil.appendTaglib(doc);
                    
             Node htmlElem = doc.createElement("html"); //$NON-NLS-1$
             Node headElem = doc.createElement("head"); //$NON-NLS-1$
             Element titleElem = doc.createElement("title"); //$NON-NLS-1$
             Node bodyElem = doc.createElement("body"); //$NON-NLS-1$
             
             headElem.appendChild(titleElem);
             htmlElem.appendChild(headElem);
             htmlElem.appendChild(bodyElem);
             
         // create <link rel="stylesheet" type="text/css" href="/WebSphereSamples/site-comp/style/site.css" />
         Node newNode = doc.createElement("link"); // $NON-NLS-1$
         if (newNode != null)
         {
             ((Element)newNode).setAttribute("rel", "stylesheet");  // $NON-NLS-1$ // $NON-NLS-2$
             ((Element)newNode).setAttribute("type", "text/css"); // $NON-NLS-1$ // $NON-NLS-2$
             ((Element)newNode).setAttribute("id", "website_style"); // $NON-NLS-1$ // $NON-NLS-2$
             
             // construct href value
             UrlUtil urlUtil = new UrlUtil(project);
             // The href is built as "/" + context root name + "site-comp/style/site.css" and
             // matches the stylesheet link used elsewhere with id website_style.
             String ctxtRoot = "/"+urlUtil.getContextRootName(); // $NON-NLS-1$
             String ssePath = ctxtRoot+"site-comp/"; // $NON-NLS-1$
             String stylePath = ssePath+"style"; // $NON-NLS-1$
             String styleSheetPath = stylePath+"/site.css"; // $NON-NLS-1$
             ((Element)newNode).setAttribute("href", styleSheetPath); // $NON-NLS-1$
             
             headElem.appendChild(newNode);
         }
         
         // The page tree is attached only after head and body are complete; the layout placeholder
         // is then added to body.
         doc.appendChild(htmlElem);
         bodyElem.appendChild(doc.createElement("siteedit:layout")); //$NON-NLS-1$

            // Reformats the whole model so the generated elements get line breaks and indentation.
            formatDocument((IDOMDocument) doc);
            
            return;
        }
        
        
        return;
    }
   

    /**
     * When the manager fails and create is true, the file is emptied, a read model is taken, and
     * that model is saved straight back so the file exists with the model's serialized content.
     */
    public IDOMModel getModelForRead(IFile file, boolean create) {
        IDOMModel model = null;
        try {
            model = (IDOMModel) modelManager.getModelForRead(file);
        } catch (CoreException e) {
        } catch (IOException e) {
        } finally {
        }
        
        if(model == null && create) {
            model = (IDOMModel) getNewModelForRead(file);
            if(model != null ) 
            {
                saveModel (file, model);    
            }
        }
        return model;
    }



    public void initialize()
    {
       // getCurrent returns null off the UI thread, so the default display is used instead; the
       // shell may still be null if no window is active.
       Display display = Display.getCurrent ();
    	 if (display == null) 
    	 {
    		display = Display.getDefault();
    	 }
    	 shell = display.getActiveShell();
    }
 
    /**
     * Checks the node itself and then each ancestor, so it is true when the node is, or sits
     * inside, an element with the given name (case-insensitive).
     */
    public boolean isTagExist(Node node, String name) {
        boolean isExist =false;

        Node parent = node;
        while (parent != null) {
            if (parent.getNodeType()==Node.ELEMENT_NODE && parent.getNodeName().equalsIgnoreCase(name)) {
                isExist = true;
                break;
            }
            parent = parent.getParentNode();        
        }
        return isExist;
    }

	/**
	 * format document according to 'formatter'
	 * @param xmlDoc
	 */
	public static void formatDocument(IDOMDocument xmlDoc) {
		// Returns silently for a null document or one not attached to a model.
		if (xmlDoc == null) {
			return;
		}

		IDOMModel model = (IDOMModel) xmlDoc.getModel();
		if (model == null) {
			return;
		}

        HTMLFormatProcessorImpl formatProcessor = new HTMLFormatProcessorImpl();
        formatProcessor.formatModel(model);
	}

    /**
     * Serializes the model into a memory buffer sized to the document length, then writes those
     * bytes to the file, replacing content or creating it. Failures are dropped.
     */
    public void  saveModel(IFile file, IDOMModel model) {

        OutputStream out = null;
        try
        {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(
                    ((IDocument) model.getStructuredDocument()).getLength());
            out = outStream;
            ((IStructuredModel) model).save(out);
            byte[] bytes = outStream.toByteArray();
            out.close();
            // Clearing out here keeps the finally block from closing it twice; it is only non-null
            // there when an exception came before this line.
            out = null;
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            if (file.exists())
            {
                file.setContents(inputStream, true, false, null);
            }
            else
            {
                file.create(inputStream, true, null);
            }
            inputStream.close();
        }
        catch (CoreException e)
        {
        }
        catch (FileNotFoundException e)
        {
        }
        catch (UnsupportedEncodingException e)
        {
        }
        catch (IOException e)
        {
        }
        finally
        {
            if (out != null) {
               try {
                    out.close();
               } catch (IOException e) {
                    // Close failures are rethrown unchecked because this method declares no
                    // exceptions.
                    throw new UncheckedIOException(e);
               }
            }
        }
    }
    public void setSiteUrl(IFile siteUrl) {
		this.siteUrl = siteUrl;
	}

    public void setLayoutUrl(IFile layoutUrl) {
		this.layoutUrl = layoutUrl;
	}

    /**
     * Never creates the file; null when the manager cannot supply a model.
     */
    public IDOMModel getXmlModelForRead(IFile file) {
        return getModelForRead(file, false);
    }
    
    /**
     * Empties the file before loading, so the returned model has no content.
     */
    public IDOMModel getNewModel(IFile ifile) {
        return (IDOMModel) getNewModelForRead(ifile);
    }
}
