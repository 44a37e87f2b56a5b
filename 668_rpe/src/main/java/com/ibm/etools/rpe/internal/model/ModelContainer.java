/*
 * Holds the models behind one rich page editor. The constructor runs setup: when the editor input
 * is a file, it records the file's project and path, creates the TransformerManager, and opens the
 * file's structured model for edit. If that model is a DOM model, the container is stored on its
 * document and the synchronizer adapters are installed. The visualization model and the body
 * equivalent node are supplied later through their setters. dispose releases whichever models are
 * still held.
 */
package com.ibm.etools.rpe.internal.model;

import com.ibm.etools.rpe.internal.compatibility.URLFixupAdapterFactory;
import com.ibm.etools.rpe.internal.model.adapters.ModelSynchronizerAdapter;
import com.ibm.etools.rpe.internal.model.adapters.ModelSynchronizerAdapterFactory;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.webedit.common.commands.utils.EditModelQueryFactory;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.PropagatingAdapter;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class ModelContainer
{

    /**
     * User-data key under which this container is stored on the page document, so code holding
     * only a DOM node can reach its container.
     */
    public static final String MODEL_CONTAINER_DOC_KEY = "rpe_model_container";
    
    private RichPageEditor editor;
    private IEditorInput editorInput;
    private IDOMModel pageModel;
    private IPath filePath;
    private IProject project;
    /**
     * Stays null until setVisualizationModel is called; dispose releases it from edit like the
     * page model.
     */
    private IDOMModel visualizationModel;
    private TransformerManager transformer; 
    /**
     * Stays null until setBodyEquivalentNode is called; callers use it for identity comparisons
     * while walking node hierarchies.
     */
    private Node bodyNode;
    
    public ModelContainer(RichPageEditor editor)
    {
        this.editor = editor;
        this.editorInput = editor.getEditorInput();
        this.setup();
    }

  
    /**
     * Does nothing for non-file inputs, which leaves project, filePath, transformer and pageModel
     * null. A CoreException or IOException while loading also leaves pageModel null, so
     * getPageModel callers must handle null.
     */
    private void setup()
    {
        if (this.editorInput instanceof IFileEditorInput)
        {
            IFile inputFile = ((IFileEditorInput)this.editorInput).getFile();
            this.project = inputFile.getProject();
            this.filePath = inputFile.getFullPath();
            this.transformer = new TransformerManager(this, this.editor);
            
            IStructuredModel model = null;

            try
            {
                IModelManager manager = StructuredModelManager.getModelManager();
                // getModelForEdit takes an edit reference on the shared model; dispose gives it
                // back with releaseFromEdit.
                model = manager.getModelForEdit(inputFile);
                if (model instanceof IDOMModel )
                {
                    this.pageModel = (IDOMModel)model;
                    this.pageModel.getDocument().setUserData(MODEL_CONTAINER_DOC_KEY, this, null);
                    this.setupModelAdapters();
                }
            }
            catch (CoreException ce)
            {
                
            }
            catch (IOException ioe)
            {
                
            }
            
        }
        
    } 
    
    /**
     * Each model is nulled after release, so a second dispose call releases nothing twice.
     */
    public void dispose()
    {
        if (this.pageModel != null)
        {
            this.pageModel.releaseFromEdit();
            this.pageModel = null;
        }
        
        if (this.visualizationModel != null)
        {
            this.visualizationModel.releaseFromEdit();
            this.visualizationModel = null;
        }
    }
    
    
    /**
     * @return Returns the pageModel.
     */
    public IDOMModel getPageModel()
    {
        return this.pageModel;
    }
    
    
    /**
     * @return Returns the visualizationModel.
     */
    public IDOMModel getVisualizationModel()
    {
        return this.visualizationModel;
    }
    
   
    /**
     * @param visualizationModel The visualizationModel to set.
     */
    public void setVisualizationModel(IDOMModel visualizationModel)
    {
        this.visualizationModel = visualizationModel;
    }
    
    /**
     * @return Returns the filePath.
     */
    public IPath getFilePath()
    {
        return this.filePath;
    }
    
    /**
     * @return Returns the project.
     */
    public IProject getProject()
    {
        return this.project;
    }
    
    
    /**
     * @return Returns the transformer.
     */
    public TransformerManager getTransformerManager()
    {
        return this.transformer;
    }
    
    
    /**
     * Installs adapters only when the document does not already carry a ModelSynchronizerAdapter.
     * Registering the factory as adapt-on-create covers nodes created later, and
     * initializeForFactory adapts the nodes already in the document. The editor association and
     * enabling of updates run every time, whether or not the adapter existed.
     */
    private void setupModelAdapters()
    {
        IDOMDocument doc = this.pageModel.getDocument();
        ModelSynchronizerAdapter adapter = (ModelSynchronizerAdapter)doc.getAdapterFor(ModelSynchronizerAdapter.ADAPTER_KEY);
        if (adapter == null)
        {        
           
          PropagatingAdapter propagatingAdapter = (PropagatingAdapter) doc.getAdapterFor(PropagatingAdapter.class);
          if (propagatingAdapter != null)
          {
            INodeAdapterFactory factory = new ModelSynchronizerAdapterFactory();
            propagatingAdapter.addAdaptOnCreateFactory(factory);
            propagatingAdapter.initializeForFactory(factory, doc);
          }
          adapter = (ModelSynchronizerAdapter)doc.getAdapterFor(ModelSynchronizerAdapter.class);            
        }
        ModelSynchronizerAdapter.associateEditor(this.editor, this.pageModel);
        ModelSynchronizerAdapter.enableUpdates(this.pageModel);
        
        // register the model query adapter factory used by the command framework
        this.pageModel.getFactoryRegistry().addFactory(new EditModelQueryFactory());
        
        // add the url fixup adapter factory
        this.pageModel.getFactoryRegistry().addFactory(new URLFixupAdapterFactory());
    }
    
    /**
     * Returns the model body equivalent node. It can be used for quick checks
     * if it exists in a hierarchy.
     */
    public Node getBodyEquivalentNode()
    {
      return this.bodyNode;
    }
    
    /**
     * Sets the body node(equivalent)
     */
    protected void setBodyEquivalentNode(Node body)
    {
      this.bodyNode = body;
    }
}
