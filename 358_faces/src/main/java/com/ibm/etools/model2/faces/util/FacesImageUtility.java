package com.ibm.etools.model2.faces.util;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.indexing.FacesIndexer;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class FacesImageUtility {

	static public class MatchMode {
		private MatchMode() {
		}

		public static final MatchMode ONLY_WILDCARD = new MatchMode();
		public static final MatchMode WILDCARD_ACTION = new MatchMode();
		public static final MatchMode NOT_WILDCARD_ACTION = new MatchMode();
	};

	private static IImage getImage() {
		return FacesPlugin.getDefault().getUberIndex();
	}

	/**
	 * Returns a managed bean or null if no bean is found
	 * 
	 * @param name
	 *            without leading #{ and without trailing } or property name or
	 *            method ref
	 * @return the handle or null if no handle is found
	 */
	public static ManagedBeanHandle getManagedBeanHandle(String name,
			IProject project) {
		ImageReaderForNamedManagedBean imageReader = new ImageReaderForNamedManagedBean();
		return imageReader.getHandle(name, getImage(), project);
	}

	/**
	 * Returns an action handle for the named string, or null
	 * 
	 * @param name
	 *            the name of a mbean.actionName
	 * @return an action handle or null if no action handle is found.
	 */
	public static FacesActionHandle getFacesActionHandle(String name,
			IProject project) {
		ImageReaderForNamedManagedBean imageReader = new ImageReaderForNamedManagedBean();
		// The bean is looked up by the name with its value-expression wrapper removed. The second
		// dot segment is then taken as the action name.
		ManagedBeanHandle mbh = imageReader.getHandle(BindingUtil
				.removeVbl(name), getImage(), project);
		if (mbh == null)
			return null;

		List actionHandles = mbh.getFacesActionHandles();
		List segments = getNameSegments(name);
		// A name with no second segment, such as "bean", has no action part, so the result is
		// null.
		if (segments.size() > 1) {
			String actionName = (String) segments.get(1);

			Iterator it = actionHandles.iterator();
			while (it.hasNext()) {
				FacesActionHandle actionHandle = (FacesActionHandle) it.next();
				if (actionHandle.getActionName().equals(actionName))
					return actionHandle;
			}
		}
		return null;
	}

	/**
	 * @return Returns the FacesConfigFileHandles of the project.
	 */
	public static List getFacesConfigFileHandles(IProject project) {
		// A null project yields the shared immutable empty list, so callers must not add to the
		// result.
		if (project == null)
			return Collections.EMPTY_LIST;

		// for each config file
		List fileNames = Arrays
				.asList(JSFFacesConfigUtil.getFacesConfigPaths(project));
		IImage img = FacesPlugin.getDefault().getUberIndex();
		ArrayList ret = new ArrayList();

		Iterator it = fileNames.iterator();
		while (it.hasNext()) {
			String fileName = (String) it.next();
			// TODO - may need to get the handle differently in the
			// workspace.
			IFile file = Model2Util.fileFor(project, fileName);
			if (file != null && file.exists()) {
				IHandle fh = img.getHandle(file);
				if (fh != null
						&& !fh.getType().equals(
								FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE)) {
					// The file is indexed but its handle is not yet typed as a faces config, so
					// the index is refreshed and the lookup repeated. Files that still don't
					// resolve are skipped.
					FacesIndexer.getFacesIndexer().updateIndex(file);
					// This cast assumes the refreshed handle is a FileHandle. Any other handle
					// type throws ClassCastException.
					fh = (FileHandle) img.getHandle(file);
					if (fh == null
							|| !fh.getType()
									.equals(
											FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE))
						continue;
				}

				// The list only ever holds handles of the faces-config type, which lets callers
				// cast every element to FacesConfigFileHandle.
				if (fh != null
						&& fh.getType()
								.equals(
										FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE))
					ret.add(fh);
			}
		}

		return ret;
	}

	public static FacesConfigFileHandle getFacesConfigFileHandle(
			IProject project, String name) {
		IFile file = Model2Util.fileFor(project, name);
		if (file == null)
			return null;
		return getFacesConfigFileHandle(file);
	}

	/**
	 * @return Returns the FacesConfigFileHandle. Can return null.
	 */
	public static FacesConfigFileHandle getFacesConfigFileHandle(IFile file) {
		FacesConfigFileHandle ret = null;
		IImage img = FacesPlugin.getDefault().getUberIndex();

		// The file must be non-null. A file that does not exist returns null without consulting
		// the index.
		if (file.exists()) {
			IHandle fh = img.getHandle(file);
			if (fh != null
					&& !fh.getType().equals(
							FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE)) {
				// The index is refreshed once. If the file still isn't a faces config after that,
				// null is returned.
				FacesIndexer.getFacesIndexer().updateIndex(file);
				fh = (FileHandle) img.getHandle(file);
				if (fh == null
						|| !fh.getType().equals(
								FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE))
					return ret;
			}

			// The type string alone isn't enough, because the cast below also needs the object to
			// be a FacesConfigFileHandle.
			if (fh != null
					&& fh.getType().equals(
							FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE)
					&& fh instanceof FacesConfigFileHandle) {
				ret = (FacesConfigFileHandle) fh;
			}
		}

		return ret;
	}

	public static List getNavigationCasesWithMatchingAction(
			IProject project, String action) {
		return getMatchingNavigationCases(project, null, action, null, null,
				MatchMode.WILDCARD_ACTION);
	}

	/**
	 * Returns a list of all navigation cases that match the parameters given
	 * 
	 * @param project
	 * @param fromView
	 * @param action
	 * @param outcome
	 * @param toView
	 * @return a list of NavigationCaseHandle objects that match the information
	 *         given.
	 */
	public static List getMatchingNavigationCases(IProject project,
			String fromView, String action, String outcome, String toView,
			MatchMode matchMode) {
		List possibleFiles = getFacesConfigFileHandles(project);
		List ret = new ArrayList();
		Iterator it = possibleFiles.iterator();
		while (it.hasNext()) {
			FacesConfigFileHandle fh = (FacesConfigFileHandle) it.next();
			ret.addAll(getMatchingNavigationCases(fh, fromView, action,
					outcome, toView, matchMode));
		}
		return ret;
	}

	/**
	 * Returns a list of all navigation cases that match the parameters given in
	 * this facesconfigfile
	 * 
	 * @param handle
	 * @param fromView
	 * @param action
	 * @param outcome
	 * @param toView
	 * @return a list of NavigationCaseHandle objects that match the information
	 *         given.
	 */
	public static List getMatchingNavigationCases(FacesConfigFileHandle handle,
			String fromView, String action, String outcome, String toView,
			MatchMode matchMode) {
		ArrayList matches = new ArrayList();

		// The action is wrapped with makeVbl before comparing, so callers may pass a bare
		// "bean.method". The case's from-action is compared in wrapped form.
		action = BindingUtil.makeVbl(action);

		NavigationRuleHandle[] rules = handle.getNavigationRules();
		for (int i = 0; i < rules.length; i++) {
			NavigationRuleHandle handleRule = rules[i];
			// A null fromView matches every rule. Otherwise the rule's from-view must be equal or
			// wildcard-match.
			if (fromView == null
					|| fromView.equals(handleRule.getFromView())
					|| wildCardMatchForFrom(fromView, handleRule.getFromView())) {
				NavigationCaseHandle[] cases = handleRule.getNavigationCases();
				for (int j = 0; j < cases.length; j++) {
					NavigationCaseHandle caseVal = cases[j];

					String thisAction = caseVal.getFromAction();

					boolean matchedActionExactly = (action != null && action
							.equals(thisAction));
					// @TODO: there some issues with this when both the
					// to-
					// and
					// from-action can contain wildcards.
					boolean matchedActionWildcard = (""
							.equals(thisAction) || (action != null && FacesImageUtility
							.wildCardMatchForFrom(action, thisAction)));

					// Action matching depends on the mode. WILDCARD_ACTION accepts a null action,
					// an exact match or a wildcard match. NOT_WILDCARD_ACTION accepts only an
					// exact match. ONLY_WILDCARD accepts only a wildcard match that is not also
					// exact.
					boolean matchedAction = ((matchMode == MatchMode.WILDCARD_ACTION && (action == null
							|| matchedActionExactly || matchedActionWildcard))
							|| (matchMode == MatchMode.NOT_WILDCARD_ACTION && matchedActionExactly) || (matchMode == MatchMode.ONLY_WILDCARD
							&& matchedActionWildcard && !matchedActionExactly));

					if (matchedAction) {
						String thisOutcome = caseVal.getFromOutcome();

						if (outcome == null || outcome.equals(thisOutcome)
								|| wildCardMatchForFrom(outcome, thisOutcome)) {
							String thisToView = caseVal.getToView();

							// toView is compared exactly, with no wildcard handling.
							if (toView == null || toView.equals(thisToView)) {
								matches.add(caseVal);
							}
						}
					}
				}
			}
		}
		return matches;
	}

	public static boolean checkForMatchWithWildcards(String from,
			String comparedFrom) {
		// from must not be null. An equal value or a wildcard match returns true.
		if (!from.equals(comparedFrom)
				&& !FacesImageUtility.wildCardMatchForFrom(from, comparedFrom))
			return false; // check case where wildcards are involved
		return true;
	}

	/**
	 * The faces config file supports the use of wildcards in faces-config.xml
	 * entries. This method tests to see if this from matches an entry that
	 * contains wildcards.
	 * 
	 * @param from
	 *            A value without wildcards
	 * @param comparedFrom
	 *            the value found in the config file, which may contain wildcard
	 *            character of *
	 * @return true if from will match the comparedFrom value
	 */
	public static boolean wildCardMatchForFrom(String from, String comparedFrom) {
		// An empty or "*" value on either side matches anything. A null comparedFrom also matches,
		// but a null from throws here.
		if (from.equals("") || from.equals("*"))
			return true;
		if (comparedFrom == null || comparedFrom.equals("")
				|| comparedFrom.equals("*"))
			return true;

		/*
		 * cases: "/myPage/*" "/myPage/myView.jsp" -> true "/myPage/*"
		 * "/myPage/*" -> true either * extends to whole name "/*"
		 * "/myPage/myView.jsp" -> true return true if "/myPage/" matches
		 * "/myPage/myView.jsp"
		 */

		if (comparedFrom.endsWith("*")) {
			if (from.endsWith("*")) {
				comparedFrom = comparedFrom.substring(0,
						comparedFrom.length() - 1);
				from = from.substring(0, from.length() - 1);
				if (from.startsWith(comparedFrom)
						|| comparedFrom.startsWith(from))
					return true;
			} else {
				comparedFrom = comparedFrom.substring(0,
						comparedFrom.length() - 1);
				if (from.startsWith(comparedFrom))
					return true;
			}
		} else if (from.endsWith("*")) {
			// The wildcard here sits only on the from side. Once it is stripped, from is tested as
			// a prefix of the config value.
			from = from.substring(0, from.length() - 1);
			if ("*".equals(from))
				return true;
			if (comparedFrom.startsWith(from))
				return true;
		}

		return false;
	}

	public static List getClassReferencingManagedBeanHandles(IProject project,
			String changedClassName) {
		List ret = new ArrayList();
		List configFiles = getFacesConfigFileHandles(project);
		Iterator iter = configFiles.iterator();
		while (iter.hasNext()) {
			FacesConfigFileHandle configHandle = (FacesConfigFileHandle) iter
					.next();
			ManagedBeanHandle[] array = configHandle.getManagedBeans();
			for (int i = 0; i < array.length; i++) {
				ManagedBeanHandle beanHandle = array[i];
				// changedClassName must not be null. Beans whose class name is null never match.
				if (changedClassName.equals(beanHandle.getClassname())) {
					ret.add(beanHandle);
				}
			}
		}
		return ret;
	}

	/**
	 * Convenience method for
	 * {@link BindingUtil#removeVbl(java.lang.String)}.
	 */
	public static String stripMethodValueExpression(String string) {
		return BindingUtil.removeVbl(string);
	}

	/**
	 * Convenience method for
	 * {@link BindingUtil#makeVbl(java.lang.String)}.
	 */
	public static String addMethodValueExpression(String string) {
		return BindingUtil.makeVbl(string);
	}

	public static String addLeadingSlash(String view) {
		// Empty values, values already absolute and wildcard values are returned unchanged. For
		// example "page.jsp" becomes "/page.jsp".
		if (view.equals("") || view.startsWith("/") || view.startsWith("*"))
			return view;
		return new StringBuffer("/").append(view).toString();
	}

	/**
	 * Converts input name into name segments at '.' separators.
	 * 
	 * @param propertyName
	 *            property name specified as "firstName.length.value"
	 * @return list of names, e.g. ["firstName", "length", "value"]
	 */
	public static List getNameSegments(String propertyName) {
		if (propertyName == null)
			return Collections.EMPTY_LIST;

		String propName = FacesImageUtility
				.stripMethodValueExpression(propertyName);

		ArrayList names = new ArrayList();

		// Each dot-separated token has any "[...]" suffix removed. For example "#{a.b[0].c}" gives
		// ["a", "b", "c"].
		StringTokenizer tokenizer = new StringTokenizer(propName, ".");
		while (tokenizer.hasMoreTokens()) {
			names.add(stripArrayBrackets(tokenizer.nextToken()));
		}
		return names;
	}

	/**
	 * Drop everything from the first '[' on, unless the string starts with it
	 */
	public static String stripArrayBrackets(String str) {
		String ret = str;
		if (str != null) {
			int i = str.indexOf("[");
			// If '[' comes first (index 0) the token is kept whole, and a token with no '[' (index
			// -1) is also kept.
			if (i > 0) {
				ret = str.substring(0, i);
			}
		}
		return ret;
	}

	/**
	 * Gets all of the managed beans in all config files connected to this
	 * project
	 */
	public static List getAllManagedBeans(IProject facesProject) {
		List ret = new ArrayList();
		List configHandles = FacesImageUtility
				.getFacesConfigFileHandles(facesProject);
		Iterator iter = configHandles.iterator();
		while (iter.hasNext()) {
			FacesConfigFileHandle configHandle = (FacesConfigFileHandle) iter
					.next();
			// This call discards its result, and the next line fetches the beans again.
			configHandle.getManagedBeans();
			ret.addAll(Arrays.asList(configHandle.getManagedBeans()));
		}
		return ret;
	}

	/**
	 * @param filename
	 *            the filename for which we're searching for a matching from
	 *            view.
	 * @return the navigation rule handle for a rule whose from view matches the
	 *         filename given. This does NOT handle wildcards; it does exact
	 *         matching only. The rules are examined in order and the 1st match
	 *         is returned. If the project is null, null is returned. If no
	 *         match is found, null is returned.
	 */
	public static NavigationRuleHandle getNavRuleWithExactMatchingFromView(
			IProject facesProject, String filename) {
		if (facesProject == null)
			return null;

		List configs = FacesImageUtility.getFacesConfigFileHandles(facesProject);
		for (int j = 0; j < configs.size(); j++) {
			FacesConfigFileHandle configHandle = (FacesConfigFileHandle) configs
					.get(j);
			NavigationRuleHandle[] rules = configHandle.getNavigationRules();
			for (int i = 0; i < rules.length; i++) {
				NavigationRuleHandle rule = rules[i];
				// Only the first rule with an exactly equal from-view wins. A rule with a null
				// from-view throws here.
				if (rule.getFromView().equals(filename))
					return rule;
			}
		}
		return null;
	}
}
