/*
 * Builds the editor command that inserts one WDO/SDO custom tag into a JSP page together with the
 * taglib declaration the tag needs. getCommand first checks that the page model supports JSP, then
 * asks getFactory for a tag factory chosen by the action id. It picks the taglib URI from the
 * project's server runtime target and wraps the factory and taglib map in an
 * InsertVctAndTaglibCommand. getFactory reads attribute values from the first record node and the
 * first record-set node on the page, and createFactory pushes them onto a CustomTagFactory. The
 * static nodeAdapterClass caches the adapter Class loaded by loadClass and is shared by every
 * instance.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter;
import com.ibm.etools.webtools.wdotags.util.internal.SDOServerTargetUtil;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;

public class InsertWDOTagAction extends HTMLEditorAction {
	/**
	 * Holds the adapter Class once it is first needed; it stays null until then. Each lookup in
	 * getFactory loads it and stores it inside the conditional expression itself, so later lookups
	 * reuse the cached value.
	 */
	static Class nodeAdapterClass;
	/**
	 * Label given to every command this action builds.
	 */
	private static final String COMAND_NAME = "Compound Command"; //$NON-NLS-1$


	public InsertWDOTagAction(String id, String name) {
		super(id, name);
	}
	
	public InsertWDOTagAction(String id, String name, String iconUrl) {
		super(id, name, iconUrl);
	}
	
	public InsertWDOTagAction(String id, String name, String iconUrl, String shortCutKey) {
		super(id, name, iconUrl, shortCutKey);
	}

	/**
	 * Returns the command for execution when the action is invoked.
	 * @return Command
	 */
	protected Command getCommandForExec() {
		// Execution and update both build a fresh command, so the null that getCommand returns for
		// a non-JSP model reaches both paths.
		return getCommand();
	}
	/**
	 * Returns the command for updating the action state.
	 * @return Command
	 */
	protected Command getCommandForUpdate() {
		return getCommand();
	}
	/**
	 * Returns the command that this action executes.
	 * @return Command
	 */
	protected Command getCommand() {		
		// hd is dereferenced right away, so a null target fails here; getProject also checks for
		// null, but it only runs after this call.
		HTMLEditDomain hd = getTarget();
				
		//If current model doesn't support core Java Taglibs.
		// it should not enable this action.
		if (!SourceEditorUtil.isJSPEnabled(hd.getModel()))
			return null;
		
		// The factory is built before the taglib is chosen. For an unrecognised id its tag name is
		// null and it has no attributes.
		CustomTagFactory factory = getFactory(getId());
		//Insert WDO taglib
		Map taglib = new HashMap();

		// project is null when the page has no page data model resource; that case falls through
		// to the sdo URI below.
		IProject project = getProject(hd);
		if (project != null) {
			IRuntime target = ServerCore.getProjectProperties(project).getRuntimeTarget();
			// WAS V5.1 and V5 targets get the wdo core URI and other targets get the sdo core URI.
			// The prefix is "wdo" either way, so the inserted tags read the same.
			if ((target != null && SDOServerTargetUtil.isTargetedAtWASV51(target)) || SDOServerTargetUtil.isTargetedAtWASV5(target)) {
				taglib.put("wdo", "http://www.ibm.com/websphere/wdo/core"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				taglib.put("wdo", "http://www.ibm.com/websphere/sdo/core"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			// Without a project the sdo core URI is used, the same as for a non-V5 target.
			taglib.put("wdo", "http://www.ibm.com/websphere/sdo/core"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The taglib map holds prefix to URI, here always exactly one entry under "wdo".
		return new InsertVctAndTaglibCommand(COMAND_NAME, hd, taglib, factory);
	}
	
	/**
	 * Get the IProject from the given HTMLEditDomain object.
	 * @param target
	 * @return IProject
	 */
	private IProject getProject(HTMLEditDomain target) {
		// Walks from the edit domain to its model, then to the document's page data model adapter
		// (keyed by PageDataModelAdapter.ADAPTER_KEY), its page data model, the resource file and
		// finally the project. A null at any step leaves project null.
		IProject project = null;

		if (target != null) {
			IDOMModel model = target.getModel();
			if (model != null) {
				PageDataModelAdapter adapter = (PageDataModelAdapter)model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				if (adapter != null) {
					IPageDataModel pageDataModel = adapter.getPageDataModel();
					if (pageDataModel != null) {
						IFile id = pageDataModel.getResource();
						if (id != null) {
							project = id.getProject();
						}
					}
				}
			}
		}
		
		return project;
	}

	/**
	 * Maps the action id to a tag name and its attributes. Names and values grow in parallel
	 * lists, so entry i of each is one attribute, kept in the order added. Only records[0] and
	 * lists[0] are used, and any other nodes are ignored. An empty array skips its attributes but
	 * still sets the tag name.
	 */
	protected CustomTagFactory getFactory(String actionId) {
		List names = new ArrayList();
		List values = new ArrayList();
		
		String factoryName = null;
		
		// Both arrays are fetched before the id is checked, and their lengths are read without a
		// null check.
		ISDOPageDataNode[] records = SourceEditorUtil.getPageRecordNodes();
		ISDOPageDataNode[] lists = SourceEditorUtil.getPageRecordSetNodes();
		
		if (actionId.equals("WDO.find")) { //$NON-NLS-1$
			factoryName = "wdo:find"; //$NON-NLS-1$
		
			if (records.length > 0) {
				names.add("id"); //$NON-NLS-1$
				// The adapter's id becomes the "id" attribute as a plain string, not wrapped in an
				// expression.
				ISDONodeAdapter na = (ISDONodeAdapter)records[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(na.getId());
				
				names.add("mediator"); //$NON-NLS-1$
				na = (ISDONodeAdapter)records[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				// The mediator name is wrapped as an EL expression: a mediator "m1" gives "${m1}".
				// The adapter is fetched again, but with the cached class, so it matches the one
				// above.
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else if (actionId.equals("WDO.execute")) { //$NON-NLS-1$
			factoryName = "wdo:execute"; //$NON-NLS-1$
			
			if (lists.length > 0) {
				names.add("id"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(na.getId());
				
				names.add("mediator"); //$NON-NLS-1$
				na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else if (actionId.equals("WDO.create")) { //$NON-NLS-1$
			factoryName = "wdo:create"; //$NON-NLS-1$
		
			if (records.length > 0) {
				names.add("id"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)records[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(na.getId());
				
				names.add("mediator"); //$NON-NLS-1$
				na = (ISDONodeAdapter)records[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}										
			
			// commit="true" is added even when there are no records, so the tag may carry only
			// this attribute.
			names.add("commit"); //$NON-NLS-1$
			values.add("true"); //$NON-NLS-1$
		}
		else if (actionId.equals("WDO.remove")) { //$NON-NLS-1$
			factoryName = "wdo:remove"; //$NON-NLS-1$
			
			if (records.length > 0) {
				// dataObject comes from the binding attribute adapter's reference string for the
				// record: a reference "rec" gives "${rec}".
				IBindingAttribute ba = (IBindingAttribute) records[0].getAdapter(IBindingAttribute.ADAPTER_KEY);
				
				names.add("dataObject"); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(ba.getReferenceString(records[0])).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)records[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}										
			
			names.add("commit"); //$NON-NLS-1$
			values.add("true"); //$NON-NLS-1$
		}
		else if (actionId.equals("WDO.commit")) { //$NON-NLS-1$
			factoryName = "wdo:commit"; //$NON-NLS-1$
			
			// commit prefers the record set (dataList plus mediator) and falls back to the record
			// (dataObject plus mediator). With neither, the tag has no attributes.
			if (lists.length > 0) {
				names.add("dataList"); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(JSTLUtil.getListReferenceString(lists[0])).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if (records.length > 0) {
				IBindingAttribute ba = (IBindingAttribute) records[0].getAdapter(IBindingAttribute.ADAPTER_KEY);

				names.add("dataObject"); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(ba.getReferenceString(records[0])).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)records[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else if (actionId.equals("WDO.emptyDataGraph")) { //$NON-NLS-1$
			factoryName = "wdo:emptyDataGraph"; //$NON-NLS-1$
			
			if (lists.length > 0) {
				names.add("id"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(na.getId());
				
				names.add("mediator"); //$NON-NLS-1$
				na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else if (actionId.equals("WDO.close")) { //$NON-NLS-1$
			// close sets only a mediator, taken from the record set if present, else from the
			// record.
			factoryName = "wdo:close"; //$NON-NLS-1$
		
			if (lists.length > 0) {
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if (records.length > 0) {
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)records[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$

			}
		}
		else if (actionId.equals("WDO.addToList")) { //$NON-NLS-1$
			factoryName = "wdo:addToList"; //$NON-NLS-1$
			
			// The list block and the record block below are independent. With both present the
			// order is dataList, mediator, dataObject, commit; with only a record there is no
			// mediator.
			if (lists.length > 0) {
				names.add("dataList"); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(JSTLUtil.getListReferenceString(lists[0])).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}										

			// Runs whether or not the list block ran, so dataObject may follow dataList.
			if (records.length > 0) {
				IBindingAttribute ba = (IBindingAttribute) records[0].getAdapter(IBindingAttribute.ADAPTER_KEY);

				names.add("dataObject"); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(ba.getReferenceString(records[0])).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			names.add("commit"); //$NON-NLS-1$
			values.add("true"); //$NON-NLS-1$
		}
		else if (actionId.equals("WDO.removeFromList")) { //$NON-NLS-1$
			factoryName = "wdo:removeFromList"; //$NON-NLS-1$
			
			// Same pattern as addToList: list attributes first, then dataObject from the record,
			// then commit="true".
			if (lists.length > 0) {
				names.add("dataList"); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(JSTLUtil.getListReferenceString(lists[0])).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}										

			if (records.length > 0) {
				IBindingAttribute ba = (IBindingAttribute) records[0].getAdapter(IBindingAttribute.ADAPTER_KEY);

				names.add("dataObject"); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(ba.getReferenceString(records[0])).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
									 
			names.add("commit"); //$NON-NLS-1$
			values.add("true"); //$NON-NLS-1$
		}
		else if (actionId.equals("WDO.nextPage")) { //$NON-NLS-1$
			// Paging tags use only the record set; a page with records but no record set gives a
			// tag with no attributes.
			factoryName = "wdo:nextPage"; //$NON-NLS-1$
			if (lists.length > 0) {
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}										
		}
		else if (actionId.equals("WDO.previousPage")) { //$NON-NLS-1$
			factoryName = "wdo:previousPage"; //$NON-NLS-1$
			if (lists.length > 0) {
				names.add("mediator"); //$NON-NLS-1$
				ISDONodeAdapter na = (ISDONodeAdapter)lists[0].getAdapter((nodeAdapterClass == null) ? nodeAdapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter") : nodeAdapterClass); //$NON-NLS-1$
				values.add(new StringBuffer().append("${").append(na.getMediator()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}										
		}

		// Converts both lists to arrays of equal length, since every name above is added together
		// with its value.
		return createFactory(factoryName, (String[])names.toArray(new String[names.size()]), (String[])values.toArray(new String[values.size()]));
	}
	
	/**
	 * Pushes attributes in array order, so they appear in the order getFactory added them.
	 * attrValues must be at least as long as attrNames, or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected CustomTagFactory createFactory(String tagName, String[] attrNames, String[] attrValues) {
		CustomTagFactory factory = new CustomTagFactory(tagName);
		for (int i = 0; i < attrNames.length; i++) {
			factory.pushAttribute(attrNames[i], attrValues[i]);
		}
		return factory;
	}
	
	/**
	 * Loads the class by name with Class.forName, using this class's loader.
	 */
	static Class loadClass(String className) {
		Class clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so
			// the inline loads in getFactory need no try block; only the message is kept, not the
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return clazz;
	}
}
