/*
 * Shows, in a portlet application editor, a table of the supports entries of the portlet picked in
 * the main section, and lets the user add, edit and remove them through dialogs. Each entry pairs
 * a MIME type with portlet modes, and with window states under JSR286. Every handler branches on
 * the portlet API type string: JSR168 works on the app10 model and JSR286 on the app20 model.
 * Changes are built as EMF commands and run on the editing domain's command stack, so one user
 * action is one undoable step. Adding an entry also rewrites the portlet's wps.markup init
 * parameter from the markups chosen in the dialog, merged by getMargedMarkup.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.AddSupportedModesDialog;
import com.ibm.etools.portlet.appedit.dialogs.SupportedModesDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.CommonLabelProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.CommonLabelProvider20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

/**
 * Table section whose rows are the supports entries of one portlet; the portlet comes from
 * getSelectedOjectFromMainSection and is set as the viewer input by updateThisTable.
 */
public class Por_SupportedModesSection extends PortletAbstractTableSection {

	/**
	 * API type read from the artifact edit; each method compares it with "JSR168" or "JSR286", and
	 * for any other value those methods do nothing.
	 */
	private String portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();

	public Por_SupportedModesSection(Composite parent, int style, String aTitle, String formInfo,
			SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		// Only the two known API strings are handled; for any other value no filter, content
		// provider or label provider is installed on the viewer.
		if (portletAPIType.equals("JSR168")){
		 viewer.addFilter(new PortletApplicationFilter(27));
		 AdapterFactory af= this.getEditingDomain().getAdapterFactory();
		 JSRPortletPackage pap=PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
		 // The content provider gets the SupportsType class of the matching model package, so the
		 // JSR168 and JSR286 branches differ only in which package and helper classes they use.
		 setContentProvider(new PortletCommonAdapterFactoryContentProvider(af,pap.getSupportsType()));
		 setInputFromModel(getArtifactEdit());
		 setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af,new CommonLabelProvider()));
		} else if (portletAPIType.equals("JSR286")){
		 viewer.addFilter(new PortletApplicationFilter20(27));
		 AdapterFactory af= this.getEditingDomain().getAdapterFactory();
		 JSRPortlet20Package pap=PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		 setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getSupportsType()));
		 setInputFromModel(getArtifactEdit());
		 setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af,new CommonLabelProvider20()));
		}
	}
	/**
	 * Collects the MIME type strings already in the table rows, so the add dialog can be told
	 * which MIME types are taken.
	 */
	private List getExistingMimeType(){
		TableItem[] items=getTableViewer().getTable().getItems();
		List result=new ArrayList(1);
		SupportsType supports;
		for( int i=0;i<items.length;i++ ){
		 Object item=items[i].getData();
		 if (portletAPIType.equals("JSR168")){
		  if( item instanceof  SupportsType ) {
		  	try {
		   	  supports=(SupportsType)item;
					// The MIME type is a contained object rather than a string, so two eGet calls
					// are needed: one for the child object, then one for its value feature.
					EObject mimeType=(EObject)supports.eGet(PortletSectionUtil.getPortletapplicationPackage().
			                     getSupportsType_MimeType());
					if( mimeType !=null ){
					  String value=(String)mimeType.eGet(PortletSectionUtil.getPortletapplicationPackage().getMimeTypeType_Value());
					  // Null or blank values are left out, so an empty MIME type never counts as
					  // taken.
					  if( value!=null && value.trim().length()!= 0 )
					    result.add(value);
					}	
		  	} catch (ClassCastException e) {
		  		// A row whose features are not of the expected types is logged and skipped; the
		  		// loop goes on with the next row.
		  		PortletApplicationPlugin.getLogger().log(e);
		  	}
		  }
		 } else if (portletAPIType.equals("JSR286")){
		  if( item instanceof  com.ibm.etools.portal.model.app20.SupportsType ) {
		  	try {
	   	  	com.ibm.etools.portal.model.app20.SupportsType supports20=(com.ibm.etools.portal.model.app20.SupportsType)item;
					EObject mimeType=(EObject)supports20.eGet(PortletSectionUtil.getPortletapplication20Package().getSupportsType_MimeType());
					if( mimeType !=null ){
					  String value=(String)mimeType.eGet(PortletSectionUtil.getPortletapplication20Package().getMimeTypeType_Value());
					  if( value!=null && value.trim().length()!= 0 )
					    result.add(value);
					}	
		  	} catch (ClassCastException e) {
		  		PortletApplicationPlugin.getLogger().log(e);
		  	}
		  }
		 }
		}
		return result;
	}

	/**
	 * Opens the add dialog, then builds one compound command that appends a new supports entry and
	 * updates the wps.markup init parameter, so a single undo reverts both.
	 */
	protected void handleAddButtonSelected(SelectionEvent event) {
		if (! validateState())
			return;
		if (portletAPIType.equals("JSR168")){
		 // The main section's selection is taken to be a PortletType; with no portlet selected the
		 // handler does nothing.
		 PortletType portletType=(PortletType)getSelectedOjectFromMainSection();
		 if( portletType!=null ){
		 	AddSupportedModesDialog dialog=new AddSupportedModesDialog(getTableViewer().getTable().getShell(),
		 	PortletAppEditUI._UI_SupportedModesDialog_Title,portletType.eResource(),portletAPIType);
			// The dialog gets the MIME types and markups already present so it can show the
			// current state before the user picks new values.
			dialog.setExistingMimeType(getExistingMimeType());
			dialog.setExistingWPSMarkup(getExistingWPSMarkup());
			if(dialog.open()==Window.OK){
		 	CompoundCommand cmd=new CompoundCommand();
		 	JSRPortletPackage pap=PortletSectionUtil.getPortletapplicationPackage();
		 	JSRPortletFactory factory=pap.getJSRPortletFactory();
		 	// The new supports entry is built detached from the model and only enters it through
		 	// the AddCommand below, so nothing changes if the command is not run.
		 	EObject supports = factory.create(pap.getSupportsType());
		 	String newMimeType=dialog.getMimeType();
		    EObject mimeObj=PortletapplicationUtil.eSet(pap.getMimeTypeType(),null,
		    pap.getMimeTypeType_Value(),newMimeType);
		 	supports.eSet(pap.getSupportsType_MimeType(),mimeObj);
		 	// Mode strings from the dialog are turned into portlet mode objects and set as the
		 	// entry's mode list.
		 	List newPortletModes=dialog.getPortletModes();
		 	List portletModeObjList = PortletapplicationUtil.createManyEObjects(pap.getPortletModeType(),
		 	pap.getPortletModeType_Value(),newPortletModes,false);
		 	supports.eSet(pap.getSupportsType_PortletMode(),portletModeObjList);
		 	List newSupports=new BasicEList();
			newSupports.add(supports);
			// AddCommand without an index appends to the end of the portlet's supports list.
			cmd.append(AddCommand.create(getEditingDomain(),portletType,pap.getPortletType_Supports(),newSupports));
			// Null here means the portlet has no wps.markup init parameter yet.
			EObject param=PortletapplicationUtil.getWPSMarkupInitParam(portletType);
			Object [] markups=dialog.getSelectedMarkup();
			Command tmp;
			// Four cases: no parameter and no markups does nothing; no parameter with markups adds
			// a new parameter; a parameter with no markups strips the markups implied by the new
			// MIME type; a parameter with markups merges them into its value.
			if( param==null ){
				if( markups==null || markups.length==0 )
					;//do nothing
				else{ // add an initialization parameter
					InitParamType initParam= factory.createInitParamType();
					NameType name=factory.createNameType();
					// Sets the parameter name this section uses for the markup list.
					name.setValue("wps.markup");
					initParam.setName(name);
					ValueType value=factory.createValueType();
					// The value holds the selected markups joined into one string by
					// getMarkupValue.
					value.setValue(PortletapplicationUtil.getMarkupValue(markups));
					initParam.setValue(value);					
					cmd.append(
							AddCommand.create(getEditingDomain(),
									portletType,pap.getPortletType_InitParam(),initParam));				
				}
			} else {
				// The parameter may exist without a value child, which the branches below check.
				EObject value =(EObject)param.eGet(pap.getInitParamType_Value());
				if( markups==null || markups.length==0 ){ 
					if( value!=null ){
						String existingValue=
							(String)value.eGet(pap.getValueType_Value());
						// With no markups selected, only the markups implied by the MIME type are
						// removed: an existing "html,wml" under "text/html" becomes "wml", while
						// "html,pda" becomes "" and leads to removing the whole parameter.
						String margedValue=getMargedMarkup(existingValue,markups,newMimeType);
						tmp=null;
						if(margedValue.length()!=0){
							// An unchanged value needs no command, so tmp stays null.
							if( !margedValue.equals(existingValue) ){ 
								// edit the value in ValueType
								tmp=SetCommand.create(getEditingDomain(),value,
										pap.getValueType_Value(),margedValue);
							}
						}else{ 
							//remove the wps.markup init param 
							tmp=RemoveCommand.create(getEditingDomain(),
							portletType,pap.getPortletType_InitParam(),param);
			   }
						// EMF's CompoundCommand.append ignores a null command, so the unchanged
						// case adds nothing.
						cmd.append(tmp);			      	
		      }	
		      //else do nothing. There is no markup before and now. 				      
			   }else{ //markups!=null&&markups.length!=0
			   //at least one markup is selected from supported markup list   						
						tmp=null;
						// With a parameter but no value child, a new ValueType holding the joined
						// markups is created and set on the parameter.
						if( value==null ) { // no value 
							value=PortletSectionUtil.getPortletapplicationPackage()
							.getJSRPortletFactory().createValueType();
							value.eSet(pap.getValueType_Value(),
							PortletapplicationUtil.getMarkupValue(markups));
							// set the value for initParamType
							tmp=SetCommand.create(getEditingDomain(),param,
									pap.getInitParamType_Value(),value);
							
						}else{ //exists before 
							String existingValue=
								(String)value.eGet(pap.getValueType_Value());
							// Example: existing "html,wml" under "text/html" with markups html and
							// chtml selected becomes "wml,html,chtml".
							String margedValue=getMargedMarkup(existingValue,markups,newMimeType);
								tmp=SetCommand.create(getEditingDomain(),value,
										pap.getValueType_Value(),margedValue);
							
						}
						cmd.append(tmp);			      		
				}	
			}	
			// The label names the undo step shown in the editor.
			cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Supported_Modes);
			getEditingDomain().getCommandStack().execute(cmd);
			getTableViewer().refresh();
			// The new entry was appended, so the last table row is selected; this also refreshes
			// the buttons through select.
			select(getTableViewer().getTable().getItemCount()-1,true,true);
			}
		 }
		} else if (portletAPIType.equals("JSR286")){
		 // JSR286 branch: same steps as JSR168 on the app20 model, plus window states that the
		 // dialog returns and that are stored on the new entry.
		 com.ibm.etools.portal.model.app20.PortletType portletType=(com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
		 if( portletType!=null ){
		 	AddSupportedModesDialog dialog=new AddSupportedModesDialog(getTableViewer().getTable().getShell(),
		 	PortletAppEditUI._UI_SupportedModesDialog_Title,portletType.eResource(),portletAPIType);
			dialog.setExistingMimeType(getExistingMimeType());
			dialog.setExistingWPSMarkup(getExistingWPSMarkup());
			if(dialog.open()==Window.OK){
		 	CompoundCommand cmd=new CompoundCommand();
		 	JSRPortlet20Package pap=PortletSectionUtil.getPortletapplication20Package();
		 	JSRPortlet20Factory factory=pap.getJSRPortlet20Factory();
		 	EObject supports = factory.create(pap.getSupportsType());
		 	String newMimeType=dialog.getMimeType();
		    EObject mimeObj=PortletapplicationUtil20.eSet(pap.getMimeTypeType(),null,
		    pap.getMimeTypeType_Value(),newMimeType);
		 	supports.eSet(pap.getSupportsType_MimeType(),mimeObj);
		 	List newPortletModes=dialog.getPortletModes();
		 	List newWindowStates=dialog.getWindowState();
		 	// Window state strings become window state objects in the same way as the portlet
		 	// modes below.
		 	List portletWindowStateObjList = PortletapplicationUtil20.createManyEObjects(pap.getWindowStateType(),
		 	pap.getWindowStateType_Value(),newWindowStates,false);
		 	List portletModeObjList = PortletapplicationUtil20.createManyEObjects(pap.getPortletModeType(),
		 	pap.getPortletModeType_Value(),newPortletModes,false);
		 	supports.eSet(pap.getSupportsType_PortletMode(),portletModeObjList);
		 	supports.eSet(pap.getSupportsType_WindowState(),portletWindowStateObjList);		 	
		 	List newSupports=new BasicEList();
			newSupports.add(supports);
			// As in the JSR168 branch, one AddCommand appends the fully built entry.
			cmd.append(AddCommand.create(getEditingDomain(),portletType,pap.getPortletType_Supports(),newSupports));
			// Null means no wps.markup parameter; the four cases below mirror the JSR168 branch.
			EObject param=PortletapplicationUtil20.getWPSMarkupInitParam(portletType);
			Object [] markups=dialog.getSelectedMarkup();
			Command tmp;
			if( param==null ){
				if( markups==null || markups.length==0 )
					;//do nothing
				else{ // add an initialization parameter
					com.ibm.etools.portal.model.app20.InitParamType initParam= factory.createInitParamType();
					com.ibm.etools.portal.model.app20.NameType name=factory.createNameType();
					// Sets the parameter name this section uses for the markup list.
					name.setValue("wps.markup");
					initParam.setName(name);
					com.ibm.etools.portal.model.app20.ValueType value=factory.createValueType();
					value.setValue(PortletapplicationUtil20.getMarkupValue(markups));
					initParam.setValue(value);					
					cmd.append(
							AddCommand.create(getEditingDomain(),
									portletType,pap.getPortletType_InitParam(),initParam));				
				}
			} else {
				EObject value =(EObject)param.eGet(pap.getInitParamType_Value());
				if( markups==null || markups.length==0 ){ 
					if( value!=null ){
						String existingValue=
							(String)value.eGet(pap.getValueType_Value());
						// Same strip-only merge as in the JSR168 branch; an empty result removes
						// the parameter.
						String margedValue=getMargedMarkup(existingValue,markups,newMimeType);
						tmp=null;
						if(margedValue.length()!=0){
							if( !margedValue.equals(existingValue) ){ 
								// edit the value in ValueType
								tmp=SetCommand.create(getEditingDomain(),value,
										pap.getValueType_Value(),margedValue);
							}
						}else{ 
							//remove the wps.markup init param 
							tmp=RemoveCommand.create(getEditingDomain(),
							portletType,pap.getPortletType_InitParam(),param);
			   }
						// A null tmp (value unchanged) is ignored by append.
						cmd.append(tmp);			      	
		      }	
		      //else do nothing. There is no markup before and now. 				      
			   }else{ //markups!=null&&markups.length!=0
			   //at least one markup is selected from supported markup list   						
						tmp=null;
						if( value==null ) { // no value 
							// The new value object comes from the app20 factory so it matches the
							// JSR286 parameter type.
							value=PortletSectionUtil.getPortletapplication20Package()
							.getJSRPortlet20Factory().createValueType();
							value.eSet(pap.getValueType_Value(),
							PortletapplicationUtil20.getMarkupValue(markups));
							// set the value for initParamType
							tmp=SetCommand.create(getEditingDomain(),param,
									pap.getInitParamType_Value(),value);
							
						}else{ //exists before 
							String existingValue=
								(String)value.eGet(pap.getValueType_Value());
							// Merged value replaces the old one through a SetCommand, even when
							// the text is the same.
							String margedValue=getMargedMarkup(existingValue,markups,newMimeType);
								tmp=SetCommand.create(getEditingDomain(),value,
										pap.getValueType_Value(),margedValue);
							
						}
						cmd.append(tmp);			      		
				}	
			}	
			cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Supported_Modes);
			getEditingDomain().getCommandStack().execute(cmd);
			getTableViewer().refresh();
			// Selects the appended entry, which is the last row.
			select(getTableViewer().getTable().getItemCount()-1,true,true);
			}
		 }		
		}
	}
	
	/**
	 * Returns the markups currently listed in the portlet's wps.markup parameter, split at commas;
	 * returns null when the parameter or its value child is absent.
	 */
	private Object [] getExistingWPSMarkup(){
		List result=new ArrayList(3);
		String mls=null;
		 if (portletAPIType.equals("JSR168")){
		   PortletType portletType=(PortletType)getSelectedOjectFromMainSection();
		   EObject param=PortletapplicationUtil.getWPSMarkupInitParam(portletType);
		   if( param==null ) 
			return null;
		   EObject value=(EObject)param.eGet(PortletSectionUtil.getPortletapplicationPackage().
		      getInitParamType_Value());
		   if( value==null )
			return null;
		   mls=(String)value.eGet(PortletSectionUtil.getPortletapplicationPackage().
		      getValueType_Value());		   
	     } else if (portletAPIType.equals("JSR286")){
		   com.ibm.etools.portal.model.app20.PortletType portletType=(com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
		   EObject param=PortletapplicationUtil20.getWPSMarkupInitParam(portletType);
		   if( param==null ) 
			return null;
		   EObject value=(EObject)param.eGet(PortletSectionUtil.getPortletapplication20Package().
		      getInitParamType_Value());
		   if( value==null )
			return null;
		   mls=(String)value.eGet(PortletSectionUtil.getPortletapplication20Package().
		      getValueType_Value());		   
	     }
			// Example: "html,wml" gives the array ["html","wml"]; StringTokenizer drops empty
			// tokens, so "html,,wml" gives the same array.
			StringTokenizer tokenizer=new StringTokenizer(mls,",");
			while( tokenizer.hasMoreTokens() )
				result.add(tokenizer.nextToken());
			return result.toArray();
	}

	// Replaces the markups implied by the new MIME type with the selected ones
	private String getMargedMarkup(String existingValue, Object[] markups,
			String newMimeType) {
		// The kept old tokens are written first and the selected markups after them, each followed
		// by a comma; the last comma is removed before returning.
		StringBuffer buf=new StringBuffer();
		// Only these two MIME types imply markups: text/html covers html, chtml and pda, and
		// text/vnd.wap.wml covers wml.
		boolean isTextHTML="text/html".equals(newMimeType);
		boolean isWML="text/vnd.wap.wml".equals(newMimeType);
		// For any other MIME type with no markups selected, nothing needs to change, so the
		// existing value is returned as it is.
		if( !isTextHTML&&!isWML )
			if( markups==null || markups.length==0 ) {
				return existingValue;
			}
		String ev;
		StringTokenizer tokenizer=new StringTokenizer(existingValue,",");
		while( tokenizer.hasMoreTokens() ){
			ev=tokenizer.nextToken();
			// Tokens implied by the new MIME type are dropped so that the selected markups decide
			// them; all other tokens are kept in order.
			if( ("html".equals(ev)||"chtml".equals(ev)||"pda".equals(ev))&&isTextHTML )
				continue;
			else if("wml".equals(ev)&&isWML)
				continue;
			buf.append(ev);
			buf.append(',');
		}
		// With no markups selected, the result is just the kept tokens; for example "html,wml"
		// under "text/html" gives "wml".
		if( markups==null || markups.length==0 ){ 
			if(buf.length()!=0)
				buf.deleteCharAt(buf.length()-1);
			return buf.toString();
	    }	
	    // Selected markups are added after the kept tokens; for example, existing "wml" with html
	    // and pda selected under "text/html" gives "wml,html,pda".
	    for( int i=0;i<markups.length;i++ ){
				buf.append(markups[i]);
				buf.append(',');
			}
			// The check guards deleteCharAt when nothing was written, so an empty result comes
			// back as "".
			if(buf.length()!=0)
			    buf.deleteCharAt(buf.length()-1);
			return buf.toString();
	}

	/**
	 * The remove button and the delete key share one path.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		handleDeleteKeyPressed();
	}

	/**
	 * Removes every selected supports entry from the selected portlet in one compound command,
	 * then moves the selection to a nearby row.
	 */
	public void handleDeleteKeyPressed() {
		int newSelectionIndexAfterRemove;
		if (!validateState())
			return;
		ISelection s = getTableViewer().getSelection();
		if (!s.isEmpty()) {
			if (portletAPIType.equals("JSR168")){
			 PortletType portletType=(PortletType)getSelectedOjectFromMainSection();
			 Iterator selObjects = ((IStructuredSelection) s).iterator();
			 CompoundCommand cmd=new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Supported_Modes);
			 while (selObjects.hasNext()) {
		    	cmd.append(RemoveCommand.create(getEditingDomain(),
				 portletType,PortletSectionUtil.getPortletapplicationPackage().getPortletType_Supports(),
				 selObjects.next()));
			 }
			 // The index after removal is computed before the command runs, while the removed rows
			 // are still in the table and the selection is still valid.
			 newSelectionIndexAfterRemove=PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(),(IStructuredSelection) s);
			 getEditingDomain().getCommandStack().execute(cmd);
			 getTableViewer().refresh();
			 // The passed flags are the same as those used after an add.
			 select(newSelectionIndexAfterRemove, true, true);				
			} else if (portletAPIType.equals("JSR286")){
			 com.ibm.etools.portal.model.app20.PortletType portletType=
				(com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			 Iterator selObjects = ((IStructuredSelection) s).iterator();
			 CompoundCommand cmd=new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Supported_Modes);
			 while (selObjects.hasNext()) {
		    	cmd.append(RemoveCommand.create(getEditingDomain(),
				 portletType,PortletSectionUtil.getPortletapplication20Package().getPortletType_Supports(),
				 selObjects.next()));
			 }
			 newSelectionIndexAfterRemove=PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(),(IStructuredSelection) s);
			 getEditingDomain().getCommandStack().execute(cmd);
			 getTableViewer().refresh();
			 select(newSelectionIndexAfterRemove, true, true);				
			}
		}
	}

	/**
	 * Edits the first selected supports entry in a dialog filled with its current MIME type, modes
	 * and, for JSR286, window states.
	 */
	protected void handleEditButtonSelected(SelectionEvent event){
		if (!validateState())
			return;
		 IStructuredSelection sel=(IStructuredSelection)getTableViewer().getSelection();
		 Object selObject= sel.getFirstElement();
		 // Only the first selected element is edited; refreshButtons enables this button only when
		 // exactly one row is selected.
		 EObject st=(EObject)selObject;
		 if (st!=null) {
		 	if (portletAPIType.equals("JSR168")){
		 	 JSRPortletPackage pap=PortletSectionUtil.getPortletapplicationPackage();
			 SupportedModesDialog dialog=new SupportedModesDialog(getTableViewer().getTable().getShell(),
			 PortletAppEditUI._UI_SupportedModesDialog_Title,st.eResource(),portletAPIType);
			 EObject oldMime=(EObject)st.eGet(pap.getSupportsType_MimeType());
			 // An entry without a MIME type leaves the dialog's MIME field as the dialog sets it.
			 if (oldMime!=null) { 
			  String oldString=(String)oldMime.eGet(pap.getMimeTypeType_Value());
			  dialog.setMimeType(oldString);
			 }
			 List oldPortletModeObjects=(List)st.eGet(pap.getSupportsType_PortletMode());
			 List oldPortletModeStrings=PortletapplicationUtil.createManyStrings(pap.getPortletModeType_Value(),oldPortletModeObjects);
			 dialog.setPortletModes(oldPortletModeStrings);
			 if (dialog.open()==Window.OK) {
	    	  CompoundCommand cmd=new CompoundCommand(PortletAppEditUI._UI_Edit_Supported_Modes);
	    	  Command tmp=null;
	    	  String newMimeType=dialog.getMimeType();
	    	  // The MIME type change is built by createEditCommand from the old and new values; a
	    	  // null result is not appended.
	    	  tmp=PortletapplicationUtil.createEditCommand(
	    		 getEditingDomain(),st,pap.getMimeTypeType(),
	    		 pap.getSupportsType_MimeType(),oldMime,pap.getMimeTypeType_Value(),
	    		 newMimeType);
	    	  if (tmp!=null) 
	    		 cmd.append(tmp);					  
	    	  List newPortletModes=dialog.getPortletModes();
	          List newPortletModeObjects=
	    		 PortletapplicationUtil.createManyEObjects(pap.getPortletModeType(),
	    		 pap.getPortletModeType_Value(),newPortletModes,false);
	          // The mode list is replaced as a whole by a SetCommand on the list feature, so modes
	          // cleared in the dialog are removed.
	          tmp = SetCommand.create(getEditingDomain(), st,
	    		 pap.getSupportsType_PortletMode(), newPortletModeObjects);
	    	  cmd.append(tmp);
	    	  getEditingDomain().getCommandStack().execute(cmd);		
			 }				 	
		  } else if (portletAPIType.equals("JSR286")){
		   JSRPortlet20Package pap=PortletSectionUtil.getPortletapplication20Package();
			 SupportedModesDialog dialog=new SupportedModesDialog(getTableViewer().getTable().getShell(),
			 PortletAppEditUI._UI_SupportedModesDialog_Title,st.eResource(),portletAPIType);
			 EObject oldMime=(EObject)st.eGet(pap.getSupportsType_MimeType());
			 if (oldMime!=null) { 
			  String oldString=(String)oldMime.eGet(pap.getMimeTypeType_Value());
			  dialog.setMimeType(oldString);
			 }
			 List oldPortletModeObjects=(List)st.eGet(pap.getSupportsType_PortletMode());
			 List oldPortletModeStrings=PortletapplicationUtil20.createManyStrings(pap.getPortletModeType_Value(),oldPortletModeObjects);
			 dialog.setPortletModes(oldPortletModeStrings);
			 List oldWindowStateObjects=(List)st.eGet(pap.getSupportsType_WindowState());
			 // Window states are passed to the dialog only when the entry has some.
			 if(oldWindowStateObjects.size()!=0){
			  List oldWindowStateStrings=PortletapplicationUtil20.createManyStrings(pap.getWindowStateType_Value(),oldWindowStateObjects);
			  dialog.setWindowStates(oldWindowStateStrings);
			 }
			 if (dialog.open()==Window.OK) {
	    	  CompoundCommand cmd=new CompoundCommand(PortletAppEditUI._UI_Edit_Supported_Modes);
	    	  Command tmp=null;
	    	  String newMimeType=dialog.getMimeType();
	    	  // The MIME type change goes through the app20 helper, with the same null check as
	    	  // the JSR168 branch.
	    	  tmp=PortletapplicationUtil20.createEditCommand(
	    		 getEditingDomain(),st,pap.getMimeTypeType(),
	    		 pap.getSupportsType_MimeType(),oldMime,pap.getMimeTypeType_Value(),
	    		 newMimeType);
	    	  if (tmp!=null) 
	    		 cmd.append(tmp);					  
	    	  List newPortletModes=dialog.getPortletModes();
	          List newPortletModeObjects=
	    		 PortletapplicationUtil20.createManyEObjects(pap.getPortletModeType(),
	    		 pap.getPortletModeType_Value(),newPortletModes,false);
	          tmp = SetCommand.create(getEditingDomain(), st,
	    		 pap.getSupportsType_PortletMode(), newPortletModeObjects);
	    	  cmd.append(tmp);
	          List newWindowStates=dialog.getWindowState();
	          List newWindowStateObjects=
	    		 PortletapplicationUtil20.createManyEObjects(pap.getWindowStateType(),
	    		 pap.getWindowStateType_Value(),newWindowStates,false);
	          // An empty window state list from the dialog adds no command, so the entry keeps its
	          // existing window states.
	          if(newWindowStateObjects.size()!=0){
	           tmp = SetCommand.create(getEditingDomain(), st,
	    		      pap.getSupportsType_WindowState(), newWindowStateObjects);
	    	   cmd.append(tmp);
	    	  }
	    	  // Mode and window state changes run as one undoable step.
	    	  getEditingDomain().getCommandStack().execute(cmd);
			 }		   	 
		  }		 	
		 }
	}

	/**
	 * Updates the table input to the portlet selected in the main section and then updates the
	 * buttons.
	 */
	public void refresh() {
     // Java runs field initializers only after the superclass constructor returns, so a call made
     // while that constructor runs would see null here; the API type is then read directly.
     if( portletAPIType==null)
      portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
		// canRefresh decides whether the section may update now; if not, neither the table nor the
		// buttons change.
		if (!canRefresh()) {
			return;
		}
		updateThisTable();
		refreshButtons();
	}

	/**
	 * Buttons change only when the section is editable: add needs a selected portlet, remove needs
	 * at least one selected row, and edit needs exactly one.
	 */
	public void refreshButtons() {
		if (!isReadOnly()) {
		  if (portletAPIType.equals("JSR168")){
		   PortletType portletType=(PortletType)getSelectedOjectFromMainSection();
		   addButton.setEnabled(portletType!=null);
		   removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
		   if (editButton!=null)
		     editButton.setEnabled(getTableViewer().getTable().getSelectionCount()==1);
		  } else if (portletAPIType.equals("JSR286")){
		  com.ibm.etools.portal.model.app20.PortletType portletType=(com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
		   addButton.setEnabled(portletType!=null);
		   removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
		   if (editButton!=null)
		     editButton.setEnabled(getTableViewer().getTable().getSelectionCount()==1);
		  }
		}
	}

	/**
	 * Points the table at the portlet selected in the main section.
	 */
	private void updateThisTable() {
	 if (portletAPIType.equals("JSR168")){
	  PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
	 	if (getTableViewer().getContentProvider() != null
			&& !getTableViewer().getTable().isDisposed()
			&& getTableViewer().getInput() != portletType) {
			getTableViewer().setInput(portletType);
	    }
	 } else if (portletAPIType.equals("JSR286")){
	  com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
	 	if (getTableViewer().getContentProvider() != null
			&& !getTableViewer().getTable().isDisposed()
			&& getTableViewer().getInput() != portletType) {
			getTableViewer().setInput(portletType);
	    }	 	
	 }		
	}

	/**
	 * Returns null; removal in this section goes through handleDeleteKeyPressed and the command
	 * stack.
	 */
	protected IHeadlessRunnableWithProgress getRemoveOperation(List list) {
		return null;
	}

	/**
	 * Returns null; adding uses AddSupportedModesDialog rather than a wizard.
	 */
	protected IWizard getWizard() {
		return null;
	}

	/**
	 * Takes outside selections: a supports entry is selected as it is, a portlet mode is mapped to
	 * its containing supports entry, and other objects are ignored.
	 */
	public void setSelection(ISelection selection) {
	 if (selection instanceof StructuredSelection){
	  if (portletAPIType.equals("JSR168")){
		Object obj=((StructuredSelection)selection).getFirstElement();
		if (obj instanceof SupportsType)
		  super.setSelection(selection);
		else if (obj instanceof PortletModeType) {
			// The table lists supports entries, not modes, so the mode's container is the row to
			// select.
			EObject supports=((PortletModeType)obj).eContainer();
			super.setSelection(new StructuredSelection(supports));
			PropertySheet ps=PortletapplicationUtil.getPropertySheetView();
		    // The property sheet still gets the original mode selection, so it shows the mode's
		    // properties while the table shows its entry.
		    if( ps!=null ) ps.selectionChanged(PortletapplicationUtil.getActivePage().getActivePart(),selection);
		}
      }else if (portletAPIType.equals("JSR286")){
		Object obj=((StructuredSelection)selection).getFirstElement();
		if (obj instanceof com.ibm.etools.portal.model.app20.SupportsType)
		  super.setSelection(selection);
		else if (obj instanceof com.ibm.etools.portal.model.app20.PortletModeType) {
			EObject supports=((com.ibm.etools.portal.model.app20.PortletModeType)obj).eContainer();
			super.setSelection(new StructuredSelection(supports));
			PropertySheet ps=PortletapplicationUtil20.getPropertySheetView();
		    if( ps!=null ) ps.selectionChanged(PortletapplicationUtil20.getActivePage().getActivePart(),selection);
		}      	
	  }
	 }
	}

}
