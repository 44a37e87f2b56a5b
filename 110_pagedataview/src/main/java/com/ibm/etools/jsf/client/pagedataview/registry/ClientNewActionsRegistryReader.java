package com.ibm.etools.jsf.client.pagedataview.registry;

import com.ibm.etools.jsf.client.pagedataview.ClientPageDataViewPlugin;
import com.ibm.etools.jsf.client.pagedataview.internal.nls.Messages;
import com.ibm.etools.jsf.support.Debug;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.wst.sse.ui.internal.util.RegistryReader;
import org.osgi.framework.Bundle;

/**
 * A class that reads the registry that uses the "standard" extension registration mechanism for JSF Client pageDataView plug-in
 * 
 * In this case it fetches all the available "New" action extensions that can be displayed
 * in the pageDataView based on the active Page Type selected. This class is a Singleton
 * so only one instance runs at a time.
 * 
 * The caller should call <code>getNewActions(String[])</code> to return the collection of "New"
 * actions contributed through the extension. The registry is parsed on the first call.
 * 
 * <p>The schema taken as input should look like the following:
 * <pre>
 * <code>
 * <extension
 *    point=pluginId.newActions">
 *     <action
 *        id="unqualifiedAction Id"
 *        pageType="pageType1, pageType2, ..."
 *        class="className">
 *     </action>
 * </extension>
 * </code>
 * <ul>
 * <li>pageType attribute is a "comma" separated string containing the page types.
 * If no page type is specified, then by default it is put under the "JSP" bucket.</li>
 * </ul>
 * </pre>
 */
public class ClientNewActionsRegistryReader extends RegistryReader {

	private static ClientNewActionsRegistryReader singleton = null;

	public static final String NA_EXTPNT_ID = "newActions"; //$NON-NLS-1$
	public static final String NA_ELMNT_NAME = "action"; //$NON-NLS-1$

	public static final String ATTR_ID = "id"; //$NON-NLS-1$
	public static final String ATTR_PT = "pageType"; //$NON-NLS-1$
	public static final String ATTR_CLASS = "class"; //$NON-NLS-1$

	/**
	 * The map of <Key = pageType, Value = list of action objects>.
	 */
	private Map newActionsForPageTypes;

	private boolean actionsParsed = false;

	/**
	 * protected Default constructor
	 */
	protected ClientNewActionsRegistryReader() {
		super();
		newActionsForPageTypes = new HashMap(1);
	}

	/**
	 * Read the element and, if it is an "action" element coming from the
	 * extension registry APIs, parse it.
	 * 
	 * @param element
	 * @return true if an "action" element with a class attribute is found
	 */
	protected boolean readElement(IConfigurationElement element) {
		// The element name is matched case-insensitively, so "Action" is accepted as well as
		// "action".
		if (element.getName().equalsIgnoreCase(NA_ELMNT_NAME))
			return parseNewActionElement(element);
		return false;
	}

	/**
	 *
	 * @param element
	 * @return boolean
	 */
	private boolean parseNewActionElement(IConfigurationElement element) {
		// Without a class attribute the element is rejected; nothing is instantiated or stored.
		String classAttribute = element.getAttribute(ATTR_CLASS);
		if (classAttribute == null) {
			return false;
		}

		Object[] ret = new Object[1];
		// Fills ret[0] with the extension instance, or leaves it null and logs if creation failed.
		createClass(element, ret);
		// When the class could not be created the element is still reported as read.
		if (ret[0] != null) {
			/*
			 * parse comma separated page types and add to the map; for
			 * each pagetype add the "actionClass" to a collection as 
			 * the value.
			 * 
			 * A Set is used here to prevent duplicates
			 */
			String pageTypesString = element.getAttribute(ATTR_PT);
			Set pageTypes = new HashSet(1);

			if (pageTypesString == null) {
				// add it to the default "JSP" page type
				pageTypes.add("JSP"); //$NON-NLS-1$
				// An absent pageType attribute files the action under "JSP".
				Debug.log(2, Messages._UI_noPageType);
			} else {
				// add it to the page type that is spec'd
				StringTokenizer tkzr = new StringTokenizer(pageTypesString, ","); //$NON-NLS-1$

				while (tkzr != null && tkzr.hasMoreTokens()) {
					String oneType = tkzr.nextToken().trim();

					if (oneType != null) {
						pageTypes.add(oneType);
					}
				}
			}

			// This returns only when the attribute held nothing but commas, since a nonempty
			// attribute always yields at least one token.
			if (pageTypes == null || pageTypes.size() <= 0) {
				return true;
			}

			// for each page type add it to the Map
			Iterator itr = pageTypes.iterator();
			while (itr.hasNext()) {
				String oneType = (String) itr.next();

				List actions = (List) newActionsForPageTypes.get(oneType);
				if (actions == null) {
					actions = new ArrayList(1);
				}

				// The same instance is never listed twice for one page type.
				if (!actions.contains(ret[0])) {
					actions.add(ret[0]);
				}
				// Put is needed because a newly created list is not yet in the map.
				newActionsForPageTypes.put(oneType, actions);
			}
		}
		return true;
	}

	protected void createClass(final IConfigurationElement element, final Object[] ret) {
		Bundle plugin = Platform.getBundle(element.getDeclaringExtension().getNamespace());
		String classAttribute = element.getAttribute(ATTR_CLASS);
		// With the declaring bundle already active, creation runs directly; otherwise creating it
		// may start the bundle, so a busy cursor is shown meanwhile.
		if (plugin.getState() == Bundle.ACTIVE) {
			try {
				ret[0] = element.createExecutableExtension(ATTR_CLASS);
			} catch (CoreException e) {
				logError(element, MessageFormat.format(Messages._UI_FAILED_LDClass, new String[] {classAttribute}));
			}
		} else {
			final CoreException[] exc = new CoreException[1];
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					try {
						ret[0] = element.createExecutableExtension(ATTR_CLASS);
					} catch (CoreException e) {
						// The exception is held in an array because the anonymous Runnable cannot
						// assign a local variable.
						exc[0] = e;
					}
				}
			});
			if (exc[0] != null) {
				logError(element, MessageFormat.format(Messages._UI_FAILED_LDClass, new String[] {classAttribute}));
			}
		}
	}

	/**
	 * parse the actions from the registry 
	 */
	private void parseActions() {
		// start off the reading process
		readRegistry(Platform.getExtensionRegistry(), ClientPageDataViewPlugin.getDefault().getBundle().getSymbolicName(), NA_EXTPNT_ID);
	}

	/**
	 * Returns null when pageTypes is null or no requested type has actions; otherwise only types
	 * with a nonempty list appear.
	 */
	public static Map getNewActions(String pageTypes[]) {
		ClientNewActionsRegistryReader singleton = ClientNewActionsRegistryReader.getSingleton();

		// The registry is read once; later calls reuse the map, so extensions added afterwards are
		// not seen.
		if (!singleton.actionsParsed) {
			singleton.parseActions();
			singleton.actionsParsed = true;
		}

		// for every pageType fetch the corresponding collection from the Map
		// add all of them to a new Map and return that.
		if (pageTypes != null) {
			Map ret = null;
			for (int i = 0; i < pageTypes.length; i++) {
				// The returned lists are the reader's own, not copies, so callers changing them
				// change later results.
				List actions = (List) singleton.newActionsForPageTypes.get(pageTypes[i]);
				if (actions != null && actions.size() > 0) {
					if (ret == null) {
						ret = new HashMap(1);
					}
					ret.put(pageTypes[i], actions);
				}
			}
			return ret;
		}
		return null;
	}

	/**
	 * Returns the single instance of this class
	 */
	private static ClientNewActionsRegistryReader getSingleton() {
		// Lazy creation without synchronization.
		if (singleton == null) {
			singleton = new ClientNewActionsRegistryReader();
		}
		return singleton;
	}

}
