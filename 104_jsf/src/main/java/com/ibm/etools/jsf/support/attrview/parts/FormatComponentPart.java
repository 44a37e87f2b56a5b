/*
 * Edits a JSF converter through a combo box of converter display names and a configure button.
 * browse finds the converter whose display name matches the combo text and opens a configuration
 * dialog for it. When the dialog is accepted, it builds one compound command that removes any
 * existing converter tag of that name and inserts the new tag, with its non-empty attributes,
 * under the nearest enclosing inputText or outputText element. When unknownConverter is set, the
 * custom-converter dialog opens instead. addUriIfNecessary adds a taglib directive and prefix
 * mapping when the converter's taglib is not yet declared.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.dialogs.AddCustomConverterDlg;
import com.ibm.etools.jsf.support.dialogs.ConfigureConverterDialog;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;

public class FormatComponentPart extends ComboButtonPart {

	/**
	 * Must be non-null and non-empty before browse runs with combo text, because browse reads its
	 * length and its first entry.
	 */
	JsfConverter[] converterArray=null;
	private Button partButton;
	private boolean showButton=false;
	private boolean unknownConverter = false;

	public FormatComponentPart(Composite parent, String name, String[] items,JsfConverter[] converterArray) {
		super(parent, name, items, true);
		this.converterArray=converterArray;
	}
	
	
	public FormatComponentPart(Composite parent, String name, String[] items,JsfConverter[] converterArray, boolean showButton) {
		super(parent, name, items, true);
		this.converterArray=converterArray;
		this.showButton=showButton;
		if (!showButton && super.button != null)
			super.button.setVisible(false);
	}

	/**
	 * An empty or missing combo value makes browse return before any dialog opens.
	 */
	protected void browse(TypedEvent e) {
		String header = getValue();
		int index=0;
		if (header == null||header.length()<=0)
			return;
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		// The match ignores case, and because the loop does not stop, the last match wins.
		// Example: display names [Date, Number] and combo text "number" give index 1. If nothing
		// matches, index stays 0.
		for (int c=0;c<converterArray.length;c++) {
			if (header.equalsIgnoreCase(converterArray[c].getDisplayName())) {
				index=c;
			}
		}
		// Pop up a dialog box
		if (!unknownConverter && converterArray[index].getConverterAttributes() != null) {
			ConfigureConverterDialog dlg = new ConfigureConverterDialog(((Control) getParent()).getShell());
			dlg.setTitleText(header);
			converterArray[index].getConverterName();
			dlg.setConverter(converterArray[index]);
			// If update converter (with non-null attributes), update these attributes on the converter node.
			if (dlg.open() == Window.OK) {
				converterArray[index] = dlg.getConverter();
				// The focused node is used only to look up an existing converter with the same
				// name. The insertion target comes from the selection range on the next line.
				Node validNode = ((HTMLSelectionMediator) ((HTMLCommandTarget) domain).getSelectionMediator()).getFocusedNode();
				Node node = JsfCommandUtil.getTargetNode(((HTMLSelectionMediator) ((HTMLCommandTarget) domain).getSelectionMediator()).getRange());
				if(node == null)
					return;
				TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(((HTMLCommandTarget) domain).getActiveModel().getDocument());
				String defaultPrefix= mapper.getPrefixForUri("http://java.sun.com/jsf/html");
				// Falls back to "h:" when the HTML taglib has no mapped prefix.
				String nsprefix = defaultPrefix != null ? defaultPrefix +":" : "h:"; 
				// Walks up to the nearest inputText or outputText with that prefix. If no ancestor
				// matches, the walk stops at the topmost node, which then becomes the insertion
				// parent.
				while(!node.getNodeName().equals(nsprefix + "inputText") && !node.getNodeName().equals(nsprefix + "outputText") && ( node.getParentNode() != null) )
				{
					node = node.getParentNode();
				}
				// Add converter to input or output text.
				JsfCompoundCommand compoundCmd = new JsfCompoundCommand(ResourceHandler.getString("FormatComponentPart.insert_converter_1")); //$NON-NLS-1$
				// An existing converter of the same name is removed first within the same compound
				// command, so the converter is replaced rather than duplicated.
				Node previousMatchingNode = FindNodeUtil.findValidatorNode(validNode, converterArray[index].getConverterName());
				String nsuri,ns;
				// convertMask belongs to the extended taglib with prefix hx. Every other converter
				// uses the core taglib with prefix f.
				if (converterArray[index].getConverterName().equalsIgnoreCase("convertMask")) {
					nsuri = "http://www.ibm.com/jsf/html_extended"; 
					ns = "hx";
				} else {
					 nsuri = "http://java.sun.com/jsf/core"; 
					 ns	= "f";
				}
				// The returned prefix already ends with a colon, so appending the converter name
				// gives, for example, "f:convertNumber".
				String namespace = addUriIfNecessary(nsuri,ns);
				StringBuffer tagBuf = new StringBuffer();
				tagBuf.append(namespace);
				tagBuf.append(converterArray[index].getConverterName());	
				if(previousMatchingNode != null) {
					RemoveNodeCommand command  = new RemoveNodeCommand(ResourceHandler.getString("AddCustomConverterDlg.Remove_Node_5"), previousMatchingNode); //$NON-NLS-1$
					compoundCmd.append(command);
				}
				CustomTagFactory customTagFactory = new CustomTagFactory(tagBuf.toString());
				Vector attrNameValues = converterArray[index].getAttributes();
				// Null entries, and attributes whose values are null or empty, are left out of the
				// tag.
				for(int i = 0; i < attrNameValues.size(); i++) {
					if (attrNameValues.get(i)!=null) {
						AttributeValue attrNameValue = (AttributeValue)attrNameValues.get(i);
						if(attrNameValue.getValue() != null && attrNameValue.getValue().length() > 0) {
							customTagFactory.pushAttribute(attrNameValue.getAttribute(),attrNameValue.getValue());
						}
					}
				}
				InsertAsChildCommand insertNode = new InsertAsChildCommand(customTagFactory, node);
				if(insertNode != null) {
					compoundCmd.append(insertNode);
					// Appended after the insert, so it runs after the new node is in place.
					ChangeRangeCommand setCmd = new ChangeRangeCommand(1, (short) 1);
					compoundCmd.append(setCmd);
					domain.execCommand(compoundCmd);
				}
				return;
			}
		}
		else {
			if (unknownConverter) {
			  	AddCustomConverterDlg dlg = new AddCustomConverterDlg(((Control) getParent()).getShell());
			  	dlg.setDomain(domain);
			  	if (dlg.open() == Window.OK) {
					return;
				}
			}
		}
	}
	
	/**
	 * Lets callers start a browse without a widget event. The event source is a throwaway object
	 * that browse never reads.
	 */
	public void doBrowse() {
		Object source = new Object();
		browse(new TypedEvent(source));
	}
	
	/**
	 * Returns the prefix with a trailing colon. When the URI is not mapped, it runs the taglib
	 * insert command immediately, outside any compound command, and records the mapping so later
	 * lookups in the same document find it. Example: an unmapped URI with ns "f" returns "f:".
	 */
	protected String addUriIfNecessary(String uri, String ns)
	{
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(((HTMLCommandTarget) domain).getActiveModel().getDocument());
		String namespace = mapper.getPrefixForUri(uri);
		if(namespace == null) {
			namespace = ns;
			domain.execCommand(JsfCommandUtil.getTaglibInsertCommand(uri, ns));
			mapper.addMapping(ns, uri);

		}
		if(namespace.indexOf(":") == -1) {
			namespace = namespace + ":";	
		}
		return namespace;
	}
	
	/**
	 * Creates the configure button only when showButton is false. Otherwise it returns null, which
	 * makes enableButton a no-op.
	 */
	protected Button createBrowseButton(Composite parent) {
		if (!showButton) {
			partButton = PartsUtil.createBrowseButton(getRoot(), "configure");
			partButton.setToolTipText(ResourceHandler.getString("FormatComponentPart.Configure..._3")); //$NON-NLS-1$
			return partButton;
		}
		else
			return null;
	}
	
	public void enableButton(boolean enable) {
		if (partButton != null)
			partButton.setEnabled(enable);
	}
	public void setConverterArray(JsfConverter[] converterArray){
		this.converterArray=converterArray;
	}
	public boolean isUnknownConverter() {
		return unknownConverter;
	}
	public void setUnknownConverter(boolean unknownConverter) {
		this.unknownConverter = unknownConverter;
	}
	/**
	 * All other selection events go to the superclass handler.
	 */
	public void widgetSelected(SelectionEvent e) {
		// Outside win32, ignore a combo selection event that changes the text
		// while nothing beyond the first entry is selected.
		if (e.widget == super.combo && !((Combo) e.widget).getText().equals(super.oldValue) && !SWT.getPlatform().equalsIgnoreCase("win32") && super.combo.getSelectionIndex() < 1)
			return; // invalid selection event; ignore.
		super.widgetSelected(e);
	}
	
}
