/*
 * Lists the contents of a message set as a tree for selection wizards. A cache yields its
 * messages. A message yields the members of the complex type of the element declaration that the
 * message helper returns for it. Element declarations and group definitions yield the elements and
 * group definitions inside their model groups, and anonymous nested groups are flattened away.
 * getChildren serves a JFace viewer, while addChildren builds SWT tree items directly and adds an
 * empty child item wherever a node can expand. As getChildren runs it records each child against
 * the object it was listed under, so getParentForChild knows only the parents of objects already
 * listed; getParent itself always returns null.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.IMXSDImageProvider;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDImageProvider;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDTextProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Provides labels and objects for the wizards
 */
public class SFMMessageElementContentProvider extends MXSDTextProvider implements ILabelProvider,
		ITreeContentProvider, IPropertyChangeListener {
	/**
	 * Filled only by getChildren and its helpers. Keys are listed children. Values are the object
	 * they were listed under, or the resolved declaration for a type's group reference. A message
	 * whose children were listed maps to an empty string. A later listing of the same object
	 * overwrites its entry.
	 */
	private Hashtable<Object, Object> childToParentMap;
	private IMXSDImageProvider imageProvider = null;

	/**
	 * The provider is still built when loading fails. A NullPointerException is dropped silently,
	 * and any other exception is only printed.
	 */
	public SFMMessageElementContentProvider(IFile messageFile) {
		super();
		imageProvider = new MXSDImageProvider();
		childToParentMap = new Hashtable<Object, Object>();
		// Sets up the domain model that the next line loads the file into.
		this.initialize(new MXSDDomainModel(null));
		try {
			this.getDomainModel().loadModel(messageFile);
		} catch (NullPointerException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills one SWT item on demand. A cache gets one child item per message. A message, element or
	 * group gets items for the members that getChildren lists. Items holding any other data get
	 * nothing.
	 */
	public void addChildren(TreeItem parent) {
		Object obj = parent.getData();
		if (obj instanceof IMXSDCache) {
			for (Object child : getChildren(obj)) {
				// The cast holds because the cache branch of getChildren returns only MRMessage
				// objects.
				MRMessage message = (MRMessage) child;

				TreeItem item = new TreeItem(parent, SWT.NONE);
				item.setData(message);
				item.setText(message.getName());
				item.setImage(getImage(message));

				// This data-less placeholder makes the item expandable. Every message gets one
				// whether or not it has members.
				new TreeItem(item, SWT.NONE);
			}
		} else if (obj instanceof MRMessage || obj instanceof XSDElementDeclaration
				|| obj instanceof XSDModelGroupDefinition) {
			processChildren(parent, getChildren(obj));
		}
	}

	/**
	 * Chooses the child list by the type of data. Any type not handled here yields an empty array.
	 * Each call also refreshes the parent links in childToParentMap for the children it returns.
	 */
	@Override
	public Object[] getChildren(Object data) {
		List<Object> retval = new ArrayList<>();
		if (data instanceof IMXSDCache) {
			IMXSDCache cache = (IMXSDCache) data;

			List messages = cache.getMRMessages();
			List<MRMessage> mrmessages = new ArrayList<>();

			for (int i = 0; i < messages.size(); i++) {
				MRMessageCache messageCache = (MRMessageCache) messages.get(i);
				// Each message gets its own mapping root and domain, so every message is loaded
				// through a separate resource set.
				TransformMappingRoot root = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingRoot();
				TransformMappingDomain domain = new TransformMappingDomain();
				domain.setMappingRoot(root);

				// The search path uses whatever project getProject finds for data, which may be
				// null.
				URIConverter converter = new PluggableURIConverter(new WorkspaceSearchPath(getProject(data)));
				ResourceSet resourceSet = domain.getResourceSet();
				resourceSet.setURIConverter(converter);

				MRMessage message = messageCache.getMRMessageObject(resourceSet);
				mrmessages.add(message);
			}
			retval.addAll(mrmessages);
		}

		else if (data instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration) data;
			// data, not the resolved declaration, is recorded as the parent of the members found
			// in a model group.
			retval = processDeclaration(data, decl);
		} else if (data instanceof XSDModelGroupDefinition) {
			retval = new ArrayList<Object>();
			XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) data;
			// A group reference is replaced by its target so that the target's particles are
			// listed.
			groupDef = (XSDModelGroupDefinition) resolveReference(groupDef);

			processGroup(groupDef, groupDef.getModelGroup(), retval);
		} else if (data instanceof MRMessage) {
			MRMessage message = (MRMessage) data;
			XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			retval = this.processDeclaration(data, decl);
			// Marks the message as a root. Its parent lookup gives an empty string rather than
			// null, and that ends the ancestor walk one step later.
			childToParentMap.put(data, "");
		}
		return retval.toArray();
	}

	/**
	 * Walks upward through getParent until it reaches an IResource. Because getParent returns
	 * null, a non-resource argument ends the walk after one step with a null project. An IResource
	 * argument yields its own project.
	 */
	private IProject getProject(Object obj) {
		IProject p = null;
		Object parent = obj;

		while (!(parent instanceof IResource)) {
			if (parent == null) {
				break;
			}
			parent = getParent(parent);
		}
		if (parent != null) {
			IResource res = (IResource) parent;
			p = res.getProject();
		}
		return p;
	}

	/**
	 * Adds items only for element declarations and group definitions; other members are skipped.
	 */
	private void processChildren(TreeItem parent, Object[] members) {
		for (Object member : members) {
			if (member instanceof XSDElementDeclaration) {
				addChildDeclaration(parent, (XSDElementDeclaration) member);
			} else if (member instanceof XSDModelGroupDefinition) {
				addChildGroup(parent, (XSDModelGroupDefinition) member);
			}
		}
	}

	/**
	 * Appends the elements and group definitions of a model group to contents and records parent
	 * for each. Nested anonymous groups are descended into rather than listed. For example,
	 * sequence(a, choice(b, c)) under message M gives [a, b, c], each mapped to M. Element
	 * references are added unresolved, while group references are replaced by their targets.
	 */
	private void processGroup(Object parent, XSDModelGroup group, List<Object> contents) {
		List particles = group.getParticles();
		for (int i = 0; i < particles.size(); i++) {
			XSDParticle particle = (XSDParticle) particles.get(i);
			XSDParticleContent content = particle.getContent();
			if (content instanceof XSDModelGroup) {
				processGroup(parent, (XSDModelGroup) content, contents);
			} else if (content instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) content;
				groupDef = (XSDModelGroupDefinition) resolveReference(groupDef);
				contents.add(groupDef);
				childToParentMap.put(groupDef, parent);
			} else if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration decl = (XSDElementDeclaration) content;
				contents.add(decl);
				childToParentMap.put(decl, parent);
			}
		}
	}

	/**
	 * Resolves the declaration first, so an element reference lists its target's members. A
	 * complex type with a model group is flattened through processGroup. A complex type with a
	 * group reference yields just that resolved group definition. Simple types and any other
	 * complex type yield an empty list.
	 */
	private List<Object> processDeclaration(Object obj, XSDElementDeclaration decl) {
		List<Object> members = new ArrayList<>();
		decl = (XSDElementDeclaration) resolveReference(decl);
		if (decl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition typedef = (XSDComplexTypeDefinition) decl.getTypeDefinition();
			if (ComplexTypeDefinitionHelper.getInstance().hasXSDModelGroup(typedef)) {
				XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(typedef);
				processGroup(obj, group, members);
			} else if (ComplexTypeDefinitionHelper.getInstance().hasGroupRef(typedef)) {
				XSDModelGroupDefinition groupDef = ComplexTypeDefinitionHelper.getInstance().getGroupRef(typedef);
				groupDef = (XSDModelGroupDefinition) resolveReference(groupDef);
				members.add(groupDef);
				childToParentMap.put(groupDef, decl);
			}
		} else if (decl.getType() instanceof XSDSimpleTypeDefinition) {
		}
		return members;
	}

	/**
	 * Decides whether an item needs an expansion placeholder. An element counts when its complex
	 * type has a group reference, or a model group with contents. A model group counts when any
	 * particle is an element or a group definition, or is a nested group that itself has contents.
	 * Anything else gives false.
	 */
	private boolean hasContents(Object parent) {
		boolean hasChild = false;
		if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) resolveReference(parent);
			if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition typedef = (XSDComplexTypeDefinition) element.getTypeDefinition();
				if (ComplexTypeDefinitionHelper.getInstance().hasXSDModelGroup(typedef)) {
					XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(typedef);
					if (hasContents(group)) {
						hasChild = true;
					}
				} else if (ComplexTypeDefinitionHelper.getInstance().hasGroupRef(typedef)) {
					hasChild = true;
				}
			}
		} else if (parent instanceof XSDModelGroup) {
			List particles = ((XSDModelGroup) parent).getParticles();
			for (int i = 0; i < particles.size(); i++) {
				XSDParticle particle = (XSDParticle) particles.get(i);
				XSDParticleContent content = particle.getContent();
				if (content instanceof XSDModelGroup) {
					if (hasContents((XSDModelGroup) content)) {
						hasChild = true;
					}
				} else if (content instanceof XSDModelGroupDefinition) {
					hasChild = true;
				} else if (content instanceof XSDElementDeclaration) {
					hasChild = true;
				}
			}
			return hasChild;
		}
		return hasChild;
	}

	/**
	 * Answers only for objects already returned by getChildren. Otherwise it gives null.
	 */
	public Object getParentForChild(Object obj) {
		return childToParentMap.get(obj);
	}

	/**
	 * @see ITreeContentProvider#getParent
	 */
	@Override
	public Object getParent(Object element) {
		// Parent links are kept in childToParentMap and read through getParentForChild instead.
		return null;
	}

	/**
	 * Calls getChildren, so for a cache it loads every message again and rewrites the parent links
	 * of the children.
	 */
	public boolean isSelectable(Object element) {
		Object[] children = getChildren(element);
		if ((children != null) && (children.length > 0)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasChildren(Object element) {
		Object[] children = getChildren(element);
		if ((children != null) && (children.length > 0)) {
			// A node whose only listing starts with itself is treated as a leaf.
			if (children[0] != element) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// The viewer's roots are the children of its input; for a cache input these are its
		// messages.
		return getChildren(inputElement);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Image getImage(Object data) {
		Image retval = null;
		if (data instanceof IMXSDCache) {
			// Caches get the plugin's editor icon. The other supported types get their images from
			// imageProvider, and unsupported types get null.
			retval = MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/obj16/msgeditor_obj.gif").createImage();
		} else if (data instanceof MRMessage) {
			retval = imageProvider.getMessageImage((MRMessage) data);
		} else if (data instanceof XSDElementDeclaration) {
			retval = imageProvider.getElementDeclarationImage((XSDElementDeclaration) data);
		} else if (data instanceof XSDModelGroupDefinition) {
			retval = imageProvider.getModelGroupDefinitionImage((XSDModelGroupDefinition) data);
		}
		return retval;
	}

	/**
	 * Element references are labelled with the qualified name of the resolved
	 * declaration, other elements with their plain name, and messages with
	 * their message text.
	 */
	@Override
	public String getText(Object object) {
		if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) object;
			XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();

			String name = "";
			if (element.isElementDeclarationReference()) {
				name = resolvedElement.getQName(getRootSchema());
			} else {
				name = element.getName();
			}
			return name;
		} else if (object instanceof MRMessage) {
			return super.getMessageText(((MRMessage) object), false);
		}
		// Group definitions and any other objects fall back to the inherited labelling.
		return super.getText(object);
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// No property change ever requires a label to be refreshed.
		return false;
	}

	/**
	 * Maps element and group references to their targets. For a declaration that is not a
	 * reference, the EMF XSD model returns the declaration itself. Any other object is returned
	 * unchanged.
	 */
	private Object resolveReference(Object original) {
		Object retval = original;
		if (original instanceof XSDElementDeclaration) {
			retval = ((XSDElementDeclaration) original).getResolvedElementDeclaration();
		} else if (original instanceof XSDModelGroupDefinition) {
			retval = ((XSDModelGroupDefinition) original).getResolvedModelGroupDefinition();
		}
		return retval;
	}

	/**
	 * The label uses the member's own name, while the item data is the resolved declaration, so a
	 * later expansion lists the target's members. The original reference is kept under the
	 * "REFERENCE" key only when it differs from its target.
	 */
	private TreeItem addChildDeclaration(TreeItem parent, XSDElementDeclaration member) {
		TreeItem item = new TreeItem(parent, SWT.NONE);
		item.setText(member.getName());
		item.setImage(getImage(member));

		XSDElementDeclaration resolved = (XSDElementDeclaration) resolveReference(member);
		item.setData(resolved);

		if (hasContents(resolved)) {
			new TreeItem(item, SWT.NONE);
		}
		if (!member.equals(resolved)) {
			item.setData("REFERENCE", member);
		}
		return item;
	}

	/**
	 * The item data keeps the group definition as given, but the placeholder check and the image
	 * use its resolved target.
	 */
	private TreeItem addChildGroup(TreeItem parent, XSDModelGroupDefinition member) {
		TreeItem item = new TreeItem(parent, SWT.NONE);
		item.setData(member);
		item.setText(member.getName());
		XSDModelGroupDefinition groupDef2 = member;
		groupDef2 = (XSDModelGroupDefinition) resolveReference(groupDef2);
		if (hasContents(groupDef2.getModelGroup())) {
			new TreeItem(item, SWT.NONE);
		}
		item.setImage(getImage(groupDef2));
		return item;
	}

	/**
	 * Listener registration is ignored, so no label change events are ever sent.
	 */
	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}
}
