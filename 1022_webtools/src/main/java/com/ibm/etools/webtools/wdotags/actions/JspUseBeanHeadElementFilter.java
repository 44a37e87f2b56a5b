/*
 * Inserts a bean element, carrying id, class, beanName, type and scope attributes, at a page's
 * insertion point after the user fills in a dialog. addElement finds the document's insertion
 * target and opens the dialog on the active editor's HTMLEditDomain. On OK it calls createCommand,
 * which copies the dialog's values onto this filter as attributes and child factories, then builds
 * the node with createNode and inserts it. Set-property entries become child factories first,
 * followed by one child per tag entry. getDomain and loadClass share a lazily cached Class that
 * serves as the adapter key.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.commands.factories.DirectiveIncludeFactory;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPBeanDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.IInsertElement;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;

import java.util.Iterator;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class JspUseBeanHeadElementFilter extends HeadElementFilter implements HeadElementModifier.ElementFilter
{
	public JspUseBeanHeadElementFilter(String name, Document doc)
	{
		super(name, doc);
	}

	public JspUseBeanHeadElementFilter(String name)
	{
		super(name);
	}

	/**
	 * Returns null without opening the dialog when there is no document, no edit query or no page
	 * insertion target, and also when the user cancels, so a null result does not say which case
	 * happened.
	 */
	public Element addElement()
	{
		if (getDocument() == null)
			return null;

		EditModelQuery query = EditQueryUtil.getEditQuery(getDocument());
		if (query == null)
			return null;

		DocumentQuery.InsertionTarget target = query.getPageInsertionTarget(getDocument());
		if (target == null)
			return null;

		HTMLEditDomain domain = getDomain();
		InsertJSPBeanDialog dialog = new InsertJSPBeanDialog(
				domain.getDialogParent(), DocumentUtilFactory.create(domain.getModel()));
		Node el = null;
		// createCommand runs before createNode so that the pushed attributes and child factories
		// are in place when the node is built.
		if (dialog.open() == Window.OK)
		{
			createCommand(dialog);
			// The cast requires the document to support DOM Level 2 ranges; a fresh range is
			// handed to createNode.
			Range range = ((DocumentRange)getDocument()).createRange();
			el = createNode(getDocument(), range);
			// Places the new node just ahead of the target's reference node within the target's
			// parent; under DOM rules a null reference appends it at the end.
			target.getParent().insertBefore(el, target.getRef());
		}

		// The built node is cast to Element, so createNode must yield an element here; el is still
		// null after a cancel.
		return (Element)el;
	}
	
	/**
	 * Cache for the HTMLEditDomain Class, filled by loadClass on the first getDomain call and
	 * reused afterwards.
	 */
	static Class htmlEditDomainClass;
	/**
	 * Walks from the workbench to the active window, page and editor, then asks the editor for its
	 * HTMLEditDomain adapter; any exception on the way, such as a NullPointerException from a
	 * missing window, page or editor or a failed cast, makes the result null.
	 */
	protected static final HTMLEditDomain getDomain() {

		try {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IEditorPart editor = page.getActiveEditor();
			Object object = editor.getAdapter(htmlEditDomainClass == null ? (htmlEditDomainClass = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain")) : htmlEditDomainClass);
			return (HTMLEditDomain)object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Copies a dialog value only when the dialog returns non-null for it, so absent attributes are
	 * left out rather than written empty; child factories are appended in the order the dialog's
	 * iterators yield them.
	 */
	public void createCommand(InsertJSPBeanDialog dialog)
	{
		Object attr = null;
		
		 attr = dialog.getAttribute("id");
         if (attr != null)
        	 pushAttribute("id", (String) attr);
 
         attr = dialog.getAttribute("class");
         if (attr != null)
        	 pushAttribute("class", (String) attr);

         attr = dialog.getAttribute("beanName");
         if (attr != null)
        	 pushAttribute("beanName", (String) attr);

         attr = dialog.getAttribute("type");
         if (attr != null)
        	 pushAttribute("type", (String) attr);

         attr = dialog.getAttribute("scope");
         if (attr != null)
        	 pushAttribute("scope", (String) attr);

        // Each set-property entry gets its own JspFactory holding its name, property and value,
        // appended as a direct child of this filter.
        Iterator i = dialog.getSetPropertyList();
        if (i != null) {
            for (; i.hasNext();) {
                JspFactory usebean = new JspFactory((short)7);
                IInsertElement ie = (IInsertElement) i.next();
                
                attr = ie.getAttribute("name");
                if (attr != null)
               	 usebean.pushAttribute("name", (String) attr);
                
                attr = ie.getAttribute("property");
                if (attr != null)
               	 usebean.pushAttribute("property", (String) attr);
                
                attr = ie.getAttribute("value");
                if (attr != null)
               	 usebean.pushAttribute("value", (String) attr);
                
                appendChildFactory(usebean);
            }

        }
        
        // Entries named jsp:include in any letter case become a JspFactory with page, flush and
        // nested param factories; every other entry is treated as a directive include with only a
        // file attribute.
        i = dialog.getTagsList();
        if (i != null) {
            for (; i.hasNext();) {
                IInsertElement ie = (IInsertElement) i.next();
                if (ie.getName().equalsIgnoreCase("jsp:include")) {
                    JspFactory jsp_include = new JspFactory((short)5);
                    
                    attr = ie.getAttribute("page");
                    if (attr != null)
                   	 jsp_include.pushAttribute("page", (String) attr);
                    
                    attr = ie.getAttribute("flush");
                    if (attr != null)
                   	 jsp_include.pushAttribute("flush", (String) attr);
                    
                    Iterator j = ie.getChildList();
                    if (j != null) {
                        for (; j.hasNext();) {
                            IInsertElement param = (IInsertElement) j.next();
                            JspFactory jsp_param = new JspFactory((short)11);
                            
                            attr = param.getAttribute("name");
                            if (attr != null)
                           	 jsp_param.pushAttribute("name", (String) attr);
                            
                            attr = param.getAttribute("value");
                            if (attr != null)
                           	 jsp_param.pushAttribute("value", (String) attr);
                            
                            // Params are attached to the include factory rather than to this
                            // filter, so they nest inside the include.
                            jsp_include.appendChildFactory(jsp_param);
                        }

                    }
                    appendChildFactory(jsp_include);
                } else {
                    DirectiveIncludeFactory include = new DirectiveIncludeFactory();
                    
                    attr = ie.getAttribute("file");
                    if (attr != null)
                   	 include.pushAttribute("file", (String) attr);

                    appendChildFactory(include);
                }
            }

        }
	}
	/**
	 * Looks the class up with Class.forName and rethrows a ClassNotFoundException as a
	 * NoClassDefFoundError with the same message, so callers need no checked-exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
	
		}
	}
}
