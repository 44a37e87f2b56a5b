package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * For its elements (Labels of DocumentationStyleSettingsPage), constructs arrays of DocumentationStyleElements, with DocumentationStyleElement[] as children (as contents of combo boxes).
 */
public class DocumentationStyleSettingsContentProvider implements IStructuredContentProvider {

	/**
	 * Empty constructor
	 */
	public DocumentationStyleSettingsContentProvider() {
		super();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		//nothing to do here
	}

	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// nothing to do here
	}


	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// create list of DocumentationStyleElements
		// each element holds a list of DocumentationStyleElement
		List<DocumentationStyleElements> dseList = new ArrayList<DocumentationStyleElements>(0);
		// construct the possible document style elements to be selected from, contained in contentprovider
		// but contained in an Object array -> therefore cast necessary
		addDocumentationStyleSettingsElements(objectArray2DocumentationStyleElementArray(new DocumentationStyleContentProvider().getElements()),dseList);
		// now, set the default selection for all labels
		setDefaultFonts(dseList);
		// The array is rebuilt on every call, so each call returns fresh copies with the default
		// selections set again.
		return list2Array(dseList);	
	}


	/* 
	 * For each Label that has to be filled, an array of available fontNames is created and put in a new Element of a total list DocumentationStyleElement
	 */
	private void addDocumentationStyleSettingsElements(DocumentationStyleElement[] elements, List<DocumentationStyleElements> dseList) {
		//create for each label of the documentation style settings page, it's own list 
		//of DocumentationStyleElements.documentationStyleElements.
		//This is necessary for setting the default selections of all combo boxes, 
		//as each label may have a different selection.
		//each element (list of Elements) is another label,  the DSE of an element is the list of fonts, sizes, styles
	
		DocumentationStyleElements dseLabel1 = new DocumentationStyleElements();
		//make copy of elements (clone), because they are changed in this list
		dseLabel1.setDocumentationStyleElements(duplicate(new ArrayList(Arrays.asList(elements))));
		// Each label gets its own cloned font list, so a size or style selection made under one
		// label does not change the same font under another label.
		dseLabel1.setElementName(Messages.ReportingConstants_Label1);
        // -1 stands for no font selected; setDefaultFonts overwrites it only when the label's
        // default font name is present in the list.
        dseLabel1.setFontSelection(-1);
		dseList.add(dseLabel1);
		
		DocumentationStyleElements dseLabel2 = new DocumentationStyleElements();
		//make copy of elements (clone), because they are changed in this list
		dseLabel2.setDocumentationStyleElements(duplicate(new ArrayList(Arrays.asList(elements))));
		dseLabel2.setElementName(Messages.ReportingConstants_Label2);
        dseLabel2.setFontSelection(-1);
		dseList.add(dseLabel2);

		DocumentationStyleElements dseLabel3 = new DocumentationStyleElements();
		//make copy of elements (clone), because they are changed in this list
		dseLabel3.setDocumentationStyleElements(duplicate(new ArrayList(Arrays.asList(elements))));
		dseLabel3.setElementName(Messages.ReportingConstants_Label3);
        dseLabel3.setFontSelection(-1);
		dseList.add(dseLabel3);

		DocumentationStyleElements dseLabel4 = new DocumentationStyleElements();
		//make copy of elements (clone), because they are changed in this list
		dseLabel4.setDocumentationStyleElements(duplicate(new ArrayList(Arrays.asList(elements))));
		dseLabel4.setElementName(Messages.ReportingConstants_Label4);
        dseLabel4.setFontSelection(-1);
		dseList.add(dseLabel4);

		DocumentationStyleElements dseLabel5 = new DocumentationStyleElements();
		//make copy of elements (clone), because they are changed in this list
		dseLabel5.setDocumentationStyleElements(duplicate(new ArrayList(Arrays.asList(elements))));
		dseLabel5.setElementName(Messages.ReportingConstants_Label5);
        dseLabel5.setFontSelection(-1);
		dseList.add(dseLabel5);

		DocumentationStyleElements dseLabel6 = new DocumentationStyleElements();
		//make copy of elements (clone), because they are changed in this list
		dseLabel6.setDocumentationStyleElements(duplicate(new ArrayList(Arrays.asList(elements))));
		dseLabel6.setElementName(Messages.ReportingConstants_Label6);
        dseLabel6.setFontSelection(-1);
		dseList.add(dseLabel6);

		DocumentationStyleElements dseLabel7 = new DocumentationStyleElements();
		//make copy of elements (clone), because they are changed in this list
		dseLabel7.setDocumentationStyleElements(duplicate(new ArrayList(Arrays.asList(elements))));
		dseLabel7.setElementName(Messages.ReportingConstants_Label7);
        dseLabel7.setFontSelection(-1);
		dseList.add(dseLabel7);

	}

	
	/**
	 * Labels are matched by their localized display name, so every name set in
	 * addDocumentationStyleSettingsElements must have a branch here or that label keeps selection
	 * -1.
	 */
	private void setDefaultFonts(List<DocumentationStyleElements> dseList) {
		for (Object obj0 : dseList) {
			if (obj0 instanceof DocumentationStyleElements) {
				DocumentationStyleElements dse0 = (DocumentationStyleElements)obj0;
				//now set option selections for all labels
				if (dse0.getElementName().equals(Messages.ReportingConstants_Label1)) {
					// The sizes and styles are compared as strings against the combo entries, so
					// "10" matches only an entry spelled exactly "10".
					setDefaultFont(dse0, "Helvetica", "10", Messages.DocumentationStyleSettings_Regular);
				} else if (dse0.getElementName().equals(Messages.ReportingConstants_Label2)) {
					setDefaultFont(dse0, "Helvetica", "14", Messages.DocumentationStyleSettings_Bold);
				} else if (dse0.getElementName().equals(Messages.ReportingConstants_Label3)) {
					setDefaultFont(dse0, "Courier", "10", Messages.DocumentationStyleSettings_Regular);
				} else if (dse0.getElementName().equals(Messages.ReportingConstants_Label4)) {
					setDefaultFont(dse0, "Helvetica", "10", Messages.DocumentationStyleSettings_Bold);
				} else if (dse0.getElementName().equals(Messages.ReportingConstants_Label5)) {
					setDefaultFont(dse0, "Helvetica", "10", Messages.DocumentationStyleSettings_Regular);
				} else if (dse0.getElementName().equals(Messages.ReportingConstants_Label6)) {
					setDefaultFont(dse0, "Helvetica", "11", Messages.DocumentationStyleSettings_Bold);
				} else if (dse0.getElementName().equals(Messages.ReportingConstants_Label7)) {
					setDefaultFont(dse0, "Helvetica", "9", Messages.DocumentationStyleSettings_Regular);
				}
			}
		}
	}


	private void setDefaultFont(DocumentationStyleElements dse, String defaultFont, String defaultSize, String defaultStyle) {
		int fontNameIterator = 0;
		// The index counts every entry, including ones that are not DocumentationStyleElement, so
		// it stays aligned with the combo box positions.
		for (Object obj : dse.getDocumentationStyleElements()) {
			if ((obj instanceof DocumentationStyleElement)
					&&((DocumentationStyleElement)obj).getFontName().equals(defaultFont)) {
				//set default selection here!
				dse.setFontDefaultSelection(fontNameIterator);
                dse.setFontSelection(fontNameIterator);
				setDefaultFontSize((DocumentationStyleElement)obj, ((DocumentationStyleElement)obj).getFontSize(), defaultSize);
				setDefaultFontStyle((DocumentationStyleElement)obj, ((DocumentationStyleElement)obj).getFontStyle(), defaultStyle);
				break;
			}
			fontNameIterator++;
		}
	}


	/**
	 * Finds the position of defaultSize in the font's size list and records it as both the default
	 * and the current selection. If the size is not found, nothing is set.
	 */
	private void setDefaultFontSize(DocumentationStyleElement dse, List fontSize, String defaultSize) {
		int fontSizeIterator = 0;
		for (Object obj1 : fontSize) {
			if ((obj1 instanceof String) && (defaultSize.equals((String)obj1))) {
				//set default value here!
				dse.setFontDefaultSizeSelection(fontSizeIterator);
                dse.setFontSizeSelection(fontSizeIterator);
				break;
			}
			fontSizeIterator++;
		}
	}

    
	/**
	 * Works like setDefaultFontSize but on the style list. The style is compared with the
	 * localized style name, so it must match the translated combo entry.
	 */
	private void setDefaultFontStyle(DocumentationStyleElement dse, List fontStyle, String defaultStyle) {
		int fontStyleIterator = 0;
		for (Object obj2 : fontStyle) {
			if ((obj2 instanceof String) 
					&& (defaultStyle.equals((String)obj2))) {
				//set default value here!
				dse.setFontDefaultStyleSelection(fontStyleIterator);
                dse.setFontStyleSelection(fontStyleIterator);
				break;
			}
			fontStyleIterator++;
		}	
	}


	/**
	 * A null list gives an empty array rather than null, which fits the viewer's expectation of a
	 * non-null element array.
	 */
	private Object[] list2Array(List dseList) {
		Object[] objArray = null;
		if (dseList != null) {
			int idx = 0;
			objArray = new Object[dseList.size()];
			for (Object obj2 : dseList) {
				objArray[idx] = (Object)obj2;
				idx++;
			}
		} else {
			objArray = new Object[0];
		}
		return objArray;
	}


	/**
	 * Entries that are not DocumentationStyleElement stay null at their index, so the array has
	 * the same length and positions as the input.
	 */
	private DocumentationStyleElement[] objectArray2DocumentationStyleElementArray(Object [] objects) {
		DocumentationStyleElement[] dses = new DocumentationStyleElement[objects.length];
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] instanceof DocumentationStyleElement) {
				dses[i] = (DocumentationStyleElement)objects[i];
			}
		}
		return dses;
	}


	/**
	 * Only DocumentationStyleElement entries are cloned. Any other entries are dropped, so the
	 * copy can be shorter than the source.
	 */
	private List duplicate(List dse) {
		List dupDse = new ArrayList<DocumentationStyleElement> (dse.size());
		for (Object obj : dse){
			if (obj instanceof DocumentationStyleElement) {
				dupDse.add (((DocumentationStyleElement)obj).cloneMe());
			}
		}
		return dupDse;
	}
}
