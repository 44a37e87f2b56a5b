/*
 * Drives a wizard that maps one source tree node onto one target tree node in the map editor. It
 * shows a single option page, and on finish it either links the two nodes directly or matches
 * their children by name. addPages looks at the XSD types behind both nodes to decide which
 * options the page offers, and performFinish acts on what the user picked. mapByName first runs
 * the matching in a forked, cancelable operation. It then opens an expression command if nothing
 * matched, or creates the mappings in a second run. Failures from either run are reported through
 * the plugin's error dialog.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.command.mapfrom.EnterExpressionCommand;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.xsd.XSDDerivedTypeHelper;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public final class MapFromSourceWizard extends Wizard {
  public static final String copyright =
    "Licensed Material - Property of Example Vendor "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright Example Vendor Corp. 2002, 2005 - "
      + "All Rights Reserved. US Government Users Restricted Rights - "
      + "Use,duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Vendor"
      + " Corp.";

  private final EditDomain editDomain;
  private final MapEditor activeEditor;
  private final AbstractMappableTreeNode sourceNode;
  private final AbstractMappableTreeNode targetNode;
  
  /**
   * Null until addPages runs, and performFinish reads it, so the wizard's pages must be added
   * before finishing.
   */
  private MappingOptionPage mappingOptionPage;

  public MapFromSourceWizard(
    MapEditor activeEditor,
    EditDomain editDomain,
    AbstractMappableTreeNode sourceNode,
    AbstractMappableTreeNode targetNode) {
    this.activeEditor = activeEditor;
    this.editDomain = editDomain;
    this.sourceNode = sourceNode;
    this.targetNode = targetNode;
    MappingPlugin plugin = MappingPlugin.getInstance();
    this.setWindowTitle(plugin.getResourceBundle().getString("MapFromSourceWizard.title")); //$NON-NLS-1$
    this.setDefaultPageImageDescriptor(plugin.getImageDescriptor("wizban/mapfromsource_wiz.gif")); //$NON-NLS-1$
    // Needed because mapByName runs both operations through getContainer().run, which reports
    // progress.
    this.setNeedsProgressMonitor(true);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizard#createPageControls(org.eclipse.swt.widgets.Composite)
   */
  public void createPageControls(Composite pageContainer) {
    // Set on the container before super creates the page controls, so the help context covers all
    // pages.
    WorkbenchHelp.setHelp(pageContainer, "com.ibm.etools.mft.mapping.MapFromSourceDialog"); //$NON-NLS-1$
    super.createPageControls(pageContainer);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizard#addPages()
   */
  public void addPages() {
    XSDTypeDefinition sourceType = getXSDMappableType(sourceNode);
    XSDTypeDefinition targetType = getXSDMappableType(targetNode);
    // determine if option to map by hierarchy is needed.
    // It is should be disabled for the DBs, for which the target
    // node has no XSD type.
    boolean xsiType = false;
    // The hierarchy option is offered only when the target is not already mapped and both XSD
    // types are known; otherwise xsiType stays false.
    boolean targetTypeMapped = targetNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(targetNode.getMappableReference());
    if (!targetTypeMapped && sourceType != null && targetType != null) {
      // If the source type is the same as or a parent of the target type.
      XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
      // The argument order matters: the target type is tested against the source type, so a target
      // whose type is the source type or derived from it turns the option on.
      boolean derivedType = helper.isSameOrDerivedFrom(targetType, sourceType);
      xsiType = derivedType;
    }
    
    // determine if option to map with ignoring similar names is needed.
    // Default value is true.
    boolean probableName = true;
    
    // determine if top level option is needed.
    // Option should be enabled if each of the source and target is
    // either an XSDComplexTypeDefinition or a database table.
    boolean enableToplevel =
      ((sourceType instanceof XSDComplexTypeDefinition)|| (sourceNode.getNodeID() == 205))
        && ((targetType instanceof XSDComplexTypeDefinition)|| (targetNode.getNodeID() == 205));
    
    // The top-level option needs both sides to qualify. For example, a source element of simple
    // type mapped to a complex-typed target gives false.
    mappingOptionPage = new MappingOptionPage(MappingOptionPage.class.getName(), xsiType, probableName, enableToplevel);
    addPage(mappingOptionPage);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {
    boolean finished = false;
    // Precision choice 1 sets the exactRelease flag passed to MapByNameOperation; any other value
    // clears it.
    boolean extSRtoggle =
      (mappingOptionPage.getPrecisionChoice() == 1);
    // Choice 0 links the nodes directly, while 1 and 2 map by name with and without intermediate
    // aggregate mappings. Any other value leaves finished false, so the wizard does not close.
    switch (mappingOptionPage.getMappingChoice()) {

      case 0 :
        targetNode.getDNDDelegate().performLinkOn(Collections.singletonList(sourceNode));
        finished = true;
        break;
      case 1 :
        finished = mapByName(true, extSRtoggle);
        break;
      case 2 :
        finished = mapByName(false, extSRtoggle);
        break;
    }
    return finished;
  }
  
  /**
   * Returns the XSD type behind a node. For IDs 101, 112, 106 and 110 the model object is itself
   * the type. Element (107, 113) and attribute (105) declarations are first resolved and then
   * asked for their type. Any other ID yields null.
   */
  private XSDTypeDefinition getXSDMappableType(AbstractMappableTreeNode mappableNode) {
    XSDTypeDefinition type = null;
    switch (mappableNode.getNodeID()) {
      case 101 :
      case 112 :
        type = (XSDTypeDefinition) mappableNode.getModelObject();
        break;
      case 106 :
      case 110 :
        type = (XSDTypeDefinition) mappableNode.getModelObject();
        break;
      case 107 :
      case 113 :
        type =
          ((XSDElementDeclaration) mappableNode.getModelObject())
            .getResolvedElementDeclaration()
            .getTypeDefinition();
        break;
      case 105 : 
        type =
          ((XSDAttributeDeclaration) mappableNode.getModelObject())
            .getResolvedAttributeDeclaration()
            .getTypeDefinition();
        break;
      default :
        break;
    }
    return type;
  }
  
  
  /*
   * Perform operation to generate by-name mapping choice.
   */
  private boolean mapByName(boolean addIntermediateAggregateMapping, boolean exactRelease) {
    MapByNameOperation mapByNameOperation =
      new MapByNameOperation(
        editDomain,
        sourceNode,
        targetNode,
        addIntermediateAggregateMapping,
        exactRelease);
    try {
      // Forked and cancelable, so matching runs off the UI thread and the user may stop it.
      getContainer().run(true, true, mapByNameOperation);
    } catch (InterruptedException x) {
      // A cancelled match still returns true, so the wizard closes without creating any mappings.
      return true;
    } catch (InvocationTargetException x) {
      postError(x.getTargetException());
      return false;
    } catch (OutOfMemoryError e) {
      // Running out of memory during a large match is reported with its own message instead of
      // surfacing as an unhandled error.
      ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();
      String msg = bundle.getString("MapFromSourceWizard.error.msg.outOfMemory");
      String title = bundle.getString("MapFromSourceWizard.error.title");
      MappingPlugin.getInstance().postError(title, msg);
      return false;
    }

    // Holds, for each matched target object, the list of source objects found for it by name.
    Hashtable targetObject2sourceObjectList = mapByNameOperation.getMappableMatches();
    
    /*
     * No mappings found.
     */
    if (targetObject2sourceObjectList.isEmpty()) {
      // Invoke path editor to allow user to enter a mapping
      EnterExpressionCommand cmd = new EnterExpressionCommand(editDomain, targetNode.getMappableReference());
      // Running through the command stack makes entering the expression an ordinary editor
      // command.
      editDomain.getCommandStack().execute(cmd);
    }
    
    else {
      CreateByNameMappingsOperation createByNameMappingsOperation =
        new CreateByNameMappingsOperation(
          activeEditor,
          editDomain,
          targetObject2sourceObjectList);
      try {
        // Neither forked nor cancelable, so creating the mappings runs on the UI thread to the end
        // once started.
        getContainer().run(/* fork = */ false, /* cancelable = */ false, createByNameMappingsOperation);
      } catch (java.lang.InterruptedException x) {
        //Wizard cancelled
        return true;
      } catch (java.lang.reflect.InvocationTargetException x) {
        // Execution exception.
        postError(x.getTargetException());
        return false;
      }
    }
    // Both branches close the wizard: either the expression command was issued or the mappings
    // were created.
    return true;
  }
  
  private void postError(Throwable thrown) {
    // Stays empty for a null throwable; otherwise it falls back to the class name when the
    // throwable has no message.
    String msg = "";
    if (thrown != null) {
      if (thrown.getMessage() != null) {
        msg = thrown.getMessage();
      } else {
        msg = thrown.getClass().getName();
      }
    }
    // Report problem.
    ResourceBundle rb = MappingPlugin.getInstance().getResourceBundle();
    // The message is passed as the single format argument into the bundle's error template.
    MessageFormat form = new MessageFormat(rb.getString("MapFromSourceWizard.error.message"));
    Object[] args = { msg };
    String reportstring = form.format(args);
    String titlestring = rb.getString("MapFromSourceWizard.error.title"); //$NON-NLS-1$
    MappingPlugin.getInstance().postError(titlestring, reportstring);
  }
}
