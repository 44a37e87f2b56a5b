/*
 * Builds a tree of JSF pages, their forms and the command components inside those forms for the
 * cooperative dialogs, and turns a picked item into an action string and a list of input ids. The
 * factory hands out one JSFActionProvider and reuses it while the module and model stay the same.
 * getInput builds the root item in one of two ways: one tree item for a model given to the
 * provider, or one tree item per JSP-like file found under the module root folder when no model
 * was given. File-based tree items open their model for read only when first expanded, and release
 * it again on dispose. Forms and commands are found by walking the DOM, and getAction maps a DOM
 * node back to its command item by rebuilding that tree for the current model.
 */
package com.ibm.etools.portlet.cooperative.dialogs.ext;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.JSFActionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps the last provider together with the module and model it was made for, so that repeated
 * requests for the same pair return the same provider.
 */
public class JSFActionProviderFactory implements ActionProviderFactory {
	private ActionProvider provider;
	private IVirtualComponent module;
	private IDOMModel model;

	/**
	 * The model given here may be null; in that case getInput scans the module for page files
	 * instead of using one open document.
	 */
	public class JSFActionProvider implements ActionTreeProvider {
		private ILabelProvider labelProvider;
		private ITreeContentProvider contentProvider;
		private IVirtualComponent module;
		private IDOMModel model;
		private ActionRootItem rootItem;
		/**
		 * Decides whether the action name parameter is offered; setCooperativeType can change it
		 * after construction.
		 */
		private boolean fIsTarget;

		/**
		 * Base of every node in the tree; the label is the name unless a subclass overrides it,
		 * and dispose does nothing by default.
		 */
		public abstract class ActionItem {
			public String getLabel() {
				return getName();
			}

			public abstract String getName();

			public abstract boolean hasChildren();

			public abstract Object[] getChildren();

			public abstract ActionItem getParent();

			public void dispose() {
			}
		}

		/**
		 * Invisible root returned by getInput; its children are the tree items, one per page.
		 */
		public class ActionRootItem extends ActionItem {
			private List treeList = new ArrayList();

			public ActionRootItem() {
				super();
			}

			public String getName() {
				return "";
			}

			public ActionItem getParent() {
				return null;
			}

			public boolean hasChildren() {
				return !treeList.isEmpty();
			}

			public Object[] getChildren() {
				return treeList.toArray();
			}

			/**
			 * setParent in ActionTreeItem has an empty body, so a tree item's getParent still
			 * returns null after it is appended.
			 */
			public void appendTreeItem(ActionTreeItem treeItem) {
				treeItem.setParent(this);
				treeList.add(treeItem);
			}

			public void removeTreeItem(ActionTreeItem treeItem) {
				treeList.remove(treeItem);
			}

			/**
			 * Passes dispose on to every child, which releases any models the tree items opened
			 * themselves.
			 */
			public void dispose() {
				for (int i = 0; i < treeList.size(); i++) {
					Object object = treeList.get(i);
					if (object instanceof ActionItem)
						((ActionItem) object).dispose();
				}
			}
		}

		/**
		 * Has two modes: built with an open model, form tag and command list, or built with only a
		 * file, which is then loaded on the first getChildren call.
		 */
		public class ActionTreeItem extends ActionItem {
			private IDOMModel model;
			private IFile jspFile;
			private String treeId;
			private String formText;
			private List commandList;
			/**
			 * Set only by getModel, so dispose releases only a model this item opened itself,
			 * never one passed in through the constructor.
			 */
			private boolean selfLoad = false;

			public ActionTreeItem(IDOMModel model, String treeId, String formText, List commandList) {
				super();
				this.model = model;
				this.treeId = treeId;
				this.formText = formText;
				this.commandList = commandList;
			}

			public ActionTreeItem(IFile jspFile, String treeId) {
				super();
				this.jspFile = jspFile;
				this.treeId = treeId;
			}

			public void setParent(ActionRootItem parent) {
			}

			/**
			 * The tree id, which is the page path relative to the module root folder.
			 */
			public String getActionString() {
				return treeId;
			}

			public String getLabel() {
				return getName();
			}

			public String getName() {
				return treeId;
			}

			public ActionItem getParent() {
				return null;
			}

			/**
			 * Always true, so the viewer shows an expander before the file has been read.
			 */
			public boolean hasChildren() {
				return true;
			}

			/**
			 * In file mode the model, form tag and command list are loaded once here; null is
			 * returned if the model can't be opened or isn't a JSF page, or if the page declares
			 * no JSF HTML prefix or has no command list.
			 */
			public Object[] getChildren() {
				if (model == null && jspFile != null) {
					model = getModel(jspFile);
					if (model == null)
						return null;
					Document doc = (Document) model.getDocument();
					if (doc != null) {
						formText = getFormText(doc);
						commandList = getCommandList(doc);
					}
					if (formText == null || commandList == null)
						return null;
				}
				// Only form elements that carry an id attribute become children; forms without an
				// id are skipped.
				Document doc = (Document) model.getDocument();
				if (doc == null)
					return null;
				// formText is the prefixed tag name, for example "h:form" when the page binds the
				// JSF HTML taglib to prefix "h".
				NodeList nodeList = doc.getElementsByTagName(formText);
				List forms = new ArrayList(nodeList.getLength());
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element e = (Element) node;
						if (e.hasAttribute("id"))
							forms.add(new ActionFormItem(this, e, commandList));
					}
				}
				return forms.toArray();
			}

			public void dispose() {
				if (selfLoad == true && model != null) {
					model.releaseFromRead();
					model = null;
				}
			}

			/**
			 * Stores the model in the field as well as returning it; a model that isValidModel
			 * rejects is released at once and null is returned.
			 */
			protected IDOMModel getModel(IFile file) {
				IModelManager modelManager = StructuredModelManager.getModelManager();
				try {
					model = (IDOMModel) modelManager.getModelForRead(file);
					if (model != null) {
						if (isValidModel(model))
							selfLoad = true;
						else {
							model.releaseFromRead();
							model = null;
						}
					}
				} catch (IOException e) {
					PortletDesignTimePlugin.getLogger().log(e);
				} catch (CoreException e) {
					PortletDesignTimePlugin.getLogger().log(e);
				}
				return model;
			}
		}

		/**
		 * One form element of a page; its children are the commands found inside it.
		 */
		public class ActionFormItem extends ActionItem {
			private ActionTreeItem treeId;
			private Element form;
			private List commandList;

			public ActionFormItem(ActionTreeItem treeId, Element form, List commandList) {
				super();
				this.treeId = treeId;
				this.form = form;
				this.commandList = commandList;
			}

			/**
			 * This overloads equals with an Element parameter rather than overriding
			 * Object.equals; it compares by identity, which getAction relies on.
			 */
			public boolean equals(Element element) {
				if (element == form)
					return true;
				return false;
			}

			public String getLabel() {
				return getName();
			}

			public String getName() {
				return form.getAttribute("id");
			}

			public ActionItem getParent() {
				return (ActionItem) treeId;
			}

			public Element getElement() {
				return form;
			}

			public boolean hasChildren() {
				return true;
			}

			/**
			 * Walks the form's direct children in document order and collects matching commands
			 * from each child's subtree.
			 */
			public Object[] getChildren() {
				List commands = new ArrayList();
				if (form.getNodeType() == Node.ELEMENT_NODE) {
					Node n = form.getFirstChild();
					while (n != null) {
						getCommands(n, commands);
						n = n.getNextSibling();
					}
				}
				return commands.toArray();
			}

			/**
			 * A nested element with the same tag as the form stops the walk, so commands inside a
			 * nested form aren't credited to the outer one. A matching element is added only if it
			 * has an id, but its children are still searched after the break.
			 */
			public void getCommands(Node node, List list) {
				String formText = form.getNodeName();
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					// element has to be put together before child elements
					if (formText.equals(node.getNodeName()))
						return;
					for (int i = 0; i < commandList.size(); i++) {
						if (commandList.get(i).equals(node.getNodeName())) {
							Element e = (Element) node;
							if (e.hasAttribute("id"))
								list.add(new ActionCommandItem(this, e));
							break;
						}
					}
					Node n = node.getFirstChild();
					while (n != null) {
						getCommands(n, list);
						n = n.getNextSibling();
					}
				}
			}
		}

		/**
		 * Leaf of the tree, wrapping one command element.
		 */
		public class ActionCommandItem extends ActionItem {
			private ActionFormItem formId;
			private Element command;

			public ActionCommandItem(ActionFormItem formId, Element command) {
				super();
				this.formId = formId;
				this.command = command;
			}

			public boolean equals(Element element) {
				if (element == command)
					return true;
				return false;
			}

			public String getLabel() {
				return getName();
			}

			public String getName() {
				return command.getAttribute("id");
			}

			public ActionItem getParent() {
				return (ActionItem) formId;
			}

			public Element getElement() {
				return command;
			}

			public boolean hasChildren() {
				return false;
			}

			public Object[] getChildren() {
				return null;
			}

			/**
			 * For tree id "pages/view.jsp", form id "form1" and command id "button1", the result
			 * is "/pages/view.jsp?form1&form1:button1".
			 */
			public String getActionString() {
				return new StringBuilder(String.valueOf('/')).append(formId.getParent().getName()).append('?')
					.append(formId.getName()).append('&').append(formId.getName()).append(':').append(getName())
					.toString();
			}

			/**
			 * Collects the ids of elements in the form whose tag is in inputNameList, each
			 * prefixed with the form id.
			 */
			public List getInputIds(List inputNameList) {
				Element form = formId.getElement();
				List inputList = new ArrayList();

				Node n = form.getFirstChild();
				while (n != null) {
					getInputIds(form, n, inputNameList, inputList);
					n = n.getNextSibling();
				}
				return inputList;
			}

			/**
			 * Unlike getCommands, a matching element ends the search in that branch, and a nested
			 * element with the form's tag is skipped. For form "form1" and input "text1", the
			 * entry added is "form1:text1".
			 */
			public void getInputIds(Element formNode, Node node, List inputNameList, List inputList) {
				if (node.getNodeType() != Node.ELEMENT_NODE)
					return;
				else if (formNode.getNodeName().equals(node.getNodeName()))
					return;
				else {
					// This local hides the formId field; here it is the form's id attribute.
					String formId = formNode.getAttribute("id");
					Element element = (Element) node;
					for (int i = 0; i < inputNameList.size(); i++) {
						if (inputNameList.get(i).equals(node.getNodeName())
							&& element.hasAttribute("id")) {
							inputList.add(new StringBuilder(String.valueOf(formId)).append(':')
								.append(element.getAttribute("id")).toString());
							return;
						}
					}
					// recursively search for input text fields
					Node n = node.getFirstChild();
					while (n != null) {
						getInputIds(formNode, n, inputNameList, inputList);
						n = n.getNextSibling();
					}
				}
			}
		}

		public JSFActionProvider(IVirtualComponent module, IDOMModel model, boolean isTarget) {
			this.module = module;
			this.model = model;
			this.fIsTarget = isTarget;
		}

		/**
		 * Looks up the prefix bound to the JSF HTML taglib URI in this document; returns null when
		 * the page doesn't declare that taglib.
		 */
		protected String getFormText(Document document) {
			TaglibPrefixUtil pfxUtil = TaglibPrefixUtil.getMapperUtil(document);
			String pfx = pfxUtil.getPrefixForUri("http://java.sun.com/jsf/html");
			if (pfx == null)
				return null;
			return new StringBuilder(String.valueOf(pfx)).append(':').append("form").toString();
		}

		protected List getCommandList(Document document) {
			return JSFActionUtil.getCommandList(document);
		}

		/**
		 * Maps the model's base location onto a workspace file under the module root folder. For a
		 * root folder at local location /ws/proj/WebContent and a base location
		 * /ws/proj/WebContent/pages/a.jsp, the folder's segments are removed, leaving pages/a.jsp,
		 * which is appended to the full path /proj/WebContent. Returns null if the base location
		 * is outside the folder.
		 */
		protected String getTreeId(IDOMModel model) {
			if (model == null)
				return null;
			IPath path = new Path(model.getBaseLocation());
			IContainer moduleFolder = module.getRootFolder().getUnderlyingFolder();
			if (path != null && moduleFolder.getLocation().isPrefixOf(path)) {
				IPath target = moduleFolder.getFullPath().append(path.removeFirstSegments(moduleFolder.getLocation().segmentCount()));
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(target);
				return getTreeId(file);
			}
			return null;
		}

		/**
		 * Returns the file path relative to the root folder, for example
		 * /proj/WebContent/pages/a.jsp gives pages/a.jsp; a file outside that folder gives an
		 * empty string, not null.
		 */
		protected String getTreeId(IFile file) {
			if (file == null)
				return null;
			IPath webContentFolderPath = module.getRootFolder().getUnderlyingFolder().getFullPath();
			IPath fullFilePath = file.getFullPath();
			StringBuffer buf = new StringBuffer(47);
			if (webContentFolderPath.isPrefixOf(fullFilePath))
				buf.append(fullFilePath.removeFirstSegments(webContentFolderPath.segmentCount()));
			return buf.toString();
		}

		/**
		 * Releases the previous root first, so models opened by an earlier tree are freed before a
		 * new tree replaces it.
		 */
		public Object getInput() {
			release();
			if (module == null)
				return null;
			rootItem = new ActionRootItem();
			if (model == null) {
				IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
				IFolder folder = moduleRoot.getFolder(new Path(""));
				List fileList = new ArrayList();
				collectJSPFile(folder, fileList);
				for (int i = 0; i < fileList.size(); i++) {
					IFile f = (IFile) fileList.get(i);
					String tid = getTreeId(f);
					rootItem.appendTreeItem(new ActionTreeItem(f, tid));
				}
			}
			else {
				Document document = model.getDocument();
				if (document == null)
					return null;

				String formText = getFormText(document);
				List commands = getCommandList(document);
				if (commands == null)
					return null;

				String treeId = getTreeId(model);
				if (treeId == null)
					return null;

				rootItem.appendTreeItem(new ActionTreeItem(model, treeId, formText, commands));
			}
			return rootItem;
		}

		/**
		 * Recurses depth-first through subfolders; a folder whose members can't be read is skipped
		 * without any report.
		 */
		private void collectJSPFile(IFolder folder, List fileList) {
			IResource[] resources = null;
			try {
				resources = folder.members();
				if (resources == null)
					return;
			} catch (CoreException e) {
				return;
			}
			IResource res;
			for (int i = 0; i < resources.length; i++) {
				res = resources[i];
				switch (res.getType()) {
					case IResource.FILE :
						if (isJSPFile((IFile) res))
							fileList.add(res);
						break;
					case IResource.FOLDER :
						collectJSPFile((IFolder) res, fileList);
						break;
				}
			}
		}

		/**
		 * The extension test is case-sensitive, so a name ending in ".JSP" is not collected.
		 */
		private boolean isJSPFile(IFile file) {
			if (file.getName().endsWith(".jsp") || file.getName().endsWith(".jspf") || file.getName().endsWith(".faces"))
				return true;
			return false;
		}

		/**
		 * Works only when the provider holds a model. The node must be an element whose tag is in
		 * the page's command list; the result is the matching command item from a freshly built
		 * tree, or null.
		 */
		public Object getAction(Node node) {
			if (module == null || model == null)
				return null;
			if (node == null)
				return null;
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// First, check if the node is a supported jsf command
				List commands = getCommandList(node.getOwnerDocument());
				if (commands == null)
					return null;
				boolean isTarget = false;
				for (int i = 0; i < commands.size(); i++) {
					String command = (String) commands.get(i);
					if (command.equals(node.getNodeName())) {
						isTarget = true;
						break;
					}
				}
				if (!isTarget)
					return null;

				String treeId = getTreeId(model);
				if (treeId == null)
					return null;

				Node n = node;
				Element form = null;
				String formText = getFormText(node.getOwnerDocument());
				// Climbs to the nearest enclosing form; the loop ends at the document node, whose
				// type is not an element, and in that case form stays null.
				while (n.getNodeType() == Node.ELEMENT_NODE) {
					if (formText.equals(n.getNodeName())) {
						form = (Element) n;
						break;
					}
					n = n.getParentNode();
				}
				// A command is expected to be within a form tag
				ActionTreeItem treeItem = new ActionTreeItem(model, treeId, formText, commands);
				Object[] forms = treeItem.getChildren();
				if (forms == null)
					return null;
				for (int i = 0; i < forms.length; i++) {
					ActionFormItem formItem = (ActionFormItem) forms[i];
					// If no enclosing form was found, form is null and this identity test never
					// matches, so null is returned.
					if (formItem.equals(form)) {
						Object[] cmds = formItem.getChildren();
						for (int j = 0; j < cmds.length; j++) {
							ActionCommandItem cmdItem = (ActionCommandItem) cmds[j];
							if (cmdItem.equals((Element) node))
								return cmdItem;
						}
					}
				}
				return null;
			}
			return null;
		}

		/**
		 * Pages and commands can be picked as actions; forms and the root can't.
		 */
		public boolean isActionObject(Object object) {
			if (object instanceof ActionCommandItem || object instanceof ActionTreeItem)
				return true;
			return false;
		}

		/**
		 * isValidModel treats a null model as valid, so a provider in scan mode is available
		 * whenever it has a module.
		 */
		public boolean isActionAvailable() {
			if (module == null || !isValidModel(model))
				return false;
			return true;
		}

		/**
		 * Null counts as valid; otherwise the page must hold a document that JsfComponentUtil
		 * recognises as a JSF page.
		 */
		public boolean isValidModel(IDOMModel model) {
			if (model == null)
				return true;
			Document doc = (Document) model.getDocument();
			if (doc == null)
				return false;
			return JsfComponentUtil.isJsfPage(doc);
		}

		/**
		 * Created on the first call and cached for the provider's life.
		 */
		public ILabelProvider getLabelProvider() {
			if (labelProvider == null) {
				labelProvider = new LabelProvider() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.ILabelProvider#getImage(java.
					 * lang.Object)
					 */
					public Image getImage(Object element) {
						// The image is chosen by item kind; anything else gets no image.
						if (element instanceof ActionCommandItem)
							return C2aPlugin.getPlugin().getImage("dialogs/c2a_jsf_action_button");
						else if (element instanceof ActionFormItem)
							return C2aPlugin.getPlugin().getImage("dialogs/c2a_jsf_action_form");
						else if (element instanceof ActionTreeItem)
							return C2aPlugin.getPlugin().getImage("dialogs/c2a_jsf_action_file_enable");
						return null;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.ILabelProvider#getText(java.
					 * lang.Object)
					 */
					public String getText(Object element) {
						if (element instanceof ActionItem)
							return ((ActionItem) element).getLabel();
						return null;
					}
				};
			}
			return labelProvider;
		}

		/**
		 * Created once and cached; every call delegates to the ActionItem methods, so the input
		 * passed to the viewer should be the root item from getInput.
		 */
		public ITreeContentProvider getContentProvider() {
			if (contentProvider == null) {
				contentProvider = new ITreeContentProvider() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.IContentProvider#dispose()
					 */
					public void dispose() {
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.IContentProvider#inputChanged
					 * (org.eclipse.jface.viewers.Viewer, java.lang.Object,
					 * java.lang.Object)
					 */
					public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.ITreeContentProvider#getElements
					 * (java.lang.Object)
					 */
					public Object[] getElements(Object element) {
						if (element instanceof ActionItem)
							return ((ActionItem) element).getChildren();
						return null;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.ITreeContentProvider#getChildren
					 * (java.lang.Object)
					 */
					public Object[] getChildren(Object parentElement) {
						if (parentElement instanceof ActionItem)
							return ((ActionItem) parentElement).getChildren();
						return null;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.ITreeContentProvider#getParent
					 * (java.lang.Object)
					 */
					public Object getParent(Object element) {
						if (element instanceof ActionItem)
							return ((ActionItem) element).getParent();
						return null;
					}

					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.viewers.ITreeContentProvider#hasChildren
					 * (java.lang.Object)
					 */
					public boolean hasChildren(Object element) {
						if (element instanceof ActionItem)
							return ((ActionItem) element).hasChildren();
						return false;
					}
				};
			}
			return contentProvider;
		}

		/**
		 * Only command and tree items produce an action string; forms and other objects give null.
		 */
		public String getActionString(Object element) {
			if (element instanceof ActionCommandItem)
				return ((ActionCommandItem) element).getActionString();
			else if (element instanceof ActionTreeItem)
				return ((ActionTreeItem) element).getActionString();
			return null;
		}

		/**
		 * Builds a one-entry tag list such as "h:inputText" from the page's JSF HTML prefix and
		 * returns the qualified ids of those inputs in the command's form; returns null if the
		 * prefix is undeclared or the element isn't a command item.
		 */
		public List getParameterString(Object element) {
			if (element instanceof ActionCommandItem) {
				ActionCommandItem item = (ActionCommandItem) element;
				Element command = item.getElement();
				if (command == null)
					return null;
				TaglibPrefixUtil pfxUtil = TaglibPrefixUtil.getMapperUtil(command.getOwnerDocument());
				String pfx = pfxUtil.getPrefixForUri("http://java.sun.com/jsf/html");
				if (pfx == null)
					return null;
				List inputList = new ArrayList();
				inputList.add(new StringBuilder(String.valueOf(pfx)).append(':').append("inputText").toString());

				return item.getInputIds(inputList);
			}
			return null;
		}

		/**
		 * Always returns null, whatever the string.
		 */
		public Object getActionObject(String actionString) {
			return null;
		}

		/**
		 * Disposes the current tree so self-opened models are released; safe to call repeatedly
		 * because rootItem is cleared.
		 */
		public void release() {
			if (rootItem != null) {
				rootItem.dispose();
				rootItem = null;
			}
		}

		public void setCooperativeType(boolean isTarget) {
			this.fIsTarget = isTarget;
		}

		/**
		 * True only on the source side and only for projects that DesignTimeUtil doesn't treat as
		 * WP portlet projects.
		 */
		public boolean isActionNameParameterAvailable() {
			return !fIsTarget && !DesignTimeUtil.isWPPortletProject(module);
		}

		/**
		 * On the target side of a project that isn't a WP portlet project this returns an empty
		 * string; in every other case it returns null.
		 */
		public String getRecommendedActionNameParameter() {
			return fIsTarget ? (!DesignTimeUtil.isWPPortletProject(module) ? "" : null) : null;
		}
	}

	public JSFActionProviderFactory() {
		super();
	}

	/**
	 * Returns null if there is no module. The same module and model, compared by identity, reuse
	 * the cached provider and only update its target flag. A non-JSF model returns null and leaves
	 * the old provider in place. Otherwise the old provider's tree is released before a new
	 * provider is cached.
	 */
	public ActionProvider getActionProvider(IVirtualComponent module, IDOMModel model, Object defaultInput, boolean isTarget) {
		if (module == null)
			return null;
		if (this.module == module && this.model == model && provider != null) {
			provider.setCooperativeType(isTarget);
			return provider;
		}
		if (model != null && isFactoryFor(model) == false)
			return null;
		if (provider != null)
			provider.release();
		provider = new JSFActionProvider(module, model, isTarget);
		this.module = module;
		this.model = model;
		return provider;
	}

	/**
	 * A null model is rejected here, unlike isValidModel; getActionProvider skips this check when
	 * the model is null.
	 */
	public boolean isFactoryFor(IDOMModel model) {
		if(model != null){
			Document doc = (Document)model.getDocument();
			if(doc != null && JsfComponentUtil.isJsfPage(doc)){
				return true; 
			}
			return false;
		}
		return false;
	}
}
