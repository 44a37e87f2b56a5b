/*
 * Handles a drop whose payload is a byte array in Java properties format describing a field. It
 * turns that field into a WTextEntry tag: the field type picks numeric or character data, and the
 * length, edit code and remote path are added as tag attributes. A label is placed in front of the
 * tag, and the text is inserted at the caret through an ImportSourceCommand run in the active HTML
 * edit domain. Nothing is inserted when the open file is a page template.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Shell;

public class FieldTransferDropAction extends AbstractEventDropAction
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2004.  All Rights Reserved.";
	public boolean isSupportedData(Object data) {
		return super.isSupportedData(data);
	}

	protected boolean doDrop(DropTargetEvent event, IExtendedSimpleEditor sedp) {

		boolean dropped = false;
		// The same shell is used for the page template check and for adding the required tags.
		Shell shell = event.display.getActiveShell();
		if (event.data instanceof byte[])
		{
			try
			{
				//if the selected file is a page template, we cannot allow to drop the field transfer file 
				boolean isPageTemplate  = IWCLPluginUtil.isPageTemplate(sedp,shell);
				if(!isPageTemplate){
					Properties fieldProps = new Properties();
					// Each property, such as name, type, length or decpos, is read as a key=value
					// line from the dropped bytes.
					fieldProps.load(new ByteArrayInputStream((byte[])event.data));
					IDocument doc = sedp.getDocument();
					int currentCaretPosition = 0;
	
					//
					//First Set properties
					//
					currentCaretPosition = sedp.getCaretPosition();
					IWCLTagFactory oTagFactory = new IWCLTagFactory("WTextEntry");
	
	
					String remoteValue = fieldProps.getProperty("name") ;
					if (remoteValue != null) {
						oTagFactory.addTagAttribute("name", remoteValue);
					}
	
					// 'A' stays the type when no type property is given, which adds no dataType
					// attribute.
					char dataType = 'A';
					remoteValue = fieldProps.getProperty("type");
					if (remoteValue != null && remoteValue.length() > 0) {
						// Only the first letter counts, so "packed" becomes 'P' and is treated as
						// numeric.
						dataType = remoteValue.toUpperCase().charAt(0);
						switch (dataType) {
							case 'S':
							case 'D':
							case 'B':
							case 'M':
							case 'P':
								oTagFactory.addTagAttribute("dataType", "numeric");
								remoteValue = fieldProps.getProperty("decpos");
								if (remoteValue != null) {
									oTagFactory.addTagAttribute("decimalPlaces", remoteValue);
								}
	
								remoteValue = fieldProps.getProperty("editcode");
								if (remoteValue != null) {
									oTagFactory.addTagAttribute("editcode", remoteValue.trim());
									// When an edit code is present, this break skips the editword
									// lookup.
									break;
								}
	
								remoteValue = fieldProps.getProperty("editword");
								if (remoteValue != null) {
									oTagFactory.addTagAttribute("editcode", "editword");
									oTagFactory.addTagAttribute("editparm", remoteValue);
								}
								break;
							// Any other letter, 'F' included, is marked as character data.
							default:
								oTagFactory.addTagAttribute("dataType", "character");
						}
					}
	
					remoteValue = fieldProps.getProperty("length");
					if (remoteValue != null) {
						// For 'F' the length comes from digits plus 7, so digits 5 gives
						// dataLength "12". If digits is missing or not a number, parseInt throws,
						// and the catch below makes the drop report false.
						if (dataType == 'F') {
							remoteValue = fieldProps.getProperty("digits");
							int length = Integer.parseInt(remoteValue);
							oTagFactory.addTagAttribute("dataLength", String.valueOf(length + 7));
						} else {
							oTagFactory.addTagAttribute("dataLength", remoteValue);
						}
					}
	
					String remoteCon = fieldProps.getProperty("connection");
					String lib = fieldProps.getProperty("library");
					String file = fieldProps.getProperty("file");
					String record = fieldProps.getProperty("record");
	
					remoteValue = fieldProps.getProperty("name");
					// The path is set only when all five parts exist, for example
					// "CONN/LIB/FILE/REC/FLD".
					if (remoteCon != null && lib != null && file != null && record != null && remoteValue != null) {
						StringBuffer tagPath = new StringBuffer(remoteCon);
						tagPath.append('/');
						tagPath.append(lib);
						tagPath.append('/');
						tagPath.append(file);
						tagPath.append('/');
						tagPath.append(record);
						tagPath.append('/');
						tagPath.append(remoteValue);
						oTagFactory.addTagAttribute("path", tagPath.toString());
					}
	
					// The label text is the column heading, or else the text, or else the field
					// name.
					remoteValue = fieldProps.getProperty("columnHeading");
					if (remoteValue == null) {
						remoteValue = fieldProps.getProperty("text");
						if (remoteValue == null) {
							remoteValue = fieldProps.getProperty("name");
						}
					}
					
					String tagPrefix  = IWCLPluginUtil.getCustomDefinedPrefix(doc); 
					if(tagPrefix != null){
						oTagFactory.setTagPrefix(tagPrefix);
					}
					
					String wbuttonCode = oTagFactory.toString();
	
					//now add the labels in the source.
					String descText = remoteValue + ":  " + wbuttonCode;
	
					// This check must come before the HTMLEditor casts below; other editors make
					// the drop fail.
					if (!(sedp instanceof HTMLEditor && ((HTMLEditor)sedp).isJSPEnabled()))
						return false;
	
					//
					//check for the required taglibs
					//
					
					IWCLPluginUtil.addOtherRequiredTags(
						sedp,
						shell,
						descText,
						IWCLPlugin.getResourceString("iwcl.wtextentry_content"),
						IWCLPlugin.getResourceString("iwcl.wbutton_content"));
	
					RangeCommand insertCmd = new ImportSourceCommand(descText); 
					insertCmd.setSelectionMediator(((HTMLEditor)sedp).getSelectionMediator());
					
					//
					//Insert the command in the Resource provided
					//
					HTMLEditDomain domain = AbstractEventDropAction.getActiveHTMLEditDomain();
					// With no active edit domain the command is not run, but focus and refresh
					// still take place.
					if (domain != null) {
						domain.execCommand(insertCmd);
					}
					IWCLPluginUtil.showVisualCustomTag();
					IWCLPluginUtil.setFocusOnInsertedComponent(doc, currentCaretPosition);
					((HTMLEditor)sedp).refreshAllViews();
				}
				// This is also reached in the page template case, where nothing was inserted.
				dropped = true;
			}
			catch (Exception e)
			{
				// Any failure while parsing or inserting is printed, and the method returns false.
				e.printStackTrace();
			}
		}
		return dropped;
	}
}
