/*
 * Feeds a JFace tree viewer with the contents of a broker archive, building each level only when
 * it is expanded, from the archive's entry names and its compiled broker XML document. getChildren
 * branches on the runtime type of the element. The archive root yields root entries and one folder
 * node per distinct parent name. Application or library entries yield their own entries, with
 * schemas grouped and services wrapped. Flow entries yield flow, node and property nodes read from
 * CompiledMessageFlow and ConfigurableProperty elements. Folder and flow#prefix string expansion
 * read the archive in the brokerArchive field, which only setBrokerArchive sets, while expanding
 * an archive root records in shared fields a deployed file from an application or library project.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.utils.BAREditorConfigureUtil;
import com.ibm.etools.mft.bar.internal.model.BrokerApplicationLibraryIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableESQLEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDotNETAppDomain;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveFlowReferenceEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveServiceDescriptorEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveServiceResource;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNameString;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNodeElement;
import com.ibm.etools.mft.bar.internal.model.BrokerMsgFlowNameString;
import com.ibm.etools.mft.bar.internal.model.BrokerServiceOperationNameString;
import com.ibm.etools.mft.bar.internal.model.SchemasContainer;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BarEditorManagePageContentProvider implements ITreeContentProvider
{
        
    /**
     * Archive read when expanding folder nodes and flow#prefix strings and when checking subflows;
     * set only through setBrokerArchive. The BrokerArchiveFile branch of getChildren uses the
     * element it is given instead, through a local variable of the same name.
     */
    BrokerArchiveFile brokerArchive;

    /**
     * Returns the tree children of the given element.
     * 
     * @param   element (Object), the tree element to get children for.
     * @return          Object[], the children, or an empty array
     */
    public Object[] getChildren(Object element) 
    {
        // Collects children for the branches that fall through to the common return at the end;
        // branches that return early build their own array.
        List result = new ArrayList();
        
        if (element instanceof BrokerArchiveFile) 
        {
                // Shadows the field: root entries come from the archive passed as the element,
                // which may differ from the one given to setBrokerArchive.
                BrokerArchiveFile brokerArchive = (BrokerArchiveFile)element;
                Iterator names = brokerArchive.barEntries().iterator();
            
                // Parent folder names already turned into folder nodes; with entries a/x.cmf and
                // a/y.cmf both having parent a, only one node for a is added.
                List checkDupNames = new ArrayList();
            
                while (names.hasNext())
                {
                        String name = (String)names.next();
                        // The filter below, (isSource && showSrc) || !isSource, reduces to
                        // !isSource || showSrc: a source entry is listed only while getShowSrc is
                        // true, and any other entry that is not under META-INF is always listed.
                        BrokerArchiveEntry brokerArchiveEntry = brokerArchive.getEntry(name);
                        // skip META-INF resources and hidden source resources
                    if (!name.startsWith("META-INF") && //$NON-NLS-1$  
                       (brokerArchive.isSourceRes(name) && brokerArchive.getShowSrc() ||  
                        !brokerArchive.isSourceRes(name)))
                    {
                        // An entry with a parent name is shown only through its folder node, and
                        // the continue below skips the app/lib scan for it; only entries with no
                        // parent are added themselves.
                        String folder = brokerArchiveEntry.getParentName(); 
                        if (folder == null)
                                result.add(brokerArchiveEntry);
                        else
                        {
                                if ( !checkDupNames.contains(folder))
                                {
                                        // A java.io.File serves only as a folder marker node; the
                                        // File branch of getChildren later lists the entries whose
                                        // parent name equals its getName().
                                        File folderFile = new File(folder);
                                        result.add(folderFile); // only unique names here
                                        checkDupNames.add(folder);
                                }
                                continue;
                        }
                        
                        // check to see if resource in archive should be deployed into app/lib
                        if (!brokerEntryNotInAppOrLib)
                        {
                                // Runs once per root-level entry while the flag is still false,
                                // but it scans all deployables of the entry's archive rather than
                                // the entry itself. The first deployed file whose extension does
                                // not end in "project" and whose project is an application or
                                // library sets the flag and records the resource. Nothing in this
                                // class resets the flag, so after one hit later expansions skip
                                // the scan.
                                List deployables = brokerArchiveEntry.getArchive().getBrokerArchiveDeployModel().getDeployables();    
                                for (Iterator iter = deployables.iterator(); iter.hasNext();)
                                {
                                        Object deployable = iter.next();
                                        if (deployable instanceof Deployable)
                                        {
                                                Deployable d = (Deployable)deployable;
                                                if (d.isDeployed())
                                                {
                                                        IResource res = d.getWorkspaceResourceFile();
                                                        if (res.getType() == IResource.FILE)
                                                        {
                                                                String ext = res.getFileExtension();
                                                                if (!ext.endsWith("project")) //$NON-NLS-1$
                                                                {
                                                                        if (ApplicationLibraryHelper.isApplicationOrLibraryProject(res.getProject()))
                                                                        {
                                                                                brokerEntryNotInAppOrLib = true;
                                                                                resourceFoundNotDeployedInAppLib = res;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }

                    }                                        
                } 
        } else if (element instanceof SchemasContainer)
        {
                // A container whose schema entries are null falls through to the common return and
                // shows no children.
                if (((SchemasContainer)element).getSchemaEntries() != null)
                        return ((SchemasContainer)element).getSchemaEntries().toArray();
        }
        else if (element instanceof BrokerArchiveAppLibDeployableEntry)
        {
                // Entries come from the application or library's own archive file, not from the
                // outer archive or from the field.
                BrokerApplicationLibraryIOFile brokerArchive = ((BrokerArchiveAppLibDeployableEntry)element).getAppArchiveFile();
                Iterator names = brokerArchive.barEntries().iterator();
            
                List checkDupNames = new ArrayList();
                // Makes all .xsd and .wsdl entries collapse into a single SchemasContainer node
                // for this archive; those entries are never listed one by one here.
                boolean schemaAdded = false;
            
                while (names.hasNext())
                {
                        String name = (String)names.next();
                        BrokerArchiveEntry brokerArchiveEntry = brokerArchive.getEntry(name);
                        // skip META-INF resources and hidden source resources
                    if (!name.startsWith("META-INF") && //$NON-NLS-1$  
                       (brokerArchive.isSourceRes(name) && brokerArchive.getShowSrc() ||  
                        !brokerArchive.isSourceRes(name)))
                    {
                        if (brokerArchiveEntry.getName().endsWith(".xsd") || //$NON-NLS-1$
                            brokerArchiveEntry.getName().endsWith(".wsdl")) //$NON-NLS-1$
                        {
                            if (!schemaAdded)
                            {
                                result.add(new SchemasContainer(brokerArchive));
                                schemaAdded = true;
                                continue;
                            }
                            else
                                continue;
                        }
                        // Unlike the root branch there is no continue after a folder node is
                        // added, so entries inside folders still reach the service descriptor
                        // check below.
                        String folder = brokerArchiveEntry.getParentName(); 
                        if (folder == null)
                                result.add(brokerArchiveEntry);
                        else
                        {
                                if ( !checkDupNames.contains(folder))
                                {
                                        File folderFile = new File(folder);
                                        result.add(folderFile); // only unique names here
                                        checkDupNames.add(folder);
                                }
                        }
                        
                        // Any service descriptor entry marks the model element itself as a
                        // service, and nothing here clears that mark; hasChildren never gets here
                        // for these elements because it returns early for them.
                        if (((Object)brokerArchiveEntry) instanceof BrokerArchiveServiceDescriptorEntry)
                        {
                                ((BrokerArchiveAppLibDeployableEntry)element).setIsService(true);
                        }
                    }                                        
                } 
                 
                 // For a service, the children collected so far are handed to a
                 // BrokerArchiveServiceResource, then the list is rebuilt to hold just that
                 // wrapper and the service descriptor entry, giving exactly two children.
                 if (((BrokerArchiveAppLibDeployableEntry)element).isService())
                 {
                        BrokerArchiveServiceResource serviceResource = new BrokerArchiveServiceResource((ArrayList) result, (BrokerArchiveAppLibDeployableEntry)element);
                        result.clear();
                        result.add(serviceResource);
                        result.add(serviceResource.getServiceDescriptorEntry());
                 }
        } else if (element instanceof BrokerArchiveServiceResource)
        {
            // The wrapper built in the application/library branch supplies its own children.
            return ((BrokerArchiveServiceResource)element).getChildren().toArray();
        } else if (element instanceof File)
        {
            // return the children of the (sub)folder
            String folderName = ((File)element).getName();
            String parent;
            // Folder contents are read from the archive in the field, not from the File, so
            // setBrokerArchive must have been called before a folder is expanded; an entry matches
            // when its parent name equals the File's name.
            BrokerArchiveFile importedBar = getBrokerArchive();
            
            Iterator iter = importedBar.barEntries().iterator();
            while (iter.hasNext())
            {
                String next = (String)iter.next();
                BrokerArchiveEntry entry = importedBar.getEntry(next);
                // skip META-INF resources and patterns
                if (next.startsWith("META-INF") || //$NON-NLS-1$    
                   (next.endsWith(".pattern"))) //$NON-NLS-1$
                    continue;
                    
                // Pattern entries are always hidden here, and source entries appear only while
                // getShowSrc is true.
                if (importedBar.isSourceRes(next) && importedBar.getShowSrc() ||  
                    !importedBar.isSourceRes(next))
                {
                    parent = entry.getParentName();
                    if (parent != null && parent.equals(folderName))
                    {
                        result.add(importedBar.getEntry(next));
                    }
                }
            }
        } 
        else if (element instanceof BrokerArchiveServiceDescriptorEntry)
        {
                // Each operation of the descriptor becomes one child node.
                createServiceOperationNameStringChildren(element, result);
                
                if (! result.isEmpty())
                        return result.toArray();
                else
                        return new Object[]{};                
        }
        else if (element instanceof BrokerServiceOperationNameString)
        {
                // Each flow name implementing the operation becomes one flow reference node.
                createServiceFlows(element, result);
                
                if (! result.isEmpty())
                        return result.toArray();
                else
                        return new Object[]{};                
        }
        else if (element instanceof BrokerMsgFlowNameString)
        {
            // Message flow names use the same expansion as plain flow names, with both halves of
            // the pair set to the whole name.
            createFlowNameStringElementChildrenNodes(element, result);
            
            if (! result.isEmpty())
                    return result.toArray();
            else
                    return new Object[]{};            
        }
        else if (element instanceof BrokerArchiveDeployableESQLEntry)
        {
                // Checked before the generic BrokerArchiveEntry branch, so an ESQL entry that is
                // also a BrokerArchiveEntry is always a leaf and never triggers the XML lookup.
                return new Object[]{};
        }
        else if (element instanceof BrokerArchiveDotNETAppDomain)
        {
                // Children of a .NET app domain come straight from the model element.
                result.addAll(((BrokerArchiveDotNETAppDomain)element).getChildren());
        }
        else if (element instanceof BrokerArchiveEntry)
        {
            // Any other archive entry gets children only if it is a .cmf, .msgflow or .subflow
            // file with matching compiled properties; every other entry ends up as a leaf.
            createGenericEntryChildrenNodes((BrokerArchiveEntry)element, result);
                   
            if (! result.isEmpty())
                    return result.toArray();
            else
                    return new Object[]{};                   
        }
        else if (element instanceof String) // flow#property GUI tree element
        {
            // The string is split at its first '#'; its children are the raw ConfigurableProperty
            // DOM elements, one per node.
            createStringElementChildrenNodes(element, result);
            
            if (! result.isEmpty())
                    return result.toArray();
            else
                    return new Object[]{};            
        }
        else if (element instanceof BrokerFlowNameString) // tree flow item
        {
            createFlowNameStringElementChildrenNodes(element, result);
            
            if (! result.isEmpty())
                    return result.toArray();
            else
                    return new Object[]{};            
        }
        // Every path through this method returns an array, empty when nothing was collected, so
        // callers never receive null from it.
        if (! result.isEmpty())
            return result.toArray();
        else
            return new Object[]{};
    }
    
     /**
      * Adds one BrokerArchiveFlowReferenceEntry per name in the operation's service flow list, in
      * list order; a repeated name gives a repeated node.
      */
     private void createServiceFlows(Object element, List result)
     {    
             BrokerServiceOperationNameString operationString = (BrokerServiceOperationNameString)element;
             List serviceFlowNames = operationString.getServiceFlowNames();
             Iterator iter = serviceFlowNames.iterator();
             while (iter.hasNext())
             {
                 String flowName = (String)iter.next();
                 result.add(new BrokerArchiveFlowReferenceEntry(flowName));
             }
     }
    
     /**
      * Adds one BrokerServiceOperationNameString per key of the descriptor's
      * operation-to-implementation map, carrying the implementation list mapped to that key; child
      * order follows the key set's iteration order.
      */
     private void createServiceOperationNameStringChildren(Object element, List result)
     {
             BrokerArchiveServiceDescriptorEntry serviceDescriptor =(BrokerArchiveServiceDescriptorEntry)element;
             Map operationImplMap = serviceDescriptor.getOperationToImplMap();
             Set operations = operationImplMap.keySet();
                
             for (Iterator iter = operations.iterator(); iter.hasNext();)
             {
                 BrokerArchiveServiceDescriptorEntry.Operation op = (BrokerArchiveServiceDescriptorEntry.Operation)iter.next();
                 result.add(new BrokerServiceOperationNameString(serviceDescriptor, op, (List)operationImplMap.get(op)));
             }
     }    
    
     /**
      * Lists one BrokerFlowNodeElement per distinct node name among the properties that sit under
      * the requested flow inside the matching CompiledMessageFlow.
      */
     private void createFlowNameStringElementChildrenNodes(Object element, List result)
     {    
             List entriesAdded = new ArrayList();
             BrokerFlowNameString flowNameFromTreeElement = (BrokerFlowNameString)element;
             String pair = flowNameFromTreeElement.getFlowName();
             String flowName = null, nodeName = null;
             if (!(flowNameFromTreeElement instanceof BrokerMsgFlowNameString))
             {
                 // this procedure always has flow#node string parameter
                 nodeName = pair.substring(0, pair.indexOf("#")); //$NON-NLS-1$
                 // For a pair Main#Sub, nodeName is Main, the CompiledMessageFlow to search, and
                 // flowName is Sub, the URI prefix to match; the string therefore must contain
                 // '#'.
                 flowName = pair.substring(pair.indexOf("#") + 1); //$NON-NLS-1$
             }
             else
             {
                 nodeName = pair;
                 flowName = pair;
             }
            Element oldElement = null;
            // Reads the document of the tree element's own archive, not the one in the field.
            Document doc = flowNameFromTreeElement.getArchiveFile().getBrokerDocument(false);
            if (doc != null)
            {
                oldElement = doc.getDocumentElement();
            }
            // No document, or a document with no root element, means no children.
            if (oldElement == null)
                return;
                
            Object nameChild = null;
            Element nameChildElement = null; // CompiledMessageFlow
            NodeList children = oldElement.getElementsByTagName("CompiledMessageFlow");                
                 for (int k = 0;k < children.getLength();k++)
                 {
                   if (children.item(k) instanceof Element)
                   {
                          nameChildElement = (Element)children.item(k);
                            // Only CompiledMessageFlow elements whose name matches the node half
                            // are searched; getElementsByTagName finds them at any depth below the
                            // root.
                            if (BAMessageFlowUtil.isMsgFlowEntryNamesEqual(nameChildElement.getAttribute("name"), nodeName)) //$NON-NLS-1  
                            {
                                NodeList properties = nameChildElement.getElementsByTagName("ConfigurableProperty");     
                                for (int l = 0;l < properties.getLength(); l++)
                                {
                                   if (properties.item(l) instanceof Element)
                                   {
                                            Element e = (Element)properties.item(l);
                                          String uri = e.getAttribute("uri");
                                            // A URI such as Sub#Node1.queueName splits at its last
                                            // '#' into the prefix Sub, compared with the flow
                                            // half, and the tail Node1.queueName.
                                            String flowUri = uri.substring(0, uri.lastIndexOf('#'));
          
                                              // Properties whose URI ends in internal_npcompiler
                                              // are skipped, as are user-defined or promoted ones;
                                              // message flow names use their own filter, other
                                              // flow names the archive-wide one in
                                              // BAREditorConfigureUtil.
                                              if ((uri == null) || !uri.endsWith("internal_npcompiler")) //$NON-NLS-1$
                                              {
                                                if (flowNameFromTreeElement instanceof BrokerMsgFlowNameString) 
                                                {
                                                    if (((BrokerMsgFlowNameString)flowNameFromTreeElement).isUserDefinedOrPromotedProperty(e))
                                                        continue;
                                                }
                                                // do not add filtered properties
                                                else if (BAREditorConfigureUtil.isUserDefinedOrPromotedProperty(
                                                    e, flowNameFromTreeElement.getArchiveFile()))
                                                    continue;
                                            
                                              String propertyName = null;
                                          
                                              if (BAMessageFlowUtil.isMsgFlowEntryNamesEqual(flowUri, flowName)) //$NON-NLS-1$
                                              {
                                                  // For the tail Node1.queueName, the text before the
                                                  // last dot, Node1, names the node; a tail with no
                                                  // dot leaves propertyName null, and that property is
                                                  // skipped.
                                                  uri = uri.substring(uri.lastIndexOf('#') + 1);
                                                  int index = uri.lastIndexOf('.');
                                                  if (index >= 0)
                                                      propertyName = uri.substring(0, index);
                                              }
                                                else
                                                    continue;
                                            
                                                // Only the first property seen for each node name
                                                // produces a child, so Node1.queueName and
                                                // Node1.timeout give one Node1 node wrapping the
                                                // queueName element.
                                                if ((propertyName == null) || entriesAdded.contains(propertyName))
                                                    continue;
                                                
                                                if (!entriesAdded.contains(propertyName))
                                                    entriesAdded.add(propertyName);   
                                                else
                                                    continue;
                                            
                                                // The node element pairs the tree element's archive
                                                // with the first matching ConfigurableProperty.
                                                result.add(new BrokerFlowNodeElement(flowNameFromTreeElement.getArchiveFile(), e));
                                              }
                                        }
                                  } // for
                                } // if
                         } // if
                   } // for
           }

     /**
      * Splits a flow#prefix string at its first '#': for Main#Sub, Main must equal a
      * CompiledMessageFlow name and Sub must equal a property URI's prefix before its last '#'.
      */
     private void createStringElementChildrenNodes(Object element, List result)
     {
             List entriesAdded = new ArrayList();
             String pair = (String)element;
             String flowName = pair.substring(0, pair.indexOf("#"));  //$NON-NLS-1$           
                 String propertyNameSought = pair.substring(pair.indexOf("#") + 1); //$NON-NLS-1$         
                
                Element oldElement = null;
                // If the archive maps Main.cmf to a pattern, the broker element is taken from that
                // pattern's document; otherwise the archive's broker document is used. Both
                // lookups go through the field archive.
                String patternName = getBrokerArchive().getPatternName(flowName + ".cmf");
                if (patternName != null) // flow comes from a pattern
                {
                    Document document = getBrokerArchive().getPatternDocument(true, patternName);
                    if (document != null)
                        oldElement = getBrokerArchive().getBrokerElementFromPattern(document, false);
                }
                else
                {
                Document doc = getBrokerArchive().getBrokerDocument(true);
                if (doc != null)
                    oldElement = doc.getDocumentElement();
                }
                if (oldElement == null)
                    return;
                    
                Object nameChild = null;
                Element nameChildElement = null; // CompiledMessageFlow
                NodeList children = oldElement.getElementsByTagName("CompiledMessageFlow");                
                     for (int k = 0;k < children.getLength();k++)
                     {
                       if (children.item(k) instanceof Element)
                       {
                              nameChildElement = (Element)children.item(k);
                                // Uses exact string equality, unlike the other expansions, which
                                // compare names through
                                // BAMessageFlowUtil.isMsgFlowEntryNamesEqual.
                                if (nameChildElement.getAttribute("name").equals(flowName)) //$NON-NLS-1  
                                {
                                    NodeList properties = nameChildElement.getElementsByTagName("ConfigurableProperty");     
                                    for (int l = 0;l < properties.getLength(); l++)
                                    {
                                       if (properties.item(l) instanceof Element)
                                       {
                                                Element e = (Element)properties.item(l);
                                              String uri = e.getAttribute("uri");
                                                String flowUri = uri.substring(0, uri.lastIndexOf('#'));
          
                                                  // User-defined or promoted properties are dropped
                                                  // before any URI matching.
                                                  if (BAREditorConfigureUtil.isUserDefinedOrPromotedProperty(e, getBrokerArchive()))
                                                  {
                                                      continue;
                                                  }
                                                  
                                                  String propertyName = null;
                                                  if (flowUri.equals(propertyNameSought)) //$NON-NLS-1$
                                                  {
                                                      uri = uri.substring(uri.lastIndexOf('#') + 1);
                                                      int index = uri.lastIndexOf('.');
                                                      if (index >= 0)
                                                          propertyName = uri.substring(0, index);
                                                  }
                                                else
                                                    continue;
                                            
                                                    // As in the flow expansion, only the first property
                                                    // per node name is kept, but here the raw DOM
                                                    // element is added instead of a
                                                    // BrokerFlowNodeElement.
                                                    if ((propertyName == null) || entriesAdded.contains(propertyName))
                                                        continue;
                                                
                                                    if (!entriesAdded.contains(propertyName))
                                                        entriesAdded.add(propertyName);   
                                                    else
                                                        continue;
                                            
                                                    result.add(e);
                                            }
                                        } 
                                    }
                            } 
                                } // for
                     
    }
     
    /**
     * Turns a compiled, message or subflow entry into flow name nodes, one per distinct
     * flow#prefix key found in its matching CompiledMessageFlow.
     */
    private void createGenericEntryChildrenNodes(BrokerArchiveEntry entry, List result)
    {
            List entriesAdded = new ArrayList();
            BrokerArchiveEntry msgFlowEntry = (BrokerArchiveEntry)entry;
            String entryName = msgFlowEntry.getName();
            
            Object parent = null;
            Element oldElement = null;
            // Suffix appended to each CompiledMessageFlow name before comparing it with the entry
            // name: .cmf by default, switched to .msgflow or .subflow to match the entry's kind,
            // so for Main.msgflow the flow named Main matches.
            String addon = ".cmf"; //$NON-NLS-1$
            if (BAMessageFlowUtil.isCMF(entryName) || 
                BAMessageFlowUtil.isMsgFlowFile(entryName) ||
                BAMessageFlowUtil.isSubFlowFile(entryName))
            {        
                Document doc = msgFlowEntry.getArchive().getBrokerDocument(false);
                if (doc != null)
                    oldElement = doc.getDocumentElement();
                if (BAMessageFlowUtil.isMsgFlowFile(entryName))
                    addon = ".msgflow"; //$NON-NLS-1$
                if (BAMessageFlowUtil.isSubFlowFile(entryName))
                    addon = ".subflow"; //$NON-NLS-1$
            }

        // Entries of other kinds never load a document, so oldElement stays null and no children
        // are added; a root element not named Broker also yields none.
        if (oldElement != null && oldElement.getNodeName().equals("Broker")) //$NON-NLS-1$
        {
                Object nameChild = null;
                Element nameChildElement = null; // CompiledMessageFlow
                NodeList children = oldElement.getElementsByTagName("CompiledMessageFlow");                
                     for (int k = 0;k < children.getLength();k++)
                     {
                       if (children.item(k) instanceof Element)
                       {
                              nameChildElement = (Element)children.item(k);
                            String nodeName = nameChildElement.getAttribute("name"); //$NON-NLS-1$
                                if (BAMessageFlowUtil.isMsgFlowEntryNamesEqual(nodeName + addon, entryName)) 
                                {
                                    NodeList properties = nameChildElement.getElementsByTagName("ConfigurableProperty");
                                for (int l = 0;l < properties.getLength(); l++)
                                {
                                   if (properties.item(l) instanceof Element)
                                   {
                                        // Each URI is cut to its prefix before the last '#' and
                                        // keyed with the flow name: in flow Main, the URIs
                                        // Main#In.queue, Main#In.x and Sub#N.y give the keys
                                        // Main#Main and Main#Sub, so two children.
                                        String uri = ((Element)properties.item(l)).getAttribute("uri");
                                        uri = uri.substring(0, uri.lastIndexOf('#'));
                                        uri = nodeName + "#" + uri;
                                            if (entriesAdded.contains(uri))
                                                continue;
                                            
                                            if (uri != null)
                                        entriesAdded.add(uri);                                
                                    
                                        // For .msgflow and .subflow entries each child is built
                                        // from the entry itself rather than from the key; for .cmf
                                        // entries the key is passed with the archive to a
                                        // BrokerFlowNameString, whose expansion splits its flow
                                        // name at '#'.
                                        if ( BAMessageFlowUtil.isMsgFlowFile(entryName) ||
                                                BAMessageFlowUtil.isSubFlowFile(entryName))                               
                                        result.add(new BrokerMsgFlowNameString((BrokerArchiveDeployableMsgflowEntry)entry));
                                            else                                
                                        result.add(new BrokerFlowNameString(entry.getArchive(), uri));
                                        }
                                 }
                               }
                       }
                   }
            }
    } 
     
    /**
     * Application or library entries report children without being expanded, which also postpones
     * their service check until getChildren runs. Every other element is expanded in full, so side
     * effects of getChildren, such as the app/lib scan for an archive root, also happen here.
     */
    public boolean hasChildren(Object element) 
    {
        if (element instanceof BrokerArchiveAppLibDeployableEntry)
        {
            return true;
        }
        Object[] obj = getChildren(element);
        if (obj == null) 
            return false;
        return obj.length > 0;
    }
    
    /**
     * Returns the top-level elements, i.e. the children of the input. 
     * 
     * @param    parent  (Object) the tree input, usually a broker archive file.
     * @return           (Object[]) the children of the input.
     */
    public Object[] getElements(Object parent) 
    {
        // The tree's top level is the expansion of the input itself; for a BrokerArchiveFile that
        // means root entries and folder nodes.
        return getChildren(parent);
    }
    
    public void dispose() { }
    
    /**
     * Does not update the field; the archive must be supplied separately through setBrokerArchive.
     */
    public void inputChanged(Viewer part, Object oldInput, Object newInput) { }
    
    /**
     * 
     * @param   element (Object), the element whose parent is requested
     * @return          always null
     */
    public Object getParent(Object element) 
    {
        // No parent links are kept; elements only know their children.
        return null;
    }

    /**
     * Return the broker archive for this tree.
     *
     * @return the broker archive.
     */
    public BrokerArchiveFile getBrokerArchive() 
    {
        return brokerArchive;
    }

    /**
     * Set the broker archive for this tree.
     *
     * @param brokerArchiveFile archive to display in the tree.
     */
    public void setBrokerArchive(BrokerArchiveFile brokerArchiveFile) 
    {
        this.brokerArchive = brokerArchiveFile;
    }   
    
    // setup by getChildren
    boolean brokerEntryNotInAppOrLib = false;
    /**
     * First deployed workspace file found in an application or library project. It is set together
     * with the flag above while an archive root is expanded, and stays null until such a file is
     * found.
     */
    Object resourceFoundNotDeployedInAppLib = null;
    /**
     * Returns the recorded resource, or null if no archive root expansion has found one yet.
     */
    public Object foundResourceShouldDeployedInAppOrLib()
    {
        return resourceFoundNotDeployedInAppLib;
    }
    
    /**
     * Returns true as soon as one .subflow entry that is not a source resource has no
     * CompiledMessageFlow of the same name in the broker document. It returns false when no
     * archive is set or when every such entry matches.
     */
    public boolean needToRebuildBarForSubflowEditing()
    {
            if (brokerArchive == null)
                return false;
                
            Iterator iter = brokerArchive.barEntries().iterator();
            while (iter.hasNext())
            {
                String entryName = (String)iter.next();
                if (BAMessageFlowUtil.isSubFlowFile(entryName) && !brokerArchive.isSourceRes(entryName))
                {
                        // is subflow with default props
                        BrokerArchiveEntry entry = brokerArchive.getEntry(entryName);
                        if (!subflowHasBrokerXMLEntry(entry))
                            return true;
                }
            }
            return false;
    }
    
     /**
      * Reports whether the broker document holds a CompiledMessageFlow whose name plus .subflow
      * matches the entry name, for example Sub for Sub.subflow. A document with no root element
      * counts as a match, while no document at all or a root not named Broker counts as none.
      */
     private boolean subflowHasBrokerXMLEntry(BrokerArchiveEntry entry)
     {
            String entryName = entry.getName();
            // Reads the document of the entry's own archive, which can differ from the archive in
            // the field.
            Document doc = entry.getArchive().getBrokerDocument(false);
            Element oldElement = null;              
            if (doc != null)
            {
                oldElement = doc.getDocumentElement();
                if (oldElement == null)
                    return true;
            }
        
            if (oldElement != null && oldElement.getNodeName().equals("Broker")) //$NON-NLS-1$
            {
                NodeList children = oldElement.getElementsByTagName("CompiledMessageFlow");                
                for (int k = 0;k < children.getLength();k++)
                {
                        if (children.item(k) instanceof Element)
                        {
                                String nodeName = ((Element)children.item(k)).getAttribute("name");                         
                                
                                if (BAMessageFlowUtil.isMsgFlowEntryNamesEqual(nodeName + ".subflow", entryName)) 
                                   return true;
                        }
                }                   
             }
            return false;
     }
     
    
}
