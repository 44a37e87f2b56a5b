/*
 * Palette action that inserts a person tag into the page being edited. getCommandForExec first
 * requires a JSR portal or IBM portlet facet on the project and an enabled action; if either is
 * missing, it shows an information dialog and returns null. JSF pages get a JSF tag insertion
 * command, with a support jar copied for JSR168 or JSR286 portlets. Other pages get a compound of
 * a taglib command plus either a portal person-tag command or a container command. isEnabled
 * switches the action off for projects with the jsr.was or jsr.faces facet.
 */
package com.ibm.etools.portlet.peopleawareness.actions;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.actions.DesignTimeInsertAction;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.peopleawareness.PANamespace;
import com.ibm.etools.portlet.peopleawareness.commands.InsertPersonTagCommand;
import com.ibm.etools.portlet.peopleawareness.commands.PersonNodeFactory;
import com.ibm.etools.portlet.peopleawareness.nls.PeopleAwarenessUI;
import com.ibm.etools.portlet.peopleawareness.utils.CommandUtil;
import com.ibm.etools.portlet.peopleawareness.utils.PeopleAwarenessUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class InsertPersonAction extends DesignTimeInsertAction {

	/**
	 * Built lazily by getCommandForUpdate and reused on later calls.
	 */
	private Command commandForUpdate;

	public InsertPersonAction() {
		super(PersonActionConstant.PERSON,
				PeopleAwarenessUI._UI_Insert_a_person, null, null);
	}

	protected Command getCommandForExec() {
		// Set only when an installed facet matches one of the two portlet facets; a CoreException
		// from the facet lookup leaves it false, which leads to the warning below.
		boolean found = false;

		/* check Target htmleditdomain */
		HTMLEditDomain target = domain != null ? domain : getTarget();
		if (target == null)
			return null;

		IVirtualComponent module = DesignTimeUtil
				.getContainingModule(target.getActiveModel());
		try {
			Set installedFacets = ProjectFacetsManager.create(module.getProject())
					.getProjectFacets();
			Iterator iter = installedFacets.iterator();
			while (iter.hasNext()) {
				IProjectFacet facet = ((IProjectFacetVersion) iter.next())
						.getProjectFacet();
				// Stops at the first match; any other installed facet is ignored.
				if (facet.equals(ProjectFacetsManager.getProjectFacet(PersonActionConstant.JSR_PORTLET))
						|| facet.equals(ProjectFacetsManager.getProjectFacet(PersonActionConstant.IBM_PORTLET))){
					found = true;
					break;
				}
			}
		} catch (CoreException e) {/* ignore */
		}

		// Both checks must pass. isEnabled may also call setEnabled(false) as a side effect when
		// the project has the jsr.was or jsr.faces facet.
		if (!isEnabled() || !found) {
			/* display warning */
			Display display = Display.getCurrent();
			// Display.getCurrent() is null off the UI thread, so the default display supplies the
			// parent shell.
			if (display == null)
				display = Display.getDefault();
			MessageDialog.openInformation(display.getActiveShell(),
					PeopleAwarenessUI._UI_cannot_insert_person_title,
					PeopleAwarenessUI._UI_cannot_insert_message);
			return null;
		}
		
		// JSF pages convert the range with the faces container kind and build the tag against the
		// JSF person URI with the pa prefix, skipping the taglib directive steps below.
		if (DesignTimeUtil.isJSF(target.getActiveModel())) {
			copyJsfWPJar();
			convertNodeListToRangeIfNecessary(DesignTimeInsertAction.FACES_RANGE_CONTAINER);
			JsfCompoundCommand command = new JsfCompoundCommand(getText());
			TagInsertionCommandBuilder.buildCommand(command,
					PANamespace.JSF_PA_URI, PANamespace.PA_TAG_PREFIX,
					PANamespace.ElementName.PERSON, null);
			return command;
		}

		// Clearing first means the person URI is the only one added here before the base command
		// is requested.
		clearTaglibUri();
		/* create, set, and execute command */
		addTaglibUri(PANamespace.PA_URI, PANamespace.PA_TAG_PREFIX);
		Command taglibCommand = super.getCommandForExec();
		CompoundHTMLCommand cmd = new CompoundHTMLCommand(getText());
		// The base command may be null, in which case the compound holds only the insert command.
		if (null != taglibCommand)
			cmd.append((HTMLCommand) taglibCommand);

		String paTaglibPrefix = DesignTimeUtil.getPrefixForURI(
				PANamespace.PA_URI, target.getActiveModel());
		// Uses the prefix the page already binds to the person taglib URI, e.g. a page binding it
		// to p passes p to the factory; with no binding the factory gets pa.
		if (null == paTaglibPrefix)
			paTaglibPrefix = PANamespace.PA_TAG_PREFIX;

		PersonNodeFactory factory = new PersonNodeFactory(paTaglibPrefix);

		// Exactly one insert command is appended: the portal person-tag command when CommandUtil
		// allows it for this model, else a container command from the same factory.
		boolean addCmd = false;
		/* if ok, PortalCommand */
		if (CommandUtil.canUsePortalCommand(target.getActiveModel())) {
			cmd.append(new InsertPersonTagCommand(factory));
			addCmd = true;
		}

		/* OK, put it as a fake container node */
		if (!addCmd) {
			cmd.append(new InsertContainerCommand(factory));
		}

		convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_CONTAINER);

		return cmd;

	}
	
	/**
	 * This method will override the method in the base class to disable the action when the project
	 * has the WebSphere Application Server facet or the JSF facet.
	 */
	public boolean isEnabled() {
		boolean enabled = super.isEnabled();
		if(enabled && (isWAS() || isJSF())) {
			setEnabled(false);
			return false;
		}
		return enabled;
	}

	protected Command getCommandForUpdate() {
		// Always uses the default pa prefix, whereas getCommandForExec looks up the page's own
		// prefix.
		if (commandForUpdate == null)
			commandForUpdate = new InsertContainerCommand(
					new PersonNodeFactory(PANamespace.PA_TAG_PREFIX));
		return commandForUpdate;
	}

	/**
	 * Copies the jar only for JSR168 or JSR286 portlets, and returns quietly when the module is
	 * missing or does not exist, or when there is no portlet artifact model.
	 */
	private void copyJsfWPJar() {
		HTMLEditDomain target = domain != null ? domain : getTarget();
		IVirtualComponent component = DesignTimeUtil
				.getContainingModule(target.getModel());
		if (component == null || !component.exists()) {
			return;
		}
		PortletArtifactEdit model = PortletArtifactEdit
				.getPortletArtifactEditForRead(component);

		if (model == null) {
			return;
		}
		if (!"JSR168".equals(model.getPortletType()) //$NON-NLS-1$
				&& !"JSR286".equals(model.getPortletType())) { //$NON-NLS-1$
			return;
		}

		PeopleAwarenessUtil.copyJsfWPJar(component);
	}
	
	/**
	 * Any missing domain, module or project, or a CoreException, yields false.
	 */
	private boolean isWAS(){
		try{
			HTMLEditDomain target = domain != null ? domain : getTarget();
			if (target == null)
				return false;
			
			IVirtualComponent module =  DesignTimeUtil.getContainingModule(target.getActiveModel());
			if(module==null)
				return false;
			
			IProject project = module.getProject();
			if(project == null)
				return false;
			
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was"));	//$NON-NLS-1$
		}catch(CoreException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Same lookup as isWAS but for the jsr.faces facet, with the same false results.
	 */
	private boolean isJSF(){
		try{
			HTMLEditDomain target = domain != null ? domain : getTarget();
			if (target == null)
				return false;
			
			IVirtualComponent module =  DesignTimeUtil.getContainingModule(target.getActiveModel());
			if(module==null)
				return false;
			
			IProject project = module.getProject();
			if(project == null)
				return false;
			
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.faces"));	//$NON-NLS-1$
		}catch(CoreException e){
			e.printStackTrace();
			return false;
		}
	}

}
