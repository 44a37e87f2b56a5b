package com.ibm.etools.jsf.internal.pagedata;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.sed.util.CommonXML;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This is a small class that manages creating/updating/reading/writing the
 * persistence document under a JSF project.
 */
public class JsfPersistenceManager {

	private static final String PERSISTENCE_FILE_NAME = ".jsfPersistence";//$NON-NLS-1$
	private static final String PERSISTENCE_ELEMENT_NAME = "persistence"; //$NON-NLS-1$
	private static final String SCOPES_ELEMENT_NAME = "scopes"; //$NON-NLS-1$
	private static final String FLASH_ELEMENT_NAME = "flash"; //$NON-NLS-1$
	private static final String OBJECT_ELEMENT_NAME = "object"; //$NON-NLS-1$
	public static final String NAME_ATTRIBUTE_NAME = "name"; //$NON-NLS-1$
	public static final String TYPE_ATTRIBUTE_NAME = "type"; //$NON-NLS-1$
	
	/**
	 * Root nodes of open pages that receive flash changes; it stays null if the list constructor
	 * is given null.
	 */
	private List<IPageDataNode> toNotify;
	private static JsfPersistenceManager fPersistenceManager = null;
	
	public JsfPersistenceManager(){
		toNotify = new ArrayList<IPageDataNode>();
	}
	
	/**
	 * The given list is used as is, not copied, so later changes to it are seen here.
	 */
	public JsfPersistenceManager(List<IPageDataNode> toNotifyList){
		if(toNotifyList != null){
			toNotify = toNotifyList;
		}
	}
	
	/**
	 * Lazy shared instance that holds the notification list used by the static methods.
	 */
	public static JsfPersistenceManager getInstance(){
		if(fPersistenceManager == null){
			fPersistenceManager = new JsfPersistenceManager();
		}
		return fPersistenceManager;
	}
	
	/**
	 * Since this is for the entire project, we require a project element
	 * 
	 * @param project -
	 *            The project whose persistence file is to be obtained.
	 * @param createOnDemand -
	 *            true if it should be created if it does not exist.
	 * @return document - or null if the document is not found
	 */
	private static Document getPersistenceDocument(IProject project, boolean createOnDemand) {

		// The file sits at the project root, so all pages in the project share one set of flash
		// objects.
		IFile file = project.getFile(PERSISTENCE_FILE_NAME);

		if(!file.exists()){
			if(createOnDemand){
				// If creation fails, the error is only logged and the parse below reports the
				// missing file.
				createPersistenceFile(file);
			}
			else{
				// the file doesn't exist and we were told not to create it
				return null;
			}
		}
		
		Document document = null;
		InputStream fis;
		try {
			DocumentBuilder builder = CommonXML.getDocumentBuilder();
			if ( builder != null ) {
				fis = new FileInputStream(file.getRawLocation().toFile());
				// The input stream is never closed here.
				document = builder.parse(new InputSource(fis));
			} else {
				JsfPlugin.logErrorMessage("Couldn't obtain a DocumentBuilder for " + PERSISTENCE_FILE_NAME); //$NON-NLS-1$
			}
		} catch (FileNotFoundException e) {
			JsfPlugin.log(e, "Could not find document for "+PERSISTENCE_FILE_NAME);//$NON-NLS-1$
			// Any I/O or parse failure leaves the document null, and callers treat null as "no
			// objects".
			document = null;
		} catch (IOException e) {
			JsfPlugin.log(e, "Could not load "+PERSISTENCE_FILE_NAME+" document");//$NON-NLS-1$ //$NON-NLS-2$
		} catch (SAXException e) {
			JsfPlugin.log(e, "Could not load "+PERSISTENCE_FILE_NAME+" document");//$NON-NLS-1$ //$NON-NLS-2$
	    }
		
		return document;
	}
	
	/**
	 * Create the persistence file in the given project
	 */
	private static void createPersistenceFile(IFile file) {
		// Starts as an empty persistence root holding an empty scopes element; per-scope elements
		// such as flash are added on first use.
		StringBuffer inital_contents = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");//$NON-NLS-1$
        
		inital_contents = 
            inital_contents.append("<").append(PERSISTENCE_ELEMENT_NAME).append(">\n");//$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$
		inital_contents = 
			inital_contents.append("<").append(SCOPES_ELEMENT_NAME).append("/>\n");//$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$
		inital_contents = 
            inital_contents.append("</").append(PERSISTENCE_ELEMENT_NAME).append(">");//$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$

		try {
			// getBytes() uses the platform default charset while the header declares UTF-8; the
			// two only agree for ASCII content.
			file.create(new ByteArrayInputStream(inital_contents.toString().getBytes()), false, null);
		} catch (CoreException e) {
			JsfPlugin.log(e);
		}
				
	}
	
	/**
	 * safely write the document back to the file
	 */
	private static void writePersistenceDocument(IProject project, Document document) {
        // Writes through java.io to the file system location, then refreshes so the workspace sees
        // the change.
        String fileLocation = project.getLocation().append(PERSISTENCE_FILE_NAME).toOSString();
        File file = new File(fileLocation);
        FileOutputStream fos = null;
        try {
		    IFile workbenchFile = project.getFile(PERSISTENCE_FILE_NAME);
		    // Null context means no UI prompt; if the edit is refused the document is not saved
		    // and no error is raised.
		    if (JsfPlugin.getWorkspace().validateEdit(new IFile[] { workbenchFile }, null).isOK()) {
		        fos = new FileOutputStream(file);
		        CommonXML.serialize(document, fos);
		        workbenchFile.refreshLocal(IResource.DEPTH_ONE, null);
		    }
		} catch (CoreException e) {
			JsfPlugin.log(e);
		} catch (FileNotFoundException e) {
			JsfPlugin.log(e);
		} catch (UnsupportedEncodingException e) {
	        JsfPlugin.log(e);
		} catch (IOException e) {
            JsfPlugin.log(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                   // we know the file did NOT get saved. 
                }
            }            
        }
	}
	
	/**
	 * Obtain the root element for the document
	 * @param doc
	 * @return look down the tree for a node and return it
	 * @throws DOMException
	 */
	private static Element getRootElement(Document doc) {
		
        // Uses the first persistence element found anywhere in the document; returns null if there
        // is none.
        NodeList roots = doc.getElementsByTagName(PERSISTENCE_ELEMENT_NAME);
        
        Element root = (Element)roots.item(0);
        
        return root;
	}
	
	/**
	 * Finds the named element below the given parent element, creating it
	 * when it does not exist yet.
	 * @param doc
	 * @param parentElement
	 * @param elementName
	 * @return the element, or null if the document or parent is missing
	 * @throws DOMException
	 */
	private static Element getElement(Document doc, String parentElement, String elementName) throws DOMException {
			
		Element element = null;
		if(doc != null){
			Element root = getRootElement(doc);
			
			if(parentElement != null){
				// we need to find the parent element
				NodeList nodes = root.getElementsByTagName(parentElement);
				// Only the first matching parent is used; if it is missing, null is returned and
				// nothing is created.
				root = (Element)nodes.item(0);
			}
			
			if(root != null){
				// look for our element within the parent 
				NodeList nodes = root.getElementsByTagName(elementName);
				// getElementsByTagName searches all descendants, not only direct children.
				element = (Element)nodes.item(0);
				if (element == null) { 
					element = doc.createElement(elementName);
					// The new element exists only in memory until the document is written.
					root.appendChild(element);
				}	
			}
		}		
		return element;
	}
	
	/**
	 * Requires that the child element contain an attribute
	 * 
	 * @param parentElement
	 * @param childElementName
	 * @param attributeName
	 * @param attributeValue
	 * @return the first matching child element, or null
	 */
	private static Element findChildElement(Element parentElement, String childElementName, 
		String attributeName, String attributeValue){
		
		// Matches at any depth. getAttribute returns "" for a missing attribute, so an empty value
		// matches an object with no name.
		NodeList nodes = parentElement.getElementsByTagName(childElementName);
		Element ret = null;
		for(int i = 0; i < nodes.getLength(); i++){
			// A null attributeValue never matches, so the result is null.
			if(((Element)nodes.item(i)).getAttribute(attributeName).equals(attributeValue)){
				ret = (Element)nodes.item(i);
				break;
			}
		}
		return ret;
	}
	
	public static void addFlashObject(IProject project, IPageDataNode rootNode, String newFlashName, String newFlashType){
		
		// Notifications are sent only when a new entry was written, not for a name that is already
		// stored.
		if(addProjectWideObject(project, FLASH_ELEMENT_NAME, newFlashName, newFlashType)){
			// notify anyone in the project that they should know about this
			sendNotifications(rootNode, null, newFlashName, newFlashType);
		}		
	} // end addFLashObject
	
	private static boolean addProjectWideObject(IProject project, String scopeElementName, String objName, String objType){
		// Creates the file if needed, so adding an object always has a document to write to unless
		// parsing fails.
		Document doc = getPersistenceDocument(project, true);
	
		Element specificScopeElement = getElement(doc, SCOPES_ELEMENT_NAME, scopeElementName); 
		if(specificScopeElement != null){
			// if this variable already exists in the document, don't re-add it, since it is already set
			Element obj = findChildElement(specificScopeElement, OBJECT_ELEMENT_NAME, 
				NAME_ATTRIBUTE_NAME, objName);
			// Names are unique within a scope; a duplicate name is neither updated nor written
			// again.
			if(obj == null){
				// didn't find the child element
		 		// create and add the element to the document
				Element newVariableElement = doc.createElement(OBJECT_ELEMENT_NAME);
		 		newVariableElement.setAttribute(NAME_ATTRIBUTE_NAME, objName);
		 		// only set the type attribute when a type is given
		        if((objType != null) && !objType.equals("")){ //$NON-NLS-1$ 
		        	newVariableElement.setAttribute(TYPE_ATTRIBUTE_NAME, objType);
		        }
		 		specificScopeElement.appendChild(newVariableElement);
		 		 
		 		// rewrite the file
		 		writePersistenceDocument(project, doc);		        		
		        return true;
			}
		}
		return false;
	}
	
	public static void configureFlashObject(IProject project, IPageDataNode rootNode, 
		String oldFlashName, String newFlashName, String newFlashType) {
		
		// Remove then add, so a rename also updates the type; if the name and type stay the same,
		// the entry is rewritten in place.
		removeProjectWideObject(project, FLASH_ELEMENT_NAME, oldFlashName);
		addProjectWideObject(project, FLASH_ELEMENT_NAME, newFlashName, newFlashType);
		
		// Notifies even when the add was skipped, for example because the new name already
		// existed.
		sendNotifications(rootNode, oldFlashName, newFlashName, newFlashType); 
	}
	
	private static void sendNotifications(final IPageDataNode changedPageRootNode, 
		final String oldFlashName, final String newFlashName, final String newFlashType){
		
		// Runs later on the UI thread, since page nodes are changed there; the caller does not
		// wait.
		Display.getDefault().asyncExec(new Runnable(){
			public void run(){
				List<IPageDataNode> pagesToNotify = JsfPersistenceManager.getInstance().getToNotify();
				
				for(int i = 0; i < pagesToNotify.size(); i++){
					IPageDataNode notifyPageRootNode = pagesToNotify.get(i);
					
					// is the other page in the same project as this page?
					// need to not notify the originating page about the new change
					if(projectsMatch(changedPageRootNode, notifyPageRootNode) 
						&& !notifyPageRootNode.equals(changedPageRootNode)){
						// Remove before add so that a rename keeps one node for the name; a null
						// old name skips the removal.
						searchForAndRemoveOldFlashNode(notifyPageRootNode, oldFlashName);
						addNewFlashNode(notifyPageRootNode, newFlashName, newFlashType);
					} 
				}
			} // end run
		}); // end asyncExec
	}
	
	private static void addNewFlashNode(IPageDataNode rootNode, String newFlashName, String newFlashType){
		
		// A null or empty name or type adds nothing; removeFlashObject relies on this by passing
		// nulls.
		if((newFlashName == null) || (newFlashName.equals(""))){
			return;
		}
		if((newFlashType == null) || (newFlashType.equals(""))){
			return;
		}
		
		IPageDataModel pdModel = rootNode.getPageDataModel();
		FlashPageDataNode newFlashNode = new FlashPageDataNode(pdModel, rootNode);
		newFlashNode.setInstanceID(newFlashName);
		newFlashNode.setClassName(newFlashType);
		// This category lets searchForAndRemoveOldFlashNode find the node later.
		newFlashNode.setCategory(ScopeConstants.PDV_CATEGORY_FLASH);
	    // add the child to the root node - this will cause them to 
		// refetch their page data model
		((PageDataNode) rootNode).addChild(newFlashNode);
	}
	
	private static void searchForAndRemoveOldFlashNode(IPageDataNode rootNode, String oldFlashName){
		if(oldFlashName== null){
			return;
		}

		List<IPageDataNode> childNodes = rootNode.getChildren();
		
        Iterator<IPageDataNode> childIter = childNodes.iterator();
      
		while(childIter.hasNext()){
		
            IPageDataNode childNode = (IPageDataNode)childIter.next();
		
		    if(ScopeConstants.PDV_CATEGORY_FLASH.equals(childNode.getCategory())){
		    	// Assumes every child in the flash category is a FlashPageDataNode.
		    	FlashPageDataNode childFlashNode = (FlashPageDataNode)childNode;
		    	if(oldFlashName.equals(childFlashNode.getInstanceID())){
		    		// found the old node - remove it from the display node
		    		// NOTE: nodes representing bindings in the parent node like this one are only for visual purposes.
		    		// It's not like they have binding information of their own.  
		    		((PageDataNode) rootNode).removeChild(childFlashNode);
                    // Only the first match is removed. Breaking right after removeChild also keeps
                    // the iterator from being used on a changed list.
                    break;
		    	}
			}
		}
	}
	
	private static boolean projectsMatch(IPageDataNode basisRootNode, IPageDataNode rootNodeToCheck){
		// Pages without a backing file never match, so they never get notifications.
		IFile basisFile = basisRootNode.getPageDataModel().getResource();
		if(basisFile != null){
			IProject basisProject = basisFile.getProject();
			if(basisProject != null){
				IFile fileToCheck = rootNodeToCheck.getPageDataModel().getResource();
				if(fileToCheck != null){
					IProject projectToCheck = fileToCheck.getProject();
					if(basisProject.equals(projectToCheck)){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static void registerForNotification(IPageDataNode node){
		List<IPageDataNode> list = getInstance().getToNotify();
		// Prevents the same root from being notified twice.
		if(!list.contains(node)){
			list.add(node);
		}
	}
	
	public static void deregisterFromNotification(IPageDataNode node){
		getInstance().getToNotify().remove(node);
	}
	
	private List<IPageDataNode> getToNotify(){
		return toNotify;
	}
	
	public static boolean objectExists(String scopeElementName, String objectName, 
		IDOMDocument webPage, IProject project) {
		
		List<Node> objects = getObjects(webPage, project, scopeElementName);
		// getObjects never returns null; an empty list means no file or no scope.
		if(objects != null && objects.size() > 0){
			for(int i = 0; i < objects.size(); i++){
				Element currentObj = (Element)objects.get(i); 
				// A missing name attribute reads as "", so an empty objectName matches it.
				if(currentObj.getAttribute(NAME_ATTRIBUTE_NAME).equals(objectName)){
					return true;
				}
			}
			return false;
		}
		else return false;
	}
	
	private static List<Node> getObjects(IDOMDocument webPage, IProject project, 
        String scopeElementName) {
	    
	    List<Node> objects = new ArrayList<Node>();
	    // Reading never creates the file; a missing file gives an empty list.
	    Document doc = getPersistenceDocument(project, false);
        if(doc != null){
            if(scopeElementName != null) {
                // This may add an empty scope element to the in-memory document, but it is not
                // written back.
                Element specificScopeElement = getElement(doc, SCOPES_ELEMENT_NAME, scopeElementName);
                if(specificScopeElement != null){
	                NodeList objectNodes = specificScopeElement.getElementsByTagName(OBJECT_ELEMENT_NAME);
	                if(objectNodes != null){
	                    for(int i=0; i < objectNodes.getLength(); i++){
	                        // Copies the nodes out of the live NodeList, which would change along
	                        // with the DOM.
	                        objects.add(objectNodes.item(i));
	                    }
	                }
	            }
            }
        }
        
        return objects;
	}
	
	public static boolean removeFlashObject(IProject project, IPageDataNode rootNode, String oldFlashName){
		boolean removeSuccessful = removeProjectWideObject(project, FLASH_ELEMENT_NAME, oldFlashName);
		// Notifies only if the file actually held the name.
		if(removeSuccessful){
			sendNotifications(rootNode, oldFlashName, null, null);
		}
		return removeSuccessful;
	}
	
	protected static boolean removeProjectWideObject(IProject project, String elementName, 
		String objectName){
		
		Document doc = getPersistenceDocument(project, false);
		Element element = getElement(doc, SCOPES_ELEMENT_NAME, elementName);
		if(element != null){
			Element obj = findChildElement(element, OBJECT_ELEMENT_NAME, NAME_ATTRIBUTE_NAME, objectName);
			if(obj != null){
				// The match can be nested, so it is removed from its real parent rather than from
				// the scope element.
				element = (Element)obj.getParentNode(); 
				element.removeChild(obj);
				writePersistenceDocument(project, doc);
				return true;
			}
			else return false;
		}
		else return false;
	}
	
	public static List<Node> getFlashObjects(IProject project){
		return getObjects(null, project, FLASH_ELEMENT_NAME);
	}
	
	public static boolean validateEditOfPersistenceFile(IProject project, final Shell shell) {
		IFile workbenchFile = project.getFile(PERSISTENCE_FILE_NAME);
		IStatus validateEditStatus = JsfPlugin.getWorkspace().validateEdit(new IFile[] { workbenchFile }, shell);
		// A user cancel is an error severity but shows no dialog; it still returns false.
		if (validateEditStatus.matches(IStatus.ERROR)
				&& validateEditStatus.getSeverity() != IStatus.CANCEL) {
			final String errorMessage = NLS.bind(Messages.Failed_Validate_Edit, PERSISTENCE_FILE_NAME);
			if (shell != null) {
				final Shell nestedShell = shell;
				// syncExec blocks until the dialog is opened from the UI thread.
				shell.getDisplay().syncExec(new Runnable() {
					public void run() {
						MessageDialog.openError(nestedShell, Messages.ErrorTitle, errorMessage);                
					}
				});
			} 
		}

		return validateEditStatus.isOK();		
	}
}
