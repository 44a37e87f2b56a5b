/*
 * Supplies names and icons for the database, schema, table and view nodes of a JFace tree. Each
 * icon is loaded from the plugin on first request and cached per model class, so all elements of
 * one kind share a single Image. dispose releases every cached image, so the viewer must call it
 * once the tree is gone.
 */
package com.ibm.etools.msg.importer.dbm.pages;

import com.ibm.etools.msg.importer.dbm.DBMImporterPlugin;
import com.ibm.etools.msg.importer.dbm.DBMImporterPluginMessages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.datatools.modelbase.sql.tables.ViewTable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class TablesTreeLabelProvider implements ILabelProvider {

	/**
	 * Keyed by model Class rather than by element, so it holds at most four images: database,
	 * schema, view and table.
	 */
	protected Map<Object, Image> fImageCache;
	
	public TablesTreeLabelProvider() {
		fImageCache = new HashMap<>();
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
		// SWT images hold operating system resources that garbage collection does not free, so
		// each cached one is disposed explicitly here.
		for (Image image : fImageCache.values()) {
			image.dispose();
		}
	}

	@Override
	public Image getImage(Object element) {
		Image result = null;
		
		if (element instanceof Database) {
			Class<?> clazz = Database.class;
			Image image = (Image)fImageCache.get(clazz);
			if (image == null) {				
				ImageDescriptor imageDescriptor = DBMImporterPlugin.getInstance().
						getImageDescriptor("icons/full/obj16/rdb_database_obj.gif"); //$NON-NLS-1$
				image = imageDescriptor.createImage();
				fImageCache.put(clazz, image);
			}
			result = image;
		}
		else if (element instanceof Schema) {
			Object catalogObject = null;
			
			Class<?> clazz = Schema.class;
			Image image = (Image)fImageCache.get(clazz);
			if (image == null) {
				ImageDescriptor imageDescriptor = DBMImporterPlugin.getInstance().
						getImageDescriptor("icons/full/obj16/rdb_schema_obj.gif"); //$NON-NLS-1$
				image = imageDescriptor.createImage();
				fImageCache.put(clazz, image);
			}
			result = image;
		}
		else if (element instanceof Table) {
			Image image = null;
			Object tableObject = null;
			// A view is also a Table, so it is tested first; otherwise views would get the table
			// icon.
			if (element instanceof ViewTable) {
				Class<?> clazz = ViewTable.class;
				image = (Image)fImageCache.get(clazz);
				if (image == null) {
					ImageDescriptor imageDescriptor = DBMImporterPlugin.getInstance().
							getImageDescriptor("icons/full/obj16/rdb_view_obj.gif"); //$NON-NLS-1$
					image = imageDescriptor.createImage();
					fImageCache.put(clazz, image);
				}
			}
			else {
				Class<?> clazz = Table.class;
				image = (Image)fImageCache.get(clazz);
				if (image == null) {
					ImageDescriptor imageDescriptor = DBMImporterPlugin.getInstance().
							getImageDescriptor("icons/full/obj16/rdb_table_obj.gif"); //$NON-NLS-1$
					image = imageDescriptor.createImage();
					fImageCache.put(clazz, image);
				}
			}
			result = image;
		}
		
		// Elements of any other type get no icon.
		return result;
	}

	@Override
	public String getText(Object element) {
		// Elements of any other type get an empty label rather than null.
		String result = ""; //$NON-NLS-1$
		
		if (element instanceof Database) {
			result = ((Database)element).getName();
		}
		else if (element instanceof Schema) {
			result = ((Schema)element).getName();
		}
		else if (element instanceof Table) {
			result = ((Table)element).getName();
			if (element instanceof ViewTable) {
				// A view named V1 is shown as "V1" followed by a space and the localized view
				// marker.
				result += " " + DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_TableView; //$NON-NLS-1$
			}
		}
		return result;
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Labels never depend on element properties, so property changes never force a label
		// refresh.
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

}
