/*
 * Builds the Behavior property page for select-style JSF tags and keeps its controls in step with
 * an inputHelperAssist child tag under the selected node. create lays out two columns. The first
 * holds disabled and readonly pairs, which fireValueChange hands to launchCommand for the tag
 * itself. The second holds a client-validation checkbox and two tabs of CSS-class and action
 * pairs, whose values live as attributes on the assist tag. fireValueChange writes those values
 * into the assist tag and updateData reads them back. Subclasses supply the tag name, the help id
 * and the mapping from the selected node to the real select node.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Abstract Behavior property page for select jsf tags
 */
public abstract class SelectBehaviorPage extends JsfPage 
{
   /**
    * Three-column grid from createPageContainer(3, false); firstColumn takes one cell and
    * secondColumn is widened in create to span the other two.
    */
   protected Composite container;
   protected Composite firstColumn;
   protected Composite secondColumn;
   
   /**
    * These two pairs edit attributes on the tag itself, not on the assist tag; fireValueChange
    * sends their changes through launchCommand.
    */
   protected TrueFalsePair disabledPair;
   protected TrueFalsePair readOnlyPair;
   /**
    * Edits the "validation" attribute of the assist tag: any non-null value is stored as "true",
    * and a null value removes the attribute.
    */
   protected CheckButtonPair validateInClientPair;
   
   //behaviors
   protected ClassPair successClassPair;
   /**
    * Edits "errorClass", the same attribute that receives the default "<local tag name>_Error"
    * value whenever this page creates the assist tag through the validation path or the QuickEdit
    * button.
    */
   protected ClassPair failureClassPair;
   protected ClassPair onFocusSuccessClassPair;
   protected ClassPair onFocusFailureClassPair;
   
   /**
    * The action dropdowns edit successAction, errorAction, onfocusSuccessAction and
    * onfocusErrorAction; each list starts with a null value shown as an empty label, which counts
    * as no action and removes the attribute.
    */
   protected DropDownPair successActionPair;
   protected DropDownPair failureActionPair;
   protected DropDownPair onFocusSuccessActionPair;
   protected DropDownPair onFocusFailureActionPair;
   
   //pagetype
   protected final int STRINGPAGE = 0;
   protected final int NUMBERPAGE = 1;
   protected final int DATETIMEPAGE = 2;
   protected final int MASKPAGE = 3;
   
   protected int pageType = STRINGPAGE;
   
   public SelectBehaviorPage() 
   {
      // getTagName is called here, before the subclass's own field initializers and constructor
      // body have run, so an implementation must not depend on subclass instance fields.
      super(Messages.InputTextBehaviorPage_Behavior_1);
      tagName = getTagName();
   }
   
   /**
    * Returns the qualified tag name; it is passed as the only tag name to every pair, and
    * getLocalTagName derives the default error class from it.
    */
   protected abstract String getTagName();
   
   public abstract String getHelpId();
   
   /**
    * May return null, in which case addInputAssistTag, fireValueChange and updateData all return
    * without doing anything; the assist tag is always looked up under the node returned here.
    */
   protected abstract Node getRealSelectNode(Node selectNode);
   
   /**
    * Both column builders are protected hooks, so subclasses can override them; they run only
    * after both column composites exist.
    */
   protected void create()
   {
      container = createPageContainer(3, false);
      
      firstColumn = createAreaComposite(container, 0x00000007);
      secondColumn = createAreaComposite(container, 0x00000007);
      // The cast assumes createAreaComposite attached GridData; widening the span to 2 makes the
      // second column fill the remaining two of the three grid columns.
      GridData gd = (GridData)secondColumn.getLayoutData();
      gd.horizontalSpan = 2;
      secondColumn.setLayoutData(gd);
      
      createFirstColumn(firstColumn);
      createSecondColumn(secondColumn);
   }

   /**
    * Overwrite this method to create first column of controls
    * @param parent
    */
   protected void createFirstColumn(Composite parent)
   {
      WidgetUtil.createLabel(getWidgetFactory(), parent, Messages.InputTextBehaviorPage_Input_behavior_in_browser__2);
      
      disabledPair = new TrueFalsePair(this, new String[]{this.tagName}, "disabled", //$NON-NLS-1$
            parent, Messages.InputTextBehaviorPage_Control_is__disabled_3);

      readOnlyPair = new TrueFalsePair(this, new String[]{this.tagName}, "readonly", //$NON-NLS-1$
            parent, Messages.InputTextBehaviorPage_Control_is__read_only_4);
      
      resetPairContainer(disabledPair, 0, 0);
      resetPairContainer(readOnlyPair, 0, 0);
            
      addPairComponent(disabledPair);
      addPairComponent(readOnlyPair); 
   }
   
   /**
    * Overwrite this method to create second column of controls
    * @param parent
    */
   protected void createSecondColumn(Composite parent)
   {
      // Created directly in the second column before the tab folder, so it sits above the tabs;
      // each tab builder later resets and registers this same pair again.
      validateInClientPair = new CheckButtonPair(this, new String[]{this.tagName}, "validation", //$NON-NLS-1$
            parent, 
            Messages.InputTextBehaviorPage__Validate_field_value_in_the_browser_19);
      
      CTabFolder tabFolder = getWidgetFactory().createCTabFolder(parent, SWT.NONE);
      CTabItem onBlurTab = getWidgetFactory().createCTabItem(tabFolder, SWT.NONE);
      CTabItem onFocusTab = getWidgetFactory().createCTabItem(tabFolder, SWT.NONE);
      onBlurTab.setText(Messages.InputTextBehaviorPage_onBlurActions);
      onFocusTab.setText(Messages.InputTextBehaviorPage_onFocusActions);
      // Order matters: createOnFocusTab measures its dropdown width with successActionPair's
      // container, which exists only after createOnBlurTab has run.
      onBlurTab.setControl(createOnBlurTab(tabFolder));
      onFocusTab.setControl(createOnFocusTab(tabFolder));
      tabFolder.setSelection(onBlurTab);
      
      String caption = Messages.InputTextBehaviorPage_Additional_behaviors_can_be_supplied_in_the_onsuccess_and_onerror_events__in_the_QuickEdit_view__29;
      // The QuickEdit composite is searched for its first Button child, and only that button gets
      // the handler, because the loop breaks after attaching it.
      Composite qevButton = JsfWidgetUtil.createQEVButton(getWidgetFactory(), parent, caption, 60);
      Control[] children = qevButton.getChildren();
      for(int idx = 0; idx < children.length; idx++)
      {
    	  if(children[idx] instanceof Button)
    	  {
    		  SelectionAdapter buttonHandler = new SelectionAdapter()
    		  {
				public void widgetSelected(SelectionEvent e) 
				{
					addInputAssistTag();
				}
    		  };
    		  
    		  ((Button)children[idx]).addSelectionListener(buttonHandler);
    		  break;
    	  }
      }
   }
   
   /**
    * Ensures an inputHelperAssist child exists, created with only a default errorClass and a
    * generated id; if one already exists, nothing changes and the QuickEdit view is not reset.
    */
   private void addInputAssistTag()
   {
	   Node selectNode = getSelectedNode();
	   if (selectNode == null) { //no available node
		   return;
	   }
	   selectNode = getRealSelectNode(selectNode);
	   if (selectNode == null) { //no available node
		   return;
	   }
	   
	   // The node must be an IDOMNode for this cast; a missing events adapter is allowed and only
	   // suppresses the QuickEdit refresh.
	   EventsNodeAdapter adapter = (EventsNodeAdapter)((IDOMNode)selectNode).getExistingAdapter(EventsNodeAdapter.class);		
	   boolean ignoreAdapter = adapter == null;
	   boolean qevNeedsRefresh = false;		
	   Node assistTag = FindNodeUtil.findValidatorNode(selectNode, "inputHelperAssist"); //$NON-NLS-1$
	   if(assistTag == null) //if no inputAssist tag add the new tag.
	   {
		   HashMap<String, String> attrs = new HashMap<String, String>();
		   // Default error class is the local tag name plus "_Error", e.g. tagName
		   // "h:selectOneMenu" gives "selectOneMenu_Error"; removeInputAsstAttr later recognises
		   // exactly this value.
		   attrs.put("errorClass", getLocalTagName() + "_Error"); //$NON-NLS-1$ //$NON-NLS-2$
		   attrs.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		   assistTag = addSubTag(EXTENDED_PREFIX + "inputHelperAssist", attrs, selectNode); //$NON-NLS-1$
		   if(!ignoreAdapter)
		   {
				adapter.setRequiresRefresh(true);
				qevNeedsRefresh = true;				
		   }
		}
	   
		// The refresh happens only when a tag was created and the adapter exists; the view
		// instance may be null when QuickEdit is not open.
		if(qevNeedsRefresh)
		{
			QEVView view = QEVView.getViewInstance();
			if(view != null)
			{
				view.eventModelReset();
			}
		}
   }
   
   /**
    * Builds the on-blur tab: a margin-4 grid holding a two-column area with a heading plus class
    * pair for success and for failure, each followed by an empty label and an action dropdown.
    */
   private Composite createOnBlurTab(Composite tabFolder)
   {
      Composite tab1 = createAreaComposite(tabFolder, 7);
      GridLayout gridLayout = new GridLayout();
      gridLayout.marginHeight = 4;
      gridLayout.marginWidth = 4;
      tab1.setLayout(gridLayout);
      Composite twoCols = createAreaComposite(tab1, 2, 7, false);
      
      Label label1 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, 
            Messages.InputTextBehaviorPage_On_success__20);
      
      successClassPair = new ClassPair(this, new String[]{this.tagName}, "successClass", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_A_pply_CSS_classes__21);
      WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
      
      // Parallel arrays: index i of actionValues is stored in the tag when actionNames[i] is
      // picked; this list includes "selected", which the on-focus tab leaves out.
      final String[] actionValues = new String[]{null, "locked", "unlocked", "selected", "focus"}; //$NON-NLS-4$//$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$
      final String[] actionNames = new String[]{"", Messages.InputActionPage_Disable_Control_8, Messages.InputActionPage_Enable_Control_9, Messages.InputActionPage_Select_Control_101, Messages.InputActionPage_Focus_To_Control};		 //$NON-NLS-1$
      
      successActionPair = new DropDownPair(this, new String[]{this.tagName}, "successAction", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_R_un_action__23,
            actionValues,
      		actionNames, false); 
      Label label2 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, 
            Messages.InputTextBehaviorPage_On_failure__24);
      failureClassPair = new ClassPair(this, new String[]{this.tagName}, "errorClass", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_App_ly_CSS_classes__25);
      WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
      failureActionPair = new DropDownPair(this, new String[]{this.tagName}, "errorAction", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_Ru_n_action__27,
            actionValues, actionNames, false);  
      
      // Finds the label with the most characters; the strict comparison keeps the earlier label on
      // ties, and since maxLen starts at 1 an empty label is never chosen, e.g. lengths 0, 15, 14,
      // 17, 16 select the 17-character label.
      int maxLen = 1;
      String longestStr = "";
      for(int i = 0; i < actionNames.length; i++)
      {
    	  if (maxLen < actionNames[i].length())
    	  {
    		  maxLen = actionNames[i].length();
    		  longestStr = actionNames[i];
    	  }
      }
      // maxLen is reused to hold a pixel width: the measured width of the longest label plus 35,
      // applied below as the widthHint of both action combos.
      maxLen = JsfWidgetUtil.getLenInPixels(successActionPair.getContainer(), longestStr) + 35;
      
      resetPairContainer(validateInClientPair, 0, 0);
      resetPairContainer(successClassPair, 0, 1);
      resetPairContainer(failureClassPair, 0, 1);
      resetPairContainer(successActionPair, 1, 1);
      resetPairContainer(failureActionPair, 1, 1);
      
      // The combo may have no layout data yet, so a GridData is attached before casting; any
      // existing layout data must already be GridData or the cast fails.
      if(((AVDropdownListPart)successActionPair.getPart()).getComboControl().getLayoutData() == null)
    	  ((AVDropdownListPart)successActionPair.getPart()).getComboControl().setLayoutData(new GridData());
      ((GridData)((AVDropdownListPart)successActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.FILL;
      ((GridData)((AVDropdownListPart)successActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;
      
      if(((AVDropdownListPart)failureActionPair.getPart()).getComboControl().getLayoutData() == null)
    	  ((AVDropdownListPart)failureActionPair.getPart()).getComboControl().setLayoutData(new GridData());
      ((GridData)((AVDropdownListPart)failureActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.FILL;
      ((GridData)((AVDropdownListPart)failureActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;
      
      // Only the success class container gets a GridData if it has none before the alignment is
      // set.
      if(successClassPair.getContainer().getLayoutData() == null)
    	  successClassPair.getContainer().setLayoutData(new GridData());
      ((GridData)successClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;
      ((GridData)failureClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;
      
      successClassPair.removeValidators();
      successActionPair.removeValidators();
      failureClassPair.removeValidators();
      failureActionPair.removeValidators();
      removeDataValidators(validateInClientPair);
      
      addPairComponent(successClassPair);
	  addPairComponent(successActionPair);
	  addPairComponent(failureClassPair);
	  addPairComponent(failureActionPair);
	  addPairComponent(validateInClientPair);
	  
	  alignWidth(new HTMLPair[]{successClassPair, successActionPair, failureClassPair, failureActionPair});
	  
	  // Indents the two heading labels by 19 pixels.
	  setHorizontalIndent(new Control[]{label1, label2}, 19);
      
      return tab1;
   }
   
   /**
    * Mirrors createOnBlurTab but edits the onfocus* attributes and offers no "selected" action.
    */
   private Composite createOnFocusTab(Composite tabFolder)
   {
      Composite tab1 = createAreaComposite(tabFolder, 7);
      GridLayout gridLayout = new GridLayout();
      gridLayout.marginHeight = 4;
      gridLayout.marginWidth = 4;
      tab1.setLayout(gridLayout);
      Composite twoCols = createAreaComposite(tab1, 2, 7, false);
      
      Label label1 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, 
            Messages.InputTextBehaviorPage_On_success__20);
      onFocusSuccessClassPair = new ClassPair(this, new String[]{this.tagName}, "onfocusSuccessClass", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_A_pply_CSS_classes__21);
      WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
      
      final String[] actionValues = new String[]{null, "locked", "unlocked", "focus"}; //$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$
      final String[] actionNames = new String[]{"", Messages.InputActionPage_Disable_Control_8, Messages.InputActionPage_Enable_Control_9, Messages.InputActionPage_Focus_To_Control}; //$NON-NLS-1$
      
      onFocusSuccessActionPair = new DropDownPair(this, new String[]{this.tagName}, "onfocusSuccessAction", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_R_un_action__23,
            actionValues, actionNames, false); 
      Label label2 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, 
            Messages.InputTextBehaviorPage_On_failure__24);
      onFocusFailureClassPair = new ClassPair(this, new String[]{this.tagName}, "onfocusErrorClass", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_App_ly_CSS_classes__25);
      WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
      onFocusFailureActionPair = new DropDownPair(this, new String[]{this.tagName}, "onfocusErrorAction", //$NON-NLS-1$
            twoCols, Messages.InputTextBehaviorPage_Ru_n_action__27,
            actionValues, actionNames, false); 
      
      int maxLen = 1;
      String longestStr = "";
      for(int i = 0; i < actionNames.length; i++)
      {
    	  if (maxLen < actionNames[i].length())
    	  {
    		  maxLen = actionNames[i].length();
    		  longestStr = actionNames[i];
    	  }
      }
      // Measures with successActionPair's container from the on-blur tab; this relies on
      // createOnBlurTab having run first, as createSecondColumn ensures.
      maxLen = JsfWidgetUtil.getLenInPixels(successActionPair.getContainer(), longestStr) + 35;
      
      resetPairContainer(validateInClientPair, 0, 0);
      resetPairContainer(onFocusSuccessClassPair, 0, 1);
      resetPairContainer(onFocusFailureClassPair, 0, 1);
      resetPairContainer(onFocusSuccessActionPair, 1, 1);
      resetPairContainer(onFocusFailureActionPair, 1, 1);
      
      if(((AVDropdownListPart)onFocusSuccessActionPair.getPart()).getComboControl().getLayoutData() == null)
    	  ((AVDropdownListPart)onFocusSuccessActionPair.getPart()).getComboControl().setLayoutData(new GridData());
      ((GridData)((AVDropdownListPart)onFocusSuccessActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.FILL;
      ((GridData)((AVDropdownListPart)onFocusSuccessActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;
      
      if(((AVDropdownListPart)onFocusFailureActionPair.getPart()).getComboControl().getLayoutData() == null)
    	  ((AVDropdownListPart)onFocusFailureActionPair.getPart()).getComboControl().setLayoutData(new GridData());
      ((GridData)((AVDropdownListPart)onFocusFailureActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.FILL;
      ((GridData)((AVDropdownListPart)onFocusFailureActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;
      
      if(onFocusSuccessClassPair.getContainer().getLayoutData() == null)
    	  onFocusSuccessClassPair.getContainer().setLayoutData(new GridData());
      ((GridData)onFocusSuccessClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;
      ((GridData)onFocusFailureClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;
      
      onFocusSuccessClassPair.removeValidators();
      onFocusSuccessActionPair.removeValidators();
      onFocusFailureClassPair.removeValidators();
      onFocusFailureActionPair.removeValidators();
      removeDataValidators(validateInClientPair);
      
      addPairComponent(onFocusSuccessClassPair);
      addPairComponent(onFocusSuccessActionPair);
      addPairComponent(onFocusFailureClassPair);
      addPairComponent(onFocusFailureActionPair);
      addPairComponent(validateInClientPair);
      
      alignWidth(new HTMLPair[]{onFocusSuccessClassPair, onFocusSuccessActionPair, onFocusFailureClassPair, onFocusFailureActionPair});
      
      setHorizontalIndent(new Control[]{label1, label2}, 19);
      
      return tab1;
   }
   
   /**
    * Routes a changed value: disabled and readonly go to the command stack, and every other pair
    * edits the assist tag under the real select node, creating it or trimming it as needed.
    */
   public void fireValueChange(AVData data) 
   {
	   if((data != readOnlyPair.getData()) && (data != disabledPair.getData()))
	   {
		   //get selectedNode
		   Node selectNode = getSelectedNode();
		   if (selectNode == null) { //no available node
			   return;
		   }
		   selectNode = getRealSelectNode(selectNode);
		   if (selectNode == null) { //no available node
			   return;
		   }
		   
		   EventsNodeAdapter adapter = (EventsNodeAdapter)((IDOMNode)selectNode).getExistingAdapter(EventsNodeAdapter.class);		
		   boolean ignoreAdapter = adapter == null;
		   boolean qevNeedsRefresh = false;		
		   Node assistTag = FindNodeUtil.findValidatorNode(selectNode, "inputHelperAssist"); //$NON-NLS-1$
		   
		   // Validation path: a non-null value creates the tag with default errorClass,
		   // validation="true" and an id, or sets "true" on an existing tag; a null value removes
		   // the attribute.
		   if(data == validateInClientPair.getData()) //if validateInClient
		   {
			   if(data.getValue() != null) //set validation only if a value is set
			   {
				   if(assistTag == null) //if no inputAssist tag add the new tag.
				   {
					   HashMap<String, String> attrs = new HashMap<String, String>();
					   attrs.put("errorClass", getLocalTagName() + "_Error"); //$NON-NLS-1$ //$NON-NLS-2$
					   // The attribute name comes from the data object, so the validation
					   // attribute is written under whatever name validateInClientPair was built
					   // with.
					   attrs.put(((AttributeData)data).getAttributeName(), Boolean.TRUE.toString());
					   attrs.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					   assistTag = addSubTag(EXTENDED_PREFIX + "inputHelperAssist", attrs, selectNode); //$NON-NLS-1$
					   if(!ignoreAdapter)
					   {
							adapter.setRequiresRefresh(true);
							qevNeedsRefresh = true;
					   }
				   }
				   else //if inputAssist exists edit the attr accordingly
				   {
					   editTag(assistTag, ((AttributeData)data).getAttributeName(), 
							   data.getValue() != null ? Boolean.TRUE.toString() : null );
				   }
			   }
			   else //if validateInClient set to Default
			   {
				   if(assistTag != null)
				   {
					   removeInputAsstAttr(assistTag, ((AttributeData)data).getAttributeName());
				   }
			   }
		   }
		   else if (data.getValue() != null && data.getValue().length() > 0) //if not null put the value in the tag
		   {
			   if(assistTag == null) //if no inputAssist tag add the new tag.
			   {
				   HashMap<String, String> attrs = new HashMap<String, String>();
				   // errorClass is the failure-class attribute itself, so the default is skipped
				   // and the user's value takes its place; this creation path adds no id
				   // attribute.
				   if(data != failureClassPair.getData())
				   {
					   attrs.put("errorClass", getLocalTagName() + "_Error"); //$NON-NLS-1$ //$NON-NLS-2$
			   	   }
				   attrs.put(((AttributeData)data).getAttributeName(), data.getValue());
				   
				   assistTag = addSubTag(EXTENDED_PREFIX + "inputHelperAssist", attrs, selectNode); //$NON-NLS-1$
				   
				   if(!ignoreAdapter)
				   {
						adapter.setRequiresRefresh(true);
						qevNeedsRefresh = true;
				   }
			   }
			   else //if inputAssist exists edit the attr accordingly
			   {
				   editTag(assistTag, ((AttributeData)data).getAttributeName(), data.getValue());
			   }
		   }
		   else //if empty remove the attribute if the tag exists
		   {
			   if(assistTag != null)
				{
					removeInputAsstAttr(assistTag, ((AttributeData)data).getAttributeName());
			   	}
			}
		   
		   // The lookup is repeated after the edit, and whenever no assist tag is found at that
		   // point and an adapter exists, the QuickEdit model is also flagged for refresh.
		   assistTag = FindNodeUtil.findValidatorNode(selectNode, "inputHelperAssist"); //$NON-NLS-1$
		   if(assistTag == null && !ignoreAdapter)
	   	   {
				adapter.setRequiresRefresh(true);
				qevNeedsRefresh = true;				
		   }
		   
		   if(qevNeedsRefresh)
		   {
				QEVView view = QEVView.getViewInstance();
				if(view != null)
				{
					view.eventModelReset();
				}
		   }
	   }
	   else
	   {
			// Disabled and readonly are plain attributes of tagName, so they go through
			// launchCommand.
			launchCommand(tagName, data);	//handle disabled & readonly in command stack				
	   }
   }
   
   /**
    * Removes one attribute and then, if exactly one attribute is left and it is errorClass holding
    * the default "<local name>_Error", removes that too. Example: errorClass="selectOneMenu_Error"
    * plus successAction="focus" becomes empty after clearing successAction. A custom errorClass
    * stays, and so does a default one while an id attribute also remains, because two attributes
    * are then left.
    */
   public void removeInputAsstAttr(Node nodeToBeEdited, String attrName)
   {
	   removeAttr(nodeToBeEdited, attrName);	//first remove the attribute.
	   
	   //If only the default errorClass (tagName + _Error) is left, remove it too.
	   NamedNodeMap attrs = nodeToBeEdited.getAttributes();
	   if(attrs!= null && attrs.getLength() == 1)
	   {
		   Node attr = attrs.getNamedItem("errorClass"); //$NON-NLS-1$
		   if(attr != null && attr.getNodeValue().equals(getLocalTagName() + "_Error")) //$NON-NLS-1$
		   {
			   removeAttr(nodeToBeEdited, "errorClass"); //$NON-NLS-1$
		   }
	   }
   }
   
   /**
    * After the superclass refresh, copies the assist tag's known attributes into a map and pushes
    * them into the page data; with no assist tag the map is empty, so validation and all
    * class/action data are reset to default.
    */
   public void updateData(AVEditorContextProvider editorContext)
   {
	   super.updateData(editorContext);
	   // The data list is read before the node checks, but if either node lookup returns null the
	   // method leaves every data object as super.updateData left it.
	   ArrayList dataList = getDataList();
	   Node targetNode = getSelectedNode();
	   if (targetNode == null) { //no available node
		   return;
	   }
	   targetNode = getRealSelectNode(targetNode);
	   if (targetNode == null) { //no available node
		   return;
	   }
	   
	   Node assistTag = null;
	   assistTag = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
	   
	   HashMap<String,String> attrsMap = new HashMap<String,String>();
	   if(assistTag != null)
	   {
		   //Create a HashMap with all the attributes from assisTag.
		   final String[] assistAttrs = new String[]{"promptCharacter", "autoTab", //$NON-NLS-1$ //$NON-NLS-2$
						   "errorAction", "errorClass", "successAction", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						   "successClass", "onfocusErrorAction", //$NON-NLS-1$ //$NON-NLS-2$
						   "onfocusSuccessAction", "onfocusErrorClass", "onfocusSuccessClass", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						   "imeMode", "inputAssist", "validation"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		   // Only the listed attribute names are read, and attributes with a null value are
		   // skipped, so any other attribute on the tag is ignored here.
		   NamedNodeMap nnm = assistTag.getAttributes();
		   if(nnm != null)
		   {
			   for(int i = 0; i < assistAttrs.length; i++)
			   {
				   Node attr = nnm.getNamedItem(assistAttrs[i]);
				   if(attr != null && attr.getNodeValue() != null)
				   {
					   attrsMap.put(assistAttrs[i], attr.getNodeValue());
				   }
			   }
		   }
	   }
	   
	   for(int i = 0; i < dataList.size(); i++)
	   {
		   AVData data = (AVData)dataList.get(i);
		   // Data objects are matched by identity against each pair's data; data of other pairs,
		   // such as disabled and readonly, is not touched in this loop.
		   if(data == validateInClientPair.getData()) //check if data is of validation
		   {
			   //check if there is an attr of name data.getAttributeName() within assistTag
			   if(attrsMap.get(((AttributeData)data).getAttributeName()) != null )
			   {
				   // Presence alone decides the checkbox: any stored value, even "false", is shown
				   // as true.
				   data.setValue(Boolean.toString(true));
				   data.setValueSpecified(true);
			   }
			   else //If not exists set it to default
			   {
				   data.reset();
			   }
		   }
		   else if(data == failureActionPair.getData() || data == failureClassPair.getData()
			 || data == successActionPair.getData() || data == successClassPair.getData() 
			 || data == onFocusFailureActionPair.getData() || data == onFocusSuccessActionPair.getData() 
			 || data == onFocusFailureClassPair.getData() || data == onFocusSuccessClassPair.getData() ) //check if data is of any of the above
		   {
			   if(attrsMap.get(((AttributeData)data).getAttributeName()) != null )
			   {
				   // The stored string is copied as is, so an action value outside the dropdown's
				   // list still reaches the data object.
				   data.setValue((String)attrsMap.get(((AttributeData)data).getAttributeName()));
				   data.setValueSpecified(true);
			   }
			   else //If not exists set it to default
			   {
				   data.reset();
			   }
		   }
	   }  
   }

   /**
    * Disposes each pair and clears its field, then runs the superclass cleanup last.
    */
   public void dispose() 
   {
      dispose(disabledPair);
      disabledPair = null;
      dispose(readOnlyPair);
      readOnlyPair = null;
      dispose(validateInClientPair);
      validateInClientPair = null;
      
      dispose(successClassPair);
      successClassPair = null;
      dispose(successActionPair);
      successActionPair = null;
      dispose(failureClassPair);
      failureClassPair = null;
      dispose(failureActionPair);
      failureActionPair = null;
      super.dispose();
   }
   
   private String getLocalTagName()
   {
	   // Strips everything up to the first ':'; with no colon indexOf gives -1, so the whole name
	   // is returned, e.g. "h:selectOneMenu" gives "selectOneMenu" and "selectOneMenu" stays as
	   // is.
	   return tagName.substring(tagName.indexOf(':') + 1);
   }
}
