package com.ibm.etools.rmxeditor.action;

import com.ibm.etools.dtd.DTDElement;
import com.ibm.etools.dtd.DTDElementContent;
import com.ibm.etools.dtd.DTDElementReferenceContent;
import com.ibm.etools.dtd.DTDGroupContent;
import com.ibm.etools.dtd.DTDPCDataContent;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mapping.util.MappingUtil;
import com.ibm.etools.mapping.util.action.BaseAction;
import com.ibm.etools.rmx.RMXMappingHelper;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.action.actionhelpers.GenerateDADActionHelper;
import com.ibm.etools.rmxeditor.presentation.RMXEditor;
import com.ibm.etools.rmxeditor.wizards.GenerateJoinConditionWizard.GenerateJoinConditionWizard;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLElement;
import com.ibm.etools.xml.util.XMLVisitor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

/**
 * Toolbar action that checks the mapping in the active RMX editor, warns about missing join
 * conditions or unmapped text elements, and then runs DAD generation.
 */
public class GenerateDADAction extends BaseAction {

  public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
  protected SQLStatement sqlStatement;
  protected XMLDocument targetXMLDoc;
  protected String pageLabel;
  protected String pageTitle;
  IEditorPart part;

  public static class GenerateDADOperation {
    
    public GenerateDADOperation(GenerateDADAction genDadAction) {
      action = genDadAction;
      mappingRoot = null;
      textNodesAllMapped = true;
    }

    public void execute(IProgressMonitor pm) throws CoreException {

      // Casting the part to RMXEditor is only valid because run() checks the part's type before it
      // builds this operation.
      PluginAdapterFactoryMappingDomain editingDomain = (PluginAdapterFactoryMappingDomain)(((RMXEditor)action.part).getMappingDomain());
      mappingRoot = editingDomain.getMappingRoot();

      // Get the SQL Statement Model and the XML Model from the mapping editor
      action.sqlStatement = ((RMXEditor)action.part).getSQLStatement();
      action.targetXMLDoc = ((RMXEditor)action.part).getTargetXMLDoc();
      
      // if multiple SQL inputs exist, then we need to ask if the user wants to continue or
      // to specify Join Condition(s).
      if (areJoinConditionsNeeded())
        displayJoinConditionWarning();
		
      // The unmapped-text check runs only when an SQL statement model exists; if the user picks
      // Cancel, generation is skipped.
      if (action.sqlStatement != null && !areAllTextElementsMapped())
        if (!displayTextElementsMapWarning())
          return;
      
      // Generation still runs after the join-condition warning, whichever button was chosen there.
      action.generate(pm);
    }	
    
    /* Callback class for visitor interface */
    static class TextElementXMLVisitor extends XMLVisitor{
      
      private final GenerateDADOperation operation;

      TextElementXMLVisitor(final GenerateDADOperation op) {
        operation = op;
      }
      
      /**
       * Stops descending at the first unmapped element that can hold text, so its children are not
       * visited.
       */
      public void visitXMLElement(final XMLElement xmlElement) {
        // if the element can have text and is unmapped, set mapped to false;
        // if the element can not have text and is not mapped, continue, possibly setting mapped to false on children.  
        if (hasText(xmlElement) && MappingUtil.getMapping(operation.mappingRoot, xmlElement) == null) {
          operation.textNodesAllMapped = false;
        } else {
          visitXMLComposite(xmlElement);
        }
      }

      /**
       * Text capability is read from the element's DTD origin; an element with no DTD origin
       * counts as having no text.
       */
      public boolean hasText(final XMLElement xmlElement) {
        // the xml element may be in a choice.  get its origin in the dtd.
        final RefObject elementDecl = MappingUtil.getSchemaOrigin((XMLElement) xmlElement);
        // if the element's origin is an element ref, get its origin and check for text
        if (elementDecl instanceof DTDElementReferenceContent) {
          return hasText(((DTDElementReferenceContent) elementDecl).getReferencedElement());
          // if it's not a ref, it must be an element.
        } else if (elementDecl instanceof DTDElement) {
          return hasText((DTDElement) elementDecl);
        } else {// no dtd origin to check.
          return false;
        }
      }

      public boolean hasText(final DTDElement dtdElement) {
        final DTDElementContent content = dtdElement.getContent();
        // if the content is pcdata, return true
        if (content instanceof DTDPCDataContent) {
          return true;
          // if the content is a choice, check the choice for pcdata.
        } else if (isChoice(content)) {
          return hasText((DTDGroupContent) content);
          // content cannot be part of a text node, return false.
        } else {
          return false;
        }
      }

      /**
       * Reads the first member of the group without a size check, so an empty group fails here
       * instead of returning false.
       */
      public boolean hasText(final DTDGroupContent groupContent) {
        // only the first member of the group is checked: pcdata, or a nested choice to search.
        if (groupContent.getContent().get(0) instanceof DTDPCDataContent) {
          return true;
        } else if(isChoice((DTDElementContent) groupContent.getContent().get(0))) {
          return hasText((DTDGroupContent) groupContent.getContent().get(0));
        } else {
          return false;
        }
      }

      /**
       * A group whose kind value is 2 is treated as a choice; every other kind, and any non-group
       * content, is not.
       */
      public boolean isChoice(final DTDElementContent content) {
        // group kind 2 is a choice group
        if (content instanceof DTDGroupContent && ((DTDGroupContent) content).getGroupKind().intValue() == 2) {
          return true;
        } else {
          return false;
        }
      }
    }

    
    protected MappingRoot mappingRoot;
    protected boolean textNodesAllMapped;
    private final GenerateDADAction action;
    
    /**
     * Resets the flag before each walk so a result from an earlier run can't carry over; a missing
     * XML document counts as all mapped.
     */
    private boolean areAllTextElementsMapped() {
      final XMLVisitor txnv = new TextElementXMLVisitor(this);
      final XMLDocument targetXMLDoc = this.action.targetXMLDoc;
      if(targetXMLDoc!=null) {
        textNodesAllMapped = true;
        txnv.visitXMLNode(targetXMLDoc);
        return textNodesAllMapped ? true : false;
      } else {
        return true;
      }
    }

    /**
     * The join check applies only when there is no SQL statement model and the mapping has two or
     * more inputs; a missing helper counts as having no join conditions.
     */
    private boolean areJoinConditionsNeeded() {  

      // if SQL statement model exists, no need to check for join conditions
      if (action.sqlStatement != null)
        return false;

      // count number of sql inputs in mapping
      Collection inputs = mappingRoot.getInputs();
      Iterator inputsIter = inputs.iterator();
      int inputCount = 0;
      while (inputsIter.hasNext()) {
        inputCount ++;
        inputsIter.next();
      }

      // if multiple SQL inputs exist, then we need to ask if the user wants to continue or
      // to specify Join Condition(s).
      if (inputCount <= 1)
        return false;

      RMXMappingHelper helper = (RMXMappingHelper) mappingRoot.getHelper();

      if (helper == null)
        return true;

      if (helper.getJoinConditionElement().isEmpty())
        return true;

      return false;

    }

    protected void displayJoinConditionWarning()
    {    	
      String joinConditionResMessage = RMXEditorPlugin.getRMXString("_UI_DIALOG_JOIN_CONDITION_TEXT");  
      String buttonOneLabel = RMXEditorPlugin.getRMXString("_UI_BUTTON_CONTINUE");
      String buttonTwoLabel = RMXEditorPlugin.getRMXString("_UI_BUTTON_JOIN_CONDITION");
      String[] buttonLabels = { buttonOneLabel, buttonTwoLabel};

      // Display.getCurrent() returns null off the UI thread, so this must be called on the UI
      // thread.
      Display display = Display.getCurrent();  

        Shell dialogShell = display.getActiveShell();

        MessageDialog message = new MessageDialog(dialogShell,
            RMXEditorPlugin.getRMXString("_UI_DIALOG_JOIN_CONDITIONS_TITLE"),
          null,
            joinConditionResMessage,
          MessageDialog.WARNING,
            buttonLabels,
          0);

        // compute required shell bounds
        message.create();

      // Button index 1 is the join-condition button and opens the wizard on the mapping root;
      // index 0 and closing the dialog both just continue.
      if (message.open() == 1)
        {
        	GenerateJoinConditionWizard wizard = new GenerateJoinConditionWizard(mappingRoot);
        	WizardDialog newWizard = new WizardDialog(dialogShell, wizard);

          newWizard.create();

          // open the wizard.
          newWizard.open();

        }
    }

    /**
     * Returns false only when Cancel (index 1) is chosen; closing the dialog returns -1, so
     * generation continues.
     */
    protected boolean displayTextElementsMapWarning()
    {
      // Create the messages.
      String buttonOneLabel = RMXEditorPlugin.getRMXString("_UI_BUTTON_CONTINUE");
      String buttonTwoLabel = RMXEditorPlugin.getRMXString("_UI_BUTTON_CANCEL");
      
      String[] buttonLabels = { buttonOneLabel, buttonTwoLabel };
      
      // Get the Display object.
      Display display = Display.getCurrent();
      
      // Get the dialog shell.
        Shell dialogShell = display.getActiveShell();
      
      // Create the dialog.

        MessageDialog message = new MessageDialog(dialogShell,
          RMXEditorPlugin.getRMXString("_UI_DIALOG_NOT_ALL_MAPPED_TITLE"),
                                                  null,
          RMXEditorPlugin.getRMXString("_UI_DIALOG_NOT_ALL_MAPPED_TEXT"),
          MessageDialog.WARNING,
          buttonLabels,
          0);
      
      // compute required shell bounds
      message.create();
      
      // open the dialog.
      if(message.open() == 1)
        return false;
      else
        return true;
    }
    
  } // GenerateDADOperation

  public GenerateDADAction(java.lang.String name, IEditorActionBarContributor contributor) {
    super(name);
    setImageDescriptor(ImageDescriptor.createFromFile(RMXEditorPlugin.instance().getClass(), "icons/generate.gif"));
    setToolTipText(RMXEditorPlugin.getRMXString("_UI_TOOLTIP_GENERATE_DAD"));
    setEnabled(true);
    setContextContributor(contributor);
    sqlStatement = null;
    targetXMLDoc = null;
  }

  public void run() {
    // Throws ClassCastException if the contributor is not the RMX editor's ActionBarContributor,
    // and that is not caught here.
    part = ((com.ibm.etools.rmxeditor.presentation.RMXEditor.ActionBarContributor) getContextContributor()).getEditorPart();
    if (part instanceof com.ibm.etools.rmxeditor.presentation.RMXEditor) {
      GenerateDADOperation generateDADOperation = new GenerateDADOperation(this);
      try {
        // No progress monitor is passed, so generate() receives null.
        generateDADOperation.execute(null);    
      } catch (Exception e) { // Since action primarily executes an operation, simply log any exceptions and return.
          ((AbstractMessageLogger) (RMXEditorPlugin.getPlugin().getMsgLogger())).write("### INTERNAL ERROR in GenerateDADAction: DAD generation failed.");
          ((AbstractMessageLogger) (RMXEditorPlugin.getPlugin().getMsgLogger())).writeCurrentThread();
      }
    }
  }
  
  public void generate(IProgressMonitor pm) {
    try{
      part = ((com.ibm.etools.rmxeditor.presentation.RMXEditor.ActionBarContributor) getContextContributor()).getEditorPart();
      if (part instanceof com.ibm.etools.rmxeditor.presentation.RMXEditor){
        // Assumes the editor input is file-based; any failure, including a cast failure, is caught
        // and logged below.
        GenerateDADActionHelper.executeWizard((PluginAdapterFactoryMappingDomain) (((RMXEditor)part).getMappingDomain()), ((IFileEditorInput)part.getEditorInput()).getFile(),pm); 
      }
    } catch (Exception e) { // Since action primarily executes an operation, simply log any exceptions and return.
      ((AbstractMessageLogger) (RMXEditorPlugin.getPlugin().getMsgLogger())).write("### INTERNAL ERROR in GenerateDADAction: DAD generation failed.");
      ((AbstractMessageLogger) (RMXEditorPlugin.getPlugin().getMsgLogger())).writeCurrentThread();
      e.printStackTrace(); 
    }
  }
  
 
}
