/*
 * Shows the public render parameters of a portlet application model in a table and lets the user
 * add and remove them through EMF commands run on the editing domain's command stack. The
 * constructor wires the viewer: a filter, a content provider for the public render parameter type,
 * the artifact edit's model as input, and a label provider. No New or Edit buttons are created,
 * and their handlers do nothing. Add appends an entry whose name and identifier are built to
 * differ from those already present. Remove deletes every selected row and then selects a
 * neighbouring row. Both actions stop at once when validateState() fails.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.CommonLabelProvider20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class PublicRenderParams_Section extends PortletAbstractMainSection {

	public PublicRenderParams_Section(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		// 30 selects the public render parameter entries
		viewer.addFilter(new PortletApplicationFilter20(30));
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		
		setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getPublicRenderParameterType()));
		setInputFromModel( getArtifactEdit() );
		setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
		
	}

	/*
	 * @see PortletAbstractMainSection#createNewButton(Composite)
	 */
	protected void createNewButton(Composite parent) {
		
	}

	/*
	 * @see PortletAbstractMainSection#createEditButton(Composite)
	 */
	protected void createEditButton(Composite parent) {
		
	}

	/*
	 * @see PortletAbstractMainSection#handleNewButtonSelected(SelectionEvent)
	 */
	protected void handleNewButtonSelected(SelectionEvent event) {
		
	}

	/*
	 * @see PortletAbstractMainSection#handleEditButtonSelected(SelectionEvent)
	 */
	protected void handleEditButtonSelected(SelectionEvent event) {
		
	}

	/*
	 * @see PortletAbstractMainSection#handleAddButtonSelected(SelectionEvent)
	 */
	protected void handleAddButtonSelected(SelectionEvent event) {
		// When the editable state cannot be confirmed, the click changes nothing.
		if( !validateState() )
			return;
		
		// With no viewer input there is no model to add to, so the click is ignored.
		if (getTableViewer().getInput() != null) {
			JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
			PublicRenderParameterType renderParam = waf.createPublicRenderParameterType();
			
			String name = null;
			String value = null;
			String identifier = null;
			
			JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
			// Reads the application's live list of public render parameters to collect the names
			// and identifiers already in use.
			List uas = (List)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet( pap.getPortletAppType_PublicRenderParameter() );
			List uans = new ArrayList(3);
			List idens = new ArrayList(3); 
			for (Iterator ite = uas.iterator();ite.hasNext();) {
				EObject ua = (EObject)ite.next();

				
				value = (String)ua.eGet( pap.getPublicRenderParameterType_Name() );
				// Entries without a name are skipped entirely, so their identifiers are not
				// counted when the new identifier is made unique.
				if (value == null) continue;
				
				// A null identifier is still recorded, paired with its non-null name.
				identifier = (String)ua.eGet( pap.getPublicRenderParameterType_Identifier() );
				
				idens.add(identifier);
				uans.add(value);
			}

			// The name and the identifier are made unique separately, each against its own
			// collected list, starting from the localized default labels.
			String uniqueValue = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_PublicRenderParam, uans);
			String uniqueIdentifier = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_PublicRenderParamIdentifier, idens);
			name = uniqueValue;
			renderParam.setName(name);
			renderParam.setIdentifier(uniqueIdentifier);
			
			// The add targets the viewer's input object and the application's public render
			// parameter feature; going through the command stack makes it undoable.
			AddCommand addCommand = (AddCommand) AddCommand.create(
					getEditingDomain(),
					getTableViewer().getInput(),
					PortletSectionUtil
							.getPortletapplication20Package()
							.getPortletAppType_PublicRenderParameter(),
					renderParam);
			addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Render_Params);
			getEditingDomain().getCommandStack().execute(addCommand);
			refresh();
			// Selects the last table row, where the appended entry is expected to appear.
			select(getTableViewer().getTable().getItemCount()-1, true, true);
		}

	}

	/*
	 * @see PortletAbstractMainSection#handleRemoveButtonSelected(SelectionEvent)
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		if( !validateState() )
			return;

		ISelection s = getTableViewer().getSelection();
		if (!s.isEmpty()) {
			// Copies every selected object so that one RemoveCommand deletes them all together.
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			ArrayList renderParamToRemove = new ArrayList();
			while (selObjects.hasNext())
				renderParamToRemove.add(selObjects.next());

			RemoveCommand cmd =
				new RemoveCommand(
					getEditingDomain(),
					((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),
					PortletSectionUtil.getPortletapplication20Package().getPortletAppType_PublicRenderParameter(),
					renderParamToRemove);
			cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Render_Params);
			// The follow-up index must be computed before the selection is cleared and the rows
			// are removed, because afterwards the selection no longer exists.
			int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);
			// Clears the selection before the command runs, so the viewer does not keep selected
			// elements that are about to disappear.
			getTableViewer().setSelection(null);
			getEditingDomain().getCommandStack().execute(cmd);
			refresh();
			select(newSelectionIndexAfterRemove, true, true);
		}	

	}
	
	
	
}
