package com.ibm.etools.jsf.pagecode.java.tasks;

import com.ibm.etools.webtools.codebehind.api.XMLElementInfo;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.java.PageCodeDocletSupport;
import com.ibm.etools.jsf.pagecode.java.nls.Messages;
import com.ibm.etools.jsf.pagecode.util.PageCodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateFieldCommand;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.javamodel.commands.RenameJsfIdentifiersCommand;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SyncXMLtoJavaTask extends AbstractJavaModelTask {
	/**
	 * Read and written only inside executeTask; other threads add events through incomingQueue.
	 */
	private List eventQueue = new ArrayList(); //Holds the current events undergoing sync/consumption	
	private List incomingQueue = new ArrayList();	//Holds any events queued while the current queue is being consumed
	private Map xmlNodeJavaElementMap; //cache of component to identifier mappings
	private Map nodeChangedMap; //cache of removed elements from identifier mapping
	private Map deletedTypesMap = new HashMap(); //Types that are being deleted and we need to check if there are any left, the key is the simple
																		//type name, the value is just a dummy parameter

	public SyncXMLtoJavaTask(Map xmlNodeJavaElementMap, List eventQueue, IDOMDocument document) {
		super();
		incomingQueue.addAll(eventQueue);
		this.xmlNodeJavaElementMap = xmlNodeJavaElementMap;
		setBackgroundJobFamily(new Object[] {CodeBehindCoreUtil.CODE_BEHIND_SYNC_XML_JOB_FAMILY,
				CodeBehindCoreUtil.CODE_BEHIND_CANCELEABLE_JOB_FAMILY});
	}

	/**
	 * Synchronized together with populateCurrentQueueFromIncoming, so events added from another
	 * thread during a transfer are neither lost nor read twice.
	 */
	public synchronized void addEventsToQueue(List eventQueue) {
		incomingQueue.addAll(eventQueue);
	}
	
	private synchronized void populateCurrentQueueFromIncoming() {
		eventQueue.addAll(incomingQueue);
		incomingQueue.clear();
	}

	public String getDisplayName() {
		return Messages.SyncXMLtoJavaTask_0;
	}

	public boolean isSystem() {
		return false;
	}

	// event types: 1 = changed, 2 = added, 3 = removed
	private boolean hasOpposite(XMLElementInfo xmlinfo) {
		int addCount = 0;
		int removeCount = 0;
		for(Iterator qItr = eventQueue.iterator(); qItr.hasNext();) {
			XMLElementInfo info = (XMLElementInfo)qItr.next();
			if (info.element == xmlinfo.element) {
				//same node but different changed feature..?
				if (xmlinfo.eventType == 2 && 
					info.eventType == 3) {
					//this might be a source editing case.
					//because removing the whole node and add it again is impossible
					//so we can conclude that this is source editing, just check if there is another add
					removeCount++;
				}
				else
				if (xmlinfo.eventType == 3 && 
						info.eventType == 2) {
					//back to add
					return true;
				}
				else
				if (xmlinfo.eventType == 2 && 
						info.eventType == 2) {
					//maybe the source edit is used a lot -- turn around way more often than node add/remove?
					addCount++;
				}
			}
			else {
				//if node is added then removed, then added elsewhere, treat it as a change -- it could be a drag/drop in source editor
				if (xmlinfo.element.getNodeName().equals(info.element.getNodeName())) {
					if (xmlinfo.eventType == 2 && 
							info.eventType == 3) {
						String addedIdentifier = getJSFNodeId(xmlinfo.element);
						String removedIdentifier = getPreviousNodeId(info.element); 
						//if we have the same node id remove it and add it, consider it as a change
						if (addedIdentifier != null && addedIdentifier.equals(removedIdentifier)) {
							if (nodeChangedMap == null)
								nodeChangedMap = new HashMap();
							nodeChangedMap.put(info.element, xmlinfo.element);
							return true;
						}
					}
					else
					if (xmlinfo.eventType == 3 && 
							info.eventType == 2) {
						String addedIdentifier = getJSFNodeId(info.element);
						String removedIdentifier = getPreviousNodeId(xmlinfo.element); 
						//if we have the same node id remove it and add it, consider it as a change
						if (addedIdentifier != null && addedIdentifier.equals(removedIdentifier)) {
							if (nodeChangedMap == null)
								nodeChangedMap = new HashMap();
							nodeChangedMap.put(xmlinfo.element, info.element);
							return true;
						}
					}
				}
			}
		}
		
		if (addCount > 0 && addCount > removeCount)
			return false;
		
		return false;
	}
	
	/**
	 * The incoming events are moved into eventQueue first, so events that arrive during the run
	 * wait in incomingQueue for the next run and this loop's list does not change under it.
	 */
	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {	
		populateCurrentQueueFromIncoming();
		int totalWork = eventQueue.size();
		monitor.beginTask(null, totalWork);		
		for(int i=0;i<eventQueue.size();++i) {
			XMLElementInfo info = (XMLElementInfo)eventQueue.get(i);

			switch(info.eventType) {
				case 1 : // changed
					if (isJSFNode(info) && info.changedFeature instanceof Attr) {
						Attr attribute = (Attr) info.changedFeature;
						String name = attribute.getName();
						if ("id".equalsIgnoreCase(name)) //$NON-NLS-1$
							changedJSFComponent(model, info, monitor);
					}
					break;
				case 2 : // added
					// Adds are also accepted when only PageCodeUtil recognizes the node, while
					// changes and removes need isJSFNode.
					if (isJSFNode(info) || PageCodeUtil.isJSFNode(info)) {						
						if (!hasOpposite(info)) {
							addedJSFComponent(model, info.element, monitor);
						}						
					}
					break;
				case 3 : // removed
					if (isJSFNode(info)) {
						if (!hasOpposite(info)) {
							removedJSFComponent(model, info.element, monitor);
						}	
					}
					break;
				default :
					break;
			}
			monitor.worked(1);
		}
		// Moves mappings from replaced elements to their new elements only after the loop, because
		// the loop still reads the old elements' entries through getPreviousNodeId. For a move,
		// the old element's getter is kept and now maps to the new element.
		if (nodeChangedMap != null) {
			Set keys = nodeChangedMap.keySet();
			for(Iterator iter=keys.iterator();iter.hasNext();) {
				Object oldElement = iter.next();
				Object removedMethod = xmlNodeJavaElementMap.remove(oldElement);
				xmlNodeJavaElementMap.put(nodeChangedMap.get(oldElement), removedMethod);
			}
			nodeChangedMap = null;
		}
		// UIComponent is added to the deleted types every time, so the conditional import removal
		// also checks it once any component is removed.
		if (!deletedTypesMap.isEmpty()) {
			//this is done for cleanup, for some reason the ui components are not removed from the imports
			//if they need to be removed, they can't be referred at that time, so just remove them eventually
			String typeSig = "UIComponent"; //$NON-NLS-1$
			deletedTypesMap.put(typeSig, new Object());
			SyncTaskDeleteImportConditionallyCommand cmd = new SyncTaskDeleteImportConditionallyCommand();
			cmd.setDeletedTypes(deletedTypesMap);
			cmd.execute(model, monitor);
			deletedTypesMap.clear();
		}
		
		eventQueue.clear();
		monitor.done();
	}

	/**
	 * JSF components are tags on JSF page with id value set to their identifier
	 * 
	 * @param xmlInfo the element info
	 * @return true if the element is a JSF tag on a JSF page
	 */
	private boolean isJSFNode(XMLElementInfo xmlInfo) {
		boolean ret = false;

		IDOMDocument doc = (IDOMDocument) xmlInfo.element.getOwnerDocument();
		if (JsfComponentUtil.isJsfPage(doc)) {
			ret = JsfComponentUtil.isJsfTag(xmlInfo.element);
		}

		return ret;
	}

	/**
	 * If a valid new id and an old id are both available, do a rename identifiers
	 * If no valid new id, and the component is already known, remove it
	 * If a new id is available but there is no known component, add a component
	 *
	 **/
	private void changedJSFComponent(JavaModel model, XMLElementInfo eInfo, IProgressMonitor monitor) throws JavaModelException {		
		// A rename happens only when the old and new ids differ, the new id is a valid Java
		// identifier and it is not already used in the type. An invalid new id removes the
		// component, and a duplicate new id leaves everything unchanged.
		IDOMElement element = eInfo.element;
		String newId = getJSFNodeId(element);
		String oldId = getPreviousNodeId(element);
		if (newId != null && !newId.equals("")) { //$NON-NLS-1$
			if (oldId != null && !oldId.equals("")) { //$NON-NLS-1$
				if (!newId.equals(oldId)) {
					boolean valid = JavaConventions.validateIdentifier(newId).isOK();
					if (valid) {
						boolean dup = JavaCodeUtil.isIdentifierDuplicate(newId, model.getType());
						if (!dup) {
							//its a change in editing so, we need to do a rename											
							RenameJsfIdentifiersCommand renameCmd = new RenameJsfIdentifiersCommand();
							renameCmd.setOldIdentifier(oldId);
							renameCmd.setNewIdentifier(newId);
							renameCmd.execute(model, monitor);							
							
							// The getter is looked up again after the rename so the map holds the
							// method under its new name instead of the old handle.
							ReadMethodCommand cmd = new ReadMethodCommand();
							cmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(newId)); //$NON-NLS-1$
							cmd.execute(model, monitor);
							final IMethod method = cmd.getMethod();
							xmlNodeJavaElementMap.put(element, method);
						}
					} else
						removedJSFComponent(model, element, monitor);
				}
				//else we don't care since id didn't change
			} else
				addedJSFComponent(model, element, monitor);
		} else
			removedJSFComponent(model, element, monitor);
	}

	/**
	 * Recovers the id the element had at its last sync from the name of its mapped getter, for
	 * example getButton1 gives button1. Returns null when the element has no mapping.
	 */
	private String getPreviousNodeId(IDOMElement element) {
		String ret = null;		
		IMethod method = (IMethod) xmlNodeJavaElementMap.get(element);
		if (method != null) {
			String propName = JavaTypeUtil.getPropertyName(method.getElementName());
			ret = propName;
		}
		return ret;
	}

	/**
	 * Remove getter and field
	 ***/
	private void removedJSFComponent(JavaModel model, IDOMElement element, IProgressMonitor monitor) throws JavaModelException {
		String identifier = getPreviousNodeId(element);
		if (identifier != null) {			
			SyncTaskDeleteFieldCommand deleteField = new SyncTaskDeleteFieldCommand();
			deleteField.setIdentifier(identifier);
			deleteField.execute(model, monitor);
			String signature = deleteField.getTypeSignature();
			if (signature != null) {
				String typeSig = Signature.getSimpleName(Signature.toString(signature));
				deletedTypesMap.put(typeSig, new Object());
			}
			
			SyncTaskDeleteMethodCommand deleteMethod = new SyncTaskDeleteMethodCommand();
			deleteMethod.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(identifier)); //$NON-NLS-1$
			deleteMethod.setParameters(new String[0]);
			deleteMethod.execute(model, monitor);
			String returnType = deleteMethod.getTypeSignature();
			if (returnType != null) {
				String typeSig = Signature.getSimpleName(Signature.toString(returnType));
				deletedTypesMap.put(typeSig, new Object());
			}			
			xmlNodeJavaElementMap.remove(element);

			
		}
	}

	/**
	 * getAttribute gives an empty string, not null, when id is missing. Null comes back only for a
	 * null node or a node that is not an element.
	 */
	private String getJSFNodeId(IDOMNode node) {
		String identifier = null;
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			Element jsfElement = (Element) node;
			identifier = jsfElement.getAttribute("id"); //$NON-NLS-1$
		}
		return identifier;
	}

	/**
	 * The id must be a Java identifier not already used in the type, and the component must have a
	 * known class. Otherwise no import, field or getter is created and the element stays unmapped.
	 */
	private void addedJSFComponent(JavaModel model, IDOMElement element, IProgressMonitor monitor) throws JavaModelException {		
		String identifier = getJSFNodeId(element);
		boolean valid = JavaCodeUtil.isJavaIdentifierNotDup(identifier, model.getType());
		if (valid) {
			String fullyQualifiedType = JsfComponentUtil.getComponentClassName(element);
			if (fullyQualifiedType != null) {
				String simpleType = Signature.getSimpleName(fullyQualifiedType);
				CreateImportCommand cmd = new CreateImportCommand();
				cmd.setFullyQualifiedType(fullyQualifiedType);
				cmd.execute(model, monitor);
			
				CreateFieldCommand field = new CreateFieldCommand();
				// The field uses the simple name, which relies on the import created just above.
				field.setFullyQualifiedType(simpleType); 
				field.setIdentifier(identifier);
				field.setModifier("protected"); //$NON-NLS-1$
				PageCodeDocletSupport.addTagDoclet(field);
				field.execute(model, monitor);
			
				// The getter is lazy: for id button1 with type HtmlCommandButton, the body reads
				// if (button1 == null) { button1 = (HtmlCommandButton)
				// findComponentInRoot("button1"); } return button1;
				CreateMethodCommand getter = new CreateMethodCommand();
				getter.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(identifier)); //$NON-NLS-1$
				getter.setModifier("protected"); //$NON-NLS-1$
				getter.setParameters(new String[0]);
				getter.setParameterNames(new String[0]);
				getter.setReturnType(simpleType);
				getter.setForce(true);
			
				StringBuffer buf = new StringBuffer();
				buf.append("if ("); //$NON-NLS-1$
				buf.append(identifier);
				buf.append(" == null) {"); //$NON-NLS-1$
				buf.append("    "); //$NON-NLS-1$
				buf.append(identifier);
				buf.append(" = ("); //$NON-NLS-1$
				buf.append(simpleType);
				buf.append(") findComponentInRoot(\""); //$NON-NLS-1$
				buf.append(identifier);
				buf.append("\");"); //$NON-NLS-1$
				buf.append("}"); //$NON-NLS-1$
				buf.append("return "); //$NON-NLS-1$
				buf.append(identifier);
				buf.append(";"); //$NON-NLS-1$
				getter.setContents(buf.toString());			
			
				PageCodeDocletSupport.addTagDoclet(getter);
				getter.execute(model, monitor);
				xmlNodeJavaElementMap.put(element, getter.getCreatedMethod());
			}
		}
	}
	
	@Override
	public ISchedulingRule getSchedulingRule() {	    
        return ResourcesPlugin.getWorkspace().getRoot();
	}
}
