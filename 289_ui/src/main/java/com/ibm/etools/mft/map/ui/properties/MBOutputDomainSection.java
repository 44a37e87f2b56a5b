/*
 * Property section that, for an output message whose model is an MBDataContentNode, shows a
 * read-only combo of message domains and writes the chosen domain back to the mapping.
 * createControls builds a three-column grid once, and setInput rebuilds that grid's children for
 * every new selection through relayout, so the combo exists only while the model is such a node.
 * The combo's items come from MessageDomainConstraints for the editor's project, with the
 * message's current domain put first when it is not among them. Choosing an item sets the domain
 * on the node, and the resulting text change runs a ModifyTargetDomainCommand through the editor's
 * command stack.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.msg.MessageDomainConstraints;
import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.commands.ModifyTargetDomainCommand;
import com.ibm.etools.mft.map.util.MBDesignatorPathHelper;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.node.RootNode;
import com.ibm.msl.mapping.ui.properties.AbstractMappingSection;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.eclipse.xsd.XSDSchema;

public class MBOutputDomainSection extends AbstractMappingSection implements ModifyListener {

	public static final String
		copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - " //$NON-NLS-1$
				+ "All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
				+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Null until the model is an MBDataContentNode, and left pointing at a disposed widget when a
	 * later relayout creates no combo, which is why every use checks isDisposed.
	 */
	protected CCombo parserCombo;

	/**
	 * Parent of the selected data content node, looked up while filling the combo; the domain list
	 * is built only when it is a RootNode.
	 */
	private EObjectNode fParentNode;

	private TabbedPropertySheetWidgetFactory fFactory;
	private Composite fComposite;

	/**
	 * Cached result of isAssembly(), recomputed before each createContents call because the
	 * selection, and so the model, can change between rebuilds.
	 */
	private boolean isAssembly;

	/**
	 * Items last put into the combo, returned by getSelectableDomains; stays null until a combo
	 * has been filled, and keeps the previous list if a later rebuild fills none.
	 */
	private String[] validDomains = null;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		fFactory = getWidgetFactory();
        fComposite = fFactory.createFlatFormComposite(parent);
        GridLayout layout = new GridLayout(3, false);
        layout.marginHeight = 2;
        fComposite.setLayout(layout);
        // Must be known before createContents, which adds the combo only for an assembly node.
        isAssembly = isAssembly();
        createContents(fComposite);
        addListeners();
	}

	public void enableControls(boolean enablement) {
		// Does nothing when no live combo exists, as for a model that is not an MBDataContentNode.
		if ((parserCombo != null) && (!parserCombo.isDisposed())) {
			parserCombo.setEnabled(enablement);
		}
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		MappingEditor mappingEditor = (MappingEditor)getPart();
		MappingRoot mappingRoot = mappingEditor.getMappingRoot();
		MappingDesignator designator = getDesignator();
		// If the Combo content changes, we need to switch to a new targetDomain for the output designator
		if (e.getSource() == parserCombo) {
			// The target domain is derived from the designator and the combo text, then applied
			// through a command rather than by editing the model directly.
			String targetDomain = MBDesignatorPathHelper.modifyDomain(designator, parserCombo.getText());
			ModifyTargetDomainCommand command = new ModifyTargetDomainCommand(mappingRoot, designator, targetDomain);
			executeModifyingCommand(mappingEditor, command);
		}
	}

	protected String getContextHelpId() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Rebuilding here, not only in createControls, lets one section instance serve selections
		// that need the combo and ones that do not.
		relayout();
	}

	private void relayout() {
		if (fComposite != null) {
			Composite parent = fComposite.getParent();
			// Drawing is suspended while children are disposed and recreated, and turned back on
			// only after the new layout is done.
			parent.setRedraw(false);
			if (!fComposite.isDisposed()) {
				// Get rid of any existing children..
				Control[] children = fComposite.getChildren();
				for (int i = 0; i < children.length; i++) {
					children[i].dispose();
				}
			}
			isAssembly = isAssembly();
			createContents(fComposite);
			// Listeners are attached again because the combo is a new widget; the disposed one
			// took its listeners with it.
			addListeners();
			// Lays out the whole subtree, since the number of children may have changed.
			parent.layout(true, true);
			parent.setRedraw(true);
			refresh();
		}
	}

	/**
	 * Subclasses would add their own control contents.
	 *
	 * @param parent
	 */
	protected void createContents(Composite parent) {
		if (isAssembly) {
			addDomainParserCombo(parent);
		}
	}

	/**
	 * Add a CCombo for selecting the parser that will be used to parse the output message.
	 *
	 * @param parent
	 */
	private void addDomainParserCombo(Composite parent) {
        fFactory.createLabel(parent, MapUIPluginMessages.MapEditor_Properties_DomainParser);
        // Combo spans two columns so other controls are vertically aligned properly.
        parserCombo = fFactory.createCCombo(parent, SWT.READ_ONLY);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        parserCombo.setLayoutData(gd);

        // This listener sets the node's output domain directly, while the modify listener
        // registered in addListeners reacts to the same text change and issues the command.
        parserCombo.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				if (e.getSource().equals(parserCombo)) {
					// The model is checked again when the event arrives, since the section may
					// have been given a different model meanwhile.
					if (getModel() instanceof MBDataContentNode) {
						((MBDataContentNode)getModel()).setOutputDomain(parserCombo.getText());
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Not implemented. Not used.
			}
        });

        // Populate the valid domains for this output message
        MappingDesignator outputDesignator = getDesignator();
        // Domains are listed only for editors opened on a workspace file, because the project is
        // needed for the lookup; otherwise the combo stays empty.
        IEditorInput input = ((MappingEditor)getPart()).getEditorInput();
        if (input instanceof FileEditorInput) {
        	IProject project = ((FileEditorInput)input).getFile().getProject();
	        fParentNode = getParentNode();
	        if (fParentNode instanceof RootNode)
	        {
	            // The name comes from the designator's parent and serves both to build the handle
	            // and as the message name for the domain lookup.
	            String inputMsgRefName =  outputDesignator.getParent().getRefName();
	            MBMessageProxy mp = MBDesignatorPathHelper.createMessageProxy(outputDesignator);
			    EObject eObject = fParentNode.getObject();
			    // Stays empty unless the parent node wraps an XSDSchema, whose target namespace
			    // then goes into the handle.
			    String namespace = "";
			    if (eObject instanceof XSDSchema) {
			    	namespace = ((XSDSchema)eObject).getTargetNamespace();
			    }
			    MessageHandle mh = new MessageHandle(inputMsgRefName, mp, namespace);
			    List<String> validOutputDomains = MessageDomainConstraints.getValidMessageDomains(inputMsgRefName, mh, project);
			    int numAllMsgDomains = validOutputDomains.size();
		        int selectionIndex = 0;
		        String currentDomain = mh.getDomainName();
		        //Check if currentDomain is null or empty
		        if(currentDomain != null && !currentDomain.isEmpty() && !validOutputDomains.contains(currentDomain)){	        	
		        	//If current domain is not present in dynamically calculated valid domains list - add it to the list
		        	validDomains = new String[numAllMsgDomains + 1];
		        	validDomains[0] = currentDomain;
		        	for (int i = 0; i < validOutputDomains.size(); i++) {
						validDomains[i + 1] = validOutputDomains.get(i);
					}
		        }else{
		        	validDomains = new String[numAllMsgDomains];
		        	for (int i = 0; i < validOutputDomains.size(); i++) {
		        		validDomains[i] = validOutputDomains.get(i);
		        		if (validDomains[i].equals(currentDomain)) {
		        			selectionIndex = i;
		        		}
		        	}
		        }

		        parserCombo.setItems(validDomains);
		        // This runs before addListeners attaches the modify listener, so the initial
		        // selection does not issue a command.
		        parserCombo.select(selectionIndex);
	        }
        }

	}

	/**
	 * Add all listeners of this section.
	 */
	protected void addListeners() {
		if ((parserCombo != null) && (!parserCombo.isDisposed())) {
			parserCombo.addModifyListener(this);
		}
	}

	/**
	 * Remove all listeners of this section.
	 */
	protected void removeButtonListeners() {
		if ((parserCombo != null) && (!parserCombo.isDisposed())) {
			parserCombo.removeModifyListener(this);
		}
	}

	/**
	 * Returns a designator only when the input edit part is a MappingIOEditPart whose model is a
	 * MappingIOType; any other selection gives null.
	 */
	private MappingDesignator getDesignator() {
		EditPart editPart = getInputEditPart();
		if (editPart instanceof MappingIOEditPart) {
			Object part = ((MappingIOEditPart)editPart).getModel();
			if (part instanceof MappingIOType) {
				return ((MappingIOType)part).getDesignator();
			}
		}
		return null;
	}

	/**
	 * @return true if this section is on an assembly data content node
	 */
	private boolean isAssembly() {
		Object model = this.getModel();
		if (model instanceof MBDataContentNode) {
			return true;
		}
		return false;
	}

	/**
	 * Null for any model other than MBDataContentNode.
	 */
	private EObjectNode getParentNode() {
		Object model = this.getModel();
		if (model instanceof MBDataContentNode) {
			return ((MBDataContentNode)model).getParent();
		}
		return null;
	}

	private void executeModifyingCommand(MappingEditor mappingEditor, Command command) {
		// A null command, or one that reports it cannot execute, is dropped silently, leaving the
		// model and the stack unchanged.
		if (command != null && command.canExecute()) {
			CommandStack commandStack = (CommandStack)mappingEditor.getAdapter(CommandStack.class);
			commandStack.execute(command);
		}
	}

	public String[] getSelectableDomains() {
    	return validDomains;
    }
}
