/*
 * Upgrades an application model file (.appmdl) and, when present, its diagram file from model
 * version 1 to 2 by editing their XML through DOM. migrate asks the user first. internalMigrate
 * then backs both files up and rewrites the model so each mainEntryPoint child of a source
 * container becomes a callableblocks element. While doing so it records in xPathMappings how each
 * old EMF fragment path maps to its new one. The relationship pass and the diagram pass then use
 * that map to retarget references. isIncompatibleModelException lets callers recognise the load
 * failure that ApplicationDiagramHandler raises for old diagrams.
 */
package com.ibm.etools.systems.application.visual.editor.resources;

import com.ibm.etools.systems.app.model.resources.IncompatibleModelFormatException;
import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.IndicatorException;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ApplicationDiagramMigration {
		
	public static final String copyright = "(c) Copyright IBM Corporation 2008."; //$NON-NLS-1$
	
	private static final String ARTIFACTS_ELEM = "artifacts";
	private static final String MAIN_ENTRY_POINT_ELEM = "mainEntryPoint";
	private static final String CALLABLE_BLOCKS_ELEM =  "callableblocks";
	private static final String RELATIONSHIP_ELEM = "relationships";
	private static final String NAME_ATTR = "name";
	private static final String TYPE_ATTR = "type";
	private static final String SUBTYPE_ATTR = "subtype";
	private static final String STARTPOS_ATTR = "startPosition";
	private static final String ENDPOS_ATTR = "endPosition";
	private static final String XSITYPE_ATTR = "xsi:type";
	private static final String SOURCE_ATTR =  "source";
	private static final String TARGET_ATTR = "target";
	private static final String MODEL_VERSION_ATTR = "modelVersion";
	private static final String SRC_CONTAINER_XSITYPE_ATTR_VALUE = "SourceModel:SourceContainer";
	
	private static final String SUBTYPE_ATTR_VALUE_RPG = "RPG";
	private static final String XSITYPE_RPG = "iSeriesSourceModel:RPGMainEntryPoint";	
	private static final String SUBTYPE_ATTR_VALUE_COBOL = "COBOL";
	private static final String XSITYPE_COBOL = "iSeriesSourceModel:COBOLMainEntryPoint";
	private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
		
	private static final String MODEL_VERSION = "2.0";
	private static final String ELEMENT_ELEM = "element";
	private static final String XMI_NS = "http://www.omg.org/XMI"; //$NON-NLS-1$
	private static final String MAINENTRYPOINT_XMITYPE_ATTR_VALUE = "SourceModel:MainEntryPoint";
	private static final String ISERIES_SRC_MODEL_NS_ATTR = "xmlns:iSeriesSourceModel";
	private static final String ISERIES_SRC_MODEL_XMLNS_VALUE = "http://www.ibm.com/etools/iseries/app/model/SourceModel";
	
	private static final String BACKUP_EXTENSION = "backup";
	
	/**
	 * Diagram file the editor opened; the model path is derived from it by replacing its extension
	 * with appmdl.
	 */
	private IFile inputIFile;
	
	/**
	 * When false, only the model is backed up and migrated, and the diagram file is not read or
	 * written.
	 */
	private boolean diagramAvailable;
	
	private HashMap<String,String> xPathMappings = new HashMap<String,String>(100);
	
	public ApplicationDiagramMigration(IFile inputIFile, boolean diagramAvailable)
	{
		this.inputIFile = inputIFile;		
		this.diagramAvailable = diagramAvailable;		
	}
	
	/**
	 * Returns true when the user accepted and migration ran, even if internalMigrate logged an
	 * error. Returns false when the .appmdl file is missing, when the user declines, or when the
	 * question dialog throws IndicatorException; the editor is closed in the first two cases. Must
	 * run on the UI thread, since the dialogs use the current Display's active shell.
	 */
	public boolean migrate(IEditorPart editor)
	{
		//Check appmdl file
		IPath modelFilePath = inputIFile.getFullPath().removeFileExtension().addFileExtension("appmdl");
		IFile modelIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(modelFilePath);								
		String msgText = null;
		String msgDetails = null;
		// A diagram without its model cannot be migrated, so the error is shown and the editor
		// closed without asking anything.
		if(!modelIFile.exists())
		{
			msgText = NLS.bind(SystemGraphicalEditorMessages.DIAGRAM_MODEL_FILE_MISS, modelIFile.getRawLocation());
			msgDetails = NLS.bind(SystemGraphicalEditorMessages.DIAGRAM_MODEL_FILE_MISS_DETAILS, modelIFile.getRawLocation());
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor","SNAVD1002", IStatus.ERROR, 
					                                     msgText, msgDetails);
			SystemMessageDialog dialog = new SystemMessageDialog(Display.getCurrent().getActiveShell(), msg);
			dialog.open();
			//Close the editor
			this.closeEditor(editor);			
			return false;
		}
		else
		{
			msgText = SystemGraphicalEditorMessages.MODEL_MIGRATION;
			msgDetails =  SystemGraphicalEditorMessages.MODEL_MIGRATION_DETAILS;
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor","SNAVM2001", IStatus.INFO, 
                    msgText, msgDetails);
			// The 'Q' indicator makes this a question message, answered through openQuestion
			// below.
			msg.setIndicator('Q');////$NON-NLS-1$
			SystemMessageDialog dialog = new SystemMessageDialog(Display.getCurrent().getActiveShell(), msg);
			dialog.setButtonIndex(1);
			try 
			{
				if(dialog.openQuestion())
				{
					internalMigrate();				
				}
				else
				{
					//Close the editor
					this.closeEditor(editor);			
					return false;
				}
			} 
			catch (IndicatorException e) 
			{							
				return false;
			}						
		}
		return true;
	}
	
	/**
	 * Backs up first, then migrates and saves the model before touching the diagram. The diagram
	 * pass needs the xPathMappings filled by the model pass and looks up new types in the migrated
	 * model DOM. Any exception is logged and the remaining steps are skipped, so the model may
	 * already be rewritten while the diagram is not.
	 */
	private void internalMigrate()
	{
		backupFiles();
		IPath modelFilePath = inputIFile.getFullPath().removeFileExtension().addFileExtension("appmdl");
		IFile modelIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(modelFilePath);
		File modelFile = modelIFile.getLocation().toFile();
		DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the getNamedItemNS and getAttributeNodeNS lookups of
		// xsi:type and xmi:type.
		factory.setNamespaceAware(true);
		DocumentBuilder builder;
		try 
		{
			// Model and diagram files never need a DOCTYPE; refuse external entities
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			builder = factory.newDocumentBuilder();					
			Document model = builder.parse(modelFile);
			this.migrateModelV1toV2(modelFile, model);			
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(modelFile));
			transformer.transform(new DOMSource(model), new StreamResult(out));			
			out.close();
			
			if(diagramAvailable)
			{
				File diagramFile = inputIFile.getLocation().toFile();							
				Document diagram = builder.parse(diagramFile);
				this.migrateDiagramV1toV2(diagram, model.getDocumentElement());
				out = new BufferedOutputStream(new FileOutputStream(diagramFile));
				transformer.transform(new DOMSource(diagram), new StreamResult(out));
				out.close();
				// The files were written through java.io, so the workspace resources are refreshed
				// to pick up the new contents.
				inputIFile.refreshLocal(IResource.DEPTH_ZERO, null);
			}			
			modelIFile.refreshLocal(IResource.DEPTH_ZERO, null);
		} 
		catch (Exception e) 
		{
			AppDiagramActivator.logError("Error migrating application diagram: " + inputIFile.getFullPath(), e);
		}		
	}
	
	/**
	 * Copies the model, and the diagram when available, to sibling files carrying a backup
	 * extension, e.g. the model to <name>.appmdl.backup. If either target already exists, both
	 * move on to the next suffix together, so a model backup and its diagram backup share a
	 * suffix. A copy failure is logged and migration then continues without backups.
	 */
	private void backupFiles()
	{
		IPath modelFilePath = inputIFile.getFullPath().removeFileExtension().addFileExtension("appmdl");
		IFile modelIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(modelFilePath);
		IPath modelTargetPath = modelFilePath.addFileExtension(BACKUP_EXTENSION);
		IFile modelTargetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(modelTargetPath);
		
		IPath diagramTargetPath = null;
		IFile diagramTargetFile = null;
		if(diagramAvailable)
		{
			diagramTargetPath = inputIFile.getFullPath().addFileExtension(BACKUP_EXTENSION);
			diagramTargetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(diagramTargetPath);
		}
		// Candidates are the plain name, then (1) through (19). Worked case: if .backup and
		// .backup(1) exist, iteration 1 switches to (1), iteration 2 finds it taken and switches
		// to (2), and iteration 3 finds (2) free and breaks.
		for(int i=1;i<20; i++)
		{
			if(modelTargetFile.exists() || ((diagramTargetFile != null) && diagramTargetFile.exists()))
			{
				modelTargetPath = modelFilePath.addFileExtension(BACKUP_EXTENSION + "("+i+")");
				modelTargetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(modelTargetPath);
				if(diagramTargetPath != null)
				{
					diagramTargetPath = inputIFile.getFullPath().addFileExtension(BACKUP_EXTENSION + "("+i+")");
					diagramTargetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(diagramTargetPath);
				}
			}
			else
			{
				break;
			}
		}
		try 
		{
			modelIFile.copy(modelTargetPath, false, null);
			if(diagramAvailable)
			{
				inputIFile.copy(diagramTargetPath, false, null);				
			}
		} 
		catch (CoreException e) 
		{
			AppDiagramActivator.logError("Error backing up files before migration: " + inputIFile.getFullPath(), e);
		}				
	}
	
	/**
	 * Walks the top-level artifacts elements and numbers them from zero, as EMF fragment indices
	 * do. Artifacts that are not source containers are counted too, so the indices stay aligned.
	 * Inside a source container, callableblocks and mainEntryPoint children share one counter. The
	 * root must carry a modelVersion attribute, which is set to 2.0. Spaces in the file name are
	 * written as %20 so the keys can match diagram href values, which use URI form.
	 */
	private void migrateModelV1toV2(File modelFile, Document model)
	{
		 String filename = modelFile.getName().replace(" ", "%20"); //$NON-NLS-1$ //$NON-NLS-2$
		 Node node = model.getDocumentElement().getAttributes().getNamedItem(MODEL_VERSION_ATTR);
		/* UpdateModelVersion for ApplicationModel*/
		 node.setNodeValue(MODEL_VERSION);		 
		 node = model.getDocumentElement().getFirstChild();		 
		 int artifactCount = -1;
		 boolean xmlns_check = false;
		 while(node != null)
		 {
			if((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals(ARTIFACTS_ELEM)))
			{				  					
				  artifactCount++;
				  Node attrib = node.getAttributes().getNamedItemNS(XSI_NS, TYPE_ATTR);
				  if((attrib != null) && attrib.getNodeValue().equals(SRC_CONTAINER_XSITYPE_ATTR_VALUE))
				  {
					  Node srcContainerChild = node.getFirstChild();   
					  int callableBlockCount = -1;
					  boolean foundMain = false;
					  while(srcContainerChild != null)
					  {
						  if((srcContainerChild.getNodeType() == Node.ELEMENT_NODE))
						  {							  
							  if(srcContainerChild.getNodeName().equals(CALLABLE_BLOCKS_ELEM))							  
							  {
								  callableBlockCount++;
								  // Blocks before the main entry point keep their index. Those
								  // after it move up by one, because the main entry point now
								  // takes a callableblocks slot, so only they need a mapping.
								  if(foundMain)
								  {
									  addXPathMapping(filename, artifactCount, callableBlockCount, false);								  
								  }
							  }
							  else if(srcContainerChild.getNodeName().equals(MAIN_ENTRY_POINT_ELEM))
							  {								  
								  foundMain = true;
								  callableBlockCount++;
								  // The iSeriesSourceModel prefix is declared on the root at most
								  // once, and only if a main entry point exists, because the new
								  // xsi:type values use that prefix.
								  if(!xmlns_check)
								  {
									  xmlns_check = true;
									  if((model.getDocumentElement().getAttributes().getNamedItem(ISERIES_SRC_MODEL_NS_ATTR)) == null)
									  {
										  model.getDocumentElement().setAttribute(ISERIES_SRC_MODEL_NS_ATTR, ISERIES_SRC_MODEL_XMLNS_VALUE);
									  }
								  }
								  // we have a main entry point. We have to migrate into a call-able block.
								  addXPathMapping(filename, artifactCount, callableBlockCount, true);
								  Element newNode = model.createElement(CALLABLE_BLOCKS_ELEM);
								  // An RPG or COBOL subtype picks the concrete xsi:type; any other
								  // value leaves the new element without one.
								  attrib = node.getAttributes().getNamedItem(SUBTYPE_ATTR);								  
								  if(attrib.getNodeValue().equals(SUBTYPE_ATTR_VALUE_RPG))
								  {									  
									  newNode.setAttributeNS(XSI_NS, XSITYPE_ATTR, XSITYPE_RPG);
								  }
								  else if(attrib.getNodeValue().equals(SUBTYPE_ATTR_VALUE_COBOL))
								  {
									  newNode.setAttributeNS(XSI_NS, XSITYPE_ATTR, XSITYPE_COBOL);
								  }
								  
								  //Copy the attributes
								  NamedNodeMap attributes = srcContainerChild.getAttributes();
								  newNode.setAttribute(NAME_ATTR, attributes.getNamedItem(NAME_ATTR).getNodeValue());
								  newNode.setAttribute(TYPE_ATTR, attributes.getNamedItem(TYPE_ATTR).getNodeValue());
								  newNode.setAttribute(SUBTYPE_ATTR, attributes.getNamedItem(SUBTYPE_ATTR).getNodeValue());
								  newNode.setAttribute(STARTPOS_ATTR, attributes.getNamedItem(STARTPOS_ATTR).getNodeValue());
								  newNode.setAttribute(ENDPOS_ATTR, attributes.getNamedItem(ENDPOS_ATTR).getNodeValue());
								  
								  //Swap the nodes
								  srcContainerChild.getParentNode().replaceChild(newNode, srcContainerChild);
								  // Continue from the node now in the tree; the replaced one has no siblings any more
								  srcContainerChild = newNode;
							  }	
						  }
						  srcContainerChild = srcContainerChild.getNextSibling();
					  } //end-while srcContainerChild
				 } //end-if xsi:type exists
			} //end-if artifacts
			node = node.getNextSibling();
		 } //end-while model's next child	

		 
		 /*Update the relationships*/
		 node = model.getDocumentElement().getFirstChild();
		 // Second pass: relationships are top-level siblings of the artifacts, and their source
		 // and target references are rewritten only after every mapping exists.
		 while(node != null)
		 {
		   if((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals(RELATIONSHIP_ELEM)))
	       {
			  updateNodeAttributeIfRequired(node, SOURCE_ATTR, filename);			  
			  updateNodeAttributeIfRequired(node, TARGET_ATTR, filename);		  
		    } //end-if relationships
		    node = node.getNextSibling();
		 } //end-while model's next child			 
	}
	
	private void updateNodeAttributeIfRequired(Node node, String attributeName, String filename)
	{
		Node attrib = node.getAttributes().getNamedItem(attributeName);
		if(attrib != null)
		{
			String sourcePath = attrib.getNodeValue();						
			sourcePath = filename + '#' + sourcePath;
			String targetPath = xPathMappings.get(sourcePath);
			if(targetPath != null)
			{
				//Remove the filename
				attrib.setNodeValue(targetPath.substring(filename.length()+1));
			}
		}		
	}
	
	/**
	 * Starts visit from each element child of the diagram root; visit does the recursion.
	 */
	private void migrateDiagramV1toV2(Document diagram, Element model)
	{		  
		//Get the diagram element			
		Node node = diagram.getDocumentElement().getFirstChild();
		while(node != null)
		{
			if(node.getNodeType() == Node.ELEMENT_NODE)
			{
				this.visit((Element)node, model);
			}
			node = node.getNextSibling();
		}										
	}	
	
	/**
	 * Depth-first walk over the diagram. For an 'element' node whose xmi:type is
	 * SourceModel:MainEntryPoint and whose href has a mapping, it rewrites the href to the
	 * callable block path and declares the iSeriesSourceModel prefix on the diagram root. It then
	 * sets xmi:type from the xsi:type of the matching element in the migrated model, found by
	 * XPath. Children are visited afterwards in every case.
	 */
	private void visit(Element node, Element model)
	{
	  if(node.getNodeName().equals(ELEMENT_ELEM))
	  {	  	  
		  //Check if this is Main Entry Point
		  Node xmitype = node.getAttributeNodeNS(XMI_NS, "type");  
		  if(xmitype != null && xmitype.getNodeValue().equals(MAINENTRYPOINT_XMITYPE_ATTR_VALUE))
		  {
			  //Migrate
			  Attr href = node.getAttributeNode("href");
			  if(href != null)
			  {
				  String mappedValue = xPathMappings.get(href.getNodeValue());
				  if(mappedValue != null)
				  {
					  // Add the namespace if required to the declaration
					  if ((node.getOwnerDocument().getDocumentElement().getAttributes().getNamedItem(
								ISERIES_SRC_MODEL_NS_ATTR)) == null) {
							node.getOwnerDocument().getDocumentElement().setAttribute(
									ISERIES_SRC_MODEL_NS_ATTR,
									ISERIES_SRC_MODEL_XMLNS_VALUE);
						}
					  href.setNodeValue(mappedValue);					  
					  //Convert to XPath format
					  XPath xpath = XPathFactory.newInstance().newXPath();
					  try 
					  {
						// Evaluated relative to the model root element, which is why the converted
						// path begins with './artifacts'.
						Node mainInModel = (Node)xpath.evaluate(covertToXPath(mappedValue), model, XPathConstants.NODE);
						if(mainInModel != null)
						{
							Node type =  mainInModel.getAttributes().getNamedItemNS(XSI_NS, TYPE_ATTR);
							if(type != null)
							{
								xmitype.setNodeValue(type.getNodeValue().replaceFirst("xsi", "xmi"));
							}
						}
					  } 
					  catch (XPathExpressionException e) 
					  {
						AppDiagramActivator.logError("XPath error for diagram file: " + inputIFile.getFullPath(), e);
					  }					 
				  }
			  }
		  }		  
	  }
	  NodeList children = node.getChildNodes();
      if(children == null) return;        
      for(int i = 0; i < children.getLength(); i++)
      {
        Node current = children.item(i);                
        if(current.getNodeType() == Node.ELEMENT_NODE)       
        	visit((Element) current, model);        
      }		
	}
	
	private String covertToXPath(String mappedValue)
	{
		StringBuffer buffer = new StringBuffer(mappedValue);
		int insertPos = buffer.indexOf("#//"); //$NON-NLS-1$
		buffer.delete(0, insertPos+2);
		buffer.setCharAt(0, '.');
		buffer.setCharAt(1, '/');
		buffer.setCharAt(11, '[');
		insertPos = buffer.lastIndexOf("/"); //$NON-NLS-1$
		buffer.insert(insertPos, ']');
		int index = Integer.parseInt(buffer.substring(12, insertPos));
		index++;
		buffer.delete(12, insertPos);
		buffer.insert(12, index);
		insertPos = buffer.lastIndexOf("/"); //$NON-NLS-1$
		buffer.deleteCharAt(insertPos+1);
		buffer.setCharAt(insertPos+15, '[');
		index = Integer.parseInt(buffer.substring(insertPos+16));
		index++;
		buffer.delete(insertPos+16, buffer.length());
		buffer.append(index);
		buffer.append(']');
		return buffer.toString();
	}
	
	private void addXPathMapping(String filename, int artifactCount, int callableBlockCount, boolean mainEntryPoint)
	{
		StringBuffer oldXPath = new StringBuffer(filename);
		oldXPath.append("#//@artifacts."); //$NON-NLS-1$
		oldXPath.append(artifactCount);
		oldXPath.append("/"); //$NON-NLS-1$
		StringBuffer newXPath = new StringBuffer(oldXPath);
		newXPath.append("@callableblocks."); //$NON-NLS-1$
		newXPath.append(callableBlockCount);
		if(mainEntryPoint)
		{
			oldXPath.append("@mainEntryPoint"); //$NON-NLS-1$
		}
		else
		{
			oldXPath.append("@callableblocks."); //$NON-NLS-1$
			oldXPath.append(callableBlockCount-1);
		}
		xPathMappings.put(oldXPath.toString(), newXPath.toString());
	}
	
	/**
	 * Unwraps a CoreException's status exception, then follows getCause down to the innermost
	 * throwable. Returns true only if that innermost throwable is an
	 * IncompatibleModelFormatException, as ApplicationDiagramHandler throws while loading. A null
	 * argument yields false.
	 */
	public static boolean isIncompatibleModelException(Throwable e)
	{
		if(e instanceof CoreException)
		{
			IStatus status = ((CoreException)e).getStatus();
			if(status != null)
			{
			   e = status.getException();
			}
		}
		
		while(e != null && e.getCause() != null)
			e = e.getCause();
		
		if(e != null && e instanceof IncompatibleModelFormatException)
		{
			return true;
		}		
		return false;
	}
	
	/**
	 * The close is queued with asyncExec, so it runs on the UI thread later, after migrate has
	 * returned. The false argument closes without asking to save. A current Display is required,
	 * so this must be called on the UI thread.
	 */
	private void closeEditor(final IEditorPart editor)
	{
		Display display = Display.getCurrent();
		display.asyncExec(new Runnable(){

			public void run() {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				page.closeEditor(editor, false);				
			}
			
		});
	}	
}
