package com.ibm.etools.rsc.extensions.ui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;

/**
 * Shows and edits a column's data type for a vendor: the vendor's type names, and for the rendered type its size
 * details (the integer attributes length, precision and scale that the vendor's type carries), each a label (the
 * attribute's name) and a text field. The renderer works on its own copy of the type; an edit of a detail sets it
 * on that copy and sends SWT.Modify to the renderer's listeners.
 */
public class TypeRenderer extends Composite {
	private static final String[] SIZE_FEATURES = { "length", "precision", "scale" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private final SQLVendor domain;
	private Composite contents;
	private RDBPredefinedType renderedType;

	public TypeRenderer(Composite parent, int style, SQLVendor domain) {
		super(parent, style);
		this.domain = domain;
	}

	/** Creates the composite that holds the type's detail fields. */
	public Composite createContents() {
		contents = new Composite(this, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		contents.setLayout(layout);
		return contents;
	}

	/** The rendered names of the vendor's types, sorted. */
	public String[] getTypes() {
		List names = new ArrayList();
		SQLPrimitives set = domain == null ? null : domain.getDataTypeSet();
		if (set != null)
			for (Iterator i = set.getTypes().iterator(); i.hasNext();) {
				String name = ((RDBPredefinedType) i.next()).getRenderedString();
				if (name != null && !names.contains(name))
					names.add(name);
			}
		String[] result = (String[]) names.toArray(new String[names.size()]);
		Arrays.sort(result);
		return result;
	}

	/** Renders a copy of the type (a column's type is left as it is). */
	public void renderType(RDBPredefinedType type) {
		renderedType = type == null ? null : type.getCopy();
		showDetails();
	}

	/** Renders a copy of the vendor's type with that rendered name (nothing is rendered when the vendor has none). */
	public void renderType(String typeName) {
		RDBPredefinedType found = null;
		SQLPrimitives set = domain == null ? null : domain.getDataTypeSet();
		if (set != null)
			for (Iterator i = set.getTypes().iterator(); i.hasNext() && found == null;) {
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				if (typeName.equals(t.getRenderedString()))
					found = t;
			}
		renderType(found);
	}

	/** The type as rendered and edited (the renderer's copy). */
	public RDBPredefinedType getRenderedType() {
		return renderedType;
	}

	private void showDetails() {
		if (contents == null || contents.isDisposed())
			return;
		Control[] old = contents.getChildren();
		for (int i = 0; i < old.length; i++)
			old[i].dispose();
		if (renderedType != null)
			for (int i = 0; i < SIZE_FEATURES.length; i++) {
				final EStructuralFeature feature = renderedType.eClass().getEStructuralFeature(SIZE_FEATURES[i]);
				if (!(feature instanceof EAttribute) || !renderedType.eIsSet(feature))
					continue;
				new Label(contents, SWT.NONE).setText(feature.getName());
				final Text field = new Text(contents, SWT.SINGLE);
				field.setText(String.valueOf(renderedType.eGet(feature)));
				field.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				field.addListener(SWT.Modify, new Listener() {
					public void handleEvent(Event e) {
						try {
							renderedType.eSet(feature, Integer.valueOf(field.getText().trim()));
						} catch (NumberFormatException ex) {
							return; // not a number: the type keeps its value
						}
						Event modify = new Event();
						modify.widget = TypeRenderer.this;
						notifyListeners(SWT.Modify, modify);
					}
				});
			}
		contents.layout(true);
		layout(true);
	}
}
