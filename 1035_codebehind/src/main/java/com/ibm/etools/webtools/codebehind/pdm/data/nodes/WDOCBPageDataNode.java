/*
 * Page data node for an SDO object produced by a code-behind method. The method's resolved return
 * type becomes className, and dataType selects the mode: 1 is a single record, 2 is a record set,
 * and 0 is a component node. The constructor wires parent, model and factory project, then loads
 * the SDO metadata from the file whose name getFilename reads from a generated "_metadataFileName"
 * field in the code-behind class. Child-creation overrides wrap each child's binding and use the
 * CB list and object subclasses. getDOMNode lazily builds the page element that records the node's
 * id and factory ID.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.CBSDOActionDelegateAdapter;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.binding.BindingAttributeWrapper;
import com.ibm.etools.webtools.codebehind.pdm.data.binding.WDOCBBindingAttributeWrapper;
import com.ibm.etools.webtools.codebehind.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.webtools.javamodel.Debug;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.ReadFieldCommand;
import com.ibm.etools.webtools.javamodel.nls.Messages;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedataview.sdo.DataListPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.DataObjectPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ValidateEditException;
import com.ibm.etools.webtools.pagedataview.sdo.ui.SDORecordPageDataViewAdapter;
import com.ibm.etools.webtools.pagedataview.sdo.ui.SDORecordSetPageDataViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.document.DocumentImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Represents an WDO object
 */
public class WDOCBPageDataNode extends SDOPageDataNode implements ICBDataNode {
	/**
	 * Local tag names of the page element that getDOMNode creates, one for records and one for
	 * other data types. The f: prefix is added there.
	 */
	public static final String SDODataObjectID = "useCBDataObject";
	public static final String SDODataListID = "useCBDataList";
	/**
	 * Attribute name under which factoryID is written on the page element.
	 */
	public static final String SDOFactoryID = "factoryID";

	protected String codebehindBeanName = null;
	/*the method that this pdNode represents*/
	protected IMethod codebehindMethod = null;
	/**
	 * Stays at -1 only if set so. The constructor and setDataType overwrite it, and getAdapter,
	 * getDOMNode and getSortOrder branch on it.
	 */
	protected short dataType = -1;
	protected String className = null;
	/**
	 * Written into the page element's factory attribute by getDOMNode.
	 */
	protected String factoryID = null;
	public static final String CB_SDO_SERVICE_DATA_ADAPTER_ID = "CBSDOService";
	public String getClassName(){
		return className;	
	}
	public ICodeGenModelFactory getCodeGenModelFactory() {
		// A new factory is returned on each call. Its initializeModel also links the delete and
		// submit buttons to matching code-behind action nodes.
		return new CBSDOCodeGenModelFactory();
	}
	/**
	 * WDOCBPageDataNode constructor.
	 */
    public WDOCBPageDataNode(SDOToolsFactory dataFactory, String dataFactoryID, IPageDataNode parent, IMethod codebehindMethod, String codebehindBeanName, boolean registerListeners, short dataType, String name) {
		// The parent must be non-null, because its page data model is copied onto this node. The
		// name, parent and model are set before the metadata is loaded and before getDOMFile is
		// used, and refreshFromXMLFile runs before any listeners are registered.
		super(dataFactory);
		this.codebehindMethod = codebehindMethod;
		this.codebehindBeanName = codebehindBeanName;
		this.dataType = dataType;
		this.className = JavaCodeUtil.getResolvedReturnType(codebehindMethod);
		setName(name);
		setParent(parent);
		setPageDataModel(parent.getPageDataModel());
		this.factoryID = dataFactoryID;
		fWDODataFactory.setProject(getDOMFile().getProject());
		refreshFromXMLFile();
		if (registerListeners)
			registerListeners();
	}
	/**
	 * Saves the metadata model after the file has passed validateEdit.
	 * 
	 * @throws IOException
	 */
	public void saveMetaDataModel() throws IOException {
		String filename = getSDODataFactory().getMetadataFileName();
		IFile file = resolveFile(filename);
		Shell shell = null;
		// Display.getCurrent is null off the UI thread. In that case validateEdit is given a null
		// shell, so it has no parent window for any prompt.
		Display d = Display.getCurrent();
		if(d != null)
			shell = d.getActiveShell();
		//check if we need to run the validateEdit
		IStatus status = file.getWorkspace().validateEdit(new IFile[]{file}, shell);
		// The metadata is written only after the workspace allows the edit. The workspace copy is
		// then refreshed so it notices the changed file.
		if (status.isOK()) {
			getSDODataFactory().saveMetaData(getMetaDataModel(), URI.createPlatformResourceURI(file.getFullPath().toString()));
			refreshFileInWorkspace(file);
		} else {
			Debug.logException(Messages.JavaModel_Failed_Validate_Edit + " - " + file.getFullPath() + ": " + status.getMessage(), status.getException()); //$NON-NLS-1$//$NON-NLS-2$
			// When the edit is refused, the failure is logged with the file path and status
			// message, and a ValidateEditException carrying that status is thrown. Nothing is
			// written in that case.
			throw new ValidateEditException(status);
		}
	}
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#getDataType()
	 */
	public short getDataType() {
		return dataType;
	}
	protected EClassPageDataNode createChildNode(IPageDataNode parent) {
		// Each child is built by the superclass and then has its binding wrapped before it is
		// returned.
		EClassPageDataNode node = super.createChildNode(parent);
	 	addBinding(node);
		return node;
	}
	protected EClassPageDataNode createChildNode(IPageDataNode parent, EReference ref) {
		EClassPageDataNode node = super.createChildNode(parent, ref);
	 	addBinding(node);
		return node;
	 }	
	protected EClassPageDataNode createChildNode(IPageDataNode parent,final EAttribute att) {
		EClassPageDataNode node = super.createChildNode(parent, att);
	 	addBinding(node);
		return node;
	 }
	 /**
	  * Gets the databinding adapter and wraps it in a CB wrapper.
	  */
	 protected void addBinding(EClassPageDataNode node){
		 // The existing adapter is captured first, so the wrapper delegates to the binding the
		 // node had before.
		 IBindingAttribute currentBinding = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
	 	WDOCBBindingAttributeWrapper wrapper = new WDOCBBindingAttributeWrapper(currentBinding);	
	 	node.setAttributeBinding(wrapper);
	 }
	 /**
     * @return the IPageDatanodeAttribute adapter (whose class depends on the type of node)
     */
    public Object getAdapter(Class key) {
    	// The view adapter follows the data type. Type 1 gets the record adapter, type 2 gets the
    	// record set adapter, and any other value, including 0 and -1, gets the unresolvable-node
    	// adapter. A new instance is made on each call.
    	if(key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)){
    		if(getDataType() == 1)
            	return new SDORecordPageDataViewAdapter();
    		else if(getDataType() == 2)
    			return new SDORecordSetPageDataViewAdapter();
    		else
    			return new CBUnresolvableNodeViewAdapter();		
        }
    	
    	if(key.equals(IBindingAttribute.ADAPTER_KEY)){
        	// This node's own binding field is wrapped afresh on every request, in a
        	// BindingAttributeWrapper rather than the WDOCB wrapper used for children.
        	return new BindingAttributeWrapper(binding);
        }	
        if (key.equals(IActionDelegateAdapter.ADAPTER_KEY))
        	return new CBSDOActionDelegateAdapter();
        return super.getAdapter(key);
    }
	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode#setDataType(short)
	 */
	public void setDataType(short dataType) {
		this.dataType = dataType;
		
	}
	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode#getCodeBehindMethod()
	 */
	public IMethod getCodeBehindMethod() {
		return codebehindMethod;
	}
	/**
	 * The name is fixed by the constructor. This empty override keeps an id change in the page
	 * from renaming the node, which is why refresh still reports true for "id".
	 */
	protected void refreshName() {
		//Do not reset name of this node from XHTML file refresh...
	}	
	
	
	/**
	 * Gets the DOM node, creating the element when it does not exist yet
	 */
	public IDOMNode getDOMNode() {
		// The element is built on first use. Type 1 gets f:useCBDataObject, and every other type
		// gets f:useCBDataList.
		if (domNode == null) {
			String tagName = null;
			if(getDataType() == 1){
				tagName = "f:" + SDODataObjectID;
			}else{
				tagName = "f:" + SDODataListID;
			}
			//create DOM element
			IDOMDocument document = getIDOMDocument(getPageDataModel());
			// When the model has no DOM document, null is returned and domNode stays unset, so the
			// next call tries again.
			if (document == null)
				return null;
				final Element el =((DocumentImpl)document).createElement(tagName);
				try {
				el.setAttribute("id", getName());
				el.setAttribute(SDOFactoryID, factoryID);
			} catch (SWTException e) {
				try {
					Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								el.setAttribute("id", getName());
								el.setAttribute(SDOFactoryID, factoryID);
							}
					});
				} catch(RuntimeException e1) {
					e1.printStackTrace();
				}
			}
			//if this is a component node, we will use a fake node to store the info that we need to generate java code, but we don't actually want to insert
			//this node to the html/jsp page.  which is why we return here to avoid setting the domNode
			if(getDataType() == 0){
				return (IDOMNode)el;
			}
			domNode = (IDOMNode)el;
		}
		return domNode;
	}
	/**
	 * Used to get the specific IDOMDocument associated with the pdModel.
	 * @param pdModel
	 * @return the document that is associated with the pdModel, or null if there is none
	 */
	protected IDOMDocument getIDOMDocument(IPageDataModel pdModel) {
		IDOMDocument doc = null;
		try {
		// A model with no IDOM model causes a NullPointerException that is caught, so the method
		// returns null in that case. The cast to PageDataModel expects that implementation.
		return (IDOMDocument)((PageDataModel)pdModel).getIDOMModel().getDocument();
		} catch(NullPointerException e) {
		//there may be no IDOMModel; fall through and return null
		}
		return doc;
	}
	 /**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#refresh(org.w3c.dom.Node, java.lang.Object, java.lang.Object)
	 */
	public boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue) {
			// A String "inputPath" change reloads the metadata only when the metadata file
			// resolves and exists, and then returns true. An "id" attribute change calls the empty
			// refreshName and returns true. All other changes return false.
			if ((changedFeature != null) && (changedFeature instanceof String)) {
				if (changedFeature.equals("inputPath")) {
						// Each getFilename call runs a blocking read of the code-behind field, so
						// this check reads the field twice.
						if((resolveFile(getFilename())!=null) && (resolveFile(getFilename()).exists())) {
							refreshFromXMLFile();
							return true;
						}
				}
			} else if ((changedFeature != null) && (changedFeature instanceof Attr)) {
				Attr changedAttr = (Attr)changedFeature;
				if(changedAttr.getName().equals("id")){
					refreshName();
					return true;
				}
			}
		return false;
	}
	/**
	 * @see com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode#refresh(org.eclipse.jdt.core.IMethod)
	 */
	public void refresh(IMethod method) {
		// Only the method reference is replaced. className keeps the return type resolved in the
		// constructor.
		codebehindMethod = method;
	}
	public String getFilename(){
			// getDOMNode must return non-null here, because its owner document is used to find the
			// code-behind language and the page file.
			IDOMNode n = getDOMNode();
			String dataName = getName();		
			IDOMDocument xmlDoc=(IDOMDocument)n.getOwnerDocument();	
			ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
			CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
			IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
			JavaModel model = null;
			// A one-element array lets the anonymous task hand its result back to this method.
			final String[] cHolder = new String[1];
			try{
				model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), cbInfo.location);
				//read the metadata file name from the generated field
				final String metadataFieldName = dataName + "_metadataFileName";
				AbstractJavaModelTask uitask = new AbstractJavaModelTask(){
					public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
						final ReadFieldCommand readCmd = new ReadFieldCommand();
						try {
							readCmd.setIdentifier(metadataFieldName);
							readCmd.execute(model, monitor);
							cHolder[0] = readCmd.getContents();
						} catch (JavaModelException e2) {
							e2.printStackTrace();
						}				
					}
				};
				// The task runs blocking with a busy indicator. The Java model is released in the
				// finally block, even when the task fails.
				model.runBlockingUIJavaTaskWithBusyIndicatorContext(uitask);
			}finally{
				if(model!=null)
					model.release();
				}
			// The field text must have been read and must contain a quoted literal. The name is
			// the text between its last two double quotes. For contents `= "a/b.xml";`, endindex
			// is at the quote before the semicolon, beginindex is just after the preceding quote,
			// and the result is "a/b.xml".
			String contents = cHolder[0];
			int endindex = contents.lastIndexOf('"');
			int beginindex = contents.lastIndexOf('"', endindex-1) + 1;
			contents = contents.substring(beginindex, endindex);
			return contents;
	}
	public String getCodeBehindName() {
			return codebehindBeanName;
	}
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createDataListPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EReference)
     */
    protected DataListPageDataNode createDataListPageDataNode(IPageDataNode node, EReference reference) {
        // List children use the CB subclass so their descendants also get wrapped bindings. The
        // list node's own binding is wrapped too.
        DataListPageDataNode pdnode = new CBDataListPageDataNode(node, reference);
		addBinding(pdnode);
		return pdnode;
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#isResolvable()
     */
    public boolean isResolvable() {
        // Always false for this node type, whatever its data type.
        return false;
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createDataObjectPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EReference)
     */
    protected DataObjectPageDataNode createDataObjectPageDataNode(IPageDataNode node, EReference reference) {
        // Object children use the CB subclass so the binding wrapping continues below them.
        DataObjectPageDataNode pdnode = new CBDataObjectPageDataNode(node, reference);
		addBinding(pdnode);
		return pdnode;
    }
    /*
     * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#getSortOrder()
     */
    public int getSortOrder() {
        // Record sets (type 2) return 30, and every other data type returns 20.
        int order = 20;
        if(dataType == 2){
            order = 30;
        }
        return order;
    }
}
