/*
 * Provides a simplified editor tab over one MXSD message definition file. A lazily expanded SWT
 * tree on the left lists the file, its messages, and the element declarations and model group
 * definitions inside them, and a properties group on the right edits the name, type, occurrence,
 * default, length and digit facets of the selected element. Selecting a tree item runs
 * treeItemSelected, which fills the fields and sets currentType; enableFields then shows only the
 * fields for that type. Field edits arrive in modifyText or widgetSelected and become EMF commands
 * on the domain model's command stack, while refresh() rebuilds the tree after model changes
 * unless userUpdatingWidget marks the change as this editor's own. Context menus and a drop target
 * add, paste, copy and delete content, with DeepPasteCommand cloning pasted particles and their
 * types into the root schema.
 */
package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDReader;
import com.ibm.etools.msg.coremodel.resource.mxsd.TraceAdapterImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaNameHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.viewers.MSGElementTransfer;
import com.ibm.etools.msg.editor.edit.MSGEditorTabExtension;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;
import com.ibm.etools.msg.editor.model.IDomainModel;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.IMXSDImageProvider;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDAddCommandProvider;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;
import com.ibm.etools.msg.editor.ui.TitleMessageArea;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.utils.Base64EncodingSupport;
import com.ibm.etools.terminal.common.util.COBOLNameValidator;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.xmlent.cics.pijv.gen.preferences.WebServicesAssistantPreferencesStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * The SimplerEditor shows a list of messages and elements in a 
 * simplified editor that displays the element names, type
 * and occurs values.
 */
public class SimplerEditor extends MSGEditorTabExtension implements SelectionListener, ModifyListener, MenuListener, ISelectionChangedListener {
	
	/* Basic UI elements */
    private Tree tree				= null;
    /**
     * Top tree item whose data is the IMXSDCache of the edited file; getName, getImage and
     * getChildren treat that cache object as the file node, and reload replaces this item.
     */
    private TreeItem fRoot			= null;
	/**
	 * Set only by initialize, which must run before createControl because createControl and nearly
	 * every handler dereference it without a null check.
	 */
	private MXSDDomainModel fDomainModel = null;
	/**
	 * The edited MXSD file; its name is the file node's label and title, and its path locates the
	 * message set cache.
	 */
	private IFile fileModel			= null;
	/**
	 * Supplies the message, element and group icons used by getImage; taken from the provider
	 * manager in initialize.
	 */
	private IMXSDImageProvider imageProvider = null;
	/**
	 * Header above the tree that shows the selected object's title and the warning text from
	 * validate.
	 */
	private TitleMessageArea fTitleMessageArea = null;
	private Composite fMainUIContainer = null;
	/**
	 * Group holding the label and control pairs; enableFields relayouts its parent after hiding or
	 * showing rows.
	 */
	private Group editGroup			= null;
	/**
	 * True only while clearFields resets the widgets, so the ModifyEvents and checkbox changes
	 * caused by that reset are ignored by modifyText and the signed handler instead of becoming
	 * model commands.
	 */
	private boolean _clearingFields	= false;
	/**
	 * Every handler that executes commands sets it first and clears it afterwards, so refresh()
	 * neither rebuilds the tree nor reloads the fields while an edit is in progress.
	 */
	private boolean userUpdatingWidget = false;  // user clicked in the UI; no refresh

	// context menu
    private Menu menu;

	/**
	 * Last message produced by validate; a change between null and non-null is what tells validate
	 * to recompute the selected item's icon and its warning overlay.
	 */
	private String currentErrorMsg = null;
	
	// properties fields
    private Label nameLabel;
    private Label typeLabel;
    private Label occursLabel;
    private Label defaultLabel;
    private Label maxLengthLabel;
    private Label signedLabel;
    private Label totalDigitsLabel;
    private Label fractDigitsLabel;
    private Text nameText;
    private Text occursText;
    private Text defaultText;
    private Text maxLengthText;
    private Text totalDigitsText;
    private Text fractDigitsText;
    private Combo typeCombo;
	private Button signedButton;

    /**
     * The string, integer and decimal values double as XSD built-in type names passed to
     * resolveSimpleTypeDefinition; float is mapped to decimal before any type is built.
     */
    private final String typeString = "string";
    private final String typeInteger = "integer";
    private final String typeFloat = "float";
    private final String typeDecimal = "decimal";
    /**
     * The message, file and complex values only act as currentType states that select a field
     * layout in enableFields.
     */
    private final String typeMessage = "message";
    private final String typeFile = "file";
    private final String typeComplex = "complex";  // an element with a complex type
    
    /**
     * Drives which fields enableFields shows and which keystroke filter the default field applies;
     * the empty value set by clearFields falls to the branch that hides every field.
     */
    private String currentType = "";
    /**
     * Written to the maxLength facet when createSetElementTypeCmd builds a string type; the
     * constructor may replace it from preferences.
     */
    private int DEFAULT_STRING_LENGTH = 250;  // used when defining a new string simple type.


	/*
	 * 
	 * Ctor
	 * 
	 */
	public SimplerEditor()
	{
		// Reads the character length preference; a present value replaces the field initializer,
		// and an absent one takes the store's default.
		WebServicesAssistantPreferencesStore store = new WebServicesAssistantPreferencesStore();
		String override = store.getValues().getParamDEFAULT_CHAR_MAXLENGTH();
		if (override != null)
		{
			try
			{
				// A non-numeric preference such as "abc" keeps the current value and is only
				// traced.
				DEFAULT_STRING_LENGTH = Integer.parseInt(override);
			}
			catch (NumberFormatException nfe)
			{
				// Trace level 4 is used the same way for the image lookup failure in refresh.
				TraceAdapterImpl.writeMsg(4,nfe.getMessage(),nfe);
			}
		}
		else DEFAULT_STRING_LENGTH = store.getDefaultDEFAULT_CHAR_MAX_LENGTH();  // value built into the product
	}
	
	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.editor.edit.MSGEditorTabExtension#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(Composite parent) {
		
		// All widgets come from the domain model's widget factory, so initialize must already have
		// stored fDomainModel.
		fMainUIContainer = fDomainModel.getEditorWidgetFactory().createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		fMainUIContainer.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		fMainUIContainer.setLayoutData(gridData);

		fTitleMessageArea = new TitleMessageArea();
		fTitleMessageArea.createTitleArea(fDomainModel.getEditorWidgetFactory(), fMainUIContainer);
		// The title starts as the file name; updateTitle replaces it on each selection.
		fTitleMessageArea.setMessage(fileModel.getName());

		Composite mainComposite = fDomainModel.getEditorWidgetFactory().createComposite(fMainUIContainer,SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginWidth = 8;
		mainComposite.setLayout(layout2);
		GridData data = new GridData(GridData.FILL_BOTH);
		mainComposite.setLayoutData(data);
				
		
		/*
		 * Create the Tree displaying the messages and elements.
		 */
		
		IFolder msetFolder = MessageSetUtils.getMessageSetFolder(fileModel);
		// The cache is found through the message set folder and a platform resource URI built from
		// the file's full path, and that cache becomes the root item's data.
		IMessageSetCache fMSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder);
		URI uri = URI.createPlatformResourceURI(fileModel.getFullPath().toString());
		IMXSDCache mxsdCache = fMSetCache.getMXSDCache(uri.toString());
		
		// The tree sits in the first of the two columns with a fixed 250 pixel width hint and
		// fills vertically.
		tree = new Tree(mainComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(GridData.FILL_VERTICAL);
		data.widthHint = 250;
		tree.setLayoutData(data);
		tree.setHeaderVisible(true);
		
		// The popup menu is left empty here; menuShown disposes and rebuilds its items for the
		// selected item every time it opens.
		menu = new Menu(tree.getShell(), SWT.POP_UP);
        tree.setMenu(menu);
        menu.addMenuListener(this);
		tree.setHeaderVisible(false);
		fRoot = new TreeItem(tree,0);
		fRoot.setData(mxsdCache);
		fRoot.setText(getName(mxsdCache));
		fRoot.setImage(getImage(mxsdCache));
		// A child without data is how the tree marks an unexpanded item; expandTreeItem disposes
		// such children and builds the real ones on first expansion.
		@SuppressWarnings("unused")
		TreeItem placeHolder = new TreeItem(fRoot,0);  // force the tree to place an expansion "+" there
		// Children are built lazily: the Expand event hands the expanding item to expandTreeItem.
		tree.addListener(SWT.Expand,new Listener(){

			public void handleEvent(Event event) {
				
				TreeItem root = (TreeItem)event.item;
				expandTreeItem(root);
			}});

		tree.addSelectionListener(this);
		
		// We create a drop target that accepts dragged elements onto message items.
		DropTarget dt = new DropTarget(tree, DND.DROP_MOVE);
		dt.setTransfer(new Transfer[] {LocalSelectionTransfer.getInstance() });
		dt.addDropListener(new DropTargetAdapter()
			{
				// Remembers the last real operation so dragOver can restore it when the pointer
				// reaches a message item after passing over items that forced DROP_NONE.
				int oldOperation;
				public void drop(DropTargetEvent event)
		          {
					// The user might have just dropped something (like a referenced element) over the message. If so, we need to deep paste.
		        	  Object dropped = event.data;
		        	  // Acts only when the first dropped element is an element declaration held in
		        	  // a particle and the target item's data is an MRMessage; every other drop
		        	  // does nothing.
		        	  if (dropped instanceof IStructuredSelection)
		        	  {
		        		  Object element = ((IStructuredSelection)dropped).getFirstElement();
		        		  if (element instanceof XSDElementDeclaration)
		        		  {
		        			  Object remoteContainer = ((XSDElementDeclaration)element).eContainer(); // parent (the particle)
		        			  Object dropTarget = event.item.getData();
		        			  if (dropTarget instanceof MRMessage && remoteContainer instanceof XSDParticle) // deep paste this into the message
		        			  {
		        				  // Running the deep paste through the command stack makes it a
		        				  // single undoable step.
		        				  Command cmd = new DeepPasteCommand((MRMessage)dropTarget, (XSDParticle)remoteContainer);
		        				  fDomainModel.getCommandStack().execute(cmd);
		        			  }
		        		  }
		        	  }
		          }
				 public void dragOver( DropTargetEvent event )
				   {
				      super.dragOver( event );
				      boolean validDrop = false;
				      
				      if ( event.detail != DND.DROP_NONE ) oldOperation = event.detail;

				      // Only items whose data is an MRMessage accept a drop; over any other item,
				      // or over empty space, the detail becomes DROP_NONE and the drop is refused.
				      if(event.item != null && event.item instanceof TreeItem) {
				    	  if(((TreeItem)event.item).getData() instanceof MRMessage)
				    		  validDrop = true;
				      }

				      if( validDrop ) event.detail = oldOperation;
				      else event.detail = DND.DROP_NONE;
				   }
			});



		
		// properties group ----------------------------
		editGroup = fDomainModel.getEditorWidgetFactory().createGroupFillHorizontal(mainComposite, MSGEditorPlugin.getMSGString("Messages.Simpler.Properties"), 2);  //$NON-NLS-1$

		
		// Use a GridData with exclusion to hide controls based on the type
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		// Each control gets GridData so hideComponent can set exclude on it and collapse the row.
		data2.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
		data2.grabExcessVerticalSpace = true;
		editGroup.setLayoutData(data2);

        nameLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.Name")); //$NON-NLS-1$
        nameText = fDomainModel.getEditorWidgetFactory().createText(editGroup);
        nameText.addModifyListener(this);
        // Keystrokes into the name are filtered by verifyName before the ModifyEvent reaches
        // modifyText.
        nameText.addListener(SWT.Verify, new Listener(){
			public void handleEvent(Event e) {
				verifyName(e);
			}});
        // Names are capped at 30 characters at entry time.
        nameText.setTextLimit(30);

        typeLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.Type")); //$NON-NLS-1$
        typeCombo = fDomainModel.getEditorWidgetFactory().createCombo(editGroup, SWT.NONE);
        // Only string, integer and float are offered; decimal types are shown as float or integer
        // by getSimpleType, and choosing float stores a decimal base type.
        typeCombo.setItems(new String[]{typeString,typeInteger,typeFloat});
        typeCombo.addModifyListener(this);
        
        occursLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.Occurs")); //$NON-NLS-1$
        occursText = fDomainModel.getEditorWidgetFactory().createText(editGroup);
        occursText.addModifyListener(this);
        // The occurs field accepts digits only, so a sign or decimal point cannot be typed.
        occursText.addListener(SWT.Verify, new Listener(){
			public void handleEvent(Event e) {
				verifyInteger(e);
			}});
        
        defaultLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.Default")); //$NON-NLS-1$
        defaultText = fDomainModel.getEditorWidgetFactory().createText(editGroup);
        defaultText.addModifyListener(this);
        // The default value filter depends on the current type: digits for integer, digits and one
        // point for float or decimal, and no filter for string.
        defaultText.addListener(SWT.Verify, new Listener(){
			public void handleEvent(Event e) {
				if (currentType.equals(typeInteger)) verifyInteger(e);
				else if (currentType.equals(typeFloat) || currentType.equals(typeDecimal)) verifyDecimal(e);
			}});

        maxLengthLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.MaxLength")); //$NON-NLS-1$
        maxLengthText = fDomainModel.getEditorWidgetFactory().createText(editGroup);
        maxLengthText.addModifyListener(this);
        // Max length, total digits and fraction digits all use the digit-only filter.
        maxLengthText.addListener(SWT.Verify, new Listener(){
			public void handleEvent(Event e) {
				verifyInteger(e);
			}});

        signedLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.Signed")); //$NON-NLS-1$
        signedButton = fDomainModel.getEditorWidgetFactory().createCheckButton(editGroup, ""); //$NON-NLS-1$
        signedButton.setLayoutData(new GridData());
        // The signed checkbox reports through widgetSelected, not modifyText.
        signedButton.addSelectionListener(this);

        totalDigitsLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.TotalDigits")); //$NON-NLS-1$
        totalDigitsText = fDomainModel.getEditorWidgetFactory().createText(editGroup);
        totalDigitsText.addModifyListener(this);
        totalDigitsText.addListener(SWT.Verify, new Listener(){
			public void handleEvent(Event e) {
				verifyInteger(e);
			}});

        fractDigitsLabel = fDomainModel.getEditorWidgetFactory().createLabel(editGroup, MSGEditorPlugin.getMSGString("Messages.Simpler.FractionDigits")); //$NON-NLS-1$
        fractDigitsText = fDomainModel.getEditorWidgetFactory().createText(editGroup);
        fractDigitsText.addModifyListener(this);
        fractDigitsText.addListener(SWT.Verify, new Listener(){
			public void handleEvent(Event e) {
				verifyInteger(e);
			}});
        
		// Starting on the file node with the file type hides every property field until a message
		// or element is picked.
		tree.setSelection(fRoot);
		currentType = typeFile;
		enableFields();
		

		// Registers this tab with the editor's model change listener; dispose clears the
		// registration.
		fDomainModel.getEditor().getMSGEditorModelChangeListner().setSimplerEditor(this);	

        return fMainUIContainer;
	}


	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.editor.edit.MSGEditorTabExtension#getControl()
	 */
	public Control getControl() {
		// Returns the tree rather than the outer container built by createControl.
		return tree;
	}

	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.editor.edit.MSGEditorTabExtension#getEditorName()
	 */
	public String getEditorName() {
		return MSGEditorPlugin.getMSGString("Messages.Simpler.Title"); //$NON-NLS-1$
	}


	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.editor.edit.MSGEditorTabExtension#initialize(com.ibm.etools.msg.editor.model.IDomainModel)
	 */
	public void initialize(IDomainModel domainModel) {
		
		// The cast requires an MXSD domain model; the file and image provider are cached for later
		// tree building.
		fDomainModel = (MXSDDomainModel)domainModel;
		fileModel = fDomainModel.getModelFile();

		MXSDProviderManager pManager = MXSDProviderManager.getMXSDProviderManager(fDomainModel);
		imageProvider = pManager.getImageProvider();
	}
	
	
	/*
	 * Add the child tree items for the MXSD object of the given tree item.
	 */
	public void addChildren(TreeItem parent) {
		
		Object obj = parent.getData();
		
		if (obj instanceof IMXSDCache) {
			for (Object child : getChildren(obj)) {
				// The cast assumes the root message collection lists only MRMessage objects.
				MRMessage message = (MRMessage)child;
				TreeItem item = new TreeItem(parent,0);
				item.setData(message);
				item.setText(getName(message));
				item.setImage(getImage(message));
				@SuppressWarnings("unused")
				TreeItem placeHolder = new TreeItem(item,0);  // force the tree to place an expansion "+" there
			}
		}
		else if (obj instanceof MRMessage || obj instanceof XSDElementDeclaration || obj instanceof XSDModelGroupDefinition) {
			processChildren(parent, getChildren(obj));
		}
	

	}
	
	/*
	 * 
	 * Get the MessageType from the ElementDeclaration and return the list of
	 * particles in it.  Three forms are possible:
	 * 
	 *   Case 1: The MessageType is a group definition reference.
	 *   Case 2: The MessageType is a group (model group).
	 *   Case 3: The MessageType is a simple type (i.e. string, Integer).
	 *   
	 * 
	 */
    private List<Object> processDeclaration(Object obj, XSDElementDeclaration decl) {
    	
    	List<Object> members = new ArrayList<Object>();
		// Resolving first means an element reference lists the children of the global element it
		// points to.
		decl = (XSDElementDeclaration)resolveReference(decl);
	    
		if (decl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
		    		
		    XSDComplexTypeDefinition typedef = (XSDComplexTypeDefinition)decl.getTypeDefinition();
			
		    if (ComplexTypeDefinitionHelper.getInstance().hasXSDModelGroup(typedef)) {  // case 2
		    	XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(typedef);
		    	// Nested compositors are flattened by processGroup, so their contents appear
		    	// directly under this element.
		    	processGroup(obj,group,members);
		    }
		    
		    else if (ComplexTypeDefinitionHelper.getInstance().hasGroupRef(typedef)) {		    		
		    	XSDModelGroupDefinition groupDef = ComplexTypeDefinitionHelper.getInstance().getGroupRef(typedef);
		    	groupDef = (XSDModelGroupDefinition)resolveReference(groupDef);
		    	// For a group reference only the resolved definition is listed; its own contents
		    	// appear when that group's tree item is expanded.
		    	members.add(groupDef);
		    }
		} 
		else {
			boolean isSimpleType = decl.getType() instanceof XSDSimpleTypeDefinition;  // for bp
		    	
		}
	    return members;
	}
	/*
	 * 
	 * Build the tree of children in a message or a group.
	 * 
	 */
	private void processChildren(TreeItem parent, List<Object> members) {
		
		for (Object member:members) {

			if (member instanceof XSDElementDeclaration) {
				addChildDeclaration(parent, (XSDElementDeclaration)member);
			}
			else if (member instanceof XSDModelGroupDefinition) {
				addChildGroup(parent, (XSDModelGroupDefinition)member);					
			}				
		}		
	}	
	
	
	/*
	 * 
	 * Process the group hierarchy and provide a list of the content. Element
	 * declarations and group definitions are the content of interest.
	 */
	private void processGroup(Object parent, XSDModelGroup group, List<Object> contents) {
		
		// Walks the particles in order and recurses into nested model groups, so a sequence of a,
		// a choice of b and c, and d yields the list a, b, c, d.
		List particles = group.getParticles();
		for(int i =0 ;i<particles.size();i++) {
			
			XSDParticle particle = (XSDParticle)particles.get(i); 
			XSDParticleContent content = particle.getContent();

			if (content instanceof XSDModelGroup) {  // "compositor"
				processGroup(parent,(XSDModelGroup)content,contents);
			}
			else if (content instanceof XSDModelGroupDefinition) {  // ref to other group
				XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition)content;
				// Group references are stored resolved, so the child item holds the global
				// definition itself.
				groupDef = (XSDModelGroupDefinition)resolveReference(groupDef);
				contents.add(groupDef);				
			}
			else if (content instanceof XSDElementDeclaration) {  // ref to a element			
				XSDElementDeclaration decl = (XSDElementDeclaration)content;				
				// Element declarations stay unresolved here; addChildDeclaration resolves them and
				// keeps the reference under the "REFERENCE" key.
				contents.add(decl);
			}
			
			// There is a fourth type: org.eclipse.xsd.XSDWildcard; we ignore for now.
		}		
	}
	
	/*
	 * 
	 * This is similar to processDeclaration() in that we determine if there are
	 * children that would need to be expanded in the tree, but here
	 * we just need a yes/no answer, not the list of children itself. This
	 * makes the code much simpler.
	 * 
	 */
	private boolean hasContents(Object parent) {
		
		boolean hasChild = false;

		
		
		if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration)resolveReference(parent);
			
			if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition typedef = (XSDComplexTypeDefinition)element.getTypeDefinition();
			    if (ComplexTypeDefinitionHelper.getInstance().hasXSDModelGroup(typedef)) {
			    	XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(typedef);
			    	// A complex type whose model group holds only wildcards or empty nested groups
			    	// reports no children.
			    	if (hasContents(group)) hasChild = true;
			    }
			    else if (ComplexTypeDefinitionHelper.getInstance().hasGroupRef(typedef)) {
			    	// A group reference counts as having children even when the referenced group
			    	// is empty.
			    	hasChild = true;
			    }
			}
		}
		else if (parent instanceof XSDModelGroup) {
			List particles = ((XSDModelGroup)parent).getParticles();
			for(int i =0; i< particles.size();i++) {
				
				XSDParticle particle = (XSDParticle)particles.get(i); 
				XSDParticleContent content = particle.getContent();
				if (content instanceof XSDModelGroup) {  // "compositor"
					// A nested compositor only counts if it in turn holds an element, a group
					// reference or a non-empty compositor.
					if (hasContents((XSDModelGroup)content)) hasChild = true;
				}
				else if (content instanceof XSDModelGroupDefinition) {  // ref to other group				
					hasChild = true;
				}
				else if (content instanceof XSDElementDeclaration) {  // ref to a element			
					hasChild = true;
				}
			}			
		}
		
		return hasChild;		
	}
	
	
	/*
	 * 
	 * Property field change. Update the Tree as well as the model object.
	 * 
	 * 
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// Default selection, such as pressing Enter on a tree item, is handled like a normal
		// selection.
		widgetSelected(event);  // just pass through
	}
	
	
	/*
	 * 
	 * Handle the event when an item in the Tree is selected. Used to display
	 * the details of the message/element in the panel at the right.
	 * 
	 */
	public void widgetSelected(SelectionEvent event) {

		// The tree and the signed checkbox are the only widgets registered with this listener.
		if (event.widget == tree) {
			treeItemSelected((TreeItem)event.item);
		}
		else if (event.widget == signedButton) {
			/*
			 * When the signed checkbox changes, convert to a simple type restriction
			 * with total digits, fraction digits and a min-max range if needed, then
			 * update the range for the signed setting.
			 */
			if (!_clearingFields) {
				// Set before any command runs so refresh() leaves the tree and fields alone during
				// the change.
				userUpdatingWidget = true;
				Object data = tree.getSelection()[0].getData();
				if (data instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration)resolveReference(data);
					if (decl.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
						XSDSimpleTypeDefinition varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
						
						// A conversion is needed when there is no total digits facet, or when
						// there is no fraction digits facet but the range implies decimals; an
						// integer type with total digits 8 and maximum 99999999 counts "0"
						// fraction digits and is left as it is.
						if (varDef.getTotalDigitsFacet() == null || (varDef.getFractionDigitsFacet() == null && ! countFractionDigits(varDef).equals("0"))) {
							Command cmd = createConvertToSimpleTypeRestrictionCmd(decl,varDef,currentType,signedButton.getSelection());
							fDomainModel.getCommandStack().execute(cmd);
							// The conversion replaces the anonymous type, so the definition is
							// read again before its facets are used.
							varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
						}
						
						// A missing digits facet counts as 0 in the range calculation.
						int totalDigits = 0;
						int fractDigits = 0;
						if (varDef.getTotalDigitsFacet() != null ) totalDigits = varDef.getTotalDigitsFacet().getValue(); 
						if (varDef.getFractionDigitsFacet() != null) fractDigits = varDef.getFractionDigitsFacet().getValue();
						// With 8 total and 0 fraction digits, checking signed gives maximum
						// +99999999 and minimum -99999999, and unchecking gives 99999999 and 0.
						PropertiesCommand propCommand = createUpdateMinMaxInclusiveCmd(varDef, totalDigits, fractDigits, signedButton.getSelection());
						fDomainModel.getCommandStack().execute(propCommand);
					}
				}
				userUpdatingWidget = false;
			}
		}
	}
	
	
	/*
	 * 
	 * Tree item in the left has been selected. Display the contents of the
	 * thing in the panel at the right.
	 * 
	 */
	private void treeItemSelected(TreeItem item) {
		
		
		// Resetting first, with _clearingFields set inside clearFields, keeps the field values of
		// the previous item from being written to the new one.
		clearFields();
		
		Object elementData = item.getData();
		if (elementData instanceof IMXSDCache) {
			currentType = typeFile;
		}
		else if (elementData instanceof MRMessage) {
			// A message is shown under the name of its resolved global element declaration.
			XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage)elementData);
			
			decl = (XSDElementDeclaration)resolveReference(decl);		
			nameText.setText(decl.getName());
			currentType = typeMessage;
		}
		else if (elementData instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration)elementData;
			decl = (XSDElementDeclaration)resolveReference(decl);
			nameText.setText(decl.getName());
			// Only a default constraint fills the default field; any other constraint leaves it
			// empty.
			if (decl.getConstraint() == XSDConstraint.DEFAULT_LITERAL) {
				if (decl.getLexicalValue() != null) {
					defaultText.setText(""+decl.getLexicalValue());
				}
			}
			// A global element reached through a reference is not inside a particle, so its
			// occurrence comes from the reference stored under "REFERENCE".
			XSDElementDeclaration decl2 = decl;
			if (!(decl.eContainer() instanceof XSDParticle)) {
				if (item.getData("REFERENCE") != null) {
					if (item.getData("REFERENCE") instanceof XSDElementDeclaration) {
						decl2 = (XSDElementDeclaration)item.getData("REFERENCE");
					}
				}
			}
			
			if (decl2.eContainer() instanceof XSDParticle) {  // locals and global refs
				int min = ((XSDParticle)decl2.eContainer()).getMinOccurs();
				int max = ((XSDParticle)decl2.eContainer()).getMaxOccurs();
				// Occurrence is shown only when minimum and maximum match; a 0 to 1 element leaves
				// the field empty.
				if (min == max) {
					occursText.setText(""+min);
				}
			}
			if (decl.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
			    
				XSDSimpleTypeDefinition varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
				// The max length field is filled only when the simple type has a maxLength facet.
				if (varDef.getMaxLengthFacet() != null ) {
					maxLengthText.setText(varDef.getMaxLengthFacet().getLexicalValue());
				}
				// The digit fields fall back to counting the range facets when no digits facet
				// exists, so a type with only maximum 9999.99 shows 6 total and 2 fraction digits.
				totalDigitsText.setText(countTotalDigits(varDef));
				fractDigitsText.setText(countFractionDigits(varDef));
				
				// a '+' maximum or a '-' minimum marks the type as signed
				if (varDef.getMaxInclusiveFacet() != null && varDef.getMaxInclusiveFacet().getLexicalValue().startsWith("+") 
						|| (varDef.getMinInclusiveFacet() != null && varDef.getMinInclusiveFacet().getLexicalValue().startsWith("-"))) {
					signedButton.setSelection(true);
				}
				else signedButton.setSelection(false);

				// currentType is set before typeCombo.setText so the ModifyEvent from setText
				// finds them equal and modifyText issues no type change; a simple type
				// getSimpleType does not recognise leaves currentType empty and every field
				// hidden.
				if (varDef.getPrimitiveTypeDefinition() != null) {
					String type = getSimpleType(varDef);  // check for float / integer
					if (type != null) {
						currentType = type;
						typeCombo.setText(type);
					}
				}
			}
			else if (decl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				// Complex elements show only the name and occurs fields.
				currentType = typeComplex;
			}
		}
		
		
		// enableFields must run before validate, because validate only checks fields that are
		// visible.
		enableFields();
		validate();
		updateTitle(elementData);
		// Listeners receive the reference declaration when the item has one, otherwise the item's
		// own data.
		Object selection = item.getData("REFERENCE") == null ? elementData : item.getData("REFERENCE");
		fireSelectionChanged(new SelectionChangedEvent(this,new StructuredSelection(selection)));	

	}
	
	
	/*
	 * 
	 * Clear fields on panel at right.
	 * 
	 */
	private void clearFields() {

		// Every widget including the type combo and checkbox is reset, and currentType becomes
		// empty, which enableFields treats like the file node.
		_clearingFields = true;
		nameText.setText("");	//$NON-NLS-1$
		occursText.setText("");	//$NON-NLS-1$
		defaultText.setText("");	//$NON-NLS-1$
		maxLengthText.setText("");	//$NON-NLS-1$
		totalDigitsText.setText("");	//$NON-NLS-1$
		fractDigitsText.setText("");  //$NON-NLS-1$
		typeCombo.setText(""); //$NON-NLS-1$
		signedButton.setSelection(false);		
		currentType = "";  //$NON-NLS-1$
		_clearingFields = false;
	}

	
	/*
	 * 
	 * Show the property fields that apply to the current type.
	 * 
	 */
	private void enableFields() {
		
		// Shown per type: string shows name, occurs, default, type and max length; integer swaps
		// max length for signed and total digits; float adds fraction digits; message shows only
		// the name; complex shows name and occurs; anything else hides all.
		if (currentType.equals(typeString)) {
	        hideComponent(nameText,false); 
	        hideComponent(occursText,false); 
	        hideComponent(defaultText,false); 
	        hideComponent(typeCombo,false); 
	        hideComponent(maxLengthText,false); 
	        hideComponent(signedButton,true); 
	        hideComponent(totalDigitsText,true); 
	        hideComponent(fractDigitsText,true);
	        
	        hideComponent(nameLabel,false); 
	        hideComponent(occursLabel,false); 
	        hideComponent(defaultLabel,false); 
	        hideComponent(typeLabel,false); 
	        hideComponent(maxLengthLabel,false); 
	        hideComponent(signedLabel,true); 
	        hideComponent(totalDigitsLabel,true); 
	        hideComponent(fractDigitsLabel,true);
		}
		else if (currentType.equals(typeInteger)) {
	        hideComponent(nameText,false); 
	        hideComponent(occursText,false); 
	        hideComponent(defaultText,false); 
	        hideComponent(typeCombo,false); 
	        hideComponent(maxLengthText,true); 
	        hideComponent(signedButton,false); 
	        hideComponent(totalDigitsText,false); 
	        hideComponent(fractDigitsText,true);
	        
	        hideComponent(nameLabel,false); 
	        hideComponent(occursLabel,false); 
	        hideComponent(defaultLabel,false); 
	        hideComponent(typeLabel,false); 
	        hideComponent(maxLengthLabel,true); 
	        hideComponent(signedLabel,false); 
	        hideComponent(totalDigitsLabel,false); 
	        hideComponent(fractDigitsLabel,true);
		}
		else if (currentType.equals(typeFloat)) {
	        hideComponent(nameText,false); 
	        hideComponent(occursText,false); 
	        hideComponent(defaultText,false); 
	        hideComponent(typeCombo,false); 
	        hideComponent(maxLengthText,true); 
	        hideComponent(signedButton,false); 
	        hideComponent(totalDigitsText,false); 
	        hideComponent(fractDigitsText,false);
	        
	        hideComponent(nameLabel,false); 
	        hideComponent(occursLabel,false); 
	        hideComponent(defaultLabel,false); 
	        hideComponent(typeLabel,false); 
	        hideComponent(maxLengthLabel,true); 
	        hideComponent(signedLabel,false); 
	        hideComponent(totalDigitsLabel,false); 
	        hideComponent(fractDigitsLabel,false);
		}
		else if (currentType.equals(typeMessage)) {
	        hideComponent(nameText,false); 
	        hideComponent(occursText,true); 
	        hideComponent(defaultText,true); 
	        hideComponent(typeCombo,true); 
	        hideComponent(maxLengthText,true); 
	        hideComponent(signedButton,true); 
	        hideComponent(totalDigitsText,true); 
	        hideComponent(fractDigitsText,true);
	        
	        hideComponent(nameLabel,false); 
	        hideComponent(occursLabel,true); 
	        hideComponent(defaultLabel,true); 
	        hideComponent(typeLabel,true); 
	        hideComponent(maxLengthLabel,true); 
	        hideComponent(signedLabel,true); 
	        hideComponent(totalDigitsLabel,true); 
	        hideComponent(fractDigitsLabel,true);
		}
		else if (currentType.equals(typeComplex)) {
	        hideComponent(nameText,false);
	        hideComponent(occursText,false); 
	        hideComponent(defaultText,true); 
	        hideComponent(typeCombo,true); 
	        hideComponent(maxLengthText,true); 
	        hideComponent(signedButton,true); 
	        hideComponent(totalDigitsText,true); 
	        hideComponent(fractDigitsText,true);
	        
	        hideComponent(nameLabel,false);
	        hideComponent(occursLabel,false); 
	        hideComponent(defaultLabel,true); 
	        hideComponent(typeLabel,true); 
	        hideComponent(maxLengthLabel,true); 
	        hideComponent(signedLabel,true); 
	        hideComponent(totalDigitsLabel,true); 
	        hideComponent(fractDigitsLabel,true);
		}
		else { // typeFile; do not show any fields
	        hideComponent(nameText,true); 
	        hideComponent(occursText,true); 
	        hideComponent(defaultText,true); 
	        hideComponent(typeCombo,true); 
	        hideComponent(maxLengthText,true); 
	        hideComponent(signedButton,true); 
	        hideComponent(totalDigitsText,true); 
	        hideComponent(fractDigitsText,true);
	        
	        hideComponent(nameLabel,true); 
	        hideComponent(occursLabel,true); 
	        hideComponent(defaultLabel,true); 
	        hideComponent(typeLabel,true); 
	        hideComponent(maxLengthLabel,true); 
	        hideComponent(signedLabel,true); 
	        hideComponent(totalDigitsLabel,true); 
	        hideComponent(fractDigitsLabel,true);
		}
		
		
		/*
		 * Objects from another schema are shown read-only, so
		 * enable / disable the fields accordingly.
		 */
		TreeItem selection = (tree.getSelection().length == 0) ? null : tree.getSelection()[0];
		if(selection != null &&  selection.getData() != null && selection.getData() instanceof EObject) {
			
			boolean readOnly = isReadOnly((EObject)selection.getData());
			
			nameText.setEnabled(!readOnly); 
			occursText.setEnabled(!readOnly); 
			defaultText.setEnabled(!readOnly); 
			typeCombo.setEnabled(!readOnly); 
			maxLengthText.setEnabled(!readOnly); 
			signedButton.setEnabled(!readOnly); 
			totalDigitsText.setEnabled(!readOnly); 
			fractDigitsText.setEnabled(!readOnly);
		}
	    		
		
		// Relayout of the parent is what makes excluded rows collapse and shown rows reappear.
		editGroup.getParent().layout();
		
	}

	
	/*
	 * 
	 * layout-related method
	 * 
	 */
	private void hideComponent(Control control, boolean hide) {

		// Both steps are needed: exclude alone leaves a visible control painted over its
		// neighbours, and setVisible alone leaves an empty row; the cast requires GridData as the
		// control's layout data.
		GridData data = (GridData)control.getLayoutData();
		data.exclude = hide;
		control.setVisible(!hide);		
	}

	
	// Create a non-executed modify command to update the XSDMinInclusive and XSDMaxInclusive 
	// facets with the specified total and fraction digits
	private PropertiesCommand createUpdateMinMaxInclusiveCmd(XSDSimpleTypeDefinition varDef, int totalDigits, int fractDigits, boolean signed) {
		
		// The minimum mirrors the maximum with its leading "+" replaced by "-", so +99.99 gives
		// -99.99; unsigned types get 0. The type must already have both range facets, since the
		// set commands target them.
		String maxVal = calculateMaxInclusive(totalDigits,fractDigits,signed);
		String minVal = (signed == true) ? "-"+maxVal.substring(1) : "0";
		PropertiesCommand propCommand = fDomainModel.getCommandFactory().createPropertiesCmd();
		propCommand.appendSetCmd(varDef.getMaxInclusiveFacet(), EMFUtil.getXSDPackage().getXSDFacet_LexicalValue(), maxVal);
		propCommand.appendSetCmd(varDef.getMinInclusiveFacet(), EMFUtil.getXSDPackage().getXSDFacet_LexicalValue(), minVal);
		
		return propCommand;
	}
	
	// calculate the maxVal for the specified digits
	private String calculateMaxInclusive(int totalDigits, int fractDigits, boolean signed) {
		
		// With 8 total and 4 fraction digits the result is 9999.9999, or +9999.9999 when signed; a
		// fraction count of -1 makes every digit an integer digit, so 3 digits give 999.
		String maxVal = signed ? "+" : "";
		
		if (fractDigits == -1) {
			for (int i=0; i<totalDigits; i++) maxVal += "9";
			return maxVal;			
		}
		
		// When fraction digits exceed total digits this loop runs zero times, so 2 total and 3
		// fraction digits give .999.
		for (int i=0; i<totalDigits-fractDigits; i++) {
			maxVal += "9";
		}
		if (fractDigits > 0) {
			maxVal += ".";
			for (int i=0; i<fractDigits; i++) maxVal += "9";	
		}
		return maxVal;
	}
	
	
	/*
	 * 
	 * New value in property field. Update the model object.
	 * 
	 */
	public void modifyText(ModifyEvent event) {
		
		// ModifyEvents caused by clearFields are dropped before the flag that suppresses refresh
		// is set.
		if (_clearingFields) return;
		userUpdatingWidget = true;
		
		if (event.widget == nameText) {
			// Every branch assumes the tree has a selected item.
			TreeItem selection = tree.getSelection()[0];
			Object data = selection.getData();
			String name = nameText.getText();
			if (data instanceof MRMessage) {

				XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage)data);
				decl = (XSDElementDeclaration)resolveReference(decl);
				if (!decl.getName().equals(name)) {
					MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();
					// The message name is set to null and the element renamed in one compound
					// command, so a single undo reverts both.
					compCmd.appendSetCmd((MRMessage)data, EMFUtil.getEcorePackage().getENamedElement_Name(), null);  // clear out message name
					compCmd.append(fDomainModel.getCommandFactory().createSetCmd(decl, EMFUtil.getXSDPackage().getXSDNamedComponent_Name(), name));
					fDomainModel.getCommandStack().execute(compCmd);
					// The tree label is updated directly because refresh() is suppressed while
					// userUpdatingWidget is set.
					selection.setText(nameText.getText());				
				}
			}
			else if (data instanceof XSDElementDeclaration) {
				// Item data for elements is already the resolved declaration, so it is renamed
				// without resolving again.
				XSDElementDeclaration element = (XSDElementDeclaration)data;
				if (!element.getName().equals(name)) { 
					Command cmd = fDomainModel.getCommandFactory().createSetCmd(element, EMFUtil.getXSDPackage().getXSDNamedComponent_Name(), name);
					fDomainModel.getCommandStack().execute(cmd);
					selection.setText(nameText.getText());
				}
			}
		}
		
		if (event.widget == typeCombo) {
			TreeItem item = tree.getSelection()[0];
			Object data = item.getData();
			if (data instanceof XSDElementDeclaration) {
				// Nothing is issued when the combo text equals currentType, which is what keeps
				// the setText in treeItemSelected from changing the model.
				if (!currentType.equals(typeCombo.getText())) {
					currentType = typeCombo.getText();

					if (currentType.equals(typeFloat)) {
						// Float is stored as an anonymous restriction of decimal with fraction
						// digits; getSimpleType later reads it back as float.
						fDomainModel.getCommandStack().execute(createSetElementTypeCmd((XSDElementDeclaration)data,typeDecimal));					
					}
					else fDomainModel.getCommandStack().execute(createSetElementTypeCmd((XSDElementDeclaration)data,currentType));					
					// Re-selecting reloads the fields from the new type, for example 8 total
					// digits and 0 minimum after choosing integer.
					treeItemSelected(item);
					enableFields();
				}
			}
		}

		if (event.widget == defaultText) {
			
			Object data = tree.getSelection()[0].getData();
			if (data instanceof XSDElementDeclaration) {
				XSDElementDeclaration decl = (XSDElementDeclaration)resolveReference(data);
				if (decl.getConstraint() == XSDConstraint.DEFAULT_LITERAL) {
					// compareStrings treats null and empty text alike, so clearing an already
					// empty default issues no command; only a declaration that already has a
					// default constraint is updated here.
					if (!compareStrings(decl.getLexicalValue(), defaultText.getText())) {
						String newValue = defaultText.getText();
						// Empty text is stored as a null lexical value rather than an empty
						// default.
						if (newValue.length() == 0) newValue = null;	
					    PropertiesCommand propCommand = fDomainModel.getCommandFactory().createPropertiesCmd();  
					    propCommand.appendEnumSetCmd(decl, EMFUtil.getXSDPackage().getXSDFeature_Constraint(), XSDConstraint.DEFAULT_LITERAL);
					    propCommand.appendSetCmd(decl, EMFUtil.getXSDPackage().getXSDFeature_LexicalValue(), newValue);
					    fDomainModel.getCommandStack().execute(propCommand);
					}
				}
			}
		}
		else if (event.widget == maxLengthText) {
			Object data = tree.getSelection()[0].getData();
			if (data instanceof XSDElementDeclaration) {
				XSDElementDeclaration decl = (XSDElementDeclaration)resolveReference(data);
				
				if (decl.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
					
					// A change is seen when the facet exists with a different value, or when there
					// is no facet and the text is non-empty.
					if (varDef.getMaxLengthFacet() != null && !compareStrings(varDef.getMaxLengthFacet().getLexicalValue(), maxLengthText.getText()) || 
							(varDef.getMaxLengthFacet() == null && !compareStrings("", maxLengthText.getText()))) {
						
						if (varDef.getMaxLengthFacet() == null) {
							// String types are never signed, so the conversion is asked for an
							// unsigned range.
							Command cmd = createConvertToSimpleTypeRestrictionCmd(decl,varDef,currentType,false);
							fDomainModel.getCommandStack().execute(cmd);
							varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
						}
						
					    PropertiesCommand propCommand = fDomainModel.getCommandFactory().createPropertiesCmd();
					    propCommand.appendSetCmd(varDef.getMaxLengthFacet(), EMFUtil.getXSDPackage().getXSDFacet_LexicalValue(), maxLengthText.getText());
					    fDomainModel.getCommandStack().execute(propCommand);
					}
				}				
			}
		}
		else if (event.widget == totalDigitsText) {
			Object data = tree.getSelection()[0].getData();
			if (data instanceof XSDElementDeclaration) {
				XSDElementDeclaration decl = (XSDElementDeclaration)resolveReference(data);
				
				if (decl.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
					
					// The comparison uses the counted value, so a type holding only maximum 999
					// counts as "3" and typing 3 issues nothing.
					if (!compareStrings(countTotalDigits(varDef), totalDigitsText.getText())) {
						
						if (varDef.getTotalDigitsFacet() == null) {
							Command cmd = createConvertToSimpleTypeRestrictionCmd(decl,varDef,currentType,signedButton.getSelection());
							fDomainModel.getCommandStack().execute(cmd);
							varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
						}
						
					    PropertiesCommand propCommand = fDomainModel.getCommandFactory().createPropertiesCmd();  
					    propCommand.appendSetCmd(varDef.getTotalDigitsFacet(), EMFUtil.getXSDPackage().getXSDFacet_LexicalValue(), totalDigitsText.getText());
					    
					    // The facet update is kept even when parsing fails; only the range update
					    // is dropped, and validate reports the bad value.
					    try {
							int totalDigits = 0;
							int fractDigits = 0;
							// An empty total digits field counts as 0, while the fraction digits
							// come from the current type.
							if (totalDigitsText.getText().length() > 0) totalDigits = Integer.valueOf(totalDigitsText.getText());
							fractDigits = Integer.valueOf(countFractionDigits(varDef));
							propCommand.append(createUpdateMinMaxInclusiveCmd(varDef, totalDigits, fractDigits, signedButton.getSelection()));					    	
					    } catch (NumberFormatException e) {
					    	// Intentionally ignore - the values are checked in validate()
						}

					    fDomainModel.getCommandStack().execute(propCommand);
					}				
				}				
			}
		}
		else if (event.widget == fractDigitsText) {
			Object data = tree.getSelection()[0].getData();
			if (data instanceof XSDElementDeclaration) {
				XSDElementDeclaration decl = (XSDElementDeclaration)resolveReference(data);
				
				if (decl.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
					
					if (!compareStrings(countFractionDigits(varDef), fractDigitsText.getText())) {
						
						if (varDef.getFractionDigitsFacet() == null) {
							Command cmd = createConvertToSimpleTypeRestrictionCmd(decl,varDef,currentType,signedButton.getSelection());
							fDomainModel.getCommandStack().execute(cmd);
							varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
						}
						
					    PropertiesCommand propCommand = fDomainModel.getCommandFactory().createPropertiesCmd();  
					    propCommand.appendSetCmd(varDef.getFractionDigitsFacet(), EMFUtil.getXSDPackage().getXSDFacet_LexicalValue(), fractDigitsText.getText());
					    
					    try {
							int totalDigits = 0;
							int fractDigits = 0;
							// The total comes from the type and an empty fraction field counts as
							// 0, for example 8 total and 2 fraction digits give maximum 999999.99.
							totalDigits = Integer.valueOf(countTotalDigits(varDef));
							if (fractDigitsText.getText().length() > 0) fractDigits = Integer.valueOf(fractDigitsText.getText());
							propCommand.append(createUpdateMinMaxInclusiveCmd(varDef, totalDigits, fractDigits, signedButton.getSelection()));					    	
					    } catch (NumberFormatException e) {
					    	// Intentionally ignore - the values are checked in validate()
						}

					    fDomainModel.getCommandStack().execute(propCommand);
					}				
				}				
			}
		}
		else if (event.widget == occursText) {
			TreeItem titem = tree.getSelection()[0];
			Object data = titem.getData();
			if (data instanceof XSDElementDeclaration) {
				XSDElementDeclaration decl = (XSDElementDeclaration)resolveReference(data);
				// As in treeItemSelected, a global element reached through a reference takes its
				// occurrence from the reference's particle.
				if (!(decl.eContainer() instanceof XSDParticle)) {
					if (titem.getData("REFERENCE") != null) {
						if (titem.getData("REFERENCE") instanceof XSDElementDeclaration) {
							decl = (XSDElementDeclaration)titem.getData("REFERENCE");
						}
					}
				}
							
				if (decl.eContainer() instanceof XSDParticle) {
					int min = ((XSDParticle)decl.eContainer()).getMinOccurs();
					try {
						// A value of 3 sets both minOccurs and maxOccurs to 3; the comparison is
						// only with the current minimum.
						int occursVal = Integer.parseInt(occursText.getText());
						if (occursVal != min) {
							// Zero is rejected by isValidPositiveInteger, so an occurrence of 0 is
							// never written.
							if (isValidPositiveInteger(occursText.getText())) {
							    PropertiesCommand propCommand = fDomainModel.getCommandFactory().createPropertiesCmd();  
							    propCommand.appendSetCmd(decl.eContainer(), EMFUtil.getXSDPackage().getXSDParticle_MinOccurs(), occursVal);
							    propCommand.appendSetCmd(decl.eContainer(), EMFUtil.getXSDPackage().getXSDParticle_MaxOccurs(), occursVal);
							    fDomainModel.getCommandStack().execute(propCommand);						
							}
						}
					} catch (NumberFormatException e) {
						// Intentionally ignore - the value is checked in validate()
					}
				}
			}
		}
		userUpdatingWidget = false;
		// Validation runs after every edit, including ones that issued no command, so the warning
		// tracks the field text.
		validate();  // validate the updated values and flag the fields if needed.
	}


	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.MenuListener#menuHidden(org.eclipse.swt.events.MenuEvent)
	 */
	public void menuHidden(MenuEvent event) {}


	/*
	 * 
	 * Context menu items; based on the selected tree item type.
	 * 
	 * 
	 */
	public void menuShown(MenuEvent event) {
		
		// Items from the previous opening are disposed first so each type gets only its own
		// entries.
		MenuItem[] menuItems = menu.getItems();
		for (int i=0;i<menuItems.length;++i) {
			menuItems[i].dispose();
		}
		
		// The menu contents depend on the selected item's data type; a selection is assumed.
		Object data = tree.getSelection()[0].getData();
		// Messages get Add Element, Add Group, Paste and Delete entries.
		if (data instanceof MRMessage) {
								
	        MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.AddElement"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}

				public void widgetSelected(SelectionEvent event) {
					userUpdatingWidget = true;
					TreeItem item = tree.getSelection()[0];
					Object data = item.getData();
					if (data instanceof MRMessage) {
					      XSDComplexTypeDefinition msgType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition((MRMessage)data);
					      XSDComplexTypeContent content = msgType.getContent();
					      if (content instanceof XSDParticle) {
					    	  XSDParticle particle = (XSDParticle)content;
					    	  if (particle.getContent() instanceof XSDModelGroup) {
					    		  XSDModelGroup modelGroup = (XSDModelGroup) particle.getContent();					    		  
					    		  ModelGroupHelper helper = ModelGroupHelper.getInstance();
					    		  String compositor = helper.getCompositor(modelGroup);					    					    		  
					    		  // No element is added when the helper reports the compositor as
					    		  // "message".
					    		  if (!"message".equals(compositor)) {   //$NON-NLS-1$
					    			  XSDParticle newParticle = XSDHelper.getSchemaCreateHelper().createLocalElement(modelGroup);	
					    			  AbstractCommand cmd = fDomainModel.getCommandFactory().createAddChildCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), newParticle);
					    			  // CreateElementCommand wraps the add so the new element also
					    			  // gets a string type in the same undoable step.
					    			  Command createCmd = new CreateElementCommand(cmd,newParticle);
					    			  fDomainModel.getCommandStack().execute(createCmd);
					    			  // The new item is added to the tree directly and selected,
					    			  // since refresh() is suppressed by the flag.
					    			  TreeItem child = addChildDeclaration(item, (XSDElementDeclaration)newParticle.getContent());
					    			  tree.setSelection(child);
					    			  treeItemSelected(child);
					    		  }
					    	  }
					      }						
					}
					userUpdatingWidget = false;
				}});

	        menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.AddGroup"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}

				public void widgetSelected(SelectionEvent event) {
					userUpdatingWidget = true;
					createModelGroup();
					userUpdatingWidget = false;
				}});
	        
	        menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.Paste"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}

				public void widgetSelected(SelectionEvent event) {
					TreeItem item = tree.getSelection()[0];
					Object data = item.getData();
					if (data instanceof MRMessage) {
						
						/*
						 * Attempt to retrieve which EObject was pushed
						 * onto the clipboard last. If we do not know, paste it
						 * in anyway.
						 */
						EObject clipboardObject = fDomainModel.getEditingDomain().getFirstClipboardObject();
						EObject firstSWTClipboardObject = null;
						Clipboard clipboard = new Clipboard(Display.getCurrent());
						TransferData[] transferDatas = clipboard.getAvailableTypes();
						for (int i = 0; i < transferDatas.length; i++)
						{
							if (MSGElementTransfer.getInstance().isSupportedType(transferDatas[i]))
							{
								Object content = clipboard.getContents(MSGElementTransfer.getInstance());
								if (content instanceof Collection)
								{
									Object first = ((Collection)content).iterator().next();
									if (first instanceof EObject)
									{
										firstSWTClipboardObject = (EObject)first;
										break;
									}
								}
							}
						}
						clipboard.dispose();
						// Deep paste a particle from the SWT clipboard unless it is the editing domain's clipboard object.
						Command cmd = ((MXSDProviderManager)fDomainModel.getMXSDProviderManagers().get(0)).getPasteCommandProvider().createPasteCommand(data, firstSWTClipboardObject);
						if (firstSWTClipboardObject instanceof XSDParticle)
						{
							XSDParticle particle = (XSDParticle)firstSWTClipboardObject;
							if (clipboardObject == null || clipboardObject != firstSWTClipboardObject)
							{
								cmd = new DeepPasteCommand((MRMessage)data, (XSDParticle)firstSWTClipboardObject);
							}
						}
						fDomainModel.getCommandStack().execute(cmd);
						// The message's subtree is rebuilt explicitly so the pasted content
						// appears under it.
						refresh(item, data);
					}
				}
	        	});
			// The Paste entry's enabled state is decided when the menu opens, from the transfer
			// types available then.
			Clipboard clipboard = new Clipboard(Display.getCurrent());
			TransferData[] transferDatas = clipboard.getAvailableTypes();
			boolean foundInSWTClipboard = false;
			for (int i = 0; i < transferDatas.length; i++)
			{
				if (MSGElementTransfer.getInstance().isSupportedType(transferDatas[i]))
				{
					foundInSWTClipboard = true;
				}
			}
			clipboard.dispose();
			// If we do not have the paste content in the SWT clipboard, and the cut/copy bit is empty, disable the menu.
	        if (!foundInSWTClipboard && fDomainModel.getEditingDomain().getFirstClipboardObject() == null) menuItem.setEnabled(false);
			
			
	        menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.Delete"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}

				public void widgetSelected(SelectionEvent event) {

					userUpdatingWidget = true;
					
					TreeItem item = tree.getSelection()[0];
					Object data = item.getData();
					if (data instanceof MRMessage) {
					    Command cmd = ((MXSDProviderManager)fDomainModel.getMXSDProviderManagers().get(0)).getDeleteCommandProvider().createDeleteCommand(data);
						fDomainModel.getCommandStack().execute(cmd);
						// The tree item is disposed right after the delete command runs, without
						// rebuilding the tree.
						item.dispose();
					}
					userUpdatingWidget = false;
				}});
		}
		else if (data instanceof XSDModelGroupDefinition) {		
			XSDModelGroupDefinition mgd = (XSDModelGroupDefinition)data;
			XSDModelGroupDefinition resolvedGroup = (XSDModelGroupDefinition)resolveReference(mgd);
			// Groups from another schema and groups whose compositor is "message" get an empty
			// menu.
			if (XSDHelper.getSchemaHelper().isExternalXSD(fDomainModel.getRootSchema(), resolvedGroup.getSchema())) {
				return;
			}
			ModelGroupHelper helper = ModelGroupHelper.getInstance();
			String compositor = helper.getCompositor(resolvedGroup.getModelGroup());
			if ("message".equals(compositor)) {  //$NON-NLS-1$
				return;
			}
			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.AddElement"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}

				public void widgetSelected(SelectionEvent event) {
					userUpdatingWidget = true;
					// The new element goes into the resolved group's model group, so adding under
					// a group reference edits the global group.
					XSDParticle newParticle = XSDHelper.getSchemaCreateHelper().createLocalElement(resolvedGroup.getModelGroup());	
	    			AbstractCommand command = fDomainModel.getCommandFactory().createAddChildCmd(resolvedGroup.getModelGroup(), EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), newParticle);
	    			Command createCmd = new CreateElementCommand(command,newParticle);
	    			fDomainModel.getCommandStack().execute(createCmd);
	    			// The child item is attached to the item selected when the menu entry is
	    			// chosen.
	    			TreeItem child = addChildDeclaration(tree.getSelection()[0], (XSDElementDeclaration)newParticle.getContent());
	    			tree.setSelection(child);
	    			treeItemSelected(child);
	    			userUpdatingWidget = false;
				}});

	        menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.AddGroup"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}

				public void widgetSelected(SelectionEvent event) {
					userUpdatingWidget = true;
					createModelGroup();
					userUpdatingWidget = false;
				}});
		}
		else if (data instanceof IMXSDCache) {
			
	        MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.AddMessage"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}
				public void widgetSelected(SelectionEvent event){
					// The file node offers Add Message, which adds to the root message collection
					// through the add command provider.
					Command cmd = ((MXSDAddCommandProvider)((MXSDProviderManager)fDomainModel.getMXSDProviderManagers().get(0)).getAddCommandProvider()).createMRMesageCommand(fDomainModel.getRootMsgCollection());
					fDomainModel.getCommandStack().execute(cmd);
				}});
		}
		else if (data instanceof XSDElementDeclaration) {
			
	        MenuItem menuIt = new MenuItem(menu, SWT.PUSH);
	        menuIt.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.Copy"));  //$NON-NLS-1$
	        menuIt.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}
				public void widgetSelected(SelectionEvent event){
					TreeItem item = tree.getSelection()[0];
					Object data = item.getData();
					if (data instanceof XSDElementDeclaration) {
						
						// When the item came from a reference, the reference declaration is
						// copied, not the resolved global one.
						if (item.getData("REFERENCE") != null) {
							if (item.getData("REFERENCE") instanceof XSDElementDeclaration) {
								data = item.getData("REFERENCE");
							}
						}						
						// The clone helper's source delegate of that declaration is what goes to
						// the clipboard.
						EObject sourceDelegate = XSDHelper.getXSDCloneHelper().getSourceDelegate((EObject)data);
						Command cmd = fDomainModel.getCommandFactory().createCopyToClipboardCmd(sourceDelegate);
						fDomainModel.getCommandStack().execute(cmd);
					}
				}});

			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
	        menuItem.setText(MSGEditorPlugin.getMSGString("Messages.Simpler.Delete"));  //$NON-NLS-1$
	        menuItem.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}
				public void widgetSelected(SelectionEvent event){
					userUpdatingWidget = true;
					TreeItem item = tree.getSelection()[0];

					Object data = item.getData();
					if (data instanceof XSDElementDeclaration) {
						
						if (item.getData("REFERENCE") != null) {
							if (item.getData("REFERENCE") instanceof XSDElementDeclaration) {
								data = item.getData("REFERENCE");
							}
						}						
			 					    
						// The reference declaration, when present, is what the delete command
						// provider receives.
						Command cmd = ((MXSDProviderManager)fDomainModel.getMXSDProviderManagers().get(0)).getDeleteCommandProvider().createDeleteCommand(data);
						fDomainModel.getCommandStack().execute(cmd);
						item.dispose();
					}
					userUpdatingWidget = false;
				}});
		}		
	}

	
	/**
	 * Builds one compound command that swaps the element's type for a new anonymous simple type
	 * with fixed facets: string gets maxLength DEFAULT_STRING_LENGTH; integer gets totalDigits 8,
	 * minimum 0 and maximum 99999999; decimal adds fractionDigits 4 and maximum 9999.9999.
	 */
	private MSGCompoundCommand createSetElementTypeCmd(XSDElementDeclaration element, String type) {
		
		MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();  // so that the undo-redo shows one element
		if (element.getTypeDefinition() != null) {
			// Any named type is unset first so the anonymous type set later is the one in effect.
			compCmd.append(fDomainModel.getCommandFactory().createSetCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), null));
		}					
						
		// The base type is looked up by name in the schema for schemas, so the type argument must
		// be a built-in name such as "decimal", not "float".
		XSDSimpleTypeDefinition simpleType = fDomainModel.getRootSchema().getSchemaForSchema().resolveSimpleTypeDefinition(type);

        XSDSimpleTypeDefinition fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();

		if (type.equals(typeString)) {
			XSDConstrainingFacet facet = EMFUtil.getXSDFactory().createXSDMaxLengthFacet();
			facet.setLexicalValue(""+DEFAULT_STRING_LENGTH);
			fSelectedType.getFacetContents().add(facet);
		}
		else {
			XSDConstrainingFacet facet = EMFUtil.getXSDFactory().createXSDTotalDigitsFacet();
			// Total digits 8 with fraction digits 4 is what calculateMaxInclusive turns into
			// 9999.9999, so the decimal facets agree.
			facet.setLexicalValue("8");
			fSelectedType.getFacetContents().add(facet);
			XSDMinInclusiveFacet minFacet = XSDFactory.eINSTANCE.createXSDMinInclusiveFacet();
			minFacet.setLexicalValue("0");
			fSelectedType.getFacetContents().add(minFacet);
		}
		if (type.equals(typeFloat) || type.equals(typeDecimal)) {
			XSDConstrainingFacet facet = EMFUtil.getXSDFactory().createXSDFractionDigitsFacet();
			facet.setLexicalValue("4");
			fSelectedType.getFacetContents().add(facet);
			XSDMaxInclusiveFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
			maxFacet.setLexicalValue("9999.9999");
			fSelectedType.getFacetContents().add(maxFacet);
		}
		else if (type.equals(typeInteger)) {
			XSDMaxInclusiveFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
			maxFacet.setLexicalValue("99999999");
			fSelectedType.getFacetContents().add(maxFacet);
		}
		
		compCmd.appendSetCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), fSelectedType);		
		compCmd.appendSetCmd(fSelectedType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleType);
		// Elements carrying an annotation also get a removal of their physical inclusion
		// representation appended to the same command.
		if (element.getAnnotation() != null) {
			appendRemovePhysicalPropertiesCommand(element, compCmd);
		}
		return compCmd;
	}
	
	/**
	 * Gets or creates the MRLocalElement for the declaration, takes the first CWF message set
	 * representation, and appends removal of the element's inclusion representation only when it
	 * is attached to a container; at least one such representation is assumed.
	 */
	private void appendRemovePhysicalPropertiesCommand(XSDElementDeclaration element, MSGCompoundCommand compCmd)
	{
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(element.getSchema());
		MRMapperHelper helper = adapter.getMRMapperHelper();
		MRLocalElement mrLocalElement = helper.getOrCreateAndAddMRLocalElement(element);
		MRCWFPhysicalRepHelper fMRCWFPhysicalRepHelper = new MRCWFPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fDomainModel.getRootSchema()).getMRMsgCollection());
		MRCWFMessageSetRep fMRCWFMessageSetRep = (MRCWFMessageSetRep) fDomainModel.getMessageSetHelper().getMRCWFMessageSetRep().toArray()[0];
		fDomainModel.getMessageSetHelper().getMRCWFMessageSetRep();
		MRCWFInclusionRepHelper fInclusionRepHelper = fMRCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(mrLocalElement, fMRCWFMessageSetRep);
		if (fInclusionRepHelper.getMRCWFInclusionRep().eContainer() != null)
		{
			compCmd.appendRemoveCmd(mrLocalElement, EMFUtil.getMSGCoreModelPackage().getMRBaseInclude_MRInclusionRep(), fInclusionRepHelper.getMRCWFInclusionRep());
		}
	}

	
	/*
	 * Handle null, empty string as the same.
	 */
	private boolean compareStrings(String left, String right) {
		
		// Null and empty count as equal: null and "" match, "5" and "5" match, "" and "5" do not.
		boolean retval = false;
		
		boolean leftIsEmpty = false;
		boolean rightIsEmpty = false;
		if (left == null || left.length() == 0) leftIsEmpty = true;
		if (right == null || right.length() == 0) rightIsEmpty = true;
		if (leftIsEmpty && rightIsEmpty) retval = true;
		else if (!leftIsEmpty && !rightIsEmpty) {
			if (left.equals(right)) retval = true;
		}
		
		return retval;
	}
	
	/*
	 * 
	 * Create the child treeitem for a element in the Tree.
	 * 
	 */
	private TreeItem addChildDeclaration(TreeItem parent, XSDElementDeclaration member) {

		TreeItem item = new TreeItem(parent,0);
		item.setText(getName(member));
		item.setImage(getImage(member));
		XSDElementDeclaration resolved = (XSDElementDeclaration)resolveReference(member);
		item.setData(resolved);
		// The placeholder decision uses the resolved declaration, so a reference to a complex
		// global element gets an expansion marker.
		if (hasContents(resolved)) new TreeItem(item,0);  // force the tree to place an expansion "+" there

		// "REFERENCE" is stored only when the member differs from its resolution; refresh,
		// validate and the menus check this key to reach the reference's particle.
		if (!member.equals(resolved)) item.setData("REFERENCE", member);
		return item;
	}
	
	/*
	 * 
	 * Create the child treeitem for a model group in the
	 * Tree.
	 * 
	 */
	private TreeItem addChildGroup(TreeItem parent, XSDModelGroupDefinition member) {
		
		TreeItem item = new TreeItem(parent,0);
		item.setData(member);
		item.setText(getName(member));
		XSDModelGroupDefinition groupDef2 = (XSDModelGroupDefinition)member;
		groupDef2 = (XSDModelGroupDefinition)resolveReference(groupDef2);
		if (hasContents(groupDef2.getModelGroup())) new TreeItem(item,0);  // force the tree to place an expansion "+" there
		item.setImage(getImage(groupDef2));
		return item;
	}
	
	
	/*
	 * 
	 * Create a model group with a complex type referencing it, add an element
	 * of that type to the selected message or group, and select it in the tree.
	 * 
	 */

	private void createModelGroup() {

		TreeItem item = tree.getSelection()[0];
		Object data = item.getData();
		
		XSDModelGroup modelGroup = null;

		if (data instanceof MRMessage) {
		      XSDComplexTypeDefinition msgType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition((MRMessage)data);
		      XSDComplexTypeContent content = msgType.getContent();
		      if (content instanceof XSDParticle) {
		    	  XSDParticle particle = (XSDParticle)content;
		    	  if (particle.getContent() instanceof XSDModelGroup) {
		    		  modelGroup = (XSDModelGroup) particle.getContent();
		    	  }
		      }			
		}
		else if (data instanceof XSDModelGroupDefinition) {
			modelGroup = ((XSDModelGroupDefinition)data).getModelGroup();
		}
		
		MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();  // so that the undo-redo shows one element
		XSDModelGroupDefinition group = XSDHelper.getSchemaCreateHelper().createModelGroupDefinition(fDomainModel.getRootSchema()); 	
		// The new group is added to the root schema's contents inside the compound command.
		AbstractCommand command = fDomainModel.getCommandFactory().createAddChildCmd(fDomainModel.getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), group);
		compCmd.append(command);
		
		// A separate reference object points at the new group so the complex type's particle holds
		// a reference, not the definition.
		XSDModelGroupDefinition groupRef = XSDFactory.eINSTANCE.createXSDModelGroupDefinition();
		groupRef.setResolvedModelGroupDefinition(group);
		XSDComplexTypeDefinition varDef = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fDomainModel.getRootSchema());
		((XSDParticle)varDef.getContent()).setContent(groupRef);
		command = fDomainModel.getCommandFactory().createAddChildCmd(fDomainModel.getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), varDef);
		compCmd.append(command);
		
		ModelGroupHelper helper = ModelGroupHelper.getInstance();
		String compositor = helper.getCompositor(modelGroup);
		// When the compositor is "message" the built commands are never executed, so nothing is
		// added.
		if (!"message".equals(compositor)) {
			XSDParticle newParticle = XSDHelper.getSchemaCreateHelper().createLocalElement(modelGroup);
			((XSDElementDeclaration) newParticle.getContent()).setTypeDefinition(varDef);
			command = fDomainModel.getCommandFactory().createAddChildCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), newParticle);
			compCmd.append(command);
		
			fDomainModel.getCommandStack().execute(compCmd);
			// The new child is selected and shown at once, as refresh() is suppressed while the
			// flag is set.
			TreeItem child = addChildDeclaration(item, (XSDElementDeclaration) newParticle.getContent());
			@SuppressWarnings("unused")
			TreeItem placeHolder = new TreeItem(child,0);
			tree.setSelection(child);
			treeItemSelected(child);
		}

	}


	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.editor.edit.MSGEditorTabExtension#dispose()
	 */
	public void dispose() {

		// Clears the registration made at the end of createControl.
		fDomainModel.getEditor().getMSGEditorModelChangeListner().setSimplerEditor(null);
	}
	
	/* 
	 * 
	 * The model has changed somewhere in the editor;
	 * update the Tree and restore the selection.
	 *  
	 */
	public void refresh() {

		// The selection is captured before the rebuild so the fields can be reloaded for the same
		// item afterwards.
		TreeItem selection = (tree.getSelection().length == 0) ? null : tree.getSelection()[0];
		if (!userUpdatingWidget) {
			// The whole tree is reconciled from the root in place, keeping existing items and
			// their expansion state where the data still matches.
			refresh(fRoot,fRoot.getData());
			
			Text textWithFocus = getTextWithFocus();
			int caretPos = -1;
			// Reloading the fields calls setText, which moves the caret, so the caret of the
			// focused text field is saved and restored around it.
			if (textWithFocus != null) {
				caretPos = textWithFocus.getCaretPosition();
			}
			if(selection != null && !selection.isDisposed())
				treeItemSelected(selection);
			if (textWithFocus != null) {
				textWithFocus.setSelection(caretPos);
			}	
		}
	}

	/*
	 *
	 * Refresh the name, image and children of the specified treeitem.
	 *
	 */
	public void refresh(TreeItem item, Object data) {
		
		if (data != null) {
			
			String name = getName(data);
			if (!item.getText().equals(name)) item.setText(name);
			
			// A failure while building the image is traced and the item keeps its previous icon.
			try {
				if (item.getData("REFERENCE") != null) {
					item.setImage(getImage(item.getData("REFERENCE")));
				}
				else {
					item.setImage(getImage(data));
				}
			} catch (NullPointerException npe) {
				TraceAdapterImpl.writeMsg(4,npe.getMessage(),npe);
			}			
			
			List<Object> childData = getChildren(data);
			
			// delete non-children first	
			TreeItem[] childTreeItems = item.getItems();
			for (TreeItem childItem:childTreeItems) {
	
				if (!childItem.isDisposed()) {
					Object cidata = childItem.getData();
					// Data-less placeholders are neither disposed nor refreshed.
					if (cidata != null) {  // skip the temporary placeholder child
						
						Object matchingData = null;

						for (Object cddata:childData) {
							// Children are resolved before comparing because items hold resolved
							// declarations.
							cddata = resolveReference(cddata);
							if (cidata == cddata) {
								matchingData = cddata;
								break;
							}
						}
						if (matchingData == null) childItem.dispose();
						else refresh(childItem, matchingData);
					}
				}
			}
			
			// now add the new
			for (Object cddata:childData) {

				/*
				 *  support for referenced element declarations; the tree item holds the resolved
				 *  declaration and keeps the reference under "REFERENCE".
				 */
				Object originalData = cddata;
				cddata = resolveReference(cddata);

				Object matchingData = null;
				boolean isTempChildPlaceholder = false;
				for (TreeItem childItem:childTreeItems) {

					
					if (!childItem.isDisposed()) {
						
						Object cidata = childItem.getData();
						if (cidata == null) isTempChildPlaceholder = true;
						
						if (cddata == cidata) {
							// Two references to the same global element resolve to the same
							// object, so the stored reference tells their items apart.
							if (childItem.getData("REFERENCE") != null) {
								Object refData = childItem.getData("REFERENCE");
								if (refData != originalData) continue;
								else {
									matchingData = cidata;
									break;
								}
							}
							else {
								matchingData = cidata;
								break;
							}

						}
					}
				}
				
				// A placeholder means the item was never expanded, so no children are added now;
				// expandTreeItem builds them all later.
				if (matchingData == null && !isTempChildPlaceholder) {
					TreeItem newItem = new TreeItem(item,0);
					newItem.setData(cddata);
					newItem.setText(getName(cddata));
					newItem.setImage(getImage(originalData));
					if (hasContents(cddata)) new TreeItem(newItem,0);  // force the tree to place an expansion "+" there
					// New items store the reference under "REFERENCE" when the child resolved to a
					// different object, as addChildDeclaration does.
					if(!originalData.equals(cddata)) newItem.setData("REFERENCE", originalData);
					// The child array is read again so later children can match the item just
					// added.
					childTreeItems = item.getItems();  // new children have been added
				}
			}
		}
	}
	
	/*
	 * Get the name of the specified MXSD object.
	 */
	private String getName(Object data) {

		String retval = null;
		
		
		if (data instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl2 = (XSDElementDeclaration)data;
			decl2 = (XSDElementDeclaration)resolveReference(decl2);
			retval = decl2.getName();
		}
		else if (data instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition groupDef2 = (XSDModelGroupDefinition)data;
			groupDef2 = (XSDModelGroupDefinition)resolveReference(groupDef2);
			retval = groupDef2.getName();
		}
		else if (data instanceof IMXSDCache) {
			retval = fileModel.getName();
		}
		else if (data instanceof MRMessage) {
			XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage)data);
			decl = (XSDElementDeclaration)resolveReference(decl);
			retval = decl.getName();
		}
		else if (data instanceof XSDNamedComponent) {
			retval = ((XSDNamedComponent)data).getName();
		}
		
		return retval;
	}
	
	/*
	 * 
	 * Get the list of children objects under a particular object.
	 * 
	 */
	private List<Object> getChildren(Object data) {
		
		List<Object> retval = null;
		
		if (data instanceof IMXSDCache) {
			// The file node's children are the messages of the root message collection.
			retval = fDomainModel.getRootMsgCollection().getMRMessage();	
		}
		else if (data instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration)data;
			retval = processDeclaration(data, decl);		
		}
		else if(data instanceof XSDModelGroupDefinition) {
			retval = new ArrayList<Object>();
			XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition)data;
			groupDef = (XSDModelGroupDefinition)resolveReference(groupDef);
			processGroup(groupDef,groupDef.getModelGroup(),retval);
		}
		else if(data instanceof MRMessage) {
			MRMessage message = (MRMessage)data;		    					    		  
            XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		    retval = processDeclaration(data, decl);				
		}
		return retval;
		
	}
	
	/*
	 * 
	 * Get the image for the specified object.
	 * 
	 */
	private Image getImage(Object data) {

		Image retval = null;
		if (data instanceof IMXSDCache) {
			// The file icon is created from the plugin's image descriptor on every call.
			retval = MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/obj16/msgeditor_obj.gif").createImage();  //$NON-NLS-1$
		}
		else if (data instanceof MRMessage) {
			retval = imageProvider.getMessageImage((MRMessage)data);
		}
		else if (data instanceof XSDElementDeclaration) {
			retval = imageProvider.getElementDeclarationImage((XSDElementDeclaration)data);
		}
		else if (data instanceof XSDModelGroupDefinition) {
            retval = imageProvider.getModelGroupDefinitionImage((XSDModelGroupDefinition)data);  
		}
		
		// show a error warning on the object icon if validation fails.
		if (!validate2(data)) retval = fDomainModel.getImageFactory().createWarningOverlay(retval);

		return retval;
	}
	
	
	/*
	 * 
	 * Get the control in the properties panel that has the keyboard focus. Is
	 * used to support directly editing any of the fields.
	 * 
	 */
	private Text getTextWithFocus() {
		
		Text retval = null;
		
		if (nameText.isFocusControl()) retval = nameText;
		else if (occursText.isFocusControl()) retval = occursText;
		else if (defaultText.isFocusControl()) retval = defaultText;
		else if (maxLengthText.isFocusControl()) retval = maxLengthText;
		else if (totalDigitsText.isFocusControl()) retval = totalDigitsText;
		else if (fractDigitsText.isFocusControl()) retval = fractDigitsText;
		
		return retval;
	}

	/*
	 * 
	 * This works with a keystroke filter to only allow numeric chars to be
	 * edited. (the occurs field)
	 * 
	 */
	private void verifyInteger(Event e) {
		
		String string = e.text;
		char[] chars = new char[string.length()];
		string.getChars(0, chars.length, chars, 0);
		for (int i = 0; i < chars.length; i++) {
		if ((!('0' <= chars[i] && chars[i] <= '9'))) {
		 e.doit = false;  // disallow the action
		 return;
		}
		}		
	}
	
	/**
	 * The point count covers the inserted text plus the text already in the field, so typing "."
	 * into "1.5" counts two and is rejected.
	 */
	private void verifyDecimal(Event e) {
		
		String string = e.text;
		char[] chars = new char[string.length()];
		string.getChars(0, chars.length, chars, 0);
		int numDots = 0;
		for (int i = 0; i < chars.length; i++) {
		 if (!(('0' <= chars[i] && chars[i] <= '9') || '.' == chars[i])) {
		  e.doit = false;  // disallow the action
		  return;
		 }
		 if ('.' == chars[i]) numDots++;
		}
		
		// now look in the existing text for some dots
		String text = ((Text)e.widget).getText();
		for (int i=0; i<text.length(); i++) {
			if (text.charAt(i) == '.') numDots++;
		}
		
		if (numDots > 1) { // trying to enter >1 '.'
			e.doit = false;  // disallow the action
			return;			
		}
	}

	/**
	 * Names may contain only ASCII letters, digits, "-" and "_"; anything else in the inserted
	 * text rejects the whole insertion.
	 */
	private void verifyName(Event e) {
		
		String string = e.text;
		char[] chars = new char[string.length()];
		string.getChars(0, chars.length, chars, 0);
		for (int i = 0; i < chars.length; i++) {
			if ((!('0' <= chars[i] && chars[i] <= '9'))  // test not numeric
			&& '-'!= chars[i]  // test not a dash
			&& '_' != chars[i]
			&& !('a' <= chars[i] && chars[i] <= 'z')
			&& !('A' <= chars[i] && chars[i] <= 'Z')){
				e.doit = false;  // disallow the action
				return;
			}
		}		
	}
	
	
	/*
	 * validates the visible property fields and shows a warning if needed.
	 */
	private void validate() {

		String errorMsg = null;

		// An empty or zero value fails the positive integer check, so an empty occurs field shows
		// a warning.
		if (occursText.isVisible() && !isValidPositiveInteger(occursText.getText()))
			errorMsg = MSGEditorPlugin.getMSGString("Messages.Simpler.OccursInvalid"); //$NON-NLS-1$
		else if (maxLengthText.isVisible() && !isValidPositiveInteger(maxLengthText.getText()))
			errorMsg = MSGEditorPlugin.getMSGString("Messages.Simpler.MaxLengthInvalid"); //$NON-NLS-1$
		else if (totalDigitsText.isVisible() && !isValidPositiveInteger(totalDigitsText.getText())) 
			errorMsg = MSGEditorPlugin.getMSGString("Messages.Simpler.TotalDigitsInvalid"); //$NON-NLS-1$
		else if (fractDigitsText.isVisible() && !isValidPositiveInteger(fractDigitsText.getText())) 
			errorMsg = MSGEditorPlugin.getMSGString("Messages.Simpler.FractDigitsInvalid"); //$NON-NLS-1$
		else if (fractDigitsText.isVisible()) {
			try {
				int totalDigits = Integer.parseInt(totalDigitsText.getText());
				int fractDigits = Integer.parseInt(fractDigitsText.getText());
				// With total digits 3 and fraction digits 4 this reports the second fraction
				// digits message.
				if (fractDigits > totalDigits) errorMsg = MSGEditorPlugin.getMSGString("Messages.Simpler.FractDigitsInvalid2"); //$NON-NLS-1$
			} catch (NumberFormatException e) {
			}			
		}
		
		// Defaults are checked against the current type: "12" passes for integer, "1.5" fails
		// integer but passes float.
		if (errorMsg == null && defaultText.isVisible() && defaultText.getText().length() > 0) {
			if (currentType.equals(typeInteger) && !isValidInteger(defaultText.getText())) {
				errorMsg = MSGEditorPlugin.getMSGString("Messages.Simpler.DefaultNotInteger");
			}
			else if ((currentType.equals(typeFloat) || currentType.equals(typeDecimal)) && !isValidDecimal(defaultText.getText())) {
				errorMsg = MSGEditorPlugin.getMSGString("Messages.Simpler.DefaultNotFloat"); //$NON-NLS-1$
			}
		}
		
		if (errorMsg == null && nameText.isVisible()) {
			errorMsg = validateName(nameText.getText());
		}
			
		if (errorMsg != null) fTitleMessageArea.setWarningMessage(errorMsg);
		else fTitleMessageArea.clearMessage();
		
		// The selected item's icon is rebuilt only when the state switches between valid and
		// invalid, so repeated invalid edits leave it alone.
		if ((errorMsg == null && currentErrorMsg != null) || (errorMsg != null && currentErrorMsg == null)) {
			TreeItem selection = tree.getSelection()[0];
			if (selection.getData("REFERENCE") != null) {
				selection.setImage(getImage(selection.getData("REFERENCE")));
			}
			else {
				selection.setImage(getImage(selection.getData()));
			}
		}
		
		currentErrorMsg = errorMsg;
	}
	
	/*
	 * validates the current object; for the treeitem icon (no side-effect)
	 */
	private boolean validate2(Object data) {

		if (data instanceof MRMessage) {
			if (validateName(getName(data)) == null) {
				return true;
			}
			else return false;
		}
		else if (data instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration)data;
			decl = (XSDElementDeclaration)resolveReference(decl);

			if (validateName(decl.getName()) != null) return false;
				
			String lexicalValue = null;
			if (decl.getConstraint() == XSDConstraint.DEFAULT_LITERAL) {
				if (decl.getLexicalValue() != null) {
					lexicalValue = decl.getLexicalValue();
				}
			}
			if (decl.eContainer() instanceof XSDParticle) {  // locals and global refs
				int min = ((XSDParticle)decl.eContainer()).getMinOccurs();
				int max = ((XSDParticle)decl.eContainer()).getMaxOccurs();
				// Only equal bounds are checked; 0 to 0 fails, while a range such as 0 to 1 is
				// accepted.
				if (min == max) {
					if (!isValidPositiveInteger(""+min)) return false;
				}
			}
			if (decl.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
			    
				XSDSimpleTypeDefinition varDef = (XSDSimpleTypeDefinition)decl.getTypeDefinition();
				if (varDef.getMaxLengthFacet() != null) {
					if (!isValidPositiveInteger(varDef.getMaxLengthFacet().getLexicalValue())) return false;
				}
				if (varDef.getTotalDigitsFacet() != null) {
					if (!isValidPositiveInteger(varDef.getTotalDigitsFacet().getLexicalValue())) return false;			
				}
				if (varDef.getFractionDigitsFacet() != null) {
					if (!isValidPositiveInteger(varDef.getFractionDigitsFacet().getLexicalValue())) return false;	
						
				}
				// A type with totalDigits 2 and fractionDigits 3 is reported invalid.
				if (varDef.getTotalDigitsFacet() != null && varDef.getFractionDigitsFacet() != null) {
					try {
						int totalDigits = Integer.parseInt(varDef.getTotalDigitsFacet().getLexicalValue());
						int fractDigits = Integer.parseInt(varDef.getFractionDigitsFacet().getLexicalValue());
						if (fractDigits > totalDigits) return false;
					} catch (NumberFormatException e) {
						// ignore - already tested for errors in the above lines
					}			
				}


				String type = null;
				String totalDigits = null;
				String fractDigits = null;
				if (varDef.getPrimitiveTypeDefinition() != null) {
					type = getSimpleType(varDef);  // check for float / integer
					if (type != null) {
						totalDigits = countTotalDigits(varDef);
						fractDigits = countFractionDigits(varDef);
					}
				}
				
				// Integer types need a non-zero total digit count; float types also need non-zero
				// fraction digits; string types need a maxLength facet. A default that does not
				// parse as the type fails too.
				if (type != null) {
					if (type.equals(typeInteger)) {
						if (lexicalValue != null && !isValidInteger(lexicalValue)) return false;
						if (totalDigits.equals("") || totalDigits.equals("0")) return false;  //$NON-NLS-1$ //$NON-NLS-2$
					}
					else if (type.equals(typeFloat)) {
						if (lexicalValue != null && !isValidDecimal(lexicalValue)) return false;
						
						if (totalDigits.equals("") || totalDigits.equals("0")) return false;  //$NON-NLS-1$ //$NON-NLS-2$
						if (fractDigits.equals("") || fractDigits.equals("0")) return false;  //$NON-NLS-1$ //$NON-NLS-2$
					}
					else if (type.equals(typeString)) {
						if (varDef.getMaxLengthFacet() == null) {
							return false;
						}
					}
				}
			}				
		}
		return true;
	}
	
/*
 * 
 * Check for a valid integer.
 *
 */
	private boolean isValidInteger(String text) {

		boolean retval = true;
		
		try {
			Integer.parseInt(text);
		} catch (NumberFormatException e) {
			retval = false;
		}
		return retval;	
	}

	/*
	 * Requires an int > 0
	 */
	private boolean isValidPositiveInteger(String text) {
		
		boolean retval = true;
		
		try {
			int num = Integer.parseInt(text);
			if (num <= 0 || num > Integer.MAX_VALUE) retval = false;
			else retval = true;
		} catch (NumberFormatException e) {
			retval = false;
		}
		return retval;		
	}
	
	/**
	 * Uses Float.parseFloat, so exponent forms such as "1e3" are accepted as well as "1.5".
	 */
	private boolean isValidDecimal(String text) {
		
		boolean retval = true;
		
		try {
			Float.parseFloat(text);
		} catch (NumberFormatException e) {
			retval = false;
		}
		return retval;
	}
	
	// check lexicalValue against totalDigits, fractDigits facets; not implemented, always false
	@SuppressWarnings("unused")
	private boolean validateDigits(String defaultValue, String totalDigits, String fractDigits) {
		
		boolean retval = false;
		
		return retval;
	}
	
	/*
	 * Check user entered element name; return error message if needed.
	 */
	private String validateName(String name) {

		String retval = null;
		
		if (name != null) {
			String cobolName = COBOLNameValidator.convertToCobolName(name);
			COBOLNameValidator validator = new COBOLNameValidator(cobolName);
			switch(validator.getValidity()) {
			case 1:  // COBOL keyword
				retval = MSGEditorPlugin.getMSGString("Messages.Simpler.NameCobolKeyword", name);
				break;
			case 2:  // invalid COBOL name
				retval = MSGEditorPlugin.getMSGString("Messages.Simpler.NameInvalidCobol", name);
				break;
			default:
				break;		
			}
			if (retval == null) {
				retval = XMLUtilityValidation.getInstance().isValidElementDeclarationName(name);
			}
		}
		
		return retval;	
	}
	
	/**
	 * The total digits facet wins; otherwise the count comes from the maximum, then the minimum; a
	 * type with none of these returns "".
	 */
	private String countTotalDigits(XSDSimpleTypeDefinition varDef) {
		
		String retval = "";  //$NON-NLS-1$
		if (varDef.getTotalDigitsFacet() != null) {
			retval = varDef.getTotalDigitsFacet().getLexicalValue();
		}
		else if (varDef.getMaxInclusiveFacet() != null) retval = countTotalDigits(varDef.getMaxInclusiveFacet().getLexicalValue());
		else if (varDef.getMinInclusiveFacet() != null) retval =  countTotalDigits(varDef.getMinInclusiveFacet().getLexicalValue());

		return retval;
	}
	
	/*
	 * Counts the '9's before the decimal point and all digits after it.
	 */
	private String countTotalDigits(String text) {
		
		int count = 0;

		boolean afterDecimal = false;
		if (text != null) {
			for (char c:text.toCharArray()) {
				if (c == '.') afterDecimal = true;
				else if (afterDecimal) {
					if (Character.isDigit(c)) {
						++count;
					}
				}
				else if (c == '9') ++count;
			}
		}

		return ""+count; //$NON-NLS-1$
	}
	
	/**
	 * Same precedence as countTotalDigits: the fraction digits facet, then the maximum, then the
	 * minimum, else "".
	 */
	private String countFractionDigits(XSDSimpleTypeDefinition varDef) {
		
		String retval = ""; //$NON-NLS-1$
		if (varDef.getFractionDigitsFacet() != null) {
			retval = varDef.getFractionDigitsFacet().getLexicalValue();
		}
		else if (varDef.getMaxInclusiveFacet() != null) retval = countFractionDigits(varDef.getMaxInclusiveFacet().getLexicalValue());
		else if (varDef.getMinInclusiveFacet() != null) retval =  countFractionDigits(varDef.getMinInclusiveFacet().getLexicalValue());

		return retval;
	}

	/*
	 * Works with maxInclusiveValue.
	 */
	private String countFractionDigits(String text) {
		
		int count = 0;

		if (text != null) {
			if (text.indexOf('.') > -1) {
				text = text.substring(text.indexOf('.')+1);  // get the digits after the '.'
				for (char c:text.toCharArray()) {
					if (Character.isDigit(c)) {
						++count;
					}
				}
			}	
		}

		return ""+count; //$NON-NLS-1$
	}

	/*
	 * 
	 * Simple type with restriction.
	 * 
	 */
	private PropertiesCommand createConvertToSimpleTypeRestrictionCmd(XSDElementDeclaration element, XSDSimpleTypeDefinition varDef, String type, boolean signed) {
		
		PropertiesCommand compCmd = fDomainModel.getCommandFactory().createPropertiesCmd();  // so that the undo-redo shows one element
		if (element.getTypeDefinition() != null) {
			compCmd.append(fDomainModel.getCommandFactory().createSetCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), null));
		}					
		// Float maps to decimal before the base type is resolved by name.
		if (type.equals(typeFloat)) type = typeDecimal;
		XSDSimpleTypeDefinition simpleType = fDomainModel.getRootSchema().getSchemaForSchema().resolveSimpleTypeDefinition(type);
		XSDSimpleTypeDefinition fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();

		if (type.equals(typeString)) {

			XSDConstrainingFacet facet = EMFUtil.getXSDFactory().createXSDMaxLengthFacet();
			// A string type without a maxLength facet gets a new facet with no value.
			if (varDef.getMaxLengthFacet() != null) facet.setLexicalValue(varDef.getMaxLengthFacet().getLexicalValue()); 
			fSelectedType.getFacetContents().add(facet);
		}
		else {
			
			String totalDigits = countTotalDigits(varDef);
			String fractDigits = countFractionDigits(varDef);
			XSDConstrainingFacet facet = EMFUtil.getXSDFactory().createXSDTotalDigitsFacet();
			facet.setLexicalValue(totalDigits);
			fSelectedType.getFacetContents().add(facet);
			if (type.equals(typeFloat) || (type.equals(typeDecimal))) {				
				XSDConstrainingFacet xfacet = EMFUtil.getXSDFactory().createXSDFractionDigitsFacet();
				xfacet.setLexicalValue(fractDigits);
				fSelectedType.getFacetContents().add(xfacet);
			}
			
			XSDMaxInclusiveFacet maxFacet =  XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
			XSDMinInclusiveFacet minFacet =  XSDFactory.eINSTANCE.createXSDMinInclusiveFacet();
			// When either digit count is empty, for example a type with no digit or range facets,
			// parsing fails and the range facets are added without values.
			try {
				
				int totalDigs = Integer.valueOf(totalDigits);
				int fractDigs = Integer.valueOf(fractDigits);
				String maxVal = calculateMaxInclusive(totalDigs, fractDigs, signed);
				String minVal = (signed == true) ? "-"+maxVal.substring(1) : "0";
				maxFacet.setLexicalValue(maxVal);
				minFacet.setLexicalValue(minVal);
			} catch (NumberFormatException e) {
				// leave the range facets without values
			}			
			fSelectedType.getFacetContents().add(maxFacet);
			fSelectedType.getFacetContents().add(minFacet);
			
		}
		
		// The anonymous type is set before its base, and both land in the same undoable command.
		compCmd.appendSetCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), fSelectedType);		
		compCmd.appendSetCmd(fSelectedType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleType);
		if (element.getAnnotation() != null) {
			appendRemovePhysicalPropertiesCommand(element, compCmd);
		}
		return compCmd;
	}

	

	/*
	 * 
	 * Given an anonymous simple type, decide what simple type it has.
	 * 
	 */
	private String getSimpleType(XSDSimpleTypeDefinition varDef) {

		String retval = null;
		
		if (varDef.getPrimitiveTypeDefinition() != null) {
			String type = varDef.getPrimitiveTypeDefinition().getName();
			if (type.equals("decimal") || type.equals("float") || type.equals("double")) {  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				boolean isFloat = false;
				if (varDef.getFractionDigitsFacet() != null) isFloat = true;
				else if (varDef.getMaxInclusiveFacet() != null) {
					if (varDef.getMaxInclusiveFacet().getLexicalValue().indexOf(".") > -1) isFloat = true;
				}
				else if (varDef.getMinInclusiveFacet() != null) {
					if (varDef.getMinInclusiveFacet().getLexicalValue().indexOf(".") > -1) isFloat = true;
				}
				else if (type.equals("float") || type.equals("double")) {
					isFloat = true;
				}

				if (isFloat) {
					retval = typeFloat;
				}
				else {
					retval = typeInteger;
				}
			}
			else if (type.equals("string")) {  //$NON-NLS-1$
				retval = typeString;
			}
		}
		return retval;
	}
	/*
	 * Search for the MXSD Element in the current tree. If not found, then
	 * expand the tree while searching again, and select it.
	 * 
	 */
	public void findAndSelectMXSDElement(EObject eObject) {
		
		if (tree == null || fRoot == null) return;

		TreeItem match = findMXSDElement(eObject, fRoot, false);  // look for ElementDecl in tree, but dont expand
		if (match == null) {
			match = findMXSDElement(eObject, fRoot, true);
		}
		if (match != null) {
			tree.select(match);
			tree.setSelection(match);
			treeItemSelected(match);
		}
	}

	
	/*
	 * 
	 * Traverse the Tree looking for the specified Element.
	 * 
	 */
	private TreeItem findMXSDElement(EObject eObject, TreeItem item, boolean expand) {

		TreeItem retval = null;
		
		if (item != null) {
			if (item.getData() != null && item.getData().equals(eObject) ) {
				retval = item;  // match
			}
			else {
				if (item.getData("REFERENCE") != null) {
					if (eObject.equals(item.getData("REFERENCE"))) return item;
				}
				if (!item.getExpanded() && expand) {
					if (item.getData("REFERENCE") == null) expandTreeItem(item);
				}
				for (TreeItem child:item.getItems()) {
					retval = findMXSDElement(eObject,child, expand);  // search the children
					if (retval != null) return retval;  
				}
			}
		}
		
		return retval;
	}

	
	
	/*
	 * 
	 * Replace the placeholder child with the real child nodes.
	 * 
	 */
	private void expandTreeItem(TreeItem root) {

		TreeItem[] items = root.getItems();
		for(int i =0 ;i < items.length; i++) {
			
			Object data = items[i].getData();
			if(data != null) {
				return;
			}
			items[i].dispose();	
		}
		
		addChildren(root);
	}

	
	/**
	 * Takes a new domain model and rebuilds the tree from a fresh root, as createControl does,
	 * then selects the root so the fields are hidden and the title reset.
	 */
	public void reload(IDomainModel domainModel)
	{
		initialize(domainModel);
		tree.removeAll();
		
		IFolder msetFolder = MessageSetUtils.getMessageSetFolder(fileModel);
		IMessageSetCache fMSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder);
		URI uri = URI.createPlatformResourceURI(fileModel.getFullPath().toString());
		IMXSDCache mxsdCache = fMSetCache.getMXSDCache(uri.toString());
		
		fRoot = new TreeItem(tree,0);
		fRoot.setData(mxsdCache);
		fRoot.setText(getName(mxsdCache));
		fRoot.setImage(getImage(mxsdCache));
		@SuppressWarnings("unused")
		TreeItem placeHolder = new TreeItem(fRoot,0);  // force the tree to place an expansion "+" there
	    tree.select(fRoot);
	    treeItemSelected(fRoot);
	}
	
	
	/*
	 * Handle the situation where an element has been selected in the MXSD tree; need to figure out
	 * the universal element; the messages are fine as is.
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		
		// check if event from MXSDOutlinePage
		if ( (event.getSource() instanceof MXSDOutlinePage) && (event.getSelection() instanceof TreeSelection)) {
			
			TreeSelection ts = (TreeSelection)event.getSelection();
			Object selection = ts.getFirstElement();
			if (selection instanceof AbstractLocalAndElementRefNode) {
				findAndSelectMXSDElement(((AbstractLocalAndElementRefNode)selection).getElementDeclaration());
			}
			else if (selection instanceof MRMessageNode) {
				findAndSelectMXSDElement(((MRMessageNode)selection).getMRMessage());
			}
			else if (selection instanceof GlobalGroupNode) {
				findAndSelectMXSDElement(((GlobalGroupNode)selection).getModelGroupDefinition());
			}
			else if (selection instanceof MSGElementImpl) {		
				// A child node of a local element or element reference node selects that element.
				if (((MSGElementImpl)selection).getParent() instanceof AbstractLocalAndElementRefNode) {
					findAndSelectMXSDElement(((AbstractLocalAndElementRefNode)((MSGElementImpl)selection).getParent()).getElementDeclaration());
				}
			}
			fireSelectionChanged(event);
		}
	}
	
	/*
	 * 
	 * Return the universal XSDElementDeclaration associated with a local
	 * element declaration.
	 * 
	 */
	private Object resolveReference(Object original) {
		
		Object retval = original;
		if (original instanceof XSDElementDeclaration) {		    			
			retval = ((XSDElementDeclaration)original).getResolvedElementDeclaration();
		}
		else if (original instanceof XSDModelGroupDefinition) {
			retval = ((XSDModelGroupDefinition)original).getResolvedModelGroupDefinition();
		}

		return retval;
	}
	
	/*
	 * Returns true if the specified object is coming from a schema that is different from the outlined
	 * messages's schema.
	 */
	private boolean isReadOnly(EObject object) {

		Object objectResource = object.eResource();
		Object rootResource = fDomainModel.getRootModelObject().eResource();
		return !(rootResource.equals(objectResource));
	}
	
	/*
	 * 
	 * Handle the title message area display here. Handle read-only message 
	 * set situation.
	 * 
	 */
	public void updateTitle(Object selectedObject) {
	    
		String title = ""; //$NON-NLS-1$

		
		if (selectedObject instanceof IMXSDCache)
			title = fileModel.getName();
		else {
		    
		    title = getName(selectedObject);
		    title = MXSDProviderManager.getMXSDProviderManager(fDomainModel).getTextProvider().getText(selectedObject);
			
		    // Convey when the user can not update the selection.
			if (selectedObject instanceof EObject && isReadOnly((EObject)selectedObject)) {
				
				// The suffix takes the form " { label }" with the localized read-only label.
				String readOnlyLabel = new StringBuilder(" { ").append(MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label")).append(" }").toString();
				title = new StringBuilder(String.valueOf(title)).append(readOnlyLabel).toString();
			}
			
			/*
			 * If the bidi preference is turned on, we need to ensure that
			 * the text displayed to the user is the decoded text, not the encoded text.
			 */
			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled") && title != null && title.indexOf("BDPRFX") != -1) {
				title = Base64EncodingSupport.decodeName(title);
			}
		}
			
		fTitleMessageArea.setMessage(title);				
	}	
	
	/*
	 * Deep-copies a particle into a message: the element is pasted with a unique name, its
	 * complex type and referenced group definitions are cloned into the root schema, and
	 * its annotation is copied.
	 */
	private class DeepPasteCommand extends AbstractCommand
	{
		MRMessage message;
		XSDParticle remoteParticle;
		/**
		 * The walker has the MXSD reader registered, and it walks each pasted declaration that
		 * carries an annotation.
		 */
		MXSDShallowModelWalker walker;
		MXSDReader reader;
		Vector affectedObjects = new Vector();
		
		public DeepPasteCommand(MRMessage message, XSDParticle remoteParticle)
		{
			this.message = message;
			this.remoteParticle = remoteParticle;
			walker = new MXSDShallowModelWalker(fDomainModel.getRootMsgCollection());
			reader = new MXSDReader(fDomainModel.getRootMsgCollection(),true);
			walker.register(reader);
		}
		
		public void execute()
		{
			// After cloning, the root schema element is updated so the schema reflects the new
			// components.
			cloneParticle(remoteParticle, message);
			fDomainModel.getRootSchema().updateElement();
		}
		
		/**
		 * Clones the particle, detaches any complex type from the clone, pastes it into the parent
		 * through the paste command provider, then gives an element a unique name, its own copy of
		 * the complex type and a copy of its annotation.
		 */
		public void cloneParticle(XSDParticle remoteParticle, EObject parent)
		{
			XSDParticle localParticle = (XSDParticle)XSDHelper.getXSDCloneHelper().clone(remoteParticle);
			affectedObjects.add(localParticle);
			if (localParticle.getContent() instanceof XSDElementDeclaration)
			{
				// The clone must not keep the remote complex type; a local copy is made by
				// cloneComplexTypeDefinition below.
				if (((XSDElementDeclaration)localParticle.getContent()).getTypeDefinition() instanceof XSDComplexTypeDefinition)
				{
		    	    ((XSDElementDeclaration)localParticle.getContent()).setTypeDefinition(null);  // decouple the complex type; it is cloned below
				}
			}
			
    	    Command pasteCommand = MXSDProviderManager.getMXSDProviderManager(SimplerEditor.this.fDomainModel).getPasteCommandProvider().createPasteCommand(parent, remoteParticle, localParticle);

            XSDParticleContent remoteContent = remoteParticle.getContent();
            if (remoteContent instanceof XSDElementDeclaration)
            {
            	XSDElementDeclaration remoteDecl = (XSDElementDeclaration)resolveReference((XSDElementDeclaration)remoteContent);
        	    String declName = remoteDecl.getName();
				if (parent instanceof MRMessage)
				{
					// Give the pasted element a unique name within the message.
					declName = Scratchpad.getScratchpadAutoVariableName(fDomainModel.getRootMsgCollection(), MRMessageHelper.getInstance().getMRMessageName((MRMessage)parent), declName);
				}
        	    // The unique name is computed before the paste runs.
        	    pasteCommand.execute();

				XSDParticleContent localContent = localParticle.getContent();
				XSDElementDeclaration localDecl = (XSDElementDeclaration)resolveReference((XSDElementDeclaration)localContent);

				if (remoteDecl.getTypeDefinition() instanceof XSDComplexTypeDefinition && localContent instanceof XSDElementDeclaration)
				{
					XSDComplexTypeDefinition remoteTypedef = (XSDComplexTypeDefinition)remoteDecl.getTypeDefinition();
					// Elements whose resolved declaration has a complex type get a locally cloned
					// type definition.
					XSDComplexTypeDefinition localTypedef = cloneComplexTypeDefinition(remoteTypedef);
					((XSDElementDeclaration)localDecl).setTypeDefinition(localTypedef);
				}    
				
				((XSDElementDeclaration)localDecl).setName(declName);
				if (remoteDecl.getAnnotation() != null)
				{
					XSDAnnotation localAnnotation = EMFUtil.getXSDFactory().createXSDAnnotation();
					localDecl.setAnnotation(localAnnotation);
					// For each application information source only the first entry is copied, with
					// its children deep-cloned by cloneNode into a new entry on the local
					// annotation.
					for (String source:remoteDecl.getAnnotation().getApplicationInformationSources())
					{
						Element localAppinfo = localAnnotation.createApplicationInformation(source);
						Node remoteAppinfo = (Node)remoteDecl.getAnnotation().getApplicationInformation(source).get(0);
						NodeList list = remoteAppinfo.getChildNodes();
						if (list != null)
						{
							for (int i = 0; i < list.getLength(); i++)
							{
								cloneNode(list.item(i),localAppinfo);
							}
						}
						localAnnotation.getElement().appendChild(localAppinfo);
					}
					walker.walkElement((XSDElementDeclaration)localDecl);
				}            	
            }
            else if (remoteContent instanceof XSDModelGroup)
            {
            	pasteCommand.execute();
            	cloneModelGroup((XSDModelGroup)remoteContent);
            }
            else if (remoteContent instanceof XSDModelGroupDefinition)
            {
            	pasteCommand.execute();
            	XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition)remoteContent;
            	groupDef = (XSDModelGroupDefinition)resolveReference(groupDef);
            	XSDModelGroupDefinition localGroupDef = cloneModelGroupDefinition(groupDef);
				// The pasted group reference is repointed at the local copy of the group, so the
				// message no longer depends on the remote schema's group.
				XSDModelGroupDefinition localGroupref = (XSDModelGroupDefinition)localParticle.getContent();
				localGroupref.setResolvedModelGroupDefinition(localGroupDef);
            }
            else
            {
                // Other XSDParticleContents like wildcard.
            	pasteCommand.execute();
            }

		}
		
		/**
		 * For a type that refers to a group, clones the group, builds a new complex type in the
		 * root schema whose particle refers to the copy, and keeps the remote type name only when
		 * it is still unique there.
		 */
		public XSDComplexTypeDefinition cloneComplexTypeDefinition(XSDComplexTypeDefinition remoteTypedef)
		{
			XSDComplexTypeDefinition localTypedef = null;
		    
		    if (ComplexTypeDefinitionHelper.getInstance().hasXSDModelGroup(remoteTypedef)) 
		    {
		    	XSDModelGroup remoteGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(remoteTypedef);
		    	cloneModelGroup(remoteGroup);
		    }
		    else if (ComplexTypeDefinitionHelper.getInstance().hasGroupRef(remoteTypedef))
		    {		    		
		    	XSDModelGroupDefinition remoteGroupDef = ComplexTypeDefinitionHelper.getInstance().getGroupRef(remoteTypedef);
		    	remoteGroupDef = (XSDModelGroupDefinition)resolveReference(remoteGroupDef);
			    XSDModelGroupDefinition localGroupDef = cloneModelGroupDefinition(remoteGroupDef);
				XSDModelGroupDefinition groupRef = XSDFactory.eINSTANCE.createXSDModelGroupDefinition();
				groupRef.setResolvedModelGroupDefinition(localGroupDef);
		    	localTypedef = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fDomainModel.getRootSchema());
		    	((XSDParticle)localTypedef.getContent()).setContent(groupRef);
		    	if (XSDSchemaNameHelper.getInstance().isUniqueComplexTypeDefinitionName(fDomainModel.getRootSchema(), remoteTypedef.getName()))
		    	{
		    		localTypedef.setName(remoteTypedef.getName());
		    	}
		    	// The add is executed directly rather than through the command stack; the new type
		    	// is undone through affectedObjects instead.
		    	fDomainModel.getCommandFactory().createAddChildCmd(fDomainModel.getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), localTypedef).execute();
		    }
		    
		    affectedObjects.add(localTypedef);
			return localTypedef;
		}
		
		public void cloneModelGroup(XSDModelGroup group) {
			
			List particles = group.getParticles();
			for(int i =0 ;i<particles.size();i++) {
				
				XSDParticle particle = (XSDParticle)particles.get(i); 
			}

		}
		
		/**
		 * Creates and adds a new group definition to the root schema, copies the compositor, keeps
		 * the remote name only when unique, and clones each remote particle into it through
		 * cloneParticle, so nested groups are copied recursively.
		 */
		public XSDModelGroupDefinition cloneModelGroupDefinition(XSDModelGroupDefinition remoteGroupdef)
		{
			XSDModelGroupDefinition localGroupdef = XSDHelper.getSchemaCreateHelper().createModelGroupDefinition(fDomainModel.getRootSchema());
			fDomainModel.getCommandFactory().createAddChildCmd(fDomainModel.getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), localGroupdef).execute();
			localGroupdef.getModelGroup().setCompositor(remoteGroupdef.getModelGroup().getCompositor());
			if (XSDSchemaNameHelper.getInstance().isUniqueModelGroupDefinitionName(fDomainModel.getRootSchema(), remoteGroupdef.getName()))
			{
				localGroupdef.setName(remoteGroupdef.getName());
			}
			
			List particles = remoteGroupdef.getModelGroup().getParticles();
			for(int i = 0; i < particles.size(); i++) 
			{
				
				XSDParticle particle = (XSDParticle)particles.get(i); 
				cloneParticle(particle, localGroupdef);
			}
			
		    affectedObjects.add(localGroupdef);
			return localGroupdef;
		}
		
		/**
		 * Copies element nodes with their namespace, local name and attributes, and text nodes
		 * with their data, then recurses over the children before appending the copy to the local
		 * parent.
		 */
		public void cloneNode(Node remoteChild, Node localParent)
		{
			Node localChild = null;
			if (remoteChild instanceof Element)
			{
				localChild = localParent.getOwnerDocument().createElementNS(remoteChild.getNamespaceURI(), remoteChild.getLocalName());
				NamedNodeMap map = remoteChild.getAttributes();
				if (map != null)
				{
					for (int i = 0; i < map.getLength(); i++)
					{
						Node n = (Node)map.item(i);
						((Element)localChild).setAttribute(n.getNodeName(), n.getNodeValue());
					}
				}
			}
			else if (remoteChild instanceof org.w3c.dom.Text)
			{
				localChild = localParent.getOwnerDocument().createTextNode(((org.w3c.dom.Text)remoteChild).getData());
			}
			
			NodeList list = remoteChild.getChildNodes();
			if (list != null)
			{
				for (int i = 0; i < list.getLength(); i++)
				{
					cloneNode(list.item(i),localChild);
				}
			}
			localParent.appendChild(localChild);				
		}
		

		/**
		 * The list is cleared so a redo records only the objects created by that run.
		 */
		public void redo()
		{
			affectedObjects.clear();
			execute();
		}

		/**
		 * Returning true lets the command be executed without further checks.
		 */
		protected boolean prepare()
		{
			return true;
		}
		
        public Collection<?> getAffectedObjects()
        {
        	return affectedObjects;
        }
        
        /**
         * Particles are deleted through their content, and objects are deleted in the order they
         * were recorded.
         */
        public void undo()
        {
        	for (Object affected : affectedObjects)
        	{
        		if (affected instanceof XSDParticle)
        		{
        			affected = ((XSDParticle)affected).getContent();
        		}
        		Command cmd = MXSDProviderManager.getMXSDProviderManager(fDomainModel).getDeleteCommandProvider().createDeleteCommand(affected);
        		cmd.execute();
        	}
        }
	}
	
	/*
	 * 
	 * Creates a new element and sets its type to string as one command,
	 * so that the undo-redo shows one element in the toolbar.
	 * 
	 */
	private class CreateElementCommand extends AbstractCommand
	{
		Command create = null;
		Command setType = null;
		XSDParticle newParticle = null;
		public CreateElementCommand(Command create, XSDParticle newParticle)
		{
			this.create = create;
			this.newParticle = newParticle;
		}

		protected boolean prepare() {
			return true;
		}

		public void execute() {
			
			create.execute();
			if (setType == null) setType = createSetElementTypeCmd((XSDElementDeclaration) newParticle.getContent(),typeString);  // lazy create the dependent command now that create has run
			// Once built, the same type command is reused by redo.
			setType.execute();
		}
		public void redo() {
			create.execute();
			if (setType == null) setType = createSetElementTypeCmd((XSDElementDeclaration) newParticle.getContent(),typeString);  // lazy create the dependent command now that create has run
			setType.execute();
		}
		public void undo()
		{
			// Undo runs in reverse order: the type change first, then the element's creation.
			setType.undo();
			create.undo();
		}
		public void dispose()
		{
			// Both wrapped commands are disposed when present, and the particle reference is
			// dropped.
			if (create != null) create.dispose();
			if (setType != null) setType.dispose();
			newParticle = null;
		}
	}

}
