/*
 * Backs a JFace tree viewer and a properties view over the dialog tree. getText and
 * getPropertySource unwrap a DataTreeObject to its data, then a NextMacroScreen to its screen, so
 * a next-screen entry shows and edits the same model object as the screen itself. Only
 * DataTreeObject nodes have children; anything else is a leaf. A new property source is built on
 * each request, and every real edit reports through firePropertyChange to the listeners kept in
 * this provider.
 */
package com.ibm.etools.terminal.macro;

import java.util.Collection;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Labels, children and property sources for the items of the dialog tree (DataTreeObject nodes built by
 * DialogTreeObjectWrapper over the macro model). Property edits are written to the model object and announced
 * to the registered listeners with the edited object as source.
 */
public class DialogTreeItemProvider extends LabelProvider implements ITreeContentProvider, IPropertySourceProvider {

	private final ListenerList<IPropertyChangeListener> listeners = new ListenerList<>();

	public DialogTreeItemProvider() {
		super();
	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		// ListenerList uses equality by default, so adding the same listener twice registers it
		// only once.
		listeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		listeners.remove(l);
	}

	protected void firePropertyChange(Object source, String property, Object oldValue, Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(source, property, oldValue, newValue);
		// Iteration runs over a snapshot, so a listener added or removed during a notification
		// does not change the current pass.
		for (IPropertyChangeListener l : listeners)
			l.propertyChange(event);
	}

	public String getText(Object source) {
		if (source instanceof DataTreeObject)
			source = ((DataTreeObject) source).getData();
		if (source instanceof DialogTreeObjectWrapper.NextMacroScreen)
			source = ((DialogTreeObjectWrapper.NextMacroScreen) source).getScreen();
		if (source instanceof DialogTreeObjectWrapper.NextScreensWrapper)
			return "Next Screens";
		if (source instanceof DialogTreeObjectWrapper.MacroActionsWrapper)
			return "Actions";
		if (source instanceof DialogTreeObjectWrapper.MacroScreensWrapper)
			return "Screens";
		if (source instanceof EObject) {
			EObject o = (EObject) source;
			// A model class without a "name" feature, or with that feature unset, is labelled with
			// its EClass name instead.
			EStructuralFeature name = o.eClass().getEStructuralFeature("name");
			Object value = name == null ? null : o.eGet(name);
			return value != null ? value.toString() : o.eClass().getName();
		}
		// A null element gets an empty label rather than failing.
		return source == null ? "" : source.toString();
	}

	/**
	 * An array or collection input is used as the root elements as it stands; a single
	 * DataTreeObject input shows its children as the roots.
	 */
	public Object[] getElements(Object input) {
		if (input instanceof Object[])
			return (Object[]) input;
		if (input instanceof Collection)
			return ((Collection<?>) input).toArray();
		return getChildren(input);
	}

	public Object[] getChildren(Object parent) {
		if (parent instanceof DataTreeObject && ((DataTreeObject) parent).getChildren() != null)
			return ((DataTreeObject) parent).getChildren();
		return new Object[0];
	}

	public Object getParent(Object element) {
		return element instanceof DataTreeObject ? ((DataTreeObject) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		// Goes through getChildren, so a DataTreeObject with null or empty children shows no
		// expand arrow.
		return getChildren(element).length > 0;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public IPropertySource getPropertySource(Object object) {
		if (object instanceof DataTreeObject)
			object = ((DataTreeObject) object).getData();
		if (object instanceof DialogTreeObjectWrapper.NextMacroScreen)
			object = ((DialogTreeObjectWrapper.NextMacroScreen) object).getScreen();
		// Wrapper nodes and other non-EObject data get null, so the properties view shows nothing
		// for them.
		return object instanceof EObject ? new ModelPropertySource((EObject) object) : null;
	}

	/** The single-valued data attributes of a model object; edits are converted from text by the attribute's type. */
	private class ModelPropertySource implements IPropertySource {
		private final EObject object;

		ModelPropertySource(EObject object) {
			this.object = object;
		}

		public Object getEditableValue() {
			return object;
		}

		public IPropertyDescriptor[] getPropertyDescriptors() {
			java.util.List<IPropertyDescriptor> list = new java.util.ArrayList<>();
			for (EAttribute a : object.eClass().getEAllAttributes()) {
				if (a.isMany())
					continue;
				// A plain PropertyDescriptor has no cell editor, so attributes that cannot be
				// changed are shown read-only.
				PropertyDescriptor d = a.isChangeable() ? new TextPropertyDescriptor(a.getName(), a.getName())
						: new PropertyDescriptor(a.getName(), a.getName());
				list.add(d);
			}
			return list.toArray(new IPropertyDescriptor[list.size()]);
		}

		private EAttribute attribute(Object id) {
			// Descriptor ids are attribute names, so the id is looked up by name; a reference or
			// an unknown name gives null.
			EStructuralFeature f = object.eClass().getEStructuralFeature(String.valueOf(id));
			return f instanceof EAttribute ? (EAttribute) f : null;
		}

		public Object getPropertyValue(Object id) {
			EAttribute a = attribute(id);
			Object v = a == null ? null : object.eGet(a);
			// The value is null whenever a is null, so the cast is reached only for a real
			// attribute; an unset or null value is shown as "".
			return v == null ? "" : EcoreUtil.convertToString((EDataType) a.getEType(), v);
		}

		public boolean isPropertySet(Object id) {
			EAttribute a = attribute(id);
			return a != null && object.eIsSet(a);
		}

		public void resetPropertyValue(Object id) {
			EAttribute a = attribute(id);
			if (a == null)
				return;
			Object old = object.eGet(a);
			object.eUnset(a);
			// The value is read again after eUnset, so listeners receive the attribute's default
			// value rather than null.
			firePropertyChange(object, a.getName(), old, object.eGet(a));
		}

		public void setPropertyValue(Object id, Object value) {
			EAttribute a = attribute(id);
			if (a == null || !a.isChangeable())
				return;
			Object old = object.eGet(a);
			// The editor hands back text, which is parsed by the attribute's data type; for
			// example "24" becomes the Integer 24 for an int attribute.
			Object nv = EcoreUtil.createFromString((EDataType) a.getEType(), String.valueOf(value));
			// Committing an unchanged value neither writes to the model nor notifies listeners.
			if (old == null ? nv == null : old.equals(nv))
				return;
			object.eSet(a, nv);
			firePropertyChange(object, a.getName(), old, nv);
		}
	}
}
