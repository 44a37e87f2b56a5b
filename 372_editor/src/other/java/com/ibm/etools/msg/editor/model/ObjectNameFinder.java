/*
 * Searches a tree, walked by the recursion validator's traversal with children taken from a JFace
 * content provider, for the first node whose XSD component or message name matches fName. Each
 * node is tested as it is reached; on a match the node itself, not its data, is stored and the
 * walk stops. Cycles are skipped silently instead of raising an exception.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.xsd.XSDNamedComponent;

public class ObjectNameFinder extends RecursionValidator {
	public static final String copyright="Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	protected Object fFoundElement;
	protected String fName = ""; //$NON-NLS-1$
	protected ITreeContentProvider fContentProvider;
	protected boolean fMatchWholeWord = false;
	protected boolean fMatchCase = false;

	public ObjectNameFinder(Object rootObj, ITreeContentProvider contentProvider) {
		super(rootObj);
		fShouldThrowRecursionException = false;
		fContentProvider = contentProvider;
	}

	protected boolean checkName(String objName, String subStr) {
		if (objName == null || subStr == null)
			return false;

		// Whole-word mode compares the full name; otherwise a substring test runs, e.g.
		// OrderHeader searched for header with case ignored gives index 5 and matches. An empty
		// search string matches every non-null name in substring mode.
		if (fMatchWholeWord) {
			if (fMatchCase)
				return objName.equals(subStr);
			else
				return objName.equalsIgnoreCase(subStr);
		}
		if (!fMatchCase) {
			objName = objName.toLowerCase();
			subStr = subStr.toLowerCase();
		}
		int sIndex = -1;

		sIndex = objName.indexOf(subStr);
		if (sIndex != -1)
			return true;
		return false;

	}

	protected boolean checkOkContains(Object element) {
		// Always false, so nodes finished earlier are expanded again instead of being skipped.
		return false;
	}

	public Object getFoundElement() {
		return fFoundElement;
	}

	protected Object[] getChildren(Object current) {
		return fContentProvider.getChildren(current);
	}

	protected void init() {
		super.init();
		fFoundElement = null;

	}

	public void setCase(boolean matchCase) {
		fMatchCase = matchCase;
	}

	public void setMatchWholeWord(boolean matchWholeWord) {
		fMatchWholeWord = matchWholeWord;
	}

	public void setName(String name) {
		fName = name;
	}

	protected boolean shouldContinue(Object object) {
		Object element = getMSGElementData(object);
		String name = ""; //$NON-NLS-1$
		// Nodes of neither kind keep an empty name, which only an empty search string matches.
		if (element instanceof XSDNamedComponent)
			name = ((XSDNamedComponent) element).getName();
		else if (element instanceof MRMessage)
			name = MRMessageHelper.getInstance().getMRMessageName(
					(MRMessage) element);

		if (checkName(name, fName)) {
			fShouldContinue = false;
			fFoundElement = object;
		}
		return fShouldContinue;
	}
}
