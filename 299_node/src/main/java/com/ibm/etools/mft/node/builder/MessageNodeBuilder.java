package com.ibm.etools.mft.node.builder;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.refactor.MessageNodeRefactor;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class MessageNodeBuilder extends IncrementalProjectBuilder {

  public static final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved."; //$NON-NLS-1$

  /**
   * Identifier for this project builder.
   */
  public static final String BUILDER_ID = "com.ibm.etools.mft.node.msgnodebuilder"; //$NON-NLS-1$

  /**
   * Property qualifier for node builder messages.
   */
  public static final String PROPERTY_QUALIFIER = "PluginNodeBuilder."; //$NON-NLS-1$

  /**
   * A list of the other plugins that we use.
   * Each entry holds the plugin id, its minimum
   * version and the version match rule.
   */
  private static final String[][] REQUIRED_IMPORTS = { { "com.ibm.etools.mft.api", "6.0.0", "greaterOrEqual" } }; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * The sub-directory within the plugin
   * folder where the outline icons go.
   */
  private static final String ICONTYPE_OUTLINE = "clcl16"; //$NON-NLS-1$

  /**
   * The sub-directory within the plugin
   * folder where the palette icons go.
   */
  private static final String ICONTYPE_PALETTE = "obj16"; //$NON-NLS-1$

  /**
   * The sub-directory within the plugin
   * folder where the editor icons go.
   */
  private static final String ICONTYPE_EDITOR = "obj30"; //$NON-NLS-1$

  /**
   * Files that are not added to the
   * plugin's pluginspace.
   */
  private static final Set EXCLUDED_PLUGINSPACE_FILES;

  /**
   * Folders that are not added to the
   * plugin's pluginspace.
   */
  private static final Set EXCLUDED_PLUGINSPACE_FOLDERS;

  /**
   * Constant to indicate that there
   * are no operations to perform on a project
   * resource change.
   */
  private static final int OPS_NONE = 0x0;

  /**
   * Constant to indicate that the
   * palette needs to be regenerated
   * on a project resource change.
   */
  private static final int OPS_PALETTE_REGEN = 0x1;

  /**
   * Constant to indicate that the
   * palette properties need to be
   * regenerated on a project resource
   * change.
   */
  private static final int OPS_PALETTE_PROPS_REGEN = 0x2;

  /**
   * Constant to indicate that the
   * help file needs to be regenerated
   * on a project resource change.
   */
  private static final int OPS_HELP_REGEN = 0x4;

  /**
   * Constant to indicate that the
   * plugin manifest needs to be
   * regenerated on a project resource
   * change.
   */
  private static final int OPS_MANIFEST_REGEN = 0x8;

  /**
   * Constant to indicate that a
   * full build is needed on a project
   * resource change.
   */
  private static final int OPS_FULL_BUILD = 0x10;

  static {
    // Generated and build files are kept out of the pluginspace directory list, compared in lower
    // case at the project root only.
    EXCLUDED_PLUGINSPACE_FILES = new HashSet();
    EXCLUDED_PLUGINSPACE_FILES.add("plugin.xml"); //$NON-NLS-1$
    EXCLUDED_PLUGINSPACE_FILES.add("plugin.properties"); //$NON-NLS-1$
    EXCLUDED_PLUGINSPACE_FILES.add("palette.xmi"); //$NON-NLS-1$
    EXCLUDED_PLUGINSPACE_FILES.add("palette.properties"); //$NON-NLS-1$
    EXCLUDED_PLUGINSPACE_FILES.add("build.properties"); //$NON-NLS-1$
    EXCLUDED_PLUGINSPACE_FILES.add("helpcontexts.xml"); //$NON-NLS-1$

    // These names are excluded only as top-level project folders.
    EXCLUDED_PLUGINSPACE_FOLDERS = new HashSet();
    EXCLUDED_PLUGINSPACE_FOLDERS.add("src"); //$NON-NLS-1$
    EXCLUDED_PLUGINSPACE_FOLDERS.add("bin"); //$NON-NLS-1$
    EXCLUDED_PLUGINSPACE_FOLDERS.add("icons"); //$NON-NLS-1$
  }

  /**
   * The resource set for the message node.
   */
  private ResourceSet resourceSet;

  /**
   * A list of the paths to the flows
   * in this project.
   */
  private IPath[] flowPaths;

  /**
   * A constructor.
   */
  public MessageNodeBuilder() {
    super();
  }

  /**
   * Build the project for the first time
   * if a full build was requested. Otherwise
   * build the project incrementally using the
   * deltas since the last build.
   */
  protected IProject[] build(int kind, Map args,
      IProgressMonitor monitor) throws CoreException {
    // A fresh resource set is created for each build and emptied in the finally block, so models
    // loaded in one build are not reused in the next.
    resourceSet = MOF.createResourceSet(getProject());
    try {
      switch (kind) {
        case FULL_BUILD:
          fullBuild(monitor);
          break;
        case AUTO_BUILD:
        case INCREMENTAL_BUILD:
          incrementalBuild(monitor);
          break;
      }
      // Validation runs after every kind of build, using the models loaded into the resource set
      // during that build.
      MessageNodeValidator v = new MessageNodeValidator(
          getProject());
      v.validate(resourceSet);
    } finally {
      resourceSet.getResources().clear();
      resourceSet = null;
    }
    // Returning no projects means the builder asks for no deltas of other projects.
    return new IProject[0];
  }

  /**
   * Generate the icons for each of the
   * message nodes in this project.
   */
  private void buildAllIcons(IProgressMonitor monitor) {
    IFolder iconsFolder = getFolder(getFolder(getProject(),
        "icons", monitor), "full", monitor); //$NON-NLS-1$ //$NON-NLS-2$
    IFolder clclFolder = getFolder(iconsFolder, ICONTYPE_OUTLINE,
        monitor);
    IFolder objFolder = getFolder(iconsFolder,
        ICONTYPE_PALETTE, monitor);
    IFolder objLargeFolder = getFolder(iconsFolder,
        ICONTYPE_EDITOR, monitor);

    for (int i = 0; i < flowPaths.length; i++) {
      // The returned extension is discarded.
      flowPaths[i].getFileExtension();
      writeIcon(clclFolder, ICONTYPE_OUTLINE, flowPaths[i],
          monitor);
      writeIcon(objFolder, ICONTYPE_PALETTE, flowPaths[i],
          monitor);
      writeIcon(objLargeFolder, ICONTYPE_EDITOR,
          flowPaths[i], monitor);
    }
  }

  /**
   * Refactor the internals of each message node.
   */
  private void buildAllNodeInternals(IProgressMonitor monitor) {
    for (int i = 0; i < flowPaths.length; i++) {
      processNodeInternals(flowPaths[i], monitor);
    }
  }

  /**
   * Generate the property files for
   * all of the message nodes in this
   * project.
   */
  private void buildAllNodeProperties(IProgressMonitor monitor) {
    for (int i = 0; i < flowPaths.length; i++) {
      buildNodeProperties(flowPaths[i], true, monitor);
    }
  }

  /**
   * Generate the help.
   * @param oldPath The path to the message node that is being renamed.
   * @param newPath The path to the message node that is being added.
   * @param force This indicates whether the generation is forced or not.
   */
  private void buildHelp(IPath oldPath, IPath newPath,
      boolean force, IProgressMonitor monitor) {

    // Check to see if the help contexts file exists.
    IFile contextsFile = getProject()
        .getFile(new Path("HelpContexts.xml")); //$NON-NLS-1$
    HashMap contextDisplayNames = new HashMap();

    if (!contextsFile.exists()) {
      // Create the HelpContexts.xml file.
      InputStream contents = new ByteArrayInputStream(
          new byte[0]);
      try {
        contextsFile.create(contents, true, monitor);
      } catch (CoreException e) {
        IStatus status = e.getStatus();
        // The same error 813 or 814 split used below when creating a file, folder or palette; 813
        // carries only the status message.
        if (status.getCode() == 272) {
          Object[] substitutions = new Object[] { contextsFile
              .getName() };
          Object[] inserts = new Object[] { status.getMessage() };
          UtilityPlugin.getInstance().postError(
              813,
              NodeToolingPlugin
                  .getString(PROPERTY_QUALIFIER
                      + "exception.helpCreate"), //$NON-NLS-1$
              substitutions, inserts, e, status);
        } else {
          Object[] substitutions = new Object[] { contextsFile
              .getName() };
          Object[] inserts = new Object[] {
              e.getClass().getName(), status.getMessage() };
          UtilityPlugin.getInstance().postError(
              814,
              NodeToolingPlugin
                  .getString(PROPERTY_QUALIFIER
                      + "exception.helpCreate"), //$NON-NLS-1$
              substitutions, inserts, e, status);
        }
      }
    } else {
      Document contextsDoc = XMLFileHelper.parseXML(contextsFile);
      if (contextsDoc != null) {
        // Extract the display name mappings.
        NodeList contextsList = contextsDoc.getDocumentElement()
            .getChildNodes();
        for (int c = 0; c < contextsList.getLength(); c++) {
          Node contextNode = contextsList.item(c);
          if (contextNode.getNodeType() == Node.ELEMENT_NODE) {
            Element contextElement = (Element) contextNode;
            if (contextElement.getTagName().equals(
                "context")) { //$NON-NLS-1$
              Element descElement = getTaggedChild(
                  contextElement,
                  "description"); //$NON-NLS-1$
              if (descElement != null) {
                // Get the text node.
                NodeList descNodes = descElement
                    .getChildNodes();
                Text textElement = null;
                for (int n = 0; n < descNodes.getLength(); n++) {
                  Node descNode = descNodes.item(n);
                  if (descNode.getNodeType() == Node.TEXT_NODE) {
                    textElement = (Text) descNode;
                    break;
                  }
                }
                // Process the display name mapping.
                if (textElement != null) {
                  String contextID = contextElement
                      .getAttribute("id"); //$NON-NLS-1$
                  // Only the first text child of the description is read, so a description split
                  // by comments or entities keeps just its first part.
                  String displayName = textElement.getData();
                  // On a rename, entries still keyed or labelled with the old node name are
                  // carried over to the new name so custom descriptions survive.
                  if (newPath != null && oldPath != null) {
                    if (contextID
                        .equals(oldPath.removeFileExtension()
                            .lastSegment()))
                      contextID = newPath
                          .removeFileExtension()
                          .lastSegment();
                    // Only a description that still equals the old default name is renamed; a
                    // customized description is kept.
                    if (displayName
                        .equals(oldPath.removeFileExtension()
                            .lastSegment()))
                      displayName = newPath
                          .removeFileExtension()
                          .lastSegment();
                  }
                  contextDisplayNames.put(contextID,
                      displayName);
                }
              }
            }
          }
        }
      }
    }

    Element contextElement = null;
    Document contextsDoc = new DocumentImpl();
    // Create the root contexts element.
    Element contextsElement = contextsDoc
        .createElement("contexts"); //$NON-NLS-1$
    contextsDoc.appendChild(contextsElement);
    Comment generatedComment = contextsDoc
        .createComment(NodeToolingPlugin
            .getString("PluginNodeBuilder.msg.generated")); //$NON-NLS-1$
    contextsElement.appendChild(generatedComment);
    generatedComment = contextsDoc.createComment(NodeToolingPlugin
        .getString("PluginNodeBuilder.msg.bePreserved")); //$NON-NLS-1$
    contextsElement.appendChild(generatedComment);

    // Create a separate context for each flow in the project.
    for (int r = 0; r < flowPaths.length; r++) {
      contextElement = contextsDoc
          .createElement("context"); //$NON-NLS-1$
      contextElement.setAttribute("id", //$NON-NLS-1$
          flowPaths[r].removeFileExtension().lastSegment());
      Element descElement = contextsDoc
          .createElement("description"); //$NON-NLS-1$
      Text descText = null;
      // A kept description is used only when its id matches a current flow name; otherwise the
      // flow name becomes the description.
      if (contextDisplayNames.get(flowPaths[r]
          .removeFileExtension().lastSegment()) == null)
        descText = contextsDoc.createTextNode(flowPaths[r]
            .removeFileExtension().lastSegment());
      else
        descText = contextsDoc
            .createTextNode((String) contextDisplayNames
                .get(flowPaths[r].removeFileExtension()
                    .lastSegment()));
      descElement.appendChild(descText);
      contextElement.appendChild(descElement);
      contextsElement.appendChild(contextElement);
    }

    // Write the results to the file.
    XMLFileHelper.writeXML(contextsDoc, contextsFile, force,
        monitor);
  }

  /**
   * Build a properties for a single message node.
   */
  private void buildNodeProperties(IPath flowPath, boolean force,
      IProgressMonitor monitor) {
    // Get the path for the properties file.
    Path flowRelPath = new Path(flowPath.removeFileExtension()
        .lastSegment()
        + ".properties"); //$NON-NLS-1$
    IFile flowFile = getProject().getFile(flowRelPath);

    // Read the existing property file.
    Properties origProps = readProperties(flowFile, monitor);
    // Example: a node "Foo" whose file has no entries yields "Foo=Foo" plus one default entry per
    // attribute, enum literal, group and terminal.
    Properties genProps = new Properties();

    // Generate one for the message flow.
    String flowValue = origProps.getProperty(flowPath
        .removeFileExtension().lastSegment());
    if (flowValue == null)
      genProps.setProperty(flowPath.removeFileExtension()
          .lastSegment(), flowPath.removeFileExtension()
          .lastSegment());
    else
      genProps.setProperty(
          flowPath.removeFileExtension().lastSegment(),
          flowValue);

    // Generate entries for the properties.
    Resource messageNode = readMsgNode(resourceSet, flowPath,
        monitor);
    if (messageNode != null) {
      FCMComposite composite = MOF.getFCMComposite(messageNode);
      if (composite != null) {
        PropertyDescriptor desc = composite.getPropertyOrganizer()
            .getPropertyDescriptor();
        while (desc != null) {
          EAttribute attribute = desc.getDescribedAttribute();
          String origAttrValue = origProps
              .getProperty(MOF.getID(attribute));
          if (origAttrValue == null)
            genProps.setProperty(MOF.getID(attribute),
                attribute.getName());
          else
            genProps.setProperty(MOF.getID(attribute),
                origAttrValue);

          // Get a list of the literals for an enumeration.
          EClassifier retType = attribute.getEType();
          if (retType.eClass() == MOF.ecorePackage.getEEnum()) {
            EEnum enumType = (EEnum) retType;
            Iterator enumIter = enumType.getELiterals()
                .iterator();
            while (enumIter.hasNext()) {
              EEnumLiteral enumLit = (EEnumLiteral) enumIter
                  .next();
              String origLitValue = origProps.getProperty(MOF
                  .getID(enumLit));
              if (origLitValue == null)
                genProps.setProperty(MOF.getID(enumLit),
                    enumLit.toString());
              else
                genProps.setProperty(MOF.getID(enumLit),
                    origLitValue);
            }
          }

          // Get the group name for an attribute.
          String groupID = desc.getGroupName();
          String origGroupValue = origProps.getProperty(groupID);
          if (origGroupValue == null)
            genProps.setProperty(groupID, MOF
                .decodeGroupID(groupID));
          else
            genProps.setProperty(groupID, origGroupValue);

          // Property descriptors form a chain; each one points to the next until null.
          desc = desc.getPropertyDescriptor();
        }
      }

      // Generate entries for the terminals.
      Composition flow = MOF.getFCMComposite(messageNode)
          .getComposition();
      if (flow != null) {
        Iterator flowIter = flow.getNodes().iterator();
        while (flowIter.hasNext()) {
          Object entryObj = flowIter.next();
          // Generate entries from the FCM sources and sinks.
          if (entryObj instanceof FCMSource
              || entryObj instanceof FCMSink) {
            FCMNode node = (FCMNode) entryObj;
            String origNodeValue = origProps.getProperty(MOF
                .getID(node));
            if (origNodeValue == null) {
              String label = FCBUtils.decodeTerminalID(MOF
                  .getID(node));
              genProps.setProperty(MOF.getID(node), label);
            } else
              genProps
                  .setProperty(MOF.getID(node), origNodeValue);
          }
        } // while
      }
    }

    // Build the header comment for the properties file.
    StringBuffer fileComment = new StringBuffer();
    fileComment
        .append(NodeToolingPlugin
            .getString("PluginNodeBuilder.msg.generated")).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
    fileComment
        .append(
            NodeToolingPlugin
                .getString("PluginNodeBuilder.msg.propUsage")).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
    fileComment.append("#").append(NodeToolingPlugin.getString("PluginNodeBuilder.msg.bePreserved")); //$NON-NLS-1$ //$NON-NLS-2$

    // Write the updated property file if the forcing option was
    // designated OR there was an update to the properties file.
    if (force || !genProps.equals(origProps))
      writeProperties(genProps, flowFile, monitor, fileComment
          .toString());
  }

  /**
   * Build the palette file.
   */
  private void buildPalette(boolean force,
      IProgressMonitor monitor) {
    // Get the path for the palette file.
    IFile paletteFile = getProject().getFile(
        new Path("palette.xmi")); //$NON-NLS-1$

    // Generate the palette.
    ByteArrayOutputStream genPaletteStream = new ByteArrayOutputStream();
    NodesPaletteGenerator generator = new NodesPaletteGenerator(
        paletteFile, getCategoryName(), flowPaths);
    generator.generate(genPaletteStream);

    // Get a stream on the new palette.
    ByteArrayInputStream newStream = new ByteArrayInputStream(
        genPaletteStream.toByteArray());

    // Store the results in the palette file.
    try {
      if (paletteFile.exists()) {
        // The generated palette is compared with the file so an unchanged palette does not rewrite
        // the file and trigger another build.
        if (!force
            && XMLFileHelper.compareFileToStream(paletteFile,
                newStream))
          return;
        else
          paletteFile.setContents(newStream, true, true,
              (IProgressMonitor) null);
      } else {
        paletteFile.create(newStream, true,
            (IProgressMonitor) null);
      }
    } catch (CoreException e) {
      IStatus status = e.getStatus();
      if (status.getCode() == 272) {
        Object[] substitutions = new Object[] { paletteFile
            .getName() };
        Object[] inserts = new Object[] { status.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                813,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.palette"), //$NON-NLS-1$
                substitutions, inserts, e, status);
      } else {
        Object[] substitutions = new Object[] { paletteFile
            .getName() };
        Object[] inserts = new Object[] {
            e.getClass().getName(), status.getMessage() };
        UtilityPlugin.getInstance().postError(
            814,
            NodeToolingPlugin.getString(PROPERTY_QUALIFIER
                + "exception.palette"), //$NON-NLS-1$
            substitutions, inserts, e, status);
      }
    } finally {
      try {
        newStream.close();
      } catch (IOException e) {
        Object[] substitutions = new Object[] { newStream
            .getClass() };
        Object[] inserts = new Object[] { e.getClass().getName(),
            e.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                834,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.closeStream"), //$NON-NLS-1$
                substitutions, inserts, e);
      }
      try {
        genPaletteStream.close();
      } catch (IOException e) {
        Object[] substitutions = new Object[] { genPaletteStream
            .getClass() };
        Object[] inserts = new Object[] { e.getClass().getName(),
            e.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                834,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.closeStream"), //$NON-NLS-1$
                substitutions, inserts, e);
      }
    }
  }

  /**
   * Generate the palette properties for this flow.
   * @param force This indicates whether the generation is forced or not.
   */
  private void buildPaletteProperties(boolean force,
      IProgressMonitor monitor) {
    // Get the palette's properties.
    IFile paletteFile = getProject().getFile(
        new Path("palette.properties")); //$NON-NLS-1$

    // Read the existing property file.
    Properties origProps = readProperties(paletteFile, monitor);
    Properties outProps = new Properties();

    // Set the category.
    String origCatValue = origProps
        .getProperty("category.name"); //$NON-NLS-1$
    if (origCatValue == null)
      outProps.setProperty("category.name", //$NON-NLS-1$
          getCategoryName());
    else
      outProps
          .setProperty("category.name", //$NON-NLS-1$
              origCatValue);

    // Add the message flows.
    for (int f = 0; f < flowPaths.length; f++) {
      String origEntryValue = origProps
          .getProperty("entry." //$NON-NLS-1$
              + flowPaths[f].removeFileExtension().lastSegment());
      if (origEntryValue == null)
        outProps
            .setProperty(
                "entry." //$NON-NLS-1$
                    + flowPaths[f].removeFileExtension()
                        .lastSegment(),
                flowPaths[f].removeFileExtension().lastSegment());
      else
        outProps.setProperty(
            "entry." //$NON-NLS-1$
                + flowPaths[f].removeFileExtension()
                    .lastSegment(), origEntryValue);

      String origTooltipValue = origProps
          .getProperty("tooltip." //$NON-NLS-1$
              + flowPaths[f].removeFileExtension().lastSegment());
      if (origTooltipValue == null)
        outProps
            .setProperty(
                "tooltip." //$NON-NLS-1$
                    + flowPaths[f].removeFileExtension()
                        .lastSegment(),
                flowPaths[f].removeFileExtension().lastSegment());
      else
        outProps
            .setProperty(
                "tooltip." //$NON-NLS-1$
                    + flowPaths[f].removeFileExtension()
                        .lastSegment(), origTooltipValue);
    }

    // Build the header comment for the properties file.
    StringBuffer fileComment = new StringBuffer();
    fileComment
        .append(NodeToolingPlugin
            .getString("PluginNodeBuilder.msg.generated")).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
    fileComment
        .append(
            NodeToolingPlugin
                .getString("PluginNodeBuilder.msg.propUsage")).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
    fileComment.append("#").append(NodeToolingPlugin.getString("PluginNodeBuilder.msg.bePreserved")); //$NON-NLS-1$ //$NON-NLS-2$

    // Write the updated property file if the forcing option was
    // designated OR there was an update to the properties file.
    if (force || !outProps.equals(origProps))
      writeProperties(outProps, paletteFile, monitor, fileComment
          .toString());
  }

  /**
   * Build the plugin manifest.
   * @param force This indicates whether the manifest is always written.
   */
  private void buildPluginManifest(boolean force,
      IProgressMonitor monitor) {
    // Check to see if the plug-in manifest exists.
    IFile manifestFile = getProject().getFile(
        new Path("plugin.xml")); //$NON-NLS-1$
    // No manifest is created when plugin.xml is missing; only an existing manifest is updated.
    if (manifestFile.exists()) {
      Document manifestDoc = XMLFileHelper.parseXML(manifestFile);
      if (manifestDoc == null)
        return;

      boolean needed = false;
      // Find the root plugin and extension elements.
      Element pluginspaceElement = null;
      Element rootElement = manifestDoc.getDocumentElement();
      if (rootElement.getTagName().equals(
          "plugin")) { //$NON-NLS-1$
        // Search through the various elements to see
        // what's there.
        boolean importsFound = false;
        boolean contextsFound = false;
        boolean nodesFound = false;
        boolean pluginspaceFound = false;
        Element firstElement = null;
        NodeList rootElements = rootElement.getChildNodes();
        for (int e = 0; e < rootElements.getLength(); e++) {
          Node rootNode = rootElements.item(e);
          if (rootNode.getNodeType() == Node.ELEMENT_NODE) {
            Element rootChild = (Element) rootNode;
            if (firstElement == null)
              firstElement = rootChild;
            // -- Manage the importation element --
            if (rootChild.getTagName()
                .equals(
                    "requires")) { //$NON-NLS-1$
              importsFound = true;
              Set importedPlugins = new HashSet();
              NodeList requiredPlugins = rootChild
                  .getChildNodes();
              for (int r = 0; r < requiredPlugins.getLength(); r++) {
                Node pluginNode = requiredPlugins.item(r);
                if (pluginNode.getNodeType() == Node.ELEMENT_NODE) {
                  Element pluginElem = (Element) pluginNode;
                  if (pluginElem
                      .getTagName()
                      .equals(
                          "import")) { //$NON-NLS-1$
                    // Compare the version of the plug-in in the
                    // manifest against the version of the plug-in
                    // in the workspace and update the manifest
                    // when they differ.

                    String pluginID = pluginElem
                        .getAttribute("plugin"); //$NON-NLS-1$
                    importedPlugins.add(pluginID);
                    Bundle requiredBundle = Platform
                        .getBundle(pluginID);
                    if (requiredBundle != null) {
                      String requiredVersion = (String) requiredBundle
                          .getHeaders()
                          .get(
                              "Bundle-Version"); //$NON-NLS-1$
                      // Retrieve the major, minor and micro
                      // numbers.
                      int dotCount = 0;
                      // Keeps only major.minor.micro. Example: "6.0.2.v1234" becomes "6.0.2"; a
                      // version with fewer than three dots is left unchanged.
                      for (int c = 0; c < requiredVersion
                          .length(); c++) {
                        if (requiredVersion.charAt(c) == '.')
                          dotCount++;
                        if (dotCount == 3) {
                          requiredVersion = requiredVersion
                              .substring(0, c);
                          break;
                        }
                      }

                      String importedVersion = pluginElem
                          .getAttribute("version"); //$NON-NLS-1$
                      // An import without a version attribute is not changed, because getAttribute
                      // returns an empty string, never null, for a missing attribute.
                      if ((importedVersion != null && requiredVersion == null)
                          || (importedVersion != null && !importedVersion
                              .equals(requiredVersion))) {
                        // If the required version is null,
                        // do not specify a match or version
                        // value.
                        if (requiredVersion == null) {
                          pluginElem
                              .removeAttribute("match"); //$NON-NLS-1$
                          pluginElem
                              .removeAttribute("version"); //$NON-NLS-1$
                        } else {
                          pluginElem
                              .setAttribute(
                                  "match", //$NON-NLS-1$
                                  "greaterOrEqual"); //$NON-NLS-1$
                          pluginElem
                              .setAttribute(
                                  "version", //$NON-NLS-1$
                                  requiredVersion);
                        }
                        needed = true;
                      }
                    }
                  }
                }
              } // for
              // Add imports for the required plugins if they're
              // not already there.
              for (int p = 0; p < REQUIRED_IMPORTS.length; p++) {
                // Required plugins missing from an existing requires element are appended to it.
                if (!importedPlugins
                    .contains(REQUIRED_IMPORTS[p][0])) {
                  needed = true;
                  Element newImport = manifestDoc
                      .createElement("import"); //$NON-NLS-1$
                  newImport
                      .setAttribute(
                          "plugin", //$NON-NLS-1$
                          REQUIRED_IMPORTS[p][0]);
                  newImport
                      .setAttribute(
                          "version", //$NON-NLS-1$
                          REQUIRED_IMPORTS[p][1]);
                  newImport
                      .setAttribute(
                          "match", //$NON-NLS-1$
                          REQUIRED_IMPORTS[p][2]);
                  rootChild.appendChild(newImport);
                }
              }
            } // if
            // -- Manage the extension element --
            else if (rootChild
                .getTagName()
                .equals(
                    "extension")) { //$NON-NLS-1$
              String pointValue = rootChild
                  .getAttribute("point"); //$NON-NLS-1$
              // Only the first contexts child is checked, and an old "name" attribute is moved to
              // "file".
              if (pointValue
                  .equals("org.eclipse.help.contexts")) { //$NON-NLS-1$
                contextsFound = true;
                NodeList children = rootChild
                    .getElementsByTagName("contexts"); //$NON-NLS-1$
                if (children != null && children.getLength() > 0) {
                  Element contextsChild = (Element) children
                      .item(0);
                  String nameValue = contextsChild
                      .getAttribute("name"); //$NON-NLS-1$
                  // Move a "name" attribute over to "file".
                  if (nameValue != null && nameValue.length() > 0) {
                    contextsChild
                        .removeAttribute("name"); //$NON-NLS-1$
                    contextsChild
                        .setAttribute(
                            "file", //$NON-NLS-1$
                            nameValue);
                    needed = true;
                  }
                }
              } else if (pointValue
                  .equals("com.ibm.etools.mft.api.nodes")) { //$NON-NLS-1$
                nodesFound = true;
              } else if (pointValue
                  .equals("com.ibm.etools.mft.uri.pluginspace")) { //$NON-NLS-1$
                pluginspaceElement = rootChild;
                pluginspaceFound = true;
              }
            } // else-if
          } // if
        } // for

        // If the importation element wasn't found,
        // create it now.
        if (!importsFound) {
          needed = true;
          Element newImports = manifestDoc
              .createElement("requires"); //$NON-NLS-1$
          // firstElement is null when the root has no element children, and insertBefore then
          // appends at the end.
          rootElement.insertBefore(newImports, firstElement);
          rootElement
              .insertBefore(
                  manifestDoc
                      .createComment(NodeToolingPlugin
                          .getString("PluginNodeBuilder.msg.generated")), //$NON-NLS-1$
                  newImports);
          rootElement
              .insertBefore(
                  manifestDoc
                      .createComment(NodeToolingPlugin
                          .getString("PluginNodeBuilder.msg.notPreserved")), //$NON-NLS-1$
                  newImports);
          for (int p = 0; p < REQUIRED_IMPORTS.length; p++) {
            Element newImport = manifestDoc
                .createElement("import"); //$NON-NLS-1$
            newImport.setAttribute(
                "plugin", //$NON-NLS-1$
                REQUIRED_IMPORTS[p][0]);
            newImport.setAttribute(
                "version", //$NON-NLS-1$
                REQUIRED_IMPORTS[p][1]);
            newImport.setAttribute(
                "match", //$NON-NLS-1$
                REQUIRED_IMPORTS[p][2]);
            newImports.appendChild(newImport);
          }
        }
        // If the contexts extension wasn't found, create it
        // now.
        if (!contextsFound) {
          needed = true;
          Element newContexts = manifestDoc
              .createElement("extension"); //$NON-NLS-1$
          newContexts
              .setAttribute(
                  "point", //$NON-NLS-1$
                  "org.eclipse.help.contexts"); //$NON-NLS-1$

          Element contextsChild = manifestDoc
              .createElement("contexts"); //$NON-NLS-1$
          contextsChild
              .setAttribute(
                  "file", //$NON-NLS-1$
                  "HelpContexts.xml"); //$NON-NLS-1$
          newContexts.appendChild(contextsChild);

          rootElement
              .appendChild(manifestDoc
                  .createComment(NodeToolingPlugin
                      .getString("PluginNodeBuilder.msg.generated"))); //$NON-NLS-1$
          rootElement
              .appendChild(manifestDoc
                  .createComment(NodeToolingPlugin
                      .getString("PluginNodeBuilder.msg.notPreserved"))); //$NON-NLS-1$
          rootElement.appendChild(newContexts);
        }
        // If the nodes extension wasn't found, create it
        // now.
        if (!nodesFound) {
          needed = true;
          Element newNodes = manifestDoc
              .createElement("extension"); //$NON-NLS-1$
          newNodes
              .setAttribute(
                  "point", //$NON-NLS-1$
                  "com.ibm.etools.mft.api.nodes"); //$NON-NLS-1$
          rootElement
              .appendChild(manifestDoc
                  .createComment(NodeToolingPlugin
                      .getString("PluginNodeBuilder.msg.generated"))); //$NON-NLS-1$
          rootElement
              .appendChild(manifestDoc
                  .createComment(NodeToolingPlugin
                      .getString("PluginNodeBuilder.msg.notPreserved"))); //$NON-NLS-1$
          rootElement.appendChild(newNodes);
        }
        // If the pluginspace extension wasn't found,
        // create it now.
        if (!pluginspaceFound) {
          needed = true;
          Element newPluginspace = manifestDoc
              .createElement("extension"); //$NON-NLS-1$
          newPluginspace
              .setAttribute(
                  "point", //$NON-NLS-1$
                  "com.ibm.etools.mft.uri.pluginspace"); //$NON-NLS-1$
          rootElement
              .appendChild(manifestDoc
                  .createComment(NodeToolingPlugin
                      .getString("PluginNodeBuilder.msg.generated"))); //$NON-NLS-1$
          rootElement
              .appendChild(manifestDoc
                  .createComment(NodeToolingPlugin
                      .getString("PluginNodeBuilder.msg.notPreserved"))); //$NON-NLS-1$
          rootElement.appendChild(newPluginspace);
          pluginspaceElement = newPluginspace;
        }
        // Replace the existing elements in the pluginspace.
        if (pluginspaceElement != null) {
          buildPluginSpace(manifestDoc, pluginspaceElement);
        }
      }
      // Write the resulting plug-in.
      if (force || needed) {
        XMLFileHelper.writeXML(manifestDoc, manifestFile, force,
            monitor);
      }
    }
  }

  /**
   * Update the pluginspace.
   */
  private void buildPluginSpace(Document doc, Element container) {
    // Remove all the existing elements from the container.
    NodeList children = container.getChildNodes();
    // The NodeList is live, so removing a child shifts later children down one index while c still
    // advances; with two adjacent elements the second one is skipped and stays in the container.
    for (int c = 0; c < children.getLength(); c++) {
      Node node = children.item(c);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        container.removeChild(node);
      }
    }

    // Every non-excluded file in the project ends up as a file element under a single directory
    // element, each with its charset as the encoding.
    Map paths = getPluginspacePaths();

    // Now create the directory element.
    Element directoryElement = doc
        .createElement("directory"); //$NON-NLS-1$
    // Create the file elements.
    Iterator pathsIter = paths.keySet().iterator();
    while (pathsIter.hasNext()) {
      IPath filePath = (IPath) pathsIter.next();
      // Construct a file element.
      Element fileElement = doc
          .createElement("file"); //$NON-NLS-1$
      // Set the name attribute.
      fileElement
          .setAttribute(
              "name", //$NON-NLS-1$
              filePath.toString());
      // Set the encoding attribute.
      fileElement
          .setAttribute(
              "encoding", //$NON-NLS-1$
              (String) paths.get(filePath));
      // When the charset could not be read the map value is null; the attribute is then set from
      // that null value.
      directoryElement.appendChild(fileElement);
    }

    // And add this to the extension element.
    container.appendChild(directoryElement);
  }

  /**
   * Handle the case where a move action was not successful.
   */
  private void failedMove(IFile source, IFile destination,
      CoreException coreEx, IProgressMonitor monitor) {
    IStatus status = coreEx.getStatus();
    IStatus[] childStatuses = status.getChildren();

    boolean overwriteErr = false;
    boolean noMoveSrcErr = false;
    boolean lockDestErr = false;

    int statusCode = status.getCode();
    // Each code is checked only on the top-level status, while the child statuses are read but not
    // used.
    switch (statusCode) {
      case 374:
      case 268:
        overwriteErr = true;
        break;
      case 274:
        noMoveSrcErr = true;
        break;
      case 271:
      case 272:
        lockDestErr = true;
        break;
    }
    if (overwriteErr) {
      final boolean[] response = new boolean[1];
      final IFile currentDestination = destination;
      // Dialogs must open on the UI thread; syncExec blocks the builder until the user answers,
      // and the array carries the answer out of the runnable.
      Display.getDefault().syncExec(new Runnable() {
        public void run() {
          String prompt = NodeToolingPlugin.getString(
              PROPERTY_QUALIFIER + "questionOverwrite", //$NON-NLS-1$
              new Object[] { currentDestination.getName() });
          response[0] = MessageDialog.openQuestion(
              NodeToolingPlugin.getInstance().getShell(),
              NodeToolingPlugin.getString(PROPERTY_QUALIFIER
                  + "titleOverwrite"), //$NON-NLS-1$
              prompt);
        }
      });
      if (response[0]) {
        try {
          // A failed delete is reported and the move is still attempted, which may fail again and
          // prompt once more.
          currentDestination.delete(true, false, monitor);
        } catch (CoreException e) {
          failedDelete(source, e, monitor);
        }
        try {
          source.move(currentDestination.getFullPath(), true,
              false, monitor);
        } catch (CoreException e) {
          // A repeated overwrite failure calls this method again, so each failure leads to another
          // prompt.
          failedMove(source, currentDestination, e, monitor);
        }
      } else {
        Display.getDefault().syncExec(new Runnable() {
          public void run() {
            String prompt = NodeToolingPlugin.getString(
                PROPERTY_QUALIFIER + "didNotOverwrite", //$NON-NLS-1$
                new Object[] { currentDestination.getName() });
            MessageDialog
                .openInformation(
                    NodeToolingPlugin.getInstance()
                        .getShell(),
                    NodeToolingPlugin
                        .getString(PROPERTY_QUALIFIER
                            + "titleInformation"), //$NON-NLS-1$
                    prompt);
          }
        });
      }
    } else if (noMoveSrcErr) {
      Object[] substitutions = new Object[] { source.getName() };
      UtilityPlugin.getInstance().postError(
          831,
          NodeToolingPlugin.getString(PROPERTY_QUALIFIER
              + "exception.movingNode"), //$NON-NLS-1$
          substitutions, null, status.getException(), status);
    } else if (lockDestErr) {
      Object[] substitutions = new Object[] { source.getName() };
      UtilityPlugin.getInstance().postError(
          833,
          NodeToolingPlugin.getString(PROPERTY_QUALIFIER
              + "exception.movingNode"), //$NON-NLS-1$
          substitutions, null, status.getException(), status);
    } else {
      Throwable cause = status.getException();
      if (cause == null)
        cause = coreEx;
      Object[] substitutions = new Object[] { source.getName() };
      Object[] inserts = new Object[] { cause.getClass().getName(),
          cause.getMessage() };
      UtilityPlugin.getInstance().postError(
          832,
          NodeToolingPlugin.getString(PROPERTY_QUALIFIER
              + "exception.movingNode"), //$NON-NLS-1$
          substitutions, inserts, cause, status);
    }
  }

  /**
   * Handle the case where a delete action was not successful.
   */
  private void failedDelete(IFile file, CoreException coreEx,
      IProgressMonitor monitor) {
    boolean lockErr = false;
    IStatus status = coreEx.getStatus();
    IStatus[] childStatuses = status.getChildren();
    // The first child status carrying one of the lock codes ends the search.
    for (int i = 0; i < childStatuses.length; i++) {
      int statusCode = childStatuses[i].getCode();
      switch (statusCode) {
        case 271:
        case 272:
        case 273:
          lockErr = true;
          break;
      }
      if (lockErr) {
        break;
      }
    }
    if (lockErr) {
      UtilityPlugin.getInstance().postError(
          821,
          NodeToolingPlugin.getString(PROPERTY_QUALIFIER
              + "exception.removingNode"), //$NON-NLS-1$
          null, null, status.getException(), status);
    } else {
      Throwable cause = status.getException();
      if (cause == null)
        cause = coreEx;
      // The first child status gives the more specific message when there is one.
      String causeMessage = childStatuses.length > 0 ? childStatuses[0]
          .getMessage() : status.getMessage();
      Object[] inserts = new Object[] { cause.getClass().getName(),
          causeMessage };
      UtilityPlugin.getInstance().postError(
          822,
          NodeToolingPlugin.getString(PROPERTY_QUALIFIER
              + "exception.removingNode"), //$NON-NLS-1$
          null, inserts, cause, status);
    }
  }

  /**
   * A do-it-all to ensure that all the generated files are up-to-date.
   */
  private void fullBuild(IProgressMonitor monitor) {
    // Collect the message node and message flow files of the project.
    setFlowPaths();
    // The manifest is built before anything else so it is current even if a later generation step
    // fails.
    this.buildPluginManifest(true, monitor);

    // Ensure that all of the internals of the message nodes contained
    // within the project are consistent with the node icon name.
    buildAllNodeInternals(monitor);

    buildPalette(true, monitor);
    buildPaletteProperties(true, monitor);
    this.buildHelp(null, null, true, monitor);

    // Build any missing icons.
    buildAllIcons(monitor);

    // Build any missing properties.
    buildAllNodeProperties(monitor);
  }

  /**
   * Get the name of the category.
   * This is the category property of the project, or the
   * plugin ID if that property is not set.
   * @return The category name for the palette.
   */
  private String getCategoryName() {
    IProject project = getProject();
    // The project's persistent category property takes priority over the plugin id.
    QualifiedName categoryQualName = new QualifiedName(
        "com.ibm.etools.mft.node", "category"); //$NON-NLS-1$ //$NON-NLS-2$
    // Get the name that was defined for the category.
    String category = null;
    try {
      category = (String) project
          .getPersistentProperty(categoryQualName);
    } catch (CoreException e) {
      Object[] substitutions = new Object[] { e.getClass()
          .getName() };
      Object[] inserts = new Object[] { e.getClass().getName(),
          e.getMessage() };
      UtilityPlugin
          .getInstance()
          .postError(
              800,
              NodeToolingPlugin
                  .getString(PROPERTY_QUALIFIER
                      + "exception.catName"), //$NON-NLS-1$
              substitutions, inserts, e);
    }
    // ... but if the category doesn't exist, then
    // set it to equal the plugin name.
    if (category == null) {
      category = XMLFileHelper.extractPluginId(project);
    }
    return category;
  }

  /**
   * Get a folder. Create it if it doesn't exist.
   */
  private IFolder getFolder(IContainer parentFolder,
      String name, IProgressMonitor monitor) {
    // Creation errors are reported, and the folder handle is returned whether or not it exists.
    IFolder folder = parentFolder.getFolder(new Path(name));
    if (!folder.exists()) {
      try {
        folder.create(true, true, monitor);
      } catch (CoreException e) {
        IStatus status = e.getStatus();
        if (status.getCode() == 272) {
          Object[] substitutions = new Object[] { folder
              .getName() };
          Object[] inserts = new Object[] { status.getMessage() };
          UtilityPlugin
              .getInstance()
              .postError(
                  813,
                  NodeToolingPlugin
                      .getString(PROPERTY_QUALIFIER
                          + "exception.folderCreate"), //$NON-NLS-1$
                  substitutions, inserts, e, status);
        } else {
          Object[] substitutions = new Object[] { folder
              .getName() };
          Object[] inserts = new Object[] {
              e.getClass().getName(), status.getMessage() };
          UtilityPlugin
              .getInstance()
              .postError(
                  814,
                  NodeToolingPlugin
                      .getString(PROPERTY_QUALIFIER
                          + "exception.folderCreate"), //$NON-NLS-1$
                  substitutions, inserts, e, status);
        }
      }
    }
    return folder;
  }

  /**
   * Get an element's child with a particular tag.
   * @param parent The parent element.
   * @param childName The name of the child element for which to search.
   */
  private static Element getTaggedChild(Element parent,
      String childName) {
    NodeList children = parent.getChildNodes();
    // Returns the first matching child element only, or null when there is none.
    for (int i = 0; i < children.getLength(); i++) {
      Node childNode = children.item(i);
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        Element childElem = (Element) childNode;
        if (childElem.getTagName().equals(childName))
          return childElem;
      }
    }

    return null;
  }

  /**
   * Handle the deltas in the incremental build.
   */
  private void handleDeltas(IResourceDelta[] deltas,
      IProgressMonitor monitor) {
    if (deltas == null)
      return;

    // Iterate through each of the project deltas.
    int projectChangeCode = OPS_NONE;
    for (int d = 0; d < deltas.length; d++) {
      IResourceDelta pDelta = deltas[d];
      int changeCode = OPS_NONE;

      // Get the extension of the path.
      String extension = pDelta.getFullPath()
          .getFileExtension();
      String filename = pDelta.getFullPath().lastSegment();

      // If anything was added, deleted or changed,
      // then we will need to recreate the plugin manifest.
      if (((pDelta.getKind() & IResourceDelta.ADDED) != 0)
          || ((pDelta.getKind() & IResourceDelta.REMOVED) != 0)
          || (((pDelta.getKind() & IResourceDelta.CHANGED) != 0) && ((pDelta
              .getFlags() & IResourceDelta.CONTENT) != 0)))
        changeCode = changeCode | OPS_MANIFEST_REGEN;

      // Add the changes that apply to this resource.
      if (extension != null) {
        // A change to one of the message flows
        // means that the node properties and node internals should be
        // validated.
        if (extension
            .equals("msgnode") //$NON-NLS-1$
            || extension
                .equals("msgflow")) { //$NON-NLS-1$
          changeCode = changeCode | handleNodeDelta(pDelta, monitor);
        }
        // A change to one of the icons.
        else if (extension
            .equals("gif")) { //$NON-NLS-1$
          changeCode = changeCode | handleIconDelta(pDelta, monitor);
        }
        // A change to the palette file.
        else if (filename
            .equals("palette.xmi")) { //$NON-NLS-1$
          changeCode = changeCode | handlePaletteDelta(pDelta, monitor);
        } else if (filename
            .equals("palette.properties")) { //$NON-NLS-1$
          changeCode = changeCode
              | handlePalettePropertiesDelta(pDelta, monitor);
        }
        // A change to the help contexts file.
        else if (filename
            .equals("HelpContexts.xml")) { //$NON-NLS-1$
          changeCode = changeCode
              | handleHelpDelta(pDelta, monitor);
        }
        // A change to one of the properties files.
        else if (extension
            .equals("properties")) { //$NON-NLS-1$
          changeCode = changeCode
              | handlePropertiesDelta(pDelta, monitor);
        }
        // Finally, a change to a plugin manifest.
        else if (filename
            .equals("plugin.xml")) { //$NON-NLS-1$
          changeCode = changeCode
              | handleManifestDelta(pDelta, monitor);
        }
      }
      projectChangeCode = projectChangeCode | changeCode;
    }

    // Now build the number of files required.
    if ((projectChangeCode & OPS_FULL_BUILD) != 0) {
      // A full build regenerates everything, so the individual regeneration flags are not checked
      // in that case.
      fullBuild(monitor);
    } else {
      if ((projectChangeCode & OPS_PALETTE_REGEN) != 0)
        buildPalette(false, monitor);
      if ((projectChangeCode & OPS_PALETTE_PROPS_REGEN) != 0)
        buildPaletteProperties(false, monitor);
      if ((projectChangeCode & OPS_HELP_REGEN) != 0)
        buildHelp(null, null, false, monitor);
      // The manifest is forced here because any added, removed or content-changed resource can
      // change the pluginspace file list.
      if ((projectChangeCode & OPS_MANIFEST_REGEN) != 0)
        buildPluginManifest(true, monitor);
    }
  }

  /**
   * Handle a change that was made to the help contexts file.
   * In general regenerate the whole help contexts file.
   * @param delta The delta that was generated for the resource.
   */
  private int handleHelpDelta(IResourceDelta delta,
      IProgressMonitor monitor) {
    int changeCode = OPS_NONE;
    int flags = delta.getFlags();
    int kind = delta.getKind();

    // If the help file was added, removed or changed
    // then we need to regenerate it.
    if (kind == IResourceDelta.REMOVED) {
      changeCode = changeCode | OPS_HELP_REGEN;
    } else if (kind == IResourceDelta.ADDED) {
      changeCode = changeCode | OPS_HELP_REGEN;
    } else if (kind == IResourceDelta.CHANGED) {
      if (((flags & IResourceDelta.CONTENT) != 0)
          || ((flags & IResourceDelta.REPLACED) != 0)) {
        changeCode = changeCode | OPS_HELP_REGEN;
      }
    }

    return changeCode;
  }

  /**
   * Handle a change that was made to one of the icon files.
   * @param delta The delta that was generated for the resource.
   */
  private int handleIconDelta(IResourceDelta delta,
      IProgressMonitor monitor) {
    int changeCode = OPS_NONE;
    int flags = delta.getFlags();
    int kind = delta.getKind();

    // If an icon of one of the flows was removed, recreate it.
    if (kind == IResourceDelta.REMOVED) {
      IPath iconPath = delta.getFullPath();
      // flowPaths holds .msgnode and .msgflow paths, never .gif paths, so this lookup only matches
      // when a flow file itself is reported here; a removed icon alone does not trigger
      // processNodeIcons.
      if (Arrays.asList(flowPaths).contains(iconPath)) {
        IPath correctIconPath = iconPath;
        processNodeIcons(null, correctIconPath, monitor);
      }
    }
    return changeCode;
  }

  /**
   * Handle the case where a new message node was added to the project.
   */
  private void handleNodeAdd(IPath addedPath, IProgressMonitor monitor) {
    if (addedPath == null)
      return;

    processNodeIcons(null, addedPath, monitor);
    processNodeProperties(null, addedPath, monitor);
    this.buildHelp(null, null, false, monitor);
  }

  /**
   * Handle a change that was made to one of the message node files.
   */
  private void handleNodeChange(IPath changedPath,
      IProgressMonitor monitor) {
    if (changedPath == null)
      return;

    processNodeInternals(changedPath, monitor);
    processNodeProperties(null, changedPath, monitor);
  }

  /**
   * Handle a change that was made to one of the flow files.
   * @param delta The delta that was generated for the resource.
   */
  private int handleNodeDelta(IResourceDelta delta,
      IProgressMonitor monitor) {
    int changeCode = OPS_NONE;
    int flags = delta.getFlags();
    int kind = delta.getKind();

    // A rename shows up as a REMOVED delta with the MOVED_TO bit
    // set and an ADDED delta with the MOVED_FROM bit set. The rename
    // is handled on the REMOVED delta only.
    if (kind == IResourceDelta.REMOVED) {
      // A rename arrives as a REMOVED delta with MOVED_TO and an ADDED delta with MOVED_FROM; only
      // the REMOVED half does the work, so the ADDED half must be skipped below or the node would
      // be treated as both renamed and newly added.
      if ((flags & IResourceDelta.MOVED_TO) > 0) {
        // If the flow file was renamed we need to
        // rename its contents and its properties file accordingly.

        changeCode |= OPS_PALETTE_REGEN | OPS_PALETTE_PROPS_REGEN;

        handleNodeRename(delta.getFullPath(), delta
            .getMovedToPath(), monitor);
      } else {
        changeCode |= OPS_PALETTE_REGEN | OPS_PALETTE_PROPS_REGEN;
        handleNodeRemove(delta.getFullPath(), monitor);
      }
    } else if (kind == IResourceDelta.ADDED) {
      // The ADDED half of a rename is ignored because the REMOVED half with MOVED_TO already
      // renamed the icons, properties and help entries.
      if ((flags & IResourceDelta.MOVED_FROM) == 0) {
        changeCode |= OPS_PALETTE_REGEN | OPS_PALETTE_PROPS_REGEN;
        handleNodeAdd(delta.getFullPath(), monitor);
      }
    } else if (kind == IResourceDelta.CHANGED) {
      if ((flags & IResourceDelta.CONTENT) != 0
          || (flags & IResourceDelta.REPLACED) != 0) {
        // A content change does not alter the palette or palette properties, so no extra build
        // operation is requested; the node is refactored and its properties refreshed directly.
        changeCode |= OPS_NONE;
        handleNodeChange(delta.getFullPath(), monitor);
      }

    }

    return changeCode;
  }

  /**
   * Handle the case where a message node was removed.
   */
  private void handleNodeRemove(IPath removedPath,
      IProgressMonitor monitor) {
    if (removedPath == null)
      return;

    processNodeIcons(removedPath, null, monitor);
    processNodeProperties(removedPath, null, monitor);
    this.buildHelp(null, null, false, monitor);
  }

  /**
   * Handle the case where a message node was renamed.
   */
  private void handleNodeRename(IPath oldPath, IPath newPath,
      IProgressMonitor monitor) {
    if (oldPath == null || newPath == null)
      return;

    processNodeIcons(oldPath, newPath, monitor);
    processNodeProperties(oldPath, newPath, monitor);
    processNodeInternals(newPath, monitor);
    this.buildHelp(oldPath, newPath, false, monitor);
  }

  /**
   * Handle a change that was made to the palette file itself.
   * @param delta The delta that was generated for the resource.
   * @return The code that indicates what to build.
   */
  private int handlePaletteDelta(IResourceDelta delta,
      IProgressMonitor monitor) {
    int changeCode = OPS_NONE;
    int flags = delta.getFlags();
    int kind = delta.getKind();

    // If the palette file was added, removed or changed
    // then we need to regenerate the palette.
    if (kind == IResourceDelta.REMOVED) {
      changeCode = changeCode | OPS_PALETTE_REGEN;
    } else if (kind == IResourceDelta.ADDED) {
      changeCode = changeCode | OPS_PALETTE_REGEN;
    } else if (kind == IResourceDelta.CHANGED) {
      if (((flags & IResourceDelta.CONTENT) != 0)
          || ((flags & IResourceDelta.REPLACED) != 0)) {
        changeCode = changeCode | OPS_PALETTE_REGEN;
      }
    }

    return changeCode;
  }

  /**
   * Handle a change that was made to the palette's properties file.
   * @param delta The delta that was generated for the resource.
   */
  private int handlePalettePropertiesDelta(IResourceDelta delta,
      IProgressMonitor monitor) {
    int changeCode = OPS_NONE;
    int flags = delta.getFlags();
    int kind = delta.getKind();

    // If the properties file was added, removed or changed
    // then we need to recreate the palette properties file.
    if (kind == IResourceDelta.REMOVED) {
      changeCode = changeCode | OPS_PALETTE_PROPS_REGEN;
    } else if (kind == IResourceDelta.ADDED) {
      changeCode = changeCode | OPS_PALETTE_PROPS_REGEN;
    } else if (kind == IResourceDelta.CHANGED) {
      if (((flags & IResourceDelta.CONTENT) != 0)
          || ((flags & IResourceDelta.REPLACED) != 0)) {
        changeCode = changeCode | OPS_PALETTE_PROPS_REGEN;
      }
    }

    return changeCode;
  }

  /**
   * Handle a change that was made to one of the properties files.
   * @param delta The delta that was generated for the resource.
   */
  private int handlePropertiesDelta(IResourceDelta delta,
      IProgressMonitor monitor) {
    int changeCode = OPS_NONE;
    int flags = delta.getFlags();
    int kind = delta.getKind();

    // Get the message flow path for this properties file if it
    // is a properties file for a message flow.
    IPath propertiesFlowPath = delta.getFullPath()
        .removeFileExtension().addFileExtension(
            "msgnode"); //$NON-NLS-1$
    // The properties file name is mapped back to a .msgnode path, so properties of .msgflow files
    // never match flowPaths here.
    if (kind == IResourceDelta.REMOVED) {
      if (Arrays.asList(flowPaths).contains(propertiesFlowPath)) {
        processNodeProperties(null, propertiesFlowPath, monitor);
      }
    } else if (kind == IResourceDelta.CHANGED) {
      // Update any of the existing properties in the properties
      // file which has changed.
      if (Arrays.asList(flowPaths).contains(propertiesFlowPath)) {
        processNodeProperties(null, propertiesFlowPath, monitor);
      }
    }

    return changeCode;
  }

  /**
   * Request a full build when the plug-in manifest has changed.
   * @param delta The delta that was generated for the resource.
   */
  private int handleManifestDelta(IResourceDelta delta,
      IProgressMonitor monitor) {
    int changeCode = OPS_NONE;
    int flags = delta.getFlags();
    int kind = delta.getKind();

    // If the manifest was changed then we need a full build.
    if (kind == IResourceDelta.CHANGED) {
      if (((flags & IResourceDelta.CONTENT) != 0)
          || ((flags & IResourceDelta.REPLACED) != 0)) {
        changeCode = changeCode | OPS_FULL_BUILD;
      }
    }

    return changeCode;
  }

  /**
   * Handle the changes that were found in the plug-in's folder.
   */
  private void incrementalBuild(IProgressMonitor monitor) {
    IProject project = getProject();
    if (project.exists()) {
      setFlowPaths();
      IResourceDelta delta = getDelta(project);
      // A null delta means there is no previous build state, so everything must be regenerated.
      if (delta == null)
        fullBuild(monitor);
      else {
        // The manifest is refreshed without forcing, so it is written only if an element was added
        // or changed.
        this.buildPluginManifest(false, monitor);
        // Only the direct children of the project are examined; changes in subfolders are seen
        // just as a change to the folder.
        handleDeltas(delta.getAffectedChildren(), monitor);
      }
    }
  }

  /**
   * Add, rename or remove the icons of a message node.
   */
  private void processNodeIcons(IPath oldPath, IPath newPath,
      IProgressMonitor monitor) {
    IProject project = getProject();
    IFolder fullFolder = getFolder(getFolder(project, "icons", //$NON-NLS-1$
        monitor), "full", monitor); //$NON-NLS-1$
    String[] iconFolders = { ICONTYPE_OUTLINE, ICONTYPE_PALETTE,
        ICONTYPE_EDITOR };

    // THE UPDATING OF THE ICONS:
    // In the case of renaming:
    //   1. We keep the folders and the icons.
    //   2. We rename the old icons with the new names when
    //      we find that there is an existing old icon in
    //      the same folder, otherwise we create new icons.
    // In the case of adding:
    //   1. We keep the folders and the icons.
    //   2. We create the new icons if they are missing.
    // In the case of removing:
    //   1. We clear the old icons only.
    //   2. We keep the folders for further use.
    for (int f = 0; f < iconFolders.length; f++) {
      IFile oldFile = null;
      if (oldPath == null) {
        oldFile = null;
      } else {
        oldFile = project.getFile(new Path(
            "icons/full/" //$NON-NLS-1$
                + iconFolders[f]
                + "/" //$NON-NLS-1$
                + oldPath.removeFileExtension().lastSegment()
                + ".gif")); //$NON-NLS-1$
      }

      IFile newFile = null;
      if (newPath == null) {
        newFile = null;
      } else {
        newFile = project.getFile(new Path("icons/full/" //$NON-NLS-1$
            + iconFolders[f]
            + "/" //$NON-NLS-1$
            + newPath.removeFileExtension().lastSegment()
            + ".gif")); //$NON-NLS-1$
      }

      // Adding only creates icons that are missing; existing icons are kept.
      if (newPath != null && oldPath == null) {
        // An existing icon is kept.
        writeIcon(getFolder(fullFolder, iconFolders[f], monitor),
            iconFolders[f], newPath, monitor);
      } else if (newPath != null && oldPath != null) {
        // A relative path given to move is resolved against the file's parent, so the icon is
        // renamed within its own folder.
        Path relPath = new Path(newPath
            .removeFileExtension().lastSegment()
            + ".gif"); //$NON-NLS-1$
        // When no old icon exists in that folder, a new default icon is written instead.
        if (oldFile.exists()) {
          try {
            oldFile.move(relPath, true, false, monitor);
          } catch (CoreException e) {
            failedMove(oldFile, newFile, e, monitor);
          }
        } else {
          writeIcon(getFolder(fullFolder, iconFolders[f],
              monitor), iconFolders[f], newPath, monitor);
        }
      } else if (newPath == null && oldPath != null) {
        if (oldFile.exists()) {
          try {
            oldFile.delete(true, false, monitor);
          } catch (CoreException e) {
            failedDelete(oldFile, e, monitor);
          }
        }
      }
    }
  }

  /**
   * Refactor the internals of a message node.
   */
  private void processNodeInternals(IPath newPath,
      IProgressMonitor monitor) {
    try {
      MessageNodeRefactor refactor = new MessageNodeRefactor();
      // The refactor runs with its own null monitor, so it does not report progress to the build
      // monitor.
      refactor.refactor(null, newPath, new NullProgressMonitor());
    } catch (CoreException e) {
      // Refactor failures are reported and do not stop the build.
      Object[] substitutions = new Object[] { newPath.toString() };
      String message = NodeToolingPlugin
          .getString("MessageNodeRefactor.errorTitle"); //$NON-NLS-1$
      UtilityPlugin.getInstance().postError(
          918, message,
          substitutions, null, e, e.getStatus());
    }
  }

  /**
   * Add, rename or remove the properties of a message node.
   */
  private void processNodeProperties(IPath oldPath, IPath newPath,
      IProgressMonitor monitor) {
    IProject project = getProject();

    // A flow was added, so generate a properties file for it.
    if (oldPath == null && newPath != null) {
      this.buildNodeProperties(newPath, false, monitor);
    }
    // A flow was renamed, so all those localization resources
    // depending on it must be updated.
    else if (oldPath != null && newPath != null) {
      // Update the palette properties. Both of the entries and the
      // tooltips must be updated.
      this.updatePropertyKeys(
          "entry.", oldPath //$NON-NLS-1$
              .removeFileExtension().lastSegment(), newPath
              .removeFileExtension().lastSegment(),
          "palette.properties", //$NON-NLS-1$
          monitor);
      this.updatePropertyKeys(
          "tooltip.", oldPath //$NON-NLS-1$
              .removeFileExtension().lastSegment(), newPath
              .removeFileExtension().lastSegment(),
          "palette.properties", //$NON-NLS-1$
          monitor);

      // Rename the property file if it exists.
      this.updatePropertyKeys("", oldPath //$NON-NLS-1$
          .removeFileExtension().lastSegment(), newPath
          .removeFileExtension().lastSegment(), oldPath
          .removeFileExtension().lastSegment()
          + ".properties", monitor); //$NON-NLS-1$
      IFile oldProps = project.getFile(new Path(oldPath
          .removeFileExtension().lastSegment()
          + ".properties")); //$NON-NLS-1$
      IFile newProps = project.getFile(new Path(newPath
          .removeFileExtension().lastSegment()
          + ".properties")); //$NON-NLS-1$
      if (oldProps.exists()) {
        IPath newPropertyPath = newProps.getFullPath();
        try {
          // The move is not forced, so it fails when the new properties file already exists and
          // falls into the overwrite prompt.
          oldProps.move(newPropertyPath, false, false, monitor);
        } catch (CoreException e) {
          failedMove(oldProps, newProps, e, monitor);
        }
      }
    } else if (oldPath != null && newPath == null) {
      IFile oldProps = project.getFile(new Path(oldPath
          .removeFileExtension().lastSegment()
          + ".properties")); //$NON-NLS-1$
      try {
        // A missing properties file still goes through delete, and the failure is reported.
        oldProps.delete(true, false, monitor);
      } catch (CoreException e) {
        failedDelete(oldProps, e, monitor);
      }
    }
  }

  /**
   * Read a message node.
   */
  private Resource readMsgNode(ResourceSet resourceSet,
      IPath msgNodePath, IProgressMonitor monitor) {
    // Only the last segment is used, so the node file is always looked up at the project root
    // regardless of the folder in msgNodePath.
    IFile msgNodeFile = getProject().getFile(
        msgNodePath.lastSegment());
    InputStream contentStream = null;
    try {
      if (msgNodeFile.exists()) {
        contentStream = msgNodeFile.getContents(true);
      } else {
        contentStream = new ByteArrayInputStream(new byte[0]);
        msgNodeFile.create(contentStream, true, null);
      }
    } catch (CoreException e) {
      IStatus status = e.getStatus();
      if (status.getCode() == 272) {
        Object[] substitutions = new Object[] { msgNodeFile
            .getName() };
        Object[] inserts = new Object[] { status.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                813,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.readNode"), //$NON-NLS-1$
                substitutions, inserts, e, status);
      } else {
        Object[] substitutions = new Object[] { msgNodeFile
            .getName() };
        Object[] inserts = new Object[] {
            e.getClass().getName(), status.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                814,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.readNode"), //$NON-NLS-1$
                substitutions, inserts, e, status);
      }
    }

    // Load the flow file.
    Resource flowResource = null;
    try {
      // available() is 0 both for an empty existing file and for the zero-byte file just created
      // above, so neither is loaded and the method returns null.
      if (contentStream.available() > 0) {
        try {
          flowResource = resourceSet
              .getResource(
                  URI
                      .createURI("platform:/resource" + msgNodeFile.getFullPath().toString()), true); //$NON-NLS-1$
        } catch (Exception e) {
          Object[] substitutions = new Object[] { e.getClass()
              .getName() };
          Object[] inserts = new Object[] {
              e.getClass().getName(), e.getMessage() };
          UtilityPlugin
              .getInstance()
              .postError(
                  800,
                  NodeToolingPlugin
                      .getString(PROPERTY_QUALIFIER
                          + "exception.loadStream"), //$NON-NLS-1$
                  substitutions, inserts, e);
        }
      }
    } catch (IOException e) {
      Object[] substitutions = new Object[] { e.getClass()
          .getName() };
      Object[] inserts = new Object[] { e.getClass().getName(),
          e.getMessage() };
      UtilityPlugin
          .getInstance()
          .postError(
              800,
              NodeToolingPlugin
                  .getString(PROPERTY_QUALIFIER
                      + "exception.loadStream"), //$NON-NLS-1$
              substitutions, inserts, e);
    } finally {
      try {
        // contentStream is still null when getContents or create threw above, so this close and
        // the available() check would both hit a null reference.
        contentStream.close();
      } catch (IOException e) {
        Object[] substitutions = new Object[] { contentStream
            .getClass() };
        Object[] inserts = new Object[] { e.getClass().getName(),
            e.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                834,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.closeStream"), //$NON-NLS-1$
                substitutions, inserts, e);
      }
    }

    return flowResource;
  }

  /**
   * Read the node's properties.
   */
  private Properties readProperties(IFile propertiesFile,
      IProgressMonitor monitor) {
    // Ensure that the file exists.
    InputStream contentStream = null;
    try {
      // A missing properties file is created empty here, so reading properties of an unknown flow
      // also creates its file as a side effect.
      if (propertiesFile.exists()) {
        contentStream = propertiesFile
            .getContents(true);
      } else {
        contentStream = new ByteArrayInputStream(new byte[0]);
        propertiesFile.create(contentStream, true, null);
      }
    } catch (CoreException e) {
      IStatus status = e.getStatus();
      if (status.getCode() == 271) {
        Object[] substitutions = new Object[] { propertiesFile
            .getName() };
        UtilityPlugin
            .getInstance()
            .postError(
                831,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.readProps"), //$NON-NLS-1$
                substitutions, null, e, status);
      } else {

        Object[] substitutions = new Object[] { propertiesFile
            .getName() };
        Object[] inserts = new Object[] {
            e.getClass().getName(), status.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                813,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.readProps"), //$NON-NLS-1$
                substitutions, inserts, e, status);
      }
    }
    // Read the properties.
    Properties properties = new Properties();
    try {
      // If the stream could not be opened, contentStream is null here; an empty Properties is
      // returned only when the stream was obtained.
      properties.load(contentStream);
    } catch (IOException e1) {
      Object[] substitutions = new Object[] { e1.getClass()
          .getName() };
      Object[] inserts = new Object[] { e1.getClass().getName(),
          e1.getMessage() };
      UtilityPlugin
          .getInstance()
          .postError(
              800,
              NodeToolingPlugin
                  .getString(PROPERTY_QUALIFIER
                      + "exception.loadStream"), //$NON-NLS-1$
              substitutions, inserts, e1);
    } finally {
      try {
        contentStream.close();
      } catch (IOException e) {
        Object[] substitutions = new Object[] { contentStream
            .getClass() };
        Object[] inserts = new Object[] { e.getClass().getName(),
            e.getMessage() };
        UtilityPlugin.getInstance().postError(
            834,
            NodeToolingPlugin.getString(PROPERTY_QUALIFIER
                + "exception.closeStream"), //$NON-NLS-1$
            substitutions, inserts, e);
      }
    }

    return properties;
  }

  /**
   * Set up the flow paths for this project.
   */
  private void setFlowPaths() {
    IProject project = getProject();
    // Get the resources in this project.
    IResource[] members = null;
    try {
      members = project.members();
    } catch (CoreException e) {
      IStatus status = e.getStatus();
      Object[] substitutions = new Object[] { e.getClass()
          .getName() };
      Object[] inserts = new Object[] { e.getClass().getName(),
          e.getMessage() };
      UtilityPlugin.getInstance().postError(
          800,
          NodeToolingPlugin
              .getString(PROPERTY_QUALIFIER
                  + "exception.readProject"), //$NON-NLS-1$
          substitutions, inserts, e, status);
    }

    // Get the locale-sensitive ordering for the
    // paths.
    Collator coll = Collator.getInstance();
    // The keys are the flow names, the values are the flow paths.
    TreeMap flowMap = new TreeMap(coll);

    if (members != null) {
      for (int p = 0; p < members.length; p++) {
        if (members[p].getType() == IResource.FILE) {
          IFile file = (IFile) members[p];

          // Only message node and message flow files are collected.
          if ("msgnode".equals(file //$NON-NLS-1$
              .getFileExtension())
              || "msgflow".equals(file //$NON-NLS-1$
                  .getFileExtension())) {
            IPath flowPath = file.getFullPath();
            // The map is keyed by name without extension, so a .msgnode and a .msgflow with the
            // same name keep only the one seen last.
            flowMap
                .put(flowPath.removeFileExtension()
                    .lastSegment(), flowPath);
          }
        }
      }
    }
    // Load the paths to an array.
    Object[] mapValues = flowMap.values().toArray();
    flowPaths = new IPath[mapValues.length];
    // flowPaths is replaced on each call and is empty, never null, when the project has no flows
    // or its members cannot be read.
    for (int v = 0; v < mapValues.length; v++)
      flowPaths[v] = (IPath) mapValues[v];
  }

  /**
   * A container for paths and encodings
   * (which is null if it can't be determined).
   * Keys are IPaths, values are Strings (or null).
   */
  private Map getPluginspacePaths() {
    return getPluginspacePaths(getProject());
  }

  /**
   * A container for paths and encodings
   * (which is null if it can't be determined).
   * Keys are IPaths, values are Strings (or null).
   */
  private Map getPluginspacePaths(IContainer container) {
    IResource[] members = null;
    try {
      members = container.members();
    } catch (CoreException e) {
      IStatus status = e.getStatus();
      Object[] substitutions = new Object[] { e.getClass()
          .getName() };
      Object[] inserts = new Object[] { e.getClass().getName(),
          e.getMessage() };
      UtilityPlugin.getInstance().postError(
          800,
          NodeToolingPlugin
              .getString(PROPERTY_QUALIFIER
                  + "exception.readProject"), //$NON-NLS-1$
          substitutions, inserts, e, status);
    }

    Map results = new HashMap();
    if (members != null) {
      for (int m = 0; m < members.length; m++) {
        if (members[m].getType() == IResource.FILE) {
          IFile file = (IFile) members[m];
          if (!doExcludeFromPluginspace(file)) {
            IPath relativePath = file.getProjectRelativePath();
            try {
              // Keys are project-relative paths, so names from nested folders stay unique in the
              // merged map.
              results.put(relativePath, file.getCharset());
            } catch (CoreException e) {
              results.put(relativePath, null);
            }
          }
        } else if (members[m].getType() == IResource.FOLDER) {
          IFolder folder = (IFolder) members[m];
          if (!doExcludeFromPluginsPace(folder)) {
            // Subfolders are scanned recursively; only top-level folders can be excluded.
            Map sub = getPluginspacePaths(folder);
            results.putAll(sub);
          }
        }
      }
    }
    return results;
  }

  /**
   * Check to see if this file is excluded
   * from the pluginspace.
   */
  private boolean doExcludeFromPluginspace(IFile file) {
    String filename = file.getName();
    // Dot files are excluded at any depth.
    if (filename.startsWith(".")) //$NON-NLS-1$
      return true;
    else if (file.getParent() == file.getProject())
      return EXCLUDED_PLUGINSPACE_FILES.contains(filename
          .toLowerCase());
    else
      return false;
  }

  /**
   * Check to see if this folder is excluded
   * from the pluginspace.
   */
  private boolean doExcludeFromPluginsPace(IFolder folder) {
    String foldername = folder.getName();
    // Folder exclusion applies only to direct children of the project.
    if (folder.getParent() == folder.getProject())
      return EXCLUDED_PLUGINSPACE_FOLDERS.contains(foldername
          .toLowerCase());
    else
      return false;
  }

  /**
   * Update the keys in the property file.
   * @param prefix This argument indicates the prefix to be added in front of the name.
   * @param oldKey The old value of the key.
   * @param newKey The new value of the key.
   */
  private void updatePropertyKeys(String prefix, String oldKey,
      String newKey, String propertyFilename,
      IProgressMonitor monitor) {
    // Get the path for the properties file.
    Path propertiesRelPath = new Path(propertyFilename);
    IFile propertiesFile = getProject().getFile(
        propertiesRelPath);

    // Read the existing property file.
    Properties properties = readProperties(propertiesFile,
        monitor);
    // Example: prefix "entry.", oldKey "A", newKey "B" moves the value of "entry.A" to "entry.B";
    // a value still equal to the old default "A" becomes "B".
    String oldPrefixKey = prefix + oldKey;
    String newPrefixKey = prefix + newKey;
    String propertyValue = properties.getProperty(oldPrefixKey);
    // A missing old key still produces a new key whose value is the new name, so a rename always
    // leaves an entry for the new name.
    if (propertyValue == null) {
      properties.setProperty(newPrefixKey, newKey);
    } else {
      if (propertyValue.equals(oldKey))
        properties.setProperty(newPrefixKey, newKey);
      else
        properties.setProperty(newPrefixKey, propertyValue);
      properties.remove(oldPrefixKey);
    }

    // Build the header comment for the properties file.
    StringBuffer fileComment = new StringBuffer();
    fileComment
        .append(NodeToolingPlugin
            .getString("PluginNodeBuilder.msg.generated")).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
    fileComment
        .append(
            NodeToolingPlugin
                .getString("PluginNodeBuilder.msg.propUsage")).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
    fileComment.append("#").append(NodeToolingPlugin.getString("PluginNodeBuilder.msg.bePreserved")); //$NON-NLS-1$ //$NON-NLS-2$

    // The file is always rewritten, even when nothing changed.
    writeProperties(properties, propertiesFile, monitor,
        fileComment.toString());
  }

  /**
   * Write the icon for the flow.
   */
  private void writeIcon(IFolder destFolder, String iconType,
      IPath flowPath, IProgressMonitor monitor) {
    String flowLabel = flowPath.removeFileExtension()
        .lastSegment();
    // An existing icon is never overwritten; only missing icons are copied from the default
    // message node icon.
    IFile destFile = destFolder.getFile(flowLabel + ".gif"); //$NON-NLS-1$
    if (!destFile.exists()) {
      IPath origPath = null;
      // The outline type copies the default from elcl16 rather than from the clcl16 folder it is
      // written to, and the editor type reads from obj32 while writing to obj30.
      if (ICONTYPE_OUTLINE.equals(iconType))
        origPath = new Path("icons/full/elcl16/msgnode.gif"); //$NON-NLS-1$
      else if (ICONTYPE_PALETTE.equals(iconType))
        origPath = new Path("icons/full/obj16/msgnode.gif"); //$NON-NLS-1$
      else if (ICONTYPE_EDITOR.equals(iconType))
        origPath = new Path("icons/full/obj32/msgnode.gif"); //$NON-NLS-1$
      InputStream origStream = null;
      try {
        origStream = MessageFlowAPIPlugin.getInstance()
            .openStream(origPath);
      } catch (IOException e1) {
        Object[] substitutions = new Object[] { e1.getClass()
            .getName() };
        Object[] inserts = new Object[] { e1.getClass().getName(),
            e1.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                800,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.writeIcon"), //$NON-NLS-1$
                substitutions, inserts, e1);
        return;
      }
      // On a create failure the method returns before origStream is closed.
      try {
        destFile.create(origStream, true, monitor);
      } catch (CoreException e) {
        IStatus status = e.getStatus();
        if (status.getCode() == 272) {
          Object[] substitutions = new Object[] { destFile
              .getName() };
          Object[] inserts = new Object[] { status.getMessage() };
          UtilityPlugin
              .getInstance()
              .postError(
                  813,
                  NodeToolingPlugin
                      .getString(PROPERTY_QUALIFIER
                          + "exception.writeIcon"), //$NON-NLS-1$
                  substitutions, inserts, e, status);
        } else {
          Object[] substitutions = new Object[] { destFile
              .getName() };
          Object[] inserts = new Object[] {
              e.getClass().getName(), status.getMessage() };
          UtilityPlugin
              .getInstance()
              .postError(
                  814,
                  NodeToolingPlugin
                      .getString(PROPERTY_QUALIFIER
                          + "exception.writeIcon"), //$NON-NLS-1$
                  substitutions, inserts, e, status);
        }
        return;
      }
      try {
        origStream.close();
      } catch (IOException e) {
        Object[] substitutions = new Object[] { origStream
            .getClass() };
        Object[] inserts = new Object[] { e.getClass().getName(),
            e.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                834,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.closeStream"), //$NON-NLS-1$
                substitutions, inserts, e);
        return;
      }
    }
  }

  /**
   * Write the properties to a file.
   */
  private void writeProperties(Properties properties,
      IFile propertiesFile, IProgressMonitor monitor, String comment) {

    // Properties.store writes ISO 8859-1 with escapes, and each line of the comment is written as
    // a # comment line.
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    try {
      properties.store(os, comment);
    } catch (IOException e) {
      Object[] substitutions = new Object[] { e.getClass()
          .getName() };
      Object[] inserts = new Object[] { e.getClass().getName(),
          e.getMessage() };
      UtilityPlugin
          .getInstance()
          .postError(
              800,
              NodeToolingPlugin
                  .getString(PROPERTY_QUALIFIER
                      + "exception.writeProps"), //$NON-NLS-1$
              substitutions, inserts, e);
    } finally {
      try {
        os.close();
      } catch (IOException e) {
        Object[] substitutions = new Object[] { os.getClass() };
        Object[] inserts = new Object[] { e.getClass().getName(),
            e.getMessage() };
        UtilityPlugin
            .getInstance()
            .postError(
                834,
                NodeToolingPlugin
                    .getString(PROPERTY_QUALIFIER
                        + "exception.closeStream"), //$NON-NLS-1$
                substitutions, inserts, e);
      }
    }
    ByteArrayInputStream is = new ByteArrayInputStream(os
        .toByteArray());
    try {
      // setContents requires the file to exist; callers go through readProperties first, which
      // creates it when missing.
      propertiesFile
          .setContents(is, true, true, monitor);
    } catch (CoreException e) {
      IStatus status = e.getStatus();
      Object[] substitutions = new Object[] { e.getClass()
          .getName() };
      Object[] inserts = new Object[] { e.getClass().getName(),
          e.getMessage() };
      UtilityPlugin
          .getInstance()
          .postError(
              800,
              NodeToolingPlugin
                  .getString(PROPERTY_QUALIFIER
                      + "exception.writeProps"), //$NON-NLS-1$
              substitutions, inserts, e, status);
    }
    return;
  }
}
