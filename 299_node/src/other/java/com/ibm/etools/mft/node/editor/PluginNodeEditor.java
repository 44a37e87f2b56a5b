package com.ibm.etools.mft.node.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.flow.NamespaceURI;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Multi-page editor object for .plugin files
 * Callbacks to implement:
 * - init()        to load the node definition from the file
 * - createPages() to initialize the two pages
 * - doSave()      to perform the save of the model data
 * - doSaveAs()    to perform the save as
 * 
 */
public class PluginNodeEditor extends MultiPageEditorPart {
  /* =============================================================
   * Constant section
   * =============================================================
   */
  public static final String     copyright             = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  // Property qualifier for message lookups
  public static final String     PROPERTY_QUALIFIER = "PluginNodeEditor."; //$NON-NLS-1$

  /* =============================================================
   * Member section
   * =============================================================
   */
  // Pageone and two objects
  private PluginNodeEditorPageOne fPageOne;

  /**
   * Refreshed after Save As so the page shows the data for the new file.
   */
  private PluginNodeEditorPageTwo fPageTwo;

  /**
   * Stays null when the file is missing, unreadable or not a file input; createPages then adds no
   * pages.
   */
  private EditorNodeSpec          fData;

  // dirty flag
  private boolean                 fDirty;

  /*
   * Add an attribute to an editor group, basing the attribute type on the data type
   */
  private void createEditorAttribute(EAttribute eAttr, EditorGroupSpec eGroup, PropertyDescriptor propDesc) {
    // Attribute type 2 is used for enumerations and 1 for the listed primitive types; the Esql
    // date and time branches set only the built-in type and leave the attribute type as it was.
    AttributeSpec eAttrSpec = (AttributeSpec) eGroup.createSubElement();
    Object attrDefault = eAttr.getDefaultValue();

    eAttrSpec.setLabel(eAttr.getName());
    eAttrSpec.setSystemName(eAttr.getName());
    eAttrSpec.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor("full/obj16/property.gif")); //$NON-NLS-1$

    EClassifier attrClass = eAttr.getEType();
    // An enum is detected by its metaclass, but the other branches compare the classifier itself.
    if (attrClass.eClass() == MOF.ecorePackage.getEEnum()) {
      // Enumerations become a choice of the literal names
      eAttrSpec.setAttribType(2);
      Iterator iter = ((EEnum) eAttr.getEType()).getELiterals().iterator();
      Vector enumVal = new Vector();
      while (iter.hasNext()) {
        EEnumLiteral eLiteral = (EEnumLiteral) iter.next();
        enumVal.add(eLiteral.getName());
      }
      eAttrSpec.enumValues = enumVal;
      if (attrDefault != null) {
        // The enum default is stored as the literal's integer value, not its name, so for an enum
        // with literals A=0 and B=1 and default B the stored value is Integer 1.
        EEnumLiteral enumLiteral = (EEnumLiteral) attrDefault;
        Integer defaultVal = new Integer(enumLiteral.getValue());
        eAttrSpec.setAttribValue(defaultVal);
      }
    } else if (attrClass == MOF.ecorePackage.getEString()) {
      eAttrSpec.setAttribType(1);
      eAttrSpec.setBuiltInType(6);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.ecorePackage.getEBoolean()) {
      eAttrSpec.setAttribType(1);
      eAttrSpec.setBuiltInType(0);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.ecorePackage.getEInt()) {
      eAttrSpec.setAttribType(1);
      eAttrSpec.setBuiltInType(4);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.ecorePackage.getEFloat()) {
      eAttrSpec.setAttribType(1);
      eAttrSpec.setBuiltInType(3);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.ecorePackage.getELong()) {
      eAttrSpec.setAttribType(1);
      eAttrSpec.setBuiltInType(5);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.ecorePackage.getEDouble()) {
      eAttrSpec.setAttribType(1);
      eAttrSpec.setBuiltInType(2);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.eflowPackage.getEsqlDate()) {
      eAttrSpec.setBuiltInType(1);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.eflowPackage.getEsqlTime()) {
      eAttrSpec.setBuiltInType(7);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    } else if (attrClass == MOF.eflowPackage.getEsqlTimestamp()) {
      eAttrSpec.setBuiltInType(8);
      if (attrDefault != null) {
        eAttrSpec.setAttribValue(attrDefault);
      }
    }

    // A lower bound of 1 means the attribute is mandatory; 0 or any other bound leaves it
    // optional.
    eAttrSpec.setMandatory(eAttr.getLowerBound() == 1);

    // With no descriptor, hidden, read-only and configurable keep the spec defaults.
    if (propDesc != null) {
      eAttrSpec.setHidden(propDesc.isHidden());
      eAttrSpec.setReadOnly(propDesc.isReadOnly());
      eAttrSpec.setConfigurable(propDesc.isConfigurable());
      // eIsSet is checked so that only an explicitly set editor or compiler class is copied, not a
      // default.
      if (propDesc.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor())) {
        eAttrSpec.setEditorClass(propDesc.getPropertyEditor());
      }
      if (propDesc.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler())) {
        eAttrSpec.setCompilerClass(propDesc.getCompiler());
      }
    }
  }

  /* 
   * Create an empty EMF resource for the given path with an FCM Composite
   * as root object. The package prefix is the file name without extension.
   */
  Resource createEmptyResource(String filePath, String targetURI, ResourceSet resourceSet) {
    // Only registers a new in-memory resource in the set; nothing is written to disk here.
    Resource fcmResource = Resource.Factory.Registry.INSTANCE.getFactory(URI.createURI(filePath)).createResource(URI.createURI(filePath));
    resourceSet.getResources().add(fcmResource);

    // The path must contain both a '/' and a '.' after it; for "/P/foo.plugin" the name is "foo".
    String fcmName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")); //$NON-NLS-1$ //$NON-NLS-2$

    // Create the eflow composition object for the node definition
    Composition eflowComposition = MOF.eflowFactory.createComposition();
    
    // Create the root EPackage and set the eflow objects we need to
    EPackage rootPkg = MOF.ecoreFactory.createEPackage();
    rootPkg.setNsPrefix(fcmName);
    rootPkg.setNsURI(targetURI);
    fcmResource.getContents().add(rootPkg);
    FCMComposite fcmRoot = MOF.eflowFactory.createFCMComposite();
    // The composite is made a subtype of FCMBlock and gets an empty composition and property
    // organizer, the parts that loadEditorNodeSpec reads back.
    fcmRoot.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
    fcmRoot.setComposition(eflowComposition);
    rootPkg.getEClassifiers().add(fcmRoot);
    PropertyOrganizer fcmPropertyOrganizer = MOF.eflowFactory.createPropertyOrganizer();
    fcmRoot.setPropertyOrganizer(fcmPropertyOrganizer);
    
    return fcmResource;
  }

  /**
   * Creates the pages that the multi-page editor shows
   * Nothing is shown if no node definition was loaded.
   */
  public void createPages() {
    // If no node definition was loaded display nothing
    if (fData == null)
      return;
    // Add the first page
    PluginNodeEditorPageOne pageOne = new PluginNodeEditorPageOne(getContainer(), SWT.NONE, this, NodeToolingPlugin.getString(PROPERTY_QUALIFIER
      + "pageOne.title"), //$NON-NLS-1$
      NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.header"), NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.message")); //$NON-NLS-1$//$NON-NLS-2$
    fPageOne = pageOne;
    setPageText(addPage(pageOne), NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.title")); //$NON-NLS-1$

    // Add the second page
    PluginNodeEditorPageTwo pageTwo = new PluginNodeEditorPageTwo(getContainer(), SWT.NONE, this, NodeToolingPlugin.getString(PROPERTY_QUALIFIER
      + "pageTwo.title"), //$NON-NLS-1$
      null, null);

    fPageTwo = pageTwo;
    setPageText(addPage(pageTwo), NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageTwo.title")); //$NON-NLS-1$
  }

  public void doSave(final IProgressMonitor monitor) {
    // Only file-based input can be saved in place; any other input returns without saving or
    // offering Save As.
    if (!(getEditorInput() instanceof FileEditorInput))
      return;
    IFile saveToFile = ((FileEditorInput) getEditorInput()).getFile();
    // When the target file no longer exists, the save falls back to Save As.
    if (getEditorInput() != null && (saveToFile != null) && (((FileEditorInput) getEditorInput()).getFile()).exists()) {
      SaveAction action = new SaveAction(this);
      try {
        // The dirty flag is cleared only when the save completes; an interrupt leaves the editor
        // dirty and reports nothing.
        action.run(monitor);
        // clear dirty flag in editor
        fDirty = false;
        handlePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
      } catch (InterruptedException e) {
      } catch (InvocationTargetException e) {
        Throwable targetExc = e.getTargetException();
        IStatus targetStatus = null;
        String targetMessage = targetExc.getMessage();
        if (targetExc instanceof CoreException) {
          CoreException cExc = (CoreException) targetExc;
          targetStatus = cExc.getStatus();
          targetMessage = cExc.getStatus().getMessage();
        }
        Object[] detailStrings = new Object[] { saveToFile.getFullPath() };
        Object[] subStrings = new Object[] { targetExc.getClass().getName(), targetMessage };
        String errorTitle = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle.save", new Object[] { saveToFile.getFullPath() }); //$NON-NLS-1$
        UtilityPlugin.getInstance().postError(823, errorTitle, detailStrings, subStrings, targetExc, targetStatus);
      }
    } else {
      if (isSaveAsAllowed())
        doSaveAs();
    }
  }

  /**
   * Asks the user for a new file and saves the node definition there,
   * then switches the editor to the new file.
   */
  public void doSaveAs() {
    IFile newIFileName = getSaveAsFileName();
    // A cancelled dialog leaves the input, title and dirty state unchanged.
    if (newIFileName == null)
      return;

    SaveAsAction action = new SaveAsAction(this, newIFileName);

    // The action runs on the UI thread and cannot be cancelled.
    boolean cancelable = false;

    try {
      new ProgressMonitorDialog(getSite().getShell()).run(false, cancelable, action);
      // update editor with modified input
      setInput(new FileEditorInput(action.getFile()));
      handlePropertyChange(IEditorPart.PROP_INPUT);
      setPartName(newIFileName.getName());
      handlePropertyChange(IWorkbenchPart.PROP_TITLE);
      // clear dirty flag in editor
      fDirty = false;
      handlePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
      
      // Refresh the second page in the PLUGIN editor
      fPageTwo.refresh();
    } catch (InterruptedException e) {
    } catch (InvocationTargetException e) {
      Throwable targetExc = e.getTargetException();
      IStatus targetStatus = null;
      String targetMessage = targetExc.getMessage();
      if (targetExc instanceof CoreException) {
        CoreException cExc = (CoreException) targetExc;
        targetStatus = cExc.getStatus();
        targetMessage = cExc.getStatus().getMessage();
      }
      Object[] detailStrings = new Object[] { newIFileName.getFullPath() };
      Object[] subStrings = new Object[] { targetExc.getClass().getName(), targetMessage };
      String errorTitle = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle.save", new Object[] { newIFileName.getFullPath() }); //$NON-NLS-1$
      UtilityPlugin.getInstance().postError(823, errorTitle, detailStrings, subStrings, targetExc, targetStatus);
    }
  }

  /**
   * This method displays a save dialog and returns the chosen
   * workspace file, or null if the dialog was cancelled.
   */
  protected IFile getSaveAsFileName() {
    SaveAsDialog saveAsDialog = new SaveAsDialog(getSite().getShell());
    // Assumes the current input is an IFileEditorInput; any other input causes a
    // ClassCastException.
    saveAsDialog.setOriginalFile(((IFileEditorInput) getEditorInput()).getFile());
    saveAsDialog.open();
    IPath path = saveAsDialog.getResult();
    if (path == null) {
      return null;
    }
    return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
  }

  /**
   * Called by the pages after every edit; nothing clears the flag except a successful save.
   */
  public void editorContentsChanged() {
    fDirty = true;
    //Set the dirty flag on the outer editor
    handlePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
  }

  public EditorNodeSpec getEditorSpec() {
    return fData;
  }

  /**
   * Uses the name of the project holding the edited file, which requires a file input.
   */
  public String getPluginID() {
    IFile pluginFile = ((IFileEditorInput) getEditorInput()).getFile();
    IProject projectFile = pluginFile.getProject();
    // The plugin name is the same as the project file name
    return projectFile.getName();
  }

  public void gotoMarker(IMarker marker) {
    // Currently do nothing
  }

  /**
   * Loads the node definition from the edited file, if it exists.
   */
  public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    // super.init must run first, so the site and input are set before the part name is changed.
    super.init(site, input);
    if (input instanceof IFileEditorInput) {
      IFile pluginFile = ((IFileEditorInput) input).getFile();
      IPath pluginPath = pluginFile.getFullPath();
      //The last segment - extension is the label
      String nodeName = pluginPath.removeFileExtension().lastSegment();
      setPartName(pluginPath.lastSegment());
      // Open the file and find the plugin defining point
      if (pluginFile.exists()) {
        ResourceSet pluginResourceSet = null;
        Resource pluginResource = null;
        try {
          // Read the plugin file from the workspace and assign it to our resource variable
          pluginResourceSet = MOF.createResourceSet(pluginFile);
          pluginResource = readFile(pluginResourceSet, pluginFile);
          if (pluginResource != null)
            fData = loadEditorNodeSpec(pluginResource, nodeName);
        } finally {
          // The resources are unloaded from the set once fData is built, so the editor keeps only
          // the EditorNodeSpec copy.
          pluginResourceSet.getResources().clear();
        }
      }
    }
  }

  public boolean isDirty() {
    return fDirty;
  }

  public boolean isSaveAsAllowed() {
    //enable the save as for the Editor
    return true;
  }

  /**
   * Always returns a spec, and an empty one when the resource has no package or composite; input,
   * useDefaults and groups are set only when a property organizer exists.
   */
  private EditorNodeSpec loadEditorNodeSpec(Resource thisResource, String nodeName) {
    EditorNodeSpec editorNode = new EditorNodeSpec(null);
    FCMComposite nodeFCM = null;
    EPackage rootPkg = null;
    if (thisResource != null) {
      // Load the plugin from the selected resource and create our filter object
      rootPkg = MOF.getEPackage(thisResource);
      if (rootPkg != null) {
        nodeFCM = MOF.getFCMComposite(rootPkg);
        if (nodeFCM != null) {
          editorNode.setLabel(nodeName);
          editorNode.setImageDescriptor(MessageFlowAPIPlugin.getInstance().getImageDescriptor("full/obj16/msgnode.gif")); //$NON-NLS-1$

          //Part of the fcm node defintion is a PropertyOrganizer
          // which is responsible for group and attribute information
          PropertyOrganizer propOrg = nodeFCM.getPropertyOrganizer();
          EditorGroupSpec currentGroup = null;
          if (propOrg != null) {
            editorNode.setInputNode(MOF.isInputNode(nodeFCM));
            editorNode.setUseDefaults(nodeFCM.isUseDefaults());

            // Iterate the property descriptors
            PropertyDescriptor firstProp = propOrg.getPropertyDescriptor();
            // The descriptors form a linked chain through getPropertyDescriptor; a new group
            // starts each time the decoded group name differs from the previous one.
            while (firstProp != null) {
              // Fetch the attributes for this property organizer and walk the list of them
              EAttribute theAttr = firstProp.getDescribedAttribute();
              String attrName = theAttr.getName();
              // Decode the group name and see if it matches the current group
              String encodedGroup = firstProp.getGroupName();
              String groupName = MOF.decodeGroupID(encodedGroup);
              // Only consecutive descriptors share a group, so a group name that comes back later
              // creates a second group with the same label.
              if (currentGroup == null || (!currentGroup.getLabel(null).equals(groupName))) {
                currentGroup = (EditorGroupSpec) editorNode.createSubElement(1);
                currentGroup.setLabel(groupName);
                currentGroup.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor("full/obj16/propertiesgroup.gif")); //$NON-NLS-1$
              }
              // Create an editor attribute under this group and assign a type
              // based upon the type of the described attribute
              createEditorAttribute(theAttr, currentGroup, firstProp);
              firstProp = firstProp.getPropertyDescriptor();
            }
            // A node with no properties still gets one default group, so the editor always has a
            // group to add attributes to.
            if (currentGroup == null) {
              currentGroup = (EditorGroupSpec) editorNode.createSubElement(1);
              currentGroup.setLabel(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "basicGroup")); //$NON-NLS-1$
              currentGroup.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor("full/obj16/propertiesgroup.gif")); //$NON-NLS-1$
            }
          }

          Composition nodeComposition = nodeFCM.getComposition();
          if (nodeComposition != null) {
            Iterator nodeI = nodeComposition.getNodes().iterator();
            while (nodeI.hasNext()) {
              Object thisNode = nodeI.next();
              // Sources in the composition are the node's input terminals and sinks its output
              // terminals; other nodes are ignored.
              if (thisNode instanceof FCMSource)
                editorNode.addInTerminal(FCBUtils.decodeInTerminalID(MOF.getID((EObject)thisNode)));
              else if (thisNode instanceof FCMSink)
                editorNode.addOutTerminal(FCBUtils.decodeOutTerminalID(MOF.getID((EObject)thisNode)));
            }
          }
        }
      }
    }
    return editorNode;
  }

  private Resource readFile(ResourceSet resourceSet, IFile thisFile) {
    InputStream stream = null;
    Resource nodeResource = null;
    String resPath = thisFile.getFullPath().toString();
    String targetNS = NamespaceURI.getURIForPath(resPath);
    try {
      // Pull the bytes from the file
      stream = thisFile.getContents();
      // An empty file is treated as a new node definition: the resource is built in memory rather
      // than parsed, because parsing an empty file would fail.
      if (stream.available() == 0) {
        // Empty file: start from a fresh resource
        nodeResource = createEmptyResource(resPath, targetNS, resourceSet);
      } else {
        // Create a resource from it
          try {
            // Loads through the platform URI so that the resource set resolves the workspace path
            // itself; the stream above is used only to test for emptiness.
            URI uri = URI.createURI("platform:/resource" + resPath); //$NON-NLS-1$
            nodeResource = resourceSet.getResource(uri, true);
          } catch (Exception e) {
            String errorTitle = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle.load", new Object[] { thisFile.getFullPath() }); //$NON-NLS-1$
            String targetMessage = e.getMessage();
            Object[] detailStrings = new Object[] { thisFile.getFullPath() };
            Object[] subStrings = new Object[] { e.getClass().getName(), targetMessage };
            UtilityPlugin.getInstance().postError(826, errorTitle, detailStrings, subStrings, e);
            
            nodeResource = null;
          }
      }
    } catch (CoreException e) {
      String errorTitle = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle.load", new Object[] { thisFile.getFullPath() }); //$NON-NLS-1$
      IStatus status = e.getStatus();
      int errCode = status.getCode();
      // Codes 271 and 274 get their own messages, for an unreadable local file and for a resource
      // out of sync with the file system; any other code is reported generically.
      if (errCode == 271) {
        // Local file could not be read
        Object[] detailString = new Object[] { thisFile.getFullPath() };
        UtilityPlugin.getInstance().postError(824, errorTitle, detailString, null, e, status);
      } else if (errCode == 274) {
        // Resource is out of sync with the file system
        String messageString = NodeToolingPlugin.getString("PluginNodeEditor.errorMessage.load"); //$NON-NLS-1$
        Object[] detailString = new Object[] { thisFile.getFullPath(), messageString };
        UtilityPlugin.getInstance().postError(816, errorTitle, detailString, null, e, status);
      } else {
        String targetMessage = status.getMessage();
        Object[] detailStrings = new Object[] { thisFile.getFullPath() };
        Object[] subStrings = new Object[] { e.getClass().getName(), targetMessage };
        UtilityPlugin.getInstance().postError(825, errorTitle, detailStrings, subStrings, e, status);
      }
      nodeResource = null;
    } catch (IOException e) {
      String errorTitle = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle.load", new Object[] { thisFile.getFullPath() }); //$NON-NLS-1$
      String targetMessage = e.getMessage();
      Object[] detailStrings = new Object[] { thisFile.getFullPath() };
      Object[] subStrings = new Object[] { e.getClass().getName(), targetMessage };
      UtilityPlugin.getInstance().postError(825, errorTitle, detailStrings, subStrings, e);
      nodeResource = null;
    } finally {
      // A failure to close is reported but does not discard a resource that has already loaded.
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ex) {
          String errorTitle = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle.load", new Object[] { thisFile.getFullPath() }); //$NON-NLS-1$
          String targetMessage = ex.getMessage();
          Object[] detailStrings = new Object[] { thisFile.getFullPath() };
          Object[] subStrings = new Object[] { ex.getClass().getName(), targetMessage };
          UtilityPlugin.getInstance().postError(825, errorTitle, detailStrings, subStrings, ex);
        }
      }
    }
    return nodeResource;
  }

  public void setFocus() {
  }
}
