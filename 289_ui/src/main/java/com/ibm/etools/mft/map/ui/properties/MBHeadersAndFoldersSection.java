/*
 * Shows a label and a hyperlink that lists the message assembly headers of the selected map input
 * or output, and lets the user change them through MessageHeadersDialog. createControls builds the
 * composite once. Each setInput disposes its children and rebuilds the label, the link and the
 * link listener for the new selection. Clicking the link opens the dialog, and on OK a command
 * runs on the editor's command stack. That command either stores the chosen headers or turns
 * assembly on or off. Headers are always read from the designator's reference name through an
 * MBMessageProxy.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.commands.ModifyMessageAssemblyCommand;
import com.ibm.etools.mft.map.ui.commands.TurnAssemblyOnOffCommand;
import com.ibm.etools.mft.map.ui.dialogs.mappable.MessageHeadersDialog;
import com.ibm.etools.mft.map.util.MBDesignatorPathHelper;
import com.ibm.etools.mft.map.util.MBDesignatorSwitchUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.ui.help.MappingContextProvider;
import com.ibm.msl.mapping.ui.properties.AbstractMappingSection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Properties section for message headers and data folder
 *
 */
@SuppressWarnings("restriction")
public class MBHeadersAndFoldersSection extends AbstractMappingSection {
	
	public static final String copyright =
		    "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 " //$NON-NLS-1$
		    +"(c)Copyright Northwind Software 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
		    +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
		    +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		    +"Contract with Northwind Software."; //$NON-NLS-1$
	
	/**
	 * Recreated on every relayout; the listener also changes its text directly after the dialog
	 * closes with OK.
	 */
	private Link fLink;
	private LinkListener fLinkListener;

	private TabbedPropertySheetWidgetFactory fFactory;
	private Composite fComposite;
	
	private class LinkListener implements Listener {
		
		/**
		 * Acts only for a DeclarationDesignator that passes the top-map assembly test. isSource is
		 * true when the designator's parent is one of the map root's inputs.
		 */
		public void handleEvent(Event event) {
			MappingEditor mapEditor = (MappingEditor)getPart();
			EList<MappingDesignator> inputs = mapEditor.getMappingRoot().getInputs();
			Shell shell = mapEditor.getSite().getShell();
			MappingDesignator designator = getDesignator();

			if (designator instanceof DeclarationDesignator && MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap(designator)) {
				boolean isSource = inputs.contains(designator.getParent());
				// Reloaded on every click, so the dialog always starts from the headers the
				// reference name holds now.
				existingHeaders = getExistingHeaders(designator);
				MessageHeadersDialog dlg = new MessageHeadersDialog(shell, existingHeaders, isSource, (DeclarationDesignator)designator);
				if (dlg.open() == IDialogConstants.OK_ID) {
					CompoundCommand cmd;
					MBMessageProxy proxy = MBDesignatorPathHelper.createMessageProxy(designator.getRefName());
					// When the user chooses assembly, the selected headers go into the proxy for
					// ModifyMessageAssemblyCommand. Otherwise assembly is toggled.
					if (dlg.getAssemblyChoice()) {
						List<AssemblyHeader> selectedHeaders= dlg.getSelectedHeaders();
						String displayString = getHeadersDisplayString(selectedHeaders);
						// The link text is changed at once, before the command runs.
						fLink.setText(getHyperLinkText(displayString));
						proxy.setHeaders(selectedHeaders);
						cmd = new ModifyMessageAssemblyCommand(mapEditor, (DeclarationDesignator) designator, proxy);
					} else {
						String messageElement = proxy.getMessageElement();
						// If the map already has assembly for this designator, the command turns
						// it off; if not, it turns it on.
						boolean enableAssembly = !MessageAssemblyUtil.hasAssembly(mapEditor.getMappingRoot(), designator);
						cmd = new TurnAssemblyOnOffCommand(mapEditor, designator, messageElement, enableAssembly);
					}
					// Running through the command stack lets the editor undo the change.
					getCommandStack().execute(cmd);
				}
			}
		}
	}
	
	private List<AssemblyHeader> existingHeaders = new ArrayList<AssemblyHeader>();
	
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		fFactory = getWidgetFactory();
		
		fComposite = fFactory.createFlatFormComposite(parent);
		// Two columns: the label in the first, the link in the second.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 2;
		fComposite.setLayout(gridLayout);
		createContents();
		addLinkListener();		
	}

	@Override
	public void enableControls(boolean enable) {
		// Nothing to do
	}
	
	@Override
	public void dispose() {
		// The listener is detached while the link still exists, before the superclass disposes the
		// section.
		removeLinkListener();
		super.dispose();
	}
	

	@Override
	protected String getContextHelpId() {
		return MappingContextProvider.getDomainSpecificContextID(getMappingRoot(),
				"com.ibm.etools.mft.map.ui.SelectMessageHeadersDialog"); //$NON-NLS-1$
	}
	
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Runs after super.setInput, so getDesignator reads the newly set input.
		relayout();
	}
	
	private void relayout() {
		if (null != fComposite) {
			// Redraw is held off while children are disposed and rebuilt, to avoid flicker.
			// layout(true, true) then lays out all descendants before redraw is turned back on.
			fComposite.getParent().setRedraw(false);
			// Children are disposed only if the composite is still alive; the contents are rebuilt
			// either way.
			if (!fComposite.isDisposed()) {
				Control [] children = fComposite.getChildren();
				for (int i=0; i<children.length; i++) {
					children[i].dispose();
				}
			}
			createContents();
			addLinkListener();
			fComposite.getParent().layout(true, true);	
			fComposite.getParent().setRedraw(true);
			refresh();
			
		}
		
	}
	
	protected void createContents() {		
		fFactory.createLabel(fComposite, MapUIPluginMessages.MapEditor_Properties_HeadersAndFolders);  
				
		// With no designator or no headers the string is empty, which getHyperLinkText turns into
		// "-".
		String displayString = getHeadersDisplayString(getExistingHeaders(getDesignator()));
		fLink = new Link(fComposite, SWT.NONE);
		// Matches the flat composite's background.
		fLink.setBackground(fComposite.getBackground());	
		fLink.setText(getHyperLinkText(displayString));
	}
	
	protected void addLinkListener() {
		// A listener is attached only to a live link.
		if (fLink != null && !fLink.isDisposed()) {
			fLinkListener = new LinkListener();
			fLink.addListener(SWT.Selection, fLinkListener);			
		}
	}
	
	protected void removeLinkListener() {
		if (fLink != null && !fLink.isDisposed() && fLinkListener != null) {
			fLink.removeListener(SWT.Selection, fLinkListener);
			fLinkListener = null;
		} 
	}
	
	/**
	 * Returns null unless the input edit part is a MappingIOEditPart with a MappingIOType model;
	 * getExistingHeaders then yields an empty list.
	 */
	private MappingDesignator getDesignator() {
		MappingDesignator designator = null;
		EditPart editPart = getInputEditPart();
		if (editPart instanceof MappingIOEditPart) {
			Object model = ((MappingIOEditPart) editPart).getModel();
			if (model instanceof MappingIOType){
				designator = ((MappingIOType)model).getDesignator();
			}
		}
		return designator;
	}
	
	/**
	 * Each header is shown by its root element name, or by its name when that is null or empty,
	 * joined with ", ". For example, root name "A" plus a header with an empty root name and name
	 * "B" gives "A, B".
	 */
	private String getHeadersDisplayString(List<AssemblyHeader> headers) {
		String display = ""; //$NON-NLS-1$
		for (int i=0; i<headers.size(); i++) {
			String name = headers.get(i).getRootElementName();
			if (name == null || name.length() == 0) {
				name = headers.get(i).getName();
			}
			display += name;
			if (i < headers.size() - 1) {
				display += ", "; //$NON-NLS-1$
			}
		}
		return display;
	}
	
	private static List<AssemblyHeader> getExistingHeaders(MappingDesignator designator) {
		List<AssemblyHeader> headers = new ArrayList<AssemblyHeader>();
		
		if (designator != null) {
			String messageElement = designator.getRefName();
			MBMessageProxy proxy = MBDesignatorPathHelper.createMessageProxy(messageElement);
			headers = proxy.getHeaders();
		}	
		return headers;
	}
	
	/**
	 * The <a> tags make the SWT Link show the text as a clickable link. Empty or null text shows
	 * "-" so the link can still be clicked. For example, 100 characters become the first 80
	 * followed by "...".
	 */
	private String getHyperLinkText(String headerDisplay) {
		int LENGTH_LIMIT = 80;
		if (headerDisplay == null || headerDisplay.length() == 0) {
			return "<a>-</a>"; //$NON-NLS-1$
		}
		if (headerDisplay.length() > LENGTH_LIMIT)
			return "<a>" + headerDisplay.substring(0, LENGTH_LIMIT)  + "...</a>";  //$NON-NLS-1$
		return "<a>" + headerDisplay  + "</a>";  //$NON-NLS-1$
	}
	
	/**
	 * True only when the mapping has exactly one input and one output, both EObjectNodes whose
	 * display name equals messageElement and whose namespace is null.
	 */
	private static boolean isPassthroughFor(Mapping mapping, String messageElement) {
		if (messageElement == null || mapping == null) {
			return false;
		}
		if (mapping.getInputs().size() != 1) {
			return false;
		}
		if (mapping.getOutputs().size() != 1) {
			return false;
		}
		EObject input = mapping.getInputs().get(0).getObject();
		if (input instanceof EObjectNode) {			
			if (!messageElement.equals(((EObjectNode)input).getDisplayName()) ||
					((EObjectNode)input).getNamespace() != null) {
				return false;
			}
			EObject output = mapping.getOutputs().get(0).getObject();
			if (output instanceof EObjectNode) {
				return messageElement.equals(((EObjectNode)output).getDisplayName()) && 
					((EObjectNode)output).getNamespace() == null;
			}
		}
		return false;
	} 
}
