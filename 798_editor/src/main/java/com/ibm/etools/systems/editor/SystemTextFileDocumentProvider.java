package com.ibm.etools.systems.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The document provider of a system text editor: its files are read and written in their
 * encoding (UTF-8 handled byte for byte) by UTF8FileDocumentProvider; disposing it lets go of
 * every document it still holds.
 */
public class SystemTextFileDocumentProvider extends UTF8FileDocumentProvider {

	public SystemTextFileDocumentProvider(SystemTextEditor editor) {
		// the document holds the file's text (as for 787's system text editor): the editor shows and saves it
		super(editor, true);
	}

	/** Disconnects every element still connected (each connection once). */
	public void dispose() {
		List elements = new ArrayList();
		for (Iterator i = getConnectedElements(); i.hasNext();)
			elements.add(i.next());
		for (Iterator i = elements.iterator(); i.hasNext();) {
			Object element = i.next();
			while (getElementInfo(element) != null)
				disconnect(element);
		}
	}
}
