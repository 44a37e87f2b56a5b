package com.ibm.etools.mft.node;

import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNProject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shared UI helpers of the user-defined node tooling: the control factories of the node pages, the
 * known palette categories, icon loading and write access to files.
 */
public class UDNUIUtils {

	/** known category ids mapped to their names */
	public static HashMap<String, String> categoryIds = new HashMap<String, String>();

	/** known category names mapped to their ids */
	public static HashMap<String, String> categoryValues = new HashMap<String, String>();

	/** the known category names, sorted */
	public static List<String> categoryList = new ArrayList<String>();

	/**
	 * Collects the categories of the user-defined node projects in the workspace.
	 */
	public static void init() {
		categoryIds.clear();
		categoryValues.clear();
		categoryList.clear();
		for (UDNProject project : UDNManager.getUDNProjects().values()) {
			String id = project.getCategoryId();
			String name = project.getCategoryName();
			if (id == null || id.length() == 0)
				continue;
			if (name == null || name.length() == 0)
				name = id;
			if (categoryValues.containsKey(name))
				continue;
			categoryIds.put(id, name);
			categoryValues.put(name, id);
			categoryList.add(name);
		}
		Collections.sort(categoryList);
	}

	public static Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
		group.setText(text);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return group;
	}

	private static void createLabel(Composite parent, String text) {
		if (text != null) {
			Label label = new Label(parent, SWT.NONE);
			label.setText(text);
		}
	}

	public static Text createText(Composite parent, String label) {
		return createText(parent, label, (ModifyListener) null);
	}

	public static Text createText(Composite parent, String label, String value) {
		Text text = createText(parent, label);
		text.setText(value);
		return text;
	}

	public static Text createText(Composite parent, String label, ModifyListener listener) {
		createLabel(parent, label);
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (listener != null)
			text.addModifyListener(listener);
		return text;
	}

	public static Combo createCombo(Composite parent, String label, SelectionListener listener, int style) {
		createLabel(parent, label);
		Combo combo = new Combo(parent, style);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (listener != null)
			combo.addSelectionListener(listener);
		return combo;
	}

	private static Button createButton(Composite parent, String text, SelectionListener listener, int style) {
		Button button = new Button(parent, style);
		button.setText(text);
		if (listener != null)
			button.addSelectionListener(listener);
		return button;
	}

	public static Button createButton(Composite parent, String text, SelectionListener listener) {
		return createButton(parent, text, listener, SWT.PUSH);
	}

	public static Button createCheckBox(Composite parent, String text, SelectionListener listener) {
		return createButton(parent, text, listener, SWT.CHECK);
	}

	public static Button createRadio(Composite parent, String text, SelectionListener listener) {
		return createButton(parent, text, listener, SWT.RADIO);
	}

	/**
	 * Reads an icon into memory.
	 * 
	 * @param location
	 *            a URL (for example platform:/plugin/...) or a file system path
	 */
	public static InputStream getByteArrayInputStream(String location) throws IOException {
		InputStream in;
		try {
			in = new URL(location).openStream();
		} catch (java.net.MalformedURLException e) {
			in = new FileInputStream(location);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return new ByteArrayInputStream(out.toByteArray());
		} finally {
			in.close();
		}
	}

	/**
	 * Asks the workspace for write access to the files (checking them out of a team repository
	 * where needed).
	 * 
	 * @return true when the files may be changed
	 */
	public static boolean validateEdit(IFile[] files) {
		Display display = Display.getCurrent();
		Shell shell = display != null ? display.getActiveShell() : null;
		return ResourcesPlugin.getWorkspace().validateEdit(files, shell).isOK();
	}

	/**
	 * Text of a palette label: a translatable label reads its key from the palette model's
	 * palette.properties (the key itself when unset), a constant label gives its own text.
	 */
	public static String getTextBasedOnModel(com.ibm.etools.gef.emf.utility.AbstractString string,
			com.ibm.etools.mft.node.resource.PaletteModel model) {
		return getTextBasedOnModel(string, model, ""); //$NON-NLS-1$
	}

	/** As above; a missing label gives defaultText. */
	public static String getTextBasedOnModel(com.ibm.etools.gef.emf.utility.AbstractString string,
			com.ibm.etools.mft.node.resource.PaletteModel model, String defaultText) {
		if (string == null) {
			return defaultText;
		}
		if (string instanceof com.ibm.etools.gef.emf.utility.TranslatableString) {
			String key = ((com.ibm.etools.gef.emf.utility.TranslatableString) string).getKey();
			if (key == null) {
				return defaultText;
			}
			return model != null ? model.getProperty(key) : key;
		}
		String text = string.getStringValue();
		return text != null ? text : defaultText;
	}
}
